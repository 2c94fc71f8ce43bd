/*
 * Builds one request frame from a command code and text, writes it, and reads the matching reply,
 * writing the same frame again while the device answers NAK. The reply is then checked in a fixed
 * order: layout and LEN, checksum, then the echoed SEQ and CMD. Its eight status bytes are then
 * published to the static lastStatus, which every instance shares. The error code and the status
 * flags decide whether the text is returned or an exception is thrown. SEQ is kept per instance
 * and moves on only after a reply arrives; customCommand is synchronized, so one exchange ends
 * before the next starts.
 */
package com.mirivo.bluecashSDK.sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Link layer of the fiscal device: wraps one command in a frame, sends it, reads the reply frame,
 * checks it and returns the reply's data. Frame layout (both directions):
 * <pre>
 *   01 | LEN(4) | SEQ(1) | CMD(4) | DATA(n) | [04 | STATUS(8)] | 05 | BCC(4) | 03
 * </pre>
 * The part in brackets is only in replies. LEN, CMD and BCC are 16-bit values sent as four ASCII
 * nibbles, most significant first, each nibble + 0x30 ('0'..'?'). LEN = 0x20 + the count of bytes
 * from the first LEN byte up to and including 05. BCC = sum of those same bytes, modulo 0x10000.
 * SEQ runs from 0x20 to 0xFF and back to 0x20; the reply echoes SEQ and CMD. While busy the device
 * may send 16 (SYN) bytes, which are skipped; 15 (NAK) means it could not read the request, which
 * is then sent again. DATA is text in the given charset: fields each ended by a tab, the first one
 * being the error code. Each status byte has bit 7 set; its bits 0..6 are flags.
 */
public class FiscalPrinter {

    /**
     * LEN, CMD and BCC nibbles are always 0x30..0x3F, so they never equal one of these control
     * bytes.
     */
    private static final int SOH = 0x01, SEP = 0x04, PST = 0x05, ETX = 0x03, NAK = 0x15, SYN = 0x16;
    private static final int STATUS_COMMAND = 0x4A;
    /**
     * Total writes of one request; a NAK to the third one ends the command with ERR_IO.
     */
    private static final int MAX_SENDS = 3;

    /** Status bits that make a command fail: {byte, bit, error code}. */
    private static final int[][] STATUS_ERRORS = {
            {0, 1, FiscalErrorCodesC.ERR_FP_INVALID_COMMAND},
            {0, 0, FiscalErrorCodesC.ERR_FP_INVALID_SYNTAX},
            {1, 1, FiscalErrorCodesC.ERR_FP_COMMAND_NOT_PERMITTED},
            {1, 0, FiscalErrorCodesC.ERR_FP_OVERFLOW},
            {0, 2, FiscalErrorCodesC.ERR_FP_WRONG_DATE_TIME},
            {2, 0, FiscalErrorCodesC.ERR_FP_NO_PAPER},
            {0, 6, FiscalErrorCodesC.ERR_FP_COVER_IS_OPEN},
            {0, 4, FiscalErrorCodesC.ERR_FP_PRINTER_FAILURE},
    };

    /** Status bytes of the last reply from any device; read by isStatusBitTriggered. */
    private static volatile byte[] lastStatus = new byte[8];

    private final InputStream in;
    private final OutputStream out;
    private final Charset charset;
    /**
     * Next SEQ to send, always in 0x20..0xFF; customCommand advances it only once a reply frame
     * has been read.
     */
    private int seq = 0x20;
    private int debug;

    public FiscalPrinter(InputStream inStream, OutputStream outStream, Charset charSet) {
        in = inStream;
        out = outStream;
        charset = charSet;
    }

    /** True when bit (0..7) of status byte byteIndex (0..7) of the last reply is set. */
    public static boolean isStatusBitTriggered(int byteIndex, int bit) {
        // Bytes are signed, so for bit 7 the shift keeps the sign, but masking with 1 still gives
        // 0 or 1. Before any reply every bit reads false.
        return (lastStatus[byteIndex] >> bit & 1) != 0;
    }

    /** Input values are checked before they are sent (see FMP_P6X_BGR.Command255Write). */
    public boolean getChkInputParams() {
        return true;
    }

    /** 0 = quiet; above 0 every frame sent and received is logged in hex. */
    public void setDebug(int level) {
        debug = level;
    }

