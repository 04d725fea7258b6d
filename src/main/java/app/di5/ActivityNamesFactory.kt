/*
 * Builds the list of activity class simple names that Koin hands out when this function is
 * registered as a definition; the list is rebuilt on every call and depends on neither the scope
 * nor the parameters.
 */
package app.di5

import com.rensatec.glomohybrid.infoscreen.crashError.CrashErrorActivity
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ActivityNamesFactory(
    private val owner: AppBootstrap,
) : Function2<Scope, ParametersHolder, List<String>> {

    /**
     * simpleName drops the package, so two activities with the same class name in different
     * packages would give equal entries; the last entry is a fixed literal rather than a class
     * reference.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): List<String> = listOf(
        SplashActivity::class.java.simpleName,
        CrashErrorActivity::class.java.simpleName,
        NotificationActivity::class.java.simpleName,
        NotificationNoCommercialActivity::class.java.simpleName,
        NorneTiaNotificationActivity::class.java.simpleName,
        "NotificationOpenActivity",
    )
}
