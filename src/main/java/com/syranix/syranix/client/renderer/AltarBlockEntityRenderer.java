/*
 * Draws the stored egg during a summon preview, keeping its progress on the block entity so it
 * carries from one frame to the next; each frame with a preview steps and clamps that progress,
 * then derives the lift and scale from it.
 */
package com.syranix.syranix.client.renderer;

import com.syranix.syranix.blockentity.AltarBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws the stored egg above the altar while its summon preview is active, rising and growing as
 * the preview progresses.
 */
public class AltarBlockEntityRenderer implements BlockEntityRenderer<AltarBlockEntity> {
    /** Progress added per frame; the preview is full grown after 40 frames. */
    private static final float PROGRESS_PER_FRAME = 0.025f;

    private final ItemRenderer itemRenderer;

    public AltarBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(AltarBlockEntity altar, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        // Without an active preview, progress returns to 0 only when the altar reports it is
        // ready, so the next preview starts again at its smallest size.
        if (!altar.hasActiveSummonPreview()) {
            if (altar.isReadyForPreview()) {
                altar.setClientPreviewProgress(0.0f);
            }
            return;
        }

        float progress = Math.min(1.0f, altar.getClientPreviewProgress() + PROGRESS_PER_FRAME);
        altar.setClientPreviewProgress(progress);

        // The first frame after a reset has progress 0.025, which gives scale 0.5125 and a lift to
        // y 1.0125; translating before scaling keeps that lift in block units.
        float scale = 0.5f + 0.5f * progress;
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 1.0 + 0.5 * progress, 0.5);
        poseStack.m_85841_(scale, scale, scale);
        itemRenderer.m_269128_(altar.getStoredEgg(), ItemDisplayContext.GROUND, light, overlay, poseStack, buffers, altar.m_58904_(), 0);
        poseStack.m_85849_();
    }
}
