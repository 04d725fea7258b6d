package login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cells.host.CacheRegistry
import app.forminput.SpinnerInputView
import app.web.WebBridge
import com.google.gson.JsonParser
import com.rensatec.component.ui.landing.access.LandingAccessView
import com.rensatec.component.ui.landing.access.R as AccessR
import com.rensatec.component.ui.login.R as LoginR
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import com.sun.net.httpserver.HttpServer
import fido.UafServer
import java.net.InetSocketAddress
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.awaitAppStart
import start.launchSplash
import start.postFromPage
import user.storage.RememberedUserDataSource
import web.bridge.JsMessageBridge

/**
 * The login from App's start, on App's modules. The sign-in, customer and FIDO servers stand on this
 * machine: App's settings (the shipped routes/common/global.json) name the API host http://localhost,
 * which the device's HTTP proxy (what Android has as the network's proxy) hands to [server]. One
 * customer, document 12345678 with the password "secret-pass".
 */
class AppLogin(private val fido: UafServer? = null) {
    private val app = RuntimeEnvironment.getApplication()
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} $path"
            val (code, answer) = when {
                path.startsWith("/customers/") -> 200 to """{"data":[{"customerId":"C-7","firstName":"ANA","lastName":"RUIZ"}]}"""
                fido != null && ("enrollments" in path || "\"authenticationType\":\"02\"" !in body) ->
                    200 to runCatching { fido.answer(path, JSONObject(body)) }.onFailure { requests += "fido failed: $it" }.getOrDefault("{}")
                "\"authentication\"" in body -> signIn(body)
                else -> 404 to "{}"
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
        System.setProperty("http.nonProxyHosts", "")
    }

    /** The sign-in service (the login data manager's grantingTicket): the user id ends with the document. */
    private fun signIn(body: String): Pair<Int, String> {
        val auth = JsonParser.parseString(body).asJsonObject.getAsJsonObject("authentication")
        val user = auth.get("userID").asString
        val password = auth.getAsJsonArray("authenticationData")[0].asJsonObject.getAsJsonArray("authenticationData")[0].asString
        requests += "sign-in $user $password"
        return if (user.endsWith("12345678") && password == "secret-pass")
            200 to """{"authenticationResponse":{"authenticationState":"OK"},"backendUserResponse":{"clientId":"C-7","clientStatus":"ACTIVE"}}"""
        else 403 to """{"error-code":"160","error-message":"Wrong user or password"}"""
    }

    fun stop() {
        server.stop(0)
        listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts").forEach(System::clearProperty)
    }

    /** App's start (its web host up, the root service bound as Android binds it). */
    fun awaitStart() = awaitAppStart(app)

    /** The launcher's intent: the splash's steps, then the screen its router opens. */
    fun launch(): Intent = launchSplash(app)!!

    /** What the page posts through the web host's bridge, as the web content posts it. */
    fun pagePosts(message: String) {
        val web = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
        (shadowOf(web).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>).postMessage(message)
        idle()
    }

    /**
     * The web content's page, its app up, tells the app through the bridge: the web is ready, its loading
     * page too, and its app starts on [page] (global_native_app_start_ready).
     */
    fun pageStarts(page: String = "dashboard") {
        postFromPage(WebBridge.onWebReadyChannel.name)
        postFromPage("loading_page_ready")
        postFromPage("global_native_app_start_ready", """{"page":"$page"}""")
    }

    /** The screen that [from] opens next, the main looper's clock going on (the web navigation's debounce). */
    fun nextScreen(from: Activity): String? {
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(5)
        }
        return shadowOf(from).nextStartedActivity?.component?.className
    }

    /** The login screen as [from] opened it. */
    fun openLogin(from: Activity): ActivityController<LoginActivity> {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        check(next.component?.className == LoginActivity::class.java.name) { "opened: $next" }
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    /**
     * A new user at App's first start: the welcome's "Log in" opens the web screen, whose page asks for the
     * native login (nativeLogin); on its form they pick the first document type (citizenship card), type
     * the document and [password] and tap the button.
     */
    fun newUserLogsIn(password: String): LoginActivity {
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, launch()).setup().get()
        welcome.binding.welcomeTopButton.performClick()
        waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
        val web = Robolectric.buildActivity(IxleNiaActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        pagePosts("""{"op":"push","payload":{"page":"nativeLogin"}}""")
        val screen = openLogin(web).get()
        waitFor { editTexts(screen.loginView).isNotEmpty() }
        val form = screen.loginView.getChildAt(0) as LoginCredentialsView
        views(form).filterIsInstance<SpinnerInputView>().single().binding.value.button.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(picker.listView.getChildAt(0), 0, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val (document, secret) = editTexts(form)
        document.setText("12345678")
        secret.setText(password)
        idle()
        check(form.loginButton.isEnabled) { "the form's button stays disabled" }
        form.loginButton.performClick()
        return screen
    }

    /**
     * A user whom the app remembers from an earlier run (ANA, document 12345678, stored through the app's
     * own remembered-user store, as start.StartToLandingTest does): the launcher shows them the welcome
     * once at a new version, then opens the landing, whose access greets them ([greeting]: what it shows)
     * and opens the login on them.
     */
    fun rememberedUserOpensTheLogin(greeting: (String) -> Unit = {}): LoginActivity = accessOpensTheLogin(landing(), greeting)

    /** The landing, as the launcher opens it at the second start for the user whom the app remembers. */
    fun landing(): LandingActivity {
        GlobalContext.get().get<RememberedUserDataSource>().saveRememberedUser("ANA", "12345678")
        launch()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, launch()).setup().get()
        waitFor(20_000) { views(landing.binding.landingHeaderContainer).any { it is LandingAccessView && it.findViewById<TextView>(AccessR.id.landing_access_greeting)?.text?.isNotEmpty() == true } }
        return landing
    }

    fun accessOpensTheLogin(landing: LandingActivity, greeting: (String) -> Unit = {}): LoginActivity {
        val access = views(landing.binding.landingHeaderContainer).filterIsInstance<LandingAccessView>().single()
        greeting(access.findViewById<TextView>(AccessR.id.landing_access_greeting)!!.text.toString())
        access.findViewById<View>(AccessR.id.landing_access_button)!!.performClick()
        return openLogin(landing).get()
    }

    /** A page command through the web host's plugin bridge, as the page posts it. */
    fun pluginPosts(plugin: String, action: String, params: String) {
        val web = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
        (shadowOf(web).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>)
            .postMessage("""{"id":"$plugin","action":"$action","params":$params,"callbackId":"$action"}""")
        idle()
    }

    /** The remembered user's form: [password] typed in its one field, its button tapped. */
    fun typePassword(screen: LoginActivity, password: String) {
        waitFor { editTexts(screen.loginView).size == 1 }
        editTexts(screen.loginView).single().setText(password)
        idle()
        val button = screen.loginView.findViewById<View>(LoginR.id.primaryActionButton)!!
        check(button.isShown && button.isEnabled) { "the remembered user's button stays off" }
        button.performClick()
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The text fields that [view] shows. */
    fun editTexts(view: View): List<EditText> = views(view).filterIsInstance<EditText>().filter { it.isShown }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
    }
}
