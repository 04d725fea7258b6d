/*
 * Runs a public static method, found by class name and method name, on its own thread, and passes
 * an int code through static helper methods before and after that call. A caller builds the object
 * with the code and the two names and may store a Context or a String through the two public
 * setters. The stored values pick one of three overloads of the target: one taking a Context, one
 * taking a String, or one taking nothing. When the thread starts, run hands control by reflection
 * to a declared method invoked on this object. Neither private method is called directly in this
 * class. The worker path records the thread id and transforms the code through int and
 * int-plus-long helpers, then hands the final value to a helper taking a long. It does this after
 * success and on the failure routes it catches around the target and code steps. Static int fields
 * feed a modular check that, on a mismatch, reloads them from static methods or constants.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The setters and the constructor write plain instance fields that the worker reads on the new
 * thread. They are seen there because they are written before start, and Thread.start orders every
 * earlier write before the started thread's actions.
 */
public class qbbbbqq extends Thread {
    // State used only by the inserted arithmetic checks.
    public static int i00690069i0069ii;
    /**
     * Modulus of the check. With the start values, (1 + 95) * 95 = 9120 and 9120 % 2 = 0, which
     * matches the expected 0.
     */
    public static int i0069i00690069ii = 2;
    /**
     * Seed of the check; the checks replace it with helper results or with constants such as 31,
     * 79 and 4.
     */
    public static int ii0069i0069ii = 95;
    /**
     * Offset added to the seed before multiplying, as in (offset + seed) * seed.
     */
    public static int iii00690069ii = 1;
    /**
     * Id of the thread running the worker path, recorded at its start and passed with the code to
     * every two-argument helper call.
     */
    private long n006Ennn006E006E;
    /**
     * Stays null until the Context setter runs; while it is null the caller falls through to the
     * String or no-argument overload.
     */
    private Context nn006Enn006E006E;
    /**
     * Holds the code given at construction. Each helper result replaces it, and on every route
     * that finishes it is widened to long and handed to the publish helper.
     */
    private int nn006E006E006En006E;
    /**
     * Binary class name handed to Class.forName; it is cleared to the empty string once the
     * invoked method returns normally.
     */
    private String n006E006E006E006En006E;
    /**
     * Name of the public static target method; it is cleared together with the class name.
     */
    private String nnnnn006E006E;
    /**
     * String argument. The empty value set by the constructor selects the no-argument overload.
     */
    private String n006E006Enn006E006E;

    /**
     * Without a setter call, no Context is stored and the argument stays empty, so the no-argument
     * target is the one chosen.
     */
    public qbbbbqq(int code, String className, String methodName) {
        this.nn006E006E006En006E = code;
        this.n006E006E006E006En006E = className;
        this.nnnnn006E006E = methodName;
        n006E006Enn006E006E = "";
    }

