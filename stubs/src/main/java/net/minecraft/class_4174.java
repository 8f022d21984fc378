// Stand-in for Minecraft's FoodProperties: nutrition, saturation, always-edible and eating time.
package net.minecraft;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, float comp_2494) {
    public class_4174(int nutrition, float saturation) {
        this(nutrition, saturation, false, 1.6F);
    }
}
