/*
 * Shows a cash keypad popup where the user enters a cash amount, then opens (initializes) or
 * closes (finalizes) a cash tray session by writing records to the local SQLite database through
 * DatabaseHelper. The "task" intent extra picks the mode: "1" means initialize, and any other
 * value means finalize. Key presses go through updateAmount, which rewrites the text field. OK
 * reads the selected tray and drawer IDs from SessionManager and calls the mode's wrapper method.
 * The wrapper shows a progress dialog, runs the worker method synchronously on the UI thread, and
 * then shows a result dialog built from the shared fields success_cashTray and message; either
 * result dialog finishes the activity.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionFinalize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionInitialize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

public class TotalCash extends Activity {
	
	Button btn100;
	Button btn50;
	Button btn45;
	Button btn40;
	Button btn35;
	Button btn30;
	Button btn25;
	Button btn20;
	Button btn15;
	Button btn10;
	Button btn7;
	Button btn8;
	Button btn9;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn0;
	Button btn00;
	Button btnDot;
	Button btnBs; 
	Button btnClr;
	Button btnOk;
	
	Button useMoneyCount;
	Button cancelButton;
	
	EditText amountEditText;
	TextView titlePopup;
	
	/**
	 * Mode selector read from the intent in onCreate: "1" selects initialize, anything else
	 * selects finalize. It is also forwarded unchanged to MoneyCount.
	 */
	String task = "";
	
	/**
	 * Left empty so the back key does nothing; the popup closes only through Cancel, Use Money
	 * Count, or the OK button of a result dialog.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	public void onDestroy()
	{ 
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
	    // Reports the screen to Google Analytics before the base class runs, paired with the stop
	    // report in onStop.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
	  }

	  @Override
	  public void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	  }
	
	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    
	    // Get tracker.
	    ((BradevexApp) this.getApplication()).getTracker(BradevexApp.TrackerName.APP_TRACKER);
		
	    setContentView(R.layout.layout_total_cash);
	    
	    // Read before initializeAllFields and the title selection below, both of which depend on
	    // it.
	    task = getIntent().getStringExtra("task");
	    
	    // Two fixed decimals with US symbols, so the decimal separator is always "." whatever the
	    // device locale, which keeps the field parseable by Double.valueOf; for example 45 formats
	    // as "45.00".
	    df = new DecimalFormat("0.00",
	            new DecimalFormatSymbols( Locale.US ));
	    
	    // Must be created before getWebServiceDirectory, which reads from it.
	    session = new SessionManager(getApplicationContext());
	    
	    getWebServiceDirectory();
	    
	    // calculate the screen width 
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int width = dm.widthPixels;
        // Integer division on each part: a 1280-pixel-wide screen gives 640 + 426 = 1066 pixels,
        // about five sixths of the width, at full height.
        getWindow().setLayout(width/2 + width/3, LayoutParams.MATCH_PARENT);
        
        androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        
        // Must follow setContentView, because findViewById needs the inflated layout, and must
        // precede setting titlePopup below.
        initializeAllFields();
        
        if(task.equalsIgnoreCase("1"))
        {
        	titlePopup.setText("Total Cash: Initialize Cash Tray");
        }
        else
        {
        	titlePopup.setText("Total Cash: Finalize Cash Tray");
        }
        
	  }
	
	SessionManager session;
	public void getWebServiceDirectory()
	{
		_webservice  = session.getWebserviceDirectory();
	}
	
	/**
	 * Filled from the session only when OK is pressed, so the worker methods see the selection
	 * current at that moment rather than at launch.
	 */
	Integer selectedCashTrayID;
	Integer selectedCashDrawerID;
	
	DecimalFormat df;
	/**
	 * Binds every view and attaches its listener. Amount keys (100 down to 10) and digit keys all
	 * call updateAmount with their label text, and Backspace, Clear, Cancel, Use Money Count and
	 * OK each have their own handler.
	 */
	public void initializeAllFields() 
	{
		btn100 = (Button) findViewById(R.id._b__100);
		btn50 = (Button) findViewById(R.id._b__50);
		btn45 = (Button) findViewById(R.id._b__45);
		btn40 = (Button) findViewById(R.id._b__40);
		btn35 = (Button) findViewById(R.id._b__35);
		btn30 = (Button) findViewById(R.id._b__30);
		btn25 = (Button) findViewById(R.id._b__25);
		btn20 = (Button) findViewById(R.id._b__20);
		btn15 = (Button) findViewById(R.id._b__15);
		btn10 = (Button) findViewById(R.id._b__10);
		btn7 = (Button) findViewById(R.id._b__07);
		btn8 = (Button) findViewById(R.id._b__08);
		btn9 = (Button) findViewById(R.id._b__09);
		btn4 = (Button) findViewById(R.id._b__04);
		btn5 = (Button) findViewById(R.id._b__05);
		btn6 = (Button) findViewById(R.id._b__06);
		btn1 = (Button) findViewById(R.id._b__01);
		btn2 = (Button) findViewById(R.id._b__02);
		btn3 = (Button) findViewById(R.id._b__03);
		btn0 = (Button) findViewById(R.id._b___0);
		btn00 = (Button) findViewById(R.id._b__00);
		btnDot = (Button) findViewById(R.id._b__dot);
		btnBs = (Button) findViewById(R.id._b__bs);
		btnClr = (Button) findViewById(R.id._b__clr);
		btnOk = (Button) findViewById(R.id._b__ok);
		titlePopup = (TextView) findViewById(R.id._tv__titlePopup);
		amountEditText = (EditText) findViewById(R.id._et__amountTotalCash);
		cancelButton = (Button) findViewById(R.id._b__cancelTotalCash);
		useMoneyCount = (Button) findViewById(R.id._b__useMoneyCount);
		
		// Amount key: if the field is non-zero, updateAmount replaces its contents with this
		// amount formatted to two decimals instead of adding to them.
		btn100.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("100");
			}
		});
		
		btn50.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("50");
			}
		});
		
		btn45.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("45");
			}
		});
		
		btn40.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("40");
			}
		});
		btn35.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("35");
			}
		});
		btn30.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("30");
			}
		});
		btn25.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("25");
			}
		});
		btn20.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("20");
			}
		});
		btn15.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("15");
			}
		});
		btn10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("10");
			}
		});
		
		btn7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("7");
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("8");
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("9");
			}
		});
		
		btn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("4");
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("5");
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("6");
			}
		});
		
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("1");
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("2");
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("3");
			}
		});
		
		btn0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("0");
			}
		});
		btn00.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount("00");
			}
		});
		btnDot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateAmount(".");
			}
		});
		
		// Removes the last character. Pressing it on an empty field keeps the field empty, and
		// every parse in this class treats an empty field as zero.
		btnBs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String currentInput = amountEditText.getText().toString();
				String toInsert = "";
				if (currentInput.length() > 0) {
					toInsert = currentInput.substring(0, currentInput.length() - 1);
				}
				amountEditText.setText(toInsert);
			}
		});
		
		btnClr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "00.00" parses to zero and does not start with "0.", so the next key pressed
				// replaces it rather than appending.
				amountEditText.setText("00.00");
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		useMoneyCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches to MoneyCount in the same mode and finishes this popup, so MoneyCount
				// replaces it instead of stacking on top.
				Intent in = new Intent(TotalCash.this, MoneyCount.class);
				in.putExtra("task", task);
				startActivity(in);
				finish();
			}
		});
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both IDs come from SessionManager at the moment OK is pressed and are used by
				// the worker methods as drawer and tray for the new records.
				selectedCashTrayID = session.getSelectedCashTrayID();
				selectedCashDrawerID = session.getSelectedCashDrawerID();
				
				if(task.equalsIgnoreCase("1"))
				{
					InitializeCashTray();
				}
				else
				{
					// check here first, if this user is demo or not, if demo, do not allow to finalize cash tray
					int demo = session.getIsDemo();
					// A getIsDemo value of 0 allows finalizing; any other value shows the error
					// alert and leaves the popup open with the amount unchanged.
					if(demo == 0)
					{
						FinalizeCashTray();
					}
					else
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alert.showAlertDialog(TotalCash.this, "Error", "Finalizing cash tray is not allowed for demo users.", false);
							}
						});
					}
				}
				
			}
		});
	}
	
	/* 
	 * UPDATE THE AMOUNT ACCORDING TO INPUT FROM TOTAL CASH PAD
	 * */
	public void updateAmount(String amountValue)
	{
		// Worked cases: field "12" plus "5" gives "125"; field "12" plus "50" gives "50.00"; field
		// "0" plus "50" gives plain "50"; field "0." plus "5" gives "0.5", because the startsWith
		// check skips the zero-replacement branch; field "12.5" plus "." stays "12.5".
		String amountCurrent = amountEditText.getText().toString();
		// an empty field (e.g. after backspacing everything) counts as zero
		double doubleValue = amountCurrent.length() > 0 ? Double.valueOf(amountCurrent) : 0;
		// A zero amount is replaced by the pressed key instead of being appended to, unless the
		// user is typing a fraction after "0.". A "." in that case becomes "0." so the field stays
		// parseable.
		if(doubleValue == 0 && !amountCurrent.startsWith("0."))
		{
			if(amountValue.equalsIgnoreCase("."))
			{
				amountEditText.setText("0.");
			}
			else
			{
				amountEditText.setText(amountValue);
			}
		}
		else if(amountValue.equalsIgnoreCase("100"))
		{
			// Each amount branch formats the key value alone, discarding what was typed before.
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("50"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("45"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("40"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("35"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("30"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("25"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("20"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("15"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("10"))
		{
			amountEditText.setText(df.format(Double.valueOf(amountValue)));
		}
		else if(amountValue.equalsIgnoreCase("."))
		{
			// Keeps the field to a single decimal point.
			if(amountEditText.getText().toString().contains("."))
			{
				// do not replace here...
			}
			else
			{
				amountEditText.setText(amountCurrent+amountValue);
			}
		}
		else
		{
			// Digits and "00" are appended as text, so "12" plus "00" gives "1200".
			amountEditText.setText(amountCurrent+amountValue);
		}
	}
	
	/**
	 * Set to 1 on success and 0 on every failure path by initializeCashTray and finalizeCashTray,
	 * then read by their wrappers. It is paired with message, which holds the text for the result
	 * dialog.
	 */
	Integer success_cashTray;
	ProgressDialog pDialog;
	/**
	 * The progress dialog is shown and dismissed within this same UI-thread call, around a
	 * synchronous database call, and the result dialog is chosen afterwards from success_cashTray.
	 */
	public void InitializeCashTray()
	{
		pDialog = new ProgressDialog(TotalCash.this);
		// Set progress dialog message
		pDialog.setMessage("Initializing cash tray..."); 
		pDialog.setIndeterminate(false); 
		pDialog.setCancelable(true); 
		// Show progress dialog 
		pDialog.show();
		
		
		// initialize cash tray
		initializeCashTray();
		
		pDialog.dismiss();
		
		// Unboxing is safe here, because initializeCashTray assigns success_cashTray on every path
		// that returns normally.
		if(success_cashTray == 1)
		{
			AlertDialog alertDialog = new AlertDialog.Builder(TotalCash.this).create();
			alertDialog.setTitle("Success");
			alertDialog.setMessage(message);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	finish();
			    }
			});
			alertDialog.setIcon(R.drawable.success);
			alertDialog.show();
		}
		else
		{
			// The error text is the fixed sentence followed by message, which is empty after a
			// database exception and holds the duplicate-session text otherwise.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(TotalCash.this);
			alertDialog.setTitle("Error");
			alertDialog.setMessage("An error has occured while initializing cash tray. \n\nError: "+message);
			alertDialog.setIcon(R.drawable.fail);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();				
				}
			});
			alertDialog.show();
		}
	}
	
	String message = "";
	/**
	 * Refuses to open a second session for the same session ID and terminal. Otherwise it inserts
	 * an initialize record, looks up the employee log ID, and inserts the cash tray session row.
	 * It reports its result only through success_cashTray and message.
	 */
	public void initializeCashTray()
	{
		// Date and time are formatted separately in the US/Pacific zone with a US locale, giving
		// "yyyy-MM-dd" and "HH:mm:ss".
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		sd.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String dateNow = sd.format(new Date());

		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		sd2.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String timeNow = sd2.format(new Date());
		
		String currentInput = "";
		Double inputDouble;
		currentInput = amountEditText.getText().toString();
		// An empty field counts as zero; a lone "." makes Double.valueOf throw, and nothing here
		// catches it.
		inputDouble = currentInput.length() > 0 ? Double.valueOf(currentInput) : 0;
		
		// insert offline
		DatabaseHelper dh = new DatabaseHelper(this);
		
		// first, check current Cash Tray session if this session id is already logged-in
		// if already logged-in, exit.
		List<CashTraySessions> cashTraySessions = dh.getCurrentCashTraySession(session.getSessionId(), session.getTerminalID());
		// An empty result means no session exists yet for this session ID and terminal; any
		// existing row leads to the "already initialized" message.
		if(cashTraySessions.size() == 0)
		{
			try
			{
				/* Insert Initialize Cash Tray record */
				dh.addInitializeCashTraySessions(new CashTraySessionInitialize(0, 
						selectedCashDrawerID, selectedCashTrayID, inputDouble, dateNow, timeNow, 
						session.getEmployeeID(), 0));
				dh.close();
				
				try
				{
					/* Get the latest employee log ID */
					int employeeLogID = 0;
					List<EmployeeLogs> employeeLogs = dh.getCurrentEmployeeLogByEmpID(session.getEmployeeID(), 
							session.getSessionId());
					// Keeps the ID of the last element, so the order in which DatabaseHelper
					// returns the logs decides which log is used; with no logs, 0 is stored.
					for(EmployeeLogs logs : employeeLogs)
					{
						employeeLogID = logs.get_id();
					}
					
					/* Insert Cash Tray Session */
					dh.addCashTraySessions(new CashTraySessions(0, selectedCashDrawerID, 
							session.getSessionId(), selectedCashTrayID, 1, Double.toString(inputDouble),
							dateNow+" "+timeNow, "null", "null", session.getEmployeeID(), session.getTerminalID(), employeeLogID, 0));
					dh.close();
					
					success_cashTray = 1;
					message = "Successfully initialized cash tray.";
				}
				catch(SQLException e)
				{
					// Both catch blocks leave message empty, so the error dialog shows only its
					// fixed sentence.
					e.printStackTrace();
					success_cashTray = 0;
					message = "";
				}
			}
			catch(SQLException e)
			{
				e.printStackTrace();
				success_cashTray = 0;
				message = "";
			}
		}
		else
		{
			success_cashTray = 0;
			message = "Cash Tray already initialized in this terminal";
		}
	}
	
	String url_initialize_cash_tray = "";
	String url_finalize_cash_tray = "";
	JSONParser jParser = new JSONParser();
	String _webservice;
	AlertDialogManager alert = new AlertDialogManager();
	
	/**
	 * Mirrors InitializeCashTray, but it runs finalizeCashTray and uses its own progress and error
	 * texts.
	 */
	public void FinalizeCashTray()
	{
		pDialog = new ProgressDialog(TotalCash.this);
		// Set progress dialog message
		pDialog.setMessage("Finalizing cash tray..."); 
		pDialog.setIndeterminate(false); 
		pDialog.setCancelable(true); 
		// Show progress dialog 
		pDialog.show();
		
		// finalize cash tray
		finalizeCashTray();
		
		pDialog.dismiss();
		
		if(success_cashTray == 1)
		{
			AlertDialog alertDialog = new AlertDialog.Builder(TotalCash.this).create();
			alertDialog.setTitle("Success");
			alertDialog.setMessage(message);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	finish();					
			    }
			});
			alertDialog.setIcon(R.drawable.success);
			alertDialog.show();
		}
		else
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(TotalCash.this);
			alertDialog.setTitle("Error");
			alertDialog.setMessage("An error has occured while finalizing cash tray. \n\nError: "+message);
			alertDialog.setIcon(R.drawable.fail);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();				
				}
			});
			alertDialog.show();
		}
	}
	String androidID = "";
	
	/**
	 * Finds the open session for the selected drawer, session ID and terminal, inserts a finalize
	 * record with the entered amount, then closes that session row with the same amount and a
	 * "yyyy-MM-dd HH:mm:ss" end time.
	 */
	public void finalizeCashTray()
	{
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		sd.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String dateNow = sd.format(new Date());

		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		sd2.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String timeNow = sd2.format(new Date());
		
		String currentInput = amountEditText.getText().toString();
		// An empty field counts as zero, as in initializeCashTray.
		Double inputDouble = currentInput.length() > 0 ? Double.valueOf(currentInput) : 0;
		
		// insert offline
		DatabaseHelper dh = new DatabaseHelper(this);
		
		try
		{
			// if this cashdrawer id is open by this terminal
			// else do not finalize
			List<CashTraySessions> cashTraySession = dh
					.getCurrentlyOpenCashTraySession(selectedCashDrawerID, 
									session.getSessionId(), session.getTerminalID());
			
			int cashTraySessionID = 0;
			// If several open sessions match, the last one returned is the one that gets closed.
			for(CashTraySessions sessions : cashTraySession)
			{
				cashTraySessionID = sessions.get_id();
			}
			
			// With no matching open session, no record is written at all.
			if(cashTraySession.size() > 0)
			{
				try
				{
					// insert into finalize cash tray
					dh.addFinalizeCashTraySessions(
							new CashTraySessionFinalize(0,
									selectedCashDrawerID, selectedCashTrayID, inputDouble, 
									dateNow, timeNow, session.getEmployeeID(), 0));
					dh.close();
					
					try
					{
						// update cashtray session
						dh.finalizeCashTraySession(cashTraySessionID, 
								Double.toString(inputDouble), dateNow+" "+timeNow);
						dh.close();
						
						success_cashTray = 1;
						// For an entered amount of 125.5, this reads "Cash Tray Finalized with
						// 125.5 on: " followed by the date and time.
						message = "Cash Tray Finalized with "+inputDouble+" on: "+dateNow+" "+timeNow;
					}
					catch(SQLException e)
					{
						e.printStackTrace();
						success_cashTray = 0;
						// The codes " 1", " 2" and " 3" mark which step failed: the open-session
						// lookup, the finalize insert, and the session update. They appear after
						// "Error:" in the dialog.
						message = " 3";
					}
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					success_cashTray = 0;
					message = " 2";	
				}
			}
			else
			{
				success_cashTray = 0;
				message = "No cash tray session found for this terminal that is initialized by you.";	
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			success_cashTray = 0;
			// Failure of the initial lookup, before any record has been written.
			message = " 1";
		}
	}
}
