package io.github.evvanor.simpleautoclicker.client;

import io.github.evvanor.simpleautoclicker.client.ui.AutoclickerSettingsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleAutoclickerClient implements ClientModInitializer {
    public static final String MOD_ID = "simpleautoclicker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Groups the three key mappings under one entry in the controls screen.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    // Default keys: ',' (44), '.' (46) and ';' (59)
    public static final KeyMapping TOGGLE_LEFT_KEY = new KeyMapping(
        "key.simpleautoclicker.toggle_left", 44, CATEGORY);
    public static final KeyMapping TOGGLE_RIGHT_KEY = new KeyMapping(
        "key.simpleautoclicker.toggle_right", 46, CATEGORY);
    public static final KeyMapping SETTINGS_KEY = new KeyMapping(
        "key.simpleautoclicker.settings", 59, CATEGORY);

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(TOGGLE_LEFT_KEY);
        KeyMappingHelper.registerKeyMapping(TOGGLE_RIGHT_KEY);
        KeyMappingHelper.registerKeyMapping(SETTINGS_KEY);

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            AutoclickController controller = AutoclickController.get();
            boolean inWorld = mc.player != null && mc.level != null;

            // Queued presses are drained even outside a world, so they are discarded instead of
            // replayed on join. Two presses in one tick cancel out.
            while (TOGGLE_LEFT_KEY.consumeClick()) {
                if (inWorld) controller.toggleLeft(mc);
            }
            while (TOGGLE_RIGHT_KEY.consumeClick()) {
                if (inWorld) controller.toggleRight(mc);
            }
            while (SETTINGS_KEY.consumeClick()) {
                // Opens only when no other screen is showing, so the key never replaces an open
                // menu.
                if (inWorld && mc.gui.screen() == null) {
                    mc.setScreenAndShow(new AutoclickerSettingsScreen());
                }
            }

            // Runs after the toggles, so a press takes effect on the same tick.
            controller.tick(mc);
        });

        LOGGER.info("Simple Autoclicker loaded.");
    }
}
