package com.rentevio.awakening.network;

import com.rentevio.awakening.client.gauntlet.ServantScreenOpener;

import net.minecraft.class_2540;

/**
 * Tells the client to open the servant screen. It carries nothing.
 */
public record OpenServantMenuPacket() implements ModPacket {
   public static OpenServantMenuPacket read(class_2540 buffer) {
      return new OpenServantMenuPacket();
   }

   public void write(class_2540 buffer) {
   }

   public void handle(PacketContext context) {
      context.enqueueOnClient(() -> ServantScreenOpener::open);
   }
}
