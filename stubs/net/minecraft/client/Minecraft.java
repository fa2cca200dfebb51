// Stand-in for Minecraft (the game client): world state, the open screen, keys, ticks and clicks.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    /** Clicks done so far, counted by startAttack() and startUseItem(). */
    public int attacks;
    public int uses;

    /** Shows the screen, 854 wide, or none with null. */
    public void setScreenAndShow(Screen screen) {
        gui.screen = screen;
        if (screen != null) {
            screen.init(this, 854);
        }
    }

    private boolean startAttack() {
        attacks++;
        return true;
    }

    private void startUseItem() {
        uses++;
    }

    /**
     * This stub only fires the end-tick event. Minecraft's tick also runs the game.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.fire(this);
    }

    /** A key press goes to the open screen, else to each registered key mapping bound to it. */
    public void keyPress(int key) {
        if (gui.screen != null) {
            gui.screen.keyPressed(key);
            return;
        }
        for (KeyMapping mapping : KeyMappingHelper.REGISTERED) {
            if (mapping.key == key) {
                mapping.clicks++;
            }
        }
    }
}
