/*
 * Registers the wagering routes on WagerServer and turns each requested bet into a Wager. betslip
 * reads bets as a JSON array or object, as a bracketed key=value list, or as flat params, and a
 * latitude and longitude pair replaces the user's state with the one found there. place checks the
 * state rule, race, bet type, open race and open legs, then expands the runList through combos
 * into distinct combinations (at most 5000, none scratched), and then checks amount limits,
 * multiple and balance. Only on success does it take a ticket, debit the balance, add reward
 * points, record the wager and add its money to the tote pool. cancel reverses this while the race
 * is still open, and placeSeedWagers calls place with seeding set, which skips the open-race
 * checks.
 */
package com.zalrolin.server;

// Stands in for the wagering backend's wagering endpoints: bet amounts, bet types per race,
// the bet slip (cost from the bet's combinations, limits, open race, runners, balance, state),
// today's bets and wager cancel.

import static com.zalrolin.server.WagerServer.*;
import com.google.gson.*;
import com.zalrolin.server.State.*;
import java.math.*;
import java.util.*;

final class WagerApi {
	private WagerApi() {}
	static final String CLOSED = "RACE IS CLOSED - NO FURTHER BETS ARE ALLOWED", FUNDS = "ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION",
			STATE = "Wagering is restricted for your state.", RUNNER = "Sorry! One of these runners is no longer available. Please modify your picks & resubmit your wager.",
			TOO_SMALL = "BET AMOUNT IS TOO SMALL", NOT_ALLOWED = "REQUESTED BET AMOUNT IS NOT ALLOWED", NO_PROGRAM = "REQUESTED PROGRAM IS NOT AVAILABLE";

	static void register(WagerServer s) {
		s.route("/adw/ami/wager/betamounts", NONE, r -> r.st.betAmounts);
		s.route("/adw/legacy/wager/betList", NONE, WagerApi::betList);
		s.route("/adw/wager/betslip", AUTH, WagerApi::betslip);
		s.route("/adw/wager/gettodaysbets", AUTH, WagerApi::todaysBets);
		s.route("/adw/ami/legacy/wager/cancelWager", AUTH, WagerApi::cancel);
	}

	static Object betList(Req r) throws ApiErr {
		Race race = r.st.race(r.req("track"), r.i("race", 0));
		if (race == null) throw new ApiErr(404, 404, "No such race");
		List<Object> out = new ArrayList<>();
		for (String code : r.st.bets(race)) {
			BetDef d = r.st.betTypes.get(code);
			Map<String, Object> lim = m("Min", d.min, "Max", d.max, "Multiple", d.mult);
			out.add(m("BetCode", code, "BaseAmount", d.base, "Extended", m("Wheel", lim, "Box", lim, "Straight", lim)));
		}
		return m("BetTypes", out);
	}

	static Object betslip(Req r) throws ApiErr {
		User u = r.u();
		String state = u.state;
		if (r.s("latitude") != null && r.s("longitude") != null) {
			try { state = r.st.stateAt(Double.parseDouble(r.s("latitude")), Double.parseDouble(r.s("longitude"))); }
			catch (NumberFormatException e) { state = null; }
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, String> b : bets(r)) out.add(place(r.st, u, b, state, false));
		return m("bets", out, "state", state == null ? "" : state);
	}

