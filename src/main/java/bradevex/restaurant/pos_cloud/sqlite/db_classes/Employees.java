/*
 * Holds one employee record as a plain mutable object. The KEY string constants give a key name
 * for each value, and the private fields hold the values. An object is filled either by the empty
 * constructor followed by setters, or in one call through the long constructor; its id-less form
 * passes null as the id. No method checks, converts or links anything, so every field can be null
 * and keeps whatever was last stored. Nothing in the class ties a KEY constant to its field except
 * the shared name.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Employees {

    /**
     * Each constant is a fixed key string paired by name alone with a field below. The class never
     * reads these constants itself, so renaming a field leaves its key unchanged, and the reverse
     * is also true.
     */
    public static final String KEY_CLIENT_CODE = "clientCode";
    public static final String KEY_LANGUAGE_ID = "languageId";
    public static final String KEY_IS_PRIMARY = "isPrimary";
    public static final String KEY_IS_TS = "isTs";
    public static final String KEY_OFFICE_ID_NUMBER = "officeIdNumber";
    public static final String KEY_POS_ALIAS = "posAlias";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_MIDDLE_NAME = "middleName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_EXTENSION_NAME = "extensionName";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * The key spells this cellPhoneNumber with a capital P, while the field and its accessors use
     * cellphoneNumber. Code that matches keys to accessor names must not assume identical
     * spelling.
     */
    public static final String KEY_CELLPHONE_NUMBER = "cellPhoneNumber";
    public static final String KEY_ZIPCODE = "zipCode";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_NOTES = "notes";
    public static final String KEY_ALLOW_BO_ACCESS = "allowBoAccess";


    /**
     * Key for the identity held in _id, which is the one field the shorter constructor always
     * leaves null.
     */
    public static final String KEY_ID = "id";
    /**
     * Null for an object made by the no-argument or the id-less constructor until set_id is
     * called.
     */
    private Integer _id;
    private Integer _languageId;
    private String _lastName;
    private String _firstName;
    private String _middleName;
    private String _extensionName;
    private String _officeIdNumber;
    private String _posAlias;
    private String _password;
    private String _phoneNumber;
    private String _cellphoneNumber;
    private String _email;
    private String _address;
    private String _zipCode;
    private String _notes;
    private Integer _clientCode;
    /**
     * Flag-like values are held as Integer, not boolean, and may be null. Unboxing a null one into
     * an int throws NullPointerException, so check for null or compare with equals.
     */
    private Integer _isPrimary;
    private Integer _isTs;
    private Integer _allowBoAccess;

    /**
     * Leaves every field null, so each value reads as null until its setter is called.
     */
    public Employees() {
    }

    /**
     * Delegates to the full constructor with a null id, keeping the remaining arguments in the
     * same order. Thirteen String parameters run in a row from _lastName to _notes, with _lastName
     * before _firstName. Swapping two of them still compiles and silently stores values in the
     * wrong fields.
     */
    public Employees(Integer _languageId, String _lastName, String _firstName, String _middleName, String _extensionName, String _officeIdNumber, String _posAlias, String _password, String _phoneNumber, String _cellphoneNumber, String _email, String _address, String _zipCode, String _notes, Integer _clientCode, Integer _isPrimary, Integer _isTs, Integer _allowBoAccess) {
        this(null, _languageId, _lastName, _firstName, _middleName, _extensionName, _officeIdNumber, _posAlias, _password, _phoneNumber, _cellphoneNumber, _email, _address, _zipCode, _notes, _clientCode, _isPrimary, _isTs, _allowBoAccess);
    }

    /**
     * Copies each argument straight into its field with no check. The order is id and languageId,
     * then the name and contact strings, then the four Integers clientCode, isPrimary, isTs and
     * allowBoAccess.
     */
    public Employees(Integer _id, Integer _languageId, String _lastName, String _firstName, String _middleName, String _extensionName, String _officeIdNumber, String _posAlias, String _password, String _phoneNumber, String _cellphoneNumber, String _email, String _address, String _zipCode, String _notes, Integer _clientCode, Integer _isPrimary, Integer _isTs, Integer _allowBoAccess) {
        this._id = _id;
        this._languageId = _languageId;
        this._lastName = _lastName;
        this._firstName = _firstName;
        this._middleName = _middleName;
        this._extensionName = _extensionName;
        this._officeIdNumber = _officeIdNumber;
        this._posAlias = _posAlias;
        this._password = _password;
        this._phoneNumber = _phoneNumber;
        this._cellphoneNumber = _cellphoneNumber;
        this._email = _email;
        this._address = _address;
        this._zipCode = _zipCode;
        this._notes = _notes;
        this._clientCode = _clientCode;
        this._isPrimary = _isPrimary;
        this._isTs = _isTs;
        this._allowBoAccess = _allowBoAccess;
    }

    /**
     * Accessors use a get_/set_ prefix followed by the underscored field name, so their names
     * follow the fields rather than the KEY strings.
     */
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer get_languageId() {
        return _languageId;
    }

    public void set_languageId(Integer _languageId) {
        this._languageId = _languageId;
    }

    public String get_lastName() {
        return _lastName;
    }

    public void set_lastName(String _lastName) {
        this._lastName = _lastName;
    }

    public String get_firstName() {
        return _firstName;
    }

    public void set_firstName(String _firstName) {
        this._firstName = _firstName;
    }

    public String get_middleName() {
        return _middleName;
    }

    public void set_middleName(String _middleName) {
        this._middleName = _middleName;
    }

    public String get_extensionName() {
        return _extensionName;
    }

    public void set_extensionName(String _extensionName) {
        this._extensionName = _extensionName;
    }

    public String get_officeIdNumber() {
        return _officeIdNumber;
    }

    public void set_officeIdNumber(String _officeIdNumber) {
        this._officeIdNumber = _officeIdNumber;
    }

    public String get_posAlias() {
        return _posAlias;
    }

    public void set_posAlias(String _posAlias) {
        this._posAlias = _posAlias;
    }

    public String get_password() {
        return _password;
    }

    /**
     * The password is stored and returned exactly as passed; nothing in this class transforms or
     * checks it.
     */
    public void set_password(String _password) {
        this._password = _password;
    }

    public String get_phoneNumber() {
        return _phoneNumber;
    }

    public void set_phoneNumber(String _phoneNumber) {
        this._phoneNumber = _phoneNumber;
    }

    public String get_cellphoneNumber() {
        return _cellphoneNumber;
    }

    public void set_cellphoneNumber(String _cellphoneNumber) {
        this._cellphoneNumber = _cellphoneNumber;
    }

    public String get_email() {
        return _email;
    }

    public void set_email(String _email) {
        this._email = _email;
    }

    public String get_address() {
        return _address;
    }

    public void set_address(String _address) {
        this._address = _address;
    }

    public String get_zipCode() {
        return _zipCode;
    }

    public void set_zipCode(String _zipCode) {
        this._zipCode = _zipCode;
    }

    public String get_notes() {
        return _notes;
    }

    public void set_notes(String _notes) {
        this._notes = _notes;
    }

    public Integer get_clientCode() {
        return _clientCode;
    }

    public void set_clientCode(Integer _clientCode) {
        this._clientCode = _clientCode;
    }

    public Integer get_isPrimary() {
        return _isPrimary;
    }

    public void set_isPrimary(Integer _isPrimary) {
        this._isPrimary = _isPrimary;
    }

    public Integer get_isTs() {
        return _isTs;
    }

    public void set_isTs(Integer _isTs) {
        this._isTs = _isTs;
    }

    public Integer get_allowBoAccess() {
        return _allowBoAccess;
    }

    public void set_allowBoAccess(Integer _allowBoAccess) {
        this._allowBoAccess = _allowBoAccess;
    }
}
