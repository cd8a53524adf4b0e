/*
 * Represents one discount as id, name, value and type, with a KEY_ column string for each field
 * and plain getters and setters over them.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Discounts {

	//Table columns
	public static final String KEY_DISCOUNT_ID = "discount_id";
	public static final String KEY_DISCOUNT_NAME = "discount_name";
	public static final String KEY_DISCOUNT_VALUE = "discount_value";
	public static final String KEY_DISCOUNT_TYPE = "discount_type";
	
	/**
	 * These fields have no access modifier, so classes in the same package can change them without
	 * the setters.
	 */
	Integer _discount_id;
	String _discount_name;
	/**
	 * The value is a Double and the type an Integer; nothing here relates the two, so how a value
	 * is applied for a given type is decided by callers.
	 */
	Double _discount_value;
	Integer _discount_type;

	// constructor
	public Discounts() {	
	}
	
	// constructor
	public Discounts(Integer _discount_id, String _discount_name,
			Double _discount_value, Integer _discount_type) {		
		this._discount_id = _discount_id;
		this._discount_name = _discount_name;
		this._discount_value = _discount_value;
		this._discount_type = _discount_type;
	}



	public Integer get_discount_id() {
		return _discount_id;
	}
	public void set_discount_id(Integer _discount_id) {
		this._discount_id = _discount_id;
	}
	public String get_discount_name() {
		return _discount_name;
	}
	public void set_discount_name(String _discount_name) {
		this._discount_name = _discount_name;
	}
	public Double get_discount_value() {
		return _discount_value;
	}
	public void set_discount_value(Double _discount_value) {
		this._discount_value = _discount_value;
	}
	public Integer get_discount_type() {
		return _discount_type;
	}
	public void set_discount_type(Integer _discount_type) {
		this._discount_type = _discount_type;
	}

}
