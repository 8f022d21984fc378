/*
 * Exposes the mod's configuration screen to the ModMenu API by returning
 * ConfigScreen::createScreen as the factory that builds it.
 */
package com.solvonex.overhauledcombat.fabric;

import com.solvonex.overhauledcombat.client.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::createScreen;
    }
}
