// Stand-in for Forge's @SideOnly. Side stripping is not rebuilt: the mark is kept and nothing is removed.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
