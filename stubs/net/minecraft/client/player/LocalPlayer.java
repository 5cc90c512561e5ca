// Stand-in for the game's LocalPlayer: the client's player; this host shows it the server player's inventory as synced.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    private final ServerPlayer server;

    public LocalPlayer(Level level, ServerPlayer server) {
        super(level, server.getScoreboardName());
        this.server = server;
    }

    /**
     * Unlike the game, this shares the server player's inventory.
     */
    @Override public Inventory m_150109_() { return server.m_150109_(); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().gui.show(actionBar ? "action bar" : "chat", message);
    }
}
