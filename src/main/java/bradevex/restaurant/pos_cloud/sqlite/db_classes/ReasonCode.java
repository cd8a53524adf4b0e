package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/* Reason code db, it is contains following field
* its a POJO clas of a reason code table in local DB
* following get.. and set.. method, using for get.. or set.. value in local DB table*/
public class ReasonCode {
    /**
     * Boxed Integer fields start as null, so an object built with the empty constructor has no id
     * or type until one is set or read from the table.
     */
    private Integer _id = null;
    private String _reasonCode;
    private Integer _reasonType = null;
    private Integer _isSavedOnline;
    public static final String KEY_ID = "id";
    public static final String KEY_REASON_CODE = "reason_code";
    public static final String KEY_REASON_TYPE = "reason_type";
    /**
     * This column name is camel case, unlike the other column names here, so any query on it must
     * use this exact string.
     */
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    public ReasonCode() {
    }

    public ReasonCode(Integer id, String reasonCode, Integer reasonType, Integer isSavedOnline) {
        super();
        this._id = id;
        this._reasonCode = reasonCode;
        this._reasonType = reasonType;
        this._isSavedOnline = isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id1) {
        this._id = _id1;
    }

    public String get_reasonCode() {
        return _reasonCode;
    }

    public void set_reasonCode(String _reasonCode) {
        this._reasonCode = _reasonCode;
    }

    public Integer get_reasonType() {
        return _reasonType;
    }

    public void set_reasonType(Integer _reasonType) {
        this._reasonType = _reasonType;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }

}
