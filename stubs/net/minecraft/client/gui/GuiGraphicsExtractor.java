/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Records one frame: each fill as given, each text at its place on the screen (after the pose). */
public class GuiGraphicsExtractor {
	public final List<Fill> fills = new ArrayList<>();
	public final List<Text> texts = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void fill(int x0, int y0, int x1, int y1, int argb) {
		fills.add(new Fill(x0, y0, x1, y1, argb));
	}

	/**
	 * Font and shadow are ignored here.
	 */
	public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
		Vector2f position = pose.transformPosition(x, y, new Vector2f());
		texts.add(new Text(text, Math.round(position.x), Math.round(position.y), argb));
	}

	public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
		text(font, text.getString(), x, y, argb, shadow);
	}

	public void centeredText(Font font, Component text, int centerX, int y, int argb) {
		text(font, text, centerX - font.width(text) / 2, y, argb, false);
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public record Fill(int x0, int y0, int x1, int y1, int argb) {
	}

	public record Text(String text, int x, int y, int argb) {
	}
}
