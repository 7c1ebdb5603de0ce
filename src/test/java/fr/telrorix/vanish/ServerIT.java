package fr.telrorix.vanish;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on the built plug-in jar, in a folder of its own, and types lines to
 * it as a user would.
 */
public class ServerIT {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Process server;
	private Writer in;
	private BufferedReader out;

	/** Sends the lines, waits until the server has run them all and returns what it printed. */
	String send(String... lines) throws Exception {
		if (server == null) {
			server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
					System.getProperty("server.jar"), System.getProperty("plugin.jar")).directory(dir.getRoot())
					.redirectErrorStream(true).start();
			in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
			out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
		}
		in.write(String.join("\n", lines) + "\nsync\n");
		in.flush();
		StringBuilder s = new StringBuilder();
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

	static void has(String out, String... texts) {
		for (String text : texts) {
			assertTrue("missing <" + text + "> in:\n" + out, out.contains(text));
		}
	}

	@Test
	public void startsAndWritesConfig() throws Exception {
		has(send("join Bob", "op Bob", "Bob /gmc", "who"), "[console] Enabled SimpleEssentialsReloaded",
				"[Bob] §7[§2Gamemode§7] §6Your GameMode has been updated to creative", "who: Bob display=Bob mode=CREATIVE");
		assertTrue(new File(dir.getRoot(), "plugins/SimpleEssentialsReloaded/config.yml").isFile());
	}
}
