/*
 * Drives the coins plug-in end to end through console lines, then checks the printed replies and
 * the stored balances. Before each test the server restarts, the rows for Alice and Bob are
 * deleted and both join again, so every test begins with both online. run captures what one line
 * prints, and to and console build the expected text from the plug-in's lang messages, so each
 * assertEquals checks exact output, newlines included. Balances are read back with CoinsAPI after
 * commands run.
 */
package com.Dratelor.coins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Dratelor.coins.api.CoinsAPI;
import com.Dratelor.coins.api.CoinsChangeEvent;
import com.Dratelor.coins.main.Main;
import com.Dratelor.coins.manager.lang;
import com.Dratelor.coins.sql.CoinsMySQL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, with its data folder under target/, on the MariaDB that config.yml names. */
class CoinsPluginTest {

	@BeforeEach
	void start() throws Exception {
		Server.start();
		for (String name : new String[] {"Alice", "Bob"}) {
			// The previous test's stop leaves this connection closed (the first test asserts it),
			// so the delete has to come after Server.start.
			PreparedStatement st = CoinsMySQL.con.prepareStatement("DELETE FROM " + lang.DB_TABLE + " WHERE UUID = ?");
			st.setString(1, uuid(name));
			st.executeUpdate();
			// With the row gone, every join here is a first join, which the second test shows
			// yields 100 coins.
			run("join " + name);
		}
	}

	@AfterEach
	void stop() {
		Server.stop();
	}

	/**
	 * The stub Player derives its id from the name alone, so this gives the same id a joined
	 * player has, even for names that never join, such as Nobody.
	 */
	static String uuid(String name) {
		return new Player(name).getUniqueId().toString();
	}

