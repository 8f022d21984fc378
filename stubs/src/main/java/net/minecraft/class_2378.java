// Stand-in for Minecraft's Registry.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    class_5321<? extends class_2378<T>> method_30517();

    class_6880<T> method_47983(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).register(id, value);
        return value;
    }
}
