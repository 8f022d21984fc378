// Stand-in for Minecraft's DataComponents: the components the code reads and writes.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
    public static final class_9331<Integer> field_50071 = new class_9331<>();
    public static final class_9331<class_9285> field_49636 = new class_9331<>();
    public static final class_9331<class_4174> field_50075 = new class_9331<>();
    public static final class_9331<class_9276> field_49650 = new class_9331<>();

    private class_9334() {
    }
}
