package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import bradevex.restaurant.pos_cloud.R;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class OrderScreen extends Fragment
		implements ActionBar.TabListener {
	
	LinearLayout orderListLayout;
	LinearLayout orderedItemsOptions;
	RelativeLayout selectAllLayout;
	RelativeLayout clearAllLayout;
	RelativeLayout menuPanelLayout;

	Button dueAmountBtn;
	
	EditText amountEditText;
	
	// True while the ordered-items options panel is hidden, so the pump animation runs only when
	// the panel first appears.
	boolean isFromHiddenState = true;
	int orderID = 0;

	 int isGiftCardPayment = 0;

	 // Locale.US keeps the decimal separator a point on every device, so the text can be parsed
	 // back with Double.valueOf.
	 DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

	 String chosenPaymentType = "";
	 String giftCardID = "";
	 String cardCompany = "";
	 String cardNumber = "";
	 String uniqueCode = "";
	 String tip = "";
	 String isPreAuth = "";
	 Activity activity = getActivity();
	
	private ArrayList<Integer> orderedMenuIDArrayList = new ArrayList<>();
	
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
	
	private ArrayList<String> voidedMenuNameArrayList = new ArrayList<>();
	private ArrayList<String> voidedMenuKitchenNameArrayList = new ArrayList<>();
	private ArrayList<String> voidedMenuReceiptNameArrayList = new ArrayList<>();
	private ArrayList<Integer> voidedMenuIdArrayList = new ArrayList<>();
	private ArrayList<String> voidedMenuPriceArrayList = new ArrayList<>();
	private ArrayList<Integer> voidedMenuIsModifierArrayList = new ArrayList<>();
	private ArrayList<Integer> voidedMenuQuantityArrayList = new ArrayList<>();

	private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountID = new ArrayList<>();
	private ArrayList<String> aSelectedDiscountName = new ArrayList<>();
	private ArrayList<Double> aSelectedDiscountValue = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<>();
	private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<>();

	// Handles one keypad press for the payment amount: a digit, ".", a fraction key such as "1/3",
	// or a quick-cash amount.
	public void updateAmount(String amountValue){
        // Input stops being accepted once the field holds more than 15 characters; the due-amount
        // check below is skipped too.
        if(this.amountEditText.getText().toString().length() <= 15) {
            String amountCurrent = this.amountEditText.getText().toString();
            String totalAmount = dueAmountBtn.getText().toString();
            double doubleValue = 0;

            // An empty field counts as zero. Any other text must parse as a double.
            if (!amountCurrent.equalsIgnoreCase("")) {
                doubleValue = Double.valueOf(amountCurrent);
            }
			// With nothing entered, a fraction key splits the full due amount. With an amount
			// entered, it splits that amount instead, so 1/2 then 1/2 leaves a quarter.
			if (doubleValue == 0) {
				if (amountValue.equalsIgnoreCase("1/2")) {
					// Rounds to cents: 10.00 / 3 = 3.333..., times 100 is 333.33, which rounds to
					// 333 and gives 3.33. The text comes from the double itself, so 5.00 / 2 shows
					// as "2.5", not "2.50".
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 2) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/3")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 3) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/4")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 4) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/5")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 5) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/6")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(totalAmount) / 6) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase(".")) {
					this.amountEditText.setText("0.");
				} else if (amountCurrent.contains(".") && !amountCurrent.equalsIgnoreCase("00.00")) {
					this.amountEditText.setText(amountCurrent + amountValue);
				} else {
					this.amountEditText.setText(amountValue);
				}
			} else {
				if (amountValue.equalsIgnoreCase("1/2")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 2) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/3")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 3) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/4")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 4) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/5")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 5) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("1/6")) {
					this.amountEditText.setText("" + ((double) (Math.round(((Double.valueOf(amountCurrent) / 6) * 100)) / 100.0)));
				} else if (amountValue.equalsIgnoreCase("100") || amountValue.equalsIgnoreCase("50") || amountValue.equalsIgnoreCase("45") || amountValue.equalsIgnoreCase("40") || amountValue.equalsIgnoreCase("35") || amountValue.equalsIgnoreCase("30") || amountValue.equalsIgnoreCase("25") || amountValue.equalsIgnoreCase("20") || amountValue.equalsIgnoreCase("15") || amountValue.equalsIgnoreCase("10")) {
					this.amountEditText.setText(df.format(Double.valueOf(amountValue)));
				} else if (amountValue.equalsIgnoreCase(".")) {
					// Only one decimal point may be entered.
					if (!this.amountEditText.getText().toString().contains(".")) {
						this.amountEditText.setText(amountCurrent + amountValue);
					}
				} else {
					this.amountEditText.setText(amountCurrent + amountValue);
				}
			}


			// Payment starts only when the field text is exactly the same string as the due-amount
			// button. "2.5" does not match "2.50".
			if(this.amountEditText.getText().toString().equals(this.dueAmountBtn.getText().toString())){
                // A nonzero isGiftCardPayment skips the payment-type choice and saves a gift-card
                // payment directly.
                if (isGiftCardPayment == 0){
                if (chosenPaymentType == "Cash") {

                    // Cash carries no card details, so the card fields are cleared and the order
                    // ID is used as the unique code.
                    giftCardID = "";
                    cardCompany = "";
                    cardNumber = "";
                    uniqueCode = Integer.toString(orderID);
                    tip = "";
                    isPreAuth = "";


                    checkAmoutBeforeSaveCheckPayment();
                } else if (chosenPaymentType == "Gift") {
                    callGiftCardForm();
                } else {
                    callCreditCardForm();
                }
            }
            else {
                    new SaveGiftCardPayment().execute();
                }
            }
        }
	}
	
	// Removes every selected row from the order. Its data moves to the voided lists, and the
	// discounts tied to it are dropped.
	public void deleteFunction(){
		ArrayList<String> tempMenuNameArrayList = new ArrayList<>();
		ArrayList<String> tempMenuKitchenNameArrayList = new ArrayList<>();
		ArrayList<String> tempMenuReceiptNameArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIdArrayList = new ArrayList<>();
		ArrayList<String> tempMenuPriceArrayList = new ArrayList<>();
		ArrayList<String> tempMenuTaxArrayList = new ArrayList<>();
		ArrayList<String> tempMenuParentIdArrayList = new ArrayList<>();
		ArrayList<Integer> tempMenuIsInclusiveArrayList = new ArrayList<>();
		ArrayList<String> tempMenuPercentageArrayList = new ArrayList<>();
		ArrayList<String> tempMenuNetArrayList = new ArrayList<>();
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
		ArrayList<Integer> tempHasModifier = new ArrayList<>();
		ArrayList<Integer> tempApplyTax = new ArrayList<>();
		ArrayList<String> tempDiscountAmount = new ArrayList<>();
		ArrayList<String> tempDiscountID = new ArrayList<>();
		ArrayList<String> tempDiscountPerItem = new ArrayList<>();
		
		// Row i of orderListLayout must match index i of every menu and item list, so all of them
		// must have as many entries as there are rows. Unselected rows are kept in order; selected
		// rows go to the voided lists.
		for(int i = 0; i< orderListLayout.getChildCount(); i++){
			RelativeLayout rl = (RelativeLayout) orderListLayout.getChildAt(i);
			if(rl.isSelected() == false){
				tempMenuNameArrayList.add(menuNameArrayList.get(i));
				tempMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
				tempMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
				tempMenuIdArrayList.add(menuIdArrayList.get(i));
				tempMenuPriceArrayList.add(menuPriceArrayList.get(i));
				tempMenuTaxArrayList.add(menuTaxArrayList.get(i));
				tempMenuParentIdArrayList.add(menuParentIdArrayList.get(i));
				tempMenuIsInclusiveArrayList.add(menuIsInclusiveArrayList.get(i));
				tempMenuPercentageArrayList.add(menuPercentageArrayList.get(i));
				tempMenuNetArrayList.add(menuNetArrayList.get(i));
				tempMenuQuantityArrayList.add(menuQuantityArrayList.get(i));
				tempMenuSeatArrayList.add(menuSeatArrayList.get(i));
				tempMenuIndexArrayList.add(menuIndexArrayList.get(i));
				tempMenuSelectedArrayList.add(menuSelectedArrayList.get(i));
				tempMenuIsModifierArrayList.add(menuIsModifierArrayList.get(i));
				tempMenuModifierPageArrayList.add(menuModifierPageArrayList.get(i));
				tempMenuModifierAdjectiveArrayList.add(menuModifierAdjectiveArrayList.get(i));
				tempMenuNoteArrayList.add(menuNoteArrayList.get(i));
				tempIsSentArrayList.add(isSentArrayList.get(i));
				tempIdArrayList.add(idArrayList.get(i));
				tempHasModifier.add(hasModifierArrayList.get(i));
				tempApplyTax.add(applyTaxArrayList.get(i));
				tempDiscountAmount.add(discountAmountArrayList.get(i));
				tempDiscountID.add(discountIDArrayList.get(i));
				tempDiscountPerItem.add(discountPerItemArrayList.get(i));
			}
			else{
				// The voided lists keep only name, kitchen name, receipt name, id, price, modifier
				// flag and quantity. Seat, tax and discount data of a deleted row are not carried
				// over.
				voidedMenuNameArrayList.add(menuNameArrayList.get(i));
				voidedMenuKitchenNameArrayList.add(menuKitchenNameArrayList.get(i));
				voidedMenuReceiptNameArrayList.add(menuReceiptNameArrayList.get(i));
				voidedMenuIdArrayList.add(menuIdArrayList.get(i));
				voidedMenuPriceArrayList.add(menuPriceArrayList.get(i));
				voidedMenuIsModifierArrayList.add(menuIsModifierArrayList.get(i));
				voidedMenuQuantityArrayList.add(menuQuantityArrayList.get(i));

				// Drop discounts bound to the deleted item and shift the positions of those after it
				if (this.aSelectedDiscountMenuID.contains(Integer.valueOf(""+(i+1)))) {
					for (int k = 0; k < this.aSelectedDiscountID.size(); k++){
						if (this.aSelectedDiscountMenuID.get(k).intValue() == i+1){
							int deletedPosition = this.aSelectedDiscountMenuID.get(k).intValue();
							this.aSelectedDiscountMenuID.remove(k);
							this.aSelectedDiscountID.remove(k);
							this.aSelectedDiscountName.remove(k);
							this.aSelectedDiscountValue.remove(k);
							this.aSelectedDiscountIsPercent.remove(k);
							this.aSelectedDiscountCategory.remove(k);
							this.aSelectedDiscountIsManual.remove(k);
							this.aSelectedDiscountIndex.remove(k);
							for (int x = 0; x < this.aSelectedDiscountID.size(); x++) {
								if (this.aSelectedDiscountMenuID.get(x).intValue() > deletedPosition) {
									this.aSelectedDiscountMenuID.set(x, (this.aSelectedDiscountMenuID.get(x))-1);
								}
							}
						}
					}
				}

			}
			
		}
		
		// The ordered menu IDs are cleared completely and are not rebuilt from the rows that
		// remain.
		orderedMenuIDArrayList = new ArrayList<>();
		
		menuNameArrayList = new ArrayList<>();
		menuKitchenNameArrayList = new ArrayList<>();
		menuReceiptNameArrayList = new ArrayList<>();
		menuIdArrayList = new ArrayList<>();
		menuPriceArrayList = new ArrayList<>();
		menuIsInclusiveArrayList = new ArrayList<>();
		menuPercentageArrayList = new ArrayList<>();
		menuNetArrayList = new ArrayList<>();
		menuTaxArrayList = new ArrayList<>();
		menuParentIdArrayList = new ArrayList<>();
		menuQuantityArrayList = new ArrayList<>();
		menuSeatArrayList = new ArrayList<>();
		menuIndexArrayList = new ArrayList<>();
		menuSelectedArrayList = new ArrayList<>();
		menuIsModifierArrayList = new ArrayList<>();
		menuModifierPageArrayList = new ArrayList<>();
		menuModifierAdjectiveArrayList = new ArrayList<>();
		menuNoteArrayList = new ArrayList<>();
		isSentArrayList = new ArrayList<>();
		idArrayList = new ArrayList<>();
		hasModifierArrayList = new ArrayList<>();
		applyTaxArrayList = new ArrayList<>();
		
		discountAmountArrayList = new ArrayList<>();
		discountIDArrayList = new ArrayList<>();
		discountPerItemArrayList = new ArrayList<>();

		menuNameArrayList = tempMenuNameArrayList;
		menuKitchenNameArrayList = tempMenuKitchenNameArrayList;
		menuReceiptNameArrayList = tempMenuReceiptNameArrayList;
		menuIdArrayList = tempMenuIdArrayList;
		menuPriceArrayList = tempMenuPriceArrayList;
		menuIsInclusiveArrayList = tempMenuIsInclusiveArrayList;
		menuPercentageArrayList = tempMenuPercentageArrayList;
		menuNetArrayList = tempMenuNetArrayList;
		menuTaxArrayList = tempMenuTaxArrayList;
		menuParentIdArrayList = tempMenuParentIdArrayList;
		menuQuantityArrayList = tempMenuQuantityArrayList;
		menuSeatArrayList = tempMenuSeatArrayList;
		menuIndexArrayList = tempMenuIndexArrayList;
		menuSelectedArrayList = tempMenuSelectedArrayList;
		menuIsModifierArrayList = tempMenuIsModifierArrayList;
		menuModifierPageArrayList = tempMenuModifierPageArrayList;
		menuModifierAdjectiveArrayList = tempMenuModifierAdjectiveArrayList;
		menuNoteArrayList = tempMenuNoteArrayList;
		isSentArrayList = tempIsSentArrayList;
		idArrayList = tempIdArrayList;
		hasModifierArrayList = tempHasModifier;
		applyTaxArrayList = tempApplyTax;
		discountAmountArrayList = tempDiscountAmount;
		discountIDArrayList = tempDiscountID;
		discountPerItemArrayList = tempDiscountPerItem;
				
		// A value of 1 in menuSelectedArrayList marks a selected row. If any remaining row is
		// still selected, the options panel stays open.
		if(menuSelectedArrayList.contains(1)){
			if(isFromHiddenState){
				Animation pump = AnimationUtils.loadAnimation(activity, R.anim.pump_bottom);
				orderedItemsOptions.startAnimation(pump);
			}
			isFromHiddenState = false;
		}
		else
			isFromHiddenState = true;
		
		// The views are rebuilt from the new lists, so the lists must be replaced before this
		// runs.
		orderListLayout.removeAllViews();
		
		for(int i = 0; i< menuIdArrayList.size(); i++){
			checkIfAbleToAddToOrderList(i);
			// Renumbers the remaining items so that index i is at row i again after the gaps are
			// closed.
			menuIndexArrayList.set(i, i);
		}

		// With nothing selected, the menu panel comes back and only "select all" is offered.
		if(!menuSelectedArrayList.contains(1)){
			if(menuPanelLayout.getVisibility() == View.INVISIBLE) {
				showMenuPanel();
			}
			selectAllLayout.setVisibility(View.VISIBLE);
			clearAllLayout.setVisibility(View.INVISIBLE);
		}
		// Runs last so the totals cover only the remaining items.
		updateTotalPanel();
	}

}
