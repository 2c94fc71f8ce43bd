package com.mirivo.datecspaysdk.app;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.pinpad.PinpadManager;
import com.android.pinpad.PinpadSocket;
import com.mirivo.datecspaysdk.Pinpad;
import com.mirivo.datecspaysdk.PinpadConnectionListener;
import com.mirivo.datecspaysdk.PinpadException;
import com.mirivo.datecspaysdk.PinpadInfo;
import com.mirivo.datecspaysdk.PinpadTransactionListener;
import com.mirivo.datecspaysdk.tlv.BerTlv;
import com.mirivo.datecspaysdk.tlv.Tag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Service which is processing all payment transactions.
 */
public class MirivoPayService extends IntentService implements MirivoPayTags {
    private static final String TAG = "MirivoPayService";
    /**
     * Idle limit in milliseconds (3 minutes) after which waiting for a transaction result stops.
     */
    public static final int MAX_TRANSACTION_TIME = 180000;

    public static final int STATUS_STARTED = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_REPORT_RECORD = 3;
    public static final int STATUS_UI_UPDATE = 4;

    public static final int TRANSACTION_RESULT_APPROVED = 0;
    public static final int TRANSACTION_RESULT_DECLINED = 1;
    public static final int TRANSACTION_RESULT_ERROR = 2;

    public static final int ERROR_GENERAL = 1;
    public static final int ERROR_INVALID_DATA = 2;
    public static final int ERROR_CONNECTION_FAILED = 3;
    public static final int ERROR_PINPAD_FAILED = 4;

    public static final String EXTRA_RECEIVER = "receiver";
    public static final String EXTRA_TRANSACTION_TYPE = "transaction_type";
    public static final String EXTRA_TRANSACTION_SERVICE = "transaction_service";
    public static final String EXTRA_TRANSACTION_AMOUNT = "transaction_amount";
    public static final String EXTRA_TRANSACTION_AMOUNT_OTHER = "transaction_amount_other";
    public static final String EXTRA_TRANSACTION_DATE = "transaction_date";
    public static final String EXTRA_TRANSACTION_REFERENCE_CODE = "transaction_reference_code";
    public static final String EXTRA_TRANSACTION_REFERENCE_NUMBER = "transaction_reference_number";
    public static final String EXTRA_TRANSACTION_AUTHORIZATION_CODE = "transaction_authorization_code";
    public static final String EXTRA_TRANSACTION_TAGS = "transaction_tags";
    public static final String EXTRA_TRANSACTION_DATA = "transaction_data";
    public static final String EXTRA_TRANSACTION_ERROR_CODE = "transaction_error_code";
    public static final String EXTRA_TRANSACTION_RESULT_CODE = "transaction_result";

    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_PINPAD_ERROR_CODE = "pinpad_error_code";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EMV2_UI_MESSAGE = "emv2_ui_message_id";


    /**
     * Set anew for each intent; every status, report record and UI update goes to this receiver.
     */
    private ResultReceiver mReceiver;
    /**
     * Shared with the listener callbacks and only changed inside mTransactionLocker; it must be
     * reset before each transaction.
     */
    private boolean mTransactionCompleted = false;
    private final Object mTransactionLocker = new Object();
    private PinpadSocket pinpadSocket;

