/** Stand-in for Minecraft's MerchantScreenHandler: takes offers for the player. */
package net.minecraft;

public class class_1728 extends class_1703 {
    private final class_1661 inventory;
    private final class_1915 merchant;

    public class_1728(int syncId, class_1661 inventory, class_1915 merchant) {
        this.inventory = inventory;
        this.merchant = merchant;
    }

    /** Takes the payment for offer N from the inventory, gives the stack sold and calls the merchant's trade; false when it can't be paid. */
    public boolean trade(int index) {
        class_1914 offer = merchant.method_8264().get(index);
        if (count(offer.firstBuy) < offer.firstBuy.method_7947() || count(offer.secondBuy) < offer.secondBuy.method_7947()) return false;
        take(offer.firstBuy);
        take(offer.secondBuy);
        inventory.method_7398(offer.sell.method_7972());
        merchant.method_8262(offer);
        return true;
    }

    private int count(class_1799 price) {
        int count = 0;
        for (class_1799 stack : inventory.field_7547) if (stack.method_31574(price.method_7909())) count += stack.method_7947();
        return count;
    }

    private void take(class_1799 price) {
        int left = price.method_7947();
        for (class_1799 stack : inventory.field_7547) {
            int taken = stack.method_31574(price.method_7909()) ? Math.min(left, stack.method_7947()) : 0;
            stack.method_7934(taken);
            left -= taken;
        }
    }

    @Override
    public void onClosed() { merchant.method_8259(null); }
}
