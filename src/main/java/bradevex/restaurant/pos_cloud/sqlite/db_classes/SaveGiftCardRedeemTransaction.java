/*
 * Holds the details of one gift card redeem request as a mutable value holder, with a KEY_ string
 * constant per field, an empty constructor, an all-fields constructor and a getter and setter for
 * each field. Its fields match the cancel class except that a charge total takes the place of the
 * previous charge type. No member computes or validates anything, so an instance may be filled by
 * the constructor or by setters in any order, and values read back exactly as written. Only _id,
 * _to_be_updated and _is_saved_online are Integer; every other value is text.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class SaveGiftCardRedeemTransaction {
    // This class is for storing the gift card redeem
    // transaction parameters or values
    public static final String KEY_ID                 = "id";
    /**
     * Each key string equals its field name minus the leading underscore, for example
     * "charge_total" for _charge_total, so a field and its key must be renamed together.
     */
    public static final String KEY_TO_BE_UPDATED      = "to_be_updated";
    public static final String KEY_ACCOUNT_TOKEN      = "account_token";
    public static final String KEY_CHARGE_TYPE        = "charge_type";
    public static final String KEY_INVOICE_NUMBER     = "invoice_number";
    public static final String KEY_TRANSACTION_ID     = "transaction_id";
    public static final String KEY_PERSONAL_ID_NUM    = "personal_id_num";
    public static final String KEY_TRACK1             = "track1";
    public static final String KEY_TRACK2             = "track2";
    /**
     * Present here but not in the cancel class, which keeps a previous charge type instead.
     */
    public static final String KEY_CHARGE_TOTAL       = "charge_total";
    public static final String KEY_TRANSACTION_TYPE   = "transaction_type";
    public static final String KEY_PROTOCOL_VERSION   = "protocol_version";
    public static final String KEY_MAGNETIC_SIGNATURE        = "magnetic_signature";
    public static final String KEY_MAGNETIC_SIG_STATUS       = "magnetic_sig_status";
    /**
     * These short "serial_num" forms match the cancel class but differ from the credit card
     * class's "serial_number" keys.
     */
    public static final String KEY_MSR_DEVICE_SERIAL_NUM     = "msr_device_serial_num";
    public static final String KEY_MSR_ENCRYPTION_TYPE       = "msr_encryption_type";
    public static final String KEY_MSR_KEY_SERIAL_NUM        = "msr_key_serial_num";
    public static final String KEY_IS_SAVED_ONLINE           = "is_saved_online";


    /**
     * Package-private fields, reachable directly from other classes in this package; all are null
     * after the empty constructor until assigned.
     */
    Integer _id;
    Integer _to_be_updated;
    String _account_token;
    String _charge_type;
    String _invoice_number;
    String _transaction_id;
    String _personal_id_num;
    String _track1;
    String _track2;
    /**
     * The amount is kept as text, for example "25.00" stays "25.00", so any sum or comparison
     * needs parsing by the caller.
     */
    String _charge_total;
    String _transaction_type;
    String _protocol_version;
    String _magnetic_signature;
    String _magnetic_sig_status;
    String _msr_device_serial_num;
    String _msr_encryption_type;
    String _msr_key_serial_num;
    Integer _is_saved_online;

    // Empty constructor
    public SaveGiftCardRedeemTransaction(){

    }
    // constructor
    public SaveGiftCardRedeemTransaction(Integer id,
                                       String account_token,
                                       String charge_type,
                                       String invoice_number,
                                       String transaction_id,
                                       String personal_id_num,
                                       String track1,
                                       String track2,
                                       String charge_total,
                                       String transaction_type,
                                       String protocol_version,
                                       String magnetic_signature,
                                       String magnetic_sig_status,
                                       String msr_device_serial_num,
                                       String msr_encryption_type,
                                       String msr_key_serial_num,
                                       Integer to_be_updated,
                                       Integer is_saved_online)
    {
        // The parameters run id, details, then to_be_updated and is_saved_online last, which
        // differs from the field declaration order; two adjacent Integer parameters mean a swapped
        // positional call still compiles.
        this._id = id;
        this._account_token = account_token;
        this._charge_type = charge_type;
        this._invoice_number = invoice_number;
        this._transaction_id = transaction_id;
        this._personal_id_num = personal_id_num;
        this._track1 = track1;
        this._track2 = track2;
        this._charge_total = charge_total;
        this._transaction_type = transaction_type;
        this._protocol_version = protocol_version;
        this._magnetic_signature = magnetic_signature;
        this._magnetic_sig_status = magnetic_sig_status;
        this._msr_device_serial_num = msr_device_serial_num;
        this._msr_encryption_type = msr_encryption_type;
        this._msr_key_serial_num = msr_key_serial_num;
        // Null arguments are kept as null; no default value is substituted.
        this._to_be_updated = to_be_updated;
        this._is_saved_online = is_saved_online;

    }

    /**
     * Null until assigned on an instance from the empty constructor; unboxing it to int would
     * throw a NullPointerException.
     */
    public Integer get_id() {
        return _id;}

    public void set_id(Integer _id) {
        this._id = _id;}

    /**
     * Integer that may be null, so compare with a null check rather than unboxing directly.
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

    public String get_invoice_number() {
        return _invoice_number;}

    public void set_invoice_number(String _invoice_number) {
        this._invoice_number = _invoice_number;}

    public String get_transaction_id() {
        return _transaction_id;}

    public void set_transaction_id(String _transaction_id) {
        this._transaction_id = _transaction_id;}

    public String get_personal_id_num() {
        return _personal_id_num;}

    public void set_personal_id_num(String _personal_id_num) {
        this._personal_id_num = _personal_id_num;}

    public String get_track1() {
        return _track1;}

    public void set_track1(String _track1) {
        this._track1 = _track1;}

    public String get_track2() {
        return _track2;}

    public void set_track2(String _track2) {
        this._track2 = _track2;}

    /**
     * Returns the amount string exactly as stored, possibly null or empty.
     */
    public String get_charge_total() {
        return _charge_total;}

    /**
     * Accepts any text; no numeric format is enforced here.
     */
    public void set_charge_total(String _charge_total) {
        this._charge_total = _charge_total;}

    public String get_transaction_type() {
        return _transaction_type;}

    public void set_transaction_type(String _transaction_type) {
        this._transaction_type = _transaction_type;}

    public String get_protocol_version() {
        return _protocol_version;}

    public void set_protocol_version(String _protocol_version) {
        this._protocol_version = _protocol_version;}

    public String get_magnetic_signature() {
        return _magnetic_signature;}

    public void set_magnetic_signature(String _magnetic_signature) {
        this._magnetic_signature = _magnetic_signature;}

    public String get_magnetic_sig_status() {
        return _magnetic_sig_status;}

    public void set_magnetic_sig_status(String _magnetic_sig_status) {
        this._magnetic_sig_status = _magnetic_sig_status;}

    public String get_msr_device_serial_num() {
        return _msr_device_serial_num;}

    public void set_msr_device_serial_num(String _msr_device_serial_num) {
        this._msr_device_serial_num = _msr_device_serial_num;}

    public String get_msr_encryption_type() {
        return _msr_encryption_type;}

    public void set_msr_encryption_type(String _msr_encryption_type) {
        this._msr_encryption_type = _msr_encryption_type;}

    public String get_msr_key_serial_num() {
        return _msr_key_serial_num;}

    public void set_msr_key_serial_num(String _msr_key_serial_num) {
        this._msr_key_serial_num = _msr_key_serial_num;}

    /**
     * May be null if never set, so unboxing it needs a null check first.
     */
    public Integer get_is_saved_online() {
        return _is_saved_online;}

    /**
     * Stores the value as given, null included.
     */
    public void set_is_saved_online(Integer _is_saved_online) {
        this._is_saved_online = _is_saved_online;}
}
