// Stand-in for Architectury's Platform: answers from the loader stand-in.
package dev.architectury.platform;

import java.nio.file.Path;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;

public final class Platform {
    private Platform() {
    }

    /**
     * Always true here; Architectury asks the running loader.
     */
    public static boolean isFabric() {
        return true;
    }

    public static EnvType getEnv() {
        return Loader.getEnvironment();
    }

    public static Path getConfigFolder() {
        return Loader.getConfigDir();
    }
}
