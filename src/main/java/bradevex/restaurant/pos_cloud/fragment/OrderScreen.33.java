package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;

import bradevex.restaurant.pos_cloud.R;

/**
 * Fragment that shows menu items as a paged grid. The c lists are parallel lists, one entry per
 * item, and the i lists hold the slice for the page being built.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

    RelativeLayout menuItemsLayout;

    boolean isSubmenu;
    boolean isMenuClick = false;

    // columns * rows is the number of cells per page: 4 * 5 = 20.
    int columns = 4;
    int rows = 5;
    int menuItemSelectedPosition;
    int pageIndex = 0, pageCount;
    int rangeFrom = 0, rangeTo = 0;

    TextView separatorFromMenuItems;

    private ArrayList<Integer> cSubmenuID, iSubmenuID, sSubmenuID;
    private ArrayList<String> cSubmenuName, iSubmenuName, cSubmenuKitchenName, iSubmenuKitchenName,
            cSubmenuReceiptName, iSubmenuReceiptName;
    private ArrayList<Integer> cSubmenuIndex, iSubmenuIndex;
    private ArrayList<String> cPrice, iPrice;
    private ArrayList<Integer> cIsInclusive, iIsInclusive;
    private ArrayList<String> cPercentage, iPercentage;
    private ArrayList<String> cNet, iNet;
    private ArrayList<Integer> cParentID, iParentID;
    private ArrayList<Integer> cDepth, iDepth;
    private ArrayList<Integer> cChild, iChild;
    private ArrayList<String> cTax, iTax;
    private ArrayList<Integer> cTaxable, iTaxable;
    private ArrayList<Integer> cOpen_price, iOpen_price;
    private ArrayList<Integer> cAvailable, iAvailable;
    private ArrayList<Integer> cModifier, iModifier;
    private ArrayList<Integer> cHasModifiers, iHasModifiers;
    private ArrayList<Integer> cDiscountable, iDiscountable;
    private ArrayList<Integer> cRingCount, iRingCount;

    Activity activity = getActivity();
    HorizontalScrollView submenusScrollView;

    /*
     * Builds the grid of menu item cells for the current page and wires each cell to selection.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private ArrayList<String> menuItemTabs = new ArrayList<>();

        public MyViewPagerAdapter(Context ctx) {
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, int position) {
            ((ViewPager) collection).removeAllViews();

            // Pages count from 1, so 0 is treated as the first page.
            if (pageIndex == 0)
                pageIndex = 1;

            if (pageIndex == 1) {
                rangeFrom = 0;
                rangeTo = (columns * rows) - 1;
            } else {
                // For example, pageIndex 3 covers items 40 to 59.
                rangeFrom = (columns * rows) * (pageIndex - 1);
                rangeTo = ((columns * rows) * pageIndex) - 1;
            }

            // The range is clamped to the last item. With 45 items, page 3 ends at 44. With no
            // items, rangeTo is -1 and the copy loop does not run.
            if (rangeTo >= cSubmenuID.size())
                rangeTo = cSubmenuID.size() - 1;

            // The per-page lists are rebuilt on every call so that their positions 0..n match the
            // cells on this page.
            iSubmenuID = new ArrayList<>();
            iSubmenuName = new ArrayList<>();
            iSubmenuIndex = new ArrayList<>();

            iPrice = new ArrayList<>();
            iIsInclusive = new ArrayList<>();
            iNet = new ArrayList<>();
            iParentID = new ArrayList<>();
            iDepth = new ArrayList<>();
            iChild = new ArrayList<>();
            iTax = new ArrayList<>();
            iTaxable = new ArrayList<>();
            iOpen_price = new ArrayList<>();
            iAvailable = new ArrayList<>();
            iModifier = new ArrayList<>();
            iHasModifiers = new ArrayList<>();
            iDiscountable = new ArrayList<>();

            iRingCount = new ArrayList<>();

            int counter = 0;

            // rangeTo is inclusive, hence the +1. Every c list must be at least rangeTo + 1 long
            // and share the same index order.
            for (int i = rangeFrom; i < rangeTo + 1; i++) {
                iSubmenuID.add(counter, cSubmenuID.get(i));
                iSubmenuName.add(counter, cSubmenuName.get(i));
                iSubmenuKitchenName.add(counter, cSubmenuKitchenName.get(i));
                iSubmenuReceiptName.add(counter, cSubmenuReceiptName.get(i));
                iSubmenuIndex.add(counter, cSubmenuIndex.get(i));

                iPrice.add(counter, cPrice.get(i));
                iIsInclusive.add(counter, cIsInclusive.get(i));
                iPercentage.add(counter, cPercentage.get(i));
                iNet.add(counter, cNet.get(i));
                iParentID.add(counter, cParentID.get(i));
                iDepth.add(counter, cDepth.get(i));
                iChild.add(counter, cChild.get(i));
                iTax.add(counter, cTax.get(i));
                iTaxable.add(counter, cTaxable.get(i));
                iOpen_price.add(counter, cOpen_price.get(i));
                iAvailable.add(counter, cAvailable.get(i));
                iModifier.add(counter, cModifier.get(i));
                iHasModifiers.add(counter, cHasModifiers.get(i));
                iDiscountable.add(counter, cDiscountable.get(i));

                iRingCount.add(counter, cRingCount.get(i));

                counter = counter + 1;
            }

            int index = 0, width, height;
            // Cell width allows for the 5 px left margin per cell. For example, a measured width
            // of 810 gives (800 / 4) - 4 = 196.
            width = ((menuItemsLayout.getMeasuredWidth() - 10) / columns) - (columns * 1);

            // The height offset depends on isMenuClick. With a measured height of 500, this gives
            // (565 / 5) - 5 = 108, or (465 / 5) - 5 = 88 after a menu click.
            if (!isMenuClick) {
                height = ((menuItemsLayout.getMeasuredHeight() + 65) / rows) - (rows * 1);
            } else {
                height = ((menuItemsLayout.getMeasuredHeight() - 35) / rows) - (rows * 1);
            }

            TableLayout tl = new TableLayout(activity);

            for (int i = 0; i < rows; i++) {
                TableRow menuItemChild = new TableRow(activity);

                for (int j = 0; j < columns; j++) {
                    // Cells are added only while index is below the item count, so the last row
                    // can be short.
                    if (index < cSubmenuID.size()) {
                        RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_menu_items, null);
                        TableRow.LayoutParams head_params = new TableRow.LayoutParams(width, height);
                        head_params.setMargins(5, 0, 0, 5);
                        rl.setLayoutParams(head_params);

                        final ViewHolder view = new ViewHolder();

                        view.rlMenuItems = (RelativeLayout) rl.findViewById(R.id._rl__menuItemsChild);
                        view.menuItemName = (TextView) rl.findViewById(R.id._tv__menuItemName);
                        view.menuItemPrice = (TextView) rl.findViewById(R.id._tv__menuItemPrice);

                        view.rlMenuItems.setFocusable(false);
                        view.rlMenuItems.setFocusableInTouchMode(false);

                        final RelativeLayout fMenuItemLayout = view.rlMenuItems;
                        // fIndex is the cell's position on this page, counted from 0, and is used
                        // to index the i lists, not the c lists.
                        final int fIndex = index;

                        view.rlMenuItems.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deselecting runs before the tapped cell is selected. If the
                                // order were swapped, the loop could clear the new selection.
                                for (int i = 0; i < collection.getChildCount(); i++) {
                                    TableLayout tl = (TableLayout) collection.getChildAt(i);
                                    TableRow tr = (TableRow) tl.getChildAt(i);
                                    RelativeLayout rl = (RelativeLayout) tr.getChildAt(0);

                                    rl.setSelected(false);
                                }

                                fMenuItemLayout.setSelected(true);

                                menuItemSelectedPosition = fIndex;
                                // This marks the selection as a menu item rather than a submenu
                                // before the follow-up handling runs.
                                isSubmenu = false;

                                prepareMenuElementsAfterSelection();
                            }
                        });

                        view.menuItemName.setText(iSubmenuName.get(index));
                        view.menuItemPrice.setText(iPrice.get(index));

                        menuItemChild.addView(rl);
                        index = index + 1;
                    }
                }
                tl.addView(menuItemChild);
            }

            // The submenu strip and its separator are shown only when there are submenus.
            if (sSubmenuID.size() != 0) {
                separatorFromMenuItems.setVisibility(View.VISIBLE);
                submenusScrollView.setVisibility(View.VISIBLE);
            } else {
                separatorFromMenuItems.setVisibility(View.GONE);
                submenusScrollView.setVisibility(View.GONE);
            }

            ((ViewPager) collection).addView(tl);

            // The table is both the page view and its key, because isViewFromObject compares by
            // identity.
            return tl;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            ((ViewPager) collection).removeView((TableLayout) view);
        }

        @Override
        public int getCount() {
            return pageCount - 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
