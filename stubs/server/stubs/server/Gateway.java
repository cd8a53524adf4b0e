package stubs.server;

import java.sql.SQLException;
import java.util.Map;

/**
 * Stands in for the card gateway at https://etrans.paygateway.com/TransactionManager: it reads the form the
 * app posts (account_token, transaction_type, charge_type, invoice_number, order_id, charge_total, card data
 * as track1/track2 or credit_card_number ...), records it in table gateway_requests and answers in lines of
 * key=value, the result code first and its text second:
 *
 * <pre>
 * response_code=1|2            (1 approved, 2 declined)
 * response_code_text=...
 * order_id=...                 (the one sent, else a new one)
 * invoice_number=... charge_total=... transaction_id=... bank_approval_code=... credit_card_number=(last 4)
 * available_balance=...        (gift cards: ACTIVATE/ISSUE set it, RELOAD adds, REDEEM takes, BALANCE_INQUIRY reads)
 * </pre>
 *
 * It declines everything unless test code calls approve(true) (JVM-wide; StubServers.reset() turns it off).
 */
public final class Gateway {

	private static final String APPROVE = "stubs.gateway.approve";

	private Gateway() {}

	/** For tests alone: approve (true) or decline (false, the default) what the gateway receives. */
	public static void approve(boolean approve) {
		System.setProperty(APPROVE, Boolean.toString(approve));
	}

	static String answer(Map<String, String> p) throws SQLException {
		boolean approved = Boolean.getBoolean(APPROVE);
		String charge = value(p, "charge_type").toUpperCase(), card = value(p, "credit_card_number");
		if (card.isEmpty()) card = value(p, "card_number");
		if (card.isEmpty()) card = value(p, "track2").replaceAll("^;?([0-9]*).*$", "$1");
		String text = approved ? "Transaction approved" : "Transaction declined";
		Double balance = null;
		if (approved && !card.isEmpty() && (value(p, "transaction_type").toUpperCase().contains("GIFT")
				|| charge.matches("ACTIVATE|ISSUE|RELOAD|REDEEM|BALANCE_INQUIRY"))) {
			Object known = StubServers.val("SELECT balance FROM gift_cards WHERE card_number=?", card);
			double total = amount(value(p, "charge_total")), now = known == null ? 0 : (Double) known;
			if (charge.equals("ACTIVATE") || charge.equals("ISSUE")) now = total;
			else if (charge.equals("RELOAD")) now += total;
			else if (charge.equals("REDEEM") && total > now) {
				approved = false;
				text = "Insufficient balance";
			} else if (charge.equals("REDEEM")) now -= total;
			StubServers.exec("DELETE FROM gift_cards WHERE card_number=?", card);
			StubServers.put("gift_cards", null, "card_number", card, "balance", now);
			balance = now;
		}
		int id = StubServers.put("gateway_requests", null, "transaction_type", value(p, "transaction_type"), "charge_type", charge,
				"invoice_number", value(p, "invoice_number"), "order_id", value(p, "order_id"), "charge_total", value(p, "charge_total"),
				"card_number", card, "approved", approved, "params", p.toString());
		String order = value(p, "order_id").isEmpty() ? "GW" + id : value(p, "order_id");
		return "response_code=" + (approved ? "1" : "2") + "\n"
				+ "response_code_text=" + text + "\n"
				+ "order_id=" + order + "\n"
				+ "invoice_number=" + value(p, "invoice_number") + "\n"
				+ "charge_total=" + value(p, "charge_total") + "\n"
				+ "transaction_id=" + id + "\n"
				+ "bank_approval_code=" + (approved ? "A" + id : "") + "\n"
				+ "credit_card_number=" + (card.length() > 4 ? card.substring(card.length() - 4) : card) + "\n"
				+ (balance == null ? "" : "available_balance=" + String.format(java.util.Locale.US, "%.2f", balance) + "\n");
	}

	private static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	private static double amount(String v) {
		try {
			return Double.parseDouble(v);
		} catch (Exception e) {
			return 0;
		}
	}
}
