/*
 * Each start lists the account's printers. A background task posts this device's Android ID to
 * get_all_printers.php under the session's webservice directory. On a valid success answer it
 * empties the local printers table, refills it, and records each server id in serverID. When the
 * task ends, loadPrinters reads the table into parallel lists and binds a PrinterDrawerListAdapter
 * with this activity as its listener. A test print goes through CMPBluetoothPrinter under request
 * 105, and the result handler prints a short ESC/POS page once the Bluetooth port reports a
 * connection.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.norvazo.jpos.printer.ESCPOSPrinter;
import com.norvazo.port.android.BluetoothPort;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.adapter.PrinterDrawerListAdapter;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.CMPBluetoothPrinter;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.JSONFormatValidator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The printers of the account (Device > Printers). The adapter sends every change to the server
 * and then restarts this screen, so each start reloads the printers from the server into the
 * local table before listing them. Without a connection the local table is listed as it is.
 */
public class PrinterLists extends Activity implements PrinterDrawerListAdapter.PrinterListListener {

	static final String TAG = "PrinterLists";

	/**
	 * These are chars, so they only become text when a String sits next to them. ESC+"|cA" builds
	 * a string, but ESC+LF on its own would add two ints.
	 */
	char ESC = 0x1B;
	char LF = 0x0A;

	SessionManager session;
	/**
	 * The URL is built inside doInBackground, so it stays empty until the first load runs.
	 */
	String _webservice, androidID, url_get_all_printers = "";
	ListView printerListView;
	ProgressDialog pDialog;
	PrinterDrawerListAdapter printerListAdapter;

	/**
	 * These are parallel lists: index i of every list describes the same printer. loadPrinters
	 * clears and refills all of them together, so they stay the same length.
	 */
	ArrayList<Integer> listID = new ArrayList<Integer>();
	ArrayList<String> listName = new ArrayList<String>();
	ArrayList<String> listModelName = new ArrayList<String>();
	ArrayList<String> listAccessName = new ArrayList<String>();
	ArrayList<Integer> listType = new ArrayList<Integer>();
	ArrayList<Integer> listTerminalID = new ArrayList<Integer>();
	ArrayList<Integer> listIsDefault = new ArrayList<Integer>();
	ArrayList<Integer> listConnectionType = new ArrayList<Integer>();
	ArrayList<Integer> listAssignedCashDrawer = new ArrayList<Integer>();
	// the server's ids of the printers, in the order stored (the local table numbers its rows itself)
	ArrayList<Integer> serverID = new ArrayList<Integer>();

	public void onStart() {
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	public void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((BradevexApp) getApplication()).getTracker(BradevexApp.TrackerName.APP_TRACKER);
		setContentView(R.layout.layout_printer_lists);

		session = new SessionManager(this);
		_webservice = session.getWebserviceDirectory();
		// The Android ID is sent to the server as deviceID to pick this device's printers.
		androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		printerListView = (ListView) findViewById(R.id._lv__printerList);

		// The load runs on every create, and the list is bound only after it finishes.
		new LoadAllPrinters().execute();
	}

