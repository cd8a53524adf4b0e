package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Discounts;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {
    //__________________________________________________________________________ discount form
    private ArrayList<Integer> menuSelectedArrayList = new ArrayList<>();
    private ArrayList<String> discountAmountArrayList = new ArrayList<>();
    private ArrayList<String> discountIDArrayList = new ArrayList<>();
    private ArrayList<String> discountPerItemArrayList = new ArrayList<>();
    private ArrayList<Integer> checkDiscountIDArrayList = new ArrayList<>();
    private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<>();
    private ArrayList<String> aDiscountID, aDiscountName, aDiscountValue, aDiscountType;
    private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountID = new ArrayList<>();
    private ArrayList<String> aSelectedDiscountName = new ArrayList<>();
    private ArrayList<Double> aSelectedDiscountValue = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<>();
    private ArrayList<Integer> aCheckDiscountSelected = new ArrayList<>();
    private ArrayList<Integer> aItemDiscountSelected = new ArrayList<>();
    boolean isCheckDiscount = true;
    ScrollView discountsScrollView;
    LinearLayout discountLayout;
    Button applyDiscount, cancelDiscount, setDiscount;
    Double netTotalAmount = 0.00;
    Dialog discountFormDialog;
    ArrayList<Integer> discountMultiplierList = new ArrayList<>();
    ArrayList<Double> amountToBeDiscountedList = new ArrayList<>();
    // Locale.US keeps the decimal separator a dot, which Double.valueOf needs when the formatted
    // total is parsed back.
    DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    TextView discountValue;
    Activity activity = getActivity();
    LinearLayout orderListLayout;
    //__________________________________________________________________________ initializing discount form dialog
    public void discountFormInitializeAllFields() {
        discountsScrollView = (ScrollView) discountFormDialog.findViewById(R.id._sv__discounts);
        discountLayout = (LinearLayout) discountFormDialog.findViewById(R.id._ll__discounts);
        applyDiscount = (Button) discountFormDialog.findViewById(R.id._b__applyDiscount);
        cancelDiscount = (Button) discountFormDialog.findViewById(R.id._b__cancelDiscount);
        setDiscount = (Button) discountFormDialog.findViewById(R.id._b__setDiscount);
        // These lists are rebuilt every time the form is initialised, so the selection state
        // reflects only the current selected-discount lists.
        aCheckDiscountSelected = new ArrayList<>();
        aItemDiscountSelected = new ArrayList<>();
        if (isCheckDiscount) {
            for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                // Only the first selected entry that is both category 1 and manual is used. The
                // break stops the scan there.
                if (aSelectedDiscountCategory.get(j) == 1 && aSelectedDiscountIsManual.get(j) == 1) {
                    aCheckDiscountSelected.add(aSelectedDiscountIndex.get(j));
                    for (int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                        // The inner loop has no break, so the last matching manual entry with menu
                        // id 0 sets the label.
                        if (aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual.get(x) == 1) {
                            setDiscount.setText(aSelectedDiscountName.get(x));
                        }
                    }
                    break;
                }
            }
        } else {
            for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                if (aSelectedDiscountCategory.get(j) == 2 && aSelectedDiscountIsManual.get(j) == 1) {
                    for (int i = 0; i < aMenuIDForDiscount.size(); i++) {
                        // The ids are compared as strings so that two Integer objects are compared
                        // by value rather than by reference, which a plain == would do.
                        if ((""+String.valueOf(aMenuIDForDiscount.get(i))).equalsIgnoreCase(""+String.valueOf(aSelectedDiscountMenuID.get(j)))) {
                            aItemDiscountSelected.add(aSelectedDiscountIndex.get(j));
                            if (!aSelectedDiscountName.isEmpty()) {
                                // With more than one row selected, the button shows an amount from
                                // setDiscountAmount instead of a discount name.
                                if (getSelectedItemsPosition().size() > 1) {
                                    setDiscountAmount();
                                } else {
                                    setDiscount.setText(aSelectedDiscountName.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isCheckDiscount) {
            // The button is marked selected only when an index of -1 was collected above.
            if (aCheckDiscountSelected.contains(-1)) {
                setDiscount.setSelected(true);
            } else {
                setDiscount.setSelected(false);
            }
        } else {
            if (aItemDiscountSelected.contains(-1)) {
                setDiscount.setSelected(true);
                if (getSelectedItemsPosition().size() == 1) {
                    setDiscount.setSelected(true);
                } else {
                    if (isAllDiscountEqual(1)) {
                        setDiscount.setSelected(true);
                        for (int x = 0; x < aSelectedDiscountIsManual.size(); x++) {
                            if (aSelectedDiscountIsManual.get(x) == 1) {
                                // x indexes the manual flags but is passed through
                                // getSelectedItemsPosition. That list needs more than x entries,
                                // and its value must index aSelectedDiscountName.
                                setDiscount.setText(aSelectedDiscountName.get(getSelectedItemsPosition().get(x)));
                                break;
                            }
                        }
                    } else {
                        setDiscount.setSelected(false);
                        setDiscount.setText("Set Discount");
                    }
                }
            } else {
                setDiscount.setSelected(false);
            }
        }
        applyDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckDiscount) {
                    Double discountTotal = 0.00;
                    for (int i = 0; i < aSelectedDiscountID.size(); i++) {
                        if (aSelectedDiscountMenuID.get(i) == 0) {
                            checkDiscountIDArrayList.add(aSelectedDiscountID.get(i));
                            // When no percent flags are present, the discount id is still recorded
                            // but adds nothing to the total or to the stored amounts.
                            if (!aSelectedDiscountIsPercent.isEmpty()) {
                                if (aSelectedDiscountIsPercent.get(i) == 1) {
                                    // A percent discount applies to the whole net total: 80.00 at
                                    // 15 gives 12.0. It is stored as "-12.0", not as a two-decimal
                                    // string.
                                    discountTotal = discountTotal + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100));
                                    // A new entry is appended only when index i lies past the end
                                    // of the list. Otherwise the existing entry at i is
                                    // overwritten.
                                    if (i >= checkDiscountAmountArrayList.size()) {
                                        checkDiscountAmountArrayList.add("-" + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
                                    } else {
                                        checkDiscountAmountArrayList.set(i, "-" + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
                                    }
                                } else {
                                    discountTotal = discountTotal + aSelectedDiscountValue.get(i);
                                    if (i >= checkDiscountAmountArrayList.size()) {
                                        checkDiscountAmountArrayList.add("-" + aSelectedDiscountValue.get(i));
                                    } else {
                                        checkDiscountAmountArrayList.set(i, "-" + aSelectedDiscountValue.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // The total is rounded to cents before formatting: 3.456 becomes
                    // Math.round(345.6) = 346, which gives "3.46".
                    String cd = df2.format(Math.round(discountTotal * 100.0) / 100.0);
                    // A total that rounds to zero resets every stored check amount to "0.00".
                    if (Double.valueOf(cd) == 0.00) {
                        for (int x = 0; x < checkDiscountAmountArrayList.size(); x++) {
                            checkDiscountAmountArrayList.set(x, "0.00");
                        }
                    }
                    discountValue.setText("-" + cd);
                    // The session gets the unsigned formatted total, while the label above shows
                    // it with a leading minus.
                    session.addDiscountCheck(df2.format(Math.round(discountTotal * 100.0) / 100.0));
                    updateTotalPanel();
                } else {
                    // Every row is reset, including unselected ones, but only selected rows are
                    // recomputed below. An unselected row keeps id "0" and amount "0.00" here,
                    // while its discountAmountArrayList entry is left unchanged.
                    for (int i = 0; i < discountIDArrayList.size(); i++) {
                        discountIDArrayList.set(i, "0");
                        discountPerItemArrayList.set(i, "0.00");
                    }
                    // menuSelectedArrayList, amountToBeDiscountedList, discountMultiplierList and
                    // the three discount lists must have at least one entry per order row, or
                    // get(j) throws.
                    for (int j = 0; j < orderListLayout.getChildCount(); j++) {
                        if (menuSelectedArrayList.get(j) == 1) {
                            Double discountTotal = 0.00;
                            for (int j2 = 0; j2 < aSelectedDiscountID.size(); j2++) {
                                // These size checks skip selected entries whose parallel lists are
                                // shorter, so they never index past the end.
                                if (j2 < aSelectedDiscountMenuID.size()) {
                                    // Item discounts store a 1-based row position as their menu
                                    // id, so row j matches j + 1. An id of 0 marks a check-level
                                    // discount, as tested in the check branch.
                                    if ((j + 1) == aSelectedDiscountMenuID.get(j2)) {
                                        if (!aSelectedDiscountIsPercent.isEmpty()) {
                                            if (j2 < aSelectedDiscountIsPercent.size()) {
                                                if (aSelectedDiscountIsPercent.get(j2) == 1) {
                                                    // Percent per item: a value of 10, an amount of
                                                    // 25.00 and a multiplier of 2 give 10 / 100 * 25.00
                                                    // * 2 = 5.0.
                                                    discountTotal = discountTotal + (aSelectedDiscountValue.get(j2) / 100 * amountToBeDiscountedList.get(j) * discountMultiplierList.get(j));
                                                    if (discountIDArrayList.get(j) != null) {
                                                        if (!discountIDArrayList.get(j).equalsIgnoreCase("0")) {
                                                            if (!discountIDArrayList.get(j).isEmpty()) {
                                                                // The first match replaces the "0" set by the reset
                                                                // above, and later matches append with ':'. For
                                                                // example, discounts 3 then 7 give "3:7" and amounts
                                                                // such as "-5.0:-2.0".
                                                                discountIDArrayList.set(j, discountIDArrayList.get(j) + ":" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, discountPerItemArrayList.get(j) + ":-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                            } else {
                                                                discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                            }
                                                        } else {
                                                            discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                            discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                        }
                                                    } else {
                                                        discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                        discountPerItemArrayList.set(j, "-" + (((discountMultiplierList.get(j)) * (amountToBeDiscountedList.get(j) * (aSelectedDiscountValue.get(j2) / 100)))));
                                                    }
                                                } else {
                                                    // A fixed discount is scaled by the row multiplier:
                                                    // 1.50 with a multiplier of 3 adds 4.5.
                                                    discountTotal = discountTotal + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2));
                                                    if (discountIDArrayList.get(j) != null) {
                                                        if (!discountIDArrayList.get(j).equalsIgnoreCase("0")) {
                                                            if (!discountIDArrayList.get(j).isEmpty()) {
                                                                discountIDArrayList.set(j, discountIDArrayList.get(j) + ":" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, discountPerItemArrayList.get(j) + ":-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                            } else {
                                                                discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                                discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                            }
                                                        } else {
                                                            discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                            discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                        }
                                                    } else {
                                                        discountIDArrayList.set(j, "" + aSelectedDiscountID.get(j2));
                                                        discountPerItemArrayList.set(j, "-" + ((discountMultiplierList.get(j)) * aSelectedDiscountValue.get(j2)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Each order row is assumed to be a RelativeLayout whose first child
                            // is a LinearLayout holding the discount text at index 6 and the line
                            // total at index 8. Changing the row layout breaks these casts or
                            // writes into the wrong views.
                            TextView discountFocus = (TextView) ((LinearLayout) ((RelativeLayout) (orderListLayout.getChildAt(j))).getChildAt(0)).getChildAt(6);
                            TextView totalFocus = (TextView) ((LinearLayout) ((RelativeLayout) (orderListLayout.getChildAt(j))).getChildAt(0)).getChildAt(8);
                            discountAmountArrayList.set(j, "-" + df2.format(Math.round((discountTotal) * 100.0) / 100.0));
                            discountFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>-" + df2.format(Math.round((discountTotal) * 100.0) / 100.0) + "</font></u>"));
                            totalFocus.setText(df2.format(Math.round((amountToBeDiscountedList.get(j) - discountTotal) * 100.0) / 100.0));
                        }
                    }
                    updateTotalPanel();
                }
                // The dialog is dismissed after either branch has updated the totals.
                discountFormDialog.dismiss();
            }
        });
        cancelDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountFormDialog.dismiss();
            }
        });
        setDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetDiscountForm(-1);
            }
        });
    }
    //__________________________________________________________________________ populate discount
    @SuppressLint("NewApi")
    public void LoadDiscount() {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Retrieving Discounts...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        // loadDiscounts runs synchronously, so the discount lists are filled before the list view
        // is built.
        loadDiscounts();
        pDialog.dismiss();
        loadListViewDiscount();
    }
    SessionManager session;
    // This rebuilds four parallel lists, all as strings, that share one index per discount.
    // isCheckDiscount picks check-level or item-level rows, and an empty result leaves all four
    // lists empty.
    public void loadDiscounts() {
        DatabaseHelper dh = new DatabaseHelper(activity);
        aDiscountID = new ArrayList<>();
        aDiscountName = new ArrayList<>();
        aDiscountValue = new ArrayList<>();
        aDiscountType = new ArrayList<>();
        List<Discounts> discounts;
        if (isCheckDiscount) {
            discounts = dh.getCheckDiscount();
        } else {
            discounts = dh.getItemDiscount();
        }
        for (Discounts d : discounts) {
            aDiscountID.add(Integer.toString(d.get_discount_id()));
            aDiscountName.add(d.get_discount_name());
            aDiscountValue.add(Double.toString(d.get_discount_value()));
            aDiscountType.add(Integer.toString(d.get_discount_type()));
        }
    }
    ProgressDialog pDialog;
}
