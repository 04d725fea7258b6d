package web.bridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class JsMessageBridge<T> {

    /** Result node of a javascript message. */
    @NonNull
    public final Subject<T> sink;

    /** {@link MessageParser} for {@link #sink}. */
    @NonNull
    public final MessageParser<T> parser;

    /** @param runAsync whether messages go to a serialized subject, safe to post from several threads. */
    public JsMessageBridge(@NonNull MessageParser<T> parser, boolean runAsync) {
        sink = runAsync ? PublishSubject.<T>create().toSerialized() : PublishSubject.<T>create();
        this.parser = parser;
    }

    /** Called from javascript to post a message. */
    @JavascriptInterface
    public void postMessage(String message) {
        T result = parser.parse(message);
        sink.onNext(result);
    }
}
