/*
 * Keeps one shared ChatConfig in static state that every caller reads and edits directly.
 * initialize resolves the settings file under the given directory, reads it with Gson and
 * normalizes the result. config hands out that live object, and save writes it back as
 * pretty-printed JSON, so initialize must run before save to set the file path. reset puts the
 * defaults in place, saves them and has the chat re-wrap.
 */
package dev.x9x.chatcustomizer.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.x9x.chatcustomizer.common.config.ChatConfig;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Holds the player's settings and keeps them in {@code chatcustomizer.json}. */
public final class ChatCustomizer {
	public static final Logger LOGGER = LoggerFactory.getLogger("chatcustomizer");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Starts as defaults so config() returns a usable object before initialize runs; initialize
	 * and reset replace the instance, so a reference taken earlier keeps pointing at the old one.
	 */
	private static ChatConfig config = new ChatConfig();
	/**
	 * Stays null until initialize sets it, and save needs it.
	 */
	private static Path configFile;

	private ChatCustomizer() {
	}

	public static void initialize(Path configDir) {
		configFile = configDir.resolve("chatcustomizer.json");
		try (Reader reader = Files.newBufferedReader(configFile)) {
			ChatConfig loaded = GSON.fromJson(reader, ChatConfig.class);
			// Gson gives null for an empty file, so an empty file also yields the defaults.
			config = loaded != null ? loaded : new ChatConfig();
		} catch (IOException | JsonParseException exception) {
			LOGGER.warn("Could not read {}, keeping the default settings: {}", configFile, exception.toString());
			config = new ChatConfig();
		}
		// Runs on every path, so stored values are clamped into range and null choices replaced; a
		// saved width of 5000 comes back as 600.
		config.normalize();
	}

	public static ChatConfig config() {
		return config;
	}

	public static void save() {
		try {
			// Creating the directory first lets the first save succeed when the folder does not
			// exist yet.
			Files.createDirectories(configFile.getParent());
			Files.writeString(configFile, GSON.toJson(config));
		} catch (IOException exception) {
			LOGGER.error("Could not save {}", configFile, exception);
		}
	}

	public static void reset() {
		config = new ChatConfig();
		save();
		rescaleChat();
	}

	/** Has the game re-wrap its chat to the current width and scale. */
	public static void rescaleChat() {
		Minecraft client = Minecraft.getInstance();
		// When gui is null nothing is re-wrapped.
		if (client.gui != null) {
			client.gui.getChat().rescaleChat();
		}
	}
}
