/*
 * Drives the receipt options dialog that opens after a cash settle, and checks what each choice
 * reaches on the stub servers: mail, SMS rows, uploaded image links and bytes written for the
 * receipt printer. Each test builds the order screen through the inherited SettleFlow helpers,
 * settles via settle(), ticks checkboxes and confirms. Sending happens in the background, so
 * results are polled with Robo.waitFor. The @Before adds a server printer row and points two
 * system properties at a temporary folder, and the @After clears those properties again.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The receipt options after settling: e-mail, SMS link, print, and what unpaid accounts are offered. */
@RunWith(AppTestRunner.class)
public class ReceiptTest extends SettleFlow {

	/**
	 * A fresh folder for each test, so a print file's length shows only that test's receipt.
	 */
	@Rule
	public TemporaryFolder printed = new TemporaryFolder();

	/** A receipt printer on the server and the printer stand-in's port. */
	@Before
	public void receiptPrinter() {
		StubServers.query("INSERT INTO printers VALUES (2, 'Receipt', 1, 1, 'TSP100', 'TCP:127.0.0.2', 2, 1, 0)");
		// System properties are process-wide, which is why noPrinters clears both after every
		// test.
		System.setProperty("stario.ports", "TCP:127.0.0.1,TCP:127.0.0.2");
		System.setProperty("stario.dir", printed.getRoot().getPath());
	}

	@After
	public void noPrinters() {
		System.clearProperty("stario.ports");
		System.clearProperty("stario.dir");
	}

	/** Pays the whole check on the order screen in cash; returns the receipt options dialog that settling opens. */
	private Dialog settle() throws Exception {
		tap("Cash");
		keys(R.id._b__dueAmount);
		Dialog receipt = ShadowDialog.getLatestDialog();
		assertTrue(Robo.dialogTexts().contains("Receipt Options"));
		return receipt;
	}

	@Test
	public void receiptByEmailAndSms() throws Exception {
		orderScreen(true);
		Dialog receipt = settle();
		receipt.findViewById(R.id.chk_byEmail).performClick();
		receipt.findViewById(R.id.btn_confirm).performClick();
		// With e-mail ticked and no address, confirming only shows this toast, and the same dialog
		// is then reused.
		assertEquals("Email Address Invalid!", ShadowToast.getTextOfLatestToast());

		((TextView) receipt.findViewById(R.id.edt_email)).setText("guest@example.com");
		receipt.findViewById(R.id.chk_bySMS).performClick();
		((TextView) receipt.findViewById(R.id.edt_sms)).setText("15550123456");
		receipt.findViewById(R.id.btn_confirm).performClick();
		// The settled check's id ties the mail to this order, because the attachment is named with
		// that id plus _receipt.png.
		String check = local("SELECT check_payment_id FROM save_settled_order").get(0);
		// Mail is sent in the background, so the test polls until the recipient and subject appear
		// in the stub's mail log.
		Robo.waitFor("the mail", () -> StubServers.mails().toString().contains("[guest@example.com] Harbor Grill Receipt Copy"));
		for (String mail : StubServers.mails())
			if (mail.startsWith("[guest@example.com]")) assertTrue(mail, mail.endsWith(" " + check + "_receipt.png"));
		Map<String, Object> sms = StubServers.query("SELECT recipient, text FROM sms_messages").get(0);
		assertEquals("15550123456", sms.get("recipient"));
		// The SMS text embeds the link stored by the image upload, so the upload must have
		// succeeded before the SMS was written.
		String link = (String) StubServers.query("SELECT link FROM uploaded_images").get(0).get("link");
		assertEquals("Harbor Grill: You may view your Digital Receipt at " + link + ".", sms.get("text"));
		Robo.waitFor("the dialog closed", () -> !receipt.isShowing());
		// Print was not ticked, so the file must be empty, and File.length() also gives 0 when the
		// file does not exist.
		assertEquals("not printed", 0, new File(printed.getRoot(), "TCP_127_0_0_2").length());
	}

	@Test
	public void aFailedUploadSaysTheSmsWasNotSentAndStillSendsTheEmail() throws Exception {
		orderScreen(true);
		Dialog receipt = settle();
		// Without this table the upload fails, and with it the SMS link, while the e-mail path
		// must still go through.
		StubServers.query("DROP TABLE uploaded_images"); // the image host fails
		receipt.findViewById(R.id.chk_byEmail).performClick();
		((TextView) receipt.findViewById(R.id.edt_email)).setText("diner@example.com");
		receipt.findViewById(R.id.chk_bySMS).performClick();
		((TextView) receipt.findViewById(R.id.edt_sms)).setText("15550123456");
		receipt.findViewById(R.id.btn_confirm).performClick();
		Robo.waitFor("the mail", () -> StubServers.mails().toString().contains("[diner@example.com] Harbor Grill Receipt Copy"));
		assertTrue(ShadowToast.showedToast("SMS was not sent."));
		assertTrue(StubServers.query("SELECT * FROM sms_messages").isEmpty());
	}

	@Test
	public void emailWithPrintSendsTheMailPrintsTheReceiptAndCloses() throws Exception {
		orderScreen(true);
		Dialog receipt = settle();
		receipt.findViewById(R.id.chk_byEmail).performClick();
		((TextView) receipt.findViewById(R.id.edt_email)).setText("guest@example.com");
		receipt.findViewById(R.id.chk_printPhysical).performClick();
		receipt.findViewById(R.id.btn_confirm).performClick();
		Robo.waitFor("the mail", () -> StubServers.mails().toString().contains("[guest@example.com] Harbor Grill Receipt Copy"));
		final File port = new File(printed.getRoot(), "TCP_127_0_0_2");
		// Printing is asynchronous too, so the test waits for any bytes in the port file.
		Robo.waitFor("the receipt print", () -> port.length() > 0);
		assertFalse(receipt.isShowing());
	}

	@Test
	public void printOnlyPrintsTheReceipt() throws Exception {
		orderScreen(true);
		Dialog receipt = settle();
		receipt.findViewById(R.id.chk_printPhysical).performClick();
		receipt.findViewById(R.id.btn_confirm).performClick();
		// With print only, the dialog is already closed right after confirm, before the printed
		// bytes appear.
		assertFalse(receipt.isShowing());
		final File port = new File(printed.getRoot(), "TCP_127_0_0_2");
		Robo.waitFor("the receipt print", () -> port.length() > 0);
	}

	@Test
	public void unpaidAccountsAreOfferedOnlyEmail() throws Exception {
		orderScreen(true);
		// Set before settle() so the receipt dialog is built for an unpaid account. Robo.texts
		// skips views that are not VISIBLE, so hidden options count as not offered.
		session.addBradevexUserIsPaid(0);
		List<String> offered = Robo.texts(settle().getWindow().getDecorView());
		assertTrue(offered.contains("Send by e-mail"));
		assertFalse(offered.contains("Send by SMS"));
		assertFalse(offered.contains("Print receipt"));
	}
}
