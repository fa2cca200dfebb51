// Stand-in for Minecraft: the text font handed to widgets.
package net.minecraft.client.gui;

public class Font {
}
