// Stand-in for Minecraft 1.20.1 net.minecraft.screen.ScreenHandlerContext (intermediary net.minecraft.class_3914): members the mod uses only.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/** Where a menu was opened: a world and a block position, or nowhere (EMPTY). */
public interface class_3914 {
    // ScreenHandlerContext EMPTY
    class_3914 field_17304 = new class_3914() {
        @Override public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) { return Optional.empty(); }
    };

    // ScreenHandlerContext create(World,BlockPos)
    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914() {
            @Override public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) {
                return Optional.ofNullable(getter.apply(world, pos));
            }
        };
    }

    // Optional get(BiFunction)
    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter);
    // Object get(BiFunction,Object)
    default <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
        return method_17395(getter).orElse(defaultValue);
    }
    // void run(BiConsumer)
    default void method_17393(BiConsumer<class_1937, class_2338> function) {
        method_17395((world, pos) -> {
            function.accept(world, pos);
            return Optional.empty();
        });
    }
}
