package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	private ArrayList<Integer> menuIdArrayList = new ArrayList<>(); 
	private ArrayList<String> menuPriceArrayList = new ArrayList<>();
	private ArrayList<Integer> menuIsInclusiveArrayList = new ArrayList<>();
	private ArrayList<String> menuTaxArrayList = new ArrayList<>();
	private ArrayList<String> menuParentIdArrayList = new ArrayList<>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<>();
	private ArrayList<Integer> menuSelectedArrayList = new ArrayList<>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<>();
	private ArrayList<Integer> menuModifierPageArrayList = new ArrayList<>();
	private ArrayList<Integer> applyTaxArrayList = new ArrayList<>();
	private ArrayList<Integer> checkDiscountIDArrayList = new ArrayList<>();
	private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountID = new ArrayList<>();
	private ArrayList<Double> aSelectedDiscountValue = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<>();
	private ArrayList<Integer> aMenus, aModCount;
	private ArrayList<String> aAdjectives;
	
	Double balanceAmount = 0.0;
	Double paidAmount = 0.0;
	Double originalGrandTotal = 0.0;
	Double netTotalAmount = 0.0;
	Double netTotalTaxAmount = 0.0;
	
	// Modifier Panel
	Button modifierPrevPageButton, modifierNextPageButton, modifierLoadAllButton, modifierDoneButton;
	RelativeLayout menuPanelLayout, settlePanelLayout, modifierPanelLayout, paymentPanelLayout;
	LinearLayout orderListLayout;
	int menuIdforModifier;
	int _sPageMinCount = 0, _sPageMaxCount = 0;
	int currentPage = 0, modifierTempCount = 0;
	
	TextView subTotalValue, taxValue, discountValue, grandTotalValue, dateToday;
	
	JSONObject joPages = new JSONObject();
	JSONArray jPages = new JSONArray();
	JSONArray jAdjectives = new JSONArray();
	JSONArray jMenus = new JSONArray();
	AlertDialogManager alert = new AlertDialogManager();
	// US symbols keep '.' as the decimal separator, so formatted totals parse back with
	// Double.valueOf whatever the device locale.
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(
			Locale.US));
	DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(
			Locale.US));
	String selectedAdjective = "";
	SessionManager session;
	Activity activity = getActivity();
	
	public void updateTotalPanel() {
		
		Double _subtotal = 0.0, _tempTax = 0.0, _total = 0.0, _checkDiscount = 0.0;
		
		for (int i = 0; i < menuPriceArrayList.size(); i++) {
			
			// Row i of orderListLayout must match index i of every parallel list. Its first child
			// holds the row's discount text at child index 6, and that text must parse as a
			// number, usually negative.
			LinearLayout item_row1 = (LinearLayout) ((RelativeLayout) orderListLayout
					.getChildAt(i)).getChildAt(0);
			TextView discountFocus = (TextView) item_row1.getChildAt(6);
			
			// Inclusive items with apply-tax off fold their tax into the subtotal. Every other
			// item keeps tax out of the subtotal, and it is added once by the tax loop below only
			// when apply-tax is 1. Example: price 10.00, quantity 2, tax 1.20, row discount -2.00
			// and apply-tax 1 give a subtotal of 18.00 and tax of 2.40.
			if (menuIsInclusiveArrayList.get(i) == 1) { // check IsInclusive

				if (applyTaxArrayList.get(i) == 1) { // check if apply tax
					_subtotal += (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i) 
							+ Double.valueOf(discountFocus.getText().toString()));

				} else {
					_subtotal += (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i) 
							+ (Double.valueOf(menuTaxArrayList.get(i)) * menuQuantityArrayList.get(i))
							+ Double.valueOf(discountFocus.getText().toString()));
				}

			} else { // IsInclusive = false
				_subtotal += (Double.valueOf(menuPriceArrayList.get(i))	* menuQuantityArrayList.get(i) 
						+ Double.valueOf(discountFocus.getText().toString()));
			}
		}

		for (int i = 0; i < menuTaxArrayList.size(); i++) {
			if (applyTaxArrayList.get(i) == 1) {
				_tempTax += Double.valueOf(menuTaxArrayList.get(i)) * menuQuantityArrayList.get(i);
			}
		}

		// The discount label is written with a leading "-", so abs turns it back into an amount to
		// subtract. This reads the label as it stands before setTotalPanelValues rewrites it.
		_checkDiscount = Math.abs(Double.valueOf(discountValue.getText().toString()));
		_total = (_subtotal + _tempTax) - _checkDiscount;
		// A check discount larger than the order clamps the total to 0.00 rather than going
		// negative.
		if(_total < 0) _total = 0.0;
		
		String _sSubtotal = df.format(_subtotal);
		String _sTax = df.format(_tempTax);
		String _sTotal = df.format(_total);
		
		setTotalPanelValues(_sSubtotal, _sTax, _sTotal);
	}
	

	public void setTotalPanelValues(String subtotal, String tax, String grandTotal) {
		
		session = new SessionManager(activity);
		String _discount = session.getDiscountCheck();
		Double total = 0.0;
		Double discountAmount = 0.0;
		
		// The session discount is used once and then cleared. A later refresh without a new
		// discount takes the plain grand-total branch.
		if(_discount != null && !_discount.equalsIgnoreCase("")) {
			discountAmount = Double.valueOf(_discount);
			session.addDiscountCheck("");
		}
		
		originalGrandTotal = Double.valueOf(grandTotal);
		session.addOrderGrandTotal(Double.toString(total));
		
		subTotalValue.setText(subtotal); // sub-total
		taxValue.setText(tax); // tax
		
		if (!checkDiscountAmountArrayList.isEmpty()) {
			discountValue.setText(df.format(Double
					.valueOf(checkDiscountAmountArrayList.get(0)))); // discount
		}

		if (discountAmount > 0) {

			Double discountTotal = 0.0;
			netTotalAmount = 0.0;
			netTotalTaxAmount = 0.0;
			
			for (int i = 0; i < menuPriceArrayList.size(); i++) {
				
				netTotalAmount = netTotalAmount + (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i));
				netTotalTaxAmount = netTotalTaxAmount + (Double.valueOf(menuPriceArrayList.get(i)) * menuQuantityArrayList.get(i)); 
			}

			// The selected-discount lists are parallel by index, and a menu ID of 0 marks a
			// discount applied to the whole check.
			for (int i = 0; i < aSelectedDiscountID.size(); i++) {

				if (aSelectedDiscountMenuID.get(i) == 0) {
					checkDiscountIDArrayList.add(aSelectedDiscountID.get(i));

					if (!aSelectedDiscountIsPercent.isEmpty()) {
						if (aSelectedDiscountIsPercent.get(i) == 1) { // IsPercent
							// Percent discounts use the undiscounted price times quantity of all
							// rows. Example: net 50.00 at 10 percent adds 5.0 and stores "-5.0".
							discountTotal = discountTotal + (netTotalAmount * (aSelectedDiscountValue.get(i) / 100));

							// The amount list is extended when index i is new and overwritten when
							// it already exists, so repeated calls replace earlier amounts instead
							// of piling them up.
							if (i >= checkDiscountAmountArrayList.size()) {
								checkDiscountAmountArrayList.add("-"
												+ (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
							} else {
								checkDiscountAmountArrayList.set(
												i,
												"-"	+ (netTotalAmount * (aSelectedDiscountValue.get(i) / 100)));
							}
						} else { // IsPercent = False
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

			if (!checkDiscountAmountArrayList.isEmpty()) {
				// Rounds to cents before formatting. Example: 5.555 becomes 556 / 100 = 5.56.
				discountValue.setText("-" + df2.format((Math.round(discountTotal * 100) / 100D))); // discount
				// Stored without the sign, so the next call reads it back as a positive amount.
				session.addDiscountCheck(df2.format((Math.round(discountTotal * 100)/100D)));
			}

			// The discount is not subtracted here. It reaches the grand total through the discount
			// label that updateTotalPanel subtracts.
			Double newGrandTotalAmount = originalGrandTotal;
			
			// balanceAmount changes only when the grand total is not negative.
			if(newGrandTotalAmount < 0) {
				grandTotalValue.setText("0.00");
			} else {
				grandTotalValue.setText(df.format(newGrandTotalAmount)); //grand total
				balanceAmount = newGrandTotalAmount - paidAmount; //balance
			}

		} else {
			
			grandTotalValue.setText(df.format(Double.valueOf(grandTotal))); // grand total
			balanceAmount = Double.valueOf(grandTotal) - paidAmount; //balance
		}
	}
	
	// Expects exactly one other panel to be visible. When neither of the first two is, the last
	// one is hidden without checking it.
	public void showMenuPanel(){
		if (settlePanelLayout.getVisibility() == View.VISIBLE) {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		menuPanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showSettlePanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		settlePanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showModifierPanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (settlePanelLayout.getVisibility() == View.VISIBLE) {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			paymentPanelLayout.setVisibility(View.INVISIBLE);
		}
		
		modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		modifierPanelLayout.setVisibility(View.VISIBLE);
	}
	
	public void showPaymentPanel(){
		if (menuPanelLayout.getVisibility() == View.VISIBLE) {
			menuPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			menuPanelLayout.setVisibility(View.INVISIBLE);
		} else if (modifierPanelLayout.getVisibility() == View.VISIBLE) {
			modifierPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			modifierPanelLayout.setVisibility(View.INVISIBLE);
		} else  {
			settlePanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom));
			settlePanelLayout.setVisibility(View.INVISIBLE);
		}
		
		// The typeface is loaded from the asset each time the payment panel is shown.
		Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DEVROYE_.ttf");
		dateToday.setTypeface(myTypeface);
		
		paymentPanelLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
		paymentPanelLayout.setVisibility(View.VISIBLE);
	}
	
	// Counts modifier rows that are selected, belong to the given parent menu and sit on the given
	// page. Parent IDs are stored as strings and parsed on each comparison.
	public int checkCountOfModifierMenuByPage(int menuIdforModifier, int page){
		
		int count = 0;
		
		for(int i=0; i<menuIdArrayList.size(); i++){
			if(Integer.valueOf(menuParentIdArrayList.get(i)) == menuIdforModifier 
					&& menuIsModifierArrayList.get(i)== 1 && menuModifierPageArrayList.get(i) == page 
					&&menuSelectedArrayList.get(i).equals(1)){
				count++;
			}
		}
		return count;
	}
	
	public void callModifierPanel() {

		// Listeners are set on every call and replace those from the previous menu, so they always
		// use the current menuIdforModifier.
		if (checkIfModifiersExist(menuIdforModifier) == 1) {

			// modifierTempCount is taken for page 0 before the adjectives and pages are loaded.
			currentPage = 0;  // reset value of currentpage for new menu selection
			modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

			prepareAdjectives();
			preparePages();

			modifierNextPageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					try {

						modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

						// A maximum of 0 means no upper limit. Otherwise, leaving a page is
						// refused while the current page has more selections than the maximum.
						if (_sPageMaxCount == 0) {

							// Stops at the last page. Nothing wraps around.
							if (currentPage + 1 < jPages.length()) {
								currentPage = currentPage + 1;
								preparePages();

							}

						} else {

							if (_sPageMaxCount < modifierTempCount) {
								alert.showAlertDialog(activity, "Warning!", "Modifiers must not exceed to "
										+ _sPageMaxCount, false);
							} else {
								if (currentPage + 1 < jPages.length()) {
									currentPage = currentPage + 1;
									preparePages();

								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			modifierPrevPageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Counts the page being left, not the one being moved to.
					modifierTempCount = checkCountOfModifierMenuByPage(menuIdforModifier, currentPage);

					if (_sPageMaxCount == 0) {

						// Stops at the first page.
						if (currentPage - 1 >= 0) {
							currentPage = currentPage - 1;
							preparePages();

						}

					} else {

						if (_sPageMaxCount < modifierTempCount) {
							alert.showAlertDialog(activity, "Warning!", "Modifiers must not exceed to "	+ _sPageMaxCount, false);
						} else {

							if (currentPage - 1 >= 0) {
								currentPage = currentPage - 1;
								preparePages();
							}
						}
					}
				}
			});

			modifierLoadAllButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the adjective filter before reloading shows every modifier on the
					// current page.
					selectedAdjective = "";
					getModifiersPerPage(currentPage);
				}
			});

			modifierDoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					modifierTempCount = checkCountOfModifierMenuByPage(
							menuIdforModifier, currentPage);

					// The minimum is checked only on Done. Paging ignores it.
					if (_sPageMinCount <= modifierTempCount) {

						if (_sPageMaxCount == 0) {
							
							showMenuPanel();

						} else {

							if (_sPageMaxCount < modifierTempCount) {

								alert.showAlertDialog(activity, "Warning!",
										"Modifiers must not exceed to "
												+ _sPageMaxCount, false);
							} else {

								showMenuPanel();

							}
						}

					} else {
						alert.showAlertDialog(activity, "Warning!",
								"You must enter " + _sPageMinCount
										+ " or more modifier.", false);
					}
				}
			});

		} else {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("Message");
			alertDialog.setMessage("No modifiers for this item.");
			alertDialog.setIcon(R.drawable.info);

			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showMenuPanel();
						}
					});
			// Showing Alert Message
			alertDialog.show();
		}
	}
	
	// Rebuilds the menu-to-pages map from the session's modifiers JSON. jPages is replaced only
	// when menuId matches a menu, so a menu with no match keeps the previous pages.
	public void prepareModifier(String menuId) {
		
		aMenus = new ArrayList<>();
		aModCount = new ArrayList<>();
		// Reset so pages from an earlier call do not remain.
		joPages = new JSONObject();
		
		String m = session.getModifiers();
		JSONObject json = null;

		if (m != null) {
			try {
				json = new JSONObject(m);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		try {
			int success = json.getInt("success");
			if (success == 1) {
				jMenus = json.getJSONArray("menus");

				for (int i = 0; i < jMenus.length(); i++) {
					JSONObject c = jMenus.getJSONObject(i);

					// Storing each json item in variable
					int _id = c.getInt("id");
					int _modcount = c.getInt("modifier_count");
					JSONArray _pages = c.getJSONArray("pages");

					aMenus.add(_id);
					aModCount.add(_modcount);
					// Keyed by the ID as a string, because JSONObject keys are strings. The lookup
					// at 480 uses menuId in the same form.
					joPages.put(_id + "", _pages);
				}

			} else {
				String message = json.getString("message");
				alert.showAlertDialog(
						activity.getApplicationContext(),
						"Result", message, false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < aMenus.size(); i++) {

			String menuIdText = aMenus.get(i).toString();
			// Compares the decimal text of the ID, so menuId must carry no leading zeros or spaces
			// to match.
			if (menuIdText.equalsIgnoreCase(menuId)) {
				try {
					jPages = joPages.getJSONArray(menuId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// Rebuilds the adjective name list from the session JSON, then refreshes the grid even when
	// success is not 1.
	public void prepareAdjectives() {

		aAdjectives = new ArrayList<>();

		String m_a = session.getModifierAdjectiveDetails();
		JSONObject json = null;

		if (m_a != null) {
			try {
				json = new JSONObject(m_a);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		try {
			int success = json.getInt("success");
			if (success == 1) {
				jAdjectives = json.getJSONArray("adjectives");
				for (int i = 0; i < jAdjectives.length(); i++) {
					JSONObject c = jAdjectives.getJSONObject(i);
					String name = c.getString("name");
					aAdjectives.add(name);
				}

			} else {
				String m = json.getString("message");
				alert.showAlertDialog(
						activity,
						"Result", m, false);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		loadAdjectivesGridView();
	}
}
