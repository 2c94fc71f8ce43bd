/*
 * Drives the payment service end to end under Robolectric against a test host built by
 * PinpadTestSupport. Each test builds a MirivoPayTransaction, starts it with a Results receiver,
 * then runs the queued service so every status the service reports is collected in order. The host
 * records each request it receives as a semicolon-separated string of type, amount, reference and
 * authorisation code, and the tests compare those strings directly. Because the host is rebuilt
 * before every test and closed after it, reference numbers and the request list start fresh each
 * time.
 */
package com.mirivo.datecspaysdk.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;

import com.android.pinpad.PinpadManager;
import com.mirivo.datecspaysdk.PinpadTestSupport;
import com.mirivo.datecspaysdk.PinpadTestSupport.Host;
import com.mirivo.datecspaysdk.PinpadTestSupport.Results;
import com.mirivo.datecspaysdk.tlv.BerTlv;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirivoPayServiceTest {

    private Application app;
    /**
     * Rebuilt per test, so its requests list only holds what the current test sent.
     */
    private Host host;

    @Before
    public void approvingHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The host is created with "00" before each test; the purchase test shows this host
        // approving.
        host = new Host(app, "00");
    }

    @After
    public void closeHost() throws Exception {
        // Closing it after each test keeps one test's host from answering the next.
        host.close();
    }

    private Results run(MirivoPayTransaction transaction) throws Exception {
        Results results = new Results();
        transaction.startService(app, results);
        // Robolectric only records a started service; runNextService is what actually runs it, so
        // the results are read after it returns.
        PinpadTestSupport.runNextService(app);
        return results;
    }

    private Results purchase(int amount) throws Exception {
        return run(MirivoPayTransaction.builder(MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE).setAmount(amount).build());
    }

    @Test
    public void purchaseIsAuthorisedByTheHostAndReachesTheReceiver() throws Exception {
        Results results = purchase(1250);
        // The first status must be STARTED, before any UI update or completion.
        assertEquals(Integer.valueOf(MirivoPayService.STATUS_STARTED), results.codes.get(0));
        Bundle done = results.last(MirivoPayService.STATUS_COMPLETED);
        assertEquals(MirivoPayService.TRANSACTION_RESULT_APPROVED, done.getInt(MirivoPayService.EXTRA_TRANSACTION_RESULT_CODE));
        assertEquals("AC1", done.getString(MirivoPayService.EXTRA_TRANSACTION_AUTHORIZATION_CODE));
        // The first transaction against a fresh host gets reference 000000000001, which the void
        // test relies on.
        assertEquals("000000000001", done.getString(MirivoPayService.EXTRA_TRANSACTION_REFERENCE_NUMBER));
        // Tag 0x81 in the returned TLV data carries the amount as an integer, so it echoes the
        // 1250 sent.
        assertEquals(1250, BerTlv.find(done.getByteArray(MirivoPayService.EXTRA_TRANSACTION_DATA), 0x81).getValueInt());
        // With no reference or authorisation code, the last two fields of the request are blank.
        assertEquals(Arrays.asList("1;1250;;"), host.requests);
        assertNotNull("the pinpad's UI messages reach the receiver", results.last(MirivoPayService.STATUS_UI_UPDATE));
    }

    @Test
    public void voidNamesTheOriginalByReferenceAndAuthorisation() throws Exception {
        // The purchase creates the original that the void then names; its reference and code are
        // the ones asserted in the purchase test.
        purchase(500);
        Results results = run(MirivoPayTransaction.builder(MirivoPayTransaction.TRANSACTION_TYPE_VOID_PURCHASE)
                .setAmount(500).setReferenceNumber("000000000001").setAuthorizationCode("AC1").build());
        assertEquals(0, results.last(MirivoPayService.STATUS_COMPLETED).getInt(MirivoPayService.EXTRA_TRANSACTION_RESULT_CODE));
        // The void is the host's second request, after the purchase at index 0.
        assertEquals("7;500;000000000001;AC1", host.requests.get(1));
    }

    @Test
    public void anUnknownOriginalIsAPinpadError() throws Exception {
        Results results = run(MirivoPayTransaction.builder(MirivoPayTransaction.TRANSACTION_TYPE_VOID_PURCHASE)
                .setAmount(500).setReferenceNumber("999").setAuthorizationCode("X").build());
        Bundle error = results.last(MirivoPayService.STATUS_ERROR);
        assertEquals(MirivoPayService.ERROR_PINPAD_FAILED, error.getInt(MirivoPayService.EXTRA_ERROR_CODE));
        assertEquals(0x0C, error.getInt(MirivoPayService.EXTRA_PINPAD_ERROR_CODE));
        // The pinpad rejects the unknown original on its own, so nothing reaches the host.
        assertTrue(host.requests.isEmpty());
    }

    @Test
    public void endOfDaySendsEachRecordThenSettlesTheBatch() throws Exception {
        purchase(100);
        purchase(250);
        Results results = run(MirivoPayTransaction.builder(MirivoPayTransaction.TRANSACTION_TYPE_END_DAY).build());
        // Only REPORT_RECORD statuses are counted, one per journal entry sent.
        long records = results.codes.stream().filter(c -> c == MirivoPayService.STATUS_REPORT_RECORD).count();
        assertEquals("the records end on the pinpad's 'no more records' status", 2, records);
        assertEquals(0, results.last(MirivoPayService.STATUS_COMPLETED).getInt(MirivoPayService.EXTRA_TRANSACTION_RESULT_CODE));
        // Index 2 follows the two purchases, and the settled amount 350 is their sum, 100 + 250.
        assertEquals("10;350;;", host.requests.get(2));
        // Settling the batch empties the device journal.
        assertTrue(PinpadManager.getInstance(app).getDevice().getJournal().isEmpty());
    }

    @Test
    public void deviceInformationComesFromThePinpadInfoBlock() throws Exception {
        Bundle done = run(MirivoPayTransaction.builder(MirivoPayTransaction.TRANSACTION_TYPE_DEVICE_INFORMATION).build())
                .last(MirivoPayService.STATUS_COMPLETED);
        // Device information comes back as plain string extras keyed by name, not as TLV data.
        assertEquals("BlueCash-50 PINPAD", done.getString("model"));
        assertEquals("PP517985", done.getString("serialNumber"));
        assertEquals("1.0.3.0", done.getString("version"));
        assertEquals("T0517985", done.getString("terminalID"));
        assertEquals("1", done.getString("menuType"));
    }
}
