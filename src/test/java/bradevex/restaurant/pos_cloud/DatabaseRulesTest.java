/*
 * Checks which customer rows the local database reports as unsaved, and that marking one saved
 * online drops it from that list.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/** The local-table rules the synchronisation jobs rest on. */
@RunWith(AppTestRunner.class)
public class DatabaseRulesTest {

	private final DatabaseHelper dh = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Test
	public void onlyCustomersNotYetSavedOnlineAreUnsaved() {
		// Ana, the only one with 1 as the last argument, is left out of the unsaved list; Cora's 1
		// in the slot before it comes back as get_toBeUpdated.
		dh.addCustomers(new Customers(1, "Ana", "", "Cruz", "", "", 1, "Regular", "", "", "", "", "", 0, 1));
		dh.addCustomers(new Customers(2, "Ben", "", "Lim", "", "", 1, "Regular", "", "", "", "", "", 0, 0));
		dh.addCustomers(new Customers(3, "Cora", "", "Tan", "", "", 1, "Regular", "", "", "", "", "", 1, 0));

		List<Customers> unsaved = dh.getAllUnsavedCustomers();
		assertEquals(2, unsaved.size());
		assertEquals("Ben", unsaved.get(0).get_firstName());
		assertEquals("Cora", unsaved.get(1).get_firstName());
		assertEquals(1, (int) unsaved.get(1).get_toBeUpdated());

		// Marking Ben saved leaves only Cora unsaved.
		dh.updateCustomerIsSavedOnline(2, 1);
		assertEquals(1, dh.getAllUnsavedCustomers().size());
	}
}
