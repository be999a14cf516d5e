/*
 * Adapts the game's mouse-event objects to the coordinate-and-button handlers of
 * ChatCustomizerScreenBase; each override tries the shared handler first and falls back to the
 * normal screen handling only when it returns false.
 */
package dev.x9x.chatcustomizer.common.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

/** The settings screen: hands the game's mouse events to the shared screen. */
public class ChatCustomizerScreen extends ChatCustomizerScreenBase {
    public ChatCustomizerScreen(Screen parent) {
        super(parent);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return handleMouseClicked(event.x(), event.y(), event.button())
                || super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // dx and dy are not forwarded; the shared handler works from the absolute position.
        return handleMouseDragged(event.x(), event.y()) || super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return handleMouseReleased() || super.mouseReleased(event);
    }
}
