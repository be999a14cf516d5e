/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.network.chat;

/** {@code color} is 0xRRGGBB, or null for the default colour. */
public record Style(Integer color) {
	public static final Style EMPTY = new Style(null);

	public Style withColor(int rgb) {
		return new Style(rgb);
	}
}
