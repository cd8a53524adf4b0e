/*
 * Collects the receipt delivery choices and, on confirm, starts at most one chain of background
 * work. The SMS task uploads the receipt image, texts the returned link, then starts the email
 * task if an address is filled in. The email task mails the same image as an attachment. Whichever
 * task runs last reports the print choice to the OnMyDialogResult callback and dismisses the
 * dialog, so that callback must be registered through setDialogResult before the user confirms.
 * The tasks share the dialog's checkboxes, text fields, the session-built Mail object, pDialog,
 * and ordercheckid, which names the image file.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Lets the user choose how the receipt goes out: email, SMS link or physical print. Expects the
 * image at BRADEVEX/<ordercheckid>_receipt.png on external storage.
 */
public class ReceiptOptionsDialog extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used as the context for the session, toasts and progress dialog, and for
     * posting work to the UI thread.
     */
    public Activity activity;
    public Dialog dialog;
    public Button cancel, confirm;
    public EditText email, number;
    public CheckBox c_email, c_number, c_physical;
    /**
     * ordercheckid names the receipt image file. The three flags hold 0 or 1, and byPrint is the
     * value handed back to the caller.
     */
    public int ordercheckid, byEmail, bySMS, byPrint;
    public String img_direct_link, img_delete_hash;
    /**
     * Null until setDialogResult is called. Each confirm path that closes the dialog calls finish
     * on it, while cancel dismisses without it.
     */
    OnMyDialogResult mDialogResult = null;
    /**
     * Shown by uploadReceipt before the upload starts and dismissed when it finishes.
     */
    ProgressDialog pDialog;
    SessionManager session;
    /**
     * Built once per onCreate and reused by sendEmail for the sender, recipient, subject, body and
     * attachment.
     */
    private Mail mail;

    public ReceiptOptionsDialog(Activity a, int oid) {
        super(a);
        this.activity = a;
        ordercheckid = oid;
    }

    public int getByPrint() {
        return byPrint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches cannot close the dialog, so it ends through the cancel
        // or confirm buttons.
        setCancelable(false);
        setTitle(R.string.PrintReceipt);
        setContentView(R.layout.dialog_receipt_options);
        setWindowsLayout();

        session = new SessionManager(activity);
        // Logs in with the account credentials stored in the session, which are also used as the
        // sender address.
        mail = new Mail(session.getBradevexEmail(), session.getBradevexEmailPassword());

        // Reset on each creation so flags from an earlier showing do not carry over.
        byEmail = 0;
        bySMS = 0;
        byPrint = 0;

        cancel = (Button) findViewById(R.id.btn_cancel);
        confirm = (Button) findViewById(R.id.btn_confirm);

        email = (EditText) findViewById(R.id.edt_email);
        number = (EditText) findViewById(R.id.edt_sms);

        c_email = (CheckBox) findViewById(R.id.chk_byEmail);
        c_number = (CheckBox) findViewById(R.id.chk_bySMS);
        c_physical = (CheckBox) findViewById(R.id.chk_printPhysical);

        // Accounts with the paid flag at 0 see only the email option. INVISIBLE keeps the hidden
        // views' space in the layout.
        if (session.getBradevexUserIsPaid() == 0) {
            number.setVisibility(View.INVISIBLE);
            c_number.setVisibility(View.INVISIBLE);
            c_physical.setVisibility(View.INVISIBLE);
        }

        // All five views share this dialog's onClick, which tells them apart by view id.
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        c_email.setOnClickListener(this);
        c_number.setOnClickListener(this);
        c_physical.setOnClickListener(this);
    }

    private void setWindowsLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Integer division sizes the window to about 80% of the width and 75% of the height; for
        // example, a 1280 by 800 display gives 1024 by 600.
        getWindow().setLayout(width - (width / 5), height - (height / 4));
    }

    @Override
    public void onClick(View v) {
        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard.getAbsolutePath() + File.separator + "BRADEVEX");
        dir.mkdirs();

        // Same naming as uploadReceipt and sendEmail: id 42 gives BRADEVEX/42_receipt.png.
        File file = new File(dir + "/" + ordercheckid + "_receipt.png");
        switch (v.getId()) {
            case R.id.chk_byEmail:
                if (c_email.isChecked()) {
                    email.setEnabled(true);
                    byEmail = 1;
                } else {
                    email.setEnabled(false);
                }
                break;
            case R.id.chk_bySMS:
                if (c_number.isChecked()) {
                    number.setEnabled(true);
                    bySMS = 1;
                } else {
                    number.setEnabled(false);
                }
                break;
            case R.id.chk_printPhysical:
                // byPrint follows the checkbox both ways, so its last state is what the callback
                // receives.
                if (c_physical.isChecked()) {
                    byPrint = 1;
                } else {
                    byPrint = 0;
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:

                // SMS takes priority because its task starts the email task itself when an address
                // is also filled in, so only one chain starts. A checked SMS box with an empty
                // number falls through and is ignored.
                if (c_number.isChecked() && !number.getText().toString().isEmpty()) {
                    new uploadReceipt().execute();
                } else if (c_email.isChecked() && !email.getText().toString().isEmpty()) {
                    new sendEmail().execute();
                } else {
                    // A checked email box with an empty field keeps the dialog open. Otherwise
                    // nothing needs sending, and the print choice goes back as "1" or "0".
                    if (c_email.isChecked() && email.getText().toString().trim().isEmpty()) {
                        Toast.makeText(activity, "Email Address Invalid!", Toast.LENGTH_SHORT).show();
                    } else {
                        mDialogResult.finish(String.valueOf(byPrint));
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as ErrorLogs, in the device locale; its output becomes part of the email
     * subject.
     */
    public String getDateTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy h:mm aa", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        // formattedDate have current date/time
        return formattedDate;
    }

    /**
     * Posts a form-encoded request to the SMS endpoint with the account fields, the recipient
     * number and a message naming the store and the image link. It runs on the calling thread,
     * which is uploadReceipt's background thread. Failures are printed, not thrown, and the
     * finally block closes the reader and shuts down the client's connections in either case.
     */
    private void sendSMS(String image_link, String image_delete_hash, String phone_number) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("https://rest.nexmo.com/sms/json");
        String api_key = "YOUR_NEXMO_API_KEY";
        String api_secret = "YOUR_NEXMO_API_SECRET";
        String from = "15550100000";
        BufferedReader rd = null;
        try {
            String line = "";
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("api_key", api_key));
            nameValuePairs.add(new BasicNameValuePair("api_secret", api_secret));
            nameValuePairs.add(new BasicNameValuePair("from", from));
            nameValuePairs.add(new BasicNameValuePair("to", phone_number));
            nameValuePairs.add(new BasicNameValuePair("text", session.getStoreName() + ": You may view your Digital Receipt at " + image_link + "."));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = client.execute(post);
            rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String response_line;
            // Each pass appends one line and prints all the text gathered so far, so a two-line
            // reply prints the first line, then both lines.
            while ((response_line = rd.readLine()) != null) {
                line = line + response_line + "\n";
                System.out.println(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rd != null) {
                    rd.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Call this before the user can confirm, since the confirm paths call finish on the stored
     * callback.
     */
    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    /**
     * Receives the print choice as the string "1" or "0" when the dialog closes after confirm.
     */
    public interface OnMyDialogResult {
        void finish(String result);
    }

    /**
     * Uploads the receipt image, sends the returned link by SMS, then either hands off to
     * sendEmail or closes the dialog.
     */
    private class uploadReceipt extends AsyncTask<String, String, String> {
        JSONObject success_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate progress dialog, kept in pDialog so that onPostExecute can dismiss it.
            pDialog = ProgressDialog.show(activity, "", "Sending SMS...", true);
        }

        @Override
        protected String doInBackground(String... arg0) {
            File sdcard = Environment.getExternalStorageDirectory();
            File dir = new File(sdcard.getAbsolutePath() + File.separator + "BRADEVEX");
            dir.mkdirs();

            File file = new File(dir + "/" + ordercheckid + "_receipt.png");

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost("https://api.imgur.com/3/upload.json");

            try {
                MultipartEntityBuilder entity = MultipartEntityBuilder.create();
                entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                // The request has a single multipart part named "image", holding the receipt file
                // at the same path onClick builds.
                entity.addPart("image", new FileBody(file));

                httpPost.setEntity(entity.build());
                httpPost.setHeader("Authorization", "Client-ID YOUR_IMGUR_CLIENT_ID");

                HttpResponse response = httpClient.execute(httpPost, localContext);
                String response_string = EntityUtils.toString(response.getEntity());

                JSONObject json = new JSONObject(response_string);
                Log.d("JSON Test", json.toString());
                // The reply's status must equal 200 before its data object is read. Any other
                // status leaves success_result null, as does any network, parse or missing-key
                // exception caught below.
                int success = json.getInt("status");
                if (success == 200) {
                    success_result = json.getJSONObject("data");
                    Log.d("JSONObject Test", success_result.toString());
                    // sendSMS runs synchronously here, so the progress dialog stays up until the
                    // text is sent or fails.
                    sendSMS(success_result.getString("link").toString(), success_result.getString("deletehash").toString(), number.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, releasing the upload client's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // A failed upload leaves success_result null. The resulting throw lands in the catch,
            // which tells that the SMS was not sent; the email, which attaches the file itself,
            // still goes out.
            try {
                Log.d("JSONObject", success_result.getString("link").toString());
                Log.d("JSONObject", success_result.getString("deletehash").toString());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "SMS was not sent.", Toast.LENGTH_LONG).show();
            }
            if (c_email.isChecked() && !email.getText().toString().isEmpty()) {
                new sendEmail().execute();
                return; // the email task ends the dialog
            }
            mDialogResult.finish(String.valueOf(byPrint));
            dismiss();
        }
    }

    /**
     * Mails the receipt image to the entered address, then closes the dialog through the callback
     * whatever the outcome.
     */
    private class sendEmail extends AsyncTask<String, String, String> {
        int success_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(activity, "Sending email...", Toast.LENGTH_LONG).show();
            System.out.println("send email 000");
        }

        @Override
        protected String doInBackground(String... arg0) {
            File sdcard = Environment.getExternalStorageDirectory();
            System.out.println("send email 00");
            File dir = new File(sdcard.getAbsolutePath() + File.separator + "BRADEVEX");
            System.out.println("send email 0");
            dir.mkdirs();

            System.out.println("send email 1");
            // A one-element recipient array holding the address exactly as typed.
            String[] toArr = {email.getText().toString()};
            mail.setTo(toArr);
            System.out.println("send email 2");
            // The sender shows the store name with the session's account address in angle
            // brackets.
            mail.setFrom(session.getStoreName() + " <" + session.getBradevexEmail() + ">");
            System.out.println("send email 3");
            mail.setSubject(session.getStoreName() + " Receipt Copy - " + getDateTime());
            System.out.println("send email 4");
            mail.setBody("Attached herewith is a copy of your official receipt from " + session.getStoreName() + ".\n\n\nThank you for dining with us.");
            System.out.println("send email 5");
            try {
                // Same file name as uploadReceipt, so both tasks deliver the same image.
                mail.addAttachment(dir + "/" + ordercheckid + "_receipt.png");

                if (mail.send()) {
                    success_result = 1;
                } else {
                    success_result = 0;
                }
            } catch (Exception e) {
                // a toast needs the UI thread
                activity.runOnUiThread(new Runnable() { public void run() {
                // This toast is only one part of the error report: success_result keeps its
                // default 0, so onPostExecute then also shows "Email was not sent."
                Toast.makeText(activity, "There was a problem sending the email.", Toast.LENGTH_LONG).show();
                }});
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only 1 counts as sent; a false send result and an exception both leave 0.
            if (success_result == 1) {
                Toast.makeText(activity, "Email was sent successfully.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Email was not sent.", Toast.LENGTH_LONG).show();
            }
            // Reached after success or failure, so a failed email still closes the dialog and
            // reports the print choice.
            mDialogResult.finish(String.valueOf(byPrint));
            dismiss();
        }
    }
}
