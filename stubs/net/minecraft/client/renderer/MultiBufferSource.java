// Stand-in for the game's MultiBufferSource: batched drawing, done when the batch ends.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        private final GuiGraphics target;
        private final List<Consumer<GuiGraphics>> pending = new ArrayList<>();

        public BufferSource(GuiGraphics target) { this.target = target; }

        public void add(Consumer<GuiGraphics> draw) { pending.add(draw); }

        /** endBatch */
        public void m_109911_() {
            List<Consumer<GuiGraphics>> now = List.copyOf(pending);
            pending.clear();
            for (Consumer<GuiGraphics> d : now) d.accept(target);
        }
    }
}
