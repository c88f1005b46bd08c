/*
 * Gson fills the public fields from the seed text, and load then indexes accounts by lower-cased
 * username, links each race to its track, numbers every runner as track index × 100000 + race
 * number × 100 + program number, and turns seeded history into ledger entries. Race status comes
 * only from the clock: post time is server start t0 plus the race's post minutes, read against
 * now() shifted by skew. A race is Off for three minutes after post, and tick settles each race
 * once it is neither Open nor Off. Sessions drop after an hour without use.
 */
package com.zalrolin.server;

// Stands in for the wagering backend's data stores: accounts and sessions, tracks/races/runners,
// wagers, the money ledger, offers, funding limits and configuration, all in memory and seeded from
// one JSON file (stubs/server/seed.json), plus the race-day clock that drives race status.

import java.io.*;
import java.math.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.util.*;

public final class State {
	// ---- seed shape (filled by Gson from seed.json) ----
	public String raceDate;
	public Map<String, BetDef> betTypes = new LinkedHashMap<>();
	public List<Object> betAmounts = List.of();
	public Map<String, Boolean> toggles = new LinkedHashMap<>();
	public Map<String, Object> config = new LinkedHashMap<>();
	public Map<String, Rule> states = new LinkedHashMap<>();
	public Map<String, Zip> zips = new LinkedHashMap<>();
	public List<Track> tracks = new ArrayList<>();
	public List<FundDef> funding = new ArrayList<>();
	public List<Map<String, Object>> deliveryMethods = new ArrayList<>();
	public List<Offer> offers = new ArrayList<>();
	public List<SeedWager> seedWagers = new ArrayList<>();
	public List<Txn> history = new ArrayList<>();
	public Rewards rewards = new Rewards();
	public Map<String, Object> update = new LinkedHashMap<>();
	public Map<String, Object> endOfLife = new LinkedHashMap<>(Map.of("app-state", "NORMAL"));   // remote config app_version_end_of_life
	public List<User> accounts = new ArrayList<>();

	public static class BetDef { public String name, base = "2.00", min = "1", max = "5000", mult = "1"; public int legs = 1, positions = 1; public double takeout = 0.2, share = 0.5; }
	public static class Rule { public String label; public boolean allowedWager = true; public int minAge = 18, ssnLength = 4; public double[] box; }
	public static class Zip { public String city, state; }
	public static class Track {
		public String code, name, type, condition = "Fast"; public boolean featured, video = true; public int pool = 20000;
		public List<String> bets = new ArrayList<>(); public List<Race> races = new ArrayList<>();
	}
	public static class Race {
		public int n, post; public String dist, surface = "D", desc, purse, age = "3 & Up", sex = "Open", grade = "", cls = "";
		public boolean canceled; public List<Runner> runners = new ArrayList<>(); public Results results;
		transient Track track;
		transient Map<String, Map<String, BigDecimal>> bets = new HashMap<>();   // pool code -> combo -> money wagered
		transient List<String> finish; transient Map<String, double[]> wps; transient List<Exotic> exotics; transient boolean settled;
	}
	public static class Runner {
		public String p, name, ml, jk = "", tr = "", sire, dam, owner, sex = "G", color = "B"; public int age = 4, wt = 120; public boolean scr;
		transient long id;
	}
	public static class Results { public List<String> finish; public Map<String, double[]> wps; public List<Exotic> exotics; }
	public static class Exotic { public String code, name, result; public double base, value; }
	public static class User {
		public String username, password, firstName, lastName, email, phone, address1, address2 = "", city, state, zip, dob, ssn;
		public long camId; public int accountNumber; public BigDecimal balance = BigDecimal.ZERO;
		public boolean locked, frozenWager, wagerGeoCheck = true, rewardsEnrolled = true; public int points;
		public List<Card> cards = new ArrayList<>(); public String bankAccount, bankRouting, paypalEmail;
		public List<String> favorites = new ArrayList<>();
		public String lastDeposit, lastWithdrawal; public BigDecimal lastAmount = BigDecimal.ZERO, pendingEz = BigDecimal.ZERO, held = BigDecimal.ZERO;
		public transient int failedLogins; public transient List<Claim> claims = new ArrayList<>();
	}
	public static class Card { public String token, lastFour; public int type = 1; public boolean primary = true; }
	public static class FundDef { public int id, order; public String code, name, min = "10", max = "2500", initialMin = "10", initialMax = "500", firstTime = "50", fee = "0.00"; }
	public static class Offer {
		public int id, order, days = 30; public String code, uuid, title, description, agreement, template = "voi", trigger = "cod", playthrough;
		public String amount = "0", min, required; public List<String> funding = new ArrayList<>(); public boolean registration;
	}
	public static class Claim { public Offer offer; public String status; public BigDecimal earned = BigDecimal.ZERO; public long optIn, completed; }
	public static class Wager {
		public String ticket, user, track, type, bet, runList, state, status = "accepted";
		public int race; public BigDecimal amount, cost, payout = BigDecimal.ZERO, refund = BigDecimal.ZERO; public long created;
		public boolean frozen; public List<String> combos = new ArrayList<>();
	}
	public static class Txn { public String id, user, category, type, title, status = "complete"; public BigDecimal amount; public long time; public int daysAgo; }
	public static class SeedWager { public String user, track, bet, amount, runList; public int race; }
	public static class Rewards { public int min = 500, max = 50000, multiple = 100, perDollar = 1, pointsPerDollar = 100; }

