/*
 * Prices wagers for the stub backend. Each pool holds a base amount, which is the track's pool
 * times the bet type's share, spread over the combinations by win chances, plus the money actually
 * wagered on each combination. probs turns morning-line odds into 1/(1+odds) for each unscratched
 * runner and normalises them. harville chains those chances for ordered finishes, and multi-race
 * bets multiply the win chance of each leg. results either copies seeded results or draws a finish
 * order from a random seed built from track code, race number and race date, then prices win,
 * place, show and exotic payouts after takeout with dime breakage. settle pays or refunds accepted
 * wagers whose last leg is this race (on a canceled race, every wager touching it) and credits the
 * user, or adds to held funds when the user's wagers are frozen and a payout is due.
 */
package com.zalrolin.server;

// Stands in for the wagering backend's tote: pool money (a seeded base spread by morning-line
// chances plus every wager placed), live odds, probable and will-pay prices, race results with
// parimutuel payouts after takeout, and settlement of wagers when a race becomes official.

import com.zalrolin.server.State.*;
import java.math.BigDecimal;
import java.util.*;

final class Tote {
	private Tote() {}
	static final String[] FRACTIONS = {"1-9", "1-5", "2-5", "1-2", "3-5", "4-5", "1-1", "6-5", "7-5", "3-2", "8-5", "9-5", "2-1", "5-2", "3-1", "7-2", "4-1", "9-2", "5-1", "6-1", "7-1", "8-1", "9-1"};

	static double odds(String ml) {
		if (ml == null || ml.toUpperCase().startsWith("EV")) return 1;
		String[] p = ml.split("[-/]");
		try { return Double.parseDouble(p[0]) / (p.length > 1 ? Double.parseDouble(p[1]) : 1); }
		catch (NumberFormatException e) { return 9; }
	}
	static String oddsText(double o) {
		if (o >= 9.5) return Math.min(99, Math.round(o)) + "-1";
		String best = FRACTIONS[0];
		for (String f : FRACTIONS) if (Math.abs(odds(f) - o) < Math.abs(odds(best) - o)) best = f;
		return best;
	}

	/** Win chance of each unscratched runner, from the morning line, normalised. */
	static Map<String, Double> probs(Race r) {
		Map<String, Double> p = new LinkedHashMap<>();
		double sum = 0;
		for (Runner x : r.runners) if (!x.scr) { double v = 1 / (1 + odds(x.ml)); p.put(x.p, v); sum += v; }
		for (var e : p.entrySet()) e.setValue(e.getValue() / sum);
		return p;
	}
	static double harville(Map<String, Double> p, String[] xs) {
		double prob = 1, used = 0;
		for (String x : xs) {
			double px = p.getOrDefault(x, 0.0);
			if (used >= 1) return 0;
			prob *= px / (1 - used); used += px;
		}
		return prob;
	}
	static double comboProb(State st, Race first, String code, String combo) {
		BetDef d = st.betTypes.get(code);
		if (d.legs > 1) {
			String[] legs = combo.split("/");
			double p = 1;
			for (int i = 0; i < legs.length; i++) { Race leg = st.next(first, i); p *= leg == null ? 0 : probs(leg).getOrDefault(legs[i], 0.0); }
			return p;
		}
		Map<String, Double> p = probs(first);
		String[] xs = combo.split("-");
		if (d.positions == 1) return p.getOrDefault(combo, 0.0);
		if ("QN".equals(code)) return harville(p, xs) + harville(p, new String[]{xs[1], xs[0]});
		return harville(p, xs);
	}

	// ---- pools ----
	static double base(State st, Race r, String code) { return r.track.pool * st.betTypes.get(code).share; }
	static double wagered(Race r, String code, String combo) {
		Map<String, BigDecimal> m = r.bets.get(code);
		BigDecimal v = m == null ? null : m.get(combo);
		return v == null ? 0 : v.doubleValue();
	}
	static double total(State st, Race r, String code) {
		double t = base(st, r, code);
		for (BigDecimal v : r.bets.getOrDefault(code, Map.of()).values()) t += v.doubleValue();
		return t;
	}
	static double money(State st, Race r, String code, String combo) {
		return base(st, r, code) * comboProb(st, r, code, combo) + wagered(r, code, combo);
	}
	static void addBet(Race first, Wager w, int sign) {
		Map<String, BigDecimal> m = first.bets.computeIfAbsent(w.bet, k -> new HashMap<>());
		for (String c : w.combos) m.merge(c, w.amount.multiply(BigDecimal.valueOf(sign)), BigDecimal::add);
	}
	/** What a winning combination pays per baseAmt (dime breakage, minimum 5% profit). */
	static double pays(State st, Race first, String code, String combo, double baseAmt) {
		double m = money(st, first, code, combo);
		if (m <= 0) return 0;
		double net = total(st, first, code) * (1 - st.betTypes.get(code).takeout);
		return breakage(Math.max(baseAmt * 1.05, baseAmt * net / m));
	}
	static double breakage(double v) { return Math.floor(v * 10 + 1e-9) / 10; }
	static double liveOdds(State st, Race r, String p) {
		double m = money(st, r, "WN", p);
		return m <= 0 ? 99 : Math.max(0.05, total(st, r, "WN") * (1 - st.betTypes.get("WN").takeout) / m - 1);
	}
	/** Place (k=2) or show (k=3) price per $2 for each of the first k finishers. */
	static void placeShow(State st, Race r, String code, int k, List<String> fin, Map<String, double[]> out, int slot) {
		k = Math.min(k, fin.size());
		double net = total(st, r, code) * (1 - st.betTypes.get(code).takeout), sum = 0;
		for (int i = 0; i < k; i++) sum += money(st, r, code, fin.get(i));
		for (int i = 0; i < k; i++) {
			double m = Math.max(0.01, money(st, r, code, fin.get(i)));
			out.computeIfAbsent(fin.get(i), x -> new double[3])[slot] = breakage(Math.max(2.10, 2 + 2 * (net - sum) / k / m));
		}
	}

