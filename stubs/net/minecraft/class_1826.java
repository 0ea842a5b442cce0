// Stand-in for Minecraft 1.20.1 net.minecraft.item.SpawnEggItem (intermediary net.minecraft.class_1826): members the mod uses only.
package net.minecraft;

public class class_1826 extends class_1792 {
    private static final java.util.Map<class_1299<?>, class_1826> SPAWN_EGGS = new java.util.LinkedHashMap<>();
    private final class_1299<?> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        SPAWN_EGGS.put(type, this);
    }

    // SpawnEggItem forEntity(EntityType)
    public static class_1826 method_8019(class_1299<?> type) { return SPAWN_EGGS.get(type); }
    // Iterable getAll()
    public static Iterable<class_1826> method_8017() { return java.util.Collections.unmodifiableCollection(SPAWN_EGGS.values()); }
    // int getColor(int)
    public int method_8016(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; }
    // EntityType getEntityType(NbtCompound): EntityTag.id when present, else the egg's own type
    public class_1299<?> method_8015(class_2487 nbt) {
        if (nbt != null && nbt.method_10573("EntityTag", 10)) {
            class_2487 entityTag = nbt.method_10562("EntityTag");
            if (entityTag.method_10573("id", 8)) {
                java.util.Optional<class_1299<?>> byId = class_1299.method_5898(entityTag.method_10558("id"));
                if (byId.isPresent()) return byId.get();
            }
        }
        return type;
    }

    // spawns the egg's entity against the clicked side (into the clicked block if it is replaceable)
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 server)) return class_1269.field_5812;
        class_2338 clicked = context.method_8037();
        // This stub picks the spawn block by whether the clicked block is replaceable and gives a
        // spawner no special case, unlike Minecraft, which checks for an empty collision shape and
        // sets a clicked spawner's entity type.
        class_2338 pos = world.method_8320(clicked).method_45474() ? clicked : clicked.method_10093(context.method_8038());
        class_1799 stack = context.method_8041();
        class_1297 entity = method_8015(stack.method_7969()).method_5883(server);
        // A failed spawn returns PASS here, while Minecraft returns CONSUME whether or not the
        // entity spawns.
        if (entity == null) return class_1269.field_5811;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, server.field_9229.method_43057() * 360.0f, 0.0f);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(server, server.method_8404(pos), class_3730.field_16465, null, null);
        }
        if (stack.method_7938()) entity.method_5665(stack.method_7964());
        server.method_8649(entity);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.field_21466;
    }
}
