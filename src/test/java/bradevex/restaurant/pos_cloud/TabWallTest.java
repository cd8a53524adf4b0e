/*
 * Drives tab service from the home screen through the tab wall to the order screen and back. It
 * checks the wall's rows, the app's local tables, and what the stub servers receive after upload.
 * newTab and reopen reach the order screen through code, which enters the access code on the wall
 * and sets main to the order screen that opens. saveToWall sets wall to the newly started wall, so
 * the two fields hold the screens the next step clicks and the helpers must run in this order.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import bradevex.restaurant.pos_cloud.activity.TabWallActivity;
import stubs.server.Gateway;
import stubs.server.StubServers;

/** Tab service: new tabs from the tab wall, saving them to the wall and reopening them. */
@RunWith(AppTestRunner.class)
public class TabWallTest extends OrderScreens {

	/**
	 * The current tab wall screen; newTab, saveToWall and reopen read it, and newTab and
	 * saveToWall replace it with each newly started wall.
	 */
	Activity wall;

	@Test
	public void aTabSavedToTheWallIsListedAndReopensWithItsLinesAndDiscounts() throws Exception {
		newTab();
		assertTrue(screen().contains("Tab Wall"));
		Map<String, String> tab = local("SELECT * FROM temp_tab_orders").get(0);
		// The new tab's row points through order_id to the order the screen has just created.
		assertEquals(local("SELECT soid FROM simplified_orders").get(0).get("soid"), tab.get("order_id"));
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		only(0);
		lines().getChildAt(0).findViewById(R.id._tv__discount).performClick();
		Robo.idle();
		// Applies a 20% item discount to the first line only, before the tab is saved.
		clickInDialog("20% Off Item - 20.0% off");
		clickInDialog("Apply");
		saveToWall();
		// The wall row shows the customer as last name, first name, then one line per item, then
		// the discounted total; only the first tab slot is shown.
		assertEquals(List.of("Lee, Ann", "Veggie Burger x 1\nCola x 1", "8.76"), Robo.texts(wall.findViewById(R.id.tab1)));
		assertTrue(!wall.findViewById(R.id.tab2).isShown());

		reopen("Lee, Ann");
		assertEquals(List.of("Veggie Burger", "Cola"), names());
		assertEquals(List.of("-1.50", "6.00"), List.of(line(0).get(4), line(0).get(6)));
		assertTotals("8.00", "0.76", "8.76");
		only(0);
		lines().getChildAt(0).findViewById(R.id._tv__discount).performClick();
		Robo.idle();
		// The discount dialog shows the saved discount as chosen; Cancel closes the dialog without
		// changing anything.
		assertTrue("the tab's discount is still chosen", Robo.find(dialog(), "20% Off Item - 20.0% off").isSelected());
		clickInDialog("Cancel");
		// After _rl__clearAll the wall still lists the burger and the cola, with the tea added.
		click(R.id._rl__clearAll);
		tap("Drinks");
		tap("Hot Drinks");
		tap("Tea");

		saveToWall();
		// Saving the reopened tab again still leaves one save_ordered_menus row, whose id column
		// holds one id per line: here, three zeros.
		assertEquals(1, local("SELECT * FROM save_ordered_menus").size());
		assertEquals("the lines' ordered-menu ids", "[0, 0, 0]", local("SELECT id FROM save_ordered_menus").get(0).get("id"));
		assertEquals(List.of("Lee, Ann", "Veggie Burger x 1\nCola x 1\nTea x 1"), Robo.texts(wall.findViewById(R.id.tab1)).subList(0, 2));
	}

	@Test
	public void aTabPaidInPartReopensWithItsPayment() throws Exception {
		newTab();
		tap("Burgers");
		tap("Veggie Burger");
		click(R.id._b__credit);
		// The credit amount starts at the tab's whole total, 8.10, and is lowered to 5.00 for a
		// partial payment.
		assertEquals("8.10", text(R.id._et__amount2));
		((EditText) main.findViewById(R.id._et__amount2)).setText("5.00");
		click(R.id._b__ok);
		Intent started = Robo.nextStarted(main);
		Activity card = Robo.startNext(started);
		Gateway.approve(true);
		((EditText) card.findViewById(R.id._et__cardNumber)).setText("4111111111111111");
		((EditText) card.findViewById(R.id._et__cardExpiry)).setText("1230");
		card.findViewById(R.id._b__charge).performClick();
		Robo.waitFor("the card payment", () -> card.isFinishing());
		result(started, card);
		assertEquals("5.00", text(R.id._tv__totalReceivedValue));
		saveToWall();
		// The paid share is 5.00 of 8.10, about 61.7%, shown rounded as 62%.
		assertEquals(List.of("Lee, Ann", "Veggie Burger x 1", "8.1(62%paid)"), Robo.texts(wall.findViewById(R.id.tab1)));

		reopen("Lee, Ann");
		assertEquals(List.of("Veggie Burger"), names());
		// The reopened tab shows the 5.00 received and the 3.10 still owed, which is 8.10 minus
		// 5.00.
		assertTrue(screen().toString(), screen().containsAll(List.of("5.00", "3.10")));

		// leaving it by the exit icon is refused, and the tab stays on the wall
		main.getActionBar().getCustomView().findViewById(R.id._img__exit).performClick();
		Robo.idle();
		clickInDialog("YES");
		assertTrue(dialogTexts().contains("Remove payment first."));
		// Leaving with a payment on the tab is refused, and temp_tab_orders still holds the tab.
		assertEquals(1, local("SELECT * FROM temp_tab_orders").size());
	}

