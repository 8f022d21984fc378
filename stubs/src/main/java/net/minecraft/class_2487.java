// Stand-in for Minecraft's CompoundTag: named ints, floats, booleans and nested compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 tag) {
        values.put(key, tag);
        // Returns the tag just put, where Minecraft returns the one it replaced.
        return tag;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 tag ? tag : new class_2487();
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public float method_10583(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        // Only a boolean counts here; Minecraft reads any number as a byte, true when nonzero.
        return values.get(key) instanceof Boolean b && b;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 tag ? tag.method_10707() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
