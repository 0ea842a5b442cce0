// Stand-in for Minecraft 1.20.1 net.minecraft.block.BlockState (intermediary net.minecraft.class_2680): members the mod uses only.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }
}
