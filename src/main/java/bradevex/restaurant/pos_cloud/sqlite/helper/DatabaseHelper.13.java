package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.sqlite.db_classes.AllDefaultItems;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.DefaultSubMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Orders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Sessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

// Query methods that read rows from the local database (menus, items, orders, payments
// and sessions) and map each row's columns onto the matching model objects.
public class DatabaseHelper extends SQLiteOpenHelper {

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
                    om.setKitchenName(cursor.getString(cursor.getColumnIndex("receiptName")));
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
}
