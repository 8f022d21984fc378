// Stand-in for Minecraft's LevelReader: what a block state reads its surroundings from.
package net.minecraft;

public interface class_4538 {
}
