// Stand-in for the Android implementation of the LibMCrypt crypto library, which no registry
// serves. It does the host-data work on the library's own constants (LibMCryptConstants):
// an RSA-2048 key pair (generateKpub), and host data as index + version + RSA-wrapped session key
// (segment 1) + 3DES-CBC ciphertext under that key with a zero IV (segment 2).
package com.rensatec.sl.ar.android.libmcrypt.impl

import android.content.Context
import com.rensatec.sl.ar.core.libmcrypt.HostData
import com.rensatec.sl.ar.core.libmcrypt.KpubData
import com.rensatec.sl.ar.core.libmcrypt.LibMCrypt
import com.rensatec.sl.ar.core.libmcrypt.exception.ErrorCodes
import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException
import com.rensatec.sl.ar.core.libmcrypt.impl.HostDataByte
import com.rensatec.sl.ar.core.libmcrypt.impl.LibMCryptConstants
import com.rensatec.sl.ar.core.libmcrypt.tools.VarTools
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LibMCryptAndroid(@Suppress("UNUSED_PARAMETER") context: Context) : LibMCrypt {

    private var keyPair: KeyPair? = null

    /** A new key pair; its public modulus goes out with a check of it. */
    override fun generateKpub(iKpubInit: String?): KpubData {
        val pair = try {
            KeyPairGenerator.getInstance(String(LibMCryptConstants.PUBPRIVKEY_KEYTYPE)).apply {
                initialize(RSAKeyGenParameterSpec(LibMCryptConstants.PUBPRIVKEY_BITLEN, LibMCryptConstants.PUBPRIVKEY_EXP))
            }.generateKeyPair()
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_GEN_KEYPAIR, ErrorCodes.ERR_CRY_GEN_KEYPAIR_MSG)
        }
        keyPair = pair
        val modulus = (pair.public as RSAPublicKey).modulus.toByteArray().let { if (it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
        return KpubData(VarTools.bytes2HexStr(modulus), check(modulus))
    }

    override fun encryptHostData(oData: String, iTxData: String?): HostData = encryptHostData(oData, iTxData, null)

    override fun encryptHostData(oData: String, iTxData: String?, kPrivateData: String?): HostData {
        val pair = keyPair ?: generateKpub(null).let { keyPair!! }
        val key = try {
            ByteArray(LibMCryptConstants.KEY_FIN - LibMCryptConstants.KEY_INICIO).also { SecureRandom().nextBytes(it) }
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_GEN_KEY, ErrorCodes.ERR_CRY_GEN_KEY_MSG)
        }
        val wrapped = try {
            Cipher.getInstance(String(LibMCryptConstants.PUBPRIVKEY_ALGORITHM)).run {
                init(Cipher.ENCRYPT_MODE, pair.public)
                doFinal(key)
            }
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_RSA_ENCRYPT, ErrorCodes.ERR_CRY_RSA_ENCRYPT_MSG)
        }
        val plain = oData.toByteArray(Charsets.UTF_8)
        val data = try {
            des(Cipher.ENCRYPT_MODE, key, plain.copyOf((plain.size + 7) / 8 * 8))
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_BAD_ENCRYPT, ErrorCodes.ERR_CRY_BAD_ENCRYPT_MSG)
        }
        val hostData = "00" + LibMCryptConstants.PROTO_VERSION + VarTools.bytes2HexStr(wrapped) + VarTools.bytes2HexStr(data)
        return HostData(hostData, check(plain))
    }

    /** Host data sent under this key pair's public key, back to its text. */
    override fun decryptHostData(iHostData: String): String {
        val pair = keyPair ?: throw LibMCryptException(ErrorCodes.ERR_CRY_RSA_DECRYPT, ErrorCodes.ERR_CRY_RSA_DECRYPT_MSG)
        val parts = HostDataByte(iHostData)
        val key = try {
            Cipher.getInstance(String(LibMCryptConstants.PUBPRIVKEY_ALGORITHM)).run {
                init(Cipher.DECRYPT_MODE, pair.private)
                doFinal(parts.segmento1)
            }.copyOfRange(LibMCryptConstants.KEY_INICIO, LibMCryptConstants.KEY_FIN)
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_RSA_DECRYPT, ErrorCodes.ERR_CRY_RSA_DECRYPT_MSG)
        }
        val plain = try {
            des(Cipher.DECRYPT_MODE, key, parts.segmento2)
        } catch (e: Exception) {
            throw LibMCryptException(ErrorCodes.ERR_CRY_BAD_DECRYPT, ErrorCodes.ERR_CRY_BAD_DECRYPT_MSG)
        }
        return String(plain.copyOf(plain.indexOfLast { it.toInt() != 0 } + 1), Charsets.UTF_8)
    }

    // Two-key triple DES: the 16-byte key as K1 K2 K1.
    private fun des(mode: Int, key: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance(String(LibMCryptConstants.CIPHER_ALGORITHM)).run {
            init(mode, SecretKeySpec(key + key.copyOfRange(0, 8), String(LibMCryptConstants.CIPHER_KEYTYPE)), IvParameterSpec(LibMCryptConstants.IV))
            doFinal(data)
        }

    private fun check(bytes: ByteArray): String =
        VarTools.bytes2HexStr(MessageDigest.getInstance("SHA-256").digest(bytes).copyOf(4))
}
