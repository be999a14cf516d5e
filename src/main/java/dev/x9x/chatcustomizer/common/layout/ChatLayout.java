package dev.x9x.chatcustomizer.common.layout;

import dev.x9x.chatcustomizer.common.config.ChatConfig;

import net.minecraft.util.Mth;

/** Where the chat's box stands on a screen: the anchors place it between the margins. */
public final class ChatLayout {
	public static final int MARGIN = 4;
	/** Kept free below the chat for the input box, as in vanilla. */
	public static final int BOTTOM_MARGIN = 40;

	private ChatLayout() {
	}

	public static Bounds bounds(ChatConfig config, int screenWidth, int screenHeight) {
		// This is 0 once the box is as wide as the screen less both margins, which pins it at
		// MARGIN. For example, 640 - 320 - 8 = 312.
		int horizontalTravel = Math.max(0, screenWidth - config.width() - MARGIN * 2);
		// With the defaults on 640 x 360 this is 360 - 180 - 4 - 40 = 136, so anchorY 1 gives top
		// 140.
		int verticalTravel = Math.max(0, screenHeight - config.height() - MARGIN - BOTTOM_MARGIN);
		int left = MARGIN + (int) Math.round(config.anchorX() * horizontalTravel);
		int top = MARGIN + (int) Math.round(config.anchorY() * verticalTravel);
		return new Bounds(left, top, config.width(), config.height());
	}

	/** The anchor that puts the box's edge at {@code position}: 0 with no room to travel. */
	public static double anchorFromPosition(int position, int margin, int travel) {
		if (travel <= 0) {
			return 0.0;
		}
		// Clamped, so a drag past either end stays at 0 or 1.
		return Mth.clamp((position - margin) / (double) travel, 0.0, 1.0);
	}

	public record Bounds(int left, int top, int width, int height) {
		public int bottom() {
			return top + height;
		}
	}
}
