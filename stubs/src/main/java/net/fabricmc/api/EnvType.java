// Stand-in for Fabric Loader: net.fabricmc.api.EnvType, the physical side the game runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
