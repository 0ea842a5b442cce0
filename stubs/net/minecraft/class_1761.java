// Stand-in for Minecraft 1.20.1 net.minecraft.item.ItemGroup (intermediary net.minecraft.class_1761): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_1761.class_7914 entryCollector;
    private class_1799 icon;
    private List<class_1799> displayStacks = List.of();

    class_1761(class_1761.class_7913 builder) {
        this.displayName = builder.displayName;
        this.iconSupplier = builder.iconSupplier;
        this.entryCollector = builder.entryCollector;
    }

    // Text getDisplayName()
    public class_2561 method_7737() { return displayName; }
    // ItemStack getIcon(): built on first use (the supplier may read registered items)
    public class_1799 method_7747() {
        if (icon == null) icon = iconSupplier == null ? class_1799.field_8037 : iconSupplier.get();
        return icon;
    }
    // void updateEntries(DisplayContext): runs the entry collector again
    public void method_47306(class_1761.class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        class_1761.class_7704 entries = stack -> {
            if (stack.method_7960()) throw new IllegalArgumentException("Empty stacks are not allowed in an item group");
            stacks.add(stack);
        };
        if (entryCollector != null) entryCollector.accept(context, entries);
        displayStacks = stacks;
    }
    // Collection getDisplayStacks(): the listed stacks (collected on first use)
    public Collection<class_1799> method_47313() {
        if (displayStacks.isEmpty()) method_47306(new class_1761.class_8128(true));
        return Collections.unmodifiableList(displayStacks);
    }
    // boolean contains(ItemStack)
    public boolean method_45412(class_1799 stack) {
        for (class_1799 listed : method_47313()) if (class_1799.method_31577(listed, stack)) return true;
        return false;
    }

    /** Stand-in for net.minecraft.item.ItemGroup$DisplayContext (what the collector may look at). */
    public static final class class_8128 {
        final boolean hasPermissions;

        public class_8128(boolean hasPermissions) { this.hasPermissions = hasPermissions; }
    }

    /** Stand-in for net.minecraft.item.ItemGroup$Entries. */
    @FunctionalInterface
    public interface class_7704 {
        // void add(ItemStack)
        void method_45420(class_1799 stack);
        // void add(ItemConvertible)
        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /** Stand-in for net.minecraft.item.ItemGroup$Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_1761.class_7914 entryCollector = (context, entries) -> {};

        public class_7913() {}

        // ItemGroup.Builder entries(ItemGroup.EntryCollector)
        public class_1761.class_7913 method_47317(class_1761.class_7914 collector) { this.entryCollector = collector; return this; }
        // ItemGroup.Builder icon(Supplier)
        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) { this.iconSupplier = icon; return this; }
        // ItemGroup.Builder displayName(Text)
        public class_1761.class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }
        // ItemGroup build()
        public class_1761 method_47324() { return new class_1761(this); }
    }

    /** Stand-in for net.minecraft.item.ItemGroup$EntryCollector (implemented by lambdas only). */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 context, class_1761.class_7704 entries);
    }
}
