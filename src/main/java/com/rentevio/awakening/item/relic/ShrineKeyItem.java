package com.rentevio.awakening.item.relic;

import net.minecraft.class_1792;

/**
 * The key to the secret shrine chest. SecretShrineChestBlock looks for it in the player's hands and
 * consumes it; the item itself does nothing else.
 */
public class ShrineKeyItem extends class_1792 {
    public ShrineKeyItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
