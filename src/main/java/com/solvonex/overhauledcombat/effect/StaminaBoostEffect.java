package com.solvonex.overhauledcombat.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class StaminaBoostEffect extends class_1291 {
    // Cyan color for boost effect
    public StaminaBoostEffect() {
        // 0xFFFF read as 0xRRGGBB is 00FFFF, the cyan noted above.
        super(class_4081.field_18271, 0xFFFF);
    }
    
    // Keeps the effect active on every tick
    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }
}
