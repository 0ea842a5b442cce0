/*
 * Loot condition that checks whether HerobrineWorldData for the context's level reports Herobrine
 * as awakened, with an optional inversion. The nested serializer stores the flag as the JSON
 * property "inverted" and reads it back with false as the fallback.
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

public record HerobrineAwakenedCondition(boolean inverted) implements class_5341 {
    public class_5342 method_29325() {
        return ModLootConditions.HEROBRINE_AWAKENED.get();
    }

    public boolean test(class_47 context) {
        class_3218 level = context.method_299();
        boolean awakened = HerobrineWorldData.get(level).isHerobrineAwakened();
        // This works as an exclusive or. With inverted false the condition passes only when
        // awakened, and with inverted true it passes only when not awakened.
        return this.inverted != awakened;
    }

    public static class ConditionSerializer implements class_5335<HerobrineAwakenedCondition> {
        public void method_516(JsonObject json, HerobrineAwakenedCondition condition, JsonSerializationContext serializationContext) {
            json.addProperty("inverted", condition.inverted());
        }

        public HerobrineAwakenedCondition method_517(JsonObject json, JsonDeserializationContext serializationContext) {
            // A JSON object without the property therefore gives the plain, non-inverted check.
            return new HerobrineAwakenedCondition(class_3518.method_15258(json, "inverted", false));
        }
    }
}
