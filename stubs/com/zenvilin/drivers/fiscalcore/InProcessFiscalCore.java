// Stand-in for the fiscal-core vendor service (the IFiscalCore behind FiscalCoreServiceConnection): an in-process fiscal register that keeps day, receipt and document state and reports calls out of order through the callback.
package com.zenvilin.drivers.fiscalcore;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

class InProcessFiscalCore implements IFiscalCore {
    // error groups and detail codes, as the caller (FiscalCore.ERR_CODE_* / EXT_STATUS_ERR_*) reads them
    static final int ERR_WRONG_ARGUMENT = 1, ERR_OUT_OF_RANGE = 2, ERR_WRONG_STATUS = 3;
    static final int EXT_DAY_CLOSED = 2, EXT_DAY_OPENED_24H = 3, EXT_WRONG_REC_STATE = 5, EXT_NEED_REC_CLOSE = 6,
            EXT_MISSING_PROPS = 8, EXT_WRONG_REC_TYPE = 9, EXT_COMMON = 10, EXT_TOTAL_DIFFERS = 11;
    static final int REC_OPENED = 0, REC_TOTAL = 1, REC_CLOSED = 2;
    static final int REC_UNFISCAL = 9, PAY_TYPES = 5;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    volatile boolean ready;
    private final String uuid = UUID.randomUUID().toString();
    /**
     * In this stub the serial is a random 16-digit number drawn anew for each instance, so it
     * changes whenever the register object is created again, unlike a fiscal register's serial,
     * which stays fixed for the device.
     */
    private final String serial = String.format(Locale.US, "%016d", new Random().nextLong() & 0xFFFFFFFFFFFFL);
    private String taxId = "7700000000";   // the stand-in starts as a registered (fiscal) register
    private boolean fiscalMode = true;
    private int taxation = 1;                // TAX_TYPE_COMMON
    private int modeFlags;
    private String userName = "";

    private boolean dayOpen;
    private int dayNumber;
    private long dayOpenTime = System.currentTimeMillis();
    private int dayReceipts;
    private int lastFd;
    private long lastDocTime = dayOpenTime;

    private int recType;                    // 0: no document open
    private int recState = REC_CLOSED;
    private BigDecimal recTotal = BigDecimal.ZERO;
    private BigDecimal[] paid = new BigDecimal[PAY_TYPES];
    private final ArrayList<String> items = new ArrayList<String>();
    private String clientAddress = "";
    private int itemTax;
    private boolean showTaxes;

    /** Reports an error to the caller; always returns false so checks read "if (fail(...)) return". */
    private static boolean fail(IExceptionCallback cb, int error, int ext, String message) {
        StackTraceElement at = new Throwable().getStackTrace()[1];
        cb.HandleException(error, message, ext, "InProcessFiscalCore." + at.getMethodName() + ":" + at.getLineNumber());
        return true;
    }

    /**
     * Prints nothing on paper in this stub: each line of a receipt, report, barcode or QR code
     * goes only to the Android log under the tag FiscalCorePrinter, while a fiscal register prints
     * it on its paper tape.
     */
    private static void print(String line) {
        Log.i("FiscalCorePrinter", line);
    }

