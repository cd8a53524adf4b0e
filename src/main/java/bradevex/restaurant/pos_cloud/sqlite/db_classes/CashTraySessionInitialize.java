/*
 * Stores one cash tray initialization record: the drawer and tray ids, an opening amount, a date
 * and a time, an employee id and a saved-online value. It has the same shape as
 * CashTraySessionFinalize, with initialization fields in place of the finalization ones. Both
 * constructors and all accessors just assign or return fields; nothing is derived or validated.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CashTraySessionInitialize {

	// table column names
	public static final String KEY_ID								= "id";
	public static final String KEY_CASH_DRAWER_ID 					= "cashDrawerID";
	public static final String KEY_CASH_TRAY_ID 					= "cashTrayID";
	public static final String KEY_INITIALIZATION_AMOUNT 			= "initializationAmount";
	public static final String KEY_INITIALIZATION_DATE				= "initializationDate";
	public static final String KEY_INITIALIZATION_TIME 				= "initializationTime";
	public static final String KEY_EMPLOYEE_ID						= "employeeID";
	public static final String KEY_IS_SAVED_ONLINE					= "isSavedOnline";

	private Integer _id;
	private Integer _cashDrawerID;
	private Integer _cashTrayID;
	/**
	 * The Double amount may be null. Reading it into a primitive double without a check throws
	 * NullPointerException.
	 */
	private Double _initializationAmount;
	private String _initializationDate;
	private String _initializationTime;
	private Integer _employeeID;
	private Integer _isSavedOnline;
	
	//Constructor
	public CashTraySessionInitialize() { }
	
	/**
	 * The arguments land in fields strictly by position. For example, new
	 * CashTraySessionInitialize(1, 3, 4, 50.0, d, t, 9, 0) stores drawer 3, tray 4 and employee 9.
	 * Swapping the two leading Integer ids still compiles, but it mixes up drawer and tray.
	 */
	public CashTraySessionInitialize(Integer id, Integer cashDrawerID,Integer cashTrayID, Double initializationAmount,String initializationDate, String initializationTime, Integer employeeID, Integer isSavedOnline) {
		this._id 					= id;
		this._cashDrawerID			= cashDrawerID;
		this._cashTrayID 			= cashTrayID;
		this._initializationAmount 	= initializationAmount;
		this._initializationDate 	= initializationDate;
		this._initializationTime 	= initializationTime;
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

	public Double get_initializationAmount() {
		return _initializationAmount;
	}

	public void set_initializationAmount(Double _initializationAmount) {
		this._initializationAmount = _initializationAmount;
	}

	public String get_initializationDate() {
		return _initializationDate;
	}

	public void set_initializationDate(String _initializationDate) {
		this._initializationDate = _initializationDate;
	}

	public String get_initializationTime() {
		return _initializationTime;
	}

	public void set_initializationTime(String _initializationTime) {
		this._initializationTime = _initializationTime;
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
