// Stand-in for Minecraft's ClientLevel: its clock follows the server's.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
