package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.norvazo.port.android.BluetoothPort;

import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.CMPBluetoothPrinter;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;

import stubs.server.Gateway;
import stubs.server.StubServers;

/**
 * Kitchen tickets and customer receipts from the order screen, on the LAN printer stand-in (what reached
 * a port is read back from its file) and on a Bluetooth printer (the socket's output).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingTest {

	// the faces the app's tickets use; sizes are its 24 px, times 1.25 for each <big>
	static final Typeface MONO = Typeface.create("monospace", Typeface.NORMAL);
	static final Typeface SERIF = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
	static final Typeface BOLD = Typeface.create(Typeface.SERIF, Typeface.BOLD);

	@Rule
	public TemporaryFolder printers = new TemporaryFolder();

	Activity main;

	@Before
	public void setUp() {
		StubServers.reset();
		System.setProperty("stario.dir", printers.getRoot().getPath());
		System.setProperty("stario.ports", "TCP:127.0.0.1,TCP:127.0.0.2");
	}

	@After
	public void declineCards() {
		Gateway.approve(false);
	}

	@Test
	public void kitchenTicketOnSendListsItemsAndReferenceThenReportsPrinted() throws Exception {
		StubServers.query("UPDATE settings SET promptFsOrderReferenceOnSettle=TRUE");
		orderScreen();
		order("Burgers", "Veggie Burger");
		order("Burgers", "Veggie Burger");
		order("Drinks", "Cola");
		tap("Cash");
		((EditText) lastDialog().findViewById(R.id.orderReference)).setText("T12");
		tap("OK");

		boolean[][] ticket = waitForDots("TCP:127.0.0.1");
		assertTrue(printed(ticket, "Kitchen Receipt", MONO, 24));
		assertTrue(printed(ticket, "Check #: 1", MONO, 24));
		assertTrue(printed(ticket, "2 VEG BURGER", BOLD, 37.5f));
		assertTrue(printed(ticket, "1 COLA", BOLD, 37.5f));
		assertFalse(printed(ticket, "1 VEG BURGER", BOLD, 37.5f));
		assertTrue(printed(ticket, "Trans #: 1", BOLD, 46.875f));
		assertTrue(printed(ticket, "Ref #: T12", BOLD, 73.2421875f));
		Robo.waitFor("the printed status on the server",
				() -> !StubServers.query("SELECT * FROM printed_checks WHERE order_check_id=1 AND device_id=?", Robo.DEVICE_ID).isEmpty());
	}

	@Test
	public void voidingSentItemsPrintsAVoidTicketOfThemOnly() throws Exception {
		orderScreen();
		order("Burgers", "Veggie Burger");
		order("Drinks", "Cola");
		tap("Cash");
		waitForDots("TCP:127.0.0.1");
		new File(printers.getRoot(), "TCP_127_0_0_1").delete();

		click(Robo.find(main.findViewById(R.id._ll__orderedItems), "Veggie Burger")); // leaves Cola selected
		tap("Delete");
		tap("Customer changed mind");

		boolean[][] ticket = waitForDots("TCP:127.0.0.1");
		assertTrue(printed(ticket, "VOIDED ITEMS", MONO, 24));
		assertTrue(printed(ticket, "Check #: 1", SERIF, 24));
		assertTrue(printed(ticket, "VOIDED >>", BOLD, 37.5f));
		assertTrue(printed(ticket, "1 COLA", SERIF, 37.5f));
		assertFalse(printed(ticket, "1 VEG BURGER", SERIF, 37.5f));
		List<String> rows = Robo.texts(main.findViewById(R.id._ll__orderedItems));
		assertTrue(rows.contains("Veggie Burger"));
		assertFalse(rows.contains("Cola"));
	}

	@Test
	public void settlingPrintsTheCustomerReceiptAndOpensTheDrawer() throws Exception {
		StubServers.query("INSERT INTO printers VALUES (2, 'Counter', 1, 1, 'TSP100', 'TCP:127.0.0.2', 2, 1, 1)");
		StubServers.query("INSERT INTO cash_drawers VALUES (3, 'Counter Drawer', 'Printer Type', 'TCP:127.0.0.2', 1)");
		StubServers.query("INSERT INTO terminal_cash_drawers VALUES (3, 1, 3)");
		StubServers.query("UPDATE settings SET displayGuestCountOnCustomerReceipt=FALSE"); // the kitchen ticket's stays on
		cashTray();
		orderScreen();
		order("Burgers", "Veggie Burger");
		tap("Cash");
		tap("10");
		tap("OK");
		tap("Print receipt");
		tap("Confirm");

		boolean[][] receipt = waitForDots("TCP:127.0.0.2");
		assertEquals("the drawer kick goes first", 0x07, Files.readAllBytes(new File(printers.getRoot(), "TCP_127_0_0_2").toPath())[0]);
		assertTrue(printed(receipt, "Harbor Grill", BOLD, 24));
		assertTrue(printed(receipt, "12 Wharf Street", SERIF, 24));
		assertTrue(printed(receipt, "FAST SERVICE", BOLD, 24));
		assertTrue(printed(receipt, "Check #: 1", SERIF, 24));
		assertTrue(printed(receipt, "Veggie Burger", SERIF, 24));
		assertTrue(printed(receipt, "GRAND TOTAL:", BOLD, 24));
		assertTrue(printed(receipt, "8.10", SERIF, 24));
		assertTrue(printed(receipt, "PAYMENT SUMMARY", SERIF, 24));
		assertTrue(printed(receipt, "Cash", SERIF, 24));
		assertTrue(printed(receipt, "10.00", SERIF, 24));
		assertTrue(printed(receipt, "Thank you, come again!", SERIF, 24));
		assertFalse(printed(receipt, "Guests: 0", MONO, 24));
		assertFalse(printed(receipt, "<br>", SERIF, 24));
	}

	@Test
	public void withNoKitchenPrinterABluetoothOneIsConnectedAddedAndPrintsTheTicket() throws Exception {
		StubServers.query("UPDATE settings SET terminalID=3"); // this device's terminal has no printers
		BluetoothDevice device = pairedPrinter();
		orderScreen();
		order("Burgers", "Veggie Burger");
		tap("Cash");
		shows("No Kitchen Printer found. Please select type of printer to add.");
		tap("Bluetooth Printer");

		Intent pick = next(main);
		Activity bluetooth = Robo.startNext(pick);
		ListView paired = (ListView) bluetooth.findViewById(R.id._lv__btPrinters);
		assertEquals("CMP-20BT\n[00:11:22:33:44:55] [Paired]", paired.getAdapter().getItem(0));
		ByteArrayOutputStream out = socketOutput(device);
		paired.performItemClick(null, 0, 0);
		Robo.waitFor("the connection", () -> bluetooth.isFinishing());
		shadowOf(main).receiveResult(pick, shadowOf(bluetooth).getResultCode(), shadowOf(bluetooth).getResultIntent());
		Robo.idle();
		Dialog add = lastDialog();
		((EditText) add.findViewById(R.id._et__printerName)).setText("Kitchen BT");
		((EditText) add.findViewById(R.id._et__modelName)).setText("CMP-20BT");
		((EditText) add.findViewById(R.id._et__accessName)).setText("00:11:22:33:44:55");
		tap("Add");
		shows("Successfully added printer.");
		tap("OK");

		assertEquals(1, StubServers.query("SELECT * FROM printers WHERE name='Kitchen BT' AND access_name='00:11:22:33:44:55' AND printer_type_id=1"
				+ " AND connection_type_id=2 AND terminal_id=3 AND is_default=1").size());
		Printers stored = new DatabaseHelper(main).getAllBluetoothPrinters().get(0);
		assertEquals(3, (int) stored.get_terminalID());
		assertEquals(1, (int) stored.get_isDefault());
		String ticket = printedText(out, "Trans #: 1");
		assertTrue(ticket, ticket.contains("Kitchen Receipt") && ticket.contains("Check #: 1"));
		assertTrue(ticket, ticket.replace('\0', ' ').matches("(?s).*1 +Veggie Burger +7\\.50\n.*"));

		Activity again = Robo.start(CMPBluetoothPrinter.class, new Intent());
		again.findViewById(R.id._b__bluetoothConnect).performClick();
		Robo.idle();
		assertFalse(BluetoothPort.getInstance().isConnected());
		assertEquals("Bluetooth printer disconnected.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBluetoothMenuOpensWithoutBluetoothAndLetsItsReceiversGoWhenClosed() {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		ActivityController<CMPBluetoothPrinter> menu = Robolectric.buildActivity(CMPBluetoothPrinter.class, new Intent()).setup();
		menu.get().findViewById(R.id._b__searchBTPrinters).performClick();
		menu.get().findViewById(R.id._b__bluetoothConnect).performClick();
		menu.destroy();
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertFalse(w.broadcastReceiver.getClass().getName().startsWith(CMPBluetoothPrinter.class.getName()));
	}

	@Test
	public void withNoReceiptPrinterALanOneIsFoundAddedWithItsDrawerAndPrintsTheReceipt() throws Exception {
		cashTray();
		orderScreen();
		order("Burgers", "Veggie Burger");
		tap("Cash");
		tap("10");
		tap("OK");
		tap("Print receipt");
		tap("Confirm");
		shows("No Receipt Printer found. Please select type of printer to add.");
		tap("LAN Printer");
		assertTrue(Robo.dialogTexts().containsAll(Arrays.asList("TCP:127.0.0.1", "TCP:127.0.0.2"))); // the search's finds
		tap("TCP:127.0.0.2");
		Dialog add = lastDialog();
		assertEquals("TCP:127.0.0.2", ((TextView) add.findViewById(R.id._et__accessName)).getText().toString());
		tap("Add");
		assertEquals("This field is required", ((TextView) add.findViewById(R.id._et__printerName)).getError().toString());
		((EditText) add.findViewById(R.id._et__printerName)).setText("Counter");
		tap("Add");
		shows("Successfully added printer.");
		tap("OK");

		assertEquals(1, StubServers.query("SELECT * FROM printers WHERE name='Counter' AND access_name='TCP:127.0.0.2' AND model_name='Raster Printer'"
				+ " AND printer_type_id=2 AND connection_type_id=1 AND terminal_id=1 AND is_default=1").size());
		assertTrue(printed(waitForDots("TCP:127.0.0.2"), "Harbor Grill", BOLD, 24));

		shows("Do you want to assign the cash drawer of this printer on this device too?");
		tap("Yes");
		Dialog drawer = lastDialog();
		assertEquals("TCP:127.0.0.2", ((TextView) drawer.findViewById(R.id._et__accessName)).getText().toString());
		((EditText) drawer.findViewById(R.id._et__drawerName)).setText("Counter Drawer");
		tap("Add");
		shows("Successfully added drawer.");
		tap("OK");
		assertEquals(1, StubServers.query("SELECT * FROM cash_drawers d JOIN terminal_cash_drawers l ON l.cash_drawer_id=d.id"
				+ " WHERE d.name='Counter Drawer' AND d.access_name='TCP:127.0.0.2' AND l.terminal_id=1").size());
		assertEquals("TCP:127.0.0.2", new SessionManager(main).getAssignedCashDrawer());
	}

	@Test
	public void withNoReceiptPrinterACardSaleWithTipPrintsOnTheBluetoothPrinterAdded() throws Exception {
		BluetoothDevice device = pairedPrinter();
		cashTray();
		orderScreen();
		order("Burgers", "Veggie Burger");
		tap("Credit");
		tap("TIP");
		((EditText) lastDialog().findViewById(R.id._et__manualTipAmount)).setText("1.50");
		click(lastDialog().findViewById(R.id._b__addTip));
		tap("9.60"); // the due, tip included

		Intent cardIntent = next(main);
		Activity card = Robo.startNext(cardIntent);
		((EditText) card.findViewById(R.id._et__cardNumber)).setText("4111111111111111");
		((EditText) card.findViewById(R.id._et__cardExpiry)).setText("1230");
		((EditText) card.findViewById(R.id._et__cardHolder)).setText("Ann Lee");
		Gateway.approve(true);
		card.findViewById(R.id._b__charge).performClick();
		Robo.waitFor("the card approved", () -> card.isFinishing());
		shadowOf(main).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		Robo.idle();
		shows("No Receipt Printer found. Please select type of printer to add.");
		tap("Bluetooth Printer");
		Intent pick = next(main);
		Activity bluetooth = Robo.startNext(pick);
		ByteArrayOutputStream out = socketOutput(device);
		((ListView) bluetooth.findViewById(R.id._lv__btPrinters)).performItemClick(null, 0, 0);
		Robo.waitFor("the connection", () -> bluetooth.isFinishing());
		shadowOf(main).receiveResult(pick, shadowOf(bluetooth).getResultCode(), shadowOf(bluetooth).getResultIntent());
		Robo.idle();
		Dialog add = lastDialog();
		((EditText) add.findViewById(R.id._et__printerName)).setText("Counter BT");
		((EditText) add.findViewById(R.id._et__modelName)).setText("CMP-20BT");
		((EditText) add.findViewById(R.id._et__accessName)).setText("00:11:22:33:44:55");
		tap("Add");
		shows("Successfully added printer.");
		tap("OK");

		String receipt = printedText(out, "Come Again.");
		BluetoothPort.getInstance().disconnect();
		assertEquals(1, StubServers.query("SELECT * FROM printers WHERE name='Counter BT' AND printer_type_id=2 AND connection_type_id=2 AND terminal_id=1").size());
		// the store name in font B, centred, bold and double height
		assertTrue(receipt, receipt.contains("\u001b!\u0001\u001ba\u0001\u001b!\u0009\u001d!\u0001Harbor Grill\n"));
		for (String line : new String[] { "12 Wharf Street", "FAST SERVICE", "Check #: 1", "Server: Maria", "1 +Veggie Burger +7\\.50", "SUBTOTAL: +7\\.50",
				"TAX: +0\\.60", "TIP: +1\\.50", "GRAND TOTAL: +8\\.10", "PAYMENT SUMMARY", "Credit +9\\.60", "XXXX1111", "VISA" }) {
			assertTrue(line + " in " + receipt, receipt.replace('\0', ' ').matches("(?s).*" + line + " *\n.*"));
		}
	}

	@Test
	public void ordersOfOtherTerminalsNotYetPrintedAreTicketedReceiptedAndReportedByTheService() throws Exception {
		StubServers.query("INSERT INTO orders (id, service, session_id, terminal_id, employee_id, customer_id, transaction_number, revenue_id, is_settled)"
				+ " VALUES (50, 1, 1, 2, 2, 0, 7, 1, 1)");
		StubServers.query("INSERT INTO ordered_menus VALUES (500, 50, 60, 0, 1, 2, 'Cola', 111, '2.00', '0.16', 0, 3, 1, 1, 0, 0, '', '', 1, '', 0,"
				+ " '0.00', '0', '0.00')");
		StubServers.query("INSERT INTO check_payments VALUES (70, 60, '2026-01-02', '12:00:00', 'Cash', '', '6.48', '10.00', '', '', '50', '', '', '', '0.00',"
				+ " 1, 2, 0, 0)");
		runService();

		boolean[][] ticket = waitForDots("TCP:127.0.0.1");
		assertTrue(printed(ticket, "Kitchen Receipt", MONO, 24));
		assertTrue(printed(ticket, "Check #: 60", SERIF, 24));
		assertTrue(printed(ticket, "3 COLA", BOLD, 46.875f));
		assertTrue(printed(ticket, "Trans #: 7", BOLD, 73.2421875f));
		Robo.waitFor("the printed status on the server", () -> !StubServers.query("SELECT * FROM printed_checks WHERE order_check_id=60").isEmpty());
		boolean[][] receipt = waitForDots("TCP:127.0.0.2");
		assertEquals("the drawer kick goes first", 0x07, Files.readAllBytes(new File(printers.getRoot(), "TCP_127_0_0_2").toPath())[0]);
		assertTrue(printed(receipt, "Harbor Grill", BOLD, 24));
		assertTrue(printed(receipt, "Check #: 60", SERIF, 24));
		assertTrue("the one payment in the summary", printed(receipt, "Cash", SERIF, 24) && printed(receipt, "10.00", SERIF, 24));
	}

	@Test
	public void anotherTerminalsCheckPaidByCardThenCashIsReceiptedWithBothPayments() throws Exception {
		StubServers.query("INSERT INTO orders (id, service, session_id, terminal_id, employee_id, customer_id, transaction_number, revenue_id, is_settled)"
				+ " VALUES (51, 1, 1, 2, 2, 0, 8, 1, 1)");
		StubServers.query("INSERT INTO ordered_menus VALUES (510, 51, 91, 0, 1, 2, 'Coffee', 121, '1.50', '0.12', 0, 2, 1, 1, 0, 0, '', '', 1, '', 0,"
				+ " '0.00', '0', '0.00')");
		StubServers.query("INSERT INTO check_payments VALUES (71, 91, '2026-01-02', '12:00:00', 'Credit', '', '3.24', '1.24', 'VISA', 'XXXX1111', 'A1', '',"
				+ " '', '', '0.00', 1, 2, 0, 0), (72, 91, '2026-01-02', '12:01:00', 'Cash', '', '2.00', '2.00', '', '', '', '', '', '', '0.00', 1, 2, 0, 0)");
		runService();

		assertTrue(printed(waitForDots("TCP:127.0.0.1"), "2 COFFEE", BOLD, 46.875f));
		Robo.waitFor("the printed status on the server", () -> !StubServers.query("SELECT * FROM printed_checks WHERE order_check_id=91").isEmpty());
		boolean[][] receipt = waitForDots("TCP:127.0.0.2");
		for (String s : new String[] { "PAYMENT SUMMARY", "Credit", "1.24", "XXXX1111", "VISA", "Cash", "2.00" }) {
			assertTrue(s, printed(receipt, s, SERIF, 24));
		}
	}

	/** The transaction service, with a receipt printer (Counter) beside the kitchen one, on loaded data. */
	void runService() throws Exception {
		StubServers.query("INSERT INTO printers VALUES (2, 'Counter', 1, 1, 'TSP100', 'TCP:127.0.0.2', 2, 1, 1)");
		main = Robo.dataLoaded();
		Robolectric.buildService(WebServiceTransactions.class).create().startCommand(0, 1);
	}

	// ---- the program's way to the order screen ----

	/** Home screen, with a cash tray initialised (Cash Tray Options → Initialize → code → tray → drawer → amount). */
	void cashTray() throws Exception {
		main = Robo.sessionOpen();
		Robo.cashTray(main);
	}

	/** Fast Service → code → no customer → the order screen with its menus. */
	void orderScreen() throws Exception {
		if (main == null) main = Robo.sessionOpen();
		main.findViewById(R.id._b__fastService).performClick();
		Intent askIntent = Robo.nextStarted(main);
		Activity ask = Robo.startNext(askIntent);
		Robo.enterCode(ask, "2");
		shadowOf(main).receiveResult(askIntent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		Intent customerIntent = next(main);
		Activity customer = Robo.startNext(customerIntent);
		customer.findViewById(R.id.cancel_btn_customer).performClick();
		shadowOf(main).receiveResult(customerIntent, shadowOf(customer).getResultCode(), shadowOf(customer).getResultIntent());
		Robo.waitFor("the menus", new Callable<Boolean>() {
			public Boolean call() {
				return Robo.find(main.getWindow().getDecorView(), "Burgers") != null;
			}
		});
	}

	/** Orders an item: its menu on the left, then the item in the grid. */
	void order(String menu, String item) {
		click(Robo.find(main.findViewById(R.id._tl__menus), menu));
		click(Robo.find(main.findViewById(R.id._tl__menuItems), item));
	}

	/** Clicks a view, a list's item, or the parent that listens for it. */
	static void click(View v) {
		if (v.getParent() instanceof ListView) {
			ListView list = (ListView) v.getParent();
			list.performItemClick(v, list.getPositionForView(v), 0);
		} else {
			(v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
		}
		Robo.idle();
	}

	/** Waits for the next screen the activity starts. */
	static Intent next(final Activity a) throws Exception {
		final Intent[] next = new Intent[1];
		Robo.waitFor("the next screen", new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = Robo.nextStarted(a)) != null;
			}
		});
		return next[0];
	}

	/** Taps the view showing this text: in the open dialogs, latest first, else on the order screen. */
	void tap(String text) {
		View v = inDialog(text);
		if (v == null) v = Robo.find(main.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no '" + text + "' in " + Robo.texts(main.getWindow().getDecorView()) + " / " + Robo.dialogTexts());
		click(v);
	}

	static Dialog lastDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The view showing this text in an open dialog, the latest first. */
	static View inDialog(String text) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).isShowing() ? Robo.find(shown.get(i).getWindow().getDecorView(), text) : null;
			if (v != null) return v;
		}
		return null;
	}

	/** Waits until an open dialog shows the text. */
	static void shows(final String text) throws Exception {
		Robo.waitFor("'" + text + "'", () -> inDialog(text) != null);
	}

	// ---- what reached a Bluetooth printer ----

	/** A Bluetooth printer paired with this device, with the permission to reach it. */
	static BluetoothDevice pairedPrinter() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName("CMP-20BT");
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(device)));
		shadowOf(adapter).setEnabled(true);
		return device;
	}

	/** What the printer's socket is sent, read as it comes (the socket's pipe holds 1 KB). */
	static ByteArrayOutputStream socketOutput(BluetoothDevice device) throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final PipedInputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
		Thread reader = new Thread() {
			public void run() {
				byte[] buf = new byte[256];
				try {
					for (int n; (n = sink.read(buf)) > 0;) {
						synchronized (out) {
							out.write(buf, 0, n);
						}
					}
				} catch (IOException e) {
					// closed
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		return out;
	}

	/** Waits until the text (in Shift_JIS, as the app sends it) holds the last line expected; returns it. */
	static String printedText(final ByteArrayOutputStream out, final String last) throws Exception {
		Robo.waitFor("'" + last + "' on the Bluetooth printer", () -> text(out).contains(last));
		return text(out);
	}

	static String text(ByteArrayOutputStream out) throws Exception {
		synchronized (out) {
			return new String(out.toByteArray(), "Shift_JIS");
		}
	}

	// ---- what reached a LAN printer ----

	/** Waits until the port has printed, then its raster lines (each job's, in order) as dots, true = black. */
	boolean[][] waitForDots(String port) throws Exception {
		final File f = new File(printers.getRoot(), port.replaceAll("[^A-Za-z0-9]", "_"));
		Robo.waitFor("a print on " + port, new Callable<Boolean>() {
			public Boolean call() {
				return f.length() > 0;
			}
		});
		Thread.sleep(300);
		Robo.idle();
		return dots(Files.readAllBytes(f.toPath()));
	}

	/** The raster lines ("b" n1 n2 data) of line-mode jobs, skipping their set-up, end, cut and drawer commands. */
	static boolean[][] dots(byte[] b) {
		List<boolean[]> rows = new ArrayList<boolean[]>();
		int i = 0;
		while (i < b.length) {
			if (b[i] == 'b') {
				int n = (b[i + 1] & 0xff) + (b[i + 2] & 0xff) * 256;
				boolean[] row = new boolean[n * 8];
				for (int x = 0; x < row.length; x++) row[x] = (b[i + 3 + x / 8] & (0x80 >> (x % 8))) != 0;
				rows.add(row);
				i += 3 + n;
			} else if (b[i] == 0x1B && b[i + 1] == '*' && b[i + 3] == 'P') {
				i += 6; // ESC * r P 0 NUL
			} else if (b[i] == 0x1B && b[i + 1] == '*') {
				i += 4; // ESC * r R / A / B
			} else if (b[i] == 0x1B) {
				i += b[i + 1] == '@' ? 2 : 3; // ESC @, ESC d n
			} else {
				i++; // BEL
			}
		}
		return rows.toArray(new boolean[rows.size()][]);
	}

	/**
	 * Whether the text, drawn in this face and size, stands in the printed dots: each letter, drawn as the
	 * test draws it, matches the print within one dot (nine in ten dots either way).
	 */
	static boolean printed(boolean[][] dots, String text, Typeface face, float size) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(face);
		p.setTextSize(size);
		int w = (int) Math.ceil(p.measureText(text)) + 2, h = (int) Math.ceil(p.getFontSpacing()) + 2;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		c.drawText(text, 1, 1 - p.ascent(), p);
		boolean[][] t = new boolean[h][w];
		int top = h, bottom = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int px = b.getPixel(x, y);
				t[y][x] = (Color.red(px) * 30 + Color.green(px) * 59 + Color.blue(px) * 11) / 100 < 128;
				if (t[y][x]) {
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		float[] widths = new float[text.length()];
		p.getTextWidths(text, widths);
		List<int[]> letters = new ArrayList<int[]>();
		float at = 1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != ' ') letters.add(new int[] { Math.max(0, (int) at - 1), Math.min(w, (int) Math.ceil(at + widths[i]) + 1) });
			at += widths[i];
		}
		for (int oy = -top; oy + bottom < dots.length; oy++) {
			for (int ox = 0; ox + w <= dots[Math.max(0, oy + top)].length; ox++) {
				boolean all = true;
				for (int[] l : letters) {
					if (!(all = letterMatches(dots, t, l[0], l[1], top, bottom, ox, oy))) break;
				}
				if (all) return true;
			}
		}
		return false;
	}

	static boolean letterMatches(boolean[][] dots, boolean[][] t, int x0, int x1, int top, int bottom, int ox, int oy) {
		int need = 0, found = 0, ink = 0, fit = 0;
		for (int y = top; y <= bottom; y++) {
			for (int x = x0; x < x1; x++) {
				if (t[y][x]) {
					need++;
					if (near(dots, x + ox, y + oy)) found++;
					else if (need - found > need / 10 + 3) return false;
				}
				if (dots[y + oy][x + ox]) {
					ink++;
					if (near(t, x, y)) fit++;
				}
			}
		}
		return need > 0 && found * 10 >= need * 9 && fit * 10 >= ink * 9;
	}

	static boolean near(boolean[][] a, int x, int y) {
		for (int j = y - 1; j <= y + 1; j++) {
			for (int i = x - 1; i <= x + 1; i++) {
				if (j >= 0 && j < a.length && i >= 0 && i < a[j].length && a[j][i]) return true;
			}
		}
		return false;
	}
}
