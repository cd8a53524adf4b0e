package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import bradevex.restaurant.pos_cloud.activity.SpecialInstruction;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    // Child i of this layout is drawn from index i of every parallel list below. Adding or
    // removing a row means updating all of them at the same index, or later lookups by child index
    // read the wrong item.
    LinearLayout orderListLayout;

    private ArrayList<String> menuNameArrayList = new ArrayList<>();
    private ArrayList<String> menuKitchenNameArrayList = new ArrayList<>();
    private ArrayList<String> menuReceiptNameArrayList = new ArrayList<>();
    private ArrayList<Integer> menuIdArrayList = new ArrayList<>();
    private ArrayList<String> menuPriceArrayList = new ArrayList<>();
    private ArrayList<Integer> menuIsInclusiveArrayList = new ArrayList<>();
    private ArrayList<String> menuPercentageArrayList = new ArrayList<>();
    private ArrayList<String> menuNetArrayList = new ArrayList<>();
    private ArrayList<String> menuTaxArrayList = new ArrayList<>();
    private ArrayList<String> menuParentIdArrayList = new ArrayList<>();
    private ArrayList<Integer> menuQuantityArrayList = new ArrayList<>();
    private ArrayList<Integer> menuSeatArrayList = new ArrayList<>();
    private ArrayList<Integer> menuIndexArrayList = new ArrayList<>();
    private ArrayList<Integer> menuSelectedArrayList = new ArrayList<>();
    private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<>();
    private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<>();
    private ArrayList<String> menuModifierAdjectiveArrayList = new ArrayList<>();
    private ArrayList<String> menuNoteArrayList = new ArrayList<>();
    private ArrayList<Integer> isSentArrayList = new ArrayList<>();
    private ArrayList<Integer> idArrayList = new ArrayList<>();
    private ArrayList<Integer> hasModifierArrayList = new ArrayList<>();
    private ArrayList<Integer> applyTaxArrayList = new ArrayList<>();
    private ArrayList<String> discountAmountArrayList = new ArrayList<>();
    private ArrayList<String> discountIDArrayList = new ArrayList<>();
    private ArrayList<String> discountPerItemArrayList = new ArrayList<>();
    private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<>();

    public void reorderFunction() {
        ArrayList<Integer> tempOrderedMenuIDArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNameArrayList = new ArrayList<>();
        ArrayList<String> tempMenuKitchenNameArrayList = new ArrayList<>();
        ArrayList<String> tempMenuReceiptNameArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIdArrayList = new ArrayList<>();
        ArrayList<String> tempMenuPriceArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIsInclusiveArrayList = new ArrayList<>();
        ArrayList<String> tempMenuPercentageArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNetArrayList = new ArrayList<>();
        ArrayList<String> tempMenuTaxArrayList = new ArrayList<>();
        ArrayList<String> tempMenuParentIdArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuQuantityArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuSeatArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIndexArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuSelectedArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuIsModifierArrayList = new ArrayList<>();
        ArrayList<Integer> tempMenuModifierPageArrayList = new ArrayList<>();
        ArrayList<String> tempMenuModifierAdjectiveArrayList = new ArrayList<>();
        ArrayList<String> tempMenuNoteArrayList = new ArrayList<>();
        ArrayList<Integer> tempIsSentArrayList = new ArrayList<>();
        ArrayList<Integer> tempIdArrayList = new ArrayList<>();
        ArrayList<Integer> tempHasModifierArrayList = new ArrayList<>();
        ArrayList<Integer> tempApplyTaxArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountAmountArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountIDArrayList = new ArrayList<>();
        ArrayList<String> tempDiscountPerItemArrayList = new ArrayList<>();

        for (int i = 0; i < orderListLayout.getChildCount(); i++) {

            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);

            // Only selected menu-item rows are copied. Selected modifier or note rows are ignored,
            // so their parent is copied without them.
            if (rl.isSelected() && menuIsModifierArrayList.get(i) == 0) {
                tempOrderedMenuIDArrayList.add(orderedMenuIDArrayList.get(i));
                tempMenuNameArrayList.add(menuNameArrayList.get(i));
                tempMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
                tempMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
                tempMenuIdArrayList.add(menuIdArrayList.get(i));
                tempMenuPriceArrayList.add(menuPriceArrayList.get(i).toString());
                tempMenuIsInclusiveArrayList.add(menuIsInclusiveArrayList.get(i));
                tempMenuPercentageArrayList.add(menuPercentageArrayList.get(i));
                tempMenuNetArrayList.add(menuNetArrayList.get(i));
                tempMenuTaxArrayList.add(menuTaxArrayList.get(i).toString());
                tempMenuParentIdArrayList.add(menuParentIdArrayList.get(i).toString());
                // A copy keeps the item's identity, price, tax and discount fields but starts
                // fresh. It gets quantity 1, seat 1, no note or adjective, is unsent and has id 0,
                // so it is treated as a new line.
                tempMenuQuantityArrayList.add(1);
                tempMenuSeatArrayList.add(1);
                tempMenuIndexArrayList.add(0);
                tempMenuSelectedArrayList.add(0);
                tempMenuIsModifierArrayList.add(0);
                tempMenuModifierPageArrayList.add(0);
                tempMenuModifierAdjectiveArrayList.add("");
                tempMenuNoteArrayList.add("");
                tempIsSentArrayList.add(0);
                tempIdArrayList.add(0);
                tempHasModifierArrayList.add(hasModifierArrayList.get(i));
                tempApplyTaxArrayList.add(applyTaxArrayList.get(i));
                tempDiscountAmountArrayList.add(discountAmountArrayList.get(i));
                tempDiscountIDArrayList.add(discountIDArrayList.get(i));
                tempDiscountPerItemArrayList.add(discountPerItemArrayList.get(i));
            }
        }

        // Appends the copies in reverse order of selection, so the lowest selected row ends up
        // last. Selecting rows 2 and 5 on a four-row order gives new rows 4 and 5, copied from
        // rows 5 and 2.
        for (int i = tempMenuIdArrayList.size() - 1; i >= 0; i--) {

            orderedMenuIDArrayList.add(tempOrderedMenuIDArrayList.get(i));
            menuNameArrayList.add(tempMenuNameArrayList.get(i));
            menuKitchenNameArrayList.add(tempMenuKitchenNameArrayList.get(i));
            menuReceiptNameArrayList.add(tempMenuReceiptNameArrayList.get(i));
            menuIdArrayList.add(tempMenuIdArrayList.get(i));
            menuPriceArrayList.add(tempMenuPriceArrayList.get(i));
            menuIsInclusiveArrayList.add(tempMenuIsInclusiveArrayList.get(i));
            menuPercentageArrayList.add(tempMenuPercentageArrayList.get(i));
            menuNetArrayList.add(tempMenuNetArrayList.get(i));
            menuTaxArrayList.add(tempMenuTaxArrayList.get(i));
            menuParentIdArrayList.add(tempMenuParentIdArrayList.get(i));
            menuQuantityArrayList.add(tempMenuQuantityArrayList.get(i));
            menuSeatArrayList.add(tempMenuSeatArrayList.get(i));
            menuIndexArrayList.add(tempMenuIndexArrayList.get(i));
            menuSelectedArrayList.add(tempMenuSelectedArrayList.get(i));
            menuIsModifierArrayList.add(tempMenuIsModifierArrayList.get(i));
            menuModifierPageArrayList.add(tempMenuModifierPageArrayList.get(i));
            menuModifierAdjectiveArrayList.add(tempMenuModifierAdjectiveArrayList.get(i));
            menuNoteArrayList.add(tempMenuNoteArrayList.get(i));
            isSentArrayList.add(tempIsSentArrayList.get(i));
            idArrayList.add(tempIdArrayList.get(i));
            hasModifierArrayList.add(tempHasModifierArrayList.get(i));
            applyTaxArrayList.add(tempApplyTaxArrayList.get(i));
            discountAmountArrayList.add(tempDiscountAmountArrayList.get(i));
            discountIDArrayList.add(tempDiscountIDArrayList.get(i));
            discountPerItemArrayList.add(tempDiscountPerItemArrayList.get(i));
        }

        // Every view is rebuilt from the lists, because the appended entries have no rows yet.
        orderListLayout.removeAllViews();

        for (int i = 0; i < menuIdArrayList.size(); i++) {
            checkIfAbleToAddToOrderList(i);
        }

        updateTotalPanel();

    }

    int menuIndexforModifier, menuIdforModifier, menuQuantityforModifier, menuSeatforModifier;
    TextView modifierMenuName;

    public void addModifierFunction() {
        int addModifierPanel = 0, menuItemSelected = 0, previousItems = 0, temp = 0;
        for (int i = 0; i < menuNameArrayList.size(); i++) {
            if (menuSelectedArrayList.get(i) == 1) {
                if (menuIsModifierArrayList.get(i) == 0) {
                    if (hasModifierArrayList.get(i) == 1) {
                        menuIdforModifier = menuIdArrayList.get(i);
                        menuQuantityforModifier = menuQuantityArrayList.get(i);
                        menuSeatforModifier = menuSeatArrayList.get(i);
                        menuIndexforModifier = i;
                        temp = i;
                        addModifierPanel++;
                    }
                    menuItemSelected++;
                }
                previousItems++;
            }
        }
        // The panel opens only when exactly one selected menu item has modifiers. The fields set
        // in the loop hold the last match, so they are meaningful only in that case.
        if (addModifierPanel == 1) {
            modifierMenuName.setText(menuNameArrayList.get(temp));
            showModifierPanel();
            callModifierPanel();
        } else if (addModifierPanel > 0) {
            alert.showAlertDialog(activity, "", "Please select one item at a time.", false);
        } else {
            // This alert appears only when the selection holds nothing but modifier or note rows.
            // An empty selection, or selected items without modifiers, does nothing.
            if (menuItemSelected == 0 && previousItems != 0) {
                alert.showAlertDialog(activity, "", "Please select the menu item. Not the modifier or note.", false);
            }
        }
    }

    int selectedPosition;
    AlertDialogManager alert = new AlertDialogManager();
    Activity activity = getActivity();

    public void specialInstructionFunction() {
        // Cleared on every call so positions from an earlier request are not reused.
        incrementerForNote = 0;
        positionsToAddNote = new ArrayList<Integer>();
        for (int i = 0; i < orderListLayout.getChildCount(); i++) {

            RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);

            if (rl.isSelected()) {
                if (isSentArrayList.get(i) == 1) {
                    // Shows one alert for each sent row in the selection. Those rows are left out
                    // while the unsent ones still get notes.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            alert.showAlertDialog(activity, "Error",
                                    "You cannot add a note to already sent items", false);
                        }
                    });
                } else {
                    // Ends up holding the last unsent selected row, whether that is an item or a
                    // modifier.
                    selectedPosition = i;

                    if (menuIsModifierArrayList.get(i) == 0) {
                        positionsToAddNote.add(i);
                    } else {
                        boolean exist = false;
                        int temp = i;
                        // walk back from a modifier row to its parent menu item
                        while (menuIsModifierArrayList.get(temp) != 0) {
                            temp--;
                        }
                        for (int x = 0; x < positionsToAddNote.size(); x++) {
                            if (positionsToAddNote.get(x) == temp) {
                                exist = true;
                            }
                        }
                        if (exist == false) {
                            positionsToAddNote.add(temp);
                        }
                    }
                }
            }
        }

        // Opens one SpecialInstruction screen per item, all with request code 101. Launching from
        // the end means the screen for the first listed item is started last and shows on top.
        for (int x = positionsToAddNote.size() - 1; x >= 0; x--) {
            int position = positionsToAddNote.get(x);
            Intent in = new Intent(activity, SpecialInstruction.class);
            in.putExtra("menuName", menuNameArrayList.get(position).toString());
            String temp = menuNoteArrayList.get(position);
            in.putExtra("menuNote", temp);
            startActivityForResult(in, 101);
        }
    }

    ArrayList<Integer> positionsToAddNote = new ArrayList<Integer>();
    int incrementerForNote = 0;

    // Returns the offset from position at which a new row for that item belongs. Rows with a value
    // other than 0, 1 or 2 are skipped and counted. A value-1 row is counted and ends the scan. A
    // value-2 row or the next menu item ends it without being counted. For example, with position
    // 3, rows 4 and 5 holding 3 and row 6 holding 1, the result is 4, which is index 7. If row 6
    // held 2 instead, the result would be 3, placing the row before it. If the next row is a menu
    // item, the result is 1.
    public int getIndexToAddNote(int position) {
        // counts the rows following the item that belong to it, stopping at the next menu item
        int counter = 1;
        for (int x = position + counter; x < menuIsModifierArrayList.size(); x++) {
            if (menuIsModifierArrayList.get(x) == 0) {
                break;
            } else {
                if (menuIsModifierArrayList.get(x) == 1) {
                    counter++;
                    break;
                } else if (menuIsModifierArrayList.get(x) == 2) {
                    break;
                } else {
                    counter++;
                }
            }
        }
        return counter;
    }

}
