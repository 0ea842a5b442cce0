// Stand-in for Fabric API net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap: the render layer chosen for each block.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_2248, class_1921> blocks = new LinkedHashMap<>();

    private BlockRenderLayerMap() {}

    public void putBlock(class_2248 block, class_1921 layer) { blocks.put(block, layer); }

    public void putBlocks(class_1921 layer, class_2248... list) { for (class_2248 b : list) putBlock(b, layer); }

    /** Stand-in helper: the layer a block renders in (solid when none was put). */
    public class_1921 getBlockLayer(class_2248 block) { return blocks.getOrDefault(block, class_1921.method_23577()); }

    /** Stand-in helper: every block put, in order. */
    public Map<class_2248, class_1921> blocks() { return java.util.Collections.unmodifiableMap(blocks); }
}
