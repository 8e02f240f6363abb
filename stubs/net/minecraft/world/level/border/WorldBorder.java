// Minecraft stand-in.
package net.minecraft.world.level.border;

public class WorldBorder {
    /**
     * The default differs from the game's 59999968.
     */
    private double size = 60_000_000.0;

    public double m_61959_() { return size; }
    public void m_61917_(double size) { this.size = size; }
}
