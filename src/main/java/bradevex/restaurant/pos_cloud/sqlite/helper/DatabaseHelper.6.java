package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeHistories;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeePositions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Employees;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Menus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Every method writes through the shared handle BradevexApp.getInstance().mDb, not through this
 * helper's own getWritableDatabase(), so that handle must already be open before any call. Each
 * method returns the row count from SQLiteDatabase.update, and 0 means no row matched the key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
     * The row is matched on its id column using get_som_id(). No id value is put into the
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

        return db.update("save_check_payment", values, "id = ?",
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
     * Closes every clock-in log of the session for all employees at once. The where clause does
     * not filter on dateTimeOut, so logs already clocked out in that session also get this new
     * time. The return value is the number of logs touched.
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
                "sessionId = ? AND logTypeId = 1",
                new String[] { String.valueOf(sessionID) });
    }

    /**
     * If the employee has more than one clock-in log in the session, all of them get the same
     * dateTimeOut. The same rule applies here as in forceClockOutEmployees: an already closed log
     * is overwritten.
     */
    public int clockOutEmployee(int employeeID, int sessionID, String dateTimeOut) {
        SQLiteDatabase db = BradevexApp.getInstance().mDb;

        ContentValues values = new ContentValues();
        values.put("dateTimeOut", dateTimeOut);

        values.put("toBeUpdated", 1);
        values.put("isSavedOnline", 0);

        // updating row; only the employee's clock-in log (logTypeId 1) of the session
        return db.update("employeeLogs", values,
                "employeeId = ? AND sessionId = ? AND logTypeId = 1",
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

}
