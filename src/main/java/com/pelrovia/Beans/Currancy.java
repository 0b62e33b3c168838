/*
 * Turns a decimal string into rupee-and-paise wording. convertToIndianCurrency parses and rounds
 * the string, splits off the paise, and hands the rupees to inWords. inWords peels off crore,
 * lakh, thousand and hundred groups by repeated division and remainder, and twoDigits spells every
 * group below one hundred from the two word tables.
 */
package com.pelrovia.Beans;

/**
 * Writes an amount in words in the Indian numbering system (crore, lakh, thousand), as printed on
 * receipts, e.g. "1250.50" -> "One Thousand Two Hundred Fifty Rupees and Fifty Paise".
 */
public class Currancy {
    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    public static String convertToIndianCurrency(String num) {
        long rupees;
        int paise;
        try {
            // Commas are removed so "1,250.50" parses, and rounding to two places turns "10.005"
            // into 10.01 before the split.
            java.math.BigDecimal amount = new java.math.BigDecimal(num.trim().replace(",", ""))
                    .setScale(2, java.math.RoundingMode.HALF_UP);
            rupees = amount.longValue();
            // The fraction times one hundred gives the paise: 1250.50 leaves 0.50, which becomes
            // 50.
            paise = amount.remainder(java.math.BigDecimal.ONE).movePointRight(2).intValue();
        } catch (Exception e) {
            // Null, empty and non-numeric input all end here with an empty result.
            return "";
        }
        String words = rupees == 0 ? "Zero" : inWords(rupees);
        String result = words + " Rupees";
        if (paise > 0) {
            result += " and " + twoDigits(paise) + " Paise";
        }
        return result;
    }

    private static String inWords(long n) {
        StringBuilder sb = new StringBuilder();
        // For 123456789 this gives crore 12, lakh 34, thousand 56, hundred 7 and a remainder of
        // 89, so the result is "Twelve Crore Thirty Four Lakh Fifty Six Thousand Seven Hundred
        // Eighty Nine".
        long crore = n / 10000000;
        n %= 10000000;
        if (crore > 0) {
            // amounts of 100 crore and more repeat the scale: "One Hundred Crore"
            sb.append(crore > 99 ? inWords(crore) : twoDigits((int) crore)).append(" Crore ");
        }
        int lakh = (int) (n / 100000);
        n %= 100000;
        if (lakh > 0) {
            sb.append(twoDigits(lakh)).append(" Lakh ");
        }
        int thousand = (int) (n / 1000);
        n %= 1000;
        if (thousand > 0) {
            sb.append(twoDigits(thousand)).append(" Thousand ");
        }
        int hundred = (int) (n / 100);
        n %= 100;
        if (hundred > 0) {
            sb.append(ONES[hundred]).append(" Hundred ");
        }
        if (n > 0) {
            sb.append(twoDigits((int) n));
        }
        return sb.toString().trim();
    }

    /**
     * Expects 0 to 99. For 45 it joins Forty and Five, and trim drops the trailing space for round
     * tens such as 40.
     */
    private static String twoDigits(int n) {
        if (n < 20) {
            return ONES[n];
        }
        return (TENS[n / 10] + " " + ONES[n % 10]).trim();
    }
}
