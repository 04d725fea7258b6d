package serialization

import result.Result2
import codec.Base64Encoder
import com.google.gson.Gson
import token.compat.DeviceFeatures

/**
 * Writes a stored token as RenveVelStorage keeps it: the Base64 of its legacy JSON form, which
 * DeviceFeatures.parse reads back.
 */
object TokenSerializer {
    fun serialize(token: DeviceFeatures): Result2<String> = try {
        Result2.Success(Base64Encoder.encode(Gson().toJson(token).toByteArray(Charsets.UTF_8)))
    } catch (e: Exception) {
        Result2.Failure(e)
    }
}
