package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    Activity activity = getActivity();

    HorizontalScrollView submenusScrollView;
    LinearLayout submenuLayout;
    TableLayout menuItemLayout, modifiersLayout;
    TextView separatorFromMenuItems;

    // Lists that describe one kind of tile are read at the same position: cSubmenuName, cColor,
    // cPrice, cOpen_price and cSubmenuIndex alongside cSubmenuID; sSubmenuName and sColor
    // alongside sSubmenuID; the aModifier lists alongside aModifierId.
    private ArrayList<String> cSubmenuName, cColor, cPrice, aModifierTax, aModifierPrice;
    private ArrayList<String> sSubmenuName, sColor, aModifierName;
    private ArrayList<Integer> cSubmenuIndex, cSubmenuID, cOpen_price, aModifierId, aModifierIsInclusive;
    private ArrayList<Integer> sSubmenuID;
    int menuItemSelectedPosition, submenuSelectedPosition;
    boolean isSubmenu;
    Double openPriceValue = 0.0;
    int columns = 4, menuIdforModifier;
    int _sPageMinCount = 0, _sPageMaxCount = 0;
    int currentPage = 0, modifierTempCount = 0;

    SessionManager session;
    JSONObject joAdjectives = new JSONObject();
    JSONArray jPages = new JSONArray();

    String selectedAdjective = "", selectedPrice = "", selectedTax = "", selectedIsInclusive = "";

    boolean isClicked = false;

    public void prepareSubmenus() {
        // The layout is cleared first so rebuilding does not append a second set of tiles.
        submenuLayout.removeAllViews();

        TableRow tr = new TableRow(activity);

        // Call only after menuItemLayout has been measured. Before that its measured width is 0
        // and no usable cell width results. For a width of 810: (800 / 4) - 4 = 196 px per cell.
        int width = ((menuItemLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each submenu tile is one eighth of the screen height, e.g. 240 px on a 1920 px tall
        // display.
        int height= (int) (dm.heightPixels/8);

        for (int i = 0; i < sSubmenuID.size(); i++) {

            ViewHolder view;

            RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_panel, null);

            TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
            head_params.setMargins(4, 4, 0, 0);
            rl.setLayoutParams(head_params);

            view = new ViewHolder();

            view.submenuText = ((TextView) rl.findViewById(R.id.menu_tv));

            view.submenuImage =  ((RelativeLayout) rl.findViewById(R.id.rlMenus));

            // Tiles are not focusable in touch mode, so the first tap fires the click rather than
            // only taking focus.
            view.submenuText.setFocusable(false);
            view.submenuText.setFocusableInTouchMode(false);
            view.submenuImage.setFocusable(false);
            view.submenuImage.setFocusableInTouchMode(false);

            // The loop variable is copied into a final local so the click listener keeps this
            // tile's position.
            final int index = i;
            final RelativeLayout fSubMenuImage = view.submenuImage;
            view.submenuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Restore the default colours, then highlight the selected submenu
                    for (int i = 0; i < submenuLayout.getChildCount(); i++) {
                        RelativeLayout iv = (RelativeLayout) ((TableRow) submenuLayout.getChildAt(i)).getChildAt(0);
                        iv.setBackgroundResource(R.drawable.rounded_shape);
                        // The cast requires R.drawable.rounded_shape to inflate to a
                        // GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) iv.getBackground();
                        // Every sColor entry must be a colour string Color.parseColor accepts,
                        // such as "#RRGGBB". Otherwise it throws IllegalArgumentException.
                        drawable.setColor(Color.parseColor(sColor.get(i)));
                    }
                    GradientDrawable drawable = (GradientDrawable) fSubMenuImage.getBackground();
                    drawable.setColor(Color.parseColor("#6de14a"));

                    submenuSelectedPosition = index;
                    isSubmenu = true;

                    PrepareSubMenuElementsAfterMenuSelection();
                }
            });

            view.submenuText.setText(sSubmenuName.get(i));
            Typeface myTypeface =
                    Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            view.submenuText.setTypeface(myTypeface);
            view.submenuText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

            view.submenuImage.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

            view.submenuImage.setBackgroundResource(R.drawable.rounded_shape);

            GradientDrawable drawable = (GradientDrawable) view.submenuImage.getBackground();
            drawable.setColor(Color.parseColor(sColor.get(i)));

            tr.addView(rl);

        }
        // All submenus go into a single TableRow, forming one horizontal strip inside the scroll
        // view.
        submenuLayout.addView(tr);
    }

    public void prepareMenuItems() {
        menuItemLayout.removeAllViews();

        int index = 0, menuCountAdded = 0, size = 0;
        // With no menu items the row count stays 0 and the grid is left empty.
        if (cSubmenuIndex.size() > 0) {
            int lastSubmenuIndex = cSubmenuIndex.get(cSubmenuIndex.size() - 1);
            // The row count comes from the last entry of cSubmenuIndex, so that entry must be the
            // largest. With a last index of 10 and 4 columns, ceil(2.5) gives 3 rows.
            size = (int) Math.ceil((double) lastSubmenuIndex / columns);
        }

        int width = ((menuItemLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        for (int i = 0; i < size; i++) {
            TableRow tr = new TableRow(activity);

            for (int j = 0; j < columns; j++) {
                // Once every item is placed, the remaining slots get no view, so the last row may
                // hold fewer cells than columns.
                if (menuCountAdded < cSubmenuID.size()) {
                    // Items are placed at their 1-based grid index; empty slots get invisible placeholders
                    if ((index + 1) == cSubmenuIndex.get(menuCountAdded)) {

                        ViewHolder view;

                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);

                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        view = new ViewHolder();

                        view.rlMenuItems = (RelativeLayout) rl.findViewById(R.id._rl__menuItemsChild);
                        view.menuItemName = (TextView) rl.findViewById(R.id._tv__menuItemName);
                        view.menuItemPrice = (TextView) rl.findViewById(R.id._tv__menuItemPrice);

                        view.rlMenuItems.setFocusable(false);
                        view.rlMenuItems.setFocusableInTouchMode(false);

                        // fIndex is the position in the item lists, not the grid slot, so empty
                        // slots do not shift which item a tap selects.
                        final int fIndex = menuCountAdded;

                        final RelativeLayout fMenuItemLayout = view.rlMenuItems;

                        view.rlMenuItems.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                for (int i = 0; i < menuItemLayout.getChildCount(); i++) {
                                    RelativeLayout rl = (RelativeLayout) ((TableRow) menuItemLayout.getChildAt(i)).getChildAt(0);
                                    rl.setSelected(false);
                                }
                                fMenuItemLayout.setSelected(true);
                                menuItemSelectedPosition = fIndex;
                                isSubmenu = false;

                                // A flag of 1 asks for a price first. Otherwise any earlier open
                                // price is reset to 0 so it does not carry over to this item.
                                if (cOpen_price.get(fIndex) == 1) {
                                    showOpenPriceForm();
                                } else {
                                    openPriceValue = 0.0;
                                    prepareMenuElementsAfterSelection();
                                }


                            }
                        });

                        view.menuItemName.setText(cSubmenuName.get(menuCountAdded));
                        Typeface myTypeface =
                                Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
                        view.menuItemName.setTypeface(myTypeface);
                        view.menuItemPrice.setText(cPrice.get(menuCountAdded));
                        Typeface myTypeface2 =
                                Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
                        view.menuItemPrice.setTypeface(myTypeface2);

                        view.rlMenuItems.setBackgroundResource(R.drawable.rounded_shape);

                        GradientDrawable drawable = (GradientDrawable) view.rlMenuItems.getBackground();
                        drawable.setColor(Color.parseColor(cColor.get(menuCountAdded)));

                        tr.addView(rl);

                        // menuCountAdded advances only when an item is placed, while index
                        // advances for every slot.
                        menuCountAdded = menuCountAdded + 1;
                        index = index + 1;
                    } else {

                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);

                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        // INVISIBLE keeps the slot's space, unlike GONE, so the following items
                        // stay in their intended columns.
                        rl.setVisibility(View.INVISIBLE);

                        tr.addView(rl);
                        index = index + 1;
                    }
                }
            }
            menuItemLayout.addView(tr);
        }

        // The separator and the submenu strip are shown only when there are submenus.
        if (sSubmenuID.size() != 0) {
            separatorFromMenuItems.setVisibility(View.VISIBLE);
            submenusScrollView.setVisibility(View.VISIBLE);
        } else {
            separatorFromMenuItems.setVisibility(View.GONE);
            submenusScrollView.setVisibility(View.GONE);
        }

    }

    public void prepareModifierItems() {
        modifiersLayout.removeAllViews();

        int size;
        // Rows are the ceiling of modifiers over columns. For example, 10 modifiers in 4 columns
        // gives 3 rows, the last holding 2 tiles.
        int mod = aModifierId.size() % columns;
        if (mod == 0) {
            size = aModifierId.size() / columns;
        } else {
            size = aModifierId.size() / columns + 1;
        }

        int width = ((modifiersLayout.getMeasuredWidth() - 10)/ columns) - (columns*1);

        int index = 0;
        for (int i = 0; i < size; i++) {
            TableRow tr = new TableRow(activity);
            for (int j = 0; j < columns; j++) {
                if (index < aModifierId.size()) {

                    ViewHolder view;

                    RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_modifier_items, null);

                    TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.size_tip_button));
                    head_params.setMargins(5, 0, 0, 5);
                    rl.setLayoutParams(head_params);

                    view = new ViewHolder();
                    view._modifierNameTV = (TextView) rl.findViewById(R.id._tv__modifierItemName);
                    view._modifierPriceTV = (TextView) rl.findViewById(R.id._tv__modifierItemPrice);
                    view._modifierLayout = (RelativeLayout) rl.findViewById(R.id._rl__modifierItemsChild);

                    final int position = index;
                    view._modifierLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (!isClicked) {
                                String sAdjective = "";
                                // A selected adjective is passed as a bracketed prefix, e.g.
                                // "[Large] ", otherwise as an empty string.
                                if (!selectedAdjective.equalsIgnoreCase("")) {
                                    sAdjective = "[" + selectedAdjective + "] ";
                                }

                                // Use the net price of the selected adjective, if this modifier has one
                                try {
                                    // A modifier with no entry in joAdjectives throws
                                    // JSONException here, which is caught, so it falls back to its
                                    // own price.
                                    String adjectiveJson = joAdjectives.get(aModifierId.get(position).toString()).toString();
                                    JSONArray json = new JSONArray(adjectiveJson);

                                    for (int i = 0; i < json.length(); i++) {
                                        JSONObject c = json.getJSONObject(i);

                                        String _name = c.getString("name");
                                        // If several entries share the selected name, the last
                                        // one's net value is kept.
                                        if (selectedAdjective.equalsIgnoreCase(_name)) {
                                            String _net = c.getString("net");
                                            selectedPrice = _net;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // A non-empty price chosen earlier, or the adjective's net price,
                                // takes precedence over the modifier's own price.
                                if (selectedPrice.equalsIgnoreCase("")) {
                                    selectedPrice = aModifierPrice.get(position).toString();
                                }
                                if (selectedTax == "") {
                                    selectedTax = aModifierTax.get(position).toString();
                                    selectedIsInclusive = aModifierIsInclusive.get(position).toString();
                                }

                                modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

                                addModifierToOrderList(aModifierId.get(position).toString(), sAdjective, aModifierName.get(position).toString(), selectedPrice, selectedTax, selectedIsInclusive);
                                modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

                                // Keep the session's modifier count in step with the order list
                                session.addModifierTempCount(modifierTempCount);

                                // Move on to the next modifier page, or back to the menu when the last page is full
                                if (Integer.valueOf(_sPageMinCount) <= modifierTempCount) {
                                    if (modifierTempCount >= Integer.valueOf(_sPageMaxCount)) {
                                        // currentPage indexes jPages and only moves forward while
                                        // another page exists.
                                        if (currentPage + 1 < jPages.length()) {
                                            currentPage = currentPage + 1;
                                            preparePages();
                                        } else {
                                            // With a page maximum of 0, any count meets the limit
                                            // at once. On the last page that case stays on the
                                            // modifier panel instead of returning to the menu.
                                            if (Integer.valueOf(_sPageMaxCount) != 0) {
                                                showMenuPanel();
                                            }
                                        }
                                    }
                                }
                                isClicked = true;
                            }
                            isClicked = false;
                        }
                    });

                    view._modifierNameTV.setText(aModifierName.get(index));
                    view._modifierPriceTV.setText(aModifierPrice.get(index));
                    Typeface myTypeface =
                            Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
                    view._modifierNameTV.setTypeface(myTypeface);
                    Typeface myTypeface2 =
                            Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
                    view._modifierPriceTV.setTypeface(myTypeface2);

                    tr.addView(rl);
                    index++;
                }
            }
            modifiersLayout.addView(tr);
        }
    }

}
