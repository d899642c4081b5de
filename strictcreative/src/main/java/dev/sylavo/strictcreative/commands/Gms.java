package dev.sylavo.strictcreative.commands;

import org.bukkit.GameMode;

/**
 * /gms [player]: sets the sender's or the named player's game mode to survival. Needs
 * strictcreative.gms.
 */
public class Gms extends GamemodeCommand {
	public Gms() {
		super("gms", GameMode.SURVIVAL);
	}
}
