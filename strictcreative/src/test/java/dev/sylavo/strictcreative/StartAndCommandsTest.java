/*
 * Checks what the plug-in does when it starts and stops, and how its /sc subcommands and game mode
 * shortcut commands behave. It also covers the item drop and pickup rules for creative players.
 * Enabling creates three data files and leaves an existing config.yml untouched.
 * ItemDrop.itemDropToggle is static and shared by the command and the drop listener. ServerTest
 * sets it back to false before each test because it would otherwise persist across servers.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.sylavo.strictcreative.listeners.ItemDrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Builds on ServerTest; the first test also restarts the server in the same folder to read back an
 * edited config.
 */
class StartAndCommandsTest extends ServerTest {

    @Test
    void enableMakesTheDataFilesKeepsAnEditedConfigAndDisableSaysSo() throws Exception {
        // Enabling in @BeforeEach has already created all three files under
        // plugins/StrictCreative.
        File data = new File(folder, "plugins/StrictCreative");
        for (String name : new String[] {"config.yml", "inventories.yml", "creative-placed-blocks.yml"})
            assertTrue(new File(data, name).isFile(), name);

        // The disable message goes to standard output, so System.out is swapped for a buffer. It
        // is restored in finally, so a failing disable does not leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            server.disablePlugins();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("Strict Creative: Successfully disabled."));

        // The config is replaced with one key before a restart. The file comes back byte for byte,
        // which shows enabling does not rewrite an existing config.
        Files.write(new File(data, "config.yml").toPath(), "reload-message: edited\n".getBytes(StandardCharsets.UTF_8));
        startServer();
        assertEquals("reload-message: edited\n", new String(Files.readAllBytes(new File(data, "config.yml").toPath()), StandardCharsets.UTF_8));
        // Main.plugin now refers to the instance enabled by the restart, which has read the edited
        // value.
        assertEquals("edited", Main.plugin.getConfig().getString("reload-message"));
    }

    @Test
    void scShowsColouredHelpToPlayersAndPlainHelpToTheConsole() {
        StandInPlayer player = player("Alex", GameMode.SURVIVAL);
        // A player gets 7 help lines, the first carrying colour codes.
        server.dispatchCommand(player, "sc");
        assertEquals(7, player.messages.size());
        assertEquals("\u00a76- [ \u00a7eStrict Creative \u00a76] -", player.messages.get(0));

        // An unknown argument also shows help, and the console gets the same 7 lines without
        // colour codes.
        server.dispatchCommand(server.console, "sc anything");
        assertEquals("- [ Strict Creative ] -", server.console.messages.get(0));
        assertEquals(7, server.console.messages.size());
    }

    @Test
    void scReloadReadsTheEditedConfigForAllowedSendersOnly() throws Exception {
        // The file is edited before the reload, so the reply shows the new message with its & code
        // turned into a section-sign code.
        Files.write(new File(folder, "plugins/StrictCreative/config.yml").toPath(), "reload-message: '&aReloaded'\n".getBytes(StandardCharsets.UTF_8));
        StandInPlayer admin = player("Admin", GameMode.SURVIVAL, "strictcreative.reload");
        server.dispatchCommand(admin, "sc reload");
        assertEquals("\u00a7aReloaded", last(admin));

        // The console gets a fixed plain confirmation instead of the configured reload message.
        server.dispatchCommand(server.console, "sc reload");
        assertEquals("Strict Creative: Successfully reloaded the config.yml!", server.console.messages.get(0));

        StandInPlayer other = player("Other", GameMode.SURVIVAL);
        // Without strictcreative.reload the reply names the command it refused, and no reload
        // message is sent.
        server.dispatchCommand(other, "sc reload");
        assertTrue(last(other).contains("/sc reload"));
    }

