/*
 * Measures and draws content supplied by a ContentPainter, with all sizes packed into Long values.
 * measure chooses the child's constraints. When the painter sizes to a specified intrinsic size,
 * or the constraints are unbounded, and they are not fixed, it derives a size from the intrinsic
 * size clamped and scaled by contentScale. Otherwise the incoming maximum is used. draw scales the
 * intrinsic size into the drawing area, aligns it and paints it at that offset, then draws the
 * wrapped content.
 */
package ui.painter

import androidx.activity.b_2
import androidx.appcompat.app.g0_2
import ui.constraints.ConstraintClamp
import ui.constraints.ConstraintUtils
import ui.drawing.ContentDrawingScope
import ui.geometry.SizeUtils
import ui.graphics.ColorFilterSpec
import node.chain.EntryLookup
import ui.layout.MeasureOutcome
import ui.layout.MeasuredItem
import ui.layout.MeasuringScope
import ui.layout.ScaleMode
import ui.modifier.ContentAlignment
import ui.modifier.UiModifier
import ui.node.DrawNode
import ui.node.MeasuringNode
import ui.painting.ContentPainter
import ui.scaling.SizeScaling
import user.storage.NativeListModalHelper

/** Packed size value that marks a size as unspecified. */
private const val UNSPECIFIED_SIZE = 9205357640488583168L

/**
 * Node that measures and draws content through a [ContentPainter].
 */
