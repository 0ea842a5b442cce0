// Stand-in for Minecraft 1.20.1 net.minecraft.client.util.InputUtil (intermediary net.minecraft.class_3675): members the mod uses only.
package net.minecraft;

public class class_3675 {
    // InputUtil.Key UNKNOWN_KEY
    public static class_3675.class_306 field_16237;

    /** Stand-in for net.minecraft.client.util.InputUtil$Key. */
    public static class class_306 {
        // InputUtil.Type getCategory()
        public class_3675.class_307 method_1442() { return null; }
        // int getCode()
        public int method_1444() { return 0; }
    }

    /** Stand-in for net.minecraft.client.util.InputUtil$Type. */
    public enum class_307 {
        ;
        // InputUtil.Type KEYSYM
        public static class_3675.class_307 field_1668;
        // InputUtil.Type SCANCODE
        public static class_3675.class_307 field_1671;
        // InputUtil.Type MOUSE
        public static class_3675.class_307 field_1672;
    }
}
