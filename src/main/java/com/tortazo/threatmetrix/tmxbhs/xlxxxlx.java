/*
 * Keeps a shared registry of background tasks and runs named static methods through reflection.
 * Launching builds an xllllxx task from a fetched id, a class name and a method name, configures
 * it with a String or Context argument, and passes it to a launch method. A record is built from a
 * key, a thread value, both names and a clock reading, then encoded and stored with a target. A
 * sweep under the registry's lock decodes each stored key, hands records past a time limit to a
 * collector, and moves records that fail the thread check into a class-and-method map, which the
 * dispatcher then re-invokes. Reflective calls unwrap InvocationTargetException to its cause,
 * checked exceptions leave through rethrow$ without a throws clause, and state checks read and
 * rewrite the shared integer fields between steps.
 */
package com.tortazo.threatmetrix.tmxbhs;

import app.camera.LayoutUtils;

import android.content.Context;

import androidx.appcompat.widget.c_2;
import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Every member is static, so the class holds no per-instance data; the mutable public fields below
 * are shared by all callers and read and rewritten by many of the methods.
 */
public class xlxxxlx {
    /**
     * Increment used in the checks of the form (increment + state) * state % divisor. It starts at
     * 1, and in this class only ttt0074tt0074 assigns it, to 18 or 93. With 1 or 93 the product is
     * even for any state, but with 18 an odd state gives an odd product: state 3 gives 21 * 3 =
     * 63, and 63 % 2 = 1.
     */
    public static int f0066ff0066ff = 1;
    /**
     * Divisor for the same checks. This class reads it but never assigns it, so it stays 2 unless
     * code elsewhere changes it.
     */
    public static int ff0066f0066ff = 2;
    /**
     * Source string that ttt007400740074t decodes. It is read at call time, so the last value
     * assigned before the call is the one used. It is null until some code assigns it, because
     * this class never does.
     */
    public static String q0071q0071q00710071;
    /**
     * Source string that t00740074t00740074t decodes. It is read at call time and, like the field
     * above, is never assigned in this class.
     */
    public static String qq00710071q00710071;
    /**
     * Shared state value for the checks. The static initializer seeds it with 38, and check
     * branches overwrite it with fixed numbers such as 19, 54 or 82, or with Integers fetched by
     * reflective calls.
     */
    public static int ffff0066ff;
    /**
     * Expected remainder that check results are compared with. It has no initializer, so it is 0
     * when the static block starts, and it is replaced with fixed numbers or fetched Integers when
     * a check misses.
     */
    public static int fff00660066ff;
    /**
     * Registry mapping an encoded record key to the value stored with it. Keys are ByteBuffer
     * wrappers, whose equals and hashCode compare the remaining bytes, so two arrays with the same
     * content address one entry. It is a plain HashMap; the sweep, the removal scan and
     * registration synchronise on it while they work.
     */
    public static final Map<ByteBuffer, Object> qqq0071q00710071;

