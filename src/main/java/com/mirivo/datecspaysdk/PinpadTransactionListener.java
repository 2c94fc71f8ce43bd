package com.mirivo.datecspaysdk;

/**
 * This interface defines basic methods of object, which is sensitive to transaction completion.
 */
public interface PinpadTransactionListener{
    /**
     * This callback is called when transaction is complete.
     * @param data - Transaction response data.
     */
    void onTransactionComplete(byte[] data);

}
