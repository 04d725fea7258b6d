/*
 * Runs a chain of static calls that are located at run time by reflection, with each class and
 * method name built by qqqqbbb helpers from characters computed by XOR against values returned by
 * other classes. kk006Bk006B006B006B picks one of two targets from a Boolean result.
 * kkkk006B006B006B runs a start step, then either reports two stored strings or runs a fallback,
 * and hands any caught Exception to an error method. The private k006B006Bk006B006B006B reads
 * Integers and compares a computed remainder. The public static int fields act as shared counters
 * that each path tests with the same parity check and may overwrite with fixed numbers or
 * reflected values.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class qbbqqqq {
    /**
     * Shared counter used as current in every parity test, starting at 93; paths here overwrite it
     * with 96 or with an Integer read through reflection.
     */
    public static int j006A006Ajjjj = 93;
    /**
     * Added to j006A006Ajjjj in each parity test and to the addend in k006B006Bk006B006B006B;
     * nothing in this class writes it.
     */
    public static int j006Ajjjjj = 1;
    /**
     * Modulus of the parity tests; with the starting values a test reads (1 + 93) * 93 % 2 = 8742
     * % 2 = 0, so the guarded branches are skipped until these fields change.
     */
    public static int jjj006Ajjj = 2;
    private static String n006En006E006E006En;
    /**
     * When true after the start step, kkkk006B006B006B sends nnn006E006E006En and
     * n006En006E006E006En to the report method; the default false sends it to the fallback
     * instead.
     */
    private static boolean nn006E006E006E006En;
    private static String nnn006E006E006En;
    /**
     * Compared against in k006B006Bk006B006B006B and set to 72, 82 or a reflected Integer
     * depending on the path taken.
     */
    public static int qq00710071007100710071;

    public static int jj006Ajjjj() {
        return 2;
    }

    private static void k006B006B006Bk006B006B() {
    }

    /**
     * Refreshes both counters when the parity test holds, runs stepMethod, then computes factor *
     * (addend + j006Ajjjjj) from two reflected Integers and sets qq00710071007100710071 to 72 when
     * that product modulo a third reflected Integer differs from it.
     */
    private static void k006B006Bk006B006B006B() throws Throwable {
        int current = j006A006Ajjjj;
        if ((j006Ajjjjj + current) * current % jjj006Ajjj != 0) {
            Method valueMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52b0), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48984),
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5262)))
                    .getMethod(qqqqbbb.q0071007100710071q0071("",
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489fb), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5240),
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cb)));
            Object value;
            try {
                value = valueMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Invoking with a null receiver works only for static targets;
                // InvocationTargetException wraps what the target threw, so its cause is rethrown
                // unchanged, which the throws Throwable clause allows.
                throw e.getCause();
            }
            // Unboxing the result throws NullPointerException on null and ClassCastException on
            // anything that is not an Integer.
            j006A006Ajjjj = (Integer) value;
            Method otherValueMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5671), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a7)))
                    .getMethod(qqqqbbb.q0071007100710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e567b), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48967),
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ce)));
            Object otherValue;
            try {
                otherValue = otherValueMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            qq00710071007100710071 = (Integer) otherValue;
        }
        Method stepMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56e8),
                (char) (0x5ec0d0ce ^ qqqbqbb.q00710071007100710071q())))
                .getMethod(qqqqbbb.q0071q00710071q0071("",
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5203), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d5)));
        try {
            // stepMethod runs after the optional counter refresh and before any value used in the
            // arithmetic is read; its return value is ignored.
            stepMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Method addendMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48907),
                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c4)))
                .getMethod(qqqqbbb.q0071007100710071q0071("",
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5228), (char) (qbqqqbb.qq00710071q0071q() ^ 0x7e3e56d3 ^ 0x7e3e56d3 ^ 0xb7f4890a),
                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d3)));
        Object addend;
        try {
            addend = addendMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // int addition wraps on overflow, as does the multiplication below, so sum and product can
        // turn negative, and the remainder then takes the sign of the product.
        int sum = ((Integer) addend).intValue() + j006Ajjjjj;
        Method factorMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56af), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266)))
                .getMethod(qqqqbbb.q0071q00710071q0071("",
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52e0), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d0)));
        Object factor;
        try {
            factor = factorMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int product = ((Integer) factor).intValue() * sum;
        Method divisorMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48970), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489f9),
                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d2)))
                .getMethod(qqqqbbb.q0071q00710071q0071("", (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52b8),
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5260)));
        Object divisor;
        try {
            divisor = divisorMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A zero divisor makes % throw ArithmeticException before any assignment. Example: addend
        // 4, j006Ajjjjj 1, factor 3 and divisor 7 give 3 * 5 = 15 and 15 % 7 = 1, so the field
        // becomes 72 unless it already holds 1.
        if (product % ((Integer) divisor).intValue() != qq00710071007100710071) {
            qq00710071007100710071 = 72;
        }
    }

    private static void k006Bk006Bk006B006B() {
    }

    private static void k006Bkk006B006B006B() {
    }

    private static void kk006B006Bk006B006B() {
    }

    /**
     * getDeclaredMethod is used for both branch targets, so each must be declared directly on its
     * resolved class, not inherited.
     */
    public static void kk006Bk006B006B006B() throws Throwable {
        Method checkMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52d9), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489ae)))
                .getMethod(qqqqbbb.q0071q00710071q0071("",
                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52d8), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d7)));
        Object checked;
        try {
            checked = checkMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null result unboxes to NullPointerException, and a non-Boolean throws
        // ClassCastException, so neither branch runs.
        if ((Boolean) checked) {
            Method declaredMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5292), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a7)))
                    .getDeclaredMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48973), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5260)));
            try {
                declaredMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } else {
            Method declaredMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5286),
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cf)))
                    .getDeclaredMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489c6), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d2)));
            try {
                declaredMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    public static void kkkk006B006B006B() {
        try {
            // This lookup sits outside the labeled blocks, so ClassNotFoundException or
            // NoSuchMethodException here skips the error method and goes straight to the final
            // catch.
            Method startMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0a3),
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48912), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a2)))
                    .getMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d035),
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d7)));
            Exception failure;
            // Leaving this block by break means one of the guarded calls failed
            attempt: {
                // Leaving this block by break means the flag was not set
                flaggedPath: {
                    String primary;
                    String secondary;
                    try {
                        try {
                            // The start method runs first on every path; the flag and both strings
                            // are read only after it returns normally.
                            startMethod.invoke(null, new Object[0]);
                        } catch (InvocationTargetException e) {
                            // A cause that is an Error rather than an Exception escapes the catch
                            // below and reaches the outer Throwable catch instead of the error
                            // method.
                            throw e.getCause();
                        }
                        if (!nn006E006E006E006En) {
                            break flaggedPath;
                        }
                        primary = nnn006E006E006En;
                        secondary = n006En006E006E006En;
                    } catch (Exception e) {
                        failure = e;
                        break attempt;
                    }
                    // This lookup is outside the try, so a failure to find the class or method is
                    // rethrown from the outer catch rather than passed to the error method.
                    Method reportMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf527d),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf526e)))
                            .getMethod(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0f4),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ad),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266)),
                            Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56a8),
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a0))),
                            Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5631),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5262))),
                            Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5676),
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a6))));
                    // The third parameter always receives null; nothing here checks the two
                    // strings, so either may also be null.
                    Object[] reportArgs = {primary, secondary, null};
                    try {
                        try {
                            reportMethod.invoke(null, reportArgs);
                            // A successful report ends the method, skipping the fallback, the
                            // counter updates and the error path.
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } catch (Exception e) {
                        failure = e;
                        break attempt;
                    }
                }
                // As with the report lookup, a failure to resolve the fallback bypasses the error
                // method.
                Method fallbackMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52a7),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52b2),
                        (char) (0x7e3e56d7 ^ qqbqqbb.q0071qq00710071q())))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5692),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cb)));
                try {
                    try {
                        fallbackMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    failure = e;
                    break attempt;
                }
                // After a successful fallback the parity test may set j006A006Ajjjj to 96 and
                // reload qq00710071007100710071; an exception from updateMethod's target is not
                // caught locally and reaches the outer catch.
                int current = j006A006Ajjjj;
                if (current * (j006Ajjjjj + current) % jjj006Ajjj != 0) {
                    j006A006Ajjjj = 96;
                    Method updateMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d04e),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d099),
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d5)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d015),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5260)));
                    Object updated;
                    try {
                        updated = updateMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    qq00710071007100710071 = (Integer) updated;
                }
                // Without this return a successful fallback would fall out of the attempt block
                // into the error handling below.
                return;
            }
            // Reached only through break attempt, with failure holding the caught Exception; when
            // the same parity test holds, j006A006Ajjjj is reloaded by reflection and
            // qq00710071007100710071 is fixed at 82 before the error call.
            int current = j006A006Ajjjj;
            if ((j006Ajjjjj + current) * current % jjj006Ajjj != 0) {
                Method resetMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48968),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ca)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f4895d),
                        (char) (0xeccf526e ^ qbbqqbb.qqq007100710071q())));
                Object reset;
                try {
                    reset = resetMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                j006A006Ajjjj = (Integer) reset;
                qq00710071007100710071 = 82;
            }
            Method errorMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e566a),
                    (char) (0x5ec0d0ca ^ qqqbqbb.q00710071007100710071q())))
                    .getMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e564f), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56db)),
                    Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (0x7e3e5692 ^ qqbqqbb.q0071qq00710071q()), (char) (0xb7f489a2 ^ qbqqqbb.qq00710071q0071q()))));
            // The error method takes one parameter of a type resolved by name and receives the
            // caught Exception; its own failure is unwrapped and rethrown like every other
            // throwable here.
            Object[] errorArgs = {failure};
            try {
                errorMethod.invoke(null, errorArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // rethrow$ never returns normally; writing it as a throw lets the compiler treat this
            // as the end of the method, so checked throwables leave it although it declares none.
            throw rethrow$(thrown);
        }
    }

    public static int q0071q0071007100710071() {
        // Returns a fixed 64 and reads no state.
        return 64;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no runtime check and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
