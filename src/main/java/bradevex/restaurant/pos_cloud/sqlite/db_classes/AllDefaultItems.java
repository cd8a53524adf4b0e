/*
 * Holds one menu entry's row data in boxed fields, with a string constant for each column name,
 * and does nothing beyond storing and returning values. An instance is built in one of two ways:
 * empty and then filled through setters, or in one step through the eighteen-argument constructor.
 * Every field is package-private, so classes in the same package can read or write them directly
 * and skip the accessors. All fields are wrapper types, so any field never assigned is null, and
 * unboxing it to a primitive throws NullPointerException.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class AllDefaultItems {

	/**
	 * Each constant's literal is a column spelling, and the fields below follow the same order;
	 * ring_count is held in _ringCount.
	 */
	public static final String KEY_SUBMENU_ID 				= "submenu_id";
	public static final String KEY_SUBMENU_NAME			= "submenu_name";
	public static final String KEY_COLOR				 	= "color";
	public static final String KEY_SUBMENU_INDEX 			= "submenu_index";
	public static final String KEY_PARENT_ID 				= "parent_id";
	public static final String KEY_DEPTH 					= "depth";
	public static final String KEY_PRICE 					= "price";
	public static final String KEY_CHILD	 				= "child";
	public static final String KEY_TAX						= "tax";
	public static final String KEY_TAXABLE					= "taxable";
	public static final String KEY_IS_INCLUSIVE			 	= "isInclusive";
	public static final String KEY_NET						= "net";
	public static final String KEY_OPEN_PRICE			 	= "open_price";
	public static final String KEY_AVAILABLE				= "available";
	public static final String KEY_MODIFIER					= "modifier";
	public static final String KEY_HAS_MODIFIERS			= "hasModifiers";
	public static final String KEY_DISCOUNTABLE				= "discountable";
	public static final String KEY_RING_COUNT				= "ring_count";
	
	
	/**
	 * An unset field here is null rather than zero, so callers must check before using it in
	 * arithmetic or comparisons with primitives.
	 */
	Integer _submenu_id;
	String _submenu_name;
	String _color;
	Integer _submenu_index;
	Integer _parent_id;
	Integer _depth;
	/**
	 * Price, tax and net are kept as Strings, not numbers, so any arithmetic needs parsing first;
	 * the class does no format checking on them.
	 */
	String _price;
	Integer _child;
	String _tax;
	Integer _taxable;
	Integer _isInclusive;
	String _net;
	Integer _open_price;
	Integer _available;
	Integer _modifier;
	Integer _hasModifiers;
	Integer _discountable;
	Integer _ringCount;
	
	//Constructor
	public AllDefaultItems() { }
	
	
	/**
	 * The parameter order differs from the field order: inclusive and net come right after price,
	 * before child and tax. Passing values in field order would put the child value into
	 * _isInclusive and the tax text into _net.
	 */
	public AllDefaultItems(Integer id, String name,String color,
						   Integer submenu_index,Integer pId,Integer depth,
						   String price,Integer inclusive,String net, Integer child,
						   String tax,Integer taxable,Integer open_price,
						   Integer avail,Integer modifier,Integer hasMod,Integer discountable,
						   Integer ringCount) {
		this._submenu_id = id;
		this._submenu_name = name;
		this._color = color;
		this._submenu_index = submenu_index;
		this._parent_id = pId;
		this._depth = depth;
		this._price = price;
		this._child = child;
		this._tax = tax;
		this._taxable = taxable;
		this._isInclusive = inclusive;
		this._net = net;
		this._open_price = open_price;
		this._available = avail;
		this._modifier = modifier;
		this._hasModifiers = hasMod;
		this._discountable = discountable;
		this._ringCount = ringCount;
	}

	//************getter and setter*************//
	
	public Integer getId() {
		return this._submenu_id;
	}

	public void setId(Integer id) {
		this._submenu_id = id;
	}

	public String getName() {
		return this._submenu_name;
	}

	public void setName(String name) {
		this._submenu_name = name;
	}

	public String getColor() {
		return this._color;
	}

	public void setColor(String color) {
		this._color = color;
	}
	
	public Integer getSubmenuIndex() {
		return this._submenu_index;
	}

	public void setSubmenuIndex(Integer sIndex) {
		this._submenu_index = sIndex;
	}

	public Integer getPId() {
		return this._parent_id;
	}

	public void setPId(Integer pid) {
		this._parent_id = pid;
	}

	public Integer getDepth() {
		return this._depth;
	}

	public void setDepth(Integer depth) {
		this._depth = depth;
	}

	public String getPrice() {
		return this._price;
	}

	public void setPrice(String price) {
		this._price = price;
	}

	public Integer getChild() {
		return this._child;
	}

	public void setChild(Integer child) {
		this._child = child;
	}

	public String getTax() {
		return this._tax;
	}

	public void setTax(String tax) {
		this._tax = tax;
	}
	
	public Integer getTaxable() {
		return this._taxable;
	}

	public void setTaxable(Integer taxable) {
		this._taxable = taxable;
	}

	/**
	 * getInclusive and setInclusive read and write _isInclusive, the field for the isInclusive
	 * column.
	 */
	public Integer getInclusive() {
		return this._isInclusive;
	}

	public void setInclusive(Integer inc) {
		this._isInclusive = inc;
	}
	
	public String getNet() {
		return this._net;
	}

	public void setNet(String net) {
		this._net = net;
	}
	
	public Integer getOpenPrice() {
		return this._open_price;
	}

	public void setOpenPrice(Integer op) {
		this._open_price = op;
	}
	
	public Integer getAvailabe() {
		return this._available;
	}

	public void setAvailable(Integer avail) {
		this._available = avail;
	}
	
	public Integer getModifier() {
		return this._modifier;
	}

	public void setModifier(Integer mod) {
		this._modifier = mod;
	}
	
	public Integer getHasModifiers() {
		return this._hasModifiers;
	}

	public void setHasModifiers(Integer hasMod) {
		this._hasModifiers = hasMod;
	}
	
	public Integer getDiscountable() {
		return this._discountable;
	}

	public void setDiscountable(Integer dc) {
		this._discountable = dc;
	}
	
	public Integer getRingCount() {
		return this._ringCount;
	}

	public void setRingCount(Integer rc) {
		this._ringCount = rc;
	}	
}
