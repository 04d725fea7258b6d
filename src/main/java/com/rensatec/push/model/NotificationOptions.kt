/*
 * Describes how a push is shown as a notification: a plain or localized title and body, plus icon,
 * channel, click action, color, link, sound and tag. Gson reads each field from the JSON key in
 * its SerializedName, while rawMessage is Transient, so Gson skips it. Instances come from the
 * public constructor or from filling a mutable Builder and calling build.
 */
package com.rensatec.push.model

import android.net.Uri
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationOptions(
    @SerializedName("title") val title: String?,
    @SerializedName("title_loc_key") val titleLocKey: String?,
    @SerializedName("title_loc_args") val titleLocArgs: List<String>?,
    @SerializedName("content") val content: String?,
    @SerializedName("body_loc_key") val bodyLocKey: String?,
    @SerializedName("body_loc_args") val bodyLocArgs: List<String>?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("channelId") val channelId: String?,
    @SerializedName("clickAction") val clickAction: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("link") val link: Uri?,
    @SerializedName("sound") val sound: String?,
    @SerializedName("tag") val tag: String?,
    @Transient val rawMessage: RawMessage?
) {
    /**
     * Arguments are positional, and neighbouring parameters share types, so a wrong order here
     * would still compile.
     */
    private constructor(builder: Builder) : this(
        builder.title,
        builder.titleLocKey,
        builder.titleLocArgs,
        builder.content,
        builder.bodyLocKey,
        builder.bodyLocArgs,
        builder.icon,
        builder.channelId,
        builder.clickAction,
        builder.color,
        builder.link,
        builder.sound,
        builder.tag,
        builder.rawMessage
    )

    companion object

    /**
     * Every property starts as null and stays null in the built options unless it is assigned.
     */
    class Builder{
        var title: String? = null
        var titleLocKey: String? = null
        var titleLocArgs: List<String>? = null
        var content: String? = null
        var bodyLocKey: String? = null
        var bodyLocArgs: List<String>? = null
        var icon: String? = null
        var channelId: String? = null
        var clickAction: String? = null
        var color: String? = null
        var link: Uri? = null
        var sound: String? = null
        var tag: String? = null
        var rawMessage: RawMessage? = null

        /**
         * Each call makes a new object from the current values, so later reassignments on the
         * Builder do not change it.
         */
        fun build(): NotificationOptions = NotificationOptions(this)
    }
}
