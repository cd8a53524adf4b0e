package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Html;
import android.text.Layout.Alignment;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCancelledOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

/**
 * OrderScreen class
 * This handles order processing
 * It generates a receipt image to be printed
 */

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    LinearLayout reasonCodeLayout;
    Button reasonCodeSave,reasonCodeClear;
    EditText reasonCodeEditText;

    // The size of this list decides whether a cancelled order is recorded as empty.
    private ArrayList<String> menuNameArrayList = new ArrayList<String>();
    private ArrayList<String> paymentType = new ArrayList<String>();
    private ArrayList<Double> paymentReceived = new ArrayList<Double>();
    private ArrayList<String> paymentCardNumber = new ArrayList<String>();
    private ArrayList<String> paymentCardType = new ArrayList<String>();


    Dialog reasonCodeFormDialog;
    SessionManager session;
    EditText manualDiscountAmount;

    int service = 0;
    int employeeID = 0;

    int returnedReasonCodeID = 0; //FOR VOID REASON
    int newOrderID = 0;
    int newOrderCheckID = 0;

    // Locale.US keeps the decimal separator a '.' on every device. Two decimals are always shown,
    // for example 12.5 becomes "12.50".
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    String doubleDivision = "";
    String message_void = "";
    String selectedReason = "";
    String androidID;

    Activity activity = getActivity();

    int success_void;


    /**
     * This receives the value to be added to the manual discount amount textbox
     * @param amountValue the digit or decimal point to append
     */
    public void updateDiscountAmount(String amountValue){

        String amountCurrent = manualDiscountAmount.getText().toString();
        // Input stops once the text reaches 10 characters. Later key presses are dropped.
        if(amountCurrent.length()<10){
            double doubleValue = 0;
            // Empty text counts as zero, since Double.valueOf would throw on an empty string.
            if(!amountCurrent.equalsIgnoreCase("")){
                doubleValue = Double.valueOf(amountCurrent);
            }
            // When the text parses to zero, a digit replaces it unless the text is exactly "0.".
            // For example "0" then "5" gives "5", but "0." then "5" gives "0.5".
            if(doubleValue==0){
                // A leading decimal point becomes "0.", so the field never starts with a bare
                // point.
                if(amountValue.equalsIgnoreCase(".")){
                    manualDiscountAmount.setText("0.");
                }
                else{
                    if(amountCurrent.trim().equalsIgnoreCase("0.")){
                        manualDiscountAmount.setText(amountCurrent + amountValue);
                    }
                    else{
                        manualDiscountAmount.setText(amountValue);
                    }
                }
            }
            else{
                if(amountValue.equalsIgnoreCase(".")){
                    // Only one decimal point is allowed. A second "." press is ignored.
                    if(!manualDiscountAmount.getText().toString().contains(".")){
                        manualDiscountAmount.setText(amountCurrent + amountValue);
                    }
                }
                else{
                    manualDiscountAmount.setText(amountCurrent + amountValue);
                }
            }
        }

    }


    /**
     * This receives a call if the order needs to be cancelled
     */
    @SuppressLint("NewApi")
    public void CancelOrder() {
        // The cancelled record is flagged 1 when no menu items were added and 0 otherwise.
        int isEmptyOrder;

        if(menuNameArrayList.size()>0){
            isEmptyOrder = 0;
        }
        else{
            isEmptyOrder = 1;
        }


        // Get current date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        // Locale.US keeps the stored date and time digits ASCII whatever the device locale.
        String dateNow = sd.format(new Date());

        // Get current time
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss",Locale.US);
        String timeNow = sd2.format(new Date());


        // Save the cancelled order to the local db

        DatabaseHelper dh = new DatabaseHelper(activity);
        // The reason code, order and employee IDs are stored as strings. returnedReasonCodeID
        // stays 0 unless it was set beforehand.
        dh.addSaveCancelledOrder(new SaveCancelledOrder(0,0,Integer.toString(returnedReasonCodeID),"Void Order",
                Integer.toString(newOrderID),Integer.toString(employeeID),
                isEmptyOrder,androidID,dateNow,timeNow,0));
        dh.close();

        success_void = 1;

        if (success_void == 1) {
            updateOrderDetails();
            System.gc();
            // The discount is reset so the next order does not inherit it.
            session.addDiscountCheck("0.00");

            activity.finish();

            // Only FAST_SERVICE and TAB_SERVICE open another screen. Any other service value just
            // finishes the activity.
            if (service == GlobalVariables.FAST_SERVICE) {

                Intent in = new Intent(activity, MainActivity.class);
                // The position is passed as a String extra, so the receiver must read it as a
                // String.
                in.putExtra("positionToDisplay", "9");
                activity.startActivity(in);
            } else if (service == GlobalVariables.TAB_SERVICE) {
                goToTabWall();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            alertDialog.setTitle("Error");
            alertDialog.setMessage("An error has occured while cancelling order.\n\nError: " + message_void);
            alertDialog.setIcon(R.drawable.fail);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.show();
        }
    }

    // "Yes" opens the drawer dialog, and "No" closes the prompt without any change.
    public void alertAddCashDrawer() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Do you want to assign the cash drawer of this printer on this device too?");
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callAddDrawerDialog();
                    }
                });
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {



                    }
                });
        alertDialog.show();
    }

    /**
     * Renders the receipt as a bitmap
     * Saves it to the BRADEVEX folder on external storage
     */
    private void saveBitmapToSD(){
        setDivisions();
        getSessionData();

        String textHeader =  getHeader();
        @SuppressWarnings("deprecation")
        Spanned spanHeader = Html.fromHtml(textHeader);

        String textOrderInfo = getOrderInfo();
        @SuppressWarnings("deprecation")
        Spanned spanOrderInfo = Html.fromHtml(textOrderInfo);

        String textItems = getFormattedItems();
        @SuppressWarnings("deprecation")
        Spanned spanItems = Html.fromHtml(textItems);

        String textPrices = getFormattedPrices();
        @SuppressWarnings("deprecation")
        Spanned spanPrices = Html.fromHtml(textPrices);

        // The leading break plus five labels must line up with the lines returned by setTotal,
        // since both panels are drawn side by side at the same top.
        String textTotalPanel = "<br><b>&nbsp;&nbsp;&nbsp;SUBTOTAL:</b><br><b>&nbsp;&nbsp;&nbsp;TAX:</b><br><b>&nbsp;&nbsp;&nbsp;DISCOUNT:</b><br><b>&nbsp;&nbsp;&nbsp;SURCHARGE:</b><br><b>&nbsp;&nbsp;&nbsp;GRAND TOTAL:</b><br>";
        @SuppressWarnings("deprecation")
        Spanned spanTotalPanel = Html.fromHtml(textTotalPanel);

        String textTotalValues = setTotal();
        @SuppressWarnings("deprecation")
        Spanned spanTotalValues = Html.fromHtml(textTotalValues);

        //ADDED TO SHOW PAYMENT SUMMARY
        String paymentTypeString = "";
        String paymentReceivedString = "";

        // paymentType, paymentReceived, paymentCardNumber and paymentCardType are parallel lists
        // read at the same index, so each must hold at least paymentType.size() entries.
        if(paymentType.size()!=0){

            for(int i=0;i<paymentType.size();i++){
                paymentTypeString = paymentTypeString + "&nbsp;&nbsp;&nbsp;" + paymentType.get(i) +"<br>";
                paymentReceivedString = paymentReceivedString + df.format(paymentReceived.get(i)) +"&nbsp;&nbsp;&nbsp;<br>";
                // The two columns stay level by adding the same number of line breaks. A Cash
                // entry takes 2 lines in each column. Any other type takes 4 lines (type, card
                // number, card type, blank), so the value column adds three extra breaks.
                if(paymentType.get(i).equalsIgnoreCase("Cash")){
                    paymentTypeString = paymentTypeString + "<br>";
                    paymentReceivedString = paymentReceivedString +  "<br>";
                }
                else {
                    paymentTypeString = paymentTypeString + "&nbsp;&nbsp;&nbsp;" + paymentCardNumber.get(i) + "<br>&nbsp;&nbsp;&nbsp;" + paymentCardType.get(i) + "<br><br>";
                    paymentReceivedString = paymentReceivedString + "<br><br><br>";
                }
            }
        }

        @SuppressWarnings("deprecation")
        Spanned spanPaymentSummary = Html.fromHtml(doubleDivision + "<br>PAYMENT SUMMARY<br>" + doubleDivision);

        @SuppressWarnings("deprecation")
        Spanned spanPaymentType = Html.fromHtml(paymentTypeString);

        @SuppressWarnings("deprecation")
        Spanned spanPaymentReceived = Html.fromHtml(paymentReceivedString);




        String textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";

        int style = Typeface.NORMAL;
        float textSize = 12;
        // Paper is 576 px wide. The two-column sections split it into 384 + 192 = 576, so the
        // label side gets two thirds and the value side one third.
        int paperWidth = 576;
        Typeface font = Typeface.SERIF;

        //Header Image Generation
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        Typeface typeface = Typeface.create(font, style);
        paint.setTypeface(typeface);
        // Text is drawn at twice the base size, 2 × 12 = 24 px.
        paint.setTextSize(2f * textSize);
        TextPaint textpaint = new TextPaint(paint);

        // A spacing multiplier of 1 with 0 extra and no font padding keeps line heights equal
        // across the side-by-side columns.
        StaticLayout staticLayoutHeader = new StaticLayout(spanHeader, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightHeader = staticLayoutHeader.getHeight();
        // RGB_565 has no alpha channel, so each section is filled white before its text is drawn.
        Bitmap bitmapHeader = Bitmap.createBitmap(paperWidth, heightHeader, Bitmap.Config.RGB_565);

        Canvas canvasHeader = new Canvas(bitmapHeader);
        canvasHeader.drawColor(Color.WHITE);
        canvasHeader.translate(0, 0);
        staticLayoutHeader.draw(canvasHeader);

        //===================================================================================================
        //OrderInfo Image Generation
        StaticLayout staticLayoutOrderInfo = new StaticLayout(spanOrderInfo, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightOrderInfo = staticLayoutOrderInfo.getHeight();
        Bitmap bitmapOrderInfo = Bitmap.createBitmap(paperWidth, heightOrderInfo, Bitmap.Config.RGB_565);

        Canvas canvasOrderInfo = new Canvas(bitmapOrderInfo);
        canvasOrderInfo.drawColor(Color.WHITE);
        canvasOrderInfo.translate(0, 0);
        staticLayoutOrderInfo.draw(canvasOrderInfo);

        //===================================================================================================
        //Item Column Image Generation
        StaticLayout staticLayoutItems = new StaticLayout(spanItems, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        int heightItems = staticLayoutItems.getHeight();
        Bitmap bitmapItems = Bitmap.createBitmap(384, heightItems, Bitmap.Config.RGB_565);

        Canvas canvasItems = new Canvas(bitmapItems);
        canvasItems.drawColor(Color.WHITE);
        canvasItems.translate(0, 0);
        staticLayoutItems.draw(canvasItems);

        //===================================================================================================
        //Price Column Image Generation
        StaticLayout staticLayoutPrices = new StaticLayout(spanPrices, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        int heightPrices = staticLayoutPrices.getHeight();
        Bitmap bitmapPrices = Bitmap.createBitmap(192, heightPrices, Bitmap.Config.RGB_565);

        Canvas canvasPrices = new Canvas(bitmapPrices);
        canvasPrices.drawColor(Color.WHITE);
        canvasPrices.translate(0, 0);
        staticLayoutPrices.draw(canvasPrices);


        //===================================================================================================
        //Total Panel Image Generation
        StaticLayout staticLayoutTotalPanel = new StaticLayout(spanTotalPanel, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        int heightTotalPanel = staticLayoutTotalPanel.getHeight();
        Bitmap bitmapTotalPanel = Bitmap.createBitmap(384, heightTotalPanel, Bitmap.Config.RGB_565);

        Canvas canvasTotalPanel = new Canvas(bitmapTotalPanel);
        canvasTotalPanel.drawColor(Color.WHITE);
        canvasTotalPanel.translate(0, 0);
        staticLayoutTotalPanel.draw(canvasTotalPanel);


        //===================================================================================================
        //Total Values Image Generation
        StaticLayout staticLayoutTotalValues = new StaticLayout(spanTotalValues, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        int heightTotalValues = staticLayoutTotalValues.getHeight();
        Bitmap bitmapTotalValues = Bitmap.createBitmap(192, heightTotalValues, Bitmap.Config.RGB_565);

        Canvas canvasTotalValues = new Canvas(bitmapTotalValues);
        canvasTotalValues.drawColor(Color.WHITE);
        canvasTotalValues.translate(0, 0);
        staticLayoutTotalValues.draw(canvasTotalValues);

        //===================================================================================================
        //PAYMENT SUMMARY Image Generation
        StaticLayout staticLayoutPaymentSummary = new StaticLayout(spanPaymentSummary, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        // Each height starts at 1 because Bitmap.createBitmap rejects a height of 0. With no
        // payments the summary and type panel still add 1 px each to the receipt height, and their
        // bitmaps are never drawn.
        int heightPaymentSummary = 1;
        int heightPaymentTypePanel = 1;
        int heightPaymentValues= 1;

        if(paymentType.size()!=0){
            heightPaymentSummary = staticLayoutPaymentSummary.getHeight();
        }


        Bitmap bitmapPaymentSummary = Bitmap.createBitmap(paperWidth, heightPaymentSummary, Bitmap.Config.RGB_565);

        Canvas canvasPaymentSummary = new Canvas(bitmapPaymentSummary);
        canvasPaymentSummary.drawColor(Color.WHITE);
        canvasPaymentSummary.translate(0, 0);
        staticLayoutPaymentSummary.draw(canvasPaymentSummary);

        //===================================================================================================
        //PAYMENT TYPE PANEL Image Generation
        StaticLayout staticLayoutPaymentTypePanel = new StaticLayout(spanPaymentType, textpaint, 384,
                Alignment.ALIGN_NORMAL, 1, 0, false);

        if(paymentType.size()!=0){
            heightPaymentTypePanel = staticLayoutPaymentTypePanel.getHeight();
        }
        Bitmap bitmapPaymentTypePanel = Bitmap.createBitmap(384, heightPaymentTypePanel, Bitmap.Config.RGB_565);

        Canvas canvasPaymentTypePanel = new Canvas(bitmapPaymentTypePanel);
        canvasPaymentTypePanel.drawColor(Color.WHITE);
        canvasPaymentTypePanel.translate(0, 0);
        staticLayoutPaymentTypePanel.draw(canvasPaymentTypePanel);

        //===================================================================================================
        //PAYMENT VALUES Image Generation
        StaticLayout staticLayoutPaymentValues = new StaticLayout(spanPaymentReceived, textpaint, 192,
                Alignment.ALIGN_OPPOSITE, 1, 0, false);

        if(paymentType.size()!=0){
            heightPaymentValues = staticLayoutPaymentValues.getHeight();
        }
        Bitmap bitmapPaymentValues = Bitmap.createBitmap(192, heightPaymentValues, Bitmap.Config.RGB_565);

        Canvas canvasPaymentValues = new Canvas(bitmapPaymentValues);
        canvasPaymentValues.drawColor(Color.WHITE);
        canvasPaymentValues.translate(0, 0);
        staticLayoutPaymentValues.draw(canvasPaymentValues);

        //===================================================================================================
        //Footer Image Generation
        StaticLayout staticLayoutFooter = new StaticLayout(textFooter, textpaint, paperWidth,
                Alignment.ALIGN_CENTER, 1, 0, false);

        int heightFooter = staticLayoutFooter.getHeight();
        Bitmap bitmapFooter = Bitmap.createBitmap(paperWidth, heightFooter, Bitmap.Config.RGB_565);

        Canvas canvasFooter = new Canvas(bitmapFooter);
        canvasFooter.drawColor(Color.WHITE);
        canvasFooter.translate(0, 0);
        staticLayoutFooter.draw(canvasFooter);

        //===================================================================================================
        //Combined Image Generation
        int paperHeight = heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentTypePanel + heightFooter;

        // Sections are stacked at cumulative y offsets on one ARGB_8888 bitmap.
        Bitmap cs = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(cs);

        comboImage.drawBitmap(bitmapHeader, 0f, 0f, null);
        comboImage.drawBitmap(bitmapOrderInfo, 0f, heightHeader, null);
        comboImage.drawBitmap(bitmapItems, 0f, heightHeader + heightOrderInfo, null);
        // The price column starts at the item layout's width (384), right where the item column
        // ends.
        comboImage.drawBitmap(bitmapPrices, staticLayoutItems.getWidth(), heightHeader + heightOrderInfo, null);
        comboImage.drawBitmap(bitmapTotalPanel, 0f, heightHeader + heightOrderInfo + heightItems, null);
        comboImage.drawBitmap(bitmapTotalValues, staticLayoutTotalPanel.getWidth(), heightHeader + heightOrderInfo + heightItems, null);

        // The payment sections are placed only when at least one payment exists.
        if(paymentType.size()!=0){
            comboImage.drawBitmap(bitmapPaymentSummary, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel, null);
            comboImage.drawBitmap(bitmapPaymentTypePanel, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary, null);
            comboImage.drawBitmap(bitmapPaymentValues, staticLayoutPaymentTypePanel.getWidth(), heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary, null);
        }

        comboImage.drawBitmap(bitmapFooter, 0f, heightHeader + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentTypePanel, null);



        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard.getAbsolutePath() + File.separator + "BRADEVEX");
        dir.mkdirs();
        // The file is named by newOrderCheckID, and any older file with that name is deleted
        // first, so each check keeps a single receipt image.
        String fileName = dir + "/" + newOrderCheckID + "_receipt.png";

        File file = new File (fileName);

        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect.
            cs.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            // A write failure is only printed. The method still returns normally and the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * This receives a call to display the reason code dialog
     */
    public void callReasonCodeDialog() {

        reasonCodeFormDialog = new Dialog(activity,R.style.DialogAppTheme);
        reasonCodeFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reasonCodeFormDialog.setContentView(R.layout.layout_reason_code);

        DisplayMetrics dm = new DisplayMetrics();
        reasonCodeFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The dialog covers 5/6 of the screen width and 7/8 of its height. For example 1280 × 800
        // gives 640 + 426 = 1066 by 800 − 100 = 700.
        reasonCodeFormDialog.getWindow().setLayout(width/2 + (width/3), height - (height/8));

        // findViewById on the dialog only finds views after setContentView, so the field lookup
        // must follow it.
        reasonCodeFormInitializeAllFields();

        prepareReasonCodes();

        loadReasonCodes();

        reasonCodeFormDialog.show();
    }

    public void reasonCodeFormInitializeAllFields(){

        reasonCodeEditText = (EditText) reasonCodeFormDialog.findViewById(R.id._et__manualReasonCode);
        reasonCodeSave = (Button) reasonCodeFormDialog.findViewById(R.id._b__saveManual);
        reasonCodeClear = (Button) reasonCodeFormDialog.findViewById(R.id._b__clearManual);
        reasonCodeLayout = (LinearLayout) reasonCodeFormDialog.findViewById(R.id._ll__reasonCodes);


        //Clear button event listener
        reasonCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reasonCodeEditText.setText("");

            }
        });

        //Save button event listener
        reasonCodeSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedReason = reasonCodeEditText.getText().toString();

                // An empty entry shows the required-field error and nothing is saved.
                // selectedReason still keeps the empty text.
                if(selectedReason.isEmpty() || selectedReason.equalsIgnoreCase("")){
                    reasonCodeEditText.setError(getString(R.string.error_field_required));
                }
                else{
                    SaveReasonCode();
                }

            }
        });

    }



}
