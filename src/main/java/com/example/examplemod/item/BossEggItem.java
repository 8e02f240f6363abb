/*
 * An item that carries the entity type the altar spawns when this item is used as its egg.
 */
package com.example.examplemod.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class BossEggItem extends Item {
    private final EntityType<?> entityType;
    public BossEggItem(EntityType<?> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }
    public EntityType<?> getEntityType() { return entityType; }
}
