/*
 * Adapts a tag and a pair of objects to five callback interfaces, each method casting first and
 * second to the types it needs; only then() reads the tag. The methods record dropped-event
 * counts, forward a channel event to a page's handleReaction, and check the event store for any
 * event of a transport context. They also post camera completion through the presenter's camera
 * and continue a messaging task.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.camera3.CameraPresenter;
import app.capture.CameraCallback;
import app.channel.ChannelEvent;
import app.delegate.SwitchDelegate;
import app.executor.InlineExecutor;
import app.reaction.Reaction;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.x_2;

import reactive.function.Consumer;
import transport.context.TransportContext;
import transport.metrics.DroppedEvent;
import transport.payload.PayloadFormat;
import transport.persistence.EventStore;
import transport.scheduling.Uploader;
import transport.synchronization.SynchronizationGuard;

import java.util.Map;
import java.util.Set;

public final class TaggedPairAdapter implements Consumer, SynchronizationGuard.CriticalSection, EventStore.Function, Continuation, CameraCallback {
    public final int tag;
    public final Object first;
    public final Object second;

    public TaggedPairAdapter(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        Uploader uploader = ((Uploader)this.first);
        Map map = ((Map)this.second);
        // Each entry's integer value is recorded as that many dropped events against its key, all
        // with the invalid-payload reason; an empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.metricsCounter.recordDropped((long)(Integer)entry.getValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
    }

    @Override
    public final void accept(Object object) {
        Object instance = first;
        Object props = second;
        Object res = object;
        ((BaseReactivePage) instance).handleReaction((Reaction) props, (ChannelEvent) res);
    }

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = ((EventStore)this.first);
        TransportContext transportContext = ((TransportContext)this.second);
        SQLiteDatabase sQLiteDatabase = ((SQLiteDatabase)object);
        PayloadFormat payloadFormat = EventStore.DEFAULT_FORMAT;
        Long contextId = EventStore.getContextId(sQLiteDatabase, transportContext);
        Boolean result;
        // A context with no stored id cannot have events, so the table is not queried.
        if (contextId == null) {
            result = Boolean.FALSE;
        } else {
            // LIMIT 1 makes this an existence check: moveToNext is true exactly when at least one
            // row matched.
            Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                result = cursor.moveToNext();
            } finally {
                // Closed in finally, so the cursor is released even if moveToNext throws.
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final void onComplete(boolean bl) {
        CameraPresenter cameraPresenter = (CameraPresenter)this.first;
        CameraCallback callback = (CameraCallback)this.second;
        int flag = CameraPresenter.DEFAULT_FLAG;
        cameraPresenter.camera.post(new androidx.camera.lifecycle.c_2(cameraPresenter, callback));
    }

    @Override
    public final Object then(Task task) {
        // Tag 3 selects the intent branch; every other tag takes the token-removal branch.
        switch (this.tag) {
            case 3: {
                Context context = (Context)this.first;
                Intent intent = (Intent)this.second;
                Object lock = com.google.firebase.messaging.j_2.c;
                // On Android O or later, a result of 402 is replaced by the task j_2.a returns for
                // this context and intent, continued on an InlineExecutor with SwitchDelegate(28).
                // Any other result, or an older platform, passes the incoming task through.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? com.google.firebase.messaging.j_2.a(context, intent).continueWith(new InlineExecutor(2), new SwitchDelegate(28)) : task;
            }
            default: {
                x_2 instance = (x_2)this.first;
                String token = (String)this.second;
                // The token is removed while holding the instance's monitor, and the task is
                // returned unchanged.
                synchronized (instance) {
                    instance.b.remove(token);
                    return task;
                }
            }
        }
    }
}
