// Stand-in for the game's ClientTooltipComponent: one line of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public interface ClientTooltipComponent {
    static ClientTooltipComponent create(Component text) { return new ClientTextTooltip(text); }

    /** getHeight */
    int m_142103_();
    /** getWidth */
    int m_142069_(Font font);
    /** renderText */
    default void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource buffer) {}
    /** renderImage */
    default void m_183452_(Font font, int x, int y, GuiGraphics g) {}
}
