/*
 * Replaces the text handed to each chat line's draw call with ChatRenderHooks.tintText's result,
 * leaving the call's other arguments alone.
 */
package dev.x9x.chatcustomizer.common.mixin;

import dev.x9x.chatcustomizer.common.render.ChatRenderHooks;

import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

// ChatComponent$1 is the chat's second pass, which draws each line.
@Mixin(targets = "net.minecraft.client.gui.components.ChatComponent$1")
public abstract class ChatComponentLineMixin {
	/**
	 * Index 2 is the FormattedCharSequence, the third parameter of handleMessage(int, float,
	 * FormattedCharSequence).
	 */
	@ModifyArg(
		method = "accept(Lnet/minecraft/client/multiplayer/chat/GuiMessage$Line;IF)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/ChatComponent$ChatGraphicsAccess;handleMessage(IFLnet/minecraft/util/FormattedCharSequence;)Z"),
		index = 2
	)
	private FormattedCharSequence chatcustomizer$tintLine(FormattedCharSequence line) {
		return ChatRenderHooks.tintText(line);
	}
}
