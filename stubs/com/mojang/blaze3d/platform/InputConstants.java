/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package com.mojang.blaze3d.platform;

public final class InputConstants {
	/**
	 * Only KEYSYM in this stub; Minecraft's Type also has SCANCODE and MOUSE.
	 */
	public enum Type {
		KEYSYM
	}
}
