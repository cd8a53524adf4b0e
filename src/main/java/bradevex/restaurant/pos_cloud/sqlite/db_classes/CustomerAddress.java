/*
 * Holds one customer address in memory, pairing each field with a snake_case column-name constant.
 * The full constructor fills every field in one call, while the empty constructor leaves all of
 * them null for setters to fill. Primary, saved-online and to-be-deleted are Integers, so the
 * class accepts any integer or null for them. Every accessor only reads or writes its own field.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CustomerAddress {
    /**
     * Boxed Integers can be null, unlike int, so an absent value stays distinct from zero.
     */
    private Integer
            _id,
            _isPrimary,
            _deliveryChargeID,
            _customerID,
            _isSavedOnline,
            _toBeDeleted;

    private String
            _street,
            _city,
            _state,
            _country,
            _directions;

    // Customer address table : Column names
    public static final String KEY_ID = "id";
    /**
     * Keys use snake_case, such as is_primary, while fields use camelCase, so a column name cannot
     * be built from a field name.
     */
    public static final String KEY_STREET = "street";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_IS_PRIMARY = "is_primary";
    public static final String KEY_DIRECTIONS = "directions";
    public static final String KEY_DELIVERY_CHARGE_ID = "delivery_charge_id";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_IS_SAVED_ONLINE = "is_saved_online";
    public static final String KEY_TO_BE_DELETED = "to_be_deleted";

    public CustomerAddress() {}

    /**
     * Arguments are positional. Street, city, state and country are four Strings in a row, so
     * swapping any two of them compiles and silently stores each in the wrong field. The
     * _delievryChargeID parameter feeds _deliveryChargeID.
     */
    public CustomerAddress(Integer _id, String _street, String _city, String _state, String _country, Integer _isPrimary, String _directions, Integer _delievryChargeID, Integer _customerID, Integer _isSavedOnline, Integer _tobeDeleted) {
        this._id = _id;
        this._street = _street;
        this._city = _city;
        this._state = _state;
        this._country = _country;
        this._isPrimary = _isPrimary;
        this._directions = _directions;
        this._deliveryChargeID = _delievryChargeID;
        this._customerID = _customerID;
        this._isSavedOnline = _isSavedOnline;
        this._toBeDeleted = _tobeDeleted;
    }

    /************************
     * Getters and Setters  *
     ************************/
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_street() {
        return _street;
    }

    public void set_street(String _street) {
        this._street = _street;
    }

    public String get_city() {
        return _city;
    }

    public void set_city(String _city) {
        this._city = _city;
    }

    public String get_state() {
        return _state;
    }

    public void set_state(String _state) {
        this._state = _state;
    }

    public String get_country() {
        return _country;
    }

    public void set_country(String _country) {
        this._country = _country;
    }

    public Integer get_isPrimary() {
        return _isPrimary;
    }

    public void set_isPrimary(Integer _isPrimary) {
        this._isPrimary = _isPrimary;
    }

    public String get_directions() {
        return _directions;
    }

    public void set_directions(String _directions) {
        this._directions = _directions;
    }

    public Integer get_deliveryChargeID() {
        return _deliveryChargeID;
    }

    public void set_deliveryChargeID(Integer _deliveryChargeID) {
        this._deliveryChargeID = _deliveryChargeID;
    }

    public Integer get_customerID() {
        return _customerID;
    }

    public void set_customerID(Integer _customerID) {
        this._customerID = _customerID;
    }

    /**
     * Returns the flag exactly as stored. The class never sets or changes it by itself.
     */
    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_toBeDeleted() {
        return _toBeDeleted;
    }

    public void set_toBeDeleted(Integer toBeDeleted) {
        this._toBeDeleted = toBeDeleted;
    }
}
