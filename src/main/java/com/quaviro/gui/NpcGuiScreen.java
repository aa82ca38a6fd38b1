/*
 * Client-side NPC dialog. The constructor takes a snapshot of the NPC's name, state, quest and
 * level data, and init lays out action buttons in a three-column grid. Render draws the text lines
 * above the buttons and enables take or submit depending on whether the quest is taken. Every
 * button except close sends the NPC id and an action code to the server through sendAction, while
 * close only shuts the screen.
 */
package com.quaviro.gui;

import com.quaviro.entity.NpcEntity;
import com.quaviro.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

/**
 * GUI 风格对话界面。
 * 显示 NPC 名称、状态标签、任务信息、等级等，按钮操作通过网络包发回服务端。
 */
public class NpcGuiScreen extends net.minecraft.class_437 {

    /**
     * All displayed data is a fixed snapshot passed in at construction, and button presses only
     * send packets without ever changing these fields.
     */
    private final int npcId;
    private final String npcName;
    private final byte npcState;
    private final String questName;
    private final String questDesc;
    private final boolean questTaken;
    private final int progress;
    private final int total;
    private final String flavor;
    private final int npcLevel;
    private final int npcXp;

    /**
     * Kept as fields so render can toggle their active flags each frame.
     */
    private net.minecraft.class_4185 takeButton;
    private net.minecraft.class_4185 submitButton;

    public NpcGuiScreen(int npcId, String npcName, byte npcState, String questName, String questDesc,
                        boolean questTaken, int progress, int total, String flavor,
                        int npcLevel, int npcXp) {
        super(net.minecraft.class_2561.method_43470("NPC 对话"));
        this.npcId = npcId;
        this.npcName = npcName;
        this.npcState = npcState;
        this.questName = questName;
        this.questDesc = questDesc;
        this.questTaken = questTaken;
        this.progress = progress;
        this.total = total;
        this.flavor = flavor;
        this.npcLevel = npcLevel;
        this.npcXp = npcXp;
    }

    @Override
    protected void method_25426() {
        // The three 100-wide columns at cx-154, cx-50 and cx+54 leave 4-pixel gaps; with width
        // 320, cx is 160 and the columns start at x 6, 110 and 214. Rows sit at cy+5, +30 and +55,
        // below the text drawn in render.
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // 第一行按钮：对话 / 接取 / 提交
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("对话"),
                b -> sendAction(ModNetworking.ACTION_TALK)).method_46434(cx - 154, cy + 5, 100, 20).method_46431());

        this.takeButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("接取任务"),
                b -> sendAction(ModNetworking.ACTION_TAKE)).method_46434(cx - 50, cy + 5, 100, 20).method_46431());

        this.submitButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("提交任务"),
                b -> sendAction(ModNetworking.ACTION_SUBMIT)).method_46434(cx + 54, cy + 5, 100, 20).method_46431());

        // 第二行按钮：放置方块 / 商店
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("放置方块"),
                b -> sendAction(ModNetworking.ACTION_PLACE_BLOCK)).method_46434(cx - 50, cy + 30, 100, 20).method_46431());

        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("§6商店"),
                b -> sendAction(ModNetworking.ACTION_OPEN_SHOP)).method_46434(cx + 54, cy + 30, 100, 20).method_46431());

        // 第三行按钮：结盟 / 解除结盟 / 关闭
        if (this.npcState == NpcEntity.STATE_ALLIED) {
            this.method_37063(net.minecraft.class_4185.method_46430(
                    net.minecraft.class_2561.method_43470("§c解除结盟"),
                    b -> sendAction(ModNetworking.ACTION_RELEASE)).method_46434(cx - 154, cy + 55, 100, 20).method_46431());
        } else {
            this.method_37063(net.minecraft.class_4185.method_46430(
                    net.minecraft.class_2561.method_43470("§a结盟"),
                    b -> sendAction(ModNetworking.ACTION_ALLY)).method_46434(cx - 154, cy + 55, 100, 20).method_46431());
        }

        // Closes locally without sending any action.
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("关闭"),
                b -> this.method_25419()).method_46434(cx + 54, cy + 55, 100, 20).method_46431());
    }

    @Override
    public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
        // 绘制背景
        this.method_25420(context);

        // 标题（居中）
        String stateLabel = switch (this.npcState) {
            // §a and §c are Minecraft colour codes for green and red, and any state other than
            // allied or enemy gets no label.
            case NpcEntity.STATE_ALLIED -> " §a[盟友]";
            case NpcEntity.STATE_ENEMY -> " §c[敌对]";
            default -> "";
        };
        context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("§l" + this.npcName + stateLabel),
                this.field_22789 / 2, this.field_22790 / 2 - 100, 0xFFFFFF);

        // 风味文本
        context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("§7" + this.flavor),
                this.field_22789 / 2, this.field_22790 / 2 - 80, 0xFFFFFF);

        // 任务名
        context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("§e[任务] " + this.questName),
                this.field_22789 / 2, this.field_22790 / 2 - 58, 0xFFFFFF);

        // 任务描述
        String desc = this.questTaken
                ? "§a任务进行中：" + this.questDesc + " §7(" + this.progress + "/" + this.total + ")"
                : "§e" + this.questDesc + " §7(" + this.progress + "/" + this.total + ")";
        // Both branches show progress/total, such as 2/5, and only the prefix and colour depend on
        // questTaken.
        context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470(desc),
                this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFFFFFF);

        // 等级与经验
        int needed = this.npcLevel * 50;
        // The XP needed is shown as level times 50, so level 3 reads, for example, 40/150 XP.
        context.method_27534(this.field_22793,
                net.minecraft.class_2561.method_43470("§7Lv." + this.npcLevel + "  " + this.npcXp + "/" + needed + " XP"),
                this.field_22789 / 2, this.field_22790 / 2 - 22, 0xFFFFFF);

        // 按钮状态
        this.takeButton.field_22763 = !this.questTaken;
        // Take is enabled only before the quest is taken and submit only after; both flags are set
        // every frame.
        this.submitButton.field_22763 = this.questTaken;

        // Called last so the widgets draw over the text, using the active flags just set.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The packet is an int NPC id followed by one byte action; writeByte keeps only the low 8
     * bits, so action codes must fit in a byte. ShopScreen's purchase packet uses the same prefix
     * and adds an int.
     */
    private void sendAction(int action) {
        net.minecraft.class_2540 buf = PacketByteBufs.create();
        buf.writeInt(this.npcId);
        buf.writeByte(action);
        ClientPlayNetworking.send(ModNetworking.GUI_ACTION, buf);
    }
}
