/*
 * Holds one menu item as a plain mutable object. The KEY constants name each stored value, and the
 * private fields keep the values: Integer ids, display names, Double price and cost, measurement
 * settings and many Integer flags. An object is filled either through setters after the empty
 * constructor, or in one call through the long constructor, whose shorter form passes null as the
 * id. Nothing here validates, computes or links values, so each getter returns exactly what was
 * last stored, possibly null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Menus {
    /**
     * Key strings, one per field. Their declaration order matches the constructor's parameter
     * order with one exception: isModifier is declared after isDiscountable here, but it is passed
     * before canOpenPrice.
     */
    public static final String KEY_MENU_GROUP_ID = "menuGroupId";
    public static final String KEY_MENU_TAX_TYPE_ID = "menuTaxTypeId";
    public static final String KEY_MENU_CATEGORY_ID = "menuCategoryId";
    public static final String KEY_MENU_COURSE_TYPE_ID = "menuCourseTypeId";
    public static final String KEY_MODIFIER_TEMPLATE_ID = "modifierTemplateId";
    public static final String KEY_GLOBAL_ID = "globalId";

    public static final String KEY_NAME = "name";
    public static final String KEY_KITCHEN_NAME = "kitchenName";
    public static final String KEY_RECEIPT_NAME = "receiptName";
    public static final String KEY_PRICE = "price";
    public static final String KEY_COST = "cost";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_INDEX = "index";
    public static final String KEY_IS_TAXABLE = "isTaxable";
    public static final String KEY_IS_AVAILABLE = "isAvailable";
    public static final String KEY_CAN_OPEN_PRICE = "canOpenPrice";
    public static final String KEY_IS_DISCOUNTABLE = "isDiscountable";
    public static final String KEY_IS_MODIFIER = "isModifier";
    public static final String KEY_TARE_WEIGHT = "tareWeight";
    public static final String KEY_MEASUREMENT_UNIT = "measurementUnit";
    public static final String KEY_AUTO_COUNTER = "autoCounter";
    public static final String KEY_IS_LOCKED = "isLocked";
    public static final String KEY_BARCODE = "barCode";
    public static final String KEY_IN_STOCK = "inStock";
    public static final String KEY_PROMPT_FOR_NOTE = "promptForNote";
    public static final String KEY_IS_MODIFIER_ONLY = "isModifierOnly";
    /**
     * The key containerId matches the field name. The constructor parameter that feeds this field
     * is named containerID, the only parameter without a leading underscore.
     */
    public static final String KEY_CONTAINER_ID = "containerId";
    public static final String KEY_QUANTITY_OPTION = "quantityOption";
    public static final String KEY_UNITS = "units";
    public static final String KEY_SHOW_UNIT_PRICE_ON_RECEIPT = "showUnitPriceOnReceipt";
    public static final String KEY_DECIMAL_PLACES_FOR_QUANTITY_INPUT = "decimalPlacesForQuantityInput";
    public static final String KEY_PROMPT_DESCRIPTION = "promptDescription";


    public static final String KEY_ID = "id";
    /**
     * Fields are declared in a different order from both the keys and the constructor parameters.
     * Their position here tells nothing about argument positions.
     */
    private Integer _containerId;
    private Integer _inStock;
    private Integer _isLocked;
    private Integer _isModifierOnly;
    private Integer _promptForNote;
    private Integer _id;
    private Integer _menuGroupId;
    private Integer _menuTaxTypeId;
    private Integer _menuCategoryId;
    private Integer _menuCourseTypeId;
    private Integer _modifierTemplateId;
    private Integer _globalId;
    private String _name;
    private String _kitchenName;
    private String _receiptName;
    /**
     * Money values are Double and are stored as passed, with no rounding in this class. For
     * example, a price computed as 0.1 + 0.2 arrives as 0.30000000000000004 unless the caller
     * rounds it.
     */
    private Double _price;
    private Double _cost;
    private String _description;
    private Integer _index;
    /**
     * Flags are Integer, not boolean, so null is possible. Unboxing a null flag into an int throws
     * NullPointerException.
     */
    private Integer _isTaxable;
    private Integer _isAvailable;
    private Integer _isModifier;
    private Integer _canOpenPrice;
    private Integer _isDiscountable;

    /**
     * Tare weight and auto counter are Double values kept as given; no unit conversion happens
     * here, even though _measurementUnit is stored alongside them.
     */
    private Double _tareWeight;
    private String _barCode;
    private String _measurementUnit;
    private Double _autoCounter;
    /**
     * Quantity option and units are free strings; this class enforces no set of allowed values.
     */
    private String _quantityOption;
    private String _units;
    private Integer _showUnitPriceOnReceipt;
    private Integer _decimalPlacesForQuantityInput;
    /**
     * Held as an Integer, while _description is a String. The two are separate values, and neither
     * is derived from the other.
     */
    private Integer _promptDescription;


    /**
     * Leaves every field null until the setters fill it.
     */
    public Menus() {
    }

    /**
     * Delegates to the full constructor with null as the id, keeping every other argument in the
     * same position. Long runs of same-typed parameters, such as the six Integers from _index
     * through _isDiscountable, mean a misplaced argument still compiles and lands in the wrong
     * field.
     */
    public Menus(Integer _menuGroupId, Integer _menuTaxTypeId, Integer _menuCategoryId, Integer _menuCourseTypeId, Integer _modifierTemplateId, Integer _globalId, String _name, String _kitchenName, String _receiptName, Double _price, Double _cost, String _description, Integer _index, Integer _isTaxable, Integer _isAvailable, Integer _isModifier, Integer _canOpenPrice, Integer _isDiscountable, Double _tareWeight, String _measurementUnit, Double _autoCounter, Integer _isLocked, String _barCode, Integer _inStock, Integer _promptForNote, Integer _isModifierOnly, Integer containerID, String _quantityOption, String _units, Integer _showUnitPriceOnReceipt, Integer _decimalPlacesForQuantityInput, Integer _promptDescription) {
        this(null, _menuGroupId, _menuTaxTypeId, _menuCategoryId, _menuCourseTypeId, _modifierTemplateId, _globalId, _name, _kitchenName, _receiptName, _price, _cost, _description, _index, _isTaxable, _isAvailable, _isModifier, _canOpenPrice, _isDiscountable, _tareWeight, _measurementUnit, _autoCounter, _isLocked, _barCode, _inStock, _promptForNote, _isModifierOnly, containerID, _quantityOption, _units, _showUnitPriceOnReceipt, _decimalPlacesForQuantityInput, _promptDescription);
    }

    /**
     * Assigns each argument to its field with no check. The order is: id, the six Integer ids,
     * three names, price, cost, description, index, five flags, then tareWeight, measurementUnit,
     * autoCounter, isLocked, barCode, inStock, promptForNote, isModifierOnly, containerID and the
     * remaining quantity and receipt settings. For example, the String in position 24, right after
     * _isLocked, becomes _barCode.
     */
    public Menus(Integer _id, Integer _menuGroupId, Integer _menuTaxTypeId, Integer _menuCategoryId, Integer _menuCourseTypeId, Integer _modifierTemplateId, Integer _globalId, String _name, String _kitchenName, String _receiptName, Double _price, Double _cost, String _description, Integer _index, Integer _isTaxable, Integer _isAvailable, Integer _isModifier, Integer _canOpenPrice, Integer _isDiscountable, Double _tareWeight, String _measurementUnit, Double _autoCounter, Integer _isLocked, String _barCode, Integer _inStock, Integer _promptForNote, Integer _isModifierOnly, Integer containerID, String _quantityOption, String _units, Integer _showUnitPriceOnReceipt, Integer _decimalPlacesForQuantityInput, Integer _promptDescription) {
        this._id = _id;
        this._menuGroupId = _menuGroupId;
        this._menuTaxTypeId = _menuTaxTypeId;
        this._menuCategoryId = _menuCategoryId;
        this._menuCourseTypeId = _menuCourseTypeId;
        this._modifierTemplateId = _modifierTemplateId;
        this._globalId = _globalId;
        this._name = _name;
        this._kitchenName = _kitchenName;
        this._receiptName = _receiptName;
        this._price = _price;
        this._cost = _cost;
        this._description = _description;
        this._index = _index;
        this._isTaxable = _isTaxable;
        this._isAvailable = _isAvailable;
        this._isModifier = _isModifier;
        this._canOpenPrice = _canOpenPrice;
        this._isDiscountable = _isDiscountable;
        this._tareWeight = _tareWeight;
        // Assignment order differs from parameter order; _barCode is set before _measurementUnit
        // although it is passed later. Each assignment is independent, so the order has no effect.
        this._barCode = _barCode;
        this._measurementUnit = _measurementUnit;
        this._autoCounter = _autoCounter;
        this._isLocked = _isLocked;
        this._inStock = _inStock;
        this._promptForNote = _promptForNote;
        this._isModifierOnly = _isModifierOnly;
        this._containerId = containerID;
        this._quantityOption = _quantityOption;
        this._units = _units;
        this._showUnitPriceOnReceipt = _showUnitPriceOnReceipt;
        this._decimalPlacesForQuantityInput = _decimalPlacesForQuantityInput;
        this._promptDescription = _promptDescription;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer _id) {
        this._id = _id;
    }

    public Integer getMenuGroupId() {
        return _menuGroupId;
    }

    public void setMenuGroupId(Integer _menuGroupId) {
        this._menuGroupId = _menuGroupId;
    }

    public Integer getMenuTaxTypeId() {
        return _menuTaxTypeId;
    }

    public void setMenuTaxTypeId(Integer _menuTaxTypeId) {
        this._menuTaxTypeId = _menuTaxTypeId;
    }

    public Integer getMenuCategoryId() {
        return _menuCategoryId;
    }

    public void setMenuCategoryId(Integer _menuCategoryId) {
        this._menuCategoryId = _menuCategoryId;
    }

    public Integer getMenuCourseTypeId() {
        return _menuCourseTypeId;
    }

    public void setMenuCourseTypeId(Integer _menuCourseTypeId) {
        this._menuCourseTypeId = _menuCourseTypeId;
    }

    public Integer getGlobalId() {
        return _globalId;
    }

    public void setGlobalId(Integer _globalId) {
        this._globalId = _globalId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String _name) {
        this._name = _name;
    }

    public String getKitchenName() {
        return _kitchenName;
    }

    public void setKitchenName(String _kitchenName) {
        this._kitchenName = _kitchenName;
    }

    public String getReceiptName() {
        return _receiptName;
    }

    public void setReceiptName(String _receiptName) {
        this._receiptName = _receiptName;
    }

    /**
     * Returns the stored Double, which may be null. Unboxing it in double arithmetic without a
     * null check throws NullPointerException.
     */
    public Double getPrice() {
        return _price;
    }

    public void setPrice(Double _price) {
        this._price = _price;
    }

    public Double getCost() {
        return _cost;
    }

    public void setCost(Double _cost) {
        this._cost = _cost;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String _description) {
        this._description = _description;
    }

    /**
     * The position value is returned as stored; this class does not keep it unique or contiguous
     * across items.
     */
    public Integer getIndex() {
        return _index;
    }

    public void setIndex(Integer _index) {
        this._index = _index;
    }

    public String getBarCode() {
        return _barCode;
    }

    public void setBarCode(String _barCode) {
        this._barCode = _barCode;
    }

    public Integer getIsTaxable() {
        return _isTaxable;
    }

    public void setIsTaxable(Integer _isTaxable) {
        this._isTaxable = _isTaxable;
    }

    public Integer getIsAvailable() {
        return _isAvailable;
    }

    public void setIsAvailable(Integer _isAvailable) {
        this._isAvailable = _isAvailable;
    }

    public Integer getCanOpenPrice() {
        return _canOpenPrice;
    }

    public void setCanOpenPrice(Integer _canOpenPrice) {
        this._canOpenPrice = _canOpenPrice;
    }

    public Integer getIsDiscountable() {
        return _isDiscountable;
    }

    public void setIsDiscountable(Integer _isDiscountable) {
        this._isDiscountable = _isDiscountable;
    }

    /**
     * From here on, accessors use a get_/set_ prefix with the field's underscored name. Earlier
     * ones, including getBarCode, use plain getX/setX naming. Both kinds read and write the field
     * directly, so callers must use each name exactly as declared.
     */
    public Integer get_modifierTemplateId() {
        return _modifierTemplateId;
    }

    public void set_modifierTemplateId(Integer _modifierTemplateId) {
        this._modifierTemplateId = _modifierTemplateId;
    }

    public Integer get_isModifier() {
        return _isModifier;
    }

    public void set_isModifier(Integer _isModifier) {
        this._isModifier = _isModifier;
    }

    public Double get_tareWeight() {
        return _tareWeight;
    }

    public void set_tareWeight(Double _tareWeight) {
        this._tareWeight = _tareWeight;
    }

    public String get_measurementUnit() {
        return _measurementUnit;
    }

    public void set_measurementUnit(String _measurementUnit) {
        this._measurementUnit = _measurementUnit;
    }

    /**
     * Despite the counter-like name, this only returns the stored Double; nothing in the class
     * increments it.
     */
    public Double get_autoCounter() {
        return _autoCounter;
    }

    public void set_autoCounter(Double _autoCounter) {
        this._autoCounter = _autoCounter;
    }

    public Integer get_isLocked() {
        return _isLocked;
    }

    public void set_isLocked(Integer _isLocked) {
        this._isLocked = _isLocked;
    }

    public Integer get_inStock() {
        return _inStock;
    }

    public void set_inStock(Integer _inStock) {
        this._inStock = _inStock;
    }

    public Integer get_promptForNote() {
        return _promptForNote;
    }

    public void set_promptForNote(Integer _promptForNote) {
        this._promptForNote = _promptForNote;
    }

    public Integer get_isModifierOnly() {
        return _isModifierOnly;
    }

    public void set_isModifierOnly(Integer _isModifierOnly) {
        this._isModifierOnly = _isModifierOnly;
    }

    public Integer get_containerId() {
        return _containerId;
    }

    public void set_containerId(Integer _containerId) {
        this._containerId = _containerId;
    }

    public String get_quantityOption() {
        return _quantityOption;
    }

    public void set_quantityOption(String _quantityOption) {
        this._quantityOption = _quantityOption;
    }

    public String get_units() {
        return _units;
    }

    public void set_units(String _units) {
        this._units = _units;
    }

    public Integer get_showUnitPriceOnReceipt() {
        return _showUnitPriceOnReceipt;
    }

    public void set_showUnitPriceOnReceipt(Integer _showUnitPriceOnReceipt) {
        this._showUnitPriceOnReceipt = _showUnitPriceOnReceipt;
    }

    /**
     * The decimal places are only stored; nothing here rounds or limits quantities to this many
     * digits.
     */
    public Integer get_decimalPlacesForQuantityInput() {
        return _decimalPlacesForQuantityInput;
    }

    public void set_decimalPlacesForQuantityInput(Integer _decimalPlacesForQuantityInput) {
        this._decimalPlacesForQuantityInput = _decimalPlacesForQuantityInput;
    }

    public Integer get_promptDescription() {
        return _promptDescription;
    }

    /**
     * Stores the Integer as given. It is independent of _promptForNote and of the text in
     * _description.
     */
    public void set_promptDescription(Integer _promptDescription) {
        this._promptDescription = _promptDescription;
    }
}
