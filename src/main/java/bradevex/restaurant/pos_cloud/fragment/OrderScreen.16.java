package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvazo.jpos.printer.ESCPOSPrinter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.StarLANPrinter;

/**
 * This screen also hosts the printer and drawer setup dialogs and builds receipts, both as HTML
 * strings and as direct Bluetooth text output.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	Activity activity = getActivity();
	SessionManager session;
	Button addPrinterButton, addDrawerButton, deletePrinterButton, deleteDrawerButton,cancelPrinterButton, cancelDrawerButton;
	LinearLayout buttonLayout2;
	TextView taxValue, discountValue, subTotalValue, grandTotalValue;
	EditText printerName, modelName, accessName,drawerName,drawerAccessName ;
	Spinner printerType, connectionType, drawerType;
	ProgressDialog pDialog;
	Dialog addPrinterDialog, addDrawerDialog;
	private ArrayList<String> paymentType = new ArrayList<String>();
	private ArrayList<Double> paymentReceived = new ArrayList<Double>();
	private ArrayList<String> paymentCardNumber = new ArrayList<String>();
	private ArrayList<String> paymentCardType = new ArrayList<String>();
	private ArrayList<String> revenueName = new ArrayList<String>();

	// These control characters start the escape sequences and end each printed line.
	char ESC = 0x1B;
	char LF = 0x0A;
	boolean addManuallyButtonCalled = false;

	int orderCheckID = 0, guestCount = 0, arraySize = 41;
	int printerConnectionType = 0, printerInterfaceType = 0, currentPrinterType = 0;
	ArrayList<String> arrayPortName = new ArrayList<String>(); //All the details of receipt printer
	ArrayList<String> arrayModelName = new ArrayList<String>(); //All the details of receipt printer
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	String selectedPrinterAccessName;
	String doubleDivision = "", singleDivision = "", asteriskDivision = "", tip="", bluetoothDeviceAddress="", selectedRevenueName = "";
	String selectedCustomerName = "";
	String selectedPrinterModelName = "", employeeName = "", storeName = "", storeStreet = "", storeCity = "", storeState = "",
			storePhone = "", storeZip = "", currentDateTime = "";
	// This is replaced on every Bluetooth print.
	ESCPOSPrinter posPtr = new ESCPOSPrinter("Shift_JIS");

	public void callAddPrinterDialog() {
		addPrinterDialog = new Dialog(activity, R.style.DialogAppTheme);
		addPrinterDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		addPrinterDialog.setCancelable(false);
		addPrinterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addPrinterDialog.setContentView(R.layout.layout_add_edit_printer);
		DisplayMetrics dm = new DisplayMetrics();
		addPrinterDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Screens taller than 1080 px get a third of the height, others get half. For example,
		// 1920x1200 gives 1728x400.
		if(height >1080){
			addPrinterDialog.getWindow().setLayout(width-(width/10), (height/3));
		}
		else{
			addPrinterDialog.getWindow().setLayout(width-(width/10),(height/2));
		}

		initializeAllFieldsofAddPrinterDialog();
		showAddPrinterDialog();
		addPrinterDialog.show();
	}

	public void initializeAllFieldsofAddPrinterDialog() {
		addPrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__addPrinterButton);
		deletePrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__deletePrinterButton);
		cancelPrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__cancelPrinterButton);
		buttonLayout2 = (LinearLayout) addPrinterDialog.findViewById(R.id._ll__buttons2);
		printerType = (Spinner) addPrinterDialog.findViewById(R.id._sp__printerType);
		connectionType = (Spinner) addPrinterDialog.findViewById(R.id._sp__connectionType);

		printerName = (EditText) addPrinterDialog.findViewById(R.id._et__printerName);
		modelName = (EditText) addPrinterDialog.findViewById(R.id._et__modelName);
		accessName = (EditText) addPrinterDialog.findViewById(R.id._et__accessName);

		deletePrinterButton.setVisibility(View.GONE);
		buttonLayout2.setVisibility(View.INVISIBLE);
	}

	//shows Add Printer Dialog
	public void showAddPrinterDialog() {
		String[] printerTypes = { "Kitchen Printer","Receipt Printer" };
		String[] connectionTypes = { "LAN Printer","Bluetooth Printer" };

		ArrayAdapter<String> spinnerPrinterArrayAdapter = new ArrayAdapter<String>(activity,
				R.layout.custom_spinner_item_1, printerTypes);
		spinnerPrinterArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		printerType.setAdapter(spinnerPrinterArrayAdapter);

		ArrayAdapter<String> spinnerConnectionArrayAdapter = new ArrayAdapter<String>(activity,
				R.layout.custom_spinner_item_1, connectionTypes);
		spinnerConnectionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		connectionType.setAdapter(spinnerConnectionArrayAdapter);

		// Index 0 is "Kitchen Printer" or "LAN Printer" and is chosen only when the value is 1.
		// Any other value selects index 1. The spinners are then disabled, so the type is fixed by
		// the caller, not the user.
		printerType.setSelection((printerInterfaceType == 1) ? 0 : 1);
		connectionType.setSelection((printerConnectionType == 1) ? 0 : 1);

		printerType.setEnabled(false);
		connectionType.setEnabled(false);

		// The manual path starts with empty model and access fields. Otherwise a LAN printer is
		// prefilled only when a port or model was found, and a Bluetooth printer uses its device
		// address as the access name.
		if(addManuallyButtonCalled)
		{
			modelName.setText("");
			accessName.setText("");
		}
		else{
			if(printerConnectionType == 1) {
				if(arrayModelName.size()>0)
					modelName.setText(selectedPrinterModelName);
				if(arrayPortName.size()>0)
					accessName.setText(selectedPrinterAccessName);
			}
			else {
				modelName.setText(selectedPrinterModelName);
				accessName.setText(bluetoothDeviceAddress);
			}
		}

		cancelPrinterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addPrinterDialog.dismiss();
			}
		});

		addPrinterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the first empty field gets an error, in the order name, access, model. Text
				// that is only spaces passes the check.
				if(printerName.getText().toString().equalsIgnoreCase("")){
					printerName.setError(getString(R.string.error_field_required));
				}
				else if(accessName.getText().toString().equalsIgnoreCase("")){
					accessName.setError(getString(R.string.error_field_required));
				}
				else if(modelName.getText().toString().equalsIgnoreCase("")){
					modelName.setError(getString(R.string.error_field_required));
				}
				else// call asynctask
					new AddPrinterFunction().execute();
			}
		});

	}

	public void callAddDrawerDialog() {
		addDrawerDialog = new Dialog(activity);
		addDrawerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addDrawerDialog.setContentView(R.layout.layout_add_edit_drawer);
		DisplayMetrics dm = new DisplayMetrics();
		addDrawerDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels, width=dm.widthPixels;
		// The dialog uses 70% of the width and 80% of the height. For example, 1280x800 gives
		// 896x640.
		addDrawerDialog.getWindow().setLayout((width/2)+(width/5), height-(height/5));

		initializeAllFieldsofAddDrawerDialog();
		showAddDrawerDialog();
		addDrawerDialog.show();
	}

	public void initializeAllFieldsofAddDrawerDialog() {
		addDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__addDrawerButton);
		deleteDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__deleteDrawerButton);
		cancelDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__cancelDrawerButton);
		drawerType = (Spinner) addDrawerDialog.findViewById(R.id._sp__drawerType);

		drawerName = (EditText) addDrawerDialog.findViewById(R.id._et__drawerName);
		drawerAccessName = (EditText) addDrawerDialog.findViewById(R.id._et__accessName);

		deleteDrawerButton.setVisibility(View.GONE);
	}

	public void showAddDrawerDialog() {
		String[] drawerTypes = { "Printer Type" };

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, drawerTypes);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drawerType.setAdapter(spinnerArrayAdapter);

		// The access name is prefilled only when at least one printer port is known.
		if(arrayPortName.size()>0)
			drawerAccessName.setText(selectedPrinterAccessName);

		cancelDrawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addDrawerDialog.dismiss();
			}
		});

		addDrawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AddDrawerFunction().execute();
			}
		});

	}

	public void callPrintReceiptBluetoothFunction(){

		// UnsupportedEncodingException is an IOException, so printing failures are only logged and
		// never reach the caller.
		try {
			printBluetoothReceipt();
		} catch (IOException ex) {
			Log.e("TAG", ex.getMessage(), ex);
		}
	}

	public void callPrintKitchenReceiptBluetoothFunction(){
		try {
			printBluetoothKitchenReceipt();
		} catch (IOException ex) {
			Log.e("TAG", ex.getMessage(), ex);
		}
	}

	public void printBluetoothKitchenReceipt() throws UnsupportedEncodingException {
		// A new printer object is created for each print, so no formatting state is carried over
		// from an earlier print.
		posPtr = new ESCPOSPrinter("Shift_JIS");
		final SessionManager session = new SessionManager(activity);
		// Each segment starts with a JavaPOS escape sequence: ESC|cA centres, ESC|rA right-aligns,
		// ESC|bC is bold, ESC|nC sets the character size, and ESC|nfT picks the font.
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+"Kitchen Receipt"+LF);
		String textKitchenOrderDetail = getKitchenOrderDetailsforBlueetoothPrinter();
		char[] arrayOrderDetail = stringAlignCenter(textKitchenOrderDetail);
		String printOrderDetail = new String(arrayOrderDetail);
		posPtr.printNormal(ESC+"|cA"+"================================"+LF);
		posPtr.printNormal(ESC+"|cA"+printOrderDetail+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+getDateTime()+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF);
		String textKitchenItems = getFormattedItemsBluetoothPrinter();
		posPtr.printNormal(ESC+"|rA"+ESC+"|bC"+ESC+"|3C"+textKitchenItems+LF+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		// The transaction number is printed at the largest size used here. The trailing line feeds
		// advance the paper past the tear bar.
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+ESC+"|4CTrans #: "+session.getTransactionNumber()+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF+LF+LF);
	}

	public void printBluetoothReceipt() throws UnsupportedEncodingException {
		final SessionManager session = new SessionManager(activity);
		// Store details must be loaded before the header lines that use them.
		getStoreDetails();
		posPtr = new ESCPOSPrinter("Shift_JIS");
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|3C"+storeName+LF+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storeStreet+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storeState+", "+storeCity+" "+storeZip+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storePhone+LF+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+getDateTime()+LF+LF);
		String service;
		// Service 1 prints as FAST SERVICE, and every other value prints as TAB SERVICE.
		if(session.getCurrentService() ==1)
			service = "FAST SERVICE";
		else
			service = "TAB SERVICE";
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|2C"+service+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+"Check #: "+ session.getOrderCheckID() +LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+"Server: "+employeeName+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF);

		String textKitchenLabels = getFormattedItemLabelBluetoothPrinter();
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+textKitchenLabels+LF+LF);
		String textKitchenItems = getFormattedItemsBluetoothPrinter();
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+textKitchenItems+LF+LF);
		String line1 = getFormattedLine("SUBTOTAL:", subTotalValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line1+LF);
		String line2 = getFormattedLine("TAX:", taxValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line2+LF);
		String line3 = getFormattedLine("DISCOUNT:", discountValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line3+LF);
		String line4 = getFormattedLine("TIP:", tip);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line4+LF);
		String line5 = getFormattedLine("GRAND TOTAL:", grandTotalValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line5+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+"PAYMENT SUMMARY"+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		// paymentReceived, paymentCardNumber and paymentCardType are read at the same index as
		// paymentType, so all four lists must stay in step. Cash rows skip the card lines and add
		// two blank lines instead.
		if(paymentType.size()!=0) {
			for(int i=0; i<paymentType.size(); i++) {
				if(paymentType.get(i).equalsIgnoreCase("Cash")) {
					// The amounts use df, so 12.5 prints as "12.50" with a '.' decimal mark
					// whatever the device locale is.
					String line6 = getFormattedLine(paymentType.get(i), df.format(paymentReceived.get(i)));
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line6 + LF + LF + LF);
				}
				else{
					String line6 = getFormattedLine(paymentType.get(i), df.format(paymentReceived.get(i)));
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line6 + LF);

					String line7 = getFormattedLine(paymentCardNumber.get(i), "");
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line7 + LF);

					String line8 = getFormattedLine(paymentCardType.get(i), "");
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line8 + LF);
				}
			}
		}
		String textFooter = "\nThis Serves As Your Official \nReceipt\n" +"Thank You. Come Again.\n\n";
		posPtr.printNormal(ESC +"|1fT"+ESC + "|cA"+ESC+"|1C" + textFooter +LF+LF+LF);
	}

	public void printReceipt() {
		// StrictMode is relaxed for the calling thread so that the network printing below does not
		// trip the main-thread network check when this is called from the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The customer receipt is held in the session as a Base64 image. The LAN path
				// prints that bitmap, while the Bluetooth path rebuilds the receipt as text from
				// the on-screen totals.
				String customerReceipt = session.getReceipt();
				byte[] encodeByte = Base64.decode(customerReceipt, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
				Integer receiptPrinterType=session.getAssignedReceiptPrinterType();
				if(receiptPrinterType == 1){
					String portName = session.getAssignedReceiptPrinter();
					String portSettings = "Standard";
					StarLANPrinter.PrintBitmap(activity, portName, portSettings, bitmap,576, true);
				}
				else{
					// This must be set before the Bluetooth print call so that later code sees the
					// Bluetooth printer as the current one.
					currentPrinterType = 2;
					callPrintReceiptBluetoothFunction();
				}
				// Both branches end here, so pDialog must already exist before printReceipt runs.
				pDialog.dismiss();
			}
		});
	}

	public void openDrawerFunction() {
		// The drawer is opened through the port of the assigned receipt printer, not through a
		// port of its own.
		String printerAddress = session.getAssignedReceiptPrinter();
		String portName = printerAddress;
		StarLANPrinter.OpenCashDrawer(activity, portName, "Standard");
	}

	// Each string is reset first so that repeated calls do not keep growing it. With arraySize 41,
	// each divider is 41 characters long.
	public void setDivisions() {
		doubleDivision = ""; singleDivision = "";asteriskDivision="";
		for (int i = 0; i < arraySize; i++) {
			doubleDivision = doubleDivision + "=";
			singleDivision = singleDivision + "~";
			asteriskDivision = asteriskDivision + "*";
		}
	}

	// Store fields are refreshed before use. This also updates currentDateTime as a side effect.
	public String getHeader() {
		getStoreDetails();
		currentDateTime = getDateTime();
		String storeStateCityZip = ( storeState+", "+storeCity+" "+storeZip);
		return "&nbsp;&nbsp;<b>" + storeName + "</b><br>" + storeStreet + "<br>" +
				storeStateCityZip+ "<br>" + storePhone  + "<br><br>"+ currentDateTime;
	}

	public String getKitchenHeader() {
		currentDateTime = getDateTime();
		String printHeader;
		// When no revenue is chosen, the first entry is used, so revenueName must not be empty at
		// this point.
		if(selectedRevenueName == ""){
			selectedRevenueName = revenueName.get(0);
		}
		// The revenue line appears only when the session asks for it on kitchen receipts.
		if(session.getShowRevenueOnKitchenReceipt()){
			printHeader =  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision +
					"<br>Check #: " + orderCheckID   + "<br>Revenue: "+ selectedRevenueName+ "<b><big><br>" +
					currentDateTime + "</big></b><br>" + doubleDivision + "<br>";
		}else{
			printHeader =  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision +
					"<br>Check #: " + orderCheckID + "<b><big><br>" +
					currentDateTime + "</big></b><br>" + doubleDivision + "<br>";
		}
		return printHeader;
	}

	public String getCustomerInfo() {
		String printCustomer;
		// A dash takes the place of the name when no customer is selected.
		if (selectedCustomerName.isEmpty())
			printCustomer = "<tt>&nbsp;&nbsp;Customer: - </tt>";
		else
			printCustomer = "<tt>&nbsp;&nbsp;Customer: " + selectedCustomerName
					+ "</tt>";
		return  printCustomer;

	}

	public String getGuestInfo() {
		return  "<tt>Guests: " + guestCount + "&nbsp;&nbsp;</tt>";
	}

	// doubleDivision is empty until setDivisions has run.
	public String getKitchenTitle() {
		return  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision;
	}

}
