/*
 * Holds one order record as plain values: twelve nullable fields are filled by the full
 * constructor, by individual setters, or for some fields by direct public access, and are read
 * back through matching getters. The KEY_ string constants give the key name for each value, but
 * the class itself never uses them, so mapping between keys and fields happens in the code that
 * reads or writes records. No value is checked or converted on the way in or out.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class SimplifiedOrders {
    //Labels for Simplified Orders
    public static final String KEY_ID = "id",  KEY_SO_ID = "soid", KEY_SESSION_ID = "sessionId", KEY_DATE_OPENED = "dateOpened",
                               KEY_TIME_OPENED = "timeOpened", KEY_EMPLOYEE_ID = "employeeId", KEY_TERMINAL_ID = "terminalId", KEY_CUSTOMER_ID = "customerId",
                               KEY_GUEST_COUNT = "guestCount", KEY_SERVICE_TYPE_ID = "serviceTypeId", KEY_TRANSACTION_NO = "transactionNo", KEY_IS_SAVED_ONLINE = "isSavedOnline";
    /**
     * These four Integer fields, along with _dateOpened and so_id below, are public, so callers
     * can change them without going through the setters, and any logic put in a setter would not
     * cover such writes.
     */
    public Integer _id, _sessionId, _employeeId, _terminalId;
    public String _dateOpened;
    public Integer so_id;
    /**
     * These private fields are reachable only through the constructor and the setters; after the
     * no-argument constructor every one of them stays null until it is set.
     */
    private String _timeOpened;
    private Integer _customerId, _guestCount, _serviceTypeId, _transactionNo, _isSavedOnline;

    //public constructor
    public SimplifiedOrders(){}

    /**
     * The soid value comes first, ahead of _id, which is not the order of the key list; since both
     * are Integer, swapping the two arguments compiles and silently stores each one in the other's
     * field.
     */
    public SimplifiedOrders(Integer _soid, Integer _id, Integer _sessionId, String _dateOpened, String _timeOpened,
                            Integer _employeeId, Integer _terminalId, Integer _customerId, Integer _guestCount,
                            Integer _serviceTypeId, Integer _transactionNo, Integer _isSavedOnline) {
        this.so_id = _soid;
        this._id = _id;
        this._sessionId = _sessionId;
        this._dateOpened = _dateOpened;
        this._timeOpened = _timeOpened;
        this._employeeId = _employeeId;
        this._terminalId = _terminalId;
        this._customerId = _customerId;
        this._guestCount = _guestCount;
        this._serviceTypeId = _serviceTypeId;
        this._transactionNo = _transactionNo;
        this._isSavedOnline = _isSavedOnline;
    }


    // getting ID
    public Integer get_soid(){
        // Returns the value for KEY_SO_ID, which is separate from the one for KEY_ID; it is null
        // if the value was never set.
        return this.so_id;
    }

    // setting ID
    public void set_soid(Integer _soid){
        this.so_id = _soid;
    }

    // getting ID
    public Integer get_id(){
        return this._id;
    }

    // setting ID
    public void set_id(Integer _id){
        this._id = _id;
    }

    public Integer get_sessionId() {
        return _sessionId;
    }

    public void set_sessionId(Integer _sessionId) {
        this._sessionId = _sessionId;
    }

    /**
     * Date and time are kept as two separate, unparsed Strings; any format is accepted, so code
     * that compares or sorts orders by them depends on every writer using the same format.
     */
    public String get_dateOpened() {
        return _dateOpened;
    }

    public void set_dateOpened(String _dateOpened) {
        this._dateOpened = _dateOpened;
    }

    public String get_timeOpened() {
        return _timeOpened;
    }

    public void set_timeOpened(String _timeOpened) {
        this._timeOpened = _timeOpened;
    }

    public Integer get_employeeId() {
        return _employeeId;
    }

    public void set_employeeId(Integer _employeeId) {
        this._employeeId = _employeeId;
    }

    public Integer get_terminalId() {
        return _terminalId;
    }

    public void set_terminalId(Integer _terminalId) {
        this._terminalId = _terminalId;
    }

    public Integer get_customerId() {
        return _customerId;
    }

    public void set_customerId(Integer _customerId) {
        this._customerId = _customerId;
    }

    public Integer get_guestCount() {
        return _guestCount;
    }

    public void set_guestCount(Integer _guestCount) {
        this._guestCount = _guestCount;
    }

    public Integer get_serviceTypeId() {
        return _serviceTypeId;
    }

    public void set_serviceTypeId(Integer _serviceTypeId) {
        this._serviceTypeId = _serviceTypeId;
    }

    public Integer get_transactionNo() {
        return _transactionNo;
    }

    public void set_transactionNo(Integer _transactionNo) {
        this._transactionNo = _transactionNo;
    }

    /**
     * Saved-online status is an Integer rather than a boolean and may be null, so unboxing it for
     * a comparison without a null check throws NullPointerException.
     */
    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
