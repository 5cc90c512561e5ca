// Stand-in for the game's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getScoreboardName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** broadcastSystemMessage: to every player. */
    public void m_240416_(Component message, boolean actionBar) {
        // Unlike the game's, this does not also log the message to the server console.
        for (ServerPlayer p : List.copyOf(players)) p.m_5661_(message, actionBar);
    }
}
