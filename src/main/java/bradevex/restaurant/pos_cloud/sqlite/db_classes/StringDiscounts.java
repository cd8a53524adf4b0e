/*
 * Wraps one String under the key string_discount, with a getter and a setter; the field has
 * package access, so code in the same package can also read or assign it directly.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class StringDiscounts {
    // labels table names
    public static final String KEY_STRING_DISCOUNT = "string_discount";

    String _string_discount;

    //public constructor
    public StringDiscounts(){}

    public StringDiscounts(String _string_discount) {
        this._string_discount = _string_discount;
    }

    public String get_string_discount() {
        return _string_discount;
    }

    public void set_string_discount(String _string_discount) {
        this._string_discount = _string_discount;
    }
}
