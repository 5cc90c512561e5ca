/*
 * Shows a banner panel for one category at a time: tab buttons switch the category, which rebuilds
 * a flat list of entries (specials first by falling rarity, then pool items from tier 3 down to
 * tier 0) shown in a seven-by-nine grid. The grid's first visible row is scrollRow, clamped by
 * maxScrollRow and reset whenever the entries are rebuilt. Each frame the render method reads the
 * player's star count to set the flags of the one-pull and ten-pull buttons, which send a pull
 * request carrying the category's ordinal and the count. Pity settings, pull totals and the last
 * chosen category are read from or written to ClientState.
 */
package com.drarinix.client;

import com.drarinix.GachaCategory;
import com.drarinix.GachaPool;
import com.drarinix.GachaRarity;
import com.drarinix.SpecialItems;
import com.drarinix.StarUtil;
import com.drarinix.network.GachaNetwork;
import com.drarinix.network.PullRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Gacha banner screen: category tabs, pull buttons, banner info, rates and a scrollable pool grid. */
public class GachaScreen extends Screen {

    private static final int W = 440, H = 262;
    /**
     * Visible grid size; each slot steps 18 pixels, so 9 rows fill the 162-pixel scrollbar track
     * used further down.
     */
    private static final int COLS = 7, ROWS = 9;

    /** Pool tier -> rarity index used for the slot color. */
    private static final int[] TIER_COLOR = {0, 1, 3, 5};

    /**
     * colorIdx is a rarity index passed to GachaRarity.of for the slot background; special marks
     * entries from SpecialItems, which also get a white corner marker.
     */
    private record Entry(ItemStack stack, int colorIdx, boolean special) {}

    private GachaCategory category;
    private int left, top;
    /**
     * Tab i belongs to GachaCategory.values()[i], both when it is built and when its flag is set
     * in rebuildEntries.
     */
    private final Button[] tabs = new Button[3];
    private Button pull1, pull10;
    private List<Entry> entries = new ArrayList<>();
    /**
     * Number of leading entries that are specials; the pool-size line subtracts it from
     * entries.size() to count ordinary items.
     */
    private int specialCount = 0;
    /**
     * Index of the first grid row shown, kept within 0..maxScrollRow().
     */
    private int scrollRow = 0;
    private float time = 0;

    public GachaScreen(GachaCategory category) {
        super(Component.m_237115_("gui.drarinix.title"));
        this.category = category;
    }

    @Override
    protected void m_7856_() {
        // Centres the W by H panel; every widget and drawing offset below is relative to left and
        // top, so these must be set before any button is placed.
        left = (this.f_96543_ - W) / 2;
        top = (this.f_96544_ - H) / 2;

        // Tabs step 142 pixels and are 138 wide, leaving a 4-pixel gap; the third ends at
        // left+8+284+138 = left+430, inside W.
        for (int i = 0; i < tabs.length; i++) {
            final GachaCategory c = GachaCategory.values()[i];
            tabs[i] = m_142416_(Button
                    .m_253074_(c.displayName(), b -> select(c))
                    .m_252987_(left + PANEL_INSET + i * 142, top + 8, 138, 20).m_253136_());
        }
        // Each pull button is 208 wide: one spans left+8 to left+216, the other left+224 to
        // left+432, leaving 8 pixels at each outer edge.
        pull1 = m_142416_(Button
                .m_253074_(Component.m_237110_("gui.drarinix.pull", 1), b -> send(1))
                .m_252987_(left + PANEL_INSET, top + H - 28, 208, 20).m_253136_());
        pull10 = m_142416_(Button
                .m_253074_(Component.m_237110_("gui.drarinix.pull", 10), b -> send(10))
                .m_252987_(left + 224, top + H - 28, 208, 20).m_253136_());
        // Music widgets are added through the same method as the other buttons, at a fixed spot
        // near the screen's top-left corner rather than relative to the panel.
        MusicControls.attach(this::m_142416_, 6, 6);

        // Entries are built after the tabs exist, because rebuildEntries writes a flag on every
        // tab.
        rebuildEntries();
        BannerMusic.ensurePlaying();
    }

