/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2f;

/** The real chat draws and wraps the messages; this stand-in only counts how often it is asked to re-wrap. */
public class ChatComponent {
	private int rescaleCount;

	public void rescaleChat() {
		rescaleCount++;
	}

	public int rescaleCount() {
		return rescaleCount;
	}

	public enum DisplayMode {
		BACKGROUND(false),
		FOREGROUND(true),
		FOREGROUND_RESTRICTED(true);

		public final boolean foreground;

		DisplayMode(boolean foreground) {
			this.foreground = foreground;
		}
	}

	public interface ChatGraphicsAccess {
		void updatePose(Consumer<Matrix3x2f> poseUpdate);

		void fill(int x0, int y0, int x1, int y1, int argb);

		boolean handleMessage(int textTop, float opacity, FormattedCharSequence line);
	}
}
