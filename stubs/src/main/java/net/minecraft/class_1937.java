/** Stand-in for Minecraft's World: a flat world (solid ground up to y 63, air above) with its entities and a light level. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
    private static final class_2248 GROUND = new class_2248("stone");
    public final boolean field_9236 = false;
    public int light = 15;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        System.out.println("[spawn] " + entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entity.removed = true;
        if (entities.remove(entity.method_5628()) != null) System.out.println("[leave] " + entity);
    }

    public class_1297 method_8469(int id) { return entities.get(id); }
    public List<class_1297> entities() { return new ArrayList<>(entities.values()); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            // Tests only the entity's position point against the box, where Minecraft tests
            // bounding boxes intersecting it.
            if (type.isInstance(e) && box.contains(e.method_23317(), e.method_23318(), e.method_23321()) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** The closest player within maxDistance, or at any distance when it is negative. */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        for (class_1297 e : entities.values()) {
            if (e instanceof class_1657 player && (maxDistance < 0 || player.method_5858(entity) < maxDistance * maxDistance)
                    && (closest == null || player.method_5858(entity) < closest.method_5858(entity))) closest = player;
        }
        return closest;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities.values()) if (e instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, (pos.y() <= 63 ? GROUND : class_2248.AIR).method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        System.out.println("[block] " + pos.x() + " " + pos.y() + " " + pos.z() + " is now " + state.block.name);
        return true;
    }

    /**
     * Ignores the position and the darkness and returns the one world-wide light value.
     */
    public int method_22335(class_2338 pos, int ambientDarkness) { return light; }

    /**
     * Only prints, so no sound reaches any player.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound] " + sound.id() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
    }
}
