package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerDeliveryCharge;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerTypes;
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
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Row-level insert and update calls for the POS tables. Each method maps one model object, or a
 * few arguments, onto a ContentValues and issues a single statement. No method checks its input.
 * Column names must match each table's schema exactly, and they mix camelCase and snake_case from
 * table to table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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


}
