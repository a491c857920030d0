/*
 * Under NeoForge on the client, each time a death screen finishes its init it asks
 * DeathScreenButtons.create for a button and adds that button to the screen when one comes back.
 */
package com.belnemex.spawnstones.neoforge;

import com.belnemex.spawnstones.client.DeathScreenButtons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** NeoForge client glue: adds the waystone button to the death screen. */
@EventBusSubscriber(modid = "spawnstones", value = Dist.CLIENT)
public final class ClientEvents {

	private ClientEvents() {
	}

	@SubscribeEvent
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		// Init.Post is posted after every screen's init, so this check leaves all other screens
		// alone.
		if (event.getScreen() instanceof DeathScreen deathScreen) {
			Button button = DeathScreenButtons.create(Minecraft.getInstance(), deathScreen, event.getListenersList());
			// A null result means create gave no button, and then the screen is left as it was.
			if (button != null)
				event.addListener(button);
		}
	}
}
