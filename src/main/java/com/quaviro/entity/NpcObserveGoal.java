/*
 * Idle look-around behaviour. A countdown decides when the NPC next observes. For a random number
 * of ticks it then keeps aiming at one fixed point: either a point taken from a player found with
 * range 8.0, or a random spot around itself. Each start resets the countdown, and observing ends
 * early once method_5968 returns non-null.
 */
package com.quaviro.entity;

import java.util.EnumSet;

/**
 * 空闲时偶尔"东张西望"，模拟观察周围环境。
 * 附近有玩家时有一定几率看向玩家。
 */
public class NpcObserveGoal extends net.minecraft.class_1352 {

    private final NpcEntity npc;
    private double lookX;
    private double lookY;
    private double lookZ;
    private int observeTimer;
    private int nextObserveTicks;

    public NpcObserveGoal(NpcEntity npc) {
        this.npc = npc;
        this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18406));
        // The first wait is 60 plus a random offset from method_43048(120).
        this.nextObserveTicks = 60 + npc.method_6051().method_43048(120);
    }

    @Override
    public boolean method_6264() {
        // While any of these checks holds, the countdown does not decrease, so the wait resumes
        // where it left off.
        if (npc.method_5968() != null || npc.method_5942().method_23966() || npc.method_5765()) {
            return false;
        }
        // 定时触发
        if (--this.nextObserveTicks > 0) return false;
        // Once the countdown reaches zero it stays at or below zero until method_6269 resets it.
        return true;
    }

    @Override
    public boolean method_6266() {
        return this.observeTimer > 0 && npc.method_5968() == null;
    }

    @Override
    public void method_6269() {
        this.observeTimer = 40 + npc.method_6051().method_43048(60);
        // The next wait, 120 plus a bound-240 draw, is longer than the observation, 40 plus a
        // bound-60 draw.
        this.nextObserveTicks = 120 + npc.method_6051().method_43048(240);

        // 选择观察目标：附近玩家（一半几率），否则随机方向
        net.minecraft.class_243 lookTarget = findLookTarget();
        this.lookX = lookTarget.field_1352;
        this.lookY = lookTarget.field_1351;
        this.lookZ = lookTarget.field_1350;
    }

    @Override
    public void method_6268() {
        observeTimer--;
        // Re-aims each tick at the same stored point, so a chosen player who moves is not
        // followed.
        npc.method_5988().method_20248(lookX, lookY, lookZ);
    }

    @Override
    public void method_6270() {
        // Zeroed so that method_6266 reports false after an early stop.
        this.observeTimer = 0;
    }

    private net.minecraft.class_243 findLookTarget() {
        // 找附近玩家
        net.minecraft.class_1657 nearby = npc.method_37908().method_18460(npc, 8.0D);
        // This is a roughly even chance when a player is found. Otherwise, including when nobody
        // is near, a random direction is used.
        if (nearby != null && npc.method_6051().method_43057() < 0.5F) {
            return nearby.method_33571();
        }

        // 随机观察方向
        double angle = npc.method_6051().method_43058() * Math.PI * 2;
        // The horizontal radius runs from 2 to 7. For example, angle 0 with a draw of 0.5 gives
        // dist 4.5 and an offset of (4.5, y, 0).
        double dist = 2.0 + npc.method_6051().method_43058() * 5.0;
        return npc.method_33571().method_1031(
                Math.cos(angle) * dist,
                npc.method_6051().method_43058() * 1.5 - 0.2, // y 偏移 -0.2 ~ +1.3
                Math.sin(angle) * dist
        );
    }
}
