/** Stand-in for Minecraft's ItemUsageContext: a player using a stack on the top face of a block. */
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1799 stack;
    private final class_2338 pos;

    public class_1838(class_1657 player, class_1799 stack, class_2338 pos) {
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public class_1937 method_8045() { return player.method_37908(); }
    public class_1657 method_8036() { return player; }
    public class_2338 method_8037() { return pos; }
    public class_1799 method_8041() { return stack; }
}
