package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.media.AudioManager;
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
import com.magtek.mobile.android.scra.MagTekSCRA;
import com.starmicronics.stario.PortInfo;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.ReceiptOptionsDialog;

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
	private ArrayList<String> customerCustTypeName = new ArrayList<String>();
	private ArrayList<Integer> customerDeliveryChargeID = new ArrayList<Integer>();
	private ArrayList<String> customerDeliveryChargeDesc = new ArrayList<String>();
	private ArrayList<String> customerDeliveryChargeValue = new ArrayList<String>();
	private ArrayList<Integer> customerAddressID = new ArrayList<Integer>();
	private ArrayList<String> customerAddress = new ArrayList<String>();
	private ArrayList<Integer> customerAddressPrimary = new ArrayList<Integer>();
	private ArrayList<Integer> customerContactID = new ArrayList<Integer>();
	private ArrayList<String> customerContact = new ArrayList<String>();
	private ArrayList<Integer> customerContactPrimary = new ArrayList<Integer>();
	
	private ArrayList<Integer> surchargeID = new ArrayList<Integer>();
	private ArrayList<String> surchargeName = new ArrayList<String>();
	private ArrayList<String> surchargeValue = new ArrayList<String>();
	private ArrayList<Integer> surchargeIsPercentage = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeSalesInclusive = new ArrayList<Integer>();
	private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();

	private ArrayList<Integer> revenueID = new ArrayList<Integer>();
	private ArrayList<String> revenueName = new ArrayList<String>();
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
	private int clickedDiscount = 0;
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
	private ArrayList<Integer> aCheckSetDiscountIsSelected = new ArrayList<Integer>();
	private ArrayList<Integer> aItemSetDiscountIsSelected = new ArrayList<Integer>();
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
}
