// Stand-in for Minecraft's ServerLevel: ticks the clock and records the particles it sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<class_2394> particles = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(particle);
        }
        // Returns the particle count; Minecraft returns how many players were sent them.
        return count;
    }

    public List<class_2394> particles() {
        return particles;
    }

    public void tick() {
        gameTime++;
        tickEntities();
    }
}
