package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalPrinter;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

/**
 * Commands for a non-fiscal receipt.
 */
public class NonFiscalReceipt extends cmdReceipt {


    /**
     * Holds the given printer in the inherited printer field; every command in this class is sent
     * through it.
     */
    public NonFiscalReceipt(FMP_P6X_BGR printer) {
        super(printer);
    }

    /**
     * Returns the slip number parsed from the response; Integer.valueOf throws
     * NumberFormatException if "slipNumber" is absent or not numeric.
     */
    public int openNonFiscalReceipt() throws IOException, FiscalException {

        // Open a non-fiscal receipt and return its slip number
        return Integer.valueOf(printer.command38Variant0Version0().get("slipNumber"));

    }

    /**
     * Close the non-fiscal receipt.
     */
    public int closeNonFiscalReceipt() throws IOException, FiscalException {

        // Close a non-fiscal receipt and return its slip number
        return Integer.valueOf(printer.command39Variant0Version0().get("slipNumber"));
    }

    /**
     * The Status Bit #5 - Non-Fiscal receipt is open
     */
    public boolean isOpen() {
        // Reads bit 5 of status byte 2 from the last status the SDK holds; no command is sent, so
        // the result is only as fresh as the last exchange.
        return FiscalPrinter.isStatusBitTriggered(2, 5);
    }

    /**
     * Print text in the body of the non-fiscal receipt.
     *
     * @param text Text
     */
    public void printNonFiscalText(String text) throws IOException, FiscalException {

        // Print a free text line
        printer.command42Variant0Version0(text);
    }

    /**
     * Print text in the body of the non-fiscal receipt.
     *
     * @param text        Text
     * @param bold        Show text bold
     * @param italic      Show text italic
     * @param underline   Show text underlined
     * @param doubleWidth Double text width
     * @param alignment   Align text (left, center, right).
     */
    public void printNonFiscalText(String text, boolean bold, boolean italic, boolean underline, boolean doubleWidth,
                                   AlignmentType alignment) throws IOException, FiscalException {

        // Print a free text line
        printer.command42Variant1Version0(text,
                bold ? "1" : "0",
                italic ? "1" : "0",
                underline ? "1" : "0",
                doubleWidth ? "1" : "0",
                String.valueOf(alignment.ordinal()));
    }

}
