/*
 * Shows a narrow chooser window listing cash drawers from the local database as buttons, and saves
 * the tapped drawer's id and name to the session before opening TotalCash. onCreate reads the
 * web-service directory and the "task" extra, wires Cancel, then calls LoadAllCashDrawers. That
 * fills two parallel lists through loadCashDrawers and builds one button per entry through
 * loadListViewCashDrawers. When no drawer is found and task is "1", the user can name a new
 * drawer. AddCashDrawerFunction stores it together with a terminal link, and OK on its success
 * dialog reloads the list.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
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
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashDrawers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TerminalCashDrawer;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

import org.json.JSONArray;

public class CashDrawerSelection extends Activity	{
	
	SessionManager session;
	String _webservice, _databases, _remembered;
	
	JSONParser jParser =	new JSONParser();
	JSONArray jCashDrawers	=	null;
	AlertDialogManager alert =  new AlertDialogManager();
	
	LinearLayout buttonLayout;
	
	ScrollView buttonScrollView;
	
	Button cancel;
	
	ProgressDialog pDialog;
	
	/**
	 * cashDrawerName is shared state: the load loop overwrites it for each row, and the add prompt
	 * sets it before AddCashDrawerFunction reads it for the insert.
	 */
	String url_get_cash_drawers = "",
	   	   cashDrawerName,
	   	   cashDrawerID,
	   	   androidID, 
	   	   message = "",
	   	   task = "",
	   	   url_add_cash_drawer="",
	   	   message_addCashDrawer ="";
	
	int success_addCashDrawer = 0;
	
	private ArrayAdapter<String> listAdapter;
	/**
	 * The two lists run in parallel, so index i in aCashDrawerName names the drawer whose id is at
	 * index i in aCashDrawerID; loadCashDrawers replaces both on every load.
	 */
	private ArrayList<String> aCashDrawerName, aCashDrawerID;
	
    /**
     * Only Cancel, a drawer button or a dialog choice can close this window.
     */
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
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_button_chooser);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The window takes a third of the screen width and the full height; on a 1920-pixel-wide
		// display it is 640 pixels wide.
		getWindow().setLayout(width/3, ViewGroup.LayoutParams.FILL_PARENT);

		session = new SessionManager(this);
		
		getWebServiceDirectory();
		
		// The value "1" (case-insensitive) lists drawers available to this terminal and offers to
		// add one when none exist; any other value lists the drawer open in the current session.
		task = getIntent().getStringExtra("task");
		
		// Fields are bound before loading because loadListViewCashDrawers adds its buttons to
		// buttonLayout.
		initializeAllFields();
		
		androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		LoadAllCashDrawers();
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
	public void LoadAllCashDrawers(){
		pDialog = new ProgressDialog(CashDrawerSelection.this);
  		pDialog.setMessage("Getting all cash drawers...");
  		pDialog.setIndeterminate(false);
  		pDialog.setCancelable(true);
  		// The load below runs synchronously on the main thread, so the progress dialog is shown
  		// and dismissed before the buttons are built.
  		pDialog.show();
  		loadCashDrawers();
  		pDialog.dismiss();
  		loadListViewCashDrawers();
	}
	
	public void loadCashDrawers(){
		aCashDrawerName = new ArrayList<String>();
		aCashDrawerID = new ArrayList<String>();
				
		Integer lastCashDrawerID = 0;
		
		DatabaseHelper dh = new DatabaseHelper(CashDrawerSelection.this);
		List<CashDrawers> allCashDrawers;
		
		// Demo sessions ignore the terminal and the task and list every stored drawer.
		if (session.getIsDemo()==0){
			if (task.equalsIgnoreCase("1")){
				allCashDrawers = dh.getAvailableCashDrawers(session.getTerminalID());
			}
			else	{
				allCashDrawers = dh.getOpenCashDrawerOfTerminal(session.getSessionId(), session.getTerminalID());
			}
		}
		else{
			allCashDrawers = dh.getAllCashDrawers();
		}
		
		try{
			if(allCashDrawers.size() > 0){
				for (CashDrawers c: allCashDrawers){
					
					// When the loop ends, lastCashDrawerID holds the id of the last row in
					// returned order, not the largest; for rows with ids 3, 7, 5 the session
					// receives 5.
					lastCashDrawerID = c.get_id();
										
					cashDrawerName = c.get_drawerName();
					cashDrawerID = Integer.toString(c.get_id());
					
					aCashDrawerName.add(cashDrawerName);
					aCashDrawerID.add(cashDrawerID);
					
				}
				// The session is updated only when at least one drawer was found; an empty result
				// leaves the stored id unchanged.
				session.addCashDrawerID(lastCashDrawerID);
			}
			else{
				if (task.equalsIgnoreCase("1")){
					message = "No available cash drawer found for this terminal.";
					
					// Called from onCreate, this is already the main thread, so runOnUiThread runs
					// the dialog code at once.
					runOnUiThread(new Runnable() {
			            public void run() {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashDrawerSelection.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message+" Do you want to add a cash drawer?");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										callCreateCashDrawerForm();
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
				else	{
					message = "No open cash tray session to finalize.";
					
					runOnUiThread(new Runnable() {
			            public void run() {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashDrawerSelection.this);
								alertDialog.setTitle("Message");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
									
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
		}
		catch(SQLException exc){
			exc.printStackTrace();
		}
		
	}
	
	public void loadListViewCashDrawers(){
		
	for(int i=0; i<aCashDrawerName.size(); i++){
		
		LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.layout_array_adapter, null);
	    LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	    ll.setLayoutParams(head_params);
		
	    ViewHolder view = new ViewHolder();
	   
	    view.arrayButton      = (Button) ll.findViewById(R.id._b__arrayButton);
	    
	    // The listener needs a final copy of i so that each button keeps its own position in the
	    // parallel lists.
	    final int arrayButtonIndex = i;
	    
	    view.arrayButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The id was stored as text, so it is parsed back to an Integer before it goes
					// into the session.
					session.addSelectedCashDrawerID(Integer.valueOf(aCashDrawerID.get(arrayButtonIndex)));
					session.addSelectedCashDrawerName(aCashDrawerName.get(arrayButtonIndex).toString());
					
					// finish runs before TotalCash starts, so this chooser does not stay behind
					// it; the same task value is passed on.
					finish();
					
					Intent in = new Intent(getApplicationContext(), TotalCash.class);
					in.putExtra("task", task);
					startActivity(in);
					
				}
			});
	    
	    view.arrayButton.setText(aCashDrawerName.get(i));
	    
	    buttonLayout.addView(ll);
	} 
    
}
	
	public static class ViewHolder {
		public Button arrayButton;
	}
	
	/**
	 * Proceed copies the typed text into cashDrawerName and runs the insert; Cancel only closes
	 * the prompt.
	 */
	public void callCreateCashDrawerForm(){
		
		runOnUiThread(new Runnable() {
            public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(CashDrawerSelection.this);
	
				alert.setTitle("Cash Drawer Name");
				alert.setMessage("Please input name of cash drawer to add.");
	
				// Set an EditText view to get user input 
				final EditText input = new EditText(CashDrawerSelection.this);
				alert.setView(input);
	
				alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				  cashDrawerName = input.getText().toString();
				  
				  AddCashDrawerFunction();			  
				  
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
	public void AddCashDrawerFunction(){
		
		pDialog = new ProgressDialog(CashDrawerSelection.this);
		pDialog.setMessage("Adding cash drawer...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		
		DatabaseHelper dh = new DatabaseHelper(CashDrawerSelection.this);
		
		try{
			
			// The drawer row is inserted first because its returned row id, cast to int, is what
			// the terminal link on the next line refers to.
			long id = dh.addCashDrawers(new CashDrawers(0, "CASH_DRAWER", cashDrawerName, "Printer Type", 1, 0));
			
			dh.addTerminalCashDrawers(new TerminalCashDrawer(0, session.getTerminalID(), (int)id, 0));
			
			// The flag becomes 1 only when both inserts finish without an SQLException.
			success_addCashDrawer = 1;
						
		}
		catch(SQLException e){
			e.printStackTrace();
			success_addCashDrawer = 0;
		}
		
		pDialog.dismiss();
		
		if (success_addCashDrawer == 1) {
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashDrawerSelection.this);
			alertDialog.setTitle("Success");
			alertDialog.setMessage("Successfully add cash drawer.");
			alertDialog.setIcon(R.drawable.success);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	
	            	// The list is reloaded so that the new drawer appears as a button.
	            	LoadAllCashDrawers();
	            	
	            }
	        });
			alertDialog.show();
		}
		else {
				
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(CashDrawerSelection.this);
			alertDialog.setTitle("Error");
			alertDialog.setMessage("An error has occured while assigning cash drawer.\n\nError: "+message_addCashDrawer);
			alertDialog.setIcon(R.drawable.fail);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	
	            	pDialog.dismiss();
	         
	            }
	        });
			alertDialog.show();
		}
		
	}

}
