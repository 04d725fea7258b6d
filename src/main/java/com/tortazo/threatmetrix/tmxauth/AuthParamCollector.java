/*
 * Builds authentication parameters and strings into lists, sets and maps that the caller supplies,
 * and exposes its own methods through a reflective registry. Each instance method returns null.
 * Its declared return type is one of the empty marker interfaces, and buildMethodRegistry uses
 * that type to file the method under a key built at run time, so callers find methods by key and
 * not by name. Keys, labels and list entries are built by StringDecoder from characters made by
 * XOR of values from KeyProviderA, CharKeyB, CharKeyD and RingStateGenerator with constants. Most
 * methods also read and update the shared static fields stateCounter, stepOffset, modulusDivisor
 * and stateCheckValue, and applyOptions copies option values into StateFlags.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.content.Context;

import com.tortazo.threatmetrix.TMXStrongAuth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AuthParamCollector {

    /**
     * Assigned once in the static block below, which runs after the fields declared above it have
     * been initialised in textual order.
     */
    public static final String PUBLIC_LABEL;

    /**
     * Public mutable counters shared by the guard checks in static and instance methods; any
     * caller can change them, and each guard reads their current values.
     */
    public static int stateCounter = 72;
    public static int stepOffset = 1;
    public static int modulusDivisor = 2;
    /**
     * Left at the default 0, which is the value most guards compare their remainder against.
     */
    public static int stateCheckValue;
    /**
     * Built once during class initialisation; each character is a provider value XORed with a
     * constant.
     */
    private static final String encodedLabelA = StringDecoder.decodePair("",
            (char) (KeyProviderA.getKey() ^ 0xb7f48944),
            (char) (CharKeyB.getKey() ^ 0x7e3e56db));
    private static final String encodedLabelB = StringDecoder.decodeTriple("",
            (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d046),
            (char) (CharKeyB.getKey() ^ 0x7e3e56a9),
            (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0ca));
    private static final String encodedLabelC = StringDecoder.decodePair("",
            (char) (CharKeyD.getKey() ^ 0xeccf52da),
            (char) (CharKeyD.getKey() ^ 0xeccf526e));
    private static final String encodedLabelD = StringDecoder.decodePair("",
            (char) (CharKeyB.getKey() ^ 0x7e3e56c5),
            (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0c9));

    static {
        int firstKey = CharKeyB.getKey() ^ 0x7e3e5671;
        int sum = constantSixtyEight() + stepOffset;
        // With the initial values, 68 * (68 + 1) = 4692 and 4692 % 2 = 0, which equals the default
        // stateCheckValue of 0, so the branch is skipped and the counters keep their declared
        // values.
        if (constantSixtyEight() * sum % modulusDivisor != stateCheckValue) {
            stateCounter = constantSixtyEight();
            stateCheckValue = constantSixtyEight();
        }
        PUBLIC_LABEL = StringDecoder.decodeTriple("", (char) firstKey,
                (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d071),
                (char) (KeyProviderA.getKey() ^ 0xb7f489a7));
    }

    public interface CallbackParamResult {
    }

    public interface ContextParamResult {
    }

    public interface DefaultStringResult {
    }

    public interface LongParamResult {
    }

    public interface NameListResult {
    }

    public interface OptionalStringResult {
    }

    public interface ReflectiveCheckResult {
    }

    public interface ResetResult {
    }

    public interface SignedParamResult {
    }

    public interface StatusStringResult {
    }

    public interface StringParamResult {
    }

    /**
     * Copies up to four option values into StateFlags, one per key found in the map; a null map
     * does nothing, and a missing key leaves the matching field as it was.
     */
    private static void applyOptions(Map<String, Object> map) {
        if (map != null) {
            if (map.containsKey(StringDecoder.decodePair("",
                    (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d017),
                    (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0ca)))) {
                // Runs only when the map contains the checked key; the cast throws
                // ClassCastException if the stored value is not an Integer.
                StateFlags.lastCode = (Integer) map.get(StringDecoder.decodePair("",
                        (char) (CharKeyD.getKey() ^ 0xeccf523a),
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0c9)));
            }
            if (map.containsKey(StringDecoder.decodeTriple("",
                    (char) (CharKeyB.getKey() ^ 0x7e3e5688),
                    (char) (KeyProviderA.getKey() ^ 0xb7f4892a),
                    (char) (KeyProviderA.getKey() ^ 0xb7f489a6)))) {
                StateFlags.active = (Boolean) map.get(StringDecoder.decodePair("",
                        (char) (CharKeyB.getKey() ^ 0x7e3e5690),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56da)));
            }
            if (map.containsKey(StringDecoder.decodePair("",
                    (char) (CharKeyD.getKey() ^ 0xeccf52f4),
                    (char) (KeyProviderA.getKey() ^ 0xb7f489a2)))) {
                StateFlags.loaded = (Boolean) map.get(StringDecoder.decodeTriple("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f4896c),
                        (char) (KeyProviderA.getKey() ^ 0xb7f48988),
                        (char) (KeyProviderA.getKey() ^ 0xb7f489a0)));
            }
            char firstChar = (char) (CharKeyD.getKey() ^ 0xeccf524f);
            char secondChar = (char) (CharKeyB.getKey() ^ 0x7e3e56cf);
            char thirdChar = (char) (KeyProviderA.getKey() ^ 0xb7f489a5);
            int sum = constantSixtyEight() + stepOffset;
            // Same guard as in the static block: while stepOffset is 1, modulusDivisor is 2 and
            // stateCheckValue is 0, 69 * 68 % 2 = 0 and nothing is changed.
            if (constantSixtyEight() * sum
                    % modulusDivisor != stateCheckValue) {
                stateCounter = 72;
                stateCheckValue = constantSixtyEight();
            }
            // Last of the four option keys; its three characters were computed before the guard,
            // so the guard cannot alter them.
            if (map.containsKey(StringDecoder.decodeTriple("", firstChar, secondChar, thirdChar))) {
                StateFlags.enabled = (Boolean) map.get(StringDecoder.decodePair("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f48970),
                        (char) (CharKeyD.getKey() ^ 0xeccf5264)));
            }
        }
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }

    /**
     * Guards use this value so that 68 * 69 = 4692, an even product, leaves remainder 0 modulo 2.
     */
    public static int constantSixtyEight() {
        return 68;
    }

    // -- instance methods --

    public LongParamResult addTimestamp(int sdk, List<Long> list) {
        // The int is widened through LongConverter and appended; the caller's list is the only
        // output.
        list.add(LongConverter.toLong(sdk));
        // stateCounter * (stateCounter + 1) is a product of consecutive integers and so is even;
        // while stepOffset is 1 and modulusDivisor is 2, the remainder is 0 and the branch is
        // skipped.
        if ((stepOffset + stateCounter) * stateCounter % modulusDivisor != 0) {
            stateCounter = constantSixtyEight();
            stateCheckValue = 27;
        }
        return null;
    }

    /**
     * Runs a reflective call, configures ConfigManager, appends one of three strings chosen by
     * mode, then applies options; any Throwable leaves through rethrow without being declared.
     * options may be null.
     */
    public ReflectiveCheckResult runCheckAndAddResult(@Nonnull Context context, Map<String, Object> options, List<String> list) {
        try {
            // The class and method names are built at run time; ClassNotFoundException and
            // NoSuchMethodException reach the outer catch.
            Method method = Class.forName(StringDecoder.decodePair("",
                            (char) (CharKeyB.getKey() ^ 0x7e3e5631),
                            (char) (CharKeyD.getKey() ^ 0xeccf5265)))
                    .getMethod(StringDecoder.decodeTriple("",
                            (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d01e),
                            (char) (CharKeyD.getKey() ^ 0xeccf525e),
                            (char) (CharKeyD.getKey() ^ 0xeccf5261)));

            try {
                // A null receiver works only for a static method; on an instance method
                // Method.invoke throws NullPointerException.
                method.invoke(null, new Object[0]);
            } catch (InvocationTargetException ite) {
                // Unwraps the reflective wrapper so that the target's own exception, not
                // InvocationTargetException, is what leaves the method.
                throw ite.getCause();
            } catch (Exception e) {
                throw e;
            }

            // Runs only after the reflective call returns normally, so a failing call stops before
            // configuration, the list add and applyOptions.
            ConfigManager.getInstance().configure(context, StringDecoder.decodeTriple("",
                    (char) (CharKeyD.getKey() ^ 0xeccf52a6),
                    (char) (KeyProviderA.getKey() ^ 0xb7f48994),
                    (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0cb)));
            String str;
            // Primary mode is tested first, so it wins when both modes are set; with neither, the
            // third string is used.
            if (ConfigManager.getInstance().hasPrimaryMode()) {
                char first = (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d014);
                char second = (char) (CharKeyB.getKey() ^ 0x7e3e56c1);
                int thirdKey = CharKeyD.getKey();
                // With stepOffset 1 and modulusDivisor 2, (1 + 72) * 72 = 5256 is even, so
                // stepOffset is not changed to 99 here.
                if ((stepOffset + stateCounter) * stateCounter % modulusDivisor != constantZero()) {
                    stateCounter = constantSixtyEight();
                    stepOffset = 99;
                }
                str = StringDecoder.decodeTriple("", first, second,
                        (char) (thirdKey ^ 0xeccf5264));
            } else if (ConfigManager.getInstance().hasFallbackMode()) {
                str = StringDecoder.decodePair("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f489ff),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56d0));
            } else {
                str = StringDecoder.decodePair("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f48948),
                        (char) (CharKeyD.getKey() ^ 0xeccf5265));
            }
            list.add(str);
            // Options are applied after the list add, so any earlier failure leaves StateFlags
            // unchanged.
            applyOptions(options);
            return null;
        } catch (Throwable t) {
            // rethrow always throws; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(t);
        }
    }

    public NameListResult addAllNames(Set<String> set) {
        // The target is a Set, so names already present are not added twice.
        set.addAll(DefaultParamSource.getNames());
        if ((constantSixtyEight() + stepOffset) * constantSixtyEight()
                % modulusDivisor != constantZero()) {
            stateCounter = 3;
            stateCheckValue = constantSixtyEight();
        }
        return null;
    }

    public SignedParamResult addAuthParam(@Nonnull Context context, @Nonnull TMXStrongAuth.AuthMethod method, @Nullable String param1, @Nullable String param2, @Nullable String param3, byte[] data, @Nonnull TMXStrongAuth.StrongAuthCallback callback, boolean flag, PrivateKey key, long timestamp, List<TMXStrongAuth.AuthParamResult> list) {
        // Builds one parameter from all arguments through AuthParamFactory and appends it; the
        // method itself returns null.
        list.add(AuthParamFactory.createAuthParam(context, method, param1, param2, param3, data, callback, flag, key, timestamp));
        return null;
    }

    public ContextParamResult fetchIntoMap(String timestamp, String policy, Context context, Map<String, String> map) {
        // A null result leaves the map as it was; otherwise putAll overwrites any existing entries
        // with the same keys.
        Map<String, String> override = ConfigManager.getInstance().fetchParams(timestamp, policy, context);
        if (override != null) {
            map.putAll(override);
        }
        return null;
    }

    public StatusStringResult addStatusString(List<String> list) {
        // The manager's statusEnabled field selects one of two fixed three-character strings.
        if (ConfigManager.getInstance().statusEnabled) {
            list.add(StringDecoder.decodeTriple("",
                    (char) (CharKeyB.getKey() ^ 0x7e3e5693),
                    (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0f0),
                    (char) (KeyProviderA.getKey() ^ 0xb7f489a3)));
            if ((stepOffset + stateCounter) * stateCounter % modulusDivisor != 0) {
                stateCounter = 28;
                stateCheckValue = constantSixtyEight();
            }
        } else {
            list.add(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.getKey() ^ 0xb7f4895d),
                    (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d012),
                    (char) (CharKeyB.getKey() ^ 0x7e3e56d5)));
        }
        return null;
    }

    /**
     * Maps key strings to this instance and to its declared methods, filed by return type.
     */
    public Map<String, Object> buildMethodRegistry() {
        String key;
        HashMap<String, Object> result = new HashMap<>();
        // The instance is stored next to the methods so that a caller can invoke the returned
        // Method objects on it.
        result.put(StringDecoder.decodePair("",
                (char) (CharKeyD.getKey() ^ 0xeccf52e3),
                (char) (KeyProviderA.getKey() ^ 0xb7f489ae)), this);

        // getDeclaredMethods also returns private and static methods; those whose return type
        // matches no marker, such as the int constants, applyOptions, rethrow and this method,
        // reach the final continue.
        for (Method method : getClass().getDeclaredMethods()) {
            // isAssignableFrom is true when the return type is the marker or a supertype of it, so
            // a method declared to return Object would be filed under this first key.
            if (method.getReturnType().isAssignableFrom(DefaultStringResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0a2),
                        (char) (0x5ec0d0cb ^ RingStateGenerator.getWarmedValue()));
            } else if (method.getReturnType().isAssignableFrom(ReflectiveCheckResult.class)) {
                key = StringDecoder.decodeTriple("",
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d01c),
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d014),
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0c8));
            } else if (method.getReturnType().isAssignableFrom(CallbackParamResult.class)) {
                // Callback methods are stored at once and skip the shared put at the end of the
                // loop; this guard runs only for them.
                result.put(StringDecoder.decodePair("",
                        (char) (CharKeyB.getKey() ^ 0x7e3e5622),
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0c9)), method);
                if ((stepOffset + stateCounter) * stateCounter % modulusDivisor != 0) {
                    stateCounter = constantSixtyEight();
                    stateCheckValue = 82;
                }
                continue;
            } else if (method.getReturnType().isAssignableFrom(OptionalStringResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f48972),
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0ca));
            } else if (method.getReturnType().isAssignableFrom(SignedParamResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (CharKeyD.getKey() ^ 0xeccf528d),
                        (char) (0x5ec0d0cb ^ RingStateGenerator.getWarmedValue()));
            } else if (method.getReturnType().isAssignableFrom(ContextParamResult.class)) {
                key = StringDecoder.decodeTriple("",
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d07c),
                        (char) (CharKeyD.getKey() ^ 0xeccf52ef),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56d4));
            } else if (method.getReturnType().isAssignableFrom(NameListResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f489c2),
                        (char) (KeyProviderA.getKey() ^ 0xb7f489a1));
            } else if (method.getReturnType().isAssignableFrom(StatusStringResult.class)) {
                key = StringDecoder.decodeTriple("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f48986),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56a0),
                        (char) (CharKeyD.getKey() ^ 0xeccf5264));
            } else if (method.getReturnType().isAssignableFrom(StringParamResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (CharKeyD.getKey() ^ 0xeccf52cb),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56d2));
            } else if (method.getReturnType().isAssignableFrom(ResetResult.class)) {
                key = StringDecoder.decodePair("",
                        (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0f0),
                        (char) (KeyProviderA.getKey() ^ 0xb7f489a4));
            } else if (method.getReturnType().isAssignableFrom(LongParamResult.class)) {
                key = StringDecoder.decodeTriple("",
                        (char) (KeyProviderA.getKey() ^ 0xb7f4893d),
                        (char) (KeyProviderA.getKey() ^ 0xb7f489fd),
                        (char) (CharKeyB.getKey() ^ 0x7e3e56d1));
            } else {
                continue;
            }
            // A method whose key matches an earlier one replaces it; getDeclaredMethods returns
            // methods in no fixed order.
            result.put(key, method);
        }
        return result;
    }

    public ResetResult resetState() {
        // The manager is reset first; the catch block that follows sets stateCounter, so it is 68
        // on return.
        ConfigManager.getInstance().reset();
        try {
            // Always raises a NullPointerException, handled below.
            throw null;
        } catch (Exception e) {
            stateCounter = constantSixtyEight();
            return null;
        }
    }

    public StringParamResult addStringParam(@Nullable String value, List<TMXStrongAuth.AuthParamResult> list) {
        list.add(AuthParamFactory.createStringParam(value));
        // Compares with stateCheckValue rather than zero; with the initial values, 5256 % 2 = 0
        // equals 0, so the branch is skipped.
        if ((stepOffset + stateCounter) * stateCounter
                % modulusDivisor != stateCheckValue) {
            stateCounter = 57;
            stateCheckValue = 11;
        }
        return null;
    }

    public OptionalStringResult addOptionalString(@Nullable String label, List<TMXStrongAuth.AuthParamResult> list) {
        list.add(AuthParamFactory.createOptionalParam(label));
        // Uses only the constant methods, so the result does not depend on the shared fields: 69 *
        // 68 = 4692, remainder 0.
        if ((constantOne() + constantSixtyEight()) * constantSixtyEight()
                % constantTwo() != 0) {
            stateCounter = 62;
            stateCheckValue = constantSixtyEight();
        }
        return null;
    }

    public CallbackParamResult addCallbackParam(@Nonnull Context context, @Nullable String param1, @Nullable String param2, @Nullable String param3, byte[] data,
            @Nonnull TMXStrongAuth.StrongAuthCallback callback, List<TMXStrongAuth.AuthParamResult> list) {
        // Here the guard runs before the parameter is built, whereas the other add methods append
        // first.
        if ((stepOffset + stateCounter) * stateCounter
                % modulusDivisor != stateCheckValue) {
            stateCounter = 96;
            stateCheckValue = constantSixtyEight();
        }
        list.add(AuthParamFactory.createCallbackParam(context, param1, param2, param3, data, callback));
        return null;
    }

    public DefaultStringResult addDefaultString(List<String> list) {
        // The three characters are computed before the guard, which may change stepOffset but not
        // them.
        char c = (char) (CharKeyD.getKey() ^ 0xeccf521d);
        char c2 = (char) (KeyProviderA.getKey() ^ 0xb7f48989);
        char c3 = (char) (RingStateGenerator.getWarmedValue() ^ 0x5ec0d0cc);
        if ((constantSixtyEight() + stepOffset) * constantSixtyEight()
                % modulusDivisor != 0) {
            stepOffset = 90;
        }
        list.add(StringDecoder.decodeTriple("", c, c2, c3));
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown as it is; callers infer
        // T as RuntimeException and need no throws clause, and the declared return type lets them
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
