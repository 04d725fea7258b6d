/*
 * Gathers sensor readings delivered by SensorMonitor and turns them into encoded orientation
 * series. startSensors registers accelerometer, magnetometer and gravity listeners on a background
 * HandlerThread and subscribes this object; update then appends each SensorReading until 128 are
 * held, at which point it stops the sensors and submits computeOrientation to a one-thread
 * executor. computeOrientation converts the readings into azimuth, pitch, roll and time-gap
 * arrays, encodes them with SampleEncoder, and uses the computing flag so that only one run
 * proceeds at a time. getResult waits for that background result or computes one on the caller's
 * thread.
 */
package app.telemetry;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Pair;

import com.cyberfend.cyfsecurity.EventCollector;
import com.cyberfend.cyfsecurity.SdkState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OrientationSampler implements Observer {

    /**
     * Readings appended by update; update stops adding once 128 are held, and startSensors refuses
     * to start when full.
     */
    public final ArrayList<SensorReading> samples = new ArrayList<>();
    /**
     * Pairs of (array index, elapsed ms since the previous reading) for readings flagged as having
     * a gap; encodeGaps serializes them.
     */
    public final ArrayList<Pair<Integer, Long>> gaps = new ArrayList<>();
    /**
     * Set while computeOrientation runs; startSensors also refuses to start while it is set.
     */
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Uptime at construction, used as the previous timestamp for the first reading's elapsed time.
     */
    public long startTime;
    public boolean warned;
    public boolean observing;
    public final SensorMonitor sensors;
    /**
     * Background computation submitted by update; getResult waits on it.
     */
    public Future<SampleResult<Pair<String, String>, Long, Long>> pendingResult;
    public final CollectorListener owner;
    public static String startPrefix;
    public static String timingPrefix;
    public static String timingSuffix;
    public static String constructMessage;
    public static String computeErrorMessage;
    public static String updateErrorMessage;
    public static String sampleCountPrefix;
    public static String gapErrorMessage;
    public static String interruptedMessage;
    public static String resultMessage;
    public static String failureMessage;
    public static String logTag;

    static {
        initTags();
    }

    public static void initTags() {
        startPrefix = LocaleXorDecoder.decodeString("");
        timingPrefix = LocaleXorDecoder.decodeString("");
        timingSuffix = LocaleXorDecoder.decodeString("");
        constructMessage = LocaleXorDecoder.decodeString("");
        computeErrorMessage = LocaleXorDecoder.decodeString("");
        updateErrorMessage = LocaleXorDecoder.decodeString("");
        sampleCountPrefix = LocaleXorDecoder.decodeString("");
        gapErrorMessage = LocaleXorDecoder.decodeString("");
        interruptedMessage = LocaleXorDecoder.decodeString("");
        resultMessage = LocaleXorDecoder.decodeString("");
        failureMessage = LocaleXorDecoder.decodeString("");
        logTag = LocaleXorDecoder.decodeString("");
    }

    public OrientationSampler(Application application, EventCollector observer) {
        Logger2.info(logTag, constructMessage);
        this.startTime = SystemClock.uptimeMillis();
        this.sensors = new SensorMonitor(application, observer);
        this.owner = observer;
    }

    /**
     * Returns (angle string, time string), the summed second values of the three angle encodings,
     * and the number of readings used.
     */
    public final SampleResult<Pair<String, String>, Long, Long> computeOrientation() {
        float[] accel, mag, gyro , temp;
        int maxSamples;
        long baseTime = startTime;
        long startMs;
        double azimuth;
        AtomicBoolean status = this.computing;
        boolean acquired;
        // With zero or one reading there is nothing to compare, so an empty result is returned
        // without taking the flag.
        if (samples.size() <= 1) {
            return new SampleResult(new Pair("", ""), 0l, 0l);
        }
        // A concurrent run makes this return null; getResult treats null as a signal to wait on
        // the pending future instead.
        acquired = status.compareAndSet(false, true);
        if (!acquired) {
            return null;
        }

        try {
            startMs = SystemClock.uptimeMillis();

            // maxSamples, derived from the sample count by NumberUtils.highestOneBit, sizes all
            // four arrays, and the loop stops once they are full, so further readings are ignored.
            maxSamples = (int) NumberUtils.highestOneBit(samples.size());

            accel = new float[maxSamples];
            mag = new float[maxSamples];
            gyro = new float[maxSamples];
            temp = new float[maxSamples];

            int index = 0;

            for (SensorReading reading : this.samples) {
                float[] rotationMatrix  = new float[9];
                float[] inverse = new float[9];

                // A false return means the gravity and geomagnetic vectors gave no usable
                // rotation; that reading's angles are written as zero and its time slot is left at
                // zero.
                boolean success = SensorManager.getRotationMatrix(rotationMatrix, inverse, reading.gravity, reading.geomagnetic);
                long timestamp = reading.timestamp;

                long gapTime;
                if (success) {
                    float[] orientation  = new float[3];

                    SensorManager.getOrientation(rotationMatrix, orientation);
                    azimuth = orientation[0];
                    float azimuthDeg = (float) Math.toDegrees(azimuth);
                    float pitchDeg = (float) Math.toDegrees(orientation[1]);
                    float rollDeg = (float) Math.toDegrees(orientation[2]);
                    // Azimuth is negated and wrapped into 0 to 360: a raw 30 degrees becomes -30
                    // then 330, while -90 becomes 90. Pitch is negated too, roll kept as is.
                    azimuthDeg = azimuthDeg * -1.0f;
                    if (azimuthDeg < 0.0f) {
                        azimuthDeg += 360.0f;
                    }
                    accel[index] = azimuthDeg;
                    mag[index] = pitchDeg * -1.0f;
                    gyro[index] = rollDeg;
                    // Time slot is the ms since the previous reading, clamped at zero: previous
                    // 1000, this 1040 gives 40. For a flagged gap after the first slot the
                    // reading's own gapMillis is stored instead, and the raw elapsed value goes
                    // into gaps.
                    long elapsed = timestamp - baseTime;
                    gapTime = Math.max(0l, elapsed);
                    if (reading.hasGap && index != 0) {
                        gapTime = Math.max(0l, reading.gapMillis);
                        this.gaps.add(new Pair(index, elapsed));
                    }
                    temp[index] = gapTime;

                    SystemClock.uptimeMillis();
                } else {
                    Logger2.warn(logTag, startPrefix, new Throwable[0]);
                    accel[index] = 0;
                    mag[index] = 0;
                    gyro[index] = 0;
                }
                // Advances even for failed readings, so the next elapsed time is measured from
                // this reading.
                baseTime = timestamp;
                ++index;
                if (index >= maxSamples) {
                    break;
                }
            }

            // Angles are encoded with parameter 0.6 and times with 0.0; the three angle strings
            // are concatenated into one, and the time string is kept separately.
            Pair ea = SampleEncoder.encodeSamples(accel, 0.6f);
            Pair em = SampleEncoder.encodeSamples(mag, 0.6f);
            Pair eg = SampleEncoder.encodeSamples(gyro, 0.6f);
            Pair et = SampleEncoder.encodeSamples(temp, 0.0f);
            String metricsStr = (String) ea.first + "" + (String) em.first + "" + (String) eg.first;
            Pair<String, String> metricsPair = new Pair<>(metricsStr, (String) et.first);
            long totalBits = ((Long) ea.second + (Long) em.second + (Long) eg.second);
            long computeTime = SystemClock.uptimeMillis() - startMs;
            Logger2.info(logTag, sampleCountPrefix + maxSamples + "" + samples.size(), new Throwable[0]);
            Logger2.info(logTag, timingPrefix + computeTime + timingSuffix);
            SampleResult result = new SampleResult(metricsPair, totalBits, (long) maxSamples);

            return result;
        } catch (Exception e) {
            Logger2.warn(logTag, failureMessage, e);
            CrashLogger.logException(e);
            return new SampleResult(new Pair("", ""), 0l, 0l);
        } finally {
            // Released in every path so that later calls and startSensors can proceed.
            status.set(false);
        }
    }

    /**
     * Writes each gap's index then its elapsed time, and drops the builder's last character. No
     * gaps, or an exception, gives an empty string.
     */
    public final String encodeGaps() {
        try {
            StringBuilder sb = new StringBuilder();
            Iterator<Pair<Integer, Long>> it = this.gaps.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                sb.append(pair.first);
                sb.append("");
                sb.append(pair.second);
                sb.append("");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(logTag, gapErrorMessage, e);
            CrashLogger.logException(e);
            return "";
        }
    }

    /**
     * Can block the caller while the background run finishes.
     */
    public final SampleResult<Pair<String, String>, Long, Long> getResult() {
        SampleResult<Pair<String, String>, Long, Long> result = null;
        try {
            // Interrupted or failed futures are only logged, leaving result null so a direct
            // computation follows.
            if (this.pendingResult != null) {
                try {
                    result = this.pendingResult.get();
                } catch (InterruptedException e) {
                    Logger2.warn(logTag, interruptedMessage + e.getMessage());
                } catch (ExecutionException e2) {
                    Logger2.warn(logTag, interruptedMessage + e2.getMessage());
                }
            }
            if (result == null) {
                // Sensors stop and observers are detached first so no readings are added while the
                // samples are iterated.
                SensorMonitor monitor = this.sensors;
                monitor.stopSensors();
                monitor.deleteObservers();
                result = computeOrientation();
                // Null here means the background run holds the flag, so its future is awaited a
                // second time.
                if (result == null && this.pendingResult != null) {
                    try {
                        result = this.pendingResult.get();
                    } catch (InterruptedException e3) {
                        Logger2.warn(logTag, interruptedMessage + e3.getMessage());
                    } catch (ExecutionException e4) {
                        Logger2.warn(logTag, interruptedMessage + e4.getMessage());
                    }
                }
            }
        } catch (Exception e5) {
            Logger2.error(logTag, computeErrorMessage, e5);
            CrashLogger.logException(e5);
        }
        return result;
    }

    /**
     * Does nothing once 128 readings are held or a computation is running.
     */
    public final void startSensors() {
        if (this.samples.size() >= 128) {
            return;
        }
        if (this.computing.get()) {
            return;
        }
        SensorMonitor monitor = this.sensors;
        SensorManager manager = monitor.sensorManager;
        // Sensor types 1, 2 and 9 are the accelerometer, magnetic field and gravity sensors; rate
        // 1 is the game delay, and callbacks arrive on a new HandlerThread.
        Sensor accelerometer = manager.getDefaultSensor(1);
        monitor.accelerometerSensor = accelerometer;
        Sensor magnetometer = manager.getDefaultSensor(2);
        monitor.magneticSensor = magnetometer;
        HandlerThread handlerThread = new HandlerThread(SensorMonitor.sensorTypeKey);
        monitor.sensorThread = handlerThread;
        handlerThread.start();
        Handler handler = new Handler(monitor.sensorThread.getLooper());
        int sampleRate = 1;
        boolean accelerometerRegistered = manager.registerListener(monitor, monitor.accelerometerSensor, sampleRate, handler);
        monitor.accelerometerRegistered = accelerometerRegistered;
        boolean registerListener = manager.registerListener(monitor, monitor.magneticSensor, sampleRate, handler);
        monitor.magneticRegistered = registerListener;
        Sensor rotationSensor = manager.getDefaultSensor(9);
        monitor.gravitySensor = rotationSensor;
        boolean gravityRegistered = manager.registerListener(monitor, monitor.gravitySensor, sampleRate, handler);
        monitor.gravityRegistered = gravityRegistered;
        int state;
        // When the gravity sensor registers it replaces the accelerometer, which is unregistered;
        // TimingState.lastId records 1 for gravity and 0 for accelerometer.
        if (!gravityRegistered) {
            state = 0;
        } else {
            manager.unregisterListener(monitor, monitor.accelerometerSensor);
            monitor.accelerometerRegistered = false;
            state = 1;
        }
        TimingState.lastId = state;
        // Resets the monitor's timing so the first reading is measured from now.
        monitor.firstReading = true;
        monitor.lastTimestamp = SystemClock.uptimeMillis();
        // Collection needs the magnetometer plus either the accelerometer or gravity; otherwise
        // each missing sensor is logged, all listeners stop and this object never subscribes.
        if (!(monitor.accelerometerRegistered || monitor.gravityRegistered) || !monitor.magneticRegistered) {
            Logger2.error(SensorMonitor.logTag, SensorMonitor.deviceInfoKey);
            if (!monitor.accelerometerRegistered) {
                Logger2.error(SensorMonitor.logTag, SensorMonitor.sensorStateKey);
                if (SensorMonitor.initStamp <= 9942) {
                    do {
                        int step = 91;
                        int stamp = SensorMonitor.initStamp;
                        int next = stamp + step;
                        if (next != 12) {
                            if (next == 153) {
                                SensorMonitor.initStamp = stamp ^ 0xCF6;
                                break;
                            }
                        } else {
                            do {
                                SensorMonitor.initStamp = SensorMonitor.initStamp * 65;
                            } while (true);
                        }
                    } while (true);
                }
            } else if (!monitor.gravityRegistered) {
                Logger2.error(SensorMonitor.logTag, SensorMonitor.timestampKey);
            }
            if (!monitor.magneticRegistered) {
                Logger2.error(SensorMonitor.logTag, SensorMonitor.sensorNameKey);
            }
            if (monitor.config != null) {
                EventCollector collector = SdkState.collector;
            }
            monitor.stopSensors();
            Logger2.error(logTag, resultMessage);
        } else {
            // Only this branch subscribes, so update receives readings only after a complete
            // sensor set registered.
            this.observing = true;
            monitor.addObserver(this);
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }
        try {
            // The 129th delivery does not store a reading; it stops collection and schedules
            // computation instead.
            if (this.samples.size() >= 128) {
                SensorMonitor monitor = this.sensors;
                monitor.stopSensors();
                monitor.deleteObservers();
                if (this.pendingResult != null) {
                    // A cancelled or finished future is replaced by a fresh run; one still running
                    // is left alone. Shutting the executor right after submit lets the task finish
                    // and then frees its thread.
                    if (this.pendingResult.isCancelled()) {
                        ExecutorService executor = Executors.newFixedThreadPool(1);
                        this.pendingResult = executor.submit(new SampleCallable());
                        executor.shutdown();
                        return;
                    }
                    if (this.pendingResult.isDone()) {
                        ExecutorService executor2 = Executors.newFixedThreadPool(1);
                        this.pendingResult = executor2.submit(new SampleCallable());
                        executor2.shutdown();
                    }
                    return;
                }
                ExecutorService executor3 = Executors.newFixedThreadPool(1);
                this.pendingResult = executor3.submit(new SampleCallable());
                executor3.shutdown();
                return;
            }
            // Sets the warned flag once, when 32 readings are held.
            if (this.samples.size() >= 32 && !this.warned) {
                this.warned = true;
                ((EventCollector) this.owner).getClass();
                EventCollector collector = SdkState.collector;
            }
            this.samples.add((SensorReading) data);
        } catch (Exception e) {
            Logger2.warn(logTag, updateErrorMessage, e);
            CrashLogger.logException(e);
        }
    }

    /**
     * Lets the executor run computeOrientation on the enclosing sampler; it returns null if
     * another run holds the flag.
     */
    public final class SampleCallable implements Callable<SampleResult<Pair<String, String>, Long, Long>> {
        @Override
        public final SampleResult<Pair<String, String>, Long, Long> call() {
            return OrientationSampler.this.computeOrientation();
        }
    }
}