    @Test
    void scToggleidFlipsDroppingAndTellsTheToggleablePlayers() {
        StandInPlayer toggleable = player("Toggleable", GameMode.SURVIVAL, "strictcreative.toggleable.itemdrop");
        StandInPlayer bypassing = player("Bypassing", GameMode.SURVIVAL, "strictcreative.toggleable.itemdrop", "strictcreative.itemdrop.bypass");
        StandInPlayer plain = player("Plain", GameMode.SURVIVAL);

        // The console may flip the toggle. Only players with the toggleable permission are told,
        // and a holder of the drop bypass is left out.
        server.dispatchCommand(server.console, "sc toggleid");
        assertTrue(ItemDrop.itemDropToggle);
        assertTrue(server.console.messages.get(0).contains("turned on"));
        assertEquals("\u00a7aYou may now drop items in creative.", last(toggleable));
        assertTrue(bypassing.messages.isEmpty());

        // A player without permission is refused and the toggle stays on.
        server.dispatchCommand(plain, "sc toggleid");
        assertTrue(ItemDrop.itemDropToggle);
        assertTrue(last(plain).contains("/sc toggleid"));

        // The toggle permission lets a player flip it back off, and the toggleable players are
        // told again.
        StandInPlayer toggler = player("Toggler", GameMode.SURVIVAL, "strictcreative.toggleable.itemdrop.toggle");
        server.dispatchCommand(toggler, "sc toggleid");
        assertFalse(ItemDrop.itemDropToggle);
        assertTrue(last(toggler).contains("off"));
        assertEquals("\u00a7cYou may no longer drop items in creative.", last(toggleable));
    }

    @Test
    void gamemodeCommandsSetTheSendersOrTheNamedPlayersMode() {
        StandInPlayer alex = player("Alex", GameMode.SURVIVAL, "strictcreative.gmc");
        StandInPlayer steve = player("Steve", GameMode.SURVIVAL);

        // With no argument gmc changes the sender's own mode and the reply names the player and
        // the mode.
        server.dispatchCommand(alex, "gmc");
        assertEquals(GameMode.CREATIVE, alex.getGameMode());
        assertTrue(last(alex).contains("Alex") && last(alex).contains("creative"));

        // Player names are matched ignoring case, so "steve" finds Steve.
        server.dispatchCommand(alex, "gmc steve");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());

        server.dispatchCommand(alex, "gmc Nobody");
        assertTrue(last(alex).contains("Nobody"));

        // Alex holds only strictcreative.gmc, so gma is refused, the mode stays creative and the
        // reply names /gma.
        server.dispatchCommand(alex, "gma");
        assertEquals(GameMode.CREATIVE, alex.getGameMode());
        assertTrue(last(alex).contains("/gma"));

        server.dispatchCommand(server.console, "gmspec Steve");
        assertEquals(GameMode.SPECTATOR, steve.getGameMode());
        server.dispatchCommand(server.console, "gms Steve");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        // The console's second message is the gms confirmation, since index 0 came from gmspec.
        assertEquals("Strict Creative: Set Steve's game mode to survival!", server.console.messages.get(1));
        // The console has no mode of its own, so gms without a name only prints usage.
        server.dispatchCommand(server.console, "gms");
        assertEquals("Usage: /gms <player>", server.console.messages.get(2));
    }

    @Test
    void itemDropFollowsTheToggleForToggleablePlayersAndTheConfigForOthers() {
        StandInPlayer plain = creative();
        StandInPlayer toggleable = creative("strictcreative.toggleable.itemdrop");
        assertTrue(cancelled(new PlayerDropItemEvent(plain)));
        assertEquals("\u00a7cYou cannot drop items in creative!", last(plain));
        // While the toggle is off, a toggleable player is blocked like everyone else.
        assertTrue(cancelled(new PlayerDropItemEvent(toggleable)));

        ItemDrop.itemDropToggle = true;
        assertFalse(cancelled(new PlayerDropItemEvent(toggleable)));
        assertTrue(cancelled(new PlayerDropItemEvent(plain)));

        // With the config allowing drops and the toggle off, the plain player may drop but the
        // toggleable one may not. Toggleable players follow the toggle alone and ignore the
        // config.
        config("drop-items-in-creative", true);
        ItemDrop.itemDropToggle = false;
        assertFalse(cancelled(new PlayerDropItemEvent(plain)));
        assertTrue(cancelled(new PlayerDropItemEvent(toggleable)));

        config("drop-items-in-creative", false);
        // The bypass permission and survival mode both let drops through whatever the config says.
        assertFalse(cancelled(new PlayerDropItemEvent(creative("strictcreative.itemdrop.bypass"))));
        assertFalse(cancelled(new PlayerDropItemEvent(player("Survivor", GameMode.SURVIVAL))));
    }

    @Test
    void itemPickupIsBlockedInCreativeUnlessAllowedOrBypassed() {
        StandInPlayer player = creative();
        // Pickup is refused in creative by default, lifted for a holder of the pickup bypass, and
        // allowed for everyone once its key is true.
        assertTrue(cancelled(new PlayerPickupItemEvent(player)));
        assertFalse(cancelled(new PlayerPickupItemEvent(creative("strictcreative.itempickup.bypass"))));
        config("pickup-items-in-creative", true);
        assertFalse(cancelled(new PlayerPickupItemEvent(player)));
    }
}
