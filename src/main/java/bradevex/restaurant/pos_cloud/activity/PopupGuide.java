package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;

/**
 * Guide popup for the screen named by the "type" extra: 1 access code, 2 home screen, 3 order
 * screen, 4 money count. Closing it records that guide as done, so it is not shown again. Back is
 * ignored, so only the close button ends it.
 */
public class PopupGuide extends Activity {

	int intentType;
	TextView guideMessage;
	Button closeGuide;
	SessionManager session;

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this popup
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.popup_guide);

		intentType = getIntent().getIntExtra("type", 0);
		session = new SessionManager(this);

		guideMessage = (TextView) findViewById(R.id._tv__guideMessage);
		closeGuide = (Button) findViewById(R.id._b__closeGuide);

		switch(intentType) {
		case 1: guideMessage.setText("Access Code\n\nType your employee access code on the keypad, then tap Validate. "
					+ "Clear empties the code and Cancel closes the keypad.");
			break;
		case 2: guideMessage.setText("Home Screen\n\nFast Service and Tab Service start taking orders. "
					+ "Employee Options clocks employees in and out and lists who is clocked in. "
					+ "Cash Tray Options initializes or finalizes the cash tray. "
					+ "The menu at the side holds the manager, device and account options.");
			break;
		case 3: guideMessage.setText("Order Screen\n\nPick a menu, then tap its items to add them to the order. "
					+ "Tap an ordered item to change it, and use the payment buttons to settle the order.");
			break;
		case 4: guideMessage.setText("Money Count\n\nTap the quantity of a denomination and type the count on the keypad. "
					+ "Row totals and the total add up by themselves. Tap Done to save the count.");
			break;
		}

		closeGuide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(intentType) {
				case 1: session.addGuideAccessCodeDone(1);
					break;
				case 2: session.addGuideHomeScreenDone(1);
					break;
				case 3: session.addGuideOrderScreenDone(1);
					break;
				case 4: session.addGuideMoneyCountDone(1);
					break;
				}
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
