// Stand-in for the game's ClientTextTooltip: a text line, drawn through the buffer source.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public record ClientTextTooltip(Component text) implements ClientTooltipComponent {
    @Override public int m_142103_() { return 10; }
    @Override public int m_142069_(Font font) { return font.m_92852_(text); }

    @Override
    public void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource buffer) {
        font.drawInBatch(text, x, y, -1, true, pose, buffer);
    }
}
