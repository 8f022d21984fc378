// Stand-in for Minecraft's KeyMapping: a key and the presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int key;
    private int clickCount;

    public class_304(String name, int key) {
        this.key = key;
        ALL.add(this);
    }

    public boolean method_1417(int keyCode, int scanCode) {
        // Ignores the scan code, which Minecraft matches when the key code is unknown.
        return keyCode == key;
    }

    public boolean method_1436() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    static void click(int keyCode) {
        for (class_304 mapping : ALL) {
            if (mapping.key == keyCode) {
                mapping.clickCount++;
            }
        }
    }
}
