/*
 * An IOException that carries the status byte of the pinpad's reply, read back through
 * getErrorCode.
 */
package com.mirivo.datecspaysdk;

import java.io.IOException;

/**
 * A command the pinpad answered with a nonzero status byte. It is an IOException so it passes through the
 * methods declared with IOException only; callers that tell it apart catch it first.
 */
public class PinpadException extends IOException {

    private final int mErrorCode;

    /**
     * @param status The status byte of the pinpad's reply, e.g. 0x08 when there are no more report records.
     */
    public PinpadException(int status) {
        // The status appears in decimal, e.g. "Pinpad error 8".
        super("Pinpad error " + status);
        mErrorCode = status;
    }

    /** The status byte the pinpad answered with. */
    public int getErrorCode() {
        return mErrorCode;
    }
}
