package app.ui.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import animation.ViewAnimationTransition
import app.settings.ImageId
import app.ui.binding.CommonViewBinder
import app.ui.binding.ImageViewBinder
import app.ui.resource.getDrawableId
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.ui.common.ImageLoadListener
import transition.ImageTransitionOptions

object ImageBindings {

    /**
     * Walks the ContextWrapper chain through baseContext; returns null when no Activity is
     * reached.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    @JvmStatic
    fun loadImage(
        imageView: ShapeableImageView,
        url: String,
        placeholder: Int,
        error: Int?,
        transformType: Int,
        onImageLoaded: () -> Unit
    ) {
        val request = Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)

        val options = ImageTransitionOptions()
        options.factory = ViewAnimationTransition(transformType)

        // onImageLoaded is called whether the load succeeds or fails
        val builder = request.transition(options)
            .listener(object : ImageLoadListener<Drawable> {
                // Success and failure both end in onImageLoaded, so the caller is notified exactly
                // once either way.
                override fun onResourceReady(resource: Drawable?) {
                    onImageLoaded()
                }

                override fun onLoadFailed() {
                    onImageLoaded()
                }
            })
        // The error drawable is set only when given; bindImage always passes null, so the
        // placeholder stays on failure.
        if (error != null) {
            builder.error(error)
        }
        builder.into(imageView)
    }

    /**
     * Binds an ImageId to a ShapeableImageView.
     *
     * A URL is loaded with Glide, unless the hosting activity is already destroyed.
     * Otherwise the resource id, or the drawable looked up by resource name, is set directly.
     *
     * @param imageView The target ShapeableImageView
     * @param imageId The ImageId containing resource/url and style
     * @param onImageLoaded Called once the image is set or there is nothing to show
     */
    @JvmStatic
    fun bindImage(
        imageView: ShapeableImageView,
        imageId: ImageId,
        onImageLoaded: () -> Unit
    ) {
        // First apply view style
        CommonViewBinder.applyViewStyle(imageView, imageId.style)
        // Then apply scale type
        ImageViewBinder.applyScaleType(imageView, imageId.scaleType)

        // Get placeholder resource if available
        val placeholderResId = imageId.resource?.resId ?: 0

        // A URL wins over any resource; the resource id then serves only as the placeholder, with
        // 0 when there is none.
        when {
            // Case 1: URL
            imageId.url != null -> {
                // Load external URL with Glide
                val activity = imageView.context?.let { findActivity(it) }
                // The load is skipped only when an activity is found and already destroyed;
                // onImageLoaded is not called on this path. A context with no activity still
                // loads.
                if (activity != null && activity.isDestroyed) {
                    // If activity is destroyed, do nothing to prevent crash
                    return
                }

                loadImage(
                    imageView = imageView,
                    url = imageId.url,
                    placeholder = placeholderResId,
                    error = null,
                    transformType = 0,
                    onImageLoaded = onImageLoaded
                )
            }

            // Case 2: Resource only
            else -> {
                // Set the drawable by resource id or by resource name
                val drawableId = if (imageId.resource?.resId != null) {
                    // A resource id takes priority over a resource name.
                    imageId.resource!!.resId!!
                } else if (imageId.resource?.name != null) {
                    getDrawableId(imageView.context, imageId.resource!!.name!!)
                } else {
                    // With neither a URL, an id nor a name there is nothing to show, but the
                    // callback still fires so callers are not left waiting.
                    onImageLoaded()
                    return
                }

                imageView.setImageResource(drawableId)
                // Notify that the image is loaded
                onImageLoaded()
            }
        }
    }
}
