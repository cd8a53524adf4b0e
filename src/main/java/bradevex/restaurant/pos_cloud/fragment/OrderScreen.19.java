package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the customer screen: the list of customers plus a two-part add and edit dialog.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	ProgressDialog pDialog;

    // Activity
	Activity activity = getActivity();

	// Layout
	LinearLayout customerLayout;
	LinearLayout customerAddressLayout;
	LinearLayout customerContactLayout;

	// Arrays
	private ArrayList<Integer> customerID = new ArrayList<Integer>();
	// These lists, together with customerID, are parallel: index i in each refers to the same
	// customer. loadCustomers walks customerID's size, so every other list must be at least that
	// long.
	private ArrayList<String> customerFirstName = new ArrayList<String>(); 
	private ArrayList<String> customerMiddleName = new ArrayList<String>();
	private ArrayList<String> customerLastName = new ArrayList<String>();
	private ArrayList<String> customerBirthDate = new ArrayList<String>();
	private ArrayList<String> customerCompany = new ArrayList<String>();
	private ArrayList<String> customerTypeName = new ArrayList<String>();
	private ArrayList<String> customerEmail = new ArrayList<String>();
	private ArrayList<String> customerFax = new ArrayList<String>();
	private ArrayList<String> customerNote = new ArrayList<String>();
	private ArrayList<String> customerPrimaryAddress = new ArrayList<String>();
	private ArrayList<String> customerPrimaryPhone = new ArrayList<String>();

	// Customer Types Array
	private ArrayList<Integer> customerCustTypeID = new ArrayList<Integer>();
	// This is parallel to customerCustTypeID. A name's position matches its id's position.
	private ArrayList<String> customerCustTypeName = new ArrayList<String>();
	Spinner typeCustomerInfo;

	// Customer Address
	private ArrayList<String> customerAddress = new ArrayList<String>();

	// DATE FIELDS for Customer Info Form Part 1
	private int birthYearCustomerInfo;
    private int birthMonthCustomerInfo;
    private int birthDayCustomerInfo;

    // Customer Buttons
    Button addAddress;
    Button removeAddress;
    Button addContact;
    Button removeContact;
    Button backCustomerInfo;
    Button finishCustomerInfo;
    Button cancel1CustomerInfo;
    Button cancel2CustomerInfo;
    Button next1CustomerInfo;

    // Customer Fields
    EditText firstnameCustomerInfo;
    EditText lastnameCustomerInfo;
    EditText middlenameCustomerInfo;
    EditText birthdateCustomerInfo;
    EditText companyCustomerInfo;
    EditText emailCustomerInfo;
    EditText faxnumCustomerInfo;
    EditText noteCustomerInfo;

    // Customer Image
    ImageView calendarImage;

    // Customer Flags
    int selectedCustomerViewPosition = 0;
    // 0 means the form edits the selected customer. Any other value adds a new customer.
    int flagcustomerLookUpNew = 1;
    // 0, together with an empty selectedCustomerName, is the state that loadCustomers resets to on
    // every rebuild.
    int selectedCustomerID = 0;

    // Customer Types JSON
    JSONArray customer_types = new JSONArray();

    AlertDialogManager alert = new AlertDialogManager();

    // Customer Fields Inputs
    String inputCustomerFirstName = "";
    String inputCustomerMiddleName = "";
    String inputCustomerLastName = "";
    String inputCustomerType = "";
    String inputCustomerBirthDate = "";
    String inputCustomerCompany = "";
    String inputCustomerEmail = "";
    String inputCustomerFax = "";
    String inputCustomerNote = "";

    // Selected Customer ID
    String currentCustomerID = "";
    String selectedCustomerName = "";

    // SESSION MANAGER
	SessionManager session;

	// Dialogs
	Dialog customerInfoDialog;
	Dialog customerInfoDialog2;

