/*
 * Binds a shortcut's image to an ImageView, building settings that treat the model's image string
 * as either a URL or a resource name.
 */
package com.rensatec.notifications.extensions

import android.webkit.URLUtil
import android.widget.ImageView
import app.ui.binding.ImageViewBinder
import com.rensatec.notifications.model.NotificationShortcutItemModel
import settings.imageSettings

class ShortcutImageLoader(private val model: NotificationShortcutItemModel) :
    (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        ImageViewBinder.applyImageSpec(
            view,
            if (URLUtil.isValidUrl(model.image)) {
                imageSettings(ImageUrlSettingsLambda(model))
            } else {
                imageSettings(ImageDrawableSettingsLambda(model))
            }
        )
    }
}
