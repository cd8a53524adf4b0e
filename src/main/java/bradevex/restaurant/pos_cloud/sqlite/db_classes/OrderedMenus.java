/*
 * Holds one ordered-menu line as a mutable record with no logic of its own. A caller either passes
 * every value, id first, to the constructor that assigns them or starts from the empty constructor
 * and fills fields through setters, then reads them back through getters. Each field has a
 * matching string key constant. Nothing is computed or checked here, so prices, quantities, flags
 * and ids are stored exactly as given and may be null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/**
 * OrderedMenus Model Class for DB.
 */
public class OrderedMenus {
    /**
     * These keys are camelCase strings; KEY_ORDER_ID here is orderId while OrderReference's
     * KEY_ORDER_ID is order_id, so a constant from one class cannot stand in for the other's.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_MENU_ID = "menuId";
    public static final String KEY_NAME = "name";
    public static final String KEY_RECEIPT_NAME = "receiptName";
    public static final String KEY_KITCHEN_NAME = "kitchenName";
    public static final String KEY_ORDER_CHECK_ID = "orderCheckId";
    public static final String KEY_MODIFIER_ADJECTIVE_ID = "modifierAdjectiveId";
    public static final String KEY_ORDERED_MENU_ID = "orderedMenuId";
    public static final String KEY_CANCELLED_ORDER_ID = "cancelledOrderId";
    public static final String KEY_SEAT_NUMBER = "seatNumber";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_PRICE = "price";
    public static final String KEY_TIME_SENT = "timeSent";
    public static final String KEY_INDEX = "index";
    public static final String KEY_IS_PRINTED = "isPrinted";
    public static final String KEY_EMPLOYEE_LOG_ID = "employeeLogId";
    public static final String KEY_PRICE_LEVEL_ID = "priceLevelId";
    public static final String KEY_ORIGINAL_PRICE = "originalPrice";
    public static final String KEY_TAX = "tax";
    public static final String KEY_COST = "cost";
    public static final String KEY_NOTE = "note";
    public static final String KEY_IS_HELD = "isHeld";
    public static final String KEY_MENU_DESCRIPTION = "menuDescription";

    /**
     * All fields are boxed types and start null; unboxing an unset one, e.g. int seat =
     * getSeatNumber(), throws NullPointerException.
     */
    private Integer _id;
    private Integer _orderId;
    private Integer _menuId;
    private Integer _priceLevelId;
    private Integer _orderedMenuId;
    private Integer _orderCheckId;
    private Integer _modifierAdjectiveId;
    private Integer _cancelledOrderId;
    private Integer _seatNumber;
    /**
     * Quantity and the money fields are Double, so any sum a caller builds from them carries
     * binary rounding, e.g. 0.1 + 0.2 yields 0.30000000000000004; this class does no arithmetic on
     * them.
     */
    private Double _quantity;
    private Double _price;
    /**
     * Original price is a separate field from price; no setter copies one into the other, so
     * changing the price leaves the original untouched.
     */
    private Double _originalPrice;
    private Double _tax;
    /**
     * Time sent is kept as text with no parsing, so its format is whatever the caller stored.
     */
    private String _timeSent;
    private Integer _index;
    /**
     * The printed and held flags are Integer rather than boolean and no range is enforced, so 0,
     * 1, any other number or null can be stored.
     */
    private Integer _isPrinted;
    private Double _cost;
    private String _note;
    private Integer _isHeld;
    private String _name;
    /**
     * These three fields use snake_case while their constructor parameters and accessors use
     * camelCase, e.g. the _receiptName argument is stored in _receipt_name.
     */
    private String _receipt_name;
    private String _kitchen_name;
    private Integer _employee_log_id;
    private String _menuDescription;


    /**
     * Leaves every field null until the setters run.
     */
    public OrderedMenus() {
    }

    /**
     * Copies each argument into its field in the listed order. Many neighbouring parameters share
     * a type, so swapped arguments still compile: passing price 9.5 and originalPrice 12.0 in
     * reverse stores 12.0 as the price.
     */
    public OrderedMenus(Integer _id, Integer _orderId, Integer _menuId, Integer _priceLevelId,
                        Integer _orderedMenuId, Integer _orderCheckId, Integer _modifierAdjectiveId,
                        Integer _cancelledOrderId, Integer _seatNumber, Double _quantity, Double _price,
                        Double _originalPrice, Double _tax, String _timeSent, Integer _index,
                        Integer _isPrinted, Double _cost, String _note, Integer _isHeld,
                        String _name, String _receiptName, String _kitchenName, Integer _employeeLogId,
                        String _menuDescription) {
        this._id = _id;
        this._orderId = _orderId;
        this._menuId = _menuId;
        this._priceLevelId = _priceLevelId;
        this._orderedMenuId = _orderedMenuId;
        this._orderCheckId = _orderCheckId;
        this._modifierAdjectiveId = _modifierAdjectiveId;
        this._cancelledOrderId = _cancelledOrderId;
        this._seatNumber = _seatNumber;
        this._quantity = _quantity;
        this._price = _price;
        this._originalPrice = _originalPrice;
        this._tax = _tax;
        this._timeSent = _timeSent;
        this._index = _index;
        this._isPrinted = _isPrinted;
        this._cost = _cost;
        this._note = _note;
        this._isHeld = _isHeld;
        this._name =_name;
        this._receipt_name =_receiptName;
        this._kitchen_name =_kitchenName;
        this._employee_log_id =_employeeLogId;
        this._menuDescription=_menuDescription;

    }

