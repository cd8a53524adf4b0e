/*
 * Tests the Customer screen opened with type 12 for a result, against a reset stub server whose
 * loaded data starts with two customers, Ann Lee and Bob Cruz. Rows are reached through list() and
 * row(i), where each list child wraps the inflated panel that receives clicks. The new and edit
 * form is two dialogs: part one holds names, company and type, and its Next writes to the server
 * and opens part two with addresses and contacts. Server effects are checked by querying the stub
 * tables, and list refreshes that happen later are awaited with waitFor.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bradevex.restaurant.pos_cloud.activity.Customer;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;
import stubs.server.StubServers;

/** The Customer screen as the order screen opens it (type 12, for a result), against the stub back end. */
@RunWith(AppTestRunner.class)
public class CustomerTest {

	/**
	 * The message every form shows when a required field is left empty.
	 */
	private static final String REQUIRED = "Please input required fields. Thanks.";
	/**
	 * The screen created in setUp. list() and row(i) always read from this one, so a second screen
	 * from open() is handled through its own variable.
	 */
	private Customer screen;

	@Before
	public void setUp() throws Exception {
		StubServers.reset();
		// Prepares the loaded data before the screen is created, since the list tests expect both
		// customers as soon as the screen opens.
		Robo.dataLoaded();
		screen = open();
	}

	@Test
	public void listsTheSessionsCustomersAndSearchesByFirstOrLastName() {
		// Both customers are listed with their names, primary address joined by commas, and phone.
		assertEquals(2, list().getChildCount());
		List<String> shown = Robo.texts(list());
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Ann", "Lee", "1 Main St, Springfield, IL, USA", "555-0101", "Bob", "Cruz")));

		EditText search = (EditText) screen.findViewById(R.id.contact_no_field);
		search.setText("CRU"); // last name, any case
		// A row's texts end with its Edit and Delete button labels. CRU matches only Cruz,
		// whatever the letter case.
		assertEquals("[Bob, Cruz, 9 Elm St, Shelbyville, IL, USA, 555-0201, Edit, Delete]", Robo.texts(list()).toString());
		search.setText("an"); // first name
		// "an" finds Ann but not Bob Cruz.
		assertEquals(1, list().getChildCount());
		assertEquals("Ann", Robo.texts(list()).get(0));
		search.setText("555"); // phone is not searched
		// 555 is in both phones yet nothing is listed, so phones are not searched.
		assertEquals(0, list().getChildCount());
		search.setText("");
		// An empty search restores the full list.
		assertEquals(2, list().getChildCount());
	}

