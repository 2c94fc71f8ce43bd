/*
 * Turns numeric result codes into user-facing text by looking up Android string resources through
 * a stored Context, so each message follows the locale active when the method is called. One
 * method covers host response codes. The other covers pinpad codes, and it also routes codes of
 * 10000 and above to a generic host message. Both methods only read the Context and keep no other
 * state, so one instance can serve any number of lookups once built. Neither method caches
 * strings: each call resolves its resource again.
 */
package com.mirivo.datecspaysdk.app;

import android.content.Context;

import com.mirivo.datecspaysdk.R;

/**
 * Translate error messages based on error code
 */
public class Translate {

    /**
     * This is the object's sole state and is set once in the constructor. Every lookup goes
     * through it, so it must be non-null and able to resolve resources when a method runs; a null
     * here ends each call with a NullPointerException at the first getString.
     */
    private final Context ctx;

    /**
     * Stores the given Context as it is, with no check, so a null argument does not fail here and
     * only shows up at the first lookup.
     */
    public Translate(Context context) {
        this.ctx = context;
    }

    /**
     * Get Host error description
     */
    public String getHostError(int id) {
        // Each code from 0 to 99 selects the host string whose two-digit suffix matches it. For
        // example, 5 reads the _05 entry and 42 reads the _42 entry; the resource suffix is
        // zero-padded while the case label is not.
        switch (id) {
            // Zero has its own host entry here. In the pinpad table below, 0 has no case and falls
            // to the unspecified pinpad text followed by " 0".
            case  0: return ctx.getString(R.string.borica_error_00);
            case  1: return ctx.getString(R.string.borica_error_01);
            case  2: return ctx.getString(R.string.borica_error_02);
            case  3: return ctx.getString(R.string.borica_error_03);
            case  4: return ctx.getString(R.string.borica_error_04);
            case  5: return ctx.getString(R.string.borica_error_05);
            case  6: return ctx.getString(R.string.borica_error_06);
            case  7: return ctx.getString(R.string.borica_error_07);
            case  8: return ctx.getString(R.string.borica_error_08);
            case  9: return ctx.getString(R.string.borica_error_09);
            case 10: return ctx.getString(R.string.borica_error_10);
            case 11: return ctx.getString(R.string.borica_error_11);
            case 12: return ctx.getString(R.string.borica_error_12);
            case 13: return ctx.getString(R.string.borica_error_13);
            case 14: return ctx.getString(R.string.borica_error_14);
            case 15: return ctx.getString(R.string.borica_error_15);
            case 16: return ctx.getString(R.string.borica_error_16);
            case 17: return ctx.getString(R.string.borica_error_17);
            case 18: return ctx.getString(R.string.borica_error_18);
            case 19: return ctx.getString(R.string.borica_error_19);
            case 20: return ctx.getString(R.string.borica_error_20);
            case 21: return ctx.getString(R.string.borica_error_21);
            case 22: return ctx.getString(R.string.borica_error_22);
            case 23: return ctx.getString(R.string.borica_error_23);
            case 24: return ctx.getString(R.string.borica_error_24);
            case 25: return ctx.getString(R.string.borica_error_25);
            case 26: return ctx.getString(R.string.borica_error_26);
            case 27: return ctx.getString(R.string.borica_error_27);
            case 28: return ctx.getString(R.string.borica_error_28);
            case 29: return ctx.getString(R.string.borica_error_29);
            case 30: return ctx.getString(R.string.borica_error_30);
            case 31: return ctx.getString(R.string.borica_error_31);
            case 32: return ctx.getString(R.string.borica_error_32);
            case 33: return ctx.getString(R.string.borica_error_33);
            case 34: return ctx.getString(R.string.borica_error_34);
            case 35: return ctx.getString(R.string.borica_error_35);
            case 36: return ctx.getString(R.string.borica_error_36);
            case 37: return ctx.getString(R.string.borica_error_37);
            case 38: return ctx.getString(R.string.borica_error_38);
            case 39: return ctx.getString(R.string.borica_error_39);
            case 40: return ctx.getString(R.string.borica_error_40);
            case 41: return ctx.getString(R.string.borica_error_41);
            case 42: return ctx.getString(R.string.borica_error_42);
            case 43: return ctx.getString(R.string.borica_error_43);
            case 44: return ctx.getString(R.string.borica_error_44);
            case 45: return ctx.getString(R.string.borica_error_45);
            case 46: return ctx.getString(R.string.borica_error_46);
            case 47: return ctx.getString(R.string.borica_error_47);
            case 48: return ctx.getString(R.string.borica_error_48);
            case 49: return ctx.getString(R.string.borica_error_49);
            // The mapping is one-to-one and has no gaps. A new host code needs both a string
            // resource and its own case; without the case it still reaches default and gets the
            // unrecognized text.
            case 50: return ctx.getString(R.string.borica_error_50);
            case 51: return ctx.getString(R.string.borica_error_51);
            case 52: return ctx.getString(R.string.borica_error_52);
            case 53: return ctx.getString(R.string.borica_error_53);
            case 54: return ctx.getString(R.string.borica_error_54);
            case 55: return ctx.getString(R.string.borica_error_55);
            case 56: return ctx.getString(R.string.borica_error_56);
            case 57: return ctx.getString(R.string.borica_error_57);
            case 58: return ctx.getString(R.string.borica_error_58);
            case 59: return ctx.getString(R.string.borica_error_59);
            case 60: return ctx.getString(R.string.borica_error_60);
            case 61: return ctx.getString(R.string.borica_error_61);
            case 62: return ctx.getString(R.string.borica_error_62);
            case 63: return ctx.getString(R.string.borica_error_63);
            case 64: return ctx.getString(R.string.borica_error_64);
            case 65: return ctx.getString(R.string.borica_error_65);
            case 66: return ctx.getString(R.string.borica_error_66);
            case 67: return ctx.getString(R.string.borica_error_67);
            case 68: return ctx.getString(R.string.borica_error_68);
            case 69: return ctx.getString(R.string.borica_error_69);
            case 70: return ctx.getString(R.string.borica_error_70);
            case 71: return ctx.getString(R.string.borica_error_71);
            case 72: return ctx.getString(R.string.borica_error_72);
            case 73: return ctx.getString(R.string.borica_error_73);
            case 74: return ctx.getString(R.string.borica_error_74);
            case 75: return ctx.getString(R.string.borica_error_75);
            case 76: return ctx.getString(R.string.borica_error_76);
            case 77: return ctx.getString(R.string.borica_error_77);
            case 78: return ctx.getString(R.string.borica_error_78);
            case 79: return ctx.getString(R.string.borica_error_79);
            case 80: return ctx.getString(R.string.borica_error_80);
            case 81: return ctx.getString(R.string.borica_error_81);
            case 82: return ctx.getString(R.string.borica_error_82);
            case 83: return ctx.getString(R.string.borica_error_83);
            case 84: return ctx.getString(R.string.borica_error_84);
            case 85: return ctx.getString(R.string.borica_error_85);
            case 86: return ctx.getString(R.string.borica_error_86);
            case 87: return ctx.getString(R.string.borica_error_87);
            case 88: return ctx.getString(R.string.borica_error_88);
            case 89: return ctx.getString(R.string.borica_error_89);
            case 90: return ctx.getString(R.string.borica_error_90);
            case 91: return ctx.getString(R.string.borica_error_91);
            case 92: return ctx.getString(R.string.borica_error_92);
            case 93: return ctx.getString(R.string.borica_error_93);
            case 94: return ctx.getString(R.string.borica_error_94);
            case 95: return ctx.getString(R.string.borica_error_95);
            case 96: return ctx.getString(R.string.borica_error_96);
            case 97: return ctx.getString(R.string.borica_error_97);
            case 98: return ctx.getString(R.string.borica_error_98);
            // 99 is the last mapped host code. Any value of 100 or more, and any negative value,
            // skips every case and goes to default.
            case 99: return ctx.getString(R.string.borica_error_99);
            // Unmatched codes return one fixed text with no number appended, so -1 and 150 produce
            // identical strings and the text alone does not show which code came in. The pinpad
            // method's default appends the code instead.
            default:return ctx.getString(R.string.unrecognized_code);
        }
    }

