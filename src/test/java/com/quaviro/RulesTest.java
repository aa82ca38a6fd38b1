/*
 * Checks the smaller rules behind the jobs: skin sanitizing, quest refusals, shop pricing and
 * purchase edge cases, and NPC levelling, name colour and despawning. The nested classes keep
 * their Play and NPC in fields. JUnit creates a new instance for each test method by default, so
 * every test gets its own game and NPC.
 */
package com.quaviro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaviro.entity.NpcEntity;
import com.quaviro.entity.NpcSkin;
import com.quaviro.quest.QuestData;
import com.quaviro.quest.QuestRegistry;

import java.util.Collections;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1916;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on, grouped by part. */
class RulesTest {

    @Test
    void skinNamesAreSanitizedToAKnownSkin() {
        // Trims spaces, maps a display name such as 水羊三湿 to its id and finds a known id inside
        // longer text; an unknown name or null falls back to 666.
        assertEquals("miku", NpcSkin.sanitize(" miku "));
        assertEquals("shuiyangsanshi", NpcSkin.sanitize("水羊三湿"));
        assertEquals("happy_ghast", NpcSkin.sanitize("my happy_ghast skin"));
        assertEquals("666", NpcSkin.sanitize("steve"));
        assertEquals("666", NpcSkin.sanitize(null));
    }

    @Test
    void questsRefuseATakenOrMissingQuestAndCapProgress() {
        Play play = new Play();
        NpcEntity npc = play.npc(play.spawnNpc());
        class_3222 player = play.game.player;
        npc.setQuest(QuestRegistry.KILL_CREEPER);
        assertFalse(QuestData.submitQuest(player, npc));
        assertTrue(QuestData.takeQuest(player, npc));
        assertFalse(QuestData.takeQuest(player, npc));
        // Three creeper kills give progress 2, so counting stops at the cap.
        for (int i = 0; i < 3; i++) play.run("kill " + play.spawned("mob minecraft:creeper 2 64 2"));
        assertEquals(2, QuestData.getProgress(npc, player));
    }

    @Nested
    class Shop {
        final Play play = new Play();
        final NpcEntity npc = play.npc(play.spawnNpc());

        @Test
        void theOwnersDiscountRoundsWithAFloorOfOneAndUnknownItemsAreLeftOut() {
            npc.getShopItems().clear();
            npc.addShopItem("minecraft:stone", 0, 16);
            npc.addShopItem("minecraft:no_such_item", 3, 1);
            npc.addShopItem("minecraft:diamond", "minecraft:gold_ingot", 7, "minecraft:lapis_lazuli", 3, 1);
            npc.setAllied(play.game.player);
            npc.method_8259(play.game.player);
            class_1916 offers = npc.method_8264();
            assertEquals(2, offers.size());
            assertEquals(1, offers.get(0).firstBuy.method_7947());
            assertEquals(6, offers.get(1).firstBuy.method_7947());
            assertEquals(3, offers.get(1).secondBuy.method_7947());
        }

        @Test
        void buyingNeedsAGoodIndexAndDropsWhatDoesNotFit() {
            play.run("give minecraft:emerald 64");
            // Index 8 is past the eight default entries, 0 to 7, so the purchase is refused.
            assertFalse(npc.buyItem(play.game.player, 8));
            // Full stacks in slots 1 to 35 leave only slot 0 with the 64 emeralds. Entry 0 costs
            // one, leaving 63, and its 16 stone have no room, so they are dropped.
            Collections.fill(play.game.player.method_31548().field_7547.subList(1, 36), new class_1799(class_1802.field_8054, 64));
            assertTrue(play.run("shop " + npc.method_5628(), "click 0").contains("[drop] 16 minecraft:stone"));
            assertEquals(63, play.game.player.method_31548().field_7547.get(0).method_7947());
        }
    }

    @Nested
    class Npc {
        final Play play = new Play();
        final String id = play.spawnNpc();
        final NpcEntity npc = play.npc(id);

        @Test
        void xpCanRaiseTwoLevelsAtOnce() {
            // From xp 145, one kill must bring two level-ups and leave 5. With 50 needed at Lv.1
            // this fits a kill worth 10 and 100 needed at Lv.2: 155 − 50 − 100 = 5.
            play.run("interact " + id, "click 5", "data " + id + " xp=145", "mob minecraft:zombie 4 64 0", "tick 200");
            assertEquals(3, npc.getLevel());
            assertEquals(5, npc.getXp());
        }

        @Test
        void theNameColourFollowsTheState() {
            npc.setAllied(play.game.player);
            assertEquals("§aNPC", npc.method_5797().getString());
            npc.setEnemy(play.game.player);
            assertEquals("§cNPC", npc.method_5797().getString());
            npc.release();
            assertEquals("NPC", npc.method_5797().getString());
        }

        @Test
        void onlyAPlainFarNpcDespawns() {
            double far = 129 * 129;
            assertTrue(npc.method_5974(far));
            assertFalse(npc.method_5974(127 * 127));
            play.run("data " + id + " level=2");
            assertFalse(npc.method_5974(far));
            play.run("data " + id + " level=1");
            npc.setEnemy(play.game.player);
            assertFalse(npc.method_5974(far));
            npc.release();
            play.run("interact " + id);
            assertFalse(npc.method_5974(far));
        }
    }
}
