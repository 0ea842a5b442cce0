// Stand-in for Minecraft 1.20.1 net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket (intermediary net.minecraft.class_2622): members the mod uses only.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos; this.blockEntityType = blockEntityType; this.nbt = nbt.method_33133() ? null : nbt;
    }

    // BlockEntityUpdateS2CPacket create(BlockEntity): the block entity's initial chunk data
    public static class_2622 method_38585(class_2586 p0) { return new class_2622(p0.field_11867, p0.type, p0.method_16887()); }

    // BlockPos getPos()
    public class_2338 method_11293() { return pos; }
    // BlockEntityType getBlockEntityType()
    public class_2591<?> method_40001() { return blockEntityType; }
    // NbtCompound getNbt(): null when there was nothing to send
    public class_2487 method_11290() { return nbt; }

    @Override public void method_11052(class_2540 buf) {
        buf.method_10807(pos);
        buf.method_10804(class_7923.field_41181.method_10206(blockEntityType));
        buf.method_10794(nbt);
    }
    @Override public void method_11054(class_2602 listener) { listener.method_11094(this); }
}
