/*
 * Fabric entry point that forwards initialization to the shared OverhauledCombat.init.
 */
package com.solvonex.overhauledcombat.fabric;

import com.solvonex.overhauledcombat.OverhauledCombat;

import net.fabricmc.api.ModInitializer;

public class OverhauledCombatFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        OverhauledCombat.init();
    }
}
