// Stand-in for Minecraft 1.20.1 net.minecraft.command.argument.EntityAnchorArgumentType (intermediary net.minecraft.class_2183): members the mod uses only.
package net.minecraft;

public class class_2183 {

    /** Stand-in for net.minecraft.command.argument.EntityAnchorArgumentType$EntityAnchor. */
    public enum class_2184 {
        // FEET, EYES (yarn order)
        field_9853("feet", false),
        field_9851("eyes", true);

        private final String id;
        private final boolean eyes;

        class_2184(String id, boolean eyes) {
            this.id = id;
            this.eyes = eyes;
        }

        // Vec3d positionAt(Entity): the entity's feet or eye position
        public class_243 method_9302(class_1297 p0) {
            return eyes ? p0.method_33571() : p0.method_19538();
        }

        public String id() { return id; }
    }
}
