package com.huawei.hms.feature.broadcast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * holder class for {@link BroadcastInterceptor}.
 *
 */
public class HandlerHolder {
    /**
     * Holds at most one interceptor for the process; once set it is not replaced.
     */
    private static final AtomicReference<BroadcastInterceptor> handler = new AtomicReference<BroadcastInterceptor>();

    /**
     * get {@link BroadcastInterceptor}.
     *
     * @return {@link BroadcastInterceptor}.
     */
    public static BroadcastInterceptor getHandler() {
        return handler.get();
    }

    /**
     * set {@link BroadcastInterceptor}.
     *
     * @param handlerInstance the instance of {@link BroadcastInterceptor}
     */
    public static void setHandler(BroadcastInterceptor handlerInstance) {
        // Atomic replacement.
        while (!handler.compareAndSet(null, handlerInstance)) {
            // If a non-empty broadcast handler is set, break the loop.
            if (handler.get() != null) {
                break;
            }
        }
    }
}
