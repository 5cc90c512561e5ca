/*
 * Adds three widgets to a screen through the passed consumer: a speaker icon button, a volume
 * slider and a mute button. The icon toggles open, and refresh copies it into both flags of the
 * slider and the mute button, so the two start switched off and switch together. Volume and mute
 * state live in GachaClientConfig: the mute button flips the flag and saves at once, while the
 * slider writes its value as it moves and saves when the mouse is released. The icon reads the
 * mute flag each time it draws, greying the speaker and crossing out the waves.
 */
package com.drarinix.client;

import com.drarinix.GachaClientConfig;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/** Banner-music controls: a speaker button that slides out a volume slider and a mute switch. */
public final class MusicControls {

    // 'X' pixel art for the 10x8 speaker-with-sound-waves icon.
    private static final String[] SPEAKER = {
            "....X.....",
            "...XX..X..",
            "XXXXX...X.",
            "XXXXX.X.X.",
            "XXXXX.X.X.",
            "XXXXX...X.",
            "...XX..X..",
            "....X.....",
    };

    private final VolumeSlider slider;
    private final Button mute;
    /**
     * Shared toggle state for the slider and the mute button; it starts false, so both stay off
     * until the icon is pressed.
     */
    private boolean open = false;

    /**
     * Widgets sit in a row: the icon at x, the slider 24 pixels right, and the mute button at
     * x+138, just past the slider's 110-pixel width plus 4.
     */
    private MusicControls(Consumer<AbstractWidget> add, int x, int y) {
        IconButton icon = new IconButton(x, y, b -> toggle());
        slider = new VolumeSlider(x + 24, y, 110, 20);
        mute = Button
                .m_253074_(muteLabel(), b -> {
                    // Flips and saves the mute flag, then relabels this button so its text always
                    // names what the next press does.
                    GachaClientConfig.MUSIC_MUTED.set(!GachaClientConfig.MUSIC_MUTED.get());
                    GachaClientConfig.SPEC.save();
                    b.m_93666_(muteLabel());
                })
                .m_252987_(x + 138, y, 64, 20).m_253136_();

        add.accept(icon);
        add.accept(slider);
        add.accept(mute);
        // Applies the closed state before the screen first draws.
        refresh();
    }

    /**
     * GachaScreen ignores the return value; the widgets' lambdas hold the instance.
     */
    public static MusicControls attach(Consumer<AbstractWidget> add, int x, int y) {
        return new MusicControls(add, x, y);
    }

    private void toggle() {
        open = !open;
        refresh();
    }

    private void refresh() {
        slider.f_93624_ = open;
        slider.f_93623_ = open;
        mute.f_93624_ = open;
        mute.f_93623_ = open;
    }

    /**
     * Returns the unmute key while muted and the mute key otherwise.
     */
    private static Component muteLabel() {
        return Component.m_237115_(GachaClientConfig.MUSIC_MUTED.get()
                ? "gui.drarinix.unmute" : "gui.drarinix.mute");
    }

    /** Speaker button drawn from a bitmap. */
    private static final class IconButton extends Button {
        IconButton(int x, int y, OnPress press) {
            // Empty label, because the icon is painted by hand in the overridden draw method.
            super(x, y, 20, 20, Component.m_237119_(), press, Button.f_252438_);
            m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.drarinix.music")));
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            super.m_87963_(g, mx, my, pt);
            boolean muted = GachaClientConfig.MUSIC_MUTED.get();
            // Offsets 5 and 6 centre the 10 by 8 icon in the 20 by 20 button.
            int ox = m_252754_() + 5, oy = m_252907_() + 6;
            for (int row = 0; row < SPEAKER.length; row++)
                for (int col = 0; col < SPEAKER[row].length(); col++) {
                    if (SPEAKER[row].charAt(col) != 'X') continue;
                    // Columns from 6 on hold only wave pixels.
                    if (muted && col >= 6) continue; // speaker body only when muted
                    g.m_280509_(ox + col, oy + row, ox + col + 1, oy + row + 1,
                            muted ? 0xFF8A8A98 : 0xFFFFFFFF);
                }
            if (muted) // red cross where the sound waves were
                for (int i = 0; i < 5; i++) {
                    g.m_280509_(ox + 5 + i, oy + 1 + i, ox + 6 + i, oy + 2 + i, 0xFFFF4444);
                    g.m_280509_(ox + 9 - i, oy + 1 + i, ox + 10 - i, oy + 2 + i, 0xFFFF4444);
                }
        }
    }

    private static final class VolumeSlider extends AbstractSliderButton {
        VolumeSlider(int x, int y, int w, int h) {
            // Starts at the stored volume as the slider position, then sets the label at once,
            // since the constructor passes an empty one.
            super(x, y, w, h, Component.m_237119_(), GachaClientConfig.MUSIC_VOLUME.get());
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Shows the value as a rounded percentage, e.g. 0.456 becomes 46.
            m_93666_(Component.m_237110_("gui.drarinix.music_volume",
                    (int) Math.round(f_93577_ * 100)));
        }

        @Override
        protected void m_5697_() {
            // Updates the config value on every change without saving it.
            GachaClientConfig.MUSIC_VOLUME.set(f_93577_);
        }

        @Override
        public void m_7691_(double mx, double my) {
            super.m_7691_(mx, my);
            GachaClientConfig.SPEC.save(); // persist on release, not every drag frame
        }
    }
}
