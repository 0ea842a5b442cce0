/*
 * Sends a corrupted-heart amount to the client as one float. handle passes enqueueOnClient a
 * supplier of a runnable, and that runnable calls ClientCorruptedHearts.set with the amount.
 */
package com.rentevio.awakening.network;

import com.rentevio.awakening.client.ClientCorruptedHearts;

import net.minecraft.class_2540;

public record CorruptedHeartsPacket(float points) implements ModPacket {
   public static CorruptedHeartsPacket read(class_2540 buffer) {
      return new CorruptedHeartsPacket(buffer.readFloat());
   }

   public void write(class_2540 buffer) {
      buffer.writeFloat(this.points);
   }

   public void handle(PacketContext context) {
      context.enqueueOnClient(() -> () -> {
            ClientCorruptedHearts.set(this.points);
         });
   }
}
