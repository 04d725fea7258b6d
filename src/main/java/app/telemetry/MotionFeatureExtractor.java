/*
 * Gathers accelerometer and gyroscope samples pushed by an observed SensorMonitor2 and turns them
 * into encoded feature strings. startListening registers both sensors on a dedicated handler
 * thread and subscribes to the monitor. update appends samples until 128 are held, then stops the
 * monitor and runs computeFeatures on a one-thread executor. collectResult waits for that task or
 * computes directly, and reset clears samples, delay records and any unfinished task before the
 * next round. The computing flag keeps two computations from running at once.
 */
package app.telemetry;

import android.app.Application;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MotionFeatureExtractor implements Observer {

    public static String logTag, computeErrorMsg, sampleLabel,
            errorTag, cacheErrorMsg, stopMsg,
            updateErrorMsg, sensorLabel, resultErrorMsg, separatorSuffix, prefixTag;

    static {
        registerStrings();
    }

    public static void registerStrings() {
        logTag = LocaleXorDecoder.decodeString("");
        computeErrorMsg = LocaleXorDecoder.decodeString("");
        sampleLabel = LocaleXorDecoder.decodeString("");
        errorTag = LocaleXorDecoder.decodeString("");
        cacheErrorMsg = LocaleXorDecoder.decodeString("");
        stopMsg = LocaleXorDecoder.decodeString("");

        updateErrorMsg = LocaleXorDecoder.decodeString("");
        sensorLabel = LocaleXorDecoder.decodeString("");
        resultErrorMsg = LocaleXorDecoder.decodeString("");

        separatorSuffix = LocaleXorDecoder.decodeString("");
        prefixTag = LocaleXorDecoder.decodeString("");
    }

    public static int guardSeedA = 2406, guardSeedB = 6573;


    /**
     * Wraps computeFeatures so it can be submitted to an executor; as an inner class it reads this
     * extractor's sample list.
     */
    public final class ComputeTask implements Callable<SampleResult<Pair<String, String>, Long, Long>> {
        @Override
        public final SampleResult<Pair<String, String>, Long, Long> call() {
            return computeFeatures();
        }
    }

    public final SensorMonitor2 monitor;
    public final SampleProgressMonitor host;
    /**
     * Samples in arrival order. update stops adding once 128 are held, and startListening refuses
     * to start again at that count.
     */
    public final ArrayList<SectionPicker> samples = new ArrayList<>();
    /**
     * Set while computeFeatures runs; a second caller gets null instead of waiting.
     */
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Index and raw gap of each delayed sample, kept until reset and written out by
     * serializePeaks.
     */
    public final ArrayList<Pair<Integer, Long>> peakPairs = new ArrayList<>();

    public Future<SampleResult<Pair<String, String>, Long, Long>> pendingTask;
    public boolean registered;
    public boolean warned;
    /**
     * Base time for the first sample's interval, set at construction and on every reset.
     */
    public long lastResetTime;

    public MotionFeatureExtractor(Application app, com.cyberfend.cyfsecurity.d_2 host) {
        Logger2.info(logTag, sensorLabel);
        this.lastResetTime = SystemClock.uptimeMillis();
        this.monitor = new SensorMonitor2(app, host);
        this.host = host;
    }

    /**
     * Returns an empty pair with zero totals for fewer than two samples, and null if another
     * computation holds the flag. Otherwise it returns the nine joined channel encodings, the
     * encoded intervals, the summed encode values and the array size used.
     */
    public final SampleResult<Pair<String, String>, Long, Long> computeFeatures() {
        if (samples.size() <= 1)
            return new SampleResult<>(new Pair<>("", ""), 0L, 0L);

        if (!computing.compareAndSet(false, true))
            return null;

        try {
            long start = SystemClock.uptimeMillis();
            // The array size comes from NumberUtils.highestOneBit of the sample count; the loop
            // stops once that many slots are filled, so any later samples are left out.
            int size = (int) NumberUtils.highestOneBit(samples.size());

            float[] ax = new float[size], ay = new float[size], az = new float[size];
            float[] gx = new float[size], gy = new float[size], gz = new float[size];
            float[] c = new float[size], ch = new float[size], cg = new float[size];
            float[] diffs = new float[size];

            long lastTime = lastResetTime;
            int i = 0;

            for (SectionPicker s : samples) {
                long t = s.timestamp;
                ax[i] = s.accelX;
                ay[i] = s.accelY;
                az[i] = s.accelZ;
                gx[i] = s.gyroX;
                gy[i] = s.gyroY;
                gz[i] = s.gyroZ;
                cg[i] = s.auxX;
                ch[i] = s.auxY;
                c[i] = s.auxZ;

                // Gaps are clamped at zero so an out-of-order timestamp never gives a negative
                // interval.
                long delta = Math.max(0, t - lastTime);
                // For a delayed sample after the first, its adjusted interval replaces the
                // measured gap, and the measured gap is recorded. With lastTime 1000 and timestamp
                // 1250, peakPairs gets the index and 250.
                if (s.delayed && i != 0) {
                    delta = Math.max(0, s.adjustedInterval);
                    peakPairs.add(new Pair<>(i, t - lastTime));
                }

                diffs[i] = delta;
                lastTime = t;
                SystemClock.uptimeMillis();
                i++;
                if (i >= size)
                    break;
            }

            // Each sensor channel is encoded with 0.6 as the second argument, while the interval
            // channel uses 0.0.
            Pair<String, Long> px = SampleStats.encode(ax, 0.6f);
            Pair<String, Long> py = SampleStats.encode(ay, 0.6f);
            Pair<String, Long> pz = SampleStats.encode(az, 0.6f);
            Pair<String, Long> pgx = SampleStats.encode(gx, 0.6f);
            Pair<String, Long> pgy = SampleStats.encode(gy, 0.6f);
            Pair<String, Long> pgz = SampleStats.encode(gz, 0.6f);
            Pair<String, Long> pcg = SampleStats.encode(cg, 0.6f);
            Pair<String, Long> pch = SampleStats.encode(ch, 0.6f);
            Pair<String, Long> pc = SampleStats.encode(c, 0.6f);
            Pair<String, Long> pt = SampleStats.encode(diffs, 0.0f);

            // Channels are joined in a fixed order: accelerometer X, Y, Z, gyroscope X, Y, Z, then
            // aux X, Y, Z. Changing the order changes the output.
            String accel = (String) px.first + "" + py.first + "" + pz.first + "" + pgx.first + "" + pgy.first + ""
                    + pgz.first + "" + pcg.first + "" + pch.first + "" + pc.first;
            String time = (String) pt.first;

            Pair<String, String> result = new Pair<>(accel, time);
            // Sums the second value of the nine sensor pairs only; the interval pair's value is
            // not included.
            long total = (long) px.second + (long) py.second + (long) pz.second +
                    (long) pgx.second + (long) pgy.second + (long) pgz.second +
                    (long) pcg.second + (long) pch.second + (long) pc.second;

            long duration = SystemClock.uptimeMillis() - start;
            Logger2.info(logTag, sampleLabel + size + "" + samples.size(), new Throwable[0]);
            Logger2.info(logTag, prefixTag + duration + separatorSuffix, new Throwable[0]);

            return new SampleResult<>(result, total, (long) size);
        } catch (Exception e) {
            Logger2.warn(logTag, errorTag, e);
            CrashLogger.logException(e);
        } finally {
            // Cleared even after an exception, so a later call can compute again.
            computing.set(false);
        }
        if ((guardSeedB ^ 0x19ad) != 0) {
            while (guardSeedB + 91 != 50) {
            }
            while (true) {
                guardSeedB = (guardSeedB >> 33) * 24 >> 110;
                if (guardSeedA <= 2405) {
                    while (true) {
                        int seed = guardSeedA;
                        int branchMarker = seed + 117;
                        if (branchMarker != 48) {
                            int flag;
                            if (branchMarker != 202) {
                                if (branchMarker != 388) {
                                    continue;
                                }
                                flag = 1;
                            } else {
                                flag = 0;
                            }
                            while (true) {
                                if (flag != 0) {
                                    guardSeedA >>= 265;
                                    flag = 0;
                                    continue;
                                }
                                guardSeedA *= 68;
                                flag = 1;
                            }
                        }
                        guardSeedA = seed ^ 0x911;
                        break;
                    }
                }
            }
        }
        return new SampleResult<>(new Pair<>("", ""), 0L, 0L);
    }

    /**
     * Writes each recorded index and gap with separators, then drops the final character. Any
     * error is logged and gives an empty string.
     */
    public final String serializePeaks() {
        try {
            StringBuilder sb = new StringBuilder();
            for (Pair<Integer, Long> p : peakPairs)
                sb.append(p.first).append("").append(p.second).append("");
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(logTag, cacheErrorMsg, e);
            CrashLogger.logException(e);
            return "";
        }
    }

    /**
     * Can return null when there is no task and the direct computation is blocked, or when the
     * waits fail.
     */
    public final SampleResult<Pair<String, String>, Long, Long> collectResult() {
        SampleResult<Pair<String, String>, Long, Long> result = null;
        try {
            if (pendingTask != null) {
                try {
                    result = pendingTask.get();
                } catch (InterruptedException | ExecutionException e) {
                    Logger2.warn(logTag, resultErrorMsg + e.getMessage());
                }
            }

            // No usable task result, so sensors are stopped and detached to freeze the sample
            // list, then features are computed on this thread.
            if (result == null) {
                monitor.stop();
                monitor.deleteObservers();
                result = computeFeatures();

                // Null here means the background task held the computing flag, so its result is
                // awaited instead.
                if (result == null && pendingTask != null) {
                    try {
                        result = pendingTask.get();
                    } catch (InterruptedException | ExecutionException e) {
                        Logger2.warn(logTag, resultErrorMsg + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(logTag, computeErrorMsg, e);
            CrashLogger.logException(e);
        }
        return result;
    }

    /**
     * Clears the state of one collection round; call it before startListening to gather a fresh
     * set.
     */
    public final void reset() {
        lastResetTime = SystemClock.uptimeMillis();
        samples.clear();

        if (pendingTask != null) {
            if (!pendingTask.isCancelled()) {
                boolean done = pendingTask.isDone();
                if ((guardSeedA ^ 0x966) != 0) {
                    while (true) {
                        int digit = guardSeedA;
                        if (digit + 39 != 28)
                            continue;
                        guardSeedA = digit * 102 + digit >> 114;
                    }
                }
                // An unfinished task is cancelled with interruption. The reference is dropped
                // either way, so update can start a new task.
                if (!done) {
                    pendingTask.cancel(true);
                    if (guardSeedA <= 2405) {
                        while (true) {
                            int seed = guardSeedA;
                            int marker = seed + 52;
                            if (marker != 69) {
                                if (marker != 71) {
                                    if (marker != 157)
                                        continue;
                                    guardSeedA = (seed ^ 0x1272) % 101 % 93;
                                    break;
                                }
                            } else {
                                guardSeedA = (guardSeedA ^ 0xba3) * 5618;
                            }
                            while (true) {
                                guardSeedA *= 210;
                                guardSeedA = (guardSeedA ^ 0xba3) * 5618;
                            }
                        }
                    }
                }
            }
            pendingTask = null;
        }
        peakPairs.clear();
    }

    public final void startListening() {
        // Skips registration when the list is already full or features are being computed.
        if (samples.size() >= 128 || computing.get())
            return;

        SensorManager sensorManager = monitor.sensorManager;
        // Sensor types 1 and 4 are the accelerometer and gyroscope. Rate 1 is the game delay, and
        // events arrive on the new handler thread.
        monitor.accelerometer = sensorManager.getDefaultSensor(1);
        monitor.gyroscope = sensorManager.getDefaultSensor(4);
        (monitor.handlerThread = new HandlerThread(SensorMonitor2.threadName)).start();
        Handler handler = new Handler(monitor.handlerThread.getLooper());
        monitor.accelerometerRegistered = sensorManager.registerListener(monitor, monitor.accelerometer, 1, handler);
        monitor.gyroscopeRegistered = sensorManager.registerListener(monitor, monitor.gyroscope, 1, handler);
        Logger2.info(SensorMonitor2.logTag, SensorMonitor2.registrationMessage + monitor.gyroscopeRegistered
                + SensorMonitor2.separator + monitor.accelerometerRegistered);
        boolean accelerometerRegistered = monitor.accelerometerRegistered;
        // With neither sensor registered, the monitor is stopped and no observer is added, so
        // update is never called.
        if (!accelerometerRegistered && !monitor.gyroscopeRegistered) {
            Logger2.error(SensorMonitor2.logTag, SensorMonitor2.noSensorMessage);
            if (monitor.host != null) {
                com.cyberfend.cyfsecurity.d_2 listener = com.cyberfend.cyfsecurity.f_2.a;
            }
            monitor.stop();
            Logger2.error(logTag, stopMsg);
        } else {
            // At least one sensor registered. The missing flags record which one failed, and the
            // counters restart before this extractor subscribes.
            monitor.accelerometerMissing = !accelerometerRegistered;
            monitor.gyroscopeMissing = !monitor.gyroscopeRegistered;
            monitor.startTime = SystemClock.uptimeMillis();
            monitor.startNanos = System.nanoTime();
            monitor.eventCount = 0;
            monitor.active = true;
            registered = true;
            monitor.addObserver(this);
        }
    }

    @Override
    public final void update(Observable o, Object arg) {
        // A null notification carries no sample and is ignored.
        if (arg == null)
            return;

        try {
            // At 128 samples collection ends. A new task starts only when none is pending, so
            // repeated notifications don't start duplicates.
            if (samples.size() >= 128) {

                monitor.stop();
                monitor.deleteObservers();

                if (pendingTask == null || pendingTask.isCancelled() || pendingTask.isDone()) {
                    ExecutorService executor = Executors.newFixedThreadPool(1);
                    pendingTask = executor.submit(new ComputeTask());
                    // Shutting down right after submit lets the single worker thread exit once the
                    // task finishes.
                    executor.shutdown();

                }
                return;
            }

            // This flag is set once per extractor; reset does not clear it.
            if (samples.size() >= 32 && !warned) {
                warned = true;
                com.cyberfend.cyfsecurity.d_2 listener = com.cyberfend.cyfsecurity.f_2.a;
            }

            samples.add((SectionPicker) arg);


        } catch (Exception e) {
            Logger2.warn(logTag, updateErrorMsg, e);
            CrashLogger.logException(e);
        }
    }
}
