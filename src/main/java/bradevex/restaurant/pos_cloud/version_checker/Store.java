package bradevex.restaurant.pos_cloud.version_checker;

/**
 * The store UpdateChecker looks this app up in.
 */
public enum Store {
	GOOGLE_PLAY
}
