// Stand-in for a Bukkit server with Vault and an economy plug-in, run from console lines;
// it is its own plugin manager and services manager.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("console", List.of());
    private final World world = new World(this);
    private final Vault vault = new Vault();

    public Server(File folder, boolean withVault) {
        this.folder = folder;
        if (withVault) {
            plugins.put("Vault", vault);
            services.put(Economy.class, vault);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), !Arrays.asList(args).contains("novault"));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank())
                server.console(line);
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File(folder, "plugins/" + plugin.name);
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((label, command) -> commands.put(label, new Command(command.get("usage"), plugin)));
        plugin.enabled = true;
        // Only onEnable is called; Bukkit calls onLoad first.
        plugin.onEnable();
        return plugin;
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                Player player = new Player(words[1], at(words, 0), Arrays.asList(words).subList(5, words.length));
                players.put(words[1], player);
                vault.balances.put(player, Double.parseDouble(words[4]));
            }
            case "drop" -> world.spawnFallingBlock(at(words, 20), Material.valueOf(words[1]), (byte) 0);
            case "land" -> world.land();
            default -> {
                CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
                String label = words[1].substring(1);
                Command command = commands.get(label);
                if (command == null)
                    sender.sendMessage("Unknown command /" + label);
                else if (!command.plugin.enabled)
                    sender.sendMessage("/" + label + " refused: plug-in " + command.plugin.name + " is disabled");
                else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length)))
                    sender.sendMessage(command.usage.replace("<command>", label));
            }
        }
    }

    private Location at(String[] words, int height) {
        return new Location(world, Double.parseDouble(words[2]), World.GROUND + height, Double.parseDouble(words[3]));
    }

    /**
     * Returns the server itself, where Bukkit gives a separate PluginManager; getServicesManager
     * below does the same.
     */
    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public CommandSender getConsoleSender() { return console; }
    public Command getCommand(String name) { return commands.get(name); }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    /**
     * Only clears the flag; unlike Bukkit, onDisable is not called and listeners stay registered,
     * though callEvent skips those of disabled plug-ins.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.enabled = false; }

    public OfflinePlayer getOfflinePlayer(String name) {
        // An unknown name gets a new nameless offline player, where Bukkit's carries that name.
        return players.containsKey(name) ? players.get(name) : new OfflinePlayer() { };
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return services.containsKey(service) ? new RegisteredServiceProvider<>(service.cast(services.get(service))) : null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, JavaPlugin> listener : listeners.entrySet())
            for (Method method : listener.getKey().getClass().getMethods())
                if (listener.getValue().enabled && method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener.getKey(), event);
    }

    /** Vault with an economy plug-in: each player's balance, kept in memory. */
    static class Vault extends JavaPlugin implements Economy {
        private final Map<OfflinePlayer, Double> balances = new HashMap<>();

        public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player, 0.0); }
        public void withdrawPlayer(OfflinePlayer player, double amount) { balances.merge(player, -amount, Double::sum); }
    }
}
