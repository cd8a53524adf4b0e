/*
 * Lets a user browse, search, pick, add, edit and delete restaurant customers, and manage each
 * customer's addresses and phone contacts, from one activity and a chain of pop-up dialogs.
 * Customer, customer type, delivery charge, address and contact lists are read from JSON strings
 * held by SessionManager and copied into groups of parallel ArrayLists that share one index per
 * record. The load methods then inflate one row per index and attach click handlers that remember
 * the clicked position for later edits and removals. Each write runs in an AsyncTask that posts
 * form values to a PHP endpoint under the session's web service directory; on success it
 * re-fetches the affected list, stores it back in the session and redraws it. Dialog field text is
 * copied into the input* fields before a task starts, and currentCustomerID ties the second
 * customer dialog and its address and contact calls to one customer.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.fragment.OrderScreen;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBackPressed swallows the back key, so the screen is left only through the cancel button or a
 * row pick. Each of those sets a result and calls finish.
 */
public class Customer extends Activity {
	
	// Session Manager Class
	SessionManager session;
	//index
	String selectedCustomerName = "";
	/**For customer info**/
	String inputCustomerFirstName = "", inputCustomerMiddleName = "", inputCustomerLastName = "",
			inputCustomerType = "", inputCustomerBirthDate = "", inputCustomerCompany = "",
			inputCustomerEmail = "", inputCustomerFax = "", inputCustomerNote = "",currentCustomerID = "";
	/**For customer address info**/
	String inputCustomerAddressStreet = "", inputCustomerAddressCity = "", inputCustomerAddressState = "",
			inputCustomerAddressCountry = "",inputCustomerAddressDirection = "",inputCustomerAddressDeliveryCharge = "",
			inputCustomerAddressPrimary = "";
	/**For customer contact info**/
	String inputCustomerContactPhone = "",inputCustomerContactPrimary = "";
	
	/**
	 * Each URL is rebuilt inside its task's doInBackground just before the request. It is kept in
	 * a field so the runnable posted from that task's catch block can pass the same URL to
	 * checkServerConnectionError.
	 */
	String url_create_customer = "", url_create_customer_address = "", url_create_customer_contact = "",
			url_delete_customer = "", url_delete_customer_address = "", url_delete_customer_contact = "",
			url_update_customer = "", url_update_customer_address = "", url_update_customer_contact = "";
	/**
	 * Row indexes into the parallel lists, set by the row click handlers and read later by the
	 * edit forms and the remove and update tasks. They must still point at the same record when
	 * read, because the lists are rebuilt on every refresh. Each starts at 0, so an edit or update
	 * before any click targets the first row.
	 */
	int selectedCustomerViewPosition = 0, selectedCustomerAddressViewPosition = 0, selectedCustomerContactViewPosition = 0;
	
	/**
	 * Parallel lists for the customers currently shown: index i of every list describes the same
	 * customer. prepareCustomers and searchCustomer replace all thirteen together. loadCustomers,
	 * the edit form and addCustomer's post-step read them by the same index, so any new column
	 * must be added to all of these places.
	 */
	private ArrayList<Integer> customerID = new ArrayList<Integer>();
	private ArrayList<String> customerFirstName = new ArrayList<String>();
	private ArrayList<String> customerMiddleName = new ArrayList<String>();
	private ArrayList<String> customerLastName = new ArrayList<String>();
	private ArrayList<String> customerBirthDate = new ArrayList<String>();
	private ArrayList<String> customerCompany = new ArrayList<String>();
	private ArrayList<Integer> customerTypeID = new ArrayList<Integer>();
	private ArrayList<String> customerTypeName = new ArrayList<String>();
	private ArrayList<String> customerEmail = new ArrayList<String>();
	private ArrayList<String> customerFax = new ArrayList<String>();
	private ArrayList<String> customerNote = new ArrayList<String>();
	private ArrayList<String> customerPrimaryAddress = new ArrayList<String>();
	private ArrayList<String> customerPrimaryPhone = new ArrayList<String>();

	/**
	 * Customer types for the type spinner. The spinner shows the names, and next1's handler maps
	 * the selected position back to the ID at the same index, so both lists must stay in step.
	 */
	private ArrayList<Integer> customerCustTypeID = new ArrayList<Integer>();
	private ArrayList<String> customerCustTypeName = new ArrayList<String>();
	
	/**
	 * Delivery charges for the address form spinner, indexed the same way as the spinner. The add
	 * and update handlers and updateCustomerAddress take the ID stored at the selected spinner
	 * position.
	 */
	private ArrayList<Integer> customerDeliveryChargeID = new ArrayList<Integer>();
	private ArrayList<String> customerDeliveryChargeDesc = new ArrayList<String>();
	private ArrayList<String> customerDeliveryChargeValue = new ArrayList<String>();
	
	/**
	 * Addresses of the customer in currentCustomerID, one index per address, rebuilt by
	 * refreshCustomerAddressList. customerAddress holds the text shown in the row; the split
	 * fields prefill the edit form. A primary value of 1 ticks the checkbox, and any other value
	 * leaves it clear.
	 */
	private ArrayList<Integer> customerAddressID = new ArrayList<Integer>();
	private ArrayList<String> customerAddress = new ArrayList<String>();
	private ArrayList<Integer> customerAddressPrimary = new ArrayList<Integer>();
	private ArrayList<String> customerAddressStreet = new ArrayList<String>();
	private ArrayList<String> customerAddressCity = new ArrayList<String>();
	private ArrayList<String> customerAddressState = new ArrayList<String>();
	private ArrayList<String> customerAddressCountry = new ArrayList<String>();
	private ArrayList<String> customerAddressDirections = new ArrayList<String>();
	private ArrayList<Integer> customerAddressDeliverChargeId = new ArrayList<Integer>();
	
	/**
	 * Phone contacts of the customer in currentCustomerID, rebuilt by refreshCustomerContactList.
	 * They are indexed like the contact rows, so selectedCustomerContactViewPosition reads the ID,
	 * phone and primary flag of the clicked row.
	 */
	private ArrayList<Integer> customerContactID = new ArrayList<Integer>();
	private ArrayList<String> customerContact = new ArrayList<String>();
	private ArrayList<Integer> customerContactPrimary = new ArrayList<Integer>();
	
	/**
	 * The last array parsed from each session JSON string. Each parse overwrites it; the loops
	 * read from it while filling the ArrayLists.
	 */
	JSONArray customers = new JSONArray();
	JSONArray customer_types = new JSONArray();
	JSONArray customer_delivery_charge = new JSONArray();
	JSONArray customer_address = new JSONArray();
	JSONArray customer_contact = new JSONArray();
	
	// Progress Dialog
	ProgressDialog pDialog;
	
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	
	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	/*New Variables*/
	LinearLayout customerLayout;
	/**
	 * Search box; a key listener and a text watcher both call actionSearch, so the list is
	 * filtered as the user types.
	 */
	EditText searchCustomer;
	String androidID, _webservice;
	
	//Dialog
	Dialog customerLookupDialog, customerInfoDialog, customerAddressDialog, customerContactDialog, customerInfoDialog2;
	
	//Buttons
	Button newCustomer, okCustomerLookup, cancelCustomerLookup, next1CustomerInfo, cancel1CustomerInfo,
			addAddress, addContact, removeAddress, removeContact, editAddress, editContact,
			backCustomerInfo, finishCustomerInfo, cancel2CustomerInfo, addCustAddress, updateCustAddress, cancelCustAddress,
			addCustContact, updateCustContact, cancelCustContact;
	
	//EditText
	EditText firstnameCustomerInfo, middlenameCustomerInfo, lastnameCustomerInfo, emailCustomerInfo, faxnumCustomerInfo, 
			noteCustomerInfo, streetCustomerAddress, cityCustomerAddress, stateCustomerAddress, countryCustomerAddress, 
			directionCustomerAddress, phoneCustomerContact, birthdateCustomerInfo,companyCustomerInfo,manualGraAmount;
	
	//Spinners
	Spinner typeCustomerInfo, deliveryChargeCustomerAddress;
	
	//ImageView
	ImageView calendarImage;
	
	//Check box
	CheckBox primaryCustomerAddress, primaryCustomerContact;
	
	//LinearLayout
	LinearLayout customerAddressLayout, customerContactLayout;
	
	/**
	 * Used twice per task: once in doInBackground to skip the request when offline, and again in
	 * the error runnable to choose between the offline alert and checkServerConnectionError.
	 */
	ConnectionChecker connectionChecker;
	/**
	 * Read once from the launching intent. Only the value 12 changes what the cancel button and a
	 * row pick return.
	 */
	int intentType;
	/**
	 * flagcustomerLookUpNew is 1 while the customer info form is for a new customer (add) and 0
	 * while it edits an existing one (update). selectedCustomerID 0 means no customer is picked,
	 * and actionOK will not return a pick in that state.
	 */
	int flagcustomerLookUpNew = 1, selectedCustomerID = 0;
	
	/**
	 * Set by the add and edit buttons in the second customer dialog before the address or contact
	 * form opens. It decides which button shows and whether the fields are prefilled from the
	 * selected row.
	 */
	boolean isUpdate = false;
	
	/**
     * Date variables
     * */	
	private int birthYearCustomerInfo, birthMonthCustomerInfo, birthDayCustomerInfo;
	
	/** Google Analytics **/
	@Override
	public void onStart() {
	    // Reports the start of this activity to Google Analytics before the normal start-up work.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
	}

	@Override
	public void onStop() {
	    // Reports the stop of this activity to Google Analytics; paired with the call in onStart.
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the window, reads the caller's mode and the service directory, allows network
		// calls on this thread, then binds the lookup views and fills the customer list from the
		// session. requestWindowFeature must run before setContentView, or the framework throws.
		super.onCreate(savedInstanceState);
		
		// Get tracker.
		((BradevexApp) this.getApplication()).getTracker(
	        BradevexApp.TrackerName.APP_TRACKER);
				
		//Window NO TITLE
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Set customer layout
		setContentView(R.layout.layout_customer_lookup);
		
		/*Get Screen Settings*/
		DisplayMetrics dm = new DisplayMetrics();
		// The window takes the full screen width and nine tenths of the height. For example, a 800
		// px tall display gives 800 - 800/10 = 720 px.
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		getWindow().setLayout(width, (int)(height-(height/10)));
		
		connectionChecker = new ConnectionChecker();
		
		// Session Manager
        session = new SessionManager(this);
        
        //New Variables
        androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		//RECEIVE INTENT
		Intent intent = getIntent();
		// Defaults to 11 when the caller sent no "type" extra; any value other than 12 makes
		// cancel and row picks return an empty result.
		intentType = intent.getIntExtra("type", 11);
		
		// Caches the service directory once, so every URL built later uses the value present at
		// start-up.
		getWebServiceDirectory();
				
		// Permission StrictMode
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// Lifts all StrictMode thread checks. The refresh methods make blocking HTTP requests and
		// are called from click handlers and onPostExecute, both on the UI thread; without this
		// policy such calls can be rejected on the main thread.
		StrictMode.setThreadPolicy(policy);
		
		//Form Initialize Fields and Buttons
        customerLookupFormInitializeAllFields();
        // prepareCustomers fills the lists that loadCustomers reads, so this order is required.
        prepareCustomers();
        loadCustomers();
	}
	
	public void getWebServiceDirectory(){
		_webservice = session.getWebserviceDirectory();
	}
	
