package com.solvonex.overhauledcombat;

import com.solvonex.overhauledcombat.bundle.client.BundleDropKeyHandler;
import com.solvonex.overhauledcombat.bundle.client.BundleInputHandler;
import com.solvonex.overhauledcombat.food.client.FoodTooltipHandler;
import com.solvonex.overhauledcombat.stamina.client.ClientStaminaEvents;

import dev.architectury.event.events.client.ClientTooltipEvent;

/**
 * Client-only setup.
 * Must NOT be loaded on dedicated servers.
 */
public class ClientSetup {

    /**
     * Called only from OverhauledCombat.init when the environment name is "CLIENT", so these
     * client handlers never register on a dedicated server.
     */
    public static void init() {
        // Register client stamina handlers
        ClientStaminaEvents.init();
        
        // Register bundle input handler
        BundleInputHandler.init();
        
        // Register bundle drop key handler
        BundleDropKeyHandler.init();

        // Register food tooltip lines
        ClientTooltipEvent.ITEM.register(FoodTooltipHandler::onItemTooltip);
    }
}
