package com.zalrolin.server;

// Stands in for the wagering backend's race-day endpoints: today's tracks and race statuses (from
// the clock), entries and live odds, race date, results and finish order, pools, probables, will
// pays, scratches, angles, handicapping stats, past-performance products (with a PDF download),
// and the live/replay video lookup with its redirect and a small media file.

import static com.zalrolin.server.WagerServer.*;
import com.zalrolin.server.State.*;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;

final class RaceApi {
	private RaceApi() {}
	static final String TT = "/adw/todays-tracks/([^/]+)/[^/]+/races";

	static void register(WagerServer s) {
		s.route("/adw/todays-tracks", OPT, 30, RaceApi::todaysTracks);
		s.route(TT, NONE, 15, RaceApi::raceStatuses);
		s.route(TT + "/(\\d+)/entries/base", NONE, RaceApi::entriesBase);
		s.route(TT + "/(\\d+)/entries/live", NONE, 15, RaceApi::entriesLive);
		s.route("/adw/ami/wager/racedate_string", NONE, r -> m("raceDate", r.st.raceDate));
		s.route("/api/raceresults/results/([^/]+)/[^/]+/[^/]+/(\\d+)", NONE, 30, RaceApi::results);
		s.route("/adw/track/([^/]+)/race/(\\d+)/finishorder/[^/]+", NONE, r -> {
			Race race = race(r, r.g(1), r.g(2));
			return m("message", race.finish == null ? "Not available." : String.join("-", race.finish.subList(0, Math.min(4, race.finish.size()))));
		});
		s.route("/adw/ami/probables", NONE, 30, RaceApi::probables);
		s.route("/adw/legacy/tote/wpsfullpools", NONE, 30, RaceApi::pools);
		s.route("/adw/tote/willpays", NONE, 30, RaceApi::willPays);
		s.route("/adw/cdi/integratedscratch", NONE, 60, RaceApi::scratches);
		s.route("/adw/bds/angleslite", NONE, RaceApi::angles);
		s.route("/api/ecomm/ppproducts", NONE, RaceApi::ppProducts);
		s.route("/adw/legacy/key/downloadid", AUTH, r -> {
			String id = "DL" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
			r.st.downloadIds.put(id, r.user.username);
			return m("DownloadID", id);
		});
		s.route("/api/ecomm/productdownload", NONE, r -> {
			if (!r.st.downloadIds.containsKey(r.s("authKey", ""))) throw new ApiErr(403, 403, "Invalid download key");
			Track t = r.st.track(r.s("brisCode", ""));
			return Res.of(200, "application/pdf", pdf(r.s("productCode", "PP") + " - " + (t == null ? r.s("brisCode") : t.name)
					+ " race " + r.s("raceNumber", "all") + " - " + r.s("raceDate", r.st.raceDate)));
		});
		Stats.register(s);
		s.route("/api/video/live/stream/([^/]+)/[^/]+", OPT, r -> video(r, r.g(1), null));
		s.route("/api/video/replay/stream/([^/]+)/[^/]+/[^/]+/(\\d+)", OPT, r -> video(r, r.g(1), race(r, r.g(1), r.g(2))));
		s.route("/stub/rcn/(.+)", NONE, r -> Res.redirect(r.st.baseUrl + "/stub/media/" + r.g(1).replaceAll("[^A-Za-z0-9]", "-") + ".wav"));
		s.route("/stub/media/[^/]+\\.wav", NONE, r -> Res.of(200, "audio/wav", wav()));
		s.route("/silks/[^/]+/\\d+/(\\d+)\\w*\\.svg", NONE, r -> Res.of(200, "image/svg+xml", silk(State.num(r.g(1)))));
	}

	static Race race(Req r, String code, String n) throws ApiErr {
		Race race = r.st.race(code, State.num(n));
		if (race == null) throw new ApiErr(404, 404, "No race " + n + " at " + code);
		return race;
	}
	static Race current(State st, Track t) {
		for (Race r : t.races) if (st.open(r)) return r;
		return t.races.get(t.races.size() - 1);
	}
	static Map<String, Object> raceModel(State st, Race r) {
		return m("raceNumber", r.n, "raceDate", st.raceDate, "postTimeStamp", st.post(r), "mtp", st.mtp(r), "status", st.status(r),
				"distance", r.dist, "surface", r.surface.substring(0, 1), "surfaceLabel", r.surface, "ageRestrictions", r.age,
				"sexRestrictions", r.sex, "raceDescription", r.desc, "country", "USA");
	}