	@Test
	public void pickingACustomerReturnsItAndCancelReturnsIsCancel() {
		// Clicking a row's panel selects that customer. The screen finishes with RESULT_OK,
		// isCancel 0, the id, and the first and last name joined by a space.
		row(1).performClick();
		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(0, result.getIntExtra("isCancel", -1));
		assertEquals(2, result.getIntExtra("selectedCustomerID", 0));
		assertEquals("Bob Cruz", result.getStringExtra("selectedCustomerName"));

		Customer again = open();
		// Cancel also returns RESULT_OK, so a caller can only tell the two cases apart by isCancel
		// being 1.
		again.findViewById(R.id.cancel_btn_customer).performClick();
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("isCancel", 0));
		// selectedCustomerID is present and set to 0, because the -1 default is not what comes
		// back.
		assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("selectedCustomerID", -1));
	}

	@Test
	public void createsACustomerOnTheServerAndListsIt() throws Exception {
		screen.findViewById(R.id.new_btn_customer).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		// Next with the names empty stays on part one and shows the required message.
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		assertTrue(Robo.dialogTexts().contains(REQUIRED));
		type(form, R.id.first_name_field, "Cara");
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		assertTrue(Robo.dialogTexts().contains(REQUIRED)); // the last name is required too
		type(form, R.id.last_name_field, "Diaz");
		type(form, R.id.company_field, "Diaz Foods");
		((Spinner) form.findViewById(R.id.type_field)).setSelection(1); // VIP
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		Dialog part2 = part2();

		// Next itself writes the customer to the server, as id 3 after the two existing ones, and
		// the list grows to three rows.
		Map<String, Object> stored = StubServers.query("SELECT id, last_name, company, type_id FROM customers WHERE first_name='Cara'").get(0);
		assertEquals(3, stored.get("id"));
		assertEquals("Diaz", stored.get("last_name"));
		assertEquals("Diaz Foods", stored.get("company"));
		assertEquals(2, stored.get("type_id"));
		assertEquals(3, list().getChildCount());
		assertTrue(Robo.texts(list()).contains("Diaz"));

		// Back, then Next again, saves the new customer instead of adding it twice
		part2.findViewById(R.id.back_btn_customer_info2).performClick();
		// Back reopens part one with its values kept. Next again then updates the same server row,
		// so only one Cara exists.
		form = ShadowDialog.getLatestDialog();
		assertEquals("Cara", text(form, R.id.first_name_field));
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		part2 = part2();
		assertEquals(1, StubServers.query("SELECT id FROM customers WHERE first_name='Cara'").size());

		// Finish closes part two. The new customer is the third row, and selecting it returns id 3
		// and the name Cara Diaz.
		part2.findViewById(R.id.finish_btn_customer_info2).performClick();
		assertFalse(part2.isShowing());
		row(2).performClick();
		assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("selectedCustomerID", 0));
		assertEquals("Cara Diaz", shadowOf(screen).getResultIntent().getStringExtra("selectedCustomerName"));
	}

	@Test
	public void editsAndDeletesACustomer() throws Exception {
		// Edit on row 1 opens part one filled with Bob's values, with VIP selected in the type
		// spinner.
		row(1).findViewById(R.id.tbl_col_editBtn).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		assertEquals("Bob", text(form, R.id.first_name_field));
		assertEquals("VIP", ((Spinner) form.findViewById(R.id.type_field)).getSelectedItem());
		// Clearing a required field blocks Next on an edit as well as on a new customer.
		type(form, R.id.last_name_field, "");
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		assertTrue(Robo.dialogTexts().contains(REQUIRED));
		type(form, R.id.last_name_field, "Cruise");
		form.findViewById(R.id.next_btn_customer_info1).performClick();
		Dialog part2 = part2();
		// Part two lists Bob's single address, its parts joined by ", ", followed by Primary.
		assertEquals("[9 Elm St, Shelbyville, IL, USA, Primary]", Robo.texts(part2.findViewById(R.id.ll_address_item)).toString());
		part2.findViewById(R.id.finish_btn_customer_info2).performClick();

		// Finishing the edit has changed the last name on the server and in the list.
		assertEquals("Cruise", StubServers.query("SELECT last_name FROM customers WHERE id=2").get(0).get("last_name"));
		assertTrue(Robo.texts(list()).contains("Cruise"));

		// Delete on row 0 asks for confirmation. YES removes the customer on the server, and the
		// list refresh comes later, hence the wait.
		row(0).findViewById(R.id.tbl_col_deleteBtn).performClick();
		assertTrue(Robo.dialogTexts().contains("Are you sure about this?"));
		Robo.clickInDialog("YES");
		Robo.waitFor("the list without Ann", () -> list().getChildCount() == 1);
		assertEquals("Customer Deleted!", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServers.query("SELECT id FROM customers WHERE id=1").isEmpty());
		// Text index 1 of the only remaining row is its last name, which still shows the edit.
		assertEquals("Cruise", Robo.texts(list()).get(1));
	}

	@Test
	public void addsEditsAndRemovesAddressesAndContacts() throws Exception {
		// Ann starts with two addresses and two contacts.
		row(0).findViewById(R.id.tbl_col_editBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.next_btn_customer_info1).performClick();
		Dialog part2 = part2();
		ViewGroup addresses = (ViewGroup) part2.findViewById(R.id.ll_address_item), contacts = (ViewGroup) part2.findViewById(R.id.ll_contact_item);
		assertEquals(2, addresses.getChildCount());
		assertEquals(2, contacts.getChildCount());

		// address: add (street, city, state, country and delivery charge required), edit, remove
		part2.findViewById(R.id.add_btn_address).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		type(form, R.id.street_field, "7 Pine Rd");
		type(form, R.id.city_field, "Springfield");
		type(form, R.id.state_field, "IL");
		// Without a country the add is refused and the form stays open for the remaining fields.
		form.findViewById(R.id.add_btn_customer_address).performClick();
		assertTrue(Robo.dialogTexts().contains(REQUIRED));
		type(form, R.id.country_field, "USA");
		((Spinner) form.findViewById(R.id.delivery_charge_field)).setSelection(1); // Zone B
		((CheckBox) form.findViewById(R.id.checkbox_primary_address)).setChecked(true);
		form.findViewById(R.id.add_btn_customer_address).performClick();
		Robo.waitFor("the new address", () -> addresses.getChildCount() == 3);
		assertTrue(Robo.texts(addresses).contains("7 Pine Rd, Springfield, IL, USA"));
		// primary is quoted because it is an SQL keyword. After the add, only the new row reads
		// primary=1.
		assertEquals("[{primary=0}, {primary=0}, {primary=1}]", StubServers.query("SELECT \"primary\" FROM customer_address WHERE customer_id=1 ORDER BY id").toString());
		// Delivery charge spinner position 1 is stored as delivery_charge_id 2.
		assertEquals(2, StubServers.query("SELECT delivery_charge_id FROM customer_address WHERE street='7 Pine Rd'").get(0).get("delivery_charge_id"));

		// Edit and Remove act on the row selected by clicking it.
		row(addresses, 2).performClick();
		part2.findViewById(R.id.edit_btn_address).performClick();
		form = ShadowDialog.getLatestDialog();
		assertEquals("7 Pine Rd", text(form, R.id.street_field));
		// The edit form reselects the address's own delivery charge rather than the first one.
		assertEquals(1, ((Spinner) form.findViewById(R.id.delivery_charge_field)).getSelectedItemPosition()); // its own Zone B
		type(form, R.id.street_field, "8 Pine Rd");
		form.findViewById(R.id.update_btn_customer_address).performClick();
		Robo.waitFor("the edited address", () -> Robo.texts(addresses).contains("8 Pine Rd, Springfield, IL, USA"));
		assertEquals("[{delivery_charge_id=2}]", StubServers.query("SELECT delivery_charge_id FROM customer_address WHERE street='8 Pine Rd' AND customer_id=1").toString());

		part2.findViewById(R.id.remove_btn_address).performClick(); // no row selected
		// Background work is finished first, so that a removal, had one started, would already
		// show in the count.
		Robo.finishBackgroundWork();
		assertEquals(3, addresses.getChildCount());
		row(addresses, 2).performClick();
		part2.findViewById(R.id.remove_btn_address).performClick();
		Robo.waitFor("the address removed", () -> addresses.getChildCount() == 2);
		assertTrue(StubServers.query("SELECT id FROM customer_address WHERE street='8 Pine Rd'").isEmpty());

		// contact: add (phone required), edit, remove
		part2.findViewById(R.id.add_btn_contact).performClick();
		form = ShadowDialog.getLatestDialog();
		// Adding with an empty phone is refused.
		form.findViewById(R.id.add_btn_customer_contact).performClick();
		assertTrue(Robo.dialogTexts().contains(REQUIRED));
		type(form, R.id.contact_no_field, "555-0199");
		form.findViewById(R.id.add_btn_customer_contact).performClick();
		Robo.waitFor("the new contact", () -> contacts.getChildCount() == 3);
		// The new contact is the third row, and its first text is the phone number.
		assertEquals("555-0199", Robo.texts(row(contacts, 2)).get(0));
		assertEquals(1, StubServers.query("SELECT id FROM customer_contacts WHERE phone='555-0199' AND customer_id=1").size());

		row(contacts, 2).performClick();
		part2.findViewById(R.id.edit_btn_contact).performClick();
		form = ShadowDialog.getLatestDialog();
		type(form, R.id.contact_no_field, "555-0198");
		form.findViewById(R.id.update_btn_customer_contact).performClick();
		Robo.waitFor("the edited contact", () -> Robo.texts(contacts).contains("555-0198"));
		// The edit keeps the contact under customer 1 with the new number.
		assertEquals(1, StubServers.query("SELECT id FROM customer_contacts WHERE phone='555-0198' AND customer_id=1").size());

		row(contacts, 2).performClick();
		part2.findViewById(R.id.remove_btn_contact).performClick();
		// Removing the selected contact deletes it on the server as well as from the list.
		Robo.waitFor("the contact removed", () -> contacts.getChildCount() == 2);
		assertTrue(StubServers.query("SELECT id FROM customer_contacts WHERE phone='555-0198'").isEmpty());
	}

	@Test
	public void customerTaskSendsUnsavedCustomersAndMarksThemSaved() throws Exception {
		DatabaseHelper dh = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// as the order screen stores them offline: a new one, and an edit of customer 2
		dh.addCustomers(new Customers(3, "Dan", "", "Park", "", "", 1, "", "dan@example.com", "", "", "", "", 0, 0));
		dh.updateCustomers(new Customers(2, "Bob", "", "Cruise", "", "Cruz Trading", 2, "", "", "", "", "", "", 1, 0));
		// Both the added and the edited customer count as unsaved, so both are queued for the
		// upload.
		assertEquals(2, dh.getAllUnsavedCustomers().size());

		// The transaction service runs once. The wait ends only when every unsaved customer has
		// been marked saved.
		Robolectric.buildService(WebServiceTransactions.class).create().startCommand(0, 1);
		Robo.waitFor("the customers saved online", () -> dh.getAllUnsavedCustomers().isEmpty());
		// The edit updates customer 2 in place rather than adding a row, and Dan appears after the
		// two existing customers.
		assertEquals("[{first_name=Ann, last_name=Lee}, {first_name=Bob, last_name=Cruise}, {first_name=Dan, last_name=Park}]",
				StubServers.query("SELECT first_name, last_name FROM customers ORDER BY id").toString());
		assertEquals("dan@example.com", StubServers.query("SELECT email FROM customers WHERE first_name='Dan'").get(0).get("email"));
	}

	/** The screen as the order screen opens it: type 12, for a result. */
	private Customer open() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Customer.class);
		// Type 12 is how the order screen opens this screen.
		in.putExtra("type", 12);
		return Robo.start(Customer.class, in);
	}

	private ViewGroup list() {
		return (ViewGroup) screen.findViewById(R.id.ll_customer_item);
	}

	private View row(int i) {
		return row(list(), i);
	}

	/** A list row: each is a TableRow holding the inflated panel. */
	private static View row(ViewGroup list, int i) {
		// Child 0 of each TableRow is the panel, which takes both clicks and button lookups.
		return ((ViewGroup) list.getChildAt(i)).getChildAt(0);
	}

	/** Waits for the form's second part (addresses and contacts) after Next. */
	private static Dialog part2() throws Exception {
		// Waits until the latest dialog holds the finish button, because part two only appears
		// after Next's work completes.
		Robo.waitFor("the addresses and contacts", () -> ShadowDialog.getLatestDialog().findViewById(R.id.finish_btn_customer_info2) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	private static String text(Dialog d, int id) {
		return ((EditText) d.findViewById(id)).getText().toString();
	}
}
