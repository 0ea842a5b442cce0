// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.HandledScreen (intermediary net.minecraft.class_465):
// a screen over a menu: background, the menu's slots with their items, titles, the hovered item's tooltip, and slot
// clicks sent to the server (a shift-click moves the stack, a plain click picks it up or puts the cursor stack down).
package net.minecraft;

import java.util.Optional;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    // ScreenHandler handler
    protected final T field_2797;
    // Text playerInventoryTitle (intermediary recalled)
    protected final class_2561 field_29347;
    // int backgroundWidth, backgroundHeight
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    // int titleX, titleY
    protected int field_25267;
    protected int field_25268;
    // int playerInventoryTitleX, playerInventoryTitleY
    protected int field_25269;
    protected int field_25270;
    // int x, y: the background's top left corner
    protected int field_2776;
    protected int field_2800;
    // Slot focusedSlot (intermediary recalled)
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory.method_5476();
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = field_2779 - 94;
    }

    @Override public T method_17577() { return field_2797; }

    // void init(): centres the background
    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    // void render(DrawContext,int,int,float): background, slots with their items, then the titles
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            context.method_51427(slot.method_7677(), sx, sy);
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                field_2787 = slot;
                context.method_25294(sx, sy, sx + 16, sy + 16, 0x80FFFFFF);
            }
        }
        context.method_51439(field_22793, field_22785, field_2776 + field_25267, field_2800 + field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_2776 + field_25269, field_2800 + field_25270, 0x404040, false);
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) context.method_51427(cursor, mouseX - 8, mouseY - 8);
    }

    // void drawBackground(DrawContext,float,int,int)
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // void drawMouseoverTooltip(DrawContext,int,int): the hovered slot's item tooltip
    protected void method_2380(class_332 context, int x, int y) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681()) {
            class_1799 stack = field_2787.method_7677();
            context.method_51437(field_22793, stack.method_7950(field_22787.field_1724, class_1836.BASIC), Optional.empty(), x, y);
        }
    }

    // boolean mouseClicked(double,double,int): a click on a slot goes to the server
    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                field_22787.method_1562().clickSlot(field_2797, slot.field_7874, button, method_25442());
                return true;
            }
        }
        return false;
    }

    // void close(): the player closes the menu (the server hears of it), then the screen goes
    @Override public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
