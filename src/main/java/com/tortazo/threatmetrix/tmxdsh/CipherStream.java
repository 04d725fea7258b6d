package com.tortazo.threatmetrix.tmxdsh;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class CipherStream extends CipherInputStream {

    public static int resultC;
    public static int modulus = 2;

    public static int cachedValue = 7;
    public static int offset = 1;

    public CipherStream(final InputStream input, final Cipher c) {
        super(input, c);
    }

    public static int ten() {
        return 10;
    }

    @Override
    public int available() throws IOException {
        try {
            // reports the wrapped stream's count, not the decrypted buffer's
            final int value = in.available();
            int x;

            int b0 = (cachedValue + offset);
            b0 = b0 * cachedValue;
            x = b0 % modulus;

            if (x != resultC) {
                Method m = Class.forName(StringDecoder.decodeOne("",
                        (char) (CharKeyProvider.key() ^ 0xc0e8a10f),
                        (char) (CharKeyProviderC.key() ^ 0x905eae14),
                        (char) (CharKeyProvider.key() ^ 0xc0e8a108)))
                        .getMethod(StringDecoder.decodeTwo("",
                                (char) (CharKeyProviderC.key() ^ 0x905eaed0),
                                (char) (CharKeyProviderD.key() ^ 0xfb101a4)));

                Object result = null;
                try {
                    result = m.invoke(null);
                } catch (final InvocationTargetException e) {
                    throw e.getCause();
                }
                cachedValue = (Integer) result;

                b0 = cachedValue + offset;
                b0 = b0 * cachedValue;
                x = b0 % modulus;

                if (x != resultC) {
                    m = Class.forName(StringDecoder.decodeOne("",
                            (char) (CharKeyProviderC.key() ^ 0x905eae1f),
                            (char) (CharKeyProviderC.key() ^ 0x905eae3e),
                            (char) (CharKeyProviderA.key() ^ 0x869c22b8)))
                            .getMethod(StringDecoder.decodeTwo("",
                                    (char) (CharKeyProviderD.key() ^ 0xfb101a6),
                                    (char) (CharKeyProviderC.key() ^ 0x905eaeeb)));
                    try {
                        result = m.invoke(null);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }
                    cachedValue = (Integer) result;

                    m = Class.forName(StringDecoder.decodeOne("",
                            (char) (CharKeyProvider.key() ^ 0xc0e8a125),
                            (char) (CharKeyProvider.key() ^ 0xc0e8a1d2),
                            (char) (CharKeyProviderA.key() ^ 0x869c22ba)))
                            .getMethod(StringDecoder.decodeOne("",
                                    (char) (CharKeyProviderA.key() ^ 0x869c22c4),
                                    (char) (CharKeyProviderC.key() ^ 0x905eae8e),
                                    (char) (0xfb101a6 ^ CharKeyProviderD.key())));
                    try {
                        result = m.invoke(null);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }
                    resultC = (Integer) result;
                }
                m = Class.forName(StringDecoder.decodeOne("",
                        (char) (CharKeyProviderA.key() ^ 0x869c2279),
                        (char) (CharKeyProviderA.key() ^ 0x869c22b4),
                        (char) (0x869c22ba ^ CharKeyProviderA.key())))
                        .getMethod(StringDecoder.decodeTwo("",
                                (char) (CharKeyProviderD.key() ^ 0xfb10161),
                                (char) (CharKeyProvider.key() ^ 0xc0e8a10c)));
                try {
                    result = m.invoke(null);
                } catch (final InvocationTargetException e) {
                    throw e.getCause();
                }
                resultC = (Integer) result;
            }
            return value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
