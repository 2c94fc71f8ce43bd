package com.mirivo.datecspaysdk;

/**
 * Contains constants for payment interface.
 */
public interface PaymentInterface {
    /**
     * Chip card payment interface.
     */
     int CHIP = 0;

    /**
     * Contactless card payment interface.
     */
    int CONTACTLESS = 1;

    /**
     * Magnetic stripe card payment interface.
     */
    int MAGNETIC_STRIPE = 2;

    /**
     * Manual entry payment interface.
     */
    int MANUAL_ENTRY = 3;



}
