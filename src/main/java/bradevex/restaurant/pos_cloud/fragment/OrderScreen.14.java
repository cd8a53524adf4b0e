package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.card_transactions.CreditCard;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCard;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ReceiptPreviewLog;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	EditText amountEditText;
	TextView subTotalValue,grandTotalValue,taxValue,discountValue,changeTextSummaryForm,chargedTotalSummaryForm,receivedAmountSummaryForm;
	Button newOrderButtonSummaryForm,homeButtonSummaryForm;
	Dialog summaryFormDialog;
	SessionManager session;
	private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<Integer>();
	private ArrayList<String>  menuNameArrayList = new ArrayList<String>();
	private ArrayList<String>  menuKitchenNameArrayList = new ArrayList<String>();
	private ArrayList<String>  menuReceiptNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
	private ArrayList<String>  menuPriceArrayList = new ArrayList<String>();
	private ArrayList<String>  menuTaxArrayList = new ArrayList<String>();
	private ArrayList<String>  menuParentIdArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIndexArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
	private ArrayList<String>  menuModifierAdjectiveArrayList = new ArrayList<String>();
	private ArrayList<String>  menuNoteArrayList = new ArrayList<String>();
	private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> idArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();
	private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
	private ArrayList<String> paymentType = new ArrayList<String>();
	private ArrayList<Double> paymentReceived = new ArrayList<Double>();
	private ArrayList<String> paymentCardNumber = new ArrayList<String>();
	private ArrayList<String> paymentCardType = new ArrayList<String>();
	private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();
	String androidID;
	
	Double balanceAmount=0.0;
	Double paidAmount=0.0;
	Double amountToAdd=0.0;
	Double dueAmount=0.0;
	Double surchargeTotal=0.0;
	Double gratuityAmount=0.0;
	Double tipAmount=0.0;
	
	ProgressDialog pDialog;
	
	int orderID=0;
	int orderCheckID=0;
	int newOrderCheckID=0;
	
	String chosenPaymentType="";
	String giftCardID="";
	String cardCompany="";
	String cardNumber="";
	String uniqueCode = "";
	String tip ="";
	String isPreAuth="";

	Activity activity = getActivity();

	// Records one payment against the most recently saved ordered menu, then updates the paid and
	// balance totals. The order is settled once the balance reaches zero or less. amountEditText
	// and grandTotalValue must hold text that Double.valueOf accepts; empty or non-numeric text
	// throws NumberFormatException before anything is written.
	@SuppressLint("NewApi")
	public void SaveCheckPayment() {

		/** Update Records in database **/
		int success = 0;
	
		/** Initialization starts here **/
		showProgressDialog("Saving payment...");
	
		// Locale.US keeps the date and time digits in ASCII whatever the device locale is.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
	    String dateNow = sd.format(new Date());
	    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss",Locale.US);
	    String timeNow = sd2.format(new Date()); 
	    amountToAdd = Double.valueOf(amountEditText.getText().toString());
	    // dueAmount adds surcharge and gratuity to the grand total, but the stored record gets
	    // dueAmount2, the grand total alone. For example, 20.00 + 1.50 + 3.00 gives dueAmount
	    // 24.50 and dueAmount2 20.00.
	    dueAmount = (Double.valueOf(grandTotalValue.getText().toString())+surchargeTotal)+gratuityAmount;
	    Double dueAmount2 =  Double.valueOf(grandTotalValue.getText().toString());
		// The flags are joined with '-' and no trailing separator, so [1,0,1] gives "1-0-1" and an
		// empty list gives "".
		String surchargeChecked="";
		for (int i=0; i<surchargeIsChecked.size(); i++){
			if(surchargeIsChecked.size()-1 == i)
				surchargeChecked=surchargeChecked+String.valueOf(surchargeIsChecked.get(i));
			else
				surchargeChecked=surchargeChecked+String.valueOf(surchargeIsChecked.get(i))+"-";
		}
		
		
		DatabaseHelper dh = new DatabaseHelper(activity);
	    List<CashTraySessions> cashTraySessionList = dh.getCurrentCashTraySession(session.getSessionId(), session.getTerminalID());
	    int cashTraySessionID = 0;
	    // If several sessions are returned, the id of the last one is used.
	    if(cashTraySessionList.size()>0){
			for (CashTraySessions sessions : cashTraySessionList) {
				cashTraySessionID = sessions.get_id();
			}
			try {
				/************ HERE GOES THE UPDATE OR INSERT IN THE TABLE *******************/
				/** Update local database first **/

				addSavedOrderedMenu();
				int som_id = dh.getLastSaveOrderedMenu();
		
				// Both branches build the same record. Across the outer branches, the only
				// difference is the cash tray id: the session id here, the string "NULL" for
				// non-cash payments without a session.
				if(dh.isSaveCheckPaymentExisting(som_id)){
				    dh.addSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
				    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
				    		session.getSessionId(),session.getTerminalID(),Integer.toString(cashTraySessionID),0));
				} else {
					dh.updateSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
				    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
				    		session.getSessionId(),session.getTerminalID(),Integer.toString(cashTraySessionID),0));
			    }
				success = 1;
				
			} catch(SQLException e3){
	            e3.printStackTrace(); 
	            success = 0;
			}
		} else {
			// A cash payment needs an open cash tray session. Here nothing is written and success
			// stays 0, so the totals below stay unchanged and the user is sent to initialize the
			// tray.
			if(chosenPaymentType.equalsIgnoreCase("Cash")) { /* if cashTraySessionID == 0 and the payment type is CASH then show messagebox*/
				activity.runOnUiThread(new Runnable(){
					  public void run() {
						  AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						  alertDialog.setTitle("Error");
						  alertDialog.setMessage("No cash tray session found. Initialize your cash tray first.");
						  alertDialog.setIcon(R.drawable.fail);	
						  alertDialog.setPositiveButton("Initialize", new DialogInterface.OnClickListener() {                         
	                            public void onClick(DialogInterface dialog, int which) {
	                            	Intent in = new Intent(activity, AskAccessCode.class);
								    in.putExtra("type", 5); /* 5 for cash tray init */
								    startActivity(in);
	                            }
	                      });
						  alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {                         
	                            public void onClick(DialogInterface dialog, int which) {}
	                      });
						  alertDialog.show();
					  }
				   });				
			} else { /* insert payment detail */
				try {

				    addSavedOrderedMenu();
					int som_id = new DatabaseHelper(activity).getLastSaveOrderedMenu();
			
					if(dh.isSaveCheckPaymentExisting(som_id)){
					    dh.addSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
					    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
					    		session.getSessionId(),session.getTerminalID(),"NULL",0));
					} else {
						dh.updateSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
					    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
					    		session.getSessionId(),session.getTerminalID(),"NULL",0));
				    }
					success = 1;
					
				} catch(SQLException e3){
		            e3.printStackTrace(); 
		            success = 0;
				}
			}
		}

				
		// This is reached on success and after a caught SQLException. Any other exception leaves
		// the progress dialog showing.
		pDialog.dismiss(); 
		
		DecimalFormat df = new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));
		if(success == 1) {
	    	
		    // paidAmount keeps growing across calls on this fragment. For example, due 24.50 with
		    // payments of 10.00 and then 15.00 gives a balance of -0.50, which settles the order
		    // with 0.50 change.
		    paidAmount = paidAmount + amountToAdd;
		    balanceAmount = dueAmount-paidAmount;
		
		    // Formatting with Locale.US keeps '.' as the decimal separator, so Double.valueOf can
		    // parse the result back; this rounds both values to cents, so a residue such as
		    // 0.0000000001 becomes 0.0 and no longer blocks settlement.
		    dueAmount = Double.valueOf(df.format(dueAmount));
		    balanceAmount = Double.valueOf(df.format(balanceAmount));
		    
		    // A balance at or below zero means settled, including overpayment where change is due.
		    if(balanceAmount<=0){

		    	addToPaymentLog(dueAmount,amountToAdd,balanceAmount,cardNumber,cardCompany,"");
		    	
		    	// The session setting chooses between the change summary dialog and a simple
		    	// yes/no prompt. "Yes" leads to position 7, the same as New Order on the summary
		    	// form; "No" leads to 9, the same as Home.
		    	if(session.getShowChangeWindow()){
		    		callSummaryForm(dueAmount,paidAmount);
		    	} else {
	    			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	    			alertDialog.setTitle("Message");
	    			alertDialog.setMessage(Html.fromHtml("Order is successfully settled, Create Order Again?"));
	    			alertDialog.setIcon(R.drawable.success);	
	    			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {                         
	    				public void onClick(DialogInterface dialog, int which) {
	    					finalizeTabOrder();
	    					Intent in = new Intent(activity, MainActivity.class);                  	
	    					in.putExtra("positionToDisplay", "7");
	    					activity.startActivity(in);
	    					activity.finish();                                                                       
	    				}
	    			});
	    			alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {                         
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

		    	// AlertDialog.show() does not block, so SettleOrder runs right away, before the
		    	// user answers either dialog.
		    	SettleOrder();
		    	
		    } else {
		    	// Partial payment: it is logged, and the order stays open for further payments.
		    	addToPaymentLog(dueAmount,amountToAdd,balanceAmount,cardNumber,cardCompany,"");
		    }
		    
		}
	}

	
	// Order lines reach the card screen through the ReceiptPreviewLog instance, not the intent.
	// Only ids and totals go as string extras. The result returns with request code 102; the gift
	// card form uses 103.
	public void callCreditCardForm() {
		
		Double amountToAdd = Double.valueOf(amountEditText.getText().toString());
		// Unlike SaveCheckPayment, this due amount also includes tipAmount. For example, 20.00 +
		// 1.50 surcharge + 3.00 gratuity + 2.00 tip gives 26.50.
		Double dueAmount = (Double.valueOf(grandTotalValue.getText().toString())+surchargeTotal)+gratuityAmount+tipAmount;
		
		ReceiptPreviewLog rp = new ReceiptPreviewLog(orderedMenuIDArrayList,menuNameArrayList,menuKitchenNameArrayList,
	     		menuReceiptNameArrayList,menuIdArrayList,menuPriceArrayList,menuTaxArrayList,menuParentIdArrayList,
	     		menuQuantityArrayList,menuSeatArrayList,menuIndexArrayList,menuSelectedArrayList,menuIsModifierArrayList,
	     		menuModifierAdjectiveArrayList,menuNoteArrayList,isSentArrayList,idArrayList,hasModifierArrayList,
	     		applyTaxArrayList,discountAmountArrayList,paymentType,paymentReceived,paymentCardNumber,paymentCardType);
		rp.setOrderedMenuIDArrayList(orderedMenuIDArrayList);
		rp.setMenuNameArrayList(menuNameArrayList);
		rp.setMenuKitchenNameArrayList(menuKitchenNameArrayList);
		rp.setMenuReceiptNameArrayList(menuReceiptNameArrayList);
		rp.setMenuIdArrayList(menuIdArrayList);
		rp.setMenuPriceArrayList(menuPriceArrayList);
		rp.setMenuTaxArrayList(menuTaxArrayList);
		rp.setMenuParentIdArrayList(menuParentIdArrayList);
		rp.setMenuQuantityArrayList(menuQuantityArrayList);
		rp.setMenuSeatArrayList(menuSeatArrayList);
		rp.setMenuIndexArrayList(menuIndexArrayList);
		rp.setMenuSelectedArrayList(menuSelectedArrayList);
		rp.setMenuIsModifierArrayList(menuIsModifierArrayList);
		rp.setMenuModifierAdjectiveArrayList(menuModifierAdjectiveArrayList);
		rp.setMenuNoteArrayList(menuNoteArrayList);
		rp.setIsSentArrayList(isSentArrayList);
		rp.setIdArrayList(idArrayList);
		rp.setHasModifierArrayList(hasModifierArrayList);
		rp.setApplyTaxArrayList(applyTaxArrayList);
		rp.setDiscountArrayList(discountAmountArrayList);
		rp.setPaymentType(paymentType);
		rp.setPaymentReceived(paymentReceived);
		rp.setPaymentCardNumber(paymentCardNumber);
		rp.setPaymentCardType(paymentCardType);
		rp.setInstance(rp);
		
		Intent in = new Intent(activity, CreditCard.class);
		in.putExtra("orderID", Integer.toString(orderID));
		in.putExtra("orderCheckID", Integer.toString(orderCheckID));
		in.putExtra("amountToAdd", Double.toString(amountToAdd));
		in.putExtra("dueAmount", Double.toString(dueAmount));
		in.putExtra("subtotal", subTotalValue.getText().toString());
		in.putExtra("tax", taxValue.getText().toString());
		in.putExtra("discount", discountValue.getText().toString());
		in.putExtra("tip", Double.toString(tipAmount));
		in.putExtra("gratuity",  Double.toString(gratuityAmount));
		in.putExtra("charge_type", "CREDIT_CARD");
		in.putExtra("surchargeTotal", Double.toString(surchargeTotal));
		// surchargeIsChecked goes into the intent as an ArrayList<Integer>, which is Serializable.
		in.putExtra("surchargeIsChecked", surchargeIsChecked);
		in.putExtra("isGiftCardPayment", "0");
		startActivityForResult(in, 102);
	}
	
	
	public void callGiftCardForm() {
		
		Double amountToAdd = Double.valueOf(amountEditText.getText().toString());
		// The gift card form gets the bare grand total as due; surcharge, gratuity and tip travel
		// as separate extras.
		Double dueAmount = Double.valueOf(grandTotalValue.getText().toString());
		
		ReceiptPreviewLog rp = new ReceiptPreviewLog(orderedMenuIDArrayList,menuNameArrayList,menuKitchenNameArrayList,
	     		menuReceiptNameArrayList,menuIdArrayList,menuPriceArrayList,menuTaxArrayList,menuParentIdArrayList,
	     		menuQuantityArrayList,menuSeatArrayList,menuIndexArrayList,menuSelectedArrayList,menuIsModifierArrayList,
	     		menuModifierAdjectiveArrayList,menuNoteArrayList,isSentArrayList,idArrayList,hasModifierArrayList,
	     		applyTaxArrayList,discountAmountArrayList,paymentType,paymentReceived,paymentCardNumber,paymentCardType);
		rp.setOrderedMenuIDArrayList(orderedMenuIDArrayList);
		rp.setMenuNameArrayList(menuNameArrayList);
		rp.setMenuKitchenNameArrayList(menuKitchenNameArrayList);
		rp.setMenuReceiptNameArrayList(menuReceiptNameArrayList);
		rp.setMenuIdArrayList(menuIdArrayList);
		rp.setMenuPriceArrayList(menuPriceArrayList);
		rp.setMenuTaxArrayList(menuTaxArrayList);
		rp.setMenuParentIdArrayList(menuParentIdArrayList);
		rp.setMenuQuantityArrayList(menuQuantityArrayList);
		rp.setMenuSeatArrayList(menuSeatArrayList);
		rp.setMenuIndexArrayList(menuIndexArrayList);
		rp.setMenuSelectedArrayList(menuSelectedArrayList);
		rp.setMenuIsModifierArrayList(menuIsModifierArrayList);
		rp.setMenuModifierAdjectiveArrayList(menuModifierAdjectiveArrayList);
		rp.setMenuNoteArrayList(menuNoteArrayList);
		rp.setIsSentArrayList(isSentArrayList);
		rp.setIdArrayList(idArrayList);
		rp.setHasModifierArrayList(hasModifierArrayList);
		rp.setApplyTaxArrayList(applyTaxArrayList);
		rp.setDiscountArrayList(discountAmountArrayList);
		rp.setPaymentType(paymentType);
		rp.setPaymentReceived(paymentReceived);
		rp.setPaymentCardNumber(paymentCardNumber);
		rp.setPaymentCardType(paymentCardType);
		rp.setInstance(rp);

		Intent in = new Intent(activity, GiftCard.class);
		in.putExtra("orderID", Integer.toString(orderID));
		in.putExtra("orderCheckID", Integer.toString(orderCheckID));
		in.putExtra("amountToAdd", Double.toString(amountToAdd));
		in.putExtra("dueAmount", Double.toString(dueAmount));
		in.putExtra("charge_type", "REDEEM");
		in.putExtra("subtotal", subTotalValue.getText().toString());
		in.putExtra("tax", taxValue.getText().toString());
		in.putExtra("discount", discountValue.getText().toString());
		in.putExtra("tip", Double.toString(tipAmount));
		in.putExtra("gratuity",  Double.toString(gratuityAmount));
		in.putExtra("surchargeTotal", Double.toString(surchargeTotal));
		in.putExtra("surchargeIsChecked", surchargeIsChecked);
		startActivityForResult(in, 103);
	}
	
	
	// show dialogue for settle again/new order
	public void callSummaryForm(Double amountPayable,Double amountReceived){ 
    	// The summary is a fixed-size dialog that the user cannot cancel; it closes only through
    	// its two buttons.
    	summaryFormDialog = new Dialog(activity);                                       
    	summaryFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                           
	   	summaryFormDialog.setContentView(R.layout.layout_payment_summary2);  
	   	summaryFormDialog.setCancelable(false);
	   	DisplayMetrics dm = new DisplayMetrics();
	    summaryFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int height = dm.heightPixels;
	    int width = dm.widthPixels;
	    // 3/4 of the screen width and 90% of the height. For example, 1280x800 gives 960x720.
	    summaryFormDialog.getWindow().setLayout((width/2)+(width/4), (height-height/10));  
	    
	    /** Initialize all fields first **/
	    summaryFormInitializeAllFields();
	    
	    /** Initialization ends here **/
	    chargedTotalSummaryForm.setText(String.format("%.2f", amountPayable));
	    // The received amount is shown in the view bound from _tv__tipValue.
	    receivedAmountSummaryForm.setText(String.format("%.2f", amountReceived));
	    
	    // Called only once the balance is at or below zero, so change is expected to be zero or
	    // positive. String.format here uses the device default locale, unlike the DecimalFormat in
	    // SaveCheckPayment.
	    Double change = amountReceived-amountPayable;
	    if(change == 0)
	    	changeTextSummaryForm.setText(("00.00"));
	    else 
	    	changeTextSummaryForm.setText(String.format("%.2f", change));
	    
	    
	    summaryFormDialog.show();   
	    
	} 
	   
	// This must run after setContentView, because findViewById searches the dialog's content.
	public void summaryFormInitializeAllFields(){  	
	  	chargedTotalSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._b__chargedTotal);
	  	receivedAmountSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._tv__tipValue);
	  	changeTextSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._tv__change);
	  	newOrderButtonSummaryForm = (Button) summaryFormDialog.findViewById(R.id._b__newOrder);
	  	homeButtonSummaryForm = (Button) summaryFormDialog.findViewById(R.id._b__home);
	  	// With new-order-after-settle on, only one button remains; it reads "Done" and goes to
	  	// position 7.
	  	if(session.getNewOrderAfterSettle()){
	  		newOrderButtonSummaryForm.setText("Done");
	  		homeButtonSummaryForm.setVisibility(View.GONE);
	  	} else {
	  		newOrderButtonSummaryForm.setText("New Order");
	  		homeButtonSummaryForm.setVisibility(View.VISIBLE);
	  	}
	   
		/** if user click Home button on Summary Form **/  
		//goto home
		homeButtonSummaryForm.setOnClickListener(new View.OnClickListener() {                         
			@Override
		 	public void onClick(View v) {
				// The dialog is dismissed before finishing the activity so its window is not left
				// attached to a finishing activity. finish() only schedules closing, so activity
				// can still start the next screen.
				summaryFormDialog.dismiss();
				activity.finish();
				Intent in = new Intent(activity, MainActivity.class);                                                                
				in.putExtra("positionToDisplay", "9");
				activity.startActivity(in);                                                                               
		    }                                    
		});
		   
		/** if user click new order on Summary Form **/                             
		newOrderButtonSummaryForm.setOnClickListener(new View.OnClickListener() { //go back to new order
			@Override
			public void onClick(View v) {
				summaryFormDialog.dismiss();
				activity.finish();
				Intent in = new Intent(activity, MainActivity.class);                                                                
				in.putExtra("positionToDisplay", "7");
				activity.startActivity(in);                                                               
		    }                                    
		});
	}
	
}
