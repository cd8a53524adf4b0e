/*
 * Hosts the main screen: a navigation drawer built as an expandable list, plus a fragment
 * container whose content displayView swaps between a home fragment, an order screen and a store
 * display. onCreate reads the stored last-interaction time and logs the user out if it is over an
 * hour old. It then asks for the license agreement if needed, builds the drawer data, shows the
 * starting fragment and starts two repeating timers. While the activity is started, those timers
 * rewrite the last-interaction time and restart two background service classes; onStop cancels
 * them. Drawer clicks either change the fragment or launch other activities, and results from
 * launched activities come back through onActivityResult.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.adapter.ExpandableListAdapter;
import bradevex.restaurant.pos_cloud.fragment.HomeFragment;
import bradevex.restaurant.pos_cloud.fragment.OrderScreen;
import bradevex.restaurant.pos_cloud.fragment.StoreMainDisplay;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.model.NavDrawerItem;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;

/**
 * The drawer's lock mode is the main shared UI state: the home and order screens lock it closed,
 * and other positions unlock it through setDrawerState.
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MainActivity extends FragmentActivity {	
	
	/**
	 * Custom action-bar layout inflated in onCreate; slideView, offlineIndicator and logoutButton
	 * are looked up inside it, so it must be inflated before they are used.
	 */
	View view_action_bar = null;

	public DrawerLayout mDrawerLayout;
	ExpandableListAdapter listAdapter;
	/**
	 * Child labels for each drawer header; prepareListData gives only the headers at group
	 * positions 1 to 4 an entry.
	 */
	HashMap<NavDrawerItem, List<String>> listDataChild;
	/**
	 * Headers in drawer order; a header's index here is the group position that both click
	 * listeners switch on.
	 */
	List<NavDrawerItem> listDataHeader;
	private ExpandableListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	ImageView offlineIndicator;
	ImageView logoutButton;	
	/**
	 * Offline dialog created lazily by the two-minute timer; nothing here sets it back to null, so
	 * it is built and shown at most once per activity instance.
	 */
	Dialog message;
	
    Handler mHandler = new Handler();
    boolean isRunning = true;
    public int timer = 0;
    /**
     * Set on the first Restart tap so that further taps before finish() takes effect do not launch
     * the splash screen again.
     */
    boolean restartIsClicked = false;
	TextView slideView;
    
	/**
	 * Two-minute repeating timer that refreshes the interaction time, the offline indicator and
	 * the data-session service.
	 */
	CountDownTimer t;
	/**
	 * Five-minute repeating timer that refreshes the interaction time and, when online, restarts
	 * the transactions service.
	 */
	CountDownTimer t2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Initialize Google Analytics		
		BradevexApp application = (BradevexApp) getApplication();  
		application.getTracker(BradevexApp.TrackerName.APP_TRACKER);		
		
		setContentView(R.layout.activity_main);	
		
		SessionManager session = new SessionManager(this);
		
		// The pattern matches the string the timers write, a yyyy-MM-dd date and an HH:mm:ss time
		// joined by a space. A null stored value is treated as "now", which gives zero elapsed
		// minutes.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		String datetime = session.getLastInteractionTime();		
		Date datetime2 = null;
		
		try
		{
			if(datetime == null)
			{
				datetime2 = new Date();
			}
			else
			{
				datetime2 = sd.parse(datetime);
			}
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		// Milliseconds go to seconds and then to minutes with integer division; for example, a
		// stored time 1 h 30 min ago gives 5,400,000 ms, then 5,400 s, then 90 minutes. Math.abs
		// makes a stored time in the future count as elapsed as well.
		long minutes = Math.abs(new Date().getTime() - datetime2.getTime()) / 1000 / 60;
		long l = minutes / 60 / 24;		
		
		Intent in = getIntent();
		// Drawer position as a decimal string, for example "7"; it is null when the launching
		// intent did not set it.
		String positionToDisplay = in.getStringExtra("positionToDisplay");		
				  
		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
 
		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
		
		// log out after more than an hour of inactivity
		if (minutes > 60) 
		{
			// Because the timers rewrite the timestamp every two minutes while the activity is
			// started, this threshold measures how long the screen has been away rather than true
			// user inactivity.
			session.logoutUser();
			
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			
			displayView(0);
		}
		
		// checks if user has already agreed to the license agreement
		licenseAgreement();
		
		// prepareListData reads resource ids from navMenuIcons, so it must run before recycle(); a
		// recycled TypedArray can no longer be read.
		prepareListData();
		
		navMenuIcons.recycle();
		
		mDrawerList.setGroupIndicator(null);
		
		// The adapter is built from the two collections that prepareListData just filled, so that
		// call must come first.
		listAdapter = new ExpandableListAdapter(MainActivity.this, listDataHeader, listDataChild);
			
		mDrawerList.setAdapter(listAdapter);
		
		mDrawerList.setOnGroupClickListener(new SlideMenuClickListener());
		mDrawerList.setOnChildClickListener(new SlideMenuChildClickListener());		
				
		// Custom Action bar
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE); 
   	
		view_action_bar = inflater.inflate(R.layout.layout_custom_action_bar_home_screen, null);
		
		// The custom view fills the action bar, and DISPLAY_HOME_AS_UP shows the indicator that
		// the drawer toggle later syncs.
		getActionBar().setCustomView(view_action_bar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
		
		slideView = (TextView)view_action_bar.findViewById(R.id._tv__slide);		
		offlineIndicator = (ImageView)view_action_bar.findViewById(R.id._img__offline);
		logoutButton = (ImageView)view_action_bar.findViewById(R.id._img__logout);
  		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(true);		
		
		slideView.startAnimation(AnimationUtils.loadAnimation
				(MainActivity.this, android.R.anim.slide_in_left));		
		
		// This runs only on first creation; after a recreation the fragment manager restores the
		// previous fragment, so none is added here.
		if (savedInstanceState == null) 
		{
			if(positionToDisplay != null)
			{
				if (positionToDisplay.equalsIgnoreCase("5") || positionToDisplay.equalsIgnoreCase("0")) 
				{
					mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} 					
				else if (positionToDisplay.equalsIgnoreCase("6")) 
				{
					slideView.startAnimation(AnimationUtils.loadAnimation
							(MainActivity.this, android.R.anim.slide_in_left));	
				}
				
				// Integer.valueOf needs a decimal string. displayView then sets the lock mode
				// itself, unlocking the drawer for every position except 0 and 7.
				displayView(Integer.valueOf(positionToDisplay));
			}
			else
			{			
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				displayView(0);
			}
		}
		
		// The toggle ties the action-bar home icon to the drawer. Opening the drawer clears the
		// title, closing it restores the title with a slide-in animation, and
		// invalidateOptionsMenu rebuilds the menu each time.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 
										R.drawable.overflow_divider,
										R.string.app_name,
										R.string.app_name 
										) {
												
			public void onDrawerClosed(View view) 
			{     
				slideView.setText("Menuvo Register");				
				slideView.startAnimation(AnimationUtils.loadAnimation
						(MainActivity.this, android.R.anim.slide_in_left));		
                invalidateOptionsMenu();
            }
            
            public void onDrawerOpened(View drawerView) 
            {
            	slideView.setText("");            	
                invalidateOptionsMenu();
            }
        };       
        
		mDrawerLayout.setDrawerListener(mDrawerToggle);   	
    	
    	// The tick interval equals the total length, so onTick does nothing useful and onFinish
    	// fires once after 120 s; calling start() at the end of onFinish makes the timer repeat.
    	t = new CountDownTimer(120000, 120000) 
    	{		  	       

		     public void onTick(long millisUntilFinished) 
		     {
		     }
		
		     public void onFinish()
		     {				  
		    	 ConnectionChecker nc = new ConnectionChecker();
		    	 SessionManager session = new SessionManager(MainActivity.this);		    	 
		  		
		    	 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		    	 String dateNow = sd.format(new Date());
		    	 
		    	 SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		    	 String timeNow = sd2.format(new Date());  
		    	 
		    	 // Joined with a space, the two formatted parts give the yyyy-MM-dd HH:mm:ss form
		    	 // that onCreate parses.
		    	 session.addLastInteractionTime(dateNow + " " + timeNow);		    	 
				  			  
		    	 if(nc.checkForInternetConnection(MainActivity.this))
		    	 {
		    		 offlineIndicator.setVisibility(View.INVISIBLE);
		    		 
		    		 //start data session
		    		 if(!isDataSessionRunning())
		    		 {
		    			 Intent startService = new Intent(MainActivity.this, WebServiceDataSessions.class);		    		 
					     startService(startService);
		    		 }
		    		 else
		    		 {
		    			 stopService(new Intent(MainActivity.this, WebServiceDataSessions.class));
		    			 startService(new Intent(MainActivity.this, WebServiceDataSessions.class));
		    		 }
		    	 }
		    	 else
		    	 {
		    		 offlineIndicator.setVisibility(View.VISIBLE);	
		    		 
					  // The null check keeps the dialog from being rebuilt on every offline tick.
					  if(message == null)
					  {					
							message = new Dialog(MainActivity.this);
							message.requestWindowFeature(Window.FEATURE_NO_TITLE);
							message.setContentView(R.layout.layout_custom_alert_message);
							
							final TextView msg = (TextView)message.findViewById(R.id._tv__message);
							ImageView close = (ImageView)message.findViewById(R.id._img__close);
							
							close.setOnClickListener(new View.OnClickListener() {								
								@Override
								public void onClick(View arg0) {
									
										message.cancel();										
								}
							});
							
							msg.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.left_in));		    
							
							DisplayMetrics dm = new DisplayMetrics();
							message.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);							
													
							message.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);						
						    
							msg.setText("Connection lost. Reconnecting... (error code: 117)");							
						       
					        Window window = message.getWindow();
					        WindowManager.LayoutParams wlp = window.getAttributes();

					        // With TOP gravity, y is a downward offset from the top edge. Clearing
					        // FLAG_DIM_BEHIND leaves the screen behind undimmed, and
					        // setCancelable(false) means only the close icon dismisses the dialog,
					        // not the back key.
					        wlp.y = 70;
					        wlp.horizontalMargin = -20;
					        wlp.gravity = Gravity.TOP;
					        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
					        window.setAttributes(wlp);
							
							message.setCancelable(false);
							message.show();			
					  }
		    	 }			    	    

		         start();
		     }
    	}.start();
    	
    	// Same repeat-by-restart pattern as t, with 300,000 ms (five minutes). It shows no offline
    	// dialog; when offline it only refreshes the timestamp.
    	t2 = new CountDownTimer(300000, 300000) 
	    	{		  	       
	
			     public void onTick(long millisUntilFinished) 
			     {			    	
			     }
			
			     public void onFinish()
			     {
			    	 ConnectionChecker nc = new ConnectionChecker();
			    	 SessionManager session = new SessionManager(MainActivity.this);		    	 
			  		
			    	 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			    	 String dateNow = sd.format(new Date());
			    	 
			    	 SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
			    	 String timeNow = sd2.format(new Date());  
			    	 
			    	 session.addLastInteractionTime(dateNow + " " + timeNow);		    	 
					  			  
			    	 if(nc.checkForInternetConnection(MainActivity.this))
			    	 {
			    		 offlineIndicator.setVisibility(View.INVISIBLE);
			    		 
				    	 //start transaction session
						if(!isServiceRunning())
						{
						     Intent startService = new Intent(MainActivity.this, WebServiceTransactions.class);		    		 
						     startService(startService);
						}
				    	else
				    	{
				    		stopService(new Intent(MainActivity.this, WebServiceTransactions.class));
				    		startService(new Intent(MainActivity.this, WebServiceTransactions.class));
				    	}
			    	 } 		    	    
	
			         start();
			     }
	    	}.start();    	
	}  
	
	/**
	 * Scans the running services and compares class names as strings, so this literal has to match
	 * the fully qualified name of WebServiceTransactions if that class is moved or renamed.
	 * Integer.MAX_VALUE asks for every running service.
	 */
	private boolean isServiceRunning() 
	{
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    {
	        if ("bradevex.restaurant.pos_cloud.utility.WebServiceTransactions".equals(service.service.getClassName())) 
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * Same scan as isServiceRunning, matched against the fully qualified name of
	 * WebServiceDataSessions.
	 */
	private boolean isDataSessionRunning() 
	{
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    {
	        if ("bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions".equals(service.service.getClassName())) 
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}	 
		
	/**
	 * Each time the activity becomes visible, both countdowns start again at their full length;
	 * together with the cancel calls in onStop, the timers run only while the activity is started.
	 */
	@Override
	  public void onStart() 
	 {
	    t.start(); 
	    t2.start(); 
	    
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
	 }
	 
	 @Override
	 public void onStop() 
	 {
		 t.cancel(); 
		 t2.cancel();
		 
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	 }	
	
	/**
	 * Loops without end: a new background thread sleeps 1.5 s, posts the animation to the handler,
	 * and the posted runnable calls this method again. Each cycle starts one new thread.
	 */
	public void setTextSlideAnimation()
	{
		// A Handler created with no arguments binds to the calling thread's looper, so this method
		// must be called from the main thread for the posted runnable to touch slideView.
		final Handler handler = new Handler();

		new Thread(new Runnable() {
		    @Override
		    public void run()  {
		        final int timeToBlink = 1500; // in milliseconds

		        try{Thread.sleep(timeToBlink);}catch (Exception e) {}

		        handler.post(new Runnable(){
		            @Override
		            public void run() {
		            	slideView.startAnimation(AnimationUtils.loadAnimation
		            			(MainActivity.this, android.R.anim.slide_in_left));	
		            	
		            	setTextSlideAnimation();
		            }
		        });
		    }
		}).start();
	}
	
	/**
	 * A stored value of 0 opens the agreement screen under request code 105; onActivityResult
	 * handles the answer.
	 */
	public void licenseAgreement()
	{
		SessionManager session = new SessionManager(MainActivity.this);
		int licenseAccepted = session.getLicenseAccepted();
		
		if(licenseAccepted == 0)
		{
			Intent in = new Intent(this, SoftwareLicensingAgreement.class);				
			startActivityForResult(in, 105);		
		}
	}
	
	private void prepareListData() 
	{
		listDataHeader = new ArrayList<NavDrawerItem>();		
        listDataChild = new HashMap<NavDrawerItem, List<String>>();
        
	    // Title and icon indices 0, 1, 3, 5, 6, 7 and 8 become group positions 0 to 6, which are
	    // the positions the click listeners expect. Array entries 2 and 4 are left out of the
	    // drawer.
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));	    
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));	    
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));	    
	    listDataHeader.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
     
        // Adding child data
        List<String> managerOptions = new ArrayList<String>();
        managerOptions.add("Session Close");
        managerOptions.add("Offline Data");
        managerOptions.add("Reports");
        
        List<String> employeeOptions = new ArrayList<String>();
        employeeOptions.add("Clockin");
        employeeOptions.add("Clockout");
        
        List<String> customerOptions = new ArrayList<String>();
        customerOptions.add("Gift Card Options");
                 
        List<String> cashTrayOptions = new ArrayList<String>();
        cashTrayOptions.add("Initialize Cash Tray");
        cashTrayOptions.add("Finalize Cash Tray");
        
        List<String> deviceOptions = new ArrayList<String>();
        deviceOptions.add("Printers");
        
        List<String> aboutOptions = new ArrayList<String>();
        aboutOptions.add("Menuvo.example");
        aboutOptions.add("Terms and Conditions");
        aboutOptions.add("Privacy Policy");
        aboutOptions.add("FAQ");
        
        // Group 1 gets manager options, group 2 customer options, group 3 device options and group
        // 4 about options; child indices in the child listener follow the order of each list.
        listDataChild.put(listDataHeader.get(1), managerOptions); // Header, Child data
        listDataChild.put(listDataHeader.get(2), customerOptions);
        listDataChild.put(listDataHeader.get(3), deviceOptions);
        listDataChild.put(listDataHeader.get(4), aboutOptions);        
    }	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The toggle consumes home-icon presses to open or close the drawer.
		if (mDrawerToggle.onOptionsItemSelected(item))
		{
			return true;
		}
		
		switch(item.getItemId())
		{		
		
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private class SlideMenuClickListener implements ExpandableListView.OnGroupClickListener
	{		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) 
		{	
    		final SessionManager session = new SessionManager(getApplicationContext());
    		
    		// Logged-in users get the store display (position 9); others get the home fragment
    		// (position 0).
    		if(position == 0) // Home
    		{
    			if(session.isLoggedIn() == true)
    			{
    				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    				
    				slideView.startAnimation(AnimationUtils.loadAnimation
							(MainActivity.this, android.R.anim.slide_in_left));    				
    				
    				displayView(9);
    			}
    			else
    			{
    				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    				
        			displayView(0);
    			}
    		}
    		else if(position == 6) // Logout
    		{	    		
    			// The drawer is closed before the confirmation dialog appears. Only "Yes" logs
    			// out, locks the drawer and returns to home.
    			mDrawerLayout.closeDrawer(mDrawerList);
    			
    			runOnUiThread(new Runnable() {
					
					@Override
					public void run() {							
						
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
			                alertDialog.setTitle("Confirmation");
			                alertDialog.setMessage("Are you sure you want to logout your Menuvo account?");
			                alertDialog.setIcon(R.drawable.questionmark);
			                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			                {
			                    public void onClick(DialogInterface dialog, int which) 
			                    {
			                    	SessionManager session = new SessionManager(MainActivity.this);
			                    	session.logoutUser();			                    	
			                    	
			                    	mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			        				
			                    	displayView(0);
			                    }
			                });
			                
			                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			                {
			                    public void onClick(DialogInterface dialog, int which) 
			                    {
			                        // cancel clicked
			                    }
			                });
			                
			                alertDialog.show();			                
					}
    			});	
    		}
    		else if(position == 5) // Restart
    		{
    			if(restartIsClicked == false)
				{
    				restartIsClicked = true;    				
    				
		    		Intent in = new Intent(MainActivity.this, SplashScreenActivity.class);						
					startActivity(in);	
					
					finish();
				}
    		}
    		else // others
    		{    
    			if(position == 6)
    			{
    				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); 
    			}
    			else if(position == 7)
    			{
    				slideView.startAnimation(AnimationUtils.loadAnimation
							(MainActivity.this, android.R.anim.slide_in_left));
    			}
    			
    			// Groups 1 to 4 have no fragment case in displayView, so this only marks the item
    			// and unlocks the drawer. Returning false leaves the list's default handling,
    			// which expands or collapses the group to show its children.
    			displayView(position);
    		}
    		return false;
		}		
	}	
	
	/**
	 * position is the group and position2 is the child index within that group, in the order
	 * prepareListData used.
	 */
	private class SlideMenuChildClickListener implements ExpandableListView.OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View view, int position, int position2, long id) {
			
			mDrawerLayout.closeDrawer(mDrawerList);
			
			SessionManager session = new SessionManager(MainActivity.this);
			// A demo value of 1 blocks Session Close and Printers with an info dialog; the other
			// children are unaffected.
			final int isDemo = session.getIsDemo();			
			
			
			switch(position)
			{
			// Customer options
			case 2:
				
				switch(position2)
				{
				case 0:
					
					// The gift-card popup is opened with type 10.
					Intent in2 = new Intent(getApplicationContext(), PopupGiftCardOptions.class);				
					in2.putExtra("type", 10);
					
					startActivity(in2);
					
					break;
				}
				break;
			// Manager options
			case 1:
				
				switch(position2)
				{
				case 0:
					
					if(isDemo == 1)
					{
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
								alertDialog.setTitle("Message");
								alertDialog.setMessage("Session close is not allowed on demo mode.");
								alertDialog.setIcon(R.drawable.info);
								alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
									
									public void onClick(DialogInterface dialog, int which) {
										
										// do nothing
									}
								});
								
								alertDialog.show();
							}
						});
						
						break;
					}
					
					// Session Close, Offline Data and Reports all open AskAccessCode with override
					// 1, and differ only by the type codes 7, 10 and 9.
					Intent in3 = new Intent(getApplicationContext(), AskAccessCode.class);
					in3.putExtra("type", 7);
					in3.putExtra("override", 1);
					
					startActivity(in3);
					
					break;
					
				case 1:
					
					Intent in42 = new Intent(getApplicationContext(), AskAccessCode.class);
					in42.putExtra("type", 10);
					in42.putExtra("override", 1);
					
					startActivity(in42);
					
					break;
					
				case 2:
					
					Intent in4 = new Intent(getApplicationContext(), AskAccessCode.class);
					in4.putExtra("type", 9);
					in4.putExtra("override", 1);
					
					startActivity(in4);
					
					break;
				}
				
				break;
			
			// Device options
			case 3:
				
				if(position2 == 0)
				{
					if(isDemo == 1)
					{
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
								alertDialog.setTitle("Message");
								alertDialog.setMessage("Modifying printers is not allowed on demo mode.");
								alertDialog.setIcon(R.drawable.info);
								alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
									
									public void onClick(DialogInterface dialog, int which) {
										
										// do nothing
									}
								});
								
								alertDialog.show();
							}
						});
						
						break;
					}
					
					Intent in = new Intent(getApplicationContext(), PrinterLists.class);
					startActivity(in);
				}
				break;
				
			// About options
			case 4:
				
				// About children open web pages in the browser by index; any child index past 2
				// falls through to the last page.
				if(position2 == 0)
				{
					Uri uri = Uri.parse("http://menuvo.example");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				else if(position2 == 1)
				{
					Uri uri = Uri.parse("http://menuvo.example/terms-of-use");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				else if(position2 == 2)
				{
					Uri uri = Uri.parse("http://menuvo.example/privacy-policy");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				else
				{
					Uri uri = Uri.parse("http://menuvo.example/faq-2");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				
				break;
			}
			
			return false;
		}
	}
	
	/**
	 * Only positions 0, 7 and 9 create a fragment. Any other position just moves the list's
	 * checked item and selection.
	 */
	private void displayView(int position) 
	{
		Fragment fragment = null;		
		
		// The drawer is unlocked first, and cases 0 and 7 lock it again; for example, position 9
		// leaves it unlocked.
		setDrawerState(true);
		
		switch(position)
		{
			case 0:
				setDrawerState(false);
				
				fragment = new HomeFragment();
				
			break;					
			
			case 7:
				setDrawerState(false);
				
				fragment = new OrderScreen();
			
			break;
			
			case 9:			
				
				fragment = new StoreMainDisplay();
			
			break;
		}
		
		if(fragment != null)
		{
			FragmentManager fragmentManager = getFragmentManager();
			// replace drops whatever fragment was in the container, so only one screen is shown at
			// a time.
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
			
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else 
		{
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
		}
	}	
       
	@Override
    protected void onPostCreate(Bundle savedInstanceState) 
	{
        super.onPostCreate(savedInstanceState);
        // Called after state restore so that the toggle's indicator matches whether the drawer is
        // open or closed.
        mDrawerToggle.syncState();
    }
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) 
	{
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{		
		// Both cases read the "result" string extra only when resultCode is RESULT_OK, so a
		// cancelled activity changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		
		 switch(requestCode)
		 {
		 	case 101:
			if (resultCode == RESULT_OK) 
			{		
		         
		    	String result = data.getStringExtra("result");				    	
		    	
		   		// Only a result of "1" acts here: it opens the fast-service order screen.
		   		if(result.equalsIgnoreCase("1"))
		   		{		
		   			SessionManager session = new SessionManager(getApplicationContext());	
		   			// Current service 1 is stored before the order screen (position 7) opens with
		   			// the drawer locked.
		   			session.addCurrentService(1);
		   			
		   			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);	   			
		   			displayView(7);
		   		}		   	            		   	            	
			} 
		 
		 	break;
		 	
		 	// The result of the license screen started by licenseAgreement. A result of "0" clears
		 	// the four guide-done flags and closes this activity.
		 	case 105:
				if (resultCode == RESULT_OK) 
				{				        
			    	String result = data.getStringExtra("result");
			    	
			    	// license agreement was declined
			    	if(result.equalsIgnoreCase("0"))
			    	{
			    		SessionManager session = new SessionManager(this);
			    		
			    		session.addGuideAccessCodeDone(0);
			    		session.addGuideHomeScreenDone(0);
			    		session.addGuideOrderScreenDone(0);
			    		session.addGuideMoneyCountDone(0);
			    		
			    		finish();
			    	}
				}
			
			break;
		 }
	 }  
	
	/**
	 * true sets LOCK_MODE_UNLOCKED and false sets LOCK_MODE_LOCKED_CLOSED, which keeps the drawer
	 * shut and blocks swipe-open.
	 */
	public void setDrawerState(boolean isEnabled) 
	{ 
	    if ( isEnabled ) 
	    { 
	        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	    } 
	    else 
	    {         
	        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	    } 	     
	}	
}
