/*
 * Holds at most one pending error between HandleException and Throw, guarded by the instance lock.
 */
package com.zenvilin.b4a;

import com.zenvilin.drivers.fiscalcore.IExceptionCallback;

/**
 * Receives the error a fiscal core call reports and hands it to the caller. FiscalCore passes one
 * instance to every call and calls Throw() right after it: Throw() raises the error the call
 * reported, if any, and forgets it, so the next call starts clean.
 */
class ExceptionCallback implements IExceptionCallback {
    private FiscalCoreException pending;

    @Override
    public synchronized void HandleException(int error, String message, int extErrCode, String trace) {
        // A second report before Throw replaces the first; only the last is raised.
        pending = new FiscalCoreException(error, message, extErrCode, trace);
    }

    public void Throw() throws FiscalCoreException {
        FiscalCoreException e;
        // Reading and clearing happen together under the lock, so an error reported at the same
        // moment is neither lost nor thrown twice.
        synchronized (this) {
            e = pending;
            pending = null;
        }
        if (e != null)
            throw e;
    }
}
