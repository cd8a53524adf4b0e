/*
 * Holds one check record as a plain mutable object. Snake_case KEY constants name each stored
 * value, and private fields keep the order id, open and close times as strings, Integer flags and
 * Double amounts. The fields are filled by the empty constructor plus setters, or by the long
 * constructor with or without an explicit id. No method validates or derives anything, so the
 * total, paid, change, gratuity, subtotal, tax and discount amounts are independent values, and
 * any of them may be null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class OrderChecks {
    /**
     * These key strings are snake_case, while the fields and accessors are camelCase. Each key
     * must be taken from here rather than derived from a field name.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_ORDER_ID = "orderI";
    public static final String KEY_DATETIME_OPENED = "date_time_opened";
    public static final String KEY_DATETIME_CLOSED = "date_time_closed";
    public static final String KEY_IS_VOIDED = "is_voided";
    public static final String KEY_IS_SETTLED = "is_settled";
    public static final String KEY_FROM_SPLIT = "from_split";
    public static final String KEY_TOTAL_AMOUNT = "total_amount";
    public static final String KEY_PAID_AMOUNT = "paid_amount";
    public static final String KEY_CHANGE = "change";
    public static final String KEY_GRATUITY_AMOUNT = "gratuity_amount";
    public static final String KEY_SUBTOTAL_AMOUNT = "sub_total_amount";
    public static final String KEY_TAX_AMOUNT = "tax_amount";
    public static final String KEY_DISCOUNT_AMOUNT = "discount_amount";
    public static final String KEY_CANCEL_ORDER_ID = "cancel_order_id";
    public static final String KEY_TRANSACTION_NUMBER = "transaction_number";

    private Integer _id;
    private Integer _orderId;
    /**
     * Open and close times are plain Strings; no format is parsed or checked here.
     */
    private String _dateTimeOpened;
    private String _dateTimeClosed;
    private Integer _isSettled;
    private Integer _isVoided;
    private Integer _fromSplit;
    /**
     * The amounts are not linked in code: setting _paidAmount does not update _change. With a
     * total of 8.50 and a payment of 10.00, the caller must compute the change of 1.50 and set it.
     */
    private Double _totalAmount;
    private Double _paidAmount;
    private Double _change;
    private Double _gratuityAmount;
    private Double _subTotalAmount;
    private Double _taxAmount;
    private Double _discountAmount;
    private Integer _cancelOrderID;
    private Integer _transactionNumber;

    /**
     * Leaves every field null, including the amounts and flags.
     */
    public OrderChecks() {}

    /**
     * Delegates to the full constructor with a null id. The parameter order puts _isVoided before
     * _isSettled, the reverse of the field declarations. Arguments 0 then 1 in those two slots
     * store _isVoided as 0 and _isSettled as 1.
     */
    public OrderChecks(Integer _orderId, String _dateTimeOpened, String _dateTimeClosed, Integer _isVoided, Integer _isSettled, Integer _fromSplit, Double _totalAmount, Double _paidAmount, Double _change, Double _gratuityAmount, Double _subTotalAmount, Double _taxAmount, Double _discountAmount, Integer _cancelOrderID, Integer _transactionNumber) {
        this(null, _orderId, _dateTimeOpened, _dateTimeClosed, _isVoided, _isSettled, _fromSplit, _totalAmount, _paidAmount, _change, _gratuityAmount, _subTotalAmount, _taxAmount, _discountAmount, _cancelOrderID, _transactionNumber);
    }

    /**
     * Copies arguments into fields without checks. Seven Double parameters run in a row from
     * _totalAmount to _discountAmount, so their order must match exactly, or values land in the
     * wrong amount field.
     */
    public OrderChecks(Integer _id, Integer _orderId, String _dateTimeOpened, String _dateTimeClosed, Integer _isVoided, Integer _isSettled, Integer _fromSplit, Double _totalAmount, Double _paidAmount, Double _change, Double _gratuityAmount, Double _subTotalAmount, Double _taxAmount, Double _discountAmount, Integer _cancelOrderID, Integer _transactionNumber) {
        this._id = _id;
        this._orderId = _orderId;
        this._dateTimeOpened = _dateTimeOpened;
        this._dateTimeClosed = _dateTimeClosed;
        this._isSettled = _isSettled;
        this._isVoided = _isVoided;
        this._fromSplit = _fromSplit;
        this._totalAmount = _totalAmount;
        this._paidAmount = _paidAmount;
        this._change = _change;
        this._gratuityAmount = _gratuityAmount;
        this._subTotalAmount = _subTotalAmount;
        this._taxAmount = _taxAmount;
        this._discountAmount = _discountAmount;
        this._cancelOrderID = _cancelOrderID;
        this._transactionNumber = _transactionNumber;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public Integer getOrderId() {
        return _orderId;
    }

    public void setOrderId(Integer orderId) {
        this._orderId = orderId;
    }

    public String getDateTimeOpened() {
        return _dateTimeOpened;
    }

    public void setDateTimeOpened(String dateTimeOpened) {
        this._dateTimeOpened = dateTimeOpened;
    }

    /**
     * Despite the is prefix, this returns the stored Integer, not a boolean. The value can be null
     * and cannot serve directly as a condition, so it has to be compared. The name also carries a
     * doubled Is and must be called as spelled.
     */
    public Integer isIsVoided() {
        return _isVoided;
    }

    public void setIsVoided(Integer isVoided) {
        this._isVoided = isVoided;
    }

    public Integer isFromSplit() {
        return _fromSplit;
    }

    public void setFromSplit(Integer fromSplit) {
        this._fromSplit = fromSplit;
    }

    public String getDateTimeClosed() {
        return _dateTimeClosed;
    }

    public void setDateTimeClosed(String _dateTimeClosed) {
        this._dateTimeClosed = _dateTimeClosed;
    }

    /**
     * Returns the raw Integer like isIsVoided, possibly null. Its setter is named setIsSettled, so
     * the getter and setter names do not mirror each other.
     */
    public Integer isSettled() {
        return _isSettled;
    }

    public void setIsSettled(Integer _isSettled) {
        this._isSettled = _isSettled;
    }

    public Double getTotalAmount() {
        return _totalAmount;
    }

    public void setTotalAmount(Double _totalAmount) {
        this._totalAmount = _totalAmount;
    }

    public Double getPaidAmount() {
        return _paidAmount;
    }

    public void setPaidAmount(Double _paidAmount) {
        this._paidAmount = _paidAmount;
    }

    public Double getChange() {
        return _change;
    }

    public void setChange(Double _change) {
        this._change = _change;
    }

    public Double getGratuityAmount() {
        return _gratuityAmount;
    }

    public void setGratuityAmount(Double _gratuityAmount) {
        this._gratuityAmount = _gratuityAmount;
    }

    public Double getSubTotalAmount() {
        return _subTotalAmount;
    }

    public void setSubTotalAmount(Double _subTotalAmount) {
        this._subTotalAmount = _subTotalAmount;
    }

    public Double getTaxAmount() {
        return _taxAmount;
    }

    public void setTaxAmount(Double _taxAmount) {
        this._taxAmount = _taxAmount;
    }

    public Double getDiscountAmount() {
        return _discountAmount;
    }

    public void setDiscountAmount(Double _discountAmount) {
        this._discountAmount = _discountAmount;
    }

    /**
     * ID is upper case in this accessor and its field, unlike getOrderId, so the exact spelling
     * matters to callers.
     */
    public Integer getCancelOrderID() {
        return _cancelOrderID;
    }

    public void setCancelOrderID(Integer _cancelOrderID) {
        this._cancelOrderID = _cancelOrderID;
    }

    public Integer getTransactionNumber() {
        return _transactionNumber;
    }

    /**
     * Stores the number as given. Nothing here keeps transaction numbers unique or ordered across
     * checks.
     */
    public void setTransactionNumber(Integer _transactionNumber) {
        this._transactionNumber = _transactionNumber;
    }
}
