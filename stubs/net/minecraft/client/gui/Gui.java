// Stand-in for the game's Gui: what the player would see in chat and the action bar, and the game's log, printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Gui {
    private final List<String> lines = new ArrayList<>();

    /** Chat or the action bar. */
    public void show(String where, Component message) { print("[" + where + "] " + message.getString()); }

    public void log(String line) { print("[log] " + line); }

    public synchronized void print(String line) {
        lines.add(line);
        System.out.println(line);
    }

    /** Everything shown so far. */
    public synchronized List<String> getLines() { return List.copyOf(lines); }
}
