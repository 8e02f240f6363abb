// Minecraft stand-in.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * One static map holds all registries, unlike Minecraft's per-registry storage.
 */
public interface Registry<T> {
    Map<ResourceKey<?>, Map<ResourceLocation, Object>> ENTRIES = new HashMap<>();

    static Map<ResourceLocation, Object> entries(ResourceKey<?> registry) {
        return ENTRIES.computeIfAbsent(registry, k -> new LinkedHashMap<>());
    }

    /** The id that a registered value stands under, or null. */
    static ResourceLocation keyOf(Object value) {
        for (Map<ResourceLocation, Object> entries : ENTRIES.values())
            for (var e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
