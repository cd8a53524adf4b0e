/*
 * Models one employment record that links an employee to a position between hired and left dates,
 * with the pay rates in effect and a server-banking marker; each field has a KEY_ column string
 * beside it. There are two full constructors. One omits the row id, leaving _id null until set_id
 * is called; the other sets every field including the id. Getters and setters pass values through
 * unchanged, with no validation of dates, rates or ids.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class EmployeeHistories {

	// Table columns
	public static final String KEY_ID = "id";
	public static final String KEY_EMPLOYEE_POSITION_ID = "employeePositionId";
	public static final String KEY_EMPLOYEE_ID = "employeeId";
	public static final String KEY_HIRED_DATE = "hiredDate";
	public static final String KEY_LEFT_DATE = "leftDate";
	public static final String KEY_SALARY_RATE_USED = "salaryRateUsed";
	public static final String KEY_HOURLY_RATE = "hourlyRate";
	public static final String KEY_OVERTIME_RATE = "overtimeRate";
	public static final String KEY_MONTHLY_RATE = "monthlyRate";
	public static final String KEY_SPECIAL_RATE = "specialRate";
    public static final String KEY_IS_SERVER_BANKING = "isServerBanking";

	// Table columns
	private Integer _id;
	private Integer _employeePositionId;
	private Integer _employeeId;
	/**
	 * Dates are stored as plain strings and no format is parsed or enforced, so comparing or
	 * ordering them depends on whatever format callers write.
	 */
	private String _hiredDate;
	private String _leftDate;
	/**
	 * Stored beside four separate rates; this class does not choose among them, so which rate a
	 * given Integer here selects is resolved elsewhere.
	 */
	private Integer _salaryRateUsed;
	/**
	 * Rates are Double and may be null, so a caller unboxing one into a double must check for null
	 * first.
	 */
	private Double _hourlyRate;
	private Double _overtimeRate;
	private Double _monthlyRate;
	private Double _specialRate;
    /**
     * An Integer marker; any value, including null, is accepted as given.
     */
    private Integer _isServerBanking;

	
	// Empty constructor
	public EmployeeHistories() {
	}
	
	// constructor
	public EmployeeHistories(Integer _employeePositionId,
			Integer _employeeId, String _hiredDate, String _leftDate,
			Integer _salaryRateUsed, Double _hourlyRate, Double _overtimeRate,
			Double _monthlyRate, Double _specialRate, Integer _isServerBanking) {
		// Use this when no id is known yet: _id keeps its null default, and get_id returns null
		// until set_id is called.
		this._employeePositionId = _employeePositionId;
		this._employeeId = _employeeId;
		this._hiredDate = _hiredDate;
		this._leftDate = _leftDate;
		this._salaryRateUsed = _salaryRateUsed;
		this._hourlyRate = _hourlyRate;
		this._overtimeRate = _overtimeRate;
		this._monthlyRate = _monthlyRate;
		this._specialRate = _specialRate;
        this._isServerBanking = _isServerBanking;
	}
	
	// constructor
		public EmployeeHistories(Integer _id, Integer _employeePositionId,
				Integer _employeeId, String _hiredDate, String _leftDate,
				Integer _salaryRateUsed, Double _hourlyRate, Double _overtimeRate,
				Double _monthlyRate, Double _specialRate, Integer _isServerBanking) {
			// Makes the same assignments as the id-less constructor plus _id, so any change to the
			// field list must be made in both constructors.
			this._id = _id;
			this._employeePositionId = _employeePositionId;
			this._employeeId = _employeeId;
			this._hiredDate = _hiredDate;
			this._leftDate = _leftDate;
			this._salaryRateUsed = _salaryRateUsed;
			this._hourlyRate = _hourlyRate;
			this._overtimeRate = _overtimeRate;
			this._monthlyRate = _monthlyRate;
			this._specialRate = _specialRate;
            this._isServerBanking = _isServerBanking;

		}
	
	public Integer get_id() {
		return _id;
	}
	public void set_id(Integer _id) {
		this._id = _id;
	}
	public Integer get_employeePositionId() {
		return _employeePositionId;
	}
	public void set_employeePositionId(Integer _employeePositionId) {
		this._employeePositionId = _employeePositionId;
	}
	public Integer get_employeeId() {
		return _employeeId;
	}
	public void set_employeeId(Integer _employeeId) {
		this._employeeId = _employeeId;
	}
	public String get_hiredDate() {
		return _hiredDate;
	}
	public void set_hiredDate(String _hiredDate) {
		this._hiredDate = _hiredDate;
	}
	public String get_leftDate() {
		return _leftDate;
	}
	public void set_leftDate(String _leftDate) {
		this._leftDate = _leftDate;
	}
	public Integer get_salaryRateUsed() {
		return _salaryRateUsed;
	}
	public void set_salaryRateUsed(Integer _salaryRateUsed) {
		this._salaryRateUsed = _salaryRateUsed;
	}
	public Double get_hourlyRate() {
		return _hourlyRate;
	}
	public void set_hourlyRate(Double _hourlyRate) {
		this._hourlyRate = _hourlyRate;
	}
	public Double get_overtimeRate() {
		return _overtimeRate;
	}
	public void set_overtimeRate(Double _overtimeRate) {
		this._overtimeRate = _overtimeRate;
	}
	public Double get_monthlyRate() {
		return _monthlyRate;
	}
	public void set_monthlyRate(Double _monthlyRate) {
		this._monthlyRate = _monthlyRate;
	}
	public Double get_specialRate() {
		return _specialRate;
	}
	public void set_specialRate(Double _specialRate) {
		this._specialRate = _specialRate;
	}
    public Integer get_isServerBanking() {
        return _isServerBanking;
    }
    public void set_isServerBanking(Integer _isServerBanking) {
        this._isServerBanking = _isServerBanking;
    }
	
}
