/*
 * Describes one employee position as mutable fields, each named by a KEY_ column string. A
 * position has a name, a permission id, a global id, a menu group id, and Integer markers for
 * sales and other tips, driver, creating and checking transactions, cash tray initialisation and
 * server. Like the history type it has two constructors, one without the row id that leaves _id
 * null and one that sets it, and otherwise only getters and setters. No method interprets the
 * markers; they are stored and returned as given.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class EmployeePositions {

    // Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_PERMISSION_ID = "permissionId";
    public static final String KEY_NAME = "name";
    public static final String KEY_GLOBAL_ID = "globalId";
    public static final String KEY_ACCEPTS_SALES_TIPS = "acceptsSalesTips";
    public static final String KEY_ACCEPTS_OTHER_TIPS = "acceptsOtherTips";
    public static final String KEY_IS_DRIVER = "isDriver";
    public static final String KEY_ALLOW_CREATE_NEW_TRANS = "allowCreateNewTrans";
    public static final String KEY_ALLOW_CASH_TRAY_INIT = "allowCashTrayInit";
    public static final String KEY_ALLOW_CHECK_TRANS = "allowCheckTrans";
    public static final String KEY_MENU_GROUP_ID = "menuGroupId";
    public static final String KEY_IS_SERVER = "isServer";

    // Table columns
    private Integer _id;
    private Integer _permissionId;
    private String _name;
    /**
     * Kept apart from _id: the class never copies one into the other, so the two ids can differ
     * and each must be set on its own.
     */
    private Integer _globalId;
    /**
     * The markers from here through _isServer are Integers rather than booleans. This class gives
     * no meaning to any value, and an unset one is null, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer _acceptsSalesTips;
    private Integer _acceptsOtherTips;
    private Integer _isDriver;
    private Integer _allowCreateNewTrans;
    private Integer _allowCashTrayInit;
    private Integer _allowCheckTrans;
    /**
     * Only an id; the class does not resolve it to any menu group.
     */
    private Integer _menuGroupId;
    private Integer _isServer;

    // Empty constructor
    public EmployeePositions() {
    }

    // constructor
    public EmployeePositions(Integer _permissionId, String _name,
                             Integer _globalId, Integer _acceptsSalesTips,
                             Integer _acceptsOtherTips, Integer _isDriver,
                             Integer _allowCreateNewTrans,
                             Integer _allowCashTrayInit,
                             Integer _allowCheckTrans, Integer _menuGroupId,
                             Integer _isServer) {
        // Id-less constructor: every field except _id is assigned, so get_id returns null until
        // set_id is called.
        this._permissionId = _permissionId;
        this._name = _name;
        this._globalId = _globalId;
        this._acceptsSalesTips = _acceptsSalesTips;
        this._acceptsOtherTips = _acceptsOtherTips;
        this._isDriver = _isDriver;
        this._allowCreateNewTrans = _allowCreateNewTrans;
        this._allowCashTrayInit = _allowCashTrayInit;
        this._allowCheckTrans = _allowCheckTrans;
        this._menuGroupId = _menuGroupId;
        this._isServer = _isServer;
    }

    // constructor
    public EmployeePositions(Integer _id, Integer _permissionId, String _name,
                             Integer _globalId, Integer _acceptsSalesTips,
                             Integer _acceptsOtherTips, Integer _isDriver,
                             Integer _allowCreateNewTrans,
                             Integer _allowCashTrayInit,
                             Integer _allowCheckTrans, Integer _menuGroupId,
                             Integer _isServer) {
        // Assigns the same eleven fields as the id-less constructor plus _id; adding a field means
        // updating both constructors and the KEY_ list.
        this._id = _id;
        this._permissionId = _permissionId;
        this._name = _name;
        this._globalId = _globalId;
        this._acceptsSalesTips = _acceptsSalesTips;
        this._acceptsOtherTips = _acceptsOtherTips;
        this._isDriver = _isDriver;
        this._allowCreateNewTrans = _allowCreateNewTrans;
        this._allowCashTrayInit = _allowCashTrayInit;
        this._allowCheckTrans = _allowCheckTrans;
        this._menuGroupId = _menuGroupId;
        this._isServer = _isServer;
    }

    /**
     * Returns the row id, or null for an instance built with the id-less or empty constructor that
     * has not yet been given one.
     */
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer get_permissionId() {
        return _permissionId;
    }

    public void set_permissionId(Integer _permissionId) {
        this._permissionId = _permissionId;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public Integer get_globalId() {
        return _globalId;
    }

    public void set_globalId(Integer _globalId) {
        this._globalId = _globalId;
    }

    public Integer get_acceptsSalesTips() {
        return _acceptsSalesTips;
    }

    public void set_acceptsSalesTips(Integer _acceptsSalesTips) {
        this._acceptsSalesTips = _acceptsSalesTips;
    }

    public Integer get_acceptsOtherTips() {
        return _acceptsOtherTips;
    }

    public void set_acceptsOtherTips(Integer _acceptsOtherTips) {
        this._acceptsOtherTips = _acceptsOtherTips;
    }

    public Integer get_isDriver() {
        return _isDriver;
    }

    public void set_isDriver(Integer _isDriver) {
        this._isDriver = _isDriver;
    }

    /**
     * The three allow markers differ from the tip, driver and server markers only by name; this
     * class treats them all alike.
     */
    public Integer get_allowCreateNewTrans() {
        return _allowCreateNewTrans;
    }

    public void set_allowCreateNewTrans(Integer _allowCreateNewTrans) {
        this._allowCreateNewTrans = _allowCreateNewTrans;
    }

    public Integer get_allowCashTrayInit() {
        return _allowCashTrayInit;
    }

    public void set_allowCashTrayInit(Integer _allowCashTrayInit) {
        this._allowCashTrayInit = _allowCashTrayInit;
    }

    public Integer get_allowCheckTrans() {
        return _allowCheckTrans;
    }

    public void set_allowCheckTrans(Integer _allowCheckTrans) {
        this._allowCheckTrans = _allowCheckTrans;
    }

    public Integer get_menuGroupId() {
        return _menuGroupId;
    }

    public void set_menuGroupId(Integer _menuGroupId) {
        this._menuGroupId = _menuGroupId;
    }

    public Integer get_isServer() {
        return _isServer;
    }

    public void set_isServer(Integer _isServer) {
        this._isServer = _isServer;
    }
}
