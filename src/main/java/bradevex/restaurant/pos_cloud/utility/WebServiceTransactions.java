/*
 * Pushes locally stored point-of-sale records that are not yet synced to a web service and a
 * payment gateway, and prints kitchen tickets that are still pending, each time this Android
 * service is started. onStartCommand queues one AsyncTask per record kind. Each task reads
 * unsynced rows from DatabaseHelper, sends them as a GET query string or a form POST under the
 * directory held in _webservice, reads a JSON "success" flag (or a gateway response code) and
 * marks the row saved online. When a kitchen printer is assigned, GetAllNotPrintedOrders loads
 * unprinted rows into the instance-level lists, keeps the first check's rows and starts
 * CreateKitchenReceipt. That task renders a bitmap that printKitchenReceipt sends to the printer;
 * it then reports the print status and renders and prints a customer receipt. The receipt fields
 * and lists are shared instance state that only GetAllNotPrintedOrders fills, so the rendering
 * code depends on that task having run first.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout.Alignment;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.StarLANPrinter;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashDrawers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTrays;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Denomination;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Revenues;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCreditCardAdjustmentTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCreditCardCCTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardCancelTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardRedeemTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveSettledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidTransactions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidedPayment;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Sessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Android calls onCreate once per service instance and onStartCommand on every start, so the sync
 * tasks are queued again on each start while the handler, session and web service directory are
 * set up only once.
 */
public class WebServiceTransactions extends Service {

