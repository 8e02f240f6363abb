// Minecraft stand-in.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", "Player");
    private final GameProfile profile;
    public boolean creative;

    protected Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }
    public boolean m_7500_() { return creative; }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.name()); }

    /**
     * Prints to standard output instead of sending a chat or action-bar packet.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + profile.name() + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }
}
