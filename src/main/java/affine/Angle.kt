package affine

/**
 * An angle of rotation of the two-dimensional space, in degrees.
 */
data class Angle(val degrees: Double)
