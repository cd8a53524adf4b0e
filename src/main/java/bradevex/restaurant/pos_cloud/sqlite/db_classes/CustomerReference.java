/*
 * Holds one reference text tied to an order id, together with its own id and a saved-online flag.
 * There is a column-name constant for each field, and accessors only read or write fields.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CustomerReference {

    private Integer
            _id,
            _orderID,
            _isSavedOnline;

    private String
            _reference;

    // CustomerReference table column names
    public static final String KEY_ID = "id";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_REFERENCE = "reference";
    /**
     * This key is camelCase, isSavedOnline, while the same flag's key in CustomerAddress and
     * CustomerContacts is is_saved_online, so always use this class's own constant.
     */
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    public CustomerReference() {}

    /**
     * Parameter order is id, orderID, reference, isSavedOnline, with the String placed between the
     * Integers.
     */
    public CustomerReference(Integer _id, Integer _orderID, String _reference, Integer _isSavedOnline) {
        this._id = _id;
        this._orderID = _orderID;
        this._reference = _reference;
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer get_orderID() {
        return _orderID;
    }

    public void set_orderID(Integer _orderID) {
        this._orderID = _orderID;
    }

    public String get_reference() {
        return _reference;
    }

    public void set_reference(String _reference) {
        this._reference = _reference;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
