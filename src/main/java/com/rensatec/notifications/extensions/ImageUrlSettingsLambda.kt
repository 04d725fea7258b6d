/*
 * Points image settings at the shortcut's image string as a URL; chosen when URLUtil accepts it as
 * valid.
 */
package com.rensatec.notifications.extensions

import com.rensatec.notifications.model.NotificationShortcutItemModel
import app.settings.ImageId

class ImageUrlSettingsLambda(private val model: NotificationShortcutItemModel) :
    (ImageId) -> Unit {
    override fun invoke(imageSettings: ImageId) {
        imageSettings.url = model.image
    }
}
