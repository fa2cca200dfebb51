package io.github.evvanor.simpleautoclicker.client.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes Minecraft's private click actions to the controller. */
@Mixin(Minecraft.class)
public interface MinecraftInvoker {

    /** One left-click per call: attack entity or block. */
    @Invoker("startAttack")
    boolean simpleautoclicker$startAttack();

    /** One right-click per call: use/place item. */
    @Invoker("startUseItem")
    void simpleautoclicker$startUseItem();
}
