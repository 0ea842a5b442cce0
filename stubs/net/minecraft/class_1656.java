// Stand-in for Minecraft 1.20.1 net.minecraft.entity.player.PlayerAbilities (intermediary net.minecraft.class_1656): members the mod uses only.
package net.minecraft;

public class class_1656 {
    // boolean invulnerable
    public boolean field_7480;
    // boolean flying
    public boolean field_7479;
    // boolean allowFlying
    public boolean field_7478;
    // boolean creativeMode
    public boolean field_7477;
    // boolean allowModifyWorld
    public boolean field_7476 = true;

    // void writeNbt(NbtCompound)
    public void method_7251(class_2487 p0) {
        class_2487 a = new class_2487();
        a.method_10556("invulnerable", field_7480);
        a.method_10556("flying", field_7479);
        a.method_10556("mayfly", field_7478);
        a.method_10556("instabuild", field_7477);
        a.method_10556("mayBuild", field_7476);
        p0.method_10566("abilities", a);
    }

    // void readNbt(NbtCompound)
    public void method_7249(class_2487 p0) {
        if (!p0.method_10573("abilities", 10)) return;
        class_2487 a = p0.method_10562("abilities");
        field_7480 = a.method_10577("invulnerable");
        field_7479 = a.method_10577("flying");
        field_7478 = a.method_10577("mayfly");
        field_7477 = a.method_10577("instabuild");
        if (a.method_10545("mayBuild")) field_7476 = a.method_10577("mayBuild");
    }
}
