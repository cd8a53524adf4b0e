/*
 * Holds the details of one credit card charge as a mutable value holder, with a KEY_ string
 * constant for each field, an empty constructor, an all-fields constructor and a getter and setter
 * per field. No member computes, checks or converts anything: every value goes in and comes out
 * exactly as given, so format and meaning are settled by whatever code builds or reads the object.
 * An instance can be filled in one constructor call, or built empty and filled through setters in
 * any order, since no member depends on another. Only _id, _to_be_updated and _is_saved_online are
 * Integer; every card and charge detail is kept as text.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class SaveCreditCardCCTransaction {

    // This class is for storing the credit card
    // transaction parameters or values

    public static final String KEY_ID                           = "id";
    /**
     * Each KEY_ value is the matching field's name without its leading underscore, for example
     * KEY_TO_BE_UPDATED is "to_be_updated" for _to_be_updated, so renaming a field without its key
     * breaks that pairing for any code that relies on it.
     */
    public static final String KEY_TO_BE_UPDATED                = "to_be_updated";
    public static final String KEY_ACCOUNT_TOKEN                = "account_token";
    public static final String KEY_CHARGE_TYPE                 = "charge_type";
    public static final String KEY_PROTOCOL_VERSION             = "protocol_version";
    public static final String KEY_CARTRIDGE_TYPE               = "cartridge_type";
    public static final String KEY_INDUSTRY                     = "industry";
    public static final String KEY_TRANSACTION_CONDITION_CODE   = "transaction_condition_code";
    public static final String KEY_INVOICE_NUMBER               = "invoice_number";
    public static final String KEY_ORDER_ID                     = "order_id";
    public static final String KEY_PARTIAL_APPROVAL_FLAG        = "partial_approval_flag";
    /**
     * The track strings are kept verbatim; nothing in this class parses, splits or trims them.
     */
    public static final String KEY_TRACK1                       = "track1";
    public static final String KEY_TRACK2                       = "track2";
    public static final String KEY_MAGNETIC_SIGNATURE           = "magnetic_signature";
    /**
     * These key names spell out "signature_status" and "serial_number", while the two gift card
     * classes use "sig_status" and "serial_num" for the same kinds of value, so code shared across
     * the three classes cannot reuse one key string for all of them.
     */
    public static final String KEY_MAGNETIC_SIGNATURE_STATUS    = "magnetic_signature_status";
    public static final String KEY_MSR_DEVICE_SERIAL_NUMBER     = "msr_device_serial_number";
    public static final String KEY_MSR_ENCRYPTION_TYPE          = "msr_encryption_type";
    public static final String KEY_MSR_KEY_SERIAL_NUMBER        = "msr_key_serial_number";
    /**
     * The charge total is a String key like every other detail here, so any amount arithmetic
     * needs parsing by the caller.
     */
    public static final String KEY_CHARGE_TOTAL                 = "charge_total";
    public static final String KEY_TRANSACTION_TYPE             = "transaction_type";
    public static final String KEY_IS_SAVED_ONLINE              = "is_saved_online";

    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without going through the setters; all start as null under the empty constructor.
     */
    Integer _id;
    Integer _to_be_updated;
    String _account_token;
    String _charge_type;
    String _protocol_version;
    String _cartridge_type;
    String _industry;
    String _transaction_condition_code;
    String _invoice_number;
    String _order_id;
    String _partial_approval_flag;
    String _track1;
    String _track2;
    String _magnetic_signature;
    String _magnetic_signature_status;
    String _msr_device_serial_number;
    String _msr_encryption_type;
    String _msr_key_serial_number;
    /**
     * Held as text, for example "12.50" stays the string "12.50"; no rounding, currency or sign
     * rules apply here.
     */
    String _charge_total;
    String _transaction_type;
    Integer _is_saved_online;

    // Empty constructor
    public SaveCreditCardCCTransaction(){

    }
    // constructor
    public SaveCreditCardCCTransaction(Integer id,
                                       String account_token,
                                       String charge_type,
                                       String protocol_version,
                                       String cartridge_type,
                                       String industry,
                                       String transaction_condition_code,
                                       String invoice_number,
                                       String order_id,
                                       String partial_approval_flag,
                                       String track1,
                                       String track2,
                                       String magnetic_signature,
                                       String magnetic_signature_status,
                                       String msr_device_serial_number,
                                       String msr_encryption_type,
                                       String msr_key_serial_number,
                                       String charge_total,
                                       String transaction_type,
                                       Integer to_be_updated,
                                       Integer is_saved_online){
        // The parameter order differs from the field order: to_be_updated is the second field but
        // the second-to-last parameter, just before is_saved_online, so positional callers must
        // follow the parameter list, not the field list.
        this._id = id;
        this._account_token = account_token;
        this._charge_type = charge_type;
        this._protocol_version = protocol_version;
        this._cartridge_type = cartridge_type;
        this._industry = industry;
        this._transaction_condition_code = transaction_condition_code;
        this._invoice_number = invoice_number;
        this._order_id = order_id;
        this._partial_approval_flag = partial_approval_flag;
        this._track1 = track1;
        this._track2 = track2;
        this._magnetic_signature = magnetic_signature;
        this._magnetic_signature_status = magnetic_signature_status;
        this._msr_device_serial_number = msr_device_serial_number;
        this._msr_encryption_type = msr_encryption_type;
        this._msr_key_serial_number = msr_key_serial_number;
        this._charge_total = charge_total;
        this._transaction_type = transaction_type;
        // Null arguments are stored as null; no default replaces them.
        this._to_be_updated = to_be_updated;
        this._is_saved_online = is_saved_online;

    }

    /**
     * Returns null on an instance made with the empty constructor until set_id is called, and
     * unboxing that null into an int throws a NullPointerException.
     */
    public Integer get_id() {
        return _id;}

    public void set_id(Integer _id) {
        this._id = _id;}

    /**
     * Like the id, this Integer may be null, so callers comparing it to a number should check for
     * null first.
     */
    public Integer get_to_be_updated() {
        return _to_be_updated;}

    public void set_to_be_updated(Integer _to_be_updated) {
        this._to_be_updated = _to_be_updated;}

    public String get_account_token() {
        return _account_token;}

    public void set_account_token(String _account_token) {
        this._account_token = _account_token;}

    public String get_charge_type() {
        return _charge_type;}

    public void set_charge_type(String _charge_type) {
        this._charge_type = _charge_type;}

    public String get_protocol_version() {
        return _protocol_version;}

    public void set_protocol_version(String _protocol_version) {
        this._protocol_version = _protocol_version;}

    public String get_cartridge_type() {
        return _cartridge_type;}

    public void set_cartridge_type(String _cartridge_type) {
        this._cartridge_type = _cartridge_type;}

    public String get_industry() {
        return _industry;}

    public void set_industry(String _industry) {
        this._industry = _industry;}

    public String get_transaction_condition_code() {
        return _transaction_condition_code;}

    public void set_transaction_condition_code(String _transaction_condition_code) {
        this._transaction_condition_code = _transaction_condition_code;}

    public String get_invoice_number() {
        return _invoice_number;}

    public void set_invoice_number(String _invoice_number) {
        this._invoice_number = _invoice_number;}

    public String get_order_id() {
        return _order_id;}

    public void set_order_id(String _order_id) {
        this._order_id = _order_id;}

    public String get_partial_approval_flag() {
        return _partial_approval_flag;}

    public void set_partial_approval_flag(String _partial_approval_flag) {
        this._partial_approval_flag = _partial_approval_flag;}

    /**
     * Returns the same String reference that was stored; since String is immutable, callers cannot
     * change the held value through it.
     */
    public String get_track1() {
        return _track1;}

    public void set_track1(String _track1) {
        this._track1 = _track1;}

    public String get_track2() {
        return _track2;}

    public void set_track2(String _track2) {
        this._track2 = _track2;}

    public String get_magnetic_signature() {
        return _magnetic_signature;}

    public void set_magnetic_signature(String _magnetic_signature) {
        this._magnetic_signature = _magnetic_signature;}

    public String get_magnetic_signature_status() {
        return _magnetic_signature_status;}

    public void set_magnetic_signature_status(String _magnetic_signature_status) {
        this._magnetic_signature_status = _magnetic_signature_status;}

    public String get_msr_device_serial_number() {
        return _msr_device_serial_number;}

    public void set_msr_device_serial_number(String _msr_device_serial_number) {
        this._msr_device_serial_number = _msr_device_serial_number;}

    public String get_msr_encryption_type() {
        return _msr_encryption_type;}

    public void set_msr_encryption_type(String _msr_encryption_type) {
        this._msr_encryption_type = _msr_encryption_type;}

    public String get_msr_key_serial_number() {
        return _msr_key_serial_number;}

    public void set_msr_key_serial_number(String _msr_key_serial_number) {
        this._msr_key_serial_number = _msr_key_serial_number;}

    /**
     * Returns the total exactly as stored, which may be null or any text.
     */
    public String get_charge_total() {
        return _charge_total;}

    public void set_charge_total(String _charge_total) {
        this._charge_total = _charge_total;}

    public String get_transaction_type() {
        return _transaction_type;}

    public void set_transaction_type(String _transaction_type) {
        this._transaction_type = _transaction_type;}

    /**
     * May be null on an instance from the empty constructor, so unboxing it needs a null check.
     */
    public Integer get_is_saved_online() {
        return _is_saved_online;}

    public void set_is_saved_online(Integer _is_saved_online) {
        this._is_saved_online = _is_saved_online;}
}
