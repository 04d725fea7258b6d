/*
 * Runs one unit of work off the main thread and hands its result back on the Android main looper.
 * startTask updates the outer static guard counters and submits a BackgroundJob to this instance's
 * single-thread executor. The job invokes a reflectively resolved no-argument method on this task,
 * then gets a Handler from a reflectively resolved static method that takes the task. It then
 * posts a ResultDelivery that passes the job's result to a reflectively resolved one-argument
 * method on the task. The static guard fields of the outer class and of each nested runnable are
 * shared by every instance and every thread that reaches them.
 */
package com.tortazo.threatmetrix.worker;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Subclasses fix T by implementing computeInBackground; each instance owns its own executor and
 * handler, so different instances run their jobs on different threads.
 */
public abstract class BackgroundTask<T> {

    // Counters read and rewritten by the guard blocks below.
    public static int guardSeed = 55;
    public static int guardStep = 1;
    public static int guardModulus = 2;
    /**
     * Has no initializer, so it starts at 0. It is compared against products taken modulo
     * guardModulus, and is overwritten either with reflective results or with the constants 71 and
     * 19.
     */
    public static int guardResidue;

    /**
     * One worker thread per instance. Jobs from repeated startTask calls on the same instance
     * therefore run strictly one after another, in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper when the task is constructed, so runnables posted here run on the
     * main thread whichever thread created the task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always returns task.mainHandler unchanged; the guard block only rewrites static fields. With
     * the initial values seed 55, step 1 and modulus 2, (55 + 1) * 55 = 3080 and 3080 % 2 = 0, so
     * the block is skipped.
     */
    public static Handler getMainHandler(BackgroundTask task) throws Throwable {
        Handler handler = task.mainHandler;
        int seed = BackgroundTask.guardSeed;
        int step = BackgroundTask.guardStep;
        int modulus = BackgroundTask.guardModulus;
        if ((seed + step) * seed % modulus != 0) {
            if (a_2.f(seed, step, seed, modulus) != guardResidue) {
                Method seedMethod = Class.forName(StringCipher.decodeWithThreeKeys("",
                        (char) (PrimaryCharKey.value() ^ 0x67e1ea4d),
                        (char) (PrimaryCharKey.value() ^ 0x67e1ea8e),
                        (char) (SecondaryCharKey.value() ^ 0x437a905e)))
                        .getMethod(StringCipher.decodeWithTwoKeys("",
                        (char) (PrimaryCharKey.value() ^ 0x67e1ea6c),
                        (char) (TertiaryCharKey.value() ^ 0x4aa71653)));
                Object[] seedArgs = new Object[0];
                Object seedValue;
                try {
                    seedValue = seedMethod.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping the reflection wrapper lets the callee's own exception propagate.
                    // This is why the method declares Throwable.
                    throw e.getCause();
                }
                // The cast fails with ClassCastException if the call returns a non-Integer, and
                // unboxing a null result throws NullPointerException.
                BackgroundTask.guardSeed = (Integer) seedValue;
                Method residueMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                        (char) (SecondaryCharKey.value() ^ 0x437a9087),
                        (char) (TertiaryCharKey.value() ^ 0x4aa7165e)))
                        .getMethod(StringCipher.decodeWithThreeKeys("",
                        (char) (TertiaryCharKey.value() ^ 0x4aa7165a),
                        (char) (PrimaryCharKey.value() ^ 0x67e1ea6e),
                        (char) (TertiaryCharKey.value() ^ 0x4aa71656)));
                Object[] residueArgs = new Object[0];
                Object residueValue;
                try {
                    residueValue = residueMethod.invoke(null, residueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                guardResidue = (Integer) residueValue;
            }
            // Overwrites any seed set in the inner branch, so after this block guardSeed is always
            // 34. Only guardResidue keeps a reflectively obtained value.
            BackgroundTask.guardSeed = 34;
            Method residueMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                    (char) (QuaternaryCharKey.value() ^ 0x7ba2e3e7),
                    (char) (PrimaryCharKey.value() ^ 0x67e1ea6a)))
                    .getMethod(StringCipher.decodeWithTwoKeys("",
                    (char) (SecondaryCharKey.value() ^ 0x437a9006),
                    (char) (QuaternaryCharKey.value() ^ 0x7ba2e305)));
            Object[] residueArgs = new Object[0];
            Object residueValue;
            try {
                residueValue = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            guardResidue = (Integer) residueValue;
        }
        return handler;
    }

    /**
     * Fixed value 1, equal to the initial guardStep.
     */
    public static int seedIncrement() {
        return 1;
    }

    /**
     * Fixed value 12; nothing in this class reads it directly.
     */
    public static int seedAlternate() {
        return 12;
    }

    /**
     * Runs a reflectively resolved method on the single-thread executor and posts the
     * follow-up call, carrying its result, to the main-thread handler.
     */
    public void startTask() throws Throwable {
        // Captured up front; the job built below is handed to this executor as the last step of
        // startTask.
        Executor localExecutor = this.executor;
        // A local class so run can reach BackgroundTask.this. Its static guard fields are separate
        // from the outer class's and shadow them inside its body.
        class BackgroundJob implements Runnable {
            public static int guardStep = 1;
            public static int guardModulus = 2;
            public static int guardSeed = 83;
            public static int guardResidue;

            public static int seedAlternate() {
                return 23;
            }

            public static int modulusValue() {
                return 2;
            }

            @Override
            public void run() {
                try {
                    // The resolved method is invoked with this task as receiver and no arguments.
                    // Its result is kept as a plain Object and handed unchanged to ResultDelivery.
                    BackgroundTask<T> task = BackgroundTask.this;
                    Method taskMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                            (char) (TertiaryCharKey.value() ^ 0x4aa716af),
                            (char) (PrimaryCharKey.value() ^ 0x67e1ea65)))
                            .getMethod(StringCipher.decodeWithThreeKeys("",
                            (char) (PrimaryCharKey.value() ^ 0x67e1ea1d),
                            (char) (PrimaryCharKey.value() ^ 0x67e1eaa1),
                            (char) (SecondaryCharKey.value() ^ 0x437a905d)));
                    Object[] taskArgs = new Object[0];
                    Object backgroundResult;
                    try {
                        backgroundResult = taskMethod.invoke(task, taskArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    BackgroundTask<T> handlerOwner = BackgroundTask.this;
                    Method handlerMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                            (char) (QuaternaryCharKey.value() ^ 0x7ba2e309),
                            (char) (TertiaryCharKey.value() ^ 0x4aa71657)))
                            .getMethod(StringCipher.decodeWithThreeKeys("",
                            (char) (PrimaryCharKey.value() ^ 0x67e1ea5f),
                            (char) (PrimaryCharKey.value() ^ 0x67e1eabb),
                            (char) (SecondaryCharKey.value() ^ 0x437a905c)),
                            Class.forName(StringCipher.decodeWithThreeKeys("",
                            (char) (SecondaryCharKey.value() ^ 0x437a9096),
                            (char) (PrimaryCharKey.value() ^ 0x67e1ea3c),
                            (char) (QuaternaryCharKey.value() ^ 0x7ba2e303))));
                    // The single argument is this task, so the resolved static method receives the
                    // task whose handler is wanted. The cast at the next step throws
                    // ClassCastException if it returns anything other than a Handler.
                    Object[] handlerArgs = {handlerOwner};
                    Object handlerValue;
                    try {
                        handlerValue = handlerMethod.invoke(null, handlerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Handler handler = (Handler) handlerValue;
                    // Runs on whichever thread the handler's looper belongs to. It captures
                    // backgroundResult, which is effectively final, and delivers it there.
                    class ResultDelivery implements Runnable {
                        public static int guardSeed = 44;
                        public static int guardModulus = 2;
                        public static int guardStep = 1;

                        public static int modulusValue() {
                            return 2;
                        }

                        public static int seedAlternate() {
                            return 57;
                        }

                        @Override
                        public void run() {
                            try {
                                BackgroundTask<T> target = BackgroundTask.this;
                                int seed = guardSeed;
                                // With the initial values step 1 and seed 44 the product is 45 *
                                // 44 = 1980. If the resolved modulus is 2, 1980 % 2 = 0 and the
                                // branch is skipped. A modulus of 0 throws ArithmeticException.
                                int product = (guardStep + seed) * seed;
                                Method modulusMethod = Class.forName(StringCipher.decodeWithThreeKeys("",
                                        (char) (TertiaryCharKey.value() ^ 0x4aa71646),
                                        (char) (SecondaryCharKey.value() ^ 0x437a9027),
                                        (char) (SecondaryCharKey.value() ^ 0x437a905e)))
                                        .getMethod(StringCipher.decodeWithTwoKeys("",
                                        (char) (QuaternaryCharKey.value() ^ 0x7ba2e338),
                                        (char) (TertiaryCharKey.value() ^ 0x4aa71650)));
                                Object[] modulusArgs = new Object[0];
                                Object modulusResult;
                                try {
                                    modulusResult = modulusMethod.invoke(null, modulusArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                if (product % ((Integer) modulusResult).intValue() != 0) {
                                    guardSeed = 18;
                                    Method stepMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                            (char) (TertiaryCharKey.value() ^ 0x4aa716c3),
                                            (char) (TertiaryCharKey.value() ^ 0x4aa7165e)))
                                            .getMethod(StringCipher.decodeWithTwoKeys("",
                                            (char) (SecondaryCharKey.value() ^ 0x437a90df),
                                            (char) (PrimaryCharKey.value() ^ 0x67e1ea69)));
                                    Object[] stepArgs = new Object[0];
                                    Object stepValue;
                                    try {
                                        stepValue = stepMethod.invoke(null, stepArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    guardStep = (Integer) stepValue;
                                }
                                // This is the background call's return value, which may be null,
                                // passed as the only argument.
                                Object result = backgroundResult;
                                Method deliverMethod = Class.forName(StringCipher.decodeWithThreeKeys("",
                                        (char) (PrimaryCharKey.value() ^ 0x67e1eaaf),
                                        (char) (TertiaryCharKey.value() ^ 0x4aa71671),
                                        (char) (PrimaryCharKey.value() ^ 0x67e1ea6b)))
                                        .getMethod(StringCipher.decodeWithThreeKeys("",
                                        (char) (SecondaryCharKey.value() ^ 0x437a90dc),
                                        (char) (TertiaryCharKey.value() ^ 0x4aa71618),
                                        (char) (SecondaryCharKey.value() ^ 0x437a905c)),
                                        Class.forName(StringCipher.decodeWithThreeKeys("",
                                        (char) (PrimaryCharKey.value() ^ 0x67e1ea1d),
                                        (char) (PrimaryCharKey.value() ^ 0x67e1ea4b),
                                        (char) (TertiaryCharKey.value() ^ 0x4aa71651))));
                                Object[] deliverArgs = {result};
                                try {
                                    // Invoked on the task with the result. The return ends run
                                    // once delivery succeeds.
                                    deliverMethod.invoke(target, deliverArgs);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Throwable error) {
                                // Every failure, checked or not, leaves run as the original
                                // throwable, so it surfaces on the delivering thread rather than
                                // being swallowed.
                                throw sneakyThrow(error);
                            }
                        }

                        // Rethrows any throwable without declaring it.
                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                            // The cast to T is erased, so the original object is thrown as-is. The
                            // RuntimeException return type only lets callers write throw.
                            throw (T) thrown;
                        }
                    }
                    ResultDelivery delivery = new ResultDelivery();
                    // Reads BackgroundJob's own statics. On the first run, (83 + 1) * 83 = 6972
                    // and 6972 % 2 = 0, which equals the initial guardResidue of 0, so the block
                    // is skipped.
                    int seed = guardSeed;
                    int step = guardStep;
                    if ((seed + step) * seed % guardModulus
                            != guardResidue) {
                        int product = (step + seed) * seed;
                        Method modulusMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                (char) (TertiaryCharKey.value() ^ 0x4aa716e7),
                                (char) (SecondaryCharKey.value() ^ 0x437a905f)))
                                .getMethod(StringCipher.decodeWithThreeKeys("",
                                (char) (PrimaryCharKey.value() ^ 0x67e1ea22),
                                (char) (PrimaryCharKey.value() ^ 0x67e1ea40),
                                (char) (SecondaryCharKey.value() ^ 0x437a905a)));
                        Object[] modulusArgs = new Object[0];
                        Object modulusResult;
                        try {
                            modulusResult = modulusMethod.invoke(null, modulusArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // This second test uses the reflectively obtained modulus rather than
                        // guardModulus. The seed and residue set inside it are then replaced by
                        // the unconditional lookups that follow.
                        if (product % ((Integer) modulusResult).intValue() != 0) {
                            Method seedMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                    (char) (TertiaryCharKey.value() ^ 0x4aa71609),
                                    (char) (QuaternaryCharKey.value() ^ 0x7ba2e307)))
                                    .getMethod(StringCipher.decodeWithThreeKeys("",
                                    (char) (QuaternaryCharKey.value() ^ 0x7ba2e300),
                                    (char) (SecondaryCharKey.value() ^ 0x437a90bc),
                                    (char) (QuaternaryCharKey.value() ^ 0x7ba2e302)));
                            Object[] seedArgs = new Object[0];
                            Object seedValue;
                            try {
                                seedValue = seedMethod.invoke(null, seedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            guardSeed = (Integer) seedValue;
                            Method residueMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                    (char) (PrimaryCharKey.value() ^ 0x67e1eae5),
                                    (char) (SecondaryCharKey.value() ^ 0x437a9058)))
                                    .getMethod(StringCipher.decodeWithTwoKeys("",
                                    (char) (PrimaryCharKey.value() ^ 0x67e1ea03),
                                    (char) (SecondaryCharKey.value() ^ 0x437a905e)));
                            Object[] residueArgs = new Object[0];
                            Object residueValue;
                            try {
                                residueValue = residueMethod.invoke(null, residueArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            guardResidue = (Integer) residueValue;
                        }
                        Method seedMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                (char) (QuaternaryCharKey.value() ^ 0x7ba2e337),
                                (char) (PrimaryCharKey.value() ^ 0x67e1ea64)))
                                .getMethod(StringCipher.decodeWithTwoKeys("",
                                (char) (QuaternaryCharKey.value() ^ 0x7ba2e36c),
                                (char) (TertiaryCharKey.value() ^ 0x4aa71654)));
                        Object[] seedArgs = new Object[0];
                        Object seedValue;
                        try {
                            seedValue = seedMethod.invoke(null, seedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        guardSeed = (Integer) seedValue;
                        Method residueMethod = Class.forName(StringCipher.decodeWithTwoKeys("",
                                (char) (QuaternaryCharKey.value() ^ 0x7ba2e30e),
                                (char) (QuaternaryCharKey.value() ^ 0x7ba2e306)))
                                .getMethod(StringCipher.decodeWithTwoKeys("",
                                (char) (PrimaryCharKey.value() ^ 0x67e1eaaa),
                                (char) (TertiaryCharKey.value() ^ 0x4aa71652)));
                        Object[] residueArgs = new Object[0];
                        Object residueValue;
                        try {
                            residueValue = residueMethod.invoke(null, residueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        guardResidue = (Integer) residueValue;
                    }
                    // Posting happens only after every step above succeeds. Any earlier exception
                    // means nothing is posted and the throwable escapes run on the executor
                    // thread.
                    handler.post(delivery);
                } catch (Throwable error) {
                    // Rethrows the original throwable on the executor thread; how the executor
                    // then handles it is left to the platform.
                    throw sneakyThrow(error);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        BackgroundJob job = new BackgroundJob();
        // The seed is read before the reflective call, while the product re-reads guardSeed
        // afterwards, so both reads normally see the same value.
        int seed = BackgroundTask.guardSeed;
        Method counterMethod = Class.forName(StringCipher.decodeWithThreeKeys("",
                (char) (SecondaryCharKey.value() ^ 0x437a905a),
                (char) (PrimaryCharKey.value() ^ 0x67e1ea88),
                (char) (PrimaryCharKey.value() ^ 0x67e1ea6f)))
                .getMethod(StringCipher.decodeWithTwoKeys("",
                (char) (QuaternaryCharKey.value() ^ 0x7ba2e3e9),
                (char) (TertiaryCharKey.value() ^ 0x4aa71653)));
        Object[] counterArgs = new Object[0];
        Object counterValue;
        try {
            counterValue = counterMethod.invoke(null, counterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // If the counter call returns 1 and guardSeed is still 55, then (1 + 55) * 55 = 3080. If
        // getMainHandler has set it to 34, then 35 * 34 = 1190. Both are even, so neither differs
        // from a residue of 0 under modulus 2.
        int product = (((Integer) counterValue).intValue() + seed) * BackgroundTask.guardSeed;
        int modulus = BackgroundTask.guardModulus;
        // On a mismatch, seed and residue become 98 and 71, or 61 and 19 when the second test is
        // nonzero. These values only affect later guard checks.
        if (product % modulus != guardResidue) {
            BackgroundTask.guardSeed = 98;
            guardResidue = 71;
            if (a_2.f(98, guardStep, 98, modulus) != 0) {
                BackgroundTask.guardSeed = 61;
                guardResidue = 19;
            }
        }
        // Returns immediately without waiting for the job. The background work and the delivery
        // happen later on the executor thread and the handler's thread.
        localExecutor.execute(job);
    }

    /**
     * Does nothing by default; subclasses override it to act on a finished result.
     */
    public void onResult(T result) {
    }

    /**
     * Implementations may throw the declared reflection-related checked exceptions.
     */
    public abstract T computeInBackground()
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
