// Stand-in for Minecraft's CollisionContext: the entity a placement is checked for.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16195(class_1297 entity) {
        return new class_3726() {
        };
    }
}
