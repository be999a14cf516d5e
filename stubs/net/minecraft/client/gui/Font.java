/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
	/** Every character of this stand-in is as wide as this. */
	public static final int CHARACTER_WIDTH = 6;

	public int width(String text) {
		return text.length() * CHARACTER_WIDTH;
	}

	public int width(FormattedText text) {
		return width(text.getString());
	}
}
