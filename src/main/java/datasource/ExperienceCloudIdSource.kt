/*
 * Wraps the Adobe Identity Experience Cloud ID lookup as a Flowable. Subscribing starts the
 * callback-based request. A non-null ID is emitted once and the stream then completes. An Adobe
 * error becomes a CatalystCustomError that carries its code and name.
 */
package datasource

import actions.BaseAction
import bridge.CatalystCustomError
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Identity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ExperienceCloudIdSource : BaseAction() {

    private val identityDataSource = Identity

    override fun buildFlowable(unused: Void?): Flowable<String> {
        // BUFFER keeps the emitted ID until the subscriber requests it.
        return Flowable.create({ emitter ->
            Identity.getExperienceCloudId(object : AdobeCallbackWithError<String> {
                override fun call(experienceCloudId: String?) {
                    // A null ID emits nothing.
                    experienceCloudId?.let {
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