	public void loadPrinters() {
		listID.clear();
		listName.clear();
		listModelName.clear();
		listAccessName.clear();
		listType.clear();
		listTerminalID.clear();
		listIsDefault.clear();
		listConnectionType.clear();
		listAssignedCashDrawer.clear();

		DatabaseHelper dh = new DatabaseHelper(this);
		try {
			List<Printers> allPrinters = dh.getAllPrinters();
			for (Printers p : allPrinters) {
				// Server ids are matched to rows by position, because the k-th row read takes
				// serverID.get(k), with listID.size() equal to k at that moment. If the server
				// returned 3 printers and the table holds 3 rows, the rows get the server ids.
				// After a failed load, serverID is empty and the sizes differ, so each row keeps
				// its local _id.
				listID.add(serverID.size() == allPrinters.size() ? serverID.get(listID.size()) : p.get_id());
				listName.add(p.get_name());
				listModelName.add(p.get_modelName());
				listAccessName.add(p.get_accessName());
				listType.add(p.get_printerTypeID());
				listTerminalID.add(p.get_terminalID());
				listIsDefault.add(p.get_isDefault());
				listConnectionType.add(p.get_connectionTypeID());
				listAssignedCashDrawer.add(p.get_assignedCashDrawer());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		printerListAdapter = new PrinterDrawerListAdapter(this, listID, listName, listModelName, listAccessName, listType,
				listTerminalID, listIsDefault, listConnectionType, listAssignedCashDrawer, true);
		// The listener lets the adapter call printBluetooth on this activity.
		printerListAdapter.setTaskListener(this);
		printerListView.setAdapter(printerListAdapter);
	}

	/**
	 * Test print on a Bluetooth printer: the printer is picked (and connected) in
	 * CMPBluetoothPrinter, and the page is printed when it returns.
	 */
	@Override
	public void printBluetooth() {
		Intent in = new Intent(this, CMPBluetoothPrinter.class);
		in.putExtra("isTestPrint", 1);
		// Request code 105 is matched in onActivityResult.
		startActivityForResult(in, 105);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 105 && resultCode == RESULT_OK) {
			// RESULT_OK alone is not enough; the shared BluetoothPort must also report a
			// connection before anything is printed.
			if (!BluetoothPort.getInstance().isConnected()) {
				Toast.makeText(this, "Bluetooth printer is not connected. Select it from the device list to connect.", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				// If the address extra is missing, the page prints "Printer: null", because string
				// concatenation turns null into that text.
				printBluetoothTestPage(data.getStringExtra("bluetoothAddress"));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	public void printBluetoothTestPage(String bluetoothAddress) throws UnsupportedEncodingException {
		ESCPOSPrinter posPtr = new ESCPOSPrinter("Shift_JIS");
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+ESC+"|2C"+"Test Print"+LF);
		posPtr.printNormal(ESC+"|cA"+"================================"+LF);
		posPtr.printNormal(ESC+"|cA"+"Printer: "+bluetoothAddress+LF);
		// The trailing line feeds advance the paper past the last rule.
		posPtr.printNormal(ESC+"|cA"+"================================"+LF+LF+LF+LF);
	}

	@SuppressLint("NewApi")
	public class LoadAllPrinters extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PrinterLists.this);
			pDialog.setMessage("Loading Printers...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the list cannot be used until the load and
			// loadPrinters have run.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// _webservice must already hold the host and its trailing path separator, because only
			// the script name is appended.
			url_get_all_printers = "http://" + _webservice + "get_all_printers.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("deviceID", androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_get_all_printers, params);
				// Invalid JSON, or a success value other than 1, leaves both the table and
				// serverID untouched.
				if (JSONFormatValidator.isJSONValid(response)) {
					JSONObject json = new JSONObject(response);
					if (json.getInt("success") == 1) {
						DatabaseHelper dh = new DatabaseHelper(PrinterLists.this);
						// The table is emptied before parsing. If a field is missing later on,
						// serverID (added first) ends up one longer than the table, so
						// loadPrinters falls back to local ids.
						dh.truncatePrinters();
						serverID.clear();
						JSONArray printers = json.getJSONArray("printers");
						for (int i = 0; i < printers.length(); i++) {
							JSONObject c = printers.getJSONObject(i);
							serverID.add(c.getInt("id"));
							// Id 0 is passed, and the server id is kept only in serverID.
							dh.addPrinters(new Printers(0,
									c.getString("name"),
									c.getInt("is_default"),
									c.getInt("terminal_id"),
									c.getString("model_name"),
									c.getString("access_name"),
									c.getInt("printer_type_id"),
									c.getInt("connection_type_id"),
									c.getInt("assignedCashDrawer"), 1));
						}
					}
				}
			} catch (Exception e) {
				// Any failure is only logged, and onPostExecute still lists whatever the table
				// holds.
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			pDialog.dismiss();
			// The list is rebuilt on the UI thread after the dialog closes.
			loadPrinters();
		}
	}
}
