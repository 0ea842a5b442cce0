/*
 * Draws an altar screen whose upper panel lists actions for the item the menu holds, sorted into
 * three tabs, above the player's inventory. Each frame the background pass calls
 * rebuildRowsIfStale, which refills rows for the current tab and then computes one Layout per row,
 * so the two lists always share an index. drawBody, renderPriceTooltips and method_25402 each walk
 * those lists from the view top minus scroll, adding each layout's height. All three therefore
 * place a row, its prices and its button at the same spot. A press runs the row's onPress, which
 * sends an action packet through ModNetwork; the screen changes no item itself and shows any
 * change only after a later rebuild.
 */
package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.ArmourAbilities;
import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.gauntlet.GauntletTier;
import com.rentevio.awakening.gauntlet.GauntletUpgrade;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.menu.UpgradeAltarMenu;
import com.rentevio.awakening.network.AltarActionPacket;
import com.rentevio.awakening.network.ModNetwork;
import com.rentevio.awakening.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_5348;

/**
 * The upgrade altar screen: the inventory, and above it a tabbed, scrollable panel of actions for
 * the held item.
 *
 * <p>Titles and subtitles word-wrap within the panel and rows grow to fit them, so long content
 * scrolls in its own region rather than overflowing off the panel. The action button is only
 * drawn when a row has an action.
 */
public class UpgradeAltarScreen extends class_465<UpgradeAltarMenu> {

    /**
     * The panel is 220 by 222 pixels; the constructor hands both sizes to the inherited screen,
     * and every other position here is an offset from the panel's left and top.
     */
    private static final int PANEL_WIDTH = 220;
    private static final int PANEL_HEIGHT = 222;
    private static final int BODY_TOP = 56;
    /**
     * The scrolling view runs from 56 to 183 below the panel top, 127 pixels tall; drawBody,
     * clampScroll, the scrollbar and every hit test use this same band.
     */
    private static final int BODY_BOTTOM = 183;
    // The content panel. Rows keep one left edge and one right edge so the icon, title, cost and
    // action line up in a column whatever each row contains.
    private static final int BODY_LEFT = 7;
    /**
     * With the 4-pixel scrollbar and a 2-pixel gap taken off, rows end 207 pixels from the panel
     * left, the value rowRight returns.
     */
    private static final int BODY_RIGHT = 213;
    // Line pitch of text at scale 1.0.
    private static final int LINE_HEIGHT = 9;
    // Titles read larger than the body text they introduce.
    private static final float TITLE_SCALE = 0.9f;
    /**
     * Vertical step between wrapped title lines; layout multiplies it by the line count to size
     * the head band, so drawing and layout must use the same value.
     */
    private static final int TITLE_LINE = 9;
    private static final float SUB_SCALE = 0.8f;
    /**
     * Step between subtitle lines, also the per-line height added to a row and used to find where
     * its prices start.
     */
    private static final int SUB_LINE = 8;

    // Rows own their own height instead of living in a uniform grid, so short rows waste no space
    // and long ones are not clipped.
    private static final int ROW_PAD_TOP = 2;
    private static final int ROW_PAD_BOTTOM = 3;
    private static final int ROW_GAP = 2;
    /**
     * Height added to a row that has at least one price, and the height of the hover zone for a
     * price tooltip.
     */
    private static final int PRICE_BAND = 10;
    /**
     * Floor on a row's height: a lone one-line title with nothing else measures 2 + 9 + 3 + 2 = 16
     * and is raised to 20.
     */
    private static final int MIN_ROW_HEIGHT = 20;

    // The action button sits at the right of its row, and the row's text wraps short of it by a
    // fixed gap.
    private static final int BUTTON_WIDTH = 42;
    private static final int BUTTON_HEIGHT = 13;
    private static final int BUTTON_MARGIN = 3;
    /**
     * With a button, text stops at 156 from the panel left: the button starts at 207 - 42 - 3 =
     * 162, less this gap.
     */
    private static final int TEXT_GAP = 6;

    // Extra head height a row with a button keeps around it.
    private static final int BUTTON_CLEARANCE = 3;

    /**
     * Button labels are drawn at three quarters size; 7 * 0.75 = 5.25 pixels of ink is the height
     * the label is centred on.
     */
    private static final float BUTTON_TEXT_SCALE = 0.75f;
    private static final float FONT_INK_HEIGHT = 7f; // ink height of unscaled text, px

    private static final int TEXT_INSET = 4;
    /**
     * Text starts 4 + 19 = 23 pixels right of the row's edge, leaving room for the icon drawn 3
     * pixels in.
     */
    private static final int ICON_GUTTER = 19;

    private static final int SCROLLBAR_WIDTH = 4;

    /**
     * Tabs span 42 to 54 below the panel top, ending two pixels above the body; drawTabs and the
     * click handler share these bounds.
     */
    private static final int TAB_TOP = 42;
    private static final int TAB_HEIGHT = 12;

    private static final int INV_LABEL_Y = 187;
    private static final int INV_HOTBAR_Y = 198;
    /**
     * Inventory x offset; the hotbar backing fill spans nine 18-pixel slots from here.
     */
    private static final int INV_LEFT = 29;

    // Ticks between row rebuilds while the tab and menu state are unchanged.
    private static final int REBUILD_INTERVAL = 10;

    /**
     * Declaration order sets the tab order from left to right; drawTabs and the click handler both
     * index Tab.values(), and each tab's lowercase name ends its label key.
     */
    private enum Tab {
        GAUNTLET, ABILITIES, WEAPON
    }

