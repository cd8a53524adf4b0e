/*
 * Stores one cash tray finalization record: the drawer and tray ids it belongs to, an amount, a
 * date and a time, an employee id and a saved-online value. It is a plain holder. The empty
 * constructor leaves all eight fields null, and the full constructor sets each field from its
 * argument. Each getter or setter touches exactly one field, with no validation.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CashTraySessionFinalize {

	// table column names
	public static final String KEY_ID								= "id";
	public static final String KEY_CASH_DRAWER_ID 					= "cashDrawerID";
	public static final String KEY_CASH_TRAY_ID 					= "cashTrayID";
	public static final String KEY_FINALIZATION_AMOUNT 				= "initializationAmount";
	public static final String KEY_FINALIZATION_DATE				= "initializationDate";
	public static final String KEY_FINALIZATION_TIME 				= "initializationTime";
	public static final String KEY_EMPLOYEE_ID						= "employeeID";
	public static final String KEY_IS_SAVED_ONLINE					= "isSavedOnline";

	private Integer _id;
	private Integer _cashDrawerID;
	private Integer _cashTrayID;
	/**
	 * The amount is a Double, so it can be null and is subject to binary floating-point rounding.
	 * Date and time are separate Strings, and their format is left to the caller.
	 */
	private Double _finalizationAmount;
	private String _finalizationDate;
	private String _finalizationTime;
	private Integer _employeeID;
	private Integer _isSavedOnline;
	
	//Constructor
	public CashTraySessionFinalize() { }
	
	/**
	 * The arguments map one-to-one, in order, onto the eight private fields. For example, new
	 * CashTraySessionFinalize(null, 2, 5, 100.0, d, t, 7, 0) leaves _id null, sets _cashDrawerID
	 * to 2 and sets _cashTrayID to 5.
	 */
	public CashTraySessionFinalize(Integer id, Integer cashDrawerID,Integer cashTrayID, Double finalizationAmount,String finalizationDate, String finalizationTime, Integer employeeID, Integer isSavedOnline) {
		this._id 					= id;
		this._cashDrawerID			= cashDrawerID;
		this._cashTrayID 			= cashTrayID;
		this._finalizationAmount 	= finalizationAmount;
		this._finalizationDate 		= finalizationDate;
		this._finalizationTime 		= finalizationTime;
		this._employeeID 			= employeeID;
		this._isSavedOnline 		= isSavedOnline;
	}
	
	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}
	
	public Integer get_cashDrawerID() {
		return _cashDrawerID;
	}

	public void set_cashDrawerID(Integer _cashDrawerID) {
		this._cashDrawerID = _cashDrawerID;
	}

	public Integer get_cashTrayID() {
		return _cashTrayID;
	}

	public void set_cashTrayID(Integer _cashTrayID) {
		this._cashTrayID = _cashTrayID;
	}

	public Double get_finalizationAmount() {
		return _finalizationAmount;
	}

	public void set_finalizationAmount(Double _finalizationAmount) {
		this._finalizationAmount = _finalizationAmount;
	}

	public String get_finalizationDate() {
		return _finalizationDate;
	}

	public void set_finalizationDate(String _finalizationDate) {
		this._finalizationDate = _finalizationDate;
	}

	public String get_finalizationTime() {
		return _finalizationTime;
	}

	public void set_finalizationTime(String _finalizationTime) {
		this._finalizationTime = _finalizationTime;
	}

	public Integer get_employeeID() {
		return _employeeID;
	}

	public void set_employeeID(Integer _employeeID) {
		this._employeeID = _employeeID;
	}

	public Integer get_isSavedOnline() {
		return _isSavedOnline;
	}

	public void set_isSavedOnline(Integer _isSavedOnline) {
		this._isSavedOnline = _isSavedOnline;
	} 
}
