/*
 * Byte 0 of a reply is looked up with tagRClass.getById. The whole array then goes to the nested
 * class for that kind, whose constructor reads fields in order from a little-endian buffer placed
 * after byte 0. Numbers stay raw integers and text stays raw bytes with its NUL padding, left to
 * the caller to scale and decode; DateToString turns a date-time into text.
 */
package net.valnovio.b4adatecsbluecash50;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Binary structures of the electronic journal, as the device returns them one per reply
 * (command 125, "2", Base64). Byte 0 is the structure class (tagRClass id); the fields follow in
 * the order declared below, little-endian: u8 = 1 byte, i32 = 4 bytes, i64 = 8 bytes, text[n] =
 * n bytes cp1251 padded with NUL. Amounts are in hundredths, quantities in thousandths, date-times
 * are seconds since 1970-01-01 00:00 of the device clock (no time zone).
 */
public class StructuredInfoRegister {

    /** Structure class, byte 0 of every structure. */
    public enum tagRClass {
        UNKNOWN(0), OPEN_BON(1), PLUSELL(2), DPxSELL(3), VD_PLUSELL(4), VD_DPxSELL(5), OTS_NDB(6),
        VD_OTS_NDB(7), BEGPAY(8), PAYMENT(9), RA_PO(10), TEXT_LINE(11), BARCODE_LINE(12), CARGO(13),
        INVOICE(14), ABONAT(15), ADD_INFO(16), ALL_VOID(17), CLOSE_BON(18);

        /**
         * Held as a byte so it compares directly with byte 0 of a structure.
         */
        public final byte id;

        tagRClass(int id) {
            this.id = (byte) id;
        }

