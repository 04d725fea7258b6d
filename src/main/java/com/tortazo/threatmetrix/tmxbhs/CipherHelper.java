/*
 * Performs symmetric encryption and decryption with the javax.crypto Cipher API, either on a whole
 * byte array or by wrapping an InputStream in DecryptingStream. The algorithm and transformation
 * names are built at runtime by StringAssembler from values returned by the mask getters. Between
 * building a cipher and using it, each method runs integer checks on the shared static seed
 * fields. These checks may invoke no-argument static methods that are looked up by reflection, and
 * may overwrite seedA and seedB. The seed values never reach the key, the IV or the cipher, and
 * every failure leaves through rethrow.
 */
package com.tortazo.threatmetrix.tmxbhs;

import androidx.camera.core.imagecapture.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    /**
     * Shared mutable state that all three cipher methods read and overwrite, with seedB starting
     * at 0. While stateOne is 1 and modulus is 2, an expression of the form (n + 1) * n % 2 is 0
     * for any int n, because it multiplies two consecutive integers.
     */
    public static int stateOne = 1; public static int seedA = 87; public static int seedB; public static int modulus = 2;

	/**
	 * Returns a DecryptingStream built over inputStream and a cipher already initialized in
	 * DECRYPT_MODE, and reads nothing from inputStream itself.
	 */
	public static InputStream decryptStream(final InputStream inputStream, final byte[] key, final byte[] iv)
			throws IOException {
		try {
			IvParameterSpec ivParameterSpec;
			SecretKeySpec secretKeySpec;
			int maskSeed;
			try {
				ivParameterSpec = new IvParameterSpec(iv);
				// Algorithm and transformation names are decoded at runtime
				secretKeySpec = new SecretKeySpec(key, StringAssembler.assemble("",
						(char) (PrimaryMask.get() ^ 0x7ba2e36f),
						(char) (SecondaryMask.get() ^ 0x4aa71672),
						(char) (TertiaryMask.get() ^ 0x437a905c)));
				// Captured here so that the first character of the transformation name can be
				// derived from it later as maskSeed ^ 0x437a9083.
				maskSeed = TertiaryMask.get();
			}	catch (Exception e) {
				// A failure while building a spec surfaces as an IOException that carries only the
				// original message.
				throw new IOException(e.getMessage());
			}

			int currentSeedA = seedA;
			// Seed state is refreshed through reflective lookups
			Method method = Class.forName(StringAssembler.assemble("",
					(char) (SecondaryMask.get() ^ 0x4aa7163d),
					(char) (QuaternaryMask.get() ^ 0x67e1ea49),
					(char) (0x437a905c ^ TertiaryMask.get())))
					.getMethod(StringAssembler.assembleShort("",
					(char) (QuaternaryMask.get() ^ 0x67e1eab5),
					(char) (SecondaryMask.get() ^ 0x4aa71652)));
			Object result;
			try {
				result = method.invoke(null, new Object[0]);
			} catch (InvocationTargetException e) {
				// Unwrapping passes the invoked method's own exception to the outer catch and from
				// there to rethrow.
				throw e.getCause();
			}
			// With the starting values (seedA 87, seedB 0), a result r gives (r + 87) * 87 % 2. An
			// odd r gives 0, while an even r gives 1 or -1 (for example r = 2 gives 7743 % 2 = 1),
			// so only an even r replaces seedA and sets seedB to 64.
			if ((((Integer) result).intValue() + currentSeedA) * seedA % modulus != seedB) {
				Method seedMethod = Class.forName(StringAssembler.assemble("",
						(char) (TertiaryMask.get() ^ 0x437a907b),
						(char) (QuaternaryMask.get() ^ 0x67e1ea47),
						(char) (QuaternaryMask.get() ^ 0x67e1ea6b)))
						.getMethod(StringAssembler.assembleShort("",
						(char) (SecondaryMask.get() ^ 0x4aa716b6),
						(char) (SecondaryMask.get() ^ 0x4aa71651)));
				Object seedResult;
				try {
					seedResult = seedMethod.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				seedA = (Integer) seedResult;
				seedB = 64;
			}
			int transformationMask = maskSeed ^ 0x437a9083;
			int refreshedSeedA = seedA;
			// With stateOne 1 and modulus 2 the left side is 0, so this branch runs only when
			// seedB is nonzero, for example the 64 set just above.
			if ((stateOne + refreshedSeedA) * refreshedSeedA % modulus != seedB) {
				seedA = 10;
				Method seedMethod = Class.forName(StringAssembler.assembleShort("",
						(char) (TertiaryMask.get() ^ 0x437a9020),
						(char) (QuaternaryMask.get() ^ 0x67e1ea6f)))
						.getMethod(StringAssembler.assemble("",
						(char) (SecondaryMask.get() ^ 0x4aa7163d),
						(char) (TertiaryMask.get() ^ 0x437a90d4),
						(char) (QuaternaryMask.get() ^ 0x67e1ea68)));
				Object seedResult;
				try {
					seedResult = seedMethod.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				seedB = (Integer) seedResult;
			}
			// The cast keeps the low 16 bits, which become the first character of the
			// transformation name.
			char transformationKey = (char) transformationMask;

			try {
				final Cipher c = Cipher.getInstance(StringAssembler.assembleShort("",
						transformationKey, (char) (SecondaryMask.get() ^ 0x4aa71652)));
				c.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
				return new DecryptingStream(inputStream, c);
			} catch (Exception e) {
				throw new IOException(e.getMessage());
			}
		} catch (Throwable t) {
			// Checked exceptions, such as ClassNotFoundException or one unwrapped from invoke,
			// leave unchanged even though only IOException is declared.
			throw rethrow(t);
		}
	}

	/**
	 * Decrypts the whole array in a single doFinal call, so data must be complete ciphertext, and
	 * a fresh Cipher is created on each call.
	 */
	public static byte[] decrypt(final byte[] data, final byte[] key, final byte[] iv)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		try {
			final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			final SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringAssembler.assemble("",
					(char) (TertiaryMask.get() ^ 0x437a907b),
					(char) (TertiaryMask.get() ^ 0x437a9071),
					(char) (TertiaryMask.get() ^ 0x437a905d)));
			final Cipher c = Cipher.getInstance(StringAssembler.assembleShort("",
					(char) (PrimaryMask.get() ^ 0x7ba2e3e4),
					(char) (TertiaryMask.get() ^ 0x437a905c)));

			int currentSeedA = seedA;
			int currentStateOne = stateOne;
			// With stateOne 1 and modulus 2 the remainder is 0 (starting seedA 87 gives 88 * 87 =
			// 7656), so this branch runs only if those fields have been changed.
			if ((currentSeedA + currentStateOne) * currentSeedA % modulus != 0) {
				seedA = 15;
				Method method = Class.forName(StringAssembler.assembleShort("",
						(char) (PrimaryMask.get() ^ 0x7ba2e3c5),
						(char) (TertiaryMask.get() ^ 0x437a9059)))
						.getMethod(StringAssembler.assemble("",
						(char) (PrimaryMask.get() ^ 0x7ba2e3b3),
						(char) (SecondaryMask.get() ^ 0x4aa71620),
						(char) (PrimaryMask.get() ^ 0x7ba2e307)));
				Object result;
				try {
					result = method.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				seedB = (Integer) result;
			}
			// Multiplies by the possibly updated seedA rather than the saved copy. With the
			// starting values, 88 * 87 % 2 = 0 equals seedB 0, so nothing is invoked.
			if ((currentSeedA + currentStateOne) * seedA % modulus != seedB) {
				Method method = Class.forName(StringAssembler.assembleShort("",
						(char) (TertiaryMask.get() ^ 0x437a9045),
						(char) (PrimaryMask.get() ^ 0x7ba2e307)))
						.getMethod(StringAssembler.assembleShort("",
						(char) (QuaternaryMask.get() ^ 0x67e1ea96),
						(char) (TertiaryMask.get() ^ 0x437a905b)));
				Object result;
				try {
					result = method.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				seedA = (Integer) result;
				Method seedMethod = Class.forName(StringAssembler.assemble("",
						(char) (PrimaryMask.get() ^ 0x7ba2e38c),
						(char) (TertiaryMask.get() ^ 0x437a9065),
						(char) (TertiaryMask.get() ^ 0x437a905f)))
						.getMethod(StringAssembler.assemble("",
						(char) (PrimaryMask.get() ^ 0x7ba2e3aa),
						(char) (QuaternaryMask.get() ^ 0x67e1eaf2),
						(char) (PrimaryMask.get() ^ 0x7ba2e306)));
				Object seedResult;
				try {
					seedResult = seedMethod.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				seedB = (Integer) seedResult;
			}

			// Initialized only after the seed checks, which touch neither the key, the IV nor the
			// cipher, so they cannot change the plaintext.
			c.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
			return c.doFinal(data);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Unlike decrypt, this initializes the cipher before the reflective check, and the check
	 * changes only seedA and seedB, never the returned ciphertext.
	 */
	public static byte[] encrypt(final byte[] data, final byte[] key, final byte[] iv)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		try {
			final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			final SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringAssembler.assembleShort("",
					(char) (QuaternaryMask.get() ^ 0x67e1ea16),
					(char) (PrimaryMask.get() ^ 0x7ba2e306)));
			final Cipher c = Cipher.getInstance(StringAssembler.assemble("",
					(char) (PrimaryMask.get() ^ 0x7ba2e36f),
					(char) (TertiaryMask.get() ^ 0x437a90d4),
					(char) (SecondaryMask.get() ^ 0x4aa71653)));

			c.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

			Method method = Class.forName(StringAssembler.assembleShort("",
					(char) (PrimaryMask.get() ^ 0x7ba2e316),
					(char) (QuaternaryMask.get() ^ 0x67e1ea6a)))
					.getMethod(StringAssembler.assemble("",
					(char) (QuaternaryMask.get() ^ 0x67e1ea70),
					(char) (TertiaryMask.get() ^ 0x437a9083),
					(char) (SecondaryMask.get() ^ 0x4aa71651)));
			Object result;
			try {
				result = method.invoke(null, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int value = (Integer) result;
			int currentStateOne = stateOne;
			int currentModulus = modulus;
			// For stateOne 1 and modulus 2, (value + 1) * value is even for any int value, even
			// after overflow, so check is 0 and the 77/95 assignment is skipped.
			int check = (value + currentStateOne) * value % currentModulus;
			int currentSeedA = seedA;
			// a_2.f receives seedA, stateOne, seedA and modulus, and a result other than seedB
			// resets the pair to 39 and 28.
			if (a_2.f(currentSeedA, currentStateOne, currentSeedA, currentModulus) != seedB) {
				seedA = 39;
				seedB = 28;
			}
			if (check != 0) {
				seedA = 77;
				seedB = 95;
			}
			return c.doFinal(data);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

    /**
     * Public static no-argument methods that return an int have the shape that the getMethod and
     * invoke(null, ...) calls above require.
     */
    public static int sixtyNine() {
	    return 69;
    }

    public static int one() {
	    return 1;
    }

	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call, so the compiler accepts a checked
		// throwable that is not declared. The return type lets callers write throw rethrow(t),
		// although this method never returns normally.
		throw (T) thrown;
	}
}
