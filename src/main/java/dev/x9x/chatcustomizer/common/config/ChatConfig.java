/*
 * Holds every chat setting as a plain field with a getter and a same-named setter, and Gson maps
 * JSON keys straight onto the field names. The setters store values as given and only normalize
 * clamps them, so a value set in code can stay out of range until the next load. The two enum
 * choices are the only fields normalize repairs from null, which Gson produces for a JSON null or
 * for a constant name the enum does not have.
 */
package dev.x9x.chatcustomizer.common.config;

import net.minecraft.util.Mth;

/** The player's chat settings. The defaults give the vanilla chat; Gson reads and writes the fields. */
public final class ChatConfig {
	/**
	 * Off by default, so the vanilla chat is untouched until the player turns the custom mode on.
	 */
	private boolean enabled = false;
	private int width = 320;
	private int height = 180;
	/**
	 * Height used while the chat is not focused; ChatComponentMixin chooses between this and
	 * height through isChatFocused.
	 */
	private int unfocusedHeight = 90;
	private double scale = 1.0;
	/**
	 * Fractions of the free travel: 0 puts the box at the left or top margin and 1 at the right or
	 * bottom, so 0 and 1 give vanilla's bottom-left place.
	 */
	private double anchorX = 0.0;
	private double anchorY = 1.0;
	/**
	 * Text opacity; normalize keeps it at 0.1 or more.
	 */
	private double opacity = 1.0;
	private double backgroundOpacity = 0.5;
	private double lineSpacing = 0.0;
	private int cornerRadius = 4;
	/**
	 * Lifetime of a message in ticks; 200 is the literal AlphaCalculatorMixin replaces, so the
	 * default leaves it as it was.
	 */
	private int messageDurationTicks = 200;
	/**
	 * Fade length in ticks; the defaults 200 and 20 give a lifetime-to-fade ratio of 10, the other
	 * literal AlphaCalculatorMixin replaces.
	 */
	private int fadeDurationTicks = 20;
	private BackgroundStyle backgroundStyle = BackgroundStyle.VANILLA;
	private ColorPreset colorPreset = ColorPreset.VANILLA;
	/**
	 * When set, tintText gives each character the preset's text colour, as ChatRenderHooksTest
	 * expects.
	 */
	private boolean overrideTextColor = false;
	private boolean moveInputWithChat = true;

	/** Brings each value into its slider's range and puts the default in place of a missing choice. */
	public void normalize() {
		// Mth.clamp takes value, minimum, maximum: a stored width of 5000 becomes 600 and 50
		// becomes 120.
		width = Mth.clamp(width, 120, 600);
		height = Mth.clamp(height, 45, 360);
		// Same range as height, so the unfocused height is not held below the focused one.
		unfocusedHeight = Mth.clamp(unfocusedHeight, 45, 360);
		scale = Mth.clamp(scale, 0.5, 1.75);
		anchorX = Mth.clamp(anchorX, 0.0, 1.0);
		anchorY = Mth.clamp(anchorY, 0.0, 1.0);
		// A stored 0.0 becomes 0.1.
		opacity = Mth.clamp(opacity, 0.1, 1.0);
		backgroundOpacity = Mth.clamp(backgroundOpacity, 0.0, 1.0);
		lineSpacing = Mth.clamp(lineSpacing, 0.0, 1.0);
		cornerRadius = Mth.clamp(cornerRadius, 0, 12);
		messageDurationTicks = Mth.clamp(messageDurationTicks, 40, 600);
		// A stored 0 becomes 5, so the fade lasts at least 5 ticks.
		fadeDurationTicks = Mth.clamp(fadeDurationTicks, 5, 100);
		// Gson leaves this null for a JSON null or an unknown name such as SPARKLY.
		if (backgroundStyle == null) {
			backgroundStyle = BackgroundStyle.VANILLA;
		}
		if (colorPreset == null) {
			colorPreset = ColorPreset.VANILLA;
		}
	}

	public boolean enabled() {
		return enabled;
	}

	public void enabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int width() {
		return width;
	}

	public void width(int width) {
		this.width = width;
	}

	public int height() {
		return height;
	}

	public void height(int height) {
		this.height = height;
	}

	public int unfocusedHeight() {
		return unfocusedHeight;
	}

	public void unfocusedHeight(int unfocusedHeight) {
		this.unfocusedHeight = unfocusedHeight;
	}

	public double scale() {
		return scale;
	}

	public void scale(double scale) {
		this.scale = scale;
	}

	public double anchorX() {
		return anchorX;
	}

	public void anchorX(double anchorX) {
		this.anchorX = anchorX;
	}

	public double anchorY() {
		return anchorY;
	}

	public void anchorY(double anchorY) {
		this.anchorY = anchorY;
	}

	public double opacity() {
		return opacity;
	}

	public void opacity(double opacity) {
		this.opacity = opacity;
	}

	public double backgroundOpacity() {
		return backgroundOpacity;
	}

	public void backgroundOpacity(double backgroundOpacity) {
		this.backgroundOpacity = backgroundOpacity;
	}

	public double lineSpacing() {
		return lineSpacing;
	}

	public void lineSpacing(double lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public int cornerRadius() {
		return cornerRadius;
	}

	public void cornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public int messageDurationTicks() {
		return messageDurationTicks;
	}

	public void messageDurationTicks(int messageDurationTicks) {
		this.messageDurationTicks = messageDurationTicks;
	}

	public int fadeDurationTicks() {
		return fadeDurationTicks;
	}

	public void fadeDurationTicks(int fadeDurationTicks) {
		this.fadeDurationTicks = fadeDurationTicks;
	}

	public BackgroundStyle backgroundStyle() {
		return backgroundStyle;
	}

	public void backgroundStyle(BackgroundStyle backgroundStyle) {
		this.backgroundStyle = backgroundStyle;
	}

	public ColorPreset colorPreset() {
		return colorPreset;
	}

	public void colorPreset(ColorPreset colorPreset) {
		this.colorPreset = colorPreset;
	}

	public boolean overrideTextColor() {
		return overrideTextColor;
	}

	public void overrideTextColor(boolean overrideTextColor) {
		this.overrideTextColor = overrideTextColor;
	}

	public boolean moveInputWithChat() {
		return moveInputWithChat;
	}

	public void moveInputWithChat(boolean moveInputWithChat) {
		this.moveInputWithChat = moveInputWithChat;
	}
}
