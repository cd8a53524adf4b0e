/*
 * Static integer codes, 1 for FAST_SERVICE and 2 for TAB_SERVICE, readable app-wide.
 */
package bradevex.restaurant.pos_cloud.utility;

public class GlobalVariables {

    public static int FAST_SERVICE = 1;
    public static int TAB_SERVICE = 2;
}
