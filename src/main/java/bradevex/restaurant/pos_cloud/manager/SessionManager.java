/*
 * Keeps the app's login state and its account, terminal, store, employee, order, cash, printer and
 * display settings as key-value pairs in one private Android SharedPreferences file, so they
 * outlive the activity or process that wrote them. Every setter stages its change on the one
 * Editor created in the constructor and commits it at once and synchronously, so a later read sees
 * the value, including a read through another instance opened on the same file name. Each getter
 * reads one key with a fixed default: null for text, 0 for numbers and false for flags, except the
 * temporary tab order (-1) and the trial flag (true). logoutUser clears the login flag and drops
 * the stored card fields, and leaves every other key in place.
 */
package bradevex.restaurant.pos_cloud.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
	/**
	 * Handle on the preference file opened in the constructor, through which every getter reads. A
	 * getter throws ClassCastException if its key already holds a value of another type, so each
	 * key must always be written with the put method that matches the get method reading it.
	 */
	SharedPreferences pref;
	/**
	 * One Editor obtained once and shared by all setters. Each setter stages a change on it and
	 * commits right away, so no setter leaves changes pending; a put staged here without a commit
	 * would be written by whichever setter commits next.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Context kept to open the preference file; only the constructor uses it.
	 */
	Context _context;
	/**
	 * Zero is the value of Context.MODE_PRIVATE, so the file is created private to this app.
	 */
	int PRIVATE_MODE = 0;
	/**
	 * File name shared by every instance; changing this string makes all previously stored values
	 * unreachable, since the getters would then read a new, empty file.
	 */
	private static final String PREF_NAME = "bradeVex POS Preference";
	/**
	 * Boolean key written by createLoginSession and logoutUser and read by isLoggedIn; it is
	 * private, so other classes see the login state only through those methods.
	 */
	private static final String IS_LOGIN = "IsLoggedIn";
	/**
	 * Each string here is the key as saved on the device, so changing a constant's value orphans
	 * data saved under the old string. Each key in practice carries one value type (int, String or
	 * boolean), chosen by the setter that writes it, and mixing types on one key makes the
	 * matching getter throw ClassCastException. The constants are public, so other classes can
	 * refer to the same key names.
	 */
	public static final String KEY_USERNAME = "username", KEY_PASSWORD = "password",
			KEY_ACCOUNT_TOKEN = "accountToken",
			KEY_WEBSERVICE_DIRECTORY = "webserviceDirectory",
			KEY_IS_DEMO = "isDemo",
			KEY_BRADEVEX_USER_ID = "bradeVexUserID",
			KEY_BRADEVEX_USER_PLAN_ID = "bradeVexUserPlanID",
			KEY_BRADEVEX_USER_IS_PAID = "bradeVexUserIsPaid",
			KEY_MODIFIERS = "modifiers",
			KEY_MODIFIER_ADJECTIVES = "modifier_adjectives",
			KEY_DEFAULT_MENU_GROUP = "defaultMenuGroup",
			KEY_MODIFIER_MENU_GROUP = "modifierMenuGroup",
			KEY_MENU_DETAILS = "menuDetails",
			KEY_MENUS = "menus",
			KEY_MENU_ID = "menuID",
			KEY_SUBMENU_COUNT = "submenuCount",
			KEY_CURRENT_SERVICE = "currentService",
			KEY_TERMINAL_ID = "terminalID",
			KEY_TERMINAL_NAME = "terminalName",
			KEY_CURRENT_SUBMENU = "currentSubmenu",
			KEY_CURRENT_TABLE_GROUP = "currentTableGroup",
			KEY_PERMISSION = "permission",
			KEY_DEVICE_ADDRESS = "deviceAddress",
			KEY_SETTINGS_TO_INCREMENT_ITEM = "incrementItem",
			KEY_STORE_NAME = "storeName",
			KEY_STORE_STREET = "storeStreet",
			KEY_STORE_CITY = "storeCity",
			KEY_STORE_STATE = "storeState",
			KEY_STORE_PHONE = "storePhone",
			KEY_STORE_ZIP = "storeZip",
			KEY_SHOW_SURVEY = "showSurvey",
			KEY_SURVEY_DISCOUNT_ID = "surveyDiscountID",
			KEY_SURVEY_DISCOUNT_NAME = "surveyDiscountName",
			KEY_SURVEY_DISCOUNT_TYPE = "surveyDiscountType",
			KEY_SURVEY_DISCOUNT_VALUE = "surveyDiscountValue",
			KEY_PARTIAL_AUTH_VALUE = "partialAuthValue",
			KEY_MANAGER_OVERRIDE_ON_VOID = "managerOverrideOn",
			KEY_DISPLAY_PRICE_ON_KITCHEN = "displayPriceOnKitchen",
			KEY_PRINT_VOIDED_ITEMS = "printVoidedItems",
			KEY_TAB_SERVICE_FOUND = "tabServiceFound",
			KEY_CASH_TRAYS = "cashTrays",
			KEY_CASH_DRAWERS = "cashDrawers",
			KEY_DENOMINATIONS = "denominations",
			KEY_EMPLOYEE_ID = "employeeID",
			KEY_EMPLOYEE_LOG_ID = "employeeLogID",
			KEY_LAST_EMPLOYEE_LOG_ID = "lastEmployeeLogID",
			KEY_EMPLOYEE_FIRST_NAME = "employeeFirstName",
			KEY_EMPLOYEE_LAST_NAME = "employeeLastName",
			KEY_EMPLOYEE_POS_ALIAS = "employeePosAlias",
			KEY_EMPLOYEE_OFFICE_ID = "employeeOfficeID",
			KEY_EMPLOYEE_PERMISSION_ID = "employeePermissionID",
			KEY_EMPLOYEE_ALLOW_CREATE_NEW_TRANS = "allowCreateNewTrans",
			KEY_EMPLOYEE_ALLOW_CASH_TRAY_INIT = "allowCashTrayInit",
			KEY_DISCOUNT_CHECK = "discountCheck",
			KEY_ORDER_GRAND_TOTAL = "orderGrandTotal",
			KEY_MODIFIER_TEMP_COUNT = "modifierTempCount",
			KEY_SESSION_ID = "sessionID",
			KEY_LAST_ROW_SESSION_ID = "lastRowSessionID",
			KEY_FAST_SERVICE_REVENUE_ID = "fastServiceRevenueID",
			KEY_FAST_SERVICE_TYPE_ID = "fastServiceTypeID",
			KEY_TAB_SERVICE_REVENUE_ID = "tabServiceRevenueID",
			KEY_TAB_SERVICE_TYPE_ID = "tabServiceTypeID",
			KEY_DELETE_PERMISSION = "deletePermission",
			KEY_DELETE_CAN_OVERRIDE = "deleteCanOverride",
	        KEY_UNIQUE_ID = "uniqueID",
	        KEY_CARD_NUMBER = "cardNumber",
	        KEY_CARD_HOLDER = "cardHolder",
	        KEY_CARD_EXPIRATION = "cardExpiration",
	        KEY_TRANSACTION_NUMBER = "transactionNumber",
	        KEY_GUEST_COUNT = "guestCount",
	        KEY_ORDER_ID = "orderID",
	        KEY_ORDER_CHECK_ID = "orderCheckID",
	        KEY_CUSTOMER_ID = "customerID",
	        KEY_CASH_TRAY_ID = "cashTrayID",
	        KEY_CASH_DRAWER_ID = "cashDrawerID",
			KEY_SELECTED_CASH_TRAY_ID = "selectedCashTrayID", KEY_SELECTED_CASH_TRAY_NAME = "selectedCashTrayName",
			KEY_SELECTED_CASH_DRAWER_ID = "selectedCashDrawerID", KEY_SELECTED_CASH_DRAWER_NAME = "selectedCashDrawerName",
			KEY_RECEIPT = "receipt",
			KEY_KITCHEN_RECEIPT = "kitchenReceipt",
			KEY_KITCHEN_VOID_RECEIPT = "kitchenVoidReceipt",
	        KEY_CC_RECEIPT_CUSTOMER = "ccReceiptCustomer",
	        KEY_CC_RECEIPT_MERCHANT = "ccReceiptMerchant",
			KEY_HOME_BACKGROUND = "homeBackground",
			KEY_IS_OPEN_SESSION = "isOpenSession",
			KEY_ASSIGNED_CASH_DRAWER = "assignedCashDrawer",
			KEY_ASSIGNED_KITCHEN_PRINTER = "assignedKitchenPrinter",
			KEY_ASSIGNED_KITCHEN_PRINTER_TYPE = "assignedKitchenPrinterType",
			KEY_ASSIGNED_RECEIPT_PRINTER = "assignedReceiptPrinter",
			KEY_ASSIGNED_RECEIPT_PRINTER_TYPE = "assignedReceiptPrinterType",
			KEY_LICENCE_ACCEPTED = "licenseAccepted",
			KEY_SHOW_ALERT_KITCHEN_PRINTER = "showAlertNoKitchenPrinter",
			KEY_SHOW_ALERT_RECEIPT_PRINTER = "showAlertNoReceiptPrinter",
			KEY_REMEMBER_USER_ID = "rememberUserID",
			KEY_USER_ID_TO_REMEMBER = "userIDToRemember",
			KEY_NEW_ORDER_AFTER_SETTLE = "newOrderAfterSettle",
			KEY_PROMPT_FS_ORDER_REFERENCE_ON_SETTLE = "promptFsOrderReferenceOnSettle",
			KEY_PROMPT_FS_CUSTOMER_NAME = "promptFsCustomerName",
			KEY_PROMPT_FS_CUSTOMER_REFERENCE = "promptFsCustomerReference",
			KEY_SCREEN_LOCK = "screenLock",
			KEY_SCREEN_LOCK_TIME = "screenLockTime",
			KEY_AUTO_TAG_LAST_ITEMS = "autoTagLastItems",
			KEY_DISPLAY_RECEIPT_MESSAGE = "displayReceiptMessage",
			KEY_RECEIPT_MESSAGE = "receiptMessage",
			KEY_DISPLAY_GUEST_COUNT_ON_KITCHEN_RECEIPT = "displayGuestCountOnKitchenReceipt",
			KEY_DISPLAY_GUEST_COUNT_ON_CUSTOMER_RECEIPT = "displayGuestCountOnCustomerReceipt",
			KEY_PRINT_MERCHANT_COPY = "printMerchantCopy",
			KEY_PRINT_CC_RECEIPT_CUSTOMER_COPY = "printCcReceiptCustomerCopy",
			KEY_CC_RECEIPT_CUSTOMER_COPIES = "ccReceiptCustomerCopies",
			KEY_SHOW_SUGGESTED_TIP_ON_RECEIPT = "showSuggestedTipOnReceipt",
			KEY_PROMPT_FS_REVENUE_LIST_ON_SETTLE = "promptFsRevenueListOnSettle",
			KEY_SHOW_REVENUE_ON_KITCHEN_RECEIPT = "showRevenueOnKitchenReceipt",
			KEY_SHOW_REVENUE_ON_TERMINAL_RECEIPT = "showRevenueOnTerminalReceipt",
			KEY_SHOW_CHANGE_WINDOW = "showChangeWindow",
			KEY_BRADEVEX_EMAIL = "bradevexEmail",
			KEY_BRADEVEX_EMAIL_PASSWORD = "bradevexEmailPassword",
			KEY_FORCE_EMPLOYEE_LOGOUT = "forceEmployeeLogout",
			KEY_CASH_TRAY_INITIALIZED = "cashTrayInitialized",
			KEY_GUIDE_ACCESS_CODE_DONE = "guideAccessCodeDone",
			KEY_GUIDE_HOME_SCREEN_DONE = "guideHomeScreenDone",
			KEY_GUIDE_ORDER_SCREEN_DONE = "guideOrderScreenDone",
			KEY_GUIDE_MONEY_COUNT_DONE = "guideMoneyCountDone",
			KEY_LAST_INTERACTION_TIME = "lastInteractionTime",
			KEY_TEMP_TAB_ORDER_ID = "temptaborderid",
			KEY_SUGGESTED_TIP = "suggestedTip",
			KEY_SURCHARGE = "surcharge",
			KEY_REVENUE = "revenue",
			KEY_DONE_PRINTING = "donePrinting", 
			KEY_REASON_CODES = "reasonCodes",
			KEY_CUSTOMERS = "customers",
			KEY_CUSTOMER_TYPES = "customerTypes",
			KEY_CUSTOMER_DELIVERY_CHARGE = "customerDeliveryCharge",
			KEY_CUSTOMER_ADDRESS = "customerAddress",
			KEY_CUSTOMER_CONTACT = "customerContact";
	/**
	 * Stored as a boolean, although setIsTrial takes an int and converts it before writing.
	 */
	public static final String KEY_IS_TRIAL = "is_trial";
	/**
	 * Opens the file immediately, so a non-null Context is required; no values are cached, and
	 * each getter call reads pref afresh.
	 */
	public SessionManager(Context context) {
		this._context = context;
		// Within one process getSharedPreferences hands back the same object for the same name, so
		// several SessionManager instances share in-memory state and see each other's committed
		// writes.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// Every setter uses this field, so it must be assigned here before any of them runs.
		editor = pref.edit();
		// Commits an Editor with no staged changes, so constructing an instance alters no stored
		// value.
		editor.commit();
	}
	/**
	 * Marks the session logged in and saves the supplied credentials; a null username or password
	 * removes that key instead, because putString with a null value acts as remove.
	 */
	public void createLoginSession(String username, String password) {
		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_PASSWORD, password);
		// One commit applies the flag and both credentials together, so the three values land in
		// the file as a single change.
		editor.commit();
	}
	
	/**
	 * Maps isLoggedIn to an Integer: 1 when the stored flag is true, 0 when it is false or was
	 * never written, for example on first run or after logoutUser.
	 */
	public Integer checkLogin() {
		if (!this.isLoggedIn()) {
			return 0;
		}
		return 1;
	}
	/**
	 * Read by getWebserviceDirectory, which returns null until this has been called with a
	 * non-null value.
	 */
	public void addWebserviceDirectory(String webservice) {
		editor.putString(KEY_WEBSERVICE_DIRECTORY, webservice);
		editor.commit();
	}
	/** Is Demo? **/
	public void addIsDemo(Integer isDemo) {
		// putInt takes a primitive, so the Integer argument is unboxed and a null isDemo throws
		// NullPointerException before anything is staged; the same holds for every setter in this
		// class that takes an Integer.
		editor.putInt(KEY_IS_DEMO, isDemo);
		editor.commit();
	}
	/** User ID **/
	public void addBradevexUserID(Integer bradevexUserID) {
		editor.putInt(KEY_BRADEVEX_USER_ID, bradevexUserID);
		editor.commit();
	}
	/** User Plan **/
	public void addBradevexUserPlanID(Integer bradevexUserPlanID) {
		editor.putInt(KEY_BRADEVEX_USER_PLAN_ID, bradevexUserPlanID);
		editor.commit();
	}
	/** User Is Paid **/
	public void addBradevexUserIsPaid(Integer bradevexUserIsPaid) {
		// Kept as an int rather than a boolean; getBradevexUserIsPaid returns 0 when nothing has
		// been stored, which a caller cannot tell apart from a stored 0.
		editor.putInt(KEY_BRADEVEX_USER_IS_PAID, bradevexUserIsPaid);
		editor.commit();
	}
	/** Modifiers **/
	public void addModifiers(String modifiers) {
		editor.putString(KEY_MODIFIERS, modifiers);
		editor.commit();
	}
	/** Modifier Adjectives **/
	public void addModifierAdjectives(String modifier_adjectives) {
		editor.putString(KEY_MODIFIER_ADJECTIVES, modifier_adjectives);
		editor.commit();
	}
	/** Default Menu Group **/
	public void addDefaultMenuGroup(Integer defaultMenuGroup) {
		editor.putInt(KEY_DEFAULT_MENU_GROUP, defaultMenuGroup);
		editor.commit();
	}
	/** Modifier Menu Group **/
	public void addModifierMenuGroup(Integer modifierMenuGroup) {
		editor.putInt(KEY_MODIFIER_MENU_GROUP, modifierMenuGroup);
		editor.commit();
	}
	/** Menu Details **/
	public void addMenus(String menus) {
		// Writes under KEY_MENU_DETAILS, the key getMenuDetails reads, so a value passed to
		// addMenus comes back from getMenuDetails.
		editor.putString(KEY_MENU_DETAILS, menus);
		editor.commit();
	}
	/** Menu ID **/
	public void addMenuID(Integer menuID) {
		// Writes the int under KEY_MENUS, which is the key getMenuID reads; KEY_MENUS therefore
		// holds an int in the shown code, and a String written to it would make getMenuID throw
		// ClassCastException.
		editor.putInt(KEY_MENUS, menuID);
		editor.commit();
	}
	/** Submenu Count **/
	public void addSubmenuCount(String submenuCount) {
		// Although it holds a count, the value is stored as text, so getSubmenuCount returns a
		// String that callers must parse; reading this key with getInt would throw
		// ClassCastException.
		editor.putString(KEY_SUBMENU_COUNT, submenuCount);
		editor.commit();
	}
	/** Terminal ID **/
	public void addTerminalID(Integer terminalID) {
		// Read back by getTerminalID, which yields 0 until a terminal ID has been stored.
		editor.putInt(KEY_TERMINAL_ID, terminalID);
		editor.commit();
	}
	/** Terminal Name **/
	public void addTerminalName(String terminalName) {
		editor.putString(KEY_TERMINAL_NAME, terminalName);
		editor.commit();
	}
	/** Current Submenu **/
	public void addCurrentSubmenu(String currentSubmenu) {
		editor.putString(KEY_CURRENT_SUBMENU, currentSubmenu);
		editor.commit();
	}
	/** Current Table Group **/
	public void addCurrentTableGroup(Integer currentTableGroup) {
		editor.putInt(KEY_CURRENT_TABLE_GROUP, currentTableGroup);
		editor.commit();
	}
	/** Permission **/
	public void addPermission(Integer permission) {
		editor.putInt(KEY_PERMISSION, permission);
		editor.commit();
	}
	/** Device Address **/
	public void addDeviceAddress(String deviceAddress) {
		// A null deviceAddress removes the key, after which getDeviceAddress returns null again.
		editor.putString(KEY_DEVICE_ADDRESS, deviceAddress);
		editor.commit();
	}
	/** Settings to increment item **/
	public void addSettingsToIncrementItem(Integer incrementItem) {
		editor.putInt(KEY_SETTINGS_TO_INCREMENT_ITEM, incrementItem);
		editor.commit();
	}
	/** Store Name **/
	public void addStoreName(String storeName) {
		// The store details are six separate String keys, each written by its own call, so
		// updating one leaves the other five unchanged.
		editor.putString(KEY_STORE_NAME, storeName);
		editor.commit();
	}
	/** Store Street **/
	public void addStoreStreet(String storeStreet) {
		editor.putString(KEY_STORE_STREET, storeStreet);
		editor.commit();
	}
	/** Store City **/
	public void addStoreCity(String storeCity) {
		editor.putString(KEY_STORE_CITY, storeCity);
		editor.commit();
	}
	/** Store State **/
	public void addStoreState(String storeState) {
		editor.putString(KEY_STORE_STATE, storeState);
		editor.commit();
	}
	/** Store Phone **/
	public void addStorePhone(String storePhone) {
		editor.putString(KEY_STORE_PHONE, storePhone);
		editor.commit();
	}
	/** Store Zip Code **/
	public void addStoreZip(String storeZip) {
		editor.putString(KEY_STORE_ZIP, storeZip);
		editor.commit();
	}		
	/** Survey Discount **/
	public void setShowSurvey(boolean showSurvey) {
		// Takes a primitive boolean, unlike most flag setters here, which take Boolean, so this
		// one cannot be handed a null.
		editor.putBoolean(KEY_SHOW_SURVEY, showSurvey);
		editor.commit();
	}		
	/** Survey ID **/
	public void addSurveyDiscountID(Integer surveyDiscountID) {
		editor.putInt(KEY_SURVEY_DISCOUNT_ID, surveyDiscountID);
		editor.commit();
	}		
	/** Survey Name **/
	public void addSurveyDiscountName(String surveyDiscountName) {
		editor.putString(KEY_SURVEY_DISCOUNT_NAME, surveyDiscountName);
		editor.commit();
	}		
	/** Survey Type **/
	public void addSurveyDiscountType(String surveyDiscountType) {
		editor.putString(KEY_SURVEY_DISCOUNT_TYPE, surveyDiscountType);
		editor.commit();
	}		
	/** Survey Value **/
	public void addSurveyDiscountValue(String surveyDiscountValue) {
		editor.putString(KEY_SURVEY_DISCOUNT_VALUE, surveyDiscountValue);
		editor.commit();
	}		
	/** Partial Auth Value **/
	public void setPartialAuthValue(Boolean partialAuthValue) {
		// Boolean is unboxed for putBoolean, so passing null throws NullPointerException and
		// nothing is staged, leaving the previous value in place.
		editor.putBoolean(KEY_PARTIAL_AUTH_VALUE, partialAuthValue);
		editor.commit();
	}
	/** Manager Override on void **/
	public void setOverrideVoid(Boolean overrideVoid) {
		editor.putBoolean(KEY_MANAGER_OVERRIDE_ON_VOID, overrideVoid);
		editor.commit();
	}		
	/** Display Price on Kitchen **/
	public void setDisplayPriceOnKitchen(Boolean displayPriceOnKitchen) {
		editor.putBoolean(KEY_DISPLAY_PRICE_ON_KITCHEN, displayPriceOnKitchen);
		editor.commit();
	}		
	/** Print Voided Items **/
	public void setPrintVoidedItems(Boolean printVoidedItems) {
		editor.putBoolean(KEY_PRINT_VOIDED_ITEMS, printVoidedItems);
		editor.commit();
	}		
	/** Tab Service Found **/
	public void setTabServiceFound(Boolean tabServiceFound) {
		editor.putBoolean(KEY_TAB_SERVICE_FOUND, tabServiceFound);
		editor.commit();
	}		
	/** Delete Permission **/
	public void setDeletePermission(Integer deletePermission) {
		// Stored as an int code, not a boolean; getDeletePermission returns 0 when unset.
		editor.putInt(KEY_DELETE_PERMISSION, deletePermission);
		editor.commit();
	}		
	/** Delete Can Override **/
	public void setDeleteCanOverride(Integer deleteCanOverride) {
		editor.putInt(KEY_DELETE_CAN_OVERRIDE, deleteCanOverride);
		editor.commit();
	}		
	/** Cash Trays **/
	public void addCashTrays(String cashTrays) {
		editor.putString(KEY_CASH_TRAYS, cashTrays);
		editor.commit();
	}	
	/** Cash Drawers **/
	public void addCashDrawers(String cashDrawers) {
		editor.putString(KEY_CASH_DRAWERS, cashDrawers);
		editor.commit();
	}	
	/** Denominations **/
	public void addDenominations(String denominations) {
		editor.putString(KEY_DENOMINATIONS, denominations);
		editor.commit();
	}	
	/** Employee ID **/
	public void addEmployeeID(Integer employeeID) {
		editor.putInt(KEY_EMPLOYEE_ID, employeeID);
		editor.commit();
	}	
	/** Employee Log ID **/
	public void addEmployeeLogID(Integer employeeLogID) {
		// Employee log ID and last employee log ID are separate keys; writing one does not touch
		// the other.
		editor.putInt(KEY_EMPLOYEE_LOG_ID, employeeLogID);
		editor.commit();
	}	
	/** Last Employee Log ID **/
	public void addLastEmployeeLogID(Integer lastEmployeeLogID) {
		editor.putInt(KEY_LAST_EMPLOYEE_LOG_ID, lastEmployeeLogID);
		editor.commit();
	}	
	/** Employee First Name **/
	public void addEmployeeFirstName(String employeeFirstName) {
		editor.putString(KEY_EMPLOYEE_FIRST_NAME, employeeFirstName);
		editor.commit();
	}	
	/** Employee Last Name **/
	public void addEmployeeLastName(String employeeLastName) {
		editor.putString(KEY_EMPLOYEE_LAST_NAME, employeeLastName);
		editor.commit();
	}	
	/** Employee PosAlias **/
	public void addEmployeePosAlias(String employeePosAlias) {
		editor.putString(KEY_EMPLOYEE_POS_ALIAS, employeePosAlias);
		editor.commit();
	}	
	/** Employee Office ID **/
	public void addEmployeeOfficeID(String employeeOfficeID) {
		editor.putString(KEY_EMPLOYEE_OFFICE_ID, employeeOfficeID);
		editor.commit();
	}	
	/** Employee Permission ID **/
	public void addEmployeePermissionID(int employeePermissionID) {
		// Primitive int parameter, so unlike the Integer setters this cannot receive a null.
		editor.putInt(KEY_EMPLOYEE_PERMISSION_ID, employeePermissionID);
		editor.commit();
	}	

	/** Employee Allow Create New Trans **/
	public void addEmployeeAllowCreateNewTrans(int allowCreateNewTrans) {
		editor.putInt(KEY_EMPLOYEE_ALLOW_CREATE_NEW_TRANS, allowCreateNewTrans);
		editor.commit();
	}	
	/** Employee Allow Cash Tray Init **/
	public void addEmployeeAllowCashTrayInit(int allowCashTrayInit) {
		editor.putInt(KEY_EMPLOYEE_ALLOW_CASH_TRAY_INIT, allowCashTrayInit);
		editor.commit();
	}	
	/** Discount Check**/
	public void addDiscountCheck(String discountCheck) {
		editor.putString(KEY_DISCOUNT_CHECK, discountCheck);
		editor.commit();
	}	
	/** Order Grand Total**/
	public void addOrderGrandTotal(String orderGrandTotal) {
		editor.putString(KEY_ORDER_GRAND_TOTAL, orderGrandTotal);
		editor.commit();
	}	
	/** Modifier Temp Count**/
	public void addModifierTempCount(Integer modifierTempCount) {
		editor.putInt(KEY_MODIFIER_TEMP_COUNT, modifierTempCount);
		editor.commit();
	}	
	/** Session ID**/
	public void addSessionId(Integer sessionID) {
		// Session ID and last-row session ID are independent keys; neither setter copies its value
		// into the other.
		editor.putInt(KEY_SESSION_ID, sessionID);
		editor.commit();
	}	
	/** Last Row Session ID**/
	public void addLastRowSessionId(Integer lastRowSessionID) {
		editor.putInt(KEY_LAST_ROW_SESSION_ID, lastRowSessionID);
		editor.commit();
	}	
	/** Fast Service Revenue ID**/
	public void addFastServiceRevenueID(Integer revenueID) {
		editor.putInt(KEY_FAST_SERVICE_REVENUE_ID, revenueID);
		editor.commit();
	}	
	/** Add Fast Service Type ID**/
	public void addFastServiceTypeID(Integer serviceTypeID) {
		editor.putInt(KEY_FAST_SERVICE_TYPE_ID, serviceTypeID);
		editor.commit();
	}	
	/** Tab Service Revenue ID**/
	public void addTabServiceRevenueID(Integer revenueID) {
		editor.putInt(KEY_TAB_SERVICE_REVENUE_ID, revenueID);
		editor.commit();
	}	
	/** Tab Service Type ID**/
	public void addTabServiceTypeID(Integer serviceTypeID) {
		editor.putInt(KEY_TAB_SERVICE_TYPE_ID, serviceTypeID);
		editor.commit();
	}	
	/** Current Service**/
	public void addCurrentService(Integer currentService) {
		// Stored as given with no range check; getCurrentService returns 0 when never set, so a
		// stored 0 looks the same as an unset value.
		editor.putInt(KEY_CURRENT_SERVICE, currentService);
		editor.commit();
	}	
	/** Unique ID**/
	public void addUniqueId(String uniqueId) {
		editor.putString(KEY_UNIQUE_ID, uniqueId);
		editor.commit();
	}	
	/** Card Number**/
	public void addCardNumber(String cardNumber) {
		// The card number, holder and expiration are the three keys logoutUser removes; all other
		// keys survive a logout.
		editor.putString(KEY_CARD_NUMBER, cardNumber);
		editor.commit();
	}
	/** Card Holder**/
	public void addCardHolder(String cardHolder) {
		editor.putString(KEY_CARD_HOLDER, cardHolder);
		editor.commit();
	}	
	/** Card Expiration**/
	public void addCardExpiration(String cardExpiration) {
		editor.putString(KEY_CARD_EXPIRATION, cardExpiration);
		editor.commit();
	}
	/** Transaction Number**/
	public void addTransactionNum(int transactionNum) {
		// No increment happens here; the caller supplies the full number, which overwrites the
		// previous one.
		editor.putInt(KEY_TRANSACTION_NUMBER, transactionNum);
		editor.commit();
	}
	/** GuestCount**/
	public void addGuestCount(int guestCount) {
		// Any int is accepted, including 0 or negative values; getGuestCount returns 0 when
		// nothing was stored.
		editor.putInt(KEY_GUEST_COUNT, guestCount);
		editor.commit();
	}
	/** Order ID**/
	public void addOrderID(int orderID) {
		editor.putInt(KEY_ORDER_ID, orderID);
		editor.commit();
	}
	/** Order Check ID**/
	public void addOrderCheckID(int orderCheckID) {
		editor.putInt(KEY_ORDER_CHECK_ID, orderCheckID);
		editor.commit();
	}
	/** Customer ID**/
	public void addCustomerID(int customerID) {
		editor.putInt(KEY_CUSTOMER_ID, customerID);
		editor.commit();
	}
	/** Cash Tray ID**/
	public void addCashTrayID(int cashTrayID) {
		editor.putInt(KEY_CASH_TRAY_ID, cashTrayID);
		editor.commit();
	}
	/** Cash Drawer ID**/
	public void addCashDrawerID(int cashDrawerID) {
		editor.putInt(KEY_CASH_DRAWER_ID, cashDrawerID);
		editor.commit();
	}	
    /** Add Selected Cash Tray ID**/
    public void addSelectedCashTrayID(int selectedCashTrayID) {
        // The selected tray ID and name are separate keys written by separate calls, so a caller
        // changing the selection should write both, or a reader may pair a new ID with an old
        // name.
        editor.putInt(KEY_SELECTED_CASH_TRAY_ID, selectedCashTrayID);
        editor.commit();
    }
    /** Add Selected Cash Tray Name**/
    public void addSelectedCashTrayName(String selectedCashTrayName) {
        editor.putString(KEY_SELECTED_CASH_TRAY_NAME, selectedCashTrayName);
        editor.commit();
    }
    /** Add Selected Cash Drawer ID**/
    public void addSelectedCashDrawerID(int selectedCashDrawerID) {
        editor.putInt(KEY_SELECTED_CASH_DRAWER_ID, selectedCashDrawerID);
        editor.commit();
    }
    /** Add Selected Cash Drawer Name**/
    public void addSelectedCashDrawerName(String selectedCashDrawerName) {
        editor.putString(KEY_SELECTED_CASH_DRAWER_NAME, selectedCashDrawerName);
        editor.commit();
    }
	/** Receipt**/
    public void addReceipt(String receipt) {
        // Stores the full receipt text as a single string entry, replacing any earlier receipt.
        editor.putString(KEY_RECEIPT, receipt);
        editor.commit();
    }
	/** Kitchen Receipt**/
    public void addKitchenReceipt(String kitchenReceipt) {
        editor.putString(KEY_KITCHEN_RECEIPT, kitchenReceipt);
        editor.commit();
    }
	/** Kitchen Void Receipt**/
    public void addKitchenVoidReceipt(String kitchenVoidReceipt) {
        editor.putString(KEY_KITCHEN_VOID_RECEIPT, kitchenVoidReceipt);
        editor.commit();
    }
	/** CC Receipt Customer Copy**/
    public void addCCReceiptCustomer(String ccReceiptCustomer) {
        editor.putString(KEY_CC_RECEIPT_CUSTOMER, ccReceiptCustomer);
        editor.commit();
    }
	/** CC Receipt Merchant Copy**/
    public void addCCReceiptMerchant(String ccReceiptMerchant) {
        editor.putString(KEY_CC_RECEIPT_MERCHANT, ccReceiptMerchant);
        editor.commit();
    }
	/** Home Background**/
    public void addHomeBackground(int homeBackground) {
        editor.putInt(KEY_HOME_BACKGROUND, homeBackground);
        editor.commit();
    }
	/** Is Open Session**/
    public void addIsOpenSession(int isOpenSession) {
        // Kept as an int, not a boolean; getIsOpenSession returns 0 when it was never set.
        editor.putInt(KEY_IS_OPEN_SESSION, isOpenSession);
        editor.commit();
    }
	/** Assigned Cash Drawer**/
    public void addAssignedCashDrawer(String assignedCashDrawer) {
        editor.putString(KEY_ASSIGNED_CASH_DRAWER, assignedCashDrawer);
        editor.commit();
    }
    /** License Accepted**/
	public void addLicenseAccepted(int licenseAccepted) {
		// getLicenseAccepted reads this same KEY_LICENCE_ACCEPTED constant, so the two stay paired
		// even though the constant is spelled differently from the methods.
		editor.putInt(KEY_LICENCE_ACCEPTED, licenseAccepted);
		editor.commit();
	}
    /** Show No Kitchen Printer Alert **/
	public void addShowAlertNoKitchenPrinter(String showAlertNoKitchenPrinter) {
		// Stored as a String rather than a boolean, so getShowAlertNoKitchenPrinter returns text,
		// or null when unset, rather than a flag.
		editor.putString(KEY_SHOW_ALERT_KITCHEN_PRINTER, showAlertNoKitchenPrinter);
		editor.commit();
	}
    /** Show No Receipt Printer Alert **/
	public void addShowAlertNoReceiptPrinter(String showAlertNoReceiptPrinter) {
		editor.putString(KEY_SHOW_ALERT_RECEIPT_PRINTER, showAlertNoReceiptPrinter);
		editor.commit();
	}
    /** Remember User ID **/
	public void addRememberUserID(String rememberUserID) {
		// Also a String, not a boolean; a null argument removes the key.
		editor.putString(KEY_REMEMBER_USER_ID, rememberUserID);
		editor.commit();
	}
    /** User ID To Remember**/
	public void addUserIDToRemember(String userIDToRemember) {
		editor.putString(KEY_USER_ID_TO_REMEMBER, userIDToRemember);
		editor.commit();
	}
    /** Account Token**/
	public void addAccountToken(String accountToken) {
		editor.putString(KEY_ACCOUNT_TOKEN, accountToken);
		editor.commit();
	}
    /** New Order After Settle**/
	public void addNewOrderAfterSettle(Boolean newOrderAfterSettle) {
		// Boolean flag; getNewOrderAfterSettle returns false when this was never called.
		editor.putBoolean(KEY_NEW_ORDER_AFTER_SETTLE, newOrderAfterSettle);
		editor.commit();
	}
	/** Prompt Fast Service Order Reference On Settle **/
	public void addPromptFsOrderReferenceOnSettle(Boolean promptFsOrderReferenceOnSettle) {
		editor.putBoolean(KEY_PROMPT_FS_ORDER_REFERENCE_ON_SETTLE, promptFsOrderReferenceOnSettle);
		editor.commit();
	} 
	/** Prompt Fast Service Customer Name **/
	public void addPromptFsCustomerName(Boolean promptFsCustomerName) {
		editor.putBoolean(KEY_PROMPT_FS_CUSTOMER_NAME, promptFsCustomerName);
		editor.commit();
	}
	/** Prompt Fast Service Customer Reference **/
	public void addPromptFsCustomerReference(Boolean promptFsCustomerReference) {
		editor.putBoolean(KEY_PROMPT_FS_CUSTOMER_REFERENCE, promptFsCustomerReference);
		editor.commit();
	} 
	/** Screen Lock **/
	public void addScreenLock(Boolean screenLock) {
		editor.putBoolean(KEY_SCREEN_LOCK, screenLock);
		editor.commit();
	}
	/** Screen Lock Time **/
	public void addScreenLockTime(int screenLockTime) {
		// Stored as a plain int with no range check; getScreenLockTime returns 0 when unset.
		editor.putInt(KEY_SCREEN_LOCK_TIME, screenLockTime);
		editor.commit();
	}
	/** Auto Tag Last Items **/
	public void addAutoTagLastItems(Boolean autoTagLastItems) {
		editor.putBoolean(KEY_AUTO_TAG_LAST_ITEMS, autoTagLastItems);
		editor.commit();
	} 
	/** Display Receipt Message **/
	public void addDisplayReceiptMessage(Boolean displayReceiptMessage) {
		editor.putBoolean(KEY_DISPLAY_RECEIPT_MESSAGE, displayReceiptMessage);
		editor.commit();
	}
	/** Receipt Message **/
	public void addReceiptMessage(String receiptMessage) {
		editor.putString(KEY_RECEIPT_MESSAGE, receiptMessage);
		editor.commit();
	}
	/** Display Guest Count On Kitchen Receipt **/
	public void addDisplayGuestCountOnKitchenReceipt(Boolean displayGuestCountOnKitchenReceipt) {
		editor.putBoolean(KEY_DISPLAY_GUEST_COUNT_ON_KITCHEN_RECEIPT, displayGuestCountOnKitchenReceipt);
		editor.commit();
	}
	/** Display Guest Count On Customer Receipt **/
	public void addDisplayGuestCountOnCustomerReceipt(Boolean displayGuestCountOnCustomerReceipt) {
		editor.putBoolean(KEY_DISPLAY_GUEST_COUNT_ON_CUSTOMER_RECEIPT, displayGuestCountOnCustomerReceipt);
		editor.commit();
	} 
	/** Print Merchant Copy **/
	public void addPrintMerchantCopy(Boolean printMerchantCopy) {
		editor.putBoolean(KEY_PRINT_MERCHANT_COPY, printMerchantCopy);
		editor.commit();
	}
	/** Print CC Receipt Customer Copy **/
	public void addPrintCcReceiptCustomerCopy(Boolean printCcReceiptCustomerCopy) {
		editor.putBoolean(KEY_PRINT_CC_RECEIPT_CUSTOMER_COPY, printCcReceiptCustomerCopy);
		editor.commit();
	} 
	/** CC Receipt Customer Copies **/
	public void addCcReceiptCustomerCopies(int ccReceiptCustomerCopies) {
		// The copy count is not validated, so 0 or negative values are stored as given.
		editor.putInt(KEY_CC_RECEIPT_CUSTOMER_COPIES, ccReceiptCustomerCopies);
		editor.commit();
	} 
	/** Show Suggested Tip On Receipt **/
	public void addShowSuggestedTipOnReceipt(Boolean showSuggestedTipOnReceipt) {
		editor.putBoolean(KEY_SHOW_SUGGESTED_TIP_ON_RECEIPT, showSuggestedTipOnReceipt);
		editor.commit();
	}
	/** Prompt Fast Service Revenue List On Settle **/
	public void addPromptFsRevenueListOnSettle(Boolean promptFsRevenueListOnSettle) {
		editor.putBoolean(KEY_PROMPT_FS_REVENUE_LIST_ON_SETTLE, promptFsRevenueListOnSettle);
		editor.commit();
	}
	/** Show Revenue On Kitchen Receipt **/
	public void addShowRevenueOnKitchenReceipt(Boolean showRevenueOnKitchenReceipt) {
		editor.putBoolean(KEY_SHOW_REVENUE_ON_KITCHEN_RECEIPT, showRevenueOnKitchenReceipt);
		editor.commit();
	}
	/** Show Revenue On Terminal Receipt **/
	public void addShowRevenueOnTerminalReceipt(Boolean showRevenueOnTerminalReceipt) {
		editor.putBoolean(KEY_SHOW_REVENUE_ON_TERMINAL_RECEIPT, showRevenueOnTerminalReceipt);
		editor.commit();
	} 
	/** Show Change Window **/
	public void addShowChangeWindow(Boolean showChangeWindow) {
		editor.putBoolean(KEY_SHOW_CHANGE_WINDOW, showChangeWindow);
		editor.commit();
	}
	/** bradeVex Register Email **/
	public void addBradevexEmail(String bradevexEmail) {
		editor.putString(KEY_BRADEVEX_EMAIL, bradevexEmail);
		editor.commit();
	}
	/** bradeVex Register Email Password**/
	public void addBradevexEmailPassword(String bradevexEmailPassword) {
		editor.putString(KEY_BRADEVEX_EMAIL_PASSWORD, bradevexEmailPassword);
		editor.commit();
	}
	/** Force Employee Logout **/
	public void addForceEmployeeLogout(Boolean forceEmployeeLogout) {
		editor.putBoolean(KEY_FORCE_EMPLOYEE_LOGOUT, forceEmployeeLogout);
		editor.commit();
	}
    /** Cash Tray Initialized **/
    public void addCashTrayInitialized(Integer cashTrayInitialized) {
        // Int flag read by getCashTrayInitialized, which returns 0 when nothing was stored.
        editor.putInt(KEY_CASH_TRAY_INITIALIZED, cashTrayInitialized);
        editor.commit();
    }
	/** Guide Access Code Done **/
    public void addGuideAccessCodeDone(Integer guideAccessCodeDone) {
        // Each guide flag is its own int key, so marking one guide done leaves the other three at
        // their stored values, or 0 if never set.
        editor.putInt(KEY_GUIDE_ACCESS_CODE_DONE, guideAccessCodeDone);
        editor.commit();
    }
	/** Guide Home Screen Done **/
    public void addGuideHomeScreenDone(Integer guideHomeScreenDone) {
        editor.putInt(KEY_GUIDE_HOME_SCREEN_DONE, guideHomeScreenDone);
        editor.commit();
    }
	/** Guide Order Screen Done **/
    public void addGuideOrderScreenDone(Integer guideOrderScreenDone) {
        editor.putInt(KEY_GUIDE_ORDER_SCREEN_DONE, guideOrderScreenDone);
        editor.commit();
    }
	/** Guide Money Count Done **/
    public void addGuideMoneyCountDone(Integer guideMoneyCountDone) {
        editor.putInt(KEY_GUIDE_MONEY_COUNT_DONE, guideMoneyCountDone);
        editor.commit();
    }
	/** Last Interaction Time **/
    public void addLastInteractionTime(String lastInteractionTime) {
        // The time is stored as text in whatever format the caller passes; nothing is parsed here,
        // and getLastInteractionTime returns it unchanged.
        editor.putString(KEY_LAST_INTERACTION_TIME, lastInteractionTime);
        editor.commit();
    }
	/** Suggested Tip **/
    public void addSuggestedTip(String suggestedTip) {
        editor.putString(KEY_SUGGESTED_TIP, suggestedTip);
        editor.commit();
    }
	/** Surcharge **/
    public void addSurcharge(String surcharge) {
        editor.putString(KEY_SURCHARGE, surcharge);
        editor.commit();
    }
	/** Revenue **/
    public void addRevenue(String revenue) {
        editor.putString(KEY_REVENUE, revenue);
        editor.commit();
    }
	/** Done Printing **/
    public void addDonePrinting(Integer donePrinting) {
        editor.putInt(KEY_DONE_PRINTING, donePrinting);
        editor.commit();
    }
	/** Reason Codes **/
    public void addReasonCodes(String reasonCodes) {
        editor.putString(KEY_REASON_CODES, reasonCodes);
        editor.commit();
    }
	/** Clear Customers **/
	public void clearCustomers() {
		// Removes the key entirely, so getCustomers returns null afterwards; addCustomers(null)
		// has the same effect, since putString with null removes the key.
		editor.remove(KEY_CUSTOMERS);
		editor.commit();
	}
	/** Customers **/
	public void addCustomers(String customers) {
		editor.putString(KEY_CUSTOMERS, customers);
		editor.commit();
	}
	/** Customer Types **/
	public void addCustomerTypes(String customerTypes) {
		editor.putString(KEY_CUSTOMER_TYPES, customerTypes);
		editor.commit();
	}
	/** Customer Delivery Charge **/
	public void addCustomerDeliveryCharge(String customerDeliveryCharge) {
		editor.putString(KEY_CUSTOMER_DELIVERY_CHARGE, customerDeliveryCharge);
		editor.commit();
	}	
	/** Clear Address **/
	public void clearCustomerAddress() {
		// Same pattern as clearCustomers: afterwards getCustomerAddress returns null.
		editor.remove(KEY_CUSTOMER_ADDRESS);
		editor.commit();
	}
	/** Customer Address **/
	public void addCustomerAddress(String customerAddress) {
		editor.putString(KEY_CUSTOMER_ADDRESS, customerAddress);
		editor.commit();
	}
	/** Clear Contact **/
	public void clearCustomerContact() {
		// After this commit getCustomerContact returns null until addCustomerContact stores a new
		// value.
		editor.remove(KEY_CUSTOMER_CONTACT);
		editor.commit();
	}
	/** Customer Contact **/
	public void addCustomerContact(String customerContact) {
		editor.putString(KEY_CUSTOMER_CONTACT, customerContact);
		editor.commit();
	}
	/** Assigned Kitchen Printer**/
    public void addAssignedKitchenPrinter(String assignedKitchenPrinter) {
        editor.putString(KEY_ASSIGNED_KITCHEN_PRINTER, assignedKitchenPrinter);
        editor.commit();
    }
	/** Assigned Kitchen Printer Type**/
    public void addAssignedKitchenPrinterType(Integer assignedKitchenPrinterType) {
        // The printer type is an int code; getAssignedKitchenPrinterType returns 0 when unset, so
        // 0 also stands for no type stored.
        editor.putInt(KEY_ASSIGNED_KITCHEN_PRINTER_TYPE, assignedKitchenPrinterType);
        editor.commit();
    }
	/** Assigned Receipt Printer**/
    public void addAssignedReceiptPrinter(String assignedReceiptPrinter) {
        editor.putString(KEY_ASSIGNED_RECEIPT_PRINTER, assignedReceiptPrinter);
        editor.commit();
    }
	/** Assigned Receipt Printer Type**/
    public void addAssignedReceiptPrinterType(Integer assignedReceiptPrinterType) {
        editor.putInt(KEY_ASSIGNED_RECEIPT_PRINTER_TYPE, assignedReceiptPrinterType);
        editor.commit();
    }
    /** Current Tab Order**/
	public void setCurrentTempTabOrder(Integer tempTabOrderId) {
		// Read by getCurrentTempTabOrder, whose default of -1 rather than 0 shows that nothing was
		// stored; a caller that stores -1 itself makes the value look unset.
		editor.putInt(KEY_TEMP_TAB_ORDER_ID, tempTabOrderId);
		editor.commit();
	}
	
	 /* GET LOGIN DETAILS INFO */
	 public String getUsername(){
		 // Returns the username stored by createLoginSession, or null if none was stored;
		 // logoutUser keeps this key, so it is still returned after logout.
		 return pref.getString(KEY_USERNAME, null);
	 }
	 public String getPassword(){
		 // Like the username, the password stays stored after logoutUser, which clears only the
		 // login flag and the card fields.
		 return pref.getString(KEY_PASSWORD, null);
	 }
	 /** Get Webservice Directory **/
	 public String getWebserviceDirectory(){
		 return pref.getString(KEY_WEBSERVICE_DIRECTORY, null);
	 }
	 /** Is Demo? **/
	 public Integer getIsDemo(){
		 // Returns 0 when the demo flag was never stored; the Integer is boxed from getInt's
		 // primitive result and is never null.
		 return pref.getInt(KEY_IS_DEMO, 0);
	 }
	 /** User ID **/
	 public Integer getBradevexUserID(){
		 return pref.getInt(KEY_BRADEVEX_USER_ID, 0);
	 }
	 /** User Plan **/
	 public Integer getBradevexUserPlanID(){
		 return pref.getInt(KEY_BRADEVEX_USER_PLAN_ID, 0);
	 }
	 /** User Is Paid **/
	 public Integer getBradevexUserIsPaid(){
		 return pref.getInt(KEY_BRADEVEX_USER_IS_PAID, 0);
	 }
	 /** Modifiers **/
	 public String getModifiers(){
		 return pref.getString(KEY_MODIFIERS, null);
	 }
	 /** Modifier Adjectives **/
	 public String getModifierAdjectiveDetails(){
		 return pref.getString(KEY_MODIFIER_ADJECTIVES, null);
	 }
	 /** Default Menu Group **/
	 public Integer getDefaultMenuGroup(){
		 return pref.getInt(KEY_DEFAULT_MENU_GROUP, 0);
	 }
	 /** Modifier Menu Group **/
	 public Integer getModifierMenuGroup(){
		 return pref.getInt(KEY_MODIFIER_MENU_GROUP, 0);
	 }
	 /** Menu Details **/
	 public String getMenuDetails(){
		 // Returns the string given to addMenus, or null if none was stored.
		 return pref.getString(KEY_MENU_DETAILS, null);
	 }
	 /** Menu ID **/
	 public Integer getMenuID(){
		 // Reads KEY_MENUS, the key addMenuID writes, not KEY_MENU_DETAILS.
		 return pref.getInt(KEY_MENUS, 0);
	 }
	 /** Submenu Count **/
	 public String getSubmenuCount(){
		 return pref.getString(KEY_SUBMENU_COUNT, null);
	 }
	 /** Terminal ID **/
	 public Integer getTerminalID(){
		 return pref.getInt(KEY_TERMINAL_ID, 0);
	 }
	 /** Terminal Name **/
	 public String getTerminalName(){
		 return pref.getString(KEY_TERMINAL_NAME, null);
	 }
	 /** Current Submenu **/
	 public String getCurrentSubmenu(){
		 return pref.getString(KEY_CURRENT_SUBMENU, null);
	 } 
	 /** Current Table Group **/
	 public Integer getCurrentTableGroup(){
		 return pref.getInt(KEY_CURRENT_TABLE_GROUP, 0);
	 } 
	 /** Permission **/
	 public Integer getPermission(){
		 return pref.getInt(KEY_PERMISSION, 0);
	 } 
	 /** Device Address **/
	 public String getDeviceAddress(){
		 return pref.getString(KEY_DEVICE_ADDRESS, null);
	 } 
	 /** Settings to increment item **/
	 public Integer getSettingsToIncrementItem(){
		 return pref.getInt(KEY_SETTINGS_TO_INCREMENT_ITEM, 0);
	 } 
	 /** Store Name **/
	 public String getStoreName(){
		 return pref.getString(KEY_STORE_NAME, null);
	 } 
	 /** Store Street **/
	 public String getStoreStreet(){
		 return pref.getString(KEY_STORE_STREET, null);
	 } 
	 /** Store City **/
	 public String getStoreCity(){
		 return pref.getString(KEY_STORE_CITY, null);
	 } 
	 /** Store State **/
	 public String getStoreState(){
		 return pref.getString(KEY_STORE_STATE, null);
	 }
	 /** Store Phone **/
	 public String getStorePhone(){
		 return pref.getString(KEY_STORE_PHONE, null);
	 } 
	 /** Store Zip Code **/
	 public String getStoreZip(){
		 return pref.getString(KEY_STORE_ZIP, null);
	 } 
	 /** Survey Discount **/
	 public boolean getShowSurvey(){
		 // Primitive boolean result, false when setShowSurvey was never called.
		 return pref.getBoolean(KEY_SHOW_SURVEY, false);
	 }	 
	 /** Survey ID **/
	public Integer getSurveyDiscountID(){
		 return pref.getInt(KEY_SURVEY_DISCOUNT_ID, 0);
	} 	 
	 /** Survey Name **/
	public String getSurveyDiscountName(){
		 return pref.getString(KEY_SURVEY_DISCOUNT_NAME, null);
	} 	 
	 /** Survey Type **/
	public String getSurveyDiscountType(){
		 return pref.getString(KEY_SURVEY_DISCOUNT_TYPE, null);
	} 	 
	 /** Survey Value **/
	public String getSurveyDiscountValue(){
		 return pref.getString(KEY_SURVEY_DISCOUNT_VALUE, null);
	} 
	/** Partial Auth Value **/
	public Boolean getPartialAuthValue() {
		// Returns a boxed Boolean that is never null, because getBoolean yields the stored value
		// or the false default.
		return pref.getBoolean(KEY_PARTIAL_AUTH_VALUE, false);
	}
	/** Manager Override on void**/
	public Boolean getOverrideVoid() {
		return pref.getBoolean(KEY_MANAGER_OVERRIDE_ON_VOID, false);
	}	
	/** Display Price on Kitchen **/
	public Boolean getDisplayPriceOnKitchen() {
		return pref.getBoolean(KEY_DISPLAY_PRICE_ON_KITCHEN, false);
	}	
	/** Print Voided Items **/
	public Boolean getPrintVoidedItems() {
		return pref.getBoolean(KEY_PRINT_VOIDED_ITEMS, false);
	}	
	/** Tab Service Found **/
	public Boolean getTabServiceFound() {
		return pref.getBoolean(KEY_TAB_SERVICE_FOUND, false);
	}	
	/** Delete Permission **/
	public Integer getDeletePermission(){
		 return pref.getInt(KEY_DELETE_PERMISSION, 0);
	} 	
	/** Delete Can Override **/
	public Integer getDeleteCanOverride(){
		 return pref.getInt(KEY_DELETE_CAN_OVERRIDE, 0);
	} 	
	/** Cash Trays**/
	 public String getCashTrays(){
		 return pref.getString(KEY_CASH_TRAYS, null);
	} 	
	 /** Cash Drawers**/
	 public String getCashDrawers(){
		 return pref.getString(KEY_CASH_DRAWERS, null);
	} 	
	 /** Denominations**/
	 public String getDenominations(){
		 return pref.getString(KEY_DENOMINATIONS, null);
	} 	
	 /** Employee ID **/
	 public Integer getEmployeeID(){
		 // Returns 0 when no employee ID was stored; logoutUser does not clear this key.
		 return pref.getInt(KEY_EMPLOYEE_ID, 0);
	 } 	
	 /** Employee Log ID**/
	 public Integer getEmployeeLogID(){
		 return pref.getInt(KEY_EMPLOYEE_LOG_ID, 0);
	 } 	
	 /** Last Employee Log ID **/
	 public Integer getLastEmployeeLogID(){
		 return pref.getInt(KEY_LAST_EMPLOYEE_LOG_ID, 0);
	 } 	
	 /** Employee First Name **/
	 public String getEmployeeFirstName(){
		 return pref.getString(KEY_EMPLOYEE_FIRST_NAME, null);
	} 	 
	 /** Employee Last Name **/
	 public String getEmployeeLastName(){
		 return pref.getString(KEY_EMPLOYEE_LAST_NAME, null);
	} 	
	 /** Employee PosAlias **/
	 public String getEmployeePosAlias(){
		 return pref.getString(KEY_EMPLOYEE_POS_ALIAS, null);
	} 	
	 /** Employee Office ID **/
	 public String getEmployeeOfficeID(){
		 return pref.getString(KEY_EMPLOYEE_OFFICE_ID, null);
	} 	
	 /** Employee Permission ID **/
	 public Integer getEmployeePermissionID(){
		 return pref.getInt(KEY_EMPLOYEE_PERMISSION_ID, 0);
	 } 
	 /** Employee Allow Create New Trans **/
	 public Integer getEmployeeAllowCreateNewTrans(){
		 return pref.getInt(KEY_EMPLOYEE_ALLOW_CREATE_NEW_TRANS, 0);
	 } 	

	 /** Employee Allow Cash Tray Init**/
	 public Integer getEmployeeAllowCashTrayInit(){
		 return pref.getInt(KEY_EMPLOYEE_ALLOW_CASH_TRAY_INIT, 0);
	 } 	
	 /** Discount Check**/
	 public String getDiscountCheck(){
		 return pref.getString(KEY_DISCOUNT_CHECK, null);
	} 	 

	 /** Order Grand Total**/
	 public String getOrderGrandTotal(){
		 return pref.getString(KEY_ORDER_GRAND_TOTAL, null);
	} 	 
	 /** Modifier Temp Count**/
	 public Integer getModifierTempCount(){
		 return pref.getInt(KEY_MODIFIER_TEMP_COUNT, 0);
	} 	 

	 /** Session ID **/
	 public Integer getSessionId(){
		 return pref.getInt(KEY_SESSION_ID, 0);
	} 	 
	 /** Last Row Session ID**/
	 public Integer getLastRowSessionId(){
		 return pref.getInt(KEY_LAST_ROW_SESSION_ID, 0);
	} 	  
	 /** Fast Service Revenue ID**/
	 public Integer getFastServiceRevenueId(){
		 return pref.getInt(KEY_FAST_SERVICE_REVENUE_ID, 0);
	} 	 
	 /** Fast Service Type ID**/
	 public Integer getFastServiceTypeId(){
		 return pref.getInt(KEY_FAST_SERVICE_TYPE_ID, 0);
	} 	 
	 /** Tab Service Revenue ID**/
	 public Integer getTabServiceRevenueId(){
		 return pref.getInt(KEY_TAB_SERVICE_REVENUE_ID, 0);
	} 	 
	 /** Tab Service Type ID**/
	 public Integer getTabServiceTypeId(){
		 return pref.getInt(KEY_TAB_SERVICE_TYPE_ID, 0);
	} 	 
	 /** Current Service**/
	 public Integer getCurrentService(){
		 return pref.getInt(KEY_CURRENT_SERVICE, 0);
	} 	 
	 /** Unique ID**/
	 public String getUniqueId(){
		 return pref.getString(KEY_UNIQUE_ID, null);
	} 	 
	 /** Card Number**/
	 public String getCardNumber(){
		 // Returns null before any card is stored and after logoutUser, which removes this key.
		 return pref.getString(KEY_CARD_NUMBER, null);
	 }	
	 /** Card Holder**/
	 public String getCardHolder(){
		 return pref.getString(KEY_CARD_HOLDER, null);
	} 	 
	 /** Card Expiration**/
	 public String getCardExpiration(){
		 return pref.getString(KEY_CARD_EXPIRATION, null);
	} 	 
	 /** Transaction Number**/
	 public int getTransactionNumber(){
		 // Returns a primitive int, unlike the Integer getters above, with the same default of 0.
		 return pref.getInt(KEY_TRANSACTION_NUMBER, 0);
	} 	 
	 /** Guest Count**/
	 public int getGuestCount(){
		 return pref.getInt(KEY_GUEST_COUNT, 0);
	} 	
	 /** Order ID**/
	 public int getOrderID(){
		 return pref.getInt(KEY_ORDER_ID, 0);
	} 	
	 /** Order Check ID**/
	 public int getOrderCheckID(){
		 return pref.getInt(KEY_ORDER_CHECK_ID, 0);
	} 	
	 /** Customer ID**/
	 public int getCustomerID(){
		 return pref.getInt(KEY_CUSTOMER_ID, 0);
	} 	 
	 /** Cash Tray ID**/
	 public int getCashTrayID(){
		 return pref.getInt(KEY_CASH_TRAY_ID, 0);
	} 	
	 /** Cash Drawer ID**/
	 public int getCashDrawerID(){
		 return pref.getInt(KEY_CASH_DRAWER_ID, 0);
	} 	
    /** Selected Cash Tray ID**/
    public int getSelectedCashTrayID(){
        return pref.getInt(KEY_SELECTED_CASH_TRAY_ID, 0);
    }
    /** Selected Cash Tray Name**/
    public String getSelectedCashTrayName(){
        return pref.getString(KEY_SELECTED_CASH_TRAY_NAME, null);
    }
    /** Selected Cash Drawer ID**/
    public int getSelectedCashDrawerID(){
        return pref.getInt(KEY_SELECTED_CASH_DRAWER_ID, 0);
    }
    /** Selected Cash Drawer Name**/
    public String getSelectedCashDrawerName(){
        return pref.getString(KEY_SELECTED_CASH_DRAWER_NAME, null);
    }
	/** Receipt**/
    public String getReceipt(){
        return pref.getString(KEY_RECEIPT, null);
    }
	/** Kitchen Receipt**/
    public String getKitchenReceipt(){
        return pref.getString(KEY_KITCHEN_RECEIPT, null);
    }
	/** Kitchen Void Receipt**/
    public String getKitchenVoidReceipt(){
        return pref.getString(KEY_KITCHEN_VOID_RECEIPT, null);
    }
	/** CC Receipt Customer Copy**/
    public String getCCReceiptCustomer(){
        return pref.getString(KEY_CC_RECEIPT_CUSTOMER, null);
    }
	/** CC Receipt Merchant Copy**/
    public String getCCReceiptMerchant(){
        return pref.getString(KEY_CC_RECEIPT_MERCHANT, null);
    }
	/** Home Background**/
    public int getHomeBackground(){
        return pref.getInt(KEY_HOME_BACKGROUND, 0);
    }
	/** Is Open Session**/
    public int getIsOpenSession(){
        return pref.getInt(KEY_IS_OPEN_SESSION, 0);
    }
	/** Assigned Cash Drawer**/
    public String getAssignedCashDrawer(){
        return pref.getString(KEY_ASSIGNED_CASH_DRAWER, null);
    }
	/** Assigned Kitchen Printer**/
    public String getAssignedKitchenPrinter(){
        return pref.getString(KEY_ASSIGNED_KITCHEN_PRINTER, null);
    }
	/** Assigned Kitchen Printer Type**/
    public Integer getAssignedKitchenPrinterType(){
        // Returns 0 when no kitchen printer type is stored.
        return pref.getInt(KEY_ASSIGNED_KITCHEN_PRINTER_TYPE, 0);
    }
	/** Assigned Receipt Printer**/
    public String getAssignedReceiptPrinter(){
        return pref.getString(KEY_ASSIGNED_RECEIPT_PRINTER, null);
    }
	/** Assigned Receipt Printer Type**/
    public Integer getAssignedReceiptPrinterType(){
        return pref.getInt(KEY_ASSIGNED_RECEIPT_PRINTER_TYPE, 0);
    }
    /** License Accepted**/
	public int getLicenseAccepted(){
		return pref.getInt(KEY_LICENCE_ACCEPTED, 0);
	}
 	/** Show No Kitchen Printer Alert**/
	public String getShowAlertNoKitchenPrinter(){
		// Returns the stored text or null; nothing here converts it to a boolean.
		return pref.getString(KEY_SHOW_ALERT_KITCHEN_PRINTER, null);
	}
	/** Show No Receipt Printer Alert**/
	public String getShowAlertNoReceiptPrinter(){
		return pref.getString(KEY_SHOW_ALERT_RECEIPT_PRINTER, null);
	}
	/** Remember User ID**/
	public String getRememberUserID(){
		return pref.getString(KEY_REMEMBER_USER_ID, null);
	}
    /** User ID To Remember**/
	public String getUserIDToRemember(){
		return pref.getString(KEY_USER_ID_TO_REMEMBER, null);
	}
    /** Account Token**/
	public String getAccountToken(){
		// Returns the token saved by addAccountToken; logoutUser does not remove it, so it remains
		// readable after logout.
		return pref.getString(KEY_ACCOUNT_TOKEN, null);
	}
    /** New Order After Settle**/
	public Boolean getNewOrderAfterSettle(){
		return pref.getBoolean(KEY_NEW_ORDER_AFTER_SETTLE, false);
	}
	/** Prompt Fast Service Order Reference On Settle **/
	public Boolean getPromptFsOrderReferenceOnSettle() {
		return pref.getBoolean(KEY_PROMPT_FS_ORDER_REFERENCE_ON_SETTLE, false);
	}
	/** Prompt Fast Service Customer Name **/
	public Boolean getPromptFsCustomerName() {
		return pref.getBoolean(KEY_PROMPT_FS_CUSTOMER_NAME, false);
	}
	/** Prompt Fast Service Customer Reference**/
	public Boolean getPromptFsCustomerReference() {
		return pref.getBoolean(KEY_PROMPT_FS_CUSTOMER_REFERENCE, false);
	}
	/** Screen Lock**/
	public Boolean getScreenLock() {
		return pref.getBoolean(KEY_SCREEN_LOCK, false);
	}
	/** Screen Lock Time**/
	public Integer getScreenLockTime() {
		return pref.getInt(KEY_SCREEN_LOCK_TIME, 0);
	}
	/** Auto Tag Last Items **/
	public Boolean getAutoTagLastItems() {
		return pref.getBoolean(KEY_AUTO_TAG_LAST_ITEMS, false);
	}
	/** Display Receipt Message **/
	public Boolean getDisplayReceiptMessage() {
		return pref.getBoolean(KEY_DISPLAY_RECEIPT_MESSAGE, false);
	}
	/** Receipt Message **/
	public String getReceiptMessage(){
		return pref.getString(KEY_RECEIPT_MESSAGE, null);
	}
	/** Display Guest Count On Kitchen Receipt **/
	public Boolean getDisplayGuestCountOnKitchenReceipt() {
		return pref.getBoolean(KEY_DISPLAY_GUEST_COUNT_ON_KITCHEN_RECEIPT, false);
	}
	/** Display Guest Count On Customer Receipt **/
	public Boolean getDisplayGuestCountOnCustomerReceipt() {
		return pref.getBoolean(KEY_DISPLAY_GUEST_COUNT_ON_CUSTOMER_RECEIPT, false);
	}
	/** Print Merchant Copy **/
	public Boolean getPrintMerchantCopy() {
		return pref.getBoolean(KEY_PRINT_MERCHANT_COPY, false);
	}
	/** Print CC Receipt Customer Copy **/
	public Boolean getPrintCcReceiptCustomerCopy() {
		return pref.getBoolean(KEY_PRINT_CC_RECEIPT_CUSTOMER_COPY, false);
	}
	/** CC Receipt Customer Copies **/
	public Integer getCcReceiptCustomerCopies() {
		return pref.getInt(KEY_CC_RECEIPT_CUSTOMER_COPIES, 0);
	}
	/** Show Suggested Tip On Receipt **/
	public Boolean getShowSuggestedTipOnReceipt() {
		return pref.getBoolean(KEY_SHOW_SUGGESTED_TIP_ON_RECEIPT, false);
	}
	/** Prompt Fast Service Revenue List On Settle **/
	public Boolean getPromptFsRevenueListOnSettle() {
		return pref.getBoolean(KEY_PROMPT_FS_REVENUE_LIST_ON_SETTLE, false);
	}
	/** Show Revenue On Kitchen Receipt **/
	public Boolean getShowRevenueOnKitchenReceipt() {
		return pref.getBoolean(KEY_SHOW_REVENUE_ON_KITCHEN_RECEIPT, false);
	}
	/** Show Revenue On Terminal Receipt **/
	public Boolean getShowRevenueOnTerminalReceipt() {
		return pref.getBoolean(KEY_SHOW_REVENUE_ON_TERMINAL_RECEIPT, false);
	}
	/** Show Change Window **/
	public Boolean getShowChangeWindow() {
		return pref.getBoolean(KEY_SHOW_CHANGE_WINDOW, false);
	}
	/** bradeVex Register Email **/
	public String getBradevexEmail(){
		return pref.getString(KEY_BRADEVEX_EMAIL, null);
	}
	/** bradeVex Register Email Password **/
	public String getBradevexEmailPassword(){
		return pref.getString(KEY_BRADEVEX_EMAIL_PASSWORD, null);
	}
	/** Force Employee Logout **/
	public Boolean getForceEmployeeLogout(){
		return pref.getBoolean(KEY_FORCE_EMPLOYEE_LOGOUT, false);
	}
    /** Cash Tray Initialized**/
    public Integer getCashTrayInitialized(){
        return pref.getInt(KEY_CASH_TRAY_INITIALIZED, 0);
    }
	/** Guide Access Code Done **/
    public Integer getGuideAccessCodeDone(){
        // Returns 0 until addGuideAccessCodeDone stores a value.
        return pref.getInt(KEY_GUIDE_ACCESS_CODE_DONE, 0);
    }
	/** Guide Home Screen Done **/
    public Integer getGuideHomeScreenDone(){
        return pref.getInt(KEY_GUIDE_HOME_SCREEN_DONE, 0);
    }
	/** Guide Order Screen Done **/
    public Integer getGuideOrderScreenDone(){
        return pref.getInt(KEY_GUIDE_ORDER_SCREEN_DONE, 0);
    }
	/** Guide Money Count Done **/
    public Integer getGuideMoneyCountDone(){
        return pref.getInt(KEY_GUIDE_MONEY_COUNT_DONE, 0);
    }
	/** Last Interaction Time **/
    public String getLastInteractionTime(){
        return pref.getString(KEY_LAST_INTERACTION_TIME, null);
    }
	/** Suggested Tip **/
    public String getSuggestedTip(){
        return pref.getString(KEY_SUGGESTED_TIP, null);
    }
	/** Surcharge **/
    public String getSurcharge(){
        return pref.getString(KEY_SURCHARGE, null);
    }
	/** Revenue **/
    public String getRevenue(){
        return pref.getString(KEY_REVENUE, null);
    }
	/** Done Printing **/
    public Integer getDonePrinting(){
        // Returns 0 when addDonePrinting was never called; no method in this class removes this
        // key.
        return pref.getInt(KEY_DONE_PRINTING, 0);
    }
	/** Reason Codes **/
    public String getReasonCodes(){
        return pref.getString(KEY_REASON_CODES, null);
    }
	/** Customers **/
	public String getCustomers(){
		// Returns null before addCustomers is called and after clearCustomers.
		return pref.getString(KEY_CUSTOMERS, null);
	}
	/** Customer Types **/
	public String getCustomerTypes(){
		return pref.getString(KEY_CUSTOMER_TYPES, null);
	}
	/** Customer Delivery Charge **/
	public String getCustomerDeliveryCharge(){
		return pref.getString(KEY_CUSTOMER_DELIVERY_CHARGE, null);
	}
	/** Customer Address **/
	public String getCustomerAddress(){
		return pref.getString(KEY_CUSTOMER_ADDRESS, null);
	}
	/** Customer Contact **/
	public String getCustomerContact(){
		return pref.getString(KEY_CUSTOMER_CONTACT, null);
	}
    /** Current Temp Order ID **/
	public Integer getCurrentTempTabOrder(){
        // Default is -1, unlike the other int getters, which default to 0, so a caller can test
        // for -1 to see that no temporary tab order is set.
        return pref.getInt(KEY_TEMP_TAB_ORDER_ID, -1);
    }

	/** Mark the session as logged out */
	public void logoutUser() {
		// Clears only the login flag; the username, password, account token and every other
		// setting remain, so isLoggedIn turns false while the credentials can still be read.
		editor.putBoolean(IS_LOGIN, false);
		// The three card keys are removed so later calls to getCardNumber, getCardHolder and
		// getCardExpiration return null.
		editor.remove(KEY_CARD_NUMBER);
		editor.remove(KEY_CARD_HOLDER);
		editor.remove(KEY_CARD_EXPIRATION);
		// One commit applies the flag change and all three removals together.
		editor.commit();
	}

	public boolean isTrial() {
        // Defaults to true, so a device where setIsTrial was never called is treated as trial;
        // setIsTrial is the only method here that writes this key.
        return pref.getBoolean(KEY_IS_TRIAL, true);
	}

	public void setIsTrial(int is_trial) {
		// Only 1 maps to true; 0, 2 and -1 are all stored as false. For example, setIsTrial(1)
		// makes isTrial return true, and setIsTrial(2) makes it return false.
		editor.putBoolean(KEY_IS_TRIAL, is_trial == 1);
		editor.commit();
	}

	/** Quick check for login **/
	/** Get Login State**/
	public boolean isLoggedIn() {
		// Reads the flag set by createLoginSession and cleared by logoutUser; it is false when
		// neither has run, and checkLogin turns this result into 1 or 0.
		return pref.getBoolean(IS_LOGIN, false);
	}
}
