/** Stand-in for Minecraft's PlayerEntity: an inventory, chat on standard output and the open screen handler. */
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public class_1703 currentScreenHandler;
    private int syncId;

    public class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }

    @Override
    public class_1799 method_6047() { return inventory.field_7547.get(inventory.selectedSlot); }

    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[chat] " + message.getString()); }

    /**
     * Prints instead of spawning an item entity in the world as Minecraft does, and returns
     * nothing where Minecraft returns that entity.
     */
    public void method_7328(class_1799 stack, boolean retainOwnership) { System.out.println("[drop] " + stack); }

    public OptionalInt method_17355(class_747 factory) {
        currentScreenHandler = factory.createMenu(++syncId, inventory, this);
        System.out.println("[screen] " + factory.name.getString());
        return OptionalInt.of(syncId);
    }

    public void method_17354(int syncId, class_1916 offers, int levelProgress, int experience, boolean leveled, boolean refreshable) {
        for (int i = 0; i < offers.size(); i++) System.out.println("  offer " + i + ": " + offers.get(i));
    }
}
