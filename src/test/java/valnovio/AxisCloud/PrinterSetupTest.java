/*
 * Holds the printer helpers that other tests reuse, plus one test of the whole setup. demoLogin
 * must run first, or root must be set by the caller, because addPrinterScreen looks up the "+"
 * button inside root. addPrinterScreen opens the settings and picks a model, save approves and
 * closes the settings, and lastReceipt reads the newest file under Receipts. The test covers a LAN
 * model's connection fields, then a test print that queues jobs without saving anything, then
 * saving, editing the serial number and reloading after a restart.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Spinner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A printer set up on the settings screen (the virtual TEXT printer): saved, tested, printing a sale. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupTest {
	/**
	 * Set by demoLogin, or assigned directly by a test that logs in another way.
	 */
	View root;

	void demoLogin() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		root = sale.root;
	}

	/** Settings, "+", the model picked in the printer screen's model list. */
	printersettingsscreen addPrinterScreen(String model) throws Exception {
		// Each 1000 ms advance lets a screen transition finish before the next lookup.
		main._posscreen._settingsscreen._show_settings();
		Host.advance(1000);
		assertTrue(Host.click(Host.withText(root, "+")));
		Host.advance(1000);
		// Returns the settings printer view with the model already chosen, so the caller can fill
		// fields before saving or testing.
		return pick(main._posscreen._settingsscreen._printerview, model);
	}

	/** The model added in the settings (Save), then the settings closed. */
	void addPrinter(String model) throws Exception {
		save(addPrinterScreen(model));
	}

	/** Save on the printer screen, then the settings closed. */
	static void save(printersettingsscreen ps) throws Exception {
		assertTrue(Host.click((View) ps.approveButton.getObject()));
		Host.advance(1000);
		main._posscreen._settingsscreen._hidesettingsscreen_click();
		Host.advance(1000);
	}

	/** The item with this text chosen in a drop-down list. */
	static void select(Spinner list, String item) {
		// The loop does not stop at the first match, so the last equal item wins. If nothing
		// matches, the selection stays as it was and the assertion in pick fails.
		for (int i = 0; i < list.getCount(); i++)
			if (item.equals(list.getItemAtPosition(i)))
				list.setSelection(i);
	}

	static printersettingsscreen pick(printersettingsscreen ps, String model) throws Exception {
		select((Spinner) ps._spprinter.getObject(), model);
		Host.advance(1000);
		// Shows that the selection change reached the screen, which records the chosen model name.
		assertEquals(model, ps._selectedprintername);
		return ps;
	}

	/** The lines of the newest receipt the virtual TEXT printer wrote. */
	static List<String> lastReceipt() throws Exception {
		// The >= comparison makes a later file in listFiles order win when modification times tie.
		// An empty folder leaves newest null, and the read then throws.
		java.io.File newest = null;
		for (java.io.File f : new java.io.File(main._file_mainpath, "Receipts").listFiles())
			if (newest == null || f.lastModified() >= newest.lastModified())
				newest = f;
		return Files.readAllLines(newest.toPath(), StandardCharsets.UTF_8);
	}

	@Test
	public void aPrinterSetUpInTheSettingsPrintsItsTestListIsSavedEditedAndThereAfterARestart() throws Exception {
		demoLogin();
		// a LAN model shows its address rows with the model's defaults, and reads them back
		printersettingsscreen ps = addPrinterScreen("Generic LAN 48");
		((android.widget.EditText) ps._settingsmap._get(main._ps_ipaddress)).setText("127.0.0.1");
		// Only the address was typed, so port 9100 is the value the LAN model filled in.
		printermain._tconnectionparameters lan = ps._getconnectionparameters();
		assertEquals("127.0.0.1:9100", lan.IPAddress + ":" + lan.IPPort);

		pick(ps, "Virtual TEXT Printer");
		// The action button runs the test print on the chosen model without saving it.
		assertTrue(Host.click((View) ps.actionButton.getObject()));
		// the test list is queued on a driver of the model being set up, shown on its status row
		List<Object> rows = main._posscreen._printermainscreen._printerstatusscreen._printerstatussvitems._printerstatusitems.getObject();
		// The driver created for this test is on the last status row.
		printervirtual driver = (printervirtual) ((printerstatussvitem) rows.get(rows.size() - 1))._driver;
		String jobs = "";
		// Collects the jobs' simple class names, separated by spaces, so that contains can check
		// runs of jobs in queue order.
		for (int i = 0; i < driver._jobs.getSize(); i++)
			jobs += driver._jobs.Get(i).getClass().getSimpleName() + " ";
		assertTrue(jobs, jobs.contains("_tprnjobreport _tprnjobnonfiscalopen _tprnjobnonfiscalprinttext"));
		assertTrue(jobs, jobs.contains("_tprnjobfiscalsellitem _tprnjobfiscalsellitem"));
		assertTrue(jobs, jobs.contains("_tprnjobpayinout _tprnjobpayinout _tprnjobreport"));
		Host.advance(3000);
		// After 3000 ms the driver must have emptied its queue.
		assertEquals("the printer took them all", 0, driver._jobs.getSize());
		assertTrue(String.join("\n", lastReceipt()).contains("Welcome!"));
		assertEquals("nothing saved by a test", 0, main._posscreen._printermainscreen._savedprinters.getSize());


		// Approve is what saves the printer, unlike the test print above.
		assertTrue(Host.click((View) ps.approveButton.getObject()));
		Host.advance(1000);
		// edit: the serial number changes and is saved
		settingsscreen ss = main._posscreen._settingsscreen;
		assertTrue(Host.click((View) ss.editButton.getObject()));
		Host.advance(1000);
		// Text longer than 10 characters is cut to 10: "AB1234567890X" becomes "AB12345678".
		ss._printerview._edtserialn.setText("AB1234567890X"); // pasted: cut to the serial's 10 characters
		assertEquals("AB12345678", ss._printerview._edtserialn.getText());
		ss._printerview._edtserialn.setText("AB123456");
		assertTrue(Host.click((View) ss._printerview.approveButton.getObject()));
		Host.advance(1000);

		// A fresh activity reloads the saved printers. The edited serial number appearing proves
		// the edit was persisted.
		StartTest.start();
		printermain printers = main._posscreen._printermainscreen;
		assertEquals(1, printers._activeprinters.getSize());
		printermain._tactiveprinter p = (printermain._tactiveprinter) printers._activeprinters.Get(0);
		assertEquals("Virtual TEXT Printer", p.name);
		assertEquals("AB123456", p.SerialNumber);
		assertTrue(p.driver instanceof printervirtual);
	}
}
