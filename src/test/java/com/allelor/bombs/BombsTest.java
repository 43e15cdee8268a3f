package com.allelor.bombs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server as the start does: load, then console lines. */
class BombsTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    Main start(boolean vault, String... lines) throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server(folder, vault);
        Main main = (Main) server.load();
        for (String line : lines)
            server.console(line);
        return main;
    }

    /** Colour codes left out. */
    String printed() {
        // Each section sign is removed together with the code character after it.
        String text = out.toString().replaceAll("\u00a7.", "");
        out.reset();
        return text;
    }

    @Test
    void enablesFromDataFolderConfigAndDisablesWithoutVault() throws Exception {
        assertEquals("\u00a76[DroppingBombs] ", start(true).prefix);
        Path config = folder.toPath().resolve("plugins/DroppingBombs/config.yml");
        // The file exists by now from the first start's load; the second start builds a new
        // plug-in that reads the edited price.
        Files.writeString(config, Files.readString(config).replace("price: 100", "price: 7"));
        assertEquals(7, start(true).getPrice());
        start(false, "console /bomb");
        assertEquals("""
                [console] [DroppingBombs] Error: Vault not found! Disabling!
                [console] /bomb refused: plug-in DroppingBombs is disabled
                """, printed());
    }

    @Test
    void bombChargesSenderAndFallsFromAboveTarget() throws Exception {
        // alice has 150: the first bomb takes 100, which leaves her 50.0 short for the second; bob
        // is at ground y 64, and the TNT spawns 20 higher at 84.
        start(true, "join alice 0 0 150 droppingbombs.use", "join bob 10.5 -3 0", "alice /bomb bob", "alice /bomb bob");
        assertEquals("""
                [alice] [DroppingBombs] 100 was taken from your account!
                [world] falling TNT spawned at 10.5 84.0 -3.0
                [alice] [DroppingBombs] Not enough money! You need 50.0 more!
                """, printed());
    }

    @Test
    void refusesUnknownTargetExtraArgumentsConsoleNoPermissionAndNoArguments() throws Exception {
        // carol lacks droppingbombs.use and only gets the usage line; for "bob carol" the argument
        // count is reported, not the unknown name.
        start(true, "join alice 0 0 150 droppingbombs.use", "join carol 0 0 500", "alice /bomb nobody",
                "alice /bomb bob carol", "console /bomb alice", "carol /bomb alice", "alice /bomb");
        assertEquals("""
                [alice] [DroppingBombs] Sorry! Player not found!
                [alice] /bomb <player>
                [alice] Error: Too many arguments!
                [alice] /bomb <player>
                [console] [DroppingBombs] Woah there! You must be a player!
                [console] /bomb <player>
                [carol] /bomb <player>
                [alice] [DroppingBombs]  Dropping Bombs maintained and developed by BombMaker42
                [alice] http://plugins.example/droppingbombs/
                [alice] /bomb <player>
                """, printed());
    }

    @Test
    void bombExplodesWhereItLandsAndOtherBlocksArePlaced() throws Exception {
        Main main = start(true, "join alice 0 0 500 droppingbombs.use", "join bob 10.5 -3.2 0", "alice /bomb bob",
                "drop SAND 1 2");
        // Discards the join and spawn output so that only the landing is compared.
        printed();
        server.console("land");
        // The TNT lands at 10.5 64 -3.2 and explodes at block coordinates 10 64 -4, floored from
        // 10.5 and -3.2; its placement is cancelled, so only the SAND's placement is printed.
        assertEquals("""
                [world] explosion at 10.0 64.0 -4.0 power 4.0 fire false breakBlocks false
                [world] SAND placed at 1.0 64.0 2.0
                """, printed());
        assertTrue(main.getEntityList().isEmpty());
    }
}
