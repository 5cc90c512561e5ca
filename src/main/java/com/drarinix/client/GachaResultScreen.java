/*
 * Plays back one batch of pull results, revealing each GachaResult through GachaFx with sounds,
 * then showing a summary grid. Each render first turns elapsed nanoseconds into ticks, which drive
 * the reveal, fire a climax sound once for rarity index 3 and up, and auto-advance common items;
 * clicks and SPACE or ENTER go through advance. The summary enables a repeat pull of the same size
 * only when enough stars remain.
 */
package com.drarinix.client;

import com.drarinix.GachaCategory;
import com.drarinix.GachaResult;
import com.drarinix.StarUtil;
import com.drarinix.network.GachaNetwork;
import com.drarinix.network.PullRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

import org.lwjgl.glfw.GLFW;

/**
 * Result screen: reveals the pulled items one by one with a per-rarity animation. Click / SPACE /
 * ENTER skips the animation or moves to the next item. Ends on a summary grid (hover tooltip).
 */
public class GachaResultScreen extends Screen {

    private final GachaCategory category;
    private final List<GachaResult> results;
    /**
     * Index into results of the item being revealed; it only moves forward, through next.
     */
    private int index = 0;
    private float tick = 0F;
    /**
     * Zero until the first frame, which gives the first frame a dt of 0 and lets init play the
     * first start sound only once.
     */
    private long lastNanos = 0L;
    /**
     * Set once the climax has played or been skipped, so it sounds at most once per item.
     */
    private boolean climaxPlayed = false;
    private boolean summary = false;
    /**
     * Ticks since opening; unlike tick it keeps running in the summary to animate hue and pulse.
     */
    private float time = 0F;

    private Button back, again, skip;

    public GachaResultScreen(GachaCategory category, List<GachaResult> results) {
        super(Component.m_237119_());
        this.category = category;
        this.results = results;
    }

