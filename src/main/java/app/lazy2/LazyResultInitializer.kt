/*
 * Resolves the target's result under ChainKeys.resultKey each time it is invoked and stores it in
 * the shared value reference.
 */
package app.lazy2

import app.refs.ValueRef
import node.chain.ChainKeys
import node.chain.ChainValue
import node.resolve.ResultResolver

class LazyResultInitializer(
    private val value: ValueRef<ChainValue>,
    private val target: ResultTarget
) : Function0<Unit> {
    override fun invoke() {
        value.element = ResultResolver.resolve(
            target,
            ChainKeys.resultKey
        )
    }
}
