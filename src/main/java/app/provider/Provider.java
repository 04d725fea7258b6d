package app.provider;

/**
 * A value that may be absent, such as the current web view or activity of a plugin.
 */
public interface Provider<T> {
    boolean isPresent();

    T get();
}