	/** The bets param as JSON, as the Kotlin toString form "[{track=X, race=1, ...}]", or flat params. */
	static List<Map<String, String>> bets(Req r) {
		List<Map<String, String>> out = new ArrayList<>();
		String raw = r.params.containsKey("bets") ? String.join(",", r.params.get("bets")).trim() : null;
		if (raw == null) {
			Map<String, String> one = new HashMap<>();
			for (String k : List.of("track", "trackType", "race", "betType", "amount", "runList")) one.put(k, r.s(k));
			out.add(one);
		} else if (raw.startsWith("[{\"") || raw.startsWith("{\"")) {
			JsonElement e = JsonParser.parseString(raw);
			for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
				Map<String, String> one = new HashMap<>();
				x.getAsJsonObject().entrySet().forEach(kv -> one.put(kv.getKey(), kv.getValue().getAsString()));
				out.add(one);
			}
		} else {
			for (String obj : raw.replaceAll("^\\[|\\]$", "").split("\\}\\s*,\\s*\\{")) {
				Map<String, String> one = new HashMap<>();
				for (String kv : obj.replaceAll("^\\{|\\}$", "").split(",\\s+(?=[A-Za-z]+=)")) {
					int i = kv.indexOf('=');
					if (i > 0) one.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
				}
				out.add(one);
			}
		}
		return out;
	}

	static Map<String, Object> place(State st, User u, Map<String, String> b, String state, boolean seeding) {
		Wager w = new Wager();
		w.user = u.username; w.track = String.valueOf(b.get("track")).toUpperCase(); w.bet = String.valueOf(b.get("betType")).toUpperCase();
		w.runList = b.getOrDefault("runList", ""); w.race = State.num(b.get("race")); w.state = state;
		BigDecimal amt = State.money(b.get("amount"));
		w.amount = amt == null ? BigDecimal.ZERO : amt; w.cost = BigDecimal.ZERO;
		Race race = st.race(w.track, w.race);
		if (race != null) w.type = race.track.type;
		String err = null;
		BetDef d = st.betTypes.get(w.bet);
		Rule rule = st.rule(state);
		if (rule == null || !rule.allowedWager) err = STATE;
		else if (race == null) err = NO_PROGRAM;
		else if (d == null || !st.bets(race).contains(w.bet)) err = "invalid";
		else if (!seeding && !st.open(race)) err = CLOSED;
		else {
			try { w.combos = combos(w.bet, d, w.runList); } catch (RuntimeException e) { err = "invalid"; }
			if (err == null && (w.combos.isEmpty() || w.combos.size() > 5000)) err = "invalid";
			if (err == null && w.combos.stream().anyMatch(c -> Tote.scratched(st, w, c))) err = RUNNER;
			for (int i = 0; err == null && i < d.legs; i++) if (!st.open(st.next(race, i)) && !seeding) err = CLOSED;
			if (err == null) {
				w.cost = w.amount.multiply(BigDecimal.valueOf(w.combos.size())).setScale(2, RoundingMode.HALF_UP);
				BigDecimal mult = State.money(d.mult);
				if (w.amount.compareTo(State.money(d.min)) < 0) err = TOO_SMALL;
				else if (w.amount.compareTo(State.money(d.max)) > 0 || mult.signum() > 0 && w.amount.remainder(mult).signum() != 0) err = NOT_ALLOWED;
				else if (w.cost.compareTo(u.balance) > 0) err = FUNDS;
			}
		}
		if (err == null) {
			w.ticket = String.valueOf(st.seq++) + (100 + State.RND.nextInt(900));
			w.created = seeding ? Math.max(st.post(race) - 20 * 60_000L, st.dayStart()) : st.now();
			u.balance = u.balance.subtract(w.cost);
			u.points += w.cost.intValue() * st.rewards.perDollar;
			st.wagers.add(w);
			Tote.addBet(race, w, 1);
			OfferApi.onWager(st, u, w.cost);
		}
		return m("betCreatedTimestamp", err == null ? w.created : st.now(), "success", err == null, "confirmationId", err == null ? w.ticket : "",
				"message", err == null ? "Success" : err, "amount", w.amount.doubleValue(), "cost", w.cost.doubleValue(),
				"betType", w.bet, "runList", w.runList, "race", String.valueOf(w.race), "track", w.track,
				"trackType", w.type == null ? String.valueOf(b.get("trackType")) : w.type, "wagerId", err == null ? w.ticket : "");
	}

	/**
	 * The combinations a runList covers: "[KY|BN|BX,]legs" with legs split by "WT" and runners by ","
	 * (a two-leg "BX" is a key box, as "BN"), ranges "a-b". Single-race combos are "a-b-c" (QN sorted), multi-race "a/b/c".
	 */
	static List<String> combos(String code, BetDef d, String runList) {
		List<String> tok = new ArrayList<>();
		for (String t : runList.toUpperCase().split("[,+\\s]+")) if (!t.isEmpty()) tok.add(t);
		String mod = !tok.isEmpty() && List.of("KY", "BN", "BX").contains(tok.get(0)) ? tok.remove(0) : "";
		List<List<String>> legs = new ArrayList<>(List.of(new ArrayList<>()));
		for (String t : tok) {
			if (t.equals("WT") || t.equals("/")) { legs.add(new ArrayList<>()); continue; }
			String[] ab = t.split("-");
			if (ab.length == 2) for (int i = Integer.parseInt(ab[0]); i <= Integer.parseInt(ab[1]); i++) legs.get(legs.size() - 1).add(String.valueOf(i));
			else legs.get(legs.size() - 1).add(t);
		}
		legs.removeIf(List::isEmpty);
		// The app sends a key box as "BX" with two legs: the key, then the runners boxed with it.
		if (mod.equals("BX") && legs.size() == 2) mod = "BN";
		Set<String> out = new LinkedHashSet<>();
		int k = Math.max(d.positions, d.legs);
		if (k == 1) { legs.forEach(out::addAll); return new ArrayList<>(out); }
		if (d.legs > 1) {
			if (legs.size() != d.legs) throw new IllegalArgumentException("legs");
			product(legs, 0, new ArrayList<>(), out, "/", false);
			return new ArrayList<>(out);
		}
		List<String> all = legs.stream().flatMap(List::stream).distinct().toList();
		if (mod.equals("BX") || legs.size() == 1 && "QN".equals(code) && mod.isEmpty()) {
			perms(all, k, new ArrayList<>(), out, code);
		} else if (mod.equals("KY") || mod.equals("BN")) {
			String key = all.get(0);
			List<String> others = all.subList(1, all.size());
			Set<String> rest = new LinkedHashSet<>();
			perms(others, k - 1, new ArrayList<>(), rest, "");
			for (String p : rest) {
				List<String> xs = new ArrayList<>(List.of(p.split("-")));
				for (int pos = 0; pos <= (mod.equals("BN") ? xs.size() : 0); pos++) {
					List<String> c = new ArrayList<>(xs); c.add(pos, key); out.add(Tote.canon(code, c));
				}
			}
		} else {
			if (legs.size() != k) throw new IllegalArgumentException("legs");
			product(legs, 0, new ArrayList<>(), out, "-", true);
			if ("QN".equals(code)) { List<String> l = new ArrayList<>(out); out.clear(); l.forEach(c -> out.add(Tote.canon(code, List.of(c.split("-"))))); }
		}
		return new ArrayList<>(out);
	}
	static void product(List<List<String>> legs, int i, List<String> cur, Set<String> out, String sep, boolean distinct) {
		if (i == legs.size()) { out.add(String.join(sep, cur)); return; }
		for (String x : legs.get(i)) {
			if (distinct && cur.contains(x)) continue;
			cur.add(x); product(legs, i + 1, cur, out, sep, distinct); cur.remove(cur.size() - 1);
		}
	}
	static void perms(List<String> set, int k, List<String> cur, Set<String> out, String code) {
		if (cur.size() == k) { out.add(Tote.canon(code, cur)); return; }
		for (String x : set) if (!cur.contains(x)) { cur.add(x); perms(set, k, cur, out, code); cur.remove(cur.size() - 1); }
	}

	static void placeSeedWagers(State st) {
		for (SeedWager s : st.seedWagers) {
			User u = st.user(s.user);
			Map<String, Object> res = place(st, u, Map.of("track", s.track, "race", String.valueOf(s.race), "betType", s.bet,
					"amount", s.amount, "runList", s.runList), u.state, true);
			if (!Boolean.TRUE.equals(res.get("success"))) System.err.println("seed wager refused: " + res.get("message"));
		}
	}

	static Object todaysBets(Req r) throws ApiErr {
		User u = r.u();
		List<Object> out = new ArrayList<>();
		for (Wager w : r.st.wagers) {
			if (!w.user.equalsIgnoreCase(u.username)) continue;
			Track t = r.st.track(w.track);
			out.add(0, m("datetime", w.created, "trackName", t.name, "race", String.valueOf(w.race), "refundAmount", State.fmt(w.refund),
					"totalCost", State.fmt(w.cost), "status", w.status.equals("canceled") ? "canceled" : w.status, "poolType", w.bet,
					"eventDate", r.st.raceDate, "brisCode", w.track, "trackType", w.type, "runnersList", w.runList, "ticketNumber", w.ticket,
					"payoutAmount", State.fmt(w.payout), "frozenWager", w.frozen, "eventCode", w.track, "baseAmount", State.fmt(w.amount),
					"futureWager", false));
		}
		return m("todaysWagers", out);
	}

	static Object cancel(Req r) throws ApiErr {
		User u = r.u();
		String ticket = r.s("serialNumber", "");
		Wager w = r.st.wagers.stream().filter(x -> x.ticket.equals(ticket) && x.user.equalsIgnoreCase(u.username)).findFirst().orElse(null);
		if (w == null) return m("message", "Failure", "errors", List.of("Wager " + ticket + " not found"));
		if (!"accepted".equals(w.status)) return m("message", "Failure", "errors", List.of("Wager is already " + w.status));
		Race race = r.st.race(w.track, w.race);
		if (!r.st.open(race)) return m("message", "Failure", "errors", List.of("Unable to cancel: the race has gone off"));
		w.status = "canceled"; w.refund = w.cost;
		Tote.addBet(race, w, -1);
		r.st.credit(u, w.cost);
		u.points = Math.max(0, u.points - w.cost.intValue() * r.st.rewards.perDollar);
		return m("message", "Success", "errors", List.of());
	}
}