	static Object todaysTracks(Req r) {
		List<Object> out = new ArrayList<>();
		int i = 0;
		for (Track t : r.st.tracks) {
			i++;
			List<Object> races = new ArrayList<>();
			Set<Object> surfaces = new LinkedHashSet<>();
			for (Race race : t.races) { races.add(raceModel(r.st, race)); surfaces.add(m("type", race.surface, "condition", t.condition)); }
			List<Integer> nums = t.races.stream().map(x -> x.n).toList();
			out.add(m("brisCode", t.code, "name", t.name, "type", t.type,
					"status", t.races.stream().anyMatch(r.st::open) ? "Open" : "Official", "currentRaceNumber", current(r.st, t).n, "races", races,
					"featured", t.featured ? List.of(m("featuredTrackId", i, "label", "Featured", "races", nums.toString().replaceAll("[\\[\\] ]", ""), "raceList", nums)) : List.of(),
					"surfaceConditions", new ArrayList<>(surfaces)));
		}
		return out;
	}

	static Object raceStatuses(Req r) throws ApiErr {
		Track t = r.st.track(r.g(1));
		if (t == null) throw new ApiErr(404, 404, "No track " + r.g(1));
		Race cur = current(r.st, t);
		List<Object> out = new ArrayList<>();
		for (Race race : t.races) {
			Map<String, Object> x = raceModel(r.st, race);
			x.putAll(m("currentRace", race == cur && r.st.open(race), "raceConditions", race.desc, "formattedPurse", race.purse, "raceType", race.cls,
					"grade", race.grade, "gait", "Harness".equals(t.type) ? "Pace" : null, "surfaceCondition", t.condition, "hasSilks", !"Greyhound".equals(t.type)));
			out.add(x);
		}
		if (!r.st.open(cur)) r.poll = 0;
		return out;
	}

	static Object entriesBase(Req r) throws ApiErr {
		Race race = race(r, r.g(1), r.g(2));
		boolean tb = "Thoroughbred".equals(race.track.type), hs = "Harness".equals(race.track.type);
		List<Object> out = new ArrayList<>();
		for (Runner x : race.runners) {
			int n = State.num(x.p), sp = 70 + State.h(x.name, 30);
			String[] tr = x.tr.split(" ", 2);
			out.add(m("startId", x.id, "postPosition", n, "programNumber", x.p, "sortableProgramNumber", (float) n, "bettingInterest", n,
					"morningLineOdds", x.ml.replace('-', '/'), "yob", String.valueOf(Integer.parseInt(r.st.raceDate.substring(0, 4)) - x.age), "color", x.color,
					"colorDescription", x.color, "sex", x.sex, "whereBred", "KY", "equipment", tb ? "L" : "", "medication", tb ? "L" : "",
					"trainerName", x.tr, "trainerFirstName", tr[0], "trainerLastName", tr.length > 1 ? tr[1] : "", "trainerId", State.id(x.tr),
					"sireId", State.id(sire(x)), "sireName", sire(x), "damId", State.id(dam(x)), "damName", dam(x), "isCoupled", false, "isField", false,
					"statsTb", tb ? m("daysOff", 14 + State.h(x.name, 60), "priorRunStyle", List.of("E", "EP", "P", "S").get(State.h(x.name, 4)), "runStyleSortOrder", State.h(x.name, 4),
							"speed", stats(race, x, false, "speedPoints", "averageSpeed", "averageSpeedLast3", "bestSpeedAtDistance"),
							"pace", stats(race, x, false, "averagePaceE1", "averagePaceE2", "averagePaceLP"),
							"class", stats(race, x, false, "averageClass", "lastClass", "primePower")) : null,
					"statsHs", hs ? m("powerRating", (float) sp, "speed", stats(race, x, false, "averageSpeed", "bestSpeed"),
							"class", stats(race, x, false, "averageClass", "lastClass")) : null,
					"commentsPositive", List.of(sp > 90 ? "Top speed figure in the field" : "Consistent recent form"),
					"commentsNegative", sp < 78 ? List.of("Slow speed figures") : List.of(),
					"silkUriPath", tb || hs ? "/silks/" + race.track.code + "/" + race.n + "/" + x.p + ".svg" : null));
		}
		return out;
	}

