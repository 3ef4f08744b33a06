/*
 * Formats numeric amounts as display strings and parses strings into numbers, with empty input
 * treated as zero. Each formatter first calls setLocaleLanguage, because a DecimalFormat created
 * with no locale takes its separators from the default locale. String formatters either pass the
 * text to BigDecimal, which keeps its exact decimal digits, or go through parseDoubleSafe. The
 * parse*Safe methods wrap the to*OrZero parsers and return 0 when parsing throws. The "万" variants
 * divide by 10000 before formatting.
 */
package unnamed;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {

    /*最多保留两位小数，超过一万时以"万"为单位*/
    public static String formatTenThousand(double amount) {
        // Amounts below 10000 keep their unit; otherwise 12345 becomes 1.2345, "#.##" rounds it to
        // "1.23", and "万" is appended.
        if (amount < 10000) {
            return formatOptionalDecimals(amount + "");
        } else {
            return formatOptionalDecimals((amount / 10000) + "") + "万";
        }
    }

    /**
     * A non-empty amount must be text BigDecimal accepts, or NumberFormatException reaches the
     * caller; for example "1234567.5" gives "1,234,567.50".
     */
    public static String formatMoneyString(String amount) {
        setLocaleLanguage();
        amount = TextUtils.isEmpty(amount) ? "0" : amount;
        final DecimalFormat formatter = new DecimalFormat(",###,##0.00");
        return formatter.format(new BigDecimal(amount));
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so DecimalFormat's default HALF_EVEN
     * rounding works on that value rather than on the decimal literal.
     */
    public static String formatMoney(double amount) {

        setLocaleLanguage();
        final DecimalFormat formatter = new DecimalFormat(",###,##0.00");
        return formatter.format(new BigDecimal(amount));
    }

    public static String formatIntegerString(String amount) {
        setLocaleLanguage();
        amount = TextUtils.isEmpty(amount) ? "0" : amount;
        // "#,###" keeps no decimals, so "2.5" rounds half-even to "2" and "1234.6" gives "1,235".
        final DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(new BigDecimal(amount));
    }

    public static String formatAuto(String amount) {
        // A whole-number value gets grouped integer output; anything else gets grouped output with
        // two decimals. Text that parseDoubleSafe cannot read counts as 0 and takes the integer
        // path.
        if (isWholeNumber(parseDoubleSafe(amount))) {
            return formatIntegerString(amount);
        } else {
            return formatMoneyString(amount);
        }
    }

    private static boolean isWholeNumber(double number) {
        // Only values at most 1e-10 above an integer count as whole: -1.5 gives 0.5 and is not
        // whole, and 2.9999999999999 is not whole either.
        return number - Math.floor(number) < 1e-10; // 精度内认为是整数
    }

    /**
     * For example, 25000 becomes 2.5, which "#,###" rounds half-even to "2", giving "2万".
     */
    public static String formatTenThousandInteger(String amount) {
        double result = parseDoubleSafe(amount);
        if (result < 10000) {
            return formatIntegerString(result + "");
        } else {
            return formatIntegerString((result / 10000) + "") + "万";
        }
    }

    public static String formatSmart(String number) {
        number = TextUtils.isEmpty(number) ? "0" : number;
        // The parsed double only chooses the pattern; the original text still goes to BigDecimal,
        // so "3.25" becomes "3.2" under half-even rounding.
        double d = parseDoubleSafe(number);
        if (isWholeNumber(d)) {
            // 如果是整数，不保留小数部分
            return formatDecimalWithPattern(number, "###");
        } else {
            // 否则保留一位小数
            return formatDecimalWithPattern(number, "##0.0");
        }
    }

    public static String formatDecimalWithPattern(String amount, String pattern) {
        setLocaleLanguage();
        DecimalFormat formatter = new DecimalFormat(pattern);
        // 使用 BigDecimal 避免精度丢失
        BigDecimal bigDecimal = new BigDecimal(amount);
        // Because BigDecimal keeps the text's exact digits, "0.15" with "0.0" rounds from exactly
        // 0.15 instead of from the nearest double.
        return formatter.format(bigDecimal);
    }

    //转化成float
    public static float parseFloatSafe(String amount) {

        // Empty or null input returns 0 with no parse attempt; text such as "abc" makes the parser
        // throw, and the stack trace is printed before returning 0.
        if (TextUtils.isEmpty(amount)) return 0.00f;
        float result = 0.0f;
        try {
            result = toFloatOrZero(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static double parseDoubleSafe(String amount) {

        if (TextUtils.isEmpty(amount)) return 0.00;
        double result = 0.0;
        try {
            result = toDoubleOrZero(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    //转化成int
    public static int parseIntSafe(String amount) {

        if (TextUtils.isEmpty(amount)) return 0;
        int result = 0;
        try {
            // Integer.parseInt rejects decimals, so "1.5" ends here as 0 rather than 1.
            result = toIntOrZero(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //转化成long
    public static long parseLongSafe(String amount) {

        if (TextUtils.isEmpty(amount)) return 0;
        long result = 0;
        try {
            result = toLongOrZero(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String format2Decimals(double value) {
        setLocaleLanguage();
        // "0.00" always prints two decimals, so 3 gives "3.00".
        DecimalFormat formatter = new DecimalFormat("0.00");

        return formatter.format(value);
    }

    /**
     * Runs before every DecimalFormat is created and logs the current default language each time.
     */
    public static void setLocaleLanguage() {
        String language = Locale.getDefault().getLanguage();
        Logger.i("setLocaleLanguage" + "---" + language);
        //zh  en
        if (!TextUtils.equals(language, "CN") && !TextUtils.equals(language, "TW") &&
                !TextUtils.equals(language, "UK") && !TextUtils.equals(language, "US") &&
                !TextUtils.equals(language, "zh") && !TextUtils.equals(language, "en")
        ) {
            // Locale.setDefault changes the default for the whole process, so other
            // locale-dependent code also sees CHINA afterwards.
            java.util.Locale.setDefault(java.util.Locale.CHINA);
        }
    }

    //保留两位数字，不足位自动补0
    public static String format2DecimalsString(String value) {

        setLocaleLanguage();
        value = TextUtils.isEmpty(value) ? "0" : value;
        final DecimalFormat formatter = new DecimalFormat("0.00");
        // The value goes through parseDoubleSafe, so unreadable text prints as "0.00" rather than
        // throwing.
        return formatter.format(parseDoubleSafe(value));
    }

    public static String formatOptionalDecimals(String value) {
        // "#.##" drops trailing zeros, so 5.10 prints as "5.1" and 5.0 as "5".
        return formatWithPattern(value, "#.##");
    }

    public static String formatIntegerPattern(String value) {
        return formatWithPattern(value, "###");
    }

    public static String formatWithPattern(String value, String pattern) {
        setLocaleLanguage();
        value = TextUtils.isEmpty(value) ? "0" : value;
        final DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(parseDoubleSafe(value));
    }

    /**
     * These parsers map only empty or null input to 0; malformed text still throws, so callers
     * that need no exception use the parse*Safe wrappers.
     */
    public static float toFloatOrZero(String value) {
        return Float.parseFloat((TextUtils.isEmpty(value) ? "0" : value));
    }

    public static double toDoubleOrZero(String value) {
        return Double.parseDouble((TextUtils.isEmpty(value) ? "0" : value));
    }

    public static int toIntOrZero(String value) {
        return Integer.parseInt((TextUtils.isEmpty(value) ? "0" : value));
    }

    public static long toLongOrZero(String value) {
        return Long.parseLong((TextUtils.isEmpty(value) ? "0" : value));
    }

}
