package renvevel.internal

import app.crypto4.CryptoUtils
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

internal object SeedCipher {

  private object RandomByteFill : (Int) -> Byte by { _ ->
    Random.nextInt(256).toByte()
  }

  val IV = byteArrayOf(
    -77, 26, -124, -115, -27, 20, -18, -24, 50, -112, -90, -76, -50, -119, -78, -43
  )

  /** Encrypts the seed with AES/CBC/NoPadding twice: first with a key made from `pin`,
   *  then with a key made from `deviceInfo`. */
  fun CryptoUtils.encryptSeed(
    seed: ByteArray,
    pin: String,
    deviceInfo: String,
  ): ByteArray {
    val alignedSeed =
    // pad with random bytes up to a multiple of 16
      if (seed.size % 16 == 0) seed.resize((seed.size / 16) * 16, RandomByteFill)
      else seed.resize((1 + seed.size / 16) * 16, RandomByteFill)
    return arrayOf(pin, deviceInfo)
      /** Encode all values, truncated or zero-padded to 16 bytes */
      .map { keySrc ->
        keySrc.toByteArray(Charsets.UTF_8).resize(16, ZeroByteFill)
          /** Convert to key spec */
          .let { SecretKeySpec(it, "AES") }
      }
      .fold(alignedSeed) { seedAcc, key ->
        val encryptedResult = CryptoUtils.encryptAes(seedAcc, key, "AES/CBC/NoPadding", iv = IV)
        encryptedResult.unwrapResult()
      }
  }

}
