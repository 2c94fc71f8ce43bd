// Stand-in for the fiscal-core vendor driver's error callback: a core call that fails reports its error here instead of throwing.
package com.zenvilin.drivers.fiscalcore;

public interface IExceptionCallback {
    /** error: generic/argument/range/status/hardware/printer group; extErrCode: the detail code within it. */
    void HandleException(int error, String message, int extErrCode, String trace);
}
