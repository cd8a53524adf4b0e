/*
 * Holds one menu entry: an id, name and color; a parent id and depth; price, tax and net as text;
 * and integer flags such as taxable, inclusive, open price, available, modifier and discountable,
 * plus a ring count. There is a column-name constant per field. Fields have package access, so
 * classes in the same package can read them without the accessors. The accessors are named after
 * the values rather than the fields, for example getId for _submenu_id and getPId for _parent_id.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class DefaultMenus 
{

    /**
     * No access modifier is given, so these fields are package-private rather than private like
     * the fields in the other record classes here.
     */
    Integer
        _submenu_id,
        _parent_id,
        _depth,
        _child,
        _modifier,
        _isInclusive,
        _open_price,
        _available,
        _hasModifiers,
        _discountable,
        _taxable,
        _ringCount;

    /**
     * Price, tax and net are Strings, not numbers. Arithmetic needs parsing first, and a
     * non-numeric string is stored without complaint.
     */
    String
        _submenu_name,
        _color,
        _price,
        _tax,
        _net;

    /**
     * Keys mix snake_case, such as submenu_id, open_price and ring_count, with camelCase, such as
     * isInclusive and hasModifiers. Use the constants rather than rebuilding the names.
     */
    public static final String
        KEY_SUBMENU_ID = "submenu_id", //INTEGER
        KEY_SUBMENU_NAME = "submenu_name", //TEXT
        KEY_COLOR = "color", //TEXT
        KEY_PARENT_ID = "parent_id", //INTEGER
        KEY_DEPTH = "depth", //INTEGER
        KEY_PRICE = "price", //TEXT
        KEY_CHILD = "child", //INTEGER
        KEY_TAX = "tax", //TEXT
        KEY_TAXABLE = "taxable", //INTEGER
        KEY_IS_INCLUSIVE = "isInclusive", //INTEGER
        KEY_NET = "net", //TEXT
        KEY_OPEN_PRICE = "open_price", //INTEGER
        KEY_AVAILABLE = "available", //INTEGER
        KEY_MODIFIER = "modifier", //INTEGER
        KEY_HAS_MODIFIERS = "hasModifiers", //INTEGER
        KEY_DISCOUNTABLE = "discountable", //INTEGER
        KEY_RING_COUNT = "ring_count"; //INTEGER

    public DefaultMenus()
    {

    }

    /**
     * Takes 17 positional arguments in column order. Types alternate in places; for example,
     * child, tax and taxable are Integer, String and Integer, so a misplaced argument can still
     * compile when neighbours share a type.
     */
    public DefaultMenus(Integer id, String name, String color, Integer pId, Integer depth, 
            String price, Integer child, String tax, Integer taxable, Integer inclusive, 
            String net, Integer open_price, Integer avail, Integer modifier, Integer hasMod,
            Integer discountable, Integer ringCount)
    {
        this._submenu_id = id;
        this._submenu_name = name;
        this._color = color;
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

    /**
     * Reads and writes _submenu_id, the value behind KEY_SUBMENU_ID.
     */
    public Integer getId()
    { return this._submenu_id; }
    public void setId(Integer id)
    { this._submenu_id = id; }

    public String getName()
    { return this._submenu_name; }
    public void setName(String name)
    { this._submenu_name = name; }

    public String getColor()
    { return this._color; }
    public void setColor(String color)
    { this._color = color; }

    public Integer getPId()
    { return this._parent_id; }
    public void setPId(Integer pid)
    { this._parent_id = pid; }

    public Integer getDepth()
    { return this._depth; }
    public void setDepth(Integer depth)
    { this._depth = depth; }

    public String getPrice()
    { return this._price; }
    public void setPrice(String price)
    { this._price = price; }

    public Integer getChild()
    { return this._child; }
    public void setChild(Integer child)
    { this._child = child; }

    public String getTax()
    { return this._tax; }
    public void setTax(String tax)
    { this._tax = tax; }

    public Integer getTaxable()
    { return this._taxable; }
    public void setTaxable(Integer taxable)
    { this._taxable = taxable; }

    /**
     * Reads _isInclusive, which is stored as an integer and not a boolean.
     */
    public Integer getInclusive()
    { return this._isInclusive; }
    public void setInclusive(Integer inc)
    { this._isInclusive = inc; }

    public String getNet()
    { return this._net; }
    public void setNet(String net)
    { this._net = net; }

    public Integer getOpenPrice()
    { return this._open_price; }
    public void setOpenPrice(Integer op)
    { this._open_price = op; }

    /**
     * The getter is named getAvailabe, while the setter is setAvailable. Both work on _available.
     */
    public Integer getAvailabe()
    { return this._available; }
    public void setAvailable(Integer avail)
    { this._available = avail; }

    public Integer getModifier()
    { return this._modifier; }
    public void setModifier(Integer mod)
    { this._modifier = mod; }

    public Integer getHasModifiers()
    { return this._hasModifiers; }
    public void setHasModifiers(Integer hasMod)
    { this._hasModifiers = hasMod; }

    public Integer getDiscountable()
    { return this._discountable; }
    public void setDiscountable(Integer dc)
    { this._discountable = dc; }

    /**
     * Returns the ring count as stored. The class never increments it itself; only setRingCount or
     * the constructor changes it.
     */
    public Integer getRingCount()
    { return this._ringCount; }
    public void setRingCount(Integer rc)
    { this._ringCount = rc; }
}
