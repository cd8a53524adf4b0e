/*
 * Shows a popup that starts a gift card action. The window is sized to a third of the screen's
 * width and nine tenths of its height. Each of the four action buttons starts GiftCardOptions with
 * its own fixed charge_type string and then closes the popup. The exit button only closes it.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCardOptions;

/**
 * Gift card options from the drawer (Customer, type 10): each button opens GiftCardOptions with
 * its charge type, outside any order.
 */
public class PopupGiftCardOptions extends Activity {

	Button issue, activate, reload, balInquiry, exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_gift_card_options);

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division sets the size. For example, a 1920x1080 display gives a window of 640
		// by 1080 - 108 = 972 pixels.
		getWindow().setLayout(dm.widthPixels / 3, dm.heightPixels - (dm.heightPixels / 10));

		issue = (Button) findViewById(R.id._b__issue);
		activate = (Button) findViewById(R.id._b__activateButton);
		reload = (Button) findViewById(R.id._b__reload);
		balInquiry = (Button) findViewById(R.id._b__balanceInquiry);
		exitButton = (Button) findViewById(R.id._b__exit);

		issue.setOnClickListener(new ChargeTypeListener("ISSUE"));
		activate.setOnClickListener(new ChargeTypeListener("ACTIVATE"));
		reload.setOnClickListener(new ChargeTypeListener("RELOAD"));
		balInquiry.setOnClickListener(new ChargeTypeListener("BALANCE_INQUIRY"));
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * One listener class serves all four action buttons, and each instance carries the charge type
	 * its button sends. Finishing right after startActivity takes the popup off the back stack, so
	 * leaving GiftCardOptions does not return to it.
	 */
	private class ChargeTypeListener implements View.OnClickListener {
		String chargeType;

		ChargeTypeListener(String chargeType) {
			this.chargeType = chargeType;
		}

		public void onClick(View view) {
			Intent in = new Intent(PopupGiftCardOptions.this, GiftCardOptions.class);
			in.putExtra("charge_type", chargeType);
			in.putExtra("isPowerBill", "0");
			startActivity(in);
			finish();
		}
	}
}
