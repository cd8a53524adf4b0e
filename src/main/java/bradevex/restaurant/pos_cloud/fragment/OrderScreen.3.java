package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.Customer;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment implements ActionBar.TabListener {
	
	TextView cashierName , checkNum, dateToday, terminal;
	ImageView exitImage;
	LinearLayout submenuLayout, orderListLayout, orderedItemsOptions;
	TableLayout menuLayout,menuItemLayout,modifiersLayout,adjectivesLayout,paymentLogLayout;
	RelativeLayout deleteItemLayout,noteItemLayout, selectAllLayout,clearAllLayout, menuPanelLayout,modifierPanelLayout,settlePanelLayout,paymentPanelLayout;
	TextView separatorFromMenuItems, separatorFromMenuPanel,subTotalValue,taxValue,discountValue,grandTotalValue ;
	TextView modifierPageName,modifierPageNumber,modifierMenuName, totalBalanceSettle,totalReceivedSettle,totalBalanceSettleText,totalReceivedSettleText ;
	HorizontalScrollView submenusScrollView;
	ScrollView orderListScrollView;
	Button  cashSettle, creditSettle, giftSettle, gcOptionSettle, tabWall;
	Button modifierLoadAllButton, modifierPrevPageButton, modifierNextPageButton,modifierDeleteButton,modifierDoneButton ;
	Button btn100,btn50,btn40,btn30,btn20,btn7,btn8,btn9 ;
	Button btn4,btn5,btn6,btn1,btn2,btn3, btn0,btn00 ;
	Button btnDot,btnBs,btnClr,btnCncl,btnOk,btnOneHalf,btn10,btnOneFourth,btnOneFifth,btnOneSixth, dueAmountBtn ;
	Button checkDiscount;
	EditText amountEditText;
	
	// The name, id, price, quantity, selected and sent lists are parallel, one entry per ordered
	// line, and must stay the same length and order as the rows in orderListLayout. Selected and
	// sent use 1 for yes and 0 for no.
	private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuNameArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuIdArrayList = new ArrayList<Integer>();
	private ArrayList<String> menuPriceArrayList = new ArrayList<String>();
	private ArrayList<Integer> menuQuantityArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> menuSelectedArrayList = new ArrayList<Integer>();
    private ArrayList<Integer> isSentArrayList = new ArrayList<Integer>();

	// A non-empty list means payments are recorded. Voiding, gratuity, surcharge and check
	// discount all refuse to run until these are removed.
	private ArrayList<Integer> paymentID = new ArrayList<Integer>();	
	
	boolean isCheckDiscount = true;
	Double balanceAmount = 0.00d, netTotalAmount=0.00d, netTotalTaxAmount = 0.00d, checkDiscountAmount=0.00d, surchargeTotal=0.00d, gratuityAmount=0.00d, tipAmount=0.00d;
	// 0 means the order reference form has not yet been shown for this order. Settling an
	// already-sent order prompts for it only in that state.
	int isOrderReferenceCalled = 0;
	int service=0, orderID = 0, voidType=0, returnedReasonCodeID=0, isGiftCardPayment=0, isCashSettle=0,isCreditSettle=0, emptyOrderedM = 0;
	AlertDialogManager alert = new AlertDialogManager();
	// Locale.US keeps '.' as the decimal separator, so totals written with df can be read back by
	// Double.valueOf in the discount handler.
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	String chosenPaymentType="", giftCardID = "", cardCompany = "", cardNumber = "", uniqueCode = "", tip = "", isPreAuth = "", returnedReasonCode = "";
	View rootView=null, view_action_bar = null;
	Activity activity = getActivity();
	SessionManager session ;
    
    // Wires every view and click handler. rootView and view_action_bar must both be set before
    // this runs, since every lookup goes through them. session must also be assigned before the
    // settle buttons are tapped, because their handlers read it without creating one.
    public void initializeAllFields(){
    	
    	submenuLayout = (LinearLayout) rootView.findViewById(R.id._tl__submenus);
    	orderListLayout = (LinearLayout) rootView.findViewById(R.id._ll__orderedItems);
    	orderedItemsOptions = (LinearLayout) rootView.findViewById(R.id._ll__orderedItemsOptions);
    	menuLayout = (TableLayout) rootView.findViewById(R.id._tl__menus);
    	menuItemLayout = (TableLayout) rootView.findViewById(R.id._tl__menuItems);
    	modifiersLayout = (TableLayout) rootView.findViewById(R.id._tl__modifiers);
    	adjectivesLayout = (TableLayout) rootView.findViewById(R.id._tl__adjectives);
        paymentLogLayout = (TableLayout) rootView.findViewById(R.id._tl__paymentLog);
           	
    	deleteItemLayout = (RelativeLayout) rootView.findViewById(R.id._rl__deleteItem);
        noteItemLayout = (RelativeLayout) rootView.findViewById(R.id._rl__noteItem);
    	selectAllLayout = (RelativeLayout) rootView.findViewById(R.id._rl__selectAll);
    	clearAllLayout = (RelativeLayout) rootView.findViewById(R.id._rl__clearAll);
    	menuPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__menuPanel);
    	modifierPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__modifierPanel);
    	settlePanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__settlePanel);
    	paymentPanelLayout = (RelativeLayout) rootView.findViewById(R.id._rl__paymentsPanel);	
    	    	
    	separatorFromMenuItems = (TextView) rootView.findViewById(R.id._tv__separatorFromMenuItems);
    	separatorFromMenuPanel = (TextView) rootView.findViewById(R.id._tv__separatorFromMenuPanel);
    	
        subTotalValue = (TextView) rootView.findViewById(R.id._tv__subtotalValueTotalPanel);
        taxValue = (TextView) rootView.findViewById(R.id._tv__taxValueTotalPanel);
        discountValue = (TextView) rootView.findViewById(R.id._tv__discountValueTotalPanel);
        grandTotalValue = (TextView) rootView.findViewById(R.id._tv__grandTotalPanel);
        
        modifierPageName  = (TextView) rootView.findViewById(R.id._tv__modifierPageName);
        modifierPageNumber  = (TextView) rootView.findViewById(R.id._tv__pageNumber);
        modifierMenuName  = (TextView) rootView.findViewById(R.id._tv__menuNameForModifier);
        totalBalanceSettle = (TextView) rootView.findViewById(R.id._tv__totalBalanceValue);
        totalReceivedSettle = (TextView) rootView.findViewById(R.id._tv__totalReceivedValue);
        totalBalanceSettleText = (TextView) rootView.findViewById(R.id._tv__totalBalance);
        totalReceivedSettleText = (TextView) rootView.findViewById(R.id._tv__totalReceivedText);
        
        submenusScrollView = (HorizontalScrollView) rootView.findViewById(R.id._hv__submenus);
        orderListScrollView = (ScrollView) rootView.findViewById(R.id._sv__orderedItems);
    	
        cashSettle = (Button) rootView.findViewById(R.id._b__cash);
        creditSettle = (Button) rootView.findViewById(R.id._b__credit);
        giftSettle = (Button) rootView.findViewById(R.id._b__gift);
        gcOptionSettle = (Button) rootView.findViewById(R.id._b__others);
        tabWall = (Button) rootView.findViewById(R.id._b__tabwall);
        
        modifierLoadAllButton = (Button) rootView.findViewById(R.id._b__modifierLoadAll);
        modifierPrevPageButton = (Button) rootView.findViewById(R.id._b__modifierPrevPage);
        modifierNextPageButton = (Button) rootView.findViewById(R.id._b__modifierNextPage);
        modifierDeleteButton = (Button) rootView.findViewById(R.id._b__modifierDelete);
        modifierDoneButton = (Button) rootView.findViewById(R.id._b__modifierDone);
        
        btn100 = (Button) rootView.findViewById(R.id._b__100);
        btn50 = (Button) rootView.findViewById(R.id._b__50);
        btn40 = (Button) rootView.findViewById(R.id._b__40);
        btn30 = (Button) rootView.findViewById(R.id._b__30);
        btn20 = (Button) rootView.findViewById(R.id._b__20);
        
        btn7 = (Button) rootView.findViewById(R.id._b__07);
        btn8 = (Button) rootView.findViewById(R.id._b__08);
        btn9 = (Button) rootView.findViewById(R.id._b__09);
        
        btn4 = (Button) rootView.findViewById(R.id._b__04);
        btn5 = (Button) rootView.findViewById(R.id._b__05);
        btn6 = (Button) rootView.findViewById(R.id._b__06);
        
        btn1 = (Button) rootView.findViewById(R.id.tbl_cb_is_saved_online);
        btn2 = (Button) rootView.findViewById(R.id._b__alert_message);
        btn3 = (Button) rootView.findViewById(R.id._b__03);
        
        btn0 = (Button) rootView.findViewById(R.id._b___0);
        btn00 = (Button) rootView.findViewById(R.id._ll__dataTable);
        
        btnDot = (Button) rootView.findViewById(R.id._b__dot);
        btnBs = (Button) rootView.findViewById(R.id._b__bs);
        btnClr = (Button) rootView.findViewById(R.id._b__clr);
        btnCncl = (Button) rootView.findViewById(R.id._b__cncl);
        btnOk = (Button) rootView.findViewById(R.id._b__ok);
        btnOneHalf = (Button) rootView.findViewById(R.id._b__oneHalf);
        btn10 = (Button) rootView.findViewById(R.id._b__10);
        btnOneFourth = (Button) rootView.findViewById(R.id._b__oneFourth);
        btnOneFifth = (Button) rootView.findViewById(R.id._b__oneFifth);
        btnOneSixth = (Button) rootView.findViewById(R.id._b__oneSixth);
                
        dueAmountBtn = (Button) rootView.findViewById(R.id._b__dueAmount);
        amountEditText = (EditText) rootView.findViewById(R.id._et__amount2);
        
        // The header widgets come from view_action_bar, not rootView.
        cashierName = (TextView) view_action_bar.findViewById(R.id._tv__cashierName);
        checkNum = (TextView)  view_action_bar.findViewById(R.id._tv__checkNum);
        dateToday = (TextView) view_action_bar.findViewById(R.id._tv__dateToday);
        terminal = (TextView) view_action_bar.findViewById(R.id._tv__terminal);
        exitImage = (ImageView) view_action_bar.findViewById(R.id._img__exit);
        
        checkDiscount = (Button) rootView.findViewById(R.id._b__checkDiscount);
        
        
        // Fast service hides the other-options button but keeps its space, and drops the tab wall
        // button. Tab service removes that button and shows the tab wall. Other service values
        // leave the layout defaults.
        if(service == GlobalVariables.FAST_SERVICE){
        	
        	gcOptionSettle.setVisibility(View.INVISIBLE);
        	tabWall.setVisibility(View.GONE);
		}
		if(service == GlobalVariables.TAB_SERVICE){
			gcOptionSettle.setVisibility(View.GONE);
        	tabWall.setVisibility(View.VISIBLE);
		}
                      
        exitImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
								    
    		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				    // Setting Dialog Title
    		alertDialog.setTitle("Message");
    		// Setting Dialog Message
    		alertDialog.setMessage("Are you sure you want to leave ordering page and cancel the order?");
    		// Setting Icon to Dialog
    		alertDialog.setIcon(R.drawable.fail);
    		
    		// On pressing YES button
    		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				    	 
				public void onClick(DialogInterface dialog, int which) {
					
					    // -1 means the session holds no current temp tab order, so the most recent
					    // one is used instead.
					    int tto_id = session.getCurrentTempTabOrder();
					    
					    DatabaseHelper dh = new DatabaseHelper(activity);
					    if (tto_id == -1) {
					        tto_id = dh.getLastTempTabOrder().getTtoId();
					    }
	                   
						// Only the first match for the id is deleted.
						if (!dh.getAllTempTabOrdersById(tto_id).isEmpty()) {
							dh.deleteTempTabOrder((TempTabOrder) dh.getAllTempTabOrdersById(tto_id).get(0));
						}
							
							// This check runs after the temp tab order has already been deleted,
							// so that deletion happens even when the void is refused here.
							if(paymentID.size()>0){
								
								final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
								
						    		// Setting Dialog Title
						    		alertDialog.setTitle("Error");
						    		// Setting Dialog Message
						    		alertDialog.setMessage("Remove payment first.");
						    		// Setting Icon to Dialog
						    		alertDialog.setIcon(R.drawable.fail);
						    		
						    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						    			
						    			@Override
						    			public void onClick(DialogInterface dialog, int which) {
						    				
						    				showPaymentPanel();							
						    				
						    			}
						    		});					
						    		// Showing Alert Message
						    		alertDialog.show();
								
							}
							else{
								
								session = new SessionManager(activity);
					    		boolean override = session.getOverrideVoid();
					    		// The exit path sets 2 and the delete-item path sets 1. The
					    		// reason-code flow that follows reads this to tell the two apart.
					    		voidType = 2;
								if(menuIdArrayList.size()>0){
									emptyOrderedM = 0;
					    			// With void override on, permission ID 1 goes straight to the
					    			// reason dialog. Anyone else must first pass AskAccessCode,
					    			// whose result returns through onActivityResult with request
					    			// code 106.
					    			if(override){
					    				if(session.getEmployeePermissionID() == 1){
					    					callReasonCodeDialog();
					    				}
					    				//otherwise ask for an access code first
					    				else {
											Intent in = new Intent ( activity, AskAccessCode.class );
											in.putExtra("type", 1);
											in.putExtra("service", service);
											in.putExtra("override", 1);
											startActivityForResult(in, 106);
										}
					    			}
					    			else{
					    				callReasonCodeDialog();
					    			}
								}
								else{
									// An order with no lines skips the reason dialog. It is
									// cancelled with the fixed reason "Void Order" and ID 2.
									emptyOrderedM = 1;
									returnedReasonCode = "Void Order";
									returnedReasonCodeID = 2;
									CancelOrder();
								}
							}							
						}					
    			});
    			
    			// on pressing NO button
    			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    		
				              		            
				    }
    			});
	    
    			// Showing Alert Message
    			alertDialog.show();
					
				
				
			}
		});
        
        deleteItemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//Get the selected MenuItems
				ArrayList<Integer> selectedIndexes = getSelectedItemsPosition();
				
				//if no selected menuItems, show no selected items
				if (selectedIndexes.isEmpty()) {
					alert.showAlertDialog(activity,"Error", "No Selected Items", false);
				} 
				else{
					voidType = 1;
					//Check if menuItems selected from the selectedMenuArrayList
					if(menuSelectedArrayList.contains(1)){
						// Selected lines that were never sent are deleted without a reason code.
						// Only sent lines need a void reason and, when override is on, an access
						// code.
						if(isSentArrayList.contains(1)){
							if(paymentID.size()>0){
								final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);							
					    		alertDialog.setTitle("Error");					    		
					    		alertDialog.setMessage("Remove payment first.");					    		
					    		alertDialog.setIcon(R.drawable.fail);					    				
					    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
												    			
					    			@Override
					    			public void onClick(DialogInterface dialog, int which) {
										    				
					    				showPaymentPanel();						
										    				
					    			}
								});					
						    		// Showing Alert Message
								alertDialog.show();
							}else{
								// The loop indexes the selected and sent lists together, so they
								// must be the same length. It stops at the first selected sent
								// line, so the prompt appears once however many qualify.
								int checkerIfSentItemExists = 0;
								for (int i = 0; i < isSentArrayList.size(); i++) {
									if(menuSelectedArrayList.get(i) == 1
											&& isSentArrayList.get(i) == 1){
										session = new SessionManager(activity);
										boolean override = session.getOverrideVoid();
										if(override){
											if(session.getEmployeePermissionID() == 1){
												callReasonCodeDialog();
											}
											//otherwise ask for an access code first
											else {
												Intent in = new Intent ( activity, AskAccessCode.class );
												in.putExtra("type", 1);
												in.putExtra("service", service);
												in.putExtra("override", 1);
												startActivityForResult(in, 106);
											}
										}
										else{
											callReasonCodeDialog();
										}
										checkerIfSentItemExists = 1;
										break;
									}	
								}
								// None of the selected lines were sent, so they can be removed
								// directly.
								if(checkerIfSentItemExists == 0){
									checkIfAbleToDelete();
								}
							}
						}
						else{
							checkIfAbleToDelete();
						}
				    }
					
				}
			}
		});
        
        noteItemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//Get the selected MenuItems
				ArrayList<Integer> selectedIndexes = getSelectedItemsPosition();		
				
				//if no selected menuItems, show no selected items
				if (selectedIndexes.isEmpty()) {
					
					alert.showAlertDialog(activity,"Error", "No Selected Items", false);
					
				} 
				else{
					
					specialInstructionFunction();
				}
			}
		});
            
        selectAllLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(menuIdArrayList.size()>0){
					clearAllLayout.setVisibility(View.VISIBLE);
					selectAllLayout.setVisibility(View.INVISIBLE);
				}
	        
				// Each row i of orderListLayout is assumed to be a RelativeLayout for line i. A
				// row count lower than the list size would make getChildAt return null here.
				if(menuNameArrayList.size() != 0) {
					
					
					for (int i = 0; i < menuNameArrayList.size(); i++) {
					
						menuSelectedArrayList.set(i, 1);
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
						rl.setSelected(true); 
						
					}	
				
				}	
				// Selecting lines brings the menu panel back only if it was hidden, for example
				// while the settle panel was open.
				if (menuSelectedArrayList.contains(1) && menuPanelLayout.getVisibility() == View.INVISIBLE ) {
					showMenuPanel();
				}			
			}
		});
        
        clearAllLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The select and clear buttons swap visibility even when the order is empty.
				clearAllLayout.setVisibility(View.INVISIBLE);
				selectAllLayout.setVisibility(View.VISIBLE);
				
				if(menuNameArrayList.size() != 0) {
					
					
					for (int i = 0; i < menuNameArrayList.size(); i++) {
					
						
						menuSelectedArrayList.set(i, 0);
						
						//Set RelativeLayout on Ordered Items to deselected
						RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
						rl.setSelected(false); 	
					}	
				}	
				//show menu panel
				if (menuPanelLayout.getVisibility() == View.INVISIBLE) {
					showMenuPanel();
				}
			}
		});
        
        cashSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//if no items in the ordered items
	        	if(menuIdArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{        		
	        		// When a customer reference is required, the Customer screen opens with type
	        		// 12 and request code 202 instead of the settle panel. Settling resumes from
	        		// that result.
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        			
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Cash";
	        			isCashSettle = 1;
	        			isCreditSettle = 0;
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	// Cash starts the input at "00.00" for the tendered amount. Credit and
	    	        	// gift start at the full due amount.
	    	        	amountEditText.setText("00.00");
	        			
	        			// The 1/5 button is reused as the gratuity button in cash mode, the tip
	        			// button in credit mode and a plain fraction in gift mode. Its label shows
	        			// the current amount when non-zero.
	        			if(gratuityAmount != 0.00d){
			        		btnOneFifth.setText("GRA\n"+df.format(gratuityAmount));
	        			}
		        		else{
		        			btnOneFifth.setText("GRA");
		        		}
			        	
			        	// The comparison uses the formatted string, so a value that rounds to zero
			        	// counts as no surcharge and is reset to exactly 0.00. For example, -0.001
			        	// formats as "-0.00" and takes this branch.
			        	if(df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00")){
			        		btnOneSixth.setText("SUR");
			        		surchargeTotal = 0.00d;
			        	}
			        	else{
			        		btnOneSixth.setText("SUR\n"+df.format(surchargeTotal));
			        	}
			        	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			        	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));		        	
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);        					      	
			        	
			        	
			        	// Any unsent line (0) is sent before payment, through the order reference
			        	// form when that prompt is on. If everything is already sent, the form is
			        	// shown only if it has not been shown yet.
			        	if(isSentArrayList.contains(0)){
			        		if(session.getPromptFsOrderReferenceOnSettle()){
				        		callOrderReferenceForm();
				        	}
				        	else{
				        		SendFunction();
				        	}
		        		}
		        		else if(isOrderReferenceCalled == 0){
		        			
		        			if(session.getPromptFsOrderReferenceOnSettle()){
			        			callOrderReferenceForm();
			        		}
		        		}
	        		}	        		
	        	}	        	           			
			}
		});                 
             
        
        creditSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(orderedMenuIDArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Credit";
	        			isCashSettle = 0;
	        			isCreditSettle = 1;
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	//Set Default Amount to Text to Due Amount
	    	        	amountEditText.setText(dueAmountBtn.getText().toString());
	        			
	        			if(tipAmount != 0.00d){
			        		btnOneFifth.setText("TIP\n"+df.format(tipAmount));
	        			}
		        		else{
		        			btnOneFifth.setText("TIP");
		        		}
			        	
			        	if(df.format(surchargeTotal).equals("0.00") || df.format(surchargeTotal).equals("-0.00")){
			        		btnOneSixth.setText("SUR");
			        		surchargeTotal = 0.00d;
			        	}
			        	else{
			        		btnOneSixth.setText("SUR\n"+df.format(surchargeTotal));
			        	}
			        	btnOneFifth.setTextColor(Color.parseColor("#FFFFFF"));
			        	btnOneSixth.setTextColor(Color.parseColor("#FFFFFF"));
			        	
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	
			        	if(isSentArrayList.contains(0)){
			        		if(session.getPromptFsOrderReferenceOnSettle()){
				        		callOrderReferenceForm();
				        	}
				        	else{
				        		SendFunction();
				        	}
		        		}
		        		else if(isOrderReferenceCalled == 0){
		        			if(session.getPromptFsOrderReferenceOnSettle()){
			        			callOrderReferenceForm();
			        		}
		        		}
	        		}	        		
	        	}
				
			}			
		});
		
		giftSettle.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				
				if(orderedMenuIDArrayList.isEmpty()){
	        		Toast.makeText(activity, "No orders yet.", Toast.LENGTH_LONG).show();
				}
	        	else{
	        		if(session.getPromptFsCustomerReference()){
	        			
	        			Intent in = new Intent ( activity, Customer.class );
	        			in.putExtra("type", 12);
	        			startActivityForResult(in, 202);
	        		}
	        		else{
	        			showSettlePanel();
	        			chosenPaymentType = "Gift";
	        			
	        			dueAmountBtn.setText(df.format(balanceAmount));
	    	        	
	    	        	//Set Default Amount to Text to Due Amount
	    	        	amountEditText.setText(dueAmountBtn.getText().toString());
        			
	        			btnOneFifth.setText("1/5");
	        			
			        	btnOneSixth.setText("1/6");
			        	
			        	
			        	btnOneFifth.setTextColor(Color.parseColor("#000000"));
			        	btnOneSixth.setTextColor(Color.parseColor("#000000"));
			        	
			        	btnOneFifth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	btnOneSixth.setBackgroundResource(R.drawable.action_btn_gradient_blue);
			        	
			        	// Gift settlement sends unsent lines directly and never shows the order
			        	// reference form.
			        	if(isSentArrayList.contains(0)){			        		
			        		SendFunction();		        		
		        		}
	        		}	        			        		
	        	}
			}
		});	

		gcOptionSettle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				callGiftCardOptions();
			}
		});
		
		tabWall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmTabOrder();
				
			}
		});
		
		// Each keypad button passes its label as a token to updateAmount. The 1/2 and 1/4 buttons
		// pass fraction tokens the same way.
		btn100.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("100");
				
			}
		});
    	
		btn50.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("50");
				
			}
		});
		
		btn40.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("40");
				
			}
		});
		
		btn30.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("30");
				
			}
		});
		
		btn20.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("20");
				
			}
		});
		btn10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("10");
				
			}
		});
		
		btn7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "7");
				
			}
		});
		
		btn8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "8");
				
			}
		});
		
		btn9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "9");
				
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "4");
				
			}
		});
		btn5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount( "5");
				
			}
		});
		btn6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("6");
				
			}
		});
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1");
				
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("2");
				
			}
		});
		
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("3");
				
			}
		});
		btn0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("0");
				
			}
		});
		btn00.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("00");
				
			}
		});
		
    	btnOneHalf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1/2");
				
			}
		});
    	btnOneFourth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount("1/4");
				
			}
		});
    	
    	btnOneFifth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// In gift mode this button is the 1/5 fraction key. In other modes it opens the
				// gratuity form, which is blocked while payments exist.
				if( chosenPaymentType == "Gift"){
					updateAmount("1/5");
				}
				else{
					if(paymentID.size()>0){
						
						final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						
			    		// Setting Dialog Title
			    		alertDialog.setTitle("Error");
			    		// Setting Dialog Message
			    		alertDialog.setMessage("Remove payment first.");
			    		// Setting Icon to Dialog
			    		alertDialog.setIcon(R.drawable.fail);
			    		// On pressing Okay button
			    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			    			
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				
			    				showPaymentPanel();							
			    				
			    			}
			    		});					
			    		// Showing Alert Message
			    		alertDialog.show();
						
					}
					else{
						showSetGratuityForm();
					}
				}				
			}
		});
    	btnOneSixth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// In gift mode this button is the 1/6 fraction key. In other modes it opens the
				// surcharge form, which is blocked while payments exist.
				if(chosenPaymentType == "Gift"){
					updateAmount("1/6");
				}
				else{
					if(paymentID.size()>0){
						
						final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
						
			    		// Setting Dialog Title
			    		alertDialog.setTitle("Error");
			    		// Setting Dialog Message
			    		alertDialog.setMessage("Remove payment first.");
			    		// Setting Icon to Dialog
			    		alertDialog.setIcon(R.drawable.fail);
			    		// On pressing Okay button
			    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			    			
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				
			    				showPaymentPanel();							
			    				
			    			}
			    		});					
			    		// Showing Alert Message
			    		alertDialog.show();
						
					}
					else{
						showSurchargeForm();
					}										
				}				
			}
		});
    	
    	btnDot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateAmount(".");
				
			}
		});
		
		btnOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A non-zero gift card flag saves the gift card payment in the background,
				// whatever payment type was chosen.
				if(isGiftCardPayment == 0){
					
					if(chosenPaymentType == "Cash"){
						giftCardID = "";
						cardCompany = "";
						cardNumber = "";
						// A cash payment carries no card details and uses the order ID as its
						// unique code.
						uniqueCode = Integer.toString(orderID);
						tip = "";
						isPreAuth = "";
						checkAmoutBeforeSaveCheckPayment();     						
					}
					else if(chosenPaymentType == "Gift"){
						
						callGiftCardForm();
					}
					else{
						
						callCreditCardForm();
						
					}
				}
				else{
					new SaveGiftCardPayment().execute();
				}				
			}
		});
		
		btnBs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Backspace drops the last character. Empty input stays empty, and "12.5" becomes
				// "12.".
				String currentInput = amountEditText.getText().toString();
				String toInsert = "";
				
				if(currentInput.length() > 0){
					
					toInsert = currentInput.substring(0, currentInput.length()-1);
				}
				
				amountEditText.setText(toInsert);
				
			}
		});
		
		btnClr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clear resets the input to "00.00" rather than leaving it empty.
				amountEditText.setText("00.00");
				
			}
		});
		
		btnCncl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Cancel only swaps the panels back. The chosen payment type and the cash and
				// credit flags keep their values until another settle button is tapped.
				settlePanelLayout.setVisibility(View.INVISIBLE);
				menuPanelLayout.setVisibility(View.VISIBLE);				
			}
		});
		
		dueAmountBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the due amount fills it in and pays the full balance at once, routed the
				// same way as OK.
				String totalAmount = dueAmountBtn.getText().toString();
    			amountEditText.setText(totalAmount);
    			
    			//Check if current input is equal to due amount
            	if (amountEditText.getText().toString().equals(dueAmountBtn.getText().toString())) {
				if(isGiftCardPayment == 0){
					
					if(chosenPaymentType == "Cash"){
						giftCardID = "";
						cardCompany = "";
						cardNumber = "";
						uniqueCode = Integer.toString(orderID);
						tip = "";
						isPreAuth = "";
						checkAmoutBeforeSaveCheckPayment();     						
					}
					else if(chosenPaymentType == "Gift"){
						
						callGiftCardForm();
					}
					else{
						
						callCreditCardForm();
						
					}
				}
				else{
					new SaveGiftCardPayment().execute();
				}			
				}
				
			}
		});
		
		checkDiscount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A check discount changes the total, so it is refused while any payment is
				// recorded.
				if(paymentID.size()>0){
					
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					
		    		// Setting Dialog Title
		    		alertDialog.setTitle("Error");
		    		// Setting Dialog Message
		    		alertDialog.setMessage("Cannot modify order. Remove payment first.");
		    		// Setting Icon to Dialog
		    		alertDialog.setIcon(R.drawable.fail);
		    		// On pressing Okay button
		    		alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
		    			
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				
		    				showPaymentPanel();							
		    				
		    			}
		    		});					
		    		// Showing Alert Message
		    		alertDialog.show();
					
				}
				else{
					// These totals are parsed from the panel text. They must be plain numbers such
					// as "12.50", or Double.valueOf throws NumberFormatException.
					if(Double.valueOf(subTotalValue.getText().toString())==0.00){
						
						// A zero subtotal can still be re-discounted when a discount is already
						// shown, as on a fully discounted check.
						if(Math.abs(Double.valueOf(discountValue.getText().toString()))>0.00){
							
							isCheckDiscount = true;
							// The amount offered for discount is the displayed subtotal plus tax.
							// For example, 20.00 + 1.60 = 21.60.
							checkDiscountAmount = Double.valueOf(subTotalValue.getText().toString()) + Double.valueOf(taxValue.getText().toString());
							netTotalAmount = 0.00d;
									
							netTotalTaxAmount = 0.00d;
							
							for (int i = 0; i < menuPriceArrayList.size(); i++) {
								
								// The pre-discount total is rebuilt from line price times
								// quantity. For example, 4.50×2 + 3.00×1 = 12.00, and adding a
								// displayed tax of 0.96 gives 12.96. Prices must parse as numbers,
								// and the price and quantity lists must be the same length.
								netTotalAmount  = netTotalAmount+ Double.valueOf(menuPriceArrayList.get(i))*menuQuantityArrayList.get(i);
								
							}
							netTotalTaxAmount = netTotalAmount  + Double.valueOf(taxValue.getText().toString());					
							callDiscountForm();
						}
						else{
							
							alert.showAlertDialog(activity, "Error", "Check value is 0.00. Nothing to discount.", false);
						}
					}
					else{
						
						isCheckDiscount = true;
						// Same computation as the zero-subtotal branch above, used whenever the
						// subtotal is non-zero.
						checkDiscountAmount = Double.valueOf(subTotalValue.getText().toString())+Double.valueOf(taxValue.getText().toString());
						netTotalAmount = 0.00d;
						netTotalTaxAmount = 0.00d;
						
						for (int i = 0; i < menuPriceArrayList.size(); i++) {
							
							netTotalAmount  = netTotalAmount+ Double.valueOf(menuPriceArrayList.get(i))*menuQuantityArrayList.get(i);
							
						}
						netTotalTaxAmount = netTotalAmount  + Double.valueOf(taxValue.getText().toString());					
						callDiscountForm();
					}
				}
				
			}
		});
		
		
    }
}