/************************************************************* LOAD CUSTOMERS ***********************************************************/

     public void loadCustomers() {
	     // Old rows are removed first so that a reload does not append duplicates.
	     customerLayout.removeAllViews();
		     for (int i = 0; i < customerID.size(); i++) {
			     // Each panel is inflated without a parent and then wrapped in its own TableRow,
			     // so each child of customerLayout is one row.
			     LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_panel,null);
				 TableRow tr = new TableRow(activity);
			     ViewHolder view = new ViewHolder();
			
			     view.llCustomer = (LinearLayout) ll.findViewById(R.id.tbl_row_customer);
			     view.custFirstName = (TextView) ll.findViewById(R.id.tbl_col_firstname);
			     view.custLastName = (TextView) ll.findViewById(R.id.tbl_col_lastname);
			     view.custAddress = (TextView) ll.findViewById(R.id.tbl_col_address);
			     view.custPhone = (TextView) ll.findViewById(R.id.tbl_col_phone);

				 String customerPhone;
				 // The stored phone or address can be the literal text "null", in any case. It is
				 // shown as blank instead.
				 if(customerPrimaryPhone.get(i).toString().equalsIgnoreCase("null")) {
					 customerPhone = "";
				 } else {
					 customerPhone = customerPrimaryPhone.get(i).toString();
				 }

				 String customerAddress;
				 if(customerPrimaryAddress.get(i).toString().equalsIgnoreCase("null")) {
					 customerAddress = "";
				 } else {
					 customerAddress = customerPrimaryAddress.get(i).toString();
				 }

				 view.custFirstName.setText(customerFirstName.get(i));
				 view.custLastName.setText(customerLastName.get(i));
				 view.custAddress.setText(customerAddress);
				 view.custPhone.setText(customerPhone);

				 // Every view in the row carries its row index, which is also the index into the
				 // parallel customer lists.
				 view.llCustomer.setTag(Integer.valueOf(i));
				 view.custFirstName.setTag(Integer.valueOf(i));
				 view.custLastName.setTag(Integer.valueOf(i));
				 view.custAddress.setTag(Integer.valueOf(i));
				 view.custPhone.setTag(Integer.valueOf(i));

                 // This is a final copy of i so that the click listener captures this row's index.
                 final int index = i;

				 tr.addView(ll);
			     customerLayout.addView(tr);

                 // Rebuilding the rows clears the selection. This runs inside the loop, so it
                 // happens only when at least one customer is listed.
                 selectedCustomerID = 0;
                 selectedCustomerName = "";

                 view.llCustomer.setOnClickListener(new View.OnClickListener() {
		             public void onClick(View v) {
                         selectedCustomerViewPosition = index;
                         selectedCustomerID = customerID.get(index);
                         selectedCustomerName = customerFirstName.get(index) + " " + customerLastName.get(index);

					     // Only one row stays highlighted at a time. Clicking the highlighted row
					     // again turns its highlight off, while the id and name just set above
					     // remain.
					     for(int j = 0; j < customerLayout.getChildCount(); j++) {
						     if(j == selectedCustomerViewPosition) {
							     if(!v.isSelected()) {
							     	v.setSelected(true);
									v.setBackgroundResource(R.color.AliceBlue);
							     } else {
								     v.setSelected(false);
								     v.setBackgroundResource(R.color.White);
							     }
						     } else {
							     ((LinearLayout) customerLayout.getChildAt(j)).getChildAt(0).setSelected(false);
								 ((LinearLayout) customerLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						     }
					     }
                     }
                 });
            }
    }

