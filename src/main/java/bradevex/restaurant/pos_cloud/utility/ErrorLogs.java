/*
 * Writes error details to a text file on external storage, creating the folder and the file with a
 * header line on first use. setErrorLogs runs three steps in order: find or create the file,
 * format the current local time, then append one entry. The append needs the file to exist; if it
 * does not, the entry is dropped with a console message. No state is kept between calls, so each
 * entry opens and closes its own stream.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Appends timestamped entries to BRADEVEX/bradevex_error_logs.txt on external storage. Failures are
 * printed, never thrown to the caller.
 */
public class ErrorLogs {

    public static void setErrorLogs(String details) {

        File error_logs_file = getErrorLogDirectory();
        String currentDateTimeString = getDateTime();
        appendErrorDetail(currentDateTimeString, error_logs_file, details);

    }

    /**
     * Despite its name, this returns the log file itself. mkdirs runs on every call and does no
     * harm when the folder already exists. The file is opened with append off only when it is
     * missing, so an existing log is never truncated here.
     */
    private static File getErrorLogDirectory() {
        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard.getAbsolutePath() + File.separator + "BRADEVEX");
        dir.mkdirs();

        File file = new File(dir + "/bradevex_error_logs.txt");
        FileOutputStream fOut;
        PrintStream ps;
        if (!file.exists()) {
            file = new File(dir, "bradevex_error_logs.txt");
            fOut = null;
            try {
                fOut = new FileOutputStream(file, false);
                ps = new PrintStream(fOut);
                ps.print("Bradevex Error Logs . . .\n\n");
                ps.close();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Full month name, two-digit day, year, 12-hour clock with minutes and an AM/PM marker, in the
     * device's locale.
     */
    private static String getDateTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy h:mm aa", Locale.getDefault());
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    private static void appendErrorDetail(String currentDateTimeString, File error_logs_file, String details) {
        FileOutputStream fOut;
        PrintStream ps;
        // If creating the header above failed, the file is still missing and the entry is lost
        // rather than thrown to the caller.
        if (error_logs_file.exists()) {
            try {
                fOut = new FileOutputStream(error_logs_file, true);
                ps = new PrintStream(fOut);

                // Each entry is ">> ", the timestamp, " ----- ", the details, then a blank line,
                // so entries stay visually separated.
                ps.print(">> " + currentDateTimeString + " ----- " + details + "\n\n");
                ps.close();
                fOut.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            System.out.println("Folder does not exist");
        }
    }
}
