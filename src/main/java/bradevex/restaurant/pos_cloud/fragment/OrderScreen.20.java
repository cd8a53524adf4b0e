package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists a customer's stored addresses and contact numbers from local SQLite and adds
 * or removes them through dialogs. Each list is held as index-aligned id, text and primary-flag
 * lists.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener{

	Dialog customerAddressDialog, customerContactDialog;
	//Customer Address
	LinearLayout customerAddressLayout;
	Button addCustAddress, cancelCustAddress;
	EditText streetCustomerAddress, cityCustomerAddress,
	stateCustomerAddress, countryCustomerAddress,
	directionCustomerAddress;
	Spinner deliveryChargeCustomerAddress;
	CheckBox primaryCustomerAddress;
	//Customer Contact
	LinearLayout customerContactLayout;
	Button addCustContact, cancelCustContact;
	EditText phoneCustomerContact;
	CheckBox primaryCustomerContact;

	ProgressDialog pDialog;
	// Delivery charge id, description and value, index-aligned with the spinner entries.
	private ArrayList<Integer> customerDeliveryChargeID = new ArrayList<>();
	private ArrayList<String> customerDeliveryChargeDesc = new ArrayList<>();
	private ArrayList<String> customerDeliveryChargeValue = new ArrayList<>();
	//Customer Address
	private ArrayList<Integer> customerAddressID 		= new ArrayList<Integer>();
	private ArrayList<String> customerAddress 			= new ArrayList<String>(); 
	private ArrayList<Integer> customerAddressPrimary 	= new ArrayList<Integer>();
	//Customer Contact
	private ArrayList<Integer> customerContactID 		= new ArrayList<Integer>();
	private ArrayList<String> customerContact			= new ArrayList<String>();
	private ArrayList<Integer> customerContactPrimary	= new ArrayList<Integer>();

	// Row indexes of the last tapped address and contact. They default to 0, so a removal before
	// any tap targets the first row.
	int selectedCustomerAddressViewPosition = 0;
	int selectedCustomerContactViewPosition = 0;

	SessionManager session;
	JSONArray customer_delivery_charge = new JSONArray();

	AlertDialogManager alert = new AlertDialogManager();

	String currentCustomerID = "";

	String inputCustomerAddressStreet = "",
			inputCustomerAddressCity = "",
			inputCustomerAddressState = "",
			inputCustomerAddressCountry = "",
			inputCustomerAddressDirection = "",
			inputCustomerAddressDeliveryCharge = "", 
			inputCustomerAddressPrimary = "";

	String inputCustomerContactPhone = "", inputCustomerContactPrimary = "";

	
	Activity activity = getActivity();
// PREPARE CUSTOMER ADDRESS
	public void prepareCustomerAddress(){
		// Fresh lists are assigned instead of cleared, so the rebuild always starts empty. The
		// three lists stay index-aligned with one entry per matching address.
		customerAddressID 		= new ArrayList<Integer>();
		customerAddress 		= new ArrayList<String>();
		customerAddressPrimary 	= new ArrayList<Integer>();
		
		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			List<CustomerAddress> customerAdd = dh.getAllCustomerAddress();
			for (CustomerAddress ca : customerAdd) {
				int _customerAddressCustomerID = ca.get_customerID();
				// currentCustomerID must hold a decimal integer. An empty or non-numeric value
				// throws NumberFormatException, which the SQLException handler here does not
				// catch.
				if(_customerAddressCustomerID == Integer.valueOf(currentCustomerID)){
					int _customerAddressID = ca.get_id();
					String _customerAddressStreet = ca.get_street(), 
							_customerAddressCity  = ca.get_city(), 
							_customerAddressState = ca.get_state(), 
							_customerAddressCountry = ca.get_country();
					int _customerAddressPrimary = ca.get_isPrimary();

					customerAddressID.add(_customerAddressID);
					// The display text joins the four parts with ", ", for example "Main St,
					// Springfield, IL, USA". Direction is not shown.
					customerAddress.add(_customerAddressStreet + ", " + _customerAddressCity + ", " + _customerAddressState + ", " + _customerAddressCountry);
					customerAddressPrimary.add(_customerAddressPrimary);					
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
// LOAD CUSTOMER ADDRESS
	public void loadCustomerAddress(){
		customerAddressLayout.removeAllViews();

		for (int i = 0; i < customerAddressID.size(); i++) {

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_address_panel, null);
			TableRow tr = new TableRow(activity);

			ViewHolder view = new ViewHolder();

			view.llCustomerAddress 	= (LinearLayout) ll.findViewById(R.id.tbl_row_customer_address);
			view.custAddressAddr 	= (TextView) ll.findViewById(R.id.tbl_col_address_addr);
			view.custAddressPrimary = (CheckBox) ll.findViewById(R.id.tbl_col_address_primary);
			// disable edit
			view.custAddressPrimary.setFocusable(false);
			view.custAddressPrimary.setFocusableInTouchMode(false);
			view.custAddressAddr.setText(customerAddress.get(i));

			// The stored flag is 1 for primary; any other value leaves the box unchecked.
			if (customerAddressPrimary.get(i) == 1) {
				view.custAddressPrimary.setChecked(true);
			} 
			else {
				view.custAddressPrimary.setChecked(false);
			}
			// Disabled together with the unfocusable settings above, the checkbox only displays
			// the stored flag.
			view.custAddressPrimary.setEnabled(false);

			// Each tag is the row index into the parallel address lists.
			view.llCustomerAddress.setTag(i);
			view.custAddressAddr.setTag(i);
			view.custAddressPrimary.setTag(i);

			tr.addView(ll);		
			customerAddressLayout.addView(tr);
			// A final copy is needed because the anonymous listener captures the loop index.
			final int index = i;
			view.llCustomerAddress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {				
					// removeCustomerAddress reads this index to pick the id to delete.
					selectedCustomerAddressViewPosition = index;

					// Each child of customerAddressLayout is a TableRow whose only child is the
					// inflated panel. Clearing every other row keeps at most one row highlighted.
					// A second tap on the same row clears its highlight, but the stored position
					// stays set.
					for (int j = 0; j < customerAddressLayout.getChildCount(); j++) {
						if(j == selectedCustomerAddressViewPosition ){
							if(!v.isSelected()){
								v.setSelected(true);
								v.setBackgroundResource(R.color.AliceBlue);
							}
							else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.White);
							}
						}
						else{
							((LinearLayout)customerAddressLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)customerAddressLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						}
					}
				}
			});
		}
	}
