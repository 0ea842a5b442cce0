// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.ClampedModelPredicateProvider (intermediary net.minecraft.class_6395):
// a model predicate of an item stack, for an entity holding it; its value is clamped to 0..1.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    /** float unclampedCall(ItemStack,ClientWorld,LivingEntity,int) (intermediary not in the tables) */
    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);

    /** float call(ItemStack,ClientWorld,LivingEntity,int) (intermediary not in the tables) */
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, unclampedCall(stack, world, entity, seed)));
    }
}
