package fido

import app.di7.AuthRepositoryFactory
import app.di7.EnrollmentEndpointsFactory
import app.request.Endpoints
import auth.config.RenneMexPlayIntegrityRequestConfig
import com.google.gson.JsonParser
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAttributes
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoResult
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfig

/**
 * The FIDO server legs as di7 CoreModules binds them (FidoNetworkManager by AuthRepositoryFactory,
 * Endpoints by EnrollmentEndpointsFactory from the remote config's API host), against a stand-in
 * FIDO server on this machine reached through that host setting.
 */
@RunWith(RobolectricTestRunner::class)
class FidoNetworkManagerTest {

    private val requests = LinkedBlockingQueue<Triple<String, String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += Triple(exchange.requestMethod, exchange.requestURI.path, body)
            val answer = when (exchange.requestURI.path) {
                "/login" -> """{"multistepProcessId": "ms-42", "authenticationResponse": {"authenticationData": [{"idAuthenticationData": "message", "authenticationData": ["uaf-challenge"]}]}}"""
                else -> """{"data": {"message": "uaf-request"}}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }
    private val koin = koinApplication {
        modules(module {
            single<NetworkClient> { OkHttpNetworkWorker(RuntimeEnvironment.getApplication()) }
            single {
                RemoteConfig(
                    "http://127.0.0.1:${server.address.port}", mapOf("customerSubPath" to "/c", "login" to "/login"),
                    emptyMap(), "", null, null, null, "", null, null, RenneMexPlayIntegrityRequestConfig("", 0), null,
                )
            }
            single<FidoNetworkManager>(definition = AuthRepositoryFactory.instance)
            factory<Endpoints>(definition = EnrollmentEndpointsFactory.instance)
        })
    }.koin
    private val payload = FidoPayload("uaf-message", FidoAttributes("app", "dev-1", "ext-1"), FidoSession("user-1", "ES", "policy-x"))
    private val results = LinkedBlockingQueue<Pair<String, FidoResult>>()

    @After
    fun stop() {
        server.stop(0)
    }

    private fun next() = results.poll(10, TimeUnit.SECONDS)!!

    @Test
    fun registrationStepsPostTheUafMessageToTheEnrollmentEndpoints() {
        val manager = koin.get<FidoNetworkManager>()
        val callback = object : FidoNetworkManager.FidoNetworkRegisterCallback {
            override fun didInitRegistration(result: FidoResult) { results += "init" to result }
            override fun didFinishRegistration(result: FidoResult) { results += "finish" to result }
        }

        manager.initRegistration(payload, callback)
        assertEquals("init", next().first)
        val (method, path, body) = requests.poll(1, TimeUnit.SECONDS)!!
        assertEquals("POST" to "/c/authentication-devices/v0/device-biometrics/enrollments", method to path)
        val json = JsonParser.parseString(body).asJsonObject
        assertEquals("12000069", json["originAppId"].asString)
        assertEquals("policy-x", json["policy"].asString)
        assertEquals("uaf-message", json["message"].asString)
        assertEquals("dev-1", json["device"].asJsonObject["internalDeviceId"].asString)

        manager.finishRegistration(payload, callback)
        val (step, result) = next()
        assertEquals("finish", step)
        assertNull(result.fidoException)
        assertEquals("/c/authentication-devices/v0/device-biometrics/enrollments/finalize", requests.poll(1, TimeUnit.SECONDS)!!.second)
    }

    @Test
    fun authenticationFinishCarriesTheSessionTheInitStepOpened() {
        val manager = koin.get<FidoNetworkManager>()
        val callback = object : FidoNetworkManager.FidoNetworkAuthenticateCallback {
            override fun didInitAuthentication(result: FidoResult) { results += "init" to result }
            override fun didFinishAuthentication(result: FidoResult) { results += "finish" to result }
        }

        manager.initAuthentication(payload, callback)
        assertEquals("init", next().first)
        val init = JsonParser.parseString(requests.poll(1, TimeUnit.SECONDS)!!.third).asJsonObject["authentication"].asJsonObject
        assertEquals("106", init["authenticationType"].asString)
        assertNull(init["multistepProcessId"])

        manager.finishAuthentication(payload, callback)
        assertEquals("finish", next().first)
        val (_, path, body) = requests.poll(1, TimeUnit.SECONDS)!!
        assertEquals("/login", path)
        assertEquals("ms-42", JsonParser.parseString(body).asJsonObject["authentication"].asJsonObject["multistepProcessId"].asString)
    }
}
