package app.delegate

import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import androidx.transition.Transition
import bridge.BundleContract
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import crashreport.ReportJsonTransform
import eventsource.EventSource
import eventsource.SourceEvent
import eventstore.SQLiteEventStore
import filters.ItemFilter
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledExecutorService
import platforminfo.LibraryVersionComponent
import alravel.ReceiptAction

/**
 * The rest of class ReactionMapper (app/delegate/ReactionMapper.kt): the members of the merged class
 * whose types no file holds or the served libraries keep internal (Firebase components, the event
 * store and event source, crash report JSON and Material and transition callbacks).
 */
class ReactionMapper(
    val kind: Int,
) : ComponentFactory,
    Transition.e_2,
    ItemFilter,
    SQLiteEventStore.Function,
    MultiViewUpdateListener.Listener,
    LibraryVersionComponent.VersionExtractor,
    EventSource.Listener,
    ReportJsonTransform.ObjectParser {
    /**
     * True only when the cursor could move to another row, so an empty cursor gives false.
     */
    override fun apply(value: Any?): Any =
        when (kind) {
            else -> (value as Cursor).moveToNext()
        }

    override fun createComponent(container: ComponentContainer): Any? =
        when (kind) {
            0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            1 -> FirebaseMessagingRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.c(container)
        }

    override fun onEvent(event: SourceEvent) {
        when (kind) {
            else -> {}
        }
    }

    override fun readJson(reader: JsonReader): Any =
        when (kind) {
            20 -> ReportJsonTransform.parseEntry(reader)
            else -> ReportJsonTransform.parseElement(reader)
        }

    override fun extract(context: Context): String =
        when (kind) {
            else -> {
                val installerPackageName =
                    context
                        .packageManager
                        .getInstallerPackageName(context.packageName)
                // A null installer name, as for an app whose installer is not recorded, gives "".
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }

    override fun onAnimationUpdate(
        animator: ValueAnimator,
        view: View,
    ) {
        animator.run {
            view.run {
                // The animated value must be a Float, or the cast throws.
                translationX = animatedValue as Float
            }
        }
    }

    override fun i(
        listener: Transition.d_2,
        transition: Transition,
    ) {
        listener.a()
    }
}
