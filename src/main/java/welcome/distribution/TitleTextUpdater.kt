/*
 * Writes each title it is invoked with into the activity's title view.
 */
package welcome.distribution

import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity

internal class TitleTextUpdater(
    private val activity: WelcomeDistributionActivity
) : (String) -> Unit  {

    override fun invoke(title: String){
        activity.binding.title.text = title
    }
}
