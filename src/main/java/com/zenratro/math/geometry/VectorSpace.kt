/*
 * Builds four stacked coordinate spaces (frame, viewfinder, viewport and reference object), each a
 * matrix made from a rectangle's position and a uniform scale, and maps points and rectangles
 * between them. The viewfinder is scaled by the fit ratio and centred in the frame. A missing
 * viewport or reference object falls back to a zero-origin rectangle the size of the previous
 * space. List order matches Type, so translate uses ordinals as indices into the composed
 * transforms.
 */
package com.zenratro.math.geometry

import androidx.annotation.Keep
import affine.IdentityMatrix

@Keep
class VectorSpace private constructor(
  val frame: Rectangle,
  val viewfinder: Rectangle,
  val viewport: Rectangle? = null,
  val referenceObject: Rectangle? = null,
) {

  @Keep
  enum class Type {
    FRAME,
    VIEWFINDER,
    VIEWPORT,
    REFERENCE_OBJECT,
  }

  class Space(rectangle: Rectangle, scale: Double) {

    val rectangle: Rectangle
    val transform: Matrix
      get() = field

    init {
      this.rectangle = rectangle
      val tx = rectangle.position.x
      val ty = rectangle.position.y
      val m = IdentityMatrix.identity.copyOf()
      m.set(0, 2, tx)
      m.set(1, 2, ty)
      // Translation comes from entries (0,2) and (1,2) of a homogeneous matrix, followed by a
      // uniform scale; a zero position with scale 1.0 contributes neither a shift nor a scale.
      this.transform = IdentityMatrix.identity.times(m).times(Matrix.scale(scale, scale))
      this.transform.inverse()
    }
  }

  private val spaces = run {
    val fitRatio = Rectangle.fit(viewfinder, frame)
    // This offset centres the scaled viewfinder in the frame: if the fit ratio were 1.6 for a
    // 500×500 viewfinder in a 1000×800 frame, the scaled size would be 800×800 and the offset
    // (100, 0).
    val viewportPoint = (frame.dimensions.minus(viewfinder.dimensions.times(fitRatio))).div(2)
    var oldSpaces = ArrayList<Space>()
    oldSpaces.add(
      Space(
        rectangle = Rectangle(Vector2.ZERO, frame.dimensions),
        scale = 1.0
      )
    )
    oldSpaces.add(
      Space(
        rectangle = Rectangle(viewportPoint, viewfinder.dimensions),
        scale = fitRatio
      )
    )
    when {
      // Without a viewport, this space takes the viewfinder space's dimensions at the origin with
      // scale 1, so it adds no shift or scale.
      viewport != null -> oldSpaces.add(Space(rectangle = viewport, scale = 1.0))
      else -> oldSpaces.add(
        Space(
          rectangle = Rectangle(Vector2.ZERO, oldSpaces.last().rectangle.dimensions),
          scale = 1.0
        )
      )
    }
    when {
      // Without a reference object, the fallback copies the viewport space's dimensions in the
      // same way.
      referenceObject != null -> oldSpaces.add(
        Space(
          rectangle = referenceObject,
          scale = 1.0
        )
      )
      else -> oldSpaces.add(
        Space(
          rectangle = Rectangle(Vector2.ZERO, oldSpaces.last().rectangle.dimensions),
          scale = 1.0
        )
      )
    }
    oldSpaces.toList()
  }

  fun size() = spaces.size
  fun firstIndex() = 0
  fun lastIndex() = size() - 1

  /* Multiplies the transforms of the spaces from `to` up to `from`; the identity when `to` is above `from`. */
  fun get(from: Int, to: Int): Matrix {
    require(from in firstIndex()..lastIndex()) { "The from argument must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}" }
    require(to in firstIndex()..lastIndex()) { "The to argument  must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}" }
    var transform = IdentityMatrix.identity
    when {
      from == to -> transform *= spaces[from].transform
      // The range is multiplied in ascending order, so get(2, 0) yields T0·T1·T2 for space
      // transforms T.
      from > to -> (to.rangeTo(from)).forEach { transform *= spaces[it].transform }
    }
    return transform
  }

  operator fun get(index: Int): Matrix {
    require(index in firstIndex()..lastIndex()) { "Index must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}" }
    return get(index, firstIndex())
  }

  fun frameSpace(): Matrix { return get(0) }
  fun viewfinderSpace(): Matrix { return get(1, 0) }
  fun viewportSpace(): Matrix { return get(2, 0) }
  fun referenceObjectSpace(): Matrix { return get(3, 0) }

  fun translate(from: Type, to: Type, point: Vector2): Vector2 {
    // Type ordinals index the space list, so the enum must stay in the order the spaces are added;
    // FRAME to VIEWPORT has from below to and maps by the identity.
    return point * get(from.ordinal, to.ordinal)
  }

  fun translate(from: Type, to: Type, rectangle: Rectangle): Rectangle {
    // Rectangles are mapped with the same product as points, from `to` up to `from`.
    return rectangle * get(from.ordinal, to.ordinal)
  }

  @Keep
  data class Builder(
    private var frame: Rectangle? = null,
    private var viewfinder: Rectangle? = null,
    private var viewport: Rectangle? = null,
    private var referenceObject: Rectangle? = null
  ) {
    fun frame(value: Rectangle) = apply { frame = value }
    fun viewfinder(value: Rectangle) = apply { viewfinder = value }
    fun viewport(value: Rectangle) = apply { viewport = value }
    fun referenceObject(value: Rectangle) = apply { referenceObject = value }

    /**
     * Throws IllegalArgumentException when frame or viewfinder was never set; viewport and
     * referenceObject may stay null.
     */
    fun build() = VectorSpace(
      frame = this.frame ?: throw IllegalArgumentException("Frame is required"),
      viewfinder = this.viewfinder ?: throw IllegalArgumentException("viewfinder is required"),
      viewport = this.viewport,
      referenceObject = this.referenceObject
    )
  }
}
