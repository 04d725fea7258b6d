/*
 * Computes int transforms of an input and a long seed by mixing shifts, XORs and parsed hex
 * constants with the results of static methods found by reflection. The class and method names for
 * those lookups come from StringDecoder, fed with characters made by XORing provider values with
 * constants. Around this arithmetic, the transform methods run checks on the shared static fields
 * and, when a check fails, reassign stateValue and cachedValue from further reflective calls or
 * literals. Exceptions thrown by reflected targets are unwrapped and rethrown as themselves.
 * scrambleInt and encodeInt pass checked exceptions through rethrow, so their signatures declare
 * none.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveDispatch {
    /**
     * baseValue, stateValue and modulus feed the check (baseValue + s) * s % modulus. With
     * baseValue 1 and modulus 2 this is s(s+1) mod 2, which is 0 for every int s: consecutive
     * integers give an even product, and int overflow keeps parity. cachedValue starts at 0, so
     * the first check, (1+18)*18 = 342 and 342 % 2 = 0, passes.
     */
    public static int baseValue = 1;
    public static int cachedValue;
    public static int stateValue = 18;
    public static int modulus = 2;

    /**
     * Declares Throwable because exceptions from the reflected targets escape directly. The
     * returned value is whatever the last one-int static call makes of mixed.
     */
    public static int transformValue(int input, long seed) throws Throwable {
        // Precedence gives ((input ^ 0x1e6af4a) << 7) ^ 0x41, so the top seven bits of the XOR are
        // shifted out.
        int accumulator = (input ^ 0x1e6af4a) << 7 ^ 0x41;
        // Only the low 8 bits of seed reach factor, XORed with a hex number parsed from a decoded
        // string. A string that is not hex makes parseInt throw NumberFormatException.
        int factor = (int) (0xffL & seed) ^ Integer.parseInt(StringDecoder.decodeFirst("",
                (char) (MaskProvider.maskValue() ^ 0xeccf5227), (char) (KeyProvider.keyValue() ^ 0xb7f489a4)), 16);
        int seedMask = SeedProvider.seedValue();
        int state = stateValue;
        // When the check disagrees with cachedValue, both fields are reset. With the initial
        // fields the remainder is 0 and cachedValue is 0, so nothing changes.
        if ((baseValue + state) * state % modulus != cachedValue) {
            stateValue = 53;
            cachedValue = 33;
        }
        // (factor << 2) + factor is 5 * factor, so product = 5*factor*((factor << (n - 650)) +
        // factor), where n is the parsed hex value. Java uses only the low 5 bits of the shift
        // distance, and the multiplication wraps on overflow.
        int product = ((factor << 2) + factor) * ((factor << Integer.parseInt(StringDecoder.decodeSecond("",
                (char) (seedMask ^ 0x5ec0d0c9), (char) (SeedProvider.seedValue() ^ 0x5ec0d0ea),
                (char) (SaltProvider.saltValue() ^ 0x7e3e56d4)), 16) - 650) + factor);
        int currentState = stateValue;
        // Runs only when the remainder is nonzero. It then sets stateValue to 24 and takes
        // baseValue from a no-argument static call, which alters the checks in every method
        // afterwards.
        if ((baseValue + currentState) * currentState % modulus != 0) {
            stateValue = 24;
            Method method = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyProvider.keyValue() ^ 0xb7f4894e), (char) (KeyProvider.keyValue() ^ 0xb7f489a7)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (KeyProvider.keyValue() ^ 0xb7f489d0),
                    (char) (SeedProvider.seedValue() ^ 0x5ec0d0ad),
                    (char) (0x7e3e56d4 ^ SaltProvider.saltValue())));
            Object[] args = new Object[0];
            Object result;
            try {
                // A null receiver only works if the found method is static. The returned Object is
                // cast to Integer and unboxed.
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause lets the caller see the target's own exception instead of
                // the reflection wrapper. The same pattern repeats after each invoke below.
                throw e.getCause();
            }
            baseValue = (Integer) result;
        }
        // factor + product, in wrapping int arithmetic, is the single int argument of the next
        // call.
        int sum = factor + product;
        Class<?> targetClass = Class.forName(StringDecoder.decodeSecond("",
                (char) (MaskProvider.maskValue() ^ 0xeccf52cc), (char) (MaskProvider.maskValue() ^ 0xeccf5238),
                (char) (SaltProvider.saltValue() ^ 0x7e3e56d7)));
        String methodName = StringDecoder.decodeFirst("",
                (char) (SaltProvider.saltValue() ^ 0x7e3e565f), (char) (MaskProvider.maskValue() ^ 0xeccf526f));
        Class[] paramTypes = new Class[1];
        // int.class is kept in intType so that the final lookup asks for the same one-int
        // signature.
        Class intType = paramTypes[0] = int.class;
        Method method = targetClass.getMethod(methodName, paramTypes);
        Object[] args = {sum};
        Object result;
        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Precedence groups this as accumulator ^ result ^ ((hex + 20) << (seed & 0xf)). The
        // seed's low 4 bits pick a shift from 0 to 15; for example, seed 0x13 shifts by 3.
        int mixed = accumulator ^ ((Integer) result).intValue() ^ Integer.parseInt(StringDecoder.decodeSecond("",
                (char) (KeyProvider.keyValue() ^ 0xb7f489e2), (char) (MaskProvider.maskValue() ^ 0xeccf52e7),
                (char) (SaltProvider.saltValue() ^ 0x7e3e56d1)), 16) + 20 << (byte) (int) (seed & 0xfL);
        Method finalMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (KeyProvider.keyValue() ^ 0xb7f48961), (char) (MaskProvider.maskValue() ^ 0xeccf526e)))
                .getMethod(StringDecoder.decodeFirst("",
                (char) (SeedProvider.seedValue() ^ 0x5ec0d06a),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d0c9)), intType);
        Object[] finalArgs = {mixed};
        Object finalResult;
        try {
            finalResult = finalMethod.invoke(null, finalArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) finalResult;
    }

    /**
     * Same shape as transformValue, but declares no checked exceptions. Everything thrown inside
     * leaves unchanged through rethrow. The result is input XOR a value computed only from the
     * seed's low byte, decoded constants and reflective calls, so applying it twice with the same
     * seed undoes it when the target returns the same value both times.
     */
    public static int scrambleInt(int input, long seed) {
        try {
            long lowBits = seed & 0xffL;
            int state = stateValue;
            // On a failed check, stateValue and then cachedValue are replaced by the results of
            // two no-argument static calls, in that order.
            if ((baseValue + state) * state % modulus != cachedValue) {
                Method method = Class.forName(StringDecoder.decodeSecond("",
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d04a),
                        (char) (SaltProvider.saltValue() ^ 0x7e3e5635),
                        (char) (SaltProvider.saltValue() ^ 0x7e3e56d3)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d0fb),
                        (char) (SaltProvider.saltValue() ^ 0x7e3e56e7),
                        (char) (SaltProvider.saltValue() ^ 0x7e3e56d7)));
                Object[] args = new Object[0];
                Object result;
                try {
                    result = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateValue = (Integer) result;
                Method method1 = Class.forName(StringDecoder.decodeSecond("",
                        (char) (KeyProvider.keyValue() ^ 0xb7f4891a),
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d0c6),
                        (char) (KeyProvider.keyValue() ^ 0xb7f489a2)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (SaltProvider.saltValue() ^ 0x7e3e56ee),
                        (char) (MaskProvider.maskValue() ^ 0xeccf5262)));
                Object[] args1 = new Object[0];
                Object result1;
                try {
                    result1 = method1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                cachedValue = (Integer) result1;
            }
            // The low byte of seed is XORed with 0x8fc77, so the seed changes only bits 0 to 7; a
            // low byte of 0 gives 0x8fc77.
            int masked = (int) lowBits ^ 0x8fc77;
            // radix = (hex & 0xf) + 1 lies in 1..16. Integer.parseInt throws NumberFormatException
            // for a radix below 2, so the decoded hex must not end in a zero nibble.
            int radix = (Integer.parseInt(StringDecoder.decodeSecond("",
                    (char) (SeedProvider.seedValue() ^ 0x5ec0d0cf),
                    (char) (SeedProvider.seedValue() ^ 0x5ec0d062),
                    (char) (KeyProvider.keyValue() ^ 0xb7f489a5)), 16) & 0xf) + 1;
            // The parsed value is shifted right 18 bits, keeping its sign. It is then used both as
            // a shift distance, of which only the low 5 bits count, and as a multiplier.
            int shift = Integer.parseInt(StringDecoder.decodeSecond("",
                    (char) (SeedProvider.seedValue() ^ 0x5ec0d036),
                    (char) (MaskProvider.maskValue() ^ 0xeccf52f9), (char) (SaltProvider.saltValue() ^ 0x7e3e56d0)),
                    radix) >> 18;
            int quadrupled = masked << 2;
            Method method = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyProvider.keyValue() ^ 0xb7f489de), (char) (MaskProvider.maskValue() ^ 0xeccf526e)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (MaskProvider.maskValue() ^ 0xeccf522a), (char) (KeyProvider.keyValue() ^ 0xb7f48949),
                    (char) (0x7e3e56d3 ^ SaltProvider.saltValue())), int.class);
            // The argument is q*(m << s) + s*m*q + m*m + m with q = 4m, in wrapping int
            // arithmetic; for m = 1 and s = 0 it is 4 + 0 + 1 + 1 = 6.
            Object[] args = {quadrupled * (masked << shift) + (shift * masked * quadrupled + (masked * masked + masked))};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            int intValue = (Integer) result;
            int currentState = stateValue;
            // The operands are swapped compared with the first check, but multiplication commutes,
            // so this is the same parity test against zero. On failure, stateValue comes from a
            // call and cachedValue becomes 84.
            if (currentState * (baseValue + currentState) % modulus != 0) {
                Method method1 = Class.forName(StringDecoder.decodeSecond("",
                        (char) (KeyProvider.keyValue() ^ 0xb7f489af),
                        (char) (MaskProvider.maskValue() ^ 0xeccf5289),
                        (char) (MaskProvider.maskValue() ^ 0xeccf5267)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (MaskProvider.maskValue() ^ 0xeccf529f),
                        (char) (MaskProvider.maskValue() ^ 0xeccf5207),
                        (char) (0x5ec0d0cf ^ SeedProvider.seedValue())));
                Object[] args1 = new Object[0];
                Object result1;
                try {
                    result1 = method1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                stateValue = (Integer) result1;
                cachedValue = 84;
            }
            return input ^ intValue;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a one-int static call applied to input ^ (156 << (seed & 0xf)). The checks before
     * and after change only stateValue and cachedValue, not the result.
     */
    public static int encodeInt(int input, long seed) {
        try {
            // The byte cast keeps the value unchanged, since the mask already limits it to 0..15.
            byte shift = (byte) (int) (seed & 0xfL);
            int state = stateValue;
            if ((baseValue + state) * state % modulus != 0) {
                Method method = Class.forName(StringDecoder.decodeFirst("",
                        (char) (MaskProvider.maskValue() ^ 0xeccf5256),
                        (char) (SaltProvider.saltValue() ^ 0x7e3e56d6)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (MaskProvider.maskValue() ^ 0xeccf5295),
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d0c8)));
                Object[] args = new Object[0];
                Object result;
                try {
                    result = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                stateValue = (Integer) result;
                Method method1 = Class.forName(StringDecoder.decodeFirst("",
                        (char) (KeyProvider.keyValue() ^ 0xb7f4894d),
                        (char) (KeyProvider.keyValue() ^ 0xb7f489ae)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d045),
                        (char) (KeyProvider.keyValue() ^ 0xb7f489a1)));
                Object[] args1 = new Object[0];
                Object result1;
                try {
                    result1 = method1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                cachedValue = (Integer) result1;
            }
            // << binds tighter than ^, so only the constant is shifted; a seed low nibble of 2
            // gives input ^ 624.
            int shifted = input ^ 156 << shift;
            Method method = Class.forName(StringDecoder.decodeSecond("",
                    (char) (MaskProvider.maskValue() ^ 0xeccf526c), (char) (SaltProvider.saltValue() ^ 0x7e3e5611),
                    (char) (SaltProvider.saltValue() ^ 0x7e3e56d7)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyProvider.keyValue() ^ 0xb7f489f4), (char) (SaltProvider.saltValue() ^ 0x7e3e56d0)),
                    int.class);
            Object[] args = {shifted};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            int intValue = (Integer) result;
            int currentState = stateValue;
            // After the main call, a failed check sets stateValue from another call and
            // cachedValue to 61.
            if ((baseValue + currentState) * currentState % modulus != 0) {
                Method method1 = Class.forName(StringDecoder.decodeSecond("",
                        (char) (MaskProvider.maskValue() ^ 0xeccf52af),
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d028),
                        (char) (SeedProvider.seedValue() ^ 0x5ec0d0cb)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (MaskProvider.maskValue() ^ 0xeccf526b),
                        (char) (KeyProvider.keyValue() ^ 0xb7f489a5)));
                Object[] args1 = new Object[0];
                Object result1;
                try {
                    result1 = method1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateValue = (Integer) result1;
                cachedValue = 61;
            }
            return intValue;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The result is fixed at entry as (input << 7) ^ 0xf357a541 and never depends on the
     * reflective calls. For example, input 1 gives 0xf357a5c1. The calls only build a remainder
     * from two call results, baseValue and modulus, and compare it with a third call's result to
     * decide whether to reset stateValue and cachedValue.
     */
    public static int deriveKey(int input) throws Throwable {
        int shifted = input << 7 ^ 0xf357a541;
        Method method = Class.forName(StringDecoder.decodeFirst("",
                (char) (MaskProvider.maskValue() ^ 0xeccf5210),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d0cd)))
                .getMethod(StringDecoder.decodeFirst("",
                (char) (MaskProvider.maskValue() ^ 0xeccf5288),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d0cd)));
        Object[] args = new Object[0];
        Object result;
        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int sum = ((Integer) result).intValue() + baseValue;
        Method method1 = Class.forName(StringDecoder.decodeSecond("",
                (char) (SaltProvider.saltValue() ^ 0x7e3e56be), (char) (SaltProvider.saltValue() ^ 0x7e3e564c),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d0cd)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (KeyProvider.keyValue() ^ 0xb7f4894f), (char) (MaskProvider.maskValue() ^ 0xeccf5221),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d0cf)));
        Object[] args1 = new Object[0];
        Object result1;
        try {
            result1 = method1.invoke(null, args1);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Java's % takes the sign of the dividend, so a negative product gives a negative
        // remainder. A modulus of 0 would throw ArithmeticException.
        int remainder = ((Integer) result1).intValue() * sum % modulus;
        Method method2 = Class.forName(StringDecoder.decodeSecond("",
                (char) (SaltProvider.saltValue() ^ 0x7e3e56c2), (char) (KeyProvider.keyValue() ^ 0xb7f4898d),
                (char) (SaltProvider.saltValue() ^ 0x7e3e56d3)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (MaskProvider.maskValue() ^ 0xeccf52da),
                (char) (SeedProvider.seedValue() ^ 0x5ec0d018),
                (char) (MaskProvider.maskValue() ^ 0xeccf5266)));
        Object[] args2 = new Object[0];
        Object result2;
        try {
            result2 = method2.invoke(null, args2);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (remainder != ((Integer) result2).intValue()) {
            Method method3 = Class.forName(StringDecoder.decodeSecond("",
                    (char) (MaskProvider.maskValue() ^ 0xeccf52c6), (char) (SaltProvider.saltValue() ^ 0x7e3e5622),
                    (char) (0x5ec0d0cd ^ SeedProvider.seedValue())))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (SaltProvider.saltValue() ^ 0x7e3e56e3), (char) (KeyProvider.keyValue() ^ 0xb7f489d8),
                    (char) (KeyProvider.keyValue() ^ 0xb7f489a7)));
            Object[] args3 = new Object[0];
            Object result3;
            try {
                result3 = method3.invoke(null, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateValue = (Integer) result3;
            // Only this path sets cachedValue to 78, after stateValue is taken from the fourth
            // call.
            cachedValue = 78;
        }
        return shifted;
    }

    public static int getZeroValue() {
        return 0;
    }

    public static int getMagicConstant() {
        return 44;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does nothing at run time and the original
        // throwable propagates. Callers infer T as RuntimeException, which lets them throw checked
        // exceptions they do not declare.
        throw (T) thrown;
    }
}
