/*
 * Runs the settle screen through card and gift card payments using the SettleFlow helpers: open an
 * order, tap a payment type, key an amount, then answer the card activity that was started for a
 * result by calling charge and returnResult. Outcomes are checked in three places: on-screen
 * texts, local tables (each row returned by local as '|'-joined columns) and the gateway and
 * server tables read through StubServers.query. Gateway.approve decides whether later gateway
 * requests are approved, so it is called before the charge it should affect. The offline cases
 * clear the active network on the connectivity shadow and restore it before transactionService
 * replays the stored work.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.server.Gateway;
import stubs.server.StubServers;

/** Settling by credit and gift card through the card gateway's stand-in, gift card options, and voiding card payments. */
@RunWith(AppTestRunner.class)
public class CardPaymentTest extends SettleFlow {

	@Test
	public void creditCardIsDeclinedThenApprovedAndSettles() throws Exception {
		orderScreen(false);
		session.addShowChangeWindow(false);
		tap("Credit");
		// Unlike Cash, Credit fills in the whole due amount, 10.26.
		assertEquals("10.26", text(R.id._et__amount2));
		keys(R.id._b__ok);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(102, request.requestCode);
		// No Gateway.approve has run yet, so this charge is declined; the decline dialog is
		// dismissed and the card screen cancelled before its result is returned.
		Activity card = charge(request.intent, "4111111111111111", null);
		assertTrue(Robo.dialogTexts().contains("Transaction declined"));
		Robo.clickInDialog("OK");
		card.findViewById(R.id._b__cancelCard).performClick();
		returnResult(request, card);
		// A declined charge leaves the amount in place and stores no payment row.
		assertEquals("10.26", text(R.id._et__amount2));
		assertTrue(local("SELECT * FROM save_check_payment").isEmpty());

		Gateway.approve(true);
		keys(R.id._b__ok);
		request = shadowOf(main).getNextStartedActivityForResult();
		returnResult(request, charge(request.intent, "4111111111111111", null));
		// The stored card number keeps only its last four digits, 1111.
		assertEquals(Arrays.asList("Credit|10.26|10.26|VISA|XXXX1111"),
				local("SELECT payment_type, charged_amount, paid_amount, card_company, card_number FROM save_check_payment"));
		List<String> settled = local("SELECT check_payment_id FROM save_settled_order");
		assertEquals(1, settled.size());
		Map<String, Object> sale = StubServers.query("SELECT * FROM gateway_requests WHERE approved").get(0);
		assertEquals("SALE", sale.get("charge_type"));
		// The approved SALE carries the local check_payment_id as its invoice number, which ties
		// the gateway record to the settled order.
		assertEquals(settled.get(0), sale.get("invoice_number"));
		assertEquals("10.26", sale.get("charge_total"));
		assertNotNull(dialogWith("Order is successfully settled, Create Order Again?"));
		clickInShownDialog("Yes");
		assertEquals("7", Robo.nextStarted(main).getStringExtra("positionToDisplay"));
	}