	/** What the server prints for one console line. */
	static String run(String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Player.sendMessage and the console both print to System.out, so swapping it catches
		// replies to any sender; autoflush keeps each println in the buffer at once.
		System.setOut(new PrintStream(out, true));
		try {
			Server.dispatch(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	static String to(String name, String... messages) {
		// For example, to("Bob", "a", "b") gives "Bob: a\nBob: b\n", one line per sendMessage as
		// the stub Player prints it.
		return name + ": " + String.join("\n" + name + ": ", messages) + "\n";
	}

	static String console(String... messages) {
		return String.join("\n", messages) + "\n";
	}

	@Test
	void startSavesConfigCreatesTableAnswersCommandsAndStopCloses() throws Exception {
		assertTrue(new File("plugins/Coins/config.yml").isFile());
		assertTrue(CoinsMySQL.con.getMetaData().getTables(null, null, lang.DB_TABLE, null).next());
		assertEquals(console(lang.MESS_HELPUSER, lang.MESS_HELPADMIN), run("coins"));
		assertEquals(console(lang.MESS_PLAYERSONLY), run("pay Bob 5"));
		// Stopping here means @AfterEach stops a second time.
		Server.stop();
		assertTrue(CoinsMySQL.con.isClosed());
	}

	@Test
	void firstJoinGivesStandardCoinsAndReturningPlayerKeepsBalance() {
		assertEquals(100, CoinsAPI.getCoins(uuid("Alice")));
		CoinsAPI.setCoins(uuid("Alice"), 7);
		// A returning player must keep 7, not be reset by the join.
		run("join Alice");
		assertEquals(7, CoinsAPI.getCoins(uuid("Alice")));
	}

	@Test
	void coinsShowsOwnAndOtherBalance() {
		assertEquals(to("Alice", lang.MESS_COINSOWN.replace("%coins%", "100")), run("Alice /coins"));
		assertEquals(to("Alice", lang.MESS_COINSOTHER.replace("%coins%", "100").replace("%player%", "Bob")), run("Alice /coins Bob"));
		assertEquals(to("Alice", lang.MESS_NOTONLINE), run("Alice /coins Carol"));
	}

	@Test
	void helpShowsAdminHelpOnlyToAdmins() {
		assertEquals(to("Bob", lang.MESS_HELPUSER), run("Bob /coins help"));
		// The stub Player grants every permission once op is set.
		run("op Bob");
		assertEquals(to("Bob", lang.MESS_HELPUSER, lang.MESS_HELPADMIN), run("Bob /coins help"));
	}

	@Test
	void coinsPayMovesCoins() {
		assertEquals(to("Alice", lang.MESS_PAY.replace("%player%", "Bob").replace("%coins%", "30"))
				+ to("Bob", lang.MESS_PAYD.replace("%player%", "Alice").replace("%coins%", "30")), run("Alice /coins pay Bob 30"));
		assertEquals(70, CoinsAPI.getCoins(uuid("Alice")));
		assertEquals(130, CoinsAPI.getCoins(uuid("Bob")));
	}

	@Test
	void adminChangesBalancesAndOthersHaveNoRights() {
		run("op Alice");
		assertEquals(to("Alice", lang.MESS_COINSADD.replace("%player%", "Bob").replace("%coins%", "5")), run("Alice /coins add Bob 5"));
		assertEquals(105, CoinsAPI.getCoins(uuid("Bob")));
		run("Alice /coins remove Bob 15");
		assertEquals(90, CoinsAPI.getCoins(uuid("Bob")));
		run("Alice /coins set Bob 42");
		assertEquals(42, CoinsAPI.getCoins(uuid("Bob")));
		// A non-op's set must leave Bob at 42.
		assertEquals(to("Bob", lang.MESS_NORIGHTS), run("Bob /coins set Bob 1000"));
		assertEquals(42, CoinsAPI.getCoins(uuid("Bob")));
		run("op Bob");
		assertEquals(to("Bob", lang.MESS_NOTONLINE), run("Bob /coins add Carol 5"));
		// A non-numeric amount falls back to the full help rather than an error.
		assertEquals(to("Bob", lang.MESS_HELPUSER, lang.MESS_HELPADMIN), run("Bob /coins add Alice x"));
	}

	@Test
	void payMovesWholeBalanceAndShowsHelpForOtherForms() {
		// Paying exactly the whole balance is allowed: 100 - 100 leaves 0.
		run("Alice /pay Bob 100");
		assertEquals(0, CoinsAPI.getCoins(uuid("Alice")));
		assertEquals(200, CoinsAPI.getCoins(uuid("Bob")));
		assertEquals(to("Bob", lang.MESS_HELPPAY), run("Bob /pay Alice"));
		assertEquals(to("Bob", lang.MESS_HELPPAY), run("Bob /pay Alice x"));
	}

	@Test
	void failedQueryOrUpdateAnswersWithAnErrorNotABalanceOrSuccess() throws Exception {
		run("op Alice");
		// With the connection closed the plug-in's queries throw, and dispatch's catch prints a
		// line starting with "Error in".
		CoinsMySQL.con.close();
		assertTrue(run("Alice /coins").startsWith("Error in"));
		assertTrue(run("Alice /coins set Bob 5").startsWith("Error in"));
	}

	@Test
	void failedPaysAnswerWithTheirOwnMessageAndMoveNothing() {
		for (String pay : new String[] {"Alice /coins pay ", "Alice /pay "}) {
			assertEquals(to("Alice", lang.MESS_NOTENOUGHCOINS), run(pay + "Bob 101"));
			// Paying 0 is refused with the same not-enough-coins message as paying too much.
			assertEquals(to("Alice", lang.MESS_NOTENOUGHCOINS), run(pay + "Bob 0"));
			assertEquals(to("Alice", lang.MESS_CANTSELF), run(pay + "Alice 5"));
			assertEquals(to("Alice", lang.MESS_NOTONLINE), run(pay + "Carol 5"));
		}
		assertEquals(console(lang.MESS_PLAYERSONLY), run("coins pay Bob 5"));
		assertEquals(100, CoinsAPI.getCoins(uuid("Alice")));
		assertEquals(100, CoinsAPI.getCoins(uuid("Bob")));
	}

	@Test
	void tabCompletesSubcommandsThenPlayers() {
		// A "tab" line keeps trailing words; of the subcommands only add starts with "a".
		assertEquals("[add]\n", run("tab Alice /coins a"));
		// After pay the completion lists players; only Bob starts with B.
		assertEquals("[Bob]\n", run("tab Alice /coins pay B"));
	}

	@Test
	void coinsChangeEventAndApiForOtherPlugins() {
		List<CoinsChangeEvent> events = new ArrayList<>();
		// Each Server.start makes a new PluginManager, so this listener lives only for this test.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onChange(CoinsChangeEvent event) {
				events.add(event);
			}
		}, Main.getPLugin());
		// Sent from the console, so no op is needed; the event carries the new balance, 100 + 5 =
		// 105.
		run("coins add Alice 5");
		assertEquals(1, events.size());
		assertSame(Bukkit.getPlayer("Alice"), events.get(0).getPlayer());
		assertEquals(105, events.get(0).getCoins());

		// An id with no row reads as -1.
		assertEquals(-1, CoinsAPI.getCoins(uuid("Nobody")));
		// Inserting for an existing row leaves the balance at 105, not 1.
		CoinsAPI.insertPlayerInTable(uuid("Alice"), 1);
		assertEquals(105, CoinsAPI.getCoins(uuid("Alice")));
	}
}
