/*
 * An exception whose public fields Error, ExtErrCode and Trace are set by one of three
 * constructors.
 */
package com.zenvilin.b4a;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An error from the fiscal core. Error is one of FiscalCore.ERR_CODE_*, ExtErrCode the detail code
 * of that group (FiscalCore.EXT_STATUS_ERR_*, EXT_HARDWARE_ERR_*, EXT_PRINTER_ERR_*), Trace the
 * place the error came from.
 */
public class FiscalCoreException extends Exception {
    public int Error;
    public int ExtErrCode;
    public String Trace;

    /** A blank error: generic, no message, no trace. */
    public FiscalCoreException() {
        this(FiscalCore.ERR_CODE_GENERIC, null, 0, "");
    }

    /** An error reported by the device or raised by FiscalCore's own checks. */
    public FiscalCoreException(int error, String message, int extErrCode, String trace) {
        super(message);
        Error = error;
        ExtErrCode = extErrCode;
        Trace = trace;
    }

    /** Any other failure (no connection, bad number, ...), kept as the cause, as a generic error. */
    public FiscalCoreException(Exception cause) {
        // Keeps the cause's message and the cause; Error is generic and ExtErrCode 0 whatever the
        // cause was.
        super(cause.getMessage(), cause);
        Error = FiscalCore.ERR_CODE_GENERIC;
        ExtErrCode = 0;
        // Trace holds the cause's full printed stack trace.
        StringWriter sw = new StringWriter();
        cause.printStackTrace(new PrintWriter(sw));
        Trace = sw.toString();
    }
}
