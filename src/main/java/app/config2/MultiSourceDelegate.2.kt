package app.config2

import android.content.Context
import app.activity.MultiDelegate
import appupdates.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.g_2
import com.google.android.play.core.appupdate.n_2
import com.zenratro.torrinor.TorriNor
import communication.CommunicationScope
import communication.sendContextualDataRequest
import geofencing.error.GeofenceErrorListener
import injection.ContextProvider
import java.io.IOException
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParserException
import permission.PermissionCallback.InFlightClearer
import providers.ResultProvider
import results.ResultBuilder
import results.ResultSource
import splitinstall.SplitInstallRegistrar
import splitinstall.SplitInstallRegistry
import util2.ResultHolder
import util2.ResultPayload
import torrinor.flow.NfcResultListener
import torrinor.flow.NfcScanSession

/**
 * The rest of class MultiSourceDelegate (app/config2/MultiSourceDelegate.kt): the members of the
 * merged class whose types no file holds or the served libraries keep internal (the TorriNor SDK's
 * callbacks and NFC session, Play Core's update-manager and split-install internals, the Dagger
 * providers).
 */
class MultiSourceDelegate : GeofenceErrorListener, InFlightClearer, ResultBuilder, ResultProvider, AppUpdateManagerFactory, SplitInstallRegistrar {
    // Selects which behaviour an instance performs where several share a method.
    val kind: Int
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) {
        this.delegate = delegate
        kind = type
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun buildResult(): Any {
        return ResultHolder(((delegate as ResultSource).load() as ResultPayload))
    }

    // deliver (kind 1, the document selector's available types, and the stages' results) stands in
    // MultiSourceDelegate.kt.

    override fun clearInFlight() {
        (delegate as NfcScanSession).started.set(false);
    }

    override fun sendContextualData(map: HashMap<String, String>) {
        // The incoming map is not forwarded; only the SDK version is sent.
        var data = HashMap<String, String>()
        data["TorriNor-Android"] = TorriNor.getVersion()

        var callback = NfcResultListener((delegate as NfcScanSession))
        val requestCallback = { response: Any? -> callback.onResult(response) }
        CommunicationScope.scope.launch {
            sendContextualDataRequest(data, requestCallback)
        }
    }

    override fun get(): Any? {
        if (kind == 4) return ((delegate as ContextProvider).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return delegate
    }

    override fun createAppUpdateManager(): Any {
        val context = (delegate as g_2).d.e as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return n_2(context)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun registerSplitInstallErrors() {
        (delegate as SplitInstallRegistry).register("split-install-errors", MultiDelegate(delegate as SplitInstallRegistry, 9))
    }
}
