/*
 * Implements NfcScanner.NfcEngine and keeps the NfcCapture passed at construction in owner.
 */
package torrinor.flow;

import nfc.NfcScanner;

public final class ScanResultListener implements NfcScanner.NfcEngine {
    public final NfcCapture owner;

    public ScanResultListener(NfcCapture nfcCapture) {
        this.owner = nfcCapture;
    }
}
