/*
 * Runs a player-facing NPC mob whose state (neutral, allied to one player, or hostile to one
 * player), skin, level, XP and item-id equipment slots live in tracked data, with the related
 * player held as a UUID. Each server tick turns that state into behaviour: it awards XP for kills,
 * picks a combat target, teleports to the owner and heals the owner. A right-click either makes
 * the NPC target the player, moves held armor into a string slot, or hands off to QuestData and
 * ModNetworking to open a GUI. The shop is a list of NBT compounds that both buyItem and the trade
 * offers in method_8264 read. Everything is written to NBT and read back, and the default shop and
 * level-based stats are rebuilt on load.
 */
package com.quaviro.entity;

import com.quaviro.network.ModNetworking;
import com.quaviro.quest.QuestData;
import com.quaviro.quest.QuestRegistry;
import com.quaviro.quest.QuestType;

import java.util.OptionalInt;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1915;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Implements class_1915 so openTradeGui can show the shop through a class_1728 trade screen; the
 * merchant methods are near the end of the class.
 */
public class NpcEntity extends class_1314 implements class_1915 {
    /**
     * Raw values of the STATE tracked byte. getState, updateNameColor and the combat logic compare
     * against them, and save/load writes the byte unchanged, so renumbering them changes how
     * stored NPCs read back.
     */
    public static final byte STATE_NEUTRAL = 0;
    public static final byte STATE_ALLIED = 1;
    public static final byte STATE_ENEMY = 2;

    /**
     * Shared by all NPCs; used only to pick a name and a skin when the NPC spawns.
     */
    private static final class_5819 RANDOM = class_5819.method_43053();

    // ── Name Pool ──
    private static final String[] NPC_NAMES = {
        "林晓薇", "王铁柱", "苏婉清", "陈阿贵", "李秋月",
        "赵大锤", "孙小雅", "周文远", "吴翠花", "郑天成"
    };

