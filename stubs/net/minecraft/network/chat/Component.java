// Stand-in for Minecraft: text resolved through the loaded language, the key itself when missing.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** Filled by the launcher from each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component("", new Object[0]);
    }

    public String getString() {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
