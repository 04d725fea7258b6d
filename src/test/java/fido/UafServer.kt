package fido

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The FIDO UAF server that the tests' HTTP server plays: it answers the app's registration and
 * authentication steps with UAF requests on fresh challenges and checks the device's answers (the
 * final challenge, the registration data signed by its new key, the assertion signed by the
 * registered key), as the bank's FIDO server would.
 */
class UafServer(private val appId: String = "https://fido.example/facets") {
    val keys = mutableMapOf<String, PublicKey>()
    val counters = mutableListOf<Int>()
    /** Whether a registration grants the device quick authentication, and the devices that used it. */
    var grantsQuickAuth = false
    val quickLogins = mutableListOf<String>()
    private var challenge = ""

    /** The answer to a POST of the app's FIDO legs, by path. */
    fun answer(path: String, body: JSONObject): String = when {
        path.endsWith("/enrollments") -> data(request("Reg", ""","username":"ana""""))
        path.endsWith("/enrollments/finalize") -> {
            val (krd, attestation) = signed(body.getString("message"), 0x3E01, 0x3E03)
            val fields = tlvs(krd, 4)
            val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(fields.getValue(0x2E0C)))
            check(verify(key, krd, tlvs(tlvs(attestation).getValue(0x3E08)).getValue(0x2E06))) { "registration signature" }
            val keyId = b64(fields.getValue(0x2E09))
            keys[keyId] = key
            data(if (grantsQuickAuth) quickData(keyId) else "")
        }
        body.getJSONObject("authentication").getString("authenticationType") == "194" -> {
            // Quick authentication: no challenge; the device that registered names itself.
            val entries = body.getJSONObject("authentication").getJSONArray("authenticationData")
            val device = (0 until entries.length()).map(entries::getJSONObject).single { it.getString("idAuthenticationData") == "internalDeviceId" }
            check(keys.isNotEmpty()) { "quick authentication without a registration" }
            quickLogins += device.getJSONArray("authenticationData").getString(0)
            login("")
        }
        !body.getJSONObject("authentication").has("multistepProcessId") -> login(request("Auth", ""))
        else -> {
            val message = body.getJSONObject("authentication").getJSONArray("authenticationData").getJSONObject(0)
                .getJSONArray("authenticationData").getString(0)
            val (signedData, rest) = signed(message, 0x3E02, 0x3E04)
            val fields = tlvs(signedData, 4)
            check(verify(keys.getValue(b64(fields.getValue(0x2E09))), signedData, tlvs(rest).getValue(0x2E06))) { "authentication signature" }
            counters += ByteBuffer.wrap(fields.getValue(0x2E0D)).order(ByteOrder.LITTLE_ENDIAN).int
            login("")
        }
    }

    /** The answer to the deletion of one registration: the UAF request that deregisters its key. */
    fun deregister(registrationId: String): String {
        checkNotNull(keys.remove(registrationId)) { "no registration $registrationId" }
        return data("""[{"header":{"upv":{"major":1,"minor":1},"op":"Dereg","appID":"$appId"},""" +
            """"authenticators":[{"aaid":"4e4e#4010","keyID":"$registrationId"}]}]""")
    }

    private fun quickData(keyId: String) = JSONObject().put("quickData", JSONObject().put("aaid", "4e4e#4010")
        .put("appID", appId).put("keyID", keyId).put("quickAuthData", JSONObject()
            .put("algorithm", JSONObject().put("name", "PBKDF2WithHmacSHA256").put("minIterations", 10000))
            .put("keyLength", 32).put("saltSuffix", "quick"))).toString()

    private fun request(op: String, rest: String): String {
        challenge = UUID.randomUUID().toString()
        return """[{"header":{"upv":{"major":1,"minor":1},"op":"$op","appID":"$appId"},"challenge":"$challenge"$rest,""" +
            """"policy":{"accepted":[[{"aaid":["4e4e#4010"]}]]}}]"""
    }

    private fun data(message: String) = JSONObject().put("data", JSONObject().put("message", message)).toString()

    private fun login(message: String) = JSONObject().put("multistepProcessId", "ms-1").put("authenticationResponse",
        JSONObject().put("authenticationData", JSONArray().put(JSONObject().put("idAuthenticationData", "message")
            .put("authenticationData", JSONArray().put(message))))).toString()

    /**
     * The UAF response's signed TLV (innerTag, whole) and what follows it in the assertion, once its
     * final challenge is this server's and the signed data carries that challenge's hash.
     */
    private fun signed(message: String, assertionTag: Int, innerTag: Int): Pair<ByteArray, ByteArray> {
        val response = JSONArray(message).getJSONObject(0)
        val fcParams = response.getString("fcParams")
        val params = JSONObject(String(Base64.getUrlDecoder().decode(fcParams)))
        check(params.getString("challenge") == challenge && params.getString("appID") == appId) { "final challenge $params" }
        val assertion = tlvs(Base64.getUrlDecoder().decode(response.getJSONArray("assertions").getJSONObject(0).getString("assertion")))
        val value = assertion.getValue(assertionTag)
        val length = 4 + (ByteBuffer.wrap(value, 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF)
        check(ByteBuffer.wrap(value, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF == innerTag)
        val inner = value.copyOfRange(0, length)
        val hash = MessageDigest.getInstance("SHA-256").digest(fcParams.toByteArray())
        check(tlvs(inner, 4).getValue(0x2E0A).contentEquals(hash)) { "final challenge hash" }
        return inner to value.copyOfRange(length, value.size)
    }

    /** UAF TLVs: tag and length as little-endian 16-bit values, from the given offset on. */
    private fun tlvs(bytes: ByteArray, from: Int = 0): Map<Int, ByteArray> {
        val fields = mutableMapOf<Int, ByteArray>()
        val buffer = ByteBuffer.wrap(bytes, from, bytes.size - from).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() >= 4) {
            val tag = buffer.short.toInt() and 0xFFFF
            fields[tag] = ByteArray(buffer.short.toInt() and 0xFFFF).also { buffer.get(it) }
        }
        return fields
    }

    private fun verify(key: PublicKey, data: ByteArray, signature: ByteArray) =
        Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(data); verify(signature) }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
