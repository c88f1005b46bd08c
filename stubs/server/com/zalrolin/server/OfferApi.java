package com.zalrolin.server;

// Stands in for the wagering backend's offer endpoints: offer lists (available and active), offer
// details by code or uuid, claims (cash drops credit at once, deposit offers on a qualifying deposit,
// playthrough offers once enough is wagered), completed offers and the withdrawal opt-out list.

import static com.zalrolin.server.WagerServer.*;
import com.zalrolin.server.State.*;
import java.math.BigDecimal;
import java.util.*;

final class OfferApi {
	private OfferApi() {}

	static void register(WagerServer s) {
		s.route("/adw/offers/getOffers", OPT, OfferApi::offers);
		s.route("/adw/offers/completed/filtered", AUTH, r -> {
			List<Object> done = new ArrayList<>();
			for (Claim c : r.user.claims) if (!live(c)) done.add(offer(r.st, c.offer, c));
			return m("offers", m("bonus", done), "timeZone", java.time.ZoneId.systemDefault().getId());
		});
		s.route("/adw/offers/offerbycodeuuid", NONE, r -> {
			for (Offer o : r.st.offers)
				if (o.code.equalsIgnoreCase(r.s("code", "-")) || o.uuid.equalsIgnoreCase(r.s("uuid", "-"))) return m("modelStatus", "SUCCESS", "offer", offer(r.st, o, null));
			return m("modelStatus", "NOT_FOUND");
		});
		s.route("/adw/offers/assignment", AUTH, OfferApi::claim);
		s.route("/adw/offers/getWithdrawalOptOutList", AUTH, r ->
				m("bonusShortDescriptionList", r.user.claims.stream().filter(OfferApi::live).map(c -> c.offer.title).toList()));
	}

	static boolean live(Claim c) { return c.status.equals("opted-in") || c.status.equals("active"); }
	static Claim claimOf(User u, Offer o) { return u == null ? null : u.claims.stream().filter(c -> c.offer == o).findFirst().orElse(null); }
	static long start(State st) { return st.t0 - 86_400_000L; }
	static long end(State st, Offer o) { return st.t0 + o.days * 86_400_000L; }

	static Object offers(Req r) {
		List<Object> avail = new ArrayList<>(), active = new ArrayList<>();
		for (Offer o : r.st.offers) {
			Claim c = claimOf(r.user, o);
			if (c == null) avail.add(bonus(r.st, o, null));
			else if (live(c)) active.add(bonus(r.st, o, c));
		}
		List<Object> fund = new ArrayList<>();
		for (FundDef f : r.st.funding) fund.add(m("status", "A", "idFunding", String.valueOf(f.id), "funding", f.code));
		return m("bonuses", avail, "activeBonuses", active, "promos", List.of(), "activePromos", List.of(),
				"camId", r.user == null ? null : r.user.camId, "displayNew", !avail.isEmpty(), "FundingList", m("fundingTypes", fund));
	}

	static Map<String, Object> bonus(State st, Offer o, Claim c) {
		return m("idBonus", o.id, "redemptionCode", o.code, "shortDescription", o.title, "description", o.description, "agreement", o.agreement,
				"imageAssetPath", "/images/offers/", "mobileImageUrl", o.code.toLowerCase() + ".png", "startTimeMillis", start(st), "endTimeMillis", end(st, o),
				"timeStampOptIn", c == null ? null : c.optIn, "timeStampAssignment", c == null ? null : c.optIn,
				"playthroughAssigned", o.required, "playthroughEarned", c == null ? null : State.fmt(c.earned), "idPlaythroughType", o.playthrough,
				"amountAssigned", o.amount, "amountRedeemed", c != null && c.status.equals("completed") ? o.amount : "0", "registrationBonus", o.registration,
				"displayOrder", o.order, "bonusAssignmentStatus", c == null ? null : c.status, "idBonusTemplate", o.template, "minimumAmount", o.min,
				"idFundingList", o.funding, "idBonusTrigger", o.trigger, "idBonusAssignmentStatus", c == null ? null : c.status.equals("opted-in") ? "opi" : "act");
	}

