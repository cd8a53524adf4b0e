/*
 * Runs the settle screen through cash payments using the SettleFlow helpers: key amounts on the
 * keypad, take each payment with OK, then check the screen's texts, the local save_* tables and,
 * after transactionService, the server tables through StubServers. orderScreen(true) opens the
 * order with a cash tray session; with false, cash is refused until a tray is initialized.
 * Server-side checks use Robo.waitFor because the upload completes after transactionService
 * returns.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Gateway;
import stubs.server.StubServers;

/** Settling by cash: the amount keypad, partial and full payments, gratuity and surcharge, and the checks before a payment. */
@RunWith(AppTestRunner.class)
public class CashPaymentTest extends SettleFlow {

	@Test
	public void cashPaymentsSettleTheOrderAndAreUploaded() throws Exception {
		orderScreen(true);
		tap("Cash");
		// Cash starts from 00.00 while the due button shows the full 10.26.
		assertEquals("00.00", text(R.id._et__amount2));
		assertEquals("10.26", text(R.id._b__dueAmount));
		// fractions of the due amount, then of the input
		keys(R.id._b__oneHalf);
		assertEquals("5.13", text(R.id._et__amount2));
		keys(R.id._b__oneFourth);
		// A quarter of the current input: 5.13 / 4 = 1.2825, shown as 1.28.
		assertEquals("1.28", text(R.id._et__amount2));
		keys(R.id._b__clr, R.id._b__07, R.id._ll__dataTable, R.id._b__dot, R.id._b__05, R.id._b__dot);
		// The second dot adds nothing, so the input keeps a single decimal point.
		assertEquals("700.5", text(R.id._et__amount2));
		keys(R.id._b__20);
		assertEquals("20.00", text(R.id._et__amount2));
		keys(R.id._b__bs);
		// A bill key replaces the input with 20.00, and backspace drops one character.
		assertEquals("20.0", text(R.id._et__amount2));

		// a partial payment: the log and the balance; the first payment of the order is stored
		keys(R.id._b__clr, R.id._b__05, R.id._b__ok);
		assertEquals("5.00", text(R.id._tv__totalReceivedValue));
		assertEquals("5.26", text(R.id._tv__totalBalanceValue));
		assertTrue(shows("5.26"));
		List<String> payments = local("SELECT payment_type, charged_amount, paid_amount, cashTraySessionID FROM save_check_payment");
		// The row records the due at the time (10.26), the amount paid (5) and tray session 1.
		assertEquals(Arrays.asList("Cash|10.26|5|1"), payments);

		// the balance, paid with 10: settled, the change shown
		tap("Cash");
		assertEquals("5.26", text(R.id._b__dueAmount));
		keys(R.id._b__10, R.id._b__ok);
		List<String> summary = dialogWith("Payment Summary");
		assertNotNull(summary);
		// 5.00 + 10.00 gives 15.00 received against 10.26, so the change is 4.74.
		assertTrue(summary.toString(), summary.containsAll(Arrays.asList("10.26", "15.00", "4.74")));
		List<String> settled = local("SELECT check_payment_id, order_id FROM save_settled_order");
		assertEquals(1, settled.size());
		assertNotNull(dialogWith("Receipt Options"));
		Robo.clickInDialog("Cancel");
		clickInShownDialog("New Order");
		Intent next = Robo.nextStarted(main);
		assertEquals("7", next.getStringExtra("positionToDisplay"));

		// the transaction service (started every five minutes) uploads the payments and closes the check
		transactionService();
		// The first column of the settled row is the check id that the server rows are keyed by.
		String check = settled.get(0).split("\\|")[0];
		Robo.waitFor("the upload", () -> !StubServers.query("SELECT * FROM check_payments WHERE order_check_id=? AND payment_type='Cash'", Integer.valueOf(check)).isEmpty()
				&& Integer.valueOf(1).equals(StubServers.query("SELECT is_settled FROM order_checks WHERE id=?", Integer.valueOf(check)).get(0).get("is_settled")));
	}