class PainterModifier(
    var painter: ContentPainter,
    var sizeToIntrinsics: Boolean,
    var alignment: ContentAlignment,
    var contentScale: ScaleMode,
    var alpha: Float,
    var colorFilter: ColorFilterSpec?
) : UiModifier.Node(), MeasuringNode, DrawNode {

    override val requiresLayer: Boolean
        get() = false

    override fun measure(scope: MeasuringScope, measurable: EntryLookup, constraints: Long): MeasureOutcome {
        val isBounded = ConstraintUtils.hasBoundedWidth(constraints) && ConstraintUtils.hasBoundedHeight(constraints)
        val isFixed = ConstraintUtils.hasFixedWidth(constraints) && ConstraintUtils.hasFixedHeight(constraints)
        // Fixed constraints always skip the intrinsic branch, since the size is already decided.
        // For example, sizeToIntrinsics with an intrinsic size of 100x50 under bounded, non-fixed
        // constraints enters it.
        val measureConstraints = if (((sizeToIntrinsics && painter.intrinsicSize() != UNSPECIFIED_SIZE) || !isBounded) && !isFixed) {
            val intrinsicSize = painter.intrinsicSize()

            // Finite intrinsic dimensions are used as they are, otherwise the incoming minimum.
            val intrinsicWidth =
                if (hasFiniteWidth(intrinsicSize)) {
                    Math.round(SizeUtils.width(intrinsicSize))
                } else {
                    ConstraintUtils.minWidth(constraints)
                }

            val intrinsicHeight =
                if (hasFiniteHeight(intrinsicSize)) {
                    Math.round(SizeUtils.height(intrinsicSize))
                } else {
                    ConstraintUtils.minHeight(constraints)
                }

            // The target is the rounded intrinsic size, or the constraint minimum for missing
            // dimensions, passed through ConstraintClamp.
            var targetSize = NativeListModalHelper.packSize(
                ConstraintClamp.constrainWidth(intrinsicWidth, constraints).toFloat(),
                ConstraintClamp.constrainHeight(intrinsicHeight, constraints).toFloat()
            )

            // This is the same test as the branch entry. A branch entered only because of
            // unbounded constraints keeps the clamped target unscaled.
            if (sizeToIntrinsics && painter.intrinsicSize() != UNSPECIFIED_SIZE) {
                // The scaling source replaces each infinite or unspecified intrinsic dimension
                // with the target's, so computeScaleFactor never sees an infinity.
                val srcSize = NativeListModalHelper.packSize(
                    if (!hasFiniteWidth(painter.intrinsicSize())) {
                        SizeUtils.width(targetSize)
                    } else {
                        SizeUtils.width(painter.intrinsicSize())
                    },
                    if (!hasFiniteHeight(painter.intrinsicSize())) {
                        SizeUtils.height(targetSize)
                    } else {
                        SizeUtils.height(painter.intrinsicSize())
                    }
                )
                // An empty target collapses to a zero size instead of being scaled
                targetSize = if (SizeUtils.width(targetSize) == 0.0f || SizeUtils.height(targetSize) == 0.0f) {
                    0L
                } else {
                    // The intrinsic size is multiplied by contentScale's factor. With source and
                    // target both 100x50, a factor of 1 leaves it at 100x50.
                    SizeScaling.scaleSize(srcSize, contentScale.computeScaleFactor(srcSize, targetSize))
                }
            }

            // The scaled size is rounded and clamped again, so the final constraints stay inside
            // the incoming ones.
            ConstraintUtils.copy(
                constraints,
                ConstraintClamp.constrainWidth(Math.round(SizeUtils.width(targetSize)), constraints),
                0,
                ConstraintClamp.constrainHeight(Math.round(SizeUtils.height(targetSize)), constraints),
                10
            )
        } else {
            // Both minimum and maximum are set to the incoming maximum
            ConstraintUtils.copy(
                constraints,
                ConstraintUtils.maxWidth(constraints),
                0,
                ConstraintUtils.maxHeight(constraints),
                10
            )
        }

        // The child reports its own measured size and is placed at the origin.
        val placeable = measurable.measure(measureConstraints)
        return b_2.e(
            scope,
            placeable.width,
            placeable.height
        ) { placement: MeasuredItem.Placement ->
            MeasuredItem.Placement.place(placement, placeable, 0, 0)
        }
    }

    override fun draw(contentDrawScope: ContentDrawingScope) {
        with(contentDrawScope) {
            val intrinsicSize = painter.intrinsicSize()

            // The source size uses finite intrinsic dimensions, otherwise the drawing area's, so a
            // painter without an intrinsic size fills the area.
            val srcWidth = if (hasFiniteWidth(intrinsicSize)) {
                SizeUtils.width(intrinsicSize)
            } else {
                SizeUtils.width(drawSize())
            }

            val srcHeight = if (hasFiniteHeight(intrinsicSize)) {
                SizeUtils.height(intrinsicSize)
            } else {
                SizeUtils.height(drawSize())
            }
            val srcSize = NativeListModalHelper.packSize(srcWidth, srcHeight)

            // computeScaleFactor is skipped when the area has no width or height, and the content
            // gets a zero size.
            val dstSize =
                if (SizeUtils.width(drawSize()) == 0.0f || SizeUtils.height(drawSize()) == 0.0f) {
                    0L
                } else {
                    // For example, an intrinsic size of 100x50 in a 200x200 area with a factor of
                    // 2 draws at 200x100.
                    val scaleFactor = contentScale.computeScaleFactor(srcSize, drawSize())
                    SizeScaling.scaleSize(srcSize, scaleFactor)
                }

            // Offset that places the scaled content inside the drawing area
            val offset = alignment.align(
                g0_2.c(
                    Math.round(SizeUtils.width(dstSize)),
                    Math.round(SizeUtils.height(dstSize))
                ),
                g0_2.c(
                    Math.round(SizeUtils.width(drawSize())),
                    Math.round(SizeUtils.height(drawSize()))
                ),
                layoutDirection
            )
            // x is packed in the upper 32 bits, y in the lower 32 bits
            val dx = (offset shr 32).toInt().toFloat()
            // The low word is masked and then converted with toInt, so a negative y keeps its
            // sign.
            val dy = (offset and 0xffffffffL).toInt().toFloat()
            // The canvas is shifted so the painter draws at its aligned position while still
            // treating its own origin as zero.
            drawContext().transform.translate(dx, dy)
            try {
                painter.draw(
                    this,
                    dstSize,
                    alpha,
                    colorFilter
                )
            } finally {
                // The shift is undone in finally, so an exception from the painter cannot leave
                // later drawing offset.
                drawContext().transform.translate(-dx, -dy)
            }
            // The wrapped content is drawn after the painter, on top of it and without the offset.
            drawContent()
        }
    }

    override fun toString(): String =
        "PainterModifier(painter=$painter, " +
            "sizeToIntrinsics=$sizeToIntrinsics, " +
            "alignment=$alignment, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"

    override fun onDetached() {}

    /**
     * Both checks reject the unspecified marker before reading a dimension, so that marker never
     * counts as a real size.
     */
    private fun hasFiniteWidth(size: Long): Boolean =
        !SizeUtils.isSame(size, UNSPECIFIED_SIZE) && SizeUtils.width(size).isFinite()

    private fun hasFiniteHeight(size: Long): Boolean =
        !SizeUtils.isSame(size, UNSPECIFIED_SIZE) && SizeUtils.height(size).isFinite()
}
