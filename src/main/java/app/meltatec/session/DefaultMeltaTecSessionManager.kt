/*
 * Wraps the client SDK's static session calls, plus one HTTP scoring request, in Result2 values.
 * Each SDK call runs inside a try block and turns any Exception into Result2.Error. The token
 * exception type is fixed per method, so the error type, not a message, shows which step failed.
 * initialize serializes an InitEntity with Gson and posts it through the injected NetworkClient on
 * Dispatchers.Default. A non-successful response or any throwable other than cancellation becomes
 * an error. Beyond the network client the class keeps no state, and session ids come either from
 * generateSessionId or from the caller.
 */
package app.meltatec.session

import android.app.Activity
import android.app.Application
import app.initcall.InitCallBody
import app.result4.Result2
import app.token.error.ExpiredTokenException
import app.token.error.InvalidTokenException
import app.token.error.LockedTokenException
import app.token.error.MissingTokenException
import app.token.error.RevokedTokenException
import app.token.error.UnknownTokenException
import app.token.error.UnsupportedTokenException
import com.rensatec.meltatec.data.domain.InitEntity
import com.rensatec.meltatec.data.domain.StartEntity
import com.rensatec.network.exceptions.ConnectionException
import com.meltatec.client.android.sdk.MeltaTecClient
import com.meltatec.client.android.sdk.contract.ExtendedOptions
import com.google.gson.Gson
import network.dsl.request
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network2.NetworkClient
import java.util.UUID
import http.HttpMethod

class DefaultMeltaTecSessionManager(
    private val networkWorker: NetworkClient
) : MeltaTecSessionManager {
    /**
     * Any failure of the SDK update is reported as UnsupportedTokenException, and the caught
     * exception itself is dropped.
     */
    override fun updateSessionId(customerSessionId: String): Result2<Unit> {
        return try {
            MeltaTecClient.updateCustomerSessionID(customerSessionId)
            Result2.Success(Unit)
        } catch (exception: Exception) {
            Result2.Error(UnsupportedTokenException())
        }
    }

    override fun startSession(
        app: Application,
        params: StartEntity,
        activity: Activity?
    ): Result2<Unit> {
        return try {
            // Null wuptUrl, cid or customerSessionId are passed as empty strings instead of
            // producing an error here.
            MeltaTecClient.start(
                params.wuptUrl ?: "",
                params.cid ?: "",
                app,
                params.customerSessionId ?: "",
                ExtendedOptions().also {
                    // Only the hybrid flag is set, so every other option keeps the value a fresh
                    // ExtendedOptions has.
                    it.enableHybridSolution = params.enableHybridSolution
                },
                activity
            )
            Result2.Success(Unit)
        } catch (exception: Exception) {
            // Any start failure maps to MissingTokenException, whatever the cause.
            Result2.Error(MissingTokenException())
        }
    }

    override fun startNewSession(customerSessionId: String): Result2<Unit> {
        return try {
            // Failures of the new-session call map to RevokedTokenException.
            MeltaTecClient.startNewSession(customerSessionId)
            Result2.Success(Unit)
        } catch (exception: Exception) {
            Result2.Error(RevokedTokenException())
        }
    }

    override suspend fun initialize(entity: InitEntity): Result2<Unit> {
        // The customer session id is sent as both CustomerSessionID and CustomerId.
        val body = Gson().toJson(
            InitCallBody(
                action = entity.action,
                uniqueId = entity.uniqueId,
                customerSessionId = entity.customerSessionId,
                solution = entity.solution,
                brand = entity.brand,
                customerId = entity.customerSessionId,
                applicationId = entity.applicationId
            )
        )
        // An empty serialized body returns LockedTokenException before any request is built.
        if (body.isEmpty()) return Result2.Error(LockedTokenException())
        val request = request {
            // apiUrl is used unmodified; for an apiUrl of host, the request goes to
            // host/api/v6/score.
            url = "${entity.apiUrl}/api/v6/score"
            method = HttpMethod.POST
            headers = mapOf(
                "Cache-Control" to "no-cache",
                "Content-Type" to "application/json"
            )
            // toByteArray encodes the JSON string as UTF-8, which matches the declared content
            // type.
            body(body.toByteArray(), "application/json")
        }

        return try {
            // execute runs on Dispatchers.Default rather than on the calling coroutine's
            // dispatcher, and the result is returned once it completes.
            val response = withContext(Dispatchers.Default) {
                networkWorker.execute(request)
            }
            // A non-successful response is thrown as ConnectionException so the catch below maps
            // it to the same InvalidTokenException as a network failure.
            if (response.isSuccessful) Result2.Success(Unit)
            else throw ConnectionException()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown because the Throwable catch below would otherwise turn a
            // cancelled coroutine into an ordinary error result.
            throw exception
        } catch (exception: Throwable) {
            Result2.Error(InvalidTokenException())
        }
    }

    override fun changeContext(contextName: String): Result2<Unit> {
        return try {
            MeltaTecClient.changeContext(contextName)
            Result2.Success(Unit)
        } catch (exception: Exception) {
            // Failures of the context change map to ExpiredTokenException.
            Result2.Error(ExpiredTokenException())
        }
    }

    override fun generateSessionId(): Result2<String> {
        return try {
            // randomUUID gives a random version 4 UUID as a 36-character string with hyphens.
            val newUUID = UUID.randomUUID().toString()
            Result2.Success(newUUID)
        } catch (e: Exception) {
            Result2.Error(UnknownTokenException())
        }
    }
}
