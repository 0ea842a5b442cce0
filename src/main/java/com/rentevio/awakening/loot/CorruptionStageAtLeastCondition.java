/*
 * Loot condition that passes when the corruption stage stored in HerobrineWorldData for the
 * context's level is at or above a fixed stage. The nested serializer writes that stage as the
 * JSON property "stage" and reads it back, passing 1 as the fallback.
 */
package com.rentevio.awakening.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.rentevio.awakening.registry.ModLootConditions;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_3218;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;

public record CorruptionStageAtLeastCondition(int stage) implements class_5341 {
    public class_5342 method_29325() {
        return ModLootConditions.CORRUPTION_STAGE_AT_LEAST.get();
    }

    public boolean test(class_47 context) {
        class_3218 level = context.method_299();
        // The comparison is inclusive. With stage 2, a world at stage 2 or 3 passes and a world at
        // stage 1 does not.
        return HerobrineWorldData.get(level).getCorruptionStage() >= this.stage;
    }

    public static class ConditionSerializer implements class_5335<CorruptionStageAtLeastCondition> {
        public void method_516(JsonObject json, CorruptionStageAtLeastCondition condition, JsonSerializationContext serializationContext) {
            json.addProperty("stage", condition.stage());
        }

        public CorruptionStageAtLeastCondition method_517(JsonObject json, JsonDeserializationContext serializationContext) {
            return new CorruptionStageAtLeastCondition(class_3518.method_15282(json, "stage", 1));
        }
    }
}
