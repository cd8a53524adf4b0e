package bradevex.restaurant.pos_cloud.sqlite.helper;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionFinalize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionInitialize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerDeliveryCharge;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerTypes;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Denomination;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Revenues;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Sessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Surcharges;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeHistories;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeePositions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Menus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderChecks;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Orders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Employees;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrdersCreated;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveSettledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidTransactions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidedPayment;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashDrawers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTrays;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TerminalCashDrawer;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCreditCardAdjustmentTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCreditCardCCTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardCancelTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveGiftCardRedeemTransaction;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Discounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeClockinInfo;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.DefaultMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.MainMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.AllDefaultItems;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.DefaultSubMenus;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

/**
 * Every statement in this class uses CREATE TABLE IF NOT EXISTS, so it does nothing when the table
 * already exists. A column added to one of these strings never reaches an existing table; that
 * takes its own ALTER TABLE, or a drop and re-create.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    public static final int DATABASE_VERSION = 59;

    // Database Name
    public static final String DATABASE_NAME = "bradevex.db";

    /**
     * Each table-name constant must match the literal name inside its CREATE string, e.g.
     * "cash_tray_sessions" in CREATE_CASH_TRAY_SESSION. If one changes without the other, queries
     * built from the constant point at a table that was never created.
     */
    public static final String TABLE_ALL_DEFAULT_ITEMS = "all_default_items";
    public static final String TABLE_CASH_DRAWERS = "cash_drawers";
    public static final String TABLE_CASH_TRAYS = "cash_trays";
    public static final String TABLE_CASH_TRAY_SESSIONS = "cash_tray_sessions";
    public static final String TABLE_CHECK_PAYMENTS = "check_payments";
    public static final String TABLE_CUSTOMERS = "customers";

    /**
     * No key is declared, so the same employee id can be stored more than once.
     */
    private static final String CREATE_EMPLOYEES_TABLE = "CREATE TABLE IF NOT EXISTS employees(id INTEGER, languageId INTEGER, lastName TEXT, firstName TEXT, middleName TEXT, extensionName TEXT, officeIdNumber TEXT, posAlias TEXT, password TEXT, phoneNumber TEXT, cellPhoneNumber TEXT, email TEXT, address TEXT, zipCode TEXT, notes TEXT, clientCode INTEGER, isPrimary INTEGER, isTs INTEGER, allowBoAccess INTEGER);";

    private static final String CREATE_EMPLOYEE_POSITIONS_TABLE = "CREATE TABLE IF NOT EXISTS employeePositions(id INTEGER, permissionId INTEGER, name TEXT, globalId INTEGER, acceptsSalesTips INTEGER, acceptsOtherTips INTEGER, isDriver INTEGER, allowCreateNewTrans INTEGER, allowCashTrayInit INTEGER, allowCheckTrans INTEGER, menuGroupId INTEGER, isServer INTEGER);";

    private static final String CREATE_EMPLOYEE_HISTORIES_TABLE = "CREATE TABLE IF NOT EXISTS employeeHistories(id INTEGER, employeePositionId INTEGER, employeeId INTEGER, hiredDate TEXT, leftDate TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL, monthlyRate REAL, specialRate REAL, isServerBanking INTEGER);";

    /**
     * Only employeeLogs gives its id INTEGER PRIMARY KEY. Log ids are therefore unique and
     * assigned on a null insert, while ids in employees and employeeHistories may repeat.
     */
    private static final String CREATE_EMPLOYEE_LOGS_TABLE = "CREATE TABLE IF NOT EXISTS employeeLogs(id INTEGER PRIMARY KEY ,sessionId INTEGER, logTypeId INTEGER, employeeId INTEGER, employeeHistoryId INTEGER, dateTimeIn TEXT, dateTimeOut TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL, monthlyRate REAL, specialRate REAL, tipsGained REAL, isModified INTEGER, employeeName TEXT, toBeUpdated INTEGER, isSavedOnline INTEGER);";

    /**
     * orders has no primary key or unique constraint. Writing an order with an existing id adds a
     * second row, so replacing one means updating or deleting it first. The date-time columns are
     * TEXT and compare character by character, so they sort chronologically only in a fixed-width,
     * largest-unit-first format.
     */
    private static final String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS orders(id INTEGER, sessionId INTEGER, dateTimeOpened TEXT, dateTimeClosed TEXT, revenueId INTEGER, terminalId INTEGER, currentTerminalId INTEGER, endTerminalId INTEGER, customerId INTEGER, isOpen INTEGER, isTransferred INTEGER, isVoided INTEGER, guestCount INTEGER, serviceTypeId INTEGER, isAvailable INTEGER, cashTraySessionId INTEGER, serverBankingSessionId INTEGER, startEmployeeLogId INTEGER, currentEmployeeLogId INTEGER, closeEmployeeLogId INTEGER, serverEmployeeLogId INTEGER, transactionNo INTEGER, reference TEXT );";

    /**
     * `index` is quoted because INDEX is an SQL keyword, and every query naming this column must
     * quote it the same way. id is an INTEGER PRIMARY KEY and so aliases the rowid: inserting null
     * for it assigns the next free value.
     */
    private static final String CREATE_ORDERED_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS ordered_menus(id INTEGER PRIMARY KEY, orderId INTEGER, menuId INTEGER, priceLevelId INTEGER, orderedMenuId INTEGER, orderCheckId INTEGER, modifierAdjectiveId INTEGER, cancelledOrderId INTEGER, seatNumber INTEGER, quantity REAL, price REAL, originalPrice REAL, tax REAL, timeSent TEXT, `index` INTEGER, isPrinted INTEGER, cost REAL, note TEXT, isHeld INTEGER, name TEXT, receiptName TEXT, kitchenName TEXT, employeeLogId INTEGER, menuDescription TEXT );";

    private static final String CREATE_ORDER_CHECKS_TABLE = "CREATE TABLE IF NOT EXISTS order_checks(id INTEGER, orderI INTEGER, date_time_opened TEXT, date_time_closed TEXT, is_voided INTEGER, is_settled INTEGER, from_split INTEGER, total_amount REAL, paid_amount REAL, change REAL, gratuity_amount REAL, sub_total_amount REAL, tax_amount REAL, discount_amount REAL, cancel_order_id INTEGERtransaction_number INTEGER);";

    private static final String CREATE_CHECK_PAYMENTS_TABLE = "CREATE TABLE IF NOT EXISTS check_payments(id INTEGER, orderCheckId INTEGER, paymentTypeId INTEGER, cashTraySessionId INTEGER, serverBankingSessionId INTEGER, isVoided INTEGER, giftCardsId INTEGER, couponId TEXT, amount REAL, change REAL, cardCompany TEXT, cardNumber TEXT, uniqueCode TEXT, authCode TEXT, tip REAL, isPreAuth INTEGER, dateTime TEXT, employeeLogId INTEGER, isUpdatedINTEGER);";

    /**
     * `index` is quoted because INDEX is an SQL keyword. No column is a key here, so inserting the
     * same menu id twice keeps both rows.
     */
    private static final String CREATE_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS menus(id INTEGER, menuGroupId INTEGER, menuTaxTypeId INTEGER, menuCategoryId INTEGER, menuCourseTypeId INTEGER, modifierTemplateId INTEGER, globalId INTEGER, name TEXT, kitchenName TEXT, receiptName TEXT, price REAL, cost REAL, description TEXT, `index` INTEGER, isTaxable INTEGER, isAvailable INTEGER, isModifier INTEGER, canOpenPrice INTEGER, isDiscountable INTEGER, tareWeight REAL, measurementUnit TEXT, autoCounter REAL, isLocked INTEGER, barCode INTEGER, inStock INTEGER, promptForNote INTEGER, isModifierOnly INTEGER, containerId INTEGER, quantityOption TEXT, units TEXT, showUnitPriceOnReceipt INTEGER, decimalPlacesForQuantityInput INTEGER, promptDescription INTEGER);";

    private static final String CREATE_CUSTOMERS = " CREATE TABLE IF NOT EXISTS customers(id INTEGER, first_name TEXT, middle_name TEXT, last_name TEXT, birthdate TEXT, company TEXT, type_id INTEGER, type_name TEXT, email TEXT, fax TEXT, address TEXT, phone TEXT, notes TEXT, toBeUpdated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_CUSTOMER_CONTACTS = " CREATE TABLE IF NOT EXISTS customer_contacts(id INTEGER PRIMARY KEY, number TEXT, is_primary INTEGER, customer_id INTEGER, is_saved_online INTEGER, to_be_deleted INTEGER);";

    private static final String CREATE_CUSTOMER_ADDRESS = " CREATE TABLE IF NOT EXISTS customer_address(id INTEGER PRIMARY KEY, street TEXT, city TEXT, state TEXT, country TEXT, is_primary INTEGER, directions TEXT, delivery_charge_id INTEGER, customer_id INTEGER, is_saved_online INTEGER, to_be_deleted INTEGER);";

    private static final String CREATE_CUSTOMER_DELIVERY_CHARGE = " CREATE TABLE IF NOT EXISTS customer_delivery_charge(id INTEGER, description TEXT, value TEXT);";

    private static final String CREATE_CUSTOMER_TYPE = " CREATE TABLE IF NOT EXISTS customer_types(id INTEGER, name TEXT);";

    private static final String CREATE_TEMP_TAB_PAYMENTS = " CREATE TABLE IF NOT EXISTS temp_tab_payments(som_id INTEGER PRIMARY KEY, payment_id TEXT, payment_type TEXT, payment_unique_id TEXT, payment_received TEXT, payment_balance TEXT, payment_card_number TEXT, payment_card_type TEXT, surcharge_total TEXT, gratuity_amount TEXT, surcharge_checked TEXT );";

    /**
     * AUTOINCREMENT means tto_id values of deleted rows are never handed out again. Nothing
     * declares a link between ttd_id and another table, so deleting a referenced row leaves this
     * value in place.
     */
    private static final String CREATE_TEMP_TAB_ORDERS = " CREATE TABLE IF NOT EXISTS temp_tab_orders(tto_id INTEGER PRIMARY KEY AUTOINCREMENT, order_id INTEGER, ordered_menu_id INTEGER, ttd_id INTEGER );";

    /**
     * AUTOINCREMENT keeps ttd_id unique even across deletes. Every other column is TEXT, so flags
     * and values here are compared as strings.
     */
    private static final String CREATE_TEMP_TAB_DISCOUNTS = " CREATE TABLE IF NOT EXISTS temp_tab_discounts(ttd_id INTEGER PRIMARY KEY AUTOINCREMENT, discount_name TEXT, discount_value TEXT, discount_type TEXT, discount_id TEXT, meun_id_for_discount TEXT, selected_discount_menu_id TEXT, selected_discount_id TEXT, selected_discount_name TEXT, selected_discount_value TEXT, selected_discount_is_percent TEXT, selected_discount_category TEXT, selected_discount_is_manual TEXT, selected_discount_index TEXT, check_discount_selected TEXT, item_discount_selected TEXT, check_set_discount_is_selected TEXT, item_set_discount_is_selected TEXT, set_discount_name TEXT );";

    /**
     * No key is declared, so the same order_id and order_check_id pair can appear in several rows.
     */
    private static final String CREATE_ORDERS_CREATED = "CREATE TABLE IF NOT EXISTS orders_created(order_id INTEGER, order_check_id INTEGER, trans_num INTEGER, to_be_updated INTEGER);";

    /**
     * soid is the generated key. The id column carries no constraint and may repeat across rows.
     */
    private static final String CREATE_SIMPLIFIED_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS simplified_orders(soid INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, sessionId INTEGER, dateOpened TEXT, timeOpened TEXT, employeeId INTEGER, terminalId INTEGER, customerId INTEGER, guestCount INTEGER, serviceTypeId INTEGER, transactionNo INTEGER, isSavedOnline INTEGER );";

    /**
     * price, tax and net are TEXT, so they compare as strings: "10.00" sorts before "9.50".
     * Numeric ordering or sums need CAST(price AS REAL).
     */
    private static final String CREATE_DEFAULT_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS default_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, parent_id INTEGER, depth INTEGER, price TEXT, child INTEGER, tax TEXT, taxable INTEGER, isInclusive INTEGER, net TEXT, open_price TEXT, available INTEGER, modifier INTEGER, hasModifiers INTEGER, discountable INTEGER, ring_count INTEGER);";

    private static final String CREATE_DEFAULT_SUB_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS default_sub_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT, child INTEGER, tax TEXT);";

    private static final String CREATE_ALL_DEFAULT_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS all_default_items(submenu_id INTEGER, submenu_name TEXT, color TEXT, submenu_index INTEGER, parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT, child INTEGER, tax TEXT, taxable INTEGER, open_price INTEGER, available INTEGER, modifier INTEGER, hasModifiers INTEGER, discountable INTEGER, ring_count INTEGER);";

    private static final String CREATE_REASON_CODES = " CREATE TABLE IF NOT EXISTS reason_codes(id INTEGER PRIMARY KEY, reason_code TEXT, reason_type INTEGER, isSavedOnline INTEGER);";

    private static final String CREATE_REVENUES = " CREATE TABLE IF NOT EXISTS revenues(id INTEGER PRIMARY KEY, order_id INTEGER, revenue INTEGER, isSavedOnline INTEGER);";

    private static final String CREATE_ORDER_REFERENCE = " CREATE TABLE IF NOT EXISTS order_reference(id INTEGER PRIMARY KEY, order_id INTEGER, isSavedOnline INTEGER, reference TEXT);";

    private static final String CREATE_CUSTOMER_REFERENCE = " CREATE TABLE IF NOT EXISTS customer_reference(id INTEGER PRIMARY KEY, order_id INTEGER, isSavedOnline INTEGER, reference TEXT);";

    /**
     * AUTOINCREMENT keeps som_id strictly increasing and never reuses the id of a deleted row.
     * With a plain INTEGER PRIMARY KEY, deleting the highest row lets the next insert take the
     * same id again.
     */
    private static final String CREATE_SAVE_ORDERED_MENUS = "CREATE TABLE IF NOT EXISTS save_ordered_menus(som_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, order_id TEXT, order_check_id TEXT, is_tab_order TEXT, employee_id TEXT, submenu_name TEXT, submenu_id TEXT, submenu_price TEXT, submenu_tax TEXT, submenu_parent_id TEXT, submenu_quantity TEXT, submenu_seat TEXT, submenu_index TEXT, submenu_selected TEXT, submenu_is_modifier TEXT, submenu_modifier_adj TEXT, submenu_note TEXT, is_sent TEXT, time_sent TEXT, has_modifiers TEXT, item_discount_amount TEXT, item_discount_id TEXT, discount_per_item TEXT, check_discount_id TEXT, check_discount_amount TEXT, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER,kitchen_name TEXT, receipt_name TEXT, menu_is_inclusive TEXT, menu_percentage TEXT, menu_net TEXT, menu_modifier_page TEXT, id_array TEXT, apply_tax TEXT);";

    private static final String CREATE_SAVE_VOID_TRANSACTIONS = "CREATE TABLE IF NOT EXISTS save_void_transactions(id INTEGER, account_token TEXT, transaction_type TEXT, charge_type TEXT, protocol_version TEXT, invoice_number TEXT, full_void_flag TEXT, order_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_CC_ADJ_TRANS = "CREATE TABLE IF NOT EXISTS cc_adj_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT, protocol_version TEXT, invoice_number TEXT, order_id TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT, magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT, charge_total TEXT, transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_CC_CCA_TRANS = "CREATE TABLE IF NOT EXISTS cc_ccA_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT, protocol_version TEXT, cartridge_type TEXT, industry TEXT, transaction_condition_code TEXT, invoice_number TEXT, order_id TEXT, partial_approval_flag TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT, magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT, charge_total TEXT, transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_GC_RDM_TRANS = "CREATE TABLE IF NOT EXISTS gc_rdm_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT, invoice_number TEXT, transaction_id TEXT, personal_id_num TEXT, track1 TEXT, track2 TEXT, charge_total TEXT, transaction_type TEXT, protocol_version TEXT, magnetic_signature TEXT, magnetic_sig_status TEXT, msr_device_serial_num TEXT, msr_encryption_type TEXT, msr_key_serial_num TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_GC_CNL_TRANS = " CREATE TABLE IF NOT EXISTS gc_cnl_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT, previous_charge_type TEXT, invoice_number TEXT, transaction_id TEXT, personal_id_num TEXT, track1 TEXT, track2 TEXT, transaction_type TEXT, protocol_version TEXT, magnetic_signature TEXT, magnetic_sig_status TEXT, msr_device_serial_num TEXT, msr_encryption_type TEXT, msr_key_serial_num TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_TERMINAL_CASH_DRAWERS = "CREATE TABLE IF NOT EXISTS terminal_cash_drawers(id INTEGER PRIMARY KEY, terminalID INTEGER, cashDrawerID INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_PRINTERS = " CREATE TABLE IF NOT EXISTS printers(id INTEGER PRIMARY KEY, printer_name , is_default INTEGER, terminal_id INTEGER, model_name TEXT, access_name TEXT, printer_type_id INTEGER, connection_type_id INTEGER, assigned_cash_drawer INTEGER, isSavedOnline INTEGER);";

    private static final String CREATE_CASH_DRAWERS = "CREATE TABLE IF NOT EXISTS cash_drawers(id INTEGER PRIMARY KEY, access_name TEXT, drawer_name TEXT, drawer_type TEXT, is_available INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_CASH_TRAYS = "CREATE TABLE IF NOT EXISTS cash_trays(id INTEGER PRIMARY KEY, name TEXT, is_available INTEGER, is_saved_online INTEGER);";

    /**
     * The money amounts are TEXT and compare as strings. SQLite has no boolean type, so isOpen and
     * isSavedOnline are plain integers and nothing here limits them to 0 and 1.
     */
    private static final String CREATE_CASH_TRAY_SESSION = " CREATE TABLE IF NOT EXISTS cash_tray_sessions(id INTEGER PRIMARY KEY, cashDrawerID INTEGER, sessionID INTEGER, cashTrayID INTEGER, isOpen INTEGER, initializationAmount TEXT, initializationTime TEXT, finalizationAmount TEXT, finalizationTime TEXT, employeeID INTEGER, terminalID INTEGER, employeeLogID INTEGER, isSavedOnline INTEGER);";

    /**
     * denominationID and denominationQuantity are TEXT, so quantity totals need a cast to a
     * number.
     */
    private static final String CREATE_DENOMINATION = " CREATE TABLE IF NOT EXISTS denomination(id INTEGER PRIMARY KEY, denominationID TEXT, denominationQuantity TEXT, cashTraySessionID INTEGER, isSavedOnline INTEGER);";

    private static final String CREATE_INITIALIZE_CASH_TRAY_SESSION = " CREATE TABLE IF NOT EXISTS initialize_cash_tray_sessions(id INTEGER PRIMARY KEY, cashDrawerID INTEGER, cashTrayID INTEGER, initializationAmount TEXT, initializationDate TEXT, initializationTime TEXT, employeeID INTEGER, isSavedOnline INTEGER);";

    private static final String CREATE_FINALIZE_CASH_TRAY_SESSION = " CREATE TABLE IF NOT EXISTS finalize_cash_tray_sessions(id INTEGER PRIMARY KEY, cashDrawerID INTEGER, cashTrayID INTEGER, initializationAmount TEXT, initializationDate TEXT, initializationTime TEXT, employeeID INTEGER, isSavedOnline INTEGER);";

    /**
     * SQLite gives any declared type containing "DOUB" REAL affinity, so the DOUBLE columns behave
     * exactly like REAL. tip is TEXT, so tip and gratuity sort and compare by different rules.
     */
    private static final String CREATE_SAVE_CHECK_PAYMENT = "CREATE TABLE IF NOT EXISTS save_check_payment(id INTEGER PRIMARY KEY, som_id INTEGER, order_check_id INTEGER, date TEXT, time TEXT, payment_type TEXT, giftcard_id TEXT, charged_amount DOUBLE, paid_amount DOUBLE, card_company TEXT, card_number TEXT, unique_code TEXT, tip TEXT, is_pre_auth TEXT, device_id TEXT, surchargeChecked TEXT, gratuity DOUBLE, isSavedOnline INTEGER, sessionID INTEGER, terminalID INTEGER, cashTraySessionID TEXT, to_be_updated INTEGER);";

    /**
     * id is an INTEGER PRIMARY KEY, so an insert without an id gets the next rowid.
     * check_payment_id and order_id are not constrained to existing rows.
     */
    private static final String CREATE_SAVE_SETTLED_ORDER = "CREATE TABLE IF NOT EXISTS save_settled_order(id INTEGER PRIMARY KEY, check_payment_id INTEGER, order_id INTEGER, date_closed TEXT, time_closed TEXT, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_VOIDED_PAYMENT = "CREATE TABLE IF NOT EXISTS save_voided_payment(id INTEGER PRIMARY KEY, check_payment_id INTEGER, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

    private static final String CREATE_SAVE_CANCELLED_ORDER = "CREATE TABLE IF NOT EXISTS save_cancelled_order(id INTEGER PRIMARY KEY, isVoidItem INTEGER, reason_id TEXT, fault_note TEXT, order_id TEXT, employee_id TEXT, is_empty_order INTEGER, device_id TEXT, date TEXT, time TEXT, isSavedOnline INTEGER);";

    private static final String CREATE_MAIN_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS main_menus(menu_id INTEGER, menu_name TEXT);";

    /**
     * One column and no key, so the same discount string can be stored any number of times.
     */
    private static final String CREATE_STRING_DISCOUNTS = "CREATE TABLE IF NOT EXISTS string_discounts(string_discount TEXT);";

    private static final String CREATE_SESSION_TABLE = "CREATE TABLE IF NOT EXISTS sessions(id INTEGER PRIMARY KEY, dateTimeOpened TEXT, dateTimeClosed TEXT, sessionNoteId TEXT, toBeUpdated INTEGER, isSavedOnline INTEGER );";

    /**
     * No key is declared, so nothing stops several rows for one employeeID.
     */
    private static final String CREATE_EMPLOYEE_CLOCKIN_INFO = "CREATE TABLE IF NOT EXISTS employeeClockinInfo(employeeID INTEGER, positionID INTEGER, historyID INTEGER, positionName TEXT, permissionID INTEGER);";

    private static final String CREATE_SURCHARGES = " CREATE TABLE IF NOT EXISTS surcharges(id INTEGER PRIMARY KEY, name TEXT, value TEXT, isPercentage INTEGER, isSalesInclusive INTEGER);";

    /**
     * Every column is TEXT, so discount_value and discount_id compare as strings, e.g. "100" sorts
     * before "20".
     */
    private static final String CREATE_DISCOUNTS = "CREATE TABLE IF NOT EXISTS discounts(discount_id TEXT, discount_name TEXT, discount_value TEXT, discount_type TEXT);";

    public static final String TABLE_CUSTOMER_ADDRESS = "customer_address";
    public static final String TABLE_CUSTOMER_CONTACTS = "customer_contacts";
    public static final String TABLE_CUSTOMER_DELIVERY_CHARGE = "customer_delivery_charge";
    public static final String TABLE_CUSTOMER_REFERENCE = "customer_reference";
    public static final String TABLE_CUSTOMER_TYPES = "customer_types";
    public static final String TABLE_DEFAULT_MENUS = "default_menus";
    public static final String TABLE_DEFAULT_SUB_MENUS = "default_sub_menus";
    public static final String TABLE_DENOMINATION = "denomination";
    public static final String TABLE_DISCOUNTS = "discounts";
    public static final String TABLE_EMPLOYEES = "employees";
    public static final String TABLE_EMPLOYEE_CLOCKIN_INFO = "employeeClockinInfo";
    public static final String TABLE_EMPLOYEE_HISTORIES = "employeeHistories";
    public static final String TABLE_EMPLOYEE_LOGS = "employeeLogs";
    public static final String TABLE_EMPLOYEE_POSITIONS = "employeePositions";
    public static final String TABLE_FINALIZE_CASH_TRAY_SESSIONS = "finalize_cash_tray_sessions";
    public static final String TABLE_INITIALIZE_CASH_TRAY_SESSIONS = "initialize_cash_tray_sessions";
    public static final String TABLE_MAIN_MENUS = "main_menus";
    public static final String TABLE_MENUS = "menus";
    public static final String TABLE_ORDERED_MENUS = "ordered_menus";
    public static final String TABLE_ORDERS = "orders";
    public static final String TABLE_ORDERS_CREATED = "orders_created";
    public static final String TABLE_ORDER_CHECKS = "order_checks";
    public static final String TABLE_ORDER_REFERENCE = "order_reference";
    public static final String TABLE_PRINTERS = "printers";
    public static final String TABLE_REASON_CODES = "reason_codes";
    public static final String TABLE_REVENUES = "revenues";
    public static final String TABLE_SAVE_CHECK_PAYMENT = "save_check_payment";
    public static final String TABLE_SAVE_VOIDED_PAYMENT = "save_voided_payment";
    public static final String TABLE_SAVE_ORDERED_MENUS = "save_ordered_menus";
    public static final String TABLE_SAVE_VOID_TRANSACTIONS = "save_void_transactions";
    public static final String TABLE_SESSIONS = "sessions";
    public static final String TABLE_SIMPLIFIED_ORDERS = "simplified_orders";
    public static final String TABLE_STRING_DISCOUNTS = "string_discounts";
    public static final String TABLE_SURCHARGES = "surcharges";
    public static final String TABLE_TEMP_TAB_DISCOUNTS = "temp_tab_discounts";
    public static final String TABLE_TEMP_TAB_ORDERS = "temp_tab_orders";
    public static final String TABLE_TEMP_TAB_PAYMENTS = "temp_tab_payments";
    public static final String TABLE_TERMINAL_CASH_DRAWERS = "terminal_cash_drawers";
    public static final String TABLE_SAVE_SETTLED_ORDER = "save_settled_order";
    public static final String TABLE_SAVE_CANCELLED_ORDER = "save_cancelled_order";
    // Credit card transactions
    public static final String TABLE_SAVE_CREDITCARD_CCA_TRANS = "cc_ccA_trans";
    public static final String TABLE_SAVE_CREDITCARD_ADJ_TRANS = "cc_adj_trans";
    // Gift card transactions
    public static final String TABLE_SAVE_GIFTCARD_CNL_TRANS = "gc_cnl_trans";
    public static final String TABLE_SAVE_GIFTCARD_RDM_TRANS = "gc_rdm_trans";

    String _transaction_id;
    String _transaction_type;
    String _charge_type;
    String _charge_total;
    Integer _to_be_updated;
    String _msr_device_serial_num;
    String _msr_key_serial_num;
    String _msr_encryption_type;
    String _track1;
    String _track2;
    String _personal_id_num;
    String _account_token;
    String _protocol_version;
    String _magnetic_signature;
    String _magnetic_sig_status;
    String _invoice_number;

    private static DatabaseHelper sInstance;

    /**
     * Creates the helper once and keeps the first caller's context for the rest of the process.
     * Later calls return that same instance and ignore their context argument.
     */
    public static DatabaseHelper getInstance(Context context) {

        if(sInstance == null){
            sInstance = new DatabaseHelper(context);
        }

        return sInstance;
    }

    /**
     * A direct call creates a separate helper, outside the shared instance returned by
     * getInstance.
     */
    public DatabaseHelper(Context context) {
        // "bradevex.db" is the database file name; changing it opens a new, empty database. Raising
        // 59 makes SQLiteOpenHelper call onUpgrade on existing installs, and a lower number than
        // the one on disk makes opening fail with a downgrade error.
        super(context, "bradevex.db", null, 59);
    }

    /**
     * SQLite has no TRUNCATE statement, so each constant is a DELETE. Without a WHERE clause it
     * empties the table but keeps its schema.
     */
    private static final String TRUNCATE_EMPLOYEES_TABLE = "DELETE FROM " + TABLE_EMPLOYEES;
    private static final String TRUNCATE_EMPLOYEE_CLOCKIN_INFO = "DELETE FROM " + TABLE_EMPLOYEE_CLOCKIN_INFO + ";";
    private static final String TRUNCATE_EMPLOYEE_HISTORIES_TABLE = "DELETE FROM " + TABLE_EMPLOYEE_HISTORIES;
    private static final String TRUNCATE_EMPLOYEE_LOGS = "DELETE FROM " + TABLE_EMPLOYEE_LOGS + ";";
    private static final String TRUNCATE_EMPLOYEE_POSITIONS_TABLE = "DELETE FROM " + TABLE_EMPLOYEE_POSITIONS;
    private static final String TRUNCATE_PRINTERS = "DELETE FROM " + TABLE_PRINTERS + ";";
    /**
     * This table name and those in check_payments, cash_tray_sessions, cash_drawers,
     * all_default_items and customers are written inline, so renaming a table means editing these
     * strings as well.
     */
    private static final String TRUNCATE_CASH_TRAYS = "DELETE FROM cash_trays;";
    private static final String TRUNCATE_TERMINAL_CASH_DRAWERS = "DELETE FROM " + TABLE_TERMINAL_CASH_DRAWERS + ";";
    private static final String TRUNCATE_ORDERS_TABLE = "DELETE FROM " + TABLE_ORDERS + ";";
    private static final String TRUNCATE_ORDERED_MENUS_TABLE = "DELETE FROM " + TABLE_ORDERED_MENUS + ";";
    /**
     * Only rows already marked as saved online are removed, so unsynced orders survive a clear.
     * The flag column is isSavedOnline here but is_saved_online in most other tables, so check the
     * spelling per table.
     */
    private static final String TRUNCATE_SIMPLIFIED_ORDERS_TABLE = "DELETE FROM " + TABLE_SIMPLIFIED_ORDERS + " WHERE isSavedOnline = 1;";
    private static final String TRUNCATE_CHECK_PAYMENTS_TABLE = "DELETE FROM check_payments;";
    private static final String TRUNCATE_MENU_TABLE = "DELETE FROM " + TABLE_MENUS + ";";
    private static final String TRUNCATE_REVENUES = "DELETE FROM " + TABLE_REVENUES + ";";
    private static final String TRUNCATE_SESSIONS_TABLE = "DELETE FROM " + TABLE_SESSIONS + ";";
    private static final String TRUNCATE_CASH_TRAY_SESSIONS = "DELETE FROM cash_tray_sessions;";
    private static final String TRUNCATE_ORDER_CHECKS_TABLE = "DELETE FROM " + TABLE_ORDER_CHECKS + ";";
    private static final String TRUNCATE_MAIN_MENUS_TABLE = "DELETE FROM " + TABLE_MAIN_MENUS + ";";
    private static final String TRUNCATE_DEFAULT_MENUS_TABLE = "DELETE FROM " + TABLE_DEFAULT_MENUS + ";";
    private static final String TRUNCATE_DEFAULT_SUB_MENUS_TABLE = "DELETE FROM " + TABLE_DEFAULT_SUB_MENUS + ";";
    private static final String TRUNCATE_INITIALIZE_CASH_TRAY_SESSIONS = "DELETE FROM " + TABLE_INITIALIZE_CASH_TRAY_SESSIONS + ";";
    private static final String TRUNCATE_FINALIZE_CASH_TRAY_SESSIONS = "DELETE FROM " + TABLE_FINALIZE_CASH_TRAY_SESSIONS + ";";
    private static final String TRUNCATE_ORDERS_CREATED_TABLE = "DELETE FROM " + TABLE_ORDERS_CREATED + ";";
    private static final String TRUNCATE_SAVE_ORDERED_MENUS = "DELETE FROM " + TABLE_SAVE_ORDERED_MENUS + " WHERE is_saved_online = 1;";
    private static final String TRUNCATE_SAVE_VOID_TRANSACTIONS = "DELETE FROM " + TABLE_SAVE_VOID_TRANSACTIONS + " WHERE is_saved_online = 1;";
    private static final String TRUNCATE_SAVE_VOIDED_PAYMENT = "DELETE FROM " + TABLE_SAVE_VOIDED_PAYMENT + " WHERE is_saved_online = 1;";
    private static final String TRUNCATE_TEMP_TAB_ORDERS = "DELETE FROM " + TABLE_TEMP_TAB_ORDERS + ";";
    /**
     * Deletes only the discounts whose ttd_id no longer appears in temp_tab_orders, so the result
     * depends on order. Run after TRUNCATE_TEMP_TAB_ORDERS, it removes every discount. If the
     * subquery returns any NULL ttd_id, NOT IN yields NULL for the other rows, and nothing is
     * deleted.
     */
    private static final String TRUNCATE_TEMP_TAB_DISCOUNTS = "DELETE FROM " + TABLE_TEMP_TAB_DISCOUNTS + " WHERE ttd_id NOT IN (SELECT ttd_id FROM " + TABLE_TEMP_TAB_ORDERS + ");";
    /**
     * Keeps only payments whose som_id is still in save_ordered_menus. Run after
     * TRUNCATE_SAVE_ORDERED_MENUS, it also drops the payments of menus that were just cleared as
     * saved online. As with discounts, one NULL som_id in the subquery makes it delete nothing.
     */
    private static final String TRUNCATE_TEMP_TAB_PAYMENTS = "DELETE FROM " + TABLE_TEMP_TAB_PAYMENTS + " WHERE som_id NOT IN (SELECT som_id FROM " + TABLE_SAVE_ORDERED_MENUS + ");";
    private static final String TRUNCATE_CASH_DRAWERS = "DELETE FROM cash_drawers;";
    private static final String TRUNCATE_DENOMINATION = "DELETE FROM " + TABLE_DENOMINATION + ";";
    private static final String TRUNCATE_ALL_DEFAULT_ITEMS_TABLE = "DELETE FROM all_default_items;";
    private static final String TRUNCATE_STRING_DISCOUNTS = "DELETE FROM " + TABLE_STRING_DISCOUNTS + ";";
    private static final String TRUNCATE_SURCHARGES = "DELETE FROM " + TABLE_SURCHARGES + ";";
    private static final String TRUNCATE_DISCOUNTS = "DELETE FROM " + TABLE_DISCOUNTS + ";";
    private static final String TRUNCATE_REASON_CODES = "DELETE FROM " + TABLE_REASON_CODES + ";";
    private static final String TRUNCATE_CUSTOMERS = "DELETE FROM customers;";
    private static final String TRUNCATE_CUSTOMER_CONTACTS = "DELETE FROM " + TABLE_CUSTOMER_CONTACTS + ";";
    private static final String TRUNCATE_CUSTOMER_ADDRESS = "DELETE FROM " + TABLE_CUSTOMER_ADDRESS + ";";
    private static final String TRUNCATE_CUSTOMER_TYPE = "DELETE FROM " + TABLE_CUSTOMER_TYPES + ";";
    private static final String TRUNCATE_CUSTOMER_REFERENCE = "DELETE FROM " + TABLE_CUSTOMER_REFERENCE + ";";
    private static final String TRUNCATE_CUSTOMER_DELIVERY_CHARGE = "DELETE FROM " + TABLE_CUSTOMER_DELIVERY_CHARGE + ";";
    private static final String TRUNCATE_ORDER_REFERENCE = "DELETE FROM " + TABLE_ORDER_REFERENCE + ";";
    /**
     * This table also uses the isSavedOnline spelling, unlike save_settled_order below.
     */
    private static final String TRUNCATE_SAVE_CANCELLED_ORDER = "DELETE FROM " + TABLE_SAVE_CANCELLED_ORDER + " WHERE isSavedOnline = 1;";
    private static final String TRUNCATE_SAVE_SETTLED_ORDER = "DELETE FROM " + TABLE_SAVE_SETTLED_ORDER + " WHERE is_saved_online = 1;";
    // Credit card transactions
    private static final String TRUNCATE_SAVE_CC_CCA_TRANS = "DELETE FROM " + TABLE_SAVE_CREDITCARD_CCA_TRANS + " WHERE is_saved_online = 1;";
    private static final String TRUNCATE_SAVE_CC_ADJ_TRANS = "DELETE FROM " + TABLE_SAVE_CREDITCARD_ADJ_TRANS + " WHERE is_saved_online = 1;";
    // Gift card transactions
    private static final String TRUNCATE_SAVE_GC_RDM_TRANS = "DELETE FROM " + TABLE_SAVE_GIFTCARD_RDM_TRANS + " WHERE is_saved_online = 1;";
    private static final String TRUNCATE_SAVE_GC_CNL_TRANS = "DELETE FROM " + TABLE_SAVE_GIFTCARD_CNL_TRANS + " WHERE is_saved_online = 1;";

    /*
     * SQLiteOpenHelper calls onCreate only when the database file has no user version yet. Edits to
     * the statements below therefore do not reach devices whose database already exists.
     */

    // Creates the local SQLite tables used by the point-of-sale app.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With IF NOT EXISTS, running this against a database that already has the table does
        // nothing and keeps the old columns. Adding a column here therefore reaches only freshly
        // created databases. This table has no primary key or UNIQUE constraint, so inserting the
        // same id twice stores two rows rather than replacing the first.
        String CREATE_EMPLOYEES_TABLE = "CREATE TABLE IF NOT EXISTS employees(id INTEGER, languageId INTEGER, lastName TEXT, firstName TEXT, " +
                "middleName TEXT, extensionName TEXT, officeIdNumber TEXT, posAlias TEXT, password TEXT, phoneNumber TEXT, " +
                "cellPhoneNumber TEXT, email TEXT, address TEXT, zipCode TEXT, notes TEXT, clientCode INTEGER, " +
                "isPrimary INTEGER, isTs INTEGER, allowBoAccess INTEGER);";

        String CREATE_EMPLOYEE_POSITIONS_TABLE = "CREATE TABLE IF NOT EXISTS employeePositions(id INTEGER, permissionId INTEGER, name TEXT, globalId INTEGER, acceptsSalesTips INTEGER, acceptsOtherTips INTEGER, " +
                "isDriver INTEGER, allowCreateNewTrans INTEGER, allowCashTrayInit INTEGER, allowCheckTrans INTEGER, menuGroupId INTEGER, isServer INTEGER);";

        String CREATE_EMPLOYEE_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS employeeHistories(id INTEGER, employeePositionId INTEGER, employeeId INTEGER, hiredDate TEXT, " +
                "leftDate TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL, monthlyRate REAL, specialRate REAL, isServerBanking INTEGER);";

        // SQLite matches column names without regard to ASCII case, so employeeID here and
        // employeeId elsewhere name the same column in queries. This table has no key, so one
        // employee can have several rows.
        String CREATE_EMPLOYEE_CLOCKIN_INFO_TABLE = "CREATE TABLE IF NOT EXISTS employeeClockinInfo(employeeID INTEGER"
                + ", positionID INTEGER, historyID INTEGER, "
                + "positionName TEXT, permissionID INTEGER"
                + ");";

        // INTEGER PRIMARY KEY makes id an alias of the rowid. Inserting a row with id left out or
        // null assigns the largest existing id plus one, so an id freed by deleting the top row
        // can be reused. Inserting an id that already exists fails with a constraint error.
        String CREATE_EMPLOYEE_LOGS_TABLE = "CREATE TABLE IF NOT EXISTS employeeLogs(id INTEGER PRIMARY KEY ," +
                "sessionId INTEGER, logTypeId INTEGER, employeeId INTEGER, employeeHistoryId INTEGER, dateTimeIn " +
                "TEXT, dateTimeOut TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL" +
                ", monthlyRate REAL, specialRate REAL, tipsGained REAL, isModified INTEGER, " +
                "employeeName TEXT, toBeUpdated INTEGER, " +
                "isSavedOnline INTEGER);";

        // `index` is an SQL keyword, so it has to be quoted to be used as a column name; without
        // the backticks this statement is a syntax error. Queries that read or sort by this column
        // must quote it the same way.
        String CREATE_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS menus(id INTEGER, menuGroupId INTEGER, menuTaxTypeId INTEGER, menuCategoryId INTEGER" +
                ", menuCourseTypeId INTEGER, modifierTemplateId INTEGER, globalId INTEGER, name TEXT, kitchenName TEXT, receiptName TEXT" +
                ", price REAL, cost REAL, description TEXT, `index` INTEGER, isTaxable INTEGER, isAvailable INTEGER" +
                ", isModifier INTEGER, canOpenPrice INTEGER, isDiscountable INTEGER, tareWeight REAL, measurementUnit TEXT" +
                ", autoCounter REAL, isLocked INTEGER, barCode INTEGER, inStock INTEGER, promptForNote INTEGER, isModifierOnly INTEGER" +
                ", containerId INTEGER, quantityOption TEXT, units TEXT, showUnitPriceOnReceipt INTEGER, decimalPlacesForQuantityInput INTEGER" +
                ", promptDescription INTEGER);";

        // SQLite has no boolean type, so flags such as isVoided and isPreAuth are stored as
        // INTEGER, conventionally 0 or 1. dateTime is TEXT because SQLite has no date type either;
        // text dates order correctly only if every row uses the same fixed-width format.
        String CREATE_CHECK_PAYMENTS_TABLE = "CREATE TABLE IF NOT EXISTS check_payments(id INTEGER, orderCheckId INTEGER, paymentTypeId INTEGER" +
                ", cashTraySessionId INTEGER, serverBankingSessionId INTEGER, isVoided INTEGER, giftCardsId INTEGER, couponId TEXT" +
                ", amount REAL, change REAL, cardCompany TEXT, cardNumber TEXT, uniqueCode TEXT, authCode TEXT" +
                ", tip REAL, isPreAuth INTEGER, dateTime TEXT, employeeLogId INTEGER, isUpdated INTEGER);";

        // Column names here are snake_case, while the tables around it use camelCase. Queries
        // against each table must use that table's own spelling.
        String CREATE_ORDER_CHECKS_TABLE = "CREATE TABLE IF NOT EXISTS order_checks(id INTEGER, orderI INTEGER, date_time_opened TEXT" +
                ", date_time_closed TEXT, is_voided INTEGER, is_settled INTEGER, from_split INTEGER, total_amount REAL" +
                ", paid_amount REAL, change REAL, gratuity_amount REAL, sub_total_amount REAL, tax_amount REAL" +
                ", discount_amount REAL, cancel_order_id INTEGER, transaction_number INTEGER);";

        // Besides `index`, this table keeps its own key in id as a rowid alias. orderId,
        // orderCheckId and orderedMenuId are plain integers with no constraint.
        String CREATE_ORDEREDE_MENU_TABLE = "CREATE TABLE IF NOT EXISTS ordered_menus(id INTEGER PRIMARY KEY, orderId INTEGER, menuId INTEGER" +
                ", priceLevelId INTEGER, orderedMenuId INTEGER, orderCheckId INTEGER, modifierAdjectiveId INTEGER, cancelledOrderId "
                + "INTEGER, seatNumber INTEGER, quantity REAL, price REAL, originalPrice REAL, tax REAL" +
                ", timeSent TEXT, `index` INTEGER, isPrinted INTEGER, cost REAL, note TEXT, isHeld INTEGER" +
                ", name TEXT, receiptName TEXT, kitchenName TEXT, employeeLogId INTEGER, menuDescription TEXT );";

        String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS orders(id INTEGER, sessionId INTEGER, dateTimeOpened "
                + "TEXT, dateTimeClosed TEXT, revenueId INTEGER, terminalId INTEGER, currentTerminalId INTEGER"
                + ", endTerminalId INTEGER, customerId INTEGER, isOpen INTEGER, isTransferred INTEGER, isVoided "
                + "INTEGER, guestCount INTEGER"
                + ", serviceTypeId INTEGER, isAvailable INTEGER, cashTraySessionId INTEGER, serverBankingSessionId INTEGER"
                + ", startEmployeeLogId INTEGER, currentEmployeeLogId INTEGER"
                + ", closeEmployeeLogId INTEGER, serverEmployeeLogId INTEGER, transactionNo INTEGER, reference TEXT );";

        // AUTOINCREMENT makes soid strictly increasing and never reused, even after the newest row
        // is deleted. SQLite tracks this in the sqlite_sequence table. The separate id column has
        // no constraint and may repeat or be null.
        String CREATE_SIMPLIFIED_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS simplified_orders(soid INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", id INTEGER"
                + ", sessionId INTEGER, dateOpened TEXT, timeOpened TEXT"
                + ", employeeId INTEGER, terminalId INTEGER, customerId INTEGER"
                + ", guestCount INTEGER, serviceTypeId INTEGER, transactionNo INTEGER"
                + ", isSavedOnline INTEGER );";

        // id is a rowid alias, so a session inserted without an id gets the next free number.
        String CREATE_SESSIONS_TABLE = "CREATE TABLE IF NOT EXISTS sessions(id INTEGER PRIMARY KEY, dateTimeOpened TEXT"
                + ", dateTimeClosed TEXT, sessionNoteId TEXT, toBeUpdated INTEGER, isSavedOnline INTEGER );";

        String CREATE_MAIN_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS main_menus(menu_id INTEGER, menu_name TEXT);";

        // price, tax, net and open_price are declared TEXT, so numbers written to them are stored
        // as text. Comparing or sorting them without a CAST compares strings, so "10.00" orders
        // before "9.00". Arithmetic on them in SQL converts the text back to a number.
        String CREATE_DEFAULT_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS default_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, " +
                "parent_id INTEGER, depth INTEGER, price TEXT, child INTEGER, tax TEXT, taxable INTEGER, isInclusive INTEGER, net TEXT," +
                " open_price TEXT, available INTEGER, modifier INTEGER, hasModifiers INTEGER, discountable INTEGER, ring_count INTEGER);";

        String CREATE_DEFAULT_SUB_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS default_sub_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, " +
                "parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT," + " child INTEGER, tax TEXT);";

        String CREATE_ALL_SUB_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS all_default_items(submenu_id INTEGER, submenu_name TEXT, color TEXT," +
                " submenu_index INTEGER, parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT," +
                " child INTEGER, tax TEXT, taxable INTEGER, open_price INTEGER, available INTEGER, modifier INTEGER, hasModifiers INTEGER," +
                " discountable INTEGER, ring_count INTEGER);";

        String CREATE_ORDERS_TABLE = "CREATE TABLE IF NOT EXISTS orders_created(order_id INTEGER, order_check_id INTEGER"
                + ", trans_num INTEGER, to_be_updated INTEGER);";

        // som_id is generated, while id is a separate unconstrained column. Most fields are TEXT
        // even where they hold numbers or flags, so filtering on them compares strings; for
        // example, is_sent = 1 does not match a stored '1'.
        String CREATE_SAVE_ORDERED_MENUS = "CREATE TABLE IF NOT EXISTS save_ordered_menus(som_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " id INTEGER" +
                ", order_id TEXT, order_check_id TEXT, is_tab_order TEXT, employee_id TEXT, submenu_name TEXT, submenu_id TEXT, " +
                "submenu_price TEXT, submenu_tax TEXT, submenu_parent_id TEXT, submenu_quantity TEXT, submenu_seat TEXT, submenu_index TEXT" +
                ", submenu_selected TEXT, submenu_is_modifier TEXT" +
                ", submenu_modifier_adj TEXT, submenu_note TEXT, is_sent TEXT, time_sent TEXT, has_modifiers TEXT," +
                " item_discount_amount TEXT, item_discount_id TEXT, discount_per_item TEXT, check_discount_id TEXT" +
                ", check_discount_amount TEXT, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER" +
                ",kitchen_name TEXT, receipt_name TEXT, menu_is_inclusive TEXT, menu_percentage TEXT, menu_net TEXT," +
                " menu_modifier_page TEXT, id_array TEXT, apply_tax TEXT" +
                ");";

        // SQLite has no DOUBLE type of its own; any declared type containing "DOUB" gets REAL
        // affinity, so these columns behave like REAL. Other amounts in this table, such as tip,
        // are TEXT and keep whatever string is stored.
        String CREATE_SAVE_CHECK_PAYMENTS = "CREATE TABLE IF NOT EXISTS save_check_payment(id INTEGER PRIMARY KEY, som_id INTEGER, order_check_id INTEGER, date TEXT, time TEXT" +
                ", payment_type TEXT" +
                ", giftcard_id TEXT, charged_amount DOUBLE, paid_amount DOUBLE, card_company TEXT, card_number TEXT, unique_code TEXT, tip TEXT, is_pre_auth TEXT, device_id " +
                "TEXT, surchargeChecked TEXT, gratuity DOUBLE, isSavedOnline INTEGER," +
                " sessionID INTEGER, terminalID INTEGER, cashTraySessionID TEXT, to_be_updated INTEGER" +
                ");";

        // Dates and times are kept in separate TEXT columns here, unlike the single dateTime
        // fields in other tables.
        String CREATE_SAVE_SETTLED_ORDER = "CREATE TABLE IF NOT EXISTS save_settled_order(id INTEGER PRIMARY KEY, check_payment_id INTEGER" +
                ", order_id INTEGER, date_closed TEXT, time_closed TEXT, device_id TEXT, to_be_updated INTEGER" +
                ", is_saved_online INTEGER" +
                ");";

        String CREATE_SAVE_CANCELLED_ORDER = "CREATE TABLE IF NOT EXISTS save_cancelled_order(id INTEGER PRIMARY KEY, isVoidItem INTEGER" +
                ", reason_id TEXT, fault_note TEXT, order_id TEXT, employee_id TEXT, is_empty_order INTEGER" +
                ", device_id TEXT, date TEXT, time TEXT, isSavedOnline INTEGER" +
                ");";

        String CREATE_DISCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS discounts(discount_id TEXT, discount_name TEXT" +
                ", discount_value TEXT, discount_type TEXT);";

        // id is a rowid alias; is_available and is_saved_online are INTEGER flags.
        String CREATE_CASH_TRAY_TABLE = "CREATE TABLE IF NOT EXISTS cash_trays(id INTEGER PRIMARY KEY, name TEXT" +
                ", is_available INTEGER, is_saved_online INTEGER);";

        String CREATE_CASH_DRAWER_TABLE = "CREATE TABLE IF NOT EXISTS cash_drawers(id INTEGER PRIMARY KEY, access_name TEXT" +
                ", drawer_name TEXT, drawer_type TEXT, is_available INTEGER, is_saved_online INTEGER);";

        String CREATE_TERMINAL_CASH_DRAWER_TABLE = "CREATE TABLE IF NOT EXISTS terminal_cash_drawers(id INTEGER PRIMARY KEY, terminalID INTEGER" +
                ", cashDrawerID INTEGER, is_saved_online INTEGER);";

        String CREATE_SAVE_VOID_TRANSACTIONS = "CREATE TABLE IF NOT EXISTS save_void_transactions(id INTEGER, account_token TEXT" +
                ", transaction_type TEXT, charge_type TEXT, protocol_version TEXT, invoice_number TEXT, full_void_flag TEXT" +
                ", order_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        String CREATE_SAVE_VOIDED_PAYMENT = "CREATE TABLE IF NOT EXISTS save_voided_payment(id INTEGER PRIMARY KEY" +
                ", check_payment_id INTEGER, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        // The single column has no key, so repeated strings are all kept as separate rows.
        String CREATE_STRING_DISCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS string_discounts(string_discount TEXT);";

        String CREATE_CC_ADJ_TRANS = "CREATE TABLE IF NOT EXISTS cc_adj_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT" +
                ", protocol_version TEXT, invoice_number TEXT, order_id TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT" +
                ", magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT, charge_total TEXT" +
                ", transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        String CREATE_CC_CCA_TRANS = "CREATE TABLE IF NOT EXISTS cc_ccA_trans(id INTEGER PRIMARY KEY, account_token TEXT" +
                ", charge_type TEXT, protocol_version TEXT, cartridge_type TEXT, industry TEXT, transaction_condition_code TEXT" +
                ", invoice_number TEXT, order_id TEXT, partial_approval_flag TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT" +
                ", magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT" +
                ", charge_total TEXT, transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        // The leading space before CREATE is ignored by SQLite.
        String CREATE_GC_REGULAR_TRANSACTION_TABLE = " CREATE TABLE IF NOT EXISTS gc_cnl_trans(" +
                "id INTEGER PRIMARY KEY, " +
                "account_token TEXT, " +
                "charge_type TEXT, " +
                "previous_charge_type TEXT, " +
                "invoice_number TEXT, " +
                "transaction_id TEXT, " +
                "personal_id_num TEXT, " +
                "track1 TEXT, " +
                "track2 TEXT, " +
                "transaction_type TEXT, " +
                "protocol_version TEXT, " +
                "magnetic_signature TEXT, " +
                "magnetic_sig_status TEXT, " +
                "msr_device_serial_num TEXT, " +
                "msr_encryption_type TEXT, " +
                "msr_key_serial_num TEXT, " +
                "to_be_updated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_GC_REFUND_TABLE = "CREATE TABLE IF NOT EXISTS gc_rdm_trans(" +
                "id INTEGER PRIMARY KEY, " +
                "account_token TEXT, " +
                "charge_type TEXT, " +
                "invoice_number TEXT, " +
                "transaction_id TEXT, " +
                "personal_id_num TEXT, " +
                "track1 TEXT, " +
                "track2 TEXT, " +
                "charge_total TEXT, " +
                "transaction_type TEXT, " +
                "protocol_version TEXT, " +
                "magnetic_signature TEXT, " +
                "magnetic_sig_status TEXT, " +
                "msr_device_serial_num TEXT, " +
                "msr_encryption_type TEXT, " +
                "msr_key_serial_num TEXT, " +
                "to_be_updated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_CUSTOMERS_TABLE = " CREATE TABLE IF NOT EXISTS customers(" +
                "id INTEGER, " +
                "first_name TEXT, " +
                "middle_name TEXT, " +
                "last_name TEXT, " +
                "birthdate TEXT, " +
                "company TEXT, " +
                "type_id INTEGER, " +
                "type_name TEXT, " +
                "email TEXT, " +
                "fax TEXT, " +
                "address TEXT, " +
                "phone TEXT, " +
                "notes TEXT, " +
                "toBeUpdated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_CUSTOMERS_ADDRESS_TABLE = " CREATE TABLE IF NOT EXISTS customer_address(" +
                "id INTEGER PRIMARY KEY, " +
                "street TEXT, " +
                "city TEXT, " +
                "state TEXT, " +
                "country TEXT, " +
                "is_primary INTEGER, " +
                "directions TEXT, " +
                "delivery_charge_id INTEGER, " +
                "customer_id INTEGER, " +
                "is_saved_online INTEGER, " +
                "to_be_deleted INTEGER" +
                ");";

        String CREATE_CUSTOMERS_CONTACT_TABLE = " CREATE TABLE IF NOT EXISTS customer_contacts(" +
                "id INTEGER PRIMARY KEY, " +
                "number TEXT, " +
                "is_primary INTEGER, " +
                "customer_id INTEGER, " +
                "is_saved_online INTEGER, " +
                "to_be_deleted INTEGER" +
                ");";

        String CREATE_CUSTOMER_DELIVERY_CHARGES_TABLE = " CREATE TABLE IF NOT EXISTS customer_delivery_charge(" +
                "id INTEGER, " +
                "description TEXT, " +
                "value TEXT" +
                ");";

        String CREATE_ORDER_TYPE_TABLE = " CREATE TABLE IF NOT EXISTS customer_types(" +
                "id INTEGER, " +
                "name TEXT" +
                ");";

        String CREATE_ORDER_REF_TABLE = " CREATE TABLE IF NOT EXISTS order_reference(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, " +
                "isSavedOnline INTEGER, " +
                "reference TEXT" +
                ");";

        String CREATE_CUST_REF_TABLE = " CREATE TABLE IF NOT EXISTS customer_reference(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, " +
                "isSavedOnline INTEGER, " +
                "reference TEXT" +
                ");";

        String CREATE_REVENUES_TABLE = " CREATE TABLE IF NOT EXISTS revenues(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, "
                + "revenue INTEGER, "
                + "isSavedOnline INTEGER" +
                ");";

        String CREATE_SURCHARGES_TABLE = " CREATE TABLE IF NOT EXISTS surcharges(id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "value TEXT, " +
                "isPercentage INTEGER, " +
                "isSalesInclusive INTEGER" +
                ");";

        // initializationAmount is TEXT, so amounts are stored exactly as the caller formats them.
        String CREATE_INITIALIZE_CASH_TRAY_TABLE = " CREATE TABLE IF NOT EXISTS initialize_cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "cashTrayID INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationDate TEXT, " +
                "initializationTime TEXT, " +
                "employeeID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_FINALIZE_CASH_TRAY_TABLE = " CREATE TABLE IF NOT EXISTS finalize_cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "cashTrayID INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationDate TEXT, " +
                "initializationTime TEXT, " +
                "employeeID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // Amounts and times are TEXT, while ids and isOpen are INTEGER.
        String CREATE_CASH_TRAY_TABLE_SESSIONS = " CREATE TABLE IF NOT EXISTS cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "sessionID INTEGER, " +
                "cashTrayID INTEGER, " +
                "isOpen INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationTime TEXT, " +
                "finalizationAmount TEXT, " +
                "finalizationTime TEXT, " +
                "employeeID INTEGER, " +
                "terminalID INTEGER, " +
                "employeeLogID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_REASON_CODE_TABLE = " CREATE TABLE IF NOT EXISTS reason_codes(id INTEGER PRIMARY KEY, " +
                "reason_code TEXT, " +
                "reason_type INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // denominationID and denominationQuantity are TEXT, so summing quantities in SQL relies on
        // SQLite converting the text to numbers.
        String CREATE_DENOMINATION_TABLE = " CREATE TABLE IF NOT EXISTS denomination(id INTEGER PRIMARY KEY, " +
                "denominationID TEXT, " +
                "denominationQuantity TEXT, " +
                "cashTraySessionID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_PRINTERS_TABLE = " CREATE TABLE IF NOT EXISTS printers(id INTEGER PRIMARY KEY, " +
                "printer_name , " +
                "is_default INTEGER, " +
                "terminal_id INTEGER, " +
                "model_name TEXT, " +
                "access_name TEXT, " +
                "printer_type_id INTEGER, " +
                "connection_type_id INTEGER, " +
                "assigned_cash_drawer INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // ttd_id is not declared as a reference to temp_tab_discounts, so SQLite accepts any
        // value, including null.
        String CREATE_TEMP_TAB_ORDER_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_orders(" +
                "tto_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "order_id INTEGER, " +
                "ordered_menu_id INTEGER, " +
                "ttd_id INTEGER " +
                ");";

        // Every discount field here is TEXT, including values, flags and indexes, so callers
        // convert them when reading and writing.
        String CREATE_TEMP_TAB_DISCOUNT_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_discounts(" +
                "ttd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "discount_name TEXT, " +
                "discount_value TEXT, " +
                "discount_type TEXT, " +
                "discount_id TEXT, " +
                "meun_id_for_discount TEXT, " +
                "selected_discount_menu_id TEXT, " +
                "selected_discount_id TEXT, " +
                "selected_discount_name TEXT, " +
                "selected_discount_value TEXT, " +
                "selected_discount_is_percent TEXT, " +
                "selected_discount_category TEXT, " +
                "selected_discount_is_manual TEXT, " +
                "selected_discount_index TEXT, " +
                "check_discount_selected TEXT, " +
                "item_discount_selected TEXT, " +
                "check_set_discount_is_selected TEXT, " +
                "item_set_discount_is_selected TEXT, " +
                "set_discount_name TEXT " +
                ");";

        // som_id is the INTEGER PRIMARY KEY here, so each value can appear only once in this
        // table. Nothing ties it to save_ordered_menus.som_id; SQLite does not check that such a
        // row exists.
        String CREATE_TEMP_TAB_PAYMENT_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_payments(" +
                "som_id INTEGER PRIMARY KEY, " +
                "payment_id TEXT, " +
                "payment_type TEXT, " +
                "payment_unique_id TEXT, " +
                "payment_received TEXT, " +
                "payment_balance TEXT, " +
                "payment_card_number TEXT, " +
                "payment_card_type TEXT, " +
                "surcharge_total TEXT, " +
                "gratuity_amount TEXT, " +
                "surcharge_checked TEXT " +
                ");";

        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement below throws,
        // every table created before it is rolled back as well. SQLiteDatabase.execSQL runs a
        // single statement, so each string must hold exactly one CREATE TABLE. No table declares a
        // REFERENCES clause, so the order of these calls does not matter.
        db.execSQL(CREATE_EMPLOYEES_TABLE);
        db.execSQL(CREATE_EMPLOYEE_POSITIONS_TABLE);
        db.execSQL(CREATE_EMPLOYEE_HISTORY_TABLE);
        db.execSQL(CREATE_EMPLOYEE_CLOCKIN_INFO_TABLE);
        db.execSQL(CREATE_EMPLOYEE_LOGS_TABLE);
        db.execSQL(CREATE_MENUS_TABLE);
        db.execSQL(CREATE_CHECK_PAYMENTS_TABLE);
        db.execSQL(CREATE_ORDER_CHECKS_TABLE);
        db.execSQL(CREATE_ORDEREDE_MENU_TABLE);
        db.execSQL(CREATE_ORDER_TABLE);
        db.execSQL(CREATE_SIMPLIFIED_ORDER_TABLE);
        db.execSQL(CREATE_SESSIONS_TABLE);
        db.execSQL(CREATE_MAIN_MENUS_TABLE);
        db.execSQL(CREATE_DEFAULT_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_DEFAULT_SUB_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_ALL_SUB_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_ORDERS_TABLE);
        db.execSQL(CREATE_SAVE_ORDERED_MENUS);
        db.execSQL(CREATE_SAVE_CHECK_PAYMENTS);
        db.execSQL(CREATE_SAVE_SETTLED_ORDER);
        db.execSQL(CREATE_SAVE_CANCELLED_ORDER);
        db.execSQL(CREATE_DISCOUNT_TABLE);
        db.execSQL(CREATE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_CASH_DRAWER_TABLE);
        db.execSQL(CREATE_TERMINAL_CASH_DRAWER_TABLE);
        db.execSQL(CREATE_SAVE_VOID_TRANSACTIONS);
        db.execSQL(CREATE_SAVE_VOIDED_PAYMENT);
        db.execSQL(CREATE_STRING_DISCOUNT_TABLE);
        db.execSQL(CREATE_CC_ADJ_TRANS);
        db.execSQL(CREATE_CC_CCA_TRANS);
        db.execSQL(CREATE_GC_REGULAR_TRANSACTION_TABLE);
        db.execSQL(CREATE_GC_REFUND_TABLE);
        db.execSQL(CREATE_CUSTOMERS_TABLE);
        db.execSQL(CREATE_CUSTOMERS_ADDRESS_TABLE);
        db.execSQL(CREATE_CUSTOMERS_CONTACT_TABLE);
        db.execSQL(CREATE_CUSTOMER_DELIVERY_CHARGES_TABLE);
        db.execSQL(CREATE_ORDER_TYPE_TABLE);
        db.execSQL(CREATE_ORDER_REF_TABLE);
        db.execSQL(CREATE_CUST_REF_TABLE);
        db.execSQL(CREATE_REVENUES_TABLE);
        db.execSQL(CREATE_SURCHARGES_TABLE);
        db.execSQL(CREATE_INITIALIZE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_FINALIZE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_CASH_TRAY_TABLE_SESSIONS);
        db.execSQL(CREATE_REASON_CODE_TABLE);
        db.execSQL(CREATE_DENOMINATION_TABLE);
        db.execSQL(CREATE_PRINTERS_TABLE);
        db.execSQL(CREATE_TEMP_TAB_ORDER_TABLE);
        db.execSQL(CREATE_TEMP_TAB_DISCOUNT_TABLE);
        db.execSQL(CREATE_TEMP_TAB_PAYMENT_TABLE);
    }

    /*
     * Every read and write below goes through the shared connection BradevexApp.getInstance().mDb, not
     * through getWritableDatabase(); only onUpgrade works on the connection passed in by
     * SQLiteOpenHelper.
     */

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS employees");
        db.execSQL("DROP TABLE IF EXISTS employeePositions");
        db.execSQL("DROP TABLE IF EXISTS employeeHistories");
        db.execSQL("DROP TABLE IF EXISTS employeeLogs");
        db.execSQL("DROP TABLE IF EXISTS employeeClockinInfo");
        db.execSQL("DROP TABLE IF EXISTS menus");
        db.execSQL("DROP TABLE IF EXISTS check_payments");
        db.execSQL("DROP TABLE IF EXISTS order_checks");
        db.execSQL("DROP TABLE IF EXISTS ordered_menus");
        db.execSQL("DROP TABLE IF EXISTS orders");
        db.execSQL("DROP TABLE IF EXISTS simplified_orders");
        db.execSQL("DROP TABLE IF EXISTS sessions");
        db.execSQL("DROP TABLE IF EXISTS main_menus");
        db.execSQL("DROP TABLE IF EXISTS default_menus");
        db.execSQL("DROP TABLE IF EXISTS default_sub_menus");
        db.execSQL("DROP TABLE IF EXISTS all_default_items");
        db.execSQL("DROP TABLE IF EXISTS orders_created");
        db.execSQL("DROP TABLE IF EXISTS save_ordered_menus");
        db.execSQL("DROP TABLE IF EXISTS save_check_payment");
        db.execSQL("DROP TABLE IF EXISTS save_settled_order");
        db.execSQL("DROP TABLE IF EXISTS save_cancelled_order");
        db.execSQL("DROP TABLE IF EXISTS discounts");
        db.execSQL("DROP TABLE IF EXISTS cash_trays");
        db.execSQL("DROP TABLE IF EXISTS cash_drawers");
        db.execSQL("DROP TABLE IF EXISTS terminal_cash_drawers");
        db.execSQL("DROP TABLE IF EXISTS save_void_transactions");
        db.execSQL("DROP TABLE IF EXISTS save_voided_payment");
        db.execSQL("DROP TABLE IF EXISTS string_discounts");
        db.execSQL("DROP TABLE IF EXISTS gc_cnl_trans");
        db.execSQL("DROP TABLE IF EXISTS gc_rdm_trans");
        db.execSQL("DROP TABLE IF EXISTS cc_adj_trans");
        db.execSQL("DROP TABLE IF EXISTS cc_ccA_trans");
        db.execSQL("DROP TABLE IF EXISTS customers");
        db.execSQL("DROP TABLE IF EXISTS customer_address");
        db.execSQL("DROP TABLE IF EXISTS customer_contacts");
        db.execSQL("DROP TABLE IF EXISTS customer_delivery_charge");
        db.execSQL("DROP TABLE IF EXISTS customer_types");
        db.execSQL("DROP TABLE IF EXISTS order_reference");
        db.execSQL("DROP TABLE IF EXISTS customer_reference");
        db.execSQL("DROP TABLE IF EXISTS revenues");
        db.execSQL("DROP TABLE IF EXISTS surcharges");
        db.execSQL("DROP TABLE IF EXISTS initialize_cash_tray_sessions");
        db.execSQL("DROP TABLE IF EXISTS finalize_cash_tray_sessions");
        db.execSQL("DROP TABLE IF EXISTS cash_tray_sessions");
        db.execSQL("DROP TABLE IF EXISTS reason_codes");
        db.execSQL("DROP TABLE IF EXISTS denomination");
        db.execSQL("DROP TABLE IF EXISTS printers");
        db.execSQL("DROP TABLE IF EXISTS temp_tab_orders");
        db.execSQL("DROP TABLE IF EXISTS temp_tab_discounts");
        db.execSQL("DROP TABLE IF EXISTS temp_tab_payments");

        // Create tables again
        onCreate(db);
    }

    /**
     * Clears local data while keeping rows not yet synced: tables with a saved-online flag only
     * lose rows where that flag is 1, and customer_types and temp_tab_orders are not touched at
     * all. The call order matters at the end: save_ordered_menus and the other tables are cleared
     * before the temp_tab cleanup, which keys off what remains in them.
     */
    public void truncateAllTables() {
        truncatePrinters();
        truncateDenomination();
        truncateReasonCodes();
        truncateFinalizeCashTraySessions();
        truncateInitializeCashTraySessions();
        truncateCashTraySessions();
        truncateSurcharges();
        truncateRevenues();
        truncateOrderReference();
        truncateCustomerReference();
        truncateCustomers();
        truncateCustomerAddress();
        truncateCustomerContacts();
        truncateCustomerDeliveryCharge();
        truncateSaveCCCCATrans();
        truncateSaveCCADJTrans();
        truncateSaveGCCNLTrans();
        truncateSaveGCRDMTrans();
        truncateStringDiscounts();
        truncateSaveVoidedPayment();
        truncateSaveVoidTransactions();
        truncateCashDrawers();
        truncateTerminalCashDrawers();
        truncateCashTrays();
        truncateDiscounts();
        truncateSaveCancelledOrder();
        truncateSaveSettledOrder();
        truncateSaveCheckPayment();
        truncateOrdersCreated();
        truncateSaveOrderedMenus();
        truncateMainMenus();
        truncateDefaultMenus();
        truncateDefaultSubMenus();
        truncateAllDefaultItems();
        truncateEmployees();
        truncateEmployeePositions();
        truncateEmployeeHistories();
        truncateEmployeeLogs();
        truncateEmployeeClockinInfo();
        truncateMenus();
        truncateOrderChecks();
        truncateOrderedMenus();
        truncateOrders();
        truncateSimplifiedOrders();
        truncateSessions();
        truncateCheckPayments();
        truncateTempTabDiscounts();
        truncateTempTabPayments();
    }

    public void truncatePrinters() {
        // A DELETE with no WHERE clause empties the table but leaves its schema in place. If the
        // table uses AUTOINCREMENT, its counter in sqlite_sequence is not reset, so new ids carry
        // on from the last one.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM printers;");
    }

    public void truncateDenomination() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM denomination;");
    }

    public void truncateReasonCodes() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM reason_codes;");
    }

    public void truncateFinalizeCashTraySessions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM finalize_cash_tray_sessions;");
    }

    public void truncateInitializeCashTraySessions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM initialize_cash_tray_sessions;");
    }

    public void truncateCashTraySessions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM cash_tray_sessions;");
    }

    public void truncateSurcharges() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM surcharges;");
    }

    public void truncateRevenues() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM revenues;");
    }

    public void truncateOrderReference() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM order_reference;");
    }

    public void truncateCustomerReference() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customer_reference;");
    }

    public void truncateCustomers() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customers;");
    }

    public void truncateCustomerAddress() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customer_address;");
    }

    public void truncateCustomerContacts() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customer_contacts;");
    }

    public void truncateCustomerDeliveryCharge() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customer_delivery_charge;");
    }

    public void truncateCustomerTypes() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM customer_types;");
    }

    public void truncateSaveCCCCATrans() {
        // Only rows already saved online are removed; unsynced card and gift card transactions
        // stay for a later upload.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM cc_ccA_trans WHERE is_saved_online = 1;");
    }

    public void truncateSaveCCADJTrans() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM cc_adj_trans WHERE is_saved_online = 1;");
    }

    public void truncateSaveGCCNLTrans() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM gc_cnl_trans WHERE is_saved_online = 1;");
    }

    public void truncateSaveGCRDMTrans() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM gc_rdm_trans WHERE is_saved_online = 1;");
    }

    public void truncateStringDiscounts() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM string_discounts;");
    }

    public void truncateSaveVoidedPayment() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_voided_payment WHERE is_saved_online = 1;");
    }

    public void truncateSaveVoidTransactions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_void_transactions WHERE is_saved_online = 1;");
    }

    public void truncateCashDrawers() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM cash_drawers;");
    }

    public void truncateTerminalCashDrawers() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM terminal_cash_drawers;");
    }

    public void truncateCashTrays() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM cash_trays;");
    }

    public void truncateDiscounts() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM discounts;");
    }

    public void truncateSaveCancelledOrder() {
        // This table spells its flag isSavedOnline, unlike the is_saved_online used by several
        // others; each query must use the column name of its own table.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_cancelled_order WHERE isSavedOnline = 1;");
    }

    public void truncateSaveSettledOrder() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_settled_order WHERE is_saved_online = 1;");
    }

    public void truncateSaveCheckPayment() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_check_payment WHERE isSavedOnline = 1;");
    }

    public void truncateOrdersCreated() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM orders_created;");
    }

    public void truncateSaveOrderedMenus() {
        // Clearing only synced rows here is what lets truncateTempTabPayments keep the payments of
        // unsynced ordered menus.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM save_ordered_menus WHERE is_saved_online = 1;");
    }

    public void truncateMainMenus() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM main_menus;");
    }

    public void truncateDefaultMenus() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM default_menus;");
    }

    public void truncateDefaultSubMenus() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM default_sub_menus;");
    }

    public void truncateAllDefaultItems() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM all_default_items;");
    }

    public void truncateEmployees() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM employees");
    }

    public void truncateEmployeePositions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM employeePositions");
    }

    public void truncateEmployeeHistories() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM employeeHistories");
    }

    public void truncateEmployeeLogs() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM employeeLogs;");
    }

    public void truncateEmployeeClockinInfo() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM employeeClockinInfo;");
    }

    public void truncateMenus() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM menus;");
    }

    public void truncateOrderChecks() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM order_checks;");
    }

    public void truncateOrderedMenus() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM ordered_menus;");
    }

    public void truncateOrders() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM orders;");
    }

    public void truncateSimplifiedOrders() {
        // Only synced simplified orders are deleted. Unsynced ones are kept across a full
        // truncate.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM simplified_orders WHERE isSavedOnline = 1;");
    }

    public void truncateSessions() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM sessions;");
    }

    public void truncateCheckPayments() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM check_payments;");
    }

    public void truncateTempTabOrders() {
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM temp_tab_orders;");
    }

    public void truncateTempTabDiscounts () {
        // Removes discounts whose ttd_id is not in temp_tab_orders. Since temp_tab_orders is never
        // cleared by truncateAllTables, discounts of open tab orders survive. A NULL ttd_id in
        // temp_tab_orders makes NOT IN match nothing, so no rows are deleted.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM temp_tab_discounts WHERE ttd_id NOT IN (SELECT ttd_id FROM temp_tab_orders);");
    }

    public void truncateTempTabPayments () {
        // Removes payments whose som_id no longer exists in save_ordered_menus. Run after
        // truncateSaveOrderedMenus, this keeps only payments tied to ordered menus that are still
        // unsynced. If any som_id in save_ordered_menus is NULL, NOT IN matches nothing and no
        // payment is deleted.
        BradevexApp.getInstance().mDb.execSQL("DELETE FROM temp_tab_payments WHERE som_id NOT IN (SELECT som_id FROM save_ordered_menus);");
    }

    public void addPrinters(Printers p) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("printer_name", p.get_name());
        values.put("is_default", p.get_isDefault());
        values.put("terminal_id", p.get_terminalID());
        values.put("model_name", p.get_modelName());
        values.put("access_name", p.get_accessName());
        values.put("printer_type_id", p.get_printerTypeID());
        values.put("connection_type_id", p.get_connectionTypeID());
        values.put("assigned_cash_drawer", p.get_assignedCashDrawer());
        values.put("isSavedOnline", p.get_isSavedOnline());

        // A plain insert: if a constraint rejects the row, nothing is written and the -1 result is
        // dropped, so the caller gets no sign of the failure.
        db.insert("printers", null, values);
    }

    public void addDenomination(Denomination d) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("denominationID", d.get_denominationID());
        values.put("denominationQuantity", d.get_denominationQuantity());
        values.put("cashTraySessionID", d.get_cashTraySessionID());
        values.put("isSavedOnline", d.get_isSavedOnline());

        db.insert("denomination", null, values);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert could not write the row.
     */
    public long addReasonCodes(ReasonCode rc) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("reason_code", rc.get_reasonCode());
        values.put("reason_type", rc.get_reasonType());
        values.put("isSavedOnline", rc.get_isSavedOnline());

        long id = db.insert("reason_codes", null, values);
        return id;
    }

    public void addCashTraySessions(CashTraySessions cts) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("cashDrawerID", cts.get_cashDrawerID());
        values.put("sessionID", cts.get_sessionID());
        values.put("cashTrayID", cts.get_cashTrayID());
        values.put("sessionID", cts.get_sessionID());
        values.put("isOpen", cts.get_isOpen());
        values.put("initializationAmount", cts.get_initializationAmount());
        values.put("initializationTime", cts.get_initializationTime());
        values.put("finalizationAmount", cts.get_finalizationAmount());
        values.put("finalizationTime", cts.get_finalizationTime());
        values.put("employeeID", cts.get_employeeID());
        values.put("terminalID", cts.get_terminalID());
        values.put("employeeLogID", cts.get_employeeLogID());
        values.put("isSavedOnline", cts.get_isSavedOnline());

        db.insert("cash_tray_sessions", null, values);
    }

    public void addFinalizeCashTraySessions(CashTraySessionFinalize cts) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("cashDrawerID", cts.get_cashDrawerID());
        values.put("cashTrayID", cts.get_cashTrayID());
        values.put("initializationAmount", cts.get_finalizationAmount());
        values.put("initializationDate", cts.get_finalizationDate());
        values.put("initializationTime", cts.get_finalizationTime());
        values.put("employeeID", cts.get_employeeID());
        values.put("isSavedOnline", cts.get_isSavedOnline());

        db.insert("finalize_cash_tray_sessions", null, values);
    }

    /**
     * The boxed result is never null. A failed insert yields -1, so callers must check for that
     * value rather than for null.
     */
    public Long addInitializeCashTraySessions(CashTraySessionInitialize cts) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("cashDrawerID", cts.get_cashDrawerID());
        values.put("cashTrayID", cts.get_cashTrayID());
        values.put("initializationAmount", cts.get_initializationAmount());
        values.put("initializationDate", cts.get_initializationDate());
        values.put("initializationTime", cts.get_initializationTime());
        values.put("employeeID", cts.get_employeeID());
        values.put("isSavedOnline", cts.get_isSavedOnline());

        long id = db.insert("initialize_cash_tray_sessions", null, values);
        return id;
    }

    public void addCashTrays(CashTrays ct) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(CashTrays.KEY_ID, ct.get_id());
        values.put(CashTrays.KEY_NAME, ct.get_name());
        values.put(CashTrays.KEY_IS_AVAILABLE, ct.get_isAvailable());
        values.put(CashTrays.KEY_IS_SAVED_ONLINE, ct.get_isSavedOnline());

        db.insert(TABLE_CASH_TRAYS, null, values);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert could not write the row. A drawer
     * added on this terminal comes with id 0; its id is then left out, so SQLite gives the row
     * the next free id.
     */
    public long addCashDrawers(CashDrawers cd) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        if (cd.get_id() != 0) {
            values.put(CashDrawers.KEY_ID, cd.get_id());
        }
        values.put(CashDrawers.KEY_ACCESS_NAME, cd.get_accessName());
        values.put(CashDrawers.KEY_DRAWER_NAME, cd.get_drawerName());
        values.put(CashDrawers.KEY_DRAWER_TYPE, cd.get_drawerType());
        values.put(CashDrawers.KEY_IS_AVAILABLE, cd.get_isAvailable());
        values.put(CashDrawers.KEY_IS_SAVED_ONLINE, cd.get_isSavedOnline());

        long id = db.insert(TABLE_CASH_DRAWERS, null, values);
        return id;
    }

    public void addTerminalCashDrawers(TerminalCashDrawer tcd) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // As in addCashDrawers, id 0 marks a link made on this terminal and lets SQLite pick the id.
        if (tcd.get_id() != 0) {
            values.put(TerminalCashDrawer.KEY_ID, tcd.get_id());
        }
        values.put(TerminalCashDrawer.KEY_TERMINAL_ID, tcd.get_terminalID());
        values.put(TerminalCashDrawer.KEY_CASH_DRAWER_ID, tcd.get_cashDrawerID());
        values.put(TerminalCashDrawer.KEY_IS_SAVED_ONLINE, tcd.get_isSavedOnline());

        db.insert(TABLE_TERMINAL_CASH_DRAWERS, null, values);
    }

    public void addSessions(Sessions s) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("id", s.get_id());
        values.put("dateTimeOpened", s.get_dateTimeOpened());
        values.put("dateTimeClosed", s.get_dateTimeClosed());
        values.put("sessionNoteId", s.get_sessionNoteId());
        values.put("toBeUpdated", s.get_toBeUpdated());
        values.put("isSavedOnline", s.get_isSavedOnline());

        // Uses the explicit id from the session, so re-adding a session with an id already stored
        // replaces that row instead of adding a second one or failing.
        db.insertWithOnConflict("sessions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addSurcharges(Surcharges s) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // Surcharges carry no saved-online flag, and truncateSurcharges removes every row.
        values.put("name", s.get_name());
        values.put("value", s.get_value());
        values.put("isPercentage", s.get_isPercentage());
        values.put("isSalesInclusive", s.get_isSalesInclusive());

        db.insert("surcharges", null, values);
    }

    public void addRevenues(Revenues r) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("order_id", r.get_orderID());
        values.put("revenue", r.get_revenue());
        values.put("isSavedOnline", r.get_isSavedOnline());

        db.insert("revenues", null, values);
    }

    public void addOrderReference(OrderReference or) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("order_id", or.get_orderID());
        values.put("reference", or.get_reference());
        values.put("isSavedOnline", or.get_isSavedOnline());

        db.insert("order_reference", null, values);
    }

    public void addCustomerReference(CustomerReference cr) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("order_id", cr.get_orderID());
        values.put("reference", cr.get_reference());
        values.put("isSavedOnline", cr.get_isSavedOnline());

        db.insert("customer_reference", null, values);
    }

    public void addCustomerType(CustomerTypes ct) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // The id comes from the caller. If the table holds a unique key on it, a duplicate id is
        // rejected by the plain insert without any error reaching the caller.
        values.put("id", ct.get_id());
        values.put("name", ct.get_name());

        db.insert("customer_types", null, values);
    }

    public void addCustomerDeliveryCharge(CustomerDeliveryCharge cdc) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // The caller supplies the id here as well, so the same duplicate rule applies.
        values.put("id", cdc.get_id());
        values.put("description", cdc.get_description());
        values.put("value", cdc.get_value());

        db.insert("customer_delivery_charge", null, values);
    }

    public void addCustomerContact(CustomerContacts cc) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("number", cc.get_number());
        values.put("is_primary", cc.get_isPrimary());
        values.put("customer_id", cc.get_customerID());
        // customer_contacts uses the snake_case flag names. truncateCustomerContacts still deletes
        // every row, regardless of is_saved_online or to_be_deleted.
        values.put("is_saved_online", cc.get_isSavedOnline());
        values.put("to_be_deleted", cc.get_toBeDeleted());

        db.insert("customer_contacts", null, values);
    }

    public void addCustomers(Customers customer) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(Customers.KEY_ID, customer.get_id());
        values.put(Customers.KEY_FIRST_NAME, customer.get_firstName());
        values.put(Customers.KEY_MIDDLE_NAME, customer.get_middleName());
        values.put(Customers.KEY_LAST_NAME, customer.get_lastName());
        values.put(Customers.KEY_BIRTHDATE, customer.get_birthDate());
        values.put(Customers.KEY_COMPANY, customer.get_company());
        values.put(Customers.KEY_TYPE_ID, customer.get_typeID());
        values.put(Customers.KEY_TYPE_NAME, customer.get_typeName());
        values.put(Customers.KEY_EMAIL, customer.get_email());
        values.put(Customers.KEY_FAX, customer.get_fax());
        values.put(Customers.KEY_ADDRESS, customer.get_address());
        values.put(Customers.KEY_PHONE, customer.get_phone());
        values.put(Customers.KEY_NOTES, customer.get_notes());
        values.put(Customers.KEY_TO_BE_UPDATED, customer.get_toBeUpdated());
        values.put(Customers.KEY_IS_SAVED_ONLINE, customer.get_isSavedOnline());

        db.insert(TABLE_CUSTOMERS, null, values);
    }

    public void addCustomerAddress(CustomerAddress ca) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // An address added on this terminal comes with id 0; its id is left out, so SQLite gives
        // the row the next free id. Addresses from the back end keep their own id.
        if (ca.get_id() != 0) {
            values.put(CustomerAddress.KEY_ID, ca.get_id());
        }
        values.put(CustomerAddress.KEY_STREET, ca.get_street());
        values.put(CustomerAddress.KEY_CITY, ca.get_city());
        values.put(CustomerAddress.KEY_STATE, ca.get_state());
        values.put(CustomerAddress.KEY_COUNTRY, ca.get_country());
        values.put(CustomerAddress.KEY_IS_PRIMARY, ca.get_isPrimary());
        values.put(CustomerAddress.KEY_DIRECTIONS, ca.get_directions());
        values.put(CustomerAddress.KEY_DELIVERY_CHARGE_ID, ca.get_deliveryChargeID());
        values.put(CustomerAddress.KEY_CUSTOMER_ID, ca.get_customerID());
        values.put(CustomerAddress.KEY_IS_SAVED_ONLINE, ca.get_isSavedOnline());
        values.put(CustomerAddress.KEY_TO_BE_DELETED, ca.get_toBeDeleted());

        db.insert(TABLE_CUSTOMER_ADDRESS, null, values);
    }

    /*
     * Row-level insert and update calls for the POS tables. Each method maps one model object, or a
     * few arguments, onto a ContentValues and issues a single statement. No method checks its input.
     * Column names must match each table's schema exactly, and they mix camelCase and snake_case from
     * table to table.
     */

    public void addEmployeePositions( EmployeePositions ep){
        // Every method writes through the application-wide handle held by BradevexApp rather than
        // this helper's getWritableDatabase(). None of them opens or closes it or starts a
        // transaction, so the handle must already be open and stays owned by BradevexApp.
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        // The id comes from the object, so inserting the same position twice depends on the
        // table's constraints, and any failure is not reported.
        values.put("id", ep.get_id());
        values.put("permissionId", ep.get_permissionId());
        values.put("name", ep.get_name());
        values.put("globalId", ep.get_globalId());
        values.put("acceptsSalesTips", ep.get_acceptsSalesTips());
        values.put("acceptsOtherTips", ep.get_acceptsOtherTips());
        values.put("isDriver", ep.get_isDriver());
        values.put("allowCreateNewTrans", ep.get_allowCreateNewTrans());
        values.put("allowCashTrayInit", ep.get_allowCashTrayInit());
        values.put("allowCheckTrans", ep.get_allowCheckTrans());
        values.put("menuGroupId", ep.get_menuGroupId());
        values.put("isServer", ep.get_isServer());


        // insert returns -1 on a constraint or schema error and does not throw. The result is
        // dropped here, so the caller never learns of a failed insert. When id is unique in the
        // table, a repeated id leaves the existing row as it was. The same holds for every add
        // method in this class.
        db.insert("employeePositions", null, values);
    }

    public void addEmployeeHistories( EmployeeHistories eh){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("id", eh.get_id());
        values.put("employeePositionId", eh.get_employeePositionId());
        values.put("employeeId", eh.get_employeeId());
        values.put("hiredDate", eh.get_hiredDate());
        values.put("leftDate", eh.get_leftDate());
        values.put("salaryRateUsed", eh.get_salaryRateUsed());
        values.put("hourlyRate", eh.get_hourlyRate());
        values.put("overtimeRate", eh.get_overtimeRate());
        values.put("monthlyRate", eh.get_monthlyRate());
        values.put("specialRate", eh.get_specialRate());
        values.put("isServerBanking", eh.get_isServerBanking());

        db.insert("employeeHistories", null, values);
    }

    public void addEmployeeLogs (EmployeeLogs el){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", el.get_id());
        values.put("sessionId", el.get_sessionId());
        values.put("logTypeId", el.get_logTypeId());
        values.put("employeeId", el.get_employeeId());
        values.put("employeeHistoryId", el.get_employeeHistoryId());
        values.put("dateTimeIn", el.get_dateTimeIn());
        values.put("dateTimeOut", el.get_dateTimeOut());
        values.put("salaryRateUsed", el.get_salaryRateUsed());
        values.put("hourlyRate", el.get_hourlyRate());
        values.put("overtimeRate", el.get_overtimeRate());
        values.put("monthlyRate", el.get_monthlyRate());
        values.put("specialRate", el.get_specialRate());
        values.put("tipsGained", el.get_tipsGained());
        values.put("isModified", el.get_isModified());
        values.put("employeeName", el.get_employeeName());
        values.put("toBeUpdated", el.get_toBeUpdated());
        values.put("isSavedOnline", el.get_isSavedOnline());

        db.insert("employeeLogs", null, values);
    }

    public void addCheckPayments (CheckPayments cp){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();

        // No id is put, so the table assigns the key. The same holds for menus, order_checks,
        // ordered_menus and the temp tab tables. Employee, order and simplified order rows take
        // their id from the object instead.
        values.put("orderCheckId", cp.getOrderCheckId());
        values.put("paymentTypeId", cp.getPaymentTypeId());
        values.put("cashTraySessionId", cp.getCashTraySessionId());
        values.put("serverBankingSessionId", cp.get_serverBankingSessionId());
        values.put("isVoided", cp.get_isVoided());
        values.put("giftCardsId", cp.getGiftCardsId());
        values.put("couponId", cp.getCouponsId());
        values.put("amount", cp.getAmount());
        values.put("change", cp.getChange());
        values.put("cardCompany", cp.get_cardCompany());
        values.put("cardNumber", cp.get_cardNumber());
        values.put("uniqueCode", cp.get_uniqueCode());
        values.put("authCode", cp.get_authCode());
        values.put("tip", cp.get_tip());
        values.put("isPreAuth", cp.get_isPreAuth());
        values.put("dateTime", cp.get_dateTime());
        values.put("employeeLogId", cp.get_employeeLogId());
        values.put("isUpdated", cp.get_isUpdatedFlag());

        db.insert("check_payments", null, values);
    }


    public void addMenu(Menus m) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("id", m.getId());
        values.put("menuGroupId", m.getMenuGroupId());
        values.put("menuTaxTypeId", m.getMenuTaxTypeId());
        values.put("menuCategoryId", m.getMenuCategoryId());
        values.put("menuCourseTypeId", m.getMenuCourseTypeId());
        values.put("modifierTemplateId", m.get_modifierTemplateId());
        values.put("globalId", m.getGlobalId());
        values.put("name", m.getName());
        values.put("kitchenName", m.getKitchenName());
        values.put("receiptName", m.getReceiptName());
        values.put("price", m.getPrice());
        values.put("cost", m.getCost());
        values.put("description", m.getDescription());
        values.put("index", m.getIndex());
        values.put("isTaxable", m.getIsTaxable());
        values.put("isAvailable", m.getIsAvailable());
        values.put("isModifier", m.get_isModifier());
        values.put("canOpenPrice", m.getCanOpenPrice());
        values.put("isDiscountable", m.getIsDiscountable());
        values.put("tareWeight", m.get_tareWeight());
        values.put("measurementUnit", m.get_measurementUnit());
        values.put("autoCounter", m.get_autoCounter());
        values.put("isLocked", m.get_isLocked());
        values.put("barCode", m.getBarCode());
        values.put("inStock", m.get_inStock());
        values.put("promptForNote", m.get_promptForNote());
        values.put("isModifierOnly", m.get_isModifierOnly());
        values.put("containerId", m.get_containerId());
        values.put("quantityOption", m.get_quantityOption());
        values.put("units", m.get_units());
        values.put("showUnitPriceOnReceipt", m.get_showUnitPriceOnReceipt());
        values.put("decimalPlacesForQuantityInput", m.get_decimalPlacesForQuantityInput());
        values.put("promptDescription", m.get_promptDescription());

        db.insert("menus", null, values);

    }

    /**
     * The order column is written under the key "orderI", and the column names here are
     * snake_case. A schema change must keep these keys in step.
     */
    public void addOrderCheck( OrderChecks oc){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("id", oc.getId());
        values.put("orderI", oc.getOrderId());
        values.put("date_time_opened", oc.getDateTimeOpened());
        values.put("date_time_closed", oc.getDateTimeClosed());
        values.put("is_voided", oc.isIsVoided());
        values.put("is_settled", oc.isSettled());
        values.put("from_split", oc.isFromSplit());
        values.put("total_amount", oc.getTotalAmount());
        values.put("paid_amount", oc.getPaidAmount());
        values.put("change", oc.getChange());
        values.put("gratuity_amount", oc.getGratuityAmount());
        values.put("sub_total_amount", oc.getSubTotalAmount());
        values.put("tax_amount", oc.getTaxAmount());
        values.put("discount_amount", oc.getDiscountAmount());
        values.put("cancel_order_id", oc.getCancelOrderID());
        values.put("transaction_number", oc.getTransactionNumber());

        db.insert("order_checks", null, values);


    }
    public void addOrderedMenu (OrderedMenus om){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("orderId", om.getOrderId());
        values.put("menuId", om.getMenuId());
        values.put("priceLevelId", om.getPriceLevelId());
        values.put("orderedMenuId", om.getOrderedMenuId());
        values.put("orderCheckId", om.getOrderCheckId());
        values.put("modifierAdjectiveId", om.getModifierAdjectiveId());
        values.put("cancelledOrderId", om.getCancelledOrderId());
        values.put("seatNumber", om.getSeatNumber());
        values.put("quantity", om.getQuantity());
        values.put("price", om.getPrice());
        values.put("originalPrice", om.getOriginalPrice());
        values.put("tax", om.get_tax());
        values.put("timeSent", om.getTimeSent());
        values.put("index", om.getIndex());
        values.put("isPrinted", om.isIsPrinted());
        values.put("cost", om.get_cost());
        values.put("note", om.get_note());
        values.put("isHeld", om.get_isHeld());
        values.put("name", om.getName());
        values.put("receiptName", om.getReceiptName());
        values.put("kitchenName", om.getKitchenName());
        values.put("employeeLogId", om.getEmployeeLogId());
        values.put("menuDescription", om.get_menuDescription());

        db.insert("ordered_menus", null, values);
    }

    public void addOrder (Orders o){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("id", o.getId());
        values.put("sessionId", o.getSessionId());
        values.put("dateTimeOpened", o.getDateTimeOpened());
        values.put("dateTimeClosed", o.getDateTimeClosed());
        values.put("revenueId", o.getRevenueId());
        values.put("terminalId", o.getTerminalId());
        values.put("currentTerminalId", o.get_currentTerminalId());
        values.put("endTerminalId", o.get_endTerminalId());
        values.put("customerId", o.getCustomerId());
        values.put("isOpen", o.get_isOpen());
        values.put("isTransferred", o.get_isTransferred());
        values.put("isVoided", o.getIsVoided());
        values.put("guestCount", o.getGuestCount());
        values.put("serviceTypeId", o.get_serviceTypeId());
        values.put("isAvailable", o.get_isAvailable());
        values.put("cashTraySessionId", o.get_cashTraySessionId());
        values.put("serverBankingSessionId", o.get_serverBankingSessionId());
        values.put("startEmployeeLogId", o.getStartEmployeeLogId());
        values.put("currentEmployeeLogId", o.getCurrentEmployeeLogId());
        values.put("closeEmployeeLogId", o.getCloseEmployeeLogId());
        values.put("serverEmployeeLogId", o.getServerEmployeeLogId());
        values.put("transactionNo", o.get_transactionNo());
        values.put("reference", o.get_reference());

        db.insert("orders", null, values);

    }

    public void addSimpliedOrder (SimplifiedOrders so){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put("id", so.get_id());
        values.put("sessionId", so.get_sessionId());
        values.put("dateOpened", so.get_dateOpened());
        values.put("timeOpened", so.get_timeOpened());
        values.put("employeeId", so.get_employeeId());
        values.put("terminalId", so.get_terminalId());
        values.put("customerId", so.get_customerId());
        values.put("guestCount", so.get_guestCount());
        values.put("serviceTypeId", so.get_serviceTypeId());
        values.put("transactionNo", so.get_transactionNo());
        values.put("isSavedOnline", so.get_isSavedOnline());


        db.insert("simplified_orders", null, values);

    }

    /**
     * Stores only the link between an order, an ordered menu and a ttd_id. No key of its own is
     * supplied.
     */
    public void addTempTabOrder (TempTabOrder tto){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("order_id", tto.getOrderId());
        values.put("ordered_menu_id", tto.getOrderedMenuId());
        values.put("ttd_id", tto.getTtdId());
        db.insert("temp_tab_orders", null, values);

    }

    public void addTempTabDiscounts (TempTabDiscounts ttd){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("discount_name", ttd.getaDiscountName());
        values.put("discount_value", ttd.getaDiscountValue());
        values.put("discount_type", ttd.getaDiscountType());
        values.put("discount_id", ttd.getaDiscountID());
        values.put("meun_id_for_discount", ttd.getaMenuIDForDiscount());
        values.put("selected_discount_menu_id", ttd.getaSelectedDiscountMenuID());
        values.put("selected_discount_id", ttd.getaSelectedDiscountID());
        values.put("selected_discount_name", ttd.getaSelectedDiscountName());
        values.put("selected_discount_value", ttd.getaSelectedDiscountValue());
        values.put("selected_discount_is_percent", ttd.getaSelectedDiscountIsPercent());
        values.put("selected_discount_category", ttd.getaSelectedDiscountCategory());
        values.put("selected_discount_is_manual", ttd.getaSelectedDiscountIsManual());
        values.put("selected_discount_index", ttd.getaSelectedDiscountIndex());
        values.put("check_discount_selected", ttd.getaCheckDiscountSelected());
        values.put("item_discount_selected", ttd.getaItemDiscountSelected());
        values.put("check_set_discount_is_selected", ttd.getaCheckSetDiscountIsSelected());
        values.put("item_set_discount_is_selected", ttd.getaItemSetDiscountIsSelected());
        values.put("set_discount_name", ttd.getaSetDiscountName());
        db.insert("temp_tab_discounts", null, values);

    }

    /**
     * Key comes from the table. Each call adds a new row, so saving the same payment twice stores
     * it twice unless the table forbids it.
     */
    public void addTempTabPayments(TempTabPayments ttp){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("som_id", ttp.getSomID());
        values.put("payment_id", ttp.getPaymentID());
        values.put("payment_type", ttp.getPaymentType());
        values.put("payment_unique_id", ttp.getPaymentUniqueID());
        values.put("payment_received", ttp.getPaymentReceived());
        values.put("payment_balance", ttp.getPaymentBalance());
        values.put("payment_card_number", ttp.getPaymentCardNumber());
        values.put("payment_card_type", ttp.getPaymentCardType());
        values.put("surcharge_total", ttp.getSurchargeTotal());
        values.put("gratuity_amount", ttp.getGratuityAmount());
        values.put("surcharge_checked", ttp.getSurchargeChecked());

        db.insert("temp_tab_payments", null, values);
    }

    public void addDiscounts(Discounts d) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(Discounts.KEY_DISCOUNT_ID, d.get_discount_id());
        values.put(Discounts.KEY_DISCOUNT_NAME, d.get_discount_name());
        values.put(Discounts.KEY_DISCOUNT_VALUE, d.get_discount_value());
        values.put(Discounts.KEY_DISCOUNT_TYPE, d.get_discount_type());

        db.insert(TABLE_DISCOUNTS, null, values);
    }

    public void addEmployees(Employees e) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(Employees.KEY_ID, e.get_id());
        values.put(Employees.KEY_LANGUAGE_ID, e.get_languageId());
        values.put(Employees.KEY_LAST_NAME, e.get_lastName());
        values.put(Employees.KEY_FIRST_NAME, e.get_firstName());
        values.put(Employees.KEY_MIDDLE_NAME, e.get_middleName());
        values.put(Employees.KEY_EXTENSION_NAME, e.get_extensionName());
        values.put(Employees.KEY_OFFICE_ID_NUMBER, e.get_officeIdNumber());
        values.put(Employees.KEY_POS_ALIAS, e.get_posAlias());
        values.put(Employees.KEY_PASSWORD, e.get_password());
        values.put(Employees.KEY_PHONE_NUMBER, e.get_phoneNumber());
        values.put(Employees.KEY_CELLPHONE_NUMBER, e.get_cellphoneNumber());
        values.put(Employees.KEY_EMAIL, e.get_email());
        values.put(Employees.KEY_ADDRESS, e.get_address());
        values.put(Employees.KEY_ZIPCODE, e.get_zipCode());
        values.put(Employees.KEY_NOTES, e.get_notes());
        values.put(Employees.KEY_CLIENT_CODE, e.get_clientCode());
        values.put(Employees.KEY_IS_PRIMARY, e.get_isPrimary());
        values.put(Employees.KEY_IS_TS, e.get_isTs());
        values.put(Employees.KEY_ALLOW_BO_ACCESS, e.get_allowBoAccess());

        db.insert(TABLE_EMPLOYEES, null, values);
    }

    /*
     * The save_* rows below are created on this terminal and carry id 0 (som_id -1 for ordered
     * menus). That key is left out, so SQLite gives each row the next free id.
     */
    public void addSaveCancelledOrder(SaveCancelledOrder sco) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(SaveCancelledOrder.KEY_IS_VOID_ITEM, sco.get_is_void_item());
        values.put(SaveCancelledOrder.KEY_REASON_ID, sco.get_reason_id());
        values.put(SaveCancelledOrder.KEY_FAULT_NOTE, sco.get_fault_note());
        values.put(SaveCancelledOrder.KEY_ORDER_ID, sco.get_order_id());
        values.put(SaveCancelledOrder.KEY_EMPLOYEE_ID, sco.get_employee_id());
        values.put(SaveCancelledOrder.KEY_IS_EMPTY_ORDER, sco.get_is_empty_order());
        values.put(SaveCancelledOrder.KEY_DEVICE_ID, sco.get_device_id());
        values.put(SaveCancelledOrder.KEY_DATE, sco.get_date());
        values.put(SaveCancelledOrder.KEY_TIME, sco.get_time());
        values.put(SaveCancelledOrder.KEY_IS_SAVED_ONLINE, sco.get_is_saved_online());

        db.insert(TABLE_SAVE_CANCELLED_ORDER, null, values);
    }

    public long addSaveCheckPayment(SaveCheckPayments scp) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(SaveCheckPayments.KEY_SOM_ID, scp.get_som_id());
        values.put(SaveCheckPayments.KEY_ORDER_CHECK_ID, scp.get_order_check_id());
        values.put(SaveCheckPayments.KEY_DATE, scp.get_date());
        values.put(SaveCheckPayments.KEY_TIME, scp.get_time());
        values.put(SaveCheckPayments.KEY_PAYMENT_TYPE, scp.get_payment_type());
        values.put(SaveCheckPayments.KEY_GIFTCARD_ID, scp.get_giftcard_id());
        values.put(SaveCheckPayments.KEY_CHARGED_AMOUNT, scp.get_charged_amount());
        values.put(SaveCheckPayments.KEY_PAID_AMOUNT, scp.get_paid_amount());
        values.put(SaveCheckPayments.KEY_CARD_COMPANY, scp.get_card_company());
        values.put(SaveCheckPayments.KEY_CARD_NUMBER, scp.get_card_number());
        values.put(SaveCheckPayments.KEY_UNIQUE_CODE, scp.get_unique_code());
        values.put(SaveCheckPayments.KEY_TIP, scp.get_tip());
        values.put(SaveCheckPayments.KEY_IS_PRE_AUTH, scp.get_is_pre_auth());
        values.put(SaveCheckPayments.KEY_DEVICE_ID, scp.get_device_id());
        values.put(SaveCheckPayments.KEY_SURCHARGE_CHECKED, scp.get_surchargeChecked());
        values.put(SaveCheckPayments.KEY_GRATUITY, scp.get_gratuity());
        values.put(SaveCheckPayments.KEY_IS_SAVED_ONLINE, scp.get_isSavedOnline());
        values.put(SaveCheckPayments.KEY_SESSION_ID, scp.get_sessionID());
        values.put(SaveCheckPayments.KEY_TERMINAL_ID, scp.get_terminalID());
        values.put(SaveCheckPayments.KEY_CASH_TRAY_SESSION_ID, scp.get_cashTraySessionID());
        values.put(SaveCheckPayments.KEY_TO_BE_UPDATED, scp.get_to_be_updated());

        return db.insert(TABLE_SAVE_CHECK_PAYMENT, null, values);
    }

    public void addSaveOrderedMenus(SaveOrderedMenus som) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(SaveOrderedMenus.KEY_ID, som.get_id());
        values.put(SaveOrderedMenus.KEY_ORDER_ID, som.get_order_id());
        values.put(SaveOrderedMenus.KEY_ORDER_CHECK_ID, som.get_order_check_id());
        values.put(SaveOrderedMenus.KEY_IS_TAB_ORDER, som.get_is_tab_order());
        values.put(SaveOrderedMenus.KEY_EMPLOYEE_ID, som.get_employee_id());
        values.put(SaveOrderedMenus.KEY_SUBMENU_NAME, som.get_submenu_name());
        values.put(SaveOrderedMenus.KEY_SUBMENU_ID, som.get_submenu_id());
        values.put(SaveOrderedMenus.KEY_SUBMENU_PRICE, som.get_submenu_price());
        values.put(SaveOrderedMenus.KEY_SUBMENU_TAX, som.get_submenu_tax());
        values.put(SaveOrderedMenus.KEY_SUBMENU_PARENT_ID, som.get_submenu_parent_id());
        values.put(SaveOrderedMenus.KEY_SUBMENU_QTTY, som.get_submenu_quantity());
        values.put(SaveOrderedMenus.KEY_SUBMENU_SEAT, som.get_submenu_seat());
        values.put(SaveOrderedMenus.KEY_SUBMENU_INDEX, som.get_submenu_index());
        values.put(SaveOrderedMenus.KEY_SUBMENU_SELECTED, som.get_submenu_selected());
        values.put(SaveOrderedMenus.KEY_SUBMENU_IS_MODIFIER, som.get_submenu_is_modifier());
        values.put(SaveOrderedMenus.KEY_SUBMENU_MOD_ADJ, som.get_submenu_modifier_adjective());
        values.put(SaveOrderedMenus.KEY_SUBMENU_NOTE, som.get_submenu_note());
        values.put(SaveOrderedMenus.KEY_IS_SENT, som.get_is_sent());
        values.put(SaveOrderedMenus.KEY_TIME_SENT, som.get_time_sent());
        values.put(SaveOrderedMenus.KEY_HAS_MODIFIERS, som.get_has_modifiers());
        values.put(SaveOrderedMenus.KEY_ITEM_DISCOUNT_AMOUNT, som.get_item_discount_amount());
        values.put(SaveOrderedMenus.KEY_ITEM_DISCOUNT_ID, som.get_item_discount_id());
        values.put(SaveOrderedMenus.KEY_DISCOUNT_PER_ITEM, som.get_discount_per_item());
        values.put(SaveOrderedMenus.KEY_CHECK_DISCOUNT_ID, som.get_check_discount_id());
        values.put(SaveOrderedMenus.KEY_CHECK_DISCOUNT_AMOUNT, som.get_check_discount_amount());
        values.put(SaveOrderedMenus.KEY_DEVICE_ID, som.get_device_id());
        values.put(SaveOrderedMenus.KEY_TO_BE_UPDATED, som.get_to_be_updated());
        values.put(SaveOrderedMenus.KEY_IS_SAVED_ONLINE, som.get_isSavedOnline());
        values.put(SaveOrderedMenus.KEY_KITCHEN_NAME, som.get_submenu_kitchen_name());
        values.put(SaveOrderedMenus.KEY_RECEIPT_NAME, som.get_submenu_receipt_name());
        values.put(SaveOrderedMenus.KEY_MENU_IS_INCLUSIVE_NAME, som.get_menu_is_inclusive());
        values.put(SaveOrderedMenus.KEY_MENU_PERCENTAGE, som.get_menu_percentage());
        values.put(SaveOrderedMenus.KEY_MENU_NET, som.get_menu_net());
        values.put(SaveOrderedMenus.KEY_MENU_MODIFIER_PAGE, som.get_menu_modifier_page());
        values.put(SaveOrderedMenus.KEY_ID_ARRAY, som.get_id_array());
        values.put(SaveOrderedMenus.KEY_APPLY_TAX, som.get_apply_tax());

        db.insert(TABLE_SAVE_ORDERED_MENUS, null, values);
    }

    public void addSaveSettledOrder(SaveSettledOrder sso) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(SaveSettledOrder.KEY_CHECK_PAYMENT_ID, sso.get_check_payment_id());
        values.put(SaveSettledOrder.KEY_ORDER_ID, sso.get_order_id());
        values.put(SaveSettledOrder.KEY_DATE_CLOSED, sso.get_date_closed());
        values.put(SaveSettledOrder.KEY_TIME_CLOSED, sso.get_time_closed());
        values.put(SaveSettledOrder.KEY_DEVICE_ID, sso.get_device_id());
        values.put(SaveSettledOrder.KEY_TO_BE_UPDATED, sso.get_to_be_updated());
        values.put(SaveSettledOrder.KEY_IS_SAVED_ONLINE, sso.get_is_saved_online());

        db.insert(TABLE_SAVE_SETTLED_ORDER, null, values);
    }

    /*Queue a credit card sale taken offline, for WebServiceTransactions.SaveCCCCATrans*/
    public void addSaveCCCCATrans(SaveCreditCardCCTransaction cca) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put(SaveCreditCardCCTransaction.KEY_ACCOUNT_TOKEN, cca.get_account_token());
        values.put(SaveCreditCardCCTransaction.KEY_CHARGE_TYPE, cca.get_charge_type());
        values.put(SaveCreditCardCCTransaction.KEY_PROTOCOL_VERSION, cca.get_protocol_version());
        values.put(SaveCreditCardCCTransaction.KEY_CARTRIDGE_TYPE, cca.get_cartridge_type());
        values.put(SaveCreditCardCCTransaction.KEY_INDUSTRY, cca.get_industry());
        values.put(SaveCreditCardCCTransaction.KEY_TRANSACTION_CONDITION_CODE, cca.get_transaction_condition_code());
        values.put(SaveCreditCardCCTransaction.KEY_INVOICE_NUMBER, cca.get_invoice_number());
        values.put(SaveCreditCardCCTransaction.KEY_ORDER_ID, cca.get_order_id());
        values.put(SaveCreditCardCCTransaction.KEY_PARTIAL_APPROVAL_FLAG, cca.get_partial_approval_flag());
        values.put(SaveCreditCardCCTransaction.KEY_TRACK1, cca.get_track1());
        values.put(SaveCreditCardCCTransaction.KEY_TRACK2, cca.get_track2());
        values.put(SaveCreditCardCCTransaction.KEY_MAGNETIC_SIGNATURE, cca.get_magnetic_signature());
        values.put(SaveCreditCardCCTransaction.KEY_MAGNETIC_SIGNATURE_STATUS, cca.get_magnetic_signature_status());
        values.put(SaveCreditCardCCTransaction.KEY_MSR_DEVICE_SERIAL_NUMBER, cca.get_msr_device_serial_number());
        values.put(SaveCreditCardCCTransaction.KEY_MSR_ENCRYPTION_TYPE, cca.get_msr_encryption_type());
        values.put(SaveCreditCardCCTransaction.KEY_MSR_KEY_SERIAL_NUMBER, cca.get_msr_key_serial_number());
        values.put(SaveCreditCardCCTransaction.KEY_CHARGE_TOTAL, cca.get_charge_total());
        values.put(SaveCreditCardCCTransaction.KEY_TRANSACTION_TYPE, cca.get_transaction_type());
        values.put(SaveCreditCardCCTransaction.KEY_TO_BE_UPDATED, cca.get_to_be_updated());
        values.put(SaveCreditCardCCTransaction.KEY_IS_SAVED_ONLINE, cca.get_is_saved_online());
        db.insert(TABLE_SAVE_CREDITCARD_CCA_TRANS, null, values);
    }

    /*Queue a gift card redeem (or issue/activate/reload) taken offline, for WebServiceTransactions.SaveGCRDMTrans*/
    public void addSaveGCRDMTrans(SaveGiftCardRedeemTransaction rdm) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put(SaveGiftCardRedeemTransaction.KEY_ACCOUNT_TOKEN, rdm.get_account_token());
        values.put(SaveGiftCardRedeemTransaction.KEY_CHARGE_TYPE, rdm.get_charge_type());
        values.put(SaveGiftCardRedeemTransaction.KEY_INVOICE_NUMBER, rdm.get_invoice_number());
        values.put(SaveGiftCardRedeemTransaction.KEY_TRANSACTION_ID, rdm.get_transaction_id());
        values.put(SaveGiftCardRedeemTransaction.KEY_PERSONAL_ID_NUM, rdm.get_personal_id_num());
        values.put(SaveGiftCardRedeemTransaction.KEY_TRACK1, rdm.get_track1());
        values.put(SaveGiftCardRedeemTransaction.KEY_TRACK2, rdm.get_track2());
        values.put(SaveGiftCardRedeemTransaction.KEY_CHARGE_TOTAL, rdm.get_charge_total());
        values.put(SaveGiftCardRedeemTransaction.KEY_TRANSACTION_TYPE, rdm.get_transaction_type());
        values.put(SaveGiftCardRedeemTransaction.KEY_PROTOCOL_VERSION, rdm.get_protocol_version());
        values.put(SaveGiftCardRedeemTransaction.KEY_MAGNETIC_SIGNATURE, rdm.get_magnetic_signature());
        values.put(SaveGiftCardRedeemTransaction.KEY_MAGNETIC_SIG_STATUS, rdm.get_magnetic_sig_status());
        values.put(SaveGiftCardRedeemTransaction.KEY_MSR_DEVICE_SERIAL_NUM, rdm.get_msr_device_serial_num());
        values.put(SaveGiftCardRedeemTransaction.KEY_MSR_ENCRYPTION_TYPE, rdm.get_msr_encryption_type());
        values.put(SaveGiftCardRedeemTransaction.KEY_MSR_KEY_SERIAL_NUM, rdm.get_msr_key_serial_num());
        values.put(SaveGiftCardRedeemTransaction.KEY_TO_BE_UPDATED, rdm.get_to_be_updated());
        values.put(SaveGiftCardRedeemTransaction.KEY_IS_SAVED_ONLINE, rdm.get_is_saved_online());
        db.insert(TABLE_SAVE_GIFTCARD_RDM_TRANS, null, values);
    }

    /*Queue a gift card cancel taken offline, for WebServiceTransactions.SaveGCCNLTrans*/
    public void addSaveGCCNLTrans(SaveGiftCardCancelTransaction cnl) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put(SaveGiftCardCancelTransaction.KEY_ACCOUNT_TOKEN, cnl.get_account_token());
        values.put(SaveGiftCardCancelTransaction.KEY_CHARGE_TYPE, cnl.get_charge_type());
        values.put(SaveGiftCardCancelTransaction.KEY_PREVIOUS_CHARGE_TYPE, cnl.get_previous_charge_type());
        values.put(SaveGiftCardCancelTransaction.KEY_INVOICE_NUMBER, cnl.get_invoice_number());
        values.put(SaveGiftCardCancelTransaction.KEY_TRANSACTION_ID, cnl.get_transaction_id());
        values.put(SaveGiftCardCancelTransaction.KEY_PERSONAL_ID_NUM, cnl.get_personal_id_num());
        values.put(SaveGiftCardCancelTransaction.KEY_TRACK1, cnl.get_track1());
        values.put(SaveGiftCardCancelTransaction.KEY_TRACK2, cnl.get_track2());
        values.put(SaveGiftCardCancelTransaction.KEY_TRANSACTION_TYPE, cnl.get_transaction_type());
        values.put(SaveGiftCardCancelTransaction.KEY_PROTOCOL_VERSION, cnl.get_protocol_version());
        values.put(SaveGiftCardCancelTransaction.KEY_MAGNETIC_SIGNATURE, cnl.get_magnetic_signature());
        values.put(SaveGiftCardCancelTransaction.KEY_MAGNETIC_SIG_STATUS, cnl.get_magnetic_sig_status());
        values.put(SaveGiftCardCancelTransaction.KEY_MSR_DEVICE_SERIAL_NUM, cnl.get_msr_device_serial_num());
        values.put(SaveGiftCardCancelTransaction.KEY_MSR_ENCRYPTION_TYPE, cnl.get_msr_encryption_type());
        values.put(SaveGiftCardCancelTransaction.KEY_MSR_KEY_SERIAL_NUM, cnl.get_msr_key_serial_num());
        values.put(SaveGiftCardCancelTransaction.KEY_TO_BE_UPDATED, cnl.get_to_be_updated());
        values.put(SaveGiftCardCancelTransaction.KEY_IS_SAVED_ONLINE, cnl.get_is_saved_online());
        db.insert(TABLE_SAVE_GIFTCARD_CNL_TRANS, null, values);
    }

    public void addSaveVoidTransactions(SaveVoidTransactions svt) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        // id is a plain column in this table (no key), so it is stored as given.
        values.put(SaveVoidTransactions.KEY_ID, svt.get_id());
        values.put(SaveVoidTransactions.KEY_ACCOUNT_TOKEN, svt.get_account_token());
        values.put(SaveVoidTransactions.KEY_TRANSACTION_TYPE, svt.get_transaction_type());
        values.put(SaveVoidTransactions.KEY_CHARGE_TYPE, svt.get_charge_type());
        values.put(SaveVoidTransactions.KEY_PROTOCOL_VERSION, svt.get_protocol_version());
        values.put(SaveVoidTransactions.KEY_INVOICE_NUMBER, svt.get_invoice_number());
        values.put(SaveVoidTransactions.KEY_FULL_VOID_FLAG, svt.get_full_void_flag());
        values.put(SaveVoidTransactions.KEY_ORDER_ID, svt.get_order_id());
        values.put(SaveVoidTransactions.KEY_TO_BE_UPDATED, svt.get_to_be_updated());
        values.put(SaveVoidTransactions.KEY_IS_SAVED_ONLINE, svt.get_is_saved_online());

        db.insert(TABLE_SAVE_VOID_TRANSACTIONS, null, values);
    }

    public void addSaveVoidedPayment(SaveVoidedPayment svp) {

        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();

        values.put(SaveVoidedPayment.KEY_CHECK_PAYMENT_ID, svp.get_check_payment_id());
        values.put(SaveVoidedPayment.KEY_DEVICE_ID, svp.get_device_id());
        values.put(SaveVoidedPayment.KEY_TO_BE_UPDATED, svp.get_to_be_updated());
        values.put(SaveVoidedPayment.KEY_IS_SAVED_ONLINE, svp.get_is_saved_online());

        db.insert(TABLE_SAVE_VOIDED_PAYMENT, null, values);
    }

    // Add Session
    public long openSession(int sessionID, String dateTimeIn){
        // Opens a session row keyed by sessionID. The insert uses CONFLICT_REPLACE, so calling
        // this again with an existing id replaces the old row instead of failing. That resets
        // dateTimeOpened and both sync flags to 0.
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("id", sessionID);
        values.put("dateTimeOpened", dateTimeIn); // Date time of login
        // The closed time is stored as the four-character text "null", not SQL NULL. A query for
        // open sessions has to compare against that text, because IS NULL will not match these
        // rows.
        values.put("dateTimeClosed", "null");
        values.put("sessionNoteId", "");
        values.put("toBeUpdated", 0);
        values.put("isSavedOnline", 0);

        // Inserting Row
        long id = db.insertWithOnConflict("sessions", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // Row id of the inserted or replacing row, or -1 when the insert fails. SQLiteDatabase
        // reports that failure through the return value rather than an exception.
        return id;
    }

    // Update toBeUpdated and isSavedOnline
    public int updateEmployeeLogsIsSavedOnline( int employeeLogID, int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        // toBeUpdated is cleared to 0 whatever isToUpdate holds; only isSavedOnline takes the
        // caller's value. Returns the number of rows changed, which is 0 when no log has that id.
        data.put("toBeUpdated", 0);
        data.put("isSavedOnline", isToUpdate );

        // updating row
        return db.update("employeeLogs", data, "id = ?",
                new String[] { String.valueOf(employeeLogID) });
    }
    // finalize cash for isSavedOnLine

    public int updateCashTrayFinIsSavedOnline(int finalizeCashTraySessionID, int isToUpdate) {
        // The id goes in as a string bind argument because update takes only String[] arguments.
        // With an integer id column, SQLite's type affinity still lets "42" match 42.
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate);

        // updating row
        return db.update("finalize_cash_tray_sessions", data, "id = ?",
                new String[] { String.valueOf(finalizeCashTraySessionID) });


    }

    // init cash tray session
    public int updateCashTrayInitIsSavedOnline(int initeCashTraySessionID, int isToUpdate) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate);

        // updating row
        return db.update("initialize_cash_tray_sessions", data, "id = ?",
                new String[] { String.valueOf(initeCashTraySessionID) });


    }


    // Update denomination
    public int updateDenominationIsSavedOnline( int denominationID, int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate );

        // updating row
        return db.update("denomination", data, "id = ?",
                new String[] { String.valueOf(denominationID) });

    }

    // Update printer
    public int updatePrinterIsSavedOnline(int printerID, int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate );

        // updating row
        return db.update("printers", data, "id = ?",
                new String[] { String.valueOf(printerID) });

    }

    // Update reason code
    public int updateReasonCodeIsSavedOnline( int reasonCodeID, int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate );

        // updating row
        return db.update("reason_codes", data, "id = ?",
                new String[] { String.valueOf(reasonCodeID) });

    }

    // Update cash drawer
    public int updateCashDrawerIsSavedOnline(int cashDrawerID, int isToUpdate) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        // This table names the flag is_saved_online, while sessions, logs and the other cash tray
        // tables use isSavedOnline. The key must match each table's own column name or the update
        // fails.
        data.put("is_saved_online", isToUpdate);

        // updating row
        return db.update("cash_drawers", data, "id = ?",
                new String[] { String.valueOf(cashDrawerID) });


    }

    public int updateCashTrayIsSavedOnline(int cashTrayID,  int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        // Snake-case flag name here as well, unlike cash_tray_sessions below.
        data.put("is_saved_online", isToUpdate );

        // updating row
        return db.update("cash_trays", data, "id = ?",
                new String[] { String.valueOf(cashTrayID) });

    }

    public int updateCashTraySessionIsSavedOnline(int cashTraySessionID, int isToUpdate){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("isSavedOnline", isToUpdate );
        // updating row
        return db.update("cash_tray_sessions", data, "id = ?",
                new String[] { String.valueOf(cashTraySessionID) });

    }

    // Finalize Cash in cash tray session table for finalizationAmount and finalizationTime, and close it
    public int finalizeCashTraySession(int cashTraySessionID, String finalizationAmount, String finalizationTime){
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("finalizationAmount", finalizationAmount);
        data.put("finalizationTime", finalizationTime);
        // Setting isOpen to 0 in the same statement that records amount and time keeps the three
        // from diverging. Amount and time are stored exactly as the strings passed in.
        // isSavedOnline is left unchanged, so syncing the closed session takes a separate
        // updateCashTraySessionIsSavedOnline call.
        data.put("isOpen", 0);

        // updating row
        return db.update("cash_tray_sessions", data, "id = ?",
                new String[] { String.valueOf(cashTraySessionID) });

    }

    /**
     * Updates only an existing row with this type's id and never inserts. Returns the rows
     * changed, 0 if the id is absent.
     */
    public int updateCustomerType(CustomerTypes ct)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        // id is written back with the same value it is matched on, so the key never changes.
        data.put("id", ct.get_id());
        data.put("name", ct.get_name());

        return db.update("customer_types", data, "id = ?",
                new String[] { String.valueOf(ct.get_id()) });

    }

    /**
     * Same contract as updateCustomerType: returns 0 and writes nothing when no charge has this
     * id.
     */
    public int updateCustomerDeliveryCharge(CustomerDeliveryCharge cdc)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("id", cdc.get_id());
        data.put("description", cdc.get_description());
        data.put("value", cdc.get_value());

        return db.update("customer_delivery_charge", data, "id = ?",
                new String[] { String.valueOf(cdc.get_id()) });
    }

    public int updateCustomerContacts(CustomerContacts cc)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        // Every listed column, including the sync and delete flags, is taken from the object. A
        // partly filled object therefore replaces stored values with whatever its getters return.
        data.put("id", cc.get_id());
        data.put("number", cc.get_number());
        data.put("is_primary", cc.get_isPrimary());
        data.put("customer_id", cc.get_customerID());
        data.put("is_saved_online", cc.get_isSavedOnline());
        data.put("to_be_deleted", cc.get_toBeDeleted());

        return db.update("customer_contacts", data, "id = ?",
                new String[] { String.valueOf(cc.get_id()) });
    }

    /**
     * Overwrites every listed address column for the row matching ca's id. The same full-overwrite
     * rule as contacts applies, including is_saved_online and to_be_deleted.
     */
    public int updateCustomerAddress(CustomerAddress ca)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues data = new ContentValues();
        data.put("id", ca.get_id());
        data.put("street", ca.get_street());
        data.put("city", ca.get_city());
        data.put("state", ca.get_state());
        data.put("country", ca.get_country());
        data.put("is_primary", ca.get_isPrimary());
        data.put("directions", ca.get_directions());
        data.put("delivery_charge_id", ca.get_deliveryChargeID());
        data.put("customer_id", ca.get_customerID());
        data.put("is_saved_online", ca.get_isSavedOnline());
        data.put("to_be_deleted", ca.get_toBeDeleted());

        return db.update("customer_address", data, "id = ?",
                new String[] { String.valueOf(ca.get_id()) });
    }

    /*
     * Every method writes through the shared handle BradevexApp.getInstance().mDb, not through this
     * helper's own getWritableDatabase(), so that handle must already be open before any call. Each
     * method returns the row count from SQLiteDatabase.update, and 0 means no row matched the key.
     */

    /**
     * Overwrites every listed column from the object, including both sync flags, so whatever
     * toBeUpdated and is_saved_online the object holds replace the stored ones. The id written is
     * the same value used in the where clause, so the key stays unchanged.
     */
    public int updateCustomers(Customers customer) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", customer.get_id());
        values.put("first_name", customer.get_firstName());
        values.put("middle_name", customer.get_middleName());
        values.put("last_name", customer.get_lastName());
        values.put("birthdate", customer.get_birthDate());
        values.put("company", customer.get_company());
        values.put("type_id", customer.get_typeID());
        values.put("email", customer.get_email());
        values.put("fax", customer.get_fax());
        values.put("notes", customer.get_notes());
        // The customers table mixes camelCase toBeUpdated with snake_case is_saved_online. Column
        // names must match each table's schema exactly, or the statement fails with no such
        // column.
        values.put("toBeUpdated", customer.get_toBeUpdated());
        values.put("is_saved_online", customer.get_isSavedOnline());

        // updating row
        return db.update("customers", values, "id = ?",
                new String[] { String.valueOf(customer.get_id()) });
    }

    /**
     * This is one of several flag setters. Only the sync flag is written and all other columns are
     * left as stored. The caller passes the value, so the same method can set or reset the flag.
     */
    public int updateCustomerIsSavedOnline(int customerID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("customers", values, "id = ?",
                new String[] { String.valueOf(customerID) });
    }

    /**
     * Writes to customer_address, not customers, with the same snake_case flag name.
     */
    public int updateCustomerAddressIsSavedOnline(int custAddressID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("customer_address", values, "id = ?",
                new String[] { String.valueOf(custAddressID) });
    }

    public int updateCustomerContactIsSavedOnline(int custContactID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("customer_contacts", values, "id = ?",
                new String[] { String.valueOf(custContactID) });
    }

    /**
     * Unlike the other flag setters, this one also clears toBeUpdated. A session marked as saved
     * online therefore stops counting as pending change.
     */
    public int updateSessionIsSavedOnline(int sessionID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        // sessions, order_reference, customer_reference and revenues spell the flag isSavedOnline.
        // The customer tables spell it is_saved_online.
        values.put("isSavedOnline", isSavedOnline);
        values.put("toBeUpdated", 0);

        // updating row
        return db.update("sessions", values, "id = ?",
                new String[]{String.valueOf(sessionID)});
    }

    public int updateReferenceIsSavedOnline(int orRefID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("isSavedOnline", isSavedOnline);

        // updating row
        return db.update("order_reference", values, "id = ?",
                new String[] { String.valueOf(orRefID) });
    }

    public int updateCustomerReferenceIsSavedOnline(int custORRefID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("isSavedOnline", isSavedOnline);

        // updating row
        return db.update("customer_reference", values, "id = ?",
                new String[] { String.valueOf(custORRefID) });
    }

    public int updateRevenueIsSavedOnline(int regID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("isSavedOnline", isSavedOnline);

        // updating row
        return db.update("revenues", values, "id = ?",
                new String[] { String.valueOf(regID) });
    }

    /**
     * Full overwrite of the employee row from the object. No sync flag is written here, so any
     * sync state on this table is left untouched.
     */
    public int updateEmployees(Employees e) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", e.get_id());
        values.put("languageId", e.get_languageId());
        values.put("lastName", e.get_lastName());
        values.put("firstName", e.get_firstName());
        values.put("middleName", e.get_middleName());
        values.put("extensionName", e.get_extensionName());
        values.put("officeIdNumber", e.get_officeIdNumber());
        values.put("posAlias", e.get_posAlias());
        values.put("password", e.get_password());
        values.put("phoneNumber", e.get_phoneNumber());
        values.put("cellPhoneNumber", e.get_cellphoneNumber());
        values.put("email", e.get_email());
        values.put("address", e.get_address());
        values.put("zipCode", e.get_zipCode());
        values.put("notes", e.get_notes());
        values.put("clientCode", e.get_clientCode());
        values.put("isPrimary", e.get_isPrimary());
        values.put("isTs", e.get_isTs());
        values.put("allowBoAccess", e.get_allowBoAccess());

        // updating row
        return db.update("employees", values, "id = ?",
                new String[]{String.valueOf(e.get_id())});
    }

    /**
     * The save_* and transaction tables from here down use is_saved_online. save_check_payment
     * further on uses isSavedOnline instead.
     */
    public int updateSaveVoidedPaymentSetAsSavedOnline(int saveVoidedPaymentID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("save_voided_payment", values, "id = ?",
                new String[]{String.valueOf(saveVoidedPaymentID)});
    }

    public int updateSaveGCRDMTransSetAsSavedOnline(int gcrdmTransID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("gc_rdm_trans", values, "id = ?",
                new String[] { String.valueOf(gcrdmTransID) });
    }

    public int updateSaveGCCNLTransSetAsSavedOnline(int gcCNLTransID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("gc_cnl_trans", values, "id = ?",
                new String[]{String.valueOf(gcCNLTransID)});
    }

    public int updateSaveCCADJTransSetAsSavedOnline(int ccADJTransID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("cc_adj_trans", values, "id = ?",
                new String[]{String.valueOf(ccADJTransID)});
    }

    /**
     * SQLite matches ASCII identifiers case-insensitively, so the mixed-case table name resolves
     * no matter how the table was declared.
     */
    public int updateSaveCCCCATransSetAsSavedOnline(int ccCCATransID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("cc_ccA_trans", values, "id = ?",
                new String[] { String.valueOf(ccCCATransID) });
    }

    public int updateSaveVoidTransactionsSetAsSavedOnline(int voidTransID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("save_void_transactions", values,
                "id = ?",
                new String[]{String.valueOf(voidTransID)});
    }

    public int updateSaveSettledOrderSetAsSavedOnline(int saveSettledOrderID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("save_settled_order", values, "id = ?",
                new String[]{String.valueOf(saveSettledOrderID)});
    }

    /**
     * The row is matched on its som_id column using get_som_id(). No id value is put into the
     * ContentValues, so this update never changes the key. to_be_updated and isSavedOnline are
     * copied from the object as they stand.
     */
    public int updateSaveCheckPayment(SaveCheckPayments scp) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("order_check_id", scp.get_order_check_id());
        values.put("date", scp.get_date());
        values.put("time", scp.get_time());
        values.put("payment_type", scp.get_payment_type());
        values.put("giftcard_id", scp.get_giftcard_id());
        values.put("charged_amount", scp.get_charged_amount());
        values.put("paid_amount", scp.get_paid_amount());
        values.put("card_company", scp.get_card_company());
        values.put("card_number", scp.get_card_number());
        values.put("unique_code", scp.get_unique_code());
        values.put("tip", scp.get_tip());
        values.put("is_pre_auth", scp.get_is_pre_auth());
        values.put("device_id", scp.get_device_id());
        values.put("surchargeChecked", scp.get_surchargeChecked());
        values.put("gratuity", scp.get_gratuity());
        // In this table the pending flag is snake_case and the online flag is camelCase.
        // save_ordered_menus uses snake_case for both.
        values.put("to_be_updated", scp.get_to_be_updated());
        values.put("sessionID", scp.get_sessionID());
        values.put("terminalID", scp.get_terminalID());
        values.put("cashTraySessionID", scp.get_cashTraySessionID());
        values.put("isSavedOnline", scp.get_isSavedOnline());

        return db.update("save_check_payment", values, "som_id = ?",
                new String[] { String.valueOf(scp.get_som_id()) });
    }

    /**
     * Writes to the same save_check_payment table as updateSaveCheckPayment, with its camelCase
     * isSavedOnline column.
     */
    public int updateSavedCheckPaymentSetAsSavedOnline(int scpID, int isSavedOnline) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("isSavedOnline", isSavedOnline);

        // updating row
        return db.update("save_check_payment", values, "id = ?",
                new String[] { String.valueOf(scpID) });
    }

    /**
     * The row is located by the som_id argument, not by som.get_id(). The id column is overwritten
     * with som.get_id(), so here id is an ordinary data column and changing it does not move the
     * lookup.
     */
    public int updateSaveOrderedMenus(SaveOrderedMenus som, int som_id) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", som.get_id());
        values.put("order_id", som.get_order_id());
        values.put("order_check_id", som.get_order_check_id());
        values.put("is_tab_order", som.get_is_tab_order());
        values.put("employee_id", som.get_employee_id());
        values.put("submenu_name", som.get_submenu_name());
        values.put("submenu_id", som.get_submenu_id());
        values.put("submenu_price", som.get_submenu_price());
        values.put("submenu_tax", som.get_submenu_tax());
        values.put("submenu_parent_id", som.get_submenu_parent_id());
        values.put("submenu_quantity", som.get_submenu_quantity());
        values.put("submenu_seat", som.get_submenu_seat());
        values.put("submenu_index", som.get_submenu_index());
        values.put("submenu_selected", som.get_submenu_selected());
        values.put("submenu_is_modifier", som.get_submenu_is_modifier());
        values.put("submenu_modifier_adj", som.get_submenu_modifier_adjective());
        values.put("submenu_note", som.get_submenu_note());
        values.put("is_sent", som.get_is_sent());
        values.put("time_sent", som.get_time_sent());
        values.put("has_modifiers", som.get_has_modifiers());
        values.put("item_discount_amount", som.get_item_discount_amount());
        values.put("item_discount_id", som.get_item_discount_id());
        values.put("discount_per_item", som.get_discount_per_item());
        values.put("check_discount_id", som.get_check_discount_id());
        values.put("check_discount_amount", som.get_check_discount_amount());
        values.put("device_id", som.get_device_id());
        values.put("to_be_updated", som.get_to_be_updated());
        values.put("is_saved_online", som.get_isSavedOnline());
        values.put("kitchen_name", som.get_submenu_kitchen_name());
        values.put("receipt_name", som.get_submenu_receipt_name());
        values.put("menu_is_inclusive", som.get_menu_is_inclusive());
        values.put("menu_percentage", som.get_menu_percentage());
        values.put("menu_net", som.get_menu_net());
        values.put("menu_modifier_page", som.get_menu_modifier_page());
        values.put("id_array", som.get_id_array());
        values.put("apply_tax", som.get_apply_tax());

        return db.update("save_ordered_menus", values, "som_id = ?",
                new String[] { String.valueOf(som_id) });
    }

    /**
     * Stores somID in the id column along with the flag. The row is still found by som_id. If
     * som_id is null, String.valueOf yields "null", which matches no numeric key, and the call
     * returns 0. A null isSavedOnline writes SQL NULL.
     */
    public int updateSavedOrderedMenuSetAsSavedOnline(String somID, Integer isSavedOnline,
                                                      Integer som_id) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", somID);
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("save_ordered_menus", values, "som_id = ?",
                new String[] { String.valueOf(som_id) });
    }

    /**
     * Same as the previous method, but it also clears to_be_updated, so the row no longer counts
     * as carrying a pending change.
     */
    public int updateSavedOrderedMenuSetAsSavedOnlineAndUpdated(String somID, Integer isSavedOnline,
                                                                Integer som_id) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", somID);
        values.put("to_be_updated", 0);
        values.put("is_saved_online", isSavedOnline);

        // updating row
        return db.update("save_ordered_menus", values, "som_id = ?",
                new String[] { String.valueOf(som_id) });
    }

    /**
     * Full overwrite keyed on the object's own id. This table has no sync flags.
     */
    public int updateEmployeeHistories(EmployeeHistories eh) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", eh.get_id());
        values.put("employeePositionId", eh.get_employeePositionId());
        values.put("employeeId", eh.get_employeeId());
        values.put("hiredDate", eh.get_hiredDate());
        values.put("leftDate", eh.get_leftDate());
        values.put("salaryRateUsed", eh.get_salaryRateUsed());
        values.put("hourlyRate", eh.get_hourlyRate());
        values.put("overtimeRate", eh.get_overtimeRate());
        values.put("monthlyRate", eh.get_monthlyRate());
        values.put("specialRate", eh.get_specialRate());
        values.put("isServerBanking", eh.get_isServerBanking());

        // updating row
        return db.update("employeeHistories", values, "id = ?",
                new String[]{String.valueOf(eh.get_id())});
    }

    /**
     * Full overwrite keyed on the object's own id. Permission-related columns such as permissionId
     * and the allow* values take whatever the object holds.
     */
    public int updateEmployeePositions(EmployeePositions ep) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", ep.get_id());
        values.put("permissionId", ep.get_permissionId());
        values.put("name", ep.get_name());
        values.put("globalId", ep.get_globalId());
        values.put("acceptsSalesTips", ep.get_acceptsSalesTips());
        values.put("acceptsOtherTips", ep.get_acceptsOtherTips());
        values.put("isDriver", ep.get_isDriver());
        values.put("allowCreateNewTrans", ep.get_allowCreateNewTrans());
        values.put("allowCashTrayInit", ep.get_allowCashTrayInit());
        values.put("allowCheckTrans", ep.get_allowCheckTrans());
        values.put("menuGroupId", ep.get_menuGroupId());
        values.put("isServer", ep.get_isServer());

        // updating row
        return db.update("employeePositions", values, "id = ?",
                new String[] { String.valueOf(ep.get_id()) });
    }

    /**
     * Copies toBeUpdated and isSavedOnline from the object. Callers that change a log should set
     * those fields on it before calling, or the sync state written back is stale.
     */
    public int updateEmployeeLogs(EmployeeLogs el) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", el.get_id());
        values.put("sessionId", el.get_sessionId());
        values.put("logTypeId", el.get_logTypeId());
        values.put("employeeId", el.get_employeeId());
        values.put("employeeHistoryId", el.get_employeeHistoryId());
        values.put("dateTimeIn", el.get_dateTimeIn());
        values.put("dateTimeOut", el.get_dateTimeOut());
        values.put("salaryRateUsed", el.get_salaryRateUsed());
        values.put("hourlyRate", el.get_hourlyRate());
        values.put("overtimeRate", el.get_overtimeRate());
        values.put("monthlyRate", el.get_monthlyRate());
        values.put("specialRate", el.get_specialRate());
        values.put("tipsGained", el.get_tipsGained());
        values.put("isModified", el.get_isModified());
        values.put("employeeName", el.get_employeeName());
        values.put("toBeUpdated", el.get_toBeUpdated());
        values.put("isSavedOnline", el.get_isSavedOnline());

        // updating row
        return db.update("employeeLogs", values,
                "id = ? ",
                new String[]{String.valueOf(el.get_id())});
    }

    /**
     * Closes every open clock-in log of the session for all employees at once. Only logs whose
     * dateTimeOut still holds the text 'null' are changed, so earlier clock-out times are kept.
     * The return value is the number of logs touched.
     */
    public int forceClockOutEmployees(int sessionID, String dateTimeOut) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("dateTimeOut", dateTimeOut);

        // The flags are set so the changed log reads as modified and not yet saved online.
        values.put("toBeUpdated", 1);
        values.put("isSavedOnline", 0);

        // updating row; only clock-in logs (logTypeId 1) of the session
        return db.update("employeeLogs", values,
                "sessionId = ? AND logTypeId = 1 AND dateTimeOut = 'null'",
                new String[] { String.valueOf(sessionID) });
    }

    /**
     * Closes the employee's open clock-in logs of the session. As in forceClockOutEmployees, only
     * logs whose dateTimeOut still holds the text 'null' are changed.
     */
    public int clockOutEmployee(int employeeID, int sessionID, String dateTimeOut) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("dateTimeOut", dateTimeOut);

        values.put("toBeUpdated", 1);
        values.put("isSavedOnline", 0);

        // updating row; only the employee's clock-in log (logTypeId 1) of the session
        return db.update("employeeLogs", values,
                "employeeId = ? AND sessionId = ? AND logTypeId = 1 AND dateTimeOut = 'null'",
                new String[] { String.valueOf(employeeID), String.valueOf(sessionID) });
    }

    /**
     * Full overwrite keyed on getId(). The only flag written is isUpdated, taken from
     * get_isUpdatedFlag(). No online-sync column is written here.
     */
    public int updateCheckPayments(CheckPayments checkPayments) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", checkPayments.getId());
        values.put("orderCheckId", checkPayments.getOrderCheckId());
        values.put("paymentTypeId", checkPayments.getPaymentTypeId());
        values.put("cashTraySessionId", checkPayments.getCashTraySessionId());
        values.put("serverBankingSessionId",
                checkPayments.get_serverBankingSessionId());
        values.put("isVoided", checkPayments.get_isVoided());
        values.put("giftCardsId", checkPayments.getGiftCardsId());
        values.put("couponId", checkPayments.getCouponsId());
        values.put("amount", checkPayments.getAmount());
        values.put("change", checkPayments.getChange());
        values.put("cardCompany", checkPayments.get_cardCompany());
        values.put("cardNumber", checkPayments.get_cardNumber());
        values.put("uniqueCode", checkPayments.get_uniqueCode());
        values.put("authCode", checkPayments.get_authCode());
        values.put("tip", checkPayments.get_tip());
        values.put("isPreAuth", checkPayments.get_isPreAuth());
        values.put("dateTime", checkPayments.get_dateTime());
        values.put("employeeLogId", checkPayments.get_employeeLogId());
        values.put("isUpdated", checkPayments.get_isUpdatedFlag());

        // updating row
        return db.update("check_payments", values, "id = ?",
                new String[] { String.valueOf(checkPayments.getId()) });
    }

    /**
     * Full overwrite of the menu row keyed on getId(). Every column listed replaces the stored
     * value, including availability and stock fields, so a partially filled Menus object clears
     * fields it does not hold.
     */
    public int updateMenu(Menus menus) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("id", menus.getId());
        values.put("menuGroupId", menus.getMenuGroupId());
        values.put("menuTaxTypeId", menus.getMenuTaxTypeId());
        values.put("menuCategoryId", menus.getMenuCategoryId());
        values.put("menuCourseTypeId", menus.getMenuCourseTypeId());
        values.put("modifierTemplateId", menus.get_modifierTemplateId());
        values.put("globalId", menus.getGlobalId());
        values.put("name", menus.getName());
        values.put("kitchenName", menus.getKitchenName());
        values.put("receiptName", menus.getReceiptName());
        values.put("price", menus.getPrice());
        values.put("cost", menus.getCost());
        values.put("description", menus.getDescription());
        values.put("index", menus.getIndex());
        values.put("isTaxable", menus.getIsTaxable());
        values.put("isAvailable", menus.getIsAvailable());
        values.put("isModifier", menus.get_isModifier());
        values.put("canOpenPrice", menus.getCanOpenPrice());
        values.put("isDiscountable", menus.getIsDiscountable());
        values.put("tareWeight", menus.get_tareWeight());
        values.put("measurementUnit", menus.get_measurementUnit());
        values.put("autoCounter", menus.get_autoCounter());
        values.put("isLocked", menus.get_isLocked());
        values.put("barCode", menus.getBarCode());
        values.put("inStock", menus.get_inStock());
        values.put("promptForNote", menus.get_promptForNote());
        values.put("isModifierOnly", menus.get_isModifierOnly());
        values.put("containerId", menus.get_containerId());
        values.put("quantityOption", menus.get_quantityOption());
        values.put("units", menus.get_units());
        values.put("showUnitPriceOnReceipt", menus.get_showUnitPriceOnReceipt());
        values.put("decimalPlacesForQuantityInput", menus.get_decimalPlacesForQuantityInput());
        values.put("promptDescription", menus.get_promptDescription());

        // updating row
        return db.update("menus", values, "id = ?",
                new String[] { String.valueOf(menus.getId()) });
    }

    /**
     * The id column is not in the values, so the row key never changes. The row is matched on
     * getId(). Every listed column, including price and originalPrice, is replaced from the
     * object.
     */
    public int updateOrderedMenu(OrderedMenus orderedMenus) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("orderId", orderedMenus.getOrderId());
        values.put("menuId", orderedMenus.getMenuId());
        values.put("priceLevelId", orderedMenus.getPriceLevelId());
        values.put("orderedMenuId", orderedMenus.getOrderedMenuId());
        values.put("orderCheckId", orderedMenus.getOrderCheckId());
        values.put("modifierAdjectiveId", orderedMenus.getModifierAdjectiveId());
        values.put("cancelledOrderId", orderedMenus.getCancelledOrderId());
        values.put("seatNumber", orderedMenus.getSeatNumber());
        values.put("quantity", orderedMenus.getQuantity());
        values.put("price", orderedMenus.getPrice());
        values.put("originalPrice", orderedMenus.getOriginalPrice());
        values.put("tax", orderedMenus.get_tax());
        values.put("timeSent", orderedMenus.getTimeSent());
        values.put("index", orderedMenus.getIndex());
        values.put("isPrinted", orderedMenus.isIsPrinted());
        values.put("cost", orderedMenus.get_cost());
        values.put("note", orderedMenus.get_note());
        values.put("isHeld", orderedMenus.get_isHeld());
        values.put("name", orderedMenus.getName());
        values.put("receiptName", orderedMenus.getReceiptName());
        values.put("kitchenName", orderedMenus.getKitchenName());
        values.put("employeeLogId", orderedMenus.getEmployeeLogId());
        values.put("menuDescription", orderedMenus.get_menuDescription());

        // updating row
        return db.update("ordered_menus", values, "id = ?",
                new String[] { String.valueOf(orderedMenus.getId()) });
    }

    /*
     * Every method works on the shared connection held in BradevexApp.getInstance().mDb rather than
     * opening its own, and each update returns the number of rows changed, which is 0 when the key
     * matches no row.
     */

    public int updateOrderCheck(OrderChecks oc){
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        // id is written along with the other values, and the same id is used in the WHERE clause,
        // so the row keeps its key.
        values.put("id", oc.getId());
        // The column name "orderI" must match the order_checks schema exactly. ContentValues keys
        // are column names, and an unknown one makes the update fail.
        values.put("orderI", oc.getOrderId());
        values.put("date_time_opened", oc.getDateTimeOpened());
        values.put("date_time_closed", oc.getDateTimeClosed());
        values.put("is_voided", oc.isIsVoided());
        values.put("is_settled", oc.isSettled());
        values.put("from_split", oc.isFromSplit());
        values.put("total_amount", oc.getTotalAmount());
        values.put("paid_amount", oc.getPaidAmount());
        values.put("change", oc.getChange());
        values.put("gratuity_amount", oc.getGratuityAmount());
        values.put("sub_total_amount", oc.getSubTotalAmount());
        values.put("tax_amount", oc.getTaxAmount());
        values.put("discount_amount", oc.getDiscountAmount());
        values.put("cancel_order_id", oc.getCancelOrderID());
        values.put("transaction_number", oc.getTransactionNumber());

        // This returns 1 when the check exists and 0 when no row has this id. Nothing is inserted
        // when no row matches.
        return mDb.update("order_checks", values, "id = ?",
                new String[] { String.valueOf(oc.getId()) });
    }

    public int updateOrder(Orders o){
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        // This writes the full row. Every listed column is overwritten from the object, so a field
        // left unset on o replaces the stored value.
        values.put("id", o.getId());
        values.put("sessionId", o.getSessionId());
        values.put("dateTimeOpened", o.getDateTimeOpened());
        values.put("dateTimeClosed", o.getDateTimeClosed());
        values.put("revenueId", o.getRevenueId());
        values.put("terminalId", o.getTerminalId());
        values.put("currentTerminalId", o.get_currentTerminalId());
        values.put("endTerminalId", o.get_endTerminalId());
        values.put("customerId", o.getCustomerId());
        values.put("isOpen", o.get_isOpen());
        values.put("isTransferred", o.get_isTransferred());
        values.put("isVoided", o.getIsVoided());
        values.put("guestCount", o.getGuestCount());
        values.put("serviceTypeId", o.get_serviceTypeId());
        values.put("isAvailable", o.get_isAvailable());
        values.put("cashTraySessionId", o.get_cashTraySessionId());
        values.put("serverBankingSessionId", o.get_serverBankingSessionId());
        values.put("startEmployeeLogId", o.getStartEmployeeLogId());
        values.put("currentEmployeeLogId", o.getCurrentEmployeeLogId());
        values.put("closeEmployeeLogId", o.getCloseEmployeeLogId());
        values.put("serverEmployeeLogId", o.getServerEmployeeLogId());
        values.put("transactionNo", o.get_transactionNo());
        values.put("reference", o.get_reference());

        return mDb.update("orders", values, "id = ?",
                new String[] { String.valueOf(o.getId()) });
    }

    public int updateSimplifiedOrderss(SimplifiedOrders so){
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        // The id column is part of the values, so the update also rewrites id with whatever
        // so.get_id() holds for the row found by soid.
        values.put("id", so.get_id());
        values.put("sessionId", so.get_sessionId());
        values.put("dateOpened", so.get_dateOpened());
        values.put("timeOpened", so.get_timeOpened());
        values.put("employeeId", so.get_employeeId());
        values.put("terminalId", so.get_terminalId());
        values.put("customerId", so.get_customerId());
        values.put("guestCount", so.get_guestCount());
        values.put("serviceTypeId", so.get_serviceTypeId());
        values.put("transactionNo", so.get_transactionNo());
        values.put("isSavedOnline", so.get_isSavedOnline());

        // This matches the row on soid, while updateIsSavedOnlineSimplifiedOrder matches the same
        // table on id, so the two methods need different keys from the caller.
        return mDb.update("simplified_orders", values, "soid = ?",
                new String[] { String.valueOf(so.get_soid()) });
    }

    public int updateIsSavedOnlineSimplifiedOrder(int simplifiedOrderID, int isSavedOnline) {
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("isSavedOnline", isSavedOnline);
        // Only the isSavedOnline flag changes here, and the row is found by id rather than soid.
        return mDb.update("simplified_orders", values, "id = ?", new String[] { String.valueOf(simplifiedOrderID) });
    }


    public int updateSessions(Sessions s){
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("id", s.get_id());
        values.put("dateTimeOpened", s.get_dateTimeOpened());
        values.put("dateTimeClosed", s.get_dateTimeClosed());
        values.put("sessionNoteId", s.get_sessionNoteId());
        values.put("toBeUpdated", s.get_toBeUpdated());
        values.put("isSavedOnline", s.get_isSavedOnline());

        return mDb.update("sessions", values, "id = ?",
                new String[] { String.valueOf(s.get_id()) });
    }

    /**
     * Only order_id, ordered_menu_id and ttd_id change here. The row is found by tto_id, which
     * stays as it is.
     */
    public int updateTempTabOrder(TempTabOrder tto) {
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("order_id", tto.getOrderId());
        values.put("ordered_menu_id", tto.getOrderedMenuId());
        values.put("ttd_id", tto.getTtdId());

        return mDb.update("temp_tab_orders", values, "tto_id = ?",
                new String[]{String.valueOf(tto.getTtoId())});
    }

    public int updateTempTabDiscounts(TempTabDiscounts ttd) {
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("discount_name", ttd.getaDiscountName());
        values.put("discount_value", ttd.getaDiscountValue());
        values.put("discount_type", ttd.getaDiscountType());
        values.put("discount_id", ttd.getaDiscountID());
        // The key must keep the spelling "meun_id_for_discount" so it matches the
        // temp_tab_discounts column.
        values.put("meun_id_for_discount", ttd.getaMenuIDForDiscount());
        values.put("selected_discount_menu_id", ttd.getaSelectedDiscountMenuID());
        values.put("selected_discount_id", ttd.getaSelectedDiscountID());
        values.put("selected_discount_name", ttd.getaSelectedDiscountName());
        values.put("selected_discount_value", ttd.getaSelectedDiscountValue());
        values.put("selected_discount_is_percent", ttd.getaSelectedDiscountIsPercent());
        values.put("selected_discount_category", ttd.getaSelectedDiscountCategory());
        values.put("selected_discount_is_manual", ttd.getaSelectedDiscountIsManual());
        values.put("selected_discount_index", ttd.getaSelectedDiscountIndex());
        values.put("check_discount_selected", ttd.getaCheckDiscountSelected());
        values.put("item_discount_selected", ttd.getaItemDiscountSelected());
        values.put("check_set_discount_is_selected", ttd.getaCheckSetDiscountIsSelected());
        values.put("item_set_discount_is_selected", ttd.getaItemSetDiscountIsSelected());
        values.put("set_discount_name", ttd.getaSetDiscountName());
        // The row is keyed by ttd_id, the same id a temp_tab_orders row refers to through its
        // ttd_id column.
        return mDb.update("temp_tab_discounts", values, "ttd_id = ?",
                new String[]{String.valueOf(ttd.getTtd_id())});
    }

    public int updateTempTabPayments(TempTabPayments ttp) {
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("payment_id", ttp.getPaymentID());
        values.put("payment_type", ttp.getPaymentType());
        values.put("payment_unique_id", ttp.getPaymentUniqueID());
        values.put("payment_received", ttp.getPaymentReceived());
        values.put("payment_balance", ttp.getPaymentBalance());
        values.put("payment_card_number", ttp.getPaymentCardNumber());
        values.put("payment_card_type", ttp.getPaymentCardType());
        values.put("surcharge_total", ttp.getSurchargeTotal());
        values.put("gratuity_amount", ttp.getGratuityAmount());
        values.put("surcharge_checked", ttp.getSurchargeChecked());

        // The payment row is found by som_id, not payment_id or payment_unique_id, so those two
        // values can change in place.
        return mDb.update("temp_tab_payments", values, "som_id = ?",
                new String[]{String.valueOf(ttp.getSomID())});
    }
    public int closeSession(int session_id, String sessionDateClosed) {
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        // Setting toBeUpdated to 1 and isSavedOnline to 0 makes the closed session count as
        // changed and not yet saved online, whatever those flags held before.
        values.put("dateTimeClosed", sessionDateClosed);
        values.put("toBeUpdated", 1);
        values.put("isSavedOnline", 0);

        return mDb.update("sessions", values, "id = ?",
                new String[]{String.valueOf(session_id)});
    }



    /*
    This method sets the isSavedOnline flag of a cancelled order
     */
    public int updateIsSaveOnlineCancelledOrder(int cancelledOrderID,int isSaveOnline){
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        ContentValues values = new ContentValues();
        values.put("isSavedOnline",isSaveOnline);
        // The row is found by id in save_cancelled_order, and only isSavedOnline changes.
        return mDb.update("save_cancelled_order",values,"id = ?",
                new String[] {String.valueOf(cancelledOrderID)});
    }

    /*
        This method gets the current open cash drawer for the specified session and terminal
     */
    public List<CashTraySessions> getCurrentCashTraySession(int sessionID, int terminalID){
        List<CashTraySessions> cashTraySessions = new ArrayList<CashTraySessions>();
        // The ids are ints, so joining them into the SQL text can only insert a number, never a
        // quote or another clause.
        String selectQuery = "SELECT * FROM cash_tray_sessions WHERE " +
                "sessionID = " + sessionID + " AND " +
                "terminalID = " + terminalID + " AND " +
                "isOpen = 1 AND " +
                "finalizationAmount = 'null' AND " +
                "finalizationTime = 'null'";

        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        // The try/finally closes the cursor even if getColumnIndex or a getter throws part way
        // through a row.
        try {
            // moveToFirst is false on an empty result, so the caller gets an empty list, never
            // null.
            if (c.moveToFirst()) {
                do {
                    CashTraySessions cts = new CashTraySessions();
                    // getColumnIndex gives -1 for a column the table lacks, and reading index -1
                    // throws, so these names must match the cash_tray_sessions schema exactly.
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    cts.set_isOpen(c.getInt(c.getColumnIndex("isOpen")));
                    cts.set_initializationAmount(c.getString(c.getColumnIndex("initializationAmount")));
                    cts.set_initializationTime(c.getString(c.getColumnIndex("initializationTime")));
                    // getString returns Java null for a SQL NULL, but returns the text "null" for
                    // rows matched by the query above.
                    cts.set_finalizationAmount(c.getString(c.getColumnIndex("finalizationAmount")));
                    cts.set_finalizationTime(c.getString(c.getColumnIndex("finalizationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    cts.set_employeeLogID(c.getInt(c.getColumnIndex("employeeLogID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // Adding cash tray session to list
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTraySessions;
    }

    /*
        This method gets the open cash tray sessions for the specified cash drawer, session and terminal
     */
    public List<CashTraySessions> getCurrentlyOpenCashTraySession(int cashDrawerID, int sessionID, int terminalID){
        List<CashTraySessions> cashTraySessions = new ArrayList<CashTraySessions>();
        // Unlike getCurrentCashTraySession, this one does not test the finalization columns, so
        // any isOpen = 1 row for this drawer, session and terminal qualifies, whatever its
        // finalization values.
        String selectQuery = "SELECT * FROM cash_tray_sessions WHERE " +
                "cashDrawerID = " + cashDrawerID + " AND " +
                "sessionID = " + sessionID + " AND " +
                "terminalID = " + terminalID + " AND " +
                "isOpen = 1";

        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTraySessions cts = new CashTraySessions();
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    cts.set_isOpen(c.getInt(c.getColumnIndex("isOpen")));
                    cts.set_initializationAmount(c.getString(c.getColumnIndex("initializationAmount")));
                    cts.set_initializationTime(c.getString(c.getColumnIndex("initializationTime")));
                    cts.set_finalizationAmount(c.getString(c.getColumnIndex("finalizationAmount")));
                    cts.set_finalizationTime(c.getString(c.getColumnIndex("finalizationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    cts.set_employeeLogID(c.getInt(c.getColumnIndex("employeeLogID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // Adding cash tray session to list
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTraySessions;
    }

    /*
        This method checks if a session has an open cash drawer
     */
    public List<CashTraySessions> checkOpenCashTraySession(int sessionID, int terminalID){
        List<CashTraySessions> cashTraySessions = new ArrayList<CashTraySessions>();
        // This uses the same filter as getCurrentCashTraySession, including the text 'null'
        // comparison, so a caller can treat an empty list as "no open drawer" for this session and
        // terminal.
        String selectQuery = "SELECT * FROM cash_tray_sessions WHERE " +
                "sessionID = " + sessionID + " AND " +
                "terminalID = " + terminalID + " AND " +
                "isOpen = 1 AND " +
                "finalizationAmount = 'null' AND " +
                "finalizationTime = 'null'";

        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTraySessions cts = new CashTraySessions();
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    cts.set_isOpen(c.getInt(c.getColumnIndex("isOpen")));
                    cts.set_initializationAmount(c.getString(c.getColumnIndex("initializationAmount")));
                    cts.set_initializationTime(c.getString(c.getColumnIndex("initializationTime")));
                    cts.set_finalizationAmount(c.getString(c.getColumnIndex("finalizationAmount")));
                    cts.set_finalizationTime(c.getString(c.getColumnIndex("finalizationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    cts.set_employeeLogID(c.getInt(c.getColumnIndex("employeeLogID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // Adding cash tray session to list
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTraySessions;
    }

    /*
    This method gets all the cash tray sessions from sqLITE
     */
    public List<CashTraySessions> getAllCashTraySessions() {
        List<CashTraySessions> cashTraySessions = new ArrayList<CashTraySessions>();
        // This has no WHERE clause, so it returns every cash tray session whatever its open or
        // synced state, and an empty table gives an empty list.
        String selectQuery = "SELECT * FROM cash_tray_sessions";
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTraySessions cts = new CashTraySessions();
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    cts.set_isOpen(c.getInt(c.getColumnIndex("isOpen")));
                    cts.set_initializationAmount(c.getString(c.getColumnIndex("initializationAmount")));
                    cts.set_initializationTime(c.getString(c.getColumnIndex("initializationTime")));
                    cts.set_finalizationAmount(c.getString(c.getColumnIndex("finalizationAmount")));
                    cts.set_finalizationTime(c.getString(c.getColumnIndex("finalizationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    cts.set_employeeLogID(c.getInt(c.getColumnIndex("employeeLogID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }

        return cashTraySessions;
    }

    /*
        This method gets all the finalize cash drawer session from sqLITE
     */
    public List<CashTraySessionFinalize> getAllFinalizeCashTraySessions() {
        List<CashTraySessionFinalize> cashTraySessions = new ArrayList<CashTraySessionFinalize>();
        String selectQuery = "SELECT * FROM finalize_cash_tray_sessions";
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTraySessionFinalize cts = new CashTraySessionFinalize();
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    // Amounts come back with getDouble here, while cash_tray_sessions amounts are
                    // read with getString.
                    cts.set_finalizationAmount(c.getDouble(c.getColumnIndex("initializationAmount")));
                    cts.set_finalizationDate(c.getString(c.getColumnIndex("initializationDate")));
                    cts.set_finalizationTime(c.getString(c.getColumnIndex("initializationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTraySessions;
    }

    /*
        This method gets all the initialize cash drawer session from sqLITE
     */
    public List<CashTraySessionInitialize> getAllInitializeCashTraySessions() {
        List<CashTraySessionInitialize> cashTraySessions = new ArrayList<CashTraySessionInitialize>();
        String selectQuery = "SELECT * FROM initialize_cash_tray_sessions";
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTraySessionInitialize cts = new CashTraySessionInitialize();
                    cts.set_id(c.getInt(c.getColumnIndex("id")));
                    cts.set_cashDrawerID(c.getInt(c.getColumnIndex("cashDrawerID")));
                    cts.set_cashTrayID(c.getInt(c.getColumnIndex("cashTrayID")));
                    // The amount is read as a double, so the caller gets a number rather than the
                    // stored text form.
                    cts.set_initializationAmount(c.getDouble(c.getColumnIndex("initializationAmount")));
                    cts.set_initializationDate(c.getString(c.getColumnIndex("initializationDate")));
                    cts.set_initializationTime(c.getString(c.getColumnIndex("initializationTime")));
                    cts.set_employeeID(c.getInt(c.getColumnIndex("employeeID")));
                    cts.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    cashTraySessions.add(cts);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTraySessions;
    }

    /*
       This method gets all the denominations from sqLITE
        */
    public List<Denomination> getAllDenominations() {
        List<Denomination> denominations = new ArrayList<Denomination>();
        String selectQuery = "SELECT * FROM denomination";
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Denomination d = new Denomination();
                    d.set_id(c.getInt(c.getColumnIndex("id")));
                    // Denomination id and quantity are read as strings, so any numeric parsing is
                    // up to the caller.
                    d.set_denominationID(c.getString(c.getColumnIndex("denominationID")));
                    d.set_denominationQuantity(c.getString(c.getColumnIndex("denominationQuantity")));
                    d.set_cashTraySessionID(c.getInt(c.getColumnIndex("cashTraySessionID")));
                    d.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // Adding denomination to list
                    denominations.add(d);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        // return denomination list
        return denominations;
    }

    /*
      This method gets the unsynced denominations from sqLITE
       */
    public List<Denomination> getUnsyncedDenominations() {
        List<Denomination> denominations = new ArrayList<Denomination>();
        // A row counts as unsynced while isSavedOnline is 0. Rows with any other value, including
        // NULL, are left out.
        String selectQuery = "SELECT * FROM denomination WHERE " +
                "isSavedOnline = 0";
        SQLiteDatabase mDb = BradevexApp.getInstance().mDb;
        Cursor c = mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Denomination d = new Denomination();
                    d.set_id(c.getInt(c.getColumnIndex("id")));
                    d.set_denominationID(c.getString(c.getColumnIndex("denominationID")));
                    d.set_denominationQuantity(c.getString(c.getColumnIndex("denominationQuantity")));
                    d.set_cashTraySessionID(c.getInt(c.getColumnIndex("cashTraySessionID")));
                    d.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // Adding denomination to list
                    denominations.add(d);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        // return denomination list
        return denominations;
    }

    /*
     * Query methods that read printers, reason codes, surcharges, revenues, order and customer
     * references, customer types, delivery charges, contacts, addresses and customers from the
     * local database and return them as lists.
     */
    public List<Printers> getAllPrinters() {
        List<Printers> printers = new ArrayList<Printers>();
        String sql = "SELECT * FROM printers";

        // Every query in this class runs on BradevexApp.getInstance().mDb rather than on a database
        // opened through this helper, so that handle must already be open when any of these
        // methods is called.
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            // moveToFirst returns false on an empty table, so the method returns an empty list and
            // never null. The do/while then reads the first row before advancing.
            if (c.moveToFirst()) {
                do {
                    // A new object is created per row, so entries in the returned list never share
                    // state.
                    Printers p = new Printers();
                    // getColumnIndex returns -1 when a name is not in the result set, and reading
                    // index -1 fails. Every name here must therefore match the printers schema
                    // exactly, including the mixed style of isSavedOnline beside snake_case names.
                    p.set_id(c.getInt((c.getColumnIndex("id"))));
                    p.set_name((c.getString(c.getColumnIndex("printer_name"))));
                    p.set_terminalID(c.getInt(c.getColumnIndex("terminal_id")));
                    // A NULL in an integer column comes back from getInt as 0, so a missing flag
                    // and an explicit 0 look the same to callers. getString, by contrast, returns
                    // null for a NULL column.
                    p.set_isDefault(c.getInt(c.getColumnIndex("is_default")));
                    p.set_modelName(c.getString(c.getColumnIndex("model_name")));
                    p.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    p.set_printerTypeID(c.getInt(c.getColumnIndex("printer_type_id")));
                    p.set_connectionTypeID(c.getInt(c.getColumnIndex("connection_type_id")));
                    p.set_assignedCashDrawer(c.getInt(c.getColumnIndex("assigned_cash_drawer")));
                    p.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    printers.add(p);
                } while (c.moveToNext());
            }
        }
        finally {
            // Closing in finally releases the cursor even when a column lookup or setter throws
            // partway through the rows. In that case the exception propagates and no partial list
            // is returned.
            c.close();
        }
        return printers;
    }

    public List<Printers> getAllBluetoothPrinters() {
        List<Printers> printers = new ArrayList<Printers>();
        // Only rows whose connection_type_id equals 2 are returned. The per-row mapping below must
        // stay in step with getAllPrinters so both lists hold identically filled objects.
        String sql = "SELECT * FROM printers WHERE connection_type_id = 2";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Printers p = new Printers();
                    p.set_id(c.getInt((c.getColumnIndex("id"))));
                    p.set_name((c.getString(c.getColumnIndex("printer_name"))));
                    p.set_terminalID(c.getInt(c.getColumnIndex("terminal_id")));
                    p.set_isDefault(c.getInt(c.getColumnIndex("is_default")));
                    p.set_modelName(c.getString(c.getColumnIndex("model_name")));
                    p.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    p.set_printerTypeID(c.getInt(c.getColumnIndex("printer_type_id")));
                    p.set_connectionTypeID(c.getInt(c.getColumnIndex("connection_type_id")));
                    p.set_assignedCashDrawer(c.getInt(c.getColumnIndex("assigned_cash_drawer")));
                    p.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    printers.add(p);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return printers;
    }

    public List<ReasonCode> getAllReasonCodes() {
        List<ReasonCode> reasonCodes = new ArrayList<ReasonCode>();
        // SELECT * with no ORDER BY, so the order of the returned list is whatever SQLite yields
        // and callers must not rely on it. The same holds for every query in this class.
        String sql = "SELECT * FROM reason_codes";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    ReasonCode rc = new ReasonCode();
                    rc.set_id(c.getInt((c.getColumnIndex("id"))));
                    rc.set_reasonCode((c.getString(c.getColumnIndex("reason_code"))));
                    rc.set_reasonType(c.getInt(c.getColumnIndex("reason_type")));
                    rc.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    reasonCodes.add(rc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return reasonCodes;
    }

    public List<ReasonCode> getUnsyncedReasonCodes() {
        List<ReasonCode> reasonCodes = new ArrayList<ReasonCode>();
        // The sync flag column is isSavedOnline in this table and in revenues, order_reference and
        // customer_reference. The customer tables use is_saved_online instead, so the filter has
        // to name the column the way its table does.
        String sql = "SELECT * FROM reason_codes WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    ReasonCode rc = new ReasonCode();
                    rc.set_id(c.getInt((c.getColumnIndex("id"))));
                    rc.set_reasonCode((c.getString(c.getColumnIndex("reason_code"))));
                    rc.set_reasonType(c.getInt(c.getColumnIndex("reason_type")));
                    rc.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    reasonCodes.add(rc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return reasonCodes;
    }

    public List<Surcharges> getAllSurcharges() {
        List<Surcharges> surcharges = new ArrayList<Surcharges>();
        // All surcharges are returned; this table has no sync flag read here.
        String sql = "SELECT * FROM surcharges";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Surcharges s = new Surcharges();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_name(c.getString(c.getColumnIndex("name")));
                    // value is read as a double; isPercentage only records how it is to be
                    // interpreted. No conversion happens here.
                    s.set_value(c.getDouble(c.getColumnIndex("value")));
                    s.set_isPercentage(c.getInt(c.getColumnIndex("isPercentage")));
                    s.set_isSalesInclusive(c.getInt(c.getColumnIndex("isSalesInclusive")));

                    surcharges.add(s);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return surcharges;
    }

    public List<Revenues> getAllRevenues() {
        List<Revenues> revenues = new ArrayList<Revenues>();
        String sql = "SELECT * FROM revenues";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Revenues r = new Revenues();
                    r.set_id(c.getInt(c.getColumnIndex("id")));
                    r.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    // revenue is read with getInt, so the object receives an int whatever type the
                    // stored column holds.
                    r.set_revenue(c.getInt(c.getColumnIndex("revenue")));
                    r.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    revenues.add(r);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return revenues;
    }

    public List<Revenues> getUnsyncedRevenues() {
        List<Revenues> revenues = new ArrayList<Revenues>();
        // Same mapping as getAllRevenues, limited to rows with isSavedOnline 0. A NULL flag does
        // not match "= 0", so such rows are left out.
        String sql = "SELECT * FROM revenues WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Revenues r = new Revenues();
                    r.set_id(c.getInt(c.getColumnIndex("id")));
                    r.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    r.set_revenue(c.getInt(c.getColumnIndex("revenue")));
                    r.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    revenues.add(r);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return revenues;
    }

    public List<OrderReference> getAllOrderReference() {
        List<OrderReference> orderReference = new ArrayList<OrderReference>();
        // Returns every order reference, synced or not.
        String sql = "SELECT * FROM order_reference";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    OrderReference or = new OrderReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    orderReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return orderReference;
    }

    public List<CustomerReference> getAllCustomerReference() {
        List<CustomerReference> customerReference = new ArrayList<CustomerReference>();
        // Returns every customer reference, synced or not.
        String sql = "SELECT * FROM customer_reference";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerReference or = new CustomerReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    // The order_id column of customer_reference is stored through set_orderID, the
                    // same as for order references.
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    customerReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerReference;
    }

    public List<OrderReference> getUnsyncedOrderReference() {
        List<OrderReference> orderReference = new ArrayList<OrderReference>();
        // Rows with isSavedOnline 0 only. The mapping must match getAllOrderReference field for
        // field.
        String sql = "SELECT * FROM order_reference WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    OrderReference or = new OrderReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    orderReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return orderReference;
    }

    public List<CustomerReference> getUnsyncedCustomerReference() {
        List<CustomerReference> customerReference = new ArrayList<CustomerReference>();
        // Rows with isSavedOnline 0 only. The mapping must match getAllCustomerReference field for
        // field.
        String sql = "SELECT * FROM customer_reference WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerReference or = new CustomerReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    customerReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerReference;
    }

    public List<CustomerTypes> getAllCustomerTypes() {
        List<CustomerTypes> customerTypes = new ArrayList<CustomerTypes>();
        // Only id and name are mapped. Other columns in customer_types are ignored.
        String sql = "SELECT * FROM customer_types";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerTypes ct = new CustomerTypes();
                    ct.set_id(c.getInt(c.getColumnIndex("id")));
                    ct.set_name(c.getString(c.getColumnIndex("name")));

                    customerTypes.add(ct);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerTypes;
    }
    public List<CustomerDeliveryCharge> getAllCustomerDeliveryCharge() {
        List<CustomerDeliveryCharge> customerDeliveryCharge = new ArrayList<CustomerDeliveryCharge>();
        // value is read as a double; description may be null if the column is NULL.
        String sql = "SELECT * FROM customer_delivery_charge";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerDeliveryCharge cdc = new CustomerDeliveryCharge();
                    cdc.set_id(c.getInt(c.getColumnIndex("id")));
                    cdc.set_description(c.getString(c.getColumnIndex("description")));
                    cdc.set_value(c.getDouble(c.getColumnIndex("value")));

                    customerDeliveryCharge.add(cdc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerDeliveryCharge;
    }

    /**
     * Selects rows not yet saved online regardless of to_be_deleted. Rows marked for deletion are
     * therefore included here, unlike getAllCustomerContacts.
     */
    public List<CustomerContacts> getAllUnsavedCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        String sql = "SELECT * FROM customer_contacts WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerContacts> getAllCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        // Hides rows with to_be_deleted set but keeps unsynced ones. A row with to_be_deleted 1
        // appears only in getAllUnsavedCustomerContacts (while unsaved) and getCustomerContacts.
        String sql = "SELECT * FROM customer_contacts WHERE to_be_deleted = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerContacts> getCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        // No filter at all: returns deleted-marked and unsynced contacts alike. Callers that show
        // contacts to users likely want getAllCustomerContacts instead.
        String sql = "SELECT * FROM customer_contacts";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerAddress> getAllUnsavedCustomerAddress() {
        List<CustomerAddress> customerAddress = new ArrayList<CustomerAddress>();
        // As with contacts, unsaved addresses are returned even when they are also marked
        // to_be_deleted.
        String sql = "SELECT * FROM customer_address WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerAddress ca = new CustomerAddress();

                    ca.set_id(c.getInt(c.getColumnIndex("id")));
                    ca.set_street(c.getString(c.getColumnIndex("street")));
                    ca.set_city(c.getString(c.getColumnIndex("city")));
                    ca.set_state(c.getString(c.getColumnIndex("state")));
                    ca.set_country(c.getString(c.getColumnIndex("country")));
                    ca.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    ca.set_directions(c.getString(c.getColumnIndex("directions")));
                    ca.set_deliveryChargeID(c.getInt(c.getColumnIndex("delivery_charge_id")));
                    ca.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    ca.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    ca.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerAddress.add(ca);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerAddress;
    }

    public List<CustomerAddress> getAllCustomerAddress() {
        List<CustomerAddress> customerAddress = new ArrayList<CustomerAddress>();
        // Excludes addresses marked to_be_deleted but includes those not yet saved online.
        String sql = "SELECT * FROM customer_address WHERE to_be_deleted = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerAddress ca = new CustomerAddress();

                    ca.set_id(c.getInt(c.getColumnIndex("id")));
                    ca.set_street(c.getString(c.getColumnIndex("street")));
                    ca.set_city(c.getString(c.getColumnIndex("city")));
                    ca.set_state(c.getString(c.getColumnIndex("state")));
                    ca.set_country(c.getString(c.getColumnIndex("country")));
                    ca.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    ca.set_directions(c.getString(c.getColumnIndex("directions")));
                    ca.set_deliveryChargeID(c.getInt(c.getColumnIndex("delivery_charge_id")));
                    ca.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    ca.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    ca.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerAddress.add(ca);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerAddress;
    }

    /**
     * Returns a list even though the filter is on id, so callers must handle zero rows (no match
     * or null id). They must also handle more than one row if id is not unique in the table.
     */
    public List<Customers> getAllCustomersById(Integer customerID) {
        List<Customers> customers = new ArrayList<Customers>();
        // The Integer is concatenated straight into the SQL. For example, 7 gives "SELECT * FROM
        // customers WHERE id = 7". Null gives "WHERE id = null", which SQLite evaluates to NULL
        // for every row, so the returned list is empty rather than an exception being thrown.
        String sql = "SELECT * FROM customers WHERE id = " +customerID;

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Customers cus = new Customers();

                    cus.set_id(c.getInt(c.getColumnIndex("id")));
                    cus.set_firstName(c.getString(c.getColumnIndex("first_name")));
                    cus.set_middleName(c.getString(c.getColumnIndex("middle_name")));
                    cus.set_lastName(c.getString(c.getColumnIndex("last_name")));
                    cus.set_birthDate(c.getString(c.getColumnIndex("birthdate")));
                    cus.set_company(c.getString(c.getColumnIndex("company")));
                    cus.set_typeID(c.getInt(c.getColumnIndex("type_id")));
                    // type_name is read from the customers row itself, not joined from
                    // customer_types. It reflects whatever was stored with the customer.
                    cus.set_typeName(c.getString(c.getColumnIndex("type_name")));
                    cus.set_email(c.getString(c.getColumnIndex("email")));
                    cus.set_fax(c.getString(c.getColumnIndex("fax")));
                    cus.set_address(c.getString(c.getColumnIndex("address")));
                    cus.set_phone(c.getString(c.getColumnIndex("phone")));
                    cus.set_notes(c.getString(c.getColumnIndex("notes")));
                    // toBeUpdated is camelCase while is_saved_online in the next line is
                    // snake_case; both names must match the customers table exactly.
                    cus.set_toBeUpdated(c.getInt(c.getColumnIndex("toBeUpdated")));
                    cus.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));


                    customers.add(cus);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customers;
    }

    public List<Customers> getAllCustomers() {
        List<Customers> customers = new ArrayList<Customers>();
        // No WHERE clause: customers are returned whatever their sync or update flags.
        String sql = "SELECT * FROM customers";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Customers cus = new Customers();

                    cus.set_id(c.getInt(c.getColumnIndex("id")));
                    cus.set_firstName(c.getString(c.getColumnIndex("first_name")));
                    cus.set_middleName(c.getString(c.getColumnIndex("middle_name")));
                    cus.set_lastName(c.getString(c.getColumnIndex("last_name")));
                    cus.set_birthDate(c.getString(c.getColumnIndex("birthdate")));
                    cus.set_company(c.getString(c.getColumnIndex("company")));
                    cus.set_typeID(c.getInt(c.getColumnIndex("type_id")));
                    cus.set_typeName(c.getString(c.getColumnIndex("type_name")));
                    cus.set_email(c.getString(c.getColumnIndex("email")));
                    cus.set_fax(c.getString(c.getColumnIndex("fax")));
                    cus.set_address(c.getString(c.getColumnIndex("address")));
                    cus.set_phone(c.getString(c.getColumnIndex("phone")));
                    cus.set_notes(c.getString(c.getColumnIndex("notes")));
                    cus.set_toBeUpdated(c.getInt(c.getColumnIndex("toBeUpdated")));
                    cus.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));


                    customers.add(cus);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customers;
    }

    public List<Customers> getAllUnsavedCustomers() {
        List<Customers> customers = new ArrayList<Customers>();
        // Customers added or edited here and not yet sent to the back end.
        String sql = "SELECT * FROM customers WHERE is_saved_online = ?";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, new String[] { "0" });
        try {
            if (c.moveToFirst()) {
                do {
                    Customers cus = new Customers();

                    cus.set_id(c.getInt(c.getColumnIndex(Customers.KEY_ID)));
                    cus.set_firstName(c.getString(c.getColumnIndex(Customers.KEY_FIRST_NAME)));
                    cus.set_middleName(c.getString(c.getColumnIndex(Customers.KEY_MIDDLE_NAME)));
                    cus.set_lastName(c.getString(c.getColumnIndex(Customers.KEY_LAST_NAME)));
                    cus.set_birthDate(c.getString(c.getColumnIndex(Customers.KEY_BIRTHDATE)));
                    cus.set_company(c.getString(c.getColumnIndex(Customers.KEY_COMPANY)));
                    cus.set_typeID(c.getInt(c.getColumnIndex(Customers.KEY_TYPE_ID)));
                    cus.set_typeName(c.getString(c.getColumnIndex(Customers.KEY_TYPE_NAME)));
                    cus.set_email(c.getString(c.getColumnIndex(Customers.KEY_EMAIL)));
                    cus.set_fax(c.getString(c.getColumnIndex(Customers.KEY_FAX)));
                    cus.set_address(c.getString(c.getColumnIndex(Customers.KEY_ADDRESS)));
                    cus.set_phone(c.getString(c.getColumnIndex(Customers.KEY_PHONE)));
                    cus.set_notes(c.getString(c.getColumnIndex(Customers.KEY_NOTES)));
                    cus.set_toBeUpdated(c.getInt(c.getColumnIndex(Customers.KEY_TO_BE_UPDATED)));
                    cus.set_isSavedOnline(c.getInt(c.getColumnIndex(Customers.KEY_IS_SAVED_ONLINE)));

                    customers.add(cus);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customers;
    }

    /*
     * Reads the offline sync tables through the shared connection on BradevexApp.getInstance().mDb, not
     * through this helper's own getReadableDatabase(). Each reader returns a new list that is empty,
     * never null, when no row matches.
     */
    /*Fetch all unscyned save void transactions*/
    public List<SaveVoidTransactions> getUnsyncedSaveVoidTrans(){
        List<SaveVoidTransactions> saveVoidTrans = new ArrayList<SaveVoidTransactions>();
        // Only rows whose flag equals 0 are returned. A NULL flag does not compare equal to 0, so
        // such a row is never picked up as unsynced.
        String sql = "SELECT * FROM save_void_transactions WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        // The cursor is opened before the try, so a failing rawQuery leaves nothing to close. Once
        // it is open, the finally closes it even if mapping a row throws partway.
        try {
            if (c.moveToFirst()) {
                do {
                    SaveVoidTransactions s = new SaveVoidTransactions();
                    // Every getColumnIndex name must match the table's column exactly. An unknown
                    // name gives -1, and the getter then fails for every row. A NULL column reads
                    // as 0 through getInt and as null through getString.
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_account_token(c.getString(c.getColumnIndex("account_token")));
                    s.set_transaction_type(c.getString(c.getColumnIndex("transaction_type")));
                    s.set_charge_type(c.getString(c.getColumnIndex("charge_type")));
                    s.set_protocol_version(c.getString(c.getColumnIndex("protocol_version")));
                    s.set_invoice_number(c.getString(c.getColumnIndex("invoice_number")));
                    s.set_full_void_flag(c.getString(c.getColumnIndex("full_void_flag")));
                    // order_id is read as a string here, while save_settled_order reads its
                    // order_id as an int.
                    s.set_order_id(c.getString(c.getColumnIndex("order_id")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("is_saved_online")));
                    saveVoidTrans.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveVoidTrans;
    }
    /*Fetch all unsynced gift card redeem transactions*/
    public List<SaveGiftCardRedeemTransaction> getUnsyncedSaveGCRDMTrans(){
        List<SaveGiftCardRedeemTransaction> rdmTrans = new ArrayList<SaveGiftCardRedeemTransaction>();
        String sql = "SELECT * FROM " + TABLE_SAVE_GIFTCARD_RDM_TRANS + " WHERE is_saved_online = ?";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, new String[] { "0" });

        try {
            if (c.moveToFirst()) {
                do {
                    SaveGiftCardRedeemTransaction s = new SaveGiftCardRedeemTransaction();
                    s.set_id(c.getInt(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_ID)));
                    s.set_account_token(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_ACCOUNT_TOKEN)));
                    s.set_charge_type(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_CHARGE_TYPE)));
                    s.set_invoice_number(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_INVOICE_NUMBER)));
                    s.set_transaction_id(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_TRANSACTION_ID)));
                    s.set_personal_id_num(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_PERSONAL_ID_NUM)));
                    s.set_track1(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_TRACK1)));
                    s.set_track2(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_TRACK2)));
                    s.set_charge_total(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_CHARGE_TOTAL)));
                    s.set_transaction_type(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_TRANSACTION_TYPE)));
                    s.set_protocol_version(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_PROTOCOL_VERSION)));
                    s.set_magnetic_signature(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_MAGNETIC_SIGNATURE)));
                    s.set_magnetic_sig_status(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_MAGNETIC_SIG_STATUS)));
                    s.set_msr_device_serial_num(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_MSR_DEVICE_SERIAL_NUM)));
                    s.set_msr_encryption_type(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_MSR_ENCRYPTION_TYPE)));
                    s.set_msr_key_serial_num(c.getString(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_MSR_KEY_SERIAL_NUM)));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_TO_BE_UPDATED)));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex(SaveGiftCardRedeemTransaction.KEY_IS_SAVED_ONLINE)));
                    rdmTrans.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return rdmTrans;
    }

    /*Fetch all unsynced gift card cancel transactions*/
    public List<SaveGiftCardCancelTransaction> getUnsyncedSaveGCCNLTrans(){
        List<SaveGiftCardCancelTransaction> cnlTrans = new ArrayList<SaveGiftCardCancelTransaction>();
        String sql = "SELECT * FROM " + TABLE_SAVE_GIFTCARD_CNL_TRANS + " WHERE is_saved_online = ?";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, new String[] { "0" });

        try {
            if (c.moveToFirst()) {
                do {
                    SaveGiftCardCancelTransaction s = new SaveGiftCardCancelTransaction();
                    s.set_id(c.getInt(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_ID)));
                    s.set_account_token(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_ACCOUNT_TOKEN)));
                    s.set_charge_type(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_CHARGE_TYPE)));
                    s.set_previous_charge_type(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_PREVIOUS_CHARGE_TYPE)));
                    s.set_invoice_number(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_INVOICE_NUMBER)));
                    s.set_transaction_id(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_TRANSACTION_ID)));
                    s.set_personal_id_num(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_PERSONAL_ID_NUM)));
                    s.set_track1(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_TRACK1)));
                    s.set_track2(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_TRACK2)));
                    s.set_transaction_type(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_TRANSACTION_TYPE)));
                    s.set_protocol_version(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_PROTOCOL_VERSION)));
                    s.set_magnetic_signature(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_MAGNETIC_SIGNATURE)));
                    s.set_magnetic_sig_status(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_MAGNETIC_SIG_STATUS)));
                    s.set_msr_device_serial_num(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_MSR_DEVICE_SERIAL_NUM)));
                    s.set_msr_encryption_type(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_MSR_ENCRYPTION_TYPE)));
                    s.set_msr_key_serial_num(c.getString(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_MSR_KEY_SERIAL_NUM)));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_TO_BE_UPDATED)));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex(SaveGiftCardCancelTransaction.KEY_IS_SAVED_ONLINE)));
                    cnlTrans.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return cnlTrans;
    }

    /*Fetch all unsynced credit card transactions*/
    public List<SaveCreditCardCCTransaction> getUnsyncedSaveCCCCATrans(){
        List<SaveCreditCardCCTransaction> ccaTrans = new ArrayList<SaveCreditCardCCTransaction>();
        String sql = "SELECT * FROM " + TABLE_SAVE_CREDITCARD_CCA_TRANS + " WHERE is_saved_online = ?";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, new String[] { "0" });

        try {
            if (c.moveToFirst()) {
                do {
                    SaveCreditCardCCTransaction s = new SaveCreditCardCCTransaction();
                    s.set_id(c.getInt(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_ID)));
                    s.set_account_token(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_ACCOUNT_TOKEN)));
                    s.set_charge_type(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_CHARGE_TYPE)));
                    s.set_protocol_version(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_PROTOCOL_VERSION)));
                    s.set_cartridge_type(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_CARTRIDGE_TYPE)));
                    s.set_industry(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_INDUSTRY)));
                    s.set_transaction_condition_code(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_TRANSACTION_CONDITION_CODE)));
                    s.set_invoice_number(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_INVOICE_NUMBER)));
                    s.set_order_id(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_ORDER_ID)));
                    s.set_partial_approval_flag(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_PARTIAL_APPROVAL_FLAG)));
                    s.set_track1(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_TRACK1)));
                    s.set_track2(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_TRACK2)));
                    s.set_magnetic_signature(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_MAGNETIC_SIGNATURE)));
                    s.set_magnetic_signature_status(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_MAGNETIC_SIGNATURE_STATUS)));
                    s.set_msr_device_serial_number(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_MSR_DEVICE_SERIAL_NUMBER)));
                    s.set_msr_encryption_type(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_MSR_ENCRYPTION_TYPE)));
                    s.set_msr_key_serial_number(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_MSR_KEY_SERIAL_NUMBER)));
                    s.set_charge_total(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_CHARGE_TOTAL)));
                    s.set_transaction_type(c.getString(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_TRANSACTION_TYPE)));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_TO_BE_UPDATED)));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex(SaveCreditCardCCTransaction.KEY_IS_SAVED_ONLINE)));
                    ccaTrans.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return ccaTrans;
    }

    /*Fetch all unsynced credit card adjustment transactions*/
    public List<SaveCreditCardAdjustmentTransaction> getUnsyncedSaveCCADJTrans(){
        List<SaveCreditCardAdjustmentTransaction> adjTrans = new ArrayList<SaveCreditCardAdjustmentTransaction>();
        String sql = "SELECT * FROM " + TABLE_SAVE_CREDITCARD_ADJ_TRANS + " WHERE is_saved_online = ?";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, new String[] { "0" });

        try {
            if (c.moveToFirst()) {
                do {
                    SaveCreditCardAdjustmentTransaction s = new SaveCreditCardAdjustmentTransaction();
                    s.set_id(c.getInt(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_ID)));
                    s.set_account_token(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_ACCOUNT_TOKEN)));
                    s.set_charge_type(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_CHARGE_TYPE)));
                    s.set_protocol_version(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_PROTOCOL_VERSION)));
                    s.set_invoice_number(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_INVOICE_NUMBER)));
                    s.set_order_id(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_ORDER_ID)));
                    s.set_track1(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_TRACK1)));
                    s.set_track2(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_TRACK2)));
                    s.set_magnetic_signature(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_MAGNETIC_SIGNATURE)));
                    s.set_magnetic_signature_status(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_MAGNETIC_SIGNATURE_STATUS)));
                    s.set_msr_device_serial_number(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_MSR_DEVICE_SERIAL_NUMBER)));
                    s.set_msr_encryption_type(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_MSR_ENCRYPTION_TYPE)));
                    s.set_msr_key_serial_number(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_MSR_KEY_SERIAL_NUMBER)));
                    s.set_charge_total(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_CHARGE_TOTAL)));
                    s.set_transaction_type(c.getString(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_TRANSACTION_TYPE)));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_TO_BE_UPDATED)));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex(SaveCreditCardAdjustmentTransaction.KEY_IS_SAVED_ONLINE)));
                    adjTrans.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return adjTrans;
    }
    /*Fetch all save voided payment*/
    public List<SaveVoidedPayment> getSaveVoidedPayment(){
        List<SaveVoidedPayment> saveVoidedPayment = new ArrayList<SaveVoidedPayment>();
        String sql = "SELECT * FROM save_voided_payment";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveVoidedPayment s = new SaveVoidedPayment();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_check_payment_id(c.getInt(c.getColumnIndex("check_payment_id")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("is_saved_online")));
                    saveVoidedPayment.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveVoidedPayment;
    }

    /**
     * Same mapping as getSaveVoidedPayment, limited to rows not yet saved online.
     */
    public List<SaveVoidedPayment> getUnscynedSaveVoidedPayment(){
        List<SaveVoidedPayment> saveVoidedPayment = new ArrayList<SaveVoidedPayment>();
        String sql = "SELECT * FROM save_voided_payment WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveVoidedPayment s = new SaveVoidedPayment();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_check_payment_id(c.getInt(c.getColumnIndex("check_payment_id")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("is_saved_online")));
                    saveVoidedPayment.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveVoidedPayment;
    }

    /*Fetch all save settled order*/
    public List<SaveSettledOrder> getAllSaveSettledOrder(){
        List<SaveSettledOrder> saveSettledOrder = new ArrayList<SaveSettledOrder>();
        String sql = "SELECT * FROM save_settled_order";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveSettledOrder s = new SaveSettledOrder();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_check_payment_id(c.getInt(c.getColumnIndex("check_payment_id")));
                    s.set_order_id(c.getInt(c.getColumnIndex("order_id")));
                    s.set_date_closed(c.getString(c.getColumnIndex("date_closed")));
                    s.set_time_closed(c.getString(c.getColumnIndex("time_closed")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("is_saved_online")));
                    saveSettledOrder.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveSettledOrder;
    }

    /*Fetch all unsynced save settled order*/
    public List<SaveSettledOrder> getUnsyncedSaveSettledOrder(){
        List<SaveSettledOrder> saveSettledOrder = new ArrayList<SaveSettledOrder>();
        String sql = "SELECT * FROM save_settled_order WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveSettledOrder s = new SaveSettledOrder();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_check_payment_id(c.getInt(c.getColumnIndex("check_payment_id")));
                    s.set_order_id(c.getInt(c.getColumnIndex("order_id")));
                    s.set_date_closed(c.getString(c.getColumnIndex("date_closed")));
                    s.set_time_closed(c.getString(c.getColumnIndex("time_closed")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("is_saved_online")));
                    saveSettledOrder.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveSettledOrder;
    }

    /**
     * Returns all check payments, synced or not, in date/time order. getUnsyncedSaveCheckPayments
     * keeps table order and applies no ORDER BY.
     */
    public List<SaveCheckPayments> getAllSaveCheckPayments(){
        List<SaveCheckPayments> saveCheckPayment = new ArrayList<SaveCheckPayments>();
        // Newest first, sorted on date and then on time within the same date. Both are read back
        // as strings, so the order is textual. It matches time order only when the stored format
        // sorts that way, e.g. "2020-01-09" before "2020-01-10".
        String sql = "SELECT * FROM save_check_payment ORDER BY date DESC , time DESC";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveCheckPayments s = new SaveCheckPayments();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_som_id(c.getInt(c.getColumnIndex("som_id")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_date(c.getString(c.getColumnIndex("date")));
                    s.set_time(c.getString(c.getColumnIndex("time")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_payment_type(c.getString(c.getColumnIndex("payment_type")));
                    s.set_giftcard_id(c.getString(c.getColumnIndex("giftcard_id")));
                    s.set_charged_amount(c.getDouble(c.getColumnIndex("charged_amount")));
                    s.set_paid_amount(c.getDouble(c.getColumnIndex("paid_amount")));
                    s.set_card_company(c.getString(c.getColumnIndex("card_company")));
                    s.set_card_number(c.getString(c.getColumnIndex("card_number")));
                    s.set_unique_code(c.getString(c.getColumnIndex("unique_code")));
                    s.set_tip(c.getString(c.getColumnIndex("tip")));
                    s.set_is_pre_auth(c.getString(c.getColumnIndex("is_pre_auth")));
                    s.set_surchargeChecked(c.getString(c.getColumnIndex("surchargeChecked")));
                    // gratuity, charged_amount and paid_amount are read as doubles, while tip is
                    // read as a string.
                    s.set_gratuity(c.getDouble(c.getColumnIndex("gratuity")));
                    s.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    s.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    s.set_cashTraySessionID(c.getString(c.getColumnIndex("cashTraySessionID")));
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    saveCheckPayment.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveCheckPayment;
    }

    public List<SaveCheckPayments> getUnsyncedSaveCheckPayments(){
        List<SaveCheckPayments> saveCheckPayment = new ArrayList<SaveCheckPayments>();
        // This table spells the flag isSavedOnline, not is_saved_online as the void and settled
        // tables do. Copying a query between readers must keep each table's own spelling.
        String sql = "SELECT * FROM save_check_payment WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveCheckPayments s = new SaveCheckPayments();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_som_id(c.getInt(c.getColumnIndex("som_id")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_date(c.getString(c.getColumnIndex("date")));
                    s.set_time(c.getString(c.getColumnIndex("time")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_payment_type(c.getString(c.getColumnIndex("payment_type")));
                    s.set_giftcard_id(c.getString(c.getColumnIndex("giftcard_id")));
                    s.set_charged_amount(c.getDouble(c.getColumnIndex("charged_amount")));
                    s.set_paid_amount(c.getDouble(c.getColumnIndex("paid_amount")));
                    s.set_card_company(c.getString(c.getColumnIndex("card_company")));
                    s.set_card_number(c.getString(c.getColumnIndex("card_number")));
                    s.set_unique_code(c.getString(c.getColumnIndex("unique_code")));
                    s.set_tip(c.getString(c.getColumnIndex("tip")));
                    s.set_is_pre_auth(c.getString(c.getColumnIndex("is_pre_auth")));
                    s.set_surchargeChecked(c.getString(c.getColumnIndex("surchargeChecked")));
                    s.set_gratuity(c.getDouble(c.getColumnIndex("gratuity")));
                    s.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    s.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    s.set_cashTraySessionID(c.getString(c.getColumnIndex("cashTraySessionID")));
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    saveCheckPayment.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveCheckPayment;
    }

    /**
     * Cancelled or voided orders not yet sent online. isVoidItem and is_empty_order are read as
     * ints, so NULL reads as 0.
     */
    public List<SaveCancelledOrder> getUnsyncedCancelledOrders(){
        List<SaveCancelledOrder> saveCancelledOrder = new ArrayList<SaveCancelledOrder>();
        // Like save_check_payment, this table uses isSavedOnline, while the rest of the row uses
        // snake_case names such as is_empty_order.
        String sql = "SELECT * FROM save_cancelled_order WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveCancelledOrder s = new SaveCancelledOrder();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_is_void_item(c.getInt(c.getColumnIndex("isVoidItem")));
                    s.set_reason_id(c.getString(c.getColumnIndex("reason_id")));
                    s.set_fault_note(c.getString(c.getColumnIndex("fault_note")));
                    s.set_order_id(c.getString(c.getColumnIndex("order_id")));
                    s.set_employee_id(c.getString(c.getColumnIndex("employee_id")));
                    s.set_is_empty_order(c.getInt(c.getColumnIndex("is_empty_order")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_date(c.getString(c.getColumnIndex("date")));
                    s.set_time(c.getString(c.getColumnIndex("time")));
                    s.set_is_saved_online(c.getInt(c.getColumnIndex("isSavedOnline")));
                    saveCancelledOrder.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveCancelledOrder;
    }

    /*Fetch all orders created where to be updated is true*/
    public List<OrdersCreated> getOrdersCreated(){
        List<OrdersCreated> ordersCreated = new ArrayList<OrdersCreated>();
        // SQLite compares column names without regard to case, so TO_BE_UPDATED matches a
        // to_be_updated column. Rows flagged 0 or NULL are left out.
        String sql = "SELECT * FROM orders_created WHERE TO_BE_UPDATED = 1";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    // Only the order id, check id and transaction number are copied. Any other
                    // columns selected by * are ignored.
                    OrdersCreated oc = new OrdersCreated();
                    oc.setOrderId(c.getInt(c.getColumnIndex("order_id")));
                    oc.setOrderCheckId(c.getInt(c.getColumnIndex("order_check_id")));
                    // The column is trans_num, while the setter is named setTransactionNumber.
                    oc.setTransactionNumber(c.getInt(c.getColumnIndex("trans_num")));
                    ordersCreated.add(oc);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return ordersCreated;
    }

    /*Get save ordered menu*/
    public List<SaveOrderedMenus> getSaveOrderedMenus(){
        List<SaveOrderedMenus> saveOrderMenus = new ArrayList<SaveOrderedMenus>();
        String sql = "SELECT * FROM save_ordered_menus";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveOrderedMenus s = new SaveOrderedMenus();
                    s.set_somid(c.getInt(c.getColumnIndex("som_id")));
                    // som_id is read as an int, but id and most other fields are read as text.
                    // getString on a numeric column returns its text form, e.g. a REAL price of
                    // 12.5 comes back as "12.5". Callers must parse these fields themselves.
                    s.set_id(c.getString(c.getColumnIndex("id")));
                    s.set_order_id(c.getString(c.getColumnIndex("order_id")));
                    s.set_order_check_id(c.getString(c.getColumnIndex("order_check_id")));
                    s.set_is_tab_order(c.getString(c.getColumnIndex("is_tab_order")));
                    s.set_employee_id(c.getString(c.getColumnIndex("employee_id")));
                    s.set_submenu_name(c.getString(c.getColumnIndex("submenu_name")));
                    s.set_submenu_id(c.getString(c.getColumnIndex("submenu_id")));
                    s.set_submenu_price(c.getString(c.getColumnIndex("submenu_price")));
                    s.set_submenu_tax(c.getString(c.getColumnIndex("submenu_tax")));
                    s.set_submenu_parent_id(c.getString(c.getColumnIndex("submenu_parent_id")));
                    s.set_submenu_quantity(c.getString(c.getColumnIndex("submenu_quantity")));
                    s.set_submenu_seat(c.getString(c.getColumnIndex("submenu_seat")));
                    s.set_submenu_index(c.getString(c.getColumnIndex("submenu_index")));
                    s.set_submenu_selected(c.getString(c.getColumnIndex("submenu_selected")));
                    s.set_submenu_is_modifier(c.getString(c.getColumnIndex("submenu_is_modifier")));
                    // The column is submenu_modifier_adj, shorter than the setter name. Rename
                    // both sides together.
                    s.set_submenu_modifier_adjective(c.getString(c.getColumnIndex("submenu_modifier_adj")));
                    s.set_submenu_note(c.getString(c.getColumnIndex("submenu_note")));
                    s.set_is_sent(c.getString(c.getColumnIndex("is_sent")));
                    s.set_time_sent(c.getString(c.getColumnIndex("time_sent")));
                    s.set_has_modifiers(c.getString(c.getColumnIndex("has_modifiers")));
                    s.set_item_discount_amount(c.getString(c.getColumnIndex("item_discount_amount")));
                    s.set_item_discount_id(c.getString(c.getColumnIndex("item_discount_id")));
                    s.set_discount_per_item(c.getString(c.getColumnIndex("discount_per_item")));
                    s.set_check_discount_id(c.getString(c.getColumnIndex("check_discount_id")));
                    s.set_check_discount_amount(c.getString(c.getColumnIndex("check_discount_amount")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
                    // The column is is_saved_online, but the setter uses the camelCase form
                    // set_isSavedOnline.
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // kitchen_name and receipt_name have no submenu_ prefix in the table, though
                    // their setters do.
                    s.set_submenu_kitchen_name(c.getString(c.getColumnIndex("kitchen_name")));
                    s.set_submenu_receipt_name(c.getString(c.getColumnIndex("receipt_name")));
                    s.set_menu_is_inclusive(c.getString(c.getColumnIndex("menu_is_inclusive")));
                    s.set_menu_percentage(c.getString(c.getColumnIndex("menu_percentage")));
                    s.set_menu_net(c.getString(c.getColumnIndex("menu_net")));
                    s.set_menu_modifier_page(c.getString(c.getColumnIndex("menu_modifier_page")));
                    s.set_id_array(c.getString(c.getColumnIndex("id_array")));
                    s.set_apply_tax(c.getString(c.getColumnIndex("apply_tax")));
                    saveOrderMenus.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveOrderMenus;
    }

    /*Get save ordered menu using SOM ID*/
    public List<SaveOrderedMenus> getSaveOrderedMenusBySOMId(int som_id){
        List<SaveOrderedMenus> saveOrderMenus = new ArrayList<SaveOrderedMenus>();
        // som_id is an int, so the appended text is only a number. For example, 42 gives "...
        // WHERE som_id = 42". An id with no rows gives an empty list.
        String sql = "SELECT * FROM save_ordered_menus WHERE som_id = " + som_id;

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);

        try {
            if (c.moveToFirst()) {
                do {
                    SaveOrderedMenus s = new SaveOrderedMenus();
                    s.set_somid(c.getInt(c.getColumnIndex("som_id")));
                    s.set_id(c.getString(c.getColumnIndex("id")));
                    s.set_order_id(c.getString(c.getColumnIndex("order_id")));
                    s.set_order_check_id(c.getString(c.getColumnIndex("order_check_id")));
                    s.set_is_tab_order(c.getString(c.getColumnIndex("is_tab_order")));
                    s.set_employee_id(c.getString(c.getColumnIndex("employee_id")));
                    s.set_submenu_name(c.getString(c.getColumnIndex("submenu_name")));
                    s.set_submenu_id(c.getString(c.getColumnIndex("submenu_id")));
                    s.set_submenu_price(c.getString(c.getColumnIndex("submenu_price")));
                    s.set_submenu_tax(c.getString(c.getColumnIndex("submenu_tax")));
                    s.set_submenu_parent_id(c.getString(c.getColumnIndex("submenu_parent_id")));
                    s.set_submenu_quantity(c.getString(c.getColumnIndex("submenu_quantity")));
                    s.set_submenu_seat(c.getString(c.getColumnIndex("submenu_seat")));
                    s.set_submenu_index(c.getString(c.getColumnIndex("submenu_index")));
                    s.set_submenu_selected(c.getString(c.getColumnIndex("submenu_selected")));
                    s.set_submenu_is_modifier(c.getString(c.getColumnIndex("submenu_is_modifier")));
                    s.set_submenu_modifier_adjective(c.getString(c.getColumnIndex("submenu_modifier_adj")));
                    s.set_submenu_note(c.getString(c.getColumnIndex("submenu_note")));
                    s.set_is_sent(c.getString(c.getColumnIndex("is_sent")));
                    s.set_time_sent(c.getString(c.getColumnIndex("time_sent")));
                    s.set_has_modifiers(c.getString(c.getColumnIndex("has_modifiers")));
                    s.set_item_discount_amount(c.getString(c.getColumnIndex("item_discount_amount")));
                    s.set_item_discount_id(c.getString(c.getColumnIndex("item_discount_id")));
                    s.set_discount_per_item(c.getString(c.getColumnIndex("discount_per_item")));
                    s.set_check_discount_id(c.getString(c.getColumnIndex("check_discount_id")));
                    s.set_check_discount_amount(c.getString(c.getColumnIndex("check_discount_amount")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    s.set_submenu_kitchen_name(c.getString(c.getColumnIndex("kitchen_name")));
                    s.set_submenu_receipt_name(c.getString(c.getColumnIndex("receipt_name")));
                    s.set_menu_is_inclusive(c.getString(c.getColumnIndex("menu_is_inclusive")));
                    s.set_menu_percentage(c.getString(c.getColumnIndex("menu_percentage")));
                    s.set_menu_net(c.getString(c.getColumnIndex("menu_net")));
                    s.set_menu_modifier_page(c.getString(c.getColumnIndex("menu_modifier_page")));
                    s.set_id_array(c.getString(c.getColumnIndex("id_array")));
                    s.set_apply_tax(c.getString(c.getColumnIndex("apply_tax")));
                    saveOrderMenus.add(s);
                } while (c.moveToNext());
            }
        }finally {
            c.close();
        }
        return saveOrderMenus;
    }

    /*
     * Every query reads through the connection held by BradevexApp.getInstance().mDb. Each method closes
     * its cursor before returning, and the list methods return an empty list, never null, when no row
     * matches.
     */

    /**
     * Get all unsynced ordered menus
     * @return list of unsynced ordered menus
     */
    public List<SaveOrderedMenus> getUnsyncedOrderedMenus(){
        List<SaveOrderedMenus> saveOrderMenus = new ArrayList<>();

        // Only rows whose is_saved_online is exactly 0 are returned. Any other value, including
        // NULL, is skipped.
        String sql= "SELECT * FROM save_ordered_menus WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    SaveOrderedMenus s = new SaveOrderedMenus();
                    // Each name passed to getColumnIndex must match a column of
                    // save_ordered_menus. A missing name gives -1, and the getter then throws,
                    // leaving the finally block to close the cursor.
                    s.set_somid(c.getInt(c.getColumnIndex("som_id")));
                    s.set_id(c.getString(c.getColumnIndex("id")));
                    s.set_order_id(c.getString(c.getColumnIndex("order_id")));
                    s.set_order_check_id(c.getString(c.getColumnIndex("order_check_id")));
                    s.set_is_tab_order(c.getString(c.getColumnIndex("is_tab_order")));
                    s.set_employee_id(c.getString(c.getColumnIndex("employee_id")));
                    s.set_submenu_name(c.getString(c.getColumnIndex("submenu_name")));
                    s.set_submenu_id(c.getString(c.getColumnIndex("submenu_id")));
                    s.set_submenu_price(c.getString(c.getColumnIndex("submenu_price")));
                    s.set_submenu_tax(c.getString(c.getColumnIndex("submenu_tax")));
                    s.set_submenu_parent_id(c.getString(c.getColumnIndex("submenu_parent_id")));
                    s.set_submenu_quantity(c.getString(c.getColumnIndex("submenu_quantity")));
                    s.set_submenu_seat(c.getString(c.getColumnIndex("submenu_seat")));
                    s.set_submenu_index(c.getString(c.getColumnIndex("submenu_index")));
                    s.set_submenu_selected(c.getString(c.getColumnIndex("submenu_selected")));
                    s.set_submenu_is_modifier(c.getString(c.getColumnIndex("submenu_is_modifier")));
                    // The column is named submenu_modifier_adj, shorter than the setter.
                    s.set_submenu_modifier_adjective(c.getString(c.getColumnIndex("submenu_modifier_adj")));
                    s.set_submenu_note(c.getString(c.getColumnIndex("submenu_note")));
                    s.set_is_sent(c.getString(c.getColumnIndex("is_sent")));
                    s.set_time_sent(c.getString(c.getColumnIndex("time_sent")));
                    s.set_has_modifiers(c.getString(c.getColumnIndex("has_modifiers")));
                    s.set_item_discount_amount(c.getString(c.getColumnIndex("item_discount_amount")));
                    s.set_item_discount_id(c.getString(c.getColumnIndex("item_discount_id")));
                    s.set_discount_per_item(c.getString(c.getColumnIndex("discount_per_item")));
                    s.set_check_discount_id(c.getString(c.getColumnIndex("check_discount_id")));
                    s.set_check_discount_amount(c.getString(c.getColumnIndex("check_discount_amount")));
                    s.set_device_id(c.getString(c.getColumnIndex("device_id")));
                    // to_be_updated and is_saved_online are read as ints. The other fields of this
                    // row are kept as strings even when they hold numbers.
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // kitchen_name and receipt_name have no submenu_ prefix in the table, though
                    // their setters do.
                    s.set_submenu_kitchen_name(c.getString(c.getColumnIndex("kitchen_name")));
                    s.set_submenu_receipt_name(c.getString(c.getColumnIndex("receipt_name")));
                    s.set_menu_is_inclusive(c.getString(c.getColumnIndex("menu_is_inclusive")));
                    s.set_menu_percentage(c.getString(c.getColumnIndex("menu_percentage")));
                    s.set_menu_net(c.getString(c.getColumnIndex("menu_net")));
                    s.set_menu_modifier_page(c.getString(c.getColumnIndex("menu_modifier_page")));
                    s.set_id_array(c.getString(c.getColumnIndex("id_array")));
                    s.set_apply_tax(c.getString(c.getColumnIndex("apply_tax")));
                    // adding to list
                    saveOrderMenus.add(s);
                } while (c.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws midway.
            c.close();
        }
        return saveOrderMenus;
    }

    /**
     * Get all cash drawers
     * @return list of all cash drawers
     */
    public List<CashDrawers> getAllCashDrawers() {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        String selectQuery = "SELECT * FROM cash_drawers";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    // SELECT * must expose these exact column names. A renamed column makes
                    // getColumnIndex return -1 and the read throw.
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_accessName(cursor.getString(cursor.getColumnIndex("access_name")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    c.set_drawerType(cursor.getString(cursor.getColumnIndex("drawer_type")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get unsynced cash drawers
     * @return list of unsynced cash drawers
     */
    public List<CashDrawers> getUnsyncedCashDrawers() {
        List<CashDrawers> cashDrawers = new ArrayList<>();

        // Same filter as the other unsynced queries: is_saved_online must equal 0.
        String sql= "SELECT * FROM cash_drawers WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashDrawers cd = new CashDrawers();
                    cd.set_id(c.getInt(c.getColumnIndex("id")));
                    cd.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    cd.set_drawerName(c.getString(c.getColumnIndex("drawer_name")));
                    cd.set_drawerType(c.getString(c.getColumnIndex("drawer_type")));
                    cd.set_isAvailable(c.getInt(c.getColumnIndex("is_available")));
                    cd.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // adding to list
                    cashDrawers.add(cd);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashDrawers;
    }

    /**
     * Get available cash drawers assigned to the specified terminal
     * @return list of available cash drawers
     */
    public List<CashDrawers> getAvailableCashDrawers(int terminalID) {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        // The WHERE on tcd.terminalID keeps only drawers linked to this terminal. The NOT IN
        // subquery removes drawers that have an open session. If any open session has a NULL
        // cashDrawerID, NOT IN matches nothing and the list comes back empty. terminalID is an
        // int, so concatenating it can only add digits and a sign.
        String selectQuery = "SELECT cd.`drawer_name`, cd.`id` FROM cash_drawers cd" +
                " LEFT JOIN terminal_cash_drawers tcd" +
                " ON cd.`id` = tcd.`cashDrawerID`" +
                " WHERE tcd.`terminalID` = " + terminalID +
                " AND cd.`is_available` = 1" +
                " AND cd.`id` NOT IN (SELECT cts.`cashDrawerID`" +
                " FROM cash_tray_sessions cts WHERE cts.`isOpen` = 1)" +
                " ORDER BY cd.`id`";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    // Only id and drawer_name are selected, so the other CashDrawers fields keep
                    // their defaults. Asking for another column here would get index -1 from
                    // getColumnIndex.
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get open cash drawer of specified terminal and session
     * @param sessionID
     * @param terminalID
     * @return list of cash drawers
     */
    public List<CashDrawers> getOpenCashDrawerOfTerminal(int sessionID, int terminalID) {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        // One entry is returned per open session of this terminal and session pair. The list is
        // empty when none is open and may hold more than one entry.
        String selectQuery = "SELECT cd.`drawer_name`, cd.`id` FROM cash_drawers cd" +
                " LEFT JOIN cash_tray_sessions cts" +
                " ON cd.`id` = cts.`cashDrawerID`" +
                " WHERE cts.`sessionID` = " + sessionID +
                " AND cts.`terminalID` = " + terminalID +
                " AND cts.`isOpen` = 1";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get all cash trays
     * @return list of cash trays
     */
    public List<CashTrays> getAllCashTrays() {
        List<CashTrays> cashTraysList = new ArrayList<>();
        String selectQuery = "SELECT * FROM cash_trays";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashTrays c = new CashTrays();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashTraysList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashTraysList;
    }

    /**
     * Get unsynced cash trays
     * @return list of unsynced cash trays
     */
    public List<CashTrays> getUnsyncedCashTrays() {
        List<CashTrays> cashTrays = new ArrayList<>();

        // Only trays with is_saved_online equal to 0 are returned.
        String sql= "SELECT * FROM cash_trays WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTrays ct = new CashTrays();
                    ct.set_id(c.getInt(c.getColumnIndex("id")));
                    ct.set_name(c.getString(c.getColumnIndex("name")));
                    ct.set_isAvailable(c.getInt(c.getColumnIndex("is_available")));
                    ct.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // adding to list
                    cashTrays.add(ct);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTrays;
    }

    /**
     * Get available cash trays
     * @return list of available cash trays
     */
    public List<CashTrays> getAvailableCashTrays() {
        List<CashTrays> cashTraysList = new ArrayList<>();
        // A tray is available when is_available is 1 and no open session uses it. As with drawers,
        // a NULL cashTrayID among open sessions makes NOT IN match nothing.
        String selectQuery = "SELECT * FROM cash_trays" +
                " ct WHERE ct.`is_available` = 1" +
                " AND ct.`id` NOT IN (SELECT cashTrayID" +
                " FROM cash_tray_sessions cts WHERE cts.`isOpen` = 1)" +
                " ORDER BY ct.`id`";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashTrays c = new CashTrays();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashTraysList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashTraysList;
    }

    /**
     * Returns column 0 of the first row only. On an empty table moveToFirst returns false and
     * getString throws, so at least one row must exist.
     */
    public String getDiscountsString(){
        // Select All Query
        String selectQ = "SELECT * FROM string_discounts";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);
        c.moveToFirst();
        String stringFirstEntry = c.getString(0);
        c.close();
        return stringFirstEntry;
    }

    public List<Discounts> getAllDiscounts() {
        List<Discounts> discountList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM discounts";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    // discount_value is read as a double. The type number decides whether
                    // getItemDiscount or getCheckDiscount returns the discount.
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return discountList;
    }

    /**
     * Get all item discount
     * @return list of item discounts
     */
    public List<Discounts> getItemDiscount() {
        List<Discounts> discountList = new ArrayList<>();
        // Select discounts with types 5,6,7,8 (item discounts)
        String selectQuery = "SELECT * FROM discounts" +
                " WHERE discount_type > 4" +
                " AND discount_type < 9";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return discountList;
    }

    /**
     * Get all check discount
     * @return list of check discounts
     */
    public List<Discounts> getCheckDiscount() {
        List<Discounts> discountList = new ArrayList<>();
        // Select discounts with types 1,2,3,4 (check discounts)
        String selectQuery = "SELECT * FROM discounts" +
                " WHERE discount_type > 0" +
                " AND discount_type < 5";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return discountList;
    }

    /**
     * Get all employees
     * @return list of employees
     */
    public List<Employees> getAllEmployees() {
        List<Employees> employeesList = new ArrayList<>();
        // Every column listed below must exist in employees, including password, which is the
        // value matched by the access-code lookups.
        String selectQuery = "SELECT  * FROM employees";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Employees e = new Employees();
                    e.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    e.set_languageId(cursor.getInt(cursor.getColumnIndex("languageId")));
                    e.set_lastName(cursor.getString(cursor.getColumnIndex("lastName")));
                    e.set_firstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    e.set_middleName(cursor.getString(cursor.getColumnIndex("middleName")));
                    e.set_extensionName(cursor.getString(cursor.getColumnIndex("extensionName")));
                    e.set_officeIdNumber(cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    e.set_posAlias(cursor.getString(cursor.getColumnIndex("posAlias")));
                    e.set_password(cursor.getString(cursor.getColumnIndex("password")));
                    e.set_phoneNumber(cursor.getString(cursor.getColumnIndex("phoneNumber")));
                    e.set_cellphoneNumber(cursor.getString(cursor.getColumnIndex("cellPhoneNumber")));
                    e.set_email(cursor.getString(cursor.getColumnIndex("email")));
                    e.set_address(cursor.getString(cursor.getColumnIndex("address")));
                    e.set_zipCode(cursor.getString(cursor.getColumnIndex("zipCode")));
                    e.set_notes(cursor.getString(cursor.getColumnIndex("notes")));
                    // clientCode, isPrimary, isTs and allowBoAccess are read as ints.
                    e.set_clientCode(cursor.getInt(cursor.getColumnIndex("clientCode")));
                    e.set_isPrimary(cursor.getInt(cursor.getColumnIndex("isPrimary")));
                    e.set_isTs(cursor.getInt(cursor.getColumnIndex("isTs")));
                    e.set_allowBoAccess(cursor.getInt(cursor.getColumnIndex("allowBoAccess")));
                    employeesList.add(e);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeesList;
    }

    /**
     * Get an employee by his access code (password)
     * @param accessCode
     * @return list of employee having specified access code
     */
    public List<Employees> getEmployeeByAccessCode(String accessCode) {
        List<Employees> employeesList = new ArrayList<>();
        // The access code is bound as a parameter rather than concatenated. LIMIT 1 means the list
        // holds at most one employee even if codes repeat.
        String selectQuery = "SELECT  * FROM employees"
                + " WHERE password = ? LIMIT 1";

        // String.valueOf on a null String returns the text "null", so a null code looks up a
        // password stored as that word instead of failing.
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, new String[]{String.valueOf(accessCode)});

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Employees e = new Employees();
                    e.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    // Only these five fields are filled. The rest of the Employees object keeps
                    // its defaults, unlike in getAllEmployees.
                    e.set_lastName(cursor.getString(cursor.getColumnIndex("lastName")));
                    e.set_firstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    e.set_officeIdNumber(cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    e.set_posAlias(cursor.getString(cursor.getColumnIndex("posAlias")));
                    employeesList.add(e);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return employeesList;
    }

    /**
     * Checks whether the entered access code is valid
     * @param accessCode
     * @return the entered employee's info
     */
    public HashMap<String, String> checkAccess(String accessCode) {
        HashMap<String, String> accessData = new HashMap<>();
        // The WHERE test on eh.leftDate drops employees with no history row, so the LEFT JOINs
        // keep only employees with a matching history. leftDate is compared with the four-letter
        // text 'null', not SQL NULL, so only rows storing that exact string count as current
        // positions.
        String query = "SELECT e.*, eh.`employeePositionId`" +
                ", ep.`allowCreateNewTrans`" +
                ", ep.`allowCashTrayInit`" +
                ", ep.`permissionId`" +
                " FROM employees e LEFT JOIN employeeHistories"
                + " eh ON eh.`employeeId`= e.`id`" +
                " LEFT JOIN employeePositions" +
                " ep ON eh.`employeePositionId` = ep.`id`" +
                " WHERE e.`password` = ?"
                + " AND eh.leftDate = 'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, new String[]{String.valueOf(accessCode)});

        // looping through all rows and storing them in the map
        try {
            if (cursor.moveToFirst()) {
                do {
                    // e.* is the only selected table with an id column, so "id" here is the
                    // employee's id. With several current positions, each row overwrites the same
                    // keys and the last row read wins.
                    accessData.put("employeeID", cursor.getString(cursor.getColumnIndex("id")));
                    accessData.put("firstName", cursor.getString(cursor.getColumnIndex("firstName")));
                    accessData.put("lastName", cursor.getString(cursor.getColumnIndex("lastName")));
                    accessData.put("pos_alias", cursor.getString(cursor.getColumnIndex("posAlias")));
                    accessData.put("emp_office_id", cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    accessData.put("permission_id", cursor.getString(cursor.getColumnIndex("permissionId")));
                    // The permission flags are returned as strings, or null when the position join
                    // found no matching row.
                    accessData.put("allowCreateNewTrans", cursor.getString(cursor.getColumnIndex("allowCreateNewTrans")));
                    accessData.put("allowCashTrayInit", cursor.getString(cursor.getColumnIndex("allowCashTrayInit")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return accessData;
        } finally {
            cursor.close();
        }
        return accessData;
    }

    /**
     * Get all positions of an employee
     * @param accessCode
     * @return list of employee positions
     */
    public List<EmployeeClockinInfo> getAllPositions(String accessCode) {
        List<EmployeeClockinInfo> empClockinInfo = new ArrayList<>();
        // Both employeeHistories and employeePositions have an id column. The aliases keep the two
        // apart, since getColumnIndex on a bare "id" could return either one.
        String query = "SELECT eh.`id` AS historyID"
                        + ", ep.`id` AS positionID"
                        + ", ep.`name` AS positionName"
                        + ", ep.`permissionId` AS permissionID"
                        + " FROM employees e LEFT JOIN employeeHistories"
                        + " eh ON eh.`employeeId`= e.`id`"
                        + " LEFT JOIN employeePositions"
                        + " ep ON eh.`employeePositionId`= ep.`id`"
                        + " WHERE e.password = ?"
                        + " AND eh.leftDate = " + "'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, new String[]{String.valueOf(accessCode)});

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeClockinInfo eci = new EmployeeClockinInfo();
                    eci.set_positionID(cursor.getInt(cursor.getColumnIndex("positionID")));
                    eci.set_historyID(cursor.getInt(cursor.getColumnIndex("historyID")));
                    eci.set_positionName(cursor.getString(cursor.getColumnIndex("positionName")));
                    eci.set_permissionID(cursor.getInt(cursor.getColumnIndex("permissionID")));
                    //adding to the list
                    empClockinInfo.add(eci);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return empClockinInfo;
        } finally {
            cursor.close();
        }
        // returning list
        return empClockinInfo;
    }

    /*
     * Reads the employee tables through the shared database held by BradevexApp. Every query method
     * returns a new list, which is empty when no row matches, and closes its cursor in a finally
     * block, so the cursor is released even when reading a row throws.
     */

    /**
     * Get list of employeeLogs by employeeID (at most one row)
     * */
    public List<EmployeeLogs> getEmployeeLogsByEmpID(int empid) {
        List<EmployeeLogs> empLogs = new ArrayList<>();
        // LIMIT 1 means the list holds at most one log, even if the employee has several. Which
        // row comes back is left to SQLite, because there is no ORDER BY.
        String selectQuery = "SELECT * FROM employeeLogs WHERE employeeId = " + empid + " LIMIT 1";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    // Column names must match the table exactly. getColumnIndex returns -1 for an
                    // unknown name, and the following read then fails.
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    // The rate columns are read as text and parsed. A non-numeric value makes
                    // Double.valueOf throw NumberFormatException, and a NULL value makes it throw
                    // NullPointerException. Either exception leaves the method after the cursor is
                    // closed.
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    empLogs.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return empLogs;
    }

    /**
     * Returns the employee's open clock-in log, that is logTypeId 1 with no clock-out, for the
     * given session, as a list of zero or one entries.
     */
    public List<EmployeeLogs> getCurrentEmployeeLogByEmpID(int empid, int sessionID) {
        List<EmployeeLogs> empLogs = new ArrayList<>();
        // Only rows whose dateTimeOut holds the text 'null' match, not rows where it is SQL NULL.
        // An open clock-in must be stored with that literal string or it will not be found here.
        // LIMIT 1 keeps the result to zero or one entry.
        String selectQuery = "SELECT * FROM employeeLogs WHERE logTypeId = 1 AND dateTimeOut = 'null' AND sessionId = " + sessionID + " AND employeeId = " + empid + " LIMIT 1";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    empLogs.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return empLogs;
    }

    /**
     * Returns position and permission details for each open clock-in of the employee in the
     * session. The details come from the log's history row joined to its position row.
     */
    public List<EmployeeClockinInfo> getEmployeeClockinInfoByEmpIDAndSessionID(int empid, int sessionID) {
        List<EmployeeClockinInfo> empClockinInfo = new ArrayList<>();
        String query = "SELECT el.*, " +
                "ep.`permissionId` AS permissionID, " +
                "ep.`id` AS positionID, " +
                "ep.`name` AS positionName, " +
                "eh.`id` AS historyID " +

                "FROM employeeLogs el " +
                "LEFT JOIN employeeHistories eh ON el.`employeeHistoryId`= eh.`id` " +
                "LEFT JOIN employeePositions ep ON eh.`employeePositionId` = ep.`id` " +
                "WHERE el.`sessionId` = " + sessionID + " " +
                "AND el.`employeeId` = " + empid + " AND el.`logTypeId` = 001  AND el.`dateTimeOut` = 'null'";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeClockinInfo eci = new EmployeeClockinInfo();
                    eci.set_employeeID(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    eci.set_positionID(cursor.getInt(cursor.getColumnIndex("positionID")));
                    eci.set_historyID(cursor.getInt(cursor.getColumnIndex("historyID")));
                    eci.set_positionName(cursor.getString(cursor.getColumnIndex("positionName")));
                    eci.set_permissionID(cursor.getInt(cursor.getColumnIndex("permissionID")));
                    empClockinInfo.add(eci);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            return empClockinInfo;
        } finally {
            cursor.close();
        }

        return empClockinInfo;
    }

    /**
     * Get All EmployeePositions
     * */
    public List<EmployeePositions> getAllEmployeePositions() {
        List<EmployeePositions> employeePositionsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeePositions";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeePositions ep = new EmployeePositions();
                    ep.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    ep.set_permissionId(cursor.getInt(cursor.getColumnIndex("permissionId")));
                    ep.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    ep.set_globalId(cursor.getInt(cursor.getColumnIndex("globalId")));
                    ep.set_acceptsSalesTips(cursor.getInt(cursor.getColumnIndex("acceptsSalesTips")));
                    ep.set_acceptsOtherTips(cursor.getInt(cursor.getColumnIndex("acceptsOtherTips")));
                    ep.set_isDriver(cursor.getInt(cursor.getColumnIndex("isDriver")));
                    ep.set_allowCreateNewTrans(cursor.getInt(cursor.getColumnIndex("allowCreateNewTrans")));
                    ep.set_allowCashTrayInit(cursor.getInt(cursor.getColumnIndex("allowCashTrayInit")));
                    ep.set_allowCheckTrans(cursor.getInt(cursor.getColumnIndex("allowCheckTrans")));
                    ep.set_menuGroupId(cursor.getInt(cursor.getColumnIndex("menuGroupId")));
                    ep.set_isServer(cursor.getInt(cursor.getColumnIndex("isServer")));
                    employeePositionsList.add(ep);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeePositionsList;
    }

    /**
     * Get EmployeePositions by employeeID
     * */
    public List<EmployeePositions> getEmployeePositionsByEmployeeID(int employeeID) {
        List<EmployeePositions> employeePositionsList = new ArrayList<>();
        // Positions are linked to employees through employeeHistories. The employee id is bound
        // as text, for example '12'.
        String selectQuery = "SELECT DISTINCT ep.* FROM employeePositions ep"
                + " INNER JOIN employeeHistories eh ON eh.employeePositionId = ep.id"
                + " WHERE eh.employeeId = ?;";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, new String[]{String.valueOf(employeeID)});
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Only id and name are filled in. The other EmployeePositions fields are not
                    // set by this method.
                    EmployeePositions ep = new EmployeePositions();
                    ep.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    ep.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    employeePositionsList.add(ep);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeePositionsList;
    }

    /**
     * Get All EmployeeHistories
     * */
    public List<EmployeeHistories> getAllEmployeeHistories() {
        List<EmployeeHistories> employeeHistoriesList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeeHistories";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeHistories eh = new EmployeeHistories();
                    eh.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    eh.set_employeePositionId(cursor.getInt(cursor.getColumnIndex("employeePositionId")));
                    eh.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    eh.set_hiredDate(cursor.getString(cursor.getColumnIndex("hiredDate")));
                    eh.set_leftDate(cursor.getString(cursor.getColumnIndex("leftDate")));
                    eh.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    eh.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    eh.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    eh.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    eh.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    eh.set_isServerBanking(cursor.getInt(cursor.getColumnIndex("isServerBanking")));
                    employeeHistoriesList.add(eh);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeeHistoriesList;
    }

    /**
     * Get current EmployeeHistories (no left date) By Employee ID & Position ID
     * */
    public List<EmployeeHistories> getEmployeeHistoriesByEmployeeIDAndPositionID(Integer employeeID, Integer employeePositionID) {
        List<EmployeeHistories> employeeHistoriesList = new ArrayList<>();
        // The filter leftDate = 'null' matches the literal text 'null', which marks a history that
        // is still current. If either Integer argument is null, the query becomes for example
        // "employeeId = null", which matches no row, so the list comes back empty.
        String selectQuery = "SELECT  * FROM employeeHistories"
                + " WHERE employeeId = " + employeeID + " AND employeePositionId = " + employeePositionID
                + " AND leftDate = 'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    // Only the id, the rate fields and isServerBanking are filled in. The
                    // employee, position and date fields are not set by this method.
                    EmployeeHistories eh = new EmployeeHistories();
                    eh.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    eh.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    eh.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    eh.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    eh.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    eh.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    eh.set_isServerBanking(cursor.getInt(cursor.getColumnIndex("isServerBanking")));
                    employeeHistoriesList.add(eh);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return employeeHistoriesList;
    }

    /**
     * Get All EmployeeLogs
     * */
    public List<EmployeeLogs> getAllEmployeeLogs() {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeeLogs";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeeLogsList;
    }

    /**
     * Get All EmployeeLogs by ID
     * */
    public List<EmployeeLogs> getAllEmployeeLogsByID(Integer id) {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        // A null id is concatenated as "id = null", which matches no row, so the list is empty
        // rather than an exception being thrown.
        String selectQuery = "SELECT  * FROM employeeLogs WHERE id = " + id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return employeeLogsList;
    }

    /**
     * Check clocked in employees other than this employee
     * */
    public List<EmployeeLogs> checkClockinEmployeesOtherThanEmployee(Integer sessionID, String password) {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM employeeLogs el "
                + "LEFT JOIN employees e ON el.`employeeId` = e.`id` "
                + "WHERE el.`dateTimeOut` = 'null'  AND e.`password` != ? AND el.`sessionId` = " + sessionID;

        // password is bound as an argument instead of being concatenated into the SQL
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, new String[]{String.valueOf(password)});
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeeLogsList;
    }

    /*
     * Read helpers for the POS tables. Every query runs on the shared handle
     * BradevexApp.getInstance().mDb, not on one opened by this helper. Each method builds a new list on
     * every call, so callers own what they receive.
     */

    //*********** Start Clocked in Employees ************
    // Logs whose dateTimeOut holds the text 'null' are employees still clocked in.
    public List<EmployeeLogs> checkClockinEmployees(Integer sessionID) {
        List<EmployeeLogs> el1 = new ArrayList<EmployeeLogs>();
        String selectQ = "SELECT  * FROM employeeLogs WHERE dateTimeOut = 'null' AND sessionId = ?";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, new String[]{String.valueOf(sessionID)});

        try {
            // moveToFirst is false on an empty result, which skips the do-while. The caller then
            // gets an empty list, never null.
            if (c.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    // getColumnIndex returns -1 for a column the result lacks, and the getter then
                    // throws. Every name here must match an employeeLogs column exactly.
                    el.set_id(c.getInt(c.getColumnIndex("id")));
                    el.set_sessionId(c.getInt(c.getColumnIndex("sessionId")));
                    el.set_logTypeId(c.getInt(c.getColumnIndex("logTypeId")));
                    el.set_employeeId(c.getInt(c.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(c.getInt(c.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(c.getString(c.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(c.getString(c.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(c.getInt(c.getColumnIndex("salaryRateUsed")));
                    // Double.valueOf works on the column text. A NULL hourlyRate yields a null
                    // string and the call throws NullPointerException, while text that is not a
                    // number throws NumberFormatException. The same holds for every rate and tip
                    // column below.
                    el.set_hourlyRate(Double.valueOf(c.getString(c.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(c.getString(c.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(c.getString(c.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(c.getString(c.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(c.getString(c.getColumnIndex("tipsGained"))));
                    el.set_isModified(c.getInt(c.getColumnIndex("isModified")));
                    el.set_employeeName(c.getString(c.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(c.getInt(c.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    // adding to employeelog list
                    el1.add(el);
                } while (c.moveToNext());
            }
        }
        finally
        {
            // Closing in finally releases the cursor even when a getter or a parse throws
            // mid-loop. In that case the partly filled list is dropped along with the exception.
            c.close();
        }
        // return employeelog list
        return el1;
    }
    //*********** End Clocked in Employees ************

    //*********** Start Check Payments ************
    public List<CheckPayments> getAllCheckPayments() {
        // Returns every row of check_payments with no filter, so voided payments are included.
        List<CheckPayments> cp1 = new ArrayList<CheckPayments>();

        // Select All Query
        String selectQ = "SELECT  * FROM check_payments";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    CheckPayments cp = new CheckPayments();
                    cp.setId(c.getInt(c.getColumnIndex("id")));
                    cp.setOrderCheckId(c.getInt(c.getColumnIndex("orderCheckId")));
                    cp.setPaymentTypeId(c.getInt(c.getColumnIndex("paymentTypeId")));
                    cp.setCashTraySessionId(c.getInt(c.getColumnIndex("cashTraySessionId")));
                    cp.set_serverBankingSessionId(c.getInt(c.getColumnIndex("serverBankingSessionId")));
                    cp.set_isVoided(c.getInt(c.getColumnIndex("isVoided")));
                    cp.setGiftCardsId(c.getInt(c.getColumnIndex("giftCardsId")));
                    // The column read is couponId. When the schema changes, the column name here
                    // is what has to match, not the setter name.
                    cp.setCouponsId(c.getInt(c.getColumnIndex("couponId")));
                    cp.setAmount(Double.valueOf(c.getString(c.getColumnIndex("amount"))));
                    cp.setChange(Double.valueOf(c.getString(c.getColumnIndex("change"))));
                    cp.set_cardCompany(c.getString(c.getColumnIndex("cardCompany")));
                    cp.set_cardNumber(c.getString(c.getColumnIndex("cardNumber")));
                    cp.set_uniqueCode(c.getString(c.getColumnIndex("uniqueCode")));
                    cp.set_authCode(c.getString(c.getColumnIndex("authCode")));
                    cp.set_tip(Double.valueOf(c.getString(c.getColumnIndex("tip"))));
                    cp.set_dateTime(c.getString(c.getColumnIndex("dateTime")));
                    cp.set_employeeLogId(c.getInt(c.getColumnIndex("employeeLogId")));
                    // The isUpdated column fills the isUpdatedFlag field.
                    cp.set_isUpdatedFlag(c.getInt(c.getColumnIndex("isUpdated")));

                    cp1.add(cp);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }

        return cp1;
    }
    //*********** End Check Payments ************

    //************** Start Menus ***************
    public List<Menus> getAllMmenus() {
        // The query has no WHERE clause, so unavailable, locked, out-of-stock and modifier-only
        // items are all returned.
        List<Menus> m1 = new ArrayList<Menus>();
        String selectQ = "SELECT  * FROM menus";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    Menus m = new Menus();
                    m.setId(c.getInt(c.getColumnIndex("id")));
                    m.setMenuGroupId(c.getInt(c.getColumnIndex("menuGroupId")));
                    m.setMenuTaxTypeId(c.getInt(c.getColumnIndex("menuTaxTypeId")));
                    m.setMenuCategoryId(c.getInt(c.getColumnIndex("menuCategoryId")));
                    m.setMenuCourseTypeId(c.getInt(c.getColumnIndex("menuCourseTypeId")));
                    m.set_modifierTemplateId(c.getInt(c.getColumnIndex("modifierTemplateId")));
                    m.setGlobalId(c.getInt(c.getColumnIndex("globalId")));
                    m.setName(c.getString(c.getColumnIndex("name")));
                    m.setKitchenName(c.getString(c.getColumnIndex("kitchenName")));
                    m.setReceiptName(c.getString(c.getColumnIndex("receiptName")));
                    m.setPrice(Double.valueOf(c.getString(c.getColumnIndex("price"))));
                    m.setCost(Double.valueOf(c.getString(c.getColumnIndex("cost"))));
                    m.setDescription(c.getString(c.getColumnIndex("description")));
                    m.setIndex(c.getInt(c.getColumnIndex("index")));
                    m.setIsTaxable(c.getInt(c.getColumnIndex("isTaxable")));
                    m.setIsAvailable(c.getInt(c.getColumnIndex("isAvailable")));
                    m.setCanOpenPrice(c.getInt(c.getColumnIndex("canOpenPrice")));
                    m.set_isModifier(c.getInt(c.getColumnIndex("isModifier")));
                    m.setIsDiscountable(c.getInt(c.getColumnIndex("isDiscountable")));
                    m.set_tareWeight(Double.valueOf(c.getString(c.getColumnIndex("tareWeight"))));
                    m.set_measurementUnit(c.getString(c.getColumnIndex("measurementUnit")));
                    m.set_autoCounter(Double.valueOf(c.getString(c.getColumnIndex("autoCounter"))));
                    m.set_isLocked(c.getInt(c.getColumnIndex("isLocked")));
                    m.setBarCode(c.getString(c.getColumnIndex("barCode")));
                    m.set_inStock(c.getInt(c.getColumnIndex("inStock")));
                    m.set_promptForNote(c.getInt(c.getColumnIndex("promptForNote")));
                    m.set_isModifierOnly(c.getInt(c.getColumnIndex("isModifierOnly")));
                    m.set_containerId(c.getInt(c.getColumnIndex("containerId")));
                    m.set_quantityOption(c.getString(c.getColumnIndex("quantityOption")));
                    m.set_units(c.getString(c.getColumnIndex("units")));
                    m.set_showUnitPriceOnReceipt(c.getInt(c.getColumnIndex("showUnitPriceOnReceipt")));
                    m.set_decimalPlacesForQuantityInput(c.getInt(c.getColumnIndex("decimalPlacesForQuantityInput")));
                    m.set_promptDescription(c.getInt(c.getColumnIndex("promptDescription")));

                    // adding to menu list
                    m1.add(m);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        // return menu list
        return m1;
    }
    //************** End Menus ***************

    //************** Start Menus By Menu ID***************
    public List<Menus> getAllMenuByMenuID(int menuid) {
        // Matches on id, so the list is empty when no menu has that id. The column mapping below
        // repeats the one in getAllMmenus, and a new menus column has to be read in both places.
        List<Menus> m1 = new ArrayList<Menus>();
        String selectQ = "SELECT  * FROM menus WHERE id = "+menuid;
        Cursor c= BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    Menus m = new Menus();
                    m.setId(c.getInt(c.getColumnIndex("id")));
                    m.setMenuGroupId(c.getInt(c.getColumnIndex("menuGroupId")));
                    m.setMenuTaxTypeId(c.getInt(c.getColumnIndex("menuTaxTypeId")));
                    m.setMenuCategoryId(c.getInt(c.getColumnIndex("menuCategoryId")));
                    m.setMenuCourseTypeId(c.getInt(c.getColumnIndex("menuCourseTypeId")));
                    m.set_modifierTemplateId(c.getInt(c.getColumnIndex("modifierTemplateId")));
                    m.setGlobalId(c.getInt(c.getColumnIndex("globalId")));
                    m.setName(c.getString(c.getColumnIndex("name")));
                    m.setKitchenName(c.getString(c.getColumnIndex("kitchenName")));
                    m.setReceiptName(c.getString(c.getColumnIndex("receiptName")));
                    m.setPrice(Double.valueOf(c.getString(c.getColumnIndex("price"))));
                    m.setCost(Double.valueOf(c.getString(c.getColumnIndex("cost"))));
                    m.setDescription(c.getString(c.getColumnIndex("description")));
                    m.setIndex(c.getInt(c.getColumnIndex("index")));
                    m.setIsTaxable(c.getInt(c.getColumnIndex("isTaxable")));
                    m.setIsAvailable(c.getInt(c.getColumnIndex("isAvailable")));
                    m.setCanOpenPrice(c.getInt(c.getColumnIndex("canOpenPrice")));
                    m.set_isModifier(c.getInt(c.getColumnIndex("isModifier")));
                    m.setIsDiscountable(c.getInt(c.getColumnIndex("isDiscountable")));
                    m.set_tareWeight(Double.valueOf(c.getString(c.getColumnIndex("tareWeight"))));
                    m.set_measurementUnit(c.getString(c.getColumnIndex("measurementUnit")));
                    m.set_autoCounter(Double.valueOf(c.getString(c.getColumnIndex("autoCounter"))));
                    m.set_isLocked(c.getInt(c.getColumnIndex("isLocked")));
                    m.setBarCode(c.getString(c.getColumnIndex("barCode")));
                    m.set_inStock(c.getInt(c.getColumnIndex("inStock")));
                    m.set_promptForNote(c.getInt(c.getColumnIndex("promptForNote")));
                    m.set_isModifierOnly(c.getInt(c.getColumnIndex("isModifierOnly")));
                    m.set_containerId(c.getInt(c.getColumnIndex("containerId")));
                    m.set_quantityOption(c.getString(c.getColumnIndex("quantityOption")));
                    m.set_units(c.getString(c.getColumnIndex("units")));
                    m.set_showUnitPriceOnReceipt(c.getInt(c.getColumnIndex("showUnitPriceOnReceipt")));
                    m.set_decimalPlacesForQuantityInput(c.getInt(c.getColumnIndex("decimalPlacesForQuantityInput")));
                    m.set_promptDescription(c.getInt(c.getColumnIndex("promptDescription")));

                    // adding to menu list
                    m1.add(m);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        // return menu list
        return m1;
    }
    //************** End Menus By Menu ID ***************

    //*********** Start Order Checks ************
    public List<OrderChecks> getAllOrderChecks() {
        // Returns all checks, including voided and settled ones.
        List<OrderChecks> oc1 = new ArrayList<OrderChecks>();
        String selectQ = "SELECT  * FROM order_checks";
        Cursor c= BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            if (c.moveToFirst()) {
                do {
                    OrderChecks oc = new OrderChecks();
                    // The id is read as a string and parsed, so a NULL or non-numeric value throws
                    // NumberFormatException. getInt would read a NULL as 0 instead.
                    oc.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                    oc.setOrderId(Integer.parseInt(c.getString(c.getColumnIndex("orderI"))));
                    oc.setDateTimeOpened(c.getString(c.getColumnIndex("date_time_opened")));
                    oc.setDateTimeClosed(c.getString(c.getColumnIndex("date_time_closed")));
                    oc.setIsVoided(c.getInt(c.getColumnIndex("is_voided")));
                    oc.setIsSettled(c.getInt(c.getColumnIndex("is_settled")));
                    oc.setFromSplit(c.getInt(c.getColumnIndex("from_split")));
                    // getDouble returns 0.0 for a NULL amount instead of throwing. The payment and
                    // menu readers in this class parse their money columns from strings, and a
                    // NULL there fails the row.
                    oc.setTotalAmount(c.getDouble(c.getColumnIndex("total_amount")));
                    oc.setPaidAmount(c.getDouble(c.getColumnIndex("paid_amount")));
                    oc.setChange(c.getDouble(c.getColumnIndex("change")));
                    oc.setGratuityAmount(c.getDouble(c.getColumnIndex("gratuity_amount")));
                    oc.setSubTotalAmount(c.getDouble(c.getColumnIndex("sub_total_amount")));
                    oc.setTaxAmount(c.getDouble(c.getColumnIndex("tax_amount")));
                    oc.setDiscountAmount(c.getDouble(c.getColumnIndex("discount_amount")));
                    oc.setCancelOrderID(c.getInt(c.getColumnIndex("cancel_order_id")));
                    oc.setTransactionNumber(c.getInt(c.getColumnIndex("transaction_number")));

                    oc1.add(oc);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }

        return oc1;
    }
    //*********** End Order Checks ************

    //*********** Start get_order_checks_by_order_id ************
    public List<OrderChecks> get_order_checks_by_order_id(Integer orderID)
    {
        List<OrderChecks> oc1 = new ArrayList<OrderChecks>();
        // Voided checks are left out, so is_voided is 0 on every returned object.
        String selectQuery = "SELECT  * FROM order_checks WHERE orderI = "+orderID+" AND is_voided = 0";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    // Only the id, gratuity, discount, settled flag and voided flag are filled.
                    // Every other field keeps the OrderChecks default, so totals and dates are not
                    // loaded on these objects.
                    OrderChecks oc = new OrderChecks();
                    oc.setId(c.getInt(c.getColumnIndex("id")));
                    oc.setGratuityAmount(c.getDouble(c.getColumnIndex("gratuity_amount")));
                    oc.setDiscountAmount(c.getDouble(c.getColumnIndex("discount_amount")));
                    oc.setIsSettled(c.getInt(c.getColumnIndex("is_settled")));
                    oc.setIsVoided(c.getInt(c.getColumnIndex("is_voided")));
                    oc1.add(oc);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        return oc1;
    }
    //*********** End get_order_checks_by_order_id ************

    //***********Start ordered Menus ************
    public List<OrderedMenus> getAllorderedMenus() {
        // Only the id and order are filled. Every other OrderedMenus field keeps its default.
        List<OrderedMenus> om1 = new ArrayList<OrderedMenus>();
        String selectQ = "SELECT  * FROM ordered_menus";
        Cursor c= BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    OrderedMenus om = new OrderedMenus();
                    om.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                    om.setOrderId(Integer.parseInt(c.getString(c.getColumnIndex("orderId"))));
                    om1.add(om);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        return om1;
    }
    //***********End ordered Menus ************

    //***********Start getAllorderedMenusByOrderID ************
    public List<OrderedMenus> getAllorderedMenusByOrderID(int orderid) {
        // Like getAllorderedMenus, this fills only the id and order on each row it returns.
        List<OrderedMenus> om1 = new ArrayList<OrderedMenus>();
        String selectQ = "SELECT  * FROM ordered_menus"
                +" WHERE orderId = "+orderid;
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    OrderedMenus om = new OrderedMenus();
                    om.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                    om.setOrderId(Integer.parseInt(c.getString(c.getColumnIndex("orderId"))));
                    om1.add(om);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        return om1;
    }
    //***********End getAllorderedMenusByOrderID ************

    //********** Start Orders Created *************
    public Integer getOrdersCreatedID()
    {
        String selectQ = "SELECT MAX(order_id) FROM orders_created";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        c.moveToFirst(); //Move to the single result row.
        // An aggregate query always returns exactly one row, so the result of moveToFirst needs no
        // check. On an empty orders_created table MAX gives NULL, which getInt reads as 0. With
        // order_id values 4 and 9 the result is 9.
        Integer maxID = c.getInt(0); //This will return the max( order_id ) from the table.
        c.close(); //Make sure you close the cursor once it is not used anymore.
        return maxID; //return the Max ID.
    }

    public Integer getOrdersCreatedCheckID()
    {
        String selectQ = "SELECT MAX(order_check_id) FROM orders_created";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        c.moveToFirst(); //Move to the single result row.
        // The same rule applies to check IDs: there is always one row, and NULL on an empty table
        // reads as 0.
        Integer maxCheckID = c.getInt(0); //This will return the max( order_check_id ) from the table.
        c.close(); //Make sure you close the cursor once it is not used anymore.
        return maxCheckID; //return the Max check ID.
    }

    public Integer getOrdersCreatedTransNum()
    {
        String selectQ = "SELECT MAX(trans_num) FROM orders_created";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        c.moveToFirst(); //Move to the single result row.
        // The same rule applies to transaction numbers: the result is 0 when orders_created holds
        // no rows.
        Integer maxTransNum = c.getInt(0); //This will return the max( trans_num ) from the table.
        c.close(); //Make sure you close the cursor once it is not used anymore.
        return maxTransNum; //return the Max transaction number.
    }
    //********** End Orders Created *************

    //******************************************************************
    //********************** Start Main Menus **************************
    public List<MainMenus> getMainMenus(){

        List<MainMenus> mm = new ArrayList<MainMenus>();
        MainMenus mMenu;
        String selectQ = "SELECT * FROM main_menus";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);
        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    mMenu = new MainMenus();
                    // main_menus names its key and label menu_id and menu_name. They map onto the
                    // generic id and name fields.
                    mMenu.setId(c.getInt(c.getColumnIndex("menu_id")));
                    mMenu.setName(c.getString(c.getColumnIndex("menu_name")));
                    mm.add(mMenu);
                } while (c.moveToNext());
            }
        }

        finally
        {
            c.close();
        }
        // return main menu list
        return mm;
    }
    //********************* End Main Menus *****************************

    public List<DefaultMenus> getDefaultMenus(){

        List<DefaultMenus> dm = new ArrayList<DefaultMenus>();
        DefaultMenus dMenu;
        String selectQ = "SELECT * FROM default_menus";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    dMenu = new DefaultMenus();
                    // default_menus keys rows by submenu_id and places them in the tree through
                    // parent_id and depth. Price, tax and net stay strings here, unlike the parsed
                    // doubles in the menus readers.
                    dMenu.setId(c.getInt(c.getColumnIndex("submenu_id")));
                    dMenu.setName(c.getString(c.getColumnIndex("submenu_name")));
                    dMenu.setColor(c.getString(c.getColumnIndex("color")));
                    dMenu.setPId(c.getInt(c.getColumnIndex("parent_id")));
                    dMenu.setDepth(c.getInt(c.getColumnIndex("depth")));
                    dMenu.setPrice(c.getString(c.getColumnIndex("price")));
                    dMenu.setChild(c.getInt(c.getColumnIndex("child")));
                    dMenu.setTax(c.getString(c.getColumnIndex("tax")));
                    dMenu.setTaxable(c.getInt(c.getColumnIndex("taxable")));
                    // The isInclusive column feeds setInclusive. Its name differs in style from
                    // the snake_case columns around it, so it must be spelled exactly.
                    dMenu.setInclusive(c.getInt(c.getColumnIndex("isInclusive")));
                    dMenu.setNet(c.getString(c.getColumnIndex("net")));
                    dMenu.setOpenPrice(c.getInt(c.getColumnIndex("open_price")));
                    dMenu.setAvailable(c.getInt(c.getColumnIndex("available")));
                    dMenu.setModifier(c.getInt(c.getColumnIndex("modifier")));
                    dMenu.setHasModifiers(c.getInt(c.getColumnIndex("hasModifiers")));
                    dMenu.setDiscountable(c.getInt(c.getColumnIndex("discountable")));
                    dMenu.setRingCount(c.getInt(c.getColumnIndex("ring_count")));

                    dm.add(dMenu);
                } while (c.moveToNext());
            }
        }
        finally
        {
            c.close();
        }
        return dm;
    }

    // Query methods that read rows from the local database (menus, items, orders, payments
    // and sessions) and map each row's columns onto the matching model objects.

    /**
     * Reads every default_sub_menus row. No ORDER BY is given, so the list follows whatever order
     * SQLite returns.
     */
    public List<DefaultSubMenus> getDefaultSubMenus() {
        List<DefaultSubMenus> dsm = new ArrayList<DefaultSubMenus>();
        String selectQ = "SELECT * FROM default_sub_menus";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);
        try {
            // moveToFirst is false for an empty result, so the loop is skipped and an empty list
            // is returned, never null.
            if (c.moveToFirst()) {
                do {
                    DefaultSubMenus dsMenu = new DefaultSubMenus();

                    // getColumnIndex returns -1 when the result has no column of that name, and
                    // reading index -1 throws. A renamed column in default_sub_menus therefore
                    // fails every call instead of leaving one field empty.
                    dsMenu.setId(c.getInt(c.getColumnIndex("submenu_id")));
                    dsMenu.setName(c.getString(c.getColumnIndex("submenu_name")));
                    dsMenu.setColor(c.getString(c.getColumnIndex("color")));
                    dsMenu.setPId(c.getInt(c.getColumnIndex("parent_id")));
                    dsMenu.setDepth(c.getInt(c.getColumnIndex("depth")));
                    dsMenu.setPrice(c.getString(c.getColumnIndex("price")));
                    dsMenu.setInclusive(c.getInt(c.getColumnIndex("isInclusive")));
                    dsMenu.setNet(c.getString(c.getColumnIndex("net")));
                    dsMenu.setChild(c.getInt(c.getColumnIndex("child")));
                    dsMenu.setTax(c.getString(c.getColumnIndex("tax")));

                    dsm.add(dsMenu);
                } while (c.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws partway through the
            // loop.
            c.close();
        }

        return dsm;
    }

    /**
     * Maps the same columns as getDefaultSubMenus plus the item flags. The item id and name are
     * still read from the submenu_id and submenu_name columns.
     */
    public List<AllDefaultItems> getAllDefaultItems() {
        List<AllDefaultItems> adi = new ArrayList<>();
        String selectQ = "SELECT * FROM all_default_items";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);
        try {
            if (c.moveToFirst()) {
                do {
                    AllDefaultItems adItems = new AllDefaultItems();

                    adItems.setId(c.getInt(c.getColumnIndex("submenu_id")));
                    adItems.setName(c.getString(c.getColumnIndex("submenu_name")));
                    adItems.setColor(c.getString(c.getColumnIndex("color")));
                    // submenu_index is read only here, not in getDefaultSubMenus.
                    adItems.setSubmenuIndex(c.getInt(c.getColumnIndex("submenu_index")));
                    adItems.setPId(c.getInt(c.getColumnIndex("parent_id")));
                    adItems.setDepth(c.getInt(c.getColumnIndex("depth")));
                    adItems.setPrice(c.getString(c.getColumnIndex("price")));
                    adItems.setInclusive(c.getInt(c.getColumnIndex("isInclusive")));
                    adItems.setNet(c.getString(c.getColumnIndex("net")));
                    adItems.setChild(c.getInt(c.getColumnIndex("child")));
                    adItems.setTax(c.getString(c.getColumnIndex("tax")));
                    adItems.setTaxable(c.getInt(c.getColumnIndex("taxable")));
                    adItems.setOpenPrice(c.getInt(c.getColumnIndex("open_price")));
                    adItems.setAvailable(c.getInt(c.getColumnIndex("available")));
                    adItems.setModifier(c.getInt(c.getColumnIndex("modifier")));
                    adItems.setHasModifiers(c.getInt(c.getColumnIndex("hasModifiers")));
                    adItems.setDiscountable(c.getInt(c.getColumnIndex("discountable")));
                    adItems.setRingCount(c.getInt(c.getColumnIndex("ring_count")));

                    adi.add(adItems);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }

        return adi;
    }

    /**
     * Returns the ordered menu lines of one check, each row also carrying its order's columns from
     * the join.
     */
    public List<OrderedMenus> get_all_sent_orders_by_order_check_id(Integer orderCheckID) {
        List<OrderedMenus> orderedMenuList = new ArrayList<>();
        // The LEFT JOIN keeps every ordered_menus row of the check even when no orders row has a
        // matching id; the orders columns of that row are then NULL. With SELECT * the columns of
        // both tables come back in one row.
        String selectQuery = "SELECT * FROM ordered_menus om"
                + " LEFT JOIN orders o"
                + " ON o.id = om.orderId"
                + " WHERE om.orderCheckId = " + orderCheckID;
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    OrderedMenus om = new OrderedMenus();
                    // Integer.parseInt on getString throws NumberFormatException when the column
                    // is NULL or holds non-integer text. Nothing here catches it, so the whole
                    // call fails rather than skipping the row. The finally block still closes the
                    // cursor.
                    om.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    om.setOrderId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("orderId"))));
                    om.setMenuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("menuId"))));
                    om.setPriceLevelId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("priceLevelId"))));
                    om.setOrderedMenuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("orderedMenuId"))));
                    om.setOrderCheckId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("orderCheckId"))));
                    om.setModifierAdjectiveId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("modifierAdjectiveId"))));
                    om.setCancelledOrderId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cancelledOrderId"))));
                    om.setSeatNumber(Integer.parseInt(cursor.getString(cursor.getColumnIndex("seatNumber"))));
                    // quantity, price, originalPrice, tax and cost are read with getDouble, not
                    // parsed from strings like the integer fields around them.
                    om.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
                    om.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    om.setOriginalPrice(cursor.getDouble(cursor.getColumnIndex("originalPrice")));
                    om.set_tax(cursor.getDouble(cursor.getColumnIndex("tax")));
                    om.setTimeSent(cursor.getString(cursor.getColumnIndex("timeSent")));
                    om.setIndex(Integer.parseInt(cursor.getString(cursor.getColumnIndex("index"))));
                    om.setIsPrinted(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isPrinted"))));
                    om.set_cost(cursor.getDouble(cursor.getColumnIndex("cost")));
                    om.set_note(cursor.getString(cursor.getColumnIndex("note")));
                    om.set_isHeld(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isHeld"))));
                    om.setName(cursor.getString(cursor.getColumnIndex("name")));
                    om.setReceiptName(cursor.getString(cursor.getColumnIndex("receiptName")));
                    om.setKitchenName(cursor.getString(cursor.getColumnIndex("kitchenName")));
                    om.setEmployeeLogId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("employeeLogId"))));
                    om.set_menuDescription(cursor.getString(cursor.getColumnIndex("menuDescription")));
                    orderedMenuList.add(om);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return orderedMenuList;
    }

    /**
     * Loads every orders row with no filter. Most integer columns go through parseInt, so a NULL
     * in any one of them fails the whole load.
     */
    public List<Orders> getAllorders() {
        List<Orders> orderList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM orders";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Orders o = new Orders();
                    o.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    o.setSessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sessionId"))));
                    o.setDateTimeOpened(cursor.getString(cursor.getColumnIndex("dateTimeOpened")));
                    o.setDateTimeClosed(cursor.getString(cursor.getColumnIndex("dateTimeClosed")));
                    o.setRevenueId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("revenueId"))));
                    o.setTerminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("terminalId"))));
                    o.set_currentTerminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("currentTerminalId"))));
                    o.set_endTerminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("endTerminalId"))));
                    o.setCustomerId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("customerId"))));
                    o.set_isOpen(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isOpen"))));
                    o.set_isTransferred(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isTransferred"))));
                    o.setIsVoided(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isVoided"))));
                    o.setGuestCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("guestCount"))));
                    o.set_serviceTypeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serviceTypeId"))));
                    o.set_isAvailable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isAvailable"))));
                    o.set_serverBankingSessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serverBankingSessionId"))));
                    o.setStartEmployeeLogId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("startEmployeeLogId"))));
                    o.setCurrentEmployeeLogId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("currentEmployeeLogId"))));
                    o.setCloseEmployeeLogId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("closeEmployeeLogId"))));
                    o.setServerEmployeeLogId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serverEmployeeLogId"))));
                    o.set_transactionNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("transactionNo"))));
                    o.set_reference(cursor.getString(cursor.getColumnIndex("reference")));
                    orderList.add(o);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return orderList;
    }

    public List<SimplifiedOrders> getAllSimplifiedOrders() {
        List<SimplifiedOrders> simplifiedOrderList = new ArrayList<SimplifiedOrders>();
        // dateOpened decides the order and timeOpened only breaks ties within one date, newest
        // first. Both are compared as stored, so the list is chronological only if the stored text
        // sorts that way.
        String selectQuery = "SELECT  * FROM simplified_orders ORDER BY dateOpened DESC , timeOpened DESC";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SimplifiedOrders so = new SimplifiedOrders();
                    so.set_soid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("soid"))));
                    so.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    so.set_sessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sessionId"))));
                    so.set_dateOpened(cursor.getString(cursor.getColumnIndex("dateOpened")));
                    so.set_timeOpened(cursor.getString(cursor.getColumnIndex("timeOpened")));
                    so.set_employeeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("employeeId"))));
                    so.set_terminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("terminalId"))));
                    so.set_customerId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("customerId"))));
                    so.set_guestCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("guestCount"))));
                    so.set_serviceTypeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serviceTypeId"))));
                    so.set_transactionNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("transactionNo"))));
                    so.set_isSavedOnline(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSavedOnline"))));
                    simplifiedOrderList.add(so);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return simplifiedOrderList;
    }

    /**
     * An order counts as unsynced only when isSavedOnline is exactly 0. Rows holding NULL or any
     * other value are left out.
     */
    public List<SimplifiedOrders> getUnsyncedSimplifiedOrders() {
        List<SimplifiedOrders> simplifiedOrderList = new ArrayList<SimplifiedOrders>();
        String selectQuery = "SELECT  * FROM simplified_orders WHERE isSavedOnline = 0";

        // Looping through all rows and adding to list
		Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
		try {
            if (cursor.moveToFirst()) {
                do {
                    SimplifiedOrders so = new SimplifiedOrders();
                    // This is the same column mapping as getAllSimplifiedOrders and
                    // getAllSimplifiedOrdersbyID. A change to the simplified_orders columns has to
                    // be made in all three readers.
                    so.set_soid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("soid"))));
                    so.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    so.set_sessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sessionId"))));
                    so.set_dateOpened(cursor.getString(cursor.getColumnIndex("dateOpened")));
                    so.set_timeOpened(cursor.getString(cursor.getColumnIndex("timeOpened")));
                    so.set_employeeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("employeeId"))));
                    so.set_terminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("terminalId"))));
                    so.set_customerId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("customerId"))));
                    so.set_guestCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("guestCount"))));
                    so.set_serviceTypeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serviceTypeId"))));
                    so.set_transactionNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("transactionNo"))));
                    so.set_isSavedOnline(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSavedOnline"))));
                    simplifiedOrderList.add(so);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return simplifiedOrderList;
    }

    /**
     * The list holds every row whose soid equals the argument; it is empty when none match.
     */
    public List<SimplifiedOrders> getAllSimplifiedOrdersbyID(Integer soid) {
        List<SimplifiedOrders> simplifiedOrderList = new ArrayList<SimplifiedOrders>();
        String selectQuery = "SELECT  * FROM simplified_orders WHERE soid = " + soid;
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SimplifiedOrders so = new SimplifiedOrders();
                    so.set_soid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("soid"))));
                    so.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    so.set_sessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sessionId"))));
                    so.set_dateOpened(cursor.getString(cursor.getColumnIndex("dateOpened")));
                    so.set_timeOpened(cursor.getString(cursor.getColumnIndex("timeOpened")));
                    so.set_employeeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("employeeId"))));
                    so.set_terminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("terminalId"))));
                    so.set_customerId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("customerId"))));
                    so.set_guestCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("guestCount"))));
                    so.set_serviceTypeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serviceTypeId"))));
                    so.set_transactionNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("transactionNo"))));
                    so.set_isSavedOnline(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSavedOnline"))));
                    simplifiedOrderList.add(so);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return simplifiedOrderList;
    }

    /**
     * Rows are picked by id alone, whatever their isSavedOnline value. A null cpID yields an empty
     * list, as the "= null" comparison matches nothing.
     */
    public List<SaveCheckPayments> getUnsyncedSaveCheckPaymentsById(Integer cpID) {
        List<SaveCheckPayments> saveCheckPayment = new ArrayList<>();
        String sql = "SELECT * FROM save_check_payment WHERE id = " + cpID;

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    SaveCheckPayments s = new SaveCheckPayments();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_som_id(c.getInt(c.getColumnIndex("som_id")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_date(c.getString(c.getColumnIndex("date")));
                    s.set_time(c.getString(c.getColumnIndex("time")));
                    s.set_order_check_id(c.getInt(c.getColumnIndex("order_check_id")));
                    s.set_payment_type(c.getString(c.getColumnIndex("payment_type")));
                    s.set_giftcard_id(c.getString(c.getColumnIndex("giftcard_id")));
                    s.set_charged_amount(c.getDouble(c.getColumnIndex("charged_amount")));
                    s.set_paid_amount(c.getDouble(c.getColumnIndex("paid_amount")));
                    s.set_card_company(c.getString(c.getColumnIndex("card_company")));
                    s.set_card_number(c.getString(c.getColumnIndex("card_number")));
                    s.set_unique_code(c.getString(c.getColumnIndex("unique_code")));
                    // tip, is_pre_auth and surchargeChecked are kept as the strings stored in the
                    // table, with no conversion.
                    s.set_tip(c.getString(c.getColumnIndex("tip")));
                    s.set_is_pre_auth(c.getString(c.getColumnIndex("is_pre_auth")));
                    s.set_surchargeChecked(c.getString(c.getColumnIndex("surchargeChecked")));
                    s.set_gratuity(c.getDouble(c.getColumnIndex("gratuity")));
                    s.set_sessionID(c.getInt(c.getColumnIndex("sessionID")));
                    s.set_terminalID(c.getInt(c.getColumnIndex("terminalID")));
                    s.set_cashTraySessionID(c.getString(c.getColumnIndex("cashTraySessionID")));
                    s.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));
                    saveCheckPayment.add(s);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return saveCheckPayment;
    }

    /**
     * Reads every session. Only id goes through parseInt here, so it is the one column of this
     * table where a NULL throws.
     */
    public List<Sessions> getAllSessions() {
        List<Sessions> sessionsList = new ArrayList<Sessions>();
        String selectQuery = "SELECT  * FROM sessions";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Sessions s = new Sessions();
                    s.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    s.set_sessionNoteId(cursor.getString(cursor.getColumnIndex("sessionNoteId")));
                    s.set_dateTimeOpened(cursor.getString(cursor.getColumnIndex("dateTimeOpened")));
                    s.set_dateTimeClosed(cursor.getString(cursor.getColumnIndex("dateTimeClosed")));
                    s.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    s.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    sessionsList.add(s);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return sessionsList;
    }

    /**
     * Uses the same filter rule as getUnsyncedSimplifiedOrders: only rows with isSavedOnline = 0
     * are returned.
     */
    public List<Sessions> getAllUnsyncedSessions() {
        List<Sessions> sessionsList = new ArrayList<Sessions>();
        String selectQuery = "SELECT  * FROM sessions WHERE isSavedOnline = 0";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Sessions s = new Sessions();
                    // This is the same column mapping as getAllSessions. A change to the sessions
                    // columns has to be made in both readers.
                    s.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    s.set_sessionNoteId(cursor.getString(cursor.getColumnIndex("sessionNoteId")));
                    s.set_dateTimeOpened(cursor.getString(cursor.getColumnIndex("dateTimeOpened")));
                    s.set_dateTimeClosed(cursor.getString(cursor.getColumnIndex("dateTimeClosed")));
                    s.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    s.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    sessionsList.add(s);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return sessionsList;
    }

    /*
     * Every query goes through the shared BradevexApp mDb handle, not this helper's own
     * getReadableDatabase(). Each cursor is closed in a finally block, so it is released even when a
     * parse in the loop throws.
     */

    //region "Employee Logs Queries"
    // gets all employee logs that are yet not saved online
    public List<EmployeeLogs> getAllUnsyncedEmployeeLogs()
    {
        List<EmployeeLogs> employeeLogs = new ArrayList<EmployeeLogs>();
        // isSavedOnline = 0 picks only rows not yet uploaded. With no ORDER BY, row order is
        // whatever SQLite returns.
        String selectQuery = "SELECT  * FROM employeeLogs WHERE isSavedOnline = 0";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    // getInt maps a NULL column to 0, so a missing integer reads as 0 rather than
                    // failing like the Double fields below.
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    // The rates and tips are read as text and parsed with Double.valueOf. A NULL
                    // column makes it throw NullPointerException and a non-numeric one
                    // NumberFormatException, which ends the whole read with no partial list
                    // returned.
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));

                    // adding to employee logs list
                    employeeLogs.add(el);
                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
        }
        return employeeLogs;
    }

    //endregion

    //region "Temp Tab Order Queries"
    public List<TempTabOrder> getAllTempTabOrders() {
        List<TempTabOrder> tempTabOrders = new ArrayList<>();
        // No ORDER BY, so callers must not rely on tto_id order.
        String selectQuery = "SELECT  * FROM temp_tab_orders";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    TempTabOrder tto = new TempTabOrder();
                    tto.setTtoId(cursor.getInt(cursor.getColumnIndex("tto_id")));
                    tto.setOrderId(cursor.getInt(cursor.getColumnIndex("order_id")));
                    tto.setOrderedMenuId(cursor.getInt(cursor.getColumnIndex("ordered_menu_id")));
                    tto.setTtdId(cursor.getInt(cursor.getColumnIndex("ttd_id")));

                    // adding to temp tab orders list
                    tempTabOrders.add(tto);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return tempTabOrders;
    }

    public List<TempTabOrder> getAllTempTabOrdersById(int id) {
        List<TempTabOrder> tempTabOrders = new ArrayList<>();
        // With tto_id as the key, this list normally holds zero or one entry, but the loop
        // collects every match.
        String selectQuery = "SELECT  * FROM temp_tab_orders" +
                " WHERE tto_id" +
                " = " + id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    TempTabOrder tto = new TempTabOrder();
                    tto.setTtoId(cursor.getInt(cursor.getColumnIndex("tto_id")));
                    tto.setOrderId(cursor.getInt(cursor.getColumnIndex("order_id")));
                    tto.setOrderedMenuId(cursor.getInt(cursor.getColumnIndex("ordered_menu_id")));
                    tto.setTtdId(cursor.getInt(cursor.getColumnIndex("ttd_id")));

                    // adding to temp tab orders list
                    tempTabOrders.add(tto);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return tempTabOrders;
    }

    //endregion

    //region "Temp Tab Discount Queries"

    public ArrayList<TempTabDiscounts> getAllTempTabDiscounts()
    {
        // No ORDER BY, so the list order is not guaranteed.
        ArrayList<TempTabDiscounts> tempTabDiscounts = new ArrayList<TempTabDiscounts>();
        String selectQuery = "SELECT  * FROM temp_tab_discounts";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    TempTabDiscounts ttd = new TempTabDiscounts();
                    ttd.setTtd_id(cursor.getInt(cursor.getColumnIndex("ttd_id")));
                    ttd.setaDiscountName(cursor.getString(cursor.getColumnIndex("discount_name")));
                    ttd.setaDiscountValue(cursor.getString(cursor.getColumnIndex("discount_value")));
                    ttd.setaDiscountType(cursor.getString(cursor.getColumnIndex("discount_type")));
                    ttd.setaDiscountID(cursor.getString(cursor.getColumnIndex("discount_id")));
                    // The column name must match the table exactly as written here. Changing its
                    // spelling in code alone makes getColumnIndex miss it.
                    ttd.setaMenuIDForDiscount(cursor.getString(cursor.getColumnIndex("meun_id_for_discount")));
                    ttd.setaSelectedDiscountMenuID(cursor.getString(cursor.getColumnIndex("selected_discount_menu_id")));
                    ttd.setaSelectedDiscountID(cursor.getString(cursor.getColumnIndex("selected_discount_id")));
                    ttd.setaSelectedDiscountName(cursor.getString(cursor.getColumnIndex("selected_discount_name")));
                    ttd.setaSelectedDiscountValue(cursor.getString(cursor.getColumnIndex("selected_discount_value")));
                    ttd.setaSelectedDiscountIsPercent(cursor.getString(cursor.getColumnIndex("selected_discount_is_percent")));
                    ttd.setaSelectedDiscountCategory(cursor.getString(cursor.getColumnIndex("selected_discount_category")));
                    ttd.setaSelectedDiscountIsManual(cursor.getString(cursor.getColumnIndex("selected_discount_is_manual")));
                    ttd.setaSelectedDiscountIndex(cursor.getString(cursor.getColumnIndex("selected_discount_index")));
                    ttd.setaCheckDiscountSelected(cursor.getString(cursor.getColumnIndex("check_discount_selected")));
                    ttd.setaItemDiscountSelected(cursor.getString(cursor.getColumnIndex("item_discount_selected")));
                    ttd.setaCheckSetDiscountIsSelected(cursor.getString(cursor.getColumnIndex("check_set_discount_is_selected")));
                    ttd.setaItemSetDiscountIsSelected(cursor.getString(cursor.getColumnIndex("item_set_discount_is_selected")));
                    ttd.setaSetDiscountName(cursor.getString(cursor.getColumnIndex("set_discount_name")));

                    // adding to temp tab discounts list
                    tempTabDiscounts.add(ttd);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return tempTabDiscounts;
    }

    public ArrayList<TempTabDiscounts> getAllTempTabDiscountsById(int id) {
        ArrayList<TempTabDiscounts> tempTabDiscounts = new ArrayList<TempTabDiscounts>();
        // Matches on ttd_id, so all discount rows sharing one ttd_id come back together.
        String selectQuery = "SELECT  * FROM temp_tab_discounts" +
                " WHERE ttd_id" +
                " = " + id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    TempTabDiscounts ttd = new TempTabDiscounts();
                    ttd.setTtd_id(cursor.getInt(cursor.getColumnIndex("ttd_id")));
                    ttd.setaDiscountName(cursor.getString(cursor.getColumnIndex("discount_name")));
                    ttd.setaDiscountValue(cursor.getString(cursor.getColumnIndex("discount_value")));
                    ttd.setaDiscountType(cursor.getString(cursor.getColumnIndex("discount_type")));
                    ttd.setaDiscountID(cursor.getString(cursor.getColumnIndex("discount_id")));
                    ttd.setaMenuIDForDiscount(cursor.getString(cursor.getColumnIndex("meun_id_for_discount")));
                    ttd.setaSelectedDiscountMenuID(cursor.getString(cursor.getColumnIndex("selected_discount_menu_id")));
                    ttd.setaSelectedDiscountID(cursor.getString(cursor.getColumnIndex("selected_discount_id")));
                    ttd.setaSelectedDiscountName(cursor.getString(cursor.getColumnIndex("selected_discount_name")));
                    ttd.setaSelectedDiscountValue(cursor.getString(cursor.getColumnIndex("selected_discount_value")));
                    ttd.setaSelectedDiscountIsPercent(cursor.getString(cursor.getColumnIndex("selected_discount_is_percent")));
                    ttd.setaSelectedDiscountCategory(cursor.getString(cursor.getColumnIndex("selected_discount_category")));
                    ttd.setaSelectedDiscountIsManual(cursor.getString(cursor.getColumnIndex("selected_discount_is_manual")));
                    ttd.setaSelectedDiscountIndex(cursor.getString(cursor.getColumnIndex("selected_discount_index")));
                    ttd.setaCheckDiscountSelected(cursor.getString(cursor.getColumnIndex("check_discount_selected")));
                    ttd.setaItemDiscountSelected(cursor.getString(cursor.getColumnIndex("item_discount_selected")));
                    ttd.setaCheckSetDiscountIsSelected(cursor.getString(cursor.getColumnIndex("check_set_discount_is_selected")));
                    ttd.setaItemSetDiscountIsSelected(cursor.getString(cursor.getColumnIndex("item_set_discount_is_selected")));
                    ttd.setaSetDiscountName(cursor.getString(cursor.getColumnIndex("set_discount_name")));

                    // adding to temp tab discounts list
                    tempTabDiscounts.add(ttd);
                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
        }

        return tempTabDiscounts;
    }

    //endregion

    //region "Temp Tab Payment Queries"

    public ArrayList<TempTabPayments> getAllTempTabPaymentsById(int som_id)
    {
        ArrayList<TempTabPayments> tempTabPayments = new ArrayList<>();
        // Several payments may share one som_id, and all of them are returned. No ORDER BY, so
        // their order is not fixed.
        String selectQuery = "SELECT  * FROM temp_tab_payments" +
                " WHERE som_id = " + som_id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    TempTabPayments ttp = new TempTabPayments();
                    // All payment fields, amounts included, are kept as strings. Nothing is parsed
                    // here, so a NULL column simply stays null.
                    ttp.setSomID(cursor.getString(cursor.getColumnIndex("som_id")));
                    ttp.setPaymentID(cursor.getString(cursor.getColumnIndex("payment_id")));
                    ttp.setPaymentType(cursor.getString(cursor.getColumnIndex("payment_type")));
                    ttp.setPaymentUniqueID(cursor.getString(cursor.getColumnIndex("payment_unique_id")));
                    ttp.setPaymentReceived(cursor.getString(cursor.getColumnIndex("payment_received")));
                    ttp.setPaymentBalance(cursor.getString(cursor.getColumnIndex("payment_balance")));
                    ttp.setPaymentCardNumber(cursor.getString(cursor.getColumnIndex("payment_card_number")));
                    ttp.setPaymentCardType(cursor.getString(cursor.getColumnIndex("payment_card_type")));
                    ttp.setSurchargeTotal(cursor.getString(cursor.getColumnIndex("surcharge_total")));
                    ttp.setGratuityAmount(cursor.getString(cursor.getColumnIndex("gratuity_amount")));
                    ttp.setSurchargeChecked(cursor.getString(cursor.getColumnIndex("surcharge_checked")));

                    // adding to temp tab payments list
                    tempTabPayments.add(ttp);
                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
        }

        return tempTabPayments;

    }

    //endregion

    //region "Simplified Order Queries"

    public int getNumberOfOrders(int month) {
        // strftime('%m') yields a zero-padded month, so compare it as a number
        String sql = "SELECT * FROM simplified_orders" +
                " WHERE CAST(strftime('%m', `dateOpened`) AS INTEGER) = " + month;
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            // Only the row count is used. The finally block closes the cursor after getCount() has
            // been evaluated for the return.
            return c.getCount();
        } finally {
            c.close();
        }
    }

    //endregion

    //region "General Transaction"

    public void deleteAllEmployeeLogsFromOtherSession (Integer sessionID)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        //Delete all Employee Logs but in Current Session
        db.delete("employeeLogs",
                "sessionId != ?", new String[]{String.valueOf(sessionID)});
    }

    public int deleteCustomerAddress(int addressID)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        // Flag Customer Address for deletion

        ContentValues values = new ContentValues();
        // The address row is only flagged, never removed here. is_saved_online is reset to 0 along
        // with it. The return value is the number of rows changed, so 0 means no address has that
        // id.
        values.put("to_be_deleted", 1);
        values.put("is_saved_online", 0);

        return db.update("customer_address", values,
                "id = ?",
                new String[]{String.valueOf(addressID)});
    }

    public int deleteCustomerContact(int contactID)
    {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;
        // Flag Customer Contact for deletion

        ContentValues values = new ContentValues();
        // Same flag-and-reset as for addresses. The return value is 0 when no contact has that id.
        values.put("to_be_deleted", 1);
        values.put("is_saved_online", 0);

        return db.update("customer_contacts", values,
                "id = ?",
                new String[]{String.valueOf(contactID)});
    }

    //endregion

    //region "LAST IDS"

    public int getLastSimplifiedOrderId()
    {
        String selectQuery = "SELECT  * FROM simplified_orders ORDER BY soid DESC LIMIT 1";

        // An empty table returns 1, the same as a table whose highest soid is 1. Callers cannot
        // tell the two apart.
        int last_id = 1;
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    // LIMIT 1 makes this loop run at most once. parseInt throws
                    // NumberFormatException if soid is NULL or not a whole number.
                    last_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("soid")));
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return last_id;
    }

    public int getLastSaveOrderedMenu()
    {
        String selectQuery = "SELECT  * FROM save_ordered_menus ORDER BY som_id DESC LIMIT 1";
        // Same default as getLastSimplifiedOrderId: 1 for an empty table.
        int last_id = 1;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    last_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("som_id")));
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return last_id;
    }

    public TempTabOrder getLastTempTabOrder()
    {
        String selectQuery = "SELECT  * FROM temp_tab_orders ORDER BY tto_id DESC LIMIT 1";
        // An empty table returns this fresh object with no setters called, never null.
        TempTabOrder tto = new TempTabOrder();

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    // The first three fields go through parseInt and throw on NULL. ttd_id uses
                    // getInt, so a NULL there becomes 0 instead.
                    tto.setTtoId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tto_id"))));
                    tto.setOrderId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("order_id"))));
                    tto.setOrderedMenuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ordered_menu_id"))));
                    tto.setTtdId(cursor.getInt(cursor.getColumnIndex("ttd_id")));
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }

        return tto;
    }

    public int getLastTempTabDiscounts()
    {
        String selectQuery = "SELECT  * FROM temp_tab_discounts ORDER BY ttd_id DESC LIMIT 1";
        // 1 is returned both for an empty table and when the highest ttd_id is 1.
        int last_id =  1;
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    last_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ttd_id")));
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return last_id;
    }

    //endregion

    //region "Validations"

    // column: 0 = order_id, 1 = ordered_menu_id, 2 = ttd_id
    public boolean isExistingInTempTabOrders(int column, int id)
    {
        String selectQuery = "";
        // Existence is judged by the tto_id of the last matched row differing from -1. No match
        // leaves it at -1 and the result is false.
        int id_found = -1;
        // The id is an int, so the concatenated literal can only be digits with an optional minus
        // sign.
        if (column == 0)
            selectQuery += "SELECT  * FROM temp_tab_orders WHERE order_id = " + id;

        if (column == 1)
            selectQuery += "SELECT  * FROM temp_tab_orders WHERE ordered_menu_id = " + id;

        if (column == 2)
            selectQuery += "SELECT  * FROM temp_tab_orders WHERE ttd_id = " + id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    id_found = cursor.getInt(cursor.getColumnIndex("tto_id"));
                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
        }

        return (id_found != -1);

    }

    //endregion

    //region "Deleting"

    public void deleteTempTabOrder(TempTabOrder tto) {
        // These are two separate deletes with no enclosing transaction. Discounts go first, so if
        // the second delete throws, the discounts stay deleted. Both keys come from the passed
        // object, not from a fresh read.
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        // delete the tab's discounts
        db.delete("temp_tab_discounts", "ttd_id = ?",
                new String[]{String.valueOf(tto.getTtdId())});

        // delete the tab order
        db.delete("temp_tab_orders", "tto_id = ?",
                new String[]{String.valueOf(tto.getTtoId())});
    }
    //endregion

    //region "Misc"

    public ArrayList<SimplifiedOrders> getTabOrders()
    {
        ArrayList<SimplifiedOrders> simplifiedOrderList = new ArrayList<>();

        // Returns tab-service orders that have at least one temp_tab_orders row. With IN, an order
        // referenced by several temp_tab_orders rows still appears once.
        String selectQuery = "SELECT  * FROM simplified_orders" +
                " WHERE soid IN " +
                "(SELECT order_id FROM temp_tab_orders) " +
                "AND serviceTypeId = " + GlobalVariables.TAB_SERVICE;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    SimplifiedOrders so = new SimplifiedOrders();
                    // Every column is read as text and parsed. A NULL in any of them throws
                    // NumberFormatException and the whole list is lost.
                    so.set_soid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("soid"))));
                    so.set_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    so.set_sessionId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sessionId"))));
                    so.set_dateOpened(cursor.getString(cursor.getColumnIndex("dateOpened")));
                    so.set_timeOpened(cursor.getString(cursor.getColumnIndex("timeOpened")));
                    so.set_employeeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("employeeId"))));
                    so.set_terminalId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("terminalId"))));
                    so.set_customerId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("customerId"))));
                    so.set_guestCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("guestCount"))));
                    so.set_serviceTypeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serviceTypeId"))));
                    so.set_transactionNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("transactionNo"))));
                    so.set_isSavedOnline(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSavedOnline"))));

                    simplifiedOrderList.add(so);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return simplifiedOrderList;
    }

    public boolean isSaveCheckPaymentExisting(int som_id)
    {
        String selectQuery = "SELECT  * FROM save_check_payment" +
                " WHERE som_id = " + som_id;
        // Returns true when a row for this som_id is read (its id is never -1). No row means
        // false.
        int id_found = -1;
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        try {
            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    id_found = cursor.getInt(cursor.getColumnIndex("id"));

                } while (cursor.moveToNext());
            }

        }finally {
            cursor.close();
        }
        return (id_found != -1);
    }

    //endregion
}
