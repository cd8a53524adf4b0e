package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Revenues;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ORDER SCREEN - where the desired items are selected to be order list
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    //-----Variable Declarations-----//
    SessionManager session;

    private ArrayList<String> menuNameArrayList = new ArrayList<>();
    private ArrayList<Integer> menuQuantityArrayList = new ArrayList<>();
    // 0 marks an order line not yet sent. Any 0 makes the reference and revenue flow end with
    // SendFunction.
    private ArrayList<Integer> isSentArrayList = new ArrayList<>();
    private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<>();
    private ArrayList<Integer> revenueID = new ArrayList<>();
    private ArrayList<String> revenueName = new ArrayList<>();
    // Parallel to revenueID and revenueName; 1 marks the chosen entry.
    private ArrayList<Integer> revenueIsSelected = new ArrayList<>();
    JSONArray revenuejson = new JSONArray();
    LinearLayout revenueItemsLayout;
    //WINDOW HANDLING
    Dialog revenueFormDialog;
    Dialog orderReferenceDialog;

    Dialog itemsToBeDiscountedDialog;
    //DISCOUNT PER ITEM
    ArrayList<Integer> discountMultiplierList = new ArrayList<>();
    //UI INITIALIZATION
    EditText orderReference;

    Button btnOkRevenue;
    Button btnCancelRevenue;
    ProgressDialog pDialog;
    String strOrderReference = "";
    Button btn2;
    String selectedRevenueName = "";
    // 0 means no customer or revenue has been chosen.
    int selectedCustomerID = 0;
    int selectedRevenueID = 0;
    Activity activity = getActivity();

    /**
     Call the Order Reference Form
     **/
    public void callOrderReferenceForm(){
        // The flag is set before the dialog is built, on every call.
        isOrderReferenceCalled = 1;

        orderReferenceDialog =  new Dialog(activity);
        orderReferenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orderReferenceDialog.setContentView(R.layout.layout_order_reference);
        // Not cancelable, so only the OK and Cancel buttons close it, and each of them leads to
        // the next step.
        orderReferenceDialog.setCancelable(false);

        DisplayMetrics dm = new DisplayMetrics();
        orderReferenceDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Screens taller than 1080 px get a third of the height, others half. 1920x1200 gives
        // 960x400; 1280x800 gives 640x400.
        if(height > 1080){
            orderReferenceDialog.getWindow().setLayout(width / 2, (height / 3));
        }else{
            orderReferenceDialog.getWindow().setLayout(width / 2, (height / 2));
        }

        //initialize all fields
        orderReferenceFormInitializeAllFields();


        orderReferenceDialog.show();
    }

    /**
     Order Reference Form UI initialization
     **/

    EditText itbdValue;
    Button okOrderReference, cancelOrderReference;
    public void orderReferenceFormInitializeAllFields(){
        //UI initialization
        orderReference = (EditText) orderReferenceDialog.findViewById(R.id.orderReference);
        okOrderReference = (Button) orderReferenceDialog.findViewById(R.id.ok_btn_order_reference);
        cancelOrderReference = (Button) orderReferenceDialog.findViewById(R.id.cancel_btn_order_reference);



        cancelOrderReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderReferenceDialog.dismiss();
                // Skipping the reference still goes on: the revenue form if the session setting
                // asks for it, otherwise a send if any line is unsent.
                if(session.getPromptFsRevenueListOnSettle()){
                    callRevenueForm();
                }else{
                    if(isSentArrayList.contains(0))
                        SendFunction();
                }
            }
        });

        okOrderReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveOrderReference();
            }
        });
    }
    /**
     Progress Dialog display
     **/
    public void showProgressDialog(String message) {
        // Not cancelable, so it blocks input until dismissed. Each call replaces pDialog, so only
        // the latest one can be dismissed through the field.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(message);
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }
    /**
     Saving of Order Reference
     **/
    public void SaveOrderReference() {

        showProgressDialog("Saving order reference...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            if(orderReference.getText().toString().equalsIgnoreCase("")){
                dh.addOrderReference(new OrderReference(0,newOrderID,"",0));
            }else{
                dh.addOrderReference(new OrderReference(0,newOrderID,orderReference.getText().toString(),0));
            }
            // Kept only when addOrderReference did not throw.
            strOrderReference = orderReference.getText().toString();

        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        dh.close();
        pDialog.dismiss();

        // On failure the dialog stays open, so the user can retry or cancel. The progress dialog
        // is dismissed either way.
        if(success) {
            updateOrderDetails();
            orderReferenceDialog.dismiss();

            if(session.getPromptFsRevenueListOnSettle()){
                callRevenueForm();
            }else{
                if(isSentArrayList.contains(0))
                    SendFunction();
            }
        }

    }

    /**
     Saving of Customer Reference
     **/
    public void SaveCustomerReference() {

        showProgressDialog("Saving customer reference...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            // Customer id 0 is stored as an empty string, otherwise as the id in decimal text. The
            // order id comes from the session here.
            if(selectedCustomerID == 0){
                dh.addCustomerReference(new CustomerReference(0,session.getOrderID(),"",0));
            }else{
                dh.addCustomerReference(new CustomerReference(0,session.getOrderID(),selectedCustomerID+"",0));
            }

        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        dh.close();
        pDialog.dismiss();

        if(success)
            updateOrderDetails();

    }

    /**
     Call the Revenue Form
     **/
    public void callRevenueForm(){

        revenueFormDialog =  new Dialog(activity);
        revenueFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        revenueFormDialog.setContentView(R.layout.layout_revenue);
        revenueFormDialog.setCancelable(false);

        DisplayMetrics dm = new DisplayMetrics();
        revenueFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Half the width and three quarters of the height; a height of 1200 gives 900.
        revenueFormDialog.getWindow().setLayout(width/2 , height - (height /4));

        //initialize all fields
        revenueFormInitializeAllFields();

        //SHOW DIALOG
        revenueFormDialog.show();
    }

    /**
     Load the Revenue List from the session
     **/
    public void prepareRevenues(){
        // The id and name lists are rebuilt on each call.
        revenueID = new ArrayList<>();
        revenueName = new ArrayList<>();

        // A null or malformed revenue string leaves the lists empty. Expected shape:
        // {"revenues":[{"id":..,"name":..}]}.
        String r_c = session.getRevenue();
        JSONObject json = null;
        if (r_c != null) {
            try {
                json = new JSONObject(r_c);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(json != null){
            try {
                revenuejson = json.getJSONArray("revenues");
                // Set the JSON Objects into the array
                for(int i=0; i< revenuejson.length();i++){
                    JSONObject c = revenuejson.getJSONObject(i);
                    int _revenueID = c.getInt("id");
                    String _revenueName = c.getString("name");
                    revenueID.add(_revenueID);
                    revenueName.add(_revenueName);
                    revenueIsSelected.add(0);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     Revenue Form UI initialization
     **/
    public void revenueFormInitializeAllFields() {

        //UI initialization
        revenueItemsLayout = (LinearLayout)revenueFormDialog.findViewById(R.id._ll__revenue_list);
        btnOkRevenue = (Button)revenueFormDialog.findViewById(R.id._b__revenue_ok);
        btnCancelRevenue = (Button)revenueFormDialog.findViewById(R.id._b__revenue_cancel);

        RadioGroup rg = new RadioGroup(activity.getApplicationContext());

        for (int i = 0; i < revenueID.size(); i++) {
            final RadioButton btn = new RadioButton(activity.getApplicationContext());
            final int index = i;
            final Button btn2 = btn;

            // Revenue ids double as view ids, so the RadioGroup tracks the checked button by
            // revenue id.
            btn.setId(revenueID.get(i));
            btn.setText(revenueName.get(i));
            if(revenueIsSelected.get(i) == 1) {
                btn.setSelected(true);
            }else{
                btn.setSelected(false);
            }

            rg.addView(btn);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All flags are cleared before one is set, so after a click exactly one entry
                    // of revenueIsSelected is 1, at the clicked index.
                    for(int j =0; j < revenueIsSelected.size() ; j++){
                        revenueIsSelected.set(j, 0);
                    }
                    btn2.setSelected(true);
                    revenueIsSelected.set(index, 1);
                    selectedRevenueID = revenueID.get(index);
                    selectedRevenueName = revenueName.get(index);
                }
            });


        }

        revenueItemsLayout.addView(rg);

        //STATIC BUTTONS
        btnOkRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revenueFormDialog.dismiss();
                // With no revenue picked (id 0), OK only closes the form: nothing is saved or
                // sent.
                if(selectedRevenueID != 0)
                    SaveRevenue();
            }
        });
        btnCancelRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revenueFormDialog.dismiss();
                // Cancelling the revenue still sends if any line is unsent.
                if(isSentArrayList.contains(0))
                    SendFunction();
            }
        });

    }

    /**
     Saving of Revenue
     **/
    public void SaveRevenue() {

        showProgressDialog("Saving revenue...");
        DatabaseHelper dh = new DatabaseHelper(activity);

        boolean success = true;

        try{
            // The revenue is stored against newOrderID with the chosen revenue id.
            dh.addRevenues(new Revenues(0,newOrderID,selectedRevenueID,0));
        }catch(SQLException e) {
            success = false;
            e.printStackTrace();
        }

        pDialog.dismiss();

        // Send only follows a successful save. On failure the form has already been closed by OK.
        if(success) {
            updateOrderDetails();
            revenueFormDialog.dismiss();

            if(isSentArrayList.contains(0))
                SendFunction();

        }

    }
    /**
     call items to be discounted form
     **/
    int isOrderReferenceCalled = 0;
    int newOrderID = 0;
    // position indexes the list from getQuantityGreaterThanOne(); one dialog is shown per entry,
    // chained through Next.
    public void callItemsToBeDiscounted(final int position){

        // The entry at position is itself an index into menuQuantityArrayList; that order line's
        // quantity is the upper bound for the input.
        int quantity = menuQuantityArrayList.get(getQuantityGreaterThanOne().get(position)); // max limit
        int item_position = aMenuIDForDiscount.get(position); //item position on the order list
        String item_name = menuNameArrayList.get(position); //item name on the order list
        //WINDOW HANDLING
        itemsToBeDiscountedDialog =  new Dialog(activity);
        itemsToBeDiscountedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemsToBeDiscountedDialog.setContentView(R.layout.layout_items_to_be_discounted);

        //DIALOG DESIGN
        DisplayMetrics dm = new DisplayMetrics();
        itemsToBeDiscountedDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Half the screen width, full height.
        itemsToBeDiscountedDialog.getWindow().setLayout(width/2, WindowManager.LayoutParams.MATCH_PARENT);

        //ITEMS TO BE DISCOUNTED
        itemsToBeDiscountedFormInitializeAllFields(position, item_position, item_name, quantity);

        //SHOW DIALOG
        if(!itemsToBeDiscountedDialog.isShowing()){
            itemsToBeDiscountedDialog.show();
        }

    }

    /**
     ITEMS TO BE DISCOUNTED
     **/
    public void itemsToBeDiscountedFormInitializeAllFields(final int position,int item_position, String item_name, final int q){
        //UI INITILIZATION
        final TextView itbdItemNum = (TextView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_itemnum);
        final Button itbdNextBtn = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_next);
        final Button itbdCancelBtn = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_cancel);
        final ImageView itbdAdd = (ImageView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_add);
        final ImageView itbdSub = (ImageView)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_sub);
        itbdValue = (EditText)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_value);
        final Button itdb_max = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_max);
        final Button itdb_0 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_0);
        final Button itdb_del = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_del);
        final Button itdb_1 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_1);
        final Button itdb_2 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_2);
        final Button itdb_3 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_3);
        final Button itdb_4 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_4);
        final Button itdb_5 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_5);
        final Button itdb_6 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_6);
        final Button itdb_7 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_7);
        final Button itdb_8 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_8);
        final Button itdb_9 = (Button)itemsToBeDiscountedDialog.findViewById(R.id.layout_itbd_9);

        itbdItemNum.setText("Item No. "+item_position+" - "+item_name);
        itdb_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digit keys only append; the 1..q range is checked on Next.
                itbdValue.setText(itbdValue.getText().toString() + "0");
            }
        });

        itdb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"1");
            }
        });

        itdb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"2");
            }
        });

        itdb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"3");
            }
        });

        itdb_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"4");
            }
        });

        itdb_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"5");
            }
        });

        itdb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"6");
            }
        });

        itdb_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+"7");
            }
        });

        itdb_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString()+ "8");
            }
        });

        itdb_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itbdValue.setText(itbdValue.getText().toString() + "9");
            }
        });

        itdb_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Max fills in the full quantity q.
                itbdValue.setText("" + q);
            }
        });

        itdb_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character; does nothing on an empty field.
                if(itbdValue.getText().toString().length() > 0)
                    itbdValue.setText(itbdValue.getText().toString().substring(0, itbdValue.getText().toString().length() - 1));
            }
        });

        itbdNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = position;

                // A position past the end of the list skips validation and goes straight to the
                // discount form.
                if (pos < getQuantityGreaterThanOne().size()) {

                    // Only a value from 1 to q is accepted. Empty input, input above q and input
                    // of 0 each show a toast and keep the dialog open.
                    if(!itbdValue.getText().toString().equalsIgnoreCase("")){
                        if(Integer.parseInt(itbdValue.getText().toString()) > q){
                            Toast.makeText(activity,"Input greater than max value",Toast.LENGTH_SHORT).show();

                        }else{
                            if(Integer.parseInt(itbdValue.getText().toString()) <= 0){
                                Toast.makeText(activity,"Input lesser than min value",Toast.LENGTH_SHORT).show();

                            }else{
                                // set() only replaces an entry, so discountMultiplierList must
                                // already hold one for every position.
                                discountMultiplierList.set(pos, Integer.parseInt(itbdValue.getText().toString()));
                                // Moves to the next item, or to the discount form after the last
                                // one. With 3 items, accepting position 2 gives p = 3, which is
                                // not below 3, so the discount form opens.
                                int p = pos + 1;
                                if (p < getQuantityGreaterThanOne().size()) {
                                    // The old dialog is dismissed before the call, because the
                                    // call builds a new dialog into the same field.
                                    itemsToBeDiscountedDialog.dismiss();
                                    callItemsToBeDiscounted(p);
                                } else {
                                    itemsToBeDiscountedDialog.dismiss();
                                    callDiscountForm();
                                }
                            }
                        }

                    }else{
                        Toast.makeText(activity,"Input Invalid",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    itemsToBeDiscountedDialog.dismiss();
                    callDiscountForm();
                }
            }
        });

        itbdCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsToBeDiscountedDialog.dismiss();
            }
        });

        //increment
        itbdAdd.setOnTouchListener(new View.OnTouchListener() {
            boolean start;
            Runnable r;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press posts a repeating step at once; any other masked action, including a
                // move, an up or a cancel, clears start, so the next queued step does nothing and
                // the repeat ends.
                int action = event.getActionMasked();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        start = true;
                        // Each step adds 1 while the value is below q and posts itself again 300
                        // ms later. Holding from 1 with q = 5 steps at 0, 300, 600 and 900 ms to
                        // reach 5, then stops. An empty field becomes 1 without reposting, so a
                        // held press on an empty field only gives 1.
                        new Handler().post(r = new Runnable() {

                            @Override
                            public void run() {
                                if(start) {
                                    if(!itbdValue.getText().toString().equalsIgnoreCase("")) {
                                        if (Integer.parseInt(itbdValue.getText().toString()) < q) {
                                            itbdValue.setText("" + (Integer.parseInt(itbdValue.getText().toString()) + 1));
                                            new Handler().postDelayed(r, 300);
                                        }
                                    }else{
                                        itbdValue.setText("1");
                                    }
                                }
                            }
                        });
                        // Returning true on the press keeps the later touch events of the gesture
                        // coming to this listener.
                        return true;
                    default:
                        start = false;
                        break;
                }
                return false;
            }
        });

        //decrement
        itbdSub.setOnTouchListener(new View.OnTouchListener() {
            boolean start;
            Runnable r;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        start = true;
                        // Same repeat as the increment, but it stops at 1 and never goes lower; an
                        // empty field is left as it is.
                        new Handler().post(r = new Runnable() {

                            @Override
                            public void run() {
                                if(start) {
                                    if(!itbdValue.getText().toString().equalsIgnoreCase("") && Integer.parseInt(itbdValue.getText().toString()) > 1) {
                                        itbdValue.setText(""+(Integer.parseInt(itbdValue.getText().toString())-1));
                                        new Handler().postDelayed(r, 300);
                                    }
                                }
                            }
                        });
                        return true;
                    default:
                        start = false;
                        break;
                }
                return false;
            }
        });

    }
    /**
     Call the Discount Form
     **/
    Dialog discountFormDialog;

    public void callDiscountForm(){

        //WINDOW HANDLING
        discountFormDialog =  new Dialog(activity);
        discountFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        discountFormDialog.setContentView(R.layout.layout_discount);

        //DIALOG DESIGN
        DisplayMetrics dm = new DisplayMetrics();
        discountFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        discountFormDialog.getWindow().setLayout(width/2, WindowManager.LayoutParams.MATCH_PARENT);

        //DISCOUNT FORM
        discountFormInitializeAllFields();
        //SHOW DIALOG
        discountFormDialog.show();
        //LOAD DISCOUNTS
        LoadDiscount();
    }

}
