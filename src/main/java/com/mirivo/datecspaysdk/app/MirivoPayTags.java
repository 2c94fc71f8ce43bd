package com.mirivo.datecspaysdk.app;

/**
 * Class that contain tags used to identify values included in responses sent by UPT POS application.
 * Some of the tags are used by standard specification \"EMV 4.2 Book 3 Annex A\" and only those are documented.
 */
public interface MirivoPayTags {
    /**
     * The way that timeout happened
     */
    int BOR_TAG_DF12_TO_TYPE = 0xDF12;
    /**
     * Payment card issuer id
     */
    int BOR_TAG_DF79_ISSUER_ID = 0xDF79;
    /**
     * Cardholder Name \"EMV 4.2 book 3\"
     */
    int TAG_5F20_CARDHOLDER_NAME = 0x5F20;
    /**
     * Transaction Currency Code \"EMV 4.2 book 3\"
     */
    int TAG_5F2A_TERMINAL_CURRENCY_CODE = 0x5F2A;
    /**
     * Amount, Authorised \"EMV 4.2 book 3\"
     */
    int TAG_81_AMOUNT_AUTHORISED = 0x81;
    /**
     * Transaction Date \"EMV 4.2 book 3\"
     */
    int TAG_9A_TRANSACTION_DATE = 0x9A;
    /**
     * Amount, Other \"EMV 4.2 book 3\"
     */
    int TAG_9F04_AMOUNT_OTHER = 0x9F04;
    /**
     * Application Identifier (AID) \"EMV 4.2 book 3\"
     */
    int TAG_9F06_APPLICATION_IDENTIFIER = 0x9F06;
    /**
     * Merchant identifier \"EMV 4.2 book 3\"
     */
    int TAG_9F16_TERMINAL_MERCHANT_ID = 0x9F16;
    /**
     * Merchant address country \"EMV 4.2 book 3\"
     */
    int TAG_9F1A_MERCHANT_COUNTRY = 0x9F1A;
    /**
     * Terminal identifier \"EMV 4.2 book 3\"
     */
    int TAG_9F1C_TERMINAL_ID = 0x9F1C;
    /**
     * Transaction Time \"EMV 4.2 book 3\"
     */
    int TAG_9F21_TRANSACTION_TIME = 0x9F21;
    /**
     * Application Cryptogram \"EMV 4.2 book 3\"
     */
    int TAG_9F26_APPLICATION_CRYPTOGRAM = 0x9F26;
    /**
     * Transaction sequence counter \"EMV 4.2 book 3\"
     */
    int TAG_9F41_TRANSACTION_SEQUENCE_COUNTER = 0x9F41;
    /**
     * Returns the terminal card scheme information.
     */
    int TAG_DF00_CARD_SCHEME = 0xDF00;
    /**
     * Returns the transaction reference number.
     */
    int TAG_DF01_TRANSACTION_REFERENCE_NUMBER = 0xDF01;
    /**
     * Returns the transaction authorization code.
     */
    int TAG_DF02_TRANSACTION_AUTHORIZATION_CODE = 0xDF02;
    /**
     * The transaction reference.
     */
    int TAG_DF03_TRANSACTION_REFERENCE = 0xDF03;
    /**
     * The amount in EUR currency code (978). If euro currency is not supported by pos terminal.
     */
    int TAG_DF04_AMOUNT_EUR = 0xDF04;
    /**
     * The transaction result. Can be one of the following values:
     * <ul>
     * <li>0 - (APPROVED)</li>
     * <li>1 - (DECLINED)</li>
     * <li>2 - (ERROR)</li>
     * </ul>
     *
     * Note: The TAG_DF06_TRANSACTION_ERROR_CODE is available only when the result is ERROR or DECLINED.
     */
    int TAG_DF05_TRANSACTION_RESULT = 0xDF05;
    /**
     * The terminal's error code.
     */
    int TAG_DF06_TRANSACTION_ERROR_CODE = 0xDF06;
    /**
     * The host reference number.
     */
    int TAG_DF07_HOST_REFERENCE_NUMBER = 0xDF07;
    /**
     * The host authorization code.
     */
    int TAG_DF08_HOST_AUTHORIZATION_CODE = 0xDF08;
    /**
     * The host's error code.
     */
    int TAG_DF09_HOST_ERROR_CODE = 0xDF09;
    /**
     * Masked card PAN number.
     */
    int TAG_DF0A_MASKED_PAN = 0xDF0A;
    /**
     * The transaction type that was used.
     */
    int TAG_DF10_TRANSACTION_TYPE = 0xDF10;
    /**
     * The terminal's customer's timeout type.
     */
    int TAG_DF12_TIMEOUT_TYPE = 0xDF12;
    /**
     * The terminal's secondary currency name.
     */
    int TAG_DF19_TERMINAL_SECONDARY_CURRENCY_NAME = 0xDF19;
    /**
     * The terminal's customer's CVM signature
     */
    int TAG_DF23_CVM_SIGNATURE = 0xDF23;
    /**
     * The cashback amount.
     */
    int TAG_DF24_CASHBACK = 0xDF24;
    /**
     * The card interface that was used in case of EMV transaction.
     * <ul>
     * <li>A - magnetic stripe</li>
     * <li>B - chip transaction with signature</li>
     * <li>C - contactless with mobile phone</li>
     * <li>D - transaction with contactless card</li>
     * <li>E - chip transaction with PIN</li>
     * <li>F - fallback transaction</li>
     * </ul>
     */
    int TAG_DF25_PAYMENT_INTERFACE = 0xDF25;
    /**
     * The formatted amount according to the current Terminal currency.
     */
    int TAG_DF26_TERMINAL_CURRENCY_FORMAT = 0xDF26;
    /**
     * The terminal's currency name.
     */
    int TAG_DF27_TERMINAL_CURRENCY_NAME = 0xDF27;
    /**
     * The terminal's merchant phone number.
     */
    int TAG_DF28_TERMINAL_MERCHANT_PHONE = 0xDF28;
    /**
     * The terminal's merchant post code.
     */
    int TAG_DF29_TERMINAL_MERCHANT_POST_CODE = 0xDF29;
    /**
     * The terminal's merchant title printed in a non latin character.
     */
    int TAG_DF2E_TERMINAL_MERCHANT_TITLE_BG = 0xDF2E;
    /**
     * The terminal's address printed in a non latin character.
     */
    int TAG_DF2F_TERMINAL_MERCHANT_ADDRESS_BG = 0xDF2F;
    /**
     * The terminal's merchant city name printed in a non latin character.
     */
    int TAG_DF30_TERMINAL_MERCHANT_CITY_BG = 0xDF30;
    /**
     * The terminal's merchant name printed in a non latin character.
     */
    int TAG_DF31_TERMINAL_MERCHANT_NAME_BG = 0xDF31;
    /**
     * Returns the card scheme information that was used.
     */
    int TAG_DF60_CL_CARD_SCHEME = 0xDF60;
    /**
     * Returns the transaction batch number.
     */
    int TAG_DF61_TRANSACTION_BATCH_NUMBER = 0xDF61;
    /**
     * Returns the card interface ID information that was used.
     */
    int TAG_DF62_INTERFACE_ID = 0xDF62;
    /**
     * Returns the contactless application selection type
     */
    int TAG_DF63_SERVICE = 0xDF63;
    /**
     * Returns the contactless application selection secondary type
     */
    int TAG_DF64_SECONDARY_SERVICE = 0xDF64;
    /**
     * The URL of the host to which the communication took place.
     */
    int TAG_DF74_HOST_NAME = 0xDF74;
    /**
     * First BCARD CID value
     */
    Integer TAG_DF7D_BCARD_CID1 = 0xDF7D;
    /**
     * Second BCARD CID value
     */
    Integer TAG_DF7E_BCARD_CID2 = 0xDF7E;
    /**
     * Pin required for transaction confirmation
     */
    Integer TAG_DF7F_PIN_REQUIRE = 0xDF7F;
}
