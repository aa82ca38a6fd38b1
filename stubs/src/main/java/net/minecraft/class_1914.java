/** Stand-in for Minecraft's TradeOffer: what the player pays and what it gets. */
package net.minecraft;

public class class_1914 {
    public final class_1799 firstBuy, secondBuy, sell;

    /**
     * Uses, experience and price multiplier are dropped; Minecraft keeps them.
     */
    public class_1914(class_1799 firstBuy, class_1799 secondBuy, class_1799 sell, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuy = firstBuy;
        this.secondBuy = secondBuy;
        this.sell = sell;
    }

    @Override
    public String toString() { return firstBuy + (secondBuy.method_7960() ? "" : " + " + secondBuy) + " -> " + sell; }
}