	// ---- runtime ----
	public final transient Map<String, User> users = new LinkedHashMap<>();
	public final transient List<Wager> wagers = new ArrayList<>();
	public final transient List<Txn> ledger = new ArrayList<>();
	final transient Map<String, Session> sessions = new HashMap<>();
	final transient Map<String, String> resetCodes = new LinkedHashMap<>();   // urid -> username
	final transient Map<String, Map<String, String>> prospects = new HashMap<>();
	final transient Map<String, Map<String, Object>> orders = new HashMap<>(); // PayPal tokens and PayNearMe orders
	final transient Map<String, String> downloadIds = new HashMap<>();        // PP download id -> username
	transient String baseUrl, seedPath; transient long t0, skew; transient int seq = 1000;
	record Session(User user, long[] last) {}
	static final long OFF_MS = 3 * 60_000L, IDLE_MS = 60 * 60_000L;
	static final Random RND = new Random();

	static State load(String path) throws IOException {
		String text; String where;
		if (path != null) { where = path; text = Files.readString(Path.of(path)); }
		else {
			Path p = Path.of(System.getProperty("wager.seed", "stubs/server/seed.json"));
			for (Path d = Path.of("").toAbsolutePath(); !Files.exists(p) && d != null; d = d.getParent())
				p = d.resolve("stubs/server/seed.json");
			InputStream in = State.class.getResourceAsStream("/seed.json");
			if (Files.exists(p)) { where = p.toString(); text = Files.readString(p); }
			else if (in != null) { where = "classpath:/seed.json"; text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
			else throw new FileNotFoundException("seed.json not found (pass a path or -Dwager.seed=...)");
		}
		State st = WagerServer.GSON.fromJson(text, State.class);
		st.seedPath = where;
		st.t0 = System.currentTimeMillis();
		if (st.raceDate == null) st.raceDate = LocalDate.now().toString();
		for (User u : st.accounts) st.users.put(u.username.toLowerCase(), u);
		int ti = 0;
		for (Track t : st.tracks) {
			ti++;
			for (Race r : t.races) {
				r.track = t;
				for (Runner x : r.runners) x.id = ti * 100_000L + r.n * 100L + num(x.p);
			}
		}
		for (Txn t : st.history) { t.time = st.dayStart() + 12 * 3_600_000L - t.daysAgo * 86_400_000L; t.id = "T" + st.seq++; st.ledger.add(t); }
		return st;
	}

	// ---- clock and races ----
	long now() { return System.currentTimeMillis() + skew; }
	long post(Race r) { return t0 + r.post * 60_000L; }
	/** The start of the race day: seeded times are set from it, so a server started just after midnight keeps them on their day. */
	long dayStart() { return LocalDate.parse(raceDate).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
	String status(Race r) {
		if (r.canceled) return "Canceled";
		long d = now() - post(r);
		return d < 0 ? "Open" : d < OFF_MS ? "Off" : "Official";
	}
	boolean open(Race r) { return "Open".equals(status(r)); }
	int mtp(Race r) { return (int) Math.max(0, Math.ceil((post(r) - now()) / 60_000.0)); }
	/** Settles every race that has become official (in race order, so multi-race legs are known). */
	void tick() {
		for (Track t : tracks) for (Race r : t.races) if (!r.settled && !"Open".equals(status(r)) && !"Off".equals(status(r))) Tote.settle(this, r);
	}

	Track track(String code) {
		for (Track t : tracks) if (t.code.equalsIgnoreCase(code)) return t;
		return null;
	}
	Race race(String code, int n) {
		Track t = track(code);
		if (t != null) for (Race r : t.races) if (r.n == n) return r;
		return null;
	}
	Race next(Race r, int k) { return race(r.track.code, r.n + k); }
	Runner runner(Race r, String p) {
		for (Runner x : r.runners) if (x.p.equalsIgnoreCase(p.trim())) return x;
		return null;
	}
	/** The race's bet types; multi-race pools only when enough races follow. */
	List<String> bets(Race r) {
		List<String> out = new ArrayList<>();
		for (String b : r.track.bets) { BetDef d = betTypes.get(b); if (d != null && next(r, d.legs - 1) != null) out.add(b); }
		return out;
	}

	// ---- accounts and sessions ----
	User user(String name) {
		User u = users.get(name.toLowerCase());
		if (u == null) throw new IllegalArgumentException("no such user " + name);
		return u;
	}
	String newSession(User u) {
		String t = "tok_" + UUID.randomUUID().toString().replace("-", "");
		sessions.put(t, new Session(u, new long[]{System.currentTimeMillis()}));
		return t;
	}
	User session(String token) {
		Session s = sessions.get(token);
		if (s == null || System.currentTimeMillis() - s.last[0] > IDLE_MS) { sessions.remove(token); return null; }
		s.last[0] = System.currentTimeMillis();
		return s.user;
	}
	Rule rule(String state) { return state == null ? null : states.get(state.toUpperCase()); }
	String stateAt(double lat, double lng) {
		for (var e : states.entrySet()) {
			double[] b = e.getValue().box;
			if (b != null && lat >= b[0] && lat <= b[1] && lng >= b[2] && lng <= b[3]) return e.getKey();
		}
		return null;
	}
	Txn post(User u, String category, String type, String title, BigDecimal amount, String status) {
		Txn t = new Txn();
		t.id = "T" + seq++; t.user = u.username; t.category = category; t.type = type; t.title = title;
		t.amount = amount; t.status = status; t.time = now();
		ledger.add(t);
		return t;
	}
	void credit(User u, BigDecimal amt) { u.balance = u.balance.add(amt).setScale(2, RoundingMode.HALF_UP); }

	// ---- money and numbers ----
	static BigDecimal money(String s) {
		if (s == null) return null;
		try { return new BigDecimal(s.replaceAll("[$,\\s]", "")).setScale(2, RoundingMode.HALF_UP); }
		catch (NumberFormatException e) { return null; }
	}
	static BigDecimal money(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP); }
	static String fmt(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
	static String usd(BigDecimal b) { return String.format(Locale.US, "%s$%,.2f", b.signum() < 0 ? "-" : "", b.abs()); }
	static int num(String s) {
		String d = s == null ? "" : s.replaceAll("\\D.*", "");
		return d.isEmpty() ? 0 : Integer.parseInt(d);
	}
	/** Stable pseudo-statistic in [0, mod) derived from a name. */
	static int h(String s, int mod) { return Math.floorMod(Objects.hashCode(s) * 31 + 7, mod); }
	static long id(String s) { return 100_000 + h(s, 900_000); }
}
