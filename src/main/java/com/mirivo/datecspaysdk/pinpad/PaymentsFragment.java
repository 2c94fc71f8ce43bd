/*
 * Payment screen that shows an amount from a keypad or a preset value, and on OK starts a payment
 * through MirivoPayTransaction, sending progress and the result to a TransactionDialog. The preset
 * amount travels in the fragment arguments and is read again in onCreateView, while the currency
 * label follows the "currency_code" preference between onResume and onPause. startTransaction
 * sends a request that lists the tags to return, and TransactionResultReceiver turns each callback
 * code into a dialog state, building the receipt with MirivoPayReceipt at 31 columns once the
 * transaction result is 0.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mirivo.datecspaysdk.R;
import com.mirivo.datecspaysdk.app.MirivoPayTags;
import com.mirivo.datecspaysdk.app.MirivoPayTransaction;
import com.mirivo.datecspaysdk.app.Translate;
import com.mirivo.datecspaysdk.pinpad.widgets.KeyboardView;
import com.mirivo.datecspaysdk.tlv.Tag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Fragment that takes an amount in minor units, starts a payment through MirivoPayTransaction, and
 * shows progress and the receipt in a TransactionDialog.
 */
public class PaymentsFragment extends Fragment implements KeyboardView.KeyboardListener,
        SharedPreferences.OnSharedPreferenceChangeListener, MirivoPayTags {

    private TextView mCurrencyView;
    private TextView mAmountView;
    private KeyboardView mKeyboardView;
    private TransactionDialog mDialog;
    /**
     * Preset amount in minor units; used only when the keypad reports zero or less on OK.
     */
    private int amountToPay;

    public PaymentsFragment() {
    }

    public PaymentsFragment(int amount) {
        this.amountToPay = amount;
        // Kept in the arguments too, so the fragment that a recreated activity restores has it.
        Bundle args = new Bundle();
        args.putInt("amount", amount);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment, container, false);
        // The dialog is created with each view, so it exists before any result arrives; the
        // receiver reaches it through the outer fragment.
        this.mDialog = new TransactionDialog(getContext());
        this.mCurrencyView = (TextView) view.findViewById(R.id.currency);
        this.mAmountView = (TextView) view.findViewById(R.id.amount);
        // The arguments take precedence over the field, so a fragment rebuilt through the
        // no-argument constructor still gets the amount.
        if (getArguments() != null)
            amountToPay = getArguments().getInt("amount");
        // Must run after mAmountView is found, since onUpdateAmount writes to it.
        onUpdateAmount(amountToPay);

        this.mKeyboardView = (KeyboardView) view.findViewById(R.id.keyboard);
        this.mKeyboardView.setKeyboardListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the stored currency at once, because the listener reports only later changes;
        // registering here and removing it in onPause means no preference callback arrives while
        // the fragment is paused.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        onSharedPreferenceChanged(prefs, "currency_code");

        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("currency_code".equals(key)) {
            // Falls back to "BGN" when no currency has been stored.
            this.mCurrencyView.setText(sharedPreferences.getString(key, "BGN"));
        }
    }

    @Override
    public void onUpdateAmount(int amount) {
        // Divides by 100.0 and formats with Locale.US, so 1250 shows "12.50" and 5 shows "0.05".
        String str = String.format(Locale.US, "%.2f", amount / 100.0);
        this.mAmountView.setText(str);
    }

    @Override
    public void onOKPressed(int amount) {
        // A positive keypad amount takes precedence; otherwise the preset is used, and with
        // neither, a toast is shown and no transaction starts.
        if (amount > 0) {
            startTransaction(getActivity().getApplicationContext(),amount);

        } else if (amountToPay>0) {
            startTransaction(getActivity().getApplicationContext(),amountToPay);

        } else {
            Toast.makeText(getContext(), R.string.msg_invalid_amount_value, Toast.LENGTH_SHORT).show();
        }
    }


    public void startTransaction(Context context, int amount) {
        // The builder takes the amount in major units, so 1250 minor units becomes 12.5. The
        // Handler binds to the calling thread's looper, and the receiver's callbacks run there.
        MirivoPayTransaction transaction = new MirivoPayTransaction.Builder(1)
                .setAmount(amount / 100.0)
                .setTags(requestedTags())
                .build();

        //start transaction
        transaction.startService(context, new TransactionResultReceiver(new Handler()));
    }

    /**
     * Asks the service to return these tags; every tag MirivoPayReceipt reads must be listed here,
     * or its receipt line stays blank.
     */
    private byte[] requestedTags() {
        // Each Tag is serialized with getBytes and appended back to back with no separator,
        // forming a single byte string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The catch is required because write(byte[]) is declared on OutputStream with
        // IOException, even though the list is built in memory.
        try {
            baos.write(new Tag(MirivoPayTags.TAG_DF7D_BCARD_CID1.intValue()).getBytes());
            baos.write(new Tag(MirivoPayTags.TAG_DF7E_BCARD_CID2.intValue()).getBytes());
            baos.write(new Tag(MirivoPayTags.TAG_DF7F_PIN_REQUIRE.intValue()).getBytes());
            baos.write(new Tag(0x9f1a).getBytes());
            baos.write(new Tag(0x81).getBytes());
            baos.write(new Tag(0x9f04).getBytes());
            baos.write(new Tag(0x9a).getBytes());
            baos.write(new Tag(0x9f21).getBytes());
            baos.write(new Tag(0x9f06).getBytes());
            baos.write(new Tag(0x9f26).getBytes());
            baos.write(new Tag(0x9f1c).getBytes());
            baos.write(new Tag(0x9f16).getBytes());
            baos.write(new Tag(0x5f2a).getBytes());
            baos.write(new Tag(0x9f41).getBytes());
            baos.write(new Tag(0x5f20).getBytes());
            baos.write(new Tag(0xdf00).getBytes());
            baos.write(new Tag(0xdf01).getBytes());
            baos.write(new Tag(0xdf02).getBytes());
            baos.write(new Tag(0xdf03).getBytes());
            baos.write(new Tag(0xdf04).getBytes());
            baos.write(new Tag(0xdf05).getBytes());
            baos.write(new Tag(0xdf06).getBytes());
            baos.write(new Tag(0xdf07).getBytes());
            baos.write(new Tag(0xdf08).getBytes());
            baos.write(new Tag(0xdf09).getBytes());
            baos.write(new Tag(0xdf0a).getBytes());
            baos.write(new Tag(0xdf10).getBytes());
            baos.write(new Tag(0xdf19).getBytes());
            baos.write(new Tag(0xdf23).getBytes());
            baos.write(new Tag(0xdf24).getBytes());
            baos.write(new Tag(0xdf25).getBytes());
            baos.write(new Tag(0xdf26).getBytes());
            baos.write(new Tag(0xdf27).getBytes());
            baos.write(new Tag(0xdf28).getBytes());
            baos.write(new Tag(0xdf29).getBytes());
            baos.write(new Tag(0xdf2e).getBytes());
            baos.write(new Tag(0xdf2f).getBytes());
            baos.write(new Tag(0xdf30).getBytes());
            baos.write(new Tag(0xdf31).getBytes());
            baos.write(new Tag(0xdf60).getBytes());
            baos.write(new Tag(0xdf61).getBytes());
            baos.write(new Tag(0xdf62).getBytes());
            baos.write(new Tag(0xdf63).getBytes());
            baos.write(new Tag(0xdf64).getBytes());
            baos.write(new Tag(0xdf79).getBytes());
            baos.write(new Tag(0xdf12).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * An inner class, so it reaches mDialog of the fragment that started the transaction; codes 0,
     * 4, 1 and 2 are handled, and any other code is ignored.
     */
    private class TransactionResultReceiver extends ResultReceiver {

        public TransactionResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case 0:
                    // Code 0 opens the dialog with progress; code 4 then updates it with the
                    // service's UI message and keeps the progress button.
                    mDialog.show();
                    mDialog.setStatus(0, "", "");
                    mDialog.showProgressButton();
                    break;
                case 4:
                    mDialog.setStatus(1, resultData.getString("emv2_ui_message_id"), "");
                    mDialog.showProgressButton();
                    break;
                case 1:

                    // transaction_result 0 builds the receipt from transaction_data, 1 is a
                    // decline, and any other value is an error; both failure paths map
                    // transaction_error_code through Translate.getHostError.
                    int transactionResult = resultData.getInt("transaction_result");
                    if (transactionResult == 0){
                        byte[] resultBuffer = resultData.getByteArray("transaction_data");
                        // Width 31 is written into MirivoPayReceipt's static column, and the build
                        // also resets the static AC and RRN that its getters return.
                        MirivoPayReceipt receipt = new MirivoPayReceipt(mDialog.getContext(), 31);
                        final String transactionReceipt = receipt.buildMirivoPayReceipt(resultBuffer);
                        mDialog.showReceiptButton();
                        mDialog.setStatus(5, mDialog.getContext().getString(R.string.title_transaction_complete), transactionReceipt);
                    } else if(transactionResult == 1){
                        int errorCode2 = resultData.getInt("transaction_error_code");
                        Translate translator2 = new Translate(mDialog.getContext());
                        String errorText2 = "" + translator2.getHostError(errorCode2);
                        mDialog.setStatus(6, mDialog.getContext().getString(R.string.transaction_declined), errorText2);
                        mDialog.showOkButton();

                    }  else {
                        int errorCode3 = resultData.getInt("transaction_error_code");
                        Translate translator3 = new Translate(mDialog.getContext());
                        String errorText3 = "" + translator3.getHostError(errorCode3);
                        mDialog.setStatus(6, mDialog.getContext().getString(R.string.transaction_error), errorText3);
                        mDialog.showOkButton();
                    } 
                    break;
                case 2:
                    String msg = "Error";
                    String infoMsg = "";
                    // error_code picks the title, and only for code 4 is pinpad_error_code
                    // appended; error_message goes below a blank line.
                    int errorType = resultData.getInt("error_code");

                    switch (errorType) {
                        case 2:
                            msg = "Invalid data";
                            break;
                        case 3:
                            msg = "Communication error";
                            break;
                        case 4:
                            msg = "Pinpad error: " + resultData.getInt("pinpad_error_code");
                            break;
                        default:
                            msg = "General error";
                            break;
                    }

                    infoMsg += resultData.getString("error_message");

                    mDialog.setStatus(4, "", msg + "\n\n" + infoMsg);
                    mDialog.showOkButton();
                    break;
            }
        }
    }
}
