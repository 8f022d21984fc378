// Stand-in for AppleSkin's FoodHelper: which stacks are food, and how much health one would give.
package squeek.appleskin.helpers;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public class FoodHelper {
    public static boolean isFood(class_1799 itemStack, class_1657 player) {
        return itemStack.method_57826(class_9334.field_50075);
    }

    /** Half a health point per point of nutrition. */
    public static float getEstimatedHealthIncrement(class_1657 player, class_4174 foodProperties) {
        return foodProperties.comp_2491() * 0.5F;
    }
}
