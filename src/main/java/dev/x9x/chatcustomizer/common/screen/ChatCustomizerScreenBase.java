/*
 * Draws a settings screen for the chat: a live preview of the chat box at the position and size
 * the shared config gives it, with a tabbed settings panel on the right. Rendering and mouse
 * hit-testing read the same panel geometry fields, which init() sets. Those fields must be set
 * before either runs. Clicks, drags and releases go through protected final handler methods for a
 * subclass to call. Every edit changes the config returned by ChatCustomizer.config() and passes
 * through changed(), which normalizes it and rescales the chat. Drags are saved when the mouse is
 * released, and all edits are saved on close.
 */
package dev.x9x.chatcustomizer.common.screen;

import dev.x9x.chatcustomizer.common.ChatCustomizer;
import dev.x9x.chatcustomizer.common.config.BackgroundStyle;
import dev.x9x.chatcustomizer.common.config.ChatConfig;
import dev.x9x.chatcustomizer.common.layout.ChatLayout;
import dev.x9x.chatcustomizer.common.render.ChatRenderHooks;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Shared settings screen. Edits are written to the configuration and applied to the live chat
 * right away.
 */
public class ChatCustomizerScreenBase extends Screen {
    private static final int ACCENT = 0xFFC3C7CA;
    private static final int ACCENT_DIM = 0x554F3557;
    private static final int SURFACE = 0xF21C1E20;
    private static final int SURFACE_ALT = 0xF527292C;
    private static final int BORDER = 0xFF3D4145;
    private static final int TEXT = 0xFFF1F1EF;
    private static final int MUTED = 0xFF9A9EA2;

