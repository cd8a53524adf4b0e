package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCardOptions;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" }) public class OrderScreen extends Fragment implements ActionBar.TabListener{
	
	String _webservice;
	
	String androidID;
	SessionManager session;
	
	EditText manualDiscountAmount, amountEditText;
	RadioGroup discountTypeGroup;
	Button setDiscount;
	ConnectionChecker connectionChecker;
	
	// Progress Dialog
    ProgressDialog pDialog;
	
	
	
	private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
	private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<String>();
	
	
	private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
	
	// Parallel lists, one entry per applied discount; menu IDs are the item position plus one
	private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountID = new ArrayList<Integer>();
	private ArrayList<String> aSelectedDiscountName = new ArrayList<String>();
	private ArrayList<Double> aSelectedDiscountValue = new ArrayList<Double>();
	private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<Integer>();
	
	boolean isCheckDiscount = true;
	
	
	Double amountToAdd = 0.00;
	int orderID = 0;
	int orderCheckID = 0;
	
	int newOrderID = 0;
	int newOrderCheckID = 0;
	
	int newTransactionID = 0;
	
	Activity activity = this.getActivity();
	
	AlertDialogManager alert = new AlertDialogManager();
	String chosenPaymentType = "";
	String url_save_gift_card_payment = "";
	
	
	String cardCompany = "";
	String cardNumber = "";
	String uniqueCode = "";
	int giftCardPaymentID;
	
	
	
	public int getExistingDiscountPosition(int selectedMenuID, int discountID){
		int position = -1;
		
		if(aSelectedDiscountMenuID.isEmpty() || aSelectedDiscountID.isEmpty()){
			
		}
		else{
			for(int x=0; x< aSelectedDiscountMenuID.size(); x++){
				if(x>= aSelectedDiscountID.size())
					return position;
				
				if(aSelectedDiscountMenuID.get(x) == selectedMenuID){
					if(aSelectedDiscountID.get(x) == discountID){
						position = x;
						break;
					}
				}
			}
		}
		
		return position;
	}
	
	public void addDiscountName(String discountName, int discountID){
		for(int x=0; x<getSelectedItemsPosition().size(); x++){
			int position = getExistingDiscountPosition(getSelectedItemsPosition().get(x)+1, discountID);
			if(!aSelectedDiscountName.isEmpty()){
				if(position == -1 || position >= aSelectedDiscountName.size())
					aSelectedDiscountName.add(discountName);
				else
					aSelectedDiscountName.set(position, discountName);
			}
			else{
				aSelectedDiscountName.add(discountName);
			}
		}
	}

	public void addDiscountValue(Double discountValue, int discountID){
		for(int x=0; x<getSelectedItemsPosition().size(); x++){
			int position = getExistingDiscountPosition(getSelectedItemsPosition().get(x)+1, discountID);
			if(!aSelectedDiscountValue.isEmpty()){
				if(position == -1 || position >= aSelectedDiscountValue.size())
					aSelectedDiscountValue.add(discountValue);
				else
					aSelectedDiscountValue.set(position, discountValue);
			}
			else{
				aSelectedDiscountValue.add(discountValue);
			}
		}
	}
	
	public void addDiscountIsPercent(int discountIsPercent, int discountID){
		for(int x=0; x<getSelectedItemsPosition().size(); x++){
			int position = getExistingDiscountPosition(getSelectedItemsPosition().get(x)+1, discountID);
			if(!aSelectedDiscountIsPercent.isEmpty()){
				if(position == -1 || position >= aSelectedDiscountIsPercent.size())
					aSelectedDiscountIsPercent.add(discountIsPercent);
				else
					aSelectedDiscountIsPercent.set(position, discountIsPercent);
			}
			else{
				aSelectedDiscountIsPercent.add(discountIsPercent);
			}
		}
	}
	
	public boolean checkIfAbleToAddToOrderList(int i){
		boolean isAdded = false;
		
		if(checkDiscountAmountArrayList.isEmpty()){
			addToOrderList(i);
			isAdded = true;
		}
		else{
			
			if(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0){
				addToOrderList(i);
				isAdded = true;
			}
			else{
				alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
			}
		}
		
		return isAdded;
	}
	
	public void checkIfAbleToDelete(){
		if(checkDiscountAmountArrayList.isEmpty()){
			deleteFunction();
		}
		else{
			
			if(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0){
				deleteFunction();
			}
			else{
				alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
			}
		}
	}
	
	public boolean askForItemsToBeDiscounted(){
		boolean isAsk = false;
		
		for(int x=0; x<aMenuIDForDiscount.size(); x++){
			for(int i=0; i<menuIdArrayList.size(); i++){
				if(aMenuIDForDiscount.get(x)-1 == i){
					if(menuQuantityArrayList.get(i) > 1){
						isAsk = true;
						break;
					}
				}
			}
		}
		
		return isAsk;
	}
	
	public ArrayList<Integer> getQuantityGreaterThanOne(){
		ArrayList<Integer> ilist = new ArrayList<Integer>();
		
		for(int x=0; x<menuQuantityArrayList.size(); x++){
			if(menuQuantityArrayList.get(x) > 1){
				ilist.add(x);
			}
		}
		
		return ilist;
	}
	
	public void checkAmoutBeforeSaveCheckPayment(){
		
		amountToAdd = Double.valueOf(amountEditText.getText().toString());
		
		if(amountToAdd != 0)
			SaveCheckPayment();
		else
			Toast.makeText(activity, "Amount is zero!", Toast.LENGTH_SHORT).show();
	}
	
	public boolean isSelectedItemHasModifier(){
		boolean isHasModifier = false;
		ArrayList<Integer> selectedItems = getSelectedItemsPosition();
		int isMenuCounter = 0;
		
		for(int i=0; i<selectedItems.size(); i++){
			if(menuIsModifierArrayList.get(selectedItems.get(i)) == 0){
				isMenuCounter++;
			}
		}
		
		if(isMenuCounter == 1){
			isHasModifier = true;
		}
		else{
			isHasModifier = false;
		}
			
			
		return isHasModifier;
	}
	
	public void setDiscountAmount(){
		if(isCheckDiscount){
			for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
				if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountID.get(x) == 0){
					setDiscount.setText(""+aSelectedDiscountName.get(x));
				}
			}
		}
		else{
			int maxValuePosition = -1;
			boolean once = true;
			for(int x=0; x<getSelectedItemsPosition().size(); x++){
				for(int i=0; i<aSelectedDiscountMenuID.size(); i++){
					if(aSelectedDiscountMenuID.get(i) == getSelectedItemsPosition().get(x)+1 && aSelectedDiscountID.get(i) == 0){
						if(once){
							maxValuePosition = i;
							once = false;
						}
						if(i < aSelectedDiscountValue.size()){
							if(aSelectedDiscountValue.get(i) > aSelectedDiscountValue.get(maxValuePosition))
								maxValuePosition = i;
						}
						
					}
				}
			}
			
			if(maxValuePosition != -1)
				setDiscount.setText(""+aSelectedDiscountName.get(maxValuePosition));
		}
	
	}
	
	public void setManualDiscountAmount(){
		if(isCheckDiscount){
			for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
				if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountID.get(x) == 0){
					
					if(aSelectedDiscountIsPercent.get(x) == 1)
						discountTypeGroup.check(R.id.rb_discount_type_percent);
					if(aSelectedDiscountIsPercent.get(x) == 0)
						discountTypeGroup.check(R.id.rb_discount_type_amount);
					
					manualDiscountAmount.setText(""+String.valueOf(aSelectedDiscountValue.get(x)));
				}
			}
		}
		else{
			int maxValuePosition = -1;
			boolean once = true;
			for(int x=0; x<getSelectedItemsPosition().size(); x++){
				for(int i=0; i<aSelectedDiscountMenuID.size(); i++){
					if(aSelectedDiscountMenuID.get(i) == getSelectedItemsPosition().get(x)+1 && aSelectedDiscountID.get(i) == 0){
						if(once){
							maxValuePosition = i;
							once = false;
						}
						
						if(i < aSelectedDiscountValue.size() && i < aSelectedDiscountValue.size()){
							if(aSelectedDiscountValue.get(i) > aSelectedDiscountValue.get(maxValuePosition)){
								maxValuePosition = i;
							}
						}
						
					}
				}
			}
			
			if(maxValuePosition != -1 && maxValuePosition < aSelectedDiscountIsPercent.size() && maxValuePosition < aSelectedDiscountValue.size()){
				if(aSelectedDiscountIsPercent.get(maxValuePosition) == 1)
					discountTypeGroup.check(R.id.rb_discount_type_percent);
				if(aSelectedDiscountIsPercent.get(maxValuePosition) == 0)
					discountTypeGroup.check(R.id.rb_discount_type_amount);
				manualDiscountAmount.setText(""+String.valueOf(aSelectedDiscountValue.get(maxValuePosition)));
			}
		}
	}
	
	public boolean isAllDiscountEqual(int isManual){
		int position = -1;
		boolean once = true;
		boolean isEqual = false;
		
		int c = 0;
		
		for(int x=0; x<getSelectedItemsPosition().size(); x++){
			for(int y=0; y<aSelectedDiscountMenuID.size(); y++){
				if(getSelectedItemsPosition().get(x) + 1 == aSelectedDiscountMenuID.get(y)){
					if(aSelectedDiscountIsManual.get(y) == isManual)
						c++;
				}
			}
		}
		
		if(c == getSelectedItemsPosition().size()){
			
		}
		else{
			return false;
		}
		
		
		for(int x=0; x<getSelectedItemsPosition().size(); x++){
			int id = getSelectedItemsPosition().get(x) + 1;
			
			for(int y=0; y<aSelectedDiscountMenuID.size(); y++){
				if(id == aSelectedDiscountMenuID.get(y)){
					if(aSelectedDiscountIsManual.get(y) == isManual){
						if(once){
							position = y;
							once = false;
						}
						else{
							if(Objects.equals(aSelectedDiscountID.get(position), aSelectedDiscountID.get(y))){
								
								if(Objects.equals(aSelectedDiscountValue.get(position), aSelectedDiscountValue.get(y))){
									
									if(Objects.equals(aSelectedDiscountIsPercent.get(position), aSelectedDiscountIsPercent.get(y))){
										
									}
									else{
										return false;
									}
									
								}
								else{
									return false;
								}
								
							}
							else{
								return false;
							}
							
							position = y;
						}
					}
					
				}
			}
		}
		isEqual = true;
		
		
		
		return isEqual;
	}
	
	
	public void addDiscountMenuIdAndDiscountId(int discountMenuID, int discountID){
		boolean isExisting = false;
		
		for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
			if(discountMenuID == aSelectedDiscountMenuID.get(x)){
				if(x >= aSelectedDiscountID.size()){
					aSelectedDiscountID.add(discountID);
				}
				else{
					if(discountID == aSelectedDiscountID.get(x)){
						aSelectedDiscountID.set(x, discountID);
						aSelectedDiscountMenuID.set(x, discountMenuID);
						isExisting = true;
					}
				}
			}
		}
		
		if(isExisting == false){
			aSelectedDiscountMenuID.add(discountMenuID);
			aSelectedDiscountID.add(discountID);
		}
		
	}
	
	public void addDiscountCategory(int discountMenuID, int discountID, int category){
		boolean isExisting = false;
		
		for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
			if(discountMenuID == aSelectedDiscountMenuID.get(x)){
				if(aSelectedDiscountID.get(x) == discountID){
					if(x >= aSelectedDiscountCategory.size()){
						aSelectedDiscountCategory.add(category);
					}
					else{
						aSelectedDiscountCategory.set(x, category);
					}
					isExisting = true;
				}
			}
		}
		
		if(isExisting == false){
			aSelectedDiscountCategory.add(category);
		}
		
	}
	
	
	public void addDiscountIsManual(int discountMenuID, int discountID, int isManual){
		boolean isExisting = false;
		
		for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
			if(discountMenuID == aSelectedDiscountMenuID.get(x)){
				if(aSelectedDiscountID.get(x) == discountID){
					if(x >= aSelectedDiscountIsManual.size()){
						aSelectedDiscountIsManual.add(isManual);
					}
					else{
						aSelectedDiscountIsManual.set(x, isManual);
					}
					isExisting = true;
				}
			}
		}
		
		if(isExisting == false){
			aSelectedDiscountIsManual.add(isManual);
		}
		
	}
	
	public void addDiscountIndex(int discountMenuID, int discountID, int index){
		boolean isExisting = false;
		
		for(int x=0; x<aSelectedDiscountMenuID.size(); x++){
			if(discountMenuID == aSelectedDiscountMenuID.get(x)){
				if(aSelectedDiscountID.get(x) == discountID){
					if(x >= aSelectedDiscountIndex.size()){
						aSelectedDiscountIndex.add(index);
					}
					else{
						aSelectedDiscountIndex.set(x, index);
					}
					isExisting = true;
				}
			}
		}
		
		if(isExisting == false){
			aSelectedDiscountIndex.add(index);
		}
		
	}
	
	
	
	public void updateOrderDetails(){
		
		session.addOrderID(newOrderID);
		session.addOrderCheckID(newOrderCheckID);
		session.addTransactionNum(newTransactionID);
	}
	
	
	
	@SuppressLint("NewApi") 
	public class SaveGiftCardPayment extends AsyncTask<String, String, String> {
		int success;
		String message;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
				
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Saving gift card payment...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			String dateNow = sd.format(new Date());
			
			SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
			String timeNow = sd2.format(new Date());
			
			if(connectionChecker.checkForInternetConnection(activity)){
				ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();
				
				amountToAdd = Double.valueOf(amountEditText.getText().toString());
				
				url_save_gift_card_payment = "http://" + _webservice + "save_gift_card_payments.php?" 
						+"purpose=1"
						+"&date="+dateNow
						+"&time="+timeNow
						+"&paymentType="+chosenPaymentType
						+"&giftCardID=0" 
						+"&amount="+amountToAdd
						+"&cardCompany="+cardCompany
						+"&cardNumber="+cardNumber
						+"&uniqueCode="+uniqueCode
						+"&deviceID="+androidID;
				
				try {
					String response = CustomHttpClient.executeHttpGet(url_save_gift_card_payment);
					String res = response.toString();
					JSONObject json_payment = new JSONObject(res);
					
					// Checking for SUCCESS TAG
					success = json_payment.getInt("success");
					
					if (success == 0) {
						 // Checking for MESSAGE TAG
						message = json_payment.getString("message");
						activity.runOnUiThread(new Runnable() {
							public void run() {
							    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							    alertDialog.setTitle("Error");
							    alertDialog.setMessage(message);
							    alertDialog.setIcon(R.drawable.fail);
							    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) {
							        	
							        }
							    });
							    alertDialog.show();
								}
							});
					}else{
						giftCardPaymentID = json_payment.getInt("giftCardPaymentID");	
					}
					
	
				} catch (Exception e) {
					success = 0;
					e.printStackTrace();
					
					final ArrayList<NameValuePair> params3 = params1;
					
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if(!connectionChecker.checkForInternetConnection(activity)){
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
								alertDialog.setTitle("Network Error");	
								alertDialog.setMessage("You don't have an Internet Connection.");
								alertDialog.setIcon(R.drawable.fail);
								alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								     public void onClick(DialogInterface dialog, int which) {
								     
								    }
								});
								alertDialog.show();
							}
							else{
								connectionChecker.checkServerConnectionError(activity, url_save_gift_card_payment, params3);
							}
							
						}

					   });
					
				}
				
				
			}
			else{
				success = 1;
				new DatabaseHelper(activity);
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
				
				pDialog.dismiss();
				DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				if(success == 1){
					Intent in = new Intent(activity, GiftCardOptions.class);
					in.putExtra("orderID", orderID);  
					in.putExtra("charge_type", "RELOAD"); 
					in.putExtra("isPowerBill", "0");
					in.putExtra("giftCardPaymentID", giftCardPaymentID);  
					startActivity(in);
				}
			
		}
	}
	
	
	public class UpdatePrintOrderStatus extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			
			
			String url_update_print_order_status = "http://" + _webservice + "update_print_order_status.php?deviceID="+androidID+"&orderCheckID="+orderCheckID;
			
			try {
				String response = CustomHttpClient.executeHttpGet(url_update_print_order_status);
				String res = response.toString();
				JSONObject json_payment = new JSONObject(res);
				
				// Checking for SUCCESS TAG
				json_payment.getInt("success");
	
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
