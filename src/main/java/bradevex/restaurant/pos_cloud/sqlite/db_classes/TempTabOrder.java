/*
 * Holds one link row of four int ids: its own id, an order id, an ordered menu id and a ttd_id.
 * The ttd_id key string is the same as TempTabDiscounts.TTD_ID.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class TempTabOrder {
    //Labels for TempTabOrder's table
    public static final String TTO_ID = "tto_id",  ORDER_ID = "order_id", ORDERED_MENU_ID = "ordered_menu_id",
                               TTD_ID = "ttd_id";

    /**
     * Primitive ints default to 0, so an object made with the no-argument constructor reports 0
     * for every id.
     */
    private int ttoId;
    private int orderId;
    private int orderedMenuId;
    private int ttdId;

    public TempTabOrder() {}

    /**
     * Assigns through the setters rather than the fields, so any logic in a setter also runs
     * during construction.
     */
    public TempTabOrder(int ttoId,int orderId, int orderedMenuId, int ttdId) {
        this.setTtoId(ttoId);
        this.setOrderId(orderId);
        this.setOrderedMenuId(orderedMenuId);
        this.setTtdId(ttdId);
    }

    public int getTtoId() {
        return ttoId;
    }

    public void setTtoId(int ttoId) {
        this.ttoId = ttoId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderedMenuId() {
        return orderedMenuId;
    }

    public void setOrderedMenuId(int orderedMenuId) {
        this.orderedMenuId = orderedMenuId;
    }

    public int getTtdId() {
        return ttdId;
    }

    public void setTtdId(int ttdId) {
        this.ttdId = ttdId;
    }
}
