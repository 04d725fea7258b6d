/*
 * Closes the web app activity when invoked; the deep link model passed in is not read.
 */
package app.webapp.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.webapp.WebAppActivity

class DeepLinkFinishJob(private val activity: WebAppActivity) {

    suspend operator fun invoke(deepLinkModel: DeepLinkModel) {
        activity.finish()
    }
}