	static String canon(String code, List<String> xs) {
		List<String> l = new ArrayList<>(xs);
		if ("QN".equals(code)) l.sort(Comparator.comparingInt(State::num).thenComparing(x -> x));
		return String.join("-", l);
	}

	// ---- results and settlement ----
	static void results(State st, Race r) {
		Results seeded = r.results;
		if (seeded != null && seeded.finish != null) r.finish = seeded.finish;
		else {   // a weighted draw, fixed per race and day, so every run of the same seed agrees
			Random rnd = new Random((r.track.code + r.n + st.raceDate).hashCode());
			Map<String, Double> p = new LinkedHashMap<>(probs(r));
			r.finish = new ArrayList<>();
			while (!p.isEmpty()) {
				double x = rnd.nextDouble() * p.values().stream().mapToDouble(Double::doubleValue).sum();
				String pick = null;
				for (var e : p.entrySet()) { pick = e.getKey(); if ((x -= e.getValue()) <= 0) break; }
				r.finish.add(pick); p.remove(pick);
			}
		}
		List<String> fin = r.finish;
		if (seeded != null && seeded.wps != null) r.wps = seeded.wps;
		else {
			r.wps = new LinkedHashMap<>();
			if (!fin.isEmpty()) r.wps.computeIfAbsent(fin.get(0), x -> new double[3])[0] = pays(st, r, "WN", fin.get(0), 2);
			placeShow(st, r, "PL", 2, fin, r.wps, 1);
			placeShow(st, r, "SH", 3, fin, r.wps, 2);
		}
		if (seeded != null && seeded.exotics != null) { r.exotics = seeded.exotics; return; }
		r.exotics = new ArrayList<>();
		for (String code : r.track.bets) {
			BetDef d = st.betTypes.get(code);
			if (d == null || d.positions < 2 && d.legs < 2) continue;
			Race first = d.legs > 1 ? st.race(r.track.code, r.n - d.legs + 1) : r;
			if (first == null || !st.bets(first).contains(code)) continue;
			String combo;
			if (d.legs > 1) {
				List<String> w = new ArrayList<>();
				for (int i = 0; i < d.legs; i++) { Race leg = st.next(first, i); if (leg.finish == null || leg.finish.isEmpty()) break; w.add(leg.finish.get(0)); }
				if (w.size() < d.legs) continue;
				combo = String.join("/", w);
			} else {
				if (fin.size() < d.positions) continue;
				combo = canon(code, fin.subList(0, d.positions));
			}
			Exotic e = new Exotic();
			e.code = code; e.name = d.name; e.base = Double.parseDouble(d.base); e.result = combo;
			e.value = pays(st, first, code, combo, e.base);
			r.exotics.add(e);
		}
	}

	static void settle(State st, Race r) {
		r.settled = true;
		if (!r.canceled) results(st, r);
		for (Wager w : st.wagers) {
			if (!"accepted".equals(w.status) || !w.track.equalsIgnoreCase(r.track.code)) continue;
			BetDef d = st.betTypes.get(w.bet);
			boolean touches = w.race <= r.n && r.n <= w.race + d.legs - 1;
			if (r.canceled ? !touches : w.race + d.legs - 1 != r.n) continue;
			double pay = 0, refund = 0, amt = w.amount.doubleValue();
			for (String c : w.combos) {
				if (r.canceled || scratched(st, w, c)) { refund += amt; continue; }
				if (d.positions == 1 && d.legs == 1) {
					int slot = List.of("WN", "PL", "SH").indexOf(w.bet);
					double[] p = r.wps.get(c);
					if (p != null && slot >= 0 && p[slot] > 0) pay += p[slot] * amt / 2;
				} else for (Exotic e : r.exotics) if (e.code.equals(w.bet) && e.result.equals(c)) pay += e.value * amt / e.base;
			}
			w.status = "paid"; w.payout = State.money(pay); w.refund = State.money(Math.min(refund, w.cost.doubleValue()));
			User u = st.users.get(w.user.toLowerCase());
			BigDecimal back = w.payout.add(w.refund);
			w.frozen = u.frozenWager && w.payout.signum() > 0;   // a frozen user's winnings are held, losses are not
			if (w.frozen) u.held = u.held.add(back); else st.credit(u, back);
		}
	}
	static boolean scratched(State st, Wager w, String combo) {
		String[] legs = combo.split("/");
		for (int i = 0; i < legs.length; i++) {
			Race leg = st.race(w.track, w.race + i);
			for (String p : legs[i].split("-")) { Runner x = st.runner(leg, p); if (x == null || x.scr) return true; }
		}
		return false;
	}
}
