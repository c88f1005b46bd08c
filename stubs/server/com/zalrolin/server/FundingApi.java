package com.zalrolin.server;

// Stands in for the wagering backend's funding endpoints: funding methods and limits per method id
// (8 card, 10 EZMoney, 11 EZMoney withdraw, 16 check withdraw, 18 PayPal, 19 PayPal withdraw,
// 20 PayNearMe), withdrawable balance, check delivery info, deposits and withdrawals with their
// error codes, and the PayPal checkout / PayNearMe order pages the app's web views open (they answer
// through the app's JavaScript bridge `CduxNativeAndroidApp`).

import static com.zalrolin.server.WagerServer.*;
import com.zalrolin.server.State.*;
import java.math.*;
import java.time.YearMonth;
import java.util.*;

final class FundingApi {
	private FundingApi() {}
	static final String L = "/api/trfunding/ami/legacy";
	static final int NO_BANK = 2100, MIN = 1005, MAX = 1007, INVALID = 1012, FUNDS = 2115, PROPERTY = 2007, PAYPAL_FAIL = 2127, PAYPAL_LINK = 2131;

	static void register(WagerServer s) {
		s.route("/adw/account/getfundingaccountinfo", AUTH, FundingApi::info);
		s.route(L + "/miscellaneous/withdrawBalance", AUTH, r -> m("accountBalance", r.user.balance.floatValue(), "availableBalance", available(r.user).floatValue(),
				"pendingBonus", 0f, "pendingEzMoney", r.user.pendingEz.floatValue(), "pendingPayPal", 0f, "errorCode", 0));
		s.route(L + "/miscellaneous/accountInfo", AUTH, FundingApi::deliveryInfo);
		s.route(L + "/creditcard/submitTokenTransaction", AUTH, r -> card(r, true));
		s.route(L + "/creditcard/submitTransaction", AUTH, r -> card(r, false));
		s.route(L + "/ezmoney/deposit", AUTH, r -> m("Response", r.user.bankAccount == null ? fail(r, 10, NO_BANK, "No bank account on file") : deposit(r, 10, r.money("amount"))));
		s.route(L + "/ezmoney/persistAccount", AUTH, FundingApi::persistBank);
		s.route(L + "/ezmoney/withdraw", AUTH, r -> {
			String b = r.user.bankAccount;
			return m("Response", b == null || !b.endsWith(r.s("bac4", "#")) ? fail(r, 11, NO_BANK, "Bank account not found") : withdraw(r, 11, r.money("amount"), BigDecimal.ZERO, "EZMONEY_W"));
		});
		s.route(L + "/miscellaneous/withdraw", AUTH, FundingApi::checkWithdraw);
		s.route(L + "/paypal/initiateWithdraw", AUTH, r -> {
			String e = r.user.paypalEmail;
			return m("Response", e == null || !e.equalsIgnoreCase(r.s("ppemail", "")) ? fail(r, 19, PAYPAL_LINK, "PayPal account not linked") : withdraw(r, 19, r.money("amount"), BigDecimal.ZERO, "PAYPAL_W"));
		});
		s.route(L + "/paypal/initiate", AUTH, FundingApi::payPalInitiate);
		s.route(L + "/paypal/completeDeposit", AUTH, FundingApi::payPalComplete);
		s.route(L + "/paypal/cancelDeposit", AUTH, r -> {
			Map<String, Object> o = r.st.orders.get(r.s("token", ""));
			if (o != null && o.get("user").equals(r.user.username) && !"completed".equals(o.get("state"))) o.put("state", "canceled");
			return m("depositInfo", m("errorCode", 0, "status", "canceled", "errorMessage", "PayPal deposit canceled"));
		});
		s.route(L + "/paynearme/createOrder", AUTH, r -> {
			String id = "PNM" + r.st.seq++;
			r.st.orders.put(id, new HashMap<>(m("user", r.user.username, "state", "created")));
			return m("Response", m("status", "success", "errorCode", 0, "response", "SUCCESS", "orderTrackingURL", r.st.baseUrl + "/stub/paynearme/order/" + id,
					"message", "Pay cash at a participating store with order " + id));
		});
		s.route("/stub/paypal/(checkout|return|cancel)", NONE, FundingApi::payPalPage);
		s.route("/stub/paynearme/order/([^/]+)(/pay)?", NONE, FundingApi::payNearMePage);
	}

	static FundDef def(State st, int id) { return st.funding.stream().filter(f -> f.id == id).findFirst().orElseThrow(); }
	static BigDecimal available(User u) { return u.balance.subtract(u.pendingEz).max(BigDecimal.ZERO); }

