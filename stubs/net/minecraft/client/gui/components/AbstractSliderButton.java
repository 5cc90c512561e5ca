// Stand-in for the game's AbstractSliderButton: a value from 0 to 1 set by clicking and dragging.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * There is no keyPressed override, so the arrow keys do not move this slider as they do the
 * game's.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    /** value */
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        this.f_93577_ = value;
    }

    /** updateMessage */
    protected abstract void m_5695_();
    /** applyValue */
    protected abstract void m_5697_();

    public double getValue() { return f_93577_; }

    @Override public void onClick(double mx, double my) { setValueFromMouse(mx); }
    @Override protected void onDrag(double mx, double my) { setValueFromMouse(mx); }

    private void setValueFromMouse(double mx) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, (mx - (x + 4)) / (width - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override
    public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        renderBox(g, mx, my);
        int hx = x + (int) (f_93577_ * (width - 8));
        g.m_280509_(hx, y, hx + 8, y + height, 0xFFE0E0E0);
        renderMessage(g);
    }
}
