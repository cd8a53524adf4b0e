/*
 * Runs a money-count screen where the cashier enters a quantity for each cash denomination to open
 * or close a cash tray; the "task" extra "1" means open and any other value means close.
 * Denominations come from JSON held in the session, and one row is inflated per denomination. A
 * keypad edits the quantity field of the focused row, and a text watcher recomputes that row's
 * total and the grand total. Done runs the open or close step, which writes SQLite records and
 * leaves its outcome in shared fields; saveDenominationValues and the result dialog then read
 * those fields, so the steps must run in that order.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionFinalize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessionInitialize;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CashTraySessions;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Denomination;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.EmployeeLogs;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.JSONParser;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyCount extends Activity {

	String _webservice;

	SessionManager session;
	LinearLayout denominationLayout;
	Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
			btnClr, useTotalCash, doneButton, cancelButton;
	EditText amountTotalEditText;
	TextView titlePopup;
	/**
	 * Taken from the "task" intent extra in onCreate and compared with "1"; the caller must always
	 * supply this extra.
	 */
	String task = "";

	/**
	 * The tray and drawer IDs are read from the session on each Done click. The two success flags
	 * hold 1 or 0 once a step has run and are null before that. cash_tray_session_id is the record
	 * the denomination count is attached to.
	 */
	Integer selectedCashTrayID, selectedCashDrawerID, success_cashTray,
			success_denomination, cash_tray_session_id;
	/**
	 * Text for the result dialog, set by the open or close step; getAllDenominations also reuses
	 * it for the server's error text.
	 */
	String message = "";

	String androidID = "";
	String url_initialize_cash_tray = "", url_save_denomination = "",
			url_finalize_cash_tray = "";

	AlertDialogManager alert = new AlertDialogManager();
	JSONParser jParser = new JSONParser();

	ProgressDialog pDialog;

	/**
	 * Always formats two decimals with a "." separator, because totals are parsed back with
	 * Double.valueOf; 3 × 0.25 gives "0.75".
	 */
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(
			Locale.US));

	/**
	 * Parallel lists filled by getAllDenominations: index j in each list matches row j of
	 * denominationLayout.
	 */
	ArrayList<Integer> aDenominationID;
	ArrayList<String> aDenominationName;
	ArrayList<Double> aDenominationValue;
	/**
	 * One quantity per row, seeded with 0.0 by prepareDenominations and updated by the row text
	 * watcher.
	 */
	ArrayList<Double> denominationQuantity = new ArrayList<Double>();

	/**
	 * Row that the keypad and Clear act on; starts at the first row until a quantity field is
	 * tapped.
	 */
	Integer denominationFocusIndex = 0;

	/**
	 * Scratch value holding the most recently computed row total.
	 */
	Double denominationTotalAmount = 0.0;

	/**
	 * Back is swallowed, so the screen closes only through Cancel, Use Total Cash, or OK in a
	 * result or error dialog.
	 */
	@Override
	public void onBackPressed() {
		// ignore back button
		return;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		// Paired with reportActivityStop in onStop so analytics sees the visible span of this
		// screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* GOOGLE ANALYTICS CODE */
		((BradevexApp) this.getApplication())
				.getTracker(BradevexApp.TrackerName.APP_TRACKER);

		// The layout must be set before initializeAllFields looks up its views.
		setContentView(R.layout.layout_money_count);

		task = getIntent().getStringExtra("task");

		session = new SessionManager(getApplicationContext());

		androidID = Settings.Secure.getString(getApplicationContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		/* get web service directory */
		getWebServiceDirectory();

		/* get display metrics */
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the screen width in pixels to size this window as a popup.
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		/* set window position, width and height */
		getWindow().setLayout((width / 2) + (width / 3), LinearLayout.LayoutParams.MATCH_PARENT);

		// Must run before the title is set, because titlePopup is assigned here.
		initializeAllFields();

		// equalsIgnoreCase on task requires the extra to be present.
		if (task.equalsIgnoreCase("1")) {
			titlePopup.setText("Money Count: Initialize Cash Tray");
		} else {
			titlePopup.setText("Money Count: Finalize Cash Tray");
		}

		/* get all denominations */
		getAllDenominations();

		// Depends on getAllDenominations having filled the lists; if they stayed empty, no rows
		// are built.
		prepareDenominations();
		
		// Opens the guide popup with type 4 while the session's money-count guide flag is 0.
		if(session.getGuideMoneyCountDone() == 0) {
			Intent intent = new Intent(this, PopupGuide.class);
			intent.putExtra("type", 4);
			startActivity(intent);
		}
	}

	/**
	 * Copies the web service directory from the session into _webservice.
	 */
	public void getWebServiceDirectory() {
		_webservice = session.getWebserviceDirectory();
	}

	/**
	 * Binds the views and attaches every button listener; onCreate calls it once before rows are
	 * built.
	 */
	public void initializeAllFields() {
		titlePopup = (TextView) findViewById(R.id._tv__titlePopup2);
		denominationLayout = (LinearLayout) findViewById(R.id._ll__denominations);
		doneButton = (Button) findViewById(R.id._b__doneMoneyCount);
		cancelButton = (Button) findViewById(R.id._b__cancelMoneyCount);
		useTotalCash = (Button) findViewById(R.id._b__useTotalCash);
		amountTotalEditText = (EditText) findViewById(R.id._et__amountTotalMoneyCount);

		btn7 = (Button) findViewById(R.id._b__07);
		btn8 = (Button) findViewById(R.id._b__08);
		btn9 = (Button) findViewById(R.id._b__09);
		btn4 = (Button) findViewById(R.id._b__04);
		btn5 = (Button) findViewById(R.id._b__05);
		btn6 = (Button) findViewById(R.id._b__06);
		btn1 = (Button) findViewById(R.id._b__01);
		btn2 = (Button) findViewById(R.id._b__02);
		btn3 = (Button) findViewById(R.id._b__03);
		btn0 = (Button) findViewById(R.id._b___0);
		btnClr = (Button) findViewById(R.id._b__clear);

		// Each digit button passes its digit to updateAmount, which appends it to the focused
		// row's quantity.
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("7");
			}
		});

		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("8");
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("9");
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("4");
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("5");
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("6");
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("1");
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("2");
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("3");
			}
		});

		btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAmount("0");
			}
		});

		// Empties the quantity field (child 1) of the focused row; the row's text watcher then
		// treats the empty text as zero and recomputes the totals.
		btnClr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((EditText) ((LinearLayout) denominationLayout
						.getChildAt(denominationFocusIndex)).getChildAt(1))
						.setText("");
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Hands the same task to TotalCash and finishes, so this screen is not returned to.
		useTotalCash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent in = new Intent(MoneyCount.this, TotalCash.class);
				in.putExtra("task", task);
				startActivity(in);

				finish();
			}
		});

		// Done chooses the open or close path from task; both run their database work on the click
		// thread.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedCashTrayID = session.getSelectedCashTrayID();
				selectedCashDrawerID = session.getSelectedCashDrawerID();

				if (task.equalsIgnoreCase("1")) {// initialize cash tray
					InitializeCashTray();
				} else {// finalize cash tray
						// check if demo user
					int demo = session.getIsDemo();
					// Only non-demo sessions may close a tray; demo sessions get an error dialog
					// instead.
					if (demo == 0) {// not a demo user
						FinalizeCashTray();
					} else {// demo users may not finalize
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alert.showAlertDialog(MoneyCount.this, "Error",
										"Finalizing cash tray is not allowed for demo users.",
										false);
							}
						});
					}
				}
			}
		});

	}

	/**
	 * Expects JSON shaped {"success":1,"denominations":[{"id":…,"name":…,"value":…}]}; each entry
	 * adds one element to each of the three lists. Any other success value shows the JSON
	 * "message", and a missing string shows a fixed error. Both dialogs finish the activity on OK.
	 */
	public void getAllDenominations() {

		aDenominationID = new ArrayList<Integer>();
		aDenominationName = new ArrayList<String>();
		aDenominationValue = new ArrayList<Double>();

		/* get denominations json stored in session */
		String denominations = session.getDenominations();

		try {
			JSONObject json = null;

			// A null string from the session means no denominations were stored.
			if (denominations != null) {
				json = new JSONObject(denominations);

				if (json.getInt("success") == 1) {
					JSONArray jDenominations = json.getJSONArray("denominations");

					// looping through all denominations
					for (int i = 0; i < jDenominations.length(); i++) {
						JSONObject c = jDenominations.getJSONObject(i);

						int denominationID = c.getInt("id");
						String denominationName = c.getString("name");
						// The value is the multiplier used for row totals; the name is stored but
						// not shown.
						Double denominationValue = c.getDouble("value");

						aDenominationID.add(denominationID);
						aDenominationName.add(denominationName);
						aDenominationValue.add(denominationValue);
					}
				} else {
					/* get the error message */
					message = json.getString("message");

					runOnUiThread(new Runnable() {
						public void run() {
							android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
									MoneyCount.this);

							// Setting Dialog Title
							alertDialog.setTitle("Error");

							// Setting Dialog Message
							alertDialog.setMessage(message);

							// Setting Icon to Dialog
							alertDialog.setIcon(R.drawable.fail);

							// Setting OK Button
							alertDialog.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {

											finish();
										}
									});

							// Showing Alert Message
							alertDialog.show();
						}
					});
				}
			} else {// no denominations stored in session

				runOnUiThread(new Runnable() {
					public void run() {
						android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
								MoneyCount.this);

						// Setting Dialog Title
						alertDialog.setTitle("Error");

						// Setting Dialog Message
						alertDialog.setMessage("No Denominations Found on Memory.");

						// Setting Icon to Dialog
						alertDialog.setIcon(R.drawable.fail);

						// Setting OK Button
						alertDialog.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										finish();
									}
								});

						// Showing Alert Message
						alertDialog.show();
					}
				});
			}

		} catch (Exception e) {
			// Malformed JSON lands here; entries parsed before the failure stay in the lists.
			e.printStackTrace();
		}

	}

	/**
	 * Builds one row per denomination and wires its listeners. Other methods look up views by
	 * position (child 1 is the quantity EditText, child 2 is the total EditText), so
	 * layout_denominations must keep that child order.
	 */
	public void prepareDenominations() {

		for (int j = 0; j < aDenominationID.size(); j++) {

			denominationQuantity.add(0.0);

			LinearLayout ll = (LinearLayout) View.inflate(this,
					R.layout.layout_denominations, null);

			LinearLayout.LayoutParams head_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setLayoutParams(head_params);

			final ViewHolder view = new ViewHolder();
			view.denominationNameTextView = (TextView) ll
					.findViewById(R.id._tv__denominationName);
			view.denominationQuantityEditText = (EditText) ll
					.findViewById(R.id._et__denominationQuantity);
			view.denominationTotalEditText = (EditText) ll
					.findViewById(R.id._et__denominationTotal);

			// Final copies let the anonymous listeners below capture this row's index and fields.
			final int denominationIndex = j;
			final EditText denominationTotalFocus = view.denominationTotalEditText;
			final EditText denominationQuantityEditText = view.denominationQuantityEditText;

			view.denominationQuantityEditText
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping a quantity field makes its row the keypad target, paints it
							// green, and paints every other row's quantity field white.
							denominationFocusIndex = denominationIndex;

							int lengthMain = denominationLayout.getChildCount();
							for (int i = 0; i < lengthMain; i++) {
								EditText quantityET = (EditText) ((LinearLayout) denominationLayout
										.getChildAt(i)).getChildAt(1);

								if (i == denominationIndex) {
									quantityET
											.setBackgroundResource(R.drawable.custom_edit_text_green_rectangle);
								} else {
									quantityET
											.setBackgroundResource(R.drawable.custom_edit_text_white_rectangle);
								}
							}
						}
					});

			view.denominationQuantityEditText
					.addTextChangedListener(new TextWatcher() {
						@Override
						public void afterTextChanged(Editable arg0) {
						}

						@Override
						public void beforeTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
						}

						// Recomputes on every edit. The row total is the quantity times the value
						// at denominationFocusIndex: "12" on a 5.0 row gives 60.0, shown as
						// "60.00". Empty text counts as 0.0.
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

							if (s.toString().equalsIgnoreCase("")) {
								denominationTotalAmount = 0.0;
							} else {
								denominationTotalAmount = Double.valueOf(s
										.toString())
										* aDenominationValue
												.get(denominationFocusIndex);
							}

							denominationTotalFocus
									.setText(df.format(denominationTotalAmount));

							/* get the total amount */
							Double totalAmount = 0.0;
							// The grand total adds the text of child 2 in every row, so rows
							// showing 60.00 and 0.75 give 60.75; blank totals count as 0.
							for (int i = 0; i < aDenominationID.size(); i++) {
								EditText totalET = (EditText) ((LinearLayout) denominationLayout
										.getChildAt(i)).getChildAt(2);

								Double currentAmount = 0.0;
								if (!totalET.getText().toString()
										.equalsIgnoreCase("")) {
									currentAmount = Double.valueOf(totalET
											.getText().toString());
								}

								totalAmount += currentAmount;
							}
							amountTotalEditText.setText(df.format(totalAmount));

							/* set denomination quantity */
							if (s.toString().equalsIgnoreCase("")) {
								denominationQuantity.set(
										denominationFocusIndex, 0.0);
							} else {
								denominationQuantity.set(
										denominationFocusIndex,
										Double.valueOf(s.toString()));
							}
						}
					});

			// The row label shows the numeric value through Double.toString, so a value of 5
			// appears as "5.0".
			view.denominationNameTextView.setText(aDenominationValue.get(j)
					.toString());

			// The font asset is loaded again for each row and applied to the value label.
			Typeface myTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/DEVROYE_.ttf");
			view.denominationNameTextView.setTypeface(myTypeface);

			denominationLayout.addView(ll);
		}
	}

	/**
	 * Groups one row's three views while its listeners are wired; a new instance is created per
	 * row and not kept afterwards.
	 */
	public static class ViewHolder {
		public TextView denominationNameTextView;
		public EditText denominationQuantityEditText;
		public EditText denominationTotalEditText;
	}

	/**
	 * Appends a key to the focused row's quantity, and only while the current text is under 10
	 * characters, so the field never exceeds 10. "12" plus "3" gives "123"; "." on empty text
	 * gives "0."; a second "." is ignored. Each setText fires the row's text watcher.
	 */
	public void updateAmount(String amountValue) {
		EditText denominationQET = (EditText) ((LinearLayout) denominationLayout
				.getChildAt(denominationFocusIndex)).getChildAt(1);

		String amountCurrent = denominationQET.getText().toString();

		if (amountCurrent.length() < 10) {
			if (!amountCurrent.equalsIgnoreCase("")) {
				if (amountValue.equalsIgnoreCase(".")) {
					if (!denominationQET.getText().toString().contains(".")) {
						denominationQET.setText(amountCurrent + amountValue);
					}
				} else {
					denominationQET.setText(amountCurrent + amountValue);
				}
			} else {
				if (amountValue.equalsIgnoreCase(".")) {
					denominationQET.setText("0.");
				} else {
					denominationQET.setText(amountValue);
				}
			}
		}
	}

	/**
	 * Shows a progress dialog, runs the open step and then the denomination save, and reports the
	 * combined outcome. All of it runs on the calling thread between show and dismiss.
	 */
	public void InitializeCashTray() {

		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Initializing cash tray...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();

		/* initialize cash tray */
		initializeCashTray();

		/* save denomination, only for a cash tray session just opened */
		if (success_cashTray == 1) saveDenominationValues();

		// In the check below, && short-circuits, so success_denomination, which stays null when
		// the tray step failed before any save, is never unboxed in that case.
		pDialog.dismiss();

		// Success needs both flags, and message comes from the cash tray step.
		if (success_cashTray == 1 && success_denomination == 1) {

			// On success, the dialog shows the open step's message, and OK finishes the activity.
			android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
					MoneyCount.this).create();

			// Setting Dialog Title
			alertDialog.setTitle("Success");

			// Setting Dialog Message
			alertDialog.setMessage(message);

			// Setting OK Button
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
						}
					});

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.success);

			// Showing Alert Message
			alertDialog.show();

		} else {

			// show error alert
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
					MoneyCount.this);

			// Setting Dialog Title
			alertDialog.setTitle("Error");

			// Setting Dialog Message
			alertDialog
					.setMessage("An error has occured while initializing cash tray. \n\nError: "
							+ message);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.fail);

			// Setting OK Button
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							finish();
						}
					});

			// Showing Alert Message
			alertDialog.show();
		}
	}

	/**
	 * Stores the ID list and quantity list as their toString forms, for example "[1, 2]" and
	 * "[3.0, 0.0]", against cash_tray_session_id. Only an SQLException sets success_denomination
	 * to 0.
	 */
	public void saveDenominationValues() {

		DatabaseHelper dh = new DatabaseHelper(this);
		try {

			dh.addDenomination(new Denomination(0, aDenominationID.toString(),
					denominationQuantity.toString(), cash_tray_session_id,
					0)); // add to sqlite

			dh.close();

			success_denomination = 1;

		} catch (SQLException e) {
			success_denomination = 0;
		}
	}

	/**
	 * Opens a tray session for the current session and terminal unless one is already current.
	 * Date and time are formatted in the US/Pacific zone, and the amount comes from the grand
	 * total field, with empty text read as 0.0.
	 */
	public void initializeCashTray() {

		/* get date now */
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		sd.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String dateNow = sd.format(new Date());

		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		sd2.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String timeNow = sd2.format(new Date()); /* time now */

		String totalText = amountTotalEditText.getText().toString();
		Double currentInput = totalText.equals("") ? 0.0 : Double.valueOf(totalText);

		DatabaseHelper dh = new DatabaseHelper(this);

		// Any existing current session for this session ID and terminal blocks a second open and
		// sets the "already initialized" message.
		if (dh.getCurrentCashTraySession(session.getSessionId(),
				session.getTerminalID()).size() == 0) {

			/* insert to sqlite */
			try {

				// The inserted row's id is cast to int and becomes the target for the later
				// denomination save.
				cash_tray_session_id = (int) dh.addInitializeCashTraySessions(new CashTraySessionInitialize(
						0,
						selectedCashDrawerID,
						selectedCashTrayID,
						currentInput,
						dateNow, timeNow,
						session.getEmployeeID(), 0)).longValue();
				dh.close();

				try {

					List<EmployeeLogs> employeeLogs = dh
							.getCurrentEmployeeLogByEmpID(
									session.getEmployeeID(),
									session.getSessionId());
					int employeeLogID = 0;

					// Keeps the id of the last matching employee log; the id stays 0 when none is
					// found.
					for (EmployeeLogs logs : employeeLogs) {
						employeeLogID = logs.get_id();
					}

					// Status 1 marks the session open. The amount is stored as text, the start is
					// "date time", and the two end fields hold the literal text "null" until the
					// tray is closed.
					dh.addCashTraySessions(new CashTraySessions(
							0,
							selectedCashDrawerID,
							session.getSessionId(),
							selectedCashTrayID,
							1, /* 1-OPEN */
							Double.toString(currentInput),
							dateNow + " " + timeNow,
							"null",
							"null",
							session.getEmployeeID(),
							session.getTerminalID(),
							employeeLogID,
							0));

					dh.close();

					success_cashTray = 1;
					message = "Successfully initialized cash tray.";

				} catch (SQLException se) {
					se.printStackTrace();

					// Database failures clear message, so the error dialog shows no detail.
					success_cashTray = 0;
					message = "";
				}

			} catch (SQLException se) {
				se.printStackTrace();

				success_cashTray = 0;
				message = "";
			}

		} else {
			success_cashTray = 0;
			message = "Cash Tray already initialized";
		}
		dh.close();
	}

	/**
	 * Close counterpart of InitializeCashTray: it runs finalizeCashTray, saves the count only if
	 * that succeeded, and shows the outcome. Done only calls it for non-demo sessions.
	 */
	public void FinalizeCashTray() {

		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Finalizing cash tray...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();

		/* finalize cash tray */
		finalizeCashTray();

		/* save denomination, only for the cash tray session just closed */
		if (success_cashTray == 1) saveDenominationValues();

		pDialog.dismiss();

		if (success_cashTray == 1 && success_denomination == 1) {

			android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
					MoneyCount.this).create();

			// Setting Dialog Title
			alertDialog.setTitle("Success");

			// Setting Dialog Message
			alertDialog.setMessage(message);

			// Setting OK Button
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							finish();
						}
					});

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.success);

			// Showing Alert Message
			alertDialog.show();

		} else {

			// show error alert
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
					MoneyCount.this);

			// Setting Dialog Title
			alertDialog.setTitle("Error");

			// Setting Dialog Message
			alertDialog
					.setMessage("An error has occured while finalizing cash tray. \n\nError: "
							+ message);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.fail);

			// Setting OK Button
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							finish();
						}
					});

			// Showing Alert Message
			alertDialog.show();
		}
	}

	/**
	 * Closes the open tray session for the selected drawer, session and terminal in two writes: it
	 * inserts a finalize record, then marks the session closed with the counted amount and time.
	 * Each failure point leaves its own short message.
	 */
	public void finalizeCashTray() {

		DatabaseHelper dh;
		List<CashTraySessions> cashTraySession;
		int cashTraySessionID = 0;

		/* get date now */
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		sd.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String dateNow = sd.format(new Date());

		SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
		sd2.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		String timeNow = sd2.format(new Date()); /* time now */

		String totalText = amountTotalEditText.getText().toString();
		Double currentInput = totalText.equals("") ? 0.0 : Double.valueOf(totalText);

		dh = new DatabaseHelper(this);

		/* insert to sqlite */
		try {

			cashTraySession = dh.getCurrentlyOpenCashTraySession(
					selectedCashDrawerID, session.getSessionId(),
					session.getTerminalID());

			// Keeps the id of the last open session returned, or 0 when the list is empty.
			for (CashTraySessions sessions : cashTraySession) {
				cashTraySessionID = sessions.get_id();
			}
			// Set before the size check, but saveDenominationValues only runs after a successful
			// close, so a 0 here is never saved.
			cash_tray_session_id = cashTraySessionID; // the count belongs to the session it closes

			if (cashTraySession.size() > 0) {

				try {

					dh.addFinalizeCashTraySessions(new CashTraySessionFinalize(
							0,
							selectedCashDrawerID,
							selectedCashTrayID,
							currentInput,
							dateNow, timeNow,
							session.getEmployeeID(), 0));

					dh.close();

					try {
						dh.finalizeCashTraySession(cashTraySessionID,
								Double.toString(currentInput), dateNow + " "
										+ timeNow);

						dh.close();

						success_cashTray = 1;
						// currentInput is printed through Double.toString, so 150.5 appears as
						// "150.5" rather than "150.50".
						message = "Cash Tray Finalized with " + currentInput
								+ " on: " + dateNow + " " + timeNow;

					} catch (SQLException se) {
						se.printStackTrace();

						success_cashTray = 0; /* false */
						// " 3" marks a failed session update, " 2" a failed finalize insert, and "
						// 1" a failed lookup of the open session.
						message = " 3";
					}

				} catch (SQLException se) {
					se.printStackTrace();

					success_cashTray = 0; /* false */
					message = " 2";
				}

			} else {
				success_cashTray = 0; /* false */
				// An empty lookup means no open session matched this drawer, session and terminal.
				message = "No cash tray session found for this terminal that is initialized by you.";
			}

		} catch (SQLException se) {
			se.printStackTrace();

			success_cashTray = 0; /* false */
			message = " 1";
		} finally {
			// Runs on every path, including after the inner closes.
			dh.close();
		}

	}
}
