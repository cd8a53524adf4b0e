package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import java.util.ArrayList;

import bradevex.restaurant.pos_cloud.R;

/**
 * Fragment that builds the discount buttons for an order, either for the whole check or for the
 * menu IDs in aMenuIDForDiscount, depending on isCheckDiscount.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	// Parallel lists indexed by catalog position; types and values are kept as strings and parsed
	// on each use.
	private ArrayList<String> aDiscountID,aDiscountName,aDiscountValue,aDiscountType;
	
	private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
	
	// Parallel lists: entry j of each aSelectedDiscount list describes the same selection, so a
	// removal must drop index j from all of them.
	private ArrayList<Integer> aSelectedDiscountMenuID 			= new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountID 					= new ArrayList<Integer>();
	private ArrayList<String> aSelectedDiscountName 				= new ArrayList<String>();
	private ArrayList<Double> aSelectedDiscountValue 				= new ArrayList<Double>();
	private ArrayList<Integer> aSelectedDiscountIsPercent 			= new ArrayList<Integer>();
	        
	private ArrayList<Integer> aSelectedDiscountCategory 			= new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIsManual 			= new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIndex 				= new ArrayList<Integer>();
	
	private ArrayList<Integer> aCheckDiscountSelected 				= new ArrayList<Integer>();

	private ArrayList<Integer> aItemDiscountSelected   				= new ArrayList<Integer>();
	
	LinearLayout discountLayout;
	
	Activity activity = getActivity();
	
	
	Dialog setDiscountFormDialog;
	
	boolean isCheckDiscount = true;
	
	// Opens the amount form for the discount at the given catalog position.
	public void showSetDiscountForm(Integer position) {
		setDiscountFormDialog = new Dialog(activity);

		setDiscountFormDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setDiscountFormDialog.setContentView(R.layout.layout_number_keypad_for_tip_and_discount);

		DisplayMetrics dm = new DisplayMetrics();
		setDiscountFormDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// The dialog takes half the screen width and nine tenths of its height; on a 1280x800
		// display that is 640x720.
		setDiscountFormDialog.getWindow().setLayout(width / 2, height - (height / 10));

		setDiscountInitializeAllFields(position);
		setDiscountFormDialog.show();
	}
	
	int discountTypeIndex 			= 0;
	String listDiscountType 		= "";
	String listDiscountName 		= "";
	
	// Adds one button per catalog discount to discountLayout, after first collecting which catalog
	// positions are already selected for the current mode.
	public void loadListViewDiscount() {

		if (isCheckDiscount) {
			for (int j = 0; j < aSelectedDiscountID.size(); j++) {
				// Category 1 marks a whole-check discount and 2 a per-item one, matching what the
				// click handler records in each mode.
				if (aSelectedDiscountCategory.get(j) == 1) {
					// Stores the catalog position, which is later matched against i to preselect
					// the buttons.
					aCheckDiscountSelected.add(aSelectedDiscountIndex.get(j));
				}
			}
		} else {
			for (int j = 0; j < aSelectedDiscountID.size(); j++) {
				if (aSelectedDiscountCategory.get(j) == 2) {
					for (int i = 0; i < aMenuIDForDiscount.size(); i++) {
						// Compares the string forms, so menu IDs match by value rather than by
						// boxed Integer identity.
						if (("" + String.valueOf(aMenuIDForDiscount.get(i))).equalsIgnoreCase("" + String.valueOf(aSelectedDiscountMenuID.get(j)))) {
							aItemDiscountSelected.add(aSelectedDiscountIndex.get(j));
						}
					}
				}
			}
		}

		for (int i = 0; i < aDiscountName.size(); i++) {
			// Type codes 1 and 5 are fixed percentages, 2 and 7 fixed amounts, 3 and 6 open
			// percentages, and anything else an open price. For example, a value of "10" with type
			// 1 gives the label "<name> - 10% off". A non-numeric type makes Integer.valueOf throw
			// NumberFormatException.
			if (Integer.valueOf(aDiscountType.get(i)) == 1 || Integer.valueOf(aDiscountType.get(i)) == 5) {
				listDiscountType = aDiscountValue.get(i) + "% off";
			} else if (Integer.valueOf(aDiscountType.get(i)) == 2 || Integer.valueOf(aDiscountType.get(i)) == 7) {
				listDiscountType = aDiscountValue.get(i) + " off";
			} else if (Integer.valueOf(aDiscountType.get(i)) == 3 || Integer.valueOf(aDiscountType.get(i)) == 6) {
				listDiscountType = "Open percentage discount";
			} else {
				listDiscountType = "Open price discount";
			}

			listDiscountName = aDiscountName.get(i) + " - " + listDiscountType;

			LinearLayout ll = (LinearLayout) View.inflate(activity, R.layout.layout_array_gray_green_adapter, null);

			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ll.setLayoutParams(head_params);

			final ViewHolder view = new ViewHolder();
			view.discountButton = ((Button) ll.findViewById(R.id._b__arrayButton));

			// This local copy hides the field of the same name, so each click listener keeps the
			// catalog position of its own button.
			final int discountTypeIndex = i;

			final Button discountButtonFinal = view.discountButton;

			view.discountButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Open discounts (types 3, 4, 6, 8) ask for their amount in a form
					if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8) {

						// The button's selected state is left unchanged on this path; only the
						// other branch toggles it.
						showSetDiscountForm(discountTypeIndex);

					} else {

						// An unselected button records the discount, and a selected one removes
						// its entries.
						if (!(discountButtonFinal.isSelected())) {

							if (isCheckDiscount) {

								addDiscountMenuIdAndDiscountId(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								addDiscountName(aDiscountName.get(discountTypeIndex),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								addDiscountCategory(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);

								addDiscountIndex(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);

								if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 1 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 5 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==6) {

									aSelectedDiscountIsPercent.add(1);

								} else {

									// Adds one flag and one value for each selected item position.
									for (int x = 0; x < getSelectedItemsPosition().size(); x++) {

										aSelectedDiscountIsPercent.add(0);

										aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));

									}
								}

								if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
									
									addDiscountIsManual(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
									
								}else{
									
									addDiscountIsManual(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)), 0);
									
									aSelectedDiscountValue.add(Double.valueOf(aDiscountValue.get(discountTypeIndex)));
									
								}

							} else {

								// Item mode records one entry per menu ID in aMenuIDForDiscount,
								// each tagged with category 2.
								for (int j = 0; j < aMenuIDForDiscount.size(); j++) {
									
									addDiscountMenuIdAndDiscountId(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)));
									
									addDiscountCategory(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 2);
									
									addDiscountIndex(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), discountTypeIndex);
									
									if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
										
										addDiscountIsManual(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 1);
										
									}else{
										
										addDiscountIsManual(aMenuIDForDiscount.get(j),Integer.valueOf(aDiscountID.get(discountTypeIndex)), 0);
										
									}
									
								}

								if (Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 1 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 5 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==6) {

									addDiscountIsPercent(1,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								} else {

									addDiscountIsPercent(0,Integer.valueOf(aDiscountID.get(discountTypeIndex)));

									addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

								}

								if(Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 3 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 4 || Integer.valueOf(aDiscountType.get(discountTypeIndex)) == 6 || Integer.valueOf(aDiscountType.get(discountTypeIndex))==8){
									
								}else{
									
									addDiscountValue(Double.valueOf(aDiscountValue.get(discountTypeIndex)),Integer.valueOf(aDiscountID.get(discountTypeIndex)));
									
								}

								addDiscountName(aDiscountName.get(discountTypeIndex),Integer.valueOf(aDiscountID.get(discountTypeIndex)));

							}

						} else {

							if (isCheckDiscount) {

								for (int j = 0; j < aSelectedDiscountID.size(); j++) {
									
									if (aSelectedDiscountCategory.get(j) == 1) {
									
										if (Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
											
											// Drops index j from every parallel list in the same
											// step so the remaining entries still line up.
											aSelectedDiscountMenuID.remove(j);
											
											aSelectedDiscountID.remove(j);
											
											aSelectedDiscountName.remove(j);
											
											aSelectedDiscountValue.remove(j);
											
											aSelectedDiscountIsPercent.remove(j);

											
											aSelectedDiscountCategory.remove(j);
											
											aSelectedDiscountIsManual.remove(j);
											
											aSelectedDiscountIndex.remove(j);
											
										}
									}
								}

							} else {

								for (int j = 0; j < aSelectedDiscountID.size(); j++) {
									
									if (aSelectedDiscountCategory.get(j) == 2) {
										
										for (int k = 0; k < aMenuIDForDiscount.size(); k++) {
											
											// Entries are removed inside the k loop, so j can pass
											// the end of the lists; these checks stop get(j) from
											// throwing.
											if (j<aSelectedDiscountMenuID.size()) {
												
												if (j<aSelectedDiscountMenuID.size()) {
													
													if (j<aSelectedDiscountID.size()) {
														
														// Both the menu ID and the discount ID must match
														// before an entry is removed.
														if (String.valueOf(aSelectedDiscountMenuID.get(j)).equals(String.valueOf(aMenuIDForDiscount.get(k))) && Integer.valueOf(aDiscountID.get(discountTypeIndex)).equals(aSelectedDiscountID.get(j))) {
															
															aSelectedDiscountMenuID.remove(j);
															
															aSelectedDiscountID.remove(j);
															
															aSelectedDiscountName.remove(j);
															
															aSelectedDiscountValue.remove(j);
															
															aSelectedDiscountIsPercent.remove(j);
															

															aSelectedDiscountCategory.remove(j);
															
															aSelectedDiscountIsManual.remove(j);
															
															aSelectedDiscountIndex.remove(j);
															
														}
														
													}
													
												}
												
											}
										}
									}
								}
							}

						}

						// Flipped after the lists are updated, so the next click takes the
						// opposite branch.
						discountButtonFinal.setSelected(!discountButtonFinal.isSelected());

					}

				}
			});

			// Sets each button's starting state from the positions gathered at the top of this
			// method.
			if (isCheckDiscount) {

				if (aCheckDiscountSelected.contains(i)) {

					view.discountButton.setSelected(true);

					view.discountButton.setText(listDiscountName);

				} else {

					view.discountButton.setSelected(false);

					view.discountButton.setText(listDiscountName);

				}

				
			} else {

				if (aItemDiscountSelected.contains(i)) {

					view.discountButton.setSelected(true);

					view.discountButton.setText(listDiscountName);
					
					// With more than one item selected, the button stays selected only when
					// isAllDiscountEqual(0) returns true.
					if(getSelectedItemsPosition().size()!=1){
						
						if(isAllDiscountEqual(0)){

							view.discountButton.setSelected(true);

						}else{

							view.discountButton.setSelected(false);

						}
						
					}
					
				} else {

					view.discountButton.setSelected(false);

					view.discountButton.setText(listDiscountName);

				}

			}

			discountLayout.addView(ll);
		}
	}
}
