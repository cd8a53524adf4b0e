/*
 * Holds one printer record as a mutable object: the all-fields constructor or the setters fill it,
 * the getters read it back, and a string key constant sits beside each field. No value is checked
 * or derived, so ids, flags and names may be null and are stored exactly as given.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/**
 * Printers Model Class for DB.
 */
public class Printers {
    /**
     * All fields are boxed and start null after the empty constructor; unboxing an unset one, e.g.
     * int t = get_terminalID(), throws NullPointerException.
     */
    private Integer _id;
    private String _name;
    /**
     * The default flag is an Integer with no range check, and nothing here stops two printers on
     * one terminal from both being marked default.
     */
    private Integer _isDefault;
    private Integer _terminalID;
    private String _modelName;
    private String _accessName;
    private Integer _printerTypeID;
    private Integer _connectionTypeID;
    /**
     * Cash drawer assignment is kept as an Integer; 0, negatives and null are all accepted.
     */
    private Integer _assignedCashDrawer;
    private Integer _isSavedOnline;

    public static final String KEY_ID = "id";
    /**
     * The key for _name is printer_name, not name, so code matching keys to fields must use the
     * constant rather than the field name.
     */
    public static final String KEY_NAME = "printer_name";
    public static final String KEY_IS_DEFAULT = "is_default";
    public static final String KEY_TERMINAL_ID = "terminal_id";
    public static final String KEY_MODEL_NAME = "model_name";
    public static final String KEY_ACCESS_NAME = "access_name";
    public static final String KEY_PRINTER_TYPE_ID = "printer_type_id";
    public static final String KEY_CONNECTION_TYPE_ID = "connection_type_id";
    public static final String KEY_ASSIGNED_CASH_DRAWER = "assigned_cash_drawer";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    public Printers() {
    }

    /**
     * Copies arguments in order; because several neighbouring parameters are Integer, swapped
     * values such as printer type and connection type still compile.
     */
    public Printers(Integer _id, String _name, Integer _isDefault, Integer _terminalID,
                    String _modelName, String _accessName, Integer _printerTypeID,
                    Integer _connectionTypeID, Integer _assignedCashDrawer,
                    Integer _isSavedOnline) {
        this._id = _id;
        this._name = _name;
        this._isDefault = _isDefault;
        this._terminalID = _terminalID;
        this._modelName = _modelName;
        this._accessName = _accessName;
        this._printerTypeID = _printerTypeID;
        this._connectionTypeID = _connectionTypeID;
        this._assignedCashDrawer = _assignedCashDrawer;
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public Integer get_isDefault() {
        return _isDefault;
    }

    public void set_isDefault(Integer _isDefault) {
        this._isDefault = _isDefault;
    }

    public Integer get_terminalID() {
        return _terminalID;
    }

    public void set_terminalID(Integer _terminalID) {
        this._terminalID = _terminalID;
    }

    public String get_modelName() {
        return _modelName;
    }

    public void set_modelName(String _modelName) {
        this._modelName = _modelName;
    }

    public String get_accessName() {
        return _accessName;
    }

    public void set_accessName(String _accessName) {
        this._accessName = _accessName;
    }

    public Integer get_printerTypeID() {
        return _printerTypeID;
    }

    public void set_printerTypeID(Integer _printerTypeID) {
        this._printerTypeID = _printerTypeID;
    }

    public Integer get_connectionTypeID() {
        return _connectionTypeID;
    }

    public void set_connectionTypeID(Integer _connectionTypeID) {
        this._connectionTypeID = _connectionTypeID;
    }

    public Integer get_assignedCashDrawer() {
        return _assignedCashDrawer;
    }

    public void set_assignedCashDrawer(Integer _assignedCashDrawer) {
        this._assignedCashDrawer = _assignedCashDrawer;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