	static Object info(Req r) {
		User u = r.user;
		List<String> want = r.list("fundIds");
		boolean all = want.stream().noneMatch(x -> x.matches("\\d+"));      // the app's IntArray arrives as "[I@1b2c3d"
		List<Object> opts = new ArrayList<>();
		for (FundDef f : r.st.funding) {
			if (!all && !want.contains(String.valueOf(f.id))) continue;
			String acct = switch (f.id) { case 10, 11 -> u.bankAccount; case 18, 19 -> u.paypalEmail; default -> null; };
			boolean known = acct != null || f.id == 8 && !u.cards.isEmpty();
			opts.add(m("accountInfo", acct, "displayOrder", f.order, "enabled", true, "firstTimeDepositAmount", f.firstTime, "flatFee", f.fee,
					"fundCode", f.code, "fundId", f.id, "fundName", f.name, "initialMaxDeposit", f.initialMax, "initialMinDeposit", f.initialMin,
					"locked", false, "maxDeposit", f.max, "minTransactionAmount", f.min, "pendingDepositAmount", State.fmt(f.id == 10 ? u.pendingEz : BigDecimal.ZERO),
					"verified", known));
		}
		List<Object> cards = new ArrayList<>();
		for (Card c : u.cards) cards.add(m("cardTypeID", c.type, "cardTypeName", List.of("", "Visa", "Master Card", "", "American Express").get(c.type),
				"lastFour", c.lastFour, "primary", c.primary, "statusID", 1, "token", c.token));
		return m("cardTokens", m("cardTokens", cards, "numOfTokens", cards.size()), "fundingOptions", opts,
				"lastFundingAmount", State.fmt(u.lastAmount), "lastFundingMethod", u.lastDeposit, "lastWithdrawalMethod", u.lastWithdrawal);
	}

	static Object deliveryInfo(Req r) {
		User u = r.user;
		Rule rule = r.st.rule(u.state);
		return m("address", m("firstName", u.firstName, "lastName", u.lastName, "phoneNumber", u.phone, "address1", u.address1, "address2", u.address2,
				"city", u.city, "stateLabel", rule == null ? u.state : rule.label, "stateCode", u.state, "countryLabel", "United States", "zipCode", u.zip,
				"accountName", u.firstName + " " + u.lastName, "accountId", (long) u.accountNumber, "affiliateId", 4100L, "customerId", u.camId, "fundCode", "CHECK_W", "email", u.email),
				"miscInfo", m("status", "success", "errorCode", 0, "balance", State.fmt(u.balance), "pending", "0.00", "deliveryMethods", r.st.deliveryMethods));
	}

	// ---- results: DepositDetails with messageArgs as a JSON string ----
	static Map<String, Object> details(Req r, int fundId, int code, String msg, BigDecimal amount, String response) {
		FundDef f = def(r.st, fundId);
		String args = GSON.toJson(m("amount", amount == null ? null : State.fmt(amount), "balanceAmount", State.fmt(r.user.balance),
				"totalAmount", amount == null ? null : State.fmt(amount), "minTxnAmount", f.min, "maxTxnAmount", f.max, "limitAmount", f.max));
		return m("errorCode", code, "errorMessage", msg, "messageArgs", args, "status", code == 0 ? "success" : "failure", "response", response,
				"amount", amount == null ? null : State.fmt(amount));
	}
	static Map<String, Object> fail(Req r, int fundId, int code, String msg) { return details(r, fundId, code, msg, State.money(r.s("amount")), "FAILURE"); }
	static Map<String, Object> limits(Req r, int fundId, BigDecimal amt, boolean first) {
		FundDef f = def(r.st, fundId);
		if (amt.compareTo(State.money(first ? f.initialMin : f.min)) < 0) return fail(r, fundId, MIN, "Amount is below the minimum");
		if (amt.compareTo(State.money(first ? f.initialMax : f.max)) > 0) return fail(r, fundId, MAX, "Amount is above the maximum");
		return null;
	}
	static Map<String, Object> deposit(Req r, int fundId, BigDecimal amt) { return deposit(r, fundId, amt, false, "SUCCESS"); }
	static Map<String, Object> deposit(Req r, int fundId, BigDecimal amt, boolean first, String response) {
		Map<String, Object> bad = limits(r, fundId, amt, first);
		if (bad != null) return bad;
		User u = r.user;
		FundDef f = def(r.st, fundId);
		r.st.credit(u, amt);
		if (fundId == 10) u.pendingEz = u.pendingEz.add(amt);
		u.lastDeposit = f.code; u.lastAmount = amt;
		r.st.post(u, "deposit", "Deposit", f.code, amt, "complete");
		OfferApi.onDeposit(r.st, u, fundId, amt);
		return details(r, fundId, 0, null, amt, response);
	}
	static Map<String, Object> withdraw(Req r, int fundId, BigDecimal amt, BigDecimal fee, String title) {
		Map<String, Object> bad = limits(r, fundId, amt, false);
		if (bad != null) return bad;
		User u = r.user;
		if (amt.add(fee).compareTo(available(u)) > 0) return fail(r, fundId, FUNDS, "Amount exceeds the withdrawable balance");
		u.balance = u.balance.subtract(amt.add(fee));
		u.lastWithdrawal = def(r.st, fundId).code;
		OfferApi.onWithdraw(r.st, u);
		r.st.post(u, "withdrawal", "Withdrawal", title, amt.add(fee).negate(), "pending");
		return details(r, fundId, 0, null, amt, "SUCCESS");
	}

