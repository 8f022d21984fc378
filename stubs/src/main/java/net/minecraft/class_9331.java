// Stand-in for Minecraft's DataComponentType: a key for a component value on a stack.
package net.minecraft;

public final class class_9331<T> {
    class_9331() {
    }
}
