/*
 * Carries one denomination row tied to a cash tray session: the denomination, its quantity, the
 * session id and a saved-online marker, each paired with a KEY_ column string. Instances are plain
 * mutable holders, filled either by the five-argument constructor or by setters after the empty
 * constructor. No method checks or converts values, so unset fields stay null.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Denomination {

    // Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_DENOMINATION_ID = "denominationID";
    public static final String KEY_DEMONIMATION_QUANTITY = "denominationQuantity";
    public static final String KEY_CASH_TRAY_SESSION_ID = "cashTraySessionID";
    public static final String KEY_IS_SAVED_ONLINE = "isSavedOnline";

    private Integer _id;
    private String _denominationID;
    /**
     * The quantity is held as a String rather than a number, so arithmetic on it needs parsing by
     * the caller, and non-numeric text is stored without complaint.
     */
    private String _denominationQuantity;
    private Integer _cashTraySessionID;
    /**
     * An Integer rather than a boolean; this class assigns no meaning to particular values, and an
     * unset one reads back as null.
     */
    private Integer _isSavedOnline;

    // constructor
    public Denomination() {
    }

    // constructor
    public Denomination(Integer _id, String _denominationID,
                        String _denominationQuantity, Integer _cashTraySessionID,
                        Integer _isSavedOnline) {
        this._id = _id;
        this._denominationID = _denominationID;
        this._denominationQuantity = _denominationQuantity;
        this._cashTraySessionID = _cashTraySessionID;
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_denominationID() {
        return _denominationID;
    }

    public void set_denominationID(String _denominationID) {
        this._denominationID = _denominationID;
    }

    public String get_denominationQuantity() {
        return _denominationQuantity;
    }

    public void set_denominationQuantity(String _denominationQuantity) {
        this._denominationQuantity = _denominationQuantity;
    }

    public Integer get_cashTraySessionID() {
        return _cashTraySessionID;
    }

    public void set_cashTraySessionID(Integer _cashTraySessionID) {
        this._cashTraySessionID = _cashTraySessionID;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
