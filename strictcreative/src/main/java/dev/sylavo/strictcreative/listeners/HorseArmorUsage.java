/*
 * Stops creative-mode players from putting diamond, gold or iron horse armor on a horse when the
 * usage list is enabled and horse armor is switched off in the config, and can tell them why. One
 * handler checks the clicked entity, the held item, the player's mode and bypass permission, then
 * the config flags. It then cancels the interaction and builds a readable item name for the
 * configured message.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class HorseArmorUsage implements Listener {
	
	/**
	 * HIGHEST priority runs this handler after listeners of lower priority, so its cancellation
	 * comes late in the chain.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onHorseArmorUsage(PlayerInteractEntityEvent piee) {
		
		if (piee.getRightClicked().getType() == EntityType.HORSE) {
			
			if ((piee.getPlayer().getInventory().getItemInHand() != null && piee.getPlayer().getInventory().getItemInHand().getType() == Material.DIAMOND_BARDING) || piee.getPlayer().getInventory().getItemInHand().getType() == Material.GOLD_BARDING || piee.getPlayer().getInventory().getItemInHand().getType() == Material.IRON_BARDING) {
				
				Player player = piee.getPlayer();
				
				// Nothing is cancelled if the player has the bypass permission or "use-usage-list"
				// is false.
				if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") == true) {
					
					if (Main.plugin.getConfig().getBoolean("use-horse-armor") == false) {
						
						piee.setCancelled(true);
						
						if (Main.plugin.getConfig().getBoolean("send-usage-message") == true) {
							
							ItemStack heldItem = piee.getPlayer().getInventory().getItemInHand();
							
							// This generic label stays only if the held item matches none of the
							// three checks below, which repeat the outer item test.
							String horseArmorType = "Horse Armor";
							
							if (heldItem.getType() == Material.DIAMOND_BARDING) {
								
								horseArmorType = "Diamond Horse Armor";
							
							} else {
								
								if (heldItem.getType() == Material.GOLD_BARDING) {
									
									horseArmorType = "Gold Horse Armor";
								
								} else {
									
									if (heldItem.getType() == Material.IRON_BARDING) {
										
										horseArmorType = "Iron Horse Armor";
									
									}
								
								}
							
							}

							// The "<%item>" placeholder is replaced first, then '&' colour codes
							// are translated. For example, "&cNo <%item>" with an iron piece
							// becomes red "No Iron Horse Armor".
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", horseArmorType)));
						
						}
					
					}
				
				}
			
			}
		
		}
	
	}

}
