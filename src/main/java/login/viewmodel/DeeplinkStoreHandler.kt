/*
 * Deep-link callback that stores the model in the view model's deep-link holder, skips this if
 * there is no holder, and always returns true.
 */
package login.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlin.jvm.internal.Lambda

class DeeplinkStoreHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (DeepLinkModel) -> Boolean {
    override fun invoke(model: DeepLinkModel): Boolean {
        viewModel.deepLinkHolder?.deepLink = model
        return true
    }
}
