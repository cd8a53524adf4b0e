package stubs.server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the SMS service at https://rest.nexmo.com/sms/json (utility/ReceiptOptionsDialog sends the
 * receipt's link there): keeps each message in table sms_messages (api_key, api_secret, sender, recipient,
 * text) and answers as that service does, one message accepted (status "0").
 */
final class SmsService {

	private SmsService() {}

	static Map<String, Object> send(Map<String, String> p) throws SQLException {
		int id = StubServers.put("sms_messages", null, "api_key", p.get("api_key"), "api_secret", p.get("api_secret"), "sender", p.get("from"),
				"recipient", p.get("to"), "text", p.get("text"));
		List<Object> messages = new ArrayList<Object>();
		messages.add(StubServers.obj("to", p.get("to"), "message-id", String.format("%016d", id), "status", "0", "remaining-balance", "10.00",
				"message-price", "0.05", "network", "00000"));
		return StubServers.obj("message-count", "1", "messages", messages);
	}
}
