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
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCard;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidTransactions;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	private ArrayList<String> paymentUniqueID = new ArrayList<String>();
	TextView discountValue, grandTotalValue, taxValue, subTotalValue;
	
	int orderID = 0, orderCheckID = 0, selectedPaymentPosition = 0, success_addPrinter = 0, success_addDrawer = 0, 
		printerConnectionType = 0, printerInterfaceType = 0, currentPrinterType = 0;
	
	EditText printerName, modelName, accessName, drawerName, drawerAccessName;
	
	Activity activity = getActivity();
	
	String selectedPaymentType, selectedPaymentReceived, androidID, _webservice, message_addDrawer;
	
	String url_add_printer = "", url_add_cash_drawer = "", message_addPrinter = "";
	
	AlertDialogManager alert = new AlertDialogManager();
	
	Dialog addPrinterDialog, addDrawerDialog;

	ProgressDialog pDialog;
	
	SessionManager session;
	
	ConnectionChecker connectionChecker;
	
	Spinner printerType, drawerType;
	
	@SuppressLint("NewApi") public class AddPrinterFunction extends AsyncTask<String, String, String> {

		int terminal_id = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Adding Printer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			
			url_add_printer = "http://" + _webservice+"add_printer.php";
			
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			
            params.add(new BasicNameValuePair("connectionType", Integer.toString(printerConnectionType)));
            params.add(new BasicNameValuePair("printerType", printerType.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("printerName", printerName.getText().toString()));
            params.add(new BasicNameValuePair("modelName", modelName.getText().toString()));
            params.add(new BasicNameValuePair("accessName", accessName.getText().toString()));
            params.add(new BasicNameValuePair("addToDevice", "1"));
            params.add(new BasicNameValuePair("default", "1"));
            params.add(new BasicNameValuePair("deviceID", androidID));
            
            try {

                String response = CustomHttpClient.executeHttpPost(url_add_printer, params);
                
                String res = response.toString();
                JSONObject json = new JSONObject(res);
                
                success_addPrinter = json.getInt("success");
                message_addPrinter = json.getString("message");
                
                if (success_addPrinter == 0) {
                	terminal_id = json.getInt("terminal_id");
                }
                
            }
            catch (Exception e) {
            	e.printStackTrace();
            	if (!connectionChecker.checkForInternetConnection(activity)) {
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					alertDialog.show();
					
				} else {
					
					connectionChecker.checkServerConnectionError(activity, url_add_printer, params);
					
				}
            }
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if (success_addPrinter == 1) {
				
				DatabaseHelper dh = new DatabaseHelper(activity);
				
				dh.addPrinters(new Printers(0,printerName.getText().toString(), terminal_id,1,modelName.getText().toString(),
						accessName.getText().toString()
						,(printerType.getSelectedItem().toString().equalsIgnoreCase("Kitchen Printer") ? 1 : 0)
						,printerConnectionType,0,1));
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		 
				// Setting Dialog Title
				alertDialog.setTitle("Success");
		 
				// Setting Dialog Message
				alertDialog.setMessage("Successfully added printer.");
		 
				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.success);
				
				// Setting OK Button
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						pDialog.dismiss();
						addPrinterDialog.dismiss();
						
						SessionManager session = new SessionManager(activity);
						
						if (printerInterfaceType == 1) {
							
							session.addAssignedKitchenPrinter(accessName.getText().toString());
							session.addAssignedKitchenPrinterType(printerConnectionType);
							
							if (printerConnectionType == 1) {
								
								currentPrinterType = 1;
								
								new CreateKitchenReceipt().execute();
								
							} else {
								
								callPrintKitchenReceiptBluetoothFunction();
								
							}
							
						} else {
							
							session.addAssignedReceiptPrinter(accessName.getText().toString());
							session.addAssignedReceiptPrinterType(printerConnectionType);
							
							// alert for necessity of adding cash drawer
							alertAddCashDrawer();
							
							if (printerConnectionType == 1) {
								
								currentPrinterType = 2;
								
								new ReloadReceiptPreview().execute();
								
							} else {
								
								callPrintReceiptBluetoothFunction();
								
							}
							
						}
						
					}
				});
		 
				// Showing Alert Message
				alertDialog.show();
				
			} else {
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	 
				// Setting Dialog Title
				alertDialog.setTitle("Error");
		 
				// Setting Dialog Message
				alertDialog.setMessage("An error has occured while adding printer.\n\nError: "+message_addPrinter);
		 
				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.fail);
				
				// Setting OK Button
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						addPrinterDialog.dismiss();
						pDialog.dismiss();
						
					}
				});
		 
				// Showing Alert Message
				alertDialog.show();
			}
		}
	}
	
	String selectedPrinterAccessName;
	
	@SuppressLint("NewApi") public class AddDrawerFunction extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Adding Cash Drawer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			
			url_add_cash_drawer = "http://" + _webservice+"add_cash_drawer.php";
			
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("drawerType", drawerType.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("drawerName", drawerName.getText().toString()));
            params.add(new BasicNameValuePair("accessName", drawerAccessName.getText().toString()));
            params.add(new BasicNameValuePair("deviceID", androidID));
            
            try {

                String response = CustomHttpClient.executeHttpPost(url_add_cash_drawer, params);
                
                String res = response.toString();
                JSONObject json = new JSONObject(res);
                
                success_addDrawer = json.getInt("success");
                message_addDrawer = json.getString("message");
                
            }
            catch (Exception e) {
            	e.printStackTrace();
            	if (!connectionChecker.checkForInternetConnection(activity)) {
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					alertDialog.show();
					
				} else {
					
					connectionChecker.checkServerConnectionError(activity, url_add_cash_drawer, params);
					
				}
            }
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if (success_addDrawer == 1) {
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		 
				// Setting Dialog Title
				alertDialog.setTitle("Success");
		 
				// Setting Dialog Message
				alertDialog.setMessage("Successfully added drawer.");
		 
				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.success);
				
				// Setting OK Button
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						SessionManager session = new SessionManager(activity);
						
						session.addAssignedCashDrawer(selectedPrinterAccessName);
						
						addDrawerDialog.dismiss();
						pDialog.dismiss();
						
					}
				});
		 
				// Showing Alert Message
				alertDialog.show();
				
			} else {
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	 
				// Setting Dialog Title
				alertDialog.setTitle("Error");
		 
				// Setting Dialog Message
				alertDialog.setMessage("An error has occured while adding cash drawer.\n\nError: "+message_addDrawer);
		 
				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.fail);
				
				// Setting OK Button
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						addDrawerDialog.dismiss();
						pDialog.dismiss();
						
					}
				});
		 
				// Showing Alert Message
				alertDialog.show();
			}
		}
	}
	
	private class SCRAHandlerCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {	
			
			boolean retval=false;
			
			try {
			switch (msg.what) {
    			case 4:
    				alert.showAlertDialog(activity, "Card Swipe Error", "Please Swipe Again.", false);
    	    		retval=true;
    				
    			case 3:
    				break;
    				
    			case 2:
    				if (msg.obj==null)
    					retval=false;
    				else
    					retval=true;
    				
    				break;
    				
    			case 1:
    				
    				switch (msg.arg1) { 
        				case 1:

                        	maxVolume();
        				
        				break;
        				
        				case 0:

                        	minVolume();
        				
        				break;
        				
				}
        		
        			break;
        			
        		default:
        			if (msg.obj==null)
        				retval=false;
        			else
        				retval=true;
    			}
			}catch (Exception ex){ }
			
			return retval;
		}

	}
	
	public class VoidCardTransaction extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Please Wait.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... args2) {
			
			UUID.randomUUID().toString();
			
			HttpClient client = new DefaultHttpClient();
	        HttpPost post = new HttpPost("https://etrans.paygateway.com/TransactionManager");
	        String line = "";
	        
	        session.getUniqueId();
	        
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			    
				nameValuePairs.add(new BasicNameValuePair("account_token", "YOUR_ACCOUNT_TOKEN"));
				if (selectedPaymentType.equalsIgnoreCase("Credit")) {
					
					nameValuePairs.add(new BasicNameValuePair("transaction_type", "CREDIT_CARD"));
					nameValuePairs.add(new BasicNameValuePair("charge_type", "VOID"));
					nameValuePairs.add(new BasicNameValuePair("protocol_version", "12"));
					
					nameValuePairs.add(new BasicNameValuePair("invoice_number", Integer.toString(orderCheckID)));
					nameValuePairs.add(new BasicNameValuePair("full_void_flag", "true"));
					nameValuePairs.add(new BasicNameValuePair("order_id", paymentUniqueID.get(selectedPaymentPosition)));
					
				} else if (selectedPaymentType.equalsIgnoreCase("Gift")) {
					
					activity.finish();
					
					Intent in = new Intent(activity, GiftCard.class);
					
					in.putExtra("orderID", Integer.toString(orderID));
					in.putExtra("orderCheckID", Integer.toString(orderCheckID));
					in.putExtra("amountToAdd", selectedPaymentReceived);
					in.putExtra("dueAmount", grandTotalValue.getText().toString());
					
					in.putExtra("charge_type", "CANCEL");
					in.putExtra("subtotal", subTotalValue.getText().toString());
					in.putExtra("tax", taxValue.getText().toString());
					in.putExtra("discount", discountValue.getText().toString());
					in.putExtra("tip", "0.00");
					
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(in);
					
				}
				
				if (!connectionChecker.checkForInternetConnection(activity)) {

					 DatabaseHelper dh = new DatabaseHelper(activity);
		        	 
        			 dh.addSaveVoidTransactions(new SaveVoidTransactions(0,"YOUR_ACCOUNT_TOKEN","CREDIT_CARD","VOID","12",Integer.toString(orderCheckID),"true", paymentUniqueID.get(selectedPaymentPosition),0,0));
        			 
        			 dh.close();
					
				} else {
					
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			        HttpResponse response = client.execute(post);
			        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			        
			        String line1 = "";
			        
			        while ((line1 = rd.readLine()) != null) {
			            line += line1+"\n";
			        }
					
				} 
				
		    }
			catch (IOException e) {

		        e.printStackTrace();
		        
		    }
	        
			return line;   
		}

		@Override
		protected void onPostExecute(String result) {			
			
			pDialog.dismiss();
			
			Scanner rd = new Scanner(result);
			
			// a void stored offline has no gateway response to show
			if (!rd.hasNextLine()) {
				rd.close();
				return;
			}
			
			String resp = rd.nextLine();
			
			String desc = rd.nextLine();
			
			String[] response_code = resp.split("=");
			
			String[] description = desc.split("=");
			
			String code = response_code[1], message = description[1];
			
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		
			if (code.equals("1")) {

				
				SaveVoidPayment();
				
			} else {
				
				alert.setTitle("Error");
				alert.setMessage(message);
				alert.setIcon(R.drawable.fail);
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						
						
					}
				});
				alert.show();	
			}
			rd.close();
		}
	}
}
