/*
 * Holds one customer phone-number record: an id, the number as text, integer flags for primary,
 * saved online and to be deleted, and a customer id, plus a column-name constant for each. It is
 * built empty and filled by setters, or filled at once by the six-argument constructor. Accessors
 * only read or write fields.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CustomerContacts {
    private Integer
            _id,
            _isPrimary,
            _customerID,
            _isSavedOnline,
            _toBeDeleted;

    /**
     * The number is a String, so leading zeros, spaces and symbols are kept as given, and no
     * format is checked.
     */
    private String
            _number;

    // Customer's Phone numbers table : Column Names
    public static final String KEY_ID = "id";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_IS_PRIMARY = "is_primary";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_IS_SAVED_ONLINE = "is_saved_online";
    public static final String KEY_TO_BE_DELETED = "to_be_deleted";

    public CustomerContacts() {}

    /**
     * Parameter names are snake_case but map to camelCase fields. The last four parameters are all
     * Integers in a row (isPrimary, customerID, isSavedOnline, toBeDeleted), so their order must
     * match exactly.
     */
    public CustomerContacts(Integer _id, String _number, Integer _is_primary, Integer _customer_id, Integer _is_saved_online, Integer _to_be_deleted) {
        this._id = _id;
        this._number = _number;
        this._isPrimary = _is_primary;
        this._customerID = _customer_id;
        this._isSavedOnline = _is_saved_online;
        this._toBeDeleted = _to_be_deleted;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_number() {
        return _number;
    }

    public void set_number(String _number) {
        this._number = _number;
    }

    public Integer get_isPrimary() {
        return _isPrimary;
    }

    public void set_isPrimary(Integer _isPrimary) {
        this._isPrimary = _isPrimary;
    }

    public Integer get_customerID() {
        return _customerID;
    }

    public void set_customerID(Integer _customerID) {
        this._customerID = _customerID;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_toBeDeleted() {
        return _toBeDeleted;
    }

    public void set_toBeDeleted(Integer _toBeDeleted) {
        this._toBeDeleted = _toBeDeleted;
    }
}
