/*
 * Holds one void-transaction row: column-name constants paired with fields that the ten-argument
 * constructor or the setters fill and the getters read back. Account token, transaction type,
 * charge type, protocol version, invoice number and full-void flag are all stored as plain strings
 * with no parsing, so their format is whatever the caller passes. Unlike the ordered-menu,
 * settled-order and voided-payment records, it has no device_id column.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

// Represents data to be saved from a void transaction.
public class SaveVoidTransactions 
{
	// Names of Table columns.
	public static final String KEY_ID       				= "id";
	public static final String KEY_ACCOUNT_TOKEN			= "account_token";
	public static final String KEY_TRANSACTION_TYPE			= "transaction_type";
	public static final String KEY_CHARGE_TYPE				= "charge_type";
	public static final String KEY_PROTOCOL_VERSION			= "protocol_version";
	public static final String KEY_INVOICE_NUMBER			= "invoice_number";
	/**
	 * The full-void flag is text rather than a boolean, so callers must agree on its values; this
	 * class accepts any string, null included.
	 */
	public static final String KEY_FULL_VOID_FLAG			= "full_void_flag";
	public static final String KEY_ORDER_ID       			= "order_id";

	public static final String KEY_TO_BE_UPDATED			= "to_be_updated";
	public static final String KEY_IS_SAVED_ONLINE			= "is_saved_online";
	
	/**
	 * All fields are package-private with no initial value. An object from the empty constructor
	 * returns null from every getter until the setters run.
	 */
	Integer _id;
	String _account_token;
	String _transaction_type;
	String _charge_type;
	String _protocol_version;
	String _invoice_number;
	String _full_void_flag;
	String _order_id;
	Integer _to_be_updated;
	Integer _is_saved_online;

	public SaveVoidTransactions()    
	{

	}

	/**
	 * Assigns arguments in parameter order. Seven consecutive String parameters, from account
	 * token through order id, mean that swapping two of them still compiles, so pass them in
	 * declaration order.
	 */
	public SaveVoidTransactions(
			Integer _id, String _account_token, String _transaction_type, 
			String _charge_type, String _protocol_version, 
			String _invoice_number,String _full_void_flag,String _order_id,
			Integer _to_be_updated, Integer _is_saved_online) 
	{
		this._id = _id;
		this._account_token = _account_token;
		this._transaction_type = _transaction_type;
		this._charge_type = _charge_type;
		this._protocol_version = _protocol_version;
		this._invoice_number = _invoice_number;
		this._full_void_flag = _full_void_flag;
		this._order_id = _order_id;
		this._to_be_updated = _to_be_updated;
		this._is_saved_online = _is_saved_online;
	}  

	
	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}
	
	public String get_account_token() {
		return _account_token;
	}
	
	public void set_account_token(String _account_token) {
		this._account_token = _account_token;
	}
	
	public String get_transaction_type() {
		return _transaction_type;
	}

	public void set_transaction_type(String _transaction_type) {
		this._transaction_type = _transaction_type;
	}
	
	public String get_charge_type() {
		return _charge_type;
	}

	public void set_charge_type(String _charge_type) {
		this._charge_type = _charge_type;
	}
	
	
	public String get_protocol_version() {
		return _protocol_version;
	}

	public void set_protocol_version(String _protocol_version) {
		this._protocol_version = _protocol_version;
	}
	
	public String get_invoice_number() {
		return _invoice_number;
	}

	public void set_invoice_number(String _invoice_number) {
		this._invoice_number = _invoice_number;
	}
	
	public String get_full_void_flag() {
		return _full_void_flag;
	}

	public void set_full_void_flag(String _full_void_flag) {
		this._full_void_flag = _full_void_flag;
	}
	
	public String get_order_id() {
		return _order_id;
	}

	public void set_order_id(String _order_id) {
		this._order_id = _order_id;
	}
	
	public Integer get_to_be_updated() {
		return _to_be_updated;
	}

	public void set_to_be_updated(Integer _to_be_updated) {
		this._to_be_updated = _to_be_updated;
	}
	
	public Integer get_is_saved_online() {
		return _is_saved_online;
	}

	public void set_is_saved_online(Integer _is_saved_online) {
		this._is_saved_online = _is_saved_online;
	}
}
