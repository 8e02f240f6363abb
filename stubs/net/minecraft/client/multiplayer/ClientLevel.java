// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public int particles;

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    /**
     * Only counts the call; Minecraft adds a particle.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }
}
