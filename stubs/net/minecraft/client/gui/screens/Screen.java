// Stand-in for the game's Screen: widgets, drawing and the mouse and key handlers.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget dragging;

    protected Screen(Component title) { this.title = title; }

    public List<AbstractWidget> getWidgets() { return widgets; }

    /** Called by the client when the screen opens or the window changes size. */
    public final void init(Minecraft mc, int width, int height) {
        this.minecraft = mc;
        this.f_96547_ = mc.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T w) {
        widgets.add(w);
        return w;
    }

    /** render: the widgets, then the tooltip of the one under the mouse. */
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (AbstractWidget w : List.copyOf(widgets)) w.render(g, mx, my, pt);
        for (AbstractWidget w : widgets)
            if (w.f_93624_ && w.getTooltip() != null && mx >= w.m_252754_() && my >= w.m_252907_()
                    && mx < w.m_252754_() + w.getWidth() && my < w.m_252907_() + w.getHeight())
                g.renderComponentTooltip(f_96547_, List.of(w.getTooltip().message()), mx, my);
    }

    /** renderBackground: dims the world behind. */
    public void m_280273_(GuiGraphics g) {
        // This gradient is always drawn; with no world loaded the game draws dirt instead.
        g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    /** tick */
    public void m_86600_() {}
    /** isPauseScreen */
    public boolean m_7043_() { return true; }
    public boolean shouldCloseOnEsc() { return true; }
    public void removed() {}

    public void onClose() { minecraft.m_91152_(null); }

    /** mouseClicked: the first widget that takes it. */
    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : List.copyOf(widgets)) {
            if (w.mouseClicked(mx, my, button)) {
                dragging = w;
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(double mx, double my, int button) {
        // The release goes to the clicked widget, for any button; the game sends it to the widget
        // under the mouse.
        AbstractWidget w = dragging;
        dragging = null;
        return w != null && w.mouseReleased(mx, my, button);
    }

    public boolean mouseDragged(double mx, double my, int button) {
        return dragging != null && dragging.mouseDragged(mx, my, button);
    }

    /** mouseScrolled */
    public boolean m_6050_(double mx, double my, double delta) { return false; }

    /** keyPressed: Escape closes the screen. */
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }
}
