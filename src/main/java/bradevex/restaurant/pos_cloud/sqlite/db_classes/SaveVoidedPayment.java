/*
 * Holds one voided-payment row that links a check payment id to a device id, along with the
 * to_be_updated and is_saved_online Integer flags. Values go in through the constructor or setters
 * and come out unchanged through the getters.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

// Represents data to be saved from a voided payment. 
public class SaveVoidedPayment
{
	// Names of Table columns.
	public static final String KEY_ID       				= "id";
	public static final String KEY_CHECK_PAYMENT_ID			= "check_payment_id";
	public static final String KEY_DEVICE_ID       			= "device_id";
	public static final String KEY_TO_BE_UPDATED			= "to_be_updated";
	public static final String KEY_IS_SAVED_ONLINE			= "is_saved_online";
	
	Integer _id;
	Integer _check_payment_id;
	String _device_id;
	Integer _to_be_updated;
	Integer _is_saved_online;
	
	/**
	 * Leaves all five fields null, so get_check_payment_id and the flag getters return null until
	 * a value is set.
	 */
	public SaveVoidedPayment()    
	{

	}

	/**
	 * _id and _check_payment_id are adjacent Integer parameters, so swapping them compiles without
	 * warning and stores each id in the other's field.
	 */
	public SaveVoidedPayment(
			Integer _id, Integer _check_payment_id, String _device_id,
			Integer _to_be_updated, Integer _is_saved_online) 
	{
		this._id = _id;
		this._check_payment_id = _check_payment_id;
		this._device_id = _device_id;
		this._to_be_updated = _to_be_updated;
		this._is_saved_online = _is_saved_online;
	}  

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}
	
	public Integer get_check_payment_id() {
		return _check_payment_id;
	}

	public void set_check_payment_id(Integer _check_payment_id) {
		this._check_payment_id = _check_payment_id;
	}

	public String get_device_id() {
		return _device_id;
	}
	
	public void set_device_id(String _device_id) {
		this._device_id = _device_id;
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
