/*
 * Fixed pairs of background and text colours as 24-bit RGB with no alpha, which callers add
 * themselves, and next steps through them in declaration order, wrapping at the end.
 */
package dev.x9x.chatcustomizer.common.config;

import java.util.Locale;

public enum ColorPreset {
	VANILLA(0x000000, 0xFFFFFF),
	SLATE(0x1E2A38, 0xDCE6F0),
	FOREST(0x12281A, 0xCDEFD2),
	AMBER(0x2B1D0E, 0xFFD9A0),
	ROSE(0x2E1420, 0xFFD1E0);

	private final int backgroundRgb;
	private final int textRgb;

	ColorPreset(int backgroundRgb, int textRgb) {
		this.backgroundRgb = backgroundRgb;
		this.textRgb = textRgb;
	}

	public int backgroundRgb() {
		return backgroundRgb;
	}

	public int textRgb() {
		return textRgb;
	}

	public ColorPreset next() {
		// ROSE.next() gives VANILLA: index 4 + 1 wraps modulo 5 to 0.
		return values()[(ordinal() + 1) % values().length];
	}

	public String translationKey() {
		// FOREST gives screen.chatcustomizer.color.forest; Locale.ROOT keeps the lowercasing
		// independent of the system language.
		return "screen.chatcustomizer.color." + name().toLowerCase(Locale.ROOT);
	}
}
