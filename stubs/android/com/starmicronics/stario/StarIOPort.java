package com.starmicronics.stario;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LAN printer library's port (no network printer can be reached here).
 *
 * The printers that exist are the port names listed, comma-separated, in the system property
 * "stario.ports" (for example "TCP:127.0.0.1,TCP:127.0.0.2"); none by default. searchPrinter
 * lists them, and only they can be opened: getPort on any other name fails as it would with no
 * printer at that address. Every byte written to an open port is appended to a file named after
 * the port (characters other than letters and digits become '_', so "TCP:127.0.0.1" writes
 * "TCP_127_0_0_1") in the directory named by the system property "stario.dir", by default
 * java.io.tmpdir + "/stario". A test reads that file to see what was printed.
 */
public class StarIOPort {

	static final String MODEL_NAME = "Raster Printer";

	private final File file;

	private StarIOPort(File file) {
		this.file = file;
	}

	public static synchronized StarIOPort getPort(String portName, String portSettings, int timeoutMillis) throws StarIOPortException {
		if (portName == null || !isListed(portName)) {
			throw new StarIOPortException("Failed to open port " + portName);
		}
		File dir = new File(System.getProperty("stario.dir", System.getProperty("java.io.tmpdir") + "/stario"));
		dir.mkdirs();
		return new StarIOPort(new File(dir, portName.trim().replaceAll("[^A-Za-z0-9]", "_")));
	}

	public static synchronized void releasePort(StarIOPort port) throws StarIOPortException {
		// Nothing stays open between writes.
	}

	public void writePort(byte[] writeBuffer, int offset, int size) throws StarIOPortException {
		try {
			FileOutputStream out = new FileOutputStream(file, true);
			try {
				out.write(writeBuffer, offset, size);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new StarIOPortException("Failed to write to port", e);
		}
	}

	/**
	 * The listed ports whose names start with target (e.g. "TCP:").
	 */
	public static List<PortInfo> searchPrinter(String target) throws StarIOPortException {
		List<PortInfo> ports = new ArrayList<PortInfo>();
		for (String portName : getListedPorts()) {
			if (portName.toUpperCase().startsWith(target.toUpperCase())) {
				ports.add(new PortInfo(portName, MODEL_NAME));
			}
		}
		return ports;
	}

	private static boolean isListed(String portName) {
		for (String listed : getListedPorts()) {
			if (listed.equalsIgnoreCase(portName.trim())) {
				return true;
			}
		}
		return false;
	}

	private static List<String> getListedPorts() {
		List<String> ports = new ArrayList<String>();
		for (String portName : System.getProperty("stario.ports", "").split(",")) {
			if (portName.trim().length() > 0) {
				ports.add(portName.trim());
			}
		}
		return ports;
	}
}
