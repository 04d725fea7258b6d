package com.rensatec.sl.ar.android.secsdk.fido.client;

/**
 * Operations supported by the clients.
 */
public enum Operation {
    /**
     * Registration
     */
    REG,
    /**
     * Authentication
     */
    AUTH,
    /**
     * Deregistration
     */
    DEL_REG,
    /**
     * Out Of Band Registration
     */
    OOB_REG,
    /**
     * Out Of Band Authentication
     */
    OOB_AUTH,
}
