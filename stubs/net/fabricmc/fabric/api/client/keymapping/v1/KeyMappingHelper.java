/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private static final List<KeyMapping> REGISTERED = new ArrayList<>();

	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		REGISTERED.add(mapping);
		return mapping;
	}

	/** The host's side of a key press: each registered mapping bound to that key counts one click. */
	public static void press(int keyCode) {
		REGISTERED.forEach(mapping -> mapping.click(keyCode));
	}
}
