// Stand-in for Minecraft: a screen holding widgets, one of them focused; Esc closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    protected Minecraft minecraft;
    protected Font font;
    public int width;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public final void init(Minecraft minecraft, int width) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** As a click on the widget would: the focused one loses focus, the clicked one gains it. */
    public void setFocused(AbstractWidget widget) {
        if (focused != widget) {
            if (focused != null) {
                focused.setFocused(false);
            }
            widget.setFocused(true);
            focused = widget;
        }
    }

    /**
     * Only Esc is handled; Minecraft's Screen also hands keys to the focused widget.
     */
    public void keyPressed(int key) {
        if (key == 256) {
            onClose();
        }
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }
}
