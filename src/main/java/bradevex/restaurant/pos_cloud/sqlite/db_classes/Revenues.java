package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/* Revenues db, it is contains following field
* its a POJO clas of a Revenues table in local DB
* following get.. and set.. method, using for get.. or set.. value in local DB table*/
public class Revenues {
    /**
     * All fields are boxed, so null stands for a value not yet set, and the empty constructor
     * leaves every field null.
     */
    private Integer _id = null;
    private Integer _orderID = null;
    /**
     * Revenue is held as a whole Integer, so a fraction of an amount cannot be kept in this
     * object.
     */
    private Integer _revenue = null;
    private Integer _isSavedOnline;
    public static final String KEY_ID = "id";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_REVENUE = "revenue";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    public Revenues() {
    }

    /**
     * Arguments are stored in order with no checks, so nulls pass straight through.
     */
    public Revenues(Integer id, Integer orderId, Integer revenue, Integer isSavedOnline) {
        super();
        this._id = id;
        this._orderID = orderId;
        this._revenue = revenue;
        this._isSavedOnline = isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id1) {
        this._id = _id1;
    }

    public Integer get_orderID() {
        return _orderID;
    }

    public void set_orderID(Integer _orderID) {
        this._orderID = _orderID;
    }

    public Integer get_revenue() {
        return _revenue;
    }

    public void set_revenue(Integer _revenue) {
        this._revenue = _revenue;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }

}
