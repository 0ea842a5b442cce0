/*
 * Tells the client how to draw the mod's entities, how the corrupted bow's model reacts while
 * being drawn, and which screen opens for the upgrade altar menu. Entity renderers are handed to a
 * caller-supplied RendererSink, so this code does not depend on how the caller registers them. The
 * bow predicates and the screen factory go straight into the game's static registries. Each entry
 * looks up its registered object through get(), so those registry entries must already exist when
 * these methods run.
 */
package com.rentevio.awakening.client;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.client.gauntlet.UpgradeAltarScreen;
import com.rentevio.awakening.client.renderer.CorruptedSkeletonRenderer;
import com.rentevio.awakening.client.renderer.CorruptedWitchRenderer;
import com.rentevio.awakening.client.renderer.HerobrineEndermanRenderer;
import com.rentevio.awakening.client.renderer.HerobrineRenderer;
import com.rentevio.awakening.client.renderer.ShadowCloneRenderer;
import com.rentevio.awakening.client.renderer.WardenHerobrineRenderer;
import com.rentevio.awakening.client.renderer.WhiteEyedBreakerRenderer;
import com.rentevio.awakening.client.renderer.WhiteEyedZombieRenderer;
import com.rentevio.awakening.menu.UpgradeAltarMenu;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModMenus;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_953;

/**
 * Client-side registration of entity renderers, item properties and menu
 * screens.
 */
public final class ModClientSetup {

    private ModClientSetup() {
    }

    // --- Entity renderers ---

    /**
     * Receives each entity type together with the factory for its renderer.
     */
    @FunctionalInterface
    public interface RendererSink {
        <T extends class_1297> void accept(class_1299<? extends T> type, class_5617<T> provider);
    }

    /**
     * Each call pairs one entity type with a factory that takes the renderer context. Method
     * references use each renderer's context constructor.
     */
    public static void entityRenderers(RendererSink sink) {
        sink.accept(ModEntities.HEROBRINE.get(), HerobrineRenderer::new);
        sink.accept(ModEntities.SHADOW_CLONE.get(), ShadowCloneRenderer::new);
        // The fireball and the spear reuse the game's flying-item renderer, which draws the
        // projectile as an item. The number is the scale (3 for the fireball, 1 for the spear),
        // and the boolean turns on full brightness.
        sink.accept(ModEntities.HEROBRINE_FIREBALL.get(), c -> new class_953<>(c, 3.0F, true));
        sink.accept(ModEntities.WATCHERS_SPEAR.get(), c -> new class_953<>(c, 1.0F, false));
        sink.accept(ModEntities.WHITE_EYED_ZOMBIE.get(), WhiteEyedZombieRenderer::new);
        sink.accept(ModEntities.WHITE_EYED_BREAKER.get(), WhiteEyedBreakerRenderer::new);
        sink.accept(ModEntities.CORRUPTED_WITCH.get(), CorruptedWitchRenderer::new);
        sink.accept(ModEntities.HEROBRINE_ENDERMAN.get(), HerobrineEndermanRenderer::new);
        // This entry targets an entity type from the game's own registry rather than one of the
        // mod's, so that game entity is drawn with the mod's renderer.
        sink.accept(class_1299.field_38095, WardenHerobrineRenderer::new);
        // Three skeleton-like mobs share one renderer class and differ in body texture,
        // glowing-eye texture and scale. The two at scale 1.2 also pass three of the game's model
        // layer identifiers.
        sink.accept(ModEntities.WHITE_EYED_SKELETON.get(), c -> new CorruptedSkeletonRenderer<>(c,
                HerobrineAwakening.id("textures/entity/white_eyed_skeleton.png"),
                HerobrineAwakening.id("textures/entity/white_eyed_skeleton_eyes.png"), 1.0F));
        sink.accept(ModEntities.WHITE_EYED_WITHER_SKELETON.get(), c -> new CorruptedSkeletonRenderer<>(c,
                HerobrineAwakening.id("textures/entity/white_eyed_wither_skeleton.png"),
                HerobrineAwakening.id("textures/entity/white_eyed_wither_skeleton_eyes.png"), 1.2F,
                class_5602.field_27631,
                class_5602.field_27632,
                class_5602.field_27633));
        sink.accept(ModEntities.HEROBRINE_ELITE_GUARD.get(), c -> new CorruptedSkeletonRenderer<>(c,
                HerobrineAwakening.id("textures/entity/herobrine_elite_guard.png"),
                HerobrineAwakening.id("textures/entity/herobrine_elite_guard_eyes.png"), 1.2F,
                class_5602.field_27631,
                class_5602.field_27632,
                class_5602.field_27633));
    }

    // --- Bow pull / pulling predicates ---

    public static void bowProperties() {
        class_1792 bow = ModItems.CORRUPTED_BOW.get();
        // Reports draw progress as ticks in use divided by 20: 0.5 after 10 ticks, 1.0 after 20.
        // The value keeps rising past 1 if the bow is held longer. It is 0 when there is no holder
        // or the holder is using a different stack.
        class_5272.method_27879(bow, new class_2960("pull"), (stack, level, entity, seed) -> {
            if (entity == null || entity.method_6030() != stack) return 0.0F;
            return (stack.method_7935() - entity.method_6014()) / 20.0F;
        });
        // Reports 1 only while the holder is actively using this exact stack, and 0 otherwise.
        class_5272.method_27879(bow, new class_2960("pulling"),
                (stack, level, entity, seed) -> entity != null && entity.method_6115() && entity.method_6030() == stack ? 1.0F : 0.0F);
    }

    // --- Menu screens ---

    public static void menuScreens() {
        // For each altar menu the client opens, builds an UpgradeAltarScreen and passes the player
        // inventory and title through.
        class_3929.method_17542(ModMenus.UPGRADE_ALTAR.get(),
                (menu, inventory, title) -> new UpgradeAltarScreen((UpgradeAltarMenu) menu, inventory, title));
    }
}
