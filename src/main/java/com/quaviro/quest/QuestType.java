package com.quaviro.quest;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_6862;

/**
 * A quest template. Two kinds are supported:
 * <ul>
 *   <li>{@link #KIND_COLLECT}: the player must bring {@code amount} items
 *       matching {@code item} / {@code itemTag} (consumed on submit).</li>
 *   <li>{@link #KIND_KILL}: the player must kill {@code amount} entities of
 *       type {@code mob}, tracked live as progress.</li>
 * </ul>
 * Progress is kept per player on the {@link com.quaviro.entity.NpcEntity},
 * so this class is only a stateless template.
 */
public final class QuestType {

    /** What the player has to do. */
    public static final int KIND_COLLECT = 0;
    public static final int KIND_KILL = 1;

    /** Id used to look the quest up via {@link QuestRegistry#byId}. */
    private final String id;

    /**
     * Only KIND_COLLECT and KIND_KILL are handled; any other value is never counted or advanced,
     * so such a quest cannot be submitted unless amount is 0 or less.
     */
    private final int kind;
    private final String name;
    private final String description;
    /**
     * Completion is have >= amount, so amount 3 completes on the third kill.
     */
    private final int amount;
    /** Target item tag or item for collect quests; null when unused. */
    private final class_6862<class_1792> itemTag;
    /**
     * Used only when itemTag is null.
     */
    private final class_1792 item;
    /** Target mob type for kill quests, null for collect quests. */
    private final class_1299<?> mob;
    /**
     * The varargs array is stored and returned as is, and each registry instance is shared by
     * every NPC with that quest, so changing it changes every reward.
     */
    private final class_1799[] rewards;

    public QuestType(String id, int kind, String name, String description, int amount,
                     class_6862<class_1792> itemTag, class_1792 item, class_1299<?> mob, class_1799... rewards) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.itemTag = itemTag;
        this.item = item;
        this.mob = mob;
        this.rewards = rewards;
    }

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public class_6862<class_1792> getItemTag() {
        return itemTag;
    }

    public class_1792 getItem() {
        return item;
    }

    public class_1299<?> getMob() {
        return mob;
    }

    public class_1799[] getRewards() {
        return rewards;
    }
}
