// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.BlockEntityType (intermediary net.minecraft.class_2591): members the mod uses only.
package net.minecraft;

import java.util.Set;
import java.util.function.Supplier;

public class class_2591<T extends class_2586> {
    // The vanilla block entity types the blocks here use (their fields are not in the tables: readable names)
    // (their blocks are looked up on first use: Blocks may still be initialising when these are made)
    public static final class_2591<class_2595> CHEST = register("chest", class_2595::new, () -> Set.of(class_2246.field_10034));
    public static final class_2591<class_2595> TRAPPED_CHEST = register("trapped_chest",
            (pos, state) -> new class_2595(class_2591.TRAPPED_CHEST, pos, state), () -> Set.of(class_2246.field_10380));
    public static final class_2591<class_2636> MOB_SPAWNER = register("mob_spawner", class_2636::new, () -> Set.of(class_2246.field_10260));

    private final class_2591.class_5559<? extends T> factory;
    private final Supplier<Set<class_2248>> blockSupplier;
    private Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this(factory, () -> Set.copyOf(blocks)); }
    private class_2591(class_2591.class_5559<? extends T> factory, Supplier<Set<class_2248>> blocks) {
        this.factory = factory;
        this.blockSupplier = blocks;
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2591.class_5559<T> factory, Supplier<Set<class_2248>> blocks) {
        return class_2378.method_10230(class_7923.field_41181, new class_2960(id), new class_2591<>(factory, blocks));
    }

    // Identifier getId(BlockEntityType)
    public static class_2960 method_11033(class_2591<?> type) { return class_7923.field_41181.method_10221(type); }
    // BlockEntity instantiate(BlockPos,BlockState)
    public T instantiate(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    // boolean supports(BlockState)
    public boolean supports(class_2680 state) {
        if (blocks == null) blocks = blockSupplier.get();
        return blocks.contains(state.method_26204());
    }

    @Override public String toString() { return "BlockEntityType{" + method_11033(this) + "}"; }

    /** Stand-in for net.minecraft.block.entity.BlockEntityType$Builder. */
    public static final class class_2592<T extends class_2586> {
        private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        // BlockEntityType.Builder create(BlockEntityType.BlockEntityFactory,Block[])
        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> p0, class_2248... p1) {
            return new class_2592<>(p0, Set.of(p1));
        }
        // BlockEntityType build(Type): the data-fixer type is not used
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> p0) { return new class_2591<>(factory, blocks); }
    }

    /** Stand-in for net.minecraft.block.entity.BlockEntityType$BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
