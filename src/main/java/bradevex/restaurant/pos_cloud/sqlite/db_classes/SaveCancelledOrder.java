/*
 * Holds one cancelled-order or voided-item record as plain mutable state with no logic. Callers
 * fill it either through the eleven-argument constructor or through the no-argument constructor
 * followed by setters, and read it back through getters. Each field has a matching KEY_ string
 * constant, so code that maps records to and from named values can pair them. No setter validates
 * its input, and every getter returns the stored reference as is.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/*  Save cancelled order db, it is contains following field
* its a POJO clas of a Save cancelled order table
* following get.. and set.. method, using for get.. or set.. value in local DB table*/
public class SaveCancelledOrder {
    /**
     * _id starts null, so a record built with the no-argument constructor has no id until set_id
     * is called.
     */
    Integer _id = null;
    private Integer _is_void_item;
    /**
     * Except for _is_void_item, these fields have package access, so other classes in db_classes
     * can read or write them directly and skip the setters.
     */
    String _reason_id;
    String _fault_note;
    String _order_id;
    String _employee_id;
    Integer _is_empty_order;
    String _device_id;
    String _date;
    String _time;
    Integer _is_saved_online;
    /**
     * Key strings are spelled independently of the field names, for example _is_void_item pairs
     * with "isVoidItem" and _is_saved_online with "isSavedOnline", so use the constant rather than
     * deriving a name from the field.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_IS_VOID_ITEM = "isVoidItem";
    public static final String KEY_REASON_ID = "reason_id";
    public static final String KEY_FAULT_NOTE = "fault_note";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_EMPLOYEE_ID = "employee_id";
    public static final String KEY_IS_EMPTY_ORDER = "is_empty_order";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    /**
     * Leaves every field null, and no getter substitutes a default, so set values before reading
     * them.
     */
    public SaveCancelledOrder() {
    }

    /**
     * Stores each argument in its field in order; the ninth parameter, dt, goes to _date and the
     * tenth, named date, goes to _time, so callers pass the date string before the time string.
     */
    public SaveCancelledOrder(Integer id, Integer isVoidItem, String reason_id, String fault_note, String order_id, String employee_id,
                              Integer is_empty_order, String device_id, String dt, String date, Integer isSavedOnline) {
        super();
        this._id = id;
        this._is_void_item = isVoidItem;
        this._reason_id = reason_id;
        this._fault_note = fault_note;
        this._order_id = order_id;
        this._employee_id = employee_id;
        this._is_empty_order = is_empty_order;
        this._device_id = device_id;
        this._date = dt;
        this._time = date;
        this._is_saved_online = isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer id) {
        this._id = id;
    }

    public Integer get_is_void_item() {
        return _is_void_item;
    }

    public void set_is_void_item(Integer _is_void_item) {
        this._is_void_item = _is_void_item;
    }

    public String get_reason_id() {
        return _reason_id;
    }

    public void set_reason_id(String reason_id) {
        this._reason_id = reason_id;
    }

    public String get_fault_note() {
        return _fault_note;
    }

    public void set_fault_note(String fault_note) {
        this._fault_note = fault_note;
    }

    public String get_order_id() {
        return _order_id;
    }

    public void set_order_id(String order_id) {
        this._order_id = order_id;
    }

    public String get_employee_id() {
        return _employee_id;
    }

    public void set_employee_id(String employee_id) {
        this._employee_id = employee_id;
    }

    public Integer get_is_empty_order() {
        return _is_empty_order;
    }

    public void set_is_empty_order(Integer is_empty_order) {
        this._is_empty_order = is_empty_order;
    }

    public String get_device_id() {
        return _device_id;
    }

    public void set_device_id(String device_id) {
        this._device_id = device_id;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String date) {
        this._date = date;
    }

    public String get_time() {
        return _time;
    }

    /**
     * The parameter is named date but is written to _time.
     */
    public void set_time(String date) {
        this._time = date;
    }


    public Integer get_is_saved_online() {
        return _is_saved_online;
    }

    public void set_is_saved_online(Integer isSavedOnline) {
        this._is_saved_online = isSavedOnline;
    }

}
