// Stand-in for Minecraft's BundleContents: the stacks in a bundle, with the vanilla weight limit of one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9276 {
    public static final class_9276 field_49289 = new class_9276(List.of());
    private final List<class_1799> items;

    public class_9276(List<class_1799> items) {
        this.items = List.copyOf(items);
    }

    public Iterable<class_1799> method_57421() {
        return items;
    }

    public class_1799 method_57422(int index) {
        return items.get(index);
    }

    public int method_57426() {
        return items.size();
    }

    public boolean method_57429() {
        return items.isEmpty();
    }

    /** Weight of one item of a stack: 1/64 for a normal item, 1/16 for a 16-stack, and so on. */
    static double weight(class_1799 stack) {
        return 1.0 / stack.method_7914();
    }

    public static class class_9277 {
        private final List<class_1799> items;

        public class_9277(class_9276 contents) {
            this.items = new ArrayList<>(contents.items);
        }

        private double totalWeight() {
            double total = 0;
            for (class_1799 stack : items) {
                total += class_9276.weight(stack) * stack.method_7947();
            }
            return total;
        }

        /** Moves as much of the stack in as fits, merging with an equal stack and putting it first. */
        public int method_57432(class_1799 stack) {
            if (stack.method_7960() || stack.method_7909() instanceof class_5537) {
                return 0;
            }
            int count = Math.min(stack.method_7947(), (int) Math.floor((1.0 - totalWeight()) / class_9276.weight(stack) + 1.0E-9));
            if (count <= 0) {
                return 0;
            }
            class_1799 added = stack.method_7972();
            added.method_7939(count);
            for (int i = 0; i < items.size(); i++) {
                class_1799 existing = items.get(i);
                if (class_1799.method_31577(existing, stack)) {
                    added.method_7939(existing.method_7947() + count);
                    items.remove(i);
                    break;
                }
            }
            items.add(0, added);
            stack.method_7934(count);
            return count;
        }

        public class_9276 method_57435() {
            return new class_9276(items);
        }
    }
}
