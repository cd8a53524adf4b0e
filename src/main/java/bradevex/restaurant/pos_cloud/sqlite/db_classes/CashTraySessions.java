/*
 * Holds one cash tray session row. It records which drawer, session and tray the session belongs
 * to, an open-state value, opening and closing amounts with their times, the employee, terminal
 * and employee log ids, and a saved-online value. All thirteen fields are private and reachable
 * only through paired getters and setters, which copy values in and out with no checks. The empty
 * constructor leaves everything null, and the full constructor fills all fields in one call.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CashTraySessions {

	// table column names
	public static final String KEY_ID								= "id";
	public static final String KEY_CASH_DRAWER_ID 					= "cashDrawerID";
	public static final String KEY_SESSION_ID 						= "sessionID";
	public static final String KEY_CASH_TRAY_ID 					= "cashTrayID";
	public static final String KEY_IS_OPEN 							= "isOpen";
	public static final String KEY_INITIALIZATION_AMOUNT 			= "initializationAmount";
	public static final String KEY_INITIALIZATION_TIME				= "initializationTime";
	public static final String KEY_FINALIZATION_AMOUNT 				= "finalizationAmount";
	public static final String KEY_FINALIZATION_TIME 				= "finalizationTime";
	public static final String KEY_EMPLOYEE_ID						= "employeeID";
	public static final String KEY_TERMINAL_ID						= "terminalID";
	public static final String KEY_EMPLOYEE_LOG_ID					= "employeeLogID";
	public static final String KEY_IS_SAVED_ONLINE					= "isSavedOnline";

	/**
	 * _id and _sessionID are separate fields, so the row key and the session number can hold
	 * different values.
	 */
	private Integer _id;
	private Integer _cashDrawerID;
	private Integer _sessionID;
	private Integer _cashTrayID;
	/**
	 * _isOpen is an Integer, not a boolean, so null, 0 or any other number can be stored; unboxing
	 * null throws.
	 */
	private Integer _isOpen;
	/**
	 * Amounts here are Strings, unlike the Double amounts in CashTraySessionInitialize and
	 * CashTraySessionFinalize. Copying between them needs explicit conversion, such as
	 * Double.valueOf("100.0") one way and String.valueOf(100.0) the other. Double.valueOf on an
	 * empty string throws NumberFormatException.
	 */
	private String _initializationAmount;
	private String _initializationTime;
	private String _finalizationAmount;
	private String _finalizationTime;
	private Integer _employeeID;
	private Integer _terminalID;
	private Integer _employeeLogID;
	private Integer _isSavedOnline;
	
	//Constructor
	public CashTraySessions() { }
	
	/**
	 * The parameter order matches the KEY_ constants from id through isSavedOnline. With thirteen
	 * positional arguments of repeating Integer and String types, a shifted argument still
	 * compiles but lands in the wrong field, for example if sessionID and cashTrayID are swapped.
	 */
	public CashTraySessions(Integer id, Integer cashDrawerID,Integer sessionID, Integer cashTrayID, Integer isOpen, String initializationAmount, String initializationTime, String finalizationAmount, String finalizationTime, Integer employeeID, Integer terminalID, Integer employeeLogID, Integer isSavedOnline) {
		this._id 					= id;
		this._cashDrawerID			= cashDrawerID;
		this._sessionID 			= sessionID;
		this._cashTrayID 			= cashTrayID;
		this._isOpen 				= isOpen;
		this._initializationAmount 	= initializationAmount;
		this._initializationTime 	= initializationTime;
		this._finalizationAmount 	= finalizationAmount;
		this._finalizationTime 		= finalizationTime;
		this._employeeID 			= employeeID;
		this._terminalID		 	= terminalID;
		this._employeeLogID 		= employeeLogID;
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

	public Integer get_sessionID() {
		return _sessionID;
	}

	public void set_sessionID(Integer _sessionID) {
		this._sessionID = _sessionID;
	}

	public Integer get_cashTrayID() {
		return _cashTrayID;
	}

	public void set_cashTrayID(Integer _cashTrayID) {
		this._cashTrayID = _cashTrayID;
	}

	public Integer get_isOpen() {
		return _isOpen;
	}

	public void set_isOpen(Integer _isOpen) {
		this._isOpen = _isOpen;
	}

	public String get_initializationAmount() {
		return _initializationAmount;
	}

	public void set_initializationAmount(String _initializationAmount) {
		this._initializationAmount = _initializationAmount;
	}

	public String get_initializationTime() {
		return _initializationTime;
	}

	public void set_initializationTime(String _initializationTime) {
		this._initializationTime = _initializationTime;
	}

	public String get_finalizationAmount() {
		return _finalizationAmount;
	}

	public void set_finalizationAmount(String _finalizationAmount) {
		this._finalizationAmount = _finalizationAmount;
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

	public Integer get_terminalID() {
		return _terminalID;
	}

	public void set_terminalID(Integer _terminalID) {
		this._terminalID = _terminalID;
	}

	public Integer get_employeeLogID() {
		return _employeeLogID;
	}

	public void set_employeeLogID(Integer _employeeLogID) {
		this._employeeLogID = _employeeLogID;
	}

	public Integer get_isSavedOnline() {
		return _isSavedOnline;
	}

	public void set_isSavedOnline(Integer _isSavedOnline) {
		this._isSavedOnline = _isSavedOnline;
	} 
}
