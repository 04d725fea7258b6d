package com.cyberfend.cyfsecurity;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import app.nfc.NfcTask;
import keys.KeyPath;

/**
 * A runnable that the shrinker merged into this package; kind 1 is the NFC scan screen's read of
 * the tag, on the screen's NFC thread: the chip's data is kept on the screen, and a read that no
 * error stopped is published (an error reaches the screen through the reader's listener).
 */
public final class g_2 implements Runnable {

    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                NfcScanFragment fragment = (NfcScanFragment) target;
                KeyPath read = fragment.nfcReader.readCard(fragment.getActivity());
                if (read != null) {
                    fragment.cardReader = read;
                    if (!fragment.nfcReader.aborted) {
                        new NfcTask(fragment, 1).run();
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("No kind " + kind + " in this part of g_2");
        }
    }
}
