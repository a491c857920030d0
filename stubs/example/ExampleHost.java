// Example host: plays the game's and the loader's part for one death and respawn (arguments: see README.md).
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        load(args[0]);
        MinecraftServer server = new MinecraftServer(false);
        server.start();
        ServerPlayer player = server.join("Player");
        for (int i = 3; i < args.length; i++) {
            placeAndActivate(server, player, args[i]);
        }
        player.teleport(server.getLevel(new ResourceKey<>(Identifier.parse(args[1]))), player.blockPosition());
        player.die();

        Minecraft minecraft = Minecraft.getInstance();
        print("Death screen", minecraft.screen);
        for (int i = 0; i < 20; i++) {
            minecraft.screen.tick();
        }
        print("Death screen after 20 ticks", minecraft.screen);
        click(minecraft.screen, "spawnstones.death_screen.button");
        print("Respawn screen", minecraft.screen);
        int pick = Integer.parseInt(args[2]);
        if (pick > 0) {
            clickRow(minecraft.screen, pick - 1, 0);
        }
        click(minecraft.screen, "spawnstones.respawn.confirm");
        if (pick == 0) {
            minecraft.screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ENTER));
        }

        ServerPlayer now = server.getPlayer(player.getUUID());
        System.out.println("Player " + (now.isDeadOrDying() ? "dead" : "alive") + " in " + now.level().dimension().identifier()
                + " at " + now.blockPosition() + "; action bar: " + now.lastActionBarMessage);
        server.leave(now);
        server.stop();
    }

    /** Loads the mod as the loader does. */
    public static void load(String loader) throws Exception {
        if (loader.equals("fabric")) {
            JsonObject entrypoints = JsonParser.parseString(new String(ExampleHost.class.getResourceAsStream("/fabric.mod.json")
                    .readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
            // Each entry is read as a bare class name. Fabric Loader also accepts objects with a
            // value and an adapter, which getAsString rejects here.
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement client : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
            return;
        }
        if (!loader.equals("neoforge")) {
            throw new IllegalArgumentException("LOADER is fabric or neoforge, not " + loader);
        }
        // Scans the mod's classes for @Mod and @EventBusSubscriber; the host is a client, so all subscribers count.
        Path root = Path.of(ExampleHost.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(file -> file.toString().endsWith(".class")).toList();
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Path file : files) {
            String name = root.relativize(file).toString().replace('/', '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ExampleHost.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) {
                // Only a constructor that takes just the IEventBus is used, while NeoForge also
                // accepts constructors taking a ModContainer or a Dist.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                // Every subscriber goes on the game bus here, while NeoForge puts subscribers for
                // mod-bus events on the mod's own bus.
                NeoForge.EVENT_BUS.register(type);
            }
        }
        // Only this one mod-bus event is posted, none of the loader's other setup events.
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    /** Places a waystone from name,dimension,x,y,z[,biome] and lets the player activate it. */
    public static Waystone placeAndActivate(MinecraftServer server, ServerPlayer player, String spec) {
        String[] fields = spec.split(",");
        Waystone waystone = new Waystone(Component.literal(fields[0]), new ResourceKey<>(Identifier.parse(fields[1])),
                new BlockPos(Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), Integer.parseInt(fields[4])));
        ServerLevel level = server.getLevel(waystone.getDimension());
        if (fields.length > 5 && level != null) {
            level.setBiome(waystone.getPos(), new ResourceKey<>(Identifier.parse(fields[5])));
        }
        WaystonesAPI.activateWaystone(player, waystone);
        return waystone;
    }

    /** What the screen draws, with the pointer outside it. */
    public static List<GuiGraphicsExtractor.Drawn> draw(Screen screen) {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        screen.extractRenderState(extractor, -1, -1, 0);
        return extractor.drawn;
    }

    private static void print(String heading, Screen screen) {
        System.out.println(heading + ":");
        draw(screen).forEach(drawn -> System.out.println("  " + drawn));
    }

    /** The widget that shows the text of the key, if the screen has one. */
    public static Optional<AbstractWidget> widget(Screen screen, String key) {
        String label = Component.translatable(key).getString();
        return screen.children().stream().filter(widget -> widget.getMessage().getString().equals(label)).findFirst();
    }

    /** Left-clicks the widget that shows the text of the key, if there is one. */
    public static boolean click(Screen screen, String key) {
        Optional<AbstractWidget> widget = widget(screen, key);
        System.out.println((widget.isPresent() ? "Click " : "Nothing to click: ") + Component.translatable(key).getString());
        return widget.isPresent()
                && screen.mouseClicked(new MouseButtonEvent(widget.get().getX() + 1, widget.get().getY() + 1, 0), false);
    }

    /** Clicks a row of the screen's list, the first widget, with the mouse button given. */
    public static boolean clickRow(Screen screen, int row, int button) {
        ObjectSelectionList.Entry<?> entry = ((ObjectSelectionList<?>) screen.children().get(0)).children().get(row);
        return screen.mouseClicked(new MouseButtonEvent(entry.getX() + 1, entry.getY() + 1, button), false);
    }
}
