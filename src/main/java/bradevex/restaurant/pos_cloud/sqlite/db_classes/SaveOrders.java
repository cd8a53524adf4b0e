/*
 * Declares an empty class that holds no data and defines no members.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class SaveOrders 
{
	
}
