package scratchcard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardBackgroundView
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardCoverView
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardView

/**
 * Sets the scratchcard up once it has its size: the result under the cover from [configuration],
 * and the [cover] drawn at the card's size into the bitmap that the card's touches scratch
 * (ScratchcardView's scratchBitmap and scratchCanvas), shown in its cover image. Held nowhere;
 * written from its caller, ScratchcardView.
 */
class ScratchcardLayoutListener(
    private val view: ScratchcardView,
    private val cover: ScratchcardCoverView,
    private val configuration: ScratchcardConfiguration,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val coverImage = view.findViewById<ImageView>(R.id.coverImage) ?: return
        val width = coverImage.width
        val height = coverImage.height
        if (view.configured || width == 0 || height == 0) return
        view.configured = true

        view.findViewById<ScratchcardBackgroundView>(R.id.backgroundView)?.setupViews(configuration)

        cover.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        cover.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        cover.draw(canvas)
        view.scratchBitmap = bitmap
        view.scratchCanvas = canvas
        coverImage.setImageBitmap(bitmap)
    }
}
