package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements
		ActionBar.TabListener {
	
	/** The activity. */
	Activity activity = getActivity();
	
	// Every list from here down to discountPerItemArrayList is parallel: index i in each one
	// describes the same order line. Any insert or remove must touch all of them at the same
	// position, or later rows pick up another item's price, seat or flags.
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
	
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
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
	
	private ArrayList<Integer> checkDiscountIDArrayList = new ArrayList<Integer>();
	private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<String>();
	

	TableLayout menuItemLayout;
	LinearLayout orderListLayout;
	
	String androidID;
	
	int _sPageMinCount = 0;
	int _sPageMaxCount = 0;
	int currentPage = 0;
	
	int menuIdforModifier;
	int menuIndexforModifier;
	int menuQuantityforModifier;
	int menuSeatforModifier;
	
	int modifierTempCount = 0;
	
	int service = 0;
	int employeeID = 0;
	int newOrderID = 0;
	int newOrderCheckID = 0;
	
	TextView modifierPageName, modifierPageNumber;
	TableLayout adjectivesLayout;
	JSONObject joPages = new JSONObject();
	JSONObject joAdjectives = new JSONObject();
	private ArrayList<Integer> aModifierId;
	private ArrayList<String> aModifierName;
	private ArrayList<String> aModifierPrice;
	private ArrayList<Integer> aModifierIsInclusive;
	private ArrayList<String> aModifierTax;
	private ArrayList<Integer> aModifierAvailability;
	private ArrayList<String> aAdjectives;	
	private ArrayList<Integer> aMenus;
	private ArrayList<Integer> aModCount;
	
	JSONArray jPages = new JSONArray();
	JSONArray jMenus = new JSONArray();
	
	AlertDialogManager alert = new AlertDialogManager();
	ProgressDialog pDialog;
	SessionManager session;
	
	String _sPageName = "";
	String selectedAdjective = "";
	
	boolean savedOrderedMenu_isAdded = false;
	
	// Builds a one-column grid with one cell per entry in aAdjectives. Each cell is a fifth of
	// menuItemLayout's measured width and an eighth of the screen height; for example, 1000 px and
	// 1920 px give 200 x 240. Before menuItemLayout is measured, the width is 0.
	public void loadAdjectivesGridView(){
		
		adjectivesLayout.removeAllViews();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height=dm.heightPixels/8;

		int width=menuItemLayout.getMeasuredWidth()/5;

		RelativeLayout rl;

		for(int i=0; i<aAdjectives.size(); i++){
			TableRow tr=new TableRow(activity);
			rl=(RelativeLayout)View.inflate(activity, R.layout.layout_menu_panel, null);
			TableRow.LayoutParams head_params=new TableRow.LayoutParams(width,height);
			head_params.setMargins(5, 2, 0, 2);
			rl.setLayoutParams(head_params);
			ViewHolder view = new ViewHolder();
			view.menuText = (TextView) rl.findViewById(R.id.menu_tv);
			view.menuImage =  (RelativeLayout) rl.findViewById(R.id.rlMenus);
			view.menuText.setFocusable(false);
			view.menuText.setFocusableInTouchMode(false);
			view.menuImage.setFocusable(false);
			view.menuImage.setFocusableInTouchMode(false);
			final int index = i;
			final RelativeLayout fMenuImage = view.menuImage;
			view.menuImage.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {

                    // Tapping the adjective that is already selected clears the filter and reloads
                    // the whole page. Tapping any other adjective makes it the only selected one
                    // and filters the page by it.
                    if(fMenuImage.isSelected()){
                        for(int i=0; i<adjectivesLayout.getChildCount(); i++){
                            TableRow tr = (TableRow) adjectivesLayout.getChildAt(i);
                            RelativeLayout iv = (RelativeLayout) tr.getChildAt(0);
                            iv.setSelected(false);
                        }
                        selectedAdjective = "";
                        getModifiersPerPage(currentPage);
                    }else {
                        for(int i=0; i<adjectivesLayout.getChildCount(); i++){
                            TableRow tr = (TableRow) adjectivesLayout.getChildAt(i);
                            RelativeLayout iv = (RelativeLayout) tr.getChildAt(0);
                            iv.setSelected(false);
                        }
                        fMenuImage.setSelected(true);
                        selectedAdjective = aAdjectives.get(index);
                        getModifierPerPagePerAdjective(selectedAdjective, currentPage);
                    }

				}
			});
			
			view.menuText.setText(aAdjectives.get(i));
			view.menuImage.setBackgroundResource(R.drawable.action_btn_gradient_gray_green_selected);
			view.menuText.setTextSize(11);
			view.menuText.setGravity(Gravity.CENTER);
			
			tr.addView(rl);
			adjectivesLayout.addView(tr);
		}
	}
	
	// Shows the current page's name and a 1-based counter, then loads that page's modifiers. With
	// no pages, the counter shows 0/0 and no modifiers are loaded.
	public void preparePages()
    {

        try {
            if(jPages.length() > 0)
            {
                _sPageName = jPages.getJSONObject(currentPage).getString("name");
                modifierPageName.setText(_sPageName);
                // The two ints add before the string joins, so currentPage 0 of 3 pages shows
                // "1/3", not "01/3".
                modifierPageNumber.setText(currentPage+1 + "/" + jPages.length());
                getModifiersPerPage(currentPage);
            }else
            {
                modifierPageName.setText("--No pages--");
                modifierPageNumber.setText("0/0");
            }


        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	// The modifier lists and joAdjectives are replaced, not cleared, before filling. If the JSON
	// throws partway through, the rows read so far are kept and still passed to
	// prepareModifierItems.
	public void getModifiersPerPage( int currentPage )
	{
		
		aModifierId = new ArrayList<Integer>();
		aModifierName = new ArrayList<String>();
		aModifierIsInclusive = new ArrayList<Integer>();
		aModifierPrice = new ArrayList<String>();
		aModifierTax = new ArrayList<String>();
		aModifierAvailability = new ArrayList<Integer>();
		joAdjectives = new JSONObject();
		
		try 
		{
			
			JSONArray jModifiers = jPages.getJSONObject(currentPage).getJSONArray("modifiers");
			_sPageName = jPages.getJSONObject(currentPage).getString("name");
			// These limits are what addModifierToOrderList checks against, so they must be read
			// before any modifier from this page is added.
			_sPageMinCount = jPages.getJSONObject( currentPage ).getInt("minimum_count");
			_sPageMaxCount = jPages.getJSONObject( currentPage ).getInt("maximum_count");
			jPages.getJSONObject( currentPage ).getInt("id");
			jPages.getJSONObject( currentPage ).getInt("index");
			
			for( int i=0; i<jModifiers.length(); i++ )
			{
				JSONObject c = jModifiers.getJSONObject(i);
				int _id = c.getInt("id");
				String _name = c.getString("name");
				Double _net = c.getDouble("net");
				int _isInclusive = c.getInt("is_inclusive");
				Double _tax = c.getDouble("tax");
				int _is_available = c.getInt("is_available");
				JSONArray _adjectives = c.getJSONArray("adjectives");
				
				aModifierId.add(_id);
				aModifierName.add(_name);
				aModifierPrice.add(Double.toString(_net));
				aModifierIsInclusive.add(_isInclusive);
				aModifierTax.add(Double.toString(_tax));
				aModifierAvailability.add(_is_available);
				joAdjectives.put(""+_id, _adjectives);
				
			}
			
		}catch (JSONException e){
			e.printStackTrace();
		}

		prepareModifierItems();
	}
	
	// Same as getModifiersPerPage, but keeps only the modifiers that have an adjective matching
	// selectedAdjective, ignoring case. The page min and max counts are not reread here.
	public void getModifierPerPagePerAdjective( String selectedAdjective, int currentPage ){
		aModifierId = new ArrayList<Integer>();
		aModifierName = new ArrayList<String>();
		aModifierPrice = new ArrayList<String>();
		ArrayList<String> aModifierDescription = new ArrayList<String>();
		aModifierIsInclusive = new ArrayList<Integer>();
		aModifierTax = new ArrayList<String>();
		aModifierAvailability = new ArrayList<Integer>();
		joAdjectives = new JSONObject();

		try {
			JSONArray jModifiers = jPages.getJSONObject(currentPage).getJSONArray("modifiers");
			for( int i=0; i<jModifiers.length(); i++ )
			{
				JSONObject c = jModifiers.getJSONObject(i);
				int _id = c.getInt("id");
				String _name = c.getString("name");
				Double _net = c.getDouble("net");
				int _isInclusive = c.getInt("is_inclusive");
				Double _tax = c.getDouble("tax");
				int _is_available = c.getInt("is_available");
				JSONArray _adjectives = c.getJSONArray("adjectives");
				
				// set when this modifier carries the selected adjective
				int flag = 0;
				for( int j=0; j<_adjectives.length(); j++ ){
					String name = _adjectives.getJSONObject(j).getString("name");
					if(name.equalsIgnoreCase(selectedAdjective)){										
						flag=1;
					}
				}
				
				// A modifier is added at most once, even when several of its adjectives match.
				if(flag==1){
					aModifierId.add(_id);
					aModifierName.add(_name);
					aModifierPrice.add(Double.toString(_net));
					aModifierIsInclusive.add(_isInclusive);
					aModifierTax.add(Double.toString(_tax));
					aModifierAvailability.add(_is_available);
					joAdjectives.put(""+_id, _adjectives);	
				}
			}
			
		}catch (JSONException e){
			e.printStackTrace();
		} 
		
		prepareModifierItems();
	}
	
	public void addModifierToOrderList(String modifierID, String adjective, String modifierName, String price, String tax, String isInclusive){
		
		// A page with maximum_count 0 has no cap. Otherwise adding is refused once
		// modifierTempCount equals the maximum and is at least the minimum. For example, with max
		// 3 and 3 already added, the add is rejected.
		if( (Integer.valueOf(_sPageMinCount) <= modifierTempCount && modifierTempCount==Integer.valueOf(_sPageMaxCount)) && _sPageMaxCount!=0 )
		{
			alert.showAlertDialog(activity, "Error!", "Cannot add now. Reach maximum count: "+_sPageMaxCount, false);
		}else
		{
			// insert after the parent menu's existing modifiers, before the next menu item
			int initial = menuIndexforModifier+1;
			// This defaults to appending at the end. It stays there when every row after the
			// parent is a modifier, or when the parent is the last row.
			int start = menuIdArrayList.size();
			
			if(initial < menuNameArrayList.size()){
				for(int i=initial; i<menuNameArrayList.size(); i++){
					if(menuIsModifierArrayList.get(i)==0){
						start = i;
						break;
					}
				}

				
				menuNameArrayList.add(start, adjective + " " + modifierName);
				menuKitchenNameArrayList.add(start, adjective + " " + modifierName);
				menuReceiptNameArrayList.add(start, adjective + " " + modifierName);
				menuIdArrayList.add(start, Integer.valueOf(modifierID));
				menuModifierPageArrayList.add(start, currentPage);
				menuPriceArrayList.add(start, price);		
				menuNetArrayList.add(start, price);
				menuIsInclusiveArrayList.add(start, Integer.valueOf(isInclusive));
				menuTaxArrayList.add(start, tax);	
				menuParentIdArrayList.add(start, Integer.toString(menuIdforModifier));		
				menuQuantityArrayList.add(start, menuQuantityforModifier);
				menuSeatArrayList.add(start, menuSeatforModifier);
				// The stored index is the insert position at the time of the add. Entries already
				// held by later rows are left as they were.
				menuIndexArrayList.add(start, start);
				menuPercentageArrayList.add(start, "0.00");
				// The new modifier takes the parent row's selected state, so a selected item and
				// its modifiers stay selected together.
				if(menuSelectedArrayList.get(menuIndexforModifier) == 1){
	                menuSelectedArrayList.add(start, 1);
				}
				else{
	                menuSelectedArrayList.add(start, 0);
				}
                menuIsModifierArrayList.add(start, 1);
                menuModifierAdjectiveArrayList.add(start, adjective);
                menuNoteArrayList.add(start, "");
                isSentArrayList.add(start, 0);
                idArrayList.add(start, 0);
                hasModifierArrayList.add(start, 0);
				applyTaxArrayList.add(start, 1);
				discountAmountArrayList.add(start, "0.00");
				discountIDArrayList.add(start, "0");
				discountPerItemArrayList.add(start, "0.00");

				// An insert in the middle moves every later row down one place, so the whole order
				// list view is rebuilt. An insert at the end only needs its own row added.
				if(start<menuIdArrayList.size()-1){
					orderListLayout.removeAllViews();
					for( int h=0; h<menuIdArrayList.size(); h++ ){
						checkIfAbleToAddToOrderList(h);
					}
				}
				else{
					checkIfAbleToAddToOrderList(start);
				}
			}
			else{
				menuNameArrayList.add(adjective + " " + modifierName);
				menuKitchenNameArrayList.add(adjective + " " + modifierName);
				menuReceiptNameArrayList.add(adjective + " " + modifierName);
				menuIdArrayList.add(Integer.valueOf(modifierID));
				menuModifierPageArrayList.add(currentPage);
				menuPriceArrayList.add(price);		
				menuNetArrayList.add(price);	
				menuIsInclusiveArrayList.add(Integer.valueOf(isInclusive));
				menuTaxArrayList.add(tax);	
				menuParentIdArrayList.add(Integer.toString(menuIdforModifier));		
				menuQuantityArrayList.add(menuQuantityforModifier);
				menuSeatArrayList.add(menuSeatforModifier);
				menuIndexArrayList.add(start);	
				menuPercentageArrayList.add(start, "0.00");
				// An appended modifier is always marked selected, whatever the parent's state.
				menuSelectedArrayList.add(1);
		        menuIsModifierArrayList.add(1);
		        menuModifierAdjectiveArrayList.add(adjective);
		        menuNoteArrayList.add("");
		        isSentArrayList.add(0);
		        idArrayList.add(0);
		        hasModifierArrayList.add(0);
		        applyTaxArrayList.add(1);
		        discountAmountArrayList.add("0.00");
		        discountIDArrayList.add("0");
		        discountPerItemArrayList.add("0.00");
				checkIfAbleToAddToOrderList(start);
			}
			// Totals are recalculated on both insert paths, but not when the maximum-count check
			// refuses the add.
			updateTotalPanel();
		}

	}
	
	// Returns 1 only when menuId is listed in the session modifier JSON with modifier_count above
	// 0. It returns 0 when the JSON is null, fails to parse or reports no success.
	public int checkIfModifiersExist( int menuId )
	{
		
		aMenus = new ArrayList<Integer>();
		aModCount = new ArrayList<Integer>();
		// The modifier JSON is parsed again on every call, so aMenus, aModCount and joPages always
		// reflect the session's current copy.
		joPages = new JSONObject();
		
		// Get modifier JSON
		String m = session.getModifiers();
		
		JSONObject json = null;
		
		if(m != null){
			
			try {
				
				json = new JSONObject(m);
				
			}catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		if( json != null )
		{
			try {
				int success = json.getInt("success");
				
				if( success==1 )
				{
					jMenus = json.getJSONArray("menus");
					
					for( int i=0; i<jMenus.length(); i++ )
					{
						
						JSONObject c = jMenus.getJSONObject(i);
						int _id = c.getInt("id");
						int _modcount = c.getInt("modifier_count");
						JSONArray _pages = c.getJSONArray("pages");
						
						
						aMenus.add(_id);
						aModCount.add(_modcount);
						joPages.put(""+_id, _pages);
						
					}
				}else
				{
					String message = json.getString("message");
					alert.showAlertDialog(activity, "Result", message, false);
				}
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		int temp = 0;
		
		for( int i=0; i<aMenus.size(); i++ )
		{
			
			int a = aMenus.get(i);
			if( a == menuId )
			{
				if( aModCount.get(i) > 0 )
				{
					
					temp = 1;					
				}
				
				try {
					// jPages is replaced whenever the menu is found, even if its modifier_count is
					// 0. When the menu is not found, jPages keeps the pages from the previous
					// lookup.
					jPages = joPages.getJSONArray(Integer.toString(menuId));
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if(temp == 1)
		{
			return 1;
		}else
		{
			return 0;
		}
		
	}
	
	// Saves the order locally, then marks every line as sent and starts kitchen printing. The sent
	// flags and printing happen only if the save succeeded.
	public void SendFunction()
	{

		showProgressDialog("Saving order...");
		
		int success_send = 0;
		
		// Locale.US keeps the stored time in ASCII digits whatever the device language is.
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
	    String timeNow = sd2.format(new Date());
	    
	    DatabaseHelper dh2 = new DatabaseHelper(activity);
	    
		try 
		{
			
			if( !isSentArrayList.contains(1) && session.getCurrentTempTabOrder() == -1 )// CHECK IF THERE'S A SUBMITTED ITEM OR ORDER ALREADY SAVED
			{
				// Each list is stored as its toString form, such as "[3, 7]". Any code that reads
				// it back must parse that bracketed, comma-and-space format, in this same field
				// order.
				dh2.addSaveOrderedMenus( 
						new SaveOrderedMenus(-1, 
								orderedMenuIDArrayList.toString(),
								Integer.toString(newOrderID),
								Integer.toString(newOrderCheckID),
								Integer.toString(service+1),
								Integer.toString(employeeID), menuNameArrayList.toString(), menuKitchenNameArrayList.toString(), menuReceiptNameArrayList.toString(), menuIdArrayList.toString(), menuPriceArrayList.toString(), menuTaxArrayList.toString(), 
								menuParentIdArrayList.toString(), menuQuantityArrayList.toString(), menuSeatArrayList.toString(), menuIndexArrayList.toString(), menuSelectedArrayList.toString(), 
								menuIsModifierArrayList.toString(), menuModifierAdjectiveArrayList.toString(), menuNoteArrayList.toString(), isSentArrayList.toString(), timeNow, hasModifierArrayList.toString(),
								discountAmountArrayList.toString(), discountIDArrayList.toString(), discountPerItemArrayList.toString(), checkDiscountIDArrayList.toString(), 
								checkDiscountAmountArrayList.toString(), androidID, 0, 0, menuIsInclusiveArrayList.toString(), 
								menuPercentageArrayList.toString(), menuNetArrayList.toString(), menuModifierPageArrayList.toString(), idArrayList.toString(), applyTaxArrayList.toString() ) );
				
				if( service == GlobalVariables.TAB_SERVICE )
				{
					int last_id = dh2.getLastSaveOrderedMenu();
					int ttd_last_id = dh2.getLastTempTabDiscounts();
					// The newest saved row is linked to the latest temp tab order only if neither
					// of its two reference columns already points to that row. This keeps a row
					// from being attached twice.
					if( !dh2.isExistingInTempTabOrders(1, last_id) && !dh2.isExistingInTempTabOrders(2, last_id) )
					{
						dh2.updateTempTabOrder( new TempTabOrder( dh2.getLastTempTabOrder().getTtoId(), dh2.getLastTempTabOrder().getOrderId(), last_id, ttd_last_id ) );
					}
				}
				
			}else
			{
				updateSaveOrderedMenu();
			}
			
			savedOrderedMenu_isAdded = true;
			success_send = 1;		
			dh2.close();
			
		}catch ( SQLException e ){
	 		success_send = 0;		 		
	 		e.printStackTrace();
		}

		// The dialog is dismissed on both the success path and the SQLException path.
		pDialog.dismiss();
		
		if( success_send == 1 )
		{
			
			updateOrderDetails();
			
			// Lines are flagged as sent only after updateOrderDetails. On the next send,
			// contains(1) then routes to updateSaveOrderedMenu instead of inserting a new row.
			for(int i=0; i<isSentArrayList.size(); i++)
	    	{
	    		isSentArrayList.set(i, 1);
	    	}
			
			callKitchenPrinting();
			
		}
		
	}
	
}
