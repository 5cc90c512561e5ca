/*
 * Hovers cells of the banner screen's pool grid and checks the tooltip event as seen by a listener
 * that runs last and also sees cancelled events. The weapon banner is opened once before all
 * tests. Seen keeps only the latest stack, lines and cancel flag, so each check reads the hover
 * just done. Rolled and special items get the mod's rarity lines, and their vanilla frame is
 * cancelled; plain items keep their own tooltip lines and frame.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Issue 8: rarity tooltips, seen by hovering the banner screen's pool grid. */
class TooltipTest {

    /** The last tooltip the host was about to draw, after every other listener. */
    public static final class Seen {
        /**
         * Overwritten on every tooltip event; only the latest hover is kept.
         */
        ItemStack stack;
        List<Component> lines;
        boolean canceled;

        /**
         * LOWEST priority with receiveCanceled makes this run after the mod's listener and still
         * record the event when that listener cancelled it.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
        public void on(RenderTooltipEvent.Pre e) {
            stack = e.getItemStack();
            // The cast requires every tooltip component to be a text line.
            lines = e.getComponents().stream().map(c -> ((ClientTextTooltip) c).text()).toList();
            canceled = e.isCanceled();
        }
    }

    private static final Seen SEEN = new Seen();

    @BeforeAll
    static void listen() {
        MinecraftForge.EVENT_BUS.register(SEEN);
        Host.act("/gacha open weapon");
    }

    /** Hovers pool cell i (specials first, highest rarity first) and draws a frame. */
    private static void hover(int i) {
        // The grid has 7 columns of 18-pixel cells starting at (384, 99), and +8 aims mid-cell:
        // cell 4 is hovered at (464, 107), cell 7 at (392, 125).
        Host.act("hover " + (384 + 18 * (i % 7) + 8) + " " + (99 + 18 * (i / 7) + 8));
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private static List<Style> styles(Component c) {
        List<Style> out = new ArrayList<>();
        // Collects the style of each styled segment of the component.
        c.visit(Style.f_131099_, (s, t) -> out.add(s));
        return out;
    }

    private static Set<Integer> colours(Component c) {
        Set<Integer> out = new HashSet<>();
        for (Style s : styles(c)) out.add(s.color().value());
        return out;
    }

    @Test
    void specialGetsRarityLinesInItsOwnFrame() {
        hover(4); // Mega BOONK, an Epic weapon special
        assertEquals("w_bate", GachaTag.special(SEEN.stack));
        assertTrue(SEEN.canceled, "vanilla frame cancelled");
        // The lines are, in order, the name, banner, tag line, quoted lore, enchantments, rarity
        // footer and the Unique mark, with blank separators.
        assertEquals(List.of("Mega BOONK", "DrariNix — Weapon Banner", "Dangerously Fancy",
                "", "« Bonk.", "Simply bonk. »", "",
                "Sharpness VII", "Knockback V", "", "- EPIC -", "Unique"), strings(SEEN.lines));
        for (Style s : styles(SEEN.lines.get(0))) {
            // Each title segment must equal a style built only from its own colour and font with
            // the flags true and false, so nothing else is set.
            assertEquals(new Style(s.color(), true, false, s.font()), s);
            assertEquals(GachaRarity.EPIC.rgb, s.color().value());
            assertEquals("drarinix:epic", s.font().toString());
        }
        // More than five distinct colours on the tag line means a gradient, not a single tint.
        assertTrue(colours(SEEN.lines.get(2)).size() > 5, "tag line gradient");
        // Index 10 is the rarity footer; Epic footers are not bold, unlike the Mythical ones
        // below.
        assertFalse(styles(SEEN.lines.get(10)).get(0).isBold(), "epic footer not bold");
        Style unique = styles(SEEN.lines.get(11)).get(0);
        assertTrue(unique.isItalic() && unique.color().value() == 0xFFAA00);

        hover(0); // Definitely-Not-Excalibur, Mythical: rainbow title and footer
        List<String> lines = strings(SEEN.lines);
        assertEquals("Definitely-Not-Excalibur", lines.get(0));
        // The Mythical footer is second to last, just above the Unique mark.
        assertEquals("- MYTHICAL -", lines.get(lines.size() - 2));
        for (Component c : List.of(SEEN.lines.get(0), SEEN.lines.get(lines.size() - 2))) {
            assertTrue(colours(c).size() > 5, "rainbow");
            assertTrue(styles(c).stream().allMatch(s -> s.isBold() && "drarinix:mythical".equals(s.font().toString())));
        }
        assertTrue(SEEN.canceled);
    }

    @Test
    void plainItemKeepsTheHostTooltip() {
        // Specials fill the first cells, so this index is the first plain pool item.
        hover(SpecialItems.of(GachaCategory.WEAPON).size());
        assertEquals(-1, GachaTag.rarity(SEEN.stack));
        // The lines match the stack's own tooltip, so nothing was added or removed.
        assertEquals(SEEN.stack.getTooltipLines(), SEEN.lines);
        assertFalse(SEEN.canceled, "vanilla frame drawn");
    }
}
