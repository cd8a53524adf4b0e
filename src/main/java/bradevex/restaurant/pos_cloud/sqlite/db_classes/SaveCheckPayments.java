/*
 * Carries one check-payment record as mutable fields: amounts, card details, tip, gratuity,
 * session and terminal ids, and sync markers. It is filled by the twenty-two-argument constructor
 * or by setters after the no-argument constructor, and each field has a KEY_ string constant for
 * mapping to named values. Most accessors pass the boxed value through untouched, but the charged
 * and paid amount accessors convert between Double and primitive double, which changes how null
 * behaves. No method computes or validates anything.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/* Save check payments db, it is contains following field
* its a POJO clas of a Save Check Payments table in local DB
* following get.. and set.. method, using for get.. or set.. value in local DB table*/

public class SaveCheckPayments {
    /**
     * Fields have package access, so classes in db_classes can bypass the setters; _id,
     * _order_check_id, _to_be_updated, the two amounts and _gratuity start explicitly null, and
     * the rest default to null.
     */
    Integer _id = null;
    /**
     * som_id lacks the leading underscore used by the other fields, yet its key is still "som_id"
     * and its accessors are get_som_id and set_som_id.
     */
    Integer som_id;
    Integer _order_check_id = null;
    String _date;
    String _time;
    String _payment_type;
    String _giftcard_id;
    /**
     * Money values are Double while _tip is a String, so any code combining the tip with these
     * amounts has to convert it first.
     */
    Double _charged_amount = null;
    Double _paid_amount = null;
    String _card_company;
    String _card_number;
    String _unique_code;
    String _tip;
    /**
     * _is_pre_auth and _surchargeChecked are Strings, not Booleans, so checks against them are
     * string comparisons.
     */
    String _is_pre_auth;
    String _device_id;
    Integer _to_be_updated = null;
    String _surchargeChecked;
    Double _gratuity = null;
    Integer _sessionID;
    Integer _terminalID;
    String _cashTraySessionID;
    Integer _isSavedOnline;

    /**
     * Key spellings mix styles ("order_check_id" beside "surchargeChecked" and "sessionID"), so
     * use these constants instead of deriving a name from the field.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_SOM_ID = "som_id";
    public static final String KEY_TO_BE_UPDATED = "to_be_updated";
    public static final String KEY_ORDER_CHECK_ID = "order_check_id";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_PAYMENT_TYPE = "payment_type";
    public static final String KEY_GIFTCARD_ID = "giftcard_id";
    public static final String KEY_CHARGED_AMOUNT = "charged_amount";
    public static final String KEY_PAID_AMOUNT = "paid_amount";
    public static final String KEY_CARD_COMPANY = "card_company";
    public static final String KEY_CARD_NUMBER = "card_number";
    public static final String KEY_UNIQUE_CODE = "unique_code";
    public static final String KEY_TIP = "tip";
    public static final String KEY_IS_PRE_AUTH = "is_pre_auth";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_SURCHARGE_CHECKED = "surchargeChecked";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";
    public static final String KEY_SESSION_ID = "sessionID";
    public static final String KEY_TERMINAL_ID = "terminalID";
    public static final String KEY_CASH_TRAY_SESSION_ID = "cashTraySessionID";
    public static final String KEY_GRATUITY = "gratuity";

    public SaveCheckPayments() {
    }

    /**
     * Arguments are assigned in declaration order: ocid to _order_check_id, dt to _date, pt to
     * _payment_type, gi to _giftcard_id, ca and pa to the charged and paid amounts, cc, cn and uc
     * to card company, card number and unique code, ipa to _is_pre_auth, did to _device_id and tbu
     * to _to_be_updated. Null amounts are stored as given.
     */
    public SaveCheckPayments(Integer id, Integer som_id, Integer ocid, String dt, String time, String pt, String gi,
                             Double ca, Double pa, String cc, String cn, String uc, String tip,
                             String ipa, String did, Integer tbu, String surcharge, Double gratuity,
                             Integer sessionID, Integer terminalID, String cTraySessionID, Integer isSavedOnline) {
        super();
        this._id = id;
        this.som_id = som_id;
        this._order_check_id = ocid;
        this._date = dt;
        this._time = time;
        this._payment_type = pt;
        this._giftcard_id = gi;
        this._charged_amount = ca;
        this._paid_amount = pa;
        this._card_company = cc;
        this._card_number = cn;
        this._unique_code = uc;
        this._tip = tip;
        this._is_pre_auth = ipa;
        this._device_id = did;
        this._to_be_updated = tbu;
        this._surchargeChecked = surcharge;
        this._gratuity = gratuity;
        this._sessionID = sessionID;
        this._terminalID = terminalID;
        this._cashTraySessionID = cTraySessionID;
        this._isSavedOnline = isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer id) {
        this._id = id;
    }

