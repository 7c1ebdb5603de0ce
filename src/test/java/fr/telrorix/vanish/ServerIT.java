/*
 * Runs end-to-end tests of the plug-in: each test starts a server process on the built jars inside
 * a fresh temporary folder, feeds it text lines through send and checks the printed lines with has
 * and hasNot. send starts the process on its first call and returns only once the server has
 * worked through every line given, so each result holds the output of exactly those lines, plus
 * the startup output on the first call. config writes a changed copy of the bundled config.yml
 * into the plug-in's data folder, either before the first send so that enabling reads it, or later
 * followed by a reload command. stop ends the process after each test.
 */
package fr.telrorix.vanish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on the built plug-in jar, in a folder of its own, and types lines to
 * it as a user would.
 */
public class ServerIT {
	/**
	 * A new empty folder for each test, used as the server's working directory, so the plug-in's
	 * data folder and its config.yml never carry over between tests.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Started by the first send and destroyed by stop; JUnit makes a new instance for each test,
	 * so every test begins with no process.
	 */
	private Process server;
	/**
	 * Both streams use UTF-8, and the server sets its own output to UTF-8, so the § colour codes
	 * compare equal to the literals in the tests.
	 */
	private Writer in;
	private BufferedReader out;

	/** Sends the lines, waits until the server has run them all and returns what it printed. */
	String send(String... lines) throws Exception {
		if (server == null) {
			// The jars come from the server.jar and plugin.jar system properties, which the build
			// must set, and the server runs on the same Java as the test; error output is merged
			// so stack traces land in what send returns.
			server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
					System.getProperty("server.jar"), System.getProperty("plugin.jar")).directory(dir.getRoot())
					.redirectErrorStream(true).start();
			in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
			out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
		}
		// The trailing sync is no verb the server knows, so it prints "unknown line: sync"; since
		// lines are handled in order, that echo means all earlier lines are done.
		in.write(String.join("\n", lines) + "\nsync\n");
		in.flush();
		StringBuilder s = new StringBuilder();
		// If the process exits before printing the echo, readLine gives null and the call ends in
		// a NullPointerException instead of blocking.
		for (String line; !(line = out.readLine()).equals("unknown line: sync");) {
			s.append(line).append('\n');
		}
		return s.toString();
	}

	@After
	public void stop() {
		if (server != null) {
			server.destroy();
		}
	}

	/** Writes the bundled config.yml to the data folder with one text replaced. */
	void config(String from, String to) throws Exception {
		// This is the plug-in's data folder as the server sees it from its working directory.
		Path file = dir.getRoot().toPath().resolve("plugins/SimpleEssentialsReloaded/config.yml");
		Files.createDirectories(file.getParent());
		// Read from the test classpath; replace changes every occurrence of from, and a text that
		// is not found leaves the bundled file unchanged without failing.
		String bundled = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
		Files.writeString(file, bundled.replace(from, to));
	}

	static void hasNot(String out, String text) {
		assertFalse("unexpected <" + text + "> in:\n" + out, out.contains(text));
	}

	/**
	 * Each text is checked on its own and in no order; a text containing a newline asserts that
	 * two printed lines are adjacent.
	 */
	static void has(String out, String... texts) {
		for (String text : texts) {
			assertTrue("missing <" + text + "> in:\n" + out, out.contains(text));
		}
	}

	@Test
	public void startsAndWritesConfig() throws Exception {
		// The first send's output also holds the enable message printed at startup, and the file
		// check shows that enabling saves the default config.
		has(send("join Bob", "op Bob", "Bob /gmc", "who"), "[console] Enabled SimpleEssentialsReloaded",
				"[Bob] §7[§2Gamemode§7] §6Your GameMode has been updated to creative", "who: Bob display=Bob mode=CREATIVE");
		assertTrue(new File(dir.getRoot(), "plugins/SimpleEssentialsReloaded/config.yml").isFile());
	}

	@Test
	public void joinAndQuitMessagesComeFromConfig() throws Exception {
		// Bob sees Alice's join and quit lines in the configured format instead of the server's
		// "joined the game" text.
		has(send("join Bob", "join Alice", "quit Alice"), "[Bob] §a[+] §eAlice", "[Bob] §c[-] §eAlice");
	}

	@Test
	public void vanishHidesThenShows() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.vanish");
		// Carol joins after Bob vanished, yet she still ends up in his hiddenfrom list, which
		// keeps the order of hiding: Alice, then Carol.
		has(send("Bob /v", "join Carol", "who"), "[Bob] §7[§2Vanish§7] §6You've been vanished", "[Alice] §c[-] §eBob",
				"who: Bob display=Bob mode=SURVIVAL at=0.0,64.0,0.0 health=20.0 op=false hiddenfrom=[Alice, Carol]");
		// The newline pins Bob's line to end with an empty hiddenfrom list just before Alice's
		// line; who prints players in join order.
		has(send("Bob /vanish", "who"), "[Bob] §7[§2Vanish§7] §6You've been unvanished", "[Alice] §a[+] §eBob",
				"op=false hiddenfrom=[]\nwho: Alice");
	}

	@Test
	public void vanishRefusals() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.vanish");
		// A player without the permission, the console and an extra argument each get a refusal.
		has(send("Alice /v", "/v", "Bob /v now"), "[Alice] §7[§2Vanish§7] §cYou don't have permission to use this command",
				"[console] §7[§2Vanish§7] §6Ce n'est pas possible depuis la console !!",
				"[Bob] §7[§2Vanish§7] §cUnknow command (/vanish)");
		hasNot(send("who"), "hiddenfrom=[Bob]");
	}

	@Test
	public void vanishedPlayerWhoRejoinsIsShown() throws Exception {
		send("join Bob", "join Alice", "op Bob", "Bob /v", "quit Bob");
		// Bob rejoins as the same Player object, so his hiddenfrom list would still hold Alice if
		// the plug-in had not shown him on join.
		has(send("join Bob", "who"), "[Bob] §7[§2Vanish§7] §6You were unvanish following a leave/join",
				"who: Bob display=Bob mode=SURVIVAL at=0.0,64.0,0.0 health=20.0 op=true hiddenfrom=[]");
	}

	@Test
	public void nickSetsAndResetsDisplayNames() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.nick");
		// With one word the sender is renamed; with two words, the second is the new name of the
		// player named first.
		has(send("Bob /nick Bobby", "Bob /nick Alice Ally", "who"), "who: Bob display=Bobby", "who: Alice display=Ally",
				"[Bob] §7[§2Nick§7] §6You've been set the Alice's name for Ally");
		// The trailing space makes this check fail on display=Bobby.
		has(send("Bob /nick off", "who"), "[Bob] §7[§2Nick§7] §6You've been reset your name", "who: Bob display=Bob ");
	}

	@Test
	public void nickRefusals() throws Exception {
		send("join Bob", "perm Bob simpleessentials.nick");
		// The mixed-case nOtCh, a missing argument, the console and an offline target each leave
		// Bob's display name as it was.
		has(send("Bob /nick nOtCh", "Bob /nick", "/nick Bobby", "Bob /nick Nobody Ally", "who"),
				"[Bob] §7[§2Nick§7] §6This name is locked, if this name is your name, run /nick off",
				"[Bob] §7[§2Nick§7] §cUsage: /nick (Name) [Player]",
				"[console] §7[§2Nick§7] §6§cYou can't do this from the console",
				"[Bob] §7[§2Nick§7] §6The player Nobody isn't online", "who: Bob display=Bob ");
	}

	@Test
	public void gamemodeForSelfOthersAndFromConsole() throws Exception {
		send("join Bob", "join Alice", "perm Bob permission.gamemode");
		has(send("Bob /gmc", "Bob /gmc Alice", "who"), "who: Bob display=Bob mode=CREATIVE", "who: Alice display=Alice mode=CREATIVE");
		// The console may set another player's mode, but /gmc with no player is answered with the
		// usage line.
		has(send("/gms Alice", "/gmc", "who"), "[console] §7[§2Gamemode§7] §6The Alice's GameMode has been updated to survival",
				"[console] §7[§2Gamemode§7] §6§cUsage: /gmc (Player)", "who: Alice display=Alice mode=SURVIVAL");
	}

	@Test
	public void freezeUndoesMovesUntilUnfrozen() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.freeze");
		// The move is undone because the plug-in cancels the PlayerMoveEvent and the server then
		// teleports Alice back to 0,64,0.
		has(send("Bob /freeze Alice", "move Alice 5 64 5", "who"), "[Alice] §7[§2Freeze§7] §6§cYou are frozen",
				"[Alice] §7[§2Freeze§7] §6§cYou can't move while frozen", "who: Alice display=Alice mode=SURVIVAL at=0.0,64.0,0.0");
		// A second /freeze on the same player unfreezes her, and the same move then stays.
		has(send("Bob /freeze Alice", "move Alice 5 64 5", "who"), "[Alice] §7[§2Freeze§7] §6§aYou are no longer frozen",
				"who: Alice display=Alice mode=SURVIVAL at=5.0,64.0,5.0");
	}

	@Test
	public void frozenPlayerWhoQuitsRunsTheConfigCommand() throws Exception {
		send("join Bob", "join Alice", "op Bob", "Bob /freeze Alice");
		// Quitting while frozen makes the plug-in run the command from its config; its output
		// shows both as the [Alert] line and as Bob's message.
		has(send("quit Alice"), "[Alert] §cAlice left while frozen", "[Bob] §7[§2Alert§7] §6§cAlice left while frozen");
	}

	@Test
	public void freezeRefusals() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.freeze");
		String out = send("Bob /freeze", "Bob /freeze Nobody", "Alice /freeze Bob");
		has(out, "[Bob] §7[§2Freeze§7] §6§cUsage: /freeze (Player)", "[Bob] §7[§2Freeze§7] §6The player Nobody isn't online",
				"[Alice] §7[§2Freeze§7] §6You don't have permission to use this command");
		// Every freeze message contains "frozen", so its absence shows that none of the three
		// lines froze anyone.
		hasNot(out, "frozen");
	}

	@Test
	public void tpallBringsEveryoneToTheSender() throws Exception {
		// Bob is moved to 7,64,7 first, so Alice's new location proves she was brought to him.
		send("join Bob", "join Alice", "perm Bob simpleessentials.tpall", "move Bob 7 64 7");
		has(send("Bob /tpall", "who"), "[Bob] §7[§2Teleport§7] §6You've got teleported all players to you",
				"who: Alice display=Alice mode=SURVIVAL at=7.0,64.0,7.0");
		has(send("Alice /tpall"), "[Alice] §7[§2Teleport§7] §6§cYou don't have permission to run this command !");
	}

	@Test
	public void reportsAreStoredShownTeleportedToAndDeleted() throws Exception {
		send("join Bob", "join Alice", "join Carol", "perm Carol simpleessentials.report", "move Bob 3 64 3");
		// Alice reports Bob, the console and Carol list the reports, and inv shows the menu that
		// /reports opened for Carol.
		String out = send("Alice /report Bob griefing a lot", "/reports", "Carol /reports", "inv Carol");
		has(out, "[Alice] §7[§2Report§7] §6The player Bob has been reported",
				"[Carol] §7[§2Report§7] §6The player Bob has reported by Alice, /reports for more informations",
				"[console] §7[§2Report§7] §6There is 1 player(s) reported !", "[Carol] §7[§2Report§7] §6There is 1 player(s) reported !",
				"open: §6Reports: [0] SKULL_ITEM name=§6Player §eBob §6Reported for: lore=[§bgriefing a lot , §6Right click for teleport");
		// Bob has no report permission and gets no report notification.
		hasNot(out, "[Bob] §7[§2Report");
		// Right-clicking the skull in slot 0 teleports Carol to Bob, who was moved to 3,64,3.
		has(send("click Carol 0 right", "who"), "who: Carol display=Carol mode=SURVIVAL at=3.0,64.0,3.0");
		// Bob quits before the left-click, so deletion must work for an offline player; afterwards
		// no menu is open and /reports finds nothing.
		out = send("quit Bob", "click Carol 0 left", "inv Carol", "Carol /reports");
		has(out, "[Carol] §7[§2Report§7] §6You've deleted the Bob's report", "[Carol] §7[§2Report§7] §6There isn't any reports");
		hasNot(out, "open:");
	}

	@Test
	public void reportRefusals() throws Exception {
		send("join Bob", "join Alice", "Alice /report Bob spam");
		// The lower-case alice still resolves to Alice because player lookup ignores case; Bob
		// reporting himself gets the already-reported message, not the self-report one, and the
		// count stays at 1.
		has(send("Alice /report Bob", "Alice /report Nobody spam", "Alice /report alice spam", "Bob /report Bob spam",
				"Alice /report Bob again", "/reports"), "[Alice] §7[§2Report§7] §6§cUsage: /report (Player) (Reason)",
				"[Alice] §7[§2Report§7] §6The player Nobody is not online", "[Alice] §7[§2Report§7] §6You can't report yourself",
				"[Bob] §7[§2Report§7] §6The player Bob is already reported", "[Alice] §7[§2Report§7] §6The player Bob is already reported",
				"[console] §7[§2Report§7] §6There is 1 player(s) reported !");
	}

	@Test
	public void modSavesTheInventoryAndRestoresIt() throws Exception {
		send("join Bob", "give Bob SKULL_ITEM");
		// The skull given before /mod is replaced by the four moderation tools, and slot 3 stays
		// empty.
		has(send("Bob /mod", "inv Bob"), "[Bob] §7[§2Modération§7] §6You enter the moderation mode",
				"inv: Inventory: [0] BLAZE_ROD name=§6Freeze un joueur [1] STICK name=§6Se téléporter aléatoirement"
						+ " [2] DIAMOND_SWORD name=§6kill le joueur [4] GOLD_HOE name=§6Se Vanish (Actuellement: §cNON §6) held=0");
		// /mur leaves the mode and puts back the saved skull; the console cannot use /mod.
		has(send("Bob /mur", "inv Bob", "/mod"), "[Bob] §7[§2Modération§7] §6You go out of moderation mode",
				"inv: Inventory: [0] SKULL_ITEM owner=null held=0", "[console] §7[§2Modération§7] §6§cYou can't do this from the console");
	}

	@Test
	public void modStickTeleportsToARandomNonModerator() throws Exception {
		// Bob and Carol are both moderators and slot 1 holds the stick, so with no one else online
		// there is no target.
		send("join Bob", "join Carol", "Bob /mod", "Carol /mod", "hold Bob 1");
		has(send("use Bob"), "[Bob] §7[§2Modération§7] §6You are the only one connected");
		// Once Alice joins, she is the only non-moderator, so the random pick must be her.
		has(send("join Alice", "move Alice 9 64 9", "use Bob", "who"),
				"[Bob] §7[§2Modération§7] §6You have been teleported randomly to the player Alice",
				"who: Bob display=Bob mode=SURVIVAL at=9.0,64.0,9.0");
	}

	@Test
	public void modHoeTogglesVanishAndRenamesItself() throws Exception {
		send("join Bob", "join Alice", "Bob /mod", "hold Bob 4");
		// The held hoe toggles vanish as /v does, and its name shows the new state.
		has(send("use Bob", "who", "inv Bob"), "[Bob] §7[§2Modération§7] §6You've been vanished", "[Alice] §c[-] §eBob",
				"hiddenfrom=[Alice]", "[4] GOLD_HOE name=§6Se Vanish (Actuellement: §aOUI §6)");
		has(send("use Bob", "who", "inv Bob"), "[Bob] §7[§2Modération§7] §6You've been unvanished", "[Alice] §a[+] §eBob",
				"op=false hiddenfrom=[]\nwho: Alice", "[4] GOLD_HOE name=§6Se Vanish (Actuellement: §cNON §6)");
	}

	@Test
	public void modSwordKillsByRightClickAndByHit() throws Exception {
		send("join Bob", "join Alice", "join Carol", "Bob /mod", "hold Bob 2");
		// Slot 2 holds the sword; right-clicking Alice and hitting Carol both set health to 0.0,
		// while zombie, not an online name, becomes a plain entity.
		has(send("useon Bob Alice", "hit Bob Carol", "useon Bob zombie", "who"), "[Bob] §7[§2Modération§7] §6You killed the player Alice",
				"[Bob] §7[§2Modération§7] §6You killed the player Carol", "[Bob] §7[§2Modération§7] §6The kill sword only works on players",
				"who: Alice display=Alice mode=SURVIVAL at=0.0,64.0,0.0 health=0.0", "who: Carol display=Carol mode=SURVIVAL at=0.0,64.0,0.0 health=0.0");
	}

	@Test
	public void modRodFreezesTheClickedPlayer() throws Exception {
		send("join Bob", "join Alice", "op Bob", "Bob /mod");
		// Slot 0 holds the rod and is held by default, so right-clicking Alice freezes her.
		has(send("useon Bob Alice", "move Alice 5 64 5", "who"), "[Alice] §7[§2Freeze§7] §6§cYou are frozen",
				"who: Alice display=Alice mode=SURVIVAL at=0.0,64.0,0.0");
		has(send("useon Bob Alice", "move Alice 5 64 5", "useon Bob zombie", "who"), "[Alice] §7[§2Freeze§7] §6§aYou are no longer frozen",
				"who: Alice display=Alice mode=SURVIVAL at=5.0,64.0,5.0", "[Bob] §7[§2Modération§7] §6The freeze stick only works on players");
	}

	@Test
	public void dropAndPickupAreCancelledInModModeOnly() throws Exception {
		send("join Bob", "join Alice", "Bob /mod", "give Alice STICK");
		// Bob's kit stays as it was, while Alice's drop clears the stick from her slot 0 and her
		// pickup fills that empty slot.
		has(send("drop Bob", "pickup Bob SKULL_ITEM", "drop Alice", "pickup Alice SKULL_ITEM", "inv Bob", "inv Alice"),
				"inv: Inventory: [0] BLAZE_ROD name=§6Freeze un joueur [1] STICK name=§6Se téléporter aléatoirement"
						+ " [2] DIAMOND_SWORD name=§6kill le joueur [4] GOLD_HOE name=§6Se Vanish (Actuellement: §cNON §6) held=0",
				"inv: Inventory: [0] SKULL_ITEM owner=null held=0");
	}

	@Test
	public void alertReachesEveryoneWithSound() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.broadcast");
		// &a becomes §a and each word is followed by a space; /bc from the console and /broadcast
		// reach players too, who also hear NOTE_PLING.
		has(send("Bob /alert hello &aall", "/bc hi", "Bob /broadcast bye"), "[Alice] §7[§2Alert§7] §6hello §aall ", "[Alice] (sound NOTE_PLING)",
				"[Alert] hello §aall ", "[Bob] §7[§2Alert§7] §6hi ", "[Alice] §7[§2Alert§7] §6bye ");
	}

	@Test
	public void alertRefusals() throws Exception {
		send("join Bob", "join Alice", "perm Bob simpleessentials.broadcast");
		String out = send("Bob /bc", "Alice /alert hi");
		// The empty-message refusal uses the SimpleAlert prefix, and hasNot shows that nothing was
		// broadcast.
		has(out, "[Bob] §7[§2SimpleAlert§7] §6Please do not make an empty message",
				"[Alice] §cYou do not have the permission to run this command");
		hasNot(out, "[§2Alert§7]");
	}

	@Test
	public void reloadReadsTheConfigAgain() throws Exception {
		send("join Bob", "op Bob");
		// The file is written while the server runs, so the change only applies after the reload
		// command.
		config("lang: en", "lang: fr");
		has(send("Bob /simpleessentialsreloaded reload", "Bob /simpleessentialsreloaded help"),
				"[Bob] §7[§2SimpleEssentials§7] §6You've been reloaded the plugin config",
				"[Bob] §7[§2SimpleEssentials§7] §6Commandes:\n/simpleessentialsreloaded reload -> Reload la config\n"
						+ "/simpleessentialsreloaded help -> Avoir la liste de toute les commandes du plugin");
	}

	@Test
	public void baseCommandRefusals() throws Exception {
		// Without permission, reload and the bare command get differently worded refusals.
		has(send("join Alice", "Alice /simpleessentialsreloaded reload", "Alice /simpleessentialsreloaded"),
				"[Alice] §7[§2SimpleEssentials§7] §6§cYou do not have permission to execute this command",
				"[Alice] §7[§2SimpleEssentials§7] §6§cYou do not have permission to run this command");
	}

	@Test
	public void pluginsAreHiddenFromPlayersWithoutPermission() throws Exception {
		send("join Alice");
		// /pl and /plugins are both refused for Alice, while the console gets the list.
		has(send("Alice /pl", "Alice /plugins", "/pl"), "[Alice] §cYou may not see the plugins of this server\n[Alice] §cYou may not see",
				"[console] Plugins (1): §3SimpleEssentialsReloaded§7, §3");
		// /playsound also starts with /pl but is let through, so matching is on the whole command
		// word.
		hasNot(send("Alice /playsound x"), "You may not see");
		// The test expects the refusal even after Alice has the viewplugins permission.
		has(send("perm Alice simpleessentials.viewplugins", "Alice /pl"), "[Alice] §cYou may not see the plugins of this server");
	}

	@Test
	public void pluginsAreListedWhenNotHidden() throws Exception {
		// This is called before the first send, so the plug-in reads the changed file when it is
		// enabled.
		config("hideplugins: true", "hideplugins: false");
		// Alice gets the list both without and with the permission.
		has(send("join Alice", "Alice /plugins", "perm Alice simpleessentials.viewplugins", "Alice /pl"),
				"[Alice] Plugins (1): §3SimpleEssentialsReloaded§7, §3\n[Alice] Plugins (1)");
	}
}
