/*
 * Holds one ordered menu, sub menu or modifier row as a flat record, with string constants for the
 * column names and one field per column. A caller either fills an instance in one call through the
 * long positional constructor, or starts from the empty constructor and calls setters one at a
 * time. Getters then read the values back. No method converts, validates or derives anything, so
 * each value comes out exactly as it was put in, mostly as text, prices and quantities included.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

// Represents data to be saved from an ordered Menu/Sub Menu/Modifers. 
public class SaveOrderedMenus 
{
	// Names of Table columns.
	public static final String KEY_ID       					= "id";
	/**
	 * The table has two identifier columns: id, held in the String _id, and som_id, held in the
	 * int som_id. Each is set and read through its own accessors.
	 */
	public static final String KEY_SOM_ID       				= "som_id";
	public static final String KEY_ORDER_ID       				= "order_id";
	public static final String KEY_ORDER_CHECK_ID       		= "order_check_id";
	/**
	 * Column order here does not match the constructor's parameter order. menu_modifier_page is
	 * listed fourth here but is among the last constructor arguments, so match arguments to
	 * parameters by name, not by this list.
	 */
	public static final String KEY_MENU_MODIFIER_PAGE			= "menu_modifier_page";
	public static final String KEY_IS_TAB_ORDER					= "is_tab_order";
	public static final String KEY_EMPLOYEE_ID      			= "employee_id";
	public static final String KEY_SUBMENU_NAME        			= "submenu_name";
	/**
	 * Some constant names differ from their field names: this column maps to
	 * _submenu_kitchen_name, KEY_SUBMENU_QTTY maps to _submenu_quantity, and KEY_SUBMENU_MOD_ADJ
	 * maps to _submenu_modifier_adjective.
	 */
	public static final String KEY_KITCHEN_NAME        			= "kitchen_name";
	public static final String KEY_RECEIPT_NAME        			= "receipt_name";
	public static final String KEY_SUBMENU_ID        			= "submenu_id";
	/**
	 * Price and tax are kept as strings. Any arithmetic needs a parse by the caller, and this
	 * class does not catch an empty or non-numeric value.
	 */
	public static final String KEY_SUBMENU_PRICE        		= "submenu_price";
	public static final String KEY_SUBMENU_TAX					= "submenu_tax";
	public static final String KEY_SUBMENU_PARENT_ID    		= "submenu_parent_id";
	public static final String KEY_SUBMENU_QTTY    				= "submenu_quantity";
	public static final String KEY_SUBMENU_SEAT    				= "submenu_seat";
	public static final String KEY_SUBMENU_INDEX    			= "submenu_index";
	public static final String KEY_SUBMENU_SELECTED    			= "submenu_selected";
	public static final String KEY_SUBMENU_IS_MODIFIER			= "submenu_is_modifier";
	public static final String KEY_SUBMENU_MOD_ADJ    			= "submenu_modifier_adj";
	public static final String KEY_SUBMENU_NOTE    				= "submenu_note";
	/**
	 * Flags such as is_sent, has_modifiers and is_tab_order are held as strings, while
	 * to_be_updated and is_saved_online are Integer, so the two groups are read and compared
	 * differently.
	 */
	public static final String KEY_IS_SENT				   	= "is_sent";
	public static final String KEY_TIME_SENT				   	= "time_sent";
	public static final String KEY_HAS_MODIFIERS				= "has_modifiers";
	public static final String KEY_ITEM_DISCOUNT_AMOUNT			= "item_discount_amount";
	public static final String KEY_ITEM_DISCOUNT_ID				= "item_discount_id";
	public static final String KEY_DISCOUNT_PER_ITEM			= "discount_per_item";
	public static final String KEY_CHECK_DISCOUNT_ID			= "check_discount_id";
	public static final String KEY_CHECK_DISCOUNT_AMOUNT		= "check_discount_amount";
	public static final String KEY_DEVICE_ID					= "device_id";
	public static final String KEY_TO_BE_UPDATED				= "to_be_updated";
	public static final String KEY_IS_SAVED_ONLINE				= "is_saved_online";
	/**
	 * The constant's name ends in _NAME, but the column string and the field are both
	 * menu_is_inclusive.
	 */
	public static final String KEY_MENU_IS_INCLUSIVE_NAME		= "menu_is_inclusive";
	public static final String KEY_MENU_PERCENTAGE				= "menu_percentage";
	public static final String KEY_MENU_NET						= "menu_net";
	public static final String KEY_ID_ARRAY						= "id_array";
	public static final String KEY_APPLY_TAX					= "apply_tax";
	/**
	 * This is a primitive int, so an object from the empty constructor reports 0 here rather than
	 * null, unlike the two Integer fields below.
	 */
	int som_id;

	/**
	 * Each String field starts as an empty string, so getters return "" rather than null until a
	 * value is set; the full constructor overwrites these defaults with whatever it receives, null
	 * included. The fields carry no access modifier, so any class in this package can change them
	 * directly without going through the setters.
	 */
	String _id = "";
	String _order_id = "";
	String _order_check_id = "";
	String _is_tab_order = "";
	String _employee_id = "";
	String _submenu_name = "";
	String _submenu_kitchen_name = "";
	String _submenu_receipt_name = "";
	String _submenu_id = "";
	String _submenu_price = "";
	String _submenu_tax = "";
	String _submenu_parent_id = "";
	String _submenu_quantity = "";
	String _submenu_seat = "";
	String _submenu_index = "";
	String _submenu_selected = "";
	String _submenu_is_modifier = "";
	String _submenu_modifier_adjective = "";
	String _submenu_note = "";
	String _is_sent = "";
	String _time_sent = "";
	String _has_modifiers = "";
	String _item_discount_amount = "";
	String _item_discount_id = "";
	String _discount_per_item = "";
	String _check_discount_id = "";
	String _check_discount_amount = "";
	String _device_id = "";
	String _menu_is_inclusive = "";
	String _menu_percentage = "";
	String _menu_net = "";
	String _menu_modifier_page = "";
	String _id_array = "";
	String _apply_tax = "";
	/**
	 * Both Integer fields have no default and stay null until set. Unboxing either one to int
	 * before then throws a NullPointerException.
	 */
	Integer _to_be_updated;
	Integer _isSavedOnline;

	/**
	 * Leaves every field at its declared default: empty strings for the String fields, 0 for
	 * som_id and null for the two Integer fields. Fill in values with the setters afterwards.
	 */
	public SaveOrderedMenus()    
	{

	}

	/**
	 * Copies each argument into its field by position, with no checks. Swapping two String
	 * arguments still compiles. Note that s_id_mod is stored in _submenu_is_modifier and s_mod_adj
	 * in _submenu_modifier_adjective.
	 */
	public SaveOrderedMenus(int som_id,
			String _id, String ord_id, String ord_check_id, String is_tab_order, String emp_id, String s_name, String s_kitchen_name, String s_receipt_name, String s_id, String s_price, String s_tax,
			String s_pid, String s_qtty, String s_seat, String s_index, String s_sel, String s_id_mod, String s_mod_adj,
			String s_note, String is_sent, String _time_sent, String _has_modifiers, String _item_discount_amount, String _item_discount_id,String _discount_per_item,String _check_discount_id,String _check_discount_amount,String device_id, 
			Integer _to_be_updated, Integer _isSavedOnline, String _menu_is_inclusive, String _menu_percentage, String _menu_net, String _menu_modifier_page, 
			String _id_array, String _apply_tax) 
	{
		this.som_id = som_id;
		this._id = _id;
		this._order_id = ord_id;
		this._order_check_id = ord_check_id;
		this._is_tab_order = is_tab_order;
		this._employee_id = emp_id;
		this._submenu_name = s_name;
		this._submenu_kitchen_name = s_kitchen_name;
		this._submenu_receipt_name = s_receipt_name;
		this._submenu_id = s_id;
		this._submenu_price = s_price;
		this._submenu_tax = s_tax;
		this._submenu_parent_id = s_pid;
		this._submenu_quantity = s_qtty;
		this._submenu_seat = s_seat;
		this._submenu_index = s_index;
		this._submenu_selected = s_sel;
		this._submenu_is_modifier = s_id_mod;
		this._submenu_modifier_adjective = s_mod_adj;
		this._submenu_note = s_note;
		this._is_sent = is_sent;
		this._time_sent = _time_sent;
		this._has_modifiers = _has_modifiers;
		this._item_discount_amount = _item_discount_amount;
		this._item_discount_id = _item_discount_id;
		this._discount_per_item = _discount_per_item;
		this._check_discount_id = _check_discount_id;
		this._check_discount_amount = _check_discount_amount;
		this._device_id = device_id;
		this._to_be_updated = _to_be_updated;
		this._isSavedOnline = _isSavedOnline;
		this._menu_is_inclusive = _menu_is_inclusive;
		this._menu_percentage = _menu_percentage;
		this._menu_net = _menu_net;
		this._menu_modifier_page = _menu_modifier_page;
		this._id_array = _id_array;
		this._apply_tax = _apply_tax;
	}  

	/**
	 * The som_id accessors are named get_somid and set_somid and use a primitive int, so null
	 * cannot be stored here.
	 */
	public int get_somid() {
		return som_id;
	}

	public void set_somid(int som_id) {
		this.som_id = som_id;
	}
	
	public String get_id() {
		return _id;
	}

	/**
	 * Setters store the argument as given, so passing null replaces the "" default and the
	 * matching getter then returns null.
	 */
	public void set_id(String _id) {
		this._id = _id;
	}

	public String get_order_id() {
		return _order_id;
	}

	public void set_order_id(String _order_id) {
		this._order_id = _order_id;
	}
	
	public String get_order_check_id() {
		return _order_check_id;
	}

	public void set_order_check_id(String _order_check_id) {
		this._order_check_id = _order_check_id;
	}
	
	public String get_is_tab_order() {
		return _is_tab_order;
	}

	public void set_is_tab_order(String _is_tab_order) {
		this._is_tab_order = _is_tab_order;
	}
	
	public String get_employee_id() {
		return _employee_id;
	}

	public void set_employee_id(String _employee_id) {
		this._employee_id = _employee_id;
	}

	public String get_submenu_name() {
		return _submenu_name;
	}

	public void set_submenu_name(String _submenu_name) {
		this._submenu_name = _submenu_name;
	}
	
	public String get_submenu_kitchen_name() {
		return _submenu_kitchen_name;
	}
	
	public void set_submenu_kitchen_name(String _submenu_kitchen_name) {
		this._submenu_kitchen_name = _submenu_kitchen_name;
	}
	
	public String get_submenu_receipt_name() {
		return _submenu_receipt_name;
	}
	
	public void set_submenu_receipt_name(String _submenu_receipt_name) {
		this._submenu_receipt_name = _submenu_receipt_name;
	}

	public String get_submenu_id() {
		return _submenu_id;
	}

	public void set_submenu_id(String _submenu_id) {
		this._submenu_id = _submenu_id;
	}

	/**
	 * Returns the stored text unchanged, so callers that total prices must parse it themselves.
	 */
	public String get_submenu_price() {
		return _submenu_price;
	}

	public void set_submenu_price(String _submenu_price) {
		this._submenu_price = _submenu_price;
	}

	public String get_submenu_tax() {
		return _submenu_tax;
	}

	public void set_submenu_tax(String _submenu_tax) {
		this._submenu_tax = _submenu_tax;
	}

	public String get_submenu_parent_id() {
		return _submenu_parent_id;
	}

	public void set_submenu_parent_id(String _submenu_parent_id) {
		this._submenu_parent_id = _submenu_parent_id;
	}

	public String get_submenu_quantity() {
		return _submenu_quantity;
	}

	public void set_submenu_quantity(String _submenu_quantity) {
		this._submenu_quantity = _submenu_quantity;
	}

	public String get_submenu_seat() {
		return _submenu_seat;
	}

	public void set_submenu_seat(String _submenu_seat) {
		this._submenu_seat = _submenu_seat;
	}

	public String get_submenu_index() {
		return _submenu_index;
	}

	public void set_submenu_index(String _submenu_index) {
		this._submenu_index = _submenu_index;
	}

	public String get_submenu_selected() {
		return _submenu_selected;
	}

	public void set_submenu_selected(String _submenu_selected) {
		this._submenu_selected = _submenu_selected;
	}

	public String get_submenu_is_modifier() {
		return _submenu_is_modifier;
	}

	public void set_submenu_is_modifier(String _submenu_is_modifier) {
		this._submenu_is_modifier = _submenu_is_modifier;
	}

	public String get_submenu_modifier_adjective() {
		return _submenu_modifier_adjective;
	}

	public void set_submenu_modifier_adjective(String _submenu_modifier_adjective) {
		this._submenu_modifier_adjective = _submenu_modifier_adjective;
	}

	public String get_submenu_note() {
		return _submenu_note;
	}

	public void set_submenu_note(String _submenu_note) {
		this._submenu_note = _submenu_note;
	}

	public String get_is_sent() {
		return _is_sent;
	}

	public void set_is_sent(String _is_sent) {
		this._is_sent = _is_sent;
	}
	
	public String get_time_sent() {
		return _time_sent;
	}
	
	public void set_time_sent(String _time_sent) {
		this._time_sent = _time_sent;
	}
	
	public String get_has_modifiers() {
		return _has_modifiers;
	}
	
	public void set_has_modifiers(String _has_modifiers) {
		this._has_modifiers = _has_modifiers;
	}
	
	public String get_item_discount_amount() {
		return _item_discount_amount;
	}
	
	public void set_item_discount_amount(String _item_discount_amount) {
		this._item_discount_amount = _item_discount_amount;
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
	
	/**
	 * This accessor uses the camelCase name get_isSavedOnline, while SaveSettledOrder,
	 * SaveVoidTransactions and SaveVoidedPayment use get_is_saved_online for the same column.
	 */
	public Integer get_isSavedOnline() {
		return _isSavedOnline;
	}

	public void set_isSavedOnline(Integer _isSavedOnline) {
		this._isSavedOnline = _isSavedOnline;
	}
	
	public String get_item_discount_id() {
		return _item_discount_id;
	}

	public void set_item_discount_id(String _item_discount_id) {
		this._item_discount_id = _item_discount_id;
	}
	
	public String get_discount_per_item() {
		return _discount_per_item;
	}

	public void set_discount_per_item(String _discount_per_item) {
		this._discount_per_item = _discount_per_item;
	}
	
	public String get_check_discount_id() {
		return _check_discount_id;
	}

	public void set_check_discount_id(String _check_discount_id) {
		this._check_discount_id = _check_discount_id;
	}
	
	public String get_check_discount_amount() {
		return _check_discount_amount;
	}

	public void set_check_discount_amount(String _check_discount_amount) {
		this._check_discount_amount = _check_discount_amount;
	}
	
	public String get_menu_is_inclusive() {
		return _menu_is_inclusive;
	}

	public void set_menu_is_inclusive(String _menu_is_inclusive) {
		this._menu_is_inclusive = _menu_is_inclusive;
	}
	
	public String get_menu_percentage() {
		return _menu_percentage;
	}

	public void set_menu_percentage(String _menu_percentage) {
		this._menu_percentage = _menu_percentage;
	}
	
	public String get_menu_net() {
		return _menu_net;
	}

	public void set_menu_net(String _menu_net) {
		this._menu_net = _menu_net;
	}
	
	public String get_menu_modifier_page() {
		return _menu_modifier_page;
	}

	public void set_menu_modifier_page(String _menu_modifier_page) {
		this._menu_modifier_page = _menu_modifier_page;
	}
	
	public String get_id_array() {
		return _id_array;
	}

	public void set_id_array(String _id_array) {
		this._id_array = _id_array;
	}
	
	public String get_apply_tax() {
		return _apply_tax;
	}

	public void set_apply_tax(String _apply_tax) {
		this._apply_tax = _apply_tax;
	}
}
