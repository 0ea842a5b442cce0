package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.entity.HerobrineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * A captured entity, stored by <em>full NBT snapshot</em> rather than as a live
 * reference, so it can be kept while no entity for it exists in the world.
 * While summoned, {@code activeUuid} names the live entity.
 *
 * @param id          short random id identifying this servant
 * @param type        entity type id (e.g. {@code minecraft:zombie})
 * @param entityData  full saved NBT, re-applied on spawn
 * @param displayName rename label (defaults to the entity's custom/type name)
 * @param health      current health, restored on spawn
 * @param maxHealth   max health at capture time
 * @param activeUuid  UUID of the live summoned entity, or null when dormant
 */
public record GauntletServant(String id, class_2960 type, class_2487 entityData,
                              String displayName, float health, float maxHealth,
                              @Nullable UUID activeUuid) {

    /**
     * Takes a snapshot and a fresh 8-character id (the first block of a random UUID, such as
     * "3f2a9c1b"). The returned servant is always dormant, with activeUuid null.
     */
    public static GauntletServant capture(class_1308 mob) {
        class_2487 data = new class_2487();
        mob.method_5647(data);
        // We manage identity/position ourselves on spawn, so strip those here.
        data.method_10551("UUID");
        data.method_10551("Pos");
        data.method_10551("Motion");

        class_2960 type = class_1299.method_5890(mob.method_5864());
        // The custom name is used only when the first check passes and the name is non-null;
        // otherwise the label falls back to the type's name.
        String name = mob.method_16914() && mob.method_5797() != null
                ? mob.method_5797().getString()
                : mob.method_5864().method_5897().getString();

        return new GauntletServant(UUID.randomUUID().toString().substring(0, 8),
                type, data, name, mob.method_6032(), mob.method_6063(), null);
    }

    public boolean isActive() {
        return activeUuid != null;
    }

    public GauntletServant withActive(@Nullable UUID uuid) {
        return new GauntletServant(id, type, entityData, displayName, health, maxHealth, uuid);
    }

    public GauntletServant withName(String newName) {
        return new GauntletServant(id, type, entityData, newName, health, maxHealth, activeUuid);
    }

    /**
     * Re-snapshots a live mob under the same id, type and label. The result is dormant again, so
     * storing it marks the servant as unsummoned. It strips the same three keys as capture, so
     * keep both lists in step.
     */
    public GauntletServant refreshedFrom(class_1308 mob) {
        class_2487 data = new class_2487();
        mob.method_5647(data);
        data.method_10551("UUID");
        data.method_10551("Pos");
        data.method_10551("Motion");
        return new GauntletServant(id, type, data, displayName, mob.method_6032(), mob.method_6063(), null);
    }

    /**
     * Recreates this servant as a fresh entity at the given position and returns it
     * without adding it to the level. The snapshot is loaded onto the newly created
     * entity so it keeps the original gear and NBT-driven traits.
     */
    public Optional<class_1308> spawn(class_3218 level, double x, double y, double z) {
        // An unknown type id gives empty rather than throwing, so a stale snapshot simply can't be
        // summoned.
        Optional<class_1299<?>> typeOpt = class_1299.method_5898(type.toString());
        if (typeOpt.isEmpty()) return Optional.empty();

        class_1297 created = typeOpt.get().method_5883(level);
        // Only class_1308 instances can take the snapshot; any other created entity is discarded.
        if (!(created instanceof class_1308 mob)) return Optional.empty();

        // The snapshot is loaded first, so the UUID, position and health set after it override
        // whatever it carries.
        mob.method_5651(entityData.method_10553());
        mob.method_5826(UUID.randomUUID());
        mob.method_5808(x, y, z, level.field_9229.method_43057() * 360.0F, 0.0F);
        // Health is floored at 1, so a servant stored at zero health doesn't come back already
        // dead.
        mob.method_6033(Math.max(1.0F, health));
        // Keep the summoned servant from despawning.
        mob.method_5971();
        return Optional.of(mob);
    }

    /**
     * The mob's carried + worn gear, decoded from its snapshot. Not necessarily
     * "active" — reads any servant's saved equipment.
     */
    public List<class_1799> equipment() {
        // Hand items come before armor in the result. Empty stacks are dropped, so the list can be
        // shorter than the slot count, or empty.
        List<class_1799> out = new ArrayList<>();
        readInto(out, "HandItems");
        readInto(out, "ArmorItems");
        return out;
    }

    private void readInto(List<class_1799> out, String key) {
        // 10 is the NBT compound tag type, so only compound entries are read.
        class_2499 list = entityData.method_10554(key, 10);
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = class_1799.method_7915(list.method_10602(i));
            if (!stack.method_7960()) out.add(stack);
        }
    }

    /**
     * These keys must match load. Active is written only while the servant is summoned.
     */
    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10582("Id", id);
        tag.method_10582("Type", type.toString());
        tag.method_10566("Data", entityData);
        tag.method_10582("Name", displayName);
        tag.method_10548("Health", health);
        tag.method_10548("MaxHealth", maxHealth);
        if (activeUuid != null) tag.method_25927("Active", activeUuid);
        return tag;
    }

    /**
     * A missing Active key loads as dormant.
     */
    public static GauntletServant load(class_2487 tag) {
        return new GauntletServant(tag.method_10558("Id"),
                new class_2960(tag.method_10558("Type")),
                tag.method_10562("Data"),
                tag.method_10558("Name"),
                tag.method_10583("Health"),
                tag.method_10583("MaxHealth"),
                tag.method_25928("Active") ? tag.method_25926("Active") : null);
    }

    /**
     * Looks up this servant's live entity across the server's levels by UUID.
     * Returns null when it isn't currently summoned (dormant) or has died.
     */
    @Nullable
    public class_1308 findActive(class_1937 level) {
        // Only a server level can look entities up, so on the client this always returns null.
        // Every server level is searched because the live entity may be in a different dimension
        // from the caller.
        if (activeUuid == null || !(level instanceof class_3218 server)) return null;
        for (class_3218 candidate : server.method_8503().method_3738()) {
            class_1297 entity = candidate.method_14190(activeUuid);
            // An entity still found by UUID but no longer alive counts as not summoned.
            if (entity instanceof class_1308 mob && mob.method_5805()) return mob;
        }
        return null;
    }

    /**
     * Whether an entity is eligible to become a servant at all. Deliberately NOT
     * type-specific: this says yes for any summonable mob that isn't a Herobrine
     * entity, isn't a boss, and isn't tamed.
     */
    public static boolean isCapturable(class_1309 target) {
        // Only class_1308 targets qualify, since capture and spawn work only with that type.
        if (!(target instanceof class_1308 mob)) return false;
        if (target instanceof HerobrineEntity) return false;
        if (!target.method_5864().method_5896()) return false;           // unsummonable content
        // These two entity types are refused by identity, whatever the other checks say.
        if (target.method_5864() == class_1299.field_6116
                || target.method_5864() == class_1299.field_6119) return false;
        if (mob instanceof class_1321 tamable && tamable.method_6181()) return false; // never take a tamed pet
        return true;
    }
}