    /**
     * Stores the choice in ClientState.lastCategory as well as here, then rebuilds the grid and
     * tab states.
     */
    private void select(GachaCategory c) {
        this.category = c;
        ClientState.lastCategory = c;
        rebuildEntries();
    }

    private void rebuildEntries() {
        // A new list replaces the old one and scrolling restarts at the top, so scrollRow cannot
        // point past the new list's end.
        entries = new ArrayList<>();
        scrollRow = 0;
        // The list is copied before sorting so the one from SpecialItems.of is not reordered; the
        // comparator puts higher rarity first, e.g. rarities 2, 5, 3 become 5, 3, 2.
        List<SpecialItems.Special> specials = new ArrayList<>(SpecialItems.of(category));
        specials.sort((a, b) -> Integer.compare(b.rarity, a.rarity));
        for (SpecialItems.Special s : specials)
            entries.add(new Entry(SpecialItems.create(s), s.rarity, true));
        specialCount = specials.size();
        // Pool lists are indexed by tier 0 to 3 and added from tier 3 down, each tier colored
        // through TIER_COLOR, so tier 2 items use rarity index 3.
        List<List<Item>> pool = GachaPool.get(category);
        for (int t = 3; t >= 0; t--)
            for (Item it : pool.get(t))
                entries.add(new Entry(new ItemStack(it), TIER_COLOR[t], false));

        // The flag is false only for the tab of the current category.
        for (int i = 0; i < tabs.length; i++)
            tabs[i].f_93623_ = GachaCategory.values()[i] != category;
    }

    /**
     * Sends only the category ordinal and the count; the star checks in this screen only set the
     * button flags.
     */
    private void send(int count) {
        GachaNetwork.CHANNEL.sendToServer(new PullRequestPacket(category.ordinal(), count));
    }

