/*
 * Fabric client entry point. It sets up the shared mod state with Fabric's config directory, then
 * registers a settings key (default J) in its own controls category. At the end of each client
 * tick it opens the settings screen for each queued press, passing the current screen as the
 * parent.
 */
package dev.x9x.chatcustomizer.fabric;

import com.mojang.blaze3d.platform.InputConstants;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.screen.ChatCustomizerScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class ChatCustomizerFabric implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ChatCustomizer.initialize(FabricLoader.getInstance().getConfigDir());

		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("chatcustomizer", "controls"));
		KeyMapping openSettings = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.chatcustomizer.open",
			InputConstants.Type.KEYSYM,
			GLFW.GLFW_KEY_J,
			category
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops until consumeClick reports no queued presses, so presses made during a tick
			// are not carried over to later ticks.
			while (openSettings.consumeClick()) {
				client.setScreen(new ChatCustomizerScreen(client.screen));
			}
		});

		ChatCustomizer.LOGGER.info("Chat Customizer initialized on Fabric");
	}
}
