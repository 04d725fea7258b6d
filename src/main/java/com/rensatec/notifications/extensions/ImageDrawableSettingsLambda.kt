/*
 * Points image settings at a named resource built from the shortcut's image string;
 * ShortcutImageLoader uses it when that string is no valid URL.
 */
package com.rensatec.notifications.extensions

import com.rensatec.notifications.model.NotificationShortcutItemModel
import app.settings.ImageId
import app.settings.ResourceRef

class ImageDrawableSettingsLambda(private val model: NotificationShortcutItemModel) :
    (ImageId) -> Unit {
    override fun invoke(imageSettings: ImageId) {
        imageSettings.resource = ResourceRef(name = model.image)
    }
}
