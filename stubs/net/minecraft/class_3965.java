// Stand-in for Minecraft 1.20.1 net.minecraft.util.hit.BlockHitResult (intermediary net.minecraft.class_3965): members the mod uses only.
package net.minecraft;

/**
 * Holds a block hit's point, face, block position and inside flag; the missed flag, set only
 * through createMissed, picks which hit type is reported.
 */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;
    private final boolean insideBlock;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) { this(false, pos, side, blockPos, insideBlock); }
    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.missed = missed;
        this.side = side;
        this.blockPos = blockPos.method_10062();
        this.insideBlock = insideBlock;
    }

    // BlockHitResult createMissed(Vec3d,Direction,BlockPos)
    public static class_3965 createMissed(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(true, pos, side, blockPos, false); }

    // BlockPos getBlockPos()
    public class_2338 method_17777() { return blockPos; }
    // Direction getSide()
    public class_2350 method_17780() { return side; }
    // boolean isInsideBlock()
    public boolean isInsideBlock() { return insideBlock; }
    // BlockHitResult withSide(Direction)
    public class_3965 withSide(class_2350 side) { return new class_3965(missed, pos, side, blockPos, insideBlock); }
    @Override public class_239.class_240 method_17783() { return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
    @Override public String toString() { return "BlockHitResult{" + method_17783() + " " + blockPos + " " + side + " at " + pos + "}"; }
}
