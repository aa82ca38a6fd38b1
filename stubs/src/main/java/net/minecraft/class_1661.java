/** Stand-in for Minecraft's PlayerInventory: 36 main slots, the selected hotbar slot being the main hand. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int selectedSlot;
    private final class_1657 player;

    public class_1661(class_1657 player) { this.player = player; }

    /** Fills matching stacks up to 64, then empty slots; false when the stack does not fit. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 && (slot.method_7909() != stack.method_7909() || !Objects.equals(slot.nbt, stack.nbt))) continue;
                if (pass == 1) {
                    if (!slot.method_7960()) continue;
                    slot = new class_1799(stack.method_7909(), 0);
                    slot.nbt = stack.nbt;
                    field_7547.set(i, slot);
                }
                int moved = Math.min(64 - slot.count, stack.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        return stack.method_7960();
    }

    public void method_7398(class_1799 stack) {
        if (!method_7394(stack)) player.method_7328(stack, false);
    }
}
