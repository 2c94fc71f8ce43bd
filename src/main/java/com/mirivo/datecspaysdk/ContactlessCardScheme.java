package com.mirivo.datecspaysdk;

/**
 * This class contains contactless card schemes.
 * <br>
 */
public class ContactlessCardScheme {
    /**
     * Visa PayWave card scheme.
     */
    public static final int VISA_ASIA_PACIFIC = 1;

    /**
     * MasterCard card scheme.
     */
    public static final int PAYPASS = 2;

    /**
     * Visa card scheme.
     */
    public static final int VISA = 3;

    /**
     * AMEX card scheme.
     */
    public static final int AMEX = 4;

    /**
     * JCB card scheme.
     */
    public static final int JCB = 5;

    /**
     * DISCOVER card scheme.
     */
    public static final int DISCOVER = 6;

    /**
     * BCARD card scheme.
     */
    public static final int BCARD = 10;
}
