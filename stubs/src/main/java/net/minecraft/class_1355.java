/** Stand-in for Minecraft's GoalSelector: runs goals by priority, one goal for each control. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    /** Stops running goals that should not go on or lost their controls, starts idle ones that can, ticks the running ones. */
    public void tick() {
        EnumSet<class_1352.class_4134> taken = EnumSet.noneOf(class_1352.class_4134.class);
        for (Entry entry : goals) {
            boolean free = Collections.disjoint(taken, entry.goal.getControls());
            if (entry.running && (!free || !entry.goal.method_6266())) {
                entry.running = false;
                entry.goal.method_6270();
            } else if (!entry.running && free && entry.goal.method_6264()) {
                entry.running = true;
                entry.goal.method_6269();
            }
            if (entry.running) {
                taken.addAll(entry.goal.getControls());
                entry.goal.method_6268();
            }
        }
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
