/*
 * Holds two operands whose meaning depends on which interface method the caller invokes. As a
 * SyncGuard section it records an iterable of events into an uploader's store. As a database
 * operation it loads one batch of stored events across priorities and attaches their metadata
 * rows. As an attacher it forwards an image processing request and the completion to
 * InternalImageProcessor.b.
 */
package androidx.camera.core.processing;

import android.database.sqlite.SQLiteDatabase;

import androidx.camera.core.ImageProcessor;

import delivery.EventPriority;

import eventstore.EventDatabase;
import eventstore.SimpleStoredEvent;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import futures.FutureAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import sync.SyncGuard;

import transport.EventContext;
import transport.RawEvent;

import upload.EventUploader;

public final class f_2 implements FutureAdapter.Attacher, SyncGuard.Section, EventDatabase.Operation {
    public final Object d;
    public final Object e;

    public f_2(Object first, Object second) {
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object a() {
        EventUploader eventUploader = (EventUploader) this.d;
        Iterable iterable = (Iterable) this.e;
        eventUploader.eventStore.recordEvents(iterable);
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.d;
        EventContext eventContext = (EventContext) this.e;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig storeConfig = eventDatabase.config;
        // The batch is filled first from the context's own priority; the loop below tops it up
        // from the other priorities in enum order.
        ArrayList events = eventDatabase.loadEvents(database, eventContext, storeConfig.getBatchSize());
        for (EventPriority priority : EventPriority.values()) {
            if (priority != eventContext.getPriority()) {
                // Space left in the batch, e.g. a batch size of 10 with 7 loaded asks the next
                // priority for 3 more; at zero or less the loop stops.
                int remaining = storeConfig.getBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventDatabase.loadEvents(database, eventContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds one IN clause over all loaded ids, e.g. ids 4 and 9 give event_id IN (4,9); with
        // no events it is event_id IN ().
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((StoredEvent) events.get(index)).getId());
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The metadata rows are read into hashMap through the interop f_2 callback; below they are
        // looked up by event id as sets of metadata entries.
        EventDatabase.useCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new androidx.camera.camera2.interop.f_2(hashMap, 11));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (hashMap.containsKey(storedEvent.getId())) {
                RawEvent.Builder builder = storedEvent.getEvent().toBuilder();
                for (EventDatabase.MetadataEntry entry : (Set<EventDatabase.MetadataEntry>) hashMap.get(storedEvent.getId())) {
                    builder.addMetadata(entry.key, entry.value);
                }
                // Replaces the element through the iterator with a rebuilt event that keeps id and
                // context and adds the metadata; events without rows stay as loaded.
                listIterator.set(new SimpleStoredEvent(storedEvent.getId(), storedEvent.getContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completion completion) {
        InternalImageProcessor internalImageProcessor = (InternalImageProcessor) this.d;
        return InternalImageProcessor.b((ImageProcessor.Request) this.e, internalImageProcessor, completion);
    }
}
