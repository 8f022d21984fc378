package com.solvonex.overhauledcombat.stamina.client;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.AppleSkinCompatHelper;
import com.solvonex.overhauledcombat.food.FoodCategoryResolver;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Client-side bar. The static values are the last ones passed to updateClientStamina; before any
 * update they read 100 of 100, not exhausted.
 */
public class StaminaHUD {
    
    private static final int BAR_WIDTH = 80;
    private static final int BAR_HEIGHT = 8;
    private static final int BAR_OFFSET_Y = 39;
    
    private static int clientCurrentStamina = 100;
    private static int clientBaseMaxStamina = 100;
    private static int clientBonusMaxStamina = 0;
    private static boolean clientIsExhausted = false;

    /**
     * Values are stored as given, without clamping or checks.
     */
    public static void updateClientStamina(int current, int baseMax, int bonusMax, boolean isExhausted) {
        clientCurrentStamina = current;
        clientBaseMaxStamina = baseMax;
        clientBonusMaxStamina = bonusMax;
        clientIsExhausted = isExhausted;
    }
    
    public static boolean isClientExhausted() {
        return clientIsExhausted;
    }

    public static void renderStaminaBar(class_332 graphics) {
        if (!Config.enableStaminaSystem) return;
        
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;

        if (player == null || player.method_7325()) return;

        // Calculate position (right of center, near the bottom of the screen)
        int screenWidth = graphics.method_51421();
        int screenHeight = graphics.method_51443();

        int centerX = screenWidth / 2;
        // Example: a 480-wide screen puts the bar at x 250 to 330, 39 pixels above the bottom.
        int barX = centerX + 10; // Right side
        int barY = screenHeight - BAR_OFFSET_Y;

        // Check if we're holding a vegetable
        class_1799 heldFood = AppleSkinCompatHelper.getEffectiveHeldFoodItem(player);
        class_1799 heldVegetable = class_1799.field_8037;
        
        // Only food that FoodCategoryResolver marks as vegetable adds a preview.
        if (!heldFood.method_7960() && FoodCategoryResolver.resolve(heldFood).vegetable) {
            heldVegetable = heldFood;
        }

        // Calculate potential max stamina with held vegetable effect
        int potentialBoost = 0;
        if (!heldVegetable.method_7960()) {
            int tier = Config.getFoodLevel(heldVegetable.method_7909(), heldVegetable);
            potentialBoost = StaminaEvents.getStaminaBoostValue(tier);
        }

        int totalMax = clientBaseMaxStamina + clientBonusMaxStamina;

        // The bonus part of the rendered max is the higher of the active bonus
        // and the held vegetable's potential boost

        int renderMax = totalMax;
        // Example: base 100, bonus 20 and a held vegetable boost of 50 give extra 30 and renderMax
        // 150. A boost of 10 gives extra 0.
        int extraMax = Math.max(0, potentialBoost - clientBonusMaxStamina);
        
        // Add the preview extra to the TOTAL max, not the base max
        renderMax += extraMax;

        // All fractions share renderMax, so holding a vegetable shrinks the filled part and can
        // move the colour to a lower band.
        float staminaPercentage = (float) clientCurrentStamina / renderMax;

        // Calculate what percentage represents current base max vs current bonus max
        float baseMaxPercentage = (float) clientBaseMaxStamina / renderMax;
        float bonusMaxPercentage = (float) clientBonusMaxStamina / renderMax;

        // Calculate percentage for the "preview" part (only if it's an increase)
        float extraMaxPercentage = (float) extraMax / renderMax;

        drawStaminaBarWithPreview(graphics, barX, barY, staminaPercentage, baseMaxPercentage,
                bonusMaxPercentage, extraMaxPercentage, clientIsExhausted);
    }
    
    /**
     * Widths truncate: with the numbers above, base, bonus and preview take 53, 10 and 16 pixels,
     * so the segments can stop short of 80.
     */
    private static void drawStaminaBarWithPreview(class_332 graphics, int x, int y,
            float staminaPercentage, float baseMaxPercentage, float bonusMaxPercentage,
            float extraMaxPercentage, boolean isExhausted) {
        // Calculate widths
        int baseFilledWidth = (int) (BAR_WIDTH * baseMaxPercentage);
        int bonusFilledWidth = (int) (BAR_WIDTH * bonusMaxPercentage);
        int extraFilledWidth = (int) (BAR_WIDTH * extraMaxPercentage);
        
        int totalMaxFilledWidth = baseFilledWidth + bonusFilledWidth;

        int currentFilledWidth = (int) (BAR_WIDTH * staminaPercentage);

        // Draw background
        graphics.method_25294(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0x40000000);

        // 1. Draw base stamina (Current if <= Base)
        int baseCurrentWidth = Math.min(currentFilledWidth, baseFilledWidth);
        // Current 110 of 150 gives 58 pixels: 53 in the base colour and 5 in bonus cyan.
        if (baseCurrentWidth > 0) {
            int baseColor = getStaminaColor(staminaPercentage, isExhausted);
            graphics.method_25294(x, y, x + baseCurrentWidth, y + BAR_HEIGHT, baseColor);
        }

        // 2. Draw bonus stamina (the part of current stamina beyond the base max)
        int bonusCurrentWidth = Math.max(0, currentFilledWidth - baseFilledWidth);
        if (bonusCurrentWidth > 0) {
            int bonusColor = 0xFF00FFFF; // Bright cyan/blue
            int bonusX = x + baseFilledWidth;

            graphics.method_25294(bonusX, y, bonusX + bonusCurrentWidth, y + BAR_HEIGHT, bonusColor);
        }

        // 3. Draw Preview part, placed right after the current total max (base + bonus)
        if (extraFilledWidth > 0) {
            // Pulsing effect for preview
            float alpha = 0.4f + 0.3f * (float) Math.sin(System.currentTimeMillis() / 200.0);
            // The pulse alpha swings between 0.1 and 0.7 (about 25 to 178 of 255) with a period of
            // about 1.26 seconds, so it fits in the top byte.
            int alphaInt = (int) (alpha * 255);
            int previewColor = (alphaInt << 24) | 0x0088FF; // Azure blue preview

            int previewX = x + totalMaxFilledWidth;

            graphics.method_25294(previewX, y, previewX + extraFilledWidth, y + BAR_HEIGHT, previewColor);
        }

        // Draw border
        graphics.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y, 0xFF000000);
        // The four border strips sit one pixel outside the bar and are drawn last, over the fills.
        graphics.method_25294(x - 1, y + BAR_HEIGHT, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, 0xFF000000);
        graphics.method_25294(x - 1, y, x, y + BAR_HEIGHT, 0xFF000000);
        graphics.method_25294(x + BAR_WIDTH, y, x + BAR_WIDTH + 1, y + BAR_HEIGHT, 0xFF000000);
    }

    /**
     * Exhaustion is checked first and overrides the fraction. Bounds are exclusive, so exactly
     * 0.75 is bright green.
     */
    private static int getStaminaColor(float percentage, boolean isExhausted) {
        if (isExhausted) {
            return 0xFF555555; // Gray when exhausted
        } else if (percentage > 0.75f) {
            return 0xFF00AA00; // Green
        } else if (percentage > 0.50f) {
            return 0xFF00FF00; // Bright green
        } else if (percentage > 0.25f) {
            return 0xFFFFFF00; // Yellow
        } else if (percentage > 0.10f) {
            return 0xFFFF8800; // Orange
        } else {
            return 0xFFFF0000; // Red
        }
    }
}
