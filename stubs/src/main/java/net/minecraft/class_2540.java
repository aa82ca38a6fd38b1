/** Stand-in for Minecraft's PacketByteBuf: its bytes in a Netty ByteBuf. */
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 copy() { return new class_2540(buf.copy()); }

    public void writeInt(int value) { buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }
    public void writeByte(int value) { buf.writeByte(value); }
    public byte readByte() { return buf.readByte(); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int here, while Minecraft writes a VarInt and caps the
        // length.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_19772() { return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString(); }
}
