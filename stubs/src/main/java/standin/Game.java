/** Stand-in for the Minecraft game with Fabric Loader: loads the mods through fabric.mod.json, then plays from commands typed one a line. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaviro.entity.NpcEntity;
import com.quaviro.network.ModNetworking;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1317;
import net.minecraft.class_1657;
import net.minecraft.class_1728;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;

/**
 * Loads every fabric.mod.json found on the class path, runs all main entrypoints of all mods and
 * then all client ones, and records each in ENTRYPOINTS. A Game then puts one player in a world,
 * and run applies one typed command to it, catching any RuntimeException so that a bad line only
 * prints an error. Unlike Fabric Loader, mods here are not checked for dependencies; they run in
 * class-path order.
 */
public class Game {
    public static final List<String> ENTRYPOINTS = new ArrayList<>();

    static {
        // Bootstrap: the vanilla registries first, then each mod's main entrypoints and its client ones, as Fabric Loader does
        List.of(class_1802.field_8162, class_1299.field_6051);
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (String kind : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    // Each entrypoint here must be a plain class name string, but Fabric Loader
                    // also accepts an object with adapter and value, a Class::member reference,
                    // and a mod with no entrypoints or none of this kind. A missing entrypoints
                    // object or kind array ends here in a NullPointerException that the catch
                    // below does not handle.
                    for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                        Object initializer = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                        if (initializer instanceof ModInitializer main) main.onInitialize();
                        else ((ClientModInitializer) initializer).onInitializeClient();
                        ENTRYPOINTS.add(mod.get("id").getAsString() + " " + kind + " " + entrypoint.getAsString());
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("could not load the mods", e);
        }
    }

    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(world);
    private final class_310 client = class_310.method_1551();
    private final class_5819 random = class_5819.method_43053();

