// Stand-in for Minecraft 1.20.1 net.minecraft.entity.EntityType (intermediary net.minecraft.class_1299): members the mod uses only.
package net.minecraft;

import java.util.Optional;

/**
 * Imitates Minecraft's entity-type registry and its builder: a few vanilla types are registered
 * with fixed sizes, and several of them are built from shared or anonymous entity classes instead
 * of their own Minecraft classes.
 */
public class class_1299<T extends class_1297> implements class_7695, class_5575<class_1297, T> {
    // EntityType PLAYER (players are made by the server, not by the factory)
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_5904().method_5901().method_17687(0.6F, 1.8F));
    // EntityType ITEM
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    // EntityType EXPERIENCE_ORB
    public static final class_1299<class_1303> field_6044 = register("experience_orb", class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    // EntityType ARROW
    public static final class_1299<class_1667> field_6122 = register("arrow", class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    // EntityType POTION
    public static final class_1299<class_1686> field_6045 = register("potion", class_1300.<class_1686>method_5903(class_1686::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    // EntityType FALLING_BLOCK
    public static final class_1299<class_1540> field_6089 = register("falling_block", class_1300.<class_1540>method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98F, 0.98F));
    // EntityType LIGHTNING_BOLT
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_5904().method_17687(0.0F, 0.0F));
    // EntityType ZOMBIE
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    // EntityType HUSK (a zombie that does not burn in daylight)
    public static final class_1299<class_1642> field_6071 = register("husk", class_1300.<class_1642>method_5903((t, w) -> new class_1642(t, w) {
        // Husks here are anonymous zombie subclasses that only stop burning in daylight, whereas
        // Minecraft builds a HuskEntity with its own behavior.
        @Override protected boolean method_7216() { return false; }
    }, class_1311.field_6302).method_17687(0.6F, 1.95F));
    // EntityType SKELETON
    public static final class_1299<class_1547> field_6137 = register("skeleton", class_1300.<class_1547>method_5903((t, w) -> new class_1547(t, w) {
        @Override protected class_3414 method_6998() { return class_3417.field_14548; }
    }, class_1311.field_6302).method_17687(0.6F, 1.99F));
    // EntityType STRAY
    public static final class_1299<class_1547> field_6098 = register("stray", class_1300.<class_1547>method_5903((t, w) -> new class_1547(t, w) {
        // Strays reuse the skeleton's step sound and skeleton class here; in Minecraft a stray is
        // a StrayEntity that plays its own stray step sound.
        @Override protected class_3414 method_6998() { return class_3417.field_14548; }
    }, class_1311.field_6302).method_17687(0.6F, 1.99F));
    // EntityType WITHER_SKELETON
    public static final class_1299<class_1547> field_6076 = register("wither_skeleton", class_1300.<class_1547>method_5903((t, w) -> new class_1547(t, w) {
        @Override protected class_3414 method_6998() { return class_3417.field_14955; }
    }, class_1311.field_6302).method_19947().method_17687(0.7F, 2.4F));
    // EntityType WITCH
    public static final class_1299<class_1640> field_6145 = register("witch", class_1300.<class_1640>method_5903(class_1640::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    // EntityType ENDERMAN
    public static final class_1299<class_1560> field_6091 = register("enderman", class_1300.<class_1560>method_5903(class_1560::new, class_1311.field_6302).method_17687(0.6F, 2.9F));
    // EntityType SPIDER
    public static final class_1299<class_1588> field_6079 = register("spider", class_1300.<class_1588>method_5903((t, w) -> new class_1588(t, w) {
        // Spiders get the generic hostile goal set here, not the goals of Minecraft's own spider
        // class.
        @Override protected void method_5959() { vanillaHostileGoals(this); }
    }, class_1311.field_6302).method_17687(1.4F, 0.9F));
    // EntityType WITHER
    public static final class_1299<class_1588> field_6119 = register("wither", class_1300.<class_1588>method_5903((t, w) -> new class_1588(t, w) {
        // The wither here is a plain hostile mob with the generic goals, unlike Minecraft, where
        // it is a WitherEntity with its own attacks and boss bar.
        @Override protected void method_5959() { vanillaHostileGoals(this); }
    }, class_1311.field_6302).method_19947().method_17687(0.9F, 3.5F));
    // EntityType WARDEN
    public static final class_1299<class_7260> field_38095 = register("warden", class_1300.<class_7260>method_5903(class_7260::new, class_1311.field_6302).method_19947().method_17687(0.9F, 2.9F));
    // EntityType ENDER_DRAGON
    public static final class_1299<class_1308> field_6116 = register("ender_dragon", class_1300.<class_1308>method_5903((t, w) -> new class_1308(t, w) {}, class_1311.field_6302).method_19947().method_17687(16.0F, 8.0F));
    // EntityType IRON_GOLEM
    public static final class_1299<class_1439> field_6147 = register("iron_golem", class_1300.<class_1439>method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4F, 2.7F));
    // EntityType VILLAGER
    public static final class_1299<class_3988> field_6077 = register("villager", class_1300.<class_3988>method_5903((t, w) -> new class_3988(t, w) {}, class_1311.field_17715).method_17687(0.6F, 1.95F));
    // EntityType WOLF
    public static final class_1299<class_1321> field_6055 = register("wolf", class_1300.<class_1321>method_5903((t, w) -> new class_1321(t, w) {}, class_1311.field_6294).method_17687(0.6F, 0.85F));
    // EntityType COW
    public static final class_1299<class_1429> field_6085 = register("cow", animal(0.9F, 1.4F));
    // EntityType PIG
    public static final class_1299<class_1429> field_6093 = register("pig", animal(0.9F, 0.9F));
    // EntityType SHEEP
    public static final class_1299<class_1429> field_6115 = register("sheep", animal(0.9F, 1.3F));
    // EntityType CHICKEN
    public static final class_1299<class_1429> field_6132 = register("chicken", animal(0.4F, 0.7F));

    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final boolean fireImmune, saveable, summonable;
    private final int maxTrackDistance, trackTickInterval;
    private String translationKey;

    class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, float width, float height, boolean fireImmune,
               boolean saveable, boolean summonable, int maxTrackDistance, int trackTickInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.saveable = saveable;
        this.summonable = summonable;
        this.maxTrackDistance = maxTrackDistance;
        this.trackTickInterval = trackTickInterval;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), builder.method_5905(id));
    }

    private static class_1299.class_1300<class_1429> animal(float w, float h) {
        // Cows, pigs, sheep and chickens share one anonymous animal class in this stub, while
        // Minecraft gives each of them its own entity class.
        return class_1300.<class_1429>method_5903((t, world) -> new class_1429(t, world) {}, class_1311.field_6294).method_17687(w, h);
    }

    /** Goals of the plain vanilla hostiles that have no class of their own here. */
    static void vanillaHostileGoals(class_1308 mob) {
        mob.field_6201.method_6277(0, new class_1347(mob));
        if (mob instanceof class_1314 pathAware) mob.field_6201.method_6277(2, new class_1366(pathAware, 1.0, false));
        mob.field_6201.method_6277(8, new class_1361(mob, class_1657.class, 8.0F));
        mob.field_6201.method_6277(8, new class_1376(mob));
        if (mob instanceof class_1314 pathAware) mob.field_6185.method_6277(1, new class_1399(pathAware));
        mob.field_6185.method_6277(2, new class_1400<>(mob, class_1657.class, true));
    }

    float width() { return width; }

    float height() { return height; }

    boolean isFireImmune() { return fireImmune; }

    // boolean isIn(TagKey)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean method_20210(class_6862<class_1299<?>> p0) {
        class_6880 entry = ((class_2378) class_7923.field_41177).method_47983(this);
        return entry != null && entry.method_40220(p0);
    }

    // Entity create(World)
    public T method_5883(class_1937 p0) { return factory.create(this, p0); }

    // Entity spawn(ServerWorld,BlockPos,SpawnReason): create, place on the block, initialize a mob, add to the level
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360.0F, 0.0F);
        if (entity instanceof class_1308 mob) mob.method_5943(world, world.method_8404(pos), reason, null, null);
        // Gives null when the world refuses the entity and adds no passengers; Minecraft spawns
        // the entity together with its passengers and returns it either way.
        return world.method_8649(entity) ? entity : null;
    }

    // Identifier getId(EntityType)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2960 method_5890(class_1299<?> p0) { return ((class_2378) class_7923.field_41177).method_10221(p0); }

    // Optional get(String)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Optional<class_1299<?>> method_5898(String p0) {
        class_2960 id = class_2960.method_12829(p0);
        if (id == null) return Optional.empty();
        Object type = ((class_2378) class_7923.field_41177).method_29107(class_5321.method_29179((class_5321) class_7924.field_41266, id));
        if (!(type instanceof class_1299<?> t) || !id.equals(method_5890(t))) return Optional.empty();
        return Optional.of(t);
    }

    // boolean isSummonable()
    public boolean method_5896() { return summonable; }
    // boolean isSaveable()
    public boolean method_5893() { return saveable; }
    // SpawnGroup getSpawnGroup()
    public class_1311 method_5891() { return spawnGroup; }

    // String getTranslationKey()
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = method_5890(this);
            translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

    // Text getName()
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    // Entity downcast(Entity): the entity itself when it is of this type (TypeFilter)
    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 p0) { return p0 != null && p0.method_5864() == this ? (T) p0 : null; }
    // Class getBaseClass()
    public Class<? extends class_1297> method_31794() { return class_1297.class; }

    @Override
    public String toString() { return method_5882(); }

    /** Stand-in for net.minecraft.entity.EntityType$Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune, saveable = true, summonable = true;
        private int maxTrackingRange = 5, trackingTickInterval = 3;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        // EntityType.Builder create(EntityType.EntityFactory,SpawnGroup)
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> p0, class_1311 p1) { return new class_1300<>(p0, p1); }
        // EntityType.Builder setDimensions(float,float)
        public class_1299.class_1300<T> method_17687(float p0, float p1) { width = p0; height = p1; return this; }
        // EntityType.Builder makeFireImmune()
        public class_1299.class_1300<T> method_19947() { fireImmune = true; return this; }
        // EntityType.Builder disableSummon()
        public class_1299.class_1300<T> method_5901() { summonable = false; return this; }
        // EntityType.Builder disableSaving()
        public class_1299.class_1300<T> method_5904() { saveable = false; return this; }
        // EntityType.Builder maxTrackingRange(int)
        public class_1299.class_1300<T> method_27299(int p0) { maxTrackingRange = p0; return this; }
        // EntityType.Builder trackingTickInterval(int)
        public class_1299.class_1300<T> method_27300(int p0) { trackingTickInterval = p0; return this; }
        // EntityType build(String)
        public class_1299<T> method_5905(String p0) {
            return new class_1299<>(factory, spawnGroup, width, height, fireImmune, saveable, summonable, maxTrackingRange * 16, trackingTickInterval);
        }
    }

    /** Stand-in for net.minecraft.entity.EntityType$EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
