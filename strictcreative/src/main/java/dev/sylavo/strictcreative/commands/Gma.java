package dev.sylavo.strictcreative.commands;

import org.bukkit.GameMode;

/**
 * /gma [player]: sets the sender's or the named player's game mode to adventure. Needs
 * strictcreative.gma.
 */
public class Gma extends GamemodeCommand {
	public Gma() {
		super("gma", GameMode.ADVENTURE);
	}
}
