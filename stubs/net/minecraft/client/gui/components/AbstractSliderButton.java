// Stand-in for Minecraft: a slider whose value runs from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Moves the slider as a drag would. */
    public void setValue(double value) {
        double old = this.value;
        this.value = Math.clamp(value, 0.0D, 1.0D);
        if (this.value != old) {
            applyValue();
        }
        updateMessage();
    }
}