	static Object entriesLive(Req r) throws ApiErr {
		Race race = race(r, r.g(1), r.g(2));
		Map<String, Double> live = new HashMap<>();
		for (Runner x : race.runners) if (!x.scr) live.put(x.p, Tote.liveOdds(r.st, race, x.p));
		List<Double> sorted = live.values().stream().sorted().toList();
		double mlFav = race.runners.stream().filter(x -> !x.scr).mapToDouble(x -> Tote.odds(x.ml)).min().orElse(0);
		List<Object> out = new ArrayList<>();
		for (Runner x : race.runners) {
			Double o = live.get(x.p);
			double ml = Tote.odds(x.ml);
			Map<String, Object> mlOdds = m("oddsNumeric", (float) ml, "oddsText", x.ml, "change", 0f);
			String[] jk = x.jk.split(" ", 2);
			out.add(m("startId", x.id, "entryId", "Thoroughbred".equals(race.track.type) ? x.id : null, "name", x.name, "jockeyId", State.id(x.jk), "jockeyName", x.jk, "jockeyFirstName", jk[0],
					"jockeyLastName", jk.length > 1 ? jk[1] : "", "isJockeyChange", false, "weight", x.wt, "overweightAmount", 0,
					"isWeightChange", false, "isWeightCorrection", false, "liveOdds", o == null ? "SCR" : Tote.oddsText(o).replace('-', '/'),
					"profitlineOdds", x.scr ? null : Tote.oddsText(ml * 0.9).replace('-', '/'), "oddsRank", o == null ? null : sorted.indexOf(o) + 1,
					"oddsTrend", m("current", o == null ? null : m("oddsNumeric", o.floatValue(), "oddsText", Tote.oddsText(o), "change", (float) (o - ml)),
							"odds2", mlOdds, "odds3", mlOdds, "odds4", mlOdds, "odds5", mlOdds),
					"isScratched", x.scr, "isLiveOddsFavorite", o != null && o.equals(sorted.get(0)), "isMorningLineFavorite", !x.scr && ml == mlFav,
					"statsTb", "Thoroughbred".equals(race.track.type) ? m("runStyleSortOrder", State.h(x.name, 4),
							"speed", stats(race, x, true, "speedPoints", "averageSpeed", "averageSpeedLast3", "bestSpeedAtDistance"),
							"pace", stats(race, x, true, "averagePaceE1", "averagePaceE2", "averagePaceLP"),
							"class", stats(race, x, true, "averageClass", "lastClass", "primePower")) : null,
					"statsHs", "Harness".equals(race.track.type) ? m("speed", stats(race, x, true, "averageSpeed", "bestSpeed"),
							"class", stats(race, x, true, "averageClass", "lastClass")) : null));
		}
		return out;
	}

