// Stand-in for Minecraft's SoundEvents: the sounds the code and the stand-in play.
package net.minecraft;

/**
 * Only five of Minecraft's many sound events are defined here.
 */
public final class class_3417 {
    public static final class_3414 field_20614 = sound("entity.generic.eat");
    public static final class_3414 field_19149 = sound("entity.player.burp");
    public static final class_3414 field_15115 = sound("entity.snowball.throw");
    public static final class_3414 field_14574 = sound("block.gravel.place");
    public static final class_3414 field_14786 = sound("block.stone.place");

    private class_3417() {
    }

    private static class_3414 sound(String name) {
        return new class_3414(class_2960.method_60656(name));
    }
}
