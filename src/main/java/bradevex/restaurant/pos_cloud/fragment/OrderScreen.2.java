package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvazo.jpos.printer.ESCPOSPrinter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.Customer;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    String androidID;
    ConnectionChecker connectionChecker;
    // US symbols keep '.' as the decimal separator whatever the device locale, and "0.00" pads to
    // two places, so 3.5 becomes "3.50".
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)), df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    Double originalGrandTotal = 0.00, amountToAdd = 0.00, dueAmount = 0.00, netTotalAmount = 0.00, netTotalTaxAmount = 0.00, checkDiscountAmount = 0.00, surchargeTotal = 0.00, prevsurchargeTotal = 0.00, openPriceValue = 0.00, gratuityAmount = 0.00, tipAmount = 0.00;
    JSONParser jParser = new JSONParser();
    JSONObject submenus = new JSONObject(), joPages = new JSONObject(), joModifiers = new JSONObject(), joAdjectives = new JSONObject();
    JSONArray submenuContainer = new JSONArray(), jArrayObject = new JSONArray(), menus = new JSONArray();
    JSONArray customers = new JSONArray(),customer_types = new JSONArray(), customer_delivery_charge = new JSONArray(), customer_address = new JSONArray(), customer_contact = new JSONArray();
    JSONArray submenu = new JSONArray(), subsubmenu = new JSONArray(), jPages = new JSONArray(), jAdjectives = new JSONArray(), jMenus = new JSONArray(), reasonArray = new JSONArray(), surchargejson = new JSONArray(), revenuejson = new JSONArray();
    ArrayList<Integer> discountMultiplierList = new ArrayList<>();
    ArrayList<Double> amountToBeDiscountedList = new ArrayList<>();
    ArrayList<String> arrayPortName = new ArrayList<>();
    ArrayList<String> arrayModelName = new ArrayList<>();
    private ArrayList<Integer> paymentID = new ArrayList<>();
    private ArrayList<Integer> aCheckSetDiscountIsSelected = new ArrayList<>();
    private ArrayList<Integer> aItemSetDiscountIsSelected = new ArrayList<>();
    private ArrayList<String> aSetDiscountName = new ArrayList<>();
    TextView cashierName, dateToday, terminal;
    int columns = 4, rows = 5, pageIndex = 0, rangeFrom = 0, rangeTo = 0, SWIPE_MIN_DISTANCE = 120, SWIPE_MAX_OFF_PATH = 250, SWIPE_THRESHOLD_VELOCITY = 200, incrementerForNote = 0, toEditNote = 0, positionOfNote = 0, _sPageMinCount = 0, _sPageMaxCount = 0, currentPage = 0, modifierTempCount = 0, success_createOrder = 0, isOrderReferenceCalled = 0, service = 0, sessionID = 0, employeeID = 0, terminalID = 0, orderID = 0, orderCheckID = 0, guestCount = 0, transactionNum = 0, arraySize = 41, arraySizeBT = 32, selectedPaymentPosition = 0, selectedPaymentID = 0, success_addPrinter = 0, success_addDrawer = 0,noCashDrawerSession = 0, printerConnectionType = 0, printerInterfaceType = 0, discountTypeIndex = 0, voidType = 0, returnedReasonCodeID = 0, selectedCustomerViewPosition = 0, selectedCustomerAddressViewPosition = 0, selectedCustomerContactViewPosition = 0, flagcustomerLookUpNew = 1, selectedCustomerID = 0, selectedRevenueID = 0,isGiftCardPayment = 0, newOrderID = 0, newOrderCheckID = 0, newTransactionID = 0,currentPrinterType = 0,isCashSettle = 0,isCreditSettle = 0,emptyOrderedM = 0;
    String _sPageName = "",selectedAdjective = "", selectedPrice = "", selectedTax = "", selectedIsInclusive = "",message_createOrder = "",chosenPaymentType = "", employeeName = "", storeName = "", storeStreet = "", storeCity = "", storeState = "", storePhone = "",storeZip = "", currentDateTime = "", formattedDateTime = "", url_save_check_payment = "", url_create_order = "", url_save_order_menus = "", url_get_discounts = "", url_cancel_order = "", url_void_payment = "", url_settle_order = "",url_add_printer = "", url_add_cash_drawer = "",  url_save_reason_code = "", url_void_sent_items = "", url_save_order_reference = "",url_save_order_revenue = "", url_create_customer = "", url_create_customer_address = "", url_create_customer_contact = "", url_delete_customer_address = "", url_delete_customer_contact = "", url_update_customer = "", url_save_gift_card_payment = "",doubleDivision = "", singleDivision = "", asteriskDivision = "",giftCardID = "", cardCompany = "", cardNumber = "", uniqueCode = "", tip = "", isPreAuth = "", terminalName = "", discountName = "", discountVal = "", discountType = "", discountID = "", listDiscountType = "", listDiscountName = "", message_void = "", cardType = "", uniqueID = "", cardHolder = "", message_addPrinter = "", bluetoothDeviceAddress = "", bluetoothAddressKitchenFromSession = "", bluetoothAddressReceiptFromSession = "",selectedReason = "", returnedReasonCode = "", strOrderReference = "", inputCustomerFirstName = "", inputCustomerMiddleName = "", inputCustomerLastName = "", inputCustomerType = "", inputCustomerBirthDate = "", inputCustomerCompany = "", inputCustomerEmail = "", inputCustomerFax = "", inputCustomerNote = "", currentCustomerID = "", inputCustomerAddressStreet = "", inputCustomerAddressCity = "", inputCustomerAddressState = "", inputCustomerAddressCountry = "", inputCustomerAddressDirection = "", inputCustomerAddressDeliveryCharge = "", inputCustomerAddressPrimary = "", inputCustomerContactPhone = "", inputCustomerContactPrimary = "", selectedCustomerName = "", selectedRevenueName = "",selectedPrinterModelName = "";
    String[] printerTypeArray = {"LAN Printer", "Bluetooth Printer"};
    AlertDialogManager alert = new AlertDialogManager();
    View rootView = null,view_action_bar = null;
    // Text sent through this printer object is encoded as Shift_JIS.
    ESCPOSPrinter posPtr = new ESCPOSPrinter("Shift_JIS");
    int orderItemListHeight;
    // Holds whatever getActivity() returns while the fragment is being constructed, before it is
    // attached. onCreateView overwrites it, and the back-key dialogs and the card-swipe handler
    // read this field rather than calling getActivity().
    Activity activity = getActivity();
    String byteImage = "";
    boolean savedOrderedMenu_isAdded = false;
    // Created during construction, so it binds to that thread's looper. Card reader messages are
    // routed to SCRAHandlerCallback.
    private Handler mSCRADataHandler = new Handler(new SCRAHandlerCallback());
    boolean isClicked = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    View.OnKeyListener pressed = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle("Message");
                alertDialog.setMessage("Are you sure you want to leave ordering page and cancel the order?");
                alertDialog.setIcon(R.drawable.fail);
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An order that still has payments cannot be cancelled. The user is sent
                        // to the payment panel to remove them first.
                        if (paymentID.size() > 0) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                            alertDialog.setTitle("Error");
                            alertDialog.setMessage("Remove payment first.");
                            alertDialog.setIcon(R.drawable.fail);
                            alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showPaymentPanel();
                                }
                            });
                            alertDialog.show();
                        } else {
                            session = new SessionManager(activity);
                            boolean override = session.getOverrideVoid();
                            // Set before either branch, so the reason-code step sees voidType 2
                            // whether it runs now or after the access-code screen returns.
                            voidType = 2;
                            if(override){
                                // With override enabled, permission ID 1 goes straight to the
                                // reason code. Any other employee must pass AskAccessCode, whose
                                // result comes back with request code 106.
                                if(session.getEmployeePermissionID()==1){
                                    callReasonCodeDialog();
                                }
                                else{
                                    Intent in = new Intent(activity, AskAccessCode.class);
                                    in.putExtra("type", 1);
                                    in.putExtra("service", service);
                                    in.putExtra("override", 1);
                                    startActivityForResult(in, 106);
                                }
                            }else{
                                callReasonCodeDialog();
                            }
                        }
                    }

                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    // Choosing NO only closes the dialog and leaves the order untouched.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
                // Consuming the back key keeps the fragment on screen until the user answers. Any
                // other key returns false and passes on to the default handling.
                return true;
            }
            return false;
        }
    };
    SessionManager session;
    CountDownTimer t;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_screen2, container, false);
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(pressed);
        activity = getActivity();
        connectionChecker = new ConnectionChecker();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // Integer division by 14. For example, a 1080 px tall display gives 77 px.
        orderItemListHeight = height/14 ;
        session = new SessionManager(activity);
        androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fills service, session, employee and terminal fields before the action bar texts below
        // read employeeName and terminalName.
        getSessionData();

        view_action_bar = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_custom_action_bar_order_screen, null);
        activity.getActionBar().setCustomView(view_action_bar,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        activity.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getActionBar().setHomeButtonEnabled(false);
        activity.getActionBar().setDisplayHomeAsUpEnabled(false);

        // Must run before the typeface and texts are set, since dateToday, cashierName and
        // terminal are used right after.
        initializeAllFields();
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DEVROYE_.ttf");
        dateToday.setTypeface(myTypeface);

        getWebServiceDirectory();
        // -1 means no temp tab order is stored in the session.
        if(session.getCurrentTempTabOrder() != -1){
            DatabaseHelper dbhelper = new DatabaseHelper(activity);

            List<TempTabOrder> ttoList = dbhelper.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
            // An empty temp tab or order list skips the customer restore but still starts the
            // order tasks below.
            if(!ttoList.isEmpty()){
                TempTabOrder tto =ttoList.get(0);
                List<SimplifiedOrders> soList = dbhelper.getAllSimplifiedOrdersbyID(tto.getOrderId());
                if(!soList.isEmpty()){
                    SimplifiedOrders so = soList.get(0);
                    // A customer ID of 0 means the stored order has no customer, so none is
                    // preselected.
                    if(so.get_customerId() != 0){
                        selectedCustomerID = so.get_customerId();
                        // The customer is looked up twice and the name is built as first + " " +
                        // last. get(0) throws IndexOutOfBoundsException if no customer row matches
                        // the stored ID.
                        selectedCustomerName = dbhelper.getAllCustomersById(selectedCustomerID).get(0).get_firstName()+" "+dbhelper.getAllCustomersById(selectedCustomerID).get(0).get_lastName();
                    }
                }
            }

            // Runs PerformOrderTasksOnThread 500 ms after the view is built. Callbacks arrive on
            // the looper of the thread that created the timer.
            t = new CountDownTimer(500, 500) {

                public void onTick(long millisUntilFinished) {
                    // not in use
                }

                public void onFinish() {
                    PerformOrderTasksOnThread();
                    start();
                    cancel();
                }
            }.start();

        }else{
            if(session.getPromptFsCustomerName() || session.getCurrentTempTabOrder() == -1){
                // Opens the customer screen with type 12. Its result comes back with request code
                // 201.
                Intent in = new Intent(activity, Customer.class);
                in.putExtra("type", 12);
                startActivityForResult(in, 201);
            }else{

                t = new CountDownTimer(500, 500) {

                    public void onTick(long millisUntilFinished) {
                        // not in use
                    }

                    public void onFinish() {
                        PerformOrderTasksOnThread();
                        start();
                        cancel();
                    }
                }.start();
            }
        }
        // Fills formattedDateTime, which the date label reads on the next lines.
        getActionBarFormattedDateTime();

        cashierName.setText(employeeName + " - ");
        dateToday.setText("Today is " + formattedDateTime);
        terminal.setText(terminalName);

        // Each selection list starts with one entry and the name list with two, so those indices
        // exist before any discount is chosen.
        aCheckSetDiscountIsSelected.add(0);
        aItemSetDiscountIsSelected.add(0);
        aSetDiscountName.add("");
        aSetDiscountName.add("");
        return rootView;
    }

    public void getSessionData() {
        service = session.getCurrentService();
        sessionID = session.getSessionId();
        employeeID = session.getEmployeeID();
        terminalID = session.getTerminalID();
        terminalName = session.getTerminalName();
        employeeName = session.getEmployeePosAlias();
    }

    private  class SCRAHandlerCallback implements Handler.Callback {

        /**
         * Returns true only for what 4, or for what 2 and other codes when obj is non-null. Volume
         * changes, what 3 and any exception fall through to false, so the Handler then runs its
         * own handleMessage as well.
         */
        public boolean handleMessage(Message msg) {
            try {
                boolean result = true;
                switch (msg.what) {
                    case 1:
                        // arg1 selects the volume level: 0 = minimum, 1 = maximum
                        if (msg.arg1 == 0) {
                            minVolume();
                        } else if (msg.arg1 == 1) {
                            maxVolume();
                        }
                        break;

                    case 2:
                        if (msg.obj != null) {
                            return result;
                        }
                        break;

                    case 3:
                        break;

                    case 4:
                        // card read failed
                        alert.showAlertDialog(activity, "Card Swipe Error", "Please Swipe Again.", false);
                        return result;

                    default:
                        if (msg.obj != null) {
                            return result;
                        }
                        break;

                }
            } catch (Exception e) {
                // errors are ignored; the message is reported as not handled
            }
            return false;
        }
    }
}
