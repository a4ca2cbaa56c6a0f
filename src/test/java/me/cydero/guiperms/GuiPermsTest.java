/*
 * Runs the plugin end to end on the stub server: each test pipes scripted console lines into
 * Bukkit.main via System.in and matches the captured output. The config file is deleted around
 * every test, and a Runnable step lets a test change files between lines.
 */
package me.cydero.guiperms;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Types lines at the stand-in server's console.
 */
public class GuiPermsTest {

    private static final File CONFIG = new File("plugins/GuiPerms/config.yml");

    @Before
    @After
    public void defaultConfig() {
        CONFIG.delete();
    }

    @Test
    public void list() throws Exception {
        assertTrue(run("guiperms list").endsWith("1: §3tags\n"));
    }

    @Test
    public void usage() throws Exception {
        // Each . in these patterns matches the § color sign; Eve lacks guiperms.cmd and is
        // refused.
        assertTrue(run("join Ann guiperms.cmd guiperms.admin", "join Bob guiperms.cmd", "join Eve", "as Ann guiperms", "as Bob guiperms",
                "as Eve guiperms").matches("(?s).*Ann] .9- /.3guiperms reload.*--\n.Bob] .9- /.3guiperms list.*Eve] .cYou do not.*"));
    }

    @Test
    public void reload() throws Exception {
        Files.write(new File("new.yml").toPath(), "guiList: [a]".getBytes());
        // Bob, without guiperms.admin, is refused reload; the console reload after the rename then
        // lists the new GUI a.
        assertTrue(run("join Bob guiperms.cmd", "guiperms list", (Runnable) () -> new File("new.yml").renameTo(CONFIG),
                "as Bob guiperms reload", "guiperms reload", "guiperms list").matches("(?s).*tags\n.Bob] .cYou do not.*1: .3a\n"));
    }

    @Test
    public void open() throws Exception {
        // getPlayer lowercases, so bob finds Bob; Nobody is not online, and the console cannot
        // open a GUI for itself.
        assertTrue(run("join Bob guiperms.cmd tags.see.vip", "as Bob guiperms tags", "guiperms tags bob", "guiperms tags Nobody",
                "guiperms tags").matches("(?s).*Tags\n.Bob]   0: NAME_TAG:0 .aVIP ..7A tag]\n.Bob]   48: PAPER:0 .bLast.*50: PAPER:0 .bNext.*53: "
                + "REDSTONE_BLOCK:0 .cExit.*Pick a tag!\n.*opens.*Invalid player.*must be a player.*"));
    }

    @Test
    public void noItems() throws Exception {
        assertTrue(run("join Bob guiperms.cmd", "as Bob guiperms tags").contains("22: STAINED_GLASS_PANE:14 §cNo tags [§7You have"));
    }

    @Test
    public void click() throws Exception {
        // Only the plugin's own commands exist here, so console commands the click runs print as
        // Unknown command: lp ..., matched by ': '.
        assertTrue(run("join Bob guiperms.cmd tags.see.vip tags.use.hero", "as Bob guiperms tags", "click Bob 0").matches(
                "(?s).*unset tags.use.hero\n.*: lp user Bob permission set tags.use.vip\n.*: say Bob took tags.use.vip\n.Bob] closes .6Tags\n"));
    }

    @Test
    public void pages() throws Exception {
        // Ten hidden and ninety shown items: slots 0–44 hold 45 a page, so page one is I10–I54 and
        // page two I55–I99.
        items(10, 90);
        assertTrue(run("join Bob guiperms.cmd see", "as Bob guiperms TAGS", "click Bob 50", "click Bob 50", "click Bob 48", "click Bob 53").matches(
                "(?s).* 44: PAPER:0 I54 .*opens Big\n.* 0: PAPER:0 I55 .* 44: PAPER:0 I99 .*opens Big\n.* 0: PAPER:0 I10 .*closes Big\n"));
        items(0, 45);
        // Exactly 45 shown items fill one page, so Next must not reopen: one opens gives two split
        // parts.
        assertTrue(run("join Bob guiperms.cmd see", "as Bob guiperms tags", "click Bob 50").split("opens").length == 2);
    }

    // a GUI "tags" of items I0, I1, ...; Bob sees those needing "see"
    private static void items(int hidden, int shown) throws Exception {
        String yaml = "guiList: [tags]\ntags:\n  guiName: Big\n  items:\n";
        for (int i = 0; i < hidden + shown; i++) {
            yaml += "  - {requiredPerm: " + (i < hidden ? "hide" : "see") + ", item: {material: PAPER, name: I" + i + ", lore: []}}\n";
        }
        CONFIG.getParentFile().mkdirs();
        Files.write(CONFIG.toPath(), yaml.getBytes());
    }

    // what the server prints; a Runnable runs once the lines before it ran
    private static String run(Object... steps) throws Exception {
        Vector<InputStream> lines = new Vector<>();
        for (Object step : steps) {
            lines.add(step instanceof Runnable ? new InputStream() {
                // Runs the step then reports end of stream, so SequenceInputStream moves on to the
                // next line.
                public int read() {
                    ((Runnable) step).run();
                    return -1;
                }
            } : new ByteArrayInputStream((step + "\n").getBytes()));
        }
        System.setIn(new SequenceInputStream(lines.elements()));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // main resets its maps and re-enables the plugin, so each run starts a fresh server.
        Bukkit.main(new String[0]);
        return printed.toString("UTF-8");
    }
}
