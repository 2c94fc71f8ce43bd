// Stand-in for the Sunmi printer service (package woyou.aidlservice.jiuiv5): an in-process
// IWoyouService that records, in order, what reaches the paper so a test can bind it and read it.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each printed item is one entry: "TEXT <align> <text>", "FEED <n>", "QR <align> size=<s> level=<l> <data>",
 * "BITMAP <align> <w>x<h>" or "RAW <hex bytes>". Between enterPrinterBuffer and exitPrinterBuffer the
 * items wait in the buffer and reach the paper only when exitPrinterBuffer(true) commits them.
 */
public class WoyouPrinter extends IWoyouService.Stub {
    private static final String[] ALIGN = {"LEFT", "CENTER", "RIGHT"};
    private final String serialNo;
    private final List<String> paper = new ArrayList<String>();
    private final List<String> buffer = new ArrayList<String>();
    private boolean buffering;
    private int alignment;

    public WoyouPrinter(String serialNo) {
        this.serialNo = serialNo;
    }

    /** What has been printed so far. */
    public synchronized List<String> printed() {
        return new ArrayList<String>(paper);
    }

    private synchronized void print(String item, ICallback callback) throws RemoteException {
        (buffering ? buffer : paper).add(item);
        done(callback);
    }

    private static void done(ICallback callback) throws RemoteException {
        // Every command reports success here, while the real service can report failure through
        // onRunResult(false) or onRaiseException.
        if (callback != null)
            callback.onRunResult(true);
    }

    @Override
    public synchronized void printerInit(ICallback callback) throws RemoteException {
        alignment = 0;
        done(callback);
    }

    @Override
    public String getPrinterSerialNo() {
        return serialNo;
    }

    @Override
    public void lineWrap(int n, ICallback callback) throws RemoteException {
        print("FEED " + n, callback);
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
        // Raw bytes are only logged as hex and never interpreted, so control codes in them leave
        // the recorded alignment unchanged.
        StringBuilder sb = new StringBuilder("RAW");
        for (byte b : data)
            sb.append(String.format(" %02X", b & 0xff));
        print(sb.toString(), callback);
    }

    @Override
    public synchronized void setAlignment(int alignment, ICallback callback) throws RemoteException {
        this.alignment = alignment;
        done(callback);
    }

    @Override
    public void printText(String text, ICallback callback) throws RemoteException {
        print("TEXT " + ALIGN[alignment] + " " + text, callback);
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
        print("BITMAP " + ALIGN[alignment] + " " + bitmap.getWidth() + "x" + bitmap.getHeight(), callback);
    }

    @Override
    public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException {
        print("QR " + ALIGN[alignment] + " size=" + moduleSize + " level=" + errorLevel + " " + data, callback);
    }

    @Override
    public synchronized void enterPrinterBuffer(boolean clean) {
        if (clean)
            buffer.clear();
        buffering = true;
    }

    @Override
    public synchronized void exitPrinterBuffer(boolean commit) {
        if (commit)
            paper.addAll(buffer);
        buffer.clear();
        buffering = false;
    }
}
