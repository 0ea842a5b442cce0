// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.RecipeInputProvider (intermediary net.minecraft.class_1737): members the mod uses only.
package net.minecraft;

/** Something that can list its stacks to the recipe finder (the recipe book); nothing in the stand-in asks it. */
public interface class_1737 {
}
