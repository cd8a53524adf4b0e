/*
 * Carries one order reference as a mutable record: callers fill it through the all-fields
 * constructor or the setters and read it back through the matching getters, with a fixed string
 * key paired with each field.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class OrderReference {
    public static final String KEY_ID = "id";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_REFERENCE = "reference";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    private Integer _id;
    private Integer _orderID;
    private String _reference;
    /**
     * Like the other fields this is a boxed Integer, so it can be null, and unboxing it into an
     * int before it is set throws NullPointerException.
     */
    private Integer _isSavedOnline;

    public OrderReference() {
    }

    public OrderReference(Integer _id, Integer _orderID, String _reference,
                          Integer _isSavedOnline) {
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
