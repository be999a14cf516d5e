/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
	/** The GUI-scaled window size of this stand-in. */
	public static final int GUI_WIDTH = 640;
	public static final int GUI_HEIGHT = 360;
	private static final Minecraft INSTANCE = new Minecraft();

	public Screen screen;
	public ClientLevel level;
	public final Gui gui = new Gui();
	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/**
	 * Null just clears here; without a level the real game shows the title screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(GUI_WIDTH, GUI_HEIGHT);
		}
	}
}