	static Map<String, Object> offer(State st, Offer o, Claim c) {
		return m("id", o.id, "code", o.code, "shortDescription", o.title, "displayName", o.title, "description", o.description, "agreement", o.agreement,
				"imageAssetPath", "/images/offers/", "mobileImageUrl", o.code.toLowerCase() + ".png", "type", "bonus",
				"offerAssignmentStatus", c == null ? null : c.status, "timestampStart", start(st), "timestampEnd", end(st, o),
				"promoStart", start(st), "promoEnd", end(st, o), "optIn", c == null ? null : c.optIn, "optOut", c == null || c.completed == 0 ? null : c.completed,
				"amountAssigned", o.amount, "amountRedeemed", c != null && c.status.equals("completed") ? o.amount : "0",
				"registrationBonus", o.registration, "idBonusTemplate", o.template, "minimumAmount", o.min);
	}

	static Object claim(Req r) {
		User u = r.user;
		Offer o = r.st.offers.stream().filter(x -> x.code.equalsIgnoreCase(r.s("bonusCode", ""))).findFirst().orElse(null);
		Claim c = o == null ? null : claimOf(u, o);
		if (o == null || c != null)       // the app reads status code "200" as a failed claim
			return m("OptIn", m("bonusDisplayName", o == null ? null : o.title, "status", m("code", "200"),
					"offerAssignmentStatus", c == null ? null : c.status, "bonuses", List.of()));
		c = new Claim();
		c.offer = o; c.optIn = r.st.now();
		c.status = "dep".equals(o.trigger) ? "opted-in" : "active";
		u.claims.add(c);
		if ("cdr".equals(o.template) || "suc".equals(o.template)) complete(r.st, u, c);
		Map<String, Object> b = m("status", "A", "id", o.id, "agreement", o.agreement, "code", o.code, "shortDescription", o.title, "description", o.description,
				"name", o.title, "minimumAmount", o.min, "bonusTemplate", o.template, "idBonusTrigger", o.trigger, "idFundingList", o.funding,
				"playthroughType", o.playthrough, "playthroughAssigned", o.required, "assigned", o.amount, "registrationBonus", o.registration,
				"assignmentStatus", c.status.equals("opted-in") ? "opi" : "act", "imageAssetPath", "/images/offers/", "displayMobileImageUrl", o.code.toLowerCase() + ".png",
				"startTimeMillis", start(r.st), "endTimeMillis", end(r.st, o), "timeStampOptInMillis", c.optIn);
		return m("OptIn", m("bonusDisplayName", o.title, "status", m("code", "0"), "offerAssignmentStatus", c.status, "bonuses", List.of(b)));
	}

	static void complete(State st, User u, Claim c) {
		c.status = "completed"; c.completed = st.now();
		BigDecimal amt = State.money(c.offer.amount);
		st.credit(u, amt);
		st.post(u, "bonus", "Bonus", c.offer.title, amt, "complete");
	}
	static void onDeposit(State st, User u, int fundId, BigDecimal amt) {
		for (Claim c : u.claims)
			if (c.status.equals("opted-in") && (c.offer.funding.isEmpty() || c.offer.funding.contains(String.valueOf(fundId)))
					&& amt.compareTo(State.money(c.offer.min == null ? "0" : c.offer.min)) >= 0) {
				if (c.offer.playthrough == null) complete(st, u, c); else c.status = "active";
			}
	}
	static void onWager(State st, User u, BigDecimal cost) {
		for (Claim c : u.claims)
			if (c.status.equals("active") && "wac".equals(c.offer.playthrough)) {
				c.earned = c.earned.add(cost);
				if (c.earned.compareTo(State.money(c.offer.required)) >= 0) complete(st, u, c);
			}
	}
	static void onWithdraw(State st, User u) {
		for (Claim c : u.claims) if (live(c)) { c.status = "opted-out"; c.completed = st.now(); }
	}
}
