package com.mirivo.datecspaysdk;

import com.mirivo.datecspaysdk.app.MirivoPayTags;
import com.mirivo.datecspaysdk.tlv.BerTlv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Calendar;
import java.util.Locale;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * <p>The purpose of the Pinpad class is to allow communication with pinpad devices.
 * Commands are divided into high-level group of commands, such as start transaction, read tags and close transaction.
 * Sending commands to pinpad is always performed synchronously.
 *
 * <p>The transactions are executed asynchronously. During the transaction, the pinpad itself sends commands to the POS
 * terminal. That way the communication is performed more than one channel. The implementation is thread safe, allowing
 * commands and asynchronous events to be transmitted and received from different threads.
 */
public class Pinpad implements MirivoPayTags {

    // ***********************************************************************************************
    // * Constants
    // ***********************************************************************************************

    /**** Pinpad events ****/
    private static final int NETWORK_EVENT = 0x0F;
    private static final int BORICA_EVENT = 0x0E;
    private static final int EVENT_EMV2 = 0x0B;

    /**** Pinpad Network Event codes ****/
    private static final int EVENT_TYPE_SOCKET_OPEN = 0x01;
    private static final int EVENT_TYPE_SOCKET_CLOSE = 0x02;
    private static final int EVENT_TYPE_SEND_DATA = 0x03;
    private static final int EVENT_TYPE_TRANSACTION_COMPLETE = 0x01;

    /**** EMV2 event codes ****/
    private static final int EMV2_EVENT_ONLINE_AUTHORIZATION = 0x81;
    private static final int EMV2_EVENT_UPDATE_UI = 0x82;
    private static final int EMV2_EVENT_COMPLETE = 0x83;
    private static final int EMV2_EVENT_INTERFACE = 0x85;
    private static final int EMV2_EVENT_APPLICATION_SELECTION = 0x86;
    private static final int EMV2_EVENT_DCC = 0x87;
    private static final int EMV2_EVENT_PIN_REQUEST = 0x89;
    private static final int EMV2_EVENT_TIP = 0x8B;

    /**** Pinpad Borica commands ****/

    private static final int BORICA_COMMAND = 0x3D;

    /**** Pinpad Network commands ****/

    private static final int NETWORK_COMMAND = 0x40;
    private static final int NETWORK_COMMAND_RECV_DATA = 0x01;
    private static final int NETWORK_COMMAND_CONFIRM_EVENT = 0x02;

    /**** Pinpad network socket propetries ****/
    private static final int SOCKET_TYPE_TCP = 0x01;
    private static final int SOCKET_TYPE_UDP = 0x02;
    private static final int SOCKET_TYPE_TCP_SSL = 0x03;
    private static final int SOCKET_TYPE_UDP_SSL = 0x04;
    private static final int SOCKET_CONFIRM_TYPE_OPEN = 0x01;
    private static final int SOCKET_CONFIRM_TYPE_CLOSE = 0x02;
    private static final int SOCKET_CONFIRM_TYPE_SEND = 0x03;
    private static final int SOCKET_CONFIRM_RESULT_OK = 0x00;
    private static final int SOCKET_CONFIRM_RESULT_FAILED = 0x01;
    private static final int SOCKET_ID = 0x01;
    private static final int PACKET_MTU = 1024;

    /** Pinpad maximum timeout in milliseconds */
    private static final int PINPAD_TIMEOUT = 5000;

    /** Low-layer minimum response packet size in bytes */
    private static final int MIN_PACKET_SIZE = 6;

    // ***********************************************************************************************
    // * Private members
    // ***********************************************************************************************

    private InputStream mInputStream;
    private OutputStream mOutputStream;

    private PinpadConnectionListener mConnectionListener;
    private PinpadTransactionListener mTransactionListener;
    private Emv2Listener mEmv2Listener;

    private IOException mLastError;
    private long mLastIdleTime;

    private boolean mResponseValid;
    private int mResponseStatus;
    private byte[] mResponseData;
    private final Object mIOLock = new Object();
    private final Object mEventLock = new Object();
    private final ByteArrayOutputStream mTransactionResult = new ByteArrayOutputStream();

    private static boolean sDebug;

    public enum CardSchemeNames {
        BORICA, VISA, MASTERCARD, MAESTRO, AMEX,
        DINERS_CLUB, JCB, AMEX_PIN, BCARD;

        private static CardSchemeNames[] allValues = values();

        public static CardSchemeNames fromOrdinal(int n) {
            return allValues[n];
        }
    }

    /**
     * Pinpad connection state. The state is sent from the pinpad to the POS terminal in order to determine how to
     * proceed with the EMV transaction processing.
     */

    public static final int EMV2_STATUS_NOT_READY = 0x00;
    public static final int EMV2_STATUS_IDLE = 0x01;
    public static final int EMV2_STATUS_READY_TO_READ = 0x02;
    public static final int EMV2_STATUS_PROCESSING = 0x03;
    public static final int EMV2_STATUS_CARD_READ_SUCCESS = 0x04;
    public static final int EMV2_STATUS_ERROR_PROCESSING = 0x05;

