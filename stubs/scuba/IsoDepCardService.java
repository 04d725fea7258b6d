/*
 * Stand-in for SCUBA's Android card service (net.sf.scuba:scuba-sc-android, which the registry does not
 * serve): scuba-smartcards' CardService.getInstance(isoDep) makes this class by its name for an
 * android.nfc.tech.IsoDep, and the passport reader talks to the chip through it. It sends each APDU
 * through the IsoDep as it is and hands back the chip's answer.
 */
package net.sf.scuba.smartcards;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public class IsoDepCardService extends CardService {

    private final IsoDep isoDep;

    public IsoDepCardService(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        if (isOpen()) {
            return;
        }
        try {
            isoDep.connect();
        } catch (IOException e) {
            throw new CardServiceException(e.toString());
        }
    }

    @Override
    public boolean isOpen() {
        return isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            byte[] answer = isoDep.transceive(command.getBytes());
            if (answer == null || answer.length < 2) {
                throw new CardServiceException("No status word from the chip");
            }
            return new ResponseAPDU(answer);
        } catch (IOException e) {
            throw new CardServiceException(e.toString());
        }
    }

    @Override
    public byte[] getATR() {
        byte[] historical = isoDep.getHistoricalBytes();
        return historical != null ? historical : isoDep.getHiLayerResponse();
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof TagLostException || String.valueOf(cause.getMessage()).contains("TagLostException")) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
