/** Stand-in for Minecraft's Merchant. */
package net.minecraft;

public interface class_1915 {
    void method_8259(class_1657 customer);
    class_1916 method_8264();
    void method_8261(class_1916 offers);
    void method_8262(class_1914 offer);
    void method_8258(class_1799 stack);
    int method_19269();
    void method_19271(int experience);
    boolean method_19270();
    class_3414 method_18010();
    boolean method_38069();
}
