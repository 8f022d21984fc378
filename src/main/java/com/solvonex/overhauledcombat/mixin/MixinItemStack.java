/*
 * Rewrites weapon and tool tooltips after class_1799.getTooltipLines has built them. For
 * class_1829, class_1766 and class_1835 items, each line whose string form contains the
 * attack-speed key is replaced with a stamina-cost line. For class_1743 items, the attack-damage
 * line is also rebuilt using StaminaEvents.getAxeModdedDamage. The returned list is swapped only
 * when at least one line was replaced.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_9285;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class MixinItemStack {

    @Inject(method = "getTooltipLines", at = @At("RETURN"), cancellable = true)
    private void overhauledcombat$getTooltipLines(class_1792.class_9635 context, @Nullable class_1657 player, class_1836 tooltipFlag, CallbackInfoReturnable<List<class_2561>> cir) {
        // Only modify tooltip if stamina system is enabled
        if (!Config.enableStaminaSystem) {
            return;
        }
        List<class_2561> originalTooltip = cir.getReturnValue();
        // A null or empty list is left as it is.
        if (originalTooltip == null || originalTooltip.isEmpty()) {
            return;
        }

        class_1799 self = (class_1799) (Object) this;
        
        // Calculate Cost
        int staminaCost = StaminaEvents.calculateStaminaCost(self);
        
        // Check if applicable (Sword, digger tools, Trident)
        boolean isWeaponOrTool = self.method_7909() instanceof class_1829 || 
                                 self.method_7909() instanceof class_1766 || 
                                 self.method_7909() instanceof class_1835;
        
        // Any item outside the three types keeps its original tooltip.
        if (!isWeaponOrTool) {
            return;
        }

        // -1 means "no modded damage". Only class_1743 items set a value, and the damage branch
        // below runs only when it is 0 or more.
        float moddedDamage = -1;
        if (self.method_7909() instanceof class_1743) {
            moddedDamage = StaminaEvents.getAxeModdedDamage(self.method_7909());
        }

        List<class_2561> newTooltip = new ArrayList<>();
        boolean replaced = false;

        // Builds a new list in the original order, copying each line that matches neither key
        // unchanged.
        for (class_2561 component : originalTooltip) {
            // Matching looks for the raw translation key in the component's string form rather
            // than its displayed text.
            String componentText = component.toString();
            
            // Replace Attack Speed
            if (componentText.contains("attribute.name.generic.attack_speed")) {
                // Stamina Cost instead of Attack Speed
                newTooltip.add(class_2561.method_43469("tooltip.overhauledcombat.stamina_usage", staminaCost)
                               .method_27696(overhauledcombat$findAttributeStyle(component)));
                // The stamina-usage line takes the style found on the attribute part of the line
                // it replaces.
                replaced = true;
            }
            // Replace Attack Damage (for Axes)
            else if (moddedDamage >= 0 && componentText.contains("attribute.name.generic.attack_damage")) {
                // Modded Attack Damage
                String formattedDamage = class_9285.field_49329.format(moddedDamage);
                
                // Reconstruct damage string according to standard Minecraft tooltip format: " X Attack Damage"
                class_2561 damageComponent = class_2561.method_43470(" ")
                        .method_10852(class_2561.method_43469("attribute.modifier.equals.0", formattedDamage, class_2561.method_43471("attribute.name.generic.attack_damage")))
                        .method_27692(class_124.field_1077);

                // The rebuilt line is a leading space plus attribute.modifier.equals.0, filled
                // with the value formatted by class_9285.field_49329 and the attack-damage name,
                // and styled with class_124.field_1077.
                newTooltip.add(damageComponent);
                replaced = true;
            }
            else {
                newTooltip.add(component);
            }
        }

        // If we made changes, use the new list
        if (replaced) {
            // If nothing matched, the original list remains the return value.
            cir.setReturnValue(newTooltip);
        }
    }

    /**
     * Depth-first search for the first style with a non-null method_10973, checking a component
     * before its siblings. If none has one, the top component's own style is returned.
     */
    private static class_2583 overhauledcombat$findAttributeStyle(class_2561 component) {
        // Find the style used for the attribute part, searching siblings
        if (component.method_10866().method_10973() != null) {
            return component.method_10866();
        }
        for (class_2561 sibling : component.method_10855()) {
            class_2583 style = overhauledcombat$findAttributeStyle(sibling);
            if (style.method_10973() != null) {
                return style;
            }
        }
        return component.method_10866(); // Fallback
    }
}