// SHOW CUSTOMER ADDRESS FORM CONTROL
	public void callCustomerAddressForm(){
		customerAddressDialog = new Dialog(activity);
		customerAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerAddressDialog.setContentView(R.layout.layout_customer_address);

		DisplayMetrics dm = new DisplayMetrics();
		customerAddressDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width  = dm.widthPixels;
		int height = dm.heightPixels;

		// The dialog covers 5/6 of the screen width and 11/12 of its height, using integer
		// division. For example, 1280x800 gives 640+426 = 1066 wide and 800-66 = 734 tall.
		customerAddressDialog.getWindow().setLayout((width/2) + (width/3), height - (height/12));		
		customerAddressFormInitializeAllFields();
		customerAddressDialog.show();
	}
// INITIALIZE ALL FIELDS AND AVAILABLE DATA 
	public void customerAddressFormInitializeAllFields(){
		String c_c = session.getCustomerDeliveryCharge();
		JSONObject json = null;
		// A null or unparsable session value leaves json null, which leads to the alert below
		// instead of loading charges.
		if(c_c != null){
			try {
				json = new JSONObject(c_c);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		try {
			if(json != null){
				// The session value must be a JSON object with a "delivery_charge" array of {id,
				// description, value} entries. A missing key or field throws JSONException, which
				// is only logged, so the spinner keeps whatever the lists already hold.
				customer_delivery_charge = json.getJSONArray("delivery_charge");
	
				// looping through available Customer Delivery Charge available
				for (int i = 0; i < customer_delivery_charge.length(); i++) {
					JSONObject c = customer_delivery_charge.getJSONObject(i);
					// Storing each json item in variable
					int _customerDeliveryChargeID = c.getInt("id");
					String _customerDeliveryChargeDesc = c.getString("description");
					String _customerDeliveryChargeValue = c.getString("value");
	
					// These three lists are index-aligned: entry i of each describes the same
					// charge.
					customerDeliveryChargeID.add(_customerDeliveryChargeID);
					customerDeliveryChargeDesc.add(_customerDeliveryChargeDesc);
					customerDeliveryChargeValue.add(_customerDeliveryChargeValue);				
				}
			}
			else{
				// The alert is posted to the UI thread through runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						alert.showAlertDialog(activity, "Something went wrong!", "Customer delivery charges are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.", false);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		deliveryChargeCustomerAddress = (Spinner) customerAddressDialog.findViewById(R.id.delivery_charge_field);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, 
				android.R.layout.simple_spinner_item, customerDeliveryChargeDesc);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliveryChargeCustomerAddress.setAdapter(dataAdapter);

		// This captures the customer id as it is when the form opens. The add handler checks this
		// copy, while addCustomerAddress reads the field itself.
		final String custID = currentCustomerID;

		addCustAddress 						= (Button) customerAddressDialog.findViewById(R.id.add_btn_customer_address);
		cancelCustAddress 					= (Button) customerAddressDialog.findViewById(R.id.cancel_btn_customer_address);

		streetCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.street_field);
		cityCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.city_field);
		stateCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.state_field);
		countryCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.country_field);
		directionCustomerAddress 			= (EditText) customerAddressDialog.findViewById(R.id.direction_field);
		primaryCustomerAddress 				= (CheckBox) customerAddressDialog.findViewById(R.id.checkbox_primary_address);

		addCustAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputCustomerAddressStreet = streetCustomerAddress.getText().toString();
				inputCustomerAddressCity = cityCustomerAddress.getText().toString();
				inputCustomerAddressState = stateCustomerAddress.getText().toString(); 
				inputCustomerAddressCountry = countryCustomerAddress.getText().toString();
				inputCustomerAddressDirection = directionCustomerAddress.getText().toString();
				// The spinner position indexes customerDeliveryChargeID directly, so both lists
				// must stay in the order they were filled from the JSON. With no charges loaded
				// the spinner reports position -1, and get(-1) throws IndexOutOfBoundsException.
				inputCustomerAddressDeliveryCharge = customerDeliveryChargeID.get(deliveryChargeCustomerAddress.getSelectedItemPosition()).toString();


				if(primaryCustomerAddress.isChecked()){
					inputCustomerAddressPrimary = "1";					
				}
				else{
					inputCustomerAddressPrimary = "0";					
				}

				// Street, city, state, country and a delivery charge are required, and direction
				// is optional. If any required field is empty the click does nothing and the
				// dialog stays open.
				if (!custID.isEmpty() && !inputCustomerAddressStreet.isEmpty() 
						&& !inputCustomerAddressCity.isEmpty()
						&& !inputCustomerAddressState.isEmpty()	
						&& !inputCustomerAddressCountry.isEmpty()
						&& !inputCustomerAddressDeliveryCharge.isEmpty()) {

					addCustomerAddress();

				}
			}
		});

		cancelCustAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customerAddressDialog.dismiss();
			}
		});

	}