    /**
     * Get Pinpad error description
     */
    public String getPinpadError(int id, String defaultError) {
        // Codes 1 to 52 map to the pinpad string with the matching two-digit suffix, so 7 reads
        // _07 and 52 reads _52. Every other value, including 0 and negatives, reaches default.
        // There the result is a generic label, a single space and the code in decimal, and the
        // branch taken depends only on whether the code is below 10000.
        switch (id) {
            // The case labels start at 1, so this table has no pinpad string for 0.
            case 1:
                return ctx.getString(R.string.pinpad_error_01);
            case 2:
                return ctx.getString(R.string.pinpad_error_02);
            case 3:
                return ctx.getString(R.string.pinpad_error_03);
            case 4:
                return ctx.getString(R.string.pinpad_error_04);
            case 5:
                return ctx.getString(R.string.pinpad_error_05);
            case 6:
                return ctx.getString(R.string.pinpad_error_06);
            case 7:
                return ctx.getString(R.string.pinpad_error_07);
            case 8:
                return ctx.getString(R.string.pinpad_error_08);
            case 9:
                return ctx.getString(R.string.pinpad_error_09);
            case 10:
                return ctx.getString(R.string.pinpad_error_10);
            case 11:
                return ctx.getString(R.string.pinpad_error_11);
            case 12:
                return ctx.getString(R.string.pinpad_error_12);
            case 13:
                return ctx.getString(R.string.pinpad_error_13);
            case 14:
                return ctx.getString(R.string.pinpad_error_14);
            case 15:
                return ctx.getString(R.string.pinpad_error_15);
            case 16:
                return ctx.getString(R.string.pinpad_error_16);
            case 17:
                return ctx.getString(R.string.pinpad_error_17);
            case 18:
                return ctx.getString(R.string.pinpad_error_18);
            case 19:
                return ctx.getString(R.string.pinpad_error_19);
            case 20:
                return ctx.getString(R.string.pinpad_error_20);
            case 21:
                return ctx.getString(R.string.pinpad_error_21);
            case 22:
                return ctx.getString(R.string.pinpad_error_22);
            case 23:
                return ctx.getString(R.string.pinpad_error_23);
            case 24:
                return ctx.getString(R.string.pinpad_error_24);
            case 25:
                return ctx.getString(R.string.pinpad_error_25);
            case 26:
                return ctx.getString(R.string.pinpad_error_26);
            case 27:
                return ctx.getString(R.string.pinpad_error_27);
            case 28:
                return ctx.getString(R.string.pinpad_error_28);
            case 29:
                return ctx.getString(R.string.pinpad_error_29);
            case 30:
                return ctx.getString(R.string.pinpad_error_30);
            case 31:
                return ctx.getString(R.string.pinpad_error_31);
            case 32:
                return ctx.getString(R.string.pinpad_error_32);
            case 33:
                return ctx.getString(R.string.pinpad_error_33);
            case 34:
                return ctx.getString(R.string.pinpad_error_34);
            case 35:
                return ctx.getString(R.string.pinpad_error_35);
            case 36:
                return ctx.getString(R.string.pinpad_error_36);
            case 37:
                return ctx.getString(R.string.pinpad_error_37);
            case 38:
                return ctx.getString(R.string.pinpad_error_38);
            case 39:
                return ctx.getString(R.string.pinpad_error_39);
            case 40:
                return ctx.getString(R.string.pinpad_error_40);
            case 41:
                return ctx.getString(R.string.pinpad_error_41);
            case 42:
                return ctx.getString(R.string.pinpad_error_42);
            case 43:
                return ctx.getString(R.string.pinpad_error_43);
            case 44:
                return ctx.getString(R.string.pinpad_error_44);
            case 45:
                return ctx.getString(R.string.pinpad_error_45);
            case 46:
                return ctx.getString(R.string.pinpad_error_46);
            case 47:
                return ctx.getString(R.string.pinpad_error_47);
            case 48:
                return ctx.getString(R.string.pinpad_error_48);
            case 49:
                return ctx.getString(R.string.pinpad_error_49);
            case 50:
                return ctx.getString(R.string.pinpad_error_50);
            case 51:
                return ctx.getString(R.string.pinpad_error_51);
            case 52:
                // 52 is the highest mapped pinpad code; 53 through 9999 have no text of their own
                // and share the unspecified pinpad label.
                return ctx.getString(R.string.pinpad_error_52);
            default:
                // codes from 10000 up are reported as host errors
                if (id < 10000) {
                    // The result is the unspecified pinpad label plus the number. For example, 53
                    // gives that label followed by " 53", and -3 gives it followed by " -3";
                    // negative codes take this branch because they are below 10000.
                    return ctx.getString(R.string.pinpad_error_unspecified) + " " + id;
                } else {
                    // This branch is reached for 10000 and every larger int up to
                    // Integer.MAX_VALUE. The full code is appended unchanged, so 10051 yields the
                    // unspecified host label then " 10051". Nothing is subtracted from the code,
                    // and the host table in getHostError is not consulted, so such codes never get
                    // a specific host message here.
                    return ctx.getString(R.string.borica_error_unspecified) + " " + id;
                }
        }
    }
}
