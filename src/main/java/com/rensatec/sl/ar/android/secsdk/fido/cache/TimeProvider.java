/*
 * Clock read by FidoPayloadManager's expiry check; its constructor accepts any implementation.
 */
package com.rensatec.sl.ar.android.secsdk.fido.cache;

interface TimeProvider {
    long currentTimeMillis();
}
