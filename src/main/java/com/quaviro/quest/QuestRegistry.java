package com.quaviro.quest;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3489;

/** Static registry of available quest types and a helper to randomize them. */
public final class QuestRegistry {

    // --- Collect quests (kind 0): bring a fixed number of items ---

    public static final QuestType COLLECT_LOGS = new QuestType("collect_logs",
            QuestType.KIND_COLLECT, "森林采集", "收集 5 个原木", 5,
            class_3489.field_15539, null, null, new class_1799(class_1802.field_8687, 3));

    public static final QuestType COLLECT_STONE = new QuestType("collect_stone",
            QuestType.KIND_COLLECT, "石料搬运", "收集 32 个石头", 32,
            class_3489.field_25808, null, null, new class_1799(class_1802.field_8687, 2), new class_1799(class_1802.field_8620, 1));

    /**
     * With the tag slot null, only this exact item is counted and consumed.
     */
    public static final QuestType COLLECT_IRON = new QuestType("collect_iron",
            QuestType.KIND_COLLECT, "铁匠的需求", "收集 3 个铁锭", 3,
            null, class_1802.field_8620, null, new class_1799(class_1802.field_8477, 1), new class_1799(class_1802.field_8695, 2));

    public static final QuestType COLLECT_BREAD = new QuestType("collect_bread",
            QuestType.KIND_COLLECT, "食物补给", "收集 6 个面包", 6,
            null, class_1802.field_8229, null, new class_1799(class_1802.field_8687, 4));

    // --- Kill quests (kind 1): defeat a fixed number of a mob type ---

    public static final QuestType KILL_ZOMBIE = new QuestType("kill_zombie",
            QuestType.KIND_KILL, "除害行动", "击败 3 只僵尸", 3,
            null, null, class_1299.field_6051, new class_1799(class_1802.field_8477, 1), new class_1799(class_1802.field_8687, 2));

    /**
     * Kill quests leave tag and item null, so countTarget gives 0 for them and progress comes only
     * from onMobKilled.
     */
    public static final QuestType KILL_SKELETON = new QuestType("kill_skeleton",
            QuestType.KIND_KILL, "射手威胁", "击败 3 只骷髅", 3,
            null, null, class_1299.field_6137, new class_1799(class_1802.field_8107, 16), new class_1799(class_1802.field_8687, 2));

    public static final QuestType KILL_CREEPER = new QuestType("kill_creeper",
            QuestType.KIND_KILL, "拆弹专家", "击败 2 只苦力怕", 2,
            null, null, class_1299.field_6046, new class_1799(class_1802.field_8054, 6), new class_1799(class_1802.field_8687, 3));

    /** All defined quest types, used for randomization. */
    public static final List<QuestType> ALL = List.of(
            COLLECT_LOGS, COLLECT_STONE, COLLECT_IRON, COLLECT_BREAD,
            KILL_ZOMBIE, KILL_SKELETON, KILL_CREEPER);

    /**
     * One shared unseeded generator, so the quest sequence differs on every run.
     */
    private static final Random RANDOM = new Random();

    private QuestRegistry() {
    }

    /** Pick a uniformly random quest type. */
    public static QuestType random() {
        // Uniform over ALL; a quest constant missing from ALL is never picked here and never found
        // by byId.
        return ALL.get(RANDOM.nextInt(ALL.size()));
    }

    /** Look up a quest type by its id, or {@code COLLECT_LOGS} as a safe fallback. */
    public static QuestType byId(String id) {
        for (QuestType quest : ALL) {
            if (quest.getId().equals(id)) {
                return quest;
            }
        }
        // An unknown or null id yields COLLECT_LOGS, so an unmatched stored id still gives a
        // usable quest.
        return COLLECT_LOGS;
    }
}
