/*
 * After handleBlockEntityData finishes, looks up the block entity at the packet's method_11293()
 * position in the shadowed field_3699. If it is a DataPacketReceiver, it passes that receiver the
 * connection from method_48296() along with the packet.
 */
package com.rentevio.awakening.fabric.mixin;

import com.rentevio.awakening.fabric.duck.DataPacketReceiver;

import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric-side onDataPacket equivalent: once the client handles a
 * block-entity-data packet, let the block entity itself react through
 * {@link DataPacketReceiver}.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    @Shadow private class_638 field_3699;

    @Shadow public abstract class_2535 method_48296();

    @Inject(method = "handleBlockEntityData",
            at = @At("TAIL"))
    private void herobrine_awakening$onDataPacket(class_2622 packet,
                                                  CallbackInfo ci) {
        // With no field_3699 there is nowhere to look the position up, so the hook exits before
        // calling method_8321.
        if (field_3699 == null) {
            return;
        }
        class_2586 blockEntity = field_3699.method_8321(packet.method_11293());
        // With BlockEntityMixin applied, every class_2586 implements DataPacketReceiver, so any
        // non-null block entity passes this test and gets at least the no-op default. A null
        // lookup is skipped.
        if (blockEntity instanceof DataPacketReceiver receiver) {
            receiver.onDataPacket(method_48296(), packet);
        }
    }
}
