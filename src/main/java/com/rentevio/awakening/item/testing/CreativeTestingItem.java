package com.rentevio.awakening.item.testing;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Base of every creative-only testing utility.
 *
 * <p>These items mutate the world in ways that would be exploitable in survival
 * (stepping Herobrine's phases, force-setting corruption, spawning patrols), so
 * using one outside creative mode does nothing even if the item arrived by
 * command. The tooltip reinforces that intent.
 */
public abstract class CreativeTestingItem extends class_1792 {

    private final String tooltipKey;

    /**
     * tooltipKey is only a suffix. The full key is "tooltip.herobrine_awakening." plus this value,
     * so it must match an entry in the language file.
     */
    protected CreativeTestingItem(String tooltipKey, class_1792.class_1793 properties) {
        super(properties);
        this.tooltipKey = tooltipKey;
    }

    /** False — and reports why — when the user is not in creative mode. */
    protected boolean isAuthorised(class_1657 player) {
        // Creative mode is the only way through. Every other player gets the refusal message and
        // false, whatever the permission level.
        if (player.method_7337()) return true;
        player.method_7353(class_2561.method_43471("message.herobrine_awakening.testing.creative_only")
                .method_27692(class_124.field_1061), true);
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening." + tooltipKey)
                .method_27692(class_124.field_1080));
        // Every subclass shows this creative-only line after its own line; subclasses do not
        // override it.
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.creative_only")
                .method_27695(class_124.field_1061, class_124.field_1056));
    }
}
