package com.mirivo.datecspaysdk;

/**
 * Implemented by the payment service so a thread waiting for a transaction is released when the
 * pinpad drops the connection.
 */
public interface PinpadConnectionListener{
    /**
     * This callback is called when pinpad is disconnected.
     */
    void onDisconnect();
}
