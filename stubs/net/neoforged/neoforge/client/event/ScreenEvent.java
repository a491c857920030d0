// Stand-in for NeoForge's ScreenEvent: Init.Post.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public List<GuiEventListener> getListenersList() {
            return Collections.unmodifiableList(getScreen().children());
        }

        public void addListener(AbstractWidget listener) {
            // Puts the widget only in children(); in NeoForge it is also made renderable through
            // the screen.
            getScreen().children().add(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
