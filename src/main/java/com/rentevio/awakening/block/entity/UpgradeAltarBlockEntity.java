/*
 * Holds one item, either the power gauntlet or a weapon that WeaponUpgrade supports, as a one-slot
 * inventory kept in step between server and clients. Take, remove, set and clear all end in the
 * overridden change marker. On the server, that marker also sends a block update. Clients get the
 * contents through the update packet and the chunk's update tag, and onDataPacket unpacks them.
 */
package com.rentevio.awakening.block.entity;

import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.registry.ModBlockEntities;
import com.rentevio.awakening.registry.ModItems;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class UpgradeAltarBlockEntity extends class_2586 implements class_1263 {

    /**
     * Fixed at one slot, matching the slot count reported below; the slot starts as the empty
     * stack.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public UpgradeAltarBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.UPGRADE_ALTAR.get(), pos, state);
    }

    public class_1799 held() {
        return items.get(0);
    }

    /**
     * Shared rule for what the slot takes. The insertion check below calls it and ignores the slot
     * index.
     */
    public static boolean accepts(class_1799 stack) {
        return stack.method_31574(ModItems.POWER_GAUNTLET.get()) || WeaponUpgrade.isSupportedWeapon(stack);
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return items.get(0).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return accepts(stack);
    }

    /**
     * Usable only while this entity is still the one at its position in a level, and the player is
     * within 8 blocks of the block centre. 64 is the squared distance.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D,
                        field_11867.method_10260() + 0.5D) <= 64.0D;
    }

    @Override
    public void method_5448() {
        items.clear();
        method_5431();
    }

    /**
     * Cleared first because reading a saved list only fills the slots present in the tag. Without
     * this, a slot saved as empty would keep its old item.
     */
    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        items.clear();
        class_1262.method_5429(tag, items);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        class_1262.method_5426(tag, items);
    }

    /**
     * The chunk's initial data carries the item too, so a client loading the chunk sees it before
     * any change happens.
     */
    @Override
    public class_2487 method_16887() {
        class_2487 tag = super.method_16887();
        class_1262.method_5426(tag, items);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * Rebuilds the contents only when the packet carries a tag; a packet without one leaves the
     * client's copy alone.
     */
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        if (packet.method_11290() != null) {
            items.clear();
            class_1262.method_5429(packet.method_11290(), items);
        }
    }

    /**
     * Besides the usual marking, the server posts a block update with the same old and new state,
     * which sends the new contents to clients. The client side skips this step.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }
}
