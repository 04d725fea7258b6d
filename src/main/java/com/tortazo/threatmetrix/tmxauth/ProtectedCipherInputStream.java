package com.tortazo.threatmetrix.tmxauth;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class ProtectedCipherInputStream extends CipherInputStream {
    public static int base = 1;
    public static int check = 2;
    public static int expected;
    public static int marker = 43;

    public ProtectedCipherInputStream(InputStream input, Cipher c) {
        super(input, c);
    }

    public static int getStateCode() {
        return 99;
    }

    @Override
    public int available() throws IOException {
        try {
            // State values are refreshed reflectively before delegating to the wrapped stream
            if ((base + marker) * marker % check != 0) {
                try {
                    marker = ((Integer) Class.forName(StringDecoder.decodeOne("", (char) (Key4B.getValue() ^ 0xeccf523d), (char) (KeyXorC.getKeyValue() ^ 0xb7f48980), (char) (KeyXorC.getKeyValue() ^ 0xb7f489a2))).getMethod(StringDecoder.decodeOne("", (char) (KeyRingGen.fetchNext() ^ 0x5ec0d03c), (char) (Key4B.getValue() ^ 0xeccf52b2), (char) (KeyXorC.getKeyValue() ^ 0xb7f489a3)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                try {
                    base = ((Integer) Class.forName(StringDecoder.decodeTwo("", (char) (Key4B.getValue() ^ 0xeccf52ad), (char) (KeySeed.getSeed() ^ 0x7e3e56d2))).getMethod(StringDecoder.decodeOne("", (char) (KeySeed.getSeed() ^ 0x7e3e56f0), (char) (KeySeed.getSeed() ^ 0x7e3e5631), (char) (KeyXorC.getKeyValue() ^ 0xb7f489a4)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            if ((base + marker) * marker % check != expected) {
                try {
                    marker = ((Integer) Class.forName(StringDecoder.decodeTwo("", (char) (KeySeed.getSeed() ^ 0x7e3e5686), (char) (Key4B.getValue() ^ 0xeccf5265))).getMethod(StringDecoder.decodeTwo("", (char) (KeySeed.getSeed() ^ 0x7e3e5660), (char) (KeyRingGen.fetchNext() ^ 0x5ec0d0c8)), new Class[0]).invoke(null, new Object[0])).intValue();
                    expected = 30;
                } catch (InvocationTargetException e2) {
                    throw e2.getCause();
                }
            }
            return this.in.available();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
