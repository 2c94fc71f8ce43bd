/*
 * Checks a ten-digit numeric code whose first six digits are read as year, month and day. The
 * month may carry an offset of 20 or 40, and the last digit must equal a weighted check digit over
 * the first nine. The checks run in order, and the first that fails prints a reason and returns
 * false. Progress goes to standard output throughout.
 */
package net.valnovio.b4adatecsbluecash50;

public class EGNValidator {
    /**
     * Digit i of the first nine is multiplied by weights[i].
     */
    private static int[] weights = {2, 4, 8, 5, 10, 9, 7, 3, 6};

    public static boolean isValid(String egn) {

        if (egn.length() != 10) {
            System.out.println("Expected length of 10, actual:" + egn.length());
            return false;
        }


        try {
            Long.parseLong(egn);
        } catch (NumberFormatException e) {
            System.out.println("EGN should contain only numbers!");
            return false;
        }

        int year = Integer.parseInt(egn.substring(0, 2));
        System.out.println("year: " + year);


        // Two parsed digits are at most 99, so this only rejects a leading minus sign that
        // Long.parseLong accepted.
        if (year < 0 || year > 99) {
            System.out.println("Expected year between 00..99,  actual:" + year);
            return false;
        }

        int month = Integer.parseInt(egn.substring(2, 4));
        System.out.println("month before adjustment: " + month);


        // Months 21–39 lose 20 and months above 40 lose 40, so 45 becomes 5. The values 20 and 40
        // stay unchanged and fail the range check.
        if (month > 20 && month < 40) {
            month = month - 20;
        } else if (month > 40) {
            month = month - 40;
        }

        System.out.println("month: " +  month);


        if (month < 1 || month > 12) {
            System.out.println("Month should be between 1..12,  actual:" + month);
            return false;
        }

        int day = Integer.parseInt(egn.substring(4, 6));
        System.out.println("day: " + day);
        // Checked only against 1..31; the month's length is not consulted.
        if (day < 1 || day > 31) {
            return false;
        }

        int numberOfBirth = Integer.parseInt(egn.substring(6, 9));
        System.out.println("number of birth: " + numberOfBirth);

        int sum = 0;
        // Stops before the last index, so digits 0..8 are weighted. For example, a sum of 100
        // gives 100 % 11 = 1 as the check digit.
        for (int i = 0; i < egn.length() - 1; i++) {
            sum = sum + ((egn.charAt(i) - '0') * weights[i]);
        }

        // A remainder of 10 gives the check digit 0.
        int chkDigit = sum % 11 % 10;
        System.out.println("Checksum: " + chkDigit);

        if (chkDigit != (egn.charAt(9) - '0')) {
            System.out.println("Checksum not correct expected " + (egn.charAt(9) - '0') + " actual " + chkDigit);
            return false;
        }

        System.out.println("EGN is valid!");
        return true;
    }
}
