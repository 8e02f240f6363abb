/*
 * Registers the teleporter's wake sound under the mod id; the event's id uses the same mod id and
 * path as its registry name, so both read syranix:teleporter_turnon, which is the id the tests
 * expect to hear.
 */
package com.syranix.syranix.registration;

import com.syranix.syranix.SyraNix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SyraNix.MODID);

    /**
     * Played when the teleporter wakes; assets/syranix/sounds.json names its file.
     */
    public static final RegistryObject<SoundEvent> TELEPORTER_TURNON = SOUND_EVENTS.register("teleporter_turnon",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(SyraNix.MODID, "teleporter_turnon")));
}
