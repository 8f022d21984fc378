package com.solvonex.overhauledcombat.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class StaminaRegenEffect extends class_1291 {
    // Green color for regen effect
    public StaminaRegenEffect() {
        // 0xFF00 read as 0xRRGGBB is 00FF00, pure green.
        super(class_4081.field_18271, 0xFF00);
    }
    
    // Keeps the effect active on every tick
    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }
}
