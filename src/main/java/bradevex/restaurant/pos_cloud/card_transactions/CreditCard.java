package bradevex.restaurant.pos_cloud.card_transactions;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCreditCardCCTransaction;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/**
 * Credit card payment of the order screen (request 102): a CREDIT_CARD SALE of amountToAdd on
 * invoice orderCheckID, under a new gateway order id that comes back as uniqueID (the order
 * screen voids with it). Offline the sale goes to cc_ccA_trans and the payment is recorded.
 */
public class CreditCard extends CardTransaction {

	String orderCheckID, uniqueID = UUID.randomUUID().toString();
	double amountToAdd, dueAmount, chargedAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		orderCheckID = in.getStringExtra("orderCheckID");
		amountToAdd = Double.valueOf(in.getStringExtra("amountToAdd"));
		dueAmount = Double.valueOf(in.getStringExtra("dueAmount"));
		// The due amount holds surcharge, gratuity and tip; the payment row charges the check's grand total alone, as the cash path does.
		chargedAmount = dueAmount - Double.valueOf(in.getStringExtra("surchargeTotal")) - Double.valueOf(in.getStringExtra("gratuity"))
				- Double.valueOf(in.getStringExtra("tip"));

		title.setText("Credit Card");
		amount.setText(df.format(amountToAdd));
		amount.setEnabled(false);
	}

	@Override
	List<NameValuePair> getRequestFields() {
		List<NameValuePair> nameValuePairs = cardFields("SALE", "CREDIT_CARD");
		nameValuePairs.add(new BasicNameValuePair("cartridge_type", "ANDROID"));
		nameValuePairs.add(new BasicNameValuePair("industry", "RESTAURANT"));
		nameValuePairs.add(new BasicNameValuePair("transaction_condition_code", "1"));
		nameValuePairs.add(new BasicNameValuePair("invoice_number", orderCheckID));
		nameValuePairs.add(new BasicNameValuePair("order_id", uniqueID));
		nameValuePairs.add(new BasicNameValuePair("partial_approval_flag", session.getPartialAuthValue() ? "1" : "0"));
		nameValuePairs.add(new BasicNameValuePair("charge_total", df.format(amountToAdd)));
		return nameValuePairs;
	}

	@Override
	void saveOffline() {
		DatabaseHelper dh = new DatabaseHelper(this);
		dh.addSaveCCCCATrans(new SaveCreditCardCCTransaction(0, session.getAccountToken(), "SALE", "12", "ANDROID", "RESTAURANT", "1",
				orderCheckID, uniqueID, session.getPartialAuthValue() ? "1" : "0", track1, track2, "", "", "", "", "",
				df.format(amountToAdd), "CREDIT_CARD", 0, 0));
		dh.close();
	}

	@Override
	void onApproved(Scanner rd) {
		String number = cardNumber.getText().toString().trim();
		String cardType = number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD"
				: number.startsWith("3") ? "AMEX" : number.startsWith("6") ? "DISCOVER" : "CREDIT";
		finishWithPayment("Credit", "", cardType, uniqueID, amountToAdd, dueAmount, chargedAmount, orderCheckID);
	}
}
