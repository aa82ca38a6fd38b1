/*
 * Makes an allied NPC follow its owner. The goal may start or continue only while the NPC is
 * allied and its owner exists, is alive and is farther away than startDistance. Each tick the NPC
 * looks at the owner and re-paths toward it every 10 ticks, and stopping halts navigation.
 */
package com.quaviro.entity;

import java.util.EnumSet;

/**
 * 与主人保持距离跟随。
 */
public class FollowOwnerGoal extends net.minecraft.class_1352 {

    private final NpcEntity npc;
    private final double speed;
    private final float startDistance; // 超过此距离开始跟随
    private final float minDistance;
    private net.minecraft.class_1657 owner;
    private int updateTimer;

    public FollowOwnerGoal(NpcEntity npc, double speed, float startDistance, float minDistance) {
        this.npc = npc;
        this.speed = speed;
        this.startDistance = startDistance;
        this.minDistance = minDistance;
        this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (npc.getState() != NpcEntity.STATE_ALLIED) return false;
        owner = npc.getOwner();
        if (owner == null || !owner.method_5805()) return false;
        // Comparing squared distances skips a square root: with startDistance 10, an owner 11
        // blocks away gives 121 > 100, so following starts.
        return npc.method_5858(owner) > (double) this.startDistance * this.startDistance;
    }

    @Override
    public boolean method_6266() {
        return this.method_6264();
    }

    @Override
    public void method_6269() {
        this.updateTimer = 0;
    }

    @Override
    public void method_6268() {
        this.npc.method_5988().method_6226(this.owner, 10.0F, 10.0F);
        // Starting the goal zeroes the timer, so the first tick drops it below zero and paths at
        // once; after that it re-paths every 10 ticks.
        if (--this.updateTimer <= 0) {
            this.updateTimer = 10;
            this.npc.method_5942().method_6335(this.owner, this.speed);
        }
    }

    @Override
    public void method_6270() {
        this.npc.method_5942().method_6340();
    }
}
