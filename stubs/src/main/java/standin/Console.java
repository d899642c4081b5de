// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/** The server console: holds every permission and prints what it is sent. */
public class Console implements CommandSender {
    public final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
