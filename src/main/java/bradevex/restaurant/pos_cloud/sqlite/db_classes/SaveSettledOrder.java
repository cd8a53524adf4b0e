/*
 * Holds one settled-order row: column-name constants alongside one field per column. The
 * constructor fills all fields at once, or setters fill them one at a time, and getters read them
 * back. Nothing is checked or converted, and the closing date and time are separate strings in
 * whatever format the caller supplies.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

// Represents data to be saved from a settled order.
public class SaveSettledOrder 
{
	// Names of Table columns.
	public static final String KEY_ID       				= "id";
	public static final String KEY_CHECK_PAYMENT_ID			= "check_payment_id";
	public static final String KEY_ORDER_ID       			= "order_id";
	public static final String KEY_DATE_CLOSED				= "date_closed";
	public static final String KEY_TIME_CLOSED				= "time_closed";
	public static final String KEY_DEVICE_ID				= "device_id";
	public static final String KEY_TO_BE_UPDATED			= "to_be_updated";
	public static final String KEY_IS_SAVED_ONLINE			= "is_saved_online";
	
	
	/**
	 * _id and _is_saved_online are private while the other fields are package-private. Classes in
	 * this package can write the other fields directly but must use the accessors for these two.
	 */
	private Integer _id;
	Integer _check_payment_id;
	/**
	 * Order id is an Integer here, while SaveOrderedMenus and SaveVoidTransactions keep order_id
	 * as a String, so moving a value between them needs a conversion.
	 */
	Integer _order_id;
	String _date_closed;
	String _time_closed;
	String _device_id;
	Integer _to_be_updated;
	private Integer _is_saved_online;
	
	/**
	 * All fields start as null, so the Integer getters return null and callers that unbox to int
	 * must set those fields first.
	 */
	public SaveSettledOrder()    
	{

	}

	public SaveSettledOrder(
			Integer _id, Integer _check_payment_id, Integer _order_id, 
			String _date_closed, String _time_closed, 
			String _device_id,Integer _to_be_updated, Integer _is_saved_online) 
	{
		this._id = _id;
		this._check_payment_id = _check_payment_id;
		this._order_id = _order_id;
		this._date_closed = _date_closed;
		this._time_closed = _time_closed;
		this._device_id = _device_id;
		this._to_be_updated = _to_be_updated;
		this._is_saved_online = _is_saved_online;
	}  

	public Integer get_check_payment_id() {
		return _check_payment_id;
	}

	
	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}
	
	public void set_check_payment_id(Integer _check_payment_id) {
		this._check_payment_id = _check_payment_id;
	}
	
	public Integer get_order_id() {
		return _order_id;
	}

	public void set_order_id(Integer _order_id) {
		this._order_id = _order_id;
	}
	
	public String get_time_closed() {
		return _time_closed;
	}
	
	public String get_date_closed() {
		return _date_closed;
	}
	
	public void set_date_closed(String _date_closed) {
		this._date_closed = _date_closed;
	}

	public void set_time_closed(String _time_closed) {
		this._time_closed = _time_closed;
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
