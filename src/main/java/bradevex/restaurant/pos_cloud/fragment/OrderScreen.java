package bradevex.restaurant.pos_cloud.fragment;

import static android.text.Layout.Alignment.ALIGN_CENTER;
import static android.text.Layout.Alignment.ALIGN_NORMAL;
import static android.text.Layout.Alignment.ALIGN_OPPOSITE;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.view.View.OnClickListener;
import android.widget.Toast;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.text.Html;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TableRow;
import android.database.sqlite.SQLiteException;
import android.app.FragmentTransaction;
import android.view.MotionEvent;
import android.database.SQLException;
import android.view.Window;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.os.Build;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.text.Layout.Alignment;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.text.Layout;
import android.support.v4.view.PagerAdapter;
import com.magtek.mobile.android.scra.MagTekSCRA;
import com.starmicronics.stario.PortInfo;
import com.norvazo.jpos.printer.ESCPOSPrinter;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.magtek.mobile.android.scra.MTSCRAException;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.math.BigDecimal;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;
import org.apache.http.NameValuePair;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.ReceiptOptionsDialog;
import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.Customer;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;
import bradevex.restaurant.pos_cloud.activity.SpecialInstruction;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.PopupGuide;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.card_transactions.CreditCard;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCard;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.utility.ReceiptPreviewLog;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.printer.CMPBluetoothPrinter;
import bradevex.restaurant.pos_cloud.printer.StarLANPrinter;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveSettledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidedPayment;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Revenues;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Discounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.activity.TabWallActivity;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCardOptions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidTransactions;

/**
 * The order screen keeps all of its state in fields on this framework Fragment. Because it
 * implements ActionBar.TabListener, it has to supply onTabSelected, onTabUnselected and
 * onTabReselected. The lint suppression covers the whole class. It silences the warnings for
 * inflating a layout with a null parent and for touch listeners on views that do not call
 * performClick.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    // These menu, submenu and item lists are declared without an initializer, so they stay null
    // until something assigns them. Reading or adding to one before that throws
    // NullPointerException, unlike the order lists further down, which start empty.
    private ArrayList<Integer> iDiscountable;
    private ArrayList<Integer> menuID;
    private ArrayList<String> menuName;
    private ArrayList<Integer> mDepth;
    private ArrayList<Integer> mIsInclusive;
    private ArrayList<Integer> mDiscountable;
    private ArrayList<Integer> mTaxable;
    private ArrayList<Integer> mChild;
    private ArrayList<Integer> mParentID;
    private ArrayList<Integer> mModifier;

    private ArrayList<Integer> sChild;
    private ArrayList<Integer> sDepth;
    private ArrayList<Integer> sParentID;
    private ArrayList<String> sSubmenuName;
    private ArrayList<String> sSubmenuKitchenName;
    private ArrayList<String> sSubmenuReceiptName;
    private ArrayList<Integer> sSubmenuID;
    private ArrayList<String> sColor;
    private ArrayList<String> sPrice;
    private ArrayList<Integer> sIsInclusive;
    private ArrayList<String> sTax;
    private ArrayList<String> sNet;
    private ArrayList<Integer> cChild;
    private ArrayList<Integer> cDepth;
    private ArrayList<Integer> cParentID;

    private ArrayList<String> mSubmenuName;
    private ArrayList<String> mColor;
    private ArrayList<String> mPrice;
    private ArrayList<String> mTax;
    private ArrayList<String> mNet;

    private ArrayList<Integer> cModifier;
    private ArrayList<Integer> cHasModifiers;
    private ArrayList<String> cColor;
    private ArrayList<String> cPrice;
    private ArrayList<Integer> cIsInclusive;
    private ArrayList<String> cPercentage;
    private ArrayList<String> cTax;
    private ArrayList<String> cNet;
    private ArrayList<Integer> cDiscountable;
    private ArrayList<Integer> cTaxable;
    private ArrayList<Integer> cSubmenuID;
    private ArrayList<Integer> cSubmenuIndex;
    private ArrayList<String> cSubmenuName;
    private ArrayList<String> cSubmenuKitchenName;
    private ArrayList<String> cSubmenuReceiptName;
    private ArrayList<Integer> iModifier;
    private ArrayList<Integer> iHasModifiers;
    private ArrayList<Integer> iSubmenuID;
    private ArrayList<String> iSubmenuName;
    private ArrayList<String> iSubmenuKitchenName;
    private ArrayList<String> iSubmenuReceiptName;
    private ArrayList<String> iPrice;
    private ArrayList<Integer> iIsInclusive;
    private ArrayList<String> iPercentage;
    private ArrayList<String> iTax;
    private ArrayList<String> iNet;
    private ArrayList<Integer> iChild;
    private ArrayList<Integer> iDepth;
    private ArrayList<Integer> iParentID;
    private ArrayList<Integer> iSubmenuIndex;
    private ArrayList<Integer> iRingCount;
    private ArrayList<Integer> iOpen_price;
	private ArrayList<Integer> iAvailable;
	private ArrayList<Integer> iTaxable;

	private ArrayList<Integer> mAvailable;
	private ArrayList<Integer> mOpen_price;
	private ArrayList<Integer> mRingCount;
	private ArrayList<Integer> mHasModifiers;
	private ArrayList<Integer> cRingCount;
	private ArrayList<Integer> cAvailable;
	private ArrayList<Integer> cOpen_price;
    // Unassigned int fields default to 0, which is also the first valid index. A position read
    // before it is ever set therefore looks the same as a real selection of the first entry.
    int menuSelectedPosition;
    int submenuSelectedPosition;
	int menuSeatforModifier;
	int menuQuantityforModifier;
	int menuIdforModifier;
	int menuIndexforModifier;
	int menuItemSelectedPosition;
	private boolean mbAudioConnected;

	private MagTekSCRA mMTSCRA;
	private AudioManager mAudioMgr;
	private int mIntCurrentVolume;

	// The order lists are created empty together with the fragment, so they are never null at
	// construction. Nothing ties their lengths together. If one order line is read at a shared
	// index across several lists, every add and remove has to touch each list in the same order,
	// or the indexes drift apart.
	private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<Integer>();
    private ArrayList<String> menuNameArrayList = new ArrayList<String>();
    private ArrayList<String> menuKitchenNameArrayList = new ArrayList<String>();
    private ArrayList<String> menuReceiptNameArrayList = new ArrayList<String>();
    private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
    // Price, percentage, net and tax values are held as String. They must be parsed before any
    // arithmetic, and an entry that is not a number fails to parse.
    private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
    private ArrayList<Integer> menuIsInclusiveArrayList = new ArrayList<Integer>();
    private ArrayList<String> menuPercentageArrayList = new ArrayList<String>();
    private ArrayList<String> menuNetArrayList = new ArrayList<String>();
    private ArrayList<String> menuTaxArrayList = new ArrayList<String>();
    // Parent ids are kept as String while menuIdArrayList holds Integer. Integer.equals given a
    // String is always false, so comparing the two needs a parse or a toString first.
    private ArrayList<String> menuParentIdArrayList = new ArrayList<String>();
    private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuIndexArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<Integer>();
    private ArrayList<String> menuModifierAdjectiveArrayList = new ArrayList<String>();
    private ArrayList<String> menuNoteArrayList = new ArrayList<String>();
    // These flag and id lists hold boxed Integer. Compare entries with equals or after unboxing.
    // Using == on two Integer objects compares identity and only matches reliably inside the
    // cached range of -128 to 127, so two boxed 1000 values may not be ==.
    private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> idArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();
    private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
    // Line discount ids are String here, but check discount ids are Integer in
    // checkDiscountIDArrayList. Moving an id between the two needs a conversion, and equals across
    // the types is always false.
    private ArrayList<String> discountIDArrayList = new ArrayList<String>();
    private ArrayList<String> discountPerItemArrayList = new ArrayList<String>();
    private ArrayList<Integer> checkDiscountIDArrayList = new ArrayList<Integer>();
    private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<String>();

    // The voided lists follow the same lockstep rule as the order lists. An entry at one index in
    // each list only lines up if every list is changed together.
    private ArrayList<String> voidedMenuNameArrayList = new ArrayList<String>();
    private ArrayList<String> voidedMenuKitchenNameArrayList = new ArrayList<String>();
    private ArrayList<String> voidedMenuReceiptNameArrayList = new ArrayList<String>();
    private ArrayList<Integer> voidedMenuIdArrayList = new ArrayList<Integer>();
    private ArrayList<String> voidedMenuPriceArrayList = new ArrayList<String>();
    private ArrayList<Integer> voidedMenuIsModifierArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> voidedMenuQuantityArrayList = new ArrayList<Integer>();

    CountDownTimer t;
    
    // Only these flags start true. Boolean fields without an initializer, such as isSubmenu, start
    // false.
    boolean isFromHiddenState = true;
    boolean isMenuClick = false;
    // When true, discounts apply to the whole check as category-1 rows with menu ID 0. When false,
    // they apply per item in aMenuIDForDiscount as category-2 rows.
    boolean isCheckDiscount = true;
	boolean addManuallyButtonCalled = false;
	boolean printerIsOnline = true;

    ConnectionChecker connectionChecker;
    ProgressDialog pDialog;

    int pageCount;
    int menuArrayFirstItem;
    int submenuArrayFirstItem;
    
    int defaultMenuGroupId;
    int _menuID;
    
    //settle
    private ArrayList<Integer> paymentID = new ArrayList<Integer>();
    private ArrayList<String> paymentType = new ArrayList<String>();
    private ArrayList<String> paymentUniqueID = new ArrayList<String>();
    // Received and balance amounts are boxed Double. A null element throws NullPointerException as
    // soon as it is unboxed for arithmetic.
    private ArrayList<Double> paymentReceived = new ArrayList<Double>();
    private ArrayList<Double> paymentBalance = new ArrayList<Double>();
    private ArrayList<String> paymentCardNumber = new ArrayList<String>();
    private ArrayList<String> paymentCardType = new ArrayList<String>();
    int selectedPosition;
    int success_void;
    int checkPaymentID;
    int giftCardPaymentID;
    
    boolean isSubmenu;
    ReceiptOptionsDialog rod;

    // reasonID, reasons and reasonType are parallel lists: one index refers to the same reason
    // code in all three.
    private ArrayList<Integer> reasonID;

    SessionManager session;
    MyViewPagerAdapter mAdapter;
    
    LinearLayout orderListLayout;
    LinearLayout orderedItemsOptions;
	LinearLayout submenuLayout;
	
	GestureDetector gestureDetector;

    
    TextView modifierMenuName;
    Button modifierNextPageButton;
    ViewPager viewPager;
    Button modifierPrevPageButton;
    Button modifierDoneButton;
    Button modifierLoadAllButton;
    Button modifierEditButton;
    Button modifierDeleteButton;    
	LinearLayout indicator;
	ScrollView orderListScrollView;
	HorizontalScrollView submenusScrollView;

	int orderItemListHeight;

	TextView cashierName;
	TextView checkNum;
    TextView modifierPageNumber;
    TextView modifierPageName;
    
    String _webservice;
    RelativeLayout selectAllLayout;
    Spinner printerType;
    Spinner drawerType;
    EditText printerName;
    EditText accessName;
    EditText drawerName;
    EditText drawerAccessName;
    LinearLayout discountLayout;
    Dialog addPrinterDialog;
    Button addPrinterButton;
    Button cancelPrinterButton;
	Dialog addDrawerDialog;
	Button addDrawerButton;
	Button cancelDrawerButton;
    Button balInquiry;
    Button creditSettle;
    Button cashSettle;
    Button gcOptionSettle;
    Button giftSettle;
    Dialog giftCardOptionsDialog;
    Button tabWall;
    Button reload;
    Button issue;
    Button activate;
    EditText amountEditText;
    Button dueAmountBtn;
    EditText editTextPortName;
    List<PortInfo> TCPPortList;
    ArrayList<PortInfo> arrayDiscovery;
    Spinner connectionType;
    String mStringLocalConfig;
    
    Button btnOneHalf;
    Button btnOneFourth;
    Button btnOneThird;
    Button btnOneFifth;
    Button btnOneSixth;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btn0;
    Button btn00;
    Button btn10;
    Button btn20;
    Button btn30;
    Button btn40;
    Button btn50;
    Button btn100;
    Button btnDot;
    Button btnClr;
    Button btnBs;
    Button btnOk;
    Button btnCncl;
    Button editCustomer;
    Button cancelOrderReference;
    Button okOrderReference;
    Button checkDiscount;
    Button applyDiscount;
	RelativeLayout paymentPanelLayout;
	LinearLayout buttonLayout2;
	RelativeLayout modifierPanelLayout;
	RelativeLayout menuPanelLayout;
	LinearLayout surchargeItemsLayout;
	LinearLayout revenueItemsLayout;
	
	EditText noteCustomerInfo;
    
    RelativeLayout deleteItemLayout;
	RelativeLayout noteItemLayout;
	TableLayout menuItemLayout;
	TableLayout menuLayout;

	private ArrayList<Integer> customerID = new ArrayList<Integer>();
	private ArrayList<String> customerFirstName = new ArrayList<String>();
	private ArrayList<String> customerMiddleName = new ArrayList<String>();
	private ArrayList<String> customerLastName = new ArrayList<String>();
	private ArrayList<String> customerBirthDate = new ArrayList<String>();
	private ArrayList<String> customerCompany = new ArrayList<String>();
	private ArrayList<Integer> customerTypeID = new ArrayList<Integer>();
	private ArrayList<String> customerTypeName = new ArrayList<String>();
	private ArrayList<String> customerEmail = new ArrayList<String>();
	private ArrayList<String> customerFax = new ArrayList<String>();
	private ArrayList<String> customerNote = new ArrayList<String>();
	private ArrayList<String> customerPrimaryAddress = new ArrayList<String>();
	private ArrayList<String> customerPrimaryPhone = new ArrayList<String>();
	private ArrayList<Integer> customerCustTypeID = new ArrayList<Integer>();
	// This is parallel to customerCustTypeID. A name's position matches its id's position.
	private ArrayList<String> customerCustTypeName = new ArrayList<String>();
	// Delivery charge id, description and value, index-aligned with the spinner entries.
	private ArrayList<Integer> customerDeliveryChargeID = new ArrayList<Integer>();
	private ArrayList<String> customerDeliveryChargeDesc = new ArrayList<String>();
	private ArrayList<String> customerDeliveryChargeValue = new ArrayList<String>();
	private ArrayList<Integer> customerAddressID = new ArrayList<Integer>();
	private ArrayList<String> customerAddress = new ArrayList<String>();
	private ArrayList<Integer> customerAddressPrimary = new ArrayList<Integer>();
	private ArrayList<Integer> customerContactID = new ArrayList<Integer>();
	private ArrayList<String> customerContact = new ArrayList<String>();
	private ArrayList<Integer> customerContactPrimary = new ArrayList<Integer>();
	
	// The surcharge lists are parallel and share one index; surchargeIsChecked holds 1 for a
	// checked entry and 0 otherwise.
	private ArrayList<Integer> surchargeID = new ArrayList<Integer>();
	private ArrayList<String> surchargeName = new ArrayList<String>();
	private ArrayList<String> surchargeValue = new ArrayList<String>();
	private ArrayList<Integer> surchargeIsPercentage = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeSalesInclusive = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();

	private ArrayList<Integer> revenueID = new ArrayList<Integer>();
	private ArrayList<String> revenueName = new ArrayList<String>();
	// Parallel to revenueID and revenueName; 1 marks the chosen entry.
	private ArrayList<Integer> revenueIsSelected = new ArrayList<Integer>();
	
	String androidID;
	String selectedPaymentType;
	String selectedPaymentReceived;
	
	String message_addDrawer;

	//Modifiers
	int modifierMenuGroupId;

	Button okCustomerLookup;
	Button cancelCustomerLookup;	
	EditText firstnameCustomerInfo;
	EditText middlenameCustomerInfo;
	EditText lastnameCustomerInfo;
	EditText birthdateCustomerInfo;
	EditText companyCustomerInfo;
	Spinner typeCustomerInfo;
	EditText emailCustomerInfo;
	EditText faxnumCustomerInfo;
	Button cancel1CustomerInfo;
	Button cancel2CustomerInfo;
	Button next1CustomerInfo;
	Button backCustomerInfo;
	Button finishCustomerInfo;
	
	Dialog customerLookupDialog;
	Dialog customerInfoDialog;
	Dialog customerInfoDialog2;
    TextView footerSummaryForm, totalValuesSummaryForm;
    TextView totalLabelSummaryForm, receivedAmountSummaryForm;
    LinearLayout customerLayout;
    LinearLayout receiptLayoutSummaryForm;
    TextView changeTextSummaryForm, chargedTotalSummaryForm;
    
    TextView itemsInfoSummaryForm;
    TextView orderInfoSummaryForm;
    TextView pricesInfoSummaryForm;
    TextView guestCountInfoSummaryForm;
    TextView headerSummaryForm;
    TextView customerInfoSummaryForm;
    ProgressBar progressStateSummaryForm;
    Button newOrderButtonSummaryForm;
    Button homeButtonSummaryForm;
    Dialog summaryFormDialog;
    
    TextView terminal;
    TextView dateToday;
    TextView grandTotalValue;
    TextView taxValue;
    TextView discountValue;
    TextView subTotalValue;
	TextView totalBalanceSettle;
	TextView totalReceivedSettle;
	TableLayout paymentLogLayout;
    TextView totalBalanceSettleText;
    TextView totalReceivedSettleText;

    Button exitButton;
    ImageView exitImage;
    
    // Member Variable for NumberPad
    Button btn0Gra;
    Button btn1Gra;
    Button btn2Gra;
    Button btn3Gra;
    Button btn4Gra;
    Button btn5Gra;
    Button btn6Gra;
    Button btn7Gra;
    Button btn8Gra;
    Button btn9Gra;
    Button btn00Gra;
    Button btnDotGra;
    Button btnBsGra;
    Button btnDeleteGra;
    Button btnCnclGra;
    Button btnAddGra;
    
    // Member variable for manual graAmount
    EditText manualGraAmount;
    Dialog gratuityDialog;
    
	private ArrayList<Integer> mSubmenuID;
	Dialog customerContactDialog;
	Dialog customerAddressDialog;
	
	Button addCustContact;
	Button cancelCustContact;
	EditText phoneCustomerContact;
	Button addCustAddress;
	Button cancelCustAddress;
	EditText streetCustomerAddress;
	EditText directionCustomerAddress;
	EditText cityCustomerAddress;
	EditText stateCustomerAddress;
	EditText countryCustomerAddress;
	Spinner deliveryChargeCustomerAddress;
	
	Button addContact;
	Button addAddress;
	Button removeContact;
	Button removeAddress;
	
	CheckBox primaryCustomerContact;
	CheckBox primaryCustomerAddress;
	
	LinearLayout customerContactLayout;
	LinearLayout customerAddressLayout;
	ImageView calendarImage;

	Button cancelDiscount;
	TextView separatorFromMenuPanel;
	TextView separatorFromMenuItems;
	ScrollView discountsScrollView;
	TableLayout adjectivesLayout;
	TableLayout modifiersLayout;
	
	private ArrayList<Integer> aModifierId;
	private ArrayList<Integer> aModifierAvailability;
	private ArrayList<String> aModifierName;
	private ArrayList<Integer> aModifierIsInclusive;
	private ArrayList<String> aModifierPrice;
	private ArrayList<String> aModifierTax;
	
	private ArrayList<Integer> aModCount;
	
	TextView dividerQuantity;
	TextView dividerTotal;
	
	private ArrayList<String> aAdjectives;
	private ArrayList<Integer> aMenus;

	// Discount ids and values from this source are String, while the selected discount lists below
	// keep ids as Integer and values as Double. Copying one into the other needs a parse, which
	// fails on non-numeric text.
	private ArrayList<String> aDiscountID;
	private ArrayList<String> aDiscountName;
	private ArrayList<String> aDiscountType;
	private ArrayList<String> aDiscountValue;
	
	RadioGroup discountTypeGroup;

	Button btnDiscount0;
	Button btnDiscount00;
	Button btnDiscount1;
	Button btnDiscount2;
	Button btnDiscount3;
	Button btnDiscount4;
	Button btnDiscount5;
	Button btnDiscount6;
	Button btnDiscount7;
	Button btnDiscount8;
	Button btnDiscount9;
	Button btnDiscountAdd;
	Button btnDiscountBs;
	Button btnDiscountCncl;
	Button btnDiscountDelete;
	Button btnDiscountDot;
	
    //Dialogs
	Dialog setDiscountFormDialog;
	Button setDiscount;
	Button btnOkOpenPrice;
	Button btnCancelOpenPrice;
	EditText fieldOpenPrice;
	Dialog openPriceDialog;
	Dialog revenueFormDialog;
	Button btnOkRevenue;
	Button btnCancelRevenue;
	Dialog surchargeDialog;
	Button btnOkSurcharge;
	Button btnCancelSurcharge;

	Dialog itemsToBeDiscountedDialog;
	Button deletePrinterButton;
	Button deleteDrawerButton;
	EditText modelName;
	private int clickedDiscount = 0; //default no item selected for discounting
	// The selected discount lists are created empty. Like the order lists, nothing keeps their
	// sizes equal, so any lookup by a shared index depends on every add and remove covering all of
	// them.
	private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountID = new ArrayList<Integer>();
	private ArrayList<String> aSelectedDiscountName = new ArrayList<String>();
	private ArrayList<Double> aSelectedDiscountValue = new ArrayList<Double>();
	private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<Integer>();
	private ArrayList<Integer> aCheckDiscountSelected = new ArrayList<Integer>();
	private ArrayList<Integer> aItemDiscountSelected = new ArrayList<Integer>();
	// Index 0 is 1 while a manual check discount is set and 0 after Delete.
	private ArrayList<Integer> aCheckSetDiscountIsSelected = new ArrayList<Integer>();
	// Index 0 is 1 while a manual item discount is set and 0 after Delete.
	private ArrayList<Integer> aItemSetDiscountIsSelected = new ArrayList<Integer>();
	// Index 0 holds the check button label and index 1 holds the item button label.
	private ArrayList<String> aSetDiscountName = new ArrayList<String>();

	EditText manualDiscountAmount;

	EditText searchCustomer;
	Button newCustomer;
	private ArrayList<String> reasons = new ArrayList<String>();
	private ArrayList<Integer> reasonType = new ArrayList<Integer>();

	EditText itbdValue;

	// printer control characters
	char ESC = 0x1B;
	char LF = 0x0A;
	ProgressDialog mBluetoothConnectProgressDialog;
	Dialog addBluetoothDialog;

	// One buffer serves the whole life of the fragment. Bytes keep accumulating across writes
	// until reset() is called, and toByteArray() returns a copy without clearing the content.
	ByteArrayOutputStream kitchenByteToPrint = new ByteArrayOutputStream();

    Dialog reasonCodeFormDialog;
    Button reasonCodeClear;
    Button reasonCodeSave;
    EditText reasonCodeEditText;
    LinearLayout reasonCodeLayout;
	Dialog discountFormDialog;
	Dialog orderReferenceDialog;
	EditText orderReference;
	RelativeLayout menuItemsLayout;
	ArrayList<Integer> positionsToAddNote = new ArrayList<Integer>();
	
	RelativeLayout clearAllLayout;

	// These amounts are boxed Double that start at 0.00, not null. A compound assignment such as
	// paidAmount += x unboxes and reboxes. Once either field is set to null, the next arithmetic
	// on it throws NullPointerException.
	Double balanceAmount = 0.00;
    Double paidAmount = 0.00;
	String selectedPrinterAccessName;
	
	// The birth date parts default to 0 until assigned, so a 0 here cannot be told apart from a
	// value that was never set.
	private int birthDayCustomerInfo;
	private int birthMonthCustomerInfo;
	private int birthYearCustomerInfo;

	RelativeLayout settlePanelLayout;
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
    ArrayList<String> arrayPortName = new ArrayList<>(); //All the details of receipt printer
    ArrayList<String> arrayModelName = new ArrayList<>(); //All the details of receipt printer
    int columns = 4, rows = 5, pageIndex = 0, rangeFrom = 0, rangeTo = 0, SWIPE_MIN_DISTANCE = 120, SWIPE_MAX_OFF_PATH = 250, SWIPE_THRESHOLD_VELOCITY = 200, incrementerForNote = 0, toEditNote = 0, positionOfNote = 0, _sPageMinCount = 0, _sPageMaxCount = 0, currentPage = 0, modifierTempCount = 0, success_createOrder = 0, isOrderReferenceCalled = 0, service = 0, sessionID = 0, employeeID = 0, terminalID = 0, orderID = 0, orderCheckID = 0, guestCount = 0, transactionNum = 0, arraySize = 41, arraySizeBT = 32, selectedPaymentPosition = 0, selectedPaymentID = 0, success_addPrinter = 0, success_addDrawer = 0,noCashDrawerSession = 0, printerConnectionType = 0, printerInterfaceType = 0, discountTypeIndex = 0, voidType = 0, returnedReasonCodeID = 0, selectedCustomerViewPosition = 0, selectedCustomerAddressViewPosition = 0, selectedCustomerContactViewPosition = 0, flagcustomerLookUpNew = 1, selectedCustomerID = 0, selectedRevenueID = 0,isGiftCardPayment = 0, newOrderID = 0, newOrderCheckID = 0, newTransactionID = 0,currentPrinterType = 0,isCashSettle = 0,isCreditSettle = 0,emptyOrderedM = 0;
    String _sPageName = "",selectedAdjective = "", selectedPrice = "", selectedTax = "", selectedIsInclusive = "",message_createOrder = "",chosenPaymentType = "", employeeName = "", storeName = "", storeStreet = "", storeCity = "", storeState = "", storePhone = "",storeZip = "", currentDateTime = "", formattedDateTime = "", url_save_check_payment = "", url_create_order = "", url_save_order_menus = "", url_get_discounts = "", url_cancel_order = "", url_void_payment = "", url_settle_order = "",url_add_printer = "", url_add_cash_drawer = "",  url_save_reason_code = "", url_void_sent_items = "", url_save_order_reference = "",url_save_order_revenue = "", url_create_customer = "", url_create_customer_address = "", url_create_customer_contact = "", url_delete_customer_address = "", url_delete_customer_contact = "", url_update_customer = "", url_save_gift_card_payment = "",doubleDivision = "", singleDivision = "", asteriskDivision = "",giftCardID = "", cardCompany = "", cardNumber = "", uniqueCode = "", tip = "", isPreAuth = "", terminalName = "", discountName = "", discountVal = "", discountType = "", discountID = "", listDiscountType = "", listDiscountName = "", message_void = "", cardType = "", uniqueID = "", cardHolder = "", message_addPrinter = "", bluetoothDeviceAddress = "", bluetoothAddressKitchenFromSession = "", bluetoothAddressReceiptFromSession = "",selectedReason = "", returnedReasonCode = "", strOrderReference = "", inputCustomerFirstName = "", inputCustomerMiddleName = "", inputCustomerLastName = "", inputCustomerType = "", inputCustomerBirthDate = "", inputCustomerCompany = "", inputCustomerEmail = "", inputCustomerFax = "", inputCustomerNote = "", currentCustomerID = "", inputCustomerAddressStreet = "", inputCustomerAddressCity = "", inputCustomerAddressState = "", inputCustomerAddressCountry = "", inputCustomerAddressDirection = "", inputCustomerAddressDeliveryCharge = "", inputCustomerAddressPrimary = "", inputCustomerContactPhone = "", inputCustomerContactPrimary = "", selectedCustomerName = "", selectedRevenueName = "",selectedPrinterModelName = "";
    String[] printerTypeArray = {"LAN Printer", "Bluetooth Printer"};
    AlertDialogManager alert = new AlertDialogManager();
    View rootView = null,view_action_bar = null;
    // Text sent through this printer object is encoded as Shift_JIS.
    ESCPOSPrinter posPtr = new ESCPOSPrinter("Shift_JIS");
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
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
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
    
    // Wires every view and click handler. rootView and view_action_bar must both be set before
    // this runs, since every lookup goes through them. session must also be assigned before the
    // settle buttons are tapped, because their handlers read it without creating one.
    public void initializeAllFields(){
    	
    	submenuLayout = (LinearLayout) rootView.findViewById(R.id._tl__submenus);
    	orderListLayout = (LinearLayout) rootView.findViewById(R.id._ll__orderedItems);
    	orderedItemsOptions = (LinearLayout) rootView.findViewById(R.id._ll__orderedItemsOptions);
    	menuLayout = (TableLayout) rootView.findViewById(R.id._tl__menus);
    	menuItemLayout = (TableLayout) rootView.findViewById(R.id._tl__menuItems);
    	modifiersLayout = (TableLayout) rootView.findViewById(R.id._tl__modifiers);
    	adjectivesLayout = (TableLayout) rootView.findViewById(R.id._tl__adjectives);
        paymentLogLayout = (TableLayout) rootView.findViewById(R.id._tl__paymentLog);
           	
    	deleteItemLayout = (RelativeLayout) rootView.findViewById(R.id._rl__deleteItem);
        noteItemLayout = (RelativeLayout) rootView.findViewById(R.id._rl__noteItem);
    	selectAllLayout = (RelativeLayout) rootView.findViewById(R.id._rl__selectAll);
    	clearAllLayout = (RelativeLayout) rootView.findViewById(R.id._rl__clearAll);
    	menuPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__menuPanel);
    	modifierPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__modifierPanel);
    	settlePanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__settlePanel);
    	paymentPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__paymentsPanel);	
    	    	
    	separatorFromMenuItems = (TextView) rootView.findViewById(R.id._tv__separatorFromMenuItems);
    	separatorFromMenuPanel = (TextView) rootView.findViewById(R.id._tv__separatorFromMenuPanel);
    	
        subTotalValue = (TextView) rootView.findViewById(R.id._tv__subtotalValueTotalPanel);
        taxValue = (TextView) rootView.findViewById(R.id._tv__taxValueTotalPanel);
        discountValue = (TextView) rootView.findViewById(R.id._tv__discountValueTotalPanel);
        grandTotalValue = (TextView) rootView.findViewById(R.id._tv__grandTotalPanel);
        
        modifierPageName  = (TextView) rootView.findViewById(R.id._tv__modifierPageName);
        modifierPageNumber  = (TextView) rootView.findViewById(R.id._tv__pageNumber);
        modifierMenuName  = (TextView) rootView.findViewById(R.id._tv__menuNameForModifier);
        totalBalanceSettle = (TextView) rootView.findViewById(R.id._tv__totalBalanceValue);
        totalReceivedSettle = (TextView) rootView.findViewById(R.id._tv__totalReceivedValue);
        totalBalanceSettleText = (TextView) rootView.findViewById(R.id._tv__totalBalance);
        totalReceivedSettleText = (TextView) rootView.findViewById(R.id._tv__totalReceivedText);
        
        submenusScrollView = (HorizontalScrollView) rootView.findViewById(R.id._hv__submenus);
        orderListScrollView = (ScrollView) rootView.findViewById(R.id._sv__orderedItems);
    	
        cashSettle = (Button) rootView.findViewById(R.id._b__cash);
        creditSettle = (Button) rootView.findViewById(R.id._b__credit);
        giftSettle = (Button) rootView.findViewById(R.id._b__gift);
        gcOptionSettle = (Button) rootView.findViewById(R.id._b__others);
        tabWall = (Button) rootView.findViewById(R.id._b__tabwall);
        
        modifierLoadAllButton = (Button) rootView.findViewById(R.id._b__modifierLoadAll);
        modifierPrevPageButton = (Button) rootView.findViewById(R.id._b__modifierPrevPage);
        modifierNextPageButton = (Button) rootView.findViewById(R.id._b__modifierNextPage);
        modifierDeleteButton = (Button) rootView.findViewById(R.id._b__modifierDelete);
        modifierDoneButton = (Button) rootView.findViewById(R.id._b__modifierDone);
        
        btn100 = (Button) rootView.findViewById(R.id._b__100);
        btn50 = (Button) rootView.findViewById(R.id._b__50);
        btn40 = (Button) rootView.findViewById(R.id._b__40);
        btn30 = (Button) rootView.findViewById(R.id._b__30);
        btn20 = (Button) rootView.findViewById(R.id._b__20);
        
        btn7 = (Button) rootView.findViewById(R.id._b__07);
        btn8 = (Button) rootView.findViewById(R.id._b__08);
        btn9 = (Button) rootView.findViewById(R.id._b__09);
        
        btn4 = (Button) rootView.findViewById(R.id._b__04);
        btn5 = (Button) rootView.findViewById(R.id._b__05);
        btn6 = (Button) rootView.findViewById(R.id._b__06);
        
        btn1 = (Button) rootView.findViewById(R.id.tbl_cb_is_saved_online);
        btn2 = (Button) rootView.findViewById(R.id._b__alert_message);
        btn3 = (Button) rootView.findViewById(R.id._b__03);
        
        btn0 = (Button) rootView.findViewById(R.id._b___0);
        btn00 = (Button) rootView.findViewById(R.id._ll__dataTable);
        
        btnDot = (Button) rootView.findViewById(R.id._b__dot);
        btnBs = (Button) rootView.findViewById(R.id._b__bs);
        btnClr = (Button) rootView.findViewById(R.id._b__clr);
        btnCncl = (Button) rootView.findViewById(R.id._b__cncl);
        btnOk = (Button) rootView.findViewById(R.id._b__ok);
        btnOneHalf = (Button) rootView.findViewById(R.id._b__oneHalf);
        btn10 = (Button) rootView.findViewById(R.id._b__10);
        btnOneFourth = (Button) rootView.findViewById(R.id._b__oneFourth);
        btnOneFifth = (Button) rootView.findViewById(R.id._b__oneFifth);
        btnOneSixth = (Button) rootView.findViewById(R.id._b__oneSixth);
                
        dueAmountBtn = (Button) rootView.findViewById(R.id._b__dueAmount);
        amountEditText = (EditText) rootView.findViewById(R.id._et__amount2);
        
        // The header widgets come from view_action_bar, not rootView.
        cashierName = (TextView) view_action_bar.findViewById(R.id._tv__cashierName);
        checkNum = (TextView)  view_action_bar.findViewById(R.id._tv__checkNum);
        dateToday = (TextView) view_action_bar.findViewById(R.id._tv__dateToday);
        terminal = (TextView) view_action_bar.findViewById(R.id._tv__terminal);
        exitImage = (ImageView) view_action_bar.findViewById(R.id._img__exit);
        
        checkDiscount = (Button) rootView.findViewById(R.id._b__checkDiscount);
        
        
        // Fast service hides the other-options button but keeps its space, and drops the tab wall
        // button. Tab service removes that button and shows the tab wall. Other service values
        // leave the layout defaults.
        if(service == GlobalVariables.FAST_SERVICE){
        	
        	gcOptionSettle.setVisibility(View.INVISIBLE);
        	tabWall.setVisibility(View.GONE);
		}
		if(service == GlobalVariables.TAB_SERVICE){
			gcOptionSettle.setVisibility(View.GONE);
        	tabWall.setVisibility(View.VISIBLE);
		}
                      
        exitImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
								    
    		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				    // Setting Dialog Title
    		alertDialog.setTitle("Message");
    		// Setting Dialog Message
    		alertDialog.setMessage("Are you sure you want to leave ordering page and cancel the order?");
    		// Setting Icon to Dialog
    		alertDialog.setIcon(R.drawable.fail);
    		
    		// On pressing YES button
    		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				    	 
				public void onClick(DialogInterface dialog, int which) {
					
					    // -1 means the session holds no current temp tab order, so the most recent
					    // one is used instead.
					    int tto_id = session.getCurrentTempTabOrder();
					    
					    DatabaseHelper dh = new DatabaseHelper(activity);
					    if (tto_id == -1) {
					        tto_id = dh.getLastTempTabOrder().getTtoId();
					    }
	                   
							// A tab with payments keeps its temp tab order: the cancel is refused here.
							if(paymentID.size()>0){
								
								final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
								
						    		// Setting Dialog Title
						    		alertDialog.setTitle("Error");
						    		// Setting Dialog Message
						    		alertDialog.setMessage("Remove payment first.");
						    		// Setting Icon to Dialog
						    		alertDialog.setIcon(R.drawable.fail);
						    		
						    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						    			
						    			@Override
						    			public void onClick(DialogInterface dialog, int which) {
						    				
						    				showPaymentPanel();							
						    				
						    			}
						    		});					
						    		// Showing Alert Message
						    		alertDialog.show();
								
							}
							else{
								// Only the first match for the id is deleted.
								if (!dh.getAllTempTabOrdersById(tto_id).isEmpty()) {
									dh.deleteTempTabOrder((TempTabOrder) dh.getAllTempTabOrdersById(tto_id).get(0));
								}
								
								session = new SessionManager(activity);
					    		boolean override = session.getOverrideVoid();
					    		// The exit path sets 2 and the delete-item path sets 1. The
					    		// reason-code flow that follows reads this to tell the two apart.
					    		voidType = 2;
								if(menuIdArrayList.size()>0){
									emptyOrderedM = 0;
					    			// With void override on, permission ID 1 goes straight to the
					    			// reason dialog. Anyone else must first pass AskAccessCode,
					    			// whose result returns through onActivityResult with request
					    			// code 106.
					    			if(override){
					    				if(session.getEmployeePermissionID() == 1){
					    					callReasonCodeDialog();
					    				}
					    				//otherwise ask for an access code first
					    				else {
											Intent in = new Intent ( activity, AskAccessCode.class );
											in.putExtra("type", 1);
											in.putExtra("service", service);
											in.putExtra("override", 1);
											startActivityForResult(in, 106);
										}
					    			}
					    			else{
					    				callReasonCodeDialog();
					    			}
								}
								else{
									// An order with no lines skips the reason dialog. It is
									// cancelled with the fixed reason "Void Order" and ID 2.
									emptyOrderedM = 1;
									returnedReasonCode = "Void Order";
									returnedReasonCodeID = 2;
									CancelOrder();
								}
							}							
						}					
    			});
    			
    			// on pressing NO button
    			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    		
				              		            
				    }
    			});
	    
    			// Showing Alert Message
    			alertDialog.show();
					
				
				
			}
		});
        
        deleteItemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//Get the selected MenuItems
				ArrayList<Integer> selectedIndexes = getSelectedItemsPosition();
				
				//if no selected menuItems, show no selected items
				if (selectedIndexes.isEmpty()) {
					alert.showAlertDialog(activity,"Error", "No Selected Items", false);
				} 
				else{
					voidType = 1;
					//Check if menuItems selected from the selectedMenuArrayList
					if(menuSelectedArrayList.contains(1)){
						// Selected lines that were never sent are deleted without a reason code.
						// Only sent lines need a void reason and, when override is on, an access
						// code.
						if(isSentArrayList.contains(1)){
							if(paymentID.size()>0){
								final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);							
					    		alertDialog.setTitle("Error");					    		
					    		alertDialog.setMessage("Remove payment first.");					    		
					    		alertDialog.setIcon(R.drawable.fail);					    				
					    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
												    			
					    			@Override
					    			public void onClick(DialogInterface dialog, int which) {
										    				
					    				showPaymentPanel();						
										    				
					    			}
								});					
						    		// Showing Alert Message
								alertDialog.show();
							}else{
								// The loop indexes the selected and sent lists together, so they
								// must be the same length. It stops at the first selected sent
								// line, so the prompt appears once however many qualify.
								int checkerIfSentItemExists = 0;
								for (int i = 0; i < isSentArrayList.size(); i++) {
									if(menuSelectedArrayList.get(i) == 1
											&& isSentArrayList.get(i) == 1){
										session = new SessionManager(activity);
										boolean override = session.getOverrideVoid();
										if(override){
											if(session.getEmployeePermissionID() == 1){
												callReasonCodeDialog();
											}
											//otherwise ask for an access code first
											else {
												Intent in = new Intent ( activity, AskAccessCode.class );
												in.putExtra("type", 1);
												in.putExtra("service", service);
												in.putExtra("override", 1);
												startActivityForResult(in, 106);
											}
										}
										else{
											callReasonCodeDialog();
										}
										checkerIfSentItemExists = 1;
										break;
									}	
								}
								// None of the selected lines were sent, so they can be removed
								// directly.
								if(checkerIfSentItemExists == 0){
									checkIfAbleToDelete();
								}
							}
						}
						else{
							checkIfAbleToDelete();
						}
				    }
					
				}
			}
		});
        
        noteItemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//Get the selected MenuItems
				ArrayList<Integer> selectedIndexes = getSelectedItemsPosition();		
				
				//if no selected menuItems, show no selected items
				if (selectedIndexes.isEmpty()) {
					
					alert.showAlertDialog(activity,"Error", "No Selected Items", false);
					
				} 
				else{
					
					specialInstructionFunction();
				}
			}
		});
            
        selectAllLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(menuIdArrayList.size()>0){
					clearAllLayout.setVisibility(View.VISIBLE);
					selectAllLayout.setVisibility(View.INVISIBLE);
				}
	        
				// Each row i of orderListLayout is assumed to be a RelativeLayout for line i. A
				// row count lower than the list size would make getChildAt return null here.
				if(menuNameArrayList.size() != 0) {
					
					
					for (int i = 0; i < menuNameArrayList.size(); i++) {
					
						menuSelectedArrayList.set(i, 1);
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
						rl.setSelected(true); 
						
					}	
				
				}	
				// Selecting lines brings the menu panel back only if it was hidden, for example
				// while the settle panel was open.
				if (menuSelectedArrayList.contains(1) && menuPanelLayout.getVisibility() == View.INVISIBLE ) {
					showMenuPanel();
				}			
			}
		});
        
        clearAllLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The select and clear buttons swap visibility even when the order is empty.
				clearAllLayout.setVisibility(View.INVISIBLE);
				selectAllLayout.setVisibility(View.VISIBLE);
				
				if(menuNameArrayList.size() != 0) {
					
					
					for (int i = 0; i < menuNameArrayList.size(); i++) {
					
						
						menuSelectedArrayList.set(i, 0);
						
						//Set RelativeLayout on Ordered Items to deselected
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
						rl.setSelected(false); 	
					}	
				}	
				//show menu panel
				if (menuPanelLayout.getVisibility() == View.INVISIBLE) {
					showMenuPanel();
				}
			}
		});
        
        cashSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//if no items in the ordered items
	        	if(menuIdArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{        		
	        		// When a customer reference is required, the Customer screen opens with type
	        		// 12 and request code 202 instead of the settle panel. Settling resumes from
	        		// that result.
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        			chosenPaymentType = "Cash";
	        			
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Cash";
	        			isCashSettle = 1;
	        			isCreditSettle = 0;
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	// Cash starts the input at "00.00" for the tendered amount. Credit and
	    	        	// gift start at the full due amount.
	    	        	amountEditText.setText("00.00");
	        			
	        			// The 1/5 button is reused as the gratuity button in cash mode, the tip
	        			// button in credit mode and a plain fraction in gift mode. Its label shows
	        			// the current amount when non-zero.
	        			if(gratuityAmount != 0.00d){
			        		btnOneFifth.setText("GRA\n"+df.format(gratuityAmount));
	        			}
		        		else{
		        			btnOneFifth.setText("GRA");
		        		}
			        	
			        	// The comparison uses the formatted string, so a value that rounds to zero
			        	// counts as no surcharge and is reset to exactly 0.00. For example, -0.001
			        	// formats as "-0.00" and takes this branch.
			        	if(df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00")){
			        		btnOneSixth.setText("SUR");
			        		surchargeTotal = 0.00d;
			        	}
			        	else{
			        		btnOneSixth.setText("SUR\n"+df.format(surchargeTotal));
			        	}
			        	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			        	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));		        	
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);        					      	
			        	
			        	
			        	// Any unsent line (0) is sent before payment, through the order reference
			        	// form when that prompt is on. If everything is already sent, the form is
			        	// shown only if it has not been shown yet.
			        	if(isSentArrayList.contains(0)){
			        		if(session.getPromptFsOrderReferenceOnSettle()){
				        		callOrderReferenceForm();
				        	}
				        	else{
				        		SendFunction();
				        	}
		        		}
		        		else if(isOrderReferenceCalled == 0){
		        			
		        			if(session.getPromptFsOrderReferenceOnSettle()){
			        			callOrderReferenceForm();
			        		}
		        		}
	        		}	        		
	        	}	        	           			
			}
		});                 
             
        
        creditSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(orderedMenuIDArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        			chosenPaymentType = "Credit";
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Credit";
	        			isCashSettle = 0;
	        			isCreditSettle = 1;
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	//Set Default Amount to Text to Due Amount
	    	        	amountEditText.setText(dueAmountBtn.getText().toString());
	        			
	        			if(tipAmount != 0.00d){
			        		btnOneFifth.setText("TIP\n"+df.format(tipAmount));
	        			}
		        		else{
		        			btnOneFifth.setText("TIP");
		        		}
			        	
			        	if(df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00")){
			        		btnOneSixth.setText("SUR");
			        		surchargeTotal = 0.00d;
			        	}
			        	else{
			        		btnOneSixth.setText("SUR\n"+df.format(surchargeTotal));
			        	}
			        	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			        	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
			        	
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	
			        	if(isSentArrayList.contains(0)){
			        		if(session.getPromptFsOrderReferenceOnSettle()){
				        		callOrderReferenceForm();
				        	}
				        	else{
				        		SendFunction();
				        	}
		        		}
		        		else if(isOrderReferenceCalled == 0){
		        			if(session.getPromptFsOrderReferenceOnSettle()){
			        			callOrderReferenceForm();
			        		}
		        		}
	        		}	        		
	        	}
				
			}			
		});
		
		giftSettle.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				
				if(orderedMenuIDArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        			chosenPaymentType = "Gift";
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Gift";
	        			
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	//Set Default Amount to Text to Due Amount
	    	        	amountEditText.setText(dueAmountBtn.getText().toString());
        			
	        			btnOneFifth.setText("1/5");
	        			
			        	btnOneSixth.setText("1/6");
			        	
			        	
			        	btnOneFifth.setTextColor(Color.parseColor("#000000"));
			        	btnOneSixth.setTextColor(Color.parseColor("#000000"));
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	
			        	// Gift settlement sends unsent lines directly and never shows the order
			        	// reference form.
			        	if(isSentArrayList.contains(0)){			        		
			        		SendFunction();		        		
		        		}
	        		}	        			        		
	        	}
			}
		});	

		gcOptionSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				callGiftCardOptions();
			}
		});
		
		tabWall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmTabOrder();
				
			}
		});
		
		// Each keypad button passes its label as a token to updateAmount. The 1/2 and 1/4 buttons
		// pass fraction tokens the same way.
		btn100.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("100");
				
			}
		});
    	
		btn50.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("50");
				
			}
		});
		
		btn40.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("40");
				
			}
		});
		
		btn30.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("30");
				
			}
		});
		
		btn20.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("20");
				
			}
		});
		btn10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("10");
				
			}
		});
		
		btn7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "7");
				
			}
		});
		
		btn8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "8");
				
			}
		});
		
		btn9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "9");
				
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "4");
				
			}
		});
		btn5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "5");
				
			}
		});
		btn6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("6");
				
			}
		});
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1");
				
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("2");
				
			}
		});
		
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("3");
				
			}
		});
		btn0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("0");
				
			}
		});
		btn00.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("00");
				
			}
		});
		
    	btnOneHalf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1/2");
				
			}
		});
    	btnOneFourth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1/4");
				
			}
		});
    	
    	btnOneFifth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// In gift mode this button is the 1/5 fraction key. In other modes it opens the
				// gratuity form, which is blocked while payments exist.
				if( chosenPaymentType == "Gift"){
					updateAmount("1/5");
				}
				else{
					if(paymentID.size()>0){
						
						final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						
			    		// Setting Dialog Title
			    		alertDialog.setTitle("Error");
			    		// Setting Dialog Message
			    		alertDialog.setMessage("Remove payment first.");
			    		// Setting Icon to Dialog
			    		alertDialog.setIcon(R.drawable.fail);
			    		// On pressing Okay button
			    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			    			
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				
			    				showPaymentPanel();							
			    				
			    			}
			    		});					
			    		// Showing Alert Message
			    		alertDialog.show();
						
					}
					else{
						showSetGratuityForm();
					}
				}				
			}
		});
    	btnOneSixth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// In gift mode this button is the 1/6 fraction key. In other modes it opens the
				// surcharge form, which is blocked while payments exist.
				if(chosenPaymentType == "Gift"){
					updateAmount("1/6");
				}
				else{
					if(paymentID.size()>0){
						
						final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						
			    		// Setting Dialog Title
			    		alertDialog.setTitle("Error");
			    		// Setting Dialog Message
			    		alertDialog.setMessage("Remove payment first.");
			    		// Setting Icon to Dialog
			    		alertDialog.setIcon(R.drawable.fail);
			    		// On pressing Okay button
			    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			    			
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				
			    				showPaymentPanel();							
			    				
			    			}
			    		});					
			    		// Showing Alert Message
			    		alertDialog.show();
						
					}
					else{
						showSurchargeForm();
					}										
				}				
			}
		});
    	
    	btnDot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount(".");
				
			}
		});
		
		btnOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A non-zero gift card flag saves the gift card payment in the background,
				// whatever payment type was chosen.
				if(isGiftCardPayment == 0){
					
					if(chosenPaymentType == "Cash"){
						giftCardID = "";
						cardCompany = "";
						cardNumber = "";
						// A cash payment carries no card details and uses the order ID as its
						// unique code.
						uniqueCode = Integer.toString(orderID);
						tip = "";
						isPreAuth = "";
						checkAmoutBeforeSaveCheckPayment();     						
					}
					else if(chosenPaymentType == "Gift"){
						
						callGiftCardForm();
					}
					else{
						
						callCreditCardForm();
						
					}
				}
				else{
					new SaveGiftCardPayment().execute();
				}				
			}
		});
		
		btnBs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Backspace drops the last character. Empty input stays empty, and "12.5" becomes
				// "12.".
				String currentInput = amountEditText.getText().toString();
				String toInsert = "";
				
				if(currentInput.length() > 0){
					
					toInsert = currentInput.substring(0, currentInput.length()-1);
				}
				
				amountEditText.setText(toInsert);
				
			}
		});
		
		btnClr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clear resets the input to "00.00" rather than leaving it empty.
				amountEditText.setText("00.00");
				
			}
		});
		
		btnCncl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Cancel only swaps the panels back. The chosen payment type and the cash and
				// credit flags keep their values until another settle button is tapped.
				settlePanelLayout.setVisibility(View.INVISIBLE);
				menuPanelLayout.setVisibility(View.VISIBLE);				
			}
		});
		
		dueAmountBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the due amount fills it in and pays the full balance at once, routed the
				// same way as OK.
				String totalAmount = dueAmountBtn.getText().toString();
    			amountEditText.setText(totalAmount);
    			
    			//Check if current input is equal to due amount
            	if (amountEditText.getText().toString().equals(dueAmountBtn.getText().toString())) {
				if(isGiftCardPayment == 0){
					
					if(chosenPaymentType == "Cash"){
						giftCardID = "";
						cardCompany = "";
						cardNumber = "";
						uniqueCode = Integer.toString(orderID);
						tip = "";
						isPreAuth = "";
						checkAmoutBeforeSaveCheckPayment();     						
					}
					else if(chosenPaymentType == "Gift"){
						
						callGiftCardForm();
					}
					else{
						
						callCreditCardForm();
						
					}
				}
				else{
					new SaveGiftCardPayment().execute();
				}			
				}
				
			}
		});
		
		checkDiscount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A check discount changes the total, so it is refused while any payment is
				// recorded.
				if(paymentID.size()>0){
					
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					
		    		// Setting Dialog Title
		    		alertDialog.setTitle("Error");
		    		// Setting Dialog Message
		    		alertDialog.setMessage("Cannot modify order. Remove payment first.");
		    		// Setting Icon to Dialog
		    		alertDialog.setIcon(R.drawable.fail);
		    		// On pressing Okay button
		    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
		    			
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				
		    				showPaymentPanel();							
		    				
		    			}
		    		});					
		    		// Showing Alert Message
		    		alertDialog.show();
					
				}
				else{
					// These totals are parsed from the panel text. They must be plain numbers such
					// as "12.50", or Double.valueOf throws NumberFormatException.
					if(Double.valueOf(subTotalValue.getText().toString())==0.00){
						
						// A zero subtotal can still be re-discounted when a discount is already
						// shown, as on a fully discounted check.
						if(Math.abs(Double.valueOf(discountValue.getText().toString()))>0.00){
							
							isCheckDiscount = true;
							// The amount offered for discount is the displayed subtotal plus tax.
							// For example, 20.00 + 1.60 = 21.60.
							checkDiscountAmount = Double.valueOf(subTotalValue.getText().toString()) + Double.valueOf(taxValue.getText().toString());
							netTotalAmount = 0.00d;
									
							netTotalTaxAmount = 0.00d;
							
							for (int i = 0; i < menuPriceArrayList.size(); i++) {
								
								// The pre-discount total is rebuilt from line price times
								// quantity. For example, 4.50×2 + 3.00×1 = 12.00, and adding a
								// displayed tax of 0.96 gives 12.96. Prices must parse as numbers,
								// and the price and quantity lists must be the same length.
								netTotalAmount  = netTotalAmount+ Double.valueOf(menuPriceArrayList.get(i))*menuQuantityArrayList.get(i);
								
							}
							netTotalTaxAmount = netTotalAmount  + Double.valueOf(taxValue.getText().toString());					
							callDiscountForm();
						}
						else{
							
							alert.showAlertDialog(activity, "Error", "Check value is 0.00. Nothing to discount.", false);
						}
					}
					else{
						
						isCheckDiscount = true;
						// Same computation as the zero-subtotal branch above, used whenever the
						// subtotal is non-zero.
						checkDiscountAmount = Double.valueOf(subTotalValue.getText().toString())+Double.valueOf(taxValue.getText().toString());
						netTotalAmount = 0.00d;
						netTotalTaxAmount = 0.00d;
						
						for (int i = 0; i < menuPriceArrayList.size(); i++) {
							
							netTotalAmount  = netTotalAmount+ Double.valueOf(menuPriceArrayList.get(i))*menuQuantityArrayList.get(i);
							
						}
						netTotalTaxAmount = netTotalAmount  + Double.valueOf(taxValue.getText().toString());					
						callDiscountForm();
					}
				}
				
			}
		});
		
		
    }

	// Handles one keypad press for the payment amount: a digit, ".", a fraction key such as "1/3",
	// or a quick-cash amount.
	public void updateAmount(String amountValue){
        // Input stops being accepted once the field holds more than 15 characters; the due-amount
        // check below is skipped too.
        if(this.amountEditText.getText().toString().length() <= 15) {
            String amountCurrent = this.amountEditText.getText().toString();
            String totalAmount = dueAmountBtn.getText().toString();
            double doubleValue = 0;

            // An empty field counts as zero. Any other text must parse as a double.
            if (!amountCurrent.equalsIgnoreCase("")) {
                doubleValue = Double.valueOf(amountCurrent);
            }
			// With nothing entered, a fraction key splits the full due amount. With an amount
			// entered, it splits that amount instead, so 1/2 then 1/2 leaves a quarter.
			if (doubleValue == 0) {
				if (amountValue.equalsIgnoreCase("1/2")) {
					// Rounds to cents: 10.00 / 3 = 3.333..., times 100 is 333.33, which rounds to
					// 333 and gives 3.33. The text comes from the double itself, so 5.00 / 2 shows
					// as "2.5", not "2.50".
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 2) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/3")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 3) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/4")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 4) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/5")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 5) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/6")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 6) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase(".")) {
					this.amountEditText.setText("0.");
				} else if (amountCurrent.contains(".") && !amountCurrent.equalsIgnoreCase("00.00")) {
					this.amountEditText.setText(amountCurrent + amountValue);
				} else {
					this.amountEditText.setText(amountValue);
				}
			} else {
				if (amountValue.equalsIgnoreCase("1/2")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 2) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/3")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 3) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/4")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 4) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/5")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 5) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/6")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 6) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("100") || amountValue.equalsIgnoreCase("50") || amountValue.equalsIgnoreCase("45") || amountValue.equalsIgnoreCase("40") || amountValue.equalsIgnoreCase("35") || amountValue.equalsIgnoreCase("30") || amountValue.equalsIgnoreCase("25") || amountValue.equalsIgnoreCase("20") || amountValue.equalsIgnoreCase("15") || amountValue.equalsIgnoreCase("10")) {
					this.amountEditText.setText(df.format(Double.valueOf(amountValue)));
				} else if (amountValue.equalsIgnoreCase(".")) {
					// Only one decimal point may be entered.
					if (!this.amountEditText.getText().toString().contains(".")) {
						this.amountEditText.setText(amountCurrent + amountValue);
					}
				} else {
					this.amountEditText.setText(amountCurrent + amountValue);
				}
			}


			// Payment starts only when the field text is exactly the same string as the due-amount
			// button. "2.5" does not match "2.50".
			if(this.amountEditText.getText().toString().equals(this.dueAmountBtn.getText().toString())){
                // A nonzero isGiftCardPayment skips the payment-type choice and saves a gift-card
                // payment directly.
                if (isGiftCardPayment == 0){
                if (chosenPaymentType == "Cash") {

                    // Cash carries no card details, so the card fields are cleared and the order
                    // ID is used as the unique code.
                    giftCardID = "";
                    cardCompany = "";
                    cardNumber = "";
                    uniqueCode = Integer.toString(orderID);
                    tip = "";
                    isPreAuth = "";


                    checkAmoutBeforeSaveCheckPayment();
                } else if (chosenPaymentType == "Gift") {
                    callGiftCardForm();
                } else {
                    callCreditCardForm();
                }
            }
            else {
                    new SaveGiftCardPayment().execute();
                }
            }
        }
	}
	
	// Removes every selected row from the order. Its data moves to the voided lists, and the
	// discounts tied to it are dropped.
	public void deleteFunction(){
		ArrayList<String> tempMenuNameArrayList = new ArrayList<>();
		ArrayList<String> tempMenuKitchenNameArrayList = new ArrayList<>();
		ArrayList<String> tempMenuReceiptNameArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIdArrayList = new ArrayList<>();
		ArrayList<String> tempMenuPriceArrayList = new ArrayList<>();
		ArrayList<String> tempMenuTaxArrayList = new ArrayList<>();
		ArrayList<String> tempMenuParentIdArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIsInclusiveArrayList = new ArrayList<>();
		ArrayList<String> tempMenuPercentageArrayList = new ArrayList<>();
		ArrayList<String> tempMenuNetArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuQuantityArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuSeatArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIndexArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuSelectedArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIsModifierArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuModifierPageArrayList = new ArrayList<>();
		ArrayList<String> tempMenuModifierAdjectiveArrayList = new ArrayList<>();
		ArrayList<String> tempMenuNoteArrayList = new ArrayList<>();
		ArrayList<Integer> tempIsSentArrayList = new ArrayList<>();
		ArrayList<Integer> tempIdArrayList = new ArrayList<>();
		ArrayList<Integer> tempHasModifier = new ArrayList<>();
		ArrayList<Integer> tempApplyTax = new ArrayList<>();
		ArrayList<String> tempDiscountAmount = new ArrayList<>();
		ArrayList<String> tempDiscountID = new ArrayList<>();
		ArrayList<String> tempDiscountPerItem = new ArrayList<>();
		ArrayList<Integer> tempOrderedMenuIDArrayList = new ArrayList<>();
		// rows deleted so far: the discounts' positions have already moved up by as many
		int deletedRows = 0;
		
		// Row i of orderListLayout must match index i of every menu and item list, so all of them
		// must have as many entries as there are rows. Unselected rows are kept in order; selected
		// rows go to the voided lists.
		for(int i = 0; i< orderListLayout.getChildCount(); i++){
			RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
			if(rl.isSelected() == false){
				tempMenuNameArrayList.add(menuNameArrayList.get(i));
				tempMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
				tempMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
				tempMenuIdArrayList.add(menuIdArrayList.get(i));
				tempMenuPriceArrayList.add(menuPriceArrayList.get(i));
				tempMenuTaxArrayList.add(menuTaxArrayList.get(i));
				tempMenuParentIdArrayList.add(menuParentIdArrayList.get(i));
				tempMenuIsInclusiveArrayList.add(menuIsInclusiveArrayList.get(i));
				tempMenuPercentageArrayList.add(menuPercentageArrayList.get(i));
				tempMenuNetArrayList.add(menuNetArrayList.get(i));
				tempMenuQuantityArrayList.add(menuQuantityArrayList.get(i));
				tempMenuSeatArrayList.add(menuSeatArrayList.get(i));
				tempMenuIndexArrayList.add(menuIndexArrayList.get(i));
				tempMenuSelectedArrayList.add(menuSelectedArrayList.get(i));
				tempMenuIsModifierArrayList.add(menuIsModifierArrayList.get(i));
				tempMenuModifierPageArrayList.add(menuModifierPageArrayList.get(i));
				tempMenuModifierAdjectiveArrayList.add(menuModifierAdjectiveArrayList.get(i));
				tempMenuNoteArrayList.add(menuNoteArrayList.get(i));
				tempIsSentArrayList.add(isSentArrayList.get(i));
				tempIdArrayList.add(idArrayList.get(i));
				tempHasModifier.add(hasModifierArrayList.get(i));
				tempApplyTax.add(applyTaxArrayList.get(i));
				tempDiscountAmount.add(discountAmountArrayList.get(i));
				tempDiscountID.add(discountIDArrayList.get(i));
				tempDiscountPerItem.add(discountPerItemArrayList.get(i));
				// the ordered-menu ids are kept by row, as far as the list goes
				if (i < orderedMenuIDArrayList.size()) tempOrderedMenuIDArrayList.add(orderedMenuIDArrayList.get(i));
			}
			else{
				// The voided lists keep only name, kitchen name, receipt name, id, price, modifier
				// flag and quantity. Seat, tax and discount data of a deleted row are not carried
				// over.
				voidedMenuNameArrayList.add(menuNameArrayList.get(i));
				voidedMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
				voidedMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
				voidedMenuIdArrayList.add(menuIdArrayList.get(i));
				voidedMenuPriceArrayList.add(menuPriceArrayList.get(i));
				voidedMenuIsModifierArrayList.add(menuIsModifierArrayList.get(i));
				voidedMenuQuantityArrayList.add(menuQuantityArrayList.get(i));

				// Drop discounts bound to the deleted item and shift the positions of those after it
				int deletedPosition = i+1-deletedRows;
				if (this.aSelectedDiscountMenuID.contains(Integer.valueOf(""+deletedPosition))) {
					for (int k = 0; k < this.aSelectedDiscountID.size(); k++){
						if (this.aSelectedDiscountMenuID.get(k).intValue() == deletedPosition){
							this.aSelectedDiscountMenuID.remove(k);
							this.aSelectedDiscountID.remove(k);
							this.aSelectedDiscountName.remove(k);
							this.aSelectedDiscountValue.remove(k);
							this.aSelectedDiscountIsPercent.remove(k);
							this.aSelectedDiscountCategory.remove(k);
							this.aSelectedDiscountIsManual.remove(k);
							this.aSelectedDiscountIndex.remove(k);
							k--; // the next discount now stands at k
						}
					}
				}
				for (int x = 0; x < this.aSelectedDiscountID.size(); x++) {
					if (this.aSelectedDiscountMenuID.get(x).intValue() > deletedPosition) {
						this.aSelectedDiscountMenuID.set(x, (this.aSelectedDiscountMenuID.get(x))-1);
					}
				}
				deletedRows++;

			}
			
		}
		
		orderedMenuIDArrayList = tempOrderedMenuIDArrayList;
		
		menuNameArrayList = new ArrayList<>();
		menuKitchenNameArrayList = new ArrayList<>();
		menuReceiptNameArrayList = new ArrayList<>();
		menuIdArrayList = new ArrayList<>();
		menuPriceArrayList = new ArrayList<>();
		menuIsInclusiveArrayList = new ArrayList<>();
		menuPercentageArrayList = new ArrayList<>();
		menuNetArrayList = new ArrayList<>();
		menuTaxArrayList = new ArrayList<>();
		menuParentIdArrayList = new ArrayList<>();
		menuQuantityArrayList = new ArrayList<>();
		menuSeatArrayList = new ArrayList<>();
		menuIndexArrayList = new ArrayList<>();
		menuSelectedArrayList = new ArrayList<>();
		menuIsModifierArrayList = new ArrayList<>();
		menuModifierPageArrayList = new ArrayList<>();
		menuModifierAdjectiveArrayList = new ArrayList<>();
		menuNoteArrayList = new ArrayList<>();
		isSentArrayList = new ArrayList<>();
		idArrayList = new ArrayList<>();
		hasModifierArrayList = new ArrayList<>();
		applyTaxArrayList = new ArrayList<>();
		
		discountAmountArrayList = new ArrayList<>();
		discountIDArrayList = new ArrayList<>();
		discountPerItemArrayList = new ArrayList<>();

		menuNameArrayList = tempMenuNameArrayList;
		menuKitchenNameArrayList = tempMenuKitchenNameArrayList;
		menuReceiptNameArrayList = tempMenuReceiptNameArrayList;
		menuIdArrayList = tempMenuIdArrayList;
		menuPriceArrayList = tempMenuPriceArrayList;
		menuIsInclusiveArrayList = tempMenuIsInclusiveArrayList;
		menuPercentageArrayList = tempMenuPercentageArrayList;
		menuNetArrayList = tempMenuNetArrayList;
		menuTaxArrayList = tempMenuTaxArrayList;
		menuParentIdArrayList = tempMenuParentIdArrayList;
		menuQuantityArrayList = tempMenuQuantityArrayList;
		menuSeatArrayList = tempMenuSeatArrayList;
		menuIndexArrayList = tempMenuIndexArrayList;
		menuSelectedArrayList = tempMenuSelectedArrayList;
		menuIsModifierArrayList = tempMenuIsModifierArrayList;
		menuModifierPageArrayList = tempMenuModifierPageArrayList;
		menuModifierAdjectiveArrayList = tempMenuModifierAdjectiveArrayList;
		menuNoteArrayList = tempMenuNoteArrayList;
		isSentArrayList = tempIsSentArrayList;
		idArrayList = tempIdArrayList;
		hasModifierArrayList = tempHasModifier;
		applyTaxArrayList = tempApplyTax;
		discountAmountArrayList = tempDiscountAmount;
		discountIDArrayList = tempDiscountID;
		discountPerItemArrayList = tempDiscountPerItem;
				
		// A value of 1 in menuSelectedArrayList marks a selected row. If any remaining row is
		// still selected, the options panel stays open.
		if(menuSelectedArrayList.contains(1)){
			if(isFromHiddenState){
				Animation pump = AnimationUtils.loadAnimation(activity, R.anim.pump_bottom);
				orderedItemsOptions.startAnimation(pump);
			}
			isFromHiddenState = false;
		}
		else
			isFromHiddenState = true;
		
		// The views are rebuilt from the new lists, so the lists must be replaced before this
		// runs.
		orderListLayout.removeAllViews();
		
		for(int i = 0; i< menuIdArrayList.size(); i++){
			checkIfAbleToAddToOrderList(i);
			// Renumbers the remaining items so that index i is at row i again after the gaps are
			// closed.
			menuIndexArrayList.set(i, i);
		}

		// With nothing selected, the menu panel comes back and only "select all" is offered.
		if(!menuSelectedArrayList.contains(1)){
			if(menuPanelLayout.getVisibility() == View.INVISIBLE) {
				showMenuPanel();
			}
			selectAllLayout.setVisibility(View.VISIBLE);
			clearAllLayout.setVisibility(View.INVISIBLE);
		}
		// Runs last so the totals cover only the remaining items.
		updateTotalPanel();
	}

    public void reorderFunction() {
        ArrayList<Integer> tempOrderedMenuIDArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNameArrayList = new ArrayList<>();
        ArrayList<String> tempMenuKitchenNameArrayList = new ArrayList<>();
        ArrayList<String> tempMenuReceiptNameArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIdArrayList = new ArrayList<>();
        ArrayList<String> tempMenuPriceArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIsInclusiveArrayList = new ArrayList<>();
        ArrayList<String> tempMenuPercentageArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNetArrayList = new ArrayList<>();
        ArrayList<String> tempMenuTaxArrayList = new ArrayList<>();
        ArrayList<String> tempMenuParentIdArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuQuantityArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuSeatArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIndexArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuSelectedArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIsModifierArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuModifierPageArrayList = new ArrayList<>();
        ArrayList<String> tempMenuModifierAdjectiveArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNoteArrayList = new ArrayList<>();
        ArrayList<Integer> tempIsSentArrayList = new ArrayList<>();
        ArrayList<Integer> tempIdArrayList = new ArrayList<>();
        ArrayList<Integer> tempHasModifierArrayList = new ArrayList<>();
        ArrayList<Integer> tempApplyTaxArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountAmountArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountIDArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountPerItemArrayList = new ArrayList<>();

        for (int i = 0; i < orderListLayout.getChildCount(); i++) {

            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);

            // Only selected menu-item rows are copied. Selected modifier or note rows are ignored,
            // so their parent is copied without them.
            if (rl.isSelected() && menuIsModifierArrayList.get(i) == 0) {
                tempOrderedMenuIDArrayList.add(orderedMenuIDArrayList.get(i));
                tempMenuNameArrayList.add(menuNameArrayList.get(i));
                tempMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
                tempMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
                tempMenuIdArrayList.add(menuIdArrayList.get(i));
                tempMenuPriceArrayList.add(menuPriceArrayList.get(i).toString());
                tempMenuIsInclusiveArrayList.add(menuIsInclusiveArrayList.get(i));
                tempMenuPercentageArrayList.add(menuPercentageArrayList.get(i));
                tempMenuNetArrayList.add(menuNetArrayList.get(i));
                tempMenuTaxArrayList.add(menuTaxArrayList.get(i).toString());
                tempMenuParentIdArrayList.add(menuParentIdArrayList.get(i).toString());
                // A copy keeps the item's identity, price, tax and discount fields but starts
                // fresh. It gets quantity 1, seat 1, no note or adjective, is unsent and has id 0,
                // so it is treated as a new line.
                tempMenuQuantityArrayList.add(1);
                tempMenuSeatArrayList.add(1);
                tempMenuIndexArrayList.add(0);
                tempMenuSelectedArrayList.add(0);
                tempMenuIsModifierArrayList.add(0);
                tempMenuModifierPageArrayList.add(0);
                tempMenuModifierAdjectiveArrayList.add("");
                tempMenuNoteArrayList.add("");
                tempIsSentArrayList.add(0);
                tempIdArrayList.add(0);
                tempHasModifierArrayList.add(hasModifierArrayList.get(i));
                tempApplyTaxArrayList.add(applyTaxArrayList.get(i));
                tempDiscountAmountArrayList.add(discountAmountArrayList.get(i));
                tempDiscountIDArrayList.add(discountIDArrayList.get(i));
                tempDiscountPerItemArrayList.add(discountPerItemArrayList.get(i));
            }
        }

        // Appends the copies in reverse order of selection, so the lowest selected row ends up
        // last. Selecting rows 2 and 5 on a four-row order gives new rows 4 and 5, copied from
        // rows 5 and 2.
        for (int i = tempMenuIdArrayList.size() - 1; i >= 0; i--) {

            orderedMenuIDArrayList.add(tempOrderedMenuIDArrayList.get(i));
            menuNameArrayList.add(tempMenuNameArrayList.get(i));
            menuKitchenNameArrayList.add(tempMenuKitchenNameArrayList.get(i));
            menuReceiptNameArrayList.add(tempMenuReceiptNameArrayList.get(i));
            menuIdArrayList.add(tempMenuIdArrayList.get(i));
            menuPriceArrayList.add(tempMenuPriceArrayList.get(i));
            menuIsInclusiveArrayList.add(tempMenuIsInclusiveArrayList.get(i));
            menuPercentageArrayList.add(tempMenuPercentageArrayList.get(i));
            menuNetArrayList.add(tempMenuNetArrayList.get(i));
            menuTaxArrayList.add(tempMenuTaxArrayList.get(i));
            menuParentIdArrayList.add(tempMenuParentIdArrayList.get(i));
            menuQuantityArrayList.add(tempMenuQuantityArrayList.get(i));
            menuSeatArrayList.add(tempMenuSeatArrayList.get(i));
            menuIndexArrayList.add(tempMenuIndexArrayList.get(i));
            menuSelectedArrayList.add(tempMenuSelectedArrayList.get(i));
            menuIsModifierArrayList.add(tempMenuIsModifierArrayList.get(i));
            menuModifierPageArrayList.add(tempMenuModifierPageArrayList.get(i));
            menuModifierAdjectiveArrayList.add(tempMenuModifierAdjectiveArrayList.get(i));
            menuNoteArrayList.add(tempMenuNoteArrayList.get(i));
            isSentArrayList.add(tempIsSentArrayList.get(i));
            idArrayList.add(tempIdArrayList.get(i));
            hasModifierArrayList.add(tempHasModifierArrayList.get(i));
            applyTaxArrayList.add(tempApplyTaxArrayList.get(i));
            discountAmountArrayList.add(tempDiscountAmountArrayList.get(i));
            discountIDArrayList.add(tempDiscountIDArrayList.get(i));
            discountPerItemArrayList.add(tempDiscountPerItemArrayList.get(i));
        }

        // Every view is rebuilt from the lists, because the appended entries have no rows yet.
        orderListLayout.removeAllViews();

        for (int i = 0; i < menuIdArrayList.size(); i++) {
            checkIfAbleToAddToOrderList(i);
        }

        updateTotalPanel();

    }

    public void addModifierFunction() {
        int addModifierPanel = 0, menuItemSelected = 0, previousItems = 0, temp = 0;
        for (int i = 0; i < menuNameArrayList.size(); i++) {
            if (menuSelectedArrayList.get(i) == 1) {
                if (menuIsModifierArrayList.get(i) == 0) {
                    if (hasModifierArrayList.get(i) == 1) {
                        menuIdforModifier = menuIdArrayList.get(i);
                        menuQuantityforModifier = menuQuantityArrayList.get(i);
                        menuSeatforModifier = menuSeatArrayList.get(i);
                        menuIndexforModifier = i;
                        temp = i;
                        addModifierPanel++;
                    }
                    menuItemSelected++;
                }
                previousItems++;
            }
        }
        // The panel opens only when exactly one selected menu item has modifiers. The fields set
        // in the loop hold the last match, so they are meaningful only in that case.
        if (addModifierPanel == 1) {
            modifierMenuName.setText(menuNameArrayList.get(temp));
            showModifierPanel();
            callModifierPanel();
        } else if (addModifierPanel > 0) {
            alert.showAlertDialog(activity, "", "Please select one item at a time.", false);
        } else {
            // This alert appears only when the selection holds nothing but modifier or note rows.
            // An empty selection, or selected items without modifiers, does nothing.
            if (menuItemSelected == 0 && previousItems != 0) {
                alert.showAlertDialog(activity, "", "Please select the menu item. Not the modifier or note.", false);
            }
        }
    }

    public void specialInstructionFunction() {
        // Cleared on every call so positions from an earlier request are not reused.
        incrementerForNote = 0;
        positionsToAddNote = new ArrayList<Integer>();
        for (int i = 0; i < orderListLayout.getChildCount(); i++) {

            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);

            if (rl.isSelected()) {
                if (isSentArrayList.get(i) == 1) {
                    // Shows one alert for each sent row in the selection. Those rows are left out
                    // while the unsent ones still get notes.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            alert.showAlertDialog(activity, "Error",
                                    "You cannot add a note to already sent items", false);
                        }
                    });
                } else {
                    // Ends up holding the last unsent selected row, whether that is an item or a
                    // modifier.
                    selectedPosition = i;

                    if (menuIsModifierArrayList.get(i) == 0) {
                        positionsToAddNote.add(i);
                    } else {
                        boolean exist = false;
                        int temp = i;
                        // walk back from a modifier row to its parent menu item
                        while (menuIsModifierArrayList.get(temp) != 0) {
                            temp--;
                        }
                        for (int x = 0; x < positionsToAddNote.size(); x++) {
                            if (positionsToAddNote.get(x) == temp) {
                                exist = true;
                            }
                        }
                        if (exist == false) {
                            positionsToAddNote.add(temp);
                        }
                    }
                }
            }
        }

        // Opens one SpecialInstruction screen per item, all with request code 101. Launching from
        // the end means the screen for the first listed item is started last and shows on top.
        for (int x = positionsToAddNote.size() - 1; x >= 0; x--) {
            int position = positionsToAddNote.get(x);
            Intent in = new Intent(activity, SpecialInstruction.class);
            in.putExtra("menuName", menuNameArrayList.get(position).toString());
            String temp = menuNoteArrayList.get(position);
            in.putExtra("menuNote", temp);
            startActivityForResult(in, 101);
        }
    }

    // Returns the offset from position at which a new row for that item belongs. Rows with a value
    // other than 0, 1 or 2 are skipped and counted. A value-1 row is counted and ends the scan. A
    // value-2 row or the next menu item ends it without being counted. For example, with position
    // 3, rows 4 and 5 holding 3 and row 6 holding 1, the result is 4, which is index 7. If row 6
    // held 2 instead, the result would be 3, placing the row before it. If the next row is a menu
    // item, the result is 1.
    public int getIndexToAddNote(int position) {
        // counts the rows following the item that belong to it, stopping at the next menu item
        int counter = 1;
        for (int x = position + counter; x < menuIsModifierArrayList.size(); x++) {
            if (menuIsModifierArrayList.get(x) == 0) {
                break;
            } else {
                if (menuIsModifierArrayList.get(x) == 1) {
                    counter++;
                    break;
                } else if (menuIsModifierArrayList.get(x) == 2) {
                    break;
                } else {
                    counter++;
                }
            }
        }
        return counter;
    }

	@Override
	@SuppressLint("ShowToast")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// SUCCESS
			if (resultCode == Activity.RESULT_OK) {
				String note = data.getStringExtra("note");
				// The note row goes at the item's position plus the offset from getIndexToAddNote.
				// It is computed before any list changes.
				int start = positionsToAddNote.get(incrementerForNote) + getIndexToAddNote(positionsToAddNote.get(incrementerForNote));
				// Commas are replaced with "..." so no stored note text contains a comma.
				note = note.replace(",", "...");
				
				// When the position is at or past the end, the note is appended rather than
				// inserted, because List.add(index, ...) accepts at most size().
				if (start >= menuIsModifierArrayList.size()) {
					// The note position is past the end of the list: append it.
					menuNameArrayList.add(note);
					menuKitchenNameArrayList.add(note);
					menuReceiptNameArrayList.add(note);
					menuIdArrayList.add(0);
					menuPriceArrayList.add("0.00");
					menuIsInclusiveArrayList.add(0);
					menuPercentageArrayList.add("0.00");
					menuNetArrayList.add("0.00");
					menuTaxArrayList.add("0.00");
					// These lookups index by menuIsModifierArrayList.size() - 1, which still
					// points at the previous last row because that list is only extended further
					// down. With 5 rows, index 4 is read even though menuIdArrayList already holds
					// 6 entries. Moving the menuIsModifierArrayList add above these lines would
					// make them read the new note row instead.
					menuParentIdArrayList.add(menuIdArrayList.get(menuIsModifierArrayList.size() - 1).toString());
					menuQuantityArrayList.add(menuQuantityArrayList.get(menuIsModifierArrayList.size() - 1));
					menuSeatArrayList.add(menuSeatArrayList.get(menuIsModifierArrayList.size() - 1));
					menuIndexArrayList.add(1);
					menuSelectedArrayList.add(0);
					menuIsModifierArrayList.add(2);
					menuModifierPageArrayList.add(0);
					menuModifierAdjectiveArrayList.add("");
					// The "0" placeholder is overwritten on the next line, so the note text is
					// what ends up stored.
					menuNoteArrayList.add("0");
					menuNoteArrayList.set(menuNoteArrayList.size() - 1, note);
					isSentArrayList.add(0);
					idArrayList.add(0);
					hasModifierArrayList.add(0);
					applyTaxArrayList.add(0);
					discountAmountArrayList.add("0.00");
					discountIDArrayList.add("0");
					discountPerItemArrayList.add("0.00");
				} else {
					// A modifier flag of 2 marks a note row. Notes are created with 2 in both
					// branches below.
					if (menuIsModifierArrayList.get(start) == 2) {
						// A note already exists at this position: replace its text.
						menuNameArrayList.set(start, note);
						menuNoteArrayList.set(start, note);
					} else {
						// Insert a new note row at this position.
						menuNameArrayList.add(start, note);
						menuKitchenNameArrayList.add(start, note);
						menuReceiptNameArrayList.add(start, note);
						menuIdArrayList.add(start, 0);
						menuPriceArrayList.add(start, "0.00");
						menuIsInclusiveArrayList.add(start, 0);
						menuPercentageArrayList.add(start, "0.00");
						menuNetArrayList.add(start, "0.00");
						menuTaxArrayList.add(start, "0.00");
						// The parent id, quantity and seat are taken from the item row the note
						// belongs to.
						menuParentIdArrayList.add(start, menuIdArrayList.get(positionsToAddNote.get(incrementerForNote)).toString());
						menuQuantityArrayList.add(start, menuQuantityArrayList.get(positionsToAddNote.get(incrementerForNote)));
						menuSeatArrayList.add(start, menuSeatArrayList.get(positionsToAddNote.get(incrementerForNote)));
						menuIndexArrayList.add(start, start);
						menuSelectedArrayList.add(start, 0);
						menuIsModifierArrayList.add(start, 2);
						menuModifierPageArrayList.add(start, 0);
						menuModifierAdjectiveArrayList.add(start, "");
						menuNoteArrayList.add(start, note);
						isSentArrayList.add(start, 0);
						idArrayList.add(start, 0);
						hasModifierArrayList.add(start, 0);
						applyTaxArrayList.add(start, 0);
						discountAmountArrayList.add(start, "0.00");
						discountIDArrayList.add(start, "0");
						discountPerItemArrayList.add(start, "0.00");
						
						// Change all the positions to add note by one (other than the current incrementer).
						for (int x = incrementerForNote + 1; x < positionsToAddNote.size(); x++) {
							positionsToAddNote.set(x, positionsToAddNote.get(x) + 1);
						}
					}
				}
			} 
			
			// This advances even when the note screen was cancelled, so a cancelled note is
			// skipped rather than asked for again.
			incrementerForNote++;
			
			// The whole order list view is rebuilt from the lists, so every row index shown
			// matches the shifted data.
			orderListLayout.removeAllViews();
			for (int i = 0; i < menuIdArrayList.size(); i++) {
				checkIfAbleToAddToOrderList(i);
			}
			
			break;
		case 102:
		case 103:
			// SUCCESS
			if(resultCode == Activity.RESULT_OK)
			{
				checkPaymentID = Integer.valueOf(data.getStringExtra("checkPaymentID"));
				uniqueID = data.getStringExtra("uniqueID");
				amountToAdd = data.getDoubleExtra("amountToAdd", 0);
				dueAmount = data.getDoubleExtra("dueAmount", 0);
				cardNumber = data.getStringExtra("cardNumber");
				cardType = data.getStringExtra("cardType");
				cardHolder = data.getStringExtra("cardHolder");

				// paidAmount accumulates across partial payments. With a due of 50.00, paying
				// 20.00 leaves 30.00; a second payment of 30.00 brings the balance to 0 and
				// settles the order.
				paidAmount += amountToAdd;
				balanceAmount = dueAmount - (paidAmount);
				
				addToPaymentLog(dueAmount, amountToAdd, balanceAmount, cardNumber, cardType, uniqueID);

				// A balance at or below zero counts as settled, which includes overpayment.
				if(balanceAmount <= 0)
				{
					if (session.getShowChangeWindow())
						callSummaryForm(dueAmount, paidAmount);
					else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						alertDialog.setTitle("Message");
						alertDialog.setMessage(Html.fromHtml("Order is successfully settled, Create Order Again?"));
						alertDialog.setIcon(R.drawable.success);
						alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finalizeTabOrder();

								Intent in = new Intent(activity, MainActivity.class);

								in.putExtra("positionToDisplay", "7");
								session.addCurrentService(service);
								activity.startActivity(in);
				    			activity.finish();
								
							}
						});
	
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finalizeTabOrder();
				
								Intent in = new Intent(activity, MainActivity.class);

								in.putExtra("positionToDisplay", "9");
								activity.startActivity(in);
								activity.finish();
							}
						});
				
						alertDialog.show();
					}
					// AlertDialog.show() does not block, so settling and the receipt printer check
					// run before the user answers the dialog.
					SettleOrder();
					checkReceiptPrinterExists();
				}
			}

			// On cancel, the settle panel is reopened with the due amount prefilled.
			if(resultCode == Activity.RESULT_CANCELED)
			{
				showSettlePanel();
				amountEditText.setText(dueAmountBtn.getText().toString());
			}
			break;
			
		case 105:
			// Bluetooth printer selection (kitchen or receipt)
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				int addAutomatically = data.getIntExtra("addAutomatically", 0);
				bluetoothDeviceAddress = data.getStringExtra("bluetoothAddress");
				bluetoothAddressKitchenFromSession = session.getAssignedKitchenPrinter();
				bluetoothAddressReceiptFromSession = session.getAssignedReceiptPrinter();
				
				if (result.equalsIgnoreCase("1")) {
					if (currentPrinterType == 1) {
						// An empty assigned address means no kitchen printer is stored yet, so the
						// add-printer dialog opens instead of printing. Interface type 1 is used
						// on this kitchen path, 2 on the receipt path, and connection type 2 on
						// both.
						if (bluetoothAddressKitchenFromSession.equalsIgnoreCase("")) {
							printerInterfaceType = 1;
							printerConnectionType = 2;
							
							// With addAutomatically set to 1, the chosen Bluetooth address and a
							// fixed model are prefilled. Otherwise the dialog is left for manual
							// entry.
							if (addAutomatically == 1) {
								addManuallyButtonCalled = false;
								selectedPrinterAccessName = bluetoothDeviceAddress;
								selectedPrinterModelName = "CMP-20BT";
							} else {
								addManuallyButtonCalled = true;
							}
							
							callAddPrinterDialog();
							
						} else {
							callPrintKitchenReceiptBluetoothFunction();
						}
					} else {
						if (bluetoothAddressReceiptFromSession.equalsIgnoreCase("")) {
							printerInterfaceType = 2;
							printerConnectionType = 2;
							
							if (addAutomatically == 1) {
								addManuallyButtonCalled = false;
								selectedPrinterAccessName = bluetoothDeviceAddress;
								selectedPrinterModelName = "CMP-20BT";
							} else {
								addManuallyButtonCalled = true;
							}
							
							callAddPrinterDialog();
							
						} else {
							callPrintReceiptBluetoothFunction();
						}
					}
				}
			}
			// When selection is cancelled, printing falls back to callKitchenPrinting.
			if (resultCode == Activity.RESULT_CANCELED) {
				callKitchenPrinting();
			}
			break;
			
		case 106:
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1")) {
					// Only permission ID 1 may continue; every other ID gets the managers-only
					// message.
					if(session.getEmployeePermissionID() == 1)
					{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callReasonCodeDialog();
							}
						});
					}
					else
					{
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
					}
				}
			}
			break;
			
		case 107: // verify manager for void trans card
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1"))
				{					
					if(session.getEmployeePermissionID() == 1)
						new VoidCardTransaction().execute();
					else
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
				}
			}
			break;
			
		case 108: // verify manager for void payment
			if (resultCode == Activity.RESULT_OK)
			{
				String result = data.getStringExtra("result");
				
				if (result.equalsIgnoreCase("1"))
				{					
					if(session.getEmployeePermissionID() == 1)
					{
						SaveVoidPayment();
					}
					else
					{
						alert.showAlertDialog(activity, "", "Only managers are allowed to perform this task.", false);
					}
				}
			}
			break;
			
		case 200:
			if (resultCode == Activity.RESULT_OK)
			{
				showSettlePanel();
			} 
			break;
			
		case 201: // Customer reference before creating the order
			// The guide opens whenever its flag is 0, regardless of resultCode.
			if (session.getGuideOrderScreenDone() == 0)
			{
				Intent intent = new Intent(activity, PopupGuide.class);
				intent.putExtra("type", 3);
				startActivity(intent);
			}
			if (resultCode == Activity.RESULT_OK)
			{
				selectedCustomerID = data.getIntExtra("selectedCustomerID", 0);
				selectedCustomerName = data.getStringExtra("selectedCustomerName");
				int isCancel = data.getIntExtra("isCancel", 0);
				
				// Without cancel, ordering goes ahead only if a customer was picked. With cancel,
				// it goes ahead without one.
				if (isCancel == 0)
				{
					if(selectedCustomerID != 0)
					{
						PerformOrderTasksOnThread();
					}
				}
				else
				{
					PerformOrderTasksOnThread();
				}
			}
			break;
		
		case 202: // Customer reference before settling
			if (resultCode == Activity.RESULT_OK)
			{
				selectedCustomerID = data.getIntExtra("selectedCustomerID", 0);
				selectedCustomerName = data.getStringExtra("selectedCustomerName");
				int isCancel = data.getIntExtra("isCancel", 0);
				
				if (isCancel == 0)
				{
					if(selectedCustomerID != 0)
					{
						showSettlePanel();
						// chosenPaymentType stays as the pressed Cash, Credit or Gift button set it.
						isCashSettle = chosenPaymentType.equals("Cash") ? 1 : 0;
						isCreditSettle = chosenPaymentType.equals("Credit") ? 1 : 0;
						dueAmountBtn.setText(df.format(balanceAmount));
						amountEditText.setText(isCashSettle == 1 ? "00.00" : dueAmountBtn.getText().toString());
						
						if (gratuityAmount != 0)
							btnOneFifth.setText("GRA\n" + df.format(gratuityAmount));
			    		else
			    			btnOneFifth.setText("GRA");
				    	// Checking the formatted text catches tiny and negative-zero surcharges.
				    	// For example, -0.001 formats as "-0.00", so it is reset to 0 and the
				    	// button shows only "SUR".
				    	if (df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00"))
				    	{
				    		surchargeTotal = 0.00;
				    		btnOneSixth.setText("SUR");
				    	}
				    	else
				    		btnOneSixth.setText("SUR\n" + df.format(surchargeTotal));
				    	
				    	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
				    	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
				    	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
				    	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);


				    	SaveCustomerReference();
				    	// Any 0 in isSentArrayList means at least one row has not been sent yet.
				    	if (isSentArrayList.contains(0))
						{
				    		if (session.getPromptFsOrderReferenceOnSettle())
							{
								callOrderReferenceForm();
							}
							else
							{								// send order automatically
								SendFunction();
							}
						}
				    	else
				    	{
							// When every row is already sent, the order reference form is offered
							// only if it has not been called before.
							if (isOrderReferenceCalled == 0)
							{
								if (session.getPromptFsOrderReferenceOnSettle())
									callOrderReferenceForm();
							}
				    	}
					}
				}
				else
				{
					showSettlePanel();
					// chosenPaymentType stays as the pressed Cash, Credit or Gift button set it.
					isCashSettle = chosenPaymentType.equals("Cash") ? 1 : 0;
					isCreditSettle = chosenPaymentType.equals("Credit") ? 1 : 0;
					dueAmountBtn.setText(df.format(balanceAmount));
					amountEditText.setText(isCashSettle == 1 ? "00.00" : dueAmountBtn.getText().toString());
					
					if (gratuityAmount != 0)
						btnOneFifth.setText("GRA\n" + df.format(gratuityAmount));
		    		else
		    			btnOneFifth.setText("GRA");
			    	if (df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00"))
			    	{
			    		surchargeTotal = 0.00;
			    		btnOneSixth.setText("SUR");
			    	}
			    	else
			    		btnOneSixth.setText("SUR\n" + df.format(surchargeTotal));
			    	
			    	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			    	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
			    	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			    	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			    	
			    	
			    	if (isSentArrayList.contains(0))
					{
			    		if (session.getPromptFsOrderReferenceOnSettle())
						{
							callOrderReferenceForm();
						}
						else
						{
							// don't ask and force send order
							SendFunction();
						}
					}
			    	else
			    	{
						if (isOrderReferenceCalled == 0)
						{
							if (session.getPromptFsOrderReferenceOnSettle())
								callOrderReferenceForm();
						}
			    	}
					
				}
			}
			break;	
	
		default:
			break;
			}

	}
	
	public void PerformOrderTasksOnThread()
	{
		DatabaseHelper dh=new DatabaseHelper(activity);
		// Calendar.MONTH is zero-based, so March gives 2, and the increment turns it into 3 for
		// the 1–12 count.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		month++;
		// Only unpaid users are limited, and only once the month's count is above 1000; at exactly
		// 1000, ordering still continues.
		if (session.getBradevexUserIsPaid() == 0 && dh.getNumberOfOrders(month) > 1000)
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("Warning!");
			alertDialog.setMessage("You already reached 1000 transactions for this month. To continue ordering, please purchase a Bradevex premium.");
			alertDialog.setIcon(R.drawable.info);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent in = new Intent(activity, MainActivity.class);
					in.putExtra("positionToDisplay", "0");
					activity.startActivity(in);
	    			activity.finish();
				}
			});
			alertDialog.show();
		}
		else
		{
			// The progress dialog is shown and dismissed on the same thread around synchronous
			// steps.
			final ProgressDialog pDialog2 = ProgressDialog.show(activity, "", "Preparing menus...", true);
	
			getWebServiceDirectory();
			defaultMenuGroupId = getDefaultMenuGroup();
			modifierMenuGroupId = getModifierMenuGroup();
			
			// The menu loads must run before createOrder.
			prepareArrayOfMenus();
			loadAllDefaultMenus();
			loadAllDefaultSubmenus();
			loadAllDefaultItems();
			createOrder();

			pDialog2.dismiss();
			
			// Surcharges, revenues and menus are prepared only when createOrder set
			// success_createOrder to 1.
			if (success_createOrder == 1) {
				prepareSurcharges();
				prepareRevenues();
				prepareMenus();
				prepareSubmenus();
				prepareMenuItems();
				
				checkNum.setText(Integer.toString(newOrderCheckID));
			}
		}
		
	}
	
	public void getWebServiceDirectory()
	{
		_webservice = session.getWebserviceDirectory();
	}
	
	public int getDefaultMenuGroup()
	{
		int groupID = session.getDefaultMenuGroup();
		return groupID;
	}
	
	public int getModifierMenuGroup()
	{
		// This replaces the session field, so every later call in this flow uses the new
		// SessionManager. getDefaultMenuGroup runs before this and reads the previous instance.
		session = new SessionManager(activity);
		int groupID = session.getModifierMenuGroup();
		return groupID;
	}

	/*
	 * Holds the menu tree parsed from the session and builds the menu panel buttons. The m-lists hold
	 * the current group's direct children, the s-lists depth-3 non-item entries, and the c-lists item
	 * rows of the default group. Within each set, entries share an index.
	 */

    /**
     * To get menu and submenu and items
     */
    public void prepareArrayOfMenus() {

        // menuID and menuName are rebuilt on every call, so a failed parse leaves them empty
        // rather than stale.
        menuID = new ArrayList<Integer>();
        menuName = new ArrayList<String>();

        subsubmenu = new JSONArray();

        Integer _menuID;
        String _menuName;
        JSONArray _submenu;
        JSONObject json = null;
        String m_s = session.getMenuDetails();

        if (m_s != null)
            try {
                json = new JSONObject(m_s);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        // json is null when no menu details are stored or the stored text failed to parse. Both
        // cases show the same alert.
        if (json != null) {
            try {
                // A missing "success" key throws and is only logged, so no alert is shown in that
                // case.
                if (json.getInt("success") == 1) {
                    menus = json.getJSONArray("menus");
                    for (int i = 0; i < menus.length(); i++) {
                        JSONObject c = menus.getJSONObject(i);

                        _menuID = c.getInt("menuID");
                        _menuName = c.getString("menuName");
                        _submenu = c.getJSONArray("submenu");

                        menuID.add(_menuID);
                        menuName.add(_menuName);

                        // submenus is never cleared here. Entries from earlier calls remain, and a
                        // repeated menu ID overwrites its previous array.
                        submenus.put("" + _menuID, _submenu);
                    }
                } else {
                    String m = json.getString("message");
                    alert.showAlertDialog(activity, "Result", m, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The alert is posted to the UI thread because this method may be called off it.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    alert.showAlertDialog(
                            activity,
                            "Something went wrong!",
                            "Menus are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.",
                            false);

                }
            });
        }

    }

    /**
     * To get children of top first menu
     */
    public void loadAllDefaultMenus() {

        int _submenuID;
        String _submenuName;
        String _color;
        int _parentID;
        int _depth;
        double _price;
        int _child;
        String Price;
        double _tax;
        int _taxable;
        int _isInclusive;
        String Tax;
        double _net;
        String Net;
        int _open_price;
        int _available;
        int _modifier;
        int _has_modifiers;
        int _discountable;
        int _ringCount;

        try {
            mSubmenuID = new ArrayList<Integer>();
            mSubmenuName = new ArrayList<String>();
            mColor = new ArrayList<String>();
            mParentID = new ArrayList<Integer>();
            mDepth = new ArrayList<Integer>();
            mPrice = new ArrayList<String>();
            mChild = new ArrayList<Integer>();
            mTax = new ArrayList<String>();
            mTaxable = new ArrayList<Integer>();
            mIsInclusive = new ArrayList<Integer>();
            mNet = new ArrayList<String>();
            mOpen_price = new ArrayList<Integer>();
            mAvailable = new ArrayList<Integer>();
            mModifier = new ArrayList<Integer>();
            mHasModifiers = new ArrayList<Integer>();
            mDiscountable = new ArrayList<Integer>();
            mRingCount = new ArrayList<Integer>();

            // Keys in submenus are the menu IDs as strings, as written by prepareArrayOfMenus. A
            // missing key throws here, so the method leaves freshly emptied lists and skips the
            // _menuID and session updates.
            jArrayObject = submenus.getJSONArray("" + defaultMenuGroupId);

            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                // Each getInt/getString throws when a key is missing. The catch below then
                // abandons the rest of the loop, leaving the lists filled only up to the failing
                // row.
                _submenuID = a.getInt("submenuID");
                _submenuName = a.getString("submenuName");
                _color = a.getString("color");
                _parentID = a.getInt("parentID");
                _depth = a.getInt("depth");

                // Only depth-2 rows directly under the default group become panels. The depth-3
                // rows are picked up separately by loadAllDefaultSubmenus.
                if (_parentID == defaultMenuGroupId && _depth == 2) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        _tax = a.getDouble("tax");
                        _taxable = a.getInt("taxable");

                        // is_inclusive is only read for taxable rows, so non-taxable rows may omit
                        // it. They are recorded as 0.
                        if (_taxable == 1) {
                            _isInclusive = a.getInt("is_inclusive");
                        } else {
                            _isInclusive = 0;
                        }

                        _net = a.getDouble("net");

                        _open_price = a.getInt("open_price");
                        _available = a.getInt("available");
                        _modifier = a.getInt("modifier");
                        _has_modifiers = a.getInt("has_modifier");
                        _discountable = a.getInt("discountable");
                        _ringCount = a.getInt("ringCount");

                        _price = a.getDouble("price");

                        Price = df.format(_price);
                        Tax = df.format(_tax);
                        Net = df.format(_net);

                        // Only rows with is_child == 1 reach these lists. mTax and mPrice also get
                        // a "0.00" entry for other rows, so they stay index-aligned with
                        // mSubmenuID. mTaxable through mRingCount hold child rows only and line up
                        // with mSubmenuID only when every matched row is a child.
                        mTax.add(Tax);
                        mTaxable.add(_taxable);
                        mIsInclusive.add(_isInclusive);
                        mNet.add(Net);
                        mOpen_price.add(_open_price);
                        mAvailable.add(_available);
                        mModifier.add(_modifier);
                        mHasModifiers.add(_has_modifiers);
                        mDiscountable.add(_discountable);
                        mRingCount.add(_ringCount);
                        mPrice.add(Price);

                    } else {
                        mPrice.add("0.00");
                        mTax.add("0.00");
                    }

                    mSubmenuID.add(_submenuID);
                    mSubmenuName.add(_submenuName);

                    // org.json's getString turns a JSON null into the text "null", so both that
                    // and an empty colour fall back to the default panel colour.
                    if (_color.equalsIgnoreCase("null") || _color.equalsIgnoreCase("")) {
                        mColor.add("#DDEEFF");
                    } else {
                        mColor.add(_color);
                    }

                    mParentID.add(_parentID);
                    mDepth.add(_depth);
                    mChild.add(_child);

                }
            }

            // These updates run only when the whole array was read without a JSONException.
            _menuID = defaultMenuGroupId;
            session = new SessionManager(activity);
            session.addMenuID(defaultMenuGroupId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get the depth-3 submenus of the default menu group
     */
    public void loadAllDefaultSubmenus() {
        int aSubmenuID;
        String aSubmenuName;
        String aColor;
        int aParentID;
        int aDepth;
        int _child;

        String aSubmenuKitchenName;
        String aSubmenuReceiptName;

        try {
            sSubmenuID = new ArrayList<Integer>();
            sSubmenuName = new ArrayList<String>();
            sSubmenuKitchenName = new ArrayList<String>();
            sSubmenuReceiptName = new ArrayList<String>();
            sColor = new ArrayList<String>();
            sParentID = new ArrayList<Integer>();
            sDepth = new ArrayList<Integer>();
            sPrice = new ArrayList<String>();
            sIsInclusive = new ArrayList<Integer>();
            sNet = new ArrayList<String>();
            sChild = new ArrayList<Integer>();
            sTax = new ArrayList<String>();

            // This loop reads jArrayObject as left by the last loadAllDefaultMenus or
            // loadAllModifierSubmenus call, so one of those must run first. Before either runs,
            // the array is empty and every s-list stays empty.
            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                aSubmenuID = a.getInt("submenuID");
                aSubmenuName = a.getString("submenuName");
                aSubmenuKitchenName = a.getString("submenuKitchenName");
                aSubmenuReceiptName = a.getString("submenuReceiptName");
                aColor = a.getString("color");
                aParentID = a.getInt("parentID");
                aDepth = a.getInt("depth");

                if (aParentID == defaultMenuGroupId && aDepth == 3) {
                    _child = a.getInt("is_child");

                    // Only non-item entries (is_child == 0) are kept here. sChild therefore only
                    // ever holds 0, and every price field is filled with zero values.
                    if (_child == 0) {
                        // Submenus carry no price of their own
                        sTax.add("0.00");
                        sPrice.add("0.00");
                        sIsInclusive.add(0);
                        sNet.add("0.00");
                        sSubmenuID.add(aSubmenuID);
                        sSubmenuName.add(aSubmenuName);
                        sSubmenuKitchenName.add(aSubmenuKitchenName);
                        sSubmenuReceiptName.add(aSubmenuReceiptName);

                        if (aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase("")) {
                            sColor.add("#DDEEFF");
                        } else {
                            sColor.add(aColor);
                        }

                        sParentID.add(aParentID);
                        sDepth.add(aDepth);
                        sChild.add(_child);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get items of top first menu first if menu won't have submenu
     */
    public void loadAllDefaultItems() {
        int aSubmenuID;
        String aSubmenuName;
        String aColor;
        int aParentID;
        int aDepth;
        String aPrice;
        int aIsInclusive;
        String aPercentage;
        String aNet;
        int _child;
        String aTax;
        int aSubmenuIndex;
        int aTaxable;
        int aOpen_price;
        int aAvailable;
        int aModifier;
        int aHasModifiers;
        int aDiscountable;
        int aRingCount;

        String aSubmenuKitchenName;
        String aSubmenuReceiptName;

        try {
            cSubmenuID = new ArrayList<Integer>();
            cSubmenuName = new ArrayList<String>();
            cSubmenuKitchenName = new ArrayList<String>();
            cSubmenuReceiptName = new ArrayList<String>();
            cColor = new ArrayList<String>();
            cSubmenuIndex = new ArrayList<Integer>();
            cParentID = new ArrayList<Integer>();
            cDepth = new ArrayList<Integer>();
            cPrice = new ArrayList<String>();
            cIsInclusive = new ArrayList<Integer>();
            cPercentage = new ArrayList<String>();
            cNet = new ArrayList<String>();
            cChild = new ArrayList<Integer>();
            cTax = new ArrayList<String>();
            cTaxable = new ArrayList<Integer>();
            cOpen_price = new ArrayList<Integer>();
            cAvailable = new ArrayList<Integer>();
            cModifier = new ArrayList<Integer>();
            cHasModifiers = new ArrayList<Integer>();
            cDiscountable = new ArrayList<Integer>();
            cRingCount = new ArrayList<Integer>();

            // This loop also reuses jArrayObject from the last group load. Unlike
            // loadAllDefaultMenus, it accepts children of any depth under defaultMenuGroupId.
            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                aSubmenuID = a.getInt("submenuID");
                aSubmenuName = a.getString("submenuName");
                aSubmenuKitchenName = a.getString("submenuKitchenName");
                aSubmenuReceiptName = a.getString("submenuReceiptName");
                aColor = a.getString("color");
                aParentID = a.getInt("parentID");
                aDepth = a.getInt("depth");

                if (aParentID == defaultMenuGroupId) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        aSubmenuIndex = a.getInt("index");
                        // These stay as the raw JSON text rather than passing through df. A price
                        // sent as 12.5 is stored as "12.5", not "12.50".
                        aTax = a.getString("tax");
                        aPrice = a.getString("price");
                        aNet = a.getString("net");
                        aTaxable = a.getInt("taxable");

                        if (aTaxable == 1) {
                            aIsInclusive = a.getInt("is_inclusive");
                        } else {
                            aIsInclusive = 0;
                        }

                        aPercentage = a.getString("percentage");

                        aOpen_price = a.getInt("open_price");
                        aAvailable = a.getInt("available");
                        aModifier = a.getInt("modifier");
                        aHasModifiers = a.getInt("has_modifier");
                        aDiscountable = a.getInt("discountable");
                        aRingCount = a.getInt("ringCount");

                        cTax.add(aTax);
                        cTaxable.add(aTaxable);
                        cOpen_price.add(aOpen_price);
                        cAvailable.add(aAvailable);
                        cModifier.add(aModifier);
                        cHasModifiers.add(aHasModifiers);
                        cDiscountable.add(aDiscountable);
                        cRingCount.add(aRingCount);
                        cPrice.add(aPrice);
                        cIsInclusive.add(aIsInclusive);
                        cPercentage.add(aPercentage);
                        cNet.add(aNet);
                        cSubmenuID.add(aSubmenuID);
                        cSubmenuName.add(aSubmenuName);
                        cSubmenuKitchenName.add(aSubmenuKitchenName);
                        cSubmenuReceiptName.add(aSubmenuReceiptName);

                        if (aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase("")) {
                            cColor.add("#DDEEFF");
                        } else {
                            cColor.add(aColor);
                        }

                        cSubmenuIndex.add(aSubmenuIndex);
                        cParentID.add(aParentID);
                        cDepth.add(aDepth);
                        cChild.add(_child);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get children of the modifier menu group
     */
    public void loadAllModifierSubmenus() {

        int _submenuID;
        String _submenuName;
        String _color;
        int _parentID;
        int _depth;
        double _price;
        int _child;
        String Price;
        double _tax;
        int _taxable;
        int _isInclusive;
        String Tax;
        double _net;
        String Net;
        int _open_price;
        int _available;
        int _modifier;
        int _has_modifiers;
        int _discountable;
        int _ringCount;

        try {
            mSubmenuID = new ArrayList<Integer>();
            mSubmenuName = new ArrayList<String>();
            mColor = new ArrayList<String>();
            mParentID = new ArrayList<Integer>();
            mDepth = new ArrayList<Integer>();
            mPrice = new ArrayList<String>();
            mChild = new ArrayList<Integer>();
            mTax = new ArrayList<String>();
            mTaxable = new ArrayList<Integer>();
            mIsInclusive = new ArrayList<Integer>();
            mNet = new ArrayList<String>();
            mOpen_price = new ArrayList<Integer>();
            mAvailable = new ArrayList<Integer>();
            mModifier = new ArrayList<Integer>();
            mHasModifiers = new ArrayList<Integer>();
            mDiscountable = new ArrayList<Integer>();
            mRingCount = new ArrayList<Integer>();
            jArrayObject = submenus.getJSONArray("" + modifierMenuGroupId);

            for (int i = 0; i < jArrayObject.length(); i++) {
                JSONObject a = jArrayObject.getJSONObject(i);

                _submenuID = a.getInt("submenuID");
                _submenuName = a.getString("submenuName");
                _color = a.getString("color");
                _parentID = a.getInt("parentID");
                _depth = a.getInt("depth");

                if (_parentID == modifierMenuGroupId) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        _tax = a.getDouble("tax");
                        _price = a.getDouble("price");
                        _taxable = a.getInt("taxable");
                        // Unlike the default-group loaders, is_inclusive is read even when taxable
                        // is 0. Every child row of the modifier group must therefore carry the
                        // key, or the JSONException ends the whole load.
                        _isInclusive = a.getInt("is_inclusive");
                        _net = a.getDouble("net");

                        _open_price = a.getInt("open_price");
                        _available = a.getInt("available");
                        _modifier = a.getInt("modifier");
                        _has_modifiers = a.getInt("has_modifier");
                        _discountable = a.getInt("discountable");
                        _ringCount = a.getInt("ringCount");

                        Price = df.format(_price);

                        Tax = df.format(_tax);

                        Net = df.format(_net);

                        // The same alignment rule as in loadAllDefaultMenus applies. mTax and
                        // mPrice get an entry per matched row, while mTaxable through mRingCount
                        // get entries only for child rows.
                        mTax.add(Tax);
                        mTaxable.add(_taxable);
                        mIsInclusive.add(_isInclusive);
                        mNet.add(Net);
                        mOpen_price.add(_open_price);
                        mAvailable.add(_available);
                        mModifier.add(_modifier);
                        mHasModifiers.add(_has_modifiers);
                        mDiscountable.add(_discountable);
                        mRingCount.add(_ringCount);
                        mPrice.add(Price);

                    } else {
                        mPrice.add("0.00");
                        mTax.add("0.00");
                    }

                    mSubmenuID.add(_submenuID);
                    mSubmenuName.add(_submenuName);

                    if (_color.equalsIgnoreCase("null") || _color.equalsIgnoreCase("")) {
                        mColor.add("#DDEEFF");
                    } else {
                        mColor.add(_color);
                    }

                    mParentID.add(_parentID);
                    mDepth.add(_depth);
                    mChild.add(_child);
                }
            }

            _menuID = modifierMenuGroupId;
            session = new SessionManager(activity);
            session.addMenuID(modifierMenuGroupId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void prepareMenus() {

        // Remove previous buttons
        menuLayout.removeAllViews();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int height = dm.heightPixels / 8;
        // Menu panels are one fifth of the item grid's measured width and one eighth of the screen
        // height. For example, 1000 px and 1920 px give 200 x 240 px. Before menuItemLayout is
        // laid out, its measured width is 0 and the panels get zero width.
        int width = menuItemLayout.getMeasuredWidth() / 5;

        for (int i = 0; i < mSubmenuID.size(); i++) {

            // Each panel gets its own TableRow, so the menus stack in a single column.
            TableRow tr = new TableRow(activity);

            RelativeLayout rl;
            rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_panel, null);

            TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
            // Margins are in pixels: 4 on left, top and bottom, with none on the right.
            head_params.setMargins(4, 4, 0, 4);
            rl.setLayoutParams(head_params);

            ViewHolder view = new ViewHolder();

            view.menuText = (TextView) rl.findViewById(R.id.menu_tv);
            view.menuImage = (RelativeLayout) rl.findViewById(R.id.rlMenus);

            // With focus disabled, the first tap fires the click listener rather than only moving
            // focus.
            view.menuText.setFocusable(false);
            view.menuText.setFocusableInTouchMode(false);
            view.menuImage.setFocusable(false);
            view.menuImage.setFocusableInTouchMode(false);

            final RelativeLayout fMenuImage = view.menuImage;
            // The listener needs a final copy of the loop index. The inner loop in onClick
            // declares its own i, which shadows this one.
            final int index = i;

            view.menuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Child i of menuLayout is paired with mColor.get(i). This holds only while
                    // prepareMenus adds exactly one TableRow per mSubmenuID entry, in list order,
                    // with the panel as the row's first child.
                    for (int i = 0; i < menuLayout.getChildCount(); i++) {
                        // Every panel is first reset to its own colour, so only the tapped one
                        // keeps the highlight.
                        RelativeLayout iv = (RelativeLayout) ((TableRow) menuLayout.getChildAt(i)).getChildAt(0);
                        iv.setBackgroundResource(R.drawable.rounded_shape);
                        // The cast holds only while R.drawable.rounded_shape is a shape drawable.
                        GradientDrawable drawable = (GradientDrawable) iv.getBackground();
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse. Server colours reach it unchecked, apart from the
                        // "null"/empty fallback.
                        drawable.setColor(Color.parseColor(mColor.get(i)));
                    }

                    GradientDrawable drawable = (GradientDrawable) fMenuImage.getBackground();
                    drawable.setColor(Color.parseColor("#6de14a"));
                    menuSelectedPosition = index;

                    // isSubmenu is cleared before the refresh, but isMenuClick is set only after
                    // it. While PrepareSubMenuElementsAfterMenuSelection runs, it still sees the
                    // previous isMenuClick value.
                    isSubmenu = false;
                    PrepareSubMenuElementsAfterMenuSelection();
                    isMenuClick = true;

                }
            });

            view.menuText.setText(mSubmenuName.get(i));
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            view.menuText.setTypeface(myTypeface);

            view.menuText.setGravity(Gravity.CENTER);
            view.menuImage.setGravity(Gravity.CENTER);

            // The background is set before the cast below, so getBackground returns the rounded
            // shape rather than whatever the inflated layout had.
            view.menuImage.setBackgroundResource(R.drawable.rounded_shape);
            GradientDrawable drawable = (GradientDrawable) view.menuImage.getBackground();
            drawable.setColor(Color.parseColor(mColor.get(i)));

            tr.addView(rl);

            menuLayout.addView(tr);
        }
    }

    public void prepareSubmenus() {
        // The layout is cleared first so rebuilding does not append a second set of tiles.
        submenuLayout.removeAllViews();

        TableRow tr = new TableRow(activity);

        // Call only after menuItemLayout has been measured. Before that its measured width is 0
        // and no usable cell width results. For a width of 810: (800 / 4) - 4 = 196 px per cell.
        int width = ((menuItemLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each submenu tile is one eighth of the screen height, e.g. 240 px on a 1920 px tall
        // display.
        int height= (int) (dm.heightPixels/8);

        for (int i = 0; i < sSubmenuID.size(); i++) {

            ViewHolder view;

            RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_panel, null);

            TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
            head_params.setMargins(4, 4, 0, 0);
            rl.setLayoutParams(head_params);

            view = new ViewHolder();

            view.submenuText = ((TextView) rl.findViewById(R.id.menu_tv));

            view.submenuImage =  ((RelativeLayout) rl.findViewById(R.id.rlMenus));

            // Tiles are not focusable in touch mode, so the first tap fires the click rather than
            // only taking focus.
            view.submenuText.setFocusable(false);
            view.submenuText.setFocusableInTouchMode(false);
            view.submenuImage.setFocusable(false);
            view.submenuImage.setFocusableInTouchMode(false);

            // The loop variable is copied into a final local so the click listener keeps this
            // tile's position.
            final int index = i;
            final RelativeLayout fSubMenuImage = view.submenuImage;
            view.submenuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Restore the default colours, then highlight the selected submenu
                    for (int i = 0; i < submenuLayout.getChildCount(); i++) {
                        RelativeLayout iv = (RelativeLayout) ((TableRow) submenuLayout.getChildAt(i)).getChildAt(0);
                        iv.setBackgroundResource(R.drawable.rounded_shape);
                        // The cast requires R.drawable.rounded_shape to inflate to a
                        // GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) iv.getBackground();
                        // Every sColor entry must be a colour string Color.parseColor accepts,
                        // such as "#RRGGBB". Otherwise it throws IllegalArgumentException.
                        drawable.setColor(Color.parseColor(sColor.get(i)));
                    }
                    GradientDrawable drawable = (GradientDrawable) fSubMenuImage.getBackground();
                    drawable.setColor(Color.parseColor("#6de14a"));

                    submenuSelectedPosition = index;
                    isSubmenu = true;

                    PrepareSubMenuElementsAfterMenuSelection();
                }
            });

            view.submenuText.setText(sSubmenuName.get(i));
            Typeface myTypeface =
                    Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            view.submenuText.setTypeface(myTypeface);
            view.submenuText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

            view.submenuImage.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

            view.submenuImage.setBackgroundResource(R.drawable.rounded_shape);

            GradientDrawable drawable = (GradientDrawable) view.submenuImage.getBackground();
            drawable.setColor(Color.parseColor(sColor.get(i)));

            tr.addView(rl);

        }
        // All submenus go into a single TableRow, forming one horizontal strip inside the scroll
        // view.
        submenuLayout.addView(tr);
    }

    public void prepareMenuItems() {
        menuItemLayout.removeAllViews();

        int index = 0, menuCountAdded = 0, size = 0;
        // With no menu items the row count stays 0 and the grid is left empty.
        if (cSubmenuIndex.size() > 0) {
            int lastSubmenuIndex = cSubmenuIndex.get(cSubmenuIndex.size() - 1);
            // The row count comes from the last entry of cSubmenuIndex, so that entry must be the
            // largest. With a last index of 10 and 4 columns, ceil(2.5) gives 3 rows.
            size = (int) Math.ceil((double) lastSubmenuIndex / columns);
        }

        int width = ((menuItemLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        for (int i = 0; i < size; i++) {
            TableRow tr = new TableRow(activity);

            for (int j = 0; j < columns; j++) {
                // Once every item is placed, the remaining slots get no view, so the last row may
                // hold fewer cells than columns.
                if (menuCountAdded < cSubmenuID.size()) {
                    // Items are placed at their 1-based grid index; empty slots get invisible placeholders
                    if ((index + 1) == cSubmenuIndex.get(menuCountAdded)) {

                        ViewHolder view;

                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);

                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        view = new ViewHolder();

                        view.rlMenuItems = (RelativeLayout) rl.findViewById(R.id._rl__menuItemsChild);
                        view.menuItemName = (TextView) rl.findViewById(R.id._tv__menuItemName);
                        view.menuItemPrice = (TextView) rl.findViewById(R.id._tv__menuItemPrice);

                        view.rlMenuItems.setFocusable(false);
                        view.rlMenuItems.setFocusableInTouchMode(false);

                        // fIndex is the position in the item lists, not the grid slot, so empty
                        // slots do not shift which item a tap selects.
                        final int fIndex = menuCountAdded;

                        final RelativeLayout fMenuItemLayout = view.rlMenuItems;

                        view.rlMenuItems.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                for (int i = 0; i < menuItemLayout.getChildCount(); i++) {
                                    RelativeLayout rl = (RelativeLayout) ((TableRow) menuItemLayout.getChildAt(i)).getChildAt(0);
                                    rl.setSelected(false);
                                }
                                fMenuItemLayout.setSelected(true);
                                menuItemSelectedPosition = fIndex;
                                isSubmenu = false;

                                // A flag of 1 asks for a price first. Otherwise any earlier open
                                // price is reset to 0 so it does not carry over to this item.
                                if (cOpen_price.get(fIndex) == 1) {
                                    showOpenPriceForm();
                                } else {
                                    openPriceValue = 0.0;
                                    prepareMenuElementsAfterSelection();
                                }


                            }
                        });

                        view.menuItemName.setText(cSubmenuName.get(menuCountAdded));
                        Typeface myTypeface =
                                Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
                        view.menuItemName.setTypeface(myTypeface);
                        view.menuItemPrice.setText(cPrice.get(menuCountAdded));
                        Typeface myTypeface2 =
                                Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
                        view.menuItemPrice.setTypeface(myTypeface2);

                        view.rlMenuItems.setBackgroundResource(R.drawable.rounded_shape);

                        GradientDrawable drawable = (GradientDrawable) view.rlMenuItems.getBackground();
                        drawable.setColor(Color.parseColor(cColor.get(menuCountAdded)));

                        tr.addView(rl);

                        // menuCountAdded advances only when an item is placed, while index
                        // advances for every slot.
                        menuCountAdded = menuCountAdded + 1;
                        index = index + 1;
                    } else {

                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);

                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        // INVISIBLE keeps the slot's space, unlike GONE, so the following items
                        // stay in their intended columns.
                        rl.setVisibility(View.INVISIBLE);

                        tr.addView(rl);
                        index = index + 1;
                    }
                }
            }
            menuItemLayout.addView(tr);
        }

        // The separator and the submenu strip are shown only when there are submenus.
        if (sSubmenuID.size() != 0) {
            separatorFromMenuItems.setVisibility(View.VISIBLE);
            submenusScrollView.setVisibility(View.VISIBLE);
        } else {
            separatorFromMenuItems.setVisibility(View.GONE);
            submenusScrollView.setVisibility(View.GONE);
        }

    }

    public void prepareModifierItems() {
        modifiersLayout.removeAllViews();

        int size;
        // Rows are the ceiling of modifiers over columns. For example, 10 modifiers in 4 columns
        // gives 3 rows, the last holding 2 tiles.
        int mod = aModifierId.size() % columns;
        if (mod == 0) {
            size = aModifierId.size() / columns;
        } else {
            size = aModifierId.size() / columns + 1;
        }

        int width = ((modifiersLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        int index = 0;
        for (int i = 0; i < size; i++) {
            TableRow tr = new TableRow(activity);
            for (int j = 0; j < columns; j++) {
                if (index < aModifierId.size()) {

                    ViewHolder view;

                    RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_modifier_items, null);

                    TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                    head_params.setMargins(5, 0, 0, 5);
                    rl.setLayoutParams(head_params);

                    view = new ViewHolder();
                    view._modifierNameTV = (TextView) rl.findViewById(R.id._tv__modifierItemName);
                    view._modifierPriceTV = (TextView) rl.findViewById(R.id._tv__modifierItemPrice);
                    view._modifierLayout = (RelativeLayout) rl.findViewById(R.id._rl__modifierItemsChild);

                    final int position = index;
                    view._modifierLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (!isClicked) {
                                String sAdjective = "";
                                selectedPrice = selectedTax = "";
                                // A selected adjective is passed as a bracketed prefix, e.g.
                                // "[Large] ", otherwise as an empty string.
                                if (!selectedAdjective.equalsIgnoreCase("")) {
                                    sAdjective = "[" + selectedAdjective + "] ";
                                }

                                // Use the net price of the selected adjective, if this modifier has one
                                try {
                                    // A modifier with no entry in joAdjectives throws
                                    // JSONException here, which is caught, so it falls back to its
                                    // own price.
                                    String adjectiveJson = joAdjectives.get(aModifierId.get(position).toString()).toString();
                                    JSONArray json = new JSONArray(adjectiveJson);

                                    for (int i = 0; i < json.length(); i++) {
                                        JSONObject c = json.getJSONObject(i);

                                        String _name = c.getString("name");
                                        // If several entries share the selected name, the last
                                        // one's net value is kept.
                                        if (selectedAdjective.equalsIgnoreCase(_name)) {
                                            String _net = c.getString("net");
                                            selectedPrice = _net;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // A non-empty price chosen earlier, or the adjective's net price,
                                // takes precedence over the modifier's own price.
                                if (selectedPrice.equalsIgnoreCase("")) {
                                    selectedPrice = aModifierPrice.get(position).toString();
                                }
                                if (selectedTax == "") {
                                    selectedTax = aModifierTax.get(position).toString();
                                    selectedIsInclusive = aModifierIsInclusive.get(position).toString();
                                }

                                modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

                                addModifierToOrderList(aModifierId.get(position).toString(), sAdjective, aModifierName.get(position).toString(), selectedPrice, selectedTax, selectedIsInclusive);
                                modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

                                // Keep the session's modifier count in step with the order list
                                session.addModifierTempCount(modifierTempCount);

                                // Move on to the next modifier page, or back to the menu when the last page is full
                                if (Integer.valueOf(_sPageMinCount) <= modifierTempCount) {
                                    if (modifierTempCount >= Integer.valueOf(_sPageMaxCount)) {
                                        // currentPage indexes jPages and only moves forward while
                                        // another page exists.
                                        if (currentPage + 1 < jPages.length()) {
                                            currentPage = currentPage + 1;
                                            preparePages();
                                        } else {
                                            // With a page maximum of 0, any count meets the limit
                                            // at once. On the last page that case stays on the
                                            // modifier panel instead of returning to the menu.
                                            if (Integer.valueOf(_sPageMaxCount) != 0) {
                                                showMenuPanel();
                                            }
                                        }
                                    }
                                }
                                isClicked = true;
                            }
                            isClicked = false;
                        }
                    });

                    view._modifierNameTV.setText(aModifierName.get(index));
                    view._modifierPriceTV.setText(aModifierPrice.get(index));
                    Typeface myTypeface =
                            Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
                    view._modifierNameTV.setTypeface(myTypeface);
                    Typeface myTypeface2 =
                            Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
                    view._modifierPriceTV.setTypeface(myTypeface2);

                    tr.addView(rl);
                    index++;
                }
            }
            modifiersLayout.addView(tr);
        }
    }

	// Builds the order state for a new check. When a tab is being appended to, it first restores
	// the saved items, discounts and payments from the temp tab tables, then takes the next order,
	// check and transaction numbers. A new SimplifiedOrders row is written only when no tab is
	// current.
	public void createOrder() {
		// Locale.US keeps the digits and separators fixed whatever the device locale is, e.g.
		// "2024-03-05" and "14:07:09".
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String dateNow = sd.format(new Date());
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		String timeNow = sd2.format(new Date());

		DatabaseHelper dh = new DatabaseHelper(activity);

		// success_createOrder is set to 1 before any database work, so it stays 1 even if the
		// insert below throws.
		isOrderReferenceCalled = 0;
		success_createOrder = 1;

		// Next numbers are the session counters plus one, e.g. a session order ID of 41 gives 42.
		// The session itself is not updated here.
		newOrderID = session.getOrderID() + 1;
		newOrderCheckID = session.getOrderCheckID() + 1;
		newTransactionID = session.getTransactionNumber() + 1;

		// read data from db temp tables on appending an existing tab
		if (service == GlobalVariables.TAB_SERVICE
				&& session.getCurrentTempTabOrder() != -1) {
			DatabaseHelper dbhelper = new DatabaseHelper(activity);
			List<TempTabOrder> ttoList = dbhelper
					.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
			// An unknown tab ID gives an empty list. Nothing is restored, and because the current
			// tab is not -1, no new order row is created either.
			if (!ttoList.isEmpty()) {
				// Only the first matching row is used.
				TempTabOrder tto = ttoList.get(0);

				dbhelper.getAllSimplifiedOrdersbyID(tto.getOrderId());
				List<SaveOrderedMenus> somList = dbhelper
						.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId());
				ArrayList<TempTabDiscounts> ttdList = dbhelper
						.getAllTempTabDiscountsById(tto.getTtdId());

				String orderedMenuIDArrayStr;
				String menuNameArrayStr;
				String menuKitchenNameArrayStr;
				String menuReceiptNameArrayStr;

				String menuIdArrayStr;
				String menuPriceArrayStr;
				String menuIsInclusiveArrayStr;
				String menuPercentageArrayStr;
				String menuNetArrayStr;
				String menuTaxArrayStr;

				String menuParentIdArrayStr;
				String menuQuantityArrayStr;
				String menuSeatArrayStr;
				String menuIndexArrayStr;

				String menuSelectedArrayStr;
				String menuIsModifierArrayStr;
				String menuModifierPageArrayStr;
				String menuModifierAdjectiveArrayStr;
				String menuNoteArrayStr;
				String isSentArrayStr;
				String idArrayStr;
				String hasModifierArrayStr;
				String applyTaxArrayStr;
				String discountAmountArrayStr;
				String discountIDArrayStr;
				String discountPerItemArrayStr;

				String checkDiscountIDArrayStr;
				String checkDiscountAmountArrayStr;

				// Each saved column is a comma-joined list. It is split on commas after
				// removeBrackets, so every column must yield the same number of entries, or
				// positions stop lining up across the lists.
				if (!somList.isEmpty()) {
					SaveOrderedMenus som = somList.get(0);
					orderedMenuIDArrayStr = removeBrackets(som.get_id());
					menuNameArrayStr = removeBrackets(som
							.get_submenu_name());

					menuKitchenNameArrayStr = removeBrackets(som
							.get_submenu_kitchen_name());
					menuReceiptNameArrayStr = removeBrackets(som
							.get_submenu_receipt_name());

					menuIdArrayStr = removeBrackets(som
							.get_submenu_id());
					menuPriceArrayStr = removeBrackets(som
							.get_submenu_price());
					menuTaxArrayStr = removeBrackets(som
							.get_submenu_tax());

					menuParentIdArrayStr = removeBrackets(som
							.get_submenu_parent_id());
					menuQuantityArrayStr = removeBrackets(som
							.get_submenu_quantity());
					menuSeatArrayStr = removeBrackets(som
							.get_submenu_seat());
					menuIndexArrayStr = removeBrackets(som
							.get_submenu_index());
					menuSelectedArrayStr = removeBrackets(som
							.get_submenu_selected());
					menuIsModifierArrayStr = removeBrackets(som
							.get_submenu_is_modifier());
					menuModifierAdjectiveArrayStr = removeBrackets(som
							.get_submenu_modifier_adjective());
					menuNoteArrayStr = removeBrackets(som
							.get_submenu_note());
					isSentArrayStr = removeBrackets(som
							.get_is_sent());
					hasModifierArrayStr = removeBrackets(som
							.get_has_modifiers());
					discountAmountArrayStr = removeBrackets(som
							.get_item_discount_amount());
					discountIDArrayStr = removeBrackets(som
							.get_item_discount_id());
					discountPerItemArrayStr = removeBrackets(som
							.get_discount_per_item());
					checkDiscountIDArrayStr = removeBrackets(som
							.get_check_discount_id());
					checkDiscountAmountArrayStr = removeBrackets(som
							.get_check_discount_amount());
					menuIsInclusiveArrayStr = removeBrackets(som
							.get_menu_is_inclusive());
					menuPercentageArrayStr = removeBrackets(som
							.get_menu_percentage());
					menuNetArrayStr = removeBrackets(som.get_menu_net());
					menuModifierPageArrayStr = removeBrackets(som
							.get_menu_modifier_page());
					idArrayStr = removeBrackets(som
							.get_id_array());
					applyTaxArrayStr = removeBrackets(som
							.get_apply_tax());

					orderedMenuIDArrayList = arrayStringToInt(orderedMenuIDArrayStr
							.split(","));
					menuNameArrayList = arrayStringToArrayList(menuNameArrayStr
							.split(","));

					menuKitchenNameArrayList = arrayStringToArrayList(menuKitchenNameArrayStr
							.split(","));
					menuReceiptNameArrayList = arrayStringToArrayList(menuReceiptNameArrayStr
							.split(","));

					menuIdArrayList = arrayStringToInt(menuIdArrayStr
							.split(","));
					menuPriceArrayList = arrayStringToArrayList(menuPriceArrayStr
							.split(","));
					menuTaxArrayList = arrayStringToArrayList(menuTaxArrayStr
							.split(","));

					menuParentIdArrayList = arrayStringToArrayList(menuParentIdArrayStr
							.split(","));
					menuQuantityArrayList = arrayStringToInt(menuQuantityArrayStr
							.split(","));
					menuSeatArrayList = arrayStringToInt(menuSeatArrayStr
							.split(","));
					menuIndexArrayList = arrayStringToInt(menuIndexArrayStr
							.split(","));
					menuSelectedArrayList = arrayStringToInt(menuSelectedArrayStr
							.split(","));
					menuIsModifierArrayList = arrayStringToInt(menuIsModifierArrayStr
							.split(","));
					// Modifier adjectives and notes are parsed with arrayStringToArrayList2 rather
					// than arrayStringToArrayList.
					menuModifierAdjectiveArrayList = arrayStringToArrayList2(menuModifierAdjectiveArrayStr
							.split(","));
					menuNoteArrayList = arrayStringToArrayList2(menuNoteArrayStr
							.split(","));
					isSentArrayList = arrayStringToInt(isSentArrayStr
							.split(","));
					hasModifierArrayList = arrayStringToInt(hasModifierArrayStr
							.split(","));
					discountAmountArrayList = arrayStringToArrayList(discountAmountArrayStr
							.split(","));
					discountIDArrayList = arrayStringToArrayList(discountIDArrayStr
							.split(","));
					discountPerItemArrayList = arrayStringToArrayList(discountPerItemArrayStr
							.split(","));

					checkDiscountIDArrayList = arrayStringToInt(checkDiscountIDArrayStr
							.split(","));
					checkDiscountAmountArrayList = arrayStringToArrayList(checkDiscountAmountArrayStr
							.split(","));

					menuIsInclusiveArrayList = arrayStringToInt(menuIsInclusiveArrayStr
							.split(","));
					menuPercentageArrayList = arrayStringToArrayList(menuPercentageArrayStr
							.split(","));
					menuNetArrayList = arrayStringToArrayList(menuNetArrayStr
							.split(","));
					menuModifierPageArrayList = arrayStringToInt(menuModifierPageArrayStr
							.split(","));

					idArrayList = arrayStringToInt(idArrayStr.split(","));
					applyTaxArrayList = arrayStringToInt(applyTaxArrayStr
							.split(","));

					// menuIdArrayList sets the line count. Every other restored list must be at
					// least this long for addToOrderList to read index x.
					for (int x = 0; x < menuIdArrayList.size(); x++) {
						addToOrderList(x);
					}

					// Only the first saved check discount amount is applied to the session and the
					// discount label.
					if (!checkDiscountAmountArrayList.isEmpty()) {
						session.addDiscountCheck(checkDiscountAmountArrayList
								.get(0));
						discountValue.setText(checkDiscountAmountArrayList
								.get(0));
						isCheckDiscount = true;
					} else {
						isCheckDiscount = false;
					}

					// Runs after the items and the check discount are restored, so the totals
					// include them.
					updateTotalPanel();
				}

				// Discount selections are restored only when a saved row exists; otherwise the
				// current lists are kept.
				if (!ttdList.isEmpty()) {
					TempTabDiscounts ttd = ttdList.get(0);
					aDiscountName = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountName()).split(","));
					aDiscountValue = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountValue()).split(","));
					aDiscountType = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountType()).split(","));
					aDiscountID = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountID()).split(","));

					aMenuIDForDiscount = arrayStringToInt(removeBrackets(
							ttd.getaMenuIDForDiscount()).split(","));
					aSelectedDiscountMenuID = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountMenuID()).split(","));
					aSelectedDiscountID = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountID()).split(","));
					aSelectedDiscountName = arrayStringToArrayList(removeBrackets(
							ttd.getaSelectedDiscountName()).split(","));
					aSelectedDiscountValue = arrayStringToDouble(removeBrackets(
							ttd.getaSelectedDiscountValue()).split(","));
					aSelectedDiscountIsPercent = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIsPercent()).split(","));
					aSelectedDiscountCategory = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountCategory()).split(","));
					aSelectedDiscountIsManual = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIsManual()).split(","));
					aSelectedDiscountIndex = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIndex()).split(","));
					aCheckDiscountSelected = arrayStringToInt(removeBrackets(
							ttd.getaCheckDiscountSelected()).split(","));
					aItemDiscountSelected = arrayStringToInt(removeBrackets(
							ttd.getaItemDiscountSelected()).split(","));
					aCheckSetDiscountIsSelected = arrayStringToInt(removeBrackets(
							ttd.getaCheckSetDiscountIsSelected()).split(","));
					aItemSetDiscountIsSelected = arrayStringToInt(removeBrackets(
							ttd.getaItemSetDiscountIsSelected()).split(","));
					// The set discount name is parsed whole by stringToArrayList instead of being
					// split on commas here. The same goes for the payment unique IDs and card
					// fields below.
					aSetDiscountName = stringToArrayList(removeBrackets(ttd
							.getaSetDiscountName()));
				}

				// Payments are looked up with the ordered menu ID of the tab, not with the tab ID.
				ArrayList<TempTabPayments> ttpList = dbhelper
						.getAllTempTabPaymentsById(tto.getOrderedMenuId());

				if (!ttpList.isEmpty()) {
					paymentID = arrayStringToInt(removeBrackets(
							ttpList.get(0).getPaymentID()).split(","));
					paymentType = arrayStringToArrayList(removeBrackets(
							ttpList.get(0).getPaymentType()).split(","));
					paymentUniqueID = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentUniqueID()));
					paymentReceived = arrayStringToDouble(removeBrackets(
							ttpList.get(0).getPaymentReceived()).split(","));
					paymentBalance = arrayStringToDouble(removeBrackets(
							ttpList.get(0).getPaymentBalance()).split(","));
					paymentCardNumber = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentCardNumber()));
					paymentCardType = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentCardType()));
					// Double.parseDouble throws NumberFormatException on a null or non-numeric
					// value, and nothing here catches it.
					surchargeTotal = Double.parseDouble(ttpList.get(0)
							.getSurchargeTotal());
					gratuityAmount = Double.parseDouble(ttpList.get(0)
							.getGratuityAmount());

					surchargeIsChecked = arrayStringToInt(removeBrackets(ttpList
							.get(0).getSurchargeChecked()).split(","));
				}

				// Adds every received amount to the current paidAmount. For example, a paidAmount
				// of 0.00 with receipts of 20.00 and 15.50 ends at 35.50.
				for (int x = 0; x < paymentReceived.size(); x++) {
					paidAmount = paidAmount + paymentReceived.get(x);
				}

				// The payment panel and log appear only when at least one payment was restored.
				if (!paymentID.isEmpty()) {
					showPaymentPanel();
					callPaymentLog();
				}

			}
		}

		// Assigned after the restore block, so these fields hold the new numbers even when an
		// existing tab was reloaded.
		orderID = newOrderID;
		orderCheckID = newOrderCheckID;
		transactionNum = newTransactionID;

		// create a new order
		if (session.getCurrentTempTabOrder() == -1) {
			// Only SQLiteException is caught. When it is thrown, the stack trace is printed and
			// the close call below is not reached.
			try {
				dh.addSimpliedOrder(new SimplifiedOrders(-1, newOrderID,
						sessionID, dateNow, timeNow, employeeID, terminalID,
						selectedCustomerID, 0, service, newTransactionID, 0));
				if (service == GlobalVariables.TAB_SERVICE) {
					// A temp tab row is inserted with -1 in every field, then linked to the order
					// just inserted.
					dh.addTempTabOrder(new TempTabOrder(-1, -1, -1, -1));
					// This relies on the row added above being the last simplified order.
					int last_id = dh.getLastSimplifiedOrderId();
					// The link is skipped when the check reports last_id as already present, so
					// one order is not linked to two tab rows.
					if (!dh.isExistingInTempTabOrders(0, last_id)) {
						dh.updateTempTabOrder(new TempTabOrder(dh
								.getLastTempTabOrder().getTtoId(), last_id, -1,
								-1));
					}
				}
				dh.close();
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}


	// Rebuilds the submenu (s*) and item (c*) lists from jArrayObject for the chosen menu or
	// submenu, then refreshes the submenu bar and item grid. The lists in each group are parallel:
	// one index refers to the same entry in all of them.
	public void PrepareSubMenuElementsAfterMenuSelection(){

		// The parent id must be read before sSubmenuID is replaced below, because in submenu mode
		// the selected position indexes the previous list.
		int parent;
		if(isSubmenu)
			parent = sSubmenuID.get(submenuSelectedPosition);
		else
			parent = mSubmenuID.get(menuSelectedPosition);

		try {
			// Every list is recreated on each call, so positions chosen before this call do not
			// carry over to the new lists.
			sSubmenuID = new ArrayList<Integer>();
			sSubmenuName = new ArrayList<String>();
			sSubmenuKitchenName = new ArrayList<String>();
			sSubmenuReceiptName = new ArrayList<String>();
			sColor = new ArrayList<String>();
			sParentID =new ArrayList<Integer>();
			sDepth = new ArrayList<Integer>();
			sPrice = new ArrayList<String>();
			sIsInclusive = new ArrayList<Integer>();
			sNet = new ArrayList<String>();
			sChild = new ArrayList<Integer>();
			sTax = new ArrayList<String>();
			cSubmenuID = new ArrayList<Integer>();
			cSubmenuName = new ArrayList<String>();
			cSubmenuKitchenName = new ArrayList<String>();
			cSubmenuReceiptName = new ArrayList<String>();
			cColor = new ArrayList<String>();
			cSubmenuIndex = new ArrayList<Integer>();
			cParentID = new ArrayList<Integer>();
			cDepth = new ArrayList<Integer>();
			cPrice = new ArrayList<String>();
			cIsInclusive = new ArrayList<Integer>();
			cPercentage = new ArrayList<String>();
			cNet = new ArrayList<String>();
			cChild = new ArrayList<Integer>();
			cTax = new ArrayList<String>();
			cTaxable = new ArrayList<Integer>();
			cOpen_price = new ArrayList<Integer>();
			cAvailable = new ArrayList<Integer>();
			cModifier = new ArrayList<Integer>();
			cHasModifiers = new ArrayList<Integer>();
			cDiscountable = new ArrayList<Integer>();
			cRingCount = new ArrayList<Integer>();
			// A malformed entry throws and ends the scan; entries read before it stay in the lists
			// and the UI is still rebuilt from them.
			for(int i=0; i<jArrayObject.length();i++){
				JSONObject a = (JSONObject) jArrayObject.getJSONObject(i);
				int aSubmenuID = a.getInt("submenuID");
	        	String aSubmenuName = a.getString("submenuName");
				String aSubmenuKitchenName = a.getString("submenuKitchenName");
				String aSubmenuReceiptName = a.getString("submenuReceiptName");
				String aColor = a.getString("color");
				int aParentID = a.getInt("parentID");
				int aDepth = a.getInt("depth");

				// Only direct children of the selected parent are kept; deeper levels are loaded
				// when their own submenu is selected.
				if(aParentID==parent){
					int aChild = a.getInt("is_child");
					// is_child 1 marks an orderable item; anything else is a nested submenu, which
					// gets zero price, tax and net placeholders.
					if(aChild==1){
						String aTax = a.getString("tax");
						String aPrice = a.getString("price");
						int aTaxable = a.getInt("taxable");
						int aIsInclusive = 0;
						// is_inclusive is only read for taxable items; a non-taxable item always
						// counts as exclusive.
						if(aTaxable==1) aIsInclusive = a.getInt("is_inclusive");
						String aPercentage = a.getString("percentage");
						int aIndex = a.getInt("index");
						String aNet = a.getString("net");
						int aOpen_price = a.getInt("open_price");
						int aAvailable = a.getInt("available");
						int aModifier = a.getInt("modifier");
						int aHasModifiers = a.getInt("has_modifier");
						int aDiscountable = a.getInt("discountable");
						int aRingCount = a.getInt("ringCount");
						
						// Every value is read before any add, so a missing key cannot leave these
						// lists with different lengths.
						cTax.add(aTax);
						cTaxable.add(aTaxable);
						cOpen_price.add(aOpen_price);
						cAvailable.add(aAvailable);
						cModifier.add(aModifier);
						cHasModifiers.add(aHasModifiers);
						cDiscountable.add(aDiscountable);
						cRingCount.add(aRingCount);
						
						cPrice.add(aPrice);
						cIsInclusive.add(aIsInclusive);
						cPercentage.add(aPercentage);
						cNet.add(aNet);
						cSubmenuID.add(aSubmenuID);
						cSubmenuName.add(aSubmenuName);
                        cSubmenuKitchenName.add(aSubmenuKitchenName);
                        cSubmenuReceiptName.add(aSubmenuReceiptName);
						// A JSON null read through getString arrives as the text "null", so it
						// gets the default colour just like an empty value.
						if(aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase(""))
							cColor.add("#DDEEFF");
						else
							cColor.add(aColor);
						cSubmenuIndex.add(aIndex);
						cParentID.add(aParentID);
						cDepth.add(aDepth);
						cChild.add(aChild);
					}else{
						sTax.add("0.00");
						sPrice.add("0.00");
						sIsInclusive.add(0);
						sNet.add("0.00");
						sSubmenuID.add(aSubmenuID);
						sSubmenuName.add(aSubmenuName);
                        sSubmenuKitchenName.add(aSubmenuKitchenName);
                        sSubmenuReceiptName.add(aSubmenuReceiptName);
						if(aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase(""))
							sColor.add("#DDEEFF");
						else
							sColor.add(aColor);
						sParentID.add(aParentID);
						sDepth.add(aDepth);
						sChild.add(aChild);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		session = new SessionManager(activity);
		// This stores the top-level menu id even while browsing a submenu.
		session.addCurrentSubmenu(mSubmenuID.get(menuSelectedPosition).toString());

		// For a top-level menu the submenu bar is shown or hidden to match. Inside a submenu the
		// bar keeps its state and is only rebuilt when there are deeper submenus, so an empty
		// level leaves the current buttons in place.
		if(!isSubmenu){
			if(sSubmenuID.size()!=0){
				separatorFromMenuItems.setVisibility(View.VISIBLE);
	        	submenusScrollView.setVisibility(View.VISIBLE);
		        prepareSubmenus();
			}
			else{
				separatorFromMenuItems.setVisibility(View.GONE);
		    	submenusScrollView.setVisibility(View.GONE);
			}
		}else{
			if(sSubmenuID.size()!=0){
		        prepareSubmenus();
			}
		}
		prepareMenuItems();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	// Adds the selected item (menuItemSelectedPosition in the c* lists) to the order. All order
	// lists and the rows of orderListLayout are parallel and must grow together, one entry per
	// order line.
	public void prepareMenuElementsAfterSelection(){
		// A check discount locks the order. The refusal comes before any list grows, because the
		// lists must stay parallel to the rows.
		if(!checkDiscountAmountArrayList.isEmpty() && Double.parseDouble(checkDiscountAmountArrayList.get(0)) != 0){
			alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
			return;
		}
		// Modifier entries can only be attached through the modifier panel, never ordered alone.
		if(cModifier.get(menuItemSelectedPosition)==0){
			// Lines are merged only when the increment setting is not 1 and the item has no
			// modifiers; otherwise every tap makes a new line.
			if(session.getSettingsToIncrementItem()!=1 && cHasModifiers.get(menuItemSelectedPosition)==0){  
				//if item already exists and should not be split, increment quantity
				if(menuIdArrayList.contains(cSubmenuID.get(menuItemSelectedPosition))){
					// indexOf gives the first line with this id. That index is also the row's
					// position in orderListLayout.
					int index = menuIdArrayList.indexOf(cSubmenuID.get(menuItemSelectedPosition));
					menuQuantityArrayList.set(index, menuQuantityArrayList.get(index)+1);
					
					//update quantity in orderlist UI
					TextView quantityFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(1);
					quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(index)));

					TextView priceFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(5);
					// The displayed price is unit price times quantity, for example 2.50 x 3 =
					// 7.50.
					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>"+df.format(Double.valueOf(menuPriceArrayList.get(index))*Integer.valueOf(menuQuantityArrayList.get(index)))+"</font></u>"));

					TextView discountFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(6);
					
					TextView totalFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(8);
					// The total is parsed back from the rendered price and discount text, so both
					// must stay plain numbers without tags or currency signs.
					totalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString()) + Double.valueOf(discountFocus.getText().toString())));
				}
				//if item does not exist, add to arraylist
				else{
                    // 0 marks a new line that has no ordered id yet.
                    orderedMenuIDArrayList.add(0);

					menuNameArrayList.add(cSubmenuName.get(menuItemSelectedPosition));
					menuKitchenNameArrayList.add(cSubmenuKitchenName.get(menuItemSelectedPosition));
                    menuReceiptNameArrayList.add(cSubmenuReceiptName.get(menuItemSelectedPosition));
					menuIdArrayList.add(cSubmenuID.get(menuItemSelectedPosition));

					// A non-zero open price replaces the catalog price, and net and tax are
					// recomputed from it.
					if(openPriceValue!=0.0){
						menuPriceArrayList.add(openPriceValue.toString());
						if (cIsInclusive.get(menuItemSelectedPosition) == 1) {
							// Inclusive: net = price / (1 + pct/100), tax = price - net. For
							// example 11.00 at 10% gives net 10.00 and tax 1.00.
							double openNet = openPriceValue/(1+Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100);
							menuNetArrayList.add(""+openNet);
							menuTaxArrayList.add(""+(openNet - openPriceValue)*-1);

						}else{
							// Exclusive: net is the price and tax is added on top. For example
							// 10.00 at 10% gives tax 1.00.
							menuNetArrayList.add("" + openPriceValue);
							menuTaxArrayList.add("" + openPriceValue * (Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100));
						}
					}else{
						menuPriceArrayList.add(cPrice.get(menuItemSelectedPosition).toString());
						menuNetArrayList.add(cNet.get(menuItemSelectedPosition).toString());
						menuTaxArrayList.add(cTax.get(menuItemSelectedPosition).toString());
					}

					menuIsInclusiveArrayList.add(cIsInclusive.get(menuItemSelectedPosition));
					menuPercentageArrayList.add(cPercentage.get(menuItemSelectedPosition));
					menuParentIdArrayList.add("0");
					menuQuantityArrayList.add(1);
					menuSeatArrayList.add(1);
					// The name has already been added, so this stores the line's 1-based position.
					menuIndexArrayList.add(menuNameArrayList.size());
					menuSelectedArrayList.add(1);
					menuIsModifierArrayList.add(0);
					menuModifierPageArrayList.add(0);
					menuModifierAdjectiveArrayList.add("");
					menuNoteArrayList.add("");
					isSentArrayList.add(0);
					idArrayList.add(0);

					if(cHasModifiers.get(menuItemSelectedPosition)==1){
						hasModifierArrayList.add(1);
					}else{
						hasModifierArrayList.add(0);
					}

					applyTaxArrayList.add(1);
					discountAmountArrayList.add("0.00");
					discountIDArrayList.add("0");
					discountPerItemArrayList.add("0.00");
					
					if(cHasModifiers.get(menuItemSelectedPosition)==1){
						// The modifier panel uses these values to attach its modifiers to the line
						// just added, so they must be set before the panel is shown.
						menuIdforModifier = cSubmenuID.get(menuItemSelectedPosition);
						menuQuantityforModifier = menuQuantityArrayList.get(menuQuantityArrayList.size()-1);
						menuSeatforModifier = menuSeatArrayList.get(menuSeatArrayList.size()-1);
						modifierMenuName.setText(cSubmenuName.get(menuItemSelectedPosition));
						menuIndexforModifier = menuIdArrayList.size()-1;
						showModifierPanel();
						callModifierPanel();
					}
					checkIfAbleToAddToOrderList(menuIdArrayList.size()-1);
				}
				// On this path the totals are refreshed for both merged and new lines, whatever
				// checkIfAbleToAddToOrderList returns.
				updateTotalPanel();
			}
			// always add new line in arraylist if items should be split or the item has modifiers
			else{
                orderedMenuIDArrayList.add(0);

				menuNameArrayList.add(cSubmenuName.get(menuItemSelectedPosition));
				menuKitchenNameArrayList.add(cSubmenuKitchenName.get(menuItemSelectedPosition));
				menuReceiptNameArrayList.add(cSubmenuReceiptName.get(menuItemSelectedPosition));
				menuIdArrayList.add(cSubmenuID.get(menuItemSelectedPosition));

				if(openPriceValue!=0.0){
					menuPriceArrayList.add(openPriceValue.toString());
					if (cIsInclusive.get(menuItemSelectedPosition) == 1) {
						double openNet = openPriceValue/(1+Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100);
						menuNetArrayList.add(""+openNet);
						menuTaxArrayList.add(""+(openNet - openPriceValue)*-1);

					}else{
						menuNetArrayList.add(""+openPriceValue);
						menuTaxArrayList.add(""+openPriceValue*(Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100));
					}
				}else{
					menuPriceArrayList.add(cPrice.get(menuItemSelectedPosition).toString());
					menuNetArrayList.add(cNet.get(menuItemSelectedPosition).toString());
					menuTaxArrayList.add(cTax.get(menuItemSelectedPosition).toString());
				}

				menuIsInclusiveArrayList.add(cIsInclusive.get(menuItemSelectedPosition));
				menuPercentageArrayList.add(cPercentage.get(menuItemSelectedPosition));
				menuParentIdArrayList.add("0");
				menuQuantityArrayList.add(1);
				menuSeatArrayList.add(1);
				menuIndexArrayList.add(menuNameArrayList.size());
				menuSelectedArrayList.add(1);
				menuIsModifierArrayList.add(0);
				menuModifierPageArrayList.add(0);
				menuModifierAdjectiveArrayList.add("");
				menuNoteArrayList.add("");
				isSentArrayList.add(0);
				idArrayList.add(0);

				if(cHasModifiers.get(menuItemSelectedPosition)==1){
					hasModifierArrayList.add(1);
				}else{
					hasModifierArrayList.add(0);
				}

				applyTaxArrayList.add(1);
				discountAmountArrayList.add("0.00");
				discountIDArrayList.add("0");
				discountPerItemArrayList.add("0.00");
				
				if(cHasModifiers.get(menuItemSelectedPosition)==1){
					menuIdforModifier = cSubmenuID.get(menuItemSelectedPosition);
					menuQuantityforModifier = menuQuantityArrayList.get(menuQuantityArrayList.size()-1);
					menuSeatforModifier = menuSeatArrayList.get(menuSeatArrayList.size()-1);
					modifierMenuName.setText(cSubmenuName.get(menuItemSelectedPosition));
					menuIndexforModifier = menuIdArrayList.size()-1;
					showModifierPanel();
					callModifierPanel();
				}
				// Here, unlike the merge path, the totals are refreshed only when
				// checkIfAbleToAddToOrderList accepts the new line.
				if(checkIfAbleToAddToOrderList(menuIdArrayList.size()-1)){
					updateTotalPanel();
				}
			}
		}
		else{
			alert.showAlertDialog(activity, "Error", "You cannot order modifier items.", false);
		}
	}

	/*
	 * Row state lives in parallel lists that share one index per ordered line, and child i of
	 * orderListLayout is the view for index i. Every list must already hold an entry at index i before
	 * addToOrderList(i) runs, because the lists are updated with set, not add.
	 */
	
	public void addToOrderList(int index){
		
		final int i = index;
		
		RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_ordered_item_panel, null);
		TableRow.LayoutParams head_params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, orderItemListHeight);
		rl.setLayoutParams(head_params);
		rl.setBackgroundResource(R.drawable.action_item_btn_blue_black_selected);
		
		//Declare Text fields;
		final ViewHolder view = new ViewHolder();
		
		//Assign text fields to actual UI
		view.rlOrders = (RelativeLayout) rl.findViewById(R.id._rl__layout_whole);
		view.llOrders = (LinearLayout) rl.findViewById(R.id._ll__top);
		view.menuName = (TextView) rl.findViewById(R.id._tv__item);
		view.menuPrice = (TextView) rl.findViewById(R.id._tv__price_tax);
		view.menuDiscount = (TextView) rl.findViewById(R.id._tv__discount);
		view.menuTotal = (TextView) rl.findViewById(R.id._tv__total);
		view.quantity = (TextView) rl.findViewById(R.id._tv__quantityValue);
		view.addQuantity = (ImageView) rl.findViewById(R.id._img__addQty);
		view.subQuantity = (ImageView) rl.findViewById(R.id._img__subQty);
		view.dividerQuantity = (TextView) rl.findViewById(R.id._tv__dividerQuantity);
		view.dividerTotal = (TextView) rl.findViewById(R.id._tv__dividerTotal);
		
		// The inner layout and the quantity buttons are kept unfocusable so taps reach the row and
		// the touch listeners directly.
		view.llOrders.setFocusable(false);
		view.llOrders.setFocusableInTouchMode(false);
		view.addQuantity.setFocusable(false);
		view.addQuantity.setFocusableInTouchMode(false);
		view.subQuantity.setFocusable(false);
		view.subQuantity.setFocusableInTouchMode(false);
		
		// The tag carries the row index, so the shared listeners can find the matching list
		// entries and child view.
		view.rlOrders.setTag(i);
		view.llOrders.setTag(i);
		view.addQuantity.setTag(i);
		view.subQuantity.setTag(i);
		view.menuPrice.setTag(i);
		view.menuDiscount.setTag(i);
		
		view.rlOrders.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				int position = Integer.valueOf(v.getTag().toString());
				RelativeLayout rlFocus = (RelativeLayout) orderListLayout.getChildAt(position);
				
				// This is checked before the toggle, so the options bar pumps only when nothing
				// was selected before this tap.
				if(!menuSelectedArrayList.contains(1))
					orderedItemsOptions.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.pump_bottom));
				
				menuSelectedArrayList.set(position, (rlFocus.isSelected()) ? 0 : 1);
				rlFocus.setSelected(!rlFocus.isSelected());
				
				// Modifier rows sit directly after their parent. The loop copies the parent's
				// selection to each of them and stops at the first row whose modifier flag is 0.
				if(hasModifierArrayList.get(position) == 1){ //only for parent item
					
					for(int p = position + 1; p < menuIdArrayList.size(); p++){
						
						if(menuIsModifierArrayList.get(p) == 0)
							break;
						
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(p);
					
						rl.setSelected(rlFocus.isSelected());
						menuSelectedArrayList.set(p, (rlFocus.isSelected()) ? 1 : 0);
					}
					
					// A sent parent never opens the modifier panel. Only the menu panel is shown.
					if(isSentArrayList.get(position) == 1){
						
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(menuPanelLayout.getVisibility() == View.INVISIBLE)
									showMenuPanel();
							}
						});
					}else{
						//Master Modifier
						
						if(hasModifierArrayList.get(position) == 1){
							
							menuIdforModifier = (Integer) menuIdArrayList.get(position);
							menuQuantityforModifier = (Integer) menuQuantityArrayList.get(position);
							menuSeatforModifier = menuSeatArrayList.get(position);
							menuIndexforModifier = position;
							modifierMenuName.setText(menuNameArrayList.get(position));
							
							// The modifier panel opens only when this tap selected the parent.
							// Deselecting it falls back to the menu panel.
							if(menuSelectedArrayList.get(position) == 1){
								showModifierPanel();
								callModifierPanel();
							}
							else{
								if(menuPanelLayout.getVisibility() == View.INVISIBLE)
									showMenuPanel();
							}
							
						}else{
							if(menuPanelLayout.getVisibility() == View.INVISIBLE)
								showMenuPanel();
						}
					}
				}
				
				// When every row is selected, Clear All is offered in place of Select All.
				if(getSelectedItemsPosition().size() == menuIdArrayList.size()){
					clearAllLayout.setVisibility(View.VISIBLE);
					selectAllLayout.setVisibility(View.INVISIBLE);
				}else{
					clearAllLayout.setVisibility(View.INVISIBLE);
					selectAllLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Passes touches on the row to the gesture detector without consuming them
		view.rlOrders.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector = new GestureDetector(activity, new MyGestureDetector());
				gestureDetector.onTouchEvent(event);
				// Returning false lets the click listener still receive the tap after the gesture
				// detector has seen it.
				return false;
			}
		});
		
		view.addQuantity.setOnTouchListener(new View.OnTouchListener() {

			boolean start;
			Runnable r;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean handled = false;
				
				final int action = event.getActionMasked();
				
				final int position = Integer.valueOf(v.getTag().toString());
				
				switch(action) {

				    case MotionEvent.ACTION_DOWN: {
				        start= true;
				        
				        // Press-and-hold repeat: the runnable runs once at once, then reposts
				        // itself every 300 ms while start is true. Any event other than
				        // ACTION_DOWN, including a move, clears start and stops the repeat.
				        new Handler().post(r = new Runnable(){

				            @Override
				            public void run() {
				                if (start) {
				                	
				                	// A negative item discount blocks quantity changes, because
				                	// the discount amount is not recalculated here.
				                	if(Double.parseDouble(discountAmountArrayList.get(position)) < 0){
				                		alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity. Removed discounts first.", false);
				                		
				                	}else if(!checkDiscountAmountArrayList.isEmpty()){
				                		
				                		// A check discount blocks edits only when its first entry
				                		// is non-zero. An empty list skips this branch.
				                		if(!(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0)){
				                			alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
				                			
				                		}else if(isSentArrayList.get(position) == 1){
				                			activity.runOnUiThread(new Runnable() {
				                				@Override
				                				public void run() {
				                					
				                					alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                				}
				                			});
				                			
				                		}else{
				                			//Quantity
				                			RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(position);
				                			// The lookups by child index (1 quantity, 5 price, 6
				                			// discount, 8 total) depend on the child order of the
				                			// row layout, so reordering views in that layout
				                			// breaks every handler here.
				                			LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                			TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                			quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) +1));
				                			menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) + 1));
				                			
				                			//Price
				                			TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5);
				                			
				                			if(applyTaxArrayList.get(position) == 1){
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                			}else{
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                			}
				                			
				                			//Total
				                			TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                			TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                			String priceText = priceFocus.getText().toString();
				                			// A trailing "T" marks a taxed price and must be cut
				                			// off before parsing. The discount is stored as a
				                			// negative number, so adding it lowers the total:
				                			// price 2.50 × qty 3 = "7.50T", discount -1.00, total
				                			// 6.50.
				                			if(priceText.endsWith("T"))
				                				priceText = priceText.substring(0, priceText.length()-1);
				                			totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                			
				                			//Total Panel
				                			updateTotalPanel();
				                		}
				                		
				                	}else if(isSentArrayList.get(position) == 1){
				                		activity.runOnUiThread(new Runnable() {
				                			@Override
				                			public void run() {
				                				
				                				alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                			}
				                		});
				                		
				                	}else{
				                		//Quantity
				                		
				                		int row = position;
				                		RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(row);
				                		LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                		TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                		
				                		quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) +1));
				                		menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) + 1));
				                		
				                		//Price
				                		TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5);
				                		
				                		if(applyTaxArrayList.get(position) == 1){
				                			priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                		}else{
				                			priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                		}
				                		
				                		//Total
				                		TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                		TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                		String priceText = priceFocus.getText().toString();
				                		if(priceText.endsWith("T"))
				                			priceText = priceText.substring(0, priceText.length()-1);
				                		totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                		
				                		//Total Panel
				                		updateTotalPanel();
				                	}
				                	
				                	//for triggering this event repeatedly
				                	new Handler().postDelayed(r, 300); //repeat every 300ms
				                }
				            }
				        });
				        handled = true;
				        break;
				    }            
				    // Reaching this branch ends the hold, and this listener then returns false for
				    // the event.
				    default:
				        start = false;
				        break;
				}
				return handled;
			}
		});
		
		view.subQuantity.setOnTouchListener(new View.OnTouchListener() {

			boolean start;
			Runnable r;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean handled = false;
				
				final int action = event.getActionMasked();
				
				final int position = Integer.valueOf(v.getTag().toString());
				
				switch(action) {

				    case MotionEvent.ACTION_DOWN: {
				        start= true;
				        
				        new Handler().post(r = new Runnable(){
				            
				            @Override
				            public void run() {
				                if (start) {
				                	
				                	if(Double.parseDouble(discountAmountArrayList.get(position)) < 0){
				                		alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity. Removed discounts first.", false);
				                		
				                	}else if(!checkDiscountAmountArrayList.isEmpty()){
				                		
				                		if(!(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0)){
				                			alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
				                			
				                		}else if(isSentArrayList.get(position) == 1){
				                			activity.runOnUiThread(new Runnable() {
				                				@Override
				                				public void run() {
				                					
				                					alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                				}
				                			});
				                			
				                		}else{
				                			//Quantity
				                			RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(position);
				                			LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                			TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                			
				                			// Quantity never drops below 1 here. At 1 the press
				                			// changes nothing, but the total panel is still
				                			// refreshed.
				                			if(menuQuantityArrayList.get(position) > 1){
				                				quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) -1));
				                				menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) - 1));
				                				
				                				//Price
				                				TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5); 
				                				
				                				if(applyTaxArrayList.get(position) == 1){
				                					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                				}else{
				                					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                				}
				                				
				                				//Total
				                				TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                				TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                				String priceText = priceFocus.getText().toString();
				                				if(priceText.endsWith("T"))
				                					priceText = priceText.substring(0, priceText.length()-1);
				                				totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                				
				                			}
				                			
				                			//Total Panel
				                			updateTotalPanel();
				                		}
				                		
				                	}else if(isSentArrayList.get(position) == 1){
				                		activity.runOnUiThread(new Runnable() {
				                			@Override
				                			public void run() {
				                				
				                				alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                			}
				                		});
				                		
				                	}else{
				                		//Quantity
				                		
				                		int row = position;
				                		RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(row);
				                		LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                		TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                		
				                		
				                		if(menuQuantityArrayList.get(position) > 1){		
				                			quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) -1));
				                			menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) - 1));
				                			
				                			//Price
				                			TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5); 
				                			
				                			if(applyTaxArrayList.get(position) == 1){
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                			}else{
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                			}
				                			
				                			//Total
				                			TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                			TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                			String priceText = priceFocus.getText().toString();
				                			if(priceText.endsWith("T"))
				                				priceText = priceText.substring(0, priceText.length()-1);
				                			totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                			
				                		}
				                		
				                		//Total Panel
				                		updateTotalPanel();
				                	}
				                	
				                	//for triggering this event repeatedly
				                	new Handler().postDelayed(r, 300); //repeat every 300ms
				                }
				            }
				        });
				        handled = true;
				        break;
				    }            
				    default:
				        start = false;
				        break;
				}
				return handled;
			}
		});
		
		view.menuPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// While any payment exists, price and discount edits are refused and the payment
				// panel is offered.
				if(paymentID.size() > 0){
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("Error");
					alertDialog.setMessage("Cannot modify order. Remove payment first.");
					alertDialog.setIcon(R.drawable.fail);
		        	
					alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	
		            	showPaymentPanel();
		            }
					});
					
					alertDialog.show();
					
				}else{				
					
					final int position = Integer.valueOf(arg0.getTag().toString());
					
					//Price
	                TextView priceFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(5); 
	            		    
	                //Discount
	                TextView discountFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(6); 
	                
	                //Grand Total
	                TextView grandTotalFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(8); 
	                
	                		         
	                // Tapping the price toggles tax for the row. A zero price is shown as plain
	                // 0.00 and leaves its tax flag unchanged.
	                if(priceFocus.getText().toString().contains("T")){
	                	
	                	if(menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.0")){
	                		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
	                	}else{
	                		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
	                		applyTaxArrayList.set(position, 0);
	                	}
	                	
	                	// At this point the price text no longer has a "T", so it is parsed as it
	                	// stands.
	                	grandTotalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString()).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
	                }else{
	                	
		            	if(menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.0")){
		            		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
		            	}else{
		            		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
		            		applyTaxArrayList.set(position, 1);
		            	}
		            	
		            	// This strips the last character, assumed to be the "T" just appended. For
		            	// a zero price it cuts "0.00" to "0.0", which gives the same value.
		            	grandTotalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString().substring(0, priceFocus.getText().toString().length()-1)).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
	                }
	                
					updateTotalPanel();
				}
			}
		});
	
		view.menuDiscount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					 		
						
					if(paymentID.size() > 0){
						
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						alertDialog.setTitle("Error");
						alertDialog.setMessage("Cannot modify order. Remove payment first.");
						alertDialog.setIcon(R.drawable.fail);
			        	
						alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            	showPaymentPanel();
			            }
						});
						
						alertDialog.show();
						
					}else{				
					
						int position = Integer.valueOf(arg0.getTag().toString());
						
						// clickedDiscount and the ids collected below are 1-based row positions. 0
						// means no row is chosen.
						clickedDiscount = (position + 1);					
						isCheckDiscount = false;
						
						aMenuIDForDiscount = new ArrayList<Integer>();
						
						for(int i = 0; i < orderListLayout.getChildCount(); i++){
							
							RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
							
							// Only selected non-modifier rows can be discounted.
							if(rl.isSelected() && (menuIsModifierArrayList.get(i) == 0)){
								aMenuIDForDiscount.add(i+1);
							}
						}
						
						if(aMenuIDForDiscount.size() == 0){
							
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Please select item/s first before attempting to apply a discount.<br><br><i>Note: Discounts are applied on highlighted items."));
							alertDialog.setIcon(R.drawable.fail);
				        	
							alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {}
							});
							
							alertDialog.show();
							
						}else{
							
							boolean check = false;
							
							for(int i = 0; i < (menuIdArrayList.size()); i++){
								
								for(int d = 0; d < aMenuIDForDiscount.size(); d++){
									// True exactly when row i is one of the chosen 1-based ids.
									if(!(i != ((Integer) aMenuIDForDiscount.get(d))-1)){
										check = true;
									}
								}
								
								// Chosen rows store their unit price and all other rows store 0.
								// The list is extended or overwritten index by index, so it lines
								// up with the rows.
								if(check){
									if(i >= amountToBeDiscountedList.size())
										amountToBeDiscountedList.add(Double.valueOf(menuPriceArrayList.get(i)));
									else
										amountToBeDiscountedList.set(i, Double.valueOf(menuPriceArrayList.get(i)));
								}
								else{
									if(i >= amountToBeDiscountedList.size())
										amountToBeDiscountedList.add(Double.parseDouble("0"));
									else
										amountToBeDiscountedList.set(i, Double.parseDouble("0"));
								}
								
								// One multiplier of 1 is appended per row on every discount click.
								discountMultiplierList.add(1);
								
								check = false;
							}
							
								
							// The discount dialogs are picked by askForItemsToBeDiscounted():
							// per-item selection starts at index 0, otherwise the discount form
							// opens directly.
							if(askForItemsToBeDiscounted()){
	
								callItemsToBeDiscounted(0);				
							}else{			
								callDiscountForm();
							}
							
						}
					}
			}
		});
		
		// Modifier flags 1 and 2 both draw as an indented modifier line with no quantity, discount
		// or total. Flag 2 also hides the price.
		if(menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList.get(i) == 2){
			
			view.menuName.setText(" ** " + menuNameArrayList.get(i));
			
			// The new size is 30% of the current text size, for example 20 gives 6.
			view.menuName.setTextSize((float) (view.menuName.getTextSize() - view.menuName.getTextSize() *.7));
			view.menuName.setTypeface(null, Typeface.ITALIC);
			
			view.quantity.setVisibility(View.INVISIBLE);
			view.addQuantity.setVisibility(View.INVISIBLE);
			view.subQuantity.setVisibility(View.INVISIBLE);
			view.menuDiscount.setVisibility(View.INVISIBLE);
			view.menuTotal.setVisibility(View.INVISIBLE);
			
			if(menuIsModifierArrayList.get(i) == 2){
				view.menuPrice.setVisibility(View.INVISIBLE);
			}
			
		}else{
			view.menuName.setText(menuNameArrayList.get(i));
		}	
		
		// A zero price, written as "0.00" or "0.0", is shown without the tax marker. Any other
		// price starts out shown with "T".
		if(menuPriceArrayList.get(i).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(i).toString().equalsIgnoreCase("0.0")){
			view.menuPrice.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
		}else{
			view.menuPrice.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(i))*Integer.valueOf((int) menuQuantityArrayList.get(i))) + "T</font></u>"));
		}
	
		view.quantity.setText(Integer.toString(menuQuantityArrayList.get(i)));
		view.menuDiscount.setText(Html.fromHtml("<u><font color='#33B5E5'>-" + df2.format((Math.round(Double.valueOf(discountAmountArrayList.get(i)) * 100.0))/100.0) + "</font></u>"));
		
		BigDecimal bDis = new BigDecimal(Double.valueOf(discountAmountArrayList.get(i)));
		// Rounds half up to 2 places, so a stored -1.005 can display as either -1.00 or -1.01,
		// depending on its exact binary value. The value keeps its own minus sign.
		bDis = bDis.setScale(2, BigDecimal.ROUND_HALF_UP);
		
		view.menuDiscount.setText(Html.fromHtml("<u><font color='#33B5E5'>" + bDis +"</font></u>"));
		
        // Drops the trailing character of the displayed price before parsing. A comma decimal mark
        // is turned into '.' so Double.valueOf accepts it.
        String total = view.menuPrice.getText().toString().substring(0, view.menuPrice.getText().toString().length()-1);		
    	if(total.contains(",")){
    		total = total.replace(',', '.');
    	}
    	
		view.menuTotal.setText(df.format(Double.valueOf(total).doubleValue() + Double.valueOf(view.menuDiscount.getText().toString()).doubleValue()));
		
		// A newly added row starts selected.
		view.rlOrders.setSelected(true); 
		menuSelectedArrayList.set(i, 1);
		
		orderListLayout.addView(rl); //add the created view to the layout
	
		// Posted so the scroll runs after the new row has been laid out. Scrolling now would stop
		// short of it.
		orderListScrollView.post(new Runnable() {            
			@Override
			public void run() {
				orderListScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		
		// With more than one item, the row just before the new one is deselected, so adding items
		// one by one leaves only the latest selected.
		if(!(menuIdArrayList.size() <= 1)){
			if(i > 0){
				((RelativeLayout) orderListLayout.getChildAt(i-1)).setSelected(false);
				menuSelectedArrayList.set(i-1, 0);
			}
		}
	}
	
	public void updateTotalPanel() {
		
		Double _subtotal = 0.0, _tempTax = 0.0, _total = 0.0, _checkDiscount = 0.0;
		
		for (int i = 0; i < menuPriceArrayList.size(); i++) {
			
			// Row i of orderListLayout must match index i of every parallel list. Its first child
			// holds the row's discount text at child index 6, and that text must parse as a
			// number, usually negative.
			LinearLayout item_row1 = (LinearLayout) ((RelativeLayout) orderListLayout
					.getChildAt(i)).getChildAt(0);
			TextView discountFocus = (TextView) item_row1.getChildAt(6);
			
			// Inclusive items with apply-tax off fold their tax into the subtotal. Every other
			// item keeps tax out of the subtotal, and it is added once by the tax loop below only
			// when apply-tax is 1. Example: price 10.00, quantity 2, tax 1.20, row discount -2.00
			// and apply-tax 1 give a subtotal of 18.00 and tax of 2.40.
			if (menuIsInclusiveArrayList.get(i) == 1) { // check IsInclusive

				if (applyTaxArrayList.get(i) == 1) { // check if apply tax
					_subtotal += (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i) 
							+ Double.valueOf(discountFocus.getText().toString()));

				} else {
					_subtotal += (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i) 
							+ (Double.valueOf(menuTaxArrayList.get(i)) * menuQuantityArrayList.get(i))
							+ Double.valueOf(discountFocus.getText().toString()));
				}

			} else { // IsInclusive = false
				_subtotal += (Double.valueOf(menuPriceArrayList.get(i))	* menuQuantityArrayList.get(i) 
						+ Double.valueOf(discountFocus.getText().toString()));
			}
		}

		for (int i = 0; i < menuTaxArrayList.size(); i++) {
			if (applyTaxArrayList.get(i) == 1) {
				_tempTax += Double.valueOf(menuTaxArrayList.get(i)) * menuQuantityArrayList.get(i);
			}
		}

		// The discount label is written with a leading "-", so abs turns it back into an amount to
		// subtract. This reads the label as it stands before setTotalPanelValues rewrites it.
		_checkDiscount = Math.abs(Double.valueOf(discountValue.getText().toString()));
		_total = (_subtotal + _tempTax) - _checkDiscount;
		// A check discount larger than the order clamps the total to 0.00 rather than going
		// negative.
		if(_total < 0) _total = 0.0;
		
		String _sSubtotal = df.format(_subtotal);
		String _sTax = df.format(_tempTax);
		String _sTotal = df.format(_total);
		
		setTotalPanelValues(_sSubtotal, _sTax, _sTotal);
	}
	

	public void setTotalPanelValues(String subtotal, String tax, String grandTotal) {
		
		session = new SessionManager(activity);
		String _discount = session.getDiscountCheck();
		Double total = 0.0;
		Double discountAmount = 0.0;
		
		// The session discount is used once and then cleared. A later refresh without a new
		// discount takes the plain grand-total branch.
		if(_discount != null && !_discount.equalsIgnoreCase("")) {
			discountAmount = Double.valueOf(_discount);
			session.addDiscountCheck("");
		}
		
		originalGrandTotal = Double.valueOf(grandTotal);
		session.addOrderGrandTotal(Double.toString(total));
		
		subTotalValue.setText(subtotal); // sub-total
		taxValue.setText(tax); // tax
		
		if (!checkDiscountAmountArrayList.isEmpty()) {
			discountValue.setText(df.format(Double
					.valueOf(checkDiscountAmountArrayList.get(0)))); // discount
		}

		if (discountAmount > 0) {

			Double discountTotal = 0.0;
			netTotalAmount = 0.0;
			netTotalTaxAmount = 0.0;
			
			for (int i = 0; i < menuPriceArrayList.size(); i++) {
				
				netTotalAmount = netTotalAmount + (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i));
				netTotalTaxAmount = netTotalTaxAmount + (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i)); 
			}

			// The selected-discount lists are parallel by index, and a menu ID of 0 marks a
			// discount applied to the whole check.
			for (int i = 0; i < aSelectedDiscountID.size(); i++) {

				if (aSelectedDiscountMenuID.get(i) == 0) {
					// One id per applied check discount; its amount sits at the id's position k.
					if (!checkDiscountIDArrayList.contains(aSelectedDiscountID.get(i))) checkDiscountIDArrayList.add(aSelectedDiscountID.get(i));
					int k = checkDiscountIDArrayList.indexOf(aSelectedDiscountID.get(i));

					if (!aSelectedDiscountIsPercent.isEmpty()) {
						if (aSelectedDiscountIsPercent.get(i) == 1) { // IsPercent
							// Percent discounts use the undiscounted price times quantity of all
							// rows. Example: net 50.00 at 10 percent adds 5.0 and stores "-5.0".
							discountTotal = discountTotal + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100));

							// The amount list is extended when position k is new and overwritten
							// when it already exists, so repeated calls replace earlier amounts
							// instead of piling them up.
							if (k >= checkDiscountAmountArrayList.size()) {
								checkDiscountAmountArrayList.add("-"
												+ (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
							} else {
								checkDiscountAmountArrayList.set(
												k,
												"-"	+ (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
							}
						} else { // IsPercent = False
							discountTotal = discountTotal + aSelectedDiscountValue.get(i);
							if (k >= checkDiscountAmountArrayList.size()) {
								checkDiscountAmountArrayList.add("-" + aSelectedDiscountValue.get(i));
							} else {
								checkDiscountAmountArrayList.set(k, "-" + aSelectedDiscountValue.get(i));
							}
						}
					}
				}
			}

			if (!checkDiscountAmountArrayList.isEmpty()) {
				// Rounds to cents before formatting. Example: 5.555 becomes 556 / 100 = 5.56.
				discountValue.setText("-" + df2.format((Math.round(discountTotal * 100) / 100D))); // discount
				// Stored without the sign, so the next call reads it back as a positive amount.
				session.addDiscountCheck(df2.format((Math.round(discountTotal * 100)/100D)));
			}

			// The discount is not subtracted here. It reaches the grand total through the discount
			// label that updateTotalPanel subtracts.
			Double newGrandTotalAmount = originalGrandTotal;
			
			// balanceAmount changes only when the grand total is not negative.
			if(newGrandTotalAmount < 0) {
				grandTotalValue.setText("0.00");
			} else {
				grandTotalValue.setText(df.format(newGrandTotalAmount)); //grand total
				balanceAmount = newGrandTotalAmount - paidAmount; //balance
			}

		} else {
			
			grandTotalValue.setText(df.format(Double.valueOf(grandTotal))); // grand total
			balanceAmount = Double.valueOf(grandTotal) - paidAmount; //balance
		}
	}
	
	// Expects exactly one other panel to be visible. When neither of the first two is, the last
	// one is hidden without checking it.
	public void showMenuPanel(){
		if (settlePanelLayout.getVisibility() == View.VISIBLE) {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		menuPanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showSettlePanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		settlePanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showModifierPanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (settlePanelLayout.getVisibility() == View.VISIBLE) {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		modifierPanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showPaymentPanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		}
		
		// The typeface is loaded from the asset each time the payment panel is shown.
		Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DEVROYE_.ttf");
		dateToday.setTypeface(myTypeface);
		
		paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		paymentPanelLayout.setVisibility(View.VISIBLE);
	}
	
	// Counts modifier rows that are selected, belong to the given parent menu and sit on the given
	// page. Parent IDs are stored as strings and parsed on each comparison.
	public int checkCountOfModifierMenuByPage(int menuIdforModifier, int page){
		
		int count = 0;
		
		for(int i=0; i<menuIdArrayList.size(); i++){
			if(Integer.valueOf(menuParentIdArrayList.get(i)) == menuIdforModifier 
					&& menuIsModifierArrayList.get(i)== 1 && menuModifierPageArrayList.get(i) == page 
					&&menuSelectedArrayList.get(i).equals(1)){
				count++;
			}
		}
		return count;
	}
	
	public void callModifierPanel() {

		// Listeners are set on every call and replace those from the previous menu, so they always
		// use the current menuIdforModifier.
		if (checkIfModifiersExist(menuIdforModifier) == 1) {

			// modifierTempCount is taken for page 0 before the adjectives and pages are loaded.
			currentPage = 0;  // reset value of currentpage for new menu selection
			modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

			prepareAdjectives();
			preparePages();

			modifierNextPageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					try {

						modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

						// A maximum of 0 means no upper limit. Otherwise, leaving a page is
						// refused while the current page has more selections than the maximum.
						if (_sPageMaxCount == 0) {

							// Stops at the last page. Nothing wraps around.
							if (currentPage + 1 < jPages.length()) {
								currentPage = currentPage + 1;
								preparePages();

							}

						} else {

							if (_sPageMaxCount < modifierTempCount) {
								alert.showAlertDialog(activity, "Warning!", "Modifiers must not exceed to "
										+ _sPageMaxCount, false);
							} else {
								if (currentPage + 1 < jPages.length()) {
									currentPage = currentPage + 1;
									preparePages();

								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			modifierPrevPageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Counts the page being left, not the one being moved to.
					modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

					if (_sPageMaxCount == 0) {

						// Stops at the first page.
						if (currentPage - 1 >= 0) {
							currentPage = currentPage - 1;
							preparePages();

						}

					} else {

						if (_sPageMaxCount < modifierTempCount) {
							alert.showAlertDialog(activity, "Warning!", "Modifiers must not exceed to "	+ _sPageMaxCount, false);
						} else {

							if (currentPage - 1 >= 0) {
								currentPage = currentPage - 1;
								preparePages();
							}
						}
					}
				}
			});

			modifierLoadAllButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the adjective filter before reloading shows every modifier on the
					// current page.
					selectedAdjective = "";
					getModifiersPerPage(currentPage);
				}
			});

			modifierDoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					modifierTempCount = checkCountOfModifierMenuByPage(
							menuIdforModifier, currentPage);

					// The minimum is checked only on Done. Paging ignores it.
					if (_sPageMinCount <= modifierTempCount) {

						if (_sPageMaxCount == 0) {
							
							showMenuPanel();

						} else {

							if (_sPageMaxCount < modifierTempCount) {

								alert.showAlertDialog(activity, "Warning!",
										"Modifiers must not exceed to "
												+ _sPageMaxCount, false);
							} else {

								showMenuPanel();

							}
						}

					} else {
						alert.showAlertDialog(activity, "Warning!",
								"You must enter " + _sPageMinCount
										+ " or more modifier.", false);
					}
				}
			});

		} else {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("Message");
			alertDialog.setMessage("No modifiers for this item.");
			alertDialog.setIcon(R.drawable.info);

			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showMenuPanel();
						}
					});
			// Showing Alert Message
			alertDialog.show();
		}
	}
	
	// Rebuilds the menu-to-pages map from the session's modifiers JSON. jPages is replaced only
	// when menuId matches a menu, so a menu with no match keeps the previous pages.
	public void prepareModifier(String menuId) {
		
		aMenus = new ArrayList<>();
		aModCount = new ArrayList<>();
		// Reset so pages from an earlier call do not remain.
		joPages = new JSONObject();
		
		String m = session.getModifiers();
		JSONObject json = null;

		if (m != null) {
			try {
				json = new JSONObject(m);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		try {
			int success = json.getInt("success");
			if (success == 1) {
				jMenus = json.getJSONArray("menus");

				for (int i = 0; i < jMenus.length(); i++) {
					JSONObject c = jMenus.getJSONObject(i);

					// Storing each json item in variable
					int _id = c.getInt("id");
					int _modcount = c.getInt("modifier_count");
					JSONArray _pages = c.getJSONArray("pages");

					aMenus.add(_id);
					aModCount.add(_modcount);
					// Keyed by the ID as a string, because JSONObject keys are strings. The lookup
					// at 480 uses menuId in the same form.
					joPages.put(_id + "", _pages);
				}

			} else {
				String message = json.getString("message");
				alert.showAlertDialog(
						activity.getApplicationContext(),
						"Result", message, false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < aMenus.size(); i++) {

			String menuIdText = aMenus.get(i).toString();
			// Compares the decimal text of the ID, so menuId must carry no leading zeros or spaces
			// to match.
			if (menuIdText.equalsIgnoreCase(menuId)) {
				try {
					jPages = joPages.getJSONArray(menuId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// Rebuilds the adjective name list from the session JSON, then refreshes the grid even when
	// success is not 1.
	public void prepareAdjectives() {

		aAdjectives = new ArrayList<>();

		String m_a = session.getModifierAdjectiveDetails();
		// without details the empty object has no success, which ends in the JSONException catch
		JSONObject json = new JSONObject();

		if (m_a != null) {
			try {
				json = new JSONObject(m_a);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		try {
			int success = json.getInt("success");
			if (success == 1) {
				jAdjectives = json.getJSONArray("adjectives");
				for (int i = 0; i < jAdjectives.length(); i++) {
					JSONObject c = jAdjectives.getJSONObject(i);
					String name = c.getString("name");
					aAdjectives.add(name);
				}

			} else {
				String m = json.getString("message");
				alert.showAlertDialog(
						activity,
						"Result", m, false);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		loadAdjectivesGridView();
	}
	
	// Builds a one-column grid with one cell per entry in aAdjectives. Each cell is a fifth of
	// menuItemLayout's measured width and an eighth of the screen height; for example, 1000 px and
	// 1920 px give 200 x 240. Before menuItemLayout is measured, the width is 0.
	public void loadAdjectivesGridView(){
		
		adjectivesLayout.removeAllViews();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height=dm.heightPixels/8;

		int width=menuItemLayout.getMeasuredWidth()/5;

		RelativeLayout rl;

		for(int i=0; i<aAdjectives.size(); i++){
			TableRow tr=new TableRow(activity);
			rl=(RelativeLayout)View.inflate(activity, R.layout.layout_menu_panel, null);
			TableRow.LayoutParams head_params=new TableRow.LayoutParams(width,height);
			head_params.setMargins(5, 2, 0, 2);
			rl.setLayoutParams(head_params);
			ViewHolder view = new ViewHolder();
			view.menuText = (TextView) rl.findViewById(R.id.menu_tv);
			view.menuImage =  (RelativeLayout) rl.findViewById(R.id.rlMenus);
			view.menuText.setFocusable(false);
			view.menuText.setFocusableInTouchMode(false);
			view.menuImage.setFocusable(false);
			view.menuImage.setFocusableInTouchMode(false);
			final int index = i;
			final RelativeLayout fMenuImage = view.menuImage;
			view.menuImage.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {

                    // Tapping the adjective that is already selected clears the filter and reloads
                    // the whole page. Tapping any other adjective makes it the only selected one
                    // and filters the page by it.
                    if(fMenuImage.isSelected()){
                        for(int i=0; i<adjectivesLayout.getChildCount(); i++){
                            TableRow tr = (TableRow) adjectivesLayout.getChildAt(i);
                            RelativeLayout iv = (RelativeLayout) tr.getChildAt(0);
                            iv.setSelected(false);
                        }
                        selectedAdjective = "";
                        getModifiersPerPage(currentPage);
                    }else {
                        for(int i=0; i<adjectivesLayout.getChildCount(); i++){
                            TableRow tr = (TableRow) adjectivesLayout.getChildAt(i);
                            RelativeLayout iv = (RelativeLayout) tr.getChildAt(0);
                            iv.setSelected(false);
                        }
                        fMenuImage.setSelected(true);
                        selectedAdjective = aAdjectives.get(index);
                        getModifierPerPagePerAdjective(selectedAdjective, currentPage);
                    }

				}
			});
			
			view.menuText.setText(aAdjectives.get(i));
			view.menuImage.setBackgroundResource(R.drawable.action_btn_gradient_gray_green_selected);
			view.menuText.setTextSize(11);
			view.menuText.setGravity(Gravity.CENTER);
			
			tr.addView(rl);
			adjectivesLayout.addView(tr);
		}
	}
	
	// Shows the current page's name and a 1-based counter, then loads that page's modifiers. With
	// no pages, the counter shows 0/0 and no modifiers are loaded.
	public void preparePages()
    {

        try {
            if(jPages.length() > 0)
            {
                _sPageName = jPages.getJSONObject(currentPage).getString("name");
                modifierPageName.setText(_sPageName);
                // The two ints add before the string joins, so currentPage 0 of 3 pages shows
                // "1/3", not "01/3".
                modifierPageNumber.setText(currentPage+1 + "/" + jPages.length());
                getModifiersPerPage(currentPage);
            }else
            {
                modifierPageName.setText("--No pages--");
                modifierPageNumber.setText("0/0");
            }


        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	// The modifier lists and joAdjectives are replaced, not cleared, before filling. If the JSON
	// throws partway through, the rows read so far are kept and still passed to
	// prepareModifierItems.
	public void getModifiersPerPage( int currentPage )
	{
		
		aModifierId = new ArrayList<Integer>();
		aModifierName = new ArrayList<String>();
		aModifierIsInclusive = new ArrayList<Integer>();
		aModifierPrice = new ArrayList<String>();
		aModifierTax = new ArrayList<String>();
		aModifierAvailability = new ArrayList<Integer>();
		joAdjectives = new JSONObject();
		
		try 
		{
			
			JSONArray jModifiers = jPages.getJSONObject(currentPage).getJSONArray("modifiers");
			_sPageName = jPages.getJSONObject(currentPage).getString("name");
			// These limits are what addModifierToOrderList checks against, so they must be read
			// before any modifier from this page is added.
			_sPageMinCount = jPages.getJSONObject( currentPage ).getInt("minimum_count");
			_sPageMaxCount = jPages.getJSONObject( currentPage ).getInt("maximum_count");
			jPages.getJSONObject( currentPage ).getInt("id");
			jPages.getJSONObject( currentPage ).getInt("index");
			
			for( int i=0; i<jModifiers.length(); i++ )
			{
				JSONObject c = jModifiers.getJSONObject(i);
				int _id = c.getInt("id");
				String _name = c.getString("name");
				Double _net = c.getDouble("net");
				int _isInclusive = c.getInt("is_inclusive");
				Double _tax = c.getDouble("tax");
				int _is_available = c.getInt("is_available");
				JSONArray _adjectives = c.getJSONArray("adjectives");
				
				aModifierId.add(_id);
				aModifierName.add(_name);
				aModifierPrice.add(Double.toString(_net));
				aModifierIsInclusive.add(_isInclusive);
				aModifierTax.add(Double.toString(_tax));
				aModifierAvailability.add(_is_available);
				joAdjectives.put(""+_id, _adjectives);
				
			}
			
		}catch (JSONException e){
			e.printStackTrace();
		}

		prepareModifierItems();
	}
	
	// Same as getModifiersPerPage, but keeps only the modifiers that have an adjective matching
	// selectedAdjective, ignoring case. The page min and max counts are not reread here.
	public void getModifierPerPagePerAdjective( String selectedAdjective, int currentPage ){
		aModifierId = new ArrayList<Integer>();
		aModifierName = new ArrayList<String>();
		aModifierPrice = new ArrayList<String>();
		ArrayList<String> aModifierDescription = new ArrayList<String>();
		aModifierIsInclusive = new ArrayList<Integer>();
		aModifierTax = new ArrayList<String>();
		aModifierAvailability = new ArrayList<Integer>();
		joAdjectives = new JSONObject();

		try {
			JSONArray jModifiers = jPages.getJSONObject(currentPage).getJSONArray("modifiers");
			for( int i=0; i<jModifiers.length(); i++ )
			{
				JSONObject c = jModifiers.getJSONObject(i);
				int _id = c.getInt("id");
				String _name = c.getString("name");
				Double _net = c.getDouble("net");
				int _isInclusive = c.getInt("is_inclusive");
				Double _tax = c.getDouble("tax");
				int _is_available = c.getInt("is_available");
				JSONArray _adjectives = c.getJSONArray("adjectives");
				
				// set when this modifier carries the selected adjective
				int flag = 0;
				for( int j=0; j<_adjectives.length(); j++ ){
					String name = _adjectives.getJSONObject(j).getString("name");
					if(name.equalsIgnoreCase(selectedAdjective)){										
						flag=1;
					}
				}
				
				// A modifier is added at most once, even when several of its adjectives match.
				if(flag==1){
					aModifierId.add(_id);
					aModifierName.add(_name);
					aModifierPrice.add(Double.toString(_net));
					aModifierIsInclusive.add(_isInclusive);
					aModifierTax.add(Double.toString(_tax));
					aModifierAvailability.add(_is_available);
					joAdjectives.put(""+_id, _adjectives);	
				}
			}
			
		}catch (JSONException e){
			e.printStackTrace();
		} 
		
		prepareModifierItems();
	}
	
	public void addModifierToOrderList(String modifierID, String adjective, String modifierName, String price, String tax, String isInclusive){
		
		// A page with maximum_count 0 has no cap. Otherwise adding is refused once
		// modifierTempCount equals the maximum and is at least the minimum. For example, with max
		// 3 and 3 already added, the add is rejected.
		if( (Integer.valueOf(_sPageMinCount) <= modifierTempCount && modifierTempCount==Integer.valueOf(_sPageMaxCount)) && _sPageMaxCount!=0 )
		{
			alert.showAlertDialog(activity, "Error!", "Cannot add now. Reach maximum count: "+_sPageMaxCount, false);
		}else
		{
			// insert after the parent menu's existing modifiers, before the next menu item
			int initial = menuIndexforModifier+1;
			// This defaults to appending at the end. It stays there when every row after the
			// parent is a modifier, or when the parent is the last row.
			int start = menuIdArrayList.size();
			
			if(initial < menuNameArrayList.size()){
				for(int i=initial; i<menuNameArrayList.size(); i++){
					if(menuIsModifierArrayList.get(i)==0){
						start = i;
						break;
					}
				}

				
				menuNameArrayList.add(start, adjective + " " + modifierName);
				menuKitchenNameArrayList.add(start, adjective + " " + modifierName);
				menuReceiptNameArrayList.add(start, adjective + " " + modifierName);
				menuIdArrayList.add(start, Integer.valueOf(modifierID));
				menuModifierPageArrayList.add(start, currentPage);
				menuPriceArrayList.add(start, price);		
				menuNetArrayList.add(start, price);
				menuIsInclusiveArrayList.add(start, Integer.valueOf(isInclusive));
				menuTaxArrayList.add(start, tax);	
				menuParentIdArrayList.add(start, Integer.toString(menuIdforModifier));		
				menuQuantityArrayList.add(start, menuQuantityforModifier);
				menuSeatArrayList.add(start, menuSeatforModifier);
				// The stored index is the insert position at the time of the add. Entries already
				// held by later rows are left as they were.
				menuIndexArrayList.add(start, start);
				menuPercentageArrayList.add(start, "0.00");
				// The new modifier takes the parent row's selected state, so a selected item and
				// its modifiers stay selected together.
				if(menuSelectedArrayList.get(menuIndexforModifier) == 1){
	                menuSelectedArrayList.add(start, 1);
				}
				else{
	                menuSelectedArrayList.add(start, 0);
				}
                menuIsModifierArrayList.add(start, 1);
                menuModifierAdjectiveArrayList.add(start, adjective);
                menuNoteArrayList.add(start, "");
                isSentArrayList.add(start, 0);
                idArrayList.add(start, 0);
                hasModifierArrayList.add(start, 0);
				applyTaxArrayList.add(start, 1);
				discountAmountArrayList.add(start, "0.00");
				discountIDArrayList.add(start, "0");
				discountPerItemArrayList.add(start, "0.00");

				// An insert in the middle moves every later row down one place, so the whole order
				// list view is rebuilt. An insert at the end only needs its own row added.
				if(start<menuIdArrayList.size()-1){
					orderListLayout.removeAllViews();
					for( int h=0; h<menuIdArrayList.size(); h++ ){
						checkIfAbleToAddToOrderList(h);
					}
				}
				else{
					checkIfAbleToAddToOrderList(start);
				}
			}
			else{
				menuNameArrayList.add(adjective + " " + modifierName);
				menuKitchenNameArrayList.add(adjective + " " + modifierName);
				menuReceiptNameArrayList.add(adjective + " " + modifierName);
				menuIdArrayList.add(Integer.valueOf(modifierID));
				menuModifierPageArrayList.add(currentPage);
				menuPriceArrayList.add(price);		
				menuNetArrayList.add(price);	
				menuIsInclusiveArrayList.add(Integer.valueOf(isInclusive));
				menuTaxArrayList.add(tax);	
				menuParentIdArrayList.add(Integer.toString(menuIdforModifier));		
				menuQuantityArrayList.add(menuQuantityforModifier);
				menuSeatArrayList.add(menuSeatforModifier);
				menuIndexArrayList.add(start);	
				menuPercentageArrayList.add(start, "0.00");
				// An appended modifier is always marked selected, whatever the parent's state.
				menuSelectedArrayList.add(1);
		        menuIsModifierArrayList.add(1);
		        menuModifierAdjectiveArrayList.add(adjective);
		        menuNoteArrayList.add("");
		        isSentArrayList.add(0);
		        idArrayList.add(0);
		        hasModifierArrayList.add(0);
		        applyTaxArrayList.add(1);
		        discountAmountArrayList.add("0.00");
		        discountIDArrayList.add("0");
		        discountPerItemArrayList.add("0.00");
				checkIfAbleToAddToOrderList(start);
			}
			// Totals are recalculated on both insert paths, but not when the maximum-count check
			// refuses the add.
			updateTotalPanel();
		}

	}
	
	// Returns 1 only when menuId is listed in the session modifier JSON with modifier_count above
	// 0. It returns 0 when the JSON is null, fails to parse or reports no success.
	public int checkIfModifiersExist( int menuId )
	{
		
		aMenus = new ArrayList<Integer>();
		aModCount = new ArrayList<Integer>();
		// The modifier JSON is parsed again on every call, so aMenus, aModCount and joPages always
		// reflect the session's current copy.
		joPages = new JSONObject();
		
		// Get modifier JSON
		String m = session.getModifiers();
		
		JSONObject json = null;
		
		if(m != null){
			
			try {
				
				json = new JSONObject(m);
				
			}catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		if( json != null )
		{
			try {
				int success = json.getInt("success");
				
				if( success==1 )
				{
					jMenus = json.getJSONArray("menus");
					
					for( int i=0; i<jMenus.length(); i++ )
					{
						
						JSONObject c = jMenus.getJSONObject(i);
						int _id = c.getInt("id");
						int _modcount = c.getInt("modifier_count");
						JSONArray _pages = c.getJSONArray("pages");
						
						
						aMenus.add(_id);
						aModCount.add(_modcount);
						joPages.put(""+_id, _pages);
						
					}
				}else
				{
					String message = json.getString("message");
					alert.showAlertDialog(activity, "Result", message, false);
				}
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		int temp = 0;
		
		for( int i=0; i<aMenus.size(); i++ )
		{
			
			int a = aMenus.get(i);
			if( a == menuId )
			{
				if( aModCount.get(i) > 0 )
				{
					
					temp = 1;					
				}
				
				try {
					// jPages is replaced whenever the menu is found, even if its modifier_count is
					// 0. When the menu is not found, jPages keeps the pages from the previous
					// lookup.
					jPages = joPages.getJSONArray(Integer.toString(menuId));
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if(temp == 1)
		{
			return 1;
		}else
		{
			return 0;
		}
		
	}
	
	// Saves the order locally, then marks every line as sent and starts kitchen printing. The sent
	// flags and printing happen only if the save succeeded.
	public void SendFunction()
	{

		showProgressDialog("Saving order...");
		
		int success_send = 0;
		
		// Locale.US keeps the stored time in ASCII digits whatever the device language is.
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
	    String timeNow = sd2.format(new Date());
	    
	    DatabaseHelper dh2 = new DatabaseHelper(activity);
	    
		try 
		{
			
			if( !isSentArrayList.contains(1) && session.getCurrentTempTabOrder() == -1 )// CHECK IF THERE'S A SUBMITTED ITEM OR ORDER ALREADY SAVED
			{
				// Each list is stored as its toString form, such as "[3, 7]". Any code that reads
				// it back must parse that bracketed, comma-and-space format, in this same field
				// order.
				dh2.addSaveOrderedMenus( 
						new SaveOrderedMenus(-1, 
								orderedMenuIDArrayList.toString(),
								Integer.toString(newOrderID),
								Integer.toString(newOrderCheckID),
								Integer.toString(service+1),
								Integer.toString(employeeID), menuNameArrayList.toString(), menuKitchenNameArrayList.toString(), menuReceiptNameArrayList.toString(), menuIdArrayList.toString(), menuPriceArrayList.toString(), menuTaxArrayList.toString(), 
								menuParentIdArrayList.toString(), menuQuantityArrayList.toString(), menuSeatArrayList.toString(), menuIndexArrayList.toString(), menuSelectedArrayList.toString(), 
								menuIsModifierArrayList.toString(), menuModifierAdjectiveArrayList.toString(), menuNoteArrayList.toString(), isSentArrayList.toString(), timeNow, hasModifierArrayList.toString(),
								discountAmountArrayList.toString(), discountIDArrayList.toString(), discountPerItemArrayList.toString(), checkDiscountIDArrayList.toString(), 
								checkDiscountAmountArrayList.toString(), androidID, 0, 0, menuIsInclusiveArrayList.toString(), 
								menuPercentageArrayList.toString(), menuNetArrayList.toString(), menuModifierPageArrayList.toString(), idArrayList.toString(), applyTaxArrayList.toString() ) );
				
				if( service == GlobalVariables.TAB_SERVICE )
				{
					int last_id = dh2.getLastSaveOrderedMenu();
					int ttd_last_id = dh2.getLastTempTabDiscounts();
					// The newest saved row is linked to the latest temp tab order only if neither
					// of its two reference columns already points to that row. This keeps a row
					// from being attached twice.
					if( !dh2.isExistingInTempTabOrders(1, last_id) && !dh2.isExistingInTempTabOrders(2, last_id) )
					{
						dh2.updateTempTabOrder( new TempTabOrder( dh2.getLastTempTabOrder().getTtoId(), dh2.getLastTempTabOrder().getOrderId(), last_id, ttd_last_id ) );
					}
				}
				
			}else
			{
				updateSaveOrderedMenu();
			}
			
			savedOrderedMenu_isAdded = true;
			success_send = 1;		
			dh2.close();
			
		}catch ( SQLException e ){
	 		success_send = 0;		 		
	 		e.printStackTrace();
		}

		// The dialog is dismissed on both the success path and the SQLException path.
		pDialog.dismiss();
		
		if( success_send == 1 )
		{
			
			updateOrderDetails();
			
			// Lines are flagged as sent only after updateOrderDetails. On the next send,
			// contains(1) then routes to updateSaveOrderedMenu instead of inserting a new row.
			for(int i=0; i<isSentArrayList.size(); i++)
	    	{
	    		isSentArrayList.set(i, 1);
	    	}
			
			callKitchenPrinting();
			
		}
		
	}

	// Records one payment against the most recently saved ordered menu, then updates the paid and
	// balance totals. The order is settled once the balance reaches zero or less. amountEditText
	// and grandTotalValue must hold text that Double.valueOf accepts; empty or non-numeric text
	// throws NumberFormatException before anything is written.
	@SuppressLint("NewApi")
	public void SaveCheckPayment() {

		/** Update Records in database **/
		int success = 0;
	
		/** Initialization starts here **/
		showProgressDialog("Saving payment...");
	
		// Locale.US keeps the date and time digits in ASCII whatever the device locale is.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
	    String dateNow = sd.format(new Date());
	    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss",Locale.US);
	    String timeNow = sd2.format(new Date()); 
	    amountToAdd = Double.valueOf(amountEditText.getText().toString());
	    // dueAmount adds surcharge and gratuity to the grand total, but the stored record gets
	    // dueAmount2, the grand total alone. For example, 20.00 + 1.50 + 3.00 gives dueAmount
	    // 24.50 and dueAmount2 20.00.
	    dueAmount = (Double.valueOf(grandTotalValue.getText().toString())+surchargeTotal)+gratuityAmount;
	    Double dueAmount2 =  Double.valueOf(grandTotalValue.getText().toString());
		// The flags are joined with '-' and no trailing separator, so [1,0,1] gives "1-0-1" and an
		// empty list gives "".
		String surchargeChecked="";
		for (int i=0; i<surchargeIsChecked.size(); i++){
			if(surchargeIsChecked.size()-1 == i)
				surchargeChecked=surchargeChecked+String.valueOf(surchargeIsChecked.get(i));
			else
				surchargeChecked=surchargeChecked+String.valueOf(surchargeIsChecked.get(i))+"-";
		}
		
		
		DatabaseHelper dh = new DatabaseHelper(activity);
	    List<CashTraySessions> cashTraySessionList = dh.getCurrentCashTraySession(session.getSessionId(), session.getTerminalID());
	    int cashTraySessionID = 0;
	    // If several sessions are returned, the id of the last one is used.
	    if(cashTraySessionList.size()>0){
			for (CashTraySessions sessions : cashTraySessionList) {
				cashTraySessionID = sessions.get_id();
			}
			try {
				/************ HERE GOES THE UPDATE OR INSERT IN THE TABLE *******************/
				/** Update local database first **/

				addSavedOrderedMenu();
				int som_id = dh.getLastSaveOrderedMenu();
		
				// Each payment is its own record; its id names it in the payment log and a void.
				// The outer branches differ only in the cash tray id: the session id here, the
				// string "NULL" for non-cash payments without a session.
				checkPaymentID = (int) dh.addSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
				    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
				    		session.getSessionId(),session.getTerminalID(),Integer.toString(cashTraySessionID),0));
				success = 1;
				
			} catch(SQLException e3){
	            e3.printStackTrace(); 
	            success = 0;
			}
		} else {
			// A cash payment needs an open cash tray session. Here nothing is written and success
			// stays 0, so the totals below stay unchanged and the user is sent to initialize the
			// tray.
			if(chosenPaymentType.equalsIgnoreCase("Cash")) { /* if cashTraySessionID == 0 and the payment type is CASH then show messagebox*/
				activity.runOnUiThread(new Runnable(){
					  public void run() {
						  AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						  alertDialog.setTitle("Error");
						  alertDialog.setMessage("No cash tray session found. Initialize your cash tray first.");
						  alertDialog.setIcon(R.drawable.fail);	
						  alertDialog.setPositiveButton("Initialize", new DialogInterface.OnClickListener() {                         
	                            public void onClick(DialogInterface dialog, int which) {
	                            	Intent in = new Intent(activity, AskAccessCode.class);
								    in.putExtra("type", 5); /* 5 for cash tray init */
								    startActivity(in);
	                            }
	                      });
						  alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {                         
	                            public void onClick(DialogInterface dialog, int which) {}
	                      });
						  alertDialog.show();
					  }
				   });				
			} else { /* insert payment detail */
				try {

				    addSavedOrderedMenu();
					int som_id = new DatabaseHelper(activity).getLastSaveOrderedMenu();
			
					checkPaymentID = (int) dh.addSaveCheckPayment(new SaveCheckPayments(0,som_id,newOrderCheckID,dateNow,timeNow,chosenPaymentType,giftCardID,
					    		dueAmount2,amountToAdd,cardCompany,cardNumber,uniqueCode,tip,isPreAuth,androidID,0,surchargeChecked,gratuityAmount,
					    		session.getSessionId(),session.getTerminalID(),"NULL",0));
					success = 1;
					
				} catch(SQLException e3){
		            e3.printStackTrace(); 
		            success = 0;
				}
			}
		}

				
		// This is reached on success and after a caught SQLException. Any other exception leaves
		// the progress dialog showing.
		pDialog.dismiss(); 
		
		DecimalFormat df = new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));
		if(success == 1) {
	    	
		    // paidAmount keeps growing across calls on this fragment. For example, due 24.50 with
		    // payments of 10.00 and then 15.00 gives a balance of -0.50, which settles the order
		    // with 0.50 change.
		    paidAmount = paidAmount + amountToAdd;
		    balanceAmount = dueAmount-paidAmount;
		
		    // Formatting with Locale.US keeps '.' as the decimal separator, so Double.valueOf can
		    // parse the result back; this rounds both values to cents, so a residue such as
		    // 0.0000000001 becomes 0.0 and no longer blocks settlement.
		    dueAmount = Double.valueOf(df.format(dueAmount));
		    balanceAmount = Double.valueOf(df.format(balanceAmount));
		    
		    // A balance at or below zero means settled, including overpayment where change is due.
		    if(balanceAmount<=0){

		    	addToPaymentLog(dueAmount,amountToAdd,balanceAmount,cardNumber,cardCompany,"");
		    	
		    	// The session setting chooses between the change summary dialog and a simple
		    	// yes/no prompt. "Yes" leads to position 7, the same as New Order on the summary
		    	// form; "No" leads to 9, the same as Home.
		    	if(session.getShowChangeWindow()){
		    		callSummaryForm(dueAmount,paidAmount);
		    	} else {
	    			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	    			alertDialog.setTitle("Message");
	    			alertDialog.setMessage(Html.fromHtml("Order is successfully settled, Create Order Again?"));
	    			alertDialog.setIcon(R.drawable.success);	
	    			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {                         
	    				public void onClick(DialogInterface dialog, int which) {
	    					finalizeTabOrder();
	    					Intent in = new Intent(activity, MainActivity.class);                  	
	    					in.putExtra("positionToDisplay", "7");
	    					activity.startActivity(in);
	    					activity.finish();                                                                       
	    				}
	    			});
	    			alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {                         
	    				public void onClick(DialogInterface dialog, int which) {
	    					finalizeTabOrder();
	    					Intent in = new Intent(activity, MainActivity.class);                  	
	    					in.putExtra("positionToDisplay", "9");
	    					activity.startActivity(in);
	    					activity.finish();                                                               
	    				}
	    			});
	    			alertDialog.show();
		    	}

		    	// AlertDialog.show() does not block, so SettleOrder runs right away, before the
		    	// user answers either dialog.
		    	SettleOrder();
		    	
		    } else {
		    	// Partial payment: it is logged, and the order stays open for further payments.
		    	addToPaymentLog(dueAmount,amountToAdd,balanceAmount,cardNumber,cardCompany,"");
		    }
		    
		}
	}

	
	// Order lines reach the card screen through the ReceiptPreviewLog instance, not the intent.
	// Only ids and totals go as string extras. The result returns with request code 102; the gift
	// card form uses 103.
	public void callCreditCardForm() {
		
		Double amountToAdd = Double.valueOf(amountEditText.getText().toString());
		// Unlike SaveCheckPayment, this due amount also includes tipAmount. For example, 20.00 +
		// 1.50 surcharge + 3.00 gratuity + 2.00 tip gives 26.50.
		Double dueAmount = (Double.valueOf(grandTotalValue.getText().toString())+surchargeTotal)+gratuityAmount+tipAmount;
		
		ReceiptPreviewLog rp = new ReceiptPreviewLog(orderedMenuIDArrayList,menuNameArrayList,menuKitchenNameArrayList,
	     		menuReceiptNameArrayList,menuIdArrayList,menuPriceArrayList,menuTaxArrayList,menuParentIdArrayList,
	     		menuQuantityArrayList,menuSeatArrayList,menuIndexArrayList,menuSelectedArrayList,menuIsModifierArrayList,
	     		menuModifierAdjectiveArrayList,menuNoteArrayList,isSentArrayList,idArrayList,hasModifierArrayList,
	     		applyTaxArrayList,discountAmountArrayList,paymentType,paymentReceived,paymentCardNumber,paymentCardType);
		rp.setOrderedMenuIDArrayList(orderedMenuIDArrayList);
		rp.setMenuNameArrayList(menuNameArrayList);
		rp.setMenuKitchenNameArrayList(menuKitchenNameArrayList);
		rp.setMenuReceiptNameArrayList(menuReceiptNameArrayList);
		rp.setMenuIdArrayList(menuIdArrayList);
		rp.setMenuPriceArrayList(menuPriceArrayList);
		rp.setMenuTaxArrayList(menuTaxArrayList);
		rp.setMenuParentIdArrayList(menuParentIdArrayList);
		rp.setMenuQuantityArrayList(menuQuantityArrayList);
		rp.setMenuSeatArrayList(menuSeatArrayList);
		rp.setMenuIndexArrayList(menuIndexArrayList);
		rp.setMenuSelectedArrayList(menuSelectedArrayList);
		rp.setMenuIsModifierArrayList(menuIsModifierArrayList);
		rp.setMenuModifierAdjectiveArrayList(menuModifierAdjectiveArrayList);
		rp.setMenuNoteArrayList(menuNoteArrayList);
		rp.setIsSentArrayList(isSentArrayList);
		rp.setIdArrayList(idArrayList);
		rp.setHasModifierArrayList(hasModifierArrayList);
		rp.setApplyTaxArrayList(applyTaxArrayList);
		rp.setDiscountArrayList(discountAmountArrayList);
		rp.setPaymentType(paymentType);
		rp.setPaymentReceived(paymentReceived);
		rp.setPaymentCardNumber(paymentCardNumber);
		rp.setPaymentCardType(paymentCardType);
		rp.setInstance(rp);
		
		Intent in = new Intent(activity, CreditCard.class);
		in.putExtra("orderID", Integer.toString(orderID));
		in.putExtra("orderCheckID", Integer.toString(orderCheckID));
		in.putExtra("amountToAdd", Double.toString(amountToAdd));
		in.putExtra("dueAmount", Double.toString(dueAmount));
		in.putExtra("subtotal", subTotalValue.getText().toString());
		in.putExtra("tax", taxValue.getText().toString());
		in.putExtra("discount", discountValue.getText().toString());
		in.putExtra("tip", Double.toString(tipAmount));
		in.putExtra("gratuity",  Double.toString(gratuityAmount));
		in.putExtra("charge_type", "CREDIT_CARD");
		in.putExtra("surchargeTotal", Double.toString(surchargeTotal));
		// surchargeIsChecked goes into the intent as an ArrayList<Integer>, which is Serializable.
		in.putExtra("surchargeIsChecked", surchargeIsChecked);
		in.putExtra("isGiftCardPayment", "0");
		startActivityForResult(in, 102);
	}
	
	
	public void callGiftCardForm() {
		
		Double amountToAdd = Double.valueOf(amountEditText.getText().toString());
		// The gift card form gets the bare grand total as due; surcharge, gratuity and tip travel
		// as separate extras.
		Double dueAmount = Double.valueOf(grandTotalValue.getText().toString());
		
		ReceiptPreviewLog rp = new ReceiptPreviewLog(orderedMenuIDArrayList,menuNameArrayList,menuKitchenNameArrayList,
	     		menuReceiptNameArrayList,menuIdArrayList,menuPriceArrayList,menuTaxArrayList,menuParentIdArrayList,
	     		menuQuantityArrayList,menuSeatArrayList,menuIndexArrayList,menuSelectedArrayList,menuIsModifierArrayList,
	     		menuModifierAdjectiveArrayList,menuNoteArrayList,isSentArrayList,idArrayList,hasModifierArrayList,
	     		applyTaxArrayList,discountAmountArrayList,paymentType,paymentReceived,paymentCardNumber,paymentCardType);
		rp.setOrderedMenuIDArrayList(orderedMenuIDArrayList);
		rp.setMenuNameArrayList(menuNameArrayList);
		rp.setMenuKitchenNameArrayList(menuKitchenNameArrayList);
		rp.setMenuReceiptNameArrayList(menuReceiptNameArrayList);
		rp.setMenuIdArrayList(menuIdArrayList);
		rp.setMenuPriceArrayList(menuPriceArrayList);
		rp.setMenuTaxArrayList(menuTaxArrayList);
		rp.setMenuParentIdArrayList(menuParentIdArrayList);
		rp.setMenuQuantityArrayList(menuQuantityArrayList);
		rp.setMenuSeatArrayList(menuSeatArrayList);
		rp.setMenuIndexArrayList(menuIndexArrayList);
		rp.setMenuSelectedArrayList(menuSelectedArrayList);
		rp.setMenuIsModifierArrayList(menuIsModifierArrayList);
		rp.setMenuModifierAdjectiveArrayList(menuModifierAdjectiveArrayList);
		rp.setMenuNoteArrayList(menuNoteArrayList);
		rp.setIsSentArrayList(isSentArrayList);
		rp.setIdArrayList(idArrayList);
		rp.setHasModifierArrayList(hasModifierArrayList);
		rp.setApplyTaxArrayList(applyTaxArrayList);
		rp.setDiscountArrayList(discountAmountArrayList);
		rp.setPaymentType(paymentType);
		rp.setPaymentReceived(paymentReceived);
		rp.setPaymentCardNumber(paymentCardNumber);
		rp.setPaymentCardType(paymentCardType);
		rp.setInstance(rp);

		Intent in = new Intent(activity, GiftCard.class);
		in.putExtra("orderID", Integer.toString(orderID));
		in.putExtra("orderCheckID", Integer.toString(orderCheckID));
		in.putExtra("amountToAdd", Double.toString(amountToAdd));
		in.putExtra("dueAmount", Double.toString(dueAmount));
		in.putExtra("charge_type", "REDEEM");
		in.putExtra("subtotal", subTotalValue.getText().toString());
		in.putExtra("tax", taxValue.getText().toString());
		in.putExtra("discount", discountValue.getText().toString());
		in.putExtra("tip", Double.toString(tipAmount));
		in.putExtra("gratuity",  Double.toString(gratuityAmount));
		in.putExtra("surchargeTotal", Double.toString(surchargeTotal));
		in.putExtra("surchargeIsChecked", surchargeIsChecked);
		startActivityForResult(in, 103);
	}
	
	
	// show dialogue for settle again/new order
	public void callSummaryForm(Double amountPayable,Double amountReceived){ 
    	// The summary is a fixed-size dialog that the user cannot cancel; it closes only through
    	// its two buttons.
    	summaryFormDialog = new Dialog(activity);                                       
    	summaryFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                           
	   	summaryFormDialog.setContentView(R.layout.layout_payment_summary2);  
	   	summaryFormDialog.setCancelable(false);
	   	DisplayMetrics dm = new DisplayMetrics();
	    summaryFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int height = dm.heightPixels;
	    int width = dm.widthPixels;
	    // 3/4 of the screen width and 90% of the height. For example, 1280x800 gives 960x720.
	    summaryFormDialog.getWindow().setLayout((width/2)+(width/4), (height-height/10));  
	    
	    /** Initialize all fields first **/
	    summaryFormInitializeAllFields();
	    
	    /** Initialization ends here **/
	    chargedTotalSummaryForm.setText(String.format("%.2f", amountPayable));
	    // The received amount is shown in the view bound from _tv__tipValue.
	    receivedAmountSummaryForm.setText(String.format("%.2f", amountReceived));
	    
	    // Called only once the balance is at or below zero, so change is expected to be zero or
	    // positive. String.format here uses the device default locale, unlike the DecimalFormat in
	    // SaveCheckPayment.
	    Double change = amountReceived-amountPayable;
	    if(change == 0)
	    	changeTextSummaryForm.setText(("00.00"));
	    else 
	    	changeTextSummaryForm.setText(String.format("%.2f", change));
	    
	    
	    summaryFormDialog.show();   
	    
	} 
	   
	// This must run after setContentView, because findViewById searches the dialog's content.
	public void summaryFormInitializeAllFields(){  	
	  	chargedTotalSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._b__chargedTotal);
	  	receivedAmountSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._tv__tipValue);
	  	changeTextSummaryForm = (TextView) summaryFormDialog.findViewById(R.id._tv__change);
	  	newOrderButtonSummaryForm = (Button) summaryFormDialog.findViewById(R.id._b__newOrder);
	  	homeButtonSummaryForm = (Button) summaryFormDialog.findViewById(R.id._b__home);
	  	// With new-order-after-settle on, only one button remains; it reads "Done" and goes to
	  	// position 7.
	  	if(session.getNewOrderAfterSettle()){
	  		newOrderButtonSummaryForm.setText("Done");
	  		homeButtonSummaryForm.setVisibility(View.GONE);
	  	} else {
	  		newOrderButtonSummaryForm.setText("New Order");
	  		homeButtonSummaryForm.setVisibility(View.VISIBLE);
	  	}
	   
		/** if user click Home button on Summary Form **/  
		//goto home
		homeButtonSummaryForm.setOnClickListener(new View.OnClickListener() {                         
			@Override
		 	public void onClick(View v) {
				// The dialog is dismissed before finishing the activity so its window is not left
				// attached to a finishing activity. finish() only schedules closing, so activity
				// can still start the next screen.
				summaryFormDialog.dismiss();
				finalizeTabOrder();
				activity.finish();
				Intent in = new Intent(activity, MainActivity.class);                                                                
				in.putExtra("positionToDisplay", "9");
				activity.startActivity(in);                                                                               
		    }                                    
		});
		   
		/** if user click new order on Summary Form **/                             
		newOrderButtonSummaryForm.setOnClickListener(new View.OnClickListener() { //go back to new order
			@Override
			public void onClick(View v) {
				summaryFormDialog.dismiss();
				finalizeTabOrder();
				activity.finish();
				Intent in = new Intent(activity, MainActivity.class);                                                                
				in.putExtra("positionToDisplay", "7");
				activity.startActivity(in);                                                               
		    }                                    
		});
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

	/*
	 * This screen also hosts the printer and drawer setup dialogs and builds receipts, both as HTML
	 * strings and as direct Bluetooth text output.
	 */

	public void callAddPrinterDialog() {
		addPrinterDialog = new Dialog(activity, R.style.DialogAppTheme);
		addPrinterDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		addPrinterDialog.setCancelable(false);
		addPrinterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addPrinterDialog.setContentView(R.layout.layout_add_edit_printer);
		DisplayMetrics dm = new DisplayMetrics();
		addPrinterDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Screens taller than 1080 px get a third of the height, others get half. For example,
		// 1920x1200 gives 1728x400.
		if(height >1080){
			addPrinterDialog.getWindow().setLayout(width-(width/10), (height/3));
		}
		else{
			addPrinterDialog.getWindow().setLayout(width-(width/10),(height/2));
		}

		initializeAllFieldsofAddPrinterDialog();
		showAddPrinterDialog();
		addPrinterDialog.show();
	}

	public void initializeAllFieldsofAddPrinterDialog() {
		addPrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__addPrinterButton);
		deletePrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__deletePrinterButton);
		cancelPrinterButton = (Button) addPrinterDialog.findViewById(R.id._b__cancelPrinterButton);
		buttonLayout2 = (LinearLayout) addPrinterDialog.findViewById(R.id._ll__buttons2);
		printerType = (Spinner) addPrinterDialog.findViewById(R.id._sp__printerType);
		connectionType = (Spinner) addPrinterDialog.findViewById(R.id._sp__connectionType);

		printerName = (EditText) addPrinterDialog.findViewById(R.id._et__printerName);
		modelName = (EditText) addPrinterDialog.findViewById(R.id._et__modelName);
		accessName = (EditText) addPrinterDialog.findViewById(R.id._et__accessName);

		deletePrinterButton.setVisibility(View.GONE);
		buttonLayout2.setVisibility(View.INVISIBLE);
	}

	//shows Add Printer Dialog
	public void showAddPrinterDialog() {
		String[] printerTypes = { "Kitchen Printer","Receipt Printer" };
		String[] connectionTypes = { "LAN Printer","Bluetooth Printer" };

		ArrayAdapter<String> spinnerPrinterArrayAdapter = new ArrayAdapter<String>(activity,
				R.layout.custom_spinner_item_1, printerTypes);
		spinnerPrinterArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		printerType.setAdapter(spinnerPrinterArrayAdapter);

		ArrayAdapter<String> spinnerConnectionArrayAdapter = new ArrayAdapter<String>(activity,
				R.layout.custom_spinner_item_1, connectionTypes);
		spinnerConnectionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		connectionType.setAdapter(spinnerConnectionArrayAdapter);

		// Index 0 is "Kitchen Printer" or "LAN Printer" and is chosen only when the value is 1.
		// Any other value selects index 1. The spinners are then disabled, so the type is fixed by
		// the caller, not the user.
		printerType.setSelection((printerInterfaceType == 1) ? 0 : 1);
		connectionType.setSelection((printerConnectionType == 1) ? 0 : 1);

		printerType.setEnabled(false);
		connectionType.setEnabled(false);

		// The manual path starts with empty model and access fields. Otherwise a LAN printer is
		// prefilled only when a port or model was found, and a Bluetooth printer uses its device
		// address as the access name.
		if(addManuallyButtonCalled)
		{
			modelName.setText("");
			accessName.setText("");
		}
		else{
			if(printerConnectionType == 1) {
				if(arrayModelName.size()>0)
					modelName.setText(selectedPrinterModelName);
				if(arrayPortName.size()>0)
					accessName.setText(selectedPrinterAccessName);
			}
			else {
				modelName.setText(selectedPrinterModelName);
				accessName.setText(bluetoothDeviceAddress);
			}
		}

		cancelPrinterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addPrinterDialog.dismiss();
			}
		});

		addPrinterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the first empty field gets an error, in the order name, access, model. Text
				// that is only spaces passes the check.
				if(printerName.getText().toString().equalsIgnoreCase("")){
					printerName.setError(getString(R.string.error_field_required));
				}
				else if(accessName.getText().toString().equalsIgnoreCase("")){
					accessName.setError(getString(R.string.error_field_required));
				}
				else if(modelName.getText().toString().equalsIgnoreCase("")){
					modelName.setError(getString(R.string.error_field_required));
				}
				else// call asynctask
					new AddPrinterFunction().execute();
			}
		});

	}

	public void callAddDrawerDialog() {
		addDrawerDialog = new Dialog(activity);
		addDrawerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addDrawerDialog.setContentView(R.layout.layout_add_edit_drawer);
		DisplayMetrics dm = new DisplayMetrics();
		addDrawerDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels, width=dm.widthPixels;
		// The dialog uses 70% of the width and 80% of the height. For example, 1280x800 gives
		// 896x640.
		addDrawerDialog.getWindow().setLayout((width/2)+(width/5), height-(height/5));

		initializeAllFieldsofAddDrawerDialog();
		showAddDrawerDialog();
		addDrawerDialog.show();
	}

	public void initializeAllFieldsofAddDrawerDialog() {
		addDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__addDrawerButton);
		deleteDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__deleteDrawerButton);
		cancelDrawerButton = (Button) addDrawerDialog.findViewById(R.id._b__cancelDrawerButton);
		drawerType = (Spinner) addDrawerDialog.findViewById(R.id._sp__drawerType);

		drawerName = (EditText) addDrawerDialog.findViewById(R.id._et__drawerName);
		drawerAccessName = (EditText) addDrawerDialog.findViewById(R.id._et__accessName);

		deleteDrawerButton.setVisibility(View.GONE);
	}

	public void showAddDrawerDialog() {
		String[] drawerTypes = { "Printer Type" };

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, drawerTypes);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drawerType.setAdapter(spinnerArrayAdapter);

		// The access name is prefilled only when at least one printer port is known.
		if(arrayPortName.size()>0)
			drawerAccessName.setText(selectedPrinterAccessName);

		cancelDrawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addDrawerDialog.dismiss();
			}
		});

		addDrawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AddDrawerFunction().execute();
			}
		});

	}

	public void callPrintReceiptBluetoothFunction(){

		// UnsupportedEncodingException is an IOException, so printing failures are only logged and
		// never reach the caller.
		try {
			printBluetoothReceipt();
		} catch (IOException ex) {
			Log.e("TAG", ex.getMessage(), ex);
		}
	}

	public void callPrintKitchenReceiptBluetoothFunction(){
		try {
			printBluetoothKitchenReceipt();
		} catch (IOException ex) {
			Log.e("TAG", ex.getMessage(), ex);
		}
	}

	public void printBluetoothKitchenReceipt() throws UnsupportedEncodingException {
		// A new printer object is created for each print, so no formatting state is carried over
		// from an earlier print.
		posPtr = new ESCPOSPrinter("Shift_JIS");
		final SessionManager session = new SessionManager(activity);
		// Each segment starts with a JavaPOS escape sequence: ESC|cA centres, ESC|rA right-aligns,
		// ESC|bC is bold, ESC|nC sets the character size, and ESC|nfT picks the font.
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+"Kitchen Receipt"+LF);
		String textKitchenOrderDetail = getKitchenOrderDetailsforBlueetoothPrinter();
		char[] arrayOrderDetail = stringAlignCenter(textKitchenOrderDetail);
		String printOrderDetail = new String(arrayOrderDetail);
		posPtr.printNormal(ESC+"|cA"+"================================"+LF);
		posPtr.printNormal(ESC+"|cA"+printOrderDetail+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+getDateTime()+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF);
		String textKitchenItems = getFormattedItemsBluetoothPrinter();
		posPtr.printNormal(ESC+"|rA"+ESC+"|bC"+ESC+"|3C"+textKitchenItems+LF+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		// The transaction number is printed at the largest size used here. The trailing line feeds
		// advance the paper past the tear bar.
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+ESC+"|4CTrans #: "+session.getTransactionNumber()+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF+LF+LF);
	}

	public void printBluetoothReceipt() throws UnsupportedEncodingException {
		final SessionManager session = new SessionManager(activity);
		// Store details must be loaded before the header lines that use them.
		getStoreDetails();
		posPtr = new ESCPOSPrinter("Shift_JIS");
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|3C"+storeName+LF+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storeStreet+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storeState+", "+storeCity+" "+storeZip+LF);
		posPtr.printNormal(ESC+"|2fT"+ESC+"|cA"+ESC+"|1C"+storePhone+LF+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+getDateTime()+LF+LF);
		String service;
		// Service 1 prints as FAST SERVICE, and every other value prints as TAB SERVICE.
		if(session.getCurrentService() ==1)
			service = "FAST SERVICE";
		else
			service = "TAB SERVICE";
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|2C"+service+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+"Check #: "+ session.getOrderCheckID() +LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|1C"+"Server: "+employeeName+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF+LF);

		String textKitchenLabels = getFormattedItemLabelBluetoothPrinter();
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+textKitchenLabels+LF+LF);
		String textKitchenItems = getFormattedItemsBluetoothPrinter();
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+textKitchenItems+LF+LF);
		String line1 = getFormattedLine("SUBTOTAL:", subTotalValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line1+LF);
		String line2 = getFormattedLine("TAX:", taxValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line2+LF);
		String line3 = getFormattedLine("DISCOUNT:", discountValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line3+LF);
		String line4 = getFormattedLine("TIP:", df.format(tipAmount));
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line4+LF);
		String line5 = getFormattedLine("GRAND TOTAL:", grandTotalValue.getText().toString());
		posPtr.printNormal(ESC+"|1fT"+ESC+"|rA"+ESC+"|bC"+ESC+"|1C"+line5+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		posPtr.printNormal(ESC+"|1fT"+ESC+"|cA"+ESC+"|bC"+ESC+"|1C"+"PAYMENT SUMMARY"+LF);
		posPtr.printNormal(ESC+"|cA"+ESC+"|bC"+"================================"+LF);
		// paymentReceived, paymentCardNumber and paymentCardType are read at the same index as
		// paymentType, so all four lists must stay in step. Cash rows skip the card lines and add
		// two blank lines instead.
		if(paymentType.size()!=0) {
			for(int i=0; i<paymentType.size(); i++) {
				if(paymentType.get(i).equalsIgnoreCase("Cash")) {
					// The amounts use df, so 12.5 prints as "12.50" with a '.' decimal mark
					// whatever the device locale is.
					String line6 = getFormattedLine(paymentType.get(i), df.format(paymentReceived.get(i)));
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line6 + LF + LF + LF);
				}
				else{
					String line6 = getFormattedLine(paymentType.get(i), df.format(paymentReceived.get(i)));
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line6 + LF);

					String line7 = getFormattedLine(paymentCardNumber.get(i), "");
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line7 + LF);

					String line8 = getFormattedLine(paymentCardType.get(i), "");
					posPtr.printNormal(ESC + "|1fT" + ESC + "|rA" + ESC + "|bC" + ESC + "|1C" + line8 + LF);
				}
			}
		}
		String textFooter = "\nThis Serves As Your Official \nReceipt\n" +"Thank You. Come Again.\n\n";
		posPtr.printNormal(ESC +"|1fT"+ESC + "|cA"+ESC+"|1C" + textFooter +LF+LF+LF);
	}

	public void printReceipt() {
		// StrictMode is relaxed for the calling thread so that the network printing below does not
		// trip the main-thread network check when this is called from the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The customer receipt is held in the session as a Base64 image. The LAN path
				// prints that bitmap, while the Bluetooth path rebuilds the receipt as text from
				// the on-screen totals.
				String customerReceipt = session.getReceipt();
				byte[] encodeByte = Base64.decode(customerReceipt, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
				Integer receiptPrinterType=session.getAssignedReceiptPrinterType();
				if(receiptPrinterType == 1){
					String portName = session.getAssignedReceiptPrinter();
					String portSettings = "Standard";
					// the cash drawer, where one is assigned, hangs on the receipt printer
					if (session.getAssignedCashDrawer() != null && !session.getAssignedCashDrawer().equals(""))
						openDrawerFunction();
					StarLANPrinter.PrintBitmap(activity, portName, portSettings, bitmap,576, true);
				}
				else{
					// This must be set before the Bluetooth print call so that later code sees the
					// Bluetooth printer as the current one.
					currentPrinterType = 2;
					callPrintReceiptBluetoothFunction();
				}
				// Both branches end here, so pDialog must already exist before printReceipt runs.
				pDialog.dismiss();
			}
		});
	}

	public void openDrawerFunction() {
		// The drawer is opened through the port of the assigned receipt printer, not through a
		// port of its own.
		String printerAddress = session.getAssignedReceiptPrinter();
		String portName = printerAddress;
		StarLANPrinter.OpenCashDrawer(activity, portName, "Standard");
	}

	// Each string is reset first so that repeated calls do not keep growing it. With arraySize 41,
	// each divider is 41 characters long.
	public void setDivisions() {
		doubleDivision = ""; singleDivision = "";asteriskDivision="";
		for (int i = 0; i < arraySize; i++) {
			doubleDivision = doubleDivision + "=";
			singleDivision = singleDivision + "~";
			asteriskDivision = asteriskDivision + "*";
		}
	}

	// Store fields are refreshed before use. This also updates currentDateTime as a side effect.
	public String getHeader() {
		getStoreDetails();
		currentDateTime = getDateTime();
		String storeStateCityZip = ( storeState+", "+storeCity+" "+storeZip);
		return "&nbsp;&nbsp;<b>" + storeName + "</b><br>" + storeStreet + "<br>" +
				storeStateCityZip+ "<br>" + storePhone  + "<br><br>"+ currentDateTime;
	}

	public String getKitchenHeader() {
		currentDateTime = getDateTime();
		String printHeader;
		// When no revenue is chosen, the first entry is used, so revenueName must not be empty at
		// this point.
		if(selectedRevenueName == ""){
			selectedRevenueName = revenueName.get(0);
		}
		// The revenue line appears only when the session asks for it on kitchen receipts.
		if(session.getShowRevenueOnKitchenReceipt()){
			printHeader =  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision +
					"<br>Check #: " + orderCheckID   + "<br>Revenue: "+ selectedRevenueName+ "<b><big><br>" +
					currentDateTime + "</big></b><br>" + doubleDivision + "<br>";
		}else{
			printHeader =  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision +
					"<br>Check #: " + orderCheckID + "<b><big><br>" +
					currentDateTime + "</big></b><br>" + doubleDivision + "<br>";
		}
		return printHeader;
	}

	public String getCustomerInfo() {
		String printCustomer;
		// A dash takes the place of the name when no customer is selected.
		if (selectedCustomerName.isEmpty())
			printCustomer = "<tt>&nbsp;&nbsp;Customer: - </tt>";
		else
			printCustomer = "<tt>&nbsp;&nbsp;Customer: " + selectedCustomerName
					+ "</tt>";
		return  printCustomer;

	}

	public String getGuestInfo() {
		return  "<tt>Guests: " + guestCount + "&nbsp;&nbsp;</tt>";
	}

	// doubleDivision is empty until setDivisions has run.
	public String getKitchenTitle() {
		return  "<tt>"+"Kitchen Receipt</tt><br>" + doubleDivision;
	}

    /**************************************************************************************************
     * Returns the check number
     *
     * @return the check number in receipt format
     **************************************************************************************************/
    public String getKitchenCheck(){
        // The <tt> tag gives the check line a monospace font.
        String printHeader= "<tt>&nbsp;&nbsp;Check #: "+orderCheckID+"</tt>";

        return printHeader;
    }

    /**************************************************************************************************
     * Returns the current date time followed by a division line
     *
     * @return the date time in kitchen format
     **************************************************************************************************/
    public String getKitchenDate(){
        // These getters also overwrite the currentDateTime field as a side effect.
        currentDateTime= getDateTime();

        String printHeader="<b><big>"+currentDateTime+"</big></b><br>"+doubleDivision +"<br>";

        return printHeader;
    }

    /**************************************************************************************************
     * Returns the voided items details
     *
     * @return the voided items details in receipt format
     **************************************************************************************************/
    public String getKitchenVoidedReceiptHeader(){

        currentDateTime= getDateTime();

        String orderInfo ="<tt>VOIDED ITEMS</tt><br>"+ doubleDivision+"<br>";

        orderInfo += "Check #: "+orderCheckID+"<b><big><br>"+currentDateTime+"</big></b><br>"
                +doubleDivision+"<br>";

        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the order details
     *
     * @return the order details in Bluetooth printer format
     **************************************************************************************************/
    public String getKitchenOrderDetailsforBlueetoothPrinter(){
        // This reads the check number from a new SessionManager, not from orderCheckID or the
        // session field.
        SessionManager session = new SessionManager(activity);

        String orderInfo ="Check #: "+session.getOrderCheckID();

        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the order details
     *
     * @return the order details and header in receipt format
     **************************************************************************************************/
    public String getOrderInfo(){
        String serviceTitle="";
        // A service other than fast or tab gives an empty title, but the bold tags are still
        // written.
        int service= session.getCurrentService();
        if (service== GlobalVariables.FAST_SERVICE)
            serviceTitle="<b>FAST SERVICE</b>";
        else if (service== GlobalVariables.TAB_SERVICE)
            serviceTitle="<b>TAB SERVICE</b>";

        String orderInfo="";
        // With no revenue chosen, the first revenue name is taken and kept for later calls.
        // revenueName must then hold at least one entry, or get(0) throws.
        if(selectedRevenueName == "") {
            selectedRevenueName = revenueName.get(0);
        }

        // The two branches differ only in the "Revenue:" line.
        if(session.getShowRevenueOnTerminalReceipt()) {
            orderInfo= "<br>"+doubleDivision+"<br>"
                    + "<b>"+serviceTitle+"</b><br>"
                    + "Check #: " + newOrderCheckID + "<br>"
                    + "Server: "+ employeeName+"<br>"
                    + "Revenue: "+ selectedRevenueName+"<br>"
                    +doubleDivision +"<br>";
        }else{
            orderInfo= "<br>"+doubleDivision+"<br>"
                    + "<b>"+serviceTitle+"</b><br>"
                    + "Check #: " + newOrderCheckID + "<br>"
                    + "Server: "+ employeeName+"<br>"
                    +doubleDivision +"<br>";
        }




        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the formatted item details
     *
     * @return the formatted item details in receipt format
     **************************************************************************************************/
    public String getFormattedItems(){
        String itemLine="";

        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            // A modifier flag of 1 or 2 marks a modifier row: its name gets a "** " prefix and its
            // quantity is blank. Every parallel list must be at least as long as
            // menuNameArrayList, or get(q) throws.
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuReceiptNameArrayList.get(q);
            else
                itemName=menuReceiptNameArrayList.get(q);

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            // Each row is built in cells: the quantity fills cells 0-11 and the name fills cells
            // 12-32, 21 characters at most. Cells after the name, and cells 33-40, stay null and
            // add nothing. Only the passes with i==0 and i==12 write.
            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                // A "#" cell is padding and prints as a non-breaking space, so the 12-cell
                // quantity column keeps its width in HTML. An item name that contains a literal
                // "#" prints a space there too.
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+"&nbsp;";
                else
                    toPrint=toPrint+array[l];
            }
            itemLine=itemLine+"&nbsp;&nbsp;&nbsp;"+toPrint+"<br>";
        }
        String itemHeader="<b>&nbsp;&nbsp;&nbsp;Qty&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Item</b><br>";

        return itemHeader+itemLine;
    }

    /**************************************************************************************************
     * Returns the items to print in the kitchen printer
     *
     * @return the items in kitchen format
     **************************************************************************************************/
    public String getFormattedKitchenItems(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuKitchenNameArrayList.get(q);
            else
                itemName=menuKitchenNameArrayList.get(q);

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+" ";
                else
                    toPrint=toPrint+array[l];
            }
            // Kitchen rows turn padding into plain spaces and print the row in bold at two <big>
            // levels.
            itemLine=itemLine+"&nbsp;<big><big><b>"+toPrint+"</b></big></big><br>";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the line of formatted item label for the Bluetooth printer
     *
     * @return the line of formatted item label for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedItemLabelBluetoothPrinter(){
        char []array= new char[arraySizeBT];

        String strQty="Qty";
        String strItem="Item";
        String strPrice="Price";
        int m;

        for (int i=0;i<arraySizeBT-1;i++){
            if(i==0){
                // "Qty" takes columns 0-2, and column 3 is a space before the item column.
                for (int k=i;k<4;k++){
                    if(k<strQty.length()){
                        array[k]= strQty.charAt(k);
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==4) {
                m = 0;
                for (int k = i; k < arraySizeBT-8; k++) {
                    if (m < strItem.length()) {
                        array[k] = strItem.charAt(m);
                        m++;
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==arraySizeBT-8) {
                // "Price" is right-aligned so that it ends in column 31, above the item prices.
                m = strPrice.length()-1;
                for (int k = arraySizeBT-1; k > arraySizeBT - 8; k--) {
                    if (m > -1) {
                        array[k] = strPrice.charAt(m);
                        m--;
                    } else{
                        array[k]= ' ';
                    }
                }
            }
        }
        String printItem = new String(array);

        return printItem;
    }

    /**************************************************************************************************
     * Returns the formatted line of item details for the Bluetooth printer
     *
     * @return the formatted line of item details for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedItemsBluetoothPrinter(){
        // This local format hides the field df. "#.00" drops a leading zero, so 0.5 prints ".50",
        // whereas the field's "0.00" prints "0.50".
        DecimalFormat df= new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String itemLine="";

        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuReceiptNameArrayList.get(q);
            else
                itemName=menuReceiptNameArrayList.get(q);

            String itemPrice="";
            // Only the exact texts "0.00" and "0.0" take the zero branch. Any other text is parsed
            // with Double.valueOf and multiplied by the quantity, and a non-numeric text throws
            // NumberFormatException. For example "2.5" with quantity 3 gives "7.50".
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q));
            else
                itemPrice="0.00";

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            // The line is 32 characters: quantity in columns 0-3 and name in columns 4-23, so
            // names over 20 characters are cut. The price is right-aligned in columns 25-31; a
            // price over 7 characters loses its leading digits. For example "12.50" lands in
            // columns 27-31.
            char []array= new char[arraySizeBT];

            for (int i=0;i<arraySizeBT-1;i++){
                if(i==0){
                    for (int k=i;k<4;k++){
                        if(k<itemQuantity.length()){
                            array[k]= itemQuantity.charAt(k);
                        }else{
                            array[k]= ' ';
                        }
                    }
                }else if(i==4) {
                    int m = 0;
                    for (int k = i; k < arraySizeBT-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = itemName.charAt(m);
                            m++;
                        }else{
                            array[k]= ' ';
                        }
                    }
                }else if(i==arraySizeBT-8) {
                    int m = itemPrice.length()-1;
                    for (int k = arraySizeBT-1; k > arraySizeBT - 8; k--) {
                        if (m > -1) {
                            array[k] = itemPrice.charAt(m);
                            m--;
                        } else{
                            array[k]= ' ';
                        }
                    }
                }
            }
            String printItem = new String(array);

            itemLine=itemLine+printItem+"\n";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the voided item details
     *
     * @return the voided item details in kitchen format
     **************************************************************************************************/
    public String getFormattedVoidedKitchenItems(){
        String itemLine="";
        for(int q=0; q<voidedMenuNameArrayList.size(); q++){
            String itemName="";
            if((voidedMenuIsModifierArrayList.get(q)==1)||(voidedMenuIsModifierArrayList.get(q)==2))
                itemName="** "+voidedMenuKitchenNameArrayList.get(q);
            else
                itemName=voidedMenuKitchenNameArrayList.get(q);

            String itemQuantity="";
            if((voidedMenuIsModifierArrayList.get(q)==1)||(voidedMenuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=voidedMenuQuantityArrayList.get(q).toString();

            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+" ";
                else
                    toPrint=toPrint+array[l];
            }
            // Each voided row is prefixed with "VOIDED >>" and uses the voided lists, which must
            // match voidedMenuNameArrayList in length.
            itemLine=itemLine+"&nbsp;<big><big><b>VOIDED >></b></big></big><big><big>"+toPrint+"</big></big><br>";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the prices of items in kitchen format
     *
     * @return the prices of items in kitchen format
     **************************************************************************************************/
    public String getFormattedKitchenPrices(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemPrice="";
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q))+"&nbsp;&nbsp;&nbsp;";
            else
                itemPrice="0.00&nbsp;&nbsp;&nbsp;";


            // The price here is the unit price times the quantity, with trailing spaces so it does
            // not touch the right edge.
            itemLine=itemLine+"&nbsp;<big><big><b>"+itemPrice+"</b></big></big><br>";
        }

        return itemLine;
    }

    /**************************************************************************************************
     * Returns the price header followed by the formatted prices of the items
     *
     * @return the price header followed by the formatted prices of the items
     **************************************************************************************************/
    public String getFormattedPrices(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemPrice="";
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q))+"&nbsp;&nbsp;&nbsp;";
            else
                itemPrice="0.00&nbsp;&nbsp;&nbsp;";


            itemLine=itemLine+itemPrice+"<br>";
        }
        String itemHeader="<b>Price</b>&nbsp;&nbsp;&nbsp;<br>";

        return itemHeader+itemLine;
    }

    /**************************************************************************************************
     * Returns the kitchen receipt footer
     *
     * @return the kitchen receipt footer
     **************************************************************************************************/
    public String getKitchenFooter(){
        currentDateTime= getDateTime();
        String printFooter="";
        // With a reference, the transaction number shrinks from five to three <big> levels, and
        // the reference takes the five-level size.
        if(strOrderReference.isEmpty())
            printFooter= "<br>"+doubleDivision+"<br><br><big><big><big><big><big><b>Trans #: "+transactionNum
                    +"</b></big></big></big></big></big><br><br>"+doubleDivision+"<br>";
        else
            printFooter= "<br>"+doubleDivision+"<br><br><big><big><big><b>Trans #: "+transactionNum
                    +"</b></big></big></big><br><big><big><big><big><big><b>Ref #: "+strOrderReference
                    +"</b></big></big></big></big></big><br><br>"+doubleDivision+"<br>";
        return printFooter;
    }

    /**************************************************************************************************
     * Returns the subtotal, tax, discount, surcharge and grand total in receipt format
     **************************************************************************************************/
    public String setTotal() {
        // The lines come out in this order: subtotal, tax, discount, surcharge, then grand total
        // plus surcharge. The grand total label must hold a plain number for Double.valueOf. For
        // example a label of "20.00" with a surcharge of 1.5 prints "21.50".
        return "<br>&nbsp;" +  subTotalValue.getText().toString()+"&nbsp;&nbsp;&nbsp;<br>"
                + taxValue.getText().toString() +"&nbsp;&nbsp;&nbsp;<br>"
                + discountValue.getText().toString() + "&nbsp;&nbsp;&nbsp;<br> "
                + df.format(surchargeTotal)+"&nbsp;&nbsp;&nbsp;<br>"
                + df.format(Double.valueOf(grandTotalValue.getText().toString()) + surchargeTotal)+"&nbsp;&nbsp;&nbsp;<br>";
    }


    /**************************************************************************************************
     * Retrieves the current store details
     **************************************************************************************************/
    public void getStoreDetails(){
        storeName=session.getStoreName();
        storeStreet=session.getStoreStreet();
        storeCity=session.getStoreCity();
        storeState=session.getStoreState();
        storePhone=session.getStorePhone();
        storeZip=session.getStoreZip();
    }

    /**************************************************************************************************
     * Returns the current date and time
     **************************************************************************************************/
    public String getDateTime(){
        Calendar c = Calendar.getInstance();
        // Month names follow the device locale, while amounts always use US symbols.
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy h:mm aa", Locale.getDefault());
        String dateTime = df.format(c.getTime());
        return dateTime;
    }

    public void getActionBarFormattedDateTime(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        formattedDateTime = df.format(c.getTime());

        String dayString="";
        switch(c.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                dayString="Sunday";
                break;
            case Calendar.MONDAY:
                dayString="Monday";
                break;
            case Calendar.TUESDAY:
                dayString="Tuesday";
                break;
            case Calendar.WEDNESDAY:
                dayString="Wednesday";
                break;
            case Calendar.THURSDAY:
                dayString="Thursday";
                break;
            case Calendar.FRIDAY:
                dayString="Friday";
                break;
            case Calendar.SATURDAY:
                dayString="Saturday";
                break;
        }

        // The day name is always English, but the month in formattedDateTime follows the device
        // locale.
        formattedDateTime=formattedDateTime+" - "+dayString;
    }

    /**************************************************************************************************
     * Centers a string and returns its array
     **************************************************************************************************/
    public char[] stringAlignCenter(String toConvert){
        char []array= new char[arraySizeBT];
        int length=toConvert.length();
        // The text starts at column 16 minus half its length. For example "Total" (5 characters)
        // fills columns 14-18. The loop stops before column 31, so longer text is cut on the
        // right.
        int middle=length/2;
        int startIndex=(arraySizeBT/2)-middle;
        int indexOfString=0;

        for (int i=0; i<arraySizeBT-1; i++){
            if((i>=startIndex)&&(i<startIndex+length)){
                array[i]= toConvert.charAt(indexOfString);
                indexOfString++;
            }else{
                array[i]= ' ';
            }
        }

        return array;
    }

    /**************************************************************************************************
     * Returns a line with the title on the left and the value on the right for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedLine(String titleName, String value){
        char []array= new char[arraySizeBT];

        // Only i==0 and i==24 do any work. The title is cut at 24 characters, and the value is
        // right-aligned in columns 25-31, losing leading characters beyond 7. For example "Tax"
        // and "1.25" put "1.25" in columns 28-31.
        for (int i=0;i<arraySizeBT;i++){
            if(i==0){
                for (int k=i;k<arraySizeBT-8;k++){
                    if(k<titleName.length()){
                        array[k]= titleName.charAt(k);
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==arraySizeBT-8) {
                int m = value.length() - 1;
                for (int k = arraySizeBT - 1; k > arraySizeBT - 8; k--) {
                    if (m > -1) {
                        array[k] = value.charAt(m);
                        m--;
                    } else {
                        array[k] = ' ';
                    }
                }
            }

        }

        String toReturnValue = new String(array);
        return toReturnValue;

    }

    /**************************************************************************************************
     * Sets the Audio configuration to detect headset swiping
     **************************************************************************************************/
    public void setCreditCardSwipeListener(){

        // The reader reports its data through mSCRADataHandler, so this handler must exist before
        // the reader is built.
        mMTSCRA = new MagTekSCRA(mSCRADataHandler);
        mAudioMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // InitializeData sets the saved volume to 0, so the real volume has to be read after it.
        // Swapping these two lines would make minVolume mute the stream.
        InitializeData();

        mIntCurrentVolume = mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);

        automaticConnectDevice();
    }

    /**************************************************************************************************
     * Clears the reader buffers and marks the audio reader as connected
     **************************************************************************************************/
    private void InitializeData(){
        mMTSCRA.clearBuffers();
        mbAudioConnected = true;
        mIntCurrentVolume = 0;
    }

    /**
     * Maximize output audio volume for audio device
     */
    private void maxVolume(){
        // This sets the music stream to its maximum and shows the system volume UI.
        mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Restore output audio volume to the saved level for audio device
     */
    private void minVolume(){
        // This puts back the volume saved in setCreditCardSwipeListener. Called before that, it
        // sets the stream to 0.
        mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mIntCurrentVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**************************************************************************************************
     * Connects a device
     **************************************************************************************************/
    public void automaticConnectDevice(){
        // The device is opened only when it is not already connected and the audio flag set by
        // InitializeData is true.
        if(!mMTSCRA.isDeviceConnected() && mbAudioConnected){
            // 1: audio jack reader
            mMTSCRA.setDeviceType(1);
            openDevice();
        }
    }

    /**************************************************************************************************
     * Opens a device
     **************************************************************************************************/
    private void openDevice() {

        // An exception from setting up or opening the reader is caught here and not passed to the
        // caller.
        try {
            if (mMTSCRA.getDeviceType()==1)
            {
                setupAudioParameters ();
            }
            mMTSCRA.openDevice();
        }
        catch (com.magtek.mobile.android.scra.MTSCRAException e) {

        }
    }

    /**************************************************************************************************
     * Sets the audio parameters to read details from a card
     **************************************************************************************************/
    void setupAudioParameters() throws MTSCRAException {
        // This is cleared first, so that it only holds the configuration XML that was actually
        // applied.
        mStringLocalConfig="";
        try {
            String strAllReader = "";

            if (strAllReader.length() > 0) {

                dumpWebConfigResponse(strAllReader);

                mMTSCRA.setConfigurationXML(strAllReader);
                mStringLocalConfig = strAllReader;
                return;
            }
        }
        catch (MTSCRAException ex){
            ex.printStackTrace();
        }
        // The manual audio configuration is the fallback. If it fails, a new MTSCRAException
        // carrying only the original message is thrown.
        try{
            setAudioConfigManual();
            return;
        }
        catch (MTSCRAException ex){
            ex.printStackTrace();
            throw new MTSCRAException (ex.getMessage());
        }

    }

    void dumpWebConfigResponse(String lpstrXML)
    {
    }

	// Configure the MagTek reader's audio input for known device models
	void setAudioConfigManual() throws MTSCRAException {
		// The model is uppercased, so every literal below must be written in uppercase to match.
		String model = Build.MODEL.toUpperCase(Locale.getDefault());
		try {
			if (model.contains("DROID RAZR") || model.toUpperCase(Locale.getDefault()).contains("XT910")) {
				mMTSCRA.setConfigurationParams("INPUT_SAMPLE_RATE_IN_HZ=48000,");
			}
			else if (model.equals("DROID PRO") || model.equals("MB508") || model.equals("DROIDX") ||
					model.equals("DROID2") || model.equals("MB525")) {
				mMTSCRA.setConfigurationParams("INPUT_SAMPLE_RATE_IN_HZ=32000,");
			}
			else if (model.equals("GT-I9300") || model.equals("SPH-L710") ||
					model.equals("SGH-T999") || model.equals("SCH-I535") ||
					model.equals("SCH-R530") || model.equals("SAMSUNG-SGH-I747")  ||
					model.equals("M532") || model.equals("GT-N7100") ||
					model.equals("GT-N7105") || model.equals("SAMSUNG-SGH-I317")  ||
					model.equals("SCH-I605") || model.equals("SCH-R950") ||
					model.equals("SGH-T889") || model.equals("SPH-L900") ||
					model.equals("GT-P3113") )   {
				mMTSCRA.setConfigurationParams("INPUT_AUDIO_SOURCE=VRECOG,");
			}
			else if (model.equals("XT907")) {
				mMTSCRA.setConfigurationParams("INPUT_WAVE_FORM=0,");
			}
			else {
				// Models not listed fall back to the same audio source as the Samsung group.
				mMTSCRA.setConfigurationParams("INPUT_AUDIO_SOURCE=VRECOG,");
			}

		} catch ( MTSCRAException ex ) {
			throw new MTSCRAException(ex.getMessage());
		}
	}

	public void addToPaymentLog(Double dueAmount, Double paidAmount,
			Double balanceAmount, String cardNumber, String cardType,
			String uniqueID) {

		showPaymentPanel();

		paymentID.add(checkPaymentID);
		paymentType.add(chosenPaymentType);
		paymentUniqueID.add(uniqueID);
		paymentReceived.add(paidAmount);
		paymentBalance.add(balanceAmount);

		paymentCardNumber.add(cardNumber);
		paymentCardType.add(cardType);

		callPaymentLog();
	}

	public void callPaymentLog() {
		Double calculatedReceivedAmount = 0.00;
		// Old rows are cleared first so the rebuilt log does not show duplicates.
		paymentLogLayout.removeAllViews();
		for (int i = 0; i < paymentBalance.size(); i++) {
			LinearLayout payments = new LinearLayout(activity);
			LinearLayout ll = (LinearLayout) View.inflate(activity,
					R.layout.layout_payments2, null);
			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.size_tip_button));
			ll.setLayoutParams(head_params);
			final ViewHolder view = new ViewHolder();
			view.llPayments = (LinearLayout) ll
					.findViewById(R.id._ll__payments);
			view.paymentType = (ImageView) ll
					.findViewById(R.id._img__paymentType);
			view.paymentReceived = (TextView) ll
					.findViewById(R.id._tv__paymentReceived);
			view.paymentBalance = (TextView) ll
					.findViewById(R.id._tv__paymentBalance);
			view.paymentDelete = (ImageView) ll
					.findViewById(R.id._img__deletePayment);
			view.paymentDelete.setFocusable(false);
			view.paymentDelete.setFocusableInTouchMode(false);

			// The listener keeps the row position from when the rows were built. This method
			// rebuilds every row after each add or remove, so the captured index matches the lists
			// again.
			final int index = i;
			view.paymentDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (paymentType.get(index).equalsIgnoreCase("Credit")
							|| paymentType.get(index).equalsIgnoreCase("Gift")) {
						OrderScreen.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The chosen row is stored in fields so it is still known after
								// the access-code activity returns.
								selectedPaymentID = paymentID.get(index);
								selectedPaymentType = paymentType.get(index);
								selectedPaymentReceived = Double.toString(paymentReceived.get(index));
								selectedPaymentPosition = index;
								Intent in = new Intent(activity,
										AskAccessCode.class);
								in.putExtra("type", 1);
								in.putExtra("service", service);
								in.putExtra("override", 1);
								// Credit and Gift payments use request code 107 and all others use
								// 108. The extras are identical, so only the request code tells
								// the two cases apart when the result comes back.
								startActivityForResult(in, 107);
							}
						});
					} else {
						OrderScreen.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								selectedPaymentID = paymentID.get(index);
								selectedPaymentType = paymentType.get(index);
								selectedPaymentReceived = Double.toString(paymentReceived.get(index));
								selectedPaymentPosition = index;
								Intent in = new Intent(activity,
										AskAccessCode.class);
								in.putExtra("type", 1);
								in.putExtra("service", service);
								in.putExtra("override", 1);
								startActivityForResult(in, 108);
							}
						});
					}
				}
			});

			// Any type other than Cash or Credit gets the gift icon.
			if (paymentType.get(i).equalsIgnoreCase("Cash")) {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.cash));
			} else if (paymentType.get(i).equalsIgnoreCase("Credit")) {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.credit));
			} else {
				view.paymentType.setImageDrawable(getResources().getDrawable(
						R.drawable.gift));
			}

			view.paymentReceived.setText(String.format("%.2f", paymentReceived.get(i)));
			view.paymentBalance.setText(String.format("%.2f", paymentBalance.get(i)));

			payments.addView(ll);
			paymentLogLayout.addView(payments);
			calculatedReceivedAmount += paymentReceived.get(i);
		}

		// The balance is the grand total plus surcharge, gratuity and tip, minus everything
		// received. For example 50.00 + 2.00 + 0.00 + 5.00 - 30.00 gives 27.00. Overpaying makes
		// it negative. The grand total text must parse as a number, or Double.valueOf throws
		// NumberFormatException.
		balanceAmount = (Double.valueOf(grandTotalValue.getText().toString()) + surchargeTotal +  gratuityAmount + tipAmount) - calculatedReceivedAmount;

		Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/DEVROYE_.ttf");
		totalBalanceSettle.setText(String.format("%.2f",
				Double.valueOf(Double.valueOf(grandTotalValue.getText().toString()) +
				surchargeTotal + gratuityAmount + tipAmount - calculatedReceivedAmount)));
		totalReceivedSettle.setText(String.format("%.2f",calculatedReceivedAmount));

		totalBalanceSettleText.setTypeface(myTypeface);
		totalReceivedSettleText.setTypeface(myTypeface);
	}

	// ------------------------------
	//
	// Save Void Payment
	//
	// ------------------------------

	public void SaveVoidPayment() {
		showProgressDialog("Saving voided payment...");
		boolean success_void = false;
		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			dh.addSaveVoidedPayment(new SaveVoidedPayment(0, selectedPaymentID,
					androidID, 0, 0));
			dh.close();
			success_void = true;
		} catch (SQLiteException e) {
			e.printStackTrace();
			success_void = false;
		}
		pDialog.dismiss();
		// In-memory entries are removed only after the database write succeeded. On
		// SQLiteException the log is left as it was.
		if (success_void) {
			// selectedPaymentPosition is a primitive int, so these calls remove by index rather
			// than by matching value; this matters for the Integer list paymentID.
			paymentID.remove(selectedPaymentPosition);
			paymentType.remove(selectedPaymentPosition);
			paymentUniqueID.remove(selectedPaymentPosition);
			paymentReceived.remove(selectedPaymentPosition);
			paymentBalance.remove(selectedPaymentPosition);

			paymentCardNumber.remove(selectedPaymentPosition);
			paymentCardType.remove(selectedPaymentPosition);
			callPaymentLog();
			// paidAmount is read back from the displayed total, so it carries the two-decimal
			// rounding of the %.2f format.
			paidAmount = Double.valueOf(totalReceivedSettle.getText()
					.toString());
			// Once the last payment is voided, the screen returns to the menu panel.
			if (paymentID.isEmpty()) {
				showMenuPanel();
			}
		}
	}

	// -------------------------------------
	//
	// Customer Lookup Modal Methods
	//
	// -------------------------------------

	public void callCustomerLookupForm() {
		customerLookupDialog = new Dialog(activity);
		customerLookupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerLookupDialog
				.setContentView(R.layout.layout_customer_lookup);

		DisplayMetrics dm = new DisplayMetrics();
		customerLookupDialog.getWindow().getWindowManager()
				.getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// The dialog is sized with integer division to about five sixths of the screen width and
		// eleven twelfths of its height. For example, 1200 wide gives 600 + 400 = 1000, and 1920
		// high gives 1920 - 160 = 1760.
		customerLookupDialog.getWindow().setLayout(width / 2 + width / 3,
				height - (height / 12));
		customerLookupFormInitializeAllFields();
		// prepareCustomers runs before loadCustomers so that the customer lists are filled first.
		prepareCustomers();
		loadCustomers();
		customerLookupDialog.show();
	}

	public void customerLookupFormInitializeAllFields() {
		customerLayout = (LinearLayout) customerLookupDialog
				.findViewById(R.id.ll_customer_item);
		newCustomer = (Button) customerLookupDialog
				.findViewById(R.id.new_btn_customer);
		editCustomer = (Button) customerLookupDialog
				.findViewById(R.id.edit_btn_customer);
		searchCustomer = (EditText) customerLookupDialog
				.findViewById(R.id.contact_no_field);
		okCustomerLookup = (Button) customerLookupDialog
				.findViewById(R.id.ok_btn_customer);
		cancelCustomerLookup = (Button) customerLookupDialog
				.findViewById(R.id.cancel_btn_customer);

		newCustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flagcustomerLookUpNew = 1;
				callCustomerInfoForm();
			}
		});
		editCustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				flagcustomerLookUpNew = 0;
				callCustomerInfoForm();
			}
		});

		searchCustomer.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				// Only the key-down of Enter is handled, so one press runs one search. The event
				// is consumed by returning true.
				if (arg2.getAction() == KeyEvent.ACTION_DOWN
						&& arg1 == KeyEvent.KEYCODE_ENTER) {
					String str = searchCustomer.getText().toString();
					customerLayout.removeAllViews();
					// An empty search reloads the full list from the database instead of
					// filtering.
					if (!str.isEmpty()) {
						searchCustomer(str);
					} else {
						prepareCustomers();
					}
					loadCustomers();
					return true;
				}
				return false;
			}
		});

		cancelCustomerLookup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PerformOrderTasksOnThread();
				customerLookupDialog.dismiss();
			}
		});

		okCustomerLookup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// OK does nothing until a customer has been selected, while Cancel always
				// continues.
				if (selectedCustomerID != 0) {
					PerformOrderTasksOnThread();
					customerLookupDialog.dismiss();
				}
			}
		});
	}

	// Search Customer from JSONArray
	public void searchCustomer(String val) {
		// New lists replace the old ones, so earlier references to the previous lists are not
		// changed.
		customerID = new ArrayList<Integer>();
		customerFirstName = new ArrayList<String>();
		customerMiddleName = new ArrayList<String>();
		customerLastName = new ArrayList<String>();
		customerBirthDate = new ArrayList<String>();
		customerCompany = new ArrayList<String>();
		customerTypeID = new ArrayList<Integer>();
		customerTypeName = new ArrayList<String>();
		customerEmail = new ArrayList<String>();
		customerFax = new ArrayList<String>();
		customerNote = new ArrayList<String>();
		customerPrimaryAddress = new ArrayList<String>();
		customerPrimaryPhone = new ArrayList<String>();

		String c_c = session.getCustomers();
		JSONObject json = null;
		// A missing or unparseable session value leaves json null, which leads to the alert below.
		if (c_c != null) {
			try {
				json = new JSONObject(c_c);
			} catch (JSONException e3) {
				e3.printStackTrace();
			}
		}
		try {
			if (json != null) {
				customers = json.getJSONArray("customers");
				for (int i = 0; i < customers.length(); i++) {
					JSONObject c = customers.getJSONObject(i);
					// A match is a case-insensitive substring of the first or last name only.
					if (c.getString("first_name").toLowerCase()
							.contains(val.toLowerCase())
							|| c.getString("last_name").toLowerCase()
									.contains(val.toLowerCase())) {
						// Every field is read into a local before anything is added. A missing key
						// throws JSONException before the adds, so no half-filled entry is left in
						// the lists.
						int _customerID = c.getInt("id");
						String _customerFirstName = c
								.getString("first_name");
						String _customerMiddleName = c
								.getString("middle_name");
						String _customerLastName = c.getString("last_name");
						String _customerBirthDate = c
								.getString("birthdate");
						String _customerCompany = c.getString("company");
						int _customerTypeID = c.getInt("type_id");
						String _customerTypeName = c
								.getString("type_name");
						String _customerEmail = c.getString("email");
						String _customerFax = c.getString("fax");
						String _customerNote = c.getString("note");
						String _customerPrimaryAddress = c
								.getString("address");
						String _customerPrimaryPhone = c.getString("phone");

						customerID.add(_customerID);
						customerFirstName.add(_customerFirstName);
						customerMiddleName.add(_customerMiddleName);
						customerLastName.add(_customerLastName);
						customerBirthDate.add(_customerBirthDate);
						customerCompany.add(_customerCompany);
						customerTypeID.add(_customerTypeID);
						customerTypeName.add(_customerTypeName);
						customerEmail.add(_customerEmail);
						customerFax.add(_customerFax);
						customerNote.add(_customerNote);
						customerPrimaryAddress
								.add(_customerPrimaryAddress);
						customerPrimaryPhone.add(_customerPrimaryPhone);
					}
				}
			} else {
				// The alert is posted to the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						alert.showAlertDialog(
								activity,
								"Something went wrong!",
								"Customers are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.",
								false);
					}
				});
			}
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
	}

	// Prepare Customer from SQLite Database
	public void prepareCustomers() {
		// After the loop this holds the id of the last row returned, or 0 when there are no
		// customers. The value is passed to the session.
		Integer lastCustomerID = 0;
		customerID = new ArrayList<Integer>();
		customerFirstName = new ArrayList<String>();
		customerMiddleName = new ArrayList<String>();
		customerLastName = new ArrayList<String>();
		customerBirthDate = new ArrayList<String>();
		customerCompany = new ArrayList<String>();
		customerTypeID = new ArrayList<Integer>();
		customerTypeName = new ArrayList<String>();
		customerEmail = new ArrayList<String>();
		customerFax = new ArrayList<String>();
		customerNote = new ArrayList<String>();
		customerPrimaryAddress = new ArrayList<String>();
		customerPrimaryPhone = new ArrayList<String>();

		DatabaseHelper dh;
		dh = new DatabaseHelper(activity);
		try {
			// This local list hides the JSONArray field of the same name within this block.
			List<Customers> customers = dh.getAllCustomers();
			for (Customers c : customers) {
				lastCustomerID = c.get_id();
				customerID.add(c.get_id());
				customerFirstName.add(c.get_firstName());
				customerMiddleName.add(c.get_middleName());
				customerLastName.add(c.get_lastName());
				customerBirthDate.add(c.get_birthDate());
				customerCompany.add(c.get_company());
				customerTypeID.add(c.get_typeID());
				customerTypeName.add(c.get_typeName());
				customerEmail.add(c.get_email());
				customerFax.add(c.get_fax());
				customerNote.add(c.get_notes());
				customerPrimaryAddress.add(c.get_address());
				customerPrimaryPhone.add(c.get_phone());
			}
			session.addCustomerID(lastCustomerID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/*
	 * This is the customer screen: the list of customers plus a two-part add and edit dialog.
	 */

/************************************************************* LOAD CUSTOMERS ***********************************************************/

     public void loadCustomers() {
	     // Old rows are removed first so that a reload does not append duplicates.
	     customerLayout.removeAllViews();
		     for (int i = 0; i < customerID.size(); i++) {
			     // Each panel is inflated without a parent and then wrapped in its own TableRow,
			     // so each child of customerLayout is one row.
			     LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_panel,null);
				 TableRow tr = new TableRow(activity);
			     ViewHolder view = new ViewHolder();
			
			     view.llCustomer = (LinearLayout) ll.findViewById(R.id.tbl_row_customer);
			     view.custFirstName = (TextView) ll.findViewById(R.id.tbl_col_firstname);
			     view.custLastName = (TextView) ll.findViewById(R.id.tbl_col_lastname);
			     view.custAddress = (TextView) ll.findViewById(R.id.tbl_col_address);
			     view.custPhone = (TextView) ll.findViewById(R.id.tbl_col_phone);

				 String customerPhone;
				 // The stored phone or address can be the literal text "null", in any case. It is
				 // shown as blank instead.
				 if(customerPrimaryPhone.get(i).toString().equalsIgnoreCase("null")) {
					 customerPhone = "";
				 } else {
					 customerPhone = customerPrimaryPhone.get(i).toString();
				 }

				 String customerAddress;
				 if(customerPrimaryAddress.get(i).toString().equalsIgnoreCase("null")) {
					 customerAddress = "";
				 } else {
					 customerAddress = customerPrimaryAddress.get(i).toString();
				 }

				 view.custFirstName.setText(customerFirstName.get(i));
				 view.custLastName.setText(customerLastName.get(i));
				 view.custAddress.setText(customerAddress);
				 view.custPhone.setText(customerPhone);

				 // Every view in the row carries its row index, which is also the index into the
				 // parallel customer lists.
				 view.llCustomer.setTag(Integer.valueOf(i));
				 view.custFirstName.setTag(Integer.valueOf(i));
				 view.custLastName.setTag(Integer.valueOf(i));
				 view.custAddress.setTag(Integer.valueOf(i));
				 view.custPhone.setTag(Integer.valueOf(i));

                 // This is a final copy of i so that the click listener captures this row's index.
                 final int index = i;

				 tr.addView(ll);
			     customerLayout.addView(tr);

                 // Rebuilding the rows clears the selection. This runs inside the loop, so it
                 // happens only when at least one customer is listed.
                 selectedCustomerID = 0;
                 selectedCustomerName = "";

                 view.llCustomer.setOnClickListener(new View.OnClickListener() {
		             public void onClick(View v) {
                         selectedCustomerViewPosition = index;
                         selectedCustomerID = customerID.get(index);
                         selectedCustomerName = customerFirstName.get(index) + " " + customerLastName.get(index);

					     // Only one row stays highlighted at a time. Clicking the highlighted row
					     // again turns its highlight off, while the id and name just set above
					     // remain.
					     for(int j = 0; j < customerLayout.getChildCount(); j++) {
						     if(j == selectedCustomerViewPosition) {
							     if(!v.isSelected()) {
							     	v.setSelected(true);
									v.setBackgroundResource(R.color.AliceBlue);
							     } else {
								     v.setSelected(false);
								     v.setBackgroundResource(R.color.White);
							     }
						     } else {
							     ((LinearLayout) customerLayout.getChildAt(j)).getChildAt(0).setSelected(false);
								 ((LinearLayout) customerLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						     }
					     }
                     }
                 });
            }
    }

/************************************************************* CALL CUSTOMER INFORMATION FORM ***********************************************************/

	public void callCustomerInfoForm() {
        customerInfoDialog = new Dialog(activity);
        customerInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerInfoDialog.setContentView(R.layout.layout_customer_info_part1);

        DisplayMetrics dm = new DisplayMetrics();
        customerInfoDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Integer division sizes the dialog to about 5/6 of the screen width and 11/12 of its
        // height. For example, 1200x720 gives 600+400 = 1000 wide and 720-60 = 660 high.
        customerInfoDialog.getWindow().setLayout(width/2 + width/3, height - (height/12));
        customerInfoFormInitializeAllFields();
        customerInfoDialog.show();
    }

    /************************************************************* CUSTOMER INFORMATION FORM INIT FIELDS ***********************************************************/

    public void customerInfoFormInitializeAllFields() {

        String customerTypesJson = session.getCustomerTypes();
        JSONObject json = null;

        // A missing or unparsable types string leaves json null and shows the alert. The type
        // lists are cleared only on a successful parse, so the spinner then shows whatever the
        // lists already hold.
        if(customerTypesJson != null) {
            try {
                json = new JSONObject(customerTypesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {

            if(json != null) {

                // Getting JSON Array
                customer_types = json.getJSONArray("customer_types");

                // Avoid duplicate entries when the form is opened again
                customerCustTypeID.clear();
                customerCustTypeName.clear();

                // looping through all customer types
                for (int i = 0; i < customer_types.length(); i++) {
                    JSONObject c = customer_types.getJSONObject(i);

                    // Storing each json item in variable
                    int _customerCustTypeID = c.getInt("id");
                    String _customerCustTypeName = c.getString("name");

                    // Adding id and name to the type lists
                    customerCustTypeID.add(_customerCustTypeID);
                    customerCustTypeName.add(_customerCustTypeName);
                }
            } else {
                // The alert is posted through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        alert.showAlertDialog(activity, "Something went wrong!", "Customer types are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.", false);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set Customer Info Types to Spinner
        typeCustomerInfo = (Spinner)customerInfoDialog.findViewById(R.id.type_field);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, customerCustTypeName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeCustomerInfo.setAdapter(dataAdapter);

        next1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.next_btn_customer_info1);
        cancel1CustomerInfo = (Button)customerInfoDialog.findViewById(R.id.cancel_btn_customer_info1);

        firstnameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.first_name_field);
        middlenameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.middle_name_field);
        lastnameCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.last_name_field);
        birthdateCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.birthdate_field);
        // The field takes no typing. The date is set only through the picker opened from the
        // calendar image.
        birthdateCustomerInfo.setFocusable(false);
        companyCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.company_field);
        emailCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.email_field);
        faxnumCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.fax_num_field);
        noteCustomerInfo = (EditText) customerInfoDialog.findViewById(R.id.note_field);

        calendarImage = (ImageView) customerInfoDialog.findViewById(R.id.calendar_image);

        // Flag 0 means edit mode. The form is prefilled from the parallel lists at the selected
        // row, so that position must be valid in every list. Any other flag value leaves the form
        // blank for a new customer.
        if(flagcustomerLookUpNew == 0) {
            currentCustomerID = customerID.get(selectedCustomerViewPosition).toString();
            firstnameCustomerInfo.setText(customerFirstName.get(selectedCustomerViewPosition));
            middlenameCustomerInfo.setText(customerMiddleName.get(selectedCustomerViewPosition));
            lastnameCustomerInfo.setText(customerLastName.get(selectedCustomerViewPosition));
            birthdateCustomerInfo.setText(customerBirthDate.get(selectedCustomerViewPosition));
            companyCustomerInfo.setText(customerCompany.get(selectedCustomerViewPosition));

            ArrayAdapter myAdap = (ArrayAdapter) typeCustomerInfo.getAdapter();
            // ArrayAdapter.getPosition returns -1 when the customer's type name is not among the
            // loaded types.
            int spinnerPosition = myAdap.getPosition(customerTypeName.get(selectedCustomerViewPosition));

            typeCustomerInfo.setSelection(spinnerPosition);
            emailCustomerInfo.setText(customerEmail.get(selectedCustomerViewPosition));
            faxnumCustomerInfo.setText(customerFax.get(selectedCustomerViewPosition));
            noteCustomerInfo.setText(customerNote.get(selectedCustomerViewPosition));
        }

        next1CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputCustomerFirstName = firstnameCustomerInfo.getText().toString();
                inputCustomerLastName = lastnameCustomerInfo.getText().toString();

                // The spinner position indexes customerCustTypeID. This works because both type
                // lists are filled in the same loop and the adapter shows the name list in that
                // order.
                inputCustomerType = customerCustTypeID.get(typeCustomerInfo.getSelectedItemPosition()).toString();
                inputCustomerMiddleName = middlenameCustomerInfo.getText().toString();
                inputCustomerBirthDate = birthdateCustomerInfo.getText().toString();
                inputCustomerCompany = companyCustomerInfo.getText().toString();
                inputCustomerEmail = emailCustomerInfo.getText().toString();
                inputCustomerFax = faxnumCustomerInfo.getText().toString();
                inputCustomerNote = noteCustomerInfo.getText().toString();

                // Only first name, last name and type are required. All other fields may be empty
                // strings.
                if (!inputCustomerFirstName.isEmpty() && !inputCustomerLastName.isEmpty() && !inputCustomerType.isEmpty()) {

                    if(flagcustomerLookUpNew == 0) {
                        updateCustomer();
                    } else {
                        addCustomer();
                    }

                } else {
                    alert.showAlertDialog(activity, "Something went wrong!", "Please input required fields. Thanks.", false);
                }
            }
        });

        cancel1CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerInfoDialog.dismiss();
            }
        });

        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today's date, not on the date already in the field.
                Calendar c = Calendar.getInstance();
                birthYearCustomerInfo = c.get(Calendar.YEAR);
                birthMonthCustomerInfo = c.get(Calendar.MONTH);
                birthDayCustomerInfo = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based
                                String _birthMonthCustomerInfo = "";
                                // Months 0 to 8 become "01" to "09", and 9 to 11 become "10" to
                                // "12". This keeps the text in yyyy-MM-dd form.
                                if (monthOfYear < 9) {
                                    _birthMonthCustomerInfo = "0" + (monthOfYear + 1);
                                } else {
                                    _birthMonthCustomerInfo = "" + (monthOfYear + 1);
                                }

                                String _birthDayCustomerInfo = "";
                                if (dayOfMonth < 10) {
                                    _birthDayCustomerInfo = "0" + dayOfMonth;
                                } else {
                                    _birthDayCustomerInfo = "" + dayOfMonth;
                                }

                                // For example, year 1990, monthOfYear 2 and dayOfMonth 5 give
                                // "1990-03-05".
                                birthdateCustomerInfo.setText(year + "-" + _birthMonthCustomerInfo + "-" + _birthDayCustomerInfo);

                            }
                        }, birthYearCustomerInfo, birthMonthCustomerInfo, birthDayCustomerInfo);
                dpd.show();
            }
        });
    }

/************************************************************* CALL CUSTOMER INFORMATION FORM PART2 ***********************************************************/

    public void callCustomerInfoFormPart2() {
        customerInfoDialog2 = new Dialog(activity);
        customerInfoDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerInfoDialog2.setContentView(R.layout.layout_customer_info_part2);

        DisplayMetrics dm = new DisplayMetrics();
        customerInfoDialog2.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        customerInfoDialog2.getWindow().setLayout(width/2 + width/3, height - (height/12));
        customerInfoFormPart2InitializeAllFields();
        customerInfoDialog2.show();
    }

    /************************************************************* CUSTOMER INFORMATION FORM PART2 INIT FIELDS ***********************************************************/

    public void customerInfoFormPart2InitializeAllFields() {

        addAddress = (Button)customerInfoDialog2.findViewById(R.id.add_btn_address);
        addContact = (Button)customerInfoDialog2.findViewById(R.id.add_btn_contact);
        removeAddress = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_address);
        removeContact = (Button)customerInfoDialog2.findViewById(R.id.remove_btn_contact);
        backCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.back_btn_customer_info2);
        finishCustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.finish_btn_customer_info2);
        cancel2CustomerInfo = (Button)customerInfoDialog2.findViewById(R.id.cancel_btn_customer_info2);

        customerAddressLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_address_item);
        customerContactLayout = (LinearLayout)customerInfoDialog2.findViewById(R.id.ll_contact_item);

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerAddressForm();
            }
        });

        removeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCustomerAddress();
            }
        });

        removeContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCustomerContact();
            }
        });

        addContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerContactForm();
            }
        });

        finishCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt after the dialog closes so that the added or edited customer
                // appears.
                customerInfoDialog2.dismiss();
                refreshCustomerList();
            }
        });

        backCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back builds a new part-1 dialog. Its fields are refilled only in edit mode.
                customerInfoDialog2.dismiss();
                callCustomerInfoForm();
            }
        });

        cancel2CustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerInfoDialog2.dismiss();
            }
        });

    }

    public void addCustomer() {

        boolean success = false;

        // Progress dialog
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Adding customer...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        DatabaseHelper dh = new DatabaseHelper(activity);

        // The new id is the last id kept in the session plus one. The session is advanced only
        // after the insert succeeds, so a failed insert does not use up an id.
        Integer customerID = session.getCustomerID() + 1;

        try {
            dh.addCustomers(new Customers(customerID, inputCustomerFirstName, inputCustomerMiddleName, inputCustomerLastName, inputCustomerBirthDate, inputCustomerCompany, Integer.valueOf(inputCustomerType), "", inputCustomerEmail, inputCustomerFax, "", "", inputCustomerNote, 0, 0));
            // This is kept so that a later update of this customer uses the id that was just
            // inserted.
            currentCustomerID = Integer.toString(customerID);
            session.addCustomerID(customerID);
            success = true;
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }

        // The database call runs on the calling thread, so the progress dialog is shown only for
        // the duration of this method.
        pDialog.dismiss();

        // On failure the part-1 dialog stays open with the entered values, so the user can press
        // Next again.
        if (success) {
            customerInfoDialog.dismiss();
            callCustomerInfoFormPart2();
        }

    }

    public void updateCustomer() {

        boolean success = false;

        // Progress dialog
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Updating customer...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        DatabaseHelper dh = new DatabaseHelper(activity);

        try {
            // currentCustomerID must hold a number here. It is set from the selected row in edit
            // mode, or from the insert in addCustomer.
            dh.updateCustomers(new Customers(Integer.valueOf(currentCustomerID), inputCustomerFirstName, inputCustomerMiddleName, inputCustomerLastName, inputCustomerBirthDate, inputCustomerCompany, Integer.valueOf(inputCustomerType), "", inputCustomerEmail, inputCustomerFax, "", "", inputCustomerNote, 1, 0));
            success = true;
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }

        pDialog.dismiss();

        if (success) {
            customerInfoDialog.dismiss();
            callCustomerInfoFormPart2();

            // Part 2 must be shown first, because its init binds customerAddressLayout and
            // customerContactLayout. Only after that can the existing addresses and contacts be
            // loaded into it in edit mode.
            if(flagcustomerLookUpNew == 0) {
                refreshCustomerAddressList();
                refreshCustomerContactList();
            }
        }

    }

    /************************************************************* REFRESH CUSTOMER LIST ***********************************************************/

    public void refreshCustomerList() {

        // Load the Clear Table then Load again Customer List
        prepareCustomers();
        loadCustomers();

    }

    public void refreshCustomerAddressList() {

        // Load the Clear Table then Load again Customer Address List
        prepareCustomerAddress();
        loadCustomerAddress();

    }

	/*
	 * Fragment that lists a customer's stored addresses and contact numbers from local SQLite and adds
	 * or removes them through dialogs. Each list is held as index-aligned id, text and primary-flag
	 * lists.
	 */
// PREPARE CUSTOMER ADDRESS
	public void prepareCustomerAddress(){
		// Fresh lists are assigned instead of cleared, so the rebuild always starts empty. The
		// three lists stay index-aligned with one entry per matching address.
		customerAddressID 		= new ArrayList<Integer>();
		customerAddress 		= new ArrayList<String>();
		customerAddressPrimary 	= new ArrayList<Integer>();
		
		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			List<CustomerAddress> customerAdd = dh.getAllCustomerAddress();
			for (CustomerAddress ca : customerAdd) {
				int _customerAddressCustomerID = ca.get_customerID();
				// currentCustomerID must hold a decimal integer. An empty or non-numeric value
				// throws NumberFormatException, which the SQLException handler here does not
				// catch.
				if(_customerAddressCustomerID == Integer.valueOf(currentCustomerID)){
					int _customerAddressID = ca.get_id();
					String _customerAddressStreet = ca.get_street(), 
							_customerAddressCity  = ca.get_city(), 
							_customerAddressState = ca.get_state(), 
							_customerAddressCountry = ca.get_country();
					int _customerAddressPrimary = ca.get_isPrimary();

					customerAddressID.add(_customerAddressID);
					// The display text joins the four parts with ", ", for example "Main St,
					// Springfield, IL, USA". Direction is not shown.
					customerAddress.add(_customerAddressStreet + ", " + _customerAddressCity + ", " + _customerAddressState + ", " + _customerAddressCountry);
					customerAddressPrimary.add(_customerAddressPrimary);					
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
// LOAD CUSTOMER ADDRESS
	public void loadCustomerAddress(){
		customerAddressLayout.removeAllViews();

		for (int i = 0; i < customerAddressID.size(); i++) {

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_address_panel, null);
			TableRow tr = new TableRow(activity);

			ViewHolder view = new ViewHolder();

			view.llCustomerAddress 	= (LinearLayout) ll.findViewById(R.id.tbl_row_customer_address);
			view.custAddressAddr 	= (TextView) ll.findViewById(R.id.tbl_col_address_addr);
			view.custAddressPrimary = (CheckBox) ll.findViewById(R.id.tbl_col_address_primary);
			// disable edit
			view.custAddressPrimary.setFocusable(false);
			view.custAddressPrimary.setFocusableInTouchMode(false);
			view.custAddressAddr.setText(customerAddress.get(i));

			// The stored flag is 1 for primary; any other value leaves the box unchecked.
			if (customerAddressPrimary.get(i) == 1) {
				view.custAddressPrimary.setChecked(true);
			} 
			else {
				view.custAddressPrimary.setChecked(false);
			}
			// Disabled together with the unfocusable settings above, the checkbox only displays
			// the stored flag.
			view.custAddressPrimary.setEnabled(false);

			// Each tag is the row index into the parallel address lists.
			view.llCustomerAddress.setTag(i);
			view.custAddressAddr.setTag(i);
			view.custAddressPrimary.setTag(i);

			tr.addView(ll);		
			customerAddressLayout.addView(tr);
			// A final copy is needed because the anonymous listener captures the loop index.
			final int index = i;
			view.llCustomerAddress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {				
					// removeCustomerAddress reads this index to pick the id to delete.
					selectedCustomerAddressViewPosition = index;

					// Each child of customerAddressLayout is a TableRow whose only child is the
					// inflated panel. Clearing every other row keeps at most one row highlighted.
					// A second tap on the same row clears its highlight, but the stored position
					// stays set.
					for (int j = 0; j < customerAddressLayout.getChildCount(); j++) {
						if(j == selectedCustomerAddressViewPosition ){
							if(!v.isSelected()){
								v.setSelected(true);
								v.setBackgroundResource(R.color.AliceBlue);
							}
							else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.White);
							}
						}
						else{
							((LinearLayout)customerAddressLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)customerAddressLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						}
					}
				}
			});
		}
	}
// SHOW CUSTOMER ADDRESS FORM CONTROL
	public void callCustomerAddressForm(){
		customerAddressDialog = new Dialog(activity);
		customerAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerAddressDialog.setContentView(R.layout.layout_customer_address);

		DisplayMetrics dm = new DisplayMetrics();
		customerAddressDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width  = dm.widthPixels;
		int height = dm.heightPixels;

		// The dialog covers 5/6 of the screen width and 11/12 of its height, using integer
		// division. For example, 1280x800 gives 640+426 = 1066 wide and 800-66 = 734 tall.
		customerAddressDialog.getWindow().setLayout((width/2) + (width/3), height - (height/12));		
		customerAddressFormInitializeAllFields();
		customerAddressDialog.show();
	}
// INITIALIZE ALL FIELDS AND AVAILABLE DATA 
	public void customerAddressFormInitializeAllFields(){
		String c_c = session.getCustomerDeliveryCharge();
		JSONObject json = null;
		// A null or unparsable session value leaves json null, which leads to the alert below
		// instead of loading charges.
		if(c_c != null){
			try {
				json = new JSONObject(c_c);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		try {
			if(json != null){
				// The session value must be a JSON object with a "delivery_charge" array of {id,
				// description, value} entries. A missing key or field throws JSONException, which
				// is only logged, so the spinner keeps whatever the lists already hold.
				customer_delivery_charge = json.getJSONArray("delivery_charge");
	
				// looping through available Customer Delivery Charge available
				for (int i = 0; i < customer_delivery_charge.length(); i++) {
					JSONObject c = customer_delivery_charge.getJSONObject(i);
					// Storing each json item in variable
					int _customerDeliveryChargeID = c.getInt("id");
					String _customerDeliveryChargeDesc = c.getString("description");
					String _customerDeliveryChargeValue = c.getString("value");
	
					// These three lists are index-aligned: entry i of each describes the same
					// charge.
					customerDeliveryChargeID.add(_customerDeliveryChargeID);
					customerDeliveryChargeDesc.add(_customerDeliveryChargeDesc);
					customerDeliveryChargeValue.add(_customerDeliveryChargeValue);				
				}
			}
			else{
				// The alert is posted to the UI thread through runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						alert.showAlertDialog(activity, "Something went wrong!", "Customer delivery charges are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.", false);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		deliveryChargeCustomerAddress = (Spinner) customerAddressDialog.findViewById(R.id.delivery_charge_field);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, 
				android.R.layout.simple_spinner_item, customerDeliveryChargeDesc);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliveryChargeCustomerAddress.setAdapter(dataAdapter);

		// This captures the customer id as it is when the form opens. The add handler checks this
		// copy, while addCustomerAddress reads the field itself.
		final String custID = currentCustomerID;

		addCustAddress 						= (Button) customerAddressDialog.findViewById(R.id.add_btn_customer_address);
		cancelCustAddress 					= (Button) customerAddressDialog.findViewById(R.id.cancel_btn_customer_address);

		streetCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.street_field);
		cityCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.city_field);
		stateCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.state_field);
		countryCustomerAddress 				= (EditText) customerAddressDialog.findViewById(R.id.country_field);
		directionCustomerAddress 			= (EditText) customerAddressDialog.findViewById(R.id.direction_field);
		primaryCustomerAddress 				= (CheckBox) customerAddressDialog.findViewById(R.id.checkbox_primary_address);

		addCustAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputCustomerAddressStreet = streetCustomerAddress.getText().toString();
				inputCustomerAddressCity = cityCustomerAddress.getText().toString();
				inputCustomerAddressState = stateCustomerAddress.getText().toString(); 
				inputCustomerAddressCountry = countryCustomerAddress.getText().toString();
				inputCustomerAddressDirection = directionCustomerAddress.getText().toString();
				// The spinner position indexes customerDeliveryChargeID directly, so both lists
				// must stay in the order they were filled from the JSON. With no charges loaded
				// the spinner reports position -1, and get(-1) throws IndexOutOfBoundsException.
				inputCustomerAddressDeliveryCharge = customerDeliveryChargeID.get(deliveryChargeCustomerAddress.getSelectedItemPosition()).toString();


				if(primaryCustomerAddress.isChecked()){
					inputCustomerAddressPrimary = "1";					
				}
				else{
					inputCustomerAddressPrimary = "0";					
				}

				// Street, city, state, country and a delivery charge are required, and direction
				// is optional. If any required field is empty the click does nothing and the
				// dialog stays open.
				if (!custID.isEmpty() && !inputCustomerAddressStreet.isEmpty() 
						&& !inputCustomerAddressCity.isEmpty()
						&& !inputCustomerAddressState.isEmpty()	
						&& !inputCustomerAddressCountry.isEmpty()
						&& !inputCustomerAddressDeliveryCharge.isEmpty()) {

					addCustomerAddress();

				}
			}
		});

		cancelCustAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customerAddressDialog.dismiss();
			}
		});

	}
// ADD CUSTOMER ADDRESS IN SQLITE (OFFLINE)
	public void addCustomerAddress(){
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Adding customer address...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		int success = 0;
		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			dh.addCustomerAddress(
					new CustomerAddress(
							0, 
							inputCustomerAddressStreet, 
							inputCustomerAddressCity, 
							inputCustomerAddressState, 
							inputCustomerAddressCountry, 
							Integer.valueOf(inputCustomerAddressPrimary), 
							inputCustomerAddressDirection, 
							Integer.valueOf(inputCustomerAddressDeliveryCharge), 
							Integer.valueOf(currentCustomerID),
							0,
							0));
			// success is reached only when no SQLiteException was thrown. On failure the form
			// stays open with its entries intact.
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// The helper is closed before the refresh, which opens its own helper.
		dh.close();
		pDialog.dismiss();

		if(success == 1){
			customerAddressDialog.dismiss();
			refreshCustomerAddressList();
		}	
	}
// REMOVE CUSTOMER ADDRESS IN SQLITE (OFFLINE)
	public void removeCustomerAddress(){
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Removing customer address...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		// The position indexes the list built by the last prepareCustomerAddress call. An empty
		// list throws here, after the progress dialog is already showing.
		String custAddrId = customerAddressID.get(Integer.valueOf(selectedCustomerAddressViewPosition)).toString();

		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			List<CustomerAddress> allCustomerAddress = dh.getAllCustomerAddress();
			for (CustomerAddress ca : allCustomerAddress) {

				// Every stored address whose id matches is deleted, whichever customer it belongs
				// to.
				if(ca.get_id() == Integer.valueOf(custAddrId)){
					dh.deleteCustomerAddress(ca.get_id());
				}
			}
			// close() runs only when no exception was thrown, because it sits inside the try.
			dh.close();
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		pDialog.dismiss();
		if(success == 1){
			refreshCustomerAddressList();
		}
	}
// SHOW CUSTOMER CONTACT FORM CONTROL
	public void callCustomerContactForm(){
		customerContactDialog = new Dialog(activity);
		customerContactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customerContactDialog.setContentView(R.layout.layout_customer_contact);

		DisplayMetrics dm = new DisplayMetrics();
		customerContactDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width  = dm.widthPixels;
		int height = dm.heightPixels;

		// Same 5/6 by 11/12 sizing as the address dialog.
		customerContactDialog.getWindow().setLayout((width/2) + (width/3), height - (height/12));		
		customerContactFormInitializeAllFields();
		customerContactDialog.show();
	}
// INITIALIZE ALL FIELDS AND AVAILABLE DATA 
	public void customerContactFormInitializeAllFields(){
		final String custID = currentCustomerID;

		cancelCustContact 				= (Button) customerContactDialog.findViewById(R.id.cancel_btn_customer_contact);
		addCustContact 					= (Button) customerContactDialog.findViewById(R.id.add_btn_customer_contact);
		phoneCustomerContact 			= (EditText) customerContactDialog.findViewById(R.id.contact_no_field);
		primaryCustomerContact 			= (CheckBox) customerContactDialog.findViewById(R.id.checkbox_primary_contact);


		addCustContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputCustomerContactPhone = phoneCustomerContact.getText().toString();
				if(primaryCustomerContact.isChecked()){
					inputCustomerContactPrimary = "1";					
				}
				else{
					inputCustomerContactPrimary = "0";					
				}
				// Only the phone number is required. If it is empty the click does nothing and the
				// dialog stays open.
				if (!custID.isEmpty() && !inputCustomerContactPhone.isEmpty()) {

					addCustomerContact();

				}
			}
		});

		cancelCustContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customerContactDialog.dismiss();
			}
		});

	}
// ADD CUSTOMER CONTACT IN SQLITE (OFFLINE)
	public void addCustomerContact(){

		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Adding customer contact...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			dh.addCustomerContact(
					new CustomerContacts(
							0, 
							inputCustomerContactPhone, 
							Integer.valueOf(inputCustomerContactPrimary),
							Integer.valueOf(currentCustomerID),
							0,
							0));
			success = 1;		
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		dh.close();
		pDialog.dismiss();

		if(success == 1){
			customerContactDialog.dismiss();
			refreshCustomerContactList();
		}	
	}
// REMOVE CUSTOMER CONTACT IN SQLITE (OFFLINE)
	public void removeCustomerContact(){

		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Removing customer contact...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		int success = 0;

		// The position indexes the list built by the last prepareCustomerContact call. An empty
		// list throws here.
		String custContId = customerContactID.get(Integer.valueOf(selectedCustomerContactViewPosition)).toString();

		DatabaseHelper dh = new DatabaseHelper(activity);
		try {
			List<CustomerContacts> allCustomerContact = dh.getAllCustomerContacts();
			for (CustomerContacts cc : allCustomerContact) {

				// Every stored contact whose id matches is deleted, whichever customer it belongs
				// to.
				if(cc.get_id() == Integer.valueOf(custContId)){
					dh.deleteCustomerContact(cc.get_id());
				}
			}
			success = 1;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		pDialog.dismiss();
		if(success == 1){
			refreshCustomerContactList();
		}

	}
// REFRESH CUSTOMER CONTACT LIST
	public void refreshCustomerContactList(){
		// The lists must be rebuilt before the rows are drawn, because loadCustomerContact reads
		// them by index.
		prepareCustomerContact();
		loadCustomerContact();
	}
// PREPARE CUSTOMER CONTACT
	public void prepareCustomerContact(){
		customerContactID 			= new ArrayList<Integer>();
		customerContact 			= new ArrayList<String>();
		customerContactPrimary 		= new ArrayList<Integer>();

		DatabaseHelper dh = new DatabaseHelper(activity);

		try {
			List<CustomerContacts> customerCon = dh.getAllCustomerContacts();
			for (CustomerContacts cc : customerCon) {
				int _customerContactCustomerID = cc.get_customerID();
				// The same numeric-id rule applies as for addresses: a non-numeric
				// currentCustomerID throws NumberFormatException.
				if(_customerContactCustomerID == Integer.valueOf(currentCustomerID)){
					int _customerContactID 		= cc.get_id();
					String _customerContact 		= cc.get_number();
					int _customerContactPrimary 	= cc.get_isPrimary();

					customerContactID.add(_customerContactID);
					customerContact.add(_customerContact);
					customerContactPrimary.add(_customerContactPrimary);					
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
// LOAD CUSTOMER CONTACT
	public void loadCustomerContact(){
		customerContactLayout.removeAllViews();

		for (int i = 0; i < customerContactID.size(); i++) {

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_customer_contact_panel, null);
			TableRow tr = new TableRow(activity);

			ViewHolder view = new ViewHolder();

			view.llCustomerContact 	= (LinearLayout) ll.findViewById(R.id.tbl_row_customer_contact);
			view.custContactPhone 	= (TextView) ll.findViewById(R.id.tbl_col_contact_phone);
			view.custContactPrimary = (CheckBox) ll.findViewById(R.id.tbl_col_contact_primary);
			// disable edit
			view.custContactPrimary.setFocusable(false);
			view.custContactPrimary.setFocusableInTouchMode(false);
			view.custContactPhone.setText(customerContact.get(i));

			// The stored flag is 1 for primary; any other value leaves the box unchecked.
			if (customerContactPrimary.get(i) == 1) {
				view.custContactPrimary.setChecked(true);
			} 
			else {
				view.custContactPrimary.setChecked(false);
			}
			view.custContactPrimary.setEnabled(false);

			view.llCustomerContact.setTag(i);
			view.custContactPhone.setTag(i);
			view.custContactPrimary.setTag(i);

			tr.addView(ll);		
			customerContactLayout.addView(tr);
			final int index = i;
			view.llCustomerContact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {				
					selectedCustomerContactViewPosition = index;

					// This uses the same single-highlight toggle as the address rows. Each child's
					// first child is the inflated panel.
					for (int j = 0; j < customerContactLayout.getChildCount(); j++) {
						if(j == selectedCustomerContactViewPosition ){
							if(!v.isSelected()){
								v.setSelected(true);
								v.setBackgroundResource(R.color.AliceBlue);
							}
							else{
								v.setSelected(false);
								v.setBackgroundResource(R.color.White);
							}
						}
						else{
							((LinearLayout)customerContactLayout.getChildAt(j)).getChildAt(0).setSelected(false);
							((LinearLayout)customerContactLayout.getChildAt(j)).getChildAt(0).setBackgroundResource(R.color.White);
						}
					}
				}
			});
		}
	}

	/*
	 * ORDER SCREEN - where the desired items are selected to be order list
	 */

    /**
     Call the Order Reference Form
     **/
    public void callOrderReferenceForm(){
        // The flag is set before the dialog is built, on every call.
        isOrderReferenceCalled = 1;

        orderReferenceDialog =  new Dialog(activity);
        orderReferenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orderReferenceDialog.setContentView(R.layout.layout_order_reference);
        // Not cancelable, so only the OK and Cancel buttons close it, and each of them leads to
        // the next step.
        orderReferenceDialog.setCancelable(false);

        DisplayMetrics dm = new DisplayMetrics();
        orderReferenceDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Screens taller than 1080 px get a third of the height, others half. 1920x1200 gives
        // 960x400; 1280x800 gives 640x400.
        if(height > 1080){
            orderReferenceDialog.getWindow().setLayout(width / 2, (height / 3));
        }else{
            orderReferenceDialog.getWindow().setLayout(width / 2, (height / 2));
        }

        //initialize all fields
        orderReferenceFormInitializeAllFields();


        orderReferenceDialog.show();
    }
    public void orderReferenceFormInitializeAllFields(){
        //UI initialization
        orderReference = (EditText) orderReferenceDialog.findViewById(R.id.orderReference);
        okOrderReference = (Button) orderReferenceDialog.findViewById(R.id.ok_btn_order_reference);
        cancelOrderReference = (Button) orderReferenceDialog.findViewById(R.id.cancel_btn_order_reference);



        cancelOrderReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderReferenceDialog.dismiss();
                // Skipping the reference still goes on: the revenue form if the session setting
                // asks for it, otherwise a send if any line is unsent.
                if(session.getPromptFsRevenueListOnSettle()){
                    callRevenueForm();
                }else{
                    if(isSentArrayList.contains(0))
                        SendFunction();
                }
            }
        });

        okOrderReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveOrderReference();
            }
        });
    }
    /**
     Progress Dialog display
     **/
    public void showProgressDialog(String message) {
        // Not cancelable, so it blocks input until dismissed. Each call replaces pDialog, so only
        // the latest one can be dismissed through the field.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(message);
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }
    /**
     Saving of Order Reference
     **/
    public void SaveOrderReference() {

        showProgressDialog("Saving order reference...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            if(orderReference.getText().toString().equalsIgnoreCase("")){
                dh.addOrderReference(new OrderReference(0,newOrderID,"",0));
            }else{
                dh.addOrderReference(new OrderReference(0,newOrderID,orderReference.getText().toString(),0));
            }
            // Kept only when addOrderReference did not throw.
            strOrderReference = orderReference.getText().toString();

        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        dh.close();
        pDialog.dismiss();

        // On failure the dialog stays open, so the user can retry or cancel. The progress dialog
        // is dismissed either way.
        if(success) {
            updateOrderDetails();
            orderReferenceDialog.dismiss();

            if(session.getPromptFsRevenueListOnSettle()){
                callRevenueForm();
            }else{
                if(isSentArrayList.contains(0))
                    SendFunction();
            }
        }

    }

    /**
     Saving of Customer Reference
     **/
    public void SaveCustomerReference() {

        showProgressDialog("Saving customer reference...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            // Customer id 0 is stored as an empty string, otherwise as the id in decimal text. The
            // order id is the new order's.
            if(selectedCustomerID == 0){
                dh.addCustomerReference(new CustomerReference(0,newOrderID,"",0));
            }else{
                dh.addCustomerReference(new CustomerReference(0,newOrderID,selectedCustomerID+"",0));
            }

        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        dh.close();
        pDialog.dismiss();

        if(success)
            updateOrderDetails();

    }

    /**
     Call the Revenue Form
     **/
    public void callRevenueForm(){

        revenueFormDialog =  new Dialog(activity);
        revenueFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        revenueFormDialog.setContentView(R.layout.layout_revenue);
        revenueFormDialog.setCancelable(false);

        DisplayMetrics dm = new DisplayMetrics();
        revenueFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Half the width and three quarters of the height; a height of 1200 gives 900.
        revenueFormDialog.getWindow().setLayout(width/2 , height - (height /4));

        //initialize all fields
        revenueFormInitializeAllFields();

        //SHOW DIALOG
        revenueFormDialog.show();
    }

    /**
     Load the Revenue List from the session
     **/
    public void prepareRevenues(){
        // The id and name lists are rebuilt on each call.
        revenueID = new ArrayList<>();
        revenueName = new ArrayList<>();

        // A null or malformed revenue string leaves the lists empty. Expected shape:
        // {"revenues":[{"id":..,"name":..}]}.
        String r_c = session.getRevenue();
        JSONObject json = null;
        if (r_c != null) {
            try {
                json = new JSONObject(r_c);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(json != null){
            try {
                revenuejson = json.getJSONArray("revenues");
                // Set the JSON Objects into the array
                for(int i=0; i< revenuejson.length();i++){
                    JSONObject c = revenuejson.getJSONObject(i);
                    int _revenueID = c.getInt("id");
                    String _revenueName = c.getString("name");
                    revenueID.add(_revenueID);
                    revenueName.add(_revenueName);
                    revenueIsSelected.add(0);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     Revenue Form UI initialization
     **/
    public void revenueFormInitializeAllFields() {

        //UI initialization
        revenueItemsLayout = (LinearLayout)revenueFormDialog.findViewById(R.id._ll__revenue_list);
        btnOkRevenue = (Button)revenueFormDialog.findViewById(R.id._b__revenue_ok);
        btnCancelRevenue = (Button)revenueFormDialog.findViewById(R.id._b__revenue_cancel);

        RadioGroup rg = new RadioGroup(activity.getApplicationContext());

        for (int i = 0; i < revenueID.size(); i++) {
            final RadioButton btn = new RadioButton(activity.getApplicationContext());
            final int index = i;
            final Button btn2 = btn;

            // Revenue ids double as view ids, so the RadioGroup tracks the checked button by
            // revenue id.
            btn.setId(revenueID.get(i));
            btn.setText(revenueName.get(i));
            if(revenueIsSelected.get(i) == 1) {
                btn.setSelected(true);
            }else{
                btn.setSelected(false);
            }

            rg.addView(btn);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All flags are cleared before one is set, so after a click exactly one entry
                    // of revenueIsSelected is 1, at the clicked index.
                    for(int j =0; j < revenueIsSelected.size() ; j++){
                        revenueIsSelected.set(j, 0);
                    }
                    btn2.setSelected(true);
                    revenueIsSelected.set(index, 1);
                    selectedRevenueID = revenueID.get(index);
                    selectedRevenueName = revenueName.get(index);
                }
            });


        }

        revenueItemsLayout.addView(rg);

        //STATIC BUTTONS
        btnOkRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revenueFormDialog.dismiss();
                // With no revenue picked (id 0), OK only closes the form: nothing is saved or
                // sent.
                if(selectedRevenueID != 0)
                    SaveRevenue();
            }
        });
        btnCancelRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revenueFormDialog.dismiss();
                // Cancelling the revenue still sends if any line is unsent.
                if(isSentArrayList.contains(0))
                    SendFunction();
            }
        });

    }

    /**
     Saving of Revenue
     **/
    public void SaveRevenue() {

        showProgressDialog("Saving revenue...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            // The revenue is stored against newOrderID with the chosen revenue id.
            dh.addRevenues(new Revenues(0,newOrderID,selectedRevenueID,0));
        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        pDialog.dismiss();

        // Send only follows a successful save. On failure the form has already been closed by OK.
        if(success) {
            updateOrderDetails();
            revenueFormDialog.dismiss();

            if(isSentArrayList.contains(0))
                SendFunction();

        }

    }
    // position indexes the list from getQuantityGreaterThanOne(); one dialog is shown per entry,
    // chained through Next.
    public void callItemsToBeDiscounted(final int position){

        // The entry at position is itself an index into menuQuantityArrayList; that order line's
        // quantity is the upper bound for the input.
        int quantity = menuQuantityArrayList.get(getQuantityGreaterThanOne().get(position)); // max limit
        int item_position = aMenuIDForDiscount.get(position); //item position on the order list
        String item_name = menuNameArrayList.get(position); //item name on the order list
        //WINDOW HANDLING
        itemsToBeDiscountedDialog =  new Dialog(activity);
        itemsToBeDiscountedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemsToBeDiscountedDialog.setContentView(R.layout.layout_items_to_be_discounted);

        //DIALOG DESIGN
        DisplayMetrics dm = new DisplayMetrics();
        itemsToBeDiscountedDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Half the screen width, full height.
        itemsToBeDiscountedDialog.getWindow().setLayout(width/2, WindowManager.LayoutParams.MATCH_PARENT);

        //ITEMS TO BE DISCOUNTED
        itemsToBeDiscountedFormInitializeAllFields(position, item_position, item_name, quantity);

        //SHOW DIALOG
        if(!itemsToBeDiscountedDialog.isShowing()){
            itemsToBeDiscountedDialog.show();
        }

    }

    /**
     ITEMS TO BE DISCOUNTED
     **/
    public void itemsToBeDiscountedFormInitializeAllFields(final int position,int item_position, String item_name, final int q){
        //UI INITILIZATION
        final TextView itbdItemNum = (TextView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_itemnum);
        final Button itbdNextBtn = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_next);
        final Button itbdCancelBtn = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_cancel);
        final ImageView itbdAdd = (ImageView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_add);
        final ImageView itbdSub = (ImageView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_sub);
        itbdValue = (EditText)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_value);
        final Button itdb_max = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_max);
        final Button itdb_0 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_0);
        final Button itdb_del = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_del);
        final Button itdb_1 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_1);
        final Button itdb_2 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_2);
        final Button itdb_3 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_3);
        final Button itdb_4 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_4);
        final Button itdb_5 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_5);
        final Button itdb_6 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_6);
        final Button itdb_7 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_7);
        final Button itdb_8 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_8);
        final Button itdb_9 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_9);

        itbdItemNum.setText("Item No. "+item_position+" - "+item_name);
        itdb_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digit keys only append; the 1..q range is checked on Next.
                itbdValue.setText(itbdValue.getText().toString() + "0");
            }
        });

        itdb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"1");
            }
        });

        itdb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"2");
            }
        });

        itdb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"3");
            }
        });

        itdb_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"4");
            }
        });

        itdb_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"5");
            }
        });

        itdb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"6");
            }
        });

        itdb_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"7");
            }
        });

        itdb_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+ "8");
            }
        });

        itdb_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString() + "9");
            }
        });

        itdb_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Max fills in the full quantity q.
                itbdValue.setText("" + q);
            }
        });

        itdb_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character; does nothing on an empty field.
                if(itbdValue.getText().toString().length() > 0)
                    itbdValue.setText(itbdValue.getText().toString().substring(0, itbdValue.getText().toString().length() - 1));
            }
        });

        itbdNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = position;

                // A position past the end of the list skips validation and goes straight to the
                // discount form.
                if (pos < getQuantityGreaterThanOne().size()) {

                    // Only a value from 1 to q is accepted. Empty input, input above q and input
                    // of 0 each show a toast and keep the dialog open.
                    if(!itbdValue.getText().toString().equalsIgnoreCase("")){
                        if(Integer.parseInt(itbdValue.getText().toString()) > q){
                            Toast.makeText(activity,"Input greater than max value",Toast.LENGTH_SHORT).show();

                        }else{
                            if(Integer.parseInt(itbdValue.getText().toString()) <= 0){
                                Toast.makeText(activity,"Input lesser than min value",Toast.LENGTH_SHORT).show();

                            }else{
                                // set() only replaces an entry, so discountMultiplierList must
                                // already hold one for every position.
                                discountMultiplierList.set(pos, Integer.parseInt(itbdValue.getText().toString()));
                                // Moves to the next item, or to the discount form after the last
                                // one. With 3 items, accepting position 2 gives p = 3, which is
                                // not below 3, so the discount form opens.
                                int p = pos + 1;
                                if (p < getQuantityGreaterThanOne().size()) {
                                    // The old dialog is dismissed before the call, because the
                                    // call builds a new dialog into the same field.
                                    itemsToBeDiscountedDialog.dismiss();
                                    callItemsToBeDiscounted(p);
                                } else {
                                    itemsToBeDiscountedDialog.dismiss();
                                    callDiscountForm();
                                }
                            }
                        }

                    }else{
                        Toast.makeText(activity,"Input Invalid",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    itemsToBeDiscountedDialog.dismiss();
                    callDiscountForm();
                }
            }
        });

        itbdCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsToBeDiscountedDialog.dismiss();
            }
        });

        //increment
        itbdAdd.setOnTouchListener(new View.OnTouchListener() {
            boolean start;
            Runnable r;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press posts a repeating step at once; any other masked action, including a
                // move, an up or a cancel, clears start, so the next queued step does nothing and
                // the repeat ends.
                int action = event.getActionMasked();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        start = true;
                        // Each step adds 1 while the value is below q and posts itself again 300
                        // ms later. Holding from 1 with q = 5 steps at 0, 300, 600 and 900 ms to
                        // reach 5, then stops. An empty field becomes 1 without reposting, so a
                        // held press on an empty field only gives 1.
                        new Handler().post(r = new Runnable() {

                            @Override
                            public void run() {
                                if(start) {
                                    if(!itbdValue.getText().toString().equalsIgnoreCase("")) {
                                        if (Integer.parseInt(itbdValue.getText().toString()) < q) {
                                            itbdValue.setText("" + (Integer.parseInt(itbdValue.getText().toString()) + 1));
                                            new Handler().postDelayed(r, 300);
                                        }
                                    }else{
                                        itbdValue.setText("1");
                                    }
                                }
                            }
                        });
                        // Returning true on the press keeps the later touch events of the gesture
                        // coming to this listener.
                        return true;
                    default:
                        start = false;
                        break;
                }
                return false;
            }
        });

        //decrement
        itbdSub.setOnTouchListener(new View.OnTouchListener() {
            boolean start;
            Runnable r;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        start = true;
                        // Same repeat as the increment, but it stops at 1 and never goes lower; an
                        // empty field is left as it is.
                        new Handler().post(r = new Runnable() {

                            @Override
                            public void run() {
                                if(start) {
                                    if(!itbdValue.getText().toString().equalsIgnoreCase("") && Integer.parseInt(itbdValue.getText().toString()) > 1) {
                                        itbdValue.setText(""+(Integer.parseInt(itbdValue.getText().toString())-1));
                                        new Handler().postDelayed(r, 300);
                                    }
                                }
                            }
                        });
                        return true;
                    default:
                        start = false;
                        break;
                }
                return false;
            }
        });

    }

    public void callDiscountForm(){

        //WINDOW HANDLING
        discountFormDialog =  new Dialog(activity);
        discountFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        discountFormDialog.setContentView(R.layout.layout_discount);

        //DIALOG DESIGN
        DisplayMetrics dm = new DisplayMetrics();
        discountFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        discountFormDialog.getWindow().setLayout(width/2, WindowManager.LayoutParams.MATCH_PARENT);

        //DISCOUNT FORM
        discountFormInitializeAllFields();
        //SHOW DIALOG
        discountFormDialog.show();
        //LOAD DISCOUNTS
        LoadDiscount();
    }
    //__________________________________________________________________________ initializing discount form dialog
    public void discountFormInitializeAllFields() {
        discountsScrollView = (ScrollView) discountFormDialog.findViewById(R.id._sv__discounts);
        discountLayout = (LinearLayout) discountFormDialog.findViewById(R.id._ll__discounts);
        applyDiscount = (Button) discountFormDialog.findViewById(R.id._b__applyDiscount);
        cancelDiscount = (Button) discountFormDialog.findViewById(R.id._b__cancelDiscount);
        setDiscount = (Button) discountFormDialog.findViewById(R.id._b__setDiscount);
        // These lists are rebuilt every time the form is initialised, so the selection state
        // reflects only the current selected-discount lists.
        aCheckDiscountSelected = new ArrayList<>();
        aItemDiscountSelected = new ArrayList<>();
        if (isCheckDiscount) {
            for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                // Only the first selected entry that is both category 1 and manual is used. The
                // break stops the scan there.
                if (aSelectedDiscountCategory.get(j) == 1 && aSelectedDiscountIsManual.get(j) == 1) {
                    aCheckDiscountSelected.add(aSelectedDiscountIndex.get(j));
                    for (int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                        // The inner loop has no break, so the last matching manual entry with menu
                        // id 0 sets the label.
                        if (aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual.get(x) == 1) {
                            setDiscount.setText(aSelectedDiscountName.get(x));
                        }
                    }
                    break;
                }
            }
        } else {
            for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                if (aSelectedDiscountCategory.get(j) == 2 && aSelectedDiscountIsManual.get(j) == 1) {
                    for (int i = 0; i < aMenuIDForDiscount.size(); i++) {
                        // The ids are compared as strings so that two Integer objects are compared
                        // by value rather than by reference, which a plain == would do.
                        if ((""+String.valueOf(aMenuIDForDiscount.get(i))).equalsIgnoreCase(""+String.valueOf(aSelectedDiscountMenuID.get(j)))) {
                            aItemDiscountSelected.add(aSelectedDiscountIndex.get(j));
                            if (!aSelectedDiscountName.isEmpty()) {
                                // With more than one row selected, the button shows an amount from
                                // setDiscountAmount instead of a discount name.
                                if (getSelectedItemsPosition().size() > 1) {
                                    setDiscountAmount();
                                } else {
                                    setDiscount.setText(aSelectedDiscountName.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isCheckDiscount) {
            // The button is marked selected only when an index of -1 was collected above.
            if (aCheckDiscountSelected.contains(-1)) {
                setDiscount.setSelected(true);
            } else {
                setDiscount.setSelected(false);
            }
        } else {
            if (aItemDiscountSelected.contains(-1)) {
                setDiscount.setSelected(true);
                if (getSelectedItemsPosition().size() == 1) {
                    setDiscount.setSelected(true);
                } else {
                    if (isAllDiscountEqual(1)) {
                        setDiscount.setSelected(true);
                        for (int x = 0; x < aSelectedDiscountIsManual.size(); x++) {
                            if (aSelectedDiscountIsManual.get(x) == 1) {
                                // x indexes the manual flags but is passed through
                                // getSelectedItemsPosition. That list needs more than x entries,
                                // and its value must index aSelectedDiscountName.
                                setDiscount.setText(aSelectedDiscountName.get(getSelectedItemsPosition().get(x)));
                                break;
                            }
                        }
                    } else {
                        setDiscount.setSelected(false);
                        setDiscount.setText("Set Discount");
                    }
                }
            } else {
                setDiscount.setSelected(false);
            }
        }
        applyDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckDiscount) {
                    Double discountTotal = 0.00;
                    for (int i = 0; i < aSelectedDiscountID.size(); i++) {
                        if (aSelectedDiscountMenuID.get(i) == 0) {
                            if (!checkDiscountIDArrayList.contains(aSelectedDiscountID.get(i))) checkDiscountIDArrayList.add(aSelectedDiscountID.get(i));
                            int k = checkDiscountIDArrayList.indexOf(aSelectedDiscountID.get(i));
                            // When no percent flags are present, the discount id is still recorded
                            // but adds nothing to the total or to the stored amounts.
                            if (!aSelectedDiscountIsPercent.isEmpty()) {
                                if (aSelectedDiscountIsPercent.get(i) == 1) {
                                    // A percent discount applies to the whole net total: 80.00 at
                                    // 15 gives 12.0. It is stored as "-12.0", not as a two-decimal
                                    // string.
                                    discountTotal = discountTotal + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100));
                                    // A new entry is appended only when position k lies past the
                                    // end of the list. Otherwise the existing entry at k is
                                    // overwritten.
                                    if (k >= checkDiscountAmountArrayList.size()) {
                                        checkDiscountAmountArrayList.add("-" + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
                                    } else {
                                        checkDiscountAmountArrayList.set(k, "-" + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
                                    }
                                } else {
                                    discountTotal = discountTotal + aSelectedDiscountValue.get(i);
                                    if (k >= checkDiscountAmountArrayList.size()) {
                                        checkDiscountAmountArrayList.add("-" + aSelectedDiscountValue.get(i));
                                    } else {
                                        checkDiscountAmountArrayList.set(k, "-" + aSelectedDiscountValue.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // The total is rounded to cents before formatting: 3.456 becomes
                    // Math.round(345.6) = 346, which gives "3.46".
                    String cd = df2.format(Math.round(discountTotal * 100.0) / 100.0);
                    // A total that rounds to zero resets every stored check amount to "0.00".
                    if (Double.valueOf(cd) == 0.00) {
                        for (int x = 0; x < checkDiscountAmountArrayList.size(); x++) {
                            checkDiscountAmountArrayList.set(x, "0.00");
                        }
                    }
                    discountValue.setText("-" + cd);
                    // The session gets the unsigned formatted total, while the label above shows
                    // it with a leading minus.
                    session.addDiscountCheck(df2.format(Math.round(discountTotal * 100.0) / 100.0));
                    updateTotalPanel();
                } else {
                    // Every row is reset, including unselected ones, but only selected rows are
                    // recomputed below. An unselected row keeps id "0" and amount "0.00" here,
                    // while its discountAmountArrayList entry is left unchanged.
                    for (int i = 0; i < discountIDArrayList.size(); i++) {
                        discountIDArrayList.set(i, "0");
                        discountPerItemArrayList.set(i, "0.00");
                    }
                    // menuSelectedArrayList, amountToBeDiscountedList, discountMultiplierList and
                    // the three discount lists must have at least one entry per order row, or
                    // get(j) throws.
                    for (int j = 0; j < orderListLayout.getChildCount(); j++) {
                        if (menuSelectedArrayList.get(j) == 1) {
                            Double discountTotal = 0.00;
                            for (int j2 = 0; j2 < aSelectedDiscountID.size(); j2++) {
                                // These size checks skip selected entries whose parallel lists are
                                // shorter, so they never index past the end.
                                if (j2 < aSelectedDiscountMenuID.size()) {
                                    // Item discounts store a 1-based row position as their menu
                                    // id, so row j matches j + 1. An id of 0 marks a check-level
                                    // discount, as tested in the check branch.
                                    if ((j + 1) == aSelectedDiscountMenuID.get(j2)) {
                                        if (!aSelectedDiscountIsPercent.isEmpty()) {
                                            if (j2 < aSelectedDiscountIsPercent.size()) {
                                                if (aSelectedDiscountIsPercent.get(j2) == 1) {
                                                    // Percent per item: a value of 10, an amount of
                                                    // 25.00 and a multiplier of 2 give 10 / 100 * 25.00
                                                    // * 2 = 5.0.
                                                    discountTotal = discountTotal + (aSelectedDiscountValue.get(j2) / 100 * amountToBeDiscountedList.get(j) * discountMultiplierList.get(j));
                                                    if (discountIDArrayList.get(j) != null) {
                                                        if (!discountIDArrayList.get(j).equalsIgnoreCase("0")) {
                                                            if (!discountIDArrayList.get(j).isEmpty()) {
                                                                // The first match replaces the "0" set by the reset
                                                                // above, and later matches append with ':'. For
                                                                // example, discounts 3 then 7 give "3:7" and amounts
                                                                // such as "-5.0:-2.0".
                                                                discountIDArrayList.set(j, discountIDArrayList.get(j) + ":" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, discountPerItemArrayList.get(j) + ":-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                            } else {
                                                                discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                            }
                                                        } else {
                                                            discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                            discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                        }
                                                    } else {
                                                        discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                        discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                    }
                                                } else {
                                                    // A fixed discount is scaled by the row multiplier:
                                                    // 1.50 with a multiplier of 3 adds 4.5.
                                                    discountTotal = discountTotal + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2));
                                                    if (discountIDArrayList.get(j) != null) {
                                                        if (!discountIDArrayList.get(j).equalsIgnoreCase("0")) {
                                                            if (!discountIDArrayList.get(j).isEmpty()) {
                                                                discountIDArrayList.set(j, discountIDArrayList.get(j) + ":" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, discountPerItemArrayList.get(j) + ":-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                            } else {
                                                                discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                            }
                                                        } else {
                                                            discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                            discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                        }
                                                    } else {
                                                        discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                        discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Each order row is assumed to be a RelativeLayout whose first child
                            // is a LinearLayout holding the discount text at index 6 and the line
                            // total at index 8. Changing the row layout breaks these casts or
                            // writes into the wrong views.
                            TextView discountFocus = (TextView) ((LinearLayout) ((RelativeLayout) (orderListLayout.getChildAt(j))).getChildAt(0)).getChildAt(6);
                            TextView totalFocus = (TextView) ((LinearLayout) ((RelativeLayout) (orderListLayout.getChildAt(j))).getChildAt(0)).getChildAt(8);
                            discountAmountArrayList.set(j, "-" + df2.format(Math.round((discountTotal) * 100.0) / 100.0));
                            discountFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>-" + df2.format(Math.round((discountTotal) * 100.0) / 100.0) + "</font></u>"));
                            totalFocus.setText(df2.format(Math.round((amountToBeDiscountedList.get(j) - discountTotal) * 100.0) / 100.0));
                        }
                    }
                    updateTotalPanel();
                }
                // The dialog is dismissed after either branch has updated the totals.
                discountFormDialog.dismiss();
            }
        });
        cancelDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountFormDialog.dismiss();
            }
        });
        setDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetDiscountForm(-1);
            }
        });
    }
    //__________________________________________________________________________ populate discount
    @SuppressLint("NewApi")
    public void LoadDiscount() {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Retrieving Discounts...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        // loadDiscounts runs synchronously, so the discount lists are filled before the list view
        // is built.
        loadDiscounts();
        pDialog.dismiss();
        loadListViewDiscount();
    }
    // This rebuilds four parallel lists, all as strings, that share one index per discount.
    // isCheckDiscount picks check-level or item-level rows, and an empty result leaves all four
    // lists empty.
    public void loadDiscounts() {
        DatabaseHelper dh = new DatabaseHelper(activity);
        aDiscountID = new ArrayList<>();
        aDiscountName = new ArrayList<>();
        aDiscountValue = new ArrayList<>();
        aDiscountType = new ArrayList<>();
        List<Discounts> discounts;
        if (isCheckDiscount) {
            discounts = dh.getCheckDiscount();
        } else {
            discounts = dh.getItemDiscount();
        }
        for (Discounts d : discounts) {
            aDiscountID.add(Integer.toString(d.get_discount_id()));
            aDiscountName.add(d.get_discount_name());
            aDiscountValue.add(Double.toString(d.get_discount_value()));
            aDiscountType.add(Integer.toString(d.get_discount_type()));
        }
    }

	/*
	 * Fragment that builds the discount buttons for an order, either for the whole check or for the
	 * menu IDs in aMenuIDForDiscount, depending on isCheckDiscount.
	 */
	
	// Opens the amount form for the discount at the given catalog position.
	public void showSetDiscountForm(Integer position) {
		setDiscountFormDialog = new Dialog(activity);

		setDiscountFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setDiscountFormDialog.setContentView(R.layout.layout_number_keypad_for_tip_and_discount);

		DisplayMetrics dm = new DisplayMetrics();
		setDiscountFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// The dialog takes half the screen width and nine tenths of its height; on a 1280x800
		// display that is 640x720.
		setDiscountFormDialog.getWindow().setLayout(width / 2, height - (height / 10));

		setDiscountInitializeAllFields(position);
		setDiscountFormDialog.show();
	}
	
	// Adds one button per catalog discount to discountLayout, after first collecting which catalog
	// positions are already selected for the current mode.
	public void loadListViewDiscount() {

		if (isCheckDiscount) {
			for (int j = 0; j < aSelectedDiscountID.size(); j++) {
				// Category 1 marks a whole-check discount and 2 a per-item one, matching what the
				// click handler records in each mode.
				if (aSelectedDiscountCategory.get(j) == 1) {
					// Stores the catalog position, which is later matched against i to preselect
					// the buttons.
					aCheckDiscountSelected.add(aSelectedDiscountIndex.get(j));
				}
			}
		} else {
			for (int j = 0; j < aSelectedDiscountID.size(); j++) {
				if (aSelectedDiscountCategory.get(j) == 2) {
					for (int i = 0; i < aMenuIDForDiscount.size(); i++) {
						// Compares the string forms, so menu IDs match by value rather than by
						// boxed Integer identity.
						if (("" + String.valueOf(aMenuIDForDiscount.get(i))).equalsIgnoreCase("" + String.valueOf(aSelectedDiscountMenuID.get(j)))) {
							aItemDiscountSelected.add(aSelectedDiscountIndex.get(j));
						}
					}
				}
			}
		}

		for (int i = 0; i < aDiscountName.size(); i++) {
			// Type codes 1 and 5 are fixed percentages, 2 and 7 fixed amounts, 3 and 6 open
			// percentages, and anything else an open price. For example, a value of "10" with type
			// 1 gives the label "<name> - 10% off". A non-numeric type makes Integer.valueOf throw
			// NumberFormatException.
			if (Integer.valueOf(aDiscountType.get(i)) == 1 || Integer.valueOf(aDiscountType.get(i)) == 5) {
				listDiscountType = aDiscountValue.get(i) + "% off";
			} else if (Integer.valueOf(aDiscountType.get(i)) == 2 || Integer.valueOf(aDiscountType.get(i)) == 7) {
				listDiscountType = aDiscountValue.get(i) + " off";
			} else if (Integer.valueOf(aDiscountType.get(i)) == 3 || Integer.valueOf(aDiscountType.get(i)) == 6) {
				listDiscountType = "Open percentage discount";
			} else {
				listDiscountType = "Open price discount";
			}

			listDiscountName = aDiscountName.get(i) + " - " + listDiscountType;

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_array_gray_green_adapter, null);

			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ll.setLayoutParams(head_params);

			final ViewHolder view = new ViewHolder();
			view.discountButton = ((Button) ll.findViewById(R.id._b__arrayButton));

			// This local copy hides the field of the same name, so each click listener keeps the
			// catalog position of its own button.
			final int discountTypeIndex = i;

			final Button discountButtonFinal = view.discountButton;

			view.discountButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Open discounts (types 3, 4, 6, 8) ask for their amount in a form
					if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8) {

						// The button's selected state is left unchanged on this path; only the
						// other branch toggles it.
						showSetDiscountForm(discountTypeIndex);

					} else {

						// An unselected button records the discount, and a selected one removes
						// its entries.
						if (!(discountButtonFinal.isSelected())) {

							if (isCheckDiscount) {

								addDiscountMenuIdAndDiscountId(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								addDiscountName(aDiscountName.get(discountTypeIndex),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								addDiscountCategory(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);

								addDiscountIndex(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);

								if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 1 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 5 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==6) {

									aSelectedDiscountIsPercent.add(1);

								} else {

									// Adds one flag and one value for each selected item position.
									for (int x = 0; x < getSelectedItemsPosition().size(); x++) {

										aSelectedDiscountIsPercent.add(0);

										aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));

									}
								}

								if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
									
									addDiscountIsManual(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
									
								}else{
									
									addDiscountIsManual(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 0);
									
									aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));
									
								}

							} else {

								// Item mode records one entry per menu ID in aMenuIDForDiscount,
								// each tagged with category 2.
								for (int j = 0; j < aMenuIDForDiscount.size(); j++) {
									
									addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)));
									
									addDiscountCategory(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 2);
									
									addDiscountIndex(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);
									
									if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
										
										addDiscountIsManual(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
										
									}else{
										
										addDiscountIsManual(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 0);
										
									}
									
								}

								if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 1 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 5 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==6) {

									addDiscountIsPercent(1,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								} else {

									addDiscountIsPercent(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

									addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								}

								if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
									
								}else{
									
									addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)),Integer.valueOf(aDiscountID.get(discountTypeIndex)));
									
								}

								addDiscountName(aDiscountName.get(discountTypeIndex),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

							}

						} else {

							if (isCheckDiscount) {

								for (int j = 0; j < aSelectedDiscountID.size(); j++) {
									
									if (aSelectedDiscountCategory.get(j) == 1) {
									
										if (Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
											
											// Drops index j from every parallel list in the same
											// step so the remaining entries still line up.
											aSelectedDiscountMenuID.remove(j);
											
											aSelectedDiscountID.remove(j);
											
											aSelectedDiscountName.remove(j);
											
											aSelectedDiscountValue.remove(j);
											
											aSelectedDiscountIsPercent.remove(j);

											
											aSelectedDiscountCategory.remove(j);
											
											aSelectedDiscountIsManual.remove(j);
											
											aSelectedDiscountIndex.remove(j);
											
										}
									}
								}

							} else {

								for (int j = 0; j < aSelectedDiscountID.size(); j++) {
									
									if (aSelectedDiscountCategory.get(j) == 2) {
										
										for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
											
											// Entries are removed inside the k loop, so j can pass
											// the end of the lists; these checks stop get(j) from
											// throwing.
											if (j<aSelectedDiscountMenuID.size()) {
												
												if (j<aSelectedDiscountMenuID.size()) {
													
													if (j<aSelectedDiscountID.size()) {
														
														// Both the menu ID and the discount ID must match
														// before an entry is removed.
														if (String.valueOf(aSelectedDiscountMenuID.get(j)).equals(String.valueOf(aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
															
															aSelectedDiscountMenuID.remove(j);
															
															aSelectedDiscountID.remove(j);
															
															aSelectedDiscountName.remove(j);
															
															aSelectedDiscountValue.remove(j);
															
															aSelectedDiscountIsPercent.remove(j);
															

															aSelectedDiscountCategory.remove(j);
															
															aSelectedDiscountIsManual.remove(j);
															
															aSelectedDiscountIndex.remove(j);
															
														}
														
													}
													
												}
												
											}
										}
									}
								}
							}

						}

						// Flipped after the lists are updated, so the next click takes the
						// opposite branch.
						discountButtonFinal.setSelected(!discountButtonFinal.isSelected());

					}

				}
			});

			// Sets each button's starting state from the positions gathered at the top of this
			// method.
			if (isCheckDiscount) {

				if (aCheckDiscountSelected.contains(i)) {

					view.discountButton.setSelected(true);

					view.discountButton.setText(listDiscountName);

				} else {

					view.discountButton.setSelected(false);

					view.discountButton.setText(listDiscountName);

				}

				
			} else {

				if (aItemDiscountSelected.contains(i)) {

					view.discountButton.setSelected(true);

					view.discountButton.setText(listDiscountName);
					
					// With more than one item selected, the button stays selected only when
					// isAllDiscountEqual(0) returns true.
					if(getSelectedItemsPosition().size()!=1){
						
						if(isAllDiscountEqual(0)){

							view.discountButton.setSelected(true);

						}else{

							view.discountButton.setSelected(false);

						}
						
					}
					
				} else {

					view.discountButton.setSelected(false);

					view.discountButton.setText(listDiscountName);

				}

			}

			discountLayout.addView(ll);
		}
	}

	// This section of the OrderScreen class sets up the discount entry
	// dialog: it wires the keypad, amount editing and the add, delete and cancel actions,
	// and it records the chosen discounts in the selected-discount lists.
	// Members used here but declared in other sections:
	//   public void updateDiscountAmount(String amountValue)
	//   public void addDiscountName(String discountName, int discountID)
	//   public void addDiscountValue(Double discountValue, int discountID)
	//   public void addDiscountIsPercent(int discountIsPercent, int discountID)
	//   public void setManualDiscountAmount()
	//   public void addDiscountMenuIdAndDiscountId(int discountMenuID, int discountID)
	//   public void addDiscountCategory(int discountMenuID, int discountID, int category)
	//   public void addDiscountIsManual(int discountMenuID, int discountID, int isManual)
	//   public void addDiscountIndex(int discountMenuID, int discountID, int index)

    // This wires the discount dialog for one target. The position argument is a row index in
    // discountLayout, or -1 for the manual Set Discount button. setDiscountFormDialog, setDiscount
    // and discountLayout must already be set, because every findViewById call and listener below
    // goes through them.
    public void setDiscountInitializeAllFields(final Integer position) {
        btnDiscount7 = (Button) setDiscountFormDialog.findViewById(R.id._b__07);
        btnDiscount8 = (Button) setDiscountFormDialog.findViewById(R.id._b__08);
        btnDiscount9 = (Button) setDiscountFormDialog.findViewById(R.id._b__09);
        btnDiscount4 = (Button) setDiscountFormDialog.findViewById(R.id._b__04);
        btnDiscount5 = (Button) setDiscountFormDialog.findViewById(R.id._b__05);
        btnDiscount6 = (Button) setDiscountFormDialog.findViewById(R.id._b__06);
        btnDiscount1 = (Button)setDiscountFormDialog.findViewById(R.id.tbl_cb_is_saved_online);
        btnDiscount2 = (Button) setDiscountFormDialog.findViewById(R.id._b__alert_message);
        btnDiscount3 = (Button) setDiscountFormDialog.findViewById(R.id._b__03);
        btnDiscount0 = (Button) setDiscountFormDialog.findViewById(R.id._b___0);
        btnDiscount00 = (Button) setDiscountFormDialog.findViewById(R.id._ll__dataTable);
        btnDiscountDot = (Button) setDiscountFormDialog.findViewById(R.id._b__dot);
        btnDiscountBs = (Button) setDiscountFormDialog.findViewById(R.id._b__bs);
        btnDiscountDelete = (Button) setDiscountFormDialog.findViewById(R.id._b__deleteTip);
        btnDiscountCncl = (Button) setDiscountFormDialog.findViewById(R.id._b__cncl);
        btnDiscountAdd = (Button) setDiscountFormDialog.findViewById(R.id._b__addTip);
        btnDiscountDelete.setText("Delete\nDscnt");
        btnDiscountAdd.setText("Add\nDscnt");

        discountTypeGroup = setDiscountFormDialog.findViewById(R.id.rg_discount_type);
        manualDiscountAmount = (EditText) setDiscountFormDialog.findViewById(R.id._et__manualTipAmount);

        // The amount is reset on every opening so that Add sees zero until the keypad is used.
        manualDiscountAmount.setText("0.00");

        setManualDiscountAmount();
        // The type radio is preset only for a listed discount. For -1 the group keeps its current
        // check.
        if(position != -1) {
            // discount types 4 and 8 are fixed amounts, the others are percentages
            if(Integer.valueOf(aDiscountType.get(position)) == 4 || Integer.valueOf(aDiscountType.get(position)) == 8) {
                discountTypeGroup.check(R.id.rb_discount_type_amount);
            } else {
                discountTypeGroup.check(R.id.rb_discount_type_percent);
            }
        }

        // Each digit key hands its text to updateDiscountAmount. The double-zero key passes "00"
        // and the dot key passes ".".
        btnDiscount7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("7");
            }
        });

        btnDiscount8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("8");
            }
        });

        btnDiscount9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("9");
            }
        });

        btnDiscount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("4");
            }
        });

        btnDiscount5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("5");
            }
        });

        btnDiscount6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("6");
            }
        });

        btnDiscount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("1");
            }
        });

        btnDiscount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("2");
            }
        });

        btnDiscount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("3");
            }
        });

        btnDiscount0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("0");
            }
        });

        btnDiscount00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             updateDiscountAmount("00");
            }
        });

        btnDiscountDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             updateDiscountAmount(".");
            }
        });

        btnDiscountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text must parse as a double. parseDouble throws NumberFormatException
                // on text such as "" or ".". A zero amount only shows a toast, and the dialog
                // stays open because the dismiss call is inside the else branch.
                if(Double.parseDouble(manualDiscountAmount.getText().toString()) == 0) {
                    Toast.makeText(activity, "Amount is zero!", Toast
                            .LENGTH_SHORT)
                            .show();
                } else {
                    if(position == -1) {
                        // The rows are registered only while the Set Discount button is
                        // unselected. Once an Add has selected it, later Adds skip this block and
                        // only rewrite the name and value of the existing rows.
                        if(!setDiscount.isSelected()) {
                            if(isCheckDiscount) {
                                // A manual check discount is one row with menu ID 0, discount ID
                                // 0, category 1 and manual flag 1. Its index is -1 because it has
                                // no entry in the aDiscount* lists.
                                addDiscountMenuIdAndDiscountId(0, 0);
                                addDiscountCategory(0, 0, 1);
                                addDiscountIsManual(0, 0, 1);
                                addDiscountIndex(0, 0, -1);
                            } else {
                                // A manual item discount adds one category-2 row per menu ID in
                                // aMenuIDForDiscount. An empty list adds no rows.
                                for(int j = 0; j < aMenuIDForDiscount.size(); j++) {
                                    addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j), 0);
                                    addDiscountCategory(aMenuIDForDiscount.get(j), 0, 2);
                                    addDiscountIsManual(aMenuIDForDiscount.get(j), 0, 1);
                                    addDiscountIndex(aMenuIDForDiscount.get(j), 0, -1);
                                }

                            }
                        }
                        // This is always non-zero here, because the zero case was turned away
                        // above.
                        if(Double.valueOf(manualDiscountAmount.getText().toString()) != 0) {
                            if(discountTypeGroup.getCheckedRadioButtonId() == R.id.rb_discount_type_percent) {
                                if(isCheckDiscount) {
                                    boolean not_found = true;
                                    for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                        if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                                .get(x) == 1) {
                                            if (x>= aSelectedDiscountName.size()) {
                                                // The percent label keeps the raw typed text, so
                                                // "12.5" becomes "12.5 % off" with no rounding.
                                                aSelectedDiscountName.add(manualDiscountAmount.getText().toString() + " % off");
                                                aSelectedDiscountIsPercent.add(1);
                                                not_found=false;
                                            } else { //update
                                                aSelectedDiscountName.set(x, manualDiscountAmount.getText().toString() + " % off");
                                                aSelectedDiscountIsPercent.set(x, 1);
                                                not_found=false;
                                            }
                                        }
                                    }
                                    if (not_found) { //still not found
                                        aSelectedDiscountName.add(manualDiscountAmount.getText().toString() + " % off");
                                        aSelectedDiscountIsPercent.add(1);
                                    }
                                } else {
                                    addDiscountIsPercent(1, 0);
                                    addDiscountName(manualDiscountAmount.getText().toString() + " % off", 0);
                                }
                                setDiscount.setText(manualDiscountAmount.getText().toString() + " % off");
                            } else {
                                if(isCheckDiscount) {
                                    boolean not_found = true;
                                    for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                        if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                                .get(x) == 1) {
                                            if (x>= aSelectedDiscountName.size()) {
                                                // The amount is rounded half-up to cents before
                                                // formatting. For example, "7.456" becomes 745.6,
                                                // rounds to 746, and shows as "7.46 off".
                                                aSelectedDiscountName.add(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                                aSelectedDiscountIsPercent.add(0);
                                                not_found=false;
                                            } else { //update
                                                aSelectedDiscountName.set(x, df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                                aSelectedDiscountIsPercent.set(x, 0);
                                                not_found=false;
                                            }
                                        }
                                    }
                                    if (not_found) { //still not found
                                        aSelectedDiscountName.add(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                        aSelectedDiscountIsPercent.add(0);
                                    }
                                } else {
                                    addDiscountIsPercent(0, 0);
                                    addDiscountName(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off", 0);
                                }
                                setDiscount.setText(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                            }
                            // The selected state sends the next Add down the update-only path, and
                            // the Delete button clears it.
                            setDiscount.setSelected(true);
                            if(isCheckDiscount) {
                                // Index 0 holds the selected flag, 1 or 0. The list must already
                                // hold an element, because set() throws IndexOutOfBoundsException
                                // on an empty list.
                                aCheckSetDiscountIsSelected.set(0, 1);
                                boolean not_found = true;
                                // The same row lookup as above runs again. It stores the button
                                // text, which equals the name just written, so the name is
                                // unchanged.
                                for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                    if (aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                            .get(x) == 1) {
                                        if (x >= aSelectedDiscountName.size()) { //add
                                            aSelectedDiscountName.add(setDiscount.getText().toString());
                                            not_found = false;
                                        } else {
                                            aSelectedDiscountName.set(x, setDiscount.getText().toString());
                                            not_found = false;
                                        }
                                    }
                                }
                                if (not_found) {
                                    aSelectedDiscountName.add(setDiscount.getText().toString());
                                }
                            } else {
                                aItemSetDiscountIsSelected.set(0, 1);
                                addDiscountName(setDiscount.getText().toString(), 0);
                            }
                        }
                        // The stored value is the parsed amount without rounding, for both percent
                        // and fixed-amount discounts.
                        if(isCheckDiscount) {
                            boolean not_found=true;
                            for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                        .get(x) == 1) {
                                    if (x>= aSelectedDiscountValue.size()) {
                                        aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount.getText().toString()));
                                        not_found = false;
                                    } else {
                                        aSelectedDiscountValue.set(x, Double.valueOf(manualDiscountAmount.getText().toString()));
                                        not_found = false;
                                    }
                                }
                            }
                            if (not_found) {
                                aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount.getText().toString()));
                            }
                        } else {
                            addDiscountValue(Double.valueOf(manualDiscountAmount.getText().toString
                                    ()), 0);
                        }

                    } else {
                        // Each child of discountLayout is a LinearLayout whose first child is the
                        // discount's button.
                        Button tip = (Button) ((LinearLayout)discountLayout.getChildAt(position)).getChildAt(0);
                        discountTypeIndex = position;
                        if(!tip.isSelected()) { //add the chosen discount to the selected-discount lists
                            if(isCheckDiscount) {
                                // The discount data for a listed row is read at discountTypeIndex,
                                // which is set to this row's position above.
                                // The ID strings go through Integer.valueOf, which throws
                                // NumberFormatException on non-numeric text.
                                addDiscountMenuIdAndDiscountId(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)));
                                addDiscountName(aDiscountName
                                        .get(discountTypeIndex), Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)));
                                addDiscountCategory(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)), 1);
                                // Discount types 1, 3, 5 and 6 count as percentages and every
                                // other type as a fixed amount. Together with the check below, 3
                                // and 6 are manual percentages, 4 and 8 are manual amounts, 1 and
                                // 5 are preset percentages, and the rest are preset amounts.
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 1
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 5 || Integer
                                        .valueOf(aDiscountType.get(discountTypeIndex)) == 3
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 6) {
                                    aSelectedDiscountIsPercent.add(1);
                                } else {
                                    aSelectedDiscountIsPercent.add(0);
                                }
                                // Types 3, 4, 6 and 8 are manual, so the entered amount supplies
                                // their value. Any other type stores the preset value from
                                // aDiscountValue.
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 8) {
                                    addDiscountIsManual(0, Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)), 1);
                                } else {
                                    addDiscountIsManual(0, Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)), 0);
                                    aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));
                                }
                                addDiscountIndex(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)), discountTypeIndex);
                            } else {
                                for(int j = 0; j < aMenuIDForDiscount.size(); j++) {
                                    addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                    addDiscountIndex(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);
                                    addDiscountCategory(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)), 2);
                                    if (Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 3
                                            || Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 4 || Integer
                                            .valueOf(aDiscountType
                                                    .get(discountTypeIndex)) == 6
                                            || Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 8) {
                                        addDiscountIsManual(aMenuIDForDiscount
                                                .get(j), Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
                                    } else {
                                        addDiscountIsManual(aMenuIDForDiscount.get(j), Integer
                                                .valueOf(aDiscountID.get(discountTypeIndex)), 0);
                                    }
                                }
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 1
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 5 || Integer
                                        .valueOf(aDiscountType.get(discountTypeIndex)) == 3
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 6) {
                                    addDiscountIsPercent(1, Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                } else {
                                    addDiscountIsPercent(0, Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                    addDiscountValue(Double.valueOf(aDiscountValue.get
                                            (discountTypeIndex)), Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)));
                                }
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 3 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 4 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 6 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 8) {
                                    addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)), Integer.valueOf(aDiscountID.get(discountTypeIndex)));
                                }
                                addDiscountName(aDiscountName.get(discountTypeIndex), Integer.valueOf(aDiscountID.get(discountTypeIndex)));
                            }
                        } else { //remove the chosen discount from the selected-discount lists
                            if(isCheckDiscount) {
                                // Only the first check-level row with this discount ID is removed.
                                // The break stops the loop right after the eight removals at j.
                                for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                                    if(aSelectedDiscountCategory.get(j) == 1 && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                        break;
                                    }
                                }
                            } else {
                                for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                                    if (aSelectedDiscountCategory.get(j) == 2) {
                                        for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                            // The bound check on j guards the get, because
                                            // removals inside this loop shorten the lists.
                                            if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID
                                                    .get(j)).equalsIgnoreCase(String.valueOf
                                                    (aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
                                                int delete = aSelectedDiscountMenuID.get(j);
                                                aSelectedDiscountMenuID.remove(j);
                                                aSelectedDiscountID.remove(j);
                                                aSelectedDiscountName.remove(j);
                                                aSelectedDiscountValue.remove(j);
                                                aSelectedDiscountIsPercent.remove(j);
                                                aSelectedDiscountCategory.remove(j);
                                                aSelectedDiscountIsManual.remove(j);
                                                aSelectedDiscountIndex.remove(j);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The typed amount overrides the row button's label. A percentage keeps
                        // the raw text, while an amount is formatted with df to two decimals.
                        if(Double.valueOf(manualDiscountAmount.getText().toString()) != 0) {
                            if(discountTypeGroup.getCheckedRadioButtonId() == R.id.rb_discount_type_percent) {
                                if (isCheckDiscount) {
                                    aSelectedDiscountIsPercent.add(1);
                                } else {
                                    addDiscountIsPercent(1, Integer.valueOf(aDiscountID.get
                                            (discountTypeIndex)));
                                }
                                tip.setText(manualDiscountAmount.getText().toString() + " % off");
                            } else {
                                if (isCheckDiscount) {
                                    aSelectedDiscountIsPercent.add(0);
                                } else {
                                    addDiscountIsPercent(0, Integer.valueOf(aDiscountID.get
                                            (discountTypeIndex)));
                                }
                                tip.setText(df.format(Double.valueOf(manualDiscountAmount.getText().toString())) + " off");
                            }
                            // A selected row button makes the next Add on this row take the
                            // removal branch above.
                            tip.setSelected(true);
                        }
                        if (isCheckDiscount) {
                            aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount
                                    .getText().toString()));
                        } else {
                            addDiscountValue(Double.valueOf(manualDiscountAmount
                                    .getText().toString()), Integer.valueOf(aDiscountID.get
                                    (discountTypeIndex)));
                        }
                    }
                    // The dialog closes only after a non-zero amount has been recorded.
                    setDiscountFormDialog.dismiss();
                }
            }
        });

        btnDiscountBs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace drops the last character, so "12.5" becomes "12.". If nothing is left,
                // the field becomes "00.00", which parses as zero, so Add rejects it.
                String textInTipAmount = manualDiscountAmount.getText().toString();
                String asd = "";
                if (textInTipAmount.length()>0)
                     asd = textInTipAmount.substring(0,textInTipAmount.length() - 1);
                if(asd.isEmpty()) {
                    manualDiscountAmount.setText("00.00");
                } else {
                    manualDiscountAmount.setText(asd);
                }
            }
        });

        btnDiscountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 means the manual Set Discount button rather than a listed discount
                // row.
                if(position == -1) {

                    setDiscount.setText("Set Discount");
                    setDiscount.setSelected(false);
                    if(isCheckDiscount) {
                        aCheckSetDiscountIsSelected.set(0, 0);
                        // aSetDiscountName keeps the check button label at index 0 and the item
                        // button label at index 1. Both indexes must exist before set() is called.
                        aSetDiscountName.set(0, setDiscount.getText().toString());
                    } else {
                        aItemSetDiscountIsSelected.set(0, 0);
                        aSetDiscountName.set(1, setDiscount.getText().toString());
                    }
                    if(isCheckDiscount) {
                        // This removes only the first category-1 row with discount ID 0, which is
                        // the manual check discount.
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 1 && aSelectedDiscountID.get(j) == 0) {
                                if(!aSelectedDiscountMenuID.isEmpty()) {
                                    aSelectedDiscountMenuID.remove(j);
                                }
                                if(!aSelectedDiscountID.isEmpty()) {
                                    aSelectedDiscountID.remove(j);
                                }
                                if(!aSelectedDiscountName.isEmpty()) {
                                    aSelectedDiscountName.remove(j);
                                }
                                if(!aSelectedDiscountValue.isEmpty()) {
                                    aSelectedDiscountValue.remove(j);
                                }
                                if(!aSelectedDiscountIsPercent.isEmpty()) {
                                    aSelectedDiscountIsPercent.remove(j);
                                }
                                if(!aSelectedDiscountCategory.isEmpty()) {
                                    aSelectedDiscountCategory.remove(j);
                                }
                                if(!aSelectedDiscountIsManual.isEmpty()) {
                                    aSelectedDiscountIsManual.remove(j);
                                }
                                if(!aSelectedDiscountIndex.isEmpty()) {
                                    aSelectedDiscountIndex.remove(j);
                                }
                                break;
                            }
                        }
                    } else {
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 2) {
                                for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                    if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID.get(j)).equals(String.valueOf(aMenuIDForDiscount.get(k))) && aSelectedDiscountID.get(j) == 0) {
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The row button gets back its name from listDiscountName. Here the discount
                    // ID is matched through aDiscountID at position.
                    Button tip = (Button) ((LinearLayout)discountLayout.getChildAt(position)).getChildAt(0);
                    tip.setText(listDiscountName);
                    tip.setSelected(false);
                    if(isCheckDiscount) {
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 1 && Integer.valueOf(aDiscountID.get(position)).equals(aSelectedDiscountID.get(j))) {
                                aSelectedDiscountMenuID.remove(j);
                                aSelectedDiscountID.remove(j);
                                aSelectedDiscountName.remove(j);
                                aSelectedDiscountValue.remove(j);
                                aSelectedDiscountIsPercent.remove(j);
                                aSelectedDiscountCategory.remove(j);
                                aSelectedDiscountIsManual.remove(j);
                                aSelectedDiscountIndex.remove(j);
                                break;
                            }
                        }
                    } else {
                        for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if (aSelectedDiscountCategory.get(j) == 2) {
                                for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                    if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID
                                            .get(j)).equalsIgnoreCase(String.valueOf
                                            (aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(position)).equals(aSelectedDiscountID.get(j))) {
                                        int delete = aSelectedDiscountMenuID.get(j);
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // Delete always closes the dialog, whether or not a matching row was found.
                setDiscountFormDialog.dismiss();
            }
            });

        btnDiscountCncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without touching any list or button state.
                setDiscountFormDialog.dismiss();
            }
        });
    }

	/*
	 * OrderScreen class
	 * This handles order processing
	 * It generates a receipt image to be printed
	 */


    /**
     * This receives the value to be added to the manual discount amount textbox
     * @param amountValue the digit or decimal point to append
     */
    public void updateDiscountAmount(String amountValue){

        String amountCurrent = manualDiscountAmount.getText().toString();
        // Input stops once the text reaches 10 characters. Later key presses are dropped.
        if(amountCurrent.length()<10){
            double doubleValue = 0;
            // Empty text counts as zero, since Double.valueOf would throw on an empty string.
            if(!amountCurrent.equalsIgnoreCase("")){
                doubleValue = Double.valueOf(amountCurrent);
            }
            // When the text parses to zero, a digit replaces it unless the text is exactly "0.".
            // For example "0" then "5" gives "5", but "0." then "5" gives "0.5".
            if(doubleValue==0){
                // A leading decimal point becomes "0.", so the field never starts with a bare
                // point.
                if(amountValue.equalsIgnoreCase(".")){
                    manualDiscountAmount.setText("0.");
                }
                else{
                    if(amountCurrent.trim().equalsIgnoreCase("0.")){
                        manualDiscountAmount.setText(amountCurrent + amountValue);
                    }
                    else{
                        manualDiscountAmount.setText(amountValue);
                    }
                }
            }
            else{
                if(amountValue.equalsIgnoreCase(".")){
                    // Only one decimal point is allowed. A second "." press is ignored.
                    if(!manualDiscountAmount.getText().toString().contains(".")){
                        manualDiscountAmount.setText(amountCurrent + amountValue);
                    }
                }
                else{
                    manualDiscountAmount.setText(amountCurrent + amountValue);
                }
            }
        }

    }


    /**
     * This receives a call if the order needs to be cancelled
     */
    @SuppressLint("NewApi")
    public void CancelOrder() {
        // The cancelled record is flagged 1 when no menu items were added and 0 otherwise.
        int isEmptyOrder;

        if(menuNameArrayList.size()>0){
            isEmptyOrder = 0;
        }
        else{
            isEmptyOrder = 1;
        }


        // Get current date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        // Locale.US keeps the stored date and time digits ASCII whatever the device locale.
        String dateNow = sd.format(new Date());

        // Get current time
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss",Locale.US);
        String timeNow = sd2.format(new Date());


        // Save the cancelled order to the local db

        DatabaseHelper dh = new DatabaseHelper(activity);
        // The reason code, order and employee IDs are stored as strings. returnedReasonCodeID
        // stays 0 unless it was set beforehand.
        dh.addSaveCancelledOrder(new SaveCancelledOrder(0,0,Integer.toString(returnedReasonCodeID),"Void Order",
                Integer.toString(newOrderID),Integer.toString(employeeID),
                isEmptyOrder,androidID,dateNow,timeNow,0));
        dh.close();

        success_void = 1;

        if (success_void == 1) {
            updateOrderDetails();
            System.gc();
            // The discount is reset so the next order does not inherit it.
            session.addDiscountCheck("0.00");

            activity.finish();

            // Only FAST_SERVICE and TAB_SERVICE open another screen. Any other service value just
            // finishes the activity.
            if (service == GlobalVariables.FAST_SERVICE) {

                Intent in = new Intent(activity, MainActivity.class);
                // The position is passed as a String extra, so the receiver must read it as a
                // String.
                in.putExtra("positionToDisplay", "9");
                activity.startActivity(in);
            } else if (service == GlobalVariables.TAB_SERVICE) {
                goToTabWall();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            alertDialog.setTitle("Error");
            alertDialog.setMessage("An error has occured while cancelling order.\n\nError: " + message_void);
            alertDialog.setIcon(R.drawable.fail);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.show();
        }
    }

    // "Yes" opens the drawer dialog, and "No" closes the prompt without any change.
    public void alertAddCashDrawer() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Do you want to assign the cash drawer of this printer on this device too?");
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callAddDrawerDialog();
                    }
                });
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {



                    }
                });
        alertDialog.show();
    }

    /**
     * Renders the receipt as a bitmap
     * Saves it to the BRADEVEX folder on external storage
     */
    private void saveBitmapToSD(){
        setDivisions();
        getSessionData();

        String textHeader =  getHeader();
        @SuppressWarnings("deprecation")
        Spanned spanHeader = Html.fromHtml(textHeader);

        String textOrderInfo = getOrderInfo();
        @SuppressWarnings("deprecation")
        Spanned spanOrderInfo = Html.fromHtml(textOrderInfo);

        String textItems = getFormattedItems();
        @SuppressWarnings("deprecation")
        Spanned spanItems = Html.fromHtml(textItems);

        String textPrices = getFormattedPrices();
        @SuppressWarnings("deprecation")
        Spanned spanPrices = Html.fromHtml(textPrices);

        // The leading break plus five labels must line up with the lines returned by setTotal,
        // since both panels are drawn side by side at the same top.
        String textTotalPanel = "<br><b>&nbsp;&nbsp;&nbsp;SUBTOTAL:</b><br><b>&nbsp;&nbsp;&nbsp;TAX:</b><br><b>&nbsp;&nbsp;&nbsp;DISCOUNT:</b><br><b>&nbsp;&nbsp;&nbsp;SURCHARGE:</b><br><b>&nbsp;&nbsp;&nbsp;GRAND TOTAL:</b><br>";
        @SuppressWarnings("deprecation")
        Spanned spanTotalPanel = Html.fromHtml(textTotalPanel);

        String textTotalValues = setTotal();
        @SuppressWarnings("deprecation")
        Spanned spanTotalValues = Html.fromHtml(textTotalValues);

        //ADDED TO SHOW PAYMENT SUMMARY
        String paymentTypeString = "";
        String paymentReceivedString = "";

        // paymentType, paymentReceived, paymentCardNumber and paymentCardType are parallel lists
        // read at the same index, so each must hold at least paymentType.size() entries.
        if(paymentType.size()!=0){

            for(int i=0;i<paymentType.size();i++){
                paymentTypeString = paymentTypeString + "&nbsp;&nbsp;&nbsp;" + paymentType.get(i) +"<br>";
                paymentReceivedString = paymentReceivedString + df.format(paymentReceived.get(i)) +"&nbsp;&nbsp;&nbsp;<br>";
                // The two columns stay level by adding the same number of line breaks. A Cash
                // entry takes 2 lines in each column. Any other type takes 4 lines (type, card
                // number, card type, blank), so the value column adds three extra breaks.
                if(paymentType.get(i).equalsIgnoreCase("Cash")){
                    paymentTypeString = paymentTypeString + "<br>";
                    paymentReceivedString = paymentReceivedString +  "<br>";
                }
                else {
                    paymentTypeString = paymentTypeString + "&nbsp;&nbsp;&nbsp;" + paymentCardNumber.get(i) + "<br>&nbsp;&nbsp;&nbsp;" + paymentCardType.get(i) + "<br><br>";
                    paymentReceivedString = paymentReceivedString + "<br><br><br>";
                }
            }
        }

        @SuppressWarnings("deprecation")
        Spanned spanPaymentSummary = Html.fromHtml(doubleDivision + "<br>PAYMENT SUMMARY<br>" + doubleDivision);

        @SuppressWarnings("deprecation")
        Spanned spanPaymentType = Html.fromHtml(paymentTypeString);

        @SuppressWarnings("deprecation")
        Spanned spanPaymentReceived = Html.fromHtml(paymentReceivedString);




        String textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";

        int style = Typeface.NORMAL;
        float textSize = 12;
        // Paper is 576 px wide. The two-column sections split it into 384 + 192 = 576, so the
        // label side gets two thirds and the value side one third.
        int paperWidth = 576;
        Typeface font = Typeface.SERIF;

        //Header Image Generation
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        Typeface typeface = Typeface.create(font, style);
        paint.setTypeface(typeface);
        // Text is drawn at twice the base size, 2 × 12 = 24 px.
        paint.setTextSize(2f * textSize);
        TextPaint textpaint = new TextPaint(paint);

        // A spacing multiplier of 1 with 0 extra and no font padding keeps line heights equal
        // across the side-by-side columns.
        StaticLayout staticLayoutHeader = new StaticLayout(spanHeader, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightHeader = staticLayoutHeader.getHeight();
        // RGB_565 has no alpha channel, so each section is filled white before its text is drawn.
        Bitmap bitmapHeader = Bitmap.createBitmap(paperWidth, heightHeader, Bitmap.Config.RGB_565);

        Canvas canvasHeader = new Canvas(bitmapHeader);
        canvasHeader.drawColor(Color.WHITE);
        canvasHeader.translate(0, 0);
        staticLayoutHeader.draw(canvasHeader);

        //===================================================================================================
        //OrderInfo Image Generation
        StaticLayout staticLayoutOrderInfo = new StaticLayout(spanOrderInfo, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightOrderInfo = staticLayoutOrderInfo.getHeight();
        Bitmap bitmapOrderInfo = Bitmap.createBitmap(paperWidth, heightOrderInfo, Bitmap.Config.RGB_565);

        Canvas canvasOrderInfo = new Canvas(bitmapOrderInfo);
        canvasOrderInfo.drawColor(Color.WHITE);
        canvasOrderInfo.translate(0, 0);
        staticLayoutOrderInfo.draw(canvasOrderInfo);

        //===================================================================================================
        //Item Column Image Generation
        StaticLayout staticLayoutItems = new StaticLayout(spanItems, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        int heightItems = staticLayoutItems.getHeight();
        Bitmap bitmapItems = Bitmap.createBitmap(384, heightItems, Bitmap.Config.RGB_565);

        Canvas canvasItems = new Canvas(bitmapItems);
        canvasItems.drawColor(Color.WHITE);
        canvasItems.translate(0, 0);
        staticLayoutItems.draw(canvasItems);

        //===================================================================================================
        //Price Column Image Generation
        StaticLayout staticLayoutPrices = new StaticLayout(spanPrices, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        int heightPrices = staticLayoutPrices.getHeight();
        Bitmap bitmapPrices = Bitmap.createBitmap(192, heightPrices, Bitmap.Config.RGB_565);

        Canvas canvasPrices = new Canvas(bitmapPrices);
        canvasPrices.drawColor(Color.WHITE);
        canvasPrices.translate(0, 0);
        staticLayoutPrices.draw(canvasPrices);


        //===================================================================================================
        //Total Panel Image Generation
        StaticLayout staticLayoutTotalPanel = new StaticLayout(spanTotalPanel, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        int heightTotalPanel = staticLayoutTotalPanel.getHeight();
        Bitmap bitmapTotalPanel = Bitmap.createBitmap(384, heightTotalPanel, Bitmap.Config.RGB_565);

        Canvas canvasTotalPanel = new Canvas(bitmapTotalPanel);
        canvasTotalPanel.drawColor(Color.WHITE);
        canvasTotalPanel.translate(0, 0);
        staticLayoutTotalPanel.draw(canvasTotalPanel);


        //===================================================================================================
        //Total Values Image Generation
        StaticLayout staticLayoutTotalValues = new StaticLayout(spanTotalValues, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        int heightTotalValues = staticLayoutTotalValues.getHeight();
        Bitmap bitmapTotalValues = Bitmap.createBitmap(192, heightTotalValues, Bitmap.Config.RGB_565);

        Canvas canvasTotalValues = new Canvas(bitmapTotalValues);
        canvasTotalValues.drawColor(Color.WHITE);
        canvasTotalValues.translate(0, 0);
        staticLayoutTotalValues.draw(canvasTotalValues);

        //===================================================================================================
        //PAYMENT SUMMARY Image Generation
        StaticLayout staticLayoutPaymentSummary = new StaticLayout(spanPaymentSummary, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        // Each height starts at 1 because Bitmap.createBitmap rejects a height of 0. With no
        // payments the summary and type panel still add 1 px each to the receipt height, and their
        // bitmaps are never drawn.
        int heightPaymentSummary = 1;
        int heightPaymentTypePanel = 1;
        int heightPaymentValues= 1;

        if(paymentType.size()!=0){
            heightPaymentSummary = staticLayoutPaymentSummary.getHeight();
        }


        Bitmap bitmapPaymentSummary = Bitmap.createBitmap(paperWidth, heightPaymentSummary, Bitmap.Config.RGB_565);

        Canvas canvasPaymentSummary = new Canvas(bitmapPaymentSummary);
        canvasPaymentSummary.drawColor(Color.WHITE);
        canvasPaymentSummary.translate(0, 0);
        staticLayoutPaymentSummary.draw(canvasPaymentSummary);

        //===================================================================================================
        //PAYMENT TYPE PANEL Image Generation
        StaticLayout staticLayoutPaymentTypePanel = new StaticLayout(spanPaymentType, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        if(paymentType.size()!=0){
            heightPaymentTypePanel = staticLayoutPaymentTypePanel.getHeight();
        }
        Bitmap bitmapPaymentTypePanel = Bitmap.createBitmap(384, heightPaymentTypePanel, Bitmap.Config.RGB_565);

        Canvas canvasPaymentTypePanel = new Canvas(bitmapPaymentTypePanel);
        canvasPaymentTypePanel.drawColor(Color.WHITE);
        canvasPaymentTypePanel.translate(0, 0);
        staticLayoutPaymentTypePanel.draw(canvasPaymentTypePanel);

        //===================================================================================================
        //PAYMENT VALUES Image Generation
        StaticLayout staticLayoutPaymentValues = new StaticLayout(spanPaymentReceived, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        if(paymentType.size()!=0){
            heightPaymentValues = staticLayoutPaymentValues.getHeight();
        }
        Bitmap bitmapPaymentValues = Bitmap.createBitmap(192, heightPaymentValues, Bitmap.Config.RGB_565);

        Canvas canvasPaymentValues = new Canvas(bitmapPaymentValues);
        canvasPaymentValues.drawColor(Color.WHITE);
        canvasPaymentValues.translate(0, 0);
        staticLayoutPaymentValues.draw(canvasPaymentValues);

        //===================================================================================================
        //Footer Image Generation
        StaticLayout staticLayoutFooter = new StaticLayout(textFooter, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightFooter = staticLayoutFooter.getHeight();
        Bitmap bitmapFooter = Bitmap.createBitmap(paperWidth, heightFooter, Bitmap.Config.RGB_565);

        Canvas canvasFooter = new Canvas(bitmapFooter);
        canvasFooter.drawColor(Color.WHITE);
        canvasFooter.translate(0, 0);
        staticLayoutFooter.draw(canvasFooter);

        //===================================================================================================
        //Combined Image Generation
        int paperHeight = heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentTypePanel + heightFooter;

        // Sections are stacked at cumulative y offsets on one ARGB_8888 bitmap.
        Bitmap cs = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(cs);

        comboImage.drawBitmap(bitmapHeader, 0f, 0f, null);
        comboImage.drawBitmap(bitmapOrderInfo, 0f, heightHeader, null);
        comboImage.drawBitmap(bitmapItems, 0f, heightHeader + heightOrderInfo, null);
        // The price column starts at the item layout's width (384), right where the item column
        // ends.
        comboImage.drawBitmap(bitmapPrices, staticLayoutItems.getWidth(), heightHeader + heightOrderInfo, null);
        comboImage.drawBitmap(bitmapTotalPanel, 0f, heightHeader + heightOrderInfo + heightItems, null);
        comboImage.drawBitmap(bitmapTotalValues, staticLayoutTotalPanel.getWidth(), heightHeader + heightOrderInfo + heightItems, null);

        // The payment sections are placed only when at least one payment exists.
        if(paymentType.size()!=0){
            comboImage.drawBitmap(bitmapPaymentSummary, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel, null);
            comboImage.drawBitmap(bitmapPaymentTypePanel, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary, null);
            comboImage.drawBitmap(bitmapPaymentValues, staticLayoutPaymentTypePanel.getWidth(), heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary, null);
        }

        comboImage.drawBitmap(bitmapFooter, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentTypePanel, null);



        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard.getAbsolutePath() + File.separator + "BRADEVEX");
        dir.mkdirs();
        // The file is named by newOrderCheckID, and any older file with that name is deleted
        // first, so each check keeps a single receipt image.
        String fileName = dir + "/" + newOrderCheckID + "_receipt.png";

        File file = new File (fileName);

        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect.
            cs.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            // A write failure is only printed. The method still returns normally and the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * This receives a call to display the reason code dialog
     */
    public void callReasonCodeDialog() {

        reasonCodeFormDialog = new Dialog(activity,R.style.DialogAppTheme);
        reasonCodeFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reasonCodeFormDialog.setContentView(R.layout.layout_reason_code);

        DisplayMetrics dm = new DisplayMetrics();
        reasonCodeFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The dialog covers 5/6 of the screen width and 7/8 of its height. For example 1280 × 800
        // gives 640 + 426 = 1066 by 800 − 100 = 700.
        reasonCodeFormDialog.getWindow().setLayout(width/2 + (width/3), height - (height/8));

        // findViewById on the dialog only finds views after setContentView, so the field lookup
        // must follow it.
        reasonCodeFormInitializeAllFields();

        prepareReasonCodes();

        loadReasonCodes();

        reasonCodeFormDialog.show();
    }

    public void reasonCodeFormInitializeAllFields(){

        reasonCodeEditText = (EditText) reasonCodeFormDialog.findViewById(R.id._et__manualReasonCode);
        reasonCodeSave = (Button) reasonCodeFormDialog.findViewById(R.id._b__saveManual);
        reasonCodeClear = (Button) reasonCodeFormDialog.findViewById(R.id._b__clearManual);
        reasonCodeLayout = (LinearLayout) reasonCodeFormDialog.findViewById(R.id._ll__reasonCodes);


        //Clear button event listener
        reasonCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reasonCodeEditText.setText("");

            }
        });

        //Save button event listener
        reasonCodeSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedReason = reasonCodeEditText.getText().toString();

                // An empty entry shows the required-field error and nothing is saved.
                // selectedReason still keeps the empty text.
                if(selectedReason.isEmpty() || selectedReason.equalsIgnoreCase("")){
                    reasonCodeEditText.setError(getString(R.string.error_field_required));
                }
                else{
                    SaveReasonCode();
                }

            }
        });

    }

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
		openPriceDialog.show();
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

    // Binds the gratuity keypad and its listeners. gratuityDialog must already have its content
    // set. btnOneFifth, dueAmountBtn and grandTotalValue must be assigned before any listener
    // fires.
    public void gratuityInitializeAllFields(){
        btn7Gra = (Button)gratuityDialog.findViewById(R.id._b__07);
        btn8Gra = (Button)gratuityDialog.findViewById(R.id._b__08);
        btn9Gra = (Button)gratuityDialog.findViewById(R.id._b__09);
        btn4Gra = (Button)gratuityDialog.findViewById(R.id._b__04);
        btn5Gra = (Button)gratuityDialog.findViewById(R.id._b__05);
        btn6Gra = (Button)gratuityDialog.findViewById(R.id._b__06);
        btn1Gra = (Button)gratuityDialog.findViewById(R.id.tbl_cb_is_saved_online);
        btn2Gra = (Button)gratuityDialog.findViewById(R.id._b__alert_message);
        btn3Gra = (Button)gratuityDialog.findViewById(R.id._b__03);
        btn0Gra = (Button)gratuityDialog.findViewById(R.id._b___0);
        btn00Gra = (Button)gratuityDialog.findViewById(R.id._ll__dataTable);
        btnDotGra = (Button)gratuityDialog.findViewById(R.id._b__dot);
        btnBsGra = (Button)gratuityDialog.findViewById(R.id._b__bs);
        btnDeleteGra = (Button)gratuityDialog.findViewById(R.id._b__deleteTip);
        btnCnclGra = (Button)gratuityDialog.findViewById(R.id._b__cncl);
        btnAddGra = (Button)gratuityDialog.findViewById(R.id._b__addTip);
        manualGraAmount = (EditText)gratuityDialog.findViewById(R.id._et__manualTipAmount);

        // Pre-fills the amount for the active mode. Zero shows "0.00" so that the first keypad
        // digit replaces it rather than being appended to it.
        if(isCashSettle == 1){
            if(gratuityAmount != 0.0){
                manualGraAmount.setText(""+gratuityAmount);
            }
            else{
                manualGraAmount.setText("0.00");
            }
        }else{
            if(tipAmount != 0.0){
                manualGraAmount.setText(""+tipAmount);
            }
            else{
                manualGraAmount.setText("0.00");
            }
        }

        btn7Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("7");
            }
        });

        btn8Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("8");
            }
        });

        btn9Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("9");
            }
        });

        btn4Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("4");
            }
        });

        btn5Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("5");
            }
        });

        btn6Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("6");
            }
        });

        btn1Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("1");
            }
        });

        btn2Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("2");
            }
        });

        btn3Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("3");
            }
        });

        btn0Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("0");
            }
        });

        btn00Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("00");
            }
        });

        btnDotGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount(".");
            }
        });

        btnAddGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Double tip = 0.0;
                // an empty entry (e.g. after backspacing everything) counts as zero
                String entered = manualGraAmount.getText().toString();
                if (!entered.trim().isEmpty()) {
                    tip = Double.valueOf(entered);
                }
                // isCashSettle decides whether the entry is stored as gratuity (label GRA) or as
                // tip (label TIP). The two amounts are kept apart, and only the active one is
                // added to the due amount.
                if(isCashSettle == 1){
                    btnOneFifth.setText("GRA\n"+df.format(tip));
                    gratuityAmount = tip;
                    // The due amount is grand total plus surcharge plus gratuity. For example,
                    // "20.00" plus 1.5 plus 3.0 shows "24.50". The grand total text must parse as
                    // a number.
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(gratuityAmount))));
                }
                else{
                    btnOneFifth.setText("TIP\n"+df.format(tip));
                    tipAmount = tip;
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(tipAmount))));
                }
                gratuityDialog.dismiss();
            }
        });

        btnBsGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String amountValue = manualGraAmount.getText().toString();

                String shortened = "";
                // Guards the empty case, where substring(0, -1) would throw. The empty result is
                // treated as zero by both the Add handler and updateGraAmount.
                if (amountValue.length() > 0) {
                    shortened = amountValue.substring(0, amountValue.length() - 1);
                }
                manualGraAmount.setText(shortened);
            }
        });

        btnDeleteGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Double tip = 0.0;
                // Clears only the amount for the active mode. The other amount keeps its value.
                if(isCashSettle == 1){
                    gratuityAmount = 0.0;
                    btnOneFifth.setText("GRA");
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(gratuityAmount))));
                }
                else{
                    tip = Double.valueOf(tipAmount);
                    tipAmount = 0.0;
                    btnOneFifth.setText("TIP");
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(tipAmount))));
                }

                gratuityDialog.dismiss();
            }
        });

        btnCnclGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gratuityDialog.dismiss();
            }
        });
    }

    // Applies one keypad key to the gratuity field. An empty field counts as zero. Any other text
    // must parse as a number, or Double.valueOf throws NumberFormatException.
    public void updateGraAmount(String amountValue){
        String amountCurrent = manualGraAmount.getText().toString();
        double doubleValue = 0;

        if(!amountCurrent.equalsIgnoreCase("")){
            doubleValue = Double.valueOf(amountCurrent);
        }

        // When the field reads as zero, a digit replaces the text instead of being appended, so
        // "0.00" plus "5" gives "5". Only the "0." prefix is kept, so "0." plus "5" gives "0.5",
        // and "." on a zero value starts "0.".
        if(doubleValue == 0){
            if(amountValue.equalsIgnoreCase(".")){
                manualGraAmount.setText("0.");
            }
            else if(amountCurrent.trim().equalsIgnoreCase("0.")){
                manualGraAmount.setText(""+amountCurrent + amountValue);
            }
            else{
                manualGraAmount.setText(amountValue);
            }
        }
        else{
            // A second decimal point is ignored once the value is non-zero, so "12.5" plus "."
            // stays "12.5". Digits are always appended, so "12.5" plus "0" gives "12.50".
            if(amountValue.equalsIgnoreCase(".")){
                if (!manualGraAmount.getText().toString().contains(".")) {
                    manualGraAmount.setText(amountCurrent + amountValue);
                }
            }
            else{
                manualGraAmount.setText(amountCurrent + amountValue);
            }
        }
    }

    // ------------- GIFT CARD OPTIONS SECTION ------/
    public void callGiftCardOptions() {
        giftCardOptionsDialog = new Dialog(activity);
        giftCardOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        giftCardOptionsDialog.setContentView(R.layout.popup_gift_card_options);

        DisplayMetrics dm = new DisplayMetrics();
        giftCardOptionsDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width is about five sixths of the screen and height about eleven twelfths, using integer
        // division. For example, 1280x800 gives 640 + 426 = 1066 by 800 - 66 = 734.
        giftCardOptionsDialog.getWindow().setLayout((width / 2) + (width / 3), height
                - (height / 12));

        // Views are looked up after setContentView so that findViewById can find them, and before
        // show.
        giftCardOptionsInitializeAllFields();

        giftCardOptionsDialog.show();
    }

    public void giftCardOptionsInitializeAllFields() {
        issue = (Button) giftCardOptionsDialog.findViewById(R.id._b__issue);
        activate = (Button) giftCardOptionsDialog.findViewById(R.id._b__activateButton);
        reload = (Button) giftCardOptionsDialog.findViewById(R.id._b__reload);
        balInquiry = (Button) giftCardOptionsDialog.findViewById(R.id._b__balanceInquiry);
        exitButton = (Button) giftCardOptionsDialog.findViewById(R.id._b__exit);

        issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                // orderID is read when the button is clicked, not when the listener is set.
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "ISSUE");
                // isPowerBill is passed as the String "0", not an int, so the receiving side must
                // read it as a String extra.
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "ACTIVATE");
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        // Setting Dialog Title
                        alertDialog.setTitle("Payment Option");
                        // Setting Dialog Message
                        alertDialog.setMessage("Please select a method of payment to continue your transaction.");
                        // Setting Icon to Dialog
                        alertDialog.setIcon(R.drawable.success);
                        // Setting Neutral "Credit" Button
                        alertDialog.setNeutralButton("Credit", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });

                        // Setting Positive "Cash" Button
                        alertDialog.setPositiveButton("Cash", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The Cash choice flags a gift card payment, closes the options
                                // dialog and resets both fraction buttons to their default labels
                                // and white style before the settle panel is shown.
                                isGiftCardPayment = 1;
                                giftCardOptionsDialog.dismiss();
                                btnOneFifth.setText("1/5");
                                btnOneSixth.setText("1/6");
                                btnOneFifth.setTextColor(Color.parseColor("#000000"));
                                btnOneSixth.setTextColor(Color.parseColor("#000000"));
                                btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_white);
                                btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_white);
                                showSettlePanel();
                            }
                        });

                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        });
                        // Showing Alert Message
                        alertDialog.show();
                    }
                });
            }
        });

        balInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "BALANCE_INQUIRY");
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                giftCardOptionsDialog.dismiss();
            }
        });
    }

    // Finishes the hosting activity after starting the tab wall, so Back does not return to this
    // screen.
    public void goToTabWall() {
        Intent i = new Intent(activity, TabWallActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    // Saving happens only through the positive button. Cancel just closes the dialog.
    public void confirmTabOrder() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Setting Dialog Title
        alertDialog.setTitle("Message");
        // Setting Dialog Message
        alertDialog.setMessage("What do you want to do?");
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.fail);
        // Setting Positive "Save Order" Button
        alertDialog.setPositiveButton("Save Order", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                saveTabOrder();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    // Saves the ordered menu before the tab payments. Only SQLException is caught and printed. The
    // finally block always closes the helper, dismisses pDialog and goes to the tab wall, even
    // when saving failed.
    public void saveTabOrder(){
        // pDialog is dismissed in the finally block below, so it must be set by this call.
        showProgressDialog("Saving Tab order...");
        DatabaseHelper dh2 = new DatabaseHelper(activity);
        try {
            addSavedOrderedMenu();
            addTempTabPayments();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finally {
            dh2.close();
            pDialog.dismiss();
            goToTabWall();
        }
    }

public void addSavedOrderedMenu(){

    // Only the time of day is stored. Locale.US keeps the digits ASCII whatever the device locale
    // is.
    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
    String timeNow = sd2.format(new Date());
    DatabaseHelper dh2 = new DatabaseHelper(activity);
    if(!savedOrderedMenu_isAdded){
        int x;
        // Each item starts as unsent (0), but only when the list is empty. A partly filled list is
        // left as it is.
        if(isSentArrayList.isEmpty()){
            for(x=0;x<menuIdArrayList.size();x++){
                isSentArrayList.add(0);
            }
        }

        // empty adjectives and notes are stored as "^"
        for(x=0;x<menuIdArrayList.size();x++){
            // Keeps both lists as long as menuIdArrayList, so that entry x still belongs to item x
            // after saving. The "^" placeholder keeps the slot: arrayStringToArrayList would drop
            // an empty entry and shift later items, while arrayStringToArrayList2 turns "^" back
            // into "".
            if(x>=menuModifierAdjectiveArrayList.size()){
                menuModifierAdjectiveArrayList.add("^");
            }else{
                if(menuModifierAdjectiveArrayList.get(x).equalsIgnoreCase("")){
                    menuModifierAdjectiveArrayList.set(x,"^");
                }
            }

        }
        for(x=0;x<menuIdArrayList.size();x++){
            if(x>=menuNoteArrayList.size()){
                menuNoteArrayList.add("^");
            }else{
                if(menuNoteArrayList.get(x).equalsIgnoreCase("")){
                    menuNoteArrayList.set(x,"^");
                }
            }

        }

        // A current temp tab order of -1 means none is open, so new rows are inserted; otherwise
        // the rows that order points at are overwritten in place.
        if(!isSentArrayList.contains(1) && session.getCurrentTempTabOrder()==-1){

        // Every list is stored as its toString text, for example [3, 7] becomes "[3, 7]", so
        // readers must use removeBrackets and split(","). The menu lists are parallel and must
        // have equal lengths. Service is stored as service+1, and -1 is passed as the id for a new
        // row.
        SaveOrderedMenus som = new SaveOrderedMenus(-1,orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
        ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
        ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,0,0
        ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
        menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString());

        dh2.addSaveOrderedMenus(som);
        ///////////////DISCOUNT-MODULE START  ////////////////////////
        TempTabDiscounts ttd = new TempTabDiscounts();
        // aDiscountName and the three lists below have no initializer and may be null; calling
        // toString on null would throw, so "" is stored instead.
        if(aDiscountName!=null){
            ttd.setaDiscountName(aDiscountName.toString());
        }else{
            ttd.setaDiscountName("");
        }

        if(aDiscountValue!=null){
            ttd.setaDiscountValue(aDiscountValue.toString());
        }else{
            ttd.setaDiscountValue("");
        }

        if(aDiscountType!=null){
            ttd.setaDiscountType(aDiscountType.toString());
        }else{
            ttd.setaDiscountType("");
        }
        if(aDiscountID!=null){
            ttd.setaDiscountID(aDiscountID.toString());
        }else{
            ttd.setaDiscountID("");
        }


        ttd.setaMenuIDForDiscount(aMenuIDForDiscount.toString());
        ttd.setaSelectedDiscountMenuID(aSelectedDiscountMenuID.toString());
        ttd.setaSelectedDiscountID(aSelectedDiscountID.toString());
        ttd.setaSelectedDiscountName(aSelectedDiscountName.toString());
        ttd.setaSelectedDiscountValue(aSelectedDiscountValue.toString());
        ttd.setaSelectedDiscountIsPercent(aSelectedDiscountIsPercent.toString());
        ttd.setaSelectedDiscountCategory(aSelectedDiscountCategory.toString());
        ttd.setaSelectedDiscountIsManual(aSelectedDiscountIsManual.toString());
        ttd.setaSelectedDiscountIndex(aSelectedDiscountIndex.toString());

        ttd.setaCheckDiscountSelected(aCheckDiscountSelected.toString());
        ttd.setaItemDiscountSelected(aItemDiscountSelected.toString());
        ttd.setaCheckSetDiscountIsSelected(aCheckSetDiscountIsSelected.toString());
        ttd.setaItemSetDiscountIsSelected(aItemSetDiscountIsSelected.toString());
        ttd.setaSetDiscountName(aSetDiscountName.toString());
        dh2.addTempTabDiscounts(ttd);
        dh2.getAllTempTabDiscounts();
        ///////////////DISCOUNT-MODULE END  ////////////////////////

        if(service== GlobalVariables.TAB_SERVICE){
            // Relies on the two add calls above having just inserted the newest rows, so this must
            // stay after them. The last temp tab order is linked to them only when neither id is
            // already referenced.
            int last_id = dh2.getLastSaveOrderedMenu();
            int ttd_last_id = dh2.getLastTempTabDiscounts();
            if(!dh2.isExistingInTempTabOrders(1,last_id) && !dh2.isExistingInTempTabOrders(2,ttd_last_id) ){
               // ttoId and orderId are kept from the last temp tab order; only the menu and
               // discount links change.
               dh2.updateTempTabOrder(new TempTabOrder(dh2.getLastTempTabOrder().getTtoId(),dh2.getLastTempTabOrder().getOrderId(),last_id,ttd_last_id));

            }
        }

        }else{

            // Updates the order's saved row: in tab service the current (or else the last) temp tab
            // order's, when it and its linked rows exist; otherwise the newest.
            updateSaveOrderedMenu();
            updateTempTabDiscounts();
        }
    }
}


    // Overwrites every field of the discount row linked to the session's current temp tab order.
    // Does nothing outside tab service or when that order or its discount row is missing.
    public void updateTempTabDiscounts(){

        DatabaseHelper dbhelper = new DatabaseHelper(activity);

        if(service==GlobalVariables.TAB_SERVICE){

           List<TempTabOrder> ttoList = dbhelper.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
            if(!ttoList.isEmpty()){
                TempTabOrder tto =ttoList.get(0);
                if(!dbhelper.getAllTempTabDiscountsById(tto.getTtdId()).isEmpty()){

                    TempTabDiscounts ttd = dbhelper.getAllTempTabDiscountsById(tto.getTtdId()).get(0);


                    if(aDiscountName!=null){
                        ttd.setaDiscountName(aDiscountName.toString());
                    }else{
                        ttd.setaDiscountName("");
                    }

                    if(aDiscountValue!=null){
                        ttd.setaDiscountValue(aDiscountValue.toString());
                    }else{
                        ttd.setaDiscountValue("");
                    }

                    if(aDiscountType!=null){
                        ttd.setaDiscountType(aDiscountType.toString());
                    }else{
                        ttd.setaDiscountType("");
                    }
                    if(aDiscountID!=null){
                        ttd.setaDiscountID(aDiscountID.toString());
                    }else{
                        ttd.setaDiscountID("");
                    }

                    ttd.setaMenuIDForDiscount(aMenuIDForDiscount.toString());
                    ttd.setaSelectedDiscountMenuID(aSelectedDiscountMenuID.toString());
                    ttd.setaSelectedDiscountID(aSelectedDiscountID.toString());
                    ttd.setaSelectedDiscountName(aSelectedDiscountName.toString());
                    ttd.setaSelectedDiscountValue(aSelectedDiscountValue.toString());
                    ttd.setaSelectedDiscountIsPercent(aSelectedDiscountIsPercent.toString());
                    ttd.setaSelectedDiscountCategory(aSelectedDiscountCategory.toString());
                    ttd.setaSelectedDiscountIsManual(aSelectedDiscountIsManual.toString());
                    ttd.setaSelectedDiscountIndex(aSelectedDiscountIndex.toString());
                    ttd.setaCheckDiscountSelected(aCheckDiscountSelected.toString());
                    ttd.setaItemDiscountSelected(aItemDiscountSelected.toString());
                    ttd.setaCheckSetDiscountIsSelected(aCheckSetDiscountIsSelected.toString());
                    ttd.setaItemSetDiscountIsSelected(aItemSetDiscountIsSelected.toString());
                    ttd.setaSetDiscountName(aSetDiscountName.toString());

                    dbhelper.updateTempTabDiscounts(ttd);
                }
            }
        }
    }


    // Tab service finds the row through the current temp tab order, or the last one when the
    // session holds none (a tab never saved to the wall). Other services address the newest row.
    // to_be_updated stays 0 so the upload sends every line.
    public void updateSaveOrderedMenu(){

        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timeNow = sd2.format(new Date());
        DatabaseHelper dbhelper = new DatabaseHelper(activity);
        if(service==GlobalVariables.TAB_SERVICE){
            int tto_id = session.getCurrentTempTabOrder();
            if(tto_id==-1){
                tto_id = dbhelper.getLastTempTabOrder().getTtoId();
            }
            List<TempTabOrder> ttoList = dbhelper.getAllTempTabOrdersById(tto_id);
            if(!ttoList.isEmpty()){
                TempTabOrder tto =ttoList.get(0);
                if(!dbhelper.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId()).isEmpty()){
                    SaveOrderedMenus som = dbhelper.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId()).get(0);

                    // The same id is passed as the row's own id and as the key of the row to
                    // update.
                    dbhelper.updateSaveOrderedMenus(new SaveOrderedMenus(som.get_somid(),orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                            ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                            menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                            ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                            ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                            ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                            ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
                            ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
                            ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,0,0
                            ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
                            menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString())
                            ,som.get_somid());

                }
            }
        }else{
            // The order's own row, the newest (the discounts-only update would drop lines sent
            // after the first).
            dbhelper.updateSaveOrderedMenus(new SaveOrderedMenus(dbhelper.getLastSaveOrderedMenu(),orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                    ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                    menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                    ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                    ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                    ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                    ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
                    ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
                    ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,0,0
                    ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
                    menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString())
                    ,dbhelper.getLastSaveOrderedMenu());
        }
    }

    // Only tab service is affected. With no current order in the session, the last temp tab order
    // is deleted instead. The session is reset to -1 so the next addSavedOrderedMenu inserts new
    // rows.
    public void finalizeTabOrder(){
        if(service== GlobalVariables.TAB_SERVICE){

            int tto_id = session.getCurrentTempTabOrder();
            DatabaseHelper dh = new DatabaseHelper(activity);
            if(tto_id==-1){
                tto_id= dh.getLastTempTabOrder().getTtoId();
            }
            if(!new DatabaseHelper(activity).getAllTempTabOrdersById(tto_id).isEmpty()){
                new DatabaseHelper(activity).deleteTempTabOrder(new DatabaseHelper(activity).getAllTempTabOrdersById(tto_id).get(0));
            }

            session.setCurrentTempTabOrder(-1);
        }

    }

    // With a current temp tab order, the payment row keyed by that order's menu id is updated.
    // Otherwise a new row is linked to the newest saved ordered menu, so this must run after
    // addSavedOrderedMenu has inserted it.
    public void addTempTabPayments(){

        DatabaseHelper dbh = new DatabaseHelper(activity);
        TempTabPayments ttp = new TempTabPayments();
        ttp.setPaymentID(paymentID.toString());
        ttp.setPaymentType(paymentType.toString());
        ttp.setPaymentUniqueID(paymentUniqueID.toString());
        ttp.setPaymentReceived(paymentReceived.toString());
        ttp.setPaymentBalance(paymentBalance.toString());
        ttp.setPaymentCardNumber(paymentCardNumber.toString());
        ttp.setPaymentCardType(paymentCardType.toString());
        // The default 0.00 is stored as "0.0".
        ttp.setSurchargeTotal(""+surchargeTotal);
        ttp.setGratuityAmount(""+gratuityAmount);
        ttp.setSurchargeChecked(surchargeIsChecked.toString());

        if(session.getCurrentTempTabOrder()!=-1){
            // The current temp tab order must exist here: get(0) throws on an empty list.
            ttp.setSomID(""+dbh.getAllTempTabOrdersById(session.getCurrentTempTabOrder()).get(0).getOrderedMenuId());
            dbh.updateTempTabPayments(ttp);
        }else{
            ttp.setSomID(""+dbh.getLastSaveOrderedMenu());
            dbh.addTempTabPayments(ttp);
        }
    }
    ///////utility methods/////

    public ArrayList<Double> arrayStringToDouble(String[] arrString){
        // Skips "" and " " and trims the rest. For example, after removeBrackets and split(","),
        // "[1.5, 2]" gives {"1.5"," 2"} and returns [1.5, 2.0]. A blank like "  " trims to "" and
        // makes parseDouble throw. Skipped entries shift later positions.
        ArrayList<Double> arrDouble =new ArrayList<Double>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("") && !anArrString.equalsIgnoreCase(" ")) {
                arrDouble.add(Double.parseDouble(anArrString.trim()));
            }
        }
        return arrDouble;
    }

    public ArrayList<Integer> arrayStringToInt(String[] arrString) {
        // Same rules as arrayStringToDouble. parseInt throws on text such as "2.0".
        ArrayList<Integer> arrInt = new ArrayList<Integer>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("") && !anArrString.equalsIgnoreCase(" ")) {
                arrInt.add(Integer.parseInt(anArrString.trim()));
            }
        }
        return arrInt;
    }


    public ArrayList<String> arrayStringToArrayList(String[] arrString){
        // Drops only exact "". An entry " " is kept and becomes "" after trimming.
        ArrayList<String> arrListStr = new ArrayList<String>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("")) {
                arrListStr.add(anArrString.trim());
            }
        }
        return arrListStr;
    }

    // "^" marks an empty entry
    public ArrayList<String> arrayStringToArrayList2(String[] arrString){
        // Keeps one output entry per input entry, so positions stay aligned with the other item
        // lists.
        ArrayList<String> arrListStr = new ArrayList<String>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("^")) {
                arrListStr.add(anArrString.trim());
            } else {
                arrListStr.add("");
            }
        }
        return arrListStr;
    }

    public ArrayList<String> stringToArrayList(String str){
        ArrayList<String> arrListStr = new ArrayList<String>();
        // Any one-character string gives two empty entries. A longer string is split without
        // trimming, so "a, b" gives ["a"," b"]. An empty string gives one "" entry, and null
        // throws.
        if(str.length()==1){
            arrListStr.add("");
            arrListStr.add("");
        }else{
            for(String s: str.split(",")){
                arrListStr.add(s);
            }
        }
        return arrListStr;
    }

    public String removeBrackets(String str){
        if(str.equalsIgnoreCase("")){
            str= "";
        }else if (str.charAt(0) == '[' || str.charAt(str.length()-1) == ']') {
            // "[1, 2]" becomes "1, 2", and "[]" becomes "".
            str = str.substring(1, str.length()-1).trim();
        }

        return str;
    }

    public ArrayList<Integer> getSelectedItemsPosition(){
        ArrayList<Integer> selected = new ArrayList<Integer>();

        for(int i=0;i< menuIdArrayList.size();i++){
            // Assumes child i of orderListLayout is the row for item i and that there are at least
            // as many children as items. The returned positions index the parallel item lists.
            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
            if(rl.isSelected()){
                selected.add(i);
            }
        }

        return selected;
    }
	
	
	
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
						+"&paymentType="+Uri.encode(chosenPaymentType)
						+"&giftCardID=0" 
						+"&amount="+amountToAdd
						+"&cardCompany="+Uri.encode(cardCompany)
						+"&cardNumber="+Uri.encode(cardNumber)
						+"&uniqueCode="+Uri.encode(uniqueCode)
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
                
                if (success_addPrinter == 1) {
                	terminal_id = json.getInt("terminal_id");
                }
                
            }
            catch (Exception e) {
            	e.printStackTrace();
            	if (!connectionChecker.checkForInternetConnection(activity)) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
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
					});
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
				
				dh.addPrinters(new Printers(0,printerName.getText().toString(), 1,terminal_id,modelName.getText().toString(),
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
					activity.runOnUiThread(new Runnable() {
						public void run() {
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
					});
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
					return line; // the gift card screen makes the cancel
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
			
			// a void stored offline, or handed to the gift card screen, has no gateway response to show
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

	// Renders the kitchen ticket as one image on a background thread. It lays out each section as
	// HTML text in its own bitmap, stacks them into a 576-wide PNG, stores it Base64-encoded in
	// the session, then calls the LAN print method.
	public class CreateKitchenReceipt extends AsyncTask<Void, Void, Boolean>
	{
		String textKitchenHeader;
		String textKitchenTitle;
		String textKitchenCheck;
		String textKitchenGuest;
		String textKitchenDate;
		String textKitchenItems;
		String textKitchenPrices;
		String textKitchenFooter;

		Spanned spanKitchenHeader;
		Spanned spanKitchenTitle;
		Spanned spanKitchenCheck;
		Spanned spanKitchenGuest;
		Spanned spanKitchenDate;
		Spanned spanKitchenItems;
		Spanned spanKitchenPrices;
		Spanned spanKitchenFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// pDialog must already be created before execute(). It cannot be cancelled, so it
			// stays up until onPostExecute.
			pDialog.setMessage("Printing items to kitchen...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			setDivisions();
			getSessionData();

			textKitchenHeader = getKitchenHeader();
			spanKitchenHeader = Html.fromHtml(textKitchenHeader);

			textKitchenTitle = getKitchenTitle();
			textKitchenCheck = getKitchenCheck();
			textKitchenGuest = getGuestInfo();
			textKitchenDate = getKitchenDate();

			spanKitchenTitle = Html.fromHtml(textKitchenTitle);
			spanKitchenCheck = Html.fromHtml(textKitchenCheck);
			spanKitchenGuest = Html.fromHtml(textKitchenGuest);
			spanKitchenDate = Html.fromHtml(textKitchenDate);

			textKitchenItems = getFormattedKitchenItems();
			spanKitchenItems = Html.fromHtml(textKitchenItems);

			textKitchenPrices = getFormattedKitchenPrices();
			spanKitchenPrices = Html.fromHtml(textKitchenPrices);

			textKitchenFooter = getKitchenFooter();
			spanKitchenFooter = Html.fromHtml(textKitchenFooter);

			float scaleFont = 12F;
			int style = Typeface.NORMAL;
			// Every band and the combined image share this width, so all x offsets below are
			// fractions of 576.
			int widthRegular = 576;
			int widthFooter = 576;
			Typeface tfFooter = Typeface.SERIF;

			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);
			Typeface font = Typeface.create(tfFooter, style);
			p.setTypeface(font);
			// Text size is 24 px, and every band uses this one paint.
			p.setTextSize(scaleFont * 2);
			TextPaint newText = new TextPaint(p);

			/* KITCHEN HEADER */
			StaticLayout txtHeader = new StaticLayout(
					spanKitchenHeader,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightHeader = txtHeader.getHeight();

			// RGB_565 has no alpha, so the white fill gives the text its background.
			// Bitmap.createBitmap throws if the width or height is zero.
			Bitmap bmpHeader = Bitmap.createBitmap(widthRegular, heightHeader, Bitmap.Config.RGB_565);
			Canvas textHeader = new Canvas(bmpHeader);
			textHeader.drawColor(Color.WHITE);
			textHeader.translate(0, 0);
			txtHeader.draw(textHeader);

			/* KITCHEN TITLE */
			StaticLayout txtTitle = new StaticLayout(
					spanKitchenTitle,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightTitle = txtTitle.getHeight();

			Bitmap bmpTitle = Bitmap.createBitmap(widthRegular, heightTitle, Bitmap.Config.RGB_565);
			Canvas textTitle = new Canvas(bmpTitle);
			textTitle.drawColor(Color.WHITE);
			textTitle.translate(0, 0);
			txtTitle.draw(textTitle);

			/* KITCHEN CHECK NUMBER */
			int checkGuestTextWidth;
			int checkTextWidth;
			Bitmap bmpCheckGuest;
			Bitmap bmpCheck;
			StaticLayout txtGuestCheck;
			StaticLayout txtCheck;
			int heightCheck;
			int heightCheckGuest;

			// This flag is read again when the bands are placed, and the offsets there assume both
			// reads agree.
			if (session.getDisplayGuestCountOnKitchenReceipt())
			{
				// Splits the row 1:2 between guest count and check number: 576 / 3 = 192 and 192 *
				// 2 = 384. This only sums to 576 because 576 is divisible by 3.
				checkGuestTextWidth = widthRegular/3;
				checkTextWidth = (widthRegular/3)*2;

				txtCheck = new StaticLayout(
						spanKitchenCheck,
						newText,
						checkTextWidth,
						ALIGN_NORMAL, 
						1, 0, false);

				heightCheck = txtCheck.getHeight();

				bmpCheck = Bitmap.createBitmap(checkTextWidth, heightCheck, Bitmap.Config.RGB_565);
				Canvas textCheck = new Canvas(bmpCheck);
				textCheck.drawColor(Color.WHITE);
				textCheck.translate(0, 0);
				txtCheck.draw(textCheck);
			}
			else
			{
				checkGuestTextWidth = widthRegular/3;
				// The guest width is still set when the guest count is hidden, because the guest
				// layout below is always built; the check number then spans the full 576 and is
				// centered.
				checkTextWidth = widthRegular;

				txtCheck = new StaticLayout(
						spanKitchenCheck,
						newText,
						checkTextWidth,
						ALIGN_CENTER, 
						1, 0, false);

				heightCheck = txtCheck.getHeight();

				bmpCheck = Bitmap.createBitmap(checkTextWidth, heightCheck, Bitmap.Config.RGB_565);
				Canvas textCheck = new Canvas(bmpCheck);
				textCheck.drawColor(Color.WHITE);
				textCheck.translate(0, 0);
				txtCheck.draw(textCheck);
			}

			/* KITCHEN GUEST COUNT */
			txtGuestCheck = new StaticLayout(
					spanKitchenGuest,
					newText,
					checkGuestTextWidth,
					ALIGN_OPPOSITE, 
					1, 0, false);

			heightCheckGuest = txtGuestCheck.getHeight();

			bmpCheckGuest = Bitmap.createBitmap(checkGuestTextWidth, heightCheckGuest, Bitmap.Config.RGB_565);
			Canvas textCheckGuest = new Canvas(bmpCheckGuest);
			textCheckGuest.drawColor(Color.WHITE);
			textCheckGuest.translate(0, 0);
			txtGuestCheck.draw(textCheckGuest);
			
			/* KITCHEN ORDER DATE */
			StaticLayout txtDate = new StaticLayout(
					spanKitchenDate,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightDate = txtDate.getHeight();

			Bitmap bmpDate = Bitmap.createBitmap(widthRegular, heightDate, Bitmap.Config.RGB_565);
			Canvas textDate = new Canvas(bmpDate);
			textDate.drawColor(Color.WHITE);
			textDate.translate(0, 0);
			txtDate.draw(textDate);

			/* KITCHEN ITEM DESC */
			int widthItems;

			StaticLayout txtItems;
			int heightItems;
			Bitmap bmpItems;
			int pricesTextWidth;

			// When prices are shown, items take two thirds of the row so prices fit in the
			// remaining third.
			if (session.getDisplayPriceOnKitchen())
			{
				widthItems = (widthRegular/3)*2;
				pricesTextWidth = widthRegular/3;

				txtItems = new StaticLayout(
						spanKitchenItems,
						newText,
						widthItems,
						ALIGN_NORMAL, 
						1, 0, false);

				heightItems = txtItems.getHeight();
				bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
				Canvas textItems = new Canvas(bmpItems);
				textItems.drawColor(Color.WHITE);
				textItems.translate(0, 0);
				txtItems.draw(textItems);
			}
			else
			{
				widthItems = widthRegular;
				// The price width is set even when prices are hidden, because the price layout
				// below is always built and needs a nonzero width.
				pricesTextWidth = widthRegular/3;

				txtItems = new StaticLayout(
						spanKitchenItems,
						newText,
						widthItems,
						ALIGN_NORMAL, 
						1, 0, false);

				heightItems = txtItems.getHeight();

				bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
				Canvas textItems = new Canvas(bmpItems);
				textItems.drawColor(Color.WHITE);
				textItems.translate(0, 0);
				txtItems.draw(textItems);
			}

			/* KITCHEN ITEM PRICES */
			StaticLayout txtPrices = new StaticLayout(
					spanKitchenPrices,
					newText,
					pricesTextWidth,
					ALIGN_OPPOSITE, 
					1, 0, false);

			int heightPrices = txtPrices.getHeight();

			Bitmap bmpPrices = Bitmap.createBitmap(pricesTextWidth, heightPrices, Bitmap.Config.RGB_565);
			Canvas textPrices = new Canvas(bmpPrices);
			textPrices.drawColor(Color.WHITE);
			textPrices.translate(0, 0);
			txtPrices.draw(textPrices);

			/* KITCHEN FOOTER */
			StaticLayout txtFooter = new StaticLayout(
					spanKitchenFooter,
					newText,
					widthFooter,
					ALIGN_CENTER, 
					1, 0, false);

			int heightFooter = txtFooter.getHeight();

			Bitmap bmpFooter = Bitmap.createBitmap(widthFooter, heightFooter, Bitmap.Config.RGB_565);
			Canvas textFooter = new Canvas(bmpFooter);
			textFooter.drawColor(Color.WHITE);
			textFooter.translate(0, 0);
			txtFooter.draw(textFooter);

			/*COMBINED */
			heightHeader = heightTitle + heightCheck + heightDate;
			// heightHeader is reassigned here to the sum of the title, check and date heights, so
			// the items start below those three bands rather than below txtHeader's own height.
			int totalHeight = heightHeader + heightItems + heightFooter;
			int totalWidth1 = widthRegular;
			Bitmap c = null;
			// The combined image is the only ARGB_8888 bitmap; the bands are drawn into it at
			// fixed offsets.
			c = Bitmap.createBitmap(totalWidth1, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(c);

			// Draws land in this order, so any later bitmap placed at an overlapping offset paints
			// over what is drawn here.
			comboImage.drawBitmap(bmpHeader, 0, 0, null);
			comboImage.drawBitmap(bmpItems, 0, heightHeader, null);
			comboImage.drawBitmap(bmpFooter, 0, heightHeader+heightItems, null);

			comboImage.drawBitmap(bmpTitle, 0, 0, null);

			if (session.getDisplayGuestCountOnKitchenReceipt())
			{
				comboImage.drawBitmap(bmpCheck, 0, heightTitle, null);
				// The guest count starts where the check text ends: 384 + 192 = 576, so the two
				// sit side by side on one row of full width.
				comboImage.drawBitmap(bmpCheckGuest, txtCheck.getWidth(), heightTitle, null);
			}
			else
			{
				comboImage.drawBitmap(bmpCheck, 0, heightTitle, null);
			}

			comboImage.drawBitmap(bmpDate, 0, heightTitle+heightCheck, null);

			comboImage.drawBitmap(bmpItems, 0, heightTitle+heightCheck+heightDate, null);

			if (session.getDisplayPriceOnKitchen())
			{
				// Prices go in the right third, starting at the items' width of 384, on the same
				// row as the items.
				comboImage.drawBitmap(bmpPrices, txtItems.getWidth(), heightTitle+heightCheck+heightDate, null);
			}

			comboImage.drawBitmap(bmpFooter, 0, heightTitle+heightCheck+heightDate+heightItems, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 is ignored.
			c.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			// Base64.DEFAULT inserts line breaks into the output; this string is what is stored in
			// the session.
			String temp = Base64.encodeToString(b, Base64.DEFAULT);

			// The shared field is replaced with the PNG stream before the print call below runs,
			// still on the background thread.
			kitchenByteToPrint = baos;

			session.addKitchenReceipt(temp);

			printLANKitchenReceipt();

			// Always returns false; onPostExecute ignores the value.
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			// Runs on the UI thread and closes the dialog shown in onPreExecute.
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled()
		{
			showProgress(false);
		}
	}

	// Same pipeline as the kitchen ticket, but with only a header, the voided items and the
	// footer. The three are stacked vertically at full width.
	public class CreateVoidKitchenReceipt extends AsyncTask<Void, Void, Boolean>
	{
		String textVoidKitchenHeader;
		String textVoidKitchenItems;
		String textVoidKitchenFooter;

		Spanned spanVoidKitchenHeader;
		Spanned spanVoidKitchenItems;
		Spanned spanVoidKitchenFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog.setMessage("Printing voided items to kitchen...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			setDivisions();
			getSessionData();

			textVoidKitchenHeader = getKitchenVoidedReceiptHeader();
			spanVoidKitchenHeader = Html.fromHtml(textVoidKitchenHeader);

			textVoidKitchenItems = getFormattedVoidedKitchenItems();
			spanVoidKitchenItems = Html.fromHtml(textVoidKitchenItems);

			textVoidKitchenFooter = getKitchenFooter();
			spanVoidKitchenFooter = Html.fromHtml(textVoidKitchenFooter);

			float scaleFont = 12F;
			int style = Typeface.NORMAL;
			int widthRegular = 576;
			int widthFooter = 576;
			Typeface tfFooter = Typeface.SERIF;

			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);
			Typeface font = Typeface.create(tfFooter, style);
			p.setTypeface(font);
			p.setTextSize(scaleFont * 2);
			TextPaint newText = new TextPaint(p);

			/* KITCHEN HEADER */
			StaticLayout txtHeader = new StaticLayout(
					spanVoidKitchenHeader,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightHeader = txtHeader.getHeight();

			Bitmap bmpHeader = Bitmap.createBitmap(widthRegular, heightHeader, Bitmap.Config.RGB_565);
			Canvas textHeader = new Canvas(bmpHeader);
			textHeader.drawColor(Color.WHITE);
			textHeader.translate(0, 0);
			txtHeader.draw(textHeader);

			/* KITCHEN ITEM DESC */
			int widthItems = widthRegular;
			StaticLayout txtItems;
			int heightItems;
			Bitmap bmpItems;

			txtItems = new StaticLayout(
					spanVoidKitchenItems,
					newText,
					widthItems,
					ALIGN_NORMAL, 
					1, 0, false);

			heightItems = txtItems.getHeight();
			bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
			Canvas textItems = new Canvas(bmpItems);
			textItems.drawColor(Color.WHITE);
			textItems.translate(0, 0);
			txtItems.draw(textItems);

			/* KITCHEN FOOTER */
			StaticLayout txtFooter = new StaticLayout(
					spanVoidKitchenFooter,
					newText,
					widthFooter,
					ALIGN_CENTER, 
					1, 0, false);

			int heightFooter = txtFooter.getHeight();

			Bitmap bmpFooter = Bitmap.createBitmap(widthFooter, heightFooter, Bitmap.Config.RGB_565);
			Canvas textFooter = new Canvas(bmpFooter);
			textFooter.drawColor(Color.WHITE);
			textFooter.translate(0, 0);
			txtFooter.draw(textFooter);

			/*COMBINED */
			int totalHeight = heightHeader + heightItems + heightFooter;
			int totalWidth1 = widthRegular;
			Bitmap c = null;
			c = Bitmap.createBitmap(totalWidth1, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(c);

			// Bands are placed top to bottom, each at the running sum of the heights above it.
			comboImage.drawBitmap(bmpHeader, 0, 0, null);
			comboImage.drawBitmap(bmpItems, 0, heightHeader, null);
			comboImage.drawBitmap(bmpFooter, 0, heightHeader+heightItems, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			c.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			String temp = Base64.encodeToString(b, Base64.DEFAULT);

			// Replaced before printKitchenVoidReceipt is called, as in the kitchen ticket task.
			kitchenByteToPrint = baos;

			session.addKitchenVoidReceipt(temp);

			printKitchenVoidReceipt();

			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled()
		{
			showProgress(false);
		}
	}

	/*
	 * Renders each block of the receipt into its own bitmap, merges them into
	 * one image, stores it as Base64 in the session and prints it.
	 */
	public class ReloadReceiptPreview extends AsyncTask<Void, Void, Boolean>
	{
		String paymentTypeString = "";
		String paymentReceivedString = "";
		Spanned spanHeader;
		Spanned spanCustomerInfo;
		Spanned spanOrderInfo;
		Spanned spanGuestInfo;
		Spanned spanItems;
		Spanned spanPrices;
		Spanned spanTotalPanel;
		Spanned spanTotalValues;
		Spanned spanPaymentSummary;
		Spanned spanPaymentType;
		Spanned spanPaymentReceived;
		String textHeader;
		String textCustomerInfo;
		String textOrderInfo;
		String textGuestInfo;
		String textItems;
		String textPrices;
		String textTotalPanel;
		String textTotalValues;
		String textFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog.setMessage("Printing Receipt...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {

			setDivisions();

			getSessionData();

			textHeader = getHeader();
			spanHeader = Html.fromHtml(textHeader);

			textCustomerInfo = getCustomerInfo();
			spanCustomerInfo = Html.fromHtml(textCustomerInfo);

			textGuestInfo = getGuestInfo();
			spanGuestInfo = Html.fromHtml(textGuestInfo);

			textOrderInfo = getOrderInfo();
			spanOrderInfo = Html.fromHtml(textOrderInfo);

			textItems = getFormattedItems();
			spanItems = Html.fromHtml(textItems);

			textPrices = getFormattedPrices();
			spanPrices = Html.fromHtml(textPrices);

			// These five labels follow a leading break. The values from setTotal line up row for
			// row only if they follow the same sequence of lines.
			textTotalPanel = "<br><b>&nbsp;&nbsp;&nbsp;SUBTOTAL:</b><br><b>&nbsp;&nbsp;&nbsp;TAX:</b><br><b>&nbsp;&nbsp;&nbsp;DISCOUNT:</b><br><b>&nbsp;&nbsp;&nbsp;SURCHARGE:</b><br><b>&nbsp;&nbsp;&nbsp;GRAND TOTAL:</b><br>";
			spanTotalPanel = Html.fromHtml(textTotalPanel);

			textTotalValues = setTotal();
			spanTotalValues = Html.fromHtml(textTotalValues);

			paymentTypeString = "";
			paymentReceivedString = "";
			// paymentType, paymentReceived, paymentCardNumber and paymentCardType are parallel
			// lists read at the same index. Card number and type are read only for non-cash
			// entries, but they must still have an entry at that index.
			if (paymentType.size() != 0) {
				for (int i = 0; i < paymentType.size(); i++) {
					paymentTypeString += "&nbsp;&nbsp;&nbsp;" + paymentType.get(i) + "<br>";
					paymentReceivedString += df.format(paymentReceived.get(i)) + "&nbsp;&nbsp;&nbsp;<br>";
					
					// Both columns get the same number of line breaks per payment so amounts stay
					// level with their labels. For a cash payment of 10, the left column gets
					// "Cash", blank and the right gets "10.00", blank. A card payment adds two
					// lines on the left for number and type plus a blank, matched by three breaks
					// on the right.
					if (paymentType.get(i).equalsIgnoreCase("Cash")) {
						paymentTypeString += "<br>";
						paymentReceivedString += "<br>";
					} else {
						paymentTypeString += "&nbsp;&nbsp;&nbsp;" + paymentCardNumber.get(i) + "<br>&nbsp;&nbsp;&nbsp;" + paymentCardType.get(i) + "<br><br>";
						paymentReceivedString += "<br><br><br>";
					}
				}
			}

			// This text is built even when there are no payments. It is drawn only when payments
			// exist.
			spanPaymentSummary = Html.fromHtml(doubleDivision + "<br>PAYMENT SUMMARY<br>" + doubleDivision);
			spanPaymentType = Html.fromHtml(paymentTypeString);
			spanPaymentReceived = Html.fromHtml(paymentReceivedString);
			textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";

			if (session.getDisplayReceiptMessage()) {
				textFooter = "\n" + session.getReceiptMessage() + "\n\n";
			} else {
				textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";
			}
			// 576 is the full paper width in pixels. Two-column rows split it as 384 on the left
			// and 192 on the right, so 384 + 192 = 576.
			int paperWidth = 576;
			float textSize = 12f;
			Typeface font = Typeface.SERIF;
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);

			Typeface tf = Typeface.create(font, Typeface.NORMAL);
			p.setTypeface(tf);
			// The text is drawn at 24 px, twice the base size of 12.
			p.setTextSize(textSize * 2);
			TextPaint textpaint = new TextPaint(p);

			// draw header
			StaticLayout staticlayoutHeader = new StaticLayout(spanHeader, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightHeader = staticlayoutHeader.getHeight();
			Bitmap bmpHeader = Bitmap.createBitmap(paperWidth, heightHeader, Bitmap.Config.RGB_565);
			Canvas canvasHeader = new Canvas(bmpHeader);
			canvasHeader.drawColor(Color.WHITE);
			canvasHeader.translate(0f, 0f);
			staticlayoutHeader.draw(canvasHeader);

			// draw customer info, narrower when the guest count is shown beside it
			StaticLayout staticlayoutCustomerInfo;
			int heightCustomerInfo;
			Bitmap bmpCustomerInfo;
			if (session.getDisplayGuestCountOnCustomerReceipt()) {
				// The width drops from 576 to 384 to leave 192 px beside it for the guest count.
				staticlayoutCustomerInfo = new StaticLayout(spanCustomerInfo, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				heightCustomerInfo = staticlayoutCustomerInfo.getHeight();
				bmpCustomerInfo = Bitmap.createBitmap(384, heightCustomerInfo, Bitmap.Config.RGB_565);
				Canvas canvasCustomerInfo = new Canvas(bmpCustomerInfo);
				canvasCustomerInfo.drawColor(Color.WHITE);
				canvasCustomerInfo.translate(0f, 0f);
				staticlayoutCustomerInfo.draw(canvasCustomerInfo);
			} else {
				staticlayoutCustomerInfo = new StaticLayout(spanCustomerInfo, textpaint, paperWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				heightCustomerInfo = staticlayoutCustomerInfo.getHeight();
				bmpCustomerInfo = Bitmap.createBitmap(paperWidth, heightCustomerInfo, Bitmap.Config.RGB_565);
				Canvas canvasCustomerInfo = new Canvas(bmpCustomerInfo);
				canvasCustomerInfo.drawColor(Color.WHITE);
				canvasCustomerInfo.translate(0f, 0f);
				staticlayoutCustomerInfo.draw(canvasCustomerInfo);
			}

			// draw guest count info
			StaticLayout staticlayoutGuestInfo = new StaticLayout(spanGuestInfo, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightGuestInfo = staticlayoutGuestInfo.getHeight();
			Bitmap bmpGuestInfo = Bitmap.createBitmap(192, heightGuestInfo, Bitmap.Config.RGB_565);
			Canvas canvasGuestInfo = new Canvas(bmpGuestInfo);
			canvasGuestInfo.drawColor(Color.WHITE);
			canvasGuestInfo.translate(0f, 0f);
			staticlayoutGuestInfo.draw(canvasGuestInfo);

			// draw order info
			StaticLayout staticlayoutOrderInfo = new StaticLayout(spanOrderInfo, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightOrderInfo = staticlayoutOrderInfo.getHeight();
			Bitmap bmpOrderInfo = Bitmap.createBitmap(paperWidth, heightOrderInfo, Bitmap.Config.RGB_565);
			Canvas canvasOrderInfo = new Canvas(bmpOrderInfo);
			canvasOrderInfo.drawColor(Color.WHITE);
			canvasOrderInfo.translate(0f, 0f);
			staticlayoutOrderInfo.draw(canvasOrderInfo);

			// draw items portion
			StaticLayout staticlayoutItems = new StaticLayout(spanItems, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			int heightItems = staticlayoutItems.getHeight();
			Bitmap bmpItems = Bitmap.createBitmap(384, heightItems, Bitmap.Config.RGB_565);
			Canvas canvasItems = new Canvas(bmpItems);
			canvasItems.drawColor(Color.WHITE);
			canvasItems.translate(0f, 0f);
			staticlayoutItems.draw(canvasItems);
			// draw prices portion
			StaticLayout staticlayoutPrices = new StaticLayout(spanPrices, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightPrices = staticlayoutPrices.getHeight();
			Bitmap bmpPrices = Bitmap.createBitmap(192, heightPrices, Bitmap.Config.RGB_565);
			Canvas canvasPrices = new Canvas(bmpPrices);
			canvasPrices.drawColor(Color.WHITE);
			canvasPrices.translate(0f, 0f);
			staticlayoutPrices.draw(canvasPrices);

			// draw total panel
			StaticLayout staticlayoutTotalPanel = new StaticLayout(spanTotalPanel, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			int heightTotalPanel = staticlayoutTotalPanel.getHeight();
			Bitmap bmpTotal = Bitmap.createBitmap(384, heightTotalPanel, Bitmap.Config.RGB_565);
			Canvas canvasTotalPanel = new Canvas(bmpTotal);
			canvasTotalPanel.drawColor(Color.WHITE);
			canvasTotalPanel.translate(0f, 0f);
			staticlayoutTotalPanel.draw(canvasTotalPanel);
			// draw total values
			StaticLayout staticlayoutTotalValues = new StaticLayout(spanTotalValues, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightTotalValues = staticlayoutTotalValues.getHeight();
			Bitmap bmpTotalValues = Bitmap.createBitmap(192, heightTotalValues, Bitmap.Config.RGB_565);
			Canvas canvasTotalValues = new Canvas(bmpTotalValues);
			canvasTotalValues.drawColor(Color.WHITE);
			canvasTotalValues.translate(0f, 0f);
			staticlayoutTotalValues.draw(canvasTotalValues);

			// payment blocks keep a height of 1 when there are no payments
			int heightPaymentSummary = 1;
			int heightPaymentType = 1;
			int heightPaymentReceived = 1;

			// draw payment summary
			StaticLayout staticlayoutPaymentSummary = new StaticLayout(spanPaymentSummary, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentSummary = staticlayoutPaymentSummary.getHeight();
			}
			// Bitmap.createBitmap rejects a zero height, so an empty payment block keeps the
			// height of 1 set above. With no payments, the summary and type rows still add 2 px to
			// totalHeight and to the footer offset.
			Bitmap bmpPaymentSummary = Bitmap.createBitmap(paperWidth, heightPaymentSummary, Bitmap.Config.RGB_565);
			Canvas canvasPaymentSummary = new Canvas(bmpPaymentSummary);
			canvasPaymentSummary.drawColor(Color.WHITE);
			canvasPaymentSummary.translate(0f, 0f);
			staticlayoutPaymentSummary.draw(canvasPaymentSummary);
			// draw payment type
			StaticLayout staticlayoutPaymentType = new StaticLayout(spanPaymentType, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentType = staticlayoutPaymentType.getHeight();
			}
			Bitmap bmpPaymentType = Bitmap.createBitmap(384, heightPaymentType, Bitmap.Config.RGB_565);
			Canvas canvasPaymentType = new Canvas(bmpPaymentType);
			canvasPaymentType.drawColor(Color.WHITE);
			canvasPaymentType.translate(0f, 0f);
			staticlayoutPaymentType.draw(canvasPaymentType);
			// draw payment received
			StaticLayout staticlayoutPaymentReceived = new StaticLayout(spanPaymentReceived, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentReceived = staticlayoutPaymentReceived.getHeight();
			}
			Bitmap bmpPaymentReceived = Bitmap.createBitmap(192, heightPaymentReceived, Bitmap.Config.RGB_565);
			Canvas canvasPaymentReceived = new Canvas(bmpPaymentReceived);
			canvasPaymentReceived.drawColor(Color.WHITE);
			canvasPaymentReceived.translate(0f, 0f);
			staticlayoutPaymentReceived.draw(canvasPaymentReceived);

			// draw footer
			StaticLayout staticlayoutFooter = new StaticLayout(textFooter, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightFooter = staticlayoutFooter.getHeight();
			Bitmap bmpFooter = Bitmap.createBitmap(paperWidth, heightFooter, Bitmap.Config.RGB_565);
			Canvas canvasFooter = new Canvas(bmpFooter);
			canvasFooter.drawColor(Color.WHITE);
			canvasFooter.translate(0f, 0f);
			staticlayoutFooter.draw(canvasFooter);

			// Only the left-column heights are summed. Guest info, prices, total values and
			// payment received each share a row with a left block, so they never move the y
			// offset. Keep each right block no taller than its left partner, or the next block
			// draws over its excess or the bottom edge cuts it off.
			int totalHeight = heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel
					+ heightPaymentSummary + heightPaymentType + heightFooter;

			// The parts use RGB_565, with no alpha, to save memory, because each is filled with
			// opaque white. The combined image is ARGB_8888, so any row left undrawn stays
			// transparent in the PNG.
			Bitmap cs = Bitmap.createBitmap(paperWidth, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(cs);

			comboImage.drawBitmap(bmpHeader, 0f, 0f, null);
			comboImage.drawBitmap(bmpCustomerInfo, 0f, heightHeader, null);
			if (session.getDisplayGuestCountOnCustomerReceipt()) {
				// The x offset is the customer layout's width, 384 in this branch, so the 192-wide
				// guest block fills the rest of the line. If the guest count is hidden,
				// bmpGuestInfo is still rendered but never drawn.
				comboImage.drawBitmap(bmpGuestInfo, staticlayoutCustomerInfo.getWidth(), heightHeader, null);
			}
			comboImage.drawBitmap(bmpOrderInfo, 0f, (heightHeader + heightCustomerInfo), null);
			comboImage.drawBitmap(bmpItems, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo), null);
			// Prices start where the 384-wide items column ends. ALIGN_OPPOSITE puts them flush
			// with the right paper edge.
			comboImage.drawBitmap(bmpPrices, staticlayoutItems.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo), null);
			comboImage.drawBitmap(bmpTotal, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems), null);
			comboImage.drawBitmap(bmpTotalValues, staticlayoutTotalPanel.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems), null);
			// The payment bitmaps are drawn only when at least one payment exists. Otherwise their
			// 1 px rows are left undrawn on the combined canvas.
			if (paymentType.size() != 0) {
				comboImage.drawBitmap(bmpPaymentSummary, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel), null);
				comboImage.drawBitmap(bmpPaymentType, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary), null);
				comboImage.drawBitmap(bmpPaymentReceived, staticlayoutPaymentType.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary), null);
			}
			comboImage.drawBitmap(bmpFooter, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentType), null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			cs.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			String temp = Base64.encodeToString(b, Base64.DEFAULT);
			// The encoded receipt is stored in the session before printing starts.
			session.addReceipt(temp);
			printReceipt();
			// The result is always false, and onPostExecute ignores it.
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// pDialog must have been created before this task runs, or this dismiss call fails.
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled() {
			showProgress(false);
		}

	}

	public static class ViewHolder {

		public TextView _modifierNameTV, _modifierPriceTV;
		public RelativeLayout _modifierLayout;
		public ImageView addQuantity, subQuantity;
		public TextView custAddress, custAddressAddr, custContactPhone,
				custFirstName, custLastName, custPhone;
		public CheckBox custAddressPrimary, custContactPrimary;
		public Button deleteCustomer, discountButton, editCustomer;
		public TextView dividerQuantity, dividerTotal;
		public LinearLayout llCustomer, llCustomerAddress, llCustomerContact,
				llOrders, llPayments;
		public TextView menuDiscount, menuItemName, menuItemPrice, menuName,
				menuPrice, menuText, menuTotal;
		public RelativeLayout menuImage, rlMenuItems, rlOrders, submenuImage;
		public TextView paymentBalance, paymentReceived, quantity, submenuText;
		public ImageView paymentDelete, paymentType;
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true claims the gesture, so the later moves and the fling are delivered to
			// this listener.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling that drifts more than 250 px vertically is not treated as a horizontal
				// swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// A left swipe needs both more than 120 px of travel and more than 200 px/s of
				// horizontal speed. A right swipe, below, uses the same limits in the other
				// direction.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					Toast.makeText(activity, "Left Swipe", Toast.LENGTH_LONG)
							.show();
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					Toast.makeText(activity, "Right Swipe", Toast.LENGTH_LONG)
							.show();
					return true;
				}
			} catch (Exception e) {
				// a failed swipe is not handled
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Scrolls are consumed here, and nothing else is done with them.
			return true;
		}

	}

	/*
	 * Fragment that shows menu items as a paged grid. The c lists are parallel lists, one entry per
	 * item, and the i lists hold the slice for the page being built.
	 */

    /*
     * Builds the grid of menu item cells for the current page and wires each cell to selection.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private ArrayList<String> menuItemTabs = new ArrayList<>();

        public MyViewPagerAdapter(Context ctx) {
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, int position) {
            ((ViewPager) collection).removeAllViews();

            // Pages count from 1, so 0 is treated as the first page.
            if (pageIndex == 0)
                pageIndex = 1;

            if (pageIndex == 1) {
                rangeFrom = 0;
                rangeTo = (columns * rows) - 1;
            } else {
                // For example, pageIndex 3 covers items 40 to 59.
                rangeFrom = (columns * rows) * (pageIndex - 1);
                rangeTo = ((columns * rows) * pageIndex) - 1;
            }

            // The range is clamped to the last item. With 45 items, page 3 ends at 44. With no
            // items, rangeTo is -1 and the copy loop does not run.
            if (rangeTo >= cSubmenuID.size())
                rangeTo = cSubmenuID.size() - 1;

            // The per-page lists are rebuilt on every call so that their positions 0..n match the
            // cells on this page.
            iSubmenuID = new ArrayList<>();
            iSubmenuName = new ArrayList<>();
            iSubmenuIndex = new ArrayList<>();

            iPrice = new ArrayList<>();
            iIsInclusive = new ArrayList<>();
            iNet = new ArrayList<>();
            iParentID = new ArrayList<>();
            iDepth = new ArrayList<>();
            iChild = new ArrayList<>();
            iTax = new ArrayList<>();
            iTaxable = new ArrayList<>();
            iOpen_price = new ArrayList<>();
            iAvailable = new ArrayList<>();
            iModifier = new ArrayList<>();
            iHasModifiers = new ArrayList<>();
            iDiscountable = new ArrayList<>();

            iRingCount = new ArrayList<>();

            int counter = 0;

            // rangeTo is inclusive, hence the +1. Every c list must be at least rangeTo + 1 long
            // and share the same index order.
            for (int i = rangeFrom; i < rangeTo + 1; i++) {
                iSubmenuID.add(counter, cSubmenuID.get(i));
                iSubmenuName.add(counter, cSubmenuName.get(i));
                iSubmenuKitchenName.add(counter, cSubmenuKitchenName.get(i));
                iSubmenuReceiptName.add(counter, cSubmenuReceiptName.get(i));
                iSubmenuIndex.add(counter, cSubmenuIndex.get(i));

                iPrice.add(counter, cPrice.get(i));
                iIsInclusive.add(counter, cIsInclusive.get(i));
                iPercentage.add(counter, cPercentage.get(i));
                iNet.add(counter, cNet.get(i));
                iParentID.add(counter, cParentID.get(i));
                iDepth.add(counter, cDepth.get(i));
                iChild.add(counter, cChild.get(i));
                iTax.add(counter, cTax.get(i));
                iTaxable.add(counter, cTaxable.get(i));
                iOpen_price.add(counter, cOpen_price.get(i));
                iAvailable.add(counter, cAvailable.get(i));
                iModifier.add(counter, cModifier.get(i));
                iHasModifiers.add(counter, cHasModifiers.get(i));
                iDiscountable.add(counter, cDiscountable.get(i));

                iRingCount.add(counter, cRingCount.get(i));

                counter = counter + 1;
            }

            int index = 0, width, height;
            // Cell width allows for the 5 px left margin per cell. For example, a measured width
            // of 810 gives (800 / 4) - 4 = 196.
            width = ((menuItemsLayout.getMeasuredWidth() - 10) / columns) - (columns * 1);

            // The height offset depends on isMenuClick. With a measured height of 500, this gives
            // (565 / 5) - 5 = 108, or (465 / 5) - 5 = 88 after a menu click.
            if (!isMenuClick) {
                height = ((menuItemsLayout.getMeasuredHeight() + 65) / rows) - (rows * 1);
            } else {
                height = ((menuItemsLayout.getMeasuredHeight() - 35) / rows) - (rows * 1);
            }

            TableLayout tl = new TableLayout(activity);

            for (int i = 0; i < rows; i++) {
                TableRow menuItemChild = new TableRow(activity);

                for (int j = 0; j < columns; j++) {
                    // Cells are added only while index is below the item count, so the last row
                    // can be short.
                    if (index < cSubmenuID.size()) {
                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);
                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        final ViewHolder view = new ViewHolder();

                        view.rlMenuItems = (RelativeLayout) rl.findViewById(R.id._rl__menuItemsChild);
                        view.menuItemName = (TextView) rl.findViewById(R.id._tv__menuItemName);
                        view.menuItemPrice = (TextView) rl.findViewById(R.id._tv__menuItemPrice);

                        view.rlMenuItems.setFocusable(false);
                        view.rlMenuItems.setFocusableInTouchMode(false);

                        final RelativeLayout fMenuItemLayout = view.rlMenuItems;
                        // fIndex is the cell's position on this page, counted from 0, and is used
                        // to index the i lists, not the c lists.
                        final int fIndex = index;

                        view.rlMenuItems.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deselecting runs before the tapped cell is selected. If the
                                // order were swapped, the loop could clear the new selection.
                                for (int i = 0; i < collection.getChildCount(); i++) {
                                    TableLayout tl = (TableLayout) collection.getChildAt(i);
                                    TableRow tr = (TableRow) tl.getChildAt(i);
                                    RelativeLayout rl = (RelativeLayout) tr.getChildAt(0);

                                    rl.setSelected(false);
                                }

                                fMenuItemLayout.setSelected(true);

                                menuItemSelectedPosition = fIndex;
                                // This marks the selection as a menu item rather than a submenu
                                // before the follow-up handling runs.
                                isSubmenu = false;

                                prepareMenuElementsAfterSelection();
                            }
                        });

                        view.menuItemName.setText(iSubmenuName.get(index));
                        view.menuItemPrice.setText(iPrice.get(index));

                        menuItemChild.addView(rl);
                        index = index + 1;
                    }
                }
                tl.addView(menuItemChild);
            }

            // The submenu strip and its separator are shown only when there are submenus.
            if (sSubmenuID.size() != 0) {
                separatorFromMenuItems.setVisibility(View.VISIBLE);
                submenusScrollView.setVisibility(View.VISIBLE);
            } else {
                separatorFromMenuItems.setVisibility(View.GONE);
                submenusScrollView.setVisibility(View.GONE);
            }

            ((ViewPager) collection).addView(tl);

            // The table is both the page view and its key, because isViewFromObject compares by
            // identity.
            return tl;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            ((ViewPager) collection).removeView((TableLayout) view);
        }

        @Override
        public int getCount() {
            return pageCount - 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
