// Stand-in for the game's start: loads the mod as Forge would, starts the integrated server, logs in Player and takes typed actions.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static final String PLAYER = "Player";
    private static Minecraft minecraft;
    private static Path gameDir;

    private Main() {}

    /**
     * Ignores args, unlike the game's Main, which reads its launch options from them; here the
     * game folder is fixed to run, and the game is driven by lines read from standard input until
     * quit or the end of input.
     */
    public static void main(String[] args) throws IOException {
        Minecraft mc = start(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.replace("\r", "").stripLeading();
            if (line.isBlank()) continue;
            if (line.strip().equals("quit")) break;
            act(mc, line);
        }
        System.exit(0);
    }

    /** The host's start, shared by main and the tests: load the mod, start the server, log in Player. */
    public static synchronized Minecraft start(Path dir) {
        if (minecraft != null) return minecraft;
        gameDir = dir;
        Bootstrap.bootStrap();
        Minecraft mc = new Minecraft();
        List<String> mods = ModLoader.loadMods(mc, dir.resolve("config"));
        mc.gui.log("loaded mods: " + mods);
        mc.startServer();
        mc.login(PLAYER);
        minecraft = mc;
        return mc;
    }

    /** The game folder given to start. */
    public static Path gameDir() { return gameDir; }

    /** One typed action; afterwards the open screen, if any, is written to screen.png in the game folder. */
    public static void act(Minecraft mc, String line) {
        if (!line.startsWith("suggest ")) line = line.strip();
        mc.gui.print("> " + line);
        String[] a = line.split(" ");
        ServerPlayer p = mc.f_91074_ == null ? null : mc.getSingleplayerServer().playerFor(mc.f_91074_.getScoreboardName());
        try {
            if (line.startsWith("/")) {
                if (p != null) mc.getSingleplayerServer().runCommand(p, line);
            } else switch (a[0]) {
                case "suggest" -> {
                    if (p != null) mc.gui.log("suggestions: " + mc.getSingleplayerServer().suggest(p, line.substring(line.indexOf(' ') + 1)));
                }
                case "key" -> mc.keyPress(InputConstants.keyCode(a[1]));
                case "click" -> mc.click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                case "scroll" -> mc.scroll(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "hover" -> mc.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                case "tick" -> tick(mc, Integer.parseInt(a[1]));
                case "kill" -> {
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(new ResourceLocation(a[1]));
                    if (type == null) mc.gui.log("unknown mob " + a[1]);
                    else if (p != null) mc.gui.log(a[1] + " killed, drops: " + mc.getSingleplayerServer().killMob(type, p));
                }
                case "chest" -> mc.gui.log(a[1] + " chest: " + mc.getSingleplayerServer().fillChest(new ResourceLocation(a[1])));
                case "creative" -> {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation(a[1]));
                    if (tab == null) mc.gui.log("unknown tab " + a[1]);
                    else listTab(mc, tab);
                }
                case "logout" -> mc.logout();
                case "login" -> { if (mc.f_91074_ == null) mc.login(PLAYER); }
                default -> mc.gui.log("unknown action: " + line);
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            mc.gui.log("error: " + e.getMessage());
        }
        writeScreen(mc);
    }

    /** N client ticks 50 ms apart, a frame drawn on each. */
    public static void tick(Minecraft mc, int n) {
        for (int i = 0; i < n; i++) {
            long next = System.nanoTime() + 50_000_000L;
            mc.tick();
            mc.render();
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static void listTab(Minecraft mc, CreativeModeTab tab) {
        List<ItemStack> items = tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        mc.gui.log("tab " + tab.getDisplayName().getString() + " (icon " + tab.getIconItem().m_41786_().getString() + "), " + items.size() + " items:");
        for (ItemStack s : items) mc.gui.log("  " + s.m_41786_().getString() + " [" + s.getItem() + "]");
    }

    private static void writeScreen(Minecraft mc) {
        Path out = gameDir.resolve("screen.png");
        try {
            BufferedImage img = mc.render();
            if (img == null) {
                Files.deleteIfExists(out);
                return;
            }
            Files.createDirectories(gameDir);
            ImageIO.write(img, "png", out.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
