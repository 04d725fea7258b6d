package com.rensatec.sl.ar.android.secsdk.fido.client;

/**
 * Supported protocols by the clients.
 */
public enum Protocol {
    /**
     * Universal Authentication Framework
     */
    UAF,
}
