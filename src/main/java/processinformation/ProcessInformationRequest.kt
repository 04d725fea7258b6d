package processinformation

import app.auth.addBearerToken
import app.processinfo.ProcessInformationRequestPayload
import app.processinfo.ProcessInformationService
import app.result5.Result2
import at0.b0_2
import at0.e0_2
import at0.x_2
import at0.z_2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.errors.performRequest

class ProcessInformationRequest(
    private val baseUrl: String,
    private val client: z_2,
    private val jsonClient: Json,
) : ProcessInformationService {
    /**
     * Serialization and the request run on the IO dispatcher, so this may be called from the main
     * thread.
     */
    override suspend fun uploadProcessInformation(
        token: String,
        payload: ProcessInformationRequestPayload
    ): Result2<Unit, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val jsonPayload = jsonClient.encodeToString(payload)

        val requestBody = e0_2.a_2.a(jsonPayload, x_2.a_2.a("application/json; charset=utf-8"))

        val builder = b0_2.a_2()
        // A baseUrl ending in a slash would produce a double slash in this path.
        builder.g("$baseUrl/api/v2/process/information")
        builder.addBearerToken(token)
        builder.c("Content-Type", "application/json")
        builder.e(requestBody)

        builder.a().performRequest(client, 3)
    }
}
