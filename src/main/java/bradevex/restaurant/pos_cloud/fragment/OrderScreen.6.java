package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.PopupGuide;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	// All lists from here to discountPerItemArrayList are parallel: index i in each describes the
	// same order row. Every add, insert or removal must touch each of them, or later rows pair
	// with the wrong values.
	private ArrayList<String> menuNameArrayList = new ArrayList<String>();
	private ArrayList<String> menuKitchenNameArrayList = new ArrayList<String>();
	private ArrayList<String> menuReceiptNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIsInclusiveArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuPercentageArrayList = new ArrayList<String>();
	private ArrayList<String> menuNetArrayList = new ArrayList<String>();
	private ArrayList<String> menuTaxArrayList = new ArrayList<String>();
	private ArrayList<String> menuParentIdArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIndexArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuModifierAdjectiveArrayList = new ArrayList<String>();
	private ArrayList<String> menuNoteArrayList = new ArrayList<String>();
	private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> idArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();
	private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
	private ArrayList<String> discountIDArrayList = new ArrayList<String>();
	private ArrayList<String> discountPerItemArrayList = new ArrayList<String>();
	ArrayList<Integer> positionsToAddNote = new ArrayList<Integer>();
	
	boolean addManuallyButtonCalled = false;
	Double balanceAmount = 0.0;
	Double paidAmount = 0.0;
	Double amountToAdd = 0.0;
	Double dueAmount = 0.0;
	Double surchargeTotal = 0.0;
	Double gratuityAmount = 0.0;

	int incrementerForNote = 0;

	EditText amountEditText;

	int success_createOrder = 0;
	int checkPaymentID;
	int isOrderReferenceCalled = 0;
	int service = 0;
	int printerConnectionType = 0;
	int printerInterfaceType = 0;
	int selectedCustomerID = 0;
	int defaultMenuGroupId;
	int modifierMenuGroupId;
	int currentPrinterType = 0;
	int isCashSettle = 0;
	int isCreditSettle = 0;
	
	
	LinearLayout orderListLayout;

	Button btnOneFifth;
	Button btnOneSixth;
	Button dueAmountBtn;

	TextView checkNum;

	AlertDialogManager alert = new AlertDialogManager();
	
	// Session Manager Class
	SessionManager session;

	// Locale.US fixes the decimal separator as a dot whatever the device locale, so 12.5 always
	// formats as "12.50".
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	
	String _webservice;
	String chosenPaymentType = "";
	String cardNumber = "";
	String cardType = "";
	String uniqueID = "";
	String cardHolder = "";
	String bluetoothDeviceAddress = "";
	String bluetoothAddressKitchenFromSession = "";
	String bluetoothAddressReceiptFromSession = "";
	String selectedPrinterAccessName;
	String selectedCustomerName = "";
	String selectedPrinterModelName = "";
	
	Activity activity = getActivity();

	@Override
	@SuppressLint("ShowToast")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// SUCCESS
			if (resultCode == Activity.RESULT_OK) {
				String note = data.getStringExtra("note");
				// The note row goes at the item's position plus the offset from getIndexToAddNote.
				// It is computed before any list changes.
				int start = positionsToAddNote.get(incrementerForNote) + getIndexToAddNote(positionsToAddNote.get(incrementerForNote));
				// Commas are replaced with "..." so no stored note text contains a comma.
				note = note.replace(",", "...");
				
				// When the position is at or past the end, the note is appended rather than
				// inserted, because List.add(index, ...) accepts at most size().
				if (start >= menuIsModifierArrayList.size()) {
					// The note position is past the end of the list: append it.
					menuNameArrayList.add(note);
					menuKitchenNameArrayList.add(note);
					menuReceiptNameArrayList.add(note);
					menuIdArrayList.add(0);
					menuPriceArrayList.add("0.00");
					menuIsInclusiveArrayList.add(0);
					menuPercentageArrayList.add("0.00");
					menuNetArrayList.add("0.00");
					menuTaxArrayList.add("0.00");
					// These lookups index by menuIsModifierArrayList.size() - 1, which still
					// points at the previous last row because that list is only extended further
					// down. With 5 rows, index 4 is read even though menuIdArrayList already holds
					// 6 entries. Moving the menuIsModifierArrayList add above these lines would
					// make them read the new note row instead.
					menuParentIdArrayList.add(menuIdArrayList.get(menuIsModifierArrayList.size() - 1).toString());
					menuQuantityArrayList.add(menuQuantityArrayList.get(menuIsModifierArrayList.size() - 1));
					menuSeatArrayList.add(menuSeatArrayList.get(menuIsModifierArrayList.size() - 1));
					menuIndexArrayList.add(1);
					menuSelectedArrayList.add(0);
					menuIsModifierArrayList.add(2);
					menuModifierPageArrayList.add(0);
					menuModifierAdjectiveArrayList.add("");
					// The "0" placeholder is overwritten on the next line, so the note text is
					// what ends up stored.
					menuNoteArrayList.add("0");
					menuNoteArrayList.set(menuNoteArrayList.size() - 1, note);
					isSentArrayList.add(0);
					idArrayList.add(0);
					hasModifierArrayList.add(0);
					applyTaxArrayList.add(0);
					discountAmountArrayList.add("0.00");
					discountIDArrayList.add("0");
					discountPerItemArrayList.add("0.00");
				} else {
					// A modifier flag of 2 marks a note row. Notes are created with 2 in both
					// branches below.
					if (menuIsModifierArrayList.get(start) == 2) {
						// A note already exists at this position: replace its text.
						menuNameArrayList.set(start, note);
						menuNoteArrayList.set(start, note);
					} else {
						// Insert a new note row at this position.
						menuNameArrayList.add(start, note);
						menuKitchenNameArrayList.add(start, note);
						menuReceiptNameArrayList.add(start, note);
						menuIdArrayList.add(start, 0);
						menuPriceArrayList.add(start, "0.00");
						menuIsInclusiveArrayList.add(start, 0);
						menuPercentageArrayList.add(start, "0.00");
						menuNetArrayList.add(start, "0.00");
						menuTaxArrayList.add(start, "0.00");
						// The parent id, quantity and seat are taken from the item row the note
						// belongs to.
						menuParentIdArrayList.add(start, menuIdArrayList.get(positionsToAddNote.get(incrementerForNote)).toString());
						menuQuantityArrayList.add(start, menuQuantityArrayList.get(positionsToAddNote.get(incrementerForNote)));
						menuSeatArrayList.add(start, menuSeatArrayList.get(positionsToAddNote.get(incrementerForNote)));
						menuIndexArrayList.add(start, start);
						menuSelectedArrayList.add(start, 0);
						menuIsModifierArrayList.add(start, 2);
						menuModifierPageArrayList.add(start, 0);
						menuModifierAdjectiveArrayList.add(start, "");
						menuNoteArrayList.add(start, note);
						isSentArrayList.add(start, 0);
						idArrayList.add(start, 0);
						hasModifierArrayList.add(start, 0);
						applyTaxArrayList.add(start, 0);
						discountAmountArrayList.add(start, "0.00");
						discountIDArrayList.add(start, "0");
						discountPerItemArrayList.add(start, "0.00");
						
						// Change all the positions to add note by one (other than the current incrementer).
						for (int x = incrementerForNote + 1; x < positionsToAddNote.size(); x++) {
							positionsToAddNote.set(x, positionsToAddNote.get(x) + 1);
						}
					}
				}
			} 
			
			// This advances even when the note screen was cancelled, so a cancelled note is
			// skipped rather than asked for again.
			incrementerForNote++;
			
			// The whole order list view is rebuilt from the lists, so every row index shown
			// matches the shifted data.
			orderListLayout.removeAllViews();
			for (int i = 0; i < menuIdArrayList.size(); i++) {
				checkIfAbleToAddToOrderList(i);
			}
			
			break;
		case 102:
		case 103:
			// SUCCESS
			if(resultCode == Activity.RESULT_OK)
			{
				checkPaymentID = Integer.valueOf(data.getStringExtra("checkPaymentID"));
				uniqueID = data.getStringExtra("uniqueID");
				amountToAdd = data.getDoubleExtra("amountToAdd", 0);
				dueAmount = data.getDoubleExtra("dueAmount", 0);
				cardNumber = data.getStringExtra("cardNumber");
				cardType = data.getStringExtra("cardType");
				cardHolder = data.getStringExtra("cardHolder");

				// paidAmount accumulates across partial payments. With a due of 50.00, paying
				// 20.00 leaves 30.00; a second payment of 30.00 brings the balance to 0 and
				// settles the order.
				paidAmount += amountToAdd;
				balanceAmount = dueAmount - (paidAmount);
				
				addToPaymentLog(dueAmount, amountToAdd, balanceAmount, cardNumber, cardType, uniqueID);

				// A balance at or below zero counts as settled, which includes overpayment.
				if(balanceAmount <= 0)
				{
					if (session.getShowChangeWindow())
						callSummaryForm(dueAmount, paidAmount);
					else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						alertDialog.setTitle("Message");
						alertDialog.setMessage(Html.fromHtml("Order is successfully settled, Create Order Again?"));
						alertDialog.setIcon(R.drawable.success);
						alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finalizeTabOrder();

								Intent in = new Intent(activity, MainActivity.class);

								in.putExtra("positionToDisplay", "7");
								session.addCurrentService(service);
								activity.startActivity(in);
				    			activity.finish();
								
							}
						});
	
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finalizeTabOrder();
				
								Intent in = new Intent(activity, MainActivity.class);

								in.putExtra("positionToDisplay", "9");
								activity.startActivity(in);
								activity.finish();
							}
						});
				
						alertDialog.show();
					}
					// AlertDialog.show() does not block, so settling and the receipt printer check
					// run before the user answers the dialog.
					SettleOrder();
					checkReceiptPrinterExists();
				}
			}

			// On cancel, the settle panel is reopened with the due amount prefilled.
			if(resultCode == Activity.RESULT_CANCELED)
			{
				showSettlePanel();
				amountEditText.setText(dueAmountBtn.getText().toString());
			}
			break;
			
		case 105:
			// Bluetooth printer selection (kitchen or receipt)
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				int addAutomatically = data.getIntExtra("addAutomatically", 0);
				bluetoothDeviceAddress = data.getStringExtra("bluetoothAddress");
				bluetoothAddressKitchenFromSession = session.getAssignedKitchenPrinter();
				bluetoothAddressReceiptFromSession = session.getAssignedReceiptPrinter();
				
				if (result.equalsIgnoreCase("1")) {
					if (currentPrinterType == 1) {
						// An empty assigned address means no kitchen printer is stored yet, so the
						// add-printer dialog opens instead of printing. Interface type 1 is used
						// on this kitchen path, 2 on the receipt path, and connection type 2 on
						// both.
						if (bluetoothAddressKitchenFromSession.equalsIgnoreCase("")) {
							printerInterfaceType = 1;
							printerConnectionType = 2;
							
							// With addAutomatically set to 1, the chosen Bluetooth address and a
							// fixed model are prefilled. Otherwise the dialog is left for manual
							// entry.
							if (addAutomatically == 1) {
								addManuallyButtonCalled = false;
								selectedPrinterAccessName = bluetoothDeviceAddress;
								selectedPrinterModelName = "CMP-20BT";
							} else {
								addManuallyButtonCalled = true;
							}
							
							callAddPrinterDialog();
							
						} else {
							callPrintKitchenReceiptBluetoothFunction();
						}
					} else {
						if (bluetoothAddressReceiptFromSession.equalsIgnoreCase("")) {
							printerInterfaceType = 2;
							printerConnectionType = 2;
							
							if (addAutomatically == 1) {
								addManuallyButtonCalled = false;
								selectedPrinterAccessName = bluetoothDeviceAddress;
								selectedPrinterModelName = "CMP-20BT";
							} else {
								addManuallyButtonCalled = true;
							}
							
							callAddPrinterDialog();
							
						} else {
							callPrintReceiptBluetoothFunction();
						}
					}
				}
			}
			// When selection is cancelled, printing falls back to callKitchenPrinting.
			if (resultCode == Activity.RESULT_CANCELED) {
				callKitchenPrinting();
			}
			break;
			
		case 106:
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1")) {
					// Only permission ID 1 may continue; every other ID gets the managers-only
					// message.
					if(session.getEmployeePermissionID() == 1)
					{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callReasonCodeDialog();
							}
						});
					}
					else
					{
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
					}
				}
			}
			break;
			
		case 107: // verify manager for void trans card
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1"))
				{					
					if(session.getEmployeePermissionID() == 1)
						new VoidCardTransaction().execute();
					else
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
				}
			}
			break;
			
		case 108: // verify manager for void payment
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1"))
				{					
					if(session.getEmployeePermissionID() == 1)
					{
						SaveVoidPayment();
					}
					else
					{
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
					}
				}
			}
			break;
			
		case 200:
			if (resultCode == Activity.RESULT_OK)
			{
				showSettlePanel();
			} 
			break;
			
		case 201: // Customer reference before creating the order
			// The guide opens whenever its flag is 0, regardless of resultCode.
			if (session.getGuideOrderScreenDone() == 0)
			{
				Intent intent = new Intent(activity, PopupGuide.class);
				intent.putExtra("type", 3);
				startActivity(intent);
			}
			if (resultCode == Activity.RESULT_OK)
			{
				selectedCustomerID = data.getIntExtra("selectedCustomerID", 0);
				selectedCustomerName = data.getStringExtra("selectedCustomerName");
				int isCancel = data.getIntExtra("isCancel", 0);
				
				// Without cancel, ordering goes ahead only if a customer was picked. With cancel,
				// it goes ahead without one.
				if (isCancel == 0)
				{
					if(selectedCustomerID != 0)
					{
						PerformOrderTasksOnThread();
					}
				}
				else
				{
					PerformOrderTasksOnThread();
				}
			}
			break;
		
		case 202: // Customer reference before settling
			if (resultCode == Activity.RESULT_OK)
			{
				selectedCustomerID = data.getIntExtra("selectedCustomerID", 0);
				selectedCustomerName = data.getStringExtra("selectedCustomerName");
				int isCancel = data.getIntExtra("isCancel", 0);
				
				if (isCancel == 0)
				{
					if(selectedCustomerID != 0)
					{
						showSettlePanel();
						chosenPaymentType = "Cash";
						isCashSettle = 1;
						isCreditSettle = 0;
						dueAmountBtn.setText(df.format(balanceAmount));
						amountEditText.setText("00.00");
						
						if (gratuityAmount != 0)
							btnOneFifth.setText("GRA\n" + df.format(gratuityAmount));
			    		else
			    			btnOneFifth.setText("GRA");
				    	// Checking the formatted text catches tiny and negative-zero surcharges.
				    	// For example, -0.001 formats as "-0.00", so it is reset to 0 and the
				    	// button shows only "SUR".
				    	if (df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00"))
				    	{
				    		surchargeTotal = 0.00;
				    		btnOneSixth.setText("SUR");
				    	}
				    	else
				    		btnOneSixth.setText("SUR\n" + df.format(surchargeTotal));
				    	
				    	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
				    	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
				    	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
				    	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);


				    	SaveCustomerReference();
				    	// Any 0 in isSentArrayList means at least one row has not been sent yet.
				    	if (isSentArrayList.contains(0))
						{
				    		if (session.getPromptFsOrderReferenceOnSettle())
							{
								callOrderReferenceForm();
							}
							else
							{								// send order automatically
								SendFunction();
							}
						}
				    	else
				    	{
							// When every row is already sent, the order reference form is offered
							// only if it has not been called before.
							if (isOrderReferenceCalled == 0)
							{
								if (session.getPromptFsOrderReferenceOnSettle())
									callOrderReferenceForm();
							}
				    	}
					}
				}
				else
				{
					showSettlePanel();
					chosenPaymentType = "Cash";
					isCashSettle = 1;
					isCreditSettle = 0;
					dueAmountBtn.setText(df.format(balanceAmount));
					amountEditText.setText("00.00");
					
					if (gratuityAmount != 0)
						btnOneFifth.setText("GRA\n" + df.format(gratuityAmount));
		    		else
		    			btnOneFifth.setText("GRA");
			    	if (df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00"))
			    	{
			    		surchargeTotal = 0.00;
			    		btnOneSixth.setText("SUR");
			    	}
			    	else
			    		btnOneSixth.setText("SUR\n" + df.format(surchargeTotal));
			    	
			    	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			    	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
			    	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			    	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			    	
			    	
			    	if (isSentArrayList.contains(0))
					{
			    		if (session.getPromptFsOrderReferenceOnSettle())
						{
							callOrderReferenceForm();
						}
						else
						{
							// don't ask and force send order
							SendFunction();
						}
					}
			    	else
			    	{
						if (isOrderReferenceCalled == 0)
						{
							if (session.getPromptFsOrderReferenceOnSettle())
								callOrderReferenceForm();
						}
			    	}
					
				}
			}
			break;	
	
		default:
			break;
			}

	}
	
	public void PerformOrderTasksOnThread()
	{
		DatabaseHelper dh=new DatabaseHelper(activity);
		// Calendar.MONTH is zero-based, so March gives 2, and the increment turns it into 3 for
		// the 1–12 count.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		month++;
		// Only unpaid users are limited, and only once the month's count is above 1000; at exactly
		// 1000, ordering still continues.
		if (session.getBradevexUserIsPaid() == 0 && dh.getNumberOfOrders(month) > 1000)
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("Warning!");
			alertDialog.setMessage("You already reached 1000 transactions for this month. To continue ordering, please purchase a Bradevex premium.");
			alertDialog.setIcon(R.drawable.info);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent in = new Intent(activity, MainActivity.class);
					in.putExtra("positionToDisplay", "0");
					activity.startActivity(in);
	    			activity.finish();
				}
			});
			alertDialog.show();
		}
		else
		{
			// The progress dialog is shown and dismissed on the same thread around synchronous
			// steps.
			final ProgressDialog pDialog2 = ProgressDialog.show(activity, "", "Preparing menus...", true);
	
			getWebServiceDirectory();
			defaultMenuGroupId = getDefaultMenuGroup();
			modifierMenuGroupId = getModifierMenuGroup();
			
			// The menu loads must run before createOrder.
			prepareArrayOfMenus();
			loadAllDefaultMenus();
			loadAllDefaultSubmenus();
			loadAllDefaultItems();
			createOrder();

			pDialog2.dismiss();
			
			// Surcharges, revenues and menus are prepared only when createOrder set
			// success_createOrder to 1.
			if (success_createOrder == 1) {
				prepareSurcharges();
				prepareRevenues();
				prepareMenus();
				prepareSubmenus();
				prepareMenuItems();
				
				checkNum.setText(Integer.toString(session.getOrderCheckID()));
			}
		}
		
	}
	
	public void getWebServiceDirectory()
	{
		_webservice = session.getWebserviceDirectory();
	}
	
	public int getDefaultMenuGroup()
	{
		int groupID = session.getDefaultMenuGroup();
		return groupID;
	}
	
	public int getModifierMenuGroup()
	{
		// This replaces the session field, so every later call in this flow uses the new
		// SessionManager. getDefaultMenuGroup runs before this and reads the previous instance.
		session = new SessionManager(activity);
		int groupID = session.getModifierMenuGroup();
		return groupID;
	}
}
