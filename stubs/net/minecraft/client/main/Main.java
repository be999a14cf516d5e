/* Stand-in for the host (Minecraft 26.1.2 with Fabric): the example start. It does the loader's part (reads the
 * mod's client entrypoint and language file, starts the mod) and then plays the game's input from standard input.
 * It applies no mixins: the real loader does that in the game. */
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class Main {
	private static final Gson GSON = new Gson();

	/**
	 * The arguments are ignored, unlike the game's own Main, which reads its launch options from
	 * them. Commands come one per line from standard input instead. A line of fewer than three
	 * words reuses the last mouse position.
	 */
	public static void main(String[] args) throws Exception {
		JsonObject mod = readJson("fabric.mod.json", JsonObject.class);
		String modId = mod.get("id").getAsString();
		Map<String, String> language = readJson("assets/" + modId + "/lang/en_us.json", Map.class);
		Component.LANGUAGE.putAll(language);
		String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
		((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();

		Minecraft client = Minecraft.getInstance();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int mouseX = 0;
		int mouseY = 0;
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			int x = words.length > 2 ? Integer.parseInt(words[1]) : mouseX;
			int y = words.length > 2 ? Integer.parseInt(words[2]) : mouseY;
			MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
			if (client.screen == null && !words[0].equals("key") && !words[0].equals("tick")) {
				System.out.println("no screen is open");
				continue;
			}
			switch (words[0]) {
				// GLFW's key codes for letters and digits are their ASCII codes.
				case "key" -> KeyMappingHelper.press(words[1].toUpperCase().charAt(0));
				case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
				case "click" -> client.screen.mouseClicked(event, false);
				case "drag" -> client.screen.mouseDragged(event, x - mouseX, y - mouseY);
				case "release" -> client.screen.mouseReleased(event);
				case "render" -> {
					GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
					client.screen.extractRenderState(graphics, x, y, 0.0F);
					graphics.texts.forEach(text -> System.out.printf("  %4d %4d  %s%n", text.x(), text.y(), text.text()));
				}
				default -> System.out.println("unknown command: " + words[0]);
			}
			mouseX = x;
			mouseY = y;
			System.out.println("screen: " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName()));
		}

		Path settings = FabricLoader.getInstance().getConfigDir().resolve("chatcustomizer.json");
		System.out.println(Files.exists(settings) ? settings + "\n" + Files.readString(settings) : "no settings saved");
	}

	private static <T> T readJson(String resource, Class<T> type) throws Exception {
		try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, type);
		}
	}
}
