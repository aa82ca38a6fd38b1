/** Stand-in for Fabric API's ClientPlayNetworking: in one process, a packet goes straight to the server's receiver. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { return RECEIVERS.put(channel, handler) == null; }

    public static void send(class_2960 channel, class_2540 buf) { ServerPlayNetworking.receive(channel, buf); }

    /** Hands a copy of the server's packet to the client's receiver. */
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        // Runs at once, on this thread, with a null sender, unlike Fabric.
        if (handler != null) handler.receive(class_310.method_1551(), new class_634(), buf.copy(), null);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
