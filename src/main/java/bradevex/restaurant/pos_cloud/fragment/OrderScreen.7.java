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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the menu tree parsed from the session and builds the menu panel buttons. The m-lists hold
 * the current group's direct children, the s-lists depth-3 non-item entries, and the c-lists item
 * rows of the default group. Within each set, entries share an index.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    SessionManager session;

    boolean isMenuClick = false;

    JSONObject submenus = new JSONObject();
    JSONArray jArrayObject = new JSONArray();
    JSONArray menus = new JSONArray();
    JSONArray subsubmenu = new JSONArray();

    TableLayout menuItemLayout;
    TableLayout menuLayout;

    private ArrayList<Integer> menuID;
    private ArrayList<String> menuName;
    private ArrayList<Integer> mSubmenuID;
    private ArrayList<Integer> cSubmenuID;
    private ArrayList<String> mSubmenuName;
    private ArrayList<String> cSubmenuName;
    private ArrayList<String> mColor;
    private ArrayList<String> cColor;
    private ArrayList<Integer> mDepth;
    private ArrayList<Integer> cDepth;
    private ArrayList<String> mPrice;
    private ArrayList<String> cPrice;
    private ArrayList<Integer> cIsInclusive;
    private ArrayList<String> cPercentage;
    private ArrayList<String> cNet;
    private ArrayList<Integer> mIsInclusive;
    private ArrayList<String> mNet;
    private ArrayList<Integer> cSubmenuIndex;
    private ArrayList<Integer> mParentID;
    private ArrayList<Integer> cParentID;
    private ArrayList<String> mTax;
    private ArrayList<String> cTax;
    private ArrayList<Integer> mChild;
    private ArrayList<Integer> cChild;

    private ArrayList<String> cSubmenuKitchenName;
    private ArrayList<String> cSubmenuReceiptName;

    private ArrayList<Integer> mTaxable;
    private ArrayList<Integer> mOpen_price;
    private ArrayList<Integer> mAvailable;
    private ArrayList<Integer> mModifier;
    private ArrayList<Integer> mHasModifiers;
    private ArrayList<Integer> mDiscountable;
    private ArrayList<Integer> mRingCount;

    private ArrayList<Integer> cTaxable;
    private ArrayList<Integer> cOpen_price;
    private ArrayList<Integer> cAvailable;
    private ArrayList<Integer> cModifier;
    private ArrayList<Integer> cHasModifiers;
    private ArrayList<Integer> cDiscountable;
    private ArrayList<Integer> cRingCount;

    private ArrayList<Integer> sSubmenuID;
    private ArrayList<String> sSubmenuName;
    private ArrayList<String> sColor;
    private ArrayList<Integer> sDepth;
    private ArrayList<String> sPrice;
    private ArrayList<Integer> sIsInclusive;
    private ArrayList<String> sNet;
    private ArrayList<Integer> sParentID;
    private ArrayList<String> sTax;
    private ArrayList<Integer> sChild;

    private ArrayList<String> sSubmenuKitchenName;
    private ArrayList<String> sSubmenuReceiptName;

    int menuSelectedPosition;
    int defaultMenuGroupId;
    int _menuID;
    boolean isSubmenu;
    int modifierMenuGroupId;

    AlertDialogManager alert = new AlertDialogManager();

    // Locale.US fixes '.' as the decimal separator whatever the device locale, so 12.5 formats as
    // "12.50", never "12,50".
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    Activity activity = getActivity();

    /**
     * To get menu and submenu and items
     */
    public void prepareArrayOfMenus() {

        // menuID and menuName are rebuilt on every call, so a failed parse leaves them empty
        // rather than stale.
        menuID = new ArrayList<Integer>();
        menuName = new ArrayList<String>();

        subsubmenu = new JSONArray();

        Integer _menuID;
        String _menuName;
        JSONArray _submenu;
        JSONObject json = null;
        String m_s = session.getMenuDetails();

        if (m_s != null)
            try {
                json = new JSONObject(m_s);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        // json is null when no menu details are stored or the stored text failed to parse. Both
        // cases show the same alert.
        if (json != null) {
            try {
                // A missing "success" key throws and is only logged, so no alert is shown in that
                // case.
                if (json.getInt("success") == 1) {
                    menus = json.getJSONArray("menus");
                    for (int i = 0; i < menus.length(); i++) {
                        JSONObject c = menus.getJSONObject(i);

                        _menuID = c.getInt("menuID");
                        _menuName = c.getString("menuName");
                        _submenu = c.getJSONArray("submenu");

                        menuID.add(_menuID);
                        menuName.add(_menuName);

                        // submenus is never cleared here. Entries from earlier calls remain, and a
                        // repeated menu ID overwrites its previous array.
                        submenus.put("" + _menuID, _submenu);
                    }
                } else {
                    String m = json.getString("message");
                    alert.showAlertDialog(activity, "Result", m, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The alert is posted to the UI thread because this method may be called off it.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    alert.showAlertDialog(
                            activity,
                            "Something went wrong!",
                            "Menus are not loaded properly. Kindly logout your account and login again. Or you can contact administrator for assistance. Thanks.",
                            false);

                }
            });
        }

    }

    /**
     * To get children of top first menu
     */
    public void loadAllDefaultMenus() {

        int _submenuID;
        String _submenuName;
        String _color;
        int _parentID;
        int _depth;
        double _price;
        int _child;
        String Price;
        double _tax;
        int _taxable;
        int _isInclusive;
        String Tax;
        double _net;
        String Net;
        int _open_price;
        int _available;
        int _modifier;
        int _has_modifiers;
        int _discountable;
        int _ringCount;

        try {
            mSubmenuID = new ArrayList<Integer>();
            mSubmenuName = new ArrayList<String>();
            mColor = new ArrayList<String>();
            mParentID = new ArrayList<Integer>();
            mDepth = new ArrayList<Integer>();
            mPrice = new ArrayList<String>();
            mChild = new ArrayList<Integer>();
            mTax = new ArrayList<String>();
            mTaxable = new ArrayList<Integer>();
            mIsInclusive = new ArrayList<Integer>();
            mNet = new ArrayList<String>();
            mOpen_price = new ArrayList<Integer>();
            mAvailable = new ArrayList<Integer>();
            mModifier = new ArrayList<Integer>();
            mHasModifiers = new ArrayList<Integer>();
            mDiscountable = new ArrayList<Integer>();
            mRingCount = new ArrayList<Integer>();

            // Keys in submenus are the menu IDs as strings, as written by prepareArrayOfMenus. A
            // missing key throws here, so the method leaves freshly emptied lists and skips the
            // _menuID and session updates.
            jArrayObject = submenus.getJSONArray("" + defaultMenuGroupId);

            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                // Each getInt/getString throws when a key is missing. The catch below then
                // abandons the rest of the loop, leaving the lists filled only up to the failing
                // row.
                _submenuID = a.getInt("submenuID");
                _submenuName = a.getString("submenuName");
                _color = a.getString("color");
                _parentID = a.getInt("parentID");
                _depth = a.getInt("depth");

                // Only depth-2 rows directly under the default group become panels. The depth-3
                // rows are picked up separately by loadAllDefaultSubmenus.
                if (_parentID == defaultMenuGroupId && _depth == 2) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        _tax = a.getDouble("tax");
                        _taxable = a.getInt("taxable");

                        // is_inclusive is only read for taxable rows, so non-taxable rows may omit
                        // it. They are recorded as 0.
                        if (_taxable == 1) {
                            _isInclusive = a.getInt("is_inclusive");
                        } else {
                            _isInclusive = 0;
                        }

                        _net = a.getDouble("net");

                        _open_price = a.getInt("open_price");
                        _available = a.getInt("available");
                        _modifier = a.getInt("modifier");
                        _has_modifiers = a.getInt("has_modifier");
                        _discountable = a.getInt("discountable");
                        _ringCount = a.getInt("ringCount");

                        _price = a.getDouble("price");

                        Price = df.format(_price);
                        Tax = df.format(_tax);
                        Net = df.format(_net);

                        // Only rows with is_child == 1 reach these lists. mTax and mPrice also get
                        // a "0.00" entry for other rows, so they stay index-aligned with
                        // mSubmenuID. mTaxable through mRingCount hold child rows only and line up
                        // with mSubmenuID only when every matched row is a child.
                        mTax.add(Tax);
                        mTaxable.add(_taxable);
                        mIsInclusive.add(_isInclusive);
                        mNet.add(Net);
                        mOpen_price.add(_open_price);
                        mAvailable.add(_available);
                        mModifier.add(_modifier);
                        mHasModifiers.add(_has_modifiers);
                        mDiscountable.add(_discountable);
                        mRingCount.add(_ringCount);
                        mPrice.add(Price);

                    } else {
                        mPrice.add("0.00");
                        mTax.add("0.00");
                    }

                    mSubmenuID.add(_submenuID);
                    mSubmenuName.add(_submenuName);

                    // org.json's getString turns a JSON null into the text "null", so both that
                    // and an empty colour fall back to the default panel colour.
                    if (_color.equalsIgnoreCase("null") || _color.equalsIgnoreCase("")) {
                        mColor.add("#DDEEFF");
                    } else {
                        mColor.add(_color);
                    }

                    mParentID.add(_parentID);
                    mDepth.add(_depth);
                    mChild.add(_child);

                }
            }

            // These updates run only when the whole array was read without a JSONException.
            _menuID = defaultMenuGroupId;
            session = new SessionManager(activity);
            session.addMenuID(defaultMenuGroupId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get the depth-3 submenus of the default menu group
     */
    public void loadAllDefaultSubmenus() {
        int aSubmenuID;
        String aSubmenuName;
        String aColor;
        int aParentID;
        int aDepth;
        int _child;

        String aSubmenuKitchenName;
        String aSubmenuReceiptName;

        try {
            sSubmenuID = new ArrayList<Integer>();
            sSubmenuName = new ArrayList<String>();
            sSubmenuKitchenName = new ArrayList<String>();
            sSubmenuReceiptName = new ArrayList<String>();
            sColor = new ArrayList<String>();
            sParentID = new ArrayList<Integer>();
            sDepth = new ArrayList<Integer>();
            sPrice = new ArrayList<String>();
            sIsInclusive = new ArrayList<Integer>();
            sNet = new ArrayList<String>();
            sChild = new ArrayList<Integer>();
            sTax = new ArrayList<String>();

            // This loop reads jArrayObject as left by the last loadAllDefaultMenus or
            // loadAllModifierSubmenus call, so one of those must run first. Before either runs,
            // the array is empty and every s-list stays empty.
            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                aSubmenuID = a.getInt("submenuID");
                aSubmenuName = a.getString("submenuName");
                aSubmenuKitchenName = a.getString("submenuKitchenName");
                aSubmenuReceiptName = a.getString("submenuReceiptName");
                aColor = a.getString("color");
                aParentID = a.getInt("parentID");
                aDepth = a.getInt("depth");

                if (aParentID == defaultMenuGroupId && aDepth == 3) {
                    _child = a.getInt("is_child");

                    // Only non-item entries (is_child == 0) are kept here. sChild therefore only
                    // ever holds 0, and every price field is filled with zero values.
                    if (_child == 0) {
                        // Submenus carry no price of their own
                        sTax.add("0.00");
                        sPrice.add("0.00");
                        sIsInclusive.add(0);
                        sNet.add("0.00");
                        sSubmenuID.add(aSubmenuID);
                        sSubmenuName.add(aSubmenuName);
                        sSubmenuKitchenName.add(aSubmenuKitchenName);
                        sSubmenuReceiptName.add(aSubmenuReceiptName);

                        if (aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase("")) {
                            sColor.add("#DDEEFF");
                        } else {
                            sColor.add(aColor);
                        }

                        sParentID.add(aParentID);
                        sDepth.add(aDepth);
                        sChild.add(_child);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get items of top first menu first if menu won't have submenu
     */
    public void loadAllDefaultItems() {
        int aSubmenuID;
        String aSubmenuName;
        String aColor;
        int aParentID;
        int aDepth;
        String aPrice;
        int aIsInclusive;
        String aPercentage;
        String aNet;
        int _child;
        String aTax;
        int aSubmenuIndex;
        int aTaxable;
        int aOpen_price;
        int aAvailable;
        int aModifier;
        int aHasModifiers;
        int aDiscountable;
        int aRingCount;

        String aSubmenuKitchenName;
        String aSubmenuReceiptName;

        try {
            cSubmenuID = new ArrayList<Integer>();
            cSubmenuName = new ArrayList<String>();
            cSubmenuKitchenName = new ArrayList<String>();
            cSubmenuReceiptName = new ArrayList<String>();
            cColor = new ArrayList<String>();
            cSubmenuIndex = new ArrayList<Integer>();
            cParentID = new ArrayList<Integer>();
            cDepth = new ArrayList<Integer>();
            cPrice = new ArrayList<String>();
            cIsInclusive = new ArrayList<Integer>();
            cPercentage = new ArrayList<String>();
            cNet = new ArrayList<String>();
            cChild = new ArrayList<Integer>();
            cTax = new ArrayList<String>();
            cTaxable = new ArrayList<Integer>();
            cOpen_price = new ArrayList<Integer>();
            cAvailable = new ArrayList<Integer>();
            cModifier = new ArrayList<Integer>();
            cHasModifiers = new ArrayList<Integer>();
            cDiscountable = new ArrayList<Integer>();
            cRingCount = new ArrayList<Integer>();

            // This loop also reuses jArrayObject from the last group load. Unlike
            // loadAllDefaultMenus, it accepts children of any depth under defaultMenuGroupId.
            for (int i = 0; i < jArrayObject.length(); i++) {

                JSONObject a = jArrayObject.getJSONObject(i);

                aSubmenuID = a.getInt("submenuID");
                aSubmenuName = a.getString("submenuName");
                aSubmenuKitchenName = a.getString("submenuKitchenName");
                aSubmenuReceiptName = a.getString("submenuReceiptName");
                aColor = a.getString("color");
                aParentID = a.getInt("parentID");
                aDepth = a.getInt("depth");

                if (aParentID == defaultMenuGroupId) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        aSubmenuIndex = a.getInt("index");
                        // These stay as the raw JSON text rather than passing through df. A price
                        // sent as 12.5 is stored as "12.5", not "12.50".
                        aTax = a.getString("tax");
                        aPrice = a.getString("price");
                        aNet = a.getString("net");
                        aTaxable = a.getInt("taxable");

                        if (aTaxable == 1) {
                            aIsInclusive = a.getInt("is_inclusive");
                        } else {
                            aIsInclusive = 0;
                        }

                        aPercentage = a.getString("percentage");

                        aOpen_price = a.getInt("open_price");
                        aAvailable = a.getInt("available");
                        aModifier = a.getInt("modifier");
                        aHasModifiers = a.getInt("has_modifier");
                        aDiscountable = a.getInt("discountable");
                        aRingCount = a.getInt("ringCount");

                        cTax.add(aTax);
                        cTaxable.add(aTaxable);
                        cOpen_price.add(aOpen_price);
                        cAvailable.add(aAvailable);
                        cModifier.add(aModifier);
                        cHasModifiers.add(aHasModifiers);
                        cDiscountable.add(aDiscountable);
                        cRingCount.add(aRingCount);
                        cPrice.add(aPrice);
                        cIsInclusive.add(aIsInclusive);
                        cPercentage.add(aPercentage);
                        cNet.add(aNet);
                        cSubmenuID.add(aSubmenuID);
                        cSubmenuName.add(aSubmenuName);
                        cSubmenuKitchenName.add(aSubmenuKitchenName);
                        cSubmenuReceiptName.add(aSubmenuReceiptName);

                        if (aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase("")) {
                            cColor.add("#DDEEFF");
                        } else {
                            cColor.add(aColor);
                        }

                        cSubmenuIndex.add(aSubmenuIndex);
                        cParentID.add(aParentID);
                        cDepth.add(aDepth);
                        cChild.add(_child);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * To get children of the modifier menu group
     */
    public void loadAllModifierSubmenus() {

        int _submenuID;
        String _submenuName;
        String _color;
        int _parentID;
        int _depth;
        double _price;
        int _child;
        String Price;
        double _tax;
        int _taxable;
        int _isInclusive;
        String Tax;
        double _net;
        String Net;
        int _open_price;
        int _available;
        int _modifier;
        int _has_modifiers;
        int _discountable;
        int _ringCount;

        try {
            mSubmenuID = new ArrayList<Integer>();
            mSubmenuName = new ArrayList<String>();
            mColor = new ArrayList<String>();
            mParentID = new ArrayList<Integer>();
            mDepth = new ArrayList<Integer>();
            mPrice = new ArrayList<String>();
            mChild = new ArrayList<Integer>();
            mTax = new ArrayList<String>();
            mTaxable = new ArrayList<Integer>();
            mIsInclusive = new ArrayList<Integer>();
            mNet = new ArrayList<String>();
            mOpen_price = new ArrayList<Integer>();
            mAvailable = new ArrayList<Integer>();
            mModifier = new ArrayList<Integer>();
            mHasModifiers = new ArrayList<Integer>();
            mDiscountable = new ArrayList<Integer>();
            mRingCount = new ArrayList<Integer>();
            jArrayObject = submenus.getJSONArray("" + modifierMenuGroupId);

            for (int i = 0; i < jArrayObject.length(); i++) {
                JSONObject a = jArrayObject.getJSONObject(i);

                _submenuID = a.getInt("submenuID");
                _submenuName = a.getString("submenuName");
                _color = a.getString("color");
                _parentID = a.getInt("parentID");
                _depth = a.getInt("depth");

                if (_parentID == modifierMenuGroupId) {
                    _child = a.getInt("is_child");

                    if (_child == 1) {
                        _tax = a.getDouble("tax");
                        _price = a.getDouble("price");
                        _taxable = a.getInt("taxable");
                        // Unlike the default-group loaders, is_inclusive is read even when taxable
                        // is 0. Every child row of the modifier group must therefore carry the
                        // key, or the JSONException ends the whole load.
                        _isInclusive = a.getInt("is_inclusive");
                        _net = a.getDouble("net");

                        _open_price = a.getInt("open_price");
                        _available = a.getInt("available");
                        _modifier = a.getInt("modifier");
                        _has_modifiers = a.getInt("has_modifier");
                        _discountable = a.getInt("discountable");
                        _ringCount = a.getInt("ringCount");

                        Price = df.format(_price);

                        Tax = df.format(_tax);

                        Net = df.format(_net);

                        // The same alignment rule as in loadAllDefaultMenus applies. mTax and
                        // mPrice get an entry per matched row, while mTaxable through mRingCount
                        // get entries only for child rows.
                        mTax.add(Tax);
                        mTaxable.add(_taxable);
                        mIsInclusive.add(_isInclusive);
                        mNet.add(Net);
                        mOpen_price.add(_open_price);
                        mAvailable.add(_available);
                        mModifier.add(_modifier);
                        mHasModifiers.add(_has_modifiers);
                        mDiscountable.add(_discountable);
                        mRingCount.add(_ringCount);
                        mPrice.add(Price);

                    } else {
                        mPrice.add("0.00");
                        mTax.add("0.00");
                    }

                    mSubmenuID.add(_submenuID);
                    mSubmenuName.add(_submenuName);

                    if (_color.equalsIgnoreCase("null") || _color.equalsIgnoreCase("")) {
                        mColor.add("#DDEEFF");
                    } else {
                        mColor.add(_color);
                    }

                    mParentID.add(_parentID);
                    mDepth.add(_depth);
                    mChild.add(_child);
                }
            }

            _menuID = modifierMenuGroupId;
            session = new SessionManager(activity);
            session.addMenuID(modifierMenuGroupId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void prepareMenus() {

        // Remove previous buttons
        menuLayout.removeAllViews();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int height = dm.heightPixels / 8;
        // Menu panels are one fifth of the item grid's measured width and one eighth of the screen
        // height. For example, 1000 px and 1920 px give 200 x 240 px. Before menuItemLayout is
        // laid out, its measured width is 0 and the panels get zero width.
        int width = menuItemLayout.getMeasuredWidth() / 5;

        for (int i = 0; i < mSubmenuID.size(); i++) {

            // Each panel gets its own TableRow, so the menus stack in a single column.
            TableRow tr = new TableRow(activity);

            RelativeLayout rl;
            rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_panel, null);

            TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
            // Margins are in pixels: 4 on left, top and bottom, with none on the right.
            head_params.setMargins(4, 4, 0, 4);
            rl.setLayoutParams(head_params);

            ViewHolder view = new ViewHolder();

            view.menuText = (TextView) rl.findViewById(R.id.menu_tv);
            view.menuImage = (RelativeLayout) rl.findViewById(R.id.rlMenus);

            // With focus disabled, the first tap fires the click listener rather than only moving
            // focus.
            view.menuText.setFocusable(false);
            view.menuText.setFocusableInTouchMode(false);
            view.menuImage.setFocusable(false);
            view.menuImage.setFocusableInTouchMode(false);

            final RelativeLayout fMenuImage = view.menuImage;
            // The listener needs a final copy of the loop index. The inner loop in onClick
            // declares its own i, which shadows this one.
            final int index = i;

            view.menuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Child i of menuLayout is paired with mColor.get(i). This holds only while
                    // prepareMenus adds exactly one TableRow per mSubmenuID entry, in list order,
                    // with the panel as the row's first child.
                    for (int i = 0; i < menuLayout.getChildCount(); i++) {
                        // Every panel is first reset to its own colour, so only the tapped one
                        // keeps the highlight.
                        RelativeLayout iv = (RelativeLayout) ((TableRow) menuLayout.getChildAt(i)).getChildAt(0);
                        iv.setBackgroundResource(R.drawable.rounded_shape);
                        // The cast holds only while R.drawable.rounded_shape is a shape drawable.
                        GradientDrawable drawable = (GradientDrawable) iv.getBackground();
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse. Server colours reach it unchecked, apart from the
                        // "null"/empty fallback.
                        drawable.setColor(Color.parseColor(mColor.get(i)));
                    }

                    GradientDrawable drawable = (GradientDrawable) fMenuImage.getBackground();
                    drawable.setColor(Color.parseColor("#6de14a"));
                    menuSelectedPosition = index;

                    // isSubmenu is cleared before the refresh, but isMenuClick is set only after
                    // it. While PrepareSubMenuElementsAfterMenuSelection runs, it still sees the
                    // previous isMenuClick value.
                    isSubmenu = false;
                    PrepareSubMenuElementsAfterMenuSelection();
                    isMenuClick = true;

                }
            });

            view.menuText.setText(mSubmenuName.get(i));
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            view.menuText.setTypeface(myTypeface);

            view.menuText.setGravity(Gravity.CENTER);
            view.menuImage.setGravity(Gravity.CENTER);

            // The background is set before the cast below, so getBackground returns the rounded
            // shape rather than whatever the inflated layout had.
            view.menuImage.setBackgroundResource(R.drawable.rounded_shape);
            GradientDrawable drawable = (GradientDrawable) view.menuImage.getBackground();
            drawable.setColor(Color.parseColor(mColor.get(i)));

            tr.addView(rl);

            menuLayout.addView(tr);
        }
    }

}
