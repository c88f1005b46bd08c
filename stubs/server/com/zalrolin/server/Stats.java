/*
 * Each route finds a runner, trainer, jockey, sire or dam among the seeded races and builds its
 * reply from the hash h of names, so repeated calls return the same figures; a lookup that matches
 * nothing throws an ApiErr. Jockey, trainer, sire and dam ids are matched against State.id of the
 * name, while runner ids are matched against the id that load gave each runner. Harness and
 * greyhound paths accept the track code in either of their first two segments.
 */
package com.zalrolin.server;

// Stands in for the wagering backend's handicapping ("dalteria") stats endpoints: horse, trainer,
// jockey, trainer/jockey combo, sire and dam stats, greyhound and harness runner/driver/trainer
// stats. Figures are derived from the seeded runners (names, ids, today's races) so they stay stable.

import static com.zalrolin.server.WagerServer.*;
import com.zalrolin.server.State.*;
import java.util.*;

final class Stats {
	private Stats() {}

	static void register(WagerServer s) {
		s.route("/adw/ami/bds/getHorseStats", NONE, r -> horse(r, byId(r.st, r.s("brisId"))));
		s.route("/adw/ami/bds/getTrainerStats", NONE, r -> person(r, "trainer", r.s("trainerId")));
		s.route("/adw/ami/bds/getJockeyStats", NONE, r -> person(r, "jockey", r.s("jockeyId")));
		s.route("/adw/ami/bds/getTrainerJockeyStats", NONE, r -> {
			String jk = name(r.st, r.s("jockeyId"), true), tr = name(r.st, r.s("trainerId"), false);
			return m("jockeyId", State.num(r.s("jockeyId")), "jockeyName", jk, "trainerId", State.num(r.s("trainerId")), "trainerName", tr,
					"comboKeyStats", List.of(row("Last 365 days", jk + tr, 1), row("This meet", jk + tr + "m", 2)));
		});
		s.route("/adw/ami/bds/getSireStats", NONE, r -> {
			String n = parent(r.st, r.s("brisId"), true);
			Map<String, Object> summary = pedigree(n, true);
			summary.putAll(m("spi", 1.2f + State.h(n, 20) / 10f, "avgWinDist", 6.5f,
					"starters", 300 + State.h(n, 400), "winners", 200 + State.h(n, 150), "stakesWins", State.h(n, 30), "twoYoWinners", State.h(n, 60),
					"firstWinners", State.h(n, 25), "turfWins", State.h(n, 80), "mudWins", State.h(n, 40), "firstTurf", State.h(n, 15),
					"summaryFoals", 400 + State.h(n, 300), "summaryCrops", 5 + State.h(n, 10), "summaryTurfWinrs", State.h(n, 90),
					"summaryDirtWinrs", 100 + State.h(n, 100), "summaryAwWinrs", State.h(n, 20)));
			return m("brisId", State.num(r.s("brisId")), "sireName", n, "sireSummary", summary, "sireOffspringStats", rows(n + "o"));
		});
		s.route("/adw/ami/bds/getDamStats", NONE, r -> {
			String n = parent(r.st, r.s("brisId"), false);
			Map<String, Object> summary = pedigree(n, false);
			summary.putAll(m("damRecord", m("racePerformance", "Winner", "careerRecord", record(n)), "damOffspringSummary", m("foals", 3 + State.h(n, 6), "starter", 2 + State.h(n, 4), "winner", 1 + State.h(n, 3), "stakeWinner", 0,
							"twoYearWinner", State.h(n, 2), "dirtWinners", 1, "dirtStarters", 2, "turfWinners", 0, "turfStarters", 1, "awd", 6.8f, "dpi", 1.1f)));
			return m("brisId", State.num(r.s("brisId")), "bdsDamSummary", summary, "bdsDamOffspringStats", rows(n + "o"));
		});
		s.route("/adw/dalteria/Greyhound/([^/]+)/([^/]+)/(\\d+)/([^/]+)", NONE, r -> greyhound(r, pick(r, r.g(1), r.g(2), r.g(3))));
		s.route("/adw/bds/stats/runner/([^/]+)/Harness/([^/]+)/(\\d+)/([^/]+)(?:/(driver|trainer))?", NONE, r -> {
			Runner x = pick(r, r.g(1), r.g(2), r.g(3));
			if ("driver".equals(r.g(5))) return m("driverName", x.jk, "summaryStats", rows(x.jk), "comboStats", List.of(row("With " + x.tr, x.jk + x.tr, 1)));
			if ("trainer".equals(r.g(5))) return m("trainerName", x.tr, "summaryStats", rows(x.tr), "comboStats", List.of(row("With " + x.jk, x.tr + x.jk, 1)));
			Map<String, Object> out = m("name", x.name, "age", x.age, "color", x.color, "sex", x.sex, "sireName", RaceApi.sire(x), "damName", RaceApi.dam(x),
					"damSireName", "Grey Lantern", "ownerName", owner(x), "trainerName", x.tr, "breederName", "Hillside Farm");
			List<Object> summary = new ArrayList<>();
			for (String[] k : periods(r.st)) {
				Map<String, Object> rec = record(x.name, k[0]);
				summary.add(m("statsType", k[1], "starts", rec.get("starts"), "wins", rec.get("wins"), "places", rec.get("places"), "shows", rec.get("shows"),
						"earnings", rec.get("short"), "longEarnings", rec.get("long")));
			}
			out.put("summaryStats", summary);
			return out;
		});
	}