    /**
     * The selected tab; changing it makes the next rebuildRowsIfStale call rebuild.
     */
    private Tab tab = Tab.GAUNTLET;
    /**
     * Pixels the content is scrolled down, held by clampScroll between 0 and content height minus
     * view height.
     */
    private int scroll;
    /**
     * Rows for the current tab, refilled wholesale by rebuildRows.
     */
    private final List<Row> rows = new ArrayList<>();
    // One entry per row, index-aligned. Wrapping is computed when rows are rebuilt rather than
    // every frame.
    private final List<Layout> layouts = new ArrayList<>();
    /**
     * The tab, menu state id and tick at the last rebuild. builtTab starts null, so the first
     * check always rebuilds.
     */
    private Tab builtTab;
    private int builtStateId = Integer.MIN_VALUE;
    private long builtTick = Long.MIN_VALUE;

    /**
     * One row of the panel. Title, subtitle and price are all kept short of the action button.
     */
    private record Row(
            class_2561 title,
            class_2561 subtitle,
            List<Price> price,
            class_2561 button,
            boolean enabled,
            Runnable onPress,
            class_1799 icon,
            /** An optional texture for the row's icon; null when the row has none. */
            class_2960 iconTexture
    ) {
        /**
         * Shorthand for a row without an icon texture; it passes null for iconTexture.
         */
        Row(class_2561 title, class_2561 subtitle, List<Price> price, class_2561 button,
                boolean enabled, Runnable onPress, class_1799 icon) {
            this(title, subtitle, price, button, enabled, onPress, icon, null);
        }
    }

    /** A price: what is needed and whether the player holds enough to buy it. */
    private record Price(class_1799 stack, int required, boolean satisfied) {
    }

    /** How a {@link Row} breaks across lines at the current text scale. */
    private record Layout(
            /** Wrapped title lines, already fitted to the space the button leaves free. */
            List<String> titleLines,
            List<String> subtitleLines,
            /** Pixels taken by the title band, which the button centres against. */
            int headHeight,
            int height
    ) {
    }

    /**
     * Gives the inherited fields field_2792 and field_2779 the panel width and height, and
     * field_25270 and field_25269 the inventory label's y and x.
     */
    public UpgradeAltarScreen(UpgradeAltarMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = PANEL_WIDTH;
        this.field_2779 = PANEL_HEIGHT;
        // The inventory label sits below the body.
        this.field_25270 = INV_LABEL_Y;
        this.field_25269 = INV_LEFT;
    }

    /**
     * Sets field_25267 and field_25268 to 8 and 6 only after the inherited init has run.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = 8;
        this.field_25268 = 6;
    }

    /**
     * Draws the backdrop, then the inherited rendering, then slot tooltips through method_2380,
     * and price tooltips last so they sit above everything else.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
        // Price tooltips render last, after every widget.
        this.renderPriceTooltips(graphics, mouseX, mouseY);
    }

    /**
     * Background pass: the frame, the tab strip, then a rebuild check and the row body, then the
     * hotbar backing.
     */
    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;

        // Three nested fills give a dark outer edge, a 1-pixel ring and an inner face inset by 3
        // pixels.
        graphics.method_25294(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xFF1A1620);
        graphics.method_25294(left + 1, top + 1, left + PANEL_WIDTH - 1, top + PANEL_HEIGHT - 1, 0xFF2B2436);
        graphics.method_25294(left + 3, top + 3, left + PANEL_WIDTH - 3, top + PANEL_HEIGHT - 3, 0xFF231D2E);

        // An 18-pixel square dark fill spanning x 101 to 119 and y 19 to 37 of the panel.
        graphics.method_25294(left + 101, top + 19, left + 119, top + 37, 0xFF12101A);

        drawTabs(graphics, left, top, mouseX, mouseY);

        // Rows are rebuilt here, before the body is drawn, so drawBody and the later tooltip and
        // click code all see rows and layouts from the same build.
        rebuildRowsIfStale();
        drawBody(graphics, left, top, mouseX, mouseY);

