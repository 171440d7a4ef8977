// Stand-in for Forge's FMLLog: the log, a log4j 2 logger that shows info lines.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

public class FMLLog {
    static { Configurator.setLevel("FML", Level.INFO); }

    public static final Logger log = LogManager.getLogger("FML");
}
