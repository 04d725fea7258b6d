/*
 * Wraps a subclass's single collected model in a one-element list for collect(), logging the
 * collector's friendly name before each run and turning any failure into a logged null result.
 */
package app.collector2;

import models.BaseMessage;
import com.meltatec.client.android.sdk.core.exceptions.OperationFailedException;

import java.net.SocketException;
import java.util.Collection;

import log.core.Logger2;
import org.json.JSONException;

import collections.CollectionsKt;

public abstract class ModelCollector<TModel extends BaseMessage> extends AbstractCollector {

    @Override
    public Collection<BaseMessage> collect() {
        Logger2.INSTANCE.debug("collecting " + getFriendlyName());
        // Catching Throwable means errors and unchecked exceptions from runCollection also end as
        // a logged null instead of reaching the caller.
        try {
            TModel model = runCollection();
            if (model != null) {
                return CollectionsKt.listOf(model);
            }
            // A null model yields null, not an empty list.
            return null;
        } catch (Throwable throwable) {
            Logger2.INSTANCE.errorException("An error has occurred while collecting the " + getFriendlyName() + " collector", throwable);
            return null;
        }
    }

    public abstract TModel runCollection() throws OperationFailedException, SocketException, JSONException;
}
