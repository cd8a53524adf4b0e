package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener{

	TextView separatorFromMenuItems, modifierMenuName;
	LinearLayout orderListLayout;
	HorizontalScrollView submenusScrollView;
	int menuItemSelectedPosition, submenuSelectedPosition;
	int menuSelectedPosition;
	int menuIdforModifier;
	int menuQuantityforModifier;
	int menuSeatforModifier;
	int menuIndexforModifier;
	boolean isSubmenu;
	SessionManager session;
	private ArrayList<Integer> mSubmenuID;

    //data for orderArrayList
    private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<Integer>();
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
    private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>(); //quantity
    private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuIndexArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<Integer>();
    private ArrayList<String> menuModifierAdjectiveArrayList = new ArrayList<String>();
    private ArrayList<String> menuNoteArrayList = new ArrayList<String>();
    private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> idArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();
    private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
    private ArrayList<String> discountIDArrayList = new ArrayList<String>();
    private ArrayList<String> discountPerItemArrayList = new ArrayList<String>();


    //SUBMENU
	private ArrayList<Integer> sSubmenuID;
	private ArrayList<String> sSubmenuName;
	private ArrayList<String> sSubmenuKitchenName;
	private ArrayList<String> sSubmenuReceiptName;
	private ArrayList<String> sColor;
	private ArrayList<Integer> sParentID;
	private ArrayList<Integer> sDepth;
	private ArrayList<String> sPrice;
	private ArrayList<Integer> sIsInclusive;
	private ArrayList<String> sNet;
	private ArrayList<Integer> sChild;
	private ArrayList<String> sTax;

    //MENU
	private ArrayList<Integer> cSubmenuID;
	private ArrayList<String> cSubmenuName;
    private ArrayList<String> cSubmenuKitchenName;
    private ArrayList<String> cSubmenuReceiptName;
	private ArrayList<String> cColor;
	private ArrayList<Integer> cSubmenuIndex;
	private ArrayList<Integer> cParentID;
	private ArrayList<Integer> cDepth;
	private ArrayList<String> cPrice;
	private ArrayList<Integer> cIsInclusive;
	private ArrayList<String> cPercentage;
	private ArrayList<String> cNet;
	private ArrayList<Integer> cChild;
	private ArrayList<String> cTax;
	private ArrayList<Integer> cTaxable;
	private ArrayList<Integer> cOpen_price;
	private ArrayList<Integer> cAvailable;
	private ArrayList<Integer> cModifier;
	private ArrayList<Integer> cHasModifiers;
	private ArrayList<Integer> cDiscountable;
	private ArrayList<Integer> cRingCount;

	Double openPriceValue = 0.0;
	JSONArray jArrayObject = new JSONArray();
	AlertDialogManager alert = new AlertDialogManager();
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	Activity activity = getActivity();


	// Rebuilds the submenu (s*) and item (c*) lists from jArrayObject for the chosen menu or
	// submenu, then refreshes the submenu bar and item grid. The lists in each group are parallel:
	// one index refers to the same entry in all of them.
	public void PrepareSubMenuElementsAfterMenuSelection(){

		// The parent id must be read before sSubmenuID is replaced below, because in submenu mode
		// the selected position indexes the previous list.
		int parent;
		if(isSubmenu)
			parent = sSubmenuID.get(submenuSelectedPosition);
		else
			parent = mSubmenuID.get(menuSelectedPosition);

		try {
			// Every list is recreated on each call, so positions chosen before this call do not
			// carry over to the new lists.
			sSubmenuID = new ArrayList<Integer>();
			sSubmenuName = new ArrayList<String>();
			sSubmenuKitchenName = new ArrayList<String>();
			sSubmenuReceiptName = new ArrayList<String>();
			sColor = new ArrayList<String>();
			sParentID =new ArrayList<Integer>();
			sDepth = new ArrayList<Integer>();
			sPrice = new ArrayList<String>();
			sIsInclusive = new ArrayList<Integer>();
			sNet = new ArrayList<String>();
			sChild = new ArrayList<Integer>();
			sTax = new ArrayList<String>();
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
			// A malformed entry throws and ends the scan; entries read before it stay in the lists
			// and the UI is still rebuilt from them.
			for(int i=0; i<jArrayObject.length();i++){
				JSONObject a = (JSONObject) jArrayObject.getJSONObject(i);
				int aSubmenuID = a.getInt("submenuID");
	        	String aSubmenuName = a.getString("submenuName");
				String aSubmenuKitchenName = a.getString("submenuKitchenName");
				String aSubmenuReceiptName = a.getString("submenuReceiptName");
				String aColor = a.getString("color");
				int aParentID = a.getInt("parentID");
				int aDepth = a.getInt("depth");

				// Only direct children of the selected parent are kept; deeper levels are loaded
				// when their own submenu is selected.
				if(aParentID==parent){
					int aChild = a.getInt("is_child");
					// is_child 1 marks an orderable item; anything else is a nested submenu, which
					// gets zero price, tax and net placeholders.
					if(aChild==1){
						String aTax = a.getString("tax");
						String aPrice = a.getString("price");
						int aTaxable = a.getInt("taxable");
						int aIsInclusive = 0;
						// is_inclusive is only read for taxable items; a non-taxable item always
						// counts as exclusive.
						if(aTaxable==1) aIsInclusive = a.getInt("is_inclusive");
						String aPercentage = a.getString("percentage");
						int aIndex = a.getInt("index");
						String aNet = a.getString("net");
						int aOpen_price = a.getInt("open_price");
						int aAvailable = a.getInt("available");
						int aModifier = a.getInt("modifier");
						int aHasModifiers = a.getInt("has_modifier");
						int aDiscountable = a.getInt("discountable");
						int aRingCount = a.getInt("ringCount");
						
						// Every value is read before any add, so a missing key cannot leave these
						// lists with different lengths.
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
						// A JSON null read through getString arrives as the text "null", so it
						// gets the default colour just like an empty value.
						if(aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase(""))
							cColor.add("#DDEEFF");
						else
							cColor.add(aColor);
						cSubmenuIndex.add(aIndex);
						cParentID.add(aParentID);
						cDepth.add(aDepth);
						cChild.add(aChild);
					}else{
						sTax.add("0.00");
						sPrice.add("0.00");
						sIsInclusive.add(0);
						sNet.add("0.00");
						sSubmenuID.add(aSubmenuID);
						sSubmenuName.add(aSubmenuName);
                        sSubmenuKitchenName.add(aSubmenuKitchenName);
                        sSubmenuReceiptName.add(aSubmenuReceiptName);
						if(aColor.equalsIgnoreCase("null") || aColor.equalsIgnoreCase(""))
							sColor.add("#DDEEFF");
						else
							sColor.add(aColor);
						sParentID.add(aParentID);
						sDepth.add(aDepth);
						sChild.add(aChild);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		session = new SessionManager(activity);
		// This stores the top-level menu id even while browsing a submenu.
		session.addCurrentSubmenu(mSubmenuID.get(menuSelectedPosition).toString());

		// For a top-level menu the submenu bar is shown or hidden to match. Inside a submenu the
		// bar keeps its state and is only rebuilt when there are deeper submenus, so an empty
		// level leaves the current buttons in place.
		if(!isSubmenu){
			if(sSubmenuID.size()!=0){
				separatorFromMenuItems.setVisibility(View.VISIBLE);
	        	submenusScrollView.setVisibility(View.VISIBLE);
		        prepareSubmenus();
			}
			else{
				separatorFromMenuItems.setVisibility(View.GONE);
		    	submenusScrollView.setVisibility(View.GONE);
			}
		}else{
			if(sSubmenuID.size()!=0){
		        prepareSubmenus();
			}
		}
		prepareMenuItems();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	// Adds the selected item (menuItemSelectedPosition in the c* lists) to the order. All order
	// lists and the rows of orderListLayout are parallel and must grow together, one entry per
	// order line.
	public void prepareMenuElementsAfterSelection(){
		// Modifier entries can only be attached through the modifier panel, never ordered alone.
		if(cModifier.get(menuItemSelectedPosition)==0){
			// Lines are merged only when the increment setting is not 1 and the item has no
			// modifiers; otherwise every tap makes a new line.
			if(session.getSettingsToIncrementItem()!=1 && cHasModifiers.get(menuItemSelectedPosition)==0){  
				//if item already exists and should not be split, increment quantity
				if(menuIdArrayList.contains(cSubmenuID.get(menuItemSelectedPosition))){
					// indexOf gives the first line with this id. That index is also the row's
					// position in orderListLayout.
					int index = menuIdArrayList.indexOf(cSubmenuID.get(menuItemSelectedPosition));
					menuQuantityArrayList.set(index, menuQuantityArrayList.get(index)+1);
					
					//update quantity in orderlist UI
					TextView quantityFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(1);
					quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(index)));

					TextView priceFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(5);
					// The displayed price is unit price times quantity, for example 2.50 x 3 =
					// 7.50.
					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>"+df.format(Double.valueOf(menuPriceArrayList.get(index))*Integer.valueOf(menuQuantityArrayList.get(index)))+"</font></u>"));

					TextView discountFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(6);
					
					TextView totalFocus = (TextView) ((LinearLayout)((RelativeLayout) orderListLayout.getChildAt(index)).getChildAt(0)).getChildAt(8);
					// The total is parsed back from the rendered price and discount text, so both
					// must stay plain numbers without tags or currency signs.
					totalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString()) + Double.valueOf(discountFocus.getText().toString())));
				}
				//if item does not exist, add to arraylist
				else{
                    // 0 marks a new line that has no ordered id yet.
                    orderedMenuIDArrayList.add(0);

					menuNameArrayList.add(cSubmenuName.get(menuItemSelectedPosition));
					menuKitchenNameArrayList.add(cSubmenuKitchenName.get(menuItemSelectedPosition));
                    menuReceiptNameArrayList.add(cSubmenuReceiptName.get(menuItemSelectedPosition));
					menuIdArrayList.add(cSubmenuID.get(menuItemSelectedPosition));

					// A non-zero open price replaces the catalog price, and net and tax are
					// recomputed from it.
					if(openPriceValue!=0.0){
						menuPriceArrayList.add(openPriceValue.toString());
						if (cIsInclusive.get(menuItemSelectedPosition) == 1) {
							// Inclusive: net = price / (1 + pct/100), tax = price - net. For
							// example 11.00 at 10% gives net 10.00 and tax 1.00.
							double openNet = openPriceValue/(1+Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100);
							menuNetArrayList.add(""+openNet);
							menuTaxArrayList.add(""+(openNet - openPriceValue)*-1);

						}else{
							// Exclusive: net is the price and tax is added on top. For example
							// 10.00 at 10% gives tax 1.00.
							menuNetArrayList.add("" + openPriceValue);
							menuTaxArrayList.add("" + openPriceValue * (Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100));
						}
					}else{
						menuPriceArrayList.add(cPrice.get(menuItemSelectedPosition).toString());
						menuNetArrayList.add(cNet.get(menuItemSelectedPosition).toString());
						menuTaxArrayList.add(cTax.get(menuItemSelectedPosition).toString());
					}

					menuIsInclusiveArrayList.add(cIsInclusive.get(menuItemSelectedPosition));
					menuPercentageArrayList.add(cPercentage.get(menuItemSelectedPosition));
					menuParentIdArrayList.add("0");
					menuQuantityArrayList.add(1);
					menuSeatArrayList.add(1);
					// The name has already been added, so this stores the line's 1-based position.
					menuIndexArrayList.add(menuNameArrayList.size());
					menuSelectedArrayList.add(1);
					menuIsModifierArrayList.add(0);
					menuModifierPageArrayList.add(0);
					menuModifierAdjectiveArrayList.add("");
					menuNoteArrayList.add("");
					isSentArrayList.add(0);
					idArrayList.add(0);

					if(cHasModifiers.get(menuItemSelectedPosition)==1){
						hasModifierArrayList.add(1);
					}else{
						hasModifierArrayList.add(0);
					}

					applyTaxArrayList.add(1);
					discountAmountArrayList.add("0.00");
					discountIDArrayList.add("0");
					discountPerItemArrayList.add("0.00");
					
					if(cHasModifiers.get(menuItemSelectedPosition)==1){
						// The modifier panel uses these values to attach its modifiers to the line
						// just added, so they must be set before the panel is shown.
						menuIdforModifier = cSubmenuID.get(menuItemSelectedPosition);
						menuQuantityforModifier = menuQuantityArrayList.get(menuQuantityArrayList.size()-1);
						menuSeatforModifier = menuSeatArrayList.get(menuSeatArrayList.size()-1);
						modifierMenuName.setText(cSubmenuName.get(menuItemSelectedPosition));
						menuIndexforModifier = menuIdArrayList.size()-1;
						showModifierPanel();
						callModifierPanel();
					}
					checkIfAbleToAddToOrderList(menuIdArrayList.size()-1);
				}
				// On this path the totals are refreshed for both merged and new lines, whatever
				// checkIfAbleToAddToOrderList returns.
				updateTotalPanel();
			}
			// always add new line in arraylist if items should be split or the item has modifiers
			else{
                orderedMenuIDArrayList.add(0);

				menuNameArrayList.add(cSubmenuName.get(menuItemSelectedPosition));
				menuKitchenNameArrayList.add(cSubmenuKitchenName.get(menuItemSelectedPosition));
				menuReceiptNameArrayList.add(cSubmenuReceiptName.get(menuItemSelectedPosition));
				menuIdArrayList.add(cSubmenuID.get(menuItemSelectedPosition));

				if(openPriceValue!=0.0){
					menuPriceArrayList.add(openPriceValue.toString());
					if (cIsInclusive.get(menuItemSelectedPosition) == 1) {
						double openNet = openPriceValue/(1+Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100);
						menuNetArrayList.add(""+openNet);
						menuTaxArrayList.add(""+(openNet - openPriceValue)*-1);

					}else{
						menuNetArrayList.add(""+openPriceValue);
						menuTaxArrayList.add(""+openPriceValue*(Double.valueOf(cPercentage.get(menuItemSelectedPosition))/100));
					}
				}else{
					menuPriceArrayList.add(cPrice.get(menuItemSelectedPosition).toString());
					menuNetArrayList.add(cNet.get(menuItemSelectedPosition).toString());
					menuTaxArrayList.add(cTax.get(menuItemSelectedPosition).toString());
				}

				menuIsInclusiveArrayList.add(cIsInclusive.get(menuItemSelectedPosition));
				menuPercentageArrayList.add(cPercentage.get(menuItemSelectedPosition));
				menuParentIdArrayList.add("0");
				menuQuantityArrayList.add(1);
				menuSeatArrayList.add(1);
				menuIndexArrayList.add(menuNameArrayList.size());
				menuSelectedArrayList.add(1);
				menuIsModifierArrayList.add(0);
				menuModifierPageArrayList.add(0);
				menuModifierAdjectiveArrayList.add("");
				menuNoteArrayList.add("");
				isSentArrayList.add(0);
				idArrayList.add(0);

				if(cHasModifiers.get(menuItemSelectedPosition)==1){
					hasModifierArrayList.add(1);
				}else{
					hasModifierArrayList.add(0);
				}

				applyTaxArrayList.add(1);
				discountAmountArrayList.add("0.00");
				discountIDArrayList.add("0");
				discountPerItemArrayList.add("0.00");
				
				if(cHasModifiers.get(menuItemSelectedPosition)==1){
					menuIdforModifier = cSubmenuID.get(menuItemSelectedPosition);
					menuQuantityforModifier = menuQuantityArrayList.get(menuQuantityArrayList.size()-1);
					menuSeatforModifier = menuSeatArrayList.get(menuSeatArrayList.size()-1);
					modifierMenuName.setText(cSubmenuName.get(menuItemSelectedPosition));
					menuIndexforModifier = menuIdArrayList.size()-1;
					showModifierPanel();
					callModifierPanel();
				}
				// Here, unlike the merge path, the totals are refreshed only when
				// checkIfAbleToAddToOrderList accepts the new line.
				if(checkIfAbleToAddToOrderList(menuIdArrayList.size()-1)){
					updateTotalPanel();
				}
			}
		}
		else{
			alert.showAlertDialog(activity, "Error", "You cannot order modifier items.", false);
		}
	}

}
