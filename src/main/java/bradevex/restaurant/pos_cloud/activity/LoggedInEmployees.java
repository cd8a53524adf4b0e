/*
 * Shows the employee log entries that the database helper returns for the current session, one row
 * per entry, in a window slightly narrower than the screen. onCreate sizes the window and reads
 * the session settings and device id. It then looks up the views through initializeAll before it
 * attaches the cancel handler or builds the rows, so that order must be kept.
 * loadLoggedInEmployees turns each entry's stored timestamp into separate date and time strings
 * and inflates a row panel for it.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

public class LoggedInEmployees extends Activity {
    /**
     * Parallel lists kept in step by row position, so index i in each list describes the same row;
     * the views' tags hold that index.
     */
    private ArrayList<Integer> eId = new ArrayList<Integer>();
    private ArrayList<String> eName = new ArrayList<String>();
    private ArrayList<String> eDateIn = new ArrayList<String>();
    private ArrayList<String> eTimeIn = new ArrayList<String>();
    LinearLayout dataLayout;
    LinearLayout empHeader;
    Button cancel;
    String _webservice, androidID;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logged_in_employees);

        // Sets the width to the screen width minus a twelfth at full height, e.g. 1200 px wide
        // gives a 1100 px window.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        this.getWindow().setLayout(width - (width / 12), LayoutParams.MATCH_PARENT);

        SessionManager session = new SessionManager(this);
        _webservice = session.getWebserviceDirectory();
        androidID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Must run before the listener is set, because cancel is null until findViewById assigns
        // it.
        initializeAll();
        cancel.setOnClickListener(new OnClickListener(){
            public void onClick(View arg0) {
                finish();
            }
        });
        loadLoggedInEmployees();
    }

    public void initializeAll(){
        dataLayout = (LinearLayout) findViewById(R.id.dataLayout);
        empHeader = (LinearLayout) findViewById(R.id._ll_header);
        cancel = (Button) findViewById(R.id._b__cancelBtn);
    }

    public void loadLoggedInEmployees(){
        // Clearing the old rows and replacing the lists lets a repeat call rebuild the display
        // without duplicates and keeps each list index equal to the loop counter i.
        dataLayout.removeAllViews();
        eId = new ArrayList<Integer>();
        eName = new ArrayList<String>();
        eDateIn = new ArrayList<String>();
        eTimeIn = new ArrayList<String>();
        DatabaseHelper dh = new DatabaseHelper(this);
        SessionManager session = new SessionManager(this);
        List<EmployeeLogs> loggedInList = dh.checkClockinEmployees(session.getSessionId());
        int i = 0;
        for(EmployeeLogs lo: loggedInList){
            LinearLayout ll = (LinearLayout) LinearLayout.inflate(this, R.layout.logged_in_employees_panel, null);
            TableRow tr = new TableRow(this);
            ViewHolder view = new ViewHolder();
            view.llEmp = (LinearLayout) ll.findViewById(R.id.tbl_row_emp);
            view.eId = (TextView) ll.findViewById(R.id.tbl_emp_id);
            view.eName = (TextView) ll.findViewById(R.id.tbl_emp_name);
            view.eDateIn = (TextView) ll.findViewById(R.id.tbl_emp_date_in);
            view.eTimeIn = (TextView) ll.findViewById(R.id.tbl_emp_time_in);
            // Stored timestamps must match this 24-hour pattern; a time of 14:05:00 becomes the
            // time string "2:05 PM".
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String d = "", t = "";
            try {
                Date date = df.parse(lo.get_dateTimeIn());
                d = DateFormat.format("MMM dd, yyyy", date).toString();
                t = DateFormat.format("h:mm aa", date).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            eId.add(lo.get_id());
            eName.add(lo.get_employeeName());
            eDateIn.add(d);
            eTimeIn.add(t);

            // i equals the number of rows added before this one, so get(i) returns the values just
            // appended.
            view.eId.setText(eId.get(i).toString());
            view.eName.setText(eName.get(i).toString());
            view.eDateIn.setText(eDateIn.get(i));
            view.eTimeIn.setText(eTimeIn.get(i));
            // Tagging each view with the row index links any of them back to its entry in the
            // parallel lists.
            view.llEmp.setTag(i);
            view.eId.setTag(i);
            view.eName.setTag(i);
            view.eDateIn.setTag(i);
            view.eTimeIn.setTag(i);
            // Each inflated panel is wrapped in its own TableRow before it goes into the
            // container.
            tr.addView(ll);
            dataLayout.addView(tr);
            i++;
        }
    }

    /**
     * Holds one row's view references; the loop fills a new instance for each entry and keeps none
     * of them after the loop.
     */
    public static class ViewHolder {
        public TextView eId, eName, eDateIn, eTimeIn;
        public LinearLayout llEmp;
    }
}
