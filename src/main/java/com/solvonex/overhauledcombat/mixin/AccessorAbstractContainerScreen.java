/*
 * Mixin accessor that exposes the hoveredSlot field of class_465 through
 * overhauledcombat$getHoveredSlot, so code outside the class can read it.
 */
package com.solvonex.overhauledcombat.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AccessorAbstractContainerScreen {
    @Accessor("hoveredSlot")
    class_1735 overhauledcombat$getHoveredSlot();
}
