// Stand-in for Forge's RenderTooltipEvent.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, there is no Color or GatherComponents subclass.
 */
public class RenderTooltipEvent extends Event {
    protected final ItemStack stack;
    protected final GuiGraphics graphics;
    protected final int x, y;
    protected final Font font;
    protected final List<ClientTooltipComponent> components;

    protected RenderTooltipEvent(ItemStack stack, GuiGraphics graphics, int x, int y, Font font, List<ClientTooltipComponent> components) {
        this.stack = stack;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
        this.font = font;
        this.components = components;
    }

    public ItemStack getItemStack() { return stack; }
    public GuiGraphics getGraphics() { return graphics; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Font getFont() { return font; }
    public List<ClientTooltipComponent> getComponents() { return components; }

    /** Before the tooltip is drawn; cancelling it draws nothing. */
    public static class Pre extends RenderTooltipEvent {
        /**
         * Forge's Pre also lets listeners move the tooltip and swap its font with setX, setY and
         * setFont; here they are fixed.
         */
        private final int screenWidth, screenHeight;
        private final ClientTooltipPositioner positioner;

        public Pre(ItemStack stack, GuiGraphics graphics, int x, int y, int screenWidth, int screenHeight, Font font,
                   List<ClientTooltipComponent> components, ClientTooltipPositioner positioner) {
            super(stack, graphics, x, y, font, components);
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.positioner = positioner;
        }

        public int getScreenWidth() { return screenWidth; }
        public int getScreenHeight() { return screenHeight; }
        public ClientTooltipPositioner getTooltipPositioner() { return positioner; }
    }
}
