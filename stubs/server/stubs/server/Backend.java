/*
 * Each request is first recorded in the requests table. Image paths get the first stored image,
 * and demo_menus paths are mapped onto the menu and modifier endpoints. After ".php" is stripped,
 * the name selects a case, and the terminal id read from settings scopes the printer, cash-drawer
 * and pending-kitchen-ticket queries. Read cases build nested maps and lists from SQL through the
 * StubServers helpers, while write cases store the string parameters through put or exec and
 * mostly answer with success 1. The helpers at the end parse those strings leniently, turning
 * unparsable numbers into 0 and list texts such as "[a, , b]" into arrays, and any unknown name
 * answers with success 0.
 */
package stubs.server;

import static stubs.server.StubServers.exec;
import static stubs.server.StubServers.max;
import static stubs.server.StubServers.obj;
import static stubs.server.StubServers.put;
import static stubs.server.StubServers.row;
import static stubs.server.StubServers.rows;
import static stubs.server.StubServers.val;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's web service: the PHP endpoints at http://api.pos-vendor.example/android/v1.8.5/
 * (reference/API.md), plus demo_menus/... and images/<deviceID>.png there. Every answer is read from the
 * database and everything the app sends is stored there, in the JSON shapes the app parses. Any deviceID is
 * the one terminal of the store (settings.terminalID). Sign-in, device registration and the registered
 * devices list always refuse, as for an expired account.
 */
final class Backend {

	private static final String NODES = "SELECT id AS submenuID, submenuName, submenuKitchenName, submenuReceiptName, color, parentID, depth, is_child, idx AS \"index\", price, tax, taxable, is_inclusive, percentage, net, open_price, available, modifier, has_modifier, discountable, ringCount FROM menu_nodes WHERE group_id=? ORDER BY id";
	private static final String LOGS = "SELECT id, session_id, log_type_id, employee_id, employee_history_id, date_time_in, date_time_out, salary_rate_used, hourly_rate, overtime_rate, monthly_rate, special_rate, tips_gained, is_modified, employee_name FROM employee_logs ORDER BY id";
	private static final String ADDRESS = "SELECT id, street, city, state, country, \"primary\", directions, delivery_charge_id, customer_id, street || ', ' || city || ', ' || state || ', ' || country AS address FROM customer_address";
	private static final String CUSTOMERS = "SELECT c.id, c.first_name, c.middle_name, c.last_name, c.birthdate, c.company, c.type_id, t.name AS type_name, c.email, c.fax, c.note,"
			+ " (SELECT a.street || ', ' || a.city || ', ' || a.state || ', ' || a.country FROM customer_address a WHERE a.customer_id=c.id AND a.\"primary\"=1 ORDER BY a.id LIMIT 1) AS address,"
			+ " (SELECT n.phone FROM customer_contacts n WHERE n.customer_id=c.id AND n.\"primary\"=1 ORDER BY n.id LIMIT 1) AS phone"
			+ " FROM customers c LEFT JOIN customer_types t ON t.id=c.type_id ORDER BY c.id";
	/**
	 * one row per ordered line of the checks of other terminals whose kitchen ticket is not printed yet; the
	 * payment fields are comma-joined over the check's payments
	 */
	private static final String NOT_PRINTED = "SELECT CAST(o.id AS VARCHAR) AS order_id, CAST(m.order_check_id AS VARCHAR) AS order_check_id, m.name, m.is_modifier,"
			+ " COALESCE(n.submenuKitchenName, m.name) AS kitchen_name, COALESCE(n.submenuReceiptName, m.name) AS receipt_name, m.quantity, m.price,"
			+ " CAST((SELECT COALESCE(SUM(CAST(NULLIF(l.price, '') AS DECIMAL(12,2)) * l.quantity), 0) FROM ordered_menus l WHERE l.order_check_id=m.order_check_id) AS DECIMAL(12,2)) AS sub,"
			+ " CAST((SELECT COALESCE(SUM(CAST(NULLIF(l.tax, '') AS DECIMAL(12,2)) * l.quantity), 0) FROM ordered_menus l WHERE l.order_check_id=m.order_check_id) AS DECIMAL(12,2)) AS tx,"
			+ " CAST((SELECT COALESCE(-SUM(CAST(NULLIF(d.amount, '') AS DECIMAL(12,2))), 0) FROM check_discounts d WHERE d.order_check_id=m.order_check_id) AS DECIMAL(12,2)) AS disc,"
			+ " CAST(o.transaction_number AS VARCHAR) AS transaction_number, COALESCE(r.name, '') AS revenue_name,"
			+ " (SELECT COALESCE(LISTAGG(CASE p.payment_type WHEN 'Cash' THEN '1' WHEN 'Credit' THEN '2' ELSE '3' END, ',') WITHIN GROUP (ORDER BY p.id), '') FROM check_payments p WHERE p.order_check_id=m.order_check_id AND p.is_voided=0) AS payment_type_id,"
			+ " (SELECT COALESCE(LISTAGG(p.payment_type, ',') WITHIN GROUP (ORDER BY p.id), '') FROM check_payments p WHERE p.order_check_id=m.order_check_id AND p.is_voided=0) AS payment_type,"
			+ " (SELECT COALESCE(LISTAGG(p.paid_amount, ',') WITHIN GROUP (ORDER BY p.id), '') FROM check_payments p WHERE p.order_check_id=m.order_check_id AND p.is_voided=0) AS payment_received,"
			+ " (SELECT COALESCE(LISTAGG(p.card_number, ',') WITHIN GROUP (ORDER BY p.id), '') FROM check_payments p WHERE p.order_check_id=m.order_check_id AND p.is_voided=0) AS payment_card_number,"
			+ " (SELECT COALESCE(LISTAGG(p.card_company, ',') WITHIN GROUP (ORDER BY p.id), '') FROM check_payments p WHERE p.order_check_id=m.order_check_id AND p.is_voided=0) AS payment_card_type"
			+ " FROM ordered_menus m JOIN orders o ON o.id=m.order_id LEFT JOIN menu_nodes n ON n.id=m.submenu_id AND m.is_modifier=0 LEFT JOIN revenues r ON r.id=o.revenue_id"
			+ " WHERE o.terminal_id<>? AND o.is_voided=0 AND m.order_check_id NOT IN (SELECT order_check_id FROM printed_checks) ORDER BY m.order_check_id, m.line_index";

