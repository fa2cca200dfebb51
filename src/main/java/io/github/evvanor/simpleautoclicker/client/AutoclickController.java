package io.github.evvanor.simpleautoclicker.client;

import io.github.evvanor.simpleautoclicker.client.config.ConfigIo;
import io.github.evvanor.simpleautoclicker.client.mixin.MinecraftInvoker;
import io.github.evvanor.simpleautoclicker.core.ClickerTimer;
import io.github.evvanor.simpleautoclicker.core.config.AutoclickerConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Both click timers; runs once per client tick from the end-tick callback. */
public final class AutoclickController {
    /**
     * Single shared instance, so the key handler and the tick callback drive the same two timers.
     */
    private static final AutoclickController INSTANCE = new AutoclickController();

    private final ClickerTimer left = new ClickerTimer();
    private final ClickerTimer right = new ClickerTimer();

    private AutoclickController() {
    }

    public static AutoclickController get() {
        return INSTANCE;
    }

    /**
     * Needs a non-null mc.player; the key handler calls this only while in a world.
     */
    public void toggleLeft(Minecraft mc) {
        boolean on = left.toggle();
        mc.player.sendOverlayMessage(Component.translatable(
            on ? "simpleautoclicker.toggle.left_on" : "simpleautoclicker.toggle.left_off"));
    }

    public void toggleRight(Minecraft mc) {
        boolean on = right.toggle();
        mc.player.sendOverlayMessage(Component.translatable(
            on ? "simpleautoclicker.toggle.right_on" : "simpleautoclicker.toggle.right_off"));
    }

    /** Called once per client tick. */
    public void tick(Minecraft mc) {
        if (mc.player == null || mc.level == null) {
            // Leaving the world switches autoclicking off instead of restoring it on rejoin.
            left.disable();
            right.disable();
            return;
        }
        if (mc.gui.screen() != null) {
            return; // never auto-click inside menus, even with a toggle on
        }

        // The settings screen edits this same cached object, so interval changes apply on the next
        // tick, even before they are saved.
        AutoclickerConfig cfg = ConfigIo.get();
        // This cast holds only because the mixin applies this interface to Minecraft.
        MinecraftInvoker invoker = (MinecraftInvoker) mc;

        // Left and right timers are independent, and both may fire in the same tick.
        if (left.tick(cfg.leftIntervalTicks())) {
            invoker.simpleautoclicker$startAttack();
        }
        if (right.tick(cfg.rightIntervalTicks())) {
            invoker.simpleautoclicker$startUseItem();
        }
    }
}
