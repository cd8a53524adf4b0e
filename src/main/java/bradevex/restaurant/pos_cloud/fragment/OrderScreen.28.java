package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    SessionManager session;

    String androidID;
    LinearLayout orderListLayout;

private ArrayList<Integer> orderedMenuIDArrayList= new ArrayList<Integer>();
private ArrayList<String> menuNameArrayList = new ArrayList<String>();
private ArrayList<String> menuKitchenNameArrayList = new ArrayList<String>();
private ArrayList<String> menuReceiptNameArrayList = new ArrayList<String>();
private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
private ArrayList<Integer> menuIsInclusiveArrayList = new ArrayList<Integer>();
private ArrayList<String> menuPercentageArrayList = new ArrayList<String>();
private ArrayList<String> menuNetArrayList = new ArrayList<String>();
private ArrayList<String> menuTaxArrayList = new ArrayList<String>();
private ArrayList<String> menuParentIdArrayList = new ArrayList<String>();
private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
private ArrayList<Integer> menuIndexArrayList = new ArrayList<Integer>();
private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<Integer>();
private ArrayList<String> menuModifierAdjectiveArrayList = new ArrayList<String>();
private ArrayList<String> menuNoteArrayList = new ArrayList<String>();
private ArrayList<Integer> isSentArrayList= new ArrayList<Integer>();
private ArrayList<Integer> idArrayList = new ArrayList<Integer>();
private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();

private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
private ArrayList<String> discountIDArrayList = new ArrayList<String>();
private ArrayList<String> discountPerItemArrayList = new ArrayList<String>();
private ArrayList<Integer> checkDiscountIDArrayList = new ArrayList<Integer>();
private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<String>();

private ArrayList<String> aDiscountName;
private ArrayList<String> aDiscountValue;
private ArrayList<String> aDiscountType;
private ArrayList<String> aDiscountID;

private ArrayList<Integer> paymentID = new ArrayList<Integer>();
private ArrayList<String> paymentType = new ArrayList<String>();
private ArrayList<String> paymentUniqueID = new ArrayList<String>();
private ArrayList<Double> paymentReceived = new ArrayList<Double>();
private ArrayList<Double> paymentBalance = new ArrayList<Double>();
private ArrayList<String> paymentCardNumber = new ArrayList<String>();
private ArrayList<String> paymentCardType = new ArrayList<String>();

///////////////DISCOUNT-MODULE START  ////////////////////////
private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<Integer>();
private ArrayList<Integer> aSelectedDiscountID = new ArrayList<Integer>();
private ArrayList<String> aSelectedDiscountName = new ArrayList<String>();
private ArrayList<Double> aSelectedDiscountValue = new ArrayList<Double>();
private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<Integer>();
private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<Integer>();
private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<Integer>();
private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<Integer>();
private ArrayList<Integer> aCheckDiscountSelected = new ArrayList<Integer>();
private ArrayList<Integer> aItemDiscountSelected = new ArrayList<Integer>();
private ArrayList<Integer> aCheckSetDiscountIsSelected = new ArrayList<Integer>();
private ArrayList<Integer> aItemSetDiscountIsSelected = new ArrayList<Integer>();
private ArrayList<String> aSetDiscountName = new ArrayList<String>();

private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();

Double surchargeTotal=0.00;
Double gratuityAmount= 0.00;

int service=0;
int employeeID=0;
int newOrderID=0;
int newOrderCheckID=0;

boolean savedOrderedMenu_isAdded=false;
Activity activity=getActivity();

