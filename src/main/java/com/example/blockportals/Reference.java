/*
 * Holds the mod's fixed identity strings: its mod id, display name and version, plus the fully
 * qualified class names of its client and common proxies.
 */
package com.example.blockportals;

@SuppressWarnings("unused")
public final class Reference {
    public static final String MODID = "blockportals";
    public static final String NAME = "Block Portals";

    public static final String VERSION = "0.1";

    public static final String CLIENT_PROXY = "com.example.blockportals.proxy.ClientProxy";
    public static final String COMMON_PROXY = "com.example.blockportals.proxy.CommonProxy";
}
