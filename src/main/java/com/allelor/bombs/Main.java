package com.allelor.bombs;

import com.allelor.bombs.commands.bombCommand;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Config values are read only in onEnable, so later edits to the config file
 * take effect only after the plugin is enabled again.
 */
public class Main extends JavaPlugin {


    //Message prefix, replaced by the value from the config on enable.
    public String prefix = "";


    //A list that will contain entity uuid strings
    private List<String> entityList = new ArrayList<String>();

    //Static Economy, this variable holds the vault economy.
    private static Economy economy = null;


    //Variables that we're going to set
    private String blockToDrop = "";
    private int price, radius, aboveHeight;
    private boolean doBlockDamage;


    @Override
    public void onEnable() {
        //Set the config header
        getConfig().options().copyHeader(true);


        //Saves the config and loads it up to be set below.
        saveDefaultConfig();


        //Registering the listener and the command executor.
        getServer().getPluginManager().registerEvents(new bombCommand(this), this);
        // The listener and the executor are separate bombCommand instances. Tracked block UUIDs
        // are kept in this class's list so that both instances see the same set.
        getCommand("bomb").setExecutor(new bombCommand(this));


        //Storing variables in memory.
        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
        price = getConfig().getInt("price");
        // Upper-cased so the config can name a material in any case. Material.getMaterial matches
        // the upper-case constant names.
        blockToDrop = getConfig().getString("blockToDrop").toUpperCase();
        radius = getConfig().getInt("radius");
        aboveHeight = getConfig().getInt("blocksAbove");
        doBlockDamage = getConfig().getBoolean("doBlockDamage");


        //Checking to see if vault is implemented, if it isn't it throws an error and disables itself
        if(!setupEconomy()) {
            getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[DroppingBombs]" + ChatColor.RED + " Error: " + ChatColor.YELLOW + "Vault not found! Disabling!");
            getServer().getPluginManager().disablePlugin(this);
        }
    }


    /**
     * Returns true only when the Vault plugin is present and an Economy provider is registered. It
     * also stores that provider in the static economy field.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null)
            return false;

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null)
            return false;
        economy = rsp.getProvider();
        return economy != null;
    }


    public List<String> getEntityList() {
        return entityList;
    }

    public Economy getEconomy() {
        return economy;
    }

    public int getPrice() {
        return price;
    }
    public String getBlockToDrop() {
        return blockToDrop;
    }

    public int getExplosionRadius() {
        return radius;
    }

    public int getAboveHeight() {
        return aboveHeight;
    }

    public boolean isDoBlockDamage() {
        return doBlockDamage;
    }

    /**
     * Resolved again on every call rather than cached. An unknown name falls back to AIR instead
     * of returning null.
     */
    public Material getMaterialToDrop() {
        Material material = Material.getMaterial(blockToDrop);
        if(material == null) { // If the material is null that means it's set incorrectly
            return Material.AIR; // we will default the block to air.
        } else {
            return material;
        }
    }
}
