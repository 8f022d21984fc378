/*
 * Starts a client with the config folder from Games and checks the start work: the config file is
 * written, both effects are registered and ClientSetup is loaded. It then checks the join: 200/200
 * stamina on the server, the join logged to stderr, and the client's HUD values replaced by the
 * sync. A second test checks that PlatformMethods reports fabric.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_overhauledcombat_common_5358e73b518c48b4a87fd38547ce8c1d_46eb6ec13c541b5d347065bc030e17633994d728461cdd2a3d5f7f6125819580overhauledcombatcommon12devjar.PlatformMethods;
import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.client.StaminaHUD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.fabricmc.loader.Loader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Jobs 1, 3 and 30 on a client: the loader starts the mod, then a player joins. */
class StartTest {

    @Test
    void startRegistersEverythingAndJoinSyncsStaminaToTheClient() {
        // Stderr is captured only while the game starts, which is when the join line is logged,
        // and is restored in finally even if start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        class_310 mc;
        try {
            Games.configDir();
            mc = class_310.start("Player");
        } finally {
            System.setErr(err);
        }
        // Marks the client exhausted after start and before the first tick; the check below passes
        // only if the join's stamina_sync overwrote these values.
        StaminaHUD.updateClientStamina(0, 200, 0, true);
        mc.tick();

        // Start: config written, both effects registered, client setup done.
        assertTrue(Files.exists(Games.configDir.resolve("overhauledcombat.json")));
        assertNotNull(class_7923.field_41174.method_10223(class_2960.method_60655("overhauledcombat", "stamina_boost")));
        assertNotNull(class_7923.field_41174.method_10223(class_2960.method_60655("overhauledcombat", "stamina_regen")));
        assertTrue(Loader.isClassLoaded("com.solvonex.overhauledcombat.ClientSetup"));

        // Join: 200/200 on the server, logged, and sent to the client through stamina_sync.
        StaminaData server = StaminaData.get(mc.serverPlayer());
        assertEquals(200, server.getCurrentStamina());
        assertEquals(200, server.getMaxStamina());
        assertTrue(log.toString().contains("joined with stamina: 200/200"), log.toString());
        assertTrue(!StaminaHUD.isClientExhausted(), "the join's stamina_sync replaced the client's values");
    }

    @Test
    void platformMethodsReportFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
