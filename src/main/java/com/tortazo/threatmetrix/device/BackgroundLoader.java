/*
 * Runs a subclass-supplied load off the main thread and delivers the result back through a
 * handler. load() first evaluates modular arithmetic over static counters and values returned by
 * reflectively invoked static methods, and may reset those counters. It then submits a task to a
 * single-thread executor. That task repeats a similar counter check, invokes a method on this
 * loader reflectively, obtains a Handler through a reflective static call taking the loader, and
 * posts a local runnable that reflectively invokes a method on the loader with the value it got.
 * Every reflective class and method name is built at runtime by StringDecoder from keyed
 * characters, and checked exceptions are rethrown unwrapped through sneakyThrow.
 */
package com.tortazo.threatmetrix.device;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a load on a single background thread and hands the result to a handler
 * bound to the main looper.
 */
public abstract class BackgroundLoader<T> {
    // Counters used by the reflective consistency checks.
    public static int guardState;
    /**
     * Static, so one value is shared by every loader instance and every load() call; load() may
     * overwrite it with 96 or with a value returned by a reflective call.
     */
    public static int guardOffset = 1;
    /**
     * Also static and shared; it starts at 75 and load() may change it to 81 or 36, which changes
     * the checks run by later loads in the same process.
     */
    public static int guardValue = 75;
    /**
     * A modulus of 2 reduces each check to the parity of a product, giving 0 or 1 when the product
     * is non-negative (Java's % gives -1 for an odd negative product).
     */
    public static int guardModulus = 2;
    /**
     * One worker thread, so tasks from repeated load() calls run one at a time in submission
     * order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper at construction, so anything posted here runs on the main thread
     * whichever thread created the loader.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int guardStep() {
        return 1;
    }

    public static int guardLimit() {
        return 15;
    }

    public static int guardZero() {
        return 0;
    }

    /**
     * Static accessor that exposes the private main-looper handler of the given loader; a null
     * loader throws NullPointerException.
     */
    public static Handler getHandler(BackgroundLoader loader) {
        return loader.mainHandler;
    }

    /**
     * Receives the loaded result.
     *
     * @param result the loaded result
     */
    public void onResult(T result) {
        /* prevent javadoc warnings since the default implementation is empty. */
    }

