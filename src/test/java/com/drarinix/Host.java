/*
 * Starts the game once, the first time the class is used, in a new temporary directory, and gives
 * tests shortcuts to act as the player. act runs one typed line and returns only the lines printed
 * after it. player, clearInventory and stars read the server's copy of the player.
 */
package com.drarinix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** The stand-in game, started once per test JVM through the start's own call; tests act as the player. */
final class Host {
    /**
     * Set during class initialisation, so every test class that touches Host shares one game,
     * world and player.
     */
    static final Minecraft MC = start();

    private Host() {}

    private static Minecraft start() {
        try {
            return Main.start(Files.createTempDirectory("drarinix-test"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Types one action and returns what it printed. */
    static String act(String line) {
        // Notes how many lines existed before acting, so only new output is returned.
        int n = MC.gui.getLines().size();
        Main.act(MC, line);
        List<String> lines = MC.gui.getLines();
        // Starts at n + 1 to drop the first new line, which holds the typed line, not its output.
        return String.join("\n", lines.subList(n + 1, lines.size()));
    }

    static ServerPlayer player() {
        return MC.getSingleplayerServer().playerFor(Main.PLAYER);
    }

    static void clearInventory() {
        Inventory inv = player().m_150109_();
        // Clears all three inventory lists by filling them with the empty stack f_41583_.
        for (List<ItemStack> l : List.of(inv.f_35974_, inv.f_35975_, inv.f_35976_))
            Collections.fill(l, ItemStack.f_41583_);
    }

    /**
     * Counts the stars of the colour that pays for this banner.
     */
    static int stars(GachaCategory cat) {
        return StarUtil.count(player(), cat.star());
    }
}
