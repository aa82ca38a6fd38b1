/*
 * Passes speed and pauseWhenIdle to the superclass and keeps the NpcEntity as npc.
 */
package com.quaviro.entity;

/**
 * NPC 的近战攻击目标。
 */
public class NpcMeleeAttackGoal extends net.minecraft.class_1366 {

    private final NpcEntity npc;

    public NpcMeleeAttackGoal(NpcEntity mob, double speed, boolean pauseWhenIdle) {
        super(mob, speed, pauseWhenIdle);
        this.npc = mob;
    }
}
