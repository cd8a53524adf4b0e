package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.magtek.mobile.android.scra.MTSCRAException;
import com.magtek.mobile.android.scra.MagTekSCRA;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidedPayment;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	SessionManager session;
	// ArrayList that will hold the original data array
	private ArrayList<Integer> paymentID = new ArrayList<Integer>();
	private ArrayList<String> paymentType = new ArrayList<String>();
	private ArrayList<String> paymentUniqueID = new ArrayList<String>();
	private ArrayList<Double> paymentReceived = new ArrayList<Double>();
	private ArrayList<Double> paymentBalance = new ArrayList<Double>();	
	private ArrayList<String> paymentCardNumber = new ArrayList<String>();
	private ArrayList<String> paymentCardType = new ArrayList<String>();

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

	Double balanceAmount = 0.00;
	Double paidAmount = 0.00;
	Double surchargeTotal = 0.00;
	Double gratuityAmount = 0.00;
	Double tipAmount = 0.00;
	int service = 0;

	int selectedPaymentPosition = 0;
	int selectedPaymentID = 0;

	// The new-customer button sets this to 1 and the edit button sets it to 0.
	int flagcustomerLookUpNew = 1;
	int selectedCustomerID = 0;

	Dialog customerLookupDialog;
	JSONArray customers = new JSONArray();

	// LinearLayout Modal Views
	LinearLayout customerLayout;

	EditText searchCustomer;

	Button newCustomer, editCustomer, okCustomerLookup, cancelCustomerLookup;
	TextView grandTotalValue,totalBalanceSettle, totalReceivedSettle, totalBalanceSettleText, totalReceivedSettleText;

	TableLayout paymentLogLayout;

	AlertDialogManager alert = new AlertDialogManager();

	String androidID;

	String selectedPaymentType;
	String selectedPaymentReceived;

	int checkPaymentID;

	String chosenPaymentType = "";

	private MagTekSCRA mMTSCRA;

	Activity activity = getActivity();
	ProgressDialog pDialog;

	// Configure the MagTek reader's audio input for known device models
	void setAudioConfigManual() throws MTSCRAException {
		// The model is uppercased, so every literal below must be written in uppercase to match.
		String model = Build.MODEL.toUpperCase(Locale.getDefault());
		try {
			if (model.contains("DROID RAZR") || model.toUpperCase(Locale.getDefault()).contains("XT910")) {
				mMTSCRA.setConfigurationParams("INPUT_SAMPLE_RATE_IN_HZ=48000,");
			}
			else if (model.equals("DROID PRO") || model.equals("MB508") || model.equals("DROIDX") ||
					model.equals("DROID2") || model.equals("MB525")) {
				mMTSCRA.setConfigurationParams("INPUT_SAMPLE_RATE_IN_HZ=32000,");
			}
			else if (model.equals("GT-I9300") || model.equals("SPH-L710") ||
					model.equals("SGH-T999") || model.equals("SCH-I535") ||
					model.equals("SCH-R530") || model.equals("SAMSUNG-SGH-I747")  ||
					model.equals("M532") || model.equals("GT-N7100") ||
					model.equals("GT-N7105") || model.equals("SAMSUNG-SGH-I317")  ||
					model.equals("SCH-I605") || model.equals("SCH-R950") ||
					model.equals("SGH-T889") || model.equals("SPH-L900") ||
					model.equals("GT-P3113") )   {
				mMTSCRA.setConfigurationParams("INPUT_AUDIO_SOURCE=VRECOG,");
			}
			else if (model.equals("XT907")) {
				mMTSCRA.setConfigurationParams("INPUT_WAVE_FORM=0,");
			}
			else {
				// Models not listed fall back to the same audio source as the Samsung group.
				mMTSCRA.setConfigurationParams("INPUT_AUDIO_SOURCE=VRECOG,");
			}

		} catch ( MTSCRAException ex ) {
			throw new MTSCRAException(ex.getMessage());
		}
	}

	public void addToPaymentLog(Double dueAmount, Double paidAmount,
			Double balanceAmount, String cardNumber, String cardType,
			String uniqueID) {

		showPaymentPanel();

		paymentID.add(checkPaymentID);
		paymentType.add(chosenPaymentType);
		paymentUniqueID.add(uniqueID);
		paymentReceived.add(paidAmount);
		paymentBalance.add(balanceAmount);

		paymentCardNumber.add(cardNumber);
		paymentCardType.add(cardType);

		callPaymentLog();
	}

	public void callPaymentLog() {
		Double calculatedReceivedAmount = 0.00;
		// Old rows are cleared first so the rebuilt log does not show duplicates.
		paymentLogLayout.removeAllViews();
		for (int i = 0; i < paymentBalance.size(); i++) {
			LinearLayout payments = new LinearLayout(activity);
			LinearLayout ll = (LinearLayout) View.inflate(activity,
					R.layout.layout_payments2, null);
			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.size_tip_button));
			ll.setLayoutParams(head_params);
			final ViewHolder view = new ViewHolder();
			view.llPayments = (LinearLayout) ll
					.findViewById(R.id._ll__payments);
			view.paymentType = (ImageView) ll
					.findViewById(R.id._img__paymentType);
			view.paymentReceived = (TextView) ll
					.findViewById(R.id._tv__paymentReceived);
			view.paymentBalance = (TextView) ll
					.findViewById(R.id._tv__paymentBalance);
			view.paymentDelete = (ImageView) ll
					.findViewById(R.id._img__deletePayment);
			view.paymentDelete.setFocusable(false);
			view.paymentDelete.setFocusableInTouchMode(false);

			// The listener keeps the row position from when the rows were built. This method
			// rebuilds every row after each add or remove, so the captured index matches the lists
			// again.
			final int index = i;
			view.paymentDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (paymentType.get(index).equalsIgnoreCase("Credit")
							|| paymentType.get(index).equalsIgnoreCase("Gift")) {
						OrderScreen.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The chosen row is stored in fields so it is still known after
								// the access-code activity returns.
								selectedPaymentID = paymentID.get(index);
								selectedPaymentType = paymentType.get(index);
								selectedPaymentReceived = Double.toString(paymentReceived.get(index));
								selectedPaymentPosition = index;
								Intent in = new Intent(activity,
										AskAccessCode.class);
								in.putExtra("type", 1);
								in.putExtra("service", service);
								in.putExtra("override", 1);
								// Credit and Gift payments use request code 107 and all others use
								// 108. The extras are identical, so only the request code tells
								// the two cases apart when the result comes back.
								startActivityForResult(in, 107);
							}
						});
					} else {
						OrderScreen.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								selectedPaymentID = paymentID.get(index);
								selectedPaymentType = paymentType.get(index);
								selectedPaymentReceived = Double.toString(paymentReceived.get(index));
								selectedPaymentPosition = index;
								Intent in = new Intent(activity,
										AskAccessCode.class);
								in.putExtra("type", 1);
								in.putExtra("service", service);
								in.putExtra("override", 1);
								startActivityForResult(in, 108);
							}
						});
					}
				}
			});

			// Any type other than Cash or Credit gets the gift icon.
			if (paymentType.get(i).equalsIgnoreCase("Cash")) {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.cash));
			} else if (paymentType.get(i).equalsIgnoreCase("Credit")) {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.credit));
			} else {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.gift));
			}

			view.paymentReceived.setText(String.format("%.2f", paymentReceived.get(i)));
			view.paymentBalance.setText(String.format("%.2f", paymentBalance.get(i)));

			payments.addView(ll);
			paymentLogLayout.addView(payments);
			calculatedReceivedAmount += paymentReceived.get(i);
		}

		// The balance is the grand total plus surcharge, gratuity and tip, minus everything
		// received. For example 50.00 + 2.00 + 0.00 + 5.00 - 30.00 gives 27.00. Overpaying makes
		// it negative. The grand total text must parse as a number, or Double.valueOf throws
		// NumberFormatException.
		balanceAmount = (Double.valueOf(grandTotalValue.getText().toString()) + surchargeTotal +  gratuityAmount + tipAmount) - calculatedReceivedAmount;

		Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/DEVROYE_.ttf");
		totalBalanceSettle.setText(String.format("%.2f",
				Double.valueOf(Double.valueOf(grandTotalValue.getText().toString()) +
				surchargeTotal + gratuityAmount + tipAmount - calculatedReceivedAmount)));
		totalReceivedSettle.setText(String.format("%.2f",calculatedReceivedAmount));

		totalBalanceSettleText.setTypeface(myTypeface);
		totalReceivedSettleText.setTypeface(myTypeface);
	}

	// ------------------------------
	//
	// Save Void Payment
	//
	// ------------------------------

	public void SaveVoidPayment() {
		showProgressDialog("Saving voided payment...");
		boolean success_void = false;
		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			dh.addSaveVoidedPayment(new SaveVoidedPayment(0, checkPaymentID,
					androidID, 0, 0));
			dh.close();
			success_void = true;
		} catch (SQLiteException e) {
			e.printStackTrace();
			success_void = false;
		}
		pDialog.dismiss();
		// In-memory entries are removed only after the database write succeeded. On
		// SQLiteException the log is left as it was.
		if (success_void) {
			// selectedPaymentPosition is a primitive int, so these calls remove by index rather
			// than by matching value; this matters for the Integer list paymentID.
			paymentID.remove(selectedPaymentPosition);
			paymentType.remove(selectedPaymentPosition);
			paymentUniqueID.remove(selectedPaymentPosition);
			paymentReceived.remove(selectedPaymentPosition);
			paymentBalance.remove(selectedPaymentPosition);

			paymentCardNumber.remove(selectedPaymentPosition);
			paymentCardType.remove(selectedPaymentPosition);
			callPaymentLog();
			// paidAmount is read back from the displayed total, so it carries the two-decimal
			// rounding of the %.2f format.
			paidAmount = Double.valueOf(totalReceivedSettle.getText()
					.toString());
			// Once the last payment is voided, the screen returns to the menu panel.
			if (paymentID.isEmpty()) {
				showMenuPanel();
			}
		}
	}

	// -------------------------------------
	//
	// Customer Lookup Modal Methods
	//
	// -------------------------------------

	public void callCustomerLookupForm() {
		customerLookupDialog = new Dialog(activity);
		customerLookupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerLookupDialog
				.setContentView(R.layout.layout_customer_lookup);

		DisplayMetrics dm = new DisplayMetrics();
		customerLookupDialog.getWindow().getWindowManager()
				.getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// The dialog is sized with integer division to about five sixths of the screen width and
		// eleven twelfths of its height. For example, 1200 wide gives 600 + 400 = 1000, and 1920
		// high gives 1920 - 160 = 1760.
		customerLookupDialog.getWindow().setLayout(width / 2 + width / 3,
				height - (height / 12));
		customerLookupFormInitializeAllFields();
		// prepareCustomers runs before loadCustomers so that the customer lists are filled first.
		prepareCustomers();
		loadCustomers();
		customerLookupDialog.show();
	}

	public void customerLookupFormInitializeAllFields() {
		customerLayout = (LinearLayout) customerLookupDialog
				.findViewById(R.id.ll_customer_item);
		newCustomer = (Button) customerLookupDialog
				.findViewById(R.id.new_btn_customer);
		editCustomer = (Button) customerLookupDialog
				.findViewById(R.id.edit_btn_customer);
		searchCustomer = (EditText) customerLookupDialog
				.findViewById(R.id.contact_no_field);
		okCustomerLookup = (Button) customerLookupDialog
				.findViewById(R.id.ok_btn_customer);
		cancelCustomerLookup = (Button) customerLookupDialog
				.findViewById(R.id.cancel_btn_customer);

		newCustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flagcustomerLookUpNew = 1;
				callCustomerInfoForm();
			}
		});
		editCustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				flagcustomerLookUpNew = 0;
				callCustomerInfoForm();
			}
		});

		searchCustomer.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				// Only the key-down of Enter is handled, so one press runs one search. The event
				// is consumed by returning true.
				if (arg2.getAction() == KeyEvent.ACTION_DOWN
						&& arg1 == KeyEvent.KEYCODE_ENTER) {
					String str = searchCustomer.getText().toString();
					customerLayout.removeAllViews();
					// An empty search reloads the full list from the database instead of
					// filtering.
					if (!str.isEmpty()) {
						searchCustomer(str);
					} else {
						prepareCustomers();
					}
					loadCustomers();
					return true;
				}
				return false;
			}
		});

		cancelCustomerLookup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PerformOrderTasksOnThread();
				customerLookupDialog.dismiss();
			}
		});

		okCustomerLookup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// OK does nothing until a customer has been selected, while Cancel always
				// continues.
				if (selectedCustomerID != 0) {
					PerformOrderTasksOnThread();
					customerLookupDialog.dismiss();
				}
			}
		});
	}

	// Search Customer from JSONArray
	public void searchCustomer(String val) {
		// New lists replace the old ones, so earlier references to the previous lists are not
		// changed.
		customerID = new ArrayList<Integer>();
		customerFirstName = new ArrayList<String>();
		customerMiddleName = new ArrayList<String>();
		customerLastName = new ArrayList<String>();
		customerBirthDate = new ArrayList<String>();
		customerCompany = new ArrayList<String>();
		customerTypeID = new ArrayList<Integer>();
		customerTypeName = new ArrayList<String>();
		customerEmail = new ArrayList<String>();
		customerFax = new ArrayList<String>();
		customerNote = new ArrayList<String>();
		customerPrimaryAddress = new ArrayList<String>();
		customerPrimaryPhone = new ArrayList<String>();

		String c_c = session.getCustomers();
		JSONObject json = null;
		// A missing or unparseable session value leaves json null, which leads to the alert below.
		if (c_c != null) {
			try {
				json = new JSONObject(c_c);
			} catch (JSONException e3) {
				e3.printStackTrace();
			}
		}
		try {
			if (json != null) {
				customers = json.getJSONArray("customers");
				for (int i = 0; i < customers.length(); i++) {
					JSONObject c = customers.getJSONObject(i);
					// A match is a case-insensitive substring of the first or last name only.
					if (c.getString("first_name").toLowerCase()
							.contains(val.toLowerCase())
							|| c.getString("last_name").toLowerCase()
									.contains(val.toLowerCase())) {
						// Every field is read into a local before anything is added. A missing key
						// throws JSONException before the adds, so no half-filled entry is left in
						// the lists.
						int _customerID = c.getInt("id");
						String _customerFirstName = c
								.getString("first_name");
						String _customerMiddleName = c
								.getString("middle_name");
						String _customerLastName = c.getString("last_name");
						String _customerBirthDate = c
								.getString("birthdate");
						String _customerCompany = c.getString("company");
						int _customerTypeID = c.getInt("type_id");
						String _customerTypeName = c
								.getString("type_name");
						String _customerEmail = c.getString("email");
						String _customerFax = c.getString("fax");
						String _customerNote = c.getString("note");
						String _customerPrimaryAddress = c
								.getString("address");
						String _customerPrimaryPhone = c.getString("phone");

						customerID.add(_customerID);
						customerFirstName.add(_customerFirstName);
						customerMiddleName.add(_customerMiddleName);
						customerLastName.add(_customerLastName);
						customerBirthDate.add(_customerBirthDate);
						customerCompany.add(_customerCompany);
						customerTypeID.add(_customerTypeID);
						customerTypeName.add(_customerTypeName);
						customerEmail.add(_customerEmail);
						customerFax.add(_customerFax);
						customerNote.add(_customerNote);
						customerPrimaryAddress
								.add(_customerPrimaryAddress);
						customerPrimaryPhone.add(_customerPrimaryPhone);
					}
				}
			} else {
				// The alert is posted to the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						alert.showAlertDialog(
								activity,
								"Something went wrong!",
								"Customers are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.",
								false);
					}
				});
			}
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
	}

	// Prepare Customer from SQLite Database
	public void prepareCustomers() {
		// After the loop this holds the id of the last row returned, or 0 when there are no
		// customers. The value is passed to the session.
		Integer lastCustomerID = 0;
		customerID = new ArrayList<Integer>();
		customerFirstName = new ArrayList<String>();
		customerMiddleName = new ArrayList<String>();
		customerLastName = new ArrayList<String>();
		customerBirthDate = new ArrayList<String>();
		customerCompany = new ArrayList<String>();
		customerTypeID = new ArrayList<Integer>();
		customerTypeName = new ArrayList<String>();
		customerEmail = new ArrayList<String>();
		customerFax = new ArrayList<String>();
		customerNote = new ArrayList<String>();
		customerPrimaryAddress = new ArrayList<String>();
		customerPrimaryPhone = new ArrayList<String>();

		DatabaseHelper dh;
		dh = new DatabaseHelper(activity);
		try {
			// This local list hides the JSONArray field of the same name within this block.
			List<Customers> customers = dh.getAllCustomers();
			for (Customers c : customers) {
				lastCustomerID = c.get_id();
				customerID.add(c.get_id());
				customerFirstName.add(c.get_firstName());
				customerMiddleName.add(c.get_middleName());
				customerLastName.add(c.get_lastName());
				customerBirthDate.add(c.get_birthDate());
				customerCompany.add(c.get_company());
				customerTypeID.add(c.get_typeID());
				customerTypeName.add(c.get_typeName());
				customerEmail.add(c.get_email());
				customerFax.add(c.get_fax());
				customerNote.add(c.get_notes());
				customerPrimaryAddress.add(c.get_address());
				customerPrimaryPhone.add(c.get_phone());
			}
			session.addCustomerID(lastCustomerID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
