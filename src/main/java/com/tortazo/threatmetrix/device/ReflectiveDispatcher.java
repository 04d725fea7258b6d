/*
 * Runs a fixed sequence of static methods found at run time through reflection, with each class
 * and method name built by StringDecoder from char values XORed with keys from the CharKeyProvider
 * classes. The shared static fields phaseCounter, step, modulus and expectedPhase feed the test
 * (counter + step) * counter % modulus. That test decides whether extra reflective calls run and
 * overwrite those fields. performCheck reads the active flag, sessionId and pendingTag, then takes
 * one of two call paths and sends recorded exceptions to a single handler method. dispatchByState
 * chooses between two methods based on a Boolean returned by a reflective call.
 */
package com.tortazo.threatmetrix.device;

import androidx.camera.core.imagecapture.OutlinedMath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveDispatcher {

    /**
     * Shared by every counter test. With step 1 and modulus 2, an initial 85 gives (85 + 1) * 85 =
     * 7310, and 7310 % 2 is 0, which equals expectedPhase 0.
     */
    public static int phaseCounter = 85;
    public static int modulus = 2;
    /**
     * This is the value the remainder is compared against. The branches overwrite it with a
     * reflective result or with a constant such as 62 or 97, so later tests compare against the
     * new value.
     */
    public static int expectedPhase = 0;
    public static int step = 1;

    private static String sessionId;

    /**
     * Selects which of the two paths performCheck takes.
     */
    private static boolean active = false;
    private static String pendingTag;

    public ReflectiveDispatcher() {
    }

    /**
     * When the test fails, the first call's Integer result becomes phaseCounter and the second's
     * becomes expectedPhase, so the next test uses both new values. A non-Integer result throws
     * ClassCastException, and a null result throws NullPointerException on unboxing.
     */
    private static void refreshPhase() throws Throwable {
        int counter = phaseCounter;
        if ((counter + step) * counter % modulus != expectedPhase) {
            Class targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0x869c22b5 ^ CharKeyProviderA.getKey()),(char)(0xc0e8a108 ^ CharKeyProvider.getKey())));
            Method target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x0fb10179 ^ CharKeyProviderD.getKey()),(char)(0xc0e8a1e3 ^ CharKeyProvider.getKey()),(char)(0x0fb101a4 ^ CharKeyProviderD.getKey())));

            Object[] args = new Object[0];
            Object result;
            try {
                // The null receiver means the target must be static. The cause of an
                // InvocationTargetException is rethrown, so callers see the target's own exception
                // instead of the reflection wrapper.
                result = target.invoke((Object)null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            phaseCounter = (Integer)result;
            targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0x869c223d ^ CharKeyProviderA.getKey()),(char)(0xc0e8a109 ^ CharKeyProvider.getKey())));
            target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x869c22cc ^ CharKeyProviderA.getKey()),(char)(0x905eaed6 ^ CharKeyProviderC.getKey()),(char)(0x869c22bc ^ CharKeyProviderA.getKey())));

            args = new Object[0];

            try {
                result = target.invoke((Object)null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            expectedPhase = (Integer)result;
        }
    }

    /**
     * Calls a first reflective method, then copies active and, when it is set, the session and tag
     * values into locals, so the forwarded values are the ones read at that moment. An exception
     * from that first call, from the forwarding call or from the inactive path's call is stored in
     * failure and passed to the handler after the labelled block. Exceptions from the
     * counter-reset calls, and from the lookups at 86, 87, 100 and 101, propagate directly
     * instead.
     */
    public static void performCheck() throws Throwable {
        Class targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0x869c223d ^ CharKeyProviderA.getKey()),(char)(0x0fb10154 ^ CharKeyProviderD.getKey()),(char)(0x0fb101a1 ^ CharKeyProviderD.getKey())));
        Method target = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",(char)(0x869c22a4 ^ CharKeyProviderA.getKey()),(char)(0x905eaeed ^ CharKeyProviderC.getKey())));

        Object[] args = new Object[0];
        Exception failure;

        // Exceptions from the guarded reflective calls are handed to the error handler at the end
        handled: {
            boolean isActive;
            String sessionValue = null;
            String tagValue = null;
            try {
                try {
                    target.invoke((Object)null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                isActive = active;
                if (isActive) {
                    sessionValue = sessionId;
                    tagValue = pendingTag;
                }
            } catch (Exception e) {
                failure = e;
                break handled;
            }

            if (isActive) {
                int counter = phaseCounter;
                if ((counter + step) * counter % modulus != expectedPhase) {
                    // The counter is set to 23 before the reflective call. expectedPhase then
                    // takes that call's result, while phaseCounter stays 23.
                    phaseCounter = 23;
                    targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0x869c22ed ^ CharKeyProviderA.getKey()),(char)(0x905eaebb ^ CharKeyProviderC.getKey()),(char)(0xc0e8a10d ^ CharKeyProvider.getKey())));
                    target = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",(char)(0x905eaefd ^ CharKeyProviderC.getKey()),(char)(0x905eaee5 ^ CharKeyProviderC.getKey())));

                    args = new Object[0];

                    try {
                        counter = (Integer) target.invoke((Object)null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    expectedPhase = counter;
                }

                targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0x869c224e ^ CharKeyProviderA.getKey()),(char)(0x905eaeed ^ CharKeyProviderC.getKey())));
                // Looks up a static three-parameter method by parameter types loaded with
                // Class.forName. Each of those types must load, or the lookup throws before any
                // call is made.
                target = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a192 ^ CharKeyProvider.getKey()),(char)(0x869c22bf ^ CharKeyProviderA.getKey())), Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0x869c2242 ^ CharKeyProviderA.getKey()),(char)(0x0fb10108 ^ CharKeyProviderD.getKey()),(char)(0x905eaeea ^ CharKeyProviderC.getKey()))), Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a102 ^ CharKeyProvider.getKey()),(char)(0x0fb101a8 ^ CharKeyProviderD.getKey()))), Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a1ca ^ CharKeyProvider.getKey()),(char)(0x0fb101a5 ^ CharKeyProviderD.getKey()))));

                // The third argument is always null. sessionValue and tagValue can be null if
                // those fields were never assigned.
                Object[] args2 = new Object[]{sessionValue, tagValue, null};

                try {
                    try {
                        target.invoke((Object)null, args2);
                        // Success returns here, so the handler after the block runs only when a
                        // failure was recorded.
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    failure = e;
                    break handled;
                }
            } else {
                targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0xc0e8a139 ^ CharKeyProvider.getKey()),(char)(0x905eae6e ^ CharKeyProviderC.getKey()),(char)(0x905eaee8 ^ CharKeyProviderC.getKey())));
                target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x869c221d ^ CharKeyProviderA.getKey()),(char)(0xc0e8a124 ^ CharKeyProvider.getKey()),(char)(0xc0e8a109 ^ CharKeyProvider.getKey())));

                args = new Object[0];

                try {
                    try {
                        target.invoke((Object)null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    failure = e;
                    break handled;
                }

                int counter = phaseCounter;
                // Unlike the active path, this compares against 0 rather than expectedPhase. With
                // the initial values 85, 1 and 2 the remainder is 0, so no reset happens.
                if ((counter + step) * counter % modulus != 0) {
                    phaseCounter = 43;
                    targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a1f2 ^ CharKeyProvider.getKey()),(char)(0xc0e8a10a ^ CharKeyProvider.getKey())));
                    target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x869c22bc ^ CharKeyProviderA.getKey()),(char)(0xc0e8a18d ^ CharKeyProvider.getKey()),(char)(0xc0e8a10d ^ CharKeyProvider.getKey())));

                    args = new Object[0];

                    try {
                        counter = (Integer) target.invoke((Object)null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    expectedPhase = counter;
                }
                return;
            }
        }

        // Reached only through break handled. The handler takes a single parameter and receives
        // the stored exception. If the handler itself fails, that failure is unwrapped and thrown
        // to the caller.
        targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a104 ^ CharKeyProvider.getKey()),(char)(0x905eaee8 ^ CharKeyProviderC.getKey())));
        target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x0fb10137 ^ CharKeyProviderD.getKey()),(char)(0x869c22ac ^ CharKeyProviderA.getKey()),(char)(0x905eaeef ^ CharKeyProviderC.getKey())), Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0xc0e8a165 ^ CharKeyProvider.getKey()),(char)(0x905eae48 ^ CharKeyProviderC.getKey()),(char)(0x905eaeeb ^ CharKeyProviderC.getKey()))));

        Object[] failureArgs = new Object[]{failure};

        try {
            target.invoke((Object)null, failureArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    // Invokes the target reflectively and rethrows any failure without declaring it
    private static void dispatchUnchecked() {
        try {
            Class targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a1fd ^ CharKeyProvider.getKey()),(char)(0xc0e8a10c ^ CharKeyProvider.getKey())));
            Method target = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",(char)(0x905eae59 ^ CharKeyProviderC.getKey()),(char)(0x869c22bc ^ CharKeyProviderA.getKey())));

            Object[] args = new Object[0];

            try {
                target.invoke((Object)null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // unsafeCast always throws the Throwable itself, so checked exceptions leave this
            // method even though it declares none. This throw statement is never reached.
            throw unsafeCast(thrown);
        }
    }

    /**
     * Reads a Boolean from a first reflective call. It then adds a second call's Integer result to
     * the phaseCounter value saved before that call, and uses the sum in the remainder test.
     */
    public static void dispatchByState() throws Throwable {
        Class targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a11f ^ CharKeyProvider.getKey()),(char)(0x0fb101a1 ^ CharKeyProviderD.getKey())));
        Method target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0x0fb101b5 ^ CharKeyProviderD.getKey()),(char)(0x0fb1017a ^ CharKeyProviderD.getKey()),(char)(0x869c22bf ^ CharKeyProviderA.getKey())));

        Object[] args = new Object[0];
        Object result;
        try {
            result = target.invoke((Object)null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        boolean enabled = (Boolean)result;
        int counterBefore = phaseCounter;
        targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a112 ^ CharKeyProvider.getKey()),(char)(0x869c22b9 ^ CharKeyProviderA.getKey())));
        target = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",(char)(0x869c225b ^ CharKeyProviderA.getKey()),(char)(0x869c22bc ^ CharKeyProviderA.getKey())));

        args = new Object[0];

        try {
            result = target.invoke((Object)null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // For example, if the second call returns 1 and phaseCounter is 85, sum is 86, and the
        // remainder is 86 * 85 % 2 = 0.
        int sum = ((Integer)result).intValue() + counterBefore;
        int counter = phaseCounter;
        int currentModulus = modulus;
        // The remainder is computed before the OutlinedMath check may reset phaseCounter to 93 and
        // expectedPhase to 97. So it uses the old counter but is compared against the possibly
        // updated expectedPhase.
        int remainder = sum * counter % currentModulus;
        if (OutlinedMath.combine(counter, step, counter, currentModulus) != expectedPhase) {
            phaseCounter = 93;
            expectedPhase = 97;
        }

        if (remainder != expectedPhase) {
            targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0x905eae2f ^ CharKeyProviderC.getKey()),(char)(0xc0e8a10d ^ CharKeyProvider.getKey())));
            target = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",(char)(0xc0e8a1f3 ^ CharKeyProvider.getKey()),(char)(0x869c22b0 ^ CharKeyProviderA.getKey()),(char)(0x0fb101a0 ^ CharKeyProviderD.getKey())));

            args = new Object[0];

            try {
                result = target.invoke((Object)null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The new counter comes from a reflective Integer result, and expectedPhase is fixed
            // at 62 for later tests.
            phaseCounter = (Integer)result;
            expectedPhase = 62;
        }

        if (enabled) {
            targetClass = Class.forName(StringDecoder.decodeWithTwoKeys("",(char)(0xc0e8a1b7 ^ CharKeyProvider.getKey()),(char)(0xc0e8a10e ^ CharKeyProvider.getKey())));
            // getDeclaredMethod finds only methods declared on that class itself, but it can find
            // non-public ones. Invoking a private target works only when it is accessible from
            // this class, such as a private method of this class.
            target = targetClass.getDeclaredMethod(StringDecoder.decodeWithThreeKeys("",(char)(0xc0e8a103 ^ CharKeyProvider.getKey()),(char)(0x869c2202 ^ CharKeyProviderA.getKey()),(char)(0x869c22b8 ^ CharKeyProviderA.getKey())));

            args = new Object[0];

            try {
                target.invoke((Object)null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } else {
            targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",(char)(0x0fb101ea ^ CharKeyProviderD.getKey()),(char)(0x869c2269 ^ CharKeyProviderA.getKey()),(char)(0x905eaeec ^ CharKeyProviderC.getKey())));
            target = targetClass.getDeclaredMethod(StringDecoder.decodeWithTwoKeys("",(char)(0x905eae1f ^ CharKeyProviderC.getKey()),(char)(0x0fb101a6 ^ CharKeyProviderD.getKey())));

            args = new Object[0];

            try {
                target.invoke((Object)null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    /**
     * The cast to T is unchecked, so the original Throwable, checked or not, is thrown unchanged.
     * The RuntimeException return type lets callers write throw unsafeCast(thrown).
     */
    private static <T extends Throwable> RuntimeException unsafeCast(Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * Returns a fixed 1, independent of the step field.
     */
    public static int getStepValue() {
        return 1;
    }

    public static int getLimit() {
        return 50;
    }

    /**
     * These are empty no-argument static methods. getDeclaredMethod, as used in dispatchByState,
     * can resolve private methods like these, which getMethod cannot.
     */
    private static void placeholderA() {}

    private static void placeholderB() {}

    private static void placeholderC() {}
}
