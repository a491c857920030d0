/*
 * Lists the waystones the server sent in a payload and lets a dead player pick one to respawn at.
 * open shows the screen only while the player is dead, with a new death screen as its parent; both
 * cancel and confirm return to that parent. Selecting a row, by mouse or by arrow keys, enables
 * confirm. Confirm or Enter sends the chosen waystone's id, returns to the death screen, then
 * issues the normal respawn request. Each row draws a button sprite, the waystone name, an icon
 * for the overworld, nether or end, and a scaled-down biome name aligned to the right.
 */
package com.belnemex.spawnstones.client;

import com.belnemex.spawnstones.Spawnstones;
import com.belnemex.spawnstones.network.RespawnAtWaystonePayload;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class WaystoneRespawnScreen extends Screen {
    /**
     * Rows are 22 pixels high. The 20-pixel row button is centered inside, leaving 1 pixel above
     * and below, since (22 - 20) / 2 = 1.
     */
    private static final int ENTRY_HEIGHT = 22;
    private static final int ROW_WIDTH = 300;
    private static final int LIST_TOP = 40;
    private static final int BUTTON_AREA_HEIGHT = 60;
    private static final int ROW_BUTTON_HEIGHT = 20;
    private static final int NAME_INSET = 5;
    private static final int BIOME_MARGIN = 4;
    private static final int TEXT_HEIGHT = 8;
    private static final int ICON_SIZE = 20;
    /**
     * The biome text is drawn at three quarters of normal size. Coordinates inside the scaled pose
     * are divided by this factor.
     */
    private static final float BIOME_SCALE = 0.75f;

    private static final Identifier BUTTON_SPRITE = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier HIGHLIGHTED_BUTTON_SPRITE =
            Identifier.withDefaultNamespace("widget/button_highlighted");

    private static final Identifier OVERWORLD_ICON = iconPath("the_overworld");
    private static final Identifier NETHER_ICON = iconPath("the_nether");
    private static final Identifier END_ICON = iconPath("the_end");

    /**
     * The screen that onClose returns to. It is never closed outright.
     */
    private final Screen parent;
    private final List<WaystoneRespawnListPayload.Entry> waystones;

    /**
     * Both fields are assigned in init, so they are null before init runs.
     */
    private WaystoneList waystoneList;
    private Button respawnButton;

    public WaystoneRespawnScreen(Screen parent, List<WaystoneRespawnListPayload.Entry> waystones) {
        super(Component.translatable("spawnstones.respawn.title"));
        this.parent = parent;
        this.waystones = waystones;
    }

    public static void open(WaystoneRespawnListPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        // A payload that arrives once the player is no longer dead is ignored.
        if (minecraft.player == null || minecraft.level == null || !minecraft.player.isDeadOrDying()) {
            return;
        }

        DeathScreen parent = new DeathScreen(null, minecraft.level.getLevelData().isHardcore(), minecraft.player);
        minecraft.setScreenAndShow(new WaystoneRespawnScreen(parent, payload.waystones()));
    }

    @Override
    protected void init() {
        // The list fills the space between the title area and the bottom button area, but is never
        // shorter than one row. A 480-high window gives 480 - 40 - 60 = 380; a 100-high window
        // gives 0, which is raised to 22.
        int listHeight = Math.max(ENTRY_HEIGHT, this.height - LIST_TOP - BUTTON_AREA_HEIGHT);
        waystoneList = addRenderableWidget(new WaystoneList(this.minecraft, this.width, listHeight, LIST_TOP, ENTRY_HEIGHT));
        for (WaystoneRespawnListPayload.Entry waystone : waystones) {
            waystoneList.add(waystone);
        }

        // The buttons sit 50 pixels above the bottom, inside the 60-pixel area left below the
        // list.
        int buttonY = this.height - 50;
        // Confirm spans from width/2 - 125 to width/2 - 5 and cancel starts at width/2 + 5,
        // leaving a 10-pixel gap across the center.
        respawnButton = addRenderableWidget(Button.builder(Component.translatable("spawnstones.respawn.confirm"), button -> respawn())
                .bounds(this.width / 2 - 125, buttonY, 120, 20)
                .build());
        // Confirm starts disabled and is enabled only once a row is selected.
        respawnButton.active = false;

        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose())
                .bounds(this.width / 2 + 5, buttonY, 120, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(extractor, mouseX, mouseY, partialTick);
        // The title is centered at y 16, above the list, which starts at 40.
        extractor.centeredText(getFont(), title, this.width / 2, 16, 0xFFFFFFFF);
    }

    /** Like the death screen it replaces, it does not pause a singleplayer game. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Returns to the parent death screen rather than leaving the death flow.
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(parent);
        }
    }

    private void respawn() {
        WaystoneEntry selected = waystoneList.getSelected();
        // Without a selection there is no waystone id to send, so nothing happens.
        if (selected == null || minecraft == null || minecraft.player == null) {
            return;
        }

        // The waystone choice is sent ahead of the vanilla respawn request. Going back to the death
        // screen first lets the game close it once the player has respawned.
        SpawnstonesNetworking.sendToServer(new RespawnAtWaystonePayload(selected.waystone.waystoneUid()));
        onClose();
        minecraft.player.respawn();
    }

    private static Component biomeName(Optional<Identifier> biome) {
        // An empty biome gives an empty component, so the row shows no biome text.
        return biome.map(WaystoneRespawnScreen::translateBiome).orElse(Component.empty());
    }

    /**
     * Only the three vanilla dimensions have icons. Any other dimension returns null, and the row
     * drawing code checks for that.
     */
    private static Identifier dimensionIconFor(Identifier dimension) {
        if (dimension.equals(Level.OVERWORLD.identifier())) {
            return OVERWORLD_ICON;
        }
        if (dimension.equals(Level.NETHER.identifier())) {
            return NETHER_ICON;
        }
        if (dimension.equals(Level.END.identifier())) {
            return END_ICON;
        }

        return null;
    }

    private static Identifier iconPath(String name) {
        return Identifier.fromNamespaceAndPath(Spawnstones.MOD_ID, "textures/gui/" + name + ".png");
    }

    private static Component translateBiome(Identifier biome) {
        // For example, minecraft:plains gives the key biome.minecraft.plains. If the current
        // language lacks the key, the bare path is shown instead.
        String key = biome.toLanguageKey("biome");
        return Language.getInstance().has(key) ? Component.translatable(key) : Component.literal(biome.getPath());
    }

    private class WaystoneList extends ObjectSelectionList<WaystoneEntry> {
        WaystoneList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        void add(WaystoneRespawnListPayload.Entry waystone) {
            this.addEntry(new WaystoneEntry(waystone));
        }

        @Override
        public int getRowWidth() {
            return ROW_WIDTH;
        }

        @Override
        public void setSelected(WaystoneEntry entry) {
            // Setting the selection with the mouse or with the keys enables or disables confirm.
            super.setSelected(entry);
            // Rows chosen with the arrow keys enable confirm too.
            respawnButton.active = entry != null;
        }

        @Override
        public boolean keyPressed(KeyEvent event) {
            // Enter with a selected row respawns at once. Any other key falls through to the
            // list's default handling.
            if (event.key() == GLFW.GLFW_KEY_ENTER && getSelected() != null) {
                respawn();
                return true;
            }

            return super.keyPressed(event);
        }
    }

    private class WaystoneEntry extends ObjectSelectionList.Entry<WaystoneEntry> {
        private final WaystoneRespawnListPayload.Entry waystone;

        WaystoneEntry(WaystoneRespawnListPayload.Entry waystone) {
            this.waystone = waystone;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor extractor, int mouseX, int mouseY, boolean isHovered, float partialTick) {
            int left = getX();
            int top = getY();
            int width = getWidth();
            int height = getHeight();
            boolean selected = waystoneList.getSelected() == this;
            // Vertically centers the 20-pixel sprite in the row. With a 22-pixel row, buttonTop is
            // top + 1.
            int buttonTop = top + (height - ROW_BUTTON_HEIGHT) / 2;
            extractor.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    selected || isHovered ? HIGHLIGHTED_BUTTON_SPRITE : BUTTON_SPRITE,
                    left,
                    buttonTop,
                    width,
                    ROW_BUTTON_HEIGHT
            );

            Font font = WaystoneRespawnScreen.this.getFont();
            // The name is inset 5 pixels from the left and centered vertically: (20 - 8) / 2 = 6
            // pixels below buttonTop.
            extractor.text(font, waystone.name(), left + NAME_INSET, buttonTop + (ROW_BUTTON_HEIGHT - TEXT_HEIGHT) / 2, 0xFFFFFFFF);

            Identifier icon = dimensionIconFor(waystone.dimension());
            if (icon != null) {
                // The icon's 20x20 texture is drawn whole at the right edge of the row.
                extractor.blit(
                        RenderPipelines.GUI_TEXTURED,
                        icon,
                        left + width - ICON_SIZE,
                        buttonTop,
                        0,
                        0,
                        ICON_SIZE,
                        ICON_SIZE,
                        ICON_SIZE,
                        ICON_SIZE
                );
            }

            Component biome = biomeName(waystone.biome());
            // Leaves a 4-pixel margin, plus room for the icon when one was drawn.
            int biomeRight = left + width - BIOME_MARGIN - (icon == null ? 0 : ICON_SIZE);
            // The scale is pushed and popped around the biome text so it does not shrink anything
            // drawn afterwards.
            extractor.pose().pushMatrix();
            extractor.pose().scale(BIOME_SCALE, BIOME_SCALE);
            extractor.text(
                    font,
                    biome,
                    (int) (biomeRight / BIOME_SCALE) - font.width(biome),
                    (int) ((buttonTop + ROW_BUTTON_HEIGHT / 2f) / BIOME_SCALE) - TEXT_HEIGHT / 2,
                    0xFFC0C0C0
            );
            extractor.pose().popMatrix();
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Only the left button selects a row. Returning false for other buttons leaves the
            // click unconsumed.
            if (event.button() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                return false;
            }

            waystoneList.setSelected(this);
            respawnButton.active = true;
            return true;
        }

        @Override
        public Component getNarration() {
            // The narration reads the waystone name, then the biome name.
            return Component.literal(waystone.name().getString() + ", " + biomeName(waystone.biome()).getString());
        }
    }
}
