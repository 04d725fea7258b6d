/*
 * Supplies the payload cache's clock from System.currentTimeMillis, in milliseconds.
 */
package com.rensatec.sl.ar.android.secsdk.fido.cache;

class SystemTimeProvider implements TimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
