// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x, y, z;
    protected float yRot, xRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Component m_7755_() { return Component.m_237113_(type.name()); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    /**
     * Sets the coordinates only, while Minecraft's setPos also moves the bounding box.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Ignores its argument, while Minecraft stores the flag in the entity's synced data.
     */
    public void m_20242_(boolean noGravity) { }
    public void m_146870_() { level.entities.remove(this); }
}
