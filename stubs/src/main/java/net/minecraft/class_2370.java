// Stand-in for Minecraft's MappedRegistry: values by id, in registration order, with one holder each.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<T, class_6880<T>> holders = new IdentityHashMap<>();

    public class_2370(String name) {
        this.key = class_5321.method_29180(class_2960.method_60656(name));
    }

    void register(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        }
        byId.put(id, value);
        ids.put(value, id);
        // This stub gives a direct holder, but Minecraft's registry gives registered values
        // reference holders.
        holders.put(value, class_6880.method_40223(value));
    }

    @Override
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    @Override
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880<T> holder = holders.get(value);
        return holder != null ? holder : class_6880.method_40223(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
