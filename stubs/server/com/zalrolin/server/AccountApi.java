package com.zalrolin.server;

// Stands in for the wagering backend's account endpoints: sign-in (token in the `authorization`
// header, codes 11/15), my account, balance, SSN update for frozen wagers, password e-mail/reset,
// registration (prospect, account), configuration values, feature toggles, state/zip restrictions,
// reverse geocoding, favourite tracks, account history, rewards, and the app-update file.

import static com.zalrolin.server.WagerServer.*;
import com.zalrolin.server.State.*;
import java.io.*;
import java.math.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.*;
import java.util.*;
import java.util.zip.*;

final class AccountApi {
	private AccountApi() {}

	static void register(WagerServer s) {
		s.route("/adw/login", NONE, AccountApi::login);
		s.route("/adw/ami/account/getMyAccount", AUTH, AccountApi::myAccount);
		s.route("/adw/account/balance", AUTH, r -> m("AccountBalance", m("Account", String.valueOf(r.user.accountNumber), "Balance", State.usd(r.user.balance))));
		s.route("/adw/account/updateSsn", AUTH, AccountApi::updateSsn);
		s.route("/adw/account/password/requestEmail", NONE, AccountApi::forgotPassword);
		s.route("/adw/account/password/reset", NONE, AccountApi::resetPassword);
		s.route("/adw/account/[^/]+/preferences/favoritetracks", AUTH, AccountApi::favorites);
		s.route("/adw/registration/prospect(?:/([^/]+))?", NONE, AccountApi::prospect);
		s.route("/adw/ami/cdi/getconfiguration", NONE, AccountApi::config);
		s.route("/adw/cdi/getfeaturetoggles", NONE, r -> m("featureToggles", r.st.toggles));
		s.route("/adw/registration/location", NONE, AccountApi::location);
		s.route("/maps/api/geocode/json", NONE, AccountApi::geocode);
		s.route("/adw/ami/account/history", AUTH, AccountApi::history);
		s.route("/adw/ami/rewards", AUTH, AccountApi::rewards);
		s.route("/adw/ami/rewards/redemption", AUTH, AccountApi::redeem);
		s.route("/stub/update/app\\.apk", NONE, r -> Res.of(200, "application/vnd.android.package-archive", apk(r.st)));
		s.route("/stub/update/version\\.json", NONE, r -> version(r.st));
		s.route("/stub/remote-config", NONE, r -> m("native_app_version_current", GSON.toJson(version(r.st)),
				"native_app_version_min", GSON.toJson(m("name", "1.0.0", "code", 1, "min_sdk", 21, "download_url", r.st.baseUrl + "/stub/update/app.apk",
						"md5", md5(apk(r.st)), "whats_new", "")),
				"app_version_end_of_life", GSON.toJson(r.st.endOfLife),
				"location_prohibited_error", "Online wagering is not available in the state you are in. You can still browse races."));
	}

	static Object login(Req r) throws ApiErr {
		String name = r.s("camUsername", r.s("username", "")), pw = r.s("camPassword", r.s("password", ""));
		User u = r.st.users.get(name.toLowerCase());
		if (u != null && u.locked) throw new ApiErr(400, 15, "Your account is locked");
		if (u == null || !u.password.equals(pw)) {
			if (u != null && ++u.failedLogins >= 5) { u.locked = true; throw new ApiErr(400, 15, "Your account is locked"); }
			throw new ApiErr(400, 11, "Invalid username or password");
		}
		u.failedLogins = 0;
		r.user = u; r.token = r.st.newSession(u);
		return m("firstName", u.firstName, "lastName", u.lastName, "email", u.email, "wagerGeoCheck", u.wagerGeoCheck,
				"state", u.state, "camId", u.camId, "frozenWager", u.frozenWager);
	}

	static Object myAccount(Req r) {
		User u = r.user;
		return m("accountNumber", u.accountNumber, "address1", u.address1, "address2", u.address2, "affId", 4100, "camId", u.camId,
				"city", u.city, "email", u.email, "message", "", "phone", u.phone, "state", u.state, "username", u.username, "zip", u.zip);
	}

