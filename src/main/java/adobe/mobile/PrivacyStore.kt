/*
 * Suspending reads of the privacy status and the Experience Cloud id, plus a plain privacy setter.
 */
package adobe.mobile

import com.adobe.marketing.mobile.MobilePrivacyStatus

interface PrivacyStore {
    suspend fun getPrivacyStatus(): MobilePrivacyStatus?
    fun setPrivacyStatus(status: MobilePrivacyStatus)

    suspend fun getExperienceCloudId(): String?
}
