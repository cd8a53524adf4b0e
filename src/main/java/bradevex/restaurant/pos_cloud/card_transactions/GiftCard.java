/*
 * Runs one gift card charge of an order check: either a redeem of a fixed amount or a cancel of
 * the last redeem. onCreate reads the charge type, check id and amounts from the intent and fixes
 * the transaction id. The overridden getRequestFields, saveOffline and onApproved each branch on
 * that charge type, so the request sent, the offline table used and the result shown always agree.
 */
package bradevex.restaurant.pos_cloud.card_transactions;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardCancelTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardRedeemTransaction;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/**
 * Gift card of the order screen. charge_type REDEEM (request 103) pays amountToAdd from the card
 * and returns the payment as CreditCard does; CANCEL (from a voided gift payment) cancels the last
 * redeem. Offline they go to gc_rdm_trans / gc_cnl_trans.
 */
public class GiftCard extends CardTransaction {

	String chargeType, orderCheckID, uniqueID;
	double amountToAdd, dueAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		chargeType = in.getStringExtra("charge_type");
		orderCheckID = in.getStringExtra("orderCheckID");
		// Both amounts arrive as strings, so a missing or non-numeric extra throws here and stops
		// onCreate.
		amountToAdd = Double.valueOf(in.getStringExtra("amountToAdd"));
		dueAmount = Double.valueOf(in.getStringExtra("dueAmount"));
		// A cancel names the transaction of the last card payment; a redeem starts a new one.
		uniqueID = chargeType.equals("CANCEL") ? session.getUniqueId() : UUID.randomUUID().toString();

		title.setText(chargeType.equals("CANCEL") ? "Gift Card - Cancel" : "Gift Card");
		// The field only displays the amount, and disabling it keeps the user from editing it. The
		// request and the offline row use amountToAdd, not the field's text.
		amount.setText(df.format(amountToAdd));
		amount.setEnabled(false);
	}

	@Override
	List<NameValuePair> getRequestFields() {
		List<NameValuePair> nameValuePairs = cardFields(chargeType, "GIFT_CARD");
		nameValuePairs.add(new BasicNameValuePair("invoice_number", orderCheckID));
		nameValuePairs.add(new BasicNameValuePair("transaction_id", uniqueID));
		nameValuePairs.add(new BasicNameValuePair("personal_identification_number", ""));
		// A cancel names the charge it reverses and sends no amount, while a redeem sends
		// amountToAdd in the df format.
		if (chargeType.equals("CANCEL"))
			nameValuePairs.add(new BasicNameValuePair("previous_charge_type", "REDEEM"));
		else
			nameValuePairs.add(new BasicNameValuePair("charge_total", df.format(amountToAdd)));
		return nameValuePairs;
	}

	@Override
	void saveOffline() {
		DatabaseHelper dh = new DatabaseHelper(this);
		if (chargeType.equals("CANCEL"))
			dh.addSaveGCCNLTrans(new SaveGiftCardCancelTransaction(0, session.getAccountToken(), "CANCEL", "REDEEM", orderCheckID, uniqueID, "",
					track1, track2, "GIFT_CARD", "12", "", "", "", "", "", 0, 0));
		else
			dh.addSaveGCRDMTrans(new SaveGiftCardRedeemTransaction(0, session.getAccountToken(), chargeType, orderCheckID, uniqueID, "",
					track1, track2, df.format(amountToAdd), "GIFT_CARD", "12", "", "", "", "", "", 0, 0));
		dh.close();
	}

	@Override
	void onApproved(Scanner rd) {
		if (chargeType.equals("CANCEL")) {
			// A null reader is treated as the offline case, so the message says the cancel will be
			// sent later.
			showResultAndFinish("Gift Card", rd == null ? "No internet connection: the cancellation is saved and will be sent later."
					: "The gift card payment is cancelled.");
		} else {
			finishWithPayment("Gift", maskedCardNumber(), "GIFT", uniqueID, amountToAdd, dueAmount, dueAmount, orderCheckID);
		}
	}
}