    public void set_som_id(Integer som_id) {
        this.som_id = som_id;
    }

    public Integer get_som_id() {
        return this.som_id;
    }

    public Integer get_to_be_updated() {
        return _to_be_updated;
    }

    public void set_to_be_updated(Integer tbu) {
        this._to_be_updated = tbu;
    }

    public Integer get_order_check_id() {
        return _order_check_id;
    }

    public void set_order_check_id(Integer ocid) {
        this._order_check_id = ocid;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String dt) {
        this._date = dt;
    }

    public String get_payment_type() {
        return _payment_type;
    }

    public void set_payment_type(String pt) {
        this._payment_type = pt;
    }

    public String get_giftcard_id() {
        return _giftcard_id;
    }

    public void set_giftcard_id(String gi) {
        this._giftcard_id = gi;
    }

    /**
     * Unboxes the Double into a primitive, so _charged_amount must hold a value first; after the
     * no-argument constructor, or after passing null for ca, this call throws
     * NullPointerException.
     */
    public double get_charged_amount() {
        return _charged_amount;
    }

    /**
     * Autoboxes the primitive, so this setter never stores null; only the constructor can leave
     * the amount null.
     */
    public void set_charged_amount(double ca) {
        this._charged_amount = ca;
    }

    /**
     * Same unboxing as get_charged_amount: a null _paid_amount throws NullPointerException instead
     * of returning 0.
     */
    public double get_paid_amount() {
        return _paid_amount;
    }

    public void set_paid_amount(double pa) {
        this._paid_amount = pa;
    }

    public String get_card_company() {
        return _card_company;
    }

    public void set_card_company(String cc) {
        this._card_company = cc;
    }

    public String get_card_number() {
        return _card_number;
    }

    public void set_card_number(String cn) {
        this._card_number = cn;
    }

    public String get_unique_code() {
        return _unique_code;
    }

    public void set_unique_code(String uc) {
        this._unique_code = uc;
    }

    public String get_tip() {
        return _tip;
    }

    public void set_tip(String tip) {
        this._tip = tip;
    }

    public String get_is_pre_auth() {
        return _is_pre_auth;
    }

    public void set_is_pre_auth(String ipa) {
        this._is_pre_auth = ipa;
    }

    public String get_device_id() {
        return _device_id;
    }

    public void set_device_id(String did) {
        this._device_id = did;
    }

    public String get_surchargeChecked() {
        return _surchargeChecked;
    }

    public void set_surchargeChecked(String _surchargeChecked) {
        this._surchargeChecked = _surchargeChecked;
    }


    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }

    public String get_time() {
        return _time;
    }

    /**
     * The parameter is named _date but is written to _time.
     */
    public void set_time(String _date) {
        this._time = _date;
    }


    public Integer get_sessionID() {
        return _sessionID;
    }

    public void set_sessionID(Integer _sessionID) {
        this._sessionID = _sessionID;
    }

    public Integer get_terminalID() {
        return _terminalID;
    }

    public void set_terminalID(Integer _terminalID) {
        this._terminalID = _terminalID;
    }

    public String get_cashTraySessionID() {
        return _cashTraySessionID;
    }

    public void set_cashTraySessionID(String _cashTraySessionID) {
        this._cashTraySessionID = _cashTraySessionID;
    }

    /**
     * Unlike the two amount getters, returns the boxed Double, so a null gratuity passes through
     * to the caller.
     */
    public Double get_gratuity() {
        return _gratuity;
    }

    public void set_gratuity(Double _gratuity) {
        this._gratuity = _gratuity;
    }
}
