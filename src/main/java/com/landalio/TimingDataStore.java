/*
 * TimingDataStore records input events for registered targets, along with the pointer and
 * motion-sensor readings taken with each event, and turns them into one nested JSON array. Callers
 * register targets with registerTarget, feed events through registerEvent, and later call
 * getJSONTiming. That method walks every target holding events and passes each event through a
 * fixed chain of append methods, each adding tagged sub-arrays for one feature group. A sub-array
 * that cannot be filled, because a reading count is zero or a deviation rounds to zero, is left
 * out; unless that feature is listed in ignoreFeatureSet, a slot in a per-target ValueCounterTable
 * is bumped instead, and a summary of those slots lands in the header. A per-target character
 * counter in fieldStates is raised by registerEvent and lowered by registerCharacterDeleteEvent,
 * independently of the event lists.
 */
package com.landalio;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.landalio.TimingDataStore.TargetData.TimingEvent;
import com.landalio.android.LogBridge;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppression covers the Integer-keyed HashMaps used here (fieldStates and
 * TargetData.pendingValues), which lint would otherwise flag as candidates for SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class TimingDataStore {
    // Guard state shuffled by opaque checks; it never changes the produced data.
    public static int guardModulus = 2;
    public static int guardOffset;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_ZERO = 0;
    /**
     * These four labels are decoded once, in the static initializer below, and are public
     * constants for other classes; no method shown here reads them.
     */
    public static final String LABEL_A;
    public static final String LABEL_B;
    public static int guardSeed;
    public static int guardRemainder;
    public static final String LABEL_C;
    public static final String LABEL_D;
    /**
     * Built as the instance is constructed and embedded by reference in every header;
     * resetDeviceInfo replaces it with a freshly built object.
     */
    public JSONObject deviceInfo = buildDeviceInfo();

    /**
     * Selects the tag written first in every feature sub-array: a small integer code when true, a
     * decoded text label when false. Set through useCompactSensorFormat; defaults to the text
     * labels.
     */
    private boolean compactFormat = false;

    /**
     * When set, getJSONTiming skips appendSensorTimings for every event (codes 4 to 7) and lists
     * code 4 or its label among the header's missing sensors.
     */
    public boolean noAccSensor = false;

    /**
     * When set, getJSONTiming skips appendExtendedTimings for every event (codes 8 to 11) and
     * lists code 8 or its label in the header.
     */
    public boolean noGyroSensor = false;

    /**
     * Targets keyed by the caller's integer id; registerTarget fills it and registerEvent looks
     * targets up here. Its iteration order (ascending key in SparseArray) fixes the order of
     * target arrays in the output.
     */
    private SparseArray<TargetData> targets = new SparseArray<>();
    /**
     * Names accepted so far; registerTarget adds a name before its other checks, so a name stays
     * taken even if that target is then rejected for its type or id.
     */
    private Set<String> registeredNames = new HashSet<>();

    /**
     * Holds decoded feature labels; each append method checks this set before writing a group or
     * bumping a counter, so a listed feature is neither serialized nor counted.
     */
    public HashSet<String> ignoreFeatureSet = new HashSet<>();

    /**
     * Per-target character counters keyed by the same id as targets; an entry is created at
     * registration with a count of zero.
     */
    private HashMap<Integer, DataIntegrity> fieldStates = new HashMap<>();

    static {
        // The static initializer runs once at class load, setting the guard fields and decoding
        // the four label constants from key sources in other classes.
        guardSeed = 72;
        guardOffset = 1;
        LABEL_A = StringDecoder.decodePair("",
                (char) (ConstantsA.getKey() ^ 0x16e0a896), (char) (KeyTableB.getKey() ^ 0x9b2a136c));
        LABEL_B = StringDecoder.decodePair("", (char) (ConstantsC.getKey() ^ 0xbba67d49),
                (char) (ConstantsA.getKey() ^ 0x16e0a82a));
        char c = (char) (ConstantsA.getKey() ^ 0x16e0a897);
        char c2 = (char) (ConstantsA.getKey() ^ 0x16e0a838);
        int key = ConstantsC.getKey();
        int seed = guardSeed;
        if ((guardOffset + seed) * seed % guardModulus != guardRemainder) {
            guardSeed = guardFifteen();
            guardRemainder = 25;
        }
        LABEL_C = StringDecoder.decodeTriple("", c, c2, (char) (key ^ 0xbba67d8f));
        LABEL_D = StringDecoder.decodeTriple("", (char) (ConstantsB.getKey() ^ 0xaf8af7bb),
                (char) (KeyTableB.getKey() ^ 0x9b2a1368), (char) (0x16e0a82a ^ ConstantsA.getKey()));
    }

    public static int guardZero() {
        return 0;
    }

    public static int guardTwo() {
        return 2;
    }

    public static int guardOne() {
        return 1;
    }

    public static int guardFifteen() {
        return 15;
    }

    /**
     * Builds the header as two decoded labels followed by the shared deviceInfo object;
     * getJSONTiming then appends the sensor metadata object as the fourth element.
     */
    private final JSONArray buildHeader() {
        JSONArray header = new JSONArray();
        header.put(StringDecoder.decodeTriple("", (char) (KeyTableB.getKey() ^ 0x9b2a1382),
                (char) (ConstantsC.getKey() ^ 0xbba67d81),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f6)));
        char c4 = (char) (ConstantsB.getKey() ^ 0xaf8af7cb);
        char c5 = (char) (KeyTableB.getKey() ^ 0x9b2a1334);
        int seedValue = guardSeed;
        if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
            guardSeed = guardFifteen();
            guardRemainder = guardFifteen();
        }
        header.put(StringDecoder.decodeTriple("", c4, c5, (char) (ConstantsB.getKey() ^ 0xaf8af7f5)));
        // The object is added by reference, so a later resetDeviceInfo changes only headers built
        // after it, not arrays already returned.
        header.put(this.deviceInfo);
        return header;
    }

    /**
     * Returns an object with one decoded key and value; if the put throws, the error is logged and
     * an empty object is returned, so construction does not fail.
     */
    private final JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        int seedValue = guardFifteen();
        if ((guardOffset + seedValue) * seedValue % guardTwo() != 0) {
            guardSeed = guardFifteen();
            guardRemainder = guardFifteen();
        }
        try {
            deviceInfo.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a81e),
                            (char) (ConstantsA.getKey() ^ 0x16e0a82f)),
                    StringDecoder.decodeTriple("", (char) (ConstantsB.getKey() ^ 0xaf8af740),
                            (char) (ConstantsC.getKey() ^ 0xbba67d20),
                            (char) (KeyTableB.getKey() ^ 0x9b2a1369)));
        } catch (JSONException e) {
            LogBridge.e(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a812), (char) (0x9b2a1369 ^ KeyTableB.getKey())),
                    e.getMessage(), e);
        }
        return deviceInfo;
    }

    /**
     * Returns [header, one array per target with events, interactions, tests, surveys], where
     * tests and surveys are left out when null. A target array is [type, name, events], and each
     * event is [eventType, eventValue, timestamp, feature groups...]. The header's metadata object
     * may gain a missing-sensor list and a list of per-target counter summaries. interactions is
     * appended as given, even when null.
     */
    public JSONArray getJSONTiming(JSONArray interactions, JSONArray tests, JSONArray surveys) {
        JSONArray data = new JSONArray();
        JSONArray header = buildHeader();
        JSONObject sensorsMetaData = new JSONObject();
        JSONArray sensorsMetaDataInfo = new JSONArray();
        JSONArray deviceInfoArray = new JSONArray();
        // Missing sensors are reported once per call in the header, using the same code or label
        // style as the event groups: 4 for the accelerometer and 8 for the gyroscope.
        if (this.noAccSensor) {
            if (this.compactFormat) {
                deviceInfoArray.put(4);
            } else {
                deviceInfoArray.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a872),
                        (char) (ConstantsA.getKey() ^ 0x16e0a829)));
            }
        }
        if (this.noGyroSensor) {
            if (this.compactFormat) {
                deviceInfoArray.put(8);
            } else {
                deviceInfoArray.put(StringDecoder.decodePair("", (char) (ConstantsB.getKey() ^ 0xaf8af790),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f1)));
            }
        }
        // The missing-sensor key is only written when at least one sensor flag is set, so a device
        // with both sensors gets no entry under that key.
        if (deviceInfoArray.length() > 0) {
            try {
                sensorsMetaData.put(StringDecoder.decodeTriple("", (char) (KeyTableB.getKey() ^ 0x9b2a13d8),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7aa),
                        (char) (ConstantsA.getKey() ^ 0x16e0a82a)), deviceInfoArray);
            } catch (JSONException e) {
                LogBridge.e(StringDecoder.decodeTriple("",
                        (char) (ConstantsA.getKey() ^ 0x16e0a87b),
                        (char) (KeyTableB.getKey() ^ 0x9b2a130e),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f3)), e.getMessage(), e);
            }
        }
        // sensorsMetaData is attached to the header before the target loop, so the summaries added
        // to it inside the loop still appear in the output, because JSON arrays keep references.
        header.put(sensorsMetaData);
        data.put(header);
        // Each target is read by position with valueAt. A target whose event list is empty
        // produces no output array and no counter summary.
        int size = this.targets.size();
        for (int dataIndex = 0; dataIndex < size; dataIndex++) {
            TargetData fieldData = this.targets.valueAt(dataIndex);
            if (!fieldData.events.isEmpty()) {
                JSONArray interactionsInfo = new JSONArray();
                // The array is attached to data before it is filled, which works because the later
                // puts change the same referenced object.
                data.put(interactionsInfo);
                interactionsInfo.put(TargetData.typeOf(fieldData));
                interactionsInfo.put(TargetData.nameOf(fieldData));
                JSONArray eventsArray = new JSONArray();
                interactionsInfo.put(eventsArray);
                JSONArray interaction = new JSONArray();
                interaction.put(TargetData.typeOf(fieldData));
                interaction.put(TargetData.nameOf(fieldData));
                // A fresh counter table per target, so the slots added up by the append methods
                // describe only this target's events.
                ValueCounterTable partialCounts = new ValueCounterTable();
                // The events come out in registration order. Group order inside an event follows
                // the call order below, not the numeric codes: 12, then 0–3, 13–16, 17–20, 4–7 and
                // 8–11. Groups can be left out, so a reader has to match groups by tag, not by
                // position.
                for (TimingEvent event : fieldData.events) {
                    JSONArray eventData = new JSONArray();
                    eventsArray.put(eventData);
                    eventData.put(TimingEvent.getEventType(event));
                    eventData.put(TimingEvent.getEventValue(event));
                    eventData.put(TimingEvent.getTimestamp(event));
                    appendSecondaryTimings(event, eventData, partialCounts);
                    appendTargetTimings(event, eventData, partialCounts);
                    appendPrimaryTimings(event, eventData, partialCounts);
                    appendRecordTimings(event, eventData, partialCounts);
                    // The sensor flags drop whole groups here and also stop those groups' counters
                    // from being bumped, so a device without a sensor adds nothing to slots 4–7 or
                    // 8–11.
                    if (!this.noAccSensor) {
                        appendSensorTimings(event, eventData, partialCounts);
                    }
                    if (!this.noGyroSensor) {
                        appendExtendedTimings(event, eventData, partialCounts);
                    }
                }
                // This check always passes, because the enclosing branch already required a
                // non-empty list; eventCount is the denominator handed to partitionSlots.
                int eventCount = fieldData.events.size();
                if (eventCount > 0) {
                    int seedValue = guardSeed;
                    if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                        guardSeed = guardFifteen();
                        guardRemainder = 15;
                    }
                    // partitionSlots receives the event count and the format flag; its result is
                    // read as an array whose elements 0 and 1 are arrays.
                    JSONArray partialCountsResult = partialCounts.partitionSlots(eventCount, this.compactFormat);
                    try {
                        // The summary is reported only if at least one of the two partitions is
                        // non-empty, so a target with fully populated groups adds nothing to the
                        // metadata.
                        if (partialCountsResult.getJSONArray(0).length() > 0
                                || partialCountsResult.getJSONArray(1).length() > 0) {
                            interaction.put(partialCountsResult);
                            sensorsMetaDataInfo.put(interaction);
                            // The same sensorsMetaDataInfo array is put again under the same key
                            // for every qualifying target; each put just replaces the value with
                            // the same growing array.
                            sensorsMetaData.put(StringDecoder.decodeTriple("",
                                    (char) (ConstantsA.getKey() ^ 0x16e0a80b),
                                    (char) (KeyTableB.getKey() ^ 0x9b2a136e),
                                    (char) (ConstantsC.getKey() ^ 0xbba67d89)), sensorsMetaDataInfo);
                        }
                    } catch (JSONException e) {
                        int seed = guardFifteen();
                        if ((guardOffset + seed) * seed % guardModulus != 0) {
                            guardSeed = 99;
                            guardRemainder = 21;
                        }
                        LogBridge.e(StringDecoder.decodePair("",
                                (char) (ConstantsB.getKey() ^ 0xaf8af7f7),
                                (char) (ConstantsC.getKey() ^ 0xbba67d8a)), e.getMessage(), e);
                    }
                }
            }
        }
        // Callers' arrays are appended after all target arrays; tests and surveys are optional
        // tails, so the length of data varies.
        data.put(interactions);
        if (tests != null) {
            data.put(tests);
        }
        if (surveys != null) {
            data.put(surveys);
        }
        return data;
    }

    /**
     * Writes gyroscope groups: 8 holds the first value of each axis, 9 the first deviations, 10
     * the second values and 11 the third values. All three axes must have a positive count for a
     * group to be written. When any axis is missing first readings, slots 8 to 11 of the first
     * counters are all bumped at once.
     */
    private void appendExtendedTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        // An axis counts as present only if its firstCount is positive, and the group is written
        // only when all three axes pass; if a single axis is at zero, the else branch at the
        // bottom runs.
        if (TimingEvent.getGyroX(event).firstCount() > 0L
                && TimingEvent.getGyroY(event).firstCount() > 0L
                && TimingEvent.getGyroZ(event).firstCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsA.getKey() ^ 0x16e0a8bf),
                (char) (ConstantsC.getKey() ^ 0xbba67d8e),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f2)))) {
            JSONArray gyroInfo = new JSONArray();
            // Always throws; the catch does the work.
            try {
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception e) {
                guardSeed = guardFifteen();
            }
            try {
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception e) {
                guardSeed = guardFifteen();
            }
            // The group is attached to eventData before its tag and values are filled in; because
            // the array is held by reference, the tag and values still show up.
            eventData.put(gyroInfo);
            if (this.compactFormat) {
                gyroInfo.put(8);
            } else {
                gyroInfo.put(StringDecoder.decodeTriple("", (char) (KeyTableB.getKey() ^ 0x9b2a131d),
                        (char) (ConstantsC.getKey() ^ 0xbba67df9),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f5)));
            }
            try {
                // round4 turns NaN or infinite readings into 0.0, so only finite doubles reach
                // put, which rejects non-finite values.
                gyroInfo.put(round4(TimingEvent.getGyroX(event).firstValue()));
                gyroInfo.put(round4(TimingEvent.getGyroY(event).firstValue()));
                gyroInfo.put(round4(TimingEvent.getGyroZ(event).firstValue()));
            } catch (JSONException e) {
            }
            // Deviations are compared after rounding to four places, so a deviation below 0.00005,
            // such as 0.00004, becomes 0.0 and counts as zero.
            double gyroX = round4(TimingEvent.getGyroX(event).firstDeviation());
            double gyroY = round4(TimingEvent.getGyroY(event).firstDeviation());
            double gyroZ = round4(TimingEvent.getGyroZ(event).firstDeviation());
            // Deviations are written only if all three are positive. If any is exactly zero, slot
            // 9 of the second counters is bumped instead. A negative rounded deviation with no
            // zero, such as (-0.1, 0.2, 0.3), matches neither branch and leaves no trace.
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a839),
                    (char) (ConstantsC.getKey() ^ 0xbba67d81))) && gyroX > 0.0 && gyroY > 0.0 && gyroZ > 0.0) {
                JSONArray gyroDeviations = new JSONArray();
                eventData.put(gyroDeviations);
                if (this.compactFormat) {
                    gyroDeviations.put(9);
                } else {
                    gyroDeviations.put(StringDecoder.decodeTriple("",
                            (char) (ConstantsB.getKey() ^ 0xaf8af7a3),
                            (char) (ConstantsC.getKey() ^ 0xbba67dcd),
                            (char) (ConstantsB.getKey() ^ 0xaf8af7f1)));
                }
                try {
                    gyroDeviations.put(gyroX);
                    gyroDeviations.put(gyroY);
                    gyroDeviations.put(gyroZ);
                } catch (JSONException e) {
                }
            } else if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a891),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f5))) && (gyroX == 0.0 || gyroY == 0.0 || gyroZ == 0.0)) {
                partialCounts.getSecondCounts()[9]++;
            }
            // Second values go out only when every axis has a positive secondCount; otherwise,
            // unless the feature is ignored, the first counter at slot 10 records the gap.
            if (TimingEvent.getGyroX(event).secondCount() > 0L
                    && TimingEvent.getGyroY(event).secondCount() > 0L
                    && TimingEvent.getGyroZ(event).secondCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d55),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8e)))) {
                JSONArray gyroInfoKeyUpTimings = new JSONArray();
                eventData.put(gyroInfoKeyUpTimings);
                if (this.compactFormat) {
                    gyroInfoKeyUpTimings.put(10);
                } else {
                    gyroInfoKeyUpTimings.put(StringDecoder.decodePair("",
                            (char) (ConstantsC.getKey() ^ 0xbba67d9e),
                            (char) (ConstantsA.getKey() ^ 0x16e0a82f)));
                }
                try {
                    gyroInfoKeyUpTimings.put(round4(TimingEvent.getGyroX(event).secondValue()));
                    gyroInfoKeyUpTimings.put(round4(TimingEvent.getGyroY(event).secondValue()));
                    gyroInfoKeyUpTimings.put(round4(TimingEvent.getGyroZ(event).secondValue()));
                } catch (JSONException e) {
                }
            } else if ((TimingEvent.getGyroX(event).secondCount() == 0L
                    || TimingEvent.getGyroY(event).secondCount() == 0L
                    || TimingEvent.getGyroZ(event).secondCount() == 0L)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67dfa),
                    (char) (ConstantsC.getKey() ^ 0xbba67d0f),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f2)))) {
                partialCounts.getFirstCounts()[10]++;
            }
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != guardZero()) {
                guardSeed = 53;
                guardRemainder = 49;
            }
            // Third values follow the same rule as the second values, using slot 11 of the first
            // counters when any axis has a zero thirdCount.
            if (TimingEvent.getGyroX(event).thirdCount() > 0L
                    && TimingEvent.getGyroY(event).thirdCount() > 0L
                    && TimingEvent.getGyroZ(event).thirdCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af728),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8b)))) {
                JSONArray gyroInfoKeyDownKeyUpTimings = new JSONArray();
                eventData.put(gyroInfoKeyDownKeyUpTimings);
                if (this.compactFormat) {
                    gyroInfoKeyDownKeyUpTimings.put(11);
                } else {
                    gyroInfoKeyDownKeyUpTimings.put(StringDecoder.decodeTriple("",
                            (char) (ConstantsB.getKey() ^ 0xaf8af735),
                            (char) (KeyTableB.getKey() ^ 0x9b2a1314),
                            (char) (ConstantsC.getKey() ^ 0xbba67d89)));
                }
                try {
                    gyroInfoKeyDownKeyUpTimings.put(round4(TimingEvent.getGyroX(event).thirdValue()));
                    gyroInfoKeyDownKeyUpTimings.put(round4(TimingEvent.getGyroY(event).thirdValue()));
                    gyroInfoKeyDownKeyUpTimings.put(round4(TimingEvent.getGyroZ(event).thirdValue()));
                } catch (JSONException e) {
                }
            } else if ((TimingEvent.getGyroX(event).thirdCount() == 0L
                    || TimingEvent.getGyroY(event).thirdCount() == 0L
                    || TimingEvent.getGyroZ(event).thirdCount() == 0L)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d0d),
                    (char) (ConstantsA.getKey() ^ 0x16e0a869),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f1)))) {
                partialCounts.getFirstCounts()[11]++;
            }
        } else if ((TimingEvent.getGyroX(event).firstCount() == 0L
                || TimingEvent.getGyroY(event).firstCount() == 0L
                || TimingEvent.getGyroZ(event).firstCount() == 0L)
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsB.getKey() ^ 0xaf8af7d8), (char) (ConstantsA.getKey() ^ 0x16e0a813),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f0)))) {
            // Missing first readings on any axis mean none of the gyro groups can be built, so all
            // four slots are counted as absent for this event.
            partialCounts.getFirstCounts()[8]++;
            partialCounts.getFirstCounts()[9]++;
            partialCounts.getFirstCounts()[10]++;
            partialCounts.getFirstCounts()[11]++;
        }
    }

    /**
     * Writes pointer-size sensor groups using the same pattern as the gyro groups, but for a
     * single channel: 13 holds the first value, 14 the first deviation, 15 the second value and 16
     * the third value. Missing first readings bump slots 13 to 16 together.
     */
    private void appendPrimaryTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        if (TimingEvent.getPointerSizeSensor(event).firstCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (ConstantsB.getKey() ^ 0xaf8af736), (char) (KeyTableB.getKey() ^ 0x9b2a136f)))) {
            JSONArray pointerSizeUpTimings = new JSONArray();
            eventData.put(pointerSizeUpTimings);
            if (this.compactFormat) {
                pointerSizeUpTimings.put(13);
            } else {
                pointerSizeUpTimings.put(StringDecoder.decodePair("", (char) (KeyTableB.getKey() ^ 0x9b2a13d4),
                        (char) (ConstantsC.getKey() ^ 0xbba67d88)));
            }
            try {
                pointerSizeUpTimings.put(round4(TimingEvent.getPointerSizeSensor(event).firstValue()));
            } catch (JSONException e) {
            }
            // The deviation is rounded before both tests, so the zero check sees rounding results;
            // for example, 0.00003 becomes 0.0 and is counted in slot 14, not written.
            double pointerSizeValue = round4(TimingEvent.getPointerSizeSensor(event).firstDeviation());
            if (pointerSizeValue > 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af737),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8d),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8c)))) {
                JSONArray pointerSizeDownTimings = new JSONArray();
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = 17;
                    guardRemainder = 91;
                }
                eventData.put(pointerSizeDownTimings);
                if (this.compactFormat) {
                    pointerSizeDownTimings.put(14);
                } else {
                    pointerSizeDownTimings.put(StringDecoder.decodeTriple("",
                            (char) (KeyTableB.getKey() ^ 0x9b2a1327),
                            (char) (KeyTableB.getKey() ^ 0x9b2a1334),
                            (char) (KeyTableB.getKey() ^ 0x9b2a136e)));
                }
                try {
                    pointerSizeDownTimings.put(pointerSizeValue);
                } catch (JSONException e) {
                }
            } else if (pointerSizeValue == 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a856), (char) (KeyTableB.getKey() ^ 0x9b2a1369)))) {
                // The second counters record zero deviations; the first counters elsewhere record
                // absent readings, so each kind of gap is tracked separately.
                partialCounts.getSecondCounts()[14]++;
            }
            if (TimingEvent.getPointerSizeSensor(event).secondCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67deb),
                    (char) (KeyTableB.getKey() ^ 0x9b2a132f), (char) (ConstantsA.getKey() ^ 0x16e0a82f)))) {
                JSONArray pointerSizeKeyUpTimings = new JSONArray();
                eventData.put(pointerSizeKeyUpTimings);
                if (this.compactFormat) {
                    pointerSizeKeyUpTimings.put(15);
                } else {
                    pointerSizeKeyUpTimings.put(StringDecoder.decodeTriple("",
                            (char) (ConstantsC.getKey() ^ 0xbba67dbd),
                            (char) (ConstantsC.getKey() ^ 0xbba67d00),
                            (char) (ConstantsC.getKey() ^ 0xbba67d89)));
                }
                try {
                    pointerSizeKeyUpTimings.put(round4(TimingEvent.getPointerSizeSensor(event).secondValue()));
                } catch (JSONException e) {
                }
            } else if (TimingEvent.getPointerSizeSensor(event).secondCount() == 0L) {
                // The ignore check for slot 15 happens after the count test here, unlike the other
                // branches, but the result is the same: an ignored feature is not counted.
                char c = (char) (ConstantsB.getKey() ^ 0xaf8af7cf);
                char c2 = (char) (ConstantsC.getKey() ^ 0xbba67d4b);
                int third = ConstantsB.getKey() ^ 0xaf8af7f7;
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = guardFifteen();
                    guardRemainder = guardFifteen();
                }
                if (!this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("", c, c2, (char) third))) {
                    partialCounts.getFirstCounts()[15]++;
                }
            }
            // Third values are written only when thirdCount is positive; a zero count bumps slot
            // 16 of the first counters unless that feature is ignored.
            if (TimingEvent.getPointerSizeSensor(event).thirdCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a8dc), (char) (ConstantsA.getKey() ^ 0x16e0a873),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f6)))) {
                JSONArray pointerSizeKeyDownKeyUpTimings = new JSONArray();
                eventData.put(pointerSizeKeyDownKeyUpTimings);
                if (this.compactFormat) {
                    pointerSizeKeyDownKeyUpTimings.put(16);
                } else {
                    pointerSizeKeyDownKeyUpTimings.put(StringDecoder.decodePair("",
                            (char) (KeyTableB.getKey() ^ 0x9b2a13d8),
                            (char) (KeyTableB.getKey() ^ 0x9b2a1360)));
                }
                try {
                    pointerSizeKeyDownKeyUpTimings.put(round4(TimingEvent.getPointerSizeSensor(event).thirdValue()));
                } catch (JSONException e) {
                }
            } else if (TimingEvent.getPointerSizeSensor(event).thirdCount() == 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsC.getKey() ^ 0xbba67de3),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f4)))) {
                partialCounts.getFirstCounts()[16]++;
            }
        } else if (TimingEvent.getPointerSizeSensor(event).firstCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsB.getKey() ^ 0xaf8af7df), (char) (KeyTableB.getKey() ^ 0x9b2a1361),
                (char) (ConstantsA.getKey() ^ 0x16e0a82d)))) {
            // These four increments happen together because, without first readings, none of the
            // groups 13 to 16 is attempted for this event.
            partialCounts.getFirstCounts()[13]++;
            partialCounts.getFirstCounts()[14]++;
            partialCounts.getFirstCounts()[15]++;
            partialCounts.getFirstCounts()[16]++;
        }
    }

    /**
     * Writes the extra pointer-size groups: 17 holds the first value, 18 the first deviation, 19
     * the second value and 20 the third value. The early return after the full branch stands in
     * for an else, so the missing-readings case at the bottom runs only when that branch was not
     * taken.
     */
    private void appendRecordTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        if (TimingEvent.getExtraPointerSize(event).firstCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (KeyTableB.getKey() ^ 0x9b2a137f),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f1)))) {
            JSONArray extraPointerUpTimings = new JSONArray();
            eventData.put(extraPointerUpTimings);
            if (this.compactFormat) {
                extraPointerUpTimings.put(17);
            } else {
                extraPointerUpTimings.put(StringDecoder.decodePair("", (char) (KeyTableB.getKey() ^ 0x9b2a13b5),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f6)));
            }
            try {
                extraPointerUpTimings.put(round4(TimingEvent.getExtraPointerSize(event).firstValue()));
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = 60;
                    guardRemainder = 60;
                }
            } catch (JSONException e) {
            }
            // Rounded to four places before testing, so 2.00005 becomes 2.0001 under HALF_UP, and
            // tiny deviations collapse to 0.0 and are counted in slot 18.
            double extraPointerDeviation = round4(TimingEvent.getExtraPointerSize(event).firstDeviation());
            if (extraPointerDeviation > 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a833),
                    (char) (ConstantsA.getKey() ^ 0x16e0a823)))) {
                JSONArray extraPointerDeviations = new JSONArray();
                eventData.put(extraPointerDeviations);
                if (this.compactFormat) {
                    extraPointerDeviations.put(18);
                } else {
                    extraPointerDeviations.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a816),
                            (char) (ConstantsB.getKey() ^ 0xaf8af7f3)));
                }
                try {
                    extraPointerDeviations.put(extraPointerDeviation);
                } catch (JSONException e) {
                }
            } else if (extraPointerDeviation == 0.0) {
                char c = (char) (0xbba67d3a ^ ConstantsC.getKey());
                char c2 = (char) (ConstantsC.getKey() ^ 0xbba67d48);
                int third = 0xaf8af7f6 ^ ConstantsB.getKey();
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = guardFifteen();
                    guardRemainder = guardFifteen();
                }
                if (!this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("", c, c2, (char) third))) {
                    partialCounts.getSecondCounts()[18]++;
                }
            }
            // Second values come from secondValue and are rounded before being put; a zero
            // secondCount bumps slot 19 of the first counters.
            if (TimingEvent.getExtraPointerSize(event).secondCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d90),
                    (char) (ConstantsC.getKey() ^ 0xbba67de1),
                    (char) (ConstantsA.getKey() ^ 0x16e0a829)))) {
                JSONArray extraPointerDownTimings = new JSONArray();
                eventData.put(extraPointerDownTimings);
                if (this.compactFormat) {
                    extraPointerDownTimings.put(19);
                } else {
                    extraPointerDownTimings.put(StringDecoder.decodeTriple("",
                            (char) (ConstantsC.getKey() ^ 0xbba67d46),
                            (char) (ConstantsC.getKey() ^ 0xbba67d8f),
                            (char) (KeyTableB.getKey() ^ 0x9b2a136e)));
                }
                double extraPointerDownTimingsValue = round4(TimingEvent.getExtraPointerSize(event).secondValue());
                try {
                    extraPointerDownTimings.put(extraPointerDownTimingsValue);
                } catch (JSONException e) {
                }
            } else if (TimingEvent.getExtraPointerSize(event).secondCount() == 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af799),
                    (char) (ConstantsA.getKey() ^ 0x16e0a822)))) {
                partialCounts.getFirstCounts()[19]++;
            }
            // Third values are written when thirdCount is positive; otherwise slot 20 of the first
            // counters is bumped, unless the feature is ignored.
            if (TimingEvent.getExtraPointerSize(event).thirdCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (KeyTableB.getKey() ^ 0x9b2a135d),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8b)))) {
                JSONArray extraPointerDownUpTimings = new JSONArray();
                eventData.put(extraPointerDownUpTimings);
                if (this.compactFormat) {
                    extraPointerDownUpTimings.put(20);
                } else {
                    extraPointerDownUpTimings.put(StringDecoder.decodeTriple("",
                            (char) (KeyTableB.getKey() ^ 0x9b2a137f),
                            (char) (ConstantsB.getKey() ^ 0xaf8af761),
                            (char) (ConstantsA.getKey() ^ 0x16e0a82b)));
                }
                try {
                    extraPointerDownUpTimings.put(round4(TimingEvent.getExtraPointerSize(event).thirdValue()));
                } catch (JSONException e) {
                }
            } else if (TimingEvent.getExtraPointerSize(event).thirdCount() == 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (KeyTableB.getKey() ^ 0x9b2a1331),
                    (char) (KeyTableB.getKey() ^ 0x9b2a13e0),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8d)))) {
                partialCounts.getFirstCounts()[20]++;
            }
            // Leaving here skips the bottom block, which would otherwise test firstCount again; a
            // positive count with an ignored feature also ends up past that block and does
            // nothing.
            return;
        }
        // Reached when firstCount is not positive, or when the first-value feature is ignored. The
        // counters change only if the count really is zero and the missing-readings label is not
        // ignored.
        if (TimingEvent.getExtraPointerSize(event).firstCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (0xbba67d3a ^ ConstantsC.getKey()),
                (char) (KeyTableB.getKey() ^ 0x9b2a136b)))) {
            partialCounts.getFirstCounts()[17]++;
            partialCounts.getFirstCounts()[18]++;
            partialCounts.getFirstCounts()[19]++;
            partialCounts.getFirstCounts()[20]++;
        }
    }

    /**
     * Writes group 12, made of x, y, pointer size and orientation, when x or y is positive and the
     * feature is not ignored. When x and y are both exactly zero, slot 12 of the second counters
     * is bumped instead.
     */
    private void appendSecondaryTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        // The movement group is skipped when neither coordinate is positive or when the feature is
        // ignored; only the second case can still fall through to the zero test below.
        if (!(TimingEvent.getX(event) > 0.0) && !(TimingEvent.getY(event) > 0.0)
                || this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsA.getKey() ^ 0x16e0a8f1),
                (char) (ConstantsC.getKey() ^ 0xbba67d19),
                (char) (ConstantsC.getKey() ^ 0xbba67d8a)))) {
            // Both coordinates must be exactly 0.0 to be counted; for example, (-3.0, 0.0) fails
            // the write test and this test too, so it leaves no trace.
            if (TimingEvent.getX(event) == 0.0 && TimingEvent.getY(event) == 0.0) {
                char c = (char) (ConstantsC.getKey() ^ 0xbba67d94);
                int key = ConstantsA.getKey();
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = 9;
                    guardRemainder = 74;
                }
                if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("", c, (char) (key ^ 0x16e0a82d)))) {
                    partialCounts.getSecondCounts()[12]++;
                }
            }
        } else {
            // All four values go through round4, so NaN or infinite fields are written as 0.0
            // rather than making put throw.
            JSONArray pointerMovementTimings = new JSONArray();
            eventData.put(pointerMovementTimings);
            if (this.compactFormat) {
                pointerMovementTimings.put(12);
            } else {
                pointerMovementTimings.put(StringDecoder.decodePair("", (char) (KeyTableB.getKey() ^ 0x9b2a13b6),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f7)));
            }
            try {
                pointerMovementTimings.put(round4(TimingEvent.getX(event)));
                pointerMovementTimings.put(round4(TimingEvent.getY(event)));
                pointerMovementTimings.put(round4(TimingEvent.getPointerSize(event)));
                pointerMovementTimings.put(round4(TimingEvent.getOrientation(event)));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Writes pointer groups 0 to 3 from the base sensor: the first value is always written,
     * followed, when their conditions hold, by the first deviation, second value and third value.
     * It is called only from appendTargetTimings, after that method has chosen the base sensor
     * over the fallback.
     */
    private void appendPointerTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        JSONArray pointerMovementTimings = new JSONArray();
        eventData.put(pointerMovementTimings);
        if (this.compactFormat) {
            // The first-value group is written unconditionally here; the firstCount check and the
            // ignore check for it were made by the caller before this method was chosen.
            pointerMovementTimings.put(0);
        } else {
            pointerMovementTimings.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a85f),
                    (char) (ConstantsA.getKey() ^ 0x16e0a823)));
        }
        try {
            pointerMovementTimings.put(round4(TimingEvent.getBaseSensor(event).firstValue()));
        } catch (JSONException e) {
        }
        // A rounded deviation above zero is written as group 1; exactly zero bumps slot 1 of the
        // second counters, and a negative value does neither.
        double deviation = round4(TimingEvent.getBaseSensor(event).firstDeviation());
        if (deviation > 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (ConstantsC.getKey() ^ 0xbba67dd4),
                (char) (ConstantsC.getKey() ^ 0xbba67d8d)))) {
            JSONArray deviationTimings = new JSONArray();
            eventData.put(deviationTimings);
            if (this.compactFormat) {
                deviationTimings.put(1);
            } else {
                deviationTimings.put(StringDecoder.decodePair("", (char) (KeyTableB.getKey() ^ 0x9b2a13e3),
                        (char) (ConstantsA.getKey() ^ 0x16e0a82c)));
            }
            try {
                deviationTimings.put(deviation);
            } catch (JSONException e) {
            }
        } else if (deviation == 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (KeyTableB.getKey() ^ 0x9b2a13b4), (char) (ConstantsA.getKey() ^ 0x16e0a850),
                (char) (ConstantsA.getKey() ^ 0x16e0a82b)))) {
            partialCounts.getSecondCounts()[1]++;
        }
        // A positive secondCount writes group 2; a zero count bumps slot 2 of the first counters,
        // unless the feature is ignored.
        if (TimingEvent.getBaseSensor(event).secondCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsC.getKey() ^ 0xbba67d4b),
                (char) (KeyTableB.getKey() ^ 0x9b2a138a),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f4)))) {
            JSONArray pointerMovementKeyUpTimings = new JSONArray();
            eventData.put(pointerMovementKeyUpTimings);
            if (this.compactFormat) {
                pointerMovementKeyUpTimings.put(2);
            } else {
                pointerMovementKeyUpTimings.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a858),
                        (char) (ConstantsA.getKey() ^ 0x16e0a822)));
            }
            try {
                pointerMovementKeyUpTimings.put(round4(TimingEvent.getBaseSensor(event).secondValue()));
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = 81;
                    guardRemainder = 8;
                }
            } catch (JSONException e) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = guardFifteen();
                    guardRemainder = guardFifteen();
                }
            }
        } else if (TimingEvent.getBaseSensor(event).secondCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (ConstantsC.getKey() ^ 0xbba67d94),
                (char) (KeyTableB.getKey() ^ 0x9b2a1369)))) {
            partialCounts.getFirstCounts()[2]++;
        }
        // A positive thirdCount writes group 3 from thirdValue; a zero count bumps slot 3 of the
        // first counters.
        if (TimingEvent.getBaseSensor(event).thirdCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsA.getKey() ^ 0x16e0a818), (char) (ConstantsB.getKey() ^ 0xaf8af7f6),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f2)))) {
            JSONArray pointerMovementKeyDownKeyUpTimings = new JSONArray();
            eventData.put(pointerMovementKeyDownKeyUpTimings);
            if (this.compactFormat) {
                pointerMovementKeyDownKeyUpTimings.put(3);
            } else {
                pointerMovementKeyDownKeyUpTimings.put(StringDecoder.decodeTriple("",
                        (char) (ConstantsC.getKey() ^ 0xbba67ded),
                        (char) (ConstantsB.getKey() ^ 0xaf8af75a),
                        (char) (KeyTableB.getKey() ^ 0x9b2a1368)));
            }
            try {
                pointerMovementKeyDownKeyUpTimings.put(round4(TimingEvent.getBaseSensor(event).thirdValue()));
            } catch (JSONException e) {
            }
        } else if (TimingEvent.getBaseSensor(event).thirdCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (KeyTableB.getKey() ^ 0x9b2a1330), (char) (KeyTableB.getKey() ^ 0x9b2a130b),
                (char) (ConstantsA.getKey() ^ 0x16e0a82b)))) {
            partialCounts.getFirstCounts()[3]++;
        }
    }

    /**
     * Mirrors appendPointerTimings but reads the fallback sensor and uses its own decoded labels,
     * while keeping codes 0 to 3. A reader therefore cannot tell from a compact tag which sensor
     * filled these groups.
     */
    private void appendAlternatePointerTimings(TimingEvent event, JSONArray eventData,
                                               ValueCounterTable partialCounts) {
        JSONArray pointerMovementTimings = new JSONArray();
        eventData.put(pointerMovementTimings);
        if (this.compactFormat) {
            pointerMovementTimings.put(0);
        } else {
            pointerMovementTimings.put(StringDecoder.decodeTriple("", (char) (ConstantsC.getKey() ^ 0xbba67d88),
                    (char) (KeyTableB.getKey() ^ 0x9b2a13af), (char) (ConstantsA.getKey() ^ 0x16e0a82f)));
        }
        try {
            // As in the base variant, the first value is written without checks here, because
            // appendTargetTimings already made sure the fallback has first readings.
            pointerMovementTimings.put(round4(TimingEvent.getFallbackSensor(event).firstValue()));
        } catch (JSONException e) {
        }
        double deviation = round4(TimingEvent.getFallbackSensor(event).firstDeviation());
        // If the deviation is positive but its label is ignored, nothing is written and no counter
        // moves, since the zero branch below is an else-if.
        if (deviation > 0.0) {
            char c = (char) (ConstantsC.getKey() ^ 0xbba67db1);
            int key = KeyTableB.getKey();
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                guardSeed = guardFifteen();
                guardRemainder = guardFifteen();
            }
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("", c,
                    (char) (key ^ 0x9b2a13ab), (char) (ConstantsB.getKey() ^ 0xaf8af7f5)))) {
                JSONArray deviationTimings = new JSONArray();
                eventData.put(deviationTimings);
                if (this.compactFormat) {
                    deviationTimings.put(1);
                } else {
                    deviationTimings.put(StringDecoder.decodePair("", (char) (KeyTableB.getKey() ^ 0x9b2a1396),
                            (char) (ConstantsC.getKey() ^ 0xbba67d8c)));
                }
                try {
                    deviationTimings.put(deviation);
                } catch (JSONException e) {
                }
            }
        } else if (deviation == 0.0 && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (KeyTableB.getKey() ^ 0x9b2a136d), (char) (KeyTableB.getKey() ^ 0x9b2a136f)))) {
            // This bumps the same slot 1 as the base variant, so second-counter totals add
            // together whichever sensor was chosen for each event.
            partialCounts.getSecondCounts()[1]++;
        }
        if (TimingEvent.getFallbackSensor(event).secondCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (KeyTableB.getKey() ^ 0x9b2a13ea),
                (char) (ConstantsC.getKey() ^ 0xbba67d8e)))) {
            JSONArray keyUpTimings = new JSONArray();
            eventData.put(keyUpTimings);
            if (this.compactFormat) {
                keyUpTimings.put(2);
            } else {
                keyUpTimings.put(StringDecoder.decodeTriple("", (char) (ConstantsC.getKey() ^ 0xbba67d3f),
                        (char) (ConstantsC.getKey() ^ 0xbba67d0d),
                        (char) (ConstantsC.getKey() ^ 0xbba67d8f)));
            }
            try {
                keyUpTimings.put(round4(TimingEvent.getFallbackSensor(event).secondValue()));
            } catch (JSONException e) {
            }
        } else if (TimingEvent.getFallbackSensor(event).secondCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsB.getKey() ^ 0xaf8af7a5), (char) (ConstantsA.getKey() ^ 0x16e0a817),
                (char) (ConstantsC.getKey() ^ 0xbba67d8d)))) {
            partialCounts.getFirstCounts()[2]++;
        }
        // Third values from the fallback sensor use group 3; a zero thirdCount bumps slot 3 of the
        // first counters.
        if (TimingEvent.getFallbackSensor(event).thirdCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsC.getKey() ^ 0xbba67d45),
                (char) (ConstantsC.getKey() ^ 0xbba67d05),
                (char) (ConstantsA.getKey() ^ 0x16e0a82c)))) {
            JSONArray keyDownKeyUpTimings = new JSONArray();
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                guardSeed = 6;
                guardRemainder = guardFifteen();
            }
            eventData.put(keyDownKeyUpTimings);
            if (this.compactFormat) {
                keyDownKeyUpTimings.put(3);
            } else {
                keyDownKeyUpTimings.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a8a8),
                        (char) (ConstantsA.getKey() ^ 0x16e0a82d)));
            }
            try {
                keyDownKeyUpTimings.put(round4(TimingEvent.getFallbackSensor(event).thirdValue()));
            } catch (JSONException e) {
            }
        } else if (TimingEvent.getFallbackSensor(event).thirdCount() == 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (ConstantsA.getKey() ^ 0x16e0a87b),
                (char) (ConstantsC.getKey() ^ 0xbba67d8e)))) {
            partialCounts.getFirstCounts()[3]++;
        }
    }

    /**
     * Writes accelerometer groups: 4 holds the first values of x, y and z, 5 the deviations, 6 the
     * second values and 7 the third values. A missing axis bumps slots 4 to 7 together, unless
     * that label is ignored.
     */
    private void appendSensorTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        // All three axes need a positive firstCount; if a single axis has a count of zero, the
        // group is dropped and the missing-readings branch below runs.
        if (TimingEvent.getAccelX(event).firstCount() > 0L
                && TimingEvent.getAccelY(event).firstCount() > 0L
                && TimingEvent.getAccelZ(event).firstCount() > 0L
                && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                (char) (KeyTableB.getKey() ^ 0x9b2a13c3),
                (char) (ConstantsB.getKey() ^ 0xaf8af7f5)))) {
            JSONArray accelKeyDownTimings = new JSONArray();
            eventData.put(accelKeyDownTimings);
            if (this.compactFormat) {
                accelKeyDownTimings.put(4);
            } else {
                accelKeyDownTimings.put(StringDecoder.decodeTriple("",
                        (char) (ConstantsB.getKey() ^ 0xaf8af7d0),
                        (char) (ConstantsC.getKey() ^ 0xbba67d64),
                        (char) (ConstantsB.getKey() ^ 0xaf8af7f3)));
            }
            try {
                accelKeyDownTimings.put(round4(TimingEvent.getAccelX(event).firstValue()));
                accelKeyDownTimings.put(round4(TimingEvent.getAccelY(event).firstValue()));
                accelKeyDownTimings.put(round4(TimingEvent.getAccelZ(event).firstValue()));
            } catch (JSONException e) {
            }
            // Each axis deviation is rounded separately before testing, so the three rounded
            // values decide the outcome one axis at a time.
            double accelXDeviation = round4(TimingEvent.getAccelX(event).firstDeviation());
            double accelYDeviation = round4(TimingEvent.getAccelY(event).firstDeviation());
            double accelZDeviation = round4(TimingEvent.getAccelZ(event).firstDeviation());
            // Deviations are written only when all three rounded values are positive; if any is
            // exactly zero, slot 5 of the second counters is bumped. A negative value with no zero
            // gives neither.
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a8be),
                    (char) (ConstantsA.getKey() ^ 0x16e0a82e))) && accelXDeviation > 0.0
                    && accelYDeviation > 0.0 && accelZDeviation > 0.0) {
                JSONArray accelDeviations = new JSONArray();
                eventData.put(accelDeviations);
                if (this.compactFormat) {
                    accelDeviations.put(5);
                } else {
                    accelDeviations.put(StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a8e2),
                            (char) (KeyTableB.getKey() ^ 0x9b2a136d)));
                }
                try {
                    accelDeviations.put(accelXDeviation);
                    int seedValue = guardFifteen();
                    if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                        guardSeed = 95;
                        guardRemainder = guardFifteen();
                    }
                    accelDeviations.put(accelYDeviation);
                    accelDeviations.put(accelZDeviation);
                } catch (JSONException e) {
                }
            } else if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (KeyTableB.getKey() ^ 0x9b2a1344),
                    (char) (0x9b2a136e ^ KeyTableB.getKey())))
                    && (accelXDeviation == 0.0 || accelYDeviation == 0.0 || accelZDeviation == 0.0)) {
                partialCounts.getSecondCounts()[5]++;
            }
            // Second values need positive counts on all three axes; when any count is zero, slot 6
            // of the first counters is bumped unless the feature is ignored.
            if (TimingEvent.getAccelX(event).secondCount() > 0L
                    && TimingEvent.getAccelY(event).secondCount() > 0L
                    && TimingEvent.getAccelZ(event).secondCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a8de),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f6)))) {
                JSONArray accelKeyUpTimings = new JSONArray();
                eventData.put(accelKeyUpTimings);
                if (this.compactFormat) {
                    accelKeyUpTimings.put(6);
                } else {
                    accelKeyUpTimings.put(StringDecoder.decodePair("", (char) (ConstantsC.getKey() ^ 0xbba67d9f),
                            (char) (ConstantsC.getKey() ^ 0xbba67d89)));
                }
                try {
                    accelKeyUpTimings.put(round4(TimingEvent.getAccelX(event).secondValue()));
                    accelKeyUpTimings.put(round4(TimingEvent.getAccelY(event).secondValue()));
                    accelKeyUpTimings.put(round4(TimingEvent.getAccelZ(event).secondValue()));
                } catch (JSONException e) {
                }
            } else if ((TimingEvent.getAccelX(event).secondCount() == 0L
                    || TimingEvent.getAccelY(event).secondCount() == 0L
                    || TimingEvent.getAccelZ(event).secondCount() == 0L)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodePair("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d1d),
                    (char) (ConstantsC.getKey() ^ 0xbba67d80)))) {
                partialCounts.getFirstCounts()[6]++;
            }
            // Third values follow the same all-axes rule, and a zero count on any axis is recorded
            // in slot 7 of the first counters.
            if (TimingEvent.getAccelX(event).thirdCount() > 0L
                    && TimingEvent.getAccelY(event).thirdCount() > 0L
                    && TimingEvent.getAccelZ(event).thirdCount() > 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a8cc),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7d5),
                    (char) (ConstantsA.getKey() ^ 0x16e0a82a)))) {
                JSONArray accelKeyDownKeyUpTimings = new JSONArray();
                eventData.put(accelKeyDownKeyUpTimings);
                if (this.compactFormat) {
                    accelKeyDownKeyUpTimings.put(7);
                } else {
                    accelKeyDownKeyUpTimings.put(StringDecoder.decodePair("",
                            (char) (KeyTableB.getKey() ^ 0x9b2a1382),
                            (char) (ConstantsA.getKey() ^ 0x16e0a82b)));
                }
                try {
                    accelKeyDownKeyUpTimings.put(round4(TimingEvent.getAccelX(event).thirdValue()));
                    accelKeyDownKeyUpTimings.put(round4(TimingEvent.getAccelY(event).thirdValue()));
                    accelKeyDownKeyUpTimings.put(round4(TimingEvent.getAccelZ(event).thirdValue()));
                } catch (JSONException e) {
                }
            } else if ((TimingEvent.getAccelX(event).thirdCount() == 0L
                    || TimingEvent.getAccelY(event).thirdCount() == 0L
                    || TimingEvent.getAccelZ(event).thirdCount() == 0L)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67dc4),
                    (char) (ConstantsC.getKey() ^ 0xbba67df2),
                    (char) (ConstantsA.getKey() ^ 0x16e0a82f)))) {
                partialCounts.getFirstCounts()[7]++;
            }
        } else if (TimingEvent.getAccelX(event).firstCount() == 0L
                || TimingEvent.getAccelY(event).firstCount() == 0L
                || TimingEvent.getAccelZ(event).firstCount() == 0L) {
            // The three label characters are computed before the guard check; the ignore test on
            // the decoded label decides whether slots 4 to 7 are bumped.
            char c = (char) (ConstantsB.getKey() ^ 0xaf8af727);
            char c2 = (char) (ConstantsB.getKey() ^ 0xaf8af717);
            char c3 = (char) (0x9b2a136e ^ KeyTableB.getKey());
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != guardZero()) {
                guardSeed = 13;
                guardRemainder = 40;
            }
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("", c, c2, c3))) {
                partialCounts.getFirstCounts()[4]++;
                partialCounts.getFirstCounts()[5]++;
                partialCounts.getFirstCounts()[6]++;
                partialCounts.getFirstCounts()[7]++;
            }
        }
    }

    /**
     * Picks which sensor fills groups 0 to 3. The fallback is used when it has first readings and
     * a nonzero deviation while the base deviation is exactly zero. Otherwise the base sensor is
     * used if it has first readings. If the base has none, slots 0 to 3 are counted as missing.
     */
    private void appendTargetTimings(TimingEvent event, JSONArray eventData, ValueCounterTable partialCounts) {
        // The base deviation is tested here raw, not rounded, so a base deviation of 0.00001 keeps
        // the base sensor even though appendPointerTimings later rounds it to 0.0 and counts it in
        // slot 1.
        if (TimingEvent.getFallbackSensor(event).firstCount() > 0L
                && TimingEvent.getFallbackSensor(event).firstDeviation() != 0.0
                && TimingEvent.getBaseSensor(event).firstDeviation() == 0.0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                (char) (ConstantsC.getKey() ^ 0xbba67d2f),
                (char) (ConstantsA.getKey() ^ 0x16e0a808), (char) (ConstantsA.getKey() ^ 0x16e0a82b)))) {
            appendAlternatePointerTimings(event, eventData, partialCounts);
        } else {
            if (TimingEvent.getBaseSensor(event).firstCount() > 0L) {
                char c = (char) (ConstantsC.getKey() ^ 0xbba67dfe);
                int key = ConstantsB.getKey();
                int seedValue = guardSeed;
                if ((guardOne() + seedValue) * guardSeed % guardModulus != guardRemainder) {
                    guardSeed = 45;
                    guardRemainder = 80;
                }
                // Returns right after delegating, so the missing-readings block below runs only
                // when the base has no first readings or when this label is ignored.
                if (!this.ignoreFeatureSet.contains(StringDecoder.decodePair("", c, (char) (key ^ 0xaf8af7f4)))) {
                    appendPointerTimings(event, eventData, partialCounts);
                    return;
                }
            }
            // A positive base count with an ignored label fails this test as well, so that case
            // writes nothing and counts nothing.
            if (TimingEvent.getBaseSensor(event).firstCount() == 0L
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d81),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7b4),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f7)))) {
                partialCounts.getFirstCounts()[0]++;
                partialCounts.getFirstCounts()[1]++;
                partialCounts.getFirstCounts()[2]++;
                partialCounts.getFirstCounts()[3]++;
            }
        }
    }

    /**
     * Rounds to four decimal places with HALF_UP, going through BigDecimal.valueOf, which uses the
     * double's shortest decimal string; for example, 1.23456 becomes 1.2346 and -1.23455 becomes
     * -1.2346. NaN and infinities become 0.0, which the callers then treat as a zero deviation.
     */
    private double round4(double value) {
        if (!Double.isNaN(value) && !Double.isInfinite(value)) {
            return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
        }
        return 0.0;
    }

    /**
     * Drops all targets, registered names and character counters. After this, registerEvent
     * rejects every id until the targets are registered again.
     */
    public void clearData() {
        this.targets = new SparseArray<>();
        int seedValue = guardSeed;
        if ((guardOffset + seedValue) * seedValue % guardTwo() != 0) {
            guardSeed = guardFifteen();
            guardOffset = 48;
        }
        this.registeredNames = new HashSet<>();
        this.fieldStates = new HashMap<>();
    }

    /**
     * Keeps registrations and character counters but empties each target's events and value
     * mapping and resets its running index. The next getJSONTiming therefore emits only the header
     * and the callers' arrays.
     */
    public void clearTimingData() {
        for (int i = 0; i < this.targets.size(); i++) {
            TargetData oneTarget = this.targets.valueAt(i);
            // A new list is assigned rather than the old one cleared, so a list reference held
            // from before stays as it was.
            oneTarget.events = new ArrayList<>();
            oneTarget.nextIndex = 0;
            oneTarget.pendingValues.clear();
        }
    }

    /**
     * Sets every character counter back to zero but keeps the entries, so getFieldName and later
     * counting still work for every registered id.
     */
    public void clearDataIntegrity() {
        Iterator<DataIntegrity> iterator = this.fieldStates.values().iterator();
        while (true) {
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                guardSeed = 2;
                guardRemainder = 50;
            }
            if (!iterator.hasNext()) {
                return;
            }
            iterator.next().charCount = 0;
        }
    }

    /**
     * Zeroes one target's counter; an unknown id is silently ignored.
     */
    public void clearDataIntegrity(int targetId) {
        int seedValue = guardSeed;
        if ((guardOne() + seedValue) * guardSeed % guardModulus != guardRemainder) {
            guardSeed = guardFifteen();
            guardRemainder = 67;
        }
        DataIntegrity dataIntegrityData = this.fieldStates.get(targetId);
        if (dataIntegrityData != null) {
            dataIntegrityData.charCount = 0;
        }
    }

    /**
     * Returns the name stored at registration, read from fieldStates rather than from targets, or
     * null when the id was never registered or has been cleared.
     */
    public String getFieldName(int targetId) {
        if (this.fieldStates.containsKey(targetId)) {
            Integer key = targetId;
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardTwo() != guardRemainder) {
                guardSeed = guardFifteen();
                guardRemainder = guardFifteen();
            }
            return this.fieldStates.get(key).fieldName;
        }
        return null;
    }

    /**
     * Returns the registered type string for the id, or null when there is no such target; the
     * SparseArray lookup runs twice.
     */
    public String getTargetType(int targetId) {
        if (this.targets.get(targetId) != null) {
            return TargetData.typeOf(this.targets.get(targetId));
        }
        return null;
    }

    /**
     * Lowers the character counter by one but not below zero, so a delete on an empty count is
     * ignored; unknown ids are ignored too.
     */
    public void registerCharacterDeleteEvent(int targetId) {
        DataIntegrity dataIntegrity = this.fieldStates.get(targetId);
        if (dataIntegrity != null) {
            int sum = guardFifteen() + guardOffset;
            if (guardFifteen() * sum % guardModulus != guardRemainder) {
                guardSeed = guardFifteen();
                guardRemainder = 21;
            }
            int charCount = dataIntegrity.charCount;
            if (charCount > 0) {
                charCount--;
                dataIntegrity.charCount = charCount;
            }
        }
    }

    /**
     * Adds one event to a registered target. For targets of one decoded type, the incoming value
     * is replaced by a stored or newly assigned index before it is kept; all other types keep
     * eventValue unchanged. An unknown id is only logged, and the event is dropped.
     */
    public void registerEvent(int targetId, int eventType, int eventValue, long eventTimestamp, double x, double y,
                              double pointerSize, double orientationAngle, SensorValue baseSensor,
                              SensorValue fallbackSensor, SensorValue accelX, SensorValue gyroX,
                              SensorValue accelY, SensorValue gyroY, SensorValue accelZ, SensorValue gyroZ,
                              SensorValue pointerSizeSensor, SensorValue extraPointerSize, int charAt) {
        // Only type 1 events whose value is neither 127 nor -5 raise the counter; those two values
        // are excluded from the count, and other event types never change it.
        if (eventType == 1 && eventValue != 127 && eventValue != -5) {
            DataIntegrity dataIntegrity = this.fieldStates.get(targetId);
            if (dataIntegrity != null) {
                dataIntegrity.charCount++;
            }
        }
        // The counter update above happens before this lookup, so it can change a count even when
        // the id has no target; both maps are filled together by registerTarget, though.
        TargetData seenTarget = this.targets.get(targetId);
        if (seenTarget == null) {
            // The warning differs depending on whether any target exists at all; when some do, the
            // unknown id is appended to the message.
            String message = this.targets.size() <= 0
                    ? StringDecoder.decodeTriple("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af769),
                    (char) (KeyTableB.getKey() ^ 0x9b2a1315),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8e))
                    : StringDecoder.decodePair("",
                    (char) (ConstantsA.getKey() ^ 0x16e0a827), (char) (ConstantsA.getKey() ^ 0x16e0a82c))
                    + targetId;
            LogBridge.w(StringDecoder.decodeTriple("",
                    (char) (KeyTableB.getKey() ^ 0x9b2a13e2), (char) (KeyTableB.getKey() ^ 0x9b2a13b8),
                    (char) (ConstantsA.getKey() ^ 0x16e0a82a)), message);
            return;
        }
        int actualValue;
        // The value mapping applies only when the target's type equals this decoded label; every
        // other type goes to the else branch and keeps the raw value.
        if (StringDecoder.decodeTriple("", (char) (ConstantsA.getKey() ^ 0x16e0a8e2),
                (char) (ConstantsB.getKey() ^ 0xaf8af7ed), (char) (KeyTableB.getKey() ^ 0x9b2a136d))
                .equals(TargetData.typeOf(seenTarget))) {
            try {
                // A value without a stored mapping fails here and gets one assigned below.
                actualValue = seenTarget.pendingValues.get(eventValue).intValue();
                // A type 1 event uses up the mapping, so the next event with the same value gets a
                // new index from the catch branch.
                if (eventType == 1) {
                    seenTarget.pendingValues.remove(Integer.valueOf(eventValue));
                }
            } catch (NullPointerException e) {
                // charAt of -1 asks for the target's running index, so a value first seen when
                // nextIndex is 3 is given 3.
                if (charAt == -1) {
                    charAt = seenTarget.nextIndex;
                }
                // For a type that also equals this second decoded label, the index is encoded
                // further: values below 32 map to themselves, 127 and -5 map to 127, and every
                // other value maps to -(charAt + 1).
                if (StringDecoder.decodePair("", (char) (ConstantsA.getKey() ^ 0x16e0a84e),
                        (char) (ConstantsA.getKey() ^ 0x16e0a828))
                        .equals(TargetData.typeOf(seenTarget))) {
                    if (eventValue != 127 && eventValue != -5) {
                        if (eventValue < 32) {
                            charAt = eventValue;
                        } else {
                            // Shifting by one before negating keeps index 0 apart from the stored
                            // mappings: index 0 becomes -1, and index 3 becomes -4.
                            charAt++;
                            charAt *= -1;
                        }
                    } else {
                        charAt = 127;
                    }
                }
                // The chosen value is stored under the raw value, so a later event with the same
                // value reuses it until a type 1 event removes the entry.
                seenTarget.pendingValues.put(eventValue, charAt);
                int nextIndex;
                // The running index moves down by one for value 127, is reset to 0 for -5, and
                // moves up by one for anything else; for example, 3 becomes 2, 0 and 4
                // respectively.
                if (eventValue == 127) {
                    int seed = guardFifteen();
                    if ((guardOffset + seed) * seed % guardModulus != 0) {
                        guardSeed = 11;
                        guardRemainder = guardFifteen();
                    }
                    nextIndex = seenTarget.nextIndex - 1;
                } else {
                    // Nothing stops nextIndex from going negative, so repeated 127 values on a
                    // fresh target give -1, -2 and so on, and later mappings use those numbers.
                    nextIndex = eventValue == -5 ? 0 : seenTarget.nextIndex + 1;
                }
                seenTarget.nextIndex = nextIndex;
                actualValue = charAt;
            }
        } else {
            // Targets of other types keep the caller's value unchanged, and pendingValues and
            // nextIndex stay untouched.
            actualValue = eventValue;
        }
        // The SensorValue references are stored as given, in a different argument order than this
        // method's parameters; the TimingEvent constructor expects accelX, gyroX, accelY, gyroY,
        // accelZ and gyroZ interleaved in that order.
        TimingEvent event = new TimingEvent(eventType, actualValue, eventTimestamp,
                x, y, pointerSize, orientationAngle, baseSensor, fallbackSensor, accelX, gyroX, accelY, gyroY,
                accelZ, gyroZ, pointerSizeSensor, extraPointerSize);
        // Events are appended in call order, and getJSONTiming writes them in that same order.
        seenTarget.events.add(event);
    }

    /**
     * Accepts a target only if its name is new, its type matches one of two decoded labels, and
     * its id is unused. Each failure logs a warning and returns without touching targets or
     * fieldStates.
     */
    public void registerTarget(String name, String typeName, int targetId) {
        // Set.add returns false on a duplicate name, which rejects the target; on success the name
        // is kept even if a later check below fails.
        if (!this.registeredNames.add(name)) {
            LogBridge.w(StringDecoder.decodePair("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af704),
                    (char) (ConstantsC.getKey() ^ 0xbba67d8a)),
                    StringDecoder.decodeTriple("",
                            (char) (ConstantsC.getKey() ^ 0xbba67d7a),
                            (char) (ConstantsC.getKey() ^ 0xbba67d50),
                            (char) (0xbba67d8b ^ ConstantsC.getKey())) + name);
            return;
        }
        // Any type other than the two accepted labels is rejected, and the warning message
        // includes the offending type string.
        if (!typeName.equals(StringDecoder.decodeTriple("", (char) (ConstantsB.getKey() ^ 0xaf8af748),
                (char) (ConstantsB.getKey() ^ 0xaf8af7b8), (char) (ConstantsA.getKey() ^ 0x16e0a82f)))
                && !typeName.equals(StringDecoder.decodeTriple("", (char) (ConstantsA.getKey() ^ 0x16e0a809),
                (char) (ConstantsC.getKey() ^ 0xbba67dc7),
                (char) (ConstantsC.getKey() ^ 0xbba67d8d)))) {
            LogBridge.w(StringDecoder.decodeTriple("",
                    (char) (ConstantsC.getKey() ^ 0xbba67d7b),
                    (char) (ConstantsB.getKey() ^ 0xaf8af726),
                    (char) (KeyTableB.getKey() ^ 0x9b2a136a)),
                    StringDecoder.decodeTriple("",
                            (char) (ConstantsC.getKey() ^ 0xbba67d3f),
                            (char) (ConstantsB.getKey() ^ 0xaf8af708),
                            (char) (KeyTableB.getKey() ^ 0x9b2a136f)) + typeName);
            return;
        }
        // An id that is already present is rejected even under a new name, and the warning message
        // includes the id.
        if (this.targets.get(targetId) != null) {
            String tag = StringDecoder.decodeTriple("",
                    (char) (ConstantsB.getKey() ^ 0xaf8af700),
                    (char) (ConstantsB.getKey() ^ 0xaf8af7f5),
                    (char) (0xbba67d8b ^ ConstantsC.getKey()));
            StringBuilder builder = new StringBuilder();
            char c = (char) (ConstantsA.getKey() ^ 0x16e0a8a6);
            int key = ConstantsB.getKey();
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != guardZero()) {
                guardSeed = 19;
                guardRemainder = 53;
            }
            LogBridge.w(tag,
                    builder.append(StringDecoder.decodeTriple("",
                            c, (char) (key ^ 0xaf8af790), (char) (ConstantsA.getKey() ^ 0x16e0a82b)))
                            .append(targetId).toString());
            return;
        }
        // SparseArray.append is efficient for rising ids but also accepts smaller ones, keeping
        // key order.
        this.targets.append(targetId, new TargetData(name, typeName));
        // The character counter is created together with the target under the same id and starts
        // at zero.
        this.fieldStates.put(targetId, new DataIntegrity(name, 0));
    }

    /**
     * Changes the tag style for arrays built by later getJSONTiming calls; arrays that were
     * already returned keep their tags.
     */
    public void useCompactSensorFormat(boolean isUsingCompactFormat) {
        this.compactFormat = isUsingCompactFormat;
        int seedValue = guardSeed;
        if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
            guardSeed = guardFifteen();
            guardOffset = 59;
        }
    }

    /**
     * Builds a new device info object and replaces the field with it, so headers produced
     * afterwards embed the new object while earlier outputs keep the old one.
     */
    public void resetDeviceInfo() {
        // Always throws; the catch does the work.
        try {
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            guardSeed = guardFifteen();
            this.deviceInfo = buildDeviceInfo();
        }
    }

    /**
     * Holds one target's fixed name and type, its event list, and the value mapping that
     * registerEvent uses. Equality and hashing depend only on the name, so two instances with the
     * same name are equal even if their types differ.
     */
    public static class TargetData {
        public static int guardOffset = 1;
        public static int guardSeed = 86;
        public static int guardRemainder;
        public static int guardModulus = 2;

        /**
         * Running index that registerEvent uses for new mappings; it moves up, down or back to
         * zero depending on the incoming value, and clearTimingData sets it to zero.
         */
        public int nextIndex = 0;

        /**
         * Maps a raw event value to the value stored in events; entries are added for unseen
         * values and removed by type 1 events.
         */
        public HashMap<Integer, Integer> pendingValues = new HashMap<>();

        private final String targetName;
        private final String targetType;

        /**
         * Public and non-final: registerEvent appends to it, and clearTimingData swaps in a new
         * list.
         */
        public List<TimingEvent> events;

        public TargetData(String targetName, String targetType) {
            this.targetName = targetName;
            this.targetType = targetType;
            this.events = new ArrayList<>();
        }

        public static int guardFiftyEight() {
            return 58;
        }

        public static int guardOne() {
            return 1;
        }

        /**
         * Static accessor for the type; the type is read before the guard check, which does not
         * affect the returned value.
         */
        public static String typeOf(TargetData target) {
            String type = target.targetType;
            int seedValue = guardSeed;
            if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                guardSeed = 61;
                guardRemainder = 83;
            }
            return type;
        }

        public static String nameOf(TargetData target) {
            int seedValue = guardSeed;
            if ((guardOne() + seedValue) * seedValue % guardModulus != 0) {
                guardSeed = 46;
                guardRemainder = guardFiftyEight();
            }
            return target.targetName;
        }

        /**
         * Matches TargetData instances by name alone; a null argument or an object of another
         * class gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = 35;
                    guardRemainder = 96;
                }
                return false;
            }
            if (!(o instanceof TargetData)) {
                return false;
            }
            // The name is dereferenced, so a target registered with a null name would throw here;
            // registerTarget already calls add on that name.
            return this.targetName.equals(((TargetData) o).targetName);
        }

        /**
         * Kept consistent with equals by hashing only the name.
         */
        @Override
        public int hashCode() {
            return this.targetName.hashCode();
        }

        /**
         * Stores one event's type, mapped value, timestamp, pointer data and ten SensorValue
         * readings, and exposes them only through static getters that take the event as an
         * argument. No setters are shown, so an event keeps the values it was constructed with.
         */
        public static class TimingEvent {
            public static int guardSeed = 26;
            public static int guardOffset = 1;
            public static int guardModulus = 2;
            public static int guardRemainder;
            private int eventType;
            private int eventValue;
            private long timestamp;
            private double x;
            private double y;
            private double pointerSize;
            private double orientation;
            private SensorValue baseSensor;
            private SensorValue fallbackSensor;
            private SensorValue accelX;
            private SensorValue gyroX;
            private SensorValue accelY;
            private SensorValue gyroY;
            private SensorValue accelZ;
            private SensorValue gyroZ;
            private SensorValue pointerSizeSensor;
            private SensorValue extraPointerSize;

            public TimingEvent(int eventType, int eventValue, long timestamp, double x, double y,
                               double pointerSize, double orientation, SensorValue baseSensor,
                               SensorValue fallbackSensor, SensorValue accelX, SensorValue gyroX,
                               SensorValue accelY, SensorValue gyroY, SensorValue accelZ, SensorValue gyroZ,
                               SensorValue pointerSizeSensor, SensorValue extraPointerSize) {
                this.eventType = eventType;
                this.eventValue = eventValue;
                this.timestamp = timestamp;
                this.x = x;
                this.y = y;
                this.pointerSize = pointerSize;
                this.orientation = orientation;
                this.baseSensor = baseSensor;
                this.fallbackSensor = fallbackSensor;
                this.accelX = accelX;
                this.gyroX = gyroX;
                this.accelY = accelY;
                this.gyroY = gyroY;
                this.accelZ = accelZ;
                this.gyroZ = gyroZ;
                this.pointerSizeSensor = pointerSizeSensor;
                this.extraPointerSize = extraPointerSize;
            }

            public static int guardSixtyOne() {
                return 61;
            }

            public static SensorValue getAccelX(TimingEvent event) {
                return event.accelX;
            }

            public static SensorValue getAccelZ(TimingEvent event) {
                return event.accelZ;
            }

            public static int guardTwo() {
                return 2;
            }

            public static SensorValue getPointerSizeSensor(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = guardSixtyOne();
                }
                return event.pointerSizeSensor;
            }

            public static SensorValue getGyroX(TimingEvent event) {
                SensorValue sensorValue = event.gyroX;
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = 61;
                }
                return sensorValue;
            }

            public static int guardZero() {
                return 0;
            }

            public static SensorValue getExtraPointerSize(TimingEvent event) {
                SensorValue sensorValue = event.extraPointerSize;
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = 58;
                    guardRemainder = 26;
                }
                return sensorValue;
            }

            public static SensorValue getAccelY(TimingEvent event) {
                SensorValue sensorValue = event.accelY;
                int seedValue = guardSeed;
                if ((guardOne() + seedValue) * guardSeed % guardModulus != guardRemainder) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = guardSixtyOne();
                }
                return sensorValue;
            }

            public static int guardOne() {
                return 1;
            }

            public static SensorValue getBaseSensor(TimingEvent event) {
                try {
                    // Throwing null raises a NullPointerException, which the catch handles; the
                    // base sensor is always returned from there.
                    throw null;
                } catch (Exception e) {
                    guardSeed = 54;
                    return event.baseSensor;
                }
            }

            public static double getY(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != 0) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = 18;
                }
                return event.y;
            }

            public static int getEventType(TimingEvent event) {
                return event.eventType;
            }

            public static long getTimestamp(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOne() + seedValue) * seedValue % guardTwo() != 0) {
                    guardSeed = 55;
                    guardRemainder = 19;
                }
                return event.timestamp;
            }

            public static double getOrientation(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOne() + seedValue) * guardSeed % guardModulus != guardZero()) {
                    guardSeed = 88;
                    guardRemainder = guardSixtyOne();
                }
                return event.orientation;
            }

            public static SensorValue getGyroY(TimingEvent event) {
                return event.gyroY;
            }

            public static double getX(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = 28;
                    guardRemainder = guardSixtyOne();
                }
                return event.x;
            }

            /**
             * Two thrown exceptions are caught one inside the other, and the fallback sensor is
             * returned from the inner catch, so the method still returns the stored reference.
             */
            public static SensorValue getFallbackSensor(TimingEvent event) {
                try {
                    throw null;
                } catch (Exception e) {
                    guardSeed = 79;
                    // Always throws; the catch does the work.
                    try {
                        while (true) {
                            int[] probe = new int[-1];
                        }
                    } catch (Exception e1) {
                        guardSeed = guardSixtyOne();
                        return event.fallbackSensor;
                    }
                }
            }

            public static SensorValue getGyroZ(TimingEvent event) {
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = guardSixtyOne();
                }
                return event.gyroZ;
            }

            /**
             * The guard arithmetic uses only constants and static fields, and it does not change
             * the stored value that is returned.
             */
            public static int getEventValue(TimingEvent event) {
                int sum = guardSixtyOne() + guardOffset;
                if (guardSixtyOne() * sum % guardModulus != guardRemainder) {
                    guardRemainder = 24;
                }
                return event.eventValue;
            }

            public static double getPointerSize(TimingEvent event) {
                double pointerSize = event.pointerSize;
                int seedValue = guardSeed;
                if ((guardOffset + seedValue) * seedValue % guardModulus != guardRemainder) {
                    guardSeed = guardSixtyOne();
                    guardRemainder = guardSixtyOne();
                }
                return pointerSize;
            }
        }
    }
}
