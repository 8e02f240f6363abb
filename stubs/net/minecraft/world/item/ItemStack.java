// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * Gives null for the shared empty stack, where Minecraft gives air.
     */
    public Item m_41720_() { return item; }
    public void m_41774_(int amount) { count -= amount; }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag into) {
        into.m_128359_("id", String.valueOf(Registry.keyOf(item)));
        // Writes Count as an int, while Minecraft writes it as a byte.
        into.m_128405_("Count", count);
        if (tag != null) into.m_128365_("tag", tag.copy());
        return into;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        if (!(Registry.entries(ForgeRegistries.ITEMS).get(id) instanceof Item item)) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.m_128441_("tag")) stack.tag = saved.m_128469_("tag").copy();
        return stack;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : Registry.keyOf(item) + " x" + count + (tag == null ? "" : " tag " + tag);
    }
}
