// Stand-in for Minecraft's DeathScreen: Respawn and Title Screen, inactive until 20 ticks have passed; Title
// Screen shows its inactive message while inactive.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    private Button respawnButton;
    private Button titleScreenButton;
    private int delayTicker;

    /**
     * The cause of death and hardcore are ignored here, unlike Minecraft, which shows the cause
     * and offers spectating in place of respawn in hardcore.
     */
    public DeathScreen(Component causeOfDeath, boolean hardcore, LocalPlayer player) {
        super(Component.translatable("deathScreen.title"));
    }

    @Override
    protected void init() {
        respawnButton = addRenderableWidget(Button.builder(Component.translatable("deathScreen.respawn"),
                button -> minecraft.player.respawn()).bounds(width / 2 - 100, height / 4 + 72, 200, 20).build());
        // There is no title screen to go back to here.
        titleScreenButton = addRenderableWidget(new Button.Plain(width / 2 - 100, height / 4 + 96, 200, 20,
                Component.translatable("deathScreen.titleScreen"), button -> {}, Button.DEFAULT_NARRATION) {
            @Override
            public Component getMessage() {
                return active ? super.getMessage() : AbstractWidget.WithInactiveMessage.defaultInactiveMessage(super.getMessage());
            }
        });
        respawnButton.active = delayTicker >= 20;
        titleScreenButton.active = delayTicker >= 20;
    }

    @Override
    public void tick() {
        if (++delayTicker == 20) {
            respawnButton.active = true;
            titleScreenButton.active = true;
        }
    }
}
