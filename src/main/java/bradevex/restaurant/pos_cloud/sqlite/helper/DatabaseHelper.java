package bradevex.restaurant.pos_cloud.sqlite.helper;
import android.database.sqlite.SQLiteOpenHelper;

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

    private static final String CREATE_CUSTOMER_TYPE = " CREATE TABLE IF NOT EXISTS customer_delivery_charge(id INTEGER, name TEXT);";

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

}
