// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent(new ResourceLocation("minecraft", "teleport.arrive"));
    public static final SoundEvent f_12287_ = new SoundEvent(new ResourceLocation("minecraft", "teleport.depart"));
    public static final SoundEvent f_12288_ = new SoundEvent(new ResourceLocation("minecraft", "countdown.tick"));
}
