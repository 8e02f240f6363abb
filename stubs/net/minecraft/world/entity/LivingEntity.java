// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** The carried stacks; the first is the main hand. */
    public final List<ItemStack> inventory = new ArrayList<>();
    public ItemStack offhand = ItemStack.f_41583_;
    private float health = 20.0f;
    private ItemStack useItem = ItemStack.f_41583_;
    public int useItemRemaining;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float m_21223_() { return health; }
    /**
     * Stores any value, while Minecraft clamps health between zero and the maximum health.
     */
    public void setHealth(float health) { this.health = health; }
    public ItemStack m_21205_() { return inventory.isEmpty() ? ItemStack.f_41583_ : inventory.get(0); }
    public ItemStack m_21206_() { return offhand; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : offhand; }

    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }

    /**
     * Skips Minecraft's check for an empty stack.
     */
    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41720_().m_8105_(useItem);
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }
}
