// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;
    public void eat(FoodProperties food) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + food.nutrition()));
        saturationLevel = Math.max(0, Math.min(foodLevel, saturationLevel + food.saturation()));
    }
    public int getFoodLevel() { return foodLevel; }
    public float getSaturationLevel() { return saturationLevel; }
    public boolean needsFood() { return foodLevel < 20; }
    public void setFoodLevel(int v) { foodLevel = v; }
}