public void addSavedOrderedMenu(){

    // Only the time of day is stored. Locale.US keeps the digits ASCII whatever the device locale
    // is.
    SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
    String timeNow = sd2.format(new Date());
    DatabaseHelper dh2 = new DatabaseHelper(activity);
    if(!savedOrderedMenu_isAdded){
        int x;
        // Each item starts as unsent (0), but only when the list is empty. A partly filled list is
        // left as it is.
        if(isSentArrayList.isEmpty()){
            for(x=0;x<menuIdArrayList.size();x++){
                isSentArrayList.add(0);
            }
        }

        // empty adjectives and notes are stored as "^"
        for(x=0;x<menuIdArrayList.size();x++){
            // Keeps both lists as long as menuIdArrayList, so that entry x still belongs to item x
            // after saving. The "^" placeholder keeps the slot: arrayStringToArrayList would drop
            // an empty entry and shift later items, while arrayStringToArrayList2 turns "^" back
            // into "".
            if(x>=menuModifierAdjectiveArrayList.size()){
                menuModifierAdjectiveArrayList.add("^");
            }else{
                if(menuModifierAdjectiveArrayList.get(x).equalsIgnoreCase("")){
                    menuModifierAdjectiveArrayList.set(x,"^");
                }
            }

        }
        for(x=0;x<menuIdArrayList.size();x++){
            if(x>=menuNoteArrayList.size()){
                menuNoteArrayList.add("^");
            }else{
                if(menuNoteArrayList.get(x).equalsIgnoreCase("")){
                    menuNoteArrayList.set(x,"^");
                }
            }

        }

        // A current temp tab order of -1 means none is open, so new rows are inserted; otherwise
        // the rows that order points at are overwritten in place.
        if(!isSentArrayList.contains("1") && session.getCurrentTempTabOrder()==-1){

        // Every list is stored as its toString text, for example [3, 7] becomes "[3, 7]", so
        // readers must use removeBrackets and split(","). The menu lists are parallel and must
        // have equal lengths. Service is stored as service+1, and -1 is passed as the id for a new
        // row.
        SaveOrderedMenus som = new SaveOrderedMenus(-1,orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
        ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
        ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,0,0
        ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
        menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString());

        dh2.addSaveOrderedMenus(som);
        ///////////////DISCOUNT-MODULE START  ////////////////////////
        TempTabDiscounts ttd = new TempTabDiscounts();
        // aDiscountName and the three lists below have no initializer and may be null; calling
        // toString on null would throw, so "" is stored instead.
        if(aDiscountName!=null){
            ttd.setaDiscountName(aDiscountName.toString());
        }else{
            ttd.setaDiscountName("");
        }

        if(aDiscountValue!=null){
            ttd.setaDiscountValue(aDiscountValue.toString());
        }else{
            ttd.setaDiscountValue("");
        }

        if(aDiscountType!=null){
            ttd.setaDiscountType(aDiscountType.toString());
        }else{
            ttd.setaDiscountType("");
        }
        if(aDiscountID!=null){
            ttd.setaDiscountID(aDiscountID.toString());
        }else{
            ttd.setaDiscountID("");
        }


        ttd.setaMenuIDForDiscount(aMenuIDForDiscount.toString());
        ttd.setaSelectedDiscountMenuID(aSelectedDiscountMenuID.toString());
        ttd.setaSelectedDiscountID(aSelectedDiscountID.toString());
        ttd.setaSelectedDiscountName(aSelectedDiscountName.toString());
        ttd.setaSelectedDiscountValue(aSelectedDiscountValue.toString());
        ttd.setaSelectedDiscountIsPercent(aSelectedDiscountIsPercent.toString());
        ttd.setaSelectedDiscountCategory(aSelectedDiscountCategory.toString());
        ttd.setaSelectedDiscountIsManual(aSelectedDiscountIsManual.toString());
        ttd.setaSelectedDiscountIndex(aSelectedDiscountIndex.toString());

        ttd.setaCheckDiscountSelected(aCheckDiscountSelected.toString());
        ttd.setaItemDiscountSelected(aItemDiscountSelected.toString());
        ttd.setaCheckSetDiscountIsSelected(aCheckSetDiscountIsSelected.toString());
        ttd.setaItemSetDiscountIsSelected(aItemSetDiscountIsSelected.toString());
        ttd.setaSetDiscountName(aSetDiscountName.toString());
        dh2.addTempTabDiscounts(ttd);
        dh2.getAllTempTabDiscounts();
        ///////////////DISCOUNT-MODULE END  ////////////////////////

        if(service== GlobalVariables.TAB_SERVICE){
            // Relies on the two add calls above having just inserted the newest rows, so this must
            // stay after them. The last temp tab order is linked to them only when neither id is
            // already referenced.
            int last_id = dh2.getLastSaveOrderedMenu();
            int ttd_last_id = dh2.getLastTempTabDiscounts();
            if(!dh2.isExistingInTempTabOrders(1,last_id) && !dh2.isExistingInTempTabOrders(2,ttd_last_id) ){
               // ttoId and orderId are kept from the last temp tab order; only the menu and
               // discount links change.
               dh2.updateTempTabOrder(new TempTabOrder(dh2.getLastTempTabOrder().getTtoId(),dh2.getLastTempTabOrder().getOrderId(),last_id,ttd_last_id));

            }
        }

        }else{

            // Updates rows only for tab service, and only when the current temp tab order and its
            // linked rows exist.
            updateSaveOrderedMenu();
            updateTempTabDiscounts();
        }
    }
}


    // Overwrites every field of the discount row linked to the session's current temp tab order.
    // Does nothing outside tab service or when that order or its discount row is missing.
    public void updateTempTabDiscounts(){

        DatabaseHelper dbhelper = new DatabaseHelper(activity);

        if(service==GlobalVariables.TAB_SERVICE){

           List<TempTabOrder> ttoList = dbhelper.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
            if(!ttoList.isEmpty()){
                TempTabOrder tto =ttoList.get(0);
                if(!dbhelper.getAllTempTabDiscountsById(tto.getTtdId()).isEmpty()){

                    TempTabDiscounts ttd = dbhelper.getAllTempTabDiscountsById(tto.getTtdId()).get(0);


                    if(aDiscountName!=null){
                        ttd.setaDiscountName(aDiscountName.toString());
                    }else{
                        ttd.setaDiscountName("");
                    }

                    if(aDiscountValue!=null){
                        ttd.setaDiscountValue(aDiscountValue.toString());
                    }else{
                        ttd.setaDiscountValue("");
                    }

                    if(aDiscountType!=null){
                        ttd.setaDiscountType(aDiscountType.toString());
                    }else{
                        ttd.setaDiscountType("");
                    }
                    if(aDiscountID!=null){
                        ttd.setaDiscountID(aDiscountID.toString());
                    }else{
                        ttd.setaDiscountID("");
                    }

                    ttd.setaMenuIDForDiscount(aMenuIDForDiscount.toString());
                    ttd.setaSelectedDiscountMenuID(aSelectedDiscountMenuID.toString());
                    ttd.setaSelectedDiscountID(aSelectedDiscountID.toString());
                    ttd.setaSelectedDiscountName(aSelectedDiscountName.toString());
                    ttd.setaSelectedDiscountValue(aSelectedDiscountValue.toString());
                    ttd.setaSelectedDiscountIsPercent(aSelectedDiscountIsPercent.toString());
                    ttd.setaSelectedDiscountCategory(aSelectedDiscountCategory.toString());
                    ttd.setaSelectedDiscountIsManual(aSelectedDiscountIsManual.toString());
                    ttd.setaSelectedDiscountIndex(aSelectedDiscountIndex.toString());
                    ttd.setaCheckDiscountSelected(aCheckDiscountSelected.toString());
                    ttd.setaItemDiscountSelected(aItemDiscountSelected.toString());
                    ttd.setaCheckSetDiscountIsSelected(aCheckSetDiscountIsSelected.toString());
                    ttd.setaItemSetDiscountIsSelected(aItemSetDiscountIsSelected.toString());
                    ttd.setaSetDiscountName(aSetDiscountName.toString());

                    dbhelper.updateTempTabDiscounts(ttd);
                }
            }
        }
    }


    // Tab service finds the row through the current temp tab order. Other services address it by
    // the last temp tab order's order id.
    public void updateSaveOrderedMenu(){

        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timeNow = sd2.format(new Date());
        DatabaseHelper dbhelper = new DatabaseHelper(activity);
        if(service==GlobalVariables.TAB_SERVICE){
            List<TempTabOrder> ttoList = dbhelper.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
            if(!ttoList.isEmpty()){
                TempTabOrder tto =ttoList.get(0);
                if(!dbhelper.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId()).isEmpty()){
                    SaveOrderedMenus som = dbhelper.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId()).get(0);

                    // The same id is passed as the row's own id and as the key of the row to
                    // update.
                    dbhelper.updateSaveOrderedMenus(new SaveOrderedMenus(som.get_somid(),orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                            ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                            menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                            ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                            ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                            ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                            ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
                            ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
                            ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,1,0
                            ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
                            menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString())
                            ,som.get_somid());

                }
            }
        }else{
            dbhelper.updateSaveOrderedMenus(new SaveOrderedMenus(dbhelper.getLastTempTabOrder().getOrderId(),orderedMenuIDArrayList.toString(),Integer.toString(newOrderID)
                    ,Integer.toString(newOrderCheckID),Integer.toString(service+1),Integer.toString(employeeID),
                    menuNameArrayList.toString(),menuKitchenNameArrayList.toString(),menuReceiptNameArrayList.toString()
                    ,menuIdArrayList.toString(),menuPriceArrayList.toString(),menuTaxArrayList.toString(),menuParentIdArrayList.toString()
                    ,menuQuantityArrayList.toString(),menuSeatArrayList.toString(),menuIndexArrayList.toString()
                    ,menuSelectedArrayList.toString(),menuIsModifierArrayList.toString(),menuModifierAdjectiveArrayList.toString()
                    ,menuNoteArrayList.toString(),isSentArrayList.toString(),timeNow,hasModifierArrayList.toString()
                    ,discountAmountArrayList.toString(),discountIDArrayList.toString(),discountPerItemArrayList.toString()
                    ,checkDiscountIDArrayList.toString(),checkDiscountAmountArrayList.toString(),androidID,1,0
                    ,menuIsInclusiveArrayList.toString(),menuPercentageArrayList.toString(),menuNetArrayList.toString(),
                    menuModifierPageArrayList.toString(),idArrayList.toString(),applyTaxArrayList.toString())
                    ,dbhelper.getLastTempTabOrder().getOrderId());
        }
    }

    // Only tab service is affected. With no current order in the session, the last temp tab order
    // is deleted instead. The session is reset to -1 so the next addSavedOrderedMenu inserts new
    // rows.
    public void finalizeTabOrder(){
        if(service== GlobalVariables.TAB_SERVICE){

            int tto_id = session.getCurrentTempTabOrder();
            DatabaseHelper dh = new DatabaseHelper(activity);
            if(tto_id==-1){
                tto_id= dh.getLastTempTabOrder().getTtoId();
            }
            if(!new DatabaseHelper(activity).getAllTempTabOrdersById(tto_id).isEmpty()){
                new DatabaseHelper(activity).deleteTempTabOrder(new DatabaseHelper(activity).getAllTempTabOrdersById(tto_id).get(0));
            }

            session.setCurrentTempTabOrder(-1);
        }

    }

    // With a current temp tab order, the payment row keyed by that order's menu id is updated.
    // Otherwise a new row is linked to the newest saved ordered menu, so this must run after
    // addSavedOrderedMenu has inserted it.
    public void addTempTabPayments(){

        DatabaseHelper dbh = new DatabaseHelper(activity);
        TempTabPayments ttp = new TempTabPayments();
        ttp.setPaymentID(paymentID.toString());
        ttp.setPaymentType(paymentType.toString());
        ttp.setPaymentUniqueID(paymentUniqueID.toString());
        ttp.setPaymentReceived(paymentReceived.toString());
        ttp.setPaymentBalance(paymentBalance.toString());
        ttp.setPaymentCardNumber(paymentCardNumber.toString());
        ttp.setPaymentCardType(paymentCardType.toString());
        // The default 0.00 is stored as "0.0".
        ttp.setSurchargeTotal(""+surchargeTotal);
        ttp.setGratuityAmount(""+gratuityAmount);
        ttp.setSurchargeChecked(surchargeIsChecked.toString());

        if(session.getCurrentTempTabOrder()!=-1){
            // The current temp tab order must exist here: get(0) throws on an empty list.
            ttp.setSomID(""+dbh.getAllTempTabOrdersById(session.getCurrentTempTabOrder()).get(0).getOrderedMenuId());
            dbh.updateTempTabPayments(ttp);
        }else{
            ttp.setSomID(""+dbh.getLastSaveOrderedMenu());
            dbh.addTempTabPayments(ttp);
        }
    }
    ///////utility methods/////

    public ArrayList<Double> arrayStringToDouble(String[] arrString){
        // Skips "" and " " and trims the rest. For example, after removeBrackets and split(","),
        // "[1.5, 2]" gives {"1.5"," 2"} and returns [1.5, 2.0]. A blank like "  " trims to "" and
        // makes parseDouble throw. Skipped entries shift later positions.
        ArrayList<Double> arrDouble =new ArrayList<Double>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("") && !anArrString.equalsIgnoreCase(" ")) {
                arrDouble.add(Double.parseDouble(anArrString.trim()));
            }
        }
        return arrDouble;
    }

    public ArrayList<Integer> arrayStringToInt(String[] arrString) {
        // Same rules as arrayStringToDouble. parseInt throws on text such as "2.0".
        ArrayList<Integer> arrInt = new ArrayList<Integer>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("") && !anArrString.equalsIgnoreCase(" ")) {
                arrInt.add(Integer.parseInt(anArrString.trim()));
            }
        }
        return arrInt;
    }


    public ArrayList<String> arrayStringToArrayList(String[] arrString){
        // Drops only exact "". An entry " " is kept and becomes "" after trimming.
        ArrayList<String> arrListStr = new ArrayList<String>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("")) {
                arrListStr.add(anArrString.trim());
            }
        }
        return arrListStr;
    }

    // "^" marks an empty entry
    public ArrayList<String> arrayStringToArrayList2(String[] arrString){
        // Keeps one output entry per input entry, so positions stay aligned with the other item
        // lists.
        ArrayList<String> arrListStr = new ArrayList<String>();
        for (String anArrString : arrString) {
            if (!anArrString.equalsIgnoreCase("^")) {
                arrListStr.add(anArrString.trim());
            } else {
                arrListStr.add("");
            }
        }
        return arrListStr;
    }

    public ArrayList<String> stringToArrayList(String str){
        ArrayList<String> arrListStr = new ArrayList<String>();
        // Any one-character string gives two empty entries. A longer string is split without
        // trimming, so "a, b" gives ["a"," b"]. An empty string gives one "" entry, and null
        // throws.
        if(str.length()==1){
            arrListStr.add("");
            arrListStr.add("");
        }else{
            for(String s: str.split(",")){
                arrListStr.add(s);
            }
        }
        return arrListStr;
    }

    public String removeBrackets(String str){
        if(str.equalsIgnoreCase("")){
            str= "";
        }else if (str.charAt(0) == '[' || str.charAt(str.length()-1) == ']') {
            // "[1, 2]" becomes "1, 2", and "[]" becomes "".
            str = str.substring(1, str.length()-1).trim();
        }

        return str;
    }

    public ArrayList<Integer> getSelectedItemsPosition(){
        ArrayList<Integer> selected = new ArrayList<Integer>();

        for(int i=0;i< menuIdArrayList.size();i++){
            // Assumes child i of orderListLayout is the row for item i and that there are at least
            // as many children as items. The returned positions index the parallel item lists.
            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
            if(rl.isSelected()){
                selected.add(i);
            }
        }

        return selected;
    }
}
