/* Stand-in for the host (Minecraft 26.1.2 with Fabric): only what Chat Customizer calls, not the real class. */
package net.minecraft.client.input;

/** {@code button} 0 is the left button. */
public record MouseButtonEvent(double x, double y, int button) {
}
