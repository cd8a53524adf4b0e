/*
 * An Android service that, each time it is started, syncs the local SQLite database with a PHP web
 * service. onCreate builds the service's state: the session, the device's ANDROID_ID and the
 * request URLs. onStartCommand then launches four AsyncTasks. Two of them download employee logs
 * and customers and insert rows whose id is not yet stored locally. The other two upload cash tray
 * initialization and finalization records still flagged as unsent, marking each one saved online
 * after the server accepts it. The tasks share the outer session, jParser, androidID and URL
 * fields, and each task opens its own DatabaseHelper.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.app.Service;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionFinalize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionInitialize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binding is not supported, so the service is only driven through startService; every field below
 * is filled in once in onCreate and then read by the inner task classes through the enclosing
 * instance.
 */
public class WebServiceDataSessions extends Service {

    /**
     * Supplies the web service directory and stores the last downloaded employee log id; it is
     * null until defineGlobalVariables runs in onCreate.
     */
    SessionManager session;

    Handler handler;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    String _webservice;

    /**
     * Sent as the deviceID value both in the query string of the two download URLs and as a
     * request parameter by the two upload tasks.
     */
    String androidID;

    // web service URLs
    String url_get_all_employee_logs = "";

    /**
     * The two cash tray URLs carry no query string, because their parameters are added per record
     * by jParser.makeHttpRequest.
     */
    String url_finalize_cash_tray = "";
    String url_initialize_cash_tray = "";

    String url_get_all_customers = "";

    /**
     * Returning null rejects binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * The call order matters: defineURLStrings reads session and androidID, so both must be set
     * first, otherwise the download URLs would end in "deviceID=null".
     */
    @Override
    public void onCreate() {
        handler = new Handler();
        super.onCreate();

        defineGlobalVariables();

        getAndroidDeviceInfo();

        defineURLStrings();

    }

    /**
     * Each start launches all four tasks again, so repeated starts repeat the sync; the id and
     * flag checks inside the tasks are what prevent duplicate rows and duplicate uploads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The download tasks receive their URL as args[0], while the upload tasks take no argument
        // and read their URL fields directly.
        new GetAllEmployeeLogs().execute(url_get_all_employee_logs);
        new InitializeCashTray().execute();
        new FinalizeCashTray().execute();
        new GetAllCustomers().execute(url_get_all_customers);

        return super.onStartCommand(intent, flags, startId);
    }

    private void defineGlobalVariables() {
        session = new SessionManager(this);

    }

    public String getWebServiceDirectory() {
        return session.getWebserviceDirectory();
    }

    /**
     * Within this class it is called only from onCreate, so a directory changed in the session is
     * picked up only when the service is created again.
     */
    public void defineURLStrings() {
        // Build the web service URLs from the directory stored in the session

        _webservice = getWebServiceDirectory();

        url_get_all_employee_logs = "http://" + _webservice
                + "get_all_employee_logs.php?deviceID=" + androidID;
        url_initialize_cash_tray = "http://" + _webservice + "initialize_cash_tray.php";
        url_finalize_cash_tray = "http://" + _webservice + "finalize_cash_tray.php";

        url_get_all_customers = "http://" + _webservice
                + "get_all_customers.php?deviceID=" + androidID;

    }

