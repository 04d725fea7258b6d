package com.talbetro.vdnfcscanner;

/**
 * Exception used to signal an error within the NFC scanning flow.
 */
public final class NfcScanException extends Exception {

    /**
     * Constructs a new {@code NfcScanException} with the given detail message.
     *
     * @param message description of the error
     */
    public NfcScanException(String message) {
        // This is a checked exception, so callers must catch or declare it. The message is the
        // only data it carries.
        super(message);
    }
}
