// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String id, String name) {
    public static final EntityType<Entity> f_20501_ = new EntityType<>("minecraft:boss", "Boss");

    /**
     * Always builds a plain Entity, whatever the type.
     */
    @SuppressWarnings("unchecked")
    public T m_20615_(Level level) { return (T) new Entity(this, level); }
}
