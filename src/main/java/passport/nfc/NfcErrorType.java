package passport.nfc;

/**
 * The types of NFC errors.
 * <ul>
 *  <li>NFC_CONNECTION_ERROR</li>
 *  <li>NFC_PINS_ERROR</li>
 *  <li>NFC_IMAGE_ERROR</li>
 *  <li>NFC_FINGERPRINT_ERROR</li>
 * </ul>
 */
public enum NfcErrorType {
    /**
     * Declaration order fixes ordinal(), so reordering changes the ordinal values.
     */
    NFC_CONNECTION_ERROR, NFC_PINS_ERROR, NFC_IMAGE_ERROR, NFC_FINGERPRINT_ERROR
}
