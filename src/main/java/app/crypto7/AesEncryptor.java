/*
 * Encrypts a byte array in one call, building the key spec and the Cipher transformation string
 * from values returned by a_2, and passes the IV only when the mode value is not ECB.
 */
package app.crypto7;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption helper with configurable algorithm, mode and padding.
 */
public final class AesEncryptor {

    public static byte[] encrypt(byte[] plaintext, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, androidx.camera.core.imagecapture.a_2.a(3));
        Cipher cipher = Cipher.getInstance(String.format("%s/%s/%s", androidx.camera.core.imagecapture.a_2.a(3), androidx.camera.core.imagecapture.a_2.c(3), androidx.camera.core.imagecapture.a_2.d(3)));
        if (androidx.camera.core.imagecapture.a_2.c(3).equals("ECB")) {
            // Mode 1 is Cipher.ENCRYPT_MODE; ECB takes no IV, so the iv argument goes unused here.
            cipher.init(1, keySpec);
        } else {
            cipher.init(1, keySpec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(plaintext);
    }
}