	static Runner byId(State st, String id) throws ApiErr {
		for (Track t : st.tracks) for (Race r : t.races) for (Runner x : r.runners) if (String.valueOf(x.id).equals(id)) return x;
		throw new ApiErr(404, 404, "No runner " + id);
	}
	static Race raceOf(State st, Runner x) {
		for (Track t : st.tracks) for (Race r : t.races) if (r.runners.contains(x)) return r;
		return null;
	}
	/** Harness/greyhound paths carry the track code and the program number in either segment. */
	static Runner pick(Req r, String a, String b, String n) throws ApiErr {
		boolean aTrack = r.st.track(a) != null;
		Race race = RaceApi.race(r, aTrack ? a : b, n);
		Runner x = r.st.runner(race, aTrack ? b : a);
		if (x == null) throw new ApiErr(404, 404, "No runner " + (aTrack ? b : a));
		return x;
	}
	static String name(State st, String id, boolean jockey) throws ApiErr {
		for (Track t : st.tracks) for (Race r : t.races) for (Runner x : r.runners)
			if (String.valueOf(State.id(jockey ? x.jk : x.tr)).equals(id)) return jockey ? x.jk : x.tr;
		throw new ApiErr(404, 404, "No " + (jockey ? "jockey " : "trainer ") + id);
	}
	static String parent(State st, String id, boolean sire) throws ApiErr {
		for (Track t : st.tracks) for (Race r : t.races) for (Runner x : r.runners) {
			String n = sire ? RaceApi.sire(x) : RaceApi.dam(x);
			if (String.valueOf(State.id(n)).equals(id)) return n;
		}
		throw new ApiErr(404, 404, "No horse " + id);
	}
	static String owner(Runner x) { return x.owner != null ? x.owner : x.tr.split(" ")[x.tr.split(" ").length - 1] + " Stable"; }

	static Map<String, Object> record(String n) {
		int st = 6 + State.h(n, 20), w = 1 + State.h(n, st / 2), p = State.h(n + "p", st - w), sh = State.h(n + "s", Math.max(1, st - w - p));
		int e = w * 14_000 + p * 4_000;
		return m("starts", st, "wins", w, "places", p, "shows", sh, "earnings", e, "long", String.format(Locale.US, "$%,d", e), "short", (e / 1000) + "K",
				"startCount", st, "winCount", w, "placeCount", p, "showCount", sh);
	}
	/** The lifetime record ("Lt"), or its part in the current ("Cyr") or previous ("Pyr") year or at this track ("LtTrack"). */
	static Map<String, Object> record(String n, String period) {
		Map<String, Object> life = record(n);
		if (period.equals("Lt")) return life;
		int div = period.equals("LtTrack") ? 2 : 3, off = period.equals("Pyr") ? 1 : 0;
		int st = ((int) life.get("starts") + off) / div, w = Math.min(st, ((int) life.get("wins") + off) / div),
				p = Math.min(st - w, (int) life.get("places") / div), sh = Math.min(st - w - p, (int) life.get("shows") / div), e = w * 14_000 + p * 4_000;
		return m("starts", st, "wins", w, "places", p, "shows", sh, "earnings", e, "long", String.format(Locale.US, "$%,d", e), "short", (e / 1000) + "K");
	}
	/** Record periods with their labels: lifetime, the race date's year and the year before. */
	static List<String[]> periods(State st) {
		int y = Integer.parseInt(st.raceDate.substring(0, 4));
		return List.of(new String[]{"Lt", "Lifetime"}, new String[]{"Cyr", String.valueOf(y)}, new String[]{"Pyr", String.valueOf(y - 1)});
	}
	/** A sire's or dam's own pedigree and race record, as the sire and dam summaries give them. */
	static Map<String, Object> pedigree(String n, boolean sire) {
		String[] sires = {"Grey Lantern", "Harbor Light", "Stone Meadow", "Quiet Thunder"};
		Map<String, Object> rec = record(n);
		return m("horseName", n, "damName", sire ? n.split(" ")[0] + " Belle" : n, "sireName", sire ? sires[State.h(n, 3) + 1] : sires[0],
				"damSireName", sire ? sires[State.h(n + "ds", 4)] : null, "color", sire ? "DkB" : "B", "sexDescription", sire ? "H" : "M",
				"foaling", String.valueOf(2005 + State.h(n, 10)), "breeder", "Hillside Farm", "whereBred", "KY",
				"raceRecord", sire ? m("starts", rec.get("starts"), "wins", rec.get("wins"), "places", rec.get("places"), "shows", rec.get("shows"), "earnings", rec.get("earnings")) : null);
	}
	static Map<String, Object> row(String cat, String seed, int order) {
		int st = 20 + State.h(seed, 400), w = st * (8 + State.h(seed, 18)) / 100;
		return m("categoryName", cat, "statsType", cat, "order", order, "starts", st, "win", w, "place", st * 15 / 100, "show", st * 14 / 100,
				"winPercent", String.valueOf(100 * w / st), "winPercentage", String.valueOf(100 * w / st), "roi", String.format(Locale.US, "%.2f", 1.2 + State.h(seed, 150) / 100.0),
				"rank", 1 + State.h(seed, 40), "earningsLongFormat", String.format(Locale.US, "$%,d", w * 9000), "earningsShortFormat", (w * 9) + "K");
	}
	static List<Object> rows(String seed) { return List.of(row("Current year", seed, 1), row("Last year", seed + "y", 2), row("This track", seed + "t", 3)); }

