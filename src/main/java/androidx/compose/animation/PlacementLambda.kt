package androidx.compose.animation

import functions.Lambda
import layout.ResponseCallback

/**
 * Places the wrapped placeable at the origin of the scope it is invoked with.
 */
class PlacementLambda(
    @JvmField val placeable: ResponseCallback?
) : Lambda(1), Function1<ResponseCallback.PlacementScope, Unit> {
    /**
     * Placing at (0, 0) keeps the placeable at the scope origin, with no offset.
     */
    override fun invoke(scope: ResponseCallback.PlacementScope) {
        ResponseCallback.PlacementScope.place(scope, placeable, 0, 0)
    }
}