// ADD CUSTOMER ADDRESS IN SQLITE (OFFLINE)
	public void addCustomerAddress(){
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Adding customer address...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		int success = 0;
		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			dh.addCustomerAddress(
					new CustomerAddress(
							0, 
							inputCustomerAddressStreet, 
							inputCustomerAddressCity, 
							inputCustomerAddressState, 
							inputCustomerAddressCountry, 
							Integer.valueOf(inputCustomerAddressPrimary), 
							inputCustomerAddressDirection, 
							Integer.valueOf(inputCustomerAddressDeliveryCharge), 
							Integer.valueOf(currentCustomerID),
							0,
							0));
			// success is reached only when no SQLiteException was thrown. On failure the form
			// stays open with its entries intact.
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// The helper is closed before the refresh, which opens its own helper.
		dh.close();
		pDialog.dismiss();

		if(success == 1){
			customerAddressDialog.dismiss();
			refreshCustomerAddressList();
		}	
	}
// REMOVE CUSTOMER ADDRESS IN SQLITE (OFFLINE)
	public void removeCustomerAddress(){
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Removing customer address...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		// The position indexes the list built by the last prepareCustomerAddress call. An empty
		// list throws here, after the progress dialog is already showing.
		String custAddrId = customerAddressID.get(Integer.valueOf(selectedCustomerAddressViewPosition)).toString();

		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			List<CustomerAddress> allCustomerAddress = dh.getAllCustomerAddress();
			for (CustomerAddress ca : allCustomerAddress) {

				// Every stored address whose id matches is deleted, whichever customer it belongs
				// to.
				if(ca.get_id() == Integer.valueOf(custAddrId)){
					dh.deleteCustomerAddress(ca.get_id());
				}
			}
			// close() runs only when no exception was thrown, because it sits inside the try.
			dh.close();
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		pDialog.dismiss();
		if(success == 1){
			refreshCustomerAddressList();
		}
	}
