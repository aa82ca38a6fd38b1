/** Stand-in for Minecraft's SimpleNamedScreenHandlerFactory: a handler factory with a title. */
package net.minecraft;

public class class_747 implements class_1270 {
    private final class_1270 factory;
    public final class_2561 name;

    public class_747(class_1270 factory, class_2561 name) {
        this.factory = factory;
        this.name = name;
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) { return factory.createMenu(syncId, inventory, player); }
}