    @Override
    protected void m_7856_() {
        back = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.drarinix.back"),
                        b -> Minecraft.m_91087_().m_91152_(new GachaScreen(category)))
                .m_252987_(f_96543_ / 2 - 105, f_96544_ - 36, 100, 20).m_253136_());
        again = this.m_142416_(Button.m_253074_(Component.m_237110_("gui.drarinix.again", results.size()),
                        b -> GachaNetwork.CHANNEL.sendToServer(new PullRequestPacket(category.ordinal(), results.size())))
                .m_252987_(f_96543_ / 2 + 5, f_96544_ - 36, 100, 20).m_253136_());
        skip = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.drarinix.skip"),
                        b -> goSummary())
                .m_252987_(f_96543_ - 66, 6, 60, 20).m_253136_());
        MusicControls.attach(this::m_142416_, 6, 6);
        // starts the track, or fades it back in if it is still running
        BannerMusic.ensurePlaying();
        // init rebuilds all three buttons, so their visibility must be set again for the current
        // mode.
        updateButtons();
        // init runs again on resize; only the first init, before any frame is drawn, starts the
        // first reveal with its sound.
        if (!summary && lastNanos == 0L) {
            playStart();
        }
    }

    private void updateButtons() {
        back.f_93624_ = summary;
        again.f_93624_ = summary;
        skip.f_93624_ = !summary;
    }

    private void goSummary() {
        summary = true;
        updateButtons();
    }

    private int dur() {
        return GachaFx.DUR[results.get(index).rarityIndex()];
    }

    /**
     * Resets the clock and climax flag for the next item, or opens the summary after the last one.
     */
    private void next() {
        if (index + 1 >= results.size()) {
            goSummary();
            return;
        }
        index++;
        tick = 0F;
        climaxPlayed = false;
        playStart();
    }

    private void play(SoundEvent s, float pitch, float vol) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(s, pitch, vol));
    }

    private void playStart() {
        switch (results.get(index).rarityIndex()) {
            case 0 -> play(SoundEvents.f_11871_, 1.0f, 0.8f);
            case 1 -> play(SoundEvents.f_144243_, 1.2f, 1.0f);
            case 2 -> play(SoundEvents.f_11736_, 1.4f, 0.7f);
            case 3 -> play(SoundEvents.f_11887_, 0.8f, 1.0f);
            case 4 -> play(SoundEvents.f_11887_, 0.6f, 1.0f);
            default -> play(SoundEvents.f_11860_, 1.2f, 0.5f);
        }
    }

    private void playClimax(int rar) {
        switch (rar) {
            case 3 -> play(SoundEvents.f_11928_, 0.9f, 1.0f);
            case 4 -> { play(SoundEvents.f_11930_, 0.9f, 1.0f);
                play(SoundEvents.f_12275_, 0.8f, 1.0f); }
            case 5 -> { play(SoundEvents.f_12090_, 1.0f, 0.5f);
                play(SoundEvents.f_12496_, 0.7f, 1.0f); }
        }
    }

    private void advanceClock() {
        long now = System.nanoTime();
        // At 50 ms per tick a 25 ms frame gives dt 0.5; the 2-tick cap keeps a stall from skipping
        // most of an animation.
        float dt = (lastNanos == 0L) ? 0F : (now - lastNanos) / 50_000_000F; // ticks 20/sec
        lastNanos = now;
        dt = Math.min(dt, 2F); // animation stutter cap

        time += dt;
        if (summary) return;

        float before = tick;
        tick += dt;
        int rar = results.get(index).rarityIndex();
        if (rar >= 3 && !climaxPlayed && tick >= GachaFx.climax(rar)) {
            climaxPlayed = true;
            playClimax(rar);
        }
        // Common items (index 0) move on by themselves 10 ticks after their reveal ends; other
        // rarities wait for input.
        if (rar == 0 && tick >= dur() + 10) {
            next();
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Buttons get the click first; during the reveal any other click advances, and in the
        // summary it stays unhandled.
        if (super.m_6375_(mx, my, button)) return true;
        if (!summary) { advance(); return true; }
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (!summary && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) {
            advance();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    /**
     * The first press jumps to the end of the reveal, the second moves on. For index 3 and up the
     * end is the truncated climax tick plus 12, e.g. climax 40.5 gives 52; the jump also marks the
     * climax played, so its sound is skipped.
     */
    private void advance() {
        int rar = results.get(index).rarityIndex();
        int end = rar >= 3 ? (int) GachaFx.climax(rar) + 12 : dur();
        if (tick < end) {
            tick = end;
            climaxPlayed = true;
        } else {
            next();
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Advancing before drawing means this frame may already show the next item or the summary.
        advanceClock();

        this.m_280273_(g);

        if (summary) {
            renderSummary(g, mx, my, pt);
        } else {
            GachaResult r = results.get(index);
            GachaFx.render(g, f_96547_, f_96543_, f_96544_, r, tick);
            g.m_280614_(f_96547_,
                    Component.m_237110_("gui.drarinix.progress", index + 1, results.size()),
                    8, 34, 0xFFFFFF, true);
            g.m_280614_(f_96547_, category.displayName(), 8, 46, 0xFFFFFF, true);
        }
        super.m_88315_(g, mx, my, pt);
    }

    private void renderSummary(GuiGraphics g, int mx, int my, float pt) {
        // At most five columns with rows rounded up, e.g. 7 results give 5 columns and 2 rows, 244
        // px wide and 114 px tall including the 10 px label band per row.
        int n = results.size();
        int cols = n >= 5 ? 5 : n;
        int rows = (n + cols - 1) / cols;
        int slot = 44, gap = 6;
        int totalW = cols * slot + (cols - 1) * gap;
        int totalH = rows * (slot + 10) + (rows - 1) * gap;
        int x0 = (f_96543_ - totalW) / 2;
        int y0 = (f_96544_ - totalH) / 2 - 12;

        g.m_280653_(f_96547_, Component.m_237115_("gui.drarinix.summary"),
                f_96543_ / 2, y0 - 22, 0xFFFFFF);
        Component st = Component.m_237110_("gui.drarinix.stars",
                StarUtil.count(Minecraft.m_91087_().f_91074_, category.star()));
        g.m_280653_(f_96547_, st, f_96543_ / 2, y0 - 11, 0xFFE9A0);

        // Checked every frame against the live star count, needing at least as many stars as
        // results, the count the repeat button requests.
        again.f_93623_ = StarUtil.count(Minecraft.m_91087_().f_91074_, category.star()) >= n;

        GachaResult hovered = null;
        PoseStack pose = g.m_280168_();
        for (int i = 0; i < n; i++) {
            GachaResult r = results.get(i);
            int c = i % cols, row = i / cols;
            int x = x0 + c * (slot + gap), y = y0 + row * (slot + 10 + gap);
            // Mythic cells (index 5) cycle their hue over time, offset per cell.
            int rgb = r.rarityIndex() == 5 ? GachaFx.hue(time * 0.02f + i * 0.1f) : r.rarity().rgb;
            // Index 4 and up pulse between 0.20 and 0.80; lower rarities stay at 0.35.
            float pulse = r.rarityIndex() >= 4 ? 0.50f + 0.30f * (float) Math.sin(time * 0.2f + i) : 0.35f;

            // rarity-coloured border, gradient fill from dark to the rarity colour
            g.m_280509_(x - 1, y - 1, x + slot + 1, y + slot + 1, 0xFF000000 | rgb);
            g.m_280024_(x, y, x + slot, y + slot, GachaFx.argb(0.90f, 0x14141C), GachaFx.argb(pulse + 0.4f, rgb));

            pose.m_85836_();
            // Centres the cell and scales by 2.2; the item drawn at -8,-8 stays centred on that
            // point.
            pose.m_252880_(x + slot / 2f, y + slot / 2f, 0);
            pose.m_85841_(2.2f, 2.2f, 1f);
            g.m_280480_(r.stack(), -8, -8);
            pose.m_85849_();

            // rarity name under the cell
            pose.m_85836_();
            pose.m_252880_(x + slot / 2f, y + slot + 2, 0);
            pose.m_85841_(0.7f, 0.7f, 1f);
            Component rn = r.rarity().displayName();
            g.m_280614_(f_96547_, rn, -f_96547_.m_92852_(rn) / 2, 0, 0xFFFFFFFF, true);
            pose.m_85849_();

            if (mx >= x && mx < x + slot && my >= y && my < y + slot) hovered = r;
        }
        if (hovered != null) {
            // Drawn after the loop so no later cell covers the tooltip.
            g.m_280153_(f_96547_, hovered.stack(), mx, my);
        }
    }
}
