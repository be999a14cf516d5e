/*
 * Drives the Fabric entry point end to end. After onInitializeClient, a J press followed by one
 * end-of-tick event must open ChatCustomizerScreen, and clicking Done must return to whichever
 * screen was open before.
 */
package dev.x9x.chatcustomizer.fabric;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.x9x.chatcustomizer.common.screen.ChatCustomizerScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ChatCustomizerFabricTest {
	@Test
	void pressingJOpensTheSettingsOverTheCurrentScreenAndDoneGoesBack() {
		Minecraft client = Minecraft.getInstance();
		// An anonymous subclass gives a distinct screen instance to compare against afterwards.
		Screen previous = new Screen(Component.translatable("menu.game")) {
		};
		client.setScreen(previous);
		new ChatCustomizerFabric().onInitializeClient();

		KeyMappingHelper.press(GLFW.GLFW_KEY_J);
		// Firing the end-of-tick event lets the registered listeners react to the recorded key
		// press.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		assertInstanceOf(ChatCustomizerScreen.class, client.screen);

		// The point 560, 333 falls on Done, whose row spans y 314 to 339 on this 640 x 360 screen.
		client.screen.mouseClicked(new MouseButtonEvent(560, 333, 0), false);
		assertSame(previous, client.screen);
	}
}
