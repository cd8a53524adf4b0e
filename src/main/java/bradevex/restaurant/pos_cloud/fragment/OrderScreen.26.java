package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener{
	// reasonID, reasons and reasonType are parallel lists: one index refers to the same reason
	// code in all three.
	private ArrayList<Integer> reasonID;
	private ArrayList<Integer> paymentID = new ArrayList<Integer>();
	private ArrayList<String> reasons = new ArrayList<String>();
	private ArrayList<Integer> reasonType = new ArrayList<Integer>();
	
	// The surcharge lists are parallel and share one index; surchargeIsChecked holds 1 for a
	// checked entry and 0 otherwise.
	private ArrayList<Integer> surchargeID = new ArrayList<Integer>();
	private ArrayList<String> surchargeName = new ArrayList<String>();
	private ArrayList<String> surchargeValue = new ArrayList<String>();
	private ArrayList<Integer> surchargeIsPercentage = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeSalesInclusive = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();

	Dialog reasonCodeFormDialog,openPriceDialog,surchargeDialog,gratuityDialog;
	Activity activity = getActivity();

	int employeeID=0;
	int voidType=0;
	int returnedReasonCodeID=0;
	int newOrderID=0;

	String  selectedReason="",returnedReasonCode="",androidID;
	JSONArray surchargejson = new JSONArray();
	
	SessionManager session;
	AlertDialogManager alert = new AlertDialogManager();

	Button dueAmountBtn,btnOkOpenPrice,btnCancelOpenPrice,btnOneSixth,btnOkSurcharge,btnCancelSurcharge;
	EditText fieldOpenPrice;
	LinearLayout surchargeItemsLayout,reasonCodeLayout;
	TextView grandTotalValue;
	
	// Fixed US symbols keep "." as the decimal separator, so the "0.00" comparisons and
	// Double.valueOf on formatted text work whatever the device locale.
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	
	Double balanceAmount=0.0,originalGrandTotal=0.0,surchargeTotal=0.0,prevsurchargeTotal=0.0,openPriceValue=0.0,gratuityAmount=0.0,tipAmount=0.0;

	public void prepareReasonCodes(){
		DatabaseHelper dh = new DatabaseHelper(activity);
		reasonID = new ArrayList<Integer>();
		reasons = new ArrayList<String>();
		reasonType = new ArrayList<Integer>();
		try{
			List<ReasonCode> reasonCode = dh.getAllReasonCodes();

			for(ReasonCode rc : reasonCode){  
				int _reasonID = rc.get_id();
				String _reasonCode = rc.get_reasonCode();
				int _reasonType = rc.get_reasonType();
		
				reasonID.add(_reasonID);
				reasons.add(_reasonCode);
				reasonType.add(_reasonType);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					alert.showAlertDialog(activity, "Something went wrong!", "Reason codes are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.", false);
				}
			});
		}
	}
	
	public void loadReasonCodes(){
		// Only reason codes whose type equals voidType get a button; with voidType 1 a choice
		// voids sent items, any other value cancels the whole order.
		for (int i=0;i<reasonID.size();i++){
			if(reasonType.get(i)==voidType){
				// Copied into a final local so each click listener reads its own entry, not the
				// loop variable.
				final int index=i;
				Button b = new Button(activity);
				ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 0, 5, 0);
				b.setLayoutParams(params);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
		        	public void onClick(View arg0) {
		    			returnedReasonCodeID=reasonID.get(index);
		    			returnedReasonCode=reasons.get(index);
		    			if (voidType==1){
		    				DeleteOrderSentItems(); 
		    			}else{
		    				reasonCodeFormDialog.dismiss();
		    				CancelOrder();
		    			}
					}
		    	});
				b.setBackgroundResource(R.drawable.action_btn_gradient_green);
				b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_button));
				b.setText(reasons.get(i));
				reasonCodeLayout.addView(b);
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void SaveReasonCode(){
		DatabaseHelper dh = new DatabaseHelper(activity);
		int success=0;
		try{
			
			// The new row id becomes the reason code id stored with the cancellation, and the
			// follow-up step runs only if this insert succeeded.
			long id = dh.addReasonCodes(new ReasonCode(0,selectedReason,voidType,0));
			returnedReasonCodeID=(int) id;
			dh.close();
			success=1;
		}catch(SQLiteException e){
			e.printStackTrace();	    			 
		}
		if(success==1){
			returnedReasonCode=selectedReason;
			if(voidType==1)
				DeleteOrderSentItems();
			else{
				reasonCodeFormDialog.dismiss();
				CancelOrder();
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void DeleteOrderSentItems(){	
		 // Locale.US keeps the stored date and time in ASCII digits, in yyyy-MM-dd and HH:mm:ss
		 // form.
		 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	     String dateNow = sd.format(new Date());	     
	     SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
	     String timeNow = sd2.format(new Date());	
	     int success=0;
		DatabaseHelper dh = new DatabaseHelper(activity);
		try{
			// Records the void against newOrderID with the chosen reason code id; on an SQLite
			// failure nothing after this runs and the reason dialog stays open.
			dh.addSaveCancelledOrder(new SaveCancelledOrder(0,1,Integer.toString(returnedReasonCodeID),"",Integer.toString(newOrderID),Integer.toString(employeeID),-1,androidID,dateNow,timeNow,0));
			dh.close();
			success=1;
		}catch(SQLiteException e){
			e.printStackTrace();
		}
		if(success==1){
			updateOrderDetails();
			reasonCodeFormDialog.dismiss();
			checkIfAbleToDelete();
			// A void kitchen receipt is printed only when the session setting asks for voided
			// items.
			if(session.getPrintVoidedItems()){
				new CreateVoidKitchenReceipt().execute();	
			}
			
		}
	}
	
	public void showSurchargeForm(){
		surchargeDialog = new Dialog(activity);
		surchargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		surchargeDialog.setContentView(R.layout.layout_surcharge);
		DisplayMetrics dm = new DisplayMetrics();
		surchargeDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Half the screen width and 90% of its height; on a 1280x800 display that is 640x720.
		surchargeDialog.getWindow().setLayout(width/2, height-(height/10));
		
		surchargeInitializeAllFields();
		surchargeDialog.show();
	}
	
	public void prepareSurcharges(){
		surchargeID = new ArrayList<Integer>();
		surchargeName = new ArrayList<String>();
		surchargeValue = new ArrayList<String>();
		surchargeIsPercentage = new ArrayList<Integer>();
		surchargeSalesInclusive = new ArrayList<Integer>();
		
		String r_c=session.getSurcharge();
    	JSONObject json = null;
    	// A missing or unparsable surcharge setting leaves the surcharge lists empty, so the
    	// dialog shows no boxes.
    	if (r_c!=null){
			try {
				json= new JSONObject(r_c);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
    	}
		
		 if(json!=null)
		 try {
			 surchargejson = json.getJSONArray("surcharge");
			 for(int i = 0; i < surchargejson.length(); i++){
		        // All fields are read before any list is added to, so a malformed entry stops the
		        // loop without half-adding itself; entries before it are kept.
		        JSONObject c = surchargejson.getJSONObject(i);
		        int _surchargeID = (int) c.getInt("id");
		        String _surchargeName = c.getString("name");
		        String _surchargeValue = c.getString("value");
		        int _surchargeIsPercentage = c.getInt("is_percentage");
		        int _surchargeSalesInclusive = c.getInt("is_sales_inclusive");
		        
		        // Storing each json item in variable
		        surchargeID.add(_surchargeID);
		        surchargeName.add(_surchargeName);
		        surchargeValue.add(_surchargeValue);
		        surchargeIsPercentage.add(_surchargeIsPercentage);
		        surchargeSalesInclusive.add(_surchargeSalesInclusive);
		        surchargeIsChecked.add(0);
		      }
		 } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void surchargeInitializeAllFields(){
		surchargeItemsLayout = (LinearLayout) surchargeDialog.findViewById(R.id._ll__surcharge_list);
		btnOkSurcharge = (Button) surchargeDialog.findViewById(R.id._b__surcharge_ok);
		btnCancelSurcharge = (Button) surchargeDialog.findViewById(R.id._b__surcharge_cancel);
		
		for(int i = 0; i <surchargeID.size(); i++){
			final int index=i;
			final CheckBox cb = new CheckBox(activity.getApplicationContext());
			if (surchargeIsPercentage.get(i)==1){
				cb.setText(surchargeName.get(i)+" ("+surchargeValue.get(i)+"%)");				
			}else{
				cb.setText(surchargeName.get(i)+" ($"+surchargeValue.get(i)+")");				
			}
			// The surcharge id doubles as the view id of its checkbox.
			cb.setId(surchargeID.get(i));
			
			if(surchargeIsChecked.get(i)==1){
				cb.setChecked(true);
			}else{
				cb.setChecked(false);
			}
			
			surchargeItemsLayout.addView(cb);

			cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()  {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked==true){							
						prevsurchargeTotal=surchargeTotal;
						if (surchargeIsPercentage.get(index)==1){
							// A percentage surcharge is always taken from originalGrandTotal, not
							// from the running total, so surcharges never compound: 10% on 50.00
							// adds 5.00 even when another surcharge is already checked.
							surchargeTotal=surchargeTotal+(Double.valueOf(originalGrandTotal) * ((Double.valueOf(surchargeValue.get(index)))/100));
						}else{
							surchargeTotal=surchargeTotal+(Double.valueOf(surchargeValue.get(index)));
						}
						surchargeIsChecked.set(index,1);
					}else{
						// While any payment is recorded, a surcharge cannot be unchecked; the box
						// is forced back on and the user is sent to the payment panel.
						if(paymentID.size()>0){
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				        	alertDialog.setTitle("Error");
				        	alertDialog.setMessage("Remove payment first.");
				        	alertDialog.setIcon(R.drawable.fail);
				        	alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
				        		@Override
					            public void onClick(DialogInterface dialog, int which) {
					            	showPaymentPanel();
					            }
					        });
				        	alertDialog.show();
				        	// re-check without running this listener, so the surcharge is not added a second time
				        	cb.setOnCheckedChangeListener(null);
				        	cb.setChecked(true);	
				        	cb.setOnCheckedChangeListener(this);
				        	surchargeDialog.dismiss();
						}else{
							prevsurchargeTotal=surchargeTotal;
							if (surchargeIsPercentage.get(index)==1){
								surchargeTotal=surchargeTotal-(Double.valueOf(originalGrandTotal) * ((Double.valueOf(surchargeValue.get(index)))/100));
							}else{
								surchargeTotal=surchargeTotal-(Double.valueOf(surchargeValue.get(index)));
							}
							surchargeIsChecked.set(index,0);
							balanceAmount=Double.valueOf(grandTotalValue.getText().toString())+surchargeTotal+gratuityAmount+tipAmount;
						}
					}
				}
			});
		}	

		
		btnOkSurcharge.setOnClickListener(new View.OnClickListener() {
			@Override
        	public void onClick(View v){
				// show the surcharge on its button and update the due amount
				if(df.format(surchargeTotal).equals("0.00")||df.format(surchargeTotal).equals("-0.00")){
					// Clearing the residue keeps it from being carried into later additions.
					surchargeTotal=0.0;
					btnOneSixth.setText("SUR");
				}else{
					btnOneSixth.setText("SUR"+"\n"+df.format(surchargeTotal));
				}
				// The due amount is rebuilt from originalGrandTotal each time, e.g. 50.00 + 5.00
				// surcharge + 0 gratuity + 2.00 tip shows 57.00.
				dueAmountBtn.setText(df.format(Double.valueOf(originalGrandTotal)+surchargeTotal+gratuityAmount+tipAmount));
				surchargeDialog.dismiss();
			}
    	});
		
		btnCancelSurcharge.setOnClickListener(new View.OnClickListener() {
			@Override
        	public void onClick(View v){
				surchargeDialog.dismiss();
			}
    	});
	}

	public void showOpenPriceForm(){
		openPriceDialog = new Dialog(activity);
		openPriceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		openPriceDialog.setContentView(R.layout.layout_open_price_menu);
		DisplayMetrics dm = new DisplayMetrics();
		openPriceDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		openPriceDialog.getWindow().setLayout(width/2, height/2);
		 
		openPriceInitializeAllFields();
	}
	
	public void openPriceInitializeAllFields(){
		btnOkOpenPrice = (Button) openPriceDialog.findViewById(R.id._b__openprice_ok);
		btnCancelOpenPrice = (Button) openPriceDialog.findViewById(R.id._b__openprice_cancel);
		fieldOpenPrice = (EditText) openPriceDialog.findViewById(R.id._et__openprice_field);
		
		btnOkOpenPrice.setOnClickListener(new View.OnClickListener() {
			@Override
	    	public void onClick(View arg0) {
				// An empty field leaves the dialog open; any other text must parse as a number.
				if (!fieldOpenPrice.getText().toString().isEmpty()){
					openPriceValue=Double.valueOf(fieldOpenPrice.getText().toString());
					prepareMenuElementsAfterSelection();
					openPriceDialog.dismiss();
				}

			}
 
    	});
    	
    	btnCancelOpenPrice.setOnClickListener(new View.OnClickListener() {
			@Override
        	public void onClick(View v){
				// Cancel still continues the menu selection, with an open price of 0.0.
				openPriceValue=0.0;
				prepareMenuElementsAfterSelection();
				openPriceDialog.dismiss();
			}
    	});
	
	}
	
	public void showSetGratuityForm(){
		gratuityDialog = new Dialog(activity);
		gratuityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		gratuityDialog.setContentView(R.layout.layout_number_keypad_for_tip_and_discount);
		DisplayMetrics dm = new DisplayMetrics();
		gratuityDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		gratuityDialog.getWindow().setLayout(width/2, height-(height/10));
		 
		gratuityInitializeAllFields();
		gratuityDialog.show();
	}

}