	private Backend() {}

	/** The answer to one request: name is the path after the version directory, e.g. "get_all_cash_trays.php". */
	static Object answer(String name, Map<String, String> p) throws SQLException {
		put("requests", null, "endpoint", name, "params", p.toString());
		if (name.startsWith("images/")) return val("SELECT data FROM store_images ORDER BY id LIMIT 1");
		if (name.startsWith("demo_menus/modifiers_")) name = "get_all_modifiers";
		if (name.startsWith("demo_menus/menus_")) name = "get_all_menus_by_navigation";
		name = name.replace(".php", "");
		int terminal = ((Number) val("SELECT terminalID FROM settings")).intValue();
		switch (name) {

		// ---- account, licence: always refused ----
		case "check_if_bradevex_account_exist":
			return obj("success", 0, "forRegistration", 0, "expired", 1, "incomplete", 0, "universal_password", 0,
					"message", "Your subscription has expired. Activate your account to continue using the point of sale.",
					"is_trial", 0, "paid", 0, "userID", 0, "userPlanID", 0, "terminalLimits", 0, "registeredTerminals", 0);
		case "register_device":
			return obj("success", 0, "message", "This device cannot be registered: the account's subscription has expired.");
		case "get_all_registered_devices":
			return obj("success", 0, "message", "No registered devices can be listed: the account's subscription has expired.", "devices", new ArrayList<Object>());

		// ---- terminal settings ----
		case "get_android_settings_from_BO": {
			Map<String, Object> s = row("SELECT * FROM settings");
			s.put("lastOrderCheck", max("order_checks", "id"));
			s.put("lastOrder", max("orders", "id"));
			s.put("lastEmployeeLog", max("employee_logs", "id"));
			s.put("success", 1);
			s.put("message", "");
			return s;
		}
		case "get_button_permission":
			return row("SELECT delete_permission AS permission, delete_can_override AS \"override\" FROM settings");
		case "check_if_tab_service_exists":
			return row("SELECT CASE WHEN tab_revenue_id > 0 THEN 1 ELSE 0 END AS success, tab_revenue_id AS revenueID, tab_service_type_id AS serviceTypeID FROM settings");
		case "get_hardware_devices": {
			Map<String, Object> k = row("SELECT access_name, connection_type_id FROM printers WHERE terminal_id=? AND printer_type_id=1 AND is_default=1 ORDER BY id LIMIT 1", terminal);
			Map<String, Object> r = row("SELECT access_name, connection_type_id FROM printers WHERE terminal_id=? AND printer_type_id<>1 AND is_default=1 ORDER BY id LIMIT 1", terminal);
			Object drawer = val("SELECT d.access_name FROM cash_drawers d JOIN terminal_cash_drawers l ON l.cash_drawer_id=d.id WHERE l.terminal_id=? AND d.is_available=1"
					+ " AND d.access_name IN (SELECT access_name FROM printers WHERE terminal_id=?) ORDER BY d.id LIMIT 1", terminal, terminal);
			return obj("cash_drawer", drawer == null ? "" : drawer,
					"kitchen_printer", k == null ? "" : k.get("access_name"), "kitchen_connection_type", k == null ? 0 : k.get("connection_type_id"),
					"receipt_printer", r == null ? "" : r.get("access_name"), "receipt_connection_type", r == null ? 0 : r.get("connection_type_id"));
		}

		// ---- menus and modifiers ----
		case "get_default_menu_group":
			return obj("success", 1, "message", "", "default", val("SELECT default_menu_group FROM settings"));
		case "get_modifier_menu_group":
			return obj("modifier", val("SELECT modifier_menu_group FROM settings"));
		case "get_all_menus_by_navigation": {
			List<Map<String, Object>> menus = rows("SELECT id AS menuID, menuName FROM menu_groups ORDER BY id");
			for (Map<String, Object> m : menus) m.put("submenu", rows(NODES, m.get("menuID")));
			return obj("success", 1, "message", "", "menus", menus);
		}
		case "get_all_modifiers": {
			List<Map<String, Object>> menus = rows("SELECT p.item_id AS id, COUNT(m.id) AS modifier_count FROM modifier_pages p LEFT JOIN modifiers m ON m.page_id=p.id GROUP BY p.item_id ORDER BY p.item_id");
			for (Map<String, Object> menu : menus) {
				List<Map<String, Object>> pages = rows("SELECT id, idx AS \"index\", name, minimum_count, maximum_count FROM modifier_pages WHERE item_id=? ORDER BY idx", menu.get("id"));
				for (Map<String, Object> page : pages) {
					List<Map<String, Object>> modifiers = rows("SELECT id, name, net, tax, is_inclusive, is_available FROM modifiers WHERE page_id=? ORDER BY id", page.get("id"));
					for (Map<String, Object> m : modifiers) m.put("adjectives", rows("SELECT name, net FROM modifier_adjectives WHERE modifier_id=? ORDER BY id", m.get("id")));
					page.put("modifiers", modifiers);
				}
				menu.put("pages", pages);
			}
			return obj("success", 1, "message", "", "menus", menus);
		}
		case "get_all_modifier_adjectives":
			return obj("success", 1, "message", "", "adjectives", rows("SELECT name FROM adjectives ORDER BY id"));

		// ---- employees and their clock-in logs ----
		case "get_all_employee_details":
			return obj("employees", rows("SELECT * FROM employees ORDER BY id"), "employee_positions", rows("SELECT * FROM employee_positions ORDER BY id"),
					"employee_histories", rows("SELECT * FROM employee_histories ORDER BY id"), "employeeLogs", rows(LOGS));
		case "get_all_employee_logs":
			return obj("success", 1, "message", "", "employeeLogs", rows(LOGS));
		case "add_employee_log":
			put("employee_logs", i(p.get("id")), "session_id", i(p.get("sessionID")), "log_type_id", i(p.get("logTypeID")), "employee_id", i(p.get("employeeID")),
					"employee_history_id", i(p.get("employeeHistoryID")), "date_time_in", p.get("dateTimeIn"), "salary_rate_used", i(p.get("salaryRateUsed")),
					"hourly_rate", d(p.get("hourRate")), "overtime_rate", d(p.get("overtimeRate")), "monthly_rate", d(p.get("monthlyRate")),
					"special_rate", d(p.get("specialRate")), "tips_gained", d(p.get("tipsGained")), "employee_name", s(p.get("employeeName")), "terminal_id", terminal);
			return ok();
		case "update_employee_log":
			put("employee_logs", i(p.get("id")), "date_time_out", nul(p.get("dateTimeOut")));
			return ok();

		// ---- sessions, cash trays, cash drawers, money counts ----
		case "check_if_session_exists": {
			Map<String, Object> open = row("SELECT id AS sessionID, dateTimeOpened, dateTimeClosed, sessionNote FROM sessions WHERE dateTimeClosed IS NULL ORDER BY id DESC LIMIT 1");
			Map<String, Object> r = obj("success", open == null ? 0 : 1, "lastRowSessionID", max("sessions", "id"), "sessionID", 0, "dateTimeOpened", null, "dateTimeClosed", null, "sessionNote", null);
			if (open != null) r.putAll(open);
			return r;
		}
		case "add_session": {
			int session = put("sessions", null, "dateTimeOpened", p.get("dateTimeOpened"));
			// cash trays initialised before the session itself reached the server belong to it
			exec("UPDATE cash_tray_sessions SET session_id=? WHERE session_id=0", session);
			return ok();
		}
		case "update_session":
			put("sessions", i(p.get("id")), "dateTimeOpened", p.get("dateTimeOpened"), "dateTimeClosed", nul(p.get("dateTimeClosed")));
			return ok();
		case "get_all_cash_trays":
		case "get_cash_trays":
			return obj("cashTrays", rows("SELECT id, name, is_available FROM cash_trays ORDER BY id"));
		case "add_cash_tray":
			put("cash_trays", null, "name", s(p.get("drawerName")), "is_available", 1);
			return ok();
		case "get_all_cash_drawers":
			return obj("cashDrawers", rows("SELECT id, name, type, access_name, is_available FROM cash_drawers ORDER BY id"));
		case "get_terminal_cash_drawers":
			return obj("terminal_cash_drawers", rows("SELECT id, terminal_id, cash_drawer_id FROM terminal_cash_drawers ORDER BY id"));
		case "add_cash_drawer": {
			int drawer = put("cash_drawers", null, "name", s(p.get("drawerName")), "type", s(p.get("drawerType")), "access_name", s(p.get("accessName")), "is_available", 1);
			put("terminal_cash_drawers", null, "terminal_id", terminal, "cash_drawer_id", drawer);
			exec("UPDATE printers SET assignedCashDrawer=1 WHERE terminal_id=? AND access_name=?", terminal, s(p.get("accessName")));
			return ok();
		}
		case "delete_cash_drawer": {
			String access = s(p.get("accessName"));
			exec("UPDATE cash_drawers SET is_available=0 WHERE access_name=? AND id IN (SELECT cash_drawer_id FROM terminal_cash_drawers WHERE terminal_id=?)", access, terminal);
			exec("DELETE FROM terminal_cash_drawers WHERE terminal_id=? AND cash_drawer_id IN (SELECT id FROM cash_drawers WHERE access_name=?)", terminal, access);
			exec("UPDATE printers SET assignedCashDrawer=0 WHERE terminal_id=? AND access_name=?", terminal, access);
			return ok();
		}
		case "get_all_cash_tray_sessions":
			return obj("cash_tray_sessions", rows("SELECT * FROM cash_tray_sessions ORDER BY id"));
		case "initialize_cash_tray": {
			Object session = val("SELECT MAX(id) FROM sessions WHERE dateTimeClosed IS NULL");
			Object log = val("SELECT MAX(id) FROM employee_logs WHERE employee_id=? AND session_id=? AND date_time_out IS NULL", i(p.get("employeeID")), session);
			put("cash_tray_sessions", null, "cash_drawer_id", i(p.get("cashDrawerID")), "session_id", session == null ? 0 : session, "cash_tray_id", i(p.get("cashTrayID")),
					"is_open", 1, "initialization_amount", s(p.get("amount")), "initialization_time", s(p.get("date")) + " " + s(p.get("time")),
					"employee_id", i(p.get("employeeID")), "terminal_id", terminal, "employee_log_id", log == null ? 0 : log);
			return ok();
		}
		case "finalize_cash_tray":
			exec("UPDATE cash_tray_sessions SET finalization_amount=?, finalization_time=?, is_open=0 WHERE cash_tray_id=? AND cash_drawer_id=? AND terminal_id=? AND is_open=1",
					s(p.get("amount")), s(p.get("date")) + " " + s(p.get("time")), i(p.get("cashTrayID")), i(p.get("cashDrawerID")), terminal);
			return ok();
		case "check_open_cash_tray_sessions":
			return obj("success", val("SELECT COUNT(*) FROM cash_tray_sessions WHERE session_id=? AND is_open=1 AND terminal_id<>?", i(p.get("sessionID")), i(p.get("terminalID"))).equals(0L) ? 0 : 1, "message", "");
		case "get_denominations":
			return obj("success", 1, "message", "", "denominations", rows("SELECT id, name, \"value\" FROM denominations ORDER BY id"));
		case "save_reason_code":
			if (p.containsKey("denominationID")) {
				// a money count (WebServiceTransactions.SaveDenomination sends it here)
				String[] ids = list(p.get("denominationID")), quantities = list(p.get("denominationQuantity"));
				for (int k = 0; k < ids.length; k++)
					put("denomination_counts", null, "cash_tray_session_id", i(p.get("cashTraySessionID")), "denomination_id", i(ids[k]), "quantity", at(quantities, k));
			} else {
				put("reason_codes", null, "name", s(p.get("reason_code")), "type", i(p.get("reason_type")));
			}
			return ok();

		// ---- orders, ordered items, payments ----
		case "create_order": {
			int transaction = max("orders", "transaction_number") + 1;
			int order = put("orders", null, "service", i(p.get("service")), "session_id", i(p.get("sessionID")), "terminal_id", i(p.get("terminalID")),
					"employee_id", i(p.get("employeeID")), "customer_id", i(p.get("customerID")), "date_opened", s(p.get("dateOpened")),
					"time_opened", s(p.get("timeOpened")), "transaction_number", transaction);
			int check = put("order_checks", null, "order_id", order);
			return obj("success", 1, "message", "", "orderID", order, "orderCheckID", check, "transactionNum", transaction);
		}
		case "save_ordered_menus": {
			int check = i(p.get("orderCheckID"));
			String[] ids = list(p.get("submenuID"));
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (int k = 0; k < ids.length; k++) {
				Object old = val("SELECT id FROM ordered_menus WHERE order_check_id=? AND line_index=?", check, k);
				out.add(obj("id", put("ordered_menus", (Integer) old, "order_id", i(p.get("orderID")), "order_check_id", check, "line_index", k,
						"is_tab_order", i(p.get("isTabOrder")), "employee_id", i(p.get("employeeID")), "name", at(list(p.get("submenuName")), k),
						"submenu_id", i(ids[k]), "price", at(list(p.get("submenuPrice")), k), "tax", at(list(p.get("submenuTax")), k),
						"parent_id", i(at(list(p.get("submenuParentID")), k)), "quantity", i(at(list(p.get("submenuQuantity")), k)),
						"seat", i(at(list(p.get("submenuSeat")), k)), "idx", i(at(list(p.get("submenuIndex")), k)),
						"selected", i(at(list(p.get("submenuSelected")), k)), "is_modifier", i(at(list(p.get("submenuIsModifier")), k)),
						"adjective", at(list(p.get("submenuModifierAdjective")), k), "note", at(list(p.get("submenuNote")), k),
						"is_sent", i(at(list(p.get("isSent")), k)), "time_sent", s(p.get("timeSent")), "has_modifier", i(at(list(p.get("hasModifier")), k)),
						"item_discount_amount", at(list(p.get("itemDiscountAmount")), k), "item_discount_id", at(list(p.get("itemDiscountID")), k),
						"discount_per_item", at(list(p.get("discountPerItem")), k))));
			}
			checkDiscounts(check, p);
			return obj("success", 1, "message", "", "ordered_menu_id", out);
		}
		case "update_discounts_of_ordered_menus": {
			int check = i(p.get("orderCheckID"));
			String[] ids = list(p.get("orderedMenuID")), amounts = list(p.get("itemDiscountAmount"));
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (int k = 0; k < Math.max(ids.length, amounts.length); k++) {
				Object id = val("SELECT id FROM ordered_menus WHERE id=? AND order_check_id=?", i(at(ids, k)), check);
				if (id == null) id = val("SELECT id FROM ordered_menus WHERE order_check_id=? AND line_index=?", check, k);
				if (id != null)
					exec("UPDATE ordered_menus SET item_discount_amount=?, item_discount_id=?, discount_per_item=? WHERE id=?", at(amounts, k),
							at(list(p.get("itemDiscountID")), k), at(list(p.get("discountPerItem")), k), id);
				out.add(obj("id", id == null ? 0 : id));
			}
			checkDiscounts(check, p);
			return obj("success", 1, "message", "", "ordered_menu_id", out);
		}
		case "save_check_payments": {
			String tray = nul(p.get("cashTraySessionID"));
			int id = put("check_payments", null, "order_check_id", i(p.get("orderCheckID")), "date", s(p.get("date")), "time", s(p.get("time")),
					"payment_type", s(p.get("paymentType")), "gift_card_id", s(p.get("giftCardID")), "charged_amount", s(p.get("chargedAmount")),
					"paid_amount", s(p.get("paidAmount")), "card_company", s(p.get("cardCompany")), "card_number", s(p.get("cardNumber")),
					"unique_code", s(p.get("uniqueCode")), "tip", s(p.get("tip")), "is_pre_auth", s(p.get("isPreAuth")),
					"surcharge_checked", s(p.get("surchargeChecked")), "gratuity", s(p.get("gratuityAmount")), "session_id", i(p.get("sessionID")),
					"terminal_id", i(p.get("terminalID")), "cash_tray_session_id", tray == null ? null : i(tray));
			return obj("success", 1, "message", "", "checkPaymentID", id);
		}
		case "settle_order":
			exec("UPDATE order_checks SET is_settled=1, date_closed=?, time_closed=? WHERE id=?", s(p.get("dateClosed")), s(p.get("timeClosed")), i(p.get("orderCheckID")));
			exec("UPDATE orders SET is_settled=1, date_closed=?, time_closed=? WHERE id=?", s(p.get("dateClosed")), s(p.get("timeClosed")), i(p.get("orderID")));
			return ok();
		case "cancel_order":
			exec("UPDATE orders SET is_voided=1, void_reason_id=?, fault_note=?, is_empty=?, void_employee_id=?, date_closed=?, time_closed=? WHERE id=?", s(p.get("reasonId")),
					s(p.get("faultNote")), i(p.get("emptyOrderedM")), s(p.get("employeeId")), s(p.get("date")), s(p.get("time")), i(p.get("orderId")));
			return ok();
		case "void_sent_items":
			put("void_events", null, "order_id", i(p.get("orderID")), "employee_id", s(p.get("employeeID")), "reason_id", s(p.get("reasonID")),
					"date", s(p.get("date")), "time", s(p.get("time")), "device_id", s(p.get("deviceID")));
			return ok();
		case "void_payment":
			exec("UPDATE check_payments SET is_voided=1 WHERE id=?", i(p.get("checkPaymentID")));
			return ok();
		case "save_gift_card_payments":
			return obj("success", 1, "message", "", "giftCardPaymentID", put("gift_card_payments", null, "purpose", s(p.get("purpose")), "date", s(p.get("date")),
					"time", s(p.get("time")), "payment_type", s(p.get("paymentType")), "gift_card_id", s(p.get("giftCardID")), "amount", s(p.get("amount")),
					"card_company", s(p.get("cardCompany")), "card_number", s(p.get("cardNumber")), "unique_code", s(p.get("uniqueCode")), "terminal_id", terminal));
		case "save_order_reference":
			exec("UPDATE orders SET reference=? WHERE id=?", s(p.get("orderReference")), i(p.get("orderID")));
			return ok();
		case "save_customer_reference":
			exec("UPDATE orders SET customer_reference=? WHERE id=?", s(p.get("customerReference")), i(p.get("orderID")));
			if (i(p.get("customerReference")) > 0) exec("UPDATE orders SET customer_id=? WHERE id=?", i(p.get("customerReference")), i(p.get("orderID")));
			return ok();
		case "save_order_revenue":
			exec("UPDATE orders SET revenue_id=? WHERE id=?", i(p.get("revenueID")), i(p.get("orderID")));
			return ok();
		case "update_print_order_status":
			put("printed_checks", null, "order_check_id", i(p.get("orderCheckID")), "device_id", s(p.get("deviceID")));
			return ok();
		case "get_not_printed_orders": {
			List<Map<String, Object>> lines = rows(NOT_PRINTED, terminal);
			for (Map<String, Object> l : lines) {
				Number sub = (Number) l.remove("sub"), tax = (Number) l.remove("tx"), disc = (Number) l.remove("disc");
				l.put("subtotal_amount", money(sub.doubleValue()));
				l.put("tax_amount", money(tax.doubleValue()));
				l.put("surcharge_amount", "0.00");
				l.put("discount_amount", money(disc.doubleValue()));
				l.put("total_amount", money(sub.doubleValue() + tax.doubleValue() - disc.doubleValue()));
			}
			return obj("success", 1, "message", "", "np_orders", lines);
		}

		// ---- customers ----
		case "get_all_customers":
			return obj("customers", rows(CUSTOMERS));
		case "get_customer_types":
			return obj("customer_types", rows("SELECT id, name FROM customer_types ORDER BY id"));
		case "get_all_customer_address":
			return obj("customer_address", rows(ADDRESS + " ORDER BY id"));
		case "get_all_customer_contact":
			return obj("customer_contact", rows("SELECT id, phone AS number, \"primary\", customer_id FROM customer_contacts ORDER BY id"));
		case "get_customer_delivery_charges":
			return obj("delivery_charge", rows("SELECT id, description, \"value\" FROM delivery_charges ORDER BY id"));
		case "get_customer_address":
			return obj("success", 1, "customer_address", rows(ADDRESS + " WHERE customer_id=? ORDER BY id", i(p.get("customerID"))));
		case "get_customer_contact":
			return obj("success", 1, "customer_contact", rows("SELECT id, phone, \"primary\" FROM customer_contacts WHERE customer_id=? ORDER BY id", i(p.get("customerID"))));
		case "create_customer":
		case "update_customer": {
			int id = put("customers", name.equals("create_customer") ? null : i(p.get("customerID")), "first_name", s(p.get("firstName")),
					"last_name", s(p.get("lastName")), "type_id", i(p.get("typeID")), "middle_name", s(p.get("middleName")),
					"birthdate", nul(p.get("birthDate")), "company", s(p.get("company")), "email", s(p.get("email")), "fax", s(p.get("fax")), "note", s(p.get("note")));
			return obj("success", 1, "message", "", "customerID", Integer.toString(id));
		}
		case "delete_customer":
			exec("DELETE FROM customers WHERE id=?", i(p.get("customerID")));
			exec("DELETE FROM customer_address WHERE customer_id=?", i(p.get("customerID")));
			exec("DELETE FROM customer_contacts WHERE customer_id=?", i(p.get("customerID")));
			return ok();
		case "create_customer_address":
		case "update_customer_address": {
			boolean create = name.startsWith("create");
			int primary = i(p.get(create ? "primary" : "isPrimary"));
			if (primary == 1) exec("UPDATE customer_address SET \"primary\"=0 WHERE customer_id=?", i(p.get("customerID")));
			int id = put("customer_address", create ? null : i(p.get("id")), "customer_id", i(p.get("customerID")), "street", s(p.get("street")),
					"city", s(p.get("city")), "state", s(p.get("state")), "country", s(p.get("country")), "directions", s(p.get(create ? "direction" : "directions")),
					"delivery_charge_id", i(p.get(create ? "deliveryCharge" : "deliveryChargeID")), "primary", primary);
			return obj("success", 1, "message", "", "customerAddressID", Integer.toString(id));
		}
		case "delete_customer_address":
			exec("DELETE FROM customer_address WHERE id=?", i(p.get("customerAddressID")));
			return ok();
		case "create_customer_contact":
		case "update_customer_contact": {
			boolean create = name.startsWith("create");
			if (i(p.get("primary")) == 1) exec("UPDATE customer_contacts SET \"primary\"=0 WHERE customer_id=?", i(p.get("customerID")));
			int id = put("customer_contacts", create ? null : i(p.get("id")), "customer_id", i(p.get("customerID")), "phone", s(p.get("phone")), "primary", i(p.get("primary")));
			return obj("success", 1, "message", "", "customerContactID", Integer.toString(id));
		}
		case "delete_customer_contact":
			exec("DELETE FROM customer_contacts WHERE id=?", i(p.get("customerContactID")));
			return ok();

		// ---- printers (printerID is the id get_all_printers lists) ----
		case "get_all_printers":
			return obj("success", 1, "message", "", "printers", rows("SELECT id, name, is_default, terminal_id, model_name, access_name, printer_type_id, connection_type_id, assignedCashDrawer FROM printers ORDER BY id"));
		case "add_printer": {
			int type = "Kitchen Printer".equalsIgnoreCase(s(p.get("printerType"))) ? 1 : 2;
			int to = "1".equals(p.get("addToDevice")) ? terminal : 0, isDefault = i(p.get("default"));
			if (to > 0 && isDefault == 1) exec("UPDATE printers SET is_default=0 WHERE terminal_id=? AND (printer_type_id=1)=?", to, type == 1);
			Object drawer = val("SELECT COUNT(*) FROM cash_drawers d JOIN terminal_cash_drawers l ON l.cash_drawer_id=d.id WHERE l.terminal_id=? AND d.access_name=? AND d.is_available=1", terminal, s(p.get("accessName")));
			put("printers", null, "name", s(p.get("printerName")), "is_default", isDefault, "terminal_id", to, "model_name", s(p.get("modelName")),
					"access_name", s(p.get("accessName")), "printer_type_id", type, "connection_type_id", i(p.get("connectionType")), "assignedCashDrawer", drawer.equals(0L) ? 0 : 1);
			return obj("success", 1, "message", "", "terminal_id", to);
		}
		case "edit_printer":
			return found(exec("UPDATE printers SET name=?, model_name=?, access_name=?, printer_type_id=?, connection_type_id=? WHERE id=?", s(p.get("printerName")),
					s(p.get("modelName")), s(p.get("accessName")), "Kitchen Printer".equalsIgnoreCase(s(p.get("printerType"))) ? 1 : 2,
					i(p.get("printerConnectionType")), i(p.get("printerID"))));
		case "delete_printer":
			return found(exec("DELETE FROM printers WHERE id=?", i(p.get("printerID"))));
		case "edit_default_printer":
			if ("1".equals(p.get("value")))
				exec("UPDATE printers SET is_default=0 WHERE terminal_id=? AND (printer_type_id=1)=?", terminal, i(p.get("printerType")) == 1);
			return found(exec("UPDATE printers SET is_default=? WHERE id=?", i(p.get("value")), i(p.get("printerID"))));
		case "assign_printer_to_terminal":
			return found(exec("UPDATE printers SET terminal_id=?, is_default=? WHERE id=?", terminal, i(p.get("default")), i(p.get("printerID"))));
		case "unassign_printer_from_terminal":
			return found(exec("UPDATE printers SET terminal_id=0, is_default=0 WHERE id=?", i(p.get("printerID"))));

		// ---- discounts, surcharges, revenues, reason codes, tips ----
		case "get_discounts":
			return obj("success", 1, "message", "", "discounts", rows("SELECT id AS discountId, discountName, discountValue, discountType FROM discounts ORDER BY id"));
		case "get_surcharges":
			return obj("surcharge", rows("SELECT id, name, \"value\", is_percentage, is_sales_inclusive FROM surcharges ORDER BY id"));
		case "get_revenues":
			return obj("revenues", rows("SELECT id, name FROM revenues ORDER BY id"));
		case "get_reason_codes":
			return obj("reason_codes", rows("SELECT id, name, type FROM reason_codes ORDER BY id"));
		case "get_suggested_tip":
			return obj("success", 1, "message", "", "suggested_tips", rows("SELECT percentage FROM suggested_tips ORDER BY id"));

		default:
			return obj("success", 0, "message", "Unknown web service: " + name);
		}
	}

