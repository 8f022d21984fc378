// Stand-in for Fabric Loader: the Java agent that boots the real Mixin library and applies the mods' mixins.
package net.fabricmc.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.EnvType;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    static volatile Instrumentation instrumentation;
    static final List<String> failures = Collections.synchronizedList(new ArrayList<>());

    private static final String[] SKIPPED_PREFIXES = {
        "org.spongepowered.", "org.objectweb.asm.", "com.google.common.", "com.google.gson.", "org.slf4j.",
        "java.", "javax.", "jdk.", "sun.", "org.junit.", "org.apache.maven.", "net.fabricmc.loader."
    };

    private Agent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        instrumentation = inst;
        System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        MixinBootstrap.init();
        boolean client = Loader.getEnvironment() == EnvType.CLIENT;
        MixinEnvironment.getDefaultEnvironment()
                .setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        for (JsonObject mod : Loader.modJsons()) {
            if (!mod.has("mixins")) {
                continue;
            }
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                // Each mixins entry is read as a string here. Fabric Loader also accepts an object
                // that names the config and the side it applies to, and such an entry would throw
                // here.
                Mixins.addConfiguration(entry.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStandIn.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (internalName == null || loader != ClassLoader.getSystemClassLoader()) {
                    return null;
                }
                String name = internalName.replace('/', '.');
                for (String prefix : SKIPPED_PREFIXES) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    // The JVM would drop this silently and load the class untransformed.
                    System.err.println("[Fabric Loader stand-in] Mixin failed on " + name + ":");
                    t.printStackTrace(System.err);
                    Throwable cause = t;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(name + ": " + (cause == t ? t : t + ", caused by " + cause));
                    return null;
                }
            }
        });
    }
}
