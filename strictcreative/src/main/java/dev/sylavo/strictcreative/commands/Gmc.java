package dev.sylavo.strictcreative.commands;

import org.bukkit.GameMode;

/**
 * /gmc [player]: sets the sender's or the named player's game mode to creative. Needs
 * strictcreative.gmc.
 */
public class Gmc extends GamemodeCommand {
	public Gmc() {
		super("gmc", GameMode.CREATIVE);
	}
}
