/*
 * Carries one cash drawer's row: an id, access and drawer names, a drawer type, two Integer status
 * values, and an extra string field. Instances come either from the empty constructor plus setters
 * or from the six-argument constructor. Each accessor just reads or writes one field, with no
 * checks.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CashDrawers {

	public static final String KEY_ID 				= "id";
	public static final String KEY_ACCESS_NAME		= "access_name";
	public static final String KEY_DRAWER_NAME		= "drawer_name";
	public static final String KEY_DRAWER_TYPE		= "drawer_type";
	public static final String KEY_IS_AVAILABLE		= "is_available";
	public static final String KEY_IS_SAVED_ONLINE	= "is_saved_online";
	public static final String KEY_CASH_DRAWERS		= "cash_drawers";

	private Integer _id;
	private String _accessName;
	private String _drawerName;
	private String _drawerType;
	private Integer _isAvailable;
	private Integer _isSavedOnline;
	/**
	 * This field is package-private and neither constructor sets it, so it stays null until
	 * set_cash_drawers is called; KEY_CASH_DRAWERS is its matching name constant.
	 */
	String _cash_drawers;

	//Constructor
	public CashDrawers() { }

	/**
	 * Takes values in the same order as the KEY_ constants, from id through is_saved_online, and
	 * stores any nulls as given.
	 */
	public CashDrawers(Integer id, String access_name, String drawer_name, String drawer_type, Integer is_available, Integer isSavedOnline) {
		this._id 			= id ;
		this._accessName 	= access_name;
		this._drawerName 	= drawer_name;
		this._drawerType 	= drawer_type;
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

	public String get_accessName() {
		return _accessName;
	}

	public void set_accessName(String _accessName) {
		this._accessName = _accessName;
	}

	public String get_drawerName() {
		return _drawerName;
	}

	public void set_drawerName(String _drawerName) {
		this._drawerName = _drawerName;
	}

	public String get_drawerType() {
		return _drawerType;
	}

	public void set_drawerType(String _drawerType) {
		this._drawerType = _drawerType;
	}

	public Integer get_isSavedOnline() {
		return _isSavedOnline;
	}

	public void set_isSavedOnline(Integer _isSavedOnline) {
		this._isSavedOnline = _isSavedOnline;
	}

	public String get_cash_drawers() {
		return _cash_drawers;
	}

	public void set_cash_drawers(String _cash_drawers) {
		this._cash_drawers = _cash_drawers;
	}

	public Integer get_isAvailable() {
		return _isAvailable;
	}

	public void set_isAvailable(Integer _isAvailable) {
		this._isAvailable = _isAvailable;
	}
}
