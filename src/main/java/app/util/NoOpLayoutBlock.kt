package app.util

import kotlin.jvm.internal.Lambda
import y1.z1_2

class NoOpLayoutBlock : Lambda<Unit>(1), Function1<z1_2, Unit> {
    init {
        // Reading this field loads its class first.
        hf.a_2.a
    }

    /**
     * Intentionally does nothing.
     */
    override fun invoke(info: z1_2) {
    }

}
