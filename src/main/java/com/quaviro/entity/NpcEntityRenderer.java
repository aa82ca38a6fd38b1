/*
 * Client-only renderer for NpcEntity. It draws the entity with a model baked from one layer, then
 * adds a held-item layer and an armour layer built from two further layers. Each entity's texture
 * is chosen through NpcSkin.
 */
package com.quaviro.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NpcEntityRenderer extends net.minecraft.class_922<NpcEntity, net.minecraft.class_572<NpcEntity>> {

    public NpcEntityRenderer(net.minecraft.class_5617.class_5618 ctx) {
        super(ctx, new net.minecraft.class_572<>(ctx.method_32167(net.minecraft.class_5602.field_27577)), 0.5F);
        // 手持物品层
        this.method_4046(new net.minecraft.class_989<>(this, ctx.method_43338()));
        net.minecraft.class_970<NpcEntity, net.minecraft.class_572<NpcEntity>, net.minecraft.class_8136<NpcEntity>> armor =
                new net.minecraft.class_970<>(this,
                        new net.minecraft.class_8136<>(ctx.method_32167(net.minecraft.class_5602.field_27579)),
                        new net.minecraft.class_8136<>(ctx.method_32167(net.minecraft.class_5602.field_27580)),
                        net.minecraft.class_310.method_1551().method_1554());
        this.method_4046(armor);
    }

    @Override
    public net.minecraft.class_2960 method_3931(NpcEntity entity) {
        // Goes through NpcSkin.getTexture, which sanitizes the name first, so a null or
        // unrecognised skin renders with the 666 texture.
        return NpcSkin.getTexture(entity.getSkin());
    }
}