	static Object updateSsn(Req r) {
		User u = r.user;
		String ssn = r.s("ssn5", "").replaceAll("\\D", "");
		boolean ok = String.valueOf(u.camId).equals(r.s("camId", String.valueOf(u.camId))) && ssn.length() == 5 && u.ssn != null && u.ssn.startsWith(ssn);
		if (ok && u.frozenWager) {
			u.frozenWager = false;
			r.st.wagers.stream().filter(w -> w.user.equals(u.username)).forEach(w -> w.frozen = false);
			r.st.credit(u, u.held);
			u.held = BigDecimal.ZERO;
		}
		return m("responseCode", ok ? "0" : "1", "responseString", ok ? "SSN verified" : "SSN does not match our records", "updateSucceeded", ok);
	}

	static Object forgotPassword(Req r) {
		for (User u : r.st.users.values()) {
			if (u.lastName.equalsIgnoreCase(r.s("lastname", "")) && u.dob.equals(r.s("dob")) && u.ssn.endsWith(r.s("ss4", "#"))) {
				String urid = UUID.randomUUID().toString();
				r.st.resetCodes.put(urid, u.username);
				System.out.println("[mail to " + u.email + "] reset link: /bet/password/reset?usrnm=" + u.username + "&urid=" + urid);
				return m();
			}
		}
		return m("Error", m("Description", "We could not find an account matching those details."), "ErrorCode", "4");
	}

	static Object resetPassword(Req r) {
		String pw = r.s("newpassword", ""), urid = r.s("urid", "");
		if (!r.st.resetCodes.containsKey(urid) && r.st.resetCodes.containsKey(pw)) { String t = pw; pw = urid; urid = t; }
		User u = r.st.users.get(String.valueOf(r.st.resetCodes.get(urid)).toLowerCase());
		if (u == null) return m("Error", m("Description", "The reset link is invalid or has expired."), "ErrorCode", 6);
		if (u.password.equals(pw)) return m("Error", m("Description", "Choose a password you have not used before."), "ErrorCode", 1);
		if (!pw.matches(String.valueOf(r.st.config.get("user_pw_regex")))) return m("Error", m("Description", "Password does not meet the rules."), "ErrorCode", 2);
		u.password = pw; u.locked = false; u.failedLogins = 0;
		r.st.resetCodes.remove(urid);
		return m("response", "SUCCESS_CHANGE_PASSWORD");
	}

	static Object favorites(Req r) throws ApiErr {
		User u = r.user;
		String code = r.s("brisCode");
		if (code != null) {
			Track t = r.st.track(code);
			if (t == null) throw new ApiErr(404, 404, "No such track " + code);
			String key = t.code + "|" + t.type;
			if ("delete".equalsIgnoreCase(r.header("postAction"))) { u.favorites.remove(key); return Res.text("Success"); }
			if (!u.favorites.contains(key)) u.favorites.add(key);
			return m("brisCode", t.code, "trackType", t.type);
		}
		List<Object> out = new ArrayList<>();
		for (String f : u.favorites) out.add(m("brisCode", f.split("\\|")[0], "trackType", f.split("\\|")[1]));
		return out;
	}

