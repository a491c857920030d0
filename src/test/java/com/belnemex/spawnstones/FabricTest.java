/*
 * Runs every shared feature test of SpawnstonesTest on Fabric and adds checks of the rules those
 * features rest on. The mod is loaded once for the class through its fabric.mod.json entrypoints.
 * Each test then starts from the parent's fresh server, player Alex and missing settings file. The
 * tests drive the client screens and networking through ExampleHost and read the result back
 * through now().
 */
package com.belnemex.spawnstones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnemex.spawnstones.client.DeathScreenButtons;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The features on Fabric, and the rules that they rest on. */
class FabricTest extends SpawnstonesTest {
    /**
     * The position in the Home specs below, so comparing with it shows the player landed on that
     * waystone.
     */
    static final BlockPos HOME = new BlockPos(100, 64, -5);

    @BeforeAll
    static void load() throws Exception {
        // Runs the main and then the client entrypoints once per class, before any start(), so the
        // mod's handlers are registered for every test.
        ExampleHost.load("fabric");
    }

    @Test
    void listPayloadReadsBackAsWritten() {
        // One entry has a literal name and a biome. The other has a gray translatable name, no
        // biome and a modded dimension, so both Optional states and a styled name must survive.
        WaystoneRespawnListPayload payload = new WaystoneRespawnListPayload(List.of(
                new WaystoneRespawnListPayload.Entry(UUID.randomUUID(), Component.literal("Home"),
                        Optional.of(Identifier.withDefaultNamespace("plains")), Level.OVERWORLD.identifier()),
                new WaystoneRespawnListPayload.Entry(UUID.randomUUID(), Component.translatable("a.b").withStyle(ChatFormatting.GRAY),
                        Optional.empty(), Identifier.parse("mymod:moon"))));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        WaystoneRespawnListPayload.STREAM_CODEC.encode(buf, payload);
        // The same buffer is decoded from its start, so a field written but not read back, or read
        // in another order, makes this comparison fail.
        assertEquals(payload, WaystoneRespawnListPayload.STREAM_CODEC.decode(buf));
    }

    @Test
    void unreadableSettingsTurnTheOptionOff(@TempDir Path dir) throws IOException {
        Files.writeString(dir.resolve("spawnstones-server.json"), "{\"only_waystones_from_death_dimension\": true}");
        SpawnstonesConfig.load(dir);
        assertTrue(SpawnstonesConfig.onlyWaystonesFromDeathDimension());
        // Malformed JSON must turn the option back to false rather than keep the true that was
        // read just before.
        Files.writeString(dir.resolve("spawnstones-server.json"), "{ not json");
        SpawnstonesConfig.load(dir);
        assertFalse(SpawnstonesConfig.onlyWaystonesFromDeathDimension());
    }

    @Test
    void onlyTheDeathDimensionsWaystonesWhenTheOptionIsOn() throws IOException {
        Files.writeString(CONFIG, "{\"only_waystones_from_death_dimension\": true}");
        server.start();
        dieAndChoose("minecraft:the_nether", "Home,minecraft:overworld,1,64,1", "Forge,minecraft:the_nether,8,70,8");
        // Only Forge and its biome are listed, followed by the screen's buttons and title; Home,
        // in the Overworld, is left out.
        assertEquals(List.of("Forge", "Nether Wastes", "Respawn", "Cancel", "Choose a Waystone"), drawn("text"));
    }

    @Test
    void aPickIsKeptOnlyFromTheDeadForTheirOwnWaystoneAndForOneRespawn() {
        // Far is activated by Alex, so it is not among the waystones of Sam, who joins next and
        // becomes player.
        Waystone notTheirs = ExampleHost.placeAndActivate(server, player, "Far,minecraft:overworld,9,9,9");
        player = server.join("Sam");
        Waystone home = ExampleHost.placeAndActivate(server, player, "Home,minecraft:overworld,100,64,-5");
        // This pick is made while Sam is still alive, so the respawn after the death below ignores
        // it and lands at spawn.
        pick(home);
        player.die();
        minecraft.player.respawn();
        assertEquals(MinecraftServer.SPAWN, now().blockPosition());

        now().die();
        pick(home);
        // A later pick of a waystone Sam never activated does not replace the valid Home pick.
        pick(notTheirs);
        minecraft.player.respawn();
        assertEquals(HOME, now().blockPosition());

        // There is no new pick this time, and the Home pick was used up by the last respawn.
        now().die();
        minecraft.player.respawn();
        assertEquals(MinecraftServer.SPAWN, now().blockPosition());
    }

    @Test
    void aFailedTeleportShowsInTheActionBarInDarkRed() {
        dieAndChoose("minecraft:overworld", "Moon,mymod:moon,1,1,1");
        ExampleHost.clickRow(minecraft.screen, 0, 0);
        ExampleHost.click(minecraft.screen, "spawnstones.respawn.confirm");
        Component message = now().lastActionBarMessage;
        // The message must be a plain literal whose only style is dark red; a translatable message
        // or any other styling would not equal this.
        assertEquals(Component.literal(message.getString()).withStyle(ChatFormatting.DARK_RED), message);
        assertEquals(MinecraftServer.SPAWN, now().blockPosition());
    }

    @Test
    void noButtonInHardcoreOrWithoutWaystonesAndAFixedPlaceWithoutTitleScreen() {
        die("minecraft:overworld");
        assertEquals(2, minecraft.screen.children().size());
        ExampleHost.placeAndActivate(server, player, "Home,minecraft:overworld,1,64,1");
        // With a waystone now active, create gives a button. An empty widget list has no
        // title-screen button to place it by, so it sits at y 180.
        assertEquals(180, DeathScreenButtons.create(minecraft, minecraft.screen, List.of()).getY());

        server.stop();
        // A server built with true, the hardcore case in this test's name; the @AfterEach stops
        // this one.
        server = new MinecraftServer(true);
        player = server.join("Alex");
        die("minecraft:overworld", "Home,minecraft:overworld,1,64,1");
        assertEquals(2, minecraft.screen.children().size());
    }

    @Test
    void enterRespawnsOnlyWithARowSelected() {
        dieAndChoose("minecraft:overworld", "Home,minecraft:overworld,100,64,-5");
        KeyEvent enter = new KeyEvent(GLFW.GLFW_KEY_ENTER);
        // Enter sent to the list with no row selected is not handled, and the player stays dead.
        assertFalse(((ObjectSelectionList<?>) minecraft.screen.children().get(0)).keyPressed(enter));
        assertTrue(now().isDeadOrDying());
        ExampleHost.clickRow(minecraft.screen, 0, 0);
        assertTrue(minecraft.screen.keyPressed(enter));
        assertEquals(HOME, now().blockPosition());
    }
}
