/*
 * Holds one row pairing a terminal id with a cash drawer id, plus a row id and a saved-online
 * flag. All four are nullable Integers set by the constructor or the setters and returned
 * unchanged by the getters.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class TerminalCashDrawer {
    //Labels for TerminalCashDrawer
    public static final String KEY_ID = "id",  KEY_TERMINAL_ID = "terminalID", KEY_CASH_DRAWER_ID = "cashDrawerID", KEY_IS_SAVED_ONLINE = "is_saved_online";

    private Integer _id,  _terminalID, _cashDrawerID, _isSavedOnline;

    //public constructor
    public TerminalCashDrawer(){}

    /**
     * Values are stored unchanged; nothing checks that either id refers to an existing terminal or
     * drawer, or that any argument is non-null.
     */
    public TerminalCashDrawer(Integer _id, Integer _terminalID, Integer _cashDrawerID, Integer _isSavedOnline) {
        this._id = _id;
        this._terminalID = _terminalID;
        this._cashDrawerID = _cashDrawerID;
        this._isSavedOnline = _isSavedOnline;
    }

    // getting ID
    public Integer get_id(){
        return this._id;
    }

    // setting ID
    public void set_id(Integer _id){
        this._id = _id;
    }

    public Integer get_terminalID() {
        return _terminalID;
    }

    public void set_terminalID(Integer _terminalID) {
        this._terminalID = _terminalID;
    }

    public Integer get_cashDrawerID() {
        return _cashDrawerID;
    }

    public void set_cashDrawerID(Integer _cashDrawerID) {
        this._cashDrawerID = _cashDrawerID;
    }

    public Integer get_isSavedOnline() {
        return _isSavedOnline;
    }

    public void set_isSavedOnline(Integer _isSavedOnline) {
        this._isSavedOnline = _isSavedOnline;
    }
}
