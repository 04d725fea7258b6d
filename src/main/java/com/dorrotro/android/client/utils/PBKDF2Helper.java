/*
 * Turns a numeric PIN into a challenge string using PBKDF2 with HMAC. generateChallenge hashes the
 * key handle and server challenge together with a decoded salt into a SHA-256 digest, and that
 * digest becomes the PBKDF2 salt. getHmacSHA256 keys a Mac with the PIN's UTF-8 bytes.
 * deriveKeyBytes then runs the PBKDF2 block loop with that keyed Mac, and the result is returned
 * as URL-safe Base64 without padding.
 */
package com.dorrotro.android.client.utils;

import app.util.StringBuilderUtils;

import android.util.Base64;

import androidx.activity.b_2;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2Helper {

    private static byte[] deriveKeyBytes(Mac mac, byte[] salt, int iterations, int keyLength) throws ShortBufferException {
        int macLength = mac.getMacLength();
        // The loop produces l blocks of macLength bytes, and rl is how many bytes the last block
        // contributes. For example, keyLength 40 with macLength 32 and l = 2 gives rl = 8.
        int l = b_2.x(keyLength, macLength, 1, macLength);
        int rl = keyLength - (l - 1) * macLength;
        byte[] dk = new byte[keyLength];
        byte[] uj = new byte[macLength];
        byte[] ti = new byte[macLength];
        byte[] writer = new byte[4];

        for (int i = 1; i <= l; i++)
        {
            mac.update(salt);

            // The block index is appended to the salt as a 4-byte big-endian integer. Block 1 is
            // 00 00 00 01.
            writer[3] = (byte)i;
            writer[2] = (byte)(i >> 8 & 0xff);
            writer[1] = (byte)(i >> 16 & 0xff);
            writer[0] = (byte)(i >> 24 & 0xff);

            mac.update(writer);
            mac.doFinal(uj, 0);
            System.arraycopy(uj, 0, ti, 0, macLength);

            // Each round MACs the previous U and XORs it into ti. With iterations of 1 or less
            // this loop is skipped and the block is just the first MAC.
            for (int j = 2; j <= iterations; j++)
            {
                mac.update(uj);
                mac.doFinal(uj, 0);
                for (int k = 0; k < macLength; k++)
                {
                    ti[k] ^= uj[k];
                }
            }

            if (i == l)
            {
                System.arraycopy(ti, 0, dk, (i - 1) * macLength, rl);
            }
            else
            {
                System.arraycopy(ti, 0, dk, (i - 1) * macLength, macLength);
            }
        }

        return dk;
    }
    public static String generateChallenge(long pin, String keyHandle, String serverChallenge, String pinSaltBase64, int pinIterations, int pinBitLength) {
        String challengeComponents = StringBuilderUtils.concat(keyHandle, serverChallenge);
        byte[] h = Base64.decode(pinSaltBase64, Base64.NO_PADDING | Base64.URL_SAFE);
        // The string bytes use the platform default charset, and the decoded salt bytes follow
        // them before hashing. Changing either the order or the charset changes every derived
        // challenge.
        byte[] f = new byte[challengeComponents.getBytes().length + h.length];
        System.arraycopy(challengeComponents.getBytes(), 0, f, 0, challengeComponents.getBytes().length);
        System.arraycopy(h, 0, f, challengeComponents.getBytes().length, h.length);
        byte[] challengeComponentsHash;
        byte[] challengeBytes;
        try {
            challengeComponentsHash = CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(f);
            // The PIN's decimal digits are the password. PBEKeySpec rejects a non-positive
            // iteration count or bit length with IllegalArgumentException. A bit length that is
            // not a multiple of 8 loses its remainder in the division by 8 below.
            PBEKeySpec hp = new PBEKeySpec(String.valueOf(pin).toCharArray(), challengeComponentsHash, pinIterations, pinBitLength);
            Mac mac = getHmacSHA256(hp,"HmacSHA256");
            challengeBytes = deriveKeyBytes(mac, hp.getSalt(), hp.getIterationCount(), hp.getKeyLength() / 8);
        } catch (NoSuchAlgorithmException | ShortBufferException | InvalidKeyException | NoSuchProviderException e) {
            throw new IllegalArgumentException(e);
        }
        return Base64.encodeToString(challengeBytes, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static Mac getHmacSHA256(PBEKeySpec p, String algorithm) throws NoSuchAlgorithmException, InvalidKeyException {

        Mac hmac = Mac.getInstance(algorithm);
        final char[] password = p.getPassword();
        final CharBuffer chars = CharBuffer.wrap(password);
        final ByteBuffer bytes = StandardCharsets.UTF_8.encode(chars);
        // The encoder's buffer can be larger than its content, so only bytes up to limit() are
        // copied to form the key.
        int bytesLength = bytes.limit();
        final byte[] passwordBytes = new byte[bytesLength];
        bytes.get(passwordBytes, 0, bytesLength);

        hmac.init(new SecretKey() {
            @Override
            public String getAlgorithm() {
                return hmac.getAlgorithm();
            }

            @Override
            public String getFormat() {
                return "RAW";
            }

            @Override
            public byte[] getEncoded() {
                return passwordBytes;
            }
        });
        return hmac;
    }
}
