package com.starmicronics.stario;

/**
 * Stand-in for the LAN printer library's search result (see StarIOPort): one printer port found
 * by StarIOPort.searchPrinter.
 */
public class PortInfo {

	private final String portName;
	private final String modelName;

	PortInfo(String portName, String modelName) {
		this.portName = portName;
		this.modelName = modelName;
	}

	public String getPortName() {
		return portName;
	}

	public String getModelName() {
		return modelName;
	}
}
