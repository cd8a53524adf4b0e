package bradevex.restaurant.pos_cloud.card_transactions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.magtek.mobile.android.scra.MagTekSCRA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;

/**
 * The card screen shared by CreditCard, GiftCard and GiftCardOptions: card data from the reader
 * (track data) or typed by hand, one POST to the card gateway, and its answer read as the order
 * screen's VoidCardTransaction reads it (line 1 "key=code", "1" approved; line 2 "key=message").
 * Offline, the request is stored for WebServiceTransactions to replay instead.
 */
public abstract class CardTransaction extends Activity {

	static final String GATEWAY_URL = "https://etrans.paygateway.com/TransactionManager";

	AlertDialogManager alert = new AlertDialogManager();
	ConnectionChecker connectionChecker = new ConnectionChecker();
	SessionManager session;
	ProgressDialog pDialog;
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

	TextView title, readerStatus;
	EditText amount, cardNumber, cardExpiry, cardHolder;
	Button charge, cancel;
	String track1 = "", track2 = "";
	private String swipedTrack1 = "", swipedTrack2 = "";
	private MagTekSCRA mMTSCRA;

	/** The gateway fields of this screen's request, from the card data and the extras. */
	abstract List<NameValuePair> getRequestFields();

	/** Stores the request in its replay table when there is no internet connection. */
	abstract void saveOffline();

