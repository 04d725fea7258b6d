/*
 * Encrypts and decrypts strings as compact JWE with an RSA JWK, building the header from the names
 * in JweAlgorithm. Both directions catch every Throwable and return it as Result2.Failure instead
 * of throwing.
 */
package jwe

import app.result6.Result2
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSADecrypter
import com.nimbusds.jose.crypto.RSAEncrypter
import security.jwk.JwkKey

class JweCipher(private val algorithm: JweAlgorithm) {
	fun encrypt(text: String, key: JwkKey.JwkRsa): Result2<String> = try {
		val jweObject = JWEObject(
			JWEHeader(
			    JWEAlgorithm.parse(algorithm.name),
			    EncryptionMethod.parse(algorithm.encryptionMethod)
			),
			Payload(text)
		)
		// If the RSA encrypter rejects the algorithm or key, encrypt throws inside the try, so the
		// caller gets a Failure.
		val encrypter = RSAEncrypter(key.key)
		jweObject.encrypt(encrypter)
		val jweString = jweObject.serialize()
		Result2.Success(jweString)
	}
	catch (throwable: Throwable) {
		Result2.Failure(throwable)
	}

		fun decrypt(encryptedData: String, key: JwkKey.JwkRsa): Result2<String> = try {
			val jweObject = JWEObject.parse(encryptedData)
			jweObject.decrypt(RSADecrypter(key.key))
			// The payload is plaintext only after decrypt succeeds, which is why it is read last.
			val text = jweObject.payload.toString()
			Result2.Success(text)
		} catch (throwable: Throwable) {
			Result2.Failure(throwable)
		}
}
