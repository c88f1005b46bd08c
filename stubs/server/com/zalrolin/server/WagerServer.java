/*
 * Runs a loopback HTTP server whose single context matches each request path against the routes in
 * registration order, and the first matching regex wins. Every handler runs while holding the lock
 * on the shared State, after st.tick() and authentication, so handlers and the synchronized test
 * controls do not interleave. Req gathers params from the query string and from a JSON or form
 * body into a case-insensitive map. authenticate accepts a bearer or bare token, or on AUTH routes
 * a username and password that opens a new session. Handler results become JSON unless they are
 * already a Res, exceptions become the error body, and a valid token is echoed in the
 * authorization header on responses below 400.
 */
package com.zalrolin.server;

// Stands in for the wagering backend's HTTP front door: one loopback server that routes every path
// the app's Volley client calls, reads params from query/form/JSON bodies, checks and returns the
// `authorization` token header, sends Poll-Interval and the {UTS,Error,ErrorCode} error bodies.
// Handlers live in AccountApi, RaceApi, WagerApi, FundingApi and OfferApi; state lives in State.

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class WagerServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final int NONE = 0, OPT = 1, AUTH = 2;

	interface Handler { Object handle(Req r) throws Exception; }
	private record Route(Pattern p, int auth, int poll, Handler h) {}

	private final List<Route> routes = new ArrayList<>();
	private final HttpServer http;
	private final ExecutorService exec = Executors.newCachedThreadPool();
	final State st;

	private WagerServer(HttpServer http, State st) { this.http = http; this.st = st; }

	/** Starts on 127.0.0.1:port (0 = any free port) with the given seed file (null = default seed.json). */
	public static WagerServer start(int port, String seedPath) throws IOException {
		State st = State.load(seedPath);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		WagerServer s = new WagerServer(http, st);
		st.baseUrl = s.baseUrl();
		AccountApi.register(s); RaceApi.register(s); WagerApi.register(s); FundingApi.register(s); OfferApi.register(s);
		http.createContext("/", s::serve);
		http.setExecutor(s.exec);
		http.start();
		synchronized (st) { WagerApi.placeSeedWagers(st); st.tick(); }
		return s;
	}

	public int port() { return http.getAddress().getPort(); }
	public String baseUrl() { return "http://127.0.0.1:" + port(); }
	public void stop() { http.stop(0); exec.shutdownNow(); }

	// ---- read access and test controls (all synchronized on the live state) ----
	/** The live state; synchronize on it when reading several things at once. */
	public State state() { return st; }
	public BigDecimal balance(String username) { synchronized (st) { return st.user(username).balance; } }
	public int rewardPoints(String username) { synchronized (st) { return st.user(username).points; } }
	public List<State.Wager> wagers(String username) {
		synchronized (st) { return st.wagers.stream().filter(w -> w.user.equalsIgnoreCase(username)).toList(); }
	}
	public List<State.Txn> ledger(String username) {
		synchronized (st) { return st.ledger.stream().filter(t -> t.user.equalsIgnoreCase(username)).toList(); }
	}
	/** Offer codes the user claimed, with their status, e.g. {"WELCOME10": "completed"}. */
	public Map<String, String> claimedOffers(String username) {
		synchronized (st) {
			Map<String, String> m = new LinkedHashMap<>();
			st.user(username).claims.forEach(c -> m.put(c.offer.code, c.status));
			return m;
		}
	}
	/** The last password-reset code "mailed" to the user (null if none). */
	public String resetCode(String username) {
		synchronized (st) {
			return st.resetCodes.entrySet().stream().filter(e -> e.getValue().equalsIgnoreCase(username))
					.map(Map.Entry::getKey).reduce((a, b) -> b).orElse(null);
		}
	}
	/** Ends the user's open sessions, as the backend does when they expire: a call with an old token then gets 401. */
	public void endSessions(String username) {
		synchronized (st) { State.User u = st.user(username); st.sessions.values().removeIf(x -> x.user() == u); }
	}
	/** Opens a session as if the user had signed in; returns the token for the authorization header. */
	public String signIn(String username) { synchronized (st) { return st.newSession(st.user(username)); } }
	/** Moves the race-day clock (race status, settlement) forward. */
	public void advanceMinutes(long minutes) { synchronized (st) { st.skew += minutes * 60_000L; st.tick(); } }
	public String raceStatus(String track, int race) { synchronized (st) { st.tick(); return st.status(st.race(track, race)); } }
	public void scratch(String track, int race, String program) {
		synchronized (st) { st.runner(st.race(track, race), program).scr = true; }
	}
	public long now() { return st.now(); }

	// ---- routing ----
	void route(String regex, int auth, int poll, Handler h) { routes.add(new Route(Pattern.compile(regex), auth, poll, h)); }
	void route(String regex, int auth, Handler h) { route(regex, auth, 0, h); }

	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			Res res;
			try { res = dispatch(ex); }
			catch (ApiErr e) { res = Res.error(e.status, e.code, e.getMessage()); }
			catch (Exception e) { e.printStackTrace(); res = Res.error(500, 500, String.valueOf(e)); }
			Headers h = ex.getResponseHeaders();
			h.set("Cache-Control", "no-cache");
			res.headers.forEach(h::set);
			if (res.type != null) h.set("Content-Type", res.type);
			boolean noBody = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
			ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
			if (!noBody) ex.getResponseBody().write(res.body);
		}
	}

	private Res dispatch(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		for (Route rt : routes) {
			Matcher m = rt.p.matcher(path);
			if (!m.matches()) continue;
			Req r = new Req(this, ex, m);
			synchronized (st) {
				st.tick();
				r.authenticate(rt.auth);
				Object out = rt.h.handle(r);
				Res res = out instanceof Res x ? x : Res.json(out);
				Integer poll = r.poll != null ? r.poll : rt.poll > 0 ? rt.poll : null;
				if (poll != null) res.headers.put("Poll-Interval", String.valueOf(poll));
				if (r.user != null && r.token != null && res.status < 400) res.headers.put("authorization", r.token);
				return res;
			}
		}
		throw new ApiErr(404, 404, "No such endpoint: " + path);
	}

	// ---- request ----
	static final class Req {
		final WagerServer srv; final State st; final String method, path; final Matcher m; final Headers hdr;
		final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		State.User user; String token; Integer poll;

		Req(WagerServer srv, HttpExchange ex, Matcher m) throws IOException {
			this.srv = srv; this.st = srv.st; this.m = m; this.hdr = ex.getRequestHeaders();
			method = ex.getRequestMethod(); path = ex.getRequestURI().getPath();
			form(ex.getRequestURI().getRawQuery());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			if (body.startsWith("{")) {
				try {
					for (var e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
						JsonElement v = e.getValue();
						if (v.isJsonArray() && v.getAsJsonArray().asList().stream().allMatch(JsonElement::isJsonPrimitive))
							v.getAsJsonArray().forEach(x -> add(e.getKey(), x.getAsString()));
						else if (!v.isJsonNull()) add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
					}
				} catch (RuntimeException bad) { throw new IOException("bad JSON body", bad); }
			} else form(body);
		}
		private void form(String q) {
			if (q == null || q.isEmpty()) return;
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
				if (!k.isEmpty()) add(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		private void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

		String g(int i) { return m.group(i); }
		String s(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
		String s(String k, String def) { String v = s(k); return v == null || v.isBlank() ? def : v; }
		String req(String k) throws ApiErr {
			String v = s(k);
			if (v == null || v.isBlank()) throw new ApiErr(400, 400, "Missing parameter " + k);
			return v;
		}
		int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (RuntimeException e) { return def; } }
		BigDecimal money(String k) throws ApiErr {
			BigDecimal v = State.money(s(k));
			if (v == null) throw new ApiErr(400, 400, "Bad amount " + k);
			return v;
		}
		/** All values of a param: repeated params, comma lists, "[a, b]" and JSON arrays. */
		List<String> list(String k) {
			List<String> out = new ArrayList<>();
			for (String v : params.getOrDefault(k, List.of()))
				for (String x : v.replaceAll("[\\[\\]\"]", "").split(",")) if (!x.isBlank()) out.add(x.trim());
			return out;
		}
		String header(String k) { return hdr.getFirst(k); }
		State.User u() throws ApiErr {
			if (user == null) throw new ApiErr(401, 401, "Not signed in");
			return user;
		}

		void authenticate(int level) throws ApiErr {
			String h = header("authorization");
			if (h != null) {
				String t = h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h.trim();
				user = st.session(t);
				if (user != null) token = t;
			}
			if (user == null && level == AUTH) {      // the app's re-auth resend carries username + password
				State.User u = st.users.get(String.valueOf(s("username")).toLowerCase());
				if (u != null && !u.locked && u.password.equals(s("password"))) { user = u; token = st.newSession(u); }
			}
			if (level == AUTH && user == null) throw new ApiErr(401, 401, "Authorization required");
			if (level == AUTH && user.locked) throw new ApiErr(403, 15, "Account locked");
		}
	}

	// ---- response ----
	static final class Res {
		int status = 200; String type; byte[] body = new byte[0];
		final Map<String, String> headers = new LinkedHashMap<>();
		static Res of(int status, String type, byte[] body) { Res r = new Res(); r.status = status; r.type = type; r.body = body; return r; }
		static Res json(Object o) { return of(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
		static Res text(String s) { return of(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
		static Res html(String s) { return of(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
		static Res redirect(String url) { Res r = of(302, null, new byte[0]); r.headers.put("Location", url); return r; }
		static Res error(int status, int code, String desc) {
			Res r = json(m("UTS", String.valueOf(System.currentTimeMillis()), "Error", m("Description", desc), "ErrorCode", code));
			r.status = status;
			return r;
		}
	}

	static final class ApiErr extends Exception {
		final int status, code;
		ApiErr(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
	}

	/** Ordered JSON object from key/value pairs; null values are left out. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Runs it alone: java ... com.zalrolin.server.WagerServer [port=8080] [seed.json]. */
	public static void main(String[] args) throws Exception {
		WagerServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("Wagering stub listening on " + s.baseUrl() + " (seed " + s.st.seedPath + ")");
		s.st.users.values().forEach(u -> System.out.println("  user " + u.username + " / " + u.password
				+ (u.locked ? " (locked)" : u.frozenWager ? " (frozen wagers)" : "") + " balance " + u.balance));
	}
}
