/*
 * Shows the locally stored open tab orders as a list whose rows each hold up to four square tiles.
 * Each tile shows the customer's name, the ordered items and a total with a paid percentage.
 * Tapping a tile or the new-order button saves the chosen tab id in the session (-1 for a new
 * order) and opens AskAccessCode with request code 102. When that returns result "1" and the
 * employee may create transactions, MainActivity opens with positionToDisplay "7". The adapter
 * reads the whole tab list once, when it is built, and maps list row p to tab indices 4p to 4p+3.
 * Prices, quantities, taxes and payments are stored as bracketed comma-separated strings and
 * parsed as the tiles are bound.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabOrder;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.TempTabPayments;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.ConnectionChecker;
import bradevex.restaurant.pos_cloud.utility.GlobalVariables;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;

public class TabWallActivity extends Activity {
	private Button newOrderBtn, homeBtn;
	private ListView tabWall;
	/**
	 * Set when the access-code screen is launched while online and cleared when request 102
	 * returns, so repeated taps cannot open that screen twice.
	 */
	private boolean accessCodeIsClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_wall);
		init();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code createNewOrder uses for AskAccessCode; a result for 102 always
		// clears the pending flag, whatever its outcome.
		if (requestCode == 102) {
			accessCodeIsClicked = false;
			if (resultCode == RESULT_OK) {
				// With RESULT_OK the returned intent is expected to carry a "result" extra; only
				// "1" means access was granted.
				String result = data.getStringExtra("result");
				if (result.equalsIgnoreCase("1")) {
					SessionManager session = new SessionManager(this);
					session.addCurrentService(GlobalVariables.TAB_SERVICE);
					// The session's current service is set to tab before the permission check, so
					// it stays set even when the employee is refused.
					if (session.getEmployeeAllowCreateNewTrans() == 1) {
						Intent in = new Intent(this, MainActivity.class);
						in.putExtra("positionToDisplay", "7");
						startActivity(in);
						finish();
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								String msg = "You are not allowed to create an order.";
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										TabWallActivity.this);

								alertDialog.setTitle("Message");
								alertDialog.setMessage(msg);
								alertDialog.setIcon(R.drawable.fail);
								// The OK button only closes the dialog; the user stays on the tab
								// wall.
								alertDialog.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										});
								alertDialog.show();
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Views must be found before the listeners attach and the adapter is set.
	 */
	public void init() {
		initViews();
		setListeners();
		setWall();
	}

	public void initViews() {
		newOrderBtn = (Button) findViewById(R.id.frag_tabwall_neworder);
		homeBtn = (Button) findViewById(R.id.frag_tabwall_home);
		tabWall = (ListView) findViewById(R.id.frag_tabwall_list);
	}

	public void setListeners() {
		newOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createNewOrder(-1);
			}
		});
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToHome();
			}
		});
	}

	public void goToHome() {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	public void setWall() {
		tabWall.setAdapter(new TabAdapter());
	}

	/**
	 * orderid is -1 for a brand-new order or the TempTabOrder id of an existing tab; it is saved
	 * in the session before the access-code screen starts. Online, a launch happens only while no
	 * other is pending, and the WebServiceTransactions service is started alongside it. Offline,
	 * the "offline" extra is added and the screen is launched without setting the pending flag.
	 */
	public void createNewOrder(int orderid) {
		SessionManager session = new SessionManager(this);
		session.setCurrentTempTabOrder(orderid);
		Intent in = new Intent(this, AskAccessCode.class);
		in.putExtra("type", 1);
		in.putExtra("service", GlobalVariables.TAB_SERVICE);

		ConnectionChecker nc = new ConnectionChecker();
		if (nc.checkForInternetConnection(this)) {
			if (!accessCodeIsClicked) {
				accessCodeIsClicked = true;
				startActivityForResult(in, 102);

				Intent startService = new Intent(this, WebServiceTransactions.class);
		        startService(startService);
			}
		} else {
			in.putExtra("offline", 1);
			startActivityForResult(in, 102);
		}
	}

	private class TabAdapter extends BaseAdapter {

		List<TempTabOrder> ttoList;
		DatabaseHelper dbhelper;

		public TabAdapter() {
			dbhelper = new DatabaseHelper(TabWallActivity.this);
			// The list is read once here, so tabs added or changed later show up only when a new
			// adapter is set.
			ttoList = dbhelper.getAllTempTabOrders();
		}

		/**
		 * Returns the number of rows, which is the tab count divided by four and rounded up: 0
		 * tabs give 0 rows (0 % 4 == 0), 3 give 1, 8 give 2 and 9 give 3.
		 */
		public int getCount() {
			int num = ttoList.size();
			if ((num > 0) && (num < 5)) {
				num = 1;
			} else if ((num % 4) == 0) {
				num /= 4;
			} else if ((num % 4) > 0) {
				num = (num / 4) + 1;
			}
			return num;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int id) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup root) {
			final TabHolder tabholder;

			// Views are looked up and sized only when a row is inflated; recycled rows reuse the
			// holder stored in the view's tag.
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.tab_item, null);

				tabholder = new TabHolder();
				tabholder.tab1 = (LinearLayout) convertView
						.findViewById(R.id.tab1);
				tabholder.tab2 = (LinearLayout) convertView
						.findViewById(R.id.tab2);
				tabholder.tab3 = (LinearLayout) convertView
						.findViewById(R.id.tab3);
				tabholder.tab4 = (LinearLayout) convertView
						.findViewById(R.id.tab4);

				tabholder.t1_name = (TextView) convertView
						.findViewById(R.id.t1_name);
				tabholder.t2_name = (TextView) convertView
						.findViewById(R.id.t2_name);
				tabholder.t3_name = (TextView) convertView
						.findViewById(R.id.t3_name);
				tabholder.t4_name = (TextView) convertView
						.findViewById(R.id.t4_name);

				tabholder.t1_orders = (TextView) convertView
						.findViewById(R.id.t1_orders);
				tabholder.t2_orders = (TextView) convertView
						.findViewById(R.id.t2_orders);
				tabholder.t3_orders = (TextView) convertView
						.findViewById(R.id.t3_orders);
				tabholder.t4_orders = (TextView) convertView
						.findViewById(R.id.t4_orders);

				tabholder.t1_total = (TextView) convertView
						.findViewById(R.id.t1_total);
				tabholder.t2_total = (TextView) convertView
						.findViewById(R.id.t2_total);
				tabholder.t3_total = (TextView) convertView
						.findViewById(R.id.t3_total);
				tabholder.t4_total = (TextView) convertView
						.findViewById(R.id.t4_total);

				tabholder.t1_div1 = (TextView) convertView
						.findViewById(R.id.t1_div1);
				tabholder.t2_div1 = (TextView) convertView
						.findViewById(R.id.t2_div1);
				tabholder.t3_div1 = (TextView) convertView
						.findViewById(R.id.t3_div1);
				tabholder.t4_div1 = (TextView) convertView
						.findViewById(R.id.t4_div1);

				tabholder.t1_scroll = (ScrollView) convertView
						.findViewById(R.id.t1_scroll);
				tabholder.t2_scroll = (ScrollView) convertView
						.findViewById(R.id.t2_scroll);
				tabholder.t3_scroll = (ScrollView) convertView
						.findViewById(R.id.t3_scroll);
				tabholder.t4_scroll = (ScrollView) convertView
						.findViewById(R.id.t4_scroll);

				DisplayMetrics dm = new DisplayMetrics();
				TabWallActivity.this.getWindow().getWindowManager()
						.getDefaultDisplay().getMetrics(dm);

				int width = dm.widthPixels;

				// Each tile is a square one sixth of the screen width with 8-pixel margins; a
				// 1200-pixel-wide screen gives 200x200 tiles.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(width / 6), (width / 6));
				params.setMargins(8, 8, 8, 8);
				tabholder.tab1.setLayoutParams(params);
				tabholder.tab2.setLayoutParams(params);
				tabholder.tab3.setLayoutParams(params);
				tabholder.tab4.setLayoutParams(params);

				// Each divider is one eighth of the screen width and one pixel tall, so 150x1 on a
				// 1200-pixel screen.
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						(width / 8), 1);
				params1.setMargins(4, 0, 4, 0);
				tabholder.t1_div1.setLayoutParams(params1);
				tabholder.t2_div1.setLayoutParams(params1);
				tabholder.t3_div1.setLayoutParams(params1);
				tabholder.t4_div1.setLayoutParams(params1);

				convertView.setTag(tabholder);
			} else {
				tabholder = (TabHolder) convertView.getTag();
			}

			int size = ttoList.size();
			// Row 2, for example, covers tab indices 8, 9, 10 and 11.
			final int pos1 = (position * 4);
			final int pos2 = (position * 4) + 1;
			final int pos3 = (position * 4) + 2;
			final int pos4 = (position * 4) + 3;

			// Listeners are replaced on every bind because a recycled row would otherwise open the
			// tabs of the position it showed before.
			tabholder.tab1.setOnClickListener(new TabClickListener(pos1));
			tabholder.tab2.setOnClickListener(new TabClickListener(pos2));
			tabholder.tab3.setOnClickListener(new TabClickListener(pos3));
			tabholder.tab4.setOnClickListener(new TabClickListener(pos4));

			tabholder.t1_scroll.setOnTouchListener(new TabScrollListener(pos1));
			tabholder.t2_scroll.setOnTouchListener(new TabScrollListener(pos2));
			tabholder.t3_scroll.setOnTouchListener(new TabScrollListener(pos3));
			tabholder.t4_scroll.setOnTouchListener(new TabScrollListener(pos4));

			// The order text is cleared because populateTab appends lines to whatever text is
			// already there.
			tabholder.t1_orders.setText("");
			tabholder.t2_orders.setText("");
			tabholder.t3_orders.setText("");
			tabholder.t4_orders.setText("");

			// recycled rows may have tabs hidden by an earlier, shorter row
			if (pos1 < size) {
				tabholder.tab1.setVisibility(View.VISIBLE);
				populateTab(pos1, tabholder.t1_name, tabholder.t1_orders,
						tabholder.t1_total, tabholder.t1_scroll);
			} else {
				tabholder.tab1.setVisibility(View.INVISIBLE);
			}
			if (pos2 < size) {
				tabholder.tab2.setVisibility(View.VISIBLE);
				populateTab(pos2, tabholder.t2_name, tabholder.t2_orders,
						tabholder.t2_total, tabholder.t2_scroll);
			} else {
				tabholder.tab2.setVisibility(View.INVISIBLE);
			}
			if (pos3 < size) {
				tabholder.tab3.setVisibility(View.VISIBLE);
				populateTab(pos3, tabholder.t3_name, tabholder.t3_orders,
						tabholder.t3_total, tabholder.t3_scroll);
			} else {
				tabholder.tab3.setVisibility(View.INVISIBLE);
			}
			if (pos4 < size) {
				tabholder.tab4.setVisibility(View.VISIBLE);
				populateTab(pos4, tabholder.t4_name, tabholder.t4_orders,
						tabholder.t4_total, tabholder.t4_scroll);
			} else {
				tabholder.tab4.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		private class TabHolder {
			private TextView t1_name, t2_name, t3_name, t4_name;
			private LinearLayout tab1, tab2, tab3, tab4;
			private TextView t1_orders, t2_orders, t3_orders, t4_orders;
			private TextView t1_total, t2_total, t3_total, t4_total;
			private TextView t1_div1, t2_div1, t3_div1, t4_div1;
			private ScrollView t1_scroll, t2_scroll, t3_scroll, t4_scroll;
		}

		/**
		 * Uses only the first SimplifiedOrders record for the tab's order id, to get the customer
		 * name, and only the first SaveOrderedMenus record for its ordered-menu id, to get the
		 * items, the total and the payments.
		 */
		public void populateTab(int position, TextView name, TextView orders,
				TextView total, ScrollView scroll) {
			List<SimplifiedOrders> soList = dbhelper
					.getAllSimplifiedOrdersbyID(ttoList.get(position)
							.getOrderId());

			List<SaveOrderedMenus> somList = dbhelper
					.getSaveOrderedMenusBySOMId(ttoList.get(position)
							.getOrderedMenuId());

			if (!soList.isEmpty()) {
				SimplifiedOrders so = soList.get(0);
				List<Customers> custList = dbhelper.getAllCustomersById(so
						.get_customerId());
				if (!custList.isEmpty()) {
					Customers customer = custList.get(0);
					// Formats the name as "Last, First Middle".
					name.setText(customer.get_lastName() + "" + ", "
							+ customer.get_firstName() + " "
							+ customer.get_middleName());
				}
			}

			if (!somList.isEmpty()) {
				SaveOrderedMenus som = somList.get(0);
				String menuName = som.get_submenu_name();
				// The stored fields look like "[Burger, Fries]"; cutting off the first and last
				// characters and splitting on commas gives "Burger" and " Fries", which are
				// trimmed when shown.
				String names[] = menuName.substring(1, menuName.length() - 1).trim().split(",");
				String quantity = som.get_submenu_quantity();
				quantity = quantity.substring(1, quantity.length() - 1).trim();

				String quantities[] = quantity.split(",");
				String isModifier = som.get_submenu_is_modifier();
				String isModifiers[] = isModifier.substring(1, isModifier.length() - 1).trim().split(",");

				// Names, quantities and modifier flags are read by the same index; a flag of 0
				// gives a line like "Burger x 2", and any other flag gives "* name" with no
				// quantity. An empty name or quantity replaces the whole text with a single space.
				for (int x = 0; x < names.length; x++) {
					if ((!names[x].equalsIgnoreCase(""))
							&& (!quantities[x].equalsIgnoreCase(""))) {
						if (Integer.parseInt(isModifiers[x].trim()) == 0) {
							orders.setText(orders.getText().toString()
									+ names[x].trim() + " x "
									+ quantities[x].trim() + "\n");
						} else {
							orders.setText(orders.getText().toString() + "* "
									+ names[x].trim() + "\n");
						}
					} else {
						orders.setText(" ");
					}
				}
				
				
				
				// Holds the total as a string with two decimals, which the paid-percentage step
				// below parses back.
				total.setText(getTotal(som.get_item_discount_amount(), som.get_submenu_price(), som.get_submenu_quantity(), som.get_check_discount_amount(),som.get_submenu_tax(), som.get_apply_tax()));

				double total_payment = 0;
				
				// Adds up every amount in every payment row for this ordered-menu id; each row's
				// paymentReceived is itself a bracketed list.
				if(!dbhelper.getAllTempTabPaymentsById(som.get_somid()).isEmpty()){
					ArrayList<TempTabPayments> ttpList = dbhelper.getAllTempTabPaymentsById(som.get_somid());
					
					for(int x = 0; x < ttpList.size(); x++){
						ArrayList<Double> payments = arrayStringToDouble(removeBrackets(ttpList.get(x).getPaymentReceived()).split(","));
							for (int i = 0; i < payments.size(); i++) {
								total_payment += payments.get(i);
							}		
					}
				}
				
				if(total_payment > 0){
					// A comma is swapped for a dot because String.format uses the default locale,
					// which may write the decimal separator as a comma. A 50.00 total with 20 paid
					// gives 0.4 and the text "50.0(40%paid)".
					Double ta = Double.parseDouble(total.getText().toString().replace(',', '.'));
					Double percentage = total_payment / ta;
					total.setText(ta + "(" +  String.format("%.0f", percentage * 100) + "%paid)" );
				}
				
			}
		}
		
		/**
		 * An empty string stays empty; otherwise the first and last characters are dropped, so
		 * "[10.5, 5]" becomes "10.5, 5".
		 */
		public String removeBrackets(String str){
			return (str.equalsIgnoreCase(""))?"":str.substring(1, str.length() - 1).trim();
		}
		
		/**
		 * Entries that are "" or " " are skipped; all others are trimmed and parsed, and text that
		 * is not a number throws.
		 */
		public ArrayList<Double> arrayStringToDouble(String[] arrString){
			ArrayList<Double> arrDouble = new ArrayList<Double>();
			
			for(String s : arrString){
				if(!s.equalsIgnoreCase("") && !s.equalsIgnoreCase(" ")){
					arrDouble.add(Double.parseDouble(s.trim()));
				}
			}
			
			return arrDouble;
		}
		
		/**
		 * The total is the sum of price times quantity, plus taxed amounts, plus every item
		 * discount, plus only the first check discount. Example: price "[10.00, 2.50]", quantity
		 * "[2, 1]", tax "[0.80, 0.20]", apply "[1, 0]" and empty "[]" discounts give 22.5 + 1.6 =
		 * "24.10". For "[]", cd is [""], so the branch without a check discount is taken.
		 */
		public String getTotal(String discount, String price, String quantity, String check_discount, String tax, String apply_tax){
			double total = 0;
			
			String cd[] = check_discount.substring(1,check_discount.length() -1).split(",");
			if(cd.length > 0 && !cd[0].equalsIgnoreCase("")){ 
				total = computeTotal(price, quantity) + computeTax(tax, quantity, apply_tax) + computeTotal(discount, "") + Double.parseDouble(cd[0]);
			}else{
				total = computeTotal(price, quantity) + computeTax(tax, quantity, apply_tax) + computeTotal(discount, "");
			}
			
			return String.format("%.2f", total);
		}
		
		/**
		 * The tax, quantity and apply-flag lists are read by the same index, and blank entries
		 * stay 0. Only items whose flag is 1 add tax times quantity, and the loop runs over the
		 * length of the flag list.
		 */
		public double computeTax(String value, String quantity, String apply_tax){
			String[] amount = value.substring(1,value.length() -1).split(",");
			double[] amounts = new double[amount.length]; 
			
			for (int x = 0; x < amount.length; x++) {
				if (!amount[x].equalsIgnoreCase(""))
					amounts[x] = Double.parseDouble(amount[x].trim());
			}
			
			String[] quan = quantity.substring(1, quantity.length() -1).split(",");
			int[] quantities = new int[quan.length];
			for (int x = 0; x < quan.length; x++) {
				if (!quan[x].equalsIgnoreCase(""))
					quantities[x] = Integer.parseInt(quan[x].trim());
			}
			
			
			String[] applyTaxStr = apply_tax.substring(1, apply_tax.length() -1).split(",");
			int[] toApplyTax = new int[applyTaxStr.length];
			for (int x = 0; x < applyTaxStr.length; x++) {
				if (!applyTaxStr[x].equalsIgnoreCase(""))
					toApplyTax[x] = Integer.parseInt(applyTaxStr[x].trim());
			}
			
			double total = 0;
			
			for(int x = 0; x < toApplyTax.length;x++){	
				if(toApplyTax[x] == 1){
					total = total + (amounts[x] * quantities[x]);
				}
			}
			
			return total;
			
		}
		
		/**
		 * With an empty quantity string the bracketed values are simply added, so "[1.5, 0.5]"
		 * gives 2.0. Otherwise each amount is multiplied by its quantity, and entries with a blank
		 * or non-positive quantity are skipped.
		 */
		public double computeTotal(String value, String quantity){

			String[] amount = value.substring(1,value.length() -1).split(",");
			double total = 0;
			
			if(quantity.equalsIgnoreCase("")){
				for(String val: amount){
					if(!val.equalsIgnoreCase("")){
						total += Double.parseDouble(val.trim());
					}
				}

			}else{
				String[] quan = quantity.substring(1, quantity.length() -1).split(",");
				for (int x = 0; x < amount.length; x++) {
					if(!quan[x].trim().equalsIgnoreCase("") && Integer.parseInt(quan[x].trim()) > 0){
						total += Double.parseDouble(amount[x].trim()) * Integer.parseInt(quan[x].trim());
					}
				}
			}
			return total;
		}
		
		/**
		 * Unlike the other parsers, this one strips no brackets; it adds up every non-blank
		 * comma-separated value.
		 */
		public double getTotalCheckDiscount(String check_discounts){
			String[] cd = check_discounts.split(",");

			double total = 0;
			
			for(int x = 0; x < cd.length; x++){
				if(!cd[x].trim().equalsIgnoreCase("")){
					total += Double.parseDouble(cd[x].trim());
				}
			}
			
			return total;
		}

		/**
		 * Opens the tab at the list index captured when the tile was bound.
		 */
		private class TabClickListener implements View.OnClickListener {
			int i;

			public TabClickListener(int position) {
				i = position;
			}

			public void onClick(View arg0) {
				createNewOrder(ttoList.get(i).getTtoId());
			}
		}

		/**
		 * Lets a tap on a tile's scrolling item list act as a click, while a drag scrolls it. DOWN
		 * marks a possible tap, any MOVE cancels it, and an UP after no movement opens the tab. It
		 * returns false, so the ScrollView still handles every event itself.
		 */
		private class TabScrollListener implements View.OnTouchListener {
			int i;
			boolean onClick = false;

			/**
			 * A listener built this way has index -1, which makes ACTION_UP open nothing.
			 */
			public TabScrollListener() {
				i = -1;
			}

			public TabScrollListener(int position) {
				i = position;
			}

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Each event first stops the ListView from taking the gesture, so vertical drags
				// scroll the inner ScrollView; DOWN and an UP that ends a drag give that control
				// back.
				tabWall.requestDisallowInterceptTouchEvent(true);
				int action = event.getActionMasked();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					onClick = true;
					tabWall.requestDisallowInterceptTouchEvent(false);
					break;
					
				case MotionEvent.ACTION_MOVE:
					onClick = false;
				break;	
					
				case MotionEvent.ACTION_UP:
					if (onClick) {
						if (i != -1) {
							createNewOrder(ttoList.get(i).getTtoId());
						}
					} else {
						tabWall.requestDisallowInterceptTouchEvent(false);
					}
					break;
				}

				return false;
			}
		}
	}
}
