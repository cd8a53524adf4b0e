/*
 * Lists orders and check payments saved on the device and lets the user push any unsynced record
 * to the web service. A tab button clears the shared row container, reloads one record type from
 * the local database and fills a group of parallel lists whose indexes match the row positions in
 * that container. A row's sync icon first stores the row's position and record id in activity
 * fields. It then starts an AsyncTask that reads those fields when it is built, sends one HTTP GET
 * per matching record and marks each accepted record as saved online. On success the list is
 * rebuilt; otherwise the row's icon is switched to a failure image.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

import org.json.JSONObject;

/**
 * Runs as a window narrower than the screen; orders are shown first and the two buttons swap
 * between the two record types.
 */
public class OfflineDataOptions extends Activity {
	
	LinearLayout dataLayout, orderHeader, checkPaymentHeader;
	Button order, checkpayment, cancel;
	/**
	 * Parallel lists for the order tab, each holding one entry per displayed row. Index i here
	 * matches child i of dataLayout, and the row listeners depend on that.
	 */
	private ArrayList<Integer> oOrderSOID = new ArrayList<Integer>();
	private ArrayList<Integer> oOrderID = new ArrayList<Integer>();
	private ArrayList<Integer> oSessionID = new ArrayList<Integer>();
	private ArrayList<String> oDateOpened = new ArrayList<String>();
	private ArrayList<Integer> oIsSavedOnline = new ArrayList<Integer>();
	/**
	 * Parallel lists for the check payment tab, kept the same way as the order lists.
	 */
	private ArrayList<Integer> cpID = new ArrayList<Integer>();
	private ArrayList<Integer> cpOrderID = new ArrayList<Integer>();
	private ArrayList<String> cpDateOpened = new ArrayList<String>();
	private ArrayList<String> cpPaymentType = new ArrayList<String>();
	private ArrayList<Integer> cpIsSavedOnline = new ArrayList<Integer>();
	String _webservice;
	String androidID;
	/**
	 * Selection state written by the row listeners and read by the sync tasks when they are
	 * constructed, so it must be set before a task is created.
	 */
	int selectedOrderPosition = 0; 
	int selectedOrderId = 0;
	int selectedCheckPaymentPosition = 0;
	int selectedCheckPaymentId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_data);
		
		// get size of the user's screen.
		DisplayMetrics dm = new DisplayMetrics(); 
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Width is the screen width minus a twelfth, e.g. 1200 px gives 1200 - 100 = 1100 px; the
		// height fills the screen.
		getWindow().setLayout(width-(width/12), WindowManager.LayoutParams.MATCH_PARENT); //sets the layout width and height
		
		SessionManager session = new SessionManager(this);
		_webservice = session.getWebserviceDirectory();
		
		// Device identifier sent as deviceID with every sync request.
		androidID = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
		
		// Must run before the listeners are attached below, because it assigns the buttons they
		// use.
		initializeAll();
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OfflineDataOptions.this.finish();
				
			}
		});
		
		order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				order.setTextColor(getResources().getColor(R.color.DeepSkyBlue));
				checkpayment.setTextColor(getResources().getColor(R.color.White));
				loadOrders();
				
			}
		});
		checkpayment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				order.setTextColor(getResources().getColor(R.color.White));
				checkpayment.setTextColor(getResources().getColor(R.color.DeepSkyBlue));
				loadCheckPayments();
				
			}
		});
		
		// The order tab is the default view; its button colours are left as the layout sets them.
		loadOrders();	
	}

	public void initializeAll(){
		dataLayout = (LinearLayout) findViewById(R.id.dataLayout);
		orderHeader = (LinearLayout) findViewById(R.id._ll_orderHeader);
		checkPaymentHeader = (LinearLayout) findViewById(R.id._ll_checkPaymentHeader);
		order = (Button) findViewById(R.id.btnOrders);
		checkpayment = (Button) findViewById(R.id.btnCheckPayments);
		cancel = (Button) findViewById(R.id._b__cancelBtn);
	}

	/**
	 * Rebuilds the order tab from scratch. Old rows and lists are discarded first, so indexes
	 * always start at 0 and match the new child order of dataLayout.
	 */
	public void loadOrders(){
		dataLayout.removeAllViews();
		orderHeader.setVisibility(View.VISIBLE);
		checkPaymentHeader.setVisibility(View.GONE);
		oOrderSOID = new ArrayList<Integer>();
		oOrderID = new ArrayList<Integer>();
		oSessionID = new ArrayList<Integer>();
		oDateOpened = new ArrayList<String>();
		oIsSavedOnline = new ArrayList<Integer>();
		DatabaseHelper dh = new DatabaseHelper(this);
		List<SimplifiedOrders> simplifiedordersList = dh.getAllSimplifiedOrders();
		int i = 0;
		for(SimplifiedOrders so : simplifiedordersList){
			LinearLayout ll = (LinearLayout) View.inflate(this,R.layout.layout_offline_order_panel, null);
			final TableRow tr = new TableRow(OfflineDataOptions.this);
			ViewHolder view = new ViewHolder();
			
			view.llOrders = (LinearLayout) ll.findViewById(R.id.tbl_row_orders);
			view.oOrderId = (TextView) ll.findViewById(R.id.tbl_order_id);
			view.oSessionId = (TextView) ll.findViewById(R.id.tbl_session_id);
			view.oDateOpened = (TextView) ll.findViewById(R.id.tbl_date_opened);
			view.oIsSavedOnline = (ImageView) ll.findViewById(R.id.tbl_cb_is_saved_online);
			view.oSync = (ImageView) ll.findViewById(R.id.tbl_ic_sync);
			
			// Date and time are joined and parsed as "yyyy-MM-dd HH:mm:ss", then shown as "MMM dd,
			// yyyy" and "h:mm aa". If parsing fails, d and t stay empty and the date column shows
			// a single space.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String d = "";
			String t = "";
			Date date;
			try {
				date = df.parse(so.get_dateOpened()+" "+so.get_timeOpened());
				DateFormat _dateFormat = new DateFormat();
				d = _dateFormat.format("MMM dd, yyyy", date).toString();
				t = _dateFormat.format("h:mm aa", date).toString();
			} catch (ParseException e1) {
			    e1.printStackTrace();
			}
			
			// The soid list stays hidden and is what selection and sync use; the visible order id
			// comes from get_id().
			oOrderSOID.add(so.get_soid());
			oOrderID.add(so.get_id());
			oSessionID.add(so.get_sessionId());
			oDateOpened.add(d+" "+t);
			oIsSavedOnline.add(so.get_isSavedOnline());
			
			view.oOrderId.setText(oOrderID.get(i).toString());
			view.oSessionId.setText(oSessionID.get(i).toString());
			view.oDateOpened.setText(oDateOpened.get(i));
			
			// Only a value of 1 counts as saved and shows the check image; any other value shows
			// the sync icon, which is the only way to start a sync.
			if(oIsSavedOnline.get(i)==1){
				view.oIsSavedOnline.setVisibility(View.VISIBLE);
				view.oSync.setVisibility(View.INVISIBLE);
			}else{
				view.oIsSavedOnline.setVisibility(View.INVISIBLE);
				view.oSync.setVisibility(View.VISIBLE);
			}
			
			// Each view is tagged with its row index.
			view.llOrders.setTag(i);
			view.oOrderId.setTag(i);
			view.oSessionId.setTag(i);
			view.oDateOpened.setTag(i);
			view.oIsSavedOnline.setTag(i);
			view.oSync.setTag(i);
			
			tr.addView(ll);
			dataLayout.addView(tr);
			// Copied into a final local so each listener keeps its own row index.
			final int index = i;
			
			// Clicking a row toggles its own highlight and clears the highlight on every other
			// row, so at most one row stays selected. selectedOrderId changes only when a row
			// becomes selected; deselecting leaves the last id in place.
			view.llOrders.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedOrderPosition = index;
					for(int j = 0; j < dataLayout.getChildCount(); j++){
						if(j == selectedOrderPosition){
							if(!v.isSelected()){
								selectedOrderId = oOrderSOID.get(selectedOrderPosition);
								v.setSelected(true);
								v.setBackgroundResource(R.color.LightGrey);
							}else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.counter_text_bg);
							}
						}else{
							((LinearLayout)dataLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)dataLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.counter_text_bg);
						}
					}
				}
			});
			
			// Records this row as the target before creating the task, because SyncOrder copies
			// the id and position in its field initializers.
			view.oSync.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedOrderPosition = index;
					selectedOrderId = oOrderSOID.get(index);
						// Only j equal to the selected position matches, so one task starts as
						// long as that position is below the child count.
						for(int j = 0; j < dataLayout.getChildCount(); j++){
							if(j == selectedOrderPosition){
								new SyncOrder().execute();
							}
						}
				}
			});
			i++;
		}
	}
	
	/**
	 * Sends every local order returned for the captured id to create_order.php and flags each one
	 * the server accepts.
	 */
	public class SyncOrder extends AsyncTask<String, String, String>{

		DatabaseHelper dh = new DatabaseHelper(OfflineDataOptions.this);
		/**
		 * Holds only the result of the last request in the loop, and onPostExecute checks only
		 * that value.
		 */
		int success = 0;
		int lastOrderID = 0;
		int lastOrderCheckID = 0;
		int lastTransactionNum = 0;
		/**
		 * Captured on the UI thread when the task is constructed, so later clicks cannot change
		 * which record this task syncs.
		 */
		final int orderId = selectedOrderId;
		/**
		 * Walks TableRow, then the inflated panel, then its first child, and takes the fifth child
		 * (index 4) as the sync icon. This depends on the view order in
		 * layout_offline_order_panel.
		 */
		final ImageView syncIcon = (ImageView)((LinearLayout)((LinearLayout)dataLayout.getChildAt(selectedOrderPosition)).getChildAt(0)).getChildAt(4);

		@Override
		protected String doInBackground(String... arg0) {
			List<SimplifiedOrders> allSimplifiedOrders = dh.getAllSimplifiedOrdersbyID(orderId);
			for(SimplifiedOrders aso : allSimplifiedOrders ){
				//create order
				String url_create_order = "http://"+_webservice+"create_order.php?service="+aso.get_serviceTypeId()+
						"&sessionID="+aso.get_sessionId()+"&dateOpened="+aso.get_dateOpened()+
						"&timeOpened="+aso.get_timeOpened()+"&employeeID="+aso.get_employeeId()+
						"&terminalID="+aso.get_terminalId()+"&customerID="+aso.get_customerId()+
						"&deviceID="+androidID;

				// A failed request or an unreadable reply only prints a stack trace; the loop goes
				// on with the next record, and that record stays unsaved.
				try{
					String response = CustomHttpClient.executeHttpGet(url_create_order);
					String res = response.toString();
					// The reply must be JSON with an integer "success"; only 1 marks the local
					// record as saved online.
					success = new JSONObject(res).getInt("success");
					
					if(success == 1){
						dh.updateIsSavedOnlineSimplifiedOrder(aso.get_id(), 1);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This task's helper is closed here once every request has finished.
			dh.close();
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success the whole tab is reloaded, so the row shows its saved image. Otherwise
			// only the icon captured at construction changes, and it keeps the failure image until
			// the next reload.
			if (success==1) {
				loadOrders();
			}else{
				syncIcon.setImageResource(R.drawable.sync_failed);
			}
		}
		
	}
	
	/**
	 * Same rebuild as loadOrders, applied to saved check payments and their own header.
	 */
	public void loadCheckPayments(){
		dataLayout.removeAllViews();
		orderHeader.setVisibility(View.GONE);
		checkPaymentHeader.setVisibility(View.VISIBLE);
		cpID = new ArrayList<Integer>();
		cpOrderID = new ArrayList<Integer>();
		cpDateOpened = new ArrayList<String>();
		cpPaymentType = new ArrayList<String>();
		cpIsSavedOnline = new ArrayList<Integer>();
		DatabaseHelper dh = new DatabaseHelper(this);
		List<SaveCheckPayments> saveCheckPayment = dh.getAllSaveCheckPayments();
		int i = 0;
		for(SaveCheckPayments cp :saveCheckPayment){
			LinearLayout ll = (LinearLayout) View.inflate(this,R.layout.layout_offline_cp_panel, null);
			TableRow tr = new TableRow(OfflineDataOptions.this);
			ViewHolder view = new ViewHolder();
			
			view.llCheckPayments = (LinearLayout) ll.findViewById(R.id.tbl_row_cp);
			view.cpId = (TextView) ll.findViewById(R.id.tbl_cp_id);
			view.cpOrderId = (TextView) ll.findViewById(R.id.tbl_cp_order_id);
			view.cpDateOpened = (TextView) ll.findViewById(R.id.tbl_cp_date_opened);
			view.cpPayment = (TextView) ll.findViewById(R.id.tbl_cp_payment);
			view.cpIsSavedOnline = (ImageView) ll.findViewById(R.id.tbl_cb_is_saved_online);
			view.cpSync = (ImageView) ll.findViewById(R.id.tbl_ic_sync);
			
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String d = "";
			String t = "";
			Date date;
			try {
				date = df.parse(cp.get_date()+" "+cp.get_time());
				DateFormat _dateFormat = new DateFormat();
				d = _dateFormat.format("MMM dd, yyyy", date).toString();
				t = _dateFormat.format("h:mm aa", date).toString();
			} catch (ParseException e1) {
			    e1.printStackTrace();
			}
			
			cpID.add(cp.get_id());
			// The column labelled as the order comes from the payment's order check id.
			cpOrderID.add(cp.get_order_check_id());
			cpDateOpened.add(d+" "+t);
			cpPaymentType.add(cp.get_payment_type());
			cpIsSavedOnline.add(cp.get_isSavedOnline());
			
			view.cpId.setText(cpID.get(i).toString());
			view.cpOrderId.setText(cpOrderID.get(i).toString());
			view.cpDateOpened.setText(cpDateOpened.get(i));
			view.cpPayment.setText(cpPaymentType.get(i));
			
			if(cpIsSavedOnline.get(i)==1){
				view.cpIsSavedOnline.setVisibility(View.VISIBLE);
				view.cpSync.setVisibility(View.INVISIBLE);
			}else{
				view.cpIsSavedOnline.setVisibility(View.INVISIBLE);
				view.cpSync.setVisibility(View.VISIBLE);
			}
			
			view.llCheckPayments.setTag(i);
			view.cpId.setTag(i);
			view.cpOrderId.setTag(i);
			view.cpDateOpened.setTag(i);
			view.cpPayment.setTag(i);
			view.cpIsSavedOnline.setTag(i);
			view.cpSync.setTag(i);
			
			tr.addView(ll);
			dataLayout.addView(tr);
			final int index = i;
			// Same single-selection toggle as the order rows, keyed by the check payment id.
			view.llCheckPayments.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedCheckPaymentPosition = index;
					for(int j = 0; j < dataLayout.getChildCount(); j++){
						if(j == selectedCheckPaymentPosition){
							if(!v.isSelected()){
								selectedCheckPaymentId = cpID.get(selectedCheckPaymentPosition);
								v.setSelected(true);
								v.setBackgroundResource(R.color.LightGrey);
							}else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.counter_text_bg);
							}
						}else{
							((LinearLayout)dataLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)dataLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.counter_text_bg);
						}
					}
				}
			});
			
			// Sets the target id and position before SyncCheckPayment reads them in its field
			// initializers.
			view.cpSync.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedCheckPaymentPosition = index;
					selectedCheckPaymentId = cpID.get(index);
						for(int j = 0; j < dataLayout.getChildCount(); j++){
							if(j == selectedCheckPaymentPosition){
								new SyncCheckPayment().execute();
							}
						}
				}
			});
			i++;
		}		
	}
	
	/**
	 * Sends each unsynced saved check payment returned for the captured id to
	 * save_check_payments.php and flags each one the server accepts.
	 */
	public class SyncCheckPayment extends AsyncTask<String, String, String>{

		DatabaseHelper dh = new DatabaseHelper(OfflineDataOptions.this);
		int success = 0;
		final int checkPaymentId = selectedCheckPaymentId;
		/**
		 * Same path as in SyncOrder, but the payment panel's sync icon is the sixth child (index
		 * 5).
		 */
		final ImageView syncIcon = (ImageView)((LinearLayout)((LinearLayout)dataLayout.getChildAt(selectedCheckPaymentPosition)).getChildAt(0)).getChildAt(5);
		@Override
		protected String doInBackground(String... arg0) {
			// Records already flagged as saved online are not returned here, so a second click
			// does not send them again.
			List<SaveCheckPayments> allSCP = dh.getUnsyncedSaveCheckPaymentsById(checkPaymentId);
				for(SaveCheckPayments scp : allSCP){
					// Only payment type and card company are URI-encoded; every other value is
					// concatenated into the query as it is.
					String url_save_check_payment = "http://"+_webservice+"save_check_payments.php?"+
							"orderCheckID="+scp.get_order_check_id()+"&date="+scp.get_date()+
							"&time="+scp.get_time()+"&paymentType="+Uri.encode(scp.get_payment_type())+
							"&giftCardID="+scp.get_giftcard_id()+
							"&chargedAmount="+scp.get_charged_amount()+"&paidAmount="+scp.get_paid_amount()+
							"&cardCompany="+Uri.encode(scp.get_card_company())+"&cardNumber="+scp.get_card_number()+
							"&uniqueCode="+scp.get_unique_code()+"&tip="+scp.get_tip()+"&isPreAuth="+scp.get_is_pre_auth()+
							"&deviceID="+androidID+"&surchargeChecked="+scp.get_surchargeChecked()+"&gratuityAmount="+scp.get_gratuity()+
							"&sessionID="+scp.get_sessionID()+"&terminalID="+scp.get_terminalID()+
							"&cashTraySessionID="+scp.get_cashTraySessionID();
					
					try{
						String response = CustomHttpClient.executeHttpGet(url_save_check_payment);

						String res = response.toString();
						// As with orders, only a "success" of 1 flags the record, and the last
						// reply decides onPostExecute.
						success = new JSONObject(res).getInt("success");
						
						if(success == 1){
							dh.updateSavedCheckPaymentSetAsSavedOnline(scp.get_id(), 1);
						}
						
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			dh.close();
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Rebuilds the payment tab on success; otherwise marks the captured icon as failed.
			if (success==1) {
				loadCheckPayments();
			}else{
				syncIcon.setImageResource(R.drawable.sync_failed);
			}
		}
		
	}
	
	/**
	 * One holder type serves both panels; each row fills only the order fields or only the payment
	 * fields, and the rest stay null.
	 */
	public static class ViewHolder{
		public LinearLayout llOrders;
		public TextView oOrderId;
		public TextView oSessionId;
		public TextView oDateOpened;
		public ImageView oIsSavedOnline;
		public ImageView oSync;
		public LinearLayout llCheckPayments;
		public TextView cpId;
		public TextView cpOrderId;
		public TextView cpDateOpened;
		public TextView cpPayment;
		public ImageView cpIsSavedOnline;
		public ImageView cpSync;
	}
}
