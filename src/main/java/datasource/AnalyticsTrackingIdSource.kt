/*
 * Wraps the Adobe Analytics tracking-identifier lookup as a Flowable. Subscribing starts the
 * callback-based request. A non-null identifier is emitted once and the stream then completes. An
 * Adobe error becomes a CatalystCustomError that carries its code and name.
 */
package datasource

import actions.BaseAction
import bridge.CatalystCustomError
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Analytics
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class AnalyticsTrackingIdSource : BaseAction() {

    private val analyticsDataSource = Analytics

    override fun buildFlowable(unused: Void?): Flowable<String> {
        // BUFFER keeps the emitted identifier until the subscriber requests it.
        return Flowable.create({ emitter ->
            Analytics.getTrackingIdentifier(object : AdobeCallbackWithError<String> {
                override fun call(trackingId: String?) {
                    // A null identifier emits nothing.
                    trackingId?.let {
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                }

                override fun fail(adobeError: AdobeError?) {
                    adobeError?.let {
                        emitter.onError(CatalystCustomError(it.errorCode, it.errorName))
                        emitter.onComplete()
                    }
                }
            })
        }, BackpressureStrategy.BUFFER)
    }
}
