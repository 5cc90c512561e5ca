// Stand-in for the game's Component: chat text made of contents, a style and siblings.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.BiConsumer;

public interface Component {
    Style getStyle();
    List<Component> getSiblings();
    /** Visits each piece of text with its resolved style. */
    void visit(Style parent, BiConsumer<Style, String> out);

    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit(Style.f_131099_, (s, t) -> sb.append(t));
        return sb.toString();
    }

    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(new MutableComponent.Literal(text)); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(new MutableComponent.Translatable(key, new Object[0])); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new MutableComponent.Translatable(key, args)); }
    static MutableComponent m_237117_(String key) { return new MutableComponent(new MutableComponent.Keybind(key)); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