    // Calls the configured static method with the context, the string argument, or no argument.
    private void d0064d00640064d0064() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {
        // Every throwable from lookup, helpers, casts or the target leaves through the single
        // catch at the end and is rethrown as the same object.
        try {
            // Class.forName resolves with this class's loader and initializes the class; an
            // unknown name throws ClassNotFoundException.
            Class<?> targetClass = Class.forName(n006E006E006E006En006E);
            // The Context takes priority: when a Context and a non-empty String are both set, only
            // the Context overload runs. A null stored String would make the isEmpty test below
            // throw NullPointerException.
            if (nn006Enn006E006E != null) {
                // The lookup needs a public static method with exactly one Context parameter,
                // since getMethod sees only public members and invoke is given a null receiver.
                targetClass.getMethod(nnnnn006E006E, Context.class).invoke(null, nn006Enn006E006E);
            } else if (!n006E006Enn006E006E.isEmpty()) {
                // The target's own failure is not unwrapped here, so it leaves as
                // InvocationTargetException.
                targetClass.getMethod(nnnnn006E006E, String.class).invoke(null, n006E006Enn006E006E);
                // With the start values the product is (1 + 95) * 95 = 9120; its remainder against
                // the helper's modulus decides whether the fields are reloaded.
                int seed = qbbbbqq.ii0069i0069ii;
                int check = (iii00690069ii + seed) * seed;
                Method modulusMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0f4),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c9)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d075),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5265)));
                Object[] noArgs = new Object[0];
                Object modulus;
                try {
                    // An exception inside the helper is unwrapped to its cause, so the final catch
                    // rethrows the original throwable rather than the reflective wrapper.
                    modulus = modulusMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                // A zero modulus would throw ArithmeticException. A nonzero remainder reloads the
                // seed and the expected value; in both cases the String target has already run.
                if (check % ((Integer) modulus).intValue() != 0) {
                    Method seedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5657),
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489f1),
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d1)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5205),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c9)));
                    Object[] seedArgs = new Object[0];
                    Object newSeed;
                    try {
                        newSeed = seedMethod.invoke(null, seedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } catch (Exception e) {
                        throw e;
                    }
                    // The casts assume the helpers return Integer; any other type throws
                    // ClassCastException, and the final catch rethrows it.
                    qbbbbqq.ii0069i0069ii = (Integer) newSeed;
                    Method expectedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56ce),
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48908),
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d1)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf529a),
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d7)));
                    Object[] expectedArgs = new Object[0];
                    Object newExpected;
                    try {
                        newExpected = expectedMethod.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } catch (Exception e) {
                        throw e;
                    }
                    i00690069i0069ii = (Integer) newExpected;
                    return;
                }
            } else {
                // The method is looked up before the check, so a missing method fails before any
                // static field changes.
                Method targetMethod = targetClass.getMethod(nnnnn006E006E);
                int seed = qbbbbqq.ii0069i0069ii;
                // With seed 95, offset 1, modulus 2 and expected 0, the left side is 9120 % 2 = 0
                // and the reload is skipped.
                if ((iii00690069ii + seed) * seed % i0069i00690069ii != i00690069i0069ii) {
                    // On a mismatch the seed becomes 31 before the expected value is reloaded, and
                    // the target is still called afterwards.
                    qbbbbqq.ii0069i0069ii = 31;
                    Method expectedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5687),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d00d),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cd)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52db),
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d2)));
                    Object[] noArgs = new Object[0];
                    Object newExpected;
                    try {
                        newExpected = expectedMethod.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    i00690069i0069ii = (Integer) newExpected;
                }
                // A failure of the target arrives wrapped in InvocationTargetException and is
                // rethrown in that form.
                targetMethod.invoke(null);
            }
        } catch (Throwable thrown) {
            // Because rethrow$ throws the same object, checked exceptions reach the caller with
            // their original type.
            throw rethrow$(thrown);
        }
    }

    // Records the thread id and runs the target; the code is recomputed and passed on along every exit path.
    private void ddd00640064d0064() {
        // Labelled blocks route caught failures. An InvocationTargetException breaks to
        // invocationFailed, other Exceptions break to exceptionThrown, and any other Throwable
        // breaks to failed. Each handler hands the current code on before it leaves.
        try {
            Throwable failure;
            failed: {
                InvocationTargetException invocationFailure;
                invocationFailed: {
                    exceptionThrown: {
                        int code;
                        Exception exception;
                        try {
                            try {
                                try {
                                    // This if (false) body never runs. Without a possible throw in
                                    // the block, Java would reject the catch of the checked
                                    // InvocationTargetException below.
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    // The id is recorded first, so every later two-argument call,
                                    // on the success route or a failure route, gets this thread's
                                    // id.
                                    this.n006Ennn006E006E = Thread.currentThread().getId();
                                    code = this.nn006E006E006En006E;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        // The name lookups sit outside the routing try blocks. A failure there
                        // goes straight to the final rethrow and skips handing the code on.
                        Class<?> codeClass = Class.forName(qqqqbbb.q0071q00710071q0071("",
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5222),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d0)));
                        String codeMethodName = qqqqbbb.q0071007100710071q0071("",
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5278),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56b4),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d4));
                        // The helper must be public and static with a single int parameter; the
                        // code is boxed into the argument array.
                        Class<?>[] codeParams = new Class<?>[1];
                        Class<Integer> intType = int.class;
                        codeParams[0] = intType;
                        Method codeMethod = codeClass.getMethod(codeMethodName, codeParams);
                        Object[] codeArgs = {code};
                        Object codeResult;
                        try {
                            try {
                                try {
                                    // The helper's exception is unwrapped and then routed. A
                                    // nested InvocationTargetException goes to invocationFailed,
                                    // other Exceptions go to exceptionThrown, and errors go to
                                    // failed.
                                    codeResult = codeMethod.invoke(null, codeArgs);
                                } catch (InvocationTargetException caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (InvocationTargetException cause) {
                                        invocationFailure = cause;
                                        break invocationFailed;
                                    }
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        // A null helper result would throw NullPointerException on unboxing,
                        // outside the routing blocks.
                        int newCode = (Integer) codeResult;
                        int currentCode;
                        long currentThreadId;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    // The transformed code is stored before the second step, so a
                                    // failure routed from here on hands on this value and not the
                                    // original code.
                                    currentCode = this.nn006E006E006En006E = newCode;
                                    currentThreadId = this.n006Ennn006E006E;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        Class<?> combineClass = Class.forName(qqqqbbb.q0071q00710071q0071("",
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e560d),
                                (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a1)));
                        String combineMethodName = qqqqbbb.q0071q00710071q0071("",
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e564a),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d5));
                        // The parameter array lists int then long, matching the argument order of
                        // code then thread id.
                        Class<?>[] combineParams = new Class<?>[2];
                        combineParams[0] = intType;
                        Class<Long> longType = long.class;
                        combineParams[1] = longType;
                        Method combineMethod = combineClass.getMethod(combineMethodName, combineParams);
                        Object[] combineArgs = {currentCode, currentThreadId};
                        Object combineResult;
                        try {
                            try {
                                try {
                                    combineResult = combineMethod.invoke(null, combineArgs);
                                } catch (InvocationTargetException caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (InvocationTargetException cause) {
                                        invocationFailure = cause;
                                        break invocationFailed;
                                    }
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int combinedCode = (Integer) combineResult;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    // The combined code is stored before the invoked method runs,
                                    // so it is what the failure handlers read if that call fails.
                                    this.nn006E006E006En006E = combinedCode;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        // getDeclaredMethod can also find non-public methods of the named class.
                        // Because the method is invoked with this as receiver, that class must be
                        // one this object is an instance of, or invoke throws
                        // IllegalArgumentException.
                        Method targetInvoker = Class.forName(qqqqbbb.q0071007100710071q0071("",
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5231),
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5227),
                                (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a2)))
                                .getDeclaredMethod(qqqqbbb.q0071007100710071q0071("",
                                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d01b),
                                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d059),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d4)));
                        Object[] noArgs = new Object[0];
                        try {
                            try {
                                try {
                                    // A failure inside the invoked method arrives wrapped. If its
                                    // cause is itself an InvocationTargetException, for example
                                    // one a nested reflective call let escape, it goes to the
                                    // handler that reports the underlying exception.
                                    targetInvoker.invoke(this, noArgs);
                                } catch (InvocationTargetException caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (InvocationTargetException cause) {
                                        invocationFailure = cause;
                                        break invocationFailed;
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    // The names are cleared only after a normal return; on a
                                    // failure route they keep their values.
                                    n006E006E006E006En006E = "";
                                    nnnnn006E006E = "";
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionThrown;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        // The success route hands the code on. The finish helper maps code and
                        // thread id to an int, that int is stored, and it is passed, widened to
                        // long, to the publish helper.
                        int finalCode = this.nn006E006E006En006E;
                        long finalThreadId = this.n006Ennn006E006E;
                        Method finishMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                                (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489b2),
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52e6),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d2)))
                                .getMethod(qqqqbbb.q0071q00710071q0071("",
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e567c),
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5265)), intType, longType);
                        Object[] finishArgs = {finalCode, finalThreadId};
                        Object finishResult;
                        try {
                            // Failures of the finish and publish helpers here are not routed
                            // through the handlers; they go directly to the final rethrow.
                            finishResult = finishMethod.invoke(null, finishArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        // The int result is stored and widened in one expression; for example, a
                        // result of -5 becomes the long -5.
                        long finishedCode = this.nn006E006E006En006E = (Integer) finishResult;
                        Method publishMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e566c),
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d5)))
                                .getMethod(qqqqbbb.q0071q00710071q0071("",
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52ed),
                                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c8)), longType);
                        Object[] publishArgs = {finishedCode};
                        try {
                            publishMethod.invoke(null, publishArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        // This check compares the remainder, against a modulus from a helper, with
                        // the expected field. A mismatch reloads the seed and sets the expected
                        // value to 86.
                        int seed = qbbbbqq.ii0069i0069ii;
                        int check = (iii00690069ii + seed) * seed;
                        Method modulusMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d020),
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5261)))
                                .getMethod(qqqqbbb.q0071007100710071q0071("",
                                (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5676),
                                (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d095),
                                (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5265)));
                        Object[] modulusArgs = new Object[0];
                        Object modulus;
                        try {
                            modulus = modulusMethod.invoke(null, modulusArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        if (check % ((Integer) modulus).intValue() != i00690069i0069ii) {
                            Method seedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d037),
                                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e566b),
                                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d4)))
                                    .getMethod(qqqqbbb.q0071q00710071q0071("",
                                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c5),
                                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c8)));
                            Object[] seedArgs = new Object[0];
                            Object newSeed;
                            try {
                                newSeed = seedMethod.invoke(null, seedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getCause();
                            }
                            qbbbbqq.ii0069i0069ii = (Integer) newSeed;
                            i00690069i0069ii = 86;
                        }
                        // The success route ends here. The code below runs only after a labelled
                        // break.
                        return;
                    }
                    // exceptionThrown handler: it does not look at the caught Exception. If finish
                    // and publish succeed it returns normally, so the Exception does not reach the
                    // caller.
                    int code = this.nn006E006E006En006E;
                    long threadId = this.n006Ennn006E006E;
                    Class<?> finishClass = Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5286),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5261)));
                    String finishMethodName = qqqqbbb.q0071007100710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56de),
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48933),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5265));
                    Class<?>[] finishParams = new Class<?>[2];
                    finishParams[0] = int.class;
                    // The chained assignment puts long.class into the parameter array and keeps it
                    // for the publish lookup below.
                    Class<?> longType = finishParams[1] = long.class;
                    Method finishMethod = finishClass.getMethod(finishMethodName, finishParams);
                    Object[] finishArgs = {code, threadId};
                    Object finishResult;
                    try {
                        finishResult = finishMethod.invoke(null, finishArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getCause();
                    }
                    long finishedCode = this.nn006E006E006En006E = (Integer) finishResult;
                    Method publishMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56a5),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c9)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48960),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266)), longType);
                    Object[] publishArgs = {finishedCode};
                    try {
                        publishMethod.invoke(null, publishArgs);
                        return;
                    } catch (InvocationTargetException caught) {
                        throw caught.getCause();
                    }
                }
                // invocationFailed handler: getTargetException unwraps one more level and returns
                // the same object as getCause for this type.
                Throwable targetException;
                try {
                    targetException = invocationFailure.getTargetException();
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                // The report helper has one parameter whose class is resolved by name. The
                // unwrapped exception must be an instance of that class, or invoke throws
                // IllegalArgumentException.
                Method reportMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52ef),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5664),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c9)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5609),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5267)),
                        Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d6),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d032),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d1))));
                Object[] reportArgs = {targetException};
                try {
                    try {
                        // A failure of the report helper, wrapped or not, becomes the pending
                        // throwable of the failed handler.
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getCause();
                    }
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                // After the report, the code is handed on as on the success route and the method
                // returns normally, so the reported exception does not reach the caller.
                int code = this.nn006E006E006En006E;
                long threadId = this.n006Ennn006E006E;
                Class<?> finishClass = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d064),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cf)));
                String finishMethodName = qqqqbbb.q0071q00710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489b2),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ca));
                Class<?>[] finishParams = new Class<?>[2];
                finishParams[0] = int.class;
                Class<?> longType = finishParams[1] = long.class;
                Method finishMethod = finishClass.getMethod(finishMethodName, finishParams);
                Object[] finishArgs = {code, threadId};
                Object finishResult;
                try {
                    finishResult = finishMethod.invoke(null, finishArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getCause();
                }
                long finishedCode = this.nn006E006E006En006E = (Integer) finishResult;
                Method publishMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52d1),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5285),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cd)))
                        .getMethod(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52e4),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5694),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266)), longType);
                Object[] publishArgs = {finishedCode};
                try {
                    publishMethod.invoke(null, publishArgs);
                    return;
                } catch (InvocationTargetException caught) {
                    throw caught.getCause();
                }
            }
            // failed handler: it is reached for throwables that are not Exceptions, for report
            // failures, and for a failing getTargetException. It hands the code on and then
            // rethrows the pending throwable.
            int code = this.nn006E006E006En006E;
            long threadId = this.n006Ennn006E006E;
            Class<?> finishClass = Class.forName(qqqqbbb.q0071007100710071q0071("",
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489f8), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5228),
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5260)));
            String finishMethodName = qqqqbbb.q0071007100710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5277), (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489ef),
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d5));
            Class<?>[] finishParams = new Class<?>[2];
            finishParams[0] = int.class;
            Class<?> longType = finishParams[1] = long.class;
            Method finishMethod = finishClass.getMethod(finishMethodName, finishParams);
            Object[] finishArgs = {code, threadId};
            Object finishResult;
            try {
                finishResult = finishMethod.invoke(null, finishArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getCause();
            }
            // On this route the finish result is stored first, and the check below runs before the
            // value is read back.
            this.nn006E006E006En006E = (Integer) finishResult;
            int seed = qbbbbqq.ii0069i0069ii;
            // With the start values the remainder is 9120 % 2 = 0. A mismatch reloads both the
            // seed and the expected value from helpers.
            if ((iii00690069ii + seed) * seed % i0069i00690069ii != i00690069i0069ii) {
                Method seedMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52a6),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a5)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d081),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489af)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedMethod.invoke(null, seedArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getCause();
                }
                qbbbbqq.ii0069i0069ii = (Integer) newSeed;
                Method expectedMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48914),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489af)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52dc),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56da)));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedMethod.invoke(null, expectedArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getCause();
                }
                i00690069i0069ii = (Integer) newExpected;
            }
            // The code is read back from the field, so it equals the finish result stored above.
            long finishedCode = this.nn006E006E006En006E;
            Method publishMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf523c), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5664),
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c8)))
                    .getMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5645), (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d4)),
                    longType);
            Object[] publishArgs = {finishedCode};
            try {
                publishMethod.invoke(null, publishArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getCause();
            }
            // The pending throwable is rethrown only after publishing. If finish or publish throws
            // first, that exception leaves instead.
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns 0. Like the three methods below, it is public, static and takes no parameters, the
     * form the reflective int helpers must have.
     */
    public static int i0069006900690069ii() {
        return 0;
    }

    /**
     * Returns 2, the start value of the modulus field.
     */
    public static int i0069iii0069i() {
        return 2;
    }

    /**
     * Returns 76, a value none of the check fields starts with.
     */
    public static int ii006900690069ii() {
        return 76;
    }

    /**
     * Returns 1, the start value of the offset field.
     */
    public static int iiiii0069i() {
        return 1;
    }

    /**
     * A null Context leaves the overload choice to the String or no-argument path. The Context is
     * stored unless a helper in the check throws first.
     */
    public void d0064006400640064d0064(Context context) {
        try {
            int seed = qbbbbqq.ii0069i0069ii;
            // A mismatch reloads the seed from a helper and sets the expected value to 19. With
            // the start values, 9120 % 2 = 0 matches 0 and nothing changes.
            if ((iii00690069ii + seed) * seed % i0069i00690069ii != i00690069i0069ii) {
                Method seedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5653),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f4898e),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0c9)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e564c),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a6)));
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                qbbbbqq.ii0069i0069ii = (Integer) newSeed;
                i00690069i0069ii = 19;
            }
            this.nn006Enn006E006E = context;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Stores the argument for the String overload, after a check that can reload the static
     * fields.
     */
    public void dd006400640064d0064(String argument) {
        try {
            int seed = qbbbbqq.ii0069i0069ii;
            // Here the check is the remainder itself, 9120 % 2 = 0 with the start values, and it
            // is compared with a helper result rather than with the expected field.
            int check = (iii00690069ii + seed) * seed % i0069i00690069ii;
            Method expectedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5609), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5229),
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a5)))
                    .getMethod(qqqqbbb.q0071007100710071q0071("",
                    (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5240),
                    (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d050),
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d7)));
            Object[] noArgs = new Object[0];
            Object expected;
            try {
                expected = expectedMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (check != ((Integer) expected).intValue()) {
                // On a mismatch the seed becomes 79, the expected value is reloaded, and a second
                // check uses an offset from a helper.
                qbbbbqq.ii0069i0069ii = 79;
                Method newExpectedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e567a),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf523c),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a3)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5601),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5265)));
                Object[] newExpectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = newExpectedMethod.invoke(null, newExpectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                i00690069i0069ii = (Integer) newExpected;
                int currentSeed = qbbbbqq.ii0069i0069ii;
                Method offsetMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48940),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf52d3),
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cd)))
                        .getMethod(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48918),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e562b),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d6)));
                Object[] offsetArgs = new Object[0];
                Object offset;
                try {
                    offset = offsetMethod.invoke(null, offsetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // If the seed is still 79 and the offset is 1, (1 + 79) * 79 = 6320 and 6320 % 2 =
                // 0, so no reset happens. A nonzero remainder sets the seed to 4 and reloads the
                // expected value.
                if ((((Integer) offset).intValue() + currentSeed) * currentSeed % i0069i00690069ii != 0) {
                    qbbbbqq.ii0069i0069ii = 4;
                    Method resetMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e568d),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0cd)))
                            .getMethod(qqqqbbb.q0071007100710071q0071("",
                            (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f48995),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d031),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5263)));
                    Object[] resetArgs = new Object[0];
                    Object resetValue;
                    try {
                        resetValue = resetMethod.invoke(null, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    i00690069i0069ii = (Integer) resetValue;
                }
            }
            // The value is stored as given. An empty string keeps the no-argument overload
            // selected, and a null one makes the caller's isEmpty test throw.
            this.n006E006Enn006E006E = argument;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * run does not pick the overload itself; that depends on the fields set before start.
     */
    @Override
    public void run() {
        try {
            int seed = qbbbbqq.ii0069i0069ii;
            // The remainder is compared with the literal 0 rather than with the expected field.
            if ((iii00690069ii + seed) * seed % i0069i00690069ii != 0) {
                Method seedMethod = Class.forName(qqqqbbb.q0071007100710071q0071("",
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e563e),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489c2),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a4)))
                        .getMethod(qqqqbbb.q0071007100710071q0071("",
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf524e),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56c9),
                        (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56d2)));
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                qbbbbqq.ii0069i0069ii = (Integer) newSeed;
                Method expectedMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                        (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ba),
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489a5)))
                        .getMethod(qqqqbbb.q0071q00710071q0071("",
                        (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f4893a),
                        (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf526e)));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedMethod.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The reloaded expected value is stored and kept locally, then checked at once
                // against the new seed. A second mismatch reloads the seed and sets the expected
                // value to 88.
                int expected = i00690069i0069ii = (Integer) newExpected;
                int currentSeed = qbbbbqq.ii0069i0069ii;
                if ((iii00690069ii + currentSeed) * currentSeed % i0069i00690069ii != expected) {
                    Method resetMethod = Class.forName(qqqqbbb.q0071q00710071q0071("",
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5290),
                            (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5267)))
                            .getMethod(qqqqbbb.q0071q00710071q0071("",
                            (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e56ec),
                            (char) (qqqbqbb.q00710071007100710071q() ^ 0x5ec0d0ce)));
                    Object[] resetArgs = new Object[0];
                    Object resetSeed;
                    try {
                        resetSeed = resetMethod.invoke(null, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    qbbbbqq.ii0069i0069ii = (Integer) resetSeed;
                    i00690069i0069ii = 88;
                }
            }
            // A no-argument declared method of a class resolved by name is invoked with this
            // thread object as receiver.
            Method worker = Class.forName(qqqqbbb.q0071q00710071q0071("",
                    (char) (qbqqqbb.qq00710071q0071q() ^ 0xb7f489f8), (char) (0xeccf526e ^ qbbqqbb.qqq007100710071q())))
                    .getDeclaredMethod(qqqqbbb.q0071q00710071q0071("",
                    (char) (qqbqqbb.q0071qq00710071q() ^ 0x7e3e5651), (char) (qbbqqbb.qqq007100710071q() ^ 0xeccf5266)));
            Object[] noArgs = new Object[0];
            try {
                // Only the unwrapped cause leaves. Through rethrow$ even a checked exception can
                // end run, and it then ends the thread through its uncaught exception handler.
                worker.invoke(this, noArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and throws the original object. The
        // RuntimeException return type is never produced; it lets callers write throw rethrow$(x)
        // so the compiler treats the call as ending the path.
        throw (T) thrown;
    }
}
