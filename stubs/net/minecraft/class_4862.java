// Stand-in for Minecraft 1.20.1 net.minecraft.screen.SmithingScreenHandler (intermediary net.minecraft.class_4862): members the mod uses only.
package net.minecraft;

import java.util.List;

/** The smithing table: slot 0 template, 1 base, 2 addition, 3 output, then the player's inventory. */
public class class_4862 extends class_4861 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private final class_1937 world;
    private class_8059 currentRecipe;

    public class_4862(int syncId, class_1661 playerInventory) { this(syncId, playerInventory, class_3914.field_17304); }

    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        super(class_3917.field_22484, syncId, playerInventory, context, 3);
        this.world = playerInventory.field_7546.method_37908();
    }

    @Override
    protected boolean method_24925(class_2680 state) { return state.method_27852(class_2246.field_16329); }

    @Override
    protected boolean method_24927(class_1657 player, boolean present) {
        return currentRecipe != null && currentRecipe.method_8115(field_22480, world);
    }

    // taking the output: the item hears it was crafted (while the inputs are still in place), then one of each input is used
    @Override
    protected void method_24923(class_1657 player, class_1799 stack) {
        stack.method_7982(player.method_37908(), player, stack.method_7947());
        for (int i = 0; i < 3; i++) {
            class_1799 input = field_22480.method_5438(i);
            if (!input.method_7960()) {
                input.method_7934(1);
                field_22480.method_5447(i, input);
            }
        }
        field_22481.method_17393((w, pos) -> LOGGER.debug("sound: smithing table used at {}", pos));
    }

    // the first smithing recipe that matches the inputs gives the output
    @Override
    public void method_24928() {
        List<class_8059> matches = world.method_8433().method_17877(class_3956.field_25388, field_22480, world);
        if (matches.isEmpty()) {
            currentRecipe = null;
            field_22479.method_5447(0, class_1799.field_8037);
        } else {
            currentRecipe = matches.get(0);
            field_22479.method_5447(0, currentRecipe.method_8116(field_22480, world.method_30349()));
        }
    }
}
