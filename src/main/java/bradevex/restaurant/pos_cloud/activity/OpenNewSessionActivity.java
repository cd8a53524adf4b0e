/*
 * Shows the open-session screen, whose two buttons either send the user to AskAccessCode with type
 * 2 or log out and return to MainActivity. While the activity lives, two self-restarting
 * CountDownTimers keep background services fresh. Every 30 seconds the data-session service is
 * started, or stopped and started again, when online; when offline a top-anchored warning dialog
 * is shown instead. Every 60 seconds the transactions service gets the same restart but nothing
 * happens offline. onDestroy cancels both timers, and onStart/onStop report the activity to Google
 * Analytics.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;

public class OpenNewSessionActivity extends Activity{

	AlertDialogManager alert = new AlertDialogManager();
	
	LinearLayout openSession, logout, openSessionStatusView, openSessionButtonView;
	TextView bradevexWebsite, phoneNumber, openSessionStatusMessageView;
	ProgressBar progressState;
	String androidID, url_open_session = "";
	CountDownTimer transactionTimer;
	CountDownTimer dataSessionTimer;
	/**
	 * Built lazily on the first offline tick and then kept; closing it only cancels it and never
	 * resets the field, so the null check below lets the warning appear at most once per activity
	 * instance.
	 */
	Dialog message;
	
	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
		return;
	}
	
	@Override
	public void onDestroy() {
	    // Both timers reschedule themselves from onFinish, so without these cancels they would
	    // keep firing and starting services after the activity is gone.
	    if (dataSessionTimer != null) {
	        dataSessionTimer.cancel();
	    }
	    if (transactionTimer != null) {
	        transactionTimer.cancel();
	    }
	    super.onDestroy();
	 }
	
	 @Override
	    public void onStart() {
	        // Paired with reportActivityStop in onStop so the analytics session covers exactly the
	        // visible period.
	        GoogleAnalytics.getInstance(this).reportActivityStart(this);
	        super.onStart();
	    }
	 @Override
	    public void onStop() {
	        GoogleAnalytics.getInstance(this).reportActivityStop(this);
	        super.onStop();
	    }
	 @Override
	   	public void onCreate(Bundle savedInstanceState) {
	   		super.onCreate(savedInstanceState);
		 	BradevexApp application = (BradevexApp) getApplication();
		    application.getTracker(BradevexApp.TrackerName.APP_TRACKER);
		    
	   		setContentView(R.layout.layout_open_session);
	   		// Must follow setContentView, because initializeAllFields looks its views up by id in
	   		// this layout.
	   		initializeAllFields();
	   		// restarts the data session service every 30 seconds, or warns when offline
	   		dataSessionTimer= new CountDownTimer(30000L, 30000L){
	   			
	   			@Override
	   			public void onTick(long millisUntilFinished){
	   			}
	   			
	   			@Override
	   			public void onFinish(){
	   				ConnectionChecker nc= new ConnectionChecker();
	        		if(nc.checkForInternetConnection(OpenNewSessionActivity.this)){
	        			// If the service is not running it is simply started; otherwise it is
	        			// stopped and started again, so every online tick leaves a freshly started
	        			// instance.
	        			if (!isDataSessionRunning()) {
	        				Intent startService = new Intent(OpenNewSessionActivity.this, WebServiceDataSessions.class);
							startService(startService);
						}
	        			else{
	        				stopService(new Intent(OpenNewSessionActivity.this, WebServiceDataSessions.class));
	        				startService(new Intent(OpenNewSessionActivity.this, WebServiceDataSessions.class));

	        			}
	        			
	        		}else{
	        			// The null check keeps repeated offline ticks from stacking dialogs on top
	        			// of each other.
	        			if(message==null){
	        				message=new Dialog(OpenNewSessionActivity.this);
	        				 message.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        				 message.setContentView(R.layout.layout_custom_alert_message);
	        				 final TextView msg= (TextView) message.findViewById(R.id._tv__message);
	        				 final ImageView close= (ImageView) message.findViewById(R.id._img__close);
	        				 close.setOnClickListener (new View.OnClickListener() {
	    						
	    						@Override
	    						public void onClick(View v) {
	    							message.cancel();
	    						}
	    					});
	        				 
	        				 Animation slide = AnimationUtils.loadAnimation(OpenNewSessionActivity.this, R.anim.left_in);
	        				 msg.startAnimation(slide);
	        				 DisplayMetrics dm = new DisplayMetrics();
	        				 message.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
	        				 message.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	        				 msg.setText("Connection lost. Reconnecting... (error code: 117)");
	        				 Window window= message.getWindow();
	        				 WindowManager.LayoutParams wlp= window.getAttributes();
	        				 // Places the dialog 70 pixels down from the top edge and clears
	        				 // FLAG_DIM_BEHIND so the screen underneath stays undimmed.
	        				 wlp.y=70;
	        				 wlp.horizontalMargin=-20f;
	        				 wlp.gravity=Gravity.TOP;
	        				 wlp.flags&= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	        				 window.setAttributes(wlp);
		    	   	         
	        				 // With cancelling by back or outside touch disabled, the close icon
	        				 // is the only way to dismiss the warning.
	        				 message.setCancelable(false);
			   	        	message.show();
	        			}
	        		}
	   				// Re-arms the timer whether the device was online or offline, so the checks
	   				// never stop while the activity exists.
	   				start();
	   			}
	   		}.start();
	   		// restarts the transactions service every 60 seconds while online
	   		transactionTimer=new CountDownTimer(60000L, 60000L){

	   			@Override
	   			public void onTick(long millisUntilFinished){
	   			}
	   			@Override
	   			public void onFinish(){
	   				ConnectionChecker nc= new ConnectionChecker();
	        		if(nc.checkForInternetConnection(OpenNewSessionActivity.this)){
	        			if (!isServiceRunning()) {
	        				Intent startService = new Intent(OpenNewSessionActivity.this, WebServiceTransactions.class);
							startService(startService);
						}
	        			else{
	        				stopService(new Intent(OpenNewSessionActivity.this, WebServiceTransactions.class));
	        				startService(new Intent(OpenNewSessionActivity.this, WebServiceTransactions.class));

	        			}
	        		
	        		}
	        		start();
	   			}
	   		}.start();
	}
	private boolean isDataSessionRunning() {
		boolean isRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; the match is on the fully qualified
		// class name string, which must stay in step with the service's package and class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions".equals(service.service.getClassName())) {
				isRunning = true;
				return isRunning;
			}
		}
		return isRunning;
	}
	/**
	 * Same lookup as isDataSessionRunning but for the transactions service; it returns at the
	 * first match and false when none is found.
	 */
	private boolean isServiceRunning() {
		boolean isRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("bradevex.restaurant.pos_cloud.utility.WebServiceTransactions".equals(service.service.getClassName())) {
				isRunning = true;
				return isRunning;
			}
		}
		return isRunning;
	}
	
	public void initializeAllFields(){
		openSession=(LinearLayout)findViewById(R.id._ll__open_session);
		logout=(LinearLayout)findViewById(R.id._ll__logout);
		openSessionStatusMessageView= (TextView)findViewById(R.id.open_session_status_message);
		openSessionButtonView= (LinearLayout)findViewById(R.id.open_session_buttons);
		openSessionStatusView= (LinearLayout)findViewById(R.id.open_session_status);
		bradevexWebsite=(TextView)findViewById(R.id._tv__contactUs);
		phoneNumber=(TextView)findViewById(R.id._tv__phoneNumber);
		// LinkMovementMethod makes any links in these two TextViews respond to taps.
		bradevexWebsite.setMovementMethod(LinkMovementMethod.getInstance());
		phoneNumber.setMovementMethod(LinkMovementMethod.getInstance());
		
		openSession.setOnClickListener (new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), AskAccessCode.class);
				in.putExtra("type", 2);//open session
				in.putExtra("service", 0);
				startActivity(in);	
			}
		});
		logout.setOnClickListener (new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The session is logged out before this activity finishes and MainActivity is
				// started with positionToDisplay passed as the string "0".
				SessionManager session = new SessionManager(getApplicationContext());
				session.logoutUser ();
				
				finish();
				Intent in = new Intent(getApplicationContext(), MainActivity.class);
				in.putExtra("positionToDisplay", "0");
				startActivity(in);
			}
		});
	}
	
}
