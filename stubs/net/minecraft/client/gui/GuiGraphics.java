// Stand-in for the game's GuiGraphics: draws the GUI into an image through Java2D, at a scale of two pixels a unit.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector2ic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class GuiGraphics {
    public static final int SCALE = 2;
    private static final java.awt.Font[] FONTS = {
            new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8),
            new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 8)};

    private final Minecraft minecraft;
    private final Graphics2D g;
    private final int width, height;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(this);

    public GuiGraphics(Minecraft minecraft, BufferedImage image) {
        this.minecraft = minecraft;
        this.g = image.createGraphics();
        this.width = image.getWidth() / SCALE;
        this.height = image.getHeight() / SCALE;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }
    /** bufferSource */
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    /** Ends the frame: what is still batched is drawn. */
    public void flush() {
        bufferSource.m_109911_();
        g.dispose();
    }

    private void use(Matrix4f m) {
        AffineTransform t = AffineTransform.getScaleInstance(SCALE, SCALE);
        t.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setTransform(t);
    }

    private static Color color(int argb) { return new Color(argb, true); }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        use(pose.m_85850_().m_252922_());
        g.setPaint(color(color));
        g.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** fillGradient: top colour to bottom colour */
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        use(pose.m_85850_().m_252922_());
        g.setPaint(new GradientPaint(0, y1, color(top), 0, y2, color(bottom)));
        g.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** drawString of a component; returns the x where it ends */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawText(font, text, x, y, color, shadow, pose.m_85850_().m_252922_());
    }

    /** drawString of plain text */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280614_(font, Component.m_237113_(text), x, y, color, shadow);
    }

    /** drawCenteredString, with a shadow */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    /**
     * Draws each styled part in its own colour (else the given one), bold as two passes a pixel apart,
     * and a darker copy one pixel down and right for the shadow. Colours without alpha are opaque.
     */
    public int drawText(Font font, Component text, float x, float y, int color, boolean shadow, Matrix4f m) {
        int alpha = (color & 0xFC000000) == 0 ? 0xFF000000 : color & 0xFF000000;
        List<Object[]> parts = new ArrayList<>();
        text.visit(Style.f_131099_, (s, t) -> parts.add(new Object[]{s, t}));
        use(m);
        float end = x;
        for (int pass = shadow ? 0 : 1; pass < 2; pass++) {
            float cx = x;
            for (Object[] p : parts) {
                Style s = (Style) p[0];
                int rgb = s.color() != null ? s.color().value() : color & 0xFFFFFF;
                if (pass == 0) rgb = (rgb & 0xFCFCFC) >> 2;
                g.setColor(color(alpha | rgb));
                g.setFont(FONTS[s.isBold() ? 1 : 0]);
                String t = (String) p[1];
                for (int i = 0; i < t.length(); i++) {
                    String ch = String.valueOf(t.charAt(i));
                    float ox = cx + (pass == 0 ? 1 : 0), oy = y + 7 + (pass == 0 ? 1 : 0);
                    g.drawString(ch, ox, oy);
                    if (s.isBold()) g.drawString(ch, ox + 1, oy);
                    cx += Font.advance(t.charAt(i), s.isBold());
                }
            }
            end = cx;
        }
        return (int) end;
    }

    /** renderItem: a blank placeholder square, tinted when the item has the glint. */
    public void m_280480_(ItemStack stack, int x, int y) {
        // Draws a flat square instead of the item's model, unlike the game's renderItem, which
        // renders the item itself.
        if (stack.m_41619_()) return;
        m_280509_(x + 1, y + 1, x + 15, y + 15, stack.hasFoil() ? 0xFFB07CFF : 0xFFC6C6C6);
        use(pose.m_85850_().m_252922_());
        g.setColor(color(0xFF373737));
        g.setStroke(new BasicStroke(1));
        g.draw(new Rectangle2D.Float(x + 1.5F, y + 1.5F, 13, 13));
    }

    /** drawManaged: runs the drawing now. */
    public void m_286007_(Runnable r) { r.run(); }

    /** renderTooltip of a stack: its lines as the game builds them, open to ItemTooltipEvent. */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = stack.getTooltipLines();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.f_91074_, lines));
        renderTooltipInternal(font, lines.stream().map(ClientTooltipComponent::create).toList(), x, y, DefaultTooltipPositioner.INSTANCE, stack);
    }

    /** renderComponentTooltip, as widgets show theirs */
    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        renderTooltipInternal(font, lines.stream().map(ClientTooltipComponent::create).toList(), x, y, DefaultTooltipPositioner.INSTANCE, ItemStack.f_41583_);
    }

    /** Raises RenderTooltipEvent.Pre; unless it is cancelled, draws the plain box and its lines. */
    private void renderTooltipInternal(Font font, List<ClientTooltipComponent> comps, int x, int y, ClientTooltipPositioner positioner, ItemStack stack) {
        if (comps.isEmpty()) return;
        RenderTooltipEvent.Pre pre = new RenderTooltipEvent.Pre(stack, this, x, y, width, height, font, comps, positioner);
        if (MinecraftForge.EVENT_BUS.post(pre)) return;
        int w = 0, h = comps.size() == 1 ? -2 : 2;
        for (ClientTooltipComponent c : comps) {
            w = Math.max(w, c.m_142069_(font));
            h += c.m_142103_();
        }
        // The tooltip is placed from the x and y passed in and drawn with the font passed in, so
        // changes that Pre listeners make to the event's position or font are ignored, unlike
        // Forge, which uses the event's values.
        Vector2ic p = positioner.m_262814_(width, height, x, y, w, h);
        int tx = p.x(), ty = p.y();
        pose.m_85836_();
        pose.m_252880_(0, 0, 400);
        // The background and border colours are fixed: this stub never posts
        // RenderTooltipEvent.Color, which Forge posts first so that listeners can change them.
        m_280024_(tx - 3, ty - 4, tx + w + 3, ty + h + 4, 0xF0100010, 0xF0100010);
        m_280024_(tx - 3, ty - 3, tx + w + 3, ty + h + 3, 0x505000FF, 0x5028007F);
        m_280024_(tx - 2, ty - 2, tx + w + 2, ty + h + 2, 0xF0100010, 0xF0100010);
        int yy = ty;
        // Only text is drawn, since m_183452_ is never called, so image parts of a tooltip stay
        // blank, unlike the game, which draws them after the text.
        for (int i = 0; i < comps.size(); i++) {
            comps.get(i).m_142440_(font, tx, yy, pose.m_85850_().m_252922_(), bufferSource);
            yy += comps.get(i).m_142103_() + (i == 0 ? 2 : 0);
        }
        bufferSource.m_109911_();
        pose.m_85849_();
    }
}
