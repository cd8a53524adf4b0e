package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashDrawers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTrays;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Discounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeClockinInfo;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Employees;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Every query reads through the connection held by BradevexApp.getInstance().mDb. Each method closes
 * its cursor before returning, and the list methods return an empty list, never null, when no row
 * matches.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Get all unsynced ordered menus
     * @return list of unsynced ordered menus
     */
    public List<SaveOrderedMenus> getUnsyncedOrderedMenus(){
        List<SaveOrderedMenus> saveOrderMenus = new ArrayList<>();

        // Only rows whose is_saved_online is exactly 0 are returned. Any other value, including
        // NULL, is skipped.
        String sql= "SELECT * FROM save_ordered_menus WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    SaveOrderedMenus s = new SaveOrderedMenus();
                    // Each name passed to getColumnIndex must match a column of
                    // save_ordered_menus. A missing name gives -1, and the getter then throws,
                    // leaving the finally block to close the cursor.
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
                    // The column is named submenu_modifier_adj, shorter than the setter.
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
                    // to_be_updated and is_saved_online are read as ints. The other fields of this
                    // row are kept as strings even when they hold numbers.
                    s.set_to_be_updated(c.getInt(c.getColumnIndex("to_be_updated")));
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
                    // adding to list
                    saveOrderMenus.add(s);
                } while (c.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws midway.
            c.close();
        }
        return saveOrderMenus;
    }

    /**
     * Get all cash drawers
     * @return list of all cash drawers
     */
    public List<CashDrawers> getAllCashDrawers() {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        String selectQuery = "SELECT * FROM cash_drawers";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    // SELECT * must expose these exact column names. A renamed column makes
                    // getColumnIndex return -1 and the read throw.
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_accessName(cursor.getString(cursor.getColumnIndex("access_name")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    c.set_drawerType(cursor.getString(cursor.getColumnIndex("drawer_type")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get unsynced cash drawers
     * @return list of unsynced cash drawers
     */
    public List<CashDrawers> getUnsyncedCashDrawers() {
        List<CashDrawers> cashDrawers = new ArrayList<>();

        // Same filter as the other unsynced queries: is_saved_online must equal 0.
        String sql= "SELECT * FROM cash_drawers WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashDrawers cd = new CashDrawers();
                    cd.set_id(c.getInt(c.getColumnIndex("id")));
                    cd.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    cd.set_drawerName(c.getString(c.getColumnIndex("drawer_name")));
                    cd.set_drawerType(c.getString(c.getColumnIndex("drawer_type")));
                    cd.set_isAvailable(c.getInt(c.getColumnIndex("is_available")));
                    cd.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // adding to list
                    cashDrawers.add(cd);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashDrawers;
    }

    /**
     * Get available cash drawers assigned to the specified terminal
     * @return list of available cash drawers
     */
    public List<CashDrawers> getAvailableCashDrawers(int terminalID) {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        // The WHERE on tcd.terminalID keeps only drawers linked to this terminal. The NOT IN
        // subquery removes drawers that have an open session. If any open session has a NULL
        // cashDrawerID, NOT IN matches nothing and the list comes back empty. terminalID is an
        // int, so concatenating it can only add digits and a sign.
        String selectQuery = "SELECT cd.`drawer_name`, cd.`id` FROM cash_drawers cd" +
                " LEFT JOIN terminal_cash_drawers tcd" +
                " ON cd.`id` = tcd.`cashDrawerID`" +
                " WHERE tcd.`terminalID` = " + terminalID +
                " AND cd.`is_available` = 1" +
                " AND cd.`id` NOT IN (SELECT cts.`cashDrawerID`" +
                " FROM cash_tray_sessions cts WHERE cts.`isOpen` = 1)" +
                " ORDER BY cd.`id`";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    // Only id and drawer_name are selected, so the other CashDrawers fields keep
                    // their defaults. Asking for another column here would get index -1 from
                    // getColumnIndex.
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get open cash drawer of specified terminal and session
     * @param sessionID
     * @param terminalID
     * @return list of cash drawers
     */
    public List<CashDrawers> getOpenCashDrawerOfTerminal(int sessionID, int terminalID) {
        List<CashDrawers> cashDrawersList = new ArrayList<>();
        // One entry is returned per open session of this terminal and session pair. The list is
        // empty when none is open and may hold more than one entry.
        String selectQuery = "SELECT cd.`drawer_name`, cd.`id` FROM cash_drawers cd" +
                " LEFT JOIN cash_tray_sessions cts" +
                " ON cd.`id` = cts.`cashDrawerID`" +
                " WHERE cts.`sessionID` = " + sessionID +
                " AND cts.`terminalID` = " + terminalID +
                " AND cts.`isOpen` = 1";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashDrawers c = new CashDrawers();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_drawerName(cursor.getString(cursor.getColumnIndex("drawer_name")));
                    cashDrawersList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashDrawersList;
    }

    /**
     * Get all cash trays
     * @return list of cash trays
     */
    public List<CashTrays> getAllCashTrays() {
        List<CashTrays> cashTraysList = new ArrayList<>();
        String selectQuery = "SELECT * FROM cash_trays";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashTrays c = new CashTrays();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashTraysList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashTraysList;
    }

    /**
     * Get unsynced cash trays
     * @return list of unsynced cash trays
     */
    public List<CashTrays> getUnsyncedCashTrays() {
        List<CashTrays> cashTrays = new ArrayList<>();

        // Only trays with is_saved_online equal to 0 are returned.
        String sql= "SELECT * FROM cash_trays WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CashTrays ct = new CashTrays();
                    ct.set_id(c.getInt(c.getColumnIndex("id")));
                    ct.set_name(c.getString(c.getColumnIndex("name")));
                    ct.set_isAvailable(c.getInt(c.getColumnIndex("is_available")));
                    ct.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    // adding to list
                    cashTrays.add(ct);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return cashTrays;
    }

    /**
     * Get available cash trays
     * @return list of available cash trays
     */
    public List<CashTrays> getAvailableCashTrays() {
        List<CashTrays> cashTraysList = new ArrayList<>();
        // A tray is available when is_available is 1 and no open session uses it. As with drawers,
        // a NULL cashTrayID among open sessions makes NOT IN match nothing.
        String selectQuery = "SELECT * FROM cash_trays" +
                " ct WHERE ct.`is_available` = 1" +
                " AND ct.`id` NOT IN (SELECT cashTrayID" +
                " FROM cash_tray_sessions cts WHERE cts.`isOpen` = 1)" +
                " ORDER BY ct.`id`";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    CashTrays c = new CashTrays();
                    c.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    c.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    c.set_isAvailable(cursor.getInt(cursor.getColumnIndex("is_available")));
                    c.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("is_saved_online")));
                    cashTraysList.add(c);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return cashTraysList;
    }

    /**
     * Returns column 0 of the first row only. On an empty table moveToFirst returns false and
     * getString throws, so at least one row must exist.
     */
    public String getDiscountsString(){
        // Select All Query
        String selectQ = "SELECT * FROM string_discounts";
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(selectQ, null);
        c.moveToFirst();
        String stringFirstEntry = c.getString(0);
        c.close();
        return stringFirstEntry;
    }

    public List<Discounts> getAllDiscounts() {
        List<Discounts> discountList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM discounts";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    // discount_value is read as a double. The type number decides whether
                    // getItemDiscount or getCheckDiscount returns the discount.
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return discountList;
    }

    /**
     * Get all item discount
     * @return list of item discounts
     */
    public List<Discounts> getItemDiscount() {
        List<Discounts> discountList = new ArrayList<>();
        // Select discounts with types 5,6,7,8 (item discounts)
        String selectQuery = "SELECT * FROM discounts" +
                " WHERE discount_type > 4" +
                " AND discount_type < 9";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return discountList;
    }

    /**
     * Get all check discount
     * @return list of check discounts
     */
    public List<Discounts> getCheckDiscount() {
        List<Discounts> discountList = new ArrayList<>();
        // Select discounts with types 1,2,3,4 (check discounts)
        String selectQuery = "SELECT * FROM discounts" +
                " WHERE discount_type > 0" +
                " AND discount_type < 5";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Discounts d = new Discounts();
                    d.set_discount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                    d.set_discount_name(cursor.getString(cursor.getColumnIndex("discount_name")));
                    d.set_discount_value(cursor.getDouble(cursor.getColumnIndex("discount_value")));
                    d.set_discount_type(cursor.getInt(cursor.getColumnIndex("discount_type")));
                    discountList.add(d);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return discountList;
    }

    /**
     * Get all employees
     * @return list of employees
     */
    public List<Employees> getAllEmployees() {
        List<Employees> employeesList = new ArrayList<>();
        // Every column listed below must exist in employees, including password, which is the
        // value matched by the access-code lookups.
        String selectQuery = "SELECT  * FROM employees";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Employees e = new Employees();
                    e.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    e.set_languageId(cursor.getInt(cursor.getColumnIndex("languageId")));
                    e.set_lastName(cursor.getString(cursor.getColumnIndex("lastName")));
                    e.set_firstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    e.set_middleName(cursor.getString(cursor.getColumnIndex("middleName")));
                    e.set_extensionName(cursor.getString(cursor.getColumnIndex("extensionName")));
                    e.set_officeIdNumber(cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    e.set_posAlias(cursor.getString(cursor.getColumnIndex("posAlias")));
                    e.set_password(cursor.getString(cursor.getColumnIndex("password")));
                    e.set_phoneNumber(cursor.getString(cursor.getColumnIndex("phoneNumber")));
                    e.set_cellphoneNumber(cursor.getString(cursor.getColumnIndex("cellPhoneNumber")));
                    e.set_email(cursor.getString(cursor.getColumnIndex("email")));
                    e.set_address(cursor.getString(cursor.getColumnIndex("address")));
                    e.set_zipCode(cursor.getString(cursor.getColumnIndex("zipCode")));
                    e.set_notes(cursor.getString(cursor.getColumnIndex("notes")));
                    // clientCode, isPrimary, isTs and allowBoAccess are read as ints.
                    e.set_clientCode(cursor.getInt(cursor.getColumnIndex("clientCode")));
                    e.set_isPrimary(cursor.getInt(cursor.getColumnIndex("isPrimary")));
                    e.set_isTs(cursor.getInt(cursor.getColumnIndex("isTs")));
                    e.set_allowBoAccess(cursor.getInt(cursor.getColumnIndex("allowBoAccess")));
                    employeesList.add(e);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeesList;
    }

    /**
     * Get an employee by his access code (password)
     * @param accessCode
     * @return list of employee having specified access code
     */
    public List<Employees> getEmployeeByAccessCode(String accessCode) {
        List<Employees> employeesList = new ArrayList<>();
        // The access code is bound as a parameter rather than concatenated. LIMIT 1 means the list
        // holds at most one employee even if codes repeat.
        String selectQuery = "SELECT  * FROM employees"
                + " WHERE password = ? LIMIT 1";

        // String.valueOf on a null String returns the text "null", so a null code looks up a
        // password stored as that word instead of failing.
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, new String[]{String.valueOf(accessCode)});

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Employees e = new Employees();
                    e.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    // Only these five fields are filled. The rest of the Employees object keeps
                    // its defaults, unlike in getAllEmployees.
                    e.set_lastName(cursor.getString(cursor.getColumnIndex("lastName")));
                    e.set_firstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    e.set_officeIdNumber(cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    e.set_posAlias(cursor.getString(cursor.getColumnIndex("posAlias")));
                    employeesList.add(e);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // returning list
        return employeesList;
    }

    /**
     * Checks whether the entered access code is valid
     * @param accessCode
     * @return the entered employee's info
     */
    public HashMap<String, String> checkAccess(String accessCode) {
        HashMap<String, String> accessData = new HashMap<>();
        // The WHERE test on eh.leftDate drops employees with no history row, so the LEFT JOINs
        // keep only employees with a matching history. leftDate is compared with the four-letter
        // text 'null', not SQL NULL, so only rows storing that exact string count as current
        // positions.
        String query = "SELECT e.*, eh.`employeePositionId`" +
                ", ep.`allowCreateNewTrans`" +
                ", ep.`allowCashTrayInit`" +
                ", ep.`permissionId`" +
                " FROM employees e LEFT JOIN employeeHistories"
                + " eh ON eh.`employeeId`= e.`id`" +
                " LEFT JOIN employeePositions" +
                " ep ON eh.`employeePositionId` = ep.`id`" +
                " WHERE e.`password` = ?"
                + " AND eh.leftDate = 'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, new String[]{String.valueOf(accessCode)});

        // looping through all rows and storing them in the map
        try {
            if (cursor.moveToFirst()) {
                do {
                    // e.* is the only selected table with an id column, so "id" here is the
                    // employee's id. With several current positions, each row overwrites the same
                    // keys and the last row read wins.
                    accessData.put("employeeID", cursor.getString(cursor.getColumnIndex("id")));
                    accessData.put("firstName", cursor.getString(cursor.getColumnIndex("firstName")));
                    accessData.put("lastName", cursor.getString(cursor.getColumnIndex("lastName")));
                    accessData.put("pos_alias", cursor.getString(cursor.getColumnIndex("posAlias")));
                    accessData.put("emp_office_id", cursor.getString(cursor.getColumnIndex("officeIdNumber")));
                    accessData.put("permission_id", cursor.getString(cursor.getColumnIndex("permissionId")));
                    // The permission flags are returned as strings, or null when the position join
                    // found no matching row.
                    accessData.put("allowCreateNewTrans", cursor.getString(cursor.getColumnIndex("allowCreateNewTrans")));
                    accessData.put("allowCashTrayInit", cursor.getString(cursor.getColumnIndex("allowCashTrayInit")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return accessData;
        } finally {
            cursor.close();
        }
        return accessData;
    }

    /**
     * Get all positions of an employee
     * @param accessCode
     * @return list of employee positions
     */
    public List<EmployeeClockinInfo> getAllPositions(String accessCode) {
        List<EmployeeClockinInfo> empClockinInfo = new ArrayList<>();
        // Both employeeHistories and employeePositions have an id column. The aliases keep the two
        // apart, since getColumnIndex on a bare "id" could return either one.
        String query = "SELECT eh.`id` AS historyID"
                        + ", ep.`id` AS positionID"
                        + ", ep.`name` AS positionName"
                        + ", ep.`permissionId` AS permissionID"
                        + " FROM employees e LEFT JOIN employeeHistories"
                        + " eh ON eh.`employeeId`= e.`id`"
                        + " LEFT JOIN employeePositions"
                        + " ep ON eh.`employeePositionId`= ep.`id`"
                        + " WHERE e.password = ?"
                        + " AND eh.leftDate = " + "'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, new String[]{String.valueOf(accessCode)});

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeClockinInfo eci = new EmployeeClockinInfo();
                    eci.set_positionID(cursor.getInt(cursor.getColumnIndex("positionID")));
                    eci.set_historyID(cursor.getInt(cursor.getColumnIndex("historyID")));
                    eci.set_positionName(cursor.getString(cursor.getColumnIndex("positionName")));
                    eci.set_permissionID(cursor.getInt(cursor.getColumnIndex("permissionID")));
                    //adding to the list
                    empClockinInfo.add(eci);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return empClockinInfo;
        } finally {
            cursor.close();
        }
        // returning list
        return empClockinInfo;
    }
}
