/*
 * Client entry point: registers the NPC renderer and two global receivers, one opening the NPC
 * dialogue screen and one opening the shop screen. Each receiver reads every field from the buffer
 * inside the network callback, in the order the server writes them. It then schedules the screen
 * through client.execute, using only the copied locals, so the deferred task never touches the
 * buffer.
 */
package com.quaviro;

import com.quaviro.entity.ModEntities;
import com.quaviro.entity.NpcEntityRenderer;
import com.quaviro.gui.NpcGuiScreen;
import com.quaviro.gui.ShopScreen;
import com.quaviro.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/** 客户端入口：注册 NPC 渲染器，并在收到服务端的包时打开对话与商店界面。 */
@Environment(EnvType.CLIENT)
public class QuaviroClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.NPC, NpcEntityRenderer::new);

        // 字段顺序与 ModNetworking.sendOpenGui 写入的一致
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OPEN_GUI, (client, handler, buf, responseSender) -> {
            // Eleven fields are read in wire order; reordering any read misreads every field after
            // it.
            int npcId = buf.readInt();
            String npcName = buf.method_19772();
            byte npcState = buf.readByte();
            String questName = buf.method_19772();
            String questDesc = buf.method_19772();
            boolean questTaken = buf.readBoolean();
            int progress = buf.readInt();
            int total = buf.readInt();
            String flavor = buf.method_19772();
            int npcLevel = buf.readInt();
            int npcXp = buf.readInt();
            client.execute(() -> client.method_1507(new NpcGuiScreen(npcId, npcName, npcState, questName, questDesc,
                    questTaken, progress, total, flavor, npcLevel, npcXp)));
        });

        // 字段顺序与 ModNetworking.sendShopGui 写入的一致
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SHOP_GUI, (client, handler, buf, responseSender) -> {
            int npcId = buf.readInt();
            String npcName = buf.method_19772();
            // The entry count comes first, and the loop reads that many entries; a count of zero
            // or less opens the shop with an empty list.
            int size = buf.readInt();
            List<ShopScreen.ShopEntry> items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so each entry is read as string, int,
                // int, string, string, int, exactly in the order written here.
                items.add(new ShopScreen.ShopEntry(buf.method_19772(), buf.readInt(), buf.readInt(),
                        buf.method_19772(), buf.method_19772(), buf.readInt()));
            }
            client.execute(() -> client.method_1507(new ShopScreen(npcId, npcName, items)));
        });
    }
}
