/*
 * Runs whole fast-service orders on the order screen. An order is entered through the access-code
 * and customer prompts, then built by adding menus and modifiers and changing quantities, tax and
 * selection; it is then settled, voided or cancelled. Each test checks what the screen shows, the
 * rows written to local tables and, after upload, the rows on the stub server. Intents started for
 * a result are launched with Robo.startNext and answered through result, and MainActivity moves on
 * only once it has them. Taxed lines add 8% in these totals: 0.60 on Veggie Burger's 7.50, 0.16 on
 * Cola's 2.00.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import bradevex.restaurant.pos_cloud.activity.Customer;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import stubs.server.StubServers;

/** The order screen in fast service (MainActivity position 7): building, sending, voiding and cancelling an order. */
@RunWith(AppTestRunner.class)
public class OrderScreenTest extends OrderScreens {

	@Test
	public void fastServiceOpensAnOrderForTheChosenCustomerWithTheStoreMenus() throws Exception {
		// main is assigned here because this test walks the fast-service steps itself rather than
		// going through fastOrder.
		main = Robo.sessionOpen();
		main.findViewById(R.id._b__fastService).performClick();
		Intent ask = Robo.nextStarted(main);
		Activity code = Robo.startNext(ask);
		Robo.enterCode(code, "2");
		result(ask, code);
		Intent prompt = Robo.nextStarted(main);
		assertEquals(Customer.class.getName(), prompt.getComponent().getClassName());
		Activity customers = Robo.startNext(prompt);
		assertTrue(Robo.texts(customers.getWindow().getDecorView()).containsAll(List.of("Ann", "Lee", "Bob", "Cruz")));
		// Picking Ann and returning the result opens the order screen for her, with check number
		// 1.
		click(customers, "Ann");
		result(prompt, customers);

		List<String> screen = screen();
		assertTrue(screen.toString(), screen.containsAll(List.of("Burgers", "Drinks", "Maria -", "Front Counter", "Subtotal", "Total")));
		assertTrue(screen.toString(), screen.stream().anyMatch(t -> t.startsWith("Today is ")));
		assertEquals("1", text(R.id._tv__checkNum));
		tap("Burgers");
		assertTrue(screen().containsAll(List.of("Cheeseburger", "8.50", "Veggie Burger", "7.50", "Catch of the Day")));
		tap("Drinks");
		assertTrue(screen().containsAll(List.of("Hot Drinks", "Cola", "2.00")));
		// Opening Drinks replaces the Burgers items, so Veggie Burger is gone.
		assertTrue(!screen().contains("Veggie Burger"));
		tap("Hot Drinks");
		assertTrue(screen().containsAll(List.of("Coffee", "1.50", "Tea", "1.25")));

		// The local order row records customer 1 and service type 1 for Ann's fast-service order.
		Map<String, String> order = local("SELECT * FROM simplified_orders").get(0);
		assertEquals("1", order.get("id"));
		assertEquals("1", order.get("customerId"));
		assertEquals("1", order.get("serviceTypeId"));
	}

	@Test
	public void linesQuantitiesSelectionAndDeleteRecomputeTheTotals() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		tap("Hot Drinks");
		tap("Tea");
		assertEquals(List.of("1", "|", "Veggie Burger", "7.50T", "0.00", "|", "7.50"), line(0));
		// 7.50 + 2.00 + 1.25 = 10.75; tax is 0.60 + 0.16 = 0.76, with none on Tea; the total is
		// 11.51.
		assertTotals("10.75", "0.76", "11.51");

		press(0, R.id._img__addQty);
		assertEquals(List.of("2", "|", "Veggie Burger", "15.00T", "0.00", "|", "15.00"), line(0));
		// Doubling Veggie Burger adds 7.50 and another 0.60 of tax: 18.25, 1.36, 19.61.
		assertTotals("18.25", "1.36", "19.61");
		press(0, R.id._img__subQty);
		// The second decrement, at quantity 1, leaves the line at 1 rather than removing it.
		press(0, R.id._img__subQty);
		assertEquals("1", line(0).get(0));
		assertTotals("10.75", "0.76", "11.51");

		// tax off and on again by tapping the price
		lines().getChildAt(1).findViewById(R.id._tv__price_tax).performClick();
		// With tax off, Cola's price loses its T and its 0.16 leaves the tax total: 0.76 - 0.16 =
		// 0.60.
		assertEquals("2.00", line(1).get(3));
		assertTotals("10.75", "0.60", "11.35");
		lines().getChildAt(1).findViewById(R.id._tv__price_tax).performClick();
		assertTotals("10.75", "0.76", "11.51");

