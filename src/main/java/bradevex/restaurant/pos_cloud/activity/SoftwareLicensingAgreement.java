package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;

/**
 * The licence agreement MainActivity opens (request 105) until it is accepted. Accept stores the
 * acceptance and returns result "1"; Decline returns result "0", on which MainActivity closes the
 * app. Back is ignored, so one of the two has to be chosen.
 */
public class SoftwareLicensingAgreement extends Activity {

	Button acceptButton, declineButton;

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_software_licensing_agreement);

		acceptButton = (Button) findViewById(R.id._b__acceptButton);
		declineButton = (Button) findViewById(R.id._b__declineButton);

		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SessionManager session = new SessionManager(SoftwareLicensingAgreement.this);
				session.addLicenseAccepted(1);

				Intent returnIntent = new Intent();
				returnIntent.putExtra("result", "1");
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});

		declineButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result", "0");
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
	}
}
