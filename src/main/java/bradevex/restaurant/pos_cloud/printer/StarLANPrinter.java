package bradevex.restaurant.pos_cloud.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.io.ByteArrayOutputStream;

/**
 * Printing on a LAN printer (port names such as "TCP:192.168.1.60") in its line mode: receipts
 * and kitchen tickets go as raster images, and the cash drawer hangs on the printer.
 * Failures are shown as a toast and otherwise ignored, so callers may be activities or services
 * on any thread.
 */
public class StarLANPrinter {

	static final String TAG = "StarLANPrinter";

	static final int PORT_TIMEOUT = 10000;

	/**
	 * Prints the bitmap as raster lines, scaled down to maxWidth dots if it is wider, then feeds
	 * and cuts the paper if cutPaper is set.
	 */
	public static void PrintBitmap(Context context, String portName, String portSettings, Bitmap source, int maxWidth, boolean cutPaper) {
		if (source == null) {
			showMessage(context, "Nothing to print.");
			return;
		}
		Bitmap bitmap = source;
		if (bitmap.getWidth() > maxWidth) {
			int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
			bitmap = Bitmap.createScaledBitmap(source, maxWidth, Math.max(height, 1), false);
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int byteWidth = (width + 7) / 8;
		int[] row = new int[width];

		ByteArrayOutputStream commands = new ByteArrayOutputStream();
		// ESC @ initialize, ESC * r R initialize raster mode, ESC * r A enter raster mode,
		// ESC * r P 0 NUL continuous page length
		write(commands, new byte[] { 0x1B, 0x40 });
		write(commands, new byte[] { 0x1B, 0x2A, 0x72, 0x52 });
		write(commands, new byte[] { 0x1B, 0x2A, 0x72, 0x41 });
		write(commands, new byte[] { 0x1B, 0x2A, 0x72, 0x50, 0x30, 0x00 });

		for (int y = 0; y < height; y++) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			byte[] line = new byte[byteWidth];
			for (int x = 0; x < width; x++) {
				int pixel = row[x];
				int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
				if (Color.alpha(pixel) >= 128 && grey < 128) {
					line[x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			// b n1 n2 d1...dk: one raster line of (n1 + n2 * 256) bytes
			write(commands, new byte[] { 0x62, (byte) (byteWidth % 256), (byte) (byteWidth / 256) });
			write(commands, line);
		}

		// ESC * r B quit raster mode
		write(commands, new byte[] { 0x1B, 0x2A, 0x72, 0x42 });
		if (cutPaper) {
			// ESC d 3 feed to the cutter and partial cut
			write(commands, new byte[] { 0x1B, 0x64, 0x03 });
		}

		sendCommand(context, portName, portSettings, commands.toByteArray());
	}

	/**
	 * Kicks the cash drawer connected to the printer (BEL drives drawer 1).
	 */
	public static void OpenCashDrawer(Context context, String portName, String portSettings) {
		sendCommand(context, portName, portSettings, new byte[] { 0x07 });
	}

	/**
	 * True when the printer's port opens. With showMessage set, an offline printer is also
	 * reported in a toast.
	 */
	public static boolean CheckIfPrinterIsOnline(Context context, String portName, String portSettings, boolean showMessage) {
		StarIOPort port = null;
		try {
			port = StarIOPort.getPort(portName, portSettings, PORT_TIMEOUT);
			return true;
		} catch (StarIOPortException e) {
			Log.e(TAG, e.getMessage(), e);
			if (showMessage) {
				showMessage(context, "Printer is offline: " + portName);
			}
			return false;
		} finally {
			releasePort(port);
		}
	}

	private static void sendCommand(Context context, String portName, String portSettings, byte[] commands) {
		StarIOPort port = null;
		try {
			port = StarIOPort.getPort(portName, portSettings, PORT_TIMEOUT);
			port.writePort(commands, 0, commands.length);
		} catch (StarIOPortException e) {
			Log.e(TAG, e.getMessage(), e);
			showMessage(context, "Printer error: " + e.getMessage());
		} finally {
			releasePort(port);
		}
	}

	private static void releasePort(StarIOPort port) {
		if (port != null) {
			try {
				StarIOPort.releasePort(port);
			} catch (StarIOPortException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	private static void write(ByteArrayOutputStream commands, byte[] data) {
		commands.write(data, 0, data.length);
	}

	// Toasts go through the main thread, since services call from their own threads.
	private static void showMessage(final Context context, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
