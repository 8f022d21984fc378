// Stand-in for Minecraft's ContainerEventHandler.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();
}
