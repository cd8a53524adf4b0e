/*
 * Shows a popup with four buttons for employee time tracking. Clock-in and clock-out both hand off
 * to AskAccessCode, with types 3 and 4 and a service extra of 0. Another button opens the
 * LoggedInEmployees list, and exit simply closes. Each hand-off finishes the popup right after
 * starting the next screen, and back navigation is ignored.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.GoogleAnalytics;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

public class PopupEmployeeOptions extends Activity {
	
	Button clockin, clockout, exitButton, loggedInEmp;
	String orderID;

	// Progress Dialog
	private ProgressDialog pDialog;
	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();
	
	@Override
	public void onBackPressed() {
		// back navigation is disabled on this popup
		return;
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	@Override
    public void onStart() {
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }
	@Override
    public void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BradevexApp application = (BradevexApp) getApplication();
        application.getTracker(BradevexApp.TrackerName.APP_TRACKER);
        
        setContentView(R.layout.popup_employee_options);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Same sizing as the cash-tray popup: on a 1920×1080 display the window is 640 wide and
        // 972 tall, a third of the width and nine tenths of the height.
        getWindow().setLayout(width/3, height-(height/10));
        
        // Must run before the listeners are attached, because the button fields stay null until
        // findViewById fills them.
        initializeButtons();
        
        clockin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in = new Intent(getApplicationContext(), AskAccessCode.class);
				in.putExtra("type", 3);//Clocking in Employee
				in.putExtra("service", 0);
				startActivity(in);	
				finish();
			}
		});
        
        clockout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in = new Intent(getApplicationContext(), AskAccessCode.class);
				in.putExtra("type", 4);//Clocking out Employee
				in.putExtra("service", 0);
				startActivity(in);	
				finish();
			}
		});
        
        // Opens the logged-in employee list directly, with no access-code step.
        loggedInEmp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(PopupEmployeeOptions.this, bradevex.restaurant.pos_cloud.activity.LoggedInEmployees.class);
				startActivity(intent);
				finish();
			}
		});
        
        exitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

    public void initializeButtons(){
        clockin = (Button) findViewById(R.id._b__clockinButton);
        clockout = (Button) findViewById(R.id._b__clockoutButton);
        loggedInEmp = (Button) findViewById(R.id._b__loggedInEmpButton);
        exitButton = (Button) findViewById(R.id._b__cancel);
    }
}
