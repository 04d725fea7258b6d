package com.rensatec.sl.ar.android.secsdk.fido.model;

/**
 * Available values for an Out Of Band message.
 */
public enum FidoMessageType {
    /**
     * Out Of Band message delivered by push notification.
     */
    OOB_PUSH_NOTIFICATION,

    /**
     * Out Of Band message delivered by QR code.
     */
    OOB_QR_CODE
}
