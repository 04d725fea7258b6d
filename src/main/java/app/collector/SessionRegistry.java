/*
 * Maps each collector id to its data queue in a concurrent map.
 */
package app.collector;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class SessionRegistry {
    @NotNull
    public final ConcurrentHashMap<CollectorId, DataQueue> entries = new ConcurrentHashMap<>();
}
