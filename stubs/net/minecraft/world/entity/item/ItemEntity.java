// Minecraft stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = new EntityType<>("minecraft:item", "Item");

    /**
     * Ignores the stack, which Minecraft's item entity keeps.
     */
    public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        m_6034_(x, y, z);
    }

    public void m_32010_(int delay) { }
}
