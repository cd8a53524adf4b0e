/*
 * Holds one credit-card adjustment transaction as seventeen mutable fields, where every value
 * except _id, _to_be_updated and _is_saved_online is a String, including the amount in
 * _charge_total. Callers fill it through the seventeen-argument constructor or through setters
 * after the no-argument one, read it back through getters, and pair fields with names through the
 * KEY_ constants. No method converts, validates or checks anything, so whatever strings go in come
 * back out unchanged.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/* Save Credit Card Adjustment Transaction db, it is contains following field
* its a POJO clas of a Save Credit Card Adjustment Transaction table in local DB
* following get.. and set.. method, using for get.. or set.. value in local DB table*/
public class SaveCreditCardAdjustmentTransaction {
    /**
     * Package access: classes in db_classes can read or assign these fields directly without the
     * setters; _id and _to_be_updated start explicitly null and the rest default to null.
     */
    Integer _id = null;
    String _account_token;
    String _charge_type;
    String _protocol_version;
    String _invoice_number;
    String _order_id;
    String _track1;
    String _track2;
    String _magnetic_signature;
    String _magnetic_signature_status;
    String _msr_device_serial_number;
    String _msr_encryption_type;
    String _msr_key_serial_number;
    /**
     * _charge_total is a String, so arithmetic on it needs parsing by the caller, and a malformed
     * value is not caught here.
     */
    String _charge_total;
    String _transaction_type;
    /**
     * _to_be_updated and _is_saved_online are Integers, so a value never assigned reads back as
     * null rather than 0.
     */
    Integer _to_be_updated = null;
    Integer _is_saved_online;
    /**
     * Key spellings are given explicitly; KEY_IS_SAVED_ONLINE here is "is_saved_online", while
     * ReasonCode, Revenues, SaveCancelledOrder and SaveCheckPayments use "isSavedOnline", so take
     * the constant from this class for this record.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TO_BE_UPDATED = "to_be_updated";
    public static final String KEY_ACCOUNT_TOKEN = "account_token";
    public static final String KEY_CHARGE_TYPE = "charge_type";
    public static final String KEY_PROTOCOL_VERSION = "protocol_version";
    public static final String KEY_INVOICE_NUMBER = "invoice_number";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_TRACK1 = "track1";
    public static final String KEY_TRACK2 = "track2";
    public static final String KEY_MAGNETIC_SIGNATURE = "magnetic_signature";
    public static final String KEY_MAGNETIC_SIGNATURE_STATUS = "magnetic_signature_status";
    public static final String KEY_MSR_DEVICE_SERIAL_NUMBER = "msr_device_serial_number";
    public static final String KEY_MSR_ENCRYPTION_TYPE = "msr_encryption_type";
    public static final String KEY_MSR_KEY_SERIAL_NUMBER = "msr_key_serial_number";
    public static final String KEY_CHARGE_TOTAL = "charge_total";
    public static final String KEY_TRANSACTION_TYPE = "transaction_type";
    public static final String KEY_IS_SAVED_ONLINE = "is_saved_online";

    /**
     * Leaves all fields null; nothing is filled until setters are called.
     */
    public SaveCreditCardAdjustmentTransaction() {
    }

    /**
     * Each argument is stored in the field of the same position and name, so the parameter order
     * fixes the meaning: accountToken is second, and the two Integer markers, to_be_updated then
     * is_saved_online, come last. Null arguments are stored as given.
     */
    public SaveCreditCardAdjustmentTransaction(Integer id, String accountToken, String charge_type, String protocol_version,
                                               String invoice_number, String order_id, String track1, String track2, String magnetic_signature,
                                               String magnetic_signature_status, String msr_device_serial_number, String msr_encryption_type,
                                               String msr_key_serial_number, String charge_total, String transaction_type,
                                               Integer to_be_updated, Integer is_saved_online) {
        super();
        this._id = id;
        this._account_token = accountToken;
        this._charge_type = charge_type;
        this._protocol_version = protocol_version;
        this._invoice_number = invoice_number;
        this._order_id = order_id;
        this._track1 = track1;
        this._track2 = track2;
        this._magnetic_signature = magnetic_signature;
        this._magnetic_signature_status = magnetic_signature_status;
        this._msr_device_serial_number = msr_device_serial_number;
        this._msr_encryption_type = msr_encryption_type;
        this._msr_key_serial_number = msr_key_serial_number;
        this._charge_total = charge_total;
        this._transaction_type = transaction_type;
        this._to_be_updated = to_be_updated;
        this._is_saved_online = is_saved_online;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer id) {
        this._id = id;
    }

    /**
     * Returns the boxed Integer, so a caller comparing it with a primitive int must handle null
     * first or the unboxing throws NullPointerException.
     */
    public Integer get_to_be_updated() {
        return _to_be_updated;
    }

    public void set_to_be_updated(Integer tbu) {
        this._to_be_updated = tbu;
    }

    public String get_account_token() {
        return _account_token;
    }

    public void set_account_token(String _account_token) {
        this._account_token = _account_token;
    }

    public String get_charge_type() {
        return _charge_type;
    }

    public void set_charge_type(String _charge_type) {
        this._charge_type = _charge_type;
    }

    public String get_protocol_version() {
        return _protocol_version;
    }

    public void set_protocol_version(String _protocol_version) {
        this._protocol_version = _protocol_version;
    }

    public String get_invoice_number() {
        return _invoice_number;
    }

    public void set_invoice_number(String _invoice_number) {
        this._invoice_number = _invoice_number;
    }

    public String get_order_id() {
        return _order_id;
    }

    public void set_order_id(String _order_id) {
        this._order_id = _order_id;
    }

    public String get_track1() {
        return _track1;
    }

    public void set_track1(String _track1) {
        this._track1 = _track1;
    }

    public String get_track2() {
        return _track2;
    }

    public void set_track2(String _track2) {
        this._track2 = _track2;
    }

    public String get_magnetic_signature() {
        return _magnetic_signature;
    }

    public void set_magnetic_signature(String _magnetic_signature) {
        this._magnetic_signature = _magnetic_signature;
    }

    public String get_magnetic_signature_status() {
        return _magnetic_signature_status;
    }

    public void set_magnetic_signature_status(String _magnetic_signature_status) {
        this._magnetic_signature_status = _magnetic_signature_status;
    }

    public String get_msr_device_serial_number() {
        return _msr_device_serial_number;
    }

    public void set_msr_device_serial_number(String _msr_device_serial_number) {
        this._msr_device_serial_number = _msr_device_serial_number;
    }

    public String get_msr_encryption_type() {
        return _msr_encryption_type;
    }

    public void set_msr_encryption_type(String _msr_encryption_type) {
        this._msr_encryption_type = _msr_encryption_type;
    }

    public String get_msr_key_serial_number() {
        return _msr_key_serial_number;
    }

    public void set_msr_key_serial_number(String _msr_key_serial_number) {
        this._msr_key_serial_number = _msr_key_serial_number;
    }

    public String get_charge_total() {
        return _charge_total;
    }

    public void set_charge_total(String _charge_total) {
        this._charge_total = _charge_total;
    }

    public String get_transaction_type() {
        return _transaction_type;
    }

    public void set_transaction_type(String _transaction_type) {
        this._transaction_type = _transaction_type;
    }

    /**
     * Returns null when the value was never set, since the field has no default.
     */
    public Integer get_is_saved_online() {
        return _is_saved_online;
    }

    public void set_is_saved_online(Integer _is_saved_online) {
        this._is_saved_online = _is_saved_online;
    }

}
