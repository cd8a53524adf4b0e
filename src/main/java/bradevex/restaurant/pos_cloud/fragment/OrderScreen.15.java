package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.CMPBluetoothPrinter;
import bradevex.restaurant.pos_cloud.printer.StarLANPrinter;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveSettledOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ReceiptOptionsDialog;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	Activity activity = getActivity();

	//session management
	SessionManager session;

	boolean addManuallyButtonCalled = false;

	String selectedPrinterAccessName, androidID;
	ArrayList<String> arrayPortName = new ArrayList<String>();

	ArrayList<String> arrayModelName = new ArrayList<String>();

	String selectedPrinterModelName = "";

	// Connection
	Spinner connectionType;
	int printerConnectionType = 0; // 1: TCP/MAC; 2: Bluetooth
	int printerInterfaceType = 0; // 1: Kitchen Printer; 2: Receipt Printer
	String[] printerTypeArray = { "LAN Printer", "Bluetooth Printer" };
	int newOrderID = 0;
	int newOrderCheckID = 0;
	int currentPrinterType = 0; // 1: kitchen; 2: receipt

	// Discovery
	ArrayList<PortInfo> arrayDiscovery;

	List<PortInfo> TCPPortList;

	ProgressBar progressStateSummaryForm;
	LinearLayout receiptLayoutSummaryForm;
	ReceiptOptionsDialog rod;
	// ********************************
	// progress dialog
	// ********************************
	ProgressDialog pDialog;

	public class UpdatePrintOrderStatus extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {

			String url_update_print_order_status = "http://" + _webservice + "update_print_order_status.php?deviceID=" + androidID + "&orderCheckID=" + orderCheckID;
			JSONObject json;
			try {
				String response = CustomHttpClient.executeHttpGet(url_update_print_order_status);
				String res = response.toString();
				json = new JSONObject(res);
				int success = json.getInt("success");
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	public void SettleOrder() {

		this.showProgressDialog("Closing Check...");
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String dateNow = sd.format(new Date());
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		String timeNow = sd2.format(new Date());
		DatabaseHelper dh = new DatabaseHelper(activity);

		dh.addSaveSettledOrder(new SaveSettledOrder(0, newOrderCheckID, newOrderID, dateNow, timeNow, androidID, 0, 0));

		dh.close();

		updateOrderDetails();

		// dismiss dialog
		pDialog.dismiss();
		saveBitmapToSD();

		rod = new ReceiptOptionsDialog(activity, newOrderCheckID);

		rod.show();

		rod.setDialogResult(new ReceiptOptionsDialog.OnMyDialogResult() {
			public void finish(String result) {

				if (result.equals("1")) {
					checkReceiptPrinterExists();
				}

			}
		});

	}

	/**
	 * Shows the progress UI and hides the summary form.
	 */
	private void showProgress(final boolean show) {
		receiptLayoutSummaryForm.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		progressStateSummaryForm.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public void checkReceiptPrinterExists() {
		SessionManager session = new SessionManager(activity);

		int isDemo = session.getIsDemo();

		if (isDemo == 0) {
			if (session.getAssignedReceiptPrinter().equalsIgnoreCase("")) {

				// no receipt printer found

				// check here if show
				String showAlertNoReceiptPrinter = session.getShowAlertNoReceiptPrinter();

				if (showAlertNoReceiptPrinter == null || showAlertNoReceiptPrinter.isEmpty() || showAlertNoReceiptPrinter.equalsIgnoreCase("")) {

					// Display msg here
					TextView connectionType = new TextView(activity);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("No Receipt Printer found. Please select type of printer to add.");
					alertDialog.setIcon(R.drawable.info);

					alertDialog.setView(connectionType);

					alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Do not show this alert again?" + "<br><br>" + "<i><small>" + "(Note: You can add receipt printer later. Just go to Main Menu > Devices > Printers.)" + "</small></i>"));
							alertDialog.setIcon(R.drawable.info);

							alertDialog.setPositiveButton("Don't show again.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status not to display it again.
									session.addShowAlertNoReceiptPrinter("0");
								}
							});
							alertDialog.setNegativeButton("Show it next time.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status to display it always.
									session.addShowAlertNoReceiptPrinter("1");
								}
							});
							alertDialog.show();
						}
					});

					alertDialog.setItems(printerTypeArray, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int select) {

							switch (select) {
							case 0:
								printerInterfaceType = 2; // 1:Kitchen; 2:Receipt
								printerConnectionType = 1; // 1:TCP; 2:BT
								callAddLANPrinterDialog();
								break;
							case 1:
								printerInterfaceType = 2; // 1: Kitchen; 2:
								// Receipt
								printerConnectionType = 2; // 1:TCP; 2: BT
								currentPrinterType = 2; // 1: kitchen; 2: receipt
								Intent in = new Intent(activity, CMPBluetoothPrinter.class);
								in.putExtra("isTestPrint", 0);
								startActivityForResult(in, 105);
								break;
							default:
								break;
							}
						}
					});

					alertDialog.show();
				}
				else if (showAlertNoReceiptPrinter.equalsIgnoreCase("1")) {

					// Display msg here
					TextView connectionType = new TextView(activity);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("No Receipt Printer found. Please select type of printer to add.");
					alertDialog.setIcon(R.drawable.info);

					alertDialog.setView(connectionType);

					alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Do not show this alert again?" + "<br><br>" + "<i><small>" + "(Note: You can add receipt printer later. Just go to Main Menu > Devices > Printers.)" + "</small></i>"));
							alertDialog.setIcon(R.drawable.info);

							alertDialog.setPositiveButton("Don't show again.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status not to display it again.
									session.addShowAlertNoReceiptPrinter("0");
								}
							});
							alertDialog.setNegativeButton("Show it next time.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status to display it always.
									session.addShowAlertNoReceiptPrinter("1");
								}
							});
							alertDialog.show();
						}
					});

					alertDialog.setItems(printerTypeArray, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int select) {

							switch (select) {
							case 0:
								printerInterfaceType = 2; // 1:Kitchen; 2:Receipt
								printerConnectionType = 1; // 1:TCP; 2:BT
								callAddLANPrinterDialog();
								break;
							case 1:
								printerInterfaceType = 2; // 1: Kitchen; 2:
								// Receipt
								printerConnectionType = 2; // 1:TCP; 2: BT
								currentPrinterType = 2; // 1: kitchen; 2: receipt
								Intent in = new Intent(activity, CMPBluetoothPrinter.class);
								in.putExtra("isTestPrint", 0);
								startActivityForResult(in, 105);
								break;
							default:
								break;
							}
						}
					});

					alertDialog.show();
				}

			}
			else {
				currentPrinterType = 2; // 1: kitchen; 2: receipt

				new ReloadReceiptPreview().execute();
			}
		}

	}

	public void printLANKitchenReceipt() {

		// This section is for STAR LAN Printer only.!!!

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

		StrictMode.setThreadPolicy(policy);

		activity.runOnUiThread(new Runnable() {
			public void run() {

				// Decode the Base64 kitchen receipt stored in the session
				String kitchenReceipt = session.getKitchenReceipt();
				byte[] encodeByte = Base64.decode(kitchenReceipt, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

				// Kitchen printer address from the session
				String kitchenPrinter = session.getAssignedKitchenPrinter();
				String portName = kitchenPrinter;
				String portSettings = "Standard";

				try {
					StarLANPrinter.PrintBitmap(activity, portName, portSettings, bitmap, 576, true);
					new UpdatePrintOrderStatus().execute();
				}
				catch (Exception io) {
					io.printStackTrace();
				}

				// dismiss dialog
				pDialog.dismiss();

			}
		});

		// This section is for STAR LAN Printer only.!!!
	}

	public void printKitchenVoidReceipt() {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

		StrictMode.setThreadPolicy(policy);

		activity.runOnUiThread(new Runnable() {
			public void run() {

				String kitchenVoidReceipt = session.getKitchenVoidReceipt();

				byte[] encodeByte = Base64.decode(kitchenVoidReceipt, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

				String kitchenPrinter = session.getAssignedKitchenPrinter();
				Integer kitchenPrinterType = session.getAssignedKitchenPrinterType();

				if (kitchenPrinterType == 1) {
					String portName = kitchenPrinter;

					String portSettings = "Standard";

					StarLANPrinter.PrintBitmap(activity, portName, portSettings, bitmap, 576, true);
				}
				else { // Bluetooth

					currentPrinterType = 1;
					callPrintKitchenReceiptBluetoothFunction();
				}

				pDialog.dismiss();

			}
		});

	}

	public void callKitchenPrinting() {
		SessionManager session = new SessionManager(activity);

		int isDemo = session.getIsDemo();

		if (isDemo == 0) {
			String kitchenPrinter = session.getAssignedKitchenPrinter();
			if (!kitchenPrinter.equalsIgnoreCase("") && !kitchenPrinter.isEmpty()) {

				Integer kitchenPrinterType = session.getAssignedKitchenPrinterType();

				if (kitchenPrinterType == 1) {
					currentPrinterType = 1; // 1: kitchen; 2: receipt

					new CreateKitchenReceipt().execute();
				}
				else {
					currentPrinterType = 1; // 1: kitchen; 2: receipt
					callPrintKitchenReceiptBluetoothFunction();
				}
			}
			else { // no kitchen printer found

				// check here if show
				String showAlertNoKitchenPrinter = session.getShowAlertNoKitchenPrinter();

				if (showAlertNoKitchenPrinter == null || showAlertNoKitchenPrinter.isEmpty() || showAlertNoKitchenPrinter.equalsIgnoreCase("")) {

					// Display msg here
					TextView connectionType = new TextView(activity);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("No Kitchen Printer found. Please select type of printer to add.");
					alertDialog.setIcon(R.drawable.info);

					alertDialog.setView(connectionType);

					alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Do not show this alert again?" + "<br><br>" + "<i><small>" + "(Note: You can add kitchen printer later. Just go to Main Menu > Devices > Printers.)" + "</small></i>"));
							alertDialog.setIcon(R.drawable.info);

							alertDialog.setPositiveButton("Don't show again.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status not to display it again.
									session.addShowAlertNoKitchenPrinter("0");
								}
							});
							alertDialog.setNegativeButton("Show it next time.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SessionManager session = new SessionManager(activity);

									// Save status to display it always.
									session.addShowAlertNoKitchenPrinter("1");
								}
							});
							alertDialog.show();
						}
					});

					alertDialog.setItems(printerTypeArray, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int select) {

							switch (select) {
							case 0:

								printerInterfaceType = 1; // 1: Kitchen; 2: Receipt
								printerConnectionType = 1; // 1:TCP; 2: BT
								callAddLANPrinterDialog();

								break;
							case 1:
								printerInterfaceType = 1; // 1: Kitchen; 2: Receipt
								printerConnectionType = 2; // 1:TCP; 2: BT
								currentPrinterType = 1; // 1: kitchen; 2: receipt
								Intent in = new Intent(activity, CMPBluetoothPrinter.class);
								in.putExtra("isTestPrint", 0);
								startActivityForResult(in, 105);
								break;
							default:
								break;
							}
						}
					});

					alertDialog.show();
				}
				else if (showAlertNoKitchenPrinter.equalsIgnoreCase("1")) {

					// Display msg here
					TextView connectionType = new TextView(activity);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("No Kitchen Printer found. Please select type of printer to add.");
					alertDialog.setIcon(R.drawable.info);

					alertDialog.setView(connectionType);

					alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Do not show this alert again?" + "<br><br>" + "<i><small>" + "(Note: You can add printer later. Just go to Main Menu > Devices > Printers.)" + "</small></i>"));
							alertDialog.setIcon(R.drawable.info);

							alertDialog.setPositiveButton("Don't show again.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									SessionManager session = new SessionManager(activity);
									// Save status not to display it again.
									session.addShowAlertNoKitchenPrinter("0");
								}
							});
							alertDialog.setNegativeButton("Show it next time.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									SessionManager session = new SessionManager(activity);
									// Save status to display it always.
									session.addShowAlertNoKitchenPrinter("1");
								}
							});
							alertDialog.show();
						}
					});

					alertDialog.setItems(printerTypeArray, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int select) {

							switch (select) {
							case 0:

								printerInterfaceType = 1; // 1: Kitchen; 2: Receipt
								printerConnectionType = 1; // 1:TCP; 2: BT
								callAddLANPrinterDialog();

								break;
							case 1:
								printerInterfaceType = 1; // 1: Kitchen; 2: Receipt
								printerConnectionType = 2; // 1:TCP; 2: BT
								currentPrinterType = 1; // 1: kitchen; 2: receipt
								Intent in = new Intent(activity, CMPBluetoothPrinter.class);
								in.putExtra("isTestPrint", 0);
								startActivityForResult(in, 105);
								break;
							default:
								break;
							}
						}
					});

					alertDialog.show();
				}

			}
		}

	}

	public void callAddLANPrinterDialog() {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {

					ProgressDialog pDialog = new ProgressDialog(activity);
					pDialog.setMessage("Searching for Printers...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();

					arrayDiscovery = new ArrayList<PortInfo>();

					TCPPortList = StarIOPort.searchPrinter("TCP:");

					for (PortInfo portInfo : TCPPortList) {
						arrayDiscovery.add(portInfo);
					}
					arrayPortName = new ArrayList<String>();

					arrayModelName = new ArrayList<String>();

					for (PortInfo discovery : arrayDiscovery) {

						String portName = discovery.getPortName();

						if (!discovery.getModelName().equals("")) {
							arrayModelName.add(discovery.getModelName());
						}

						arrayPortName.add(portName);
					}

					pDialog.dismiss();
				}
				catch (StarIOPortException e) {
					e.printStackTrace();
				}

				TextView textPortName = new TextView(activity);

				new AlertDialog.Builder(activity).setTitle("Please Select IP Address or Input Port Name").setView(textPortName).setPositiveButton("Add Manually", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int button) {

						addManuallyButtonCalled = true;

						callAddPrinterDialog();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int button) {

						addManuallyButtonCalled = false;
						callKitchenPrinting();

					}
				}).setNeutralButton("Refresh List", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int button) {

						callAddLANPrinterDialog();

					}
				}).setItems(arrayPortName.toArray(new String[arrayPortName.size()]), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int select) {

						addManuallyButtonCalled = false;
						selectedPrinterAccessName = arrayPortName.get(select);

						selectedPrinterModelName = arrayModelName.get(select);

						callAddPrinterDialog();

					}
				}).show();

			}
		});
	}

}
