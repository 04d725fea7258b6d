package nfc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The NFC reader's checks on the access keys that the user types or the service gives: an MRZ
 * date (yyMMdd), the document number and the card access number (CAN), and the dates split into
 * day, month and four-digit year for the dialogs' separate fields.
 */
public final class NfcPatterns {

    /** An MRZ date: six digits, yyMMdd. */
    public static final Pattern pattern = Pattern.compile("^[0-9]{6}$");

    /** A document number as the MRZ holds it: up to nine letters, digits or fillers. */
    public static final Pattern DOCUMENT_NUMBER_PATTERN = Pattern.compile("^[A-Za-z0-9<]{1,9}$");

    /** A card access number: the six digits printed on the card. */
    public static final Pattern ACCESS_NUMBER_PATTERN = Pattern.compile("^[0-9]{6}$");

    private NfcPatterns() {
    }

    /** The value without the MRZ fillers and blanks; null stays null. */
    public static String clean(String value) {
        return value == null ? null : value.replace("<", "").replaceAll("\\s", "");
    }

    /** Whether the value is an MRZ date of a real day. */
    public static boolean isValidDate(String date) {
        if (date == null || !pattern.matcher(date).matches()) {
            return false;
        }
        int month = Integer.parseInt(date.substring(2, 4));
        int day = Integer.parseInt(date.substring(4, 6));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + Integer.parseInt(date.substring(0, 2)), month - 1, 1);
        return month >= 1 && month <= 12 && day >= 1 && day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** A birth date's day, month and year; a two-digit year past this one is of the last century. */
    public static HashMap<String, String> parseBirthDate(String date) {
        return split(date, true);
    }

    /** An expiry date's day, month and year, always of this century. */
    public static HashMap<String, String> parseExpiryDate(String date) {
        return split(date, false);
    }

    private static HashMap<String, String> split(String date, boolean past) {
        if (!isValidDate(date)) {
            return null;
        }
        String year = date.substring(0, 2);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
        HashMap<String, String> parts = new HashMap<>();
        parts.put("year", (past && Integer.parseInt(year) > currentYear ? "19" : "20") + year);
        parts.put("month", date.substring(2, 4));
        parts.put("day", date.substring(4, 6));
        return parts;
    }

    /** Everything that the stream holds. */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
