// Stand-in for Minecraft 1.20.1 net.minecraft.client.world.ClientWorld (intermediary net.minecraft.class_638): the
// client's copy of the world it is in. Its blocks are the server world's (the in-process client always has the
// current chunk data); block entities are the client's own copies, made from the server's chunk data when first
// looked at and then kept up to date by block entity update packets; time and weather follow the server each tick.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_634 networkHandler;
    private final class_1937 source;
    private final Map<Long, class_2586> blockEntities = new HashMap<>();

    public class_638(class_634 networkHandler, class_1937 source) {
        super(source.method_27983(), dimensionFor(source.method_27983()), generatorFor(source.method_27983()), true, 0L, null);
        this.networkHandler = networkHandler;
        this.source = source;
        syncTime();
    }

    /** Stand-in helper: the server world shown. */
    public class_1937 source() { return source; }

    /** Stand-in helper: time and weather as the server's world time and weather packets bring them. */
    public void syncTime() {
        time = source.method_8510();
        timeOfDay = source.method_8532();
        raining = source.method_8419();
        thundering = source.method_8546();
    }

    // BlockState getBlockState(BlockPos)
    @Override public class_2680 method_8320(class_2338 pos) { return source.method_8320(pos); }

    // BlockEntity getBlockEntity(BlockPos): the client's copy, made from the chunk data (the server's update tag)
    @Override public class_2586 method_8321(class_2338 pos) {
        class_2586 served = source.method_8321(pos);
        long key = pos.method_10063();
        class_2586 mine = blockEntities.get(key);
        if (served == null) {
            if (mine != null) blockEntities.remove(key).markRemoved();
            return null;
        }
        if (mine == null || mine.getType() != served.getType()) {
            mine = served.getType().instantiate(pos.method_10062(), served.method_11010());
            mine.setWorld(this);
            mine.method_11014(served.method_16887());
            blockEntities.put(key, mine);
        }
        mine.setCachedState(served.method_11010());
        return mine;
    }

    // ClientPlayNetworkHandler (vanilla: the world's network handler field)
    public class_634 networkHandler() { return networkHandler; }
}