/************************************************************* CALL CUSTOMER INFORMATION FORM ***********************************************************/

	public void callCustomerInfoForm() {
        customerInfoDialog = new Dialog(activity);
        customerInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerInfoDialog.setContentView(R.layout.layout_customer_info_part1);

        DisplayMetrics dm = new DisplayMetrics();
        customerInfoDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Integer division sizes the dialog to about 5/6 of the screen width and 11/12 of its
        // height. For example, 1200x720 gives 600+400 = 1000 wide and 720-60 = 660 high.
        customerInfoDialog.getWindow().setLayout(width/2 + width/3, height - (height/12));
        customerInfoFormInitializeAllFields();
        customerInfoDialog.show();
    }

    /************************************************************* CUSTOMER INFORMATION FORM INIT FIELDS ***********************************************************/

    public void customerInfoFormInitializeAllFields() {

        String customerTypesJson = session.getCustomerTypes();
        JSONObject json = null;

        // A missing or unparsable types string leaves json null and shows the alert. The type
        // lists are cleared only on a successful parse, so the spinner then shows whatever the
        // lists already hold.
        if(customerTypesJson != null) {
            try {
                json = new JSONObject(customerTypesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {

            if(json != null) {

                // Getting JSON Array
                customer_types = json.getJSONArray("customer_types");

                // Avoid duplicate entries when the form is opened again
                customerCustTypeID.clear();
                customerCustTypeName.clear();

                // looping through all customer types
                for (int i = 0; i < customer_types.length(); i++) {
                    JSONObject c = customer_types.getJSONObject(i);

                    // Storing each json item in variable
                    int _customerCustTypeID = c.getInt("id");
                    String _customerCustTypeName = c.getString("name");

                    // Adding id and name to the type lists
                    customerCustTypeID.add(_customerCustTypeID);
                    customerCustTypeName.add(_customerCustTypeName);
                }
            } else {
                // The alert is posted through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        alert.showAlertDialog(activity, "Something went wrong!", "Customer types are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.", false);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set Customer Info Types to Spinner
        typeCustomerInfo = (Spinner)customerInfoDialog.findViewById(R.id.type_field);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, customerCustTypeName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeCustomerInfo.setAdapter(dataAdapter);

        next1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.next_btn_customer_info1);
        cancel1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.cancel_btn_customer_info1);

        firstnameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.first_name_field);
        middlenameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.middle_name_field);
        lastnameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.last_name_field);
        birthdateCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.birthdate_field);
        // The field takes no typing. The date is set only through the picker opened from the
        // calendar image.
        birthdateCustomerInfo.setFocusable(false);
        companyCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.company_field);
        emailCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.email_field);
        faxnumCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.fax_num_field);
        noteCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.note_field);

        calendarImage = (ImageView) customerInfoDialog.findViewById(R.id.calendar_image);

        // Flag 0 means edit mode. The form is prefilled from the parallel lists at the selected
        // row, so that position must be valid in every list. Any other flag value leaves the form
        // blank for a new customer.
        if(flagcustomerLookUpNew == 0) {
            currentCustomerID = customerID.get(selectedCustomerViewPosition).toString();
            firstnameCustomerInfo.setText(customerFirstName.get(selectedCustomerViewPosition));
            middlenameCustomerInfo.setText(customerMiddleName.get(selectedCustomerViewPosition));
            lastnameCustomerInfo.setText(customerLastName.get(selectedCustomerViewPosition));
            birthdateCustomerInfo.setText(customerBirthDate.get(selectedCustomerViewPosition));
            companyCustomerInfo.setText(customerCompany.get(selectedCustomerViewPosition));

            ArrayAdapter myAdap = (ArrayAdapter) typeCustomerInfo.getAdapter();
            // ArrayAdapter.getPosition returns -1 when the customer's type name is not among the
            // loaded types.
            int spinnerPosition = myAdap.getPosition(customerTypeName.get(selectedCustomerViewPosition));

            typeCustomerInfo.setSelection(spinnerPosition);
            emailCustomerInfo.setText(customerEmail.get(selectedCustomerViewPosition));
            faxnumCustomerInfo.setText(customerFax.get(selectedCustomerViewPosition));
            noteCustomerInfo.setText(customerNote.get(selectedCustomerViewPosition));
        }

        next1CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputCustomerFirstName = firstnameCustomerInfo.getText().toString();
                inputCustomerLastName = lastnameCustomerInfo.getText().toString();

                // The spinner position indexes customerCustTypeID. This works because both type
                // lists are filled in the same loop and the adapter shows the name list in that
                // order.
                inputCustomerType = customerCustTypeID.get(typeCustomerInfo.getSelectedItemPosition()).toString();
                inputCustomerMiddleName = middlenameCustomerInfo.getText().toString();
                inputCustomerBirthDate = birthdateCustomerInfo.getText().toString();
                inputCustomerCompany = companyCustomerInfo.getText().toString();
                inputCustomerEmail = emailCustomerInfo.getText().toString();
                inputCustomerFax = faxnumCustomerInfo.getText().toString();
                inputCustomerNote = noteCustomerInfo.getText().toString();

                // Only first name, last name and type are required. All other fields may be empty
                // strings.
                if (!inputCustomerFirstName.isEmpty() && !inputCustomerLastName.isEmpty() && !inputCustomerType.isEmpty()) {

                    if(flagcustomerLookUpNew == 0) {
                        updateCustomer();
                    } else {
                        addCustomer();
                    }

                } else {
                    alert.showAlertDialog(activity, "Something went wrong!", "Please input required fields. Thanks.", false);
                }
            }
        });

        cancel1CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerInfoDialog.dismiss();
            }
        });

        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today's date, not on the date already in the field.
                Calendar c = Calendar.getInstance();
                birthYearCustomerInfo = c.get(Calendar.YEAR);
                birthMonthCustomerInfo = c.get(Calendar.MONTH);
                birthDayCustomerInfo = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based
                                String _birthMonthCustomerInfo = "";
                                // Months 0 to 8 become "01" to "09", and 9 to 11 become "10" to
                                // "12". This keeps the text in yyyy-MM-dd form.
                                if (monthOfYear < 9) {
                                    _birthMonthCustomerInfo = "0" + (monthOfYear + 1);
                                } else {
                                    _birthMonthCustomerInfo = "" + (monthOfYear + 1);
                                }

                                String _birthDayCustomerInfo = "";
                                if (dayOfMonth < 10) {
                                    _birthDayCustomerInfo = "0" + dayOfMonth;
                                } else {
                                    _birthDayCustomerInfo = "" + dayOfMonth;
                                }

                                // For example, year 1990, monthOfYear 2 and dayOfMonth 5 give
                                // "1990-03-05".
                                birthdateCustomerInfo.setText(year + "-" + _birthMonthCustomerInfo + "-" + _birthDayCustomerInfo);

                            }
                        }, birthYearCustomerInfo, birthMonthCustomerInfo, birthDayCustomerInfo);
                dpd.show();
            }
        });
    }

