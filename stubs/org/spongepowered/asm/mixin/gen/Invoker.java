// Stand-in for Mixin: the annotated method calls the target's method of this name.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Invoker {
    String value();
}
