package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/**
 * Holds one customer_types row: the type id and its name.
 */
public class CustomerTypes {
    private Integer _id;
    private String _name;

    public CustomerTypes() {}

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }
}
