// Stand-in for Minecraft 1.20.1 net.minecraft.block.AbstractChestBlock (intermediary net.minecraft.class_4739): members the mod uses only.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_4739 extends class_2248 implements class_2343 {
    protected final Supplier<? extends class_2591<? extends class_2595>> entityTypeRetriever;

    protected class_4739(class_4970.class_2251 settings, Supplier<? extends class_2591<? extends class_2595>> entityTypeSupplier) {
        super(settings);
        this.entityTypeRetriever = entityTypeSupplier;
    }
}