	public void customerLookupFormInitializeAllFields(){
		// All lookup views come from layout_customer_lookup; customerLayout is the container that
		// loadCustomers fills with one row per customer.
		customerLayout = (LinearLayout)findViewById(R.id.ll_customer_item);
		newCustomer = (Button)findViewById(R.id.new_btn_customer);
		searchCustomer = (EditText)findViewById(R.id.contact_no_field);
		okCustomerLookup = (Button)findViewById(R.id.ok_btn_customer);
		cancelCustomerLookup = (Button)findViewById(R.id.cancel_btn_customer);
		
		//Button Function
		newCustomer.setOnClickListener(new View.OnClickListener()
		{
	         // Marks the next form as an add before opening it, so the info form starts empty and
	         // next1 starts addCustomer.
	         public void onClick(View v)
	         {
	        	 // This must be set before callCustomerInfoForm, because
	        	 // customerInfoFormInitializeAllFields reads the flag while building the form.
	        	 flagcustomerLookUpNew = 1;
	        	 callCustomerInfoForm();
	         }
	    });
		
		//Search
		searchCustomer.setOnKeyListener(new View.OnKeyListener() {
			
			// Handles the hardware or soft Enter key in the search box. Only the key-down event is
			// consumed, so each press searches once, and all other keys pass through to the
			// EditText.
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean enterEventHandled = false;
				
				// The text watcher already searches on every change, so Enter repeats the current
				// search rather than starting a new one.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
		            if (keyCode == KeyEvent.KEYCODE_ENTER) {
		            	//do search
		            	actionSearch();
		                enterEventHandled = true;
		            }
		        }
		        return enterEventHandled;
			}
		});
		
		//Text Change Listener (Searching)
		searchCustomer.addTextChangedListener(new TextWatcher() {
			
			// Runs on every edit, so typing "ann" one letter at a time rebuilds the list three
			// times, for "a", "an" and "ann".
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//search on every text change
				actionSearch();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		//Actionlistener
		cancelCustomerLookup.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	 // In mode 12 the caller gets isCancel 1 together with the current pick.
	        	 // loadCustomers resets that pick to 0 and "", and a row click sets it, so after a
	        	 // redraw the caller receives 0 and an empty name.
	        	 if(intentType == 12){
	        		 Intent returnIntent = new Intent();
	                 returnIntent.putExtra("isCancel",1);
	                 returnIntent.putExtra("selectedCustomerID",selectedCustomerID);
	                 returnIntent.putExtra("selectedCustomerName",selectedCustomerName);
	                 setResult(RESULT_OK,returnIntent);
	                 finish();
	        	 }else{
	        		 // Other modes return an empty intent; both branches still report RESULT_OK.
	        		 Intent returnIntent = new Intent();
	                 setResult(RESULT_OK,returnIntent);
	                 finish();
	        	 }
	         }
	    });
	}
	
	/**
	 * Rebuilds the customer rows from the session JSON on every call. Empty text restores the full
	 * list; any other text keeps only customers whose first or last name contains it.
	 */
	public void actionSearch(){
		String searchText = searchCustomer.getText().toString();
		
		// remove all customer record
		customerLayout.removeAllViews(); 
		
		// isEmpty is true only for zero length, so a single space is treated as a keyword and
		// searched for.
		if(!searchText.isEmpty()){
        	searchCustomer(searchText);
        }else{
        	prepareCustomers();
        }
		
		// loadCustomers clears customerLayout again before drawing, so the earlier removeAllViews
		// only matters if loading stops early.
		loadCustomers();
	}
	
	/**
	 * Ends the activity with a result. In mode 12 it returns isCancel 0 and the pick, but only
	 * when a customer ID has been set. Other modes finish with an empty result whether or not a
	 * row is picked.
	 */
	public void actionOK(){
		if(intentType == 12){
			// With no pick (ID 0) nothing happens and the activity stays open; the row click
			// handler sets the ID before calling here.
			if(selectedCustomerID != 0){
				Intent returnIntent = new Intent();
				returnIntent.putExtra("isCancel",0);
				returnIntent.putExtra("selectedCustomerID",selectedCustomerID);
	  			returnIntent.putExtra("selectedCustomerName",selectedCustomerName);
				setResult(RESULT_OK,returnIntent);
				finish();
			}
		}else{
			// Outside mode 12 the result carries no customer data.
			Intent returnIntent = new Intent();
            setResult(RESULT_OK,returnIntent);
            finish();
		}
	}
	
	/*
	 * Search Customers in JSON
	 * */
	public void searchCustomer(String keyword){
		// JSON node keys
		String TAG_CUSTOMERS = "customers", TAG_CUSTOMER_ID = "id", TAG_CUSTOMER_FIRST_NAME = "first_name",
				TAG_CUSTOMER_MIDDLE_NAME = "middle_name", TAG_CUSTOMER_LAST_NAME = "last_name",
				TAG_CUSTOMER_BIRTH_DATE = "birthdate", TAG_CUSTOMER_COMPANY = "company", TAG_CUSTOMER_TYPE_ID = "type_id",
				TAG_CUSTOMER_TYPE_NAME = "type_name", TAG_CUSTOMER_EMAIL = "email", TAG_CUSTOMER_FAX = "fax",
				TAG_CUSTOMER_NOTE = "note", TAG_CUSTOMER_PRIMARY_ADDRESS = "address", 
				TAG_CUSTOMER_PRIMARY_PHONE = "phone";
		
		// Fresh list objects replace the old ones, so the row listeners from an earlier draw,
		// which look up fields at click time, read the new lists.
		customerID = new ArrayList<Integer>() ;
		customerFirstName = new ArrayList<String>() ;
		customerMiddleName = new ArrayList<String>() ;
		customerLastName = new ArrayList<String>() ;
		customerBirthDate = new ArrayList<String>() ;
		customerCompany = new ArrayList<String>() ;
		customerTypeID = new ArrayList<Integer>() ;
		customerTypeName = new ArrayList<String>() ;
		customerEmail = new ArrayList<String>() ;
		customerFax = new ArrayList<String>() ;
		customerNote = new ArrayList<String>() ;
		customerPrimaryAddress = new ArrayList<String>() ;
		customerPrimaryPhone = new ArrayList<String>() ;

		// names are compared in lower case
		String lowerKeyword = keyword.toLowerCase();

		// A null session value or unparsable JSON leaves json null, which shows the reload alert
		// instead of throwing.
		String customersJson = session.getCustomers();
		JSONObject json = null;
		// A JSONException is only printed, leaving json null.
		if(customersJson != null){
			try {
				json = new JSONObject(customersJson);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		  
		try {
		  // Expected shape: an object whose "customers" key holds an array of objects with the
		  // keys listed above. A missing "customers" key throws, and the lists stay empty.
		  if(json != null){
			  // Matching walks the whole stored array each time; nothing is cached between
			  // searches.
			  customers = json.getJSONArray(TAG_CUSTOMERS);
			  for (int i = 0; i < customers.length(); i++) {
				 JSONObject c = customers.getJSONObject(i);
				 // Both sides are lowercased before contains, so the keyword "AN" becomes "an" and
				 // matches a first name "Ann" or a last name "Hogan". Middle name, phone and
				 // address are not searched. A record missing any read key throws JSONException,
				 // which ends the loop and keeps the matches added so far.
				 if(c.getString(TAG_CUSTOMER_FIRST_NAME).toLowerCase().contains(lowerKeyword) ||
						 c.getString(TAG_CUSTOMER_LAST_NAME).toLowerCase().contains(lowerKeyword)){
					 // Getting JSON Array node
					 int _customerID = c.getInt(TAG_CUSTOMER_ID);
					 String _customerFirstName = c.getString(TAG_CUSTOMER_FIRST_NAME);
					 String _customerMiddleName = c.getString(TAG_CUSTOMER_MIDDLE_NAME);
					 String _customerLastName = c.getString(TAG_CUSTOMER_LAST_NAME);
					 String _customerBirthDate = c.getString(TAG_CUSTOMER_BIRTH_DATE);
					 String _customerCompany = c.getString(TAG_CUSTOMER_COMPANY);
					 int _customerTypeID = c.getInt(TAG_CUSTOMER_TYPE_ID);
					 String _customerTypeName = c.getString(TAG_CUSTOMER_TYPE_NAME);
					 String _customerEmail = c.getString(TAG_CUSTOMER_EMAIL);
					 String _customerFax = c.getString(TAG_CUSTOMER_FAX);
					 String _customerNote = c.getString(TAG_CUSTOMER_NOTE);
					 String _customerPrimaryAddress = c.getString(TAG_CUSTOMER_PRIMARY_ADDRESS);
					 String _customerPrimaryPhone = c.getString(TAG_CUSTOMER_PRIMARY_PHONE);

					 customerID.add(_customerID) ;
					 customerFirstName.add(_customerFirstName) ;
					 customerMiddleName.add(_customerMiddleName) ;
					 customerLastName.add(_customerLastName) ;
					 customerBirthDate.add(_customerBirthDate) ;
					 customerCompany.add(_customerCompany) ;
					 customerTypeID.add(_customerTypeID) ;
					 customerTypeName.add(_customerTypeName) ;
					 customerEmail.add(_customerEmail) ;
					 customerFax.add(_customerFax) ;
					 customerNote.add(_customerNote) ;
					 customerPrimaryAddress.add(_customerPrimaryAddress) ;
					 customerPrimaryPhone.add(_customerPrimaryPhone) ;
				 }
			  }
		  }else{
			  // On the UI thread, as when called from onCreate and actionSearch, runOnUiThread
			  // runs this at once.
			  runOnUiThread(new Runnable() {
				public void run() {
					alert.showAlertDialog(Customer.this, "Something went wrong!", "Customers are not loaded properly. Kindly logout your account "
			        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
				}
			  });
		  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Prepare Customers List
	 * */
	public void prepareCustomers(){
		// JSON node keys
		String TAG_CUSTOMERS = "customers", TAG_CUSTOMER_ID = "id", TAG_CUSTOMER_FIRST_NAME = "first_name",
				TAG_CUSTOMER_MIDDLE_NAME = "middle_name", TAG_CUSTOMER_LAST_NAME = "last_name",
				TAG_CUSTOMER_BIRTH_DATE = "birthdate", TAG_CUSTOMER_COMPANY = "company", TAG_CUSTOMER_TYPE_ID = "type_id",
				TAG_CUSTOMER_TYPE_NAME = "type_name", TAG_CUSTOMER_EMAIL = "email", TAG_CUSTOMER_FAX = "fax",
				TAG_CUSTOMER_NOTE = "note", TAG_CUSTOMER_PRIMARY_ADDRESS = "address", 
				TAG_CUSTOMER_PRIMARY_PHONE = "phone";
		
		// Same parse as searchCustomer but with no filter, so every stored customer gets an index
		// in all thirteen lists.
		customerID = new ArrayList<Integer>() ;
		customerFirstName = new ArrayList<String>() ;
		customerMiddleName = new ArrayList<String>() ;
		customerLastName = new ArrayList<String>() ;
		customerBirthDate = new ArrayList<String>() ;
		customerCompany = new ArrayList<String>() ;
		customerTypeID = new ArrayList<Integer>() ;
		customerTypeName = new ArrayList<String>() ;
		customerEmail = new ArrayList<String>() ;
		customerFax = new ArrayList<String>() ;
		customerNote = new ArrayList<String>() ;
		customerPrimaryAddress = new ArrayList<String>() ;
		customerPrimaryPhone = new ArrayList<String>() ;


		// The customer list is read from the session each time, so refreshCustomerList must store
		// the new server response before calling this.
		String customersJson = session.getCustomers();
		JSONObject json = null;
		if(customersJson != null){
			try {
				json = new JSONObject(customersJson);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		  
		try {
		  if(json != null){
			  // A missing "customers" key or a record missing a read key throws JSONException.
			  // That stops the loop, and only the records parsed so far are kept.
			  customers = json.getJSONArray(TAG_CUSTOMERS);
			  for (int i = 0; i < customers.length(); i++) {
					 // getInt accepts a number or a numeric string for id and type_id; other
					 // values throw.
					 JSONObject c = customers.getJSONObject(i);
					 // Getting JSON Array node
					 int _customerID = c.getInt(TAG_CUSTOMER_ID);
					 String _customerFirstName = c.getString(TAG_CUSTOMER_FIRST_NAME);
					 String _customerMiddleName = c.getString(TAG_CUSTOMER_MIDDLE_NAME);
					 String _customerLastName = c.getString(TAG_CUSTOMER_LAST_NAME);
					 String _customerBirthDate = c.getString(TAG_CUSTOMER_BIRTH_DATE);
					 String _customerCompany = c.getString(TAG_CUSTOMER_COMPANY);
					 int _customerTypeID = c.getInt(TAG_CUSTOMER_TYPE_ID);
					 String _customerTypeName = c.getString(TAG_CUSTOMER_TYPE_NAME);
					 String _customerEmail = c.getString(TAG_CUSTOMER_EMAIL);
					 String _customerFax = c.getString(TAG_CUSTOMER_FAX);
					 String _customerNote = c.getString(TAG_CUSTOMER_NOTE);
					 String _customerPrimaryAddress = c.getString(TAG_CUSTOMER_PRIMARY_ADDRESS);
					 String _customerPrimaryPhone = c.getString(TAG_CUSTOMER_PRIMARY_PHONE);

					 customerID.add(_customerID) ;
					 customerFirstName.add(_customerFirstName) ;
					 customerMiddleName.add(_customerMiddleName) ;
					 customerLastName.add(_customerLastName) ;
					 customerBirthDate.add(_customerBirthDate) ;
					 customerCompany.add(_customerCompany) ;
					 customerTypeID.add(_customerTypeID) ;
					 customerTypeName.add(_customerTypeName) ;
					 customerEmail.add(_customerEmail) ;
					 customerFax.add(_customerFax) ;
					 customerNote.add(_customerNote) ;
					 customerPrimaryAddress.add(_customerPrimaryAddress) ;
					 customerPrimaryPhone.add(_customerPrimaryPhone) ;
				 }
		  }else{
			  runOnUiThread(new Runnable() {
				public void run() {
					alert.showAlertDialog(Customer.this, "Something went wrong!", "Customers are not loaded properly. Kindly logout your account "
			        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
				}
			  });
		  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Load Customers List
	 * */
	@SuppressLint("InflateParams")
	public void loadCustomers(){
		// remove all customers button
		customerLayout.removeAllViews(); 
		
		//Loop
		  for (int i = 0; i < customerID.size(); i++) {
			// A final copy of the loop index, so each row's listeners keep their own position.
			final int index = i;
				// Each customer becomes an inflated panel wrapped in a TableRow, and that TableRow
				// is added to customerLayout. So child i of customerLayout is a TableRow whose
				// child 0 is the inflated panel root; the highlight loop relies on this nesting.
				LinearLayout ll = (LinearLayout) View.inflate(Customer.this, R.layout.layout_customer_panel, null);
				// TableRow extends LinearLayout, which is why the highlight loop can cast each
				// child of customerLayout to LinearLayout.
				TableRow tr = new TableRow(Customer.this);
				// The holder only collects this row's views while the row is built; nothing keeps
				// it after the loop.
				OrderScreen.ViewHolder view = new OrderScreen.ViewHolder();
		 		
		 		//bulk
		 		view.llCustomer = (LinearLayout)ll.findViewById(R.id.tbl_row_customer);
		 		view.editCustomer = (Button)ll.findViewById(R.id.tbl_col_editBtn);
		 		view.deleteCustomer = (Button)ll.findViewById(R.id.tbl_col_deleteBtn);
		 		view.custFirstName = (TextView)ll.findViewById(R.id.tbl_col_firstname);
		 		view.custLastName = (TextView)ll.findViewById(R.id.tbl_col_lastname);
		 		view.custAddress = (TextView)ll.findViewById(R.id.tbl_col_address);
		 		view.custPhone = (TextView)ll.findViewById(R.id.tbl_col_phone);
	    		
		 		// Edit sets the position and the update flag, and sets currentCustomerID so later
		 		// address and contact calls target this customer. The form then prefills from the
		 		// same index.
		 		view.editCustomer.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				selectedCustomerViewPosition = index;
		 				flagcustomerLookUpNew = 0;
		 				// The ID is read at click time from the current list, so a redraw in
		 				// between makes the position refer to the new list.
		 				currentCustomerID = customerID.get(selectedCustomerViewPosition).toString();
		 				callCustomerInfoForm();
		 			}
		 		});
		 		
		 		// Delete asks for confirmation first; only YES starts deleteCustomer, which posts
		 		// currentCustomerID as set here.
		 		view.deleteCustomer.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				selectedCustomerViewPosition = index;
		 				currentCustomerID = customerID.get(selectedCustomerViewPosition).toString();
		 				AlertDialog.Builder alertDialog = new AlertDialog.Builder(Customer.this);
		        		alertDialog.setTitle("");
		        		alertDialog.setMessage("Are you sure about this?");
		 				alertDialog.setIcon(R.drawable.fail);
		        		// Each YES starts a new task, so the row is refreshed away only after the
		        		// server reports success and refreshCustomerList runs.
		        		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		        		 public void onClick(DialogInterface dialog, int which) {
		        			// Execute remove
		        			 new deleteCustomer().execute();
		        		 }
		        		});
		        		// The Cancel button has an empty handler; the dialog closes by itself.
		        		alertDialog.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
		        		 public void onClick(DialogInterface dialog, int which) {
		        			 
		        		 }
		        		});
		        		alertDialog.show();
		 			}
		 		});
		 		
		 		
		 		// Setting all values in listview
		 		//handle no phone/address
		 		String customerPhone, customerAddress;
		 		// A phone stored as the text "null", in any letter case, is shown as a blank
		 		// instead of that word.
		 		if(customerPrimaryPhone.get(i).toString().equalsIgnoreCase("null")){
		 			customerPhone = "";
		 		}else{
		 			customerPhone = customerPrimaryPhone.get(i).toString();
		 		}

		 		// Same blanking for the primary address text.
		 		if(customerPrimaryAddress.get(i).toString().equalsIgnoreCase("null")){
		 			customerAddress = "";
		 		}else{
		 			customerAddress = customerPrimaryAddress.get(i).toString();
		 		}

		 		
		 		view.custFirstName.setText(customerFirstName.get(i));
		 		view.custLastName.setText(customerLastName.get(i));
				view.custAddress.setText(customerAddress);
		 		view.custPhone.setText(customerPhone);
		 		
		 		//index
		 		view.llCustomer.setTag(i);
		 		
		 		//other views
	    		view.custFirstName.setTag(i);
	    		view.custLastName.setTag(i);
	    		view.custAddress.setTag(i);
	    		view.custPhone.setTag(i);
		 		
		 		// add the row to the table
		 		tr.addView(ll);
		        
		 		// Rows are added in list order, so row position i matches list index i.
		 		customerLayout.addView(tr);
		 		//not selected
				selectedCustomerID = 0;
				// Each drawn row resets the pick, so after any search or refresh the pick is 0 and
				// "" until a row is clicked.
				selectedCustomerName = "";
				
		 		// Picking a customer stores its position, ID and display name, updates the
		 		// highlight, then calls actionOK, which in most cases finishes the activity
		 		// straight away.
		 		view.llCustomer.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				//get index
	    		    	selectedCustomerViewPosition = index;
		 				selectedCustomerID = customerID.get(index);
		 				// The name returned to the caller is first and last name with one space,
		 				// for example "Ann" and "Lee" give "Ann Lee". The middle name is left out.
		 				selectedCustomerName = customerFirstName.get(index)+" "+customerLastName.get(index);
		 				
			 			// The loop runs over every row; only the clicked one can stay highlighted.
			 			// With three rows and a click on row 1, row 1 toggles to AliceBlue and
			 			// rows 0 and 2 are set to White and unselected.
			 			int len = customerLayout.getChildCount();
						for(int i=0;i<len;i++){
							//if position is the same position as selected customer index
							if(i == selectedCustomerViewPosition){
								// A second click on the same row clears its highlight, but
								// selectedCustomerID keeps the value set above.
								if(!v.isSelected()){
									v.setSelected(true);
									v.setBackgroundResource(R.color.AliceBlue);
								}else{
									v.setSelected(false);
									v.setBackgroundResource(R.color.White);
								}
							}else{
								//remove from highlight
								((LinearLayout) customerLayout.getChildAt(i)).getChildAt(0).setSelected(false);
								((LinearLayout) customerLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.color.White);
							}
						}
		 				
		 				// Runs after the highlight update. In mode 12 with a nonzero ID, the
		 				// activity returns the pick and closes.
		 				actionOK();
		 			}
		 		});
		        

			}
		  
		  
	}
	
	/*Popup Customer Info*/
	public void callCustomerInfoForm(){
		// custom dialog
		customerInfoDialog = new Dialog(this);
		// A new Dialog and new view references are made on every call, so the fields from an
		// earlier form are replaced.
		customerInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerInfoDialog.setContentView(R.layout.layout_customer_info_part1);
		
		//Size
		DisplayMetrics dm = new DisplayMetrics();
		customerInfoDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		// The dialog is five sixths of the screen width, built from integer halves and thirds, and
		// eleven twelfths of the height. For a 1280 x 800 display: 640 + 426 = 1066 wide and 800 -
		// 66 = 734 tall.
		customerInfoDialog.getWindow().setLayout(width/2+(width/3), height-(height/12));
		
		//Form Initialize Fields and Buttons
		customerInfoFormInitializeAllFields();
		
		// show it
		customerInfoDialog.show();
	}
	
	/**
	 * Builds the first customer form. It loads the type spinner from the session, binds the
	 * fields, and prefills them in edit mode. The buttons validate the input and then start
	 * addCustomer or updateCustomer.
	 */
	public void customerInfoFormInitializeAllFields(){
		/*For customer Types*/
		// JSON node keys
		String TAG_CUSTOMER_TYPES = "customer_types", TAG_CUSTOMER_TYPE_ID = "id", TAG_CUSTOMER_TYPE_NAME = "name";
		// Customer types come from the session as {"customer_types":[{"id":..,"name":..}]}; if
		// that string is missing or unparsable, the alert shows and the spinner is left empty.
		String customerTypesJson = session.getCustomerTypes();
		
		customerCustTypeID = new ArrayList<Integer>() ;
		customerCustTypeName = new ArrayList<String>() ;
		
		JSONObject json = null;
		if(customerTypesJson != null){
			try {
				json = new JSONObject(customerTypesJson);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		  
		try {
		  if(json != null){
			  customer_types = json.getJSONArray(TAG_CUSTOMER_TYPES);
			  for (int i = 0; i < customer_types.length(); i++) {
					 JSONObject c = customer_types.getJSONObject(i);
					 // Getting JSON Array node
					 int _customerCustTypeID = c.getInt(TAG_CUSTOMER_TYPE_ID);
					 String _customerCustTypeName = c.getString(TAG_CUSTOMER_TYPE_NAME);

					 customerCustTypeID.add(_customerCustTypeID) ;
					 customerCustTypeName.add(_customerCustTypeName) ;
				 }
		  }else{
			  runOnUiThread(new Runnable() {
				public void run() {
					alert.showAlertDialog(Customer.this, "Something went wrong!", "Customer types are not loaded properly. Kindly logout your account "
			        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
				}
			  });
		  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter wraps customerCustTypeName itself, so spinner position i is list index i and
		// matches customerCustTypeID at i.
		typeCustomerInfo = (Spinner)customerInfoDialog.findViewById(R.id.type_field);
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, customerCustTypeName);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		typeCustomerInfo.setAdapter(dataAdapter);
		
		// These views belong to the new dialog; they must be found after setContentView in
		// callCustomerInfoForm, or findViewById returns null.
		next1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.next_btn_customer_info1);
		cancel1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.cancel_btn_customer_info1);
		firstnameCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.first_name_field);
		middlenameCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.middle_name_field);
		lastnameCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.last_name_field);
		birthdateCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.birthdate_field);
		// The birth date field cannot take focus, so no keyboard opens; it is filled only by the
		// date picker from the calendar image.
		birthdateCustomerInfo.setFocusable(false);
		companyCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.company_field);
		emailCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.email_field);
		faxnumCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.fax_num_field);
		noteCustomerInfo = (EditText)customerInfoDialog.findViewById(R.id.note_field);
		calendarImage = (ImageView)customerInfoDialog.findViewById(R.id.calendar_image);
		
		/*For Edit Customer info form*/
		if(flagcustomerLookUpNew == 0){
			//get item value
			currentCustomerID = customerID.get(selectedCustomerViewPosition).toString();
			// Edit mode fills every field from selectedCustomerViewPosition, which was set by the
			// row's edit button or by addCustomer after a save.
			firstnameCustomerInfo.setText(customerFirstName.get(selectedCustomerViewPosition));
			middlenameCustomerInfo.setText(customerMiddleName.get(selectedCustomerViewPosition));
			lastnameCustomerInfo.setText(customerLastName.get(selectedCustomerViewPosition));
			birthdateCustomerInfo.setText(customerBirthDate.get(selectedCustomerViewPosition));
			companyCustomerInfo.setText(customerCompany.get(selectedCustomerViewPosition));
			ArrayAdapter myAdap = (ArrayAdapter) typeCustomerInfo.getAdapter(); 
			// The type is chosen by matching its display name against the adapter's items, not by
			// ID.
			int spinnerPosition = myAdap.getPosition(customerTypeName.get(selectedCustomerViewPosition));
			typeCustomerInfo.setSelection(spinnerPosition);
			emailCustomerInfo.setText(customerEmail.get(selectedCustomerViewPosition));
			faxnumCustomerInfo.setText(customerFax.get(selectedCustomerViewPosition));
			noteCustomerInfo.setText(customerNote.get(selectedCustomerViewPosition));
		}
		
		//Table Button
		ImageView closeButton = (ImageView)customerInfoDialog.findViewById(R.id.closeButton);
		// The close image only dismisses the dialog, so typed values are not copied into the input
		// fields.
		closeButton.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	             customerInfoDialog.dismiss();
	         }
	    });
		
		//Actionlistener
		next1CustomerInfo.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	             //get values from panel input
	        	 inputCustomerFirstName = firstnameCustomerInfo.getText().toString();
	        	 // All field text is copied into the input* fields first, because the add and
	        	 // update tasks read those fields on their background thread.
	        	 inputCustomerLastName = lastnameCustomerInfo.getText().toString();
	        	 int typePosition = typeCustomerInfo.getSelectedItemPosition();
	        	 // getSelectedItemPosition returns -1 when the spinner has no items. The type then
	        	 // becomes "", which fails the required check below instead of throwing.
	        	 inputCustomerType = typePosition >= 0 ? customerCustTypeID.get(typePosition).toString() : "";
	        	 inputCustomerMiddleName = middlenameCustomerInfo.getText().toString();
	        	 inputCustomerBirthDate = birthdateCustomerInfo.getText().toString();
	        	 inputCustomerCompany = companyCustomerInfo.getText().toString();
	        	 inputCustomerEmail = emailCustomerInfo.getText().toString();
	        	 inputCustomerFax = faxnumCustomerInfo.getText().toString();
	        	 inputCustomerNote = noteCustomerInfo.getText().toString();
	        	 
	        	//check fields
		        	if ( !inputCustomerFirstName.isEmpty() && !inputCustomerLastName.isEmpty() &&
		        			!inputCustomerType.isEmpty() ) {
		        		// The flag set by the new or edit button decides between update and
		        		// create.
		        		if(flagcustomerLookUpNew == 0){
		        			//update
		        			new updateCustomer().execute();
		        		}else{
		        			// Creating customer background task
		        			new addCustomer().execute();
		        		}
		            }else{
		            	// First name, last name and type are the only required fields; everything
		            	// else may be blank.
		            	alert.showAlertDialog(Customer.this, "Something went wrong!", "Please input required fields. Thanks.", false);
		            }
	         }
	    });
		
		//Actionlistener
		cancel1CustomerInfo.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	 customerInfoDialog.dismiss();
	         }
	    });
		
		//Actionlistener
		calendarImage.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	// get the current date
	        	final Calendar c = Calendar.getInstance();
	     		// The picker always opens on today's date, not on a date already in the field.
	     		birthYearCustomerInfo = c.get(Calendar.YEAR);
	     		birthMonthCustomerInfo = c.get(Calendar.MONTH);
	     		birthDayCustomerInfo = c.get(Calendar.DAY_OF_MONTH);
	 			// The chosen date is written back to the field in onDateSet; no customer data
	 			// changes until Next is pressed.
	 			DatePickerDialog dpd = new DatePickerDialog(Customer.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view,
									int year, int monthOfYear,
									int dayOfMonth) {
								String _birthMonthCustomerInfo;
								String _birthDayCustomerInfo;
						        // DatePicker months start at 0, so 1 is added before padding.
						        // Month index 2 gives "03" and month index 11 gives "12".
						        if(monthOfYear + 1 < 10){
						        	_birthMonthCustomerInfo = "0"+(monthOfYear + 1);
						        }else{
						        	_birthMonthCustomerInfo = ""+(monthOfYear + 1);
						        }
						        // Days below 10 get a leading zero, so 7 becomes "07". The field
						        // ends up in year-month-day form with two-digit parts.
						        if(dayOfMonth < 10){
						        	_birthDayCustomerInfo = "0"+(dayOfMonth);
						        }else{
						        	_birthDayCustomerInfo = ""+(dayOfMonth);
						        }
								// Display Selected date in textbox
								birthdateCustomerInfo.setText(year
										+ "-" + _birthMonthCustomerInfo
										+ "-" + _birthDayCustomerInfo);
					
							}
						}, birthYearCustomerInfo, birthMonthCustomerInfo, birthDayCustomerInfo);
				// The dialog holds its own copy of the start date; the birth* fields are only used
				// to open it.
				dpd.show();
	         }
	    });
		
	}
	
	/*Popup Customer Info Part 2*/
	public void callCustomerInfoFormPart2(){
		// custom dialog
		customerInfoDialog2 = new Dialog(this);
		// The second customer dialog, for addresses and contacts, is built fresh on each call, the
		// same way as the first.
		customerInfoDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerInfoDialog2.setContentView(R.layout.layout_customer_info_part2);
		
		//Size
		DisplayMetrics dm = new DisplayMetrics();
		customerInfoDialog2.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		customerInfoDialog2.getWindow().setLayout(width/2+(width/3), height-(height/12));
		// setCancelable(true) lets back or an outside tap close this dialog; those paths skip the
		// refresh done by Finish.
		customerInfoDialog2.setCancelable(true);
		
		//Form Initialize Fields and Buttons
		customerInfoFormPart2InitializeAllFields();
		
		// show it
		customerInfoDialog2.show();
	}
	
	/**
	 * Binds the address and contact tables and their buttons. Add and edit set isUpdate before
	 * opening a form; remove acts only on a highlighted row.
	 */
	public void customerInfoFormPart2InitializeAllFields(){
		
		addAddress = (Button)customerInfoDialog2.findViewById(R.id.add_btn_address);
		addContact = (Button)customerInfoDialog2.findViewById(R.id.add_btn_contact);
		removeAddress = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_address);
		removeContact = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_contact);
		editAddress = (Button)customerInfoDialog2.findViewById(R.id.edit_btn_address);
		editContact = (Button)customerInfoDialog2.findViewById(R.id.edit_btn_contact);
		backCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.back_btn_customer_info2);
		finishCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.finish_btn_customer_info2);
		cancel2CustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.cancel_btn_customer_info2);
		// These two containers are the ones loadCustomerAddress and loadCustomerContact clear and
		// refill, so this method must run before either refresh draws.
		customerAddressLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_address_item);
		customerContactLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_contact_item);
		
		//Table Button
		ImageView closeButton = (ImageView)customerInfoDialog2.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	             customerInfoDialog2.dismiss();
	         }
	    });
		
		//Actionlistener Address Form
		addAddress.setOnClickListener(new View.OnClickListener()
		{
	         // isUpdate must be set before callCustomerAddressForm, which reads it to choose add
	         // mode.
	         public void onClick(View v)
	         {
	             //signal to add customer address
	        	 isUpdate = false;
	        	//show popup form for customer address
	        	callCustomerAddressForm();
	         }
	    });
		
		//Actionlistener Address Form
		removeAddress.setOnClickListener(new View.OnClickListener()
		{
	         // Removes only when the stored position is within the current rows and that row is
	         // highlighted. With no highlighted row, or a stale position after a refresh, the
	         // click does nothing.
	         public void onClick(View v)
	         {
	             //signal to remove selected customer address
	        	 if(selectedCustomerAddressViewPosition < customerAddressLayout.getChildCount()
	        			 && ((LinearLayout) customerAddressLayout.getChildAt(selectedCustomerAddressViewPosition)).getChildAt(0).isSelected()){
	        		 new removeCustomerAddress().execute();
	        	 }
	         }
	    });
		
		//Actionlistener Contact Form
		removeContact.setOnClickListener(new View.OnClickListener()
		{
	         // Same guard for contacts: the row at the stored position must exist and be
	         // highlighted.
	         public void onClick(View v)
	         {
	             //signal to remove selected customer contact
	        	 if(selectedCustomerContactViewPosition < customerContactLayout.getChildCount()
	        			 && ((LinearLayout) customerContactLayout.getChildAt(selectedCustomerContactViewPosition)).getChildAt(0).isSelected()){
	        		 new removeCustomerContact().execute();
	        	 }
	         }
	    });
		
		
		//Actionlistener Contact Form
		addContact.setOnClickListener(new View.OnClickListener()
		{
	         // Add mode for the contact form: the form starts empty and shows only its add button.
	         public void onClick(View v)
	         {
	             //signal to add customer contact
	        	 isUpdate = false;
	        	//show popup form for customer contact
		        	callCustomerContactForm();
	         }
	    });
		
		//Actionlistener Address Form
		editAddress.setOnClickListener(new View.OnClickListener()
		{
	         // Edit mode prefills the address form from the last clicked address position, which
	         // starts at 0.
	         public void onClick(View v)
	         {
	             //signal to update customer address
	        	 isUpdate = true;
	        	//show popup form for customer address
	        	callCustomerAddressForm();
	         }
	    });
		
		//Actionlistener Contact Form
		editContact.setOnClickListener(new View.OnClickListener()
		{
	         // Edit mode prefills the contact form from the last clicked contact position, which
	         // starts at 0.
	         public void onClick(View v)
	         {
	             //signal to update customer contact
	        	 isUpdate = true;
	        	//show popup form for customer contact
		        	callCustomerContactForm();
	         }
	    });
		
		//Actionlistener Finish button
		finishCustomerInfo.setOnClickListener(new View.OnClickListener()
		{
	         // Finish closes the dialog, then re-fetches all customers so the lookup list shows
	         // the saved changes.
	         public void onClick(View v)
	         {
	             //close dialog
	        	 //refresh customer status
	        	 customerInfoDialog2.dismiss();
		        // This is a blocking network call on the UI thread, allowed by the StrictMode
		        // policy set in onCreate.
		        refreshCustomerList();
	         }
	    });
		
		//Actionlistener Back button
		backCustomerInfo.setOnClickListener(new View.OnClickListener()
		{
	         // Back reopens the first form. After addCustomer has found the new row, the flag is
	         // 0, so the form prefills and Next becomes an update.
	         public void onClick(View v)
	         {
	             //close dialog and open previous dialog
	        	 customerInfoDialog2.dismiss();
	        	 // A new first dialog is built each time, so its fields are read again from the
	        	 // customer lists.
	        	 callCustomerInfoForm();
	         }
	    });
		
		//Actionlistener
		cancel2CustomerInfo.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	 customerInfoDialog2.dismiss();
	         }
	    });
	}
	
	/**
	 * Fetches all customers for this device with a blocking GET on the calling thread. It then
	 * replaces the session copy with the response and rebuilds and redraws the list, so any filter
	 * in the search box is dropped.
	 */
	public void refreshCustomerList(){
		String url_get_all_customers = "";
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    
		// deviceID is the only parameter; the server decides which customers belong to it.
		params.add(new BasicNameValuePair("deviceID", androidID));
		
		// The URL is built from the cached service directory; no scheme other than http is used.
		url_get_all_customers = "http://"+_webservice+"get_all_customers.php";
	    // getting JSON Object
	  	 JSONObject json = jParser.makeHttpRequest(url_get_all_customers,
					"GET", params);
	  	 // The whole response object is stored as text, so prepareCustomers later expects a
	  	 // "customers" array inside it.
	  	 String customersResponse = json.toString();
		 // The old session copy is cleared before the new one is added, so prepareCustomers reads
		 // only the fresh response.
		 session.clearCustomers();
		 session.addCustomers(customersResponse);
		 prepareCustomers();
		  loadCustomers();
	}
	
	/**
	 * Fetches the addresses of currentCustomerID, stores the response in the session, and then
	 * parses it back out of the session rather than from the returned object. It then redraws the
	 * address table. It must run only after customerInfoFormPart2InitializeAllFields has bound
	 * customerAddressLayout.
	 */
	public void refreshCustomerAddressList(){
		String url_get_customer_address = "";
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    
		params.add(new BasicNameValuePair("deviceID", androidID));
		// An empty currentCustomerID is sent as-is; the server decides what that returns.
		params.add(new BasicNameValuePair("customerID", currentCustomerID));
		
		url_get_customer_address = "http://"+_webservice+"get_customer_address.php";
	    // getting JSON Object
		JSONObject json = jParser.makeHttpRequest(url_get_customer_address,
					"GET", params);
	  	 // The full response text replaces the session copy and is then parsed back below.
	  	 String customerAddressResponse = json.toString();
		 session.clearCustomerAddress();
		 session.addCustomerAddress(customerAddressResponse);

		 
		// JSON node keys
			String TAG_CUSTOMER_ADDRESS = "customer_address", TAG_CUSTOMER_ADDRESS_ID = "id", TAG_CUSTOMER_ADDRESS_ADDR = "address",
					TAG_CUSTOMER_ADDRESS_PRIMARY = "primary", TAG_CUSTOMER_ADDRESS_STREET = "street",
					TAG_CUSTOMER_ADDRESS_CITY = "city", TAG_CUSTOMER_ADDRESS_STATE = "state", TAG_CUSTOMER_ADDRESS_COUNTRY = "country",
					TAG_CUSTOMER_ADDRESS_DIRECTIONS = "directions", TAG_CUSTOMER_ADDRESS_DELIVERY_CHARGE_ID = "delivery_charge_id";
			

			// New lists replace the old ones, so the positions stored by earlier clicks now index
			// the fresh data.
			customerAddressID = new ArrayList<Integer>() ;
			customerAddress = new ArrayList<String>() ;
			customerAddressPrimary = new ArrayList<Integer>() ;
			customerAddressStreet = new ArrayList<String>() ;
			customerAddressCity = new ArrayList<String>() ;
			customerAddressState = new ArrayList<String>() ;
			customerAddressCountry = new ArrayList<String>() ;
			customerAddressDirections = new ArrayList<String>() ;
			customerAddressDeliverChargeId = new ArrayList<Integer>() ;

			
			// Reading back from the session uses the same null and parse checks as the other
			// loaders.
			String customerAddressSession = session.getCustomerAddress();
			JSONObject json1 = null;
			if(customerAddressSession != null){
				try {
					json1 = new JSONObject(customerAddressSession);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			  
			try {
			  if(json1 != null){
				  // Expected shape: {"customer_address":[{...}]}. A missing key or field throws,
				  // keeping only the rows parsed so far.
				  customer_address = json1.getJSONArray(TAG_CUSTOMER_ADDRESS);
				  for (int i = 0; i < customer_address.length(); i++) {
						 JSONObject c = customer_address.getJSONObject(i);
						 // Getting JSON Array node
						 int _customerAddressID = c.getInt(TAG_CUSTOMER_ADDRESS_ID);
						 String _customerAddress = c.getString(TAG_CUSTOMER_ADDRESS_ADDR);
						 // primary and delivery_charge_id are read as ints; the table and the edit
						 // form compare primary with 1.
						 int _customerAddressPrimary = c.getInt(TAG_CUSTOMER_ADDRESS_PRIMARY);
						 String _customerStreet = c.getString(TAG_CUSTOMER_ADDRESS_STREET);
						 String _customerCity = c.getString(TAG_CUSTOMER_ADDRESS_CITY);
						 String _customerState = c.getString(TAG_CUSTOMER_ADDRESS_STATE);
						 String _customerCountry = c.getString(TAG_CUSTOMER_ADDRESS_COUNTRY);
						 String _customerDirections = c.getString(TAG_CUSTOMER_ADDRESS_DIRECTIONS);
						 // The delivery charge ID is later matched against
						 // customerDeliveryChargeID to preselect the spinner in edit mode.
						 int _customerAddressDeliverChargeId = c.getInt(TAG_CUSTOMER_ADDRESS_DELIVERY_CHARGE_ID);
						 
						 //Add to ArrayList
						 customerAddressID.add(_customerAddressID) ;
						 customerAddress.add(_customerAddress) ;
						 customerAddressPrimary.add(_customerAddressPrimary) ;
						 customerAddressStreet.add(_customerStreet) ;
						 customerAddressCity.add(_customerCity) ;
						 customerAddressState.add(_customerState) ;
						 customerAddressCountry.add(_customerCountry) ;
						 customerAddressDirections.add(_customerDirections) ;
						 customerAddressDeliverChargeId.add(_customerAddressDeliverChargeId) ;
						 
					 }
			  }else{
				  runOnUiThread(new Runnable() {
					public void run() {
						alert.showAlertDialog(Customer.this, "Something went wrong!", "Customer address are not loaded properly. Kindly logout your account "
				        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
					}
				  });
			  }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// Redraws from the lists just built, even when parsing failed and they are empty.
		loadCustomerAddress();
	}
	
	
	/**
	 * Draws one row per address into customerAddressLayout, with the same TableRow nesting and
	 * highlight toggle as the customer list. The remove button relies on that nesting when it
	 * checks whether a row is highlighted.
	 */
	@SuppressLint("InflateParams")
	public void loadCustomerAddress(){
		// remove all address rows
		customerAddressLayout.removeAllViews(); 
		
		//Loop
		  for (int i = 0; i < customerAddressID.size(); i++) {
			final int index = i;
				// Each row is inflated from the address panel layout and later wrapped in its own
				// TableRow.
				LinearLayout ll = (LinearLayout) View.inflate(Customer.this, R.layout.layout_customer_address_panel, null);
				TableRow tr = new TableRow(Customer.this);
				OrderScreen.ViewHolder view = new OrderScreen.ViewHolder();
		 		
		 		//bulk
		 		view.llCustomerAddress = (LinearLayout)ll.findViewById(R.id.tbl_row_customer_address);
		 		view.custAddressAddr = (TextView)ll.findViewById(R.id.tbl_col_address_addr);
		 		// The checkbox cannot take focus, so a tap on the row reaches the row's click
		 		// listener.
		 		view.custAddressPrimary = (CheckBox)ll.findViewById(R.id.tbl_col_address_primary);
		 		view.custAddressPrimary.setFocusable(false);
		 		view.custAddressPrimary.setFocusableInTouchMode(false);
		 		
		 		// Setting all values
		 		view.custAddressAddr.setText(customerAddress.get(i));
		 		if(customerAddressPrimary.get(i) == 1){
		 			view.custAddressPrimary.setChecked(true);
		 		}else{
		 			view.custAddressPrimary.setChecked(false);
		 		}
		 		// The checkbox is disabled, so it only displays the primary flag; primary changes
		 		// go through the edit form.
		 		view.custAddressPrimary.setEnabled(false);
		 		
		 		//index
		 		view.llCustomerAddress.setTag(i);
		 		
		 		//other views
	    		view.custAddressAddr.setTag(i);
	    		view.custAddressPrimary.setTag(i);

		 		
		 		// add the row to the table
		 		tr.addView(ll);
		        
		 		// Row order follows list order, so row i matches address index i.
		 		customerAddressLayout.addView(tr);
		 		
		 		// A click stores the position used by remove, edit and updateCustomerAddress, then
		 		// toggles this row's highlight and clears all others.
		 		view.llCustomerAddress.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				//get index
	    		    	selectedCustomerAddressViewPosition = index;

			 			// Clicking the same row twice clears its highlight, and then the remove
			 			// guard refuses to act.
			 			int len = customerAddressLayout.getChildCount();
						for(int i=0;i<len;i++){
							//if position is the same position as selected address index
							if(i == selectedCustomerAddressViewPosition){
								if(!v.isSelected()){
									v.setSelected(true);
									v.setBackgroundResource(R.color.AliceBlue);
								}else{
									v.setSelected(false);
									v.setBackgroundResource(R.color.White);
								}
							}else{
								//remove from highlight
								((LinearLayout) customerAddressLayout.getChildAt(i)).getChildAt(0).setSelected(false);
								((LinearLayout) customerAddressLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.color.White);
							}
						}
		 				
		 			}
		 		});
		 		
		  }  
	}
	
	/*new Customer Address Form*/
	public void callCustomerAddressForm(){
		// custom dialog
		customerAddressDialog = new Dialog(this);
		// The address dialog is rebuilt on each open, so the spinner and fields are bound again
		// and start empty in add mode.
		customerAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerAddressDialog.setContentView(R.layout.layout_customer_address);
		
		//Size
		DisplayMetrics dm = new DisplayMetrics();
		customerAddressDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		// Same size as the customer dialogs: five sixths of the width and eleven twelfths of the
		// height.
		customerAddressDialog.getWindow().setLayout(width/2+(width/3), height-(height/12));
		
		//Form Initialize Fields and Buttons
		customerAddressFormInitializeAllFields();
		
		// show it
		customerAddressDialog.show();
	}
	
	/**
	 * Builds the address form. It loads the delivery charge spinner from the session, shows the
	 * add or the update button depending on isUpdate, prefills in update mode, and validates
	 * before starting the matching task.
	 */
	public void customerAddressFormInitializeAllFields(){
		/*For delivery charges*/
		// JSON node keys
		String TAG_DELIVERY_CHARGE = "delivery_charge", TAG_DELIVERY_CHARGE_ID = "id", TAG_DELIVERY_CHARGE_DESC = "description",
				TAG_DELIVERY_CHARGE_VALUE = "value";
		// Expected shape: {"delivery_charge":[{"id","description","value"}]}; if the string is
		// missing or unparsable, the alert shows and the spinner stays empty.
		String deliveryChargeJson = session.getCustomerDeliveryCharge();
		
		customerDeliveryChargeID = new ArrayList<Integer>() ;
		customerDeliveryChargeDesc = new ArrayList<String>() ;
		customerDeliveryChargeValue = new ArrayList<String>() ;
		
		JSONObject json = null;
		if(deliveryChargeJson != null){
			try {
				json = new JSONObject(deliveryChargeJson);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		  
		try {
		  if(json != null){
			  // A missing key or a record missing a field stops the loop, and the spinner gets
			  // only the charges parsed so far.
			  customer_delivery_charge = json.getJSONArray(TAG_DELIVERY_CHARGE);
			  for (int i = 0; i < customer_delivery_charge.length(); i++) {
					 JSONObject c = customer_delivery_charge.getJSONObject(i);
					 // Getting JSON Array node
					 int _customerDeliveryChargeID = c.getInt(TAG_DELIVERY_CHARGE_ID);
					 String _customerDeliveryChargeDesc = c.getString(TAG_DELIVERY_CHARGE_DESC);
					 String _customerDeliveryChargeValue = c.getString(TAG_DELIVERY_CHARGE_VALUE);

					 customerDeliveryChargeID.add(_customerDeliveryChargeID) ;
					 customerDeliveryChargeDesc.add(_customerDeliveryChargeDesc) ;
					 customerDeliveryChargeValue.add(_customerDeliveryChargeValue) ;
					 
				 }
		  }else{
			  runOnUiThread(new Runnable() {
				public void run() {
					alert.showAlertDialog(Customer.this, "Something went wrong!", "Customer delivery charges are not loaded properly. Kindly logout your account "
			        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
				}
			  });
		  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The spinner shows descriptions; its positions equal the indexes of
		// customerDeliveryChargeID.
		deliveryChargeCustomerAddress = (Spinner)customerAddressDialog.findViewById(R.id.delivery_charge_field);
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, customerDeliveryChargeDesc);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		deliveryChargeCustomerAddress.setAdapter(dataAdapter);
		
		// The customer ID is captured when the form is built, so a customer saved later does not
		// change the add check for this form. An empty value blocks adding an address.
		final String custID = currentCustomerID;
		
		addCustAddress = (Button)customerAddressDialog.findViewById(R.id.add_btn_customer_address);
		updateCustAddress = (Button)customerAddressDialog.findViewById(R.id.update_btn_customer_address);
		cancelCustAddress = (Button)customerAddressDialog.findViewById(R.id.cancel_btn_customer_address);
		streetCustomerAddress = (EditText)customerAddressDialog.findViewById(R.id.street_field);
		cityCustomerAddress = (EditText)customerAddressDialog.findViewById(R.id.city_field);
		stateCustomerAddress = (EditText)customerAddressDialog.findViewById(R.id.state_field);
		countryCustomerAddress = (EditText)customerAddressDialog.findViewById(R.id.country_field);
		directionCustomerAddress = (EditText)customerAddressDialog.findViewById(R.id.direction_field);
		primaryCustomerAddress = (CheckBox)customerAddressDialog.findViewById(R.id.checkbox_primary_address);
		
		//For Update
		if(isUpdate){
			// Update mode shows only the update button and fills the fields from the selected
			// address row.
			addCustAddress.setVisibility(View.GONE);
			updateCustAddress.setVisibility(View.VISIBLE);
			
			// The position is the last clicked address row, or 0 if none was clicked.
			Integer ind = selectedCustomerAddressViewPosition;
			streetCustomerAddress.setText(customerAddressStreet.get(ind));
			cityCustomerAddress.setText(customerAddressCity.get(ind));
			stateCustomerAddress.setText(customerAddressState.get(ind));
			countryCustomerAddress.setText(customerAddressCountry.get(ind));
			directionCustomerAddress.setText(customerAddressDirections.get(ind));
			// Integer objects are compared with equals, so a stored charge ID of 3 finds the index
			// of 3 in customerDeliveryChargeID. If it is not found, -1 comes back and the spinner
			// keeps its first item.
			int charge = customerDeliveryChargeID.indexOf(customerAddressDeliverChargeId.get(ind));
			if (charge >= 0) deliveryChargeCustomerAddress.setSelection(charge);
			// The checkbox mirrors the stored primary flag; only 1 ticks it.
			if(customerAddressPrimary.get(ind) == 1){
				primaryCustomerAddress.setChecked(true);
			}else{
				primaryCustomerAddress.setChecked(false);
			}
			
		}else{
			//For Add
			addCustAddress.setVisibility(View.VISIBLE);
			updateCustAddress.setVisibility(View.GONE);
		}
		
		//Actionlistener
		addCustAddress.setOnClickListener(new View.OnClickListener()
		{
	         // Copies the form into the input* fields that addCustomerAddress reads, with primary
	         // sent as "1" or "0".
	         public void onClick(View v)
	         {
	        	 //get values
	        	 inputCustomerAddressStreet = streetCustomerAddress.getText().toString();
	        	 inputCustomerAddressCity = cityCustomerAddress.getText().toString();
	        	 inputCustomerAddressState = stateCustomerAddress.getText().toString();
	        	 inputCustomerAddressCountry = countryCustomerAddress.getText().toString();
	        	 inputCustomerAddressDirection = directionCustomerAddress.getText().toString();
	        	 // The stored ID, not the description text, is sent as the delivery charge.
	        	 inputCustomerAddressDeliveryCharge = customerDeliveryChargeID
	        			 .get(deliveryChargeCustomerAddress.getSelectedItemPosition()).toString();
	        	 // The checkbox becomes the text "1" or "0" for the primary parameter.
	        	 if(primaryCustomerAddress.isChecked()){
	        		 inputCustomerAddressPrimary = "1";
	        	 }else{
	        		 inputCustomerAddressPrimary = "0";
	        	 }
	        	 
	        	//check fields
	        	if (!custID.isEmpty() && !inputCustomerAddressStreet.isEmpty() && !inputCustomerAddressCity.isEmpty() &&
	        			!inputCustomerAddressState.isEmpty() && !inputCustomerAddressCountry.isEmpty() && 
	        				!inputCustomerAddressDeliveryCharge.isEmpty() ) {
	        		 new addCustomerAddress().execute();
	            }else{
	            	alert.showAlertDialog(Customer.this, "Something went wrong!", "Please input required fields. Thanks.", false);
	            }
	         }
	    });
		
		//Actionlistener
		updateCustAddress.setOnClickListener(new View.OnClickListener()
		{
	         // Copies the form the same way as add and checks the same fields except the customer
	         // ID. updateCustomerAddress then reads the fields again when it runs.
	         public void onClick(View v)
	         {
	        	 //get values
	        	 inputCustomerAddressStreet = streetCustomerAddress.getText().toString();
	        	 inputCustomerAddressCity = cityCustomerAddress.getText().toString();
	        	 inputCustomerAddressState = stateCustomerAddress.getText().toString();
	        	 inputCustomerAddressCountry = countryCustomerAddress.getText().toString();
	        	 inputCustomerAddressDirection = directionCustomerAddress.getText().toString();
	        	 // The charge ID is taken from the spinner position at click time.
	        	 inputCustomerAddressDeliveryCharge = customerDeliveryChargeID
	        			 .get(deliveryChargeCustomerAddress.getSelectedItemPosition()).toString();
	        	 if(primaryCustomerAddress.isChecked()){
	        		 inputCustomerAddressPrimary = "1";
	        	 }else{
	        		 inputCustomerAddressPrimary = "0";
	        	 }
	        	 
	        	//check fields
	        	if (!inputCustomerAddressStreet.isEmpty() && !inputCustomerAddressCity.isEmpty() &&
	        			!inputCustomerAddressState.isEmpty() && !inputCustomerAddressCountry.isEmpty() && 
	        				!inputCustomerAddressDeliveryCharge.isEmpty() ) {
	        		//update
	        		new updateCustomerAddress().execute();
	            }else{
	            	alert.showAlertDialog(Customer.this, "Something went wrong!", "Please input required fields. Thanks.", false);
	            }
	         }
	    });
		
		//Actionlistener
		cancelCustAddress.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	 // Cancel only closes the dialog; the address table keeps its current rows.
	        	 customerAddressDialog.dismiss();
	         }
	    });
		
		
		
	}
	
	/**
	 * Same fetch, store and re-parse cycle as refreshCustomerAddressList, for the contacts of
	 * currentCustomerID, ending with a redraw of the contact table.
	 */
	public void refreshCustomerContactList(){
		String url_get_customer_contact = "";
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    
		params.add(new BasicNameValuePair("deviceID", androidID));
		// The customer comes from currentCustomerID at call time.
		params.add(new BasicNameValuePair("customerID", currentCustomerID));
		
		url_get_customer_contact = "http://"+_webservice+"get_customer_contact.php";
	    // getting JSON Object
		JSONObject json = jParser.makeHttpRequest(url_get_customer_contact,
					"GET", params);
		// The whole response replaces the session copy, which is then parsed back below.
		String customerContactResponse = json.toString();
		 session.clearCustomerContact();
		 session.addCustomerContact(customerContactResponse);

		 
		// JSON node keys
			String TAG_CUSTOMER_CONTACT = "customer_contact", TAG_CUSTOMER_CONTACT_ID = "id",
					TAG_CUSTOMER_CONTACT_PHONE = "phone", TAG_CUSTOMER_CONTACT_PRIMARY = "primary";
			

			// New lists replace the old ones; the stored contact position now indexes the fresh
			// data.
			customerContactID = new ArrayList<Integer>() ;
			customerContact = new ArrayList<String>() ;
			customerContactPrimary = new ArrayList<Integer>() ;

			
			String customerContactSession = session.getCustomerContact();
			JSONObject json1 = null;
			if(customerContactSession != null){
				try {
					json1 = new JSONObject(customerContactSession);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			  
			try {
			  if(json1 != null){
				  // Expected shape: {"customer_contact":[{"id","phone","primary"}]}; a missing key
				  // stops parsing with the rows read so far.
				  customer_contact = json1.getJSONArray(TAG_CUSTOMER_CONTACT);
				  for (int i = 0; i < customer_contact.length(); i++) {
						 JSONObject c = customer_contact.getJSONObject(i);
						 // Getting JSON Array node
						 int _customerContactID = c.getInt(TAG_CUSTOMER_CONTACT_ID);
						 String _customerContact = c.getString(TAG_CUSTOMER_CONTACT_PHONE);
						 // primary is read as an int; only 1 is treated as primary in the table
						 // and the form.
						 int _customerContactPrimary = c.getInt(TAG_CUSTOMER_CONTACT_PRIMARY);
						 
						 //Add to ArrayList
						 customerContactID.add(_customerContactID) ;
						 customerContact.add(_customerContact) ;
						 customerContactPrimary.add(_customerContactPrimary) ;
						 
					 }
			  }else{
				  runOnUiThread(new Runnable() {
					public void run() {
						alert.showAlertDialog(Customer.this, "Something went wrong!", "Customer contacts are not loaded properly. Kindly logout your account "
				        		+ "and login again. Or you can contact administrator for assistance. Thanks.", false);
					}
				  });
			  }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// Redraws even when parsing failed, leaving an empty table.
		loadCustomerContact();
	}
	
	/**
	 * Draws one row per contact into customerContactLayout, with the same TableRow nesting and
	 * highlight toggle that the remove guard checks.
	 */
	@SuppressLint("InflateParams")
	public void loadCustomerContact(){
		// remove all contact rows
		customerContactLayout.removeAllViews(); 
		
		//Loop
		  for (int i = 0; i < customerContactID.size(); i++) {
			final int index = i;
				LinearLayout ll = (LinearLayout) View.inflate(Customer.this, R.layout.layout_customer_contact_panel, null);
				TableRow tr = new TableRow(Customer.this);
				OrderScreen.ViewHolder view = new OrderScreen.ViewHolder();
		 		
		 		//bulk
		 		view.llCustomerContact = (LinearLayout)ll.findViewById(R.id.tbl_row_customer_contact);
		 		view.custContactPhone = (TextView)ll.findViewById(R.id.tbl_col_contact_phone);
		 		view.custContactPrimary = (CheckBox)ll.findViewById(R.id.tbl_col_contact_primary);
		 		// The disabled, non-focusable checkbox only shows the primary flag and leaves taps
		 		// to the row.
		 		view.custContactPrimary.setFocusable(false);
		 		view.custContactPrimary.setFocusableInTouchMode(false);
		 		
		 		// Setting all values
		 		view.custContactPhone.setText(customerContact.get(i));
		 		if(customerContactPrimary.get(i) == 1){
		 			view.custContactPrimary.setChecked(true);
		 		}else{
		 			view.custContactPrimary.setChecked(false);
		 		}
		 		view.custContactPrimary.setEnabled(false);
		 		
		 		//index
		 		view.llCustomerContact.setTag(i);
		 		
		 		//other views
	    		view.custContactPhone.setTag(i);
	    		view.custContactPrimary.setTag(i);

		 		
		 		// add the row to the table
		 		tr.addView(ll);
		        
		 		// Row i matches contact index i because rows are added in list order.
		 		customerContactLayout.addView(tr);
		 		
		 		// A click stores the position used by remove, edit and updateCustomerContact, then
		 		// toggles this row and clears the rest.
		 		view.llCustomerContact.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				//get index
	    		    	selectedCustomerContactViewPosition = index;

			 			int len = customerContactLayout.getChildCount();
						for(int i=0;i<len;i++){
							//if position is the same position as selected contact index
							if(i == selectedCustomerContactViewPosition){
								if(!v.isSelected()){
									v.setSelected(true);
									v.setBackgroundResource(R.color.AliceBlue);
								}else{
									v.setSelected(false);
									v.setBackgroundResource(R.color.White);
								}
							}else{
								//remove from highlight
								((LinearLayout) customerContactLayout.getChildAt(i)).getChildAt(0).setSelected(false);
								((LinearLayout) customerContactLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.color.White);
							}
						}
		 				
		 			}
		 		});
		        
		  }  
		  
		  
	}
	
	/*new Customer Contact Form*/
	public void callCustomerContactForm(){
		// custom dialog
		customerContactDialog = new Dialog(this);
		// The contact dialog is rebuilt on each open, with no spinner to load.
		customerContactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerContactDialog.setContentView(R.layout.layout_customer_contact);
		
		//Size
		DisplayMetrics dm = new DisplayMetrics();
		customerContactDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		// Same size as the other pop-up forms.
		customerContactDialog.getWindow().setLayout(width/2+(width/3), height-(height/12));
		
		//Form Initialize Fields and Buttons
		customerContactFormInitializeAllFields();
		
		// show it
		customerContactDialog.show();
	}
	
	/**
	 * Builds the contact form: the button shown and the prefill depend on isUpdate, and both save
	 * buttons require a customer ID and a phone.
	 */
	public void customerContactFormInitializeAllFields(){
		// Captured when the form opens; empty until a customer has been saved or chosen for edit.
		final String custID = currentCustomerID;
		
		cancelCustContact = (Button)customerContactDialog.findViewById(R.id.cancel_btn_customer_contact);
		addCustContact = (Button)customerContactDialog.findViewById(R.id.add_btn_customer_contact);
		updateCustContact = (Button)customerContactDialog.findViewById(R.id.update_btn_customer_contact);
		phoneCustomerContact = (EditText)customerContactDialog.findViewById(R.id.contact_no_field);
		primaryCustomerContact = (CheckBox)customerContactDialog.findViewById(R.id.checkbox_primary_contact);
		
		//For Update
		if(isUpdate){
			// Update mode hides add, shows update, and fills the phone and primary box from the
			// selected contact.
			addCustContact.setVisibility(View.GONE);
			updateCustContact.setVisibility(View.VISIBLE);
			
			// Uses the last clicked contact row, or 0 if none was clicked.
			Integer ind = selectedCustomerContactViewPosition;
			phoneCustomerContact.setText(customerContact.get(ind));
			if(customerContactPrimary.get(ind) == 1){
				primaryCustomerContact.setChecked(true);
			}else{
				primaryCustomerContact.setChecked(false);
			}
		}else{
			//For Add
			addCustContact.setVisibility(View.VISIBLE);
			updateCustContact.setVisibility(View.GONE);
		}
		
		//Actionlistener
		addCustContact.setOnClickListener(new View.OnClickListener()
		{
	         // The phone and primary text go into fields that addCustomerContact reads on its
	         // background thread.
	         public void onClick(View v)
	         {
	        	 //get value
	        	 inputCustomerContactPhone = phoneCustomerContact.getText().toString();
	        	 // A checked box becomes "1", an unchecked one "0".
	        	 if(primaryCustomerContact.isChecked()){
	        		 inputCustomerContactPrimary = "1";
	        	 }else{
	        		 inputCustomerContactPrimary = "0";
	        	 }
	        	 
	        	//check fields
	        	if (!custID.isEmpty() && !inputCustomerContactPhone.isEmpty()) {
	        		 new addCustomerContact().execute();
	            }else{
	            	alert.showAlertDialog(Customer.this, "Something went wrong!", "Please input required fields. Thanks.", false);
	            }
	         }
	    });
		
		//Actionlistener
		updateCustContact.setOnClickListener(new View.OnClickListener()
		{
	         // Update copies the same two values; updateCustomerContact adds the contact ID from
	         // the selected position.
	         public void onClick(View v)
	         {
	        	 //get value
	        	 inputCustomerContactPhone = phoneCustomerContact.getText().toString();
	        	 if(primaryCustomerContact.isChecked()){
	        		 inputCustomerContactPrimary = "1";
	        	 }else{
	        		 inputCustomerContactPrimary = "0";
	        	 }
	        	 
	        	//check fields
	        	if (!custID.isEmpty() && !inputCustomerContactPhone.isEmpty()) {
	        		 // Started only when a customer ID and a phone are present.
	        		 new updateCustomerContact().execute();
	            }else{
	            	alert.showAlertDialog(Customer.this, "Something went wrong!", "Please input required fields. Thanks.", false);
	            }
	         }
	    });
		//Actionlistener
		cancelCustContact.setOnClickListener(new View.OnClickListener()
		{
	         public void onClick(View v)
	         {
	        	 // Cancel closes the form without a request.
	        	 customerContactDialog.dismiss();
	         }
	    });
		
		
		
	}
	
	/*
	 * Add Customer Contact
	 * */
	public class addCustomerContact extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server returns 1. onPostExecute checks it, so offline runs,
		 * errors and server refusals all skip the refresh.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// pDialog is one shared field: this task replaces it here, and onPostExecute dismisses
			// whatever dialog the field holds at that point.
			super.onPreExecute();
			// setCancelable(false) keeps the progress dialog up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Adding customer contact...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Adding Contact
		 * */
		protected String doInBackground(String... args) {
			// When offline, the request is skipped and null is returned; success stays 0, so only
			// the progress dialog closes and no message is shown.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				// The parameters come from the input* fields, set by the form's add button before
				// this task started.
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				params.add(new BasicNameValuePair("phone", inputCustomerContactPhone));
				params.add(new BasicNameValuePair("primary", inputCustomerContactPrimary));
				
				// The URL is kept in the field so the error runnable can pass it on.
				url_create_customer_contact = "http://"+_webservice+"create_customer_contact.php";

				try {
					// A blocking POST on the background thread; the response is expected to be a
					// JSON object.
					String response = CustomHttpClient
							.executeHttpPost(url_create_customer_contact, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					// success is read first, but a missing "customerContactID" key throws on the
					// next line, and the catch resets success to 0. So that key must be present
					// for the add to count as done.
					success = json_customer.getInt("success");
					String customer_contact_id = json_customer.getString("customerContactID");
					
					// A 0 from the server shows its message in an error dialog, and the form stays
					// open for correction.
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					// Any failure, from the network, the JSON parse or a missing key, resets
					// success so onPostExecute skips the refresh.
					success = 0;
					e.printStackTrace();
					// The final copy lets the runnable hand the same parameters to
					// checkServerConnectionError.
					final ArrayList<NameValuePair> retryParams = params;
					// The connection is checked again on the UI thread: offline shows a plain
					// alert, otherwise checkServerConnectionError handles the URL and parameters.
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_create_customer_contact, retryParams);
							}
						}
					});
				}
			}
			// The result is unused; success carries the outcome to onPostExecute.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, so dialogs and views can be touched
			// directly.
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success the form closes and both tables are re-fetched; the address table is
			 // refreshed as well as the contact table.
			 if(success == 1){
				 customerContactDialog.dismiss();
				 refreshCustomerContactList();
				 refreshCustomerAddressList();
			}
		}
	}
	
	/*
	 * Remove Customer Contact
	 * */
	public class removeCustomerContact extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server answers 1, so a failed removal leaves the table
		 * unchanged.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Removing customer contact...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Removing Contact
		 * */
		protected String doInBackground(String... args) {
			// Skips everything when offline, leaving success 0.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// The contact ID is taken from the last clicked row when the task runs; the remove
				// button checked that this row was highlighted.
				Integer ind = selectedCustomerContactViewPosition;
				String custContId = customerContactID.get(ind).toString();
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerContactID", custContId));
				
				// The delete is a GET with deviceID and the contact ID in the query string; params
				// holds the same pair only for the error path.
				url_delete_customer_contact = "http://"+_webservice+"delete_customer_contact.php?deviceID="+androidID+
						"&customerContactID="+custContId;

				try {
					// Blocking GET on the background thread; the response must be a JSON object
					// with "success".
					String response = CustomHttpClient
							.executeHttpGet(url_delete_customer_contact);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					// Any failure resets success so no toast or refresh follows.
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_delete_customer_contact, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // The toast is posted through runOnUiThread, which runs it at once since
			 // onPostExecute is already on the UI thread; the table is then re-fetched.
			 if(success == 1){
				 // Display success message
				 runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Customer.this, "Customer contact removed successfully!", Toast.LENGTH_SHORT).show();
					}
				  });
				 // The re-fetch also clears the highlight, because the rows are redrawn.
				 refreshCustomerContactList();
			}
		}
	}
	
	/*
	 * Add Customer Address
	 * */
	public class addCustomerAddress extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server returns 1 together with a "customerAddressID" key.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Adding customer address...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Adding Address
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request, so the address dialog stays open.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				params.add(new BasicNameValuePair("street", inputCustomerAddressStreet));
				params.add(new BasicNameValuePair("city", inputCustomerAddressCity));
				params.add(new BasicNameValuePair("state", inputCustomerAddressState));
				params.add(new BasicNameValuePair("country", inputCustomerAddressCountry));
				params.add(new BasicNameValuePair("direction", inputCustomerAddressDirection));
				params.add(new BasicNameValuePair("deliveryCharge", inputCustomerAddressDeliveryCharge));
				params.add(new BasicNameValuePair("primary", inputCustomerAddressPrimary));
				
				// Parameters come from the input* fields copied by the add button; the primary
				// flag is "1" or "0".
				url_create_customer_address = "http://"+_webservice+"create_customer_address.php";

				try {
					String response = CustomHttpClient
							.executeHttpPost(url_create_customer_address, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					// A missing "customerAddressID" throws, and the catch resets success to 0, so
					// the dialog is not closed and the table is not refreshed.
					String customer_address_id = json_customer.getString("customerAddressID");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_create_customer_address, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success the address form closes and the table is reloaded from the server.
			 if(success == 1){
				 customerAddressDialog.dismiss();
				 refreshCustomerAddressList();
			}
		}
	}
	
	/*
	 * Remove Customer Address
	 * */
	public class removeCustomerAddress extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server returns 1, so a failed removal keeps the row.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Removing customer address...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Removing Address
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request and leave the table as it is.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				Integer ind = selectedCustomerAddressViewPosition;
				// The address ID comes from the last clicked row, which the remove guard required
				// to be highlighted.
				String custAddrId = customerAddressID.get(ind).toString();
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerAddressID", custAddrId));
				
				// Sent as a GET with the IDs in the query string; params holds the same values
				// only for the error path.
				url_delete_customer_address = "http://"+_webservice+"delete_customer_address.php?deviceID="+androidID+
						"&customerAddressID="+custAddrId;

				try {
					String response = CustomHttpClient
							.executeHttpGet(url_delete_customer_address);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_delete_customer_address, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success a toast confirms, and the address table is re-fetched and redrawn
			 // without a highlight.
			 if(success == 1){
				 // Display success message
				 runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Customer.this, "Customer address removed successfully!", Toast.LENGTH_SHORT).show();
					}
				  });
				 refreshCustomerAddressList();
			}
		}
	}
	
	/*
	 * Update Customer Address
	 * */
	public class updateCustomerAddress extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server answers 1, so a failed update keeps the form open.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Updating customer address...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Updating Address
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request; the address dialog stays open with the user's text.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				Integer ind = selectedCustomerAddressViewPosition;
				String cust_id = currentCustomerID;
				int id = customerAddressID.get(ind);
				// These values are read straight from the form views at run time, not from the
				// input* fields set by the update button.
				String street = streetCustomerAddress.getText().toString();
				String city = cityCustomerAddress.getText().toString();
				String state = stateCustomerAddress.getText().toString();
				String country = countryCustomerAddress.getText().toString();
				String directions = directionCustomerAddress.getText().toString();
				// The charge ID is taken from the spinner position when the task runs.
				String delivery_charge_id = customerDeliveryChargeID
	        			 .get(deliveryChargeCustomerAddress.getSelectedItemPosition()).toString();
				
				int primary;
	        	 if(primaryCustomerAddress.isChecked()){
	        		 primary = 1;
	        	 }else{
	        		 primary = 0;
	        	 }
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				// This endpoint takes its own parameter names: directions, deliveryChargeID,
				// isPrimary and id.
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerID", cust_id));
				params.add(new BasicNameValuePair("street", street));
				params.add(new BasicNameValuePair("city", city));
				params.add(new BasicNameValuePair("state", state));
				params.add(new BasicNameValuePair("country", country));
				params.add(new BasicNameValuePair("directions", directions));
				params.add(new BasicNameValuePair("deliveryChargeID", delivery_charge_id));
				// The primary flag is sent as the text "1" or "0".
				params.add(new BasicNameValuePair("isPrimary", primary+""));
				// The address record to change is chosen by the ID at
				// selectedCustomerAddressViewPosition.
				params.add(new BasicNameValuePair("id", id+""));
				
				// The URL field is set so the error runnable can report it.
				url_update_customer_address = "http://"+_webservice+"update_customer_address.php";

				try {
					String response = CustomHttpClient
							.executeHttpPost(url_update_customer_address, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_update_customer_address, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success a toast shows, the form closes, and the address table is re-fetched.
			 if(success == 1){
				 // Display success message
				 runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Customer.this, "Customer address updated successfully!", Toast.LENGTH_SHORT).show();
					}
				  });
				 customerAddressDialog.dismiss();
				 refreshCustomerAddressList();
			}
		}
	}
	
	/*
	 * Update Customer Contact
	 * */
	public class updateCustomerContact extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server answers 1, so a failed update keeps the contact form
		 * open.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Updating customer contact...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Updating Contact
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request and leave the form open.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				Integer ind = selectedCustomerContactViewPosition;
				// The contact record is chosen by the ID at the last clicked contact row, or at
				// row 0 if none was clicked.
				int id = customerContactID.get(ind);
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				// Phone and primary come from the input* fields set by the update button.
				params.add(new BasicNameValuePair("phone", inputCustomerContactPhone));
				params.add(new BasicNameValuePair("primary", inputCustomerContactPrimary));
				params.add(new BasicNameValuePair("id", id+""));
				
				url_update_customer_contact = "http://"+_webservice+"update_customer_contact.php";

				try {
					String response = CustomHttpClient
							.executeHttpPost(url_update_customer_contact, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_update_customer_contact, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success a toast shows, the form closes, and the contact table is re-fetched.
			 if(success == 1){
				 // Display success message
				 runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Customer.this, "Customer contact updated successfully!", Toast.LENGTH_SHORT).show();
					}
				  });
				 customerContactDialog.dismiss();
				 refreshCustomerContactList();
			}
		}
	}
	
	/* Add Customer
	 * 
	 * */	
	public class addCustomer extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server returns 1 with a "customerID". onPostExecute uses it
		 * to decide whether to move on to the second dialog.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Adding customer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Creating customer
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request; the first form stays open with its values.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				// All values come from the input* fields copied by next1; blank optional fields
				// are sent as empty strings.
				params.add(new BasicNameValuePair("firstName", inputCustomerFirstName));
				params.add(new BasicNameValuePair("lastName", inputCustomerLastName));
				params.add(new BasicNameValuePair("typeID", inputCustomerType));
				params.add(new BasicNameValuePair("middleName", inputCustomerMiddleName));
				params.add(new BasicNameValuePair("birthDate", inputCustomerBirthDate));
				params.add(new BasicNameValuePair("company", inputCustomerCompany));
				params.add(new BasicNameValuePair("email", inputCustomerEmail));
				params.add(new BasicNameValuePair("fax", inputCustomerFax));
				params.add(new BasicNameValuePair("note", inputCustomerNote));
				
				// Kept in the field for the error runnable.
				url_create_customer = "http://"+_webservice+"create_customer.php";

				try {
					String response = CustomHttpClient
							.executeHttpPost(url_create_customer, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					// A missing "customerID" throws and resets success to 0, so the flow does not
					// move on to the second dialog.
					String customer_id = json_customer.getString("customerID");
					
					// On a refusal the server's message is shown; on success the new ID becomes
					// currentCustomerID, which the address and contact forms capture when they
					// open.
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}else{
						//set customerID/global
						currentCustomerID = customer_id;
					}
				} catch (final Exception e) {
					// Any failure resets success, so the first form stays open.
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_create_customer, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success the first form is closed, the second one opens for addresses and
			 // contacts, and the customer list is refreshed.
			 if(success == 1){
			 	//close form and open other forms
				customerInfoDialog.dismiss();
				// The second dialog is opened before the refresh, so its tables are bound but
				// empty until an address or contact is added.
				callCustomerInfoFormPart2();
				// The blocking refresh rebuilds customerID from the server, so the loop below can
				// find the new customer's index.
				refreshCustomerList();
				//further saves of this customer are updates
				for(int i = 0; i < customerID.size(); i++){
					// IDs are compared as text: currentCustomerID "42" with customerID [17, 42]
					// gives position 1 and switches the flag to update. If the ID is not found,
					// the flag stays 1.
					if(customerID.get(i).toString().equals(currentCustomerID)){
						selectedCustomerViewPosition = i;
						flagcustomerLookUpNew = 0;
					}
				}
			}
		}
	}
	
	/* Update Customer
	 * 
	 * */	
	public class updateCustomer extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server returns 1 with a "customerID".
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Updating customer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Updating customer
		 * */
		protected String doInBackground(String... args) {
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// Building Parameters
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				// currentCustomerID was set by the row's edit button or by an earlier add.
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				params.add(new BasicNameValuePair("firstName", inputCustomerFirstName));
				params.add(new BasicNameValuePair("lastName", inputCustomerLastName));
				params.add(new BasicNameValuePair("typeID", inputCustomerType));
				params.add(new BasicNameValuePair("middleName", inputCustomerMiddleName));
				params.add(new BasicNameValuePair("birthDate", inputCustomerBirthDate));
				params.add(new BasicNameValuePair("company", inputCustomerCompany));
				params.add(new BasicNameValuePair("email", inputCustomerEmail));
				params.add(new BasicNameValuePair("fax", inputCustomerFax));
				params.add(new BasicNameValuePair("note", inputCustomerNote));
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				
				url_update_customer = "http://"+_webservice+"update_customer.php";

				try {
					String response = CustomHttpClient
							.executeHttpPost(url_update_customer, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					success = json_customer.getInt("success");
					// A missing "customerID" throws and resets success, so the flow stays on the
					// first form.
					String customer_id = json_customer.getString("customerID");
					
					// On success the returned ID replaces currentCustomerID; otherwise the
					// server's message is shown.
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}else{
						//set customerID/global
						currentCustomerID = customer_id;
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_update_customer, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 pDialog.dismiss();
			 // On success the first form closes and the second one opens for the same customer.
			 if(success == 1){
			 	//close form and open other forms
				customerInfoDialog.dismiss();
				callCustomerInfoFormPart2();
				// When the flag is 0, both tables are fetched for currentCustomerID, so an edited
				// customer's addresses and contacts show at once.
				if(flagcustomerLookUpNew == 0){
					refreshCustomerAddressList();
					refreshCustomerContactList();
				}
			}
		}
	}

	/*
	 * Delete Customer
	 * */
	public class deleteCustomer extends AsyncTask<String, String, String> {
		/**
		 * success stays 0 unless the server answers 1; only then is the list refreshed.
		 */
		int success;
		String message;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Customer.this);
			pDialog.setMessage("Deleting customer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Deleting customer
		 * */
		protected String doInBackground(String... args) {
			// Offline runs skip the request, and the customer stays in the list.
			if(connectionChecker.checkForInternetConnection(Customer.this)){
				// Building Parameters
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("deviceID", androidID));
				
				// currentCustomerID was set by the row's delete button just before the
				// confirmation dialog.
				params.add(new BasicNameValuePair("customerID", currentCustomerID));
				
				// A POST with deviceID and customerID; the URL field is kept for the error path.
				url_delete_customer = "http://"+_webservice+"delete_customer.php";
	
				try {
					String response = CustomHttpClient
							.executeHttpPost(url_delete_customer, params);
					String res = response.toString();
					JSONObject json_customer = new JSONObject(res);
					// Only "success" is read; the message is read only when success is 0.
					success = json_customer.getInt("success");
					
					if(success==0){
						message = json_customer.getString("message");
						runOnUiThread(new Runnable(){
				            @Override
				            public void run() {
				            	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Error");
								alertDialog.setMessage(message);
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.show();
				            }
				        }); 
					}
				} catch (final Exception e) {
					success = 0;
					e.printStackTrace();
				
					final ArrayList<NameValuePair> retryParams = params;
					runOnUiThread(new Runnable() {
						public void run() {
							// check for Internet status
							if (!connectionChecker.checkForInternetConnection(Customer.this)) {
								// Internet Connection is not present
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Customer.this);
								alertDialog.setTitle("Network Error");
								alertDialog
										.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
	
								// Showing Alert Message
								alertDialog.show();
							} else {
								// Check if the url is correct. Otherwise, show URL not found error.
								connectionChecker.checkServerConnectionError(Customer.this, url_delete_customer, retryParams);
							}
						}
					});
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			// dismiss the dialog once customer deleted
			super.onPostExecute(result);
			pDialog.dismiss();
			// On success a toast shows and the full customer list is re-fetched, which also clears
			// the pick and any search filter.
			if (success == 1) {
				// Display success message
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Customer.this, "Customer Deleted!",
								Toast.LENGTH_SHORT).show();
					}
				});
				// A blocking request on the UI thread, allowed by the StrictMode policy set in
				// onCreate.
				refreshCustomerList();
			}
		}

	}
	
	/**
	 * The back key does nothing here, so callers always get a result through cancel or a row pick.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}	
}
