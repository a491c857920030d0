/*
 * Holds end-to-end tests of each feature, shared by the per-loader subclasses whose @BeforeAll
 * loads the mod. Each test starts with no settings file, a started server and player Alex. The
 * file is deleted again after the server stops. The helpers activate waystones, kill the player in
 * a dimension and drive the client's death and respawn screens through ExampleHost, reading back
 * what those screens draw. Results are read through now(), which looks the player up by UUID.
 */
package com.belnemex.spawnstones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnemex.spawnstones.network.RespawnAtWaystonePayload;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.server.WaystoneRespawnHandler;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.blay09.mods.waystones.api.Waystone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each feature end to end, on the loader that the subclass loads the mod with. */
abstract class SpawnstonesTest {
    /**
     * The server writes and reads its settings here, so tests that need the option on write this
     * file and then start the server again.
     */
    static final Path CONFIG = Path.of("run", "config", "spawnstones-server.json");

    final Minecraft minecraft = Minecraft.getInstance();
    MinecraftServer server;
    ServerPlayer player;

    @BeforeEach
    void start() throws IOException {
        // Removing a file left by an earlier test makes start() write the default again.
        Files.deleteIfExists(CONFIG);
        server = new MinecraftServer(false);
        server.start();
        player = server.join("Alex");
    }

    @AfterEach
    void stop() throws IOException {
        server.stop();
        Files.deleteIfExists(CONFIG);
    }

    /** Activates the waystones and dies in the dimension. */
    List<Waystone> die(String dimension, String... waystones) {
        List<Waystone> activated = Arrays.stream(waystones).map(spec -> ExampleHost.placeAndActivate(server, player, spec)).toList();
        player.teleport(server.getLevel(new ResourceKey<>(Identifier.parse(dimension))), player.blockPosition());
        player.die();
        return activated;
    }

    /** Dies, lets the death screen tick and clicks its waystone button. */
    List<Waystone> dieAndChoose(String dimension, String... waystones) {
        List<Waystone> activated = die(dimension, waystones);
        // The waystone button is inactive right after death and active after 20 ticks, as the
        // state test checks.
        for (int i = 0; i < 20; i++) {
            minecraft.screen.tick();
        }
        // As in that test, the button is drawn once before it is clicked, because its active state
        // is only checked after a draw.
        ExampleHost.draw(minecraft.screen);
        // Asserting the click makes a missing or inactive button fail here rather than in a later
        // step.
        assertTrue(ExampleHost.click(minecraft.screen, "spawnstones.death_screen.button"));
        return activated;
    }

    AbstractWidget widget(String key) {
        return ExampleHost.widget(minecraft.screen, key).orElseThrow();
    }

    List<String> drawn(String kind) {
        // Keeps only the draws of one kind, such as text or texture, in the order the screen drew
        // them.
        return ExampleHost.draw(minecraft.screen).stream().filter(d -> d.kind().equals(kind)).map(GuiGraphicsExtractor.Drawn::what).toList();
    }

    /** Sends the pick as the respawn screen does. */
    static void pick(Waystone waystone) {
        // No screen is involved, so tests can send picks while the player is alive or for any
        // waystone.
        SpawnstonesNetworking.sendToServer(new RespawnAtWaystonePayload(waystone.getWaystoneUid()));
    }

    ServerPlayer now() {
        return server.getPlayer(player.getUUID());
    }

    @Test
    void settingsAreWrittenThenReadOnEveryServerStart() throws IOException {
        // start() ran with the file deleted, so the server wrote the default false.
        assertTrue(Files.readString(CONFIG).contains("\"only_waystones_from_death_dimension\": false"));
        Files.writeString(CONFIG, "{\"only_waystones_from_death_dimension\": true}");
        // A second start on the same server reads the file again.
        server.start();
        assertTrue(SpawnstonesConfig.onlyWaystonesFromDeathDimension());
    }