    /**
     * Create new pinpad payment service. When instantiate new instance, we need specify name of service.
     */
    public MirivoPayService() {
        super(MirivoPayService.class.getName());
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle inputBundle = intent.getExtras();
        Bundle outputBundle = new Bundle();

        Log.d(TAG, "Start service with bundle " + inputBundle);
        // A missing receiver makes the first send throw outside the try block, so no error is
        // reported.
        mReceiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        // Intents run one at a time on the worker thread, so a flag left over from the last run
        // has to be cleared here.
        mTransactionCompleted =false;
        try {
            /* Send state if service is started */
            mReceiver.send(STATUS_STARTED, Bundle.EMPTY);
            /* Build transaction data based on user input */
            MirivoPayTransaction transaction = MirivoPayTransaction.builder(inputBundle).build();
                /* Start transaction */
            processTransaction(transaction, outputBundle);
                /* Send state if service is completed */
            mReceiver.send(STATUS_COMPLETED, outputBundle);
        } catch (IllegalArgumentException e) {
            // Builder validation and unknown transaction types both end up here as
            // ERROR_INVALID_DATA.
            Log.e(TAG, "Invalid data", e);

                /* Send user error ERROR_INVALID_DATA */
            Bundle errorBundle = new Bundle();
            errorBundle.putInt(EXTRA_ERROR_CODE, ERROR_INVALID_DATA);
            errorBundle.putString(EXTRA_ERROR_MESSAGE, e.getMessage());
            mReceiver.send(STATUS_ERROR, errorBundle);
        } catch (PinpadException e) {
            // This must come before the IOException handler, because pinpad errors are thrown from
            // methods declared only with IOException.
            Log.e(TAG, "Pinpad error", e);

                /* Send pinpad error ERROR_PINPAD_FAILED */
            Bundle errorBundle = new Bundle();
            errorBundle.putInt(EXTRA_ERROR_CODE, ERROR_PINPAD_FAILED);
            errorBundle.putString(EXTRA_ERROR_MESSAGE, e.getMessage());
            errorBundle.putInt(EXTRA_PINPAD_ERROR_CODE, e.getErrorCode());
            mReceiver.send(STATUS_ERROR, errorBundle);
        } catch (IOException e) {
            Log.e(TAG, "I/O error", e);

                /* Send communication error ERROR_CONNECTION_FAILED */
            Bundle errorBundle = new Bundle();
            errorBundle.putInt(EXTRA_ERROR_CODE, ERROR_CONNECTION_FAILED);
            errorBundle.putString(EXTRA_ERROR_MESSAGE, e.getMessage());
            mReceiver.send(STATUS_ERROR, errorBundle);
        } catch (Exception e) {
            Log.e(TAG, "General error", e);

                /* Send general error ERROR_GENERAL */
            Bundle errorBundle = new Bundle();
            errorBundle.putInt(EXTRA_ERROR_CODE, ERROR_GENERAL);
            errorBundle.putString(EXTRA_ERROR_MESSAGE, e.getMessage());
            mReceiver.send(STATUS_ERROR, errorBundle);
        }


        Log.d(TAG, "Stop service");
        // IntentService stops the service itself once no queued intents remain.
    }

