// Stand-in for Forge's FMLInitializationEvent: the initialisation phase.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
