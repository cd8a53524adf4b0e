/*
 * Holds one row of discount working state as text: a numeric row id plus eighteen String values
 * covering a discount's own details, the selected discount and several selection markers. Each
 * value enters through the eighteen-argument constructor or its own setter and leaves unchanged
 * through the matching getter. The nineteen constant strings name each value for outside code;
 * this class never uses them itself. Because every value but the id is a String, numbers and flags
 * are left for callers to parse and interpret.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class TempTabDiscounts {
    //Labels for TempTabDiscounts
    public static final String TTD_ID = "ttd_id",  DISCOUNT_NAME = "discount_name", DISCOUNT_VALUE = "discount_value", DISCOUNT_TYPE = "discount_type",DISCOUNT_ID = "discount_id",
                               MENU_ID_FOR_DISCOUNT = "meun_id_for_discount", SELECTED_DISCOUNT_MENU_ID= "selected_discount_menu_id", SELECTED_DISCOUNT_ID = "selected_discount_id", SELECTED_DISCOUNT_NAME = "selected_discount_name",
                               SELECTED_DISCOUNT_VALUE = "selected_discount_value", SELECTED_DISCOUNT_IS_PERCENT = "selected_discount_is_percent", SELECTED_DISCOUNT_CATEGORY = "selected_discount_category",
                               SELECTED_DISCOUNT_IS_MANUAL = "selected_discount_is_manual", SELECTED_DISCOUNT_INDEX = "selected_discount_index", CHECK_DISCOUNT_SELECTED = "check_discount_selected",
                               ITEM_DISCOUNT_SELECTED = "item_discount_selected", CHECK_SET_DISCOUNT_IS_SELECTED = "check_set_discount_is_selected", ITEM_SET_DISCOUNT_IS_SELECTED = "item_set_discount_is_selected",
                               SET_DISCOUNT_NAME = "set_discount_name";

    /**
     * ttd_id is a primitive int, so it defaults to 0 rather than null; neither constructor sets
     * it, so it holds 0 until setTtd_id is called.
     */
    private int ttd_id;
    /**
     * Every other value is a nullable String, including numeric-looking ones such as the value and
     * the index; any value that was never set reads back as null.
     */
    private String aDiscountName, aDiscountValue, aDiscountType, aDiscountID, aMenuIDForDiscount, aSelectedDiscountMenuID, aSelectedDiscountID, aSelectedDiscountName,
            aSelectedDiscountValue, aSelectedDiscountIsPercent, aSelectedDiscountCategory, aSelectedDiscountIsManual, aSelectedDiscountIndex, aCheckDiscountSelected,
            aItemDiscountSelected, aCheckSetDiscountIsSelected, aItemSetDiscountIsSelected, aSetDiscountName;


    public TempTabDiscounts() {}

    /**
     * All eighteen parameters are Strings in field order, so the compiler cannot catch two
     * arguments passed in the wrong position; adding or reordering one shifts every positional
     * call after it. ttd_id is not a parameter.
     */
    public TempTabDiscounts(String aDiscountName, String aDiscountValue, String aDiscountType, String aDiscountID, String aMenuIDForDiscount,
                            String aSelectedDiscountMenuID, String aSelectedDiscountID, String aSelectedDiscountName, String aSelectedDiscountValue,
                            String aSelectedDiscountIsPercent, String aSelectedDiscountCategory, String aSelectedDiscountIsManual, String aSelectedDiscountIndex,
                            String aCheckDiscountSelected, String aItemDiscountSelected, String aCheckSetDiscountIsSelected, String aItemSetDiscountIsSelected,
                            String aSetDiscountName) {
        this.aDiscountName = aDiscountName;
        this.aDiscountValue = aDiscountValue;
        this.aDiscountType = aDiscountType;
        this.aDiscountID = aDiscountID;
        this.aMenuIDForDiscount = aMenuIDForDiscount;
        this.aSelectedDiscountMenuID = aSelectedDiscountMenuID;
        this.aSelectedDiscountID = aSelectedDiscountID;
        this.aSelectedDiscountName = aSelectedDiscountName;
        this.aSelectedDiscountValue = aSelectedDiscountValue;
        this.aSelectedDiscountIsPercent = aSelectedDiscountIsPercent;
        this.aSelectedDiscountCategory = aSelectedDiscountCategory;
        this.aSelectedDiscountIsManual = aSelectedDiscountIsManual;
        this.aSelectedDiscountIndex = aSelectedDiscountIndex;
        this.aCheckDiscountSelected = aCheckDiscountSelected;
        this.aItemDiscountSelected = aItemDiscountSelected;
        this.aCheckSetDiscountIsSelected = aCheckSetDiscountIsSelected;
        this.aItemSetDiscountIsSelected = aItemSetDiscountIsSelected;
        this.aSetDiscountName = aSetDiscountName;
    }

    /**
     * Returns 0 for any object whose id was never set, and callers cannot tell that apart from a
     * real id of 0.
     */
    public int getTtd_id() {
        return ttd_id;
    }

    /**
     * This is the only way to assign the row id, since neither constructor takes one.
     */
    public void setTtd_id(int ttd_id) {
        this.ttd_id = ttd_id;
    }

    public String getaDiscountName() {
        return aDiscountName;
    }

    public void setaDiscountName(String aDiscountName) {
        this.aDiscountName = aDiscountName;
    }

    /**
     * Returns the value as stored text; callers that need a number must parse it and handle null
     * or non-numeric content themselves.
     */
    public String getaDiscountValue() {
        return aDiscountValue;
    }

    public void setaDiscountValue(String aDiscountValue) {
        this.aDiscountValue = aDiscountValue;
    }

    /**
     * The type is free text; this class does not restrict it to any fixed set of values.
     */
    public String getaDiscountType() {
        return aDiscountType;
    }

    public void setaDiscountType(String aDiscountType) {
        this.aDiscountType = aDiscountType;
    }

    public String getaDiscountID() {
        return aDiscountID;
    }

    public void setaDiscountID(String aDiscountID) {
        this.aDiscountID = aDiscountID;
    }

    /**
     * The menu id is kept as a String, unlike the int ids in TempTabOrder, so comparing it with
     * those ids needs a conversion.
     */
    public String getaMenuIDForDiscount() {
        return aMenuIDForDiscount;
    }

    public void setaMenuIDForDiscount(String aMenuIDForDiscount) {
        this.aMenuIDForDiscount = aMenuIDForDiscount;
    }

    public String getaSelectedDiscountMenuID() {
        return aSelectedDiscountMenuID;
    }

    public void setaSelectedDiscountMenuID(String aSelectedDiscountMenuID) {
        this.aSelectedDiscountMenuID = aSelectedDiscountMenuID;
    }

    public String getaSelectedDiscountID() {
        return aSelectedDiscountID;
    }

    public void setaSelectedDiscountID(String aSelectedDiscountID) {
        this.aSelectedDiscountID = aSelectedDiscountID;
    }

    public String getaSelectedDiscountName() {
        return aSelectedDiscountName;
    }

    public void setaSelectedDiscountName(String aSelectedDiscountName) {
        this.aSelectedDiscountName = aSelectedDiscountName;
    }

    /**
     * The selected discount keeps its own value, id, name and menu id, separate from the discount
     * fields above, and setting one group never changes the other.
     */
    public String getaSelectedDiscountValue() {
        return aSelectedDiscountValue;
    }

    public void setaSelectedDiscountValue(String aSelectedDiscountValue) {
        this.aSelectedDiscountValue = aSelectedDiscountValue;
    }

    /**
     * The percent flag is text; how its content marks true or false is decided by callers, not
     * here.
     */
    public String getaSelectedDiscountIsPercent() {
        return aSelectedDiscountIsPercent;
    }

    public void setaSelectedDiscountIsPercent(String aSelectedDiscountIsPercent) {
        this.aSelectedDiscountIsPercent = aSelectedDiscountIsPercent;
    }

    public String getaSelectedDiscountCategory() {
        return aSelectedDiscountCategory;
    }

    public void setaSelectedDiscountCategory(String aSelectedDiscountCategory) {
        this.aSelectedDiscountCategory = aSelectedDiscountCategory;
    }

    public String getaSelectedDiscountIsManual() {
        return aSelectedDiscountIsManual;
    }

    public void setaSelectedDiscountIsManual(String aSelectedDiscountIsManual) {
        this.aSelectedDiscountIsManual = aSelectedDiscountIsManual;
    }

    /**
     * The index is stored as text, so callers must parse it and handle null before using it as a
     * position.
     */
    public String getaSelectedDiscountIndex() {
        return aSelectedDiscountIndex;
    }

    public void setaSelectedDiscountIndex(String aSelectedDiscountIndex) {
        this.aSelectedDiscountIndex = aSelectedDiscountIndex;
    }

    /**
     * The four selection markers (check, item, set-check and set-item) are independent Strings;
     * setting one never clears another, so callers have to keep them consistent.
     */
    public String getaCheckDiscountSelected() {
        return aCheckDiscountSelected;
    }

    public void setaCheckDiscountSelected(String aCheckDiscountSelected) {
        this.aCheckDiscountSelected = aCheckDiscountSelected;
    }

    public String getaItemDiscountSelected() {
        return aItemDiscountSelected;
    }

    public void setaItemDiscountSelected(String aItemDiscountSelected) {
        this.aItemDiscountSelected = aItemDiscountSelected;
    }

    public String getaCheckSetDiscountIsSelected() {
        return aCheckSetDiscountIsSelected;
    }

    public void setaCheckSetDiscountIsSelected(String aCheckSetDiscountIsSelected) {
        this.aCheckSetDiscountIsSelected = aCheckSetDiscountIsSelected;
    }

    public String getaItemSetDiscountIsSelected() {
        return aItemSetDiscountIsSelected;
    }

    public void setaItemSetDiscountIsSelected(String aItemSetDiscountIsSelected) {
        this.aItemSetDiscountIsSelected = aItemSetDiscountIsSelected;
    }

    /**
     * Set discount name is the last of the eighteen text values and the last constructor argument.
     */
    public String getaSetDiscountName() {
        return aSetDiscountName;
    }

    public void setaSetDiscountName(String aSetDiscountName) {
        this.aSetDiscountName = aSetDiscountName;
    }
}
