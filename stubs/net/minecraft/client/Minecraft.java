// Stand-in for the game's client: the player, the open screen, input, ticks, sounds and drawing a frame.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The window in GUI units. */
    public static final int WIDTH = 640, HEIGHT = 360;
    private static Minecraft instance;

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final Level level = new Level(true);
    private MinecraftServer server;
    /** player */
    public LocalPlayer f_91074_;
    /** screen */
    public Screen f_91080_;
    private double mouseX = -1, mouseY = -1;

    public Minecraft() {
        instance = this;
        MutableComponent.keyNames = KeyMapping::keyNameOf;
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }
    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }
    /** getMusicManager */
    public MusicManager m_91397_() { return musicManager; }
    public MinecraftServer getSingleplayerServer() { return server; }

    /** setScreen: the old screen is removed, the new one initialised at the window size. */
    public void m_91152_(Screen screen) {
        // Given null, the game may open a title or death screen; this stub leaves none.
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void startServer() {
        server = new MinecraftServer();
        server.start();
    }

    /** Joins the integrated server: the client player exists before the server announces the login. */
    public void login(String name) {
        ServerPlayer sp = server.playerFor(name);
        f_91074_ = new LocalPlayer(level, sp);
        gui.log(name + " joined the game");
        server.placeNewPlayer(sp);
    }

    public void logout() {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        m_91152_(null);
        server.remove(server.playerFor(f_91074_.getScoreboardName()));
        gui.log(f_91074_.getScoreboardName() + " left the game");
        f_91074_ = null;
    }

    /** One client tick: START, the screen, the music and sounds, then END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) musicManager.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key goes to the open screen, else to the key bindings, which the next tick handles (run at once here). */
    public void keyPress(int key) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
            return;
        }
        for (KeyMapping k : keyMappings) if (k.getKey() == key) k.click();
        tick();
    }

    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.mouseDragged(x, y, 0);
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ == null) return;
        Screen s = f_91080_;
        s.m_6375_(x, y, 0);
        s.mouseReleased(x, y, 0);
    }

    public void scroll(double x, double y, double delta) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_6050_(x, y, delta);
    }

    /** Draws a frame of the open screen over the world, or returns null with no screen. */
    public BufferedImage render() {
        if (f_91080_ == null) return null;
        BufferedImage img = new BufferedImage(WIDTH * GuiGraphics.SCALE, HEIGHT * GuiGraphics.SCALE, BufferedImage.TYPE_INT_RGB);
        GuiGraphics g = new GuiGraphics(this, img);
        g.m_280509_(0, 0, WIDTH, HEIGHT, 0xFF7BA4D9);
        g.m_280509_(0, HEIGHT * 2 / 3, WIDTH, HEIGHT, 0xFF5D8C3A);
        f_91080_.m_88315_(g, (int) mouseX, (int) mouseY, 0);
        g.flush();
        return img;
    }
}
