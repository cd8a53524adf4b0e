package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.widget.TextView;
import com.magtek.mobile.android.scra.MTSCRAException;
import com.magtek.mobile.android.scra.MagTekSCRA;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    String mStringLocalConfig;
    TextView grandTotalValue,subTotalValue,taxValue, discountValue;


    private ArrayList<String> menuNameArrayList = new ArrayList<>();
    private ArrayList<String> menuKitchenNameArrayList = new ArrayList<>();
    private ArrayList<String> menuReceiptNameArrayList = new ArrayList<>();
    private ArrayList<String> menuPriceArrayList = new ArrayList<>();
    private ArrayList<Integer> menuQuantityArrayList = new ArrayList<>();
    private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<>();


    private ArrayList<String> voidedMenuNameArrayList = new ArrayList<>();
    private ArrayList<String> voidedMenuKitchenNameArrayList = new ArrayList<>();
    private ArrayList<Integer> voidedMenuIsModifierArrayList = new ArrayList<>();
    private ArrayList<Integer> voidedMenuQuantityArrayList = new ArrayList<>();

    private ArrayList<String> revenueName= new ArrayList<>();

    // Added on top of the grand total label in setTotal, and printed as a line of its own.
    Double surchargeTotal=0.0;

    SessionManager session;

    private boolean mbAudioConnected;
    private int mIntCurrentVolume;

    private MagTekSCRA mMTSCRA;

    //Audio specific
    private AudioManager mAudioMgr;

    // This number is printed on kitchen tickets; the terminal receipt header prints
    // newOrderCheckID.
    int orderCheckID=0;
    int transactionNum=0;
    // Cell count for HTML item rows; see getFormattedItems for how the cells are split.
    int arraySize=41;
    // Characters per Bluetooth printer line, used by every fixed-width builder in this class.
    int arraySizeBT=32;

    int newOrderCheckID=0;

    // US symbols keep "." as the decimal separator on any device locale. "0.00" always rounds to
    // two places and keeps a leading digit.
    DecimalFormat df=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    String employeeName="";

    String storeName="";
    String storeStreet="";
    String storeCity="";
    String storeState="";
    String storePhone="";
    String storeZip="";

    String currentDateTime="";
    String formattedDateTime="";
    String doubleDivision="";
    String strOrderReference = "";
    String selectedRevenueName="";

    Activity activity= getActivity();

    /**************************************************************************************************
     * Returns the check number
     *
     * @return the check number in receipt format
     **************************************************************************************************/
    public String getKitchenCheck(){
        // The <tt> tag gives the check line a monospace font.
        String printHeader= "<tt>&nbsp;&nbsp;Check #: "+orderCheckID+"</tt>";

        return printHeader;
    }

    /**************************************************************************************************
     * Returns the current date time followed by a division line
     *
     * @return the date time in kitchen format
     **************************************************************************************************/
    public String getKitchenDate(){
        // These getters also overwrite the currentDateTime field as a side effect.
        currentDateTime= getDateTime();

        String printHeader="<b><big>"+currentDateTime+"</big></b><br>"+doubleDivision +"<br>";

        return printHeader;
    }

    /**************************************************************************************************
     * Returns the voided items details
     *
     * @return the voided items details in receipt format
     **************************************************************************************************/
    public String getKitchenVoidedReceiptHeader(){

        currentDateTime= getDateTime();

        String orderInfo ="<tt>VOIDED ITEMS</tt><br>"+ doubleDivision+"<br>";

        orderInfo += "Check #: "+orderCheckID+"<b><big><br>"+currentDateTime+"</big></b><br>"
                +doubleDivision+"<br>";

        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the order details
     *
     * @return the order details in Bluetooth printer format
     **************************************************************************************************/
    public String getKitchenOrderDetailsforBlueetoothPrinter(){
        // This reads the check number from a new SessionManager, not from orderCheckID or the
        // session field.
        SessionManager session = new SessionManager(activity);

        String orderInfo ="Check #: "+session.getOrderCheckID();

        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the order details
     *
     * @return the order details and header in receipt format
     **************************************************************************************************/
    public String getOrderInfo(){
        String serviceTitle="";
        // A service other than fast or tab gives an empty title, but the bold tags are still
        // written.
        int service= session.getCurrentService();
        if (service== GlobalVariables.FAST_SERVICE)
            serviceTitle="<b>FAST SERVICE</b>";
        else if (service== GlobalVariables.TAB_SERVICE)
            serviceTitle="<b>TAB SERVICE</b>";

        String orderInfo="";
        // With no revenue chosen, the first revenue name is taken and kept for later calls.
        // revenueName must then hold at least one entry, or get(0) throws.
        if(selectedRevenueName == "") {
            selectedRevenueName = revenueName.get(0);
        }

        // The two branches differ only in the "Revenue:" line.
        if(session.getShowRevenueOnTerminalReceipt()) {
            orderInfo= "<br>"+doubleDivision+"<br>"
                    + "<b>"+serviceTitle+"</b><br>"
                    + "Check #: " + newOrderCheckID + "<br>"
                    + "Server: "+ employeeName+"<br>"
                    + "Revenue: "+ selectedRevenueName+"<br>"
                    +doubleDivision +"<br>";
        }else{
            orderInfo= "<br>"+doubleDivision+"<br>"
                    + "<b>"+serviceTitle+"</b><br>"
                    + "Check #: " + newOrderCheckID + "<br>"
                    + "Server: "+ employeeName+"<br>"
                    +doubleDivision +"<br>";
        }




        return orderInfo;
    }

    /**************************************************************************************************
     * Returns the formatted item details
     *
     * @return the formatted item details in receipt format
     **************************************************************************************************/
    public String getFormattedItems(){
        String itemLine="";

        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            // A modifier flag of 1 or 2 marks a modifier row: its name gets a "** " prefix and its
            // quantity is blank. Every parallel list must be at least as long as
            // menuNameArrayList, or get(q) throws.
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuReceiptNameArrayList.get(q);
            else
                itemName=menuReceiptNameArrayList.get(q);

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            // Each row is built in cells: the quantity fills cells 0-11 and the name fills cells
            // 12-32, 21 characters at most. Cells after the name, and cells 33-40, stay null and
            // add nothing. Only the passes with i==0 and i==12 write.
            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                // A "#" cell is padding and prints as a non-breaking space, so the 12-cell
                // quantity column keeps its width in HTML. An item name that contains a literal
                // "#" prints a space there too.
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+"&nbsp;";
                else
                    toPrint=toPrint+array[l];
            }
            itemLine=itemLine+"&nbsp;&nbsp;&nbsp;"+toPrint+"<br>";
        }
        String itemHeader="<b>&nbsp;&nbsp;&nbsp;Qty&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Item</b><br>";

        return itemHeader+itemLine;
    }

    /**************************************************************************************************
     * Returns the items to print in the kitchen printer
     *
     * @return the items in kitchen format
     **************************************************************************************************/
    public String getFormattedKitchenItems(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuKitchenNameArrayList.get(q);
            else
                itemName=menuKitchenNameArrayList.get(q);

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+" ";
                else
                    toPrint=toPrint+array[l];
            }
            // Kitchen rows turn padding into plain spaces and print the row in bold at two <big>
            // levels.
            itemLine=itemLine+"&nbsp;<big><big><b>"+toPrint+"</b></big></big><br>";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the line of formatted item label for the Bluetooth printer
     *
     * @return the line of formatted item label for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedItemLabelBluetoothPrinter(){
        char []array= new char[arraySizeBT];

        String strQty="Qty";
        String strItem="Item";
        String strPrice="Price";
        int m;

        for (int i=0;i<arraySizeBT-1;i++){
            if(i==0){
                // "Qty" takes columns 0-2, and column 3 is a space before the item column.
                for (int k=i;k<4;k++){
                    if(k<strQty.length()){
                        array[k]= strQty.charAt(k);
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==4) {
                m = 0;
                for (int k = i; k < arraySizeBT-8; k++) {
                    if (m < strItem.length()) {
                        array[k] = strItem.charAt(m);
                        m++;
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==arraySizeBT-8) {
                // "Price" is right-aligned so that it ends in column 31, above the item prices.
                m = strPrice.length()-1;
                for (int k = arraySizeBT-1; k > arraySizeBT - 8; k--) {
                    if (m > -1) {
                        array[k] = strPrice.charAt(m);
                        m--;
                    } else{
                        array[k]= ' ';
                    }
                }
            }
        }
        String printItem = new String(array);

        return printItem;
    }

    /**************************************************************************************************
     * Returns the formatted line of item details for the Bluetooth printer
     *
     * @return the formatted line of item details for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedItemsBluetoothPrinter(){
        // This local format hides the field df. "#.00" drops a leading zero, so 0.5 prints ".50",
        // whereas the field's "0.00" prints "0.50".
        DecimalFormat df= new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String itemLine="";

        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemName="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemName="** "+menuReceiptNameArrayList.get(q);
            else
                itemName=menuReceiptNameArrayList.get(q);

            String itemPrice="";
            // Only the exact texts "0.00" and "0.0" take the zero branch. Any other text is parsed
            // with Double.valueOf and multiplied by the quantity, and a non-numeric text throws
            // NumberFormatException. For example "2.5" with quantity 3 gives "7.50".
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q));
            else
                itemPrice="0.00";

            String itemQuantity="";
            if((menuIsModifierArrayList.get(q)==1)||(menuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=menuQuantityArrayList.get(q).toString();

            // The line is 32 characters: quantity in columns 0-3 and name in columns 4-23, so
            // names over 20 characters are cut. The price is right-aligned in columns 25-31; a
            // price over 7 characters loses its leading digits. For example "12.50" lands in
            // columns 27-31.
            char []array= new char[arraySizeBT];

            for (int i=0;i<arraySizeBT-1;i++){
                if(i==0){
                    for (int k=i;k<4;k++){
                        if(k<itemQuantity.length()){
                            array[k]= itemQuantity.charAt(k);
                        }else{
                            array[k]= ' ';
                        }
                    }
                }else if(i==4) {
                    int m = 0;
                    for (int k = i; k < arraySizeBT-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = itemName.charAt(m);
                            m++;
                        }else{
                            array[k]= ' ';
                        }
                    }
                }else if(i==arraySizeBT-8) {
                    int m = itemPrice.length()-1;
                    for (int k = arraySizeBT-1; k > arraySizeBT - 8; k--) {
                        if (m > -1) {
                            array[k] = itemPrice.charAt(m);
                            m--;
                        } else{
                            array[k]= ' ';
                        }
                    }
                }
            }
            String printItem = new String(array);

            itemLine=itemLine+printItem+"\n";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the voided item details
     *
     * @return the voided item details in kitchen format
     **************************************************************************************************/
    public String getFormattedVoidedKitchenItems(){
        String itemLine="";
        for(int q=0; q<voidedMenuNameArrayList.size(); q++){
            String itemName="";
            if((voidedMenuIsModifierArrayList.get(q)==1)||(voidedMenuIsModifierArrayList.get(q)==2))
                itemName="** "+voidedMenuKitchenNameArrayList.get(q);
            else
                itemName=voidedMenuKitchenNameArrayList.get(q);

            String itemQuantity="";
            if((voidedMenuIsModifierArrayList.get(q)==1)||(voidedMenuIsModifierArrayList.get(q)==2))
                itemQuantity=" ";
            else
                itemQuantity=voidedMenuQuantityArrayList.get(q).toString();

            String []array= new String[arraySize];

            for (int i=0;i<arraySize-1;i++){
                if(i==0){
                    for (int k=i;k<12;k++){
                        if(k<itemQuantity.length()){
                            array[k]= ""+ itemQuantity.charAt(k);
                        }else{
                            array[k]="#";
                        }
                    }
                }else if(i==12) {
                    int m = 0;
                    for (int k = i; k < arraySize-8; k++) {
                        if (m < itemName.length()) {
                            array[k] = "" + itemName.charAt(m);
                            m++;
                        }
                    }
                }
            }

            String toPrint="";
            for(int l=0; l<array.length; l++){
                if (array[l]==null)
                    toPrint=""+toPrint;
                else if(array[l].equalsIgnoreCase("#"))
                    toPrint=toPrint+" ";
                else
                    toPrint=toPrint+array[l];
            }
            // Each voided row is prefixed with "VOIDED >>" and uses the voided lists, which must
            // match voidedMenuNameArrayList in length.
            itemLine=itemLine+"&nbsp;<big><big><b>VOIDED >></b></big></big><big><big>"+toPrint+"</big></big><br>";
        }
        return itemLine;
    }

    /**************************************************************************************************
     * Returns the prices of items in kitchen format
     *
     * @return the prices of items in kitchen format
     **************************************************************************************************/
    public String getFormattedKitchenPrices(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemPrice="";
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q))+"&nbsp;&nbsp;&nbsp;";
            else
                itemPrice="0.00&nbsp;&nbsp;&nbsp;";


            // The price here is the unit price times the quantity, with trailing spaces so it does
            // not touch the right edge.
            itemLine=itemLine+"&nbsp;<big><big><b>"+itemPrice+"</b></big></big><br>";
        }

        return itemLine;
    }

    /**************************************************************************************************
     * Returns the price header followed by the formatted prices of the items
     *
     * @return the price header followed by the formatted prices of the items
     **************************************************************************************************/
    public String getFormattedPrices(){
        String itemLine="";
        for(int q=0; q<menuNameArrayList.size(); q++){
            String itemPrice="";
            if(!menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.00")
                    && !menuPriceArrayList.get(q).toString().equalsIgnoreCase("0.0"))
                itemPrice= df.format(Double.valueOf(menuPriceArrayList.get(q))* menuQuantityArrayList.get(q))+"&nbsp;&nbsp;&nbsp;";
            else
                itemPrice="0.00&nbsp;&nbsp;&nbsp;";


            itemLine=itemLine+itemPrice+"<br>";
        }
        String itemHeader="<b>Price</b>&nbsp;&nbsp;&nbsp;<br>";

        return itemHeader+itemLine;
    }

    /**************************************************************************************************
     * Returns the kitchen receipt footer
     *
     * @return the kitchen receipt footer
     **************************************************************************************************/
    public String getKitchenFooter(){
        currentDateTime= getDateTime();
        String printFooter="";
        // With a reference, the transaction number shrinks from five to three <big> levels, and
        // the reference takes the five-level size.
        if(strOrderReference.isEmpty())
            printFooter= "<br>"+doubleDivision+"<br><br><big><big><big><big><big><b>Trans #: "+transactionNum
                    +"</b></big></big></big></big></big><br><br>"+doubleDivision+"<br>";
        else
            printFooter= "<br>"+doubleDivision+"<br><br><big><big><big><b>Trans #: "+transactionNum
                    +"</b></big></big></big><br><big><big><big><big><big><b>Ref #: "+strOrderReference
                    +"</b></big></big></big></big></big><br><br>"+doubleDivision+"<br>";
        return printFooter;
    }

    /**************************************************************************************************
     * Returns the subtotal, tax, discount, surcharge and grand total in receipt format
     **************************************************************************************************/
    public String setTotal() {
        // The lines come out in this order: subtotal, tax, discount, surcharge, then grand total
        // plus surcharge. The grand total label must hold a plain number for Double.valueOf. For
        // example a label of "20.00" with a surcharge of 1.5 prints "21.50".
        return "<br>&nbsp;" +  subTotalValue.getText().toString()+"&nbsp;&nbsp;&nbsp;<br>"
                + taxValue.getText().toString() +"&nbsp;&nbsp;&nbsp;<br>"
                + discountValue.getText().toString() + "&nbsp;&nbsp;&nbsp;<br> "
                + df.format(surchargeTotal)+"&nbsp;&nbsp;&nbsp;<br>"
                + df.format(Double.valueOf(grandTotalValue.getText().toString()) + surchargeTotal)+"&nbsp;&nbsp;&nbsp;<br>";
    }


    /**************************************************************************************************
     * Retrieves the current store details
     **************************************************************************************************/
    public void getStoreDetails(){
        storeName=session.getStoreName();
        storeStreet=session.getStoreStreet();
        storeCity=session.getStoreCity();
        storeState=session.getStoreState();
        storePhone=session.getStorePhone();
        storeZip=session.getStoreZip();
    }

    /**************************************************************************************************
     * Returns the current date and time
     **************************************************************************************************/
    public String getDateTime(){
        Calendar c = Calendar.getInstance();
        // Month names follow the device locale, while amounts always use US symbols.
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy h:mm aa", Locale.getDefault());
        String dateTime = df.format(c.getTime());
        return dateTime;
    }

    public void getActionBarFormattedDateTime(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        formattedDateTime = df.format(c.getTime());

        String dayString="";
        switch(c.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                dayString="Sunday";
                break;
            case Calendar.MONDAY:
                dayString="Monday";
                break;
            case Calendar.TUESDAY:
                dayString="Tuesday";
                break;
            case Calendar.WEDNESDAY:
                dayString="Wednesday";
                break;
            case Calendar.THURSDAY:
                dayString="Thursday";
                break;
            case Calendar.FRIDAY:
                dayString="Friday";
                break;
            case Calendar.SATURDAY:
                dayString="Saturday";
                break;
        }

        // The day name is always English, but the month in formattedDateTime follows the device
        // locale.
        formattedDateTime=formattedDateTime+" - "+dayString;
    }

    /**************************************************************************************************
     * Centers a string and returns its array
     **************************************************************************************************/
    public char[] stringAlignCenter(String toConvert){
        char []array= new char[arraySizeBT];
        int length=toConvert.length();
        // The text starts at column 16 minus half its length. For example "Total" (5 characters)
        // fills columns 14-18. The loop stops before column 31, so longer text is cut on the
        // right.
        int middle=length/2;
        int startIndex=(arraySizeBT/2)-middle;
        int indexOfString=0;

        for (int i=0; i<arraySizeBT-1; i++){
            if((i>=startIndex)&&(i<startIndex+length)){
                array[i]= toConvert.charAt(indexOfString);
                indexOfString++;
            }else{
                array[i]= ' ';
            }
        }

        return array;
    }

    /**************************************************************************************************
     * Returns a line with the title on the left and the value on the right for the Bluetooth printer
     **************************************************************************************************/
    public String getFormattedLine(String titleName, String value){
        char []array= new char[arraySizeBT];

        // Only i==0 and i==24 do any work. The title is cut at 24 characters, and the value is
        // right-aligned in columns 25-31, losing leading characters beyond 7. For example "Tax"
        // and "1.25" put "1.25" in columns 28-31.
        for (int i=0;i<arraySizeBT;i++){
            if(i==0){
                for (int k=i;k<arraySizeBT-8;k++){
                    if(k<titleName.length()){
                        array[k]= titleName.charAt(k);
                    }else{
                        array[k]= ' ';
                    }
                }
            }else if(i==arraySizeBT-8) {
                int m = value.length() - 1;
                for (int k = arraySizeBT - 1; k > arraySizeBT - 8; k--) {
                    if (m > -1) {
                        array[k] = value.charAt(m);
                        m--;
                    } else {
                        array[k] = ' ';
                    }
                }
            }

        }

        String toReturnValue = new String(array);
        return toReturnValue;

    }

    /**************************************************************************************************
     * Sets the Audio configuration to detect headset swiping
     **************************************************************************************************/
    public void setCreditCardSwipeListener(){

        // The reader reports its data through mSCRADataHandler, so this handler must exist before
        // the reader is built.
        mMTSCRA = new MagTekSCRA(mSCRADataHandler);
        mAudioMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // InitializeData sets the saved volume to 0, so the real volume has to be read after it.
        // Swapping these two lines would make minVolume mute the stream.
        InitializeData();

        mIntCurrentVolume = mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);

        automaticConnectDevice();
    }

    /**************************************************************************************************
     * Clears the reader buffers and marks the audio reader as connected
     **************************************************************************************************/
    private void InitializeData(){
        mMTSCRA.clearBuffers();
        mbAudioConnected = true;
        mIntCurrentVolume = 0;
    }

    /**
     * Maximize output audio volume for audio device
     */
    private void maxVolume(){
        // This sets the music stream to its maximum and shows the system volume UI.
        mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Restore output audio volume to the saved level for audio device
     */
    private void minVolume(){
        // This puts back the volume saved in setCreditCardSwipeListener. Called before that, it
        // sets the stream to 0.
        mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mIntCurrentVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**************************************************************************************************
     * Connects a device
     **************************************************************************************************/
    public void automaticConnectDevice(){
        // The device is opened only when it is not already connected and the audio flag set by
        // InitializeData is true.
        if(!mMTSCRA.isDeviceConnected() && mbAudioConnected){
            // 1: audio jack reader
            mMTSCRA.setDeviceType(1);
            openDevice();
        }
    }

    /**************************************************************************************************
     * Opens a device
     **************************************************************************************************/
    private void openDevice() {

        // An exception from setting up or opening the reader is caught here and not passed to the
        // caller.
        try {
            if (mMTSCRA.getDeviceType()==1)
            {
                setupAudioParameters ();
            }
            mMTSCRA.openDevice();
        }
        catch (com.magtek.mobile.android.scra.MTSCRAException e) {

        }
    }

    /**************************************************************************************************
     * Sets the audio parameters to read details from a card
     **************************************************************************************************/
    void setupAudioParameters() throws MTSCRAException {
        // This is cleared first, so that it only holds the configuration XML that was actually
        // applied.
        mStringLocalConfig="";
        try {
            String strAllReader = "";

            if (strAllReader.length() > 0) {

                dumpWebConfigResponse(strAllReader);

                mMTSCRA.setConfigurationXML(strAllReader);
                mStringLocalConfig = strAllReader;
                return;
            }
        }
        catch (MTSCRAException ex){
            ex.printStackTrace();
        }
        // The manual audio configuration is the fallback. If it fails, a new MTSCRAException
        // carrying only the original message is thrown.
        try{
            setAudioConfigManual();
            return;
        }
        catch (MTSCRAException ex){
            ex.printStackTrace();
            throw new MTSCRAException (ex.getMessage());
        }

    }

    void dumpWebConfigResponse(String lpstrXML)
    {
    }

    // A Handler built without a Looper binds to the Looper of the thread that constructs the
    // fragment.
    private Handler mSCRADataHandler = new Handler (new SCRAHandlerCallback());

}
