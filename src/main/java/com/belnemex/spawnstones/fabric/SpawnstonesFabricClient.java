/*
 * Sets up the client side on Fabric: installs the client transport, opens the choice screen
 * whenever the server's waystone list arrives, and adds a button to each death screen once it has
 * been built.
 */
package com.belnemex.spawnstones.fabric;

import com.belnemex.spawnstones.client.DeathScreenButtons;
import com.belnemex.spawnstones.client.WaystoneRespawnScreen;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;

public class SpawnstonesFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SpawnstonesNetworking.install(new ClientNetworking());

        ClientPlayNetworking.registerGlobalReceiver(WaystoneRespawnListPayload.TYPE,
                (payload, context) -> WaystoneRespawnScreen.open(payload));

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Every other screen is left untouched.
            if (!(screen instanceof DeathScreen deathScreen)) {
                return;
            }

            // The screen's current widgets are handed over; a null result means no button is
            // added.
            Button button = DeathScreenButtons.create(client, deathScreen, Screens.getWidgets(deathScreen));
            if (button != null) {
                Screens.getWidgets(deathScreen).add(button);
            }
        });
    }

}
