// Stand-in for the game's ServerPlayer: what it is told goes to the client, which shows it.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(server.level, name);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() { return permissionLevel; }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Shown straight in this host's gui rather than sent to a client connection.
        Minecraft.m_91087_().gui.show(actionBar ? "action bar" : "chat", message);
    }

    @Override
    protected void onItemReceived(ItemStack stack) {
        Minecraft.m_91087_().gui.log("received " + stack);
    }

    @Override
    protected void onItemDropped(ItemStack stack) {
        Minecraft.m_91087_().gui.log("dropped at " + getScoreboardName() + ": " + stack);
    }
}
