package actions

import io.reactivex.Flowable

/**
 * A source of values, built as a [Flowable] for each caller ([buildFlowable]); [dispose] releases
 * what the source holds when its owner goes.
 */
abstract class BaseAction {

    abstract fun buildFlowable(unused: Void?): Flowable<*>

    open fun dispose() {}
}
