/*
 * Reports the current loader target as the fixed string "fabric", with no runtime check.
 */
package architectury_inject_overhauledcombat_common_5358e73b518c48b4a87fd38547ce8c1d_46eb6ec13c541b5d347065bc030e17633994d728461cdd2a3d5f7f6125819580overhauledcombatcommon12devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
