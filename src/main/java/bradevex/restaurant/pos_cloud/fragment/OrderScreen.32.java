package bradevex.restaurant.pos_cloud.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import bradevex.restaurant.pos_cloud.manager.SessionManager;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener {
	ProgressDialog pDialog;
	SessionManager session;

	private ArrayList<String> paymentType = new ArrayList<String>();
	private ArrayList<Double> paymentReceived = new ArrayList<Double>();
	private ArrayList<String> paymentCardNumber = new ArrayList<String>();
	private ArrayList<String> paymentCardType = new ArrayList<String>();

	// Distances are in pixels and velocity in pixels per second, the units MotionEvent and
	// GestureDetector report.
	int SWIPE_MIN_DISTANCE = 120;
	int SWIPE_MAX_OFF_PATH = 250;
	int SWIPE_THRESHOLD_VELOCITY = 200;

	// Locale.US keeps '.' as the decimal separator on any device locale, so 12.5 prints as
	// "12.50".
	DecimalFormat df = new DecimalFormat("0.00",
			new DecimalFormatSymbols(Locale.US));
	String doubleDivision = "";

	Activity activity = getActivity();

	public static class ViewHolder {

		public TextView _modifierNameTV, _modifierPriceTV;
		public RelativeLayout _modifierLayout;
		public ImageView addQuantity, subQuantity;
		public TextView custAddress, custAddressAddr, custContactPhone,
				custFirstName, custLastName, custPhone;
		public CheckBox custAddressPrimary, custContactPrimary;
		public Button deleteCustomer, discountButton, editCustomer;
		public TextView dividerQuantity, dividerTotal;
		public LinearLayout llCustomer, llCustomerAddress, llCustomerContact,
				llOrders, llPayments;
		public TextView menuDiscount, menuItemName, menuItemPrice, menuName,
				menuPrice, menuText, menuTotal;
		public RelativeLayout menuImage, rlMenuItems, rlOrders, submenuImage;
		public TextView paymentBalance, paymentReceived, quantity, submenuText;
		public ImageView paymentDelete, paymentType;
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true claims the gesture, so the later moves and the fling are delivered to
			// this listener.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling that drifts more than 250 px vertically is not treated as a horizontal
				// swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// A left swipe needs both more than 120 px of travel and more than 200 px/s of
				// horizontal speed. A right swipe, below, uses the same limits in the other
				// direction.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					Toast.makeText(activity, "Left Swipe", Toast.LENGTH_LONG)
							.show();
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					Toast.makeText(activity, "Right Swipe", Toast.LENGTH_LONG)
							.show();
					return true;
				}
			} catch (Exception e) {
				// a failed swipe is not handled
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Scrolls are consumed here, and nothing else is done with them.
			return true;
		}

	}

	/*
	 * Renders each block of the receipt into its own bitmap, merges them into
	 * one image, stores it as Base64 in the session and prints it.
	 */
	public class ReloadReceiptPreview extends
			AsyncTask<Void, Void, Boolean> {
		String textHeader, textCustomerInfo, textGuestInfo, textOrderInfo,
				textItems, textPrices, textTotalPanel, textTotalValues, textFooter;
		String paymentTypeString = "";
		String paymentReceivedString = "";
		Spanned spanHeader, spanCustomerInfo, spanGuestInfo, spanOrderInfo,
				spanItems, spanPrices, spanTotalPanel, spanTotalValues;
		Spanned spanPaymentSummary, spanPaymentType, spanPaymentReceived;
		
		@Override
		protected Boolean doInBackground(Void... params) {

			setDivisions();

			getSessionData();

			textHeader = getHeader();
			spanHeader = Html.fromHtml(textHeader);

			textCustomerInfo = getCustomerInfo();
			spanCustomerInfo = Html.fromHtml(textCustomerInfo);

			textGuestInfo = getGuestInfo();
			spanGuestInfo = Html.fromHtml(textGuestInfo);

			textOrderInfo = getOrderInfo();
			spanOrderInfo = Html.fromHtml(textOrderInfo);

			textItems = getFormattedItems();
			spanItems = Html.fromHtml(textItems);

			textPrices = getFormattedPrices();
			spanPrices = Html.fromHtml(textPrices);

			// These five labels follow a leading break. The values from setTotal line up row for
			// row only if they follow the same sequence of lines.
			textTotalPanel = "<br><b>&nbsp;&nbsp;&nbsp;SUBTOTAL:</b><br><b>&nbsp;&nbsp;&nbsp;TAX:</b><br><b>&nbsp;&nbsp;&nbsp;DISCOUNT:</b><br><b>&nbsp;&nbsp;&nbsp;SURCHARGE:</b><br><b>&nbsp;&nbsp;&nbsp;GRAND TOTAL:</b><br>";
			spanTotalPanel = Html.fromHtml(textTotalPanel);

			textTotalValues = setTotal();
			spanTotalValues = Html.fromHtml(textTotalValues);

			paymentTypeString = "";
			paymentReceivedString = "";
			// paymentType, paymentReceived, paymentCardNumber and paymentCardType are parallel
			// lists read at the same index. Card number and type are read only for non-cash
			// entries, but they must still have an entry at that index.
			if (paymentType.size() != 0) {
				for (int i = 0; i < paymentType.size(); i++) {
					paymentTypeString += "&nbsp;&nbsp;&nbsp;" + paymentType.get(i) + "<br>";
					paymentReceivedString += df.format(paymentReceived.get(i)) + "&nbsp;&nbsp;&nbsp;<br>";
					
					// Both columns get the same number of line breaks per payment so amounts stay
					// level with their labels. For a cash payment of 10, the left column gets
					// "Cash", blank and the right gets "10.00", blank. A card payment adds two
					// lines on the left for number and type plus a blank, matched by three breaks
					// on the right.
					if (paymentType.get(i).equalsIgnoreCase("Cash")) {
						paymentTypeString += "<br>";
						paymentReceivedString += "<br>";
					} else {
						paymentTypeString += "&nbsp;&nbsp;&nbsp;" + paymentCardNumber.get(i) + "<br>&nbsp;&nbsp;&nbsp;" + paymentCardType.get(i) + "<br><br>";
						paymentReceivedString += "<br><br><br>";
					}
				}
			}

			// This text is built even when there are no payments. It is drawn only when payments
			// exist.
			spanPaymentSummary = Html.fromHtml(doubleDivision + "<br>PAYMENT SUMMARY<br>" + doubleDivision);
			spanPaymentType = Html.fromHtml(paymentTypeString);
			spanPaymentReceived = Html.fromHtml(paymentReceivedString);
			textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n";

			if (session.getDisplayReceiptMessage()) {
				textFooter = "\n" + session.getReceiptMessage() + "\n\n<br>";
			} else {
				textFooter = "\nThis Serves As Your Official Receipt\nThank You. Come Again.\n\n<br>";
			}
			// 576 is the full paper width in pixels. Two-column rows split it as 384 on the left
			// and 192 on the right, so 384 + 192 = 576.
			int paperWidth = 576;
			float textSize = 12f;
			Typeface font = Typeface.SERIF;
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);

			Typeface tf = Typeface.create(font, 0);
			p.setTypeface(tf);
			// The text is drawn at 24 px, twice the base size of 12.
			p.setTextSize(textSize * 2);
			TextPaint textpaint = new TextPaint(p);

			// draw header
			StaticLayout staticlayoutHeader = new StaticLayout(spanHeader, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightHeader = staticlayoutHeader.getHeight();
			Bitmap bmpHeader = Bitmap.createBitmap(paperWidth, heightHeader, Bitmap.Config.RGB_565);
			Canvas canvasHeader = new Canvas(bmpHeader);
			canvasHeader.drawColor(Color.WHITE);
			canvasHeader.translate(0f, 0f);
			staticlayoutHeader.draw(canvasHeader);

			// draw customer info, narrower when the guest count is shown beside it
			StaticLayout staticlayoutCustomerInfo;
			int heightCustomerInfo;
			Bitmap bmpCustomerInfo;
			if (session.getDisplayGuestCountOnKitchenReceipt()) {
				// The width drops from 576 to 384 to leave 192 px beside it for the guest count.
				staticlayoutCustomerInfo = new StaticLayout(spanCustomerInfo, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				heightCustomerInfo = staticlayoutCustomerInfo.getHeight();
				bmpCustomerInfo = Bitmap.createBitmap(384, heightCustomerInfo, Bitmap.Config.RGB_565);
				Canvas canvasCustomerInfo = new Canvas(bmpCustomerInfo);
				canvasCustomerInfo.drawColor(Color.WHITE);
				canvasCustomerInfo.translate(0f, 0f);
				staticlayoutCustomerInfo.draw(canvasCustomerInfo);
			} else {
				staticlayoutCustomerInfo = new StaticLayout(spanCustomerInfo, textpaint, paperWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				heightCustomerInfo = staticlayoutCustomerInfo.getHeight();
				bmpCustomerInfo = Bitmap.createBitmap(paperWidth, heightCustomerInfo, Bitmap.Config.RGB_565);
				Canvas canvasCustomerInfo = new Canvas(bmpCustomerInfo);
				canvasCustomerInfo.drawColor(Color.WHITE);
				canvasCustomerInfo.translate(0f, 0f);
				staticlayoutCustomerInfo.draw(canvasCustomerInfo);
			}

			// draw guest count info
			StaticLayout staticlayoutGuestInfo = new StaticLayout(spanGuestInfo, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightGuestInfo = staticlayoutGuestInfo.getHeight();
			Bitmap bmpGuestInfo = Bitmap.createBitmap(192, heightGuestInfo, Bitmap.Config.RGB_565);
			Canvas canvasGuestInfo = new Canvas(bmpGuestInfo);
			canvasGuestInfo.drawColor(Color.WHITE);
			canvasGuestInfo.translate(0f, 0f);
			staticlayoutGuestInfo.draw(canvasGuestInfo);

			// draw order info
			StaticLayout staticlayoutOrderInfo = new StaticLayout(spanOrderInfo, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightOrderInfo = staticlayoutOrderInfo.getHeight();
			Bitmap bmpOrderInfo = Bitmap.createBitmap(paperWidth, heightOrderInfo, Bitmap.Config.RGB_565);
			Canvas canvasOrderInfo = new Canvas(bmpOrderInfo);
			canvasOrderInfo.drawColor(Color.WHITE);
			canvasOrderInfo.translate(0f, 0f);
			staticlayoutOrderInfo.draw(canvasOrderInfo);

			// draw items portion
			StaticLayout staticlayoutItems = new StaticLayout(spanItems, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			int heightItems = staticlayoutItems.getHeight();
			Bitmap bmpItems = Bitmap.createBitmap(384, heightItems, Bitmap.Config.RGB_565);
			Canvas canvasItems = new Canvas(bmpItems);
			canvasItems.drawColor(Color.WHITE);
			canvasItems.translate(0f, 0f);
			staticlayoutItems.draw(canvasItems);
			// draw prices portion
			StaticLayout staticlayoutPrices = new StaticLayout(spanPrices, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightPrices = staticlayoutPrices.getHeight();
			Bitmap bmpPrices = Bitmap.createBitmap(192, heightPrices, Bitmap.Config.RGB_565);
			Canvas canvasPrices = new Canvas(bmpPrices);
			canvasPrices.drawColor(Color.WHITE);
			canvasPrices.translate(0f, 0f);
			staticlayoutPrices.draw(canvasPrices);

			// draw total panel
			StaticLayout staticlayoutTotalPanel = new StaticLayout(spanTotalPanel, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			int heightTotalPanel = staticlayoutTotalPanel.getHeight();
			Bitmap bmpTotal = Bitmap.createBitmap(384, heightTotalPanel, Bitmap.Config.RGB_565);
			Canvas canvasTotalPanel = new Canvas(bmpTotal);
			canvasTotalPanel.drawColor(Color.WHITE);
			canvasTotalPanel.translate(0f, 0f);
			staticlayoutTotalPanel.draw(canvasTotalPanel);
			// draw total values
			StaticLayout staticlayoutTotalValues = new StaticLayout(spanTotalValues, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			int heightTotalValues = staticlayoutTotalValues.getHeight();
			Bitmap bmpTotalValues = Bitmap.createBitmap(192, heightTotalValues, Bitmap.Config.RGB_565);
			Canvas canvasTotalValues = new Canvas(bmpTotalValues);
			canvasTotalValues.drawColor(Color.WHITE);
			canvasTotalValues.translate(0f, 0f);
			staticlayoutTotalValues.draw(canvasTotalValues);

			// payment blocks keep a height of 1 when there are no payments
			int heightPaymentSummary = 1;
			int heightPaymentType = 1;
			int heightPaymentReceived = 1;

			// draw payment summary
			StaticLayout staticlayoutPaymentSummary = new StaticLayout(spanPaymentSummary, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentSummary = staticlayoutPaymentSummary.getHeight();
			}
			// Bitmap.createBitmap rejects a zero height, so an empty payment block keeps the
			// height of 1 set above. With no payments, the summary and type rows still add 2 px to
			// totalHeight and to the footer offset.
			Bitmap bmpPaymentSummary = Bitmap.createBitmap(paperWidth, heightPaymentSummary, Bitmap.Config.RGB_565);
			Canvas canvasPaymentSummary = new Canvas(bmpPaymentSummary);
			canvasPaymentSummary.drawColor(Color.WHITE);
			canvasPaymentSummary.translate(0f, 0f);
			staticlayoutPaymentSummary.draw(canvasPaymentSummary);
			// draw payment type
			StaticLayout staticlayoutPaymentType = new StaticLayout(spanPaymentType, textpaint, 384, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentType = staticlayoutPaymentType.getHeight();
			}
			Bitmap bmpPaymentType = Bitmap.createBitmap(384, heightPaymentType, Bitmap.Config.RGB_565);
			Canvas canvasPaymentType = new Canvas(bmpPaymentType);
			canvasPaymentType.drawColor(Color.WHITE);
			canvasPaymentType.translate(0f, 0f);
			staticlayoutPaymentType.draw(canvasPaymentType);
			// draw payment received
			StaticLayout staticlayoutPaymentReceived = new StaticLayout(spanPaymentReceived, textpaint, 192, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
			if (paymentType.size() != 0) {
				heightPaymentReceived = staticlayoutPaymentReceived.getHeight();
			}
			Bitmap bmpPaymentReceived = Bitmap.createBitmap(192, heightPaymentReceived, Bitmap.Config.RGB_565);
			Canvas canvasPaymentReceived = new Canvas(bmpPaymentReceived);
			canvasPaymentReceived.drawColor(Color.WHITE);
			canvasPaymentReceived.translate(0f, 0f);
			staticlayoutPaymentReceived.draw(canvasPaymentReceived);

			// draw footer
			StaticLayout staticlayoutFooter = new StaticLayout(textFooter, textpaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			int heightFooter = staticlayoutFooter.getHeight();
			Bitmap bmpFooter = Bitmap.createBitmap(paperWidth, heightFooter, Bitmap.Config.RGB_565);
			Canvas canvasFooter = new Canvas(bmpFooter);
			canvasFooter.drawColor(Color.WHITE);
			canvasFooter.translate(0f, 0f);
			staticlayoutFooter.draw(canvasFooter);

			// Only the left-column heights are summed. Guest info, prices, total values and
			// payment received each share a row with a left block, so they never move the y
			// offset. Keep each right block no taller than its left partner, or the next block
			// draws over its excess or the bottom edge cuts it off.
			int totalHeight = heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel
					+ heightPaymentSummary + heightPaymentType + heightFooter;

			// The parts use RGB_565, with no alpha, to save memory, because each is filled with
			// opaque white. The combined image is ARGB_8888, so any row left undrawn stays
			// transparent in the PNG.
			Bitmap cs = Bitmap.createBitmap(paperWidth, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(cs);

			comboImage.drawBitmap(bmpHeader, 0f, 0f, null);
			comboImage.drawBitmap(bmpCustomerInfo, 0f, heightHeader, null);
			if (session.getDisplayGuestCountOnKitchenReceipt()) {
				// The x offset is the customer layout's width, 384 in this branch, so the 192-wide
				// guest block fills the rest of the line. If the guest count is hidden,
				// bmpGuestInfo is still rendered but never drawn.
				comboImage.drawBitmap(bmpGuestInfo, staticlayoutCustomerInfo.getWidth(), heightHeader, null);
			}
			comboImage.drawBitmap(bmpOrderInfo, 0f, (heightHeader + heightCustomerInfo), null);
			comboImage.drawBitmap(bmpItems, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo), null);
			// Prices start where the 384-wide items column ends. ALIGN_OPPOSITE puts them flush
			// with the right paper edge.
			comboImage.drawBitmap(bmpPrices, staticlayoutItems.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo), null);
			comboImage.drawBitmap(bmpTotal, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems), null);
			comboImage.drawBitmap(bmpTotalValues, staticlayoutTotalPanel.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems), null);
			// The payment bitmaps are drawn only when at least one payment exists. Otherwise their
			// 1 px rows are left undrawn on the combined canvas.
			if (paymentType.size() != 0) {
				comboImage.drawBitmap(bmpPaymentSummary, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel), null);
				comboImage.drawBitmap(bmpPaymentType, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary), null);
				comboImage.drawBitmap(bmpPaymentReceived, staticlayoutPaymentType.getWidth(), (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary), null);
			}
			comboImage.drawBitmap(bmpFooter, 0f, (heightHeader + heightCustomerInfo + heightOrderInfo + heightItems + heightTotalPanel + heightPaymentSummary + heightPaymentType), null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			cs.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			String temp = Base64.encodeToString(b, Base64.DEFAULT);
			// The encoded receipt is stored in the session before printing starts.
			session.addReceipt(temp);
			printReceipt();
			// The result is always false, and onPostExecute ignores it.
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// pDialog must have been created before this task runs, or this dismiss call fails.
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled() {
			showProgress(false);
		}
	}

}
