/*
 * Applies an optional ImageId to an ImageView: shared view style, then scale type, then the
 * picture. A URL is loaded with Glide, using the resource id as placeholder. Without a URL a local
 * drawable is set by id, or by name.
 */
@file:JvmName("ImageViewBinder")

package app.ui.binding

import android.widget.ImageView
import app.settings.ImageId
import app.settings.ImageScale
import com.bumptech.glide.Glide
import resourceids.getDrawableId

// Image view building block reducer.

fun ImageView.applyImageSpec(image: ImageId?) {
    image ?: return
    applyViewStyle(image.viewSettings)
    applyScaleType(image.scale)

    val ref = image.resource
    val url = image.url

    // With no URL and no resource, the image is left unchanged. A resource given only by name is
    // never used as Glide placeholder.
    when {
        // Image by URL.
        url != null -> Glide.with(this).load(url).placeholder(ref?.id ?: 0).into(this)
        // Local drawable resource.
        ref?.id != null -> setImageResource(ref.id!!)
        ref?.name != null -> setImageResource(ref.name!!.getDrawableId(context))
    }
}

fun ImageView.applyScaleType(scale: ImageScale?) {
    scale ?: return
    scaleType = when (scale) {
        ImageScale.CENTER -> ImageView.ScaleType.CENTER
        ImageScale.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        // CENTER_INSIDE maps to FIT_CENTER, and any other scale falls back to FIT_XY.
        ImageScale.CENTER_INSIDE -> ImageView.ScaleType.FIT_CENTER
        else -> ImageView.ScaleType.FIT_XY
    }
}
