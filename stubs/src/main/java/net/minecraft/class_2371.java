// Stand-in for Minecraft's NonNullList.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private class_2371(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        // Null is stored as the default here, where Minecraft's list throws.
        return list.set(index, value == null ? defaultValue : value);
    }

    @Override
    public void add(int index, E value) {
        // Null is accepted here; Minecraft rejects it.
        list.add(index, value);
    }

    @Override
    public int size() {
        return list.size();
    }
}