    /**
     * Screen that onClose() returns to after saving.
     */
    private final Screen parent;
    /**
     * Selected tab. Its settings list decides which rows are drawn and which rows clicks are
     * tested against.
     */
    private Tab tab = Tab.LAYOUT;
    /**
     * Slider row under drag. It is set when a slider row is clicked and cleared on release, and
     * while non-null, drags move this slider.
     */
    private Setting draggedSetting;
    private boolean draggingChat;
    /**
     * Distance from the preview box's top-left corner to the grab point. Subtracting it while
     * dragging keeps the box from jumping so its corner sits under the cursor.
     */
    private double dragOffsetX;
    private double dragOffsetY;
    /**
     * The preview area spans the whole screen, so previewBounds() places the preview exactly where
     * ChatLayout would place the real chat.
     */
    private int previewX;
    private int previewY;
    private int previewWidth;
    private int previewHeight;
    /**
     * Panel rectangle, shared by the render methods and handleMouseClicked so drawn controls and
     * hit areas line up.
     */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    protected ChatCustomizerScreenBase(Screen parent) {
        super(Component.translatable("screen.chatcustomizer.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // A third of the screen width, kept between 270 and 330. A width of 960 gives 320, and a
        // width of 600 gives 200, which is raised to 270.
        panelWidth = Mth.clamp(width / 3, 270, 330);
        panelX = width - panelWidth - 12;
        panelY = 12;
        // The panel is at least 330 tall even on shorter screens.
        panelHeight = Math.max(330, height - 24);
        previewX = 0;
        previewY = 0;
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics,
                                   int mouseX,
                                   int mouseY,
                                   float partialTick) {
        // Without a world there is nothing behind the preview, so draw a plain backdrop and a hint.
        if (minecraft.level == null) {
            graphics.fill(0, 0, width, height, 0xFF101112);
            // Centred horizontally in the free space left of the panel.
            graphics.centeredText(font,
                    Component.translatable("screen.chatcustomizer.preview.enter_world"),
                    Math.max(0, panelX / 2),
                    height / 2,
                    MUTED);
        }
        // The preview is drawn first so the panel covers it where they overlap, and super runs
        // last so its widgets draw on top.
        renderPreview(graphics, mouseX, mouseY);
        renderSettingsPanel(graphics, mouseX, mouseY);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void renderHeader(GuiGraphicsExtractor graphics) {
        graphics.text(font, title, panelX + 12, panelY + 11, TEXT, false);
        graphics.text(font, Component.translatable("screen.chatcustomizer.subtitle"),
                panelX + 12, panelY + 27, MUTED, false);
        String version = "Common + Fabric  \u2022  v0.1.0";
        graphics.text(font, version, panelX + panelWidth - font.width(version) - 12, panelY + 11,
                MUTED, false);
    }

    private void renderPreview(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Badges label the preview and show whether the custom layout is active.
        int badgeWidth = Math.max(font.width(Component.translatable("screen.chatcustomizer.preview")),
                font.width(Component.translatable("screen.chatcustomizer.preview.hint"))) + 20;
        // The badge is as wide as the wider of its two labels plus 20 px of padding.
        ChatRenderHooks.fillRounded(graphics, 10, 10, badgeWidth, 34, 6, 0xCC17191B);
        ChatRenderHooks.drawOutline(graphics, 10, 10, badgeWidth, 34, 0xAA4A4E52);
        graphics.text(font, Component.translatable("screen.chatcustomizer.preview"),
                19, 17, 0xDDE8E8E6, false);
        graphics.text(font, Component.translatable("screen.chatcustomizer.preview.hint"),
                19, 29, 0xAAA8ACAF, false);

        // This pill shows whether the custom layout is enabled. It sits 6 px right of the badge
        // and is sized to its label plus 12 px.
        Component mode = Component.translatable(ChatCustomizer.config().enabled()
                ? "screen.chatcustomizer.mode.custom"
                : "screen.chatcustomizer.mode.vanilla");
        int modeWidth = font.width(mode) + 12;
        ChatRenderHooks.fillRounded(graphics, 16 + badgeWidth, 10, modeWidth, 19, 5,
                ChatCustomizer.config().enabled() ? 0xCC555A5F : 0xCC303336);
        graphics.centeredText(font, mode, 16 + badgeWidth + modeWidth / 2, 16, TEXT);

        renderPreviewChat(graphics, previewBounds(), mouseX, mouseY);
    }

    private void renderPreviewChat(GuiGraphicsExtractor graphics,
                                   PreviewBounds bounds,
                                   int mouseX,
                                   int mouseY) {
        // The preview is rebuilt from the config on every frame, so edits show up on the next
        // frame.
        ChatConfig config = ChatCustomizer.config();
        boolean hovered = bounds.contains(mouseX, mouseY);

        // Background opacity runs from 0 to 1 and becomes the alpha byte. For example, 0.5 gives
        // round(127.5) = 128, which is shifted into the top byte and ORed with the preset's RGB.
        int backgroundAlpha = Math.round((float) config.backgroundOpacity() * 255.0F);
        int background = (backgroundAlpha << 24) | config.colorPreset().backgroundRgb();
        // Each background style draws differently, and a style not matched here gets only an
        // outline while hovered or dragged. The outline brightens while the cursor is over the box
        // or it is being dragged.
        if (config.backgroundStyle() == BackgroundStyle.PANEL) {
            ChatRenderHooks.fillRounded(graphics, bounds.left, bounds.top, bounds.width,
                    bounds.height, config.cornerRadius(), background);
            ChatRenderHooks.drawOutline(graphics, bounds.left, bounds.top, bounds.width, bounds.height,
                    hovered || draggingChat ? 0xFFD2D5D7 : 0x887A7E82);
        } else if (config.backgroundStyle() == BackgroundStyle.OUTLINE) {
            ChatRenderHooks.drawOutline(graphics, bounds.left, bounds.top, bounds.width, bounds.height,
                    hovered || draggingChat ? 0xFFD2D5D7 : 0xCCB6B9BC);
        } else if (config.backgroundStyle() == BackgroundStyle.VANILLA) {
            // One background row per sample line instead of a single solid panel.
            int lineHeight = Math.max(7, Math.round(10.0F * (float) config.scale()));
            // Three sample rows are stacked upward from 5 px above the bottom edge. With scale 1.0
            // each row is 10 px tall, and with scale 0.5 the height would round to 5 but is raised
            // to the 7 px floor.
            for (int index = 0; index < 3; index++) {
                int bottom = bounds.bottom() - 5 - (index * lineHeight);
                graphics.fill(bounds.left + 2, bottom - lineHeight + 1, bounds.right() - 2, bottom,
                        background);
            }
            ChatRenderHooks.drawOutline(graphics, bounds.left, bounds.top, bounds.width, bounds.height,
                    hovered || draggingChat ? 0xFFD2D5D7 : 0x557A7E82);
        } else if (hovered || draggingChat) {
            ChatRenderHooks.drawOutline(graphics, bounds.left, bounds.top, bounds.width, bounds.height,
                    0xAAC3C7CA);
        }

        // The oldest sample line gets a 230-based alpha instead of 255, so it looks fainter. With
        // the text-colour override on, both colours use the preset's text RGB.
        float textScale = (float) config.scale();
        float opacity = (float) config.opacity();
        int textColor = (Math.round(opacity * 255.0F) << 24)
                | (config.overrideTextColor() ? config.colorPreset().textRgb() : 0x00F1F1EF);
        int secondary = (Math.round(opacity * 230.0F) << 24)
                | (config.overrideTextColor() ? config.colorPreset().textRgb() : 0x00B5B7B8);
        // The spacing between lines before scaling: a line spacing of 0 gives 10, 0.5 gives 15 and
        // 1.0 gives 20.
        float lineStep = 10.0F * (1.0F + (float) config.lineSpacing());

        // The origin moves to 5 px in from the left and 8 px above the bottom, then the scale is
        // applied. Line offsets are therefore in unscaled units and stack upward from the newest
        // message at y 0. popMatrix undoes this for later drawing.
        graphics.pose().pushMatrix();
        graphics.pose().translate(bounds.left + 5, bounds.bottom() - 8);
        graphics.pose().scale(textScale, textScale);
        graphics.text(font, Component.translatable("screen.chatcustomizer.preview.message3"),
                0, Math.round(-lineStep * 2.0F), secondary, false);
        graphics.text(font, Component.translatable("screen.chatcustomizer.preview.message2"),
                0, Math.round(-lineStep), textColor, false);
        graphics.text(font, Component.translatable("screen.chatcustomizer.preview.message1"),
                0, 0, textColor, false);
        graphics.pose().popMatrix();

        // A 5 px square inset 2 px from the bottom-right corner. It is only drawn here, and a
        // click on it starts a move of the whole box, like a click anywhere else inside it.
        int grip = 5;
        graphics.fill(bounds.right() - grip - 2, bounds.bottom() - grip - 2, bounds.right() - 2,
                bounds.bottom() - 2, hovered || draggingChat ? ACCENT : 0x887A7E82);
    }

    private void renderSettingsPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        ChatRenderHooks.fillRounded(graphics, panelX, panelY, panelWidth, panelHeight, 7, SURFACE);
        ChatRenderHooks.drawOutline(graphics, panelX, panelY, panelWidth, panelHeight, BORDER);
        renderHeader(graphics);
        renderTabs(graphics, mouseX, mouseY);

        // Rows start 86 px below the panel top, are 35 px tall and repeat every 39 px.
        // handleMouseClicked uses the same numbers, so they must change together.
        int rowY = panelY + 86;
        for (Setting setting : tab.settings) {
            renderSetting(graphics, setting, rowY, mouseX, mouseY);
            rowY += 39;
        }

        // Both action buttons are 86 by 25 and sit 34 px above the panel bottom. Reset is on the
        // left and the primary Done button is on the right, at the same rectangles
        // handleMouseClicked tests.
        int actionY = panelY + panelHeight - 34;
        renderButton(graphics, panelX + 9, actionY, 86, 25,
                Component.translatable("screen.chatcustomizer.reset"),
                inside(mouseX, mouseY, panelX + 9, actionY, 86, 25), false);
        renderButton(graphics, panelX + panelWidth - 95, actionY, 86, 25,
                Component.translatable("screen.chatcustomizer.done"),
                inside(mouseX, mouseY, panelX + panelWidth - 95, actionY, 86, 25), true);
    }

    private void renderTabs(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Tabs split the panel width minus the 9 px side margins evenly, using integer division. A
        // panel width of 300 gives 282 / 3 = 94 px per tab. Each tab is drawn 2 px narrower to
        // leave a gap, but hover testing uses the full width.
        int available = panelWidth - 18;
        int tabWidth = available / Tab.values().length;
        int x = panelX + 9;
        int y = panelY + 49;
        for (Tab candidate : Tab.values()) {
            boolean hovered = inside(mouseX, mouseY, x, y, tabWidth, 27);
            if (candidate == tab || hovered) {
                ChatRenderHooks.fillRounded(graphics, x, y, tabWidth - 2, 27, 5,
                        candidate == tab ? ACCENT_DIM : 0x33383B3E);
            }
            graphics.centeredText(font, Component.translatable(candidate.translationKey), x + (tabWidth - 2) / 2,
                    y + 9, candidate == tab ? TEXT : MUTED);
            x += tabWidth;
        }
    }

    private void renderSetting(GuiGraphicsExtractor graphics,
                               Setting setting,
                               int y,
                               int mouseX,
                               int mouseY) {
        int x = panelX + 9;
        int rowWidth = panelWidth - 18;
        // The hover area covers the whole 35 px row, which is the same area a click tests.
        boolean hovered = inside(mouseX, mouseY, x, y, rowWidth, 35);
        if (hovered || draggedSetting == setting) {
            ChatRenderHooks.fillRounded(graphics, x, y, rowWidth, 35, 5, 0x66303336);
        }

        graphics.text(font, Component.translatable(setting.translationKey), x + 7, y + 5, TEXT, false);
        String value = setting.valueText(ChatCustomizer.config());
        // The value is right-aligned 7 px in from the row's right edge. Slider values use the
        // accent colour.
        graphics.text(font, value, x + rowWidth - font.width(value) - 7, y + 5,
                setting.kind == Kind.SLIDER ? ACCENT : TEXT, false);

        if (setting.kind == Kind.SLIDER) {
            int trackX = x + 7;
            int trackY = y + 25;
            int trackWidth = rowWidth - 14;
            graphics.fill(trackX, trackY, trackX + trackWidth, trackY + 2, 0xFF44484C);
            // The filled length is the slider's normalized value times the track width. A 5 px
            // knob is drawn around the end of the fill.
            int filled = Math.round((float) setting.normalizedValue(ChatCustomizer.config()) * trackWidth);
            graphics.fill(trackX, trackY, trackX + filled, trackY + 2, ACCENT);
            graphics.fill(trackX + filled - 2, trackY - 2, trackX + filled + 3, trackY + 5, TEXT);
        } else {
            graphics.text(font, Component.translatable("screen.chatcustomizer.click_to_change"),
                    x + 7, y + 20, MUTED, false);
        }
    }

    private void renderButton(GuiGraphicsExtractor graphics,
                              int x,
                              int y,
                              int buttonWidth,
                              int buttonHeight,
                              Component label,
                              boolean hovered,
                              boolean primary) {
        // The primary button has its own pair of normal and hover fills. The other button uses
        // SURFACE_ALT and turns lighter on hover.
        int fill = primary ? (hovered ? 0xFF686D71 : 0xFF555A5E)
                : (hovered ? 0xFF34373A : SURFACE_ALT);
        ChatRenderHooks.fillRounded(graphics, x, y, buttonWidth, buttonHeight, 5, fill);
        ChatRenderHooks.drawOutline(graphics, x, y, buttonWidth, buttonHeight, primary ? ACCENT : BORDER);
        graphics.centeredText(font, label, x + buttonWidth / 2, y + 8, TEXT);
    }

    /**
     * Only the left button (0) is handled. Hit tests run in order: preview drag, tabs, Reset,
     * Done, then setting rows. The first match handles the click and returns true.
     */
    protected final boolean handleMouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }

        PreviewBounds previewBounds = previewBounds();
        // Parts of the preview under the panel are excluded, so clicks on panel controls never
        // start a chat drag.
        if (previewBounds.contains(mouseX, mouseY)
                && !inside(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
            draggingChat = true;
            dragOffsetX = mouseX - previewBounds.left;
            dragOffsetY = mouseY - previewBounds.top;
            return true;
        }

        // Tab geometry matches renderTabs, so each click lands on the tab drawn under it.
        int tabWidth = (panelWidth - 18) / Tab.values().length;
        int tabX = panelX + 9;
        for (Tab candidate : Tab.values()) {
            if (inside(mouseX, mouseY, tabX, panelY + 49, tabWidth, 27)) {
                tab = candidate;
                return true;
            }
            tabX += tabWidth;
        }

        int actionY = panelY + panelHeight - 34;
        if (inside(mouseX, mouseY, panelX + 9, actionY, 86, 25)) {
            // The config is not saved here. The next release that ends a drag, or onClose, saves
            // it.
            ChatCustomizer.reset();
            return true;
        }
        if (inside(mouseX, mouseY, panelX + panelWidth - 95, actionY, 86, 25)) {
            onClose();
            return true;
        }

        int rowY = panelY + 86;
        for (Setting setting : tab.settings) {
            if (inside(mouseX, mouseY, panelX + 9, rowY, panelWidth - 18, 35)) {
                // A slider click moves the value to the cursor at once and starts a drag. Cycles
                // and toggles change once per click and go through changed(), but the release
                // after them does not save, because no drag state was set.
                if (setting.kind == Kind.SLIDER) {
                    draggedSetting = setting;
                    updateSlider(setting, mouseX);
                } else {
                    setting.activate(ChatCustomizer.config());
                    changed();
                }
                return true;
            }
            rowY += 39;
        }
        return false;
    }

    protected final boolean handleMouseDragged(double mouseX, double mouseY) {
        // A chat drag takes priority over a slider drag. Only one of them can start per click.
        if (draggingChat) {
            updateChatPosition(mouseX, mouseY);
            return true;
        }
        if (draggedSetting != null) {
            updateSlider(draggedSetting, mouseX);
            return true;
        }
        return false;
    }

    protected final boolean handleMouseReleased() {
        // The flag is read before the state is cleared, so a finished drag is saved exactly once.
        boolean handled = draggingChat || draggedSetting != null;
        draggingChat = false;
        draggedSetting = null;
        if (handled) {
            ChatCustomizer.save();
            return true;
        }
        return false;
    }

    @Override
    public void onClose() {
        // Save before showing the parent screen, so edits without a drag, such as toggles and
        // Reset, are kept.
        ChatCustomizer.save();
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private void updateChatPosition(double mouseX, double mouseY) {
        ChatConfig config = ChatCustomizer.config();
        // Dragging the box turns on the custom layout, even if the user had switched to vanilla.
        config.enabled(true);
        // This is the box's new top-left corner, with the grab offset removed.
        double screenX = mouseX - dragOffsetX;
        double screenY = mouseY - dragOffsetY;
        // Travel is the room the box can move through once its size and the margins are taken
        // away. It is clamped at 0 when the box is larger than the screen, so it never goes
        // negative.
        int horizontalTravel = Math.max(0, width - config.width() - (ChatLayout.MARGIN * 2));
        int verticalTravel = Math.max(0, height - config.height() - ChatLayout.MARGIN - ChatLayout.BOTTOM_MARGIN);
        // The pixel position, measured from MARGIN, becomes an anchor along that travel, so the
        // box stays in place relative to the screen when the screen size changes.
        config.anchorX(ChatLayout.anchorFromPosition((int) Math.round(screenX), ChatLayout.MARGIN, horizontalTravel));
        config.anchorY(ChatLayout.anchorFromPosition((int) Math.round(screenY), ChatLayout.MARGIN, verticalTravel));
        changed();
    }

    private void updateSlider(Setting setting, double mouseX) {
        // This track matches the one renderSetting draws: panelX + 9 + 7 and (panelWidth - 18) -
        // 14. For example, with panelX 628 and width 320 the track runs from 644 over 288 px, so a
        // mouse x of 788 gives 0.5.
        int trackX = panelX + 16;
        int trackWidth = panelWidth - 32;
        // Clamped so dragging past either end of the track stops at the minimum or maximum.
        double normalized = Mth.clamp((mouseX - trackX) / trackWidth, 0.0, 1.0);
        setting.setNormalized(ChatCustomizer.config(), normalized);
        changed();
    }

    /**
     * Every edit passes through here, so the config is normalized before the live chat is
     * rescaled.
     */
    private void changed() {
        ChatCustomizer.config().normalize();
        ChatCustomizer.rescaleChat();
    }

    private PreviewBounds previewBounds() {
        // The same layout function as the real chat, offset by the preview origin, which init()
        // sets to 0,0.
        ChatLayout.Bounds actual = ChatLayout.bounds(ChatCustomizer.config(), previewWidth, previewHeight);
        return new PreviewBounds(previewX + actual.left(), previewY + actual.top(),
                actual.width(), actual.height());
    }

    private static boolean inside(double mouseX,
                                  double mouseY,
                                  int x,
                                  int y,
                                  int width,
                                  int height) {
        // Half-open bounds, so a point on the right or bottom edge is outside. Neighbouring tabs
        // therefore never both claim a point.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Each tab's list order is its row order, both for drawing and for click testing.
     */
    private enum Tab {
        LAYOUT("screen.chatcustomizer.tab.layout", List.of(Setting.WIDTH, Setting.HEIGHT,
                Setting.UNFOCUSED_HEIGHT, Setting.SCALE, Setting.ANCHOR_X, Setting.ANCHOR_Y)),
        APPEARANCE("screen.chatcustomizer.tab.appearance", List.of(Setting.OPACITY,
                Setting.BACKGROUND_OPACITY, Setting.LINE_SPACING, Setting.CORNER_RADIUS,
                Setting.BACKGROUND_STYLE, Setting.COLOR_PRESET)),
        BEHAVIOR("screen.chatcustomizer.tab.behavior", List.of(Setting.ENABLED,
                Setting.MESSAGE_DURATION, Setting.FADE_DURATION, Setting.MOVE_INPUT,
                Setting.OVERRIDE_TEXT_COLOR));

        private final String translationKey;
        private final List<Setting> settings;

        Tab(String translationKey, List<Setting> settings) {
            this.translationKey = translationKey;
            this.settings = settings;
        }
    }

    private enum Kind {
        SLIDER,
        CYCLE,
        TOGGLE
    }

    /**
     * Minimum and maximum apply only to SLIDER kinds. CYCLE and TOGGLE entries carry 0 and 0, and
     * normalizedValue is only called for slider rows.
     */
    private enum Setting {
        WIDTH("screen.chatcustomizer.setting.width", Kind.SLIDER, 120.0, 600.0),
        HEIGHT("screen.chatcustomizer.setting.height", Kind.SLIDER, 45.0, 360.0),
        UNFOCUSED_HEIGHT("screen.chatcustomizer.setting.unfocused_height", Kind.SLIDER,
                45.0, 360.0),
        SCALE("screen.chatcustomizer.setting.scale", Kind.SLIDER, 0.5, 1.75),
        ANCHOR_X("screen.chatcustomizer.setting.x", Kind.SLIDER, 0.0, 1.0),
        ANCHOR_Y("screen.chatcustomizer.setting.y", Kind.SLIDER, 0.0, 1.0),
        /**
         * Text opacity cannot go below 10%, so chat text never fully disappears.
         */
        OPACITY("screen.chatcustomizer.setting.opacity", Kind.SLIDER, 0.10, 1.0),
        BACKGROUND_OPACITY("screen.chatcustomizer.setting.background_opacity", Kind.SLIDER, 0.0,
                1.0),
        LINE_SPACING("screen.chatcustomizer.setting.line_spacing", Kind.SLIDER, 0.0, 1.0),
        CORNER_RADIUS("screen.chatcustomizer.setting.corner_radius", Kind.SLIDER, 0.0, 12.0),
        /**
         * Durations are stored in ticks. valueText divides by 20 to show seconds, so 600 ticks
         * shows "30.0 s".
         */
        MESSAGE_DURATION("screen.chatcustomizer.setting.message_duration", Kind.SLIDER, 40.0,
                600.0),
        FADE_DURATION("screen.chatcustomizer.setting.fade_duration", Kind.SLIDER, 5.0, 100.0),
        BACKGROUND_STYLE("screen.chatcustomizer.setting.background_style", Kind.CYCLE, 0.0, 0.0),
        COLOR_PRESET("screen.chatcustomizer.setting.color", Kind.CYCLE, 0.0, 0.0),
        ENABLED("screen.chatcustomizer.setting.enabled", Kind.TOGGLE, 0.0, 0.0),
        OVERRIDE_TEXT_COLOR("screen.chatcustomizer.setting.override_text", Kind.TOGGLE, 0.0, 0.0),
        MOVE_INPUT("screen.chatcustomizer.setting.move_input", Kind.TOGGLE, 0.0, 0.0);

        private final String translationKey;
        private final Kind kind;
        private final double minimum;
        private final double maximum;

        Setting(String translationKey, Kind kind, double minimum, double maximum) {
            this.translationKey = translationKey;
            this.kind = kind;
            this.minimum = minimum;
            this.maximum = maximum;
        }

        double normalizedValue(ChatConfig config) {
            // Linear map into 0..1. For WIDTH, 360 gives (360 - 120) / 480 = 0.5.
            return (numericValue(config) - minimum) / (maximum - minimum);
        }

        void setNormalized(ChatConfig config, double normalized) {
            // Moving any slider turns on the custom layout.
            config.enabled(true);
            // The inverse of normalizedValue. Integer settings are rounded, so 0.5 on WIDTH sets
            // 360 px and 0.5 on CORNER_RADIUS sets 6 px.
            double value = minimum + normalized * (maximum - minimum);
            switch (this) {
                case WIDTH -> config.width((int) Math.round(value));
                case HEIGHT -> config.height((int) Math.round(value));
                case UNFOCUSED_HEIGHT -> config.unfocusedHeight((int) Math.round(value));
                case SCALE -> config.scale(value);
                case ANCHOR_X -> config.anchorX(value);
                case ANCHOR_Y -> config.anchorY(value);
                case OPACITY -> config.opacity(value);
                case BACKGROUND_OPACITY -> config.backgroundOpacity(value);
                case LINE_SPACING -> config.lineSpacing(value);
                case CORNER_RADIUS -> config.cornerRadius((int) Math.round(value));
                case MESSAGE_DURATION -> config.messageDurationTicks((int) Math.round(value));
                case FADE_DURATION -> config.fadeDurationTicks((int) Math.round(value));
                // Cycle and toggle settings are ignored here, since they change through activate.
                default -> { }
            }
        }

        void activate(ChatConfig config) {
            // Every setting except ENABLED turns the custom layout on first. ENABLED is left out
            // so it can still be switched off.
            if (this != ENABLED) {
                config.enabled(true);
            }
            switch (this) {
                // Cycles step to the next value that the style or preset type defines.
                case BACKGROUND_STYLE -> config.backgroundStyle(config.backgroundStyle().next());
                case COLOR_PRESET -> config.colorPreset(config.colorPreset().next());
                case ENABLED -> config.enabled(!config.enabled());
                case OVERRIDE_TEXT_COLOR -> config.overrideTextColor(!config.overrideTextColor());
                case MOVE_INPUT -> config.moveInputWithChat(!config.moveInputWithChat());
                default -> { }
            }
        }

        /**
         * Formats the value shown on each row. Fractions are shown as whole percentages, so scale
         * 1.25 shows "125%". Locale.ROOT keeps the output the same whatever the user's locale.
         */
        String valueText(ChatConfig config) {
            return switch (this) {
                case WIDTH -> config.width() + " px";
                case HEIGHT -> config.height() + " px";
                case UNFOCUSED_HEIGHT -> config.unfocusedHeight() + " px";
                case SCALE -> String.format(Locale.ROOT, "%.0f%%", config.scale() * 100.0);
                case ANCHOR_X -> String.format(Locale.ROOT, "%.0f%%", config.anchorX() * 100.0);
                case ANCHOR_Y -> String.format(Locale.ROOT, "%.0f%%", config.anchorY() * 100.0);
                case OPACITY -> String.format(Locale.ROOT, "%.0f%%", config.opacity() * 100.0);
                case BACKGROUND_OPACITY -> String.format(Locale.ROOT, "%.0f%%",
                        config.backgroundOpacity() * 100.0);
                case LINE_SPACING -> String.format(Locale.ROOT, "%.0f%%",
                        config.lineSpacing() * 100.0);
                case CORNER_RADIUS -> config.cornerRadius() + " px";
                // One decimal place of seconds, so 100 ticks shows "5.0 s".
                case MESSAGE_DURATION -> String.format(Locale.ROOT, "%.1f s",
                        config.messageDurationTicks() / 20.0);
                // Fade times use two decimals because they are short: 5 ticks shows "0.25 s".
                case FADE_DURATION -> String.format(Locale.ROOT, "%.2f s",
                        config.fadeDurationTicks() / 20.0);
                case BACKGROUND_STYLE -> Component.translatable(config.backgroundStyle()
                        .translationKey()).getString();
                case COLOR_PRESET -> Component.translatable(config.colorPreset()
                        .translationKey()).getString();
                case ENABLED -> Component.translatable(config.enabled()
                        ? "screen.chatcustomizer.value.on"
                        : "screen.chatcustomizer.value.off").getString();
                case OVERRIDE_TEXT_COLOR -> Component.translatable(config.overrideTextColor()
                        ? "screen.chatcustomizer.value.on"
                        : "screen.chatcustomizer.value.off").getString();
                case MOVE_INPUT -> Component.translatable(config.moveInputWithChat()
                        ? "screen.chatcustomizer.value.on"
                        : "screen.chatcustomizer.value.off").getString();
            };
        }

        /**
         * The raw config value behind each slider. Settings that are not sliders return 0.
         */
        double numericValue(ChatConfig config) {
            return switch (this) {
                case WIDTH -> config.width();
                case HEIGHT -> config.height();
                case UNFOCUSED_HEIGHT -> config.unfocusedHeight();
                case SCALE -> config.scale();
                case ANCHOR_X -> config.anchorX();
                case ANCHOR_Y -> config.anchorY();
                case OPACITY -> config.opacity();
                case BACKGROUND_OPACITY -> config.backgroundOpacity();
                case LINE_SPACING -> config.lineSpacing();
                case CORNER_RADIUS -> config.cornerRadius();
                case MESSAGE_DURATION -> config.messageDurationTicks();
                case FADE_DURATION -> config.fadeDurationTicks();
                default -> 0.0;
            };
        }
    }

    /**
     * The preview box in screen pixels. right() and bottom() are exclusive edges, matching
     * inside().
     */
    private record PreviewBounds(int left, int top, int width, int height) {
        int right() {
            return left + width;
        }

        int bottom() {
            return top + height;
        }

        boolean contains(double x, double y) {
            return inside(x, y, left, top, width, height);
        }
    }
}
