/*
 * Checks that the plug-in holds creative players back from throwing, drinking, igniting, using
 * buckets, editing books and putting on horse armour, each as its config key and bypass permission
 * decide. Every test fires a real Bukkit event through the inherited cancelled helper and reads
 * the result. Between assertions it changes live config values, which the next event sees without
 * a reload. Refusals are checked through the last chat message the player received. The launches
 * and ignites helpers return true when no listener cancelled the event.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ItemUsageTest extends ServerTest {

    /**
     * Spawns a projectile of the given type at 2.5, 64, 2.5, sets its shooter, fires the launch
     * event and returns true when it was let through.
     */
    private boolean launches(EntityType type, StandInPlayer shooter) {
        return !cancelled(new ProjectileLaunchEvent(shot(type, shooter)));
    }

    /**
     * The player may be null, as in the fire-charge test, for an ignition that no player caused.
     */
    private boolean ignites(IgniteCause cause, StandInPlayer player) {
        return !cancelled(new BlockIgniteEvent(server.world.getBlockAt(0, 64, 0), cause, player));
    }

    @Test
    void splashPotionsDrinkingAndXpBottlesFollowTheirSettings() {
        // creative() names each new player "Steve" plus the online count, so every call in a test
        // yields a distinct player.
        StandInPlayer player = creative();
        assertFalse(launches(EntityType.SPLASH_POTION, player));
        assertEquals("\u00a7cYou cannot throw splash potions in creative!", last(player));
        assertFalse(launches(EntityType.THROWN_EXP_BOTTLE, player));
        // Drinking a potion is refused by default while consuming a bucket passes, so the drink
        // check looks only at potions.
        assertTrue(cancelled(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION))));
        assertFalse(cancelled(new PlayerItemConsumeEvent(player, new ItemStack(Material.BUCKET))));

        // Each bypass permission is tested on a fresh player, and each lifts only the check it is
        // named for.
        assertTrue(launches(EntityType.SPLASH_POTION, creative("strictcreative.splashpotions.bypass")));
        assertTrue(launches(EntityType.THROWN_EXP_BOTTLE, creative("strictcreative.xpbottles.bypass")));
        assertFalse(cancelled(new PlayerItemConsumeEvent(creative("strictcreative.drinkpotions.bypass"), new ItemStack(Material.POTION))));

        // These keys go straight into the running plug-in's config, and the player who was refused
        // above is now let through.
        config("throw-splash-potions-in-creative", true);
        config("throw-xp-bottles-in-creative", true);
        config("drink-potions-in-creative", true);
        assertTrue(launches(EntityType.SPLASH_POTION, player));
        assertTrue(launches(EntityType.THROWN_EXP_BOTTLE, player));
        assertFalse(cancelled(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION))));
    }

    @Test
    void snowballsEnderPearlsAndEyesOfEnderFollowTheUsageList() {
        StandInPlayer player = creative();
        // The usage list's defaults differ per item: snowballs pass and ender pearls are refused.
        assertTrue(launches(EntityType.SNOWBALL, player));
        assertFalse(launches(EntityType.ENDER_PEARL, player));
        assertEquals("\u00a7cYou cannot use \u00a76Ender Pearl\u00a7c in creative!", last(player));
        PlayerInteractEvent eye = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(Material.EYE_OF_ENDER), null);
        assertTrue(cancelled(eye));
        // Only the right-click on an Eye of Ender is blocked, so a left-click with the same item
        // passes.
        assertFalse(cancelled(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, new ItemStack(Material.EYE_OF_ENDER), null)));

        config("use-snowball", false);
        assertFalse(launches(EntityType.SNOWBALL, player));
        assertTrue(launches(EntityType.ENDER_PEARL, creative("strictcreative.usagelist.bypass")));
        // The usage list applies to creative players only, so a survival player's pearl launches
        // without any bypass permission.
        assertTrue(launches(EntityType.ENDER_PEARL, player("Survivor", GameMode.SURVIVAL)));
        config("use-usage-list", false);
        // Switching off the whole usage list overrides the per-item key, so the snowball set to
        // false above launches again.
        assertTrue(launches(EntityType.SNOWBALL, player));
        assertFalse(cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(Material.EYE_OF_ENDER), null)));
    }

    @Test
    void fireChargesAndFlintAndSteelFollowTheirSettingsAlone() {
        StandInPlayer player = creative();
        config("use-usage-list", false);
        // Fire charges and flint and steel are still refused with the usage list off, because they
        // follow their own keys.
        assertFalse(ignites(IgniteCause.FIREBALL, player));
        assertEquals("\u00a7cYou cannot use \u00a76Fire Charge\u00a7c in creative!", last(player));
        assertFalse(ignites(IgniteCause.FLINT_AND_STEEL, player));
        // Fire spread and ignitions with no player pass, so only player-caused item ignitions are
        // checked.
        assertTrue(ignites(IgniteCause.SPREAD, player));
        assertTrue(ignites(IgniteCause.FIREBALL, null));
        // The usage-list bypass still lifts the flint-and-steel check even though the usage list
        // itself is switched off.
        assertTrue(ignites(IgniteCause.FLINT_AND_STEEL, creative("strictcreative.usagelist.bypass")));
        config("use-fire-charge", true);
        assertTrue(ignites(IgniteCause.FIREBALL, player));
    }

    @Test
    void bucketsFollowTheUsageList() {
        StandInPlayer player = creative();
        // Filling and emptying buckets are refused by default, and the refusal names the bucket
        // that was emptied.
        assertTrue(cancelled(new PlayerBucketFillEvent(player)));
        assertTrue(cancelled(new PlayerBucketEmptyEvent(player, Material.LAVA_BUCKET)));
        assertEquals("\u00a7cYou cannot use \u00a76Lava Bucket\u00a7c in creative!", last(player));
        config("use-water-bucket", true);
        assertFalse(cancelled(new PlayerBucketEmptyEvent(player, Material.WATER_BUCKET)));
        // Filling passes for a holder of the usage-list bypass, and then for everyone once the
        // list is off.
        assertFalse(cancelled(new PlayerBucketFillEvent(creative("strictcreative.usagelist.bypass"))));
        config("use-usage-list", false);
        assertFalse(cancelled(new PlayerBucketFillEvent(player)));
    }

    @Test
    void bookAndQuillFollowsTheUsageList() {
        StandInPlayer player = creative();
        // Editing a book is allowed by default, so the refusal only appears after its key is set
        // to false.
        assertFalse(cancelled(new PlayerEditBookEvent(player)));
        config("use-book-and-quill", false);
        assertTrue(cancelled(new PlayerEditBookEvent(player)));
        assertEquals("\u00a7cYou cannot use \u00a76Book and Quill\u00a7c in creative!", last(player));
        assertFalse(cancelled(new PlayerEditBookEvent(creative("strictcreative.usagelist.bypass"))));
    }

    @Test
    void horseArmorCannotBePutOnAHorse() {
        StandInPlayer player = creative();
        // The check uses the item in hand when a horse is clicked. Gold armour is refused on a
        // horse, but it passes on a cow and an empty hand passes too.
        player.getInventory().setItemInHand(new ItemStack(Material.GOLD_BARDING));
        assertTrue(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.HORSE))));
        assertEquals("\u00a7cYou cannot use \u00a76Gold Horse Armor\u00a7c in creative!", last(player));
        assertFalse(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.COW))));
        player.getInventory().setItemInHand(null);
        assertFalse(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.HORSE))));
        StandInPlayer bypassing = creative("strictcreative.usagelist.bypass");
        bypassing.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_BARDING));
        assertFalse(cancelled(new PlayerInteractEntityEvent(bypassing, spawn(EntityType.HORSE))));
        // After the key is enabled, a different armour type passes, which shows the key covers
        // every horse armour listed.
        config("use-horse-armor", true);
        player.getInventory().setItemInHand(new ItemStack(Material.IRON_BARDING));
        assertFalse(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.HORSE))));
    }
}
