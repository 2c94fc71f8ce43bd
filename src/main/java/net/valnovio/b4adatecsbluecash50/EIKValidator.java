/*
 * isValid checks the format, turns the text into a digit array and verifies one or two check
 * digits through check, which tries the first weights and falls back to the second.
 */
package net.valnovio.b4adatecsbluecash50;

/**
 * Checks a Bulgarian EIK (BULSTAT) of 9 or 13 digits by its check digits. The 9th digit is the sum
 * of digits 1-8 weighted 1..8, modulo 11; when that gives 10, the weights 3..10 are used and 10
 * becomes 0. A 13-digit EIK must have valid first 9 digits, and its 13th digit is the sum of
 * digits 9-12 weighted 2,7,3,5 (then 4,9,5,7 on 10) in the same way.
 */
public class EIKValidator {

    public static boolean isValid(String eik) {
        // \d matches ASCII digits only here, so every d[i] is 0..9.
        if (eik == null || !eik.matches("\\d{9}|\\d{13}")) {
            return false;
        }
        int[] d = new int[eik.length()];
        for (int i = 0; i < d.length; i++) {
            d[i] = eik.charAt(i) - '0';
        }
        // Example: 12345678 weighs to 1+4+9+16+25+36+49+64 = 204, and 204 mod 11 = 6, so 123456786
        // passes.
        if (check(d, 0, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new int[]{3, 4, 5, 6, 7, 8, 9, 10}) != d[8]) {
            return false;
        }
        // Digits 9-12 include the 9th check digit: 1234567860001 passes, since 6*2 = 12 and 12 mod
        // 11 = 1.
        return d.length == 9 || check(d, 8, new int[]{2, 7, 3, 5}, new int[]{4, 9, 5, 7}) == d[12];
    }

    private static int check(int[] d, int from, int[] first, int[] second) {
        int r = weighted(d, from, first);
        if (r == 10) {
            r = weighted(d, from, second);
            if (r == 10) {
                r = 0;
            }
        }
        return r;
    }

    private static int weighted(int[] d, int from, int[] w) {
        int s = 0;
        for (int i = 0; i < w.length; i++) {
            s += d[from + i] * w[i];
        }
        return s % 11;
    }
}
