/*
 * Holds one surcharge record as plain values: an id, a name, a Double value and two Integer flags.
 * They are filled by the constructor or the setters and read back by the getters, and the KEY_
 * strings name each value for outside code.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Surcharges {
    //Labels for Surcharges
    public static final String KEY_ID = "id",  KEY_NAME = "name", KEY_VALUE = "value", KEY_IS_PERCENTAGE = "isPercentage",
                    KEY_IS_SALES_INCLUSIVE = "isSalesInclusive";

    private Integer _id,  _isPercentage, _isSalesInclusive;
    private String _name;
    private Double _value;

    //public constructor
    public Surcharges(){}

    /**
     * Arguments are stored as given; nothing checks that the value is non-negative, that the flags
     * hold particular numbers, or that any of them is non-null.
     */
    public Surcharges(Integer _id, String _name, Double _value, Integer _isPercentage, Integer _isSalesInclusive) {
        this._id = _id;
        this._name = _name;
        this._value = _value;
        this._isPercentage = _isPercentage;
        this._isSalesInclusive = _isSalesInclusive;
    }

    // getting ID
    public Integer get_id(){
        return this._id;
    }

    // setting ID
    public void set_id(Integer _id){
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    /**
     * Returns the raw value; this class applies no percentage or inclusion logic, so any use of
     * the two flags happens in callers.
     */
    public Double get_value() {
        return _value;
    }

    public void set_value(Double _value) {
        this._value = _value;
    }

    public Integer get_isPercentage() {
        return _isPercentage;
    }

    public void set_isPercentage(Integer _isPercentage) {
        this._isPercentage = _isPercentage;
    }

    public Integer get_isSalesInclusive() {
        return _isSalesInclusive;
    }

    public void set_isSalesInclusive(Integer _isSalesInclusive) {
        this._isSalesInclusive = _isSalesInclusive;
    }

}