        /** The class with this id; UNKNOWN for an id no class has. */
        public static tagRClass getById(byte id) {
            // Searches all classes in turn; an unlisted id such as 19 gives UNKNOWN instead of an
            // exception.
            for (tagRClass c : values()) {
                if (c.id == id) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    /** Kind of document in OPEN_BON and CLOSE_BON. */
    public enum tagRSubClassOpen {
        FISCAL(0), INVOICE(1), STORNO(2), INVOICE_STORNO(3), NON_FISCAL(4), OTHER(5);

        public final byte id;

        tagRSubClassOpen(int id) {
            this.id = (byte) id;
        }

        /** The kind with this id; OTHER for an id no kind has. */
        public static tagRSubClassOpen getById(byte id) {
            for (tagRSubClassOpen s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            // OTHER also has id 5, so an unknown kind and kind 5 come out the same.
            return OTHER;
        }
    }

    /** "dd-MM-yy HH:mm:ss" (the device clock format) of a structure date-time. */
    public static String DateToString(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.US);
        // UTC leaves the seconds unshifted, so the text matches the device clock: 86400 gives
        // 02-01-70 00:00:00.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000L));
    }

    private static ByteBuffer body(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the class byte; no constructor checks it, so the caller must pick the class that
        // matches byte 0.
        bb.position(1);
        return bb;
    }

    private static byte[] text(ByteBuffer bb, int n) {
        byte[] t = new byte[n];
        // Copies n bytes as they are, NUL padding included; callers decode them as cp1251 and cut
        // at the first NUL.
        bb.get(t);
        return t;
    }

    /**
     * n consecutive i64 values, in order.
     */
    private static long[] i64s(ByteBuffer bb, int n) {
        long[] v = new long[n];
        for (int i = 0; i < n; i++) {
            v[i] = bb.getLong();
        }
        return v;
    }

    /** PLUSELL, DPxSELL, VD_PLUSELL, VD_DPxSELL: cancel u8, fMyPluDB i32, vat u8, prc i64, suma i64,
     * icode i64, bcode i64, qty i64, name[36], typeIncDec u8, sIncDec i64, dep u8, grp u8, unit u8,
     * fVDstorno u8. */
    public static class tagRCMDsell {
        public byte cancel, vat, typeIncDec, dep, grp, unit, fVDstorno;
        public int fMyPluDB;
        public long prc, suma, icode, bcode, qty, sIncDec;
        public byte[] name;

        /**
         * 96 bytes with the class byte; a shorter array throws BufferUnderflowException. suma
         * bytes 10 27 00 00 00 00 00 00 read as 10000, i.e. 100.00.
         */
        public tagRCMDsell(byte[] b) {
            ByteBuffer bb = body(b);
            cancel = bb.get();
            fMyPluDB = bb.getInt();
            vat = bb.get();
            prc = bb.getLong();
            suma = bb.getLong();
            icode = bb.getLong();
            bcode = bb.getLong();
            qty = bb.getLong();
            name = text(bb, 36);
            typeIncDec = bb.get();
            sIncDec = bb.getLong();
            dep = bb.get();
            grp = bb.get();
            unit = bb.get();
            fVDstorno = bb.get();
        }
    }

    /** TEXT_LINE: text[48]. */
    public static class tagRCMDtextline {
        public byte[] text;

        /**
         * 49 bytes: the class byte and 48 text bytes.
         */
        public tagRCMDtextline(byte[] b) {
            text = text(body(b), 48);
        }
    }

    /** CARGO: tovaritelnica[24]. */
    public static class tagRCMDCargo {
        public byte[] tovaritelnica;

        /**
         * 25 bytes with the class byte.
         */
        public tagRCMDCargo(byte[] b) {
            tovaritelnica = text(body(b), 24);
        }
    }

    /** INVOICE: invoiceNumber i64. */
    public static class tagRCMDInvoice {
        public long invoiceNumber;

        /**
         * 9 bytes: the class byte and one i64.
         */
        public tagRCMDInvoice(byte[] b) {
            invoiceNumber = body(b).getLong();
        }
    }

    /** ABONAT: AbonatNomer[16], AbonatKarta[16]. */
    public static class tagRCMDAbonat {
        public byte[] AbonatNomer, AbonatKarta;

        /**
         * 33 bytes; the two 16-byte fields follow each other directly.
         */
        public tagRCMDAbonat(byte[] b) {
            ByteBuffer bb = body(b);
            AbonatNomer = text(bb, 16);
            AbonatKarta = text(bb, 16);
        }
    }

    /** PAYMENT: subtype u8, name_currency[4], sInput i64, sResto i64, sRestoForeign i64, sPYN i64,
     * sPYosnov i64, sTLneosn i64, RRN[16], sExchRate i64, pay_name[16]. */
    public static class tagRCMDpay {
        public byte subtype;
        public byte[] name_currency, RRN, pay_name;
        public long sInput, sResto, sRestoForeign, sPYN, sPYosnov, sTLneosn, sExchRate;

        /**
         * 94 bytes; the six i64 amounts lie between the currency name and RRN.
         */
        public tagRCMDpay(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = bb.get();
            name_currency = text(bb, 4);
            sInput = bb.getLong();
            sResto = bb.getLong();
            sRestoForeign = bb.getLong();
            sPYN = bb.getLong();
            sPYosnov = bb.getLong();
            sTLneosn = bb.getLong();
            RRN = text(bb, 16);
            sExchRate = bb.getLong();
            pay_name = text(bb, 16);
        }
    }

    /** RA_PO (cash in / cash out): subtype u8 (0 in, 1 out), name_currency[4], sInput i64,
     * sExchRate i64. */
    public static class tagRCMDrapo {
        public byte subtype;
        public byte[] name_currency;
        public long sInput, sExchRate;

        /**
         * 22 bytes with the class byte.
         */
        public tagRCMDrapo(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = bb.get();
            name_currency = text(bb, 4);
            sInput = bb.getLong();
            sExchRate = bb.getLong();
        }
    }

    /** OPEN_BON: subtype u8 (tagRSubClassOpen id), nClerk u8, stornoType u8, dec_point u8,
     * nInvoice i64, nInvoiceStorno i64, strNumberDoc i32, bonDateTime i64, strDateTime i64,
     * paymentRemap[8], strFMnumber[8], nSale[21]. */
    public static class tagRCMDopen {
        public tagRSubClassOpen subtype;
        public byte nClerk, stornoType, dec_point;
        public long nInvoice, nInvoiceStorno, bonDateTime, strDateTime;
        public int strNumberDoc;
        public byte[] paymentRemap, strFMnumber, nSale;

        /**
         * 78 bytes; subtype goes through tagRSubClassOpen.getById, so an unlisted kind becomes
         * OTHER, and both date-times suit DateToString.
         */
        public tagRCMDopen(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = tagRSubClassOpen.getById(bb.get());
            nClerk = bb.get();
            stornoType = bb.get();
            dec_point = bb.get();
            nInvoice = bb.getLong();
            nInvoiceStorno = bb.getLong();
            strNumberDoc = bb.getInt();
            bonDateTime = bb.getLong();
            strDateTime = bb.getLong();
            paymentRemap = text(bb, 8);
            strFMnumber = text(bb, 8);
            nSale = text(bb, 21);
        }
    }

    /** OTS_NDB, VD_OTS_NDB: subtype u8, cancel u8, flagSTL u8, nVAT u8, dep u8, grp u8, sSuma i64,
     * sSTL i64, sBRUT i64[8], percIncDec i32, fVDstorno u8. */
    public static class tagRCMDperc {
        public byte subtype, cancel, flagSTL, nVAT, dep, grp, fVDstorno;
        public long sSuma, sSTL;
        public long[] sBRUT;
        public int percIncDec;

        /**
         * 92 bytes; sBRUT is eight i64 values read in order.
         */
        public tagRCMDperc(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = bb.get();
            cancel = bb.get();
            flagSTL = bb.get();
            nVAT = bb.get();
            dep = bb.get();
            grp = bb.get();
            sSuma = bb.getLong();
            sSTL = bb.getLong();
            sBRUT = i64s(bb, 8);
            percIncDec = bb.getInt();
            fVDstorno = bb.get();
        }
    }

    /** ALL_VOID: sTL i64, sBRUT i64. */
    public static class tagRCMDallvoid {
        public long sTL, sBRUT;

        /**
         * 17 bytes with the class byte.
         */
        public tagRCMDallvoid(byte[] b) {
            ByteBuffer bb = body(b);
            sTL = bb.getLong();
            sBRUT = bb.getLong();
        }
    }

    /** ADD_INFO: bonus[16], name[36], TaxN[16], typeTaxN u8, RECname[36], VATN[16]. */
    public static class tagRCMDAddInfo {
        public byte[] bonus, name, TaxN, RECname, VATN;
        public byte typeTaxN;

        /**
         * 122 bytes; typeTaxN lies between TaxN and RECname.
         */
        public tagRCMDAddInfo(byte[] b) {
            ByteBuffer bb = body(b);
            bonus = text(bb, 16);
            name = text(bb, 36);
            TaxN = text(bb, 16);
            typeTaxN = bb.get();
            RECname = text(bb, 36);
            VATN = text(bb, 16);
        }
    }

    /** BARCODE_LINE: subtype u8, then the Base64 text up to the end of the structure. */
    public static class tagRCMDBarcodeLine {
        public byte subtype;
        public byte[] base64Text;

        /**
         * The text takes every byte after the subtype, so it is the array length minus 2 long,
         * padding included.
         */
        public tagRCMDBarcodeLine(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = bb.get();
            base64Text = text(bb, bb.remaining());
        }
    }

    /** CLOSE_BON: subtype u8 (tagRSubClassOpen id), ClientEikType u8, nInvoice i64,
     * bonDateTime i64, clientEIK[16], IDnumber[16]. */
    public static class tagRCMDClose {
        public tagRSubClassOpen subtype;
        public byte ClientEikType;
        public long nInvoice, bonDateTime;
        public byte[] clientEIK, IDnumber;

        /**
         * 51 bytes; subtype is mapped as for OPEN_BON.
         */
        public tagRCMDClose(byte[] b) {
            ByteBuffer bb = body(b);
            subtype = tagRSubClassOpen.getById(bb.get());
            ClientEikType = bb.get();
            nInvoice = bb.getLong();
            bonDateTime = bb.getLong();
            clientEIK = text(bb, 16);
            IDnumber = text(bb, 16);
        }
    }

    /** BEGPAY (total): name_currency[4], sSTL i64, sBRUT i64[8], sExchRate i64. */
    public static class tagRCMDtotal {
        public byte[] name_currency;
        public long sSTL, sExchRate;
        public long[] sBRUT;

        /**
         * 85 bytes with the class byte.
         */
        public tagRCMDtotal(byte[] b) {
            ByteBuffer bb = body(b);
            name_currency = text(bb, 4);
            sSTL = bb.getLong();
            sBRUT = i64s(bb, 8);
            sExchRate = bb.getLong();
        }
    }
}
