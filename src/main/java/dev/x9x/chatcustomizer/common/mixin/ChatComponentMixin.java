/*
 * Hooks the vanilla chat component so its width, height, scale, opacities and line spacing come
 * from ChatRenderHooks, and tints each line's background fill. At the head of the outer draw
 * method it stores the GUI width and draws the custom background. The pose redirect inside the
 * inner draw method then reads that stored width to place the box, so the two depend on running in
 * that order each frame. Moving the pose shifts the whole chat, and the newest line's fade decides
 * how visible the custom background is outside the foreground mode.
 */
package dev.x9x.chatcustomizer.common.mixin;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.config.ChatConfig;
import dev.x9x.chatcustomizer.common.layout.ChatLayout;
import dev.x9x.chatcustomizer.common.render.ChatRenderHooks;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.util.Mth;

import org.joml.Matrix3x2f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin {
	/**
	 * Inner draw method taking the graphics access, screen height, ticks and display mode;
	 * placeChat receives these same arguments after the redirected call's own.
	 */
	private static final String DRAW_LINES = "extractRenderState(Lnet/minecraft/client/gui/components/ChatComponent$ChatGraphicsAccess;IILnet/minecraft/client/gui/components/ChatComponent$DisplayMode;)V";

	@Shadow
	@Final
	private List<GuiMessage.Line> trimmedMessages;

	@Unique
	private int chatcustomizer$screenWidth;

	@Shadow
	public abstract boolean isChatFocused();

	@Inject(method = "getWidth()I", at = @At("RETURN"), cancellable = true)
	private void chatcustomizer$width(CallbackInfoReturnable<Integer> cir) {
		// The hook gets vanilla's width and, per the tests, returns it unchanged while the custom
		// mode is off.
		cir.setReturnValue(ChatRenderHooks.customWidth(cir.getReturnValueI()));
	}

	@Inject(method = "getHeight()I", at = @At("RETURN"), cancellable = true)
	private void chatcustomizer$height(CallbackInfoReturnable<Integer> cir) {
		// Focus decides between the height and unfocusedHeight settings.
		cir.setReturnValue(ChatRenderHooks.customHeight(cir.getReturnValueI(), this.isChatFocused()));
	}

	@Inject(method = "getScale()D", at = @At("RETURN"), cancellable = true)
	private void chatcustomizer$scale(CallbackInfoReturnable<Double> cir) {
		cir.setReturnValue(ChatRenderHooks.customScale(cir.getReturnValueD()));
	}

	/**
	 * STORE rewrites the local each time it is assigned, before the drawing code reads it.
	 */
	@ModifyVariable(method = DRAW_LINES, at = @At("STORE"), name = "textOpacity")
	private float chatcustomizer$textOpacity(float vanilla) {
		return ChatRenderHooks.customOpacity(vanilla);
	}

	@ModifyVariable(method = DRAW_LINES, at = @At("STORE"), name = "backgroundOpacity")
	private float chatcustomizer$backgroundOpacity(float vanilla) {
		return ChatRenderHooks.customBackgroundOpacity(vanilla);
	}

	@ModifyVariable(method = DRAW_LINES, at = @At("STORE"), name = "chatLineSpacing")
	private double chatcustomizer$lineSpacing(double vanilla) {
		return ChatRenderHooks.customLineSpacing(vanilla);
	}

	// getLineHeight() unboxes the line spacing option once.
	@Redirect(method = "getLineHeight()I", at = @At(value = "INVOKE", target = "Ljava/lang/Double;doubleValue()D"))
	private double chatcustomizer$lineHeightSpacing(Double vanilla) {
		return ChatRenderHooks.customLineSpacing(vanilla);
	}

	// The first pass fills the background behind each line.
	@ModifyArg(
		method = "lambda$extractRenderState$1",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/ChatComponent$ChatGraphicsAccess;fill(IIIII)V"),
		index = 4
	)
	private static int chatcustomizer$tintLineBackground(int argb) {
		return ChatRenderHooks.tintVanillaBackground(argb);
	}

	@Inject(
		method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIILnet/minecraft/client/gui/components/ChatComponent$DisplayMode;Z)V",
		at = @At("HEAD")
	)
	private void chatcustomizer$drawBackground(GuiGraphicsExtractor graphics, Font font, int ticks, int mouseX, int mouseY, ChatComponent.DisplayMode displayMode, boolean changeCursorOnInsertions, CallbackInfo ci) {
		// Stored for placeChat, which runs later in the same frame.
		this.chatcustomizer$screenWidth = graphics.guiWidth();
		// A foreground display mode shows the background at full strength; otherwise it follows
		// the newest line's fade.
		float visibility = displayMode.foreground ? 1.0F : this.chatcustomizer$newestLineAlpha(ticks);
		// Per the tests, nothing is drawn at visibility 0 or for the VANILLA and NONE styles.
		ChatRenderHooks.drawCustomBackground(graphics, graphics.guiWidth(), graphics.guiHeight(), visibility);
	}

	// Drawing and hit tests both follow this pose, so moving it moves the whole chat.
	@Redirect(
		method = DRAW_LINES,
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/ChatComponent$ChatGraphicsAccess;updatePose(Ljava/util/function/Consumer;)V")
	)
	private void chatcustomizer$placeChat(ChatComponent.ChatGraphicsAccess access, Consumer<Matrix3x2f> vanillaPose, ChatComponent.ChatGraphicsAccess target, int screenHeight, int ticks, ChatComponent.DisplayMode displayMode) {
		ChatConfig config = ChatCustomizer.config();
		if (!config.enabled()) {
			// Custom mode off passes vanilla's pose through unchanged.
			access.updatePose(vanillaPose);
			return;
		}

		// Vanilla starts the text at x 4 and puts the bottom line at screenHeight - 40.
		ChatLayout.Bounds bounds = ChatLayout.bounds(config, this.chatcustomizer$screenWidth, screenHeight);
		// Defaults on a 640 x 360 screen give left 4 and bottom 320, so dx = 0 and dy = 320 - 320
		// = 0 and the chat stays put.
		float dx = bounds.left() - 4;
		float dy = bounds.bottom() - (screenHeight - 40);
		// The translation is applied before vanilla's own pose changes, so the offset is in screen
		// units and is not multiplied by the chat scale.
		access.updatePose(pose -> vanillaPose.accept(pose.translate(dx, dy)));
	}

	// The fade of AlphaCalculator.timeBased for the newest line, with the custom lifetime and fade.
	@Unique
	private float chatcustomizer$newestLineAlpha(int ticks) {
		// With no lines the custom background is hidden.
		if (this.trimmedMessages.isEmpty()) {
			return 0.0F;
		}
		// Age as a fraction of the lifetime: with 200 ticks, a line added 150 ticks ago gives
		// 0.75.
		double age = (ticks - this.trimmedMessages.get(0).addedTime()) / ChatRenderHooks.customMessageDuration(200.0);
		// (1 - 0.75) * 10 = 2.5 clamps to 1, so the line stays fully visible until its last tenth;
		// an age of 0.95 gives 0.5.
		double alpha = Mth.clamp((1.0 - age) * ChatRenderHooks.customFadeMultiplier(10.0), 0.0, 1.0);
		// Squaring turns 0.5 into 0.25.
		return (float) (alpha * alpha);
	}
}
