package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.loader.LoaderSpinnerComponent
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.ui.widget.BbvaButton

/**
 * The views of an info screen with no web content (layout activity_info_screen_no_cells): its bar
 * with a close button and subtitle, a picture, a title, a message, two buttons and the loader.
 */
class ActivityInfoScreenNoCellsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val buttonClose: ImageButton,
    val textSubtitle: TextView,
    val imageMainIcon: ImageView,
    val textHeader: TextView,
    val textMessage: TextView,
    val buttonPositive: BbvaButton,
    val buttonNegative: BbvaButton,
    val loadingView: LoaderSpinnerComponent
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInfoScreenNoCellsBinding {
            val root = inflater.inflate(R.layout.activity_info_screen_no_cells, null, false)
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityInfoScreenNoCellsBinding(
                root,
                find(R.id.toolbar),
                find(R.id.buttonClose),
                find(R.id.textSubtitle),
                find(R.id.imageMainIcon),
                find(R.id.textHeader),
                find(R.id.textMessage),
                find(R.id.buttonPositive),
                find(R.id.buttonNegative),
                find(R.id.loadingView)
            )
        }
    }
}