    private static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(ms));
    }

    private void fiscalDocument(String title) {
        lastFd++;
        lastDocTime = System.currentTimeMillis();
        print(title + "  FD " + lastFd + "  " + time(lastDocTime));
    }

    private boolean noOpenDocument(IExceptionCallback cb) {
        return recType == 0 || fail(cb, ERR_WRONG_STATUS, EXT_NEED_REC_CLOSE, "a document is open");
    }

    private boolean openFiscalReceipt(IExceptionCallback cb) {
        if (recType == 0)
            return !fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_STATE, "no receipt is open");
        return recType != REC_UNFISCAL || !fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_TYPE, "not a fiscal receipt");
    }

    private static BigDecimal amount(String s, IExceptionCallback cb) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() > 0)
                return v;
            fail(cb, ERR_OUT_OF_RANGE, 0, "amount must be positive: " + s);
        } catch (RuntimeException e) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "not a number: " + s);
        }
        return null;
    }

    private BigDecimal paidTotal() {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal p : paid)
            sum = sum.add(p);
        return sum;
    }

    public boolean IsReady() {
        return ready;
    }

    public String GetAidlVersion() {
        return "1.0";
    }

    public void SelfTest(IExceptionCallback cb) {
        if (!noOpenDocument(cb))
            return;
        print("SELF TEST  SN " + serial + "  " + (fiscalMode ? "FISCAL" : "FISCAL MODE CLOSED"));
    }

    public void SetUserName(String name, IExceptionCallback cb) {
        userName = name;
    }

    public void SendClientAddress(String address, IExceptionCallback cb) {
        if (!openFiscalReceipt(cb))
            return;
        if (address == null || address.isEmpty()) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "empty client address");
            return;
        }
        clientAddress = address;
    }

    public void OpenRec(int type, IExceptionCallback cb) {
        if (!noOpenDocument(cb))
            return;
        if (type < 1 || type > 4 && type != 7 && type != 8 && type != REC_UNFISCAL) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown document type " + type);
            return;
        }
        if (type != REC_UNFISCAL) {
            if (!fiscalMode) {
                fail(cb, ERR_WRONG_STATUS, EXT_COMMON, "fiscal mode is closed");
                return;
            }
            if (dayOpen && System.currentTimeMillis() - dayOpenTime > DAY_MS) {
                fail(cb, ERR_WRONG_STATUS, EXT_DAY_OPENED_24H, "day open more than 24 hours");
                return;
            }
            if (!dayOpen) {                   // the first receipt opens the day
                dayOpen = true;
                dayNumber++;
                dayReceipts = 0;
                dayOpenTime = System.currentTimeMillis();
                fiscalDocument("DAY " + dayNumber + " OPENED  " + userName);
            }
        }
        recType = type;
        recState = REC_OPENED;
        recTotal = BigDecimal.ZERO;
        for (int i = 0; i < PAY_TYPES; i++)
            paid[i] = BigDecimal.ZERO;
        items.clear();
        clientAddress = "";
    }

    public void SetTaxationUsing(int t, IExceptionCallback cb) {
        if (t <= 0 || t > 32 || Integer.bitCount(t) != 1) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown taxation " + t);
            return;
        }
        taxation = t;
    }

    public int GetTaxation(IExceptionCallback cb) {
        return taxation;
    }

    public int GetDayState(IExceptionCallback cb) {
        return dayOpen ? 1 : 0;
    }

    public int GetDayNumber(IExceptionCallback cb) {
        return dayNumber;
    }

    public int GetRecType(IExceptionCallback cb) {
        return recType;
    }

    public int GetRecState(IExceptionCallback cb) {
        return recState;
    }

    public void PrintCalculationsReport(IExceptionCallback cb) {
        if (noOpenDocument(cb))
            fiscalDocument("CALCULATIONS REPORT  day " + dayNumber + (dayOpen ? " open" : " closed"));
    }

    public void SetItemTaxes(int taxNumber, IExceptionCallback cb) {
        if (taxNumber < 0 || taxNumber > 5) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown tax number " + taxNumber);
            return;
        }
        itemTax = taxNumber;
    }

    public void SetShowTaxes(boolean show, IExceptionCallback cb) {
        showTaxes = show;
    }

    public void PrintRecItem(String price, String quantity, String name, String article, IExceptionCallback cb) {
        if (!openFiscalReceipt(cb))
            return;
        if (recState != REC_OPENED) {
            fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_STATE, "receipt is already totalled");
            return;
        }
        BigDecimal p = amount(price, cb);
        BigDecimal q = p == null ? null : amount(quantity, cb);
        if (q == null)
            return;
        BigDecimal sum = p.multiply(q).setScale(2, RoundingMode.HALF_UP);
        recTotal = recTotal.add(sum);
        items.add(name + " " + p.toPlainString() + " x " + q.toPlainString() + " = " + sum.toPlainString());
        print(items.get(items.size() - 1) + (showTaxes ? "  tax#" + itemTax : ""));
    }

    public void PrintRecTotal(IExceptionCallback cb) {
        if (!openFiscalReceipt(cb))
            return;
        if (recState != REC_OPENED) {
            fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_STATE, "receipt is already totalled");
            return;
        }
        recState = REC_TOTAL;
        print("TOTAL " + recTotal.toPlainString());
    }

    public void PrintRecItemPay(int payType, String sum, String description, IExceptionCallback cb) {
        if (!openFiscalReceipt(cb))
            return;
        if (payType < 0 || payType >= PAY_TYPES) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown payment type " + payType);
            return;
        }
        BigDecimal s = amount(sum, cb);
        if (s == null)
            return;
        paid[payType] = paid[payType].add(s);
        recState = REC_TOTAL;                 // paying totals the receipt
        print((description.isEmpty() ? "PAYMENT " + payType : description) + " " + s.toPlainString());
    }

    public void CloseRec(IExceptionCallback cb) {
        if (recType == 0) {
            fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_STATE, "no document is open");
            return;
        }
        if (recType != REC_UNFISCAL) {
            BigDecimal due = recTotal.subtract(paidTotal());
            if (due.signum() > 0) {
                fail(cb, ERR_WRONG_STATUS, EXT_TOTAL_DIFFERS, "receipt not fully paid, due " + due.toPlainString());
                return;
            }
            if (due.signum() < 0)
                print("CHANGE " + due.negate().toPlainString());
            dayReceipts++;
            fiscalDocument("RECEIPT type " + recType + "  " + items.size() + " items  total " + recTotal.toPlainString()
                    + (clientAddress.isEmpty() ? "" : "  to " + clientAddress));
        }
        recType = 0;
        recState = REC_CLOSED;
    }

    public void RecVoid(IExceptionCallback cb) {
        if (recType == 0) {
            fail(cb, ERR_WRONG_STATUS, EXT_WRONG_REC_STATE, "no document is open");
            return;
        }
        print("DOCUMENT CANCELLED");
        recType = 0;
        recState = REC_CLOSED;
    }

    public String GetRecPayTotal(int payType, IExceptionCallback cb) {
        if (payType < 0 || payType >= PAY_TYPES) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown payment type " + payType);
            return "0";
        }
        return recType == 0 ? "0" : paid[payType].toPlainString();
    }

    public String GetRecTotal(IExceptionCallback cb) {
        return recType == 0 ? "0" : recTotal.toPlainString();
    }

    public void PrintLine(int alignment, String text, IExceptionCallback cb) {
        if (alignment < 0 || alignment > 2) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown alignment " + alignment);
            return;
        }
        print("{do}".equals(text) ? "[cash drawer opened]" : (alignment == 0 ? "<" : alignment == 1 ? "|" : ">") + text);
    }

    public void PrintBarCode(int type, int width, String content, IExceptionCallback cb) {
        if (type < 0 || type > 7 && type != 10 || content == null || content.isEmpty()) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "bad barcode");
            return;
        }
        print("[barcode " + type + "] " + content);
    }

    public void PrintQRCode(String content, int width, IExceptionCallback cb) {
        if (content == null || content.isEmpty()) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "empty QR code");
            return;
        }
        print("[qr] " + content);
    }

    public void CloseDay(String text, IExceptionCallback cb) {
        if (!noOpenDocument(cb))
            return;
        if (!dayOpen) {
            fail(cb, ERR_WRONG_STATUS, EXT_DAY_CLOSED, "day is closed");
            return;
        }
        dayOpen = false;
        fiscalDocument("Z REPORT  day " + dayNumber + "  " + dayReceipts + " receipts  " + text);
    }

    public void PrintXReport(IExceptionCallback cb) {
        if (noOpenDocument(cb))
            print("X REPORT  day " + dayNumber + (dayOpen ? " open, " + dayReceipts + " receipts" : " closed"));
    }

    public void Register(String taxId, String email, String setup, int taxGroup, int taxType, boolean agentFlags, boolean serviceFlags, int modeFlags, IExceptionCallback cb) {
        if (!noOpenDocument(cb))
            return;
        if (dayOpen) {
            fail(cb, ERR_WRONG_STATUS, 1, "day is open");   // EXT_STATUS_ERR_DAY_OPENED
            return;
        }
        if (taxId == null || !taxId.matches("\\d{10}|\\d{12}")) {
            fail(cb, ERR_WRONG_STATUS, EXT_MISSING_PROPS, "tax id must be 10 or 12 digits");
            return;
        }
        this.taxId = taxId;
        this.taxation = taxType;
        this.modeFlags = modeFlags;
        fiscalMode = true;
        fiscalDocument("REGISTRATION  tax id " + taxId + "  mode " + modeFlags);
    }

    public void CorrectRegistration(int reason, String taxId, String email, String setup, int taxGroup, int taxType, boolean agentFlags, boolean serviceFlags, int modeFlags, IExceptionCallback cb) {
        if (reason < 0 || reason > 4) {
            fail(cb, ERR_WRONG_ARGUMENT, 0, "unknown correction reason " + reason);
            return;
        }
        if (!fiscalMode) {
            fail(cb, ERR_WRONG_STATUS, EXT_COMMON, "fiscal mode is closed");
            return;
        }
        Register(taxId, email, setup, taxGroup, taxType, agentFlags, serviceFlags, modeFlags, cb);
    }

    public void CloseFiscalMode(IExceptionCallback cb) {
        if (!noOpenDocument(cb))
            return;
        if (dayOpen) {
            fail(cb, ERR_WRONG_STATUS, 1, "day is open");
            return;
        }
        fiscalDocument("FISCAL MODE CLOSED");
        fiscalMode = false;
    }

    public String GetUUID(IExceptionCallback cb) {
        return uuid;
    }

    public String GetFiscalModuleVersion(IExceptionCallback cb) {
        return "stand-in 1.0";
    }

    public String GetTaxId(IExceptionCallback cb) {
        return taxId;
    }

    public String GetSerial(IExceptionCallback cb) {
        return serial;
    }

    public int FNGetLastFDNumber(IExceptionCallback cb) {
        return lastFd;
    }

    public String GetDayOpenDateTime(IExceptionCallback cb) {
        return time(dayOpenTime);
    }

    public String FNGetLastDocDateTime(IExceptionCallback cb) {
        return time(lastDocTime);
    }

    public int FNGetState(IExceptionCallback cb) {
        if (!fiscalMode)
            fail(cb, ERR_WRONG_STATUS, EXT_COMMON, "fiscal mode is closed");
        return fiscalMode ? 3 : 7;
    }
}
