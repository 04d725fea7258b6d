package com.tortazo.threatmetrix.device;

import android.content.Context;

import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

public class CacheStore {

    // Counters used by the runtime integrity checks spread through this class.
    public static int modulus = 2;
    public static int offset;
    public static String pendingPath;
    public static String pendingName;
    public static int baseValue;
    public static int expectedValue;
    public static final Map<ByteBuffer, Object> bufferCache;

    static {
        try {
            CacheStore.baseValue = 47;
            offset = 1;
            HashMap<ByteBuffer, Object> map = new HashMap<>();
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != expectedValue) {
                Method method = Class.forName(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c22cd),
                        (char) (PrimaryMask.get() ^ 0x869c224a),
                        (char) (PrimaryMask.get() ^ 0x869c22b8)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c22bc),
                        (char) (SecondaryMask.get() ^ 0x905eae58),
                        (char) (TertiaryMask.get() ^ 0xfb101a2)));
                Object[] noArgs = new Object[0];
                Object result;
                try {
                    result = method.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) result;
                expectedValue = 76;
            }
            bufferCache = map;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void putEntry(byte[] key, Object value) {
        try {
            Map<ByteBuffer, Object> cache = CacheStore.bufferCache;
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != expectedValue) {
                Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a1b9),
                        (char) (PrimaryMask.get() ^ 0x869c22be),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a108)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae30),
                        (char) (SecondaryMask.get() ^ 0x905eaee9)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c222a),
                        (char) (SecondaryMask.get() ^ 0x905eae03),
                        (char) (PrimaryMask.get() ^ 0x869c22bf)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a17d),
                        (char) (PrimaryMask.get() ^ 0x869c22b8)));
                Object[] noArgs2 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            cache.put(ByteBuffer.wrap(key), value);
            int current = CacheStore.baseValue;
            if (current * (offset + current) % modulus != 0) {
                Method baseMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae39),
                        (char) (TertiaryMask.get() ^ 0xfb101a5)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eaee3),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10e)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eaeb9),
                        (char) (TertiaryMask.get() ^ 0xfb101a3)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c22ab),
                        (char) (TertiaryMask.get() ^ 0xfb10181),
                        (char) (TertiaryMask.get() ^ 0xfb101a0)));
                Object[] noArgs2 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] encodePendingPath() {
        try {
            String path = CacheStore.pendingPath;
            Method method = Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2206),
                    (char) (TertiaryMask.get() ^ 0xfb101a0)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c22d4), (char) (PrimaryMask.get() ^ 0x869c22c7),
                    (char) (TertiaryMask.get() ^ 0xfb101a6)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a16e), (char) (QuaternaryMask.get() ^ 0xc0e8a10e))));
            Object[] args = {path};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (byte[]) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reapCache(long uid) {
        try {
            Map<ByteBuffer, Object> cache = CacheStore.bufferCache;
            synchronized (cache) {
                for (ByteBuffer keyEntry : cache.keySet()) {
                    byte[] bKeyEntry = keyEntry.array();
                    Method decodeMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (SecondaryMask.get() ^ 0x905eae3c),
                            (char) (TertiaryMask.get() ^ 0xfb101be),
                            (char) (SecondaryMask.get() ^ 0x905eaeea)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (PrimaryMask.get() ^ 0x869c22ca),
                            (char) (PrimaryMask.get() ^ 0x869c22bf)),
                            Class.forName(StringDecoder.decodeTriple("",
                            (char) (QuaternaryMask.get() ^ 0xc0e8a129),
                            (char) (SecondaryMask.get() ^ 0x905eae10),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a10e))));
                    Object[] args = {bKeyEntry};
                    Object result;
                    try {
                        result = decodeMethod.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String cacheEntry = (String) result;
                    if (Long.parseLong(new StringTokenizer(cacheEntry,
                            StringDecoder.decodePair("", (char) (SecondaryMask.get() ^ 0x905eae57),
                            (char) (TertiaryMask.get() ^ 0xfb101a5))).nextToken()) == uid) {
                        CacheStore.bufferCache.remove(keyEntry);
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String decodeString(byte[] bytes) {
        try {
            Method nonceMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a11b), (char) (PrimaryMask.get() ^ 0x869c2265),
                    (char) (SecondaryMask.get() ^ 0x905eaee8)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a136), (char) (PrimaryMask.get() ^ 0x869c22b8)));
            Object[] arguments = new Object[0];
            Object result;
            try {
                try {
                    result = nonceMethod.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] nonceBytes = (byte[]) result;
            Method keyMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1e3), (char) (PrimaryMask.get() ^ 0x869c224d),
                    (char) (PrimaryMask.get() ^ 0x869c22bb)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae4e),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a108),
                    (char) (SecondaryMask.get() ^ 0x905eaeea)));
            Object[] arguments2 = new Object[0];
            Object result2;
            try {
                try {
                    result2 = keyMethod.invoke(null, arguments2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] keyBytes = (byte[]) result2;
            Method cipherMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eaeb7),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1fc), (char) (QuaternaryMask.get() ^ 0xc0e8a10b)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb1017f),
                    (char) (TertiaryMask.get() ^ 0xfb101d4),
                    (char) (SecondaryMask.get() ^ 0x905eaeef)),
                    Class.forName(StringDecoder.decodePair("", (char) (TertiaryMask.get() ^ 0xfb1013a),
                    (char) (PrimaryMask.get() ^ 0x869c22b7))),
                    Class.forName(StringDecoder.decodePair("", (char) (QuaternaryMask.get() ^ 0xc0e8a175),
                    (char) (PrimaryMask.get() ^ 0x869c22ba))),
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eaec0),
                    (char) (SecondaryMask.get() ^ 0x905eaeda),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10c))));
            Object[] arguments3 = {bytes, nonceBytes, keyBytes};
            Object result3;
            try {
                try {
                    result3 = cipherMethod.invoke(null, arguments3);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] rs = (byte[]) result3;
            String retVal;
            try {
                retVal = new String(rs);
            } catch (Exception e) {
                return "";
            }
            int base = CacheStore.baseValue;
            int currentOffset = CacheStore.offset;
            int product = (base + currentOffset) * base;
            if ((currentOffset + base) * base % modulus != 0) {
                CacheStore.baseValue = 10;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb101f7),
                        (char) (SecondaryMask.get() ^ 0x905eae11),
                        (char) (TertiaryMask.get() ^ 0xfb101a0)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c2206),
                        (char) (PrimaryMask.get() ^ 0x869c22ba)));
                Object[] noArgs = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            int remainder = product % modulus;
            Method checkMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb101d4),
                    (char) (TertiaryMask.get() ^ 0xfb101ca),
                    (char) (SecondaryMask.get() ^ 0x905eaeee)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2252), (char) (QuaternaryMask.get() ^ 0xc0e8a10c)));
            Object[] noArgs = new Object[0];
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (remainder != ((Integer) checkResult).intValue()) {
                CacheStore.baseValue = 29;
                expectedValue = 84;
            }
            return retVal;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void startThread(Thread thread, int mode, String key, String name, Object argument) {
        try {
            long currTid = thread.getId();
            Class<?> tagClass = Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb1018c),
                    (char) (TertiaryMask.get() ^ 0xfb101f0),
                    (char) (PrimaryMask.get() ^ 0x869c22bd)));
            String tagMethodName = StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2202), (char) (PrimaryMask.get() ^ 0x869c22bc));
            Class<?>[] parameterTypes = new Class<?>[2];
            Class<?> intType = parameterTypes[0] = int.class;
            Class<?> longType = parameterTypes[1] = long.class;
            Method tagMethod = tagClass.getMethod(tagMethodName, parameterTypes);
            Object[] args2 = {mode, currTid};
            Object result;
            try {
                result = tagMethod.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int resultId = (Integer) result;
            synchronized (bufferCache) {
                long bgTid = thread.getId();
                Method registerMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb101da),
                        (char) (SecondaryMask.get() ^ 0x905eaeeb)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a115),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a179),
                        (char) (PrimaryMask.get() ^ 0x869c22bb)), intType, longType,
                        Class.forName(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c22d6),
                        (char) (0x905eaeeb ^ SecondaryMask.get()))),
                        Class.forName(StringDecoder.decodeTriple("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a1c7),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a1ba),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10b))),
                        Class.forName(StringDecoder.decodeTriple("",
                        (char) (SecondaryMask.get() ^ 0x905eae72),
                        (char) (SecondaryMask.get() ^ 0x905eae73),
                        (char) (TertiaryMask.get() ^ 0xfb101a5))));
                Object[] args4 = {resultId, bgTid, key, name, argument};
                try {
                    registerMethod.invoke(null, args4);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                thread.start();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void collectEntry(ByteBuffer buffer, List<ByteBuffer> idsList, Map<String, Object> nameList,
            String idValue, String fullPathValue) {
        try {
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != expectedValue) {
                Method baseMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a1d9),
                        (char) (PrimaryMask.get() ^ 0x869c22b9)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c22a1),
                        (char) (TertiaryMask.get() ^ 0xfb1019b),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10f)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb10141),
                        (char) (SecondaryMask.get() ^ 0x905eae0a),
                        (char) (TertiaryMask.get() ^ 0xfb101a2)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae1e),
                        (char) (PrimaryMask.get() ^ 0x869c22ba)));
                Object[] noArgs2 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            idsList.add(buffer);
            StringBuilder sbTemp = new StringBuilder();
            int current = CacheStore.baseValue;
            if ((offset + current) * current % modulus != expectedValue) {
                Method baseMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb10125),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a101)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c2273),
                        (char) (SecondaryMask.get() ^ 0x905eaee4)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c224d),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a108)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb101f2),
                        (char) (PrimaryMask.get() ^ 0x869c22b8)));
                Object[] noArgs2 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            nameList.put(sbTemp.append(idValue)
                    .append(StringDecoder.decodePair("", (char) (PrimaryMask.get() ^ 0x869c2223),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10a))).append(fullPathValue).toString(),
                    bufferCache.get(buffer));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static long readTimestamp() {
        try {
            char first;
            char second;
            int mask;
            try {
                first = (char) (SecondaryMask.get() ^ 0x905eae5d);
                second = (char) (SecondaryMask.get() ^ 0x905eae1b);
                mask = SecondaryMask.get();
            } catch (Exception e) {
                return 0L;
            }
            char third = (char) (mask ^ 0x905eaee8);
            int base = CacheStore.baseValue;
            int product = (offset + base) * base;
            Method method = Class.forName(StringDecoder.decodePair("",
                    (char) (TertiaryMask.get() ^ 0xfb101f2),
                    (char) (PrimaryMask.get() ^ 0x869c22bc)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae74),
                    (char) (PrimaryMask.get() ^ 0x869c222e),
                    (char) (SecondaryMask.get() ^ 0x905eaeed)));
            Object[] arguments = new Object[0];
            Object result;
            try {
                result = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % ((Integer) result).intValue() != expectedValue) {
                CacheStore.baseValue = 80;
                expectedValue = 96;
            }
            try {
                return (Long) Class.forName(StringDecoder.decodeTriple("", first, second, third))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c2284),
                        (char) (PrimaryMask.get() ^ 0x869c22c9),
                        (char) (PrimaryMask.get() ^ 0x869c22bb))).invoke(null);
            } catch (Exception e) {
                // falls back to zero below
            }
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void loadContext(String dataPath, String keyFileName, Context context) {
        try {
            Method tagIdMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae49),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a18d), (char) (QuaternaryMask.get() ^ 0xc0e8a10c)))
                    .getDeclaredMethod(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a148),
                    (char) (TertiaryMask.get() ^ 0xfb101a2)));
            Object[] noArgs = new Object[0];
            Object result;
            try {
                result = tagIdMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int tagId = (Integer) result;
            CacheEntry cacheEntry = new CacheEntry(tagId, dataPath, keyFileName);
            Method method = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae18),
                    (char) (TertiaryMask.get() ^ 0xfb1010a),
                    (char) (PrimaryMask.get() ^ 0x869c22bc)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1b2), (char) (QuaternaryMask.get() ^ 0xc0e8a17a),
                    (char) (0xfb101a2 ^ TertiaryMask.get())),
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c2208),
                    (char) (SecondaryMask.get() ^ 0x905eae81),
                    (char) (SecondaryMask.get() ^ 0x905eaee8))));
            Object[] contextArgs = {context};
            try {
                method.invoke(cacheEntry, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int base = CacheStore.baseValue;
            int currentOffset = CacheStore.offset;
            int currentModulus = CacheStore.modulus;
            if ((base + currentOffset) * base % currentModulus != expectedValue) {
                if (a_2.f(base, currentOffset, base, currentModulus) != 0) {
                    Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (PrimaryMask.get() ^ 0x869c2203),
                            (char) (SecondaryMask.get() ^ 0x905eaef5),
                            (char) (SecondaryMask.get() ^ 0x905eaeef)))
                            .getMethod(StringDecoder.decodeTriple("",
                            (char) (SecondaryMask.get() ^ 0x905eae48),
                            (char) (TertiaryMask.get() ^ 0xfb101a9),
                            (char) (TertiaryMask.get() ^ 0xfb101a6)));
                    Object[] noArgs2 = new Object[0];
                    Object baseResult;
                    try {
                        baseResult = baseMethod.invoke(null, noArgs2);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.baseValue = (Integer) baseResult;
                    expectedValue = 56;
                }
                CacheStore.baseValue = 5;
                expectedValue = 61;
            }
            Method storeMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae4b),
                    (char) (PrimaryMask.get() ^ 0x869c227c),
                    (char) (SecondaryMask.get() ^ 0x905eaeea)))
                    .getDeclaredMethod(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb10104),
                    (char) (TertiaryMask.get() ^ 0xfb10148),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10f)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaef7),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10d))), int.class,
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb1017a),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a196), (char) (QuaternaryMask.get() ^ 0xc0e8a10e))),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eae8d),
                    (char) (TertiaryMask.get() ^ 0xfb101a6))),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a17a), (char) (PrimaryMask.get() ^ 0x869c22b6))));
            Object[] storeArgs = {cacheEntry, tagId, dataPath, keyFileName, context};
            try {
                storeMethod.invoke(null, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean hasThread(String keyEntry) {
        try {
            int tid = Integer.parseInt(keyEntry);
            Method echoMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c227e),
                    (char) (TertiaryMask.get() ^ 0xfb101d9),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10a)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (TertiaryMask.get() ^ 0xfb1017f),
                    (char) (TertiaryMask.get() ^ 0xfb101a8)), int.class);
            Object[] args = {tid};
            Object result;
            try {
                result = echoMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int tidAux = (Integer) result;
            Thread iterator = Thread.currentThread();
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != 0) {
                CacheStore.baseValue = 23;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c2246),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a182),
                        (char) (PrimaryMask.get() ^ 0x869c22bc)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae52),
                        (char) (PrimaryMask.get() ^ 0x869c22be)));
                Object[] noArgs = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            for (ThreadGroup grupo = iterator.getThreadGroup(); grupo != null; grupo = grupo.getParent()) {
                int valorAtivo = grupo.activeCount();
                Thread[] grupoThreads = new Thread[valorAtivo];
                grupo.enumerate(grupoThreads, true);
                int current = CacheStore.baseValue;
                Method offsetMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a19e),
                        (char) (TertiaryMask.get() ^ 0xfb10142),
                        (char) (SecondaryMask.get() ^ 0x905eaeef)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb10120),
                        (char) (PrimaryMask.get() ^ 0x869c22b4),
                        (char) (PrimaryMask.get() ^ 0x869c22bb)));
                Object[] noArgs = new Object[0];
                Object offsetResult;
                try {
                    offsetResult = offsetMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((current + ((Integer) offsetResult).intValue()) * CacheStore.baseValue
                        % modulus != expectedValue) {
                    Method baseMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (QuaternaryMask.get() ^ 0xc0e8a1c7),
                            (char) (SecondaryMask.get() ^ 0x905eaeec)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb101b5),
                            (char) (PrimaryMask.get() ^ 0x869c22ba)));
                    Object[] noArgs2 = new Object[0];
                    Object baseResult;
                    try {
                        baseResult = baseMethod.invoke(null, noArgs2);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.baseValue = (Integer) baseResult;
                    expectedValue = 72;
                }
                for (int i = 0; i < valorAtivo; i++) {
                    if (grupoThreads[i].getId() == tidAux) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchEvent(int mode, long uid, String filePath, String processId, Object context) {
        try {
            String prefix = mode + StringDecoder.decodePair("", (char) (SecondaryMask.get() ^ 0x905eae09),
                    (char) (SecondaryMask.get() ^ 0x905eaee9));
            StringBuilder builder = new StringBuilder().append(prefix);
            Method echoMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaeac),
                    (char) (PrimaryMask.get() ^ 0x869c22b8)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaee1),
                    (char) (TertiaryMask.get() ^ 0xfb101a2)), int.class);
            Object[] echoArgs = {(int) uid};
            Object echoed;
            try {
                echoed = echoMethod.invoke(null, echoArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String head = builder.append(((Integer) echoed).intValue())
                    .append(StringDecoder.decodeTriple("", (char) (QuaternaryMask.get() ^ 0xc0e8a16e),
                    (char) (SecondaryMask.get() ^ 0x905eae5a),
                    (char) (PrimaryMask.get() ^ 0x869c22be))).toString() + filePath + StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c2294), (char) (PrimaryMask.get() ^ 0x869c22d9),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10a));
            StringBuilder keyBuilder = new StringBuilder().append(head).append(processId);
            char first = (char) (SecondaryMask.get() ^ 0x905eae27);
            char second = (char) (PrimaryMask.get() ^ 0x869c222a);
            int mask = SecondaryMask.get();
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != expectedValue) {
                CacheStore.baseValue = 41;
                Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae93),
                        (char) (TertiaryMask.get() ^ 0xfb101a9)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb101ef),
                        (char) (SecondaryMask.get() ^ 0x905eaeef)));
                Object[] noArgs = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            String body = keyBuilder.append(StringDecoder.decodeTriple("", first, second,
                    (char) (mask ^ 0x905eaeea))).toString();
            StringBuilder uniqueIdBuilder = new StringBuilder().append(body);
            Method offsetMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1f2), (char) (QuaternaryMask.get() ^ 0xc0e8a1b0),
                    (char) (SecondaryMask.get() ^ 0x905eaeea)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1db), (char) (QuaternaryMask.get() ^ 0xc0e8a1c1),
                    (char) (TertiaryMask.get() ^ 0xfb101a0)));
            Object[] noArgs = new Object[0];
            Object offsetResult;
            try {
                offsetResult = offsetMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = ((Integer) offsetResult).intValue() + offset;
            Method factorMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1a0), (char) (QuaternaryMask.get() ^ 0xc0e8a19e),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10f)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c223e),
                    (char) (SecondaryMask.get() ^ 0x905eaed9),
                    (char) (TertiaryMask.get() ^ 0xfb101a0)));
            Object[] noArgs2 = new Object[0];
            Object factorResult;
            try {
                factorResult = factorMethod.invoke(null, noArgs2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (((Integer) factorResult).intValue() * sum % modulus != expectedValue) {
                CacheStore.baseValue = 67;
                Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a194),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10d)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c221e),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10b)));
                Object[] noArgs3 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs3);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            Method timeMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb101a4),
                    (char) (SecondaryMask.get() ^ 0x905eaecf),
                    (char) (PrimaryMask.get() ^ 0x869c22b8)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eae36),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10a)));
            Object[] noArgs4 = new Object[0];
            Object timeResult;
            try {
                timeResult = timeMethod.invoke(null, noArgs4);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String uniqueId = uniqueIdBuilder.append(((Long) timeResult).longValue()).toString();
            Method encodeMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2293),
                    (char) (TertiaryMask.get() ^ 0xfb101a0)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (TertiaryMask.get() ^ 0xfb1018d),
                    (char) (PrimaryMask.get() ^ 0x869c22bf)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaed8),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a101))));
            Object[] encodeArgs = {uniqueId};
            Object encoded;
            try {
                encoded = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] cryptKey = (byte[]) encoded;
            Method putMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eaead),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a167),
                    (char) (SecondaryMask.get() ^ 0x905eaeed)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a14b), (char) (QuaternaryMask.get() ^ 0xc0e8a10f)),
                    Class.forName(StringDecoder.decodeTriple("", (char) (TertiaryMask.get() ^ 0xfb101ba),
                    (char) (TertiaryMask.get() ^ 0xfb101d2),
                    (char) (PrimaryMask.get() ^ 0x869c22be))),
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c2243),
                    (char) (TertiaryMask.get() ^ 0xfb101ab),
                    (char) (SecondaryMask.get() ^ 0x905eaeec))));
            Object[] putArgs = {cryptKey, context};
            try {
                putMethod.invoke(null, putArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] encodePendingName() {
        try {
            String name = CacheStore.pendingName;
            Method method = Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c228d),
                    (char) (TertiaryMask.get() ^ 0xfb101a1)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (TertiaryMask.get() ^ 0xfb10131),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10d)),
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb101ee),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a14d), (char) (QuaternaryMask.get() ^ 0xc0e8a10b))));
            Object[] args = {name};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] bytes = (byte[]) result;
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != 0) {
                CacheStore.baseValue = 35;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb10136),
                        (char) (PrimaryMask.get() ^ 0x869c227c),
                        (char) (PrimaryMask.get() ^ 0x869c22b8)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c22fa),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10b)));
                Object[] noArgs = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isExpired(String value, long now) {
        try {
            long newTimestamp = now - Long.parseLong(value);
            int base = CacheStore.baseValue;
            int product = (offset + base) * base;
            Class<?> checkClass = Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb101e4),
                    (char) (PrimaryMask.get() ^ 0x869c2232),
                    (char) (TertiaryMask.get() ^ 0xfb101a5)));
            String checkName = StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eae79),
                    (char) (PrimaryMask.get() ^ 0x869c22ac), (char) (PrimaryMask.get() ^ 0x869c22b8));
            boolean expired = false;
            Method checkMethod = checkClass.getMethod(checkName);
            Object[] noArgs = new Object[0];
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int remainder = product % ((Integer) checkResult).intValue();
            int expected = CacheStore.expectedValue;
            if (remainder != expected) {
                int current = CacheStore.baseValue;
                if ((offset + current) * current % modulus != expected) {
                    CacheStore.baseValue = 79;
                    Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (TertiaryMask.get() ^ 0xfb101c3),
                            (char) (TertiaryMask.get() ^ 0xfb10108),
                            (char) (TertiaryMask.get() ^ 0xfb101a6)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb101fa),
                            (char) (SecondaryMask.get() ^ 0x905eaee8)));
                    Object[] noArgs2 = new Object[0];
                    Object expectedResult;
                    try {
                        expectedResult = expectedMethod.invoke(null, noArgs2);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.expectedValue = (Integer) expectedResult;
                }
                CacheStore.baseValue = 2;
                Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb10190),
                        (char) (0xfb101a6 ^ TertiaryMask.get())))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb101ed),
                        (char) (TertiaryMask.get() ^ 0xfb101a8)));
                Object[] noArgs2 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.expectedValue = (Integer) expectedResult;
            }
            return newTimestamp > 10000 ? true : expired;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void loadArgument(String dataPath, String keyFileName, String value) {
        try {
            Method tagIdMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eaeff),
                    (char) (PrimaryMask.get() ^ 0x869c2239), (char) (PrimaryMask.get() ^ 0x869c22bb)))
                    .getDeclaredMethod(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaeb7),
                    (char) (TertiaryMask.get() ^ 0xfb101a9)));
            Object[] noArgs = new Object[0];
            Object result;
            try {
                result = tagIdMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int tagId = (Integer) result;
            CacheEntry cacheEntry = new CacheEntry(tagId, dataPath, keyFileName);
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != expectedValue) {
                CacheStore.baseValue = 23;
                expectedValue = 7;
            }
            Method method = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SecondaryMask.get() ^ 0x905eaef4),
                    (char) (PrimaryMask.get() ^ 0x869c229a), (char) (PrimaryMask.get() ^ 0x869c22bc)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eaee9),
                    (char) (PrimaryMask.get() ^ 0x869c22be)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c226d),
                    (char) (SecondaryMask.get() ^ 0x905eaeec))));
            Object[] valueArgs = {value};
            try {
                method.invoke(cacheEntry, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String argument;
            if (value.isEmpty()) {
                int current = CacheStore.baseValue;
                Method offsetMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a16c),
                        (char) (TertiaryMask.get() ^ 0xfb1018b),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10c)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c2203),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a1be),
                        (char) (0xc0e8a10c ^ QuaternaryMask.get())));
                Object[] noArgs2 = new Object[0];
                Object offsetResult;
                try {
                    offsetResult = offsetMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((((Integer) offsetResult).intValue() + current) * current % modulus != 0) {
                    Method baseMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (QuaternaryMask.get() ^ 0xc0e8a12d),
                            (char) (SecondaryMask.get() ^ 0x905eaeee)))
                            .getMethod(StringDecoder.decodeTriple("",
                            (char) (TertiaryMask.get() ^ 0xfb10191),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a1d7),
                            (char) (SecondaryMask.get() ^ 0x905eaeed)));
                    Object[] noArgs3 = new Object[0];
                    Object baseResult;
                    try {
                        baseResult = baseMethod.invoke(null, noArgs3);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.baseValue = (Integer) baseResult;
                    expectedValue = 54;
                }
                argument = null;
            } else {
                argument = value;
            }
            Method storeMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a141),
                    (char) (SecondaryMask.get() ^ 0x905eaeec),
                    (char) (0x869c22bb ^ PrimaryMask.get())))
                    .getDeclaredMethod(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c2236), (char) (PrimaryMask.get() ^ 0x869c2215),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a109)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (SecondaryMask.get() ^ 0x905eae0f),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a108))), int.class,
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a1de), (char) (QuaternaryMask.get() ^ 0xc0e8a1cf),
                    (char) (QuaternaryMask.get() ^ 0xc0e8a10a))),
                    Class.forName(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb10167),
                    (char) (TertiaryMask.get() ^ 0xfb10119),
                    (char) (SecondaryMask.get() ^ 0x905eaeef))),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c22e3),
                    (char) (SecondaryMask.get() ^ 0x905eaee8))));
            Object[] storeArgs = {cacheEntry, tagId, dataPath, keyFileName, argument};
            try {
                storeMethod.invoke(null, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void purgeStale(Map<String, Object> listFilePaths, List<ByteBuffer> idsList) {
        try {
            Method timeMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c22e3),
                    (char) (SecondaryMask.get() ^ 0x905eaeed)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (TertiaryMask.get() ^ 0xfb101ec),
                    (char) (TertiaryMask.get() ^ 0xfb101a0)));
            Object[] noArgs = new Object[0];
            Object timeResult;
            try {
                timeResult = timeMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long timestamp = (Long) timeResult;
            Map<ByteBuffer, Object> cache = CacheStore.bufferCache;
            synchronized (cache) {
                for (ByteBuffer keyEntry : cache.keySet()) {
                    byte[] bKeyEntry = keyEntry.array();
                    Method decodeMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (TertiaryMask.get() ^ 0xfb101d0),
                            (char) (PrimaryMask.get() ^ 0x869c22d4),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a10e)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (PrimaryMask.get() ^ 0x869c22a1),
                            (char) (SecondaryMask.get() ^ 0x905eaeea)),
                            Class.forName(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb10130),
                            (char) (TertiaryMask.get() ^ 0xfb101a4))));
                    Object[] decodeArgs = {bKeyEntry};
                    Object decoded;
                    try {
                        decoded = decodeMethod.invoke(null, decodeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String cacheEntry = (String) decoded;
                    StringTokenizer st = new StringTokenizer(cacheEntry,
                            StringDecoder.decodePair("", (char) (PrimaryMask.get() ^ 0x869c22c0),
                            (char) (SecondaryMask.get() ^ 0x905eaeee)));
                    st.nextToken();
                    String threadValue = st.nextToken();
                    String idValue = st.nextToken();
                    String fullPathValue = st.nextToken();
                    String tsValue = st.nextToken();
                    Class<?> expiryClass = Class.forName(StringDecoder.decodeTriple("",
                            (char) (SecondaryMask.get() ^ 0x905eae4c),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a13c),
                            (char) (SecondaryMask.get() ^ 0x905eaee8)));
                    String expiryName = StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb101fb),
                            (char) (TertiaryMask.get() ^ 0xfb101a2));
                    Class<?>[] parameterTypes = new Class<?>[2];
                    parameterTypes[0] = Class.forName(StringDecoder.decodePair("",
                            (char) (QuaternaryMask.get() ^ 0xc0e8a1a8),
                            (char) (TertiaryMask.get() ^ 0xfb101a9)));
                    parameterTypes[1] = long.class;
                    Method expiryMethod = expiryClass.getDeclaredMethod(expiryName, parameterTypes);
                    Object[] expiryArgs = {tsValue, timestamp};
                    Object expiryResult;
                    try {
                        expiryResult = expiryMethod.invoke(null, expiryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (!(Boolean) expiryResult) {
                        Method threadMethod = Class.forName(StringDecoder.decodePair("",
                                (char) (PrimaryMask.get() ^ 0x869c22e2),
                                (char) (PrimaryMask.get() ^ 0x869c22be)))
                                .getDeclaredMethod(StringDecoder.decodeTriple("",
                                (char) (TertiaryMask.get() ^ 0xfb10133),
                                (char) (TertiaryMask.get() ^ 0xfb101ad),
                                (char) (PrimaryMask.get() ^ 0x869c22bb)),
                                Class.forName(StringDecoder.decodePair("",
                                (char) (SecondaryMask.get() ^ 0x905eaee9),
                                (char) (QuaternaryMask.get() ^ 0xc0e8a10f))));
                        Object[] threadArgs = {threadValue};
                        Object threadResult;
                        try {
                            threadResult = threadMethod.invoke(null, threadArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        boolean value = (Boolean) threadResult;
                        if (!value) {
                            idsList.add(keyEntry);
                            listFilePaths.put(idValue + StringDecoder.decodePair("",
                                    (char) (SecondaryMask.get() ^ 0x905eaefd),
                                    (char) (PrimaryMask.get() ^ 0x869c22b8)) + fullPathValue,
                                    CacheStore.bufferCache.get(keyEntry));
                        }
                    } else {
                        Method collectMethod = Class.forName(StringDecoder.decodePair("",
                                (char) (QuaternaryMask.get() ^ 0xc0e8a1d2),
                                (char) (TertiaryMask.get() ^ 0xfb101a2)))
                                .getDeclaredMethod(StringDecoder.decodePair("",
                                (char) (QuaternaryMask.get() ^ 0xc0e8a17a),
                                (char) (TertiaryMask.get() ^ 0xfb101a7)),
                                Class.forName(StringDecoder.decodeTriple("",
                                (char) (TertiaryMask.get() ^ 0xfb10130),
                                (char) (SecondaryMask.get() ^ 0x905eae48),
                                (char) (TertiaryMask.get() ^ 0xfb101a1))),
                                Class.forName(StringDecoder.decodePair("",
                                (char) (SecondaryMask.get() ^ 0x905eae5e),
                                (char) (SecondaryMask.get() ^ 0x905eaeed))),
                                Class.forName(StringDecoder.decodePair("",
                                (char) (TertiaryMask.get() ^ 0xfb101da),
                                (char) (SecondaryMask.get() ^ 0x905eaee5))),
                                Class.forName(StringDecoder.decodePair("",
                                (char) (TertiaryMask.get() ^ 0xfb10106),
                                (char) (SecondaryMask.get() ^ 0x905eaeec))),
                                Class.forName(StringDecoder.decodeTriple("",
                                (char) (PrimaryMask.get() ^ 0x869c22f8),
                                (char) (SecondaryMask.get() ^ 0x905eae36),
                                (char) (PrimaryMask.get() ^ 0x869c22bc))));
                        Object[] collectArgs = {keyEntry, idsList, listFilePaths, idValue, fullPathValue};
                        try {
                            collectMethod.invoke(null, collectArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }
                for (ByteBuffer entry : idsList) {
                    CacheStore.bufferCache.remove(entry);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] encodeBytes(String str) {
        try {
            encode: {
                byte[] ekplauno;
                try {
                    ekplauno = str.getBytes();
                } catch (Exception e) {
                    break encode;
                }
                Method nonceMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (QuaternaryMask.get() ^ 0xc0e8a14e),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10f)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (PrimaryMask.get() ^ 0x869c22f9),
                        (char) (PrimaryMask.get() ^ 0x869c22b9)));
                Object[] arguments = new Object[0];
                Object result;
                try {
                    try {
                        result = nonceMethod.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encode;
                }
                byte[] nonceBytes = (byte[]) result;
                Method keyMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SecondaryMask.get() ^ 0x905eae34),
                        (char) (SecondaryMask.get() ^ 0x905eae97),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10a)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (TertiaryMask.get() ^ 0xfb10121),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10d)));
                Object[] arguments2 = new Object[0];
                Object result2;
                try {
                    try {
                        result2 = keyMethod.invoke(null, arguments2);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encode;
                }
                byte[] keyBytes = (byte[]) result2;
                Method cipherMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb10123),
                        (char) (SecondaryMask.get() ^ 0x905eaede),
                        (char) (0x869c22b9 ^ PrimaryMask.get())))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c2275),
                        (char) (TertiaryMask.get() ^ 0xfb10176),
                        (char) (SecondaryMask.get() ^ 0x905eaeec)),
                        Class.forName(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eae26),
                        (char) (TertiaryMask.get() ^ 0xfb101a5))),
                        Class.forName(StringDecoder.decodeTriple("", (char) (PrimaryMask.get() ^ 0x869c223f),
                        (char) (PrimaryMask.get() ^ 0x869c22ab),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a108))),
                        Class.forName(StringDecoder.decodePair("",
                        (char) (SecondaryMask.get() ^ 0x905eaed4),
                        (char) (PrimaryMask.get() ^ 0x869c22be))));
                Object[] arguments3 = {ekplauno, nonceBytes, keyBytes};
                Object result3;
                try {
                    try {
                        result3 = cipherMethod.invoke(null, arguments3);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encode;
                }
                return (byte[]) result3;
            }
            int base = CacheStore.baseValue;
            int currentOffset = CacheStore.offset;
            int currentModulus = CacheStore.modulus;
            if ((base + currentOffset) * base % currentModulus != expectedValue) {
                if (a_2.f(base, currentOffset, base, currentModulus) != 0) {
                    CacheStore.baseValue = 96;
                    expectedValue = 68;
                }
                Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SecondaryMask.get() ^ 0x905eaee5),
                        (char) (PrimaryMask.get() ^ 0x869c2252),
                        (char) (0x905eaeec ^ SecondaryMask.get())))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c2247),
                        (char) (TertiaryMask.get() ^ 0xfb1012f),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10b)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                expectedValue = 68;
            }
            return new byte[0];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static int nextRandomInt() {
        try {
            Random randomGenerator = new Random();
            int base = CacheStore.baseValue;
            int remainder = (offset + base) * base % modulus;
            Method checkMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2292),
                    (char) (TertiaryMask.get() ^ 0xfb101a3)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (PrimaryMask.get() ^ 0x869c2245), (char) (PrimaryMask.get() ^ 0x869c2212),
                    (char) (SecondaryMask.get() ^ 0x905eaeeb)));
            Object[] noArgs = new Object[0];
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (remainder != ((Integer) checkResult).intValue()) {
                int current = CacheStore.baseValue;
                if ((offset + current) * current % modulus != 0) {
                    Method baseMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb101fa),
                            (char) (PrimaryMask.get() ^ 0x869c22b7)))
                            .getMethod(StringDecoder.decodeTriple("",
                            (char) (TertiaryMask.get() ^ 0xfb1017b),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a10f),
                            (char) (SecondaryMask.get() ^ 0x905eaeec)));
                    Object[] noArgs2 = new Object[0];
                    Object baseResult;
                    try {
                        baseResult = baseMethod.invoke(null, noArgs2);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.baseValue = (Integer) baseResult;
                    Method expectedMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb1014a),
                            (char) (QuaternaryMask.get() ^ 0xc0e8a100)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (PrimaryMask.get() ^ 0x869c22b1),
                            (char) (PrimaryMask.get() ^ 0x869c22be)));
                    Object[] noArgs3 = new Object[0];
                    Object expectedResult;
                    try {
                        expectedResult = expectedMethod.invoke(null, noArgs3);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    expectedValue = (Integer) expectedResult;
                }
                Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb101ba),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a17a),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a108)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb10137),
                        (char) (TertiaryMask.get() ^ 0xfb101ed),
                        (char) (PrimaryMask.get() ^ 0x869c22be)));
                Object[] noArgs2 = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                Method expectedMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SecondaryMask.get() ^ 0x905eaeac),
                        (char) (TertiaryMask.get() ^ 0xfb101d7),
                        (char) (0x869c22be ^ PrimaryMask.get())))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb1017a),
                        (char) (TertiaryMask.get() ^ 0xfb10173),
                        (char) (0xc0e8a10f ^ QuaternaryMask.get())));
                Object[] noArgs3 = new Object[0];
                Object expectedResult;
                try {
                    expectedResult = expectedMethod.invoke(null, noArgs3);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedValue = (Integer) expectedResult;
            }
            return randomGenerator.nextInt(Integer.MAX_VALUE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reloadCache() throws Exception {
        try {
            HashMap<String, Object> beanNames = new HashMap<>();
            ArrayList<ByteBuffer> whiteList = new ArrayList<>();
            Method contentMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (QuaternaryMask.get() ^ 0xc0e8a149),
                    (char) (SecondaryMask.get() ^ 0x905eaeee)))
                    .getDeclaredMethod(StringDecoder.decodeTriple("",
                    (char) (TertiaryMask.get() ^ 0xfb101be),
                    (char) (PrimaryMask.get() ^ 0x869c22eb), (char) (PrimaryMask.get() ^ 0x869c22bd)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2259), (char) (PrimaryMask.get() ^ 0x869c22bb))),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (PrimaryMask.get() ^ 0x869c2242),
                    (char) (TertiaryMask.get() ^ 0xfb101a9))));
            Object[] contentArgs = {beanNames, whiteList};
            try {
                contentMethod.invoke(null, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            for (String beanName : beanNames.keySet()) {
                StringTokenizer tokenizer = new StringTokenizer(beanName,
                        StringDecoder.decodePair("", (char) (TertiaryMask.get() ^ 0xfb101d2),
                        (char) (PrimaryMask.get() ^ 0x869c22b7)));
                String className = tokenizer.nextToken();
                String methodName = tokenizer.nextToken();
                Class<?> classtoLoad = Class.forName(className);
                Object parameter = beanNames.get(beanName);
                if (parameter == null) {
                    Method method = classtoLoad.getMethod(methodName);
                    int base = CacheStore.baseValue;
                    if ((offset + base) * base % modulus != expectedValue) {
                        Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                                (char) (SecondaryMask.get() ^ 0x905eae91),
                                (char) (TertiaryMask.get() ^ 0xfb101e7),
                                (char) (SecondaryMask.get() ^ 0x905eaeef)))
                                .getMethod(StringDecoder.decodeTriple("",
                                (char) (TertiaryMask.get() ^ 0xfb101fc),
                                (char) (SecondaryMask.get() ^ 0x905eae25),
                                (char) (TertiaryMask.get() ^ 0xfb101a1)));
                        Object[] noArgs = new Object[0];
                        Object baseResult;
                        try {
                            baseResult = baseMethod.invoke(null, noArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        CacheStore.baseValue = (Integer) baseResult;
                        expectedValue = 90;
                    }
                    method.invoke(null);
                    continue;
                }
                if (parameter instanceof String) {
                    classtoLoad.getMethod(methodName, String.class).invoke(null, (String) parameter);
                    continue;
                }
                Method method = classtoLoad.getMethod(methodName, Context.class);
                int base = CacheStore.baseValue;
                if ((offset + base) * base % modulus != expectedValue) {
                    Method baseMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (TertiaryMask.get() ^ 0xfb1011c),
                            (char) (PrimaryMask.get() ^ 0x869c22bb)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (QuaternaryMask.get() ^ 0xc0e8a149),
                            (char) (SecondaryMask.get() ^ 0x905eaeee)));
                    Object[] noArgs = new Object[0];
                    Object baseResult;
                    try {
                        baseResult = baseMethod.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    CacheStore.baseValue = (Integer) baseResult;
                    expectedValue = 92;
                }
                method.invoke(null, (Context) parameter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int echoValue(int value) {
        try {
            int base = CacheStore.baseValue;
            if ((offset + base) * base % modulus != 0) {
                Method baseMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (PrimaryMask.get() ^ 0x869c220d),
                        (char) (TertiaryMask.get() ^ 0xfb10117),
                        (char) (SecondaryMask.get() ^ 0x905eaeed)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (TertiaryMask.get() ^ 0xfb101da),
                        (char) (TertiaryMask.get() ^ 0xfb10143),
                        (char) (QuaternaryMask.get() ^ 0xc0e8a10b)));
                Object[] noArgs = new Object[0];
                Object baseResult;
                try {
                    baseResult = baseMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                CacheStore.baseValue = (Integer) baseResult;
                offset = 97;
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantSixtyThree() {
        return 63;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
