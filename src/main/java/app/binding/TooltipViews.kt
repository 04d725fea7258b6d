package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout_tooltip. */
class TooltipViews(
    val root: ConstraintLayout,
    val body: TextView,
    val bottomArrow: ImageView,
    val izArrow: ImageView,
    val izaArrow: ImageView,
    val leftArrow: ImageView,
    val neArrow: ImageView,
    val niArrow: ImageView,
    val closeButton: AppCompatButton,
    val rightArrow: ImageView,
    val title: TextView,
    val topArrow: ImageView,
)
