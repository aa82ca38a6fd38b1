/** Stand-in for Fabric API's ServerPlayNetworking: in one process, a packet goes straight to the other side's receiver. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { return RECEIVERS.put(channel, handler) == null; }

    /**
     * Ignores player: the one client gets every packet, unlike Fabric.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) { ClientPlayNetworking.receive(channel, buf); }

    /** Hands a copy of the client's packet to the server's receiver. */
    public static void receive(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null) handler.receive(client.server, client.player, new class_3244(), buf.copy(), null);
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
