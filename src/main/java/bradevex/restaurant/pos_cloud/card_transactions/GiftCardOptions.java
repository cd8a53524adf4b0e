package bradevex.restaurant.pos_cloud.card_transactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardRedeemTransaction;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/**
 * Gift card issue, activation, reload (of the amount typed here, after the cash was taken) and
 * balance inquiry, by charge_type. The gateway's answer (the balance among it) is shown. Offline,
 * all but the balance inquiry go to gc_rdm_trans, whose replay sends their own charge_type.
 */
public class GiftCardOptions extends CardTransaction {

	String chargeType, invoiceNumber, uniqueID = UUID.randomUUID().toString();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		chargeType = in.getStringExtra("charge_type");
		// A reload is invoiced on the gift card payment that took its cash.
		invoiceNumber = Integer.toString(in.getIntExtra("giftCardPaymentID", in.getIntExtra("orderID", 0)));

		title.setText("Gift Card - " + chargeType.replace('_', ' '));
		charge.setText("OK");
		if (chargeType.equals("BALANCE_INQUIRY"))
			amount.setVisibility(View.GONE);
	}

	@Override
	List<NameValuePair> getRequestFields() {
		List<NameValuePair> nameValuePairs = cardFields(chargeType, "GIFT_CARD");
		nameValuePairs.add(new BasicNameValuePair("invoice_number", invoiceNumber));
		nameValuePairs.add(new BasicNameValuePair("transaction_id", uniqueID));
		nameValuePairs.add(new BasicNameValuePair("personal_identification_number", ""));
		nameValuePairs.add(new BasicNameValuePair("charge_total", amount.getText().toString().trim()));
		return nameValuePairs;
	}

	@Override
	void saveOffline() {
		if (!chargeType.equals("BALANCE_INQUIRY")) {
			DatabaseHelper dh = new DatabaseHelper(this);
			dh.addSaveGCRDMTrans(new SaveGiftCardRedeemTransaction(0, session.getAccountToken(), chargeType, invoiceNumber, uniqueID, "",
					track1, track2, amount.getText().toString().trim(), "GIFT_CARD", "12", "", "", "", "", "", 0, 0));
			dh.close();
		}
	}

	@Override
	void onApproved(Scanner rd) {
		if (rd == null) {
			if (chargeType.equals("BALANCE_INQUIRY"))
				alert.showAlertDialog(this, "Network Error", "You don't have an Internet Connection.", false);
			else
				showResultAndFinish(title.getText().toString(), "No internet connection: the transaction is saved and will be sent later.");
			return;
		}
		// The message, then the other answer lines (such as the balance) as "key: value".
		String message = "";
		while (rd.hasNextLine()) {
			String line = rd.nextLine();
			message += message.isEmpty() ? line.substring(line.indexOf("=") + 1) : "\n" + line.replaceFirst("=", ": ");
		}
		showResultAndFinish(title.getText().toString(), message);
	}
}
