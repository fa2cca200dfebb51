// Stand-in for the game's start and Fabric Loader: loads the mods on the class path, then reads
// player commands from standard input (see README.md).
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

public final class Main {
    private static final Gson GSON = new Gson();

    public static void main(String[] args) throws Exception {
        Minecraft mc = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                command(mc, line.trim().split("\\s+", 3));
            } catch (RuntimeException e) {
                System.out.println("cannot do '" + line.trim() + "': " + e);
            }
        }
    }

    /** As Fabric Loader does: languages, mixins, the game, then each client entrypoint. */
    private static Minecraft launch() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        List<Class<?>> mixins = new ArrayList<>();
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            // The mixins array must hold file names; Fabric Loader also allows objects with config
            // and environment fields.
            for (JsonElement name : mod.getAsJsonArray("mixins")) {
                JsonObject config = read(loader.getResource(name.getAsString()));
                for (JsonElement mixin : config.getAsJsonArray("client")) {
                    Class<?> type = Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
                    // Only mixins targeting Minecraft are used here; Mixin itself applies each
                    // listed mixin to whatever classes it names.
                    if (Arrays.asList(type.getAnnotation(Mixin.class).value()).contains(Minecraft.class)) {
                        mixins.add(type);
                    }
                }
            }
            // Each client entrypoint must be a plain string here; Fabric Loader also accepts
            // objects naming an adapter and value.
            mod.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(e -> entrypoints.add(e.getAsString()));
        }

        // Each @Invoker method calls the private method of Minecraft that it names.
        Minecraft mc = new ByteBuddy().subclass(Minecraft.class).implement(mixins)
            .method(ElementMatchers.isAnnotatedWith(Invoker.class))
            .intercept(InvocationHandlerAdapter.of((self, method, args) -> {
                // Unlike Mixin, which rewrites Minecraft's bytecode, a generated subclass
                // implements the mixin interfaces, and each invoker reaches the private method by
                // reflection.
                Method target = Minecraft.class.getDeclaredMethod(
                    method.getAnnotation(Invoker.class).value(), method.getParameterTypes());
                target.setAccessible(true);
                return target.invoke(self, args);
            }))
            .make().load(loader).getLoaded().getConstructor().newInstance();

        for (String name : entrypoints) {
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
        }
        for (KeyMapping mapping : KeyMappingHelper.REGISTERED) {
            System.out.println("key: " + mapping);
        }
        return mc;
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private static void command(Minecraft mc, String[] a) {
        Screen screen = mc.gui.screen();
        switch (a[0]) {
            case "join" -> {
                mc.player = new LocalPlayer();
                mc.level = new ClientLevel();
            }
            case "leave" -> {
                mc.player = null;
                mc.level = null;
            }
            case "key" -> mc.keyPress(a[1].equals("esc") ? 256 : Character.toUpperCase(a[1].charAt(0)));
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                int attacks = mc.attacks;
                int uses = mc.uses;
                for (int i = 0; i < n; i++) {
                    mc.tick();
                }
                System.out.println("ticks: " + n + ", attacks: " + (mc.attacks - attacks) + ", uses: " + (mc.uses - uses));
            }
            case "screen" -> {
                System.out.println("screen: " + (screen == null ? "none" : screen.getTitle().getString()));
                for (int i = 0; screen != null && i < screen.children().size(); i++) {
                    AbstractWidget w = screen.children().get(i);
                    String kind = w instanceof EditBox ? "box " + ((EditBox) w).getValue()
                        : (w instanceof Button ? "button " : w instanceof AbstractSliderButton ? "slider " : "label ")
                        + w.getMessage().getString();
                    System.out.println("[" + i + "] " + kind);
                }
            }
            case "type" -> widget(screen, a[1], EditBox.class).setValue(a.length > 2 ? a[2] : "");
            case "slide" -> widget(screen, a[1], AbstractSliderButton.class).setValue(Double.parseDouble(a[2]));
            case "click" -> widget(screen, a[1], Button.class).onPress();
            case "" -> { }
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    /** Widget i of the open screen, focused as a click on it would. */
    private static <T extends AbstractWidget> T widget(Screen screen, String index, Class<T> kind) {
        List<AbstractWidget> all = screen == null ? List.of() : screen.children();
        int i = index.matches("\\d{1,3}") ? Integer.parseInt(index) : -1;
        if (i < 0 || i >= all.size() || !kind.isInstance(all.get(i))) {
            throw new IllegalArgumentException("no " + kind.getSimpleName() + " [" + index + "]");
        }
        screen.setFocused(all.get(i));
        return kind.cast(all.get(i));
    }
}
