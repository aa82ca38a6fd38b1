/*
 * Builds the server-to-client packets that open an NPC's dialogue or shop screen, and registers
 * the server receiver that decodes client GUI actions and dispatches them to NPC and quest logic.
 * Each outgoing packet is written field by field into a byte buffer, so its write order is the
 * wire format the client reader must follow. Incoming actions are decoded on the network thread,
 * then run through server.execute so entity lookup and state changes happen on the server thread.
 * Take, submit, ally and release end by resending the dialogue packet so the client refreshes.
 */
package com.quaviro.network;

import com.quaviro.entity.NpcEntity;
import com.quaviro.quest.QuestData;
import com.quaviro.quest.QuestType;

import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ModNetworking {

    public static final class_2960 OPEN_GUI = new class_2960("quaviro", "open_gui");
    public static final class_2960 SHOP_GUI = new class_2960("quaviro", "shop_gui");

    /** Server &rarr; client: open the shop list for an NPC. */
    public static void sendShopGui(class_3222 player, NpcEntity npc) {
        // Shop packet layout: entity id, display name, entry count, then six fields per entry in a
        // fixed order.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(npc.method_5628());
        buf.method_10814(npc.method_16914() ? npc.method_5797().getString() : "NPC");
        class_2499 items = npc.getShopItems();
        buf.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            buf.method_10814(entry.method_10558("item"));
            buf.writeInt(entry.method_10550("price"));
            buf.writeInt(entry.method_10550("count"));
            // A missing currency key falls back to the emerald id, while currency2 and price2 are
            // written exactly as read from the entry.
            buf.method_10814(entry.method_10545("currency") ? entry.method_10558("currency") : "minecraft:emerald");
            buf.method_10814(entry.method_10558("currency2"));
            buf.writeInt(entry.method_10550("price2"));
        }
        ServerPlayNetworking.send(player, SHOP_GUI, buf);
    }
    public static final class_2960 GUI_ACTION = new class_2960("quaviro", "gui_action");

    /** client -> server actions carried in {@link #GUI_ACTION}. */
    public static final int ACTION_TALK = 0;
    public static final int ACTION_TAKE = 1;
    public static final int ACTION_SUBMIT = 2;
    public static final int ACTION_ALLY = 3;
    public static final int ACTION_RELEASE = 4;
    public static final int ACTION_PLACE_BLOCK = 5;
    public static final int ACTION_OPEN_SHOP = 6;
    /**
     * ACTION_BUY_ITEM is the only action whose packet carries a trailing int, the shop entry
     * index.
     */
    public static final int ACTION_BUY_ITEM = 7;

    /**
     * Shared by the dialogue packet and the talk action to pick flavour lines.
     */
    private static final Random RANDOM = new Random();

    private ModNetworking() {
    }

    /** Server -> client: open the NPC dialogue GUI. */
    public static void sendOpenGui(class_3222 player, NpcEntity npc) {
        // Recompute first so a collect quest reports the player's current inventory count rather
        // than a stale stored value.
        QuestData.updateProgress(npc, player);
        QuestType quest = npc.getQuest();
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(npc.method_5628());
        // Custom name if set, otherwise "NPC".
        buf.method_10814(npc.method_16914()
                ? npc.method_5797().getString() : "NPC");
        // writeByte keeps only the low 8 bits of the state value.
        buf.writeByte(npc.getState());
        buf.method_10814(quest.getName());
        buf.method_10814(quest.getDescription());
        buf.writeBoolean(QuestData.isQuestTaken(npc, player));
        buf.writeInt(QuestData.getProgress(npc, player));
        buf.writeInt(quest.getAmount());
        // Each dialogue packet carries a freshly chosen flavour line, so reopening the screen can
        // show a different one.
        buf.method_10814(QuestData.FLAVOR_LINES[RANDOM.nextInt(QuestData.FLAVOR_LINES.length)]);
        buf.writeInt(npc.getLevel());
        buf.writeInt(npc.getXp());
        ServerPlayNetworking.send(player, OPEN_GUI, buf);
    }

    /** Register server-side handling of client-reported GUI actions. */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(GUI_ACTION, (server, player, handler, buf, sender) -> {
            // Read order must mirror the client's writer: int id, byte action, then the index only
            // for buys; reading it for other actions would read past the packet.
            int entityId = buf.readInt();
            int action = buf.readByte();
            int buyIndex = action == ACTION_BUY_ITEM ? buf.readInt() : 0;
            // Resolve the NPC on the server thread.
            server.execute(() -> {
                class_1297 entity = player.method_37908().method_8469(entityId);
                // Unknown ids, or entities that are not NPCs, drop the action silently.
                if (!(entity instanceof NpcEntity npc)) {
                    return;
                }
                switch (action) {
                    case ACTION_TALK -> {
                        String line = QuestData.FLAVOR_LINES[RANDOM.nextInt(QuestData.FLAVOR_LINES.length)];
                        player.method_7353(class_2561.method_43470("§e[NPC] " + line), false);
                    }
                    case ACTION_TAKE -> {
                        QuestData.takeQuest(player, npc);
                        // Resend so the client sees the taken flag and starting progress.
                        sendOpenGui(player, npc);
                    }
                    case ACTION_SUBMIT -> {
                        QuestData.submitQuest(player, npc);
                        sendOpenGui(player, npc);
                    }
                    case ACTION_ALLY -> {
                        // Refresh the GUI either way so the player sees the result.
                        if (npc.getState() == NpcEntity.STATE_NEUTRAL) {
                            // Allying is accepted only from the neutral state.
                            npc.setAllied(player);
                            player.method_7353(class_2561.method_43470("§a[NPC] " + npc.method_5477().getString()
                                    + " 已成为你的盟友！"), false);
                        }
                        sendOpenGui(player, npc);
                    }
                    case ACTION_RELEASE -> {
                        // Release requires the NPC to be allied and its owner to be this same
                        // player object, compared by reference.
                        if (npc.getState() == NpcEntity.STATE_ALLIED && npc.getOwner() == player) {
                            npc.release();
                            player.method_7353(class_2561.method_43470("§e[NPC] 你已解除与 "
                                    + npc.method_5477().getString() + " 的结盟。"), false);
                        }
                        sendOpenGui(player, npc);
                    }
                    case ACTION_PLACE_BLOCK -> {
                        // No GUI refresh here; the outcome is reported only through a chat
                        // message.
                        if (npc.placeBlock()) {
                            player.method_7353(class_2561.method_43470("§a[NPC] " + npc.method_5477().getString()
                                    + " 放置了方块"), false);
                        } else {
                            player.method_7353(class_2561.method_43470(
                                    "§c[NPC] 无法放置方块！需要手持方块且前方有空位"), false);
                        }
                    }
                    case ACTION_OPEN_SHOP -> npc.openTradeGui(player);
                    case ACTION_BUY_ITEM -> {
                        // The index comes straight from the packet, and buyItem's boolean picks
                        // the success or failure message.
                        if (npc.buyItem(player, buyIndex)) {
                            player.method_7353(class_2561.method_43470("§a[NPC] 购买成功！"), false);
                        } else {
                            player.method_7353(class_2561.method_43470("§c[NPC] 购买失败！货币不足或商品无效"), false);
                        }
                    }
                    // Unrecognised action codes are ignored.
                    default -> {
                    }
                }
            });
        });
    }
}
