/*
 * Holds one employee log entry as mutable fields, each with a KEY_ column string. An entry records
 * the session and log type it belongs to, the employee and employment-history ids, and in and out
 * times. It also carries rate and tips values stored on the entry itself, a display name, and
 * three Integer markers for modification, pending update and online saving. The single full
 * constructor takes all seventeen values in field declaration order, and the empty constructor
 * leaves everything null for setters to fill. No method derives one field from another.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class EmployeeLogs {

    // Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_LOG_TYPE_ID = "logTypeId";
    public static final String KEY_EMPLOYEE_ID = "employeeId";
    public static final String KEY_EMPLOYEE_HISTORY_ID = "employeeHistoryId";
    public static final String KEY_DATE_TIME_IN = "dateTimeIn";
    public static final String KEY_DATE_TIME_OUT = "dateTimeOut";
    public static final String KEY_SALARY_RATE_USED = "salaryRateUsed";
    public static final String KEY_HOURLY_RATE = "hourlyRate";
    public static final String KEY_OVERTIME_RATE = "overtimeRate";
    public static final String KEY_MONTHLY_RATE = "monthlyRate";
    public static final String KEY_SPECIAL_RATE = "specialRate";
    public static final String KEY_TIPS_GAINED = "tipsGained";
    public static final String KEY_IS_MODIFIED = "isModified";
    public static final String KEY_EMPLOYEE_NAME = "employeeName";
    public static final String KEY_TO_BE_UPDATED = "toBeUpdated";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    private Integer _id;
    private Integer _sessionId;
    private Integer _logTypeId;
    private Integer _employeeId;
    private Integer _employeeHistoryId;
    /**
     * In and out times are free-form strings. Nothing here parses them, checks that out follows
     * in, or computes a duration, and _dateTimeOut may stay null.
     */
    private String _dateTimeIn;
    private String _dateTimeOut;
    /**
     * These rate fields share their names with those on the employment history type but are
     * independent values on this object; setting one here leaves every other object untouched.
     */
    private Integer _salaryRateUsed;
    private Double _hourlyRate;
    private Double _overtimeRate;
    private Double _monthlyRate;
    private Double _specialRate;
    /**
     * A boxed Double like the rates: null until set, so unboxing an unset value throws
     * NullPointerException.
     */
    private Double _tipsGained;
    /**
     * This marker, _toBeUpdated and _isSavedOnline are Integers with no meaning fixed here; any
     * value or null is stored as given.
     */
    private Integer _isModified;
    /**
     * A name kept on the entry itself alongside _employeeId; the class does nothing to keep the
     * two consistent.
     */
    private String _employeeName;
    private Integer _toBeUpdated;
    private Integer _isSavedOnline;

    // Empty constructor
    public EmployeeLogs() {

    }

    // constructor
    public EmployeeLogs(Integer _id, Integer _sessionId, Integer _logTypeId,
                        Integer _employeeId, Integer _employeeHistoryId,
                        String _dateTimeIn, String _dateTimeOut,
                        Integer _salaryRateUsed, Double _hourlyRate,
                        Double _overtimeRate, Double _monthlyRate,
                        Double _specialRate, Double _tipsGained,
                        Integer _isModified, String _employeeName,
                        Integer _toBeUpdated, Integer _isSavedOnline) {
        // With seventeen parameters of repeated types, swapping two adjacent Integer or Double
        // arguments still compiles, so callers must follow the field declaration order exactly.
        this._id = _id;
        this._sessionId = _sessionId;
        this._logTypeId = _logTypeId;
        this._employeeId = _employeeId;
        this._employeeHistoryId = _employeeHistoryId;
        this._dateTimeIn = _dateTimeIn;
        this._dateTimeOut = _dateTimeOut;
        this._salaryRateUsed = _salaryRateUsed;
        this._hourlyRate = _hourlyRate;
        this._overtimeRate = _overtimeRate;
        this._monthlyRate = _monthlyRate;
        this._specialRate = _specialRate;
        this._tipsGained = _tipsGained;
        this._isModified = _isModified;
        this._employeeName = _employeeName;
        this._toBeUpdated = _toBeUpdated;
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer get_sessionId() {
        return _sessionId;
    }

    public void set_sessionId(Integer _sessionId) {
        this._sessionId = _sessionId;
    }

    public Integer get_logTypeId() {
        return _logTypeId;
    }

    public void set_logTypeId(Integer _logTypeId) {
        this._logTypeId = _logTypeId;
    }

    public Integer get_employeeId() {
        return _employeeId;
    }

    public void set_employeeId(Integer _employeeId) {
        this._employeeId = _employeeId;
    }

    public Integer get_employeeHistoryId() {
        return _employeeHistoryId;
    }

    public void set_employeeHistoryId(Integer _employeeHistoryId) {
        this._employeeHistoryId = _employeeHistoryId;
    }

    public String get_dateTimeIn() {
        return _dateTimeIn;
    }

    public void set_dateTimeIn(String _dateTimeIn) {
        this._dateTimeIn = _dateTimeIn;
    }

    /**
     * Returns null for an entry whose out time was never supplied.
     */
    public String get_dateTimeOut() {
        return _dateTimeOut;
    }

    public void set_dateTimeOut(String _dateTimeOut) {
        this._dateTimeOut = _dateTimeOut;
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

    public Double get_tipsGained() {
        return _tipsGained;
    }

    public void set_tipsGained(Double _tipsGained) {
        this._tipsGained = _tipsGained;
    }

    public Integer get_isModified() {
        return _isModified;
    }

    public void set_isModified(Integer _isModified) {
        this._isModified = _isModified;
    }

    public String get_employeeName() {
        return _employeeName;
    }

    public void set_employeeName(String _employeeName) {
        this._employeeName = _employeeName;
    }

    /**
     * Reads back only what set_toBeUpdated or the constructor stored; no other method here changes
     * it.
     */
    public Integer get_toBeUpdated() {
        return _toBeUpdated;
    }

    public void set_toBeUpdated(Integer _toBeUpdated) {
        this._toBeUpdated = _toBeUpdated;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
