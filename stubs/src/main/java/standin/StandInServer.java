// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A minimal server in a folder: it loads plug-ins through their plugin.yml, runs their commands and
 * event handlers, keeps the online players and one world, and runs scheduled tasks as ticks pass.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<StandInPlayer> players = new ArrayList<>();
    private long currentTick;
    public final StandInWorld world = new StandInWorld("world");
    public final Console console = new Console();

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml through the loader, creates its main class and declares its commands. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        YamlConfiguration description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml"); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), loader);
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            // Only the command names are registered; aliases, usage and permission from plugin.yml
            // are ignored here, while a real server also registers each alias.
            for (Object command : ((Map<?, ?>) declared).keySet())
                commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString(), plugin));
        }
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins)
            plugin.onEnable();
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins)
            plugin.onDisable();
        handlers.clear();
        tasks.clear();
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line without its slash. A player's line first fires
     * PlayerCommandPreprocessEvent and runs only if that is not cancelled.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender instanceof Player) {
            // This stub fires PlayerCommandPreprocessEvent inside dispatchCommand, while a real
            // server fires it only for a line a player types, not for Server.dispatchCommand.
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent((Player) sender, '/' + commandLine);
            callEvent(event);
            if (event.isCancelled())
                return false;
        }
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        // A command with no executor counts as unknown here, while a real PluginCommand falls back
        // to its plug-in's onCommand.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found through getMethods and the plugin argument is ignored,
        // while a real server also registers non-public handler methods and ties each one to its
        // plug-in.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Handler(listener, method, annotation));
        }
    }

    /** A handler that throws is reported and the others still run, as on a real server. */
    @Override
    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event))
                matching.add(handler);
        }
        matching.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (Handler handler : matching) {
            if (handler.annotation.ignoreCancelled() && event.isCancelled())
                continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A player joins holding the permissions given. */
    public StandInPlayer addPlayer(String name, String... permissions) {
        StandInPlayer player = new StandInPlayer(name, new Location(world, 0.5, 64, 0.5));
        player.permissions.addAll(Arrays.asList(permissions));
        players.add(player);
        world.entities.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // The live list is returned, while a real server hands out a view that cannot be modified.
        return players;
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact match ignoring case is found here, while a real server's getPlayer also
        // accepts a name prefix and picks the closest online player.
        for (StandInPlayer player : players) {
            if (player.getName().equalsIgnoreCase(name))
                return player;
        }
        return null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + Math.max(1, delay), task));
    }

    /** Lets the ticks pass, running each task in the tick it is due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due = new ArrayList<>();
            for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
                Task task = it.next();
                if (task.dueTick <= currentTick) {
                    due.add(task);
                    it.remove();
                }
            }
            for (Task task : due)
                task.runnable.run();
        }
    }

    /**
     * The start: java -jar server.jar FOLDER loads every jar in FOLDER/plugins, enables them, ticks 20
     * times a second and runs console commands from standard input until "stop".
     */
    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : ".");
        StandInServer server = new StandInServer(folder);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        server.enablePlugins();
        System.out.println("Stand-in server started with " + server.plugins.size() + " plug-in(s). Type stop to end.");

        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick(1);
            }
        }, 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.trim().isEmpty())
                continue;
            synchronized (server) {
                server.dispatchCommand(server.console, line.trim());
            }
        }
        ticker.shutdownNow();
        synchronized (server) {
            server.disablePlugins();
        }
        System.out.println();
    }

    private static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }

    private static class Task {
        final long dueTick;
        final Runnable runnable;

        Task(long dueTick, Runnable runnable) {
            this.dueTick = dueTick;
            this.runnable = runnable;
        }
    }
}