	/** Called with the gateway's answer lines after the first (the message first) on approval, or null when stored offline. */
	abstract void onApproved(Scanner rd);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_card_transaction);
		session = new SessionManager(this);

		title = (TextView) findViewById(R.id._tv__cardTitle);
		readerStatus = (TextView) findViewById(R.id._tv__cardReaderStatus);
		amount = (EditText) findViewById(R.id._et__cardAmount);
		cardNumber = (EditText) findViewById(R.id._et__cardNumber);
		cardExpiry = (EditText) findViewById(R.id._et__cardExpiry);
		cardHolder = (EditText) findViewById(R.id._et__cardHolder);
		charge = (Button) findViewById(R.id._b__charge);
		cancel = (Button) findViewById(R.id._b__cancelCard);

		// A swiped card fills the tracks through the handler; without a reader the card is typed.
		mMTSCRA = new MagTekSCRA(new Handler(new SCRAHandlerCallback()));
		mMTSCRA.clearBuffers();
		mMTSCRA.setDeviceType(1);
		try {
			mMTSCRA.openDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		readerStatus.setText(mMTSCRA.isDeviceConnected() ? "Swipe the card." : "No card reader attached. Type the card details.");

		charge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String number = cardNumber.getText().toString().trim();
				String expiry = cardExpiry.getText().toString().trim();
				if (number.length() < 12) {
					alert.showAlertDialog(CardTransaction.this, "Error", "Card number is invalid.", false);
				} else if (expiry.length() != 0 && expiry.length() != 4) {
					alert.showAlertDialog(CardTransaction.this, "Error", "Expiry must be MMYY.", false);
				} else {
					// Typed cards travel as the tracks a swipe would give (expiry as YYMM, none for
					// cards without one).
					if (swipedTrack2.startsWith(";" + number + "=")) {
						track1 = swipedTrack1;
						track2 = swipedTrack2;
					} else {
						String yymm = expiry.isEmpty() ? "" : expiry.substring(2) + expiry.substring(0, 2);
						track1 = "%B" + number + "^" + cardHolder.getText().toString().trim().toUpperCase(Locale.US) + "^" + yymm + "?";
						track2 = ";" + number + "=" + yymm + "?";
					}
					new GatewayTransaction().execute();
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		try {
			mMTSCRA.closeDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private class SCRAHandlerCallback implements Handler.Callback {
		public boolean handleMessage(Message msg) {
			// what 2 carries the swiped card as "%B<number>^<HOLDER>^<YYMM>...?;<number>=<YYMM>...?"
			if (msg.what == 2 && msg.obj != null && msg.obj.toString().contains(";")) {
				String swipe = msg.obj.toString();
				swipedTrack1 = swipe.substring(0, swipe.indexOf(';'));
				swipedTrack2 = swipe.substring(swipe.indexOf(';'));
				String t2 = swipe.substring(swipe.indexOf(';') + 1);
				String[] t1 = swipe.split("\\^");
				cardNumber.setText(t2.substring(0, t2.indexOf('=')));
				String yymm = t2.substring(t2.indexOf('=') + 1, t2.indexOf('=') + 5);
				cardExpiry.setText(yymm.substring(2) + yymm.substring(0, 2));
				if (t1.length > 2)
					cardHolder.setText(t1[1].trim());
				return true;
			}
			if (msg.what == 4) {
				alert.showAlertDialog(CardTransaction.this, "Card Swipe Error", "Please Swipe Again.", false);
				return true;
			}
			return false;
		}
	}

	/** The fields every gateway request carries, with the card's tracks; the reader's own fields stay empty for typed cards. */
	List<NameValuePair> cardFields(String chargeType, String transactionType) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("account_token", session.getAccountToken()));
		nameValuePairs.add(new BasicNameValuePair("charge_type", chargeType));
		nameValuePairs.add(new BasicNameValuePair("transaction_type", transactionType));
		nameValuePairs.add(new BasicNameValuePair("protocol_version", "12"));
		nameValuePairs.add(new BasicNameValuePair("track1", track1));
		nameValuePairs.add(new BasicNameValuePair("track2", track2));
		nameValuePairs.add(new BasicNameValuePair("magnetic_signature", ""));
		nameValuePairs.add(new BasicNameValuePair("magnetic_signature_status", ""));
		nameValuePairs.add(new BasicNameValuePair("msr_device_serial_number", ""));
		nameValuePairs.add(new BasicNameValuePair("msr_encryption_type", ""));
		nameValuePairs.add(new BasicNameValuePair("msr_key_serial_number", ""));
		return nameValuePairs;
	}

	/** The card number as the payment log and receipt show it: its last four digits. */
	String maskedCardNumber() {
		String number = cardNumber.getText().toString().trim();
		return "XXXX" + number.substring(number.length() - 4);
	}

	/**
	 * Records the approved payment as the cash path does (a save_check_payment row on the last
	 * saved ordered menu, with the session's ids and open cash tray, "NULL" without one), then
	 * returns it to the order screen.
	 */
	void finishWithPayment(String paymentType, String giftCardID, String cardType, String uniqueID,
			double amountToAdd, double dueAmount, double chargedAmount, String orderCheckID) {
		Intent in = getIntent();
		String tip = in.getStringExtra("tip");
		String gratuity = in.getStringExtra("gratuity");
		String surchargeChecked = "";
		@SuppressWarnings("unchecked")
		ArrayList<Integer> surchargeIsChecked = (ArrayList<Integer>) in.getSerializableExtra("surchargeIsChecked");
		if (surchargeIsChecked != null) {
			for (int i = 0; i < surchargeIsChecked.size(); i++)
				surchargeChecked = surchargeChecked + (i > 0 ? "-" : "") + surchargeIsChecked.get(i);
		}

		DatabaseHelper dh = new DatabaseHelper(this);
		String cashTraySessionID = "NULL";
		for (CashTraySessions sessions : dh.getCurrentCashTraySession(session.getSessionId(), session.getTerminalID())) {
			cashTraySessionID = Integer.toString(sessions.get_id());
		}
		int checkPaymentID = (int) dh.addSaveCheckPayment(new SaveCheckPayments(0, dh.getLastSaveOrderedMenu(), Integer.valueOf(orderCheckID),
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()),
				paymentType, giftCardID, chargedAmount, amountToAdd, cardType, maskedCardNumber(), uniqueID,
				tip == null ? "" : tip, "0", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), 0,
				surchargeChecked, gratuity == null ? 0.00 : Double.valueOf(gratuity),
				session.getSessionId(), session.getTerminalID(), cashTraySessionID, 0));
		dh.close();
		session.addUniqueId(uniqueID);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("checkPaymentID", Integer.toString(checkPaymentID));
		returnIntent.putExtra("uniqueID", uniqueID);
		returnIntent.putExtra("amountToAdd", amountToAdd);
		returnIntent.putExtra("dueAmount", dueAmount);
		returnIntent.putExtra("cardNumber", maskedCardNumber());
		returnIntent.putExtra("cardType", cardType);
		returnIntent.putExtra("cardHolder", cardHolder.getText().toString().trim());
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/** Shows a message and closes the screen when it is dismissed. */
	void showResultAndFinish(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon(R.drawable.success);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.show();
	}

	public class GatewayTransaction extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CardTransaction.this);
			pDialog.setMessage("Please Wait.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// null tells onPostExecute that the request went to the replay table
			if (!connectionChecker.checkForInternetConnection(CardTransaction.this)) {
				saveOffline();
				return null;
			}
			String line = "";
			try {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(GATEWAY_URL);
				post.setEntity(new UrlEncodedFormEntity(getRequestFields()));
				HttpResponse response = client.execute(post);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String line1;
				while ((line1 = rd.readLine()) != null) {
					line += line1 + "\n";
				}
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return line;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result == null) {
				onApproved(null);
				return;
			}
			Scanner rd = new Scanner(result);
			if (!rd.hasNextLine()) {
				alert.showAlertDialog(CardTransaction.this, "Error", "No answer from the card gateway.", false);
				return;
			}
			String resp = rd.nextLine();
			String code = resp.substring(resp.indexOf("=") + 1);
			if (code.equals("1")) {
				onApproved(rd);
			} else {
				String desc = rd.hasNextLine() ? rd.nextLine() : "";
				alert.showAlertDialog(CardTransaction.this, "Error", desc.substring(desc.indexOf("=") + 1), false);
			}
			rd.close();
		}
	}
}