    private void processTransaction(MirivoPayTransaction transaction, final Bundle data) throws IOException {
        Log.d(TAG, "Establish connection with pinpad");

            /* Open connection with device */
        PinpadManager pinpadManager = PinpadManager.getInstance(getApplicationContext());
        pinpadManager.turnOn();
        pinpadSocket = pinpadManager.openPinpad();

        // A null socket means the pinpad could not be opened; it is reported as a connection
        // failure.
        if (pinpadSocket == null) {
            Log.e(TAG, "Failed to open pinpad_info socket");
            throw new IOException("Failed to open pinpad_info socket");
        }

        /* Get input and output streams from socket */
        InputStream in = pinpadSocket.getInputStream();
        OutputStream out = pinpadSocket.getOutputStream();

        /* Init pinpad */
        Pinpad pinpad = new Pinpad(in, out);


        try {
            final ByteArrayOutputStream result = new ByteArrayOutputStream();

            /* Set listener for pinpad disconnect. If pinpad turns off, then we need release
             * the waiting thread.
             */
            pinpad.setConnectionListener(new PinpadConnectionListener() {
                @Override
                public void onDisconnect() {
                    System.out.println("onDisconnect");
                    /* Release the thread and continue execution */
                    synchronized (mTransactionLocker) {
                        // Setting the flag as well as notifying keeps the polling loop from
                        // waiting the full idle limit after a disconnect.
                        mTransactionCompleted = true;
                        mTransactionLocker.notify();
                    }
                }
            });

            pinpad.setEmv2Listener(new Pinpad.Emv2Listener() {
                @Override
                public void onUpdateUserInterface(int messageCode, int status, int holdtime) {
                    Log.d(TAG, "Update user interface");

                    String message;
                    switch(messageCode){
                        case 0: { message = "NOT WORKING"; break; }
                        case 3: { message = "APPROVED"; break; }
                        case 7: { message = "DECLINED"; break; }
                        case 9: { message = "PLEASE ENTER PIN"; break; }
                        case 15: { message = "ERROR PROCESSING"; break; }
                        case 16: { message = "REMOVE CARD"; break; }
                        case 20: { message = "IDLE"; break; }
                        case 21: { message = "PRESENT CARD"; break; }
                        case 22: { message = "PROCESSING"; break; }
                        case 23: { message = "CARD READ OK REMOVE"; break; }
                        case 24: { message = "TRY OTHER INTERFACE"; break; }
                        case 25: { message = "CARD COLLISION"; break; }
                        case 26: { message = "SIGN APPROVED"; break; }
                        case 27: { message = "ONLINE AUTHORISATION"; break; }
                        case 28: { message = "TRY OTHER CARD"; break; }
                        case 29: { message = "INSERT CARD"; break; }
                        case 30: { message = "CLEAR DISPLAY"; break; }
                        case 32: { message = "SEE PHONE"; break; }
                        case 33: { message = "PRESENT CARD AGAIN"; break; }
                        case 255: { message = "N/A"; break; }

                        // Codes that are not mapped keep their number for diagnosis, for example
                        // "N/A 12".
                        default:{  message = "N/A " + messageCode; break;  }

                    }

                    Log.d(TAG, "  Message: " + message);
                    // The shared output bundle is changed and sent, so the final STATUS_COMPLETED
                    // bundle also holds the last UI message.
                    data.putString(EMV2_UI_MESSAGE, message);

                    /* Send update UI to Activity. */
                    mReceiver.send(STATUS_UI_UPDATE, data);
                }

                @Override
                public void onTransactionFinish(byte[] data) {
                    Log.d(TAG, "Transaction finish");
                }

                @Override
                public void onApplicationSelection(byte[] data) {
                    Log.d(TAG, "Application selection");
                }

                @Override
                public void onDCCRequest(byte[] data) {
                    Log.d(TAG, "DCC request");
                }

                @Override
                public void onPinRequest(byte[] data) {
                    Log.d(TAG, "PIN request");
                }

                @Override
                public void onOnlineAuthorisationRequest(byte[] data) {
                    Log.d(TAG, "Authorisation Request");
                }


            });

            pinpad.setTransactionListener(new PinpadTransactionListener()
            {
                @Override
                public void onTransactionComplete(byte[] data) {
                    System.out.println("onTransactionComplete: " + data.length);

                    synchronized (mTransactionLocker) {
                        try {
                            // The callback may run more than once; each response is appended to
                            // the same buffer.
                            result.write(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mTransactionCompleted = true;
                        mTransactionLocker.notify();
                    }
                }
            });




            /* Ping device */
            Log.d(TAG, "Ping device");
            // The ping checks the link before any command, so a dead pinpad fails early with an
            // I/O error.
            pinpad.ping();

            /* Start transaction */
            Log.d(TAG, "Start transaction " + transaction.getTransactionType());
            // Types 32-35 are service commands handled here; all other types go through
            // TransactionHelper, which rejects unknown ones.
            if (transaction.getTransactionType() == 33) {
                /* Set date and time */
                pinpad.setRTC(transaction.getDate());
            } else if (transaction.getTransactionType() == 34) {
                /* Wait until the connection is closed or a transaction completes */
                synchronized (mTransactionLocker) {
                    try {
                        // This waits with no timeout until a disconnect or a completion callback;
                        // either way the result is reported as a closed connection.
                        while (!mTransactionCompleted) {
                            mTransactionLocker.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                pinpad.close();

                throw new IOException("Connection is closed");
            } else if(transaction.getTransactionType() == 32){
                /* Report */
                processReportTransaction(pinpad, transaction);
            }else if(transaction.getTransactionType() == 10){

                /* Read report records */
                processReportTransaction(pinpad, transaction);

                /* Read transaction result */
                processGenericTransaction(pinpad, transaction, result, data);

            }else if(transaction.getTransactionType() == 35){
                /* Device information */
                processDeviceInformationTransaction(pinpad, data);
            } else {
                processGenericTransaction(pinpad, transaction, result, data);
            }
        }finally {
            // The pinpad is closed on every path, including when the wait branch has already
            // closed it.
            pinpad.close();
        }


    }

    private void processReportTransaction(Pinpad pinpad, MirivoPayTransaction transaction) throws IOException {

        byte[] tags = transaction.getTags();
        if (tags == null) {
            tags = new byte[0];
        }


        // The first call asks for the first record and later calls for the next one.
        boolean firstRecord = true;
        while (true) {
            /* Process all records start from first one. */
            try {
                byte[] response = pinpad.getReportTags(firstRecord, tags);
                firstRecord = false;

                Bundle data = new Bundle();


                data.putByteArray(EXTRA_TRANSACTION_DATA, response);

                mReceiver.send(STATUS_REPORT_RECORD, data);
            } catch (PinpadException ex) {
                /* Receive exception if there is no record */
                if (ex.getErrorCode() == 0x08) {
                    break;
                }

                throw ex;
            }
        }
    }

    private void processGenericTransaction(Pinpad pinpad, MirivoPayTransaction transaction, final ByteArrayOutputStream finalResult, Bundle data) throws IOException {
        TransactionHelper.startTransaction(pinpad, transaction);

            /* Wait for completion -> OnTransactionComplete() */
        while (!mTransactionCompleted) {
                /* Get last idle time in milliseconds */
            long idleTime = pinpad.getIdleTime();
            // Only pinpad idle time ends the wait, so a pinpad that stays active can keep the loop
            // running.
            if (idleTime >= MAX_TRANSACTION_TIME) {
                break;
            }

            synchronized (mTransactionLocker) {
                try {
                    mTransactionLocker.wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        // An empty buffer means the wait ended by disconnect or timeout with no response.
        if (finalResult.size() <= 0) {
            throw new IOException("Connection is closed");
        }

            /* Receive custom tags if we have transaction result with tags */
        byte[] transactionTags = transaction.getTags();
        if(transactionTags != null) {
            // Extra tags are read into the same buffer after the response, so parseResponse sees
            // them too.
            pinpad.readTags(transactionTags, finalResult);
        }

        byte[] response = finalResult.toByteArray();

            /* Parse transaction response and put result parameters into data bundle */
        TransactionHelper.parseResponse(response, data);

            /* Transaction successfully complete. */
        data.putByteArray(EXTRA_TRANSACTION_DATA, response);
        try {
            // A failure to close is only logged, because the result has already been stored.
            pinpad.closeTransaction();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void processDeviceInformationTransaction(Pinpad pinpad,  Bundle data) throws IOException {

        PinpadInfo pinpadInfo = pinpad.getPinpadInfo();

        data.putString("model", pinpadInfo.model);
        data.putString("serialNumber", pinpadInfo.serialNumber);
        data.putString("version", pinpadInfo.version);
        data.putString("terminalID", pinpadInfo.terminalID);
        // The menu type is sent as a string, and "-1" means it is not supported.
        data.putString("menuType", String.valueOf(pinpadInfo.menuType));
    }


    private static class TransactionHelper {

        /**
         * Build TLV structure from raw data.
         * @param number
         *  TLV tag number according to transaction data manual.
         * @param data
         *  TLV value in bytes.
         * @return
         *  Return TLV prepared bytes based on data.
         */
        private static byte[] buildTag(int number, byte[] data) {
            Tag tag = new Tag(number);
            BerTlv berData = BerTlv.create(tag, data);
            byte[] berBytes = berData.toByteArray();

            return berBytes;
        }

        /**
         * Build TLV structure from raw data.
         * @param number
         *  TLV tag number according to transaction data manual.
         * @param data
         *  TLV value in String.
         * @return
         *  Return TLV prepared bytes based on data.
         */
        private static byte[] buildTag(int number, String data) {
            // This uses the platform default charset.
            return buildTag(number, data.getBytes());
        }

        /**
         * Build TLV structure, which represent amount.
         * @param amount
         *  Transaction amount.
         * @return
         *  Return TLV prepared bytes which are representing amount.
         */
        private static byte[] buildAmount(int amount) {
            // The amount is encoded as 4 big-endian bytes, so 1500 becomes 00 00 05 DC.
            byte[] bytes = new byte[] {
                    (byte)(amount >> 24),
                    (byte)(amount >> 16),
                    (byte)(amount >> 8),
                    (byte)amount
            };

            return buildTag(0x81, bytes);
        }

        /**
         * Build TLV structure, which represent other amount.
         * @param amount
         *  Transaction other amount.
         * @return
         *  Return TLV prepared bytes which are representing other amount.
         */
        private static byte[] buildAmountOther(int amount) {
            byte[] bytes = new byte[] {
                    (byte)(amount >> 24),
                    (byte)(amount >> 16),
                    (byte)(amount >> 8),
                    (byte)amount
            };

            return buildTag(0x9F04, bytes);
        }

        /**
         * Build TLV structure, which represent service.
         * @param service
         *  Transaction service according to @see {@link MirivoPayService}.
         * @return
         *  Return TLV prepared bytes which are representing service.
         */
        private static byte[] buildService(int service) {
            byte[] bytes = new byte[] {
                    (byte)(service >> 24),
                    (byte)(service >> 16),
                    (byte)(service >> 8),
                    (byte)service
            };

            return buildTag(0xDF63, bytes);
        }

        /**
         * Build TLV structure, which represent transaction date.
         * @param date
         *  Transaction date.
         * @return
         *  Return TLV prepared bytes, which represent date.
         */
        private static byte[] buildDate(Calendar date) {
            // Each byte is two BCD digits, with the year taken modulo 100; for example 2024-03-07
            // gives 24 03 07.
            byte[] b = new byte[3];
            b[0] += (((date.get(Calendar.YEAR) / 10) % 10) << 4);
            b[0] += date.get(Calendar.YEAR) % 10;
            // Calendar.MONTH starts at zero, so 1 is added.
            b[1] += ((((date.get(Calendar.MONTH) + 1) / 10) % 10) << 4);
            b[1] += (date.get(Calendar.MONTH) + 1) % 10;
            b[2] += (((date.get(Calendar.DAY_OF_MONTH) / 10) % 10) << 4);
            b[2] += date.get(Calendar.DAY_OF_MONTH) % 10;

            return buildTag(0x9A, b);
        }

        /**
         * Build TLV structure for transaction time.
         * @param date
         *  Transaction time.
         * @return
         *  Return TLV prepared bytes, which represent time.
         */
        private static byte[] buildTime(Calendar date) {
            byte[] b = new byte[3];
            // The time is written as HHMMSS in BCD, so 09:05:30 gives 09 05 30.
            b[0] += (((date.get(Calendar.HOUR_OF_DAY) / 10) % 10) << 4);
            b[0] += date.get(Calendar.HOUR_OF_DAY) % 10;
            b[1] += (((date.get(Calendar.MINUTE) / 10) % 10) << 4);
            b[1] += date.get(Calendar.MINUTE) % 10;
            b[2] += (((date.get(Calendar.SECOND) / 10) % 10) << 4);
            b[2] += date.get(Calendar.SECOND) % 10;

            return buildTag(0x9F21, b);
        }

        /**
         * Build TLV structure for reference code.
         * @param data
         *  Reference code.
         * @return
         *  Return TLV prepared bytes, which represent reference code.
         */
        private static byte[] buildReference(String data) {
            return buildTag(0xDF03, data);
        }

        /**
         * Build TLV structure for reference number.
         * @param data
         *  Reference number.
         * @return
         *  Return TLV prepared bytes, which represent reference number.
         */
        private static byte[] buildReferenceNumber(String data) {
            return buildTag(0xDF01, data);
        }

        /**
         * Build TLV structure for authorisation code.
         * @param data
         *  Authorisation code.
         * @return
         *  Return TLV prepared bytes, which represent authorisation code.
         */
        private static byte[] buildAuthorizationCode(String data) {
            return buildTag(0xDF02, data);
        }

        /**
         * Build transaction data based on transaction object.
         * @param data
         *  Transaction object.
         * @return
         *  Return byte array, which represent transaction data.
         *  Note: This function may be invoked with empty transaction data, just for build command. If some
         *  function returns null, then this field shouldn't be build.
         */
        private static byte[] buildData(MirivoPayTransaction data) throws IOException {
            // The date and time are always written; the other fields are added only when they are
            // not null.
            ByteArrayOutputStream out = new ByteArrayOutputStream();

                /* Build date and put into transaction data */
            Calendar now = Calendar.getInstance();
            out.write(buildDate(now));
            out.write(buildTime(now));

            {   /* Amount */
                Integer value = data.getAmount();
                if (value != null) {
                    out.write(buildAmount(value));
                }
            }

            {   /* Amount other */
                Integer value = data.getAmountOther();
                if (value != null) {
                    out.write(buildAmountOther(value));
                }
            }

            {   /* Service */
                Integer value = data.getService();
                if (value != null) {
                    out.write(buildService(value));
                }
            }

            {   /* Reference code */
                String value = data.getReferenceCode();
                if (value != null) {
                    out.write(buildReference(value));
                }
            }

            {   /* Reference number */
                String value = data.getReferenceNumber();
                if (value != null) {
                    out.write(buildReferenceNumber(value));
                }
            }

            {   /* Authorization code */
                String value = data.getAuthorizationCode();
                if (value != null) {
                    out.write(buildAuthorizationCode(value));
                }
            }

            return out.toByteArray();
        }

        /**
         * Start transaction with specific data object.
         * @param pinpad
         *  Pinpad instance.
         * @param data
         *  Transaction data where type of transaction is implemented.
         * @throws IOException
         *  If connection is lost.
         * @throws PinpadException
         *  If pinpad return error code.
         * @throws IllegalArgumentException
         *  If provided transaction type is incorrect.
         */
        public static void startTransaction(Pinpad pinpad, MirivoPayTransaction data) throws IOException {
            byte[] tagData = buildData(data);

            // Only the listed types are passed on to the pinpad; any other type throws
            // IllegalArgumentException.
            switch(data.getTransactionType()) {
                case 1: {
                    pinpad.startTransaction(1, tagData);
                    break;
                }

                case 2: {
                    pinpad.startTransaction(2, tagData);
                    break;
                }

                case 3: {
                    pinpad.startTransaction(3, tagData);
                    break;
                }

                case 4: {
                    pinpad.startTransaction(4, tagData);
                    break;
                }

                case 5: {
                    pinpad.startTransaction(5, tagData);
                    break;
                }

                case 6: {
                    pinpad.startTransaction(6, tagData);
                    break;
                }

                case 7: {
                    pinpad.startTransaction(7, tagData);
                    break;
                }

                case 8: {
                    pinpad.startTransaction(8, tagData);
                    break;
                }

                case 9: {
                    pinpad.startTransaction(9, tagData);
                    break;
                }

                case 10: {
                    pinpad.startTransaction(10, tagData);
                    break;
                }

                case 14: {
                    pinpad.startTransaction(14, tagData);
                    break;
                }

                case 15: {
                    pinpad.startTransaction(15, tagData);
                    break;
                }

                default: {
                    throw new IllegalArgumentException("Invalid transaction type");
                }
            }
        }

        /**
         * Parse transaction response data and put additional data into bundle.
         * @param response
         *  Response which will be parsed.
         * @param data
         *  New data object which should be populated with new parameters.
         */
        public static void parseResponse(byte[] response, Bundle data) {
            ByteBuffer buffer = ByteBuffer.wrap(response);
            /* Parse all tags */
            while (buffer.hasRemaining()) {
                BerTlv tag = BerTlv.create(buffer);

                // The first matching tag wins, so a repeated tag in the extra tags cannot
                // overwrite the value from the response.
                if (tag.getTag().toIntValue() == 0xDF05) {
                    if (!data.containsKey(EXTRA_TRANSACTION_RESULT_CODE)) {
                        data.putInt(EXTRA_TRANSACTION_RESULT_CODE, tag.getValueInt());
                    }
                } else if (tag.getTag().toIntValue() == 0xDF06) {
                    if (!data.containsKey(EXTRA_TRANSACTION_ERROR_CODE)) {
                        data.putInt(EXTRA_TRANSACTION_ERROR_CODE, tag.getValueInt());
                    }
                } else if (tag.getTag().toIntValue() == 0xDF07) {
                    if (!data.containsKey(EXTRA_TRANSACTION_REFERENCE_NUMBER)) {
                        data.putString(EXTRA_TRANSACTION_REFERENCE_NUMBER, tag.getValueString());
                    }
                } else if (tag.getTag().toIntValue() == 0xDF08) {
                    if (!data.containsKey(EXTRA_TRANSACTION_AUTHORIZATION_CODE)) {
                        data.putString(EXTRA_TRANSACTION_AUTHORIZATION_CODE, tag.getValueString());
                    }
                }
            }
        }

        /**
         * Replace amount tags with one amount tag holding the sum of the amounts and the
         * user selected services.
         * @param data
         *  Data which will be fixed.
         * @return
         *  Return new byte array with correct tags.
         */
        private static byte[] fixPurchaseWithService(byte[] data) {
            // The 0x81 amount tags are dropped and added to the total; service tags 0xDF63 count
            // toward the total but are kept. The total can overflow an int.
            int amount = 0;

            List<BerTlv> list = new ArrayList<BerTlv>();
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (buffer.hasRemaining()) {
                BerTlv tag = BerTlv.create(buffer);

                if (tag.getTag().toIntValue() == 0x81) {
                    amount += tag.getValueInt();
                    continue;
                }

                if (tag.getTag().toIntValue() == 0xDF63) {
                    amount += tag.getValueInt();
                    list.add(tag);
                    continue;
                }

                list.add(tag);
            }

            byte[] value = new byte[] {
                    (byte)(amount >> 24),
                    (byte)(amount >> 16),
                    (byte)(amount >> 8),
                    (byte)amount
            };
            // The single summed amount tag is appended last, after all kept tags.
            list.add(new BerTlv(0x81, value));

            return BerTlv.listToByteArray(list);
        }
    }
}
