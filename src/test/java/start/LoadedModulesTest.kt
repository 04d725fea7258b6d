@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package start

import org.junit.experimental.categories.Category
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.action2.KoinServiceHolder
import app.cells.host.CacheRegistry
import app.menu4.MenuDelegate
import app.webplugin.ProviderRegistry
import app.token2.MelvaVoConfig
import com.rensatec.glomohybrid.App
import org.junit.After
import app.login2.LoginLifecycleObserver
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import login.viewmodel.LoginViewModel
import usertype.UserTypeBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.test.check.checkModules
import org.koin.test.mock.MockProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tu.LandingViewModel
import user.RememberedUser
import user.UserProfileConfiguration
import viewmodelparams.activityParams

/**
 * The check of the modules that App loads (KoinSetup's AppModules and AppBootstrap's lists): Koin's
 * checkModules makes every definition on the App's context, the root ones and those of the screens'
 * scopes (on their activity), each dependency from the App's own definitions. A definition that takes
 * its caller's parameters gets them as its callers give them (a screen's activity map, a user, an
 * index); and each plugin of the pages' registry is made.
 * App loads its modules once a process, so this test runs in its own fork (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LoadedModulesTest {
    @After
    fun tearDown() = stopKoin()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyDefinitionOfTheAppsModulesIsMadeOnTheAppsContext() {
        // The start-up work builds the web host, on which some definitions stand.
        val started = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < started) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        // The pages' plugins, as the web host makes each from the app's registry.
        val plugins = root.get<ProviderRegistry>().providers.mapNotNull { (id, plugin) ->
            runCatching { plugin() }.exceptionOrNull()?.let { "plugin $id: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals(emptyList<String>(), plugins)
        // The shipped environment (routes/common/global.json) gives no soft token settings, and their
        // definition refuses to make them up: the settings an environment would give.
        koin.declare(MelvaVoConfig("https://token.bank.test/manager", "glomo"), named("soft_token_config"))
        // A scope's source and a parameter that no test value gives: a screen's activity, else the App's own definition.
        MockProvider.register { type ->
            if (Activity::class.java.isAssignableFrom(type.java)) Robolectric.buildActivity(type.java as Class<Activity>).get()
            else root.get<Any>(type)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val user = RememberedUser("Ana", "12345678")
        val web = Robolectric.buildActivity(IxleNiaActivity::class.java).get()
        koin.checkModules {
            withParameters<IxleNiaViewModel> { web.activityParams() }
            withParameters<UserTypeBinder>(named("userTypeWebActivityDelegate")) { parametersOf(web, root.get<IxleNiaViewModel> { web.activityParams() }) }
            withParameter<LoginLifecycleObserver> { root.get<LoginViewModel> { activity.activityParams() } }
            defaultValue<Map<*, *>>(mapOf("activity" to activity))
            defaultValue(0)
            defaultValue(false)
            defaultValue(KoinServiceHolder(0))
            defaultValue(user)
            defaultValue(UserProfileConfiguration(user))
            withParameters<LandingViewModel> { activity.activityParams() }
            withParameters<MenuDelegate>(named("loginMenuDelegate")) { parametersOf(activity, KoinServiceHolder(0)) }
        }
    }
}
