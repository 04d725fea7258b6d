/*
 * Keeps one FidoPayload between calls and checks its expiry against an injectable clock. get hands
 * the payload out only once: the finally block clears it after the return value is taken, so a
 * second get yields null. A payload counts as valid only while now is not later than its
 * expiration. For example, with expiration 1000, it is still valid at 1000 and expired at 1001.
 */
package com.rensatec.sl.ar.android.secsdk.fido.cache;

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;

public class FidoPayloadManager {

    private final TimeProvider timeProvider;
    private FidoPayload cachedPayload;

    public FidoPayloadManager() {
        this(new SystemTimeProvider());
    }

    public FidoPayloadManager(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    public void put(FidoPayload payload) {
        cachedPayload = payload;
    }

    public FidoPayload get() {
        try {
            return cachedPayload;
        } finally {
            cachedPayload = null;
        }
    }

    public void clearCache() {
        cachedPayload = null;
    }

    /**
     * session must be non-null because equals is called on it. The null-cache check runs first, so
     * isSameSession never reads an empty cache.
     */
    public boolean isCachedPayloadValid(FidoSession session) {
        return cachedPayload != null
                && isSameSession(session)
                && !isExpired();
    }

    private boolean isSameSession(FidoSession session) {
        return session.equals(cachedPayload.getFidoSession());
    }

    private boolean isExpired() {
        return cachedPayload != null
                && timeProvider.currentTimeMillis() > cachedPayload.getExpirationDate();
    }

}
