package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.glomohybrid.ui.modals.changeuser.ui.InfoDetailBoxView
import com.rensatec.ui.widget.BbvaTextView

/**
 * The change-user info view's children (layout change_user_modal_view), as InfoView looks them up
 * and hands them in. Held nowhere; written from its caller.
 */
class InfoViewBinding(
    val featuresList: RecyclerView,
    val infoBoxView: InfoDetailBoxView,
    val infoDescription: BbvaTextView,
    val infoIcon: AppCompatImageView,
    val infoTitle: BbvaTextView,
)
