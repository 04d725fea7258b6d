package jwe

import app.result6.Result2
import jj0.d_2
import jj0.h_2
import jj0.i_2
import jj0.j_2
import jj0.l_2
import kj0.b_2
import security.jwk.JwkKey

internal class JweCipher(private val algorithm: JweAlgorithm) {
	/**
	 * Any exception becomes Failure; this never throws.
	 */
	fun encrypt(text: String, key: JwkKey.JwkRsa): Result2<String> = try {
		val jweObject = j_2(
			i_2(
			    h_2.a(algorithm.name),
			    d_2.a(algorithm.encryptionMethod)
			),
			l_2(text)
		)
		// The JWK's key is used to build the encrypter.
		val encrypter = b_2(key.key)
		jweObject.b(encrypter)
		// Serializes the encrypted object to its compact string.
		val jweString = jweObject.e()
		Result2.Success(jweString)
	}
	catch (throwable: Throwable) {
		Result2.Failure(throwable)
	}

	companion object {
		/**
		 * Parse and decrypt errors both end up as Failure.
		 */
		fun decrypt(encryptedData: String, key: JwkKey.JwkRsa): Result2<String> = try {
			val jweObject = j_2.d(encryptedData)
			jweObject.a(kj0.a_2(key.key))
			// The decrypted payload is returned as text.
			val text = jweObject.d.toString()
			Result2.Success(text)
		} catch (throwable: Throwable) {
			Result2.Failure(throwable)
		}
	}
}
