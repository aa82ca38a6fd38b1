package com.quaviro.quest;

import com.quaviro.entity.NpcEntity;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Reads and updates a player's progress on a {@link NpcEntity}'s quest, and
 * implements take / progress / submit. The per-player quest state comes from
 * {@link NpcEntity#getQuestFor}, so each player has independent progress on
 * the same NPC.
 */
public final class QuestData {

    /** NBT keys of the per-player quest state. */
    private static final String TAG_TAKEN = "taken";
    private static final String TAG_PROGRESS = "progress";

    /** Flavour lines for the NPC dialogue. */
    public static final String[] FLAVOR_LINES = {
            "你好，旅行者！我是这个世界的向导。",
            "听说森林里的原木越来越多了……",
            "如果你愿意帮忙，我会给你丰厚的报酬。",
            "小心那些苦力怕，它们可不会打招呼。"
    };

    private QuestData() {
    }

    /** True if this player has already accepted this NPC's quest. */
    public static boolean isQuestTaken(NpcEntity npc, class_1657 player) {
        return npc.getQuestFor(player).method_10577(TAG_TAKEN);
    }

    /** Current progress for this player on this NPC (0..quest amount). */
    public static int getProgress(NpcEntity npc, class_1657 player) {
        class_2487 quest = npc.getQuestFor(player);
        QuestType type = npc.getQuest();
        // Stored progress is capped at the quest amount, and an untaken quest reads as 0; 40 stone
        // held on a 32-stone quest shows 32.
        return quest.method_10577(TAG_TAKEN) ? Math.min(quest.method_10550(TAG_PROGRESS), type.getAmount()) : 0;
    }

    /** Recompute kind-0 progress from the player's live inventory. */
    public static void updateProgress(NpcEntity npc, class_1657 player) {
        class_2487 quest = npc.getQuestFor(player);
        // An untaken quest's stored progress is left as it is.
        if (!quest.method_10577(TAG_TAKEN)) {
            return;
        }
        QuestType type = npc.getQuest();
        // Only collect quests are recounted here; kill progress changes only in onMobKilled and on
        // submit.
        if (type.getKind() == QuestType.KIND_COLLECT) {
            quest.method_10569(TAG_PROGRESS, countTarget(player, type));
        }
    }

    /** Count how many target items the player currently holds. */
    public static int countTarget(class_1657 player, QuestType quest) {
        int total = 0;
        // The tag takes priority over the single item; with both null the count is 0, as for kill
        // quests.
        if (quest.getItemTag() != null) {
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_31573(quest.getItemTag())) {
                    total += stack.method_7947();
                }
            }
        } else if (quest.getItem() != null) {
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_31574(quest.getItem())) {
                    total += stack.method_7947();
                }
            }
        }
        return total;
    }

    /** Accept this NPC's quest for the player. Returns true if newly accepted. */
    public static boolean takeQuest(class_3222 player, NpcEntity npc) {
        class_2487 quest = npc.getQuestFor(player);
        // Taking again does not reset progress.
        if (quest.method_10577(TAG_TAKEN)) {
            player.method_7353(class_2561.method_43470("§e[NPC] 你已经接取了这个任务。"), false);
            return false;
        }
        QuestType type = npc.getQuest();
        quest.method_10556(TAG_TAKEN, true);
        // Collect quests start at what is already held, so items gathered before taking count;
        // kill quests start at 0.
        quest.method_10569(TAG_PROGRESS, type.getKind() == QuestType.KIND_COLLECT ? countTarget(player, type) : 0);
        player.method_7353(class_2561.method_43470("§a[NPC] 任务已接取：§b" + type.getDescription() + "§a！"), false);
        return true;
    }

    /** Submit the quest: consume target items, grant rewards, reset. */
    public static boolean submitQuest(class_3222 player, NpcEntity npc) {
        class_2487 quest = npc.getQuestFor(player);
        if (!quest.method_10577(TAG_TAKEN)) {
            player.method_7353(class_2561.method_43470("§e[NPC] 你还没有接取任务呢。"), false);
            return false;
        }
        QuestType type = npc.getQuest();
        // Collect quests are recounted live instead of trusting stored progress, since items can
        // leave the inventory after the last update.
        int have = type.getKind() == QuestType.KIND_COLLECT
                ? countTarget(player, type) : quest.method_10550(TAG_PROGRESS);
        if (have < type.getAmount()) {
            player.method_7353(class_2561.method_43470("§c[NPC] 还没完成（" + have + "/" + type.getAmount()
                    + "），继续努力！"), false);
            return false;
        }

        // Consume collected target items.
        if (type.getKind() == QuestType.KIND_COLLECT) {
            // Exactly amount items are removed; 40 held on a 32 quest leaves 8.
            consumeTarget(player, type, type.getAmount());
        }
        // Grant rewards.
        for (class_1799 reward : type.getRewards()) {
            player.method_31548().method_7398(reward.method_7972());
        }
        // The reset is for this player only, and the NPC's quest then changes for every player.
        quest.method_10556(TAG_TAKEN, false);
        quest.method_10569(TAG_PROGRESS, 0);
        // Give the NPC a new random quest.
        npc.setQuest(QuestRegistry.random());
        player.method_7353(class_2561.method_43470("§a[NPC] 任务完成！奖励已发放，我还有新任务交给你。"), false);
        return true;
    }

    /** Called on mob death: advance the killer's matching kill quests on nearby NPCs. */
    public static void onMobKilled(class_3222 player, class_1309 killed) {
        // Scan NPCs within 256 blocks of the player for matching quests.
        List<NpcEntity> npcs = player.method_37908().method_8390(NpcEntity.class,
                new class_238(player.method_24515()).method_1014(256d), e -> true);
        // Every matching NPC in range is advanced, so one kill counts toward all of this player's
        // taken quests of that mob.
        for (NpcEntity npc : npcs) {
            QuestType type = npc.getQuest();
            if (type.getKind() == QuestType.KIND_KILL && type.getMob() == killed.method_5864()) {
                class_2487 quest = npc.getQuestFor(player);
                if (!quest.method_10577(TAG_TAKEN)) {
                    continue;
                }
                // Progress keeps rising past the amount, and the completion message repeats on
                // each further kill; getProgress caps it for display.
                int progress = quest.method_10550(TAG_PROGRESS) + 1;
                quest.method_10569(TAG_PROGRESS, progress);
                if (progress >= type.getAmount()) {
                    player.method_7353(class_2561.method_43470("§a[NPC] " + npc.method_5477().getString()
                            + " 的任务目标达成！快回去提交吧。"), false);
                } else {
                    player.method_7353(class_2561.method_43470("§7任务进度 " + type.getDescription()
                            + " (" + progress + "/" + type.getAmount() + ")"), false);
                }
            }
        }
    }

    private static void consumeTarget(class_1657 player, QuestType quest, int amount) {
        int remaining = amount;
        // Stops once remaining reaches 0. submitQuest checks the count first, so enough matching
        // items are present.
        for (int i = 0; i < player.method_31548().field_7547.size() && remaining > 0; i++) {
            class_1799 stack = player.method_31548().field_7547.get(i);
            // Same tag-before-item rule as countTarget, so the items counted are the ones
            // consumed.
            boolean match = quest.getItemTag() != null ? stack.method_31573(quest.getItemTag()) : stack.method_31574(quest.getItem());
            if (match) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
            }
        }
    }
}
