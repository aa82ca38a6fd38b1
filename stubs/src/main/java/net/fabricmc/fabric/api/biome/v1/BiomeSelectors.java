/** Stand-in for Fabric API's BiomeSelectors, selecting by biome id: vanilla's biome tags, merged with the tag files on the classpath. */
package net.fabricmc.fabric.api.biome.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class BiomeSelectors {
    private static final Map<String, List<String>> VANILLA = Map.of(
            "is_forest", List.of("forest", "birch_forest", "dark_forest", "flower_forest"),
            "is_taiga", List.of("taiga", "snowy_taiga", "old_growth_pine_taiga"),
            "is_mountain", List.of("meadow", "grove", "stony_peaks", "jagged_peaks"),
            "is_jungle", List.of("jungle", "sparse_jungle", "bamboo_jungle"),
            "is_savanna", List.of("savanna", "savanna_plateau"),
            "is_badlands", List.of("badlands", "eroded_badlands", "wooded_badlands"));

    /**
     * Knows only a few biomes per vanilla tag and takes each tag-file value as a plain biome id;
     * the game resolves full vanilla tags and nested #tag entries.
     */
    public static Predicate<class_2960> tag(class_6862<class_1959> tag) {
        return biome -> tag.id.namespace().equals("minecraft") && biome.namespace().equals("minecraft")
                && VANILLA.getOrDefault(tag.id.path(), List.of()).contains(biome.path())
                || tagFile(tag.id).contains(biome.toString());
    }

    private static List<String> tagFile(class_2960 tag) {
        InputStream in = BiomeSelectors.class.getResourceAsStream("/data/" + tag.namespace() + "/tags/worldgen/biome/" + tag.path() + ".json");
        if (in == null) return List.of();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
