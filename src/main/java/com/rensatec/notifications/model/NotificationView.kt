/*
 * Bundles what a notification screen shows as one Parcelable: an optional header, a detail list,
 * optional shortcuts and an optional timer. writeToParcel and createFromParcel must stay
 * symmetric. Each nullable part is preceded by a 0/1 presence flag and each list by its size.
 * Nested items write their own fields inline rather than through writeParcelable, so the reader
 * calls each child CREATOR directly in the same order.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationView(
    val header: NotificationNoCommercialData?,
    val notificationDetailList: List<NotificationDetailItem>,
    val shortcutsAction: List<NotificationShortcutItemModel>?,
    val timer: Timer?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        if (header == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            header.writeToParcel(out, flag)
        }
        // The detail list is not nullable, so only its size goes before the items. An empty list
        // writes just 0.
        out.writeInt(notificationDetailList.size)
        notificationDetailList.forEach { detailItem ->
            detailItem.writeToParcel(out, flag)
        }
        if (shortcutsAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Shortcuts carry both a presence flag and a size, which keeps null and empty apart:
            // null writes 0, while an empty list writes 1 then 0.
            out.writeInt(shortcutsAction.size)
            shortcutsAction.forEach { model ->
                model.writeToParcel(out, flag)
            }
        }
        if (timer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            timer.writeToParcel(out, flag)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NotificationView> {
        override fun createFromParcel(parcel: Parcel): NotificationView {
            // Only 0 means absent, so any other value read here counts as present, matching the 1
            // written above.
            val headerNull =
                parcel.readInt() == 0
            val header =
                if (headerNull) null else NotificationNoCommercialData.CREATOR.createFromParcel(parcel)
            val detailSize = parcel.readInt()
            // Reads exactly detailSize items. A count that differs from the writer's would shift
            // every later read in this parcel.
            val notificationDetailList = (0 until detailSize).mapTo(arrayListOf()) {
                NotificationDetailItem.CREATOR.createFromParcel(parcel)
            }
            val shortcutNull = parcel.readInt() == 0
            val shortcuts =
                if (shortcutNull) null else {
                    val shortcutSize = parcel.readInt()
                    (0 until shortcutSize).mapTo(arrayListOf()) {
                        NotificationShortcutItemModel.CREATOR.createFromParcel(parcel)
                    }
                }

            // The timer is read last, mirroring its position as the final block in writeToParcel.
            val timerNull = parcel.readInt() == 0
            val timer =
                if (timerNull) null else Timer.CREATOR.createFromParcel(parcel)

            return NotificationView(
                header,
                notificationDetailList,
                shortcuts,
                timer
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NotificationView>(size)
    }
}