	static Object card(Req r, boolean token) throws ApiErr {
		User u = r.user;
		BigDecimal amt = r.money("amount");
		if (token) {
			Card c = u.cards.stream().filter(x -> x.token.equals(r.s("token"))).findFirst().orElse(null);
			if (c == null || !r.s("cvv", "").matches(c.type == 4 ? "\\d{4}" : "\\d{3}")) return m("SubmitTransaction", fail(r, 8, INVALID, "Card details are not valid"));
			return m("SubmitTransaction", deposit(r, 8, amt, false, "APPROVAL"));
		}
		String num = r.s("cardNumber", "").replaceAll("\\D", "");
		int type = num.startsWith("4") ? 1 : num.matches("5[1-5].*") ? 2 : num.matches("3[47].*") ? 4 : 0;
		if (type == 0 || !luhn(num) || !r.s("cvv2", "").matches(type == 4 ? "\\d{4}" : "\\d{3}"))
			return m("SubmitTransaction", fail(r, 8, INVALID, "Card details are not valid"));
		YearMonth exp;
		try { exp = YearMonth.of(Integer.parseInt(r.s("ccYear")), Integer.parseInt(r.s("ccMonth"))); }
		catch (RuntimeException e) { return m("SubmitTransaction", fail(r, 8, INVALID, "Bad expiry date")); }
		if (exp.isBefore(YearMonth.now())) return m("SubmitTransaction", details(r, 8, 10122, "Card expired", amt, "EXPIRED CARD"));
		if (num.endsWith("0002")) return m("SubmitTransaction", details(r, 8, 10121, "Card declined", amt, "DECLINED"));
		Map<String, Object> res = deposit(r, 8, amt, u.cards.isEmpty(), "APPROVAL");
		if (Integer.valueOf(0).equals(res.get("errorCode")) && u.cards.stream().noneMatch(c -> num.endsWith(c.lastFour) && c.type == type)) {
			u.cards.forEach(c -> c.primary = false);
			Card c = new Card();
			c.token = "ctok_" + UUID.randomUUID().toString().substring(0, 12); c.lastFour = num.substring(num.length() - 4); c.type = type;
			u.cards.add(c);
		}
		return m("SubmitTransaction", res);
	}
	static boolean luhn(String n) {
		int sum = 0;
		for (int i = 0; i < n.length(); i++) {
			int d = n.charAt(n.length() - 1 - i) - '0';
			if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
			sum += d;
		}
		return n.length() >= 13 && sum % 10 == 0;
	}

	static Object persistBank(Req r) throws ApiErr {
		String routing = r.s("bankroutingnumber", ""), acct = r.s("bankaccountnumber", "");
		if (!routing.matches("\\d{9}") || !acct.matches("\\d{4,17}")) return m("Response", fail(r, 10, PROPERTY, "Bank details are not valid"));
		boolean first = r.user.bankAccount == null;
		Map<String, Object> res = deposit(r, 10, r.money("amount"), first, "SUCCESS");
		if (Integer.valueOf(0).equals(res.get("errorCode"))) { r.user.bankAccount = acct; r.user.bankRouting = routing; }
		return m("Response", res);
	}

	static Object checkWithdraw(Req r) throws ApiErr {
		String code = r.s("deliverymethodcode", "");
		Map<String, Object> dm = r.st.deliveryMethods.stream().filter(x -> code.equals(x.get("code"))).findFirst().orElse(null);
		if (dm == null) return m("Response", fail(r, 16, PROPERTY, "Unknown delivery method"));
		return m("Response", withdraw(r, 16, r.money("amount"), State.money(String.valueOf(dm.get("cost"))), "CHECK_W"));
	}

