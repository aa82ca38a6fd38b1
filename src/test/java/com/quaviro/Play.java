package com.quaviro;

import com.quaviro.entity.NpcEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Game;

/** A new stand-in game, played through its commands; each call returns what the game printed. */
final class Play {
    final Game game = new Game();

    String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printed text is captured as UTF-8 so that Chinese output compares intact. The finally
        // block restores System.out even when a command throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) game.run(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The id of the last entity that the commands spawned. */
    String spawned(String... commands) {
        Matcher spawn = Pattern.compile("\\[spawn\\] #(\\d+)").matcher(run(commands));
        String id = null;
        while (spawn.find()) id = spawn.group(1);
        return id;
    }

    /** Summons an NPC with the spawner item on the block at X 63 Z and answers its id. */
    String spawnNpc(int x, int z) { return spawned("give quaviro:npc_spawner", "hold 0", "use " + x + " 63 " + z); }

    String spawnNpc() { return spawnNpc(0, 0); }

    /**
     * A null id throws NumberFormatException here, and an entity that is not an NPC throws
     * ClassCastException.
     */
    NpcEntity npc(String id) { return (NpcEntity) game.world.method_8469(Integer.parseInt(id)); }

    List<NpcEntity> npcs() { return game.world.entities().stream().filter(NpcEntity.class::isInstance).map(NpcEntity.class::cast).toList(); }
}
