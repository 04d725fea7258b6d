/*
 * Observes touch events and records up to 50 samples for action 1 and up to 50 for every other
 * action, each with label, time since the previous recorded event, pointer count and tool type.
 * Once both caps are reached, update starts a background SummaryTask that runs buildSummary, which
 * joins the samples into summaryText and sums totalDuration. awaitSummary prefers that future's
 * result and falls back to a direct build. The summarizing flag keeps builds from overlapping and
 * makes update drop events while one runs. reset clears counters and samples and cancels a pending
 * build; samples and summarizing must be assigned before any call.
 */
package app.telemetry;

import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GestureRecorder implements Observer {
    public static String sampleTerminator;
    public static String elapsedLabel;
    public static String reservedLabel;
    public static String logTag;
    public static String sampleCountLabel;
    public static String elapsedSuffix;
    public static String sampleLabel;
    public static String summaryErrorMessage;
    public static String touchCountLabel;
    public static String updateErrorMessage;
    public static String futureErrorMessage;
    public static String fieldSeparator;
    public static String valueSeparator;

    /**
     * Time base for sample offsets: set by reset from uptimeMillis and after each recorded event
     * from that event's time, which uses the same clock.
     */
    public long lastEventTime;

    public ArrayList<TouchSample> samples;

    /**
     * Samples stored for action 1, capped at 50, one per pointer of such an event.
     */
    public int downSampleCount;

    /**
     * Samples stored for all other actions, capped at 50, one per event.
     */
    public int otherSampleCount;

    /**
     * Counts events past the null and summarizing checks, including those then dropped by the
     * caps.
     */
    public long eventCount;

    /**
     * Appended to by every build and cleared only by reset, as is totalDuration.
     */
    public String summaryText;
    public long totalDuration;

    /**
     * Background build started by update; null after reset or before both caps are reached.
     */
    public Future<Pair<String, Long>> summaryFuture;

    /**
     * True while buildSummary runs; blocks parallel builds and pauses recording.
     */
    public AtomicBoolean summarizing;

    public final Pair<String, Long> buildSummary() {
        // With no samples the result is an empty string and zero, and the flag is not touched.
        if (this.samples.size() == 0) return new Pair<>("", 0L);
        // Only one summary may be built at a time
        if (!this.summarizing.compareAndSet(false, true)) return null;
        try {
            long forMs = SystemClock.uptimeMillis();
            for (TouchSample touchSample : this.samples) {
                // Each sample contributes pointer count, time offset, label and tool type, joined
                // by the separator labels.
                this.summaryText += new StringBuilder().append(touchSample.pointerCount).append("").append(touchSample.timeOffset).append(fieldSeparator).append(touchSample.label)
                        .append(valueSeparator).append(touchSample.toolType).append(sampleTerminator).toString();
                // Sums each offset plus its pointer count; samples (offset 12, 1 pointer) and
                // (offset 30, 2 pointers) add 45.
                this.totalDuration += touchSample.timeOffset + (long) touchSample.pointerCount;
            }
            // Build time is measured with uptimeMillis and is only logged.
            long elapsed = SystemClock.uptimeMillis() - forMs;
            Logger2.info(logTag, sampleLabel + this.samples.size() + sampleCountLabel + this.downSampleCount + touchCountLabel + this.otherSampleCount + "");
            Logger2.info(logTag, elapsedLabel + elapsed + elapsedSuffix);
            return new Pair<>(this.summaryText, this.totalDuration);
        } catch (Exception e) {
            Logger2.warn(logTag, summaryErrorMessage, e);
            CrashLogger.logException(e);
            return new Pair<>("", 0L);
        } finally {
            // Cleared on every path, so a failed build neither blocks later builds nor leaves
            // update dropping events.
            this.summarizing.set(false);
        }
    }

    /**
     * Returns the background result when there is one, else builds directly; may block on the
     * future.
     */
    public final Pair<String, Long> awaitSummary() {
        Pair<String, Long> pair = null;
        if (this.summaryFuture != null) {
            try {
                // Blocks until the background build ends; interruption or failure leaves pair
                // null.
                pair = this.summaryFuture.get();
            } catch (InterruptedException e) {
                Logger2.warn(logTag, futureErrorMessage + e.getMessage());
            } catch (ExecutionException e2) {
                Logger2.warn(logTag, futureErrorMessage + e2.getMessage());
            }
        }
        if (pair != null) return pair;
        // buildSummary returns null only while another build holds the flag.
        Pair<String, Long> summary = buildSummary();
        // A null build with no future means another caller is building directly, so null is
        // returned.
        if (summary != null || this.summaryFuture == null) return summary;
        try {
            // The running build is likely the future's, so its result is awaited once more.
            return this.summaryFuture.get();
        } catch (InterruptedException e3) {
            Logger2.warn(logTag, futureErrorMessage + e3.getMessage());
            return summary;
        } catch (ExecutionException e4) {
            Logger2.warn(logTag, futureErrorMessage + e4.getMessage());
            return summary;
        }
    }

    /**
     * Starts a fresh recording window; offsets of the next samples count from this moment.
     */
    public final void reset() {
        this.downSampleCount = 0;
        this.otherSampleCount = 0;
        this.eventCount = 0L;
        this.summaryText = "";
        this.totalDuration = 0L;
        this.lastEventTime = SystemClock.uptimeMillis();
        this.samples.clear();
        if (this.summaryFuture != null) {
            // An unfinished background build is interrupted before its reference is dropped.
            if (!this.summaryFuture.isCancelled() && !this.summaryFuture.isDone()) this.summaryFuture.cancel(true);
            this.summaryFuture = null;
        }
    }

    public static void initLabels() {
        sampleTerminator = LocaleXorDecoder.decodeString("");
        elapsedLabel = LocaleXorDecoder.decodeString("");
        reservedLabel = LocaleXorDecoder.decodeString("");
        logTag = LocaleXorDecoder.decodeString("");
        sampleCountLabel = LocaleXorDecoder.decodeString("");
        elapsedSuffix = LocaleXorDecoder.decodeString("");
        sampleLabel = LocaleXorDecoder.decodeString("");
        summaryErrorMessage = LocaleXorDecoder.decodeString("");
        touchCountLabel = LocaleXorDecoder.decodeString("");
        updateErrorMessage = LocaleXorDecoder.decodeString("");
        futureErrorMessage = LocaleXorDecoder.decodeString("");
        fieldSeparator = LocaleXorDecoder.decodeString("");
        valueSeparator = LocaleXorDecoder.decodeString("");
    }

    static {
        GestureRecorder.initLabels();
    }

    @Override
    public final void update(Observable observable, Object object) {
        TouchEvent touchEvent;
        MotionEvent event;
        int pointerCount;
        int action;
        try {
            // Events during a build are ignored, so samples does not change while buildSummary
            // loops over it.
            if (object == null || this.summarizing.get()) {
                return;
            }
            this.eventCount += 1L;
            // An object that is not a TouchEvent throws here and is logged by the catch below.
            touchEvent = (TouchEvent) object;
            action = touchEvent.action;
            event = touchEvent.event;
            pointerCount = event.getPointerCount();
            // At most 50 samples are kept for each kind of event
            if (action == 1 && this.downSampleCount >= 50) {
                return;
            }
            if (action != 1 && this.otherSampleCount >= 50) {
                return;
            }
        } catch (Exception e) {
            Logger2.warn(logTag, updateErrorMessage, e);
            CrashLogger.logException(e);
            return;
        }
        ArrayList<TouchSample> samples = this.samples;
        try {
            // Action 1 adds one sample per pointer with that pointer's tool type until the cap; a
            // 3-pointer event at downSampleCount 48 adds two.
            if (action == 1) {
                for (int i = 0; i < pointerCount; i++) {
                    if (this.downSampleCount < 50) {
                        samples.add(new TouchSample(touchEvent.label, event.getEventTime() - this.lastEventTime, pointerCount, event.getToolType(i)));
                        this.downSampleCount++;
                    }
                }
            }
            if (action != 1) {
                // Other actions add one sample, using the tool type of the pointer at the action
                // index.
                samples.add(new TouchSample(touchEvent.label, event.getEventTime() - this.lastEventTime, pointerCount, event.getToolType(event.getActionIndex())));
                this.otherSampleCount++;
            }
            // Once both kinds are full, the summary is built in the background
            if (this.downSampleCount >= 50 && this.otherSampleCount >= 50) {
                Future<Pair<String, Long>> future = this.summaryFuture;
                // A new build starts only if none exists or the last one ended; each gets its own
                // single-thread executor, shut down right after submit so its thread ends with the
                // task.
                if (future == null || future.isCancelled() || this.summaryFuture.isDone()) {
                    ExecutorService service = Executors.newFixedThreadPool(1);
                    this.summaryFuture = service.submit(new SummaryTask());
                    service.shutdown();
                }
            }
            // Reached only for recorded events, so offsets measure time since the last recorded
            // one.
            this.lastEventTime = event.getEventTime();
        } catch (Exception e) {
            Logger2.warn(logTag, updateErrorMessage, e);
            CrashLogger.logException(e);
        }
    }

    /**
     * Runs buildSummary of the enclosing recorder on the executor thread, sharing its samples and
     * flag.
     */
    public final class SummaryTask implements Callable<Pair<String, Long>> {
        @Override
        public final Pair<String, Long> call() {
            return GestureRecorder.this.buildSummary();
        }
    }

}
