/*
 * Checks ChatLayout.bounds against worked numbers, and that anchorFromPosition turns a box edge
 * back into its anchor, including clamping and a screen with no room to move.
 */
package dev.x9x.chatcustomizer.common.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.x9x.chatcustomizer.common.config.ChatConfig;

import org.junit.jupiter.api.Test;

class ChatLayoutTest {
	@Test
	void defaultAnchorsPutTheChatWhereVanillaDoes() {
		ChatLayout.Bounds bounds = ChatLayout.bounds(new ChatConfig(), 640, 360);
		// Horizontal: 4 + round(0 * 312) = 4; vertical travel is 360 - 180 - 44 = 136, so top = 4
		// + 136 = 140.
		assertEquals(new ChatLayout.Bounds(4, 140, 320, 180), bounds);
		assertEquals(320, bounds.bottom());
	}

	@Test
	void boundsAndAnchorFromPositionAgreeBothWays() {
		ChatConfig config = new ChatConfig();
		config.anchorX(0.5);
		config.anchorY(0.25);
		ChatLayout.Bounds bounds = ChatLayout.bounds(config, 640, 360);
		// 4 + round(0.5 * 312) = 160.
		assertEquals(160, bounds.left());
		// 4 + round(0.25 * 136) = 4 + 34 = 38.
		assertEquals(38, bounds.top());
		assertEquals(0.5, ChatLayout.anchorFromPosition(bounds.left(), 4, 640 - 320 - 8));
		assertEquals(0.25, ChatLayout.anchorFromPosition(bounds.top(), 4, 360 - 180 - 44));
		assertEquals(1.0, ChatLayout.anchorFromPosition(900, 4, 312));
		assertEquals(0.0, ChatLayout.anchorFromPosition(-50, 4, 312));
	}

	@Test
	void aChatAsWideAsTheScreenStaysAtTheMargin() {
		ChatConfig config = new ChatConfig();
		config.width(600);
		config.anchorX(1.0);
		// Travel is max(0, 600 - 600 - 8) = 0, so an anchor of 1.0 still lands on the margin.
		assertEquals(4, ChatLayout.bounds(config, 600, 360).left());
		assertEquals(0.0, ChatLayout.anchorFromPosition(200, 4, 0));
	}
}
