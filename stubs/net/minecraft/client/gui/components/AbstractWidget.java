// Stand-in for the game's AbstractWidget: a box on a screen that takes clicks when active and visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    private Component message;
    private Tooltip tooltip;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    /** setMessage */
    public void m_93666_(Component m) { message = m; }
    /** setTooltip */
    public void m_257544_(Tooltip t) { tooltip = t; }
    public Tooltip getTooltip() { return tooltip; }

    public boolean isMouseOver(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void render(GuiGraphics g, int mx, int my, float pt) {
        if (f_93624_) m_87963_(g, mx, my, pt);
    }

    /** renderWidget */
    public abstract void m_87963_(GuiGraphics g, int mx, int my, float pt);

    /**
     * Plays no click sound, unlike the game's widgets, which play one before onClick.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {}
    /** onRelease */
    public void m_7691_(double mx, double my) {}
    protected void onDrag(double mx, double my) {}

    /**
     * Ignores which button was used and always returns true, as does mouseDragged below, while the
     * game's widget acts and returns true only for the left button.
     */
    public boolean mouseReleased(double mx, double my, int button) {
        m_7691_(mx, my);
        return true;
    }

    public boolean mouseDragged(double mx, double my, int button) {
        onDrag(mx, my);
        return true;
    }

    /** The plain button look: a grey box with its message centred, dimmer when inactive. */
    protected void renderBox(GuiGraphics g, int mx, int my) {
        boolean hover = isMouseOver(mx, my);
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, !f_93623_ ? 0xFF3A3A3A : hover ? 0xFF8C8CB4 : 0xFF6F6F6F);
    }

    protected void renderMessage(GuiGraphics g) {
        var font = net.minecraft.client.Minecraft.m_91087_().font;
        g.m_280653_(font, message, x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