	@Test
	public void aTabReopenedAddedToAndPaidLeavesTheWallAndIsUploaded() throws Exception {
		newTab();
		tap("Burgers");
		tap("Veggie Burger");
		saveToWall();
		reopen("Lee, Ann");
		tap("Drinks");
		tap("Cola");
		// Raises the second line, the cola, to quantity 2, which the upload check expects.
		press(1, R.id._img__addQty);
		pay("New Order");
		assertEquals("7", Robo.nextStarted(main).getStringExtra("positionToDisplay"));
		// Paying the tab in full removes it from temp_tab_orders.
		assertEquals("the wall is empty", 0, local("SELECT * FROM temp_tab_orders").size());
		uploaded();
	}

	@Test
	public void aNewTabsSecondSendIsStoredAndUploaded() throws Exception {
		newTab();
		tap("Burgers");
		tap("Veggie Burger");
		click(R.id._b__cash);
		// Cash followed by cancel returns to the order screen after the first send; the second
		// Cash press sends again once the cola has been added.
		click(R.id._b__cncl);
		tap("Drinks");
		tap("Cola");
		press(1, R.id._img__addQty);
		click(R.id._b__cash);
		// Both sends end up in a single save_ordered_menus row that lists both item names.
		assertEquals("[Veggie Burger, Cola]", local("SELECT submenu_name FROM save_ordered_menus").get(0).get("submenu_name"));
		pay("Home");
		// Choosing Home after payment starts the next screen with positionToDisplay 9, where New
		// Order gave 7.
		assertEquals("9", Robo.nextStarted(main).getStringExtra("positionToDisplay"));
		uploaded();
	}

	/** Cash, 20 on the keypad, OK, no receipt, then this button on the Payment Summary. */
	void pay(String button) {
		click(R.id._b__cash);
		click(R.id._b__20);
		click(R.id._b__ok);
		// Cancel declines the receipt, which brings up the Payment Summary.
		clickInDialog("Cancel");
		clickInDialog(button);
	}

	/** The upload sends the tab's lines, its cash payment and the settled check. */
	void uploaded() throws Exception {
		// Runs the upload until the stub servers hold a settled check, then checks the lines in
		// line order and the single cash payment.
		upload(() -> !StubServers.query("SELECT * FROM order_checks WHERE is_settled=1").isEmpty());
		assertEquals("[{name=Veggie Burger, quantity=1}, {name=Cola, quantity=2}]", StubServers.query("SELECT name, quantity FROM ordered_menus ORDER BY line_index").toString());
		assertEquals("[{payment_type=Cash}]", StubServers.query("SELECT payment_type FROM check_payments").toString());
	}

	/** Home screen with a cash tray, Tab Service, the wall's New, the access code, then the customer prompt (Ann Lee). */
	void newTab() throws Exception {
		Activity home = Robo.sessionOpen();
		Robo.cashTray(home);
		home.findViewById(R.id._b__tabService).performClick();
		wall = Robo.startNext(Robo.nextStarted(home));
		// The wall starts empty, so the tab found later is the one this test created.
		assertEquals(0, ((ListView) wall.findViewById(R.id.frag_tabwall_list)).getCount());
		wall.findViewById(R.id.frag_tabwall_neworder).performClick();
		code();
		Intent prompt = Robo.nextStarted(main);
		Activity customers = Robo.startNext(prompt);
		click(customers, "Ann");
		result(prompt, customers);
	}

	/** The access code the wall asks for (request 102), then the order screen it opens. */
	void code() throws Exception {
		Intent ask = Robo.nextStarted(wall);
		Activity code = Robo.startNext(ask);
		Robo.enterCode(code, "2");
		shadowOf(wall).receiveResult(ask, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
		Robo.idle();
		Intent order = Robo.nextStarted(wall);
		// The wall opens the order screen with positionToDisplay 7, and main refers to that screen
		// from here on.
		assertEquals("7", order.getStringExtra("positionToDisplay"));
		main = Robo.startNext(order);
	}

	void saveToWall() throws Exception {
		click(R.id._b__tabwall);
		clickInDialog("Save Order");
		Intent next = Robo.nextStarted(main);
		assertEquals(TabWallActivity.class.getName(), next.getComponent().getClassName());
		wall = Robo.startNext(next);
	}

	void reopen(String customer) throws Exception {
		click(wall, customer);
		code();
		// Lets 600 ms of main-looper time pass, so any work the reopened order screen posts with a
		// delay runs before the test reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Robo.idle();
	}
}
