/*
 * Tests the printer list reached from the drawer's Device → Printers entry, against stub servers
 * seeded with two extra printers. open() starts the list activity and waits for rows, row() finds
 * a printer's row by any of its texts, and editRow() opens its edit dialog into edit. After a
 * save, a delete or a drawer change, confirm() accepts the success dialog and replaces list with
 * the fresh list activity, so edit must be taken again with editRow. Check boxes answer without a
 * new list; click() waits for the progress dialog instead. Results are checked both on the
 * server's rows and in SessionManager's assigned kitchen printer.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bradevex.restaurant.pos_cloud.manager.SessionManager;
import stubs.server.StubServers;

/**
 * The printer list (drawer: Device → Printers): every change goes to the server, and the list is loaded
 * again from it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class PrinterListTest {

	/**
	 * Its root becomes stario.dir, so a test page lands in a file named after the port.
	 */
	@Rule
	public TemporaryFolder printers = new TemporaryFolder();

	/**
	 * list is reassigned by confirm(), because each successful change brings up a new list
	 * activity.
	 */
	Activity main, list;
	/**
	 * The latest dialog at the time of editRow; it goes stale once confirm() reloads the list.
	 */
	Dialog edit;

	@Before
	public void setUp() throws Exception {
		StubServers.reset();
		System.setProperty("stario.dir", printers.getRoot().getPath());
		// Two ports: the seeded kitchen printer's, and the second printer's, which must stay
		// unprinted.
		System.setProperty("stario.ports", "TCP:127.0.0.1,TCP:127.0.0.2");
		// besides the seed's kitchen printer (id 1, this terminal's default): an unnamed LAN receipt printer on
		// no terminal, and another terminal's Bluetooth printer
		StubServers.query("INSERT INTO printers VALUES (2, 'null', 0, 0, 'TSP100', 'TCP:127.0.0.2', 2, 1, 0), (3, 'Bar BT', 1, 2, 'CMP-20BT', '00:11:22:33:44:55', 2, 2, 0)");
		// The extra rows go into the server before the session opens.
		main = Robo.sessionOpen();
	}

	@Test
	public void theListShowsEachPrinterPrintsATestPageAndIsRefusedInDemoMode() throws Exception {
		open();
		List<String> kitchen = Robo.texts(row("Kitchen"));
		assertTrue(kitchen.toString(), kitchen.containsAll(List.of("TSP100", "TCP:127.0.0.1", "LAN Printer", "Test Print",
				"Printer Added to Device? YES", "Printer with Cash Drawer? NO")));
		// The printer stored with the name 'null' appears under this placeholder.
		assertTrue(Robo.texts(row("<printer name>")).contains("Printer Added to Device? NO"));
		assertTrue(Robo.texts(row("Bar BT")).containsAll(List.of("Bluetooth Printer", "Setup / Test", "Printer Added to Device? NO")));

		row("Kitchen").findViewById(R.id._b__testPrint).performClick();
		File page = new File(printers.getRoot(), "TCP_127_0_0_1");
		Robo.waitFor("the test page", () -> page.length() > 0);
		// Only the Kitchen row's port receives the page; the other port's file is never created.
		assertFalse(new File(printers.getRoot(), "TCP_127_0_0_2").exists());

		// With the demo flag set, the drawer entry shows a refusal and starts no activity, which
		// the null check proves.
		new SessionManager(main).addIsDemo(1);
		drawerPrinters();
		assertEquals("Modifying printers is not allowed on demo mode.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertNull(Robo.nextStarted(main));
	}

	@Test
	public void aPrinterIsRenamedThenAnotherDeletedAndTheRestStillEdited() throws Exception {
		open();
		editRow("Kitchen");
		((EditText) edit.findViewById(R.id._et__printerName)).setText("Hot Line");
		// In the edit dialog this button is labelled Save.
		edit.findViewById(R.id._b__addPrinterButton).performClick(); // "Save"
		confirm("Successfully modified printer.");
		assertEquals("Hot Line", StubServers.query("SELECT name FROM printers WHERE id=1").get(0).get("name"));
		// Renaming keeps the session's kitchen printer, still this printer's access name.
		assertEquals("TCP:127.0.0.1", new SessionManager(main).getAssignedKitchenPrinter());

		editRow("<printer name>");
		edit.findViewById(R.id._b__deletePrinterButton).performClick();
		confirm("Successfully deleted printer.");
		assertTrue(StubServers.query("SELECT * FROM printers WHERE id=2").isEmpty());
		// confirm() already reloaded the list, so its rows reflect the delete.
		assertTrue(Robo.texts(list.findViewById(R.id._lv__printerList)).contains("Bar BT"));
		assertFalse(Robo.texts(list.findViewById(R.id._lv__printerList)).contains("<printer name>"));

		editRow("Bar BT");
		((EditText) edit.findViewById(R.id._et__printerName)).setText("Bar");
		((Spinner) edit.findViewById(R.id._sp__connectionType)).setSelection(0); // LAN Printer
		edit.findViewById(R.id._b__addPrinterButton).performClick();
		confirm("Successfully modified printer.");
		assertEquals("Bar", StubServers.query("SELECT name FROM printers WHERE id=3").get(0).get("name"));
		// After spinner position 0 is saved, the server holds connection type 1.
		assertEquals(1, StubServers.query("SELECT connection_type_id FROM printers WHERE id=3").get(0).get("connection_type_id"));
	}

	@Test
	public void defaultAssignmentAndCashDrawerOfAPrinterChangeOnTheServer() throws Exception {
		open();
		editRow("Kitchen");
		SessionManager session = new SessionManager(main);
		// A check box reports by toast, and the list is not reloaded, so the same dialog stays
		// usable.
		click(R.id._cb__setDefault); // unset
		assertEquals("Successfully modified printer", ShadowToast.getTextOfLatestToast());
		assertEquals(0, printer(1).get("is_default"));
		assertEquals("", session.getAssignedKitchenPrinter());
		click(R.id._cb__setDefault); // set again
		assertEquals(1, printer(1).get("is_default"));
		assertEquals("TCP:127.0.0.1", session.getAssignedKitchenPrinter());

		click(R.id._cb__assignADrawer);
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) name.findViewById(android.R.id.custom)).getChildAt(0)).setText("Line Drawer");
		Robo.clickInDialog("Proceed");
		confirm("Successfully assigned cash drawer.");
		assertEquals(1, printer(1).get("drawer"));
		assertTrue(Robo.texts(row("Kitchen")).contains("Printer with Cash Drawer? YES"));
		// The earlier edit dialog belonged to the replaced list, so the row is opened again.
		editRow("Kitchen");
		click(R.id._cb__assignADrawer);
		Robo.clickInDialog("Yes"); // "Unchecking drawer will delete ..."
		confirm("Successfully deleted cash drawer.");
		assertEquals(0, printer(1).get("drawer"));
		editRow("Kitchen");
		click(R.id._cb__assignToDevice); // unassign
		assertEquals("Successfully unassigned printer", ShadowToast.getTextOfLatestToast());
		assertEquals(0, printer(1).get("terminal_id"));
		assertEquals("", session.getAssignedKitchenPrinter());
		assertFalse(((CheckBox) edit.findViewById(R.id._cb__assignToDevice)).isChecked());

		editRow("<printer name>");
		// An unnamed printer shows this prompt in the name field.
		assertEquals("<rename>", ((TextView) edit.findViewById(R.id._et__printerName)).getText().toString());
		((EditText) edit.findViewById(R.id._et__printerName)).setText("<printer name>");
		click(R.id._cb__assignToDevice);
		// Keeping the placeholder as the name is refused: the field shows an error, the box stays
		// unchecked and the server is not changed.
		assertEquals("This field is required", ((TextView) edit.findViewById(R.id._et__printerName)).getError().toString());
		assertFalse(((CheckBox) edit.findViewById(R.id._cb__assignToDevice)).isChecked());
		assertEquals(0, printer(2).get("terminal_id"));
		((EditText) edit.findViewById(R.id._et__printerName)).setText("Counter");
		click(R.id._cb__assignToDevice);
		assertEquals("Successfully assigned printer", ShadowToast.getTextOfLatestToast());
		assertEquals(1, printer(2).get("terminal_id"));
	}

	/** The drawer's Device → Printers. */
	void drawerPrinters() {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		// Group 3, child 0 is Device → Printers.
		drawer.expandGroup(3);
		Robo.idle();
		// The click needs a flat list position, derived from the packed position of group 3's
		// first child; no view is passed.
		drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0)), 0);
		Robo.idle();
	}

	/** Opens the printer list from the drawer and waits for it to load. */
	void open() throws Exception {
		drawerPrinters();
		list = Robo.startNext(Robo.nextStarted(main));
		loaded();
	}

	void loaded() throws Exception {
		// Rows arrive only after the list is loaded from the server, so at least one row means it
		// is done.
		Robo.waitFor("the printers", () -> ((ListView) list.findViewById(R.id._lv__printerList)).getChildCount() > 0);
	}

	/** The list's row of the printer with this name. */
	View row(String name) {
		// Only rows laid out as children are searched, and the first row holding the text wins.
		ListView rows = (ListView) list.findViewById(R.id._lv__printerList);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (Robo.texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i);
		}
		throw new AssertionError("no printer " + name + " in " + Robo.texts(rows));
	}

	void editRow(String name) {
		row(name).findViewById(R.id._rl__listLayout).performClick();
		Robo.idle();
		edit = ShadowDialog.getLatestDialog();
	}

	/** Clicks a check box of the edit dialog and waits for the server's answer. */
	void click(int id) throws Exception {
		edit.findViewById(id).performClick();
		Robo.waitFor("the server's answer", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Passes when the latest dialog is not a ProgressDialog, for example a toast-only
			// answer with no dialog, or once the progress dialog has closed.
			return !(d instanceof android.app.ProgressDialog) || !d.isShowing();
		});
	}

	/** Waits for the success message, confirms it, and follows to the list loaded again. */
	void confirm(final String message) throws Exception {
		Robo.waitFor("'" + message + "'", () -> Robo.dialogTexts().contains(message));
		Robo.clickInDialog("OK");
		// The success dialog's OK makes the list start a fresh copy of itself, which becomes list.
		list = Robo.startNext(Robo.nextStarted(list));
		loaded();
	}

	static Map<String, Object> printer(int id) {
		// The cash drawer column is aliased as drawer, and values come back as Objects compared
		// against ints; get(0) needs the row to exist.
		return StubServers.query("SELECT name, is_default, terminal_id, assignedCashDrawer AS drawer FROM printers WHERE id=?", id).get(0);
	}
}
