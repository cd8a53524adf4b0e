/*
 * Holds one submenu record as mutable fields and pairs each field with a KEY_ string constant
 * naming its column. Callers either build an instance with the ten-argument constructor, or start
 * from the no-argument constructor and fill fields through the setters. Nothing here validates,
 * converts or computes, so every getter returns exactly what was last stored, or null if nothing
 * was. Price, net and tax are kept as text, so any numeric parsing happens outside this class.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class DefaultSubMenus {

	// Table columns
	public static final String KEY_SUBMENU_ID = "submenu_id";
	public static final String KEY_SUBMENU_NAME = "submenu_name";
	public static final String KEY_COLOR = "color";
	public static final String KEY_PARENT_ID = "parent_id";
	public static final String KEY_DEPTH = "depth";
	public static final String KEY_PRICE = "price";
    public static final String KEY_IS_INCLUSIVE = "isInclusive";
    public static final String KEY_NET = "net";
	public static final String KEY_CHILD = "child";
	public static final String KEY_TAX = "tax";

	/**
	 * These fields have no access modifier, so other classes in this package can read or write
	 * them directly without going through the setters.
	 */
	Integer _submenu_id;
	String _submenu_name;
	String _color;
	Integer _parent_id;
	Integer _depth;
	String _price;
    Integer _isInclusive;
    String _net;
	Integer _child;
	String _tax;
	

	// constructor
	public DefaultSubMenus() {
	}

	// constructor
	public DefaultSubMenus(Integer id, String name, String color, Integer pId, Integer depth, String price, Integer inclusive, String net, Integer child, String tax) {
		// Assignments run in a different order from the parameters, which changes nothing because
		// each is independent; callers must match the parameter order (id, name, color, pId,
		// depth, price, inclusive, net, child, tax), not this one.
		this._submenu_id = id;
		this._submenu_name = name;
		this._color=color;
		this._parent_id=pId;
		this._depth=depth;
		this._price=price;
		this._child=child;
		this._tax=tax;
        this._isInclusive=inclusive;
        this._net=net;
	}
	
	public Integer getId() {
		return _submenu_id;
	}

	public void setId(Integer id) {
		this._submenu_id = id;
	}

	public String getName() {
		return _submenu_name;
	}

	public void setName(String name) {
		this._submenu_name = name;
	}
	
	public String getColor() {
		return _color;
	}

	public void setColor(String color) {
		this._color = color;
	}
	
	public Integer getPId() {
		return _parent_id;
	}

	public void setPId(Integer pid) {
		this._parent_id = pid;
	}
	
	public Integer getDepth() {
		return _depth;
	}

	public void setDepth(Integer depth) {
		this._depth = depth;
	}
	
	public String getPrice() {
		return _price;
	}

	public void setPrice(String price) {
		this._price = price;
	}

    public Integer getInclusive() {
        return _isInclusive;
    }

    public void setInclusive(Integer inc) {
        this._isInclusive = inc;
    }

    public String getNet() {
        return _net;
    }

    public void setNet(String net) {
        this._net = net;
    }
	
	public Integer getChild() {
		return _child;
	}

	public void setChild(Integer child) {
		this._child = child;
	}

	public String getTax() {
		return _tax;
	}

	public void setTax(String tax) {
		this._tax = tax;
	}
}
