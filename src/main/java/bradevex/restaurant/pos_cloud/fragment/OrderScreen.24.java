package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;

// This file is one section of the OrderScreen class. It sets up the discount entry
// dialog: it wires the keypad, amount editing and the add, delete and cancel actions,
// and it records the chosen discounts in the selected-discount lists.
// Members used here but declared in other sections:
//   public void updateDiscountAmount(String amountValue)
//   public void addDiscountName(String discountName, int discountID)
//   public void addDiscountValue(Double discountValue, int discountID)
//   public void addDiscountIsPercent(int discountIsPercent, int discountID)
//   public void setManualDiscountAmount()
//   public void addDiscountMenuIdAndDiscountId(int discountMenuID, int discountID)
//   public void addDiscountCategory(int discountMenuID, int discountID, int category)
//   public void addDiscountIsManual(int discountMenuID, int discountID, int isManual)
//   public void addDiscountIndex(int discountMenuID, int discountID, int index)
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public
class OrderScreen extends Fragment
        implements ActionBar.TabListener
{

    // These lists are parallel and indexed by discount row. ID and type parse as int, and value
    // parses as double.
    private ArrayList<String> aDiscountID;
    private ArrayList<String> aDiscountName;
    private ArrayList<String> aDiscountType;
    private ArrayList<String> aDiscountValue;

    LinearLayout discountLayout;
    // These are the menu IDs that an item-level discount is applied to, one row each.
    private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountMenuID    = new ArrayList<>();

    // The aSelected* lists are parallel: index j in every list describes one chosen discount.
    // Every removal must take j out of all eight lists, in the same pass, so the lists stay
    // aligned.
    private ArrayList<Integer>   aSelectedDiscountID              = new ArrayList<>();
    private ArrayList<String>   aSelectedDiscountName            = new ArrayList<>();
    private ArrayList<Double> aSelectedDiscountValue   = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountIsPercent     = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountCategory      = new ArrayList<>();
    private ArrayList<Integer> aSelectedDiscountIsManual      = new ArrayList<>();
    private ArrayList<Integer>                aSelectedDiscountIndex                                          = new ArrayList<>();

    // Index 0 is 1 while a manual check discount is set and 0 after Delete.
    private ArrayList<Integer>                  aCheckSetDiscountIsSelected                                            = new ArrayList<>();

    // Index 0 is 1 while a manual item discount is set and 0 after Delete.
    private ArrayList<Integer>                aItemSetDiscountIsSelected                                             = new ArrayList<>();

    // Index 0 holds the check button label and index 1 holds the item button label.
    private ArrayList<String>                aSetDiscountName                                      = new ArrayList<>();

    // When true, discounts apply to the whole check as category-1 rows with menu ID 0. When false,
    // they apply per item in aMenuIDForDiscount as category-2 rows.
    boolean isCheckDiscount = true;

    int discountTypeIndex = 0;

    Button setDiscount, btnDiscount7, btnDiscount8, btnDiscount9, btnDiscount4,
            btnDiscount5,
            btnDiscount6, btnDiscount1,
            btnDiscount2,
            btnDiscount3, btnDiscount0, btnDiscount00, btnDiscountDot,
            btnDiscountBs,
            btnDiscountCncl, btnDiscountAdd,
            btnDiscountDelete;

    Dialog setDiscountFormDialog;
    EditText manualDiscountAmount;

    RadioGroup discountTypeGroup;

    // Both formats print two decimals with US symbols, so the separator is always a dot whatever
    // the device locale (5 prints as "5.00"). df on its own rounds half-even, so df.format(2.125)
    // gives "2.12". The df2 callers round half-up with Math.round first, which gives "2.13".
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    String listDiscountName = "";

    Activity activity = getActivity();

    // This wires the discount dialog for one target. The position argument is a row index in
    // discountLayout, or -1 for the manual Set Discount button. setDiscountFormDialog, setDiscount
    // and discountLayout must already be set, because every findViewById call and listener below
    // goes through them.
    public void setDiscountInitializeAllFields(final Integer position) {
        btnDiscount7 = (Button) setDiscountFormDialog.findViewById(R.id._b__07);
        btnDiscount8 = (Button) setDiscountFormDialog.findViewById(R.id._b__08);
        btnDiscount9 = (Button) setDiscountFormDialog.findViewById(R.id._b__09);
        btnDiscount4 = (Button) setDiscountFormDialog.findViewById(R.id._b__04);
        btnDiscount5 = (Button) setDiscountFormDialog.findViewById(R.id._b__05);
        btnDiscount6 = (Button) setDiscountFormDialog.findViewById(R.id._b__06);
        btnDiscount1 = (Button)setDiscountFormDialog.findViewById(R.id.tbl_cb_is_saved_online);
        btnDiscount2 = (Button) setDiscountFormDialog.findViewById(R.id._b__alert_message);
        btnDiscount3 = (Button) setDiscountFormDialog.findViewById(R.id._b__03);
        btnDiscount0 = (Button) setDiscountFormDialog.findViewById(R.id._b___0);
        btnDiscount00 = (Button) setDiscountFormDialog.findViewById(R.id._ll__dataTable);
        btnDiscountDot = (Button) setDiscountFormDialog.findViewById(R.id._b__dot);
        btnDiscountBs = (Button) setDiscountFormDialog.findViewById(R.id._b__bs);
        btnDiscountDelete = (Button) setDiscountFormDialog.findViewById(R.id._b__deleteTip);
        btnDiscountCncl = (Button) setDiscountFormDialog.findViewById(R.id._b__cncl);
        btnDiscountAdd = (Button) setDiscountFormDialog.findViewById(R.id._b__addTip);
        btnDiscountDelete.setText("Delete\nDscnt");
        btnDiscountAdd.setText("Add\nDscnt");

        discountTypeGroup = setDiscountFormDialog.findViewById(R.id.rg_discount_type);
        manualDiscountAmount = (EditText) setDiscountFormDialog.findViewById(R.id._et__manualTipAmount);

        // The amount is reset on every opening so that Add sees zero until the keypad is used.
        manualDiscountAmount.setText("0.00");

        setManualDiscountAmount();
        // The type radio is preset only for a listed discount. For -1 the group keeps its current
        // check.
        if(position != -1) {
            // discount types 4 and 8 are fixed amounts, the others are percentages
            if(Integer.valueOf(aDiscountType.get(position)) == 4 || Integer.valueOf(aDiscountType.get(position)) == 8) {
                discountTypeGroup.check(R.id.rb_discount_type_amount);
            } else {
                discountTypeGroup.check(R.id.rb_discount_type_percent);
            }
        }

        // Each digit key hands its text to updateDiscountAmount. The double-zero key passes "00"
        // and the dot key passes ".".
        btnDiscount7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("7");
            }
        });

        btnDiscount8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("8");
            }
        });

        btnDiscount9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("9");
            }
        });

        btnDiscount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("4");
            }
        });

        btnDiscount5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("5");
            }
        });

        btnDiscount6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("6");
            }
        });

        btnDiscount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("1");
            }
        });

        btnDiscount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("2");
            }
        });

        btnDiscount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("3");
            }
        });

        btnDiscount0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDiscountAmount("0");
            }
        });

        btnDiscount00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             updateDiscountAmount("00");
            }
        });

        btnDiscountDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             updateDiscountAmount(".");
            }
        });

        btnDiscountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text must parse as a double. parseDouble throws NumberFormatException
                // on text such as "" or ".". A zero amount only shows a toast, and the dialog
                // stays open because the dismiss call is inside the else branch.
                if(Double.parseDouble(manualDiscountAmount.getText().toString()) == 0) {
                    Toast.makeText(activity, "Amount is zero!", Toast
                            .LENGTH_SHORT)
                            .show();
                } else {
                    if(position == -1) {
                        // The rows are registered only while the Set Discount button is
                        // unselected. Once an Add has selected it, later Adds skip this block and
                        // only rewrite the name and value of the existing rows.
                        if(!setDiscount.isSelected()) {
                            if(isCheckDiscount) {
                                // A manual check discount is one row with menu ID 0, discount ID
                                // 0, category 1 and manual flag 1. Its index is -1 because it has
                                // no entry in the aDiscount* lists.
                                addDiscountMenuIdAndDiscountId(0, 0);
                                addDiscountCategory(0, 0, 1);
                                addDiscountIsManual(0, 0, 1);
                                addDiscountIndex(0, 0, -1);
                            } else {
                                // A manual item discount adds one category-2 row per menu ID in
                                // aMenuIDForDiscount. An empty list adds no rows.
                                for(int j = 0; j < aMenuIDForDiscount.size(); j++) {
                                    addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j), 0);
                                    addDiscountCategory(aMenuIDForDiscount.get(j), 0, 2);
                                    addDiscountIsManual(aMenuIDForDiscount.get(j), 0, 1);
                                    addDiscountIndex(aMenuIDForDiscount.get(j), 0, -1);
                                }

                            }
                        }
                        // This is always non-zero here, because the zero case was turned away
                        // above.
                        if(Double.valueOf(manualDiscountAmount.getText().toString()) != 0) {
                            if(discountTypeGroup.getCheckedRadioButtonId() == R.id.rb_discount_type_percent) {
                                if(isCheckDiscount) {
                                    boolean not_found = true;
                                    for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                        if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                                .get(x) == 1) {
                                            if (x>= aSelectedDiscountName.size()) {
                                                // The percent label keeps the raw typed text, so
                                                // "12.5" becomes "12.5 % off" with no rounding.
                                                aSelectedDiscountName.add(manualDiscountAmount.getText().toString() + " % off");
                                                aSelectedDiscountIsPercent.add(1);
                                                not_found=false;
                                            } else { //update
                                                aSelectedDiscountName.set(x, manualDiscountAmount.getText().toString() + " % off");
                                                aSelectedDiscountIsPercent.set(x, 1);
                                                not_found=false;
                                            }
                                        }
                                    }
                                    if (not_found) { //still not found
                                        aSelectedDiscountName.add(manualDiscountAmount.getText().toString() + " % off");
                                        aSelectedDiscountIsPercent.add(1);
                                    }
                                } else {
                                    addDiscountIsPercent(1, 0);
                                    addDiscountName(manualDiscountAmount.getText().toString() + " % off", 0);
                                }
                                setDiscount.setText(manualDiscountAmount.getText().toString() + " % off");
                            } else {
                                if(isCheckDiscount) {
                                    boolean not_found = true;
                                    for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                        if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                                .get(x) == 1) {
                                            if (x>= aSelectedDiscountName.size()) {
                                                // The amount is rounded half-up to cents before
                                                // formatting. For example, "7.456" becomes 745.6,
                                                // rounds to 746, and shows as "7.46 off".
                                                aSelectedDiscountName.add(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                                aSelectedDiscountIsPercent.add(0);
                                                not_found=false;
                                            } else { //update
                                                aSelectedDiscountName.set(x, df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                                aSelectedDiscountIsPercent.set(x, 0);
                                                not_found=false;
                                            }
                                        }
                                    }
                                    if (not_found) { //still not found
                                        aSelectedDiscountName.add(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                                        aSelectedDiscountIsPercent.add(0);
                                    }
                                } else {
                                    addDiscountIsPercent(0, 0);
                                    addDiscountName(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off", 0);
                                }
                                setDiscount.setText(df2.format(Math.round(Double.valueOf(manualDiscountAmount.getText().toString())*100.0)/100.0) + " off");
                            }
                            // The selected state sends the next Add down the update-only path, and
                            // the Delete button clears it.
                            setDiscount.setSelected(true);
                            if(isCheckDiscount) {
                                // Index 0 holds the selected flag, 1 or 0. The list must already
                                // hold an element, because set() throws IndexOutOfBoundsException
                                // on an empty list.
                                aCheckSetDiscountIsSelected.set(0, 1);
                                boolean not_found = true;
                                // The same row lookup as above runs again. It stores the button
                                // text, which equals the name just written, so the name is
                                // unchanged.
                                for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                    if (aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                            .get(x) == 1) {
                                        if (x >= aSelectedDiscountName.size()) { //add
                                            aSelectedDiscountName.add(setDiscount.getText().toString());
                                            not_found = false;
                                        } else {
                                            aSelectedDiscountName.set(x, setDiscount.getText().toString());
                                            not_found = false;
                                        }
                                    }
                                }
                                if (not_found) {
                                    aSelectedDiscountName.add(setDiscount.getText().toString());
                                }
                            } else {
                                aItemSetDiscountIsSelected.set(0, 1);
                                addDiscountName(setDiscount.getText().toString(), 0);
                            }
                        }
                        // The stored value is the parsed amount without rounding, for both percent
                        // and fixed-amount discounts.
                        if(isCheckDiscount) {
                            boolean not_found=true;
                            for(int x = 0; x < aSelectedDiscountMenuID.size(); x++) {
                                if(aSelectedDiscountMenuID.get(x) == 0 && aSelectedDiscountIsManual
                                        .get(x) == 1) {
                                    if (x>= aSelectedDiscountValue.size()) {
                                        aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount.getText().toString()));
                                        not_found = false;
                                    } else {
                                        aSelectedDiscountValue.set(x, Double.valueOf(manualDiscountAmount.getText().toString()));
                                        not_found = false;
                                    }
                                }
                            }
                            if (not_found) {
                                aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount.getText().toString()));
                            }
                        } else {
                            addDiscountValue(Double.valueOf(manualDiscountAmount.getText().toString
                                    ()), 0);
                        }

                    } else {
                        // Each child of discountLayout is a LinearLayout whose first child is the
                        // discount's button.
                        Button tip = (Button) ((LinearLayout)discountLayout.getChildAt(position)).getChildAt(0);
                        if(!tip.isSelected()) { //add the chosen discount to the selected-discount lists
                            if(isCheckDiscount) {
                                // The discount data for a listed row is read at discountTypeIndex,
                                // not at position. Those two indexes must point at the same entry.
                                // The ID strings go through Integer.valueOf, which throws
                                // NumberFormatException on non-numeric text.
                                addDiscountMenuIdAndDiscountId(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)));
                                addDiscountName(aDiscountName
                                        .get(discountTypeIndex), Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)));
                                addDiscountCategory(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)), 1);
                                // Discount types 1, 3, 5 and 6 count as percentages and every
                                // other type as a fixed amount. Together with the check below, 3
                                // and 6 are manual percentages, 4 and 8 are manual amounts, 1 and
                                // 5 are preset percentages, and the rest are preset amounts.
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 1
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 5 || Integer
                                        .valueOf(aDiscountType.get(discountTypeIndex)) == 3
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 6) {
                                    aSelectedDiscountIsPercent.add(1);
                                } else {
                                    aSelectedDiscountIsPercent.add(0);
                                    aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));
                                }
                                // Types 3, 4, 6 and 8 are manual, so the entered amount supplies
                                // their value. Any other type stores the preset value from
                                // aDiscountValue.
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 8) {
                                    addDiscountIsManual(0, Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)), 1);
                                } else {
                                    addDiscountIsManual(0, Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)), 0);
                                    aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));
                                }
                                addDiscountIndex(0, Integer.valueOf(aDiscountID
                                        .get(discountTypeIndex)), discountTypeIndex);
                            } else {
                                for(int j = 0; j < aMenuIDForDiscount.size(); j++) {
                                    addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                    addDiscountIndex(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);
                                    addDiscountCategory(aMenuIDForDiscount.get(j), Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)), 2);
                                    if (Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 3
                                            || Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 4 || Integer
                                            .valueOf(aDiscountType
                                                    .get(discountTypeIndex)) == 6
                                            || Integer.valueOf(aDiscountType
                                            .get(discountTypeIndex)) == 8) {
                                        addDiscountIsManual(aMenuIDForDiscount
                                                .get(j), Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
                                    } else {
                                        addDiscountIsManual(aMenuIDForDiscount.get(j), Integer
                                                .valueOf(aDiscountID.get(discountTypeIndex)), 0);
                                    }
                                }
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 1
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 5 || Integer
                                        .valueOf(aDiscountType.get(discountTypeIndex)) == 3
                                        || Integer.valueOf(aDiscountType.get(discountTypeIndex))
                                        == 6) {
                                    addDiscountIsPercent(1, Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                } else {
                                    addDiscountIsPercent(0, Integer
                                            .valueOf(aDiscountID.get(discountTypeIndex)));
                                    addDiscountValue(Double.valueOf(aDiscountValue.get
                                            (discountTypeIndex)), Integer.valueOf(aDiscountID
                                            .get(discountTypeIndex)));
                                }
                                if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 3 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 4 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 6 && Integer.valueOf(aDiscountType.get(discountTypeIndex)) != 8) {
                                    addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)), Integer.valueOf(aDiscountID.get(discountTypeIndex)));
                                }
                                addDiscountName(aDiscountName.get(discountTypeIndex), Integer.valueOf(aDiscountID.get(discountTypeIndex)));
                            }
                        } else { //remove the chosen discount from the selected-discount lists
                            if(isCheckDiscount) {
                                // Only the first check-level row with this discount ID is removed.
                                // The break stops the loop right after the eight removals at j.
                                for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                                    if(aSelectedDiscountCategory.get(j) == 1 && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                        break;
                                    }
                                }
                            } else {
                                for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                                    if (aSelectedDiscountCategory.get(j) == 2) {
                                        for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                            // The bound check on j guards the get, because
                                            // removals inside this loop shorten the lists.
                                            if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID
                                                    .get(j)).equalsIgnoreCase(String.valueOf
                                                    (aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
                                                int delete = aSelectedDiscountMenuID.get(j);
                                                aSelectedDiscountMenuID.remove(j);
                                                aSelectedDiscountID.remove(j);
                                                aSelectedDiscountName.remove(j);
                                                aSelectedDiscountValue.remove(j);
                                                aSelectedDiscountIsPercent.remove(j);
                                                aSelectedDiscountCategory.remove(j);
                                                aSelectedDiscountIsManual.remove(j);
                                                aSelectedDiscountIndex.remove(j);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The typed amount overrides the row button's label. A percentage keeps
                        // the raw text, while an amount is formatted with df to two decimals.
                        if(Double.valueOf(manualDiscountAmount.getText().toString()) != 0) {
                            if(discountTypeGroup.getCheckedRadioButtonId() == R.id.rb_discount_type_percent) {
                                if (isCheckDiscount) {
                                    aSelectedDiscountIsPercent.add(1);
                                } else {
                                    addDiscountIsPercent(1, Integer.valueOf(aDiscountID.get
                                            (discountTypeIndex)));
                                }
                                tip.setText(manualDiscountAmount.getText().toString() + " % off");
                            } else {
                                if (isCheckDiscount) {
                                    aSelectedDiscountIsPercent.add(1);
                                } else {
                                    addDiscountIsPercent(1, Integer.valueOf(aDiscountID.get
                                            (discountTypeIndex)));
                                }
                                tip.setText(df.format(Double.valueOf(manualDiscountAmount.getText().toString())) + " off");
                            }
                            // A selected row button makes the next Add on this row take the
                            // removal branch above.
                            tip.setSelected(true);
                        }
                        if (isCheckDiscount) {
                            aSelectedDiscountValue.add(Double.valueOf(manualDiscountAmount
                                    .getText().toString()));
                        } else {
                            addDiscountValue(Double.valueOf(manualDiscountAmount
                                    .getText().toString()), Integer.valueOf(aDiscountID.get
                                    (discountTypeIndex)));
                        }
                    }
                    // The dialog closes only after a non-zero amount has been recorded.
                    setDiscountFormDialog.dismiss();
                }
            }
        });

        btnDiscountBs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace drops the last character, so "12.5" becomes "12.". If nothing is left,
                // the field becomes "00.00", which parses as zero, so Add rejects it.
                String textInTipAmount = manualDiscountAmount.getText().toString();
                String asd = "";
                if (textInTipAmount.length()>0)
                     asd = textInTipAmount.substring(0,textInTipAmount.length() - 1);
                if(asd.isEmpty()) {
                    manualDiscountAmount.setText("00.00");
                } else {
                    manualDiscountAmount.setText(asd);
                }
            }
        });

        btnDiscountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 means the manual Set Discount button rather than a listed discount
                // row.
                if(position == -1) {

                    setDiscount.setText("Set Discount");
                    setDiscount.setSelected(false);
                    if(isCheckDiscount) {
                        aCheckSetDiscountIsSelected.set(0, 0);
                        // aSetDiscountName keeps the check button label at index 0 and the item
                        // button label at index 1. Both indexes must exist before set() is called.
                        aSetDiscountName.set(0, setDiscount.getText().toString());
                    } else {
                        aItemSetDiscountIsSelected.set(0, 0);
                        aSetDiscountName.set(1, setDiscount.getText().toString());
                    }
                    if(isCheckDiscount) {
                        // This removes only the first category-1 row with discount ID 0, which is
                        // the manual check discount.
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 1 && aSelectedDiscountID.get(j) == 0) {
                                if(!aSelectedDiscountMenuID.isEmpty()) {
                                    aSelectedDiscountMenuID.remove(j);
                                }
                                if(!aSelectedDiscountID.isEmpty()) {
                                    aSelectedDiscountID.remove(j);
                                }
                                if(!aSelectedDiscountName.isEmpty()) {
                                    aSelectedDiscountName.remove(j);
                                }
                                if(!aSelectedDiscountValue.isEmpty()) {
                                    aSelectedDiscountValue.remove(j);
                                }
                                if(!aSelectedDiscountIsPercent.isEmpty()) {
                                    aSelectedDiscountIsPercent.remove(j);
                                }
                                if(!aSelectedDiscountCategory.isEmpty()) {
                                    aSelectedDiscountCategory.remove(j);
                                }
                                if(!aSelectedDiscountIsManual.isEmpty()) {
                                    aSelectedDiscountIsManual.remove(j);
                                }
                                if(!aSelectedDiscountIndex.isEmpty()) {
                                    aSelectedDiscountIndex.remove(j);
                                }
                                break;
                            }
                        }
                    } else {
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 2) {
                                for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                    if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID.get(j)).equals(String.valueOf(aMenuIDForDiscount.get(k))) && aSelectedDiscountID.get(j) == 0) {
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The row button gets back its name from listDiscountName. Here the discount
                    // ID is matched through aDiscountID at position.
                    Button tip = (Button) ((LinearLayout)discountLayout.getChildAt(position)).getChildAt(0);
                    tip.setText(listDiscountName);
                    tip.setSelected(false);
                    if(isCheckDiscount) {
                        for(int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if(aSelectedDiscountCategory.get(j) == 1 && Integer.valueOf(aDiscountID.get(position)).equals(aSelectedDiscountID.get(j))) {
                                aSelectedDiscountMenuID.remove(j);
                                aSelectedDiscountID.remove(j);
                                aSelectedDiscountName.remove(j);
                                aSelectedDiscountValue.remove(j);
                                aSelectedDiscountIsPercent.remove(j);
                                aSelectedDiscountCategory.remove(j);
                                aSelectedDiscountIsManual.remove(j);
                                aSelectedDiscountIndex.remove(j);
                                break;
                            }
                        }
                    } else {
                        for (int j = 0; j < aSelectedDiscountID.size(); j++) {
                            if (aSelectedDiscountCategory.get(j) == 2) {
                                for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
                                    if (j < aSelectedDiscountMenuID.size() && String.valueOf(aSelectedDiscountMenuID
                                            .get(j)).equalsIgnoreCase(String.valueOf
                                            (aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(position)).equals(aSelectedDiscountID.get(j))) {
                                        int delete = aSelectedDiscountMenuID.get(j);
                                        aSelectedDiscountMenuID.remove(j);
                                        aSelectedDiscountID.remove(j);
                                        aSelectedDiscountName.remove(j);
                                        aSelectedDiscountValue.remove(j);
                                        aSelectedDiscountIsPercent.remove(j);
                                        aSelectedDiscountCategory.remove(j);
                                        aSelectedDiscountIsManual.remove(j);
                                        aSelectedDiscountIndex.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // Delete always closes the dialog, whether or not a matching row was found.
                setDiscountFormDialog.dismiss();
            }
            });

        btnDiscountCncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without touching any list or button state.
                setDiscountFormDialog.dismiss();
            }
        });
    }

}
