/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Only the key code is kept, unlike the real class.
 */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("run", "config").toAbsolutePath();
	}
}
