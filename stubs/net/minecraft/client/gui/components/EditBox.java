/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client.gui.components;

public class EditBox {
	private int x;
	private int y;
	private int width;
	private int height;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	public void setRectangle(int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}
}
