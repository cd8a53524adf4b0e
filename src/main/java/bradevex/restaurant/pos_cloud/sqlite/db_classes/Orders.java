/*
 * Holds one order row as a mutable record with no logic of its own. A caller either passes every
 * value, id first, to the constructor that assigns them or starts from the empty constructor and
 * fills fields through setters, then reads them back through getters. Each field has a matching
 * string key constant. Nothing here checks or links values, so open and close times, the open
 * flag, terminals and employee logs are stored exactly as given, and any of them may be null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/**
 * Orders Model Class for DB.
 */
public class Orders {
    /**
     * KEY_ID and KEY_REFERENCE carry the same strings as the like-named keys in OrderReference,
     * but KEY_TRANSACTION_NO is transactionNo while OrdersCreated uses trans_num for its
     * transaction number, so each class's own constant must be used.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_DATETIME_OPENED = "dateTimeOpened";
    public static final String KEY_DATETIME_CLOSED = "dateTimeClosed";
    public static final String KEY_REVENUE_ID = "revenueId";
    public static final String KEY_TERMINAL_ID = "terminalId";
    public static final String KEY_CURRENT_TERMINAL_ID = "currentTerminalId";
    public static final String KEY_IS_OPEN = "isOpen";
    public static final String KEY_IS_TRANSFERRED = "isTransferred";
    public static final String KEY_IS_VOIDED = "isVoided";
    public static final String KEY_GUEST_COUNT = "guestCount";
    public static final String KEY_SERVICE_TYPE_ID = "serviceTypeId";
    public static final String KEY_IS_AVAILABLE = "isAvailable";
    public static final String KEY_CASH_TRAY_SESSION_ID = "cashTraySessionId";
    public static final String KEY_SERVER_BANKING_SESSION_ID = "serverBankingSessionId";
    public static final String KEY_START_EMPLOYEE_LOG_ID = "startEmployeeLogId";
    public static final String KEY_REFERENCE = "reference";
    public static final String KEY_CURRENT_EMPLOYEE_LOG_ID = "currentEmployeeLogId";
    public static final String KEY_CLOSE_EMPLOYEE_LOG_ID = "closeEmployeeLogId";
    public static final String KEY_SERVER_EMPLOYEE_LOG_ID = "serverEmployeeLogId";
    public static final String KEY_END_TERMINAL_ID = "endTerminalId";
    public static final String KEY_CUSTOMER_ID = "customerId";
    public static final String KEY_TRANSACTION_NO = "transactionNo";


    /**
     * All fields are boxed and start null; unboxing an unset one, e.g. int guests =
     * getGuestCount(), throws NullPointerException.
     */
    private Integer _id;
    private Integer _sessionId;
    /**
     * Open and close times are plain strings with no parsing, so nothing ensures the close time
     * follows the open time or that it is set only when the order is no longer open.
     */
    private String _dateTimeOpened;
    private String _dateTimeClosed;
    private Integer _revenueId;
    /**
     * Three separate terminal ids are kept; setting one never changes the others, so a caller that
     * moves the order must update each one it needs.
     */
    private Integer _terminalId;
    private Integer _currentTerminalId;
    private Integer _endTerminalId;
    private Integer _customerId;
    /**
     * These flags are Integer rather than boolean and no range is enforced, so 0, 1, other numbers
     * or null are all stored as given.
     */
    private Integer _isOpen;
    private Integer _isTransferred;
    private Integer _isVoided;
    private Integer _guestCount;
    private Integer _serviceTypeId;
    private Integer _isAvailable;
    private Integer _cashTraySessionId;
    private Integer _serverBankingSessionId;
    /**
     * Four employee log ids are held independently; none is derived from another, so setting the
     * closing log id leaves the starting one as it was.
     */
    private Integer _startEmployeeLogId;
    private Integer _currentEmployeeLogId;
    private Integer _closeEmployeeLogId;
    private Integer _serverEmployeeLogId;
    /**
     * Transaction number and reference are stored as given; uniqueness is not checked here.
     */
    private Integer _transactionNo;
    private String _reference;

    /**
     * Leaves every field null until the setters run.
     */
    public Orders() {
    }

    public Orders(Integer _sessionId, String _dateTimeOpened, String _dateTimeClosed,
                  Integer _revenueId, Integer _terminalId ,Integer _currentTerminalId ,
                  Integer _endTerminalId, Integer _customerId, Integer _isOpen,
                  Integer _isTransferred, Integer _isVoided, Integer _guestCount,
                  Integer _serviceTypeId, Integer _isAvailable, Integer _cashTraySessionId,
                  Integer _serverBankingSessionId, Integer _startEmployeeLogId,
                  Integer _currentEmployeeLogId, Integer _closeEmployeeLogId,
                  Integer _serverEmployeeLogId, Integer _transactionNo, String _reference) {
    }

