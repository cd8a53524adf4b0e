/*
 * Bundles the details about an employee at clock-in into one mutable object: employee, position,
 * history and permission ids, plus the position name, with a matching KEY_ string per field. It
 * does no lookups itself; whoever builds it supplies all five values through the constructor or
 * the setters, and any field left unset reads back as null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class EmployeeClockinInfo {

    // Table columns
    public static final String KEY_EMPLOYEE_ID = "employeeID";
    public static final String KEY_POSITION_ID = "positionID";
    public static final String KEY_HISTORY_ID = "historyID";
    public static final String KEY_POSITION_NAME = "positionName";
    public static final String KEY_PERMISSION_ID = "permissionID";

    /**
     * The ids are boxed Integers, so a caller unboxing one into an int gets a NullPointerException
     * if it was never set.
     */
    private Integer _employeeID;
    private Integer _positionID;
    private Integer _historyID;
    private String _positionName;
    private Integer _permissionID;

    // constructor
    public EmployeeClockinInfo() {
    }

    // constructor
    public EmployeeClockinInfo(Integer _employeeID, Integer _positionID,
                               Integer _historyID, String _positionName,
                               Integer _permissionID) {
        this._employeeID = _employeeID;
        this._positionID = _positionID;
        this._historyID = _historyID;
        this._positionName = _positionName;
        this._permissionID = _permissionID;
    }

    public Integer get_employeeID() {
        return _employeeID;
    }

    public void set_employeeID(Integer _employeeID) {
        this._employeeID = _employeeID;
    }

    public Integer get_positionID() {
        return _positionID;
    }

    public void set_positionID(Integer _positionID) {
        this._positionID = _positionID;
    }

    public Integer get_historyID() {
        return _historyID;
    }

    public void set_historyID(Integer _historyID) {
        this._historyID = _historyID;
    }

    public String get_positionName() {
        return _positionName;
    }

    public void set_positionName(String _positionName) {
        this._positionName = _positionName;
    }

    public Integer get_permissionID() {
        return _permissionID;
    }

    public void set_permissionID(Integer _permissionID) {
        this._permissionID = _permissionID;
    }
}
