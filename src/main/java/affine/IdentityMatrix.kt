package affine

import com.zenratro.math.geometry.Matrix

/**
 * The 3x3 identity matrix that the affine transformations start from; callers copy it before
 * changing entries.
 */
object IdentityMatrix {
    val identity: Matrix = Matrix(doubleArrayOf(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0))
}
