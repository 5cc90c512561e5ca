// Stand-in for the game's DefaultTooltipPositioner: right of and above the mouse, kept on screen.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class DefaultTooltipPositioner implements ClientTooltipPositioner {
    public static final ClientTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

    @Override
    public Vector2ic m_262814_(int screenWidth, int screenHeight, int x, int y, int width, int height) {
        Vector2i v = new Vector2i(x + 12, y - 12);
        if (v.x + width > screenWidth) v.x = Math.max(x - 24 - width, 4);
        if (v.y + height + 3 > screenHeight) v.y = screenHeight - height - 3;
        if (v.y < 4) v.y = 4;
        return v;
    }
}
