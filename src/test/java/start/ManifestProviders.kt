package start

import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Modifier
import javax.inject.Inject
import javax.inject.Named
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * What Android does and Robolectric leaves off by default: the manifest's content providers (the
 * libraries' start-ups: WorkManager's androidx.startup entry, Firebase's, ML Kit's) are made before
 * the Application's onCreate, in a new process each time. Robolectric's test environment makes them
 * when asked (setInstallContentProviders, which its runner never calls), and keeps a library's state
 * from one test to the next. Robolectric finds this environment through its plug-in list
 * (META-INF/services), for every test.
 */
class ManifestProviders : AndroidSandbox.TestEnvironmentSpec(Environment::class.java) {
    class Environment @Inject constructor(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        plugins: Array<TestEnvironmentLifecyclePlugin>,
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
        init {
            setInstallContentProviders(true)
        }

        /** The process ends: the state that the providers' start-ups keep in the libraries goes with it. */
        override fun resetState() {
            super.resetState()
            listOf(MlKitContext::class.java, AppInitializer::class.java, WorkManagerImpl::class.java).forEach { type ->
                type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == type }
                    .forEach { it.isAccessible = true; it.set(null, null) }
            }
            FirebaseApp.clearInstancesForTest()
            FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        }
    }

    /**
     * Robolectric's package manager answers no list for a process's providers (the secure store's
     * provider looks itself up there when it starts); Android lists the package's. robolectric.properties
     * names it for every test.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    open class ProcessProviders : ShadowApplicationPackageManager() {
        @Implementation
        override fun queryContentProviders(processName: String?, uid: Int, flags: Int): List<ProviderInfo> =
            getInstalledPackages(PackageManager.GET_PROVIDERS)
                .flatMap { it.providers?.toList() ?: emptyList() }
                .filter { processName == null || (it.processName ?: it.packageName) == processName }
    }
}
