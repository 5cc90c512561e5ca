// Stand-in for the game's MutableComponent: literal, translatable or keybind text with style and siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;

/**
 * Only s and % are handled as in the game; any other letter here is still filled from an argument,
 * and an index out of range yields nothing, while the game's TranslatableContents rejects both and
 * shows the whole format text unparsed.
 */
public class MutableComponent implements Component {
    /** Turns a key mapping's name into the name of its bound key; set by the client. */
    public static Function<String, String> keyNames = k -> k;

    public sealed interface Contents permits Literal, Translatable, Keybind {}
    public record Literal(String text) implements Contents {}
    public record Translatable(String key, Object[] args) implements Contents {}
    public record Keybind(String name) implements Contents {}

    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final Contents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public MutableComponent(Contents contents) { this.contents = contents; }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public void visit(Style parent, BiConsumer<Style, String> out) {
        Style s = style.m_131146_(parent);
        if (contents instanceof Literal l) {
            if (!l.text().isEmpty()) out.accept(s, l.text());
        } else if (contents instanceof Keybind k) {
            out.accept(s, keyNames.apply(k.name()));
        } else if (contents instanceof Translatable t) {
            String f = Language.getInstance().getOrDefault(t.key());
            Matcher m = FORMAT.matcher(f);
            int at = 0, next = 0;
            while (m.find()) {
                if (m.start() > at) out.accept(s, f.substring(at, m.start()));
                at = m.end();
                if (m.group(2).equals("%")) { out.accept(s, "%"); continue; }
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object a = i >= 0 && i < t.args().length ? t.args()[i] : null;
                if (a instanceof Component c) c.visit(s, out);
                else if (a != null) out.accept(s, String.valueOf(a));
            }
            if (at < f.length()) out.accept(s, f.substring(at));
        }
        for (Component c : siblings) c.visit(s, out);
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(contents);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    public MutableComponent m_6270_(Style s) { style = s; return this; }
    public MutableComponent m_130948_(Style s) { style = s.m_131146_(style); return this; }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }
    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) style = style.m_131157_(f);
        return this;
    }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    @Override public String toString() { return getString(); }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && toJson(c).equals(toJson(this)); }
    @Override public int hashCode() { return toJson(this).hashCode(); }

    // ---- JSON, as item names are kept in NBT ----

    public static String toJson(Component c) { return json(c).toString(); }

    private static JsonObject json(Component c) {
        JsonObject o = new JsonObject();
        Contents k = ((MutableComponent) c).contents;
        if (k instanceof Literal l) o.addProperty("text", l.text());
        else if (k instanceof Keybind b) o.addProperty("keybind", b.name());
        else if (k instanceof Translatable t) {
            o.addProperty("translate", t.key());
            JsonArray with = new JsonArray();
            for (Object a : t.args()) {
                if (a instanceof Component ac) with.add(json(ac));
                else with.add(String.valueOf(a));
            }
            if (!with.isEmpty()) o.add("with", with);
        }
        Style s = c.getStyle();
        if (s.color() != null) o.addProperty("color", String.format("#%06X", s.color().value()));
        if (s.bold() != null) o.addProperty("bold", s.bold());
        if (s.italic() != null) o.addProperty("italic", s.italic());
        if (s.font() != null) o.addProperty("font", s.font().toString());
        if (!c.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component x : c.getSiblings()) extra.add(json(x));
            o.add("extra", extra);
        }
        return o;
    }

    public static MutableComponent fromJson(String s) { return fromJson(JsonParser.parseString(s)); }

    private static MutableComponent fromJson(JsonElement e) {
        if (e.isJsonPrimitive()) return Component.m_237113_(e.getAsString());
        // A JSON array throws here, where the game's serializer reads it as its first component
        // with the rest appended as siblings.
        JsonObject o = e.getAsJsonObject();
        MutableComponent c;
        if (o.has("translate")) {
            List<Object> args = new ArrayList<>();
            if (o.has("with")) for (JsonElement a : o.getAsJsonArray("with"))
                args.add(a.isJsonPrimitive() ? a.getAsString() : fromJson(a));
            c = Component.m_237110_(o.get("translate").getAsString(), args.toArray());
        } else if (o.has("keybind")) {
            c = Component.m_237117_(o.get("keybind").getAsString());
        } else {
            c = Component.m_237113_(o.get("text").getAsString());
        }
        Style s = Style.f_131099_;
        // The text after the first character is read as hex, so only #RRGGBB is understood; the
        // game also accepts colour names.
        if (o.has("color")) s = s.m_131148_(TextColor.m_131266_(Integer.parseInt(o.get("color").getAsString().substring(1), 16)));
        if (o.has("bold")) s = s.m_131136_(o.get("bold").getAsBoolean());
        if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
        if (o.has("font")) s = s.m_131150_(new ResourceLocation(o.get("font").getAsString()));
        c.m_6270_(s);
        if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromJson(x));
        return c;
    }
}
