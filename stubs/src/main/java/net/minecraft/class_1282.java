// Stand-in for Minecraft's DamageSource: who dealt the damage, if anyone.
package net.minecraft;

public class class_1282 {
    private final class_1297 directEntity;

    public class_1282(class_1297 directEntity) {
        this.directEntity = directEntity;
    }

    public class_1297 method_5526() {
        return directEntity;
    }
}
