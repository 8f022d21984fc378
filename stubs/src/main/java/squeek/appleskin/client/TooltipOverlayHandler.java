// Stand-in for AppleSkin's TooltipOverlayHandler: whether a stack gets the food tooltip.
package squeek.appleskin.client;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import squeek.appleskin.helpers.FoodHelper;

public class TooltipOverlayHandler {
    public static boolean shouldShowTooltip(class_1799 itemStack, class_1657 player) {
        return FoodHelper.isFood(itemStack, player);
    }
}
