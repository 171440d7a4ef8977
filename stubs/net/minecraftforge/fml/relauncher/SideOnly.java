// Stand-in for Forge's @SideOnly. On a dedicated server the stand-in's Loader refuses a class marked for the
// client; the stripping of marked members is not rebuilt.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
