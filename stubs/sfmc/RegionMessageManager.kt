package com.salesforce.marketingcloud.messages.region

/**
 * Stand-in for the Marketing Cloud SDK's geofence messaging switch (see SFMCSdk.kt); there are no
 * geofences here.
 */
class RegionMessageManager {
    var isGeofenceMessagingEnabled = false
        private set

    fun enableGeofenceMessaging() {
        isGeofenceMessagingEnabled = true
    }

    fun disableGeofenceMessaging() {
        isGeofenceMessagingEnabled = false
    }
}
