package io.github.evvanor.simpleautoclicker.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.evvanor.simpleautoclicker.client.SimpleAutoclickerClient;
import io.github.evvanor.simpleautoclicker.core.config.AutoclickerConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigIo {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Loaded on the first get() and shared afterwards. Callers mutate this object, and save()
     * writes whatever it holds.
     */
    private static AutoclickerConfig config;

    private ConfigIo() {
    }

    public static synchronized AutoclickerConfig get() {
        if (config == null) {
            config = load();
        }
        return config;
    }

    public static synchronized void save() {
        if (config == null) {
            return;
        }
        // Values are clamped before writing, so the file never receives an out-of-range value.
        config.clamp();
        try {
            Files.writeString(path(), GSON.toJson(config));
        } catch (IOException e) {
            SimpleAutoclickerClient.LOGGER.warn("Could not save simpleautoclicker.json", e);
        }
    }

    private static AutoclickerConfig load() {
        Path file = path();
        if (Files.exists(file)) {
            try {
                AutoclickerConfig loaded = GSON.fromJson(Files.readString(file), AutoclickerConfig.class);
                // Gson yields null for an empty file, which falls through to the defaults.
                if (loaded != null) {
                    loaded.clamp();
                    return loaded;
                }
            } catch (Exception e) {
                // Any read or parse failure falls back to defaults without touching the file.
                SimpleAutoclickerClient.LOGGER.warn("Could not read simpleautoclicker.json, using defaults", e);
            }
        }
        return new AutoclickerConfig();
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("simpleautoclicker.json");
    }
}
