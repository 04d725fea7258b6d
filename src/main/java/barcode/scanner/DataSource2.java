/*
 * Defines a closeable barcode detector that turns a VisionImage into a Task of CacheEntry2
 * results.
 */
package barcode.scanner;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;

import app.vision.image.VisionImage;

import model.CacheEntry2;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

/**
 * Interface for a barcode detector implementation.
 */
public interface DataSource2 extends Closeable, LifecycleObserver {

    /**
     * Once registered as a lifecycle observer, it has close() called when the lifecycle reaches
     * ON_DESTROY.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    /** Detects barcodes. */
    @NonNull
    Task<List<CacheEntry2>> process(@NonNull VisionImage image);
}
