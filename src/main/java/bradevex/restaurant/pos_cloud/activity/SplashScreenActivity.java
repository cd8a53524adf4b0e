/*
 * Shows a rotating splash slideshow while a background AsyncTask pulls this terminal's
 * configuration and master data from a web service and caches it on the device, then opens either
 * the main screen or the open-session screen. onCreate first clears the local database, binds the
 * views and starts the slideshow timer, reads the device ID, builds one URL per endpoint from the
 * session's web-service directory and that ID, and then launches LoadMainActivity. The task calls
 * 28 loader methods in a fixed order. Each loader posts a status line to the UI thread, does its
 * fetch, writes results into SessionManager or into SQLite tables through DatabaseHelper, then
 * bumps the shared count and returns a percentage for the progress bar. Loaders that reject a
 * response append to errorMessage and cancel the task, which makes it end in an error dialog
 * instead of navigating on.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashDrawers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTrays;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Discounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeHistories;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeePositions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Employees;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Sessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TerminalCashDrawer;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.ErrorLogs;
import bradevex.restaurant.pos_cloud.utility.JSONFormatValidator;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

	ProgressDialog pDialog;

	TextView description;
	TextView version;
	TextView message;
	ViewGroup root;
	ProgressBar progressBar;
	/**
	 * ll holds the full-screen intro bitmap and later the regular background; ll2 is the row that
	 * stays hidden until the slideshow's first step reveals it.
	 */
	LinearLayout ll,ll2;
	ImageView imageSplash;
	ImageView imageLogo;
	ImageView next;
	ImageView previous;
	
	int availableLicense;
	String numberOfLicenses;
	String numberOfDevices;

	AlertDialogManager alert = new AlertDialogManager();
	boolean isCheckDiscount = true;

	ConnectionChecker connectionChecker = new ConnectionChecker();
	boolean resultCheckDevice;
	/**
	 * Set only by checkIfSessionExists. onPostExecute reads it to pick the next screen, and its
	 * default of false sends every failed or skipped check to the open-session screen.
	 */
	boolean resultSessionExist;
	
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

	String androidID;
	String androidModel;

	/**
	 * count is shared by all 28 loader methods: each increments it exactly once and derives
	 * progress as count/limit*100, truncated to int. With limit 28 the first step gives 1/28*100 ≈
	 * 3.57, shown as 3; the fourteenth gives 50; the last gives 28/28*100 = 100. Adding or
	 * removing a loader call in doInBackground without changing limit makes the bar stop short of
	 * 100 or pass it.
	 */
	int count = 0;
	int limit = 28;
	int progress = 0;
	/**
	 * Loaders call cancel(true) on this to abort. It is assigned in onCreate just before execute,
	 * so it is already set whenever a loader runs on the worker thread.
	 */
	AsyncTask<String, Integer, Integer> mainTask;
	int defaultMenuGroupId;
	int modifierMenuGroupId;

	SessionManager session;

	JSONArray jArrayObject = new JSONArray();
	JSONArray menus = new JSONArray();
	JSONObject submenus = new JSONObject();

	JSONParser jParser = new JSONParser();

	String _webservice = "";
	/**
	 * Not fixed after defineURLStrings: getAllMenus appends the default group to this field in
	 * place, and demo mode in getAllMenus2 replaces it with a per-user script.
	 */
	String url_get_all_menu_submenus = "";
	String url_all_modifiers = "";
	String url_all_modifier_adjectives = "";
	String url_get_default_menu_group = "";
	String url_get_modifier_menu_group = "";
	String url_get_discounts = "";
	String url_get_android_settings_from_BO = "";
	String url_check_if_tab_service_exist = "";
	String url_get_button_permissions = "";
	String url_get_cash_trays = "";
	String url_get_cash_drawers = "";
	String url_get_all_cash_tray_sessions = "";
	String url_check_if_session_exists = "";
	String url_get_all_employee_details = "";
	String url_get_terminal_cash_drawers = "";
	String url_get_hardware_devices = "";
	String url_get_reason_codes = "";
	String url_store_image = "";
	String url_get_all_customers = "";
	String url_get_all_customer_address = "";
	String url_get_customer_types = "";
	String url_get_all_customer_contact = "";
	String url_get_delivery_charge = "";
	String url_get_suggested_tip = "";
	String url_get_surcharges = "";
	String url_get_revenues = "";
	String url_get_all_printers = "";
	String url_get_denominations;
	/**
	 * Collects one "\n * ..." line per loader that rejects a response. onCancelled and
	 * onPostExecute both display it, and in onPostExecute an empty value selects the generic
	 * server-error dialog instead of the error list.
	 */
	String errorMessage = "";
	String resultConnectionStringExist = "";
	String clientOption = "";

	String message1 = "";
	String discountName = "";
	String discountVal = "";
	String discountType = "";
	String discountID = "";
	
	/**
	 * Holds the running slideshow timer. startSlideShow and movingSplash both store their timers
	 * here, and onDestroy cancels whatever it holds, which stops the self-restarting loop together
	 * with the activity.
	 */
	CountDownTimer t;
	CountDownTimer t1;
	/**
	 * Written by getDefaultMenuGroup and read by getAllMenus, both for the &default URL parameter
	 * and to pick which group's submenus to count. This is why the menu-group step must run before
	 * the menus step; a value of 0 means no menus are stored at all.
	 */
	int default_menu_group = 0;
	/**
	 * Starts at 1 and drops to 0 only when checkIfSessionExists throws.
	 */
	int resultServerConnection = 1;
	
	/**
	 * Slide that callSlideImage shows on its next call; it runs 1 through 6 and wraps back to 1.
	 */
	int splash_index = 1;
	/**
	 * Alternation state for movingSplash. From 1 it shows the first drawable of a pair and sets 2;
	 * from any other value, including the initial 0, it shows the second and sets 1.
	 */
	int flag = 0;
	/**
	 * Length of each slide in milliseconds, used as both the total time and the tick interval of
	 * the slideshow timer; 4000 ms per slide makes a full six-slide cycle take 24 s.
	 */
	int timer = 4000;

	/**
	 * The empty body swallows the Back key, so Back does nothing while the loader task is still
	 * writing to the session and the database.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * CountDownTimer keeps calling back after the activity is gone unless it is cancelled, and the
	 * slideshow's onFinish restarts itself. Cancelling here ends the loop before it can touch
	 * views of a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		// t is null only if initializeAllFields never reached startSlideShow, for example when
		// onCreate failed earlier.
		if (t != null) {
			t.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Requests a 32-bit RGBA surface once the window is attached, so the splash bitmaps are drawn
	 * at full colour depth.
	 */
	@Override
	public void onAttachedToWindow () {
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Reports the start of this screen to Google Analytics before the usual start handling.
	 */
	@Override
	public void onStart() {
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	/**
	 * Pairs with onStart so the analytics session for this screen is closed when it stops.
	 */
	@Override
	public void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	/**
	 * Setup runs in a fixed order: database reset, views and slideshow, device ID, SessionManager,
	 * URLs, background service, last-interaction stamp, then the loader task. getAndroidDeviceInfo
	 * and defineGlobalVariables must both come before defineURLStrings, because every URL embeds
	 * androidID and the directory comes from session. session must also exist before
	 * addLastInteractionTime is called below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((BradevexApp) getApplication()).getTracker(BradevexApp.TrackerName.APP_TRACKER);

		setContentView(R.layout.layout_splash_screen);


		// Every local table is emptied before loading, so table rows on this device come only from
		// this run's responses. If loading stops partway, the tables stay empty or partly filled
		// until the next run.
		DatabaseHelper dh = new DatabaseHelper(this);

		dh.truncateAllTables();

		//Initialize allfields
		initializeAllFields();

		//get android device info
		getAndroidDeviceInfo();

		//define global variables
		defineGlobalVariables();

		//define URL strings
		defineURLStrings();

		//start service for offline transaction
		startServiceForOfflineTransaction();
		
		// Both formats use Locale.US so digits and separators stay ASCII whatever the device
		// locale; the stored stamp has the form yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
		String dateNow = sd.format(new Date());
		
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss",Locale.US);
		String timeNow = sd2.format(new Date());
		
		session.addLastInteractionTime(dateNow+" "+timeNow);

		// Loading runs off the UI thread. The task's callbacks later finish this activity and open
		// the next screen or an error dialog.
		mainTask = new LoadMainActivity();
		mainTask.execute();
	}

	/**
	 * Binds the views, puts a decoded intro bitmap behind ll, hides every slide element except the
	 * progress bar and status text, and starts both the slide timer and a first fade-in. It runs
	 * before defineGlobalVariables, and nothing in it uses session.
	 */
	private void initializeAllFields(){
		progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
		message = (TextView) findViewById(R.id.loadingStatus);
		version  = (TextView) findViewById(R.id._tv__version);
		imageLogo  = (ImageView) findViewById(R.id._img__samplePrint);
		imageSplash  = (ImageView) findViewById(R.id._img__imageRight);
		description = (TextView) findViewById(R.id._tv__description);
		next = (ImageView) findViewById(R.id._img__next);
		previous = (ImageView) findViewById(R.id._img__previous);
		ll = (LinearLayout) findViewById(R.id.lin_lay);
		ll2 = (LinearLayout) findViewById(R.id.ll_copyright_version);
		
		// With inTargetDensity set to the default 160 dpi, decodeResource scales the bitmap to
		// that density instead of the screen's, so ll's background gets the same pixel size on
		// every device.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.splash01, options);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        
        ll.setBackground(new BitmapDrawable(getResources(), bmp));
        
        ll2.setVisibility(View.GONE);
        imageSplash.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        imageLogo.setVisibility(View.GONE);
        
        progressBar.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
        
        // INVISIBLE rather than GONE keeps the arrows' space in the layout, so the surrounding row
        // does not shift.
        previous.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        
        startSlideShow();
        startAnimations();
	}
	
	/**
	 * The timer's tick interval equals its total length, so onTick adds nothing and onFinish fires
	 * once per 4-second period. onFinish advances the slide and calls start() again, turning the
	 * one-shot timer into an endless loop that only onDestroy's cancel ends.
	 */
	private void startSlideShow(){
		t = new CountDownTimer(timer, timer) {
	        @Override
	        public void onTick(long millisUntilFinished) {
	   
	        }

	        @Override
	        public void onFinish() {
	        	callSlideImage();
	        	this.start();
	        }
	     };
	     t.start();
	}
	
	private void callSlideImage(){
		switch (splash_index) {
        // Index 0 changes nothing on screen and only moves to 1, so the following expiry shows
        // slide 1.
        case 0:
        	splash_index = 1;
        	break;
	        case 1:
	        	ll.setBackgroundResource(R.drawable.splash_background);
	        	ll2.setVisibility(View.VISIBLE);
	        	progressBar.setVisibility(View.VISIBLE);
	            message.setVisibility(View.VISIBLE);
	        	imageLogo.setVisibility(View.VISIBLE);
	        	imageSplash.setVisibility(View.VISIBLE);
	        	imageSplash.setImageResource(R.drawable.splash1);
	        	setSplashDescription(1);
	        	startAnimations();
	        	splash_index = 2;
	        	break;
	        case 2:
	        	imageSplash.setVisibility(View.VISIBLE);
	        	imageSplash.setImageResource(R.drawable.splash3a);
	        	setSplashDescription(2);
	        	startAnimations();
	        	splash_index = 3;
	        	break;
	        case 3:
	        	imageSplash.setVisibility(View.VISIBLE);
	        	imageSplash.setImageResource(R.drawable.splash4);
	        	setSplashDescription(3);
	        	startAnimations();
	        	splash_index = 4;
	        	break;
	        case 4:
	        	imageSplash.setVisibility(View.VISIBLE);
	        	imageSplash.setImageResource(R.drawable.splash5a);
	        	setSplashDescription(4);
	        	startAnimations();
	        	splash_index = 5;
	        	break;
	        case 5:
	        	imageSplash.setVisibility(View.VISIBLE);
	        	imageSplash.setImageResource(R.drawable.splash6);
	        	setSplashDescription(5);
	        	startAnimations();
	        	splash_index = 6;
	        	break;
	        // startAnimations is skipped because the image is hidden. Resetting to 1 restarts the
	        // cycle with case 1, which makes the image visible again.
	        case 6:
	        	imageSplash.setVisibility(View.GONE);
	        	description.setText(Html.fromHtml("<b>View more info at:</b><br><br><a href=\"https://vendor.example/setting-up-android-pos\">https://vendor.example/setting-up-android-pos</a>"));
	        	// LinkMovementMethod is what makes the anchor clickable; Html.fromHtml alone only
	        	// renders it as styled text.
	        	description.setMovementMethod(LinkMovementMethod.getInstance());
	        	splash_index = 1;
	        	break;
		}
	}
	
	/**
	 * Runs a separate one-second, self-restarting timer that flips imageSplash's background
	 * between the two drawables of a pair chosen by i. Only 2, 3 and 5 have a pair; any other i
	 * just restarts the timer. Since flag goes 0 → 1 → 2 → 1, the order shown is second, first,
	 * second, and so on. It sets the view's background, not its image, so an image set by
	 * callSlideImage is drawn over it. Its timer is stored in t, the field onDestroy cancels.
	 */
	private void movingSplash(final int i){
		t = new CountDownTimer(1000, 1000) {
	        @Override
	        public void onTick(long millisUntilFinished) {
	   
	        }

	        @Override
	        public void onFinish() {
	        	switch (i) {
	            case 2:
	            	startAnimations();
	            	if(flag==1){
	            		imageSplash.setBackgroundResource(R.drawable.splash2a);
	            		flag = 2;
	            	}else{
	            		imageSplash.setBackgroundResource(R.drawable.splash2b);
	            		flag=1;
	            		
	            	}
	            	  break;
	            case 3:
	            	startAnimations();
	            	if(flag==1){
	            		imageSplash.setBackgroundResource(R.drawable.splash3a);
	            		flag = 2;
	            	}else{
	            		imageSplash.setBackgroundResource(R.drawable.splash3b);
	            		flag=1;
	            		
	            	}
	            	  break;
	            case 5:
	            	startAnimations();
	            	if(flag==1){
	            		imageSplash.setBackgroundResource(R.drawable.splash5a);
	            		flag = 2;
	            	}else{
	            		imageSplash.setBackgroundResource(R.drawable.splash5b);
	            		flag=1;
	            		
	            	}
	            	  break;
	            
	        	}
	        	this.start();
	        }
	     };
	     t.start();
	}
	
	/**
	 * Makes the caption visible and sets the text for slides 1 to 5. Any other i keeps the
	 * previous text but still gets the font.
	 */
	private void setSplashDescription(int i){
		description.setVisibility(View.VISIBLE);
		switch (i) {
		case 1:
			description.setText(getResources().getString(R.string.Splash1));
			break;
		case 2:
			description.setText(getResources().getString(R.string.Splash2));
			break;
		case 3:
			description.setText(getResources().getString(R.string.Splash3));
			break;
		case 4:
			description.setText(getResources().getString(R.string.Splash4));
			break;
		case 5:
			description.setText(getResources().getString(R.string.Splash5));
			break;

		default:
			break;
		}
		// The typeface is loaded from assets again on every call rather than being cached.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		description.setTypeface(myTypeface);
	}
	
	/**
	 * Reloads and resets the fade-in and clears any running animation on imageSplash before
	 * starting, so each slide change replays the fade from the beginning even if the previous fade
	 * has not ended.
	 */
	private void startAnimations(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        anim.reset();
        imageSplash.clearAnimation();
        imageSplash.startAnimation(anim);
	}

	/**
	 * ANDROID_ID is the value sent as deviceID with every request and used as the stored image's
	 * file name, so it must be read before defineURLStrings. The model string is getDeviceName
	 * with every space removed; for example "Maker Tab 7" becomes "MakerTab7".
	 */
	private void getAndroidDeviceInfo() {
		/*get android device id*/
		androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		/*get model*/
		androidModel = getDeviceName().replace(" ", "");

	}

	/**
	 * Creates the SessionManager that every loader uses to persist settings and cached JSON;
	 * everything that touches session must run after this.
	 */
	private void defineGlobalVariables(){
		session = new SessionManager(SplashScreenActivity.this);
	}

	private String getWebServiceDirectory(){
		return session.getWebserviceDirectory();
	}

	private void defineURLStrings() {
		_webservice = getWebServiceDirectory();

		url_check_if_session_exists = "http://"+_webservice+"check_if_session_exists.php?deviceID=" + androidID;
		url_all_modifiers = "http://"+_webservice+"get_all_modifiers.php?deviceID=" + androidID;
		url_all_modifier_adjectives = "http://"+_webservice+"get_all_modifier_adjectives.php?deviceID=" + androidID;
		url_get_default_menu_group = "http://"+_webservice+"get_default_menu_group.php?deviceID=" + androidID;
		url_get_modifier_menu_group = "http://"+_webservice+"get_modifier_menu_group.php?deviceID=" + androidID;
		url_get_all_menu_submenus = "http://"+_webservice+"get_all_menus_by_navigation.php?deviceID=" + androidID;
		url_get_android_settings_from_BO = "http://"+_webservice+"get_android_settings_from_BO.php?deviceID=" + androidID;
		url_check_if_tab_service_exist = "http://"+_webservice+"check_if_tab_service_exists.php?deviceID=" + androidID;
		url_get_button_permissions = "http://"+_webservice+"get_button_permission.php?deviceID=" + androidID +"&status="+1;
		url_get_cash_trays = "http://"+_webservice+"get_all_cash_trays.php?deviceID="+androidID;
		url_get_cash_drawers = "http://"+_webservice+"get_all_cash_drawers.php?deviceID="+androidID;
		url_get_terminal_cash_drawers = "http://"+_webservice+"get_terminal_cash_drawers.php?deviceID="+androidID;
		url_get_all_cash_tray_sessions = "http://"+_webservice+"get_all_cash_tray_sessions.php?deviceID="+androidID;
		url_get_denominations = "http://"+_webservice+"get_denominations.php?deviceID="+androidID;
		url_get_discounts = "http://"+_webservice+"get_discounts.php?deviceID="+androidID;
		url_get_all_employee_details = "http://"+_webservice+"get_all_employee_details.php?deviceID="+androidID;
		url_get_hardware_devices = "http://"+_webservice+"get_hardware_devices.php?deviceID="+androidID;
		url_get_reason_codes = "http://"+_webservice+"get_reason_codes.php?deviceID="+androidID;
		url_get_all_customers = "http://"+_webservice+"get_all_customers.php?deviceID="+androidID;
		url_get_customer_types = "http://"+_webservice+"get_customer_types.php?deviceID="+androidID;
		url_get_all_customer_address = "http://"+_webservice+"get_all_customer_address.php?deviceID="+androidID;
		url_get_all_customer_contact = "http://"+_webservice+"get_all_customer_contact.php?deviceID="+androidID;
		url_get_delivery_charge = "http://"+_webservice+"get_customer_delivery_charges.php?deviceID="+androidID;
		url_get_suggested_tip = "http://"+_webservice+"get_suggested_tip.php?deviceID="+androidID;
		url_get_surcharges = "http://"+_webservice+"get_surcharges.php?deviceID="+androidID;
		url_get_revenues = "http://"+_webservice+"get_revenues.php?deviceID="+androidID;
		url_get_all_printers = "http://"+_webservice+"get_all_printers.php";
		url_store_image = "http://"+_webservice+"images/"+androidID+".png";
	}

	/**
	 * startService returns immediately. The loader task does not wait for WebServiceDataSessions,
	 * so both run at the same time.
	 */
	private void startServiceForOfflineTransaction(){
		Intent startService = new Intent(SplashScreenActivity.this, WebServiceDataSessions.class);
		startService(startService);
	}

	/**
	 * Decides whether the terminal resumes an open session. If the local database holds any
	 * unsynced sessions, the server is not asked at all and the device is marked as having no open
	 * session. Otherwise lastRowSessionID is saved whatever success says. success 1 stores the
	 * open session's ID in the session and as a local Sessions row, with 0 and 1 as the last two
	 * constructor values; any other value records that no session is open.
	 */
	public int checkIfSessionExists(){

		// Loaders run on the task's worker thread, so status text is posted to the UI thread. The
		// post does not wait, so the text can appear after the network call has already started.
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Checking for open session...");
			}
		});

		DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this);
		if (dh.getAllUnsyncedSessions().size() > 0){
			resultSessionExist = false;
			session.addIsOpenSession(0);
		}else{
			try {
				// getting JSON string from URL
				String response = CustomHttpClient.executeHttpGet(url_check_if_session_exists);
	
				if(JSONFormatValidator.isJSONValid(response)){
					JSONObject json1 = new JSONObject(response);
					// Checking for SUCCESS TAG
					int success = json1.getInt("success");
	
					// lastRowSessionID is read before success is checked, so it must be present
					// even when no session is open. If it is missing, the JSONException lands in
					// the catch below and nothing is saved.
					int lastRowSessionID = json1.getInt("lastRowSessionID");
					// save to local device
					session.addLastRowSessionId(lastRowSessionID);
	
					if (success == 1) {
						resultSessionExist = true;
						int sessionID = json1.getInt("sessionID");
						String dateTimeOpened = json1.getString("dateTimeOpened");
						String dateTimeClosed = json1.getString("dateTimeClosed");
						String sessionNote = json1.getString("sessionNote");
	
						// save to local device
						session.addSessionId(sessionID);
						session.addIsOpenSession(1);
						DatabaseHelper dh1 = new DatabaseHelper(SplashScreenActivity.this);
						dh1.addSessions(new Sessions(sessionID,dateTimeOpened,dateTimeClosed,sessionNote,0,1));
						dh1.close();
							
					} else {
						// no open session available for this device
						resultSessionExist = false;
						session.addIsOpenSession(0);
					}
				}
				else{
					// Invalid JSON cancels the whole task. cancel(true) only flags the task and
					// interrupts its thread. doInBackground never checks isCancelled(), so the
					// remaining loaders still run and may add to errorMessage, but the task then
					// ends in onCancelled instead of onPostExecute.
					ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_check_if_session_exists);
					errorMessage += "\n * JSON Validation error on checking session";
					mainTask.cancel(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultServerConnection = 0;	
				if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
					showNoInternetConnectionAlert();
				}
			}
		}

		// Every loader ends this way, whether it succeeded or failed, so the bar advances by one
		// 28th per step regardless of the outcome.
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;

	}

	// Get all modifiers
	public int getAllModifiers(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all modifiers...");
			}
		});
		try {
			// Demo accounts fetch a static per-user modifiers script instead of the
			// device-specific one. The field itself is overwritten, so anything reading
			// url_all_modifiers later sees the demo URL.
			if (session.getIsDemo()==1){//check if its demo
    			url_all_modifiers = "http://"+_webservice+"demo_menus/modifiers_"+ session.getUsername() +".php";
    		}
			
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_all_modifiers);

			if(JSONFormatValidator.isJSONValid(response)){

				JSONObject json2 = new JSONObject(response);
				String modifiers = json2.toString();
				// The whole response is kept as one JSON string in the session; beyond being valid
				// JSON, its contents are not checked here.
				session.addModifiers(modifiers);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_all_modifiers);
				errorMessage += "\n * JSON Validation error on getting all modifiers";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();			
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}

		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;

	}

	// Get all modifier adjectives
	public int getAllModifierAdjectives(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all modifier adjectives...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_all_modifier_adjectives);

			if(JSONFormatValidator.isJSONValid(response)){
				// Works like getAllModifiers but has no demo URL: the full object is saved as a
				// single session string, with no success flag checked.
				JSONObject json3 = new JSONObject(response);
				String modifier_adjectives = json3.toString();
				session.addModifierAdjectives(modifier_adjectives);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_all_modifier_adjectives);
				errorMessage += "\n * JSON Validation error on getting all modifier adjectives";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	// Get default menu group
	public int getDefaultMenuGroup(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting default menu group...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_default_menu_group);

			if(JSONFormatValidator.isJSONValid(response)){

				JSONObject json4 = new JSONObject(response);

				// default_menu_group is assigned before success is checked, so even a failure
				// response leaves the server's value in the field for getAllMenus. Only success 1
				// also saves it to the session; any other value cancels the task with the server's
				// own message.
				default_menu_group = json4.getInt("default");

				int success = json4.getInt("success");
				if (success == 1) {
					session.addDefaultMenuGroup(default_menu_group);
				} else {
					// This local String hides the message TextView field inside the block; here it
					// only carries the server's error text.
					String message = json4.getString("message");
					errorMessage += "\n * "+ message;
					ErrorLogs.setErrorLogs("Error in loading default menu group: "+ message);
					mainTask.cancel(true);
				}				
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_default_menu_group);
				errorMessage += "\n * JSON Validation error on getting default menu group";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	// Get the modifier menu group
	public int getModifierMenuGroup(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting modifier menu group...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_modifier_menu_group);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json5 = new JSONObject(response);
				// No success flag is checked. A missing modifier key throws and goes to the catch,
				// which does not cancel the task.
				int modifier_menu_group = json5.getInt("modifier");
				session.addModifierMenuGroup(modifier_menu_group);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_modifier_menu_group);
				errorMessage += "\n * JSON Validation error on getting modifier menu group";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;

	}
	
	// Get all menus
		public int getAllMenus2(){
			runOnUiThread(new Runnable() {
				public void run() {
					message.setText("Getting all menus...");
				}
			});

			// Same submenu-count string as getAllMenus, built the same way: a leading ">" followed
			// by one "id,ringCount>>" entry per child submenu of the default group.
			String temp = ">";

			try {
				// In demo mode the request goes to a static per-user menus script. Unlike
				// getAllMenus, no &default parameter is added to the URL.
				if (session.getIsDemo()==1){//check if its demo
	    			url_get_all_menu_submenus = "http://"+_webservice+"demo_menus/menus_"+ session.getUsername() +".php";
	    		}
				
				// getting JSON string from URL
				String response = CustomHttpClient.executeHttpGet(url_get_all_menu_submenus);

				if(JSONFormatValidator.isJSONValid(response)){

					JSONObject json6 = new JSONObject(response);

					JSONObject json7 = new JSONObject();

					JSONArray jArray = json6.getJSONArray("menus");

					int success = json6.getInt("success");

					if (success == 1) {

						for (int i = 0; i < jArray.length(); i++) {
							JSONObject c = jArray.getJSONObject(i);

							// Storing each json item in variable
							int _menuID = c.getInt("menuID");
							JSONArray _submenu = c.getJSONArray("submenu");

							json7.put(_menuID+"",_submenu);
						}

						if (default_menu_group != 0){
							jArray = json7.getJSONArray(default_menu_group+"");

							for (int i = 0; i < jArray.length(); i++) {
								JSONObject a = jArray.getJSONObject(i);

								// Storing each json item in variable
								int _submenuID = a.getInt("submenuID");
								int aChild = a.getInt("is_child");	
								int _ringCount = 0;

								if (aChild == 1){
									_ringCount = a.getInt("ringCount");								
									temp = temp + _submenuID +","+_ringCount+">>";
								}
							}

							String sMenus = json6.toString();
							session.addMenus(sMenus);
							session.addSubmenuCount(""+temp);
						}

					}else{
						String message = json6.getString("message");
						ErrorLogs.setErrorLogs("Error in getting all menus. Error details: "+ message);
						errorMessage += "\n * "+ message;
						mainTask.cancel(true);
					}
				}else{
					ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_menu_submenus);
					errorMessage += "\n * JSON Validation error on getting all menus";
					mainTask.cancel(true);
				}
			} catch (Exception e) {
				e.printStackTrace();

				if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
					showNoInternetConnectionAlert();
				}
			}
			count++;
			progress = (int)(((float) count/limit) * 100);
			return progress;
		}

	// Get all menus
	public int getAllMenus(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all menus...");
			}
		});

		// temp starts with ">" and gains one "submenuID,ringCount>>" entry for each child submenu
		// of the default group. Example: children 12 with ring count 3 and 15 with ring count 0
		// give ">12,3>>15,0>>". With no children it stays ">".
		String temp = ">";

		try {
			// The default group is appended to the stored URL field itself, so after this line the
			// value built in defineURLStrings ends with &default=N. If getDefaultMenuGroup failed,
			// N is whatever the field held, possibly 0.
			url_get_all_menu_submenus = url_get_all_menu_submenus +"&default="+ default_menu_group;
			
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_menu_submenus);

			if(JSONFormatValidator.isJSONValid(response)){

				JSONObject json6 = new JSONObject(response);

				JSONObject json7 = new JSONObject();

				JSONArray jArray = json6.getJSONArray("menus");

				int success = json6.getInt("success");

				if (success == 1) {

					// The first pass indexes each menu's submenu array under its menuID as a
					// string key, so the default group's array can be looked up directly. A later
					// entry with the same menuID replaces the earlier one.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject c = jArray.getJSONObject(i);

						// Storing each json item in variable
						int _menuID = c.getInt("menuID");
						JSONArray _submenu = c.getJSONArray("submenu");

						json7.put(_menuID+"",_submenu);
					}

					// With a default group of 0, nothing is saved, neither menus nor counts, and
					// the step still counts as done. If the group has no entry among the menus,
					// getJSONArray throws and the catch handles it, again saving nothing.
					if (default_menu_group != 0){
						jArray = json7.getJSONArray(default_menu_group+"");

						for (int i = 0; i < jArray.length(); i++) {
							JSONObject a = jArray.getJSONObject(i);

							// Storing each json item in variable
							int _submenuID = a.getInt("submenuID");
							int aChild = a.getInt("is_child");	
							int _ringCount = 0;

							// Only entries with is_child 1 must carry ringCount. Others never read
							// it, so a parent entry without that key does not fail the parse.
							if (aChild == 1){
								_ringCount = a.getInt("ringCount");								
								temp = temp + _submenuID +","+_ringCount+">>";
							}
						}

						// The whole response, with every group, is saved, not just the default
						// group's menus.
						String sMenus = json6.toString();
						session.addMenus(sMenus);
						session.addSubmenuCount(""+temp);
					}

				}else{
					String message = json6.getString("message");
					ErrorLogs.setErrorLogs("Error in getting all menus. Error details: "+ message);
					errorMessage += "\n * "+ message;
					mainTask.cancel(true);
				}
			}else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_menu_submenus);
				errorMessage += "\n * JSON Validation error on getting all menus";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();

			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Copies the terminal, store, survey, receipt, printing and fast-service settings one by one
	 * into the session. Every key is read before success is checked, so a response missing any one
	 * of them throws before anything is saved. Unlike most loaders, the catch cancels the task
	 * when the device is online, so these settings are required for startup to reach
	 * onPostExecute.
	 */
	public int getAndroidSettingsFromBO(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Checking android settings...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_android_settings_from_BO);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json7 = new JSONObject(response);

				int incrementItem = json7.getInt("incrementItem");

				int terminalID = json7.getInt("terminalID");
				String terminalName = json7.getString("terminalName");
				String storeName = json7.getString("storeName");
				String storeStreet = json7.getString("storeStreet");
				String storeCity = json7.getString("storeCity");
				String storeState = json7.getString("storeState");
				String storePhone = json7.getString("storePhone");
				String storeZip = json7.getString("storeZip");

				boolean showSurvey = json7.getBoolean("showSurvey");
				int surveyDiscountID = json7.getInt("surveyDiscountID");
				String surveyDiscountName = json7.getString("surveyDiscountName");
				String surveyDiscountType = json7.getString("surveyDiscountType");
				String surveyDiscountValue = json7.getString("surveyDiscountValue");



				//DISPLAY ITEM PRICE ON KITCHEN RECEIPT & PRINT VOIDED ITEMS ON RECEIPT
				boolean partialAuthValue = json7.getBoolean("partialAuthValue");
				boolean overrideVoid = json7.getBoolean("overrideVoid");
				boolean displayPriceOnKitchen = json7.getBoolean("displayPriceOnKitchen");
				boolean printVoidedItems = json7.getBoolean("printVoidedItems");

				int revenueID = json7.getInt("revenueID");
				int serviceTypeID = json7.getInt("serviceTypeID");
				String accountToken = json7.getString("accountToken");
				
				/*
				 * 
				 * fast service options
				 * 
				 */
				boolean newOrderAfterSettle = json7.getBoolean("newOrderAfterSettle");
				boolean promptFsOrderReferenceOnSettle = json7.getBoolean("promptFsOrderReferenceOnSettle");
				boolean promptFsCustomerName = json7.getBoolean("promptFsCustomerName");
				boolean promptFsCustomerReference = json7.getBoolean("promptFsCustomerReference");
				boolean screenLock = json7.getBoolean("screenLock");
				int screenLockTime = json7.getInt("screenLockTime");
				boolean autoTagLastItems = json7.getBoolean("autoTagLastItems");
				boolean displayReceiptMessage = json7.getBoolean("displayReceiptMessage");
				String receiptMessage = json7.getString("receiptMessage");
				boolean displayGuestCountOnKitchenReceipt = json7.getBoolean("displayGuestCountOnKitchenReceipt");
				boolean displayGuestCountOnCustomerReceipt = json7.getBoolean("displayGuestCountOnCustomerReceipt");
				boolean printMerchantCopy = json7.getBoolean("printMerchantCopy");
				boolean printCcReceiptCustomerCopy = json7.getBoolean("printCcReceiptCustomerCopy");
				int ccReceiptCustomerCopies = json7.getInt("ccReceiptCustomerCopies");
				boolean showSuggestedTipOnReceipt = json7.getBoolean("showSuggestedTipOnReceipt");
				boolean promptFsRevenueListOnSettle = json7.getBoolean("promptFsRevenueListOnSettle");
				boolean showRevenueOnKitchenReceipt = json7.getBoolean("showRevenueOnKitchenReceipt");
				boolean showRevenueOnTerminalReceipt = json7.getBoolean("showRevenueOnTerminalReceipt");
				boolean showChangeWindow = json7.getBoolean("showChangeWindow");
				String bradevexEmailAddress = json7.getString("bradevexEmailAddress");
				String bradevexEmailPassword = json7.getString("bradevexEmailPassword");
				boolean forceEmployeeLogout = json7.getBoolean("forceEmployeeLogout");
				// These are stored as the last order check, order and employee log IDs.
				// getAllEmployeeDetails runs later and can replace the last employee log ID with
				// the ID of the last log it receives.
				int orderCheckID = json7.getInt("lastOrderCheck");
				int orderID = json7.getInt("lastOrder");
				int lastEmployeeLogID = json7.getInt("lastEmployeeLog");
				
				int success = json7.getInt("success");
				String message = json7.getString("message");

				//check if get settings is a success
				if (success == 1) {
					session.addSettingsToIncrementItem(incrementItem);//add settings to session
					session.addTerminalID(terminalID);
					session.addTerminalName(terminalName);
					session.addStoreName(storeName);
					session.addStoreStreet(storeStreet);
					session.addStoreCity(storeCity);
					session.addStoreState(storeState);
					session.addStorePhone(storePhone);
					session.addStoreZip(storeZip);
					session.setShowSurvey(showSurvey);
					session.addSurveyDiscountID(surveyDiscountID);
					session.addSurveyDiscountName(surveyDiscountName);
					session.addSurveyDiscountType(surveyDiscountType);
					session.addSurveyDiscountValue(surveyDiscountValue);


					//DISPLAY ITEM PRICE ON KITCHEN RECEIPT & PRINT VOIDED ITEMS ON RECEIPT
					session.setOverrideVoid(overrideVoid);
					session.setDisplayPriceOnKitchen(displayPriceOnKitchen);
					session.setPrintVoidedItems(printVoidedItems);
					session.setPartialAuthValue(partialAuthValue);

					// get terminal revenue_id
					session.addFastServiceRevenueID(revenueID);
					session.addFastServiceTypeID(serviceTypeID);
					session.addAccountToken(accountToken);
					
					/*
					 * 
					 * fast service options
					 * 
					 */
					session.addNewOrderAfterSettle(newOrderAfterSettle);
					session.addPromptFsOrderReferenceOnSettle(promptFsOrderReferenceOnSettle);
					session.addPromptFsCustomerName(promptFsCustomerName);
					session.addPromptFsCustomerReference(promptFsCustomerReference);
					session.addScreenLock(screenLock);
					session.addScreenLockTime(screenLockTime);
					session.addAutoTagLastItems(autoTagLastItems);
					session.addDisplayReceiptMessage(displayReceiptMessage);
					session.addReceiptMessage(receiptMessage);
					session.addDisplayGuestCountOnKitchenReceipt(displayGuestCountOnKitchenReceipt);
					session.addDisplayGuestCountOnCustomerReceipt(displayGuestCountOnCustomerReceipt);
					session.addPrintMerchantCopy(printMerchantCopy);
					session.addPrintCcReceiptCustomerCopy(printCcReceiptCustomerCopy);
					session.addCcReceiptCustomerCopies(ccReceiptCustomerCopies);
					session.addShowSuggestedTipOnReceipt(showSuggestedTipOnReceipt);
					session.addPromptFsRevenueListOnSettle(promptFsRevenueListOnSettle);
					session.addShowRevenueOnKitchenReceipt(showRevenueOnKitchenReceipt);
					session.addShowRevenueOnTerminalReceipt(showRevenueOnTerminalReceipt);
					session.addShowChangeWindow(showChangeWindow);
					session.addBradevexEmail(bradevexEmailAddress);
					session.addBradevexEmailPassword(bradevexEmailPassword);
					session.addForceEmployeeLogout(forceEmployeeLogout);
					session.addOrderCheckID(orderCheckID);
					session.addOrderID(orderID);
					session.addLastEmployeeLogID(lastEmployeeLogID);
				} else {
					ErrorLogs.setErrorLogs("Error in loading all android settings. Error details: "+ message);
					errorMessage += "\n * "+ message;
					mainTask.cancel(true);
				}				
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_android_settings_from_BO);
				errorMessage += "\n * JSON Validation error on getting android settings";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}else{
				ErrorLogs.setErrorLogs("Error in loading all android settings. Error details: "+ e.getMessage());
				errorMessage += "\n * Error on getting android settings";
				mainTask.cancel(true);
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Records whether a tab service is configured. success 1 sets the flag and stores its revenue
	 * and service-type IDs; any other value only clears the flag and leaves any IDs stored earlier
	 * untouched.
	 */
	public int getCheckIfTabServiceExist(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Checking if tab service exists...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_check_if_tab_service_exist);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json8 = new JSONObject(response);
				int success = json8.getInt("success");
				if (success == 1) {
					int revenueID = json8.getInt("revenueID");
					int serviceTypeID = json8.getInt("serviceTypeID");
					session.setTabServiceFound(true);
					session.addTabServiceRevenueID(revenueID);
					session.addTabServiceTypeID(serviceTypeID);
				} else {
					session.setTabServiceFound(false);
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_check_if_tab_service_exist);
				errorMessage += "\n * JSON Validation error on checking if tab server exists";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Stores the delete permission and override values exactly as sent. There is no success flag,
	 * and the URL asks only for status 1.
	 */
	public int getButtonPermission(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting button permissions...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_button_permissions);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json9 = new JSONObject(response);

				int permission = json9.getInt("permission");
				int override = json9.getInt("override");

				session.setDeletePermission(permission);
				session.setDeleteCanOverride(override);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_button_permissions);
				errorMessage += "\n * JSON Validation error on getting all button permission";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Keeps the cash trays in two places: the raw array as a session string, and one CashTrays row
	 * per tray in a freshly truncated table. The truncate runs only after valid JSON with a
	 * cashTrays array has arrived, and each row gets 1 as its last value.
	 */
	public int getAllCashTrays(){
		final DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this); 
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all cash trays...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_cash_trays);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json10 = new JSONObject(response);
				// Getting Array of cash trays
				JSONArray cashTrays = json10.getJSONArray("cashTrays");
				session.addCashTrays(cashTrays.toString());
				
				dh.truncateCashTrays();

				// looping through all cash trays
				for (int i = 0; i < cashTrays.length(); i++) {
					JSONObject c = cashTrays.getJSONObject(i);

					// Storing each json item in variable
					int _cashTrayID = c.getInt("id");
					String _cashTrayName = c.getString("name");
					int _isAvailable = c.getInt("is_available");

					// Each insert has its own catch, so a database error skips that tray and the
					// loop continues. A JSON error in a tray still ends the loop through the outer
					// catch, keeping the trays already inserted.
					try {
						// Inserting row
						dh.addCashTrays(new CashTrays(_cashTrayID, _cashTrayName, _isAvailable, 1));		
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_cash_trays);
				errorMessage += "\n * JSON Validation error on getting all cash trays";
				mainTask.cancel(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		// dh is opened before the try and closed after it. Exceptions are all caught inside, so
		// this close is reached on every path.
		dh.close();
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Same pattern as getAllCashTrays, for cash drawers. Note that the CashDrawers constructor
	 * takes access_name before name, which differs from the order the JSON fields are read.
	 */
	public int getAllCashDrawers(){
		final DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this); 
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all cash drawers...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_cash_drawers);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json11 = new JSONObject(response);
				// Getting Array of cash drawers
				JSONArray cashdrawers = json11.getJSONArray("cashDrawers");
				session.addCashDrawers(cashdrawers.toString());
				
				dh.truncateCashDrawers();

				// looping through all cash drawers
				for (int i = 0; i < cashdrawers.length(); i++) {
					JSONObject c = cashdrawers.getJSONObject(i);

					// Storing each json item in variable
					int _cashDrawerID = c.getInt("id");
					String _cashDrawerName = c.getString("name");
					String _cashDrawerType = c.getString("type");
					String _accessName = c.getString("access_name");
					int _isAvailable = c.getInt("is_available");

					// As with trays, a failed insert skips only that drawer, while a missing JSON
					// field ends the loop.
					try {
						// Inserting row
						dh.addCashDrawers(new CashDrawers(_cashDrawerID, _accessName, _cashDrawerName, _cashDrawerType, _isAvailable, 1));		
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_cash_drawers);
				errorMessage += "\n * JSON Validation error on getting all cash drawers";
				mainTask.cancel(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		dh.close();
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Rebuilds the table linking terminals to cash drawers from terminal_cash_drawers. Unlike
	 * trays and drawers, no copy is kept in the session.
	 */
	public int getAllTerminalCashDrawers(){
		final DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this); 
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all terminal cash drawers...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_terminal_cash_drawers);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json10 = new JSONObject(response);
				// Getting Array of terminal cash drawers
				JSONArray TerminalCashdrawers = json10.getJSONArray("terminal_cash_drawers");
				
				dh.truncateTerminalCashDrawers();

				// looping through all terminal cash drawers
				for (int i = 0; i < TerminalCashdrawers.length(); i++) {
					JSONObject c = TerminalCashdrawers.getJSONObject(i);

					// Storing each json item in variable
					int _terminalCashDrawerID = c.getInt("id");
					int _terminalID = c.getInt("terminal_id");
					int _cashDrawerID = c.getInt("cash_drawer_id");

					try {
						// Inserting row
						dh.addTerminalCashDrawers(new TerminalCashDrawer(_terminalCashDrawerID, _terminalID, _cashDrawerID, 1));		
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_terminal_cash_drawers);
				errorMessage += "\n * JSON Validation error on getting all terminal cash drawers";
				mainTask.cancel(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		dh.close();
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Replaces the cash tray session table with the server's rows. The helper uses the application
	 * context and is opened only after valid JSON has arrived, and every row gets 1 as its last
	 * value.
	 */
	public int getAllCashTraySessions(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all cash tray sessions...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_cash_tray_sessions);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json13 = new JSONObject(response);
				// Getting Array of cash tray sessions
				JSONArray cashTraySessions = json13.getJSONArray("cash_tray_sessions");
				DatabaseHelper dh = new DatabaseHelper(getApplicationContext());
				
				dh.truncateCashTraySessions();

				// looping through all cash tray sessions
				for (int i = 0; i < cashTraySessions.length(); i++) {
					JSONObject c = cashTraySessions.getJSONObject(i);

					// Storing each json item in variable
					int _id = c.getInt("id");
					int _cashDrawerID = c.getInt("cash_drawer_id");
					int _sessionID = c.getInt("session_id");
					int _cashTrayID = c.getInt("cash_tray_id");
					int _isOpen = c.getInt("is_open");
					// Amounts and times are kept as the strings sent, with no numeric or date
					// parsing, so the server's format is what ends up stored.
					String _initializationAmount = c.getString("initialization_amount");
					String _initializationTime = c.getString("initialization_time");
					String _finalizationAmount = c.getString("finalization_amount");
					String _finalizationTime = c.getString("finalization_time");
					int _employeeID = c.getInt("employee_id");
					int _terminalID = c.getInt("terminal_id");
					int _employeeLogID = c.getInt("employee_log_id");

					try {
						// Inserting row
						dh.addCashTraySessions(new CashTraySessions(_id,
								_cashDrawerID,
								_sessionID,
								_cashTrayID,
								_isOpen,
								_initializationAmount,
								_initializationTime,
								_finalizationAmount,
								_finalizationTime,
								_employeeID,
								_terminalID,
								_employeeLogID,
								1));
					} catch (SQLException e) {
						e.printStackTrace();
					}

				}
				dh.close();
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_cash_tray_sessions);
				errorMessage += "\n * JSON Validation error on getting all cash tray sessions";
				mainTask.cancel(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Stores the whole denominations response in the session as a string. There is no table and no
	 * success check.
	 */
	public int getDenominations(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting denominations...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_denominations);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json14 = new JSONObject(response);
				String denominations = json14.toString();
				session.addDenominations(denominations);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_denominations);
				errorMessage += "\n * JSON Validation error on getting all denominations";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	// Get Discounts
	public int getDiscounts(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting discounts...");
			}
		});
		// The discounts table is emptied before the request. Any failure, including a response
		// whose success is not 1, leaves it empty; success other than 1 is neither logged nor
		// cancelled.
		DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this);
		dh.truncateDiscounts();

		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_discounts);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json15 = new JSONObject(response);
				// Checking for SUCCESS TAG
				int success = json15.getInt("success");

				if (success == 1) {
					JSONArray jDiscounts = json15.getJSONArray("discounts");

					// looping through all the obtained json format
					try {
						// The SQLException catch surrounds the whole loop, so one failed insert
						// stops the remaining discounts from being added.
						for (int i = 0; i < jDiscounts.length(); i++) {
							JSONObject c = jDiscounts.getJSONObject(i);

							// Storing each json item in variable
							int _id = c.getInt("discountId");
							String _discountName = c.getString("discountName");
							Double _discountValue = c.getDouble("discountValue");
							int _discountType = c.getInt("discountType");

							dh.addDiscounts(new Discounts(_id, _discountName, _discountValue, _discountType));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_discounts);
				errorMessage += "\n * JSON Validation error on getting all discounts";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		dh.close();
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Loads four related lists from one response into the employee, position, history and log
	 * tables, in that order, and logs each table's size after its loop. All four arrays are read
	 * before any insert, so a missing array fails the step with nothing written. Nothing is
	 * truncated here, an error partway leaves the earlier tables filled, and the catch does not
	 * cancel the task.
	 */
	public int getAllEmployeeDetails(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all employee details...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_employee_details);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json16 = new JSONObject(response);

				// Getting Array of employees
				JSONArray employees = json16.getJSONArray("employees");

				// Getting Array of employee positions
				JSONArray employeePositions = json16.getJSONArray("employee_positions");

				// Getting Array of employee histories
				JSONArray employeeHistories = json16.getJSONArray("employee_histories");

				// Getting Array of employee logs
				JSONArray employeeLogs = json16.getJSONArray("employeeLogs");

				DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this);

				// looping through all employees
				for (int i = 0; i < employees.length(); i++) {
					JSONObject c = employees.getJSONObject(i);

					// Storing each json item in variable
					int id = c.getInt("id");
					int language_id = c.getInt("language_id");
					String last_name = c.getString("last_name");
					String first_name = c.getString("first_name");
					String middle_name = c.getString("middle_name");
					String extension_name = c.getString("extension_name");
					String office_id_number = c.getString("office_id_number");
					String pos_alias = c.getString("pos_alias");
					String password = c.getString("password");
					String phone_number = c.getString("phone_number");
					String cellphone_number = c.getString("cellphone_number");
					String email = c.getString("email");
					String address = c.getString("address");
					String zip_code = c.getString("zip_code");
					String notes = c.getString("notes");
					int client_code = c.getInt("client_code");
					int is_primary = c.getInt("is_primary");
					int is_ts = c.getInt("is_ts");
					int allow_bo_access = c.getInt("allow_bo_access");

					dh.addEmployees(new Employees(id,
							language_id,
							last_name,
							first_name,
							middle_name,
							extension_name,
							office_id_number,
							pos_alias,
							password,
							phone_number,
							cellphone_number,
							email,
							address,
							zip_code,
							notes,
							client_code,
							is_primary,
							is_ts,
							allow_bo_access));		
				}

				// The getAll calls read whole tables back only to log how many rows they hold.
				Log.d("Employee Count", "Employee Count: "+dh.getAllEmployees().size());

				// looping through all employee positions
				for (int i = 0; i < employeePositions.length(); i++) {
					JSONObject c = employeePositions.getJSONObject(i);

					// Storing each json item in variable
					int id = c.getInt("id");
					int permission_id = c.getInt("permission_id");
					String name = c.getString("name");
					int global_id = c.getInt("global_id");
					int accepts_sales_tips = c.getInt("accepts_sales_tips");
					int accepts_other_tips = c.getInt("accepts_other_tips");
					int is_driver = c.getInt("is_driver");
					int allow_create_new_trans = c.getInt("allow_create_new_trans");
					int allow_cash_tray_init = c.getInt("allow_cash_tray_init");
					int allow_check_trans = c.getInt("allow_check_trans");
					int menu_group_id = c.getInt("menu_group_id");
					int is_server = c.getInt("is_server");

					dh.addEmployeePositions(new EmployeePositions(id,
							permission_id,
							name,
							global_id,
							accepts_sales_tips,
							accepts_other_tips,
							is_driver,
							allow_create_new_trans,
							allow_cash_tray_init,
							allow_check_trans,
							menu_group_id,
							is_server));		
				}

				Log.d("Employee Position Count",  "Employee Position Count: "+ dh.getAllEmployeePositions().size());

				// looping through all employee histories
				for (int i = 0; i < employeeHistories.length(); i++) {
					JSONObject c = employeeHistories.getJSONObject(i);

					// Storing each json item in variable
					int id = c.getInt("id");
					int employee_position_id = c.getInt("employee_position_id");
					int employee_id = c.getInt("employee_id");
					String hired_date = c.getString("hired_date");
					String left_date = c.getString("left_date");
					int salary_rate_used = c.getInt("salary_rate_used");
					Double hourly_rate = c.getDouble("hourly_rate");
					Double overtime_rate = c.getDouble("overtime_rate");
					Double monthly_rate = c.getDouble("monthly_rate");
					Double special_rate = c.getDouble("special_rate");
					int is_server_banking = c.getInt("is_server_banking");

					dh.addEmployeeHistories(new EmployeeHistories(id,
							employee_position_id,
							employee_id,
							hired_date,
							left_date,
							salary_rate_used,
							hourly_rate,
							overtime_rate,
							monthly_rate,
							special_rate,
							is_server_banking));		
				}

				Log.d("Employee History Count",  "Employee History Count: "+ dh.getAllEmployeeHistories().size());

				// looping through All employee logs
				for (int i = 0; i < employeeLogs.length(); ++i) {
					JSONObject c = employeeLogs.getJSONObject(i);

					// Storing each json item in variable
					Integer employeeLogID = c.getInt("id");
					Integer employeeLogSessionID = c.getInt("session_id");
					Integer employeeLogTypeID = c.getInt("log_type_id");
					Integer employeeID = c.getInt("employee_id");
					Integer employeeHistoryID = c.getInt("employee_history_id");
					String employeeLogDateTimeIn = c.getString("date_time_in");
					String employeeLogDateTimeOut = c.getString("date_time_out");
					Integer employeeLogSalaryRateUsed = c.getInt("salary_rate_used");
					Double employeeLogHourlyRate = c.getDouble("hourly_rate");
					Double employeeLogOvertimeRate = c.getDouble("overtime_rate");
					Double employeeLogMonthlyRate = c.getDouble("monthly_rate");
					Double employeeLogSpecialRate = c.getDouble("special_rate");
					Double employeeLogTipsGained = c.getDouble("tips_gained");
					String employeeLogIsModified = c.getString("is_modified");
					// The server may send the text NULL for is_modified; it becomes "0" so
					// parseInt below gets a number. Any other non-numeric value makes parseInt
					// throw, which the outer catch handles after the earlier logs were inserted.
					if(employeeLogIsModified.equalsIgnoreCase("NULL") || employeeLogIsModified==null) employeeLogIsModified = "0";
					String employeeName = c.getString("employee_name");

					// The last log in the array becomes the session's last employee log ID,
					// replacing the value getAndroidSettingsFromBO stored, whatever the IDs are.
					// Example: logs with IDs 40, 42, 41 store 41. With an empty array the earlier
					// value is kept.
					if (i==(employeeLogs.length()-1)){
						session.addLastEmployeeLogID(employeeLogID);
					}
					// The final two arguments, 0 and 1, are the same for every log loaded from the
					// server.
					dh.addEmployeeLogs(new EmployeeLogs(employeeLogID,
							employeeLogSessionID,
							employeeLogTypeID,
							employeeID,
							employeeHistoryID,
							employeeLogDateTimeIn,
							employeeLogDateTimeOut,
							employeeLogSalaryRateUsed,
							employeeLogHourlyRate,
							employeeLogOvertimeRate,
							employeeLogMonthlyRate,
							employeeLogSpecialRate,
							employeeLogTipsGained,
							Integer.parseInt(employeeLogIsModified),
							employeeName,
							0, 1));
				}

				Log.d("Employee Logs Count",  "Employee Logs Count: "+ dh.getAllEmployeeLogs().size());
				dh.close();

			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_employee_details);
				errorMessage += "\n * JSON Validation error on getting all employee detail";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Saves the cash drawer, kitchen printer and receipt printer names assigned to this terminal,
	 * and both printers' connection types, straight into the session. There is no success flag.
	 */
	public int getHardwareDevices(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting hardware devices...");
			}
		});
		try
		{
			// getting JSON Object from URL
			String response = CustomHttpClient.executeHttpGet(url_get_hardware_devices);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json16 = new JSONObject(response);

				String cash_drawer = json16.getString("cash_drawer");

				String kitchen_printer = json16.getString("kitchen_printer");
				int kitchen_connection_type = json16.getInt("kitchen_connection_type");

				String receipt_printer = json16.getString("receipt_printer");
				int receipt_connection_type = json16.getInt("receipt_connection_type");

				session.addAssignedCashDrawer(cash_drawer);
				session.addAssignedKitchenPrinter(kitchen_printer);
				session.addAssignedKitchenPrinterType(kitchen_connection_type);
				session.addAssignedReceiptPrinter(receipt_printer);
				session.addAssignedReceiptPrinterType(receipt_connection_type);
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_hardware_devices);
				errorMessage += "\n * JSON Validation error on getting all hardware devices";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Like getDiscounts, this truncates before the request, so a failed fetch leaves the table
	 * empty, and one SQLException stops the remaining inserts.
	 */
	public int getReasonCodes(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting reason codes...");
			}
		});
		DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this);
		dh.truncateReasonCodes();
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_reason_codes);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json17 = new JSONObject(response);
				JSONArray jReasonCodes = json17.getJSONArray("reason_codes");

				// looping through all the obtained json format
				try {
					for (int i = 0; i < jReasonCodes.length(); i++) {
						JSONObject c = jReasonCodes.getJSONObject(i);

						// Storing each json item in variable
						int _id = c.getInt("id");
						String _name = c.getString("name");
						int _type = c.getInt("type");

						dh.addReasonCodes(new ReasonCode(_id, _name, _type,1));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_reason_codes);
				errorMessage += "\n * JSON Validation error on getting reason codes";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		dh.close();
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Saves the whole response in the session and also one Customers row per entry. Address and
	 * phone are passed before note, and each row ends with 0 and 1.
	 */
	public int getCustomers(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting customers...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_customers);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json18 = new JSONObject(response);
				session.addCustomers(json18.toString());

				JSONArray customers = json18.getJSONArray("customers");

				DatabaseHelper dh = new DatabaseHelper(getApplicationContext());
				// The table is emptied only after valid JSON with a customers array arrives.
				dh.truncateCustomers();

				// looping through all the obtained json format
				for (int i = 0; i < customers.length(); i++) {
					JSONObject c = customers.getJSONObject(i);

					// Storing each json item in variable
					int _customerID = c.getInt("id");
					String _customerFirstName = c.getString("first_name");
					String _customerMiddleName = c.getString("middle_name");
					String _customerLastName = c.getString("last_name");
					String _customerBirthDate = c.getString("birthdate");
					String _customerCompany = c.getString("company");
					int _customerTypeID = c.getInt("type_id");
					String _customerTypeName = c.getString("type_name");
					String _customerEmail = c.getString("email");
					String _customerFax = c.getString("fax");
					String _customerNote = c.getString("note");
					String _customerPrimaryAddress = c.getString("address");
					String _customerPrimaryPhone = c.getString("phone");

					try {
						// Inserting row
						dh.addCustomers(new Customers(_customerID,
								_customerFirstName,
								_customerMiddleName,
								_customerLastName,
								_customerBirthDate,
								_customerCompany,
								_customerTypeID,
								_customerTypeName,
								_customerEmail,
								_customerFax,
								_customerPrimaryAddress,
								_customerPrimaryPhone,
								_customerNote,
								0,
								1 ));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				dh.close();
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_customers);
				errorMessage += "\n * JSON Validation error on getting all customers";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Customer types are kept only as a session string; no table is written.
	 */
	public int getCustomerTypes(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting customer types...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_customer_types);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json19 = new JSONObject(response);
				session.addCustomerTypes(json19.toString());
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_customer_types);
				errorMessage += "\n * JSON Validation error on getting all customer types";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	} 

	/**
	 * Rebuilds the customer address table from customer_address. Each row is linked to its
	 * customer only by customer_id, and the JSON key primary maps to _isPrimary.
	 */
	public int getAllCustomerAddress(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting customer address...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_customer_address);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json20 = new JSONObject(response);
				JSONArray customer_address = json20.getJSONArray("customer_address");

				DatabaseHelper dh = new DatabaseHelper(getApplicationContext());
				dh.truncateCustomerAddress();

				// looping through all the obtained json format
				for (int i = 0; i < customer_address.length(); i++) {
					JSONObject c = customer_address.getJSONObject(i);

					// Storing each json item in variable
					int _id = c.getInt("id");
					String _street = c.getString("street");
					String _city = c.getString("city");
					String _state = c.getString("state");
					String _country = c.getString("country");
					int _isPrimary = c.getInt("primary");
					String _directions = c.getString("directions");
					int _delivery_charge_id = c.getInt("delivery_charge_id");
					int _customer_id = c.getInt("customer_id");
					
					// Every address loaded from the server is marked as saved online. The
					// constructor's final value is 0.
					int is_saved_online = 1;

					try {
						// Inserting row
						dh.addCustomerAddress(new CustomerAddress(_id,
								_street,
								_city,
								_state,
								_country,
								_isPrimary,
								_directions,
								_delivery_charge_id,
								_customer_id,
								is_saved_online,
								0));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				dh.close();
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_customer_address);
				errorMessage += "\n * JSON Validation error on getting all customer address";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Rebuilds the customer contact table from customer_contact. Here the constructor's last two
	 * values are 1 then 0, the reverse of the order used for address rows.
	 */
	public int getAllCustomerContact(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting customer contacts...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_all_customer_contact);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json21 = new JSONObject(response);
				JSONArray customer_contact = json21.getJSONArray("customer_contact");

				DatabaseHelper dh = new DatabaseHelper(getApplicationContext());
				dh.truncateCustomerContacts();

				// looping through all the obtained json format
				for (int i = 0; i < customer_contact.length(); i++) {
					JSONObject c = customer_contact.getJSONObject(i);

					// Storing each json item in variable
					int _id = c.getInt("id");
					String _number = c.getString("number");
					int _isPrimary = c.getInt("primary");
					int _customer_id = c.getInt("customer_id");

					// A database error skips only this contact; a missing JSON field ends the loop
					// through the outer catch.
					try {
						// Inserting row
						dh.addCustomerContact(new CustomerContacts(_id,
								_number,
								_isPrimary,
								_customer_id,
								1,
								0));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				dh.close();
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_customer_contact);
				errorMessage += "\n * JSON Validation error on getting all customer contacts";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	} 

	/**
	 * Delivery charges are kept only as the raw response string in the session, with no success
	 * check.
	 */
	public int getCustomerDeliveryCharge(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting delivery charges...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_delivery_charge);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json22 = new JSONObject(response);
				session.addCustomerDeliveryCharge(json22.toString());
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_delivery_charge);
				errorMessage += "\n * JSON Validation error on getting all delivery charges";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Suggested tips are stored the same way: the whole response as one session string.
	 */
	public int getSuggestedTip(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting suggested tips...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_suggested_tip);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json23 = new JSONObject(response);
				session.addSuggestedTip(json23.toString());
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_suggested_tip);
				errorMessage += "\n * JSON Validation error on getting all suggested tips";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Stores surcharges as a session string. Unlike the other session-only loaders, any exception
	 * while a connection exists also cancels the task, so surcharges are required for startup
	 * along with the settings.
	 */
	public int getSurcharges(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting surcharges...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_surcharges);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json24 = new JSONObject(response);
				session.addSurcharge(json24.toString());
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_surcharges);
				errorMessage += "\n * JSON Validation error on getting all surcharges";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}else{
				// A connected device that still fails here gets the exception message logged and
				// an entry added to errorMessage.
				ErrorLogs.setErrorLogs("Error in loading surcharges. Error details: "+ e.getMessage());
				errorMessage += "\n * Error on getting all surcharges";
				mainTask.cancel(true);
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Revenues are kept only as the raw response string in the session.
	 */
	public int getRevenues(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting revenues...");
			}
		});
		try {
			// getting JSON string from URL
			String response = CustomHttpClient.executeHttpGet(url_get_revenues);

			if(JSONFormatValidator.isJSONValid(response)){
				JSONObject json25 = new JSONObject(response);
				session.addRevenue(json25.toString());
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_revenues);
				errorMessage += "\n * JSON Validation error on getting all revenues";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}
		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * Sends deviceID as a POST form field instead of a query parameter. success 1 empties the
	 * printer table and inserts one Printers row per entry, passing 0 as the ID and 1 as the last
	 * value. Any other success value leaves the table untruncated, logs the URL and cancels the
	 * task with the server's message.
	 */
	public int getAllPrinters(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting all printers...");
			}
		});
		// Building Parameters
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceID", androidID));

		try {

			String response = CustomHttpClient.executeHttpPost(url_get_all_printers, params);

			if(JSONFormatValidator.isJSONValid(response)){
				DatabaseHelper dh = new DatabaseHelper(SplashScreenActivity.this);
				JSONObject json26 = new JSONObject(response);
				int success_loadPrinters = json26.getInt("success");
				String message_loadPrinters = json26.getString("message");

				// Checking for SUCCESS TAG
				if (success_loadPrinters == 1) {
					// The truncate happens only after success is confirmed, so a rejected response
					// does not clear rows by itself.
					dh.truncatePrinters();

					JSONArray printers = json26.getJSONArray("printers");

					for (int i = 0; i < printers.length(); i++) {
						JSONObject c = printers.getJSONObject(i);

						// save printers to client database
						dh.addPrinters(new Printers(0,
								c.getString("name"), 
								c.getInt("is_default"),
								c.getInt("terminal_id"),
								c.getString("model_name"),
								c.getString("access_name"),
								c.getInt("printer_type_id"),
								c.getInt("connection_type_id"),
								c.getInt("assignedCashDrawer"), 1));

					}
				} else {
					ErrorLogs.setErrorLogs("Error loading this webservice: "+ url_get_all_printers);
					errorMessage += "\n * Error in getting all printers: "+ message_loadPrinters;
					mainTask.cancel(true);
				}
				dh.close();
			}
			else{
				ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+ url_get_all_printers);
				errorMessage += "\n * JSON Validation error on getting all printers";
				mainTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!connectionChecker.checkForInternetConnection(SplashScreenActivity.this)){
				showNoInternetConnectionAlert();
			}
		}

		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}
	
	
	/**
	 * Downloads the store image named after androidID into a fixed folder on external storage,
	 * replacing any earlier copy. Failures are only printed: they never cancel the task or show
	 * the network alert, so a missing image does not block startup.
	 */
	public int getStoreBackgroundImage(){
		runOnUiThread(new Runnable() {
			public void run() {
				message.setText("Getting background image...");
			}
		});
		try {
			
			URL url = new URL(url_store_image);
			InputStream input = url.openStream();
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + File.separator + "BRADEVEX");
			// mkdirs returns false if the folder already exists; the result is ignored, and if the
			// folder could not be made, opening the file below throws into the catch.
			dir.mkdirs();
			// Reading one byte first tells an empty stream apart from a real one: the file is
			// created only if at least one byte arrives, and that byte is written before the
			// buffered loop copies the rest. Example: a 2500-byte image is written as 1 byte, then
			// 1024, 1024 and 451 bytes, after which read returns -1.
			int firstByte = input.read();
			if(firstByte>=0){
				File file = new File(dir+"/"+androidID+".png");
				try {
					OutputStream output = new FileOutputStream(file);
				    try {
				        output.write(firstByte);
				        byte[] buffer = new byte[1024];
				        int bytesRead = 0;
				        while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
				            output.write(buffer, 0, bytesRead);
				        }
				    } finally {
				        output.close();
				    }
				} finally {
				    // The nested finally blocks close the output first and then the input, even
				    // when a write fails.
				    input.close();
				}
			}else{
				input.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		count++;
		progress = (int)(((float) count/limit) * 100);
		return progress;
	}

	/**
	 * If MODEL already starts with MANUFACTURER, only the model is used; otherwise the
	 * manufacturer is put in front. Example: manufacturer "maker" with model "Tab 7" gives "Maker
	 * Tab 7", and model "maker Tab 7" also gives "Maker Tab 7". startsWith is case-sensitive, so
	 * model "Maker Tab 7" with manufacturer "maker" gives "Maker Maker Tab 7".
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns "" for null or empty input, returns the string unchanged when its first character is
	 * already upper case, and otherwise upper-cases only that first character.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Called from the worker thread, so the dialog is built on the UI thread. It does not stop the
	 * task: later loaders keep running and can open more of these dialogs, and pressing Okay
	 * finishes the activity.
	 */
	private void showNoInternetConnectionAlert()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
				alertDialog.setTitle("Network Error");
				alertDialog.setMessage("You don't have an Internet Connection.");

				alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						finish();
					}
				});

				alertDialog.setIcon(R.drawable.fail);

				alertDialog.show();
			}
		});
	}

	/**
	 * Runs the 28 loaders in doInBackground in a fixed order and reports each one's percentage
	 * through publishProgress. It then either routes to the next screen in onPostExecute or shows
	 * an error dialog in onCancelled. The order matters: the default menu group must load before
	 * the menus, and the employee logs must come after the settings, whose last employee log ID
	 * they can replace.
	 */
	@SuppressLint("NewApi")
	public class LoadMainActivity extends AsyncTask<String, Integer, Integer> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... arg0) {
			// The session check runs first; its result in resultSessionExist decides the
			// destination screen in onPostExecute.
			progress = checkIfSessionExists();
			publishProgress(progress);

			progress = getAllModifiers();//get all modifiers 
			publishProgress(progress);

			progress = getAllModifierAdjectives();//get all modifier adjectives
			publishProgress(progress);

			progress = getDefaultMenuGroup();
			publishProgress(progress);

			progress = getModifierMenuGroup();
			publishProgress(progress);

			// Must follow getDefaultMenuGroup, which sets default_menu_group for both the URL and
			// the group lookup.
			progress = getAllMenus();
			publishProgress(progress);

			progress = getAndroidSettingsFromBO();//get saved android settings from BO
			publishProgress(progress);

			progress = getCheckIfTabServiceExist();//verify if tab service exists
			publishProgress(progress);

			progress = getButtonPermission();//check if delete button is allowed
			publishProgress(progress);

			progress = getAllCashTrays();
			publishProgress(progress);
			
			progress = getAllCashDrawers();
			publishProgress(progress);
			
			progress = getAllTerminalCashDrawers();
			publishProgress(progress);

			progress = getAllCashTraySessions();//get all cash tray sessions
			publishProgress(progress);

			progress = getDenominations();//get all denominations
			publishProgress(progress);

			progress = getDiscounts();//get all discounts
			publishProgress(progress);

			// Runs after getAndroidSettingsFromBO, so the last employee log ID from the logs
			// replaces the one stored by the settings step.
			progress = getAllEmployeeDetails();
			publishProgress(progress);

			progress = getHardwareDevices();
			publishProgress(progress);

			progress = getReasonCodes();
			publishProgress(progress);

			progress = getCustomers();
			publishProgress(progress);

			progress = getCustomerTypes();
			publishProgress(progress);

			progress = getAllCustomerAddress();
			publishProgress(progress);

			progress = getAllCustomerContact();
			publishProgress(progress);

			progress = getCustomerDeliveryCharge();
			publishProgress(progress);
 
			progress = getSuggestedTip();
			publishProgress(progress);

			progress = getSurcharges();
			publishProgress(progress);

			progress = getRevenues();
			publishProgress(progress);
			
			progress = getAllPrinters(); //get all printers of the terminal 
			publishProgress(progress);
			
			progress = getStoreBackgroundImage(); //get store background image 
			publishProgress(progress);
			
			// Always returns 1, whether or not any step failed. Failures surface through
			// cancellation instead: a cancelled task reaches onCancelled, not onPostExecute.
			return 1;
		}

		/**
		 * Called instead of onPostExecute once any loader has cancelled the task, after
		 * doInBackground returns. The dialog lists errorMessage as plain text.
		 */
		@Override
		protected void onCancelled() {
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
					alertDialog.setTitle("Server Error");
					alertDialog.setMessage("There's a problem connecting to our server." +
							"You can try again or you can contact our technical support at 555-555-0100." +
							"\n\n Error Details: \n"+
							errorMessage);

					alertDialog.setIcon(R.drawable.fail);

					// Try Again starts a new instance of this screen, which reruns onCreate from
					// the database reset onward.
					alertDialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							Intent in = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
							startActivity(in);
						}
					});
					// Cancel logs the user out through a fresh SessionManager, finishes this
					// screen and opens MainActivity at position "0".
					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							SessionManager session = new SessionManager(getApplicationContext());
							session.logoutUser();
							finish();
							Intent in = new Intent(getApplicationContext(), MainActivity.class);
							in.putExtra("positionToDisplay", "0");
							startActivity(in);
						}
					});
					alertDialog.show();
				}
			});
		}

		/**
		 * Receives each percentage from publishProgress on the UI thread and moves the bar to it.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressBar.setProgress(values[0]);
		}

		/**
		 * Reached only when the task was not cancelled. For result 1 it finishes this screen and
		 * opens MainActivity at position "9" if an open session was found, otherwise
		 * OpenNewSessionActivity.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if(result==1){
				// finish only schedules the close, so starting the next activity afterwards still
				// works.
				finish();
				if(resultSessionExist){
					Intent in = new Intent(getApplicationContext(), MainActivity.class);
					in.putExtra("positionToDisplay", "9");
					startActivity(in);
					finish();
				}else{
					// onPostExecute already runs on the UI thread; posting the start only defers
					// it to a later message.
					runOnUiThread(new Runnable() {
						public void run() {
							Intent in = new Intent(getApplicationContext(), OpenNewSessionActivity.class);
							startActivity(in);
							finish();
						}
					});
				}
			}else{

				// For any result other than 1, an empty errorMessage produces a generic connection
				// dialog with a retry, and a non-empty one produces a list of the collected errors
				// in which both buttons close the screen.
				runOnUiThread(new Runnable() {
					public void run() {
						if (errorMessage.equalsIgnoreCase("")){
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
							alertDialog.setTitle("Server Error");
							alertDialog.setMessage("There's a problem connecting to our server." +
									" Make sure you have a stable network connection or you can try again." +
									" You can also contact our technical support at 555-555-0100.");

							alertDialog.setIcon(R.drawable.fail);

							alertDialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									Intent in = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
									startActivity(in);
								}
							});
							alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									finish();
								}
							});
							alertDialog.show();
						}else{
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
							alertDialog.setTitle("Error Message");
							// errorMessage goes through Html.fromHtml, so its "\n" separators are
							// rendered as spaces here, unlike in the plain-text dialog of
							// onCancelled.
							alertDialog.setMessage(Html.fromHtml("Error/s found while loading data:<br><br>"
									+errorMessage+
									"<br><br>Contact Administrator or resolve this by setting the neccessary data in the Back Office then try running PosCloud again."));

							alertDialog.setIcon(R.drawable.fail);

							alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									finish();
								}
							});
							alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									finish();
								}
							});
							alertDialog.show();
						}
					}
				});
			}
		}
	}

}
