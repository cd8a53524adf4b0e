/*
 * An Activity that lets the user choose a Bluetooth printer and hands the choice back to its
 * caller through setResult extras named "result", "bluetoothAddress" and "addAutomatically".
 * onCreate sizes the window, wires the views and broadcast receivers, asks the system to turn
 * Bluetooth on if it is off, prefills the address from a saved file, lists bonded devices in the
 * search list and fills the added list with Bluetooth printers from the database. Picking a saved
 * printer returns its address at once. Picking a found device, or pressing connect, runs connTask
 * off the UI thread; on success it starts a RequestHandler thread and returns the address.
 */
package bradevex.restaurant.pos_cloud.printer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvazo.jpos.printer.ESCPOSPrinter;
import com.norvazo.port.android.BluetoothPort;
import com.norvazo.request.android.RequestHandler;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.AlertView;

public class CMPBluetoothPrinter extends Activity {
	/**
	 * These eight lists are filled together in loadAddedBluetoothPrinters, so index i of every
	 * list describes the same database printer, and row i of addedBluetoothList shows that
	 * printer.
	 */
	ArrayList<String> btPrinterName = new ArrayList<String>();
	ArrayList<Integer> btTerminalID = new ArrayList<Integer>();
	ArrayList<Integer> btIsDefault = new ArrayList<Integer>();
	ArrayList<String> btModelName = new ArrayList<String>();
	ArrayList<String> btAccessName = new ArrayList<String>();
	ArrayList<Integer> btPrinterTypeID  = new ArrayList<Integer>();
	ArrayList<Integer> btConnectionTypeID = new ArrayList<Integer>();
	ArrayList<Integer> btAssignedCashDrawer = new ArrayList<Integer>();
	
    static final String TAG = "BluetoothConnectMenu";
    
    /**
     * Directory and file path that loadSettingFile reads the last used device address from.
     */
    static final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "//temp";
    static final String fileName = dir + "//BTPrinter";

    char ESC = 0x1b;
    char LF  = 0x0a;

    // Intent request codes
    static final int REQUEST_ENABLE_BT           = 2;

    // Layout Views
    ListView     searchBluetoothList;
    ListView     addedBluetoothList;
    EditText     bluetoothAddress;
    Button       bluetoothConnect;
	Button       bluetoothSearchButton;
	Button 		 bluetoothAddManuallyButton;
	Button       bluetoothCancelButton;
	TextView  	 bluetoothTitle;
	Context      context;
	Thread       hThread;
	/**
	 * Taken from the starting intent's "isTestPrint" extra, defaulting to 0; the value 1 switches
	 * the search button and title labels to test-print wording.
	 */
	int			 isTestPrint;
	ESCPOSPrinter posPtr;
	
    /**
     * Set from the saved file at startup and again by connTask's background thread after a
     * successful connect.
     */
    String       lastConnAddr;
    
    
    BluetoothAdapter mBluetoothAdapter;
    BluetoothPort bluetoothPort;
    /**
     * Kept in step with searchAdapter: every place that appends a device also appends its label,
     * so row position n in the search list is remoteDevices.elementAt(n).
     */
    Vector<BluetoothDevice> remoteDevices;
    
    ArrayAdapter<String> searchAdapter;
    ArrayAdapter<String> addedAdapter;
    
    BroadcastReceiver      discoveryResult;
    BroadcastReceiver      searchFinish;
    BroadcastReceiver      searchStart;

    
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered;
     * all three are registered inside initializeAllFields during onCreate.
     */
    @Override
    protected void onDestroy() {
        // the three receivers that onCreate registers
        unregisterReceiver(discoveryResult);
        unregisterReceiver(searchStart);
        unregisterReceiver(searchFinish);
        super.onDestroy();
    }
		
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        // requestFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.layout_bluetooth_menu);
        
        // Read before initializeAllFields, because that method picks its label texts from this
        // value.
        isTestPrint = getIntent().getIntExtra("isTestPrint", 0);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int width = dm.widthPixels;
    
        // Half the screen width, full height (-1 is MATCH_PARENT); a display 1280 pixels wide
        // gives a window 640 pixels wide.
        getWindow().setLayout(width / 2, -1);
        
        context = this;
        
        initializeAllFields();
		
        // Must precede the loads below: addPairedDevices needs the adapter found here and the
        // remoteDevices vector created here, and loadSettingFile needs the address view bound
        // above.
        bluetoothSetup();

