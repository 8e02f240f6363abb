// Minecraft stand-in.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * Holds only the item renderer, unlike Minecraft's.
     */
    record Context(ItemRenderer itemRenderer) {
        public ItemRenderer m_234447_() { return itemRenderer; }
    }
}
