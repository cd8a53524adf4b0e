package bradevex.restaurant.pos_cloud.utility;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

/**
 * The application object. It opens the one SQLite connection that every DatabaseHelper method
 * runs on (mDb) and keeps the analytics trackers.
 */
public class BradevexApp extends Application {

	// placeholder property id of the analytics stand-in
	private static final String PROPERTY_ID = "UA-00000000-0";

	private static BradevexApp mInstance;

	public SQLiteDatabase mDb;

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		mDb = new DatabaseHelper(this).getWritableDatabase();
	}

	public static synchronized BradevexApp getInstance() {
		return mInstance;
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTrackers.put(trackerId, analytics.newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
