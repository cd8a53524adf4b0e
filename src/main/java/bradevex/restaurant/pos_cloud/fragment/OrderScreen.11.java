package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;

/**
 * Row state lives in parallel lists that share one index per ordered line, and child i of
 * orderListLayout is the view for index i. Every list must already hold an entry at index i before
 * addToOrderList(i) runs, because the lists are updated with set, not add.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener{
	
	//Ordered Items
	private ArrayList<String> menuName;
	private ArrayList<String> menuNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSeatArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> menuIsModifierArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> hasModifierArrayList = new ArrayList<Integer>();
	private ArrayList<Integer> applyTaxArrayList = new ArrayList<Integer>();
	private ArrayList<String> discountAmountArrayList = new ArrayList<String>();
	private ArrayList<String> checkDiscountAmountArrayList = new ArrayList<String>();
	private ArrayList<Integer> paymentID = new ArrayList<Integer>();
	private int clickedDiscount = 0; //default no item selected for discounting
	private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
	boolean isCheckDiscount = true;
	
	ArrayList<Integer> discountMultiplierList = new ArrayList<Integer>();
	ArrayList<Double> amountToBeDiscountedList = new ArrayList<Double>();
	
	AlertDialogManager alert = new AlertDialogManager();
	
	//for adding to the Orderlist
	int orderItemListHeight;
	LinearLayout orderListLayout;
	ScrollView orderListScrollView;
	LinearLayout orderedItemsOptions;
	RelativeLayout menuPanelLayout;
	RelativeLayout clearAllLayout;
	RelativeLayout selectAllLayout;
	GestureDetector gestureDetector;
	
	//for modifier
	TextView modifierMenuName;
	int menuIdforModifier;
	int menuQuantityforModifier;
	int menuSeatforModifier;
	int menuIndexforModifier;
	
	TextView dividerQuantity;
	TextView dividerTotal;

	// The US symbols keep '.' as the decimal mark so formatted text can be read back with
	// Double.valueOf.
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//for 2 decimal places
	DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//for 2 decimal places
	
	Activity activity = getActivity();
	
	public void addToOrderList(int index){
		
		final int i = index;
		
		RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.layout_ordered_item_panel, null);
		TableRow.LayoutParams head_params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, orderItemListHeight);
		rl.setLayoutParams(head_params);
		rl.setBackgroundResource(R.drawable.action_item_btn_blue_black_selected);
		
		//Declare Text fields;
		final ViewHolder view = new ViewHolder();
		
		//Assign text fields to actual UI
		view.rlOrders = (RelativeLayout) rl.findViewById(R.id._rl__layout_whole);
		view.llOrders = (LinearLayout) rl.findViewById(R.id._ll__top);
		view.menuName = (TextView) rl.findViewById(R.id._tv__item);
		view.menuPrice = (TextView) rl.findViewById(R.id._tv__price_tax);
		view.menuDiscount = (TextView) rl.findViewById(R.id._tv__discount);
		view.menuTotal = (TextView) rl.findViewById(R.id._tv__total);
		view.quantity = (TextView) rl.findViewById(R.id._tv__quantityValue);
		view.addQuantity = (ImageView) rl.findViewById(R.id._img__addQty);
		view.subQuantity = (ImageView) rl.findViewById(R.id._img__subQty);
		view.dividerQuantity = (TextView) rl.findViewById(R.id._tv__dividerQuantity);
		view.dividerTotal = (TextView) rl.findViewById(R.id._tv__dividerTotal);
		
		// The inner layout and the quantity buttons are kept unfocusable so taps reach the row and
		// the touch listeners directly.
		view.llOrders.setFocusable(false);
		view.llOrders.setFocusableInTouchMode(false);
		view.addQuantity.setFocusable(false);
		view.addQuantity.setFocusableInTouchMode(false);
		view.subQuantity.setFocusable(false);
		view.subQuantity.setFocusableInTouchMode(false);
		
		// The tag carries the row index, so the shared listeners can find the matching list
		// entries and child view.
		view.rlOrders.setTag(i);
		view.llOrders.setTag(i);
		view.addQuantity.setTag(i);
		view.subQuantity.setTag(i);
		view.menuPrice.setTag(i);
		view.menuDiscount.setTag(i);
		
		view.rlOrders.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				int position = Integer.valueOf(v.getTag().toString());
				RelativeLayout rlFocus = (RelativeLayout) orderListLayout.getChildAt(position);
				
				// This is checked before the toggle, so the options bar pumps only when nothing
				// was selected before this tap.
				if(!menuSelectedArrayList.contains(1))
					orderedItemsOptions.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.pump_bottom));
				
				menuSelectedArrayList.set(position, (rlFocus.isSelected()) ? 0 : 1);
				rlFocus.setSelected(!rlFocus.isSelected());
				
				// Modifier rows sit directly after their parent. The loop copies the parent's
				// selection to each of them and stops at the first row whose modifier flag is 0.
				if(hasModifierArrayList.get(position) == 1){ //only for parent item
					
					for(int p = position + 1; p < menuIdArrayList.size(); p++){
						
						if(menuIsModifierArrayList.get(p) == 0)
							break;
						
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(p);
					
						rl.setSelected(rlFocus.isSelected());
						menuSelectedArrayList.set(p, (rlFocus.isSelected()) ? 1 : 0);
					}
					
					// A sent parent never opens the modifier panel. Only the menu panel is shown.
					if(isSentArrayList.get(position) == 1){
						
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(menuPanelLayout.getVisibility() == View.INVISIBLE)
									showMenuPanel();
							}
						});
					}else{
						//Master Modifier
						
						if(hasModifierArrayList.get(position) == 1){
							
							menuIdforModifier = (Integer) menuIdArrayList.get(position);
							menuQuantityforModifier = (Integer) menuQuantityArrayList.get(position);
							menuSeatforModifier = menuSeatArrayList.get(position);
							menuIndexforModifier = position;
							modifierMenuName.setText(menuNameArrayList.get(position));
							
							// The modifier panel opens only when this tap selected the parent.
							// Deselecting it falls back to the menu panel.
							if(menuSelectedArrayList.get(position) == 1){
								showModifierPanel();
								callModifierPanel();
							}
							else{
								if(menuPanelLayout.getVisibility() == View.INVISIBLE)
									showMenuPanel();
							}
							
						}else{
							if(menuPanelLayout.getVisibility() == View.INVISIBLE)
								showMenuPanel();
						}
					}
				}
				
				// When every row is selected, Clear All is offered in place of Select All.
				if(getSelectedItemsPosition().size() == menuIdArrayList.size()){
					clearAllLayout.setVisibility(View.VISIBLE);
					selectAllLayout.setVisibility(View.INVISIBLE);
				}else{
					clearAllLayout.setVisibility(View.INVISIBLE);
					selectAllLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Passes touches on the row to the gesture detector without consuming them
		view.rlOrders.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector = new GestureDetector(activity, new MyGestureDetector());
				gestureDetector.onTouchEvent(event);
				// Returning false lets the click listener still receive the tap after the gesture
				// detector has seen it.
				return false;
			}
		});
		
		view.addQuantity.setOnTouchListener(new View.OnTouchListener() {

			boolean start;
			Runnable r;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean handled = false;
				
				final int action = event.getActionMasked();
				
				final int position = Integer.valueOf(v.getTag().toString());
				
				switch(action) {

				    case MotionEvent.ACTION_DOWN: {
				        start= true;
				        
				        // Press-and-hold repeat: the runnable runs once at once, then reposts
				        // itself every 300 ms while start is true. Any event other than
				        // ACTION_DOWN, including a move, clears start and stops the repeat.
				        new Handler().post(r = new Runnable(){

				            @Override
				            public void run() {
				                if (start) {
				                	
				                	// A negative item discount blocks quantity changes, because
				                	// the discount amount is not recalculated here.
				                	if(Double.parseDouble(discountAmountArrayList.get(position)) < 0){
				                		alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity. Removed discounts first.", false);
				                		
				                	}else if(!checkDiscountAmountArrayList.isEmpty()){
				                		
				                		// A check discount blocks edits only when its first entry
				                		// is non-zero. An empty list skips this branch.
				                		if(!(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0)){
				                			alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
				                			
				                		}else if(isSentArrayList.get(position) == 1){
				                			activity.runOnUiThread(new Runnable() {
				                				@Override
				                				public void run() {
				                					
				                					alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                				}
				                			});
				                			
				                		}else{
				                			//Quantity
				                			RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(position);
				                			// The lookups by child index (1 quantity, 5 price, 6
				                			// discount, 8 total) depend on the child order of the
				                			// row layout, so reordering views in that layout
				                			// breaks every handler here.
				                			LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                			TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                			quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) +1));
				                			menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) + 1));
				                			
				                			//Price
				                			TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5);
				                			
				                			if(applyTaxArrayList.get(position) == 1){
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                			}else{
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                			}
				                			
				                			//Total
				                			TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                			TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                			String priceText = priceFocus.getText().toString();
				                			// A trailing "T" marks a taxed price and must be cut
				                			// off before parsing. The discount is stored as a
				                			// negative number, so adding it lowers the total:
				                			// price 2.50 × qty 3 = "7.50T", discount -1.00, total
				                			// 6.50.
				                			if(priceText.endsWith("T"))
				                				priceText = priceText.substring(0, priceText.length()-1);
				                			totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                			
				                			//Total Panel
				                			updateTotalPanel();
				                		}
				                		
				                	}else if(isSentArrayList.get(position) == 1){
				                		activity.runOnUiThread(new Runnable() {
				                			@Override
				                			public void run() {
				                				
				                				alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                			}
				                		});
				                		
				                	}else{
				                		//Quantity
				                		
				                		int row = position;
				                		RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(row);
				                		LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                		TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                		
				                		quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) +1));
				                		menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) + 1));
				                		
				                		//Price
				                		TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5);
				                		
				                		if(applyTaxArrayList.get(position) == 1){
				                			priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                		}else{
				                			priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                		}
				                		
				                		//Total
				                		TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                		TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                		String priceText = priceFocus.getText().toString();
				                		if(priceText.endsWith("T"))
				                			priceText = priceText.substring(0, priceText.length()-1);
				                		totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                		
				                		//Total Panel
				                		updateTotalPanel();
				                	}
				                	
				                	//for triggering this event repeatedly
				                	new Handler().postDelayed(r, 300); //repeat every 300ms
				                }
				            }
				        });
				        handled = true;
				        break;
				    }            
				    // Reaching this branch ends the hold, and this listener then returns false for
				    // the event.
				    default:
				        start = false;
				        break;
				}
				return handled;
			}
		});
		
		view.subQuantity.setOnTouchListener(new View.OnTouchListener() {

			boolean start;
			Runnable r;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean handled = false;
				
				final int action = event.getActionMasked();
				
				final int position = Integer.valueOf(v.getTag().toString());
				
				switch(action) {

				    case MotionEvent.ACTION_DOWN: {
				        start= true;
				        
				        new Handler().post(r = new Runnable(){
				            
				            @Override
				            public void run() {
				                if (start) {
				                	
				                	if(Double.parseDouble(discountAmountArrayList.get(position)) < 0){
				                		alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity. Removed discounts first.", false);
				                		
				                	}else if(!checkDiscountAmountArrayList.isEmpty()){
				                		
				                		if(!(Double.parseDouble(checkDiscountAmountArrayList.get(0)) == 0)){
				                			alert.showAlertDialog(activity, "Error", "Cannot modify orders. Remove Check Discount first!", false);
				                			
				                		}else if(isSentArrayList.get(position) == 1){
				                			activity.runOnUiThread(new Runnable() {
				                				@Override
				                				public void run() {
				                					
				                					alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                				}
				                			});
				                			
				                		}else{
				                			//Quantity
				                			RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(position);
				                			LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                			TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                			
				                			// Quantity never drops below 1 here. At 1 the press
				                			// changes nothing, but the total panel is still
				                			// refreshed.
				                			if(menuQuantityArrayList.get(position) > 1){
				                				quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) -1));
				                				menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) - 1));
				                				
				                				//Price
				                				TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5); 
				                				
				                				if(applyTaxArrayList.get(position) == 1){
				                					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                				}else{
				                					priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                				}
				                				
				                				//Total
				                				TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                				TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                				String priceText = priceFocus.getText().toString();
				                				if(priceText.endsWith("T"))
				                					priceText = priceText.substring(0, priceText.length()-1);
				                				totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                				
				                			}
				                			
				                			//Total Panel
				                			updateTotalPanel();
				                		}
				                		
				                	}else if(isSentArrayList.get(position) == 1){
				                		activity.runOnUiThread(new Runnable() {
				                			@Override
				                			public void run() {
				                				
				                				alert.showAlertDialog(activity, "Error", "You cannot modifiy the quantity of already sent items", false);
				                			}
				                		});
				                		
				                	}else{
				                		//Quantity
				                		
				                		int row = position;
				                		RelativeLayout talaTaga = (RelativeLayout)orderListLayout.getChildAt(row);
				                		LinearLayout talaTagaOrder = (LinearLayout) talaTaga.getChildAt(0);
				                		TextView quantityFocus = (TextView) talaTagaOrder.getChildAt(1);
				                		
				                		
				                		if(menuQuantityArrayList.get(position) > 1){		
				                			quantityFocus.setText(Integer.toString(menuQuantityArrayList.get(position) -1));
				                			menuQuantityArrayList.set(position, (menuQuantityArrayList.get(position) - 1));
				                			
				                			//Price
				                			TextView priceFocus = (TextView) talaTagaOrder.getChildAt(5); 
				                			
				                			if(applyTaxArrayList.get(position) == 1){
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
				                			}else{
				                				priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
				                			}
				                			
				                			//Total
				                			TextView discountFocus = (TextView) talaTagaOrder.getChildAt(6); 
				                			TextView totalFocus = (TextView) talaTagaOrder.getChildAt(8); 
				                			String priceText = priceFocus.getText().toString();
				                			if(priceText.endsWith("T"))
				                				priceText = priceText.substring(0, priceText.length()-1);
				                			totalFocus.setText(df.format(Double.valueOf(priceText).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
				                			
				                		}
				                		
				                		//Total Panel
				                		updateTotalPanel();
				                	}
				                	
				                	//for triggering this event repeatedly
				                	new Handler().postDelayed(r, 300); //repeat every 300ms
				                }
				            }
				        });
				        handled = true;
				        break;
				    }            
				    default:
				        start = false;
				        break;
				}
				return handled;
			}
		});
		
		view.menuPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// While any payment exists, price and discount edits are refused and the payment
				// panel is offered.
				if(paymentID.size() > 0){
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("Error");
					alertDialog.setMessage("Cannot modify order. Remove payment first.");
					alertDialog.setIcon(R.drawable.fail);
		        	
					alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	
		            	showPaymentPanel();
		            }
					});
					
					alertDialog.show();
					
				}else{				
					
					final int position = Integer.valueOf(arg0.getTag().toString());
					
					//Price
	                TextView priceFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(5); 
	            		    
	                //Discount
	                TextView discountFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(6); 
	                
	                //Grand Total
	                TextView grandTotalFocus = (TextView) ((LinearLayout) ((RelativeLayout) orderListLayout.getChildAt(position)).getChildAt(0)).getChildAt(8); 
	                
	                		         
	                // Tapping the price toggles tax for the row. A zero price is shown as plain
	                // 0.00 and leaves its tax flag unchanged.
	                if(priceFocus.getText().toString().contains("T")){
	                	
	                	if(menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.0")){
	                		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
	                	}else{
	                		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "</font></u>"));
	                		applyTaxArrayList.set(position, 0);
	                	}
	                	
	                	// At this point the price text no longer has a "T", so it is parsed as it
	                	// stands.
	                	grandTotalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString()).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
	                }else{
	                	
		            	if(menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(position).toString().equalsIgnoreCase("0.0")){
		            		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
		            	}else{
		            		priceFocus.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(position))*Integer.valueOf((int) menuQuantityArrayList.get(position))) + "T</font></u>"));
		            		applyTaxArrayList.set(position, 1);
		            	}
		            	
		            	// This strips the last character, assumed to be the "T" just appended. For
		            	// a zero price it cuts "0.00" to "0.0", which gives the same value.
		            	grandTotalFocus.setText(df.format(Double.valueOf(priceFocus.getText().toString().substring(0, priceFocus.getText().toString().length()-1)).doubleValue() + Double.valueOf(discountFocus.getText().toString()).doubleValue()));
	                }
	                
					updateTotalPanel();
				}
			}
		});
	
		view.menuDiscount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					 		
						
					if(paymentID.size() > 0){
						
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						alertDialog.setTitle("Error");
						alertDialog.setMessage("Cannot modify order. Remove payment first.");
						alertDialog.setIcon(R.drawable.fail);
			        	
						alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            	showPaymentPanel();
			            }
						});
						
						alertDialog.show();
						
					}else{				
					
						int position = Integer.valueOf(arg0.getTag().toString());
						
						// clickedDiscount and the ids collected below are 1-based row positions. 0
						// means no row is chosen.
						clickedDiscount = (position + 1);					
						isCheckDiscount = false;
						
						aMenuIDForDiscount = new ArrayList<Integer>();
						
						for(int i = 0; i < orderListLayout.getChildCount(); i++){
							
							RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
							
							// Only selected non-modifier rows can be discounted.
							if(rl.isSelected() && (menuIsModifierArrayList.get(i) == 0)){
								aMenuIDForDiscount.add(i+1);
							}
						}
						
						if(aMenuIDForDiscount.size() == 0){
							
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Message");
							alertDialog.setMessage(Html.fromHtml("Please select item/s first before attempting to apply a discount.<br><br><i>Note: Discounts are applied on highlighted items."));
							alertDialog.setIcon(R.drawable.fail);
				        	
							alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {}
							});
							
							alertDialog.show();
							
						}else{
							
							boolean check = false;
							
							for(int i = 0; i < (menuIdArrayList.size()); i++){
								
								for(int d = 0; d < aMenuIDForDiscount.size(); d++){
									// True exactly when row i is one of the chosen 1-based ids.
									if(!(i != ((Integer) aMenuIDForDiscount.get(d))-1)){
										check = true;
									}
								}
								
								// Chosen rows store their unit price and all other rows store 0.
								// The list is extended or overwritten index by index, so it lines
								// up with the rows.
								if(check){
									if(i >= amountToBeDiscountedList.size())
										amountToBeDiscountedList.add(Double.valueOf(menuPriceArrayList.get(i)));
									else
										amountToBeDiscountedList.set(i, Double.valueOf(menuPriceArrayList.get(i)));
								}
								else{
									if(i >= amountToBeDiscountedList.size())
										amountToBeDiscountedList.add(Double.parseDouble("0"));
									else
										amountToBeDiscountedList.set(i, Double.parseDouble("0"));
								}
								
								// One multiplier of 1 is appended per row on every discount click.
								discountMultiplierList.add(1);
								
								check = false;
							}
							
								
							// The discount dialogs are picked by askForItemsToBeDiscounted():
							// per-item selection starts at index 0, otherwise the discount form
							// opens directly.
							if(askForItemsToBeDiscounted()){
	
								callItemsToBeDiscounted(0);				
							}else{			
								callDiscountForm();
							}
							
						}
					}
			}
		});
		
		// Modifier flags 1 and 2 both draw as an indented modifier line with no quantity, discount
		// or total. Flag 2 also hides the price.
		if(menuIsModifierArrayList.get(i) == 1 || menuIsModifierArrayList.get(i) == 2){
			
			view.menuName.setText(" ** " + menuNameArrayList.get(i));
			
			// The new size is 30% of the current text size, for example 20 gives 6.
			view.menuName.setTextSize((float) (view.menuName.getTextSize() - view.menuName.getTextSize() *.7));
			view.menuName.setTypeface(null, Typeface.ITALIC);
			
			view.quantity.setVisibility(View.INVISIBLE);
			view.addQuantity.setVisibility(View.INVISIBLE);
			view.subQuantity.setVisibility(View.INVISIBLE);
			view.menuDiscount.setVisibility(View.INVISIBLE);
			view.menuTotal.setVisibility(View.INVISIBLE);
			
			if(menuIsModifierArrayList.get(i) == 2){
				view.menuPrice.setVisibility(View.INVISIBLE);
			}
			
		}else{
			view.menuName.setText(menuNameArrayList.get(i));
		}	
		
		// A zero price, written as "0.00" or "0.0", is shown without the tax marker. Any other
		// price starts out shown with "T".
		if(menuPriceArrayList.get(i).toString().equalsIgnoreCase("0.00")||menuPriceArrayList.get(i).toString().equalsIgnoreCase("0.0")){
			view.menuPrice.setText(Html.fromHtml("<u><font color='#33B5E5'>0.00</font></u>"));
		}else{
			view.menuPrice.setText(Html.fromHtml("<u><font color='#33B5E5'>" + df.format(Double.valueOf(menuPriceArrayList.get(i))*Integer.valueOf((int) menuQuantityArrayList.get(i))) + "T</font></u>"));
		}
	
		view.quantity.setText(Integer.toString(menuQuantityArrayList.get(i)));
		view.menuDiscount.setText(Html.fromHtml("<u><font color='#33B5E5'>-" + df2.format((Math.round(Double.valueOf(discountAmountArrayList.get(i)) * 100.0))/100.0) + "</font></u>"));
		
		BigDecimal bDis = new BigDecimal(Double.valueOf(discountAmountArrayList.get(i)));
		// Rounds half up to 2 places, so a stored -1.005 can display as either -1.00 or -1.01,
		// depending on its exact binary value. The value keeps its own minus sign.
		bDis = bDis.setScale(2, BigDecimal.ROUND_HALF_UP);
		
		view.menuDiscount.setText(Html.fromHtml("<u><font color='#33B5E5'>" + bDis +"</font></u>"));
		
        // Drops the trailing character of the displayed price before parsing. A comma decimal mark
        // is turned into '.' so Double.valueOf accepts it.
        String total = view.menuPrice.getText().toString().substring(0, view.menuPrice.getText().toString().length()-1);		
    	if(total.contains(",")){
    		total = total.replace(',', '.');
    	}
    	
		view.menuTotal.setText(df.format(Double.valueOf(total).doubleValue() + Double.valueOf(view.menuDiscount.getText().toString()).doubleValue()));
		
		// A newly added row starts selected.
		view.rlOrders.setSelected(true); 
		menuSelectedArrayList.set(i, 1);
		
		orderListLayout.addView(rl); //add the created view to the layout
	
		// Posted so the scroll runs after the new row has been laid out. Scrolling now would stop
		// short of it.
		orderListScrollView.post(new Runnable() {            
			@Override
			public void run() {
				orderListScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		
		// With more than one item, the row just before the new one is deselected, so adding items
		// one by one leaves only the latest selected.
		if(!(menuIdArrayList.size() <= 1)){
			if(i > 0){
				((RelativeLayout) orderListLayout.getChildAt(i-1)).setSelected(false);
				menuSelectedArrayList.set(i-1, 0);
			}
		}
	}
}