		// only the line added last is selected: a tap clears it
		assertTrue(lines().getChildAt(2).isSelected() && !lines().getChildAt(0).isSelected());
		lines().getChildAt(2).performClick();
		click(R.id._rl__deleteItem);
		assertTrue(dialogTexts().contains("No Selected Items"));
		click(R.id._rl__selectAll);
		assertTrue(screen().contains("Clear All"));
		click(R.id._rl__clearAll);
		assertTrue(screen().contains("Select All"));

		lines().getChildAt(1).performClick();
		// Deleting Cola leaves 7.50 + 1.25 = 8.75 and only Veggie Burger's 0.60 tax: 9.35.
		click(R.id._rl__deleteItem);
		assertEquals(2, lines().getChildCount());
		assertEquals("Veggie Burger", line(0).get(2));
		assertEquals("Tea", line(1).get(2));
		assertTotals("8.75", "0.60", "9.35");

		// the lines left are still orders to pay
		click(R.id._b__credit);
		assertEquals("9.35", text(R.id._et__amount2));
	}

	@Test
	public void openPriceItemAsksForItsPrice() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Catch of the Day");
		assertTrue(dialogTexts().toString(), dialogTexts().contains("OK"));
		clickInDialog("OK");
		assertEquals("an empty price keeps the dialog open", 0, lines().getChildCount());
		((EditText) dialog().findViewById(R.id._et__openprice_field)).setText("12.00");
		clickInDialog("OK");
		assertEquals(List.of("1", "|", "Catch of the Day", "12.00T", "0.00", "|", "12.00"), line(0));
		// 12.00 with 0.96 tax, which is 8%, gives 12.96.
		assertTotals("12.00", "0.96", "12.96");
	}

	@Test
	public void modifierPanelPagesAdjectivesAndCounts() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Cheeseburger");
		assertTrue(screen().containsAll(List.of("Cooking", "1/2", "Extra", "Light", "No", "Rare", "Medium", "Well Done")));
		click(R.id._b__modifierDone);
		assertTrue(dialogTexts().contains("You must enter 1 or more modifier."));
		// Medium fills the one choice Cooking allows. The panel turns to page 2/2, and a second
		// Cooking choice is later refused.
		tap("Medium");
		assertEquals("**  Medium", line(1).get(1));
		assertTrue("a full page moves on", screen().containsAll(List.of("Toppings", "2/2", "Cheese", "0.5", "Onions", "Bacon", "1.5")));
		click(R.id._b__modifierPrevPage);
		tap("Rare");
		assertTrue(dialogTexts().contains("Cannot add now. Reach maximum count: 1"));
		click(R.id._b__modifierNextPage);
		// Extra applies to the modifier tapped next: Cheese, listed at 0.5, comes in as "[Extra]"
		// at 1.00.
		tap("Extra");
		tap("Cheese");
		click(R.id._b__modifierLoadAll);
		tap("Bacon");
		assertEquals(List.of("Cheeseburger", "**  Medium", "** [Extra]  Cheese", "**  Bacon"), names());
		assertEquals(List.of("1.00T", "1.50T"), List.of(line(2).get(2), line(3).get(2)));
		click(R.id._b__modifierDone);
		assertTrue(screen().contains("Burgers"));
		assertTrue(!screen().contains("Toppings"));
		// The modifier lines sit under the Cheeseburger: 8.50 + 1.00 + 1.50 = 11.00, with 0.84
		// tax.
		assertTotals("11.00", "0.84", "11.84");

		// without adjective details (their download failed) the panel opens with none
		new SessionManager(main).addModifierAdjectives(null);
		tap("Cheeseburger");
		assertTrue(screen().contains("Cooking") && !screen().contains("Extra"));
	}

	@Test
	public void specialInstructionOnALine() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		// The new line is already selected, so this tap clears it and the note button refuses.
		lines().getChildAt(0).performClick();
		click(R.id._rl__noteItem);
		assertTrue(dialogTexts().contains("No Selected Items"));
		lines().getChildAt(0).performClick();
		click(R.id._rl__noteItem);
		Intent started = Robo.nextStarted(main);
		Activity note = Robo.startNext(started);
		assertTrue(Robo.texts(note.getWindow().getDecorView()).contains("Veggie Burger"));
		note.findViewById(R.id._b__validate).performClick();
		Robo.idle();
		assertTrue(dialogTexts().contains("No Instruction Specified."));
		assertTrue(!note.isFinishing());
		((TextView) note.findViewById(R.id._et__note)).setText("no onions, extra pickles");
		note.findViewById(R.id._b__validate).performClick();
		// The filled note's result goes back to MainActivity, which adds it as a line under the
		// item; its comma shows as "...".
		result(started, note);
		assertEquals(List.of("Veggie Burger", "** no onions... extra pickles"), names());
		assertTotals("7.50", "0.60", "8.10");
	}

	@Test
	public void settlingSendsTheOrderToTheKitchenAndTheServiceUploadsIt() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		click(R.id._b__cash);
		// The cash screen shows 00.00 alongside 10.26, which is 9.50 + 0.76.
		assertTrue(screen().containsAll(List.of("00.00", "10.26", "OK")));
		// One save_ordered_menus row holds both lines as bracketed lists, in line order.
		Map<String, String> sent = local("SELECT * FROM save_ordered_menus").get(0);
		assertEquals("1", sent.get("order_id"));
		assertEquals("1", sent.get("order_check_id"));
		assertEquals("[Veggie Burger, Cola]", sent.get("submenu_name"));
		assertEquals("[7.50, 2.00]", sent.get("submenu_price"));
		// PRINTED gains text once the kitchen ticket prints, which completes after the click
		// returns, hence the wait.
		Robo.waitFor("the kitchen ticket", () -> PRINTED.length() > 0);

		// the lines are sent now
		press(0, R.id._img__addQty);
		assertTrue(dialogTexts().contains("You cannot modifiy the quantity of already sent items"));
		assertEquals("1", line(0).get(0));
		click(R.id._rl__noteItem);
		assertTrue(dialogTexts().contains("You cannot add a note to already sent items"));
		assertEquals(null, Robo.nextStarted(main));

		// upload runs until the server holds both lines; each line then points at an order row
		// that exists there.
		upload(() -> StubServers.query("SELECT * FROM ordered_menus").size() == 2);
		List<Map<String, Object>> lines = StubServers.query("SELECT name, price, quantity, order_id FROM ordered_menus ORDER BY line_index");
		assertEquals("Veggie Burger", lines.get(0).get("name"));
		assertEquals("2.00", lines.get(1).get("price"));
		assertEquals(1, StubServers.query("SELECT * FROM orders WHERE id=?", lines.get(0).get("order_id")).size());
	}

	@Test
	public void aSecondSendInFastServiceIsStoredAndUploaded() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		click(R.id._b__cash);
		click(R.id._rl__clearAll); // back to the menus
		tap("Drinks");
		tap("Hot Drinks");
		tap("Tea");
		click(R.id._b__cash);
		// The second send is kept in the same first row, which now lists Veggie Burger and Tea.
		assertEquals("[Veggie Burger, Tea]", local("SELECT submenu_name FROM save_ordered_menus").get(0).get("submenu_name"));
		upload(() -> StubServers.query("SELECT * FROM ordered_menus").size() == 2);
		assertEquals("[{name=Veggie Burger}, {name=Tea}]", StubServers.query("SELECT name FROM ordered_menus ORDER BY line_index").toString());
	}

	@Test
	public void voidingSentLinesNeedsAManagerAndAReason() throws Exception {
		main = Robo.sessionOpen();
		// Employee code 1 is clocked in first, then used to open the order.
		main.findViewById(R.id._b__employeeOptions).performClick();
		Activity options = Robo.startNext(Robo.nextStarted(main));
		options.findViewById(R.id._b__clockinButton).performClick();
		Activity clockIn = Robo.startNext(Robo.nextStarted(options));
		Robo.enterCode(clockIn, "1");
		clickInDialog("OK");
		fastOrder(main, "1");
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		click(R.id._b__cash);
		// _b__cncl is pressed after the cash send, and the delete below then asks for an override
		// code.
		click(R.id._b__cncl);

		click(R.id._rl__deleteItem);
		Intent override = Robo.nextStarted(main);
		Activity code = Robo.startNext(override);
		// Code 1 is refused as not a manager's; the second try, with code 2, is accepted and shows
		// the void reasons.
		Robo.enterCode(code, "1");
		result(override, code);
		assertTrue(dialogTexts().contains("Only managers are allowed to perform this task."));
		click(R.id._rl__deleteItem);
		override = Robo.nextStarted(main);
		code = Robo.startNext(override);
		Robo.enterCode(code, "2");
		result(override, code);
		List<String> reasons = dialogTexts();
		assertTrue(reasons.toString(), reasons.containsAll(List.of("Customer changed mind", "Wrong item")));
		// Customer left appears only among the reasons for cancelling a whole order, as the last
		// test shows.
		assertTrue(!reasons.contains("Customer left"));
		// The printed length is taken before the void so that the wait below sees a new ticket,
		// not the kitchen one.
		long printed = PRINTED.length();
		clickInDialog("Wrong item");

		assertEquals(List.of("Veggie Burger"), names());
		// Voiding Cola brings the totals back to Veggie Burger alone: 7.50, 0.60, 8.10.
		assertTotals("7.50", "0.60", "8.10");
		Map<String, String> voided = local("SELECT * FROM save_cancelled_order").get(0);
		// The row records a line void (isVoidItem 1) for reason 2 on order 1, with is_empty_order
		// -1.
		assertEquals(List.of("1", "2", "1", "-1"), List.of(voided.get("isVoidItem"), voided.get("reason_id"), voided.get("order_id"), voided.get("is_empty_order")));
		Robo.waitFor("the void ticket", () -> PRINTED.length() > printed);
	}

	@Test
	public void referencesAndRevenueAreAskedAtSettleWhenTheSettingsSaySo() throws Exception {
		// All three settle prompts are switched on in the stub server's settings before the order
		// is opened.
		StubServers.query("UPDATE settings SET promptFsOrderReferenceOnSettle=TRUE, promptFsCustomerReference=TRUE, promptFsRevenueListOnSettle=TRUE");
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		click(R.id._b__credit);
		Intent prompt = Robo.nextStarted(main);
		assertEquals(Customer.class.getName(), prompt.getComponent().getClassName());
		Activity customers = Robo.startNext(prompt);
		click(customers, "Bob");
		result(prompt, customers);
		// The customer prompt comes first; once Bob is picked, credit carries on and a
		// customer_reference row links order 1 to reference 2.
		assertEquals("credit goes on with the due amount", "8.10", text(R.id._et__amount2));
		assertEquals(List.of("1", "2"), List.of(local("SELECT * FROM customer_reference").get(0).get("order_id"), local("SELECT * FROM customer_reference").get(0).get("reference")));

		View form = dialog();
		((EditText) form.findViewById(R.id.orderReference)).setText("Table 5");
		clickInDialog("OK");
		// The order reference dialog is followed by the revenue dialog, where Take out is chosen.
		form = dialog();
		click(form, "Take out");
		form.findViewById(R.id._b__revenue_ok).performClick();
		Robo.idle();
		assertEquals("Table 5", local("SELECT * FROM order_reference").get(0).get("reference"));
		assertEquals(List.of("1", "2"), List.of(local("SELECT * FROM revenues").get(0).get("order_id"), local("SELECT * FROM revenues").get(0).get("revenue")));
		assertEquals(1, local("SELECT * FROM save_ordered_menus").size());

		// Uploading waits until one server order carries all three values.
		upload(() -> StubServers.query("SELECT * FROM orders WHERE reference IS NOT NULL AND customer_reference IS NOT NULL AND revenue_id IS NOT NULL").size() == 1);
		Map<String, Object> order = StubServers.query("SELECT * FROM orders").get(0);
		// revenue_id comes back as a number, while the two references are strings.
		assertEquals(List.of("Table 5", "2", 2), List.of(order.get("reference"), order.get("customer_reference"), order.get("revenue_id")));
	}

	@Test
	public void cancellingAnOrderByTheExitIconOrTheBackKey() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		main.getActionBar().getCustomView().findViewById(R.id._img__exit).performClick();
		Robo.idle();
		assertTrue(dialogTexts().contains("Are you sure you want to leave ordering page and cancel the order?"));
		clickInDialog("YES");
		List<String> reasons = dialogTexts();
		assertTrue(reasons.toString(), reasons.containsAll(List.of("Customer left", "Duplicate order")));
		// A whole-order cancel lists its own reasons, Customer left among them.
		clickInDialog("Customer left");
		Map<String, String> cancelled = local("SELECT * FROM save_cancelled_order").get(0);
		// The row records an order cancel (isVoidItem 0) with reason 3, note Void Order and order
		// 1. Its is_empty_order is 0 for an order that had a line.
		assertEquals(List.of("0", "3", "Void Order", "1", "0"), List.of(cancelled.get("isVoidItem"), cancelled.get("reason_id"), cancelled.get("fault_note"), cancelled.get("order_id"), cancelled.get("is_empty_order")));
		assertTrue(main.isFinishing());
		Intent home = Robo.nextStarted(main);
		// Cancelling finishes MainActivity and starts it again with positionToDisplay 9.
		assertEquals("9", home.getStringExtra("positionToDisplay"));

		main = Robo.startNext(home);
		fastOrder(main, "2");
		assertEquals("2", text(R.id._tv__checkNum));
		// A back press is a down then an up event; both are sent so the activity handles it as one
		// press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Robo.idle();
		int asked = 0;
		// Only showing dialogs that carry the question are counted, so one press must raise
		// exactly one.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && Robo.texts(d.getWindow().getDecorView()).contains("Are you sure you want to leave ordering page and cancel the order?")) asked++;
		assertEquals("one question per back press", 1, asked);
		clickInDialog("YES");
		clickInDialog("Duplicate order");
		cancelled = local("SELECT * FROM save_cancelled_order").get(1);
		// This order had no lines and its is_empty_order is 1; Duplicate order is recorded as
		// reason 4 on order 2.
		assertEquals(List.of("4", "2", "1"), List.of(cancelled.get("reason_id"), cancelled.get("order_id"), cancelled.get("is_empty_order")));
		assertEquals("9", Robo.nextStarted(main).getStringExtra("positionToDisplay"));
	}
}