    public OrderedMenus(Integer _orderId, Integer _menuId, Integer _priceLevelId,
                        Integer _orderedMenuId, Integer _orderCheckId, Integer _modifierAdjectiveId,
                        Integer _cancelledOrderId, Integer _seatNumber, Double _quantity,
                        Double _price, Double _originalPrice, Double _tax, String _timeSent,
                        Integer _index, Integer _isPrinted, Double _cost, String _note,
                        Integer _isHeld, String _name, String _receiptName, String _kitchenName,
                        Integer _employeeLogId, String _menuDescription) {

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

    public Integer getMenuId() {
        return _menuId;
    }

    public void setMenuId(Integer menuId) {
        this._menuId = menuId;
    }

    public Integer getOrderedMenuId() { return _orderedMenuId; }

    public void setOrderedMenuId(Integer _orderedMenuId) {
        this._orderedMenuId = _orderedMenuId;
    }

    public Integer getOrderCheckId() {
        return _orderCheckId;
    }

    public void setOrderCheckId(Integer _orderCheckId) {
        this._orderCheckId = _orderCheckId;
    }

    public Integer getModifierAdjectiveId() {
        return _modifierAdjectiveId;
    }

    public void setModifierAdjectiveId(Integer _modifierAdjectiveId) {
        this._modifierAdjectiveId = _modifierAdjectiveId;
    }

    public Integer getCancelledOrderId() {
        return _cancelledOrderId;
    }

    public void setCancelledOrderId(Integer _cancelledOrderId) {
        this._cancelledOrderId = _cancelledOrderId;
    }

    public Integer getSeatNumber() {
        return _seatNumber;
    }

    public void setSeatNumber(Integer _seatNumber) {
        this._seatNumber = _seatNumber;
    }

    public Double getQuantity() {
        return _quantity;
    }

    /**
     * Accepts any Double, including zero, negatives and fractions such as 0.5; no check is made.
     */
    public void setQuantity(Double _quantity) {
        this._quantity = _quantity;
    }

    public Double getPrice() {
        return _price;
    }

    public void setPrice(Double _price) {
        this._price = _price;
    }

    public String getTimeSent() {
        return _timeSent;
    }

    public void setTimeSent(String _timeSent) {
        this._timeSent = _timeSent;
    }

    public Integer getIndex() {
        return _index;
    }

    public void setIndex(Integer _index) {
        this._index = _index;
    }

    /**
     * Despite the is prefix this returns the stored Integer, not a boolean, so callers compare it
     * themselves and must handle null.
     */
    public Integer isIsPrinted() {
        return _isPrinted;
    }

    public void setIsPrinted(Integer _isPrinted) {
        this._isPrinted = _isPrinted;
    }

    public String getName() {
        return _name;
    }

    public void setName(String _name) {
        this._name = _name;
    }

    public String getReceiptName() {
        return _receipt_name;
    }

    public void setReceiptName(String _receiptName) {
        this._receipt_name = _receiptName;
    }

    public String getKitchenName() {
        return _kitchen_name;
    }

    public void setKitchenName(String _kitchenName) {
        this._kitchen_name = _kitchenName;
    }

    public Integer getEmployeeLogId() {
        return _employee_log_id;
    }

    public void setEmployeeLogId(Integer _employee_log_id) {
        this._employee_log_id = _employee_log_id;
    }

    public Integer getPriceLevelId(){
        return _priceLevelId;
    }

    public void setPriceLevelId(Integer _priceLevelId){
        this._priceLevelId=_priceLevelId;
    }

    public Double getOriginalPrice()
    {
        return _originalPrice;
    }

    public void setOriginalPrice(Double _originalPrice)
    {
        this._originalPrice=_originalPrice;
    }

    /**
     * From here on the accessors keep the underscore form, such as get_tax or set_note, unlike the
     * getX form above, so callers must use these exact names.
     */
    public Double get_tax() {
        return _tax;
    }

    public void set_tax(Double _tax) {
        this._tax = _tax;
    }

    public Double get_cost() {
        return _cost;
    }

    public void set_cost(Double _cost) {
        this._cost = _cost;
    }

    public String get_note() {
        return _note;
    }

    public void set_note(String _note) {
        this._note = _note;
    }

    public Integer get_isHeld() {
        return _isHeld;
    }

    public void set_isHeld(Integer _isHeld) {
        this._isHeld = _isHeld;
    }

    /**
     * Menu description is stored as given; null and empty text are both accepted.
     */
    public String get_menuDescription() {
        return _menuDescription;
    }

    public void set_menuDescription(String _menuDescription) {
        this._menuDescription = _menuDescription;
    }
}
