package com.rensatec.notifications.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rensatec.notifications.R

/** The views of the no-commercial notification's screen (layout activity_notification_no_commercial). */
class ActivityNotificationNoCommercialBinding private constructor(
    private val rootView: View,
    val notificationDetailList: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNotificationNoCommercialBinding {
            val root = inflater.inflate(R.layout.activity_notification_no_commercial, null, false)
            return ActivityNotificationNoCommercialBinding(root, root.findViewById<RecyclerView>(R.id.notification_detail_list)!!)
        }
    }
}
