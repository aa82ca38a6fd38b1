/*
 * Maps free-form skin names onto one of four bundled keys and builds that key's texture
 * identifier. sanitize trims the name, then tries an exact alias, then the first SKINS key
 * contained in the name, and finally falls back to 666.
 */
package com.quaviro.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内置皮肤。
 * 资源路径：assets/quaviro/textures/entity/<key>.png
 */
public final class NpcSkin {

    public static final String DEFAULT_SKIN = "666";
    /**
     * The order matters for the substring fallback in sanitize, where the first contained key
     * wins.
     */
    public static final List<String> SKINS = List.of("666", "happy_ghast", "shuiyangsanshi", "miku");

    /** 支持内置 key 以及常见中文写法，映射到对应的 PNG。 */
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        ALIASES.put("666", "666");

        ALIASES.put("happy_ghast", "happy_ghast");
        ALIASES.put("happy_ghast乐魂娘", "happy_ghast");
        ALIASES.put("乐魂娘", "happy_ghast");
        ALIASES.put("乐魂", "happy_ghast");
        ALIASES.put("ghast", "happy_ghast");

        ALIASES.put("shuiyangsanshi", "shuiyangsanshi");
        ALIASES.put("水羊三石", "shuiyangsanshi");
        ALIASES.put("水羊三湿", "shuiyangsanshi");
        ALIASES.put("水羊山石", "shuiyangsanshi");

        ALIASES.put("miku", "miku");
        ALIASES.put("初音未来", "miku");
        ALIASES.put("初音", "miku");
        ALIASES.put("miku动态眼", "miku");
        ALIASES.put("初音未来miku动态眼", "miku");
    }

    private NpcSkin() {}

    public static String sanitize(String skin) {
        if (skin == null) return DEFAULT_SKIN;
        String trimmed = skin.trim();
        // The lookup is exact and case-sensitive, so "Miku" misses here and also fails the
        // contains check below, ending at the default.
        String mapped = ALIASES.get(trimmed);
        if (mapped != null) return mapped;

        // 名称中包含已知 key 时取该 key。
        for (String known : SKINS) {
            // For example, "my miku skin" has no alias but contains "miku", so miku is returned.
            if (trimmed.contains(known)) return known;
        }
        return DEFAULT_SKIN;
    }

    public static net.minecraft.class_2960 getTexture(String skin) {
        // sanitize only returns entries of SKINS, so for example null gives
        // quaviro:textures/entity/666.png.
        return new net.minecraft.class_2960("quaviro", "textures/entity/" + sanitize(skin) + ".png");
    }
}