// SHOW CUSTOMER CONTACT FORM CONTROL
	public void callCustomerContactForm(){
		customerContactDialog = new Dialog(activity);
		customerContactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerContactDialog.setContentView(R.layout.layout_customer_contact);

		DisplayMetrics dm = new DisplayMetrics();
		customerContactDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width  = dm.widthPixels;
		int height = dm.heightPixels;

		// Same 5/6 by 11/12 sizing as the address dialog.
		customerContactDialog.getWindow().setLayout((width/2) + (width/3), height - (height/12));		
		customerContactFormInitializeAllFields();
		customerContactDialog.show();
	}
// INITIALIZE ALL FIELDS AND AVAILABLE DATA 
	public void customerContactFormInitializeAllFields(){
		final String custID = currentCustomerID;

		cancelCustContact 				= (Button) customerContactDialog.findViewById(R.id.cancel_btn_customer_contact);
		addCustContact 					= (Button) customerContactDialog.findViewById(R.id.add_btn_customer_contact);
		phoneCustomerContact 			= (EditText) customerContactDialog.findViewById(R.id.contact_no_field);
		primaryCustomerContact 			= (CheckBox) customerContactDialog.findViewById(R.id.checkbox_primary_contact);


		addCustContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputCustomerContactPhone = phoneCustomerContact.getText().toString();
				if(primaryCustomerContact.isChecked()){
					inputCustomerContactPrimary = "1";					
				}
				else{
					inputCustomerContactPrimary = "0";					
				}
				// Only the phone number is required. If it is empty the click does nothing and the
				// dialog stays open.
				if (!custID.isEmpty() && !inputCustomerContactPhone.isEmpty()) {

					addCustomerContact();

				}
			}
		});

		cancelCustContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customerContactDialog.dismiss();
			}
		});

	}
// ADD CUSTOMER CONTACT IN SQLITE (OFFLINE)
	public void addCustomerContact(){

		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Adding customer contact...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			dh.addCustomerContact(
					new CustomerContacts(
							0, 
							inputCustomerContactPhone, 
							Integer.valueOf(inputCustomerContactPrimary),
							Integer.valueOf(currentCustomerID),
							0,
							0));
			success = 1;		
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		dh.close();
		pDialog.dismiss();

		if(success == 1){
			customerContactDialog.dismiss();
			refreshCustomerContactList();
		}	
	}