    /**
     * Returns 0 when there is no player, which turns both pull-button flags false; otherwise
     * counts the category's star item through StarUtil.
     */
    private int stars() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ == null ? 0 : StarUtil.count(mc.f_91074_, category.star());
    }

    // ── text helpers ──────────────────────────────────────────────

    /** Draws text centered on cx, scaled down so it never spills beyond maxW. */
    private void fit(GuiGraphics g, Component c, int cx, int y, int color, int maxW) {
        // Text 180 wide with maxW 126 draws at scale 0.7, while text within maxW keeps scale 1.
        // Drawing at -w/2 after the translate centres the unscaled width on cx, so the scale
        // shrinks it around that point.
        int w = f_96547_.m_92852_(c);
        float sc = w > maxW ? (float) maxW / w : 1f;
        PoseStack p = g.m_280168_();
        p.m_85836_();
        p.m_252880_(cx, y, 0);
        p.m_85841_(sc, sc, 1f);
        g.m_280614_(f_96547_, c, -w / 2, 0, color, false);
        p.m_85849_();
    }

    /**
     * Same scaling as fit, but anchored at x, so long text shrinks toward its left edge.
     */
    private void fitLeft(GuiGraphics g, Component c, int x, int y, int color, int maxW) {
        int w = f_96547_.m_92852_(c);
        float sc = w > maxW ? (float) maxW / w : 1f;
        PoseStack p = g.m_280168_();
        p.m_85836_();
        p.m_252880_(x, y, 0);
        p.m_85841_(sc, sc, 1f);
        g.m_280614_(f_96547_, c, 0, 0, color, false);
        p.m_85849_();
    }

    // ── scrolling ────────────────────────────────────────────────

    private int maxScrollRow() {
        // Ceiling division: 64 entries give (64+6)/7 = 10 rows, so one row can scroll; 63 or fewer
        // entries fit and the result is 0.
        int totalRows = (entries.size() + COLS - 1) / COLS;
        return Math.max(0, totalRows - ROWS);
    }

    /**
     * Horizontal inset shared by the tabs, the first pull button, the left column and the grid
     * panel's right edge.
     */
    private static final int PANEL_INSET = 8;

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Scrolling applies only over the grid panel's area, starting at left+280 and spanning the
        // window between the tabs and the pull buttons; elsewhere the event goes to the default
        // handling.
        int panelX = left + 280, panelRight = left + W;
        if (mx >= panelX && mx <= panelRight && my >= top + 34 && my <= top + H - 34) {
            // Only the sign of delta is used, so each wheel event moves one row, toward the top
            // for positive delta; the result is clamped to 0..maxScrollRow().
            scrollRow = Math.max(0, Math.min(maxScrollRow(), scrollRow - (int) Math.signum(delta)));
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    // The screen does not pause the game.
    @Override public void m_86600_() { time += 1; }
    @Override public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        // Dims the whole screen with a translucent black layer before the panel is drawn.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x59000000);

        // Animation time in 50 ms units taken from system time, so the pulse and bobbing below run
        // smoothly between ticks.
        float t = Util.m_137550_() / 50f;
        int stars = stars();
        // Re-evaluated every frame from the current star count: one star sets the single-pull
        // flag, ten set the ten-pull flag.
        pull1.f_93623_ = stars >= 1;
        pull10.f_93623_ = stars >= 10;

        // A 2-pixel border in the category color with full alpha forced on, then the dark panel
        // drawn over it.
        g.m_280509_(left - 2, top - 2, left + W + 2, top + H + 2, 0xFF000000 | category.rgb);
        g.m_280509_(left, top, left + W, top + H, 0xFF111118);

        // ── left column: banner star, stars owned, pity ──────────
        int px = left + PANEL_INSET, py = top + 34;
        g.m_280509_(px, py, px + 136, py + 190, 0xFF191923);

        int cx = px + 68;
        int cy = py + 54;
        // The factor swings between 0.94 and 1.06, so the glow radius ranges from about 41.4 to
        // 46.6.
        float pulse = 1f + 0.06f * (float) Math.sin(t * 0.15f);
        g.m_286007_(() -> GachaFx.glow(g, cx, cy, 44f * pulse, category.rgb, 0.8f));
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // The item is drawn 3.5 times its size at offset -8,-8 so its 16-pixel icon is centred on
        // cx, cy, bobbing up to 2 pixels.
        pose.m_252880_(cx, cy + (float) Math.sin(t * 0.1f) * 2.0f, 0);
        pose.m_85841_(3.5f, 3.5f, 1f);
        g.m_280480_(new ItemStack(category.star()), -8, -8);
        pose.m_85849_();

        fit(g, category.displayName(), cx, py + 96, 0xFFFFFF, 126);
        fit(g, Component.m_237110_("gui.drarinix.stars", stars), cx, py + 110, 0xFFE9A0, 126);
        // Pity shows progress toward the next multiple of every: with every 90 and 135 pulls it
        // reads 45 of 90; a value of 0 or less skips the pity lines, which also avoids a modulo by
        // zero.
        int every = ClientState.mythicEvery;
        int total = ClientState.pulls[category.ordinal()];
        if (every > 0) {
            fit(g, Component.m_237110_("gui.drarinix.pity", total % every, every), cx, py + 126, 0xFF9AC8, 126);
            fit(g, Component.m_237115_("gui.drarinix.pity_note"), cx, py + 138, 0x80808F, 126);
        }
        fit(g, Component.m_237110_("gui.drarinix.pool_size", entries.size() - specialCount, specialCount),
                cx, py + 164, 0xA0A0B0, 126);

        // ── middle column: rates + variant tiers ─────────────────
        int rx = left + 150;
        g.m_280509_(rx, py, rx + 124, py + 190, 0xFF191923);

        g.m_280614_(f_96547_, Component.m_237115_("gui.drarinix.rates"), rx + 4, py + 4, 0xFFFFFF, false);
        // One 13-pixel row per rarity, with a color swatch, the name and a whole-number percentage
        // right-aligned to end at rx+118.
        for (int i = 0; i < GachaRarity.COUNT; i++) {
            GachaRarity r = GachaRarity.of(i);
            int y = py + 20 + i * 13;
            g.m_280509_(rx + 4, y + 1, rx + 7, y + 8, 0xFF000000 | r.rgb);
            g.m_280614_(f_96547_, r.displayName(), rx + 11, y, 0xFFFFFF, false);
            String pct = String.format("%.0f%%", r.percent());
            g.m_280056_(f_96547_, pct, rx + 118 - f_96547_.m_92895_(pct), y, 0xC8C8C8, false);
        }

        g.m_280614_(f_96547_, Component.m_237115_("gui.drarinix.variants"), rx + 4, py + 108, 0xFFFFFF, false);
        fitLeft(g, Component.m_237115_("gui.drarinix.variant.low"), rx + 4, py + 124, 0xB0B0B0, 116);
        fitLeft(g, Component.m_237115_("gui.drarinix.variant.mid"), rx + 4, py + 138, 0x7FD6FF, 116);
        fitLeft(g, Component.m_237115_("gui.drarinix.variant.high"), rx + 4, py + 152, 0xFFC21A, 116);

        // ── right panel: scrollable pool grid ────────────────────
        int gx = left + 284, gy = py + 16;
        g.m_280509_(left + 280, py, left + W - PANEL_INSET, py + 190, 0xFF191923);
        g.m_280614_(f_96547_, Component.m_237115_("gui.drarinix.pool"), left + 284, py + 4, 0xFFFFFF, false);
        ItemStack hovered = ItemStack.f_41583_;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // With scrollRow 2, row 0 column 3 shows entry 17; the break ends only this row,
                // and every later row breaks at its first column.
                int idx = (scrollRow + r) * COLS + c;
                if (idx >= entries.size()) break;
                Entry en = entries.get(idx);
                int ex = gx + c * 18, ey = gy + r * 18;
                // Background alpha 0xCC over the rarity color; the slot is 17 pixels on an
                // 18-pixel step, leaving a 1-pixel gap.
                g.m_280509_(ex, ey, ex + 17, ey + 17, 0xCC000000 | GachaRarity.of(en.colorIdx).rgb);
                if (en.special) g.m_280509_(ex, ey, ex + 3, ey + 3, 0xFFFFFFFF); // special marker
                g.m_280480_(en.stack, ex + 1, ey + 1);
                // The stack under the cursor is kept so its tooltip can be drawn after everything
                // else.
                if (mx >= ex && mx < ex + 17 && my >= ey && my < ey + 17) hovered = en.stack;
            }
        }

        // scrollbar
        if (maxScrollRow() > 0) {
            // Drawn only when scrolling is possible, which also keeps maxScrollRow() nonzero as
            // the divisor below.
            int trackH = 162;
            // Bar height is the visible share of total rows, at least 8: 20 rows give 162*9/20 =
            // 72 pixels, and the top moves from gy to gy+90 as scrollRow goes from 0 to 11.
            int barH = Math.max(8, trackH * ROWS / ((entries.size() + COLS - 1) / COLS));
            int barY = gy + (trackH - barH) * scrollRow / maxScrollRow();
            g.m_280509_(left + W - 13, barY, left + W - 10, barY + barH, 0xFF8888AA);
        }

        // Widgets are drawn after the panels so the buttons stay on top, and the tooltip comes
        // last so it covers them.
        super.m_88315_(g, mx, my, pt);
        if (!hovered.m_41619_()) g.m_280153_(this.f_96547_, hovered, mx, my);
    }

}
