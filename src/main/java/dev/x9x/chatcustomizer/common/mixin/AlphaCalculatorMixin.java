/*
 * Swaps two literal doubles inside the chat's time-based fade lambda for values from
 * ChatRenderHooks, so message lifetime and fade speed follow the settings.
 */
package dev.x9x.chatcustomizer.common.mixin;

import dev.x9x.chatcustomizer.common.render.ChatRenderHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

// timeBased(now) returns this lambda: the message's lifetime in ticks and lifetime / fade time are its constants.
@Mixin(targets = "net.minecraft.client.gui.components.ChatComponent$AlphaCalculator")
public interface AlphaCalculatorMixin {
	/**
	 * The match is by value, so only the literal 200.0 in that lambda is replaced.
	 */
	@ModifyConstant(method = "lambda$timeBased$0", constant = @Constant(doubleValue = 200.0))
	private static double chatcustomizer$messageDuration(double vanillaDuration) {
		return ChatRenderHooks.customMessageDuration(vanillaDuration);
	}

	/**
	 * With a 300-tick lifetime and a 30-tick fade the hook still returns 10, as the tests show.
	 */
	@ModifyConstant(method = "lambda$timeBased$0", constant = @Constant(doubleValue = 10.0))
	private static double chatcustomizer$fadeMultiplier(double vanillaMultiplier) {
		return ChatRenderHooks.customFadeMultiplier(vanillaMultiplier);
	}
}
