package web.bridge;

public interface MessageParser<T> {

    /** Parser function to parse javascript message.
     * @param message javascript message passed to {@link JsMessageBridge#postMessage}
     *                which can be used to parse and convert to required result type.
     * @return result for the javascript message.
     */
    T parse(String message);
}
