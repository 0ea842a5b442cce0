// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.BlockEntity (intermediary net.minecraft.class_2586): members the mod uses only.
package net.minecraft;

import com.rentevio.awakening.fabric.duck.PersistentDataHolder;

public abstract class class_2586 implements PersistentDataHolder {
    protected final class_2591<?> type;
    // World world
    protected class_1937 field_11863;
    // BlockPos pos
    protected final class_2338 field_11867;
    protected boolean removed;
    private class_2680 cachedState;

    public class_2586(class_2591<?> p0, class_2338 p1, class_2680 p2) {
        this.type = p0;
        this.field_11867 = p1.method_10062();
        this.cachedState = p2;
    }

    // void readNbt(NbtCompound)
    public void method_11014(class_2487 p0) {}
    // void writeNbt(NbtCompound)
    protected void method_11007(class_2487 p0) {}

    // NbtCompound createNbt(): the block entity's own data
    public final class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }
    // NbtCompound createNbtWithId()
    public final class_2487 createNbtWithId() {
        class_2487 nbt = createNbt();
        class_2960 id = class_2591.method_11033(type);
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping! This is a bug!");
        nbt.method_10582("id", id.toString());
        return nbt;
    }
    // NbtCompound createNbtWithIdentifyingData(): data, id and x/y/z
    public final class_2487 method_38242() {
        class_2487 nbt = createNbtWithId();
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }
    // NbtCompound toInitialChunkDataNbt(): nothing by default
    public class_2487 method_16887() { return new class_2487(); }
    // Packet toUpdatePacket(): none by default
    public class_2596<class_2602> method_38235() { return null; }

    // BlockEntity createFromNbt(BlockPos,BlockState,NbtCompound): null for an unknown or mismatched id
    public static class_2586 createFromNbt(class_2338 pos, class_2680 state, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_2591<?> type = id == null ? null : class_7923.field_41181.method_10223(id);
        if (type == null || !type.supports(state)) return null;
        class_2586 be = type.instantiate(pos, state);
        if (be != null) be.method_11014(nbt);
        return be;
    }

    // void markDirty(): the chunk would be saved; block data is not written to disk here
    public void method_5431() {}
    // BlockState getCachedState()
    public class_2680 method_11010() { return cachedState; }
    // void setCachedState(BlockState)
    public void setCachedState(class_2680 state) { this.cachedState = state; }
    // BlockEntityType getType()
    public class_2591<?> getType() { return type; }
    // BlockPos getPos()
    public class_2338 getPos() { return field_11867; }
    // World getWorld()
    public class_1937 getWorld() { return field_11863; }
    // void setWorld(World)
    public void setWorld(class_1937 world) { this.field_11863 = world; }
    // boolean hasWorld()
    public boolean hasWorld() { return field_11863 != null; }
    // boolean isRemoved()
    public boolean isRemoved() { return removed; }
    // void markRemoved()
    public void markRemoved() { removed = true; }
    // void cancelRemoval()
    public void cancelRemoval() { removed = false; }

    @Override public String toString() { return getClass().getSimpleName() + "{" + class_2591.method_11033(type) + " at " + field_11867 + "}"; }
}
