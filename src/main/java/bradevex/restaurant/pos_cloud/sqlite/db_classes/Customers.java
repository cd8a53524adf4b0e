/*
 * Holds one customer record: name parts, birth date, company, a type stored both as an id and as a
 * name, contact details, notes and two integer flags. There is a snake_case column-name constant
 * per field, except one. Address and phone are single strings in this class. The full constructor
 * fills everything at once, the empty one leaves every field null, and each accessor only reads or
 * writes its field.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class Customers {
    private Integer
            _id,
            _typeID,
            _toBeUpdated,
            _isSavedOnline;

    /**
     * Every text field may be null. Birth date is text, so its format is whatever is passed in.
     */
    private String
            _firstName,
            _middleName,
            _lastName,
            _birthDate,
            _company,
            _typeName,
            _email,
            _fax,
            _address,
            _phone,
            _notes;

    // Customers table column names
    public static final String KEY_ID = "id";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_MIDDLE_NAME = "middle_name";
    public static final String KEY_LAST_NAME = "last_name";
    /**
     * The key is the single lowercase word birthdate, while the field and accessors say birthDate.
     */
    public static final String KEY_BIRTHDATE = "birthdate";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_TYPE_ID = "type_id";
    public static final String KEY_TYPE_NAME = "type_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_FAX = "fax";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_NOTES = "notes";
    /**
     * This is the only camelCase key in the class; all the others here are snake_case.
     */
    public static final String KEY_TO_BE_UPDATED = "toBeUpdated";
    public static final String KEY_IS_SAVED_ONLINE = "is_saved_online";

    public Customers() {}

    /**
     * Takes 15 positional arguments, 11 of them Strings. Neighbours such as firstName, middleName,
     * lastName, birthDate and company can be swapped without a compile error, so check the order
     * against the signature.
     */
    public Customers(Integer _id, String _firstName, String _middleName, String _lastName, String _birthDate, String _company, Integer _typeID, String _typeName, String _email, String _fax, String _address, String _phone, String _notes, Integer _toBeUpdated, Integer _isSavedOnline) {
        this._id = _id;
        this._firstName = _firstName;
        this._middleName = _middleName;
        this._lastName = _lastName;
        this._birthDate = _birthDate;
        this._company = _company;
        this._typeID = _typeID;
        this._typeName = _typeName;
        this._email = _email;
        this._fax = _fax;
        this._address = _address;
        this._phone = _phone;
        this._notes = _notes;
        this._toBeUpdated = _toBeUpdated;
        this._isSavedOnline = _isSavedOnline;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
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

    public String get_lastName() {
        return _lastName;
    }

    public void set_lastName(String _lastName) {
        this._lastName = _lastName;
    }

    public String get_birthDate() {
        return _birthDate;
    }

    public void set_birthDate(String _birthDate) {
        this._birthDate = _birthDate;
    }

    public String get_company() {
        return _company;
    }

    public void set_company(String _company) {
        this._company = _company;
    }

    public Integer get_typeID() {
        return _typeID;
    }

    /**
     * Changing the type id does not update the type name, and the reverse is also true. The two
     * are kept in step only if both setters are called.
     */
    public void set_typeID(Integer _typeID) {
        this._typeID = _typeID;
    }

    public String get_typeName() {
        return _typeName;
    }

    public void set_typeName(String _typeName) {
        this._typeName = _typeName;
    }

    public String get_email() {
        return _email;
    }

    public void set_email(String _email) {
        this._email = _email;
    }

    public String get_fax() {
        return _fax;
    }

    public void set_fax(String _fax) {
        this._fax = _fax;
    }

    public String get_address() {
        return _address;
    }

    public void set_address(String _address) {
        this._address = _address;
    }

    public String get_phone() {
        return _phone;
    }

    public void set_phone(String _phone) {
        // Stores the phone as one string, with no format or length check.
        this._phone = _phone;
    }

    public String get_notes() {
        return _notes;
    }

    public void set_notes(String _notes) {
        this._notes = _notes;
    }

    public Integer get_toBeUpdated() {
        return _toBeUpdated;
    }

    /**
     * Stores the to-be-updated flag as given. Nothing in the class sets or clears it.
     */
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
