// Minecraft stand-in.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        level.m_6907_().add(this);
    }

    /**
     * Only swaps the player lists and the position; no packets are sent.
     */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        ((ServerLevel) m_9236_()).m_6907_().remove(this);
        target.m_6907_().add(this);
        setLevel(target);
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