	/** Replaces the check discounts of a check with the ones sent (lists of ids and amounts, one per discount). */
	private static void checkDiscounts(int check, Map<String, String> p) throws SQLException {
		exec("DELETE FROM check_discounts WHERE order_check_id=?", check);
		String[] ids = list(p.get("checkDiscountID")), amounts = list(p.get("checkDiscountAmount"));
		for (int k = 0; k < ids.length; k++)
			if (!ids[k].isEmpty()) put("check_discounts", null, "order_check_id", check, "discount_id", ids[k], "amount", at(amounts, k));
	}

	private static Map<String, Object> ok() {
		return obj("success", 1, "message", "");
	}

	private static Map<String, Object> found(int rows) {
		return rows > 0 ? ok() : obj("success", 0, "message", "Printer not found.");
	}

	/** The elements of a Java list text as the app sends it: "[a, b, , c]" (empty elements kept). */
	private static String[] list(String s) {
		if (s == null || s.isEmpty() || s.equals("[]")) return new String[0];
		if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
		return s.split(", ", -1);
	}

	private static String at(String[] a, int k) {
		return k < a.length ? a[k] : "";
	}

	private static String s(String v) {
		return v == null ? "" : v;
	}

	/** "Not set": missing, empty or the text null. */
	private static String nul(String v) {
		return v == null || v.trim().isEmpty() || v.trim().equalsIgnoreCase("null") ? null : v;
	}

	private static int i(String v) {
		try {
			return (int) Math.round(Double.parseDouble(v.trim()));
		} catch (Exception e) {
			return 0;
		}
	}

	private static double d(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", v);
	}
}
