// Stand-in for Minecraft 1.20.1 net.minecraft.entity.damage.DamageType (intermediary net.minecraft.class_8110): members the mod uses only.
package net.minecraft;

/** A damage type: its death-message id and hunger cost (data-driven in vanilla). */
public class class_8110 {
    private final String msgId;
    private final float exhaustion;

    public class_8110(String messageId, float exhaustion) {
        this.msgId = messageId;
        this.exhaustion = exhaustion;
    }

    String msgId() { return msgId; }

    float exhaustion() { return exhaustion; }

    @Override
    public String toString() { return "DamageType[" + msgId + "]"; }
}
