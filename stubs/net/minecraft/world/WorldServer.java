// Stand-in for the game's WorldServer: a world of the server, one a dimension.
package net.minecraft.world;

import java.io.File;

public class WorldServer extends World {
    public WorldServer(WorldProvider provider, File saveDir) { super(provider, saveDir); }
}
