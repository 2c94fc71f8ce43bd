/*
 * Three-byte ESC/POS justification commands that differ only in the last byte: 0 left, 1 centre, 2
 * right.
 */
package net.valnovio.imgposprint;

/**
 * ESC/POS commands the wrapper hands to its callers.
 */
public class PrinterCommands {
	/** ESC a n: justification. */
	public static final byte[] ESC_ALIGN_LEFT = {0x1b, 'a', 0x00};
	public static final byte[] ESC_ALIGN_CENTER = {0x1b, 'a', 0x01};
	public static final byte[] ESC_ALIGN_RIGHT = {0x1b, 'a', 0x02};
}
