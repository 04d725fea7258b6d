package plugins

import android.app.Activity
import app.activity.PluginComponents
import app.command.ChangeContextCommand
import app.command.GetUuidCommand
import app.command.StartCommand
import app.meltatec.MeltaTecModule
import app.meltatec.session.MeltaTecSessionManager
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import app.provider.Provider
import app.util.AppUtils
import com.rensatec.meltatec.data.params.ChangeContextParams
import com.rensatec.meltatec.data.params.StartParam
import com.rensatec.plugin.kit.messenger.PostMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.handler.BaseWebHandler

/**
 * The MeltaTec plugin's commands on the session manager that the app's start hands them
 * (AppBootstrap's "MeltaTecPlugin" registration: MeltaTecModule's manager into AppUtils.session).
 * The plugin's own command table is held nowhere, so each command is run as its factory makes it.
 */
@RunWith(RobolectricTestRunner::class)
class MeltaTecCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = koinApplication {
        androidContext(app)
        modules(module { single<NetworkClient> { OkHttpNetworkWorker(app) } }, MeltaTecModule.module)
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = ArrayList<String>()

    @After
    fun close() = koin.close()

    private fun <T> run(handler: BaseWebHandler<T>, params: T) {
        handler.mApplication = app
        handler.bridge = PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        }
        handler.dispatch(params, ResultSender("c", object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answers += message.toString()
            }
        }))
    }

    @Test
    fun sessionCommandsRunOnTheAppsSessionManager() {
        AppUtils.session = koin.koin.get<MeltaTecSessionManager>()

        run(StartCommand(StartParam::class.java, AppUtils()), StartParam(cid = "cid", wuptUrl = "https://wup.bank.test", customerSessionId = "cs-1"))
        assertEquals("""{"status":0}""", answers.last())
        run(ChangeContextCommand(ChangeContextParams::class.java, AppUtils()), ChangeContextParams("login"))
        assertEquals("""{"status":0}""", answers.last())

        run(GetUuidCommand(Void::class.java, 0), null)
        assertTrue(answers.last(), Regex("""\{"status":0,"payload":\{"uuidgenerated":"[0-9a-f-]{36}"}}""").matches(answers.last()))
    }
}
