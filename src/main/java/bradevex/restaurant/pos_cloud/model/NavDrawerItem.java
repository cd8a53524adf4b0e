package bradevex.restaurant.pos_cloud.model;

/**
 * One group header of the navigation drawer: its title and icon resource id (-1 for none).
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}
}
