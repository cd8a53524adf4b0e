/*
 * Runs the access-code keypad window that sits in front of point-of-sale actions such as clock-in,
 * clock-out, opening or closing a session, cash tray and drawer selection, reports and offline
 * data. The typed code is looked up in the local SQLite store through DatabaseHelper. On a match
 * the employee's fields are copied into SessionManager, and the intent's "type" extra picks the
 * action to run. Calls must keep their order: isAccessCodeValid fills the session before
 * isEmployeeClockIn, getAllPositions or LoginEmployee read the employee ID. getAllPositions fills
 * the position lists that callPositionChooser and LoginEmployee read. Closing a session runs in
 * the closeSession AsyncTask, which also asks the web service about cash trays on other devices.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeClockinInfo;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeHistories;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;

import org.json.JSONObject;

/**
 * Activity state is shared across handlers. The intent extras choose the task, the session holds
 * the logged-in employee, password keeps the last validated code, and the four position lists are
 * filled together so that one index describes one position.
 */
public class AskAccessCode extends Activity {
	/**
	 * Read once in onCreate, each defaulting to 0 when the extra is absent. intentType selects the
	 * task through validateAction. Override and offline only change the title text, except in
	 * trial mode, where override picks the prefilled code.
	 */
	int intentType, intentService, intentManagerOverride, intentOffline;
	Button keypad1Button, keypad2Button, keypad3Button, keypad4Button,keypad5Button,keypad6Button,keypad7Button,keypad8Button,keypad9Button,keypad0Button;
	LinearLayout _clear,_validate, _cancel;
	EditText _accessCode;
	TextView _accessCodeTitle;
	SessionManager session;
	AlertDialogManager alert = new AlertDialogManager();
	String s_idC,s_mAC,s_sC,s_tC,s_qC,s_nC, s_pC, s_iSC, s_iNC, s_iMC, s_iC, s_pAC, s_nOC, s_sEC;
	String sOrderID, sOrderCheckID, sTableID;
	ProgressDialog pDialog, pDialog2;
	/**
	 * Copied from the employee history row of the chosen position in LoginEmployee and written
	 * into the new employee log. They stay 0.00 if no history row matches.
	 */
	Double _hourlyRate = 0.00, _overtimeRate = 0.00, _monthlyRate = 0.00, _specialRate = 0.00;
	/**
	 * Set from the position lists, either at the tapped index in the chooser or at index 0 when
	 * only one position exists, before LoginEmployee or LogoutEmployee runs.
	 */
	int selectedPositionID = 0, _salaryRateUsed = 0, _employeeHistoryID = 0;
	String selectedPositionName;
	JSONParser jParser = new JSONParser();
	/**
	 * Parallel lists rebuilt by getAllPositions. Entry i of each list belongs to the same position
	 * row, so they must always be added to and read at the same index.
	 */
	List<Integer> positionID = new ArrayList<Integer>();
	List<String> positionName = new ArrayList<String>();
	List<Integer> historyID = new ArrayList<Integer>();
	List<Integer> empPermissionID = new ArrayList<Integer>();
	/**
	 * Holds the field text read just before a digit is appended.
	 */
	String currentInput ="";
	int selectedAllowCashTrayInit, selectedAllowCreateNewTrans;
	String url_check_access = "",url_open_session = "", url_clockin_employee = "", url_clockout_employee = "", url_get_sent_orders = "", sCustomerID, sGuestCount,
			sServerName, sTableName;
	String androidID = "",_employeeFirstName = "", _employeeLastName = "", _posAlias = "", _officeIDNumber = "", _positionName = "",
			_databases, _webservice, strLine;
	int isDemo;
	String message_close_session = ""; 
	int success_close_session = 0;
	String password = "", _remembered, _sCount, _isForPowerBill;
	@Override
	public void onBackPressed() { }
	@Override
	public void onDestroy() {
		super.onDestroy();
	} 
	@Override
	public void onStart() { 
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override 
	public void onCreate(Bundle icicle) { 
		super.onCreate(icicle); 
		// A touch outside the window does not close it, so the keypad stays until an explicit
		// action.
		setFinishOnTouchOutside(false);
		Intent i = getIntent();
		intentType = i.getIntExtra("type",0);
		intentService = i.getIntExtra("service",0);
		intentManagerOverride = i.getIntExtra("override",0);
		intentOffline = i.getIntExtra("offline",0);
		
		session = new SessionManager(this);
		// Records the calling service in the session before any validation runs.
		session.addCurrentService(intentService);
		isDemo = session.getIsDemo();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_access_code); 
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels; 
		int height = dm.heightPixels;
		getWindow().setLayout(width / 3, height - (height/7));
		
		// The device ID is sent later as the deviceID parameter of the open cash tray check in
		// closeSession.
		androidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		getWebServiceDirectory();
		initializeAllFields();
		
		// Outside trial mode, the guide popup opens over the keypad until the session reports it
		// as done.
		if(!session.isTrial() && session.getGuideAccessCodeDone() == 0){
			  runOnUiThread(new Runnable() {
	    	      public void run() {
	    	    	  Intent intent = new Intent(AskAccessCode.this, PopupGuide.class);
	    	    	  intent.putExtra("type", 1);
			  	      startActivity(intent); 
			  	    }
			  	});
		}
	
		/** TRIAL **/
		if(session.isTrial()){
			if(intentManagerOverride == 1)
				_accessCode.setText("2"); //Direct to Manager Login -- Manager
			else
				_accessCode.setText("1"); //Direct to Cashier Login -- Cashier
			switch(intentType){ /** TRIALS **/
			case 3: errorMessage("Demo employee are already clocked in by the system for trial accounts");
				break;
			case 4: errorMessage("Function not available for trial accounts");
				break;
			default: validateAction(intentType);
				break;
			}
			
			// The keypad content is hidden because the trial flow runs by itself and only its
			// result alerts or follow-up screens are meant to be seen.
			findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(android.R.color.transparent)); 
			findViewById(android.R.id.content).setVisibility(View.GONE);
		} 
		/** TRIAL END **/
	}
	public void getWebServiceDirectory(){
		_webservice = session.getWebserviceDirectory();
	}
	/**
	 * Binds the keypad views, sets the title and hint from the demo, override and offline flags,
	 * and attaches the click handlers that build the code one digit at a time.
	 */
	private void initializeAllFields() { 
		keypad1Button = (Button)findViewById(R.id._b__1);
		keypad2Button = (Button)findViewById(R.id._b__2); 
		keypad3Button = (Button)findViewById(R.id._b__3);
		keypad4Button = (Button)findViewById(R.id._b__4);
		keypad5Button = (Button)findViewById(R.id._b__5);
		keypad6Button = (Button)findViewById(R.id._b__6); 
		keypad7Button = (Button)findViewById(R.id._b__7); 
		keypad8Button = (Button)findViewById(R.id._b__8); 
		keypad9Button = (Button)findViewById(R.id._b__9);
		// The zero digit is bound to the view _b__cancelBtn; its handler appends "0", not a cancel
		// action.
		keypad0Button = (Button)findViewById(R.id._b__cancelBtn);
		_clear = (LinearLayout)findViewById(R.id._ll__clear);
		_validate = (LinearLayout)findViewById(R.id._ll__validate);
		// The cancel action is bound to the view _ll__totalValuesPanel and simply finishes the
		// activity.
		_cancel = (LinearLayout)findViewById(R.id._ll__totalValuesPanel);
		_accessCode = (EditText)findViewById(R.id._et__accessCode);
		_accessCodeTitle = (TextView)findViewById(R.id._tv__accessCodeTitle);
		// In demo mode the title is always shown and the hint explains the two demo codes.
		// Otherwise the title is made visible only for a manager override or offline mode.
		if(isDemo == 1){
			_accessCodeTitle.setVisibility(View.VISIBLE);
			_accessCode.setHint("Use 1 for Cashier; 2 for Manager");
			if(intentManagerOverride == 1){
				if(intentOffline == 0)
				_accessCodeTitle.setText("Manager Override");
				else
					_accessCodeTitle.setText("Offline - Manager Override");
			} else {
				if(intentOffline == 0)
					_accessCodeTitle.setText("DEMO USE");
			    else
					_accessCodeTitle.setText("Offline - DEMO USE");
			}
					
		}
		else{
			_accessCodeTitle.setText("Access Code");
			if(intentManagerOverride == 1){
				_accessCodeTitle.setVisibility(View.VISIBLE);
				if(intentOffline == 0)
					_accessCodeTitle.setText("Manager Override");
				else
					_accessCodeTitle.setText("Offline - Manager Override");
			} else {
				if(intentOffline == 0) 
					_accessCodeTitle.setText("Access Code");
				else {
					_accessCodeTitle.setVisibility(View.VISIBLE);
					_accessCodeTitle.setText("Offline Transaction Mode"); 
				}
			}
				
		}
		
		//keypad 0 to 9
		keypad1Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "1");
			}
		});
		keypad2Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "2");
			}
		});
		keypad3Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "3");
			}
		});
		keypad4Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "4");
			}
		});
		keypad5Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "5");
			}
		});
		keypad6Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "6");
			}
		});
		keypad7Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "7");
			}
		});
		keypad8Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "8");
			}
		});
		keypad9Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "9");
			}
		});
		keypad0Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentInput = _accessCode.getText().toString();
				_accessCode.setText(currentInput + "0");
			}
		});
		// Empties the field so the code can be retyped from the start.
		_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				_accessCode.setText("");
			}
		});
		_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		// Validation runs only on this tap, not as digits are entered.
		_validate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				validateAction(intentType);
			}
		});
	}
	/**
	 * Turns the field intentType into a task code for validateAccessCode: 1→0 (return result), 2→5
	 * (open session), 3→1 (clock in), 4→2 (clock out), 5→3 (cash tray), 6→4 (cash drawer), 7→6
	 * (close session), 9→7 (reports), 10→8 (offline data). Any other type starts nothing.
	 */
	public void validateAction(int type){
		//Maps the intent type to the validation task
		switch(intentType){
		case 1:validateAccessCode(0);
			break; 
		case 2:validateAccessCode(5);
			break; 
		case 3:validateAccessCode(1);
			break;	
		case 4:validateAccessCode(2);
			break;	
		case 5:validateAccessCode(3);
			break;	
		case 6:validateAccessCode(4);
			break;	
		case 7:validateAccessCode(6);
			break;
		case 9:validateAccessCode(7);
			break;
		case 10:validateAccessCode(8);
		break; 
		} 
	}
	
	/**
	 * Looks up the stored password in the local database. A match is accepted only when exactly
	 * eight fields come back, and those fields are copied into the session for later steps. A
	 * lookup error shows the error alert and counts as no match.
	 */
	public Boolean isAccessCodeValid(){ 
		DatabaseHelper dh = new DatabaseHelper(this);
		session = new SessionManager(this);
		try{
			HashMap<String, String> accessData = dh.checkAccess(password);

			Iterator<String> myVeryOwnIterator = accessData.keySet().iterator();
			while(myVeryOwnIterator.hasNext()) {
				String key=myVeryOwnIterator.next();
				String value=accessData.get(key);
			}
			// Eight is the number of keys copied below. A lookup returning fewer or more entries
			// is treated as an unknown code and nothing is written to the session.
			if(accessData.size() == 8){ 
				session.addEmployeeID(Integer.valueOf(accessData.get("employeeID") )); /** EMPLOYEE ID **/
				session.addEmployeeFirstName(accessData.get("firstName"));
				session.addEmployeeLastName(accessData.get("lastName"));
				session.addEmployeePosAlias(accessData.get("pos_alias"));
				session.addEmployeeOfficeID(accessData.get("emp_office_id"));  
				session.addEmployeePermissionID(Integer.valueOf(accessData.get("permission_id") ));
				session.addEmployeeAllowCashTrayInit(Integer.valueOf(accessData.get("allowCashTrayInit") ));
				session.addEmployeeAllowCreateNewTrans(Integer.valueOf(accessData.get("allowCreateNewTrans") ));  
				
				dh.close(); 
				return true;
			}
			else {
				dh.close();
				return false;
			} 

		}catch (SQLiteException e) {
			e.printStackTrace();
			errorMessage(e.getMessage().toString());
			return false;
		}
	}
	/**
	 * The session flag value 1 marks an open session; any other value is treated as closed.
	 */
	public Boolean isOpenSession(){
		if(session.getIsOpenSession() == 1) 
			return true;
		else
			return false; 
	}
	/**
	 * Uses the employee ID that isAccessCodeValid stored and the current session ID. Any matching
	 * clock-in row counts as clocked in.
	 */
	public Boolean isEmployeeClockIn(){
		DatabaseHelper dh = new DatabaseHelper(this);
		List<EmployeeClockinInfo> employeeClockinInfo = dh.getEmployeeClockinInfoByEmpIDAndSessionID(session.getEmployeeID(), session.getSessionId());
		dh.close();
		return employeeClockinInfo.size() > 0 ? true : false;
	}
	
	/**
	 * Starts each call with new lists so repeated validations do not pile up old positions. If the
	 * code has no positions, the "Employee Inactive." alert is shown, and its OK button closes the
	 * activity.
	 */
	public void getAllPositions(){
		positionID = new ArrayList<Integer>();
		positionName = new ArrayList<String>();
		historyID = new ArrayList<Integer>();
		empPermissionID = new ArrayList<Integer>();
		
		DatabaseHelper dh = new DatabaseHelper(this);
		session = new SessionManager(this);
		List<EmployeeClockinInfo> empPositions = dh.getAllPositions(password); 
    	if (empPositions.size() > 0){
	    	for (EmployeeClockinInfo ep : empPositions) {
	            int _positionID = ep.get_positionID();
	            String _positionName = ep.get_positionName();
	            int _historyID = ep.get_historyID();
	            int _empPermissionID = ep.get_permissionID();
	
	            positionID.add(_positionID);
	            positionName.add(_positionName);
	            historyID.add(_historyID);
	            empPermissionID.add(_empPermissionID);
	        }
    	}
    	else {
    		errorMessage("Employee Inactive.");
    		_accessCode.setText("");
    	}
		dh.close(); 
	}
	/**
	 * The decision tree runs in this order: valid code, then open session, then clocked in, then
	 * the task. An employee who is not clocked in may only clock in (task 1). When no session is
	 * open, only opening one (task 5) is allowed. A blank entry just marks the field as required.
	 */
	public void validateAccessCode(Integer task){
		if(task >= 1 || task <= 7){
			pDialog = new ProgressDialog(this);
			pDialog = ProgressDialog.show(this, "", "Verifying...Please wait.");
			
			// In demo mode a fixed code is validated instead of the typed text.
			if(isDemo == 1)
				password = "21";
			else
				password = _accessCode.getText().toString();  
			// A code made only of spaces has trimmed length 0, so it gets the "Required!" field
			// error and no database lookup.
			if (password.trim().length() > 0){  
				if(isAccessCodeValid()){
					if(isOpenSession()){
						
						if(isEmployeeClockIn()){
							 //Employee has clock in... proceed to desired operation...
							switch(task) {
								// Task 0 only confirms the code: the caller receives result "1"
								// through setResult and this window closes.
								case 0: // Access Code
											Intent returnIntent = new Intent();
									        returnIntent.putExtra("result","1");
									        setResult(RESULT_OK,returnIntent);
									        finish();
										break;
								case 1: //Clock-in
											errorMessage("Employee already clocked in.");
											_accessCode.setText("");
										break;
								// With more than one position the chooser asks which one to clock
								// out. With zero or one, clock-out runs at once, and the single
								// position, if any, is recorded afterwards.
								case 2: //Clock-out
											getAllPositions();
											if(positionID.size() > 1){
												callPositionChooser(task);
											}
											else{
												LogoutEmployee();
												if(!positionID.isEmpty()){
													selectedPositionID = positionID.get(0);
													selectedPositionName = positionName.get(0);
													session.addEmployeePermissionID(empPermissionID.get(0));
												}
											}
										break;
								// Cash tray (task 3) and cash drawer (task 4) hand off to their
								// selection screens with task "1" and "2" respectively, then close
								// this window.
								case 3:
											Intent in = new Intent(AskAccessCode.this, CashTraySelection.class);
											in.putExtra("task", "1");
											startActivity(in);
											finish();
										break;
								case 4:
											Intent in2 = new Intent(AskAccessCode.this, CashDrawerSelection.class);
											in2.putExtra("task", "2");
											startActivity(in2);
											finish();
										break;
								// Opening a session, closing a session, reports and offline data
								// all require permission ID 1 as stored by isAccessCodeValid or
								// the chosen position.
								case 5: //Open Session
											if(session.getEmployeePermissionID() == 1){
												pDialog.dismiss();
												OpenSession();
											}
											else {
												errorMessage("You are not allowed to open session.");
												_accessCode.setText("");
											}
										break;
								// Closing is refused while temporary tab orders exist. The
								// progress dialog is dismissed first because closeSession shows
								// its own.
								case 6: //Close Session
											//Check first if there are still tab orders
											DatabaseHelper dbhelper = new DatabaseHelper(AskAccessCode.this);
											boolean noTabOrders = dbhelper.getAllTempTabOrders().isEmpty();
											dbhelper.close();
											if(noTabOrders){
												if(session.getEmployeePermissionID() == 1){
													pDialog.dismiss();
													new closeSession().execute(); 
												}
												else {
													errorMessage("You are not allowed to close session.");
													_accessCode.setText("");
												}
											} else { //there are still tab orders open...
												errorMessage("You are not allowed to close session when tab orders are still open.");
												_accessCode.setText("");
											}
										break;
								// Reports open in an external viewer through ACTION_VIEW and this
								// window closes.
								case 7: //Check Reports
											if(session.getEmployeePermissionID() == 1){
												Uri uri = Uri.parse("http://reports.example/");
												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(intent);
												finish();
											}
											else {
												errorMessage("You are not allowed to access Reports.");
												_accessCode.setText("");
											}
										break;
								case 8: //Access Offline Data Options
											if(session.getEmployeePermissionID() == 1){
												Intent offlineDataIntent = new Intent(AskAccessCode.this, OfflineDataOptions.class);
												startActivity(offlineDataIntent); 
												finish();
											}
											else {
												errorMessage("You are not allowed to access Offline Data.");
												_accessCode.setText("");
											}
										break;	
							}
							
						} 
						else {
							// Clock-in picks a position: the chooser for several, direct login for
							// exactly one. With none, getAllPositions has already shown the
							// inactive alert.
							if(task == 1){  
	    						getAllPositions(); 
	    						if(positionID.size() > 1){
	    							callPositionChooser(task);
	    					    }
	    						else if(!positionID.isEmpty()){
	    							pDialog.dismiss();
	    							selectedPositionID = positionID.get(0);
	    							selectedPositionName = positionName.get(0);
	    							session.addEmployeePermissionID(empPermissionID.get(0));
	    							LoginEmployee();
	    						}
							}
							else {
								errorMessage("Employee not clock in yet.");
								_accessCode.setText("");
							}
						}
					}
					else{
						// Without an open session, a permission-1 employee may open one. Every
						// other task is refused until a manager does.
						if(task == 5){ //Open session
							if(session.getEmployeePermissionID() == 1){
								pDialog.dismiss();
								OpenSession();
							}
							else {
								errorMessage("You are not allowed to open session.");
								_accessCode.setText("");
							}
						}
						else {
							errorMessage("Manager must open a new session first before proceeding.");
							_accessCode.setText("");
						}
					}
				}
				else{
					errorMessage("Unknown access code.");
					_accessCode.setText("");
				}
				
			}
			else{
				runOnUiThread(new Runnable() {
		    	      public void run() {
		    			  _accessCode.setError("Required!");
		    		    }
				});
			}
		}
		// This final dismiss covers the branches above that did not dismiss the progress dialog
		// themselves.
		pDialog.dismiss();
	}
	/**
	 * Builds one button per loaded position, each half the screen width. A tap stores that
	 * position's ID, name and permission in the fields and session, then clocks in when task is 1
	 * and clocks out otherwise. Exit returns to MainActivity at its default page.
	 */
	public void callPositionChooser(Integer task){ 
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.layout_button_chooser);
		dialog.setTitle("Choose Position:");
		
		LinearLayout buttons = (LinearLayout) dialog.findViewById(R.id._ll__button);
		Button exit = (Button) dialog.findViewById(R.id._b__cancelChooser);
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; 
        
        for (int i=0; i < positionID.size(); i++){
	    	Button b= new Button(this);
	    	LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(width/2,LinearLayout.LayoutParams.MATCH_PARENT);
		    head_params.setMargins(5, 5, 5, 5);
		    b.setLayoutParams(head_params);
		    b.setBackgroundResource(R.drawable.action_btn_gradient_blue);
		    b.setText(positionName.get(i));
		    // Each listener captures its own copy of the index, so the third button always reads
		    // entry 2 of the lists.
		    final int position = i;
		    b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectedPositionID = positionID.get(position);
					selectedPositionName = positionName.get(position);
					session.addEmployeePermissionID(empPermissionID.get(position));
					if(task == 1) { //Log-in
						LoginEmployee();
					}
					else {
						LogoutEmployee();
					}
				}
	    	});
	    	buttons.addView(b);
        }
        
		exit.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				dialog.dismiss();
				Intent in = new Intent(AskAccessCode.this, MainActivity.class);
    	    	in.putExtra("positionToDisplay", "0"); //Exit going back the main activity starting with default
    	    	startActivity(in); 
			   	finish();
			}
		});
		dialog.show(); 
	}
	/**
	 * Loads the employee history rows for the stored employee and selectedPositionID. When several
	 * match, the last row's ID and rates win. A new employee log is then written with those
	 * values, and on success the clock-in alert is shown or, in demo mode, the caller receives
	 * result "1".
	 */
	public void LoginEmployee() { 
		DatabaseHelper dh = new DatabaseHelper(this);
		// A local SessionManager is used here in place of the field for reading the employee and
		// log counters.
		SessionManager session = new SessionManager(this);
		String message;

		Calendar c = Calendar.getInstance(); 
		// The hour and second are not zero-padded and a trailing space is kept, so 9:07:05 formats
		// as "9:07:5 ".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:s ", Locale.getDefault()); 
		String date_time_in = df.format(c.getTime());
		
		List<EmployeeHistories> getEH = dh.getEmployeeHistoriesByEmployeeIDAndPositionID(session.getEmployeeID(), selectedPositionID);
		for (EmployeeHistories eh : getEH) {
			_employeeHistoryID = eh.get_id();
			_salaryRateUsed = eh.get_salaryRateUsed();
			_hourlyRate = eh.get_hourlyRate();
			_overtimeRate = eh.get_overtimeRate();
			_monthlyRate = eh.get_monthlyRate();
			_specialRate = eh.get_specialRate();
		}
		
		dh.close();
		
		boolean success = false;
		try{	
			// The log ID comes from the session counter plus one, for example 41 becomes 42. The
			// counter is saved only after the insert succeeds, so a failed insert does not advance
			// it.
			int newEmployeeLogID = session.getLastEmployeeLogID() + 1;
			dh.addEmployeeLogs(new EmployeeLogs(newEmployeeLogID,
												session.getSessionId(),
												Integer.valueOf(1),
												session.getEmployeeID(),
												_employeeHistoryID,
												date_time_in,
												"null",
												_salaryRateUsed,
												_hourlyRate,
												_overtimeRate,
												_monthlyRate,
												_specialRate,
												0.00,
												0,
												session.getEmployeeFirstName() + " " + session.getEmployeeLastName(),
												0,
												0)
							);  
			session.addLastEmployeeLogID(newEmployeeLogID);
			message = session.getEmployeeFirstName() + " " + session.getEmployeeLastName() + " clocked in as " + selectedPositionName + " on: " + date_time_in; 
			success = true;
		}
		catch (SQLException e) {
			errorMessage(e.getMessage());
			success = false;
			message = e.getMessage().toString();
		}
		dh.close(); 
		
		// The success dialog is posted to the UI thread, so it is shown from the main thread even
		// when this method is reached from a handler.
		if(success) {
			//2. Display Success Message...
			final String finalMessage = message;
			
			runOnUiThread(new Runnable() {
	    	      public void run() {
	    	    	  if(isDemo == 1){//ONLY FOR DEMO Clock In
		    	    		Intent returnIntent = new Intent();
					        returnIntent.putExtra("result","1");
					        setResult(RESULT_OK,returnIntent);
					        finish();
	    	    	  }
	    	    	  else {
		    	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(AskAccessCode.this);
		    			alertDialog.setTitle("Successfully clockin");
		    			alertDialog.setMessage(finalMessage);
		    	  
		    			alertDialog.setIcon(R.drawable.success);
		    	  
		    			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					// When this window was opened for a session opening (type 2), OK
		    					// goes to MainActivity page "9"; otherwise it just closes.
		    					if(intentType == 2){
		    						Intent in = new Intent(AskAccessCode.this, MainActivity.class);
			    			        in.putExtra("positionToDisplay", "9");
			    			    	startActivity(in);
		    						finish();
		    					}else {
		    						finish();
		    					}	
		    	        	}
		    	  		}); 
		    			alertDialog.show();  
	    	    	  }
	    	    	 
	    	    }
	    	});
		}
		else {
			 errorMessage("An error occurred in clocking in employee. Details:  " + message);
		}
	}
	/**
	 * Clocks the session's employee out of the current session with the current time and shows the
	 * result. OK follows the same type-2 rule as clock-in.
	 */
	public void LogoutEmployee() { 
		boolean success = false;
		String message;
		
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:s ", Locale.getDefault()); 
		String date_time_out = df.format(c.getTime());
		DatabaseHelper dh = new DatabaseHelper(this); 
		try{
			// A database error skips the success path and reaches the error alert below with the
			// exception text.
			dh.clockOutEmployee(session.getEmployeeID(), session.getSessionId(), date_time_out); 
			dh.close();
			success = true;
			message = session.getEmployeeFirstName() + " " + session.getEmployeeLastName() + " clocked out on: " + date_time_out; 
		}
		catch (SQLException e) {
			errorMessage(e.getMessage());
			success = false;
			message = e.getMessage().toString();
		}
		
		if(success) {
			//2. Display Success Message... 
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(AskAccessCode.this);
	    	alertDialog.setTitle("Successfully clockout");
	    	alertDialog.setMessage(message);
	  
	    	alertDialog.setIcon(R.drawable.success);
	  
	    	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			if(intentType == 2){
	    				Intent in = new Intent(AskAccessCode.this, MainActivity.class);
		    			in.putExtra("positionToDisplay", "9");
		    			startActivity(in);
	    				finish();
	    			}else {
	    				finish();
	    			}
	        	}
	    	}); 
	    	alertDialog.show();  
		}
		else {
			 errorMessage("An error occurred in clocking out employee. Details: " + message);
		}
	}	
	/**
	 * Can be called from any thread because the alert is built on the UI thread. Its OK button
	 * finishes the activity, so every error shown here ends this window once acknowledged.
	 */
	public void errorMessage(final String message){
		runOnUiThread(new Runnable() {
  	      public void run() {
  	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(AskAccessCode.this);
			 alertDialog.setTitle("Error");
			 alertDialog.setMessage(message);
	           
			 alertDialog.setIcon(R.drawable.fail);
	         
			 alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	finish();
		        }
			 }); 
			 alertDialog.show();    
  	    }
  	  });
	}
	/**
	 * Checks only this device's records for the current session and terminal. A database error is
	 * reported as no open tray.
	 */
	public Boolean hasOpenCashTraySession(){
		DatabaseHelper dh = new DatabaseHelper(this);
		try{ 
			List<CashTraySessions> openCashTraySessions = dh.checkOpenCashTraySession(session.getSessionId(), session.getTerminalID());
	    	if(openCashTraySessions.size() > 0){ 
	    		dh.close();
	    		return true;
	    	}
	    	else{
	    		dh.close();
	    		return false;
	    	}

		}catch (SQLiteException e) {
			dh.close();
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Looks for other employees still clocked in to the current session, excluding the one whose
	 * code is given. A database error counts as none.
	 */
	public Boolean hasClockinEmployeesOtherThanEmployee(String password){
		DatabaseHelper dh = new DatabaseHelper(this);
		try{ 
			List<EmployeeLogs> empoyeeLogs = dh.checkClockinEmployeesOtherThanEmployee(session.getSessionId(), password);
	    	if(empoyeeLogs.size() > 0){ 
	    		dh.close();
	    		return true;
	    	}
	    	else{
	    		dh.close();
	    		return false;
	    	}

		}catch (SQLiteException e) {
			dh.close();
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Same check as above but over every employee in the current session.
	 */
	public Boolean hasClockinEmployees(){
		DatabaseHelper dh = new DatabaseHelper(this);
		try{ 
			List<EmployeeLogs> empoyeeLogs = dh.checkClockinEmployees(session.getSessionId());
	    	if(empoyeeLogs.size() > 0){ 
	    		dh.close();
	    		return true;
	    	}
	    	else{
	    		dh.close();
	    		return false;
	    	}

		}catch (SQLiteException e) {
			dh.close();
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Creates a new session row stamped with the current date and time and marks it open in the
	 * session. Then the opening employee is clocked in, through the position chooser with task 1
	 * or directly when there is a single position.
	 */
	public void OpenSession() {
		String message = "";
		DatabaseHelper dh = new DatabaseHelper(this);
		pDialog = new ProgressDialog(this); 
		pDialog.setMessage("Opening Session...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	    String dateNow = sd.format(new Date());
	    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
	    String timeNow = sd2.format(new Date());
	      
	    // The next ID is the last row ID plus one, for example 7 gives 8. The ID actually stored
	    // afterwards is the one returned by the insert.
	    int newSessionID = session.getLastRowSessionId() + 1; //Create new sessionID for next session...
		boolean success = false;
		try{
			long id = dh.openSession(newSessionID, dateNow + " " + timeNow); 
			// The long row ID is narrowed through safeLongToInt, which throws instead of wrapping
			// when the value is outside the int range.
			session.addSessionId(safeLongToInt(id));
			session.addIsOpenSession(1); 
			session.addLastRowSessionId(safeLongToInt(id));
			success = true; 
			dh.close();
		}
		catch (SQLiteException e) {
			e.printStackTrace();
			success = false;
			message = e.getMessage().toString();
		}
		pDialog.dismiss();
		
		if(success){
			getAllPositions();
			if(positionID.size() > 1){
				callPositionChooser(1);
		    }
			else if(!positionID.isEmpty()){
				selectedPositionID = positionID.get(0);
				selectedPositionName = positionName.get(0);
				session.addEmployeePermissionID(empPermissionID.get(0));
				LoginEmployee();
			}
		}
		else {
			errorMessage("Error opening session... Details: " + message);
			_accessCode.setText("");
		}
		
		
	}
	/**
     * Safe method to cast a long value to an int value.
     * @param l long: the value to cast
     * @return int: the casted value
     * @throws IllegalArgumentException if l is greater than Integer.MAX_VALUE or less than Integer.MIN_VALUE
     */
    public static int safeLongToInt(long l) {
        // A value such as 3000000000 is above 2147483647 and is rejected, while any value within
        // the int range converts unchanged.
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }
	
   /**
    * Closes the current session off the UI thread. It first checks this device's open cash trays,
    * then asks the web service about other devices, then either refuses or closes, depending on
    * other clocked-in employees and the force-logout setting. onPostExecute clears the cash tray
    * tables and moves to the new-session screen on success.
    */
   public class closeSession extends AsyncTask<String, String, String> {
		/**
		 * Created when the task is constructed and reused in onPostExecute for the truncation
		 * calls. The two result fields here shadow the activity fields with the same names.
		 */
		DatabaseHelper dh = new DatabaseHelper(AskAccessCode.this);
		int success_close_session = 0;
		String message_close_session = "";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog2 = new ProgressDialog(AskAccessCode.this); 
			pDialog2.setMessage("Closing Session..."); 
			pDialog2.setIndeterminate(false);
			pDialog2.setCancelable(false);
			pDialog2.show();
		}
		@Override
		protected String doInBackground(String... params) {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		    String dateNow = sd.format(new Date());
		    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		    String timeNow = sd2.format(new Date());
			// Reloads the web service directory from the session so the request below uses the
			// current value.
			getWebServiceDirectory();
			
			//Check if there are still cashtrays left open...
			if(hasOpenCashTraySession()){
				success_close_session = 0;
				message_close_session = "Finalize cash tray first.";
			}
			else { //proceed...
				//Ask the web service whether other devices still have open cash trays...
	            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	            StrictMode.setThreadPolicy(policy);
				// Passes the device, session and terminal IDs as query parameters. A JSON
				// "success" value of 1 means other devices still have cash trays open.
				String check_open_cash_tray_sessions = "http://" + _webservice + "check_open_cash_tray_sessions.php?deviceID=" + androidID +
																		  "&sessionID=" + session.getSessionId() + 
																		  "&terminalID=" + session.getTerminalID();
					 
				try { 
					 String response = CustomHttpClient.executeHttpGet(check_open_cash_tray_sessions);
					 String res = response.toString();
			         JSONObject json = new JSONObject(res);
			         int hasOpenCashTraySession = json.getInt("success");
			         if(hasOpenCashTraySession == 1){
			        	 success_close_session = 0;
			        	 message_close_session = "There are open cash trays from other devices. Please finalize all cash trays first then wait a moment for data to sync. Thank you.";
			         }
				     else{ 
						// password still holds the code validated in validateAccessCode, so the
						// closing manager is left out of the check.
						if(hasClockinEmployeesOtherThanEmployee(password)){
							// With force logout on, the session is closed and every employee in it
							// is clocked out. Without it, closing is refused while others remain
							// clocked in.
							if(session.getForceEmployeeLogout()) { //FORCE EMPLOYEE LOGOUT ALL
										dh.closeSession(session.getSessionId(), dateNow + " " + timeNow);
										dh.close(); 
										Calendar c = Calendar.getInstance(); 
										SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:s ", Locale.getDefault()); 
										String date_time_out = df.format(c.getTime());
										try{
											dh.forceClockOutEmployees(session.getSessionId(), date_time_out);
											dh.close();  
											success_close_session = 1;
										}
										catch (SQLiteException e) {
											e.printStackTrace();
											success_close_session = 0;
											message_close_session = e.getMessage().toString() + " 1";
										} 
								
							}
							else { //NO FORCE LOGOUT... NO CLOSE SESSION...
								success_close_session = 0;
								message_close_session = "There are other employees still clocked in. They need to clock out first before closing the session."; 
							}
						}
						else {
							// When no one else is clocked in, the session is closed and only the
							// closing employee is clocked out. The suffixes " 1" and " 2" tell
							// which step failed in the message.
							try{
								
								dh.closeSession(session.getSessionId(), dateNow + " " + timeNow);
								dh.close(); 
								Calendar c = Calendar.getInstance(); 
								SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:s ", Locale.getDefault()); 
								String date_time_out = df.format(c.getTime());
								try{
									dh.clockOutEmployee(session.getEmployeeID(), session.getSessionId(), date_time_out);
									dh.close();  
									success_close_session = 1;
								}
								catch (SQLiteException e) {
									e.printStackTrace();
									success_close_session = 0;
									message_close_session = e.getMessage().toString() + " 1";
								}
							} catch (SQLiteException e) {
								e.printStackTrace();
								success_close_session = 0;
								message_close_session = e.getMessage().toString() + " 2";
							} 
						}
				     }
				}
				catch(Exception e) {
					e.printStackTrace();
		    		message_close_session = "Failed to close session";
		    		runOnUiThread(new Runnable() {
		    			public void run() {
		    				_accessCode.setText(""); 
		    			}
		    		});
		    	}
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) { 
			super.onPostExecute(result);
			pDialog2.dismiss();
			
			// On success both cash tray session tables are emptied and the open flag is set to 0
			// before the new-session screen starts.
			if(success_close_session == 1) { 
				dh.truncateInitializeCashTraySessions();
				dh.truncateFinalizeCashTraySessions();
				session.addIsOpenSession(0);
				
				Intent in = new Intent(AskAccessCode.this, OpenNewSessionActivity.class);
				startActivity(in); 
				finish();
			}
			else {
				// On failure the collected reason is shown, and the alert's OK closes this window.
				errorMessage("Failed to close session. Details below.\n\n" + message_close_session);	
				_accessCode.setText("");
			} 
		} 
	} 
}
