/*
 * Holds the two stamina status effects and their registry holders in static fields and applies
 * them to living entities. The fields are filled either by initFabric, which registers both
 * effects under the overhauledcombat namespace, or by the setEffects methods when the effects are
 * supplied from elsewhere. addBoostEffect and addRegenEffect read only the holders, so they do
 * nothing until one of those paths has run.
 */
package com.solvonex.overhauledcombat.effect;

import com.mojang.logging.LogUtils;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.slf4j.Logger;

public class ModEffects {
    private static final Logger LOGGER = LogUtils.getLogger();
    
    // Fabric registry objects.
    public static class_1291 STAMINA_BOOST;
    public static class_1291 STAMINA_REGEN;
    
    // Holder forms used when creating effect instances.
    public static class_6880<class_1291> STAMINA_BOOST_HOLDER;
    public static class_6880<class_1291> STAMINA_REGEN_HOLDER;
    
    // Registers the effects in the built-in registry on Fabric.
    public static void initFabric() {
        try {
            STAMINA_BOOST = class_2378.method_10230(
                class_7923.field_41174,
                class_2960.method_60655("overhauledcombat", "stamina_boost"),
                new StaminaBoostEffect()
            );
            STAMINA_REGEN = class_2378.method_10230(
                class_7923.field_41174,
                class_2960.method_60655("overhauledcombat", "stamina_regen"),
                new StaminaRegenEffect()
            );
            // Wrap in Holders
            STAMINA_BOOST_HOLDER = class_7923.field_41174.method_47983(STAMINA_BOOST);
            STAMINA_REGEN_HOLDER = class_7923.field_41174.method_47983(STAMINA_REGEN);
        } catch (Exception e) {
            // If the second registration throws, STAMINA_BOOST is already set but both holders
            // stay null, so neither effect is applied until a setter runs.
            LOGGER.error("OverhauledCombat: failed to register stamina effects on Fabric; boost/regen effects will not work", e);
        }
    }

    // Sets registry-backed effects and their holders.
    public static void setEffects(class_1291 boost, class_1291 regen) {
        STAMINA_BOOST = boost;
        STAMINA_REGEN = regen;
        // A null argument still overwrites the effect field but leaves any earlier holder in
        // place.
        if (boost != null) {
            STAMINA_BOOST_HOLDER = class_7923.field_41174.method_47983(boost);
        }
        if (regen != null) {
            STAMINA_REGEN_HOLDER = class_7923.field_41174.method_47983(regen);
        }
    }

    public static void setEffectsFromHolders(class_6880<class_1291> boost, class_6880<class_1291> regen) {
        if (boost != null) {
            // The effect is read out of the given holder, so the field and its holder come from
            // the same entry.
            STAMINA_BOOST = boost.comp_349();
            STAMINA_BOOST_HOLDER = boost;
        }
        if (regen != null) {
            STAMINA_REGEN = regen.comp_349();
            STAMINA_REGEN_HOLDER = regen;
        }
    }
    
    public static void addBoostEffect(class_1309 entity, int duration) {
        // Boost always uses amplifier 0; while no holder is set, the call is silently skipped.
        if (STAMINA_BOOST_HOLDER != null) {
            entity.method_6092(new class_1293(STAMINA_BOOST_HOLDER, duration, 0, false, true, true));
        }
    }
    
    public static void addRegenEffect(class_1309 entity, int duration, int amplifier) {
        if (STAMINA_REGEN_HOLDER != null) {
            entity.method_6092(new class_1293(STAMINA_REGEN_HOLDER, duration, amplifier, false, true, true));
        }
    }
}
