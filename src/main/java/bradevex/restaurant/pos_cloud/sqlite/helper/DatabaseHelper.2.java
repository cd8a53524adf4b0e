package bradevex.restaurant.pos_cloud.sqlite.helper;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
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

}
