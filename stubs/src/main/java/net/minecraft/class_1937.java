// Stand-in for Minecraft's Level: a flat world (solid below y 64), its entities, the clock and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_4538 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    protected long gameTime;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_3414> sounds = new ArrayList<>();

    protected class_1937(boolean clientSide) {
        this.field_9236 = clientSide;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return gameTime;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        // A position never set reads as dirt below y 64 and air from 64 up, where Minecraft reads
        // its chunks.
        return (pos.method_10264() < 64 ? class_2246.field_10566 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Stores any state and always returns true; Minecraft can refuse one, as outside the build
        // height, and updates neighbours.
        blocks.put(pos, state);
        return true;
    }

    /** Air never obstructs; a solid block can't go where a mob (0.6 wide, 1.8 tall) of this level stands. */
    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        return state.method_26215() || entities.stream().noneMatch(e -> e instanceof class_1309
                && Math.abs(e.method_23317() - pos.method_10263() - 0.5) < 0.8 && Math.abs(e.method_23321() - pos.method_10260() - 0.5) < 0.8
                && e.method_23318() < pos.method_10264() + 1 && e.method_23318() + 1.8 > pos.method_10264());
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** Host side: entities in the level, and sounds played so far. */
    public List<class_1297> entities() {
        return entities;
    }

    public List<class_3414> sounds() {
        return sounds;
    }

    void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            entity.method_5773();
        }
    }
}