    /**
     * Sends command cmd with data and returns the reply's data without its final tab. Throws
     * FiscalException when the reply's error code is negative or, for every command but the status
     * read (0x4A), when a status byte reports an error.
     */
    public synchronized String customCommand(int cmd, String data) throws IOException, FiscalException {
        // Built once, so a resent request keeps the same SEQ. Example: cmd 0x4A, no data, seq 0x20
        // gives 01 30 30 32 3A 20 30 30 34 3A 05 30 31 3B 3F 03, the BCC being 0x1BF.
        byte[] request = frame(seq, cmd, data.getBytes(charset));
        byte[] reply = null;
        // readReply returns null only on NAK; a closed stream ends the whole call with IOException
        // instead.
        for (int i = 0; i < MAX_SENDS && reply == null; i++) {
            log("TX", request);
            out.write(request);
            out.flush();
            reply = readReply();
        }
        if (reply == null) {
            throw new FiscalException(FiscalErrorCodesC.ERR_IO, "The device refused the request (NAK)");
        }
        log("RX", reply);
        // The SEQ just used is kept because the reply must echo it; after 0xFF the counter wraps
        // to 0x20.
        int sent = seq;
        seq = seq == 0xFF ? 0x20 : seq + 1;

        int len = reply.length;
        // Positions are fixed from the end: ETX, four BCC bytes, 05, eight status bytes, then 04.
        // A reply with n data bytes is n+25 long, so its LEN must be 0x20 + n + 19, that is len -
        // 6 + 0x20.
        if (reply[len - 1] != ETX || reply[len - 6] != PST || reply[len - 15] != SEP
                || hex4(reply, 1) != len - 6 + 0x20) {
            throw new FiscalException(FiscalErrorCodesC.ERR_INVALID_FORMAT, "Malformed reply frame");
        }
        // Covers index 1 through the 05 at len - 6, the range frame() sums for requests.
        if (hex4(reply, len - 5) != sum(reply, 1, len - 5)) {
            throw new FiscalException(FiscalErrorCodesC.ERR_CHECKSUM, "Reply checksum error");
        }
        // Byte 5 is SEQ and bytes 6..9 are CMD, so a late reply to an earlier request is rejected.
        if ((reply[5] & 0xFF) != sent || hex4(reply, 6) != cmd) {
            throw new FiscalException(FiscalErrorCodesC.ERR_INVALID_DATA, "Reply to another request");
        }
        // A new array replaces lastStatus instead of being filled in place, so readers always see
        // one reply's complete status. It is stored before the error checks, so even a failed
        // command updates it.
        byte[] status = new byte[8];
        System.arraycopy(reply, len - 14, status, 0, 8);
        lastStatus = status;

        // DATA starts at index 10 and is len - 25 bytes long; no data gives an empty text.
        String text = new String(reply, 10, len - 25, charset);
        if (text.endsWith("\t")) {
            text = text.substring(0, text.length() - 1);
        }
        // The first field is the error code; with no tab the whole text is the code. "0\tABC"
        // gives code "0" and returns "0\tABC".
        int tab = text.indexOf('\t');
        String code = tab < 0 ? text : text.substring(0, tab);
        if (code.startsWith("-")) {
            throw new FiscalException(Integer.parseInt(code.trim()), status);
        }
        // The status read is exempt so flags can be read while an error bit is set. Otherwise the
        // first set bit in STATUS_ERRORS order wins: with cover open and no paper, ERR_FP_NO_PAPER
        // is thrown.
        if (cmd != STATUS_COMMAND) {
            for (int[] e : STATUS_ERRORS) {
                if ((status[e[0]] >> e[1] & 1) != 0) {
                    throw new FiscalException(e[2], status);
                }
            }
        }
        return text;
    }

    /** Splits s at every occurrence of any separator; empty fields are kept. */
    public String[] split(String s, String[] separators) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String hit = null;
            // Separators are tried in array order and the first match wins, so "\r\n" must come
            // before "\r" to be matched whole.
            for (String sep : separators) {
                // An empty separator would match everywhere without moving i, so it is skipped.
                if (!sep.isEmpty() && s.startsWith(sep, i)) {
                    hit = sep;
                    break;
                }
            }
            if (hit != null) {
                parts.add(s.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        // The text after the last separator is always added: "a\t\tb" gives "a", "", "b", and
        // "a\t" gives "a", "".
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    /** Closes both streams of the device. */
    public void close() {
        // Each stream is closed in its own try, so a failure on the input still closes the output.
        try {
            in.close();
        } catch (IOException ignored) {
        }
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    /** Builds a request frame. */
    static byte[] frame(int seq, int cmd, byte[] data) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(SOH);
        // LEN counts LEN(4) + SEQ(1) + CMD(4) + data + 05(1), plus 0x20.
        putHex4(b, 0x20 + 10 + data.length);
        b.write(seq);
        putHex4(b, cmd);
        b.write(data, 0, data.length);
        b.write(PST);
        // Taken before BCC is written, so the sum runs from after SOH through the 05.
        byte[] f = b.toByteArray();
        putHex4(b, sum(f, 1, f.length));
        b.write(ETX);
        return b.toByteArray();
    }

    /** Reads one reply frame (01 .. 03), skipping SYN bytes; null when the device sent NAK. */
    private byte[] readReply() throws IOException {
        int c;
        do {
            // Any other byte before SOH, SYN included, is dropped.
            c = read();
            if (c == NAK) {
                return null;
            }
        } while (c != SOH);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(SOH);
        // Reads up to the first 03; BCC nibbles cannot end the frame early.
        do {
            c = read();
            b.write(c);
        } while (c != ETX);
        return b.toByteArray();
    }

    private int read() throws IOException {
        // -1 means end of stream; throwing keeps readReply from looping on it.
        int c = in.read();
        if (c < 0) {
            throw new IOException("Connection to the fiscal device closed");
        }
        return c;
    }

    /**
     * Writes only the low 16 bits: 0x1BF gives 30 31 3B 3F.
     */
    static void putHex4(ByteArrayOutputStream b, int v) {
        for (int shift = 12; shift >= 0; shift -= 4) {
            b.write(0x30 + (v >> shift & 0xF));
        }
    }

    /**
     * Inverse of putHex4: 30 31 3B 3F reads back as 0x1BF.
     */
    static int hex4(byte[] f, int at) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = v << 4 | (f[at + i] - 0x30 & 0xF);
        }
        return v;
    }

    /**
     * Sums bytes from..to-1 as unsigned values, keeping the low 16 bits.
     */
    static int sum(byte[] f, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) {
            s += f[i] & 0xFF;
        }
        return s & 0xFFFF;
    }

    private void log(String dir, byte[] f) {
        if (debug > 0) {
            StringBuilder sb = new StringBuilder(dir);
            for (byte x : f) {
                sb.append(String.format(" %02X", x & 0xFF));
            }
            Log.d("FiscalPrinter", sb.toString());
        }
    }
}
