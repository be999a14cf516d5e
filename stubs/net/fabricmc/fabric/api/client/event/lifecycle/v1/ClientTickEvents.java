/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
		for (EndTick listener : listeners) {
			listener.onEndTick(client);
		}
	});

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(Minecraft client);
	}
}
