package dev.sylavo.strictcreative.commands;

import org.bukkit.GameMode;

/**
 * /gmspec [player]: sets the sender's or the named player's game mode to spectator. Needs
 * strictcreative.gmspec.
 */
public class Gmspec extends GamemodeCommand {
	public Gmspec() {
		super("gmspec", GameMode.SPECTATOR);
	}
}
