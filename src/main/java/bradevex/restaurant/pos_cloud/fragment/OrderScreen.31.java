package bradevex.restaurant.pos_cloud.fragment;

import static android.text.Layout.Alignment.ALIGN_CENTER;
import static android.text.Layout.Alignment.ALIGN_NORMAL;
import static android.text.Layout.Alignment.ALIGN_OPPOSITE;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import bradevex.restaurant.pos_cloud.manager.SessionManager;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderScreen extends Fragment implements ActionBar.TabListener
{
	SessionManager session;

	ProgressDialog pDialog;

	ByteArrayOutputStream kitchenByteToPrint = new ByteArrayOutputStream();

	// Renders the kitchen ticket as one image on a background thread. It lays out each section as
	// HTML text in its own bitmap, stacks them into a 576-wide PNG, stores it Base64-encoded in
	// the session, then calls the LAN print method.
	public class CreateKitchenReceipt extends AsyncTask<Void, Void, Boolean>
	{
		String textKitchenHeader;
		String textKitchenTitle;
		String textKitchenCheck;
		String textKitchenGuest;
		String textKitchenDate;
		String textKitchenItems;
		String textKitchenPrices;
		String textKitchenFooter;

		Spanned spanKitchenHeader;
		Spanned spanKitchenTitle;
		Spanned spanKitchenCheck;
		Spanned spanKitchenGuest;
		Spanned spanKitchenDate;
		Spanned spanKitchenItems;
		Spanned spanKitchenPrices;
		Spanned spanKitchenFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// pDialog must already be created before execute(). It cannot be cancelled, so it
			// stays up until onPostExecute.
			pDialog.setMessage("Printing items to kitchen...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			setDivisions();
			getSessionData();

			textKitchenHeader = getKitchenHeader();
			spanKitchenHeader = Html.fromHtml(textKitchenHeader);

			textKitchenTitle = getKitchenTitle();
			textKitchenCheck = getKitchenCheck();
			textKitchenGuest = getGuestInfo();
			textKitchenDate = getKitchenDate();

			spanKitchenTitle = Html.fromHtml(textKitchenTitle);
			spanKitchenCheck = Html.fromHtml(textKitchenCheck);
			spanKitchenGuest = Html.fromHtml(textKitchenGuest);
			spanKitchenDate = Html.fromHtml(textKitchenDate);

			textKitchenItems = getFormattedKitchenItems();
			spanKitchenItems = Html.fromHtml(textKitchenItems);

			textKitchenPrices = getFormattedKitchenPrices();
			spanKitchenPrices = Html.fromHtml(textKitchenPrices);

			textKitchenFooter = getKitchenFooter();
			spanKitchenFooter = Html.fromHtml(textKitchenFooter);

			float scaleFont = 12F;
			int style = Typeface.NORMAL;
			// Every band and the combined image share this width, so all x offsets below are
			// fractions of 576.
			int widthRegular = 576;
			int widthFooter = 576;
			Typeface tfFooter = Typeface.SERIF;

			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);
			Typeface font = Typeface.create(tfFooter, style);
			p.setTypeface(font);
			// Text size is 24 px, and every band uses this one paint.
			p.setTextSize(scaleFont * 2);
			TextPaint newText = new TextPaint(p);

			/* KITCHEN HEADER */
			StaticLayout txtHeader = new StaticLayout(
					spanKitchenHeader,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightHeader = txtHeader.getHeight();

			// RGB_565 has no alpha, so the white fill gives the text its background.
			// Bitmap.createBitmap throws if the width or height is zero.
			Bitmap bmpHeader = Bitmap.createBitmap(widthRegular, heightHeader, Bitmap.Config.RGB_565);
			Canvas textHeader = new Canvas(bmpHeader);
			textHeader.drawColor(Color.WHITE);
			textHeader.translate(0, 0);
			txtHeader.draw(textHeader);

			/* KITCHEN TITLE */
			StaticLayout txtTitle = new StaticLayout(
					spanKitchenTitle,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightTitle = txtTitle.getHeight();

			Bitmap bmpTitle = Bitmap.createBitmap(widthRegular, heightTitle, Bitmap.Config.RGB_565);
			Canvas textTitle = new Canvas(bmpTitle);
			textTitle.drawColor(Color.WHITE);
			textTitle.translate(0, 0);
			txtTitle.draw(textTitle);

			/* KITCHEN CHECK NUMBER */
			int checkGuestTextWidth;
			int checkTextWidth;
			Bitmap bmpCheckGuest;
			Bitmap bmpCheck;
			StaticLayout txtGuestCheck;
			StaticLayout txtCheck;
			int heightCheck;
			int heightCheckGuest;

			// This flag is read again when the bands are placed, and the offsets there assume both
			// reads agree.
			if (session.getDisplayGuestCountOnKitchenReceipt())
			{
				// Splits the row 1:2 between guest count and check number: 576 / 3 = 192 and 192 *
				// 2 = 384. This only sums to 576 because 576 is divisible by 3.
				checkGuestTextWidth = widthRegular/3;
				checkTextWidth = (widthRegular/3)*2;

				txtCheck = new StaticLayout(
						spanKitchenCheck,
						newText,
						checkTextWidth,
						ALIGN_NORMAL, 
						1, 0, false);

				heightCheck = txtCheck.getHeight();

				bmpCheck = Bitmap.createBitmap(checkTextWidth, heightCheck, Bitmap.Config.RGB_565);
				Canvas textCheck = new Canvas(bmpCheck);
				textCheck.drawColor(Color.WHITE);
				textCheck.translate(0, 0);
				txtCheck.draw(textCheck);
			}
			else
			{
				checkGuestTextWidth = widthRegular/3;
				// The guest width is still set when the guest count is hidden, because the guest
				// layout below is always built; the check number then spans the full 576 and is
				// centered.
				checkTextWidth = widthRegular;

				txtCheck = new StaticLayout(
						spanKitchenCheck,
						newText,
						checkTextWidth,
						ALIGN_CENTER, 
						1, 0, false);

				heightCheck = txtCheck.getHeight();

				bmpCheck = Bitmap.createBitmap(checkTextWidth, heightCheck, Bitmap.Config.RGB_565);
				Canvas textCheck = new Canvas(bmpCheck);
				textCheck.drawColor(Color.WHITE);
				textCheck.translate(0, 0);
				txtCheck.draw(textCheck);
			}

			/* KITCHEN GUEST COUNT */
			txtGuestCheck = new StaticLayout(
					spanKitchenGuest,
					newText,
					checkGuestTextWidth,
					ALIGN_OPPOSITE, 
					1, 0, false);

			heightCheckGuest = txtGuestCheck.getHeight();

			bmpCheckGuest = Bitmap.createBitmap(checkGuestTextWidth, heightCheckGuest, Bitmap.Config.RGB_565);
			Canvas textCheckGuest = new Canvas(bmpCheckGuest);
			textCheckGuest.drawColor(Color.WHITE);
			textCheckGuest.translate(0, 0);
			txtGuestCheck.draw(textCheckGuest);
			
			/* KITCHEN ORDER DATE */
			StaticLayout txtDate = new StaticLayout(
					spanKitchenDate,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightDate = txtDate.getHeight();

			Bitmap bmpDate = Bitmap.createBitmap(widthRegular, heightDate, Bitmap.Config.RGB_565);
			Canvas textDate = new Canvas(bmpDate);
			textDate.drawColor(Color.WHITE);
			textDate.translate(0, 0);
			txtDate.draw(textDate);

			/* KITCHEN ITEM DESC */
			int widthItems;

			StaticLayout txtItems;
			int heightItems;
			Bitmap bmpItems;
			int pricesTextWidth;

			// When prices are shown, items take two thirds of the row so prices fit in the
			// remaining third.
			if (session.getDisplayPriceOnKitchen())
			{
				widthItems = (widthRegular/3)*2;
				pricesTextWidth = widthRegular/3;

				txtItems = new StaticLayout(
						spanKitchenItems,
						newText,
						widthItems,
						ALIGN_NORMAL, 
						1, 0, false);

				heightItems = txtItems.getHeight();
				bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
				Canvas textItems = new Canvas(bmpItems);
				textItems.drawColor(Color.WHITE);
				textItems.translate(0, 0);
				txtItems.draw(textItems);
			}
			else
			{
				widthItems = widthRegular;
				// The price width is set even when prices are hidden, because the price layout
				// below is always built and needs a nonzero width.
				pricesTextWidth = widthRegular/3;

				txtItems = new StaticLayout(
						spanKitchenItems,
						newText,
						widthItems,
						ALIGN_NORMAL, 
						1, 0, false);

				heightItems = txtItems.getHeight();

				bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
				Canvas textItems = new Canvas(bmpItems);
				textItems.drawColor(Color.WHITE);
				textItems.translate(0, 0);
				txtItems.draw(textItems);
			}

			/* KITCHEN ITEM PRICES */
			StaticLayout txtPrices = new StaticLayout(
					spanKitchenPrices,
					newText,
					pricesTextWidth,
					ALIGN_OPPOSITE, 
					1, 0, false);

			int heightPrices = txtPrices.getHeight();

			Bitmap bmpPrices = Bitmap.createBitmap(pricesTextWidth, heightPrices, Bitmap.Config.RGB_565);
			Canvas textPrices = new Canvas(bmpPrices);
			textPrices.drawColor(Color.WHITE);
			textPrices.translate(0, 0);
			txtPrices.draw(textPrices);

			/* KITCHEN FOOTER */
			StaticLayout txtFooter = new StaticLayout(
					spanKitchenFooter,
					newText,
					widthFooter,
					ALIGN_CENTER, 
					1, 0, false);

			int heightFooter = txtFooter.getHeight();

			Bitmap bmpFooter = Bitmap.createBitmap(widthFooter, heightFooter, Bitmap.Config.RGB_565);
			Canvas textFooter = new Canvas(bmpFooter);
			textFooter.drawColor(Color.WHITE);
			textFooter.translate(0, 0);
			txtFooter.draw(textFooter);

			/*COMBINED */
			heightHeader = heightTitle + heightCheck + heightDate;
			// heightHeader is reassigned here to the sum of the title, check and date heights, so
			// the items start below those three bands rather than below txtHeader's own height.
			int totalHeight = heightHeader + heightItems + heightFooter;
			int totalWidth1 = widthRegular;
			Bitmap c = null;
			// The combined image is the only ARGB_8888 bitmap; the bands are drawn into it at
			// fixed offsets.
			c = Bitmap.createBitmap(totalWidth1, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(c);

			// Draws land in this order, so any later bitmap placed at an overlapping offset paints
			// over what is drawn here.
			comboImage.drawBitmap(bmpHeader, 0, 0, null);
			comboImage.drawBitmap(bmpItems, 0, heightHeader, null);
			comboImage.drawBitmap(bmpFooter, 0, heightHeader+heightItems, null);

			comboImage.drawBitmap(bmpTitle, 0, 0, null);

			if (session.getDisplayGuestCountOnKitchenReceipt())
			{
				comboImage.drawBitmap(bmpCheck, 0, heightTitle, null);
				// The guest count starts where the check text ends: 384 + 192 = 576, so the two
				// sit side by side on one row of full width.
				comboImage.drawBitmap(bmpCheckGuest, txtCheck.getWidth(), heightTitle, null);
			}
			else
			{
				comboImage.drawBitmap(bmpCheck, 0, heightTitle, null);
			}

			comboImage.drawBitmap(bmpDate, 0, heightTitle+heightCheck, null);

			comboImage.drawBitmap(bmpItems, 0, heightTitle+heightCheck+heightDate, null);

			if (session.getDisplayPriceOnKitchen())
			{
				// Prices go in the right third, starting at the items' width of 384, on the same
				// row as the items.
				comboImage.drawBitmap(bmpPrices, txtItems.getWidth(), heightTitle+heightCheck+heightDate, null);
			}

			comboImage.drawBitmap(bmpFooter, 0, heightTitle+heightCheck+heightDate+heightItems, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 is ignored.
			c.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			// Base64.DEFAULT inserts line breaks into the output; this string is what is stored in
			// the session.
			String temp = Base64.encodeToString(b, Base64.DEFAULT);

			// The shared field is replaced with the PNG stream before the print call below runs,
			// still on the background thread.
			kitchenByteToPrint = baos;

			session.addKitchenReceipt(temp);

			printLANKitchenReceipt();

			// Always returns false; onPostExecute ignores the value.
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			// Runs on the UI thread and closes the dialog shown in onPreExecute.
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled()
		{
			showProgress(false);
		}
	}

	// Same pipeline as the kitchen ticket, but with only a header, the voided items and the
	// footer. The three are stacked vertically at full width.
	public class CreateVoidKitchenReceipt extends AsyncTask<Void, Void, Boolean>
	{
		String textVoidKitchenHeader;
		String textVoidKitchenItems;
		String textVoidKitchenFooter;

		Spanned spanVoidKitchenHeader;
		Spanned spanVoidKitchenItems;
		Spanned spanVoidKitchenFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog.setMessage("Printing voided items to kitchen...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			setDivisions();
			getSessionData();

			textVoidKitchenHeader = getKitchenVoidedReceiptHeader();
			spanVoidKitchenHeader = Html.fromHtml(textVoidKitchenHeader);

			textVoidKitchenItems = getFormattedVoidedKitchenItems();
			spanVoidKitchenItems = Html.fromHtml(textVoidKitchenItems);

			textVoidKitchenFooter = getKitchenFooter();
			spanVoidKitchenFooter = Html.fromHtml(textVoidKitchenFooter);

			float scaleFont = 12F;
			int style = Typeface.NORMAL;
			int widthRegular = 576;
			int widthFooter = 576;
			Typeface tfFooter = Typeface.SERIF;

			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			p.setAntiAlias(true);
			Typeface font = Typeface.create(tfFooter, style);
			p.setTypeface(font);
			p.setTextSize(scaleFont * 2);
			TextPaint newText = new TextPaint(p);

			/* KITCHEN HEADER */
			StaticLayout txtHeader = new StaticLayout(
					spanVoidKitchenHeader,
					newText,
					widthRegular,
					ALIGN_CENTER, 
					1, 0, false);

			int heightHeader = txtHeader.getHeight();

			Bitmap bmpHeader = Bitmap.createBitmap(widthRegular, heightHeader, Bitmap.Config.RGB_565);
			Canvas textHeader = new Canvas(bmpHeader);
			textHeader.drawColor(Color.WHITE);
			textHeader.translate(0, 0);
			txtHeader.draw(textHeader);

			/* KITCHEN ITEM DESC */
			int widthItems = widthRegular;
			StaticLayout txtItems;
			int heightItems;
			Bitmap bmpItems;

			txtItems = new StaticLayout(
					spanVoidKitchenItems,
					newText,
					widthItems,
					ALIGN_NORMAL, 
					1, 0, false);

			heightItems = txtItems.getHeight();
			bmpItems = Bitmap.createBitmap(widthItems, heightItems, Bitmap.Config.RGB_565);
			Canvas textItems = new Canvas(bmpItems);
			textItems.drawColor(Color.WHITE);
			textItems.translate(0, 0);
			txtItems.draw(textItems);

			/* KITCHEN FOOTER */
			StaticLayout txtFooter = new StaticLayout(
					spanVoidKitchenFooter,
					newText,
					widthFooter,
					ALIGN_CENTER, 
					1, 0, false);

			int heightFooter = txtFooter.getHeight();

			Bitmap bmpFooter = Bitmap.createBitmap(widthFooter, heightFooter, Bitmap.Config.RGB_565);
			Canvas textFooter = new Canvas(bmpFooter);
			textFooter.drawColor(Color.WHITE);
			textFooter.translate(0, 0);
			txtFooter.draw(textFooter);

			/*COMBINED */
			int totalHeight = heightHeader + heightItems + heightFooter;
			int totalWidth1 = widthRegular;
			Bitmap c = null;
			c = Bitmap.createBitmap(totalWidth1, totalHeight, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(c);

			// Bands are placed top to bottom, each at the running sum of the heights above it.
			comboImage.drawBitmap(bmpHeader, 0, 0, null);
			comboImage.drawBitmap(bmpItems, 0, heightHeader, null);
			comboImage.drawBitmap(bmpFooter, 0, heightHeader+heightItems, null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			c.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			String temp = Base64.encodeToString(b, Base64.DEFAULT);

			// Replaced before printKitchenVoidReceipt is called, as in the kitchen ticket task.
			kitchenByteToPrint = baos;

			session.addKitchenVoidReceipt(temp);

			printKitchenVoidReceipt();

			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			pDialog.dismiss();
		}

		@Override
		protected void onCancelled()
		{
			showProgress(false);
		}
	}

	// Only the pre-execute step is defined here; the fields hold receipt text and its parsed
	// spans.
	public class ReloadReceiptPreview extends AsyncTask<Void, Void, Boolean>
	{
		String paymentTypeString = "";
		String paymentReceivedString = "";
		Spanned spanHeader;
		Spanned spanCustomerInfo;
		Spanned spanOrderInfo;
		Spanned spanGuestInfo;
		Spanned spanItems;
		Spanned spanPrices;
		Spanned spanTotalPanel;
		Spanned spanTotalValues;
		Spanned spanPaymentSummary;
		Spanned spanPaymentType;
		Spanned spanPaymentReceived;
		String textHeader;
		String textCustomerInfo;
		String textOrderInfo;
		String textGuestInfo;
		String textItems;
		String textPrices;
		String textTotalPanel;
		String textTotalValues;
		String textFooter;

		@SuppressLint("NewApi") @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog.setMessage("Printing Receipt...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

	}

}
