package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionFinalize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionInitialize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Denomination;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderChecks;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Orders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Sessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Every method works on the shared connection held in BradevexApp.getInstance().mDb rather than
 * opening its own, and each update returns the number of rows changed, which is 0 when the key
 * matches no row.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
        values.put("dateOpened", so.get_dateOpened());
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

}
