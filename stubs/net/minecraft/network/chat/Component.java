/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component implements FormattedText {
	/** The current language's texts by translation key, as the host loads them. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;

	private Component(String key) {
		this.key = key;
	}

	public static Component translatable(String key) {
		return new Component(key);
	}

	@Override
	public String getString() {
		return LANGUAGE.getOrDefault(key, key);
	}
}
