/*
 * Implements the SDK's FidoNetworkManager by turning each FIDO operation into a request sent
 * through one of four use cases, all built on the repository of one network configuration. Apart
 * from listing, each call builds a request carrying consumerId and passes the use case a success
 * function and a failure function taken from handler objects. Each handler object is given this
 * manager, so it can reach the manager's public state, such as currentSession, exceptionMapper,
 * logException and runOnScheduler. The nested function classes wrap either a payload or a
 * FidoException in a FidoResult and report it to one callback method, and runOnScheduler can run
 * such a function on an IO thread instead of the caller's.
 */
package fido2

import android.annotation.SuppressLint
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.FidoNetworkAuthenticateCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.FidoNetworkListRegisteredAuthenticatorsCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.FidoNetworkRegisterCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.FidoNetworkSignCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.OobAuthenticateCallback
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager.OobRegisterCallback
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoResult
import component.BaseComponent
import fido.response.FidoExceptionMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import utils.Mapper
import network2.NetworkClient
import fido.request.ConsumerRequest
import fido.request.ListAuthenticatorsParams
import fido.request.MultiStepRequest
import fido.request.DeleteRequest
import app.request.AuthenticationResponse
import app.request.Endpoints
import app.request.ServiceType
import app.network2.AuthUseCase
import app.network2.FetchListUseCase
import app.network2.NetworkConfig
import app.network2.RegisterUseCase
import app.network2.ValidationUseCase

/**
 * Silences Android lint's CheckResult warning, which flags ignored return values such as the
 * Disposable that subscribe() returns in runOnScheduler.
 */
