package bradevex.restaurant.pos_cloud.sqlite.db_classes;

/**
 * Holds one main_menus row; menu_id and menu_name map onto id and name.
 */
public class MainMenus {
    private Integer id;
    private String name;

    public MainMenus() {}

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
