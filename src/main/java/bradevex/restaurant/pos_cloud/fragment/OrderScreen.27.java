package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.TabWallActivity;
import bradevex.restaurant.pos_cloud.card_transactions.GiftCardOptions;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    Button btn0Gra, btn1Gra, btn2Gra, btn3Gra, btn4Gra, btn5Gra, btn6Gra, btn7Gra, btn8Gra, btn9Gra,
            btnDotGra, btnBsGra, btn00Gra, btnDeleteGra, btnCnclGra, btnAddGra,btnOneFifth,btnOneSixth;
    // tipAmount and gratuityAmount are stored separately. isCashSettle selects which one the
    // gratuity dialog edits.
    Double surchargeTotal = 0.0, gratuityAmount = 0.0, tipAmount = 0.0;
    // These flags hold 0 or 1, and only the value 1 is tested.
    int orderID = 0,isGiftCardPayment = 0,isCashSettle = 0;
    // Locale.US fixes the decimal separator to '.', which matches Double.valueOf parsing and the
    // keypad's "." key. For example, 24.5 formats as "24.50".
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    String tip = "";
    Activity activity = getActivity();

    // ------- Gift Card Options Dialog -------/
    Dialog giftCardOptionsDialog;
    TextView grandTotalValue;
    Button issue, activate, reload, balInquiry, exitButton,dueAmountBtn;

    // ------- Gratuity Dialog --------//
    Dialog gratuityDialog;
    EditText manualGraAmount;
    ProgressDialog pDialog;

    // Binds the gratuity keypad and its listeners. gratuityDialog must already have its content
    // set. btnOneFifth, dueAmountBtn and grandTotalValue must be assigned before any listener
    // fires.
    public void gratuityInitializeAllFields(){
        btn7Gra = (Button)gratuityDialog.findViewById(R.id._b__07);
        btn8Gra = (Button)gratuityDialog.findViewById(R.id._b__08);
        btn9Gra = (Button)gratuityDialog.findViewById(R.id._b__09);
        btn4Gra = (Button)gratuityDialog.findViewById(R.id._b__04);
        btn5Gra = (Button)gratuityDialog.findViewById(R.id._b__05);
        btn6Gra = (Button)gratuityDialog.findViewById(R.id._b__06);
        btn1Gra = (Button)gratuityDialog.findViewById(R.id.tbl_cb_is_saved_online);
        btn2Gra = (Button)gratuityDialog.findViewById(R.id._b__alert_message);
        btn3Gra = (Button)gratuityDialog.findViewById(R.id._b__03);
        btn0Gra = (Button)gratuityDialog.findViewById(R.id._b___0);
        btn00Gra = (Button)gratuityDialog.findViewById(R.id._ll__dataTable);
        btnDotGra = (Button)gratuityDialog.findViewById(R.id._b__dot);
        btnBsGra = (Button)gratuityDialog.findViewById(R.id._b__bs);
        btnDeleteGra = (Button)gratuityDialog.findViewById(R.id._b__deleteTip);
        btnCnclGra = (Button)gratuityDialog.findViewById(R.id._b__cncl);
        btnAddGra = (Button)gratuityDialog.findViewById(R.id._b__addTip);
        manualGraAmount = (EditText)gratuityDialog.findViewById(R.id._et__manualTipAmount);

        // Pre-fills the amount for the active mode. Zero shows "0.00" so that the first keypad
        // digit replaces it rather than being appended to it.
        if(isCashSettle == 1){
            if(gratuityAmount != 0.0){
                manualGraAmount.setText(""+gratuityAmount);
            }
            else{
                manualGraAmount.setText("0.00");
            }
        }else{
            if(tipAmount != 0.0){
                manualGraAmount.setText(""+tipAmount);
            }
            else{
                manualGraAmount.setText("0.00");
            }
        }

        btn7Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("7");
            }
        });

        btn8Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("8");
            }
        });

        btn9Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("9");
            }
        });

        btn4Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("4");
            }
        });

        btn5Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("5");
            }
        });

        btn6Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("6");
            }
        });

        btn1Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("1");
            }
        });

        btn2Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("2");
            }
        });

        btn3Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("3");
            }
        });

        btn0Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("0");
            }
        });

        btn00Gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount("00");
            }
        });

        btnDotGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updateGraAmount(".");
            }
        });

        btnAddGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Double tip = 0.0;
                // an empty entry (e.g. after backspacing everything) counts as zero
                String entered = manualGraAmount.getText().toString();
                if (!entered.trim().isEmpty()) {
                    tip = Double.valueOf(entered);
                }
                // isCashSettle decides whether the entry is stored as gratuity (label GRA) or as
                // tip (label TIP). The two amounts are kept apart, and only the active one is
                // added to the due amount.
                if(isCashSettle == 1){
                    btnOneFifth.setText("GRA\n"+df.format(tip));
                    gratuityAmount = tip;
                    // The due amount is grand total plus surcharge plus gratuity. For example,
                    // "20.00" plus 1.5 plus 3.0 shows "24.50". The grand total text must parse as
                    // a number.
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(gratuityAmount))));
                }
                else{
                    btnOneFifth.setText("TIP\n"+df.format(tip));
                    tipAmount = tip;
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(tipAmount))));
                }
                gratuityDialog.dismiss();
            }
        });

        btnBsGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String amountValue = manualGraAmount.getText().toString();

                String shortened = "";
                // Guards the empty case, where substring(0, -1) would throw. The empty result is
                // treated as zero by both the Add handler and updateGraAmount.
                if (amountValue.length() > 0) {
                    shortened = amountValue.substring(0, amountValue.length() - 1);
                }
                manualGraAmount.setText(shortened);
            }
        });

        btnDeleteGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Double tip = 0.0;
                // Clears only the amount for the active mode. The other amount keeps its value.
                if(isCashSettle == 1){
                    gratuityAmount = 0.0;
                    btnOneFifth.setText("GRA");
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(gratuityAmount))));
                }
                else{
                    tip = Double.valueOf(tipAmount);
                    tipAmount = 0.0;
                    btnOneFifth.setText("TIP");
                    dueAmountBtn.setText(""+df.format((Double.valueOf(grandTotalValue.getText().toString())+ Double.valueOf(surchargeTotal) + Double.valueOf(tipAmount))));
                }

                gratuityDialog.dismiss();
            }
        });

        btnCnclGra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gratuityDialog.dismiss();
            }
        });
    }

    // Applies one keypad key to the gratuity field. An empty field counts as zero. Any other text
    // must parse as a number, or Double.valueOf throws NumberFormatException.
    public void updateGraAmount(String amountValue){
        String amountCurrent = manualGraAmount.getText().toString();
        double doubleValue = 0;

        if(!amountCurrent.equalsIgnoreCase("")){
            doubleValue = Double.valueOf(amountCurrent);
        }

        // When the field reads as zero, a digit replaces the text instead of being appended, so
        // "0.00" plus "5" gives "5". Only the "0." prefix is kept, so "0." plus "5" gives "0.5",
        // and "." on a zero value starts "0.".
        if(doubleValue == 0){
            if(amountValue.equalsIgnoreCase(".")){
                manualGraAmount.setText("0.");
            }
            else if(amountCurrent.trim().equalsIgnoreCase("0.")){
                manualGraAmount.setText(""+amountCurrent + amountValue);
            }
            else{
                manualGraAmount.setText(amountValue);
            }
        }
        else{
            // A second decimal point is ignored once the value is non-zero, so "12.5" plus "."
            // stays "12.5". Digits are always appended, so "12.5" plus "0" gives "12.50".
            if(amountValue.equalsIgnoreCase(".")){
                if (!manualGraAmount.getText().toString().contains(".")) {
                    manualGraAmount.setText(amountCurrent + amountValue);
                }
            }
            else{
                manualGraAmount.setText(amountCurrent + amountValue);
            }
        }
    }

    // ------------- GIFT CARD OPTIONS SECTION ------/
    public void callGiftCardOptions() {
        giftCardOptionsDialog = new Dialog(activity);
        giftCardOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        giftCardOptionsDialog.setContentView(R.layout.popup_gift_card_options);

        DisplayMetrics dm = new DisplayMetrics();
        giftCardOptionsDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width is about five sixths of the screen and height about eleven twelfths, using integer
        // division. For example, 1280x800 gives 640 + 426 = 1066 by 800 - 66 = 734.
        giftCardOptionsDialog.getWindow().setLayout((width / 2) + (width / 3), height
                - (height / 12));

        // Views are looked up after setContentView so that findViewById can find them, and before
        // show.
        giftCardOptionsInitializeAllFields();

        giftCardOptionsDialog.show();
    }

    public void giftCardOptionsInitializeAllFields() {
        issue = (Button) giftCardOptionsDialog.findViewById(R.id._b__issue);
        activate = (Button) giftCardOptionsDialog.findViewById(R.id._b__activateButton);
        reload = (Button) giftCardOptionsDialog.findViewById(R.id._b__reload);
        balInquiry = (Button) giftCardOptionsDialog.findViewById(R.id._b__balanceInquiry);
        exitButton = (Button) giftCardOptionsDialog.findViewById(R.id._b__exit);

        issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                // orderID is read when the button is clicked, not when the listener is set.
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "ISSUE");
                // isPowerBill is passed as the String "0", not an int, so the receiving side must
                // read it as a String extra.
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "ACTIVATE");
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        // Setting Dialog Title
                        alertDialog.setTitle("Payment Option");
                        // Setting Dialog Message
                        alertDialog.setMessage("Please select a method of payment to continue your transaction.");
                        // Setting Icon to Dialog
                        alertDialog.setIcon(R.drawable.success);
                        // Setting Neutral "Credit" Button
                        alertDialog.setNeutralButton("Credit", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });

                        // Setting Positive "Cash" Button
                        alertDialog.setPositiveButton("Cash", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The Cash choice flags a gift card payment, closes the options
                                // dialog and resets both fraction buttons to their default labels
                                // and white style before the settle panel is shown.
                                isGiftCardPayment = 1;
                                giftCardOptionsDialog.dismiss();
                                btnOneFifth.setText("1/5");
                                btnOneSixth.setText("1/6");
                                btnOneFifth.setTextColor(Color.parseColor("#000000"));
                                btnOneSixth.setTextColor(Color.parseColor("#000000"));
                                btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_white);
                                btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_white);
                                showSettlePanel();
                            }
                        });

                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        });
                        // Showing Alert Message
                        alertDialog.show();
                    }
                });
            }
        });

        balInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(activity, GiftCardOptions.class);
                in.putExtra("orderID", orderID);
                in.putExtra("charge_type", "BALANCE_INQUIRY");
                in.putExtra("isPowerBill", "0");
                startActivity(in);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                giftCardOptionsDialog.dismiss();
            }
        });
    }

    // Finishes the hosting activity after starting the tab wall, so Back does not return to this
    // screen.
    public void goToTabWall() {
        Intent i = new Intent(activity, TabWallActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    // Saving happens only through the positive button. Cancel just closes the dialog.
    public void confirmTabOrder() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Setting Dialog Title
        alertDialog.setTitle("Message");
        // Setting Dialog Message
        alertDialog.setMessage("What do you want to do?");
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.fail);
        // Setting Positive "Save Order" Button
        alertDialog.setPositiveButton("Save Order", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                saveTabOrder();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    // Saves the ordered menu before the tab payments. Only SQLException is caught and printed. The
    // finally block always closes the helper, dismisses pDialog and goes to the tab wall, even
    // when saving failed.
    public void saveTabOrder(){
        // pDialog is dismissed in the finally block below, so it must be set by this call.
        showProgressDialog("Saving Tab order...");
        DatabaseHelper dh2 = new DatabaseHelper(activity);
        try {
            addSavedOrderedMenu();
            addTempTabPayments();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finally {
            dh2.close();
            pDialog.dismiss();
            goToTabWall();
        }
    }

}
