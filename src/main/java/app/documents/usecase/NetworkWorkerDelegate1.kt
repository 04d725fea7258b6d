package app.documents.usecase

import kotlin.jvm.functions.Function0
import uu0.b_2

class NetworkWorkerDelegate1(
    private val owner: NetworkWorkerKoinComponent
) : Function0<Any> {

    /**
     * Computed on every call from the owner's current networkWorker; nothing is cached.
     */
    override fun invoke(): Any {
        return b_2.a(owner.networkWorker)
    }
}
