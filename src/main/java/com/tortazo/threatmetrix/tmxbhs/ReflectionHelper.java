package com.tortazo.threatmetrix.tmxbhs;

import androidx.appcompat.app.f0_2;
import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper {

    public static int stateA;

    public static int stateB = 85;
    public static int modulus = 2;
    public static int increment = 1;

    public static int radix() {
        return 16;
    }

    public static int one() {
        return 1;
    }

    public static int computeHead(int seed) {
        try {
            final int m = 0xF357A541;
            int result = seed << 7 ^ m;

            int current = stateB;
            if ((increment + current) * current % modulus != stateA)
            {
                stateB = 73;

                Method method = Class.forName(StringDecoder.decodeTriple("",
                        (char) (CharKeyB.value() ^ 0x67e1eaad), (char) (CharKeyA.value() ^ 0x7ba2e3ef),
                        (char) (CharKeyD.value() ^ 0x437a905f)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeyA.value() ^ 0x7ba2e392), (char) (CharKeyD.value() ^ 0x437a9052)));
                Object value;
                try {
                    value = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) value;
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int decodeInt(int input, long mask) {
        try {
            final int n = 0x1E6AF4A;

            int pre = (input ^ n) << 7 ^ 0x41;

            int m = (int) (0xffL & mask) ^ Integer.parseInt(StringDecoder.decodePair("",
                    (char) (CharKeyD.value() ^ 0x437a90d3), (char) (CharKeyC.value() ^ 0x4aa7165f)), 16);
            int seedBase = f0_2.c(m, m << 2,
                    (m << Integer.parseInt(StringDecoder.decodePair("",
                    (char) (CharKeyB.value() ^ 0x67e1ea80), (char) (CharKeyA.value() ^ 0x7ba2e306)), 16)
                    - 650) + m, m);

            Class<?> scrambleClass = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeyD.value() ^ 0x437a900e), (char) (CharKeyC.value() ^ 0x4aa71662),
                    (char) (CharKeyC.value() ^ 0x4aa71653)));
            String scrambleName = StringDecoder.decodeTriple("",
                    (char) (CharKeyD.value() ^ 0x437a9088), (char) (CharKeyA.value() ^ 0x7ba2e3c9),
                    (char) (CharKeyA.value() ^ 0x7ba2e301));
            Method scramble = scrambleClass.getMethod(scrambleName, int.class);
            Object scrambled;
            try {
                scrambled = scramble.invoke(null, seedBase);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int mixed = pre ^ (Integer) scrambled;

            byte nibble = (byte) (mask & 0xfL);

            int current = stateB;
            Method stateMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyA.value() ^ 0x7ba2e3ca), (char) (CharKeyC.value() ^ 0x4aa71654)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyD.value() ^ 0x437a9018), (char) (CharKeyD.value() ^ 0x437a9058)));
            Object stateValue;
            try {
                stateValue = stateMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            if (((Integer) stateValue + current) * stateB % modulus != stateA)
            {
                stateB = 44;
                stateA = 18;
            }

            int b = stateB;
            if (a_2.f(b, increment, b, modulus) != 0) {
                Method method2 = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyD.value() ^ 0x437a908b), (char) (CharKeyB.value() ^ 0x67e1ea65)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (CharKeyA.value() ^ 0x7ba2e371), (char) (CharKeyA.value() ^ 0x7ba2e3dc),
                        (char) (CharKeyD.value() ^ 0x437a9058)));
                Object value2;
                try {
                    value2 = method2.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) value2;

                Method method3 = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyD.value() ^ 0x437a90bb), (char) (CharKeyD.value() ^ 0x437a9058)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (CharKeyC.value() ^ 0x4aa716aa), (char) (CharKeyC.value() ^ 0x4aa7169a),
                        (char) (CharKeyA.value() ^ 0x7ba2e302)));
                Object value3;
                try {
                    value3 = method3.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) value3;
            }

            int r = Integer.parseInt(StringDecoder.decodePair("",
                    (char) (CharKeyC.value() ^ 0x4aa716c9), (char) (CharKeyC.value() ^ 0x4aa71651)), 16);
            mixed ^= r + 20 << nibble;

            Method method = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeyA.value() ^ 0x7ba2e3a2), (char) (CharKeyD.value() ^ 0x437a90e3),
                    (char) (CharKeyB.value() ^ 0x67e1ea6f)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyA.value() ^ 0x7ba2e38e), (char) (CharKeyC.value() ^ 0x4aa7165e)), int.class);
            Object result;
            try {
                result = method.invoke(null, mixed);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Integer) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int invokeScramble(int input, long m)
    {
        try {
            Method method = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeyB.value() ^ 0x67e1ea5e), (char) (CharKeyC.value() ^ 0x4aa71686),
                    (char) (CharKeyD.value() ^ 0x437a905c)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyA.value() ^ 0x7ba2e314), (char) (CharKeyA.value() ^ 0x7ba2e305)), int.class);
            Object seedValue;
            try {
                seedValue = method.invoke(null, input ^ 156 << (byte) (m & 0xfL));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int seedBase = (Integer) seedValue;

            Method method2 = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyC.value() ^ 0x4aa7161f), (char) (CharKeyB.value() ^ 0x67e1ea6c)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (CharKeyA.value() ^ 0x7ba2e335), (char) (CharKeyD.value() ^ 0x437a90ec),
                    (char) (CharKeyC.value() ^ 0x4aa71650)));
            Object value2;
            try {
                value2 = method2.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int a = (Integer) value2;

            Method method3 = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyD.value() ^ 0x437a907f), (char) (CharKeyD.value() ^ 0x437a905a)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyD.value() ^ 0x437a902b), (char) (CharKeyA.value() ^ 0x7ba2e304)));
            Object value3;
            try {
                value3 = method3.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int sum = (Integer) value3 + a;

            Method method4 = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyC.value() ^ 0x4aa716b0), (char) (CharKeyD.value() ^ 0x437a905d)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyA.value() ^ 0x7ba2e3f6), (char) (CharKeyB.value() ^ 0x67e1ea65)));
            Object value4;
            try {
                value4 = method4.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int l = (Integer) value4 * sum;

            if (l % modulus != stateA) {

                Method method5 = Class.forName(StringDecoder.decodeTriple("",
                        (char) (CharKeyC.value() ^ 0x4aa716d9), (char) (CharKeyA.value() ^ 0x7ba2e34d),
                        (char) (CharKeyA.value() ^ 0x7ba2e301)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeyA.value() ^ 0x7ba2e3e1), (char) (CharKeyB.value() ^ 0x67e1ea69)));
                Object value5;
                try {
                    value5 = method5.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) value5;

                Method method6 = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyB.value() ^ 0x67e1ea07), (char) (CharKeyB.value() ^ 0x67e1ea6e)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeyB.value() ^ 0x67e1ea3a), (char) (CharKeyD.value() ^ 0x437a9052)));
                Object value6;
                try {
                    value6 = method6.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int b = (Integer) value6;

                int current = stateB;

                Method method7 = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyA.value() ^ 0x7ba2e38a), (char) (CharKeyD.value() ^ 0x437a905b)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeyC.value() ^ 0x4aa71681), (char) (CharKeyA.value() ^ 0x7ba2e306)));
                Object value7;
                try {
                    value7 = method7.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                a = (Integer) value7;

                if ((a + current) * stateB % modulus != stateA) {
                    stateB = 31;

                    stateA = 7;
                }

                stateA = b;
            }

            return seedBase;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int finalMix(int x, long mask) throws Throwable {

        final int m = 0x8FC77;
        int k = (int) (mask & 0xffL) ^ m;
        int j = (Integer.parseInt(StringDecoder.decodePair("",
                (char) (CharKeyD.value() ^ 0x437a9071), (char) (CharKeyC.value() ^ 0x4aa71650)), 16) & 0xf) + 1;
        int shift = Integer.parseInt(StringDecoder.decodePair("",
                (char) (CharKeyD.value() ^ 0x437a9092), (char) (CharKeyB.value() ^ 0x67e1ea6b)), j) >> 18;
        int q = k * k + k;
        int z = shift * k;

        int current = stateB;
        if ((increment + current) * current % modulus != 0)
        {
            Method method = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyB.value() ^ 0x67e1eafd), (char) (CharKeyA.value() ^ 0x7ba2e301)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (CharKeyD.value() ^ 0x437a9093), (char) (CharKeyD.value() ^ 0x437a9013),
                    (char) (0x67e1ea6b ^ CharKeyB.value())));
            Object value;
            try {
                value = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) value;

            Method method2 = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyA.value() ^ 0x7ba2e3ec), (char) (CharKeyA.value() ^ 0x7ba2e307)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeyD.value() ^ 0x437a9063), (char) (CharKeyC.value() ^ 0x4aa71654)));
            Object value2;
            try {
                value2 = method2.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) value2;
        }

        int r1 = k << 2;
        int s = r1 * (k << shift) + (z * r1 + q);

        Method method = Class.forName(StringDecoder.decodeTriple("",
                (char) (CharKeyC.value() ^ 0x4aa71644), (char) (CharKeyD.value() ^ 0x437a9065),
                (char) (CharKeyA.value() ^ 0x7ba2e302)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (CharKeyA.value() ^ 0x7ba2e395), (char) (CharKeyB.value() ^ 0x67e1ea53),
                (char) (CharKeyD.value() ^ 0x437a905e)), int.class);
        Object factor;
        try {
            factor = method.invoke(null, s);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        return x ^ (Integer) factor;
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
