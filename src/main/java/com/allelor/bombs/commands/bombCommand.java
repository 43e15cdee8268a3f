package com.allelor.bombs.commands;

import com.allelor.bombs.Main;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.util.Vector;

/**
 * Serves as both the /bomb command executor and the listener that turns tracked falling blocks
 * into explosions when they land.
 */
public class bombCommand implements CommandExecutor, Listener {

    //Reference to the main plugin class, passed in through the constructor.
    private Main plugin;
    public bombCommand(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        //This checks to see if the sender is a Player class.
        if(sender instanceof Player) {
            //User typed in the command with nothing else added onto it (/bomb)
            if(args.length == 0) {
                sender.sendMessage(plugin.prefix + ChatColor.GREEN + " Dropping Bombs" + ChatColor.YELLOW + " maintained and developed by " + ChatColor.GREEN + "BombMaker42");
                sender.sendMessage("http://plugins.example/droppingbombs/");
                // Returning false makes Bukkit also send the command's usage text.
                return false;
            }
            if(sender.hasPermission("droppingbombs.use")) {
                //User typed in command with an argument (/bomb <arg>) (hopefully in this case the <arg> is a player's name.)
                if(args.length == 1) {
                    //getOfflinePlayer returns an object even if the player is offline, so online status is checked below.
                    String playerName = args[0];
                    OfflinePlayer player = plugin.getServer().getOfflinePlayer(playerName);
                    Player senderPlayer = (Player) sender;

                    //Checking to see if the sender has enough money
                    double currentMoney = plugin.getEconomy().getBalance(senderPlayer);
                    // The balance check runs before the target lookup, so a sender who is short of
                    // money gets this message even for a name that matches no player.
                    if(currentMoney < plugin.getPrice()) {
                        double needed = plugin.getPrice() - currentMoney;
                        sender.sendMessage(plugin.prefix + ChatColor.YELLOW + "Not enough money! You need " + ChatColor.GREEN + needed + ChatColor.YELLOW + " more!");
                        return true;
                    }

                    //Checking to see if the Player is null.
                    if(player == null) {
                        senderPlayer.sendMessage(plugin.prefix + ChatColor.YELLOW + "Sorry! Player not found!");
                        return false;
                    }

                    //Checking to see if the player is online.
                    if(!player.isOnline()) {
                        senderPlayer.sendMessage(plugin.prefix + ChatColor.YELLOW + "Sorry! Player not found!");
                        return false;
                    }

                    Player targetPlayer = player.getPlayer();

                    //Taking money from main player
                    plugin.getEconomy().withdrawPlayer(senderPlayer, plugin.getPrice());
                    senderPlayer.sendMessage(plugin.prefix + ChatColor.GREEN + plugin.getPrice() + ChatColor.YELLOW + " was taken from your account!");


                    // The spawn point is straight above the target at the same X and Z. For
                    // example, a target at y=64 with blocksAbove set to 20 gives a spawn height of
                    // 84.
                    Location location = new Location(targetPlayer.getWorld(), targetPlayer.getLocation().getX(), (targetPlayer.getLocation().getY() + plugin.getAboveHeight()), targetPlayer.getLocation().getZ());
                    FallingBlock block = targetPlayer.getWorld().spawnFallingBlock(location, plugin.getMaterialToDrop(), (byte) 0);
                    // Only blocks whose UUID is recorded here explode on landing. Other falling
                    // blocks such as sand or gravel land normally.
                    addEntityUUID(block.getUniqueId());
                    // Zero velocity makes the block fall straight down from rest.
                    block.setVelocity(new Vector(0, 0, 0));
                    return true;
                }
                //User typed in the command with too many args (/bomb <arg1> <arg2> <arg3> <...>)
                //For this we just send an error message.
                if(args.length >= 2) {
                    sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Too many arguments!");
                    return false;
                }
            }
        } else {
            sender.sendMessage(plugin.prefix + "Woah there! You must be a player!");
        }
        return false;
    }


    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        if(event.getEntity() instanceof FallingBlock) { // Checking to see if the entity is a FallingBlock
            if(containsBlock(event.getEntity().getUniqueId())) { //does the entity uuid match those in the entityList ?
                int x,y,z;
                x = event.getEntity().getLocation().getBlockX();
                y = event.getEntity().getLocation().getBlockY();
                z = event.getEntity().getLocation().getBlockZ();

                //Creating the explosion, then cancelling the block placement and removing it from the list.
                event.getEntity().getWorld().createExplosion(x, y, z, plugin.getExplosionRadius(),plugin.isDoBlockDamage(),plugin.isDoBlockDamage());

                // Cancelling stops the falling block from turning into a placed block where it
                // lands.
                event.setCancelled(true);
                // Removed once it has exploded so the list does not keep UUIDs of blocks that have
                // already landed.
                removeEntityBlock(event.getEntity().getUniqueId());
            }
        }
    }



    /**
     * UUIDs are stored as strings. Every lookup converts its argument the same way, so all entries
     * must stay in UUID.toString form.
     */
    public void addEntityUUID(UUID id) {
        String uuid = id.toString();
        plugin.getEntityList().add(uuid); //Adding the entity UUID to the list
    }

    public void removeEntityBlock(UUID id) {
        String uuid = id.toString();
        if(plugin.getEntityList().contains(uuid)) { //does the entity list contain the UUID? If yes, remove it from the list.
            plugin.getEntityList().remove(uuid);
        }
    }

    public boolean containsBlock(UUID id) {
        String uuid = id.toString();
        if(plugin.getEntityList().contains(uuid)) { //does the entity list contain the UUID? If yes, then return true.
            return true;
        }
        return false;
    }
}