	static Object person(Req r, String kind, String id) throws ApiErr {
		String n = name(r.st, id, kind.equals("jockey"));
		return m(kind + "Id", State.num(id), kind + "Name", n, kind + "KeyStats", rows(n), kind + "AllStats", List.of(row("All", n + "all", 1)));
	}

	static Object horse(Req r, Runner x) {
		Race today = raceOf(r.st, x);
		List<Object> past = new ArrayList<>();
		for (int i = 1; i <= 3; i++)
			past.add(m("raceDate", java.time.LocalDate.parse(r.st.raceDate).minusDays(21L * i).toString(),
					"date", java.time.LocalDate.parse(r.st.raceDate).minusDays(21L * i).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), "trackName", today.track.name,
					"brisCode", today.track.code, "trackType", today.track.type, "raceNumber", 1 + State.h(x.name + i, 9), "surface", today.surface,
					"distance", today.dist, "trackCondition", "Fast", "raceType", "Allowance", "postPosition", 1 + State.h(x.name + "pp" + i, 8),
					"finish", 1 + State.h(x.name + "f" + i, 8), "beatenLength", State.h(x.name + "b" + i, 12) / 2.0f, "comment", "Raced evenly", "replayAvailable", false));
		Map<String, Object> life = m("horseName", x.name, "age", x.age, "colorDescription", x.color, "sexDescription", x.sex, "sire", RaceApi.sire(x),
				"sireId", State.id(RaceApi.sire(x)), "damName", RaceApi.dam(x), "damId", State.id(RaceApi.dam(x)), "todayOwnerName", owner(x),
				"todayTrainerName", x.tr, "breederName", "Hillside Farm", "wherebred", "KY", "country", "USA", "dsName", "Grey Lantern");
		for (String period : List.of("Lt", "Cyr", "Pyr", "LtTrack")) {
			Map<String, Object> rec = record(x.name, period);
			life.putAll(m("horse" + period + "StartCount", rec.get("starts"), "horse" + period + "WinCount", rec.get("wins"), "horse" + period + "PlacesCount", rec.get("places"),
					"horse" + period + "ShowsCount", rec.get("shows"), "horse" + period + "EarningsLong", rec.get("long"), "horse" + period + "EarningsShort", rec.get("short")));
		}
		return m("brisId", x.id, "trackId", today.track.code, "raceDate", r.st.raceDate, "raceNumber", today.n, "country", "USA",
				"lifetimeStats", life, "races", past, "workouts", List.of(m("date", r.st.raceDate, "distance", "4F", "time", ":48.2", "rank", "3/20")));
	}

	static Object greyhound(Req r, Runner x) {
		Race today = raceOf(r.st, x);
		List<Object> past = new ArrayList<>();
		for (int i = 1; i <= 3; i++)
			past.add(m("raceDate", java.time.LocalDate.parse(r.st.raceDate).minusDays(4L * i).toString(), "raceNumber", 1 + State.h(x.name + i, 12),
					"trackCode", today.track.code, "trackCondition", "F", "grade", "C", "runnerTime", String.format(Locale.US, "%.2f", 30.5 + State.h(x.name + i, 150) / 100.0),
					"distance", today.dist, "postPosition", 1 + State.h(x.name + "pp" + i, 8), "finishPosition", 1 + State.h(x.name + "f" + i, 8),
					"odds", Tote.oddsText(1 + State.h(x.name + "o" + i, 9)), "offPosition", 1 + State.h(x.name + "o" + i, 8), "eightPosition", 1 + State.h(x.name + "e" + i, 8),
					"stretchPosition", 1 + State.h(x.name + "s" + i, 8), "finishMargin", String.valueOf(State.h(x.name + "m" + i, 8)), "comments", "Even effort"));
		Map<String, Object> rec = record(x.name);
		rec.put("track", today.track.code);
		rec.put("fourthCount", ((int) rec.get("starts") - (int) rec.get("wins") - (int) rec.get("places") - (int) rec.get("shows")) / 2);
		return m("dalteriaData", m("runnerName", x.name, "sireName", RaceApi.sire(x), "damName", RaceApi.dam(x), "trainerName", x.tr, "kennelName", owner(x),
				"whelpDate", (Integer.parseInt(r.st.raceDate.substring(0, 4)) - x.age) + "-03-01", "bestTime", "30.42", "sex", x.sex,
				"trackRaceSummary", rec, "pastPerformance", past));
	}
}