    /**
     * Usage constants those are sent to the GUI terminal to be used to display appropriate to the operator message.
     */
    public static final int EMV2_MESSAGE_NOT_WORKING = 0x00;
    public static final int EMV2_MESSAGE_APPROVED = 0x03;
    public static final int EMV2_MESSAGE_DECLINED = 0x07;
    public static final int EMV2_MESSAGE_PLEASE_ENTER_PIN = 0x09;
    public static final int EMV2_MESSAGE_ERROR_PROCESSING = 0x0F;
    public static final int EMV2_MESSAGE_REMOVE_CARD = 0x10;
    public static final int EMV2_MESSAGE_IDLE = 0x14;
    public static final int EMV2_MESSAGE_PRESENT_CARD = 0x15;
    public static final int EMV2_MESSAGE_PROCESSING = 0x16;
    public static final int EMV2_MESSAGE_CARD_READ_OK_REMOVE = 0x17;
    public static final int EMV2_MESSAGE_TRY_OTHER_INTERFACE = 0x18;
    public static final int EMV2_MESSAGE_CARD_COLLISION = 0x19;
    public static final int EMV2_MESSAGE_ONLINE_AUTHORISATION = 0x1B;
    public static final int EMV2_MESSAGE_SIGN_APPROVED = 0x1A;
    public static final int EMV2_MESSAGE_CLEAR_DISPLAY = 0x1E;
    public static final int EMV2_MESSAGE_INSERT_CARD = 0x1D;
    public static final int EMV2_MESSAGE_TRY_OTHER_CARD = 0x1C;
    public static final int EMV2_MESSAGE_SEE_PHONE = 0x20;
    public static final int EMV2_MESSAGE_PRESENT_CARD_AGAIN = 0x21;
    public static final int EMV2_MESSAGE_ENTER_PIN_ON_PHONE = 0x89;
    public static final int EMV2_MESSAGE_NA = 0xFF;
    public static final int EMV2_MESSAGE_SELECT_APPLICATION = 0x8001;

    // ***********************************************************************************************
    // * Private members (Network)
    // ***********************************************************************************************

    private Socket mNetworkSocket;
    private InputStream mNetworkInputStream;
    private OutputStream mNetworkOutputStream;

    // ***********************************************************************************************
    // * Private methods (debug)
    // ***********************************************************************************************

    private final static char[] HEX = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String byteArrayToHexString(byte[] data, int offset, int length) {

        char[] buffer = new char[length * 3];
        int bufferIndex = 0;

        while (length > 0) {
            buffer[bufferIndex++] = HEX[(data[offset] & 0xFF) >> 4];
            buffer[bufferIndex++] = HEX[(data[offset] & 0xFF) & 0x0F];
            buffer[bufferIndex++] = ' ';

            length--;
            offset++;
        }

        return new String(buffer);
    }

    private static void debug(String msg) {

        if (sDebug) {
            System.out.println(msg);
        }
    }

    private static void debug(Exception e) {

        if (sDebug) {
            e.printStackTrace();
        }
    }

    private static void debug(String msg, byte[] data, int offset, int length) {

        if (sDebug) {
            System.out.println(msg + byteArrayToHexString(data, offset, length) + " (" + length + ")");
        }
    }

    // ***********************************************************************************************
    // * Private methods
    // ***********************************************************************************************

    /**
     * Transmits data to the pinpad.
     *
     * @param data   Data bytes send to the pinpad.
     * @param offset Start offset.
     * @param length Data length
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    private void write(byte[] data, int offset, int length) throws IOException {

        mOutputStream.write(data, offset, length);
        mOutputStream.flush();

        debug(">> ", data, offset, length);
    }

    /**
     * Receives data from pinpad.
     *
     * @param data   Buffer for the received data bytes.
     * @param offset Start offset.
     * @param length Data length
     * @return The total number of bytes read.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    private int read(byte[] data, int offset, int length) throws IOException {
        // A read of zero bytes leads to a 10 ms pause so a stream that returns at once does not
        // make the reader spin.
        int bytesRead = mInputStream.read(data, offset, length);

        if (bytesRead == 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (bytesRead < 0) {
            throw new IOException("The end of stream is reached");
        } else {
            debug("<< ", data, offset, bytesRead);
        }
        return bytesRead;
    }

    /**
     * Events
     */

    private void raiseTransactionCompleteEvent(byte[] data) {
        if (mTransactionListener != null) {
            mTransactionListener.onTransactionComplete(data);
        }
    }

    private void raiseDisconnectEvent() {
        if (mConnectionListener != null) {
            mConnectionListener.onDisconnect();
        }
    }

