/*
 * Runs the login screen of a cloud POS app. When the session is already logged in, onCreateView
 * forwards to the main screen or the open-session screen; otherwise it sets up the form, the link
 * buttons, the demo picker and the update check. attemptLogin validates the fields, then either
 * matches them against the credentials saved in SessionManager (offline mode, loadPreviousBOData
 * 1) or starts UserLoginTask. That task queries the account web service off the UI thread and
 * branches on the JSON flags to log in, register this device, offer activation or show a message.
 * Background code posts every dialog back through activity.runOnUiThread, and mAuthTask keeps
 * login requests from overlapping.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.CashDrawerSelection;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.OpenNewSessionActivity;
import bradevex.restaurant.pos_cloud.activity.SplashScreenActivity;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.ErrorLogs;
import bradevex.restaurant.pos_cloud.utility.JSONFormatValidator;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.version_checker.Store;
import bradevex.restaurant.pos_cloud.version_checker.UpdateChecker;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

	/**
	 * These URLs start empty and are filled from _webservice just before each request;
	 * url_check_bradevex_account is read again by the error path of UserLoginTask.
	 */
	String url_check_bradevex_account = "";
	String url_register_device = "";
	String url_get_all_registered_devices = "";
	
	String _webservice; //webservice that will be used on the entire software
	/**
	 * usernameValue and passwordValue hold the trimmed field text captured by attemptLogin.
	 * UserLoginTask refreshes androidModel and androidID before each account check.
	 */
	String usernameValue,passwordValue,androidModel,androidID;	// for login
	String message;
	/**
	 * Read from the login response only when the server reports that this device is not registered
	 * yet.
	 */
	int registeredTerminals, terminalLimits;
	int userID;
	int userPlanID;
	/**
	 * Parallel lists filled by loadRegisteredDevices. Entry i of aRegisteredDevices labels chooser
	 * button i, and entry i of aDeviceID is the id that button passes to confirmReplace, so both
	 * must always be appended together to keep indexes aligned.
	 */
	ArrayList<String> aRegisteredDevices = new ArrayList<String>();
	ArrayList<Integer> aDeviceID = new ArrayList<Integer>();
	
	ProgressDialog pDialog;
	View view_action_bar = null;
	
	View rootView;
	Button setup, freeDemo, learnMore, loginButton, cancelActivateButton, activateButton;
	Button oinkPower; // for 3rd party hardware
	TextView bradevexVersion, signup, contactUs, forgetPassword, loginStatusMessageView, activateMessage;
	EditText usernameEditText;
	EditText passwordEditText;
	CheckBox rememberUserIDCheckBox;
	ProgressBar progressState;
	LinearLayout loginFormView, loginStatusView, buttonLayoutDemoSelector;
	ScrollView buttonScrollViewDemoSelector;
	Button buttonCancelDemoSelector;
	RelativeLayout loginLayout;
	ImageView logoBackground,offlineIndicator;
	Activity activity;
	Dialog activateDialog, demoSelectorFormDialog;
	
	/**
	 * Non-null while a login request is running; attemptLogin returns early in that case, and
	 * onPostExecute and onCancelled set it back to null.
	 */
	UserLoginTask mAuthTask = null;
	AlertDialogManager alert = new AlertDialogManager();
	JSONParser jParser = new JSONParser();
	
	ConnectionChecker connectionChecker = new ConnectionChecker();
	
	/**
	 * Becomes 1 when the user accepts offline mode in the no-connection dialog; attemptLogin then
	 * checks the input against the stored session credentials instead of calling the server. Only
	 * the two buttons of that dialog change it.
	 */
	Integer loadPreviousBOData = 0;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Making the root view focusable and focused lets key events reach the pressed listener,
		// which intercepts Back.
		rootView.setFocusableInTouchMode(true);
    	rootView.requestFocus();
    	rootView.setOnKeyListener( pressed );
		activity = getActivity();
    	
        SessionManager session = new SessionManager(activity);
        boolean isLoggedIn = session.isLoggedIn();
        
        // Logged-in users never see the form. An open session (1) goes to MainActivity with
        // positionToDisplay "9"; any other value goes to OpenNewSessionActivity. Both paths finish
        // this activity, and no view fields are looked up on them.
        if (isLoggedIn == true) {
        	int isOpenSession = session.getIsOpenSession();
        	if (isOpenSession == 1) {
        		Intent in = new Intent(activity, MainActivity.class);
        		in.putExtra("positionToDisplay", "9");
    			startActivity(in);
    			activity.finish();
        	}
        	else {
            	// onCreateView already runs on the UI thread, so runOnUiThread runs this Runnable
            	// at once.
            	activity.runOnUiThread(new Runnable() {
					public void run() {
		            	Intent in = new Intent(activity, OpenNewSessionActivity.class);
		    	        startActivity(in);
		    	        activity.finish();
					}
            	});
        	}
        }
        else {
	    	// Must come before loadAnimations, which animates logoBackground and loginFormView,
	    	// views that initializeAllFields looks up.
	    	initializeAllFields();	// Initialize Fields
	    	loadAnimations();	// Load Animation (Translation and Alpha)
	    	
	        _webservice = "api.pos-vendor.example/android/v1.8.5/";
	        
	        androidID = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	        // _webservice has to be assigned before this call, because setWebService copies it
	        // into the session.
	        setWebService();
	        pDialog = new ProgressDialog(activity);
	        
    		activity.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    		activity.getActionBar().setHomeButtonEnabled(false);
    		activity.getActionBar().setDisplayHomeAsUpEnabled(false);
        	
    		try {
				// On NameNotFoundException the version label keeps whatever text the layout gives
				// it.
				String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
				bradevexVersion.setText(versionName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

    		// The update check is started only when a network is available.
    		if (connectionChecker.checkForInternetConnection(activity)) {
	    		new UpdateChecker(activity);

				UpdateChecker.setStore(Store.GOOGLE_PLAY);
				UpdateChecker.start();
    		}
        }
        
		return rootView;
	}
	
	/**
	 * Looks up the form views, restores the remembered user ID and attaches the click handlers. It
	 * needs rootView and activity to be set already.
	 */
	public void initializeAllFields() {
        bradevexVersion = (TextView) rootView.findViewById(R.id._tv__version);
        signup = (TextView) rootView.findViewById(R.id._tv__signUpNow);
        contactUs = (TextView) rootView.findViewById(R.id._tv__contactUs);
        forgetPassword = (TextView) rootView.findViewById(R.id._tv__forgetPassword);
        rememberUserIDCheckBox = (CheckBox) rootView.findViewById(R.id._cb__rememberUserID);
        freeDemo = (Button) rootView.findViewById(R.id._b__freeDemoButton);
        setup = (Button) rootView.findViewById(R.id._b__setupButton);
        learnMore = (Button) rootView.findViewById(R.id._b__boButton);
        oinkPower = (Button) rootView.findViewById(R.id._b__hardware);
        loginButton = (Button) rootView.findViewById(R.id._b__login);
        logoBackground = (ImageView) rootView.findViewById(R.id._img__bradevexLogo2);
        usernameEditText = (EditText) rootView.findViewById(R.id._et__username);
        passwordEditText = (EditText) rootView.findViewById(R.id._et__password);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id._rl__loginLayout);
        loginFormView = (LinearLayout) rootView.findViewById(R.id.login_view);
        loginStatusView = (LinearLayout) rootView.findViewById(R.id.open_session_status);
        loginStatusMessageView = (TextView) rootView.findViewById(R.id.open_session_status_message);
        progressState = (ProgressBar) rootView.findViewById(R.id._pb__status);
        
        signup.setMovementMethod(LinkMovementMethod.getInstance());
        contactUs.setMovementMethod(LinkMovementMethod.getInstance());
        
        SessionManager session = new SessionManager(activity);
		String userID = session.getUserIDToRemember();
		String remember = session.getRememberUserID();
		
        // Example: remember "1" fills the username and ticks the box. Remember "0" changes
        // neither, so both keep their layout defaults. A null or empty value clears the field and
        // unticks the box.
        if (remember != null && !remember.isEmpty() && !remember.equalsIgnoreCase("")) {
        	if (remember.equalsIgnoreCase("1")) {
        		usernameEditText.setText(userID);
                rememberUserIDCheckBox.setChecked(true);
        	}
        }
        else {
    		usernameEditText.setText("");
            rememberUserIDCheckBox.setChecked(false);
        }
        	
        signup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://pos-vendor.example/#reg-div");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
        });
        
        forgetPassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://pos-vendor.example/login/index.php/site/forgotpassword");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
        });
        
        contactUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://pos-vendor.example/contact");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
        });
        
        // The login button sets the demo flag to 0 first. A later "not registered" response then
        // asks the user before registering, instead of registering directly.
        loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SessionManager session = new SessionManager(activity);	
				session.addIsDemo(0);
            	attemptLogin();
			}	
        });
        
        // Fills fixed demo credentials but still sets the demo flag to 0, so this login is handled
        // like a normal account.
        rootView.findViewById(R.id.bradevex_demo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				usernameEditText.setText("demo@pos-vendor.example");
				passwordEditText.setText("DEMO_PASSWORD");
				SessionManager session = new SessionManager(activity);
				session.addIsDemo(0);
				attemptLogin();
			}
		});
        
        // Sets the demo flag to 1 before showing the menu picker. If the server then reports the
        // device as unregistered, UserLoginTask registers it without asking.
        freeDemo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SessionManager session = new SessionManager(activity);	
				session.addIsDemo(1);
				callDemoDatabaseSelectorForm();
			}	
        });
        
        setup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://pos-vendor.example/setting-up-android-pos");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}	
        });
        
        learnMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://pos-vendor.example/learn-more");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}	
        });
        
        oinkPower.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://hardware-partner.example/");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}	
        });
	}
	
	/**
	 * Stores the base path in the session.
	 */
	public void setWebService() {
		SessionManager session = new SessionManager(activity);
        session.addWebserviceDirectory(_webservice);
	}
	
	/**
	 * Both animations are resources loaded per call; the translate animation runs on the logo and
	 * the alpha animation on the login form.
	 */
	public void loadAnimations() {
		Animation bgAnim = AnimationUtils.loadAnimation(activity, R.anim.translate);
		logoBackground.startAnimation(bgAnim);
		Animation fabAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha);
		loginFormView.startAnimation(fabAnim);
	} 
	
	public void attemptLogin() {
		// Ignores new attempts while a login request is in flight.
		if (mAuthTask != null)
			return;
		
		// Reset errors.
		usernameEditText.setError(null);
		passwordEditText.setError(null);
		
		// Store values at the time of the login attempt.
		usernameValue = usernameEditText.getText().toString().trim();
		passwordValue = passwordEditText.getText().toString().trim();

		boolean cancel = false;
		View focusView = null;
	
		// Check for a valid password.
		if (TextUtils.isEmpty(passwordValue)) {
			passwordEditText.setError(getString(R.string.error_field_required));
			focusView = passwordEditText;
			cancel = true;
		}
		
		// Check for a valid email address.
		if (TextUtils.isEmpty(usernameValue)) {
			usernameEditText.setError(getString(R.string.error_field_required));
			focusView = usernameEditText;
			cancel = true;
		}
		
		// Three outcomes: focus the first empty field, check the input locally in offline mode, or
		// start the network login.
		if (cancel) {
			focusView.requestFocus();
		} else if (loadPreviousBOData == 1) {
        	SessionManager session = new SessionManager(activity);
			// In offline mode the raw, untrimmed field text is compared with the session: the
			// username ignoring case, the password exactly. On a match the session is rebuilt from
			// the trimmed values.
			if (!(usernameEditText.getText().toString().equalsIgnoreCase(session.getUsername())) || 
				!(passwordEditText.getText().toString().equals(session.getPassword()))) {
				
				alert.showAlertDialog(activity, "Verification Error", "Invalid username/password.", false);
			}
			else {
			   	session.createLoginSession(usernameValue, passwordValue);
			   	// Saves the remember choice as "1" plus the user ID, or as "0" plus an empty ID;
			   	// UserLoginTask stores it the same way.
			   	if (rememberUserIDCheckBox.isChecked()==true) {
			   		session.addRememberUserID("1");
			   		session.addUserIDToRemember(usernameValue);
			   	}
			   	else {
					session.addRememberUserID("0");
			   		session.addUserIDToRemember("");
			   	}
			   	
			    Intent in = new Intent(activity, SplashScreenActivity.class);
			    startActivity(in);
			    activity.finish();
			}
        } else {
			// Network path: the status message and progress view go up first, then the task is
			// created and executed.
			loginStatusMessageView.setText(R.string.login_progress_signing_in);
			if(this.isAdded())
				showProgress(true);
			mAuthTask = new UserLoginTask();
			mAuthTask.execute((Void) null);
		}

	}

	/**
	 * Cross-fades between the status view and the login form. Both views are made visible before
	 * the fade so the fade-in can be seen, and each listener sets the final visibility when its
	 * animation ends. Callers check isAdded first, because getResources throws when the fragment
	 * is not attached.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	final void showProgress(final boolean show) {
		// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
		// for very easy animations. If available, use these APIs to fade-in
		// the progress spinner.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			loginStatusView.setVisibility(View.VISIBLE);
			loginStatusView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
					.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					loginStatusView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
				}
			});

			loginFormView.setVisibility(View.VISIBLE);
			loginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1)
					.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					loginFormView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
				}
			});
		} else {
			// The ViewPropertyAnimator APIs are not available, so simply show
			// and hide the relevant UI components.
			loginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
			loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
		
		// The keyboard is hidden in both directions, whether progress is being shown or hidden.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(usernameEditText.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
	}
 	
	/**
	 * Example: manufacturer "acme", model "acme tab" gives "Acme tab"; manufacturer "acme", model
	 * "T10" gives "Acme-T10". startsWith is case-sensitive, so "Acme" and "acme tab" take the
	 * second form.
	 */
	public String getDeviceName() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + "-" + model;
	    }
	}
	
	private String capitalize(String s) {
	    // Null or empty input gives "". Otherwise only the first character is upper-cased.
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
	 * Makes a blocking HTTP call on the caller's thread, and it is run from
	 * LoadAllRegisteredDevices.doInBackground. Both lists are replaced first, so a failed load
	 * leaves them empty or holding only the devices added before the failure.
	 */
	public void loadRegisteredDevices() {
		aRegisteredDevices = new ArrayList<String>();
		aDeviceID = new ArrayList<Integer>();
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceID", androidID));
		url_get_all_registered_devices = "http://"+_webservice+"get_all_registered_devices.php";
			
		JSONObject json = jParser.makeHttpRequest(url_get_all_registered_devices, "GET", params);
		
		try {
			int success = json.getInt("success");
			// A success value other than 1 shows the server's message, and OK closes the whole
			// activity. The message is stored in the field so that the UI-thread Runnable can read
			// it.
			if (success == 1) {	
				JSONArray jDevices = json.getJSONArray("devices");
				for (int i = 0; i < jDevices.length(); i++) {
					JSONObject c = jDevices.getJSONObject(i);
					
					String deviceName = c.getString("summary");
					int deviceID = c.getInt("device_id");				
					
					aRegisteredDevices.add(deviceName);
					aDeviceID.add(deviceID);
				}
			}
			else {
				message = json.getString("message");
				//runs in UI thread
				activity.runOnUiThread(new Runnable() {
		            public void run() {
		            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		            	alertDialog.setTitle("Message");
		            	alertDialog.setMessage(message);
		            	alertDialog.setIcon(R.drawable.fail);
		            	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            	     public void onClick(DialogInterface dialog, int which) {
		            	    	 activity.finish();
		            	     }
		            	});
		            	alertDialog.show();
		            }
				});
			}	
		} 
		catch(Exception e) {	
			e.printStackTrace();
			boolean connectedToInternet = checkForInternetConnection();
		    
		    if(connectedToInternet == false) {
		    	//runs in UI thread
		    	activity.runOnUiThread(new Runnable() {
		            public void run() {
		            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		            	alertDialog.setTitle("Network Error");
		            	alertDialog.setMessage("You don't have an Internet Connection.");
		            	alertDialog.setIcon(R.drawable.fail);
		            	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            	     public void onClick(DialogInterface dialog, int which) {
		            	    	 activity.finish();
		            	     }
		            	});
		            	alertDialog.show();
		            }
		    	});
		    }
		    else {
		    	checkServerConnectionError(url_get_all_registered_devices, params);
		    }
		}
	}
	
	/**
	 * Builds one 100-pixel-high button per registered device. Each button captures its own index,
	 * looks up the matching id in aDeviceID and asks for confirmation before closing the chooser.
	 */
	public void callDeviceChooser() {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.layout_button_chooser);
		dialog.setTitle("I want to replace this device:");
		
		LinearLayout buttons = (LinearLayout) dialog.findViewById(R.id._ll__button);
		Button exit = (Button) dialog.findViewById(R.id._b__cancelChooser);
		
		for (int i = 0; i < aRegisteredDevices.size(); i++) {
			Button b = new Button(activity);
			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
			head_params.setMargins(5, 5, 5, 5);
			b.setLayoutParams(head_params);
			b.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			
			b.setText(aRegisteredDevices.get(i));
			b.setTextColor(getResources().getColor(R.color.White));
			final int position = i;
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int _deviceID = aDeviceID.get(position);
					confirmReplace(_deviceID);
					dialog.dismiss();
				}
			});	
			buttons.addView(b);
		}
		
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}	
        });
	
		dialog.show();
	}
	
	/**
	 * YES starts a replacing registration of the chosen device. Cancel has an empty handler, so
	 * the dialog simply closes.
	 */
	public void confirmReplace(final int deviceID) {	    	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle("");
		alertDialog.setMessage("Are you sure about this?");
		alertDialog.setIcon(R.drawable.fail);
		
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
				registerDevice(true,deviceID);
			} 
		});  
		alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
			} 
		});  
	
		alertDialog.show();  
	}
	
	/**
	 * Can be called from UserLoginTask's background thread or from a dialog button, so the
	 * progress update is always posted to the UI thread. RegisterDeviceThread then runs with this
	 * fragment.
	 */
	public void registerDevice(final boolean replaceDevice, final int deviceToBeReplaced) {
		activity.runOnUiThread(new Runnable() {
            public void run() {
            	loginStatusMessageView.setText("Registering device...");
            	if (HomeFragment.this.isAdded())
            		showProgress(true);
            }
		});
		
		// The thread constructor takes the device id before the flag, the reverse of this method's
		// parameter order.
		new RegisterDeviceThread(this,deviceToBeReplaced,replaceDevice).start();
	}
	
	/**
	 * True when an active network is connected or connecting; it does not prove that the server
	 * can be reached.
	 */
	public boolean checkForInternetConnection () {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}	
		
	/**
	 * Used after a request fails while the device is online. It POSTs the same parameters to the
	 * url to capture the server's raw reply and shows it on the UI thread. A failed POST leaves
	 * res as "", which takes the generic dialog.
	 */
	public void checkServerConnectionError(final String url, final ArrayList<NameValuePair> postParameters) {
		String res = "";
	    try {
	      	res = CustomHttpClient.executeHttpPost(url, postParameters);
	    } catch(Exception e1) {
	    	e1.printStackTrace();
	    }

	    if (res.equalsIgnoreCase("") || res.isEmpty() || res.equalsIgnoreCase("null")) {
			activity.runOnUiThread(new Runnable() {
		        public void run() {
		        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		        	alertDialog.setTitle("Failed to Connect to Server");
		        	alertDialog.setMessage("Unknown error has occured. \n\n Possible causes: \n * Connection refused. \n * Network is not the same with web service");
		        	alertDialog.setIcon(R.drawable.fail);
	            	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            	     public void onClick(DialogInterface dialog, int which) {
	            	     }
	            	});
	            	alertDialog.show();
		        }
			});
	    }
	    else {
		    // Strips tags and decodes a few entities before the text is shown. Example:
		    // "<b>Error</b> a &amp; b" becomes " Error  a & b". The lazy patterns match within one
		    // line, and replaceFirst drops everything up to the first '>' still left.
		    res = res.replaceAll("<(.*?)\\>"," ");//Removes all items in brackets
		    res = res.replace("/<[^>]+>/g", " ");
		    res = res.replaceAll("<(.*?)\\\n"," ");
		    res = res.replaceFirst("(.*?)\\>", " ");
		    res = res.replaceAll("&nbsp;"," ");
		    res = res.replaceAll("&amp;","&");
		    res = res.replaceAll("&lt;","<");
		    res = res.replaceAll("&gt;",">");  
		    
		    final String res1 = res;
			activity.runOnUiThread(new Runnable() {
		        public void run() {
		        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		        	alertDialog.setTitle("Failed to Connect to Server");
		        	alertDialog.setMessage(res1);
		        	alertDialog.setIcon(R.drawable.fail);
	            	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            	     public void onClick(DialogInterface dialog, int which) {
	            	     }
	            	});
	            	alertDialog.show();
		        }
			});
	    }
		
	}
	
	/**
	 * Sizes the dialog to half the screen width and the full height. Its fields must be looked up
	 * before loadDemoSelectorForm adds buttons to buttonLayoutDemoSelector.
	 */
	public void callDemoDatabaseSelectorForm() {
		demoSelectorFormDialog = new Dialog(activity,R.style.DialogAppTheme);
		demoSelectorFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		demoSelectorFormDialog.setContentView(R.layout.layout_button_chooser);
        
		DisplayMetrics dm = new DisplayMetrics();
        demoSelectorFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);		
        int width = dm.widthPixels;
        demoSelectorFormDialog.getWindow().setLayout(width/2, ViewGroup.LayoutParams.MATCH_PARENT);
        
        demoSelectorFormInitializeAllFields();
        loadDemoSelectorForm();
        demoSelectorFormDialog.show();
	}
	
	public void demoSelectorFormInitializeAllFields() {
		buttonScrollViewDemoSelector = (ScrollView) demoSelectorFormDialog.findViewById(R.id._sv__button);
		buttonLayoutDemoSelector = (LinearLayout) demoSelectorFormDialog.findViewById(R.id._ll__button);
		buttonCancelDemoSelector = (Button) demoSelectorFormDialog.findViewById(R.id._b__cancelChooser);
		buttonCancelDemoSelector.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				demoSelectorFormDialog.dismiss();
			}	
        });
	}
	
	/**
	 * Adds one button per demo menu. The list index selects the case in the switch below, so the
	 * order of the labels must match the order of the cases. Each case closes the picker, puts the
	 * same word in both fields and logs in.
	 */
	public void loadDemoSelectorForm() {
		ArrayList<String> demoDatabaseName = new ArrayList<String>();
		demoDatabaseName.add("English Menu");
		demoDatabaseName.add("Korean Menu");
		demoDatabaseName.add("Japanese Menu");
		demoDatabaseName.add("Chinese Menu");
		demoDatabaseName.add("Spanish Menu");
		demoDatabaseName.add("Demo Cafe Menu");
		demoDatabaseName.add("Demo Food Court Menu");
		demoDatabaseName.add("Demo International Menu");
    	
		for (int j = 0; j < demoDatabaseName.size(); j++) {
		    LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_array_adapter, null);
		    LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		    ll.setLayoutParams(head_params);
		       
		    // CashDrawerSelection.ViewHolder is used here only to hold the inflated button.
		    CashDrawerSelection.ViewHolder view = new CashDrawerSelection.ViewHolder();
		    view.arrayButton = (Button) ll.findViewById(R.id._b__arrayButton); 
	       	
    		final int arrayButtonIndex = j;
    		view.arrayButton.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				switch(arrayButtonIndex) {
						case 0:
							demoSelectorFormDialog.dismiss();
				       		usernameEditText.setText("english");
				       		passwordEditText.setText("english");
				       		attemptLogin();	
							break;
						case 1:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("korean");
				       		passwordEditText.setText("korean");
				       		attemptLogin();
							break;
						case 2:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("japanese");
				       		passwordEditText.setText("japanese");
				       		attemptLogin();	
							break;
						case 3:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("chinese");
				       		passwordEditText.setText("chinese");
				       		attemptLogin();	
							break;
						case 4:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("spanish");
				       		passwordEditText.setText("spanish");
				       		attemptLogin();	
							break;
						case 5:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("cafe");
				       		passwordEditText.setText("cafe");
				       		attemptLogin();	
							break;
						case 6:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("foodcourt");
				       		passwordEditText.setText("foodcourt");
				       		attemptLogin();	
							break;
						case 7:
							demoSelectorFormDialog.dismiss();
							usernameEditText.setText("international");
				       		passwordEditText.setText("international");
				       		attemptLogin();	
							break;
					}
    			}
    		});
    		
	       	view.arrayButton.setText(demoDatabaseName.get(j));
	       	buttonLayoutDemoSelector.addView(ll);
		}
	}
	
	/**
	 * Called on the UI thread from the expired branch of UserLoginTask. It sizes the dialog to
	 * half the screen in each direction and must look up the buttons before showAlertDialog
	 * attaches their handlers.
	 */
	public void callActivateDialog(final String message) {
		activateDialog = new Dialog(activity,R.style.DialogAppTheme);
		activateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activateDialog.setContentView(R.layout.layout_custom_activate_alert);
			
		DisplayMetrics dm = new DisplayMetrics();
		activateDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels, height = dm.heightPixels;
		activateDialog.getWindow().setLayout(width/2, height/2);
	
		initializeAllFieldsofDialog();
		showAlertDialog(message);
		activateDialog.show();
	}
	
	public void initializeAllFieldsofDialog() {
		activateButton = (Button) activateDialog.findViewById(R.id._b__activateButton);
		cancelActivateButton = (Button) activateDialog.findViewById(R.id._b__cancelButton);
		activateMessage = (TextView)activateDialog.findViewById(R.id._tv__alertMessage);
	}
		
	/**
	 * Cancel only closes the dialog. Activate opens the account login page in a browser, then
	 * closes the dialog.
	 */
	public  void showAlertDialog(String message) {
		activateMessage.setText(message);
		
		cancelActivateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				activateDialog.dismiss();
			}
		});
		
		activateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://pos-vendor.example/login/index.php");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				activateDialog.dismiss();
			}
		});
	}
	
	@SuppressLint("NewApi")
	public class LoadAllRegisteredDevices extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new ProgressDialog replaces the one made in onCreateView, so dismiss in
			// onPostExecute acts on this one.
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Retrieving your registered devices...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
	
		/**
		 * Loads the registered devices from the web service
		 * */
		protected String doInBackground(String... params) {
			loadRegisteredDevices();
			return null;
		}
	
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting the registered devices
			pDialog.dismiss();
			// Runs on the UI thread after the lists are filled; if the load added no devices, the
			// chooser shows only its cancel button.
			callDeviceChooser();
		}
	}
	
	/**
	 * Represents an asynchronous login task used to authenticate
	 * the user.
	 */
	public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
		
		/**
		 * These initializers run when attemptLogin constructs the task on the UI thread. They
		 * capture the untrimmed field text and shadow the fragment's trimmed usernameValue and
		 * passwordValue.
		 */
		String usernameValue = usernameEditText.getText().toString();
		String passwordValue = passwordEditText.getText().toString();
		
		int success,forRegistration,expired, incomplete, universal_password,is_trial;
		String message;
		
		@Override
		protected Boolean doInBackground(Void... params) {		
			// Spaces are removed from the device name, so "Acme tab" is sent as "Acmetab".
			androidModel = getDeviceName().trim();
			androidID = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			androidModel = androidModel.replace(" ", "");
	
			boolean connectedToInternet = connectionChecker.checkForInternetConnection(activity);
		    
		    if(connectedToInternet) {
				// These parameters are not sent with the GET below; the error path hands them on
				// to ConnectionChecker.
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("username", usernameValue));
				postParameters.add(new BasicNameValuePair("password", passwordValue));
				
				// Date and time are formatted separately, as yyyy-MM-dd and HH:mm:ss in the US
				// locale, and sent as two query values.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		        String dateNow = sd.format(new Date());
		        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		        String timeNow = sd2.format(new Date());

		        String dateTimeNow = dateNow+" "+timeNow;
		        
				url_check_bradevex_account = "http://"+_webservice+"check_if_bradevex_account_exist.php?username="+usernameValue+"&password="+passwordValue
						+"&model="+androidModel+"&dateNow="+dateNow+"&timeNow="+timeNow+"&deviceID="+androidID;
				
				try {	
					String response = CustomHttpClient.executeHttpGet(url_check_bradevex_account);
		
				    if(JSONFormatValidator.isJSONValid(response)) {
					    JSONObject json = new JSONObject(response);
						// Every one of these keys is required; a missing key throws and ends in
						// the catch below. is_trial is saved before branching, so it is stored
						// whatever the outcome.
						success = json.getInt("success");
						forRegistration = json.getInt("forRegistration");
						expired = json.getInt("expired");
						incomplete = json.getInt("incomplete");
						universal_password = json.getInt("universal_password");
						message = json.getString("message");
						is_trial = json.getInt("is_trial");
						
						SessionManager session = new SessionManager(activity);
						session.setIsTrial(is_trial);
						
						// Branches in order: success, then forRegistration, then expired, then
						// incomplete 0, then the full-registration link. Example: success 0,
						// forRegistration 0, expired 0, incomplete 1 reaches the link dialog.
						if (success == 1) {
							int paid = json.getInt("paid");	

							SessionManager session1 = new SessionManager(activity);
						   	// On success the session receives the credentials, user ID, plan ID
						   	// and paid flag, then the splash screen opens and this activity
						   	// finishes.
						   	session1.createLoginSession(usernameValue, passwordValue);
					       	session1.addBradevexUserID(json.getInt("userID"));
					       	session1.addBradevexUserPlanID(json.getInt("userPlanID"));
					       	session1.addBradevexUserIsPaid(paid);
						   	
						   	if (rememberUserIDCheckBox.isChecked()==true) {
						   		session1.addRememberUserID("1");
						   		session1.addUserIDToRemember(usernameValue);
						   	}
						   	else {
						   		session1.addRememberUserID("0");
						   		session1.addUserIDToRemember("");
						   	}

						    Intent in = new Intent(activity, SplashScreenActivity.class);
						    startActivity(in);
						    activity.finish();
						}	
						else {
							if (forRegistration == 1) {
								SessionManager session1 = new SessionManager(activity);
								int isDemo = session1.getIsDemo();
								// Demo sessions (flag 1) register at once. Otherwise
								// universal_password 1 registers as "Admin Use", and any other
								// case asks the user first.
								if (isDemo == 0) {
									if (universal_password == 1) {
										androidModel = "Admin Use";
										registerDevice(false, 0);
									}
									else {	
										userID = json.getInt("userID");
										userPlanID = json.getInt("userPlanID");
										terminalLimits = json.getInt("terminalLimits");
										registeredTerminals = json.getInt("registeredTerminals");
								       	
										// left_over is terminalLimits − registeredTerminals; for
										// example, a limit of 5 with 3 registered gives 2.
										int left_over = terminalLimits - registeredTerminals;	
										activity.runOnUiThread(new Runnable() {
								        	public void run() {
												AlertDialog.Builder alert = new AlertDialog.Builder(activity);
												alert.setTitle("");
												TextView myMsg = new TextView(activity);
												myMsg.setText("This device is not registered!");
												myMsg.setTextSize(20);
												myMsg.setGravity(Gravity.CENTER);
			
												alert.setView(myMsg);
												alert.setIcon(R.drawable.fail);
												alert.setNeutralButton("I want to register this device.", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {                                       
														// (false, 0) registers this device without replacing
														// another one.
														registerDevice(false, 0);
													}
												});
												alert.setNegativeButton("I don't want to do anything right now.", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id)
													{
					    
													}});
												alert.show();
								        	}
									   	});
									}
								}
								else {
									registerDevice(false, 0);
								}
							} else if (expired == 1) {
								// runs in UI thread
								activity.runOnUiThread(new Runnable() {
									public void run() {
							        	callActivateDialog(message);
									}
								});
							} else if (incomplete == 0) {
								// runs in UI thread
								activity.runOnUiThread(new Runnable() {
									public void run() {
										alert.showAlertDialog(activity, "", message, false);
									}
								});
							} else {
								// runs in UI thread
								activity.runOnUiThread(new Runnable() {
									public void run() {
										AlertDialog.Builder alert = new AlertDialog.Builder(activity);
										
										alert.setTitle("");
										alert.setMessage(message);
										TextView input = new TextView(activity);
										// The link text and the click target are both built from
										// the username field as it reads when the dialog is shown.
										input.setText(Html.fromHtml("<br><a href='" + "http://pos-vendor.example/full-registration?e=" + usernameEditText.getText().toString() + "'>" + 
												"http://pos-vendor.example/full-registration?e=" + usernameEditText.getText().toString() + "</a><br>"));
										input.setGravity(Gravity.CENTER);
										alert.setView(input);
										
										input.setMovementMethod(LinkMovementMethod.getInstance());
										
										input.setOnClickListener(new View.OnClickListener() {
											public void onClick(View arg0) {
												Uri uri = Uri.parse("http://pos-vendor.example/full-registration?e=" + usernameEditText.getText().toString());

												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(intent);
											}
								        });
										
										alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									    	public void onClick(DialogInterface dialog, int which) {
										    	// Canceled.
									    	}
										});
										
										alert.show();
									}
								});
							}
						}
				    } else {
				    	// runs in UI thread
				    	activity.runOnUiThread(new Runnable() {
				    		public void run() {
								// The bad response is logged before the dialog; Try again runs
								// attemptLogin again, and Cancel clears only the password.
								ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "+"http://"+_webservice+"check_if_bradevex_account_exist.php");
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				            	alertDialog.setTitle("Server Error");
				            	alertDialog.setMessage("A problem has occurred while accessing the database. Contact technical support or try logging in again.");
				            	alertDialog.setIcon(R.drawable.fail);
				            	alertDialog.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
				            	     public void onClick(DialogInterface dialog, int which) {
				            	    	 attemptLogin();
				            	     }
				            	});
				            	
				            	alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										passwordEditText.setText("");
									}
					        	});
							
				            	alertDialog.show(); 
				    		}
				    	});
				    }
				} catch(Exception e) {
					e.printStackTrace();
					final ArrayList<NameValuePair> param = postParameters;
					// runs in UI thread
					activity.runOnUiThread(new Runnable() {
						public void run() {
					    	ConnectionChecker nc = new ConnectionChecker();
							boolean isConnected = nc.checkForInternetConnection(activity);
						    
						    if(isConnected == false) {
						    		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							    	alertDialog.setTitle("Network Error");
					            	alertDialog.setMessage("You don't have an Internet Connection.");
					            	alertDialog.setIcon(R.drawable.fail);
					            	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					            	     public void onClick(DialogInterface dialog, int which) { 
					            	     }
					            	});
					            	alertDialog.show();  
						    	
						    }
						    else {
						    	nc.checkServerConnectionError(activity, url_check_bradevex_account, param);
						    }
						}
					});
				}
		    }
		    else {
		    	SessionManager session= new SessionManager(activity);
		    	String username = session.getUsername();
		    	String password = session.getPassword();
		    	
		    	// When saved credentials exist, the user is offered offline mode. "Yes, Please"
		    	// sets loadPreviousBOData so that the next attemptLogin checks the input locally.
		    	if (username != null && password != null) {	    	    	
			    	activity.runOnUiThread(new Runnable() {
			    		public void run() {
			    	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			    	    	alertDialog.setTitle("Network Error");
			                alertDialog.setMessage("No Internet Connection detected. Do you want to load the history of your backoffice data?");
			    	    	alertDialog.setIcon(R.drawable.fail);
			    	    	alertDialog.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() { 
			    	    	     public void onClick(DialogInterface dialog, int which) {
			    	    	    	 loadPreviousBOData = 1;
			    	    	    	 Toast.makeText(activity, "Login Again. Input the last username and password that is successfully verified by bradevex.", Toast.LENGTH_LONG).show();
			    	    	     }
			    	    	});
			    	    	alertDialog.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
			            	     public void onClick(DialogInterface dialog, int which) {
			            	    	 loadPreviousBOData = 0;
			            	     }
			            	});
			    	    	
			    	    	alertDialog.show(); 
			    		}
			    	});
		    	} else {
			    	activity.runOnUiThread(new Runnable() {
			    		public void run() {
			    	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			    	    	alertDialog.setTitle("Network Error");
			        		alertDialog.setMessage("You don't have internet connection.");
			    	    	alertDialog.setIcon(R.drawable.fail);
			    	    	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					            	     public void onClick(DialogInterface dialog, int which) {
					            	     }
			    	    	});
			    	    	alertDialog.show();  
			    		}
			    	});
		    	}
		   }
				
			// The result is always false, and onPostExecute does not read it.
			return false;
		}
		
		@Override
		protected void onPostExecute(final Boolean success) {
			// Clears mAuthTask so a new attempt can start, and hides the progress view only while
			// the fragment is attached; onCancelled does the same.
			mAuthTask = null;
			if(HomeFragment.this.isAdded())
				showProgress(false);
		}
		
		@Override
		protected void onCancelled() {
			mAuthTask = null;
			if(HomeFragment.this.isAdded())
				showProgress(false);
		}
	}
	
	/**
	 * Only the key-up of Back is consumed, opening an exit confirmation; the Back key-down and all
	 * other keys return false and pass on.
	 */
	View.OnKeyListener pressed=new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ) {
				activity.runOnUiThread(new Runnable() {
        			public void run() {
        				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        				alert.setTitle("Confirm Exit");
        				alert.setMessage("Are you sure you want to exit bradeVex?");
        				alert.setIcon(R.drawable.info);
                		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                	    	public void onClick(DialogInterface dialog, int id) {
                	    		activity.finish();
                	    	}
                		});
                		alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                	    	public void onClick(DialogInterface dialog, int id) {
                	    		dialog.dismiss();
                	    	}
                		});
               
                		alert.show();
	                }
	            });
	            return true;
			}
       		return false;
		}
	};
}