    static {
        // Any throwable raised here goes to the catch at the end of the block and is rethrown.
        // This includes a fetched value that is not an Integer, or a zero modulus or divisor. The
        // class then fails to initialise, and none of its members can be used.
        try {
            // The state is seeded before the first check, so the check arithmetic starts from 38,
            // not from the default 0.
            xlxxxlx.ffff0066ff = 38;
            // Finds a public method with no parameters on a class, both named at run time. Its
            // Integer result is the addend of the first check.
            Method addendGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716e6), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e373), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716ff),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)));
            // Empty argument array for a no-parameter call. Invoking with a null receiver works
            // only because the target method is static.
            Object[] addendArgs = new Object[0];
            Object addend;
            Exception e;
            // Labelled-block pattern repeated throughout: a successful call breaks out, an
            // InvocationTargetException is replaced by the exception the target threw, and any
            // other reflective failure is thrown as it is.
            invoked: {
                InvocationTargetException wrapped;
                try {
                    try {
                        addend = addendGetter.invoke(null, addendArgs);
                        break invoked;
                    } catch (InvocationTargetException caught) {
                        wrapped = caught;
                    }
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                // Throwing the cause instead of the wrapper means callers see the target's own
                // exception type.
                throw wrapped.getCause();
            }
            // sum = fetched addend + increment. For example, an addend of 4 with the increment at
            // 1 gives 5.
            int sum = ((Integer) addend).intValue() + f0066ff0066ff;
            Method factorGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d1), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71692), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3bd),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)));
            Object[] factorArgs = new Object[0];
            Object factor;
            invoked: {
                InvocationTargetException wrapped;
                try {
                    try {
                        factor = factorGetter.invoke(null, factorArgs);
                        break invoked;
                    } catch (InvocationTargetException caught) {
                        wrapped = caught;
                    }
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                throw wrapped.getCause();
            }
            // product = fetched factor * sum in int arithmetic, which wraps silently if the result
            // leaves the int range.
            int product = ((Integer) factor).intValue() * sum;
            Method modulusGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a909c), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea3d), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)));
            // The modulus comes from a separate fetched Integer, so the first check depends on
            // three fetched values.
            Object[] modulusArgs = new Object[0];
            Object modulus;
            invoked: {
                InvocationTargetException wrapped;
                try {
                    try {
                        modulus = modulusGetter.invoke(null, modulusArgs);
                        break invoked;
                    } catch (InvocationTargetException caught) {
                        wrapped = caught;
                    }
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                throw wrapped.getCause();
            }
            // The first check compares product % modulus with the expected remainder, which is
            // still 0 here. A mismatch moves the state to 63 and fetches a new expected value. A
            // fetched modulus of 0 throws ArithmeticException instead.
            if (product % ((Integer) modulus).intValue() != fff00660066ff) {
                xlxxxlx.ffff0066ff = 63;
                Method expectedGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a908d), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905e)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d1), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e38f),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654)));
                // No arguments are passed, and this block has no label: an
                // InvocationTargetException is unwrapped and any other exception is rethrown
                // directly.
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                } catch (Exception ex) {
                    throw ex;
                }
                // A fetched value that is not an Integer fails this cast with ClassCastException,
                // which aborts initialisation.
                fff00660066ff = (Integer) expectedValue;
            }
            // The registry is created only after the first check. The field is final, so this one
            // map is the target of every later put, get and remove.
            qqq0071q00710071 = new HashMap<>();
            int state = xlxxxlx.ffff0066ff;
            // mixed = (increment + state) * state. With state 38 this is 39 * 38 = 1482, and with
            // state 63 it is 64 * 63 = 4032. Both are even, so a divisor of 2 leaves remainder 0.
            int mixed = (f0066ff0066ff + state) * state;
            Method divisorGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e32b), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30d)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea85), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3c6),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905f)));
            // The divisor is fetched, not taken from the divisor field, so this check does not use
            // the value 2 unless the fetched Integer is 2.
            Object[] divisorArgs = new Object[0];
            Object divisor;
            try {
                divisor = divisorGetter.invoke(null, divisorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // If mixed % divisor differs from the current expected value, the state moves to 82
            // and the expected value is fetched again.
            if (mixed % ((Integer) divisor).intValue() != fff00660066ff) {
                xlxxxlx.ffff0066ff = 82;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea77), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a903d),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea23),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)));
                // The second lookup uses a three-character class name and a two-character method
                // name.
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                // The last assignment in the initializer, so the expected value the methods start
                // with is either 0 or one of the fetched Integers.
                fff00660066ff = (Integer) expectedValue;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the constant 0 and touches no field.
     */
    public static int f0066006600660066ff() {
        return 0;
    }

    /**
     * Returns the constant 29 and touches no field.
     */
    public static int f00660066f0066ff() {
        return 29;
    }

    /**
     * Returns 1, the same number the increment field starts with.
     */
    public static int f0066f00660066ff() {
        return 1;
    }

    /**
     * Returns 2, the same number held in the divisor field.
     */
    public static int ff006600660066ff() {
        return 2;
    }

    // True once more than 10000 has passed between the given timestamp and now.
    private static boolean t00740074007400740074t(String timestamp, long now) {
        try {
            // Long.parseLong throws NumberFormatException for text that is not a decimal long, and
            // the exception reaches the caller undeclared through rethrow$. A timestamp later than
            // now gives a negative elapsed value and a false result.
            long elapsed = now - Long.parseLong(timestamp);
            long limit = 10000;
            boolean stale = false;
            // The comparison is strict. With timestamp "1000", now = 11001 gives elapsed 10001 and
            // a true result, while now = 11000 gives exactly 10000 and the result stays false.
            if (elapsed > limit) {
                int state = xlxxxlx.ffff0066ff;
                int increment = xlxxxlx.f0066ff0066ff;
                int divisor = xlxxxlx.ff0066f0066ff;
                // check = (state + increment) * state % divisor. It is computed only for stale
                // timestamps and affects shared fields, never the returned flag.
                int check = (state + increment) * state % divisor;
                int expected = xlxxxlx.fff00660066ff;
                if (check != expected) {
                    // A second comparison against the expected value. Only when both comparisons
                    // miss does the state come from a fetched Integer and the expected value
                    // become 59.
                    if (a_2.f(state, increment, state, divisor) != expected) {
                        Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                                (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716bd),
                                (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7162f),
                                (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d)))
                                .getMethod(xlxllxl.r007200720072r0072r("",
                                (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716ff),
                                (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71683),
                                (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
                        // The state getter takes no arguments and must return an Integer, or the
                        // cast below throws ClassCastException.
                        Object[] stateArgs = new Object[0];
                        Object stateValue;
                        try {
                            stateValue = stateGetter.invoke(null, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        xlxxxlx.ffff0066ff = (Integer) stateValue;
                        xlxxxlx.fff00660066ff = 59;
                    }
                    // Whenever the first comparison misses, the state ends at 19 and the expected
                    // value is refetched, whether or not the inner branch ran.
                    xlxxxlx.ffff0066ff = 19;
                    Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716cc),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7167f),
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)))
                            .getMethod(xlxllxl.r0072r0072r0072r("",
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161d),
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68)));
                    Object[] expectedArgs = new Object[0];
                    Object expectedValue;
                    try {
                        expectedValue = expectedGetter.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    xlxxxlx.fff00660066ff = (Integer) expectedValue;
                }
                // Reached for every elapsed value above the limit, so a true result depends only
                // on the parsed timestamp and now.
                stale = true;
            }
            return stale;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void t007400740074t0074t(String className, String methodName, String argument) {
        try {
            // getDeclaredMethod, unlike getMethod, matches non-public methods but not inherited
            // ones. The no-argument method found here supplies the task id.
            Method idGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904a), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)))
                    .getDeclaredMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166a), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eafa),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d)));
            Object[] idArgs = new Object[0];
            Object idValue;
            try {
                idValue = idGetter.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The id must come back as an Integer. The same id goes into the task constructor and
            // into the launch call, so both receive one value.
            int taskId = (Integer) idValue;
            // The task object that the configure call and the launch call below both receive.
            xllllxx task = new xllllxx(taskId, className, methodName);
            // The one-parameter method is invoked with the task as receiver. It must therefore
            // belong to the task's class or a supertype, otherwise invoke throws
            // IllegalArgumentException.
            Method configureMethod = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71631), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7162d), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716f8), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303),
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656))));
            // The argument is passed exactly as received here, even when it is an empty string.
            Object[] configureArgs = {argument};
            try {
                configureMethod.invoke(task, configureArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // An empty argument becomes null for the launch call only. A null argument has already
            // reached the configure call above, then throws NullPointerException at isEmpty, which
            // is rethrown undeclared.
            String argumentOrNull = argument.isEmpty() ? null : argument;
            int state = xlxxxlx.ffff0066ff;
            // With the increment at 1 and the divisor at 2, the product of two consecutive ints is
            // even, so this branch can run only after one of those fields has been changed.
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                xlxxxlx.ffff0066ff = 86;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8d), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e9),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37d), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e34f),
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The refetched expected value replaces the shared one before the launch, but it
                // does not change the launch arguments.
                fff00660066ff = (Integer) expectedValue;
            }
            // Looks up a declared static method with five parameters: a type named at run time, an
            // int, and three more named types.
            Method launchMethod = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71623), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90fc),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)))
                    .getDeclaredMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71695), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e313), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71697),
                    (char) (0x7ba2e305 ^ jjjjkjj.rrrrrr0072()))), int.class,
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71693), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306))),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904d), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165e))),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161c), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65))));
            // Launch arguments in parameter order: task, id, class name, method name, and the
            // argument, or null when the argument was empty.
            Object[] launchArgs = {task, taskId, className, methodName, argumentOrNull};
            try {
                launchMethod.invoke(null, launchArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static byte[] t00740074t00740074t() {
        try {
            // The field is read once, before the check, and passed to the decoder even when it is
            // null.
            String source = xlxxxlx.qq00710071q00710071;
            int state = xlxxxlx.ffff0066ff;
            // On a miss, both the state and the expected value are replaced by fetched Integers
            // before the decode step runs.
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != fff00660066ff) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e329), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30d)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716b5), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30c)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The fetched state is stored before the expected value is fetched, so a failure
                // in the second fetch leaves the new state in place.
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3eb), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae5),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71629), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b5),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
            // Looks up a public static method taking one parameter of a type named at run time,
            // and passes it the source string.
            Method decoder = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7160f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ad),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716a5), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e389), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e3),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059))));
            Object[] decoderArgs = {source};
            Object decoded;
            try {
                decoded = decoder.invoke(null, decoderArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The decoder's result must be a byte array, or this cast throws ClassCastException,
            // which is rethrown.
            return (byte[]) decoded;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds an entry from the key, the thread, both names and the current time, encodes it and stores it
    // with the target.
    public static void t00740074tt0074t(int taskKey, long threadId, String className, String methodName,
            Object target) {
        try {
            // The record starts with the decimal task key. Both readers of stored records expect
            // five tokens: the sweep skips this first one, and tttttt0074 parses it back with
            // Long.parseLong.
            StringBuilder builder = new StringBuilder("").append(taskKey);
            // Three characters of a separator string are computed here. The separator itself is
            // built and appended only after the state check below.
            char first = (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3c2);
            char second = (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716af);
            int third = jkjjkjj.rr0072rrr0072() ^ 0x437a905c;
            int state = xlxxxlx.ffff0066ff;
            // Same parity check. A miss refetches the state and the expected value, then compares
            // the recomputed remainder with a third fetched Integer.
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e353), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea31),
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716fd),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9022), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30d)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
                int updatedState = xlxxxlx.ffff0066ff;
                // Recomputed from the state just fetched, so the second comparison tests the
                // updated value, not the one read at the start.
                int check = (f0066ff0066ff + updatedState) * updatedState % ff0066f0066ff;
                Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e35e), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37d), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)));
                Object[] checkArgs = new Object[0];
                Object checkValue;
                try {
                    checkValue = checkGetter.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A second mismatch forces the state to 60 and replaces the expected value again.
                // None of this changes the record text being built.
                if (check != ((Integer) checkValue).intValue()) {
                    xlxxxlx.ffff0066ff = 60;
                    Method resetGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e39e),
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eac1),
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302)))
                            .getMethod(xlxllxl.r0072r0072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9088),
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905e)));
                    Object[] resetArgs = new Object[0];
                    Object resetValue;
                    try {
                        resetValue = resetGetter.invoke(null, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    fff00660066ff = (Integer) resetValue;
                }
            }
            // The separator goes directly after the key. The string built so far is handed to
            // LayoutUtils.builderOf, and the builder it returns receives the following parts.
            StringBuilder withSeparator = LayoutUtils.builderOf(
                    builder.append(xlxllxl.r007200720072r0072r("", first, second, (char) third)).toString());
            // Looks up a public static method with one int parameter. The thread id is narrowed to
            // int before the call, so only its low 32 bits reach that method.
            Method hashMethod = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea77), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165f)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a909f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e379),
                    (char) (0x7ba2e300 ^ jjjjkjj.rrrrrr0072())), int.class);
            Object[] hashArgs = {(int) threadId};
            Object hashValue;
            try {
                hashValue = hashMethod.invoke(null, hashArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The middle of the record follows the key in this order: the int result for the
            // thread, then the class name, then the method name, each part followed by a
            // separator. A name containing a separator character would split into extra tokens
            // when the record is tokenized.
            StringBuilder withNames = LayoutUtils.builderOf(c_2.l(c_2.l(withSeparator.append(((Integer) hashValue).intValue())
                    .append(xlxllxl.r007200720072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9071),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea0f), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)))
                    .toString(), className)
                    .append(xlxllxl.r0072r0072r0072r("", (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161f),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9052))).toString(), methodName)
                    .append(xlxllxl.r007200720072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea57),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e39d), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)))
                    .toString());
            // The clock reading comes from a public no-argument method and must be a Long. It is
            // appended last, so it is the fifth token readers see.
            Method clockMethod = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71675), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e33e), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7168c),
                    (char) (0x7ba2e306 ^ jjjjkjj.rrrrrr0072())));
            Object[] clockArgs = new Object[0];
            Object clockValue;
            try {
                clockValue = clockMethod.invoke(null, clockArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Completed record text. For key 7, thread value 123, class A, method run and clock
            // 5000, the parts appear in exactly that order, with separators between them.
            String entry = withNames.append(((Long) clockValue).longValue()).toString();
            // Encodes the record text through a static one-parameter method. Its byte-array result
            // is then passed on as the key.
            Method encoder = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90ba), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165e)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea0e), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9053)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e36d), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a902d),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f))));
            Object[] encoderArgs = {entry};
            Object encoded;
            try {
                encoded = encoder.invoke(null, encoderArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The encoded result must be a byte array, or the cast throws ClassCastException
            // before anything is stored.
            byte[] key = (byte[]) encoded;
            // Stores the key together with the target through a static two-parameter method, both
            // types named at run time.
            Method storeMethod = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9096), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea93),
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea02), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71603),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)),
                    Class.forName(xlxllxl.r0072r0072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e372),
                    (char) (0x437a905c ^ jkjjkjj.rr0072rrr0072()))),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ac), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166b),
                    (char) (0x67e1ea6b ^ jjkjkjj.r00720072rrr0072()))));
            // The target is passed exactly as the caller supplied it, including null.
            Object[] storeArgs = {key, target};
            try {
                storeMethod.invoke(null, storeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Looks for a live thread, in this thread's group and its parents, whose id matches the mapped value.
    private static boolean t00740074ttt0074(String threadIdText) {
        try {
            // Integer.parseInt rejects a token that is not a decimal int, and the
            // NumberFormatException propagates undeclared, so a malformed record stops the
            // caller's sweep.
            int parsed = Integer.parseInt(threadIdText);
            // The parsed int is passed through a public static int-parameter method, and its
            // Integer result is the id that is searched for.
            Method mapper = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea66), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9052)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71619), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30d)),
                    int.class);
            Object[] mapperArgs = {parsed};
            Object mapped;
            try {
                mapped = mapper.invoke(null, mapperArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int threadId = (Integer) mapped;
            // Walks from the current thread's group up through each parent. Because each group is
            // enumerated recursively, the pass over the root group covers the whole tree. The walk
            // stops at the first match.
            for (ThreadGroup threadGroup = Thread.currentThread().getThreadGroup(); threadGroup != null; threadGroup = threadGroup.getParent()) {
                // activeCount is an estimate, so the array is sized from a snapshot, and threads
                // started after it may be missed in this pass.
                int activeCount = threadGroup.activeCount();
                Thread[] threads = new Thread[activeCount];
                // The recursive flag makes enumerate include threads of subgroups as well as the
                // group's own threads.
                threadGroup.enumerate(threads, true);
                for (int i = 0; i < activeCount; i++) {
                    // getId returns a long and is compared with the int id widened to long, so
                    // thread ids beyond the int range cannot match.
                    if (threads[i].getId() == threadId) {
                        int state = xlxxxlx.ffff0066ff;
                        if ((f0066ff0066ff + state) * state % ff0066f0066ff != fff00660066ff) {
                            Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaa1),
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)))
                                    .getMethod(xlxllxl.r0072r0072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716cb),
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e301)));
                            Object[] stateArgs = new Object[0];
                            Object stateValue;
                            try {
                                stateValue = stateGetter.invoke(null, stateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            xlxxxlx.ffff0066ff = (Integer) stateValue;
                            Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90e4),
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea10),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654)))
                                    .getMethod(xlxllxl.r007200720072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161f),
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e2),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)));
                            Object[] expectedArgs = new Object[0];
                            Object expectedValue;
                            try {
                                expectedValue = expectedGetter.invoke(null, expectedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            fff00660066ff = (Integer) expectedValue;
                        }
                        // Returns true for the first matching thread, after any state update in
                        // the branch above.
                        return true;
                    }
                }
            }
            // Only reached when no group on the walk contains a thread with the searched id.
            return false;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static int t0074t007400740074t() {
        try {
            // A new Random is created on each call with the library's default seeding, so results
            // are not reproducible between calls.
            Random random = new Random();
            int state = xlxxxlx.ffff0066ff;
            // On a miss, a second product is built from two fetched Integers. Whatever that
            // comparison gives, the branch ends with the state at 54 and the expected value at 41.
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != fff00660066ff) {
                Method addendGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b2), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e39e), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f)));
                Object[] addendArgs = new Object[0];
                Object addend;
                try {
                    addend = addendGetter.invoke(null, addendArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // sum = fetched addend + increment. For example, an addend of 2 with increment 1
                // gives 3.
                int sum = ((Integer) addend).intValue() + f0066ff0066ff;
                Method factorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90ad), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165d),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e391), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)));
                Object[] factorArgs = new Object[0];
                Object factor;
                try {
                    factor = factorGetter.invoke(null, factorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The factor times the sum, modulo the divisor field. With factor 4 and sum 3 this
                // is 12 % 2 = 0.
                if (((Integer) factor).intValue() * sum % ff0066f0066ff != fff00660066ff) {
                    Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ab),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                            .getMethod(xlxllxl.r007200720072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90d1),
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9077),
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)));
                    Object[] stateArgs = new Object[0];
                    Object stateValue;
                    try {
                        stateValue = stateGetter.invoke(null, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    xlxxxlx.ffff0066ff = (Integer) stateValue;
                    Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9025), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e365),
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)))
                            .getMethod(xlxllxl.r007200720072r0072r("",
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea05),
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9012),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)));
                    Object[] expectedArgs = new Object[0];
                    Object expectedValue;
                    try {
                        expectedValue = expectedGetter.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    fff00660066ff = (Integer) expectedValue;
                }
                // These fixed values overwrite whatever the fetches above set, so after this
                // branch the state is 54 and the expected value is 41.
                xlxxxlx.ffff0066ff = 54;
                fff00660066ff = 41;
            }
            // nextInt(Integer.MAX_VALUE) returns 0 through 2147483646 inclusive, so the result is
            // never negative and never equals Integer.MAX_VALUE.
            return random.nextInt(Integer.MAX_VALUE);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Collects the pending tasks and calls each one by class and method name, with its String or Context
    // argument when one is stored.
    public static void t0074t0074t0074t() throws Exception {
        try {
            // Both start empty and are filled by the declared method called below. Only the map is
            // read afterwards; the list is passed but not used here.
            HashMap tasks = new HashMap<>();
            ArrayList expired = new ArrayList<>();
            // The collector is a declared static method with two parameters of types named at run
            // time. It receives the map and the list in that order.
            Method collector = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71640), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                    .getDeclaredMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea3c), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9095),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7169b), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716dc),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c))),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (0x437a9095 ^ jkjjkjj.rr0072rrr0072()), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654))));
            // Any exception from the collector, unwrapped or not, ends the method before a single
            // task runs.
            Object[] collectorArgs = {tasks, expired};
            try {
                collector.invoke(null, collectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // The map is local, and no code below changes it, so iterating its keys while tasks
            // run does not raise ConcurrentModificationException.
            for (String key : (Set<String>) tasks.keySet()) {
                int state = xlxxxlx.ffff0066ff;
                Method addendGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea52), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a907e),
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8a),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)));
                Object[] addendArgs = new Object[0];
                Object addend;
                Exception e;
                invoked: {
                    InvocationTargetException wrapped;
                    try {
                        try {
                            addend = addendGetter.invoke(null, addendArgs);
                            break invoked;
                        } catch (InvocationTargetException caught) {
                            wrapped = caught;
                        }
                    } catch (Exception caught) {
                        e = caught;
                        throw e;
                    }
                    throw wrapped.getCause();
                }
                // check = (state + addend) * state % divisor, where the first state was read
                // before the fetch and the second is read now. For example, state 2 and addend 1
                // give 3 * 2 % 2 = 0.
                int check = (state + ((Integer) addend).intValue()) * xlxxxlx.ffff0066ff % ff0066f0066ff;
                Method expectedGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30b), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae7), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905c)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                invoked: {
                    InvocationTargetException wrapped;
                    try {
                        try {
                            expectedValue = expectedGetter.invoke(null, expectedArgs);
                            break invoked;
                        } catch (InvocationTargetException caught) {
                            wrapped = caught;
                        }
                    } catch (Exception caught) {
                        e = caught;
                        throw e;
                    }
                    throw wrapped.getCause();
                }
                // A mismatch refetches the state and the expected value. Neither changes which
                // task runs or how.
                if (check != ((Integer) expectedValue).intValue()) {
                    Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea81),
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)))
                            .getMethod(xlxllxl.r0072r0072r0072r("",
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaab),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165f)));
                    Object[] stateArgs = new Object[0];
                    Object stateValue;
                    Exception failure;
                    invoked: {
                        InvocationTargetException wrapped;
                        try {
                            try {
                                stateValue = stateGetter.invoke(null, stateArgs);
                                break invoked;
                            } catch (InvocationTargetException caught) {
                                wrapped = caught;
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            throw failure;
                        }
                        throw wrapped.getCause();
                    }
                    xlxxxlx.ffff0066ff = (Integer) stateValue;
                    Method resetGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea02),
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30c)))
                            .getMethod(xlxllxl.r0072r0072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90a7),
                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)));
                    Object[] resetArgs = new Object[0];
                    Object resetValue;
                    invoked: {
                        InvocationTargetException wrapped;
                        try {
                            try {
                                resetValue = resetGetter.invoke(null, resetArgs);
                                break invoked;
                            } catch (InvocationTargetException caught) {
                                wrapped = caught;
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            throw failure;
                        }
                        throw wrapped.getCause();
                    }
                    fff00660066ff = (Integer) resetValue;
                }
                // StringTokenizer treats each character of the delimiter string as a delimiter and
                // skips empty tokens. The first two tokens are therefore the class name and the
                // method name.
                StringTokenizer tokenizer = new StringTokenizer(key,
                        xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a901c),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a)));
                // A key with fewer than two tokens makes nextToken throw NoSuchElementException,
                // which ends the loop and skips the remaining tasks.
                String className = tokenizer.nextToken();
                String methodName = tokenizer.nextToken();
                // Class.forName loads and initialises the named class using this class's loader. A
                // missing class throws ClassNotFoundException.
                Class<?> type = Class.forName(className);
                // The stored value picks which overload is called: null, a String, or anything
                // else.
                Object value = tasks.get(key);
                // A null value selects the public no-parameter method. Invoking with a null
                // receiver works only for static methods; an instance method would throw
                // NullPointerException.
                if (value == null) {
                    // Exceptions from the task itself arrive wrapped in InvocationTargetException
                    // on this path, unlike the unwrapped helper calls, and leave through rethrow$.
                    type.getMethod(methodName).invoke(null);
                    continue;
                }
                // The type test happens before the state check, so the dispatch below depends only
                // on the stored value.
                boolean isString = value instanceof String;
                int currentState = xlxxxlx.ffff0066ff;
                if ((f0066ff0066ff + currentState) * currentState % ff0066f0066ff != 0) {
                    Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d0),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716cb),
                            (char) (0x4aa71657 ^ jkkkjjj.rrr007200720072r())))
                            .getMethod(xlxllxl.r007200720072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e342),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71619),
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
                    Object[] stateArgs = new Object[0];
                    Object stateValue;
                    try {
                        stateValue = stateGetter.invoke(null, stateArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    // The state refetch and the fixed expected value 25 change shared fields only,
                    // not the task call.
                    xlxxxlx.ffff0066ff = (Integer) stateValue;
                    fff00660066ff = 25;
                }
                // String values go to a public String-parameter method of the same name.
                if (isString) {
                    type.getMethod(methodName, String.class).invoke(null, (String) value);
                    continue;
                }
                // Any other value is cast to Context. A stored value of another type throws
                // ClassCastException and stops the remaining tasks.
                type.getMethod(methodName, Context.class).invoke(null, (Context) value);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Converts text to bytes and passes them, with two fetched byte arrays, to a three-parameter
     * transform, returning its byte-array result. If getBytes or any invocation fails with an
     * Exception, the attempt block is left and an empty array is returned.
     */
    public static byte[] t0074tt00740074t(String text) {
        try {
            attempt: {
                byte[] data;
                Exception e;
                try {
                    // getBytes uses the platform default charset. A null text throws
                    // NullPointerException here, which leads to the empty-array result.
                    data = text.getBytes();
                } catch (Exception ex) {
                    e = ex;
                    break attempt;
                }
                // The class and method lookups sit outside the catching try blocks. A lookup
                // failure therefore propagates through rethrow$ instead of producing an empty
                // result.
                Method firstGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea4c), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90db),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90a0), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)));
                Object[] firstArgs = new Object[0];
                Object firstValue;
                // An Error thrown by the target is not an Exception, so it bypasses the
                // empty-result path and reaches the outer rethrow.
                try {
                    try {
                        firstValue = firstGetter.invoke(null, firstArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                } catch (Exception ex) {
                    e = ex;
                    break attempt;
                }
                // The first fetched value must be a byte array. A cast failure here is not an
                // invocation failure, so it propagates instead of returning empty.
                byte[] firstMaterial = (byte[]) firstValue;
                Method secondGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716ef),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165d),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71668),
                        (char) (0x4aa71656 ^ jkkkjjj.rrr007200720072r())));
                Object[] secondArgs = new Object[0];
                Object secondValue;
                try {
                    try {
                        secondValue = secondGetter.invoke(null, secondArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                } catch (Exception ex) {
                    e = ex;
                    break attempt;
                }
                byte[] secondMaterial = (byte[]) secondValue;
                Method transform = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90d5), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea64)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71693), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30d)),
                        Class.forName(xlxllxl.r0072r0072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e357),
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059))),
                        Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71612), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306))),
                        Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716ba),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea70), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e301))));
                // Argument order is the text bytes, then the first fetched array, then the second.
                Object[] transformArgs = {data, firstMaterial, secondMaterial};
                Object transformed;
                try {
                    try {
                        transformed = transform.invoke(null, transformArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                } catch (Exception ex) {
                    e = ex;
                    break attempt;
                }
                // Success path. The code after the block runs only when the attempt was abandoned.
                return (byte[]) transformed;
            }
            // Fallback path. The state is read once and reused by both checks, so the second test
            // uses the value from before the first check's update.
            int state = xlxxxlx.ffff0066ff;
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                xlxxxlx.ffff0066ff = 69;
                Method expectedGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90fe), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e33e), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e329),
                        (char) (0x67e1ea6b ^ jjkjkjj.r00720072rrr0072())));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                xlxxxlx.ffff0066ff = 14;
                // When the second check also misses, the fixed values 14 and 58 overwrite what the
                // first branch set.
                fff00660066ff = 58;
            }
            // A failure produces a new zero-length array, never null.
            return new byte[0];
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Sorts the stored entries: stale ones go to the collector, entries whose thread is gone are moved into
    // the task map; both are then dropped from the store.
    private static void t0074tttt0074(Map<String, Object> tasks, List<ByteBuffer> expired) {
        try {
            // The current time is fetched once, before locking, and reused for every record's
            // staleness test in this sweep.
            Method clockMethod = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90bf), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e5), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
            Object[] clockArgs = new Object[0];
            Object clockValue;
            try {
                clockValue = clockMethod.invoke(null, clockArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long now = (Long) clockValue;
            Map<ByteBuffer, Object> lock;
            // The registry's monitor is held for the whole sweep and the removals after it, so
            // other code synchronising on the map waits until both finish.
            Map entries = lock = xlxxxlx.qqq0071q00710071;
            synchronized (lock) {
                for (ByteBuffer buffer : (Set<ByteBuffer>) entries.keySet()) {
                    // array() returns the whole backing array. A key made with ByteBuffer.wrap
                    // starts at offset 0 and spans that array, so these are the bytes that were
                    // wrapped.
                    byte[] keyBytes = buffer.array();
                    // Any lookup or cast failure inside this block breaks out to the
                    // IllegalMonitorStateException thrown below. An exception from an invoked
                    // target is unwrapped and propagates directly instead.
                    entry: {
                        Throwable e;
                        Method decoder;
                        Object[] decoderArgs;
                        try {
                            decoder = Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7167d),
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)))
                                    .getMethod(xlxllxl.r007200720072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716cb),
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b5),
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905e)),
                                    Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8d),
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c))));
                            decoderArgs = new Object[]{keyBytes};
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        Object decodedValue;
                        try {
                            decodedValue = decoder.invoke(null, decoderArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        String decoded;
                        try {
                            decoded = (String) decodedValue;
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        // The decoded record is split into five fields: an ignored leading token,
                        // the thread token, the class name, the method name and the timestamp. A
                        // record with fewer tokens makes nextToken throw NoSuchElementException.
                        StringTokenizer tokenizer = new StringTokenizer(decoded,
                                xlxllxl.r0072r0072r0072r("", (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165c),
                                (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9053)));
                        tokenizer.nextToken();
                        String threadToken = tokenizer.nextToken();
                        String className = tokenizer.nextToken();
                        String methodName = tokenizer.nextToken();
                        String timestamp = tokenizer.nextToken();
                        Method staleCheck;
                        Object[] staleArgs;
                        try {
                            // Finds a declared method with two parameters, a type named at run
                            // time and a long. It is called with the timestamp token and the time
                            // fetched before locking.
                            Class<?> owner = Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e336),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)));
                            String checkName = xlxllxl.r0072r0072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716da),
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[0] = Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716bd),
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9052)));
                            parameterTypes[1] = long.class;
                            staleCheck = owner.getDeclaredMethod(checkName, parameterTypes);
                            staleArgs = new Object[]{timestamp, now};
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        Object staleResult;
                        try {
                            staleResult = staleCheck.invoke(null, staleArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        Method aliveCheck;
                        Object[] aliveArgs;
                        check: {
                            Method collector;
                            Object[] collectorArgs;
                            try {
                                // A false result leads to the thread check. A true result leads to
                                // the collector, and the thread check is skipped for this record.
                                if (!(Boolean) staleResult) {
                                    aliveCheck = Class.forName(xlxllxl.r007200720072r0072r("",
                                            (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea99),
                                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a902e),
                                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d)))
                                            .getDeclaredMethod(xlxllxl.r0072r0072r0072r("",
                                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3f6),
                                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307)),
                                            Class.forName(xlxllxl.r0072r0072r0072r("",
                                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37b),
                                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059))));
                                    aliveArgs = new Object[]{threadToken};
                                    break check;
                                }
                                // The collector is a declared static method with five parameters,
                                // all of types named at run time.
                                collector = Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71678),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)))
                                        .getDeclaredMethod(xlxllxl.r007200720072r0072r("",
                                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eab3),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716e4),
                                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)),
                                        Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eab2),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650))),
                                        Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90e0),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652))),
                                        Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea7a),
                                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058))),
                                        Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71630),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654))),
                                        Class.forName(xlxllxl.r0072r0072r0072r("",
                                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90a8),
                                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657))));
                                // The collector receives the buffer, the expired list, the task
                                // map and both names. Any removal it requests therefore goes
                                // through the list and happens only after the loop.
                                collectorArgs = new Object[]{buffer, expired, tasks, className, methodName};
                            } catch (Throwable ex) {
                                e = ex;
                                break entry;
                            }
                            try {
                                collector.invoke(null, collectorArgs);
                                // After the collector returns, the loop moves to the next record
                                // without running the thread check.
                                continue;
                            } catch (InvocationTargetException ex) {
                                throw ex.getCause();
                            }
                        }
                        Object aliveResult;
                        try {
                            // Passes the thread token to a declared one-parameter method and reads
                            // its result as a Boolean.
                            aliveResult = aliveCheck.invoke(null, aliveArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        boolean alive;
                        try {
                            alive = (Boolean) aliveResult;
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        // A false result schedules the record for removal and copies its stored
                        // value into the task map under class name, separator and method name. A
                        // later record with the same names overwrites an earlier one.
                        if (!alive) {
                            expired.add(buffer);
                            tasks.put(className + xlxllxl.r007200720072r0072r("",
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea9a),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7163b),
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)) + methodName,
                                    xlxxxlx.qqq0071q00710071.get(buffer));
                        }
                        // Every record handled normally continues the loop. Only an abandoned
                        // block reaches the throw below.
                        continue;
                    }
                    // Lookup and cast failures are reported as IllegalMonitorStateException,
                    // without the underlying cause attached.
                    throw new IllegalMonitorStateException();
                }
                // Removal waits until iteration ends, because removing from a HashMap while
                // iterating its key set throws ConcurrentModificationException. Buffers the
                // collector put in the list are removed here too.
                for (ByteBuffer buffer : expired) {
                    xlxxxlx.qqq0071q00710071.remove(buffer);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a long from a reflective no-parameter call whose class name begins with a character
     * derived from a seed. An Exception from reading the seed or from that call returns 0, and
     * later steps only adjust shared state.
     */
    public static long tt0074007400740074t() {
        try {
            int seed;
            Exception e;
            try {
                seed = jjkjkjj.r00720072rrr0072();
            } catch (Exception ex) {
                e = ex;
                // 0 is returned when the seed cannot be read, before any state check runs.
                return 0L;
            }
            // The seed supplies the first character of the class name for the time lookup further
            // down.
            char first = (char) (seed ^ 0x67e1eade);
            int state = xlxxxlx.ffff0066ff;
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != fff00660066ff) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e310), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905c)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e35c), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b0),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                Method expectedGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9095), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea64)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e31b), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37c),
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
            long time;
            try {
                // The lookup, the invocation and the cast to Long share one catch. A missing
                // method, a throwing target, a null result or a non-Long result all return 0.
                time = (Long) Class.forName(xlxllxl.r007200720072r0072r("", first,
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3fc), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71677),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8a),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654))).invoke(null);
            } catch (Exception ex) {
                e = ex;
                return 0L;
            }
            Method addendGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7161f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea1c), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65)));
            Object[] addendArgs = new Object[0];
            Object addend;
            try {
                addend = addendGetter.invoke(null, addendArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // sum = fetched addend + increment. For example, an addend of 6 with increment 1 gives
            // 7.
            int sum = ((Integer) addend).intValue() + f0066ff0066ff;
            Method factorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71676), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90cd),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae4), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37a),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e)));
            Object[] factorArgs = new Object[0];
            Object factor;
            try {
                factor = factorGetter.invoke(null, factorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // A mismatch changes the state and fixes the expected value at 65, but the time
            // already read is returned unchanged.
            if (((Integer) factor).intValue() * sum % ff0066f0066ff != fff00660066ff) {
                Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea1e),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71618), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7168e), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b9),
                        (char) (0x437a9059 ^ jkjjkjj.rr0072rrr0072())));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                fff00660066ff = 65;
            }
            return time;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Context counterpart of t007400740074t0074t. The context reaches the configure call and the
     * launch call as given, with no conversion of empty or null values.
     */
    public static void tt00740074t0074t(String className, String methodName, Context context) {
        try {
            Method idGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea7d), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65)))
                    .getDeclaredMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b4), (char) (0x67e1ea65 ^ jjkjkjj.r00720072rrr0072())));
            Object[] idArgs = new Object[0];
            Object idValue;
            try {
                idValue = idGetter.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The id must be an Integer. It is shared by the task constructor and the launch call,
            // as in the String variant.
            int taskId = (Integer) idValue;
            xllllxx task = new xllllxx(taskId, className, methodName);
            int state = xlxxxlx.ffff0066ff;
            // mixed = (increment + state) * state. With increment 1 and state 38 this is 1482,
            // which a fetched divisor of 2 divides evenly.
            int mixed = (f0066ff0066ff + state) * state;
            Method divisorGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ad), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eac9), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)));
            Object[] divisorArgs = new Object[0];
            Object divisor;
            try {
                divisor = divisorGetter.invoke(null, divisorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A fetched divisor of 0 throws ArithmeticException before the task is configured.
            if (mixed % ((Integer) divisor).intValue() != fff00660066ff) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e339), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a902b), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                Method expectedGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71644), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a907f), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905b)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
            // The configure method has one parameter of a type named at run time and is invoked on
            // the task object, so it must belong to the task's class or a supertype.
            Method configureMethod = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716f6), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)))
                    .getMethod(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea1d), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea38),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e318), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305))));
            Object[] configureArgs = {context};
            try {
                configureMethod.invoke(task, configureArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Declared static launch method with five parameters: a type named at run time, an
            // int, and three more named types.
            Method launchMethod = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7160c), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3f9),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)))
                    .getDeclaredMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71659), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eabb), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e35f),
                    (char) (0x4aa71654 ^ jkkkjjj.rrr007200720072r()))), int.class,
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d7), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea4d),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b))),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ead5), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905f))),
                    Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71627), (char) (0x437a9058 ^ jkjjkjj.rr0072rrr0072()))));
            // Launch arguments: task, id, class name, method name and the context.
            Object[] launchArgs = {task, taskId, className, methodName, context};
            try {
                launchMethod.invoke(null, launchArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Adds the buffer to the expired list first, then runs a state check, then copies the
     * registry's value for the buffer into the task map under class name, separator and method
     * name.
     */
    private static void tt0074t00740074t(ByteBuffer buffer, List<ByteBuffer> expired, Map<String, Object> tasks,
            String className, String methodName) {
        try {
            // The buffer is listed before anything can fail. A later exception leaves it marked
            // for removal even though no task entry was added.
            expired.add(buffer);
            StringBuilder builder = new StringBuilder();
            int state = xlxxxlx.ffff0066ff;
            Method addendGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90a0), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7164d),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7164e), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)));
            Object[] addendArgs = new Object[0];
            Object addend;
            Exception e;
            invoked: {
                InvocationTargetException wrapped;
                try {
                    try {
                        addend = addendGetter.invoke(null, addendArgs);
                        break invoked;
                    } catch (InvocationTargetException caught) {
                        wrapped = caught;
                    }
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                throw wrapped.getCause();
            }
            // mixed = (addend + state) * state, using the state read before the fetch. For
            // example, addend 1 and state 38 give 39 * 38 = 1482.
            int mixed = (((Integer) addend).intValue() + state) * state;
            Method divisorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea55), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eabf),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905e)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea52), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)));
            Object[] divisorArgs = new Object[0];
            Object divisor;
            invoked: {
                InvocationTargetException wrapped;
                try {
                    try {
                        divisor = divisorGetter.invoke(null, divisorArgs);
                        break invoked;
                    } catch (InvocationTargetException caught) {
                        wrapped = caught;
                    }
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                throw wrapped.getCause();
            }
            // A fetched divisor of 0 makes this remainder throw ArithmeticException, after the
            // buffer is already in the list.
            if (mixed % ((Integer) divisor).intValue() != 0) {
                Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea0b),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea08), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7164b), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f2),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                } catch (Exception ex) {
                    throw ex;
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                // A miss stores a fetched state and fixes the expected value at 3. The task entry
                // below is written either way.
                fff00660066ff = 3;
            }
            // Map key is class name, separator, method name. The value is the registry entry for
            // the same buffer, or null if none is stored there.
            tasks.put(builder.append(className)
                    .append(xlxllxl.r0072r0072r0072r("", (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71696),
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a))).append(methodName).toString(),
                    qqq0071q00710071.get(buffer));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Computes an int key from the task id and the thread's id through a public static (int, long)
     * method. Then, holding the registry's lock, it registers the key, thread id, names and
     * target, and starts the thread.
     */
    private static void tt0074ttt0074(Thread thread, int taskId, String className, String methodName, Object target) {
        try {
            long id = thread.getId();
            Class<?> helper = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8d), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eafd),
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)));
            String keyMethodName = xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90d8), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307));
            Class[] parameterTypes = new Class[2];
            // The int and long parameter types are kept so the registration lookup below can reuse
            // them for its first two parameters.
            Class intType = parameterTypes[0] = int.class;
            Class longType = parameterTypes[1] = long.class;
            Method keyMethod = helper.getMethod(keyMethodName, parameterTypes);
            Object[] keyArgs = {taskId, id};
            Object keyValue;
            try {
                keyValue = keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The key method must return an Integer. It is computed before locking, so the lock
            // covers only registration and start.
            int key = (Integer) keyValue;
            // Registration and start happen while the registry's monitor is held. Code on the new
            // thread that synchronises on the map blocks until registration has finished.
            synchronized (qqq0071q00710071) {
                long threadId = thread.getId();
                Method register;
                Object[] registerArgs;
                try {
                    register = Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e33b),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716d5),
                            (char) (0x7ba2e307 ^ jjjjkjj.rrrrrr0072())))
                            .getMethod(xlxllxl.r0072r0072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9084),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)), intType, longType,
                            Class.forName(xlxllxl.r007200720072r0072r("",
                            (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9002),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7162b),
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302))),
                            Class.forName(xlxllxl.r0072r0072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3de),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654))),
                            Class.forName(xlxllxl.r0072r0072r0072r("",
                            (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37c),
                            (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653))));
                    // Registration arguments are the key, the thread id, both names and the
                    // target, in that order.
                    registerArgs = new Object[]{key, threadId, className, methodName, target};
                } catch (Throwable e) {
                    // A lookup failure is reported as IllegalMonitorStateException, and the thread
                    // is not started.
                    throw new IllegalMonitorStateException();
                }
                try {
                    register.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Thread.start throws IllegalThreadStateException if the thread was already
                // started. By then the registration has already happened.
                thread.start();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Decodes q0071q0071q00710071 into bytes through a static one-parameter method, then runs a
     * state check. The check may replace the state and the expected value but never the bytes
     * returned.
     */
    public static byte[] ttt007400740074t() {
        try {
            String source = xlxxxlx.q0071q0071q00710071;
            Method decoder = Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea04), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716c9),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90ba), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)),
                    Class.forName(xlxllxl.r007200720072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea5a), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaed),
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654))));
            Object[] decoderArgs = {source};
            Object decoded;
            try {
                decoded = decoder.invoke(null, decoderArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The decoder's result must be a byte array, or the cast throws ClassCastException
            // before the check runs.
            byte[] bytes = (byte[]) decoded;
            int state = xlxxxlx.ffff0066ff;
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != fff00660066ff) {
                // On a miss the state is fixed at 49 and the expected value is refetched.
                xlxxxlx.ffff0066ff = 49;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea43), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e35a),
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905b)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea55),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716fa),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
            return bytes;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void ttt0074t0074t(byte[] key, Object value) {
        try {
            // ByteBuffer.wrap shares the caller's array without copying it. Changing that array
            // later changes the key's hash and equality while it sits in the map. An equal key
            // replaces the earlier value, and null values are accepted.
            qqq0071q00710071.put(ByteBuffer.wrap(key), value);
            int state = xlxxxlx.ffff0066ff;
            // The state check runs after the put, so a failure in it leaves the entry stored.
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b2), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea5b),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9083), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71678),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                Method expectedGetter = Class.forName(xlxllxl.r007200720072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea7b),
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eac5), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7162c),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656)));
                Object[] expectedArgs = new Object[0];
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fff00660066ff = (Integer) expectedValue;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns its argument unchanged. Its only effects are on shared fields, and it is the only
     * method in this class that rewrites the increment.
     */
    public static int ttt0074tt0074(int value) {
        try {
            int state = xlxxxlx.ffff0066ff;
            int increment = xlxxxlx.f0066ff0066ff;
            int divisor = xlxxxlx.ff0066f0066ff;
            // check is computed from the fields as they were on entry, so the update in the first
            // branch does not affect it.
            int check = (state + increment) * state % divisor;
            // The first test compares the result of a_2.f, called with the state, increment, state
            // and divisor, against 0. A nonzero result fetches a new state and sets the increment
            // to 18.
            if (a_2.f(state, increment, state, divisor) != 0) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaa6), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90b6), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90a2),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                xlxxxlx.f0066ff0066ff = 18;
            }
            // When the entry-time check is nonzero, the state is refetched and the increment
            // becomes 93, overriding the 18 set just above.
            if (check != 0) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7163e),
                        (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165e)))
                        .getMethod(xlxllxl.r007200720072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90fd), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a908f),
                        (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                xlxxxlx.f0066ff0066ff = 93;
            }
            return value;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fetches two byte arrays, passes the input together with them to a three-parameter transform,
     * and builds a String from the result using the platform default charset. An Exception from
     * any of those invocations, or from the String constructor, returns an empty string.
     */
    public static String tttt00740074t(byte[] data) {
        try {
            int state = xlxxxlx.ffff0066ff;
            if ((f0066ff0066ff + state) * state % ff0066f0066ff != 0) {
                Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9020), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a)))
                        .getMethod(xlxllxl.r0072r0072r0072r("",
                        (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a908b), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)));
                Object[] stateArgs = new Object[0];
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                xlxxxlx.ffff0066ff = (Integer) stateValue;
                fff00660066ff = 85;
            }
            int currentState = xlxxxlx.ffff0066ff;
            // The same test as above with the operands swapped. int multiplication gives the same
            // result in either order, even on overflow.
            if (currentState * (f0066ff0066ff + currentState) % ff0066f0066ff != 0) {
                // Reached only if the state just set still fails the test, and then the fixed
                // values 24 and 84 overwrite it.
                xlxxxlx.ffff0066ff = 24;
                fff00660066ff = 84;
            }
            Method firstGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9048), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea54), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905f)));
            Object[] firstArgs = new Object[0];
            Object firstValue;
            Exception e;
            try {
                try {
                    firstValue = firstGetter.invoke(null, firstArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
            } catch (Exception ex) {
                e = ex;
                // A failing first fetch returns an empty string before the transform is looked up.
                return "";
            }
            byte[] firstMaterial = (byte[]) firstValue;
            Method secondGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e39c), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7162e), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)));
            Object[] secondArgs = new Object[0];
            Object secondValue;
            try {
                try {
                    secondValue = secondGetter.invoke(null, secondArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
            } catch (Exception ex) {
                e = ex;
                return "";
            }
            byte[] secondMaterial = (byte[]) secondValue;
            // Class and method lookups are not inside the catching try blocks, so a lookup failure
            // propagates through rethrow$ instead of returning empty.
            Method transform = Class.forName(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e32e), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65)))
                    .getMethod(xlxllxl.r0072r0072r0072r("",
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e38a), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e)),
                    Class.forName(xlxllxl.r007200720072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9088),
                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e324), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655))),
                    Class.forName(xlxllxl.r007200720072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30e),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9082), (char) (0x67e1ea6e ^ jjkjkjj.r00720072rrr0072()))),
                    Class.forName(xlxllxl.r007200720072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3eb),
                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90d7), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d))));
            // Argument order matches the forward conversion: data, then the first fetched array,
            // then the second.
            Object[] transformArgs = {data, firstMaterial, secondMaterial};
            Object transformed;
            try {
                try {
                    transformed = transform.invoke(null, transformArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
            } catch (Exception ex) {
                e = ex;
                return "";
            }
            byte[] result = (byte[]) transformed;
            try {
                // new String decodes with the platform default charset. A null result from the
                // transform throws NullPointerException, which is caught, so the method returns an
                // empty string.
                return new String(result);
            } catch (Exception ex) {
                e = ex;
            }
            return "";
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Removes the first stored entry whose leading token equals the given key.
    public static void tttttt0074(long taskKey) {
        try {
            Map<ByteBuffer, Object> lock;
            Map entries = lock = xlxxxlx.qqq0071q00710071;
            // The registry's monitor is held for the scan and for the removal.
            synchronized (lock) {
                for (ByteBuffer buffer : (Set<ByteBuffer>) entries.keySet()) {
                    // Gives the full wrapped array, as in the sweep, and passes it to the decoder.
                    byte[] keyBytes = buffer.array();
                    entry: {
                        Throwable e;
                        Method decoder;
                        Object[] decoderArgs;
                        try {
                            decoder = Class.forName(xlxllxl.r0072r0072r0072r("",
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7169c),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654)))
                                    .getMethod(xlxllxl.r0072r0072r0072r("",
                                    (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904c),
                                    (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30c)),
                                    Class.forName(xlxllxl.r007200720072r0072r("",
                                    (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea86),
                                    (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716f3),
                                    (char) (0x4aa71654 ^ jkkkjjj.rrr007200720072r()))));
                            decoderArgs = new Object[]{keyBytes};
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        Object decodedValue;
                        try {
                            decodedValue = decoder.invoke(null, decoderArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        String decoded;
                        try {
                            decoded = (String) decodedValue;
                        } catch (Throwable ex) {
                            e = ex;
                            break entry;
                        }
                        // Only the first token is parsed, as a long. A record whose first token is
                        // not numeric throws NumberFormatException, which ends the scan.
                        if (Long.parseLong(new StringTokenizer(decoded,
                                xlxllxl.r007200720072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68),
                                (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e34a),
                                (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656))).nextToken()) == taskKey) {
                            // Removing during iteration is possible here only because the method
                            // returns at once, so the iterator never advances after the change.
                            // Only the first match is removed, even if several records share the
                            // key.
                            xlxxxlx.qqq0071q00710071.remove(buffer);
                            return;
                        }
                        continue;
                    }
                    // A lookup or cast failure abandons the scan with
                    // IllegalMonitorStateException.
                    throw new IllegalMonitorStateException();
                }
                // No record had the key, and the map is left unchanged.
                return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the same throwable object is thrown. T is inferred as
        // RuntimeException at each call, which lets checked exceptions pass without a throws
        // clause. Because the method has a return type, callers can write throw rethrow$(...), so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
