/*
 * Holds one record tying an order id to a check id, a transaction number and a to-be-updated
 * value, filled through the constructor or setters and read back through getters.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class OrdersCreated {
    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them directly, bypassing the setters.
     */
    Integer _order_id;
    Integer _order_check_id;
    Integer _transaction_number;
    Integer _to_be_updated;

    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_ORDER_CHECK_ID = "order_check_id";
    public static final String KEY_TRANSACTION_NUMBER = "trans_num";
    public static final String KEY_TO_BE_UPDATED = "to_be_updated";

    public OrdersCreated() {
    }

    public OrdersCreated(Integer ord_id, Integer ord_check_id, Integer trans_num, Integer toBeUpdated) {
        this._order_id = ord_id;
        this._order_check_id = ord_check_id;
        this._transaction_number = trans_num;
        this._to_be_updated = toBeUpdated;
    }

    public Integer getOrderId() {
        return _order_id;
    }

    public void setOrderId(Integer ord_id) {
        this._order_id = ord_id;
    }

    public Integer getOrderCheckId() {
        return _order_check_id;
    }

    public void setOrderCheckId(Integer ord_check_id) {
        this._order_check_id = ord_check_id;
    }

    /**
     * Read as getTransNum but written as setTransactionNumber; both act on _transaction_number.
     */
    public Integer getTransNum() {
        return _transaction_number;
    }

    public void setTransactionNumber(Integer trans_num) {
        this._transaction_number = trans_num;
    }

    public Integer getToBeUpdated() {
        return _to_be_updated;
    }

    public void setToBeUpdated(Integer toBeUpdated) {
        this._to_be_updated = toBeUpdated;
    }
}
