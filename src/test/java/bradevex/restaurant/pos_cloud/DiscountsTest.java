/*
 * Drives item and check discounts through the order screen's dialogs and keypad, then reads the
 * changed line cells, the totals, and the rows saved at settle or uploaded to the stub server.
 * Each test builds its order with fastOrder and category taps, then selects lines. It opens the
 * discount dialog from a line's discount label or the check discount button, and picks or types a
 * discount. Cash settles the order and writes the save_ordered_menus row that the checks inspect.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Item and check discounts on the order screen. */
@RunWith(AppTestRunner.class)
public class DiscountsTest extends OrderScreens {

	@Test
	public void itemDiscountsPresetOpenAndManual() throws Exception {
		fourLines();
		// Tapping the selected last line clears the selection, so the dialog refuses the discount.
		lines().getChildAt(3).performClick();
		discount(0);
		assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.startsWith("Please select item/s first before attempting to apply a discount.")));

		only(0);
		discount(0);
		assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("20% Off Item - 20.0% off", "Open % Item - Open percentage discount",
				"$1 Off Item - 1.0 off", "Open Amount Item - Open price discount", "Manual")));
		clickInDialog("20% Off Item - 20.0% off");
		clickInDialog("Apply");
		// 20% of Veggie Burger's 7.50 is -1.50, leaving a line total of 6.00.
		assertEquals(List.of("-1.50", "6.00"), List.of(line(0).get(4), line(0).get(6)));

		only(2);
		discount(2);
		clickInDialog("Open % Item - Open percentage discount");
		// Typing 1 then 0 enters 10 percent; on Coffee's 1.50 that is -0.15.
		keys("1", "0");
		clickInDialog("Add\nDscnt");
		clickInDialog("Apply");
		assertEquals("-0.15", line(2).get(4));

		// the manual discount: a zero amount is refused
		only(3);
		discount(3);
		clickInDialog("Manual");
		clickInDialog("Add\nDscnt");
		assertEquals("Amount is zero!", ShadowToast.getTextOfLatestToast());
		clickInDialog("Amount");
		// The keys ".", "2" and "5" enter .25 for Tea.
		keys(".", "2", "5");
		clickInDialog("Add\nDscnt");
		clickInDialog("Apply");
		assertEquals("-0.25", line(3).get(4));

		// a listed open discount takes the typed amount as an amount
		only(1);
		discount(1);
		clickInDialog("Open Amount Item - Open price discount");
		keys(".", "5");
		clickInDialog("Add\nDscnt");
		clickInDialog("Apply");
		// Cola's 2.00 less .50 leaves 1.50.
		assertEquals(List.of("-0.50", "1.50"), List.of(line(1).get(4), line(1).get(6)));

		// Subtotal 7.50 + 2.00 + 1.50 + 1.25 = 12.25, less 2.40 of discounts, is 9.85; with 0.88
		// tax the total is 10.73.
		assertTotals("9.85", "0.88", "10.73");

		click(R.id._b__cash);
		Map<String, String> sent = local("SELECT * FROM save_ordered_menus").get(0);
		// the pressed row's discount (8), not the list's first (5)
		assertTrue(sent.get("item_discount_id"), sent.get("item_discount_id").contains("8"));
		// Amounts are saved in line order, not in the order they were applied.
		assertEquals("[-1.50, -0.50, -0.15, -0.25]", sent.get("item_discount_amount"));
	}

	@Test
	public void deletingDiscountedLinesLeavesTheOtherLinesTheirDiscounts() throws Exception {
		fourLines();
		for (int line : new int[] {0, 2}) {
			only(line);
			discount(line);
			clickInDialog("20% Off Item - 20.0% off");
			clickInDialog("Apply");
		}
		// Coffee's discount cell is kept so it can be compared once Coffee has moved to the first
		// line.
		String coffee = line(2).get(4);

		// the first two lines go; applying again on Coffee keeps its own discount
		only(0);
		lines().getChildAt(1).performClick();
		click(R.id._rl__deleteItem);
		// Two deletions shift Coffee from the third line to the first.
		assertEquals("Coffee", line(0).get(2));
		only(0);
		discount(0);
		// Apply without picking a discount leaves the line's own value.
		clickInDialog("Apply");
		assertEquals(coffee, line(0).get(4));
	}

	@Test
	public void checkDiscountTakesThePressedOpenDiscountAndLocksTheOrder() throws Exception {
		fastOrder("2");
		click(R.id._b__checkDiscount);
		assertTrue(dialogTexts().contains("Check value is 0.00. Nothing to discount."));
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		click(R.id._b__checkDiscount);
		assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("10% Off Check - 10.0% off", "$5 Off Check - 5.0 off",
				"Open % Check - Open percentage discount", "Open Amount Check - Open price discount")));
		clickInDialog("Open Amount Check - Open price discount");
		keys("3");
		clickInDialog("Add\nDscnt");
		clickInDialog("Apply");
		assertEquals("-3.00", text(R.id._tv__discountValueTotalPanel));
		// Subtotal 7.50 + 2.00 = 9.50 and tax 0.76 stay as they were; the total 9.50 + 0.76 - 3.00
		// is 7.26.
		assertTotals("9.50", "0.76", "7.26");

		// With a check discount applied, each change is refused: adding a menu, raising a quantity
		// or deleting a line. The lines and totals stay as they were.
		tap("Hot Drinks");
		tap("Tea");
		assertTrue(dialogTexts().contains("Cannot modify orders. Remove Check Discount first!"));
		assertEquals(2, lines().getChildCount());
		press(0, R.id._img__addQty);
		assertTrue(dialogTexts().contains("Cannot modify orders. Remove Check Discount first!"));
		assertEquals("1", line(0).get(0));
		click(R.id._rl__deleteItem);
		assertTrue(dialogTexts().contains("Cannot modify orders. Remove Check Discount first!"));
		assertEquals(2, lines().getChildCount());
		assertTotals("9.50", "0.76", "7.26");
	}

	@Test
	public void anAppliedCheckDiscountIsSavedAndUploadedOnce() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		only(0);
		discount(0);
		clickInDialog("20% Off Item - 20.0% off");
		clickInDialog("Apply");
		click(R.id._b__checkDiscount);
		clickInDialog("$5 Off Check - 5.0 off");
		clickInDialog("Apply");
		assertEquals("-5.00", text(R.id._tv__discountValueTotalPanel));
		// The item discount lowers the subtotal to 9.50 - 1.50 = 8.00 while tax stays 0.76; the
		// total is 8.00 + 0.76 - 5.00 = 3.76.
		assertTotals("8.00", "0.76", "3.76");
		click(R.id._b__cash);
		Map<String, String> sent = local("SELECT check_discount_id, check_discount_amount FROM save_ordered_menus").get(0);
		assertEquals("{check_discount_id=[2], check_discount_amount=[-5.0]}", sent.toString());
		// upload waits until the check discount reaches the server; the next check shows it
		// arrived as exactly one row.
		upload(() -> !StubServers.query("SELECT * FROM check_discounts").isEmpty());
		assertEquals("[{discount_id=2, amount=-5.0}]", StubServers.query("SELECT discount_id, amount FROM check_discounts").toString());
	}

	/** Taps a line's discount label. */
	/** An order of Veggie Burger, Cola, Coffee and Tea, in that order. */
	void fourLines() throws Exception {
		fastOrder("2");
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
		tap("Hot Drinks");
		tap("Coffee");
		tap("Tea");
	}

	void discount(int line) {
		lines().getChildAt(line).findViewById(R.id._tv__discount).performClick();
		Robo.idle();
	}


	/** Keys of the discount keypad. */
	static void keys(String... keys) {
		// Each key is a dialog button clicked by its label, so "." and digits build the typed
		// value left to right.
		for (String k : keys) clickInDialog(k);
	}
}
