/*
 * Thin helpers over the Java crypto APIs: one computes a keyed MAC and one a message digest, both
 * choosing the algorithm by name and returning raw bytes.
 */
package com.zenratro.metadata.entities

import androidx.annotation.Keep
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class IntegrityCalculation {
  @Keep
  companion object {
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun generateMac(
      key: ByteArray,
      data: ByteArray,
      algorithm: String
    ): ByteArray {
      val mac = Mac.getInstance(algorithm)
      // The same name also serves as the key algorithm; an unknown name throws
      // NoSuchAlgorithmException.
      val secretKeySpec = SecretKeySpec(key, algorithm)
      mac.init(secretKeySpec)
      return mac.doFinal(data)
    }

    fun hashString(input: ByteArray, algorithm: String): ByteArray =
      MessageDigest
        .getInstance(algorithm)
        .digest(input)
  }
}