    /**
     * Get the Android Device ID
     */
    private void getAndroidDeviceInfo() {
        androidID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID); // get the Android Device ID
    }
    /**
     * The Async Task Class used to open a URL in a new thread
     */
    public class GetAllEmployeeLogs extends AsyncTask<String, Void, String> {

        /**
         * Each task instance gets its own helper, created when the task object is constructed on
         * the main thread and used on the background thread.
         */
        DatabaseHelper dh = new DatabaseHelper(WebServiceDataSessions.this);
        /**
         * Holds the server's "success" value; only exactly 1 leads to reading the employeeLogs
         * array.
         */
        int success = 0;

        /**
         * Fetches the URL, checks that the body is JSON, then walks the log array and inserts each
         * log missing locally; the result is always null and onPostExecute ignores it.
         */
        protected String doInBackground(String... args) {
            System.out.println("GetAllEmployeeLogs");

            try {

                String response = CustomHttpClient.executeHttpGet(args[0]);
                System.out.println("GetAllEmployeeLogs URL: " + args[0]);
                // Validating first turns a non-JSON body into an error log entry instead of a
                // JSONException.
                if (JSONFormatValidator.isJSONValid(response)) {
                    JSONObject json_logs = new JSONObject(response);
                    success = json_logs.getInt("success");
                    // Checking for SUCCESS TAG

                    if (success == 1) {

                        // Getting Array of employee logs
                        JSONArray logs = json_logs.getJSONArray("employeeLogs");

                        // looping through all employee logs
                        for (int i = 0; i < logs.length(); i++) {
                            JSONObject c = logs.getJSONObject(i);

                            // Storing each json item in variable

                            Integer employeeLogID = c.getInt("id");
                            // getInt and getDouble throw when a key is missing or not numeric;
                            // because the catch sits outside the loop, one bad row stops
                            // processing of all following rows, while rows already inserted stay
                            // in the database.
                            Integer employeeLogSessionID = c.getInt("session_id");
                            Integer employeeLogTypeID = c.getInt("log_type_id");
                            Integer employeeID = c.getInt("employee_id");
                            Integer employeeHistoryID = c.getInt("employee_history_id");
                            String employeeLogDateTimeIn = c.getString("date_time_in");
                            String employeeLogDateTimeOut = c.getString("date_time_out");
                            Integer employeeLogSalaryRateUsed = c.getInt("salary_rate_used");
                            Double employeeLogHourlyRate = c.getDouble("hourly_rate");
                            Double employeeLogOvertimeRate = c.getDouble("overtime_rate");
                            Double employeeLogMonthlyRate = c.getDouble("monthly_rate");
                            Double employeeLogSpecialRate = c.getDouble("special_rate");
                            Double employeeLogTipsGained = c.getDouble("tips_gained");
                            String employeeLogIsModified = c.getString("is_modified");
                            // org.json's getString returns the text "null" for a JSON null, which
                            // this case-insensitive check maps to "0" so that Integer.valueOf
                            // below gets a number.
                            if (employeeLogIsModified.equalsIgnoreCase("NULL") || employeeLogIsModified == null) {
                                employeeLogIsModified = "0";
                            }
                            String employeeName = c  .getString("employee_name");
                            // here we add those values to sqlite to avoid
                            // duplicate data entry
                            List<EmployeeLogs> newEL = dh.getAllEmployeeLogsByID(employeeLogID);
                            // Records the id of the final array element, not the largest id; for
                            // logs with ids 12, 10, 11 in that order the session receives 11,
                            // whether or not that row was newly inserted.
                            if (i == logs.length() - 1) {
                                session.addLastEmployeeLogID(employeeLogID);
                                System.out.println("lastEmployeeLogID datasessions="
                                        + employeeLogID);
                            }

                            // Existing rows are matched by id only and left unchanged, so later
                            // server edits to a log already stored are not copied down.
                            if (newEL.size() == 0) {
                                try {
                                    System.out.println("addEmployeeLogs");
                                    // Integer.valueOf throws NumberFormatException for any
                                    // non-numeric is_modified text; that is not an SQLException,
                                    // so it reaches the outer catch and ends the loop.
                                    dh.addEmployeeLogs(new EmployeeLogs(employeeLogID,
                                            employeeLogSessionID,
                                            employeeLogTypeID,
                                            employeeID,
                                            employeeHistoryID,
                                            employeeLogDateTimeIn,
                                            employeeLogDateTimeOut,
                                            employeeLogSalaryRateUsed,
                                            employeeLogHourlyRate,
                                            employeeLogOvertimeRate,
                                            employeeLogMonthlyRate,
                                            employeeLogSpecialRate,
                                            employeeLogTipsGained,
                                            Integer.valueOf(employeeLogIsModified),
                                            employeeName, 0, 1));

                                } catch (SQLException e) {
                                    // An insert failure is logged and the loop continues with the
                                    // next log.
                                    Log.d("SQLite Error!", e.getMessage());
                                } finally {
                                    dh.close();
                                }

                            }
                            dh.close();
                        }

                        return null;

                    } else {
                        // the web service reported an error
                        ErrorLogs.setErrorLogs("Webservice error: " + url_get_all_employee_logs);
                        Log.d("WebService Error!", json_logs.getString("message"));

                    }
                } else {
                    ErrorLogs.setErrorLogs("Not a valid JSON format returned from this webservice: "
                            + url_get_all_employee_logs);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
        }

    }

    /**
     * Uploads each locally stored cash tray finalization that is not yet saved online, one request
     * per record, and flags it as saved once the server reports success.
     */
    public class FinalizeCashTray  extends AsyncTask<String, String, String> {

        DatabaseHelper dh = new DatabaseHelper(WebServiceDataSessions.this);
        int success = 0;

        protected String doInBackground(String... args) {

            System.out.println("FinalizeCashTray");
            List<CashTraySessionFinalize> allCashTraySessionFinalize = dh
                    .getAllFinalizeCashTraySessions();

            // Records are sent in the order the helper returns them.
            for (CashTraySessionFinalize ctsf : allCashTraySessionFinalize) {
                System.out.println("ctsf=" + ctsf.get_cashTrayID());
                // Only records with flag 0 are sent, and the flag is set to 1 after success, so a
                // later run does not send the same finalization again.
                if (ctsf.get_isSavedOnline() == 0) {
                    // Building Parameters
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("cashTrayID", Integer
                            .toString(ctsf.get_cashTrayID())));
                    params.add(new BasicNameValuePair("cashDrawerID", Integer
                            .toString(ctsf.get_cashDrawerID())));
                    params.add(new BasicNameValuePair("employeeID", Integer
                            .toString(ctsf.get_employeeID())));
                    params.add(new BasicNameValuePair("amount", Double
                            .toString(ctsf.get_finalizationAmount())));
                    params.add(new BasicNameValuePair("date", ctsf.get_finalizationDate()));
                    params.add(new BasicNameValuePair("time", ctsf.get_finalizationTime()));
                    params.add(new BasicNameValuePair("deviceID", androidID));

                    // Creating HTTP request
                    JSONObject json = jParser.makeHttpRequest(url_finalize_cash_tray, "GET",
                            params);

                    // Checking for SUCCESS tag
                    try {
                        // An exception while reading the response is printed and the loop moves on
                        // to the next record, unlike a reported failure, which ends the loop.
                        success = json.getInt("success");
                        // Any non-zero value counts as success, so 1 and 2 are both accepted,
                        // unlike the employee log download, which requires exactly 1.
                        if (success != 0) {
                            dh.updateCashTrayFinIsSavedOnline(ctsf.get_id(), 1);

                            System.out.println("FIN SUCCESS");

                        } else {
                            // failed to finalize; stop sending the remaining sessions
                            ErrorLogs.setErrorLogs("Data Service: Finalization Error. \n"
                                    + " Response string: " + json.getString("message"));
                            System.out.println("FIN ERROR: " + json.getString("message"));
                            // Stops at the first rejected record; with unsent records A, B and C,
                            // a failure on A leaves B and C unsent until the service is started
                            // again.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Closed once, after the whole list has been processed or the loop has stopped.
            dh.close();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
        }
    }

    /**
     * Mirrors FinalizeCashTray for initialization records: same parameters built from the
     * initialization amount, date and time, a different URL, and its own saved-online update.
     */
    public class InitializeCashTray extends AsyncTask<String, String, String> {

        DatabaseHelper dh = new DatabaseHelper(WebServiceDataSessions.this);
        int success = 0;

        protected String doInBackground(String... args) {

            System.out.println("InitializeCashTray");
            List<CashTraySessionInitialize> allCashTraySessionInitialize = dh
                    .getAllInitializeCashTraySessions();

            for (CashTraySessionInitialize ctsi : allCashTraySessionInitialize) {
                // The flag filter and the update after success together keep each initialization
                // from being uploaded twice.
                if (ctsi.get_isSavedOnline() == 0) {
                    // Building Parameters
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("cashTrayID", Integer
                            .toString(ctsi.get_cashTrayID())));
                    params.add(new BasicNameValuePair("cashDrawerID", Integer
                            .toString(ctsi.get_cashDrawerID())));
                    params.add(new BasicNameValuePair("employeeID", Integer
                            .toString(ctsi.get_employeeID())));
                    params.add(new BasicNameValuePair("amount", Double
                            .toString(ctsi.get_initializationAmount())));
                    params.add(new BasicNameValuePair("date", ctsi.get_initializationDate()));
                    params.add(new BasicNameValuePair("time", ctsi.get_initializationTime()));
                    params.add(new BasicNameValuePair("deviceID", androidID));

                    // Creating HTTP request
                    JSONObject json = jParser.makeHttpRequest(url_initialize_cash_tray, "GET",
                            params);

                    // Checking for SUCCESS tag
                    try {
                        success = json.getInt("success");
                        // Any non-zero success value marks the record as saved.
                        if (success != 0) {
                            dh.updateCashTrayInitIsSavedOnline(ctsi.get_id(), 1);

                            System.out.println("INIT SUCCESS");

                        } else {
                            // failed to initialize; stop sending the remaining sessions
                            ErrorLogs
                                    .setErrorLogs("Data Service: Initialization Error. \n"
                                            + " Response string: " + json.getString("message"));
                            System.out.println("INIT ERROR: " + json.getString("message"));
                            // A reported failure ends the loop, so the remaining unsent
                            // initializations wait for the next start.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            dh.close();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
        }
    }

    /**
     * Downloads the customer list and inserts each customer whose id is not stored locally; unlike
     * the employee log task it does not check a success flag and reads the "customers" array
     * directly.
     */
    public class GetAllCustomers extends AsyncTask<String, String, String> {

        DatabaseHelper dh = new DatabaseHelper(WebServiceDataSessions.this);
        int success = 0;
        int lastOrderID = 0;

        protected String doInBackground(String... args) {
            System.out.println("GetAllCustomers");
            try {

                // If the response has no "customers" array, getJSONArray throws, the outer catch
                // prints the error, and no customer is stored.
                String response = CustomHttpClient.executeHttpGet(args[0]);

                if (JSONFormatValidator.isJSONValid(response)) {
                    JSONObject json_customers = new JSONObject(response);
                    // Getting Array of customers
                    JSONArray customers = json_customers.getJSONArray("customers");

                    // looping through all customers

                    for (int i = 0; i < customers.length(); i++) {
                        // A missing or non-numeric field in any customer throws and aborts the
                        // rest of the loop; customers already inserted remain.
                        JSONObject c = customers.getJSONObject(i);

                        // Storing each json item in variable
                        int _customerID = c.getInt("id");
                        String _customerFirstName = c.getString("first_name");
                        String _customerMiddleName = c.getString("middle_name");
                        String _customerLastName = c.getString("last_name");
                        String _customerBirthDate = c.getString("birthdate");
                        String _customerCompany = c.getString("company");
                        int _customerTypeID = c.getInt("type_id");
                        String _customerTypeName = c.getString("type_name");
                        String _customerEmail = c.getString("email");
                        String _customerFax = c.getString("fax");
                        String _customerNote = c.getString("note");
                        String _customerPrimaryAddress = c.getString("address");
                        String _customerPrimaryPhone = c.getString("phone");

                        // add the customer to sqlite only if it is not stored yet

                        List<Customers> newC = dh.getAllCustomersById(_customerID);

                        // Customers already present by id are skipped and not updated.
                        if (newC.size() == 0) {
                            try {
                                // The constructor takes address and phone before the note, which
                                // is a different order from the one in which the fields are read
                                // above.
                                dh.addCustomers(new Customers(_customerID, _customerFirstName,
                                        _customerMiddleName, _customerLastName, _customerBirthDate,
                                        _customerCompany, _customerTypeID, _customerTypeName,
                                        _customerEmail, _customerFax, _customerPrimaryAddress,
                                        _customerPrimaryPhone, _customerNote, 0, 1));
                            } catch (SQLException e) {
                                // A failed insert is printed and the loop continues with the next
                                // customer.
                                e.printStackTrace();
                            } finally {
                                dh.close();
                            }
                        }

                        dh.close();

                    }
                } else {
                    ErrorLogs
                            .setErrorLogs("Not a valid JSON format returned from this webservice: "
                                    + url_get_all_customers);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

}