// REMOVE CUSTOMER CONTACT IN SQLITE (OFFLINE)
	public void removeCustomerContact(){

		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Removing customer contact...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		// The position indexes the list built by the last prepareCustomerContact call. An empty
		// list throws here.
		String custContId = customerContactID.get(Integer.valueOf(selectedCustomerContactViewPosition)).toString();

		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			List<CustomerContacts> allCustomerContact = dh.getAllCustomerContacts();
			for (CustomerContacts cc : allCustomerContact) {

				// Every stored contact whose id matches is deleted, whichever customer it belongs
				// to.
				if(cc.get_id() == Integer.valueOf(custContId)){
					dh.deleteCustomerContact(cc.get_id());
				}
			}
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		pDialog.dismiss();
		if(success == 1){
			refreshCustomerContactList();
		}

	}
// REFRESH CUSTOMER CONTACT LIST
	public void refreshCustomerContactList(){
		// The lists must be rebuilt before the rows are drawn, because loadCustomerContact reads
		// them by index.
		prepareCustomerContact();
		loadCustomerContact();
	}
// PREPARE CUSTOMER CONTACT
	public void prepareCustomerContact(){
		customerContactID 			= new ArrayList<Integer>();
		customerContact 			= new ArrayList<String>();
		customerContactPrimary 		= new ArrayList<Integer>();

		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			List<CustomerContacts> customerCon = dh.getAllCustomerContacts();
			for (CustomerContacts cc : customerCon) {
				int _customerContactCustomerID = cc.get_customerID();
				// The same numeric-id rule applies as for addresses: a non-numeric
				// currentCustomerID throws NumberFormatException.
				if(_customerContactCustomerID == Integer.valueOf(currentCustomerID)){
					int _customerContactID 		= cc.get_id();
					String _customerContact 		= cc.get_number();
					int _customerContactPrimary 	= cc.get_isPrimary();

					customerContactID.add(_customerContactID);
					customerContact.add(_customerContact);
					customerContactPrimary.add(_customerContactPrimary);					
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
// LOAD CUSTOMER CONTACT
	public void loadCustomerContact(){
		customerContactLayout.removeAllViews();

		for (int i = 0; i < customerContactID.size(); i++) {

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_contact_panel, null);
			TableRow tr = new TableRow(activity);

			ViewHolder view = new ViewHolder();

			view.llCustomerContact 	= (LinearLayout) ll.findViewById(R.id.tbl_row_customer_contact);
			view.custContactPhone 	= (TextView) ll.findViewById(R.id.tbl_col_contact_phone);
			view.custContactPrimary = (CheckBox) ll.findViewById(R.id.tbl_col_contact_primary);
			// disable edit
			view.custContactPrimary.setFocusable(false);
			view.custContactPrimary.setFocusableInTouchMode(false);
			view.custContactPhone.setText(customerContact.get(i));

			// The stored flag is 1 for primary; any other value leaves the box unchecked.
			if (customerContactPrimary.get(i) == 1) {
				view.custContactPrimary.setChecked(true);
			} 
			else {
				view.custContactPrimary.setChecked(false);
			}
			view.custContactPrimary.setEnabled(false);

			view.llCustomerContact.setTag(i);
			view.custContactPhone.setTag(i);
			view.custContactPrimary.setTag(i);

			tr.addView(ll);		
			customerContactLayout.addView(tr);
			final int index = i;
			view.llCustomerContact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {				
					selectedCustomerContactViewPosition = index;

					// This uses the same single-highlight toggle as the address rows. Each child's
					// first child is the inflated panel.
					for (int j = 0; j < customerContactLayout.getChildCount(); j++) {
						if(j == selectedCustomerContactViewPosition ){
							if(!v.isSelected()){
								v.setSelected(true);
								v.setBackgroundResource(R.color.AliceBlue);
							}
							else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.White);
							}
						}
						else{
							((LinearLayout)customerContactLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)customerContactLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						}
					}
				}
			});
		}
	}

}
