// Stand-in for AppleSkin's HUDOverlayHandler: the estimate switch and the three overlays it paints on the HUD.
package squeek.appleskin.client;

import net.minecraft.class_1657;
import net.minecraft.class_332;
import squeek.appleskin.helpers.FoodHelper;

public class HUDOverlayHandler {
    public static boolean shouldShowEstimatedHealth(class_1657 player) {
        return FoodHelper.isFood(player.method_6047(), player) && player.method_6032() < player.method_6063();
    }

    /**
     * This stub fills plain colored rectangles and never reads player or barIconsOffset, unlike
     * AppleSkin, which draws textured hunger icons.
     */
    public static void drawHungerOverlay(int foodLevel, int foodRestored, class_1657 player, class_332 graphics, int x, int y,
                                         float alpha, boolean isRotten, int barIconsOffset) {
        int color = (int) (alpha * 255) << 24 | (isRotten ? 0x88AA00 : 0xC08040);
        for (int i = foodLevel / 2; i < Math.min(10, (foodLevel + foodRestored + 1) / 2); i++) {
            graphics.method_25294(x - i * 8 - 9, y, x - i * 8, y + 9, color);
        }
    }

    public static void drawSaturationOverlay(float saturationLevel, float saturationRestored, class_1657 player, class_332 graphics,
                                             int x, int y, float alpha, int barIconsOffset) {
        int icons = (int) Math.min(10, Math.ceil((saturationLevel + saturationRestored) / 2));
        for (int i = 0; i < icons; i++) {
            graphics.method_49601(x - i * 8 - 9, y, 9, 9, (int) (alpha * 255) << 24 | 0xFFD700);
        }
    }

    public static void drawExhaustionOverlay(float foodExhaustion, class_1657 player, class_332 graphics, int x, int y, float alpha) {
        int width = (int) (Math.min(foodExhaustion, 4.0F) / 4.0F * 81);
        graphics.method_25294(x - width, y, x, y + 9, (int) (alpha * 255) << 24 | 0xFFFFFF);
    }
}
