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
			return m("brisId", State.num(r.s("brisId")), "sireName", n, "sireSummary", m("spi", 1.2f + State.h(n, 20) / 10f, "avgWinDist", 6.5f,
					"starters", 300 + State.h(n, 400), "winners", 200 + State.h(n, 150), "stakesWins", State.h(n, 30), "twoYoWinners", State.h(n, 60),
					"firstWinners", State.h(n, 25), "turfWins", State.h(n, 80), "mudWins", State.h(n, 40), "firstTurf", State.h(n, 15),
					"summaryFoals", 400 + State.h(n, 300), "summaryCrops", 5 + State.h(n, 10), "summaryTurfWinrs", State.h(n, 90),
					"summaryDirtWinrs", 100 + State.h(n, 100), "summaryAwWinrs", State.h(n, 20)));
		});
		s.route("/adw/ami/bds/getDamStats", NONE, r -> {
			String n = parent(r.st, r.s("brisId"), false);
			Map<String, Object> rec = record(n);
			return m("brisId", State.num(r.s("brisId")), "bdsDamSummary", m("damName", n, "racePerformance", "Winner", "careerRecord", rec,
					"damOffspringSummary", m("foals", 3 + State.h(n, 6), "starter", 2 + State.h(n, 4), "winner", 1 + State.h(n, 3), "stakeWinner", 0,
							"twoYearWinner", State.h(n, 2), "dirtWinners", 1, "dirtStarters", 2, "turfWinners", 0, "turfStarters", 1, "awd", 6.8f, "dpi", 1.1f)),
					"bdsDamOffspringStats", List.of());
		});
		s.route("/adw/dalteria/Greyhound/([^/]+)/([^/]+)/(\\d+)/([^/]+)", NONE, r -> greyhound(r, pick(r, r.g(1), r.g(2), r.g(3))));
		s.route("/adw/bds/stats/runner/([^/]+)/Harness/([^/]+)/(\\d+)/([^/]+)(?:/(driver|trainer))?", NONE, r -> {
			Runner x = pick(r, r.g(1), r.g(2), r.g(3));
			if ("driver".equals(r.g(5))) return m("driverName", x.jk, "summaryStats", rows(x.jk), "comboStats", List.of(row("With " + x.tr, x.jk + x.tr, 1)));
			if ("trainer".equals(r.g(5))) return m("trainerName", x.tr, "summaryStats", rows(x.tr), "comboStats", List.of(row("With " + x.jk, x.tr + x.jk, 1)));
			Map<String, Object> out = m("name", x.name, "age", x.age, "color", x.color, "sex", x.sex, "sireName", RaceApi.sire(x), "damName", RaceApi.dam(x),
					"damSireName", "Grey Lantern", "ownerName", owner(x), "trainerName", x.tr, "breederName", "Hillside Farm");
			out.putAll(record(x.name));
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
		return m("starts", st, "wins", w, "places", p, "shows", sh, "earnings", String.format(Locale.US, "$%,d", w * 14_000 + p * 4_000),
				"startCount", st, "winCount", w, "placeCount", p, "showCount", sh);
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
			past.add(m("raceDate", java.time.LocalDate.parse(r.st.raceDate).minusDays(21L * i).toString(), "trackName", today.track.name,
					"brisCode", today.track.code, "trackType", today.track.type, "raceNumber", 1 + State.h(x.name + i, 9), "surface", today.surface,
					"distance", today.dist, "trackCondition", "Fast", "raceType", "Allowance", "postPosition", 1 + State.h(x.name + "pp" + i, 8),
					"finish", 1 + State.h(x.name + "f" + i, 8), "beatenLength", State.h(x.name + "b" + i, 12) / 2.0f, "comment", "Raced evenly", "replayAvailable", false));
		Map<String, Object> life = m("horseName", x.name, "age", x.age, "colorDescription", x.color, "sexDescription", x.sex, "sire", RaceApi.sire(x),
				"sireId", State.id(RaceApi.sire(x)), "damName", RaceApi.dam(x), "damId", State.id(RaceApi.dam(x)), "todayOwnerName", owner(x),
				"todayTrainerName", x.tr, "breederName", "Hillside Farm", "wherebred", "KY", "country", "USA", "dsName", "Grey Lantern");
		life.putAll(record(x.name));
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
		return m("dalteriaData", m("runnerName", x.name, "sireName", RaceApi.sire(x), "damName", RaceApi.dam(x), "trainerName", x.tr, "kennelName", owner(x),
				"whelpDate", (Integer.parseInt(r.st.raceDate.substring(0, 4)) - x.age) + "-03-01", "bestTime", "30.42", "sex", x.sex,
				"trackRaceSummary", rec, "pastPerformance", past));
	}
}