	/** A runner's handicapping figure k, from its name, trainer and jockey. */
	static double stat(Runner x, String k) {
		int sp = 70 + State.h(x.name, 30);
		return switch (k) {
			case "speedPoints" -> State.h(x.name, 9);
			case "averageSpeed" -> sp;
			case "averageSpeedLast3" -> sp + 2;
			case "bestSpeedAtDistance" -> sp + 5;
			case "bestSpeed" -> sp + 4;
			case "averagePaceE1" -> 80 + State.h(x.name + "E1", 20);
			case "averagePaceE2" -> 78 + State.h(x.name + "E2", 20);
			case "averagePaceLP" -> 70 + State.h(x.name + "LP", 25);
			case "averageClass" -> 60 + State.h(x.tr, 20);
			case "lastClass" -> 58 + State.h(x.jk, 20);
			default -> 100 + State.h(x.name + "PP", 40);
		};
	}
	/** Figures with their sort order in the field (1 = highest; base entries), or their rank (live entries). */
	static Map<String, Object> stats(Race race, Runner x, boolean live, String... keys) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : keys) {
			int order = 1;
			for (Runner o : race.runners) if (!o.scr && stat(o, k) > stat(x, k)) order++;
			if (live) out.put(k + "Rank", x.scr ? null : order);
			else { out.put(k, stat(x, k)); out.put(k + "SortOrder", order); }
		}
		return out;
	}

	static Object results(Req r) throws ApiErr {
		Race race = race(r, r.g(1), r.g(2));
		if (race.finish == null) return m("raceDetails", m("finishOrder", List.of(), "exoticPools", List.of(), "wpsMatrix", List.of()));
		r.poll = 0;
		List<Object> fin = new ArrayList<>(), win = new ArrayList<>(), place = new ArrayList<>(), show = new ArrayList<>(), matrix = new ArrayList<>(), ex = new ArrayList<>();
		for (int i = 0; i < race.finish.size(); i++) {
			Runner x = r.st.runner(race, race.finish.get(i));
			fin.add(m("horseName", x.name, "programNumber", x.p, "finishPosition", i + 1));
			double[] p = race.wps.get(x.p);
			if (p == null || i > 2) continue;
			Float w = p[0] > 0 ? (float) p[0] : null, pl = p[1] > 0 ? (float) p[1] : null, sh = p[2] > 0 ? (float) p[2] : null;
			if (i == 0) win.add(m("horseName", x.name, "programNumber", x.p, "seq", 1, "winPayout", w));
			if (i <= 1) place.add(m("horseName", x.name, "programNumber", x.p, "seq", i + 1, "placePayout", pl, "showPayout", sh));
			show.add(m("horseName", x.name, "programNumber", x.p, "seq", i + 1, "showPayout", sh));
			String[] jk = x.jk.split(" ", 2), tr = x.tr.split(" ", 2);
			matrix.add(m("seq", i + 1, "winPayout", w, "placePayout", pl, "showPayout", sh, "horseName", x.name, "programNumber", x.p,
					"postPosition", State.num(x.p), "jockeyFirstName", jk[0], "jockeyLastName", jk.length > 1 ? jk[1] : "",
					"trainerFirstName", tr[0], "trainerLastName", tr.length > 1 ? tr[1] : ""));
		}
		int seq = 1;
		for (Exotic e : race.exotics)
			ex.add(m("poolName", e.name, "poolCode", e.code, "base", (float) e.base, "result", e.result, "seq", seq++, "value", (float) e.value, "reason1", "", "reason2", "", "reason3", ""));
		return m("raceDetails", m("finishOrder", fin, "exoticPools", ex, "winPools", win, "placePools", place, "showPools", show, "wpsMatrix", matrix));
	}

	static Map<String, Object> poolTotal(State st, Race race, String code) {
		return m("Amount", State.fmt(State.money(Tote.total(st, race, code))), "Base", st.betTypes.get(code).base, "PoolType", code,
				"Race", String.valueOf(race.n), "Track", race.track.code, "Type", race.track.type);
	}

	static Object probables(Req r) throws ApiErr {
		Race race = race(r, r.s("brisCode", ""), r.s("race", ""));
		List<String> avail = new ArrayList<>(r.st.bets(race));
		avail.retainAll(List.of("EX", "QN", "DD"));
		String pt = r.s("poolType", avail.isEmpty() ? null : avail.get(0));
		Map<String, Object> out = m("Race", String.valueOf(race.n), "Track", race.track.code, "Type", race.track.type, "availablePoolTypes", avail, "poolType", pt);
		if (pt == null || !avail.contains(pt.toUpperCase())) return out;
		pt = pt.toUpperCase();
		BetDef d = r.st.betTypes.get(pt);
		double base = Double.parseDouble(d.base);
		Race with = d.legs > 1 ? r.st.next(race, 1) : race;
		List<Object> runList = new ArrayList<>();
		for (Runner a : race.runners) {
			if (a.scr) continue;
			List<Object> combos = new ArrayList<>();
			for (Runner b : with.runners) {
				if (b.scr) continue;
				if (d.legs == 1 && b == a) { combos.add(m("Amount", "-1", "With", State.num(b.p))); continue; }
				String c = d.legs > 1 ? a.p + "/" + b.p : Tote.canon(pt, List.of(a.p, b.p));
				combos.add(m("Amount", State.fmt(State.money(Tote.pays(r.st, race, pt, c, base))), "With", State.num(b.p)));
			}
			runList.add(m("ProgramNumber", State.num(a.p), "Combos", combos));
		}
		out.put("Exotics", m("RunList", runList));
		List<Object> totals = new ArrayList<>();
		for (String code : avail) totals.add(poolTotal(r.st, race, code));
		out.put("poolTotalsModels", totals);
		out.put("poolType", pt);
		return out;
	}

	static Object pools(Req r) throws ApiErr {
		Race race = race(r, r.s("track", ""), r.s("race", ""));
		State st = r.st;
		List<Object> totals = new ArrayList<>(), entries = new ArrayList<>();
		for (String code : st.bets(race)) totals.add(poolTotal(st, race, code));
		double w = Tote.total(st, race, "WN"), p = Tote.total(st, race, "PL"), s = Tote.total(st, race, "SH");
		for (Runner x : race.runners) {
			if (x.scr) continue;
			double a = Tote.money(st, race, "WN", x.p), b = Tote.money(st, race, "PL", x.p), c = Tote.money(st, race, "SH", x.p);
			entries.add(m("ProgramNumber", x.p, "Win", String.format(Locale.US, "%.0f", a), "WinPct", pct(a, w), "Place", String.format(Locale.US, "%.0f", b),
					"PlacePct", pct(b, p), "Show", String.format(Locale.US, "%.0f", c), "ShowPct", pct(c, s)));
		}
		Map<String, Object> ctx = m("Race", String.valueOf(race.n), "Track", race.track.code, "Type", race.track.type);
		return m("PoolTotals", totals, "PoolTotalsContext", ctx, "WPSPools", m("Entries", entries, "PctRace", "100",
				"TotalsRace", String.format(Locale.US, "%.0f", w + p + s), "Track", race.track.code, "Type", race.track.type));
	}
	static String pct(double a, double t) { return String.format(Locale.US, "%.1f", t <= 0 ? 0 : 100 * a / t); }

	static Object willPays(Req r) throws ApiErr {
		Race race = race(r, r.s("track", ""), r.s("race", ""));
		List<Object> pools = new ArrayList<>();
		for (String code : race.track.bets) {
			BetDef d = r.st.betTypes.get(code);
			Race first = d == null || d.legs < 2 ? null : r.st.race(race.track.code, race.n - d.legs + 1);
			if (first == null || !r.st.bets(first).contains(code)) continue;
			List<String> won = new ArrayList<>();
			for (int i = 0; i < d.legs - 1; i++) { Race leg = r.st.next(first, i); if (leg.finish != null) won.add(leg.finish.get(0)); }
			if (won.size() < d.legs - 1) continue;
			String q = String.join("/", won);
			List<Object> entries = new ArrayList<>();
			for (Runner x : race.runners)
				if (!x.scr) entries.add(m("ProgramNumber", x.p, "Value", State.fmt(State.money(Tote.pays(r.st, first, code, q + "/" + x.p, Double.parseDouble(d.base)))),
						"Reason1", "", "Reason2", "", "Reason3", ""));
			pools.add(m("BaseAmount", d.base, "Pooltype", code, "Qualifier", q, "Entries", entries));
		}
		return m("BrisCode", race.track.code, "RaceNum", String.valueOf(race.n), "TrackType", race.track.type, "Pools", pools);
	}

	static Object scratches(Req r) throws ApiErr {
		Track t = r.st.track(r.s("track", ""));
		if (t == null) throw new ApiErr(404, 404, "No track " + r.s("track"));
		List<Object> out = new ArrayList<>();
		for (Race race : t.races) {
			List<Object> changes = new ArrayList<>();
			for (Runner x : race.runners)
				if (x.scr) changes.add(m("ProgramNumber", x.p, "HorseName", x.name, "JockeyName", x.jk, "Weight", String.valueOf(x.wt), "ChangeType", "Scratch", "Description", "Scratched"));
			out.add(m("BrisCode", t.code, "Type", t.type, "Race", String.valueOf(race.n), "DisplayName", "Race " + race.n, "Conditions", t.condition,
					"LastUpdate", Instant.ofEpochMilli(r.st.t0).toString(), "RaceChanges", List.of(), "EntryChanges", changes));
		}
		return m("IntegratedScratches", out);
	}

	static Object angles(Req r) throws ApiErr {
		Track t = r.st.track(r.s("brisCode", ""));
		if (t == null) throw new ApiErr(404, 404, "No track");
		List<Object> out = new ArrayList<>();
		for (Race race : t.races) {
			if (r.s("raceNumber") != null && race.n != r.i("raceNumber", 0)) continue;
			List<Runner> run = race.runners.stream().filter(x -> !x.scr).toList();
			List<Runner> byMl = run.stream().sorted(Comparator.comparingDouble(x -> Tote.odds(x.ml))).toList();
			List<Object> marks = new ArrayList<>();
			for (Runner x : run)
				marks.add(m("programNumber", x.p, "bestBet", x == byMl.get(0), "topPick", byMl.indexOf(x) < 3, "hotJockey", State.h(x.jk, 4) == 0,
						"hotTrainer", State.h(x.tr, 4) == 0, "hotTrainerJockeyCombo", State.h(x.jk + x.tr, 6) == 0, "exitKey", false, "clocker", State.h(x.name, 5) == 0,
						"trainerAngle", false, "bestDistance", State.h(x.name, 3) == 0, "horseForCourse", false));
			out.add(m("raceNumber", race.n, "topThreePicks", picks(byMl), "topSpeedPicks", picks(sortBy(run, "spd")),
					"topClassPicks", picks(sortBy(run, "cls")), "topPacePicks", picks(sortBy(run, "pace")), "anglesMarks", marks));
		}
		return m("anglesRaces", out);
	}
	static List<Runner> sortBy(List<Runner> run, String salt) {
		return run.stream().sorted(Comparator.comparingInt(x -> -State.h(x.name + salt, 100))).toList();
	}
	static List<Object> picks(List<Runner> run) {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < Math.min(3, run.size()); i++)
			out.add(m("programNumber", run.get(i).p, "betProgramNumber", State.num(run.get(i).p), "postPosition", State.num(run.get(i).p), "rankValue", String.valueOf(i + 1)));
		return out;
	}

	static Object ppProducts(Req r) throws ApiErr {
		Track t = r.st.track(r.s("brisCode", ""));
		if (t == null || "Greyhound".equals(t.type)) return List.of();
		List<Object> out = new ArrayList<>(List.of(m("title", "Full Card Past Performances", "description", "Every race at " + t.name, "productCode", "PPF",
				"raceNumber", r.i("raceNumber", 1))));
		if (r.s("raceNumber") != null) out.add(m("title", "Race " + r.s("raceNumber") + " Past Performances", "description", "Single race at " + t.name,
				"productCode", "PPR", "raceNumber", r.i("raceNumber", 1)));
		return out;
	}

	static Object video(Req r, String code, Race replay) throws ApiErr {
		Track t = r.st.track(code);
		if (t == null) throw new ApiErr(404, 404, "No track " + code);
		boolean has = t.video && (replay == null || replay.finish != null);   // a track with video: live, and replays of finished races; URLs to signed-in users only
		String url = r.st.baseUrl + "/stub/rcn/" + (replay == null ? "live/" + t.code : "replay/" + t.code + "/" + replay.n);
		Map<String, Object> stream = m("providerType", "Url", "provider", "MSRCN", "videoType", replay == null ? "LIVE" : "REPLAY", "url", url);
		return m("brisCode", t.code, "trackType", t.type, "affiliateId", 4100, "platform", "ANDROID", "hasStreams", has, "isAuthenticated", r.user != null,
				"streams", !has || r.user == null ? null : replay == null ? List.of(stream) : m("replay", m("PAN", List.of(stream))));
	}

	static String sire(Runner x) { return x.sire != null ? x.sire : List.of("Northern Rule", "Quiet Harbor", "Golden Frontier", "Midnight Ledger").get(State.h(x.name, 4)); }
	static String dam(Runner x) { return x.dam != null ? x.dam : "Miss " + x.name.split(" ")[0]; }

	/** A one-page PDF saying what was asked for. */
	static byte[] pdf(String text) {
		String content = "BT /F1 14 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
		String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder sb = new StringBuilder("%PDF-1.4\n");
		List<Integer> off = new ArrayList<>();
		for (int i = 0; i < objs.length; i++) { off.add(sb.length()); sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
		int xref = sb.length();
		sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
		off.forEach(o -> sb.append(String.format("%010d 00000 n \n", o)));
		sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/** A plain jersey in one of eight colours, by program number. */
	static byte[] silk(int program) {
		String[] colors = {"#c62828", "#f5f5f5", "#1565c0", "#f9a825", "#2e7d32", "#212121", "#ef6c00", "#ec407a"};
		return ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"40\" viewBox=\"0 0 40 40\"><path d=\"M12 4h16l10 8-5 6-3-2v20H10V16l-3 2-5-6z\" fill=\""
				+ colors[Math.floorMod(program - 1, colors.length)] + "\" stroke=\"#424242\"/></svg>").getBytes(StandardCharsets.UTF_8);
	}

	/** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
	static byte[] wav() {
		int n = 8000;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.writeBytes("RIFF".getBytes()); le(b, 36 + n, 4); b.writeBytes("WAVEfmt ".getBytes()); le(b, 16, 4); le(b, 1, 2); le(b, 1, 2);
		le(b, 8000, 4); le(b, 8000, 4); le(b, 1, 2); le(b, 8, 2); b.writeBytes("data".getBytes()); le(b, n, 4);
		for (int i = 0; i < n; i++) b.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
		return b.toByteArray();
	}
	static void le(ByteArrayOutputStream b, int v, int bytes) { for (int i = 0; i < bytes; i++) b.write(v >> (8 * i) & 0xff); }
}
