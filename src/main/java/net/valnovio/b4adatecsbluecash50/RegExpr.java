package net.valnovio.b4adatecsbluecash50;

/**
 * Regular expressions for validating printer command parameters.
 */
public final class RegExpr {

    /**
     * 8 до 13 цифри
     */
    public static final String _8_13_Digit = "^\\d{8,13}$";
    /**
     * 10 до 14 символа
     */
    public static final String _10_14Symbol = "^[\\w|\\W]{10,14}";

    /**
     * Произволна символна несба с до 30 символа
     */
    public static final String _UpTo30Symbol = "^[\\w|\\W]{1,30}$";

    /**
     * UID / УНП: xxxxxxxx-xxxx-nnnnnnn
     */
    public static final String _UNP = "^[0-9A-Za-z]{8}-[0-9A-Za-z]{4}-[0-9]{7}$";

    /**
     * 1 ... 99999
     * Максимум 5 цели числа
     */
    public static final String _1_99999 = "^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,4}))$";

    /**
     * 1 ... 30
     * Максимум 2 цели числа, първата е в диапазона 0...3
     */
    public static final String _1_30 = "^(0?[1-9]|1[0-9]|2[0-9]|3[0])$";

    /**
     * Максимум 36 символа
     */
    public static final String _UpTo36Symbol = "^[\\w|\\W]{0,36}$";

    /**
     * 1 to 8 digits
     */
    public static final String _1_8_Digit = "^\\d{1,8}$";

    /**
     * 1 ... 9999999
     * Максимум 7 цели числа
     */
    public static final String _1_9999999 = "^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,6}))$";

    /**
     * 0 to 2, optionally followed by N
     */
    public static final String _0_2 = "^[0-2][N]?$";

    /**
     * 1 to 3
     */
    public static final String _1_3 = "^[1-3]$";

    /**
     * dd-mm-yy hh:mm[:ss]
     */
    public static final String _DD_MM_YY_HH_MM_SS = "^([0-2]?[0-2][0-9]|3[0-1])-(0?0[1-9]|1[0-2])-([0-9][0-9]) ([01]?[0-9]|2[0-3]):[0-5][0-9](:[0-5][0-9])?( DST)*$";

    /**
     * 8  Digit
     */
    public static final String _0_8_Digit = "^\\d{8}$";


    /**
     * 1 ... 999999999
     * Maximum 9 digits
     */
    public static final String _1_999999999 = "^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,8}))$";

    /**
     * 1 ... 9999999999
     * Maximum 10 digits
     */
    public static final String _1_9999999999 = "^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,9}))$";

}
