// Stand-in for Minecraft's Font: nothing is drawn here, so it holds nothing.
package net.minecraft.client.gui;

/**
 * Empty, unlike Minecraft's Font, which measures and draws glyphs.
 */
public class Font {
}
