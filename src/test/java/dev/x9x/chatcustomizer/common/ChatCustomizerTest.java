/*
 * Checks ChatCustomizer's load and save round trip in a fresh temporary directory per test. Saved
 * values come back, out-of-range or unknown values are clamped or defaulted by normalize, and
 * unreadable JSON yields the defaults.
 */
package dev.x9x.chatcustomizer.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.x9x.chatcustomizer.common.config.BackgroundStyle;
import dev.x9x.chatcustomizer.common.config.ChatConfig;
import dev.x9x.chatcustomizer.common.config.ColorPreset;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatCustomizerTest {
	@TempDir
	Path configDir;

	@Test
	void savedSettingsComeBack() {
		// The directory is empty, so this loads defaults and sets the file path that save needs.
		ChatCustomizer.initialize(configDir);
		ChatConfig config = ChatCustomizer.config();
		config.enabled(true);
		config.width(250);
		config.anchorX(0.25);
		config.backgroundStyle(BackgroundStyle.OUTLINE);
		config.colorPreset(ColorPreset.FOREST);
		config.moveInputWithChat(false);
		ChatCustomizer.save();

		// Re-reading replaces the config instance, so loaded comes from the file, not from the
		// object edited above.
		ChatCustomizer.initialize(configDir);
		ChatConfig loaded = ChatCustomizer.config();
		assertEquals(true, loaded.enabled());
		assertEquals(250, loaded.width());
		assertEquals(0.25, loaded.anchorX());
		assertEquals(BackgroundStyle.OUTLINE, loaded.backgroundStyle());
		assertEquals(ColorPreset.FOREST, loaded.colorPreset());
		assertFalse(loaded.moveInputWithChat());
	}

	@Test
	void outOfRangeValuesAreClampedAndAMissingStyleDefaulted() throws Exception {
		// Width 5000, height 1, scale 9 and opacity 0 pass the range limits; SPARKLY is no
		// BackgroundStyle, so Gson leaves it null like the explicit null preset.
		Files.writeString(configDir.resolve("chatcustomizer.json"),
			"{\"width\": 5000, \"height\": 1, \"scale\": 9.0, \"anchorY\": -2.0, \"opacity\": 0.0,"
				+ " \"fadeDurationTicks\": 0, \"backgroundStyle\": \"SPARKLY\", \"colorPreset\": null}");
		ChatCustomizer.initialize(configDir);
		ChatConfig config = ChatCustomizer.config();
		assertEquals(600, config.width());
		assertEquals(45, config.height());
		assertEquals(1.75, config.scale());
		assertEquals(0.0, config.anchorY());
		assertEquals(0.1, config.opacity());
		assertEquals(5, config.fadeDurationTicks());
		assertEquals(BackgroundStyle.VANILLA, config.backgroundStyle());
		assertEquals(ColorPreset.VANILLA, config.colorPreset());
		// A key absent from the JSON keeps its field initializer, here 90.
		assertEquals(90, config.unfocusedHeight());
	}

	@Test
	void aBrokenFileGivesTheDefaults() throws Exception {
		// Malformed JSON makes Gson throw a JsonParseException subclass, so even the valid width
		// 250 is dropped.
		Files.writeString(configDir.resolve("chatcustomizer.json"), "{\"width\": 250, oops");
		ChatCustomizer.initialize(configDir);
		ChatConfig config = ChatCustomizer.config();
		assertFalse(config.enabled());
		assertEquals(320, config.width());
		assertEquals(1.0, config.anchorY());
	}
}
