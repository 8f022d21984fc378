/*
 * Tooltip data for one food effect row: the icon type, the display value and a duration shown in
 * seconds.
 */
package com.solvonex.overhauledcombat.food.client;

import net.minecraft.class_5632;

public record FoodEffectTooltipComponent(IconType type, String value, int duration) implements class_5632 {
    public enum IconType {
        HEAL,
        BOOST,
        REGEN
    }
}
