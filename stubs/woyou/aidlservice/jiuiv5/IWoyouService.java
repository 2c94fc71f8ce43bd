// Stand-in for the Sunmi printer service SDK (woyou.aidlservice.jiuiv5.IWoyouService): the printer
// service interface a client gets from bindService, with its Stub for implementations.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    void printerInit(ICallback callback) throws RemoteException;

    String getPrinterSerialNo() throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException;

    void enterPrinterBuffer(boolean clean) throws RemoteException;

    void exitPrinterBuffer(boolean commit) throws RemoteException;

    /** Base for service implementations; registers itself so asInterface finds it in-process. */
    abstract class Stub extends Binder implements IWoyouService {
        /**
         * With no onTransact, this Stub serves only in-process callers, unlike an AIDL-generated
         * one.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder handed to onServiceConnected (an in-process Stub), or null. */
        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // A binder from another process gives null here, where the generated asInterface wraps
            // it in a proxy.
            return (IWoyouService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
