/*
 * Mixin on the chat screen that, when the config is enabled and moveInputWithChat is set, places
 * the text input just under the customized chat area and draws the input's backdrop around that
 * new position. The layout runs once after init and again at the start of every render extraction,
 * so config changes and resizes apply while the screen stays open. When the feature is off or the
 * input is null, both hooks leave vanilla behavior unchanged.
 */
package dev.x9x.chatcustomizer.common.mixin;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.config.ChatConfig;
import dev.x9x.chatcustomizer.common.layout.ChatLayout;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {
	@Shadow
	protected EditBox input;

	@Inject(method = "init", at = @At("RETURN"))
	private void chatcustomizer$layoutInputAfterInit(CallbackInfo ci) {
		this.chatcustomizer$applyInputLayout();
	}

	@Inject(method = "extractRenderState", at = @At("HEAD"))
	private void chatcustomizer$layoutInputEveryFrame(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickProgress, CallbackInfo ci) {
		this.chatcustomizer$applyInputLayout();
	}

	/**
	 * Replaces only the first fill call in extractRenderState; when moving is active the passed
	 * coordinates are ignored and a box 2 pixels larger than the input on every side is drawn
	 * instead, with the original color kept.
	 */
	@Redirect(
		method = "extractRenderState",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V", ordinal = 0)
	)
	private void chatcustomizer$moveInputBackground(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom, int color) {
		ChatConfig config = ChatCustomizer.config();
		if (!config.enabled() || !config.moveInputWithChat() || this.input == null) {
			graphics.fill(left, top, right, bottom, color);
			return;
		}

		graphics.fill(this.input.getX() - 2, this.input.getY() - 2, this.input.getRight() + 2, this.input.getBottom() + 2, color);
	}

	private void chatcustomizer$applyInputLayout() {
		ChatConfig config = ChatCustomizer.config();
		if (!config.enabled() || !config.moveInputWithChat() || this.input == null) {
			return;
		}

		// The double cast is needed because the mixin class is not a ChatScreen subtype at compile
		// time, although at runtime it is merged into ChatScreen.
		ChatScreen screen = (ChatScreen) (Object) this;
		ChatLayout.Bounds bounds = ChatLayout.bounds(config, screen.width, screen.height);
		// The input goes 4 pixels below the chat bounds but never lower than height - 14, so the
		// 12-pixel box keeps a 2-pixel gap at the bottom; e.g. height 240 and bounds.bottom 230
		// give min(226, 234) = 226.
		int inputY = Math.min(screen.height - 14, bounds.bottom() + 4);
		this.input.setRectangle(bounds.width(), 12, bounds.left(), inputY);
	}
}
