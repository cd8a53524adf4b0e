package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteException;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabDiscounts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {

	SessionManager session;

	TextView discountValue;

	// The menu and order lists below run in parallel: entry i of each list describes the same
	// ordered line, so they must always hold matching counts.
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

	private ArrayList<Integer> paymentID = new ArrayList<Integer>();
	private ArrayList<String> paymentType = new ArrayList<String>();
	private ArrayList<String> paymentUniqueID = new ArrayList<String>();
	private ArrayList<Double> paymentReceived = new ArrayList<Double>();
	private ArrayList<Double> paymentBalance = new ArrayList<Double>();
	private ArrayList<String> paymentCardNumber = new ArrayList<String>();
	private ArrayList<String> paymentCardType = new ArrayList<String>();

	private ArrayList<String> aDiscountName;
	private ArrayList<String> aDiscountValue;
	private ArrayList<String> aDiscountType;
	private ArrayList<String> aDiscountID;

	private ArrayList<Integer> aMenuIDForDiscount = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountMenuID = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountID = new ArrayList<Integer>();
	private ArrayList<String> aSelectedDiscountName = new ArrayList<String>();
	private ArrayList<Double> aSelectedDiscountValue = new ArrayList<Double>();
	private ArrayList<Integer> aSelectedDiscountIsPercent = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountCategory = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIsManual = new ArrayList<Integer>();
	private ArrayList<Integer> aSelectedDiscountIndex = new ArrayList<Integer>();
	private ArrayList<Integer> aCheckDiscountSelected = new ArrayList<Integer>();
	private ArrayList<Integer> aItemDiscountSelected = new ArrayList<Integer>();
	private ArrayList<Integer> aCheckSetDiscountIsSelected = new ArrayList<Integer>();
	private ArrayList<Integer> aItemSetDiscountIsSelected = new ArrayList<Integer>();
	private ArrayList<String> aSetDiscountName = new ArrayList<String>();

	private ArrayList<Integer> surchargeIsChecked = new ArrayList<Integer>();

	boolean isCheckDiscount = true;

	Double paidAmount = 0.00;
	Double surchargeTotal = 0.00;
	Double gratuityAmount = 0.00;

	int success_createOrder = 0;
	int isOrderReferenceCalled = 0;

	int service = 0;

	int sessionID = 0;
	int employeeID = 0;
	int terminalID = 0;

	int orderID = 0;
	int orderCheckID = 0;
	int transactionNum = 0;

	int selectedCustomerID = 0;

	int newOrderID = 0;
	int newOrderCheckID = 0;
	int newTransactionID = 0;

	Activity activity = getActivity();

	// Builds the order state for a new check. When a tab is being appended to, it first restores
	// the saved items, discounts and payments from the temp tab tables, then takes the next order,
	// check and transaction numbers. A new SimplifiedOrders row is written only when no tab is
	// current.
	public void createOrder() {
		// Locale.US keeps the digits and separators fixed whatever the device locale is, e.g.
		// "2024-03-05" and "14:07:09".
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String dateNow = sd.format(new Date());
		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		String timeNow = sd2.format(new Date());

		DatabaseHelper dh = new DatabaseHelper(activity);

		// success_createOrder is set to 1 before any database work, so it stays 1 even if the
		// insert below throws.
		isOrderReferenceCalled = 0;
		success_createOrder = 1;

		// Next numbers are the session counters plus one, e.g. a session order ID of 41 gives 42.
		// The session itself is not updated here.
		newOrderID = session.getOrderID() + 1;
		newOrderCheckID = session.getOrderCheckID() + 1;
		newTransactionID = session.getTransactionNumber() + 1;

		// read data from db temp tables on appending an existing tab
		if (service == GlobalVariables.TAB_SERVICE
				&& session.getCurrentTempTabOrder() != -1) {
			DatabaseHelper dbhelper = new DatabaseHelper(activity);
			List<TempTabOrder> ttoList = dbhelper
					.getAllTempTabOrdersById(session.getCurrentTempTabOrder());
			// An unknown tab ID gives an empty list. Nothing is restored, and because the current
			// tab is not -1, no new order row is created either.
			if (!ttoList.isEmpty()) {
				// Only the first matching row is used.
				TempTabOrder tto = ttoList.get(0);

				dbhelper.getAllSimplifiedOrdersbyID(tto.getOrderId());
				List<SaveOrderedMenus> somList = dbhelper
						.getSaveOrderedMenusBySOMId(tto.getOrderedMenuId());
				ArrayList<TempTabDiscounts> ttdList = dbhelper
						.getAllTempTabDiscountsById(tto.getTtdId());

				String orderedMenuIDArrayStr;
				String menuNameArrayStr;
				String menuKitchenNameArrayStr;
				String menuReceiptNameArrayStr;

				String menuIdArrayStr;
				String menuPriceArrayStr;
				String menuIsInclusiveArrayStr;
				String menuPercentageArrayStr;
				String menuNetArrayStr;
				String menuTaxArrayStr;

				String menuParentIdArrayStr;
				String menuQuantityArrayStr;
				String menuSeatArrayStr;
				String menuIndexArrayStr;

				String menuSelectedArrayStr;
				String menuIsModifierArrayStr;
				String menuModifierPageArrayStr;
				String menuModifierAdjectiveArrayStr;
				String menuNoteArrayStr;
				String isSentArrayStr;
				String idArrayStr;
				String hasModifierArrayStr;
				String applyTaxArrayStr;
				String discountAmountArrayStr;
				String discountIDArrayStr;
				String discountPerItemArrayStr;

				String checkDiscountIDArrayStr;
				String checkDiscountAmountArrayStr;

				// Each saved column is a comma-joined list. It is split on commas after
				// removeBrackets, so every column must yield the same number of entries, or
				// positions stop lining up across the lists.
				if (!somList.isEmpty()) {
					SaveOrderedMenus som = somList.get(0);
					orderedMenuIDArrayStr = removeBrackets(som.get_order_id());
					menuNameArrayStr = removeBrackets(som
							.get_submenu_name());

					menuKitchenNameArrayStr = removeBrackets(som
							.get_submenu_kitchen_name());
					menuReceiptNameArrayStr = removeBrackets(som
							.get_submenu_receipt_name());

					menuIdArrayStr = removeBrackets(som
							.get_submenu_id());
					menuPriceArrayStr = removeBrackets(som
							.get_submenu_price());
					menuTaxArrayStr = removeBrackets(som
							.get_submenu_tax());

					menuParentIdArrayStr = removeBrackets(som
							.get_submenu_parent_id());
					menuQuantityArrayStr = removeBrackets(som
							.get_submenu_quantity());
					menuSeatArrayStr = removeBrackets(som
							.get_submenu_seat());
					menuIndexArrayStr = removeBrackets(som
							.get_submenu_index());
					menuSelectedArrayStr = removeBrackets(som
							.get_submenu_selected());
					menuIsModifierArrayStr = removeBrackets(som
							.get_submenu_is_modifier());
					menuModifierAdjectiveArrayStr = removeBrackets(som
							.get_submenu_modifier_adjective());
					menuNoteArrayStr = removeBrackets(som
							.get_submenu_note());
					isSentArrayStr = removeBrackets(som
							.get_is_sent());
					hasModifierArrayStr = removeBrackets(som
							.get_has_modifiers());
					discountAmountArrayStr = removeBrackets(som
							.get_item_discount_amount());
					discountIDArrayStr = removeBrackets(som
							.get_item_discount_id());
					discountPerItemArrayStr = removeBrackets(som
							.get_discount_per_item());
					checkDiscountIDArrayStr = removeBrackets(som
							.get_check_discount_id());
					checkDiscountAmountArrayStr = removeBrackets(som
							.get_check_discount_amount());
					menuIsInclusiveArrayStr = removeBrackets(som
							.get_menu_is_inclusive());
					menuPercentageArrayStr = removeBrackets(som
							.get_menu_percentage());
					menuNetArrayStr = removeBrackets(som.get_menu_net());
					menuModifierPageArrayStr = removeBrackets(som
							.get_menu_modifier_page());
					idArrayStr = removeBrackets(som
							.get_id_array());
					applyTaxArrayStr = removeBrackets(som
							.get_apply_tax());

					orderedMenuIDArrayList = arrayStringToInt(orderedMenuIDArrayStr
							.split(","));
					menuNameArrayList = arrayStringToArrayList(menuNameArrayStr
							.split(","));

					menuKitchenNameArrayList = arrayStringToArrayList(menuKitchenNameArrayStr
							.split(","));
					menuReceiptNameArrayList = arrayStringToArrayList(menuReceiptNameArrayStr
							.split(","));

					menuIdArrayList = arrayStringToInt(menuIdArrayStr
							.split(","));
					menuPriceArrayList = arrayStringToArrayList(menuPriceArrayStr
							.split(","));
					menuTaxArrayList = arrayStringToArrayList(menuTaxArrayStr
							.split(","));

					menuParentIdArrayList = arrayStringToArrayList(menuParentIdArrayStr
							.split(","));
					menuQuantityArrayList = arrayStringToInt(menuQuantityArrayStr
							.split(","));
					menuSeatArrayList = arrayStringToInt(menuSeatArrayStr
							.split(","));
					menuIndexArrayList = arrayStringToInt(menuIndexArrayStr
							.split(","));
					menuSelectedArrayList = arrayStringToInt(menuSelectedArrayStr
							.split(","));
					menuIsModifierArrayList = arrayStringToInt(menuIsModifierArrayStr
							.split(","));
					// Modifier adjectives and notes are parsed with arrayStringToArrayList2 rather
					// than arrayStringToArrayList.
					menuModifierAdjectiveArrayList = arrayStringToArrayList2(menuModifierAdjectiveArrayStr
							.split(","));
					menuNoteArrayList = arrayStringToArrayList2(menuNoteArrayStr
							.split(","));
					isSentArrayList = arrayStringToInt(isSentArrayStr
							.split(","));
					hasModifierArrayList = arrayStringToInt(hasModifierArrayStr
							.split(","));
					discountAmountArrayList = arrayStringToArrayList(discountAmountArrayStr
							.split(","));
					discountIDArrayList = arrayStringToArrayList(discountIDArrayStr
							.split(","));
					discountPerItemArrayList = arrayStringToArrayList(discountPerItemArrayStr
							.split(","));

					checkDiscountIDArrayList = arrayStringToInt(checkDiscountIDArrayStr
							.split(","));
					checkDiscountAmountArrayList = arrayStringToArrayList(checkDiscountAmountArrayStr
							.split(","));

					menuIsInclusiveArrayList = arrayStringToInt(menuIsInclusiveArrayStr
							.split(","));
					menuPercentageArrayList = arrayStringToArrayList(menuPercentageArrayStr
							.split(","));
					menuNetArrayList = arrayStringToArrayList(menuNetArrayStr
							.split(","));
					menuModifierPageArrayList = arrayStringToInt(menuModifierPageArrayStr
							.split(","));

					idArrayList = arrayStringToInt(idArrayStr.split(","));
					applyTaxArrayList = arrayStringToInt(applyTaxArrayStr
							.split(","));

					// menuIdArrayList sets the line count. Every other restored list must be at
					// least this long for addToOrderList to read index x.
					for (int x = 0; x < menuIdArrayList.size(); x++) {
						addToOrderList(x);
					}

					// Only the first saved check discount amount is applied to the session and the
					// discount label.
					if (!checkDiscountAmountArrayList.isEmpty()) {
						session.addDiscountCheck(checkDiscountAmountArrayList
								.get(0));
						discountValue.setText(checkDiscountAmountArrayList
								.get(0));
						isCheckDiscount = true;
					} else {
						isCheckDiscount = false;
					}

					// Runs after the items and the check discount are restored, so the totals
					// include them.
					updateTotalPanel();
				}

				// Discount selections are restored only when a saved row exists; otherwise the
				// current lists are kept.
				if (!ttdList.isEmpty()) {
					TempTabDiscounts ttd = ttdList.get(0);
					aDiscountName = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountName()).split(","));
					aDiscountValue = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountValue()).split(","));
					aDiscountType = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountType()).split(","));
					aDiscountID = arrayStringToArrayList(removeBrackets(
							ttd.getaDiscountID()).split(","));

					aMenuIDForDiscount = arrayStringToInt(removeBrackets(
							ttd.getaMenuIDForDiscount()).split(","));
					aSelectedDiscountMenuID = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountMenuID()).split(","));
					aSelectedDiscountID = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountID()).split(","));
					aSelectedDiscountName = arrayStringToArrayList(removeBrackets(
							ttd.getaSelectedDiscountName()).split(","));
					aSelectedDiscountValue = arrayStringToDouble(removeBrackets(
							ttd.getaSelectedDiscountValue()).split(","));
					aSelectedDiscountIsPercent = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIsPercent()).split(","));
					aSelectedDiscountCategory = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountCategory()).split(","));
					aSelectedDiscountIsManual = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIsManual()).split(","));
					aSelectedDiscountIndex = arrayStringToInt(removeBrackets(
							ttd.getaSelectedDiscountIndex()).split(","));
					aCheckDiscountSelected = arrayStringToInt(removeBrackets(
							ttd.getaCheckDiscountSelected()).split(","));
					aItemDiscountSelected = arrayStringToInt(removeBrackets(
							ttd.getaItemDiscountSelected()).split(","));
					aCheckSetDiscountIsSelected = arrayStringToInt(removeBrackets(
							ttd.getaCheckSetDiscountIsSelected()).split(","));
					aItemSetDiscountIsSelected = arrayStringToInt(removeBrackets(
							ttd.getaItemSetDiscountIsSelected()).split(","));
					// The set discount name is parsed whole by stringToArrayList instead of being
					// split on commas here. The same goes for the payment unique IDs and card
					// fields below.
					aSetDiscountName = stringToArrayList(removeBrackets(ttd
							.getaSetDiscountName()));
				}

				// Payments are looked up with the ordered menu ID of the tab, not with the tab ID.
				ArrayList<TempTabPayments> ttpList = dbhelper
						.getAllTempTabPaymentsById(tto.getOrderedMenuId());

				if (!ttpList.isEmpty()) {
					paymentID = arrayStringToInt(removeBrackets(
							ttpList.get(0).getPaymentID()).split(","));
					paymentType = arrayStringToArrayList(removeBrackets(
							ttpList.get(0).getPaymentType()).split(","));
					paymentUniqueID = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentUniqueID()));
					paymentReceived = arrayStringToDouble(removeBrackets(
							ttpList.get(0).getPaymentReceived()).split(","));
					paymentBalance = arrayStringToDouble(removeBrackets(
							ttpList.get(0).getPaymentBalance()).split(","));
					paymentCardNumber = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentCardNumber()));
					paymentCardType = stringToArrayList(removeBrackets(ttpList
							.get(0).getPaymentCardType()));
					// Double.parseDouble throws NumberFormatException on a null or non-numeric
					// value, and nothing here catches it.
					surchargeTotal = Double.parseDouble(ttpList.get(0)
							.getSurchargeTotal());
					gratuityAmount = Double.parseDouble(ttpList.get(0)
							.getGratuityAmount());

					surchargeIsChecked = arrayStringToInt(removeBrackets(ttpList
							.get(0).getSurchargeChecked()).split(","));
				}

				// Adds every received amount to the current paidAmount. For example, a paidAmount
				// of 0.00 with receipts of 20.00 and 15.50 ends at 35.50.
				for (int x = 0; x < paymentReceived.size(); x++) {
					paidAmount = paidAmount + paymentReceived.get(x);
				}

				// The payment panel and log appear only when at least one payment was restored.
				if (!paymentID.isEmpty()) {
					showPaymentPanel();
					callPaymentLog();
				}

			}
		}

		// Assigned after the restore block, so these fields hold the new numbers even when an
		// existing tab was reloaded.
		orderID = newOrderID;
		orderCheckID = newOrderCheckID;
		transactionNum = newTransactionID;

		// create a new order
		if (session.getCurrentTempTabOrder() == -1) {
			// Only SQLiteException is caught. When it is thrown, the stack trace is printed and
			// the close call below is not reached.
			try {
				dh.addSimpliedOrder(new SimplifiedOrders(-1, newOrderID,
						sessionID, dateNow, timeNow, employeeID, terminalID,
						selectedCustomerID, 0, service, newTransactionID, 0));
				if (service == GlobalVariables.TAB_SERVICE) {
					// A temp tab row is inserted with -1 in every field, then linked to the order
					// just inserted.
					dh.addTempTabOrder(new TempTabOrder(-1, -1, -1, -1));
					// This relies on the row added above being the last simplified order.
					int last_id = dh.getLastSimplifiedOrderId();
					// The link is skipped when the check reports last_id as already present, so
					// one order is not linked to two tab rows.
					if (!dh.isExistingInTempTabOrders(0, last_id)) {
						dh.updateTempTabOrder(new TempTabOrder(dh
								.getLastTempTabOrder().getTtoId(), last_id, -1,
								-1));
					}
				}
				dh.close();
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}
}
