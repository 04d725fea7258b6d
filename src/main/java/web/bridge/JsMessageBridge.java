package web.bridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import flow.DeferredNode;
import flow.DirectNode;
import flow.ResultRef;

public final class JsMessageBridge<T> {

    /** Result node of a javascript message. */
    @NonNull
    public final ResultRef<T> sink;

    /** {@link MessageParser} for {@link #sink}. */
    @NonNull
    public final MessageParser<T> parser;

    /** @param runAsync whether messages go to a {@link DeferredNode} instead of a {@link DirectNode}. */
    public JsMessageBridge(@NonNull MessageParser<T> parser, boolean runAsync) {
        sink = runAsync ? new DeferredNode<>(new DeferredNode.Ref<>()) : new DirectNode<>();
        this.parser = parser;
    }

    /** Called from javascript to post a message. */
    @JavascriptInterface
    public void postMessage(String message) {
        T result = parser.parse(message);
        sink.emit(result);
    }
}
