/*
 * Converts money amounts between integer minor units and decimal text with a dot separator, and
 * computes rounded percentages.
 */
package lt.telnolor.tasker.core.utils;

import com.google.common.base.Strings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MoneyFormat {
    private static final String TAG = "t";

    /**
     * Math.round rounds halves up; for example, a basis of 2500 at 15.0 gives 375, and a basis of
     * 5 at 50.0 gives 2.5, which rounds to 3.
     */
    public static int percentOf(Long basis, Double percentage) {
        return (int) Math.round(Double.valueOf(Double.valueOf(basis) * (percentage / 100)));
    }

    public static Integer parseCents(String centsStr) {
        if (centsStr == null || StringUtils.isBlank(centsStr)) {
            return null;
        }
        // Accepts a comma as the decimal separator, so "12,5" becomes "12.5" and parses to 1250
        // cents.
        centsStr = centsStr.replaceAll(",", ".");
        Integer cents;
        try {
            cents = (int) Math.round(
                    Double.parseDouble(centsStr) * 100
            );
        } catch (Exception e) {
            // Unparseable text yields null instead of throwing.
            return null;
        }
        return cents;
    }

    public static String formatCents(Long cents) {
        if (cents == null) return "";

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Forces a dot whatever separator the default locale uses; for example, 12345 cents gives
        // "123.45".
        dfs.setDecimalSeparator('.');

        Double dollars = ((double) cents / 100);
        return new DecimalFormat("0.00", dfs).format(dollars);
    }

    public static String formatThousandths(Long valueInThousandths) {
        if (valueInThousandths == null) return "";

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');

        // Divides by 1000 instead of 100, so 12340 thousandths gives "12.34"; the pattern keeps
        // two decimals.
        Double dollars = ((double) valueInThousandths / 1000);
        return new DecimalFormat("0.00", dfs).format(dollars);
    }

    public static String formatCentsString(String cents) {
        if (cents == null) return "";

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');

        // Unlike formatCents, non-numeric text throws NumberFormatException here; "150" gives
        // "1.50".
        Double dollars = (Double.parseDouble(cents) / 100);
        return new DecimalFormat("0.00", dfs).format(dollars);
    }

    /**
     * Null or empty counts as zero; otherwise the text counts as zero only when Integer.parseInt
     * gives 0, so "000" is zero but "0.0" and " 0" are not.
     */
    public static boolean isZero(String intVal) {
        if (Strings.isNullOrEmpty(intVal)) {
            return true;
        } else {
            try {
                int val = Integer.parseInt(intVal);
                if (val == 0) {
                    return true;
                }
            } catch (NumberFormatException ignored) {}
        }

        return false;
    }
}
