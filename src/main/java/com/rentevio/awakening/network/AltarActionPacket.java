/*
 * Client-to-server request for all altar actions: each packet carries an Action, an id string and
 * two integers, built by the static factories and encoded with write and read. On the server,
 * handle queues the work and runs apply only when the sender's open menu is an UpgradeAltarMenu,
 * so every action works on the stack in that menu's altar slot. Purchases follow one order: check
 * the item, check ownership or tier limits, check cost, then charge, change the stack, call
 * menu.method_7623 and celebrate. Failed checks return before anything is charged, some after deny
 * has explained why.
 */
package com.rentevio.awakening.network;

import com.rentevio.awakening.gauntlet.GauntletAbility;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.gauntlet.GauntletTier;
import com.rentevio.awakening.gauntlet.GauntletUpgrade;
import com.rentevio.awakening.gauntlet.UpgradeCosts;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.menu.UpgradeAltarMenu;
import com.rentevio.awakening.registry.ModItems;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AltarActionPacket implements ModPacket {
   private final Action action;
   /**
    * Holds the ability or upgrade id, or is empty for actions that need none. It is written with
    * 64 passed as the length limit.
    */
   private final String id;
   /**
    * These slot indices are used only by SWAP_SLOTS and SWAP_UPGRADE_SLOTS; the other factories
    * set them to zero.
    */
   private final int index;
   private final int index2;

   public enum Action {
      FORGE_GAUNTLET,
      UPGRADE_TIER,
      BUY_ABILITY,
      EQUIP_ABILITY,
      UNEQUIP_ABILITY,
      SWAP_SLOTS,
      BUY_WEAPON_UPGRADE,
      EQUIP_UPGRADE,
      UNEQUIP_UPGRADE,
      SWAP_UPGRADE_SLOTS
   }

   public AltarActionPacket(Action action, String id, int index, int index2) {
      this.action = action;
      this.id = id;
      this.index = index;
      this.index2 = index2;
   }

   public static AltarActionPacket forge() {
      return new AltarActionPacket(AltarActionPacket.Action.FORGE_GAUNTLET, "", 0, 0);
   }

   public static AltarActionPacket upgradeTier() {
      return new AltarActionPacket(AltarActionPacket.Action.UPGRADE_TIER, "", 0, 0);
   }

   /**
    * Unlike the other factories, this one takes the action from the caller, so one factory serves
    * both ability actions.
    */
   public static AltarActionPacket ability(AltarActionPacket.Action action, GauntletAbility target) {
      return new AltarActionPacket(action, target.id(), 0, 0);
   }

   public static AltarActionPacket buyAbility(GauntletUpgrade upgrade) {
      return new AltarActionPacket(AltarActionPacket.Action.BUY_ABILITY, upgrade.id(), 0, 0);
   }

   public static AltarActionPacket swap(int first, int second) {
      return new AltarActionPacket(AltarActionPacket.Action.SWAP_SLOTS, "", first, second);
   }

   public static AltarActionPacket weapon(WeaponUpgrade upgrade) {
      return new AltarActionPacket(AltarActionPacket.Action.BUY_WEAPON_UPGRADE, upgrade.id(), 0, 0);
   }

   public static AltarActionPacket equipUpgrade(WeaponUpgrade upgrade) {
      return new AltarActionPacket(AltarActionPacket.Action.EQUIP_UPGRADE, upgrade.id(), 0, 0);
   }

   public static AltarActionPacket unequipUpgrade(WeaponUpgrade upgrade) {
      return new AltarActionPacket(AltarActionPacket.Action.UNEQUIP_UPGRADE, upgrade.id(), 0, 0);
   }

   public static AltarActionPacket swapUpgradeSlots(int first, int second) {
      return new AltarActionPacket(AltarActionPacket.Action.SWAP_UPGRADE_SLOTS, "", first, second);
   }

   /**
    * Field order here must match read: action, id, index, index2. Changing only one side breaks
    * decoding.
    */
   public void write(class_2540 buffer) {
      buffer.method_10817(this.action);
      buffer.method_10788(this.id, 64);
      buffer.method_10804(this.index);
      buffer.method_10804(this.index2);
   }

   public static AltarActionPacket read(class_2540 buffer) {
      // Java evaluates constructor arguments left to right, so the two integer reads fill index
      // and then index2, in the order write sent them.
      return new AltarActionPacket(buffer.method_10818(AltarActionPacket.Action.class), buffer.method_10800(64), buffer.method_10816(), buffer.method_10816());
   }

   public void handle(PacketContext context) {
      // The lambda runs later through enqueue, and the sender and open menu are read at that time.
      // A packet handled while no UpgradeAltarMenu is open does nothing.
      context.enqueue(() -> {
         class_3222 player = context.sender();
         if (player != null) {
            if (player.field_7512 instanceof UpgradeAltarMenu menu) {
               apply(this, player, menu);
            }
         }
      });
   }

   private static void apply(AltarActionPacket packet, class_3222 player, UpgradeAltarMenu menu) {
      // The stack is read once, before the switch; FORGE_GAUNTLET checks the slot again on its own
      // through menu.held().
      class_1799 subject = menu.held();
      switch (packet.action) {
         case FORGE_GAUNTLET:
            forgeGauntlet(player, menu);
            break;
         case UPGRADE_TIER:
            if (!subject.method_31574(ModItems.POWER_GAUNTLET.get())) {
               deny(player, "gauntlet.herobrine_awakening.altar.place_gauntlet");
               return;
            }

            // A null from next() means the current tier has no successor, which is reported as max
            // tier.
            GauntletTier tier = GauntletData.tier(subject).next();
            if (tier == null) {
               deny(player, "gauntlet.herobrine_awakening.altar.max_tier");
               return;
            }

            // Tier costs use this class's canAfford and charge, which count items across the whole
            // inventory, while abilities and weapon upgrades use their own canAfford and charge.
            if (!canAfford(player, tier.cost())) {
               deny(player, "gauntlet.herobrine_awakening.altar.cannot_afford");
               return;
            }

            // Every check above returns on failure, so the charge only happens once the stack is a
            // gauntlet, a next tier exists and the cost is covered.
            charge(player, tier.cost());
            GauntletData.setTier(subject, tier);
            menu.method_7623();
            celebrate(player);
            player.method_7353(class_2561.method_43469("gauntlet.herobrine_awakening.altar.tier_up", new Object[]{tier.displayName()}).method_27692(class_124.field_1065), false);
            break;
         case BUY_ABILITY:
            if (!subject.method_31574(ModItems.POWER_GAUNTLET.get())) {
               deny(player, "gauntlet.herobrine_awakening.altar.place_gauntlet");
               return;
            }

            Optional<GauntletUpgrade> upgrade = GauntletUpgrade.byId(packet.id);
            // An unknown id returns silently, without a deny message.
            if (upgrade.isEmpty()) {
               return;
            }

            // Ownership is checked before cost, so an owned upgrade reports already_owned even
            // when the player could not afford it.
            if (GauntletData.hasUpgrade(subject, upgrade.get())) {
               deny(player, "gauntlet.herobrine_awakening.altar.already_owned");
               return;
            }

            if (!upgrade.get().canAfford(player)) {
               deny(player, "gauntlet.herobrine_awakening.altar.cannot_afford");
               return;
            }

            upgrade.get().charge(player);
            GauntletData.unlock(subject, upgrade.get());
            menu.method_7623();
            celebrate(player);
            player.method_7353(class_2561.method_43469("gauntlet.herobrine_awakening.altar.unlocked", new Object[]{upgrade.get().grants().displayName()}).method_27692(class_124.field_1076), false);
            break;
         case EQUIP_ABILITY:
            // withGauntlet rejects stacks that are not gauntlets. Otherwise the lambda runs, and
            // the sound plays even when byId finds nothing or the ability is not unlocked on this
            // gauntlet.
            withGauntlet(player, subject, () -> {
               GauntletAbility.byId(packet.id).filter((ability) -> ability.isUnlockedOn(subject)).ifPresent((ability) -> GauntletData.equipInFirstFreeSlot(subject, ability));
            });
            break;
         case UNEQUIP_ABILITY:
            withGauntlet(player, subject, () -> {
               GauntletAbility.byId(packet.id).ifPresent((ability) -> GauntletData.unequip(subject, ability));
            });
            break;
         case SWAP_SLOTS:
            // The slot indices are passed to swapSlots exactly as received.
            withGauntlet(player, subject, () -> GauntletData.swapSlots(subject, packet.index, packet.index2));
            break;
         case EQUIP_UPGRADE:
            // A stack that is not a supported weapon returns silently here, unlike
            // BUY_WEAPON_UPGRADE, which denies with place_weapon.
            if (!WeaponUpgrade.isSupportedWeapon(subject)) {
               return;
            }

            Optional<WeaponUpgrade> equipUpgrade = WeaponUpgrade.byId(packet.id);
            // An unknown upgrade, or one not yet unlocked on this stack, returns silently.
            if (!equipUpgrade.isEmpty() && WeaponUpgrade.isUnlocked(subject, equipUpgrade.get())) {
               // A negative result from equipInFirstFreeSlot means no free slot was found.
               if (WeaponUpgrade.equipInFirstFreeSlot(subject, equipUpgrade.get()) < 0) {
                  deny(player, "gauntlet.herobrine_awakening.altar.no_free_slot");
                  return;
               }

               menu.method_7623();
            } else {
               return;
            }
            break;
         case UNEQUIP_UPGRADE:
            if (!WeaponUpgrade.isSupportedWeapon(subject)) {
               return;
            }

            Optional<WeaponUpgrade> unequipUpgrade = WeaponUpgrade.byId(packet.id);
            if (unequipUpgrade.isPresent()) {
               WeaponUpgrade.unequip(subject, unequipUpgrade.get());
               menu.method_7623();
            }
            break;
         case SWAP_UPGRADE_SLOTS:
            if (!WeaponUpgrade.isSupportedWeapon(subject)) {
               return;
            }

            WeaponUpgrade.swapSlots(subject, packet.index, packet.index2);
            menu.method_7623();
            break;
         case BUY_WEAPON_UPGRADE:
            if (!WeaponUpgrade.isSupportedWeapon(subject)) {
               deny(player, "gauntlet.herobrine_awakening.altar.place_weapon");
               return;
            }

            Optional<WeaponUpgrade> weaponUpgrade = WeaponUpgrade.byId(packet.id);
            // The upgrade must be one that offeredFor lists for this stack; otherwise the request
            // is dropped without a message.
            if (!weaponUpgrade.isEmpty() && WeaponUpgrade.offeredFor(subject).contains(weaponUpgrade.get())) {
               // Each purchase raises the unlocked tier, so buying is refused once it reaches
               // maxTier. For example, with maxTier 3 and unlockedTier 3, the player gets
               // max_tier.
               if (WeaponUpgrade.unlockedTier(subject, weaponUpgrade.get()) >= weaponUpgrade.get().maxTier()) {
                  deny(player, "gauntlet.herobrine_awakening.altar.max_tier");
                  return;
               }

               if (!weaponUpgrade.get().canAfford(player)) {
                  deny(player, "gauntlet.herobrine_awakening.altar.cannot_afford");
                  return;
               }

               weaponUpgrade.get().charge(player);
               WeaponUpgrade.apply(subject, weaponUpgrade.get());
               menu.method_7623();
               celebrate(player);
               // The tier is read after apply, so the message shows the tier just reached.
               int newTier = WeaponUpgrade.unlockedTier(subject, weaponUpgrade.get());
               // A newTier value of 1 or less uses the first-unlock message, and higher values use
               // the tier message. For example, a second purchase shows tier 2.
               player.method_7353(class_2561.method_43469(newTier <= 1 ? "gauntlet.herobrine_awakening.altar.weapon_upgraded" : "gauntlet.herobrine_awakening.altar.weapon_tier", new Object[]{weaponUpgrade.get().displayName(), newTier}).method_27692(class_124.field_1075), false);
               break;
            } else {
               return;
            }
      }

   }

   /**
    * Shared wrapper for the gauntlet slot actions. It checks that the held stack is a power
    * gauntlet, runs the action, calls method_7623 on the player's open altar menu and plays a
    * sound at the player's position.
    */
   private static void withGauntlet(class_3222 player, class_1799 subject, Runnable action) {
      if (!subject.method_31574(ModItems.POWER_GAUNTLET.get())) {
         deny(player, "gauntlet.herobrine_awakening.altar.place_gauntlet");
      } else {
         action.run();
         if (player.field_7512 instanceof UpgradeAltarMenu menu) {
            menu.method_7623();
         }

         player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15015.comp_349(), class_3419.field_15245, 0.4F, 1.2F);
      }
   }

   private static void forgeGauntlet(class_3222 player, UpgradeAltarMenu menu) {
      // Forging needs an empty altar slot, so the new gauntlet is not written over an existing
      // stack.
      if (!menu.held().method_7960()) {
         deny(player, "gauntlet.herobrine_awakening.altar.slot_occupied");
      } else if (!GauntletUpgrade.canForge(player)) {
         deny(player, "gauntlet.herobrine_awakening.altar.cannot_afford");
      } else {
         GauntletUpgrade.chargeForge(player);
         // The new single gauntlet is set directly into slot ALTAR_SLOT of the menu, then
         // method_7623 is called.
         menu.method_7611(UpgradeAltarMenu.ALTAR_SLOT).method_7673(new class_1799(ModItems.POWER_GAUNTLET.get()));
         menu.method_7623();
         celebrate(player);
         player.method_7353(class_2561.method_43471("gauntlet.herobrine_awakening.altar.forged").method_27692(class_124.field_1065), false);
      }
   }

   /**
    * When UpgradeCosts.free is true for the player, canAfford returns true and charge takes
    * nothing.
    */
   public static boolean free(class_1657 player) {
      return UpgradeCosts.free(player);
   }

   private static boolean canAfford(class_1657 player, GauntletTier.Cost[] cost) {
      if (free(player)) {
         return true;
      } else {
         // Each cost entry is checked against the total count of its resolved item across all
         // inventory slots, and a single entry that falls short fails the whole cost.
         for(GauntletTier.Cost c : cost) {
            if (countOf(player.method_31548(), c.resolve()) < c.count()) {
               return false;
            }
         }

         return true;
      }
   }

   private static void charge(class_1657 player, GauntletTier.Cost[] cost) {
      if (!free(player)) {
         class_1661 inventory = player.method_31548();

         for(GauntletTier.Cost c : cost) {
            int needed = c.count();
            class_1792 item = c.resolve();

            // Takes items from slots in index order and stops once needed reaches 0. For example,
            // needing 10 with stacks of 6 and 8 takes all 6, then 4 from the second stack, leaving
            // it with 4.
            for(int i = 0; i < inventory.method_5439() && needed > 0; ++i) {
               class_1799 stack = inventory.method_5438(i);
               if (stack.method_31574(item)) {
                  int taken = Math.min(needed, stack.method_7947());
                  stack.method_7934(taken);
                  needed -= taken;
               }
            }
         }

      }
   }

   /**
    * Adds up the counts of each stack that matches item across all slots of inventory, and returns
    * 0 when none match.
    */
   private static int countOf(class_1661 inventory, class_1792 item) {
      int count = 0;

      for(int i = 0; i < inventory.method_5439(); ++i) {
         class_1799 stack = inventory.method_5438(i);
         if (stack.method_31574(item)) {
            count += stack.method_7947();
         }
      }

      return count;
   }

   /**
    * Failure feedback: sends a text built from the key, styled with field_1061 and with the flag
    * true, unlike the success messages in apply, which pass false. It then plays a sound at the
    * player's position.
    */
   private static void deny(class_3222 player, String key) {
      player.method_7353(class_2561.method_43471(key).method_27692(class_124.field_1061), true);
      player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14624.comp_349(), class_3419.field_15245, 0.6F, 0.6F);
   }

   /**
    * Success feedback: plays a sound, and only when the player's level is a class_3218, spawns 30
    * particles at the player's position, raised 1.2 on the middle coordinate.
    */
   private static void celebrate(class_3222 player) {
      player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14891, class_3419.field_15245, 1.0F, 1.0F);
      if (player.method_37908() instanceof class_3218 server) {
         server.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 30, 0.5, 0.6, 0.5, 0.06);
      }

   }
}
