/*
 * Inflates the store home screen and wires its four buttons to the screens they open. Until the
 * session marks it done, it also starts the home screen guide over it. initializeAllFields looks
 * the buttons up in rootView, so it has to run after the layout is inflated and after activity is
 * set, since every click listener uses activity.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.PopupCashTrayOptions;
import bradevex.restaurant.pos_cloud.activity.PopupEmployeeOptions;
import bradevex.restaurant.pos_cloud.activity.PopupGuide;
import bradevex.restaurant.pos_cloud.activity.TabWallActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

/**
 * The store's home screen (MainActivity position 9): fast service, tab service, employee options
 * and cash tray options.
 */
public class StoreMainDisplay extends Fragment {

	View rootView;
	Button fastService, tabService, employeeOptions, cashTrayOptions;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the container attaches
		// it.
		rootView = inflater.inflate(R.layout.layout_store_main_display, container, false);
		// Kept in a field so the click listeners can start activities after onCreateView returns.
		activity = getActivity();

		initializeAllFields();

		// Shows the home screen guide until the session records it as done.
		SessionManager session = new SessionManager(activity);
		if(session.getGuideHomeScreenDone() == 0) {
			Intent intent = new Intent(activity, PopupGuide.class);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
		return rootView;
	}

	public void initializeAllFields() {
		fastService = (Button) rootView.findViewById(R.id._b__fastService);
		tabService = (Button) rootView.findViewById(R.id._b__tabService);
		employeeOptions = (Button) rootView.findViewById(R.id._b__employeeOptions);
		cashTrayOptions = (Button) rootView.findViewById(R.id._b__cashTrayOptions);

		fastService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result comes back to MainActivity.onActivityResult (request 101).
				Intent in = new Intent(activity, AskAccessCode.class);
				in.putExtra("type", 1);
				in.putExtra("service", GlobalVariables.FAST_SERVICE);
				// Started from the activity, not the fragment, so the result goes to the
				// activity's onActivityResult rather than to this fragment.
				activity.startActivityForResult(in, 101);
			}
		});

		tabService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab wall's home button starts MainActivity again, so this one is closed.
				Intent in = new Intent(activity, TabWallActivity.class);
				startActivity(in);
				activity.finish();
			}
		});

		employeeOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(activity, PopupEmployeeOptions.class);
				// The popup opens over this screen without finishing it, so the home screen shows
				// again when the popup closes.
				startActivity(in);
			}
		});

		cashTrayOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(activity, PopupCashTrayOptions.class);
				// As with the employee options, the home screen stays underneath the popup.
				startActivity(in);
			}
		});
	}
}
