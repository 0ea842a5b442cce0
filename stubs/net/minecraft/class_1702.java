// Stand-in for Minecraft 1.20.1 net.minecraft.entity.player.HungerManager (intermediary net.minecraft.class_1702): members the mod uses only.
package net.minecraft;

/** Food level, saturation and exhaustion: exhaustion uses up saturation then food; a full bar heals, an empty one starves. */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;
    private int foodTickTimer;

    // void add(int,float)
    public void method_7585(int p0, float p1) {
        foodLevel = Math.min(p0 + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + p0 * p1 * 2.0F, foodLevel);
    }
    // void eat(Item,ItemStack)
    public void method_7579(class_1792 p0, class_1799 p1) {
        class_4174 food = p0.method_19264();
        if (food != null) method_7585(food.method_19230(), food.method_19231());
    }
    // int getFoodLevel() / setFoodLevel(int)
    public int method_7586() { return foodLevel; }
    public void method_7580(int p0) { foodLevel = p0; }
    // void addExhaustion(float)
    public void method_7583(float p0) { exhaustion = Math.min(exhaustion + p0, 40.0F); }

    // void update(PlayerEntity)
    public void method_7588(class_1657 p0) {
        class_1267 difficulty = p0.method_37908().method_8407();
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else if (difficulty != class_1267.field_5801) foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Unlike the game, there is no faster saturation heal at a full bar and no
        // naturalRegeneration game rule check.
        if (foodLevel >= 18 && p0.method_6032() > 0.0F && p0.method_6032() < p0.method_6063()) {
            if (++foodTickTimer >= 80) {
                p0.method_6025(1.0F);
                method_7583(6.0F);
                foodTickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++foodTickTimer >= 80) {
                // Here easy also starves down to 1 health; the game stops at 10 on easy and goes
                // down to 1 only on normal.
                if (p0.method_6032() > 10.0F || difficulty == class_1267.field_5807 || p0.method_6032() > 1.0F && difficulty != class_1267.field_5801)
                    p0.method_5643(p0.method_48923().create(class_8111.field_42343, null, null), 1.0F);
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }

    // void writeNbt(NbtCompound) / readNbt(NbtCompound)
    public void method_7582(class_2487 p0) {
        p0.method_10569("foodLevel", foodLevel);
        p0.method_10569("foodTickTimer", foodTickTimer);
        p0.method_10548("foodSaturationLevel", saturationLevel);
        p0.method_10548("foodExhaustionLevel", exhaustion);
    }
    public void method_7584(class_2487 p0) {
        if (!p0.method_10573("foodLevel", 99)) return;
        foodLevel = p0.method_10550("foodLevel");
        foodTickTimer = p0.method_10550("foodTickTimer");
        saturationLevel = p0.method_10583("foodSaturationLevel");
        exhaustion = p0.method_10583("foodExhaustionLevel");
    }
}