	static Object payPalInitiate(Req r) throws ApiErr {
		BigDecimal amt = r.money("amount");
		Map<String, Object> bad = limits(r, 18, amt, r.user.paypalEmail == null);
		if (bad != null) return m("error", bad);
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789", tok = "EC-";
		while (tok.length() < 20) tok += chars.charAt(State.RND.nextInt(chars.length()));
		r.st.orders.put(tok, new HashMap<>(m("user", r.user.username, "amount", amt, "email", r.s("payPalEmail", r.user.paypalEmail), "state", "created")));
		String url = r.st.baseUrl + "/stub/paypal/checkout?token=" + tok;
		return m("redirectionInfo", m("mobileRedirectionUrl", url, "webRedirectionUrl", url, "errorCode", 0, "status", "success", "platformId", "ANDROID"));
	}

	static Object payPalComplete(Req r) {
		Map<String, Object> o = r.st.orders.get(r.s("token", ""));
		if (o == null || !o.get("user").equals(r.user.username) || !"approved".equals(o.get("state")))
			return m("error", fail(r, 18, PAYPAL_FAIL, "PayPal payment was not approved"));
		Map<String, Object> res = deposit(r, 18, (BigDecimal) o.get("amount"), r.user.paypalEmail == null, "SUCCESS");
		if (!Integer.valueOf(0).equals(res.get("errorCode"))) return m("error", res);
		o.put("state", "completed");
		r.user.paypalEmail = r.s("payPalEmail", String.valueOf(o.get("email")));
		return m("depositInfo", res);
	}

	static Object payPalPage(Req r) {
		String tok = r.s("token", ""), step = r.g(1);
		Map<String, Object> o = r.st.orders.get(tok);
		if (o == null) return page("PayPal", "<p>Unknown or expired token.</p>", "if(window.CduxNativeAndroidApp)CduxNativeAndroidApp.onError('invalid_token','" + js(tok) + "');");
		if (step.equals("checkout"))
			return page("PayPal checkout", "<p>Pay <b>" + State.usd((BigDecimal) o.get("amount")) + "</b> to your wagering account.</p>"
					+ "<p><a id=approve href='return?token=" + tok + "'>Approve payment</a></p><p><a id=cancel href='cancel?token=" + tok + "'>Cancel</a></p>", "");
		boolean ok = step.equals("return") && "created".equals(o.get("state"));
		if (ok) { o.put("state", "approved"); if (o.get("email") == null) o.put("email", o.get("user") + "@paypal.example"); }
		else if ("created".equals(o.get("state"))) o.put("state", "canceled");
		return page("PayPal", "<p>" + (ok ? "Payment approved." : "Payment canceled.") + " Returning to the app…</p>",
				"if(window.CduxNativeAndroidApp)CduxNativeAndroidApp." + (ok ? "onComplete" : "onCancel") + "('" + js(tok) + "');");
	}

	static Object payNearMePage(Req r) throws ApiErr {
		String id = r.g(1);
		Map<String, Object> o = r.st.orders.get(id);
		if (o == null || !id.startsWith("PNM")) throw new ApiErr(404, 404, "No order " + id);
		if (r.g(2) != null && "created".equals(o.get("state"))) {       // the store clerk takes the cash
			r.user = r.st.users.get(((String) o.get("user")).toLowerCase());
			Map<String, Object> res = deposit(r, 20, r.money("amount"));
			if (!Integer.valueOf(0).equals(res.get("errorCode"))) return page("PayNearMe", "<p>" + res.get("errorMessage") + "</p>", "");
			o.put("state", "paid"); o.put("amount", r.money("amount"));
			r.user = null;
		}
		boolean paid = "paid".equals(o.get("state"));
		return page("PayNearMe order " + id, paid ? "<p>Paid " + State.usd((BigDecimal) o.get("amount")) + ". Funds are in your account.</p>"
				: "<p>Show order <b>" + id + "</b> at a participating store.</p><form action='" + id + "/pay'><input name=amount value=50><button>Simulate cash payment</button></form>",
				"if(window.CduxNativeAndroidApp)CduxNativeAndroidApp.onEvent('paynearme_order','" + id + ":" + o.get("state") + "');");
	}

	static Res page(String title, String body, String script) {
		return Res.html("<!doctype html><html><head><meta name=viewport content='width=device-width'><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "<script>" + script + "</script></body></html>");
	}
	static String js(String s) { return s.replaceAll("[^A-Za-z0-9-]", ""); }
}