        loadSettingFile();
        loadSearchableBluetoothPrinters();
        loadAddedBluetoothPrinters();
    }

    public void initializeAllFields() 
    {
        bluetoothAddManuallyButton = (Button)findViewById(R.id._b__btAddManually);
        bluetoothCancelButton 	  = (Button)findViewById(R.id._b__btCancel);
        bluetoothSearchButton     = (Button)findViewById(R.id._b__searchBTPrinters);	
        searchBluetoothList       = (ListView)findViewById(R.id._lv__btPrinters);
        addedBluetoothList        = (ListView)findViewById(R.id._lv__bluetoothList);
    	bluetoothTitle            = (TextView)findViewById(R.id._tv__labelBluetoothList);
        bluetoothAddress          = (EditText)findViewById(R.id._et__deviceAddress);
        bluetoothConnect          = (Button)findViewById(R.id._b__bluetoothConnect);
    	
        bluetoothSearchButton.setText((isTestPrint == 1) ? "Select below to establish connection \n or click this button to search devices" : "Click to search for device");
        bluetoothTitle.setText((isTestPrint == 1) ? "Select below to test printing" : "Added Bluetooth Printers");
        // The manual-add button is hidden; its handler would return an empty address with
        // addAutomatically 0.
        bluetoothAddManuallyButton.setVisibility(View.GONE);
        
        
        bluetoothAddManuallyButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
            	Intent returnIntent = new Intent();
            	returnIntent.putExtra("result","1");
            	returnIntent.putExtra("bluetoothAddress","");
            	returnIntent.putExtra("addAutomatically",0);
            	setResult(RESULT_OK,returnIntent);     
            	finish();
            }
         });
        
        // Cancel returns RESULT_CANCELED with an intent that carries no extras.
        bluetoothCancelButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
            	Intent returnIntent = new Intent();
            	setResult(RESULT_CANCELED,returnIntent);
            	finish();
            }
         });
        
        bluetoothConnect.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
            	
            	// Acts as a toggle: when not connected it connects to the typed address, otherwise
            	// it disconnects. getRemoteDevice throws IllegalArgumentException for an address
            	// not written as six colon-separated upper-case hex pairs, such as
            	// "00:11:22:AA:BB:CC", and that error is shown in an alert.
            	if ( bluetoothPort.isConnected() == false ) {
            		if (mBluetoothAdapter == null) return; // no Bluetooth to connect with
                 
            		try {
	                   BluetoothDevice btDev = mBluetoothAdapter.getRemoteDevice(bluetoothAddress.getText().toString());
	                   btConn(btDev);
            		}
            		catch( IllegalArgumentException e ) {
            			Log.e(TAG, e.getMessage(), e);
            			AlertView.showAlert(e.getMessage(), context);
            			return;
            		}
            		catch( IOException e ) {
            			Log.e(TAG, e.getMessage(), e);
            			AlertView.showAlert(e.getMessage(), context);
            			return;
            		}
            	}
            	else {
            		btDisconn();
            	}
            }
         });
        
        bluetoothSearchButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
            	// Start a new search unless one is already running; otherwise stop it. Without
            	// Bluetooth there is nothing to search.
            	if (mBluetoothAdapter == null) return;
            	if (!mBluetoothAdapter.isDiscovering()) {
                    // Prepare list
                    clearBtDevData();
                    // Both the device vector and the adapter are emptied so their positions stay
                    // aligned; bonded devices listed at startup reappear only if discovery reports
                    // them again.
                    searchAdapter.clear();

                    // Discover new devices
                    mBluetoothAdapter.startDiscovery();
            	} else {
                    mBluetoothAdapter.cancelDiscovery();
            	}
            }
         });
        
        searchBluetoothList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row, which depends on remoteDevices and searchAdapter having
				// been appended in the same order.
				BluetoothDevice btDev = remoteDevices.elementAt(arg2);
                
               try {
            	   // Discovery is stopped before connecting, since an ongoing Bluetooth discovery
            	   // slows down a connection attempt.
            	   if (mBluetoothAdapter.isDiscovering()) {
                       mBluetoothAdapter.cancelDiscovery();
            		}
            		
            		// The address field is updated first, so the address returned after a
            		// successful connect is this device's.
            		bluetoothAddress.setText(btDev.getAddress());           		
            		btConn(btDev);
            		
               } catch (IOException e) {
            	   AlertView.showAlert("ERROR" + e.getMessage(), context);
               }
            }
        });
		
        addedBluetoothList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
            	// Returns the saved printer's address with addAutomatically 1 without opening a
            	// connection; arg2 matches the btAccessName index because addAlreadyPairedDevices
            	// adds rows in list order.
            	Intent returnIntent = new Intent();
            	returnIntent.putExtra("result","1");
            	returnIntent.putExtra("bluetoothAddress",btAccessName.get(arg2));
            	returnIntent.putExtra("addAutomatically",1);
            	setResult(RESULT_OK,returnIntent);
            	
            	finish();
            }
        });
        
        discoveryResult = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String remoteDeviceName;
                BluetoothDevice remoteDevice;

                // Each ACTION_FOUND broadcast carries one device; a null name is printed as "null"
                // by string concatenation, and bonded devices get a " [Paired]" suffix.
                remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (remoteDevice != null) {
                	if( remoteDevice.getBondState() != BluetoothDevice.BOND_BONDED ) {
                		remoteDeviceName = remoteDevice.getName() + "\n" + "[" + remoteDevice.getAddress() + "]";	
                	}
                	else {
                		remoteDeviceName = remoteDevice.getName() + "\n" + "[" + remoteDevice.getAddress() + "]" + " [Paired]";
                	}
                    
                    remoteDevices.add(remoteDevice);
                    searchAdapter.add(remoteDeviceName);
                }
            }
        };
        registerReceiver(discoveryResult, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        searchStart = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            	// While discovery runs, connecting and editing the address are disabled and the
            	// search button offers to stop the search.
            	bluetoothConnect.setEnabled(false);
            	bluetoothAddress.setEnabled(false);
                bluetoothSearchButton.setText(getResources().getString(R.string.StopSearchBluetooth));
            }
        };
        registerReceiver(searchStart, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));

        searchFinish = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            	// When discovery ends, the controls are re-enabled and the button label goes back
            	// to searching.
            	bluetoothConnect.setEnabled(true);
            	bluetoothAddress.setEnabled(true);
                bluetoothSearchButton.setText(getResources().getString(R.string.SearchBluetooth));
            }
        }; 
        registerReceiver(searchFinish, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }
    
    
    /**
     * getDefaultAdapter gives null on a device without Bluetooth; in that case no enable request
     * is made and the click handlers return early.
     */
    private void bluetoothSetup() {
        clearBtDevData();
       
        
        bluetoothPort = BluetoothPort.getInstance();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled() ) {
        	Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        	startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }
    
    /**
     * Reads up to 128 characters in a single read call and uses them as the address; an empty file
     * gives -1, so the field keeps its current text, and a missing file is only logged.
     */
    private void loadSettingFile() {
        char[]   buf    = new char[128];
        FileReader      fReader;
        
        try {
            fReader = new FileReader(fileName);
            
            int rin = fReader.read(buf);
            if( rin > 0 ) {
                lastConnAddr = new String(buf, 0, rin);
                bluetoothAddress.setText(lastConnAddr);
            }

            fReader.close();
        } catch (FileNotFoundException e) {
            Log.i(TAG, "Connection history not exists.");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void clearBtDevData() {
        remoteDevices = new Vector<BluetoothDevice>();
    }
    
    /**
     * Appends every bonded device to both remoteDevices and searchAdapter with a " [Paired]"
     * label, so paired printers can be picked without running discovery.
     */
    private void addPairedDevices() {
        if (mBluetoothAdapter == null) return; // no Bluetooth, so nothing is paired
        Iterator<BluetoothDevice> iter = mBluetoothAdapter.getBondedDevices().iterator();
        while( iter.hasNext() ) {
        	BluetoothDevice pairedDevice = iter.next();
        	remoteDevices.add(pairedDevice);
            searchAdapter.add(pairedDevice.getName() + "\n" + "[" + pairedDevice.getAddress() + "] [Paired]");
        }
    }

    /**
     * A still-running previous connection attempt is cancelled with interruption, asked again if
     * it did not report cancelled, then replaced, so only the newest task reaches onPostExecute
     * with an intact result.
     */
    public void btConn(BluetoothDevice btDev) throws IOException {
        if ( connectionTask != null && connectionTask.getStatus() == AsyncTask.Status.RUNNING ) {
        	connectionTask.cancel(true);
        	
        	if( !connectionTask.isCancelled() )
        		connectionTask.cancel(true);	
        	
        	connectionTask = null;
        }
        
    	connectionTask = new connTask();
    	connectionTask.execute(btDev);
    }
    
    /**
     * Disconnect errors are logged only; the request handler thread is interrupted if alive, and
     * the controls that connTask disabled on success are enabled again.
     */
    private void btDisconn() {
    
        try {
            bluetoothPort.disconnect();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }       
        if (hThread != null) 
        	if ( hThread.isAlive() )
        		hThread.interrupt();

        bluetoothConnect.setText(getResources().getString(R.string.BluetoothDisconnect));
    	searchBluetoothList.setEnabled(true);
    	bluetoothAddress.setEnabled(true);
    	bluetoothSearchButton.setEnabled(true);
        
        Toast toast = Toast.makeText(context, getResources().getString(R.string.BluetoothDisconnected), Toast.LENGTH_SHORT);
        toast.show();
    }
    
    /**
     * Creates the search list adapter before adding bonded devices, because addPairedDevices
     * writes into it.
     */
    private void loadSearchableBluetoothPrinters() {
        searchAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        searchBluetoothList.setAdapter(searchAdapter);
        addPairedDevices();
    }
    
    /**
     * Copies each Bluetooth printer from the database into the parallel lists, then shows one row
     * per printer; with two printers every list holds two entries and the added list shows two
     * rows. The lists are not cleared first, so this relies on being called once, from onCreate.
     */
    private void loadAddedBluetoothPrinters() {
        addedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        addedBluetoothList.setAdapter(addedAdapter);
        DatabaseHelper dh = new DatabaseHelper(this);
		List<Printers> allBluetoothPrinters = dh.getAllBluetoothPrinters();
		try{
		// An empty result skips the loop and leaves the added list empty.
		if(allBluetoothPrinters.size()>0 ){
			for (Printers p: allBluetoothPrinters) {					
				btPrinterName.add(p.get_name());
				btTerminalID.add(p.get_terminalID());
				btIsDefault.add(p.get_isDefault());
				btModelName.add(p.get_modelName());
				btAccessName.add(p.get_accessName());
				btPrinterTypeID.add(p.get_printerTypeID());
				btConnectionTypeID.add(p.get_connectionTypeID());
				btAssignedCashDrawer.add(p.get_assignedCashDrawer());
			}
		} 
		}catch(SQLException e)
		{
			e.printStackTrace();
		}
        // Rows are built only after all lists are filled, labelled as the printer name over its
        // access name in brackets.
        addAlreadyPairedDevices();
    }
    
    private void addAlreadyPairedDevices() {
        for(int i=0; i< btPrinterName.size(); i++) 
        {
        	addedAdapter.add(btPrinterName.get(i) + "\n" + "[" + btAccessName.get(i) + "]");
        }
    }
    
    /**
     * The latest connection task; btConn checks it to cancel an attempt still in progress.
     */
    public connTask connectionTask;
    
    /**
     * Connects in the background so the blocking Bluetooth connect stays off the UI thread; the
     * result is 0 for success and -1 when connect throws IOException.
     */
    class connTask extends AsyncTask<BluetoothDevice, Void, Integer> {       
        //This is our progress dialog.
        private final ProgressDialog dialog = new ProgressDialog(CMPBluetoothPrinter.this);
       
        @Override
        protected void onPreExecute() {
                dialog.setTitle(getResources().getString(R.string.Bluetooth));
                dialog.setMessage(getResources().getString(R.string.ConnectingBluetooth));
                dialog.show();
                super.onPreExecute();
        }
       
        @Override
        protected Integer doInBackground(BluetoothDevice... params) {
                Integer retVal;
               
                try {
                        BluetoothPort.getInstance().connect((BluetoothDevice)params[0]);
                        // lastConnAddr is updated only after connect returns without an exception.
                        lastConnAddr = (params[0]).getAddress();
                       
                        retVal = Integer.valueOf(0);
                } catch (IOException e) {
                        retVal = Integer.valueOf(-1);
                }
               
                return retVal;
        }
       
        @Override
        protected void onPostExecute(Integer result) {
        	System.out.println(result+" return");
        	// On success a RequestHandler runs on its own thread, the search controls are locked,
        	// and the activity returns the address field's text with addAutomatically 0. After a
        	// tap in the search list that text is the tapped device's address; after the connect
        	// button it is the typed one.
        	if (result.intValue() == 0) {
        		RequestHandler rh = new RequestHandler();
                hThread = new Thread(rh);
                hThread.start();
              
                bluetoothConnect.setText(getResources().getString(R.string.BluetoothDisconnect));
            	searchBluetoothList.setEnabled(false);
            	bluetoothAddress.setEnabled(false);
            	bluetoothSearchButton.setEnabled(false);
            	
            	if (dialog.isShowing()) {
            		dialog.dismiss();
            	}
            	Toast toast = Toast.makeText(context, getResources().getString(R.string.BluetoothConnected), Toast.LENGTH_SHORT);
            	toast.show();
            	
            	Intent returnIntent = new Intent();
            	returnIntent.putExtra("result","1");
            	returnIntent.putExtra("bluetoothAddress",bluetoothAddress.getText().toString());
            	returnIntent.putExtra("addAutomatically",0);
            	setResult(RESULT_OK,returnIntent);
            	
            	finish();
        	} else {
        		// On failure the dialog is dismissed and an alert shown; the activity stays open
        		// so another device can be tried.
        		if (dialog.isShowing()) {
            		dialog.dismiss();
            	}
        		
        		AlertView.showAlert(getResources().getString(R.string.ConnectionFailedBluetooth), getResources().getString(R.string.ErrorConnectingBluetooth), context);
        	}
        	
        	super.onPostExecute(result);
        }
    }
}
