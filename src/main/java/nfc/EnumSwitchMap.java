/*
 * Lookup tables that turn enum ordinals into switch case labels. DelayedTask reads readStatusCases
 * with an NfcErrorType ordinal, and any entry left unassigned stays 0, which matches no case.
 */
package nfc;

import androidx.datastore.preferences.protobuf.t_2;

import passport.nfc.NfcErrorType;

public abstract class EnumSwitchMap {

    /** Switch case labels for {@link NfcErrorType}, indexed by ordinal. */
    public static final int[] readStatusCases = new int[NfcErrorType.values().length];
    public static final int[] stateCases;

    static {
        try {
            // Ordinal 2 maps to label 1, ordinal 0 to label 2 and ordinal 1 to label 3.
            readStatusCases[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            readStatusCases[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            readStatusCases[1] = 3;
        } catch (NoSuchFieldError e) {}
        // The table is sized by t_2.b(6), and indices 0, 1 and 3 receive labels 1, 2 and 3.
        stateCases = new int[t_2.b(6).length];
        try {
            stateCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[3] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
