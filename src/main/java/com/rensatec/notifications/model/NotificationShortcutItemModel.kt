/*
 * Describes one notification shortcut, with its route, navigation type, optional ShortcutAction,
 * text and image, and carries it through a Parcel.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationShortcutItemModel(
    val route: String,
    val navigationType: String,
    val navigationAction: ShortcutAction?,
    val text: String,
    val image: String
) : Parcelable {


    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(route)
        out.writeString(navigationType)
        // The action is written as a nested Parcelable, which records its concrete class so the
        // reader can restore it through the class loader. A null action is allowed.
        out.writeParcelable(navigationAction, flag)
        out.writeString(text)
        out.writeString(image)
    }

    override fun describeContents() = 0

    companion object CREATOR :
        Parcelable.Creator<NotificationShortcutItemModel> {
        /**
         * Reads in write order. The !! on each of the four strings throws NullPointerException if
         * any of them comes back null, instead of building a model.
         */
        override fun createFromParcel(parcel: Parcel) =
            NotificationShortcutItemModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<ShortcutAction>(NotificationShortcutItemModel::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<NotificationShortcutItemModel>(size)
    }
}
