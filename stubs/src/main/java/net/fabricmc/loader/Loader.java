// Stand-in for Fabric Loader: the side, config folder, mod list and entrypoints read from fabric.mod.json files.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static final Map<String, Object> entrypointInstances = new HashMap<>();
    private static List<JsonObject> modJsons;
    private static boolean initialized;

    private Loader() {
    }

    public static EnvType getEnvironment() {
        return "server".equals(System.getProperty("fabric.side")) ? EnvType.SERVER : EnvType.CLIENT;
    }

    public static Path getConfigDir() {
        // Only the path is built here, so the folder may not exist. Fabric Loader creates the
        // config folder when it is missing.
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    public static synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                // Only plain class names with a no-argument constructor work here. Fabric Loader
                // also accepts object entries with a language adapter, and method or field
                // references.
                String className = entry.getAsString();
                Object instance = entrypointInstances.get(className);
                if (instance == null) {
                    instance = instantiate(className);
                    entrypointInstances.put(className, instance);
                }
                result.add(type.cast(instance));
            }
        }
        return result;
    }

    public static synchronized void initMods() {
        if (!initialized) {
            initialized = true;
            for (ModInitializer initializer : getEntrypoints("main", ModInitializer.class)) {
                initializer.onInitialize();
            }
        }
        checkMixins();
    }

    public static List<String> getModIds() {
        List<String> ids = new ArrayList<>();
        // Only mods with a fabric.mod.json on the class path are listed. Fabric Loader also lists
        // built-in ids such as minecraft and java.
        for (JsonObject mod : modJsons()) {
            ids.add(mod.get("id").getAsString());
        }
        return ids;
    }

    public static void checkMixins() {
        if (Agent.instrumentation == null && modJsons().stream().anyMatch(mod -> mod.has("mixins"))) {
            throw new IllegalStateException("Mods declare mixins but the loader agent is not running"
                    + " (add -javaagent:stubs-1.0.0.jar)");
        }
        List<String> failures;
        synchronized (Agent.failures) {
            failures = new ArrayList<>(Agent.failures);
        }
        if (!failures.isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply:\n  " + String.join("\n  ", failures));
        }
    }

    public static boolean isClassLoaded(String className) {
        if (Agent.instrumentation == null) {
            throw new IllegalStateException("The loader agent is not running (add -javaagent:stubs-1.0.0.jar)");
        }
        for (Class<?> loaded : Agent.instrumentation.getAllLoadedClasses()) {
            if (loaded.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Every fabric.mod.json on the class path, parsed once. */
    static synchronized List<JsonObject> modJsons() {
        if (modJsons == null) {
            List<JsonObject> mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
            modJsons = List.copyOf(mods);
        }
        return modJsons;
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className, true, ClassLoader.getSystemClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