    /** A new flat world with one player at 0 64 0, and the client that plays it. */
    public Game() {
        System.out.println("[fabric] " + ENTRYPOINTS);
        player.method_5814(0, 64, 0);
        world.method_8649(player);
        client.server = new MinecraftServer();
        client.player = player;
        client.currentScreen = null;
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    /** Runs one command; an unknown command or a wrong argument prints a short error and the game goes on. */
    @SuppressWarnings("unchecked")
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        System.out.println("> " + line.trim());
        try {
            switch (a[0]) {
                case "" -> { }
                case "give" -> {
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(a[1]));
                    if (item == class_1802.field_8162) throw new IllegalArgumentException("unknown item " + a[1]);
                    boolean counted = a.length > 2 && a[2].matches("\\d+");
                    class_1799 stack = new class_1799(item, counted ? Integer.parseInt(a[2]) : 1);
                    if (a.length > (counted ? 3 : 2)) stack.nbt = tags(a, counted ? 3 : 2, false);
                    System.out.println("[give] " + stack);
                    player.method_31548().method_7398(stack);
                }
                case "hold" -> {
                    int slot = Integer.parseInt(a[1]);
                    if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
                    player.method_31548().selectedSlot = slot;
                    System.out.println("[hold] " + player.method_6047());
                }
                case "inv" -> {
                    for (int i = 0; i < 36; i++) {
                        class_1799 stack = player.method_31548().field_7547.get(i);
                        if (!stack.method_7960()) System.out.println("  slot " + i + ": " + stack);
                    }
                }
                case "use" -> {
                    class_1799 stack = player.method_6047();
                    System.out.println("[use] " + stack.method_7909().method_7884(new class_1838(player, stack, pos(a, 1))));
                }
                case "natural" -> {
                    class_2960 biome = new class_2960(a[1]);
                    class_2338 pos = pos(a, 2);
                    int spawned = 0;
                    for (BiomeModifications.Spawn spawn : BiomeModifications.SPAWNS) {
                        if (!spawn.biomes().test(biome) || !class_1317.canSpawn(spawn.type(), world, class_3730.field_16459, pos, random)) continue;
                        for (int n = spawn.min() + random.nextInt(spawn.max() - spawn.min() + 1); n > 0; n--, spawned++) {
                            class_1297 entity = spawn.type().method_5883(world);
                            entity.method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, random.nextFloat() * 360F, 0F);
                            if (entity instanceof class_1308 mob) mob.method_5943(world, new class_1266(), class_3730.field_16459, null, null);
                            world.method_8649(entity);
                        }
                    }
                    if (spawned == 0) System.out.println("[natural] nothing spawned");
                }
                case "light" -> world.light = Integer.parseInt(a[1]);
                case "mob" -> {
                    class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(a[1]));
                    if (type == null || type == class_1299.PLAYER) throw new IllegalArgumentException("unknown mob " + a[1]);
                    class_1297 mob = type.method_5883(world);
                    mob.method_5814(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    world.method_8649(mob);
                }
                case "interact" -> entity(a[1]).method_5688(player, class_1268.field_5808);
                case "hit" -> player.method_6121(entity(a[1]));
                case "kill" -> entity(a[1]).method_5643(new class_1282(player), Float.MAX_VALUE);
                case "click" -> {
                    if (client.currentScreen == null) throw new IllegalStateException("no screen is open");
                    client.currentScreen.buttons.get(Integer.parseInt(a[1])).method_25306();
                }
                case "trade" -> {
                    if (!(player.currentScreenHandler instanceof class_1728 merchant)) throw new IllegalStateException("no merchant screen is open");
                    if (!merchant.trade(Integer.parseInt(a[1]))) System.out.println("[trade] you can't pay for that");
                }
                case "close" -> {
                    if (player.currentScreenHandler != null) player.currentScreenHandler.onClosed();
                    player.currentScreenHandler = null;
                    client.method_1507(null);
                }
                case "shop" -> {
                    if (!(entity(a[1]) instanceof NpcEntity npc)) throw new IllegalArgumentException(a[1] + " is not an NPC");
                    ModNetworking.sendShopGui(player, npc);
                }
                case "tp" -> player.method_5814(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "hurt" -> player.method_5643(new class_1282(null), Float.parseFloat(a[1]));
                case "tick" -> {
                    for (int t = a.length > 1 ? Integer.parseInt(a[1]) : 1; t > 0; t--) {
                        for (class_1297 entity : world.entities()) {
                            if (entity.removed) continue;
                            entity.method_5773();
                            class_1657 closest = world.method_18460(entity, -1);
                            // Vanilla's despawn check also skips persistent mobs, randomly removes
                            // mobs beyond 32 blocks, and removes a mob at once only when it is
                            // farther than its spawn group's immediate-despawn distance (128
                            // blocks for monsters) and canImmediatelyDespawn allows it. Here
                            // canImmediatelyDespawn on the squared distance alone decides.
                            if (entity instanceof class_1308 mob && closest != null && mob.method_5974(mob.method_5858(closest))) world.removeEntity(mob);
                        }
                    }
                }
                case "data" -> {
                    class_1297 entity = entity(a[1]);
                    entity.readNbt(entity.writeNbt(new class_2487()).method_10543(tags(a, 2, true)));
                    System.out.println("[data] " + entity);
                }
                case "reload" -> {
                    class_1297 saved = entity(a[1]);
                    class_2487 nbt = saved.writeNbt(new class_2487());
                    System.out.println("[nbt] " + nbt);
                    class_1297 loaded = saved.method_5864().method_5883(world);
                    loaded.readNbt(nbt);
                    world.removeEntity(saved);
                    world.method_8649(loaded);
                }
                case "render" -> {
                    class_1297 entity = entity(a[1]);
                    class_5617<class_1297> factory = (class_5617<class_1297>) EntityRendererRegistry.FACTORIES.get(entity.method_5864());
                    if (factory == null) throw new IllegalArgumentException("no renderer for " + entity);
                    class_897<class_1297> renderer = factory.create(new class_5617.class_5618());
                    class_2960 texture = renderer.method_3931(entity);
                    boolean found = Game.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
                    System.out.println("[render] texture " + texture + (found ? " (found)" : " (missing)")
                            + (renderer instanceof class_922<?, ?> living ? " layers " + living.features : ""));
                }
                case "status" -> status(entity(a[1]));
                default -> System.out.println("unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    private void status(class_1297 entity) {
        StringBuilder s = new StringBuilder("[status] " + entity + String.format(" yaw %.0f", entity.method_36454()));
        if (entity instanceof class_1309 living) {
            s.append(" health ").append(living.method_6032()).append('/').append(living.method_6063()).append(" armor ").append(living.method_6096());
        }
        if (entity instanceof class_1308 mob) s.append(" target ").append(mob.method_5968() == null ? "none" : "#" + mob.method_5968().method_5628());
        if (entity instanceof NpcEntity npc) {
            s.append("\n  state ").append(npc.getState()).append(" owner ").append(npc.getOwner() == null ? "none" : "#" + npc.getOwner().method_5628())
                    .append(" level ").append(npc.getLevel()).append(" xp ").append(npc.getXp()).append(" skin ").append(npc.getSkin())
                    .append(" gear [").append(String.join(", ", npc.getEquipment(), npc.getHelmet(), npc.getChestplate(), npc.getLeggings(), npc.getBoots()))
                    .append("]\n  quest ").append(npc.getQuest().getId()).append(' ').append(npc.getQuests())
                    .append("\n  shop ").append(npc.getShopItems());
        }
        System.out.println(s);
    }

    private class_1297 entity(String id) {
        class_1297 entity = world.method_8469(Integer.parseInt(id));
        if (entity == null) throw new IllegalArgumentException("no entity " + id);
        return entity;
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** KEY=VALUE words as NBT: strings, or whole numbers as ints when numbers is set. */
    private static class_2487 tags(String[] a, int from, boolean numbers) {
        class_2487 nbt = new class_2487();
        for (int i = from; i < a.length; i++) {
            String[] kv = a[i].split("=", 2);
            if (numbers && kv[1].matches("-?\\d+")) nbt.method_10569(kv[0], Integer.parseInt(kv[1]));
            else nbt.method_10582(kv[0], kv[1]);
        }
        return nbt;
    }
}
