/*
 * Starts a dedicated server with no client, joins a player named Alex and sprints for 40 ticks;
 * stamina going from 200 to 180 shows the stamina rules run server-side. It then checks that the
 * boost effect is registered, that none of the listed client classes was loaded, and that
 * class_465 lacks the accessor interface a client mixin would add.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.solvonex.overhauledcombat.stamina.StaminaData;

import java.util.Arrays;

import net.fabricmc.loader.Loader;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Job 1 on a dedicated server: the mod starts and plays with no client class loaded and no client mixin. */
class StartServerTest {

    @Test
    void dedicatedServerStartsWithoutClientClasses() {
        Games.configDir();
        MinecraftServer server = MinecraftServer.startDedicated();
        class_3222 player = server.join("Alex");
        player.method_5728(true);
        server.tick(40);

        assertNotNull(class_7923.field_41174.method_10223(class_2960.method_60655("overhauledcombat", "stamina_boost")));
        assertEquals(180, StaminaData.get(player).getCurrentStamina());
        for (String clientClass : new String[]{"com.solvonex.overhauledcombat.ClientSetup",
                "com.solvonex.overhauledcombat.stamina.client.StaminaHUD", "com.solvonex.overhauledcombat.food.client.FoodTooltipHandler",
                "net.minecraft.class_310"}) {
            assertFalse(Loader.isClassLoaded(clientClass), clientClass);
        }
        // Matched by name suffix, so the interface is found whatever package it lives in.
        assertFalse(Arrays.stream(class_465.class.getInterfaces()).anyMatch(i -> i.getName().endsWith("AccessorAbstractContainerScreen")));
    }
}
