/*
 * Backs a list screen of printers or cash drawers and runs an edit dialog whose actions each post
 * a form to a web service, then update the shared row lists, the session or the screen. getView
 * binds one row from parallel lists that share an index; tapping a row stores that index in
 * selectedPosition and calls callEditDialog, which loads the service directory, inflates the
 * layout, binds the dialog fields and wires the listeners. Each dialog action starts an AsyncTask
 * that builds parameters from selectedPosition and the dialog fields, posts them, and reads
 * "success" and "message" from the JSON reply into shared fields. onPostExecute then shows the
 * outcome on the UI thread, often by finishing and restarting the PrinterLists activity. Test
 * print either sends a bitmap to a LAN printer on a worker thread or hands off to the registered
 * listener for Bluetooth.
 */
package bradevex.restaurant.pos_cloud.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.printer.StarLANPrinter;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Every row reads all nine lists at the same index, and listName alone sets the row count, so each
 * of the other lists must hold at least as many entries as listName.
 */
public class PrinterDrawerListAdapter extends BaseAdapter {
	Activity context;
	/**
	 * The constructor replaces these initial lists with the caller's own instances, so any set()
	 * made here, such as a new default flag or terminal id, changes the caller's lists too.
	 */
	ArrayList<Integer> listID = new ArrayList<Integer>();
	ArrayList<String> listName = new ArrayList<String>();
	ArrayList<String> listModelName = new ArrayList<String>();
	ArrayList<String> listAccessName = new ArrayList<String>();
	/**
	 * A value of 1 marks a kitchen printer; any other value is treated as a receipt printer for
	 * the row icon, the spinner selection and the session updates.
	 */
	ArrayList<Integer> listType = new ArrayList<Integer>();
	/**
	 * The terminal a printer is assigned to. A row counts as added to this device when its value
	 * equals session.getTerminalID(), and unassigning writes 0 here.
	 */
	ArrayList<Integer> listTerminalID = new ArrayList<Integer>();
	/**
	 * A value of 1 marks the default printer. EditDefaultPrinter writes 1 or 0 back here after the
	 * server accepts the change.
	 */
	ArrayList<Integer> listIsDefault = new ArrayList<Integer>();
	/**
	 * Connection type codes: a row shows 1 as LAN and any other value as Bluetooth. The dialog
	 * spinner maps 1 to position 0 and every other value to position 1, and the cash drawer box is
	 * hidden only for 2.
	 */
	ArrayList<Integer> listConnectionType = new ArrayList<Integer>();
	/**
	 * A value of 1 means a cash drawer is attached. This picks between the delete-drawer flow and
	 * the add-drawer flow.
	 */
	ArrayList<Integer> listAssignedCashDrawer = new ArrayList<Integer>();
	/**
	 * Holds the dialog built by the latest callEditDialog. The widget fields below are looked up
	 * again inside each new dialog.
	 */
	Dialog editDialog;
	Button editPrinterButton, deletePrinterButton, cancelPrinterButton;
	CheckBox setAsDefaultCheckBox, assignToDeviceCheckBox, assignACashDrawerCheckBox;
	Spinner editPrinterType, printerConnectionType;
	/**
	 * Picks the printer layout or the drawer layout for the dialog. Whichever is used must contain
	 * every id that initializeAllFieldsofEditPrintDialog looks up, because the later setText and
	 * setChecked calls use those results.
	 */
	Boolean isPrinterLists;
	LinearLayout button2Layout, modelNamePrinterLayout;
	TextView editPrinterName, modelPrinterName, accessPrinterName, accessNameLabel;
	/**
	 * androidID is read again on each getView and sent as deviceID in every request.
	 * cashDrawerName is filled by the add-drawer prompt before AddCashDrawerFunction runs.
	 * changeDefaultPrinter keeps the value that EditDefaultPrinter sent, so its onPostExecute
	 * knows which way the flag moved.
	 */
	String androidID, _webservice, changeDefaultPrinter, cashDrawerName;
	SessionManager session;
	/**
	 * All tasks share this progress dialog. Each onPreExecute replaces it, so every later
	 * dismiss() acts on the one created by the most recent task.
	 */
	ProgressDialog pDialog;
	/**
	 * Display size in pixels, read in callEditDialog to size the dialog window.
	 */
	int widthEditDialog;
	int heightEditDialog;
	/* Receive, Edit printer variables */
	Integer success_editPrinter, success_deletePrinter, success_addPrinter, success_addCashDrawer, success_deleteCashDrawer;
	Integer success_assignPrinter, success_unassignPrinter, success_editDefaultPrinter;
	String message_editPrinter, message_deletePrinter, message_addPrinter, message_addCashDrawer, message_deleteCashDrawer;
	String message_assignPrinter, message_unassignPrinter, message_editDefaultPrinter;
	String url_edit_printer = "", url_delete_printer = "", url_add_printer = "", url_add_cash_drawer = "", url_edit_default_printer = "";
	String url_unassign_printer_from_terminal, url_delete_cash_drawer = "", url_assign_printer_to_terminal = "";
	/**
	 * Row index that every dialog action and task reads. A row click or a test print click sets
	 * it, so it must be set before callEditDialog or callSamplePrint. Tasks read it when they run,
	 * not when they are created.
	 */
	Integer selectedPosition;
	/**
	 * Callback for Bluetooth test printing; the adapter itself does no Bluetooth work.
	 */
	public interface PrinterListListener
	{
	    void printBluetooth();
	}
	
