// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.book.CraftingRecipeCategory (intermediary net.minecraft.class_7710): members the mod uses only.
package net.minecraft;

/** Recipe book tab of a crafting recipe ("category" in its JSON). The constant names are not in the tables (assumed). */
public enum class_7710 implements class_3542 {
    // BUILDING
    field_40251("building"),
    // REDSTONE
    field_40252("redstone"),
    // EQUIPMENT
    field_40253("equipment"),
    // MISC
    field_40254("misc");

    private final String id;

    class_7710(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }

    /** The category with this JSON name; MISC when unknown (as the game's codec falls back). */
    static class_7710 byName(String name) {
        for (class_7710 category : values()) if (category.id.equals(name)) return category;
        return field_40254;
    }
}