    private void raiseOnEmv2UpdateUserInterface(int msgType, int msgCode, int msgNumber) {
        if (mEmv2Listener != null) {
            mEmv2Listener.onUpdateUserInterface(msgType, msgCode, msgNumber);
        }
    }

    /**
     * Sets the connection listener.
     *
     * @param connectionListener Connection listener.
     */
    public void setConnectionListener(PinpadConnectionListener connectionListener) {
        mConnectionListener = connectionListener;
    }

    /**
     * Sets the transaction listener.
     *
     * @param transactionListener Transaction listener.
     */
    public void setTransactionListener(PinpadTransactionListener transactionListener) {
        mTransactionListener = transactionListener;
    }

    /**
     * Asynchronous data receiver. The pinpad is capable to send notifications or questions to the POS terminal at any
     * time. This means that every data received is tested for asynchronous events or questions. From the received data
     * stream the bytes are collected until a full packet is received. It contains packet length, so we can split the
     * data into separate packets. If a packet is an event it is processed asynchronously. Otherwise the last command
     * response is set.
     */
    private void receiveDataProc() {
        // Holds bytes across reads so a packet split over several reads is put back together; a
        // packet longer than the buffer's 2048 bytes never completes.
        byte[] buffer = new byte[2048];
        try {
            // Read and process only if connection has no error.
            for (int bytesReceived = 0; mLastError == null; ) {
                // Read data from the channel.
                bytesReceived += read(buffer, bytesReceived, buffer.length - bytesReceived);
                // Test if we have reach start of packet.
                for (; bytesReceived > 0 && buffer[0] != 0x3E; --bytesReceived) {
                    debug("Discard: " + Integer.toHexString(buffer[0] & 0xFF));
                    // Shifts the buffer left one byte at a time until a 0x3E start byte leads it,
                    // so stray bytes before a packet are dropped.
                    System.arraycopy(buffer, 1, buffer, 0, bytesReceived - 1);
                }
                // Test if we have a full packet
                while (bytesReceived >= MIN_PACKET_SIZE) {
                    // Get packet length
                    int size = ((buffer[3] & 0xFF) << 8) | (buffer[4] & 0xFF);

                    // Total packet length is the payload size plus six framing bytes: start byte
                    // 0x3E, code, status, two length bytes and one trailing byte. A size of 0x0003
                    // gives a packet of 9 bytes.
                    int length = size + MIN_PACKET_SIZE;

                    if (bytesReceived >= length) {
                        // Copy command and data from the buffer to readily data structure
                        int code = buffer[1] & 0xFF;
                        byte[] data = new byte[size];
                        System.arraycopy(buffer, 5, data, 0, size);

                        // Process packet
                        if (code > 0) {
                            // Events run on their own thread so this reader can keep delivering
                            // command replies while an event handler is itself waiting in
                            // transmit.
                            processEventAsync(code, data);
                        } else {
                            // Status, data and the valid flag are set under mIOLock so the thread
                            // waiting in transmit sees all three together after notify.
                            synchronized (mIOLock) {
                                mResponseStatus = buffer[2] & 0xFF;
                                mResponseData = data;
                                mResponseValid = true;
                                mIOLock.notify();
                            }
                        }
                        // Moves any bytes after this packet to the front so the while loop can
                        // take a second packet from the same read.
                        bytesReceived -= length;
                        System.arraycopy(buffer, length, buffer, 0, bytesReceived);
                    } else {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            debug(e);
            mLastError = e;
        } catch (Exception e) {
            e.printStackTrace();
            mLastError = new IOException(e);
        } finally {
            // On any exit the waiting command and the waiting transaction are both woken;
            // mResponseValid stays false, so transmit reports a timeout, and startTransaction sees
            // mLastError.
            synchronized (mIOLock) {
                mResponseValid = false;
                mIOLock.notify();
            }
            synchronized (mTransactionResult) {
                mTransactionResult.notify();
            }
        }
        raiseDisconnectEvent();
    }

    private void processEventAsync(final int code, final byte[] data) {
        (new Thread(new Runnable() {

            @Override
            public void run() {
                // mEventLock lets only one event run at a time, in no fixed order, since each
                // event starts its own thread.
                synchronized (mEventLock) {
                    try {
                        processEvent(code, data, 0, data.length);
                    } catch (Exception e) {
                        debug(e);
                    }
                }
            }
        })).start();
    }

    /**
     * Processes asynchronous event from the pinpad device. The implementation is split in sub parts. Every part
     * processes codes of similar functionality.
     */
    private void processEvent(int code, byte[] data, int offset, int length) {
        // Events are split by code, then by the sub type in the first data byte.
        if (code == NETWORK_EVENT) {
            debug("Network event");
            int type = data[offset] & 0xFF;
            if (type == EVENT_TYPE_SOCKET_OPEN) {

                // Extract socket connection parameters and socket options
                int socketId = data[offset + 1] & 0xFF;
                int socketType = data[offset + 2] & 0xFF;
                // Bytes 3 to 6 give the IPv4 address, 7 and 8 the port big-endian, and 9 and 10
                // the timeout in seconds; port bytes 0x01 0xBB give 443.
                String ip = String.format(Locale.US, "%d.%d.%d.%d",
                        data[offset + 3] & 0xFF,
                        data[offset + 4] & 0xFF,
                        data[offset + 5] & 0xFF,
                        data[offset + 6] & 0xFF);
                int port = (
                        ((data[offset + 7] & 0xFF) << 8) |
                        (data[offset + 8] & 0xFF));
                int timeout = (
                        ((data[offset + 9] & 0xFF) << 8) |
                        (data[offset + 10] & 0xFF));

                // Extract TLV data
                byte[] tlvData;
                // Everything after the 11 fixed bytes is TLV data, which may carry a host name in
                // tag DF74.
                tlvData = new byte[length - offset - 11];
                System.arraycopy(data,11 + offset, tlvData, 0, tlvData.length);
                // Host name tag
                BerTlv tlvHostIp = BerTlv.find(tlvData, 0xDF74);
                // If host ip TLV is missing use the ip from main options
                String hostName;
                // A present, non-empty DF74 value overrides the dotted address from the fixed
                // fields.
                if (tlvHostIp != null && tlvHostIp.getLength() > 0) {
                    hostName = tlvHostIp.getValueString();
                } else {
                    hostName = ip;
                }

                // Open SSL or plain socket depending on the socket type
                if (socketType == SOCKET_TYPE_TCP_SSL) {
                    openSocketSSL(socketType, socketId, hostName, port, timeout);
                } else {
                    openSocket(socketType, socketId, hostName, port, timeout);
                }
            } else if (type == EVENT_TYPE_SOCKET_CLOSE) {
                closeSocket(data[offset + 1] & 0xFF);
            } else if (type == EVENT_TYPE_SEND_DATA) {
                // Byte 1 is the socket id; the remaining bytes are written to the host socket
                // unchanged.
                sendSocket(data[offset + 1] & 0xFF, data, offset + 2, length - 2);
            } else {
                debug("Discard unsupported sub event " + type);
            }
        } else if (code == BORICA_EVENT) {
            debug("Borica event");
            int type = data[offset] & 0xFF;
            if (type == EVENT_TYPE_TRANSACTION_COMPLETE) {
                // Drops the sub type byte; the rest is the receipt data passed to
                // completeTransaction.
                byte[] receiptData = new byte[length - 1];
                System.arraycopy(data, offset + 1, receiptData, 0, receiptData.length);
                completeTransaction(receiptData);
            } else {
                debug("Discard unsupported sub event " + type);
            }
        } else if (code == EVENT_EMV2) {
            debug("EMV2 event");
            int type = data[offset] & 0xFF;
            // The UI payload starts after the type byte and one more byte; the size checks stop
            // reads past a short payload, leaving 0 or -1 in fields that are absent.
            int size = data.length - 2;
            byte[] payload = new byte[size];
            System.arraycopy(data, 2, payload, 0, size);
            if (type == EMV2_EVENT_UPDATE_UI) {
                int MessageType = 0;
                if (size > 3)
                    MessageType = ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);

                int MessageCode = -1;
                if (size > 9) {
                    MessageCode = payload[9] & 0xFF;
                }

                int cardPan = -1;
                if (size > 12) {
                    cardPan = ((payload[11] & 0xFF) << 8) | (payload[12] & 0xFF);
                }

                raiseOnEmv2UpdateUserInterface(MessageType, MessageCode, cardPan);
            }
        } else {
            debug("Discard unsupported event " + code);
        }
    }

    private void openSocket(final int socketType, final int socketId, final String hostName, final int port, final int timeout) {
        // Stays FAILED unless a connection is made, so every early exit still sends a failed
        // confirmation to the pinpad.
        int result = SOCKET_CONFIRM_RESULT_FAILED;
        if (socketType != SOCKET_TYPE_TCP) {
            debug("Unsupported socket type " + socketType);
        } else if (socketId != SOCKET_ID) {
            debug("Multiple socket connection is not supported");
        } else {
            try {
                // Close open network resources
                if (mNetworkSocket != null && mNetworkSocket.isConnected()) {
                    mNetworkSocket.close();
                }
                // Create new socket
                debug("Connect to " + hostName + ":" + port + " with timeout " + timeout + "sec");
                mNetworkSocket = new Socket();
                InetSocketAddress address = new InetSocketAddress(hostName, port);
                // The pinpad gives the timeout in seconds; the socket wants milliseconds, so 30
                // becomes 30000.
                mNetworkSocket.connect(address, timeout * 1000);
                mNetworkSocket.setSoTimeout(timeout * 1000);
                mNetworkInputStream = mNetworkSocket.getInputStream();
                mNetworkOutputStream = mNetworkSocket.getOutputStream();
                debug("Connection established");
                result = SOCKET_CONFIRM_RESULT_OK;
            } catch (IOException e) {
                debug(e);
            }
        }
        if (result == SOCKET_CONFIRM_RESULT_OK) {
            // Only a successful open sends the MTU, telling the pinpad how large a chunk of host
            // data to expect.
            confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_OPEN, result, true);
        } else {
            confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_OPEN, result, false);
        }
        // The relay thread starts only after a successful open; it forwards each chunk read from
        // the host to the pinpad as a receive-data command.
        if (result == SOCKET_CONFIRM_RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Wait data from socket.
                    byte[] data = new byte[PACKET_MTU];
                    try {
                        // Runs until the host closes, the read times out, or a pinpad error other
                        // than busy ends it with an exception.
                        while (mNetworkSocket.isConnected()) {
                            debug("Request data from socket");
                            int length = mNetworkInputStream.read(data);
                            if (length < 0) {
                                throw new IOException("The end of stream is reached");
                            } else if (length > 0) {
                                debug("Recv from socket: ", data, 0, length);
                                // Copy socket data
                                final byte[] event_data = new byte[length];
                                System.arraycopy(data, 0, event_data, 0, length);

                                do {
                                    // Send socket data
                                    try {
                                        transmit(NETWORK_COMMAND, NETWORK_COMMAND_RECV_DATA, event_data);
                                        break;
                                    } catch (PinpadException e) {
                                        // Error code 38: device is busy, retry
                                        if (e.getErrorCode() == 38) {
                                            debug("Device is busy");
                                            try {
                                                Thread.sleep(100);
                                            } catch (InterruptedException er) {
                                                er.printStackTrace();
                                            }
                                        } else {
                                            throw e;
                                        }
                                    }
                                } while (true);
                            }
                        }
                    } catch (IOException e) {
                        debug(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Opens socket SSL connection. Data received from the socket is transmitted to the pinpad.
     *
     * @param socketType Socket type.
     * @param socketId   ID of he socket.
     * @param hostName   Host name to connect.
     * @param port       Port number.
     * @param timeout    Connection timeout.
     */
    private void openSocketSSL(final int socketType, final int socketId, final String hostName, final int port, final int timeout) {
        int result = SOCKET_CONFIRM_RESULT_FAILED;
        if (socketType != SOCKET_TYPE_TCP_SSL) {
            debug("Invalid socket type " + socketType);
        } else if (socketId != SOCKET_ID) {
            debug("Multiple socket connection is not supported");
        } else {
            try {
                // Close open network resources
                if (mNetworkSocket != null && mNetworkSocket.isConnected()) {
                    mNetworkSocket.close();
                }
                // Create new socket
                debug("Connect (SSL) " + hostName + ":" + port + " with timeout " + timeout + "sec");
                // Uses the platform default SSL factory, so the handshake follows the default
                // trust settings.
                SocketFactory ssf = SSLSocketFactory.getDefault();
                mNetworkSocket = ssf.createSocket();
                InetSocketAddress address = new InetSocketAddress(hostName, port);
                // Same seconds-to-milliseconds conversion as the plain socket.
                mNetworkSocket.connect(address, timeout * 1000);
                mNetworkSocket.setSoTimeout(timeout * 1000);
                mNetworkInputStream = mNetworkSocket.getInputStream();
                mNetworkOutputStream = mNetworkSocket.getOutputStream();
                debug("Connection established");
                result = SOCKET_CONFIRM_RESULT_OK;
            } catch (Exception e) {
                debug(e);
            }
        }
        if (result == SOCKET_CONFIRM_RESULT_OK) {
            confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_OPEN, result, true);
        } else {
            confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_OPEN, result, false);
        }
        if (result == SOCKET_CONFIRM_RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Wait data from socket.
                    byte[] data = new byte[PACKET_MTU];
                    try {
                        // Same relay as for the plain socket: the host data is forwarded to the
                        // pinpad and busy status 38 is retried.
                        while (mNetworkSocket.isConnected()) {
                            debug("Request data from socket");
                            int length = mNetworkInputStream.read(data);
                            if (length < 0) {
                                throw new IOException("The end of stream is reached");
                            } else if (length > 0) {
                                debug("Recv from socket: ", data, 0, length);
                                // Copy socket data
                                final byte[] event_data = new byte[length];
                                System.arraycopy(data, 0, event_data, 0, length);

                                do {
                                    // Send socket data
                                    try {
                                        transmit(NETWORK_COMMAND, NETWORK_COMMAND_RECV_DATA, event_data);
                                        break;
                                    } catch (PinpadException e) {
                                        // Error code 38: device is busy, retry
                                        if (e.getErrorCode() == 38) {
                                            debug("Device is busy");
                                            try {
                                                Thread.sleep(100);
                                            } catch (InterruptedException er) {
                                                er.printStackTrace();
                                            }
                                        } else {
                                            throw e;
                                        }
                                    }
                                } while (true);
                            }
                        }
                    } catch (IOException e) {
                        debug(e);
                    }
                }
            }).start();
        }
    }

    private void closeSocket(int socketId) {
        debug("Close socket");
        int result = SOCKET_CONFIRM_RESULT_FAILED;
        // Any other socket id is only answered with a failed confirmation.
        if (socketId == SOCKET_ID) {
            closeSocket();
            result = SOCKET_CONFIRM_RESULT_OK;
        }
        confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_CLOSE, result, false);
    }

    /**
     * Closes socket and streams separately, so a failure on one still lets the others close;
     * fields keep their old references.
     */
    private void closeSocket() {
        if (mNetworkSocket != null) {
            try {
                mNetworkSocket.close();
            } catch (IOException e) {
                debug(e);
            }
        }
        if (mNetworkInputStream != null) {
            try {
                mNetworkInputStream.close();
            } catch (IOException e) {
                debug(e);
            }
        }
        if (mNetworkOutputStream != null) {
            try {
                mNetworkOutputStream.close();
            } catch (IOException e) {
                debug(e);
            }
        }
    }

    private void sendSocket(int socketId, byte[] data, int offset, int length) {
        int result = SOCKET_CONFIRM_RESULT_FAILED;
        // Fails if the id is not the single supported one or no socket was ever opened.
        if (socketId == SOCKET_ID) {
            if (mNetworkOutputStream != null) {
                try {
                    debug("Send to socket: ", data, offset, length);
                    mNetworkOutputStream.write(data, offset, length);
                    mNetworkOutputStream.flush();
                    result = SOCKET_CONFIRM_RESULT_OK;
                } catch (IOException e) {
                    debug(e);
                }
            }
        }
        confirmSocketEventAsync(SOCKET_CONFIRM_TYPE_SEND, result, false);
    }

    /**
     * Confirmations go out on a new thread because they are sent while an event is being handled;
     * the reply can only come through the reader thread.
     */
    private void confirmSocketEventAsync(final int type, final int result, final boolean sendMtu) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    confirmSocketEvent(type, result, sendMtu);
                } catch (PinpadException e) {
                    debug(e);
                } catch (IOException e) {
                    debug(e);
                }
            }
        }).start();
    }

    private void confirmSocketEvent(int type, int result, boolean sendMtu) throws IOException {
        ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
        dataBuffer.write(type);
        dataBuffer.write(result);
        if (sendMtu) {
            // MTU written as two bytes, high byte first: 1024 gives 0x04 0x00.
            dataBuffer.write(PACKET_MTU >> 8);
            dataBuffer.write(PACKET_MTU);
        }
        transmit(NETWORK_COMMAND, NETWORK_COMMAND_CONFIRM_EVENT, dataBuffer.toByteArray());
    }

    /**
     * Appends under the result lock and wakes startTransaction before the listener is called.
     */
    private void completeTransaction(byte[] data) {
        synchronized (mTransactionResult) {
            try {
                mTransactionResult.write(data);
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
            mTransactionResult.notify();
        }

        raiseTransactionCompleteEvent(data);
    }

    /**
     * Transmits data to pinpad and waits response from the pinpad. The method is synchronized which means that only one
     * thread can execute command at time.
     *
     * @param command    Command code
     * @param subCommand Sub-command code
     * @param data       Data bytes
     * @return Data array received from the pinpad.
     * @throws IOException In case of timeout, error status or I/O error on the communication channel.
     */
    private synchronized byte[] transmit(int command, int subCommand, byte[] data) throws IOException {
        // Prepare header
        ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
        dataBuffer.write(0x3E);
        dataBuffer.write(command);
        dataBuffer.write(0);
        // The length counts the sub-command byte plus the data, so a two-byte payload gives 0x00
        // 0x03.
        dataBuffer.write((data.length + 1) >> 8);
        dataBuffer.write(data.length + 1);
        dataBuffer.write(subCommand);

        // Prepare data
        dataBuffer.write(data);

        // Prepare end of message
        dataBuffer.write(0);

        // Calculate checksum
        byte[] packet = dataBuffer.toByteArray();
        byte lrc = 0;
        // XOR of every byte but the last, including the start byte and header.
        for (int i = 0; i < packet.length - 1; i++) {
            lrc ^= packet[i];
        }
        packet[packet.length - 1] = lrc;

        synchronized (mIOLock) {
            // Cleared before the write so a late reply to an earlier command is not taken as this
            // one's.
            mResponseValid = false;
        }

        // Send data to pinpad
        write(packet, 0, packet.length);

        synchronized (mIOLock) {
            // Wait for response
            try {
                // Waits at most five seconds; ends early once a reply is marked valid or when the
                // reader stops.
                long deadline = System.currentTimeMillis() + PINPAD_TIMEOUT;
                long remaining = PINPAD_TIMEOUT;
                while (!mResponseValid && mLastError == null && remaining > 0) {
                    mIOLock.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        synchronized (mIOLock) {
            // A reply counts only if it came in and was marked valid; a stopped reader shows up
            // here as a timeout.
            if (!mResponseValid) {
                throw new IOException("Timeout");
            }

            // Idle time is measured from the last reply, even when that reply carries an error
            // status.
            mLastIdleTime = System.currentTimeMillis();

            // A nonzero status is raised as PinpadException carrying that code, which the relay
            // threads check for 38.
            if (mResponseStatus != 0) {
                throw new PinpadException(mResponseStatus);
            }

            return mResponseData;
        }
    }

    /**
     * Gets the idle time of the pinpad module.
     *
     * @return Idle time in milliseconds.
     */
    public long getIdleTime() {
        // Counts from the epoch until the first reply, since mLastIdleTime starts at zero.
        return System.currentTimeMillis() - mLastIdleTime;
    }


    /**
     * Creates a new instance of Pinpad object.
     *
     * @param in  Input stream,
     * @param out Output stream,
     */
    public Pinpad(InputStream in, OutputStream out) {

        mInputStream = in;
        mOutputStream = out;

        // The reader thread starts in the constructor, so replies and events are taken from the
        // stream at once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                receiveDataProc();
            }
        }).start();
    }

    /**
     * Sets the debug mode for the current instance of the object.
     *
     * @param debug Set to true to output debug information via standard output.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }


    /**
     * Transmits an empty packet to the pinpad for testing connection.
     *
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized void ping() throws IOException {
        transmit(BORICA_COMMAND, 0x00, new byte[0]);
    }

    /**
     * Starts a particular transaction in the pinpad module.
     *
     * @param transaction Transaction code.
     * @param data        Additional data to be used by the pinpad during the transaction.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized void startTransaction(int transaction, byte[] data) throws IOException {

        ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
        dataBuffer.write(transaction);
        dataBuffer.write(data);

        transmit(BORICA_COMMAND, 0x01, dataBuffer.toByteArray());
    }


    /**
     * Starts a particular transaction in the pinpad module and waits until transaction complete event is reported.
     *
     * @param transaction Transaction code.
     * @param data        Additional data.
     * @param timeout     Operation timeout.
     * @return Returns the transaction result data.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public byte[] startTransaction(int transaction, byte[] data, int timeout) throws IOException {

        // Clears data from any earlier transaction before the new one starts.
        synchronized (mTransactionResult) {

            mTransactionResult.reset();
        }

        startTransaction(transaction, data);

        synchronized (mTransactionResult) {

            // Wait for response from the pinpad
            try {
                // Returns on the complete event, a reader stop, or the timeout; on a timeout the
                // bytes gathered so far come back, maybe none.
                mTransactionResult.wait(timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Check error state
            if (mLastError != null) {

                // A channel error seen by the reader is rethrown here instead of returning an
                // empty result.
                throw mLastError;
            }

            return mTransactionResult.toByteArray();
        }
    }

    /**
     * Reads transaction data into tlv structure.
     *
     * @param tags Requested tags.
     * @return Tlv buffer with the obtained data.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized byte[] readTags(byte[] tags) throws IOException {

        return transmit(BORICA_COMMAND, 0x02, tags);
    }

    /**
     * Reads transaction data and appends it to the given stream.
     *
     * @param tags Requested tags.
     * @param tlv  Stream receiving the obtained TLV data.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized void readTags(byte[] tags, ByteArrayOutputStream tlv) throws IOException {

        byte[] buffer = readTags(tags);

        tlv.write(buffer);
    }

    /**
     * Closes pinpad transaction.
     *
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized void closeTransaction() throws IOException {

        transmit(BORICA_COMMAND, 0x03, new byte[0]);
        // Close the socket after the transaction is completed.
        closeSocket();
    }

    /**
     * Gets the transaction report fields with a given tags.
     *
     * @param last   Set true to get the last transaction report information. If false this means last stored transaction.
     * @param tags   The list with tags to be returned in the report.
     * @return The report tags fields with value.
     * @throws IOException In case an I/O error happens on the communication channel.
     */
    public synchronized byte[] getReportTags(boolean last, byte[] tags) throws IOException {

        ByteArrayOutputStream inputTlv = new ByteArrayOutputStream();
        // Last transaction
        inputTlv.write(0);
        // Selector byte: 1 asks for the last transaction, 2 for the last stored one, after a
        // leading zero byte.
        inputTlv.write(last ? 1 : 2);
        // Transaction tags
        inputTlv.write(tags);

        return transmit(BORICA_COMMAND, 0x04, inputTlv.toByteArray());
    }

    public PinpadInfo getPinpadInfo() throws IOException {
        byte[] data = transmit(BORICA_COMMAND, 0x06, new byte[0]);
        return new PinpadInfo(data);
    }


    public Calendar getRTC() throws IOException {
        byte[] data = transmit(BORICA_COMMAND, 0x07, new byte[0]);
        // The pinpad sends the year as an offset from 2000 and the month from 1; Calendar counts
        // months from 0.
        int year = 2000 + (data[0] & 0xFF);
        int month = (data[1] & 0xFF) - 1;
        int day = data[2] & 0xFF;
        int hours = data[3] & 0xFF;
        int minutes = data[4] & 0xFF;
        int seconds = data[5] & 0xFF;
        // Fields not set here, such as milliseconds, keep their values from the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hours, minutes, seconds);
        return calendar;
    }

    public void setRTC(Calendar cal) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Same layout as getRTC; years outside 2000 to 2255 do not fit in the single byte written.
        data.write(cal.get(Calendar.YEAR) - 2000);
        data.write(cal.get(Calendar.MONTH) + 1);
        data.write(cal.get(Calendar.DATE));
        data.write(cal.get(Calendar.HOUR_OF_DAY));
        data.write(cal.get(Calendar.MINUTE));
        data.write(cal.get(Calendar.SECOND));

        transmit(BORICA_COMMAND, 0x08, data.toByteArray());
    }

    /**
     * Closes the pinpad communication channel and the network socket.
     */
    public synchronized void close() {

        // Close pinpad streams.
        try {
            mInputStream.close();
        } catch (IOException e) {
            debug(e);
        }

        try {
            mOutputStream.close();
        } catch (IOException e) {
            debug(e);
        }

        // Close client sockets.
        closeSocket();
    }

    // ***********************************************************************************************
    // * EMV2 interface definition
    // ***********************************************************************************************

    /**
     * Interface allows getting asynchronous responses from the pinpad in particular Asynchronous response means that the
     * pinpad can send some messages during the transaction processing to inform the POS terminal about reached some
     * important state required to be processed or as results presentation. For example, pinpad can send asynchronously
     * following messages: <folder>
     * <p>
     * <li>Card reading completed <li>Card reading error <li>User interface  update <li>Select application by user <li>PIN
     * enter by the user    </folder>
     */
    public interface Emv2Listener {

        /**
         * Comment: Online authorization callback. The callback is generated from the SDK when the pinpad requests online
         * authorization during the card present transactions. During the online authorization, the POS must initialize
         * online host communication then the result is returned to the pinpad and in that way to the payment card.
         *
         * @param EMV_data Input parameter. Brief data collected from the card containing most important data fields
         *                 followed by details.
         */

        void onOnlineAuthorisationRequest(byte[] EMV_data);

        /**
         * Comment: GUI update callback. In order to show messages of cardholder interest the pinpad asynchronously send
         * data for update the GUI of the POS terminal. Usually big and centered messages should be generated that
         * complement customer facing screen.
         *
         * @param Type   Input Parameter. The message type for different interface.
         * @param Code   Input parameter. The message code for advanced display message.
         * @param cardPan Input parameter. Not used and reserved for future use.
         */
        void onUpdateUserInterface(int Type, int Code, int cardPan);


        /**
         * Comment: Transaction completion callback.
         *
         * @param EMV_Data Input parameter. The EMV data. This buffer contain the EMV TLV data followed by full issuer
         *                 data. Can be used also to prepare print data for the receipt. This is also the buffer
         *                 which is transmitted to the Host ( processing Center )
         */
        void onTransactionFinish(byte[] EMV_Data);

        /**
         * Comment: Requests application during the transactions which may require application selection. This application
         * selection mechanism is applied to the transaction when system decides that it is a multi-application card. After
         * collecting from the card all possible application identifiers, the list of AIDs is presentation wrapped in TLV
         * structure to the operator for final decision. After application is selected by operator the results is returned
         * to the pinpad for further processing the transaction.
         *
         * @param AIDs Input parameter. TLV structure. The structure contains the tag 32800 followed by set of AIDs (Application
         *             Identifiers) and application tags. Each AID contains AID Tag ( 4F ) and AID name tag ( 50 ). For
         *             reference look in EMV 4_3 Book 2 and EMV 4_3 Book 1.
         */
        void onApplicationSelection(byte[] AIDs);

        /**
         * Comment: Requests PIN enter on the pinpad. When VERIFY PIN command is sent to the pinpad and is in PIN bypass
         * function, the pinpad responds with this callback to request that command again but with PIN received from the
         * user. This function should be initiated on phone operator and PIN data block should be sent to the pinpad for
         * further processing. Note that pinpad does not in any way show the bypass message to operator. It simply assumes
         * that the operator is familiar with the message because it is a normal EMV process.
         *
         * @param Pin Input parameter. Not used for reserved for future use.
         */
        void onPinRequest(byte[] Pin);

        /**
         * Called when the pinpad asks for a currency conversion choice.
         */
        void onDCCRequest(byte[] dccInfo);

    }

    /**
     * Initializes ECR listener.
     *
     * @param lst listener object
     */
    public void setEmv2Listener(Emv2Listener lst) {

        mEmv2Listener = lst;
    }
}
