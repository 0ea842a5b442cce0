package com.rentevio.awakening.network;

import com.rentevio.awakening.client.ClientCorruptionState;

import net.minecraft.class_2540;

/**
 * Carries the world's corruption stage to the client. read and write must both stay a single int in
 * the same order.
 */
public record CorruptionStagePacket(int stage) implements ModPacket {
   public static CorruptionStagePacket read(class_2540 buffer) {
      return new CorruptionStagePacket(buffer.readInt());
   }

   public void write(class_2540 buffer) {
      buffer.writeInt(this.stage);
   }

   public void handle(PacketContext context) {
      // Runs on the client and stores the stage in ClientCorruptionState, which the fog reads.
      context.enqueueOnClient(() -> () -> ClientCorruptionState.setStage(this.stage));
   }
}
