/*
 * Holds one session row: opening and closing date-times and a session note id as strings, plus the
 * to-be-updated and saved-online Integer flags. Values are set through the constructor or setters
 * and read back through getters. Nothing requires the closing time to be set or to come after the
 * opening time.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

// Represents data to be saved from a session.
public class Sessions 
{
	// Names of Table columns.
	public static final String KEY_ID       				= "id";
	/**
	 * Unlike the other record classes, these column names are camelCase rather than snake_case, so
	 * queries against this table must use these exact strings.
	 */
	public static final String KEY_DATETIME_OPENED			= "dateTimeOpened";
	public static final String KEY_DATETIME_CLOSED			= "dateTimeClosed";
	public static final String KEY_SESSION_NOTE_ID			= "sessionNoteId";
	public static final String KEY_TO_BE_UPDATED			= "toBeUpdated";
	public static final String KEY_IS_SAVED_ONLINE			= "isSavedOnline";
	
	/**
	 * All fields are private, so only the accessors can change them, and the empty constructor
	 * leaves every one null.
	 */
	private Integer _id;
	private String _dateTimeOpened;
	private String _dateTimeClosed;
	private String _sessionNoteId;
	private Integer _toBeUpdated;
	private Integer _isSavedOnline;

	
	public Sessions()    
	{

	}

	public Sessions(Integer _id, String _dateTimeOpened, String _dateTimeClosed, 
					String _sessionNoteId, Integer _toBeUpdated, Integer _isSavedOnline) 
	{
		this._id = _id;
		this._dateTimeOpened = _dateTimeOpened;
		this._dateTimeClosed = _dateTimeClosed;
		this._sessionNoteId = _sessionNoteId;
		this._toBeUpdated = _toBeUpdated;
		this._isSavedOnline = _isSavedOnline;
	}  

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}
	
	public String get_dateTimeOpened() {
		return _dateTimeOpened;
	}
	
	public void set_dateTimeOpened(String _dateTimeOpened) {
		this._dateTimeOpened = _dateTimeOpened;
	}

	public String get_dateTimeClosed() {
		return _dateTimeClosed;
	}

	public void set_dateTimeClosed(String _dateTimeClosed) {
		this._dateTimeClosed = _dateTimeClosed;
	}
	
	public String get_sessionNoteId() {
		return _sessionNoteId;
	}
	
	public void set_sessionNoteId(String _sessionNoteId) {
		this._sessionNoteId = _sessionNoteId;
	}
	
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
