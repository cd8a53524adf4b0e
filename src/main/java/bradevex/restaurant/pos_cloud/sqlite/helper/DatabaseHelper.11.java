package bradevex.restaurant.pos_cloud.sqlite.helper;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeClockinInfo;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeHistories;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeePositions;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Reads the employee tables through the shared database held by BradevexApp. Every query method
 * returns a new list, which is empty when no row matches, and closes its cursor in a finally
 * block, so the cursor is released even when reading a row throws.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

    /**
     * Get list of employeeLogs by employeeID (at most one row)
     * */
    public List<EmployeeLogs> getEmployeeLogsByEmpID(int empid) {
        List<EmployeeLogs> empLogs = new ArrayList<>();
        // LIMIT 1 means the list holds at most one log, even if the employee has several. Which
        // row comes back is left to SQLite, because there is no ORDER BY.
        String selectQuery = "SELECT * FROM employeeLogs WHERE employeeId = " + empid + " LIMIT 1";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    // Column names must match the table exactly. getColumnIndex returns -1 for an
                    // unknown name, and the following read then fails.
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    // The rate columns are read as text and parsed. A non-numeric value makes
                    // Double.valueOf throw NumberFormatException, and a NULL value makes it throw
                    // NullPointerException. Either exception leaves the method after the cursor is
                    // closed.
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    empLogs.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return empLogs;
    }

    /**
     * Returns the employee's open clock-in log, that is logTypeId 1 with no clock-out, for the
     * given session, as a list of zero or one entries.
     */
    public List<EmployeeLogs> getCurrentEmployeeLogByEmpID(int empid, int sessionID) {
        List<EmployeeLogs> empLogs = new ArrayList<>();
        // Only rows whose dateTimeOut holds the text 'null' match, not rows where it is SQL NULL.
        // An open clock-in must be stored with that literal string or it will not be found here.
        // LIMIT 1 keeps the result to zero or one entry.
        String selectQuery = "SELECT * FROM employeeLogs WHERE logTypeId = 1 AND dateTimeOut = 'null' AND sessionId = " + sessionID + " AND employeeId = " + empid + " LIMIT 1";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    empLogs.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return empLogs;
    }

    /**
     * Returns position and permission details for each open clock-in of the employee in the
     * session. The details come from the log's history row joined to its position row.
     */
    public List<EmployeeClockinInfo> getEmployeeClockinInfoByEmpIDAndSessionID(int empid, int sessionID) {
        List<EmployeeClockinInfo> empClockinInfo = new ArrayList<>();
        String query = "SELECT el.*, " +
                "ep.`permissionId` AS permissionID, " +
                "ep.`id` AS positionID, " +
                "ep.`name` AS positionName, " +
                "eh.`id` AS historyID " +

                "FROM employeeLogs el " +
                "LEFT JOIN employeeHistories eh ON el.`employeeHistoryId`= eh.`id` " +
                "LEFT JOIN employeePositions ep ON eh.`employeePositionId` = ep.`id` " +
                "WHERE el.`sessionId` = " + sessionID + " " +
                "AND el.`employeeId` = " + empid + " AND el.`logTypeId` = 001  AND el.`dateTimeOut` = 'null'";
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(query, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeClockinInfo eci = new EmployeeClockinInfo();
                    eci.set_employeeID(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    eci.set_positionID(cursor.getInt(cursor.getColumnIndex("positionID")));
                    eci.set_historyID(cursor.getInt(cursor.getColumnIndex("historyID")));
                    eci.set_positionName(cursor.getString(cursor.getColumnIndex("positionName")));
                    eci.set_permissionID(cursor.getInt(cursor.getColumnIndex("permissionID")));
                    empClockinInfo.add(eci);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            return empClockinInfo;
        } finally {
            cursor.close();
        }

        return empClockinInfo;
    }

    /**
     * Get All EmployeePositions
     * */
    public List<EmployeePositions> getAllEmployeePositions() {
        List<EmployeePositions> employeePositionsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeePositions";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeePositions ep = new EmployeePositions();
                    ep.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    ep.set_permissionId(cursor.getInt(cursor.getColumnIndex("permissionId")));
                    ep.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    ep.set_globalId(cursor.getInt(cursor.getColumnIndex("globalId")));
                    ep.set_acceptsSalesTips(cursor.getInt(cursor.getColumnIndex("acceptsSalesTips")));
                    ep.set_acceptsOtherTips(cursor.getInt(cursor.getColumnIndex("acceptsOtherTips")));
                    ep.set_isDriver(cursor.getInt(cursor.getColumnIndex("isDriver")));
                    ep.set_allowCreateNewTrans(cursor.getInt(cursor.getColumnIndex("allowCreateNewTrans")));
                    ep.set_allowCashTrayInit(cursor.getInt(cursor.getColumnIndex("allowCashTrayInit")));
                    ep.set_allowCheckTrans(cursor.getInt(cursor.getColumnIndex("allowCheckTrans")));
                    ep.set_menuGroupId(cursor.getInt(cursor.getColumnIndex("menuGroupId")));
                    ep.set_isServer(cursor.getInt(cursor.getColumnIndex("isServer")));
                    employeePositionsList.add(ep);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeePositionsList;
    }

    /**
     * Get EmployeePositions by employeeID
     * */
    public List<EmployeePositions> getEmployeePositionsByEmployeeID(int employeeID) {
        List<EmployeePositions> employeePositionsList = new ArrayList<>();
        // The employee id is quoted here, so SQLite receives it as a text literal, for example
        // '12'.
        String selectQuery = "SELECT  * FROM employeePositions WHERE employeeId = '" + employeeID + "';";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Only id and name are filled in. The other EmployeePositions fields are not
                    // set by this method.
                    EmployeePositions ep = new EmployeePositions();
                    ep.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    ep.set_name(cursor.getString(cursor.getColumnIndex("name")));
                    employeePositionsList.add(ep);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeePositionsList;
    }

    /**
     * Get All EmployeeHistories
     * */
    public List<EmployeeHistories> getAllEmployeeHistories() {
        List<EmployeeHistories> employeeHistoriesList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeeHistories";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeHistories eh = new EmployeeHistories();
                    eh.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    eh.set_employeePositionId(cursor.getInt(cursor.getColumnIndex("employeePositionId")));
                    eh.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    eh.set_hiredDate(cursor.getString(cursor.getColumnIndex("hiredDate")));
                    eh.set_leftDate(cursor.getString(cursor.getColumnIndex("leftDate")));
                    eh.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    eh.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    eh.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    eh.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    eh.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    eh.set_isServerBanking(cursor.getInt(cursor.getColumnIndex("isServerBanking")));
                    employeeHistoriesList.add(eh);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return employeeHistoriesList;
    }

    /**
     * Get current EmployeeHistories (no left date) By Employee ID & Position ID
     * */
    public List<EmployeeHistories> getEmployeeHistoriesByEmployeeIDAndPositionID(Integer employeeID, Integer employeePositionID) {
        List<EmployeeHistories> employeeHistoriesList = new ArrayList<>();
        // The filter leftDate = 'null' matches the literal text 'null', which marks a history that
        // is still current. If either Integer argument is null, the query becomes for example
        // "employeeId = null", which matches no row, so the list comes back empty.
        String selectQuery = "SELECT  * FROM employeeHistories"
                + " WHERE employeeId = " + employeeID + " AND employeePositionId = " + employeePositionID
                + " AND leftDate = 'null'";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    // Only the id, the rate fields and isServerBanking are filled in. The
                    // employee, position and date fields are not set by this method.
                    EmployeeHistories eh = new EmployeeHistories();
                    eh.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    eh.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    eh.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    eh.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    eh.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    eh.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    eh.set_isServerBanking(cursor.getInt(cursor.getColumnIndex("isServerBanking")));
                    employeeHistoriesList.add(eh);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return employeeHistoriesList;
    }

    /**
     * Get All EmployeeLogs
     * */
    public List<EmployeeLogs> getAllEmployeeLogs() {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM employeeLogs";

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeeLogsList;
    }

    /**
     * Get All EmployeeLogs by ID
     * */
    public List<EmployeeLogs> getAllEmployeeLogsByID(Integer id) {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        // A null id is concatenated as "id = null", which matches no row, so the list is empty
        // rather than an exception being thrown.
        String selectQuery = "SELECT  * FROM employeeLogs WHERE id = " + id;

        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        try {

            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return employeeLogsList;
    }

    /**
     * Check clocked in employees other than this employee
     * */
    public List<EmployeeLogs> checkClockinEmployeesOtherThanEmployee(Integer sessionID, String password) {
        List<EmployeeLogs> employeeLogsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM employeeLogs el "
                + "LEFT JOIN employees e ON el.`employeeId` = e.`id` "
                + "WHERE el.`dateTimeOut` = 'null'  AND e.`password` != ? AND el.`sessionId` = " + sessionID;

        // password is bound as an argument instead of being concatenated into the SQL
        Cursor cursor = BradevexApp.getInstance().mDb.rawQuery(selectQuery, new String[]{String.valueOf(password)});
        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeLogs el = new EmployeeLogs();
                    el.set_id(cursor.getInt(cursor.getColumnIndex("id")));
                    el.set_sessionId(cursor.getInt(cursor.getColumnIndex("sessionId")));
                    el.set_logTypeId(cursor.getInt(cursor.getColumnIndex("logTypeId")));
                    el.set_employeeId(cursor.getInt(cursor.getColumnIndex("employeeId")));
                    el.set_employeeHistoryId(cursor.getInt(cursor.getColumnIndex("employeeHistoryId")));
                    el.set_dateTimeIn(cursor.getString(cursor.getColumnIndex("dateTimeIn")));
                    el.set_dateTimeOut(cursor.getString(cursor.getColumnIndex("dateTimeOut")));
                    el.set_salaryRateUsed(cursor.getInt(cursor.getColumnIndex("salaryRateUsed")));
                    el.set_hourlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("hourlyRate"))));
                    el.set_overtimeRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("overtimeRate"))));
                    el.set_monthlyRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("monthlyRate"))));
                    el.set_specialRate(Double.valueOf(cursor.getString(cursor.getColumnIndex("specialRate"))));
                    el.set_tipsGained(Double.valueOf(cursor.getString(cursor.getColumnIndex("tipsGained"))));
                    el.set_isModified(cursor.getInt(cursor.getColumnIndex("isModified")));
                    el.set_employeeName(cursor.getString(cursor.getColumnIndex("employeeName")));
                    el.set_toBeUpdated(cursor.getInt(cursor.getColumnIndex("toBeUpdated")));
                    el.set_isSavedOnline(cursor.getInt(cursor.getColumnIndex("isSavedOnline")));
                    employeeLogsList.add(el);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return employeeLogsList;
    }

}