	@Test
	public void customerReferenceContinuesWithTheChosenPaymentType() throws Exception {
		orderScreen(false);
		// With customer reference prompting on, Credit first opens the customer picker (request
		// 202); cancelling the picker still continues to the credit keypad.
		session.addPromptFsCustomerReference(true);
		tap("Credit");
		IntentForResult customer = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(202, customer.requestCode);
		Activity pick = Robo.startNext(customer.intent);
		pick.findViewById(R.id.cancel_btn_customer).performClick();
		returnResult(customer, pick);
		assertEquals("10.26", text(R.id._et__amount2));
		keys(R.id._b__ok);
		assertEquals(102, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void giftCardRedeemPaysFromTheCard() throws Exception {
		// Seeds the server with a gift card holding 50.0.
		StubServers.query("INSERT INTO gift_cards VALUES (1, '6000111122223333', 50.0)");
		Gateway.approve(true);
		orderScreen(false);
		tap("Gift");
		assertEquals("10.26", text(R.id._et__amount2));
		keys(R.id._b__oneFifth);
		// One fifth of 10.26 is 2.052, shown as 2.05.
		assertEquals("2.05", text(R.id._et__amount2));
		keys(R.id._b__ok);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// A gift card payment asks the card screen for REDEEM rather than SALE.
		assertEquals("REDEEM", request.intent.getStringExtra("charge_type"));
		returnResult(request, charge(request.intent, "6000111122223333", null));
		assertEquals("2.05", text(R.id._tv__totalReceivedValue));
		assertEquals("8.21", text(R.id._tv__totalBalanceValue));
		assertEquals(Arrays.asList("Gift|XXXX3333|2.05"), local("SELECT payment_type, giftcard_id, paid_amount FROM save_check_payment"));
		// 10.26 - 2.05 leaves a due of 8.21, and the card drops from 50 to 47.95.
		assertEquals(47.95, (Double) StubServers.query("SELECT balance FROM gift_cards WHERE card_number='6000111122223333'").get(0).get("balance"), 0.001);

		// voiding it hands the cancel to the gift card screen alone
		voidPayment(0);
		assertEquals("CANCEL", Robo.nextStarted(main).getStringExtra("charge_type"));
		// The single gateway request is still the REDEEM, so the void sends nothing to the gateway
		// from this screen.
		assertEquals(1, StubServers.query("SELECT * FROM gateway_requests").size());
	}

	@Test
	public void giftCardOptionsFromTheDrawer() throws Exception {
		Gateway.approve(true);
		// Gift card options live in the drawer, so only a session is opened here; no order is
		// needed.
		main = Robo.sessionOpen();
		assertTrue(giftCardOption(R.id._b__issue, "25.00").contains("available_balance: 25.00"));
		// The same card is used every time, so balances add up: issued at 25, then reloaded by 10
		// to 35, which the inquiry repeats.
		assertTrue(giftCardOption(R.id._b__reload, "10.00").contains("available_balance: 35.00"));
		assertTrue(giftCardOption(R.id._b__balanceInquiry, null).contains("available_balance: 35.00"));

		// offline, a reload waits in gc_rdm_trans until the transaction service replays it
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		assertTrue(giftCardOption(R.id._b__reload, "5.00").contains("No internet connection: the transaction is saved and will be sent later."));
		assertEquals(Arrays.asList("RELOAD|5.00"), local("SELECT charge_type, charge_total FROM gc_rdm_trans"));
		shadowOf(network).setActiveNetworkInfo(online);
		transactionService();
		// The replayed 5.00 reload takes the balance from 35 to 40; the check polls because the
		// replay completes after transactionService returns.
		Robo.waitFor("the replay", () -> Double.valueOf(40.0).equals(StubServers.query("SELECT balance FROM gift_cards").get(0).get("balance")));
	}

	@Test
	public void voidingCardPaymentsAsManager() throws Exception {
		Gateway.approve(true);
		orderScreen(false);
		payByCredit(R.id._b__04);
		payByCredit(R.id._b__03);
		// 4.00 plus 3.00 received.
		assertEquals("7.00", text(R.id._tv__totalReceivedValue));
		List<String> payments = local("SELECT id, unique_code FROM save_check_payment ORDER BY id");

		// void the first: the manager's code, VOID at the gateway, the log and totals without it
		assertEquals(107, voidPayment(0));
		assertEquals("3.00", text(R.id._tv__totalReceivedValue));
		// 10.26 - 3.00 leaves a balance of 7.26.
		assertEquals("7.26", text(R.id._tv__totalBalanceValue));
		assertEquals(Arrays.asList(payments.get(0).split("\\|")[0]), local("SELECT check_payment_id FROM save_voided_payment"));
		assertEquals(payments.get(0).split("\\|")[1],
				StubServers.query("SELECT order_id FROM gateway_requests WHERE charge_type='VOID'").get(0).get("order_id"));

		// offline the void is stored for replay
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// After the first void the remaining payment, payments.get(1), sits at index 0.
		assertEquals(107, voidPayment(0));
		assertEquals(Arrays.asList("VOID|" + payments.get(1).split("\\|")[1]), local("SELECT charge_type, order_id FROM save_void_transactions"));

		// a replay the gateway declines is sent again next time
		shadowOf(network).setActiveNetworkInfo(online);
		Gateway.approve(false);
		transactionService();
		// A declined replay still adds a VOID request at the gateway, making two, and stays in the
		// queue for the next run.
		Robo.waitFor("the declined replay", () -> StubServers.query("SELECT * FROM gateway_requests WHERE charge_type='VOID'").size() == 2);
		Gateway.approve(true);
		transactionService();
		Robo.waitFor("the replay sent again", () -> local("SELECT is_saved_online FROM save_void_transactions").equals(Arrays.asList("1")));
		// The third VOID request is the one that succeeds, and that row is then marked
		// is_saved_online = 1.
		assertEquals(3, StubServers.query("SELECT * FROM gateway_requests WHERE charge_type='VOID'").size());
	}

	/** Drawer: Customer, Gift Card Options, then this option with a typed card (and amount); the texts of the answer. */
	private String giftCardOption(int option, String amount) throws Exception {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		// Clicking a group header toggles it, so group 2 is only clicked while collapsed; the item
		// clicked at flat position 3 is the option this helper's comment names.
		if (!drawer.isGroupExpanded(2)) drawer.performItemClick(null, 2, 2);
		drawer.performItemClick(null, 3, 0);
		Activity popup = Robo.startNext(Robo.nextStarted(main));
		popup.findViewById(option).performClick();
		// amount is null for the balance inquiry, which takes no amount.
		charge(Robo.nextStarted(popup), "6000999988887777", amount);
		// The dialog texts are collected before OK dismisses the dialog.
		String answer = String.join("\n", Robo.dialogTexts());
		Robo.clickInDialog("OK");
		return answer;
	}
}
