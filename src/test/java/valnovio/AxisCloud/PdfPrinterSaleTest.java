/*
 * Sells on the virtual PDF printer through PrinterSaleTest.sellOn, then loads the receipt's PDF
 * with PDFBox and expects one page.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sale on the virtual PDF printer added on the settings screen writes the receipt's PDF. */
@RunWith(RobolectricTestRunner.class)
public class PdfPrinterSaleTest {
	@Test
	public void aSaleOnTheVirtualPdfPrinterWritesAPdfOfTheReceipt() throws Exception {
		new PrinterSaleTest().sellOn("Virtual PDF Printer");
		// The file name is "Sale " followed by the last operation's DateIssued, under the Receipts
		// folder of the app's main path.
		java.io.File pdf = new java.io.File(main._file_mainpath, "Receipts/Sale " + programdata._lastoperation.DateIssued + ".pdf");
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			assertEquals(1, doc.getNumberOfPages());
		}
	}
}
