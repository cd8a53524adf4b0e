package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrdersCreated;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveSettledOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidTransactions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveVoidedPayment;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Reads the offline sync tables through the shared connection on BradevexApp.getInstance().mDb, not
 * through this helper's own getReadableDatabase(). Each reader returns a new list that is empty,
 * never null, when no row matches.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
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

}
