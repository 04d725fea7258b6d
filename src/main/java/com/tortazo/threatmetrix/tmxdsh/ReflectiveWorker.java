package com.tortazo.threatmetrix.tmxdsh;

import android.content.Context;

import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Thread that calls a static method, given by class and method name, through reflection.
 * The method receives the context if one was set, else the value if it is not empty,
 * else no argument.
 */
public class ReflectiveWorker extends Thread {

    public static int one = 1;
    public static int two = 2;
    public static int expected;
    public static int seed = 56;

    private Context context;
    private int code;
    private long threadId;
    private String className;
    private String methodName;
    private String value;

    public static int getTwo() {
        return 2;
    }

    public static int getSeventySeven() {
        return 77;
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    /**
     * @param code       The step code to be executed
     * @param className  The class containing the method to be invoked
     * @param methodName The method name to be invoked
     */
    public ReflectiveWorker(int code, String className, String methodName) {
        this.code = code;
        this.className = className;
        this.methodName = methodName;
        this.value = "";
    }

    /**
     * Invokes the target method with the context, the value or no argument.
     */
    private void invokeTarget() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {
        Class<?> targetClass = Class.forName(className);
        int localSeed = seed;
        if ((one + localSeed) * localSeed % two != expected) {
            seed = 2;
            expected = 50;
        }
        if (context != null) {
            targetClass.getMethod(methodName, Context.class).invoke(null, context);
        } else if (!value.isEmpty()) {
            targetClass.getMethod(methodName, String.class).invoke(null, value);
            int seedSnapshot = seed;
            if ((one + seedSnapshot) * seedSnapshot % two != 0) {
                seed = 24;
                expected = 38;
            }
        } else {
            targetClass.getMethod(methodName).invoke(null);
        }
    }

    /**
     * Runs the steps around the target call. Each way out (normal, invocation failure,
     * other exception, any other throwable) runs its own copy of the closing steps.
     */
    private void executeSteps() {
        try {
            Throwable failure;
            failed: {
                InvocationTargetException invocationFailure;
                invocationFailed: {
                    exceptionFailed: {
                        int currentCode;
                        Exception exception;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    this.threadId = Thread.currentThread().getId();
                                    currentCode = this.code;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        Class<?> codeClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a1b0),
                                (char) (XorMask869c.mask() ^ 0x869c22be)));
                        String codeMethodName = StringDecoder.decodeWithThreeKeys("",
                                (char) (XorMask869c.mask() ^ 0x869c2295),
                                (char) (XorMask905e.mask() ^ 0x905eae3a),
                                (char) (XorMask905e.mask() ^ 0x905eaeee));
                        Class[] codeParamTypes = new Class[1];
                        Class<Integer> intType = int.class;
                        codeParamTypes[0] = intType;
                        Method codeMethod = codeClass.getMethod(codeMethodName, codeParamTypes);
                        Object[] codeArgs = {currentCode};
                        Object codeResult;
                        try {
                            try {
                                try {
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
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int newCode = (Integer) codeResult;
                        int updatedCode;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    updatedCode = this.code = newCode;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int localSeed = seed;
                        Method checkMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a13f),
                                (char) (XorMask869c.mask() ^ 0x869c22be)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask869c.mask() ^ 0x869c227c),
                                (char) (XorMask905e.mask() ^ 0x905eaee9)));
                        Object[] checkArgs = new Object[0];
                        Object checkResult;
                        try {
                            checkResult = checkMethod.invoke(null, checkArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        if ((((Integer) checkResult).intValue() + localSeed) * seed % two != expected) {
                            seed = 11;
                            expected = 16;
                        }
                        long currentThreadId;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    currentThreadId = this.threadId;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        Class<?> mixClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask905e.mask() ^ 0x905eae5a),
                                (char) (XorMask869c.mask() ^ 0x869c22b7)));
                        String mixMethodName = StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask905e.mask() ^ 0x905eae12),
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a10f));
                        Class[] mixParamTypes = new Class[2];
                        mixParamTypes[0] = intType;
                        Class<Long> longType = long.class;
                        mixParamTypes[1] = longType;
                        Method mixMethod = mixClass.getMethod(mixMethodName, mixParamTypes);
                        Object[] mixArgs = {updatedCode, currentThreadId};
                        Object mixResult;
                        try {
                            try {
                                try {
                                    mixResult = mixMethod.invoke(null, mixArgs);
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
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int mixedCode = (Integer) mixResult;
                        try {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    this.code = mixedCode;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        Method targetMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a1bb),
                                (char) (XorMask0fb1.mask() ^ 0xfb1018d),
                                (char) (XorMask0fb1.mask() ^ 0xfb101a2)))
                                .getDeclaredMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask869c.mask() ^ 0x869c227f),
                                (char) (XorMask0fb1.mask() ^ 0xfb101a6)));
                        Object[] targetArgs = new Object[0];
                        try {
                            try {
                                try {
                                    targetMethod.invoke(this, targetArgs);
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
                                    className = "";
                                    methodName = "";
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break invocationFailed;
                                }
                            } catch (Exception caught) {
                                exception = caught;
                                break exceptionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int seedSnapshot = seed;
                        Method predicateMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a162),
                                (char) (XorMask0fb1.mask() ^ 0xfb101a2)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (0xc0e8a162 ^ XorMaskC0e8.mask()),
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a10b)));
                        Object[] predicateArgs = new Object[0];
                        Object predicateResult;
                        try {
                            predicateResult = predicateMethod.invoke(null, predicateArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        if ((((Integer) predicateResult).intValue() + seedSnapshot) * seed % two != expected) {
                            seed = 69;
                            Method expectedMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a102),
                                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a10b)))
                                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a1af),
                                    (char) (XorMask0fb1.mask() ^ 0xfb101a7)));
                            Object[] expectedArgs = new Object[0];
                            Object expectedResult;
                            try {
                                expectedResult = expectedMethod.invoke(null, expectedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getCause();
                            }
                            expected = (Integer) expectedResult;
                        }
                        int finalCode = this.code;
                        long finalThreadId = this.threadId;
                        Method finishMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (XorMask905e.mask() ^ 0x905eae5d),
                                (char) (XorMask0fb1.mask() ^ 0xfb101f1),
                                (char) (XorMask905e.mask() ^ 0x905eaeec)))
                                .getMethod(StringDecoder.decodeWithThreeKeys("",
                                (char) (XorMask0fb1.mask() ^ 0xfb101b8),
                                (char) (XorMaskC0e8.mask() ^ 0xc0e8a18e),
                                (char) (XorMask905e.mask() ^ 0x905eaeeb)), intType, longType);
                        Object[] finishArgs = {finalCode, finalThreadId};
                        Object finishResult;
                        try {
                            finishResult = finishMethod.invoke(null, finishArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                        long finishedCode = this.code = (Integer) finishResult;
                        Method reportMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask869c.mask() ^ 0x869c22fb),
                                (char) (XorMask0fb1.mask() ^ 0xfb101a8)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorMask869c.mask() ^ 0x869c224f),
                                (char) (XorMask905e.mask() ^ 0x905eaee5)), longType);
                        Object[] reportArgs = {finishedCode};
                        try {
                            reportMethod.invoke(null, reportArgs);
                            return;
                        } catch (InvocationTargetException caught) {
                            throw caught.getCause();
                        }
                    }
                    // Any other exception: only the closing steps run
                    int finalCode = this.code;
                    long finalThreadId = this.threadId;
                    Class<?> finishClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (XorMask869c.mask() ^ 0x869c22c4),
                            (char) (XorMask869c.mask() ^ 0x869c22bf)));
                    String finishName = StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMask905e.mask() ^ 0x905eae20),
                            (char) (XorMask0fb1.mask() ^ 0xfb1012b),
                            (char) (XorMask0fb1.mask() ^ 0xfb101a0));
                    Class[] finishParamTypes = new Class[2];
                    finishParamTypes[0] = int.class;
                    Class longType = finishParamTypes[1] = long.class;
                    Method finishMethod = finishClass.getMethod(finishName, finishParamTypes);
                    Object[] finishArgs = {finalCode, finalThreadId};
                    Object finishResult;
                    try {
                        finishResult = finishMethod.invoke(null, finishArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    long finishedCode = this.code = (Integer) finishResult;
                    Method reportMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a143),
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a10f)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMask0fb1.mask() ^ 0xfb101a9),
                            (char) (XorMask869c.mask() ^ 0x869c22b9),
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a10a)), longType);
                    Object[] reportArgs = {finishedCode};
                    try {
                        reportMethod.invoke(null, reportArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                // The target failed: pass its exception on, then run the closing steps
                Throwable target;
                try {
                    target = invocationFailure.getTargetException();
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                Method handlerMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorMask869c.mask() ^ 0x869c22f5),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a1c6),
                        (char) (XorMask905e.mask() ^ 0x905eaee9)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorMask869c.mask() ^ 0x869c221f),
                        (char) (0xfb1018d ^ XorMask0fb1.mask()),
                        (char) (XorMask869c.mask() ^ 0x869c22be)),
                        Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMask0fb1.mask() ^ 0xfb101fa),
                        (char) (0xc0e8a10f ^ XorMaskC0e8.mask()))));
                Object[] handlerArgs = {target};
                try {
                    try {
                        handlerMethod.invoke(null, handlerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int finalCode = this.code;
                long finalThreadId = this.threadId;
                Class<?> finishClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMask869c.mask() ^ 0x869c227a),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a100)));
                String finishName = StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMask869c.mask() ^ 0x869c229d),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a10a));
                Class[] finishParamTypes = new Class[2];
                finishParamTypes[0] = int.class;
                Class longType = finishParamTypes[1] = long.class;
                Method finishMethod = finishClass.getMethod(finishName, finishParamTypes);
                Object[] finishArgs = {finalCode, finalThreadId};
                Object finishResult;
                try {
                    finishResult = finishMethod.invoke(null, finishArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long finishedCode = this.code = (Integer) finishResult;
                Method reportMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMask905e.mask() ^ 0x905eaeb7),
                        (char) (XorMask869c.mask() ^ 0x869c22b8)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorMask905e.mask() ^ 0x905eaec3),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a1f0),
                        (char) (XorMask905e.mask() ^ 0x905eaee9)), longType);
                Object[] reportArgs = {finishedCode};
                try {
                    reportMethod.invoke(null, reportArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // Any other throwable: run the closing steps, then throw it again
            int finalCode = this.code;
            long finalThreadId = this.threadId;
            Class<?> finishClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb1016a),
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a10c)));
            String finishName = StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb10175),
                    (char) (XorMask905e.mask() ^ 0x905eae14),
                    (char) (XorMask0fb1.mask() ^ 0xfb101a3));
            Class[] finishParamTypes = new Class[2];
            finishParamTypes[0] = int.class;
            Class longType = finishParamTypes[1] = long.class;
            Method finishMethod = finishClass.getMethod(finishName, finishParamTypes);
            Object[] finishArgs = {finalCode, finalThreadId};
            Object finishResult;
            try {
                finishResult = finishMethod.invoke(null, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long finishedCode = this.code = (Integer) finishResult;
            Method reportMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb10125),
                    (char) (XorMask869c.mask() ^ 0x869c22bd)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb1012e),
                    (char) (XorMask0fb1.mask() ^ 0xfb101a9)), longType);
            Object[] reportArgs = {finishedCode};
            try {
                reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw failure;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the context passed to the target method.
     * @param context The application's context
     */
    public void init(Context context) {
        try {
            int localSeed = seed;
            if ((one + localSeed) * localSeed % two != 0) {
                Method seedMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a1c2),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a10c)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a1c5),
                        (char) (XorMask905e.mask() ^ 0x905eaeed)));
                Object[] seedArgs = new Object[0];
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seed = (Integer) seedResult;
                Method oneMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorMask0fb1.mask() ^ 0xfb101f1),
                        (char) (XorMask0fb1.mask() ^ 0xfb1014a),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a109)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a195),
                        (char) (XorMask905e.mask() ^ 0x905eaeeb)));
                Object[] oneArgs = new Object[0];
                Object oneResult;
                try {
                    oneResult = oneMethod.invoke(null, oneArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                one = (Integer) oneResult;
            }
            this.context = context;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the string value passed to the target method when no context is set.
     * @param value The value to pass
     */
    public void setValue(String value) {
        try {
            Method firstTermMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMask905e.mask() ^ 0x905eae37),
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a11a),
                    (char) (XorMask905e.mask() ^ 0x905eaeea)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMask905e.mask() ^ 0x905eaebe),
                    (char) (XorMask0fb1.mask() ^ 0xfb1014d),
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a109)));
            Object[] firstTermArgs = new Object[0];
            Object firstTermResult;
            try {
                firstTermResult = firstTermMethod.invoke(null, firstTermArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int firstTerm = (Integer) firstTermResult;
            Method secondTermMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMask869c.mask() ^ 0x869c22b5),
                    (char) (XorMask0fb1.mask() ^ 0xfb101b7),
                    (char) (XorMask905e.mask() ^ 0x905eaeee)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask869c.mask() ^ 0x869c2263),
                    (char) (XorMask905e.mask() ^ 0x905eaeed)));
            Object[] secondTermArgs = new Object[0];
            Object secondTermResult;
            try {
                secondTermResult = secondTermMethod.invoke(null, secondTermArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = ((Integer) secondTermResult).intValue() + firstTerm;
            Method factorMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask869c.mask() ^ 0x869c2224),
                    (char) (XorMask905e.mask() ^ 0x905eaee4)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a19f), (char) (XorMask869c.mask() ^ 0x869c22d1),
                    (char) (XorMask0fb1.mask() ^ 0xfb101a1)));
            Object[] factorArgs = new Object[0];
            Object factorResult;
            try {
                factorResult = factorMethod.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = ((Integer) factorResult).intValue() * sum;
            int localTwo = two;
            if (product % localTwo != expected) {
                seed = 14;
                expected = 98;
                if (a_2.f(14, one, 14, localTwo) != 98) {
                    Method seedMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMask869c.mask() ^ 0x869c22ac),
                            (char) (XorMask869c.mask() ^ 0x869c2296),
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a108)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMask869c.mask() ^ 0x869c226b),
                            (char) (XorMask0fb1.mask() ^ 0xfb101ca),
                            (char) (XorMask869c.mask() ^ 0x869c22b8)));
                    Object[] seedArgs = new Object[0];
                    Object seedResult;
                    try {
                        seedResult = seedMethod.invoke(null, seedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    seed = (Integer) seedResult;
                    Method expectedMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (XorMask905e.mask() ^ 0x905eae27),
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a108)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMask869c.mask() ^ 0x869c2285),
                            (char) (XorMask869c.mask() ^ 0x869c2206),
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a10a)));
                    Object[] expectedArgs = new Object[0];
                    Object expectedResult;
                    try {
                        expectedResult = expectedMethod.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    expected = (Integer) expectedResult;
                }
            }
            this.value = value;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void run() {
        try {
            Method stepsMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask869c.mask() ^ 0x869c2294),
                    (char) (XorMask905e.mask() ^ 0x905eaeee)))
                    .getDeclaredMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb101ed),
                    (char) (XorMask905e.mask() ^ 0x905eaed9),
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a10f)));
            Object[] stepsArgs = new Object[0];
            try {
                stepsMethod.invoke(this, stepsArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int localSeed = seed;
            int remainder = (one + localSeed) * localSeed % two;
            Method predicateMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorMask0fb1.mask() ^ 0xfb101e5),
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a108)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorMaskC0e8.mask() ^ 0xc0e8a12b),
                    (char) (XorMask0fb1.mask() ^ 0xfb1016c),
                    (char) (XorMask905e.mask() ^ 0x905eaeec)));
            Object[] predicateArgs = new Object[0];
            Object predicateResult;
            try {
                predicateResult = predicateMethod.invoke(null, predicateArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (remainder != ((Integer) predicateResult).intValue()) {
                int seedSnapshot = seed;
                int product = (one + seedSnapshot) * seedSnapshot;
                Method divisorMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorMask0fb1.mask() ^ 0xfb10101),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a137),
                        (char) (XorMaskC0e8.mask() ^ 0xc0e8a10d)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorMask0fb1.mask() ^ 0xfb101c3),
                        (char) (XorMask905e.mask() ^ 0x905eaee9)));
                Object[] divisorArgs = new Object[0];
                Object divisorResult;
                try {
                    divisorResult = divisorMethod.invoke(null, divisorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (product % ((Integer) divisorResult).intValue() != expected) {
                    seed = 70;
                    Method expectedMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a1f7),
                            (char) (XorMask0fb1.mask() ^ 0xfb10116),
                            (char) (XorMask905e.mask() ^ 0x905eaeea)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorMaskC0e8.mask() ^ 0xc0e8a128),
                            (char) (XorMask869c.mask() ^ 0x869c22ef),
                            (char) (XorMask905e.mask() ^ 0x905eaee9)));
                    Object[] expectedArgs = new Object[0];
                    Object expectedResult;
                    try {
                        expectedResult = expectedMethod.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    expected = (Integer) expectedResult;
                }
                seed = 80;
                expected = 55;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