	@Test
	public void eachPaymentOfACheckIsItsOwnRecord() throws Exception {
		Gateway.approve(true);
		orderScreen(true);
		payByCredit(R.id._b__04);
		tap("Cash");
		keys(R.id._b__03, R.id._b__ok);
		tap("Cash");
		keys(R.id._b__10, R.id._b__ok);
		// 4 + 3 + 10 = 17 against 10.26 leaves 6.74 in change.
		assertTrue(dialogWith("Payment Summary").contains("6.74"));
		assertEquals(Arrays.asList("Credit|4", "Cash|3", "Cash|10"), local("SELECT payment_type, paid_amount FROM save_check_payment ORDER BY id"));
		Robo.clickInDialog("Cancel");
		transactionService();
		Robo.waitFor("the payments on the server", () -> StubServers.query("SELECT * FROM check_payments").size() == 3);
	}

	@Test
	public void voidingACashPaymentVoidsThatPaymentOnTheServer() throws Exception {
		orderScreen(true);
		tap("Cash");
		keys(R.id._b__05, R.id._b__ok);
		tap("Cash");
		keys(R.id._b__03, R.id._b__ok);
		List<String> ids = local("SELECT id FROM save_check_payment ORDER BY id");
		// voidPayment(1) voids the second, 3.00 payment; cash voids report 108, where card voids
		// report 107.
		assertEquals(108, voidPayment(1));
		assertEquals("5.00", text(R.id._tv__totalReceivedValue));
		assertEquals(ids.subList(1, 2), local("SELECT check_payment_id FROM save_voided_payment"));
		transactionService();
		Robo.waitFor("the void on the server", () -> StubServers.query("SELECT id FROM check_payments WHERE is_voided=1").toString().equals("[{id=" + ids.get(1) + "}]"));
		// Only the voided payment is flagged, and both payments remain on the server.
		assertEquals(2, StubServers.query("SELECT id FROM check_payments").size());
	}

	@Test
	public void zeroAmountAndNoCashTrayAreRefused() throws Exception {
		orderScreen(false);
		tap("Cash");
		keys(R.id._b__ok);
		// A zero amount is refused by a toast before the cash tray is checked.
		assertEquals("Amount is zero!", ShadowToast.getTextOfLatestToast());
		keys(R.id._b__05, R.id._b__ok);
		assertTrue(Robo.dialogTexts().contains("No cash tray session found. Initialize your cash tray first."));
		Robo.clickInDialog("Initialize");
		Intent ask = Robo.nextStarted(main);
		assertEquals("bradevex.restaurant.pos_cloud.activity.AskAccessCode", ask.getComponent().getClassName());
		// Without a tray, Initialize asks for an access code of type 5, and no payment is stored.
		assertEquals(5, ask.getIntExtra("type", 0));
		assertTrue(local("SELECT * FROM save_check_payment").isEmpty());
	}

	@Test
	public void gratuityAndSurchargeChangeTheDueUntilAPaymentExists() throws Exception {
		orderScreen(true);
		tap("Cash");
		keys(R.id._b__oneFifth);
		Robo.clickInDialog("2");
		Robo.clickInDialog("Add\nTip");
		assertEquals("GRA\n2.00", text(R.id._b__oneFifth));
		// Choosing 2 and Add Tip adds a 2.00 gratuity, raising the due from 10.26 to 12.26.
		assertEquals("12.26", text(R.id._b__dueAmount));
		keys(R.id._b__oneSixth);
		Robo.clickInDialog("Service Charge (10%)");
		Robo.clickInDialog("OK");
		assertEquals("SUR\n1.03", text(R.id._b__oneSixth));
		// 10% of 10.26 is 1.026, shown as 1.03, so the due becomes 13.29.
		assertEquals("13.29", text(R.id._b__dueAmount));

		keys(R.id._b__05, R.id._b__ok);
		// 13.29 - 5.00 leaves 8.29.
		assertEquals("8.29", text(R.id._tv__totalBalanceValue));
		assertEquals(Arrays.asList("2|1-0"), local("SELECT gratuity, surchargeChecked FROM save_check_payment"));
		tap("Cash");
		keys(R.id._b__oneFifth);
		// Once a payment exists, both gratuity and surcharge are locked.
		assertTrue(Robo.dialogTexts().contains("Remove payment first."));
		Robo.clickInDialog("Okay");
		tap("Cash");
		keys(R.id._b__oneSixth);
		assertTrue(Robo.dialogTexts().contains("Remove payment first."));
		Robo.clickInDialog("Okay");

		// the due button pays the balance at once
		tap("Cash");
		assertEquals("8.29", text(R.id._b__dueAmount));
		// The due button pays the 8.29 balance and settles the order without OK.
		keys(R.id._b__dueAmount);
		assertFalse(local("SELECT * FROM save_settled_order").isEmpty());
	}
}