/************************************************************* CALL CUSTOMER INFORMATION FORM PART2 ***********************************************************/

    public void callCustomerInfoFormPart2() {
        customerInfoDialog2 = new Dialog(activity);
        customerInfoDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerInfoDialog2.setContentView(R.layout.layout_customer_info_part2);

        DisplayMetrics dm = new DisplayMetrics();
        customerInfoDialog2.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        customerInfoDialog2.getWindow().setLayout(width/2 + width/3, height - (height/12));
        customerInfoFormPart2InitializeAllFields();
        customerInfoDialog2.show();
    }

    /************************************************************* CUSTOMER INFORMATION FORM PART2 INIT FIELDS ***********************************************************/

    public void customerInfoFormPart2InitializeAllFields() {

        addAddress = (Button)customerInfoDialog2.findViewById(R.id.add_btn_address);
        addContact = (Button)customerInfoDialog2.findViewById(R.id.add_btn_contact);
        removeAddress = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_address);
        removeContact = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_contact);
        backCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.back_btn_customer_info2);
        finishCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.finish_btn_customer_info2);
        cancel2CustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.cancel_btn_customer_info2);

        customerAddressLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_address_item);
        customerContactLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_contact_item);

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerAddressForm();
            }
        });

        removeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCustomerAddress();
            }
        });

        removeContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCustomerContact();
            }
        });

        addContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerContactForm();
            }
        });

        finishCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt after the dialog closes so that the added or edited customer
                // appears.
                customerInfoDialog2.dismiss();
                refreshCustomerList();
            }
        });

        backCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back builds a new part-1 dialog. Its fields are refilled only in edit mode.
                customerInfoDialog2.dismiss();
                callCustomerInfoForm();
            }
        });

        cancel2CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerInfoDialog2.dismiss();
            }
        });

    }

    public void addCustomer() {

        boolean success = false;

        // Progress dialog
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Adding customer...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        DatabaseHelper dh = new DatabaseHelper(activity);

        // The new id is the last id kept in the session plus one. The session is advanced only
        // after the insert succeeds, so a failed insert does not use up an id.
        Integer customerID = session.getCustomerID() + 1;

        try {
            dh.addCustomers(new Customers(customerID, inputCustomerFirstName, inputCustomerMiddleName, inputCustomerLastName, inputCustomerBirthDate, inputCustomerCompany, Integer.valueOf(inputCustomerType), "", inputCustomerEmail, inputCustomerFax, "", "", inputCustomerNote, 0, 0));
            // This is kept so that a later update of this customer uses the id that was just
            // inserted.
            currentCustomerID = Integer.toString(customerID);
            session.addCustomerID(customerID);
            success = true;
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }

        // The database call runs on the calling thread, so the progress dialog is shown only for
        // the duration of this method.
        pDialog.dismiss();

        // On failure the part-1 dialog stays open with the entered values, so the user can press
        // Next again.
        if (success) {
            customerInfoDialog.dismiss();
            callCustomerInfoFormPart2();
        }

    }

    public void updateCustomer() {

        boolean success = false;

        // Progress dialog
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Updating customer...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        DatabaseHelper dh = new DatabaseHelper(activity);

        try {
            // currentCustomerID must hold a number here. It is set from the selected row in edit
            // mode, or from the insert in addCustomer.
            dh.updateCustomers(new Customers(Integer.valueOf(currentCustomerID), inputCustomerFirstName, inputCustomerMiddleName, inputCustomerLastName, inputCustomerBirthDate, inputCustomerCompany, Integer.valueOf(inputCustomerType), "", inputCustomerEmail, inputCustomerFax, "", "", inputCustomerNote, 1, 0));
            success = true;
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }

        pDialog.dismiss();

        if (success) {
            customerInfoDialog.dismiss();
            callCustomerInfoFormPart2();

            // Part 2 must be shown first, because its init binds customerAddressLayout and
            // customerContactLayout. Only after that can the existing addresses and contacts be
            // loaded into it in edit mode.
            if(flagcustomerLookUpNew == 0) {
                refreshCustomerAddressList();
                refreshCustomerContactList();
            }
        }

    }

    /************************************************************* REFRESH CUSTOMER LIST ***********************************************************/

    public void refreshCustomerList() {

        // Load the Clear Table then Load again Customer List
        prepareCustomers();
        loadCustomers();

    }

    public void refreshCustomerAddressList() {

        // Load the Clear Table then Load again Customer Address List
        prepareCustomerAddress();
        loadCustomerAddress();

    }

 }
