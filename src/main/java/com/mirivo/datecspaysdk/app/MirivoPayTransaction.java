/*
 * Describes one payment-terminal request as a set of Bundle entries and hands it to
 * MirivoPayService. A Builder writes each field into the transaction's Bundle under a fixed string
 * key, build() checks the fields that the chosen transaction type needs, and startService() copies
 * the Bundle into an Intent along with a ResultReceiver. The getters read the same keys back and
 * return null when a key is absent, so the keys used by setters, getters and the service must stay
 * in step. Amounts, cashback and the service value are held as whole hundredths.
 */
package com.mirivo.datecspaysdk.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MirivoPayTransaction {
    /**
     * Request type codes sent under transaction_type. The trailing notes list the fields each type
     * carries, and build() checks those fields for types 1 through 9 and for 33.
     */
    public static final int TRANSACTION_TYPE_PURCHASE = 1; // amount
    public static final int TRANSACTION_TYPE_PURCHASE_CASHBACK = 2; // amount, amountOther
    public static final int TRANSACTION_TYPE_PURCHASE_REFERENCE = 3; // amount, service
    public static final int TRANSACTION_TYPE_CASH_ADVANCE = 4; // amount
    public static final int TRANSACTION_TYPE_AUTHORIZATION = 5; // amount
    public static final int TRANSACTION_TYPE_PURCHASE_CODE = 6; // amount, referenceNumber, authorizationCode
    public static final int TRANSACTION_TYPE_VOID_PURCHASE = 7; // amount, referenceNumber, authorizationCode
    public static final int TRANSACTION_TYPE_VOID_CASH_ADVANCE = 8; // amount, referenceNumber, authorizationCode
    public static final int TRANSACTION_TYPE_VOID_AUTHORIZATION = 9; // amount, referenceNumber, authorizationCode
    public static final int TRANSACTION_TYPE_END_DAY = 10;
    public static final int TRANSACTION_TYPE_TEST_CONNECTION = 14;
    public static final int TRANSACTION_TYPE_TMS_UPDATE = 15;
    public static final int TRANSACTION_TYPE_REPORT = 32;
    public static final int TRANSACTION_TYPE_SET_DATE = 33;
    public static final int TRANSACTION_TYPE_SERVICE = 34;
    public static final int TRANSACTION_TYPE_DEVICE_INFORMATION = 35;
    /**
     * Result codes matching the values listed for TAG_DF05_TRANSACTION_RESULT.
     */
    public static final int TRANSACTION_RESULT_APPROVED = 0;
    public static final int TRANSACTION_RESULT_DECLINED = 1;
    public static final int TRANSACTION_RESULT_ERROR = 2;

    /**
     * Holds every field under string keys. The keys must match what MirivoPayService reads from
     * the Intent extras.
     */
    private Bundle mBundle = new Bundle();

    /**
     * Private, so instances exist only through Builder, which is where build() validates them.
     */
    private MirivoPayTransaction() {
    }

    /**
     * Starts a fresh, empty field set holding only the given type code.
     */
    public static Builder builder(int transactionType) {
        return new Builder(transactionType);
    }

    /**
     * Wraps an existing Bundle; see the Bundle constructor of Builder for what that shares.
     */
    public static Builder builder(Bundle bundle) {
        return new Builder(bundle);
    }

    /**
     * Boxed so that a missing key yields null rather than Bundle.getInt's default of 0. The other
     * Integer getters follow the same pattern.
     */
    public Integer getTransactionType() {
        if (mBundle.containsKey("transaction_type")) {
            return mBundle.getInt("transaction_type");
        }
        return null;
    }

    public Integer getAmount() {
        if (mBundle.containsKey("transaction_amount")) {
            return mBundle.getInt("transaction_amount");
        }
        return null;
    }

    /**
     * Formats the stored hundredths with two decimals and a dot separator whatever the device
     * locale, e.g. 1250 becomes "12.50". Returns null when no amount is set.
     */
    public String getAmountString() {
        Integer amount = getAmount();

        if (amount != null) {
            return String.format(Locale.US, "%.2f", amount / 100f);
        }

        return null;
    }

    public Integer getAmountOther() {
        if (mBundle.containsKey("transaction_amount_other")) {
            return mBundle.getInt("transaction_amount_other");
        }
        return null;
    }

    public String getAmountOtherString() {
        Integer amount = getAmountOther();

        if (amount != null) {
            return String.format(Locale.US, "%.2f", amount / 100f);
        }

        return null;
    }

    public String getReferenceCode() {
        return mBundle.getString("transaction_reference_code");
    }

    public Integer getService() {
        if (mBundle.containsKey("transaction_service")) {
            return mBundle.getInt("transaction_service");
        }
        return null;
    }

    /**
     * Formats the service value the same way as the amounts, e.g. 500 becomes "5.00".
     */
    public String getServiceString() {
        Integer amount = getService();

        if (amount != null) {
            return String.format(Locale.US, "%.2f", amount / 100f);
        }

        return null;
    }

    public String getReferenceNumber() {
        return mBundle.getString("transaction_reference_number");
    }

    public String getAuthorizationCode() {
        return mBundle.getString("transaction_authorization_code");
    }

    public byte[] getTags() {
        return mBundle.getByteArray("transaction_tags");
    }

    /**
     * Returns the live Bundle, so changes made to it change this transaction too.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Parses the string written by Builder.setDate using the same pattern. Returns null both when
     * no date is stored and when the text does not match, after printing the parse error.
     */
    public Calendar getDate() {
        if (mBundle.containsKey("transaction_date")) {
            String dateString = mBundle.getString("transaction_date");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(dateFormat.parse(dateString));
                return calendar;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sends every Bundle entry as Intent extras to MirivoPayService. Results come back through the
     * given ResultReceiver.
     */
    public void startService(Context context, ResultReceiver resultReceiver) {
        // Every Bundle entry becomes an extra. The ResultReceiver is added afterwards under
        // "receiver", so it is carried in the Intent but never stored in the transaction Bundle.
        Intent intent = new Intent(context, MirivoPayService.class);
        intent.putExtras(mBundle);
        intent.putExtra("receiver", resultReceiver);
        context.startService(intent);
    }

    /**
     * Fluent builder. Each setter writes straight into the transaction's Bundle and returns this
     * builder. build() hands out that same instance, so setters called after build() still change
     * it, and they do so without being checked again.
     */
    public static final class Builder {
        MirivoPayTransaction transaction;

        public Builder(int transactionType) {
            transaction = new MirivoPayTransaction();
            transaction.mBundle.putInt("transaction_type", transactionType);
        }

        /**
         * Adopts the caller's Bundle itself, not a copy, so later setters write into that Bundle.
         * It must contain transaction_type, because build() unboxes getTransactionType() and a
         * missing key throws NullPointerException.
         */
        public Builder(Bundle bundle) {
            transaction = new MirivoPayTransaction();
            transaction.mBundle = bundle;
        }

        public MirivoPayTransaction build() {
            int transactionType = transaction.getTransactionType();
            // Each branch checks only the fields its type needs. A zero amount is rejected just
            // like a negative one.
            if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE_REFERENCE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                Integer service = transaction.getService();
                if (service == null || service <= 0) {
                    throw new IllegalArgumentException("Invalid service");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE_CASHBACK) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                Integer amountOther = transaction.getAmountOther();
                if (amountOther == null || amountOther <= 0) {
                    throw new IllegalArgumentException("Invalid cashback amount");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE_REFERENCE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                String referenceCode = transaction.getReferenceCode();
                if (referenceCode == null) {
                    throw new IllegalArgumentException("Reference is mandatory");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_CASH_ADVANCE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_AUTHORIZATION) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_PURCHASE_CODE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                String referenceNumber = transaction.getReferenceNumber();
                if (referenceNumber == null || referenceNumber.equals("")) {
                    throw new IllegalArgumentException("Reference number is mandatory");
                }
                String authorizationCode = transaction.getAuthorizationCode();
                if (authorizationCode == null || authorizationCode.equals("")) {
                    throw new IllegalArgumentException("Authorization identifier is mandatory");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_VOID_PURCHASE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                String referenceNumber = transaction.getReferenceNumber();
                if (referenceNumber == null || referenceNumber.equals("")) {
                    throw new IllegalArgumentException("Reference number is mandatory");
                }
                String authorizationCode = transaction.getAuthorizationCode();
                if (authorizationCode == null || authorizationCode.equals("")) {
                    throw new IllegalArgumentException("Authorization identifier is mandatory");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_VOID_CASH_ADVANCE) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                String referenceNumber = transaction.getReferenceNumber();
                if (referenceNumber == null || referenceNumber.equals("")) {
                    throw new IllegalArgumentException("Reference number is mandatory");
                }
                String authorizationCode = transaction.getAuthorizationCode();
                if (authorizationCode == null || authorizationCode.equals("")) {
                    throw new IllegalArgumentException("Authorization identifier is mandatory");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_VOID_AUTHORIZATION) {
                Integer amount = transaction.getAmount();
                if (amount == null || amount <= 0) {
                    throw new IllegalArgumentException("Invalid amount");
                }
                String referenceNumber = transaction.getReferenceNumber();
                if (referenceNumber == null || referenceNumber.equals("")) {
                    throw new IllegalArgumentException("Reference number is mandatory");
                }
                String authorizationCode = transaction.getAuthorizationCode();
                if (authorizationCode == null || authorizationCode.equals("")) {
                    throw new IllegalArgumentException("Authorization identifier is mandatory");
                }
            } else if (transactionType == MirivoPayTransaction.TRANSACTION_TYPE_SET_DATE) {
                Calendar date = transaction.getDate();
                if (date == null) {
                    throw new IllegalArgumentException("Transaction date is mandatory");
                }
            } else if (transactionType != MirivoPayTransaction.TRANSACTION_TYPE_END_DAY &&
                    transactionType != MirivoPayTransaction.TRANSACTION_TYPE_SERVICE &&
                    transactionType != MirivoPayTransaction.TRANSACTION_TYPE_TEST_CONNECTION &&
                    transactionType != MirivoPayTransaction.TRANSACTION_TYPE_REPORT &&
                    transactionType != MirivoPayTransaction.TRANSACTION_TYPE_TMS_UPDATE &&
                    transactionType != MirivoPayTransaction.TRANSACTION_TYPE_DEVICE_INFORMATION) {
                throw new IllegalArgumentException("Invalid transaction type");
            }

            return transaction;
        }

        /**
         * Takes the amount in hundredths, e.g. 1250 for 12.50.
         */
        public Builder setAmount(int amount) {
            transaction.mBundle.putInt("transaction_amount", amount);
            return this;
        }

        /**
         * The cast keeps the low 32 bits, so a value outside the int range wraps instead of
         * failing.
         */
        public Builder setAmount(long amount) {
            return setAmount((int) amount);
        }

        /**
         * Takes whole units and converts them to hundredths. 19.99 * 100 can come out just below
         * 1999 in binary floating point, and rounding instead of truncating still stores 1999.
         */
        public Builder setAmount(double amount) {
            return setAmount((int) Math.round(amount * 100));
        }

        /**
         * Cashback in hundredths, stored apart from the main amount. The long and double overloads
         * convert it the same way setAmount does.
         */
        public Builder setAmountOther(int amount) {
            transaction.mBundle.putInt("transaction_amount_other", amount);
            return this;
        }

        public Builder setAmountOther(long amount) {
            return setAmountOther((int) amount);
        }

        public Builder setAmountOther(double amount) {
            return setAmountOther((int) Math.round(amount * 100));
        }

        /**
         * Service value in hundredths, like the amounts. Reference purchases require it to be
         * positive.
         */
        public Builder setService(int service) {
            transaction.mBundle.putInt("transaction_service", service);
            return this;
        }

        public Builder setService(long service) {
            return setService((int) service);
        }

        public Builder setService(double service) {
            return setService((int) Math.round(service * 100));
        }

        /**
         * Stored under transaction_reference_code, which getReferenceCode reads. This is separate
         * from the reference number that void and purchase-code requests require.
         */
        public Builder setReference(String referenceCode) {
            transaction.mBundle.putString("transaction_reference_code", referenceCode);
            return this;
        }

        public Builder setReferenceNumber(String referenceNumber) {
            transaction.mBundle.putString("transaction_reference_number", referenceNumber);
            return this;
        }

        public Builder setAuthorizationCode(String authorizationCode) {
            transaction.mBundle.putString("transaction_authorization_code", authorizationCode);
            return this;
        }

        /**
         * Raw byte array stored as given; no build() check looks at it.
         */
        public Builder setTags(byte[] tags) {
            transaction.mBundle.putByteArray("transaction_tags", tags);
            return this;
        }

        /**
         * Stores the date as text to the second, so milliseconds are dropped. Formatting and
         * getDate's parsing both use the default time zone. A null date throws
         * NullPointerException from getTime().
         */
        public Builder setDate(Calendar date) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String  dateString = dateFormat.format(date.getTime());

            transaction.mBundle.putString("transaction_date", dateString);
            return this;
        }
    }
}
