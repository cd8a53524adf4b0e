package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.DefaultMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.MainMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Menus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderChecks;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderedMenus;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Read helpers for the POS tables. Every query runs on the shared handle
 * BradevexApp.getInstance().mDb, not on one opened by this helper. Each method builds a new list on
 * every call, so callers own what they receive.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    //*********** Start Clocked in Employees ************
    // Logs whose dateTimeOut holds the text 'null' are employees still clocked in.
    public List<EmployeeLogs> checkClockinEmployees(Integer sessionID) {
        List<EmployeeLogs> el1 = new ArrayList<EmployeeLogs>();
        String selectQ = "SELECT  * FROM employeeLogs WHERE dateTimeOut = 'null'";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);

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
                    om.setOrderId(Integer.parseInt(c.getString(c.getColumnIndex("orderI"))));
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
                    om.setOrderId(Integer.parseInt(c.getString(c.getColumnIndex("orderI"))));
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

}