    @Test
    void deathScreenButtonTakesTitleScreenSlotAndFollowsItsState() {
        die("minecraft:overworld", "Home,minecraft:overworld,1,64,1");
        AbstractWidget button = widget("spawnstones.death_screen.button");
        AbstractWidget titleScreen = widget("deathScreen.titleScreen");
        // The waystone button sits at y 156 and the title-screen button at 180.
        assertEquals(List.of(156, 180), List.of(button.getY(), titleScreen.getY()));
        ExampleHost.draw(minecraft.screen);
        assertFalse(button.active);
        for (int i = 0; i < 20; i++) {
            minecraft.screen.tick();
        }
        ExampleHost.draw(minecraft.screen);
        assertTrue(button.active);
    }

    @Test
    void choicesComeDeathDimensionFirstThenByNameWithBiomesAndIcons() {
        dieAndChoose("minecraft:the_nether", "Home,minecraft:overworld,100,64,-5,mymod:crystal_caves",
                "Moon,mymod:moon,1,1,1", "Forge,minecraft:the_nether,8,70,8", "alpha,minecraft:overworld,-5,64,0,minecraft:forest");
        // Nether waystones come first because the player died there. The rest sort by name
        // ignoring case: alpha comes before Home, although uppercase H sorts before lowercase a in
        // plain string order. Each name is followed by its biome's text.
        assertEquals(List.of("Forge", "Nether Wastes", "alpha", "Forest", "Home", "crystal_caves", "Moon", "",
                "Respawn", "Cancel", "Choose a Waystone"), drawn("text"));
        // There are three icons for four rows. Forge, alpha and Home get their dimension's
        // texture, and Moon, in a modded dimension, gets none.
        assertEquals(List.of("spawnstones:textures/gui/the_nether.png", "spawnstones:textures/gui/the_overworld.png",
                "spawnstones:textures/gui/the_overworld.png"), drawn("texture"));
    }

    @Test
    void respawnScreenSelectsNarratesAndCancels() {
        dieAndChoose("minecraft:overworld", "Home,minecraft:overworld,100,64,-5");
        AbstractWidget respawn = widget("spawnstones.respawn.confirm");
        // A right-click, button 1, does not select the row, so Respawn stays inactive.
        assertFalse(ExampleHost.clickRow(minecraft.screen, 0, 1));
        assertFalse(respawn.active);
        assertTrue(ExampleHost.clickRow(minecraft.screen, 0, 0));
        assertTrue(respawn.active);
        var list = (ObjectSelectionList<?>) minecraft.screen.children().get(0);
        // The narration is the name followed by the biome.
        assertEquals("Home, Plains", list.getSelected().getNarration().getString());
        ExampleHost.click(minecraft.screen, "gui.cancel");
        assertInstanceOf(DeathScreen.class, minecraft.screen);
        // Cancel returns to the death screen with the waystone button still on it; widget throws
        // if the button is gone.
        widget("spawnstones.death_screen.button");
    }

    @Test
    void respawnsAtThePickedWaystone() {
        dieAndChoose("minecraft:the_nether", "Home,minecraft:overworld,100,64,-5", "Forge,minecraft:the_nether,8,70,8");
        // Row 1 is Home, because the Nether's Forge takes row 0 when the player dies there.
        ExampleHost.clickRow(minecraft.screen, 1, 0);
        ExampleHost.click(minecraft.screen, "spawnstones.respawn.confirm");
        assertFalse(now().isDeadOrDying());
        assertEquals(Level.OVERWORLD, now().level().dimension());
        assertEquals(new BlockPos(100, 64, -5), now().blockPosition());
        // A successful respawn also closes the screen.
        assertNull(minecraft.screen);
    }

    @Test
    void pendingPickIsDroppedWhenThePlayerLeavesAndWhenTheServerStops() {
        Waystone home = die("minecraft:overworld", "Home,minecraft:overworld,100,64,-5").get(0);
        pick(home);
        server.leave(player);
        // The pick made before leaving is gone, so the respawn lands at world spawn.
        assertEquals(MinecraftServer.SPAWN, server.respawn(player).blockPosition());

        // A pick that came in for a player who is no longer online goes when the server stops.
        WaystoneRespawnHandler.rememberChoice(player, home.getWaystoneUid());
        // Stopping must drop that pick too, so this respawn also goes to spawn.
        server.stop();
        assertEquals(MinecraftServer.SPAWN, server.respawn(player).blockPosition());
    }
}
