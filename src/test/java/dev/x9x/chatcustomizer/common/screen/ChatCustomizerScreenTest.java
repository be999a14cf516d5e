package dev.x9x.chatcustomizer.common.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.config.ChatConfig;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The stand-in's screen is 640 x 360: the panel's tabs sit at y 61, its rows from y 98 every 39 px,
// Reset and Done at y 314 to 339, and the default chat preview covers x 4 to 324, y 140 to 320.
class ChatCustomizerScreenTest {
	private final Minecraft client = Minecraft.getInstance();

	@TempDir
	Path configDir;

	@BeforeEach
	void openScreen() {
		// Each test gets fresh defaults in its own folder, so Done saves there.
		ChatCustomizer.initialize(configDir);
		client.setScreen(new ChatCustomizerScreen(null));
	}

	@Test
	void mouseEditsAreSavedWhenDone() {
		// Moving the chat must call rescaleChat, and the game's chat here counts those calls.
		int rescales = client.gui.getChat().rescaleCount();
		assertTrue(click(560, 70));
		assertTrue(click(400, 260));
		assertTrue(click(380, 150));
		assertTrue(client.screen.mouseDragged(new MouseButtonEvent(700, 150, 0), 320, 0));
		assertTrue(client.screen.mouseReleased(new MouseButtonEvent(700, 150, 0)));
		assertTrue(click(100, 200));
		// The drag moves the preview by (100, -50), from left 4 and top 140 to 104 and 90. That
		// gives the anchors 100/312 and 86/136 asserted below.
		assertTrue(client.screen.mouseDragged(new MouseButtonEvent(200, 150, 0), 100, -50));
		assertTrue(client.screen.mouseReleased(new MouseButtonEvent(200, 150, 0)));
		assertTrue(client.gui.getChat().rescaleCount() > rescales);
		// Nothing at this spot takes the click, so false comes back.
		assertFalse(click(340, 5));
		// Done saves and closes to the null parent.
		assertTrue(click(560, 333));
		assertNull(client.screen);

		ChatCustomizer.initialize(configDir);
		ChatConfig saved = ChatCustomizer.config();
		assertTrue(saved.enabled());
		assertTrue(saved.overrideTextColor());
		assertEquals(600, saved.messageDurationTicks());
		assertEquals(100.0 / 312, saved.anchorX(), 1e-9);
		assertEquals(86.0 / 136, saved.anchorY(), 1e-9);
	}

	@Test
	void resetPutsTheDefaultsBack() {
		assertTrue(click(560, 70));
		assertTrue(click(400, 100));
		assertTrue(ChatCustomizer.config().enabled());
		// The Layout tab's sixth row reaches into the buttons' upper part; Reset there still wins.
		assertTrue(click(400, 70));
		assertTrue(click(400, 318));
		assertFalse(ChatCustomizer.config().enabled());
		assertEquals(200, ChatCustomizer.config().messageDurationTicks());
	}

	private boolean click(int x, int y) {
		return client.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
	}
}
