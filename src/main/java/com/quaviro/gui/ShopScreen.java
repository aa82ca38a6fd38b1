/*
 * Client-side shop list. Init turns each ShopEntry into one button labelled with the item's
 * display name, count and one or two prices, resolving names through the item registry, and adds a
 * close button below the list. Clicking an entry sends its list index to the server as a buy
 * action. Render draws a title and hint above the list using the same layout formula as init.
 */
package com.quaviro.gui;

import com.quaviro.network.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

/**
 * NPC 商店界面：显示商品列表，玩家点击后用标价的货币购买。
 */
public class ShopScreen extends net.minecraft.class_437 {

    /**
     * An empty currency2 means a single-currency price, and price2 is then left out of the label.
     */
    public record ShopEntry(String itemId, int price, int count, String currency, String currency2, int price2) {}

    private final int npcId;
    private final String npcName;
    private final List<ShopEntry> items;

    public ShopScreen(int npcId, String npcName, List<ShopEntry> items) {
        super(net.minecraft.class_2561.method_43470("商店"));
        this.npcId = npcId;
        this.npcName = npcName;
        this.items = items;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // Centres the column of 26-pixel rows around cy-20: with 3 items and height 240, cy is
        // 120, startY is 61, the rows sit at 61, 87 and 113, and the close button at 147.
        int startY = cy - 20 - this.items.size() * 13;
        for (int i = 0; i < this.items.size(); i++) {
            ShopEntry entry = this.items.get(i);
            net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(
                    new net.minecraft.class_2960(entry.itemId()));
            String itemName = item.method_7848().getString();
            String price = entry.price() + " " + nameOf(entry.currency())
                    + (entry.currency2().isEmpty() ? "" : " + " + entry.price2() + " " + nameOf(entry.currency2()));

            int y = startY + i * 26;
            // The lambda needs an effectively final copy of the loop index.
            int index = i;
            this.method_37063(net.minecraft.class_4185.method_46430(
                            net.minecraft.class_2561.method_43470("§e" + itemName + " §7x" + entry.count() + " §a" + price),
                            b -> buyItem(index))
                    .method_46434(cx - 120, y, 240, 20).method_46431());
        }

        int closeY = startY + this.items.size() * 26 + 8;
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("关闭"),
                b -> this.method_25419()).method_46434(cx - 50, closeY, 100, 20).method_46431());
    }

    private static String nameOf(String itemId) {
        return net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(itemId)).method_7848().getString();
    }

    /**
     * Sends the list position rather than the item id, so it only has meaning against an item list
     * in the same order.
     */
    private void buyItem(int index) {
        net.minecraft.class_2540 buf = PacketByteBufs.create();
        buf.writeInt(this.npcId);
        buf.writeByte(ModNetworking.ACTION_BUY_ITEM);
        buf.writeInt(index);
        ClientPlayNetworking.send(ModNetworking.GUI_ACTION, buf);
    }

    @Override
    public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Repeats init's startY formula to place the title 28 and the hint 12 pixels above the
        // first row, so both formulas must change together.
        context.method_27534(this.field_22793,
                net.minecraft.class_2561.method_43470("§l§e" + this.npcName + " 的商店"),
                this.field_22789 / 2, this.field_22790 / 2 - 20 - this.items.size() * 13 - 28, 0xFFFFFF);
        context.method_27534(this.field_22793,
                net.minecraft.class_2561.method_43470("§7点击商品购买"),
                this.field_22789 / 2, this.field_22790 / 2 - 20 - this.items.size() * 13 - 12, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