	PrinterListListener taskListener;
	
	/**
	 * Must be called before a Bluetooth row's test button is tapped, because
	 * doSampleBluetoothPrinting calls the listener directly.
	 */
	public void setTaskListener(PrinterListListener listener)
	{
	    this.taskListener = listener;
	}

	/**
	 * Stores the given list references as they are. listTerminaID becomes listTerminalID.
	 */
	public PrinterDrawerListAdapter(Activity givenContext,ArrayList<Integer> listID,ArrayList<String> listName
			,ArrayList<String> listModelName,ArrayList<String> listAccessName,ArrayList<Integer> listType,ArrayList<Integer> listTerminaID,
			ArrayList<Integer> listIsDefault,ArrayList<Integer> listConnectionType, ArrayList<Integer> listAssignedCashDrawer, boolean isPrinterLists){
		super();
		context = givenContext;
		this.listID = listID;
		this.listName = listName;
		this.listModelName = listModelName;
		this.listAccessName = listAccessName;
		this.listType = listType;
		listTerminalID = listTerminaID;
		this.listIsDefault = listIsDefault;
		this.listConnectionType = listConnectionType;
		this.listAssignedCashDrawer = listAssignedCashDrawer;
		this.isPrinterLists = isPrinterLists;
	}

	/**
	 * Caches a row's child views in the row's tag so that a recycled row skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		public RelativeLayout listLayout; 
		public TextView listNameTextView;
		public TextView listModelNameTextView;
		public TextView listAccessNameTextView;
		public TextView listAssignToDeviceTextView;
		public TextView listAddCashDrawerTextView;
		public TextView listConnectionTypeTextView;
		public ImageView listTypeImageView;
		public ImageView listDefaultImageView;
		public Button listTestPrint;
	}

	@Override
	public int getCount() {
		return listName.size();
	}

	@Override
	public String getItem(int position) {
		return listName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder view;
		// Reads ANDROID_ID and builds a SessionManager on every bind. The session field set here
		// is also what getWebServiceDirectory and several tasks read, so a row must have been
		// bound before the dialog opens.
		androidID = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		session = new SessionManager(context);
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates and caches views only when no recycled view is offered; otherwise it reuses the
		// holder stored in the tag.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.layout_list_items, parent,false);
			view.listLayout = (RelativeLayout) convertView.findViewById(R.id._rl__listLayout);
			view.listNameTextView = (TextView) convertView.findViewById(R.id._tv__listName);
			view.listModelNameTextView = (TextView) convertView.findViewById(R.id._tv__listModelName);
			view.listAccessNameTextView = (TextView) convertView.findViewById(R.id._tv__listAccessName);
			view.listAssignToDeviceTextView = (TextView) convertView.findViewById(R.id._tv__listAssignToDevice);
			view.listAddCashDrawerTextView = (TextView) convertView.findViewById(R.id._tv__listAddCashDrawer);
			view.listConnectionTypeTextView = (TextView) convertView.findViewById(R.id._tv__listConnectionType);
			view.listTypeImageView = (ImageView) convertView.findViewById(R.id._img__listType);
			view.listDefaultImageView = (ImageView)convertView.findViewById(R.id._img__default);
			view.listTestPrint = (Button) convertView.findViewById(R.id._b__testPrint);
			view.listNameTextView.setFocusable(false);
			view.listNameTextView.setFocusableInTouchMode(false);
			view.listTypeImageView.setFocusable(false);
			view.listTypeImageView.setFocusableInTouchMode(false);
			view.listLayout.setFocusable(false);
			view.listLayout.setFocusableInTouchMode(false);
			convertView.setTag(view);
			convertView.invalidate();
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// A stored name equal to the literal text "null" is shown as a placeholder.
		view.listNameTextView.setText("null".equals(listName.get(position))?"<printer name>":listName.get(position));
		view.listModelNameTextView.setText(listModelName.get(position));
		view.listAccessNameTextView.setText(listAccessName.get(position));
		// For example, code 1 shows "LAN Printer" with a "Test Print" button, and code 2 shows
		// "Bluetooth Printer" with a "Setup / Test" button.
		view.listConnectionTypeTextView.setText(listConnectionType.get(position)==1?"LAN Printer":"Bluetooth Printer");
		view.listTestPrint.setText(listConnectionType.get(position)==1?"Test Print":"Setup / Test");
		// Each branch below sets both the yes and the no state, so a recycled row never keeps text
		// or visibility left over from an earlier row.
		if (listType.get(position) == 1) {
			view.listTypeImageView.setImageResource(R.drawable.kitchen);
		} else {
			view.listTypeImageView.setImageResource(R.drawable.receipt);
		}
		int terminalID = session.getTerminalID();
		// The Integer from the list is unboxed against the int, so this compares values, not
		// references.
		if(listTerminalID.get(position)==terminalID){
			view.listAssignToDeviceTextView.setText("Printer Added to Device? YES");
		} else {
			view.listAssignToDeviceTextView.setText("Printer Added to Device? NO");
		}
		if(listAssignedCashDrawer.get(position)==1){
			view.listAddCashDrawerTextView.setText("Printer with Cash Drawer? YES");
		} else {
			view.listAddCashDrawerTextView.setText("Printer with Cash Drawer? NO");
		}
		if(listIsDefault.get(position)==1){
			view.listDefaultImageView.setVisibility(View.VISIBLE);
		} else {
			view.listDefaultImageView.setVisibility(View.INVISIBLE);
		}
		
		// Listeners are rebuilt on every bind so they capture this row's final position, even when
		// the view is recycled from another row.
		view.listLayout.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				callEditDialog();
			}
		});
		
		view.listTestPrint.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				callSamplePrint();
				System.out.println(selectedPosition);
			}
		});

		System.out.println("kitchenPrinter = " + session.getAssignedKitchenPrinter());
		return convertView;
	}

	public void callEditDialog() {
		// Refreshes the service directory from the session before any task in this dialog builds
		// its URL.
		getWebServiceDirectory();
		// Not cancelable: the dialog closes only through Cancel or through a task's result
		// dialogs.
		editDialog = new Dialog(context,R.style.DialogAppTheme);
		editDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		editDialog.setCancelable(false);
		// requestWindowFeature must come before setContentView, or Android throws.
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (isPrinterLists) {
			editDialog.setContentView(R.layout.layout_add_edit_printer); 
		} else {
			editDialog.setContentView(R.layout.layout_add_edit_drawer);
		} 
		DisplayMetrics dm = new DisplayMetrics();
		editDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		heightEditDialog = dm.heightPixels;
		widthEditDialog = dm.widthPixels;
		// Width is always 90% of the screen width. Height is a third of the screen on displays
		// taller than 1080 px and half otherwise. For example, 1920x1200 gives 1728x400, and
		// 1280x800 gives 1152x400.
		if(heightEditDialog>1080){
			// for high resolutions
			editDialog.getWindow().setLayout(widthEditDialog-(widthEditDialog/10),heightEditDialog/3);
		} else editDialog.getWindow().setLayout(widthEditDialog-(widthEditDialog/10),heightEditDialog/2);
		// The fields must be bound before showEditPrinterDialog fills them and attaches listeners.
		initializeAllFieldsofEditPrintDialog();
		showEditPrinterDialog();
		editDialog.show();
	}

	public void initializeAllFieldsofEditPrintDialog(){
		editPrinterButton = (Button) editDialog.findViewById(R.id._b__addPrinterButton);
		deletePrinterButton = (Button) editDialog.findViewById(R.id._b__deletePrinterButton);
		cancelPrinterButton = (Button) editDialog.findViewById(R.id._b__cancelPrinterButton);

		setAsDefaultCheckBox = (CheckBox) editDialog.findViewById(R.id._cb__setDefault);
		assignToDeviceCheckBox = (CheckBox) editDialog.findViewById(R.id._cb__assignToDevice);
		assignACashDrawerCheckBox= (CheckBox) editDialog.findViewById(R.id._cb__assignADrawer);

		editPrinterType = (Spinner) editDialog.findViewById(R.id._sp__printerType);

		editPrinterName = (EditText) editDialog.findViewById(R.id._et__printerName);
		modelPrinterName	 = (EditText) editDialog.findViewById(R.id._et__modelName);
		accessPrinterName = (EditText) editDialog.findViewById(R.id._et__accessName);
		
		printerConnectionType = (Spinner) editDialog.findViewById(R.id._sp__connectionType);

		button2Layout = (LinearLayout) editDialog.findViewById(R.id._ll__buttons2);
		accessNameLabel = (TextView) editDialog.findViewById(R.id._tv__labelAccessName);
		
		DisplayMetrics dm= new DisplayMetrics();
        editDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        System.out.println("height="+height);
        //for low resolution
        if(height<=1080) {
	        float size = setAsDefaultCheckBox.getTextSize();
	        setAsDefaultCheckBox.setTextSize((float) (size/3));
	        assignToDeviceCheckBox.setTextSize((float) (size/3));
	        assignACashDrawerCheckBox.setTextSize((float) (size/3));
        }
		
	}

	public void showEditPrinterDialog() {
		
		// Spinner indexes carry the codes: printer type index 0 is code 1 (kitchen) and index 1 is
		// any other code. Connection index 0 is code 1 (LAN) and index 1 is code 2.
		String[] printerTypes = new String[2];
		printerTypes[0] = "Kitchen Printer";
		printerTypes[1] = "Receipt Printer";
		
		String[] connectionTypes = new String[2];
		connectionTypes[0] = "LAN Printer";
		connectionTypes[1] = "Bluetooth Printer";
		
		ArrayAdapter<String> spinnerPrinterArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item_1, printerTypes);
		spinnerPrinterArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		editPrinterType.setAdapter(spinnerPrinterArrayAdapter);
		
		ArrayAdapter<String> spinnerConnectionArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item_1, connectionTypes);
		spinnerConnectionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		printerConnectionType.setAdapter(spinnerConnectionArrayAdapter);
		
		// The access label reads as an IP address for LAN printers and as a MAC address otherwise.
		accessNameLabel.setText(listConnectionType.get(selectedPosition)==1?context.getString(R.string.IPAddress):context.getString(R.string.MACAddress));
		
		editPrinterType.setSelection((listType.get(selectedPosition) == 1?0:1));
		// Shows "<rename>" for a "null" name. The assign checks later refuse this placeholder as a
		// name.
		editPrinterName.setText("null".equals(listName.get(selectedPosition))?"<rename>":listName.get(selectedPosition));
		modelPrinterName.setText(listModelName.get(selectedPosition));
		accessPrinterName.setText(listAccessName.get(selectedPosition));
		printerConnectionType.setSelection(listConnectionType.get(selectedPosition)==1?0:1);

		setAsDefaultCheckBox.setChecked((listIsDefault.get(selectedPosition) == 1?true:false));
		SessionManager session = new SessionManager(this.context);
		int terminalID = session.getTerminalID();
		assignToDeviceCheckBox.setChecked((listTerminalID.get(selectedPosition)==terminalID?true:false));
		assignACashDrawerCheckBox.setChecked((listAssignedCashDrawer.get(selectedPosition)==1?true:false));
		// Hides the drawer box for Bluetooth rows. The spinner listener below keeps it in step
		// when the user changes the connection type.
		if(listConnectionType.get(selectedPosition)==2)assignACashDrawerCheckBox.setVisibility(View.GONE);
		else assignACashDrawerCheckBox.setVisibility(View.VISIBLE);
		
		printerConnectionType.setOnItemSelectedListener(new OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> acv, View v, int pos, long id) {
	            System.out.println(pos+" position");
	            if (pos == 1)
	            {
	            	assignACashDrawerCheckBox.setVisibility(View.GONE);
	            } else assignACashDrawerCheckBox.setVisibility(View.VISIBLE);
	        }

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
	    });
			
		editPrinterButton.setText("Save");
		// Cancel closes the dialog, finishes the current activity and starts a new PrinterLists.
		cancelPrinterButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
				((Activity)context).finish();
				Intent in = new Intent(context, bradevex.restaurant.pos_cloud.activity.PrinterLists.class);
				context.startActivity(in);
			}
		});

		// Save posts the dialog's current field values through EditPrinterFunction.
		editPrinterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new EditPrinterFunction().execute();
			}
		});
		
		deletePrinterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DeletePrinterFunction().execute();
			}
		});

		// Only a printer assigned to this terminal can become default. For that printer the click
		// sends the opposite of the stored flag: a flag of 1 sends "0", anything else sends "1".
		setAsDefaultCheckBox.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				SessionManager session = new SessionManager(context);
				int terminalID = session.getTerminalID();
				if(listTerminalID.get(selectedPosition)==terminalID){
					if(listIsDefault.get(selectedPosition)==1){
						new EditDefaultPrinter().execute("0");
					} else {
						new EditDefaultPrinter().execute("1");
					}
				} else {
					// The click has already toggled the box, so this resets it to the stored flag
					// before offering to assign the printer.
					setAsDefaultCheckBox.setChecked((listIsDefault.get(selectedPosition) == 1?true:false));
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Message");
					alertDialog.setMessage("Printer is not added to device yet. Assign to device first before making it as default printer.");
					alertDialog.setIcon(R.drawable.info);
					alertDialog.setPositiveButton("Assign To Device", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// The name must not be empty, "null" or either placeholder, compared
							// ignoring case, because it is sent with the assignment.
							if(!editPrinterName.getText().toString().equalsIgnoreCase("") && !editPrinterName.getText().toString().equalsIgnoreCase("null") 
									&& !editPrinterName.getText().toString().equalsIgnoreCase("<printer name>") && !editPrinterName.getText().toString().equalsIgnoreCase("<rename>")){
								new AddPrinterToTerminalFunction().execute();
							} else {
								editPrinterName.setError(context.getString(R.string.error_field_required));
							}
						}
					});
					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
				}
			}
		});

		// If the printer is assigned to this terminal, a click unlinks it; otherwise the click
		// assigns it, once the name passes the same checks as in the default flow.
		assignToDeviceCheckBox.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				SessionManager session = new SessionManager(context);
				int terminalID = session.getTerminalID();
				if (listTerminalID.get(selectedPosition)==terminalID){
					new DeletePrinterFromTerminalFunction().execute(); 
				} else {
					if(!editPrinterName.getText().toString().equalsIgnoreCase("") && !editPrinterName.getText().toString().equalsIgnoreCase("null") 
							&& !editPrinterName.getText().toString().equalsIgnoreCase("<rename>") && !editPrinterName.getText().toString().equalsIgnoreCase("<printer name>")){ 
							new AddPrinterToTerminalFunction().execute(); 
					} else {
						editPrinterName.setError(context.getString(R.string.error_field_required));
						// Undoes the toggle that the click just made, since no assignment was
						// sent.
						assignToDeviceCheckBox.setChecked(false);
					}
				}
			}
		});
		
		// If a drawer is attached, the click asks for confirmation and then deletes it; otherwise
		// it prompts for a drawer name and adds one.
		assignACashDrawerCheckBox.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (listAssignedCashDrawer.get(selectedPosition)==1){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Message");
					alertDialog.setMessage("Unchecking drawer will delete the cash drawer you set for this printer. Are you sure about this?");
					alertDialog.setIcon(R.drawable.info);
					alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							new DeleteCashDrawerFunction().execute();
						}
					});
					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
				} else { 
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle("Cash Drawer Name");
					alert.setMessage("Please input name of cash drawer for this printer.");
					// Set an EditText view to get user input 
					final EditText input = new EditText(context);
					alert.setView(input);
					alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
						// Reads the name at the moment Proceed is pressed, into the shared field
						// that AddCashDrawerFunction sends.
						cashDrawerName = input.getText().toString();
						new AddCashDrawerFunction().execute();
					  }
					});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
					  }
					});
					alert.show();
				}
			}
		});
		
	}

	/**
	 * Reads from the session field that getView sets, so a row must have been bound first.
	 */
	public void getWebServiceDirectory() {
		_webservice = session.getWebserviceDirectory();
	}
	
