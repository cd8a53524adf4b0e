/*
 * Shows a popup with three buttons for the cash tray. Initialize hands off to AskAccessCode with
 * type 5, and finalize hands off with type 6 unless the session is in demo mode, where an info
 * dialog is shown and the popup stays open. Exit just closes. Both hand-offs finish the popup
 * after starting the next screen, and back navigation is ignored, so a button is the only way out.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.GoogleAnalytics;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

public class PopupCashTrayOptions extends Activity {
	
	Button initialize, exitButton, finalize;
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
        
        setContentView(R.layout.popup_cash_tray_options);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window takes a third of the screen width and nine tenths of the height; for example
        // a 1920×1080 display gives 640 wide and 1080−108 = 972 tall.
        getWindow().setLayout(width/3, height-(height/10));
        
        // Must run before the listeners below are attached, since the button fields are null until
        // findViewById fills them.
        initializeButtons();
        
        initialize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in = new Intent(getApplicationContext(), AskAccessCode.class);
				in.putExtra("type", 5);//Initializing cash tray
				startActivity(in);	
				finish();
			}
		});
        
        finalize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				SessionManager session= new SessionManager(PopupCashTrayOptions.this);
				// A demo value of 1 blocks finalizing; any other value goes straight to the
				// access-code screen.
				if(session.getIsDemo()==1){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(PopupCashTrayOptions.this);
				             
				            // Setting Dialog Title
				            alertDialog.setTitle("Message");

				            // Setting Dialog Message
				            alertDialog.setMessage("Finalizing cash tray is not allowed on demo mode.");

				            // Setting Icon to Dialog
				            alertDialog.setIcon(R.drawable.info);
				            // The empty listener still closes the dialog, because AlertDialog
				            // dismisses itself when one of its buttons is pressed.
				            alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
				             
				            public void onClick(DialogInterface dialog,int which) {
				            }
				            });
				     
				            // Showing Alert Message
				            alertDialog.show();
						}
					});
					
				}
				else{	
				
							// Unlike the employee and session screens, this request carries only
							// the type extra and no service extra.
							Intent in2 = new Intent(getApplicationContext(), AskAccessCode.class);
							in2.putExtra("type", 6);//finalized cash tray
							startActivity(in2);	
							finish();
					
				}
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
        initialize = (Button) findViewById(R.id._b__initializeButton);
        finalize = (Button) findViewById(R.id._b__finalizeButton);
        exitButton = (Button) findViewById(R.id._b__cancel);
    }
}