    // ── Synced Data ──
    private static final class_2940<String> SKIN = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);
    /**
     * Each string slot holds an item registry id, and an empty string means nothing is equipped
     * (see getEquipmentFromSlot).
     */
    private static final class_2940<Byte> STATE = class_2945.method_12791(NpcEntity.class, class_2943.field_13319);
    private static final class_2940<String> EQUIPMENT = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);
    /**
     * LEVEL starts at 1 and XP counts progress toward the next level; addXp moves XP into LEVEL in
     * steps of level * 50.
     */
    private static final class_2940<Integer> LEVEL = class_2945.method_12791(NpcEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> XP = class_2945.method_12791(NpcEntity.class, class_2943.field_13327);
    /**
     * Armor ids are read by getEquipmentFromSlot and written when a player equips armor in
     * method_5992.
     */
    private static final class_2940<String> HELMET = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);
    private static final class_2940<String> CHESTPLATE = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);
    private static final class_2940<String> LEGGINGS = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);
    private static final class_2940<String> BOOTS = class_2945.method_12791(NpcEntity.class, class_2943.field_13326);

    /**
     * Chosen lazily by getQuest; null or empty means no quest has been picked yet.
     */
    private String questId;
    /**
     * Owner for an allied NPC, or the player it fights for an enemy one. It is stored as a UUID
     * and looked up again on each getOwner call, so it survives saves even while that player is
     * away.
     */
    private java.util.UUID ownerUuid;
    /**
     * Per-player quest compounds keyed by method_5845, created on demand by getQuestFor. The field
     * is final, so method_5749 merges loaded data into it rather than replacing it.
     */
    private final class_2487 quests = new class_2487();
    /**
     * Each element is a compound with item, currency, price and count, plus optional
     * currency2/price2. An element's list position is the index used by buyItem and
     * removeShopItem.
     */
    private class_2499 shopItems = new class_2499();
    /**
     * Player currently trading; method_8264 reads it to decide the owner discount.
     */
    private class_1657 customer;

    public NpcEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Every tracked key must get its default here before it is read or set. The empty strings mean
     * empty slots, and level 1 with 0 XP is the starting point that addXp expects.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(SKIN, NpcSkin.DEFAULT_SKIN);
        this.field_6011.method_12784(STATE, STATE_NEUTRAL);
        this.field_6011.method_12784(EQUIPMENT, "");
        this.field_6011.method_12784(LEVEL, 1);
        this.field_6011.method_12784(XP, 0);
        this.field_6011.method_12784(HELMET, "");
        this.field_6011.method_12784(CHESTPLATE, "");
        this.field_6011.method_12784(LEGGINGS, "");
        this.field_6011.method_12784(BOOTS, "");
    }

    /**
     * Sets health to 20 and attack damage to 4, the two attributes updateStats later rescales by
     * level, plus two further base values.
     */
    public static class_5132.class_5133 createNpcAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23721, 4.0);
    }

    /**
     * Both checks must pass: a reading at pos taken with method_22335 must exceed 8, and the block
     * directly below pos must pass method_26206 for its top face.
     */
    public static boolean canSpawnNaturally(class_1299<NpcEntity> type, net.minecraft.class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return world.method_22335(pos, 0) > 8 && world.method_8320(pos.method_10074()).method_26206(world, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win when goals compete, so the NPC's melee goal at 1 overrides following
        // the owner at 2, and wandering and looking around only run when nothing above them is
        // active.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new NpcMeleeAttackGoal(this, 1.2D, true));
        this.field_6201.method_6277(2, new FollowOwnerGoal(this, 0.8D, 8.0F, 3.0F));
        this.field_6201.method_6277(3, new NpcObserveGoal(this));
        this.field_6201.method_6277(4, new class_1379(this, 0.7D, 12));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 12.0F, 0.05F));
        this.field_6201.method_6277(6, new class_1361(this, NpcEntity.class, 8.0F, 0.05F));
        this.field_6201.method_6277(7, new class_1376(this));
    }

    @Override
    public class_1315 method_5943(net.minecraft.class_5425 world, net.minecraft.class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, net.minecraft.class_2487 entityNbt) {
        // Only spawns with reason field_16459 get a random name, a visible name tag and a random
        // skin, and an existing custom name is never overwritten.
        if (spawnReason == class_3730.field_16459 && this.method_5797() == null) {
            this.method_5665(class_2561.method_43470(NPC_NAMES[RANDOM.method_43048(NPC_NAMES.length)]));
            this.method_5880(true);
            this.setSkin(NpcSkin.SKINS.get(RANDOM.method_43048(NpcSkin.SKINS.size())));
        }
        // Other spawn reasons leave the list empty here; getShopItems or method_5749 fills it
        // later.
        if (spawnReason == class_3730.field_16459 && this.shopItems.isEmpty()) {
            setupDefaultShop();
        }
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }

    /**
     * Appends eight entries. Six are priced in emeralds, one sells an emerald for iron ingots, and
     * one needs both gold ingots and lapis. Every caller checks that the list is empty first, so
     * the entries are never added twice.
     */
    private void setupDefaultShop() {
        addShopItem("minecraft:stone", 1, 16);
        addShopItem("minecraft:iron_ingot", 3, 4);
        addShopItem("minecraft:diamond", 5, 1);
        addShopItem("minecraft:bread", 1, 4);
        addShopItem("minecraft:golden_apple", 10, 1);
        addShopItem("minecraft:ender_pearl", 5, 1);
        addShopItem("minecraft:emerald", "minecraft:iron_ingot", 4, 1);
        addShopItem("minecraft:diamond", "minecraft:gold_ingot", 2, "minecraft:lapis_lazuli", 4, 1);
    }

    /**
     * Returns the live list, so callers that change it change the shop. Because an empty list is
     * refilled here, removing every entry brings the defaults back on the next read.
     */
    public class_2499 getShopItems() {
        if (shopItems.isEmpty()) setupDefaultShop();
        return shopItems;
    }

    public void addShopItem(String itemId, int price, int count) {
        addShopItem(itemId, "minecraft:emerald", price, null, 0, count);
    }

    public void addShopItem(String itemId, String currencyId, int price, int count) {
        addShopItem(itemId, currencyId, price, null, 0, count);
    }

    /**
     * The second currency is stored only when its id is non-empty and price2 > 0, so the overloads
     * above create single-currency entries. Example: addShopItem("minecraft:stone", 1, 16) stores
     * item=stone, currency=emerald, price=1, count=16. Ids are not checked here; readers skip or
     * reject ids that resolve to air.
     */
    public void addShopItem(String itemId, String currencyId, int price, String currencyId2, int price2, int count) {
        class_2487 item = new class_2487();
        item.method_10582("item", itemId);
        item.method_10582("currency", currencyId);
        item.method_10569("price", price);
        if (currencyId2 != null && !currencyId2.isEmpty() && price2 > 0) {
            item.method_10582("currency2", currencyId2);
            item.method_10569("price2", price2);
        }
        item.method_10569("count", count);
        shopItems.add(item);
    }

    /**
     * Out-of-range indices are ignored. A removal shifts every later entry down by one, so any
     * index held elsewhere now points at the next item.
     */
    public void removeShopItem(int index) {
        if (index >= 0 && index < shopItems.size()) {
            shopItems.method_10536(index);
        }
    }

    /**
     * Uses two passes over the main inventory (field_7547): the first only counts and the second
     * deducts, so a failed check leaves the inventory untouched. It uses the listed prices
     * directly; the 85% owner price exists only in the offers from method_8264.
     */
    public boolean buyItem(class_1657 player, int index) {
        if (index < 0 || index >= shopItems.size()) return false;
        class_2487 entry = shopItems.method_10602(index);
        String itemId = entry.method_10558("item");
        int price = entry.method_10550("price");
        int count = entry.method_10550("count");
        String currencyId = entry.method_10545("currency") ? entry.method_10558("currency") : "minecraft:emerald";
        // An absent price2 reads as 0, so single-currency entries need nothing of the second
        // currency.
        int price2 = entry.method_10550("price2");

        net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(itemId));
        net.minecraft.class_1792 currency = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(currencyId));
        // currency2 stays null without a currency2 key, so no stack matches it and currency2Count
        // stays 0, which satisfies price2 = 0.
        net.minecraft.class_1792 currency2 = entry.method_10545("currency2") ? net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(entry.method_10558("currency2"))) : null;
        if (item == net.minecraft.class_1802.field_8162 || currency == net.minecraft.class_1802.field_8162) return false;

        int currencyCount = 0, currency2Count = 0;
        for (net.minecraft.class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == currency) {
                currencyCount += stack.method_7947();
            }
            if (stack.method_7909() == currency2) currency2Count += stack.method_7947();
        }
        // Example: a price of 3 emeralds with stacks of 2 and 5 gives a total of 7, which passes.
        // The deduction then empties the first stack, leaving 1 to pay, and takes 1 from the
        // second stack, leaving 4.
        if (currencyCount < price || currency2Count < price2) return false;

        int toDeduct = price, toDeduct2 = price2;
        for (net.minecraft.class_1799 stack : player.method_31548().field_7547) {
            // Stops early once both remainders reach zero, so later stacks are not touched.
            if (toDeduct <= 0 && toDeduct2 <= 0) break;
            if (stack.method_7909() == currency) {
                int deduct = Math.min(stack.method_7947(), toDeduct);
                stack.method_7934(deduct);
                toDeduct -= deduct;
            }
            if (stack.method_7909() == currency2) {
                int deduct = Math.min(stack.method_7947(), toDeduct2);
                stack.method_7934(deduct);
                toDeduct2 -= deduct;
            }
        }

        net.minecraft.class_1799 buyStack = new net.minecraft.class_1799(item, count);
        // If the insert reports failure, the stack goes to method_7328 instead, so a full
        // inventory does not lose the purchase.
        if (!player.method_31548().method_7394(buyStack)) {
            player.method_7328(buyStack, false);
        }
        return true;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Only a neutral NPC with no stored quests, level at most 1 and farther than 128 blocks
        // away (distance squared above 16384) qualifies. Allying, a hostile state, any quest data
        // or a gained level keeps it.
        return this.getState() == STATE_NEUTRAL && this.quests.method_33133() && this.field_6011.method_12789(LEVEL) <= 1 && distanceSquared > 128.0 * 128.0;
    }

    @Override
    public void method_5773() {
        // Server-side only. checkTargetDeath must run before updateCombatTarget, because the
        // latter replaces the target and the dead mob would be gone before its XP was counted.
        // checkTeleport runs after targeting so that it sees the new target.
        if (!this.method_37908().field_9236) {
            checkTargetDeath();
            updateCombatTarget();
            checkTeleport();
            checkHeal();
        }
        super.method_5773();
    }

    /**
     * XP is awarded only for a dead class_1588 within 3 blocks (distance squared below 9). Any
     * other dead class_1588 target is cleared without XP. A dead target of another type returns
     * early and is left for updateCombatTarget.
     */
    private void checkTargetDeath() {
        net.minecraft.class_1309 target = this.method_5968();
        if (target == null || target.method_5805()) return;
        if (!(target instanceof net.minecraft.class_1588)) return;
        if (this.method_5858(target) < 9.0) {
            addXp(getXpForMob((net.minecraft.class_1588) target));
        }
        this.method_5980(null);
    }

    /**
     * Only an allied NPC without a target teleports, and only when the owner is more than 32
     * blocks away (squared 1024). It lands on the owner's exact coordinates.
     */
    private void checkTeleport() {
        if (this.getState() != STATE_ALLIED || this.method_5968() != null) return;
        class_1657 owner = getOwner();
        if (owner == null) return;
        if (this.method_5858(owner) > 32.0 * 32.0) {
            this.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        }
    }

    private void checkHeal() {
        // field_6012 advances each tick, so this runs at most once every 100 ticks. It heals the
        // owner by 2 only when the owner is hurt and within 5 blocks (squared 25), then shows 3
        // particles above the owner's head.
        if (this.getState() != STATE_ALLIED || this.field_6012 % 100 != 0) return;
        class_1657 owner = getOwner();
        if (owner == null || owner.method_6032() >= owner.method_6063() || this.method_5858(owner) > 5.0 * 5.0) return;
        owner.method_6025(2.0f);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11201,
                    owner.method_23317(), owner.method_23318() + owner.method_17682() + 0.5, owner.method_23321(),
                    3, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Looks up the mob's registry id; any type not listed gives 5. Example: a creeper gives 15.
     */
    private int getXpForMob(net.minecraft.class_1588 mob) {
        String id = class_7923.field_41177.method_10221(mob.method_5864()).toString();
        return switch (id) {
            case "minecraft:zombie", "minecraft:zombie_villager", "minecraft:husk" -> 10;
            case "minecraft:skeleton", "minecraft:stray" -> 10;
            case "minecraft:creeper" -> 15;
            case "minecraft:spider", "minecraft:cave_spider" -> 8;
            case "minecraft:enderman" -> 20;
            case "minecraft:witch" -> 12;
            case "minecraft:blaze" -> 18;
            case "minecraft:ghast" -> 25;
            default -> 5;
        };
    }

    /**
     * Example: at level 1 with 40 XP, gaining 15 gives 55, which reaches 50, so the NPC reaches
     * level 2 with 5 XP left. The next threshold is then 100, which stops the loop. A large gain
     * can pass several levels, and each step rescales stats and messages the owner.
     */
    private void addXp(int amount) {
        int currentXp = this.field_6011.method_12789(XP);
        int level = this.field_6011.method_12789(LEVEL);
        int newXp = currentXp + amount;
        int needed = level * 50;
        while (newXp >= needed) {
            newXp -= needed;
            level++;
            this.field_6011.method_12778(LEVEL, level);
            updateStats();
            class_1657 owner = getOwner();
            if (owner != null) {
                owner.method_7353(class_2561.method_43470("§a[NPC] " + this.method_5477().getString() + " 升级到 Lv." + level + "!"), false);
            }
            needed = level * 50;
        }
        this.field_6011.method_12778(XP, newXp);
    }

    /**
     * Health base is 20 + 2 per level above 1 and damage base is 4 + 0.5 per level above 1; level
     * 5 gives 28 and 6.0. Current health is only lowered to the new maximum and never raised, so
     * levelling up does not heal.
     */
    private void updateStats() {
        int level = this.field_6011.method_12789(LEVEL);
        net.minecraft.class_1324 healthAttr = this.method_5996(class_5134.field_23716);
        net.minecraft.class_1324 damageAttr = this.method_5996(class_5134.field_23721);
        if (healthAttr != null) healthAttr.method_6192(20 + (level - 1) * 2);
        if (damageAttr != null) damageAttr.method_6192(4.0 + (level - 1) * 0.5);
        if (this.method_6032() > this.method_6063()) this.method_6033(this.method_6063());
    }

    public int getLevel() { return this.field_6011.method_12789(LEVEL); }
    public int getXp() { return this.field_6011.method_12789(XP); }

    /**
     * Runs every tick and overrides targets set elsewhere. A neutral NPC never keeps a target. An
     * allied NPC takes the living class_1588 nearest its owner inside a box reaching 16 blocks out
     * from the owner, and only if that mob is also within 16 blocks of the NPC. An enemy NPC
     * chases its recorded player while that player is alive and within 64 blocks.
     */
    private void updateCombatTarget() {
        byte state = this.getState();
        if (state == STATE_ALLIED) {
            class_1657 owner = getOwner();
            if (owner == null || !owner.method_5805()) {
                this.method_5980(null);
                return;
            }
            java.util.List<net.minecraft.class_1588> hostiles = this.method_37908().method_8390(
                    net.minecraft.class_1588.class,
                    new net.minecraft.class_238(owner.method_24515()).method_1014(16.0),
                    net.minecraft.class_1309::method_5805);
            net.minecraft.class_1588 nearest = hostiles.stream()
                    .min(java.util.Comparator.comparingDouble(h -> h.method_5858(owner)))
                    .orElse(null);
            if (nearest != null && nearest.method_5858(this) < 16.0 * 16.0) {
                this.method_5980(nearest);
            } else {
                this.method_5980(null);
            }
        } else if (state == STATE_ENEMY) {
            class_1657 owner = getOwner();
            if (owner != null && owner.method_5805() && owner.method_5858(this) < 64.0 * 64.0) {
                this.method_5980(owner);
            } else {
                this.method_5980(null);
            }
        } else {
            this.method_5980(null);
        }
    }

    @Override
    public boolean method_5643(net.minecraft.class_1282 source, float amount) {
        // State changes only when super accepted the damage and the source's attacker is a player.
        if (super.method_5643(source, amount)) {
            net.minecraft.class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1657 player) {
                // Hits from the allied owner don't turn the NPC hostile
                if (this.getState() == STATE_ALLIED && this.isDiscountFor(player)) {
                    return true;
                }
                // An already-hostile NPC keeps its recorded player, so hits from a second player
                // do not retarget it. An allied NPC hit by anyone but its owner switches to
                // hostile toward that player.
                if (this.getState() != STATE_ENEMY) {
                    this.setEnemy(player);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The client side returns at once and the off-hand call is ignored, so each click is handled
     * once on the server with the main hand. After that the branches are checked in order: enemy
     * state, held armor, then the GUI.
     */
    public net.minecraft.class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) return class_1269.method_29236(true);
        if (hand != class_1268.field_5808) return class_1269.method_29236(this.method_37908().field_9236);

        // ── Hostile: player clicks to attack ──
        if (this.getState() == STATE_ENEMY) {
            this.method_5980(player);
            player.method_7353(class_2561.method_43470("§c[NPC] " + this.method_5477().getString() + " 对你充满敌意！"), false);
            return class_1269.method_29236(false);
        }

        // ── Item interaction: equip armor ──
        net.minecraft.class_1799 stack = player.method_6047();
        if (stack.method_7909() instanceof net.minecraft.class_1738 armorItem) {
            String itemId = net.minecraft.class_7923.field_41178.method_10221(armorItem).toString();
            // Read before the setter below overwrites the slot id, so this is the piece being
            // replaced.
            net.minecraft.class_1799 oldArmor = this.getEquipmentFromSlot(armorItem.method_7685());
            switch (armorItem.method_7685()) {
                case field_6169 -> this.setHelmet(itemId);
                case field_6174 -> this.setChestplate(itemId);
                case field_6172 -> this.setLeggings(itemId);
                case field_6166 -> this.setBoots(itemId);
                // Armor for any other slot returns before anything is consumed.
                default -> { return class_1269.method_29236(false); }
            }
            stack.method_7934(1);
            // The armor it replaces goes back to the player
            if (!oldArmor.method_7960() && !player.method_31548().method_7394(oldArmor)) player.method_7328(oldArmor, false);
            player.method_7353(class_2561.method_43470("§a[NPC] " + npcName() + " 穿上了 " + armorItem.method_7848().getString()), false);
            return class_1269.method_29236(false);
        }

        // ── Regular interaction: open GUI ──
        if (player instanceof class_3222 serverPlayer) {
            // Quest progress is updated before the GUI packet is sent. Only a class_3222 player
            // reaches either call.
            QuestData.updateProgress(this, serverPlayer);
            ModNetworking.sendOpenGui(serverPlayer, this);
        }
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    /**
     * Falls back to "NPC" when there is no custom name. A custom name may carry the color prefix
     * added by updateNameColor.
     */
    private String npcName() {
        return this.method_16914() ? this.method_5797().getString() : "NPC";
    }

    // ── Equipment: main hand comes from the synced equipment id ──
    @Override
    public net.minecraft.class_1799 method_6047() {
        // Each call builds a new stack from the EQUIPMENT id, so changes to the returned stack are
        // not kept; only setEquipment changes what is held.
        return this.getEquipmentFromSlot(net.minecraft.class_1304.field_6173);
    }

    /**
     * Unknown slots, empty ids, ids that resolve to air, and any exception while resolving the id
     * all give the shared empty stack, so callers never see null.
     */
    public net.minecraft.class_1799 getEquipmentFromSlot(net.minecraft.class_1304 slot) {
        String equipId = switch (slot) {
            case field_6169 -> this.getHelmet();
            case field_6174 -> this.getChestplate();
            case field_6172 -> this.getLeggings();
            case field_6166 -> this.getBoots();
            case field_6173 -> this.getEquipment();
            default -> "";
        };
        if (equipId == null || equipId.isEmpty()) return net.minecraft.class_1799.field_8037;
        try {
            net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(equipId));
            if (item != net.minecraft.class_1802.field_8162) {
                return new net.minecraft.class_1799(item);
            }
        } catch (Exception ignored) {}
        return net.minecraft.class_1799.field_8037;
    }

    @Override
    public net.minecraft.class_1799 method_6118(net.minecraft.class_1304 slot) {
        // Armor slots
        switch (slot) {
            // An armor slot with an empty id falls through to super, so the string slots take
            // priority over any regularly stored equipment.
            case field_6169, field_6174, field_6172, field_6166 -> {
                net.minecraft.class_1799 stack = this.getEquipmentFromSlot(slot);
                if (!stack.method_7960()) return stack;
            }
        }
        return super.method_6118(slot);
    }

    @Override
    public Iterable<net.minecraft.class_1799> method_5661() {
        // Armor slots only
        return java.util.List.of(
            this.getEquipmentFromSlot(net.minecraft.class_1304.field_6166),
            this.getEquipmentFromSlot(net.minecraft.class_1304.field_6172),
            this.getEquipmentFromSlot(net.minecraft.class_1304.field_6174),
            this.getEquipmentFromSlot(net.minecraft.class_1304.field_6169)
        );
    }

    @Override
    public int method_6096() {
        // Sums only the method_7687 value of each armor item; nothing else adds to the result.
        int defense = 0;
        for (net.minecraft.class_1799 stack : this.method_5661()) {
            if (stack.method_7909() instanceof net.minecraft.class_1738 armor) {
                defense += armor.method_7687();
            }
        }
        return defense;
    }

    /**
     * Needs a block item in the main hand, and the block directly in front (method_5735 direction)
     * must pass method_26215. It then places the block's default state and clears EQUIPMENT, so
     * each held item is placed once. Otherwise it returns false and changes nothing.
     */
    public boolean placeBlock() {
        net.minecraft.class_1799 mainHand = this.method_6047();
        if (mainHand.method_7960() || !(mainHand.method_7909() instanceof net.minecraft.class_1747)) return false;
        class_2338 placePos = this.method_24515().method_10093(this.method_5735());
        if (this.method_37908().method_8320(placePos).method_26215()) {
            this.method_37908().method_8501(placePos, ((net.minecraft.class_1747)mainHand.method_7909()).method_7711().method_9564());
            this.setEquipment("");
            return true;
        }
        return false;
    }

    public QuestType getQuest() {
        // Picks a random quest once and keeps its id. method_5652 calls this, so saving an NPC
        // also fixes its quest.
        if (questId == null || questId.isEmpty()) questId = QuestRegistry.random().getId();
        return QuestRegistry.byId(questId);
    }

    public void setQuest(QuestType quest) { this.questId = quest.getId(); }
    public byte getState() { return this.field_6011.method_12789(STATE); }

    public class_1657 getOwner() {
        // Returns null on the client, when there is no owner, or when method_18470 finds no such
        // player in this world.
        if (ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            return serverWorld.method_18470(ownerUuid);
        }
        return null;
    }

    /**
     * setAllied and setEnemy replace any previous player. release also clears the target, and all
     * three refresh the name color.
     */
    public void setAllied(class_1657 player) { this.ownerUuid = player.method_5667(); this.field_6011.method_12778(STATE, STATE_ALLIED); updateNameColor(); }
    public void setEnemy(class_1657 player) { this.ownerUuid = player.method_5667(); this.field_6011.method_12778(STATE, STATE_ENEMY); updateNameColor(); }
    public void release() { this.ownerUuid = null; this.field_6011.method_12778(STATE, STATE_NEUTRAL); this.method_5980(null); updateNameColor(); }

    private void updateNameColor() {
        if (!this.method_16914()) return;
        // Strips § followed by a lowercase letter, then adds green for allied, red for enemy, and
        // nothing for neutral. Example: "§aX" becomes "§cX" when the NPC turns hostile. Codes with
        // digits are not stripped.
        String raw = this.method_5797().getString().replaceAll("§[a-z]", "");
        String prefix = switch (this.getState()) {
            case STATE_ALLIED -> "§a";
            case STATE_ENEMY -> "§c";
            default -> "";
        };
        this.method_5665(class_2561.method_43470(prefix + raw));
    }

    public String getSkin() { return this.field_6011.method_12789(SKIN); }
    /**
     * Skins go through NpcSkin.sanitize here, and method_5749 reuses this setter.
     */
    public void setSkin(String skin) { this.field_6011.method_12778(SKIN, NpcSkin.sanitize(skin)); }
    public String getEquipment() { return this.field_6011.method_12789(EQUIPMENT); }
    public void setEquipment(String equip) { this.field_6011.method_12778(EQUIPMENT, equip); }
    public String getHelmet() { return this.field_6011.method_12789(HELMET); }
    public void setHelmet(String item) { this.field_6011.method_12778(HELMET, item); }
    public String getChestplate() { return this.field_6011.method_12789(CHESTPLATE); }
    public void setChestplate(String item) { this.field_6011.method_12778(CHESTPLATE, item); }
    public String getLeggings() { return this.field_6011.method_12789(LEGGINGS); }
    public void setLeggings(String item) { this.field_6011.method_12778(LEGGINGS, item); }
    public String getBoots() { return this.field_6011.method_12789(BOOTS); }
    public void setBoots(String item) { this.field_6011.method_12778(BOOTS, item); }
    public class_2487 getQuests() { return this.quests; }
    public class_2487 getQuestFor(class_1657 player) {
        // Creates an empty compound on first access. The returned compound is the one stored in
        // quests, so changes to it are saved with the NPC.
        String key = player.method_5845();
        if (!quests.method_10545(key)) quests.method_10566(key, new class_2487());
        return quests.method_10562(key);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Writes every tracked value plus quests, shop and owner. ownerUuid is omitted when null,
        // which method_5749 reads back as no owner.
        super.method_5652(nbt);
        nbt.method_10582("skin", this.getSkin());
        nbt.method_10582("questId", this.getQuest().getId());
        nbt.method_10566("quests", this.quests);
        nbt.method_10567("npcState", this.getState());
        nbt.method_10582("equipment", this.getEquipment());
        nbt.method_10582("helmet", this.getHelmet());
        nbt.method_10582("chestplate", this.getChestplate());
        nbt.method_10582("leggings", this.getLeggings());
        nbt.method_10582("boots", this.getBoots());
        nbt.method_10569("level", this.field_6011.method_12789(LEVEL));
        nbt.method_10569("xp", this.field_6011.method_12789(XP));
        nbt.method_10566("shop", this.shopItems);
        if (this.ownerUuid != null) nbt.method_25927("ownerUuid", this.ownerUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is optional, and a missing key keeps the current value.
        if (nbt.method_10545("skin")) this.setSkin(nbt.method_10558("skin"));
        if (nbt.method_10545("questId")) this.questId = nbt.method_10558("questId");
        // Merged into the existing final compound rather than replacing it.
        if (nbt.method_10545("quests")) this.quests.method_10543(nbt.method_10562("quests"));
        if (nbt.method_10545("npcState")) this.field_6011.method_12778(STATE, nbt.method_10571("npcState"));
        if (nbt.method_10545("equipment")) this.field_6011.method_12778(EQUIPMENT, nbt.method_10558("equipment"));
        if (nbt.method_10545("helmet")) this.setHelmet(nbt.method_10558("helmet"));
        if (nbt.method_10545("chestplate")) this.setChestplate(nbt.method_10558("chestplate"));
        if (nbt.method_10545("leggings")) this.setLeggings(nbt.method_10558("leggings"));
        if (nbt.method_10545("boots")) this.setBoots(nbt.method_10558("boots"));
        if (nbt.method_10545("ownerUuid")) this.ownerUuid = nbt.method_25926("ownerUuid");
        if (nbt.method_10545("level")) this.field_6011.method_12778(LEVEL, nbt.method_10550("level"));
        if (nbt.method_10545("xp")) this.field_6011.method_12778(XP, nbt.method_10550("xp"));
        // Type 10 reads only compound elements. A missing or empty list falls back to the default
        // shop on the next line.
        if (nbt.method_10545("shop")) this.shopItems = nbt.method_10554("shop", 10);
        if (shopItems.isEmpty()) setupDefaultShop();
        // Must come after LEVEL is loaded so that health and damage bases match the stored level.
        updateStats();
    }

    // ── Trading ──

    public void method_8259(@Nullable class_1657 customer) { this.customer = customer; }
    /**
     * Returns the player set by method_8259 or openTradeGui.
     */
    public class_1657 method_8257() { return this.customer; }

    /**
     * Rebuilds the offers from the shop list on every call. Entries whose item or currency
     * resolves to air are skipped, so an offer's position matches its list index only when nothing
     * was skipped.
     */
    public net.minecraft.class_1916 method_8264() {
        net.minecraft.class_1916 offers = new net.minecraft.class_1916();
        // The allied owner pays 85% of the listed price
        float discount = isDiscountFor(customer) ? 0.85F : 1.0F;
        class_2499 items = this.getShopItems();
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            String itemId = entry.method_10558("item");
            String currencyId = entry.method_10545("currency") ? entry.method_10558("currency") : "minecraft:emerald";
            // Rounded, with a minimum of 1. Examples with the discount: 5 becomes 4.25 and then 4,
            // 10 becomes 8.5 and then 9, 1 becomes 0.85 and then 1.
            int price = Math.max(1, Math.round(entry.method_10550("price") * discount));
            int count = entry.method_10550("count");

            net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(itemId));
            net.minecraft.class_1792 currency = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(currencyId));
            if (item == net.minecraft.class_1802.field_8162 || currency == net.minecraft.class_1802.field_8162) continue;

            net.minecraft.class_1799 firstBuy = new net.minecraft.class_1799(currency, price);

            // 双货币支持
            net.minecraft.class_1799 secondBuy = net.minecraft.class_1799.field_8037;
            // If currency2 does not resolve, the offer keeps only the first cost rather than being
            // dropped.
            if (entry.method_10545("currency2")) {
                String currency2Id = entry.method_10558("currency2");
                int price2 = Math.max(1, Math.round(entry.method_10550("price2") * discount));
                net.minecraft.class_1792 currency2 = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960(currency2Id));
                if (currency2 != net.minecraft.class_1802.field_8162) {
                    secondBuy = new net.minecraft.class_1799(currency2, price2);
                }
            }

            net.minecraft.class_1799 sell = new net.minecraft.class_1799(item, count);
            // Integer.MAX_VALUE uses with zero merchant experience and price multiplier, so offers
            // never lock or change price.
            offers.add(new net.minecraft.class_1914(firstBuy, secondBuy, sell, Integer.MAX_VALUE, 0, 0.0F));
        }
        return offers;
    }

    /** Whether the player is the owner of this allied NPC and gets the discount. */
    public boolean isDiscountFor(class_1657 player) {
        return player != null && this.getState() == STATE_ALLIED && player.method_5667().equals(ownerUuid);
    }

    /**
     * Offers sent in through this method are discarded; method_8264 always rebuilds them.
     */
    @Override public void method_8261(net.minecraft.class_1916 offers) {}
    @Override
    public void method_8262(net.minecraft.class_1914 offer) {
        // Server side only, and only while a customer is set: plays the trade sound at the NPC and
        // messages the customer.
        if (this.method_37908() instanceof class_3218 serverWorld && this.customer != null) {
            serverWorld.method_8396(null, this.method_24515(), class_3417.field_14933, class_3419.field_15254, 1.0F, 1.0F);
            this.customer.method_7353(class_2561.method_43470("§a[NPC] " + npcName() + " 与你完成了交易！"), false);
        }
    }
    /**
     * These remaining merchant methods return fixed values: no experience, method_19270 false, the
     * same sound as method_8262, and method_38069 follows the world's client flag.
     */
    @Override public void method_8258(net.minecraft.class_1799 stack) {}
    @Override public int method_19269() { return 0; }
    @Override public void method_19271(int experience) {}
    @Override public boolean method_19270() { return false; }
    @Override public class_3414 method_18010() { return class_3417.field_14933; }
    @Override public boolean method_38069() { return this.method_37908().field_9236; }

    public void openTradeGui(class_3222 player) {
        // Set before the offers are built, so method_8264 applies the owner discount for this
        // player.
        this.customer = player;
        OptionalInt syncId = player.method_17355(
                new net.minecraft.class_747(
                        (containerId, inv, p) -> new net.minecraft.class_1728(containerId, inv, this),
                        class_2561.method_43470(npcName() + " 的商店")
                )
        );
        // Offers are sent only if the screen opened and the list is non-empty.
        if (syncId.isPresent()) {
            net.minecraft.class_1916 offers = this.method_8264();
            if (!offers.isEmpty()) {
                player.method_17354(syncId.getAsInt(), offers, 0, 0, false, false);
            }
        }
    }
}
