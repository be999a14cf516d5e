/*
 * Exercises ChatRenderHooks with the shared config set to non-default values. Each size, opacity,
 * spacing and timing hook must pass vanilla's value through while the custom mode is off and
 * return the setting once it is on. Other tests check which background styles keep the per-line
 * background, the fills drawn for the panel and outline on a 640 x 360 screen, and the text
 * recolouring. The setup edits the live object ChatCustomizer.config returns, which the hooks
 * read.
 */
package dev.x9x.chatcustomizer.common.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.config.BackgroundStyle;
import dev.x9x.chatcustomizer.common.config.ChatConfig;
import dev.x9x.chatcustomizer.common.config.ColorPreset;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatRenderHooksTest {
	/**
	 * Two unstyled characters, h at index 0 and i at index 1; the && stops early if the sink
	 * returns false.
	 */
	private static final FormattedCharSequence HELLO = sink -> sink.accept(0, Style.EMPTY, 'h') && sink.accept(1, Style.EMPTY, 'i');

	@TempDir
	Path configDir;
	private ChatConfig config;

	@BeforeEach
	void customSettings() {
		// Each test gets a fresh temporary directory, so initialize starts from defaults and
		// earlier edits are dropped.
		ChatCustomizer.initialize(configDir);
		config = ChatCustomizer.config();
		// Every value differs from vanilla's, so a pass-through cannot be mistaken for a custom
		// result.
		config.width(400);
		config.height(200);
		config.unfocusedHeight(60);
		config.scale(1.5);
		config.opacity(0.6);
		config.backgroundOpacity(0.3);
		config.lineSpacing(0.5);
		config.messageDurationTicks(300);
		// 300 / 30 = 10, the same ratio as vanilla's 200 / 20, so the fade multiplier stays 10 in
		// custom mode too.
		config.fadeDurationTicks(30);
		config.colorPreset(ColorPreset.SLATE);
		config.overrideTextColor(true);
	}

	@Test
	void hooksGiveTheVanillaValuesWithTheCustomModeOffAndTheSettingsWithItOn() {
		assertEquals(320, ChatRenderHooks.customWidth(320));
		assertEquals(180, ChatRenderHooks.customHeight(180, true));
		assertEquals(1.0, ChatRenderHooks.customScale(1.0));
		assertEquals(1.0F, ChatRenderHooks.customOpacity(1.0F));
		assertEquals(0.5F, ChatRenderHooks.customBackgroundOpacity(0.5F));
		assertEquals(0.0, ChatRenderHooks.customLineSpacing(0.0));
		assertEquals(200.0, ChatRenderHooks.customMessageDuration(200.0));
		assertEquals(10.0, ChatRenderHooks.customFadeMultiplier(10.0));
		assertEquals(0x80000000, ChatRenderHooks.tintVanillaBackground(0x80000000));
		// assertSame: with the custom mode off, tintText must return the very same object.
		assertSame(HELLO, ChatRenderHooks.tintText(HELLO));

		config.enabled(true);
		assertEquals(400, ChatRenderHooks.customWidth(320));
		assertEquals(200, ChatRenderHooks.customHeight(180, true));
		assertEquals(60, ChatRenderHooks.customHeight(90, false));
		assertEquals(1.5, ChatRenderHooks.customScale(1.0));
		assertEquals(0.6F, ChatRenderHooks.customOpacity(1.0F));
		assertEquals(0.3F, ChatRenderHooks.customBackgroundOpacity(0.5F));
		assertEquals(0.5, ChatRenderHooks.customLineSpacing(0.0));
		assertEquals(300.0, ChatRenderHooks.customMessageDuration(200.0));
		assertEquals(10.0, ChatRenderHooks.customFadeMultiplier(10.0));
		assertEquals(0x80000000 | ColorPreset.SLATE.backgroundRgb(), ChatRenderHooks.tintVanillaBackground(0x80000000));
	}

	@Test
	void onlyTheVanillaStyleKeepsTheBackgroundBehindEachLine() {
		config.enabled(true);
		for (BackgroundStyle style : BackgroundStyle.values()) {
			config.backgroundStyle(style);
			// Only VANILLA keeps the configured 0.3; every other style must bring the per-line
			// fill to 0.
			assertEquals(style == BackgroundStyle.VANILLA ? 0.3F : 0.0F, ChatRenderHooks.customBackgroundOpacity(0.5F), style.name());
			// Only VANILLA must put the preset's RGB into the line fill; other styles leave 0
			// unchanged.
			assertEquals(style == BackgroundStyle.VANILLA ? ColorPreset.SLATE.backgroundRgb() : 0, ChatRenderHooks.tintVanillaBackground(0) & 0xFFFFFF);
		}
	}

	@Test
	void customBackgroundIsARoundedPanelOrAFrameOrNothing() {
		config.enabled(true);
		config.width(320);
		config.height(180);
		// An opacity of 0.5 appears as alpha 0x80 in the expected colour below.
		config.backgroundOpacity(0.5);
		config.backgroundStyle(BackgroundStyle.PANEL);
		List<Fill> panel = draw(1.0F);
		int color = 0x80000000 | ColorPreset.SLATE.backgroundRgb();
		// The box is the default bounds, 4,140 to 324,320; the first two fills are that box inset
		// by 4 across and by 4 down, the cross of a rounded rectangle with the default radius 4.
		assertEquals(new Fill(8, 140, 320, 320, color), panel.get(0));
		assertEquals(new Fill(4, 144, 324, 316, color), panel.get(1));
		// The fourth fill from the end is the one-pixel top edge of the border, in the text colour
		// at alpha 0xAA.
		assertEquals(new Fill(4, 140, 324, 141, 0xAA000000 | ColorPreset.SLATE.textRgb()), panel.get(panel.size() - 4));

		config.backgroundStyle(BackgroundStyle.OUTLINE);
		List<Fill> frame = draw(1.0F);
		// An outline is four one-pixel edges and no fill.
		assertEquals(4, frame.size());
		assertEquals(new Fill(4, 140, 324, 141, 0x96000000 | ColorPreset.SLATE.textRgb()), frame.get(0));
		// The right edge spans y 141 to 319, leaving the top and bottom rows to the other edges.
		assertEquals(new Fill(323, 141, 324, 319, 0x96000000 | ColorPreset.SLATE.textRgb()), frame.get(3));

		// Visibility 0, as when the newest line has faded out, draws nothing even with the outline
		// style set.
		assertTrue(draw(0.0F).isEmpty());
		for (BackgroundStyle style : List.of(BackgroundStyle.VANILLA, BackgroundStyle.NONE)) {
			config.backgroundStyle(style);
			assertTrue(draw(1.0F).isEmpty(), style.name());
		}
	}

	@Test
	void tintTextRecoloursEveryCharacterAndKeepsTheText() {
		config.enabled(true);
		List<String> seen = new ArrayList<>();
		// Each recorded entry holds index, character and style colour; all must keep HELLO's
		// indices and characters and carry the preset's text colour.
		ChatRenderHooks.tintText(HELLO).accept((index, style, codePoint) -> seen.add(index + ":" + (char) codePoint + ":" + style.color()));
		assertEquals(List.of("0:h:" + ColorPreset.SLATE.textRgb(), "1:i:" + ColorPreset.SLATE.textRgb()), seen);
	}

	private static List<Fill> draw(float visibility) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(640, 360);
		ChatRenderHooks.drawCustomBackground(graphics, 640, 360, visibility);
		return graphics.fills;
	}
}
