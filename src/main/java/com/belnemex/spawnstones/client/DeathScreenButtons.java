/*
 * Builds the extra death-screen button that asks the server for waystone respawn choices. It
 * returns null in hardcore worlds, when there is no player or level, or when the Waystones API
 * reports no activated waystones. If the vanilla quit-to-title button is among the screen's
 * widgets, the new button takes its slot, pushes that button down one pitch and copies its enabled
 * state on every draw. Otherwise the new button is placed at a fixed offset below a quarter of the
 * screen height.
 */
package com.belnemex.spawnstones.client;

import com.belnemex.spawnstones.network.RequestWaystoneRespawnPayload;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;

import java.util.List;

import net.blay09.mods.waystones.api.WaystonesAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public final class DeathScreenButtons {
    private static final Component QUIT_TO_TITLE = Component.translatable("deathScreen.titleScreen");
    /**
     * The inactive variant of the message is matched too, so the quit button is found whether it
     * is enabled or disabled.
     */
    private static final Component INACTIVE_QUIT_TO_TITLE =
            AbstractWidget.WithInactiveMessage.defaultInactiveMessage(QUIT_TO_TITLE);
    private static final Component LABEL = Component.translatable("spawnstones.death_screen.button");

    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Vertical step between stacked buttons: a 20-pixel button plus a 4-pixel gap.
     */
    private static final int BUTTON_PITCH = 24;

    private DeathScreenButtons() {
    }

    @Nullable
    public static Button create(Minecraft minecraft, Screen deathScreen, List<? extends GuiEventListener> widgets) {
        if (minecraft.player == null || minecraft.level == null || minecraft.level.getLevelData().isHardcore()) {
            return null;
        }
        if (WaystonesAPI.getActivatedWaystones(minecraft.player).isEmpty()) {
            return null;
        }

        // Centers the button horizontally. For example, a screen 640 wide gives 320 - 100 = 220.
        int x = deathScreen.width / 2 - BUTTON_WIDTH / 2;
        Button quitToTitle = findQuitToTitleButton(widgets);
        if (quitToTitle == null) {
            return Button.builder(LABEL, button -> requestChoices())
                    .bounds(x, deathScreen.height / 4 + 120, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build();
        }

        int y = quitToTitle.getY();
        // The quit button moves down by 24, so the new button sits exactly where quit used to be.
        quitToTitle.setY(y + BUTTON_PITCH);
        return new FollowingButton(x, y, quitToTitle);
    }

    private static void requestChoices() {
        SpawnstonesNetworking.sendToServer(new RequestWaystoneRespawnPayload());
    }

    @Nullable
    private static Button findQuitToTitleButton(List<? extends GuiEventListener> widgets) {
        for (GuiEventListener widget : widgets) {
            if (widget instanceof Button button) {
                Component message = button.getMessage();
                if (QUIT_TO_TITLE.equals(message) || INACTIVE_QUIT_TO_TITLE.equals(message)) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Used only when a quit button was found. It keeps a reference to that button so it can mirror
     * its state.
     */
    private static final class FollowingButton extends Button.Plain {
        private final Button followed;

        private FollowingButton(int x, int y, Button followed) {
            super(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, LABEL, button -> requestChoices(), DEFAULT_NARRATION);
            this.followed = followed;
            this.active = followed.active;
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
            // The active flag is read again every frame, so this button enables and disables
            // together with the quit button, even if that button's state changes after
            // construction.
            this.active = followed.active;
            super.extractContents(extractor, mouseX, mouseY, partialTick);
        }
    }
}
