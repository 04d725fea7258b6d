package com.dorrotro.android.client.utils;

/**
 * Holds the process-wide time source that SDK code reads instead of the system clock.
 */
public class TimeProviderManager {
    private static ITimeProvider instance;

    /**
     * Returns the time provider, creating the default one if none is set.
     * This provider should be used instead of {@link System#currentTimeMillis()} by any SDK code which needs to know current time.
     * @return the current time provider.
     */
    public static synchronized ITimeProvider getInstance(){
        // The default is created lazily on the first call, under the class lock.
        if(instance == null){
            setInstance(new DefaultTimeProvider());
        }
        return instance;
    }
    /**
     * Sets customer implementation of {@link ITimeProvider}.
     * Call this method only if you want to provide your own implementation of {@link ITimeProvider}.
     * @param timeProvider implementation
     */
    @SuppressWarnings("unused")
    public static void setInstance(ITimeProvider timeProvider){
        // This replaces the provider for all later callers. Passing null makes the next
        // getInstance create a new default.
        instance = timeProvider;
    }

    /**
     * Common interface for time providers
     */
    public interface ITimeProvider {
        /**
         * Get current time in milliseconds
         * @return current time in milliseconds
         */
        @SuppressWarnings("EmptyMethod")
        long getCurrentTime();
    }

    public static class DefaultTimeProvider implements ITimeProvider {
        private DefaultTimeProvider() {}

        /**
         * Returns {@link System#currentTimeMillis()}
         * @return {@link System#currentTimeMillis()}
         */
        @Override
        public long getCurrentTime() {
            return System.currentTimeMillis();
        }
    }

}