	/**
	 * Used only by GetAllNotPrintedOrders, which passes it a URL, a method name and the form
	 * pairs, and reads a JSONObject back.
	 */
	JSONParser jParser = new JSONParser();
	String _webservice;
	/**
	 * Created in onCreate, so its runnables run on the thread that created the service, which is
	 * the main thread for a started service; runOnUiThread posts through it.
	 */
	Handler handler;
	/**
	 * Set at the start of each onStartCommand before any task is queued, and sent as deviceID in
	 * most requests so the server can tell which terminal sent a row.
	 */
	String androidID;
	/**
	 * Replaced by CreateKitchenReceipt with the stream holding the PNG bytes of the last kitchen
	 * ticket it rendered.
	 */
	ByteArrayOutputStream kitchenByteToPrint = new ByteArrayOutputStream();
	/**
	 * Fixed two-decimal pattern with US symbols, so amounts always use a dot as the separator
	 * whatever the device locale; for example 3.5 formats as "3.50" and 9 as "9.00".
	 */
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(
			Locale.US));
	// SESSION DATA
	SessionManager session;
	/**
	 * Copied from the session by getSessionData at the start of each receipt render, so each
	 * render reflects the session values of that moment.
	 */
	int service = 0;
	int sessionID = 0;
	int employeeID = 0;
	int terminalID = 0;
	int orderID = 0;
	/**
	 * Set by GetAllNotPrintedOrders.onPostExecute from the selected check id just before
	 * CreateKitchenReceipt starts. Headers print it and UpdatePrintOrderStatus sends it, so both
	 * follow the check that was just selected.
	 */
	int orderCheckID = 0;
	/**
	 * Overwritten with the transaction number of each row copied for the selected check, so it
	 * ends up holding the last such row's value; the kitchen footer prints it.
	 */
	String transactionNum = "0";
	String revenueName = "";
	/**
	 * Character width used for the division lines and for the per-item cell array in the item
	 * formatters; with 41, setDivisions builds lines of 41 "=", "~" and "*" characters.
	 */
	int arraySize = 41;
	String terminalName = "";
	String employeeName = "";
	/**
	 * Rebuilt from empty by setDivisions before each render, so a change to arraySize shows on the
	 * next ticket.
	 */
	String doubleDivision = "";
	String singleDivision = "";
	String asteriskDivision = "";
	// STORE DATA
	String storeName = "";
	/**
	 * Filled by getStoreDetails each time getHeader runs, so store changes in the session appear
	 * on the next receipt.
	 */
	String storeStreet = "";
	String storeCity = "";
	String storeState = "";
	String storePhone = "";
	String storeZip = "";
	// DATA
	String currentDateTime = "";
	String formattedDateTime = "";
	/**
	 * Strings taken from the server rows of the selected check and printed as received; only
	 * surchargeAmount is parsed and reformatted, in setTotal.
	 */
	String subTotalAmount = "";
	String taxAmount = "";
	String discountAmount = "";
	String totalAmount = "";
	String surchargeAmount = "";
	// COMBINED IMAGES
	String byteImage = "";

	/* ----------- GET NOT PRINTED ORDERS -------------- */
	private ArrayList<String> orderIdAL = new ArrayList<String>();
	/**
	 * These lists, from orderIdAL onward, hold the raw rows returned by the server as parallel
	 * lists: index i in every list describes the same row. They are refilled from empty on each
	 * GetAllNotPrintedOrders run.
	 */
	private ArrayList<String> orderCheckIdAL = new ArrayList<String>();
	private ArrayList<String> menuNameAL = new ArrayList<String>();
	private ArrayList<Integer> menuIsModifierAL = new ArrayList<Integer>();
	private ArrayList<String> menuKitchenNameAL = new ArrayList<String>();
	private ArrayList<String> menuReceiptNameAL = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityAL = new ArrayList<Integer>();
	private ArrayList<String> menuPriceAL = new ArrayList<String>();
	private ArrayList<String> ocSubtotalAmountAL = new ArrayList<String>();
	private ArrayList<String> ocTaxAmountAL = new ArrayList<String>();
	private ArrayList<String> ocSurchargeAmountAL = new ArrayList<String>();
	private ArrayList<String> ocDiscountAmountAL = new ArrayList<String>();
	private ArrayList<String> ocTotalAmountAL = new ArrayList<String>();
	private ArrayList<String> ocTransNumAL = new ArrayList<String>();
	private ArrayList<String> oRevenueAL = new ArrayList<String>();
	/* ----------- GET NOT PRINTED ORDERS -------------- */

	private ArrayList<String> orderIdArrayList = new ArrayList<String>();
	/**
	 * These lists, from orderIdArrayList onward, hold only the rows of the one check chosen for
	 * printing; the formatters read them by a shared index, so every list must stay the same
	 * length.
	 */
	private ArrayList<String> orderCheckIdArrayList = new ArrayList<String>();
	private ArrayList<String> menuNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuKitchenNameArrayList = new ArrayList<String>();
	private ArrayList<String> menuReceiptNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
	private ArrayList<String> ocSubtotalAmountArrayList = new ArrayList<String>();
	private ArrayList<String> ocTaxAmountArrayList = new ArrayList<String>();
	private ArrayList<String> ocSurchargeAmountArrayList = new ArrayList<String>();
	private ArrayList<String> ocDiscountAmountArrayList = new ArrayList<String>();
	private ArrayList<String> ocTotalAmountArrayList = new ArrayList<String>();
	private ArrayList<String> ocTransNumArrayList = new ArrayList<String>();
	private ArrayList<String> oRevenueArrayList = new ArrayList<String>();
	/**
	 * Per-payment entries for the chosen check, produced by splitting the comma-joined payment
	 * fields of a single server row; index j across these five lists describes one payment.
	 */
	private ArrayList<String> paymentIDArrayList = new ArrayList<String>();
	private ArrayList<String> paymentTypeArrayList = new ArrayList<String>();
	private ArrayList<String> paymentReceivedArrayList = new ArrayList<String>();
	private ArrayList<String> paymentCardNumberArrayList = new ArrayList<String>();
	private ArrayList<String> paymentCardTypeArrayList = new ArrayList<String>();
	/**
	 * Raw comma-joined payment fields, one entry per server row, parallel to orderIdAL.
	 */
	private ArrayList<String> paymentIDAL = new ArrayList<String>();
	private ArrayList<String> paymentTypeAL = new ArrayList<String>();
	private ArrayList<String> paymentReceivedAL = new ArrayList<String>();
	private ArrayList<String> paymentCardNumberAL = new ArrayList<String>();
	private ArrayList<String> paymentCardTypeAL = new ArrayList<String>();

	/**
	 * Returning null means clients cannot bind to this service; it only runs when started.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each start queues every sync task and then, when a kitchen printer is assigned, the fetch of
	 * unprinted orders. execute() places the tasks on AsyncTask's default executor, which since
	 * Android 3.0 runs one task at a time in submission order, so later tasks wait for earlier
	 * ones to finish.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Read on every start rather than in onCreate, so the value is set before any task that is
		// queued below reads it in the background.
		androidID = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// This local SessionManager is used only for the printer checks in this method; the tasks
		// use the field created in onCreate.
		final SessionManager session = new SessionManager(this);
		Log.d("BRADEVEX Service", "Saving to Cloud Database - BRADEVEX");

		// Orders are queued first. SaveAllOrders records the server's last order, check and
		// transaction ids in the session in its onPostExecute.
		new WebServiceTransactions.SaveAllOrders().execute();
		new WebServiceTransactions.SaveAllOrderedMenus().execute();
		new WebServiceTransactions.SaveAllCheckPayments().execute();
		new WebServiceTransactions.SaveAllSettledOrders().execute();
		new WebServiceTransactions.SaveAllCancelledOrders().execute();
		new WebServiceTransactions.SaveAllCustomers().execute();
		new WebServiceTransactions.SaveAllCustomerAddress().execute();
		new WebServiceTransactions.SaveAllCustomerContacts().execute();
		new WebServiceTransactions.SaveAllSessions().execute();
		new WebServiceTransactions.SaveAllEmployeeLogs().execute();
		new WebServiceTransactions.SaveReasonCodes().execute();
		new WebServiceTransactions.SaveCashDrawers().execute();
		new WebServiceTransactions.SaveCashTrays().execute();
		new WebServiceTransactions.SaveDenomination().execute();
		new WebServiceTransactions.UpdateOrderReference().execute();
		new WebServiceTransactions.UpdateCustomerReference().execute();
		new WebServiceTransactions.UpdateOrderRevenue().execute();
		new WebServiceTransactions.SaveAllVoidPayments().execute();
		new WebServiceTransactions.SaveAllVoidTransactions().execute();
		new WebServiceTransactions.SaveGCRDMTrans().execute();
		new WebServiceTransactions.SaveGCCNLTrans().execute();
		new WebServiceTransactions.SaveCCCCATrans().execute();
		new WebServiceTransactions.SaveCCADJTrans().execute();
		// orders not printed yet go to this device's kitchen printer (printKitchenReceipt, UpdatePrintOrderStatus)
		String kitchenPrinter = session.getAssignedKitchenPrinter();
		// A null or empty kitchen printer setting means no unprinted-order fetch and therefore no
		// kitchen ticket or customer receipt from this start.
		if (kitchenPrinter != null && !kitchenPrinter.equals("")) {
			new WebServiceTransactions.GetAllNotPrintedOrders().execute();
		}
		// When the session says printing is done (1), the kitchen printer is probed on the handler
		// thread and the flag is set to 0 if the printer does not answer. GetAllNotPrintedOrders,
		// if queued, also sets the flag to 0 when it runs.
		if (session.getDonePrinting() == 1) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					// permitAll lets the printer's network check run on the main thread without
					// StrictMode raising NetworkOnMainThreadException.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
					SessionManager session = new SessionManager(
							WebServiceTransactions.this);
					String portName = session
							.getAssignedKitchenPrinter();
					String portSettings = "Standard";
					// Check if the printer is online
					Boolean isOnline = StarLANPrinter.CheckIfPrinterIsOnline(
							WebServiceTransactions.this, portName, portSettings, true);

					// A printer that reports offline leaves the done-printing flag at 0 until a
					// later fetch failure, print failure or status update sets it back to 1.
					if (!isOnline) {
						session.addDonePrinting(0);
					}
				}
			});
		}

		// Returns the base class's default restart mode for started services.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * handler is created before anything is posted. session must be assigned before
	 * getWebServiceDirectory, which reads from it; otherwise that call would throw
	 * NullPointerException.
	 */
	@Override
	public void onCreate() {
		handler = new Handler();
		super.onCreate();
		session = new SessionManager(this);
		getWebServiceDirectory();
	}

	/**
	 * Called only from onCreate, so a changed web service directory in the session takes effect
	 * only when the service is created again.
	 */
	public void getWebServiceDirectory() {
		_webservice = session.getWebserviceDirectory();
	}

	// Services have no UI thread helper, so post to the handler created in onCreate
	private void runOnUiThread(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * Sends each unsynced order as a GET to create_order.php and marks it saved when the reply has
	 * success 1. success and the last ids are fields, so after the loop they hold the values of
	 * the last reply parsed. onPostExecute copies the ids into the session only when that last
	 * reply reported 1.
	 */
	public class SaveAllOrders extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		/**
		 * Overwritten by each parsed reply, so one order failing after another succeeded leaves it
		 * at 0.
		 */
		int success = 0;
		int lastOrderID = 0;
		int lastOrderCheckID = 0;
		int lastTransactionNum = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveAllOrders");

			// Each row is checked against isExistingInTempTabOrders with kind 0; rows it reports
			// are skipped and stay unsynced for a later start.
			List<SimplifiedOrders> allSimplifiedOrders = dh
					.getUnsyncedSimplifiedOrders();

			for (SimplifiedOrders aso : allSimplifiedOrders) {

				// SET RESPONSE STRING URL TO SAVE
				if (!dh.isExistingInTempTabOrders(0, aso.get_soid())) {

					// All order fields and the device id go in the query string; the server reply
					// is expected to carry success, orderID, orderCheckID and transactionNum.
					String url_create_order = "http://"
							+ _webservice
							+ "create_order.php?service="
							+ aso.get_serviceTypeId()
							+ "&sessionID="
							+ aso.get_sessionId()
							+ "&dateOpened="
							+ aso.get_dateOpened()
							+ "&timeOpened="
							+ aso.get_timeOpened()
							+ "&employeeID="
							+ aso.get_employeeId()
							+ "&terminalID="
							+ aso.get_terminalId()
							+ "&customerID="
							+ aso.get_customerId()
							+ "&deviceID=" + androidID;

					System.out.println(url_create_order);
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_create_order);
						String res = response.toString();
						// A reply without one of the four keys makes getInt throw JSONException.
						// The catch below only logs it, so that order stays unsynced and the loop
						// moves on.
						if (res != "") {
							JSONObject json_payment = new JSONObject(res);
							success = json_payment.getInt("success");
							lastOrderID = json_payment.getInt("orderID");
							lastOrderCheckID = json_payment
									.getInt("orderCheckID");
							lastTransactionNum = json_payment
									.getInt("transactionNum");
							// Only a success of 1 marks the local row as saved online; any other
							// value leaves it to be sent again on the next start.
							if (success == 1) {
								// SET THE STATUS
								dh.updateIsSavedOnlineSimplifiedOrder(
										aso.get_id(), 1);
								System.out.println("Last Order ID: "
										+ lastOrderID);
							} else {
								System.out.println("ORDER ERROR");
							}

						} else {
							System.out.println("ORDER ERROR");
						}

					} catch (Exception e) {
						// Network or parse failures are logged per order and do not stop the loop,
						// unlike the tasks that break out on a server error.
						e.printStackTrace();
					}
				}
			}
			// The helper is closed once, after every order has been tried.
			dh.close();
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground, so the session writes happen after all
		 * orders have been sent.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (success == 1) {
				session.addOrderID(lastOrderID);
				session.addOrderCheckID(lastOrderCheckID);
				session.addTransactionNum(lastTransactionNum);
			}
		}
	}

	/**
	 * Sends ordered menu rows. A row flagged to_be_updated (1) sends only its discount fields to
	 * the update script; any other row sends the whole line to the save script. The ids the server
	 * returns are stored on the local row. A reply with success other than 1 stops the loop,
	 * leaving the rest for the next start.
	 */
	public class SaveAllOrderedMenus extends AsyncTask<String, String, String> {
		int success_send;
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		protected String doInBackground(String... params) {

			System.out.println("SaveAllOrderedMenus");
			// Rows reported by isExistingInTempTabOrders with kind 1 are skipped, so they stay
			// unsynced.
			List<SaveOrderedMenus> allSOM = dh.getUnsyncedOrderedMenus();
			for (SaveOrderedMenus som : allSOM) {
				if (!dh.isExistingInTempTabOrders(1, som.get_somid())) {
					// A new list for each row gathers the server ids for that row only; its
					// toString form, such as "[12, 13]" for ids 12 and 13, is what gets stored.
					ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<Integer>();

					// Update path: only the ids and the four discount values are posted, along
					// with the device id.
					if (som.get_to_be_updated() == 1) {
						ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();

						params2.add(new BasicNameValuePair("orderedMenuID",
								som.get_id()));
						params2.add(new BasicNameValuePair("orderID", som
								.get_order_id()));
						params2.add(new BasicNameValuePair("orderCheckID", som
								.get_order_check_id()));
						params2.add(new BasicNameValuePair(
								"itemDiscountAmount", som
										.get_item_discount_amount()));
						params2.add(new BasicNameValuePair("itemDiscountID",
								som.get_item_discount_id()));
						params2.add(new BasicNameValuePair("discountPerItem",
								som.get_discount_per_item()));
						params2.add(new BasicNameValuePair("checkDiscountID",
								som.get_check_discount_id()));
						params2.add(new BasicNameValuePair(
								"checkDiscountAmount", som
										.get_check_discount_amount()));
						params2.add(new BasicNameValuePair("deviceID",
								androidID));

						System.out.println("orderedMenuID: "
								+ som.get_id());
						System.out.println("orderID: " + som.get_order_id());
						System.out.println("orderCheckID: "
								+ som.get_order_check_id());
						System.out.println("itemDiscountAmount: "
								+ som.get_item_discount_amount());
						System.out.println("itemDiscountID: "
								+ som.get_item_discount_id());
						System.out.println("discountPerItem: "
								+ som.get_discount_per_item());
						System.out.println("checkDiscountID: "
								+ som.get_check_discount_id());
						System.out.println("checkDiscountAmount: "
								+ som.get_check_discount_amount());
						System.out.println("deviceID: " + androidID);
						try {
							// The fields travel in the POST body built from params2, not in the
							// query string.
							String url_update_discount_of_save_order_menus = "http://"
									+ _webservice
									+ "update_discounts_of_ordered_menus.php";
							System.out
									.println(url_update_discount_of_save_order_menus);

							String response = CustomHttpClient.executeHttpPost(
									url_update_discount_of_save_order_menus,
									params2);

							String res = response.toString();
							JSONObject json_order = new JSONObject(res);

							success_send = json_order.getInt("success");
							// The reply's "ordered_menu_id" array of objects with an "id" key is
							// read in order; a reply that lacks the array throws JSONException,
							// and the row stays unsynced.
							if (success_send == 1) {
								JSONArray orderedMenuID = json_order
										.getJSONArray("ordered_menu_id");
								for (int i = 0; i < orderedMenuID.length(); i++) {
									JSONObject c = orderedMenuID
											.getJSONObject(i);
									int _id = c.getInt("id");
									orderedMenuIDArrayList.add(_id);
								}

								// Marks the row as both saved online and updated, using the id
								// list string built above.
								dh.updateSavedOrderedMenuSetAsSavedOnlineAndUpdated(
										orderedMenuIDArrayList.toString(), 1,
										som.get_somid());
								System.out.println("UPDATE ORDERED MENU SUCCESS");

							} else {
								String message = json_order
										.getString("message");
								System.out
										.println("UPDATE ORDERED MENU ERROR: "
												+ message);
								// A server-reported error ends the whole loop, so later rows wait
								// for the next start; a thrown exception only skips the current
								// row.
								break;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Save path: every menu line field, including modifier, seat, note and
						// send state, is posted so the server can create the line.
						ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
						params2.add(new BasicNameValuePair("orderedMenuID",
								som.get_id()));
						params2.add(new BasicNameValuePair("orderID", som
								.get_order_id()));
						params2.add(new BasicNameValuePair("orderCheckID", som
								.get_order_check_id()));
						params2.add(new BasicNameValuePair("isTabOrder", som
								.get_is_tab_order()));
						params2.add(new BasicNameValuePair("employeeID", som
								.get_employee_id()));
						params2.add(new BasicNameValuePair("submenuName", som
								.get_submenu_name()));
						params2.add(new BasicNameValuePair("submenuID", som
								.get_submenu_id()));
						params2.add(new BasicNameValuePair("submenuPrice", som
								.get_submenu_price()));
						params2.add(new BasicNameValuePair("submenuTax", som
								.get_submenu_tax()));
						params2.add(new BasicNameValuePair("submenuParentID",
								som.get_submenu_parent_id()));
						params2.add(new BasicNameValuePair("submenuQuantity",
								som.get_submenu_quantity()));
						params2.add(new BasicNameValuePair("submenuSeat", som
								.get_submenu_seat()));
						params2.add(new BasicNameValuePair("submenuIndex", som
								.get_submenu_index()));
						params2.add(new BasicNameValuePair("submenuSelected",
								som.get_submenu_selected()));
						params2.add(new BasicNameValuePair("submenuIsModifier",
								som.get_submenu_is_modifier()));
						params2.add(new BasicNameValuePair(
								"submenuModifierAdjective", som
										.get_submenu_modifier_adjective()));
						params2.add(new BasicNameValuePair("submenuNote", som
								.get_submenu_note()));
						params2.add(new BasicNameValuePair("isSent", som
								.get_is_sent()));
						params2.add(new BasicNameValuePair("timeSent", som
								.get_time_sent()));
						params2.add(new BasicNameValuePair("hasModifier", som
								.get_has_modifiers()));
						params2.add(new BasicNameValuePair(
								"itemDiscountAmount", som
										.get_item_discount_amount()));
						params2.add(new BasicNameValuePair("itemDiscountID",
								som.get_item_discount_id()));
						params2.add(new BasicNameValuePair("discountPerItem",
								som.get_discount_per_item()));
						params2.add(new BasicNameValuePair("checkDiscountID",
								som.get_check_discount_id()));
						params2.add(new BasicNameValuePair(
								"checkDiscountAmount", som
										.get_check_discount_amount()));
						params2.add(new BasicNameValuePair("deviceID",
								androidID));
						System.out.println("params2=" + params2);
						try {
							// Direccion del Web Service
							String url_save_order_menus = "http://"
									+ _webservice + "save_ordered_menus.php";
							// Setting up response to post
							String response = CustomHttpClient.executeHttpPost(
									url_save_order_menus, params2);

							String res = response.toString();
							JSONObject json_order = new JSONObject(res);

							// Same reply handling as the update path, except the row is marked
							// saved online without the updated flag.
							success_send = json_order.getInt("success");
							if (success_send == 1) {
								JSONArray orderedMenuID = json_order
										.getJSONArray("ordered_menu_id");
								for (int i = 0; i < orderedMenuID.length(); i++) {
									JSONObject c = orderedMenuID
											.getJSONObject(i);
									int _id = c.getInt("id");
									orderedMenuIDArrayList.add(_id);
								}

								// The server ids are stored as a bracketed list string, such as
								// "[7]" for one id.
								dh.updateSavedOrderedMenuSetAsSavedOnline(
										orderedMenuIDArrayList.toString(), 1,
										som.get_somid());

								System.out.println("ORDERED MENU SUCCESS");

							} else {
								String message = json_order
										.getString("message");
								System.out.println("ORDERED MENU ERROR: "
										+ message);
								// As in the update path, a server-reported error stops the loop
								// for the rest of this run.
								break;
							}

						} catch (Exception e) {
							// An exception here skips only this row; the loop continues with the
							// next one.
							e.printStackTrace();
						}
					}
				}
			}
			dh.close();
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends each unsynced check payment as a GET to save_check_payments.php. A failure is logged
	 * and the loop goes on to the next payment, so one rejected payment does not hold back the
	 * others.
	 */
	public class SaveAllCheckPayments extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		@Override
		protected String doInBackground(String... params) {
			System.out.println("SaveAllCheckPayments");

			// Payments whose ordered-menu id isExistingInTempTabOrders reports under kind 1 are
			// held back, using the same check as the ordered menu rows.
			List<SaveCheckPayments> allSCP = dh.getUnsyncedSaveCheckPayments();
			for (SaveCheckPayments scp : allSCP) {
				if (!dh.isExistingInTempTabOrders(1, scp.get_som_id())) {
					// Only the payment type and card company are passed through Uri.encode, so
					// characters such as spaces in those two values are percent-encoded, for
					// example "Gift Card" becomes "Gift%20Card"; the other values go in as stored.
					String url_save_check_payment = "http://"
							+ _webservice
							+ "save_check_payments.php?orderCheckID="
							+ scp.get_order_check_id() + "&date="
							+ scp.get_date() + "&time=" + scp.get_time()
							+ "&paymentType=" + Uri.encode(scp.get_payment_type())
							+ "&giftCardID=" + scp.get_giftcard_id()
							+ "&chargedAmount=" + scp.get_charged_amount()
							+ "&paidAmount=" + scp.get_paid_amount()
							+ "&cardCompany=" + Uri.encode(scp.get_card_company())
							+ "&cardNumber=" + scp.get_card_number()
							+ "&uniqueCode=" + scp.get_unique_code() + "&tip="
							+ scp.get_tip() + "&isPreAuth="
							+ scp.get_is_pre_auth() + "&deviceID=" + androidID
							+ "&surchargeChecked="
							+ scp.get_surchargeChecked() + "&gratuityAmount="
							+ scp.get_gratuity() + "&sessionID="
							+ scp.get_sessionID() + "&terminalID="
							+ scp.get_terminalID() + "&cashTraySessionID="
							+ scp.get_cashTraySessionID();
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_save_check_payment);
						String res = response.toString();
						JSONObject json_payment = new JSONObject(res);
						// A reply without "success" throws JSONException, which is caught below,
						// and the payment stays unsynced.
						int success = json_payment.getInt("success");
						if (success == 1) {
							dh.updateSavedCheckPaymentSetAsSavedOnline(
									scp.get_id(), 1);
							System.out.println("PAYMENT SUCCESS");
						} else
							System.out.println("PAYMENT ERROR "
									+ json_payment.getString("message"));
					} catch (Exception e) {
						// Exceptions are logged and the next payment is tried.
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends each unsynced settled order as a GET to settle_order.php with its closing date and
	 * time, marking it saved when the reply reports success 1. Unlike orders and payments, these
	 * rows are not checked against the temporary tab table.
	 */
	public class SaveAllSettledOrders extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		protected String doInBackground(String... params) {
			System.out.println("SaveAllSettledOrders");

			// Each settled row is sent independently; an error on one does not stop the others.
			List<SaveSettledOrder> allSSO = dh.getUnsyncedSaveSettledOrder();
			for (SaveSettledOrder sso : allSSO) {

				// The orderCheckID parameter is filled from the row's check payment id field.
				String url_settle_order = "http://" + _webservice
						+ "settle_order.php?orderCheckID="
						+ sso.get_check_payment_id() + "&orderID="
						+ sso.get_order_id() + "&dateClosed="
						+ sso.get_date_closed() + "&timeClosed="
						+ sso.get_time_closed() + "&deviceID=" + androidID;
				System.out.println("url_settle_order=" + url_settle_order);
				try {
					String response = CustomHttpClient
							.executeHttpGet(url_settle_order);
					String res = response.toString();

					if (res != "") {
						JSONObject json_settle = new JSONObject(res);

						int success_settle = json_settle.getInt("success");

						// Only success 1 marks the row; any other value logs an error and leaves
						// the row for the next start.
						if (success_settle == 1) {
							dh.updateSaveSettledOrderSetAsSavedOnline(
									sso.get_id(), 1);
							System.out.println("SETTLE SUCCESS");
						} else {
							System.out.println("SETTLE ERROR");
						}
					} else {
						System.out.println("SETTLE ERROR");

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Sends cancelled orders in two ways. Rows flagged as voided sent items use a GET to
	 * void_sent_items.php, and any other row uses a POST to cancel_order.php. Both mark the row
	 * saved online on success 1 and carry on after a failure.
	 */
	public class SaveAllCancelledOrders extends
			AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success_void = 0;

		@Override
		protected String doInBackground(String... params) {
			System.out.println("SaveAllCancelledOrders");
			// success_void is a field that each row overwrites, and it is set to 0 when a row
			// throws.
			List<SaveCancelledOrder> allSCO = dh.getUnsyncedCancelledOrders();
			for (SaveCancelledOrder sco : allSCO) {
				// A void-item flag of 1 selects the void endpoint; any other value cancels the
				// whole order.
				if (sco.get_is_void_item() == 1) {
					// On this path the deviceID comes from the stored row instead of androidID, so
					// the server sees the device recorded with the void.
					String url_void_sent_items = "http://" + _webservice
							+ "void_sent_items.php?orderID="
							+ sco.get_order_id() + "&employeeID="
							+ sco.get_employee_id() + "&reasonID="
							+ sco.get_reason_id() + "&deviceID="
							+ sco.get_device_id() + "&date=" + sco.get_date()
							+ "&time=" + sco.get_time();

					System.out.println("Cancel URL = " + url_void_sent_items);
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_void_sent_items);
						String res = response.toString();
						JSONObject json = new JSONObject(res);

						// A missing "success" key throws, and the catch sets success_void to 0.
						success_void = json.getInt("success");
						if (success_void == 1) {
							dh.updateIsSaveOnlineCancelledOrder(sco.get_id(), 1);
							System.out.println("CANCEL SUCCESS");
						} else {
							System.out.println("ERROR CANCEL: "
									+ json.getString("message"));
						}

					} catch (Exception e) {
						success_void = 0;
						e.printStackTrace();
					}
				} else {
					// The cancel path posts the reason, fault note, empty-order flag, employee and
					// timestamp in the form body.
					String url_cancel_order = "http://" + _webservice
							+ "cancel_order.php";
					ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();

					params2.add(new BasicNameValuePair("reasonId", sco
							.get_reason_id()));
					params2.add(new BasicNameValuePair("faultNote", sco
							.get_fault_note()));
					params2.add(new BasicNameValuePair("orderId", sco
							.get_order_id()));
					// get_is_empty_order() returns an object here, so a null value throws
					// NullPointerException on toString, which is caught below, and the row stays
					// unsynced.
					params2.add(new BasicNameValuePair("emptyOrderedM", sco
							.get_is_empty_order().toString()));
					params2.add(new BasicNameValuePair("employeeId", sco
							.get_employee_id()));
					params2.add(new BasicNameValuePair("date", sco.get_date()));
					params2.add(new BasicNameValuePair("time", sco.get_time()));
					params2.add(new BasicNameValuePair("deviceID", androidID));

					try {
						String response = CustomHttpClient.executeHttpPost(
								url_cancel_order, params2);
						String res = response.toString();
						JSONObject json = new JSONObject(res);
						success_void = json.getInt("success");
						if (success_void == 1) {
							dh.updateIsSaveOnlineCancelledOrder(sco.get_id(), 1);
							System.out.println("CANCEL SUCCESS");
						} else {
							System.out.println("ERROR CANCEL: "
									+ json.getString("message"));
						}

					} catch (Exception e) {
						// Failures leave the row unsynced and move on to the next cancelled order.
						e.printStackTrace();
						success_void = 0;
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Creates or updates each unsaved customer through a form POST and marks it saved on success.
	 * A server error (success 0) stops the loop, so later customers wait for the next start.
	 */
	public class SaveAllCustomers extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;
		int lastOrderID = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveAllCustomers");

			// Only customers the helper reports as unsaved are sent; each one is marked saved
			// individually.
			List<Customers> allCustomers = dh.getAllUnsavedCustomers();
			for (Customers cs : allCustomers) {
				// The shared customer fields are built once per customer; the int type id is sent
				// as its decimal string, for example 2 becomes "2".
				ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

				params1.add(new BasicNameValuePair("deviceID", androidID));
				params1.add(new BasicNameValuePair("firstName", cs
						.get_firstName()));
				params1.add(new BasicNameValuePair("lastName", cs
						.get_lastName()));
				params1.add(new BasicNameValuePair("typeID", Integer
						.toString(cs.get_typeID())));
				params1.add(new BasicNameValuePair("middleName", cs
						.get_middleName()));
				params1.add(new BasicNameValuePair("birthDate", cs
						.get_birthDate()));
				params1.add(new BasicNameValuePair("company", cs.get_company()));
				params1.add(new BasicNameValuePair("email", cs.get_email()));
				params1.add(new BasicNameValuePair("fax", cs.get_fax()));
				params1.add(new BasicNameValuePair("note", cs.get_notes()));

				// A toBeUpdated of 0 creates the customer; any other value sends an update that
				// also carries the local id.
				if (cs.get_toBeUpdated() == 0) {

					// SET RESPONSE STRING URL TO SAVE
					String url_create_customer = "http://" + _webservice
							+ "create_customer.php";
					System.out.println(url_create_customer);
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_create_customer, params1);
						String res = response.toString();
						JSONObject json_customers = new JSONObject(res);
						success = json_customers.getInt("success");
						// Here the error test is success 0, so any other value, not only 1, counts
						// as saved.
						if (success == 0) {

							System.out.println("CUST ERROR: "
									+ json_customers.getString("message"));
							break;
						} else {
							dh.updateCustomerIsSavedOnline(cs.get_id(), 1);
							System.out.println("CUST SUCCESS");

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The update adds customerID from the local id, so the local and server ids
					// are expected to match.
					params1.add(new BasicNameValuePair("customerID", Integer
							.toString(cs.get_id())));

					String url_update_customer = "http://" + _webservice
							+ "update_customer.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_update_customer, params1);
						String res = response.toString();
						JSONObject json_customers = new JSONObject(res);
						success = json_customers.getInt("success");

						// Same rule as the create path: only 0 is an error, and it stops the loop.
						if (success == 0) {

							System.out.println("CUST UPDATE ERROR: "
									+ json_customers.getString("message"));
							break;
						} else {
							dh.updateCustomerIsSavedOnline(cs.get_id(), 1);
							System.out.println("CUST UPDATE SUCCESS");

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Syncs customer addresses. A row not marked for deletion is created only if it is not yet
	 * saved online, and a row marked for deletion is always sent to the delete script. Either
	 * outcome marks the row saved online, and a server error stops the loop.
	 */
	public class SaveAllCustomerAddress extends
			AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;
		int lastOrderID = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveAllCustomerAddress");

			List<CustomerAddress> allCustomerAddress = dh
					.getAllUnsavedCustomerAddress();

			// Rows not marked for deletion that are already saved online are passed over without a
			// request.
			for (CustomerAddress cas : allCustomerAddress) {
				// A toBeDeleted of 0 means keep; any other value sends a delete by address id.
				if (cas.get_toBeDeleted() == 0) {
					// Only addresses not yet online are created; the log line is printed before
					// the request is made, not after it succeeds.
					if (cas.get_isSavedOnline() == 0) {
						System.out.println("SaveAllCustomerAddress Saved!");
						ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

						params1.add(new BasicNameValuePair("deviceID",
								androidID));
						params1.add(new BasicNameValuePair("customerID",
								Integer.toString(cas.get_customerID())));
						params1.add(new BasicNameValuePair("street", cas
								.get_street()));
						params1.add(new BasicNameValuePair("city", cas
								.get_city()));
						params1.add(new BasicNameValuePair("state", cas
								.get_state()));
						params1.add(new BasicNameValuePair("country", cas
								.get_country()));
						params1.add(new BasicNameValuePair("direction", cas
								.get_directions()));
						// The delivery charge is sent as its id, not an amount, and the primary
						// flag is sent as its int string, for example 1 becomes "1".
						params1.add(new BasicNameValuePair("deliveryCharge",
								Integer.toString(cas.get_deliveryChargeID())));
						params1.add(new BasicNameValuePair("primary", Integer
								.toString(cas.get_isPrimary())));

						// SET RESPONSE STRING URL TO SAVE
						String url_create_customer_address = "http://"
								+ _webservice + "create_customer_address.php";
						try {
							String response = CustomHttpClient.executeHttpPost(
									url_create_customer_address, params1);
							String res = response.toString();
							JSONObject json_customers = new JSONObject(res);
							success = json_customers.getInt("success");

							if (success == 0) {

								System.out.println("CUST ADDRESS ERROR: "
										+ json_customers.getString("message"));
								break;
							} else {
								dh.updateCustomerAddressIsSavedOnline(
										cas.get_id(), 1);
								System.out.println("CUST ADDRESS SUCCESS");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("customerAddressID",
							Integer.toString(cas.get_id())));

					String url_delete_customer_address = "http://"
							+ _webservice + "delete_customer_address.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_delete_customer_address, params1);
						String res = response.toString();
						JSONObject json_customers = new JSONObject(res);
						success = json_customers.getInt("success");

						if (success == 0) {

							System.out.println("CUST ADDRESS ERROR: "
									+ json_customers.getString("message"));
							break;
						} else {
							// A deleted address is also marked saved online, which keeps it out of
							// later unsaved lists as far as the helper's query uses that flag.
							dh.updateCustomerAddressIsSavedOnline(cas.get_id(),
									1);
							System.out.println("CUST ADDRESS SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Syncs customer phone contacts with the same create-or-delete rules as addresses: create only
	 * when not yet online, delete whenever marked, mark saved online on success, and stop the loop
	 * on a server error.
	 */
	public class SaveAllCustomerContacts extends
			AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;
		int lastOrderID = 0;

		protected String doInBackground(String... params) {
			List<CustomerContacts> allCustomerContact = dh
					.getAllUnsavedCustomerContacts();

			// Contacts not marked for deletion and already online produce no request.
			for (CustomerContacts cc : allCustomerContact) {
				if (cc.get_toBeDeleted() == 0) {
					if (cc.get_isSavedOnline() == 0) {
						ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

						params1.add(new BasicNameValuePair("deviceID",
								androidID));
						params1.add(new BasicNameValuePair("customerID", Integer
								.toString(cc.get_customerID())));
						params1.add(new BasicNameValuePair("phone", cc
								.get_number()));
						params1.add(new BasicNameValuePair("primary", Integer
								.toString(cc.get_isPrimary())));

						// SET RESPONSE STRING URL TO SAVE
						String url_create_customer_contact = "http://"
								+ _webservice + "create_customer_contact.php";
						try {
							String response = CustomHttpClient.executeHttpPost(
									url_create_customer_contact, params1);
							String res = response.toString();
							JSONObject json_customers = new JSONObject(res);
							success = json_customers.getInt("success");

							if (success == 0) {

								System.out.println("CUST CONTACT ERROR: "
										+ json_customers.getString("message"));
								break;
							} else {
								dh.updateCustomerContactIsSavedOnline(
										cc.get_id(), 1);
								System.out.println("CUST CONTACT SUCCESS");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {

					// The delete request carries only the device id and the contact id.
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("customerContactID",
							Integer.toString(cc.get_id())));

					System.out.println(cc.get_id() + "Contact ID");

					String url_delete_customer_contact = "http://"
							+ _webservice + "delete_customer_contact.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_delete_customer_contact, params1);
						String res = response.toString();
						JSONObject json_customers = new JSONObject(res);
						success = json_customers.getInt("success");

						if (success == 0) {

							System.out.println("CUST CONTACT DELETE ERROR: "
									+ json_customers.getString("message"));
							break;
						} else {
							// After a successful delete the local row is flagged as saved online,
							// the same as after a create.
							dh.updateCustomerContactIsSavedOnline(
									cc.get_id(), 1);
							System.out.println("CUST CONTACT DELETE SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Syncs terminal sessions. A row flagged toBeUpdated (1) sends its open and close times to
	 * update_session.php, and any other row is added through add_session.php with only its open
	 * time. A server error stops the loop.
	 */
	public class SaveAllSessions extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveAllSessions");

			List<Sessions> allSessions = dh.getAllUnsyncedSessions();
			for (Sessions s : allSessions) {
				// The update includes the local id, so the server matches sessions by this id.
				if (s.get_toBeUpdated() == 1) {
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("id", Integer.toString(s
							.get_id())));
					params1.add(new BasicNameValuePair("dateTimeOpened", s
							.get_dateTimeOpened()));
					params1.add(new BasicNameValuePair("dateTimeClosed", s
							.get_dateTimeClosed()));

					String url_update_session = "http://" + _webservice
							+ "update_session.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_update_session, params1);
						String res = response.toString();
						JSONObject json_sessions = new JSONObject(res);
						success = json_sessions.getInt("success");

						if (success == 0) {

							System.out.println("SESSION UPDATE ERROR: "
									+ json_sessions.getString("message"));
							break;
						} else {
							dh.updateSessionIsSavedOnline(s.get_id(), 1);
							System.out.println("SESSION UPDATE SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// New sessions send no id and no close time; the close time goes up later
					// through the update path.
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("dateTimeOpened", s
							.get_dateTimeOpened()));

					// SET RESPONSE STRING URL TO SAVE
					String url_add_session = "http://" + _webservice
							+ "add_session.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_add_session, params1);
						String res = response.toString();
						JSONObject json_session = new JSONObject(res);
						success = json_session.getInt("success");

						if (success == 0) {

							System.out.println("SESSION ADD ERROR: "
									+ json_session.getString("message"));
							break;
						} else {
							dh.updateSessionIsSavedOnline(s.get_id(), 1);
							System.out.println("SESSION ADD SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Syncs employee clock records. A toBeUpdated of 0 adds the full clock-in record with rates
	 * and tips, and any other value sends only the clock-out time for that id. A server error
	 * stops the loop.
	 */
	public class SaveAllEmployeeLogs extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {

			System.out.println("SaveAlLEmployeeLogs");
			List<EmployeeLogs> allEmployeeLogs = dh
					.getAllUnsyncedEmployeeLogs();
			for (EmployeeLogs el : allEmployeeLogs) {
				// The add path is chosen when the row is not flagged for update.
				if (el.get_toBeUpdated() == 0) {
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("id", Integer.toString(el
							.get_id())));
					params1.add(new BasicNameValuePair("sessionID", Integer
							.toString(el.get_sessionId())));
					params1.add(new BasicNameValuePair("logTypeID", Integer
							.toString(el.get_logTypeId())));
					params1.add(new BasicNameValuePair("employeeID", Integer
							.toString(el.get_employeeId())));
					params1.add(new BasicNameValuePair("employeeHistoryID", Integer
							.toString(el.get_employeeHistoryId())));
					params1.add(new BasicNameValuePair("dateTimeIn", el
							.get_dateTimeIn()));
					params1.add(new BasicNameValuePair("salaryRateUsed", Integer
							.toString(el.get_salaryRateUsed())));
					// Rates and tips are sent with Double.toString, so 12.5 goes as "12.5" and 10
					// goes as "10.0", with no fixed two decimals.
					params1.add(new BasicNameValuePair("hourRate", Double
							.toString(el.get_hourlyRate())));
					params1.add(new BasicNameValuePair("overtimeRate", Double
							.toString(el.get_overtimeRate())));
					params1.add(new BasicNameValuePair("monthlyRate", Double
							.toString(el.get_monthlyRate())));
					params1.add(new BasicNameValuePair("specialRate", Double
							.toString(el.get_specialRate())));
					params1.add(new BasicNameValuePair("tipsGained", Double
							.toString(el.get_tipsGained())));
					params1.add(new BasicNameValuePair("employeeName", el
							.get_employeeName()));

					System.out.println("SaveAlLEmployeeLogs params = " + params1);
					
					// SET RESPONSE STRING URL TO SAVE
					String url_add_employee_log = "http://" + _webservice
							+ "add_employee_log.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_add_employee_log, params1);
						String res = response.toString();
						JSONObject json_logs = new JSONObject(res);
						success = json_logs.getInt("success");

						if (success == 0) {
							String message = json_logs.getString("message");
							System.out.println("ADD EMP LOG ERROR: " + message);
							break;
						} else {
							dh.updateEmployeeLogsIsSavedOnline(el.get_id(), 1);
							System.out.println("ADD EMP LOG SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The update path sends only the id and the clock-out time, so the other
					// fields must already exist on the server from an earlier add.
					ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

					params1.add(new BasicNameValuePair("deviceID", androidID));
					params1.add(new BasicNameValuePair("id", Integer.toString(el
							.get_id())));
					params1.add(new BasicNameValuePair("dateTimeOut", el
							.get_dateTimeOut()));

					// SET RESPONSE STRING URL TO SAVE
					String url_update_employee_log = "http://" + _webservice
							+ "update_employee_log.php";
					try {
						String response = CustomHttpClient.executeHttpPost(
								url_update_employee_log, params1);
						String res = response.toString();
						JSONObject json_logs = new JSONObject(res);
						success = json_logs.getInt("success");

						if (success == 0) {
							String message = json_logs.getString("message");
							System.out.println("UPDATE EMP LOG ERROR: "
									+ message);
							break;
						} else {
							dh.updateEmployeeLogsIsSavedOnline(el.get_id(), 1);
							System.out.println("UPDATE EMP LOG SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts each unsynced reason code with its type and marks it saved on success; a server error
	 * stops the loop.
	 */
	public class SaveReasonCodes extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveReasonCodes");

			List<ReasonCode> allReasonCodes = dh.getUnsyncedReasonCodes();

			for (ReasonCode rc : allReasonCodes) {
				ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

				params1.add(new BasicNameValuePair("reason_code", rc
						.get_reasonCode()));
				// The int reason type is turned into text by string concatenation, for example 3
				// becomes "3".
				params1.add(new BasicNameValuePair("reason_type", ""
						+ rc.get_reasonType()));
				params1.add(new BasicNameValuePair("deviceID", androidID));

				String url_save_reason_code = "http://" + _webservice
						+ "save_reason_code.php";

				try {
					String response = CustomHttpClient.executeHttpPost(
							url_save_reason_code, params1);
					// The raw response string is parsed directly; a body that is not JSON throws
					// and is caught below.
					JSONObject json_code = new JSONObject(response);
					success = json_code.getInt("success");

					if (success == 0) {
						System.out.println("ADD CODE ERROR: "
								+ json_code.getString("message"));
						break;
					} else {
						dh.updateReasonCodeIsSavedOnline(rc.get_id(), 1);
						dh.close();
						System.out.println("ADD CODE SUCCESS");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends each unsynced denomination count for a cash tray session as a GET, marking it saved on
	 * success and stopping at the first server error.
	 */
	public class SaveDenomination extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveDenomination");

			List<Denomination> allDenomination = dh.getUnsyncedDenominations();
			for (Denomination d : allDenomination) {
				// The denomination id, quantity and cash tray session id all travel in the query
				// string.
				String url_save_reason_code = "http://" + _webservice
						+ "save_reason_code.php?deviceID=" + androidID
						+ "&denominationID=" + d.get_denominationID()
						+ "&denominationQuantity="
						+ d.get_denominationQuantity() + "&cashTraySessionID="
						+ d.get_cashTraySessionID();

				try {
					String response = CustomHttpClient
							.executeHttpGet(url_save_reason_code);
					JSONObject json_code = new JSONObject(response);
					success = json_code.getInt("success");

					if (success == 0) {
						System.out.println("ADD DENOMINATION ERROR: "
								+ json_code.getString("message"));
						break;
					} else {
						dh.updateDenominationIsSavedOnline(d.get_id(), 1);
						System.out.println("ADD DENOMINATION SUCCESS");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts each unsynced cash drawer with its type, access name and name, marking it saved on
	 * success; a server error stops the loop.
	 */
	public class SaveCashDrawers extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveCashDrawers");

			List<CashDrawers> allCashDrawers = dh.getUnsyncedCashDrawers();
			// A fresh form list is built for each drawer, so no values carry over between
			// requests.
			for (CashDrawers cd : allCashDrawers) {
				ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("drawerType", cd
						.get_drawerType()));
				params1.add(new BasicNameValuePair("accessName", cd
						.get_accessName()));
				params1.add(new BasicNameValuePair("drawerName", cd
						.get_drawerName()));
				params1.add(new BasicNameValuePair("deviceID", androidID));

				String url_add_cash_drawer = "http://" + _webservice
						+ "add_cash_drawer.php";

				try {
					String response = CustomHttpClient.executeHttpPost(
							url_add_cash_drawer, params1);
					JSONObject json_code = new JSONObject(response);
					success = json_code.getInt("success");

					if (success == 0) {
						System.out.println("ADD CASH DRAWER ERROR: "
								+ json_code.getString("message"));
						break;
					} else {
						dh.updateCashDrawerIsSavedOnline(cd.get_id(), 1);
						dh.close();
						System.out.println("ADD CASH DRAWER SUCCESS");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts each unsynced cash tray by name, marking it saved on success; a server error stops the
	 * loop.
	 */
	public class SaveCashTrays extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("SaveCashTrays");

			List<CashTrays> allCashTrays = dh.getUnsyncedCashTrays();
			for (CashTrays ct : allCashTrays) {
				ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("drawerName", ct.get_name()));
				params1.add(new BasicNameValuePair("deviceID", androidID));

				String url_add_cash_tray = "http://" + _webservice
						+ "add_cash_tray.php";

				try {
					String response = CustomHttpClient.executeHttpPost(
							url_add_cash_tray, params1);
					JSONObject json_code = new JSONObject(response);
					success = json_code.getInt("success");

					if (success == 0) {
						System.out.println("ADD CASH TRAY ERROR: "
								+ json_code.getString("message"));
						break;
					} else {
						dh.updateCashTrayIsSavedOnline(ct.get_id(), 1);
						dh.close();
						System.out.println("ADD CASH TRAY SUCCESS");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the free-text order reference for each unsynced row as a GET, marking it saved on
	 * success; a server error stops the loop.
	 */
	public class UpdateOrderReference extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("UpdateOrderReference");

			List<OrderReference> allOrderReference = dh
					.getUnsyncedOrderReference();
			for (OrderReference or : allOrderReference) {
				// Rows from the unsynced list are checked again for isSavedOnline 0 before
				// sending.
				if (or.get_isSavedOnline() == 0) {
					// The reference text is passed through Uri.encode, so spaces and symbols such
					// as "&" cannot split the query string; for example "Table 4" becomes
					// "Table%204".
					String url_save_order_reference = "http://" + _webservice
							+ "save_order_reference.php?orderID="
							+ or.get_orderID() + "&deviceID=" + androidID
							+ "&orderReference=" + Uri.encode(or.get_reference());
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_save_order_reference);
						String res = response.toString();
						JSONObject json_reference = new JSONObject(res);

						success = json_reference.getInt("success");
						if (success == 0) {
							System.out.println("REFERENCE ERROR: "
									+ json_reference.getString("message"));
							break;
						} else {
							dh.updateReferenceIsSavedOnline(or.get_id(), 1);
							System.out.println("REFERENCE SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the customer reference text of each unsynced order as a GET, following the same rules
	 * as the order reference task and stopping at the first server error.
	 */
	public class UpdateCustomerReference extends
			AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("UpdateCustomerReference");

			List<CustomerReference> allCustomerReference = dh
					.getUnsyncedCustomerReference();
			for (CustomerReference or : allCustomerReference) {
				if (or.get_isSavedOnline() == 0) {
					// The reference is keyed by orderID and encoded with Uri.encode, like the
					// order reference.
					String url_save_customer_reference = "http://"
							+ _webservice + "save_customer_reference.php?orderID="
							+ or.get_orderID() + "&deviceID=" + androidID
							+ "&customerReference=" + Uri.encode(or.get_reference());
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_save_customer_reference);
						String res = response.toString();
						JSONObject json_reference = new JSONObject(res);

						success = json_reference.getInt("success");
						System.out.println("customer reference success = " + success);
						if (success == 0) {
							System.out.println("REFERENCE ERROR: "
									+ json_reference.getString("message"));
							break;
						} else {
							dh.updateCustomerReferenceIsSavedOnline(or.get_id(), 1);
							System.out.println("REFERENCE SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the revenue assignment of each unsynced order as a GET with the order id and revenue
	 * value, marking it saved on success; a server error stops the loop.
	 */
	public class UpdateOrderRevenue extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		int success = 0;

		protected String doInBackground(String... params) {
			System.out.println("UpdateOrderRevenue");

			List<Revenues> allRevenues = dh.getUnsyncedRevenues();
			for (Revenues r : allRevenues) {
				if (r.get_isSavedOnline() == 0) {
					// The revenueID parameter is whatever get_revenue() returns, appended as is.
					String url_save_order_revenue = "http://" + _webservice
							+ "save_order_revenue.php?orderID="
							+ r.get_orderID() + "&deviceID=" + androidID
							+ "&revenueID=" + r.get_revenue();
					try {
						String response = CustomHttpClient
								.executeHttpGet(url_save_order_revenue);
						String res = response.toString();
						JSONObject json_revenue = new JSONObject(res);

						success = json_revenue.getInt("success");
						if (success == 0) {
							System.out.println("REVENUE ERROR: "
									+ json_revenue.getString("message"));
							break;
						} else {
							dh.updateRevenueIsSavedOnline(r.get_id(), 1);
							System.out.println("REVENUE SUCCESS");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends each voided payment as a GET to void_payment.php by check payment id. Failures are
	 * logged and the loop continues, so every voided payment is tried on each run.
	 */
	public class SaveAllVoidPayments extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		@Override
		protected String doInBackground(String... params) {
			System.out.println("SaveAllVoidPayments");
			List<SaveVoidedPayment> allSVP = dh
					.getUnscynedSaveVoidedPayment();
			for (SaveVoidedPayment svp : allSVP) {
				// Only the check payment id and device id are sent; the server looks up the rest.
				String url_void_payment = "http://" + _webservice
						+ "void_payment.php?checkPaymentID="
						+ svp.get_check_payment_id() + "&deviceID=" + androidID;
				try {
					String response = CustomHttpClient
							.executeHttpGet(url_void_payment);
					String res = response.toString();
					JSONObject json_payment = new JSONObject(res);

					int success_void = json_payment.getInt("success");

					if (success_void == 1) {
						dh.updateSaveVoidedPaymentSetAsSavedOnline(svp.get_id(), 1);
						System.out.println("VOID PAYMENT SUCCESS");
					} else {
						System.out.println("VOID PAYMENT ERROR: "
								+ json_payment.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Replays stored void transactions to the payment gateway as form POSTs and marks a row sent
	 * only when the gateway reply starts with an approval code. Unlike the gift card and credit
	 * card tasks, one client and one request object are shared by every row.
	 */
	public class SaveAllVoidTransactions extends
			AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		/**
		 * Created with the task, so every row's request goes through this one client.
		 */
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(
				"https://etrans.paygateway.com/TransactionManager");
		String line = "";

		protected String doInBackground(String... params) {
			System.out.println("SaveAllVoidTransactions");

			List<SaveVoidTransactions> allSVT = dh.getUnsyncedSaveVoidTrans();

			for (SaveVoidTransactions svt : allSVT) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("account_token", svt
						.get_account_token()));
				nameValuePairs.add(new BasicNameValuePair("transaction_type",
						svt.get_transaction_type()));
				nameValuePairs.add(new BasicNameValuePair("charge_type", svt
						.get_charge_type()));
				nameValuePairs.add(new BasicNameValuePair("protocol_version",
						svt.get_protocol_version()));
				nameValuePairs.add(new BasicNameValuePair("invoice_number", svt
						.get_invoice_number()));
				nameValuePairs.add(new BasicNameValuePair("full_void_flag", svt
						.get_full_void_flag()));
				nameValuePairs.add(new BasicNameValuePair("order_id", svt
						.get_order_id()));

				try {
					// Replacing the entity on the shared request object sets the body for this
					// row; the URL and headers stay the same.
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = null;
					response = client.execute(post);
					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String s;
					line = "";
					// The body is rebuilt line by line with "\n" after each line. A reply
					// "response_code=1" followed by further lines therefore yields a string
					// starting "response_code=1\n".
					while ((s = rd.readLine()) != null) {
						line += s + "\n";
						System.out.println(line);
					}
					rd.close();
					// only an approval is kept as sent; any other answer is sent again next time
					if (line.startsWith("response_code=1\n")) {
						// Because the test includes the newline, "response_code=10" or
						// "response_code=12" does not count as approval; only an exact first line
						// of "response_code=1" does.
						dh.updateSaveVoidTransactionsSetAsSavedOnline(svt.get_id(),
								1);
						System.out.println("SAVE VOID TRANS SUCCESS");
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("SAVE VOID TRANS ERROR");
				}

			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Replays stored gift card redemptions to the payment gateway with their card track and reader
	 * fields, marking a row sent only on the approval reply. Each row gets its own client.
	 */
	public class SaveGCRDMTrans extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		protected String doInBackground(String... params) {
			System.out.println("SaveGCRDMTrans");

			List<SaveGiftCardRedeemTransaction> allRDMTrans = dh
					.getUnsyncedSaveGCRDMTrans();

			for (SaveGiftCardRedeemTransaction rdm : allRDMTrans) {
				// A new client per row, released in the finally block, so a failed request does
				// not leave a connection behind for the next row.
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://etrans.paygateway.com/TransactionManager");
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					nameValuePairs.add(new BasicNameValuePair(
							"account_token", rdm.get_account_token()));
					nameValuePairs.add(new BasicNameValuePair("charge_type",
							rdm.get_charge_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"invoice_number", rdm.get_invoice_number()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_id", rdm.get_transaction_id()));
					nameValuePairs.add(new BasicNameValuePair(
							"personal_identification_number", rdm
									.get_personal_id_num()));
					nameValuePairs.add(new BasicNameValuePair("track1",
							rdm.get_track1()));
					nameValuePairs.add(new BasicNameValuePair("track2",
							rdm.get_track2()));
					nameValuePairs.add(new BasicNameValuePair("charge_total",
							rdm.get_charge_total()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_type", rdm.get_transaction_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"protocol_version", rdm.get_protocol_version()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature", rdm
									.get_magnetic_signature()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature_status", rdm
									.get_magnetic_sig_status()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_device_serial_number", rdm
									.get_msr_device_serial_num()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_encryption_type", rdm
									.get_msr_encryption_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_key_serial_number", rdm
									.get_msr_key_serial_num()));

					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = null;
					response = client.execute(post);

					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String s;
					String line = "";
					while ((s = rd.readLine()) != null) {
						line += s + "\n";
					}
					rd.close();
					// only an approval is kept as sent; any other answer is sent again next time
					if (line.startsWith("response_code=1\n")) {
						dh.updateSaveGCRDMTransSetAsSavedOnline(rdm.get_id(), 1);
						System.out.println("GIFT RDM TRANS SUCCESS");
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("GIFT RDM TRANS ERROR");
				} finally {
					// Shutting down the connection manager runs on success and on failure alike.
					client.getConnectionManager().shutdown();
				}

			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Replays stored gift card cancellations, including the charge type being cancelled, to the
	 * payment gateway, using the same per-row client and the same approval rule as the redemption
	 * task.
	 */
	public class SaveGCCNLTrans extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		protected String doInBackground(String... params) {
			System.out.println("SaveGCCNLTrans");

			List<SaveGiftCardCancelTransaction> allCNLTrans = dh
					.getUnsyncedSaveGCCNLTrans();

			for (SaveGiftCardCancelTransaction cnl : allCNLTrans) {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://etrans.paygateway.com/TransactionManager");
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					nameValuePairs.add(new BasicNameValuePair(
							"account_token", cnl.get_account_token()));
					nameValuePairs.add(new BasicNameValuePair("charge_type",
							cnl.get_charge_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"previous_charge_type", cnl
									.get_previous_charge_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"invoice_number", cnl.get_invoice_number()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_id", cnl.get_transaction_id()));
					nameValuePairs.add(new BasicNameValuePair(
							"personal_identification_number", cnl
									.get_personal_id_num()));
					nameValuePairs.add(new BasicNameValuePair("track1",
							cnl.get_track1()));
					nameValuePairs.add(new BasicNameValuePair("track2",
							cnl.get_track2()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_type", cnl.get_transaction_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"protocol_version", cnl.get_protocol_version()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature", cnl
									.get_magnetic_signature()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature_status", cnl
									.get_magnetic_sig_status()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_device_serial_number", cnl
									.get_msr_device_serial_num()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_encryption_type", cnl
									.get_msr_encryption_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_key_serial_number", cnl
									.get_msr_key_serial_num()));

					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = null;
					response = client.execute(post);

					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String s;
					String line = "";
					while ((s = rd.readLine()) != null) {
						line += s + "\n";
					}
					rd.close();
					// only an approval is kept as sent; any other answer is sent again next time
					if (line.startsWith("response_code=1\n")) {
						dh.updateSaveGCCNLTransSetAsSavedOnline(cnl.get_id(), 1);
						System.out.println("GIFT CANCEL TRANS SUCCESS");
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("GIFT CANCEL TRANS ERROR");
				} finally {
					client.getConnectionManager().shutdown();
				}

			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Replays stored credit card charges to the payment gateway with industry, condition code,
	 * partial approval flag and reader fields; only a reply whose first line is "response_code=1"
	 * marks the row sent.
	 */
	public class SaveCCCCATrans extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		@Override
		protected String doInBackground(String... params) {
			System.out.println("SaveCCCCATrans");

			List<SaveCreditCardCCTransaction> allCCATrans = dh
					.getUnsyncedSaveCCCCATrans();

			for (SaveCreditCardCCTransaction cca : allCCATrans) {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://etrans.paygateway.com/TransactionManager");
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					nameValuePairs.add(new BasicNameValuePair(
							"account_token", cca.get_account_token()));
					nameValuePairs.add(new BasicNameValuePair("charge_type",
							cca.get_charge_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"protocol_version", cca.get_protocol_version()));
					nameValuePairs.add(new BasicNameValuePair(
							"cartridge_type", cca.get_cartridge_type()));
					nameValuePairs.add(new BasicNameValuePair("industry",
							cca.get_industry()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_condition_code", cca
									.get_transaction_condition_code()));
					nameValuePairs.add(new BasicNameValuePair(
							"invoice_number", cca.get_invoice_number()));
					nameValuePairs.add(new BasicNameValuePair("order_id",
							cca.get_order_id()));
					nameValuePairs.add(new BasicNameValuePair(
							"partial_approval_flag", cca
									.get_partial_approval_flag()));
					nameValuePairs.add(new BasicNameValuePair("track1",
							cca.get_track1()));
					nameValuePairs.add(new BasicNameValuePair("track2",
							cca.get_track2()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature", cca
									.get_magnetic_signature()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature_status", cca
									.get_magnetic_signature_status()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_device_serial_number", cca
									.get_msr_device_serial_number()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_encryption_type", cca
									.get_msr_encryption_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_key_serial_number", cca
									.get_msr_key_serial_number()));
					nameValuePairs.add(new BasicNameValuePair("charge_total",
							cca.get_charge_total()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_type", cca.get_transaction_type()));

					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = null;
					response = client.execute(post);

					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String s;
					String line = "";
					while ((s = rd.readLine()) != null) {
						line += s + "\n";
					}
					rd.close();
					// only an approval is kept as sent; any other answer is sent again next time
					if (line.startsWith("response_code=1\n")) {
						dh.updateSaveCCCCATransSetAsSavedOnline(cca.get_id(), 1);
						System.out.println("CREDIT CC TRANS SUCCESS");
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("CREDIT CC TRANS ERROR");
				} finally {
					client.getConnectionManager().shutdown();
				}

			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Replays stored credit card adjustments to the payment gateway with the same per-row client
	 * and approval rule as the other gateway tasks.
	 */
	public class SaveCCADJTrans extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);

		protected String doInBackground(String... params) {
			System.out.println("SaveCCADJTrans");

			List<SaveCreditCardAdjustmentTransaction> allADJTrans = dh
					.getUnsyncedSaveCCADJTrans();

			for (SaveCreditCardAdjustmentTransaction adj : allADJTrans) {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://etrans.paygateway.com/TransactionManager");
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					nameValuePairs.add(new BasicNameValuePair(
							"account_token", adj.get_account_token()));
					nameValuePairs.add(new BasicNameValuePair("charge_type",
							adj.get_charge_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"protocol_version", adj.get_protocol_version()));
					nameValuePairs.add(new BasicNameValuePair(
							"invoice_number", adj.get_invoice_number()));
					nameValuePairs.add(new BasicNameValuePair("order_id",
							adj.get_order_id()));
					nameValuePairs.add(new BasicNameValuePair("track1",
							adj.get_track1()));
					nameValuePairs.add(new BasicNameValuePair("track2",
							adj.get_track2()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature", adj
									.get_magnetic_signature()));
					nameValuePairs.add(new BasicNameValuePair(
							"magnetic_signature_status", adj
									.get_magnetic_signature_status()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_device_serial_number", adj
									.get_msr_device_serial_number()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_encryption_type", adj
									.get_msr_encryption_type()));
					nameValuePairs.add(new BasicNameValuePair(
							"msr_key_serial_number", adj
									.get_msr_key_serial_number()));
					nameValuePairs.add(new BasicNameValuePair("charge_total",
							adj.get_charge_total()));
					nameValuePairs.add(new BasicNameValuePair(
							"transaction_type", adj.get_transaction_type()));

					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = null;
					response = client.execute(post);

					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String s;
					String line = "";
					while ((s = rd.readLine()) != null) {
						line += s + "\n";
					}
					// only an approval is kept as sent; any other answer is sent again next time
					if (line.startsWith("response_code=1\n")) {
						dh.updateSaveCCADJTransSetAsSavedOnline(adj.get_id(), 1);
						System.out.println("CREDIT ADJ TRANS SUCCESS");
					}

					// The reader is closed after the approval check here, so an exception thrown
					// before this point skips the close.
					rd.close();
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("CREDIT ADJ TRANS ERROR");
				} finally {
					client.getConnectionManager().shutdown();
				}

			}
			dh.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}
	
	/**
	 * Reports to the server that the check in orderCheckID has been printed, then marks printing
	 * done in the session. It reads the orderCheckID field when doInBackground runs, so a later
	 * selection would change what is reported.
	 */
	public class UpdatePrintOrderStatus extends AsyncTask<String, String, String> {
		DatabaseHelper dh = new DatabaseHelper(WebServiceTransactions.this);
		
		@Override
		protected String doInBackground(String... arg0) {

			// The check id and device id go in the query string.
			String url_update_print_order_status = "http://" + _webservice
					+ "update_print_order_status.php?deviceID=" + androidID
					+ "&orderCheckID=" + orderCheckID;
			
			try {
				String response = CustomHttpClient
						.executeHttpGet(url_update_print_order_status);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				json.getInt("success");

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);

			// Runs after doInBackground whatever the outcome, because errors there are caught, so
			// the flag returns to 1 even if the status update failed.
			session.addDonePrinting(1);
		}
	}

	/**
	 * Fetches unprinted order lines for this device and fills the raw lists in the background. On
	 * the main thread it then keeps the first check's rows, splits that check's payments and
	 * starts CreateKitchenReceipt. The done-printing flag is set to 0 while this runs.
	 */
	public class GetAllNotPrintedOrders extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {

			// Clearing the flag first marks a print cycle in progress; only the error paths, a
			// print failure or UpdatePrintOrderStatus set it back to 1.
			session.addDonePrinting(0);
			/* ----------- GET NOT PRINTED ORDERS -------------- */
			orderIdAL = new ArrayList<String>();
			orderCheckIdAL = new ArrayList<String>();
			menuNameAL = new ArrayList<String>();
			menuIsModifierAL = new ArrayList<Integer>();
			menuKitchenNameAL = new ArrayList<String>();
			menuReceiptNameAL = new ArrayList<String>();
			menuQuantityAL = new ArrayList<Integer>();
			menuPriceAL = new ArrayList<String>();
			ocSubtotalAmountAL = new ArrayList<String>();
			ocTaxAmountAL = new ArrayList<String>();
			ocSurchargeAmountAL = new ArrayList<String>();
			ocDiscountAmountAL = new ArrayList<String>();
			ocTotalAmountAL = new ArrayList<String>();
			ocTransNumAL = new ArrayList<String>();
			oRevenueAL = new ArrayList<String>();

			// Both the raw and the selected lists are replaced with empty ones so no rows from a
			// previous run are mixed in.
			orderIdArrayList = new ArrayList<String>();
			orderCheckIdArrayList = new ArrayList<String>();
			menuNameArrayList = new ArrayList<String>();
			menuIsModifierArrayList = new ArrayList<Integer>();
			menuKitchenNameArrayList = new ArrayList<String>();
			menuReceiptNameArrayList = new ArrayList<String>();
			menuQuantityArrayList = new ArrayList<Integer>();
			menuPriceArrayList = new ArrayList<String>();
			ocSubtotalAmountArrayList = new ArrayList<String>();
			ocTaxAmountArrayList = new ArrayList<String>();
			ocSurchargeAmountArrayList = new ArrayList<String>();
			ocDiscountAmountArrayList = new ArrayList<String>();
			ocTotalAmountArrayList = new ArrayList<String>();
			ocTransNumArrayList = new ArrayList<String>();
			oRevenueArrayList = new ArrayList<String>();
			paymentIDArrayList = new ArrayList<String>();
			paymentTypeArrayList = new ArrayList<String>();
			paymentReceivedArrayList = new ArrayList<String>();
			paymentCardNumberArrayList = new ArrayList<String>();
			paymentCardTypeArrayList = new ArrayList<String>();
			paymentIDAL = new ArrayList<String>();
			paymentTypeAL = new ArrayList<String>();
			paymentReceivedAL = new ArrayList<String>();
			paymentCardNumberAL = new ArrayList<String>();
			paymentCardTypeAL = new ArrayList<String>();

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("deviceID", androidID));

			String url_get_not_printed_orders = "http://" + _webservice
					+ "get_not_printed_orders.php";
			// The device id is the only parameter, so the server decides which orders this
			// terminal should print.
			JSONObject json = jParser.makeHttpRequest(
					url_get_not_printed_orders, "GET", params);
			// Try para obtener la respuesta de la clase del Web Service
			try {
				// If makeHttpRequest returned null, getInt throws NullPointerException; the catch
				// logs it and resets the flag to 1. A missing "message" key also throws here,
				// before any row is read.
				int success = json.getInt("success");
				@SuppressWarnings("unused")
				String message = json.getString("message");
				// A success other than 1 leaves every list empty. onPostExecute then prints
				// nothing and the done-printing flag stays at 0.
				if (success == 1) {

					// SUCCESS == 1
					JSONArray jnp = json.getJSONArray("np_orders");
					// Recorriendo todos los objetos y guardando en el
					// ArrayList<String>
					for (int i = 0; i < jnp.length(); i++) {

						// Each row adds one value to every raw list, so the lists stay parallel; a
						// row missing any key throws partway through, leaving the lists at unequal
						// lengths.
						JSONObject c = jnp.getJSONObject(i);
						// AGREGANDO AL ARRAYLIST
						orderIdAL.add(c.getString("order_id"));
						orderCheckIdAL.add(c.getString("order_check_id"));
						menuNameAL.add(c.getString("name"));
						menuIsModifierAL.add(c.getInt("is_modifier"));
						menuKitchenNameAL.add(c.getString("kitchen_name"));
						menuReceiptNameAL.add(c.getString("receipt_name"));
						menuQuantityAL.add(c.getInt("quantity"));
						menuPriceAL.add(c.getString("price"));
						ocSubtotalAmountAL.add(c.getString("subtotal_amount"));
						ocTaxAmountAL.add(c.getString("tax_amount"));
						ocSurchargeAmountAL.add(c
								.getString("surcharge_amount"));
						ocDiscountAmountAL.add(c.getString("discount_amount"));
						ocTotalAmountAL.add(c.getString("total_amount"));
						ocTransNumAL.add(c.getString("transaction_number"));
						oRevenueAL.add(c.getString("revenue_name"));
						paymentIDAL.add(c.getString("payment_type_id"));
						paymentTypeAL.add(c.getString("payment_type"));
						paymentReceivedAL
								.add(c.getString("payment_received"));
						paymentCardNumberAL.add(c
								.getString("payment_card_number"));
						paymentCardTypeAL.add(c.getString("payment_card_type"));
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed fetch sets the flag back to 1 so the next start can check the printer
				// again.
				session.addDonePrinting(1);
			}
			/* ----------- GET NOT PRINTED ORDERS -------------- */
			return null;
		}

		/**
		 * Runs on the main thread, so starting CreateKitchenReceipt from here follows AsyncTask's
		 * rule that execute is called on the UI thread.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			/* ----------- GET NOT PRINTED ORDERS -------------- */
			orderIdArrayList = new ArrayList<String>();
			orderCheckIdArrayList = new ArrayList<String>();
			menuNameArrayList = new ArrayList<String>();
			menuIsModifierArrayList = new ArrayList<Integer>();
			menuKitchenNameArrayList = new ArrayList<String>();
			menuReceiptNameArrayList = new ArrayList<String>();
			menuQuantityArrayList = new ArrayList<Integer>();
			menuPriceArrayList = new ArrayList<String>();
			ocSubtotalAmountArrayList = new ArrayList<String>();
			ocTaxAmountArrayList = new ArrayList<String>();
			ocSurchargeAmountArrayList = new ArrayList<String>();
			ocDiscountAmountArrayList = new ArrayList<String>();
			ocTotalAmountArrayList = new ArrayList<String>();
			ocTransNumArrayList = new ArrayList<String>();
			oRevenueArrayList = new ArrayList<String>();
			paymentIDArrayList = new ArrayList<String>();
			paymentTypeArrayList = new ArrayList<String>();
			paymentReceivedArrayList = new ArrayList<String>();
			paymentCardNumberArrayList = new ArrayList<String>();
			paymentCardTypeArrayList = new ArrayList<String>();
			// Only the rows of the first order check are collected and printed
			String temp = "NewOrder";
			// The first row fixes temp, and then rows are copied while their check id matches it.
			// Reaching the last row, or the first row of a different check, ends the loop with a
			// print. For check ids [5, 5, 7], rows 0 and 1 are copied, row 2 differs, and check 5
			// is printed with the payments of row 1.
			for (int i = 0; i < orderCheckIdAL.size(); i++) {
				if (i == 0) {
					temp = orderCheckIdAL.get(i);
				}
				// The match ignores case, and only the leading run of rows with the first check id
				// is used; rows of that check that appear after another check are not reached.
				if (orderCheckIdAL.get(i).equalsIgnoreCase(temp)) {
					orderIdArrayList.add(orderIdAL.get(i));
					orderCheckIdArrayList.add(orderCheckIdAL.get(i));
					menuNameArrayList.add(menuNameAL.get(i));
					menuIsModifierArrayList.add(menuIsModifierAL.get(i));
					menuKitchenNameArrayList.add(menuKitchenNameAL.get(i));
					menuReceiptNameArrayList.add(menuReceiptNameAL.get(i));
					menuQuantityArrayList.add(menuQuantityAL.get(i));
					menuPriceArrayList.add(menuPriceAL.get(i));
					ocSubtotalAmountArrayList.add(ocSubtotalAmountAL.get(i));
					ocTaxAmountArrayList.add(ocTaxAmountAL.get(i));
					ocSurchargeAmountArrayList.add(ocSurchargeAmountAL.get(i));
					ocDiscountAmountArrayList.add(ocDiscountAmountAL.get(i));
					ocTotalAmountArrayList.add(ocTotalAmountAL.get(i));
					ocTransNumArrayList.add(ocTransNumAL.get(i));
					oRevenueArrayList.add(oRevenueAL.get(i));
					// These totals are overwritten by each matching row, so they end up holding
					// the values of the last copied row.
					subTotalAmount = ocSubtotalAmountAL.get(i);
					taxAmount = ocTaxAmountAL.get(i);
					surchargeAmount = ocSurchargeAmountAL.get(i);
					discountAmount = ocDiscountAmountAL.get(i);
					totalAmount = ocTotalAmountAL.get(i);
					transactionNum = ocTransNumAL.get(i);
					revenueName = oRevenueAL.get(i);

					// Until the last row the loop simply continues; the inner branches only set
					// temp to the current check id, which already equals temp.
					if (orderIdAL.size() != i + 1) {
						if (orderIdAL.size() != i + 1) {
							if (i > 0) {
								temp = orderCheckIdAL.get(i);
							}
						}
					} else {
						// The last row closes the check, so its payment fields are split here
						// before printing.
						paymentIDArrayList = new ArrayList<String>();
						paymentTypeArrayList = new ArrayList<String>();
						paymentReceivedArrayList = new ArrayList<String>();
						paymentCardNumberArrayList = new ArrayList<String>();
						paymentCardTypeArrayList = new ArrayList<String>();
						if (!paymentIDAL.get(i).equals("")
								&& !paymentIDAL.get(i).equals("null")) {
							// split(",") drops trailing empty pieces, so "1,3" gives two payments
							// and "1," gives one; the type and received lists are indexed by the
							// same j, so they need at least as many pieces.
							String[] paymenttypeid = paymentIDAL.get(i).split(
									",");
							String[] paymenttype = paymentTypeAL.get(i).split(
									",");
							String[] paymentreceived = paymentReceivedAL.get(i)
									.split(",");
							String[] paymentcardnumber = null;
							String[] paymentcardtype = null;
							if (paymentCardNumberAL.get(i) != "") {
								// The card fields are split with limit -1 only when they contain a
								// comma, which keeps empty slots for payments without a card;
								// ",1234" gives ["", "1234"], lining up with types "Cash,Visa".
								if (paymentCardNumberAL.get(i).contains(",")) {
									paymentcardnumber = paymentCardNumberAL
											.get(i).split(",", -1);
								}
								if (paymentCardTypeAL.get(i).contains(",")) {
									paymentcardtype = paymentCardTypeAL.get(i)
											.split(",", -1);
								}
							}
							// One entry per payment id is added to each payment list. A card field
							// without a comma is repeated for every payment, and the null branch
							// adds null for both card values.
							for (int j = 0; j < paymenttypeid.length; j++) {
								paymentIDArrayList.add(paymenttypeid[j]);
								paymentTypeArrayList.add(paymenttype[j]);
								paymentReceivedArrayList
										.add(paymentreceived[j]);
								if (paymentCardNumberAL.get(i) != "") {
									if (paymentCardNumberAL.get(i).contains(
											",")) {
										paymentCardNumberArrayList
												.add(paymentcardnumber[j]);
									} else {
										paymentCardNumberArrayList
												.add(paymentCardNumberAL.get(i));
									}
									if (paymentCardTypeAL.get(i).contains(",")) {
										paymentCardTypeArrayList
												.add(paymentcardtype[j]);
									} else {
										paymentCardTypeArrayList
												.add(paymentCardTypeAL.get(i));
									}
								} else {
									paymentCardNumberArrayList.add(null);
									paymentCardTypeArrayList.add(null);
								}
							}

						}
						// temp must be a decimal integer string here, or parseInt throws
						// NumberFormatException on the main thread.
						orderCheckID = Integer.parseInt(temp);

						// The kitchen ticket is rendered from the lists and fields just filled;
						// the break stops after the first check, so one run prints at most one
						// check.
						CreateKitchenReceipt ckr = new CreateKitchenReceipt();
						ckr.execute();
						break;
					}
				} else {
					// A row from a different check ends the first check, so its payments are taken
					// from the previous row (i - 1), which is the first check's last row. Because
					// the first row always matches, i is at least 1 here.
					paymentIDArrayList = new ArrayList<String>();
					paymentTypeArrayList = new ArrayList<String>();
					paymentReceivedArrayList = new ArrayList<String>();
					paymentCardNumberArrayList = new ArrayList<String>();
					paymentCardTypeArrayList = new ArrayList<String>();
					// The same split rules as the last-row branch are used, applied to the
					// previous row's fields.
					if (!paymentIDAL.get(i - 1).equals("")
							&& !paymentIDAL.get(i - 1).equals("null")) {
						String[] paymenttypeid = paymentIDAL.get(i - 1).split(
								",");
						String[] paymenttype = paymentTypeAL.get(i - 1).split(
								",");
						String[] paymentreceived = paymentReceivedAL
								.get(i - 1).split(",");
						String[] paymentcardnumber = null;
						String[] paymentcardtype = null;
						if (paymentCardNumberAL.get(i - 1) != "") {
							if (paymentCardNumberAL.get(i - 1).contains(",")) {
								paymentcardnumber = paymentCardNumberAL
										.get(i - 1).split(",", -1);
							}
							if (paymentCardTypeAL.get(i - 1).contains(",")) {
								paymentcardtype = paymentCardTypeAL.get(i - 1)
										.split(",", -1);
							}
						}
						for (int j = 0; j < paymenttypeid.length; j++) {
							paymentIDArrayList.add(paymenttypeid[j]);
							paymentTypeArrayList.add(paymenttype[j]);
							paymentReceivedArrayList.add(paymentreceived[j]);
							if (paymentCardNumberAL.get(i - 1) != "") {
								if (paymentCardNumberAL.get(i - 1).contains(",")) {
									paymentCardNumberArrayList
											.add(paymentcardnumber[j]);
								} else {
									paymentCardNumberArrayList
											.add(paymentCardNumberAL.get(i - 1));
								}
								if (paymentCardTypeAL.get(i - 1).contains(",")) {
									paymentCardTypeArrayList
											.add(paymentcardtype[j]);
								} else {
									paymentCardTypeArrayList
											.add(paymentCardTypeAL.get(i - 1));
								}
							} else {
								paymentCardNumberArrayList.add(null);
								paymentCardTypeArrayList.add(null);
							}
						}
					}
					// The check id of the first run of rows is printed; the rows from other checks
					// stay unprinted on the server for a later start.
					orderCheckID = Integer.parseInt(temp);
					CreateKitchenReceipt ckr = new CreateKitchenReceipt();
					ckr.execute();
					break;
				}

			}
		}
	}

	/**
	 * Renders the kitchen ticket for the selected check into one PNG image and hands it to
	 * printKitchenReceipt. Header, items and footer are laid out as HTML at 576 pixels wide, drawn
	 * into separate bitmaps and stacked top to bottom.
	 */
	public class CreateKitchenReceipt extends AsyncTask<Void, Void, Boolean> {

		String textKitchenHeader;
		String textKitchenItems;
		String textKitchenFooter;

		Spanned spanKitchenHeader;
		Spanned spanKitchenItems;
		Spanned spanKitchenFooter;

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		protected Boolean doInBackground(Void... params) {

			// SET DIVISIONS
			setDivisions();
			// GET SESSION AND EMPLOYEE DATA
			getSessionData();
			// GET HEADER FOR KITCHEN
			textKitchenHeader = getKitchenHeader();
			// Html.fromHtml turns tags such as <br>, <b> and <big> into styled text, which
			// StaticLayout lays out below.
			spanKitchenHeader = Html.fromHtml(textKitchenHeader);
			// GET FORMATTED KITCHEN ITEMS
			textKitchenItems = getFormattedKitchenItems();
			spanKitchenItems = Html.fromHtml(textKitchenItems);
			// GET KITCHEN FOOTER
			textKitchenFooter = getKitchenFooter();
			spanKitchenFooter = Html.fromHtml(textKitchenFooter);

			// PROCESS

			int textStyle = Typeface.NORMAL;
			// The base size of 12 is doubled before use, so text is drawn at 24 pixels.
			float textSize = 12;
			int paperWidth = 576;
			// Use Courier if you want a typewriter font!
			Typeface typeFace = Typeface.SERIF;

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLACK);
			paint.setAntiAlias(true);
			Typeface font = Typeface.create(typeFace, textStyle);
			paint.setTypeface(font);
			// Doubling here means a change to textSize above is also doubled.
			textSize = textSize * 2;
			paint.setTextSize(textSize);

			TextPaint textpaint = new TextPaint(paint);

			// ----------------------HEADER-----------------------------------
			// Width needs to be customizable base on the chosen printer in
			// assigned receipt printer
			StaticLayout staticLayoutKitchenHeader = new StaticLayout(
					spanKitchenHeader, textpaint, paperWidth,
					Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			// The layout's measured height sets the height of each part's bitmap, so a bitmap is
			// exactly as tall as its text.
			int heightKitchenHeader = staticLayoutKitchenHeader.getHeight();
			// Each part is filled with white before the text is drawn, so the PNG has a white
			// background rather than black.
			Bitmap bitmapKitchenHeader = Bitmap.createBitmap(paperWidth,
					heightKitchenHeader, Bitmap.Config.RGB_565);
			Canvas canvasKitchenHeader = new Canvas(bitmapKitchenHeader);
			canvasKitchenHeader.drawColor(Color.WHITE);
			canvasKitchenHeader.translate(0, 0);
			// pass canvas object here
			staticLayoutKitchenHeader.draw(canvasKitchenHeader);

			// ----------------------ITEMS-----------------------------------
			StaticLayout staticLayoutKitchenItems = new StaticLayout(
					spanKitchenItems, textpaint, paperWidth,
					Alignment.ALIGN_NORMAL, 1f, 0, false);
			int heightItems = staticLayoutKitchenItems.getHeight();
			Bitmap bitmapKitchenItems = Bitmap.createBitmap(paperWidth,
					heightItems, Bitmap.Config.RGB_565);
			Canvas canvasKitchenItems = new Canvas(bitmapKitchenItems);
			canvasKitchenItems.drawColor(Color.WHITE);
			canvasKitchenItems.translate(0, 0);
			staticLayoutKitchenItems.draw(canvasKitchenItems);

			// ----------------------FOOTER-----------------------------------
			StaticLayout staticLayoutKitchenFooter = new StaticLayout(
					spanKitchenFooter, textpaint, paperWidth,
					Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			int heightKitchenFooter = staticLayoutKitchenFooter.getHeight();
			Bitmap bitmapKitchenFooter = Bitmap.createBitmap(paperWidth,
					heightKitchenFooter, Bitmap.Config.RGB_565);
			Canvas canvasKitchenFooter = new Canvas(bitmapKitchenFooter);
			canvasKitchenFooter.drawColor(Color.WHITE);
			canvasKitchenFooter.translate(0, 0);
			// pass canvas object here
			staticLayoutKitchenFooter.draw(canvasKitchenFooter);

			// The final image height is the sum of the three parts, for example 120 + 300 + 150 =
			// 570 pixels.
			int totalHeight = heightKitchenHeader + heightItems
					+ heightKitchenFooter;

			// The combined bitmap uses ARGB_8888 while the parts use RGB_565; the parts are drawn
			// onto it at increasing y offsets.
			Bitmap bitmap = Bitmap.createBitmap(paperWidth, totalHeight,
					Bitmap.Config.ARGB_8888);

			// ----------------------COMBINED-----------------------------------
			Canvas comboImage = new Canvas(bitmap);
			// height = 0 place item at top
			comboImage.drawBitmap(bitmapKitchenHeader, 0f, 0f, null);
			// each following part is placed below the previous ones
			comboImage.drawBitmap(bitmapKitchenItems, 0f, heightKitchenHeader,
					null);
			comboImage.drawBitmap(bitmapKitchenFooter, 0f, heightKitchenHeader
					+ heightItems, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the result.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] byteArray = baos.toByteArray();

			// Base64 turns the PNG bytes into text so they can be stored in the session.
			String temp = Base64.encodeToString(byteArray, Base64.DEFAULT);

			kitchenByteToPrint = baos;

			// The ticket must be in the session before printKitchenReceipt runs, because the print
			// runnable decodes the session copy, not this bitmap.
			session.addKitchenReceipt(temp);

			// Printing is posted to the handler thread; this task returns without waiting for it.
			printKitchenReceipt();

			// The result is always false and onPostExecute ignores it.
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
		}

		@Override
		protected void onCancelled() {
		}
	}

	/**
	 * Renders the customer receipt for the same selected check into one PNG: store header, order
	 * info, items beside prices, totals beside values, an optional payment section and a footer.
	 * It stores the image in the session and prints it. ReloadReceiptPreview starts only after a
	 * kitchen print succeeds.
	 */
	public class ReloadReceiptPreview extends AsyncTask<Void, Void, Boolean> {

		String textHeader;
		String textOrderInfo;
		String textItems;
		String textPrices;
		String textTotalPanel;
		String textTotalValues;
		String textFooter;

		String textCustomerInfo;
		String textGuestInfo;

		Spanned spanHeader;
		Spanned spanOrderInfo;
		Spanned spanItems;
		Spanned spanPrices;
		Spanned spanTotalPanel;
		Spanned spanTotalValues;
		Spanned spanPaymentSummary;
		Spanned spanPaymentType;
		Spanned spanPaymentReceived;

		String paymentTypeString = "";
		String paymentReceivedString = "";

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		protected Boolean doInBackground(Void... params) {

			// SET DIVISIONS
			setDivisions();
			// GET SESSION AND EMPLOYEE DATA
			getSessionData();
			// GET HEADER FOR RECEIPT
			textHeader = getHeader();
			spanHeader = Html.fromHtml(textHeader);
			// GET THE ORDER INFO
			textOrderInfo = getOrderInfo();
			spanOrderInfo = Html.fromHtml(textOrderInfo);
			// GET FORMATTED ITEMS
			textItems = getFormattedItems();
			spanItems = Html.fromHtml(textItems);
			// GET FORMATTED PRICES
			textPrices = getFormattedPrices();
			spanPrices = Html.fromHtml(textPrices);
			// TOTAL PANEL
			textTotalPanel = "<br><b>&nbsp;&nbsp;&nbsp;SUBTOTAL:</b><br><b>&nbsp;&nbsp;&nbsp;TAX:</b><br>"
					+ "<b>&nbsp;&nbsp;&nbsp;DISCOUNT:</b><br><b>&nbsp;&nbsp;&nbsp;SURCHARGE:</b><br><b>&nbsp;&nbsp;&nbsp;GRAND TOTAL:</b><br>";
			spanTotalPanel = Html.fromHtml(textTotalPanel);
			// GET FORMATTED TOTAL
			textTotalValues = setTotal();
			spanTotalValues = Html.fromHtml(textTotalValues);

			// GET PAYMENT SUMMARY
			paymentTypeString = "";
			paymentReceivedString = "";

			// Each payment adds matching line counts to both columns so they stay aligned: cash
			// adds 2 lines to each, and a card payment adds 4 to each (type, card number, card
			// type and a blank line against the amount and three breaks).
			if (paymentTypeArrayList.size() != 0) {
				for (int i = 0; i < paymentTypeArrayList.size(); i++) {
					paymentTypeString += "&nbsp;&nbsp;&nbsp;"
							+ paymentTypeArrayList.get(i) + "<br>";
					paymentReceivedString += df.format(Double
							.valueOf(paymentReceivedArrayList.get(i)))
							+ "&nbsp;&nbsp;&nbsp;<br>";
					// Payment types are compared ignoring case, so "CASH" and "cash" also count as
					// cash.
					if (paymentTypeArrayList.get(i).equalsIgnoreCase("Cash")) {
						paymentTypeString += "<br>";
						paymentReceivedString += "<br>";
					} else {
						// Card payments show the card number and card type from the split lists;
						// if those entries are null, String concatenation prints "null".
						paymentTypeString += "&nbsp;&nbsp;&nbsp;"
								+ paymentCardNumberArrayList.get(i)
								+ "<br>&nbsp;&nbsp;&nbsp;"
								+ paymentCardTypeArrayList.get(i) + "<br><br>";
						paymentReceivedString += "<br><br><br>";
					}
				}
			}

			// PAYMENT SUMMARY PANEL
			spanPaymentSummary = Html.fromHtml(doubleDivision
					+ "<br>PAYMENT SUMMARY<br>" + doubleDivision);
			// PAYMENT TYPE PANEL
			spanPaymentType = Html.fromHtml(paymentTypeString);
			// PAYMENT RECEIVED PANEL
			spanPaymentReceived = Html.fromHtml(paymentReceivedString);

			// FOOTER
			textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";

			// PROCESS

			int textStyle = Typeface.NORMAL;
			float textSize = 12;
			// The receipt uses the full 576-pixel width for centred parts and splits it into a
			// 384-pixel left column and a 192-pixel right column for paired parts.
			int paperWidth = 576;
			// Use Courier if you want a typewriter font!
			Typeface typeFace = Typeface.SERIF;

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLACK);
			paint.setAntiAlias(true);
			Typeface font = Typeface.create(typeFace, textStyle);
			paint.setTypeface(font);
			textSize = textSize * 2;
			paint.setTextSize(textSize);

			TextPaint textpaint = new TextPaint(paint);

			// ----------------------HEADER-----------------------------------
			// Width needs to be customizable base on the chosen printer in
			// assigned receipt printer
			StaticLayout staticLayoutHeader = new StaticLayout(spanHeader,
					textpaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f,
					false);
			int heightHeader = staticLayoutHeader.getHeight();
			Bitmap bitmapHeader = Bitmap.createBitmap(paperWidth, heightHeader,
					Bitmap.Config.RGB_565);
			Canvas canvasHeader = new Canvas(bitmapHeader);
			canvasHeader.drawColor(Color.WHITE);
			canvasHeader.translate(0, 0);
			// pass canvas object here
			staticLayoutHeader.draw(canvasHeader);

			// ----------------------ORDER INFO-----------------------------------

			StaticLayout staticLayoutOrderInfo = new StaticLayout(spanOrderInfo,
					textpaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f,
					false);
			int heightOrderInfo = staticLayoutOrderInfo.getHeight();
			Bitmap bitmapOrderInfo = Bitmap.createBitmap(paperWidth,
					heightOrderInfo, Bitmap.Config.RGB_565);
			Canvas canvasOrderInfo = new Canvas(bitmapOrderInfo);
			canvasOrderInfo.drawColor(Color.WHITE);
			canvasOrderInfo.translate(0, 0);
			staticLayoutOrderInfo.draw(canvasOrderInfo);

			// ----------------------ITEMS-----------------------------------
			int itemsPaperWidth = 384;

			// Item names are laid out 384 pixels wide, left aligned, so they sit against the left
			// edge of the receipt.
			StaticLayout staticLayoutItems = new StaticLayout(spanItems,
					textpaint, itemsPaperWidth, Alignment.ALIGN_NORMAL, 1f, 0,
					false);
			int heightItems = staticLayoutItems.getHeight();
			Bitmap bitmapItems = Bitmap.createBitmap(itemsPaperWidth,
					heightItems, Bitmap.Config.RGB_565);
			Canvas canvasItems = new Canvas(bitmapItems);
			canvasItems.drawColor(Color.WHITE);
			canvasItems.translate(0, 0);
			staticLayoutItems.draw(canvasItems);

			// ----------------------PRICES-----------------------------------
			int pricesPaperWidth = paperWidth - itemsPaperWidth;
			// 192
			StaticLayout staticLayoutPrices = new StaticLayout(spanPrices,
					textpaint, pricesPaperWidth, Alignment.ALIGN_OPPOSITE, 1f, 0,
					false);
			// Prices use the remaining 576 - 384 = 192 pixels with ALIGN_OPPOSITE, which
			// right-aligns them against the paper edge.
			int heightPrices = staticLayoutPrices.getHeight();
			Bitmap bitmapPrices = Bitmap.createBitmap(pricesPaperWidth,
					heightPrices, Bitmap.Config.RGB_565);
			Canvas canvasPrices = new Canvas(bitmapPrices);
			canvasPrices.drawColor(Color.WHITE);
			canvasPrices.translate(0, 0);
			staticLayoutPrices.draw(canvasPrices);

			// ----------------------TOTAL PANEL----------------------------------- 384
			StaticLayout staticLayoutTotalPanel = new StaticLayout(
					spanTotalPanel, textpaint, itemsPaperWidth,
					Alignment.ALIGN_NORMAL, 1f, 0, false);
			int heightTotalPanel = staticLayoutTotalPanel.getHeight();
			Bitmap bitmapTotalPanel = Bitmap.createBitmap(itemsPaperWidth,
					heightTotalPanel, Bitmap.Config.RGB_565);
			Canvas canvasTotalPanel = new Canvas(bitmapTotalPanel);
			canvasTotalPanel.drawColor(Color.WHITE);
			canvasTotalPanel.translate(0, 0);
			staticLayoutTotalPanel.draw(canvasTotalPanel);

			// ----------------------TOTAL VALUES----------------------------------- 192
			StaticLayout staticLayoutTotalValues = new StaticLayout(
					spanTotalValues, textpaint, pricesPaperWidth,
					Alignment.ALIGN_OPPOSITE, 1f, 0, false);
			int heightTotalValues = staticLayoutTotalValues.getHeight();
			Bitmap bitmapTotalValues = Bitmap.createBitmap(pricesPaperWidth,
					heightTotalValues, Bitmap.Config.RGB_565);
			Canvas canvasTotalValues = new Canvas(bitmapTotalValues);
			canvasTotalValues.drawColor(Color.WHITE);
			canvasTotalValues.translate(0, 0);
			staticLayoutTotalValues.draw(canvasTotalValues);

			// ----------------------PAYMENT SUMMARY----------------------------------- 576
			// Width needs to be customizable base on the chosen printer in
			// assigned receipt printer
			int heightPaymentSummary = 1;
			// The payment bitmaps default to a height of 1 because Bitmap.createBitmap rejects a
			// height of 0; the real layout height is used only when there are payments.
			StaticLayout staticLayoutPaymentSummary = new StaticLayout(
					spanPaymentSummary, textpaint, paperWidth,
					Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			// With no payments the laid-out summary is still drawn into the 1-pixel bitmap, but
			// that bitmap is not placed on the final image.
			if (paymentTypeArrayList.size() != 0) {
				heightPaymentSummary = staticLayoutPaymentSummary.getHeight();
			}
			Bitmap bitmapPaymentSummary = Bitmap.createBitmap(paperWidth,
					heightPaymentSummary, Bitmap.Config.RGB_565);
			Canvas canvasPaymentSummary = new Canvas(bitmapPaymentSummary);
			canvasPaymentSummary.drawColor(Color.WHITE);
			canvasPaymentSummary.translate(0, 0);
			// pass canvas object here
			staticLayoutPaymentSummary.draw(canvasPaymentSummary);

			// ----------------------PAYMENT TYPE----------------------------------- //384
			int heightPaymentTypePanel = 1;
			StaticLayout staticLayoutPaymentTypePanel = new StaticLayout(
					spanPaymentType, textpaint, itemsPaperWidth,
					Alignment.ALIGN_NORMAL, 1f, 0, false);
			if (paymentTypeArrayList.size() != 0) {
				heightPaymentTypePanel = staticLayoutPaymentTypePanel
						.getHeight();
			}
			Bitmap bitmapPaymentTypePanel = Bitmap.createBitmap(itemsPaperWidth,
					heightPaymentTypePanel, Bitmap.Config.RGB_565);
			Canvas canvasPaymentTypePanel = new Canvas(bitmapPaymentTypePanel);
			canvasPaymentTypePanel.drawColor(Color.WHITE);
			canvasPaymentTypePanel.translate(0, 0);
			// pass canvas object here
			staticLayoutPaymentTypePanel.draw(canvasPaymentTypePanel);

			// ----------------------PAYMENT VALUES-----------------------------------
			int heightPaymentValues = 1;
			StaticLayout staticLayoutPaymentValues = new StaticLayout(
					spanPaymentReceived, textpaint, pricesPaperWidth,
					Alignment.ALIGN_OPPOSITE, 1f, 0, false);
			if (paymentTypeArrayList.size() != 0) {
				heightPaymentValues = staticLayoutPaymentValues.getHeight();
			}
			Bitmap bitmapPaymentValues = Bitmap.createBitmap(pricesPaperWidth,
					heightPaymentValues, Bitmap.Config.RGB_565);
			Canvas canvasPaymentValues = new Canvas(bitmapPaymentValues);
			canvasPaymentValues.drawColor(Color.WHITE);
			canvasPaymentValues.translate(0, 0);
			staticLayoutPaymentValues.draw(canvasPaymentValues);

			// ----------------------FOOTER-----------------------------------
			StaticLayout staticLayoutFooter = new StaticLayout(textFooter,
					textpaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f,
					false);
			// The footer is plain text with "\n" line breaks rather than HTML, so it is passed to
			// StaticLayout directly.
			int heightFooter = staticLayoutFooter.getHeight();
			Bitmap bitmapFooter = Bitmap.createBitmap(paperWidth, heightFooter,
					Bitmap.Config.RGB_565);
			Canvas canvasFooter = new Canvas(bitmapFooter);
			canvasFooter.drawColor(Color.WHITE);
			canvasFooter.translate(0, 0);
			staticLayoutFooter.draw(canvasFooter);

			// Only the left-hand heights are summed; the right columns (prices, total values,
			// payment values) are placed beside them and are expected to be no taller. The two
			// payment heights of 1 pixel each still add 2 pixels when there are no payments.
			int totalHeight = heightHeader + heightOrderInfo + heightItems
					+ heightTotalPanel + heightPaymentSummary
					+ heightPaymentTypePanel + heightFooter;

			Bitmap bitmap = Bitmap.createBitmap(paperWidth, totalHeight,
					Bitmap.Config.ARGB_8888);

			// ----------------------COMBINED-----------------------------------
			Canvas comboImage = new Canvas(bitmap);
			// height = 0 place item at top
			comboImage.drawBitmap(bitmapHeader, 0f, 0f, null);
			// each following part is placed below the previous ones
			comboImage.drawBitmap(bitmapOrderInfo, 0f, heightHeader, null);
			comboImage.drawBitmap(bitmapItems, 0f, heightHeader
					+ heightOrderInfo, null);
			// The right column starts at the items layout width (384), so prices sit beside their
			// items.
			comboImage.drawBitmap(bitmapPrices, staticLayoutItems.getWidth(),
					heightHeader + heightOrderInfo, null);
			comboImage.drawBitmap(bitmapTotalPanel, 0f, heightHeader
					+ heightOrderInfo + heightItems, null);
			comboImage.drawBitmap(bitmapTotalValues,
					staticLayoutTotalPanel.getWidth(), heightHeader
							+ heightOrderInfo + heightItems, null);
			// The payment parts are drawn only when payments exist; the footer's y offset still
			// includes their 1-pixel heights.
			if (paymentTypeArrayList.size() != 0) {
				comboImage.drawBitmap(bitmapPaymentSummary, 0f, heightHeader
						+ heightOrderInfo + heightItems + heightTotalPanel,
						null);
				comboImage.drawBitmap(bitmapPaymentTypePanel, 0f, heightHeader
						+ heightOrderInfo + heightItems + heightTotalPanel
						+ heightPaymentSummary, null);
				comboImage.drawBitmap(bitmapPaymentValues,
						staticLayoutPaymentTypePanel.getWidth(), heightHeader
								+ heightOrderInfo + heightItems
								+ heightTotalPanel + heightPaymentSummary,
						null);
			}
			comboImage.drawBitmap(bitmapFooter, 0f, heightHeader
					+ heightOrderInfo + heightItems + heightTotalPanel
					+ heightPaymentSummary + heightPaymentTypePanel, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] byteArray = baos.toByteArray();

			String temp = Base64.encodeToString(byteArray, Base64.DEFAULT);

			// The receipt is stored in the session before printReceipt reads it back from there.
			session.addReceipt(temp);

			// Called from this background thread; printReceipt checks the printer here and posts
			// the actual print to the handler.
			printReceipt();

			return false;

		}

		@Override
		protected void onPostExecute(final Boolean success) {
		}

		@Override
		protected void onCancelled() {
		}
	}

	/**
	 * Resets and rebuilds the three division strings to arraySize characters each, so repeated
	 * calls do not make them longer.
	 */
	public void setDivisions() {

		// BUILD DIVISION LINES OF ARRAYSIZE CHARACTERS
		doubleDivision = "";
		singleDivision = "";
		asteriskDivision = "";

		// One character per pass; with arraySize 41 each line ends up 41 characters long.
		for (int i = 0; i < arraySize; i++) {
			doubleDivision += "=";
			singleDivision += "~";
			asteriskDivision += "*";
		}

	}

	/**
	 * Copies service, session, employee and terminal details from the session into fields that the
	 * header builders read.
	 */
	public void getSessionData() {
		service = session.getCurrentService();
		sessionID = session.getSessionId();
		employeeID = session.getEmployeeID();
		terminalID = session.getTerminalID();
		terminalName = session.getTerminalName();
		employeeName = session.getEmployeePosAlias();
	}

	/**
	 * Formats the current time with the device's default locale, giving the full month name, a
	 * two-digit day, a four-digit year, the hour, minutes and the AM/PM marker.
	 */
	public String getDateTime() {
		Calendar c = Calendar.getInstance();
		// This local formatter hides the df field inside this method only.
		SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy h:mm aa",
				Locale.getDefault());
		String dateTime = df.format(c.getTime());

		return dateTime;
	}

	/**
	 * Builds the kitchen header HTML with the check number, date and time, adding the revenue name
	 * only when the session's kitchen receipt setting asks for it.
	 */
	public String getKitchenHeader() {
		currentDateTime = getDateTime();

		String printHeader = "";
		// The setting is read on each render, so changing it affects the next ticket.
		if (session.getShowRevenueOnKitchenReceipt()) {
			printHeader = "<tt>Kitchen Receipt</tt><br>" + doubleDivision
					+ "<br>" + "Check #: " + orderCheckID + "<br>"
					+ "Revenue: " + revenueName + "<b><big><br>"
					+ currentDateTime + "</big></b><br>" + doubleDivision
					+ "<br>";
		} else {
			printHeader = "<tt>Kitchen Receipt</tt><br>" + doubleDivision
					+ "<br>" + "Check #: " + orderCheckID + "<b><big><br>"
					+ currentDateTime + "</big></b><br>" + doubleDivision
					+ "<br>";
		}

		return printHeader;
	}

	/**
	 * Builds one large bold HTML line per selected item, with a quantity field of 12 cells
	 * followed by up to 21 characters of the kitchen name, using the cell layout set by arraySize.
	 */
	public String getFormattedKitchenItems() {
		String itemLine = "";
		for (int i = 0; i < menuNameArrayList.size(); i++) {
			String itemName = "";
			// Modifier rows (is_modifier 1 or 2) get a "** " prefix, which counts toward the
			// 21-character name limit.
			if ((menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList
					.get(i) == 2)) {
				itemName = "** " + menuKitchenNameArrayList.get(i);
			} else {
				itemName = menuKitchenNameArrayList.get(i);
			}
			String itemQuantity = "";
			if ((menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList
					.get(i) == 2)) {
				itemQuantity = " ";
			} else {
				itemQuantity = menuQuantityArrayList.get(i).toString();
			}
			// Cells 0 to 11 hold the quantity, cells 12 to 32 hold the name, and cells 33 to 40
			// stay null and add nothing to the line.
			String[] array = new String[arraySize];
			int current_enumeration = 0;

			for (int j = 0; j < arraySize - 1; j++) {

				if (j == 0) {
					// The quantity characters fill the first cells and "#" marks the unused ones;
					// quantity "2" gives "2" plus 11 padding cells.
					for (int k = j; k < 12; k++) {
						if (k < itemQuantity.length()) {
							array[k] = "" + itemQuantity.charAt(k);
						} else {
							array[k] = "#";
						}
					}
				} else if (j == 12) {
					// Only the j == 12 pass writes the name, up to arraySize - 8 cells;
					// "Cheeseburger" fills cells 12 to 23, and longer names are cut at 21
					// characters.
					for (int k = j; k < arraySize - 8; k++) {
						if (current_enumeration < itemName.length()) {
							array[k] = "" + itemName.charAt(current_enumeration);
							current_enumeration++;
						}
					}
				}

			}
			String toPrint = "";

			for (int l = 0; l < array.length; l++) {
				if (array[l] == null) {
					toPrint += "";
				} else if (array[l].equalsIgnoreCase("#")) {
					toPrint += " ";
				} else {
					toPrint += array[l];
				}
			}

			// Each line is wrapped in three <big> tags and bold, so kitchen items print much
			// larger than the header text.
			itemLine += "&nbsp;<big><big><big><b>" + toPrint
					+ "</b></big></big></big><br>";

		}
		return itemLine;
	}

	/**
	 * Builds the kitchen footer with the transaction number in five nested <big> tags between
	 * division lines.
	 */
	public String getKitchenFooter() {

		currentDateTime = getDateTime();

		String printFooter = "<br>" + doubleDivision + "<br><br>"
				+ "<big><big><big><big><big><b>Trans #: " + transactionNum
				+ "</b></big></big></big></big></big><br><br>" + doubleDivision
				+ "<br>";

		return printFooter;
	}

	/**
	 * Decodes the stored kitchen ticket and prints it on the handler thread. A successful print
	 * starts the print status update and the customer receipt; a thrown exception sets
	 * done-printing back to 1.
	 */
	public void printKitchenReceipt() {

		runOnUiThread(new Runnable() {
			public void run() {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);

				// The ticket comes from the session copy written by CreateKitchenReceipt, not from
				// any field.
				String temp = session.getKitchenReceipt();
				byte[] encodeByte = Base64.decode(temp, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
						encodeByte.length);

				/* ---------------- PRINT STAR KITCHEN RECEIPT --------------- */
				String portName = session
						.getAssignedKitchenPrinter();
				Integer kpType = session.getAssignedKitchenPrinterType();

				// Only printer type 1 is printed to through StarLANPrinter; any other type
				// produces no print and leaves the done-printing flag unchanged.
				if (kpType == 1) {
					String portSettings = "Standard";

					try {
						StarLANPrinter.PrintBitmap(WebServiceTransactions.this,
								portName, portSettings, bitmap, 576, true);

						// The status update and the customer receipt start only after PrintBitmap
						// returns without throwing.
						UpdatePrintOrderStatus ups = new UpdatePrintOrderStatus();
						ups.execute();

						ReloadReceiptPreview rrp = new ReloadReceiptPreview();
						rrp.execute();
					} catch (Exception e) {
						// A print failure sets the flag back to 1, and the check stays unprinted
						// on the server for a later run.
						session.addDonePrinting(1);
						e.printStackTrace();
					}
				} else {
					// This branch only reads the printer setting again and discards the value.
					session.getAssignedKitchenPrinter();
				}
			}
		});

	}

	/**
	 * Copies the store name and address details from the session into the store fields used by
	 * getHeader.
	 */
	public void getStoreDetails() {
		storeName = session.getStoreName();
		storeStreet = session.getStoreStreet();
		storeCity = session.getStoreCity();
		storeState = session.getStoreState();
		storePhone = session.getStorePhone();
		storeZip = session.getStoreZip();
	}

	/**
	 * Builds the store header HTML: bold name, street, the combined state, city and ZIP line,
	 * phone, and the current date and time.
	 */
	public String getHeader() {

		// SET STORE DETAILS
		getStoreDetails();
		// GET THE DATE TIME
		currentDateTime = getDateTime();

		// The line is built as state, then city, then ZIP; for example state "TX", city "Austin"
		// and ZIP "73301" give "TX, Austin 73301".
		String storeStateCityZip = storeState + ", " + storeCity + " "
				+ storeZip;

		String printHeader = "&nbsp;&nbsp;<b>" + storeName + "</b><br>"
				+ storeStreet + "<br>" + storeStateCityZip + "<br>"
				+ storePhone + "<br><br>" + currentDateTime;

		return printHeader;

	}

	/**
	 * Builds the order info block with the service title, check number, server alias and, if the
	 * terminal receipt setting asks for it, the revenue name.
	 */
	public String getOrderInfo() {
		String serviceTitle = "";
		// A service value of 1 prints FAST SERVICE; any other value prints TAB SERVICE.
		if (session.getCurrentService() == 1) {
			serviceTitle = "<b>FAST SERVICE</b>";
		} else {
			serviceTitle = "<b>TAB SERVICE</b>";
		}
		String printHeader = "";
		if (session.getShowRevenueOnTerminalReceipt()) {
			printHeader = "<br>" + doubleDivision + "<br><b>" + serviceTitle
					+ "</b><br>" + "Check #: " + orderCheckID + "<br>"
					+ "Server: " + employeeName + "<br>" + "Revenue: "
					+ revenueName + "<br>" + doubleDivision + "<br>";
		} else {
			printHeader = "<br>" + doubleDivision + "<br><b>" + serviceTitle
					+ "</b><br>" + "Check #: " + orderCheckID + "<br>"
					+ "Server: " + employeeName + "<br>" + doubleDivision
					+ "<br>";
		}
		return printHeader;
	}

	/**
	 * Builds the left column of the customer receipt with the same 12-cell quantity and
	 * 21-character name layout as the kitchen items, using receipt names and a column title line.
	 */
	public String getFormattedItems() {
		String itemLine = "";
		for (int i = 0; i < menuNameArrayList.size(); i++) {
			String itemName = "";

			if ((menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList
					.get(i) == 2)) {
				itemName = "** " + menuReceiptNameArrayList.get(i);
			} else {
				itemName = menuReceiptNameArrayList.get(i);
			}
			String itemQuantity = "";
			if ((menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList
					.get(i) == 2)) {
				itemQuantity = " ";
			} else {
				itemQuantity = menuQuantityArrayList.get(i).toString();
			}
			String[] array = new String[arraySize];
			int current_enumeration = 0;

			for (int j = 0; j < arraySize - 1; j++) {

				if (j == 0) {
					for (int k = j; k < 12; k++) {
						if (k < itemQuantity.length()) {
							array[k] = "" + itemQuantity.charAt(k);
						} else {
							array[k] = "#";
						}
					}
				} else if (j == 12) {
					for (int k = j; k < arraySize - 8; k++) {
						if (current_enumeration < itemName.length()) {
							array[k] = "" + itemName.charAt(current_enumeration);
							current_enumeration++;
						}
					}
				}

			}
			String toPrint = "";

			for (int l = 0; l < array.length; l++) {
				if (array[l] == null) {
					toPrint += "";
				} else if (array[l].equalsIgnoreCase("#")) {
					// On this receipt padding becomes "&nbsp;" rather than a plain space, so the
					// padding cells stay in the HTML as non-breaking spaces.
					toPrint += "&nbsp;";
				} else {
					toPrint += array[l];
				}
			}

			itemLine += "&nbsp;&nbsp;&nbsp;" + toPrint + "<br>";

		}

		// SETTING TITLE OF COLUMN
		String itemHeader = "<b>&nbsp;&nbsp;&nbsp;Qty&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Item</b><br>";
		// The "Qty Item" title comes first, giving one more line than there are items, which
		// matches the one-line "Price" title in getFormattedPrices.
		return itemHeader + itemLine;
	}

	/**
	 * Builds the right column with one line per item, showing unit price times quantity, under a
	 * "Price" title, so it has the same number of lines as the item column.
	 */
	public String getFormattedPrices() {
		String itemLine = "";
		for (int i = 0; i < menuNameArrayList.size(); i++) {
			String itemPrice = "";
			// The zero prices "0.00" and "0.0" print as "0.00" without being parsed.
			if (menuPriceArrayList.get(i).toString().equalsIgnoreCase("0.00")
					|| menuPriceArrayList.get(i).toString()
							.equalsIgnoreCase("0.0")) {
				itemPrice = "0.00" + "&nbsp;&nbsp;&nbsp;";
			} else {
				// The price string is parsed and multiplied by the quantity; for example "4.50"
				// with quantity 2 gives 9.0, formatted as "9.00". Modifier rows are multiplied by
				// their own quantity too, and a price that is not numeric throws
				// NumberFormatException.
				itemPrice = df.format(Double.valueOf(menuPriceArrayList.get(i))
						* menuQuantityArrayList.get(i))
						+ "&nbsp;&nbsp;&nbsp;";
			}

			itemLine += itemPrice + "<br>";

		}

		// SETTING TITLE OF COLUMN
		String itemHeader = "<b>Price</b>&nbsp;&nbsp;&nbsp;<br>";

		return itemHeader + itemLine;
	}

	/**
	 * Builds the right column of the totals panel: a leading break and then five values, matching
	 * the five labels on the left.
	 */
	public String setTotal() {
		String totalPanel = "";
		// Subtotal, tax, discount and total are printed exactly as received. Surcharge is parsed
		// and formatted, so "1.5" prints as "1.50", and an empty or non-numeric surcharge throws
		// NumberFormatException.
		totalPanel = "<br>" + "&nbsp;" + subTotalAmount
				+ "&nbsp;&nbsp;&nbsp;<br>" + taxAmount
				+ "&nbsp;&nbsp;&nbsp;<br>" + discountAmount
				+ "&nbsp;&nbsp;&nbsp;<br>"
				+ " " + df.format(Double.valueOf(surchargeAmount)) + "&nbsp;&nbsp;&nbsp;<br>" + totalAmount
				+ "&nbsp;&nbsp;&nbsp;<br>";

		return totalPanel;
	}

	/**
	 * Prints the stored customer receipt when the receipt printer reports online, opening the cash
	 * drawer first. If the printer is offline it shows a toast instead. The online check runs on
	 * the calling thread, which is ReloadReceiptPreview's background thread.
	 */
	public void printReceipt() {

		final String portName = session.getAssignedReceiptPrinter();
		final String portSettings = "Standard";
		// Check if the printer is online
		Boolean isOnline = StarLANPrinter.CheckIfPrinterIsOnline(
				WebServiceTransactions.this, portName, portSettings, true);

		// The online check comes before decoding, so nothing is decoded when the printer cannot be
		// reached.
		if (isOnline) {

			// The Base64 text is kept in byteImage as well as being decoded into the bitmap that
			// is printed.
			String receipt = session.getReceipt();
			byteImage = receipt;
			byte[] encodeByte = Base64.decode(receipt, Base64.DEFAULT);
			final Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			// PRINT THE RECEIPT
			this.runOnUiThread(new Runnable() {
				public void run() {

					// The drawer command goes to the receipt printer's port before the receipt
					// bitmap is sent.
					openDrawerFunction();

					StarLANPrinter.PrintBitmap(
							WebServiceTransactions.this, portName,
							portSettings, bitmap, 576, true);
				}
			});

		} else {
			// A Toast needs a thread with a Looper, so the message is posted to the handler
			// instead of being shown from the background thread.
			this.runOnUiThread(new Runnable() {
				public void run() {

					Toast.makeText(WebServiceTransactions.this, "ERROR: Cannot connect to printer.",
							Toast.LENGTH_LONG).show();
				}
			});
		}

	}

	/**
	 * Sends the open-drawer command through the port of the assigned receipt printer, so the
	 * drawer must be connected to that printer.
	 */
	public void openDrawerFunction() {

		String portName = session.getAssignedReceiptPrinter();
		String portSettings = "Standard";

		StarLANPrinter.OpenCashDrawer(this, portName, portSettings);

	}

}
