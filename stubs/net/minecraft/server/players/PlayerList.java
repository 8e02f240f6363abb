// Minecraft stand-in.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final Set<GameProfile> ops = new HashSet<>();

    /**
     * Only this set counts; Minecraft also admits a singleplayer owner who has cheats on.
     */
    public boolean m_11303_(GameProfile profile) { return ops.contains(profile); }

    public void m_240416_(Component message, boolean actionBar) {
        for (ServerPlayer player : players) player.m_5661_(message, actionBar);
    }
}
