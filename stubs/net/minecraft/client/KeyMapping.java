// Stand-in for Minecraft: a named key binding that queues its presses until consumed.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    final int key;
    private final Category category;
    int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    @Override
    public String toString() {
        Identifier id = category.id();
        return Component.translatable("key.category." + id.namespace() + "." + id.path()).getString()
            + " / " + Component.translatable(name).getString() + " = " + (char) key;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