        // Dark backing behind the hotbar: nine 18-pixel slots make it 162 by 18 pixels, starting
        // one pixel up and left of the slot grid.
        graphics.method_25294(
                left + INV_LEFT - 1, top + INV_HOTBAR_Y - 1,
                left + INV_LEFT + 9 * 18 - 1, top + INV_HOTBAR_Y + 17,
                0xFF12101A
        );
    }

    /**
     * Splits the width inside the body margins evenly: (220 - 14) / 3 = 68 pixels per tab, with
     * the remainder left unused at the right. Each tab is filled one pixel narrower than its share
     * to leave a divider, and its colour is active, then hovered, then idle in that priority.
     */
    private void drawTabs(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        Tab[] tabs = Tab.values();
        int width = (PANEL_WIDTH - BODY_LEFT * 2) / tabs.length;
        for (int i = 0; i < tabs.length; i++) {
            int x = left + BODY_LEFT + i * width;
            boolean active = tabs[i] == this.tab;
            boolean hovered = mouseX >= x && mouseX < x + width
                    && mouseY >= top + TAB_TOP && mouseY < top + TAB_TOP + TAB_HEIGHT;
            graphics.method_25294(x, top + TAB_TOP,
                    x + width - 1, top + TAB_TOP + TAB_HEIGHT,
                    active ? 0xFF4A3E6E : (hovered ? 0xFF352C4A : 0xFF1E1928));
            // Fit the label to the tab's width.
            String label = trimTo(class_2561.method_43471(
                                    "gauntlet.herobrine_awakening.altar.tab." + tabs[i].name().toLowerCase(Locale.ROOT))
                            .getString(),
                    width - 6);
            // Labels are trimmed to 68 - 6 = 62 pixels, centred across the tab and placed (12 - 8)
            // / 2 = 2 pixels below its top.
            graphics.method_51433(this.field_22793, label,
                    x + width / 2 - this.field_22793.method_1727(label) / 2,
                    top + TAB_TOP + (TAB_HEIGHT - 8) / 2,
                    active ? 0xFFFFFFFF : 0xFF9990AA, false);
        }
    }

    /**
     * Fills the view, then draws either the wrapped empty-tab message or the rows offset by
     * scroll, and in both cases the scrollbar last.
     */
    private void drawBody(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        int viewTop = top + BODY_TOP;
        int viewBottom = top + BODY_BOTTOM;
        int viewLeft = left + BODY_LEFT;
        int viewRight = left + BODY_RIGHT;

        graphics.method_25294(viewLeft, viewTop, viewRight, viewBottom, 0xFF15121D);

        if (this.rows.isEmpty()) {
            // Wrapped, same as everything else.
            String empty = class_2561.method_43471(emptyMessageKey()).getString();
            int lineY = viewTop + 8;
            for (String line : wrap(empty, viewRight - viewLeft - TEXT_INSET * 2)) {
                graphics.method_51433(this.field_22793, line, viewLeft + TEXT_INSET, lineY, 0xFF8A82A0, false);
                // Fixed 10-pixel step between lines of the empty message, which starts 8 pixels
                // below the view top.
                lineY += 10;
            }
            // With no rows contentHeight is 0, so only the scrollbar track is drawn.
            drawScrollbar(graphics, viewRight - SCROLLBAR_WIDTH, viewTop, viewBottom);
            return;
        }

        // Clamped every frame because a rebuild can shrink the content below the current scroll.
        clampScroll(viewBottom - viewTop);
        // Row drawing is bracketed by method_44379 and method_44380 over the view rectangle, so
        // rows partly outside the view are cut at its edges.
        graphics.method_44379(viewLeft, viewTop, viewRight, viewBottom);
        int y = viewTop - this.scroll;
        for (int i = 0; i < this.rows.size(); i++) {
            Layout layout = this.layouts.get(i);
            // Rows wholly above or below the view are skipped, but y still advances past them so
            // later rows keep their places.
            if (y + layout.height() >= viewTop && y <= viewBottom) {
                drawRow(graphics, this.rows.get(i), layout,
                        viewLeft, y, rowRight(), mouseX, mouseY);
            }
            y += layout.height();
        }
        graphics.method_44380();

        drawScrollbar(graphics, viewRight - SCROLLBAR_WIDTH, viewTop, viewBottom);
    }

    /**
     * Draws one row at screen y from its precomputed layout: icon, centred title lines, subtitles,
     * prices on the line after the subtitles, and the button if the row has one.
     */
    private void drawRow(class_332 graphics, Row row, Layout layout,
                         int x, int y, int right, int mouseX, int mouseY) {
        // The fill leaves one pixel at the top and two at the bottom, so neighbouring rows show a
        // thin gap.
        graphics.method_25294(x, y + 1, right, y + layout.height() - 2, 0xFF1E1A28);

        int textX = textColumn(x);

        // Icon in the gutter left of the text.
        AbilityIcons.draw(graphics, row.iconTexture(), row.icon(), x + TEXT_INSET - 1, y + 2);
        // Title lines are centred within the head band.
        int lineY = y + ROW_PAD_TOP + (layout.headHeight() - layout.titleLines().size() * TITLE_LINE) / 2;
        // Titles grey out only for rows whose button is disabled; a row with no button keeps the
        // normal title colour whatever its enabled flag says.
        int titleColour = !row.enabled() && row.button() != null ? 0xFF8A8A96 : 0xFFFFFFFF;
        for (String line : layout.titleLines()) {
            drawScaled(graphics, line, textX, lineY, TITLE_SCALE, titleColour);
            lineY += TITLE_LINE;
        }

        // Subtitles start directly under the head band.
        lineY = y + ROW_PAD_TOP + layout.headHeight();
        for (String line : layout.subtitleLines()) {
            drawScaled(graphics, line, textX, lineY, SUB_SCALE, 0xFF9A93AE);
            lineY += SUB_LINE;
        }

        // Price items below the body text, scaled down so they read as cost rather than content.
        int priceX = textX;
        // With a button, prices stop where the text does, at the button's left less TEXT_GAP;
        // otherwise 4 pixels short of the row's right edge.
        int priceRight = textRight(right, row.button() != null);
        for (Price price : row.price()) {
            String count = String.valueOf(price.required());
            // Stop rather than overwrite the button.
            if (priceX + 12 + this.field_22793.method_1727(count) > priceRight) {
                // The first price that would not fit is replaced by an ellipsis, and it and every
                // later price are dropped.
                graphics.method_51433(this.field_22793, "...", priceX, lineY + 1, 0xFF9A93AE, false);
                break;
            }
            // The item is rendered at 0.6 scale from the price position; the push and pop keep
            // that scale off later drawing.
            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(priceX, lineY, 0.0f);
            graphics.method_51448().method_22905(0.6f, 0.6f, 1.0f);
            graphics.method_51427(price.stack(), 0, 0);
            graphics.method_51448().method_22909();
            // The count sits 11 pixels right of the icon, in one colour when enough is held and
            // another when not.
            graphics.method_51433(this.field_22793, count,
                    priceX + 11, lineY + 1,
                    price.satisfied() ? 0xFF88DD88 : 0xFFDD8888, false);
            // Each price advances 12 pixels for the icon, the count's width, then 5 pixels of
            // spacing; renderPriceTooltips repeats this step to find the same icons.
            priceX += 12 + this.field_22793.method_1727(count) + 5;
        }

        if (row.button() != null) {
            // Same x for every row and centred on the head band, the exact positions method_25402
            // tests for clicks.
            int buttonX = buttonX(right);
            int buttonY = buttonY(y, layout);

            boolean hovered = mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH
                    && mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT;

            // 1px border under an inset fill.
            graphics.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT,
                    row.enabled() ? 0xFF6B5AA0 : 0xFF39343F);
            // Inner fill: a dark face when disabled, otherwise a lighter face under the mouse,
            // matching the enabled border colour.
            graphics.method_25294(buttonX + 1, buttonY + 1,
                    buttonX + BUTTON_WIDTH - 1, buttonY + BUTTON_HEIGHT - 1,
                    !row.enabled() ? 0xFF2A2733
                            : (hovered ? 0xFF6B5AA0 : 0xFF463A6C));

            // Trimmed to fit, ending in an ellipsis when too long.
            String label = trimTo(row.button().getString(), 50);
            // Width after scaling, so (42 - labelWidth) / 2 centres the label in screen pixels.
            int labelWidth = Math.round(this.field_22793.method_1727(label) * BUTTON_TEXT_SCALE);
            // Scaled ink height, used to centre the label vertically.
            float ink = FONT_INK_HEIGHT * BUTTON_TEXT_SCALE;
            // Vertical offset is Math.round((13 - 5.25) / 2) = 4 pixels below the button top.
            drawScaled(graphics, label,
                    buttonX + (BUTTON_WIDTH - labelWidth) / 2,
                    buttonY + Math.round((BUTTON_HEIGHT - ink) / 2f),
                    BUTTON_TEXT_SCALE,
                    row.enabled() ? 0xFFFFFFFF : 0xFF6E6A78);
        }
    }

    /** {@code x} and {@code y} are screen coordinates; the text is scaled about the origin. */
    private void drawScaled(class_332 graphics, String text, int x, int y, float scale, int colour) {
        // Dividing the position by the scale before drawing in scaled space cancels the scale for
        // the position only: at 0.8, x 100 becomes 125, which lands back on 100 on screen while
        // the glyphs shrink.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22905(scale, scale, 1.0f);
        graphics.method_51433(this.field_22793, text, Math.round(x / scale), Math.round(y / scale), colour, false);
        graphics.method_51448().method_22909();
    }

    /** Where a row's text begins, past the icon gutter. */
    private int textColumn(int x) {
        // The text column starts 23 pixels in; layout and the price tooltips feed it the panel's
        // body edge, the same x drawBody passes to drawRow.
        return x + TEXT_INSET + ICON_GUTTER;
    }

    /** One right edge for the whole column, short of the scrollbar. */
    private int rowRight() {
        // Equals panel left + 207; layout, drawBody and the click handler all use it so wrapping,
        // drawing and hit testing agree.
        return this.field_2776 + BODY_RIGHT - SCROLLBAR_WIDTH - 2;
    }

    /**
     * The button's left edge, 42 + 3 pixels in from the row's right: left + 162 with the usual
     * right edge.
     */
    private int buttonX(int right) {
        return right - BUTTON_WIDTH - BUTTON_MARGIN;
    }

    /** Where text must stop to leave the button space. */
    private int textRight(int right, boolean hasButton) {
        // With a button, text ends at left + 156; without one, at left + 203.
        return hasButton ? buttonX(right) - TEXT_GAP : right - TEXT_INSET;
    }

    /**
     * Centres the 13-pixel button in the head band: with a 16-pixel head, y + 2 + (16 - 13) / 2 =
     * y + 3.
     */
    private int buttonY(int y, Layout layout) {
        return y + ROW_PAD_TOP + (layout.headHeight() - BUTTON_HEIGHT) / 2;
    }

    /**
     * Measures a row once per rebuild by wrapping title and subtitle to the space between the text
     * column and the text's right limit, then adding up the row's bands. A row with a button, one
     * title line, one subtitle line and a price gets head = max(9, 13 + 3) = 16 and height 2 + 16
     * + 8 + 10 + 3 + 2 = 41.
     */
    private Layout layout(Row row) {
        int right = rowRight();
        int textX = textColumn(this.field_2776 + BODY_LEFT);
        // With a button the width is 156 - 30 = 126 pixels, without one 203 - 30 = 173; the floor
        // of 1 keeps the wrap width positive.
        int textWidth = Math.max(1, textRight(right, row.button() != null) - textX);

        // Wrapping works in unscaled pixels, so divide what is available by the scale the text is
        // drawn at.
        List<String> titleLines = wrap(row.title().getString(), (int) (textWidth / TITLE_SCALE));
        // From 126 pixels, titles at 0.9 wrap at 140 unscaled pixels and subtitles at 0.8 at 157;
        // a null subtitle adds no lines.
        List<String> subtitleLines = row.subtitle() == null
                ? List.of()
                : wrap(row.subtitle().getString(), (int) (textWidth / SUB_SCALE));

        // A button row's head is at least 16 pixels, so the 13-pixel button fits with clearance
        // even beside a one-line title; other rows reserve at least one title line.
        int head = Math.max(titleLines.size() * TITLE_LINE,
                row.button() == null ? TITLE_LINE : BUTTON_HEIGHT + BUTTON_CLEARANCE);
        int height = ROW_PAD_TOP + head + subtitleLines.size() * SUB_LINE
                + (row.price().isEmpty() ? 0 : PRICE_BAND) + ROW_PAD_BOTTOM + ROW_GAP;
        return new Layout(titleLines, subtitleLines, head, Math.max(MIN_ROW_HEIGHT, height));
    }

    /**
     * Sum of all row heights, the total scrollable length; 0 when there are no rows.
     */
    private int contentHeight() {
        int total = 0;
        for (Layout layout : this.layouts) {
            total += layout.height();
        }
        return total;
    }

    /**
     * The track is always drawn, the thumb only when content exceeds the view. Thumb length is
     * view squared over content, at least 12: 254 pixels of content over the 127-pixel view gives
     * a 63-pixel thumb and 64 pixels of travel, and the maximum scroll of 127 gives an offset of
     * 127 * 64 / 127 = 64.
     */
    private void drawScrollbar(class_332 graphics, int x, int top, int bottom) {
        int content = contentHeight();
        int view = bottom - top;
        graphics.method_25294(x, top, x + SCROLLBAR_WIDTH, bottom, 0xFF12101A);
        if (content <= view) {
            return;
        }
        int thumb = Math.max(12, view * view / content);
        int travel = view - thumb;
        int offset = travel == 0 ? 0 : this.scroll * travel / Math.max(1, content - view);
        graphics.method_25294(x, top + offset, x + SCROLLBAR_WIDTH, top + offset + thumb, 0xFF6B5AA0);
    }

    /**
     * Rebuilds when the tab changed, the menu's state id differs from the last build, or at least
     * 10 ticks have passed. With no client or world the tick reads 0 and stops advancing, so only
     * tab and state changes cause rebuilds then.
     */
    private void rebuildRowsIfStale() {
        long now = this.field_22787 != null && this.field_22787.field_1687 != null
                ? this.field_22787.field_1687.method_8510()
                : 0L;
        if (this.tab == this.builtTab
                && this.field_2797.method_37421() == this.builtStateId
                && now - this.builtTick < REBUILD_INTERVAL) {
            return;
        }

        // The snapshot is taken before rebuilding, so the next call compares against this build.
        this.builtTab = this.tab;
        this.builtStateId = this.field_2797.method_37421();
        this.builtTick = now;
        rebuildRows();
    }

    /**
     * Clears the rows, lets the tab's builder append rows for the held stack, then recomputes
     * every layout; drawBody reads layouts by row index, so rebuilding rows without redoing
     * layouts would pair rows with the wrong sizes.
     */
    private void rebuildRows() {
        this.rows.clear();
        class_1799 subject = this.field_2797.held();

        switch (this.tab) {
            case GAUNTLET -> buildGauntletTab(subject);
            case ABILITIES -> buildAbilitiesTab(subject);
            case WEAPON -> buildWeaponTab(subject);
        }

        this.layouts.clear();
        for (Row row : this.rows) {
            this.layouts.add(layout(row));
        }
    }

    private void buildGauntletTab(class_1799 subject) {
        // Anything but the gauntlet, an empty hand included, yields only the forge row. Its button
        // is enabled only when the hand is empty and canForge passes, so holding another item
        // greys it out.
        if (!subject.method_31574(ModItems.POWER_GAUNTLET.get())) {
            this.rows.add(new Row(
                    class_2561.method_43471("gauntlet.herobrine_awakening.altar.forge"),
                    class_2561.method_43471("gauntlet.herobrine_awakening.altar.no_gauntlet_hint"),
                    forgePrice(),
                    class_2561.method_43471("gauntlet.herobrine_awakening.altar.forge_button"),
                    subject.method_7960() && canForge(),
                    () -> ModNetwork.sendToServer(AltarActionPacket.forge()),
                    new class_1799(ModItems.POWER_GAUNTLET.get())
            ));
            return;
        }

        // The current tier row has no button and shows only the first benefit, or none if the tier
        // lists no benefits.
        GauntletTier current = GauntletData.tier(subject);
        this.rows.add(new Row(
                class_2561.method_43469("gauntlet.herobrine_awakening.altar.current_tier", current.displayName()),
                // Only the first benefit is shown under the current tier.
                current.benefits().isEmpty() ? null : current.benefits().get(0),
                List.of(), null, true, () -> { }, class_1799.field_8037
        ));

        GauntletTier next = current.next();
        // At the last tier a single max-tier row takes the place of the preview and the upgrade
        // row.
        if (next == null) {
            this.rows.add(new Row(
                    class_2561.method_43471("gauntlet.herobrine_awakening.altar.max_tier"),
                    null, List.of(), null, true, () -> { }, class_1799.field_8037
            ));
            return;
        }

        // Each benefit of the next tier gets its own row titled with that tier's name, followed by
        // one upgrade row priced from the tier's cost and enabled only when every cost is held.
        for (class_2561 benefit : next.benefits()) {
            this.rows.add(new Row(next.displayName(), benefit, List.of(), null, true, () -> { }, class_1799.field_8037));
        }
        this.rows.add(new Row(
                class_2561.method_43469("gauntlet.herobrine_awakening.altar.upgrade_to", next.displayName()),
                null,
                tierPrice(next),
                class_2561.method_43471("gauntlet.herobrine_awakening.altar.upgrade_button"),
                canAffordTier(next),
                () -> ModNetwork.sendToServer(AltarActionPacket.upgradeTier()),
                class_1799.field_8037
        ));
    }

    /**
     * Anything but a gauntlet yields no rows, so the empty-abilities message shows.
     */
    private void buildAbilitiesTab(class_1799 subject) {
        if (!subject.method_31574(ModItems.POWER_GAUNTLET.get())) {
            return;
        }

        // One row per slot. An equipped slot offers unequip; an empty slot offers moving up,
        // except slot 0, which has no button.
        for (int slot = 0; slot < GauntletData.SLOT_COUNT; slot++) {
            int index = slot;
            Optional<GauntletAbility> equipped = GauntletData.slot(subject, slot);
            this.rows.add(new Row(
                    class_2561.method_43469("gauntlet.herobrine_awakening.altar.slot",
                            GauntletKeys.slotKeyLabel(slot),
                            equipped.map(GauntletAbility::displayName)
                                    .orElse(class_2561.method_43471("gauntlet.herobrine_awakening.empty"))),
                    equipped.map(a -> class_2561.method_43469(
                                    "gauntlet.herobrine_awakening.altar.cooldown_seconds", a.cooldownTicks() / Balance.TPS))
                            .orElse(null),
                    List.of(),
                    equipped.isPresent()
                            ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.unequip")
                            : (index > 0 ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.move_up") : null),
                    true,
                    () -> {
                        // The press reads the held stack at click time rather than the stack the
                        // row was built from, since rows can be up to 10 ticks old; the slot check
                        // picks between unequipping and swapping with the slot above.
                        if (GauntletData.slot(this.field_2797.held(), index).isPresent()) {
                            GauntletData.slot(this.field_2797.held(), index).ifPresent(a ->
                                    ModNetwork.sendToServer(AltarActionPacket.ability(
                                            AltarActionPacket.Action.UNEQUIP_ABILITY, a)));
                        } else if (index > 0) {
                            // Swaps this slot with the one above it: for slot 2, swap(2, 1).
                            ModNetwork.sendToServer(AltarActionPacket.swap(index, index - 1));
                        }
                    },
                    equipped.map(GauntletAbility::icon).orElse(class_1799.field_8037),
                    equipped.map(GauntletAbility::iconTexture).orElse(null)
            ));
        }

        // After the slot rows every ability gets one row: a buy row when it is locked and names a
        // required upgrade, otherwise an equip row. A locked ability with no required upgrade
        // therefore still shows an equip row.
        for (GauntletAbility ability : GauntletAbility.values()) {
            boolean unlocked = ability.isUnlockedOn(subject);
            boolean equipped = GauntletData.isEquipped(subject, ability);
            GauntletUpgrade required = ability.requiredUpgrade();

            if (!unlocked && required != null) {
                this.rows.add(new Row(
                        ability.displayName(),
                        class_2561.method_43469("gauntlet.herobrine_awakening.altar.requires",
                                required.displayName()),
                        upgradePrice(required),
                        class_2561.method_43471("gauntlet.herobrine_awakening.altar.buy"),
                        this.field_22787 != null && this.field_22787.field_1724 != null
                                && required.canAfford(this.field_22787.field_1724),
                        () -> ModNetwork.sendToServer(AltarActionPacket.buyAbility(required)),
                        ability.icon(),
                        ability.iconTexture()
                ));
            } else {
                // Once the ability is equipped the label changes and the button is disabled, so
                // the click handler ignores it.
                this.rows.add(new Row(
                        ability.displayName(),
                        ability.description(),
                        List.of(),
                        equipped
                                ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.equipped")
                                : class_2561.method_43471("gauntlet.herobrine_awakening.altar.equip"),
                        !equipped,
                        () -> ModNetwork.sendToServer(AltarActionPacket.ability(
                                AltarActionPacket.Action.EQUIP_ABILITY, ability)),
                        ability.icon(),
                        ability.iconTexture()
                ));
            }
        }
    }

    private void buildWeaponTab(class_1799 subject) {
        // Unsupported items produce no rows and the empty-weapon message.
        if (!WeaponUpgrade.isSupportedWeapon(subject)) {
            return;
        }

        // Header row with the item's own name, its damage level and a copy of the stack as the
        // icon; it has no button.
        this.rows.add(new Row(
                subject.method_7964(),
                class_2561.method_43469("gauntlet.herobrine_awakening.altar.damage_level",
                        WeaponUpgrade.damageLevel(subject)),
                List.of(), null, true, () -> { }, subject.method_7972()
        ));

        // Slot titles are numbered from 1, while the index sent in packets stays 0-based. Slot 0
        // has no button when empty, as in the abilities tab.
        for (int slot = 0; slot < WeaponUpgrade.SLOT_COUNT; slot++) {
            int index = slot;
            Optional<WeaponUpgrade> equipped = WeaponUpgrade.slot(subject, slot);
            this.rows.add(new Row(
                    class_2561.method_43469("gauntlet.herobrine_awakening.altar.upgrade_slot",
                            index + 1,
                            equipped.map(WeaponUpgrade::displayName)
                                    .orElse(class_2561.method_43471("gauntlet.herobrine_awakening.empty"))),
                    equipped.map(u -> class_2561.method_43469(
                                    "gauntlet.herobrine_awakening.altar.tier_label",
                                    WeaponUpgrade.unlockedTier(subject, u)))
                            .orElse(null),
                    List.of(),
                    equipped.isPresent()
                            ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.unequip")
                            : (index > 0 ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.move_up") : null),
                    true,
                    () -> {
                        // Reads the held stack at click time, as the abilities tab does.
                        Optional<WeaponUpgrade> inSlot = WeaponUpgrade.slot(this.field_2797.held(), index);
                        if (inSlot.isPresent()) {
                            ModNetwork.sendToServer(AltarActionPacket.unequipUpgrade(inSlot.get()));
                        } else if (index > 0) {
                            ModNetwork.sendToServer(AltarActionPacket.swapUpgradeSlots(index, index - 1));
                        }
                    },
                    class_1799.field_8037
            ));
        }

        // Each offered upgrade yields up to two rows: a buy row at tier 0; otherwise an equip row
        // for upgrades whose damageLevel is 0, plus a next-tier buy row until maxTier. A tier-1
        // upgrade with maxTier 3 and damageLevel 0 thus gives an equip row and a row offering tier
        // 2, while a maxed upgrade with a nonzero damageLevel gives none.
        for (WeaponUpgrade upgrade : WeaponUpgrade.offeredFor(subject)) {
            int tier = WeaponUpgrade.unlockedTier(subject, upgrade);
            boolean maxed = tier >= upgrade.maxTier();
            boolean equipped = WeaponUpgrade.isEquipped(subject, upgrade);

            if (tier <= 0) {
                this.rows.add(new Row(
                        upgrade.displayName(),
                        describe(upgrade, 0),
                        weaponPrice(upgrade),
                        class_2561.method_43471("gauntlet.herobrine_awakening.altar.buy"),
                        this.field_22787 != null && this.field_22787.field_1724 != null
                                && upgrade.canAfford(this.field_22787.field_1724),
                        () -> ModNetwork.sendToServer(AltarActionPacket.weapon(upgrade)),
                        class_1799.field_8037
                ));
                // An upgrade not yet bought gets no equip or next-tier row.
                continue;
            }

            if (upgrade.damageLevel() == 0) {
                this.rows.add(new Row(
                        upgrade.displayName(),
                        describe(upgrade, tier), List.of(),
                        equipped
                                ? class_2561.method_43471("gauntlet.herobrine_awakening.altar.equipped")
                                : class_2561.method_43471("gauntlet.herobrine_awakening.altar.equip"),
                        !equipped,
                        () -> ModNetwork.sendToServer(AltarActionPacket.equipUpgrade(upgrade)),
                        class_1799.field_8037
                ));
            }

            // The subtitle is the numbered next-tier label, then ": " and the hint for tier + 1;
            // the price and packet are the same as for the first purchase.
            if (!maxed) {
                // The next tier's number, followed by what it does.
                this.rows.add(new Row(
                        upgrade.displayName(),
                        class_2561.method_43469(
                                        "gauntlet.herobrine_awakening.altar.next_tier", tier + 1)
                                .method_27661().method_27693(": ")
                                .method_10852(upgrade.tierHint(tier + 1)),
                        weaponPrice(upgrade),
                        class_2561.method_43471("gauntlet.herobrine_awakening.altar.buy"),
                        this.field_22787 != null && this.field_22787.field_1724 != null
                                && upgrade.canAfford(this.field_22787.field_1724),
                        () -> ModNetwork.sendToServer(AltarActionPacket.weapon(upgrade)),
                        class_1799.field_8037
                ));
            }
        }
    }

    /**
     * Builds "description - activation" and appends " - " plus a tier-of label only for a bought
     * upgrade with more than one tier, so tier 0 or a maxTier of 1 leaves it off.
     */
    private static class_2561 describe(WeaponUpgrade upgrade, int tier) {
        // What it is, then how it is activated, then the tier.
        class_5250 line = upgrade.description().method_27661()
                .method_27693(" - ").method_10852(activationLabel(upgrade));
        if (tier > 0 && upgrade.maxTier() > 1) {
            line.method_27693(" - ").method_10852(class_2561.method_43469(
                    "gauntlet.herobrine_awakening.altar.tier_of", tier, upgrade.maxTier()));
        }
        return line;
    }

    /**
     * Tells the player how an upgrade is set off.
     */
    private static class_2561 activationLabel(WeaponUpgrade upgrade) {
        // Checks run in order and the first match wins, so an upgrade that is both a weapon
        // ability and key-activated reads as a weapon ability; one matching none reads as passive.
        if (ArmourAbilities.isWeaponAbility(upgrade)) {
            return class_2561.method_43471("gauntlet.herobrine_awakening.altar.kind_weapon");
        }
        if (ArmourAbilities.isActivated(upgrade)) {
            return class_2561.method_43471("gauntlet.herobrine_awakening.altar.kind_key");
        }
        if (ArmourAbilities.isToggle(upgrade)) {
            return class_2561.method_43471("gauntlet.herobrine_awakening.altar.kind_toggle");
        }
        return class_2561.method_43471("gauntlet.herobrine_awakening.altar.kind_passive");
    }

    /**
     * Message key shown when the current tab built no rows.
     */
    private String emptyMessageKey() {
        return switch (this.tab) {
            case GAUNTLET -> "gauntlet.herobrine_awakening.altar.empty_gauntlet";
            case ABILITIES -> "gauntlet.herobrine_awakening.altar.empty_abilities";
            case WEAPON -> "gauntlet.herobrine_awakening.altar.empty_weapon";
        };
    }

    /**
     * One price per forge cost entry, in the map's iteration order.
     */
    private List<Price> forgePrice() {
        List<Price> out = new ArrayList<>();
        GauntletUpgrade.FORGE_COST.forEach((item, count) -> out.add(price(item.get(), count)));
        return out;
    }

    /**
     * One price per tier cost entry, in list order.
     */
    private List<Price> tierPrice(GauntletTier tier) {
        List<Price> out = new ArrayList<>();
        for (GauntletTier.Cost cost : tier.cost()) {
            out.add(price(cost.resolve(), cost.count()));
        }
        return out;
    }

    private List<Price> upgradePrice(GauntletUpgrade upgrade) {
        List<Price> out = new ArrayList<>();
        for (GauntletUpgrade.Ingredient ingredient : upgrade.price()) {
            out.add(price(ingredient.resolve(), ingredient.count()));
        }
        return out;
    }

    private List<Price> weaponPrice(WeaponUpgrade upgrade) {
        List<Price> out = new ArrayList<>();
        for (WeaponUpgrade.Cost cost : upgrade.cost()) {
            out.add(price(cost.resolve(), cost.count()));
        }
        return out;
    }

    /**
     * Every price helper ends here: the stack is a fresh single item for the icon, and satisfied
     * compares the whole-inventory count with the required count, so 5 held against 8 required is
     * unsatisfied.
     */
    private Price price(class_1792 item, int count) {
        return new Price(new class_1799(item), count, countHeld(item) >= count);
    }

    /**
     * False without a client or player; otherwise GauntletUpgrade decides.
     */
    private boolean canForge() {
        return this.field_22787 != null && this.field_22787.field_1724 != null
                && GauntletUpgrade.canForge(this.field_22787.field_1724);
    }

    /**
     * True only when every cost entry is covered by the total held, and true for an empty cost
     * list. Entries naming the same item are each checked against the full total, not against what
     * remains after the others.
     */
    private boolean canAffordTier(GauntletTier tier) {
        for (GauntletTier.Cost cost : tier.cost()) {
            if (countHeld(cost.resolve()) < cost.count()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the counts of every inventory slot holding the item, so 40 in one slot and 30 in
     * another count as 70; with no client or player it reports 0, which marks every price
     * unsatisfied.
     */
    private int countHeld(class_1792 item) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            return 0;
        }
        int total = 0;
        class_1661 inventory = this.field_22787.field_1724.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Walks the rows as drawBody does to find each price's position and draws a tooltip for the
     * first price icon under the mouse. Only the 12-pixel icon width responds, not the count text.
     * The result tells whether a tooltip was drawn.
     */
    private boolean renderPriceTooltips(class_332 graphics, int mouseX, int mouseY) {
        int viewTop = this.field_2800 + BODY_TOP;
        int viewBottom = this.field_2800 + BODY_BOTTOM;
        // Outside the body band no price can be hovered.
        if (mouseY < viewTop || mouseY > viewBottom) {
            return false;
        }

        int y = viewTop - this.scroll;
        for (int i = 0; i < this.rows.size(); i++) {
            Row row = this.rows.get(i);
            Layout layout = this.layouts.get(i);
            // Prices sit below the head and the subtitle, not just the head.
            int priceY = y + ROW_PAD_TOP + layout.headHeight() + layout.subtitleLines().size() * SUB_LINE;
            int priceX = textColumn(this.field_2776 + BODY_LEFT);
            for (Price price : row.price()) {
                if (mouseX >= priceX && mouseX < priceX + 12
                        && mouseY >= priceY && mouseY < priceY + PRICE_BAND) {
                    // The tooltip shows the item name and a held-versus-required line coloured by
                    // satisfied, with the held count read fresh.
                    graphics.method_51437(this.field_22793, List.of(
                            price.stack().method_7964(),
                            class_2561.method_43469("gauntlet.herobrine_awakening.altar.have",
                                            countHeld(price.stack().method_7909()), price.required())
                                    .method_27692(price.satisfied()
                                            ? class_124.field_1060
                                            : class_124.field_1061)
                    ), Optional.empty(), mouseX, mouseY);
                    return true;
                }
                // Same step as drawRow, so hover zones line up with the drawn icons.
                priceX += 12 + this.field_22793.method_1727(String.valueOf(price.required())) + 5;
            }
            y += layout.height();
        }
        return false;
    }

    /**
     * Tests the tab strip first, then the row buttons, and passes anything else to the inherited
     * handler.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        Tab[] tabs = Tab.values();
        int width = (PANEL_WIDTH - BODY_LEFT * 2) / tabs.length;
        if (mouseY >= this.field_2800 + TAB_TOP && mouseY < this.field_2800 + TAB_TOP + TAB_HEIGHT) {
            for (int i = 0; i < tabs.length; i++) {
                int x = this.field_2776 + BODY_LEFT + i * width;
                if (mouseX >= x && mouseX < x + width) {
                    // Switching tab resets scroll to 0; the rows change at the next rebuild check,
                    // since tab no longer matches builtTab.
                    this.tab = tabs[i];
                    this.scroll = 0;
                    return true;
                }
            }
        }

        int viewTop = this.field_2800 + BODY_TOP;
        int viewBottom = this.field_2800 + BODY_BOTTOM;
        if (mouseY >= viewTop && mouseY < viewBottom) {
            // Must be the same right edge as drawRow, or the button is clickable somewhere other
            // than where it is drawn.
            int right = rowRight();
            int y = viewTop - this.scroll;
            for (int i = 0; i < this.rows.size(); i++) {
                Row row = this.rows.get(i);
                Layout layout = this.layouts.get(i);
                // Rows that are disabled or have no button never take the click.
                if (row.button() != null && row.enabled()) {
                    int buttonX = buttonX(right);
                    int buttonY = buttonY(y, layout);
                    // A button counts only when wholly inside the view, so one partly scrolled out
                    // of sight cannot be pressed.
                    if (mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH
                            && mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT
                            && buttonY >= viewTop && buttonY + BUTTON_HEIGHT <= viewBottom) {
                        // Runs the row's action and consumes the click, so the inherited handler
                        // never sees it.
                        row.onPress().run();
                        return true;
                    }
                }
                y += layout.height();
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Scrolling anywhere across the panel's width within the body band moves the list 12 pixels
     * per unit of delta, with positive delta moving toward the top; it is clamped at once, so
     * scroll stays between 0 and content minus view.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        int viewTop = this.field_2800 + BODY_TOP;
        int viewBottom = this.field_2800 + BODY_BOTTOM;
        if (mouseX >= this.field_2776 && mouseX <= this.field_2776 + PANEL_WIDTH
                && mouseY >= viewTop && mouseY < viewBottom) {
            this.scroll -= (int) (delta * 12);
            clampScroll(viewBottom - viewTop);
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    /**
     * With 254 pixels of content and the 127-pixel view the maximum is 127; when the content fits,
     * the maximum is 0 and scroll is pinned there.
     */
    private void clampScroll(int viewHeight) {
        int max = Math.max(0, contentHeight() - viewHeight);
        this.scroll = Math.max(0, Math.min(this.scroll, max));
    }

    /**
     * Shortens {@code text} to fit {@code width} pixels, ending in an ellipsis.
     *
     * <p>Only for strings meant to stay on one line, such as tab and button labels; everything
     * else wraps.
     */
    private String trimTo(String text, int width) {
        if (width <= 0) {
            return "";
        }
        // Text that already fits comes back unchanged, with no ellipsis.
        if (this.field_22793.method_1727(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        // Room left for characters once the ellipsis is reserved; if not even the ellipsis fits,
        // nothing is shown.
        int room = width - this.field_22793.method_1727(ellipsis);
        if (room <= 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Keeps the longest leading run of characters that fits, measuring the whole prefix each
        // time rather than summing character widths.
        for (char c : text.toCharArray()) {
            if (this.field_22793.method_1727(out.toString() + c) > room) {
                break;
            }
            out.append(c);
        }
        return out + ellipsis;
    }

    /**
     * Word-wraps text to {@code width} pixels, so long text grows downward instead of running off
     * the edge.
     */
    private List<String> wrap(String text, int width) {
        // Takes a plain string, since callers pass getString(), so styling on the source text is
        // gone before wrapping; the font's splitter from method_27527 breaks it and each line
        // comes back as a plain string.
        return this.field_22793.method_27527()
                .method_27498(text, width, class_2583.field_24360)
                .stream()
                .map(class_5348::getString)
                .toList();
    }
}
