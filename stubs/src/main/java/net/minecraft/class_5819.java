// Stand-in for Minecraft's RandomSource.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    float method_43057();

    double method_43058();

    static class_5819 method_43047() {
        // Backed by java.util.Random, not Minecraft's own generator.
        Random random = new Random();
        return new class_5819() {
            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