    /**
     * Call to start the load.
     */
    public void load() {
        // Everything before executor.execute runs on the caller's thread, so failures here reach
        // the caller of load(); failures inside the submitted task do not.
        try {
            // Snapshot taken before any reset below, so on a first call expected is computed with
            // 75 even if guardValue is changed later in this method.
            int seed = BackgroundLoader.guardValue;
            // Class and method names come from StringDecoder with keys XORed from the CharKey
            // providers; the method must be public and take no arguments, and it is invoked with a
            // null target, so it must be static.
            Method firstCheck = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharKeyProvider.key() ^ 0x869c2203), (char) (CharKeyMask.mask() ^ 0xc0e8a108)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (CharKeySeed.seed() ^ 0x905eae3e),
                    (char) (CharKeyOffset.offset() ^ 0xfb101e4),
                    (char) (CharKeyProvider.key() ^ 0x869c22b8)));
            Object firstValue;
            try {
                firstValue = firstCheck.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the invoked method's own exception propagates;
                // sneakyThrow at the end lets this Throwable leave load() undeclared.
                throw e.getCause();
            }
            // Parity of (firstValue + 75) * 75; for example a first value of 1 gives 76 * 75 =
            // 5700, and 5700 % 2 = 0.
            int expected = (((Integer) firstValue).intValue() + seed) * BackgroundLoader.guardValue % guardModulus;
            Method secondCheck = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharKeyMask.mask() ^ 0xc0e8a1aa), (char) (CharKeyProvider.key() ^ 0x869c22bd)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharKeySeed.seed() ^ 0x905eae19),
                    (char) (CharKeyOffset.offset() ^ 0xfb101a0)));
            Object secondValue;
            try {
                secondValue = secondCheck.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // On a mismatch guardValue becomes 81 and guardOffset takes the Integer returned by
            // another reflective call; a null return would throw NullPointerException on unboxing.
            if (expected != ((Integer) secondValue).intValue()) {
                BackgroundLoader.guardValue = 81;
                Method resetMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (CharKeyMask.mask() ^ 0xc0e8a1c6),
                        (char) (CharKeySeed.seed() ^ 0x905eae2a),
                        (char) (CharKeyProvider.key() ^ 0x869c22bd)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (CharKeyOffset.offset() ^ 0xfb101eb),
                        (char) (CharKeyMask.mask() ^ 0xc0e8a1c8),
                        (char) (CharKeySeed.seed() ^ 0x905eaee9)));
                Object resetValue;
                try {
                    resetValue = resetMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                guardOffset = (Integer) resetValue;
            }
            int currentValue = BackgroundLoader.guardValue;
            // With the defaults and no reset, (1 + 75) * 75 = 5700 and 5700 % 2 = 0; after a reset
            // to 81, the result depends on the parity of the returned offset.
            int check = (guardOffset + currentValue) * currentValue % guardModulus;
            Method thirdCheck = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharKeyProvider.key() ^ 0x869c22cb), (char) (CharKeyMask.mask() ^ 0xc0e8a100)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharKeyMask.mask() ^ 0xc0e8a191), (char) (CharKeyMask.mask() ^ 0xc0e8a10f)));
            Object thirdValue;
            try {
                thirdValue = thirdCheck.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A mismatch sets the fixed values 36 and 96, which give (96 + 36) * 36 = 4752, parity
            // 0, for the next load.
            if (check != ((Integer) thirdValue).intValue()) {
                BackgroundLoader.guardValue = 36;
                guardOffset = 96;
            }
            // The checks above only affect the static counters; unless a reflective call throws,
            // the task is submitted whatever their outcome.
            executor.execute(new Runnable() {
                // These statics belong to the anonymous class and hide the outer counters of the
                // same names; they are shared by every task any loader submits.
                public static int guardOffset = 1;
                public static int guardModulus = 2;
                public static int guardValue = 98;

                public static int guardBound() {
                    return 32;
                }

                public static int guardDivisor() {
                    return 2;
                }

                @Override
                public void run() {
                    try {
                        int currentValue = guardValue;
                        int currentOffset = guardOffset;
                        // With the starting values, (98 + 1) * 98 = 9702 is even, so this block is
                        // skipped until these statics change; when it runs, it replaces guardValue
                        // and guardOffset with values from two reflective calls.
                        if ((currentValue + currentOffset) * currentValue % guardModulus != 0) {
                            int product = (currentOffset + currentValue) * currentValue;
                            // The divisor comes from a static no-arg reflective call; a returned 0
                            // would make the remainder below throw ArithmeticException.
                            Method divisorMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                    (char) (CharKeyOffset.offset() ^ 0xfb1012d),
                                    (char) (CharKeyMask.mask() ^ 0xc0e8a10f)))
                                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                                    (char) (CharKeyMask.mask() ^ 0xc0e8a14f),
                                    (char) (CharKeyProvider.key() ^ 0x869c22bd)));
                            Object divisor;
                            try {
                                divisor = divisorMethod.invoke(null, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // The 80 and 84 set here are overwritten by the assignments after the
                            // next two reflective calls, unless one of those calls throws.
                            if (product % ((Integer) divisor).intValue() != 0) {
                                guardValue = 80;
                                guardOffset = 84;
                            }
                            Method valueMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                    (char) (CharKeyOffset.offset() ^ 0xfb101b2),
                                    (char) (CharKeySeed.seed() ^ 0x905eae2a),
                                    (char) (CharKeySeed.seed() ^ 0x905eaee9)))
                                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                                    (char) (CharKeyProvider.key() ^ 0x869c222c),
                                    (char) (CharKeyProvider.key() ^ 0x869c220d),
                                    (char) (0x905eaee9 ^ CharKeySeed.seed())));
                            Object newValue;
                            try {
                                newValue = valueMethod.invoke(null, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            guardValue = (Integer) newValue;
                            Method offsetMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                    (char) (CharKeyOffset.offset() ^ 0xfb1016b),
                                    (char) (CharKeyOffset.offset() ^ 0xfb101c7),
                                    (char) (CharKeyProvider.key() ^ 0x869c22ba)))
                                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                                    (char) (CharKeyOffset.offset() ^ 0xfb101bc),
                                    (char) (CharKeyProvider.key() ^ 0x869c22bc)));
                            Object newOffset;
                            try {
                                newOffset = offsetMethod.invoke(null, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            guardOffset = (Integer) newOffset;
                        }
                        // Captured so the following reflective call is made on this loader
                        // instance instead of with a null target.
                        BackgroundLoader<T> loader = BackgroundLoader.this;
                        Method fetchMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (CharKeyOffset.offset() ^ 0xfb10174),
                                (char) (CharKeySeed.seed() ^ 0x905eae78),
                                (char) (CharKeyOffset.offset() ^ 0xfb101a4)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (CharKeyProvider.key() ^ 0x869c229e),
                                (char) (CharKeyOffset.offset() ^ 0xfb101a8)));
                        Object fetchResult;
                        try {
                            // Runs on the executor thread with no arguments; the untyped result is
                            // captured by ResultPoster below as an effectively final local.
                            fetchResult = fetchMethod.invoke(loader, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        BackgroundLoader<T> handlerOwner = BackgroundLoader.this;
                        Method handlerMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (CharKeyMask.mask() ^ 0xc0e8a185),
                                (char) (CharKeyMask.mask() ^ 0xc0e8a1c0),
                                (char) (CharKeyOffset.offset() ^ 0xfb101a7)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (CharKeyProvider.key() ^ 0x869c22cd),
                                (char) (CharKeyOffset.offset() ^ 0xfb101a5)),
                                Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (CharKeyMask.mask() ^ 0xc0e8a1d9),
                                (char) (CharKeySeed.seed() ^ 0x905eaeec))));
                        Object handler;
                        try {
                            // Static method taking the loader as its single argument; its return
                            // value is cast to Handler before posting, so any other type throws
                            // ClassCastException.
                            handler = handlerMethod.invoke(null, new Object[]{handlerOwner});
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // A local class so it can capture fetchResult and the enclosing loader; it
                        // runs later on the thread of the looper behind the obtained handler.
                        class ResultPoster implements Runnable {
                            public static int guardModulus = 2;
                            public static int guardValue = 40;
                            public static int guardState;
                            public static int guardOffset = 1;

                            public static int guardLimit() {
                                return 91;
                            }

                            @Override
                            public void run() {
                                try {
                                    BackgroundLoader<T> target = BackgroundLoader.this;
                                    int currentValue = guardValue;
                                    // Initially (1 + 40) * 40 = 1640 is even, so this branch is
                                    // skipped; only a change to these statics enables it, and it
                                    // sets guardValue to 54 and guardOffset from a reflective
                                    // call.
                                    if ((guardOffset + currentValue) * currentValue % guardModulus != 0) {
                                        guardValue = 54;
                                        Method offsetMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                                (char) (CharKeyProvider.key() ^ 0x869c229e),
                                                (char) (CharKeySeed.seed() ^ 0x905eaee8)))
                                                .getMethod(StringDecoder.decodeWithThreeKeys("",
                                                (char) (CharKeyOffset.offset() ^ 0xfb101de),
                                                (char) (CharKeyOffset.offset() ^ 0xfb1019d),
                                                (char) (CharKeyOffset.offset() ^ 0xfb101a6)));
                                        Object newOffset;
                                        try {
                                            newOffset = offsetMethod.invoke(null, new Object[0]);
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                        guardOffset = (Integer) newOffset;
                                    }
                                    Object loaded = fetchResult;
                                    Method resultMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                            (char) (CharKeyOffset.offset() ^ 0xfb101ae),
                                            (char) (CharKeyMask.mask() ^ 0xc0e8a109)))
                                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                                            (char) (CharKeySeed.seed() ^ 0x905eae94),
                                            (char) (CharKeyOffset.offset() ^ 0xfb101e0),
                                            (char) (CharKeyProvider.key() ^ 0x869c22ba)),
                                            Class.forName(StringDecoder.decodeWithTwoKeys("",
                                            (char) (CharKeyProvider.key() ^ 0x869c226a),
                                            (char) (CharKeySeed.seed() ^ 0x905eaeee))));
                                    try {
                                        // Invoked on the loader with the fetched value as its
                                        // single argument, once the parameter type has been
                                        // resolved from a decoded class name; an exception here
                                        // propagates out of the posted runnable on the handler's
                                        // thread.
                                        resultMethod.invoke(target, new Object[]{loaded});
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } catch (Throwable error) {
                                    throw sneakyThrow(error);
                                }
                            }

                            /**
                             * The erased cast lets a checked Throwable leave run(), which cannot
                             * declare it; the RuntimeException return type lets callers write
                             * throw so flow analysis accepts the catch block.
                             */
                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                throw (T) t;
                            }
                        }

                        // queue the result to be delivered through the handler.
                        ((Handler) handler).post(new ResultPoster());
                    } catch (Throwable error) {
                        // Rethrown on the executor thread, where it ends this task before anything
                        // is posted and reaches that thread's uncaught-exception handling.
                        throw sneakyThrow(error);
                    }
                }

                // Same unchecked rethrow as in ResultPoster, needed because Runnable.run declares
                // no checked exceptions.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
        } catch (Throwable error) {
            // Rethrows errors from the pre-submission checks to the caller of load() without
            // wrapping them.
            throw sneakyThrow(error);
        }
    }

    /**
     * Does the load on the background thread.
     *
     * @return loaded result
     */
    public abstract T fetchResult() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException;

    /**
     * Static variant used by load(), which declares no checked exceptions although its reflection
     * steps throw them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
