// Forge stand-in.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /**
     * Forge rejects a duplicate name here, and any call after RegisterEvent, while this stub finds
     * duplicates only when the event fires.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(namespace, name));
        @SuppressWarnings("unchecked")
        RegistryObject<T> asT = (RegistryObject<T>) entry;
        entries.put(asT, supplier);
        return entry;
    }

    public void register(IEventBus bus) { bus.addListener(this::onRegister); }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        Map<ResourceLocation, Object> registry = Registry.entries(registryKey);
        entries.forEach((entry, supplier) -> {
            if (registry.containsKey(entry.getId())) throw new IllegalStateException("Duplicate registration " + entry.getId());
            entry.value = supplier.get();
            registry.put(entry.getId(), entry.value);
        });
    }
}
