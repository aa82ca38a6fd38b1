/*
 * Plays each feature of the mod end to end. Play drives a fresh Game by text commands and returns
 * what it printed, so most checks search that text for tags such as [screen], [chat] or [block].
 * Entity ids come back as strings from the last [spawn] line and are turned into NpcEntity objects
 * through the world. Dialogue buttons are clicked by index. In these tests click 1 takes the
 * quest, 2 submits it, 3 places the held block and 4 opens trades, while 5 allies a neutral NPC or
 * releases the owner's ally.
 */
package com.quaviro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaviro.entity.ModEntities;
import com.quaviro.entity.NpcEntity;
import com.quaviro.entity.NpcSkin;
import com.quaviro.item.NpcSpawnerItem;
import com.quaviro.network.ModNetworking;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import standin.Game;

/** One test for each job, played as a player plays it in the stand-in game. */
class JobsTest {

    @Test
    void modLoadsThroughFabricModJson() {
        // Creating a Play creates a Game, and the checks then read static registries;
        // Game.ENTRYPOINTS is expected to list the main entry point before the client one.
        new Play();
        assertEquals(List.of("quaviro main com.quaviro.QuaviroMod", "quaviro client com.quaviro.QuaviroClient"), Game.ENTRYPOINTS);
        assertNotNull(FabricDefaultAttributeRegistry.get(ModEntities.NPC));
        assertNotNull(class_1317.PREDICATES.get(ModEntities.NPC));
        // The spawn entries are counted exactly, so adding or dropping a spawn rule must change
        // this 8.
        assertEquals(8, BiomeModifications.SPAWNS.size());
        assertInstanceOf(NpcSpawnerItem.class, class_7923.field_41178.method_10223(new class_2960("quaviro:npc_spawner")));
        assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(ModNetworking.GUI_ACTION));
        assertEquals(1, ServerLivingEntityEvents.AFTER_DEATH.listeners.size());
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(ModEntities.NPC));
        // Set equality means the client registers these two channels and no third.
        assertEquals(Set.of(ModNetworking.OPEN_GUI, ModNetworking.SHOP_GUI), ClientPlayNetworking.RECEIVERS.keySet());
    }

    @Test
    void spawnerItemSummonsAnNpcWithTheStacksSkin() {
        Play play = new Play();
        // Using the spawner on the block at 0 63 0 puts the NPC on top of it and centred, at 0.5
        // 64.0 0.5.
        String out = play.run("give quaviro:npc_spawner 1 skin=初音", "use 0 63 0");
        assertTrue(out.contains("quaviro:npc \"NPC\" at 0.5 64.0 0.5"), out);
        // The stack's skin 初音 is stored as the id miku.
        assertEquals("miku", play.npcs().get(0).getSkin());
        assertTrue(play.game.player.method_6047().method_7960());
    }

    @Test
    void npcGroupsSpawnNaturallyInPlainsAndForestOnly() {
        Play play = new Play();
        play.run("natural minecraft:plains 10 64 10", "natural minecraft:forest 20 64 20");
        // Only the total is checked: the plains and forest runs together must give two or more
        // NPCs, not at least one each.
        assertTrue(play.npcs().size() >= 2);
        for (NpcEntity npc : play.npcs()) {
            assertTrue(npc.method_5797().getString().matches("\\p{IsHan}{3}"));
            assertTrue(NpcSkin.SKINS.contains(npc.getSkin()));
            // Each spawned NPC needs a three-character Han name, a known skin and eight shop
            // entries; the 10 passed to method_10554 is the NBT type id of a compound tag.
            assertEquals(8, npc.writeNbt(new class_2487()).method_10554("shop", 10).size());
        }
        // A biome other than plains or forest spawns nothing.
        assertTrue(play.run("natural minecraft:desert 0 64 0").contains("nothing spawned"));
        // Light level 5 stops the plains spawn that worked above.
        assertTrue(play.run("light 5", "natural minecraft:plains 0 64 0").contains("nothing spawned"));
    }

    @Test
    void interactingOpensTheDialogueAndTalkPrintsAFlavourLine() {
        Play play = new Play();
        String id = play.spawnNpc();
        String quest = play.npc(id).getQuest().getName();
        // Interacting prints the dialogue screen; click 0 is its first button, [0] 对话, which sends
        // a chat line prefixed with §e[NPC].
        String out = play.run("interact " + id, "click 0");
        assertTrue(out.contains("[screen] NPC 对话\n  §lNPC\n  §7"), out);
        assertTrue(out.contains("§e[任务] " + quest + "\n"), out);
        // A fresh NPC shows progress 0 of the quest amount and Lv.1 with 0 of 50 XP.
        assertTrue(out.contains("(0/" + play.npc(id).getQuest().getAmount() + ")\n  §7Lv.1  0/50 XP\n  [0] 对话"), out);
        assertTrue(out.contains("> click 0\n[chat] §e[NPC] "), out);
    }

    @Test
    void collectAndKillQuestsAreTakenCountedAndSubmitted() {
        Play play = new Play();
        String id = play.spawnNpc();
        // questId=collect_logs fixes the quest; click 1 then takes it.
        play.run("data " + id + " questId=collect_logs", "interact " + id, "click 1");
        // Submitting with no logs fails and reports 0 of the 5 needed.
        assertTrue(play.run("click 2").contains("还没完成（0/5）"));
        // 7 logs are given, 3 oak and 4 birch. Submitting takes 5, all 3 oak and then 2 birch,
        // which leaves 2 birch and pays 3 emeralds.
        play.run("give minecraft:oak_log 3", "give minecraft:birch_log 4", "interact " + id);
        assertTrue(play.run("click 2").contains("任务完成"));
        String inventory = play.run("inv");
        assertTrue(inventory.contains(": 2 minecraft:birch_log") && inventory.contains(": 3 minecraft:emerald") && !inventory.contains("oak"), inventory);

        play.run("data " + id + " questId=kill_zombie", "interact " + id, "click 1");
        // Each pass spawns one zombie and kills it by the id from its [spawn] line; three kills
        // meet the 3 the quest shows.
        for (int i = 0; i < 3; i++) {
            play.run("kill " + play.spawned("mob minecraft:zombie 3 64 3"));
        }
        assertTrue(play.run("interact " + id).contains("(3/3)"));
        assertTrue(play.run("click 2").contains("任务完成"));
    }

    @Test
    void alliesFollowTeleportHealAndDefendTheirOwner() {
        Play play = new Play();
        String id = play.spawnNpc();
        NpcEntity npc = play.npc(id);
        // The green §a name prefix shows the NPC became the clicking player's ally.
        play.run("interact " + id, "click 5", "close");
        assertEquals("§aNPC", npc.method_5797().getString());
        // With the player at x 20, 40 ticks let the ally walk past x 5.
        play.run("tp 20 64 0", "tick 40");
        assertTrue(npc.method_23317() > 5);
        // With the player at x 100, the ally lands on exactly x 100 within one tick instead of
        // walking.
        play.run("tp 100 64 0", "tick");
        assertEquals(100, npc.method_23317());
        // After hurt 6 and 100 ticks, three heart particles are printed and the player's health is
        // expected to be 16.
        assertTrue(play.run("hurt 6", "tick 100").contains("[particles] 3 heart"));
        assertEquals(16, play.game.player.method_6032());
        // A zombie 6 blocks from the player must be gone after 200 ticks, with no class_1588
        // entity left.
        play.run("mob minecraft:zombie 106 64 0", "tick 200");
        assertTrue(play.game.world.entities().stream().noneMatch(e -> e instanceof net.minecraft.class_1588));
        // Another player can't release someone else's ally
        class_3222 other = new class_3222(play.game.world);
        play.game.world.method_8649(other);
        play.run("interact " + id);
        // ServerPlayNetworking.receive passes class_310.method_1551().player as the sender, so
        // swapping that field makes the next click come from the other player.
        class_310.method_1551().player = other;
        assertFalse(play.run("click 5").contains("你已解除"));
        // The owner is restored here, because the following commands must run as the owner again.
        class_310.method_1551().player = play.game.player;
        assertEquals(NpcEntity.STATE_ALLIED, npc.getState());
        // The owner's click 5 releases the ally back to neutral.
        assertTrue(play.run("interact " + id, "click 5").contains("解除"));
        assertEquals(NpcEntity.STATE_NEUTRAL, npc.getState());
    }

    @Test
    void aHitTurnsANeutralNpcHostileButNotItsOwner() {
        Play play = new Play();
        String id = play.spawnNpc();
        // A hit makes a neutral NPC hostile with a red §c name, and within 30 ticks it has hurt
        // the player below 20 health.
        play.run("hit " + id, "tick 30");
        assertEquals("§cNPC", play.npc(id).method_5797().getString());
        assertTrue(play.game.player.method_6032() < 20);
        assertTrue(play.run("interact " + id).contains("对你充满敌意"));

        // A second NPC is spawned at 5 5, apart from the first; its owner's hit leaves it allied.
        String ally = play.spawnNpc(5, 5);
        play.run("interact " + ally, "click 5", "hit " + ally);
        assertEquals(NpcEntity.STATE_ALLIED, play.npc(ally).getState());
    }

    @Test
    void anNpcThatKillsAHostileMobLevelsUp() {
        Play play = new Play();
        String id = play.spawnNpc();
        NpcEntity npc = play.npc(id);
        // Once allied and at 45 XP, the NPC must kill the zombie 5 blocks away within 200 ticks.
        play.run("interact " + id, "click 5", "data " + id + " xp=45", "mob minecraft:zombie 5 64 0");
        assertTrue(play.run("tick 200").contains("升级到 Lv.2!"));
        assertEquals(2, npc.getLevel());
        // The expected 5 XP at Lv.2 from a start of 45 fits a kill worth 10 against the 50 needed
        // at Lv.1: 45 + 10 − 50 = 5.
        assertEquals(5, npc.getXp());
        assertEquals(22, npc.method_6063());
        assertEquals(4.5, npc.method_26825(net.minecraft.class_5134.field_23721));
    }

    @Test
    void anIronHelmetInHandIsPutOnTheNpc() {
        Play play = new Play();
        String id = play.spawnNpc();
        // Of the 2 helmets in hand the NPC puts one on, leaving 1, and method_6096 is then
        // expected to give 2.
        String out = play.run("give minecraft:iron_helmet 2", "interact " + id);
        assertTrue(out.contains("穿上了 iron_helmet"), out);
        assertEquals("minecraft:iron_helmet", play.npc(id).getHelmet());
        assertEquals(2, play.npc(id).method_6096());
        assertEquals(1, play.game.player.method_6047().method_7947());
        // The helmet it replaces comes back
        play.run("interact " + id);
        assertEquals(1, play.game.player.method_6047().method_7947());
    }

    @Test
    void theNpcPlacesTheBlockItHoldsInFrontOfIt() {
        Play play = new Play();
        String id = play.spawnNpc();
        // The NPC at 0 64 0 places its cobblestone at 0 64 1. Its equipment is then empty, so a
        // second click 3 fails.
        play.run("data " + id + " equipment=minecraft:cobblestone", "interact " + id);
        assertTrue(play.run("click 3").contains("[block] 0 64 1 is now cobblestone"));
        assertEquals("", play.npc(id).getEquipment());
        assertTrue(play.run("click 3").contains("无法放置方块"));
    }

    @Test
    void theMerchantShopTradesAtTheOwnersDiscount() {
        Play play = new Play();
        String id = play.spawnNpc();
        // The player gets 20 emeralds and becomes an ally, and click 4 lists the trade offers at
        // the owner's price. Offer 7 asks for gold and lapis the player lacks, so it can't be
        // paid.
        String out = play.run("give minecraft:emerald 20", "interact " + id, "click 5", "click 4");
        assertTrue(out.contains("offer 4: 9 minecraft:emerald -> 1 minecraft:golden_apple"), out);
        assertTrue(out.contains("offer 7: 2 minecraft:gold_ingot + 3 minecraft:lapis_lazuli -> 1 minecraft:diamond"), out);
        // Trading offer 4 pays 9 of the 20 emeralds, leaving 11, for one golden apple.
        out = play.run("trade 4", "inv");
        assertTrue(out.contains("[sound] entity.villager.trade"), out);
        assertTrue(out.contains("与你完成了交易"), out);
        assertTrue(out.contains("11 minecraft:emerald") && out.contains("1 minecraft:golden_apple"), out);
        assertTrue(play.run("trade 7").contains("can't pay"));
    }

    @Test
    void theShopScreenBuysWithTheListedCurrencies() {
        Play play = new Play();
        String id = play.spawnNpc();
        String out = play.run("shop " + id);
        // Each shop line shows index, item, count and price; entry 2 is a diamond for 5 emeralds,
        // so buying it without emeralds fails.
        assertTrue(out.contains("[screen] 商店") && out.contains("[2] §ediamond §7x1 §a5 emerald"), out);
        assertTrue(play.run("click 2").contains("购买失败"));
        // With 6 emeralds the diamond costs 5, leaving 1.
        out = play.run("give minecraft:emerald 6", "shop " + id, "click 2", "inv");
        assertTrue(out.contains("购买成功") && out.contains("1 minecraft:emerald") && out.contains("1 minecraft:diamond"), out);
        out = play.run("give minecraft:gold_ingot 2", "give minecraft:lapis_lazuli 4", "shop " + id);
        // Opened without becoming an ally, the shop lists entry 7 at 2 gold and 4 lapis, where the
        // ally's merchant offer for the same diamond asked 3 lapis.
        assertTrue(out.contains("[7] §ediamond §7x1 §a2 gold_ingot + 4 lapis_lazuli"), out);
        assertTrue(play.run("click 7").contains("购买成功"));
        out = play.run("inv");
        // Buying spends both currencies in full, leaving the earlier 1 emerald and 2 diamonds.
        assertTrue(out.contains("1 minecraft:emerald") && out.contains("2 minecraft:diamond") && !out.contains("gold") && !out.contains("lapis"), out);
    }

    @Test
    void reloadingKeepsTheNpc() {
        Play play = new Play();
        String id = play.spawnNpc();
        // Sets the quest, level 3, 20 XP, a held dirt block and the skin, then takes the quest,
        // allies and puts on a helmet.
        play.run("data " + id + " questId=kill_zombie level=3 xp=20 equipment=minecraft:dirt skin=ghast", "interact " + id,
                "click 1", "click 5", "give minecraft:iron_helmet", "interact " + id);
        play.npc(id).addShopItem("minecraft:dirt", 2, 8);
        // One zombie kill brings the kill_zombie progress to 1 before saving.
        play.run("kill " + play.spawned("mob minecraft:zombie 9 64 9"));
        // (?s) lets .* span lines, stripping everything up to the [status] #id header; the
        // reloaded NPC has a new id, taken from the [spawn] line that reload prints.
        String before = play.run("status " + id).replaceAll("(?s).*\\[status\\] #\\d+", "");
        assertEquals(before, play.run("status " + play.spawned("reload " + id)).replaceAll("(?s).*\\[status\\] #\\d+", ""));
        // skin=ghast is expected back as happy_ghast, and the helmet follows the dirt in the gear
        // list.
        assertTrue(before.contains("state 1 owner #" + play.game.player.method_5628() + " level 3 xp 20 skin happy_ghast gear [minecraft:dirt, minecraft:iron_helmet")
                && before.contains("{taken:1b,progress:1}") && before.contains("price:2,count:8"), before);
    }

    @Test
    void aPlainNpcDespawnsFarFromThePlayerButAnAllyStays() {
        Play play = new Play();
        String plain = play.spawnNpc();
        String ally = play.spawnNpc(3, 3);
        // With the player 200 blocks away, one tick removes the plain NPC while the ally stays.
        play.run("interact " + ally, "click 5", "close", "tp 200 64 0", "tick");
        assertNull(play.game.world.method_8469(Integer.parseInt(plain)));
        assertNotNull(play.game.world.method_8469(Integer.parseInt(ally)));
    }

    @Test
    void theRendererUsesTheSkinTextureAndTheItemAndArmourLayers() {
        Play play = new Play();
        String id = play.spawned("give quaviro:npc_spawner 1 skin=乐魂娘", "use 0 63 0");
        // 乐魂娘 must select the happy_ghast texture, with the held item and armour layers on the
        // renderer.
        String out = play.run("render " + id);
        assertTrue(out.contains("[render] texture quaviro:textures/entity/happy_ghast.png (found) layers [held item, armor]"), out);
    }

    @Test
    void anIdleNpcLooksAround() {
        Play play = new Play();
        String id = play.spawnNpc();
        // Looking around must move method_36454 away from 0 without moving the NPC: method_24515
        // stays at 0 64 0.
        play.run("tick 400");
        assertNotEquals(0F, play.npc(id).method_36454());
        assertEquals(new class_2338(0, 64, 0), play.npc(id).method_24515());
    }
}
