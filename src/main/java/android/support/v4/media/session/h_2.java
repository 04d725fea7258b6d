package android.support.v4.media.session;

/**
 * The shrinker's merged helpers that the NFC scan screen calls: which documents are opened with
 * their MRZ keys, and the building of an MRZ date.
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * Whether the document of this code (1 ES_IDCard_2015, 2 ES_IDCard_2021, 3
     * ES_ResidencePermit_2011, 4 ES_ResidencePermit_2020, 5 XX_Passport_YYYY) is opened with its
     * MRZ keys (document number, birth and expiry dates); the others, whose card access number
     * the scan screen shows on a picture of the card, with that number.
     */
    public static boolean b(int documentType) {
        return documentType == 3 || documentType == 5;
    }

    /** Appends the part [start, end) of [value], then [next]. */
    public static void p(String value, int start, int end, StringBuilder builder, String next) {
        builder.append(value, start, end).append(next);
    }
}
