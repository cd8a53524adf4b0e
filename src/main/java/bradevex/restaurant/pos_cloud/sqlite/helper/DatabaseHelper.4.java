package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

/**
 * Every read and write below goes through the shared connection BradevexApp.getInstance().mDb, not
 * through getWritableDatabase(); only onUpgrade works on the connection passed in by
 * SQLiteOpenHelper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
}
