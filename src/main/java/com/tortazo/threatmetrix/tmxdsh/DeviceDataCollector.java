/*
 * Bridges a host layer to a device-profiling session held by the DeviceSession singleton.
 * methodsByName maps names to this instance and to each method whose return type is one of the
 * Result marker interfaces, so a caller can dispatch by name through reflection. initDevice must
 * run first: it stores the Context, reads options, sets logging and session flags, and starts the
 * session once per process, guarded by the static initialized flag. collectWithFlags and
 * collectInto then trigger collection and gather the fetched items into one joined string. The
 * Result-typed methods all return null and report through the lists, sets or maps the caller
 * passes in.
 */
package com.tortazo.threatmetrix.tmxdsh;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class DeviceDataCollector {
    /**
     * Public constant built once in the static initializer from two decoded characters, like the
     * private key fields below.
     */
    public static final String publicKey;
    private static final String keyFive;
    private static final String keyFour;
    private static final String keyThree;
    private static final String keyTwo;
    private static final String keyOne;
    private static final String TAG = Logs.forClass(DeviceDataCollector.class);
    /**
     * Static, so it is shared by every instance in the process: once initDevice sets it, later
     * calls on any instance skip setup and report a fixed status instead.
     */
    private static boolean initialized = false;
    private Context context;
    /**
     * Defaults that hold when applyOptions gets a null map or lacks a key: profiler on, location
     * and rooted checks off, session flags zero.
     */
    private boolean disableProfiler = false;
    private boolean disableLocation = true;
    private boolean disableRooted = true;
    private int intOption = 0;
    public static int counter = 67;
    public static int threshold;
    public static int step = 1;
    public static int modulus = 2;

    /**
     * The seven marker interfaces have no members and are only used as return types, so
     * methodsByName can tell the methods apart by getReturnType alone.
     */
    public interface ResultA {
    }

    public interface ResultB {
    }

    public interface ResultC {
    }

    public interface ResultD {
    }

    public interface ResultE {
    }

    public interface ResultF {
    }

    public interface ResultG {
    }

    static {
        // Each key string is assembled by StringDecoderBuilder from characters derived from the
        // CharKeyProvider keys, so the values exist only at run time.
        keyOne = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a19f), (char) (CharKeyProvider.key() ^ 0xc0e8a10f));
        keyTwo = StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a1d1), (char) (CharKeyProviderC.key() ^ 0x905eaefa), (char) (CharKeyProviderD.key() ^ 0xfb101a0));
        keyThree = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a1a8), (char) (CharKeyProviderD.key() ^ 0xfb101a2));
        keyFour = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderC.key() ^ 0x905eae86), (char) (CharKeyProviderA.key() ^ 0x869c22b6));
        keyFive = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderA.key() ^ 0x869c229c), (char) (CharKeyProviderD.key() ^ 0xfb101a6));
        char first = (char) (CharKeyProviderA.key() ^ 0x869c225d);
        int key = CharKeyProviderC.key();
        if ((step + counter) * counter % modulus != zero()) {
            counter = 6;
            threshold = thirtySix();
        }
        publicKey = StringDecoderBuilder.buildOne("", first, (char) (key ^ 0x905eaee8));
        initialized = false;
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int thirtySix() {
        return 36;
    }

    /**
     * For each of four options, presence is tested under one built key and the value is then read
     * under another and unboxed, so a null or wrongly typed value there throws
     * NullPointerException or ClassCastException; a null map leaves all defaults unchanged.
     */
    private void applyOptions(Map<String, Object> options) {
        if (options != null) {
            String keyOption = StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderC.key() ^ 0x905eae58), (char) (CharKeyProviderD.key() ^ 0xfb101fb), (char) (CharKeyProvider.key() ^ 0xc0e8a109));
            if (options.containsKey(keyOption)) {
                String keyOption2 = StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderA.key() ^ 0x869c222d), (char) (CharKeyProviderD.key() ^ 0xfb10168), (char) (CharKeyProvider.key() ^ 0xc0e8a10e));
                this.intOption = ((Integer) options.get(keyOption2)).intValue();
            }
            String keyOption3 = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderC.key() ^ 0x905eae98), (char) (CharKeyProviderC.key() ^ 0x905eaeed));
            if (options.containsKey(keyOption3)) {
                char first = (char) (CharKeyProviderD.key() ^ 0xfb10122);
                char second = (char) (CharKeyProviderD.key() ^ 0xfb1015a);
                int key = CharKeyProviderD.key();
                if ((step + counter) * counter % modulus != 0) {
                    counter = thirtySix();
                    threshold = 80;
                }
                String keyOption4 = StringDecoderBuilder.buildTwo("", first, second, (char) (key ^ 0xfb101a6));
                this.disableProfiler = ((Boolean) options.get(keyOption4)).booleanValue();
            }
            String keyOption5 = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderD.key() ^ 0xfb1015e), (char) (CharKeyProviderC.key() ^ 0x905eaee9));
            if (options.containsKey(keyOption5)) {
                String keyOption6 = StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a12a), (char) (CharKeyProvider.key() ^ 0xc0e8a157), (char) (CharKeyProviderA.key() ^ 0x869c22bd));
                this.disableRooted = ((Boolean) options.get(keyOption6)).booleanValue();
            }
            String keyOption7 = StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a1a4), (char) (CharKeyProviderA.key() ^ 0x869c22c7), (char) (CharKeyProviderC.key() ^ 0x905eaeeb));
            if (options.containsKey(keyOption7)) {
                String keyOption8 = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderD.key() ^ 0xfb101e6), (char) (CharKeyProviderA.key() ^ 0x869c22b8));
                this.disableLocation = ((Boolean) options.get(keyOption8)).booleanValue();
            }
        }
    }

    /**
     * Selects at most one fetch by flag bits. Example: 12288 (both 8192 and 4096 set) gives the
     * primary fetch, 8192 alone gives the secondary, 4096 alone gives the tertiary, and 0 fetches
     * nothing and returns null.
     */
    private String collectDeviceData(long intOption) throws InterruptedException {
        DeviceItem[] deviceData = null;
        boolean shouldCollectSecondary = true;
        boolean shouldCollectPrimary = (intOption & 12288) == 12288;
        if (!shouldCollectPrimary) {
            shouldCollectSecondary = (intOption & 8192) != 0;
        }
        // The primary test comes first because shouldCollectSecondary stays true whenever both
        // bits are set.
        if (shouldCollectPrimary) {
            deviceData = DeviceSession.instance().fetchPrimary(this.context);
        } else if (shouldCollectSecondary) {
            deviceData = DeviceSession.instance().fetchSecondary(this.context);
        } else if ((intOption & 4096) != 0) {
            deviceData = DeviceSession.instance().fetchTertiary(this.context);
        }
        if (deviceData != null) {
            // Presizes the builder at 43 characters per item so typical output needs no regrowth.
            StringBuilder stringBuffer = new StringBuilder(deviceData.length * 43);
            for (DeviceItem deviceItem : deviceData) {
                if (deviceItem != null) {
                    // The separator is written only once something is already in the buffer, so
                    // null items cause no leading or doubled separators.
                    if (stringBuffer.length() > 0) {
                        String separator = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a1b4), (char) (CharKeyProviderA.key() ^ 0x869c22ba));
                        stringBuffer.append(separator);
                    }
                    // Each item serializes itself directly into the shared buffer.
                    deviceItem.appendTo(stringBuffer, null);
                }
                if ((step + counter) * counter % modulus != threshold) {
                    counter = 76;
                    threshold = 52;
                }
            }
            Logs.Logger.d(TAG, StringDecoderBuilder.buildOne("", (char) (CharKeyProviderD.key() ^ 0xfb1017e), (char) (CharKeyProvider.key() ^ 0xc0e8a10c)) + stringBuffer.toString());
            return stringBuffer.toString();
        }
        // Returned when no bit matched or the chosen fetch gave null, which collectInto screens
        // out through Validation.isValid.
        return null;
    }

    /**
     * Before any setup, invokes a no-argument static method looked up by a built class and method
     * name; if it throws, setup is skipped and the exception reaches the caller.
     */
    public ResultF initDevice(@Nonnull Context context, Map<String, Object> options, List<String> addBools) {
        try {
            Method method = Class.forName(StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a1ab), (char) (CharKeyProviderA.key() ^ 0x869c2202), (char) (CharKeyProviderD.key() ^ 0xfb101a1)))
                    .getMethod(StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderA.key() ^ 0x869c223e), (char) (CharKeyProviderC.key() ^ 0x905eae66), (char) (CharKeyProviderC.key() ^ 0x905eaeeb)));
            Object[] noArgs = new Object[0];
            try {
                method.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the exception the invoked
                // method actually threw.
                throw e.getCause();
            }
            String payload;
            if (!initialized) {
                this.context = context;
                // Must precede the next two calls, which read the fields that applyOptions sets.
                applyOptions(options);
                // Logging is turned on exactly when disableLocation ends up false.
                Logs.setEnabled(!this.disableLocation);
                DeviceSession.instance().setFlags(this.intOption);
                String payload2 = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a181), (char) (CharKeyProvider.key() ^ 0xc0e8a109));
                DeviceSession.instance().start(this.context, payload2, this.disableRooted, this.disableLocation);
                // Set only after start returns, so a throwing start leaves the flag false and the
                // next call runs setup again.
                initialized = true;
                // The status string reflects the session state: one value when ready, otherwise
                // one of two depending on isEnabled; repeat calls get a fourth, fixed value.
                if (DeviceSession.instance().isReady()) {
                    int key = CharKeyProvider.key();
                    if ((one() + counter) * counter % modulus != 0) {
                        counter = 67;
                        threshold = thirtySix();
                    }
                    payload = StringDecoderBuilder.buildTwo("", (char) (key ^ 0xc0e8a1e8), (char) (CharKeyProvider.key() ^ 0xc0e8a154), (char) (CharKeyProviderA.key() ^ 0x869c22b9));
                } else {
                    payload = DeviceSession.instance().isEnabled() ? StringDecoderBuilder.buildOne("", (char) (CharKeyProviderC.key() ^ 0x905eaec0), (char) (CharKeyProviderC.key() ^ 0x905eaeef)) : StringDecoderBuilder.buildOne("", (char) (CharKeyProviderA.key() ^ 0x869c22e5), (char) (CharKeyProvider.key() ^ 0xc0e8a10f));
                }
            } else {
                payload = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a13a), (char) (CharKeyProvider.key() ^ 0xc0e8a10b));
            }
            // The status reaches the caller only through this list, which must therefore be
            // mutable.
            addBools.add(payload);
            return null;
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves the method unchanged and unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Appends one fixed built string to the caller's list.
     */
    public ResultG addTag(List<String> tags) {
        char first = (char) (CharKeyProviderA.key() ^ 0x869c224f);
        int second = CharKeyProvider.key() ^ 0xc0e8a15b;
        if ((step + counter) * counter % modulus != threshold) {
            counter = thirtySix();
            threshold = thirtySix();
        }
        tags.add(StringDecoderBuilder.buildTwo("", first, (char) second, (char) (CharKeyProviderA.key() ^ 0x869c22ba)));
        return null;
    }

    /**
     * Resets and then clears the shared session; both act on the singleton, so every instance is
     * affected.
     */
    public ResultD startSession() {
        DeviceSession.instance().reset();
        DeviceSession.instance().clear();
        int sum = thirtySix() + step;
        if (thirtySix() * sum % modulus != threshold) {
            counter = thirtySix();
            threshold = 83;
        }
        return null;
    }

    /**
     * ScanRequest turns the request map into a flags value, which selects the fetch exactly as in
     * collectDeviceData.
     */
    public ResultE collectInto(Map<String, Object> requestMap, Map<String, String> summaryMap) throws InterruptedException {
        ScanRequest req = new ScanRequest();
        req.fill(requestMap);
        String deviceData = collectDeviceData(req.flags);
        // The summary entry is written only when the collected string passes validation, so a null
        // result adds nothing.
        if (Validation.isValid(deviceData)) {
            String keyOption = StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderC.key() ^ 0x905eaec1), (char) (CharKeyProviderA.key() ^ 0x869c2248), (char) (CharKeyProviderD.key() ^ 0xfb101a5));
            summaryMap.put(keyOption, deviceData);
        }
        return null;
    }

    public Map<String, Object> methodsByName() {
        HashMap<String, Object> rm = new HashMap<>();
        String keyOption = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a165), (char) (CharKeyProviderD.key() ^ 0xfb101a1));
        // The instance itself is stored under its own key so a caller can invoke the mapped
        // methods on it.
        rm.put(keyOption, this);
        // getDeclaredMethods includes private methods, but only those that match a marker branch
        // below get an entry.
        Method[] methods = getClass().getDeclaredMethods();
        for (Method m : methods) {
            String methodName;
            // isAssignableFrom also matches supertypes, so branch order matters: a method
            // returning Object would be filed under the first, ResultG, name.
            if (m.getReturnType().isAssignableFrom(ResultG.class)) {
                char first = (char) (CharKeyProvider.key() ^ 0xc0e8a1fc);
                char second = (char) (CharKeyProviderA.key() ^ 0x869c22f8);
                char third = (char) (CharKeyProviderC.key() ^ 0x905eaee8);
                if ((step + counter) * counter % modulus != threshold) {
                    counter = thirtySix();
                    threshold = 10;
                }
                methodName = StringDecoderBuilder.buildTwo("", first, second, third);
            } else if (m.getReturnType().isAssignableFrom(ResultF.class)) {
                methodName = StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a1e9), (char) (CharKeyProviderD.key() ^ 0xfb1015d), (char) (CharKeyProviderA.key() ^ 0x869c22bf));
            } else if (m.getReturnType().isAssignableFrom(ResultE.class)) {
                methodName = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderD.key() ^ 0xfb101fb), (char) (CharKeyProvider.key() ^ 0xc0e8a10d));
            } else if (m.getReturnType().isAssignableFrom(ResultD.class)) {
                methodName = StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderD.key() ^ 0xfb10164), (char) (CharKeyProviderA.key() ^ 0x869c229d), (char) (CharKeyProvider.key() ^ 0xc0e8a10c));
            } else if (m.getReturnType().isAssignableFrom(ResultC.class)) {
                methodName = StringDecoderBuilder.buildOne("", (char) (CharKeyProvider.key() ^ 0xc0e8a1a0), (char) (CharKeyProvider.key() ^ 0xc0e8a10f));
            } else if (m.getReturnType().isAssignableFrom(ResultB.class)) {
                methodName = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderC.key() ^ 0x905eae24), (char) (CharKeyProviderC.key() ^ 0x905eaeea));
            } else if (m.getReturnType().isAssignableFrom(ResultA.class)) {
                methodName = StringDecoderBuilder.buildTwo("", (char) (CharKeyProvider.key() ^ 0xc0e8a11e), (char) (CharKeyProviderC.key() ^ 0x905eaec2), (char) (CharKeyProviderC.key() ^ 0x905eaee9));
            } else {
                // Methods returning String, Map, int or RuntimeException fall through here and are
                // left out of the map.
                continue;
            }
            // One method per marker type, so no entry overwrites another; two methods with the
            // same marker would leave only the later-listed one.
            rm.put(methodName, m);
        }
        return rm;
    }

    /**
     * Translates packed flags into session collection flags. Example: packedFlag 12288 with
     * shouldSync gives 2, then 2|1 = 3, then 3|64 = 67; packedFlag 4096 without sync gives 2|16 =
     * 18; packedFlag 0 gives 16 or 64.
     */
    public ResultA collectWithFlags(Context context2, boolean shouldSync, long packedFlag, int timeout, List<String> _deviceIds) {
        int intFlags = 0;
        if ((packedFlag & 12288) != 0) {
            // Both loops always throw; the flag is set in the inner handler.
            try {
                while (true) {
                    int[] forced = new int[-1];
                }
            } catch (Exception e) {
                counter = thirtySix();
                int value = 0;
                try {
                    while (true) {
                        value /= 0;
                    }
                } catch (Exception e1) {
                    counter = 82;
                    // Reached whenever either of bits 8192 or 4096 is set, and it replaces
                    // intFlags with 2.
                    intFlags = 2;
                }
            }
        }
        if ((packedFlag & 8192) != 0) {
            intFlags |= 1;
        }
        // Exactly one of the sync bits 64 or 16 is always set.
        if (shouldSync) {
            intFlags |= 64;
        } else {
            intFlags |= 16;
        }
        try {
            DeviceSession.instance().collect(context2, intFlags, timeout, this.disableProfiler);
        } catch (InterruptedException e) {
            String payload = StringDecoderBuilder.buildTwo("", (char) (CharKeyProviderC.key() ^ 0x905eaed4), (char) (CharKeyProviderC.key() ^ 0x905eaea1), (char) (CharKeyProvider.key() ^ 0xc0e8a109)) + e.getMessage();
            Logs.Logger.d(TAG, payload);
        } catch (Exception e3) {
            // Any other exception propagates unchanged, and the device key is then not added.
            throw e3;
        }
        String deviceKey = StringDecoderBuilder.buildOne("", (char) (CharKeyProviderA.key() ^ 0x869c22d2), (char) (CharKeyProviderD.key() ^ 0xfb101a4));
        // A fixed built key is appended whenever collection returns or is interrupted.
        _deviceIds.add(deviceKey);
        return null;
    }

    public ResultB addNames(Set<String> _names) {
        // Adds every name DeviceKeys.all returns; duplicates already in the set are ignored by Set
        // semantics.
        _names.addAll(DeviceKeys.all());
        int value = 2;
        // Always throws; the method returns from the handler.
        try {
            while (true) {
                value /= 0;
            }
        } catch (Exception e) {
            counter = 15;
            return null;
        }
    }

    public ResultC addId(int maxWaitMillis, List<Long> _ids) {
        // Stores the wait time converted by TimeUtils.toLong; the caller's list receives one entry
        // per call.
        _ids.add(TimeUtils.toLong(maxWaitMillis));
        if ((step + counter) * counter % modulus != 0) {
            counter = 94;
            threshold = 78;
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable itself is thrown; the
        // RuntimeException return type lets callers write "throw sneakyThrow(th)" so the compiler
        // treats the path as ending.
        throw (T) thrown;
    }
}