	static Object prospect(Req r) {
		String id = r.g(1) != null ? r.g(1) : r.s("uuid", UUID.randomUUID().toString());
		Map<String, String> p = r.st.prospects.computeIfAbsent(id, k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
		r.params.forEach((k, v) -> p.put(k, v.get(0)));
		boolean fin = r.header("isFinal") != null ? "true".equalsIgnoreCase(r.header("isFinal")) : p.containsKey("password");
		if (!fin) return m("uuid", id, "registrationStatusId", "PROSPECT");
		String status = createAccount(r.st, p);
		User u = r.st.users.get(p.getOrDefault("camUserName", "").toLowerCase());
		return m("uuid", id, "registrationStatusId", status, "camGlobalId", "SUCCESS".equals(status) ? String.valueOf(u.camId) : null);
	}

	static String createAccount(State st, Map<String, String> p) {
		String un = p.getOrDefault("camUserName", ""), pw = p.getOrDefault("password", ""), ssn = p.getOrDefault("ssn", "").replaceAll("\\D", "");
		if (un.isBlank() || pw.isBlank()) return "FAIL";
		if (st.users.containsKey(un.toLowerCase())) return "USRN";
		Rule rule = st.rule(p.get("state"));
		if (rule == null || !rule.allowedWager) return "IDHF";
		if (ssn.length() != rule.ssnLength && ssn.length() != 9) return "IDSF";
		for (User u : st.users.values())
			if (u.ssn != null && (u.ssn.equals(ssn) || u.ssn.endsWith(ssn) && u.lastName.equalsIgnoreCase(p.get("lastName")))) return "SSNDUPECF";
		try { if (Period.between(LocalDate.parse(p.get("dob")), LocalDate.parse(st.raceDate)).getYears() < rule.minAge) return "IDHF"; }
		catch (RuntimeException e) { return "IDSF"; }
		if (!pw.matches(String.valueOf(st.config.get("user_pw_regex")))) return "FAIL";
		User u = new User();
		u.username = un; u.password = pw; u.ssn = ssn; u.dob = p.get("dob"); u.state = p.get("state").toUpperCase();
		u.firstName = p.get("firstName"); u.lastName = p.get("lastName"); u.email = p.get("email"); u.phone = p.get("phone");
		u.address1 = p.get("address1"); u.address2 = p.getOrDefault("address2", ""); u.city = p.get("city"); u.zip = p.get("zipCode");
		u.camId = st.users.values().stream().mapToLong(x -> x.camId).max().orElse(100000) + 1;
		u.accountNumber = st.users.values().stream().mapToInt(x -> x.accountNumber).max().orElse(5000000) + 1;
		st.users.put(un.toLowerCase(), u);
		return "SUCCESS";
	}

	static Object config(Req r) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : r.s("configKey", "").split(":")) {
			Object v = r.st.config.get(k);
			if (v instanceof Double d && d == Math.rint(d)) v = d.longValue();
			else if (v != null && !(v instanceof String) && !(v instanceof Number)) v = GSON.toJson(v);   // e.g. user_pw_rules_list
			if (v != null) out.put(k, v);
		}
		return out;
	}

	static Object location(Req r) {
		String zip = r.s("zip"), code = r.s("stateCode"), city = null;
		if (zip != null) {
			Zip z = r.st.zips.get(zip.trim());
			if (z == null) return m("zip", zip, "countryCode", "US", "allowedZip", false, "allowedState", false, "allowedWager", false);
			code = z.state; city = z.city;
		}
		Rule rule = r.st.rule(code);
		boolean ok = rule != null && rule.allowedWager;
		return m("zip", zip, "city", city, "stateCode", code == null ? null : code.toUpperCase(), "stateLabel", rule == null ? null : rule.label,
				"minAge", rule == null ? null : rule.minAge, "countryCode", "US", "ssnLength", rule == null ? null : rule.ssnLength,
				"allowedZip", zip == null ? null : ok, "allowedState", ok, "allowedWager", ok);
	}

	static Object geocode(Req r) {
		String state = null;
		try {
			String[] ll = r.s("latlng", "").split(",");
			state = r.st.stateAt(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
		} catch (RuntimeException ignored) { }
		// A latlng that cannot be parsed also gives ZERO_RESULTS here, where the Google Geocoding
		// API answers INVALID_REQUEST. No API key is needed, and only the state and country
		// components are returned.
		if (state == null) return m("results", List.of(), "status", "ZERO_RESULTS");
		return m("results", List.of(m("address_components", List.of(
				m("long_name", r.st.rule(state).label, "short_name", state, "types", List.of("administrative_area_level_1", "political")),
				m("long_name", "United States", "short_name", "US", "types", List.of("country", "political"))))), "status", "OK");
	}

	static Object history(Req r) {
		User u = r.user;
		ZoneId z = ZoneId.systemDefault();
		LocalDate to = parseDate(r.s("endDate"), LocalDate.parse(r.st.raceDate)), from = parseDate(r.s("startDate"), to.minusDays(30));
		List<Map<String, Object>> all = new ArrayList<>();
		for (Wager w : r.st.wagers) {
			if (!w.user.equals(u.username)) continue;
			boolean done = !"accepted".equals(w.status);
			BigDecimal pl = w.payout.add(w.refund).subtract(w.cost);
			all.add(m("transactionType", "Wager", "dateTime", w.created, "transactionId", w.ticket, "title", r.st.track(w.track).name,
					"betType", r.st.betTypes.get(w.bet).name, "betTypeCode", w.bet, "wagerAmount", State.fmt(w.amount), "debitAmount", State.fmt(w.cost),
					"creditAmount", State.fmt(w.payout), "runners", w.runList, "refundAmount", State.fmt(w.refund), "brisCode", w.track,
					"race", String.valueOf(w.race), "category", "wager", "status", w.status, "atabCode", w.track, "eventDate", r.st.raceDate,
					"trackType", w.type, "frozenWager", w.frozen, "conditionalWager", false, "profitLoss", State.fmt(pl), "payout", State.fmt(w.payout),
					"typeStatus", done ? "complete" : "accepted", "betShare", false, "amount", State.fmt(w.cost)));
		}
		for (Txn t : r.st.ledger) {
			if (!t.user.equals(u.username)) continue;
			all.add(m("transactionType", t.type, "dateTime", t.time, "transactionId", t.id, "title", t.title, "category", t.category,
					"status", t.status, "typeStatus", t.status, "profitLoss", State.fmt(t.amount), "amount", State.fmt(t.amount.abs()),
					t.amount.signum() < 0 ? "debitAmount" : "creditAmount", State.fmt(t.amount.abs()), "betShare", false, "conditionalWager", false));
		}
		all.removeIf(x -> {
			LocalDate d = Instant.ofEpochMilli((Long) x.get("dateTime")).atZone(z).toLocalDate();
			return d.isBefore(from) || d.isAfter(to);
		});
		all.sort(Comparator.comparing(x -> -(Long) x.get("dateTime")));
		int page = Math.max(0, r.i("page", 0)), size = 20, a = Math.min(all.size(), page * size), b = Math.min(all.size(), a + size);
		return m("accountTransactionList", all.subList(a, b), "nextPage", b < all.size() ? String.valueOf(page + 1) : null);
	}
	static LocalDate parseDate(String s, LocalDate def) {
		try { return LocalDate.parse(s); } catch (RuntimeException e) { return def; }
	}

	static Object rewards(Req r) throws ApiErr {
		User u = r.user;
		if (!u.rewardsEnrolled) throw new ApiErr(422, 422, "Not enrolled in rewards");
		Rewards rw = r.st.rewards;
		return m("totalPointsAvailable", (float) u.points, "cashValue", State.usd(BigDecimal.valueOf(u.points).divide(BigDecimal.valueOf(rw.pointsPerDollar), 2, RoundingMode.DOWN)),
				"pointsRedemptionMinimum", rw.min, "pointsRedemptionMaximum", rw.max, "pointsRedemptionMultiple", rw.multiple);
	}

	static Object redeem(Req r) throws ApiErr {
		User u = r.user;
		Rewards rw = r.st.rewards;
		if (!u.rewardsEnrolled) throw new ApiErr(422, 422, "Not enrolled in rewards");
		int p = r.i("pointsToRedeem", -1);
		if (p < rw.min || p > rw.max || p % rw.multiple != 0) throw new ApiErr(400, 400, "Redeem " + rw.min + " to " + rw.max + " points in multiples of " + rw.multiple);
		if (p > u.points) throw new ApiErr(400, 400, "Not enough points");
		BigDecimal cash = BigDecimal.valueOf(p).divide(BigDecimal.valueOf(rw.pointsPerDollar), 2, RoundingMode.DOWN);
		u.points -= p;
		r.st.credit(u, cash);
		Txn t = r.st.post(u, "rewards", "Rewards", "Rewards redemption", cash, "complete");
		return m("numberOfPointsUsed", p, "dollarAmountReceieved", State.fmt(cash), "orderId", t.id);
	}

	// ---- app update: a small package of its own making, its MD5 and the version info that names it ----
	static byte[] apk(State st) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try (ZipOutputStream zo = new ZipOutputStream(bo)) {
				ZipEntry e = new ZipEntry("assets/update.txt");
				e.setTime(315532800000L);
				zo.putNextEntry(e);
				zo.write(("Replacement update package, version " + st.update.get("name") + "\n").getBytes(StandardCharsets.UTF_8));
			}
			return bo.toByteArray();
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
	static String md5(byte[] b) {   // Base64 of the digest, as the app's FileVerifier compares it
		try { return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(b)); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}
	static Object version(State st) {
		Map<String, Object> v = new LinkedHashMap<>(st.update);
		v.replaceAll((k, x) -> x instanceof Double d && d == Math.rint(d) ? (Object) d.longValue() : x);
		v.put("download_url", st.baseUrl + "/stub/update/app.apk");
		v.putIfAbsent("md5", md5(apk(st)));   // a test may set another checksum in st.update
		return v;
	}
}
