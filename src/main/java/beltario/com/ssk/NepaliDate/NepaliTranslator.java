package beltario.com.ssk.NepaliDate;

/**
 * Nepali month names and digits.
 */
public class NepaliTranslator {
    private static final String[] MONTHS = {"बैशाख", "जेठ", "असार", "साउन", "भदौ", "असोज",
            "कार्तिक", "मंसिर", "पुस", "माघ", "फागुन", "चैत"};

    /** The name of Bikram Sambat month 1 (Baisakh) to 12 (Chaitra). */
    public static String getMonth(int month) {
        return MONTHS[month - 1];
    }

    /** Turns each ASCII digit into its Devanagari digit and keeps every other character. */
    public static String getNumber(String number) {
        StringBuilder builder = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            builder.append(c >= '0' && c <= '9' ? (char) ('\u0966' + (c - '0')) : c);
        }
        return builder.toString();
    }
}