@SuppressLint("CheckResult")
class DorteVanFidoNetworkManager(
    serviceType: ServiceType.AsoServiceType,
    networkWorker: NetworkClient,
    val endpoints: Endpoints,
) : BaseComponent(), FidoNetworkManager {

    /**
     * Every request this manager builds carries this value; because it is a public var, a change
     * applies only to requests built after it.
     */
    var consumerId = "12000069"

    /**
     * This turns a Throwable from a use case into the FidoException the SDK callbacks expect, for
     * the failure handlers that map (the authentication steps and the registration's finish).
     */
    val exceptionMapper: Mapper<Throwable, FidoException> = FidoExceptionMapper()

    /**
     * Only finishAuthentication reads this, for the session id, and this class never assigns it;
     * while it is null the finish request carries an empty id in place of one.
     */
    var currentSession: AuthenticationResponse? = null

    /**
     * Each operation family has its own use case: listing here, then registration, authentication
     * (init, finish and quick) and deletion below.
     */
    private val listRequests: FetchListUseCase

    private val registrationRequests: RegisterUseCase

    private val authenticationRequests: AuthUseCase

    private val deletionRequests: ValidationUseCase

    init {
        // All use cases share the repository of a single network configuration
        val networkConfig = NetworkConfig(serviceType, networkWorker, endpoints)
        listRequests = FetchListUseCase(networkConfig.repository)
        registrationRequests = RegisterUseCase(networkConfig.repository)
        authenticationRequests = AuthUseCase(networkConfig.repository)
        deletionRequests = ValidationUseCase(networkConfig.repository)
    }

    fun onCreate() {
        // Do nothing
    }

    /**
     * Releases the component's own resources first, then each of the four use cases built in init.
     */
    override fun dispose() {
        super.dispose()
        arrayOf(listRequests, registrationRequests, authenticationRequests, deletionRequests).forEach { it.dispose() }
    }

    /**
     * Taken from the companion constant, so every instance reports the same id.
     */
    override val id: String = ID

    override fun deleteAllAuthenticators(
        payload: FidoPayload,
        callback: FidoNetworkDeleteAuthenticatorsCallback,
    ) {
        // Pairs FidoSuccessConsumer with FidoFailureHandler, the same handler classes
        // initRegistration and finishAuthentication use, here with the argument 2.
        deletionRequests.execute(
            DeleteRequest.DeleteAllAuthenticators(payload, consumerId),
            FidoSuccessConsumer(payload, this, callback, 2)::onSuccess,
            FidoFailureHandler(this, callback, 2)::onFailure,
        )
    }

    override fun deleteAllAuthenticatorsFromDevice(
        deviceId: String,
        payload: FidoPayload,
        callback: FidoNetworkDeleteAuthenticatorsCallback,
    ) {
        // Uses FidoDeleteSuccessConsumer with FidoQuickAuthFailureHandler, the handler pair
        // quickAuthentication also uses, with 1 here where quickAuthentication passes 0.
        deletionRequests.execute(
            DeleteRequest.DeleteAllAuthenticatorsFromDevice(deviceId, payload, consumerId),
            FidoDeleteSuccessConsumer(payload, this, callback, 1)::onSuccess,
            FidoQuickAuthFailureHandler(this, callback, 1)::onFailure,
        )
    }

    override fun deleteAuthenticator(
        authenticator: String,
        deviceId: String,
        payload: FidoPayload,
        callback: FidoNetworkDeleteAuthenticatorsCallback,
    ) {
        // Passes deviceId to both handlers as well as to the request, so the outcome can be
        // reported through didDelete for that one device, as DeleteFromDeviceSuccess and
        // DeleteFromDeviceFailure do.
        deletionRequests.execute(
            DeleteRequest.DeleteOneAuthenticatorParams(authenticator, deviceId, payload, consumerId),
            FidoDeleteOneConsumer(payload, this, callback, deviceId)::onSuccess,
            FidoDeleteOneFailureHandler(this, callback, deviceId)::onFailure,
        )
    }

    override fun finishAuthentication(
        payload: FidoPayload,
        callback: FidoNetworkAuthenticateCallback,
    ) {
        // The finish step links to the earlier init through currentSession's id.
        authenticationRequests.execute(
            MultiStepRequest.MultiStepFinish(consumerId, payload, currentSession?.id ?: ""),
            FidoSuccessConsumer(payload, this, callback, 1)::onSuccess,
            FidoFailureHandler(this, callback, 1)::onFailure,
        )
    }

    override fun finishOobAuthentication(
        fidoPayload: FidoPayload,
        callback: OobAuthenticateCallback,
    ) {
    }

    override fun finishOobRegistration(
        fidoPayload: FidoPayload,
        callback: OobRegisterCallback,
    ) {
    }

    override fun finishRegistration(
        payload: FidoPayload,
        callback: FidoNetworkRegisterCallback,
    ) {
        // Uses the same handler classes as initAuthentication (RalvoRixSuccessConsumer and
        // FidoInitFailureHandler), with 1 where initAuthentication passes 0.
        registrationRequests.execute(
            ConsumerRequest.Finish(payload, consumerId),
            RalvoRixSuccessConsumer(payload, this, callback, 1)::onSuccess,
            FidoInitFailureHandler(this, callback, 1)::onFailure,
        )
    }

    override fun finishSign(
        payload: FidoPayload,
        callback: FidoNetworkSignCallback,
    ) {
    }

    override fun initAuthentication(
        payload: FidoPayload,
        callback: FidoNetworkAuthenticateCallback,
    ) {
        // Builds the same kind of request as quickAuthentication except for this literal, "106"
        // here and "194" there.
        authenticationRequests.execute(
            MultiStepRequest.MultiStepInit(consumerId, payload, "106"),
            RalvoRixSuccessConsumer(payload, this, callback, 0)::onSuccess,
            FidoInitFailureHandler(this, callback, 0)::onFailure,
        )
    }

    override fun initOobAuthentication(
        fidoPayload: FidoPayload,
        callback: OobAuthenticateCallback,
    ) {
    }

    override fun initOobRegistration(
        fidoPayload: FidoPayload,
        callback: OobRegisterCallback,
    ) {
    }

    override fun initRegistration(
        payload: FidoPayload,
        callback: FidoNetworkRegisterCallback,
    ) {
        // The init step of registration uses the handler classes that finishRegistration does not:
        // FidoSuccessConsumer and FidoFailureHandler, with 0.
        registrationRequests.execute(
            ConsumerRequest.Init(payload, consumerId),
            FidoSuccessConsumer(payload, this, callback, 0)::onSuccess,
            FidoFailureHandler(this, callback, 0)::onFailure,
        )
    }

    override fun initSign(
        payload: FidoPayload,
        callback: FidoNetworkSignCallback,
    ) {
    }

    override fun listRegisteredAuthenticators(
        payload: FidoPayload,
        callback: FidoNetworkListRegisteredAuthenticatorsCallback,
    ) {
        // Unlike the other operations, results go straight to the callback; a failure is wrapped
        // as the cause of a newly built FidoException instead of going through exceptionMapper.
        listRequests.execute(
            ListAuthenticatorsParams(consumerId),
            { result -> callback.didListRegisteredAuthenticators(result) },
            { error -> callback.listRegisteredAuthenticatorsFailed(FidoException.Builder(null).cause(error).build()) },
        )
    }

    override fun quickAuthentication(
        payload: FidoPayload,
        callback: FidoNetworkAuthenticateCallback,
    ) {
        // Sends the same MultiStepInit request type as initAuthentication, but tagged "194" and
        // handled by the delete and quick-auth handler pair.
        authenticationRequests.execute(
            MultiStepRequest.MultiStepInit(consumerId, payload, "194"),
            FidoDeleteSuccessConsumer(payload, this, callback, 0)::onSuccess,
            FidoQuickAuthFailureHandler(this, callback, 0)::onFailure,
        )
    }

    /**
     * Reports a registration success by wrapping the payload and calling didFinishRegistration.
     */
    class RegisterSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkRegisterCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didFinishRegistration(result)
        }
    }

    /**
     * Behaves exactly like InitRegisterFailureFallback: both wrap the exception and call
     * didInitRegistration.
     */
    class InitRegisterFailure(
        private val callback: FidoNetworkRegisterCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didInitRegistration(result)
        }
    }

    /**
     * Reports the init step of authentication as succeeded, wrapping the payload for
     * didInitAuthentication.
     */
    class InitAuthenticateSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkAuthenticateCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didInitAuthentication(result)
        }
    }

    /**
     * Behaves exactly like InitAuthenticateFailure: both wrap the exception and call
     * didInitAuthentication.
     */
    class InitAuthenticateFailureFallback(
        private val callback: FidoNetworkAuthenticateCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didInitAuthentication(result)
        }
    }

    class InitRegisterFailureFallback(
        private val callback: FidoNetworkRegisterCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didInitRegistration(result)
        }
    }

    /**
     * The success side of didInitRegistration, where the two failure classes above report errors
     * through the same method.
     */
    class InitRegisterSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkRegisterCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didInitRegistration(result)
        }
    }

    class InitAuthenticateFailure(
        private val callback: FidoNetworkAuthenticateCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didInitAuthentication(result)
        }
    }

    /**
     * Behaves exactly like DeleteAllSuccessFallback; both report through didDeleteAll.
     */
    class DeleteAllSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didDeleteAll(result)
        }
    }

    /**
     * Behaves exactly like DeleteAllFailureFallback: both wrap the exception for didDeleteAll.
     */
    class DeleteAllFailure(
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didDeleteAll(result)
        }
    }

    class DeleteAllSuccessFallback(
        private val payload: FidoPayload,
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didDeleteAll(result)
        }
    }

    class DeleteAllFailureFallback(
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didDeleteAll(result)
        }
    }

    /**
     * The result carries the payload it is given: FidoDeleteOneConsumer's copy with the server's message.
     */
    class DeleteFromDeviceSuccess(
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
        private val deviceId: String,
        private val payload: FidoPayload,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didDelete(deviceId, result)
        }
    }

    /**
     * Reports a failure for the single device named by deviceId, through the same didDelete method
     * as DeleteFromDeviceSuccess.
     */
    class DeleteFromDeviceFailure(
        private val callback: FidoNetworkDeleteAuthenticatorsCallback,
        private val deviceId: String,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didDelete(deviceId, result)
        }
    }

    /**
     * Behaves exactly like FinishAuthenticateSuccess: both wrap the payload and call
     * didFinishAuthentication.
     */
    class AuthenticateSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkAuthenticateCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didFinishAuthentication(result)
        }
    }

    class FinishAuthenticateSuccess(
        private val payload: FidoPayload,
        private val callback: FidoNetworkAuthenticateCallback,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(payload)
            callback.didFinishAuthentication(result)
        }
    }

    /**
     * Failure side of didFinishAuthentication, wrapping the exception instead of a payload.
     */
    class FinishAuthenticateFailure(
        private val callback: FidoNetworkAuthenticateCallback,
        private val exception: FidoException,
    ) : () -> Unit {
        override fun invoke() {
            val result = FidoResult(exception)
            callback.didFinishAuthentication(result)
        }
    }

    /**
     * Logs at error level and attaches the throwable as well. For example,
     * logException("finishRegistration", IOException("timeout")) logs
     * "TAG[DorteVanFidoNetworkManager] method: finishRegistration - Exception[timeout]"; a null
     * message appears as "null".
     */
    fun logException(methodName: String, exception: Throwable) {
        Logger.e("TAG[${DorteVanFidoNetworkManager::class.java.simpleName}] method: $methodName - Exception[${exception.message}]",
            exception)
    }

    /**
     * Returns right away: fromAction defers the function until subscription, and subscribeOn moves
     * that run onto RxJava's IO scheduler. The subscription's Disposable is dropped, so the caller
     * cannot cancel or await the run.
     */
    fun runOnScheduler(function: () -> Unit) {
        Completable.fromAction(function)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Private, so only this class reads ID, through the id property.
     */
    private companion object {
        const val ID = "component-dm-dortevan"
    }
}
