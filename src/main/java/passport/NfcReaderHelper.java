package passport;

/**
 * The access keys of the document to read: what the verification service gives for it (its CAN,
 * MRZ, DNI and support numbers) and what the user types in the scan screen's dialogs.
 */
public final class NfcReaderHelper {
    public String documentNumber;
    public String dateOfBirth;
    public String dateOfExpiry;
    public String canNumber;
    public String mrz;
    public String dni;
    /** Set when the service gave the keys, so that the read may start with them at once. */
    public boolean usesCan;
    public boolean enabled;
}
