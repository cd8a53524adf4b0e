package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/** The local-table rules the payment and synchronisation jobs rest on. */
@RunWith(AppTestRunner.class)
public class DatabaseRulesTest {

	private final DatabaseHelper dh = new DatabaseHelper(RuntimeEnvironment.getApplication());

	/** The order screen's step: insert the first payment of an ordered-menus row, update it on the next. */
	private void pay(int somId, double paid) {
		SaveCheckPayments scp = new SaveCheckPayments(0, somId, 7, "2024-05-02", "10:00:00", "Cash", "", paid, paid, "", "", "", "0",
				"0", Robo.DEVICE_ID, 0, "0", 0.0, 1, 1, "1", 0);
		if (!dh.isSaveCheckPaymentExisting(somId)) dh.addSaveCheckPayment(scp);
		else dh.updateSaveCheckPayment(scp);
	}

	@Test
	public void firstPaymentOfAnOrderedMenusRowInsertsTheNextUpdatesIt() {
		assertFalse(dh.isSaveCheckPaymentExisting(2));
		pay(2, 10.0); // row id 1
		pay(1, 20.0); // row id 2
		assertTrue(dh.isSaveCheckPaymentExisting(1));
		assertTrue(dh.isSaveCheckPaymentExisting(2));
		pay(1, 25.0);

		Map<Integer, Double> paidBySom = new HashMap<Integer, Double>();
		List<SaveCheckPayments> rows = dh.getAllSaveCheckPayments();
		for (SaveCheckPayments s : rows) paidBySom.put(s.get_som_id(), s.get_paid_amount());
		assertEquals(2, rows.size());
		assertEquals(25.0, paidBySom.get(1), 0.001);
		assertEquals(10.0, paidBySom.get(2), 0.001); // the row whose id is 1 stays as it was
	}

	@Test
	public void onlyCustomersNotYetSavedOnlineAreUnsaved() {
		dh.addCustomers(new Customers(1, "Ana", "", "Cruz", "", "", 1, "Regular", "", "", "", "", "", 0, 1));
		dh.addCustomers(new Customers(2, "Ben", "", "Lim", "", "", 1, "Regular", "", "", "", "", "", 0, 0));
		dh.addCustomers(new Customers(3, "Cora", "", "Tan", "", "", 1, "Regular", "", "", "", "", "", 1, 0));

		List<Customers> unsaved = dh.getAllUnsavedCustomers();
		assertEquals(2, unsaved.size());
		assertEquals("Ben", unsaved.get(0).get_firstName());
		assertEquals("Cora", unsaved.get(1).get_firstName());
		assertEquals(1, (int) unsaved.get(1).get_toBeUpdated());

		dh.updateCustomerIsSavedOnline(2, 1);
		assertEquals(1, dh.getAllUnsavedCustomers().size());
	}
}
