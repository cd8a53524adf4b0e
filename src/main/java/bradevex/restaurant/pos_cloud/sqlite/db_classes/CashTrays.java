/*
 * Holds one cash tray's row: an id, a name and two Integer status values, plus a package-private
 * _cash_trays string. The private fields are read and written only through plain accessors, with
 * no validation.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CashTrays {

	public static final String KEY_ID 				= "id";
	public static final String KEY_NAME 			= "name";
	public static final String KEY_IS_AVAILABLE		= "is_available";
	public static final String KEY_IS_SAVED_ONLINE	= "is_saved_online";
	public static final String KEY_CASH_TRAYS		= "cash_trays";

	private Integer _id;
	private String _name;
	private Integer _isAvailable;
	private Integer _isSavedOnline;
	/**
	 * Neither constructor sets this field, so it stays null until set_cash_trays is called;
	 * KEY_CASH_TRAYS is its matching name.
	 */
	String _cash_trays;

	//Constructor
	public CashTrays() { }

	/**
	 * Arguments follow the KEY_ constant order. is_available and isSavedOnline are Integers and
	 * may be passed as null.
	 */
	public CashTrays(Integer id, String name, Integer is_available, Integer isSavedOnline) {
		this._id 			= id ;
		this._name 			= name;
		this._isAvailable	= is_available;
		this._isSavedOnline = isSavedOnline;
	}

	/*-************Getter and Setter*****************-*/

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(String name) {
		this._name = name;
	}

	public Integer get_isSavedOnline() {
		return _isSavedOnline;
	}

	public void set_isSavedOnline(Integer _isSavedOnline) {
		this._isSavedOnline = _isSavedOnline;
	}

	public String get_cash_trays() {
		return _cash_trays;
	}

	public void set_cash_trays(String _cash_trays) {
		this._cash_trays = _cash_trays;
	}

	public Integer get_isAvailable() {
		return _isAvailable;
	}

	public void set_isAvailable(Integer _isAvailable) {
		this._isAvailable = _isAvailable;
	}
}
