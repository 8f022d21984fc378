/*
 * Draws one tooltip row for a FoodEffectTooltipComponent: a 9x9 icon chosen by its type, then grey
 * text. The text gives the value and, when duration is positive, the duration in seconds. The icon
 * takes a 12-pixel slot, so the width is 12 plus the text width and the text starts at x + 12.
 */
package com.solvonex.overhauledcombat.food.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_5684;

import org.joml.Matrix4f;

public class ClientFoodEffectTooltipComponent implements class_5684 {
    private static final class_2960 STAMINA_ICONS =
            class_2960.method_60655("overhauledcombat", "textures/gui/stamina_icons.png");

    private final FoodEffectTooltipComponent data;

    public ClientFoodEffectTooltipComponent(FoodEffectTooltipComponent data) {
        this.data = data;
    }

    @Override
    public int method_32661() {
        // Fixed row height of 12 pixels.
        return 12;
    }

    @Override
    public int method_32664(class_327 font) {
        // Must build the same string as method_32665 so the measured width matches the drawn text.
        // For example, value "+2" with duration 30 gives "+2 (30s)", while duration 0 gives just
        // "+2".
        String text = data.value() + (data.duration() > 0 ? " (" + data.duration() + "s)" : "");
        return 12 + font.method_1727(text);
    }

    @Override
    public void method_32666(class_327 font, int x, int y, class_332 graphics) {
        RenderSystem.enableBlend();
        graphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);

        switch (data.type()) {
            case HEAL -> graphics.method_52706(class_2960.method_60656("hud/heart/full"), x, y, 9, 9);
            // The boost and regen icons are 9x9 cells of a 256x256 sheet, at u 0 and u 16
            // respectively.
            case BOOST -> graphics.method_25290(STAMINA_ICONS, x, y, 0.0F, 0.0F, 9, 9, 256, 256);
            case REGEN -> graphics.method_25290(STAMINA_ICONS, x, y, 16.0F, 0.0F, 9, 9, 256, 256);
        }
    }

    @Override
    public void method_32665(class_327 font, int x, int y, Matrix4f matrix, class_4597.class_4598 bufferSource) {
        String text = data.value() + (data.duration() > 0 ? " (" + data.duration() + "s)" : "");
        // 0xFFAAAAAA is opaque grey, and y + 1 sets the text one pixel lower than the icon.
        font.method_27521(text, x + 12, y + 1, 0xFFAAAAAA, false, matrix, bufferSource, class_327.class_6415.field_33993, 0, 15728880);
    }
}
