/*
 * Runs one UI action chosen by an integer key, casting the stored view and the argument to the
 * types that key expects, so a mismatched pair throws ClassCastException. Keys 0, 2 and 3 act by
 * side effect and return Unit. Key 1 and any other key return the result of a static helper on
 * LoaderView or SlideMenuView.
 */
package ui.callbacks

import android.os.Bundle
import app.activityresult.LaunchConfig
import app.message.info.NotificationBuilder
import carousel.items.CarouselItemsViewModel
import carousel.items.Event
import com.rensatec.component.ui.carousel.items.view.CarouselView
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.showinfo.velroto.activity.NativeListModalActivity
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import com.rensatec.ui.component.menu.SlideMenuView

class UiEventAction(
    private val view: Any,
    private val key: Int
) : ( Any ) -> Any {

    override fun invoke( p1: Any ): Any {
        when( key ) {
            0 -> ( view as CarouselView ).viewModel.fire( CarouselItemsViewModel.eventKey, p1 as Event )
            1 -> return LoaderView.updateMessageLabel( view as LoaderView, p1 as String )
            // Copies the HideDTO's id onto the notification builder.
            2 -> ( p1 as NotificationBuilder ).id = ( view as HideDTO ).id
            3 -> ( p1 as LaunchConfig.LaunchConfigBuilder ).apply {
                extras = Bundle().apply {
                    // Passes the modal configuration to the launched activity under the extra key
                    // "native_modal_config".
                    putParcelable( "native_modal_config", view as NativeListModalConfiguration )
                }
                target = NativeListModalActivity::class.java
            }
            else -> return SlideMenuView.onItemClick( view as SlideMenuView, p1 as String )
        }
        return Unit
    }
}
