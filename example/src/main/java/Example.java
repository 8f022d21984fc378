// The host's part, and no more: start the stand-in game with the mod, let a player join, sprint for five seconds,
// stop, wait while stamina comes back, and save the HUD. Run it with -Dfabric.side=server for a dedicated server.
import com.solvonex.overhauledcombat.stamina.StaminaData;
import java.nio.file.Path;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Example {
    public static void main(String[] args) throws Exception {
        boolean client = Loader.getEnvironment() == EnvType.CLIENT;
        class_310 game = client ? class_310.start("Steve") : null;
        MinecraftServer server = client ? game.method_1576() : MinecraftServer.startDedicated();
        class_3222 player = client ? game.serverPlayer() : server.join("Steve");

        player.method_5728(true);
        for (int tick = 1; tick <= 200; tick++) {
            if (tick == 100) {
                player.method_5728(false);
            }
            if (client) {
                game.tick();
            } else {
                server.tick();
            }
            if (tick % 20 == 0) {
                StaminaData stamina = StaminaData.get(player);
                System.out.println("tick " + tick + ": stamina " + stamina.getCurrentStamina() + "/" + stamina.getMaxStamina());
            }
        }
        if (client) {
            game.render().save(Path.of("hud.png"));
            System.out.println("HUD saved to " + Path.of("hud.png").toAbsolutePath());
        }
    }
}
