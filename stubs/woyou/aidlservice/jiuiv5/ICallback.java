// Stand-in for the Sunmi printer service SDK (woyou.aidlservice.jiuiv5.ICallback): the callback a
// print command reports its outcome to.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {
    void onRunResult(boolean success) throws RemoteException;

    void onReturnString(String value) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    /** Base for callbacks implemented in the client's process. */
    abstract class Stub extends Binder implements ICallback {
        /**
         * Lacking the generated onTransact, this Stub only serves in-process calls, unlike an AIDL
         * stub.
         */
        public Stub() {
            attachInterface(this, "woyou.aidlservice.jiuiv5.ICallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
