/*
 * Holds one delivery-charge record, made of an id, a text description and a Double value, with a
 * column-name constant for each and plain accessors.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CustomerDeliveryCharge {
    private Integer _id;
    private String _description;
    /**
     * The value is a Double with no rounding, and it stays null when the object is built through
     * the empty constructor.
     */
    private Double _value;

    // CustomerDeliveryCharge table column names
    public static final String KEY_ID = "id";
    public static final String KEY_VALUE = "value";
    public static final String KEY_DESCRIPTION = "description";

    public CustomerDeliveryCharge() {}

    public CustomerDeliveryCharge(Integer _id, String _description, Double _value) {
        this._id = _id;
        this._description = _description;
        this._value = _value;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_description() {
        return _description;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public Double get_value() {
        return _value;
    }

    public void set_value(Double _value) {
        this._value = _value;
    }
}
