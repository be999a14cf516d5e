package dev.x9x.chatcustomizer.common.config;

import java.util.Locale;

public enum BackgroundStyle {
	/** The game's own background behind each line. */
	VANILLA,
	/** One rounded panel behind the whole chat. */
	PANEL,
	/** A frame around the chat only. */
	OUTLINE,
	NONE;

	/**
	 * Cycles in declaration order, so NONE wraps back to VANILLA.
	 */
	public BackgroundStyle next() {
		return values()[(ordinal() + 1) % values().length];
	}

	public String translationKey() {
		return "screen.chatcustomizer.background." + name().toLowerCase(Locale.ROOT);
	}
}
