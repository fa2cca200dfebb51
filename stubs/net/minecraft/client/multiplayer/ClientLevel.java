// Stand-in for Minecraft: the world the player is in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