    /**
     * Copies each argument into the same-named field. Most parameters are Integer, so a swapped
     * pair still compiles: passing guestCount 4 where serviceTypeId 2 belongs stores 4 as the
     * service type.
     */
    public Orders(Integer _id, Integer _sessionId, String _dateTimeOpened, String _dateTimeClosed,
                  Integer _revenueId, Integer _terminalId ,Integer _currentTerminalId,
                  Integer _endTerminalId, Integer _customerId, Integer _isOpen,
                  Integer _isTransferred, Integer _isVoided, Integer _guestCount,
                  Integer _serviceTypeId, Integer _isAvailable, Integer _cashTraySessionId,
                  Integer _serverBankingSessionId, Integer _startEmployeeLogId,
                  Integer _currentEmployeeLogId, Integer _closeEmployeeLogId,
                  Integer _serverEmployeeLogId, Integer _transactionNo, String _reference) {
        this._id = _id;
        this._sessionId = _sessionId;
        this._dateTimeOpened = _dateTimeOpened;
        this._dateTimeClosed =_dateTimeClosed;
        this._revenueId = _revenueId;
        this._terminalId = _terminalId;
        this._currentTerminalId=_currentTerminalId;
        this._endTerminalId=_endTerminalId;
        this._customerId = _customerId;
        this._isOpen = _isOpen;
        this._isTransferred = _isTransferred;
        this._isVoided = _isVoided;
        this._guestCount = _guestCount;
        this._serviceTypeId = _serviceTypeId;
        this._isAvailable = _isAvailable;
        this._cashTraySessionId = _cashTraySessionId;
        this._serverBankingSessionId = _serverBankingSessionId;
        this._startEmployeeLogId = _startEmployeeLogId;
        this._currentEmployeeLogId = _currentEmployeeLogId;
        this._closeEmployeeLogId = _closeEmployeeLogId;
        this._serverEmployeeLogId = _serverEmployeeLogId;
        this._transactionNo = _transactionNo;
        this._reference = _reference;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public Integer getSessionId() {
        return _sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this._sessionId = sessionId;
    }

    public String getDateTimeOpened() {
        return _dateTimeOpened;
    }

    public void setDateTimeOpened(String dateTimeOpened) {
        this._dateTimeOpened = dateTimeOpened;
    }

    public String getDateTimeClosed() {
        return _dateTimeClosed;
    }

    public void setDateTimeClosed(String dateTimeClosed) {
        this._dateTimeClosed = dateTimeClosed;
    }

    public Integer getRevenueId() {
        return _revenueId;
    }

    public void setRevenueId(Integer revenueId) {
        this._revenueId = revenueId;
    }

    public Integer getTerminalId() {
        return _terminalId;
    }

    public void setTerminalId(Integer terminalId) {
        this._terminalId = terminalId;
    }

    /**
     * The first terminal id is read with getTerminalId but these two with get_currentTerminalId
     * and get_endTerminalId, so the mixed names must be used exactly.
     */
    public Integer get_currentTerminalId() {
        return _currentTerminalId;
    }

    public void set_currentTerminalId(Integer _currentTerminalId) {
        this._currentTerminalId = _currentTerminalId;
    }

    public Integer get_endTerminalId() {
        return _endTerminalId;
    }

    public void set_endTerminalId(Integer _endTerminalId) {
        this._endTerminalId = _endTerminalId;
    }

    public Integer getCustomerId() {
        return _customerId;
    }

    public void setCustomerId(Integer customerId) {
        this._customerId = customerId;
    }

    public Integer get_isOpen() {
        return _isOpen;
    }

    /**
     * Setting the open flag does not touch dateTimeClosed or closeEmployeeLogId, so closing an
     * order takes separate calls for each.
     */
    public void set_isOpen(Integer _isOpen) {
        this._isOpen = _isOpen;
    }

    public Integer get_isTransferred() {
        return _isTransferred;
    }

    public void set_isTransferred(Integer _isTransferred) {
        this._isTransferred = _isTransferred;
    }

    /**
     * Returns the stored Integer, not a boolean; callers compare it themselves and must handle
     * null.
     */
    public Integer getIsVoided() {
        return _isVoided;
    }

    public void setIsVoided(Integer isVoided) {
        this._isVoided = isVoided;
    }

    public Integer getGuestCount() {
        return _guestCount;
    }

    /**
     * Accepts any Integer, including zero or negatives; no bound is applied.
     */
    public void setGuestCount(Integer guestCount) {
        this._guestCount = guestCount;
    }

    public Integer get_serviceTypeId() {
        return _serviceTypeId;
    }

    public void set_serviceTypeId(Integer _serviceTypeId) {
        this._serviceTypeId = _serviceTypeId;
    }

    public Integer get_isAvailable() {
        return _isAvailable;
    }

    public void set_isAvailable(Integer _isAvailable) {
        this._isAvailable = _isAvailable;
    }

    public Integer get_cashTraySessionId() {
        return _cashTraySessionId;
    }

    public void set_cashTraySessionId(Integer _cashTraySessionId) {
        this._cashTraySessionId = _cashTraySessionId;
    }

    public Integer get_serverBankingSessionId() {
        return _serverBankingSessionId;
    }

    public void set_serverBankingSessionId(Integer _serverBankingSessionId) {
        this._serverBankingSessionId = _serverBankingSessionId;
    }

    public Integer getStartEmployeeLogId() {
        return _startEmployeeLogId;
    }

    public void setStartEmployeeLogId(Integer startEmployeeLogId) {
        this._startEmployeeLogId = startEmployeeLogId;
    }

    public Integer getCurrentEmployeeLogId() {
        return _currentEmployeeLogId;
    }

    public void setCurrentEmployeeLogId(Integer currentEmployeeLogId) {
        this._currentEmployeeLogId = currentEmployeeLogId;
    }

    public Integer getCloseEmployeeLogId() {
        return _closeEmployeeLogId;
    }

    public void setCloseEmployeeLogId(Integer closeEmployeeLogId) {
        this._closeEmployeeLogId = closeEmployeeLogId;
    }

    public Integer getServerEmployeeLogId() {
        return _serverEmployeeLogId;
    }

    public void setServerEmployeeLogId(Integer serverEmployeeLogId) {
        this._serverEmployeeLogId = serverEmployeeLogId;
    }

    public Integer get_transactionNo() {
        return _transactionNo;
    }

    public void set_transactionNo(Integer _transactionNo) {
        this._transactionNo = _transactionNo;
    }

    public String get_reference() {
        return _reference;
    }

    /**
     * Reference is free text; null and empty are both accepted.
     */
    public void set_reference(String _reference) {
        this._reference = _reference;
    }
}
