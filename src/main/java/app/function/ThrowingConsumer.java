package app.function;

/**
 * Functional interface that accepts a single value and may throw an {@link Exception}.
 *
 * @param <T> the type of the input to the operation
 */
public interface ThrowingConsumer<T> {
    /**
     * The value is used only for its side effects; nothing is returned.
     */
    void accept(T t) throws Exception;
}
