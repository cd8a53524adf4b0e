/*
 * Shows a narrow chooser window listing cash trays from the local database as buttons. Tapping one
 * saves its id and name to the session and opens CashDrawerSelection with the same "task" extra.
 * When no tray exists, the user can name a new one. AddCashTrayFunction then picks an id above
 * both the session's tray id and every stored id, inserts the tray and reloads the list on OK.
 * GetCashTrayFromCloud runs a GET request on a background thread, stores the JSON text in the
 * session, rebuilds the list from the database, and adds the buttons on the main thread.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTrays;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CashTraySelection extends Activity {
	
	SessionManager session;
	String _webservice, _databases, _remembered;
	
	JSONParser jParser =	new JSONParser();
	JSONArray jCashTrays	=	null;
	AlertDialogManager alert =  new AlertDialogManager();
	
	LinearLayout buttonLayout;
	
	ScrollView buttonScrollView;
	
	Button cancel;
	
	ProgressDialog pDialog;
	
	String url_get_cash_trays = "",
	   	   cashTrayName,
	   	   cashTrayID, 
	   	   message = "",
	   	   noCashTray = "",
	   	   androidID = "",
	   	   task = "",
	   	   url_add_cash_tray="",
	   	   inputCashTray = "",
	   	   message_addCashTray ="";
	
	int success_addCashTray = 0;
	
	/**
	 * Parallel lists: index i in aCashTrayName names the tray whose id is at index i in
	 * aCashTrayID; both are replaced on every load.
	 */
	private ArrayList<String> aCashTrayName, aCashTrayID;
	
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
    
    @Override
    public void onDestroy() {
       super.onDestroy();
    }
	
    public void onStart() {
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
	}
 
	public void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	}
	
    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        
        ((BradevexApp) getApplication()).getTracker(BradevexApp.TrackerName.APP_TRACKER);
        
        // The device id is sent as the deviceID parameter of the cash-tray web request in
        // getCashTrays.
        androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        
        session = new SessionManager(this);
        // The window feature must be requested before setContentView below, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_button_chooser);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The window takes a third of the screen width, for example 640 of 1920 pixels, and the
        // full height.
        getWindow().setLayout(width/3, ViewGroup.LayoutParams.FILL_PARENT);

        getWebServiceDirectory();
        
        // task does not filter trays here; it is only passed on to CashDrawerSelection when a tray
        // is chosen.
        task = getIntent().getStringExtra("task");
        
       initializeAllFields();
       
       LoadAllCashTrays();
        
    }
    
    public void getWebServiceDirectory(){		
		_webservice = session.getWebserviceDirectory();
		
	}
    
    public void initializeAllFields(){
    	buttonScrollView = (ScrollView)findViewById(R.id._sv__button);
		buttonLayout = (LinearLayout)findViewById(R.id._ll__button);
		
		cancel = (Button)findViewById(R.id._b__cancelChooser);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
    @SuppressLint("NewApi")
	public void LoadAllCashTrays(){
    	pDialog = new ProgressDialog(CashTraySelection.this);
 		pDialog.setMessage("Getting all cash trays...");
 		pDialog.setIndeterminate(false);
 		pDialog.setCancelable(true);
 		// loadCashTrays runs synchronously, so the dialog closes before the buttons are built.
 		pDialog.show();
 		loadCashTrays();
 		pDialog.dismiss();
 		loadListViewCashTrays();
	}
    
    public void loadCashTrays(){
    	
    	DatabaseHelper dh = new DatabaseHelper(CashTraySelection.this);

		aCashTrayName = new ArrayList<String>();
		aCashTrayID = new ArrayList<String>();
		
		List<CashTrays> allCashTrays;
		
		// Non-demo sessions list only the trays the helper reports as available; demo sessions
		// list all of them.
		if (session.getIsDemo()==0){
			allCashTrays = dh.getAvailableCashTrays();			
		}
		else{
			allCashTrays = dh.getAllCashTrays();
		}

		try{
			if(allCashTrays.size() > 0){
				
				// After the loop this holds the id of the last row in returned order; the session
				// value becomes the base from which AddCashTrayFunction counts.
				Integer lastCashTrayID = 0;
				
				for (CashTrays ct: allCashTrays){
					
					lastCashTrayID = ct.get_id();
					
					cashTrayName = ct.get_name();
					cashTrayID = Integer.toString(ct.get_id());
					
					aCashTrayName.add(cashTrayName);
					aCashTrayID.add(cashTrayID);
					
					
				}
				session.addCashTrayID(lastCashTrayID);
			}
			else{
				// runOnUiThread lets this prompt appear even when loadCashTrays runs on the
				// background thread of GetCashTrayFromCloud.
				runOnUiThread(new Runnable() {
		            public void run() {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashTraySelection.this);
						alertDialog.setTitle("Error");
						alertDialog.setMessage("No Cash Tray Found. Do you want to add a cash tray?");
						alertDialog.setIcon(R.drawable.fail);
						alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callCreateCashTrayForm();
							}
						});
						alertDialog.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
										
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
						alertDialog.show();
		            }
		        });
			}
		}
		catch(Exception exc){
			exc.printStackTrace();
		}
		finally{
			dh.close();
		}
    }
    
    public void loadListViewCashTrays(){
    	
	for(int i=0; i<aCashTrayName.size(); i++){
		
		LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.layout_array_adapter, null);
	    LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	    ll.setLayoutParams(head_params);
		
	    ViewHolder view = new ViewHolder();
	   
	    view.arrayButton      = (Button) ll.findViewById(R.id._b__arrayButton);
	    
	    final int arrayButtonIndex = i;
	    
	    view.arrayButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The saved tray id and name stay in the session for the drawer chooser that
					// opens next.
					session.addSelectedCashTrayID(Integer.valueOf(aCashTrayID.get(arrayButtonIndex)));
					session.addSelectedCashTrayName(aCashTrayName.get(arrayButtonIndex));
					
					finish();
					
					Intent in = new Intent(getApplicationContext(), CashDrawerSelection.class);
					in.putExtra("task", task);
					startActivity(in);
					
				}
			});
	    
	    view.arrayButton.setText(aCashTrayName.get(i));
	    
	    buttonLayout.addView(ll);
	} 
    
}
	
	public static class ViewHolder {
		public Button arrayButton;
	}
    

	public void callCreateCashTrayForm(){
		
		runOnUiThread(new Runnable() {
            public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(CashTraySelection.this);

				alert.setTitle("Cash Tray Name");
				alert.setMessage("Please input name of cash tray to add.");
	
				// Set an EditText view to get user input 
				final EditText input = new EditText(CashTraySelection.this);
				alert.setView(input);
	
				alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
				      // The typed name is kept in inputCashTray because AddCashTrayFunction reads
				      // it from that field rather than taking it as a parameter.
				      inputCashTray = input.getText().toString();
				      
				      AddCashTrayFunction();			  
				      
					  }
				});
	
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				    
					  }
				});
				
				alert.show();
            }
		});

	}
	
	@SuppressLint("NewApi")
	public void AddCashTrayFunction(){
		
		pDialog = new ProgressDialog(CashTraySelection.this);
		pDialog.setMessage("Adding cash tray...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		
		DatabaseHelper dh = new DatabaseHelper(CashTraySelection.this);
		
		// The new id is one more than the session tray id, or than the highest stored tray id if
		// that is larger. For example, if getCashTrayID() returns 5 and no stored id is higher,
		// the tray is inserted with id 6.
		Integer cashTrayID = session.getCashTrayID() + 1;
		// Every stored row is checked, so the result is one above the larger of the session id and
		// the highest stored id; with session id 5 and stored ids 2, 9, 4, the value goes 6, then
		// 10, and stays 10.
		for (CashTrays ct : dh.getAllCashTrays()){
			if (ct.get_id() >= cashTrayID){
				cashTrayID = ct.get_id() + 1;
			}
		}
		
		try{
			
			// The session id is advanced only after the insert succeeds, so the next add starts
			// above this tray.
			dh.addCashTrays(new CashTrays(cashTrayID, inputCashTray, 1, 0));
			session.addCashTrayID(cashTrayID);
			
			success_addCashTray = 1;
						
		}
		catch(SQLException e){
			e.printStackTrace();
			success_addCashTray = 0;
		}
		finally{
			dh.close();
		}
		
		pDialog.dismiss();
		
        // Both outcome dialogs are posted through runOnUiThread, since dialogs must be shown on
        // the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
		
		if (success_addCashTray == 1) {
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashTraySelection.this);
			alertDialog.setTitle("Success");
			alertDialog.setMessage("Successfully add cash tray.");
			alertDialog.setIcon(R.drawable.success);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	
	            	// Reloading adds the new tray as a button under the current list.
	            	LoadAllCashTrays();
	            	
	            }
	        });
			alertDialog.show();
		}
		else {
				
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashTraySelection.this);
			alertDialog.setTitle("Error");
			alertDialog.setMessage("An error has occured while assigning cash drawer.\n\nError: "+message_addCashTray);
			alertDialog.setIcon(R.drawable.fail);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	         
	            }
	        });
			alertDialog.show();
			}	
        }
	});
}
	
	
    /**
     * onPreExecute shows the progress dialog on the main thread, doInBackground runs getCashTrays
     * off it, and onPostExecute dismisses the dialog and builds the buttons back on the main
     * thread.
     */
    @SuppressLint("NewApi")
	public class GetCashTrayFromCloud extends AsyncTask<String, String, String> {

		// Before starting background thread show progress dialog
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CashTraySelection.this);
			pDialog.setMessage("Getting all cash trays...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			getCashTrays();
			
			return null;
		}
	
		@Override
		protected void onPostExecute(String file_url) {
			
			pDialog.dismiss();
			
			// The parallel lists were already refilled by loadCashTrays inside doInBackground, so
			// the buttons reflect that reload.
			loadListViewCashTrays();
			
		}
		
	}
    
    public void getCashTrays(){
		
		// The script name is appended directly, so the session's directory must end with a path
		// separator.
		url_get_cash_trays = "http://"+_webservice+"get_cash_trays.php";			

		List<NameValuePair> params10 = new ArrayList<NameValuePair>();				
		params10.add(new BasicNameValuePair("deviceID", androidID)); 
		// isDemo is sent as the decimal text of the session flag, such as "0" for a non-demo
		// session.
		params10.add(new BasicNameValuePair("isDemo", Integer.toString(session.getIsDemo())));
		JSONObject json10 = jParser.makeHttpRequest(url_get_cash_trays, "GET", params10);
		
		// The whole response is stored in the session as text; the list is then rebuilt from the
		// local database, not from this JSON.
		String cashTrays = json10.toString();
		
		session.addCashTrays(cashTrays);
		
		loadCashTrays();
		
	}
}
