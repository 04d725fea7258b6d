package torrinor.flow

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/**
 * The views of the document selector's layout (vd_torrinor_document_selector_fragment), as
 * DocumentSelectorFragment looks them up and hands them in (held nowhere; written from its callers):
 * the header, the country picker (its box, dropdown card and list, chevron, chosen country and
 * title), then each document family's button, icon, separator and text, the document chooser's
 * title, the logo and the screen's title.
 */
class DocumentSelectorBinding(
    val root: LinearLayout,
    val closeButton: ImageView,
    val pickerContainer: LinearLayout,
    val countryListContainer: MaterialCardView,
    val pickerList: RecyclerView,
    val pickerMedia: ImageView,
    val pickerShape: LinearLayout,
    val pickerText: TextView,
    val pickerTitle: TextView,
    val cartaceoCardButton: LinearLayout,
    val cercuButton: LinearLayout,
    val drivingLicenseButton: LinearLayout,
    val fm3Button: LinearLayout,
    val healthCardButton: LinearLayout,
    val idCardButton: LinearLayout,
    val otherButton: LinearLayout,
    val passportButton: LinearLayout,
    val pinkPaperButton: LinearLayout,
    val professionalCardButton: LinearLayout,
    val cartaceoCardImage: ImageView,
    val cercuImage: ImageView,
    val drivingLicenseImage: ImageView,
    val fm3Image: ImageView,
    val healthCardImage: ImageView,
    val idCardImage: ImageView,
    val otherImage: ImageView,
    val passportImage: ImageView,
    val pinkPaperImage: ImageView,
    val professionalCardImage: ImageView,
    val cartaceoCardSeparator: FrameLayout,
    val cercuSeparator: FrameLayout,
    val drivingLicenseSeparator: FrameLayout,
    val fm3Separator: FrameLayout,
    val healthCardSeparator: FrameLayout,
    val idCardSeparator: FrameLayout,
    val otherSeparator: FrameLayout,
    val passportSeparator: FrameLayout,
    val pinkPaperSeparator: FrameLayout,
    val professionalCardSeparator: FrameLayout,
    val cartaceoCardText: TextView,
    val cercuText: TextView,
    val drivingLicenseText: TextView,
    val fm3Text: TextView,
    val healthCardText: TextView,
    val idCardText: TextView,
    val otherText: TextView,
    val passportText: TextView,
    val pinkPaperText: TextView,
    val professionalCardText: TextView,
    val chooserTitle: TextView,
    val logo: ImageView,
    val documentSelectorTitle: TextView
)