	/**
	 * Code 1 prints through LAN; any other code goes to the Bluetooth listener.
	 */
	public void callSamplePrint() {
		if(listConnectionType.get(selectedPosition)==1){
			doSampleLANPrinting();
		} else doSampleBluetoothPrinting();
	}
	
	public void doSampleLANPrinting() {
		// Relaxes the StrictMode thread policy for the calling thread. The print itself runs on
		// the new thread below.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Decodes the bundled image for every test print. selectedPosition is read when
				// the thread runs.
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash1);
				
				// The row's access name is used as the port name for the printer.
				String kitchenPrinter = listAccessName.get(selectedPosition);
		    	String portName = kitchenPrinter;
				String portSettings = "Standard";
				try {
					// Failures are only printed as a stack trace; the user sees no message.
					StarLANPrinter.PrintBitmap(context, portName, portSettings, bitmap, 576, true);
				} catch (Exception e1) {
					e1.printStackTrace();
				} 
			}
		}).start();
	}
	
	/**
	 * Hands off to the listener set through setTaskListener.
	 */
	public void doSampleBluetoothPrinting() {
		taskListener.printBluetooth();
	}

	/**
	 * Posts the edited printer fields. On success it saves the printer in the session under the
	 * row's type and restarts the list screen.
	 */
	@SuppressLint("NewApi")
	public class EditPrinterFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Back can cancel the progress dialog. That hides it but does not stop the task.
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Modifying Printer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Starts at 0 so that a request that throws is shown as an error in onPostExecute.
			success_editPrinter = 0;
			url_edit_printer = "http://" + _webservice + "edit_printer.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// Maps the spinner position back to a code: 0 sends "1" and 1 sends "2".
			params.add(new BasicNameValuePair("printerConnectionType",printerConnectionType.getSelectedItemPosition()==0?"1":"2"));
			params.add(new BasicNameValuePair("printerID",listID.get(selectedPosition).toString()));
			// printerType sends the spinner's label text, such as "Kitchen Printer", while
			// EditDefaultPrinter sends the numeric type code.
			params.add(new BasicNameValuePair("printerType",editPrinterType.getSelectedItem().toString()));
			params.add(new BasicNameValuePair("printerName",editPrinterName.getText().toString()));
			params.add(new BasicNameValuePair("modelName",modelPrinterName.getText().toString()));
			params.add(new BasicNameValuePair("accessName",accessPrinterName.getText().toString()));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				// The reply must be JSON with an integer "success" and a string "message". A
				// network failure, a parse error or a missing key all land in the catch block.
				String response = CustomHttpClient.executeHttpPost(url_edit_printer, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_editPrinter = json.getInt("success");
				message_editPrinter = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				// Tells a missing internet connection apart from a server-side failure. The second
				// case goes to ConnectionChecker with the URL and parameters.
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					// doInBackground runs off the UI thread, so the alert is posted to the
					// activity's UI thread.
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_edit_printer,params);
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread. When "success" is 1 the OK button does the session update and
		 * restarts the screen; any other value shows the server message.
		 */
		protected void onPostExecute(String result) {
			if (success_editPrinter == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Success");
				alertDialog.setMessage("Successfully modified printer.");
				alertDialog.setIcon(R.drawable.success);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						SessionManager session = new SessionManager(context);
						// Uses the row's stored type, not the spinner's current selection, to
						// choose the kitchen or receipt entry in the session.
						if(listType.get(selectedPosition)==1){
							session.addAssignedKitchenPrinter(accessPrinterName.getText().toString());
							// Spinner position 0 is stored as 1 and position 1 as 2, the same
							// codes listConnectionType uses.
							session.addAssignedKitchenPrinterType(printerConnectionType.getSelectedItemPosition()==0?1:2);
						}else{
							session.addAssignedReceiptPrinter(accessPrinterName.getText().toString());
							session.addAssignedReceiptPrinterType(printerConnectionType.getSelectedItemPosition()==0?1:2);
						}
						editDialog.dismiss();
						pDialog.dismiss();
						((Activity)context).finish();
						// Finishes the current activity and starts a new PrinterLists.
						Intent in = new Intent(context,bradevex.restaurant.pos_cloud.activity.PrinterLists.class);
						context.startActivity(in);
					}
				});
				alertDialog.show();
			} else {
				// On error the activity stays open, and OK closes both the edit dialog and the
				// progress dialog.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while modifying printer.\n\nError: "+ message_editPrinter);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						editDialog.dismiss();
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
			System.out.println("kitchenPrinter = " + session.getAssignedKitchenPrinter());
		}

	}
	
	/**
	 * Posts the printer id for deletion. On success it clears this terminal's session printer when
	 * the row was assigned here, then restarts the screen.
	 */
	@SuppressLint("NewApi")
	public class DeletePrinterFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Deleting Printer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Reloads the service directory from the session before building the URL.
			getWebServiceDirectory();
			success_deletePrinter = 0;
			url_delete_printer = "http://" + _webservice + "delete_printer.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("printerID",listID.get(selectedPosition).toString()));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_delete_printer, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_deletePrinter = json.getInt("success");
				message_deletePrinter = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_delete_printer,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (success_deletePrinter == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						context);
				alertDialog.setTitle("Success");
				alertDialog.setMessage("Successfully deleted printer.");
				alertDialog.setIcon(R.drawable.success);
				alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						SessionManager session = new SessionManager(context);
						int terminalID = session.getTerminalID();
						// Clears only the kitchen or receipt entry that matches the row's type,
						// and only when the row belongs to this terminal; the connection type
						// becomes 0.
						if(listTerminalID.get(selectedPosition)==terminalID){
							if(listType.get(selectedPosition)==1){
								session.addAssignedKitchenPrinter("");
								session.addAssignedKitchenPrinterType(0);
							}else{
								session.addAssignedReceiptPrinter("");
								session.addAssignedReceiptPrinterType(0);
							}
						}
						editDialog.dismiss();
						pDialog.dismiss();
						((Activity)context).finish();
						Intent in = new Intent(context,bradevex.restaurant.pos_cloud.activity.PrinterLists.class);
						context.startActivity(in);
					}
				});
				alertDialog.show();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while deleting printer.\n\nError: "+ message_deletePrinter);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						editDialog.dismiss();
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}

	}
	
	/**
	 * Posts the row's access name with the name the user typed. drawerType is always the fixed
	 * text "Printer Type".
	 */
	@SuppressLint("NewApi")
	public class AddCashDrawerFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Assigning cash drawer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			url_add_cash_drawer = "http://" + _webservice + "add_cash_drawer.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("drawerType","Printer Type"));
			params.add(new BasicNameValuePair("accessName",listAccessName.get(selectedPosition)));
			params.add(new BasicNameValuePair("drawerName",cashDrawerName));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_add_cash_drawer, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_addCashDrawer = json.getInt("success");
				message_addCashDrawer = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_add_cash_drawer,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			// Success restarts the screen. On error only the progress dialog closes, and the edit
			// dialog stays open.
			if (success_addCashDrawer == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Success");
				alertDialog.setMessage("Successfully assigned cash drawer.");
				alertDialog.setIcon(R.drawable.success);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						editDialog.dismiss();
						pDialog.dismiss();
						((Activity)context).finish();
						Intent in = new Intent(context, bradevex.restaurant.pos_cloud.activity.PrinterLists.class);
						context.startActivity(in);
					}
				});
				alertDialog.show();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while assigning cash drawer.\n\nError: "+ message_addCashDrawer);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}

	}
	
	/**
	 * Removes the drawer tied to this row's access name, using the same fixed drawerType as the
	 * add request.
	 */
	@SuppressLint("NewApi")
	public class DeleteCashDrawerFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Deleting Cash Drawer...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			url_delete_cash_drawer = "http://" + _webservice + "delete_cash_drawer.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("drawerType","Printer Type"));
			params.add(new BasicNameValuePair("accessName",listAccessName.get(selectedPosition)));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_delete_cash_drawer, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_deleteCashDrawer = json.getInt("success");
				message_deleteCashDrawer = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_delete_cash_drawer,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (success_deleteCashDrawer == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Success");
				alertDialog.setMessage("Successfully deleted cash drawer.");
				alertDialog.setIcon(R.drawable.success);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						SessionManager session = new SessionManager(context);
						int terminalID = session.getTerminalID();
						// Clears the session's drawer only when this row is assigned to this
						// terminal.
						if(listTerminalID.get(selectedPosition)==terminalID){
							session.addAssignedCashDrawer("");
						}
						editDialog.dismiss();
						pDialog.dismiss();
						((Activity)context).finish();
						Intent in = new Intent(context, bradevex.restaurant.pos_cloud.activity.PrinterLists.class);
						context.startActivity(in);
					}
				});
				alertDialog.show();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while deleting cash drawer.\n\nError: "+ message_deleteCashDrawer);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}

	}

	/**
	 * Must be executed with one argument: "1" sets the printer as default and "0" clears it.
	 */
	@SuppressLint("NewApi")
	public class EditDefaultPrinter extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Modifying...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... value) {
			url_edit_default_printer = "http://" + _webservice + "edit_default_printer.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// Kept so that onPostExecute knows which direction was requested.
			changeDefaultPrinter = value[0];
			params.add(new BasicNameValuePair("value",value[0]));
			params.add(new BasicNameValuePair("printerID",Integer.toString(listID.get(selectedPosition))));
			// Sends the numeric type code, for example "1" for kitchen.
			params.add(new BasicNameValuePair("printerType",Integer.toString(listType.get(selectedPosition))));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_edit_default_printer, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_editDefaultPrinter = json.getInt("success");
				message_editDefaultPrinter = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_edit_default_printer,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			// On success it updates the session and listIsDefault in place, with no restart. A
			// later click then sees the new flag: a flag of 0 sends "1", becomes 1, and the next
			// click sends "0".
			if (success_editDefaultPrinter == 1) {
				Toast.makeText(context, "Successfully modified printer", Toast.LENGTH_SHORT).show();
				SessionManager session = new SessionManager(context);
				if(changeDefaultPrinter.equalsIgnoreCase("1")){
					if(listType.get(selectedPosition)==1){
						session.addAssignedKitchenPrinter(accessPrinterName.getText().toString());
						// The session's type comes from the stored listConnectionType, not from
						// the spinner.
						session.addAssignedKitchenPrinterType(listConnectionType.get(selectedPosition));
					}else{
						session.addAssignedReceiptPrinter(accessPrinterName.getText().toString());
						session.addAssignedReceiptPrinterType(listConnectionType.get(selectedPosition));
					}
					listIsDefault.set(selectedPosition, 1);
				} else {
					if(listType.get(selectedPosition)==1){
						session.addAssignedKitchenPrinter("");
						session.addAssignedKitchenPrinterType(0);
					}else{
						session.addAssignedReceiptPrinter("");
						session.addAssignedReceiptPrinterType(0);
					}
					listIsDefault.set(selectedPosition, 0);
				}
				// Success closes only the progress dialog; the edit dialog stays open.
				pDialog.dismiss();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while modifying printer to terminal.\n\nError: "+ message_editDefaultPrinter);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
			System.out.println("kitchenPrinter = " + session.getAssignedKitchenPrinter());
		}

	}
	
	/**
	 * Assigns the printer to this device by its id and the typed name, with "default" always "0".
	 */
	@SuppressLint("NewApi")
	public class AddPrinterToTerminalFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Assigning Printer to Device...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			url_assign_printer_to_terminal = "http://" + _webservice + "assign_printer_to_terminal.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("printerID",Integer.toString(listID.get(selectedPosition))));
			params.add(new BasicNameValuePair("printerName",editPrinterName.getText().toString()));
			params.add(new BasicNameValuePair("default","0"));
			params.add(new BasicNameValuePair("deviceID",androidID));
			System.out.println(Integer.toString(listID.get(selectedPosition))+" PRINTER ID");
			System.out.println(editPrinterName.getText().toString()+" PRINTER NAME");
			try {
				String response = CustomHttpClient.executeHttpPost(url_assign_printer_to_terminal, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_assignPrinter = json.getInt("success");
				message_assignPrinter = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_assign_printer_to_terminal,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (success_assignPrinter == 1) {
				Toast.makeText(context, "Successfully assigned printer",Toast.LENGTH_SHORT).show();
				// Records the assignment locally with this terminal's id, so the default box and
				// the assign box treat the row as assigned here.
				listTerminalID.set(selectedPosition, session.getTerminalID());
				assignToDeviceCheckBox.setChecked(true);
				pDialog.dismiss();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				// Clears the box that the click toggled, since the assignment failed.
				assignToDeviceCheckBox.setChecked(false);
				alertDialog.setMessage("An error has occured while assigning printer to terminal.\n\nError: "+ message_assignPrinter);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}

	}

	/**
	 * Unlinks the printer from this device by its id and the typed name.
	 */
	@SuppressLint("NewApi")
	public class DeletePrinterFromTerminalFunction extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Unlinking Printer from Device...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			url_unassign_printer_from_terminal = "http://" + _webservice + "unassign_printer_from_terminal.php";
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("printerID",Integer.toString(listID.get(selectedPosition))));
			params.add(new BasicNameValuePair("printerName",editPrinterName.getText().toString()));
			params.add(new BasicNameValuePair("deviceID",androidID));
			try {
				String response = CustomHttpClient.executeHttpPost(url_unassign_printer_from_terminal, params);
				String res = response.toString();
				JSONObject json = new JSONObject(res);
				success_unassignPrinter = json.getInt("success");
				message_unassignPrinter = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				ConnectionChecker nc = new ConnectionChecker();
				if (!nc.checkForInternetConnection(context)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Network Error");
					alertDialog.setMessage("You don't have an Internet Connection.");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					});
					alertDialog.show();
						}
					});
				} else {
					nc.checkServerConnectionError(context,url_unassign_printer_from_terminal,params);
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (success_unassignPrinter == 1) {
				Toast.makeText(context, "Successfully unassigned printer",Toast.LENGTH_SHORT).show();
				SessionManager session = new SessionManager(context);
				// When the row was marked default, clears the session's kitchen or receipt printer
				// for the row's type.
				if(listIsDefault.get(selectedPosition)==1){
					if(listType.get(selectedPosition)==1){
						session.addAssignedKitchenPrinter("");
						session.addAssignedKitchenPrinterType(0);
					}else{
						session.addAssignedReceiptPrinter("");
						session.addAssignedReceiptPrinterType(0);
					}
				}
				// 0 marks the row as not assigned; it will not match this terminal's id.
				listTerminalID.set(selectedPosition, 0);
    			assignToDeviceCheckBox.setChecked(false);
				pDialog.dismiss();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Error");
				alertDialog.setMessage("An error has occured while unassigning printer to terminal.\n\nError: "+ message_unassignPrinter);
				alertDialog.setIcon(R.drawable.fail);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						pDialog.dismiss();
					}
				});
				alertDialog.show();
			}
			// Reads through the adapter's session field, which getView set.
			System.out.println("kitchenPrinter = " + session.getAssignedKitchenPrinter());
		}

	}

}
