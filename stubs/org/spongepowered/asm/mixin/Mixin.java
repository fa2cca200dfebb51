// Stand-in for Mixin: marks a mixin and its target classes; the launcher (Main) applies it.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    Class<?>[] value();
}
