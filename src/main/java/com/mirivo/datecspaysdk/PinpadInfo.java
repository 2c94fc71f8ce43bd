package com.mirivo.datecspaysdk;

import java.util.Locale;

/**
 * Fixed-offset view of the raw pinpad information block; the data must hold at least 42 bytes or
 * the constructor throws.
 */
public class PinpadInfo {
	/**
	 * Model name.
	 */
	public final String model;
	
	/**
	 * Serial number.
	 */
	public final String serialNumber;
	
	/**
	 * Firmware version.
	 */
	public final String version;

	/**
	 * Terminal ID.
	 */
	public final String terminalID;

	/**
	 * Menu type, -1 is not supported.
	 */
	public final int menuType;





	/**
	 * Create new instance with specific values.
	 * @param data
	 *  Raw pinpad information.
	 */
	public PinpadInfo(byte[] data) {
		// Bytes 0-19 hold the model and bytes 20-29 the serial number, space padded, hence the
		// trim.
		this.model = new String(data, 0, 20).trim();
		this.serialNumber = new String(data, 20, 10).trim();
		this.version = String.format(Locale.US, "%d.%d.%d.%d", data[30] & 0xFF,
				data[31] & 0xFF, data[32] & 0xFF, data[33] & 0xFF);
		// Bytes 34-41 hold the terminal ID, kept untrimmed.
		this.terminalID = new String(data, 34, 8);

		// Older blocks shorter than 54 bytes carry no menu type, so -1 marks it as unsupported.
		if (data.length >= 54) {
			this.menuType = data[53] & 0xFF;
		} else {
			this.menuType = -1;
		}
	}
}
