package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Every query goes through the shared BradevexApp mDb handle, not this helper's own
 * getReadableDatabase(). Each cursor is closed in a finally block, so it is released even when a
 * parse in the loop throws.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
        // Returns true when the last row read for this som_id has a value other than -1. No row
        // means false.
        int id_found = -1;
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
}
