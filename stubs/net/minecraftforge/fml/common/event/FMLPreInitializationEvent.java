// Stand-in for Forge's FMLPreInitializationEvent: the pre-initialisation phase.
package net.minecraftforge.fml.common.event;

/**
 * Empty, unlike Forge's, which supplies configuration paths.
 */
public class FMLPreInitializationEvent {}
