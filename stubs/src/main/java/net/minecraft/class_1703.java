// Stand-in for Minecraft's AbstractContainerMenu: slots and the stack carried on the cursor.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private class_1799 carried = class_1799.field_8037;

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return carried;
    }

    public void method_34254(class_1799 stack) {
        this.carried = stack;
    }

    /** The client copy is refreshed every tick by the game, so there is nothing to send here. */
    public void method_7623() {
    }
}
