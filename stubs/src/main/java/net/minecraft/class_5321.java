// Stand-in for Minecraft's ResourceKey: a registry name and a location.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 location) {
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registryName) {
        return new class_5321<>(class_2960.method_60656("root"), registryName);
    }
}
